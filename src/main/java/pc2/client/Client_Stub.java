/*
 * Forwards each of fourteen remote methods through Java RMI using the RemoteRef the stub is built
 * with. The static block runs once, when the class is initialized: it loads each parameter and
 * interface class by name, caches them in the static Class fields, and resolves one reflective
 * Method per remote method; every later call depends on those descriptors being set. Each method
 * packs its arguments in parameter order into an Object array, boxing primitives, calls ref.invoke
 * with its descriptor and a fixed hash, then casts or unboxes the reply. Runtime and remote
 * exceptions pass through, and any other checked exception is wrapped in UnexpectedException.
 */
package pc2.client;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import pc2.ClientData;
import pc2.IClient;
import pc2.IServer;
import pc2.RemoteObservable;
import pc2.RunData;
import pc2.SessionId;

/**
 * A remote stub implementation for the pc2.IClient interface,
 * which simply forwards the remote methods to the remote object.
 */
public final class Client_Stub
    extends RemoteStub
    implements IClient
{
    /**
     * Fixed serialization version for the stub; stubs are serialized when passed between virtual
     * machines, so both ends must agree on this value.
     */
    private static final long serialVersionUID = 2;
        
    // Method descriptor for method changePassword(int,Long,String,String)
    private static Method methodChangePassword;

    // Method descriptor for method getData()
    private static Method methodGetData;

    // Method descriptor for method getFile(String,String)
    private static Method methodGetFile;

    // Method descriptor for method getID(SessionId)
    private static Method methodGetID;

    // Method descriptor for method getServer()
    private static Method methodGetServer;

    // Method descriptor for method getType_2()
    private static Method methodGetType;

    // Method descriptor for method getZipFile(String,String)
    private static Method methodGetZipFile;

    // Method descriptor for method notifyRunEvaluated(RunData)
    private static Method methodNotifyRunEvaluated;

    // Method descriptor for method putBigMessage(String)
    private static Method methodPutBigMessage;

    // Method descriptor for method putFile(String,String)
    private static Method methodPutFile;

    // Method descriptor for method resetClient(String,boolean,boolean)
    private static Method methodResetClient;

    // Method descriptor for method setID(Long)
    private static Method methodSetID;

    // Method descriptor for method specialCommand(Object)
    private static Method methodSpecialCommand;

    // Method descriptor for method update(RemoteObservable,int,Serializable)
    private static Method methodUpdate;

    // type classes for constructors/methods
    static Class iClientType;
    /**
     * These Class fields start null and are filled on first lookup in the static block below, so
     * each type name is loaded only once and later checks reuse the cached object.
     */
    static Class longType;
    static Class stringType;
    static Class unusedType1;
    static Class pc2RemoteType;
    static Class sessionIdType;
    static Class unusedType7;
    static Class runDataType;
    static Class objectType;
    static Class remoteObserverType;
    static Class remoteObservableType;
    static Class serializableType;

    static {
        // Any lookup failure aborts class initialization: a missing class surfaces as
        // NoClassDefFoundError and a missing method as NoSuchMethodError. Both are Errors, so the
        // JVM rethrows them unchanged and marks the class as failed, and later uses of Client_Stub
        // then fail with NoClassDefFoundError.
        try {
            // initialize method descriptors
            Class c;
            // Cache-or-load pattern repeated for every type below: copy the cached field into c,
            // and only when it is null load the class by name and store it back. At this point
            // iClientType is still null, so pc2.IClient is loaded here.
            if ((c = iClientType) == null) {
                try {
                    c = Class.forName("pc2.IClient");
                } catch(ClassNotFoundException e) {
                    // ClassNotFoundException is checked and a static initializer may not throw
                    // checked exceptions, so it is turned into an Error.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                iClientType = c;
            }
            // Parameter types for changePassword in declaration order; getMethod matches this
            // array exactly, so its length and order must follow the interface signature.
            Class[] types = new Class[4];
            // Primitive parameters use int.class directly, because Class.forName cannot load a
            // primitive type by name.
            types[0] = int.class;
            if ((c = longType) == null) {
                try {
                    c = Class.forName("java.lang.Long");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                longType = c;
            }
            types[1] = c;
            if ((c = stringType) == null) {
                try {
                    c = Class.forName("java.lang.String");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                stringType = c;
            }
            types[2] = c;
            // stringType was set by the lookup just above, so this check is false and the cached
            // String class is reused for the fourth parameter.
            if ((c = stringType) == null) {
                try {
                    c = Class.forName("java.lang.String");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                stringType = c;
            }
            types[3] = c;
            // If IClient has no public changePassword with exactly these parameter types,
            // getMethod throws NoSuchMethodException, which the outer catch turns into
            // NoSuchMethodError.
            methodChangePassword = iClientType.getMethod("changePassword", types);
            // iClientType is already set by now, so this check only copies it back into c, which
            // the getData lookup below uses.
            if ((c = iClientType) == null) {
                try {
                    c = Class.forName("pc2.IClient");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                iClientType = c;
            }
            // An empty Class array selects the getData overload that takes no arguments.
            methodGetData = c.getMethod("getData", new Class[0]);
            if ((c = iClientType) == null) {
                try {
                    c = Class.forName("pc2.IClient");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                iClientType = c;
            }
            // getFile takes two String parameters, and both slots reuse the cached String class.
            Class[] types1 = new Class[2];
            if ((c = stringType) == null) {
                try {
                    c = Class.forName("java.lang.String");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                stringType = c;
            }
            types1[0] = c;
            if ((c = stringType) == null) {
                try {
                    c = Class.forName("java.lang.String");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                stringType = c;
            }
            types1[1] = c;
            // Uses iClientType directly rather than c, because c now holds the String class left
            // over from the parameter lookups.
            methodGetFile = iClientType.getMethod("getFile", types1);
            // getID is resolved on pc2.PC2Remote instead of IClient, so that interface must
            // declare a public getID(SessionId) or class initialization fails.
            if ((c = pc2RemoteType) == null) {
                try {
                    c = Class.forName("pc2.PC2Remote");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                pc2RemoteType = c;
            }
            Class[] types2 = new Class[1];
            if ((c = sessionIdType) == null) {
                try {
                    c = Class.forName("pc2.SessionId");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                sessionIdType = c;
            }
            types2[0] = c;
            methodGetID = pc2RemoteType.getMethod("getID", types2);
            if ((c = iClientType) == null) {
                try {
                    c = Class.forName("pc2.IClient");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                iClientType = c;
            }
            methodGetServer = c.getMethod("getServer", new Class[0]);
            if ((c = iClientType) == null) {
                try {
                    c = Class.forName("pc2.IClient");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                iClientType = c;
            }
            // The method is found by the exact name getType_2, so renaming it in the interface
            // requires changing this string too.
            methodGetType = c.getMethod("getType_2", new Class[0]);
            if ((c = iClientType) == null) {
                try {
                    c = Class.forName("pc2.IClient");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                iClientType = c;
            }
            Class[] types3 = new Class[2];
            if ((c = stringType) == null) {
                try {
                    c = Class.forName("java.lang.String");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                stringType = c;
            }
            types3[0] = c;
            if ((c = stringType) == null) {
                try {
                    c = Class.forName("java.lang.String");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                stringType = c;
            }
            types3[1] = c;
            methodGetZipFile = iClientType.getMethod("getZipFile", types3);
            if ((c = iClientType) == null) {
                try {
                    c = Class.forName("pc2.IClient");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                iClientType = c;
            }
            Class[] types4 = new Class[1];
            if ((c = runDataType) == null) {
                try {
                    c = Class.forName("pc2.RunData");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                runDataType = c;
            }
            types4[0] = c;
            methodNotifyRunEvaluated = iClientType.getMethod("notifyRunEvaluated", types4);
            if ((c = iClientType) == null) {
                try {
                    c = Class.forName("pc2.IClient");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                iClientType = c;
            }
            Class[] types5 = new Class[1];
            if ((c = stringType) == null) {
                try {
                    c = Class.forName("java.lang.String");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                stringType = c;
            }
            types5[0] = c;
            methodPutBigMessage = iClientType.getMethod("putBigMessage", types5);
            if ((c = iClientType) == null) {
                try {
                    c = Class.forName("pc2.IClient");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                iClientType = c;
            }
            Class[] types6 = new Class[2];
            if ((c = stringType) == null) {
                try {
                    c = Class.forName("java.lang.String");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                stringType = c;
            }
            types6[0] = c;
            if ((c = stringType) == null) {
                try {
                    c = Class.forName("java.lang.String");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                stringType = c;
            }
            types6[1] = c;
            methodPutFile = iClientType.getMethod("putFile", types6);
            if ((c = iClientType) == null) {
                try {
                    c = Class.forName("pc2.IClient");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                iClientType = c;
            }
            Class[] types7 = new Class[3];
            if ((c = stringType) == null) {
                try {
                    c = Class.forName("java.lang.String");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                stringType = c;
            }
            types7[0] = c;
            // Both resetClient flags are primitive, so boolean.class fills their slots; at call
            // time the values are boxed into Boolean objects.
            types7[1] = boolean.class;
            types7[2] = boolean.class;
            methodResetClient = iClientType.getMethod("resetClient", types7);
            if ((c = iClientType) == null) {
                try {
                    c = Class.forName("pc2.IClient");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                iClientType = c;
            }
            Class[] types8 = new Class[1];
            // longType was already filled while building the changePassword types, so setID(Long)
            // reuses it without another load.
            if ((c = longType) == null) {
                try {
                    c = Class.forName("java.lang.Long");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                longType = c;
            }
            types8[0] = c;
            methodSetID = iClientType.getMethod("setID", types8);
            if ((c = iClientType) == null) {
                try {
                    c = Class.forName("pc2.IClient");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                iClientType = c;
            }
            Class[] types9 = new Class[1];
            if ((c = objectType) == null) {
                try {
                    c = Class.forName("java.lang.Object");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                objectType = c;
            }
            types9[0] = c;
            methodSpecialCommand = iClientType.getMethod("specialCommand", types9);
            // update belongs to pc2.RemoteObserver, so that interface is loaded here and used for
            // the lookup at the end of the block.
            if ((c = remoteObserverType) == null) {
                try {
                    c = Class.forName("pc2.RemoteObserver");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                remoteObserverType = c;
            }
            Class[] types10 = new Class[3];
            if ((c = remoteObservableType) == null) {
                try {
                    c = Class.forName("pc2.RemoteObservable");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                remoteObservableType = c;
            }
            types10[0] = c;
            // The middle parameter of update is a primitive int, so int.class is used rather than
            // a loaded class.
            types10[1] = int.class;
            if ((c = serializableType) == null) {
                try {
                    c = Class.forName("java.io.Serializable");
                } catch(ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                serializableType = c;
            }
            types10[2] = c;
            // Last descriptor: once this line completes, all fourteen Method fields are non-null,
            // which every stub method below relies on when it passes its field to ref.invoke.
            methodUpdate = remoteObserverType.getMethod("update", types10);
            // end initialization of method descriptors

        } catch (NoSuchMethodException e) {
            // Only NoSuchMethodException reaches this catch, since class lookups are handled one
            // by one above. The message does not name the missing method, so the signatures above
            // are where to check.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    // constructors
    /**
     * Create a new <tt>Client_Stub</tt> from a <tt>RemoteRef</tt>.
     */
    public
    Client_Stub(RemoteRef ref)
    {
        // Stores the remote reference in RemoteStub's protected ref field, which every method
        // below uses for its remote call; the stub keeps no other per-instance state.
        super(ref);
    }

    // methods from remote interfaces
    /**
     * Implementation of the pc2.IClient interface method:
     *
     *         public boolean changePassword(int type, Long id, String newPassword, String eMail) throws java.rmi.RemoteException;
     *
     * The implementation invokes this method's RemoteRef <code>invoke</code>
     * method, which will result in a remote method invocation to the remote
     * object, and waits for the result to be returned.
     */
    public boolean changePassword(int type, Long id, String newPassword, String eMail) throws java.rmi.RemoteException {
        try {
            // Arguments travel as an Object array in parameter order, with the int boxed to
            // Integer. The long literal is the method hash that RemoteRef.invoke takes alongside
            // the Method, and it belongs to this exact signature.
            Object $result = ref.invoke(this, methodChangePassword, new Object[] {new Integer(type), id, newPassword, eMail}, -4101402705472068701L);
            // The boolean reply arrives boxed; a null reply would make booleanValue throw
            // NullPointerException, a RuntimeException that leaves through the first catch.
            return ((Boolean) $result).booleanValue();
        } catch (java.lang.RuntimeException e) {
            // Runtime exceptions, including those thrown by the remote method itself, pass through
            // unchanged. This catch must come before the Exception catch, or they would be
            // wrapped.
            throw e;
        } catch (java.rmi.RemoteException e) {
            // Every interface method declares RemoteException, so it is rethrown as is; for
            // example, a ConnectException when the remote side cannot be reached.
            throw e;
        } catch (java.lang.Exception e) {
            // ref.invoke is declared to throw Exception, but this method may only throw
            // RemoteException, so any other checked exception is wrapped in UnexpectedException,
            // which is itself a RemoteException.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Implementation of the pc2.IClient interface method:
     *
     *         public ClientData getData() throws java.rmi.RemoteException;
     *
     * The implementation invokes this method's RemoteRef <code>invoke</code>
     * method, which will result in a remote method invocation to the remote
     * object, and waits for the result to be returned.
     */
    public ClientData getData() throws java.rmi.RemoteException {
        try {
            // No parameters, so null is passed instead of an argument array; the reply is cast
            // straight to ClientData, and a null reply stays null.
            Object $result = ref.invoke(this, methodGetData, null, -5250293642140659082L);
            return (ClientData) $result;
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Implementation of the pc2.IClient interface method:
     *
     *         public boolean getFile(String sourceDir, String targetDir) throws java.rmi.RemoteException;
     *
     * The implementation invokes this method's RemoteRef <code>invoke</code>
     * method, which will result in a remote method invocation to the remote
     * object, and waits for the result to be returned.
     */
    public boolean getFile(String sourceDir, String targetDir) throws java.rmi.RemoteException {
        try {
            // sourceDir and targetDir are sent as given, nulls included, and the Boolean reply is
            // unboxed as in changePassword.
            Object $result = ref.invoke(this, methodGetFile, new Object[] {sourceDir, targetDir}, 5811489000322339524L);
            return ((Boolean) $result).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Implementation of the pc2.PC2Remote interface method:
     *
     *         public Long getID(SessionId sessionId) throws java.rmi.RemoteException;
     *
     * The implementation invokes this method's RemoteRef <code>invoke</code>
     * method, which will result in a remote method invocation to the remote
     * object, and waits for the result to be returned.
     */
    public Long getID(SessionId sessionId) throws java.rmi.RemoteException {
        try {
            // Uses the descriptor resolved on pc2.PC2Remote; the Long reply is returned boxed, so
            // a null reply reaches the caller as null.
            Object $result = ref.invoke(this, methodGetID, new Object[] {sessionId}, 1529532745016856126L);
            return (Long) $result;
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Implementation of the pc2.IClient interface method:
     *
     *         public IServer getServer() throws java.rmi.RemoteException;
     *
     * The implementation invokes this method's RemoteRef <code>invoke</code>
     * method, which will result in a remote method invocation to the remote
     * object, and waits for the result to be returned.
     */
    public IServer getServer() throws java.rmi.RemoteException {
        try {
            // If the reply is not an IServer, the cast throws ClassCastException, which the first
            // catch rethrows as a RuntimeException.
            Object $result = ref.invoke(this, methodGetServer, null, -6358897331689574930L);
            return (IServer) $result;
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Forwards getType_2 with no arguments; the Integer reply is returned boxed and may be null.
     */
    public Integer getType_2() throws java.rmi.RemoteException {
        try {
            Object $result = ref.invoke(this, methodGetType, null, -8237601115753882871L);
            return (Integer) $result;
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same pattern as getFile, but bound to methodGetZipFile and its own hash, which must stay
     * paired with each other.
     */
    public boolean getZipFile(String source, String target) throws java.rmi.RemoteException {
        try {
            Object $result = ref.invoke(this, methodGetZipFile, new Object[] {source, target}, -5184735847869081071L);
            return ((Boolean) $result).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * A void remote method: invoke still blocks until the remote call completes, but its null
     * result is discarded.
     */
    public void notifyRunEvaluated(RunData run) throws java.rmi.RemoteException {
        try {
            ref.invoke(this, methodNotifyRunEvaluated, new Object[] {run}, -4828597177144891564L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends a single String argument; as in the other boolean methods, the reply is unboxed only
     * after the call returns.
     */
    public boolean putBigMessage(String message) throws java.rmi.RemoteException {
        try {
            Object $result = ref.invoke(this, methodPutBigMessage, new Object[] {message}, -3830683255324966101L);
            return ((Boolean) $result).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same argument layout as getZipFile, two Strings in source then target order, but sent
     * through the putFile descriptor.
     */
    public boolean putFile(String source, String target) throws java.rmi.RemoteException {
        try {
            Object $result = ref.invoke(this, methodPutFile, new Object[] {source, target}, -7808467391367598184L);
            return ((Boolean) $result).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * firstFlag and secondFlag are boxed into Boolean objects and sent after text, matching the
     * String, boolean, boolean order in types7.
     */
    public boolean resetClient(String text, boolean firstFlag, boolean secondFlag) throws java.rmi.RemoteException {
        try {
            Object $result = ref.invoke(this, methodResetClient, new Object[] {text, new Boolean(firstFlag), new Boolean(secondFlag)}, 2143971580566470938L);
            return ((Boolean) $result).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The Long is sent as is, so a null id is marshalled as null rather than rejected here.
     */
    public void setID(Long id) throws java.rmi.RemoteException {
        try {
            ref.invoke(this, methodSetID, new Object[] {id}, -7903739165048794042L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The command is marshalled as given; RMI can only send Serializable or remote objects, so any
     * other type fails during marshalling with a RemoteException subclass.
     */
    public boolean specialCommand(Object command) throws java.rmi.RemoteException {
        try {
            Object $result = ref.invoke(this, methodSpecialCommand, new Object[] {command}, -6769548663628208790L);
            return ((Boolean) $result).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Argument order is observable, then eventType boxed to Integer, then data, matching types10;
     * the descriptor was resolved on pc2.RemoteObserver.
     */
    public void update(RemoteObservable observable, int eventType, Serializable data) throws java.rmi.RemoteException {
        try {
            ref.invoke(this, methodUpdate, new Object[] {observable, new Integer(eventType), data}, 5603859681482458783L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // Only checked exceptions outside RemoteException reach this line, so callers of
            // update never see any other checked exception.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
}
