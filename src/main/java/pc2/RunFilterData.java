package pc2;

import java.util.Hashtable;

/**
 *
 * Filter Data is used for load and store statically defined values usded in the RunFilter.java
 *
 */
public class RunFilterData {

	/**
	 * Each table is used as a set, with the name as both key and value.
	 */
	private Hashtable availableProblems = new Hashtable();

	private Hashtable availableTeams = new Hashtable();

	private Hashtable availableJudgements = new Hashtable();


	private Hashtable selectedProblems = new Hashtable();

	private Hashtable selectedTeams = new Hashtable();

	private Hashtable selectedJudgements = new Hashtable();


	private boolean problemFilterOn = false;

	private boolean teamFilterOn = false;

	private boolean judgementFilterOn = false;

	public RunFilterData() {
		super();
	}

	
	/**
	 * Add judgement to list of available judgements.
	 * 
	 * @param name judgement name to add to list
	 */
	public void addAvailableJudgement(String name){
		// Re-adding an existing name does nothing. Hashtable throws NullPointerException for a
		// null name.
		if (!availableJudgements.containsKey(name)){
			availableJudgements.put(name, name);
		}
	}

	/**
	 * Add problem to list of available problems.
	 * 
	 * @param name problem name to add to list
	 */
	public void addAvailableProblem(String name){
		if (!availableProblems.containsKey(name)){
			availableProblems.put(name, name);
		}
	}

	/**
	 * Add team to list of available teams.
	 * 
	 * @param name team name to add to list
	 */
	public void addAvailableTeam(String name){
		if (!availableTeams.containsKey(name)){
			availableTeams.put(name, name);
		}
	}
	
	/**
	 * Add judgement to list of selected judgement.
	 * 
	 * @param name judgement name to add to list
	 */
	public void addSelectedJudgement(String name){
		// Selected names are put unconditionally, so a duplicate overwrites the same entry.
		getSelectedJudgements().put(name, name);
	}

	/**
	 * Add problem to list of selected problems.
	 * 
	 * @param name problem name to add to list
	 */
	public void addSelectedProblem(String name){
		getSelectedProblems().put(name, name);
	}

	/**
	 * Add team to list of selected teams.
	 * 
	 * @param name team name to add to list
	 */
	public void addSelectedTeam(String name){
		getSelectedTeams().put(name, name);
	}
	
	public Hashtable getAvailableJudgements() {
		// Returns the live table, so changes by the caller alter this filter's state directly.
		return availableJudgements;
	}

	/**
	 *  Return list of available problems.
	 *
	 */
	public Hashtable getAvailableProblems() {
		return availableProblems;
	}

	/**
	 *  Return list of available teams.
	 *
	 */
	public Hashtable getAvailableTeams() {
		return availableTeams;
	}

	/**
	 * Returns list of selected judgements.
	 */
	public Hashtable getSelectedJudgements() {
		return selectedJudgements;
	}
	
	/**
	 * Return list of selected problems.
	 *
	 */
	public Hashtable getSelectedProblems() {
		return selectedProblems;
	}

	/**
	 * Return list of selected teams.
	 *
	 */
	public Hashtable getSelectedTeams() {
		return selectedTeams;
	}

	/**
	 * True if judgement filter is on.
	 * 
	 */
	public boolean isJudgementFilterOn() {
		return judgementFilterOn;
	}

	/**
	 * True if problem filter is on.
	 * 
	 */
	public boolean isProblemFilterOn() {
		return problemFilterOn;
	}

	/**
	 * True if team filter is on.
	 * 
	 */
	public boolean isTeamFilterOn() {
		return teamFilterOn;
	}

	/**
	 * Remove specified judgement from list.
	 * @param name
	 */
	public void removeSelectedJudgement(String name){
		// Removing a name that is not selected does nothing.
		getSelectedJudgements().remove(name);
	}

	/**
	 * Remove specified problem from list.
	 * @param name
	 */
	public void removeSelectedProblem(String name){
		getSelectedProblems().remove(name);
	}
	
	/**
	 * Remove specified team from list.
	 * @param name
	 */
	public void removeSelectedTeam(String name){
		getSelectedTeams().remove(name);
	}
	
	public void setAvailableJudgements(Hashtable h) {
		// The table is stored by reference, not copied. The selected tables are left unchanged, so
		// they may still name entries not in the new table.
		this.availableJudgements = h;
	}

	/**
	 * Set available problem list.
	 * 
	 * @param h
	 */
	public void setAvailableProblems(Hashtable h) {
		this.availableProblems = h;
	}

	/**
	 * Set available teams list.
	 * 
	 * @param h
	 */
	public void setAvailableTeams(Hashtable h) {
		this.availableTeams = h;
	}

	/**
	 * Set whether the judgement filter is on.
	 * @param on
	 */
	public void setJudgementFilterOn(boolean on){
		this.judgementFilterOn = on;
	}
	
	/**
	 * Set whether the problem filter is on.
	 * @param on
	 */
	public void setProblemFilterOn(boolean on){
		this.problemFilterOn = on;
	}
	
	/**
	 * Set whether the team filter is on.
	 * @param on
	 */
	public void setTeamFilterOn(boolean on){
		this.teamFilterOn = on;
	}

}
