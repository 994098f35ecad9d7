package pc2;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Common remote interface of the server and the clients.
 */
public interface PC2Remote extends Remote {

    Long getID(SessionId sessionId) throws RemoteException;
}
