/*
 * Holds a Serializable site distribution setup: a list of available site ids, and for each
 * from-site id the Vector of site ids it distributes to. The add methods skip a site that is
 * already present, except addDistributeToSite, which appends on each call.
 */
package pc2.admin;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class RunDistributionData implements Serializable {

	private Vector availableSites;

	/**
	 * Maps each from-site Long to a Vector of to-site Longs; a key added by addDistributeFromSite
	 * starts with an empty Vector.
	 */
	private Hashtable fromSites;

	public RunDistributionData()
	{
		super();
		availableSites = new Vector();
		fromSites = new Hashtable();
	}

	public void addAvailableSite(Long site)
	{
		if (!availableSites.contains(site)) 
		{
			availableSites.addElement(site);
		}
	}

	public void addDistributeFromSite(Long site)
	{
		if (!fromSites.containsKey(site)) 
		{
			Vector v = new Vector();
			fromSites.put(site, v);
		}
	}

	public void addDistributeToSite(Long fromSite, Long addedSite)
	{
		// Null when fromSite has no entry yet; a new Vector is then made, and the put below
		// registers fromSite with it.
		Vector toSites = getDistributeToSites(fromSite);
		if (toSites == null) 
		{
			toSites = new Vector();
		}
		toSites.addElement(addedSite);
		this.setDistributeFromSite(fromSite, toSites);
	}

	public Vector getAvailableSites()
	{
		return availableSites;
	}

	public Vector getDistributeToSites(Long fromSite)
	{
		return (Vector) fromSites.get(fromSite);
	}

	public void removeAvailableSite(Long site)
	{
		if (availableSites.contains(site)) 
		{
			availableSites.removeElement(site);
		}
	}

	public void removeDistributeFromSite(Long site)
	{
		if (fromSites.containsKey(site)) 
		{
			fromSites.remove(site);
		}
	}

	public void removeDistributeToSite(Long fromSite, Long removeSite)
	{
		Vector toSites = getDistributeToSites(fromSite);
		// removeElement drops only the first match, so a to-site that was added twice stays in the
		// list once.
		if (toSites != null && toSites.contains(removeSite)) 
		{
			toSites.removeElement(removeSite);
			this.setDistributeFromSite(fromSite, toSites);
		}
	}

	public void setAvailableSites(Vector sites)
	{
		availableSites = sites;
	}

	private void setDistributeFromSite(Long fromSite, Vector toSites)
	{
		fromSites.put(fromSite, toSites);
	}
}
