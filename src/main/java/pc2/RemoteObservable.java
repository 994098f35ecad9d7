/*
 * Declares the remote calls to add, remove and notify observers, each grouped under an integer
 * event type.
 */
package pc2;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

/** 
 * Remote Observable interface, see also java.util.Observable
 *
 */

public interface RemoteObservable extends Remote {

    void addObserver(RemoteObserver o, int type) throws RemoteException;

    void deleteObserver(RemoteObserver o, int type) throws RemoteException;

    /**
     * The payload must be Serializable because RMI passes it to remote observers.
     */
    void notifyObservers(int type, Serializable obj) throws RemoteException;
}
