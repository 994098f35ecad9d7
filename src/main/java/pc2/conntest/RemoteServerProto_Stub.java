/*
 * Client-side RMI stub for RemoteServerContactor. Each method passes its arguments through the
 * inherited RemoteRef with a cached Method and a fixed long, then casts the returned Object to the
 * declared type. Runtime and remote exceptions pass through unchanged, and any other checked
 * exception is wrapped in UnexpectedException. The static initializer resolves all four interface
 * methods once, when the class loads, so a missing method or class fails there rather than on a
 * later call.
 */
package pc2.conntest;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import pc2.SessionId;

public final class RemoteServerProto_Stub
  extends RemoteStub
  implements RemoteServerContactor
{
  /**
   * Fixed so that a stub serialized at one site still deserializes at another site whose stub
   * class is the same.
   */
  private static final long serialVersionUID = 2;
  
  private static Method $method_getAllContactInfo_0;
  private static Method $method_getContactInfo_1;
  private static Method $method_sendContactInfo_2;
  private static Method $method_setHandle_3;

  /**
   * These three fields are filled lazily by the ternaries below, so each class name goes through
   * loadClass at most once.
   */
  static Class classRemoteServerContactor;
  static Class classSessionId;
  static Class classContactInfo;
  
  static {
    try {
      // Each statement first makes sure the interface class is loaded, then looks up one Method by
      // its name and exact parameter types.
      Class c = (classRemoteServerContactor != null) ? classRemoteServerContactor : (classRemoteServerContactor = loadClass("pc2.conntest.RemoteServerContactor"));$method_getAllContactInfo_0 = c.getMethod("getAllContactInfo", new Class[] { classSessionId != null ? classSessionId : (classSessionId = loadClass("pc2.SessionId")) });
      c = (classRemoteServerContactor != null) ? classRemoteServerContactor : (classRemoteServerContactor = loadClass("pc2.conntest.RemoteServerContactor"));$method_getContactInfo_1 = c.getMethod("getContactInfo", new Class[] { classSessionId != null ? classSessionId : (classSessionId = loadClass("pc2.SessionId")) });
      c = (classRemoteServerContactor != null) ? classRemoteServerContactor : (classRemoteServerContactor = loadClass("pc2.conntest.RemoteServerContactor"));$method_sendContactInfo_2 = c.getMethod("sendContactInfo", new Class[] { classSessionId != null ? classSessionId : (classSessionId = loadClass("pc2.SessionId")), classContactInfo != null ? classContactInfo : (classContactInfo = loadClass("pc2.conntest.ContactInfo")) });
      // The second parameter type of setHandle is the interface itself, so the cached interface
      // class is reused here.
      c = (classRemoteServerContactor != null) ? classRemoteServerContactor : (classRemoteServerContactor = loadClass("pc2.conntest.RemoteServerContactor"));$method_setHandle_3 = c.getMethod("setHandle", new Class[] { classSessionId != null ? classSessionId : (classSessionId = loadClass("pc2.SessionId")), classRemoteServerContactor != null ? classRemoteServerContactor : (classRemoteServerContactor = loadClass("pc2.conntest.RemoteServerContactor")) });
    
    }
    catch (NoSuchMethodException e)
    {
      // A static initializer cannot throw a checked exception, so the lookup failure becomes an
      // Error and class initialization fails.
      throw new NoSuchMethodError("stub class initialization failed");
    }
  }

  // Resolves a class by name, turning a missing class into a NoClassDefFoundError.
  private static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // Turned into an Error for the same reason, because loadClass is only called from the static
      // initializer.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  /**
   * The RMI runtime supplies the remote reference; every call below goes through it.
   */
  public RemoteServerProto_Stub(RemoteRef ref)
  {
    super(ref);
  }
  
  public ServerContactList getAllContactInfo(SessionId $param_SessionId_1)
    throws RemoteException
  {
    try
    {
      // RemoteRef.invoke takes the long as the method's hash and must receive the Method that
      // matches it.
      Object $result = this.ref.invoke(this, $method_getAllContactInfo_0, new Object[] { $param_SessionId_1 }, 2029738591116542466L);
      // A reply of another type would fail here with a ClassCastException, which the first catch
      // passes on unchanged.
      return (ServerContactList)$result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      // Rethrown as is, so callers see network and server faults as the RemoteException the
      // interface declares.
      throw e;
    }
    catch (Exception e)
    {
      // The interface declares only RemoteException, so any other checked exception has to be
      // wrapped.
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public ContactInfo getContactInfo(SessionId $param_SessionId_1)
    throws RemoteException
  {
    try
    {
      Object $result = this.ref.invoke(this, $method_getContactInfo_1, new Object[] { $param_SessionId_1 }, 2327425314153493654L);
      return (ContactInfo)$result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public Boolean sendContactInfo(SessionId $param_SessionId_1, ContactInfo $param_ContactInfo_2)
    throws RemoteException
  {
    try
    {
      // Arguments go in declared order, the session first and then the ContactInfo, which travels
      // by serialization.
      Object $result = this.ref.invoke(this, $method_sendContactInfo_2, new Object[] { $param_SessionId_1, $param_ContactInfo_2 }, 7254317703471083272L);
      return (Boolean)$result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
  
  public Boolean setHandle(SessionId $param_SessionId_1, RemoteServerContactor $param_RemoteServerContactor_2)
    throws RemoteException
  {
    try
    {
      // The handle argument is a remote object, so the server receives a stub for it rather than a
      // copy.
      Object $result = this.ref.invoke(this, $method_setHandle_3, new Object[] { $param_SessionId_1, $param_RemoteServerContactor_2 }, -713977009492266657L);
      return (Boolean)$result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      // Same wrapping as the other methods, so setHandle never throws a checked exception that is
      // not a RemoteException.
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }
}
