/*
 * Acts as the caller-side RMI proxy for the pc2.IClient remote interface: each method forwards its
 * call through the RemoteRef held by RemoteStub to the remote object and hands back the result. A
 * static initializer resolves one reflective Method per remote operation when the class loads.
 * Each call passes that Method, its arguments boxed into an Object array, and a fixed long to
 * ref.invoke, then casts the returned Object to the declared type. Every method maps exceptions
 * the same way, so callers only ever see RuntimeException or RemoteException. The Method fields
 * are shared by all instances and are only written during class initialization.
 */
package pc2.ex;

import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import pc2.IClient;

public final class BaseClient_Stub
    extends RemoteStub
    implements IClient
{
    /**
     * RemoteStub is Serializable and instances of this class travel between JVMs, so this value
     * must be the same on both sides for deserialization to succeed.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Each field holds the Method passed to ref.invoke for one operation; the numeric suffix only
     * keeps the names distinct.
     */
    private static java.lang.reflect.Method $method_changePassword_0;
    private static java.lang.reflect.Method $method_getData_1;
    private static java.lang.reflect.Method $method_getFile_2;
    private static java.lang.reflect.Method $method_getID_3;
    private static java.lang.reflect.Method $method_getServer_4;
    private static java.lang.reflect.Method $method_getType_5;
    private static java.lang.reflect.Method $method_getZipFile_6;
    private static java.lang.reflect.Method $method_notifyRunEvaluated_7;
    private static java.lang.reflect.Method $method_putBigMessage_8;
    private static java.lang.reflect.Method $method_putFile_9;
    private static java.lang.reflect.Method $method_resetClient_10;
    private static java.lang.reflect.Method $method_setID_11;
    private static java.lang.reflect.Method $method_specialCommand_12;
    private static java.lang.reflect.Method $method_update_13;
    
    static {
	try {
	    // Parameter type lists must match the interface declarations exactly, or getMethod throws
	    // NoSuchMethodException and the class cannot initialize.
	    $method_changePassword_0 = pc2.IClient.class.getMethod("changePassword", new java.lang.Class[] {int.class, java.lang.Long.class, java.lang.String.class, java.lang.String.class});
	    $method_getData_1 = pc2.IClient.class.getMethod("getData", new java.lang.Class[] {});
	    $method_getFile_2 = pc2.IClient.class.getMethod("getFile", new java.lang.Class[] {java.lang.String.class, java.lang.String.class});
	    // getID is looked up on pc2.PC2Remote, and update below on pc2.RemoteObserver, because
	    // those interfaces are the ones passed to getMethod here.
	    $method_getID_3 = pc2.PC2Remote.class.getMethod("getID", new java.lang.Class[] {pc2.SessionId.class});
	    $method_getServer_4 = pc2.IClient.class.getMethod("getServer", new java.lang.Class[] {});
	    // The operation looked up is named getType_2, although the field carries the suffix _5;
	    // the field name has no effect on the call.
	    $method_getType_5 = pc2.IClient.class.getMethod("getType_2", new java.lang.Class[] {});
	    $method_getZipFile_6 = pc2.IClient.class.getMethod("getZipFile", new java.lang.Class[] {java.lang.String.class, java.lang.String.class});
	    $method_notifyRunEvaluated_7 = pc2.IClient.class.getMethod("notifyRunEvaluated", new java.lang.Class[] {pc2.RunData.class});
	    $method_putBigMessage_8 = pc2.IClient.class.getMethod("putBigMessage", new java.lang.Class[] {java.lang.String.class});
	    $method_putFile_9 = pc2.IClient.class.getMethod("putFile", new java.lang.Class[] {java.lang.String.class, java.lang.String.class});
	    $method_resetClient_10 = pc2.IClient.class.getMethod("resetClient", new java.lang.Class[] {java.lang.String.class, boolean.class, boolean.class});
	    $method_setID_11 = pc2.IClient.class.getMethod("setID", new java.lang.Class[] {java.lang.Long.class});
	    $method_specialCommand_12 = pc2.IClient.class.getMethod("specialCommand", new java.lang.Class[] {java.lang.Object.class});
	    $method_update_13 = pc2.RemoteObserver.class.getMethod("update", new java.lang.Class[] {pc2.RemoteObservable.class, int.class, java.io.Serializable.class});
	} catch (java.lang.NoSuchMethodException e) {
	    // Rethrowing as an Error aborts class initialization; after that, any later attempt to use
	    // this class fails with NoClassDefFoundError.
	    throw new java.lang.NoSuchMethodError(
		"stub class initialization failed");
	}
    }
    
    // constructors
    public BaseClient_Stub(RemoteRef ref) {
	// RemoteStub stores the reference in its protected ref field, which every method below uses to
	// make the remote call.
	super(ref);
    }
    
    // methods from remote interfaces
    
    // implementation of changePassword(int, Long, String, String)
    public boolean changePassword(int $param_int_1, java.lang.Long $param_Long_2, java.lang.String $param_String_3, java.lang.String $param_String_4)
	throws java.rmi.RemoteException
    {
	try {
	    // The int is boxed because invoke takes an Object array; the final long is the method
	    // identifier handed to the remote reference alongside the Method.
	    Object $result = ref.invoke(this, $method_changePassword_0, new java.lang.Object[] {new java.lang.Integer($param_int_1), $param_Long_2, $param_String_3, $param_String_4}, -4101402705472068701L);
	    // The remote result comes back as an Object, so it is cast to Boolean and unboxed to match
	    // the declared primitive return type.
	    return ((java.lang.Boolean) $result).booleanValue();
	} catch (RuntimeException e) {
	    // Unchecked exceptions, including a ClassCastException from an unexpected result type,
	    // pass through unchanged.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    // RemoteException is already declared by this method, so it is rethrown as is.
	    throw e;
	} catch (Exception e) {
	    // invoke is declared to throw Exception; any other checked exception is wrapped in
	    // UnexpectedException, a RemoteException subclass, so the throws clause stays true.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getData()
    public pc2.ClientData getData()
	throws java.rmi.RemoteException
    {
	try {
	    // A null argument array is passed for operations that take no parameters.
	    Object $result = ref.invoke(this, $method_getData_1, null, -5250293642140659082L);
	    // The result is cast straight to pc2.ClientData; a value of another type raises
	    // ClassCastException, which escapes through the RuntimeException handler.
	    return ((pc2.ClientData) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getFile(String, String)
    public boolean getFile(java.lang.String $param_String_1, java.lang.String $param_String_2)
	throws java.rmi.RemoteException
    {
	try {
	    // Both strings are sent in declaration order, so the remote side receives them in the same
	    // positions.
	    Object $result = ref.invoke(this, $method_getFile_2, new java.lang.Object[] {$param_String_1, $param_String_2}, 5811489000322339524L);
	    return ((java.lang.Boolean) $result).booleanValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getID(SessionId)
    public java.lang.Long getID(pc2.SessionId $param_SessionId_1)
	throws java.rmi.RemoteException
    {
	try {
	    // The SessionId argument is sent to the remote side, and the Long result is returned
	    // without unboxing, so a null result reaches the caller as null.
	    Object $result = ref.invoke(this, $method_getID_3, new java.lang.Object[] {$param_SessionId_1}, 1529532745016856126L);
	    return ((java.lang.Long) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getServer()
    public pc2.IServer getServer()
	throws java.rmi.RemoteException
    {
	try {
	    // The returned pc2.IServer is whatever object the remote side produced, cast to the
	    // interface type.
	    Object $result = ref.invoke(this, $method_getServer_4, null, -6358897331689574930L);
	    return ((pc2.IServer) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getType_2()
    public java.lang.Integer getType_2()
	throws java.rmi.RemoteException
    {
	try {
	    // Like getID, this returns the boxed Integer directly rather than unboxing it.
	    Object $result = ref.invoke(this, $method_getType_5, null, -8237601115753882871L);
	    return ((java.lang.Integer) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getZipFile(String, String)
    public boolean getZipFile(java.lang.String $param_String_1, java.lang.String $param_String_2)
	throws java.rmi.RemoteException
    {
	try {
	    // Uses the same argument layout as getFile but dispatches through a different Method and
	    // identifier.
	    Object $result = ref.invoke(this, $method_getZipFile_6, new java.lang.Object[] {$param_String_1, $param_String_2}, -5184735847869081071L);
	    return ((java.lang.Boolean) $result).booleanValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of notifyRunEvaluated(RunData)
    public void notifyRunEvaluated(pc2.RunData $param_RunData_1)
	throws java.rmi.RemoteException
    {
	try {
	    // notifyRunEvaluated is void, so the value returned by invoke is ignored; only exceptions
	    // carry information back.
	    ref.invoke(this, $method_notifyRunEvaluated_7, new java.lang.Object[] {$param_RunData_1}, -4828597177144891564L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of putBigMessage(String)
    public boolean putBigMessage(java.lang.String $param_String_1)
	throws java.rmi.RemoteException
    {
	try {
	    // The single String is wrapped in a one-element array, and the Boolean result is unboxed.
	    Object $result = ref.invoke(this, $method_putBigMessage_8, new java.lang.Object[] {$param_String_1}, -3830683255324966101L);
	    return ((java.lang.Boolean) $result).booleanValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of putFile(String, String)
    public boolean putFile(java.lang.String $param_String_1, java.lang.String $param_String_2)
	throws java.rmi.RemoteException
    {
	try {
	    Object $result = ref.invoke(this, $method_putFile_9, new java.lang.Object[] {$param_String_1, $param_String_2}, -7808467391367598184L);
	    return ((java.lang.Boolean) $result).booleanValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of resetClient(String, boolean, boolean)
    public boolean resetClient(java.lang.String $param_String_1, boolean $param_boolean_2, boolean $param_boolean_3)
	throws java.rmi.RemoteException
    {
	try {
	    // Both boolean flags are boxed as Boolean objects in positions two and three, after the
	    // String.
	    Object $result = ref.invoke(this, $method_resetClient_10, new java.lang.Object[] {$param_String_1, new java.lang.Boolean($param_boolean_2), new java.lang.Boolean($param_boolean_3)}, 2143971580566470938L);
	    return ((java.lang.Boolean) $result).booleanValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of setID(Long)
    public void setID(java.lang.Long $param_Long_1)
	throws java.rmi.RemoteException
    {
	try {
	    // setID is void; a failure surfaces only as a thrown exception.
	    ref.invoke(this, $method_setID_11, new java.lang.Object[] {$param_Long_1}, -7903739165048794042L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of specialCommand(Object)
    public boolean specialCommand(java.lang.Object $param_Object_1)
	throws java.rmi.RemoteException
    {
	try {
	    // The Object argument is sent as is, so at call time it must be serializable or a remote
	    // object.
	    Object $result = ref.invoke(this, $method_specialCommand_12, new java.lang.Object[] {$param_Object_1}, -6769548663628208790L);
	    return ((java.lang.Boolean) $result).booleanValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of update(RemoteObservable, int, Serializable)
    public void update(pc2.RemoteObservable $param_RemoteObservable_1, int $param_int_2, java.io.Serializable $param_Serializable_3)
	throws java.rmi.RemoteException
    {
	try {
	    // The int event argument is boxed as an Integer between the observable and the
	    // Serializable payload, matching the parameter order passed to getMethod.
	    ref.invoke(this, $method_update_13, new java.lang.Object[] {$param_RemoteObservable_1, new java.lang.Integer($param_int_2), $param_Serializable_3}, 5603859681482458783L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // This is the same wrapping as in every other method: only UnexpectedException, a
	    // RemoteException, leaves for checked exceptions outside the declared set.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
}
