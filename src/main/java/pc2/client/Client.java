/*
 * Runs an administrator client that finds a site server over Java RMI, logs an account on, and
 * then hands control to an admin window that receives server events. main reads command-line
 * options and an ini file, sets up logging and the RMI host name, builds the exported Client,
 * looks up the registry entry named Server, asks it for the server of the chosen site, and fetches
 * settings before any logon. Logon goes either through a LogonFrame, whose button calls
 * processLogonButton, or straight through callCmdLineLogin when an id or user was given. Both
 * paths call logon, which on success replaces theSessionId and clientData with the server's
 * copies, and then startUI. The order matters: connectToSiteServer must fill serverToContact
 * before selectServer, and selectServer must set server before settings, property or logon calls.
 */
package pc2.client;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.net.InetAddress;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import pc2.ClientData;
import pc2.IClient;
import pc2.IClientUI;
import pc2.IServer;
import pc2.PC2Exception;
import pc2.PC2Log;
import pc2.PC2ClientType;
import pc2.PC2ini;
import pc2.ParseArgs;
import pc2.RemoteObservable;
import pc2.RunData;
import pc2.SessionId;
import pc2.Settings;
import pc2.SiteTable;
import pc2.SystemRevisionInfo;
import pc2.admin.AdminFrame;

/**
 * Serves as the remote callback object handed to the server at logon and as the controller for the
 * logon window; main creates the one instance and drives it.
 */
public class Client implements ActionListener, IClient {

    /**
     * Name passed to the last logon attempt; it is set before the server answers, so it holds even
     * after a failed attempt, and getLoginName returns it.
     */
    private String myName = "";

    private String panelMsg = "";

    static final String className = "Client";

    final static String remoteType = "client";

    private static String altServer = null;

    /**
     * Site server returned by selectServer; logon, logoff, settings and property calls all go to
     * it, and it stays null until selectServer succeeds.
     */
    private IServer server;

    /**
     * Set by startUI only for account type 1; update forwards events only once it is non-null.
     */
    private IClientUI frame;

    private LogonFrame logonFrame;

    private boolean frameHasBeenStarted = false;

    /**
     * Account data sent with each logon; after a successful logon it is replaced by the server's
     * copy, so getID and getType_2 report the server's view from then on.
     */
    private ClientData clientData = new ClientData();

    private String runFileDirectory = "runFiles";

    private String scriptFileDirectory = "script";

    private String dataFileDirectory = "dataFile";

    /**
     * Filled from the server in main before logon, and replaced whenever update receives event 9.
     */
    public Settings settings;

    /**
     * Result codes of logon; callers also compare against the literals 0 and -1, which equal
     * UNKNOWN_LOGON_FAILURE and ACCOUNT_ALREADY_LOGGED_ON.
     */
    private final static int ACCOUNT_ALREADY_LOGGED_ON = -1;

    private final static int UNKNOWN_LOGON_FAILURE = 0;

    private final static int SUCCESSFUL_LOGON = 1;

    /**
     * Registry server found by connectToSiteServer; used only to ask for the site server in
     * selectServer.
     */
    private IServer serverToContact;

    public Client() throws RemoteException {
        super();
        // Exporting makes this object reachable by remote calls, which is how the server delivers
        // update and the other IClient callbacks after this object is passed to logonClient.
        UnicastRemoteObject.exportObject(this);

        // Default admin identity and an initial session key, so theSessionId is usable for the
        // getServer and getSettings calls that main makes before any real logon.
        clientData.setType(1);
        clientData.setName("admin");
        clientData.setPassword("booga");
        clientData.setOS(System.getProperty("os.name", "?"));
        clientData.setSiteID(new Long(0));
        theSessionId = new SessionId();
        theSessionId.setKey(clientData, "initial");
    }

    public void actionPerformed(ActionEvent e) {
    }

    public boolean changePassword(int pc2type, Long userId, String oldPassword, String newPassword) {
        return false;
    }

    private void connectToSiteServer() {

        PC2Log.message(className + ".connectToSiteServer() begin", 9);

        String serverHost = "Unknown";

        try {
            serverHost = PC2ini.getKey("client.server");

            if (serverHost == null || serverHost.equals("")) {
                PC2Log.message("No [Client]server defined in " + PC2ini.getINIFilename(), -1);
                PC2Log.message("Please contact contest administrator", -1);
                System.exit(0);
            }

            PC2Log.message("Contacting server: " + serverHost);

            serverToContact = (IServer) Naming.lookup("rmi://" + serverHost + "/" + "Server");
        } catch (Exception e) {
            PC2Log.message(className + ".connectToSiteServer()", e);
            PC2Log.message("ERROR - Can not connect to Server (server at: " + serverHost + ")", -1);
            PC2Log.message("(Or is PC^2 Server started ??)", -1);
            System.exit(0);
        }

        PC2Log.message(className + ".connectToSiteServer() end", 11);
    }

    protected void finalize() throws Throwable {
    }

    public ClientData getData() {
        return clientData;
    }

    public boolean getFile(String ContestId, String filename) {
        return false;
    }

    public Long getID() {
        return clientData.getID();
    }

    public String getLoginName() {
        return myName;
    }

    /**
     * Reads the system property on each call, with default as the fallback, independently of the
     * OS value stored in clientData.
     */
    public String getOS() {
        return System.getProperty("os.name", "default");
    }

    public String getRemoteType() {
        return remoteType;
    }

    public IServer getServer() {
        return server;
    }

    public Integer getType_2() {
        return clientData.getType();
    }

    public boolean getZipFile(String ContestId, String filename) {
        return false;
    }

    /**
     * Tells the server this session is ending and then exits with status 0 from the finally block,
     * whether or not the remote call throws.
     */
    public void logoff() {

        PC2Log.message(className + ".logoff() begin", 9);

        try {

            server.logoffClient(theSessionId, theSessionId.getClientData());
        } catch (Exception e) {
            PC2Log.message(className + ".logoff()", e);
        } finally {
            System.exit(0);
        }

        PC2Log.message(className + ".logoff() end", 11);
    }

    /**
     * Sends a fresh session key, built from the revision number and date, together with this
     * callback object, and maps the server's result code. A code of 0 gives UNKNOWN_LOGON_FAILURE,
     * -1 gives ACCOUNT_ALREADY_LOGGED_ON, a positive code gives SUCCESSFUL_LOGON, and any other
     * negative is logged through getLoginStatusMessage and gives UNKNOWN_LOGON_FAILURE. A null
     * session from the server, or any exception, also ends in UNKNOWN_LOGON_FAILURE.
     */
    private int logon(Integer type, String name, String password) {

        PC2Log.message(className + ".logon() begin", 9);

        try {
            myName = name;

            clientData.setType(type);
            clientData.setName(name);
            clientData.setPassword(password);
            clientData.setSiteID(new Long(0));

            // The new SessionId replaces the old one before the call, so after a failed attempt
            // theSessionId holds the rejected key rather than the constructor's.
            theSessionId = new SessionId();
            SystemRevisionInfo sri = new SystemRevisionInfo();
            theSessionId.setKey(clientData, "" + sri.getVersionNumber() + " " + sri.getVersionDate());

            SessionId sessId = server.logonClient(theSessionId, this);
            Long id = null;

            // Boxing the code lets a null reply from the server be told apart from a code of 0.
            if (sessId != null) {
                id = new Long(sessId.getLoginResultCode());
            }

            if (id != null) {

                if (id.longValue() == 0) {
                    PC2Log.message("logon: User '" + name + "': '0' logon ID returned from Server");

                    return UNKNOWN_LOGON_FAILURE;

                } else {
                    if (id.longValue() == -1) {
                        panelMsg = "User (" + name + ") is already logged on.\n\n";
                        PC2Log.message("User '" + name + "' is already logged on.");

                        return ACCOUNT_ALREADY_LOGGED_ON;

                    } else if (id > 0) {

                        // Every later remote call uses the server-issued session and account data
                        // adopted here.
                        clientData = sessId.getClientData();

                        theSessionId = sessId;

                        //  Now that we have an id and type put up that logging - if a GUI Login
                        if (guiLogin) {
                            String fileName = PC2ClientType.toString(type);

                            // The type name is cut to its first five characters, so a seven-letter
                            // name abcdefg would give the file pc2abcde.log.
                            if (fileName.length() > 5) {
                                fileName = fileName.substring(0, 5);
                            }
                            new PC2Log("pc2" + fileName + ".log");
                        }

                        return SUCCESSFUL_LOGON;

                    } else {
                        // Negative codes other than -1, such as -7 or -4, get their text from
                        // getLoginStatusMessage before the failure is returned.
                        PC2Log.message("logon: User '" + name + "': '0' logon ID returned from Server");
                        PC2Log.message("login failure " + getLoginStatusMessage(id));

                        return UNKNOWN_LOGON_FAILURE;
                    }
                }
            } else {
                PC2Log.message("logon: User '" + name + "': null logon ID returned from Server");
            }

        } catch (Exception e) {
            PC2Log.message(className + ".logon()", e);
        } finally {
            PC2Log.message(className + ".logon() end", 11);
        }

        return UNKNOWN_LOGON_FAILURE;
    }

    /**
     * Handles version and help output, parses options, loads the ini file, sets up logging,
     * resolves the RMI host name, connects to the site server, and then logs on through the window
     * or from the command line. Any exception escaping these steps is logged and ends the process
     * with status 0.
     */
    public static void main(String[] args) {

        try {
            SystemRevisionInfo sri = null;
            sri = new SystemRevisionInfo();
            String serverSite = null;
            String altSiteKey = null;

            // Version output is recognised only as the first argument, and it runs before ini
            // loading or logging.
            if ((args.length > 0) && (args[0].equalsIgnoreCase("-v") || args[0].equalsIgnoreCase("--version"))) {
                System.out.println(sri.getSystemName());
                System.out.println(sri.getContactEMail());
                System.out.println(sri.getSystemVersionInfo());
                System.exit(0);
            }

            String type = "admin";
            ParseArgs pa = null;
            String password = "";
            String logonid = "";

            try {
                // These four options are passed to ParseArgs as reqArgs; the code below reads
                // values only for them.
                String reqArgs[] = { "--id", "--user", "--password", "--ini" };

                pa = new ParseArgs(args, reqArgs);

                if (pa.isOptPresent("--help") || pa.isOptPresent("-h")) {
                    System.err.println();  // blank line
                    System.err.println("Usage:");
                    System.err.println("\t" + "client [ ( --id X | --user LX ) [ --password Y ] ]");
                    System.err.println();  // blank line
                    System.err.println("ex:  " + "--id 3  or  --user " + type + "3");
                    System.err.println("     " + "--id 0  or  --user root");
                    System.err.println("password defaults to loginName");
                    System.exit(0);
                }

                // The first matching group wins, so -alt or -alt1 picks client.alt1site over -alt2
                // and -alt3. The key is looked up only after the ini file loads below.
                if (pa.isOptPresent("-alt") || pa.isOptPresent("-alt1") || pa.isOptPresent("--alt")
                        || pa.isOptPresent("--alt1")) {
                    altSiteKey = "client.alt1site";
                } else if (pa.isOptPresent("-alt2") || pa.isOptPresent("--alt2")) {
                    altSiteKey = "client.alt2site";
                } else if (pa.isOptPresent("-alt3") || pa.isOptPresent("--alt3")) {
                    altSiteKey = "client.alt3site";
                }

                if (pa.isOptPresent("--id") || pa.isOptPresent("--user")) {
                    if (pa.isOptPresent("--id")) {
                        // With --id the login name is type plus the value, so --id 3 gives admin3,
                        // and --id 0 gives root. With --user the value is used as given. If
                        // --password is absent or has no value, the password becomes the login
                        // name.
                        logonid = type + pa.getOptValue("--id");
                        if (pa.getOptValue("--id").equalsIgnoreCase("0")) {
                            logonid = "root";
                        }
                    } else {
                        logonid = pa.getOptValue("--user");
                    }
                    if (pa.isOptPresent("--password")) {
                        password = pa.getOptValue("--password");
                        if (password == null) {
                            password = logonid;
                        }
                    } else
                        password = logonid;
                }

                // pc2.ini
                if (pa.isOptPresent("--ini")) {
                    if (pa.getOptValue("--ini") != null && pa.getOptValue("--ini").length() > 0) {
                        //  Set the pc2.ini from the commandline parameters 
                        PC2ini.setIni(pa.getOptValue("--ini"));
                    }
                }

            } catch (Exception ex99) {
                PC2Log.message("Exception ", ex99);

                System.exit(99);
            }
            // Loading comes after option parsing because --ini may change which file is read.
            PC2ini.load();

            // An alternate site counts only if the ini file defines its key; otherwise serverSite
            // stays null and client.site is used later.
            if (altSiteKey != null && PC2ini.containsKey(altSiteKey)) {
                serverSite = PC2ini.getKey(altSiteKey);
            }

            // The log file is client.logfile, then global.logfile, then pc2admin.log. This choice
            // is used only when no login name was given; a given name opens pc2 plus that name
            // plus .log instead.
            String fileName = "";
            if (PC2ini.containsKey("client.logfile")) {
                fileName = PC2ini.getKey("client.logfile");
            } else if (PC2ini.containsKey("global.logfile")) {
                fileName = PC2ini.getKey("global.logfile");
            } else {
                //  default
                fileName = "pc2" + type + ".log";
            }

            if (logonid.equalsIgnoreCase("")) {
                //  The GUI Logon will take care of setting this later
                new PC2Log(fileName);
            } else {
                //  If passed, we have the id now and can do the logging
                new PC2Log("pc2" + logonid + ".log");
            }

            // A value that is not a number is logged and the default level kept, so a bad entry
            // does not stop startup.
            if (PC2ini.containsKey("client.debugLevel")) {
                String temp = PC2ini.getKey("client.debugLevel");
                try {
                    int value = (new Integer(temp)).intValue();
                    PC2Log.setDebugLevel(value);
                } catch (java.lang.NumberFormatException e) {
                    PC2Log.message(className + ".main() bad value for client.debugLevel(" + temp + ")");
                }
            }

            if (PC2ini.containsKey("client.consoleLevel")) {
                String temp = PC2ini.getKey("client.consoleLevel");
                try {
                    int value = (new Integer(temp)).intValue();
                    PC2Log.setConsoleLevel(value);
                } catch (java.lang.NumberFormatException e) {
                    PC2Log.message(className + ".main() bad value for client.consoleLevel (" + temp + ")");
                }
            }

            try {
                // Checks that Swing is on the classpath before any window is built; without it the
                // process exits with status 0.
                Class.forName("javax.swing.JFrame");
            } catch (ClassNotFoundException e) {
                PC2Log.message(className + ".main() swing 1.0.3 does not appear to be in the classpath");
                System.exit(0);
            }

            Client client = null;

            PC2Log.message();
            PC2Log.message(sri.getSystemName(), -1);
            PC2Log.message(sri.getSystemVersionInfo());
            PC2Log.message(sri.getContactEMail(), -1);
            SystemRevisionInfo.printMemoryToLog();
            PC2Log.message();
            PC2Log.message("Using Configuration: " + PC2ini.getIniFileURL());
            PC2Log.message("Starting...");

            // The address is taken from client.hostname in the ini file, then from the
            // java.rmi.server.hostname system property, then from the local host. The resolved
            // numeric address is written back into java.rmi.server.hostname before the Client is
            // exported, so the callback reference the server receives names that address.
            InetAddress address = null;
            // First, check the INI file for a forced host name
            String ini_entry = "client.hostname";
            if (PC2ini.containsKey(ini_entry)) {
                address = java.net.InetAddress.getByName(PC2ini.getKey(ini_entry));
            }
            // Second, check the Java system properties for a forced host name
            else if (java.lang.System.getProperties().containsKey("java.rmi.server.hostname")) {
                address = java.net.InetAddress.getByName(java.lang.System.getProperty("java.rmi.server.hostname"));
            }
            // Third, use the local host
            else {
                address = java.net.InetAddress.getLocalHost();
            }
            String host = address.getHostAddress();
            PC2Log.message("(on " + host + ")");
            System.getProperties().put("java.rmi.server.hostname", host);

            // Constructing the Client exports it, so this must follow the host name setup above.
            client = new Client();

            PC2Log.message("Contacting Server...");
            client.connectToSiteServer();

            // Without an alternate site, client.site must be set, or the process exits with status
            // 0.
            if (serverSite == null) {
                serverSite = PC2ini.getKey("client.site");

                if (serverSite == null || serverSite.equals("")) {
                    PC2Log.message("No ([client]) site defined in +" + PC2ini.getINIFilename(), -1);
                    PC2Log.message("Please contact contest administrator", -1);
                    System.exit(0);
                }
            }

            client.selectServer(serverSite);

            if (client.server == null) {
                PC2Log.message("Could not contact server, possible causes are:", -1);
                PC2Log.message("  server for site " + serverSite + " has not started yet or", -1);
                PC2Log.message("  the name is wrong", -1);
                PC2Log.message("Please contact contest administrator", -1);
                System.exit(0);
            }

            // Settings are fetched with the constructor's initial session key, before any account
            // has logged on.
            client.settings = client.server.getSettings(client.theSessionId, 2);

            if (logonid.equalsIgnoreCase("")) {
                //  start Login dialog
                PC2Log.message();
                PC2Log.message("Starting login...");
                client.startLogonFrame();
            } else {
                //  no GUI here just process commandline parameters for doing automated login.
                char charAt1;
                char charAt2 = ' ';
                charAt1 = logonid.charAt(0);
                if (charAt1 == 'a') {
                    if (logonid.length() > 1)
                        charAt2 = logonid.charAt(1);
                    if ('0' <= charAt2 && charAt2 <= '9') {
                        logonid = "admin" + logonid.substring(1);
                        password = logonid;
                    }
                } else if (charAt1 == 'r') {
                    if (logonid.equals("r")) {
                        logonid = "root";
                        password = logonid;
                    }
                }

                if (logonid.length() < 1) {
                    PC2Log.message("Invalid login");
                    return;
                }
                // Only names that start with admin (case-sensitive), or equal root in any case, go
                // on; anything else, such as judge1, logs Invalid login and returns from main.
                if (logonid.startsWith(type) || logonid.equalsIgnoreCase("root")) {
                    new PC2Log("pc2" + logonid + ".log");
                } else {
                    PC2Log.message("Invalid login");
                    return;
                }

                PC2Log.message();
                PC2Log.message(sri.getSystemName(), -1);
                PC2Log.message(sri.getSystemVersionInfo());
                PC2Log.message(sri.getContactEMail(), -1);
                SystemRevisionInfo.printMemoryToLog();
                PC2Log.message();
                PC2Log.message("Using Configuration: " + PC2ini.getIniFileURL());
                PC2Log.message("Starting...");
                client.callCmdLineLogin(logonid, password, type);
            }

        } catch (Exception e) {
            PC2Log.message("pc2.Client.Client.main()", e);

            System.exit(0);
        }
    }

    /**
     * Called from the logon window's button. It reads the fields and rejects empty input, looks up
     * this site's name for the log, turns away team, judge and board types, and then calls logon.
     * On success it opens the admin window; on failure it shows the reason and clears the fields
     * for another try.
     */
    public void processLogonButton() {
        logonFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        ClientData data = logonFrame.getValues();

        // A null from getValues is treated as an empty name and password; the window stays open
        // for a retry.
        if (data == null) {
            logonFrame.returnInvalidLoginLabel().setText("Invalid login, empty Name and Password");
            logonFrame.returnInvalidLoginLabel().setVisible(true);
            logonFrame.repaint();
            logonFrame.clear();
            
            PC2Log.message(className + ".processLogonButton logon failed (empty fields)");
            
            return;
        }

        String mysite = "";

        //  Update any fields here not supplied by the login prompt and yet required
        //  by  logon()

        data.setType(1);
        data.setSiteID(new Long(0));
        data.setOS(System.getProperty("os.name", "?"));
        theSessionId.setKey(clientData, "AdminClient Login");

        try {
            // The site name only feeds log messages, so a failure here is logged and the logon
            // still proceeds with an empty site name.
            SiteTable siteTable = (SiteTable) server.getProperty(theSessionId, 5, 2); // 5 = sites
            mysite = siteTable.getSiteName(server.getSiteID(theSessionId));
        } catch (Exception ex) {
            PC2Log.message(className + ".processLogonButton() Exception on getProperty(PC2Property.sites) ", ex);
        }

        //  only admin accounts may log in with this client
        switch (data.getType()) {
            case 4 :
                JOptionPane.showMessageDialog(null, "Use java pc2.team2.Team to start a team client.");
                System.exit(4);
                break;
            case 3 :
                JOptionPane.showMessageDialog(null, "Use java pc2.judge2.Judge to start a judge client.");
                System.exit(4);
                break;
            case 5 :
                JOptionPane.showMessageDialog(null, "Use java pc2.board2.Board to start a board client.");
                System.exit(4);
                break;
            default : //  admin (1) is who is capable of logging in here
                break;
        }
        //check to see if the server accepts the logon result
        int logonID = logon(data.getType(), data.getName(), data.getPassword());

        // On success the cursor is restored and the logon window disposed before startUI builds
        // the admin window.
        if (logonID == SUCCESSFUL_LOGON) { //  0 for logon failure, 1 for success

            PC2Log.message("");
            PC2Log.message(clientData.getName() + " - Client login at site (" + mysite + ")");

            logonFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

            logonFrame.dispose();
            startUI();
        } else {
            PC2Log.message();
            PC2Log.message(clientData.getName() + " - Client logon failed, site (" + mysite + ")");

            PC2Log.message(className + ".processLogonButton() login failed");
            // logon returns only its three constants, so 0 and -1 here mean UNKNOWN_LOGON_FAILURE
            // and ACCOUNT_ALREADY_LOGGED_ON; the last branch catches any other value.
            if (logonID == 0) {
                logonFrame.returnInvalidLoginLabel().setText("Invalid Login, Please try again.");
                PC2Log.message(className + ".processLogonButton() Invalid Login");
            } else if (logonID == -1) {
                logonFrame.returnInvalidLoginLabel().setText("Account is already logged in.");
                PC2Log.message(className + ".processLogonButton() already logged in");
            } else {
                //  It's an unknown failure we didn't expect
                PC2Log.message(className + ".processLogonButton(): unknown logon state: " + logonID);
                logonFrame.returnInvalidLoginLabel().setText("PC^2 Logon Error -- see Log.");
            }
            logonFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            logonFrame.returnInvalidLoginLabel().setVisible(true);
            logonFrame.repaint();
            logonFrame.clear();

            PC2Log.message(className + " processLogonButton: " + logonFrame.returnInvalidLoginLabel().getText());
            return;
        }

    }

    public boolean putBigMessage(String s) {
        return false;
    }

    public boolean putFile(String ContestId, String filename) {
        return false;
    }

    /**
     * Returns the first line of the named file, trimmed, or null when the file is empty or cannot
     * be read; errors are logged, not thrown.
     */
    private String readServerSiteFromIniFile(String filename) {
        PC2Log.message(className + ".readServerSiteFromIniFile() begin", 9);

        String serverSite = null;

        try {
            RandomAccessFile file = new RandomAccessFile(filename, "r");
            serverSite = file.readLine();
            file.close();
        } catch (Exception e) {
            PC2Log.message(className + ".readServerSiteFromIniFile()", e);
        }

        PC2Log.message(className + ".readServerSiteFromIniFile() end", 11);

        if (serverSite == null) {
            return null;
        }
        return serverSite.trim();
    }

    public boolean resetClient(String s) {
        PC2Log.message("resetClient " + s);
        return false;
    }

    /**
     * If either killMe or logoff is true, logoff runs, and logoff exits the process, so when both
     * are true only the first call takes effect. When neither is set, nothing happens beyond
     * copying the message, and false is returned.
     */
    public boolean resetClient(String message, boolean logoff, boolean killMe) {

        String logMess = "";

        if (message != null) {
            logMess = message;
        }

        if (killMe) {
            logMess = "stop Client" + message;
            PC2Log.message("resetClient: " + logMess);
            logoff();
        }

        if (logoff) {
            logMess = "stop Client" + message;
            PC2Log.message("resetClient: " + logMess);
            logoff();
        }
        return false;
    }

    public boolean resetSettings() {
        return false;
    }

    /**
     * Asks the registry server for the named site's server using the current session. A
     * PC2Exception ends the process with status 1; a RemoteException passes to the caller, where
     * main logs it and exits with status 0.
     */
    public void selectServer(String site) throws RemoteException {
        PC2Log.message(className + ".selectServer() begin", 9);

        try {

            server = serverToContact.getServer(theSessionId, site);

        } catch (PC2Exception e) {
            PC2Log.message("Error: Unable to communicate with site server, contact contest administrator");
            System.exit(1);
        }

        PC2Log.message(className + ".selectServer() end", 11);
    }

    /**
     * The id set here is replaced if a later logon adopts the server's ClientData.
     */
    public void setID(Long id) {
        clientData.setID(id);
    }

    public boolean specialCommand(Object o) {
        return false;
    }

    /**
     * Shows the logon window, whose button drives processLogonButton; if the window cannot be
     * built, the process exits with status 2.
     */
    private void startLogonFrame() {
        try {
            logonFrame = new LogonFrame(this);
            logonFrame.setVisible(true);
        } catch (Exception e) {
            PC2Log.message(className + ".startLogonFrame()", e);
            System.exit(2);
        }
    }

    /**
     * Picks the window by the account type in clientData, which logon has replaced with the
     * server's copy; only type 1 builds an AdminFrame. Any exception while building or starting
     * the frame is logged here and not passed up.
     */
    public void startUI() {

        try {
            int type = clientData.getType();

            switch (type) {
                case 4 : // team
                    break;
                case 3 : // judge
                    break;
                case 1 : // admin
                    frame = new AdminFrame(theSessionId);
                    break;
            }

            frame.start(this);

        } catch (Exception e) {
            PC2Log.message(className + ".startUI", e);
        }
    }

    /**
     * Remote callback for server events. For event 9 the settings field is replaced before the
     * event is forwarded, so the frame sees the new settings already in place when it handles it.
     */
    public void update(RemoteObservable observable, int event, Serializable arg) throws RemoteException {

        PC2Log.message(className + ".update() begin", 9);

        switch (event) {
            case 9 : // settings
                settings = (Settings) arg;
                break;
            default :
                break;
        }
        // Events are forwarded to the frame once startUI has created it.
        if (frame != null) {
            frame.update(observable, event, arg);
        }
        PC2Log.message(className + ".update() end", 11);
    }

    /**
     * Stays true except during callCmdLineLogin, which clears it around its logon call so logon
     * does not open a second log file.
     */
    private boolean guiLogin = true;
    /**
     * Current session. The constructor creates it, each logon attempt replaces it, and it goes
     * with every server call.
     */
    private SessionId theSessionId = null;

    /**
     * Command line Admin log in.
     * 
     * @see pc2.client.Client#processLogonButton()
     * 
     * @param user
     * @param password
     * @param type
     */
    public void callCmdLineLogin(String user, String password, String type) {
        String mysite = "";

        ClientData data = new ClientData();

        data.setName(user);
        data.setPassword(password);
        //  Update any fields here not supplied by the login prompt and yet required
        //  by  logon()

        //  only admin is supported here
        data.setType(1);
        data.setSiteID(new Long(0));
        data.setOS(System.getProperty("os.name", "?"));
        theSessionId.setKey(clientData, "AdminClient Login");
        // Cleared so logon keeps the log file that main opened for this user; it is set back to
        // true right after the call.
        guiLogin = false;

        try {
            SiteTable siteTable = (SiteTable) server.getProperty(theSessionId, 5, 2); // 5 = sites
            mysite = siteTable.getSiteName(server.getSiteID(theSessionId));
        } catch (Exception ex) {
            PC2Log.message(className + ".callCmdLineLogin() Exception on getProperty(PC2Property.sites) ", ex);
        }

        //check to see if the server accepts the logon result
        int logonID = logon(data.getType(), data.getName(), data.getPassword());
        guiLogin = true;

        if (logonID == SUCCESSFUL_LOGON) { //  0 for logon failure, 1 for success

            PC2Log.message("");
            PC2Log.message(clientData.getName() + " - Client login at site (" + mysite + ")");

            //  start the UI on the event dispatch thread
            Runnable startClient = new Runnable() {
                public void run() {
                    startUI();
                }
            };

            // startUI runs later on the Swing event thread because this method is called from
            // main, not from a window event.
            SwingUtilities.invokeLater(startClient);

        } else {
            PC2Log.message();
            PC2Log.message(clientData.getName() + " - Client logon failed, site (" + mysite + ")");

            PC2Log.message(className + ".callCmdLineLogin() login failed");
            if (logonID == 0) {
                PC2Log.message(className + ".callCmdLineLogin() Invalid Login");
            } else if (logonID == -1) {
                PC2Log.message(className + ".callCmdLineLogin() already logged in");
            } else {
                //  It's an unknown failure we didn't expect
                PC2Log.message(className + ".callCmdLineLogin(): unknown logon state: " + logonID);
            }
        }

    }

    /**
     * The session argument is not consulted; the result is the same as getID().
     */
    public Long getID(SessionId id) {
        return clientData.getID();
    }

    /**
     * Turns a server result code into log text. Any code of zero or above reads as a logged-in id;
     * the listed negatives get fixed text; any other value gives Unknown status with the number,
     * so -9 gives Unknown status -9.
     */
    private String getLoginStatusMessage(Long returnId) {

        if (returnId >= 0) {
            return "Logged in id " + returnId;
        }

        int v = returnId.intValue();
        String result = null;

        switch (v) {
            case -1 :
                result = "Login already logged in";
                break;

            case -10 :
                result = "Exception during login";
                break;

            case -100 :
                result = "Client instance is NULL";
                break;

            case -101 :
                result = "ClientData is NULL";
                break;

            case -7 :
                result = "Unknown Login/Account";
                break;

            case -3 :
                result = "Account Table null";
                break;

            case -4 :
                result = "No such account type";
                break;

            default :
                result = "Unknown status " + returnId;
                break;

        }

        return result;
    }

    /**
     * Logs only a begin message when the server reports an evaluated run; nothing else happens.
     */
    public void notifyRunEvaluated(RunData run) throws RemoteException {
        PC2Log.message(className + ".notifyRunEvaluated() begin", 9);

        // do nothing
    }

}
