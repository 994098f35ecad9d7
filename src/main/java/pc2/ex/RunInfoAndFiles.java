/*
 * Holds one run's details as plain fields with getters and setters, plus the array of files
 * submitted with it. A run's identity is only its site and id: getKey, equals and hashCode all use
 * those two fields, so every other field can change while the run stays in a HashSet or a
 * Hashtable. The judgement starts as NOT_JUDGED, and getJudgementName turns an index into a name
 * through the ContestInfo it is given. The file array starts empty.
 */
package pc2.ex;

import pc2.PC2ClientInfo;
import pc2.SerializedFile;

/**
 * The client's view of a run: who submitted what, its judgement, and the
 * submitted files. Two runs are equal when they have the same site and id.
 */
public class RunInfoAndFiles {

    /**
     * The judgement of a run not yet judged; judgement 0 is accepted.
     */
    static final int NOT_JUDGED = -1;

    /**
     * Run number; together with userSiteId it is the run's whole identity in equals, hashCode and
     * getKey.
     */
    protected long id;

    /**
     * Site of the run; it is the first part of the key and the first sort field of the
     * comparators.
     */
    protected long userSiteId;

    private long userId;

    private String userTitle;

    private int problemId;

    private String problemTitle;

    private long languageId;

    private String languageTitle;

    private long elapsedMins;

    private long judgedMins;

    private boolean deleted = false;

    private boolean solved = false;

    /**
     * Starting at NOT_JUDGED makes isJudged false until setJudgement is called.
     */
    private int judgement = NOT_JUDGED;

    private PC2ClientInfo judgedBy;

    private String os;

    private boolean notifyTeam = true;

    private long proxySiteId;

    /**
     * Starting with an empty array lets getNumUserFiles return 0 before any files are set, instead
     * of failing.
     */
    private SerializedFile[] userFiles = new SerializedFile[0];

    private String mainFileName;

    public long getRunId() {
        return id;
    }

    public void setRunId(long runId) {
        id = runId;
    }

    /**
     * Unboxes the value, so a null Long throws NullPointerException.
     */
    public void setRunId(Long runId) {
        id = runId.longValue();
    }

    public long getUserSiteId() {
        return userSiteId;
    }

    public void setUserSiteId(long siteId) {
        userSiteId = siteId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long newUserId) {
        userId = newUserId;
    }

    public void setUserId(Long newUserId) {
        userId = newUserId.longValue();
    }

    public String getUserTitle() {
        return userTitle;
    }

    public void setUserTitle(String title) {
        userTitle = title;
    }

    public int getProblemId() {
        return problemId;
    }

    public void setProblemId(int newProblemId) {
        problemId = newProblemId;
    }

    public String getProblemTitle() {
        return problemTitle;
    }

    public void setProblemTitle(String title) {
        problemTitle = title;
    }

    public long getLanguageId() {
        return languageId;
    }

    public void setLanguageId(long newLanguageId) {
        languageId = newLanguageId;
    }

    public String getLanguageTitle() {
        return languageTitle;
    }

    public void setLanguageTitle(String title) {
        languageTitle = title;
    }

    public long getElapsedMins() {
        return elapsedMins;
    }

    public void setElapsedMins(long mins) {
        elapsedMins = mins;
    }

    public long getJudgedMins() {
        return judgedMins;
    }

    public void setJudgedMins(long mins) {
        judgedMins = mins;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean b) {
        deleted = b;
    }

    public boolean isSolved() {
        return solved;
    }

    public void setSolved(boolean b) {
        solved = b;
    }

    /**
     * Only -1 counts as unjudged; 0 and every other index count as judged.
     */
    public boolean isJudged() {
        return judgement != NOT_JUDGED;
    }

    /**
     * @return the judgement's index (0 is accepted), or NOT_JUDGED.
     */
    public int getJudgement() {
        return judgement;
    }

    public void setJudgement(int index) {
        judgement = index;
    }

    /**
     * @return the judgement's name, or null for an unknown judgement or a run not yet judged.
     */
    public String getJudgementName(ContestInfo contestInfo) {
        // For an unjudged run contestInfo is never used, so it may be null. For a judged run, any
        // exception from the lookup, including a NullPointerException from a null contestInfo,
        // becomes null.
        try {
            return isJudged() ? contestInfo.getJudgementName(judgement) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public PC2ClientInfo getJudgedBy() {
        return judgedBy;
    }

    public void setJudgedBy(PC2ClientInfo judge) {
        judgedBy = judge;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String newOs) {
        os = newOs;
    }

    public boolean isNotifyTeam() {
        return notifyTeam;
    }

    public void setNotifyTeam(boolean b) {
        notifyTeam = b;
    }

    public long getProxySiteId() {
        return proxySiteId;
    }

    public void setProxySiteId(long siteId) {
        proxySiteId = siteId;
    }

    /**
     * @param files the main file first, then the others.
     */
    public void setUserFiles(SerializedFile[] files) {
        // Keeps the caller's array itself, so later changes to its elements show through the
        // getters.
        userFiles = files;
    }

    public void clearUserFiles() {
        userFiles = new SerializedFile[0];
    }

    public int getNumUserFiles() {
        return userFiles.length;
    }

    public String getUserFileName(int i) {
        // An index outside 0 to getNumUserFiles() - 1 throws ArrayIndexOutOfBoundsException.
        return userFiles[i].getName();
    }

    public SerializedFile getUserFile(int i) {
        return userFiles[i];
    }

    /**
     * Writes the i-th file to fileName.
     */
    public void writeUserFile(int i, String fileName) {
        userFiles[i].buffer2file(fileName);
    }

    public void setMainFileName(String name) {
        mainFileName = name;
    }

    /**
     * @return "site:id".
     */
    public String getKey() {
        // For example, site 2 and id 15 give "2:15".
        return userSiteId + ":" + id;
    }

    public boolean equals(Object o) {
        // Requires the exact same class, so an instance of a subclass never equals a plain
        // RunInfoAndFiles.
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        RunInfoAndFiles other = (RunInfoAndFiles) o;
        // Compares the same two fields that getKey joins, so equal runs always have equal hash
        // codes.
        return other.userSiteId == userSiteId && other.id == id;
    }

    public int hashCode() {
        // Hashes the "site:id" string, which matches equals.
        return getKey().hashCode();
    }

    public String toString() {
        return "Run: " + getKey();
    }
}
