package pc2;

import java.io.Serializable;
import java.rmi.Remote;
import java.rmi.RemoteException;

/** 
 * Remote Observer interface, see also java.util.Observer
 *
 */

public interface RemoteObserver extends Remote {

	/**
	 * type is the event type the observer registered with in addObserver.
	 */
	void update(RemoteObservable observable, int type, Serializable obj) throws RemoteException;

}
