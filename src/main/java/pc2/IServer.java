/*
 * Declares every call that can be made on the contest server over RMI. Every method takes the
 * caller's SessionId first and declares RemoteException, so each caller must handle a failed
 * remote call. Arguments and results that are not remote objects, such as RunData,
 * ClarificationData, AccountDataTable, Settings and the contents of any Hashtable or Vector, are
 * copied across the wire. They therefore have to be serializable. Any change to a signature here
 * must also be made in Server_Stub.
 */
package pc2;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The contest server's remote interface (pc2.server.Server). Its methods
 * must match the static stub Server_Stub.
 */
public interface IServer extends PC2Remote, RemoteObservable, RemoteObserver {

    /**
     * Only addAccounts, logonClient and the two stopServer forms take an IClient; the server
     * receives a remote reference through which IClient's methods can be called.
     */
    boolean addAccounts(SessionId s, IClient client, Vector accounts) throws RemoteException, PC2Exception;

    void answerClarification(SessionId s, ClarificationData c) throws RemoteException, PC2Exception;

    /**
     * Unlike IClient.changePassword, this takes the old password as well as the new one, and no
     * e-mail.
     */
    boolean changePassword(SessionId s, int type, Long id, String oldPassword, String newPassword) throws RemoteException, PC2Exception;

    Hashtable checkOutClars(SessionId s, long id) throws RemoteException, PC2Exception;

    /**
     * The following declare only RemoteException, so a PC2Exception cannot reach their callers:
     * this method, getAccountDataTable, getAllAccountDataTables, getExecutionResultsInfo, getRun,
     * getRunData, getRunFromDatabase, notifyObservers, releaseRun, releaseRunToAllJudges and both
     * stopServer forms.
     */
    Hashtable checkOutUnjudgedRuns(SessionId s, long id) throws RemoteException;

    boolean contestRunning(SessionId s) throws RemoteException, PC2Exception;

    void evaluateRun(SessionId s, RunData r) throws RemoteException, PC2Exception;

    AccountDataTable getAccountDataTable(SessionId s) throws RemoteException;

    AccountDataTable getAccountDataTable(SessionId s, long site) throws RemoteException;

    /**
     * A single AccountDataTable can carry the accounts of every site, because its tables are keyed
     * by the account's site:id key.
     */
    AccountDataTable getAllAccountDataTables(SessionId s) throws RemoteException;

    Vector getAllClarifications(SessionId s) throws RemoteException, PC2Exception;

    Vector getAllClarificationsFromDatabase(SessionId s) throws RemoteException, PC2Exception;

    Hashtable getAllLoggedOnAccounts(SessionId s, int type) throws RemoteException, PC2Exception;

    Vector getAllRunInfoVectors(SessionId s) throws RemoteException, PC2Exception;

    Vector getAllRuns(SessionId s) throws RemoteException, PC2Exception;

    Vector getAllRunsFromDatabase(SessionId s) throws RemoteException, PC2Exception;

    Hashtable getAllUnansweredClarifications(SessionId s) throws RemoteException, PC2Exception;

    Vector getAllUnjudgedRuns(SessionId s) throws RemoteException, PC2Exception;

    Hashtable getAnsweredClars(SessionId s) throws RemoteException, PC2Exception;

    ClarificationData getClarification(SessionId s, String key, long proxyId) throws RemoteException, PC2Exception;

    ClarificationData getClarificationFromDatabase(SessionId s, String key) throws RemoteException, PC2Exception;

    Long getElapsedTime(SessionId s) throws RemoteException, PC2Exception;

    /**
     * Unlike the other run lookups, this one identifies the result by int site, run and judge
     * numbers rather than by a key or Long ids.
     */
    ExecutionResultsInfo getExecutionResultsInfo(SessionId s, int site, int run, int judge) throws RemoteException;

    Hashtable getJudgedRuns(SessionId s) throws RemoteException, PC2Exception;

    Hashtable getJudgedRunsFromDatabase(SessionId s) throws RemoteException, PC2Exception;

    Vector getLocalRuns(SessionId s) throws RemoteException, PC2Exception;

    Hashtable getLoggedOnAccounts(SessionId s, int type) throws RemoteException, PC2Exception;

    /**
     * Property values come back as Object and callers cast them. ElapsedCountdown, for example,
     * asks for key 22 at location 1 and casts the result to ContestTime, so changing what a key
     * holds breaks such casts.
     */
    Object getProperty(SessionId s, int key, int location) throws RemoteException, PC2Exception;

    String getResetId(SessionId s) throws RemoteException, PC2Exception;

    /**
     * Runs are addressed two ways here. getRun and getRunReadOnly use a String key, while
     * getRunData, getRunFromDatabase and releaseRun use Long site and id.
     */
    RunData getRun(SessionId s, String key, long proxyId, long judgeId) throws RemoteException;

    RunData getRunData(SessionId s, Long site, Long id) throws RemoteException;

    RunData getRunFromDatabase(SessionId s, Long site, Long id, Long proxyId) throws RemoteException;

    RunData getRunReadOnly(SessionId s, String key, long proxyId) throws RemoteException, PC2Exception;

    RunData getRunReadOnlyFromDatabase(SessionId s, Long id) throws RemoteException, PC2Exception;

    IServer getServer(SessionId s, String siteName) throws RemoteException, PC2Exception;

    Hashtable getServers(SessionId s) throws RemoteException, PC2Exception;

    Settings getSettings(SessionId s, int location) throws RemoteException, PC2Exception;

    Long getSiteID(SessionId s) throws RemoteException, PC2Exception;

    Vector getSiteList(SessionId s) throws RemoteException, PC2Exception;

    Hashtable getTargetedJudgedRuns(SessionId s, Long site) throws RemoteException, PC2Exception;

    Hashtable getUnansweredClarifications(SessionId s) throws RemoteException, PC2Exception;

    Vector getUnjudgedRuns(SessionId s) throws RemoteException, PC2Exception;

    boolean isAlive(SessionId s) throws RemoteException, PC2Exception;

    AccountDataTable loadAccountData(SessionId s, long site) throws RemoteException, PC2Exception;

    AccountDataTable loadAllSitesAccountData(SessionId s) throws RemoteException, PC2Exception;

    /**
     * Each load method takes a Hashtable from the caller and returns an int, in the same form for
     * clarifications, runs, judgements and standings.
     */
    int loadAnsweredClars(SessionId s, Hashtable t) throws RemoteException, PC2Exception;

    int loadClarsForAll(SessionId s, Hashtable t) throws RemoteException, PC2Exception;

    int loadJudgedRuns(SessionId s, Hashtable t) throws RemoteException, PC2Exception;

    int loadRunJudgements(SessionId s, Hashtable t) throws RemoteException, PC2Exception;

    int loadStandings(SessionId s, Hashtable t) throws RemoteException, PC2Exception;

    int loadUnansweredClars(SessionId s, Hashtable t) throws RemoteException, PC2Exception;

    int loadUnjudgedRuns(SessionId s, Hashtable t) throws RemoteException, PC2Exception;

    void logoffClient(SessionId s, ClientData cd) throws RemoteException, PC2Exception;

    void logoffServer(SessionId s, Long site) throws RemoteException, PC2Exception;

    /**
     * Both logon methods return a SessionId, the type every call here takes first. logonServer
     * also takes a login and a password, while logonClient takes only the client's remote
     * reference.
     */
    SessionId logonClient(SessionId s, IClient client) throws RemoteException, PC2Exception;

    SessionId logonServer(SessionId s, IServer server, String login, String password) throws RemoteException, PC2Exception;

    void markRunCompleted(SessionId s, RunInfo ri, boolean completed) throws RemoteException, PC2Exception;

    /**
     * This takes an int event type and any Serializable payload, the same pair of arguments that
     * IClientUI.update receives.
     */
    void notifyObservers(SessionId s, int type, Serializable data) throws RemoteException;

    void releaseClarification(SessionId s, ClarificationData c) throws RemoteException, PC2Exception;

    void releaseClarificationToAllJudges(SessionId s, Long site, Long id) throws RemoteException, PC2Exception;

    void releaseRun(SessionId s, Long site, Long id, Long proxyId) throws RemoteException;

    void releaseRunToAllJudges(SessionId s, Long site, Long id) throws RemoteException;

    void removeClarFromJudges(SessionId s, Long id) throws RemoteException, PC2Exception;

    /**
     * This overload takes a site as well as the id; the run forms below follow the same pattern.
     */
    void removeClarFromJudges(SessionId s, Long site, Long id) throws RemoteException, PC2Exception;

    void removeRunFromJudges(SessionId s, Long id) throws RemoteException, PC2Exception;

    void removeRunFromJudges(SessionId s, Long site, Long id) throws RemoteException, PC2Exception;

    /**
     * The two request methods take a plain Object, so the compiler does not check what kind of
     * request is passed.
     */
    boolean requestToAddAccounts(SessionId s, Object request) throws RemoteException, PC2Exception;

    boolean requestToUpdateSettings(SessionId s, Object request) throws RemoteException, PC2Exception;

    boolean resetAllContestSites(SessionId s) throws RemoteException, PC2Exception;

    boolean resetContest(SessionId s) throws RemoteException, PC2Exception;

    /**
     * setProperty uses the same key and location as getProperty, with the new value passed as an
     * Object.
     */
    void setProperty(SessionId s, int key, Object value, int location) throws RemoteException, PC2Exception;

    void startAllContests(SessionId s) throws RemoteException, PC2Exception;

    void startContest(SessionId s) throws RemoteException, PC2Exception;

    void stopAllContests(SessionId s) throws RemoteException, PC2Exception;

    void stopContest(SessionId s) throws RemoteException, PC2Exception;

    void stopServer(SessionId s, IClient client) throws RemoteException;

    /**
     * Like getAccountDataTable, stopServer has a second form that adds a site to the arguments.
     */
    void stopServer(SessionId s, IClient client, Long site) throws RemoteException;

    ClarificationData submitClarification(SessionId s, ClarificationData c) throws RemoteException, PC2Exception;

    RunInfo submitRun(SessionId s, RunData r) throws RemoteException, PC2Exception;

    void updateAccountDataTable(SessionId s, AccountDataTable t) throws RemoteException, PC2Exception;

    boolean updateClarification(SessionId s, ClarificationData c) throws RemoteException, PC2Exception;

    void updateEvaluatedRun(SessionId s, RunData r) throws RemoteException, PC2Exception;

    void updateGlobalSettings(SessionId s, Settings settings) throws RemoteException, PC2Exception;

    void updateLocalSettings(SessionId s, Settings settings) throws RemoteException, PC2Exception;

    boolean updateRun(SessionId s, RunData r, boolean flag) throws RemoteException, PC2Exception;
}
