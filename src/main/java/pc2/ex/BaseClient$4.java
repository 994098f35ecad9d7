package pc2.ex;

/**
 * This inner class extends Thread to handle anonymously
 * the notification that a run has been assigned to this client 
 * for judging.
 */
final class BaseClient$4 extends Thread {
	
	private final RunInfoAndFiles runInfoAF;
	private final BaseClient client;

	/**
	 * Constructor
	 * @param cl The Component to which BaseClient is associated.
	 * @param r An object containing information about the checked-out run.
	 */
	BaseClient$4(BaseClient cl, RunInfoAndFiles r) {
		client = cl;
		runInfoAF = r;
	}

	/**
	 * Method that runs in separate thread, when the anonymous 
	 * thread is started.
	 */
	public void run() {
		// This behaves exactly like BaseClient$3, so changing what happens on check-out means
		// changing handleCheckedOutRun, not this class.
		client.handleCheckedOutRun(runInfoAF);
	}
}
