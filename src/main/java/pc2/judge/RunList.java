/*
 * Stores runs in a Hashtable keyed by each run's getKey, so adding a run whose key is already
 * present replaces the stored one. Every method synchronizes on the table it is working with.
 */
package pc2.judge;

import java.util.Enumeration;
import java.util.Hashtable;

import pc2.ex.RunInfoAndFiles;

public class RunList {

	/**
	 * Hashtable indexed by run key
	 */
	private Hashtable h;

	public RunList() {
		super();
		h = new Hashtable();
	}

	public void add(RunInfoAndFiles rif) {
		synchronized (h) {
			h.put(rif.getKey(), rif);
		}
	}

	public RunInfoAndFiles get(String key) {
		synchronized (h) {
			return (RunInfoAndFiles) h.get(key);
		}
	}

	public void remove(String key) {
		synchronized (h) {
			if (h.containsKey(key)) {
				h.remove(key);
			}
		}
	}

	public void remove(RunInfoAndFiles rif) {
		remove(rif.getKey());
	}

	public void removeAll() {
		synchronized (h) {
			// Replaces the table instead of emptying it, so later calls lock on the new table.
			h = new Hashtable();
		}
	}

	public void add(RunInfoAndFiles rifList[]) {
		synchronized (h) {
			for (int i = 0; i < rifList.length; i++) {
				RunInfoAndFiles rif = rifList[i];
				h.put(rif.getKey(), rif);
			}
		}
	}

	public Enumeration elements() {
		synchronized (h) {
			// The enumeration is returned after the lock is released, so reading it is not covered
			// by this lock.
			return h.elements();
		}
	}

}
