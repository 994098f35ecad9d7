/*
 * Tracks the connection status between pairs of server sites, and the remote contactor handle used
 * to reach each site. Both tables are keyed by a "from:to" string built from two site numbers.
 * Handles are stored under keys from the current site, while contact entries may cover any pair.
 * Status is fed in through updateState. allSitesUp checks the entries against the site table, so
 * setSiteTable must be called before that check.
 */
package pc2.conntest;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import pc2.PC2Log;
import pc2.SiteTable;

public class ServerContactList implements Serializable
{
	/**
	 * The site on whose behalf add, getHandle, updateHandle and the one-argument get build their
	 * keys. It stays null under the no-argument constructor until setCurrentSiteNumber is called.
	 */
	private Long		currentSiteNumber;

	// contactList is keyed by fromsite:tosite
	private Hashtable	contactList	= new Hashtable();

	// handles is keyed by the same thing.
	private Hashtable	handles		= new Hashtable();

	/**
	 * Supplies the site count and site names. While null, getNumberSites returns 0 and getSiteName
	 * falls back to "Site <id>".
	 */
	private SiteTable	siteTable	= null;

	public ServerContactList()
	{
	}

	public ServerContactList(Long siteNumber)
	{
		this.currentSiteNumber = siteNumber;
	}

	public void add(Long siteId, RemoteServerContactor handle)
	{
		// The handle is stored only in handles and no ContactInfo entry is created here, so status
		// for this site must be set through updateState.
		String theKey = getKey(this.currentSiteNumber, siteId);

		synchronized (this.contactList)
		{
			handles.put(theKey, handle);
		}

		return;
	}

	/**
	 * Check all sites are up - that is all elements are up and that there are
	 * n*n elements where n is the number of sites.
	 */
	public boolean allSitesUp()
	{
		synchronized (this.contactList)
		{
			int count = 0;

			Enumeration enum1 = contactList.elements();

			while (enum1.hasMoreElements())
			{
				ContactInfo ci = (ContactInfo) enum1.nextElement();

				// The first entry whose status is not 2 fails the check at once, before any count
				// is compared.
				if (ci.getStatus() != 2)
				{
					PC2Log.message(new StringBuffer(" allSitesUp - site not up: ").append(ci).toString());
					return false;
				}

				count++;
			}

			// Requires setSiteTable to have been called. Example: with 3 sites the table must hold
			// exactly 9 entries, all with status 2, for this to return true.
			int numSites = siteTable.size();

			PC2Log.message(new StringBuffer(" allSitesUp - count = ").append(count).append(" vs ")
					.append((numSites * numSites)).toString());

			return (count == (numSites * numSites));
		} // end synch

	}

	public void dump(String message)
	{
		PC2Log.message(new StringBuffer("ServerContactList.dump site=").append(this.currentSiteNumber).append(" - ")
				.append(message).toString());

		synchronized (this.contactList)
		{
			for (Enumeration enum1 = this.contactList.elements(); enum1.hasMoreElements();)
			{
				ContactInfo ci = (ContactInfo) enum1.nextElement();

				PC2Log.message(new StringBuffer().append(ci.getFromSiteNumber()).append(" -> ").append(
						ci.getToSiteNumber()).append(" (\"").append(this.getSiteName(ci.getToSiteNumber())).append(
						"\") ").append(ci.getStatus()).append(" - ").append("\"").append(
						ContactStatus.statusString(ci.getStatus())).append("\" ").append(ci.getLastDate()).toString());
			}

		}
	}

	public ContactInfo get(Long siteNumber)
	{
		// Looks up the entry for the pair current site -> siteNumber.
		return get(this.currentSiteNumber, siteNumber);
	}

	public ContactInfo get(Long fromSiteId, Long toSiteId)
	{
		String theKey = getKey(fromSiteId, toSiteId);
		return get(theKey);
	}

	public ContactInfo get(String key)
	{
		synchronized (this.contactList)
		{
			// An unknown key yields null rather than an exception.
			if (this.contactList.containsKey(key))
			{
				return (ContactInfo) this.contactList.get(key);
			}
			return null;
		}
	}

	public Long getCurrentSiteNumber()
	{
		return this.currentSiteNumber;
	}

	public RemoteServerContactor getHandle(Long remoteSiteId)
	{
		String theKey = getKey(this.currentSiteNumber, remoteSiteId);

		return getHandle(theKey);
	}

	public RemoteServerContactor getHandle(String key)
	{
		synchronized (this.contactList)
		{
			if (handles.containsKey(key))
			{
				return (RemoteServerContactor) handles.get(key);
			}
		}

		return null;
	}

	private String getKey(Long siteOne, Long siteTwo)
	{
		// Example: sites 1 and 3 give "1:3". Order matters, so "3:1" is a separate entry, and a
		// null site is appended as "null".
		return new StringBuffer().append(siteOne).append(":").append(siteTwo).toString();
	}

	private String getKey(ContactInfo ci)
	{
		// Must build the same format as getKey(Long, Long), so that entries stored through
		// updateState(ContactInfo) are found by get(from, to).
		return new StringBuffer().append(ci.getFromSiteNumber()).append(":").append(ci.getToSiteNumber()).toString();
	}

	public int getNumberSites()
	{
		if (this.siteTable != null)
		{
			return this.siteTable.size();
		}
		return 0;
	}

	public String getSiteName(Long id)
	{
		if (id == null)
		{
			return "";
		}
		else if (this.siteTable == null)
		{
			return new StringBuffer("Site ").append(id).toString();
		}
		return siteTable.getSiteName(id);
	}

	SiteTable getSiteTable()
	{
		return siteTable;
	}

	public Enumeration handleKeys()
	{
		synchronized (this.handles)
		{
			// The lock covers only fetching the enumeration, not its later use by the caller.
			return this.handles.keys();
		}
	}

	public Enumeration keys()
	{
		synchronized (this.contactList)
		{
			return this.contactList.keys();
		}
	}

	public void removeAll()
	{
		synchronized (this.contactList)
		{
			// Both tables are replaced with new empty ones rather than cleared, so enumerations
			// obtained earlier still walk the old contents.
			this.contactList = new Hashtable();
			this.handles = new Hashtable();
		}
	}

	public void resetAll()
	{
		synchronized (this.contactList)
		{
			for (Enumeration enum1 = this.contactList.elements(); enum1.hasMoreElements();)
			{
				ContactInfo ci = (ContactInfo) enum1.nextElement();

				// Entries are kept but each one gets status 1, so a non-empty table then fails
				// allSitesUp.
				ci.setStatus(1);
			}
		}
	}

	void setCurrentSiteNumber(Long newCurrentSiteNumber)
	{
		this.currentSiteNumber = newCurrentSiteNumber;
	}

	public void setSiteTable(SiteTable newSiteTable)
	{
		this.siteTable = newSiteTable;
	}

	public void updateHandle(Long siteId, RemoteServerContactor handle)
	{
		// Both arguments are checked before taking the lock, so a null fails with a message that
		// names it.
		if (handle == null)
		{
			throw new NullPointerException("handle is null");
		}
		if (siteId == null)
		{
			throw new NullPointerException("siteId is null");
		}

		synchronized (this.handles)
		{
			String key = this.getKey(this.getCurrentSiteNumber(), siteId);

			this.handles.put(key, handle);
		}

		return;
	}

	public ContactInfo updateState(Long fromSiteId, Long toSiteId)
	{
		// The status defaults to 1.
		return updateState(fromSiteId, toSiteId, 1);
	}

	/**
	 * Set or create when needed the state for the given pair.
	 */
	public ContactInfo updateState(Long fromSiteId, Long toSiteId, int newState)
	{
		// An existing entry is changed in place and put again under the same key. A missing one is
		// created, so later calls to get(from, to) return this same object.
		ContactInfo ci = this.get(fromSiteId, toSiteId);

		if (ci == null)
		{
			String theKey = this.getKey(fromSiteId, toSiteId);
			ci = new ContactInfo(fromSiteId, toSiteId);
			ci.setStatus(newState);

			this.updateState(ci);

			PC2Log.message(new StringBuffer("updateState Adding ").append(ci).toString());
		}
		else
		{
			ci.setStatus(newState);

			this.updateState(ci);

			PC2Log.message(new StringBuffer("updateState Updated ").append(ci).toString());
		}

		return ci;
	}

	public ContactInfo updateState(ContactInfo ci)
	{
		synchronized (this.contactList)
		{

			String key = this.getKey(ci);
			ci.setStatus(ci.getStatus());
			// put replaces any entry under the same from:to key, so a new ContactInfo for an
			// existing pair takes the place of the old object.
			this.contactList.put(key, ci);
		}
		PC2Log.message(new StringBuffer("debug updateState ").append(ci).toString());

		return ci;
	}
}
