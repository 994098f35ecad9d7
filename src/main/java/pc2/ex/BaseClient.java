/*
 * Client side of a session with a contest server reached over Java RMI. connect() turns a login
 * such as team14 into a client type and id, looks up the server, logs on, builds a ContestInfo
 * cache and registers this object as an observer for a set of event codes chosen by client type.
 * The server then calls update(), which converts the incoming RunData or ClarificationData into
 * RunInfoAndFiles or ClarInfoAndFiles and starts a new thread that calls an overridable handle
 * hook. The public methods share sessId, theServer and contestInfo, and most begin with
 * loggedIn(), so connect must succeed first; logoff clears the server and the contest info. A
 * judge keeps at most one run in checkedOutRun, which executeRun, submitJudgement and the answer
 * and data file methods need, and getStandings ranks teams from the judged runs.
 */
package pc2.ex;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.net.InetAddress;
import java.rmi.ConnectException;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import pc2.ClarificationData;
import pc2.ClientData;
import pc2.ElapsedCountdown;
import pc2.Eval;
import pc2.Executable;
import pc2.ExecutionResultsInfo;
import pc2.IClient;
import pc2.IServer;
import pc2.MultiFileViewer;
import pc2.PC2ClientInfo;
import pc2.PC2ClientType;
import pc2.PC2Constants;
import pc2.PC2Event;
import pc2.PC2Exception;
import pc2.PC2Log;
import pc2.PC2ini;
import pc2.RemoteObservable;
import pc2.RunData;
import pc2.RunInfo;
import pc2.SerializedFile;
import pc2.SessionId;
import pc2.Settings;
import pc2.SiteTable;
import pc2.SystemRevisionInfo;

/**
 * Being a JFrame gives this client a window to use as the parent of the file chooser in
 * getFileNameFromUser. Implementing IClient lets the server hold it as a remote callback target
 * once connect has exported it.
 */
public class BaseClient extends JFrame implements IClient {

	/**
	 * Cache of contest settings and names, created by connect after a successful logon and set to
	 * null by logoff. isLoggedIn needs it to be non-null, and most lookups such as problem,
	 * language and team titles go through it.
	 */
	ContestInfo contestInfo = null;
	/**
	 * Session token passed to every server call. connect first fills it from the local ClientData
	 * and version string, then replaces it with what logonClient returns. Its ClientData supplies
	 * this client's type, id and site for the type checks and the team filtering.
	 */
	private SessionId sessId = null;
	//$ TODO this server info needs to be elsewhere
    private IServer theServer = null;
    
    public int ACC_ALREADYLOGGEDIN;
    public int ACC_CLIENTDATANULL;
    public int ACC_CLIENTNULL;
    public int ACC_EXCEPTIONINLOGIN;
    public int ACC_INVALIDPASSWORD;
    public int ACC_NOSERVER;
    public int ACC_TABLE_NULL;
    public int ACC_TYPE_NULL;
    public int ACC_UNKNOWNLOGINID;
	private String BAD_THINGS_MAY_HAVE_HAPPENED_MESSAGE_JUDGE;
	private String BAD_THINGS_MAY_HAVE_HAPPENED_MESSAGE_TEAM;

    /**
     * Allows a password change only when the given type and id match the logged-in session's own
     * ClientData. For example, a team with id 14 asking for type 4 and id 15 is refused and the
     * refusal is logged. On a match it delegates to the two-argument form.
     */
    public final boolean changePassword(int pc2type, Long userId, String oldPassword, String newPassword) throws RemoteException {
		loggedIn();
		if ( sessId.getClientData().getType().intValue() == pc2type && sessId.getClientData().getID().longValue() == userId.longValue()){
			return changePassword (oldPassword, newPassword);
		} else {
			PC2Log.message("Can not change other's passwords your type is"+sessId.getClientData().getType()+" id="+sessId.getClientData().getID());
			return false;
		}
	}

	/**
	 * Builds a RunInfoAndFiles from the full RunData. Problem and language titles come from
	 * contestInfo with numeric fallbacks, the team name comes from getTeamName, the main file and
	 * supplementary files are merged into one array, and only the first evaluation sets the
	 * judgement.
	 */
	private RunInfoAndFiles convertFromRunData(RunData rd) throws Exception {

	//$ TODO move ALL stuff to RunInfoAndFiles

		RunInfoAndFiles rif = new RunInfoAndFiles();

		if (rd == null) {
			return null;
		}

		rif.setProblemId(rd.getProblemID().intValue());

		// When the problem has no title the fallback is "Problem: " plus the id, so problem 3
		// shows as "Problem: 3". Language titles fall back the same way below.
		String probName = contestInfo.getProblemTitle(new Long(rif.getProblemId()));
		if (probName == null) {
			rif.setProblemTitle("Problem: " + rif.getProblemId());
		} else {
			rif.setProblemTitle(probName);
		}

		rif.setLanguageId(rd.getLanguageID().longValue());
        String langName = getLanguageTitle(new Long(rif.getLanguageId()));
		if (langName == null) {
        	rif.setLanguageTitle("Language: " + rif.getLanguageId());
		} else {
	        rif.setLanguageTitle(langName);
		}

		rif.setUserSiteId(rd.getSiteID().longValue());
		rif.setUserId(rd.getTeamID().longValue());

        rif.setUserTitle(getTeamName(rd.getSiteID(), rd.getTeamID()));

		rif.setRunId(rd.getID().longValue());
        rif.setElapsedMins(rd.elapsedTime);

        // Counts the main file plus any supplementary files. A run with a main file and two extras
        // gives 3.
        int numfiles = 0;
        if (rd.getMainFile() != null){
        	numfiles ++; 
        }
        if (rd.getFiles() != null){
        	numfiles += rd.getFiles().length;
        }
        // With no files the run is still converted. Only a warning is logged, and the user files
        // and main file name stay as a new RunInfoAndFiles leaves them.
        if (numfiles < 1){
        	PC2Log.message("Warning no files submitted in run "+rd.getKey());
        	
        } else {
	        // The main file goes in slot 0 ahead of the supplementary files. This order is what
	        // makes getUserFileName(0) at the end of this block return the main file's name.
	        SerializedFile [] allFiles = new SerializedFile [numfiles];
	        
	        int i=0;
	        if (rd.getMainFile() != null){
	        	allFiles [i++] = rd.getMainFile();
	        }
	        if (rd.getFiles() != null){
	        	SerializedFile supFiles [] = rd.getFiles();
	        	for (int fileIdx = 0; fileIdx < supFiles.length;fileIdx++){
	        		allFiles [i++] = supFiles[fileIdx];
	        	}
	        }
	        rif.setUserFiles(allFiles); 
			rif.setMainFileName(null);
			if (rif.getNumUserFiles() > 0) {
				rif.setMainFileName(rif.getUserFileName(0));
			}
        }


        rif.setDeleted(rd.delete);
        rif.setSolved(rd.mmfr);

        // Only the first Eval in the list is used. judgedBy and judgedMins are copied whenever the
        // list is non-empty, even when that first element is null and no judgement index is set.
        if (rd.getEvaluations() != null && rd.getEvaluations().isEmpty() == false) {
			Eval e = (Eval) rd.getEvaluations().firstElement();
			if (e == null){
				PC2Log.message("convertFromRunData(id="+rd.getID()+") evaluation is null");
			} else {
				rif.setJudgement(e.getJudgementIndex());
			}
			rif.setJudgedBy(rd.getJudgedByJudgeId());
			 rif.setJudgedMins(rd.judgedTime);
		} 
			
        rif.setOs(rd.getOS());
        rif.setNotifyTeam(rd.getNotifyTeam());

        rif.setProxySiteId(rd.getProxyServerId()); 
        
		return rif;
	}

	/**
	 * Hands out the local ClientData only while not logged in; a logged-in caller gets a
	 * RemoteException. The result is null before connect builds it and after logoff clears it.
	 */
	public final ClientData getData() throws RemoteException {

		if (isLoggedIn()){
			throw new RemoteException("baseClient - do not use getData() ");
		} else {
			return localClientData;
		}
	}

	/**
	 * Returns false without doing anything.
	 */
	public final boolean getFile(String contestId, String filename) throws RemoteException {
		// TODO (enhancement: pc2.ex.BaseClient) Auto-generated method stub in getFile
		return false;
	}

	/**
	 * Follows the same rule as getData: a logged-in caller is pointed to getClientId, otherwise
	 * the id comes from the local ClientData.
	 */
	public final Long getID() throws RemoteException {
		if (isLoggedIn()){
			throw new RemoteException("baseClient - use getClientId() instead ");
		} else {
			return getData().getID();
		}
	}

	/**
	 * Maps a login result code to text. Any value of 0 or more reads as logged in; negative values
	 * are matched against fixed codes, so -6 gives "Invalid account/password", and an unlisted
	 * code such as -5 gives "Unknown status -5". returnId must not be null because the first
	 * comparison unboxes it.
	 */
	private String getLoginStatusMessage (Long returnId) {
		if (returnId >= 0) { 
			return "Logged in as id "+returnId;
		} 
		int code = returnId.intValue();
		switch (code) {
			case -10 :
				return "Exception during login on server";
			case -1 :
				return "Already logged in";
			case -3 :
				return "No accounts defined, contact staff";
			case -4 :
				return "No such account type, contact staff";
			case -6 :
				return "Invalid account/password";
			case -7 :
				return "Unknown Login/Account, contact staff";
			case -100:
				return "Client instance is NULL";
			case -101:
				return "ClientData is NULL";
			case -102:
				return "Could not contact server, contact staff";
			default :
				return "Unknown status "+returnId;
		}
	}

	/**
	 * Checks the login and then returns null.
	 */
	public final String getRemoteType() throws RemoteException {
		loggedIn();
		// $ TODO (fix: pc2.ex.BaseClient) Auto-generated method stub in getRemoteType
		return null;
	}

	/**
	 * Reads the type from localClientData rather than from the session, so it needs the object
	 * that connect builds and logoff clears.
	 */
	public final Integer getType_2() throws RemoteException {
		return localClientData.getType();
	}

	/**
	 * Checks the login and then returns false.
	 */
	public final boolean getZipFile(String contestId, String filename) throws RemoteException {
		loggedIn();
		// $ TODO (enhancement: pc2.ex.BaseClient) Auto-generated method stub in getZipFile
		return false;
	}

	/**
	 * Hook called on a new thread for event 1 or 22. Here it only logs, and it is not final, so a
	 * subclass receives new runs by overriding it.
	 */
	public void handleNewRun(RunInfoAndFiles run) {
		PC2Log.message("BaseClient: handleNewRun ");
	}

	/**
	 * Releases any run or clarification this judge holds, tells the server, then clears the
	 * connection state. Returns false if not logged in or if the server call throws.
	 */
	public final boolean logoff() {

		if (isLoggedIn() == false){
			PC2Log.message("logoff() - Not logged in, can not log out");
			return false;
		}

		try {
			// Released through unCheckOutRun while theServer and contestInfo are still set,
			// because that method begins with loggedIn(). Clearing them first would make the
			// release fail. Any failure is logged and logoff continues.
			if (checkedOutRun != null){
				RunInfoAndFiles rif = convertFromRunData(checkedOutRun);
				unCheckOutRun (rif);
			}
		} catch (Exception runEx){
			PC2Log.message("Trouble unchecking out run ",runEx);
		}

		try {
			if (checkedOutClar != null){
				ClarInfoAndFiles cif = convertFromClarificationData (checkedOutClar);
				unCheckOutClar (cif);
			}
		} catch (Exception clarEx){
			PC2Log.message("Trouble unchecking out clar ",clarEx);
		}
		
		// If logoffClient throws, the fields below keep their values and false is returned, so
		// isLoggedIn still reports true.
		try {

			if (theServer != null) {
				theServer.logoffClient(sessId, sessId.getClientData());
			}

			// Setting theServer and contestInfo to null is what makes isLoggedIn false. sessId
			// keeps the old session object.
			localClientData = null;
			theServer = null;
			contestInfo = null;
			
			// Puts the login code back to its initial value.
			loginReturnCode = new Long(-1);
			System.gc();
			return true;

		} catch (Exception e) {
			PC2Log.message("Exception in logoff()", e);
		}

		return false;
	}

	/**
	 * Returns false without doing anything.
	 */
	public boolean putBigMessage(String s) throws RemoteException {
		// $ TODO (enhancement: pc2.ex.BaseClient) Auto-generated method stub in putBigMessage
		return false;
	}

	/**
	 * Returns false without doing anything.
	 */
	public final boolean putFile(String contestId, String filename) throws RemoteException {
		// $ TODO (enhancement: pc2.ex.BaseClient) Auto-generated method stub in putFile
		return false;
	}

	/**
	 * Adds this client as a server observer for one event code. After that the server delivers the
	 * event through update(). It needs an initialized contestInfo and a non-null theServer, and
	 * returns false, with a log entry, when either is missing or when addObserver throws.
	 */
	private boolean registerMeForEvent(int eventId) {

		if (contestInfo.isInitialized() == false) {
				PC2Log.message("Can not register for event "+eventId+", not init'd");
				//$ TODO - throw exception instead?
				return false;
		}

		try {
			if (theServer == null){
				PC2Log.message("Could not register for event "+eventId+", not logged in");
				return false;
			}
			theServer.addObserver(this, eventId);
			PC2Log.message("Registered for " + eventId + "=" + PC2Event.toString(eventId),12);
			return true;
		} catch (Exception ex) {
			PC2Log.message("Exception registerMeForEvent ", ex);
		}
		return false;
	}

	/**
	 * Returns false without doing anything.
	 */
	public boolean resetClient(String message, boolean logoff, boolean killMe) throws RemoteException {
		// $ TODO (enhancement: pc2.ex.BaseClient) Auto-generated method stub in resetClient
		return false;
	}

	/**
	 * Goes through getData, so it only works while not logged in. Once logged in, getData throws
	 * RemoteException.
	 */
	public final void setID(Long id) throws RemoteException {
		getData().setID(id);
	}

	/**
	 * Null or empty names are rejected with false. Otherwise a new PC2Log is constructed with the
	 * name and true is returned.
	 */
	public final boolean setLogFilename(String newName) {
		if (newName == null){
			return false;
		}
		if (newName.length() < 1){
			return false;
		}

		new PC2Log(newName);
		return true;
	}

	/**
	 * Returns false without doing anything.
	 */
	public final boolean specialCommand(Object o) throws RemoteException {
		// $ TODO (enhancement: pc2.ex.BaseClient) Auto-generated method stub in specialCommand
		return false;
	}

	/**
	 * Reverses registerMeForEvent. There is no separate theServer check here, so a null server
	 * raises an exception, which is caught and logged, and false is returned.
	 */
	private boolean unRegisterMeForEvent(int eventId) {

		if (contestInfo.isInitialized() == false) {
				PC2Log.message("Can not register for event "+eventId+", not logged in");
				//$ TODO - throw exception instead?
				return false;
		}

		try {
			theServer.deleteObserver(this, eventId);
			PC2Log.message("Registered for " + eventId + "=" + PC2Event.toString(eventId),12);
			return true;
		} catch (Exception ex) {
			PC2Log.message("Exception unRegisterMeForEvent ", ex);
		}
		return false;
	}

	/**
	 * Remote callback the server calls for each event this client registered for. The switch casts
	 * arg to the type each event carries and hands it to a runHandle method, and each of those
	 * starts its own thread, so update returns without waiting for the hook. A wrong arg type
	 * throws ClassCastException, which the outer catch logs.
	 */
	public final void update(RemoteObservable observable, int event, Serializable arg) throws RemoteException {

		try {

			PC2Log.message("Base update() Event: ["+event+"] "+PC2Event.toString(event),12);
			if (arg == null){
				PC2Log.message("Base update() Class: <NULL>",12);
			} else {
				PC2Log.message("Base update() Class: "+arg.getClass().getName(),12);
			}

			// event numbers are PC2Event codes
			switch (event){
				// Event 1 and event 22 further down both lead to handleNewRun through the same
				// converter.
				case 1 :
					RunData rd = (RunData) arg;
					runHandleNewRunThread(rd);
					break;
				// Events 3 and 19 carry a RunInfo rather than a RunData, so the RunInfo overload
				// is called and the hook gets no file contents.
				case 3 :
				case 19 :
					RunInfo ri = (RunInfo)arg;
					runHandleCheckedOutRunThread(ri);
					break;
				case 4 :
					RunData availRun = (RunData) arg;
					runHandleUNCheckedOutRunThread(availRun);
					break;
				case 5 :
					RunData dispData = (RunData) arg;
					runHandleRunJudgedThread(dispData);
					break;
				// Settings are stored into contestInfo on this callback thread before the hook
				// thread starts. See runUpdateSettingsThread.
				case 9 :
					Settings sets = (Settings) arg;
					runUpdateSettingsThread(sets);
					break;
				case 10 :
					ClarificationData newClar = (ClarificationData) arg;
					runHandleNewClar(newClar);
					break;
				case 11 :
					ClarificationData newClarData = (ClarificationData) arg;
					runHandleClarificationAnswered(newClarData);
					break;
				// Events 14 and 15 share one handler, which gets true for 14 and false for 15.
				// That flag drives both the countdown clock and handleContestStartStop.
				case 14 :
					runHandleContestStartStop(true);
					break;
				case 15 :
					runHandleContestStartStop(false);
					break;
				case 18 :
					RunData rData=(RunData)arg;
					runHandleRunStatusUpdate (rData);
					break;
				// Events 20 and 21 both trigger a refresh; their arg is not read.
				case 20 :
				case 21 :
					runHandleClientRefresh();
					break;
				case 22 :
					RunData loginRunData = (RunData) arg;
					runHandleNewRunThread(loginRunData);
					break;
				case 23 :
					ClarificationData clar = (ClarificationData) arg;
					runHandleClarificationSelected (clar);
					break ;
				// Other event codes are ignored apart from the log lines above.
				default :
					break;
			}
		} catch (Exception ex) {
			PC2Log.message("Exception in update() ", ex);
		}
	}

	/**
	 * Sends the change with the session's own type and id, so only this account's password can
	 * change. A PC2Exception from the server is logged and gives false; a RemoteException reaches
	 * the caller.
	 */
	public final boolean changePassword(String oldPassword, String newPassword) throws RemoteException {
		loggedIn();
		try {
			return theServer.changePassword (sessId, sessId.getClientData().getType(), sessId.getClientData().getID(), oldPassword, newPassword);
		} catch (PC2Exception pc2ex) {
			PC2Log.message("Exception in changePassword - ", pc2ex);
		}
		return false;
	}

	/**
	 * Logs on and prepares the client. Invalid arguments throw IllegalArgumentException. A server
	 * that cannot be found or a refused login returns false. On success the result is true,
	 * contestInfo is ready and the event registration is done. siteId greater than 0 asks the
	 * looked-up server for that site's server; 0 keeps the server at IP:Port.
	 */
	public boolean connect(String IP, String Port, long siteId, String loginId, String password) throws Exception {

		// Starts at -102, "Could not contact server", so any early return before logon leaves that
		// code for getLoginStatusMessage().
		localClientData = null;
		this.loginReturnCode = new Long(-102);
		
		if (IP == null || IP.length() < 1) {
			throw new IllegalArgumentException("connect() IP is NULL or empty ");
		}

		if (Port == null || Port.length() < 1) {
			throw new IllegalArgumentException("connect() Port is NULL or empty ");
		}

		if (loginId == null || loginId.length() < 1) {
			throw new IllegalArgumentException("connect() loginId is NULL or empty ");
		}

		// The prefix sets the client type and the rest must be the number. "team14" gives type 4
		// and id 14, "judge3" gives type 3 and id 3, "board2" gives 5, "custom1" gives 6. Any
		// other prefix, such as "admin1", is rejected.
		int pc2ClientType = -3;
		String num = "-";

		if (loginId.startsWith("custom")){
			pc2ClientType = 6;
			num = loginId.substring(6);
		} else if (loginId.startsWith("team")) {
			pc2ClientType = 4;
			num = loginId.substring(4);
		} else if (loginId.startsWith("board")) {
			pc2ClientType = 5;
			num = loginId.substring(5);
		} else if (loginId.startsWith("judge")){
			pc2ClientType = 3;
			num = loginId.substring(5);
		} else {
			throw new IllegalArgumentException("connect() unknown account type '" + loginId+"' ");
		}
		
		// A bare prefix such as "team" leaves nothing to parse and is rejected here.
		if (num.length() < 1){
			throw new IllegalArgumentException("connect() loginId must have a number after account type "+PC2ClientType.toString(pc2ClientType));
		}

		long inputId = 0;
		try {
			// A non-numeric suffix, as in "teamA", fails to parse and is reported as an
			// IllegalArgumentException.
			inputId = new Long(num).longValue();
		} catch (Exception e){
			throw new IllegalArgumentException("connect() loginId expecting number, found '"+num+"'");
		}
		// Runs only on the first connect, because address is set inside. The callback host is
		// taken from the client.hostname ini key, then the java.rmi.server.hostname property, then
		// the local host. The chosen address is written back to java.rmi.server.hostname, which
		// RMI uses as the host in stubs for objects exported afterwards.
		if (address == null){
			
			String ini_entry = "client.hostname";
			if (PC2ini.containsKey(ini_entry)){
				address = InetAddress.getByName(PC2ini.getKey(ini_entry));
			} else if (System.getProperties().containsKey("java.rmi.server.hostname")){
				address = InetAddress.getByName(System.getProperty("java.rmi.server.hostname"));
			} else {
				address = InetAddress.getLocalHost();
			}
			
			String host = address.getHostAddress();
			
			PC2Log.message(this.getClass().getName()+" using "+host+".");
			System.getProperties().put("java.rmi.server.hostname", host);
			
			try{
					// Exporting makes this object callable by the server, which is how update()
					// receives events. This happens once per process; if it fails the process
					// exits with status 4.
					UnicastRemoteObject.exportObject(this);
			} catch (Exception e) { System.err.println("Could not export remote object "); System.exit(4);
			}
		}

		PC2Log.message("Contacting Server as "+loginId+"...",14);
		
		String serverHost = "Unknown";

		IServer serverToContact = null;
		try {
	        serverHost = IP + ":" + Port;
	        PC2Log.message("Contacting Server @ "+serverHost+"... ",14);
			serverToContact = (IServer) Naming.lookup("rmi://"+serverHost+"/Server");
		} catch (ConnectException conEx){
			PC2Log.message( "Exception in connect() contacting Server: "+conEx.getLocalizedMessage(), 14);
			PC2Log.message("Exception/Trouble contacting Server, server not started? ");
			return false;
		} catch (IllegalArgumentException iEx) {
			throw iEx; //$ TODO (enhancement: pc2.ex.BaseClient (design)) - wrap with Pc2rtExceptionn
		} catch (Exception e){
			PC2Log.message("Geneeral Exception in connect()",e);
			return false;
		}


		try {
			// A positive siteId looks up that site's name in the SiteTable and asks the first
			// server for the server of that site. An exception on this path returns false before
			// any logon.
			if (siteId > 0) {
				// Site ID was specified, so contact that site
	
		        SiteTable siteTable =  (SiteTable) serverToContact.getProperty(sessId, 5, 2);
		        String siteName = siteTable.getSiteName( new Long (siteId));
		        PC2Log.message("Contacting Site [" + siteId +"] "+siteName,14);
				theServer = serverToContact.getServer(sessId, siteName);
				
			} else {
		        PC2Log.message("Using Server at " + IP+":"+Port,14);
		        theServer = serverToContact;
			}
		} catch (Exception e) {
			PC2Log.message("Exception in connect() contacting Server, could not connect.", e);
			return false;
		}

		if (theServer == null) {
			PC2Log.message("Error contacting theServer, could not connect ");
			return false;
		} 

		// The ClientData sent to the server holds the parsed type, the full login name and the
		// password as given.
		localClientData = new ClientData(); 
		localClientData.setType(pc2ClientType);
		localClientData.setName(loginId);
		localClientData.setPassword(password);

		// The session key must exist before the getSiteID call below, because that call passes
		// sessId to the server.
		sessId = new SessionId();
		sessId.setKey(localClientData, thisSiteVersionInfo());

		localClientData.setSiteID(theServer.getSiteID(sessId));
		localClientData.setID(new Long (inputId));
		
		// TODO enhancement: use MD5 of password
		sessId = theServer.logonClient(sessId, this);  		// Official Login 
        
		// This local variable hides the field of the same name; the field is only updated by
		// setLoginReturnCode further down.
		Long loginReturnCode = new Long (-1);
        if (sessId != null) {
            loginReturnCode = new Long(sessId.getLoginResultCode());
        }

        PC2Log.message("Connect: status: " + loginReturnCode + " " + getLoginStatusMessage(loginReturnCode), 14);

        if (loginReturnCode == null) {
     		PC2Log.message("connect: User '" + loginId + "': null logon ID returned from Server");
       		PC2Log.message("connect: User '" + loginId + "' could not login ");
       		sessId = null;
            return false;
			
		} else if (loginReturnCode <= 0) {
			// A code of 0 or less clears sessId. The method still records the code below before
			// returning false.
			PC2Log.message("connect: logoff() ",14);
			//$ TODO (question pc2.ex.BaseClient 4) if judges connection terminates need to put back onto queue -
			logoff(); // on the way out
			sessId = null;
		} 
        
        // Recording the code lets getLoginStatusMessage() explain the result to the caller
        // afterwards.
        setLoginReturnCode(loginReturnCode);

        // Zero and negative codes return false; only a positive code goes on to set up
        // contestInfo.
        if (loginReturnCode.longValue() == 0) {
     		PC2Log.message("connect: returns zero, User '" + loginId + "' could not login ");
            return false;
        } else if (loginReturnCode < 0) {
     		PC2Log.message("connect: User '" + loginId + "' return code "+loginReturnCode.longValue()+" \"" + getLoginStatusMessage(loginReturnCode) +"\"",12);
            return false;
        } 

		PC2Log.message("Logged in as " + loginId,14);
        
		// contestInfo gets both the session and the server. From here isLoggedIn is true.
		contestInfo = new ContestInfo();
		contestInfo.setData(sessId);
		contestInfo.setData(theServer);
		
		
		try {
			// With siteId 0 the site id in the session's ClientData is refreshed from the server.
			// A failure is only logged.
			if (siteId == 0) {
				Long serverSiteId = theServer.getSiteID(sessId);
				sessId.getClientData().setSiteID(serverSiteId);
			}
		} catch (Exception siteIdEx) {
			PC2Log.message("Exception getting site id ", siteIdEx, 12);
		}

		// If any event registration fails, the client logs off again and connect reports false, so
		// a connected client has all its registrations.
		if ( registerMe() == false){
			PC2Log.message("connect: Could not register to receive info from the server");
	        logoff();
			return false;
		}

		return true;
	}

	/**
	 * Shows all clarifications this client may see, written to ./clars.txt.
	 */
	public void viewAllClars() {
		// Writes every clarification that getAllClars returns to clars.txt in the working
		// directory, then shows that file in a viewer. Any exception, including the
		// ServerAccessException a custom client gets, is logged and nothing is shown.
		try {
			String lineSeparator = System.getProperty("line.separator");
			ClarInfoAndFiles[] allClars = getAllClars();

			// Opening the stream replaces any earlier clars.txt. The second argument turns on
			// automatic flushing for println.
			PrintWriter log = new PrintWriter(new FileOutputStream("clars.txt"), true);

			if (allClars != null && allClars.length > 0) {
				for (int i = 0; i < allClars.length; i++) {
					ClarInfoAndFiles thisClar = allClars[i];
					String ToAllText = "No";
					if (thisClar.isSendToAllTeams()) {
						ToAllText = "Yes";
					}

					String outString = new String();
					// Builds one multi-line record per clarification. getRunId holds the
					// clarification's id, as set by convertFromClarificationData.
					outString = "Clarification " + thisClar.getRunId()
							+ lineSeparator + "   Site     : "
							+ thisClar.getUserSiteId()
							+ lineSeparator + "   Problem  : "
							+ thisClar.getProblemTitle()
							+ lineSeparator + "   Team     : "
							+ thisClar.getUserTitle()
							+ lineSeparator + "   To all?  : " 
							+ ToAllText
							+ lineSeparator + "   Elapsed  : "
							+ thisClar.getElapsedMins()
							+ lineSeparator + "   Question : "
							+ thisClar.getQuestion()
							+ lineSeparator + "   Answer   : ";
					// A clarification without an answer gets a placeholder text in place of the
					// answer.
					if (thisClar.getAnswer() == null) {
						outString = outString
								+ "<The judges have not answered "
								+ "this clarification, yet.>";
					} else { 
						outString = outString + thisClar.getAnswer();
					}
					log.println(outString + lineSeparator);
					log.println("");
					log.println("********************************************************************************");
					log.println("");
				}

				// The writer is closed before the viewer opens clars.txt, so every record is on
				// disk when the pane reads it.
				log.close();
				MultiFileViewer mfv = new MultiFileViewer("All Clarifications");
				if (mfv.addFilePane("Clars", "clars.txt") == false){
					PC2Log.message("viewAllClars() mfv.addFilePane for clars returned false");
				}
				 
				mfv.show();

			} else {
				// With no clarifications a message is shown in place of the file pane.
				new MultiFileViewer().showMessage("No Clarifications exist");
			}
		} catch (Exception e) {
			PC2Log.message("Exception in viewAllClars", e);
		}
	}
	/**
	 * Judges and boards get every clarification sorted by time. Teams get only their own
	 * clarifications and those sent to all teams, sorted by site and id. Other client types get a
	 * ServerAccessException. A failed fetch yields an empty array rather than null.
	 */
	public final ClarInfoAndFiles[] getAllClars() throws ServerAccessException, RemoteException {

		loggedIn();
		ClarInfoAndFiles[] cList = new ClarInfoAndFiles[0];
		
		// Every fetched clarification is converted. A conversion that throws leaves a null in its
		// slot.
		if (isJudgeClient() || isBoardClient()) {

			Vector clarList = null;
			try {
			    clarList = theServer.getAllClarifications(sessId);
			} catch (Exception fetchEx){
				PC2Log.message("Exception ", fetchEx, 12);
			}

			if (clarList != null && clarList.size() != 0) {

				cList = new ClarInfoAndFiles[clarList.size()];
	
				for (int i = 0; i < clarList.size(); i++) {
	
					ClarificationData clar = (ClarificationData) clarList.elementAt(i);
	
					try {
						cList [i] = convertFromClarificationData (clar);
					} catch (Exception convertEx){
						PC2Log.message("Exception ",convertEx);
					}
				}

				// Sorted with RunInfoComparatorByTime before being returned.
				Comparator comp = new RunInfoComparatorByTime();
				 Arrays.sort(cList, comp);
			}

		}  else if (isTeamClient()){

			// Team clients filter on the client side in two passes: the first counts visible
			// clarifications and the second fills an array of exactly that size.
			try {
				Vector clarList = null;
				try {
				    clarList = theServer.getAllClarifications(sessId);
				} catch (Exception fetchEx){
					PC2Log.message("Exception ", fetchEx, 12);
				}

				if (clarList != null && clarList.size() != 0) {

					/*
					 * Count clars which are displayable
					 */
					int totFound = 0;
					long curSiteId = getSiteId();
					long curId = getClientId();
					for (int i = 0; i < clarList.size(); i++) {
						ClarificationData clar = (ClarificationData) clarList.elementAt(i);
		
						// TODO Server should send only allowable messages to this client.
						if (  clar.allTeams == false  &&
							  (clar.getTeamId() != curId ||
							  clar.siteID.longValue() != curSiteId)) {
							// A clarification that is not for all teams and belongs to another
							// team id or another site is marked deleted. This changes the fetched
							// ClarificationData objects themselves. For example, team 7 at site 1
							// does not see a private clarification from team 7 at site 2.
							// Clarifications already marked deleted are skipped as well.
							clar.setDeleted(true);
						}

						if (clar.isDeleted() == false){
							totFound ++;
						}
					}

					// Nothing visible: the empty array made at the top is returned.
					if (totFound == 0){
						return cList; /* No clars to see*/
					}
									
					// If a conversion throws in the second pass, match does not advance and the
					// last slot stays null.
					cList = new ClarInfoAndFiles[totFound];

					int match = 0;
					for (int i = 0; i < clarList.size(); i++) {
		
						ClarificationData clar = (ClarificationData) clarList.elementAt(i);
						try {
							if (clar.isDeleted() == false){
								cList[match] = convertFromClarificationData(clar);
								match++;
							}
						} catch (Exception convertEx){
							PC2Log.message("Exception ", convertEx);
						}
					}

					// Team results are ordered by RunInfoComparatorSiteIdRunId rather than by
					// time.
					Comparator comp = new RunInfoComparatorSiteIdRunId();
				Arrays.sort(cList, comp);
				}
			} catch (Exception teamEx) {
				PC2Log.message("Exception ", teamEx);
				return new ClarInfoAndFiles[0];
			}

		} else {
			// Custom clients, and any other type, fall through to here.
			throw new ServerAccessException("This client is not allowed to use this method");
		}

		return cList;
	}

	/**
	 * Judges and boards get every run sorted by time. Teams get their own runs that are not
	 * deleted, sorted by site and run id, or null when there are none. No run from this method
	 * carries file contents, since convertFromRunInfo clears them.
	 */
	public final RunInfoAndFiles[] getAllRuns() throws ServerAccessException, RemoteException {

		loggedIn();

		if (isJudgeClient() || isBoardClient()) {

			RunInfoAndFiles[] rif = null;
			Vector runs;
			try {
				runs = theServer.getAllRuns(sessId);
				Enumeration enumeration = runs.elements();
				RunInfo ri = null;
				// The array is sized to the Vector. Null elements are skipped without advancing i,
				// which leaves trailing nulls.
				rif = new RunInfoAndFiles[runs.size()];

				int i = 0;
				while (enumeration.hasMoreElements()) {
					Object o = enumeration.nextElement();
					if (o != null) {
						ri = (RunInfo) o;
						rif[i] = convertFromRunInfo(ri);
						i++;
					}
				}

			} catch (Exception e) {
				PC2Log.message("getAllRuns()", e);
			}

			// Sorted with RunInfoComparatorByTime before being returned.
			Comparator comp = new RunInfoComparatorByTime();
			 Arrays.sort(rif, comp);
			return rif;

		} else if (isTeamClient()){
			// TEAM - only this team's runs.

			try {
			    // Two passes: the first counts runs that are not deleted and whose team id and
			    // site match this client, the second converts exactly those. Non-matching runs are
			    // only logged at debug level 20.
			    Vector runs = theServer.getLocalRuns(sessId);
				if (runs != null && runs.size() != 0) {
	
					int matchingRuns = 0;
					for (int i = 0; i < runs.size(); i++) {
						RunInfo ri = (RunInfo) runs.elementAt(i);
						if (ri.delete == false){
							if ( ri.getTeamID().longValue() == getClientId() && ri.getSiteID().longValue() == getSiteId().longValue()){
								matchingRuns++;
							} else {
								PC2Log.message("debug getAllRuns ! match, run id="+ri.getSiteID().longValue()+":"+ri.getTeamID().longValue()+" user id="+getSiteId() + 
										        " "+getClientId(), 20);
							}
						}
					}

					if (matchingRuns > 0){
						RunInfoAndFiles[] rifArray = new RunInfoAndFiles[matchingRuns];
						int idx = 0;
						for (int i = 0; i < runs.size(); i++) {
							RunInfo ri = (RunInfo) runs.elementAt(i);
							if (ri.delete == false){
								if ( ri.getTeamID().longValue() == getClientId() && ri.getSiteID().longValue() == getSiteId().longValue()){
									rifArray[idx] = convertFromRunInfo(ri);
									idx++;
								}
							}
						}

						Comparator comp = new RunInfoComparatorSiteIdRunId();
						 Arrays.sort(rifArray, comp);
						 return rifArray;
					} else {
						// An empty or fully filtered list gives null here, not an empty array.
						return null;
					}
				}
				return null;

			} catch (Exception e) {
				PC2Log.message("getAllRuns()", e);
			}

			// Reached only after an exception in the team branch. That exception is logged here,
			// and the method then returns null.
			PC2Log.message("todo: ", new Exception ("todo: get runs for just this team "));

			
		} else {
			throw new ServerAccessException("This client is not allowed to use this method");
		}

		return null;
	}

	/**
	 * Judge-only list of runs not yet judged, built the same way as the judge branch of getAllRuns
	 * and sorted by time.
	 */
	public final RunInfoAndFiles[] getAllUnjudgedRuns() throws ServerAccessException, RemoteException {

		loggedIn();

		if (isJudgeClient() ){

			RunInfoAndFiles[] rif = null;
			Vector v;
			try {
				v = theServer.getAllUnjudgedRuns(sessId);
				Enumeration enumeration = v.elements();
				RunInfo ri = null;
				rif = new RunInfoAndFiles[v.size()];

				int i = 0;
				while (enumeration.hasMoreElements()) {
					Object o = enumeration.nextElement();
					if (o != null) {
						ri = (RunInfo) o;
						rif[i] = convertFromRunInfo(ri);
						i++;
					}
				}

			} catch (Exception e) {
				PC2Log.message("getAllUnjudgedRuns()", e);
			}

			Comparator comp = new RunInfoComparatorByTime();
			 Arrays.sort(rif, comp);
			return rif;

		} else {
			throw new ServerAccessException("This client is not allowed to use this method");
		}
	}

	/**
	 * The name is looked up in contestInfo using the type, site and id from the session's
	 * ClientData.
	 */
	public String getClientName() throws Exception {

		loggedIn();

		return contestInfo.getClientName( sessId.getClientData().getType(), sessId.getClientData().getSiteID(), sessId.getClientData().getID());

	}

	/**
	 * Every isXxxClient check goes through this method and reads the type from sessId, so they all
	 * need a session.
	 */
	private final int getClientType() {
		return sessId.getClientData().getType().intValue();
	}

	public String getLanguageTitle(Long languageId) throws Exception {
		loggedIn();
		return contestInfo.getLanguageTitle(languageId);
	}

	public final int getLogDebugLevel() {
		return PC2Log.getDebugLevel();
	}

	public final int getNumLanguages() throws Exception {
		loggedIn();
		return contestInfo.getNumLanguages();
	}

	public final int getNumProblems() throws Exception {
		loggedIn();
		return contestInfo.getNumProblems();
	}

	/**
	 * 4 is the team type, as in connect's "team" prefix.
	 */
	public final int getNumTeamAccounts() throws Exception {
		loggedIn();
		return contestInfo.getNumAccounts(4); // team accounts
	}

	public final String getProblemTitle(Long problemId) throws Exception {
		loggedIn();
		return contestInfo.getProblemTitle(problemId);
	}

	/**
	 * Always throws; this client does not hand out its server.
	 */
	public final IServer getServer() throws RemoteException {
		throw new RemoteException("getServer not implemented on this Client");
	}

	/**
	 * Returns a new Long holding the session's site id.
	 */
	public Long getSiteId() throws Exception {
		loggedIn();
		Long siteIdValue = sessId.getClientData().getSiteID();
		return new Long (siteIdValue.longValue());
	}

	public String getSiteTitle() throws Exception {
		loggedIn();
		return contestInfo.getSiteTitle(getSiteId());
	}

	/**
	 * Same as getClientName.
	 */
	public String getTeamName() throws Exception {
		return getClientName();
	}

	public String getTeamName(Long siteId, Long id) throws Exception {
		loggedIn();
		return contestInfo.getTeamName(siteId, id);
	}

	/**
	 * Hook run on its own thread after new Settings have been stored in contestInfo. Here it only
	 * logs.
	 */
	public void handleSettingsUpdated() {
		PC2Log.message("BaseClient: handleSettingsUpdated ");
	}

	/**
	 * Type 5, from connect's "board" prefix.
	 */
	private boolean isBoardClient() {
		if (getClientType() == 5){
			return true;
		}
		return false;
	}

	/**
	 * Type 6, from connect's "custom" prefix.
	 */
	private boolean isCustomClient() {
		if (getClientType() == 6){
			return true;
		}
		return false;
	}

	/**
	 * Type 3, from connect's "judge" prefix.
	 */
	private boolean isJudgeClient() {
		if (getClientType() == 3){
			return true;
		}
		return false;
	}

	/**
	 * Type 4, from connect's "team" prefix.
	 */
	private boolean isTeamClient() {
		if (getClientType() == 4){
			return true;
		}
		return false;
	}

	/**
	 * Guard at the top of most public methods: without a server and contestInfo it throws
	 * RemoteException.
	 */
	private void loggedIn() throws RemoteException{
		if (isLoggedIn() == false){
			throw new RemoteException ("Not logged into Server");
		}
	}

	/**
	 * The new settings are stored before the thread starts, so handleSettingsUpdated already sees
	 * them.
	 */
	private void runUpdateSettingsThread(Settings newSettings) {

		contestInfo.setData(newSettings, 2);

		Thread handleThread = new Thread() {

			public void run() {
				handleSettingsUpdated();
			}
		};

		handleThread.start();
	}

	/**
	 * Levels of 0 or below are ignored and the current level stays.
	 */
	public final void setLogDebugLevel(int newLevel) {
		if (newLevel > 0) {
			PC2Log.setDebugLevel(newLevel);
		}
	}

	/**
	 * The clarification a judge has checked out. checkOutClar sets it without checking for an
	 * earlier one; submitAnswer and unCheckOutClar clear it on success.
	 */
	private ClarificationData checkedOutClar = null;

	/**
	 * The currently checked out run.
	 */
	private RunData checkedOutRun = null;

	/**
	 * JLabel containing the current elapsed contest time OR the remaining
	 * contest time.
	 *
	 * @see #getCountdownClockLabel()
	 * @see #setCountdownClockLabel(JLabel)
	 */
	
	private JLabel countdownClockLabel = null;

	/**
	 * The thread responsible for updating the displayed elapsed
	 * contest time.
	 *
	 * @see ElapsedCountdown
	 */

	private ElapsedCountdown elapsedCountdown = null;

	/**
	 * Path to last opened directory.
	 */
	private String lastOpenedDataFileDir = null;

	/**
	 * Built in connect before logon, and cleared at the start of connect and by logoff. getData
	 * and getType_2 read it.
	 */
	private ClientData localClientData = null;

	/**
	 * The clients return code for initial login.
	 */
	public Long loginReturnCode = new Long(-1);

	/**
	 * Team Comparator, orders "site:account" keys by site then account.
	 *
	 */
	class TeamKeyComparator implements Serializable, Comparator {

		/**
		 * Returns an integer value which indicates if o1 is less than, equal to
		 * or greater than o2 respectively.
		 *
		 * @param o1 an Object
		 * @param o2 an Object
		 */
		public int compare(Object o1, Object o2) {

			// Anything that is not a pair of Strings compares as equal (0). Each key must hold
			// numeric parts on both sides of a ':'; otherwise parsing throws.
			int status = 0;

			if (o1 instanceof String && o2 instanceof String) {

				String s1 = (String) o1;
				String s2 = (String) o2;

				if (s1.equals(s2)){
					status = 0;
				} else {
					// Sites are compared first, then account numbers, as numbers: "2:7" sorts
					// before "2:15" because 7 < 15, and "1:15" sorts before "2:3" because site 1 <
					// 2.
					long site1 =  new Long(s1.substring(0, s1.indexOf(":"))).longValue();
					long site2 =  new Long(s2.substring(0, s2.indexOf(":"))).longValue();
					long user1 =  new Long(s1.substring(s1.indexOf(":")+1)).longValue();
					long user2 =  new Long(s2.substring(s2.indexOf(":")+1)).longValue();

					// Any other pair of unequal keys gives 1, so the order depends only on the
					// parsed numbers.
					if (site1 < site2 || site1 == site2 && user1 < user2){
						status = -1;
					} else {
						status = 1;
					}
				}
			}
			return status;
		}

	}

	/**
	 * build the ProblemData for all the runs in treemap.
	 *
	 * The TreeMap passed in consists of all the
	 * runs for one team problem combo.
	 *  - all by same team
	 *  - all for same problem
	 *
	 * @param treeMap - treemap of runs
	 * @return              - ProblemScoreData.
	 */
	private final ProblemScoreData calcProblemScoreData(TreeMap treeMap, long siteId, long teamId) {

		// Scores one team's runs on one problem. Runs that are not deleted count as attempts up to
		// and including the first solved one. A solve adds its elapsed minutes plus the penalty
		// points for each earlier judged run that was not solved. An unsolved problem scores 0.
		ProblemScoreData psd = new ProblemScoreData();
		long score = 0;
		long attempts = 0;
		long problemId = 0;
		long solutionTime = 0;
		boolean solved = false;

		// Only a map ordered by RunInfoComparatorByTeam is accepted; any other comparator gives
		// null. getStandings builds its maps with that comparator.
		if ( treeMap.comparator().getClass().getName().equals("pc2.ex.RunInfoComparatorByTeam") == false ){
			PC2Log.message("Warning possible incorrect comparator: "+treeMap.comparator().getClass().getName()); 
			return null;
		}

		// An empty map sets psd to null before the setters below run.
		if (treeMap.isEmpty()){
			psd = null;
		} else {

			Collection coll = treeMap.values();

			if (coll != null) {

				Object [] o = coll.toArray();

				if (( o[0] instanceof RunInfoAndFiles) == false){
					PC2Log.message("ERROR: treeMap contains "+o.getClass().getName());
				}
	
				// Runs are visited in the map's order. The break on the first solved run keeps
				// later runs out of both the attempts and the score.
				for (int i = 0; i < o.length; i++){
					if (o[i] != null){
	
						RunInfoAndFiles riaf = (RunInfoAndFiles) o[i];
	
						if (riaf.isDeleted() == false){

							/*
							 * Not deleted
							 */
		
							attempts++;
							// Every run in the map is for the same problem, so the last one
							// visited sets problemId.
							problemId = riaf.getProblemId();
	
							if (riaf.isSolved()){
	
								/*
								 * NOT deleted, AND solved
								 */

								solved = true;
								solutionTime =  riaf.getElapsedMins();
								// Example with the penalty property at 20: a rejected judged run
								// at 20 minutes, another at 35, then a solve at 50 gives 20 + 20 +
								// 50 = 90 and 3 attempts.
								score += solutionTime;
	
								break;
								
							} else if (riaf.isJudged()){
	
								/*
								 * Any judged but not solved run (not deleted)
								 * adds penalty points.
								 */
	
								//$ TODO  move scoring stuff to scoring system for sites
								score += getSubmissionPenaltyPoints();
							}
						}
	
					} else {
						PC2Log.message("o["+i+"] is null");
					}
				}

			} else {
				PC2Log.message("ERROR: treeMap has elements but Collection is null");
			}
		}

		// Without a solve the penalties are dropped and the score is 0, but attempts keep their
		// count.
		if (!solved){
			/*
			 * don't give points for attempts unless solved.
			 */
			score = 0;
		}

		psd.setSolved(solved);
		psd.setSolutionTime(solutionTime);
		psd.setProblemID(problemId);
		psd.setAttempts(attempts);
		psd.setScore(score);

		return psd;
	}


	/**
	 * Uses proxy id 0.
	 */
	public final ClarInfoAndFiles checkOutClar(Long siteId, Long clarId) throws Exception, ServerAccessException, RemoteException {
		loggedIn();
		return checkOutClar(siteId, clarId, new Long(0));
	}

	/**
	 * Judge-only. The server is asked for the key site:clarId, so site 2 clarification 15 becomes
	 * "2:15", and the result is kept as checkedOutClar. A server or conversion failure is logged
	 * and null is returned.
	 */
	public final ClarInfoAndFiles checkOutClar(Long siteId, Long clarId, Long proxyId) throws Exception, ServerAccessException, RemoteException {

		loggedIn();
		if (isJudgeClient() == false){
			throw new ServerAccessException ("Not allowed to checkOutRun ");
		}
		if (siteId == null){
			throw new IllegalArgumentException("siteId is null");
		}
		if (clarId == null){
			throw new IllegalArgumentException("clarId is null");
		}

		String clarIdStr = siteId + ":" + clarId;

		ClarInfoAndFiles newClar = null;
		try {
			checkedOutClar = theServer.getClarification(sessId, clarIdStr, proxyId);
			newClar = convertFromClarificationData(checkedOutClar);
		} catch (Exception ex){
			//TODO (enhancement: pc2.ex.BaseClient) give user a chance to see and deal with this
			PC2Log.message("Exception in checkOutClar ",ex);
		}
		return newClar;
	}

	/**
	 * Uses proxy id 0.
	 */
	public final RunInfoAndFiles checkOutRun(Long siteId, Long runId) throws Exception, ServerAccessException, RemoteException {
		loggedIn();
		return checkOutRun(siteId, runId, new Long(0));
	}

	public final RunInfoAndFiles checkOutRun(Long siteId, Long runId, Long proxyId) throws Exception, ServerAccessException, RemoteException {

		loggedIn();
		if (isJudgeClient() == false){
			throw new ServerAccessException ("Not allowed to checkOutRun ");
		}

		// A judge holds one run at a time; a second checkout throws until the first is judged or
		// released.
		if (checkedOutRun != null) {
			throw new Exception("Already checked out run site=" + checkedOutRun.getSiteID() + " id = "
					+ checkedOutRun.getID());
		}

		// The key is site:run. The judge's id is sent with it, and the RunData is stored before
		// conversion, so it stays checked out even if the conversion below throws.
		RunData run =  theServer.getRun(sessId, siteId + ":" + runId, proxyId, sessId.getClientData().getID());
		checkedOutRun = run;

		RunInfoAndFiles rif = convertFromRunData(run);
		return rif;
	}

	/**
	 * Maps a ClarificationData onto ClarInfoAndFiles. A failed team name lookup leaves the user
	 * title unset. Clarifications from a judge get user id 0, and the judgement is set to 0
	 * because clarifications have none.
	 */
	private ClarInfoAndFiles convertFromClarificationData (ClarificationData clar) throws Exception {

		if (clar == null) {
			return null;
		}
		ClarInfoAndFiles clarInfo = new ClarInfoAndFiles();

		clarInfo.setRunId(clar.getID());

		try {
			clarInfo.setUserTitle(getTeamName (clar.siteID, new Long (clar.getTeamId()) ));
		} catch (Exception e) {}

		if ( clar.fromJudge == false ) {
			clarInfo.setUserId(clar.getTeamId());
		} else {
			clarInfo.setUserId(0L);
		}

		clarInfo.setUserSiteId(clar.siteID.longValue());
		clarInfo.setSendToAllTeams(clar.allTeams);
		clarInfo.setDeleted(clar.isDeleted());
		clarInfo.setJudgement(0);
		clarInfo.setProblemId((int)clar.getProblemId());
		clarInfo.setProblemTitle(clar.problem);
		clarInfo.setQuestion(clar.question);
		clarInfo.setAnswer(clar.answer);
		clarInfo.setOs(clar.getOS());
		clarInfo.setElapsedMins(clar.elapsedTime);
		clarInfo.setProxySiteId(clar.getProxyServerId());
 		
		return clarInfo;

	}

	/**
	 * Same mapping as convertFromRunData but from the lighter RunInfo. No files are attached
	 * (clearUserFiles and a null main file name), and notifyTeam is not copied.
	 */
	private RunInfoAndFiles convertFromRunInfo(RunInfo rd) throws Exception {

		//$ TODO move code to RunInfoAndFiles for these conversions

		RunInfoAndFiles rif = new RunInfoAndFiles();

		if (rd == null) {
			return null;
		}

		rif.setProblemId(rd.getProblemID().intValue());

		String probName = contestInfo.getProblemTitle(new Long(rif.getProblemId()));
		if (probName == null) {
			rif.setProblemTitle("Problem: " + rif.getProblemId());
		} else {
			rif.setProblemTitle(probName);
		}

		rif.setLanguageId(rd.getLanguageID().longValue());
        String langName = getLanguageTitle(new Long(rif.getLanguageId()));
		if (langName == null) {
        	rif.setLanguageTitle("Language: " + rif.getLanguageId());
		} else {
	        rif.setLanguageTitle(langName);
		}

		rif.setUserSiteId(rd.getSiteID().longValue());
		rif.setUserId(rd.getTeamID().longValue());
		rif.setUserTitle( getTeamName(rd.getSiteID(), rd.getTeamID()));
		rif.setRunId(rd.getID().longValue());
        rif.setElapsedMins(rd.elapsedTime);
		rif.clearUserFiles();
		rif.setMainFileName(null);
        rif.setDeleted(rd.delete);
        rif.setSolved(rd.mmfr);

        if (rd.getEvaluations() != null && rd.getEvaluations().isEmpty() == false) {
			Eval e = (Eval) rd.getEvaluations().firstElement();

			if (e == null){
				PC2Log.message("convertFromRunInfo(id="+rd.getID()+") evaluation is null");
			} else {
				rif.setJudgement(e.getJudgementIndex());
			}

			rif.setJudgedBy(rd.getJudgedByJudgeId());
			rif.setJudgedMins(rd.judgedTime);
			
			
		}

        rif.setOs(rd.getOS());
        rif.setProxySiteId(rd.getProxyServerId());
		return rif;

	}

	/**
	 * Reverse mapping used for team execution. It needs at least one user file: file 0 becomes the
	 * main file and the rest become supplementary files, so three files give a main file plus an
	 * array of two. Zero files throw.
	 */
	private RunData convertToRunData(RunInfoAndFiles rif) throws Exception {

		RunData rd = new RunData();
		if (rif == null) {
			return null;
		}
		rd.setProblemID(new Long (rif.getProblemId()));
		rd.setLanguageID(new Long(rif.getLanguageId()));
		rd.setSite(new Long (rif.getUserSiteId()));
		rd.setTeamID(new Long(rif.getUserId()));
		rd.setID(new Long(rif.getRunId()));
		rd.elapsedTime = rif.getElapsedMins();
		rd.delete = rif.isDeleted();
		rd.mmfr = rif.isSolved();

        SerializedFile f;
        if (rif.getNumUserFiles() == 1) {
	        f = new SerializedFile();
	        f.setFile(rif.getUserFile(0));
	        rd.setMainFile(f);
            rd.setFiles(null);
        } else if (rif.getNumUserFiles() > 1){
        	f = new SerializedFile();
	        f.setFile(rif.getUserFile(0));
	        rd.setMainFile(f);
	        
	        SerializedFile [] files = new SerializedFile[rif.getNumUserFiles()-1];
	        
	        for (int i=1; i<rif.getNumUserFiles();i++){
	            f = new SerializedFile();
		        f.setFile(rif.getUserFile(i));
		        files [i - 1] = f;
	        }
	        rd.setFiles(files);
        } else {
        	throw new Exception ("No files specified in input RunInfoAndFiles ");
        }
        
        // The evaluation list is replaced by a single Eval holding the judgement index.
        int judgeIdx = rif.getJudgement();
		Eval e = new Eval();
		e.setJudgementIndex(judgeIdx);
        Vector evals = new Vector();
        evals.addElement(e);
        rd.setEvaluations(evals);
		rd.setOS(rif.getOs());
        rd.setProxyServerId( rif.getProxySiteId());
        rd.setJudgedByJudgeId(rif.getJudgedBy());
		return rd;
	}

	/**
	 * Logs on from command-line values. It reads client.server from the ini file, expands
	 * shorthand logins, checks that the login starts with clientType, then calls frame.connect
	 * with siteId 0. Errors are logged and give false.
	 */
	public boolean doCmdLineLogin(String loginName, String lePassword, String clientType, BaseClient frame) {

		if ( frame == null ){
			throw new IllegalArgumentException ("doCmdLineLogin frame is null");
		}

		boolean success = false;

		try {
			// The instance is created before the static load, and the ini dump happens only at
			// debug levels above 20.
			new PC2ini();
			PC2ini.load();
			if (PC2Log.getDebugLevel() > 20) {
				PC2ini.dump();
			}

			// Without a client.server entry there is no host to contact, so the login stops here.
			String serverHost = PC2ini.getKey("client.server");
			if (serverHost == null || serverHost.equals("")) {
				PC2Log.message("No [client]server defined in " + PC2ini.getINIFilename(), -1);
				PC2Log.message("Please contact contest administrator", -1);
				return false;
			}

			String serverHostName = serverHost;
			String port = PC2Constants.DEFAULT_PC2_PORT;

			// "host:port" is split at the first ':', so "server1:50002" gives host "server1" and
			// port "50002"; without a ':' the default port is used.
			if (serverHost.indexOf(":") > -1) { // if host:port specified
				port = serverHost.substring(serverHost.indexOf(":") + 1);
				serverHostName = serverHost.substring(0, serverHost.indexOf(":"));
			}
			// Check if parameter has been sent
			if (loginName.length() > 0) {
				// "version" only logs the version text and returns false without contacting the
				// server.
				if (loginName.equalsIgnoreCase("version")) {
					VersionInfo versionInfo = new VersionInfo();
					VersionInfo bcVersionInfo = new VersionInfo();
					PC2Log.message("Version: " + versionInfo.getSystemName() + " " + versionInfo.getSystemVersionInfo());
					PC2Log.message("BC Version: " + bcVersionInfo.getSystemName() + " "
							+ bcVersionInfo.getSystemVersionInfo());
					return false;
				}

				// Shorthand logins are expanded, and in each expansion the password is replaced by
				// the expanded login name.
				char firstChar = loginName.charAt(0);
				char secondChar = ' ';
				switch (firstChar) {
					// TODO: review this - first digit
					// entries go to password also.

					case 'a' :
						// The expansion happens only when the second character is a digit: "a12"
						// becomes admin12 with password admin12, while "ab" is left unchanged.
						if (loginName.length() > 1) {
							secondChar = loginName.charAt(1);
						}
						if ((secondChar >= '0') && (secondChar <= '9')) {
							// a12 goes to admin12
							loginName = "admin" + loginName.substring(1);
							lePassword = loginName;
						}
						break;
					case 'b' :
						if (loginName.length() > 1) {
							secondChar = loginName.charAt(1);
						}
						if ((secondChar >= '0') && (secondChar <= '9')) {
							// b14 goes to board14
							loginName = "board" + loginName.substring(1);
							lePassword = loginName;
						}
						break;
					case 'j' :
						if (loginName.length() > 1) {
							secondChar = loginName.charAt(1);
						}
						if ((secondChar >= '0') && (secondChar <= '9')) {
							// j12 goes to judge12
							loginName = "judge" + loginName.substring(1);
							lePassword = loginName;
						}
						break;
					case 'r' :
						// Only the exact string "r" becomes root.
						if (loginName.equals("r")) {
							// r goes to root
							loginName = "root";
							lePassword = loginName;
						}
						break;
					default :
						// A login that starts with a digit becomes a team login: "14" becomes
						// team14 with password team14.
						if ((firstChar >= '0') && (firstChar <= '9')) {
							// 14 goes to team14
							loginName = "team" + loginName;
							lePassword = loginName;
						}
						break;
				}
			}
			// No login name given
			if (loginName.length() < 1) {
				PC2Log.message("Invalid login");
				return false;
			} else if (loginName.startsWith(clientType) == false) { // login must start with the expected client type
				PC2Log.message("Invalid login");
				return false;
			} else {
				try {
					// siteId 0 means the server at the configured host and port is used directly.
					success = frame.connect(serverHostName, port, 0, loginName, lePassword);
				} catch (Exception connectEx) {
					PC2Log.message("Invalid Login " + connectEx.getMessage());
					PC2Log.message("Invalid login");
					return false;
				}
			}
		} catch (Exception ex) {
			PC2Log.message("Exception ", ex);
		}

		return success;

	}

	/**
	 * Judge - execute the checked out run.
	 *
	 * @return MultiFileViewer  -  including compile, and execute Display.
	 * @exception Exception
	 */
	public final MultiFileViewer executeRun() throws Exception {
		// Runs the checked-out run without autoStop.
		return executeRun(false);
	}

	/**
	 * Team test - execute - of non checked out run
	 *
	 * @param problemId problem number
	 * @param languageId language number
	 * @param mainFile String with absolute filename for main file.
	 * @param auxFiles String array with absolute filename for auxillary file.
	 *
	 * @return MultiFileViewer  -  things to show to user 
	 *
	 * @exception Exception
	 */

	public final MultiFileViewer executeRun(Long problemId, Long languageId, String mainFile, String[] auxFiles) throws Exception, ServerAccessException, RemoteException {

		// Team test run that is never submitted. Problem and language ids must be between 1 and
		// the defined counts, the main and aux files must be readable, and a problem data file is
		// attached when there is one. The results are compiled into a MultiFileViewer.
		loggedIn();
		if (problemId == null) {
			throw new IllegalArgumentException("ProblemId is null");
		}
		if (languageId == null) {
			throw new IllegalArgumentException("languageId is null");
		}
		if (mainFile == null) {
			throw new IllegalArgumentException("mainFile is null");
		}
		// With 5 problems defined, id 6 is rejected here and id 0 by the next check. Language ids
		// are bounded the same way.
		if (problemId > getNumProblems()) {
			throw new Exception("Invalid problem id " + problemId + " there are " + getNumProblems()
					+ " problems defined ");
		}
		if (problemId <= 0) {
			throw new Exception("Invalid problem id " + problemId);
		}
		if (languageId > getNumLanguages()) {
			throw new Exception("Invalid language id " + languageId + " there are " + getNumLanguages()
					+ " languages defined ");
		}
		if (languageId <= 0) {
			throw new Exception("Invalid language id " + languageId);
		}

		// SerializedFile reads the file into memory; a null buffer means it is missing or
		// unreadable.
		SerializedFile main = new SerializedFile(mainFile);

		if (main.getBuffer() == null) {
			throw new Exception("mainfile does not exist/can not be read " + mainFile);
		}


		MultiFileViewer mfv = new MultiFileViewer();

		RunData run = new RunData();

		SerializedFile[] fz = null;

		// For a team, a problem with a data file reserves one extra file slot. It expects the data
		// file next to the main source: a main path ending in Main.java with data name input.txt
		// gives the same directory plus input.txt.
		String datafilename = contestInfo.getProblemDataFileName(problemId);
		String fullDataFileName = "";
		int additionalFile = 0;
		if (datafilename != null && datafilename.trim().equals("") == false) {
			if (isTeamClient()) {
				String tmpFile = main.getFile().getPath();
				PC2Log.message("tmpFile=" + tmpFile + ",mainFile.length()="+main.getName().length());
				PC2Log.message("main.getFile().getPath()" + main.getFile().getPath());
					
				// runPath is the main file's path with its name cut off, keeping the trailing
				// separator.
				String runPath = tmpFile.substring( 0, tmpFile.length() - main.getName().length() );
				fullDataFileName =  runPath + datafilename;
											
				PC2Log.message("runPath=" + runPath + ",dataFileName="+fullDataFileName+",");
				additionalFile = 1;
			} // student team
		} // there-is-a-datafile

		if (auxFiles != null) {
			// The aux array is one longer when a data file slot was reserved, leaving the last
			// slot for it.
			fz = new SerializedFile[auxFiles.length + additionalFile];
			for (int cnt = 0; cnt < auxFiles.length; cnt++) {
				String name = auxFiles[cnt];
				if (name == null) {
					throw new Exception("auxFile[ " + cnt + "] is null ");
				}
				SerializedFile newFile = new SerializedFile(name);
				if (newFile.getBuffer() == null) {
					throw new Exception("aux file does not exist/can not be read " + name);
				}
				fz[cnt] = newFile;
			}
			run.setFiles(fz);
		} else if (additionalFile > 0) {
			// room for the data file only
			fz = new SerializedFile[additionalFile];
		}

		run.setMainFile(main);
		run.setProblemID(problemId);
		run.setLanguageID(languageId);
		run.setTeamID(sessId.getClientData().getID());
		run.setSite(sessId.getClientData().getSiteID());
		/*
		 * OS information for the Run submission.
		 */
		run.setOS(System.getProperty("os.name", "?"));

		// The data file name is read again here to decide how the data file is attached.
		String name=contestInfo.getProblemDataFileName(problemId);
		if(name!= null && name.trim().equals("")==false) {
   		   if (isTeamClient()) {
			   // For stdin problems the user picks an input file. It is copied into execute/ under
			   // the problem's data file name and read back from there. Otherwise the data file
			   // must sit next to the main source.
			   if (contestInfo.isReadInputDataFromSTDIN(problemId)){
				   /*
				    * Get user to pick file for input
				    */
					/*
					 * If executable dir does not exist, create it.
					 */
					File dir = new File("execute");
					// The execute directory is created in the working directory; if that fails,
					// null is returned and nothing runs.
					if ( ! dir.exists() ){
						if ( ! dir.mkdir() ){
							PC2Log.message("BaseClient.executeRun Directory " + dir.getName() + " could not be created.", 0);
							return null;
						}
					}
			
					String pickedFileName = getFileNameFromUser("Pick file, redirected to stdin");
			
					if (pickedFileName != null) {
							SerializedFile data = new SerializedFile(pickedFileName);
							if (data.getBuffer() == null) {
								throw new Exception("datafile does not exist/can not be read " + pickedFileName);
							}
							// Re-reading from the copy makes the attached file carry the data file
							// name the problem defines.
							String newDataFileName = "execute/" + name;
							data.buffer2file(newDataFileName);
							data = null;
							data=new SerializedFile(newDataFileName);
							if (data.getBuffer() == null) {
								throw new Exception("datafile does not exist/can not be read " + newDataFileName);
							}
							// The data file always takes the last slot, the one reserved above.
							fz[fz.length-1]=data;
							run.setFiles(fz);
					} else {
						// Cancelling the file chooser returns a viewer with a single message pane
						// and runs nothing.
						mfv.addTextPane("Test Run Cancelled", "\nFile selection cancelled.\n");
						return mfv;
					}
			   } else {
				SerializedFile data = new SerializedFile(fullDataFileName);
				if (data.getBuffer() == null) {
					throw new Exception("datafile does not exist/can not be read " + name);
				}
				fz[fz.length-1]=data;
				run.setFiles(fz);
			   }

			} else if (!isJudgeClient()) {
				// When the problem has a data file, clients that are neither team nor judge are
				// refused. A judge continues without a data file attached.
				throw new ServerAccessException(
						"Client not allowed to use this function ");
			}
		}

		// Executable compiles and runs the RunData; its results decide which panes the viewer
		// gets.
		Executable executable = new Executable(this, contestInfo);

		executable.execute(sessId, run);
		
		// gotOutput becomes true when any pane is added or a failure message is shown; if it stays
		// false, a warning pane is added instead.
		boolean gotOutput = false;
		ExecutionResultsInfo exResults = executable.getExecutionResultsInfo();

		String exeName = executable.getExeName();

		// addFilePane returns true only when the pane was added, so a missing or empty output file
		// does not count as output.
		if (exResults.getCompileStderr() != null) {
			if( mfv.addFilePane("Compiler Stderr", exResults.getCompileStderr()) == true) {
				gotOutput = true;
			}
		}

		if (exResults.getCompileStdout() != null) {
			if( mfv.addFilePane("Compiler Stdout", exResults.getCompileStdout()) == true) {
				gotOutput = true;
			}
		}

		// A failed compile skips the execution panes entirely.
		if (exResults.isCompileSuccess() == false) {
			mfv.addTextPane("Compile Failed", "\nThe compile process failed to produce the expected\n"
					+ "executable file named \"" + exeName + "\".");
			gotOutput = true;
		} else {

			if (exResults.getExecuteStderr() != null) {
				if( mfv.addFilePane("Team's stderr", exResults.getExecuteStderr()) == true){
					gotOutput = true;
				}
			}

			if (exResults.getExecuteProgramOutput() != null) {
				if( mfv.addFilePane("Team's output", exResults.getExecuteProgramOutput()) == true){
					gotOutput = true;
				}
			}

			if (exResults.isExecuteSuccess() == false){
				mfv.addTextPane("Execution Failed", "\nExecution returned an error.");
				gotOutput = true;
			}
		}

		if (gotOutput == false) {
			if (isJudgeClient()) {
				mfv.addTextPane("Warning", "\nCompile succeeded, but the program produced no output."
						+ "\n\nThis may have been due to a runtime error in the program."
						+ "\n\n(The executable file is located in the PC^2 \"execute\" directory,"
						+ "\nif you wish to execute it manually.)");
			} else {
				mfv.addTextPane("Warning", "\nCompile succeeded, but the program produced no output."
						+ "\n\nThis may have been due to a runtime error in the program.\n");
			}
		}

		return mfv;
	
	}

	
	
		/**
		 * Executes the given run for a team client.
		 * @param rif the run to execute
		 * @throws Exception
		 */
	private final boolean executeRun(RunInfoAndFiles rif) throws Exception {

		// Judges are refused. A team's run is converted back to RunData and executed; the method
		// ends with a ServerAccessException either way.
		loggedIn();

		if (isJudgeClient()) {
			throw new Exception("Judge must use executeRun() ");
		} else if (isTeamClient()){
			Executable executer = new Executable(this, contestInfo);
			RunData rd = convertToRunData(rif);
			executer.execute(sessId,rd);
			
		}
		
		throw new ServerAccessException("This client is not allowed to use this method");
	}

	/**
	 * Judge - execute the checked out run.
	 *
	 * @param autoStop passed on to the execution
	 * @return MultiFileViewer with compile, execute and validation output.
	 * @exception Exception
	 */
	public final  MultiFileViewer executeRun(boolean autoStop) throws Exception {

		// Judge execution of the checked-out run. Compile, run and validator output become panes,
		// and when the problem allows it the judge answer file is written for side-by-side
		// comparison with the team's output.
		loggedIn();
		if (checkedOutRun == null){
			throw new Exception("No run checked out ");
		}

		MultiFileViewer mfv;

		if (isJudgeClient()) {

			Executable executable = new Executable(this, contestInfo);
			// autoStop is passed straight to the execution.
			executable.execute(sessId, checkedOutRun, autoStop);

			try {
				// If contestInfo cannot take the execution results, that is logged and the viewer
				// is still built.
				contestInfo.setData(executable); // tell the contest what the latest execution info was
			} catch (Exception e) {
				PC2Log.message("BaseClient.executeRun() problem retrieving validator info",e);
			}

			mfv = new MultiFileViewer();
			// The compare button starts disabled and is enabled only after both compare file names
			// are set below.
			mfv.enableCompareButton(false);  // assume it needs to be disabled	- if we set files for compare then we enable

			boolean gotOutput = false;
			ExecutionResultsInfo exResults = executable.getExecutionResultsInfo();

			String exeName = executable.getExeName();

			if (exResults.getCompileStderr() != null) {
				if( mfv.addFilePane("Compiler Stderr", exResults.getCompileStderr()) == true) {
					gotOutput = true;
				}
			}

			if (exResults.getCompileStdout() != null) {
				if( mfv.addFilePane("Compiler Stdout", exResults.getCompileStdout()) == true) {
					gotOutput = true;
				}
			}

			if (exResults.isCompileSuccess() == false) {
				mfv.addTextPane("Compile Problem", "\nThe compile process failed to produce the expected\n"
						+ "executable file named \"" + exeName + "\".");
				gotOutput = true;
			} else {
				
				if (exResults.getExecuteStderr() != null) {
					if( mfv.addFilePane("Team's stderr", exResults.getExecuteStderr()) == true){
						gotOutput = true;
					}
				}

				if (exResults.getExecuteProgramOutput() != null) {
					
					if( mfv.addFilePane("Team's output", exResults.getExecuteProgramOutput()) == true){
						gotOutput = true;
					}
				}

				// The exit code is shown as unsigned hex: 3 gives "0x3", and -1 becomes 0xFFFFFFFF
				// after masking to 32 bits.
				if (exResults.getExecuteExitValue() != 0){
					mfv.setInformationLabelText("Team program exit code = 0x" +Long.toHexString((0xFFFFFFFFL & exResults.getExecuteExitValue())).toUpperCase());
				}
				
				if (exResults.isExecuteSuccess() == false){
					mfv.addTextPane("Execution Failed", "\nExecution returned an error.");
					gotOutput = true;
				} else {

					try {
						/*
						 * Setting Files for compare
						 */

						String fileSeperator = System.getProperty("file.separator");
						
						// The answer file for data set 1 is written into execute/ next to the
						// team's output file. The compare button is enabled only if the problem is
						// set to show compare. Any failure here is logged and does not stop the
						// panes below.
						String answerFileName = getProblemAnswerFileName();
						
						String teamsOutputFileName = "execute"+fileSeperator+exResults.getExecuteProgramOutput().getName();
						
						if ( answerFileName != null && answerFileName.length() > 0 ){
							
							answerFileName="execute"+fileSeperator+answerFileName;
							writeProblemAnswerFile(1, answerFileName);
							
						if (contestInfo.isProblemShowCompare(checkedOutRun.getProblemID())==true){
									mfv.setCompareFileNames(answerFileName, teamsOutputFileName);
									mfv.enableCompareButton(true);   
							}
						} else {
							PC2Log.message("Answer file name is: NULL ");
						}
					} catch (Exception compareEx) {
						PC2Log.message("Exception setting up compare ",compareEx);
					}
					
					// Validator panes are added only after a successful execution.
					if (exResults.getValidationStderr() != null) {
						if( mfv.addFilePane("Validator's stderr", exResults.getValidationStderr()) == true){
							gotOutput = true;
						}
					}

					if (exResults.getValidationStdout() != null) {
						if( mfv.addFilePane("Validator's stdout", exResults.getValidationStdout()) == true){
							gotOutput = true;
						}
					}
					
				}

			}

			if (gotOutput == false) {

				if (isJudgeClient()) {
					mfv.addTextPane("Warning", "\nCompile succeeded, but the program produced no output."
							+ "\n\nThis may have been due to a runtime error in the program."
							+ "\n\n(The executable file is located in the PC^2 \"execute\" directory,"
							+ "\nif you wish to execute it manually.)");
				} else {
					mfv.addTextPane("Warning", "\nCompile succeeded, but the program produced no output."
							+ "\n\nThis may have been due to a runtime error in the program.\n");
				}
			}

		} else {
			throw new ServerAccessException("This client is not allowed to use this method");
		}

		return mfv;

	}

	/**
	 * The region lookups skip loggedIn and call contestInfo directly, so they need a logged-in
	 * client.
	 */
	public String getACMRegionName(int regionId){
		return contestInfo.getACMRegionName (regionId);
	}

	public Integer[] getAllACMRegionIds(){
		return contestInfo.getAllACMRegionIds();
	}

	public String[] getAllACMRegionNames(){
		return contestInfo.getAllACMRegionNames();
	}

	/**
	 * Judges and boards get the judged runs, taken from a Hashtable whose iteration order is not
	 * defined and then sorted by time. Teams and other types are refused.
	 */
	public final RunInfoAndFiles[] getAllJudgedRuns() throws ServerAccessException, RemoteException {
		loggedIn();
		if (isJudgeClient() || isBoardClient() ) {

			RunInfoAndFiles[] rif = null;
			Hashtable runs;
			try {
				runs = theServer.getJudgedRuns(sessId);
				Enumeration enumeration = runs.elements();
				RunInfo ri = null;
				rif = new RunInfoAndFiles[runs.size()];

				int i = 0;
				while (enumeration.hasMoreElements()) {
					Object o = enumeration.nextElement();
					if (o != null) {
						ri = (RunInfo) o;
						rif[i] = convertFromRunInfo(ri);
						i++;
					}
				}

			} catch (Exception e) {
				PC2Log.message("getAllJudgedRuns()", e);
			}

			Comparator comp = new RunInfoComparatorByTime();
			Arrays.sort(rif, comp);
			return rif;

		} else 
		if ( isTeamClient() ){

			throw new ServerAccessException("This client is not allowed to use this method");
			
		} else {
			throw new ServerAccessException("This client is not allowed to use this method");
		}
	}

	/**
	 * Judge-only. Unanswered clarifications come from a Hashtable and are sorted by time, as in
	 * getAllJudgedRuns.
	 */
	public final ClarInfoAndFiles[] getAllUnansweredClars() throws ServerAccessException, RemoteException {

		loggedIn();

		if (isJudgeClient() ){

			ClarInfoAndFiles[] cif = null;
			Hashtable clars;
			try {
				clars = theServer.getAllUnansweredClarifications(sessId);
				Enumeration enumeration = clars.elements();
				ClarificationData cd = null;
				cif = new ClarInfoAndFiles[clars.size()];

				int i = 0;
				while (enumeration.hasMoreElements()) {
					Object o = enumeration.nextElement();
					if (o != null) {
						cd = (ClarificationData) o;
						cif[i] = convertFromClarificationData(cd);
						i++;
					}
				}

			} catch (Exception e) {
				PC2Log.message("getAllUnAnsweredClars()", e);
			}

			Comparator comp = new RunInfoComparatorByTime();
			Arrays.sort(cif, comp);
			return cif;

		} else {
			throw new ServerAccessException("This client is not allowed to use this method");
		}
	}

	/**
	 * Get the answer data file for the checked out run's problem.
	 * 
	 * @param dataSetNumber  - which number of answer file data set
	 * @return File - the answer file.
	 */
	
	public final File getAnswerDataFile(int dataSetNumber) throws Exception {

		// Judge-only, and it needs a checked-out run, because the problem comes from
		// checkedOutRun.
		loggedIn();
		if (isJudgeClient() == false){
			throw new ServerAccessException("Client not allowed to getAnswerDataFile ");   
		} else if (checkedOutRun == null){
			throw new ServerAccessException("Must check out run to use getAnswerDataFile ");
		}

		return contestInfo.getProblemAnswerFile(checkedOutRun.getProblemID(),dataSetNumber);

	}

	/**
	 * Reads the id from the session rather than from localClientData.
	 */
	public final long getClientId() throws RemoteException {
		loggedIn();
		return sessId.getClientData().getID().longValue();
	}

	/**
	 * Returns the JLabel containing the current elapsed contest time OR the remaining
	 * contest time.
	 *
	 * @see #setCountdownClockLabel(JLabel)
	 */

	public JLabel getCountdownClockLabel() {
		return countdownClockLabel;
	}

	/**
	 * Pops up a Dialog window to asks user to pick a filename.
	 *
	 * @param prompt prompt for the user.
	 * @return returns filename with absolute path.  if user picks Cancel return null.
	 */
	public String getFileNameFromUser(String prompt){
		// The chooser opens in the last directory the user picked; while that is still null it
		// opens in the default directory.
		String outFileName=null;
		JFileChooser chooser = new JFileChooser(lastOpenedDataFileDir);

		try {
			// The dialog is modal with this frame as parent. Cancelling leaves outFileName null.
			int returnVal = chooser.showOpenDialog(this);
			if(returnVal == JFileChooser.APPROVE_OPTION) {
				// The directory is remembered for the next call, and the path returned is
				// canonical.
				lastOpenedDataFileDir=chooser.getCurrentDirectory().toString();
				outFileName=chooser.getSelectedFile().getCanonicalFile().toString();
			}
		} catch (Exception e){
			PC2Log.message("Error getting selected file, try again.",e,0);
		}finally{
			chooser=null;
		}
		return outFileName;
	}

	/**
	 * Same rule as getID(): refused while logged in, otherwise read from the local ClientData.
	 */
	public final Long getID(SessionId id) throws RemoteException {
		if (isLoggedIn()){
			throw new RemoteException("baseClient - use getClientId() instead ");
		} else {
			return getData().getID();
		}
	}

	/**
	 * Passed straight to contestInfo after the login check.
	 */
	public final Object getInternalData(Object obj1, int settingsValue)
	throws Exception {
			loggedIn();
			return contestInfo.getInternalData(obj1, settingsValue);
		}

	public String getJudgementName( int  num) throws Exception {
		loggedIn();
		return contestInfo.getJudgementName(num);
	}

	/**
	 * Holds -102 after a connect that never reached the server, the server's code after a logon
	 * attempt, and -1 after logoff.
	 */
	public final Long getLoginReturnCode() {
		return loginReturnCode;
	}

	public final String getLoginStatusMessage() {
		return getLoginStatusMessage(getLoginReturnCode());
	}

	public final int getNumACMRegions() throws Exception {
		loggedIn();
		return contestInfo.getNumACMRegions();
	}

	public final int getNumJudgementNames() throws Exception {
		loggedIn();
		return contestInfo.getNumJudgementNames();
	}

	/**
	 * Get number of sites from server
	 */
	public int getNumSites() throws Exception {
		// The site count is fetched from the server on every call; a null list counts as 0.
		loggedIn();
		Vector siteList =  theServer.getSiteList (sessId);
		if (siteList != null){
			return siteList.size();
		}
		return 0;
	}

	/**
	 * Return the answerFileName for the checked out run's problem - does not write files.
	 * @return String This is the answer data file name.
	 */
	public final String getProblemAnswerFileName() throws Exception {
		// Judge-only, and it needs a checked-out run. It returns only the name;
		// writeProblemAnswerFile writes the file.
		loggedIn();
		if (isJudgeClient() == false){
			throw new ServerAccessException("Client not allowed to getProblemAnswerFileName ");
		} else if (checkedOutRun == null){
			throw new ServerAccessException("No run checked out, no file to view ");
		}
		Long id = checkedOutRun.getProblemID();
		return  contestInfo.getProblemAnswerFileName(id);
	}

	/**
	 * Judge-only, for any problem id, with no checked-out run needed.
	 */
	public final String getProblemAnswerFileName( Long problemId) throws Exception {
		loggedIn();
		if (isJudgeClient() == false){
			throw new ServerAccessException("Client not allowed to getProblemAnswerFileName ");
		} else {
			return  contestInfo.getProblemAnswerFileName(problemId); 
		}
	}

	/**
	 * Return the data file name for the checked out run's problem.
	 *
	 * @return String This is the data file name.
	 * @see #getProblemAnswerFileName()
	 * @see ContestInfo#getProblemDataFileName(Long)
	 */

	public final String getProblemDataFileName( ) throws Exception {
		// Same checks as getProblemAnswerFileName() but returns the problem's data file name.
		loggedIn();
		if (isJudgeClient() == false){
			throw new ServerAccessException("Client not allowed to getProblemAnswerFileName ");
		} else if (checkedOutRun == null){
			throw new ServerAccessException("No run checked out, no file to view ");
		}
		Long id = checkedOutRun.getProblemID();
		return  contestInfo.getProblemDataFileName(id);
	}
	/**
	 * Unlike the no-argument form, any logged-in client type may call this.
	 */
	public final String getProblemDataFileName( Long problemId) throws Exception {
		loggedIn();
		return contestInfo.getProblemDataFileName(problemId);
	}

	/**
	 * Each property getter returns null when not logged in, which a caller cannot tell apart from
	 * a property that is not set.
	 */
	public String getProperty(String key) {
		if( isLoggedIn() == false){
			return null;
		}
		return contestInfo.getProperty(key);	
	}

	public String getProperty(String the_key, String theDefaultValue) {
		if( isLoggedIn() == false){
			return null;
		}
		return contestInfo.getProperty( the_key, theDefaultValue);
	}

	public Boolean getPropertyBoolean(String key) {
		if( isLoggedIn() == false){
			return null;
		}
		return contestInfo.getPropertyBoolean(key);
	}

	public Boolean[] getPropertyBooleanArray(String theKeyPrefix) {
		if( isLoggedIn() == false){
			return null;
		}
		return contestInfo.getPropertyBooleanArray(theKeyPrefix);
	}

	public Long getPropertyLong(String key) {
		if( isLoggedIn() == false){
			return null;
		}
		return contestInfo.getPropertyLong(key);
	}

	public String[] getPropertyStringArray(String theKeyPrefix) {
		if( isLoggedIn() == false){
			return null;
		}
		return contestInfo.getPropertyStringArray(theKeyPrefix);
	}

	/**
	 * Get - return siteTitle 
	 * @param siteNumber
	 * @return the site title
	 */
	public String getSiteTitle(long siteNumber) throws Exception {
		// Skips loggedIn, so contestInfo must already exist.
		return contestInfo.getSiteTitle( new Long (siteNumber));
	}

	/**
	 * Return all the info neccasary to build the Scoreboard
	 * @return ClientScoreData []
	 * @exception Exception
	 * @see RunInfo#getTeamID()
	 * @see RunInfo#getSiteID()
	 * @see RunInfo#getProblemID()
	 */

	public final ClientScoreData[] getStandings()  throws Exception  {

		// Builds the scoreboard. Every team starts unranked with zero totals, judged runs are
		// grouped by team and problem and scored with calcProblemScoreData, and active teams are
		// sorted by ScoreDataComparator and ranked so that ties share a rank. Returns null when
		// there are no team keys.
		loggedIn();

		// The count is not used here.
		contestInfo.getNumTeamAccounts();
		String [] teamKeys = contestInfo.getTeamAccountKeys();

		if (teamKeys == null){
			return null;
		}
		Hashtable csd_hash = new Hashtable();

		/*
		 * Initialize all teams into ClientScoreData,	unranked.
		 */
		String key = "";
		// Each key has the form site:account, for example "1:14", and gets a ClientScoreData with
		// the team name.
		for (int i=0; i < teamKeys.length; i++) {

			key = teamKeys[i];
			String siteId = key.substring(0, key.indexOf(":"));
			String accountId = key.substring(key.indexOf(":")+1);
			String teamName = contestInfo.getTeamName(new Long(siteId), new Long(accountId));

			ClientScoreData sd = new ClientScoreData();
			sd.setUserID( new Long(accountId));
			sd.setUserSiteID(new Long(siteId));
			sd.setTeamName (teamName);

			csd_hash.put(key,sd);
		}

		/*
		 * Retrieve all the runs.
		 */
		RunInfoAndFiles[] riaf = getAllJudgedRuns();

		//
		// Sort thru runs
		//
		TreeMap runTreeMap = new TreeMap(new RunInfoComparatorByTeam());

		// Runs come from getAllJudgedRuns, which only judges and boards may call. File contents
		// are cleared and the runs are placed in a map ordered by RunInfoComparatorByTeam; runs
		// the comparator treats as equal end up as one entry.
		if (riaf != null){
			for (int i=0; i < riaf.length; i++) {
				riaf[i].clearUserFiles();
				runTreeMap.put(riaf[i], riaf[i]);
			}
		}

		long oldTime = 0;


		/*
		 * Process the runs, grouped by team and problem.
		 */
		if (!runTreeMap.isEmpty()){
			Collection runColl = runTreeMap.values();
			Iterator runIterator = runColl.iterator();

			long lastUser = 0;
			long lastUserSite = 0;
			long lastProblem = 0;

			// Collects the runs of the current team and problem. The loop relies on the comparator
			// placing runs of one team and problem next to each other.
			TreeMap problemTreeMap = new TreeMap(new RunInfoComparatorByTeam());

			while (runIterator.hasNext()) {

				Object o = runIterator.next();

				if (o instanceof RunInfoAndFiles) {

					RunInfoAndFiles runInfoAndFiles = (RunInfoAndFiles) o;

					// When team, site or problem changes, the group collected so far is scored
					// first. At that moment key still holds the previous run's team, because key
					// is only updated after this block. Runs (1:7,P1), (1:7,P1), (1:7,P2) flush
					// the two P1 runs into team "1:7" when the P2 run arrives.
					if (lastUser != runInfoAndFiles.getUserId() ||
					    lastUserSite != runInfoAndFiles.getUserSiteId() ||
					    lastProblem != runInfoAndFiles.getProblemId() ) {

						/*
						 * process problem
						 */

						if ( ! problemTreeMap.isEmpty() ){

							ProblemScoreData psd = calcProblemScoreData(problemTreeMap, -1, -1);
							// Totals build up in the team's ClientScoreData: the problem's score
							// is added and solved problems are counted.
							ClientScoreData csd = (ClientScoreData) csd_hash.get(key);
							csd.setProblemScoreData(psd);

						    //$ TODO move scoring stuff to scoring system for sites
							csd.setScore(csd.getScore() + psd.getScore());
	
							// The team's last solved time is the largest solution time among its
							// solved problems.
							if (psd.isSolved()) {

								csd.setNumberOfSolvedProblems(csd.getNumberOfSolvedProblems() + 1);
								oldTime = csd.getTimeOfLastSolvedProblem();

								/*
								 * Do Last solved time values
								 */
								if ( psd.getSolutionTime() > oldTime ){
									 csd.setTimeOfLastSolvedProblem(psd.getSolutionTime());
								}
								
						}

							csd_hash.put(key, csd);
						// Cleared so the next group starts empty.
						problemTreeMap.clear();
						}

				lastUser = runInfoAndFiles.getUserId();
				lastUserSite = runInfoAndFiles.getUserSiteId();
				lastProblem = runInfoAndFiles.getProblemId();

				}

				// key now names the team of the run just added, which the next flush uses.
				key = "" + lastUserSite + ":" + lastUser;
				problemTreeMap.put(runInfoAndFiles, runInfoAndFiles);

			}
			}

			/*
			 * process last problem
			 */
			if ( ! problemTreeMap.isEmpty() ){

				// The last group never sees a change of team or problem in the loop, so it is
				// scored here.
				ProblemScoreData psd = calcProblemScoreData(problemTreeMap, -1, -1);

				ClientScoreData csd = (ClientScoreData) csd_hash.get(key);
				csd.setProblemScoreData(psd);
				csd.setScore(csd.getScore() + psd.getScore());

				if (psd.isSolved()) {

					csd.setNumberOfSolvedProblems(csd.getNumberOfSolvedProblems() + 1);
					oldTime = csd.getTimeOfLastSolvedProblem();

					/*
					 * Do Last solved time values
					 */
					if ( psd.getSolutionTime() > oldTime ){
						 csd.setTimeOfLastSolvedProblem(psd.getSolutionTime());
					}
					
			} //isSolved 

				csd_hash.put(key, csd);
			}

			/*
			 * Done with runs.
			 */
			problemTreeMap.clear(); problemTreeMap=null;

		} /*endif of empty test.*/

		// Sort by score
		TreeMap treeMap = new TreeMap (new ScoreDataComparator());

		// Only active teams are put in the sorted map; entries that ScoreDataComparator treats as
		// equal collapse into one.
		for (int i=0; i < teamKeys.length; i++) {
			key = teamKeys[i];
			String siteId = key.substring(0, key.indexOf(":"));
			String accountId = key.substring(key.indexOf(":")+1);

			if (contestInfo.isTeamActive( new Long(siteId), new Long(accountId))){
				ClientScoreData sd = (ClientScoreData) csd_hash.get(key);
				treeMap.put(sd,sd);
			}
		}

		ClientScoreData[] csd_array = new ClientScoreData[treeMap.size()];

		Collection coll = treeMap.values();
		Iterator iterator = coll.iterator();

		// numSolved starts at -1 so the first team always opens a new rank.
		long numSolved = -1;
		long score = 0;
		long lastSolved = 0;
		long rank = 0;
		long indexRank = 0;
		int index = 0;

		/*
		 * Assign ranks, ties share a rank
		 */

		while (iterator.hasNext()) {

			Object o = iterator.next();

			if (o instanceof ClientScoreData) {

				ClientScoreData csd = (ClientScoreData) o;
				// indexRank is the 1-based position. A team tied with the one before on solved
				// count, score and last solved time keeps the earlier rank: A(3,250,100) gets 1,
				// B(3,250,100) gets 1, C(2,90,60) gets 3.
				indexRank ++;

				if ( numSolved == csd.getNumberOfSolvedProblems() &&
					score == csd.getScore() &&
					lastSolved == csd.getTimeOfLastSolvedProblem() ){
					csd.setRank(rank);
				} else {

					numSolved = csd.getNumberOfSolvedProblems();
					score = csd.getScore();
					lastSolved = csd.getTimeOfLastSolvedProblem();
					rank = indexRank;
					csd.setRank(rank);

				}

				csd_array[index++] = csd;

			}
		}

		return csd_array;

	}  //end getStandings

	/**
	 * @return int
	 */
    public final int getSubmissionPenaltyPoints() {
	//$ TODO  move scoring stuff to scoring system for sites
	return getPropertyLong(ContestInfo.PROP_SUBMISSION_PENALTY_POINTS).intValue();
}
	/**
	 * Keys are sorted numerically by site, then account, using TeamKeyComparator.
	 */
	public String[] getTeamAccountKeys() throws Exception {
		loggedIn();
		String[] teamkeys = contestInfo.getTeamAccountKeys();
		if (teamkeys != null){
			// Sort keys
			//$ TODO Can team keys be generated in contestInfo and sorted at that level so that we know view will be proper here?   
			TeamKeyComparator comp = new TeamKeyComparator();
				Arrays.sort(teamkeys, comp);
		}
		return teamkeys;
	}

	/**
	 * Passed straight to contestInfo after the login check.
	 */
	public int getTeamACMId(Long siteId, Long id) throws Exception {
		loggedIn();
		return contestInfo.getTeamACMId(siteId,id);
	}

	public int getTeamACMRegionId(Long siteId, Long id) throws Exception {
		loggedIn();
		return contestInfo.getTeamACMRegionId(siteId,id);
	}

	// $ TODO (enhancement: pc2.ui.BaseClient) make sure UI knows to prohibit user changing password
	public boolean getTeamPasswordChangeProhibited() throws Exception{
		// An unset property means changes are allowed, so false is returned.
		loggedIn();
		Boolean b = contestInfo.getPropertyBoolean(ContestInfo.PROP_TEAM_PROHIBIT_PASSWORD_CHANGE);
		if (b == null){
			PC2Log.message("getTeamPasswordChangeProhibited property not set, returning false");
			return false;
		} else {
			return b.booleanValue();
		}
	}

	/**
	 * Return verification results or null if none available
	 * 
	 * @return String validator results or null
	 */
	
	public final String getValidatorResults(){
		// The result is read only when the validator-used property is true; otherwise null.
		Boolean b = getPropertyBoolean(ContestInfo.PROP_VALIDATOR_USED);
		String result = null;
		if (b != null && b.booleanValue()){
			result = getProperty(ContestInfo.PROP_VALIDATOR_RESULT);
		}
		return result;
	}

	/**
	 * Hook run on its own thread for events 3 and 19; here it only logs.
	 */
	public void handleCheckedOutRun(RunInfoAndFiles run) {
		PC2Log.message("BaseClient: handleCheckedOutRun ");
	}

	/**
	 * Hook for answered clarifications, which team clients only get for their own or all-teams
	 * clarifications; here it only logs.
	 */
	public void handleClarAnswered(ClarInfoAndFiles clar) {
		PC2Log.message("BaseClient: handleClarAnswered "+clar.getKey()+" for team "+clar.getUserId());
	}

	/**
	 * Hook for event 23; here it only logs.
	 */
	public void handleClarSelected(ClarInfoAndFiles clar) {
		PC2Log.message("BaseClient: handleClarSelected ");
	}
	/**
	 * Hook for events 20 and 21; here it only logs.
	 */
	public void handleClientRefresh() {
		PC2Log.message("BaseClient: handleClientRefresh ");
	}

	/**
	 * Hook for events 14 and 15, called after the countdown clock has been updated; here it only
	 * logs.
	 */
	public void handleContestStartStop(boolean started) {
		PC2Log.message("BaseClient: handleContestStartStop "+(started ?"<Contest started>" : "<Contest stopped>"));
	}

	/**
	 * Start or stop the countdown clock label.
	 * 
	 * @param started
	 *            true if the contest is running.
	 */
	final void handleCountDownClock(final boolean started) {

		// On start, an existing countdown gets the current session, server and label; otherwise a
		// new ElapsedCountdown thread starts, but only when a label has been set. On stop, the
		// countdown stops and the label turns red and shows STOPPED.
		if (started == true) {
			if ( elapsedCountdown != null){
				elapsedCountdown.setContestTime(sessId,theServer,countdownClockLabel );
			} else {
				if (countdownClockLabel != null ) {
					elapsedCountdown = new ElapsedCountdown();
					elapsedCountdown.setContestTime(sessId,theServer,countdownClockLabel );
					Thread timerThread = new Thread(elapsedCountdown);
	
					timerThread.start();
				}
		 }
		} else {
			if ( elapsedCountdown != null) {
				elapsedCountdown.stopMe();
				elapsedCountdown=null;
			}

			if (countdownClockLabel != null ) {

				Runnable updateClockLabel = new Runnable() {
					public void run() {
						countdownClockLabel.setForeground(Color.red);
						countdownClockLabel.setText("STOPPED");
					}
				};

				// The label is changed through invokeLater because Swing components are updated on
				// the event dispatch thread.
				SwingUtilities.invokeLater(updateClockLabel);
			}

		}
	}

	/**
	 * Hook for event 10; here it only logs.
	 */
	public void handleNewClar(ClarInfoAndFiles clar) {
		PC2Log.message("BaseClient: handleNewClar ");
	}

	/**
	 * Hook for event 5, with the solved flag and the judgement name already resolved; here it only
	 * logs.
	 */
	public void handleRunJudged(RunInfoAndFiles run, boolean isSolved, String judgement) {
		PC2Log.message("BaseClient: handleRunJudged "+run.getKey() + " for team: "+run.getUserId()+" "+(isSolved ? "Solved": "not solved")+" "+judgement);
	}

	/**
	 * Hook for event 18; here it only logs.
	 */
	public void handleRunStatusUpdated(RunInfoAndFiles run) {
		PC2Log.message("BaseClient: handleRunStatusUpdated "+run.getKey() + " for team: "+run.getUserId());
	}

	private void handleRunSubmitted(RunData runData) {
		PC2Log.message("BaseClient: handleRunSubmitted run id: "+runData.getKey());
	}

	public void handleRunUpdated(RunInfoAndFiles run) {
		PC2Log.message("BaseClient: handleRunUpdated ");
	}

	/**
	 * Hook for event 4; here it only logs.
	 */
	public void handleUNCheckedOutRun(RunInfoAndFiles run) {
		PC2Log.message("BaseClient: handleUNCheckedOutRun ");
	}

	/**
	 * An unset compile-result property counts as a failed compile.
	 */
	public final boolean isCompileSuccess() {
		Boolean b = getPropertyBoolean(ContestInfo.PROP_COMPILE_RESULT);
		if (b == null) {
			return false;
		}

		return b.booleanValue();
	}

	/**
	 * The server is asked on every call; nothing is cached.
	 */
	public final boolean isContestRunning() throws Exception, ServerAccessException, RemoteException  {
		loggedIn();
		return theServer.contestRunning(sessId);
	}

	/**
	 * Only theServer and contestInfo are checked; sessId plays no part.
	 */
	public final boolean isLoggedIn() {
		if (theServer == null  || contestInfo == null){
			return false;
		} else {
			return true;
		}
	}

	/**
	 * An unset property reads as false.
	 */
	public final boolean isOtherContactStaff() {
		Boolean b;
		b = getPropertyBoolean(ContestInfo.PROP_OTHER_CONTACT_STAFF);
		if (b == null) {
			return false;
		} else {
			return b.booleanValue();
		}
	}

	public final boolean isProblemValidated(Long problemId) throws Exception {
		loggedIn();
		return contestInfo.isProblemValidated(problemId);
	}

	public final boolean isReadInputDataFromSTDIN(Long problemId) throws Exception {
		loggedIn();
		return contestInfo.isReadInputDataFromSTDIN(problemId);
	}

	/**
	 * Skips loggedIn, so contestInfo must already exist.
	 */
	public final boolean isTeamActive (Long siteId, Long accountId) {
		return contestInfo.isTeamActive(siteId, accountId);
	}

	/**
	 * Get status of Time Limit Exceeded.
	 *
	 * @return True if last executed run exceeded the time limit.
	 */

	public final boolean isTimeLimitExceeded() {
		// An unset property reads as false.
		Boolean b = getPropertyBoolean(ContestInfo.PROP_TIME_LIMIT_EXCEEDED);
		if (b == null) {
			return false;
		} else {
			return b.booleanValue();
		}
	}

	public void notifyRunEvaluated(RunData runData) throws RemoteException {
		if (isTeamClient() == false){
			return; /* Not a team client, so get out */
		}
	}

	private boolean registerMe() {

		// Registers for event 9 first, whatever the type, then for the event list of the client
		// type. Every registration is attempted even after one fails, and true is returned only
		// when failCount stays 0. An unknown type throws; that is caught and gives false.
		if (contestInfo.isInitialized() == false) {
				PC2Log.message("Can not register, not logged in");
				return false;
		}

		try {
			int failCount = 0;

			// event numbers are PC2Event codes
			failCount += registerMeForEvent(9) ? 0 : 1;
			
			if (isJudgeClient()) {
				failCount += registerMeForEvent(23) ? 0 : 1;
				failCount += registerMeForEvent(10) ? 0 : 1;
				failCount += registerMeForEvent(11) ? 0 : 1;
				failCount += registerMeForEvent(1) ? 0 : 1;
				failCount += registerMeForEvent(4) ? 0 : 1;
				failCount += registerMeForEvent(3) ? 0 : 1;
				failCount += registerMeForEvent(5) ? 0 : 1;
				failCount += registerMeForEvent(18) ? 0 : 1;
				failCount += registerMeForEvent(14) ? 0 : 1;
				failCount += registerMeForEvent(15) ? 0 : 1;
				failCount += registerMeForEvent(20) ? 0 : 1;
			} else if (isTeamClient()) {
				failCount += registerMeForEvent(11) ? 0 : 1;
				failCount += registerMeForEvent(5) ? 0 : 1;
				failCount += registerMeForEvent(18) ? 0 : 1;
				failCount += registerMeForEvent(14) ? 0 : 1;
				failCount += registerMeForEvent(15) ? 0 : 1;
				failCount += registerMeForEvent(20) ? 0 : 1;
			} 
			else if (isCustomClient()) {
				failCount += registerMeForEvent(22) ? 0 : 1;
			} 
			else if (isBoardClient() ){
				failCount += registerMeForEvent(4) ? 0 : 1;
				failCount += registerMeForEvent(5) ? 0 : 1;
				failCount += registerMeForEvent(18) ? 0 : 1;
				failCount += registerMeForEvent(14) ? 0 : 1;
				failCount += registerMeForEvent(15) ? 0 : 1;
				failCount += registerMeForEvent(20) ? 0 : 1;
			} 
			else {
				throw new Exception ("unknown client type ");
			}

			if (failCount == 0) {
				return true;
			}

		} catch (Exception ex) {
			PC2Log.message("Exception registerMe ", ex);
		}
		return false; // false means did not regsiter as needed.
	}

	private void runHandleCheckedOutRunThread(RunData rd) {
		try {
			final RunInfoAndFiles runInfoAF = convertFromRunData(rd);
			Thread handleThread = new Thread() {

				public void run() {
					handleCheckedOutRun(runInfoAF);
				}
			};

			handleThread.start();
		} catch (Exception exn) {
			PC2Log.message("Exception while handling run ", exn);
		}
	}

	/**
	 * Used by update for events 3 and 19. The run is converted on the callback thread and the hook
	 * runs on a new thread.
	 */
	private void runHandleCheckedOutRunThread(RunInfo ri) {
		try {
			final RunInfoAndFiles runInfoAF = convertFromRunInfo(ri);
			Thread handleThread = new Thread() {

				public void run() {
					handleCheckedOutRun(runInfoAF);
				}
			};

			handleThread.start();
		} catch (Exception exn) {
			PC2Log.message("Exception while handling run ", exn);
		}
	}

	/**
	 * A team only hears about clarifications for all teams, or for its own team id and site.
	 * Judges and boards hear about every one.
	 */
	private void runHandleClarificationAnswered(ClarificationData cd) {
		try {

			if (isTeamClient()) {
				if (cd.allTeams == false) {
					if ((cd.siteID.longValue() != sessId.getClientData().getSiteID().longValue())
				                 || 	(cd.getTeamId() != sessId.getClientData().getID().longValue())) {
						return;
					}
				}
			}

			final ClarInfoAndFiles clarInfoAF = convertFromClarificationData(cd);

			Thread handleThread = new Thread() {

				public void run() {
					handleClarAnswered(clarInfoAF);
				}
			};

			handleThread.start();
		} catch (Exception exn) {
			PC2Log.message("Exception while handling run ", exn);
		}
	}

	/**
	 * Event 23: conversion happens on the callback thread, then the hook runs on a new thread.
	 */
	private void runHandleClarificationSelected(final ClarificationData cd) {
		try {
			final ClarInfoAndFiles clarInfoAF = convertFromClarificationData(cd);
			Thread handleThread = new Thread() {

				public void run() {
					handleClarSelected(clarInfoAF);
				}
			};
			handleThread.start();
		} catch (Exception exn) {
			PC2Log.message("Exception while handling run ", exn);
		}
	}

	/**
	 * Nothing to convert; the hook simply runs on a new thread.
	 */
	private void runHandleClientRefresh() {
		try {
			Thread handleThread = new Thread() {
				public void run() {
					handleClientRefresh();
				}
				
			};
			handleThread.start();
		} catch (Exception exn) {
			PC2Log.message("Exception while handling contest refresh ", exn);
		}
	}
	/**
	 * On the new thread the countdown clock is updated before handleContestStartStop runs.
	 */
	private void runHandleContestStartStop(boolean started ) {
		try {
			final boolean isStarted = started;
			Thread handleThread = new Thread() {

				public void run() {
					handleCountDownClock(isStarted);
					handleContestStartStop(isStarted);

				}
			};

			handleThread.start();
		} catch (Exception exn) {
			PC2Log.message("Exception while handling contest start/stop ", exn);
		}
	}

	/**
	 * Event 10: conversion happens on the callback thread, then the hook runs on a new thread.
	 */
	private void runHandleNewClar(ClarificationData cd) {
		try {
			final ClarInfoAndFiles clarInfoAF = convertFromClarificationData(cd);
			Thread handleThread = new Thread() {

				public void run() {
					handleNewClar(clarInfoAF);
				}
			};

			handleThread.start();
		} catch (Exception exn) {
			PC2Log.message("Exception while handling run ", exn);
		}
	}

	/**
	 * Also used for event 22. A RunData that is null converts to null, and that null is what the
	 * hook receives.
	 */
	private void runHandleNewRunThread(RunData rd) {
		try {
			final RunInfoAndFiles runInfoAF = convertFromRunData(rd);
			Thread handleThread = new Thread() {

				public void run() {
					handleNewRun(runInfoAF);
				}
			};

			handleThread.start();
		} catch (Exception exn) {
			PC2Log.message("Exception while handling run ", exn);
		}
	}

	/**
	 * For a team, runs of other teams or sites are dropped, as are runs whose notifyTeam flag is
	 * off. The judgement name is resolved on the hook thread from contestInfo.
	 */
	private void runHandleRunJudgedThread(RunData rd) {
		try {
			if (isTeamClient()) {
				if ((rd.getSiteID().longValue() != sessId.getClientData().getSiteID().longValue())
					|| (rd.getTeamID().longValue() != sessId.getClientData().getID().longValue())) {
					return;
				}
				
				if ( rd.getNotifyTeam() == false ){
					return;
				}

			}


			final RunInfoAndFiles rif = convertFromRunData(rd);
			Thread handleThread = new Thread() {

				public void run() {
					handleRunJudged(rif, rif.isSolved(), rif.getJudgementName(contestInfo));
				}
			};
			handleThread.start();
		} catch (Exception exn) {
			PC2Log.message("Exception while handling run ", exn);
		}
	}

	/**
	 * For a team, only its own runs pass. Unlike runHandleRunJudgedThread, the notifyTeam flag is
	 * not checked.
	 */
	private void runHandleRunStatusUpdate(RunData rd) {
		try {
			if (isTeamClient()) {
				if ((rd.getSiteID().longValue() != sessId.getClientData().getSiteID().longValue())
				    || (rd.getTeamID().longValue() != sessId.getClientData().getID().longValue())) {
					return;
				}
			}
			final RunInfoAndFiles runInfoAF = convertFromRunData(rd);
			Thread handleThread = new Thread() {

				public void run() {
					handleRunStatusUpdated(runInfoAF);
				}
			};
			handleThread.start();
		} catch (Exception exn) {
			PC2Log.message("Exception while handling run ", exn);
		}
	}

	/**
		 * 
		 * @param ri
		 *            RunInfo obbrev Run Information
		 */

	private void runHandleRunUpdatedThread(RunInfo ri) {
		try {
			// The run is converted on the calling thread, then handleRunUpdated runs on a new
			// thread.
			final RunInfoAndFiles runInfoAF = convertFromRunInfo(ri);
			Thread handleThread = new Thread() {

				public void run() {
					handleRunUpdated(runInfoAF);
				}
			};

			handleThread.start();

		} catch (Exception exn) {
			PC2Log.message("Exception while handling run ", exn);
		}
	}

	/**
	 * Event 4: conversion happens on the callback thread, then the hook runs on a new thread.
	 */
	private void runHandleUNCheckedOutRunThread(RunData availRun) {
		try {
			final RunInfoAndFiles runInfoAF = convertFromRunData(availRun);
			Thread handleThread = new Thread() {

				public void run() {
					handleUNCheckedOutRun(runInfoAF);
				}
			};
			handleThread.start();
		} catch (Exception exn) {
			PC2Log.message("Exception while handling run ", exn);
		}
	}

	/**
	 * Set the countdown clock label.
	 * <P>
	 * This JLabel is used to display the remaining or elapsed contest time.
	 * </P>
	 *
	 * @param newCountdownClockLabel
	 *            JLabel holding the elapsed or remaining contest time.
	 * 
	 */

	public void setCountdownClockLabel(JLabel newCountdownClockLabel) {
		// The clock is started or stopped at once to match the server's state. If the client is
		// not logged in, loggedIn throws, the exception is logged and the clock is left alone.
		this.countdownClockLabel = newCountdownClockLabel;
		try {
			boolean isStart = isContestRunning();
			runHandleContestStartStop(isStart);
		} catch (Exception ex){
			PC2Log.message("Exception ", ex);
		}
	}

	private void setLoginReturnCode(Long newLoginReturnCode) {
		this.loginReturnCode = newLoginReturnCode;
	}


	/**
	 * Judge-only, and it needs a non-blank answer and a checked-out clarification. The answer and
	 * the all-teams flag are copied onto checkedOutClar and that record is sent. On success it is
	 * cleared; on a server exception false is returned and it stays checked out.
	 */
	public final boolean submitAnswer(ClarInfoAndFiles clar) throws Exception, ServerAccessException, RemoteException {

		loggedIn();

		if (isJudgeClient() ==  false){
			throw new ServerAccessException ("Client not allowed to use this function ");
		}

		if (clar == null) {
			throw new IllegalArgumentException("clar is null");
		}
		if (clar.getAnswer() == null) {
			throw new IllegalArgumentException("No answer in clarification");
		}
		if (clar.getAnswer().length() < 1) {
			throw new IllegalArgumentException("Blank answer in clarification");
		}
		if (checkedOutClar == null) {
			throw new Exception ("There are no clars checked out ");
		}

										// May have changed by client
		checkedOutClar.answer = clar.getAnswer();
		checkedOutClar.allTeams  = clar.isSendToAllTeams();
		try {
			theServer.answerClarification(sessId, checkedOutClar);
			checkedOutClar = null;	// it has been submitted, no longer need to contain this object
			return  true;
		} catch (Exception ex){
			PC2Log.message("Exception in submitAnswer ",ex);
		}
		return false;
	}


	/**
	 *Submit a Clarification from teams to the judge.
	 * @param problemId
	 * @param question
	 * @return the submitted clarification
	 * @throws Exception
	 * @throws ServerAccessException
	 */
	public final ClarInfoAndFiles submitClarification (Long problemId, String question) throws Exception, ServerAccessException, RemoteException {

		// Problem ids from 0 up to the number of problems are accepted here, while submitRun
		// requires at least 1.
		loggedIn();
		if (problemId == null) {
			throw new IllegalArgumentException("ProblemId is null");
		}
		if (question == null) {
			throw new IllegalArgumentException("question is null");
		}
		if (problemId > getNumProblems()) {
			throw new Exception("Invalid problem id " + problemId + " there are " + getNumProblems()
					+ " problems defined ");
		}
		if (problemId < 0) {
			throw new Exception("Invalid problem id " + problemId);
		}

		ClarificationData newClar = new ClarificationData();

		newClar.setProblemId (problemId.longValue());

		// A team sends its own id; any other client type sends 0 and fromJudge true.
		if (isTeamClient()) {
			newClar.setTeamId(sessId.getClientData().getID());
		} else {
			newClar.setTeamId( 0L );
		}

		newClar.team = getClientName();
		newClar.siteID = getSiteId();
		newClar.problem = getProblemTitle(problemId);
		newClar.fromJudge = ! isTeamClient();
		newClar.setOS("");		//$ TODO (fix: pc2.ui.BaseClient) use actual O/S
		newClar.question = question;

		// The team field sent to the server is the session's display name.
		newClar.team = sessId.getClientData().getDisplayName();


		// What is converted and returned is the clarification as the server sends it back.
		ClarificationData serverClar =  theServer.submitClarification(sessId, newClar);
		ClarInfoAndFiles cif = convertFromClarificationData(serverClar);
		return cif;
	}

	public final boolean submitJudgement(RunInfoAndFiles run, int judgementIdx, boolean isACorrect) throws Exception, ServerAccessException, RemoteException {

		// Judge-only. The run must match checkedOutRun by site and run id, and its judgement index
		// must resolve to a name. The checked-out RunData gets a single new Eval, the judge and
		// the solved flag, and is sent to the server; after that no run is checked out.
		loggedIn();
		if (isJudgeClient() == false){
			throw new ServerAccessException ("Client not allowed to use this function ");
		}
		if (run == null) {
			throw new IllegalArgumentException("run is null");
		}

		// Negative judgement indexes are rejected.
		if (judgementIdx < 0){
			throw new IllegalArgumentException("judgementIdx is null");
		}

		// Reads checkedOutRun directly, so a run must already be checked out before this call.
		if (run.getUserSiteId() == checkedOutRun.getSiteID().longValue() &&
				run.getRunId() == checkedOutRun.getID().longValue() ) {
		
			// Make the settings of the new Judgement.
			run.setJudgement(judgementIdx);
			run.setJudgedBy(new PC2ClientInfo(sessId));

			if (run.getJudgementName(contestInfo) == null) {
				throw new IllegalArgumentException ("run has unknown judgement ");
			} else {
				
				run.setSolved(isACorrect);

				// The team-notification choice is taken from the caller's run.
				checkedOutRun.setNotifyTeam(run.isNotifyTeam());
				
				// The combination is logged but still submitted.
				if ( run.isSolved() == true && run.getJudgement() != 0 ){
					PC2Log.message("In submitJudgement - solved but not index=0, funny things may happen");
				}
			}

			Eval eval = new Eval();
			eval.setJudgementIndex(judgementIdx);
			eval.judgeID = sessId.getClientData().getID();

			//
			// Replace run data evaluation.
			checkedOutRun.setJudgedByJudgeId(new PC2ClientInfo(sessId));
			checkedOutRun.mmfr = isACorrect;
			Vector evals = new Vector();
			evals.addElement(eval);
			checkedOutRun.setEvaluations(evals);

			theServer.evaluateRun(sessId,checkedOutRun);
			checkedOutRun = null;	// it has been judged, no longer need to contain this object

			return  true;

		} else {
			throw new Exception ("Run id="+run.getRunId()+" site= "+run.getUserSiteId()+" is not checked out ");
		}
	}

	public final RunInfoAndFiles submitRun(Long problemId, Long languageId, String mainFile, String[] auxFiles) throws Exception, ServerAccessException, RemoteException {

		// Submits a run after the same range and readability checks as the team test executeRun:
		// ids from 1 to the defined counts and readable files. The server's RunInfo is converted
		// and returned without file contents.
		loggedIn();
		if (problemId == null) {
			throw new IllegalArgumentException("ProblemId is null");
		}
		if (languageId == null) {
			throw new IllegalArgumentException("languageId is null");
		}
		if (mainFile == null) {
			throw new IllegalArgumentException("mainFile is null");
		}
		if (problemId > getNumProblems()) {
			throw new Exception("Invalid problem id " + problemId + " there are " + getNumProblems()
					+ " problems defined ");
		}
		if (problemId <= 0) {
			throw new Exception("Invalid problem id " + problemId);
		}
		if (languageId > getNumLanguages()) {
			throw new Exception("Invalid language id " + languageId + " there are " + getNumLanguages()
					+ " languages defined ");
		}
		if (languageId <= 0) {
			throw new Exception("Invalid language id " + languageId);
		}

		SerializedFile main = new SerializedFile(mainFile);

		if (main.getBuffer() == null) {
			throw new Exception("mainfile does not exist/can not be read " + mainFile);
		}

		RunData run = new RunData();

		SerializedFile[] fz = null;
		if (auxFiles != null) {
			fz = new SerializedFile[auxFiles.length];
			for (int cnt = 0; cnt < auxFiles.length; cnt++) {
				String name = auxFiles[cnt];
				if (name == null) {
					throw new Exception("auxFile[ " + cnt + "] is null ");
				}
				SerializedFile newFile = new SerializedFile(name);
				if (newFile.getBuffer() == null) {
					throw new Exception("aux file does not exist/can not be read " + name);
				}
				fz[cnt] = newFile;
			}
			run.setFiles(fz);
		}

		run.setMainFile(main);
		run.setProblemID(problemId);
		run.setLanguageID(languageId);
		run.setTeamID(sessId.getClientData().getID());
		run.setSite(sessId.getClientData().getSiteID());

		/*
			 * OS information for the Run submission.
			 */
		run.setOS(System.getProperty("os.name", "?"));

			// Clients other than teams submit with team id 0.
			if (! isTeamClient()){
				run.setTeamID(new Long (0));
			}
			RunInfo theRun = theServer.submitRun(sessId, run);
			RunInfoAndFiles rif = convertFromRunInfo(theRun);
			return rif;
	}

	/**
	 * Version number and date joined by a space; connect puts this in the session key.
	 */
	private String thisSiteVersionInfo() {
		SystemRevisionInfo revisionInfo = new SystemRevisionInfo();
		return "" + revisionInfo.getVersionNumber()	+ " " + revisionInfo.getVersionDate();
	}

		public final boolean unCheckOutClar(ClarInfoAndFiles clar) throws Exception, ServerAccessException, RemoteException {
			// Judge-only. It releases checkedOutClar only when clar matches it by site and
			// clarification id. A mismatch or a server exception returns false.
			loggedIn();

			if (isJudgeClient() ==  false){
				throw new ServerAccessException ("Not allowed to checkOutClar ");
			}

			if (checkedOutClar == null){
				throw new Exception ("No clars have been checked out");
			}
			if (clar == null) {
				throw new IllegalArgumentException("ClarInfoAndFiles is null");
			}

			if (clar.getUserSiteId() == checkedOutClar.siteID.longValue() &&
				clar.getClarId() == checkedOutClar.getID().longValue() ) {
			
			try {
				theServer.releaseClarification(sessId, checkedOutClar);
				checkedOutClar = null;	// it has returned from ckeckedOut state, there ceases to be any need to host this object
				 
				return true;
			} catch(Exception ex){
				PC2Log.message ("Exception in unCheckOutClar() ",ex);
			}
			
			}
			return false;
		}

	/**
	 * Judge-only. It releases checkedOutRun when rif matches it by site and run id, passing the
	 * stored proxy server id. A server exception gives false; a mismatch throws.
	 */
	public final boolean unCheckOutRun(RunInfoAndFiles rif) throws Exception, ServerAccessException, RemoteException {

		loggedIn();

		if (isJudgeClient() == false){
			throw new ServerAccessException ("Not allowed to checkOutRun ");
		}
		if (checkedOutRun == null){
			throw new Exception ("No runs have been checked out");
		}
		if (rif == null) {
			throw new IllegalArgumentException("RunInfoAndFiles is null");
		}
		if (rif.getUserSiteId() == checkedOutRun.getSiteID().longValue() &&
			rif.getRunId() == checkedOutRun.getID().longValue() ) {
		try {
			theServer.releaseRun(sessId, checkedOutRun.getSiteID(), checkedOutRun.getID(), new Long (checkedOutRun.getProxyServerId()) );
			checkedOutRun = null;	// it has returned from ckeckedOut state, there ceases to be any need to host this object
			return true;

		} catch (Exception ex){
			PC2Log.message("Exception in unCheckOutRun() ",ex);
			return false;
		}
		
		}

		throw new Exception ("Run id="+rif.getRunId()+" site= "+rif.getUserSiteId()+" is not checked out ");
	}

	/*
	 * This is a judge only method.
	 */
	public final boolean writeProblemAnswerFile(int dataSetNumber, String fileName) throws Exception {
		// Judge-only. It writes the answer file of the checked-out run's problem for the given
		// data set to fileName.
		loggedIn();
		if (isJudgeClient() == false){
			throw new ServerAccessException("Client not allowed to writeProblemAnswerFile ");
		} else if (checkedOutRun == null){
			throw new ServerAccessException("Run must be checked out to writeProblemAnswerFile ");
		}

		Long problemNumber = checkedOutRun.getProblemID();
		return contestInfo.writeProblemAnswerFile(problemNumber, dataSetNumber,  fileName);
	}

	/**
	 * Same checks as writeProblemAnswerFile, but writes the problem's input data file.
	 */
	public final boolean writeProblemDataFile(int dataSetNumber, String fileName) throws Exception {
		loggedIn();
		if (isJudgeClient() == false){
			throw new ServerAccessException("Client not allowed to writeProblemDataFile ");
		} else if (checkedOutRun == null){
			throw new ServerAccessException("Run must be checked out to writeProblemDataFile ");
		}

		Long problemNumber = checkedOutRun.getProblemID();
		return contestInfo.writeProblemDataFile(problemNumber, dataSetNumber,  fileName);
	}

	/**
	 * Set by the first connect; being non-null is what stops later connects from exporting this
	 * object again.
	 */
	private InetAddress address = null; 
	private PC2ClientInfo clientInfo = null;

	/**
	 * Built once from the first non-null sessId and then reused; later logons do not rebuild it.
	 */
	protected PC2ClientInfo getClientInfo() {

		if (clientInfo == null) {
			if (sessId != null) {
				clientInfo = new PC2ClientInfo(sessId);
			}
		}

		return clientInfo;
	}
	
	/**
	 * Get problem's hideOutput info
	 *
	 * @return Return true if the problem's output name is to be hidden from the team.
	 */

	public final boolean isProblemHidingOutput(Long problemId) throws Exception {
		// Passed straight to contestInfo after the login check.
		loggedIn();	//$ TODO Does this method really need logged on? FYI really throws remote if not loggedin
		return contestInfo.isProblemHidingOutput(problemId);
	}
}// end of BaseClient
