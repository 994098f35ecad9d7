/*
 * Declares the RMI calls that one connection-test server makes on another; every call names its
 * caller by SessionId and may fail with RemoteException.
 */
package pc2.conntest;

import java.rmi.Remote;
import java.rmi.RemoteException;

import pc2.SessionId;

public interface RemoteServerContactor extends Remote
{
	public abstract pc2.conntest.ContactInfo getContactInfo(SessionId sessionId) throws java.rmi.RemoteException;
	public abstract Boolean sendContactInfo(SessionId id, ContactInfo sci) throws java.rmi.RemoteException;
	public abstract ServerContactList getAllContactInfo(SessionId sessionId) throws java.rmi.RemoteException;
	public abstract Boolean setHandle(SessionId sessionId, RemoteServerContactor handle) throws java.rmi.RemoteException;
}
