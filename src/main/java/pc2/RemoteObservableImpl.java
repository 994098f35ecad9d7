package pc2;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import pc2.server.Server;

/**
 * RemoteObservableImpl provides the monitor for the hashtable of observers that
 * needs to be notified when an event occurs
 *
 */
public class RemoteObservableImpl implements RemoteObservable {

	RemoteObservable observable;

	/**
	 * Keys are the change type as a decimal string, for example 5 becomes "5". Each value is a
	 * Vector of the observers for that type.
	 */
	Hashtable observers = new Hashtable();
	
	public RemoteObservableImpl(RemoteObservable observable) throws RemoteException {
		this.observable = observable;
	}

	// observers are kept in one vector per event type
	public synchronized void addObserver(RemoteObserver o, int changeType) {
		String key = Integer.toString(changeType);
		Vector v = null;
		if (observers.containsKey(key)) {
			v = (Vector) observers.get(key);
		} else {
			v = new Vector();
		}
		// Duplicates are not checked, so registering twice means two notifications per event.
		v.addElement(o);
		observers.put(key, v);
	}

	/**
	 * Removes the observer from every event type. Vector.removeElement drops only the first
	 * occurrence in each.
	 */
	public void deleteObserver(RemoteObserver o) {
		Vector v;
		Enumeration enumeration = observers.elements();

		while (enumeration.hasMoreElements()) {
			v = (Vector) enumeration.nextElement();
			v.removeElement(o);
		}
	}

	public void deleteObserver(RemoteObserver o, int changeType) {
		String key = Integer.toString(changeType);

		if (!observers.containsKey(key))
			return;

		try {
			Vector v = (Vector) observers.get(key);
			v.removeElement(o);
			observers.put(key, v);
		} catch (Exception e) {
			PC2Log.message(" deleteObserver key = '" + key + "' ", 0);
		}
	}

	/**
	 * Notifies each observer of the given event type.
	 * 
	 * @param changeType
	 * @param obj
	 *            data to be serialized
	 */
	public void notifyObservers(int changeType, Serializable obj) {
		try {

			if (observers == null || observers.isEmpty())
				return;


			String key = Integer.toString(changeType);
			
			if (!observers.containsKey(key) )
				return;

			Vector v = (Vector) observers.get(key);
			
			if ( v == null )
				return;
			
			RemoteObserver observer;

			Enumeration enumeration = ((Vector) v.clone()).elements();

			// Spawns each notification as a separate thread
			while (enumeration.hasMoreElements()) {
				observer = (RemoteObserver) enumeration.nextElement();
				// Each observer gets its own thread, so one slow or failing remote call does not
				// hold up the others. Delivery order is not fixed, and this method returns before
				// any delivery finishes.
				new Thread(new NotifyObserver(observable, observer, changeType,
						obj)).start(); // just starts the thread
			}
		} catch (Exception e) {
			PC2Log.message("RemoveObservableImpl.notifyObservers Exception", e);
		}
	}

	/**
	 * Notifies each observer of the given event type and additional information
	 * about the observer using an instance of RemoteObserverList
	 * 
	 * @see RemoteObserverList
	 * @param oList
	 * @param changeType
	 * @param obj
	 */
	public void notifyObservers(RemoteObserverList oList, int changeType,
			Serializable obj) {
		try {

			if (observers == null || observers.isEmpty())
				return;

			String key = Integer.toString(changeType);
			
			if (!observers.containsKey(key) )
				return;

			Vector v = (Vector) observers.get(key);
			
			if ( v == null )
				return;
			
			RemoteObserver observer;

			boolean sendIt;

			Enumeration enumeration = ((Vector) v.clone()).elements();

			// Spawns each notification as a separate thread
			while (enumeration.hasMoreElements()) {
				observer = (RemoteObserver) enumeration.nextElement();
				sendIt = true;
				Serializable toSend = obj;

				// With no list, every observer is notified as client type 0 named "unknown", with
				// no filtering.
				if (oList == null || oList.getClientName(observer) == null) {
					PC2Log.message("DEBUG observer not in oList " + observer);
					new Thread(new NotifyObserver(observable, observer,
							0, "unknown",
							changeType, obj)).start();
					continue;
				}
				// client type 4 is a team
				if (oList.getClientType(observer) == 4) {

					if (obj instanceof Settings) {
						// only this team gets the team copy; later observers still get obj
						toSend = (Settings) ((Settings) obj).clone(false);
					}

					if ( obj instanceof RunData ) {
						RunData runData = (RunData) obj;
						// only send runs from this site
						if ( runData.getSiteID().longValue() != Server.siteID.longValue() ){
							sendIt = false;
						}

						// only send to the specific team
						String accountName = "team" + runData.getTeamID().toString();
						if ( !  oList.getClientName(observer).equals(accountName )) {
							sendIt = false;
						}
					}

				}
				if (sendIt) {
					// starts the notification thread with the observer's client type and name
					new Thread(new NotifyObserver(observable, observer,
							oList.getClientType(observer), oList
									.getClientName(observer), changeType,
							toSend)).start();
				}
			}
		} catch (Exception e) {
			PC2Log.message("RemoveObservableImpl.notifyObservers Exception", e);
		}
	}

}
