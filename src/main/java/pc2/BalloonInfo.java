package pc2;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds balloon settings for each site. Every per-site setting is a Vector of Strings where
 * 1-based site N sits at position N-1, and flags are stored as the text of Boolean.toString().
 * Colors are kept per site under a Long key, and each site's Vector is indexed by 1-based problem
 * number.
 */
public class BalloonInfo extends DatabaseEntry {
	private int theMethod;

	/**
	 * Generated serialVersionUID.
	 */
	static final long serialVersionUID = 5338526299455031154L;
	private Hashtable balloonColorsSiteHash = new Hashtable();
	private Vector siteEmails = new Vector();
	private Vector mailServerNames = new Vector();
	private Vector printDevices = new Vector();
	private Vector siteIncludeNos = new Vector();
	private Vector emailingBalloons = new Vector();
	private Vector printingBalloons = new Vector();
	private Vector postscriptPrinting = new Vector();

	private String defaultEmailAddress = "balloons@contest.example";

	public BalloonInfo() {
		super();
	}

	/**
	 * Add newString to stringVector at index=indexNum (1-based). Missing entries up to indexNum are
	 * filled with placeholder strings.
	 * 
	 * @param v
	 *            Vector
	 * @param indexNum
	 *            int
	 * @param newString
	 *            String
	 */
	public void addToStringVector(Vector v, int indexNum, String newString) {
		// A null vector is logged and the call is ignored.
		if (v == null) {
			PC2Log.message("Error in addToVector, " + "input vector null for index " + indexNum + " " + newString);
			return;
		}

		// Pads with "? n" placeholders up to indexNum so setElementAt below has a slot. For
		// example, with 1 entry and indexNum 4, this adds "? 2", "? 3" and "? 4", and then slot 3
		// is overwritten.
		if (indexNum > v.size()) {
			while (v.size() < indexNum) {
				String undef = "? " + (v.size() + 1);
				v.addElement(undef);
			}
		}

		// A null value leaves the slot unchanged, so a freshly padded slot keeps its "? n"
		// placeholder.
		if (newString == null) {
			newString = "";
		} else {
			v.setElementAt(newString, indexNum - 1);
		}
	}

	public final Object clone() {
		Object clone = new BalloonInfo();

		if (defaultEmailAddress != null) {
			((BalloonInfo) clone).defaultEmailAddress = new String(defaultEmailAddress);
		} else {
			((BalloonInfo) clone).defaultEmailAddress = null;
		}

		// Copies each site's color Vector separately so the clone shares no Vector with this
		// object. Only Long keys with Vector values are copied; any other entry is logged and left
		// out.
		if (!balloonColorsSiteHash.isEmpty()) {
			Enumeration enumeration = balloonColorsSiteHash.keys();
			while (enumeration.hasMoreElements()) {
				Object o = enumeration.nextElement();
				if (o != null) {
					if (o instanceof Long) {
						Object o2 = balloonColorsSiteHash.get((Long) o);
						if (o2 == null) {
							PC2Log.message("BalloonInfo.clone() o2 == null in balloonColorsSiteHash");
						} else if (o2 instanceof Vector) {
							((BalloonInfo) clone).balloonColorsSiteHash.put((Long) o, cloneVector((Vector) o2));
						} else {
							PC2Log.message("BalloonInfo.clone() XXX in balloonColorsSitehash o2=" + o2.getClass());
						}
					} else {
						PC2Log.message("BalloonInfo.clone() XXX in balloonColorsSitehash o=" + o.getClass());
					}
				}
			}
		}

		((BalloonInfo) clone).siteEmails = cloneVector(siteEmails);

		((BalloonInfo) clone).mailServerNames = cloneVector(mailServerNames);

		((BalloonInfo) clone).printDevices = cloneVector(printDevices);

		((BalloonInfo) clone).siteIncludeNos = cloneVector(siteIncludeNos);

		((BalloonInfo) clone).emailingBalloons = cloneVector(emailingBalloons);

		((BalloonInfo) clone).printingBalloons = cloneVector(printingBalloons);

		((BalloonInfo) clone).postscriptPrinting = cloneVector(postscriptPrinting);

		((BalloonInfo) clone).theMethod = theMethod;

		return clone;
	}

	/**
	 * Clone a Vector of Strings.
	 * 
	 * @param oldValue
	 *            Vector
	 * @return Vector
	 */
	private Vector cloneVector(Vector oldValue) {
		// Never returns null. A null or empty input gives an empty Vector.
		Vector newValue = new Vector();
		if (oldValue == null || oldValue.isEmpty()) {
			return newValue;
		}
		for (int i = 0; i < oldValue.size(); i++) {
			Object o = oldValue.get(i);
			if (o == null) {
				PC2Log.message("BalloonInfo.cloneVector() XXX i=" + i + ", o is null");
			} else if (o instanceof String) {
				// Only String elements are copied. Anything else is logged and skipped.
				newValue.add(i, new String((String) o));
			} else {
				PC2Log.message("BalloonInfo.cloneVector() XXX i=" + i + ", o=" + o.getClass());
			}
		}
		return newValue;
	}

	public void dump(PrintWriter pw) {
		pw.println("[BalloonInfo]");
		pw.println("DefaultEmail=" + getDefaultEmailAddress());
		pw.println("Method=" + theMethod);
		pw.println();
		// print a row of info for each site
		int maxSites = siteEmails.size();
		if (maxSites < mailServerNames.size()) {
			maxSites = mailServerNames.size();
		}
		if (maxSites < printDevices.size()) {
			maxSites = printDevices.size();
		}
		if (maxSites < siteIncludeNos.size()) {
			maxSites = siteIncludeNos.size();
		}
		if (maxSites < balloonColorsSiteHash.size()) {
			maxSites = balloonColorsSiteHash.size();
		}
		pw.println("NumSiteDefined=" + maxSites);
		pw.println();
		for (int i = 1; i <= maxSites; i++) {
			pw.println("Site" + i + "email=" + getFromStringVector(siteEmails, i));
			pw.println("Site" + i + "mailServ=" + getFromStringVector(mailServerNames, i));
			pw.println("Site" + i + "incNos=" + getFromStringVector(siteIncludeNos, i));
			pw.println("Site" + i + "prinDev=" + getFromStringVector(printDevices, i));
		}
		pw.println();
	}

	public void dumpToLog() {
		dump(PC2Log.getLog());
	}

	/**
	 * Always reads site 1's colors.
	 */
	public String getColor(int probIndex) {
		// uses the colors of site 1
		Object balloonColors = balloonColorsSiteHash.get(new Long(1));
		if (balloonColors != null) {
			return getFromStringVector((Vector) balloonColors, probIndex);
		} else {
			return "";
		}
	}

	public String getColor(int probIndex, int siteNum) {
		// A site with no colors set gives "" for every problem.
		Object balloonColors = balloonColorsSiteHash.get(new Long(siteNum));
		if (balloonColors != null) {
			return getFromStringVector((Vector) balloonColors, probIndex);
		} else {
			return "";
		}
	}

	public String getDefaultEmailAddress() {
		return defaultEmailAddress;
	}

	public String getFromStringVector(Vector v, int indexNum) {
		if (v == null) {
			PC2Log.message("Error in getFromStringVector, " + "input vector null for index " + indexNum);
			return "undef vect " + indexNum;
		}

		String s = "";
		// An index past the end gives "" instead of throwing. indexNum must be at least 1, and the
		// cast requires every element to be a String.
		if (indexNum <= v.size()) {
			s = (String) v.elementAt(indexNum - 1);
		}

		return s;
	}

	public String getMailServer() {
		return getFromStringVector(mailServerNames, 1);
	}

	/**
	 * Return the name of the mail server for site number siteNum.
	 * 
	 * @param siteNum
	 *            1-based site number
	 * @return the mail server names for the indicated site.
	 */
	public String getMailServer(int siteNum) {
		return getFromStringVector(mailServerNames, siteNum);
	}

	/**
	 * Get the current balloon distribution method.
	 * 
	 * @return int - the balloon distribution method
	 */
	public int getMethod() {
		return theMethod;
	}

	public String getPrintDevice() {
		return getFromStringVector(printDevices, 1);
	}

	/**
	 * Return the name of the balloon print device for site number siteNum.
	 * 
	 * @param siteNum
	 *            1-based site number
	 * @return the balloon print device for the indicated site.
	 */
	public String getPrintDevice(int siteNum) {
		return getFromStringVector(printDevices, siteNum);
	}

	/**
	 * Gets the site email address for siteIndex. Falls back to the default email address if the
	 * stored value is null.
	 * 
	 * @param siteIndex
	 *            1-based site number
	 * @return Balloon notification email address.
	 */
	public String getSiteEmail(int siteIndex) {
		String s = getFromStringVector(siteEmails, siteIndex);
		if (s == null) {
			s = defaultEmailAddress;
		}
		return s;
	}

	/**
	 * Are any types of balloons supported at any site
	 * 
	 * @return boolean - true at least one of the emailing or printing methods exist
	 */
	public boolean isBalloonMode() {
		boolean state = false;
		// Compares against "true" ignoring case, matching what the setters store. Placeholders and
		// "" count as false.
		String trueStr = (new Boolean(true)).toString();
		Enumeration enumeration = null;

		// Look for emailing elements
		enumeration = emailingBalloons.elements();
		// Stops at the first enabled site. One site with either mode is enough.
		while (enumeration.hasMoreElements() && !state) {
			Object o = enumeration.nextElement();
			if (o instanceof String) {
				if (trueStr.equalsIgnoreCase((String) o)) {
					state = true;
				}
			}
		}

		// Look more for printing elements
		enumeration = printingBalloons.elements();
		while (enumeration.hasMoreElements() && !state) {
			Object o = enumeration.nextElement();
			if (o instanceof String) {
				if (trueStr.equalsIgnoreCase((String) o)) {
					state = true;
				}
			}
		}

		return state;
	}

	/**
	 * Is site indicated by siteNum mode emailing balloons
	 * 
	 * @param siteNum
	 *            The site number
	 * @return boolean - true indicates emailing balloon mode
	 */
	public boolean isEmailingBalloons(int siteNum) {
		// A site that was never set reads as "", so this returns false.
		String s = (new Boolean(true)).toString();
		String inc = getFromStringVector(emailingBalloons, siteNum);
		return s.equalsIgnoreCase(inc);
	}

	/**
	 * Is site indicated by siteNum a capable of printing Postscript commands
	 * 
	 * @param siteNum
	 *            The site number
	 * @return boolean - true indicates postscript capable
	 */
	public boolean isPostscriptCapable(int siteNum) {
		String s = (new Boolean(true)).toString();
		String inc = getFromStringVector(postscriptPrinting, siteNum);
		return s.equalsIgnoreCase(inc);
	}

	/**
	 * Is site indicated by siteNum mode printing balloons
	 * 
	 * @param siteNum
	 *            The site number
	 * @return boolean - true indicates printing balloon mode
	 */
	public boolean isPrintingBalloons(int siteNum) {
		String s = (new Boolean(true)).toString();
		String inc = getFromStringVector(printingBalloons, siteNum);
		return s.equalsIgnoreCase(inc);
	}

	/**
	 * isSiteIncludingNos. Defaults to false.
	 * 
	 * @param siteIndex
	 *            1-based site number
	 * @return boolean true if the site is set to include Nos
	 */
	public boolean isSiteIncludingNos(int siteIndex) {
		// A site that was never set reads as "", so this gives the documented default of false.
		String s = (new Boolean(true)).toString();
		String inc = getFromStringVector(siteIncludeNos, siteIndex);
		return s.equalsIgnoreCase(inc);
	}

	/**
	 * Appends two dumps to pc2bi.log, first the empty settings and then the settings after the
	 * calls below.
	 */
	public static void main(String[] args) {
		BalloonInfo bi = new BalloonInfo();
		try {
			PrintWriter log = new PrintWriter(new FileOutputStream("pc2bi.log", true), true);

			// print the empty settings
			bi.dump(log);
			log.println("-----------------------------------------------------");

			// now create defaults values
			bi.setColor(1, "Blue");
			// Fills site 1 problems 2 through 5 with placeholders before setting problem 6.
			bi.setColor(6, "Red");

			// double check
			bi.setColor(1, "Green");
			// Replaces the "? 2" placeholder left by the previous fill.
			bi.setColor(2, "Orange");

			bi.setDefaultEmailAddress("nowhere@mail.example");

			bi.setMailServer("MailServer1");
			// Pads sites 1 and 2 with placeholders, so the dump shows "? 1" and "? 2" for those
			// emails.
			bi.setSiteEmail("email@three.example", 3);
			bi.setPrintDevice("priner #2", 2);

			// Stretches siteIncludeNos to 5 entries, so the dump prints 5 site rows.
			bi.setSiteIncludingNos(true, 5);
			// print the settings
			bi.dump(log);
			System.out.println("Wrote to file pc2bi.log ");
		} catch (Exception ex) {
			System.err.println("Exception in main ");
			ex.printStackTrace(System.err);
		}
	}

	public void setColor(int siteNum, int probIndex, String color) {
		Object balloonColors;
		// The key must be a Long to match the lookups in getColor. Long keys compare by value, so
		// a new instance finds the same entry.
		if (balloonColorsSiteHash.containsKey(new Long(siteNum))) {
			balloonColors = balloonColorsSiteHash.get(new Long(siteNum));
		} else {
			balloonColors = new Vector();
			balloonColorsSiteHash.put(new Long(siteNum), balloonColors);
		}

		addToStringVector((Vector) balloonColors, probIndex, color);
	}

	/**
	 * Sets the problem color for site 1.
	 */
	public void setColor(int probIndex, String color) {
		setColor(1, probIndex, color);
	}

	/**
	 * Sets the default email address.
	 * 
	 * This address is returned by getSiteEmail when the stored site address is null.
	 * 
	 * @see #setSiteEmail(String, int)
	 * @param emailAddress
	 *            Email address to use
	 */
	public void setDefaultEmailAddress(String emailAddress) {
		defaultEmailAddress = emailAddress;
	}

	/**
	 * setEmailingBalloons
	 * 
	 * @param newEmailingBalloons
	 *            Is the site mode an emailing balloons mode
	 * @param siteNum
	 *            1-based site number
	 */
	public void setEmailingBalloons(boolean newEmailingBalloons, int siteNum) {
		// Stored as "true" or "false" so the is... methods can compare the text.
		String boolString = (new Boolean(newEmailingBalloons)).toString();
		addToStringVector(emailingBalloons, siteNum, boolString);

	}

	/**
	 * Sets the name of the balloon mail server.
	 * 
	 * Use {@link #setMailServer(String, int)} to set the names of multiple mail servers based on
	 * the site number.
	 * 
	 * @param mailServer
	 *            Name of MailServer to use
	 */
	public void setMailServer(String mailServer) {
		setMailServer(mailServer, 1);
	}

	public void setMailServer(String mailServer, int siteNum) {
		addToStringVector(mailServerNames, siteNum, mailServer);
	}

	/**
	 * Set the balloon delivery method.
	 * 
	 * @param method
	 *            the balloon delivery method
	 */
	public void setMethod(int method) {
		theMethod = method;
	}

	/**
	 * setPostscriptCapable
	 * 
	 * @param newPostscriptCapable
	 *            Is the site capable of Postscript commands
	 * @param siteNum
	 *            The site number
	 */
	public void setPostscriptCapable(boolean newPostscriptCapable, int siteNum) {
		String boolString = (new Boolean(newPostscriptCapable)).toString();
		addToStringVector(postscriptPrinting, siteNum, boolString);

	}

	/**
	 * Sets the name of the printer to use for balloons.
	 * 
	 * Use {@link #setPrintDevice(String, int)} to set multiple devices for each site number.
	 * 
	 * @param device
	 *            Name of device to use
	 */
	public void setPrintDevice(String device) {
		setPrintDevice(device, 1);
	}

	public void setPrintDevice(String device, int siteNum) {
		addToStringVector(printDevices, siteNum, device);
	}

	/**
	 * setPrintingBalloons
	 * 
	 * @param newPrintingBalloons
	 *            Is the site mode a printing balloons mode
	 * @param siteNum
	 *            1-based site number
	 */
	public void setPrintingBalloons(boolean newPrintingBalloons, int siteNum) {
		String boolString = (new Boolean(newPrintingBalloons)).toString();
		addToStringVector(printingBalloons, siteNum, boolString);

	}

	/**
	 * Sets the email address used to send balloon notifications for site 1.
	 * 
	 * @param emailAddress
	 *            Email address to use
	 */
	public void setSiteEmail(String emailAddress) {
		// Same as setSiteEmail(emailAddress, 1).
		addToStringVector(siteEmails, 1, emailAddress);
	}

	/**
	 * Set custom balloon settings for site number siteIndex.
	 * 
	 * @param emailAddress
	 *            User-defined email address for site
	 * @param siteIndex
	 *            1-based site number
	 */
	public void setSiteEmail(String emailAddress, int siteIndex) {
		addToStringVector(siteEmails, siteIndex, emailAddress);
	}

	/**
	 * setSiteIncludingNos. Defaults to false.
	 * 
	 * @param includeNos
	 *            whether the site includes Nos
	 * @param siteIndex
	 *            1-based site number
	 */
	public void setSiteIncludingNos(boolean includeNos, int siteIndex) {
		String boolString = (new Boolean(includeNos)).toString();
		addToStringVector(siteIncludeNos, siteIndex, boolString);
	}
}
