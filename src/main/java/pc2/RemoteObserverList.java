package pc2;

import java.util.Hashtable;

/**
 * Keep track of remote observers.
 * 
 * This object is shared between the Server and each ServerConnection (ClientHandler).
 * 
 */
public class RemoteObserverList {
	/**
	 * Both tables are static, so every instance reads and writes the same observer data.
	 */
	private static Hashtable listType = new Hashtable();
	private static Hashtable listName = new Hashtable();

	public String getClientName(RemoteObserver observer) {
		if (listName.containsKey(observer))
			return (String) listName.get(observer);
		else
			return "";
	}

	public int getClientType(RemoteObserver observer) {
		// An unknown observer yields type 0 and an empty name, never null.
		if (listType.containsKey(observer))
			return ((Integer) listType.get(observer)).intValue();
		else
			return 0;
	}

	public void setClientInfo(RemoteObserver observer, int type, String name) {
		// Calling again for the same observer overwrites both entries.
		listType.put(observer, new Integer(type));
		listName.put(observer, name);

	}
}
