/*
 * Client-side proxy that turns each call on the server interfaces into a Java RMI remote
 * invocation through a RemoteRef. A static initializer resolves one reflective Method per remote
 * operation before any instance exists, and the constructor stores the reference that every method
 * then uses. Each method follows the same path: it packs its arguments into an Object array,
 * boxing primitives, and calls ref.invoke with the Method and a fixed long hash. It then casts or
 * unboxes the returned value, or discards it for void operations. Exceptions are sorted in a fixed
 * order so callers only ever see runtime, remote or declared application exceptions.
 */
package pc2.server;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Hashtable;
import java.util.Vector;

import pc2.AccountDataTable;
import pc2.ClarificationData;
import pc2.ClientData;
import pc2.ExecutionResultsInfo;
import pc2.IClient;
import pc2.IServer;
import pc2.PC2Exception;
import pc2.PC2Remote;
import pc2.RemoteObservable;
import pc2.RemoteObserver;
import pc2.RunData;
import pc2.RunInfo;
import pc2.SessionId;
import pc2.Settings;
import pc2.conntest.ContactInfo;
import pc2.conntest.RemoteServerContactor;
import pc2.conntest.ServerContactList;

/**
 * Final stub implementing both IServer and RemoteServerContactor, so one object can stand for the
 * remote server under either interface. It keeps no instance state of its own; everything goes
 * through the inherited ref field. The static Method fields are shared, read-only after class
 * initialization.
 */
public
final class Server_Stub
    extends RemoteStub implements pc2.IServer, pc2.conntest.RemoteServerContactor
{
    /**
     * Instances of this stub are themselves serialized when passed or returned over RMI.
     * Deserialization requires this value to match on both ends, so it must be changed only
     * together with every peer that loads the class.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Each static Method below is filled exactly once by the static initializer and then handed to
     * ref.invoke to name the remote operation. A field that the initializer fails to set would
     * make every call through it fail, which is why the initializer aborts class loading instead.
     */
    private static Method addAccountsMethod;
    private static Method addObserverMethod;
    private static Method answerClarificationMethod;
    private static Method changePasswordMethod;
    private static Method checkOutClarsMethod;
    private static Method checkOutUnjudgedRunsMethod;
    private static Method contestRunningMethod;
    private static Method deleteObserverMethod;
    private static Method evaluateRunMethod;
    private static Method getAccountDataTableMethod;
    /**
     * The WithLong suffix keeps the two getAccountDataTable overloads apart: this one is resolved
     * with an extra long parameter. Passing the wrong one of the pair to invoke would send the
     * other overload's signature.
     */
    private static Method getAccountDataTableWithLongMethod;
    private static Method getAllAccountDataTablesMethod;
    private static Method getAllClarificationsMethod;
    private static Method getAllClarificationsFromDatabaseMethod;
    private static Method getAllContactInfoMethod;
    private static Method getAllLoggedOnAccountsMethod;
    private static Method getAllRunInfoVectorsMethod;
    private static Method getAllRunsMethod;
    private static Method getAllRunsFromDatabaseMethod;
    private static Method getAllUnansweredClarificationsMethod;
    private static Method getAllUnjudgedRunsMethod;
    private static Method getAnsweredClarsMethod;
    private static Method getClarificationMethod;
    private static Method getClarificationFromDatabaseMethod;
    private static Method getContactInfoMethod;
    private static Method getElapsedTimeMethod;
    private static Method getExecutionResultsInfoMethod;
    private static Method getIDMethod;
    private static Method getJudgedRunsMethod;
    private static Method getJudgedRunsFromDatabaseMethod;
    private static Method getLocalRunsMethod;
    private static Method getLoggedOnAccountsMethod;
    private static Method getPropertyMethod;
    private static Method getResetIdMethod;
    private static Method getRunMethod;
    private static Method getRunDataMethod;
    private static Method getRunFromDatabaseMethod;
    private static Method getRunReadOnlyMethod;
    private static Method getRunReadOnlyFromDatabaseMethod;
    private static Method getServerMethod;
    private static Method getServersMethod;
    private static Method getSettingsMethod;
    private static Method getSiteIDMethod;
    private static Method getSiteListMethod;
    private static Method getTargetedJudgedRunsMethod;
    private static Method getUnansweredClarificationsMethod;
    private static Method getUnjudgedRunsMethod;
    private static Method isAliveMethod;
    private static Method loadAccountDataMethod;
    private static Method loadAllSitesAccountDataMethod;
    private static Method loadAnsweredClarsMethod;
    private static Method loadClarsForAllMethod;
    private static Method loadJudgedRunsMethod;
    private static Method loadRunJudgementsMethod;
    private static Method loadStandingsMethod;
    private static Method loadUnansweredClarsMethod;
    private static Method loadUnjudgedRunsMethod;
    private static Method logoffClientMethod;
    private static Method logoffServerMethod;
    private static Method logonClientMethod;
    private static Method logonServerMethod;
    private static Method markRunCompletedMethod;
    /**
     * Two notifyObservers overloads come from different interfaces: the Int variant is resolved on
     * RemoteObservable with (int, Serializable), and the Session variant on IServer with a leading
     * SessionId.
     */
    private static Method notifyObserversIntMethod;
    private static Method notifyObserversSessionMethod;
    private static Method releaseClarificationMethod;
    private static Method releaseClarificationToAllJudgesMethod;
    private static Method releaseRunMethod;
    private static Method releaseRunToAllJudgesMethod;
    private static Method removeClarFromJudgesMethod;
    /**
     * Overload of removeClarFromJudges taking a second Long; the plain field above resolves the
     * single-Long form.
     */
    private static Method removeClarFromJudgesWithLongMethod;
    private static Method removeRunFromJudgesMethod;
    /**
     * Overload of removeRunFromJudges taking a second Long, kept apart from the single-Long form
     * just above.
     */
    private static Method removeRunFromJudgesWithLongMethod;
    private static Method requestToAddAccountsMethod;
    private static Method requestToUpdateSettingsMethod;
    private static Method resetAllContestSitesMethod;
    private static Method resetContestMethod;
    private static Method sendContactInfoMethod;
    private static Method setHandleMethod;
    private static Method setPropertyMethod;
    private static Method startAllContestsMethod;
    private static Method startContestMethod;
    private static Method stopAllContestsMethod;
    private static Method stopContestMethod;
    private static Method stopServerMethod;
    /**
     * Overload of stopServer with a trailing Long, separate from the two-argument form resolved
     * into stopServerMethod.
     */
    private static Method stopServerWithLongMethod;
    private static Method submitClarificationMethod;
    private static Method submitRunMethod;
    private static Method updateMethod;
    private static Method updateAccountDataTableMethod;
    private static Method updateClarificationMethod;
    private static Method updateEvaluatedRunMethod;
    private static Method updateGlobalSettingsMethod;
    private static Method updateLocalSettingsMethod;
    private static Method updateRunMethod;
    
    // Resolves the remote interface methods invoked through the remote reference.
    static {
	// Every lookup runs once, when the class is initialized, so a signature mismatch is found
	// before any remote call is attempted rather than in the middle of one.
	try {
	    // getMethod matches parameter types exactly, including primitive versus wrapper:
	    // long.class and Long.class name different methods. Every Class array here must therefore
	    // mirror the declared interface signature, or initialization fails.
	    addAccountsMethod = IServer.class.getMethod("addAccounts",
		new Class[] { SessionId.class, IClient.class, Vector.class });
	    // Resolved on RemoteObservable rather than IServer, because that is the interface the
	    // lookup is done against; the stub still dispatches it through the same ref.
	    addObserverMethod = RemoteObservable.class.getMethod("addObserver",
		new Class[] { RemoteObserver.class, int.class });
	    answerClarificationMethod = IServer.class.getMethod("answerClarification",
		new Class[] { SessionId.class, ClarificationData.class });
	    // Signature mixes a primitive int with a wrapper Long, so the stub method below boxes the
	    // int itself while the Long is passed through unchanged and may be null.
	    changePasswordMethod = IServer.class.getMethod("changePassword",
		new Class[] { SessionId.class, int.class, Long.class, String.class, String.class });
	    checkOutClarsMethod = IServer.class.getMethod("checkOutClars",
		new Class[] { SessionId.class, long.class });
	    checkOutUnjudgedRunsMethod = IServer.class.getMethod("checkOutUnjudgedRuns",
		new Class[] { SessionId.class, long.class });
	    contestRunningMethod = IServer.class.getMethod("contestRunning",
		new Class[] { SessionId.class });
	    deleteObserverMethod = RemoteObservable.class.getMethod("deleteObserver",
		new Class[] { RemoteObserver.class, int.class });
	    evaluateRunMethod = IServer.class.getMethod("evaluateRun",
		new Class[] { SessionId.class, RunData.class });
	    getAccountDataTableMethod = IServer.class.getMethod("getAccountDataTable",
		new Class[] { SessionId.class });
	    // Same name as the lookup above but with a trailing long parameter; getMethod picks the
	    // overload purely by this array.
	    getAccountDataTableWithLongMethod = IServer.class.getMethod("getAccountDataTable",
		new Class[] { SessionId.class, long.class });
	    getAllAccountDataTablesMethod = IServer.class.getMethod("getAllAccountDataTables",
		new Class[] { SessionId.class });
	    getAllClarificationsMethod = IServer.class.getMethod("getAllClarifications",
		new Class[] { SessionId.class });
	    getAllClarificationsFromDatabaseMethod = IServer.class.getMethod("getAllClarificationsFromDatabase",
		new Class[] { SessionId.class });
	    // The contact-info operations are looked up on RemoteServerContactor, the second interface
	    // this stub implements.
	    getAllContactInfoMethod = RemoteServerContactor.class.getMethod("getAllContactInfo",
		new Class[] { SessionId.class });
	    getAllLoggedOnAccountsMethod = IServer.class.getMethod("getAllLoggedOnAccounts",
		new Class[] { SessionId.class, int.class });
	    getAllRunInfoVectorsMethod = IServer.class.getMethod("getAllRunInfoVectors",
		new Class[] { SessionId.class });
	    getAllRunsMethod = IServer.class.getMethod("getAllRuns",
		new Class[] { SessionId.class });
	    getAllRunsFromDatabaseMethod = IServer.class.getMethod("getAllRunsFromDatabase",
		new Class[] { SessionId.class });
	    getAllUnansweredClarificationsMethod = IServer.class.getMethod("getAllUnansweredClarifications",
		new Class[] { SessionId.class });
	    getAllUnjudgedRunsMethod = IServer.class.getMethod("getAllUnjudgedRuns",
		new Class[] { SessionId.class });
	    getAnsweredClarsMethod = IServer.class.getMethod("getAnsweredClars",
		new Class[] { SessionId.class });
	    getClarificationMethod = IServer.class.getMethod("getClarification",
		new Class[] { SessionId.class, String.class, long.class });
	    getClarificationFromDatabaseMethod = IServer.class.getMethod("getClarificationFromDatabase",
		new Class[] { SessionId.class, String.class });
	    getContactInfoMethod = RemoteServerContactor.class.getMethod("getContactInfo",
		new Class[] { SessionId.class });
	    getElapsedTimeMethod = IServer.class.getMethod("getElapsedTime",
		new Class[] { SessionId.class });
	    getExecutionResultsInfoMethod = IServer.class.getMethod("getExecutionResultsInfo",
		new Class[] { SessionId.class, int.class, int.class, int.class });
	    // getID is resolved on PC2Remote, so the Method object names that interface's declaration.
	    getIDMethod = PC2Remote.class.getMethod("getID",
		new Class[] { SessionId.class });
	    getJudgedRunsMethod = IServer.class.getMethod("getJudgedRuns",
		new Class[] { SessionId.class });
	    getJudgedRunsFromDatabaseMethod = IServer.class.getMethod("getJudgedRunsFromDatabase",
		new Class[] { SessionId.class });
	    getLocalRunsMethod = IServer.class.getMethod("getLocalRuns",
		new Class[] { SessionId.class });
	    getLoggedOnAccountsMethod = IServer.class.getMethod("getLoggedOnAccounts",
		new Class[] { SessionId.class, int.class });
	    getPropertyMethod = IServer.class.getMethod("getProperty",
		new Class[] { SessionId.class, int.class, int.class });
	    getResetIdMethod = IServer.class.getMethod("getResetId",
		new Class[] { SessionId.class });
	    getRunMethod = IServer.class.getMethod("getRun",
		new Class[] { SessionId.class, String.class, long.class, long.class });
	    // getRunData takes wrapper Long parameters while getRun above takes primitive longs; the
	    // arrays must keep this distinction or the lookup throws NoSuchMethodException.
	    getRunDataMethod = IServer.class.getMethod("getRunData",
		new Class[] { SessionId.class, Long.class, Long.class });
	    getRunFromDatabaseMethod = IServer.class.getMethod("getRunFromDatabase",
		new Class[] { SessionId.class, Long.class, Long.class, Long.class });
	    getRunReadOnlyMethod = IServer.class.getMethod("getRunReadOnly",
		new Class[] { SessionId.class, String.class, long.class });
	    getRunReadOnlyFromDatabaseMethod = IServer.class.getMethod("getRunReadOnlyFromDatabase",
		new Class[] { SessionId.class, Long.class });
	    getServerMethod = IServer.class.getMethod("getServer",
		new Class[] { SessionId.class, String.class });
	    getServersMethod = IServer.class.getMethod("getServers",
		new Class[] { SessionId.class });
	    getSettingsMethod = IServer.class.getMethod("getSettings",
		new Class[] { SessionId.class, int.class });
	    getSiteIDMethod = IServer.class.getMethod("getSiteID",
		new Class[] { SessionId.class });
	    getSiteListMethod = IServer.class.getMethod("getSiteList",
		new Class[] { SessionId.class });
	    getTargetedJudgedRunsMethod = IServer.class.getMethod("getTargetedJudgedRuns",
		new Class[] { SessionId.class, Long.class });
	    getUnansweredClarificationsMethod = IServer.class.getMethod("getUnansweredClarifications",
		new Class[] { SessionId.class });
	    getUnjudgedRunsMethod = IServer.class.getMethod("getUnjudgedRuns",
		new Class[] { SessionId.class });
	    isAliveMethod = IServer.class.getMethod("isAlive",
		new Class[] { SessionId.class });
	    loadAccountDataMethod = IServer.class.getMethod("loadAccountData",
		new Class[] { SessionId.class, long.class });
	    loadAllSitesAccountDataMethod = IServer.class.getMethod("loadAllSitesAccountData",
		new Class[] { SessionId.class });
	    loadAnsweredClarsMethod = IServer.class.getMethod("loadAnsweredClars",
		new Class[] { SessionId.class, Hashtable.class });
	    loadClarsForAllMethod = IServer.class.getMethod("loadClarsForAll",
		new Class[] { SessionId.class, Hashtable.class });
	    loadJudgedRunsMethod = IServer.class.getMethod("loadJudgedRuns",
		new Class[] { SessionId.class, Hashtable.class });
	    loadRunJudgementsMethod = IServer.class.getMethod("loadRunJudgements",
		new Class[] { SessionId.class, Hashtable.class });
	    loadStandingsMethod = IServer.class.getMethod("loadStandings",
		new Class[] { SessionId.class, Hashtable.class });
	    loadUnansweredClarsMethod = IServer.class.getMethod("loadUnansweredClars",
		new Class[] { SessionId.class, Hashtable.class });
	    loadUnjudgedRunsMethod = IServer.class.getMethod("loadUnjudgedRuns",
		new Class[] { SessionId.class, Hashtable.class });
	    logoffClientMethod = IServer.class.getMethod("logoffClient",
		new Class[] { SessionId.class, ClientData.class });
	    logoffServerMethod = IServer.class.getMethod("logoffServer",
		new Class[] { SessionId.class, Long.class });
	    logonClientMethod = IServer.class.getMethod("logonClient",
		new Class[] { SessionId.class, IClient.class });
	    logonServerMethod = IServer.class.getMethod("logonServer",
		new Class[] { SessionId.class, IServer.class, String.class, String.class });
	    markRunCompletedMethod = IServer.class.getMethod("markRunCompleted",
		new Class[] { SessionId.class, RunInfo.class, boolean.class });
	    // This overload has no SessionId; it is resolved on RemoteObservable with an int and a
	    // Serializable payload.
	    notifyObserversIntMethod = RemoteObservable.class.getMethod("notifyObservers",
		new Class[] { int.class, Serializable.class });
	    // The session-bearing overload, resolved on IServer, shares the name notifyObservers but
	    // is a distinct Method, so the two stub methods send different hashes.
	    notifyObserversSessionMethod = IServer.class.getMethod("notifyObservers",
		new Class[] { SessionId.class, int.class, Serializable.class });
	    releaseClarificationMethod = IServer.class.getMethod("releaseClarification",
		new Class[] { SessionId.class, ClarificationData.class });
	    releaseClarificationToAllJudgesMethod = IServer.class.getMethod("releaseClarificationToAllJudges",
		new Class[] { SessionId.class, Long.class, Long.class });
	    releaseRunMethod = IServer.class.getMethod("releaseRun",
		new Class[] { SessionId.class, Long.class, Long.class, Long.class });
	    releaseRunToAllJudgesMethod = IServer.class.getMethod("releaseRunToAllJudges",
		new Class[] { SessionId.class, Long.class, Long.class });
	    removeClarFromJudgesMethod = IServer.class.getMethod("removeClarFromJudges",
		new Class[] { SessionId.class, Long.class });
	    removeClarFromJudgesWithLongMethod = IServer.class.getMethod("removeClarFromJudges",
		new Class[] { SessionId.class, Long.class, Long.class });
	    removeRunFromJudgesMethod = IServer.class.getMethod("removeRunFromJudges",
		new Class[] { SessionId.class, Long.class });
	    removeRunFromJudgesWithLongMethod = IServer.class.getMethod("removeRunFromJudges",
		new Class[] { SessionId.class, Long.class, Long.class });
	    // Parameter declared as Object, so any argument is accepted at compile time; at call time
	    // it still has to be marshallable by RMI.
	    requestToAddAccountsMethod = IServer.class.getMethod("requestToAddAccounts",
		new Class[] { SessionId.class, Object.class });
	    requestToUpdateSettingsMethod = IServer.class.getMethod("requestToUpdateSettings",
		new Class[] { SessionId.class, Object.class });
	    resetAllContestSitesMethod = IServer.class.getMethod("resetAllContestSites",
		new Class[] { SessionId.class });
	    resetContestMethod = IServer.class.getMethod("resetContest",
		new Class[] { SessionId.class });
	    sendContactInfoMethod = RemoteServerContactor.class.getMethod("sendContactInfo",
		new Class[] { SessionId.class, ContactInfo.class });
	    // setHandle takes a RemoteServerContactor, so a contactor can be passed back to the peer
	    // through this operation.
	    setHandleMethod = RemoteServerContactor.class.getMethod("setHandle",
		new Class[] { SessionId.class, RemoteServerContactor.class });
	    setPropertyMethod = IServer.class.getMethod("setProperty",
		new Class[] { SessionId.class, int.class, Object.class, int.class });
	    startAllContestsMethod = IServer.class.getMethod("startAllContests",
		new Class[] { SessionId.class });
	    startContestMethod = IServer.class.getMethod("startContest",
		new Class[] { SessionId.class });
	    stopAllContestsMethod = IServer.class.getMethod("stopAllContests",
		new Class[] { SessionId.class });
	    stopContestMethod = IServer.class.getMethod("stopContest",
		new Class[] { SessionId.class });
	    stopServerMethod = IServer.class.getMethod("stopServer",
		new Class[] { SessionId.class, IClient.class });
	    stopServerWithLongMethod = IServer.class.getMethod("stopServer",
		new Class[] { SessionId.class, IClient.class, Long.class });
	    submitClarificationMethod = IServer.class.getMethod("submitClarification",
		new Class[] { SessionId.class, ClarificationData.class });
	    submitRunMethod = IServer.class.getMethod("submitRun",
		new Class[] { SessionId.class, RunData.class });
	    // update belongs to RemoteObserver and is resolved there, taking the observable, an int
	    // type and a Serializable payload.
	    updateMethod = RemoteObserver.class.getMethod("update",
		new Class[] { RemoteObservable.class, int.class, Serializable.class });
	    updateAccountDataTableMethod = IServer.class.getMethod("updateAccountDataTable",
		new Class[] { SessionId.class, AccountDataTable.class });
	    updateClarificationMethod = IServer.class.getMethod("updateClarification",
		new Class[] { SessionId.class, ClarificationData.class });
	    updateEvaluatedRunMethod = IServer.class.getMethod("updateEvaluatedRun",
		new Class[] { SessionId.class, RunData.class });
	    updateGlobalSettingsMethod = IServer.class.getMethod("updateGlobalSettings",
		new Class[] { SessionId.class, Settings.class });
	    updateLocalSettingsMethod = IServer.class.getMethod("updateLocalSettings",
		new Class[] { SessionId.class, Settings.class });
	    updateRunMethod = IServer.class.getMethod("updateRun",
		new Class[] { SessionId.class, RunData.class, boolean.class });
	} catch (NoSuchMethodException e) {
	    // Any failed lookup is turned into an Error thrown from the static initializer, so the
	    // class fails to initialize and later uses see it as unusable instead of running with a
	    // null Method field.
	    throw new NoSuchMethodError("stub class initialization failed");
	}
    }

    /**
     * Built around the RemoteRef that carries the connection details for the exported server
     * object. Every operation below depends on this reference, so it must be non-null.
     */
    public Server_Stub(RemoteRef ref) {
	// RemoteStub keeps the reference in its protected ref field, which is the field each method
	// reads when it calls invoke.
	super(ref);
    }
    
    // implementation of addAccounts(SessionId, IClient, Vector)
    public boolean addAccounts(SessionId sessionId,
			       IClient client, Vector accounts)
	throws RemoteException, PC2Exception {
	// Pattern shared by every method in the class: one invoke call wrapped in a try whose catch
	// clauses sort the outcome by exception type.
	try {
	    // invoke receives this stub, the Method resolved at class load, the arguments in declared
	    // order, and a long constant. That constant fills invoke's last parameter, the method hash
	    // the reference layer uses to name the call on the server; it belongs to this exact
	    // signature.
	    Object result
		= ref.invoke(this, addAccountsMethod,
			     new Object[] { sessionId, client,
					    accounts },
			     7233839970048275310L);
	    // A primitive boolean result arrives boxed as a Boolean and is unboxed here. A result of
	    // another type would throw ClassCastException, which the first catch clause passes on
	    // unchanged.
	    return ((Boolean) result).booleanValue();
	} catch (RuntimeException runtimeexception) {
	    // Runtime exceptions, whether thrown by the server and unmarshalled or raised locally by a
	    // cast, are rethrown as-is. This catch must stay first so the final Exception clause never
	    // wraps them.
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    // Transport and marshalling failures already satisfy the declared throws clause, so they
	    // propagate unwrapped.
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    // The application exception declared by this operation is passed straight through to the
	    // caller.
	    throw pc2exception;
	} catch (Exception exception) {
	    // Any remaining checked exception is not declared by this method, so it is wrapped in
	    // UnexpectedException, itself a RemoteException, keeping the method within its throws
	    // clause. The original stays available as the cause.
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of addObserver(RemoteObserver, int)
    public void addObserver(RemoteObserver observer, int type)
	throws RemoteException {
	try {
	    // A void operation: the value returned by invoke is ignored. The int type is boxed with
	    // new Integer because invoke takes an Object array; RMI unmarshals it back to int
	    // according to the Method's parameter type.
	    ref.invoke(this, addObserverMethod,
		       new Object[] { observer,
				      new Integer(type) },
		       3505074270154825837L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    // addObserver declares no PC2Exception, so if the server raised one it would reach the
	    // last clause and come back wrapped in UnexpectedException.
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of answerClarification(SessionId, ClarificationData)
    public void answerClarification
	(SessionId sessionId,
	 ClarificationData clarification)
	throws RemoteException, PC2Exception {
	try {
	    ref.invoke(this, answerClarificationMethod,
		       new Object[] { sessionId, clarification },
		       -7250267602902584702L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of changePassword(SessionId, int, Long, String, String)
    public boolean changePassword
	(SessionId sessionId, int type, Long id,
	 String oldPassword, String newPassword)
	throws RemoteException, PC2Exception {
	try {
	    // type is boxed to Integer while id is already a Long and is sent unchanged, so a null id
	    // is marshalled as null. The five array slots follow the declared parameter order exactly.
	    Object result
		= ref.invoke(this, changePasswordMethod,
			     new Object[] { sessionId,
					    new Integer(type), id,
					    oldPassword, newPassword },
			     1796372055583274000L);
	    return ((Boolean) result).booleanValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of checkOutClars(SessionId, long)
    public Hashtable checkOutClars(SessionId sessionId, long id)
	throws RemoteException, PC2Exception {
	try {
	    // The primitive long id is boxed to Long for the argument array; the returned object is
	    // cast to Hashtable, and a null result simply passes through the cast.
	    Object result
		= ref.invoke(this, checkOutClarsMethod,
			     new Object[] { sessionId,
					    new Long(id) },
			     2632931612858640871L);
	    return (Hashtable) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of checkOutUnjudgedRuns(SessionId, long)
    public Hashtable checkOutUnjudgedRuns(SessionId sessionId,
					  long id)
	throws RemoteException {
	// Unlike checkOutClars, this operation declares only RemoteException, so there is no
	// PC2Exception clause and any such exception from the server surfaces as UnexpectedException.
	try {
	    Object result
		= ref.invoke(this, checkOutUnjudgedRunsMethod,
			     new Object[] { sessionId,
					    new Long(id) },
			     9043927431195445811L);
	    return (Hashtable) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of contestRunning(SessionId)
    public boolean contestRunning(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, contestRunningMethod,
			     new Object[] { sessionId },
			     7001025984504678644L);
	    // Unboxing the Boolean means a null result would throw NullPointerException; as a
	    // RuntimeException it leaves through the first catch clause unchanged.
	    return ((Boolean) result).booleanValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of deleteObserver(RemoteObserver, int)
    public void deleteObserver(RemoteObserver observer,
			       int type)
	throws RemoteException {
	try {
	    // Mirror of addObserver: the same argument layout, resolved on RemoteObservable, with the
	    // observer and boxed type sent in that order.
	    ref.invoke(this, deleteObserverMethod,
		       new Object[] { observer,
				      new Integer(type) },
		       -1812421960416815696L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of evaluateRun(SessionId, RunData)
    public void evaluateRun(SessionId sessionId,
			    RunData runData)
	throws RemoteException, PC2Exception {
	try {
	    // No result is expected from evaluateRun; success is signalled only by invoke returning
	    // without an exception.
	    ref.invoke(this, evaluateRunMethod,
		       new Object[] { sessionId, runData },
		       -6981208921158400722L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getAccountDataTable(SessionId)
    public AccountDataTable getAccountDataTable(SessionId sessionId)
	throws RemoteException {
	try {
	    // Single-argument overload; it sends getAccountDataTableMethod and its own hash, so the
	    // server dispatches to the SessionId-only version.
	    Object result
		= ref.invoke(this, getAccountDataTableMethod,
			     new Object[] { sessionId },
			     -8443287255256659445L);
	    return (AccountDataTable) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getAccountDataTable(SessionId, long)
    public AccountDataTable getAccountDataTable(SessionId sessionId,
						long id)
	throws RemoteException {
	try {
	    // The two-argument overload differs from the one above only in the Method object and hash
	    // it sends, plus the boxed long id in the second slot.
	    Object result
		= ref.invoke(this, getAccountDataTableWithLongMethod,
			     new Object[] { sessionId, new Long(id) },
			     3305138829125367047L);
	    return (AccountDataTable) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getAllAccountDataTables(SessionId)
    public AccountDataTable getAllAccountDataTables(SessionId sessionId)
	throws RemoteException {
	try {
	    // Returns a single AccountDataTable despite the plural name, as the cast below shows.
	    Object result
		= ref.invoke(this, getAllAccountDataTablesMethod,
			     new Object[] { sessionId },
			     -722947783200685822L);
	    return (AccountDataTable) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getAllClarifications(SessionId)
    public Vector getAllClarifications(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, getAllClarificationsMethod,
			     new Object[] { sessionId },
			     423917457022062019L);
	    return (Vector) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getAllClarificationsFromDatabase(SessionId)
    public Vector getAllClarificationsFromDatabase(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    // Same argument shape as getAllClarifications; only the Method and hash tell the two calls
	    // apart on the server.
	    Object result
		= ref.invoke(this, getAllClarificationsFromDatabaseMethod,
			     new Object[] { sessionId },
			     -3880693062798474964L);
	    return (Vector) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getAllContactInfo(SessionId)
    public ServerContactList getAllContactInfo(SessionId sessionId)
	throws RemoteException {
	try {
	    Object result
		= ref.invoke(this, getAllContactInfoMethod,
			     new Object[] { sessionId },
			     2029738591116542466L);
	    // The result is cast to ServerContactList; this operation comes from RemoteServerContactor
	    // and declares no PC2Exception.
	    return (ServerContactList) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getAllLoggedOnAccounts(SessionId, int)
    public Hashtable getAllLoggedOnAccounts(SessionId sessionId,
					    int type)
	throws RemoteException, PC2Exception {
	try {
	    // The int type is boxed into the second slot; the Hashtable cast accepts null.
	    Object result
		= ref.invoke(this, getAllLoggedOnAccountsMethod,
			     new Object[] { sessionId,
					    new Integer(type) },
			     1503326188038169711L);
	    return (Hashtable) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getAllRunInfoVectors(SessionId)
    public Vector getAllRunInfoVectors(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, getAllRunInfoVectorsMethod,
			     new Object[] { sessionId },
			     -2874098478027991243L);
	    return (Vector) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getAllRuns(SessionId)
    public Vector getAllRuns(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, getAllRunsMethod,
			     new Object[] { sessionId },
			     5379000549294316547L);
	    return (Vector) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getAllRunsFromDatabase(SessionId)
    public Vector getAllRunsFromDatabase(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    // Returns a Vector like getAllRuns; the two operations are distinguished only by the
	    // Method and hash sent.
	    Object result
		= ref.invoke(this, getAllRunsFromDatabaseMethod,
			     new Object[] { sessionId },
			     -5713076919556137295L);
	    return (Vector) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getAllUnansweredClarifications(SessionId)
    public Hashtable getAllUnansweredClarifications(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, getAllUnansweredClarificationsMethod,
			     new Object[] { sessionId },
			     6599673465398922280L);
	    return (Hashtable) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getAllUnjudgedRuns(SessionId)
    public Vector getAllUnjudgedRuns(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, getAllUnjudgedRunsMethod,
			     new Object[] { sessionId },
			     -784681883437866964L);
	    return (Vector) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getAnsweredClars(SessionId)
    public Hashtable getAnsweredClars(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, getAnsweredClarsMethod,
			     new Object[] { sessionId },
			     -2474854929841459927L);
	    return (Hashtable) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getClarification(SessionId, String, long)
    public ClarificationData getClarification
	(SessionId sessionId, String key, long id)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, getClarificationMethod,
			     new Object[] { sessionId, key,
					    new Long(id) },
			     5180703095509244569L);
	    return (ClarificationData) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getClarificationFromDatabase(SessionId, String)
    public ClarificationData getClarificationFromDatabase
	(SessionId sessionId, String key)
	throws RemoteException, PC2Exception {
	try {
	    // Lookup by the String key only, unlike getClarification above, which also sends a boxed
	    // long.
	    Object result
		= ref.invoke(this, getClarificationFromDatabaseMethod,
			     new Object[] { sessionId, key },
			     -2484631575383679840L);
	    return (ClarificationData) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getContactInfo(SessionId)
    public ContactInfo getContactInfo(SessionId sessionId)
	throws RemoteException {
	try {
	    Object result
		= ref.invoke(this, getContactInfoMethod,
			     new Object[] { sessionId },
			     2327425314153493654L);
	    // A ContactInfo result is cast directly; with no PC2Exception declared, an application
	    // exception from the server would be wrapped.
	    return (ContactInfo) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getElapsedTime(SessionId)
    public Long getElapsedTime(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    // Returns the wrapper Long as received, without unboxing, so a null elapsed time reaches
	    // the caller as null rather than throwing.
	    Object result
		= ref.invoke(this, getElapsedTimeMethod,
			     new Object[] { sessionId },
			     6829140257913704866L);
	    return (Long) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getExecutionResultsInfo(SessionId, int, int, int)
    public ExecutionResultsInfo getExecutionResultsInfo
	(SessionId sessionId, int value1, int value2, int value3)
	throws RemoteException {
	try {
	    // Three primitive ints are boxed in the order value1, value2, value3; swapping them would
	    // silently change the meaning on the server, since all three share the same type.
	    Object result
		= ref.invoke(this, getExecutionResultsInfoMethod,
			     new Object[] { sessionId, new Integer(value1),
					    new Integer(value2),
					    new Integer(value3) },
			     2645003975805914217L);
	    return (ExecutionResultsInfo) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getID(SessionId)
    public Long getID(SessionId sessionId) throws RemoteException {
	try {
	    Object result
		= ref.invoke(this, getIDMethod,
			     new Object[] { sessionId },
			     1529532745016856126L);
	    // getID returns the Long as received; any PC2Exception from the server would be wrapped in
	    // UnexpectedException here because none is declared.
	    return (Long) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getJudgedRuns(SessionId)
    public Hashtable getJudgedRuns(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, getJudgedRunsMethod,
			     new Object[] { sessionId },
			     1793755148267853176L);
	    return (Hashtable) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getJudgedRunsFromDatabase(SessionId)
    public Hashtable getJudgedRunsFromDatabase(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, getJudgedRunsFromDatabaseMethod,
			     new Object[] { sessionId },
			     6027036491875332254L);
	    return (Hashtable) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getLocalRuns(SessionId)
    public Vector getLocalRuns(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, getLocalRunsMethod,
			     new Object[] { sessionId },
			     4312018292306656057L);
	    return (Vector) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getLoggedOnAccounts(SessionId, int)
    public Hashtable getLoggedOnAccounts(SessionId sessionId,
					 int type)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, getLoggedOnAccountsMethod,
			     new Object[] { sessionId,
					    new Integer(type) },
			     3703529977169266702L);
	    return (Hashtable) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getProperty(SessionId, int, int)
    public Object getProperty(SessionId sessionId, int key,
			      int type)
	throws RemoteException, PC2Exception {
	try {
	    // Both int parameters are boxed; key comes before type, matching the Class array used for
	    // the lookup.
	    Object result
		= ref.invoke(this, getPropertyMethod,
			     new Object[] { sessionId, new Integer(key),
					    new Integer(type) },
			     2854257139132019893L);
	    // Returned without a cast, since the operation is declared to return Object; the caller
	    // must inspect or cast the value itself.
	    return result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getResetId(SessionId)
    public String getResetId(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, getResetIdMethod,
			     new Object[] { sessionId },
			     3590939902132802963L);
	    return (String) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getRun(SessionId, String, long, long)
    public RunData getRun(SessionId sessionId, String key,
			  long id, long id2)
	throws RemoteException {
	try {
	    // Mixes a String key with two primitive longs, each boxed separately into its own slot, in
	    // the order id then id2.
	    Object result
		= ref.invoke(this, getRunMethod,
			     new Object[] { sessionId, key,
					    new Long(id), new Long(id2) },
			     3135047165773217913L);
	    return (RunData) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getRunData(SessionId, Long, Long)
    public RunData getRunData(SessionId sessionId,
			      Long id, Long id2)
	throws RemoteException {
	try {
	    // Both ids are already Long wrappers and are sent as given, which lets a caller pass null,
	    // unlike getRun where primitives cannot be null.
	    Object result
		= ref.invoke(this, getRunDataMethod,
			     new Object[] { sessionId, id,
					    id2 },
			     4540329086549586306L);
	    return (RunData) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getRunFromDatabase(SessionId, Long, Long, Long)
    public RunData getRunFromDatabase(SessionId sessionId,
				      Long id, Long id2,
				      Long id3)
	throws RemoteException {
	try {
	    // Three wrapper Longs are passed straight through in declared order; this operation
	    // declares no PC2Exception.
	    Object result
		= ref.invoke(this, getRunFromDatabaseMethod,
			     new Object[] { sessionId, id,
					    id2, id3 },
			     1902329748198426602L);
	    return (RunData) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getRunReadOnly(SessionId, String, long)
    public RunData getRunReadOnly(SessionId sessionId,
				  String key, long id)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, getRunReadOnlyMethod,
			     new Object[] { sessionId, key,
					    new Long(id) },
			     5030142091751843692L);
	    return (RunData) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getRunReadOnlyFromDatabase(SessionId, Long)
    public RunData getRunReadOnlyFromDatabase(SessionId sessionId,
					      Long id)
	throws RemoteException, PC2Exception {
	try {
	    // Sends a single wrapper Long key; the RunData cast lets a null result through.
	    Object result
		= ref.invoke(this, getRunReadOnlyFromDatabaseMethod,
			     new Object[] { sessionId, id },
			     -6029271302747135837L);
	    return (RunData) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getServer(SessionId, String)
    public IServer getServer(SessionId sessionId,
			     String name)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, getServerMethod,
			     new Object[] { sessionId, name },
			     -6214120858218085381L);
	    // Whatever object RMI unmarshals here must implement IServer, or the cast throws
	    // ClassCastException, which leaves through the runtime clause.
	    return (IServer) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getServers(SessionId)
    public Hashtable getServers(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, getServersMethod,
			     new Object[] { sessionId },
			     -4494545724736961917L);
	    return (Hashtable) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getSettings(SessionId, int)
    public Settings getSettings(SessionId sessionId, int type)
	throws RemoteException, PC2Exception {
	try {
	    // The boxed int type selects which Settings the server returns; the cast accepts null.
	    Object result
		= ref.invoke(this, getSettingsMethod,
			     new Object[] { sessionId,
					    new Integer(type) },
			     7314446411860810111L);
	    return (Settings) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getSiteID(SessionId)
    public Long getSiteID(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, getSiteIDMethod,
			     new Object[] { sessionId },
			     -4330705046623503560L);
	    // The site id arrives as a Long wrapper and is returned as-is, null included.
	    return (Long) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getSiteList(SessionId)
    public Vector getSiteList(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, getSiteListMethod,
			     new Object[] { sessionId },
			     -6529748038989242801L);
	    return (Vector) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getTargetedJudgedRuns(SessionId, Long)
    public Hashtable getTargetedJudgedRuns(SessionId sessionId,
					   Long id)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, getTargetedJudgedRunsMethod,
			     new Object[] { sessionId,
					    id },
			     -8106062502390478210L);
	    return (Hashtable) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getUnansweredClarifications(SessionId)
    public Hashtable getUnansweredClarifications(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, getUnansweredClarificationsMethod,
			     new Object[] { sessionId },
			     -9221083363614432521L);
	    return (Hashtable) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of getUnjudgedRuns(SessionId)
    public Vector getUnjudgedRuns(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, getUnjudgedRunsMethod,
			     new Object[] { sessionId },
			     2627789285407709173L);
	    return (Vector) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of isAlive(SessionId)
    public boolean isAlive(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, isAliveMethod,
			     new Object[] { sessionId },
			     8773497025520770849L);
	    // Unboxed like contestRunning; a failed call shows up as RemoteException rather than as
	    // false, so callers must treat exceptions as the not-alive case themselves.
	    return ((Boolean) result).booleanValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of loadAccountData(SessionId, long)
    public AccountDataTable loadAccountData(SessionId sessionId,
					    long id)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, loadAccountDataMethod,
			     new Object[] { sessionId,
					    new Long(id) },
			     -1910829615625725231L);
	    return (AccountDataTable) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of loadAllSitesAccountData(SessionId)
    public AccountDataTable loadAllSitesAccountData(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, loadAllSitesAccountDataMethod,
			     new Object[] { sessionId },
			     -6265308370287684985L);
	    return (AccountDataTable) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of loadAnsweredClars(SessionId, Hashtable)
    public int loadAnsweredClars(SessionId sessionId,
				 Hashtable table)
	throws RemoteException, PC2Exception {
	try {
	    // The Hashtable is serialized and sent by value, so entries the server adds or changes are
	    // not visible in the caller's table afterward; only the returned int comes back.
	    Object result
		= ref.invoke(this, loadAnsweredClarsMethod,
			     new Object[] { sessionId,
					    table },
			     -101869534525105514L);
	    // The server's int result arrives boxed as Integer and is unboxed here; null or another
	    // type would throw a RuntimeException that the first catch passes on.
	    return ((Integer) result).intValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of loadClarsForAll(SessionId, Hashtable)
    public int loadClarsForAll(SessionId sessionId,
			       Hashtable table)
	throws RemoteException, PC2Exception {
	try {
	    // Same shape as loadAnsweredClars; only the Method and hash differ, so the server can tell
	    // the two loads apart.
	    Object result
		= ref.invoke(this, loadClarsForAllMethod,
			     new Object[] { sessionId,
					    table },
			     3288285682581109484L);
	    return ((Integer) result).intValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of loadJudgedRuns(SessionId, Hashtable)
    public int loadJudgedRuns(SessionId sessionId,
			      Hashtable table)
	throws RemoteException, PC2Exception {
	try {
	    // Sends the caller's Hashtable by value and returns the server's int result after
	    // unboxing.
	    Object result
		= ref.invoke(this, loadJudgedRunsMethod,
			     new Object[] { sessionId,
					    table },
			     4695034065074032502L);
	    return ((Integer) result).intValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of loadRunJudgements(SessionId, Hashtable)
    public int loadRunJudgements(SessionId sessionId,
				 Hashtable table)
	throws RemoteException, PC2Exception {
	try {
	    // The table argument travels as a serialized copy; every entry in it must be serializable
	    // or marshalling fails with a RemoteException.
	    Object result
		= ref.invoke(this, loadRunJudgementsMethod,
			     new Object[] { sessionId,
					    table },
			     -2976097105357468386L);
	    return ((Integer) result).intValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of loadStandings(SessionId, Hashtable)
    public int loadStandings(SessionId sessionId,
			     Hashtable table)
	throws RemoteException, PC2Exception {
	try {
	    // Same argument and result handling as the other load methods: SessionId first, then the
	    // Hashtable, with an int result.
	    Object result
		= ref.invoke(this, loadStandingsMethod,
			     new Object[] { sessionId,
					    table },
			     4576710032992615589L);
	    return ((Integer) result).intValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of loadUnansweredClars(SessionId, Hashtable)
    public int loadUnansweredClars(SessionId sessionId,
				   Hashtable table)
	throws RemoteException, PC2Exception {
	try {
	    // Uses loadUnansweredClarsMethod; mixing up the Method field and the hash between these
	    // near-identical load methods would call the wrong server operation.
	    Object result
		= ref.invoke(this, loadUnansweredClarsMethod,
			     new Object[] { sessionId,
					    table },
			     -2313755817852037041L);
	    return ((Integer) result).intValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of loadUnjudgedRuns(SessionId, Hashtable)
    public int loadUnjudgedRuns(SessionId sessionId,
				Hashtable table)
	throws RemoteException, PC2Exception {
	try {
	    // Last of the load methods, with identical marshalling: the table goes by value and an
	    // unboxed int comes back.
	    Object result
		= ref.invoke(this, loadUnjudgedRunsMethod,
			     new Object[] { sessionId,
					    table },
			     1186992866648425788L);
	    return ((Integer) result).intValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of logoffClient(SessionId, ClientData)
    public void logoffClient(SessionId sessionId,
			     ClientData clientData)
	throws RemoteException, PC2Exception {
	try {
	    // Void call: the ClientData is sent by value and nothing is read back from invoke.
	    ref.invoke(this, logoffClientMethod,
		       new Object[] { sessionId, clientData },
		       145450262674172826L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of logoffServer(SessionId, Long)
    public void logoffServer(SessionId sessionId,
			     Long id)
	throws RemoteException, PC2Exception {
	try {
	    // The Long id is passed through unboxed; a completed call with no exception is the only
	    // sign of success.
	    ref.invoke(this, logoffServerMethod,
		       new Object[] { sessionId, id },
		       -9158269891822529966L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of logonClient(SessionId, IClient)
    public SessionId logonClient(SessionId sessionId,
				 IClient client)
	throws RemoteException, PC2Exception {
	try {
	    // Returns the SessionId produced by the server; the one passed in is only an argument and
	    // is not updated in place.
	    Object result
		= ref.invoke(this, logonClientMethod,
			     new Object[] { sessionId, client },
			     -927792389292641635L);
	    return (SessionId) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of logonServer(SessionId, IServer, String, String)
    public SessionId logonServer(SessionId sessionId,
				 IServer server, String login,
				 String password)
	throws RemoteException, PC2Exception {
	try {
	    // Slots hold the session, a server reference, then login and password, in the order of the
	    // Class array used for the lookup; swapping the two Strings would not be caught at compile
	    // time.
	    Object result
		= ref.invoke(this, logonServerMethod,
			     new Object[] { sessionId, server,
					    login, password },
			     1959924877078965206L);
	    return (SessionId) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of markRunCompleted(SessionId, RunInfo, boolean)
    public void markRunCompleted
	(SessionId sessionId, RunInfo runInfo,
	 boolean flag)
	throws RemoteException, PC2Exception {
	try {
	    // The primitive flag is boxed with new Boolean so it can travel in the Object array
	    // alongside the RunInfo.
	    ref.invoke(this, markRunCompletedMethod,
		       new Object[] { sessionId, runInfo,
				      new Boolean(flag) },
		       -28114440810854306L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of notifyObservers(int, Serializable)
    public void notifyObservers(int type, Serializable data)
	throws RemoteException {
	try {
	    // The RemoteObservable overload: no SessionId, just the boxed type and the payload, which
	    // must be serializable for marshalling to succeed.
	    ref.invoke(this, notifyObserversIntMethod,
		       new Object[] { new Integer(type),
				      data },
		       2606648869652492556L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of notifyObservers(SessionId, int, Serializable)
    public void notifyObservers(SessionId sessionId, int type,
				Serializable data)
	throws RemoteException {
	try {
	    // The IServer overload adds a leading SessionId and sends its own Method and hash; neither
	    // overload declares PC2Exception.
	    ref.invoke(this, notifyObserversSessionMethod,
		       new Object[] { sessionId, new Integer(type),
				      data },
		       -7524128713739217893L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of releaseClarification(SessionId, ClarificationData)
    public void releaseClarification
	(SessionId sessionId,
	 ClarificationData clarification)
	throws RemoteException, PC2Exception {
	try {
	    ref.invoke(this, releaseClarificationMethod,
		       new Object[] { sessionId,
				      clarification },
		       6057737845140409314L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of releaseClarificationToAllJudges(SessionId, Long, Long)
    public void releaseClarificationToAllJudges
	(SessionId sessionId, Long id,
	 Long id2)
	throws RemoteException, PC2Exception {
	try {
	    // Two wrapper Longs are sent as given, so either may be null; this operation declares
	    // PC2Exception, unlike releaseRunToAllJudges.
	    ref.invoke(this,
		       releaseClarificationToAllJudgesMethod,
		       new Object[] { sessionId, id,
				      id2 },
		       -8528062865037637630L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of releaseRun(SessionId, Long, Long, Long)
    public void releaseRun(SessionId sessionId,
			   Long id, Long id2,
			   Long id3)
	throws RemoteException {
	try {
	    // releaseRun declares only RemoteException, so there is no PC2Exception clause and such an
	    // exception from the server would arrive wrapped.
	    ref.invoke(this, releaseRunMethod,
		       new Object[] { sessionId, id,
				      id2, id3 },
		       -6956422580133969779L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of releaseRunToAllJudges(SessionId, Long, Long)
    public void releaseRunToAllJudges(SessionId sessionId, Long id,
				      Long id2)
	throws RemoteException {
	try {
	    // Same layout as releaseClarificationToAllJudges but with no PC2Exception in the throws
	    // clause.
	    ref.invoke(this, releaseRunToAllJudgesMethod,
		       new Object[] { sessionId, id, id2 },
		       8872151668978463263L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of removeClarFromJudges(SessionId, Long)
    public void removeClarFromJudges(SessionId sessionId,
				     Long id)
	throws RemoteException, PC2Exception {
	try {
	    // Single-id form of removeClarFromJudges, sent with removeClarFromJudgesMethod.
	    ref.invoke(this, removeClarFromJudgesMethod,
		       new Object[] { sessionId, id },
		       -9097686400747002174L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of removeClarFromJudges(SessionId, Long, Long)
    public void removeClarFromJudges(SessionId sessionId,
				     Long id, Long id2)
	throws RemoteException, PC2Exception {
	try {
	    // Two-id overload: it sends the WithLong Method and a different hash, so the server
	    // dispatches to the three-parameter version.
	    ref.invoke(this, removeClarFromJudgesWithLongMethod,
		       new Object[] { sessionId, id,
				      id2 },
		       1365050262194217476L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of removeRunFromJudges(SessionId, Long)
    public void removeRunFromJudges(SessionId sessionId,
				    Long id)
	throws RemoteException, PC2Exception {
	try {
	    // Single-id form of removeRunFromJudges, using its own Method and hash.
	    ref.invoke(this, removeRunFromJudgesMethod,
		       new Object[] { sessionId, id },
		       -8204668151948440966L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of removeRunFromJudges(SessionId, Long, Long)
    public void removeRunFromJudges(SessionId sessionId,
				    Long id, Long id2)
	throws RemoteException, PC2Exception {
	try {
	    // Two-id overload of removeRunFromJudges; the added Long is the only difference in the
	    // argument array.
	    ref.invoke(this, removeRunFromJudgesWithLongMethod,
		       new Object[] { sessionId, id,
				      id2 },
		       -617371816377680551L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of requestToAddAccounts(SessionId, Object)
    public boolean requestToAddAccounts(SessionId sessionId,
					Object request)
	throws RemoteException, PC2Exception {
	try {
	    // request is typed Object, so the compiler accepts anything, but it must be serializable
	    // or a remote object when marshalled; otherwise invoke throws a RemoteException before the
	    // server runs.
	    Object result
		= ref.invoke(this, requestToAddAccountsMethod,
			     new Object[] { sessionId, request },
			     -3973576455299956404L);
	    // Unboxes the server's Boolean reply; a wrong type or null ends in a RuntimeException from
	    // this line.
	    return ((Boolean) result).booleanValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of requestToUpdateSettings(SessionId, Object)
    public boolean requestToUpdateSettings
	(SessionId sessionId, Object request)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, requestToUpdateSettingsMethod,
			     new Object[] { sessionId, request },
			     -6669134775935333329L);
	    // Same Object-typed request and Boolean reply as requestToAddAccounts, sent with its own
	    // Method and hash.
	    return ((Boolean) result).booleanValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of resetAllContestSites(SessionId)
    public boolean resetAllContestSites(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, resetAllContestSitesMethod,
			     new Object[] { sessionId },
			     -2234017048904122015L);
	    // Reports the server's boolean outcome; a false result is distinct from a failed call,
	    // which throws instead.
	    return ((Boolean) result).booleanValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of resetContest(SessionId)
    public boolean resetContest(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, resetContestMethod,
			     new Object[] { sessionId },
			     8135648049588285413L);
	    return ((Boolean) result).booleanValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of sendContactInfo(SessionId, ContactInfo)
    public Boolean sendContactInfo(SessionId sessionId,
				   ContactInfo contactInfo)
	throws RemoteException {
	try {
	    Object result
		= ref.invoke(this, sendContactInfoMethod,
			     new Object[] { sessionId,
					    contactInfo },
			     7254317703471083272L);
	    // Returns the Boolean wrapper without unboxing, so a null reply reaches the caller rather
	    // than throwing here.
	    return (Boolean) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of setHandle(SessionId, RemoteServerContactor)
    public Boolean setHandle(SessionId sessionId,
			     RemoteServerContactor contactor)
	throws RemoteException {
	try {
	    // The contactor is marshalled like any argument; the Boolean reply is returned unboxed
	    // neither way, so null passes through.
	    Object result
		= ref.invoke(this, setHandleMethod,
			     new Object[] { sessionId,
					    contactor },
			     -713977009492266657L);
	    return (Boolean) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of setProperty(SessionId, int, Object, int)
    public void setProperty(SessionId sessionId, int key,
			    Object value, int type)
	throws RemoteException, PC2Exception {
	try {
	    // Argument order is key, value, type, with both ints boxed and the Object value passed
	    // as-is; it must be serializable to marshal.
	    ref.invoke(this, setPropertyMethod,
		       new Object[] { sessionId, new Integer(key),
				      value, new Integer(type) },
		       -6703479797136909515L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of startAllContests(SessionId)
    public void startAllContests(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    // No arguments beyond the session; success is signalled only by invoke returning normally.
	    ref.invoke(this, startAllContestsMethod,
		       new Object[] { sessionId },
		       6157490458293900778L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of startContest(SessionId)
    public void startContest(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    // Single-site counterpart of startAllContests, with the same one-slot argument array.
	    ref.invoke(this, startContestMethod,
		       new Object[] { sessionId },
		       2574778418599469284L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of stopAllContests(SessionId)
    public void stopAllContests(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    // Same shape as startAllContests, distinguished by its Method and hash.
	    ref.invoke(this, stopAllContestsMethod,
		       new Object[] { sessionId },
		       4074297333273613089L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of stopContest(SessionId)
    public void stopContest(SessionId sessionId)
	throws RemoteException, PC2Exception {
	try {
	    // Single-site counterpart of stopAllContests.
	    ref.invoke(this, stopContestMethod,
		       new Object[] { sessionId },
		       3955199650890809827L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of stopServer(SessionId, IClient)
    public void stopServer(SessionId sessionId, IClient client)
	throws RemoteException {
	try {
	    // Two-argument stopServer, sent with stopServerMethod; no PC2Exception is declared.
	    ref.invoke(this, stopServerMethod,
		       new Object[] { sessionId, client },
		       8714766085354250015L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of stopServer(SessionId, IClient, Long)
    public void stopServer(SessionId sessionId,
			   IClient client, Long id)
	throws RemoteException {
	try {
	    // Three-argument overload adding a Long id; it uses stopServerWithLongMethod and its own
	    // hash so the server can tell the overloads apart.
	    ref.invoke(this, stopServerWithLongMethod,
		       new Object[] { sessionId, client,
				      id },
		       5050310975176501308L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of submitClarification(SessionId, ClarificationData)
    public ClarificationData submitClarification
	(SessionId sessionId, ClarificationData clarification)
	throws RemoteException, PC2Exception {
	try {
	    // The server returns a ClarificationData in reply, distinct from the one sent, since the
	    // argument travelled as a serialized copy.
	    Object result
		= ref.invoke(this, submitClarificationMethod,
			     new Object[] { sessionId,
					    clarification },
			     2369923546298841277L);
	    return (ClarificationData) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of submitRun(SessionId, RunData)
    public RunInfo submitRun(SessionId sessionId,
			     RunData runData)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, submitRunMethod,
			     new Object[] { sessionId, runData },
			     6742321505408588051L);
	    // Submitting RunData yields a RunInfo rather than the same type, so callers read the
	    // server's outcome from the returned object.
	    return (RunInfo) result;
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of update(RemoteObservable, int, Serializable)
    public void update(pc2.RemoteObservable observable,
		       int type, Serializable data)
	throws RemoteException {
	try {
	    // Observer callback resolved on RemoteObserver: the observable, the boxed type and the
	    // serializable payload are sent in that order.
	    ref.invoke(this, updateMethod,
		       new Object[] { observable,
				      new Integer(type),
				      data },
		       5603859681482458783L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of updateAccountDataTable(SessionId, AccountDataTable)
    public void updateAccountDataTable
	(SessionId sessionId,
	 AccountDataTable table)
	throws RemoteException, PC2Exception {
	try {
	    // The AccountDataTable is sent by value; later changes to the caller's table are not seen
	    // by the server unless this is called again.
	    ref.invoke(this, updateAccountDataTableMethod,
		       new Object[] { sessionId, table },
		       -7772993273337041721L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of updateClarification(SessionId, ClarificationData)
    public boolean updateClarification
	(SessionId sessionId,
	 ClarificationData clarification)
	throws RemoteException, PC2Exception {
	try {
	    Object result
		= ref.invoke(this, updateClarificationMethod,
			     new Object[] { sessionId,
					    clarification },
			     1019570879936825933L);
	    // Unboxes the Boolean reply from the clarification update.
	    return ((Boolean) result).booleanValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of updateEvaluatedRun(SessionId, RunData)
    public void updateEvaluatedRun(SessionId sessionId,
				   RunData runData)
	throws RemoteException, PC2Exception {
	try {
	    // Void update of an evaluated run; the RunData goes by value and no result is read.
	    ref.invoke(this, updateEvaluatedRunMethod,
		       new Object[] { sessionId, runData },
		       -1947202595983805377L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of updateGlobalSettings(SessionId, Settings)
    public void updateGlobalSettings(SessionId sessionId,
				     Settings settings)
	throws RemoteException, PC2Exception {
	try {
	    // Global and local settings updates share the same argument shape and differ only by the
	    // Method and hash they send.
	    ref.invoke(this, updateGlobalSettingsMethod,
		       new Object[] { sessionId, settings },
		       -4706061674094507320L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of updateLocalSettings(SessionId, Settings)
    public void updateLocalSettings(SessionId sessionId,
				    Settings settings)
	throws RemoteException, PC2Exception {
	try {
	    // Local counterpart of updateGlobalSettings, with the same marshalling.
	    ref.invoke(this, updateLocalSettingsMethod,
		       new Object[] { sessionId, settings },
		       5458411049709164736L);
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
    
    // implementation of updateRun(SessionId, RunData, boolean)
    public boolean updateRun(SessionId sessionId,
			     RunData runData, boolean flag)
	throws RemoteException, PC2Exception {
	try {
	    // RunData goes by value and the primitive flag is boxed into the third slot to match the
	    // boolean.class entry in the lookup.
	    Object result
		= ref.invoke(this, updateRunMethod,
			     new Object[] { sessionId, runData,
					    new Boolean(flag) },
			     5823090781696590582L);
	    // The boolean reply is unboxed; a null or mistyped result throws a RuntimeException, which
	    // the next clause rethrows unchanged.
	    return ((Boolean) result).booleanValue();
	} catch (RuntimeException runtimeexception) {
	    throw runtimeexception;
	} catch (RemoteException remoteexception) {
	    throw remoteexception;
	} catch (PC2Exception pc2exception) {
	    throw pc2exception;
	} catch (Exception exception) {
	    // As in every method, any checked exception left after the declared ones is wrapped so the
	    // throws clause stays accurate.
	    throw new UnexpectedException("undeclared checked exception",
					  exception);
	}
    }
}
