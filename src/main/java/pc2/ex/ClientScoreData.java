/*
 * Holds one team's standings line: identity, rank, score, solved count and time of last solve,
 * plus per-problem data in a table keyed by problem id. Callers such as the scoreboard match teams
 * by site and user id and read problems by number through getProblemScoreData.
 */
package pc2.ex;

import java.util.Hashtable;

/**
 * A team's line in the standings.
 */
public class ClientScoreData {

    private Long userID;

    private Long userSiteID;

    private String teamName;

    private long rank;

    private long score;

    private long numberOfSolvedProblems;

    private long timeOfLastSolvedProblem;

    /**
     * Keyed by the problem id boxed as a Long, so a set and a later get with the same number meet;
     * a problem never set reads as null.
     */
    private Hashtable problemScores = new Hashtable();

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long id) {
        userID = id;
    }

    public Long getUserSiteID() {
        return userSiteID;
    }

    public void setUserSiteID(Long id) {
        userSiteID = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String name) {
        teamName = name;
    }

    public long getRank() {
        return rank;
    }

    public void setRank(long newRank) {
        rank = newRank;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long newScore) {
        score = newScore;
    }

    public long getNumberOfSolvedProblems() {
        return numberOfSolvedProblems;
    }

    public void setNumberOfSolvedProblems(long n) {
        numberOfSolvedProblems = n;
    }

    public long getTimeOfLastSolvedProblem() {
        return timeOfLastSolvedProblem;
    }

    public void setTimeOfLastSolvedProblem(long mins) {
        timeOfLastSolvedProblem = mins;
    }

    /**
     * Sets (or replaces) the data of the problem it names.
     */
    public void setProblemScoreData(ProblemScoreData psd) {
        // The key comes from the data itself, so setting data twice for the same problem id keeps
        // only the later one.
        problemScores.put(new Long(psd.getProblemID()), psd);
    }

    /**
     * @return the team's data on that problem, or null if it has no runs judged.
     */
    public ProblemScoreData getProblemScoreData(long problemID) {
        return (ProblemScoreData) problemScores.get(new Long(problemID));
    }
}
