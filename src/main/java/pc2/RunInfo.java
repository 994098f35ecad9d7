package pc2;

import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

/**
 * RunInfo is a data object representing a run.  It is used to give judges access
 * to run data without having to modify the behavior of the RunData object.
 *
 */
public class RunInfo extends DatabaseEntry implements ISubmission {
	
	public Long siteID;
	// The ID of the site on which this run was created.
	public Long teamID;
	// The ID of the team who submitted this run.
	public Long problemID;
	// The ID of the problem that this run solves. 
	public Long languageID;
	// The ID of the language in which this run is written.
	public String os;
	// The name of the operating system that this run needs
	public Vector evaluations;
	// The evaluations that this run has received.
	public boolean goToChiefJudge;
	public boolean judgingCompleted;
	public Boolean selected;
	// True if located on the judge screen and not yet judged
	public GregorianCalendar timeSubmitted;
	// The Date that this run was submitted. Used to order runs in the queue.
	public long elapsedTime;
	public long judgedTime; //elapsed time when problem was last judged
	public boolean mmfr = false;
	public boolean delete; 
	public Hashtable judgesAssigned;
	public long reJudgeId; 
	
	/*
	 * This judge must not view this run
	 */
	private PC2ClientInfo judgedByJudgeId;

	// true if this run is a finalist
	private boolean finalist;

	public String resetId;

	/*
	 * Determines which server this ID came from.
	 */
	private long proxyServerId;

	/**
	 * RunInfo - This initializes a RunInfo object from the given run
	 * 
	 */
	public RunInfo (RunData run)
	{
		// The evaluations, judgesAssigned and timeSubmitted objects are shared with run. A change
		// through this object also changes the RunData.
		this.siteID = run.getSiteID();
		this.teamID = run.getTeamID();
		this.problemID = run.getProblemID();
		this.languageID = run.getLanguageID();
		this.os = run.getOS();
		this.evaluations = run.getEvaluations();
		this.goToChiefJudge = run.goToChiefJudge;
		this.judgingCompleted = run.judgingCompleted;
		// Throws NullPointerException if the run's selected flag was never set.
		this.selected = new Boolean(run.getSelected());
		this.finalist = run.isFinalist();
		this.timeSubmitted = run.timeSubmitted;
		this.elapsedTime = run.elapsedTime;
		this.judgedTime = run.judgedTime;
		this.mmfr = run.mmfr;

		this.setID(run.getID());
		this.setName(run.getName());

		this.delete = run.delete;
		this.judgesAssigned = run.judgesAssigned;
		// This mirrors RunData(RunInfo) field by field. A field added to one constructor must be
		// added to the other, or it is lost on the round trip.
		this.reJudgeId = run.getReJudgeId();
		this.judgedByJudgeId = run.getJudgedByJudgeId();
		this.setProxyServerId(run.getProxyServerId());
		this.resetId = run.resetId;
	}
	
	/**
	 * getElapsedTime returns the elapsed time for this run.
	 * 
	 * @return the elapsed time for this run
	 */
	public long getElapsedTime() {
		return elapsedTime;
	}

	/**
	 * getEvaluattions returns a vector containing the evaluations for this run.
	 * 
	 * @return a vector containing all evaluations for this run
	 */
	public Vector getEvaluations() {
		return evaluations;
	}

	/**
	 * Returns true if run has been selected as a finalist
	 */
	public boolean getFinalist ()
	{
		return this.finalist;
	}
	
	public PC2ClientInfo getJudgedByJudgeId() {
		return judgedByJudgeId;
	}

	/**
	 * getKey returns a key for this run. The key for this run is a 
	 * string representing the run's site and ID numbers.
	 * 
	 * @return a key for this run
	 */
	public String getKey() {
		// Same "site:id" format as RunData.getKey, for example "2:15".
		return this.siteID.toString()+":"+this.getID().toString();
	}

	/**
	 * getLanguageID returns the ID of the language that the team chose
	 * for this run.
	 * 
	 * @return the language ID
	 */
	public Long getLanguageID() {
		return languageID;
	}

	/**
	 * getOS accessor method returns the OS String.
	 */
	public String getOS()
	{
		return this.os;
	}
	
	/**
	 * getProblemID returns the ID for the problem this run is 
	 * trying to solve
	 * 
	 * @return the problem ID
	 */
	public Long getProblemID() {
		return problemID;
	}

	public  long getProxyServerId() {
		return proxyServerId;
	}


	/**
	 * getSelected returns the state of the Selected Boolean.
	 * 
	 * @return the value of the Selected Boolean
	 */
	public boolean getSelected() {
		// selected is a public field; if it is set to null, this throws NullPointerException.
		return selected.booleanValue();
	}

	/**
	 * getSite returns the site ID of the team who submitted this
	 * run.
	 * 
	 * @return the site ID for the team who submitted this run
	 */
	public Long getSiteID() {
		return siteID;
	}

	/**
	 * getTeamID returns the ID of the team who submitted this
	 * run.
	 * 
	 * @return the team ID
	 */
	public Long getTeamID() {
		return teamID;
	}
	
	/**
	 * getTeamKey returns key for team who submitted this this run.
	 * 
	 * @return team key
	 */
	public String getTeamKey() {
		// An unset ID prints as "null", for example "2:null".
		return siteID + ":" + teamID;
	}
	

	/**
	 * Returns true if run was a finalist
	 * 
	 * @return returns value of finalist
	 */
	public boolean isFinalist ()
	{
		return this.finalist;
	}
	
	/**
	 * Returns true if Judged Run (mmfr - Judging) 
	 * 
	 * @return returns value of mmfr
	 */
	public boolean mmfr() {
		return mmfr;
	}
		
	/**
	 * setFinalist sets the value of the finalist memeber.
	 * 
	 * @param b
	 */
	public void setFinalist (boolean b)
	{
		this.finalist = b;
	}
	
	public void setJudgedByJudgeId(PC2ClientInfo newJudgedByJudgeId) {
		this.judgedByJudgeId = newJudgedByJudgeId;
	}

	public void setProxyServerId(long proxyServerId) {
		this.proxyServerId = proxyServerId;
	}
	
	
}
