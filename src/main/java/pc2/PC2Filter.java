package pc2;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

import pc2.ex.ClarInfoAndFiles;
import pc2.ex.RunInfoAndFiles;

/** 
 * This Class is used to filter a database of information.
 * An empty or missing list for a category means every item of that
 * category matches.
 */

public class PC2Filter extends DatabaseEntry{

	/**
	 * Is the language filtering on?
	 */
	int useLang;

	/**
	 * Is the team filtering on?
	 */
	int useTeam;

	/**
	 * Is the problem filtering on?
	 */
	int useProb;

	/**
	 * Is the site filtering on?
	 */
	int useSite;

	/**
	 * This flag and useTime and useOS are never read here; run id and time limits apply through
	 * their own fields.
	 */
	int useRunId;

	/**
	 * Is the judgement filtering on?
	 */
	int useJudgements;

	int useTime;

	int useOS;

	private boolean filterOn = false; // is the general filter in use?

	private Hashtable teamListHash; // team ids as Strings

	private Hashtable probListHash; // problem ids as Strings

	/**
	 * Sites and judgements are stored as Long, while teams, problems and languages are stored as
	 * String. A lookup must use the same type or it never matches.
	 */
	private Hashtable siteListHash; // site ids as Long

	private Hashtable langListHash; // language ids as Strings

	private Hashtable judgementListHash; // judgement ids as Long

	private Hashtable osListHash;

	private long minRunId; // minumum run# that is included in this filter

	private long maxRunId; // maximum run# that is included in this filter

	private Long minElapsedTime; // minimum time that is included in this filter

	private Long maxElapsedTime; // maximum time that is included in this filter

	/**
	 * Getters return -1 when a time bound is unset, and matchTime also treats a bound of -1 as
	 * unset.
	 */
	public static final int NULL_TIME = -1;

	/**
	 * This removes the filter's list for a particular key
	 * 
	 * @param filterType
	 *            - the filter type whose list will be cleared.
	 */

	public void clear(int filterType) {

		// Codes 1 to 4 and 6 to 8 clear one category; code 5 and unknown codes do nothing.
		// Clearing a list makes every item in that category match.
		switch (filterType) {
		case 1:
			langListHash = null;
			break;
		case 2:
			teamListHash = null;
			break;
		case 3:
			probListHash = null;
			break;
		case 4: {
			siteListHash = null;
		}
			break;
		case 6:
			judgementListHash = null;
			break;
		case 7:
			maxElapsedTime = null;
			minElapsedTime = null;
			break;
		case 8:
			osListHash = null;
			break;
		default:
		}
	}

	/**
	 * This method sets all lists to null, and the <i>filterOn</i> flag to
	 * false.
	 */

	public void clearAll() {
		langListHash = null;

		probListHash = null;

		siteListHash = null;

		judgementListHash = null;

		teamListHash = null;
		osListHash = null;

		// Run id bounds reset to 0 but are never used in matching.
		minRunId = 0;
		maxRunId = 0;

		minElapsedTime = null;
		maxElapsedTime = null;

		filterOn = false;
	}

	/**
	 * This method displays the entire filter settings to the given stream. Note
	 * this routine displays numbers not descriptions.
	 * 
	 * @param pw
	 *            a PrintStream object where the filter settings are displayed.
	 */

	public void dumpFilter(java.io.PrintStream pw) {

		long minTime;
		long maxTime;

		pw.println("Filter On        : " + isFilterOn());
		dumpHash("Problems", pw, probListHash);
		dumpHash("Language", pw, langListHash);
		dumpHash("Team", pw, teamListHash);
		dumpHash("Site", pw, siteListHash);
		dumpHash("Judgements", pw, getJudgementListHash());
		dumpHash("OS", pw, getOsListHash());

		if (minElapsedTime != null) {
			minTime = minElapsedTime.longValue();
		} else {
			minTime = 0;
		}

		if (maxElapsedTime != null) {
			maxTime = maxElapsedTime.longValue();
		} else {
			maxTime = 0;
		}

		pw.println("Time Min,Max = " + minTime + "," + maxTime);
		// The label says Max,Min but the values are printed min first, then max.
		pw.println("Run Id Max,Min = " + getMinRunID() + "," + getMaxRunID());
		pw.println();
	}

	/**
	 * This method displays the entire filter settings to the given writer. Note
	 * this routine displays numbers not descriptions.
	 * 
	 * @param pw -
	 *            a PrintWriter object where the filter settings are displayed.
	 */

	public void dumpFilter(java.io.PrintWriter pw) {

		long minTime;
		long maxTime;

		pw.println("Filter On        : " + isFilterOn());
		dumpHash("Problems", pw, probListHash);
		dumpHash("Language", pw, langListHash);
		dumpHash("Team", pw, teamListHash);
		dumpHash("Site", pw, siteListHash);
		dumpHash("Judgements", pw, getJudgementListHash());
		dumpHash("OS", pw, getOsListHash());

		if (minElapsedTime != null) {
			minTime = minElapsedTime.longValue();
		} else {
			minTime = 0;
		}

		if (maxElapsedTime != null) {
			maxTime = maxElapsedTime.longValue();
		} else {
			maxTime = 0;
		}

		pw.println("Time Min,Max = " + minTime + "," + maxTime);
		pw.println("Run Id Max,Min = " + getMinRunID() + "," + getMaxRunID());
		pw.println();
	}
	
	/**
	 * This gets a reference to the hash table for judgements
	 * 
	 * @return the hash table for judgements
	 */

	public Hashtable getJudgementListHash() {
		return judgementListHash;
	}

	/**
	 * This gets a reference to the hash table for languages
	 * 
	 * @return the hash table for language
	 */

	public Hashtable getLangListHash() {
		return langListHash;
	}

	public long getMaxElapsedTime() {
		if (maxElapsedTime == null) {
			return NULL_TIME;
		} else {
			return maxElapsedTime.longValue();
		}
	}

	public long getMaxRunID() {
		return maxRunId;
	}

	public long getMinElapsedTime() {
		if (minElapsedTime == null) {
			return NULL_TIME;
		} else {
			return minElapsedTime.longValue();
		}
	}

	public long getMinRunID() {
		return minRunId;
	}
	
	/**
	 * @return Returns the osListHash.
	 */

	public Hashtable getOsListHash() {
		return osListHash;
	}

	/**
	 * This gets a reference to the hash table for problems
	 * 
	 * @return the hash table for problem
	 */

	public Hashtable getProbListHash() {
		return probListHash;
	}

	/**
	 * This gets a reference to the hash table for site
	 * 
	 * @return the hash table for site
	 */

	public Hashtable getSiteListHash() {
		return siteListHash;
	}

	/**
	 * This gets a reference to the hash table for teams
	 * 
	 * @return the hash table for team
	 */

	public Hashtable getTeamListHash() {
		return teamListHash;
	}

	/**
	 * This looks up keys; the select methods store each id as the key, while selectSite(SiteData)
	 * keeps the SiteData as the value.
	 */
	private boolean inHashTable(Hashtable h, Long id) {

		if (h == null || h.size() == 0) {
			return true; // no items in list
		}
		// A null list or an empty one means every id matches.
		return h.containsKey(id);
	}

	private boolean inHashTable(Hashtable h, String id) {
		if (h == null || h.size() == 0) {
			return true; // no items in list
		}
		return h.contains(id);
	}

	public boolean isFilterOn() {
		return filterOn;
	}

	public boolean loadFromDisk(String filename) {
		return false;
	}

	/**
	 * This routine is for testing purposes.
	 * 
	 * @param args
	 *            arguments for command line startup
	 */

	public static void main(String[] args) {
		PC2Filter f = new PC2Filter();
		f.dumpFilter(System.out);
		f.selectLang("2");
		f.selectLang("22");
		f.selectTeam("1;1");
		f.selectTeam("1:2");
		f.dumpFilter(System.out);
	}

	/**
	 * @param clar
	 *            a ClarificationData object to check against the filter.
	 * @return boolean true if the clarification information exists within the
	 *         filter false if it does not
	 */

	public boolean matches(ClarificationData clar) {

		// With the filter off, everything matches whatever the lists hold.
		if (!filterOn) {
			return true;
		}
		// The team list may hold the numeric team id or the "site:team" key; either one matches.
		if (!matchTeam(clar.getTeamId()) && !matchTeam(clar.getTeamKey())) {
			return false;
		}
		if (!matchTime(clar.elapsedTime)) {
			return false;
		}
		return true;
	}

	/**
	 * @param sub
	 *            a ISubmission object to check against the filter.
	 * @return boolean true if the submission information exists within the
	 *         filter false if it does not
	 */
	public boolean matches(ISubmission sub) {

		if (!filterOn) {
			return true;
		}

		if (!matchProb(sub.getProblemID())) {
			return false;
		}
		if (!matchTeam(sub.getTeamID())) {
			return false;
		}
		if (!matchTime(sub.getElapsedTime())) {
			return false;
		}
		// A null language id skips the language check rather than failing it.
		if (sub.getLanguageID() != null)
			if (!matchLang(sub.getLanguageID().toString())) {
				return false;
			}
		return true;
	}

	/**
	 * @param ri
	 *            a RunData object to check against the filter.
	 * @return boolean true if the run information exists within the
	 *         filter false if it does not
	 */

	public boolean matches(RunData ri) {

		if (!filterOn) {
			return true;
		}
		if (!matchProb(ri.getProblemID())) {
			return false;
		}
		if (!matchTeam(ri.getTeamID())) {
			return false;
		}
		if (!matchTime(ri.elapsedTime)) {
			return false;
		}
		// judgements are never used to filter anything!!!!
		return true;
	}

	/**
	 * @param ri
	 *            a RunInfo object to check against the filter.
	 * @return boolean true if the RunInfo information exists within the filter
	 *         false if it does not
	 */

	public boolean matches(RunInfo ri) {

		if (!filterOn) {
			return true;
		}
		if (!matchProb(ri.getProblemID())) {
			return false;
		}
		// Teams are matched by a "site:team" key, for example site 2, team 15 gives "2:15"; the
		// team list must hold keys in that form.
		if (!matchTeam(ri.getSiteID() + ":" + ri.getTeamID())) {
			return false;
		}
		if (!matchSite(ri.getSiteID())) {
			return false;
		}
		if (!matchLang(ri.getLanguageID())) {
			return false;
		}
		if (!matchTime(ri.elapsedTime)) {
			return false;
		}
		// judgements are never used to filter anything!!!!
		return true;
	}

	/**
	 * Does the requested judgement Id match any judgements in the filter.
	 * 
	 * @param id
	 *            the judgements id as a long.
	 * @return true if it does, and false if not.
	 */

	public boolean matchJudgement(long id) {
		// Judgement lists are never consulted by any matches method; only a direct call here uses
		// them.
		return matchJudgement(new Long(id));
	}

	private boolean matchJudgement(Long id) {
		return inHashTable(judgementListHash, id);
	}

	/**
	 * This method determines if the given id is in the filter for Languages.
	 * 
	 * @param id -
	 *            a given id
	 * @return true if the id is in the filer
	 */

	public boolean matchLang(Long id) {
		// Turned into a String because the language list holds Strings; a Long lookup would never
		// match.
		return inHashTable(langListHash, id.toString());
	}

	/**
	 * This method checks to see if the language id is filtered by this class.
	 * 
	 * @param id
	 *            a language id as to be matched
	 * @return true if the id exists within the filter and false if it
	 *         does not.
	 */

	public boolean matchLang(String id) {
		return inHashTable(langListHash, id);
	}

	/**
	 * This method determines if the given Language is in the filter for Languages.
	 * 
	 * @param lang
	 *            -
	 * @return true if the language is in the filer
	 */
	public boolean matchLang(Language lang) {
		return inHashTable(langListHash, lang.getID());
	}

	public boolean matchOS(String osName) {
		return inHashTable(osListHash, osName);
	}

	/**
	 * This method determines if the given id is in the filter for Problems.
	 * 
	 * @param id
	 *            A problem specified as a long
	 * @return true if the id is in the filer
	 */

	public boolean matchProb(long id) {
		return inHashTable(probListHash, new Long(id).toString());
	}

	public boolean matchProb(Long id) {
		return inHashTable(probListHash, id.toString());
	}

	/**
	 * This method determines if the given Problem is in the filter for Problems.
	 * 
	 * @param prob
	 *            - a specific problem specified with the Problem Object.
	 * @return true if the problem is in the filer
	 */

	public boolean matchProb(Problem prob) {
		return inHashTable(probListHash, prob.getID());
	}

	/**
	 * This method checks to see if the id is filtered by this class.
	 * 
	 * @param id
	 *            a site specifier as a long to be matched
	 * @return true if the id exists within the filter and false if it
	 *         does not.
	 */

	public boolean matchSite(long id) {
		return inHashTable(siteListHash, new Long(id));
	}

	/**
	 * This method determines if the given id is in the filter for Sites.
	 * 
	 * @param id -
	 *            a given id
	 * @return true if the id is in the filer
	 */

	public boolean matchSite(Long id) {
		return inHashTable(siteListHash, id);

	}

	/**
	 * This method determines if the given id is in the filter for Teams.
	 * 
	 * @param id
	 *            a Team id specified as a long.
	 * @return true if the id is in the filer
	 */

	public boolean matchTeam(long id) {
		return inHashTable(teamListHash, new Long(id).toString());
	}

	public boolean matchTeam(Long id) {
		return inHashTable(teamListHash, id.toString());
	}

	public boolean matchTeam(String id) {
		return inHashTable(teamListHash, id);
	}

	public boolean matchTeam(ClientData cData) {
		return inHashTable(teamListHash, cData.getKey());
	}

	/**
	 * Bounds are inclusive: with min 10 and max 20, times 10 and 20 both match and 21 does not.
	 */
	public boolean matchTime(long elapsedTime) {
		if (minElapsedTime != null && minElapsedTime.longValue() != -1) {
			if (elapsedTime < minElapsedTime.longValue()) {
				return false;
			}
		}
		if (maxElapsedTime != null && maxElapsedTime.longValue() != -1) {
			if (elapsedTime > maxElapsedTime.longValue()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Only property codes 3, 4 and 26 are handled; any other code returns false and adds nothing.
	 */
	public boolean selectItem(int pc2Property, String id) {

		switch (pc2Property) {
		case 3:
			return selectProb(id);
		case 4:
			return selectLang(id);
		case 26:
			return selectTeam(id);
		}
		return false;
	}

	/**
	 * Add a Judgment for selection.
	 * 
	 * @param id
	 *            the judgements id as a long.
	 */

	public boolean selectJudgement(long id) {
		return selectJudgement(new Long(id));
	}

	/**
	 * New entries are keyed and valued by the Long itself, so contains matches them.
	 */
	private boolean selectJudgement(Long id) {
		if (judgementListHash == null) {
			judgementListHash = new Hashtable();
		}
		if (!judgementListHash.contains(id)) {
			judgementListHash.put(id, id);
		}
		return true;
	}

	public boolean selectLang(String id) {
		if (langListHash == null) {
			langListHash = new Hashtable();
		}

		if (!langListHash.contains(id)) {
			langListHash.put(id, id);
		}

		return true;
	}

	public boolean selectLang(Language lang) {
		return selectLang(lang.getKey());
	}
	
	public boolean selectOS(String osName) {
		if (osListHash == null) {
			osListHash = new Hashtable();
		}

		if (!osListHash.contains(osName)) {
			osListHash.put(osName, osName);
		}

		return true;
	}

	public boolean selectProb(Long id) {
		return selectProb(id.toString());
	}

	public boolean selectProb(String id) {

		if (probListHash == null) {
			probListHash = new Hashtable();
		}

		if (!probListHash.contains(id)) {
			probListHash.put(id, id);
		}
		return true;
	}

	public boolean selectProb(Problem prob) {
		return selectProb(prob.getKey());
	}

	/**
	 * @param id
	 */
	public boolean selectSite(Long id) {
		if (siteListHash == null) {
			siteListHash = new Hashtable();
		}

		if (!siteListHash.contains(id)) {
			siteListHash.put(id, id);
		}

		return true;
	}

	/**
	 * @param site
	 */
	public boolean selectSite(SiteData site) {
		if (siteListHash == null) {
			siteListHash = new Hashtable();
		}

		if (!siteListHash.contains(site.getID())) {
			siteListHash.put(site.getID(), site);
		}
		return true;
	}

	/**
	 * The id is kept as given; to match runs it must be in "site:team" form.
	 */
	public boolean selectTeam(String id) {
		if (teamListHash == null) {
			teamListHash = new Hashtable();
		}

		if (!teamListHash.contains(id)) {
			teamListHash.put(id, id);
		}
		return true;
	}

	public boolean selectTeam(ClientData cData) {
		// Non-team clients are refused and return false; selection methods otherwise always return
		// true.
		if (cData.getType().intValue() != PC2ClientType.TEAM) {
			return false;
		}
		return selectTeam(cData.getKey());
	}

	/**
	 * @param newFilterOn
	 */
	public void setFilterOn(boolean newFilterOn) {
		this.filterOn = newFilterOn;
	}

	/**
	 * @param newMaxElapsedTime
	 *            The maxElapsedTime to set.
	 */
	public void setMaxElapsedTime(long newMaxElapsedTime) {
		// Passing -1 here turns the upper bound off rather than setting it.
		this.maxElapsedTime = new Long(newMaxElapsedTime);
	}

	/**
	 * @param newMinElapsedTime
	 *            The minElapsedTime to set.
	 */
	public void setMinElapsedTime(long newMinElapsedTime) {
		this.minElapsedTime = new Long(newMinElapsedTime);
	}

	/**
	 * @param newOsListHash
	 */
	void setOsListHash(Hashtable newOsListHash) {
		this.osListHash = newOsListHash;
	}

	public void unSelectLang(long id) {
		unSelectLang(new Long(id));
	}

	/**
	 * The list holds Strings, so the id is looked up as a String.
	 */
	private void unSelectLang(Long id) {
		if (langListHash == null) {
			return; // all languages are in list
		}

		if (langListHash.contains(id.toString())) {
			langListHash.remove(id.toString());
			return;
		}
	}

	/**
	 * Removes a particular problem from the already selected problems
	 * 
	 * @param id
	 *            problemInternalId
	 */

	public void unSelectProb(long id) {
		unSelectProb(new Long(id));
	}

	/**
	 * Like unSelectLang, the id is looked up as a String.
	 */
	private void unSelectProb(Long id) {
		if (probListHash == null) {
			return; // all problems are in list
		}
		if (probListHash.contains(id.toString())) {
			probListHash.remove(id.toString());
			return;
		}
	}

	public void unSelectTeam(long id) {
		unSelectTeam(new Long(id));
	}

	/**
	 * Team entries are Strings, so the id is looked up as a String.
	 */
	private void unSelectTeam(Long id) {
		if (teamListHash == null) {
			return; // all teams are in list
		}
		if (teamListHash.contains(id.toString())) {
			teamListHash.remove(id.toString());
			return;
		}
	}

	private void dumpHash(String comment, java.io.PrintStream printer, Hashtable longHash) {

		if (longHash == null) {
			printer.println("                 : No (" + comment + ")");
			return;
		}
		if (longHash.size() == 0) {
			printer.println("                 : Zero (" + comment + ")");
			return;
		}
		java.util.Enumeration en = longHash.elements();

		printer.print(comment + ":");

		while (en.hasMoreElements()) {
			Object o = en.nextElement();
			if (o instanceof SiteData) {
				printer.print(((SiteData) o).getName() + ", ");
			} else {
				printer.print(o + ", ");
			}
		}
		printer.println();
	}

	private void dumpHash(String comment, java.io.PrintWriter printer, Hashtable longHash) {

		if (longHash == null) {
			printer.println("                 : No (" + comment + ")");
			return;
		}
		if (longHash.size() == 0) {
			printer.println("                 : Zero (" + comment + ")");
			return;
		}
		java.util.Enumeration en = longHash.elements();

		printer.print(comment + ":");

		while (en.hasMoreElements()) {

			Object o = en.nextElement();
			if (o instanceof SiteData) {
				printer.print(((SiteData) o).getName() + ", ");
			} else {
				printer.print(o + ", ");
			}
		}
		printer.println();
	}

	/**
	 * @param clar
	 */
	public boolean matches(ClarInfoAndFiles clar) {
		
		if (!filterOn) {
			return true;
		}
		if (!matchProb(clar.getProblemId())) {
			return false;
		}
		// Built as "site:user" to match the team key form used by matches(RunInfo).
		if (!matchTeam(clar.getUserSiteId() + ":" + clar.getUserId())) {
			return false;
		}
		if (!matchSite(clar.getUserSiteId())) {
			return false;
		}
		// Passes elapsed minutes, so the time bounds must be given in minutes for these objects.
		if (!matchTime(clar.getElapsedMins())) {
			return false;
		}
		// judgements are never used to filter anything!!!!
		return true;
	}
    
	/**
	 * @param ri
	 */
	public boolean matches(RunInfoAndFiles ri) {

		if (!filterOn) {
			return true;
		}
		if (!matchProb(ri.getProblemId())) {
			return false;
		}
		if (!matchTeam(ri.getUserSiteId() + ":" + ri.getUserId())) {
			return false;
		}
		if (!matchSite(ri.getUserSiteId())) {
			return false;
		}
		// Wrapped in a Long so matchLang(Long) turns it into a String for the lookup.
		if (!matchLang(new Long(ri.getLanguageId()))) {
			return false;
		}
		if (!matchTime(ri.getElapsedMins())) {
			return false;
		}
		// judgements are never used to filter anything!!!!
		return true;
	}

	public boolean selectLang(Long id) {
		return selectLang(id.toString());
	}

	public boolean selectTeam(Long id) {
		return selectTeam(id.toString());
	}

}
