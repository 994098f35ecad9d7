package pc2.ex;

/**
 * This inner class extends Thread to handle a notification anonymously
 * that a run has been un-checked out.
 */
final class BaseClient$14 extends Thread {
	private final RunInfoAndFiles runInfoAF;
	private final BaseClient client;

	/**
	 * Constructor
	 * @param cl The Component to which BaseClient is associated
	 * @param r An object containing information about the checked-out run.
	 */
	BaseClient$14(BaseClient cl, RunInfoAndFiles r) {
		client = cl;
		runInfoAF = r;
	}

	/**
	 * Method that runs in separate thread, when the anonymous 
	 * thread is started.
	 */
	public void run() {
		// Both fields are final and set before start(), so the handler always receives the run
		// given to the constructor.
		client.handleUNCheckedOutRun(runInfoAF);
	}
}
