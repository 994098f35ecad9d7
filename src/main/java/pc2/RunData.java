package pc2;

import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The RunData class represents a team's submitted run. This object will be made
 * up of a main file, an array of judging files and languages and a Time object.
 * It will support being placed in a hashtable as part of the run queue.
 *
 */
public class RunData extends DatabaseEntry implements ISubmission {

	private Long siteID;

	private Long teamID;

	private Long problemID;

	private Long languageID;

	private String os;

	private Vector evaluations = new Vector();

	private SerializedFile mainFile;

	private SerializedFile files[];

	public boolean delete = false;

	public long elapsedTime;

	public long judgedTime;

	public boolean goToChiefJudge = false;

	public boolean judgingCompleted = false;

	private Boolean selected; // true if located on the judge screen and not yet judged

	public GregorianCalendar timeSubmitted;

	public boolean mmfr = false;

	public boolean teamHasBeenNotified = false;

	public Hashtable judgesAssigned;

	private boolean notifyTeam = true;

	private long reJudgeId;
	
	private PC2ClientInfo judgedByJudgeId;

	private boolean finalist = false;

	public String resetId = "";
	
	/*
	 * Determines which server this ID came from.
	 */
	private long proxyServerId;


	/** 
	 * Creates an empty run submission.
	 */
	public RunData() {
		super();
		setType(6);
	}

	/**
	 * Initialize run data from run info
	 * @param ri
	 */
	public RunData(RunInfo ri) {
		// The evaluations Vector, judgesAssigned table and timeSubmitted calendar are shared with
		// ri, not copied. A change through either object shows in both.
		siteID = ri.getSiteID();
		teamID = ri.getTeamID();
		problemID = ri.getProblemID();
		languageID = ri.getLanguageID();
		os = ri.getOS();
		evaluations = ri.getEvaluations();
		goToChiefJudge = ri.goToChiefJudge;
		judgingCompleted = ri.judgingCompleted;
		selected = new Boolean(ri.getSelected());
		finalist = ri.isFinalist();
		timeSubmitted = ri.timeSubmitted;
		elapsedTime = ri.elapsedTime;
		judgedTime = ri.judgedTime;
		mmfr = ri.mmfr;

		// mainFile, files, notifyTeam and teamHasBeenNotified are not carried by RunInfo. A run
		// rebuilt here has null files and notifyTeam true.
		setID(ri.getID());
		setName(ri.getName());

		delete = ri.delete;
		judgesAssigned = ri.judgesAssigned;
		reJudgeId = ri.reJudgeId;
		judgedByJudgeId = ri.getJudgedByJudgeId();
		setProxyServerId(ri.getProxyServerId());
		
		this.resetId = ri.resetId;
	}

	/**
	 * addEvaluatioon adds a new evaluation to the evaluation vector for this
	 * run.
	 * 
	 * @param evaluation
	 *            a new evaluation for this run
	 */
	public void addEvaluation(Eval evaluation) {
		// The caller's Eval itself is stored, so later changes to it appear in this run.
		Eval e = new Eval();
		e = evaluation;
		evaluations.addElement(e);
	}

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
	 * getFiles returns the serialized files associated with this run.
	 * 
	 * @return the files associated with this run
	 */
	public SerializedFile[] getFiles() {
		return files;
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
		// The format is "site:id", for example site 2, run 15 gives "2:15". Throws
		// NullPointerException if siteID is unset.
		return siteID.toString() + ":" + getID().toString();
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
	 * getMainFile returns the main file for this run. If this run has a secondary
	 * file (e.g it has multiple files), this method will return the file that
	 * the judge will run.
	 * 
	 * @return the main file for this run
	 */
	public SerializedFile getMainFile() {
		return mainFile;
	}

	public boolean getNotifyTeam() {
		return notifyTeam;
	}

	public String getOS() {
		return os;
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

	public long getProxyServerId() {
		return proxyServerId;
	}

	public long getReJudgeId() {
		return reJudgeId;
	}

	/**
	 * getSelected returns the state of the Selected Boolean.
	 * 
	 * @return the value of the Selected Boolean
	 */
	public boolean getSelected() {
		// selected is null after the no-arg constructor, so this throws NullPointerException until
		// setSelected is called.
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
	
	public String getTeamKey() {
		// String concatenation prints an unset ID as "null". For example, site 2, team 7 gives
		// "2:7".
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
	 * setEvaluations sets the vector for this run's evaluations.
	 * This method should be used very carefully, as it will change
	 * all of this run's stored evaluations.
	 * 
	 * @param e the new evaluation vector that this run should use
	 */
	public void setEvaluations(Vector e) {
		// Replaces the Vector, not its contents. Anyone holding the old Vector keeps the old
		// evaluations.
		evaluations = e;
	}

	/**
	 * setFiles sets the files that this run will use
	 * 
	 * @param f the SerializedFile array to set
	 */
	public void setFiles(SerializedFile f[]) {
		files = new SerializedFile[f.length];
		// The caller's array itself is kept. A null argument throws NullPointerException at
		// f.length.
		files = f;
	}

	/**
	 * Sets the value of the finalist field
	 * 
	 * @param b true if this run is a finalist
	 */
	public void setFinalist(boolean b)
	{
		this.finalist = b;
	}

	public void setJudgedByJudgeId(PC2ClientInfo newJudgedByJudgeId) {
		this.judgedByJudgeId = newJudgedByJudgeId;
	}

	/**
	 * setLanguageID sets the language ID of this run
	 * 
	 * @param id the new language ID
	 */
	public void setLanguageID(Long id) {
		languageID = id;
	}

	/**
	 * setMainFile sets the main file for this run to use.
	 * 
	 * @param file the new main file for this run to use
	 */
	public void setMainFile(SerializedFile file) {
		mainFile = file;
	}

	public void setNotifyTeam(boolean b) {
		notifyTeam = b;
	}

	public void setOS(String s) {
		os = s;
	}

	/**
	 * setProblemID sets the ID of the problem that this
	 * run solves
	 * 
	 * @param id the ID of the new problem that this run solves
	 */
	public void setProblemID(Long id) {
		problemID = id;
	}

	public void setProxyServerId(long proxyServerId) {
		this.proxyServerId = proxyServerId;
	}

	public void setReJudgeId(long i) {
		reJudgeId = i;
	}

	/**
	 * setSelected sets the value of the selected Boolean
	 * 
	 * @param b the new state to set
	 */
	public void setSelected(boolean b) {
		Boolean value = new Boolean(b);
		selected = value;
	}

	/**
	 * setSite sets the ID of the site on which this 
	 * run was created.
	 * 
	 * @param id the ID of the site on which this run was created.
	 */
	public void setSite(Long id) {
		siteID = id;
	}

	/**
	 * setTeamID sets the ID of the team that created this run.
	 * 
	 * @param l the ID of the team who created this run
	 */
	public void setTeamID(Long l) {
		teamID = l;
	}
}
