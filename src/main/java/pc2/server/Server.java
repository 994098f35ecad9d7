/*
 * Runs the server of one contest site. It keeps the settings, accounts, runs and clarifications in
 * a Database, answers RMI calls from clients and from the servers of other sites, and reports each
 * change as an event. Most calls first turn the SessionId key into an account through who or
 * require. State changes are made under the single lock object and written to the db, and the
 * events are sent through notify after the lock is left. Work on a run or clarification owned by
 * another site goes to that site's server through ownerOf and sessionAt, while checkedOut and
 * checkedOutClars record which session holds what. A daemon clock thread stops the contest at its
 * end and drops the sites that no longer answer.
 */
package pc2.server;

import java.io.Serializable;
import java.net.InetAddress;
import java.rmi.ConnectException;
import java.rmi.Naming;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import pc2.AccountDataTable;
import pc2.ClarificationData;
import pc2.ClientData;
import pc2.ContestData;
import pc2.ContestTime;
import pc2.Database;
import pc2.ExecutionResultsInfo;
import pc2.IClient;
import pc2.IServer;
import pc2.LanguageTable;
import pc2.PC2ClientInfo;
import pc2.PC2ClientType;
import pc2.PC2Constants;
import pc2.PC2ErrorCode;
import pc2.PC2Event;
import pc2.PC2Exception;
import pc2.PC2Log;
import pc2.PC2Property;
import pc2.PC2ini;
import pc2.ParseArgs;
import pc2.ProblemTable;
import pc2.RemoteObservable;
import pc2.RemoteObservableImpl;
import pc2.RemoteObserver;
import pc2.RemoteObserverList;
import pc2.RunData;
import pc2.RunInfo;
import pc2.SessionId;
import pc2.Settings;
import pc2.SiteData;
import pc2.SiteTable;
import pc2.SystemRevisionInfo;
import pc2.conntest.ContactInfo;
import pc2.conntest.ContactStatus;
import pc2.conntest.RemoteServerContactor;
import pc2.conntest.ServerContactList;

/**
 * The contest server of one site. It holds the accounts, problems, languages,
 * runs, clarifications and the contest clock in its db directory, answers the
 * clients over RMI (bound as "Server" in the registry on server.port), tells
 * the clients of each change through events, and keeps in touch with the
 * servers of the other sites.
 * <p>
 * Settings location 1 (local) holds the clock, the counters and every account
 * of this site; location 2 (global) holds what the clients see: accounts other
 * than admins, problems, languages, sites, contest data and judgement names.
 */
public class Server implements IServer, RemoteServerContactor {

    /**
     * This server's site number; the events sent to teams carry only this site's runs.
     */
    public static Long siteID;

    /**
     * The judgements auto-judging gives for a compile error, a time limit
     * exceeded, and anything else; each is one of JUDGEMENT_NAMES.
     */
    public static String[] hardCodedNos = { "No - Compilation Error", "No - Time-limit Exceeded",
            "No - Other - Contact Staff" };

    /**
     * The judgements a new contest starts with; index 0 is accepted.
     */
    static final String[] JUDGEMENT_NAMES = { "Yes", "No - Compilation Error", "No - Run-time Error",
            "No - Time-limit Exceeded", "No - Wrong Answer", "No - Excessive Output", "No - Output Format Error",
            "No - Other - Contact Staff" };

    /**
     * Starts the key of each client session made in logonClient. For site 1 and account ID 5 the
     * key reads "server 1:<type>:5:<nanoTime>", so keys differ across log-ons of the same account.
     */
    private static final String VERSION_KEY_PREFIX = "server ";

    /**
     * How often the other sites are asked whether they are alive.
     */
    private static final int SITE_CHECK_SECS = 10;

    /**
     * The directory given to each Database and to the setup file loader; main passes "db", which
     * is relative to the working directory.
     */
    private String dbDir;

    /**
     * Null until start parses it. Many methods call site.equals or site.longValue, so RMI calls
     * are only served once start has set it, which happens before the server is bound.
     */
    private Long site;

    /**
     * Replaced by a new Database when a setup file has been loaded; every read and write of
     * settings, runs and clarifications goes through it.
     */
    private Database db;

    /**
     * Made in startRMI; notifyLocal skips events while this is still null.
     */
    private RemoteObservableImpl observable;

    /**
     * Handed to the observable with each event; logonClient records each client's type and name in
     * it.
     */
    private RemoteObserverList observerList = new RemoteObserverList();

    /**
     * Session key to Session.
     */
    private Hashtable sessions = new Hashtable();

    /**
     * The run index, "site:id" to RunInfo; kept in the db's run info file.
     */
    private Hashtable runs = new Hashtable();

    /**
     * "site:id" to ClarificationData.
     */
    private Hashtable clars = new Hashtable();

    /**
     * Key of a checked out run to the session key holding it.
     */
    private Hashtable checkedOut = new Hashtable();

    /**
     * Key of a checked out clarification to the session key holding it.
     */
    private Hashtable checkedOutClars = new Hashtable();

    /**
     * Site number to the IServer of each other site logged on.
     */
    private Hashtable remoteServers = new Hashtable();

    /**
     * Site number to the session this server uses at that site.
     */
    private Hashtable sessionsAtSites = new Hashtable();

    /**
     * Key of a session another site's server uses here, to its site number.
     */
    private Hashtable serverSessions = new Hashtable();

    /**
     * The contact state between this site and the others, built in openDatabase from the site
     * table and updated as sites log on, fail or exchange ContactInfo.
     */
    private ServerContactList contactList;

    /**
     * The --load file; openDatabase loads it into dbDir before the runs are read.
     */
    private String loadFileName;

    /**
     * Set only when the ini file has no server.site, in which case the site is entered in this
     * dialog.
     */
    private ServerSetupDlg setupDlg;

    /**
     * The registry that start creates on server.port; "Server" is bound in it.
     */
    private Registry registry;

    /**
     * Guards exportObject so that a second start, such as a retry from the dialog after an error,
     * does not export this object again, which RMI refuses for an object already exported.
     */
    private boolean exported = false;

    /**
     * Guards the session, run, clarification and remote site tables and each read-modify-write of
     * the settings; events are sent after it is released.
     */
    private final Object lock = new Object();

    /**
     * A logged on client.
     */
    private static class Session {
        /**
         * Taken from the local account table at log-on, or made by serverAccount for another
         * site's server.
         */
        ClientData account;

        /**
         * The client's callback handle; null for sessions made by newServerSession for another
         * site's server.
         */
        IClient client;

        Session(ClientData account, IClient client) {
            this.account = account;
            this.client = client;
        }
    }

    /**
     * @param dbDir the db directory of this site.
     * @param loadFileName a contest setup file to load at start, or null.
     */
    public Server(String dbDir, String loadFileName) {
        this.dbDir = dbDir;
        this.loadFileName = loadFileName;
    }

    /**
     * Handles --version and --help before reading the ini file, so both work without one. The ini
     * file is loaded before the log is made, since the log file name and levels come from it.
     */
    public static void main(String[] args) {
        // Only these two options take a following value, as in "--ini my.ini --load contest.ini".
        String[] optsWithValue = { "--ini", "--load" };
        ParseArgs pa = new ParseArgs(args, optsWithValue);

        if (pa.isOptPresent("-v") || pa.isOptPresent("--version")) {
            SystemRevisionInfo sri = new SystemRevisionInfo();
            System.out.println(sri.getSystemName());
            System.out.println(sri.getSystemVersionInfo());
            System.out.println(new VersionInfo().getSystemVersionInfo());
            System.exit(0);
        }
        if (pa.isOptPresent("--help") || pa.isOptPresent("-h")) {
            System.out.println("Usage: Server [--ini file] [--load contest.ini] [-v|--version] [--help]");
            System.out.println("  --ini   settings file (default pc2v8.ini): [server] site=N, port, hostname, remoteserver");
            System.out.println("  --load  contest setup file to load into the db before serving");
            System.exit(0);
        }
        // The ini file must be named before PC2ini.load reads it; without --ini the default file
        // is used.
        if (pa.getOptValue("--ini") != null) {
            PC2ini.setIni(pa.getOptValue("--ini"));
        }
        PC2ini.load();

        // With no server.logfile the log goes to pc2server.log in the working directory.
        String logFile = PC2ini.getKey("server.logfile");
        new PC2Log(logFile == null ? "pc2server.log" : logFile);
        setLevel("server.debugLevel", true);
        setLevel("server.consoleLevel", false);

        SystemRevisionInfo sri = new SystemRevisionInfo();
        PC2Log.message(sri.getSystemName() + " " + new VersionInfo().getSystemVersionInfo(), -1);
        PC2Log.message("Using Configuration: " + PC2ini.getIniFileURL());

        Server server = new Server("db", pa.getOptValue("--load"));

        // Without server.site the dialog asks for the site and calls processLogonButton; otherwise
        // start runs at once, and an error ends the process with exit code 1.
        String siteText = PC2ini.getKey("server.site");
        if (siteText == null) {
            server.setupDlg = new ServerSetupDlg(server);
            server.setupDlg.setVisible(true);
        } else {
            String error = server.start(siteText);
            if (error != null) {
                PC2Log.message(error, -1);
                System.exit(1);
            }
        }
    }

    /**
     * Reads an integer level from the ini key and gives it to the debug or the console level. A
     * missing key leaves the level unchanged; a value that is not a number is logged and ignored.
     */
    private static void setLevel(String key, boolean debug) {
        String value = PC2ini.getKey(key);
        if (value != null) {
            try {
                if (debug) {
                    PC2Log.setDebugLevel(Integer.parseInt(value.trim()));
                } else {
                    PC2Log.setConsoleLevel(Integer.parseInt(value.trim()));
                }
            } catch (NumberFormatException e) {
                PC2Log.message("bad value for " + key + " (" + value + ")");
            }
        }
    }

    /**
     * The Set button of the ServerSetupDlg: starts this server as the site
     * entered.
     * 
     * @return the text the dialog shows.
     */
    public String processLogonButton(SessionId sessionId) {
        // The session argument is not used. On an error the dialog stays open, showing the
        // message, so another site can be tried; it is disposed only once the server is serving.
        String error = start(setupDlg.returnSite());
        if (error != null) {
            return error;
        }
        setupDlg.dispose();
        return "Site " + site + " started";
    }

    /**
     * Starts serving as the given site: prepares the db, loads the setup
     * file given with --load, and binds this server in the registry.
     * 
     * @return null once serving, or why it could not start.
     */
    public String start(String siteText) {
        // Accepts surrounding blanks, so " 2 " gives site 2; anything that is not a number,
        // including a null siteText, returns the message instead of throwing.
        try {
            site = new Long(siteText.trim());
        } catch (Exception e) {
            return "Site must be a number, not '" + siteText + "'";
        }
        // Zero and negative sites are refused before anything is opened.
        if (site.longValue() < 1) {
            return "Site must be 1 or more";
        }
        // The static copy of the site number is set before the db is opened, so it is already in
        // place when clients can connect.
        siteID = site;
        // The db is opened before the RMI binding, so no call arrives before the runs and settings
        // are loaded. A failure of either step, such as a port in use or a port that is not a
        // number, is logged and returned as text.
        try {
            openDatabase();
            String port = PC2ini.getKey("server.port");
            startRMI(Integer.parseInt(port == null ? PC2Constants.DEFAULT_PC2_PORT : port.trim()));
        } catch (Exception e) {
            PC2Log.message("Server.start() ", e);
            return "Could not start site " + site + ": " + e.getMessage();
        }
        // The clock and the remote log-on come after the binding, because the other site calls
        // back into this server during the log-on.
        startClock();
        String remote = PC2ini.getKey("server.remoteserver");
        if (remote != null && remote.trim().length() > 0) {
            logonToRemoteServer(remote.trim());
        }
        PC2Log.message("Site " + site + " " + getSiteName(site) + " serving", -1);
        return null;
    }

    /**
     * Seeds the db on first start, loads the setup file, then reads the runs
     * and clarifications.
     */
    private void openDatabase() {
        // Only the settings are seeded before any setup file is loaded, so the file can overwrite
        // the defaults.
        db = new Database(dbDir);
        seedSettings();
        // The loader writes into dbDir for this site, and a new Database over the same directory
        // is made after it has run.
        if (loadFileName != null) {
            new ServerFileSettingsLoad(loadFileName, dbDir, site);
            db = new Database(dbDir);
        }
        // Made before getAllRuns reads it, so a fresh directory gives an empty run table rather
        // than a failure.
        db.createRunInfoFile();
        Hashtable savedRuns = db.getAllRuns();
        // A null result from the db counts as no runs.
        runs = savedRuns == null ? new Hashtable() : savedRuns;
        // nothing is checked out across a restart
        for (Enumeration e = runs.elements(); e.hasMoreElements();) {
            ((RunInfo) e.nextElement()).selected = Boolean.FALSE;
        }
        // As with the runs, the selected flags are cleared, since checkedOutClars starts empty and
        // nothing can hold a clarification after a restart.
        Hashtable savedClars = db.getAllClarifications();
        clars = savedClars == null ? new Hashtable() : savedClars;
        for (Enumeration e = clars.elements(); e.hasMoreElements();) {
            ((ClarificationData) e.nextElement()).selected = false;
        }
        // Built after the settings are seeded, so the site table it takes holds this site at
        // least.
        contactList = new ServerContactList(site);
        contactList.setSiteTable(getSiteTable());
        PC2Log.message("Loaded " + runs.size() + " runs, " + clars.size() + " clarifications from " + dbDir);
    }

    /**
     * What the clients need on a first start: root (password server.rootpassword,
     * root when unset), this site, the clock,
     * the judgement names, and empty tables.
     */
    private void seedSettings() {
        // The root account and property 6 are written only when the local settings have no account
        // table (property 2), so on an existing db a changed server.rootpassword has no effect.
        Settings local = db.readSettings(1);
        if (local.getProperty(2) == null) {
            AccountDataTable accounts = new AccountDataTable(site.longValue());
            ClientData root = new ClientData();
            root.setID(new Long(1));
            root.setSiteID(site);
            root.setType(PC2ClientType.ADMINISTRATOR);
            root.setName("root");
            String rootPassword = PC2ini.getKey("server.rootpassword");
            root.setPassword(rootPassword == null ? "root" : rootPassword);
            root.setDisplayName("root");
            accounts.updateAccount(root);
            local.setProperty(2, accounts);
            local.setProperty(6, new Long(2));
        }
        if (local.getProperty(22) == null) {
            local.setProperty(22, new ContestTime());
        }
        // The site number is written under property 17 on every start, so starting an existing db
        // as another site overwrites it.
        local.setProperty(17, site);
        db.writeSettings(local, 1);

        // Each global table is made only when missing, so existing problems, languages and contest
        // data survive a restart.
        Settings global = db.readSettings(2);
        if (global.getProperty(2) == null) {
            global.setProperty(2, new AccountDataTable(site.longValue()));
        }
        if (global.getProperty(3) == null) {
            global.setProperty(3, new ProblemTable());
        }
        if (global.getProperty(4) == null) {
            global.setProperty(4, new LanguageTable());
        }
        SiteTable sites = (SiteTable) global.getProperty(PC2Property.sites);
        if (sites == null) {
            sites = new SiteTable();
            global.setProperty(PC2Property.sites, sites);
        }
        // A site missing from the table is added with a made-up name: site 3 becomes "Site3".
        if (sites.getItem(site) == null) {
            SiteData data = new SiteData();
            data.setID(site);
            data.setName("Site" + site);
            sites.addItem(data);
        }
        if (global.getProperty(14) == null) {
            global.setProperty(14, new ContestData());
        }
        // The default judgement names are written only when the db has none, in the order of
        // JUDGEMENT_NAMES.
        if (global.getProperty(PC2Property.judgements) == null) {
            Vector names = new Vector();
            for (int i = 0; i < JUDGEMENT_NAMES.length; i++) {
                names.addElement(JUDGEMENT_NAMES[i]);
            }
            global.setProperty(PC2Property.judgements, names);
        }
        db.writeSettings(global, 2);
    }

    /**
     * The java.rmi.server.hostname property must be set before the export, since the stubs sent to
     * clients carry that host. Without server.hostname the local host's address is used.
     */
    private void startRMI(int port) throws Exception {
        String host = PC2ini.getKey("server.hostname");
        if (host == null) {
            host = InetAddress.getLocalHost().getHostAddress();
        }
        System.setProperty("java.rmi.server.hostname", host);
        // A new observable is made on every start, so observers added before a failed start are
        // not kept.
        observable = new RemoteObservableImpl(this);
        if (!exported) {
            UnicastRemoteObject.exportObject(this, 0);
            exported = true;
        }
        // Port 0 exports this object on any free port, while the registry takes the configured
        // port; createRegistry fails if that port is taken, and start then returns the message.
        registry = LocateRegistry.createRegistry(port);
        registry.rebind("Server", this);
        PC2Log.message("Server bound as rmi://" + host + ":" + port + "/Server", -1);
    }

    /**
     * Stops the contest at its end when it is to halt then.
     */
    private void startClock() {
        // Wakes each second; the contest is stopped only when it is running, is set to halt at
        // time zero and is past its end.
        Thread clock = new Thread("ContestClock") {
            // Counts the wakes, so checkSites runs on every tenth, about every SITE_CHECK_SECS
            // seconds.
            private int ticks = 0;

            public void run() {
                while (true) {
                    try {
                        sleep(1000);
                        ContestTime ct = getContestTime();
                        if (ct.contestRunning() && ct.isHaltContestAtTimeZero() && ct.isPastEndOfContest()) {
                            PC2Log.message("Contest time is up, contest stopped", -1);
                            setContestRunning(false);
                        }
                        // A site check that blocks on a slow remote call delays the next
                        // end-of-contest check by the same time.
                        if (++ticks % SITE_CHECK_SECS == 0) {
                            checkSites();
                        }
                    } catch (InterruptedException e) {
                        // An interrupt ends the thread; any other exception is logged and the loop
                        // goes on, so one failed check does not stop the clock.
                        return;
                    } catch (Exception e) {
                        PC2Log.message("ContestClock ", e);
                    }
                }
            }
        };
        // A daemon thread does not by itself keep the JVM running.
        clock.setDaemon(true);
        clock.start();
    }

    // ------------------------------------------------------------------
    // sessions and access

    /**
     * @return the account of the session, or null if it is not logged on.
     */
    private ClientData who(SessionId s) {
        // A session with no key, or one whose key is not in sessions, counts as not logged on.
        if (s == null || s.getKey() == null) {
            return null;
        }
        Session session = (Session) sessions.get(s.getKey());
        return session == null ? null : session.account;
    }

    /**
     * @return the account of the session if it is one of the types.
     * @throws PC2Exception if it is not logged on or not of those types.
     */
    private ClientData require(SessionId s, int[] types) throws PC2Exception {
        // A session of another site's server passes every type check, and the account returned is
        // the ClientData carried in the SessionId, not one stored here.
        if (isServerSession(s)) {
            return s.getClientData();
        }
        ClientData cd = who(s);
        if (cd == null) {
            throw new PC2Exception(PC2ErrorCode.ERR_SER_OBJECT_NOT_FOUND, "Not logged on");
        }
        // isIn also lets SERVER accounts through, whatever the types asked for.
        if (isIn(cd, types)) {
            return cd;
        }
        throw new PC2Exception(PC2ErrorCode.ERR_SER_REMOTE_METHOD_FAILURE, cd.getName() + " may not do this");
    }

    /**
     * Type lists given to require and isIn: ADMIN for changes to settings, accounts, the clock and
     * runs, JUDGES for judging, VIEWERS for reading runs and accounts, ANYONE for what teams also
     * do, SUBMITTERS for runs.
     */
    private static final int[] ADMIN = { PC2ClientType.ADMINISTRATOR };

    private static final int[] JUDGES = { PC2ClientType.ADMINISTRATOR, PC2ClientType.CHIEFJUDGE, PC2ClientType.JUDGE };

    private static final int[] VIEWERS = { PC2ClientType.ADMINISTRATOR, PC2ClientType.CHIEFJUDGE, PC2ClientType.JUDGE,
            PC2ClientType.SCOREBOARD };

    private static final int[] ANYONE = { PC2ClientType.ADMINISTRATOR, PC2ClientType.CHIEFJUDGE, PC2ClientType.JUDGE,
            PC2ClientType.TEAM, PC2ClientType.SCOREBOARD, PC2ClientType.CUSTOM };

    private static final int[] SUBMITTERS = { PC2ClientType.ADMINISTRATOR, PC2ClientType.TEAM };

    /**
     * Null counts as not a team, so a caller not logged on gets the same treatment as a team in
     * getSettings.
     */
    private boolean isTeam(ClientData cd) {
        return cd != null && cd.getType().intValue() == PC2ClientType.TEAM;
    }

    /**
     * @return whether held gives key to a session other than s, and s is not an admin's.
     */
    private boolean heldByAnother(SessionId s, ClientData cd, Hashtable held, String key) {
        // True only when key is held by another session and the caller is not an admin. If run
        // "1:7" is held by session A, a judge with session B gets true, while A or an admin gets
        // false; a run not held gives false.
        return held.containsKey(key) && !isAdmin(cd) && !s.getKey().equals(held.get(key));
    }

    /**
     * SERVER accounts count as admins here, so another site's server may do what an admin does
     * where this test is used.
     */
    private boolean isAdmin(ClientData cd) {
        return cd != null && (cd.getType().intValue() == PC2ClientType.ADMINISTRATOR
                || cd.getType().intValue() == PC2ClientType.SERVER);
    }

    /**
     * Sends the event to this site's clients registered for it, and the
     * run, clarification and settings events to the other sites.
     */
    private void notify(final int event, final Serializable data) {
        // Local observers get every event first. The contest start, stop and reset, log-on and
        // local settings events stay at this site; all others go to each remote server.
        notifyLocal(event, data);
        if (event == PC2Event.contest_started || event == PC2Event.contest_stopped
                || event == PC2Event.contest_reset_refresh || event == PC2Event.client_logged_on_off
                || event == PC2Event.local_property_updated) {
            return;
        }
        // Each remote call runs in its own thread, so a slow or dead site does not hold the
        // caller, and a failure is only logged.
        for (Enumeration e = remoteServers.keys(); e.hasMoreElements();) {
            final Long other = (Long) e.nextElement();
            new Thread() {
                public void run() {
                    try {
                        // The handle is looked up again inside the thread, so a site dropped in
                        // the meantime is skipped.
                        IServer remote = (IServer) remoteServers.get(other);
                        if (remote != null) {
                            remote.notifyObservers(sessionAt(other), event, data);
                        }
                    } catch (Exception ex) {
                        PC2Log.message("Could not send event " + event + " to site " + other + " " + ex.getMessage());
                    }
                }
            }.start();
        }
    }

    private void notifyLocal(int event, Serializable data) {
        // Events raised before startRMI has made the observable are dropped.
        if (observable != null) {
            observable.notifyObservers(observerList, event, data);
        }
    }

    /**
     * Result codes: -100 without a client, -101 without login data, -3 with no account table, -4
     * with no accounts of the asked type, -7 with no such name at this site, -6 with a wrong
     * password, -1 when the account's current client still answers. On success the code is the
     * account ID.
     */
    public SessionId logonClient(SessionId s, IClient client) throws RemoteException, PC2Exception {
        SessionId answer = new SessionId();
        if (client == null) {
            answer.setLoginResultCode(-100);
            return answer;
        }
        if (s == null || s.getClientData() == null) {
            answer.setLoginResultCode(-101);
            return answer;
        }
        ClientData login = s.getClientData();
        // The lookup, the check for an existing session and the new session are done under the
        // lock, so two log-ons of the same account cannot both pass the check.
        synchronized (lock) {
            AccountDataTable table = (AccountDataTable) getSettings(1).getProperty(2);
            if (table == null) {
                answer.setLoginResultCode(-3);
                return answer;
            }
            Hashtable accounts = table.getAccounts(login.getType().intValue());
            if (accounts == null) {
                answer.setLoginResultCode(-4);
                return answer;
            }
            ClientData account = null;
            // Only accounts of this site are matched; the loop goes on after a match, so with two
            // accounts of the same name the last one enumerated is used.
            for (Enumeration e = accounts.elements(); e.hasMoreElements();) {
                ClientData cd = (ClientData) e.nextElement();
                if (cd.getName().equals(login.getName()) && site.equals(cd.getSiteID())) {
                    account = cd;
                }
            }
            if (account == null) {
                answer.setLoginResultCode(-7);
                return answer;
            }
            if (!account.getPassword().equals(login.getPassword())) {
                answer.setLoginResultCode(-6);
                return answer;
            }
            // A second log-on is refused while the first client still answers; an old session
            // whose client is gone is ended, releasing its runs and clarifications, before the new
            // one is made.
            String oldKey = findSessionKey(account);
            if (oldKey != null) {
                if (isAlive(((Session) sessions.get(oldKey)).client)) {
                    answer.setLoginResultCode(-1);
                    return answer;
                }
                endSession(oldKey);
            }
            String key = VERSION_KEY_PREFIX + site + ":" + account.getType() + ":" + account.getID() + ":"
                    + System.nanoTime();
            sessions.put(key, new Session(account, client));
            account.isLoggedOn = true;
            // The client's type and name are recorded in observerList for use with the events sent
            // to it.
            observerList.setClientInfo(client, account.getType().intValue(), account.getName());
            answer.setKey(account, key);
            answer.setLoginResultCode(account.getID().longValue());
            PC2Log.message("Logged on " + account.getName() + " (client " + s.getKey() + ")", -1);
        }
        // Sent after the lock is left; this event stays at this site.
        notify(PC2Event.client_logged_on_off, answer.getClientData());
        return answer;
    }

    /**
     * Matches by reference, so a ClientData equal in content but a different object is not found.
     * Linear in the number of sessions.
     */
    private String findSessionKey(ClientData account) {
        for (Enumeration e = sessions.keys(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            if (((Session) sessions.get(key)).account == account) {
                return key;
            }
        }
        return null;
    }

    /**
     * @return false if the client can no longer be reached.
     */
    private boolean isAlive(IClient client) {
        // Any remote call works as a probe. Only ConnectException and NoSuchObjectException mean
        // the client is gone; any other exception still counts as reachable, so the session is
        // kept.
        try {
            client.getType_2();
            return true;
        } catch (ConnectException e) {
            return false;
        } catch (NoSuchObjectException e) {
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Logs the session off, releasing what it held.
     */
    private void endSession(String key) {
        // Ending a session twice is harmless: the second call finds nothing and returns.
        Session session = (Session) sessions.remove(key);
        if (session == null) {
            return;
        }
        session.account.isLoggedOn = false;
        observable.deleteObserver(session.client);
        // The keys are copied into a Vector before entries are removed, since removing from the
        // Hashtable while enumerating its live key set is not allowed.
        for (Enumeration e = new Vector(checkedOut.keySet()).elements(); e.hasMoreElements();) {
            String held = (String) e.nextElement();
            RunInfo ri = (RunInfo) runs.get(held);
            if (key.equals(checkedOut.get(held)) && ri != null) {
                checkedOut.remove(held);
                ri.selected = Boolean.FALSE;
                // Each run the session held is released and announced, so the other judges see it
                // again.
                notify(PC2Event.run_available, new RunData(ri));
            }
        }
        for (Enumeration e = new Vector(checkedOutClars.keySet()).elements(); e.hasMoreElements();) {
            String held = (String) e.nextElement();
            ClarificationData clar = (ClarificationData) clars.get(held);
            if (key.equals(checkedOutClars.get(held)) && clar != null) {
                checkedOutClars.remove(held);
                clar.selected = false;
                // A released clarification is sent as submitted again, putting it back in the
                // judges' unanswered lists.
                notify(PC2Event.clarification_submitted, clar);
            }
        }
        PC2Log.message("Logged off " + session.account.getName(), -1);
    }

    /**
     * The ClientData argument is not used; the session is found by its key, and a session not
     * logged on is ignored without error.
     */
    public void logoffClient(SessionId s, ClientData cd) throws RemoteException, PC2Exception {
        ClientData account;
        synchronized (lock) {
            account = who(s);
            if (account == null) {
                return;
            }
            endSession(s.getKey());
        }
        notify(PC2Event.client_logged_on_off, account);
    }

    public void addObserver(RemoteObserver o, int type) throws RemoteException {
        observable.addObserver(o, type);
    }

    public void deleteObserver(RemoteObserver o, int type) throws RemoteException {
        observable.deleteObserver(o, type);
    }

    /**
     * With no session the call is treated as from a client that is not logged on and is dropped by
     * the overload below.
     */
    public void notifyObservers(int type, Serializable obj) throws RemoteException {
        notifyObservers(null, type, obj);
    }

    /**
     * From another site's server: an event of that site. Its runs and
     * clarifications are kept here too, its accounts join this site's
     * settings, and this site's clients are told.
     */
    public void notifyObservers(SessionId s, int type, Serializable data) throws RemoteException {
        // From a client, only an admin's event is passed on, and then to the other sites too;
        // anyone else's is silently dropped.
        if (!isServerSession(s)) {
            if (isAdmin(who(s))) {
                notify(type, data);
            }
            return;
        }
        // The site number this session was made for in newServerSession.
        Long other = (Long) serverSessions.get(s.getKey());
        // Settings from another site carry its accounts, which are merged for that site; the
        // settings themselves are not kept or passed on.
        if (data instanceof Settings) {
            AccountDataTable accounts = (AccountDataTable) ((Settings) data).getProperty(2);
            if (accounts != null) {
                mergeAccounts(accounts, other.longValue());
            }
            return;
        }
        synchronized (lock) {
            // Only runs and clarifications of other sites are kept, so a site's copy of this
            // site's own run cannot overwrite the one stored here. A RunData is stored as a
            // RunInfo, without its files.
            if (data instanceof RunData && !site.equals(((RunData) data).getSiteID())) {
                runs.put(((RunData) data).getKey(), new RunInfo((RunData) data));
                saveRuns();
            } else if (data instanceof RunInfo && !site.equals(((RunInfo) data).getSiteID())) {
                runs.put(((RunInfo) data).getKey(), data);
                saveRuns();
            } else if (data instanceof ClarificationData && !site.equals(((ClarificationData) data).siteID)) {
                clars.put(((ClarificationData) data).getKey(), data);
                saveClar((ClarificationData) data);
            } else if (data != null || (type != PC2Event.contest_started && type != PC2Event.contest_stopped)) {
                return;
            }
        }
        // Passed only to local observers, so the event is not sent back out to the other sites.
        notifyLocal(type, data);
    }

    public Long getID(SessionId s) throws RemoteException {
        return site;
    }

    public Long getSiteID(SessionId s) throws RemoteException, PC2Exception {
        return site;
    }

    // ------------------------------------------------------------------
    // settings

    private Settings getSettings(int location) {
        // Each call reads the settings from the db, so callers get what was last written; a change
        // must be written back with writeSettings to last.
        return db.readSettings(location);
    }

    private ContestTime getContestTime() {
        return (ContestTime) getSettings(1).getProperty(22);
    }

    private SiteTable getSiteTable() {
        return (SiteTable) getSettings(2).getProperty(PC2Property.sites);
    }

    private String getSiteName(Long siteNumber) {
        return getSiteTable().getSiteName(siteNumber);
    }

    /**
     * Teams and clients not logged on get the team copy of the global
     * settings; the local settings are for admins.
     */
    public Settings getSettings(SessionId s, int location) throws RemoteException, PC2Exception {
        // The local settings are for admins and other sites' servers only. Teams and callers not
        // logged on get clone(false) of the global settings; judges, boards and admins get the
        // settings themselves.
        ClientData cd = who(s);
        if (location == 1) {
            if (!isAdmin(cd)) {
                throw new PC2Exception(PC2ErrorCode.ERR_SER_REMOTE_METHOD_FAILURE, "Local settings are for admins");
            }
            return getSettings(1);
        }
        if (cd == null || isTeam(cd)) {
            return (Settings) getSettings(2).clone(false);
        }
        return getSettings(2);
    }

    /**
     * Any client may read the contest time (22) of the local settings.
     */
    public Object getProperty(SessionId s, int key, int location) throws RemoteException, PC2Exception {
        // The contest time is read straight from the local settings, without the admin check
        // getSettings makes for location 1.
        if (location == 1 && key == 22) {
            return getContestTime();
        }
        return getSettings(s, location).getProperty(key);
    }

    /**
     * Both locations are read, changed and written in one step under the lock. Clients get the new
     * global settings with the event; a local change is announced with no data.
     */
    public void setProperty(SessionId s, int key, Object value, int location) throws RemoteException, PC2Exception {
        require(s, ADMIN);
        Settings settings;
        synchronized (lock) {
            settings = getSettings(location);
            settings.setProperty(key, value);
            db.writeSettings(settings, location);
        }
        // Only global updates carry the settings; notify keeps the local event at this site.
        notify(location == 2 ? PC2Event.global_property_updated : PC2Event.local_property_updated,
                location == 2 ? settings : null);
    }

    /**
     * The given settings replace the global ones as a whole; nothing is merged.
     */
    public void updateGlobalSettings(SessionId s, Settings settings) throws RemoteException, PC2Exception {
        require(s, ADMIN);
        synchronized (lock) {
            db.writeSettings(settings, 2);
        }
        notify(PC2Event.global_property_updated, settings);
    }

    public void updateLocalSettings(SessionId s, Settings settings) throws RemoteException, PC2Exception {
        require(s, ADMIN);
        synchronized (lock) {
            db.writeSettings(settings, 1);
        }
        notify(PC2Event.local_property_updated, null);
    }

    /**
     * Any other request object is refused with false; a Settings one needs an admin, through
     * updateGlobalSettings.
     */
    public boolean requestToUpdateSettings(SessionId s, Object request) throws RemoteException, PC2Exception {
        if (!(request instanceof Settings)) {
            return false;
        }
        updateGlobalSettings(s, (Settings) request);
        return true;
    }

    /**
     * Gives this server for its own site name, a remote handle for a site logged on, and null for
     * a name not in the site table or a site not logged on.
     */
    public IServer getServer(SessionId s, String siteName) throws RemoteException, PC2Exception {
        Long number = getSiteTable().getID(siteName);
        if (number == null) {
            PC2Log.message("getServer: no site named " + siteName);
            return null;
        }
        if (number.equals(site)) {
            return this;
        }
        return (IServer) remoteServers.get(number);
    }

    /**
     * Tries site numbers upward from 1 until as many sites are found as the table holds; with
     * sites 1 and 3 it checks 1, 2 and 3 and returns them in number order.
     */
    public Vector getSiteList(SessionId s) throws RemoteException, PC2Exception {
        Vector list = new Vector();
        SiteTable sites = getSiteTable();
        for (long i = 1; list.size() < sites.size(); i++) {
            if (sites.getItem(new Long(i)) != null) {
                list.addElement(sites.getItem(new Long(i)));
            }
        }
        return list;
    }

    // ------------------------------------------------------------------
    // accounts

    /**
     * Adds or replaces the accounts: every account in the local settings,
     * all but admins in the global settings.
     */
    private void storeAccounts(Vector accounts) {
        // Called with the lock held. Each account is added or replaced by updateAccount in the
        // local table, and also in the global table unless it is an administrator, so admin
        // passwords are not sent to clients.
        Settings local = getSettings(1);
        Settings global = getSettings(2);
        AccountDataTable localTable = (AccountDataTable) local.getProperty(2);
        AccountDataTable globalTable = (AccountDataTable) global.getProperty(2);
        for (Enumeration e = accounts.elements(); e.hasMoreElements();) {
            ClientData cd = (ClientData) e.nextElement();
            localTable.updateAccount(cd);
            if (cd.getType().intValue() != PC2ClientType.ADMINISTRATOR) {
                globalTable.updateAccount(cd);
            }
        }
        db.writeSettings(local, 1);
        db.writeSettings(global, 2);
    }

    /**
     * Each account gets a new ID from the db counter of its type, replacing any ID it came with;
     * an account with no site or site 0 is placed at this site.
     */
    public boolean addAccounts(SessionId s, IClient client, Vector accounts) throws RemoteException, PC2Exception {
        require(s, ADMIN);
        Settings global;
        synchronized (lock) {
            for (Enumeration e = accounts.elements(); e.hasMoreElements();) {
                ClientData cd = (ClientData) e.nextElement();
                if (cd.getSiteID() == null || cd.getSiteID().longValue() == 0) {
                    cd.setSiteID(site);
                }
                cd.setID(new Long(db.getNextAccountID(cd.getType().intValue(), 1)));
            }
            storeAccounts(accounts);
            global = getSettings(2);
        }
        PC2Log.message("Added " + accounts.size() + " accounts");
        notify(PC2Event.global_property_updated, global);
        return true;
    }

    /**
     * Any request but a Vector gives false; the client argument is unused by addAccounts.
     */
    public boolean requestToAddAccounts(SessionId s, Object request) throws RemoteException, PC2Exception {
        if (!(request instanceof Vector)) {
            return false;
        }
        return addAccounts(s, null, (Vector) request);
    }

    /**
     * Adds or replaces each account of the table.
     */
    public void updateAccountDataTable(SessionId s, AccountDataTable table) throws RemoteException, PC2Exception {
        // Collects the accounts of types 1 to 6 and stores them as addAccounts does, but keeps
        // their IDs and sites.
        require(s, ADMIN);
        Settings global;
        synchronized (lock) {
            Vector accounts = new Vector();
            for (int type = 1; type <= 6; type++) {
                if (table.getAccounts(type) != null) {
                    accounts.addAll(table.getAccounts(type).values());
                }
            }
            storeAccounts(accounts);
            global = getSettings(2);
        }
        notify(PC2Event.global_property_updated, global);
    }

    /**
     * The type, ID and old password must all match the caller's own account, so an account can
     * change only its own password; a mismatch returns false without an error.
     */
    public boolean changePassword(SessionId s, int type, Long id, String oldPassword, String newPassword)
            throws RemoteException, PC2Exception {
        ClientData cd = require(s, ANYONE);
        if (cd.getType().intValue() != type || !cd.getID().equals(id) || !cd.getPassword().equals(oldPassword)) {
            return false;
        }
        Settings global;
        synchronized (lock) {
            // The session's ClientData is changed in place before it is stored, so the running
            // session already uses the new password.
            cd.setPassword(newPassword);
            Vector v = new Vector();
            v.addElement(cd);
            storeAccounts(v);
            global = getSettings(2);
        }
        notify(PC2Event.global_property_updated, global);
        return true;
    }

    /**
     * The local table holds the admin accounts too, so it goes only to admins and other sites'
     * servers; anyone else gets null.
     */
    public AccountDataTable getAccountDataTable(SessionId s) throws RemoteException {
        if (!isAdmin(who(s))) {
            return null;
        }
        return (AccountDataTable) getSettings(1).getProperty(2);
    }

    /**
     * For another site the table is asked of that site's server with this server's session there;
     * any failure, or a site not logged on, gives null.
     */
    public AccountDataTable getAccountDataTable(SessionId s, long siteNumber) throws RemoteException {
        if (siteNumber == site.longValue()) {
            return getAccountDataTable(s);
        }
        if (!isAdmin(who(s))) {
            return null;
        }
        try {
            IServer remote = (IServer) remoteServers.get(new Long(siteNumber));
            return remote == null ? null : remote.getAccountDataTable(sessionAt(new Long(siteNumber)), siteNumber);
        } catch (Exception e) {
            PC2Log.message("getAccountDataTable site " + siteNumber, e);
            return null;
        }
    }

    /**
     * Takes this site's table and one from each site logged on. A null table is skipped by the
     * loop condition, so a caller without rights gets an empty table rather than an error.
     */
    public AccountDataTable getAllAccountDataTables(SessionId s) throws RemoteException {
        AccountDataTable all = new AccountDataTable(site.longValue());
        Vector tables = new Vector();
        tables.addElement(getAccountDataTable(s));
        for (Enumeration e = remoteServers.keys(); e.hasMoreElements();) {
            tables.addElement(getAccountDataTable(s, ((Long) e.nextElement()).longValue()));
        }
        for (Enumeration e = tables.elements(); e.hasMoreElements();) {
            AccountDataTable table = (AccountDataTable) e.nextElement();
            for (int type = 1; table != null && type <= 6; type++) {
                if (table.getAccounts(type) != null) {
                    all.addAccounts(type, table.getAccounts(type));
                }
            }
        }
        return all;
    }

    /**
     * Another site's accounts fetched here also go into the global settings; for this site the
     * table is only returned.
     */
    public AccountDataTable loadAccountData(SessionId s, long siteNumber) throws RemoteException, PC2Exception {
        AccountDataTable table = getAccountDataTable(s, siteNumber);
        if (table != null && siteNumber != site.longValue()) {
            mergeAccounts(table, siteNumber);
        }
        return table;
    }

    /**
     * Each remote site's accounts are merged before the combined table is built.
     */
    public AccountDataTable loadAllSitesAccountData(SessionId s) throws RemoteException, PC2Exception {
        for (Enumeration e = remoteServers.keys(); e.hasMoreElements();) {
            loadAccountData(s, ((Long) e.nextElement()).longValue());
        }
        return getAllAccountDataTables(s);
    }

    /**
     * Puts another site's teams, judges and boards into the global settings,
     * so this site's clients see them.
     */
    private void mergeAccounts(AccountDataTable table, long siteNumber) {
        // Only types 2 to 6 are taken, and only accounts whose site is siteNumber, so a table
        // listing other sites' accounts cannot overwrite them. A missing type counts as empty.
        Settings global;
        synchronized (lock) {
            global = getSettings(2);
            AccountDataTable globalTable = (AccountDataTable) global.getProperty(2);
            for (int type = 2; type <= 6; type++) {
                Hashtable accounts = table.getAccounts(type);
                for (Enumeration e = accounts == null ? new Vector().elements() : accounts.elements(); e
                        .hasMoreElements();) {
                    ClientData cd = (ClientData) e.nextElement();
                    if (cd.getSiteID().longValue() == siteNumber) {
                        globalTable.updateAccount(cd);
                    }
                }
            }
            db.writeSettings(global, 2);
        }
        // Sent to local clients only, so merging does not start an exchange of events between the
        // sites.
        notifyLocal(PC2Event.global_property_updated, global);
    }

    /**
     * Server sessions are in sessions too, so with type 0 they are listed along with the clients.
     * The map key joins type and account key, so equal account keys of different types do not
     * collide.
     */
    public Hashtable getLoggedOnAccounts(SessionId s, int type) throws RemoteException, PC2Exception {
        require(s, VIEWERS);
        Hashtable logged = new Hashtable();
        for (Enumeration e = sessions.elements(); e.hasMoreElements();) {
            ClientData cd = ((Session) e.nextElement()).account;
            if (type == 0 || cd.getType().intValue() == type) {
                logged.put(cd.getType() + ":" + cd.getKey(), cd);
            }
        }
        return logged;
    }

    /**
     * The logged on accounts of every site (asked by another site's server: of this site).
     */
    public Hashtable getAllLoggedOnAccounts(SessionId s, int type) throws RemoteException, PC2Exception {
        // A call from another site's server is answered with this site's accounts only; the loop
        // condition stops it from asking the other sites back, which would bounce between two
        // sites. A site that fails is logged and left out.
        Hashtable logged = getLoggedOnAccounts(s, type);
        for (Enumeration e = remoteServers.keys(); e.hasMoreElements() && !isServerSession(s);) {
            Long other = (Long) e.nextElement();
            try {
                logged.putAll(((IServer) remoteServers.get(other)).getAllLoggedOnAccounts(sessionAt(other), type));
            } catch (Exception ex) {
                PC2Log.message("getAllLoggedOnAccounts site " + other + " " + ex.getMessage());
            }
        }
        return logged;
    }

    // ------------------------------------------------------------------
    // the contest clock

    public boolean contestRunning(SessionId s) throws RemoteException, PC2Exception {
        // Reads the saved clock each time, so a stop made by the clock thread or another client
        // shows at once.
        return getContestTime().contestRunning();
    }

    public Long getElapsedTime(SessionId s) throws RemoteException, PC2Exception {
        return new Long(getContestTime().getElapsedSecs());
    }

    public String getResetId(SessionId s) throws RemoteException, PC2Exception {
        // The reset ID kept in local property 24, the same value that submitRun and
        // submitClarification stamp on new entries.
        return (String) getSettings(1).getProperty(24);
    }

    /**
     * Asking for the state the clock is already in does nothing and sends no event.
     */
    private void setContestRunning(boolean running) {
        synchronized (lock) {
            Settings local = getSettings(1);
            ContestTime ct = (ContestTime) local.getProperty(22);
            if (ct.contestRunning() == running) {
                return;
            }
            if (running) {
                ct.startContestClock();
            } else {
                ct.stopContestClock();
            }
            db.writeSettings(local, 1);
        }
        PC2Log.message("Contest " + (running ? "started" : "stopped"), -1);
        notify(running ? PC2Event.contest_started : PC2Event.contest_stopped, null);
    }

    public void startContest(SessionId s) throws RemoteException, PC2Exception {
        require(s, ADMIN);
        setContestRunning(true);
    }

    public void stopContest(SessionId s) throws RemoteException, PC2Exception {
        require(s, ADMIN);
        setContestRunning(false);
    }

    /**
     * Each remote site is started with this server's session there, which passes its admin check
     * as a server session. The first remote failure throws and leaves the later sites unstarted.
     */
    public void startAllContests(SessionId s) throws RemoteException, PC2Exception {
        startContest(s);
        for (Enumeration e = remoteServers.keys(); e.hasMoreElements();) {
            Long other = (Long) e.nextElement();
            ((IServer) remoteServers.get(other)).startContest(sessionAt(other));
        }
    }

    public void stopAllContests(SessionId s) throws RemoteException, PC2Exception {
        stopContest(s);
        for (Enumeration e = remoteServers.keys(); e.hasMoreElements();) {
            Long other = (Long) e.nextElement();
            ((IServer) remoteServers.get(other)).stopContest(sessionAt(other));
        }
    }

    /**
     * Starts a new contest: the runs and clarifications so far are moved to
     * an archive directory, the counters and the clock restart.
     */
    public boolean resetContest(SessionId s) throws RemoteException, PC2Exception {
        // The clock is stopped first, through its own lock. If the db cannot reset, false is
        // returned and the runs and clarifications in memory are kept.
        require(s, ADMIN);
        setContestRunning(false);
        synchronized (lock) {
            if (!db.resetContest()) {
                return false;
            }
            // New tables replace the old ones, and the checkouts are cleared, so nothing from the
            // old contest stays held.
            runs = new Hashtable();
            clars = new Hashtable();
            checkedOut.clear();
            checkedOutClars.clear();
            db.writeAllRuns(runs);
        }
        PC2Log.message("Contest reset", -1);
        notify(PC2Event.contest_reset_refresh, null);
        return true;
    }

    public boolean resetAllContestSites(SessionId s) throws RemoteException, PC2Exception {
        boolean ok = resetContest(s);
        for (Enumeration e = remoteServers.keys(); e.hasMoreElements();) {
            Long other = (Long) e.nextElement();
            // A remote reset that returns false makes the result false, but the remaining sites
            // are still reset.
            ok &= ((IServer) remoteServers.get(other)).resetContest(sessionAt(other));
        }
        return ok;
    }

    // ------------------------------------------------------------------
    // runs

    /**
     * @return the run with its files, or null for an unknown run.
     */
    private RunData runWithFiles(String key) {
        return runWithFiles((RunInfo) runs.get(key));
    }

    private RunData runWithFiles(RunInfo ri) {
        if (ri == null) {
            return null;
        }
        // The RunInfo gives the run's fields and db.get(key, 6, 1) its files. A run with no stored
        // files is returned without them; a null file list becomes an empty array, so callers need
        // not test for null.
        RunData rd = new RunData(ri);
        RunData files = (RunData) db.get(ri.getKey(), 6, 1);
        if (files != null) {
            rd.setMainFile(files.getMainFile());
            rd.setFiles(files.getFiles() == null ? new pc2.SerializedFile[0] : files.getFiles());
        }
        return rd;
    }

    /**
     * @return the server of another site that owns a run or clarification of
     *         that site, or null if this site owns it (or the other is gone).
     */
    private IServer ownerOf(Long siteNumber) {
        // Null for this site's own number, and also for a site not logged on, in which case
        // callers act on the local copy.
        return site.equals(siteNumber) ? null : (IServer) remoteServers.get(siteNumber);
    }

    /**
     * The whole run table is written again on each change, so the run info file always matches
     * runs.
     */
    private void saveRuns() {
        db.writeAllRuns(runs);
    }

    /**
     * Stores a new run; one sent when the contest is not running is
     * marked deleted, which the team sees as too late.
     */
    public RunInfo submitRun(SessionId s, RunData rd) throws RemoteException, PC2Exception {
        // Admins may submit for any team; a team only for its own ID.
        ClientData cd = require(s, SUBMITTERS);
        if (isTeam(cd) && !cd.getID().equals(rd.getTeamID())) {
            throw new PC2Exception(PC2ErrorCode.ERR_SER_REMOTE_METHOD_FAILURE, "A team submits only its own runs");
        }
        RunInfo ri;
        synchronized (lock) {
            ContestTime ct = getContestTime();
            // The run gets the next ID from the db, this site and the elapsed minutes, so a run ID
            // is unique only within its site, as in the key "site:id".
            rd.setID(new Long(db.getNextRunID()));
            rd.setSite(site);
            rd.setProxyServerId(site.longValue());
            rd.elapsedTime = ct.getElapsedMins();
            rd.timeSubmitted = new GregorianCalendar();
            rd.setSelected(false);
            rd.judgingCompleted = false;
            rd.resetId = (String) getSettings(1).getProperty(24);
            // A run sent while the clock is stopped or past the end is kept but marked deleted;
            // with the contest running and inside its time it is live.
            rd.delete = !ct.contestRunning() || ct.isPastEndOfContest();
            db.insert(rd, 1);
            ri = new RunInfo(rd);
            runs.put(rd.getKey(), ri);
            saveRuns();
        }
        PC2Log.message("Run " + rd.getKey() + " from team " + rd.getTeamID() + (rd.delete ? " too late" : ""));
        // A late run is stored and returned but not announced, so judges and other sites do not
        // see it as new.
        if (!rd.delete) {
            notify(PC2Event.run_submitted, rd);
            notify(PC2Event.run_newrun, rd);
        }
        return ri;
    }

    /**
     * With unjudgedOnly, runs already judged, checked out or deleted are skipped; siteOnly and
     * teamOnly are ignored when null.
     */
    private Vector selectRuns(boolean unjudgedOnly, boolean judgedOnly, Long siteOnly, Long teamOnly) {
        Vector v = new Vector();
        for (Enumeration e = runs.elements(); e.hasMoreElements();) {
            RunInfo ri = (RunInfo) e.nextElement();
            if (unjudgedOnly && (ri.judgingCompleted || ri.getSelected() || ri.delete)) {
                continue;
            }
            if (judgedOnly && !ri.judgingCompleted) {
                continue;
            }
            if (siteOnly != null && !siteOnly.equals(ri.getSiteID())) {
                continue;
            }
            if (teamOnly != null && !teamOnly.equals(ri.getTeamID())) {
                continue;
            }
            v.addElement(ri);
        }
        return v;
    }

    /**
     * Any element that is not a RunInfo is taken to be a ClarificationData, and an equal key in
     * the Vector keeps the last one.
     */
    private Hashtable byKey(Vector v) {
        Hashtable h = new Hashtable();
        for (Enumeration e = v.elements(); e.hasMoreElements();) {
            Object o = e.nextElement();
            h.put(o instanceof RunInfo ? ((RunInfo) o).getKey() : ((ClarificationData) o).getKey(), o);
        }
        return h;
    }

    /**
     * Covers the runs of every site held here; getUnjudgedRuns below keeps this site's only.
     */
    public Vector getAllUnjudgedRuns(SessionId s) throws RemoteException, PC2Exception {
        require(s, JUDGES);
        return selectRuns(true, false, null, null);
    }

    public Vector getUnjudgedRuns(SessionId s) throws RemoteException, PC2Exception {
        require(s, JUDGES);
        return selectRuns(true, false, site, null);
    }

    /**
     * A caller that is not a judge gets an empty table instead of an exception. Nothing is
     * recorded in checkedOut here; judgeId is unused.
     */
    public Hashtable checkOutUnjudgedRuns(SessionId s, long judgeId) throws RemoteException {
        if (!isIn(who(s), JUDGES)) {
            return new Hashtable();
        }
        return byKey(selectRuns(true, false, null, null));
    }

    /**
     * @return true if cd is of one of the types, or another site's server.
     */
    private boolean isIn(ClientData cd, int[] types) {
        // A SERVER account passes whatever the types, so another site's server may act for its
        // judges; a null account never passes.
        if (cd != null && cd.getType().intValue() == PC2ClientType.SERVER) {
            return true;
        }
        for (int i = 0; cd != null && i < types.length; i++) {
            if (cd.getType().intValue() == types[i]) {
                return true;
            }
        }
        return false;
    }

    public Vector getAllRuns(SessionId s) throws RemoteException, PC2Exception {
        require(s, VIEWERS);
        return selectRuns(false, false, null, null);
    }

    public Vector getAllRunInfoVectors(SessionId s) throws RemoteException, PC2Exception {
        return getAllRuns(s);
    }

    /**
     * A team gets only its own runs.
     */
    public Vector getLocalRuns(SessionId s) throws RemoteException, PC2Exception {
        // A team gets only its own runs of this site; other callers get every run of this site.
        ClientData cd = require(s, ANYONE);
        return selectRuns(false, false, site, isTeam(cd) ? cd.getID() : null);
    }

    public Hashtable getJudgedRuns(SessionId s) throws RemoteException, PC2Exception {
        require(s, VIEWERS);
        return byKey(selectRuns(false, true, null, null));
    }

    /**
     * A null site number gives the judged runs of every site.
     */
    public Hashtable getTargetedJudgedRuns(SessionId s, Long siteNumber) throws RemoteException, PC2Exception {
        require(s, VIEWERS);
        return byKey(selectRuns(false, true, siteNumber, null));
    }

    /**
     * Checks the run out to the judge (or admin) asking.
     * 
     * @return the run with its files, or null if it is unknown or another holds it.
     */
    public RunData getRun(SessionId s, String key, long proxyId, long judgeId) throws RemoteException {
        // Refused with null when the run is unknown or held by another session; the same session
        // may get it again. For another site's run the files come from that site's server, which
        // also checks it out there.
        ClientData cd = who(s);
        if (!isIn(cd, JUDGES)) {
            return null;
        }
        RunData rd;
        synchronized (lock) {
            RunInfo ri = (RunInfo) runs.get(key);
            if (ri == null || (checkedOut.containsKey(key) && !s.getKey().equals(checkedOut.get(key)))) {
                return null;
            }
            IServer owner = ownerOf(ri.getSiteID());
            // Made under the lock, so the remote call holds it until the other site answers.
            rd = owner == null ? runWithFiles(key) : owner.getRun(sessionAt(ri.getSiteID()), key, proxyId, judgeId);
            if (rd == null) {
                return null;
            }
            // Marked selected and recorded before saving, so it drops out of the unjudged lists of
            // every judge.
            ri.selected = Boolean.TRUE;
            checkedOut.put(key, s.getKey());
            saveRuns();
        }
        PC2Log.message("Run " + key + " checked out by " + cd.getName());
        notify(PC2Event.run_selected, (RunInfo) runs.get(key));
        return rd;
    }

    public RunData getRunReadOnly(SessionId s, String key, long proxyId) throws RemoteException, PC2Exception {
        require(s, JUDGES);
        return runWithFiles(key);
    }

    public RunData getRunData(SessionId s, Long siteNumber, Long id) throws RemoteException {
        // Builds the key as "site:id": site 2 and run 15 give "2:15". Only files stored at this
        // site are added.
        return isIn(who(s), JUDGES) ? runWithFiles(siteNumber + ":" + id) : null;
    }

    public RunData getRunFromDatabase(SessionId s, Long siteNumber, Long id, Long proxyId) throws RemoteException {
        if (!isIn(who(s), JUDGES)) {
            return null;
        }
        // Reads the saved run info file instead of the table in memory; proxyId is not used.
        Hashtable saved = db.getAllRuns();
        return saved == null ? null : runWithFiles((RunInfo) saved.get(siteNumber + ":" + id));
    }

    public RunData getRunReadOnlyFromDatabase(SessionId s, Long id) throws RemoteException, PC2Exception {
        return getRunFromDatabase(s, site, id, site);
    }

    /**
     * Read from the run info file, so runs stored after the last saveRuns are missing.
     */
    public Vector getAllRunsFromDatabase(SessionId s) throws RemoteException, PC2Exception {
        require(s, VIEWERS);
        Hashtable saved = db.getAllRuns();
        return saved == null ? new Vector() : new Vector(saved.values());
    }

    public Hashtable getJudgedRunsFromDatabase(SessionId s) throws RemoteException, PC2Exception {
        Vector all = getAllRunsFromDatabase(s);
        Hashtable judged = new Hashtable();
        for (Enumeration e = all.elements(); e.hasMoreElements();) {
            RunInfo ri = (RunInfo) e.nextElement();
            if (ri.judgingCompleted) {
                judged.put(ri.getKey(), ri);
            }
        }
        return judged;
    }

    /**
     * Puts a checked out run back for all judges. Only its holder or an admin may.
     */
    public void releaseRun(SessionId s, Long siteNumber, Long id, Long proxyId) throws RemoteException {
        // Only the session holding the run, or an admin, may release it; otherwise the call is
        // logged and ignored.
        String key = siteNumber + ":" + id;
        ClientData cd = who(s);
        synchronized (lock) {
            if (cd == null || (!isAdmin(cd) && !s.getKey().equals(checkedOut.get(key)))) {
                PC2Log.message("releaseRun " + key + " refused, not held by caller");
                return;
            }
            checkedOut.remove(key);
        }
        // Another site's run is released at its owner, whose event then reaches this site's
        // judges; this site's own run is released here.
        IServer owner = ownerOf(siteNumber);
        if (owner != null) {
            owner.releaseRunToAllJudges(sessionAt(siteNumber), siteNumber, id);
        } else {
            releaseRunToAllJudges(s, siteNumber, id);
        }
    }

    /**
     * The run is made available only when it exists, the caller may judge and no other session
     * holds it; failures return without error.
     */
    public void releaseRunToAllJudges(SessionId s, Long siteNumber, Long id) throws RemoteException {
        String key = siteNumber + ":" + id;
        RunData rd;
        synchronized (lock) {
            RunInfo ri = (RunInfo) runs.get(key);
            ClientData cd = who(s);
            if (ri == null || !isIn(cd, JUDGES) || heldByAnother(s, cd, checkedOut, key)) {
                return;
            }
            checkedOut.remove(key);
            ri.selected = Boolean.FALSE;
            saveRuns();
            rd = runWithFiles(key);
        }
        notify(PC2Event.run_available, rd);
    }

    /**
     * Judges remove the run from their lists.
     */
    public void removeRunFromJudges(SessionId s, Long id) throws RemoteException, PC2Exception {
        // Uses this site's number, so the run must be one of this site.
        removeRunFromJudges(s, site, id);
    }

    public void removeRunFromJudges(SessionId s, Long siteNumber, Long id) throws RemoteException, PC2Exception {
        // Only sends run_selected to the judges so they take the run off their lists; nothing is
        // stored or checked out. A caller not logged on is ignored.
        RunInfo ri = (RunInfo) runs.get(siteNumber + ":" + id);
        if (ri != null && who(s) != null) {
            notify(PC2Event.run_selected, ri);
        }
    }

    /**
     * Stores the judgement of a run the judge holds (or an admin judges).
     */
    public void evaluateRun(SessionId s, RunData rd) throws RemoteException, PC2Exception {
        // A judge must hold the run; an admin or another site's server may judge it without
        // holding it.
        ClientData cd = require(s, JUDGES);
        String key = rd.getKey();
        if (!isAdmin(cd) && !s.getKey().equals(checkedOut.get(key))) {
            throw new PC2Exception(PC2ErrorCode.ERR_SER_REMOTE_METHOD_FAILURE, "Run " + key + " is not checked out to "
                    + cd.getName());
        }
        // With no judge set, the judge is taken from the caller's session.
        if (rd.getJudgedByJudgeId() == null) {
            rd.setJudgedByJudgeId(new PC2ClientInfo(s));
        }
        // Another site's run is judged at its owner, whose events bring the judgement back here;
        // only the local checkout is dropped.
        IServer owner = ownerOf(rd.getSiteID());
        if (owner != null) {
            owner.updateEvaluatedRun(sessionAt(rd.getSiteID()), rd);
            checkedOut.remove(key);
        } else {
            storeJudgement(rd);
        }
        // mmfr true is logged as Yes, false as No.
        PC2Log.message("Run " + key + " judged by " + cd.getName() + (rd.mmfr ? " Yes" : " No"));
    }

    /**
     * Keeps the run's judgement and tells the judges, the team and the boards.
     */
    private void storeJudgement(RunData rd) throws PC2Exception {
        // Copies the judgement onto the stored RunInfo, marks it judged at the current elapsed
        // minute and releases it. An unknown run throws ERR_SER_OBJECT_NOT_FOUND.
        String key = rd.getKey();
        RunData judged;
        synchronized (lock) {
            RunInfo ri = (RunInfo) runs.get(key);
            if (ri == null) {
                throw new PC2Exception(PC2ErrorCode.ERR_SER_OBJECT_NOT_FOUND, "No run " + key);
            }
            ri.evaluations = rd.getEvaluations();
            ri.mmfr = rd.mmfr;
            ri.setJudgedByJudgeId(rd.getJudgedByJudgeId());
            ri.judgingCompleted = true;
            ri.judgedTime = getContestTime().getElapsedMins();
            ri.selected = Boolean.FALSE;
            checkedOut.remove(key);
            saveRuns();
            judged = runWithFiles(key);
            // The team notify flag is taken from the incoming run, as runWithFiles builds a new
            // RunData without it.
            judged.setNotifyTeam(rd.getNotifyTeam());
        }
        // Both events carry the run with its files, and go to the other sites as well.
        notify(PC2Event.run_completed, judged);
        notify(PC2Event.run_status_update, judged);
    }

    public void updateEvaluatedRun(SessionId s, RunData rd) throws RemoteException, PC2Exception {
        require(s, JUDGES);
        storeJudgement(rd);
    }

    /**
     * Only the completed flag is set; the judgement and the checkout stay as they are. An unknown
     * run is ignored.
     */
    public void markRunCompleted(SessionId s, RunInfo run, boolean completed) throws RemoteException, PC2Exception {
        require(s, JUDGES);
        RunData rd;
        synchronized (lock) {
            RunInfo ri = (RunInfo) runs.get(run.getKey());
            if (ri == null) {
                return;
            }
            ri.judgingCompleted = completed;
            saveRuns();
            rd = runWithFiles(run.getKey());
        }
        notify(PC2Event.run_status_update, rd);
    }

    /**
     * An admin's change of a run: problem, language, time, judgement, deleted.
     * 
     * @param flag true to tell the team of the judgement again.
     */
    public boolean updateRun(SessionId s, RunData rd, boolean flag) throws RemoteException, PC2Exception {
        // The admin's run replaces the stored fields and releases any checkout. An unknown run
        // returns false.
        require(s, ADMIN);
        String key = rd.getKey();
        RunData updated;
        synchronized (lock) {
            RunInfo ri = (RunInfo) runs.get(key);
            if (ri == null) {
                return false;
            }
            ri.problemID = rd.getProblemID();
            ri.languageID = rd.getLanguageID();
            ri.elapsedTime = rd.elapsedTime;
            ri.delete = rd.delete;
            ri.mmfr = rd.mmfr;
            ri.evaluations = rd.getEvaluations();
            // Judging completed only grows here: evaluations that are present mark the run judged,
            // and an empty or null list leaves the flag as it was.
            ri.judgingCompleted = ri.judgingCompleted || (rd.getEvaluations() != null && !rd.getEvaluations().isEmpty());
            ri.setProxyServerId(rd.getProxyServerId());
            ri.selected = Boolean.FALSE;
            checkedOut.remove(key);
            saveRuns();
            updated = runWithFiles(key);
            updated.setNotifyTeam(rd.getNotifyTeam());
        }
        PC2Log.message("Run " + key + " updated by admin");
        // The team is told the judgement again only when flag is set and the run is judged; the
        // status and update events are sent in every case.
        if (flag && updated.judgingCompleted) {
            notify(PC2Event.run_completed, updated);
        }
        notify(PC2Event.run_status_update, updated);
        notify(PC2Event.run_updated, updated);
        return true;
    }

    /**
     * Always null; the server keeps no execution results.
     */
    public ExecutionResultsInfo getExecutionResultsInfo(SessionId s, int siteNumber, int run, int judge)
            throws RemoteException {
        PC2Log.message("getExecutionResultsInfo: execution results are kept by the judges, not the server");
        return null;
    }

    // ------------------------------------------------------------------
    // clarifications

    private void saveClar(ClarificationData clar) {
        // Each clarification is written on its own, unlike the runs, which are saved as a whole
        // table.
        db.insert(clar, 1);
    }

    /**
     * A team sees an answered clarification sent to all teams, or its own one from this site not
     * sent by a judge. Team 4 of site 1 sees clarification "1:9" asked by team 4 at site 1, but
     * not the one team 4 of site 2 asked.
     */
    private Vector selectClars(boolean unansweredOnly, boolean answeredOnly, ClientData team) {
        Vector v = new Vector();
        for (Enumeration e = clars.elements(); e.hasMoreElements();) {
            ClarificationData c = (ClarificationData) e.nextElement();
            if (unansweredOnly && (c.answered || c.selected)) {
                continue;
            }
            if (answeredOnly && !c.answered) {
                continue;
            }
            if (team != null && !(c.allTeams && c.answered)
                    && !(c.getTeamId() == team.getID().longValue() && team.getSiteID().equals(c.siteID) && !c.fromJudge)) {
                continue;
            }
            v.addElement(c);
        }
        return v;
    }

    /**
     * A team's clarification is always stamped as its own and not from a judge; other callers keep
     * the team and fromJudge they sent.
     */
    public ClarificationData submitClarification(SessionId s, ClarificationData c) throws RemoteException, PC2Exception {
        ClientData cd = require(s, ANYONE);
        synchronized (lock) {
            if (isTeam(cd)) {
                c.setTeamId(cd.getID().longValue());
                c.fromJudge = false;
            }
            // Like runs, the ID comes from a db counter of this site, so keys are "site:id".
            c.setID(new Long(db.getNextClarificationID()));
            c.siteID = site;
            c.setProxyServerId(site.longValue());
            c.elapsedTime = getContestTime().getElapsedMins();
            c.setTimeSubmitted(System.currentTimeMillis());
            c.resetId = (String) getSettings(1).getProperty(24);
            c.answered = false;
            c.selected = false;
            clars.put(c.getKey(), c);
            saveClar(c);
        }
        PC2Log.message("Clarification " + c.getKey() + " from " + cd.getName());
        notify(PC2Event.clarification_submitted, c);
        return c;
    }

    /**
     * A team gets its own clarifications and the answers sent to all teams.
     */
    public Vector getAllClarifications(SessionId s) throws RemoteException, PC2Exception {
        ClientData cd = require(s, ANYONE);
        return selectClars(false, false, isTeam(cd) ? cd : null);
    }

    /**
     * Read from the db rather than memory, so it shows what was saved.
     */
    public Vector getAllClarificationsFromDatabase(SessionId s) throws RemoteException, PC2Exception {
        require(s, VIEWERS);
        Hashtable saved = db.getAllClarifications();
        return saved == null ? new Vector() : new Vector(saved.values());
    }

    public ClarificationData getClarificationFromDatabase(SessionId s, String key) throws RemoteException, PC2Exception {
        require(s, VIEWERS);
        // Read straight from the db by key; an unknown key gives whatever db.get returns for it.
        return (ClarificationData) db.get(key, 7, 1);
    }

    public Hashtable getAllUnansweredClarifications(SessionId s) throws RemoteException, PC2Exception {
        require(s, JUDGES);
        return byKey(selectClars(true, false, null));
    }

    public Hashtable getUnansweredClarifications(SessionId s) throws RemoteException, PC2Exception {
        return getAllUnansweredClarifications(s);
    }

    /**
     * Returns the unanswered ones keyed without checking any out; judgeId is not used.
     */
    public Hashtable checkOutClars(SessionId s, long judgeId) throws RemoteException, PC2Exception {
        return getAllUnansweredClarifications(s);
    }

    public Hashtable getAnsweredClars(SessionId s) throws RemoteException, PC2Exception {
        require(s, VIEWERS);
        return byKey(selectClars(false, true, null));
    }

    /**
     * Checks the clarification out to the judge asking.
     * 
     * @return null if it is unknown or another judge holds it.
     */
    public ClarificationData getClarification(SessionId s, String key, long proxyId) throws RemoteException,
            PC2Exception {
        // Refused with null when the clarification is unknown or held by another session. For
        // another site's clarification the owner must first agree to check it out there.
        require(s, JUDGES);
        ClarificationData c;
        synchronized (lock) {
            c = (ClarificationData) clars.get(key);
            if (c == null || (checkedOutClars.containsKey(key) && !s.getKey().equals(checkedOutClars.get(key)))) {
                return null;
            }
            IServer owner = ownerOf(c.siteID);
            if (owner != null && owner.getClarification(sessionAt(c.siteID), key, proxyId) == null) {
                return null;
            }
            c.selected = true;
            checkedOutClars.put(key, s.getKey());
        }
        notify(PC2Event.clarification_selected, c);
        return c;
    }

    /**
     * Only the holder or an admin may release; otherwise it returns without error.
     */
    public void releaseClarification(SessionId s, ClarificationData c) throws RemoteException, PC2Exception {
        ClientData cd = require(s, JUDGES);
        synchronized (lock) {
            if (!isAdmin(cd) && !s.getKey().equals(checkedOutClars.get(c.getKey()))) {
                return;
            }
            checkedOutClars.remove(c.getKey());
        }
        IServer owner = ownerOf(c.siteID);
        if (owner != null) {
            owner.releaseClarificationToAllJudges(sessionAt(c.siteID), c.siteID, c.getID());
        } else {
            releaseClarificationToAllJudges(s, c.siteID, c.getID());
        }
    }

    /**
     * A clarification not held, or held by the caller, is made unanswered-and-free again and
     * resent as submitted.
     */
    public void releaseClarificationToAllJudges(SessionId s, Long siteNumber, Long id) throws RemoteException,
            PC2Exception {
        String key = siteNumber + ":" + id;
        ClarificationData c = (ClarificationData) clars.get(key);
        ClientData cd = who(s);
        if (c == null || !isIn(cd, JUDGES) || heldByAnother(s, cd, checkedOutClars, key)) {
            return;
        }
        checkedOutClars.remove(key);
        c.selected = false;
        notify(PC2Event.clarification_submitted, c);
    }

    public void removeClarFromJudges(SessionId s, Long id) throws RemoteException, PC2Exception {
        removeClarFromJudges(s, site, id);
    }

    public void removeClarFromJudges(SessionId s, Long siteNumber, Long id) throws RemoteException, PC2Exception {
        ClarificationData c = (ClarificationData) clars.get(siteNumber + ":" + id);
        if (c != null && who(s) != null) {
            notify(PC2Event.clarification_selected, c);
        }
    }

    /**
     * Another site's clarification is answered at its owner, whose event brings the answer back;
     * here only the checkout is dropped.
     */
    public void answerClarification(SessionId s, ClarificationData c) throws RemoteException, PC2Exception {
        ClientData cd = require(s, JUDGES);
        IServer owner = ownerOf(c.siteID);
        if (owner != null) {
            owner.answerClarification(sessionAt(c.siteID), c);
            checkedOutClars.remove(c.getKey());
            return;
        }
        ClarificationData stored;
        synchronized (lock) {
            stored = (ClarificationData) clars.get(c.getKey());
            if (stored == null) {
                throw new PC2Exception(PC2ErrorCode.ERR_SER_OBJECT_NOT_FOUND, "No clarification " + c.getKey());
            }
            // Only the answer, the all-teams flag and the state are copied onto the stored
            // clarification, and it is released.
            stored.answer = c.answer;
            stored.allTeams = c.allTeams;
            stored.answered = true;
            stored.selected = false;
            checkedOutClars.remove(c.getKey());
            saveClar(stored);
        }
        PC2Log.message("Clarification " + c.getKey() + " answered by " + cd.getName());
        notify(PC2Event.clarification_answered, stored);
    }

    /**
     * The admin's object replaces the stored one whole; the event depends on its answered flag.
     */
    public boolean updateClarification(SessionId s, ClarificationData c) throws RemoteException, PC2Exception {
        require(s, ADMIN);
        synchronized (lock) {
            if (!clars.containsKey(c.getKey())) {
                return false;
            }
            clars.put(c.getKey(), c);
            saveClar(c);
        }
        notify(c.answered ? PC2Event.clarification_answered : PC2Event.clarification_submitted, c);
        return true;
    }

    // ------------------------------------------------------------------
    // bulk loads from another site

    /**
     * Keeps another site's runs (RunInfo); this site's own runs are kept as they are.
     */
    private int storeRuns(Hashtable t) {
        // Only RunInfo of other sites is taken, so a load cannot overwrite this site's own runs.
        // Returns how many were kept.
        int n = 0;
        synchronized (lock) {
            for (Enumeration e = t.elements(); e.hasMoreElements();) {
                Object o = e.nextElement();
                if (o instanceof RunInfo && !site.equals(((RunInfo) o).getSiteID())) {
                    runs.put(((RunInfo) o).getKey(), o);
                    n++;
                }
            }
            saveRuns();
        }
        return n;
    }

    /**
     * Keeps another site's clarifications.
     */
    private int storeClars(Hashtable t) {
        // Only clarifications of other sites are taken, each saved as it is put in memory.
        int n = 0;
        synchronized (lock) {
            for (Enumeration e = t.elements(); e.hasMoreElements();) {
                Object o = e.nextElement();
                if (o instanceof ClarificationData && !site.equals(((ClarificationData) o).siteID)) {
                    clars.put(((ClarificationData) o).getKey(), o);
                    saveClar((ClarificationData) o);
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * Each bulk load needs an admin or another site's server.
     */
    private int loadRuns(SessionId s, Hashtable t) throws PC2Exception {
        require(s, ADMIN);
        return storeRuns(t);
    }

    private int loadClars(SessionId s, Hashtable t) throws PC2Exception {
        require(s, ADMIN);
        return storeClars(t);
    }

    public int loadUnjudgedRuns(SessionId s, Hashtable t) throws RemoteException, PC2Exception {
        return loadRuns(s, t);
    }

    public int loadJudgedRuns(SessionId s, Hashtable t) throws RemoteException, PC2Exception {
        return loadRuns(s, t);
    }

    /**
     * Keeps the judgements (RunInfo) of runs this site has.
     */
    public int loadRunJudgements(SessionId s, Hashtable t) throws RemoteException, PC2Exception {
        // Only judged runs already known here are taken, each going through updateEvaluatedRun, so
        // each one needs a judge and sends the judgement events. Not done under one lock, so runs
        // may change between entries.
        int n = 0;
        for (Enumeration e = t.elements(); e.hasMoreElements();) {
            Object o = e.nextElement();
            if (o instanceof RunInfo && runs.containsKey(((RunInfo) o).getKey()) && ((RunInfo) o).judgingCompleted) {
                RunData rd = new RunData((RunInfo) o);
                rd.setNotifyTeam(true);
                updateEvaluatedRun(s, rd);
                n++;
            }
        }
        return n;
    }

    /**
     * Takes the same RunInfo entries as the other run loads.
     */
    public int loadStandings(SessionId s, Hashtable t) throws RemoteException, PC2Exception {
        return loadRuns(s, t);
    }

    public int loadAnsweredClars(SessionId s, Hashtable t) throws RemoteException, PC2Exception {
        return loadClars(s, t);
    }

    public int loadUnansweredClars(SessionId s, Hashtable t) throws RemoteException, PC2Exception {
        return loadClars(s, t);
    }

    public int loadClarsForAll(SessionId s, Hashtable t) throws RemoteException, PC2Exception {
        return loadClars(s, t);
    }

    // ------------------------------------------------------------------
    // other sites

    /**
     * @return true if the session is one another site's server logged on with.
     */
    private boolean isServerSession(SessionId s) {
        // A key recorded by newServerSession marks a session of another site's server; client keys
        // never are.
        return s != null && s.getKey() != null && serverSessions.containsKey(s.getKey());
    }

    /**
     * @return the session this server uses at the other site.
     */
    private SessionId sessionAt(Long other) {
        // Null for a site not logged on.
        return (SessionId) sessionsAtSites.get(other);
    }

    /**
     * A site's server as a client of another site.
     */
    private static ClientData serverAccount(Long siteNumber) {
        // Stands for a site's server in a SessionId: its site and ID are both the site number, and
        // site 2 is named "site2", the login that logonServer expects.
        ClientData cd = new ClientData();
        cd.setType(PC2ClientType.SERVER);
        cd.setSiteID(siteNumber);
        cd.setID(siteNumber);
        cd.setName("site" + siteNumber);
        return cd;
    }

    /**
     * @return the key of the session the other site's server uses here, or null.
     */
    private String serverSessionKey(Long other) {
        // Linear in the number of server sessions; null when that site has none here.
        for (Enumeration e = serverSessions.keys(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            if (other.equals(serverSessions.get(key))) {
                return key;
            }
        }
        return null;
    }

    /**
     * Makes the session the other site's server uses here.
     * 
     * @return its key.
     */
    private String newServerSession(Long other) {
        // Site 2 at site 1 gives "site 2 at 1:<nanoTime>". The session has no client, so no events
        // go to it through observers.
        String key = "site " + other + " at " + site + ":" + System.nanoTime();
        sessions.put(key, new Session(serverAccount(other), null));
        serverSessions.put(key, other);
        return key;
    }

    /**
     * Logs on to the server at host:port (server.remoteserver); each then
     * keeps the other's handle, and they exchange accounts, runs and
     * clarifications.
     */
    private void logonToRemoteServer(String hostPort) {
        // Logs on twice. The first call has no key and returns the session to use at the other
        // site. The second sends the key of the session made here for that site, so the other site
        // keeps this handle and adds this site to its table.
        try {
            IServer remote = (IServer) Naming.lookup("rmi://" + hostPort + "/Server");
            SessionId mine = new SessionId();
            mine.setKey(serverAccount(site), null);
            Long other;
            synchronized (lock) {
                SessionId answer = remote.logonServer(mine, this, "site" + site, PC2ini.getKey("server.sitepassword"));
                // A missing answer or a code of 0 or less means the other site refused.
                if (answer == null || answer.getLoginResultCode() <= 0) {
                    PC2Log.message("Server at " + hostPort + " refused this site's logon", -1);
                    return;
                }
                other = answer.getClientData().getSiteID();
                sessionsAtSites.put(other, answer);
                remoteServers.put(other, remote);
                String key = newServerSession(other);
                SessionId forRemote = new SessionId();
                forRemote.setKey(serverAccount(site), key);
                remote.logonServer(forRemote, this, "site" + site, PC2ini.getKey("server.sitepassword"));
            }
            // The exchange of accounts, runs and clarifications is done outside the lock, as it
            // makes many remote calls.
            joinSite(other);
            PC2Log.message("Logged on to site " + other + " at " + hostPort, -1);
        } catch (Exception e) {
            PC2Log.message("Could not log on to the server at " + hostPort, e);
        }
    }

    /**
     * Another site's server logs on: with a key it keeps the handle and the
     * session to use there; without, it gets a session here.
     * 
     * @return the session for the caller, whose ClientData names this site;
     *         a result code &lt;= 0 if refused.
     */
    public SessionId logonServer(SessionId s, IServer server, String login, String password) throws RemoteException,
            PC2Exception {
        // Refused with -6 when the handle or site is missing, the site is this one,
        // server.sitepassword is unset or does not match, or the login is not "site" plus the
        // caller's site number.
        SessionId answer = new SessionId();
        String expected = PC2ini.getKey("server.sitepassword");
        Long other = s == null || s.getClientData() == null ? null : s.getClientData().getSiteID();
        if (server == null || other == null || other.equals(site) || expected == null || !expected.equals(password)
                || !login.equals("site" + other)) {
            PC2Log.message("Refused server logon of " + login, -1);
            answer.setLoginResultCode(-6);
            return answer;
        }
        synchronized (lock) {
            remoteServers.put(other, server);
            // A key means the caller's second call: the session is kept for use at the caller's
            // site.
            if (s.getKey() != null) {
                sessionsAtSites.put(other, s);
            }
            // A site logging on again gets its existing session key back instead of a new one.
            String key = serverSessionKey(other);
            answer.setKey(serverAccount(site), key == null ? newServerSession(other) : key);
            answer.setLoginResultCode(site.longValue());
        }
        // Only the second call adds the site and announces it, so a first call alone changes no
        // settings.
        if (s.getKey() != null) {
            addSite(other);
            PC2Log.message("Site " + other + " logged on", -1);
            notifyLocal(PC2Event.server_logged_on, null);
        }
        return answer;
    }

    /**
     * Puts the site into this site's site table.
     */
    private void addSite(Long other) {
        // A site already in the table is left as it is; a new one gets a made-up name and the
        // global settings are sent to local clients only.
        Settings global;
        synchronized (lock) {
            global = getSettings(2);
            SiteTable sites = (SiteTable) global.getProperty(PC2Property.sites);
            if (sites.getItem(other) != null) {
                return;
            }
            SiteData data = new SiteData();
            data.setID(other);
            data.setName("Site" + other);
            sites.addItem(data);
            db.writeSettings(global, 2);
        }
        // Marked up even when the site was already in the table.
        contactList.updateState(site, other, ContactStatus.STATUS_UP);
        notifyLocal(PC2Event.global_property_updated, global);
    }

    /**
     * After logon: each site gives the other its accounts, runs and clarifications.
     */
    private void joinSite(Long other) throws Exception {
        // The site is added first, and this site's settings are sent before the accounts are
        // fetched, so the other site can merge this site's accounts right away. Each side then
        // loads the other's runs and clarifications.
        addSite(other);
        IServer remote = (IServer) remoteServers.get(other);
        SessionId s = sessionAt(other);
        remote.notifyObservers(s, 9, getSettings(2));
        mergeAccounts(remote.getAccountDataTable(s), other.longValue());
        // All this site's runs are sent; the other site keeps only runs that are not its own.
        remote.loadUnjudgedRuns(s, byKey(selectRuns(false, false, site, null)));
        remote.loadClarsForAll(s, byKey(selectClarsOf(site)));
        // The other site's local runs and all the clarifications it shows are kept here, again
        // only those of other sites.
        storeRuns(byKey(remote.getLocalRuns(s)));
        storeClars(byKey(remote.getAllClarifications(s)));
    }

    /**
     * The clarifications whose site is siteNumber.
     */
    private Vector selectClarsOf(Long siteNumber) {
        Vector v = new Vector();
        for (Enumeration e = clars.elements(); e.hasMoreElements();) {
            ClarificationData c = (ClarificationData) e.nextElement();
            if (siteNumber.equals(c.siteID)) {
                v.addElement(c);
            }
        }
        return v;
    }

    /**
     * Forgets a site that logged off or cannot be reached.
     */
    private void dropSite(Long other) {
        // Forgets the handle, the session used there and every session that site had here; a site
        // not known is only logged.
        synchronized (lock) {
            remoteServers.remove(other);
            sessionsAtSites.remove(other);
            for (Enumeration e = new Vector(serverSessions.keySet()).elements(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                if (other.equals(serverSessions.get(key))) {
                    serverSessions.remove(key);
                    sessions.remove(key);
                }
            }
        }
        contactList.updateState(site, other, ContactStatus.STATUS_ERROR);
        PC2Log.message("Site " + other + " logged off", -1);
        notifyLocal(PC2Event.server_logged_off, null);
    }

    /**
     * Logs off the sites that no longer answer.
     */
    private void checkSites() {
        // The keys are copied first, as dropSite removes from remoteServers during the loop. Any
        // exception from the probe, even one that is not a network error, drops the site.
        for (Enumeration e = new Vector(remoteServers.keySet()).elements(); e.hasMoreElements();) {
            Long other = (Long) e.nextElement();
            try {
                ((IServer) remoteServers.get(other)).isAlive(sessionAt(other));
            } catch (Exception ex) {
                PC2Log.message("Site " + other + " does not answer: " + ex.getMessage());
                dropSite(other);
            }
        }
    }

    public void logoffServer(SessionId s, Long siteNumber) throws RemoteException, PC2Exception {
        require(s, ADMIN);
        dropSite(siteNumber);
    }

    public Hashtable getServers(SessionId s) throws RemoteException, PC2Exception {
        Hashtable h = new Hashtable(remoteServers);
        h.put(site, this);
        return h;
    }

    /**
     * Answers true to anyone; a remote site is taken as alive as long as this call returns.
     */
    public boolean isAlive(SessionId s) throws RemoteException, PC2Exception {
        return true;
    }

    /**
     * An event of another site's server this server observes.
     */
    public void update(RemoteObservable o, int type, Serializable obj) throws RemoteException {
        // Finds which logged on site the observable belongs to and passes the event on as from
        // that site's server session, so notifyObservers applies its server rules.
        for (Enumeration e = remoteServers.keys(); e.hasMoreElements();) {
            Long other = (Long) e.nextElement();
            if (remoteServers.get(other).equals(o) && sessionAt(other) != null) {
                SessionId s = new SessionId();
                s.setKey(serverAccount(other), serverSessionKey(other));
                notifyObservers(s, type, obj);
            }
        }
    }

    /**
     * Exits after half a second in a separate thread, so the remote call can return to the admin
     * before the JVM ends.
     */
    public void stopServer(SessionId s, IClient client) throws RemoteException {
        if (!isAdmin(who(s))) {
            PC2Log.message("stopServer refused");
            return;
        }
        PC2Log.message("Server stopped by " + who(s).getName(), -1);
        new Thread() {
            public void run() {
                try {
                    sleep(500);
                } catch (InterruptedException e) {
                    // stop now
                }
                System.exit(0);
            }
        }.start();
    }

    /**
     * A null or own site number stops this server; another site is stopped through its handle,
     * only for an admin and a site logged on.
     */
    public void stopServer(SessionId s, IClient client, Long siteNumber) throws RemoteException {
        if (siteNumber == null || siteNumber.equals(site)) {
            stopServer(s, client);
            return;
        }
        IServer remote = (IServer) remoteServers.get(siteNumber);
        if (remote != null && isAdmin(who(s))) {
            remote.stopServer(sessionAt(siteNumber), client);
        }
    }

    // ------------------------------------------------------------------
    // RemoteServerContactor: the contact state between the sites

    public ContactInfo getContactInfo(SessionId s) throws RemoteException {
        // The caller's site comes from its ClientData, which must be set; the caller is marked
        // connected and its entry returned.
        if (s == null) {
            throw new RemoteException("SessionId is null");
        }
        Long other = s.getClientData().getSiteID();
        contactList.updateState(other, site, ContactStatus.STATUS_CONNECTED);
        return contactList.get(other, site);
    }

    /**
     * Any caller with a session may set the contact state; its contents are not checked.
     */
    public Boolean sendContactInfo(SessionId s, ContactInfo info) throws RemoteException {
        if (s == null) {
            throw new RemoteException("SessionId is null");
        }
        contactList.updateState(info);
        return Boolean.TRUE;
    }

    public ServerContactList getAllContactInfo(SessionId s) throws RemoteException {
        return contactList;
    }

    /**
     * Stores the caller's handle, marks it connecting, then asks it back for its contact info with
     * this server's account and no key. A failure of that call is logged and gives false.
     */
    public Boolean setHandle(SessionId s, RemoteServerContactor handle) throws RemoteException {
        if (s == null) {
            throw new RemoteException("SessionId is null");
        }
        Long other = s.getClientData().getSiteID();
        contactList.updateHandle(other, handle);
        contactList.updateState(other, site, ContactStatus.STATUS_CONNECTING);
        try {
            SessionId mine = new SessionId();
            mine.setKey(serverAccount(site), null);
            contactList.updateState(handle.getContactInfo(mine));
            return Boolean.TRUE;
        } catch (Exception e) {
            PC2Log.message("setHandle ", e);
            return Boolean.FALSE;
        }
    }
}
