/*
 * Holds one clarification: the asking team and the problem, the question and answer text, timing
 * and status flags, with plain accessors for the private fields. Keys join siteID with another id,
 * so equal ids from different sites stay distinct.
 */
package pc2;

import java.io.Serializable;

/**
 * PC2 Datastructure for each clarification submission.
 * 
 */

public class ClarificationData extends DatabaseEntry implements Serializable {

    public Long siteID; // server site ID of this clar.

    public String team; // team name

    private long teamId;

    public String problem;

    private long problemId;

    public String question; // question portion of the clarification

    public String answer; // answer portion

    public boolean selected = false;

    private long timeSubmitted;

    public long elapsedTime;

    public boolean fromJudge = false; // if the team submitted this clar
                                        // or the judges

    public boolean answered = false;

    public boolean allTeams = false; // send to all teams

    private boolean deleted = false;

    private String os;

    private boolean notifyTeam = true;

    private long proxyServerId;

    public String resetId = "";

    public ClarificationData() {

        // Every instance is tagged with type 7 through the inherited setType.
        setType(7);
    }

    public String getKey() {
        // Example: siteID 2 and ID 15 give "2:15"; a null siteID gives "null:15".
        return siteID + ":" + getID();
    }

    public String getOS() {
        return os;
    }

    public long getProblemId() {
        return problemId;
    }

    public long getProxyServerId() {
        return proxyServerId;
    }

    public long getTeamId() {
        return teamId;
    }

    public String getTeamKey() {
        // Pairs this clarification's own siteID with teamId, so the key places the team on the
        // clarification's site.
        return siteID + ":" + teamId;
    }

    public long getTimeSubmitted() {
        return timeSubmitted;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isNotifyTeam() {
        return notifyTeam;
    }

    public void setDeleted(boolean newDeleted) {
        deleted = newDeleted;
    }

    public void setNotifyTeam(boolean newNotifyTeam) {
        notifyTeam = newNotifyTeam;
    }

    public void setOS(String s) {
        os = s;
    }

    public void setProblemId(long newProblemId) {
        problemId = newProblemId;
    }

    public void setProxyServerId(long siteId) {
        proxyServerId = siteId;
    }

    public void setTeamId(long newTeamId) {
        teamId = newTeamId;
    }

    public void setTimeSubmitted(long newTimeSubmitted) {
        timeSubmitted = newTimeSubmitted;
    }

}
