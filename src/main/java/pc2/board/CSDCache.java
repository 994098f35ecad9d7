package pc2.board;

import java.util.Hashtable;

import pc2.ex.ClientScoreData;

public class CSDCache {
	private Hashtable table = null;
	private Object lock = new Object();
	/**
	 * Add a CSD to cache
	 * @param csd
	 */
	public void add(ClientScoreData csd) {
		if (csd != null) {
			// Key format is "<siteID>:<userID>", e.g. site 2, user 14 gives "2:14". Callers of
			// get() must build exactly this form.
			String key = csd.getUserSiteID() + ":" + csd.getUserID();
			synchronized (lock) {
				// The table is created lazily here and in get(), so after setHash(null) the cache
				// simply starts empty again.
				if (table == null)  table = new Hashtable();
				table.put(key, csd);
			}
		}
	}
	/**
	 * Get a CSD from cache
	 * @param key
	 */
	public ClientScoreData get(String key) {
		synchronized (lock) {
			if (table == null)  table = new Hashtable();
			return (ClientScoreData) table.get(key);
		}
	}
	/**
	 * Returns the whole cache
	 * @return the Hashtable for the CSDCache
	 */
	private Hashtable getHash() {
		// Returns the live table, not a copy.
		synchronized (lock) {   return table;   }
	}
	/**
	 * Set the whole cache
	 * @param newHash
	 */
	void setHash(Hashtable newHash) {
		synchronized (lock) {
			table = null;   table = newHash;
		}
	}
}
