/*
 * Answers the client's questions about the contest from one Settings object and a table of named
 * string properties. The session id must be set before setData(IServer) fetches the global
 * settings. Until settings arrive, lookups return 0, null, false or an empty result instead of
 * failing. Properties are looked up first among the last execution's results, then in the ini
 * file, with a built-in default only for the penalty minutes.
 */
package pc2.ex;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeSet;
import java.util.Vector;

import pc2.AccountDataTable;
import pc2.ClientData;
import pc2.Executable;
import pc2.ExecutionResultsInfo;
import pc2.IServer;
import pc2.Language;
import pc2.LanguageTable;
import pc2.PC2ClientType;
import pc2.PC2Log;
import pc2.PC2Property;
import pc2.PC2ini;
import pc2.Problem;
import pc2.ProblemTable;
import pc2.SerializedFile;
import pc2.SessionId;
import pc2.Settings;
import pc2.SiteTable;

/**
 * The client's view of the contest: the global settings (problems,
 * languages, sites, accounts, judgement names), and properties by name.
 * A property is the last execution's result (setData(Executable)), else the
 * key of the client's ini file, e.g. [judge] defaultanswer=...
 */
public class ContestInfo {

    /**
     * Property names. The first six are written by setData(Executable); the others are never
     * written here, so they come only from the ini file or the default.
     */
    public static String PROP_COMPILE_RESULT = "execute.compileresult";

    public static String PROP_TIME_LIMIT_EXCEEDED = "execute.timelimitexceeded";

    public static String PROP_OTHER_CONTACT_STAFF = "execute.othercontactstaff";

    public static String PROP_VALIDATOR_USED = "execute.validatorused";

    public static String PROP_VALIDATOR_RESULT = "execute.validatorresult";

    public static String PROP_SHOW_VALIDATOR_RESULTS = "execute.showvalidatorresults";

    public static String PROP_SHOW_TEAM_NAME = "contest.showteamname";

    public static String PROP_SHOW_TEAM_NUMBER = "contest.showteamnumber";

    public static String PROP_SUBMISSION_PENALTY_POINTS = "contest.penaltypoints";

    public static String PROP_SUPPRESS_VIEWJUDGETIME = "contest.suppressviewjudgetime";

    public static String PROP_TEAM_PROHIBIT_PASSWORD_CHANGE = "contest.teamprohibitpasswordchange";

    /**
     * Minutes a rejected run adds to the time of a solved problem, unless the ini sets it.
     */
    private static final String DEFAULT_PENALTY_POINTS = "20";

    /**
     * Sent with the settings request, so setData(SessionId) must come before setData(IServer).
     */
    private SessionId sessionId;

    private Settings settings;

    private boolean initialized = false;

    private Hashtable properties = new Hashtable();

    public void setData(SessionId newSessionId) {
        sessionId = newSessionId;
    }

    /**
     * Reads the global settings from the server.
     */
    public void setData(IServer server) {
        try {
            // Asks for location 2, the global settings; any failure is logged and leaves the
            // settings held before untouched.
            setData(server.getSettings(sessionId, 2), 2);
        } catch (Exception e) {
            PC2Log.message("ContestInfo could not read the settings", e);
        }
    }

    /**
     * @param location 2 for the global settings, the only ones kept.
     */
    public void setData(Settings newSettings, int location) {
        // A null or non-global Settings is ignored, so once initialized is true it never goes back
        // to false.
        if (location == 2 && newSettings != null) {
            settings = newSettings;
            initialized = true;
        }
    }

    /**
     * Keeps the results of the last execution as properties.
     */
    public void setData(Executable executable) {
        ExecutionResultsInfo results = executable.getExecutionResultsInfo();
        // Results are stored as the strings "true" or "false" so that getPropertyBoolean can parse
        // them back.
        properties.put(PROP_COMPILE_RESULT, "" + results.isCompileSuccess());
        properties.put(PROP_TIME_LIMIT_EXCEEDED, "" + results.isRunTimeLimitExceeded());
        properties.put(PROP_OTHER_CONTACT_STAFF, "" + results.isOtherContactStaff());
        properties.put(PROP_VALIDATOR_USED, "" + executable.isValidatorEnabled());
        properties.put(PROP_SHOW_VALIDATOR_RESULTS, "" + executable.isShowValidatorResultsToJudges());
        // Removing the key keeps a validator result from an earlier execution from being read
        // after one that produced none.
        if (executable.getValidatorResult() == null) {
            properties.remove(PROP_VALIDATOR_RESULT);
        } else {
            properties.put(PROP_VALIDATOR_RESULT, executable.getValidatorResult());
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * @return the Settings held, for a Settings prototype; else null.
     */
    public Object getInternalData(Object prototype, int location) {
        // The location is ignored, and the answer is null before settings arrive.
        if (prototype instanceof Settings) {
            return settings;
        }
        return null;
    }

    /**
     * @return the property, or null if it is not set.
     */
    public String getProperty(String key) {
        String value = (String) properties.get(key);
        // With no execution result under the key, the ini file is asked; after that, only the
        // penalty key has a default, "20".
        if (value == null) {
            value = PC2ini.getKey(key);
        }
        if (value == null && key.equals(PROP_SUBMISSION_PENALTY_POINTS)) {
            value = DEFAULT_PENALTY_POINTS;
        }
        return value;
    }

    public String getProperty(String key, String defaultValue) {
        String value = getProperty(key);
        return value == null ? defaultValue : value;
    }

    public Boolean getPropertyBoolean(String key) {
        String value = getProperty(key);
        // Boolean.valueOf is true only for "true" in any case, so "yes" or "1" read as false, not
        // null.
        return value == null ? null : Boolean.valueOf(value.trim());
    }

    /**
     * @return the property as a number, or null if it is not set or not a number.
     */
    public Long getPropertyLong(String key) {
        try {
            // An unset key fails on the trim and a non-number fails in valueOf, and both give
            // null: " 15 " gives 15, but "15m" gives null.
            return Long.valueOf(getProperty(key).trim());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return the properties prefix1, prefix2, ... up to the first one not set.
     */
    public String[] getPropertyStringArray(String prefix) {
        Vector values = new Vector();
        // Counting starts at 1 and stops at the first gap: with judge1 and judge2 set and judge3
        // missing, judge4 is never read.
        for (int i = 1; getProperty(prefix + i) != null; i++) {
            values.addElement(getProperty(prefix + i));
        }
        return (String[]) values.toArray(new String[values.size()]);
    }

    public Boolean[] getPropertyBooleanArray(String prefix) {
        String[] values = getPropertyStringArray(prefix);
        Boolean[] b = new Boolean[values.length];
        for (int i = 0; i < values.length; i++) {
            // Each value goes through Boolean.valueOf, so any text other than "true" becomes
            // false.
            b[i] = Boolean.valueOf(values[i].trim());
        }
        return b;
    }

    private ProblemTable getProblemTable() {
        // Settings properties 3 and 4 hold the problem and language tables; with no settings these
        // getters return null and their callers fall back.
        return settings == null ? null : (ProblemTable) settings.getProperty(3);
    }

    private LanguageTable getLanguageTable() {
        return settings == null ? null : (LanguageTable) settings.getProperty(4);
    }

    private Problem getProblem(Long problemId) {
        ProblemTable problems = getProblemTable();
        return problems == null ? null : (Problem) problems.getItem(problemId);
    }

    private Hashtable getAccounts(int type) {
        AccountDataTable accounts = settings == null ? null : (AccountDataTable) settings.getProperty(2);
        Hashtable h = accounts == null ? null : accounts.getAccounts(type);
        // An empty table stands in for missing settings or an unknown type, so counts come out 0
        // and lookups null.
        return h == null ? new Hashtable() : h;
    }

    private ClientData getAccount(int type, Long siteId, Long id) {
        // Accounts are keyed by "site:id", the same form the scoreboard uses, so site 1 id 7 is
        // "1:7".
        return (ClientData) getAccounts(type).get(siteId + ":" + id);
    }

    private Vector getJudgementNames() {
        Vector names = settings == null ? null : (Vector) settings.getProperty(PC2Property.judgements);
        return names == null ? new Vector() : names;
    }

    public int getNumProblems() {
        ProblemTable problems = getProblemTable();
        return problems == null ? 0 : problems.size();
    }

    public int getNumLanguages() {
        LanguageTable languages = getLanguageTable();
        return languages == null ? 0 : languages.size();
    }

    public int getNumAccounts(int type) {
        return getAccounts(type).size();
    }

    public int getNumTeamAccounts() {
        // Counts the accounts of type 4, the type the team lookups in this class pass.
        return getNumAccounts(4);
    }

    public int getNumJudgementNames() {
        return getJudgementNames().size();
    }

    /**
     * @return the judgement's name (index 0 is accepted), "New" for a run not yet judged, or null for an index there is not.
     */
    public String getJudgementName(int index) {
        // The not-judged marker is tested before the range check, so it yields "New" whatever its
        // value.
        if (index == RunInfoAndFiles.NOT_JUDGED) {
            return "New";
        }
        Vector names = getJudgementNames();
        if (index < 0 || index >= names.size()) {
            return null;
        }
        return (String) names.elementAt(index);
    }

    /**
     * @return the problem's name, "General" for problem 0, or null if unknown.
     */
    public String getProblemTitle(Long problemId) {
        // Problem 0 is answered before any lookup, so it has a name even with no settings.
        if (problemId.longValue() == 0) {
            return "General";
        }
        Problem problem = getProblem(problemId);
        return problem == null ? null : problem.getName();
    }

    public String getLanguageTitle(Long languageId) {
        LanguageTable languages = getLanguageTable();
        Language language = languages == null ? null : (Language) languages.getItem(languageId);
        return language == null ? null : language.getLongName();
    }

    public String getSiteTitle(Long siteId) {
        SiteTable sites = settings == null ? null : (SiteTable) settings.getProperty(PC2Property.sites);
        return sites == null ? null : sites.getSiteName(siteId);
    }

    /**
     * @return the account's display name (its login name if it has none), or null.
     */
    public String getClientName(Integer type, Long siteId, Long id) {
        ClientData cd = getAccount(type.intValue(), siteId, id);
        if (cd == null) {
            return null;
        }
        // An empty display name counts as none.
        if (cd.getDisplayName() == null || cd.getDisplayName().length() == 0) {
            return cd.getName();
        }
        return cd.getDisplayName();
    }

    public String getTeamName(Long siteId, Long id) {
        return getClientName(new Integer(4), siteId, id);
    }

    /**
     * @return the team accounts' keys, "site:id".
     */
    public String[] getTeamAccountKeys() {
        Hashtable teams = getAccounts(PC2ClientType.TEAM);
        String[] keys = new String[teams.size()];
        int i = 0;
        // The keys come in the table's own order, not sorted.
        for (Enumeration e = teams.keys(); e.hasMoreElements();) {
            keys[i++] = (String) e.nextElement();
        }
        return keys;
    }

    public boolean isTeamActive(Long siteId, Long id) {
        ClientData cd = getAccount(4, siteId, id);
        return cd != null && cd.isActive();
    }

    public int getTeamACMId(Long siteId, Long id) {
        ClientData cd = getAccount(4, siteId, id);
        return cd == null ? 0 : cd.getExternalID();
    }

    public int getTeamACMRegionId(Long siteId, Long id) {
        ClientData cd = getAccount(4, siteId, id);
        return cd == null ? 0 : cd.getRegionID();
    }

    /**
     * @return the region ids the teams have, in ascending order.
     */
    public Integer[] getAllACMRegionIds() {
        TreeSet ids = new TreeSet();
        for (Enumeration e = getAccounts(PC2ClientType.TEAM).elements(); e.hasMoreElements();) {
            int region = ((ClientData) e.nextElement()).getRegionID();
            // A region of 0 or less means none and is skipped; the TreeSet drops repeats and
            // sorts, so teams in regions 3, 1, 3 give [1, 3].
            if (region > 0) {
                ids.add(new Integer(region));
            }
        }
        return (Integer[]) ids.toArray(new Integer[ids.size()]);
    }

    public int getNumACMRegions() {
        return getAllACMRegionIds().length;
    }

    public String getACMRegionName(int regionId) {
        // The name is built from the number alone; no region table is consulted.
        return "Region " + regionId;
    }

    public String[] getAllACMRegionNames() {
        Integer[] ids = getAllACMRegionIds();
        String[] names = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            names[i] = getACMRegionName(ids[i].intValue());
        }
        return names;
    }

    public String getProblemDataFileName(Long problemId) {
        Problem problem = getProblem(problemId);
        return problem == null ? null : problem.getDataFileName();
    }

    public String getProblemAnswerFileName(Long problemId) {
        Problem problem = getProblem(problemId);
        return problem == null ? null : problem.getAnswerFileName();
    }

    /**
     * @return the answer file of data set dataSet (from 1), or null if there is none.
     */
    public File getProblemAnswerFile(Long problemId, int dataSet) {
        SerializedFile f = getDataSetFile(problemId, dataSet, false);
        return f == null ? null : f.getFile();
    }

    /**
     * Writes data set dataSet (from 1) of the problem's data files to fileName.
     * @return false if there is no such file.
     */
    public boolean writeProblemDataFile(Long problemId, int dataSet, String fileName) {
        return write(getDataSetFile(problemId, dataSet, true), fileName);
    }

    public boolean writeProblemAnswerFile(Long problemId, int dataSet, String fileName) {
        return write(getDataSetFile(problemId, dataSet, false), fileName);
    }

    private SerializedFile getDataSetFile(Long problemId, int dataSet, boolean data) {
        Problem problem = getProblem(problemId);
        if (problem == null) {
            return null;
        }
        // The flag picks either the data files or the answer files of the problem's test sets.
        SerializedFile[] files = data ? problem.getTestSetDataFiles() : problem.getTestSetAnswerFiles();
        // Data sets count from 1, so data set 2 reads files[1]. Data set 0, a negative number or
        // one past the last gives null, as does a problem without such files.
        if (files == null || dataSet < 1 || dataSet > files.length) {
            return null;
        }
        return files[dataSet - 1];
    }

    private boolean write(SerializedFile f, String fileName) {
        // Returns false without writing when there is no file or its buffer is null.
        if (f == null || f.getBuffer() == null) {
            return false;
        }
        f.buffer2file(fileName);
        return true;
    }

    public boolean isReadInputDataFromSTDIN(Long problemId) {
        Problem problem = getProblem(problemId);
        return problem != null && problem.isReadInputDataFromSTDIN();
    }

    public boolean isProblemValidated(Long problemId) {
        Problem problem = getProblem(problemId);
        return problem != null && problem.isDoValidation();
    }

    public boolean isProblemShowCompare(Long problemId) {
        Problem problem = getProblem(problemId);
        return problem != null && problem.isShowCompare();
    }

    /**
     * No problem hides its output: a problem has no such setting.
     */
    public boolean isProblemHidingOutput(Long problemId) {
        // Always false whatever the id, so it needs no settings.
        return false;
    }
}
