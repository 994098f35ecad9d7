package pc2.ex;

/**
 * This inner class extends Thread to handle a notification anonymously
 * that the status (active state) of a run has been updated.
 */
final class BaseClient$12 extends Thread {
	
	private final RunInfoAndFiles runInfoAF;
	private final BaseClient client;

	/**
	 * Constructor
	 * @param cl The Component to which BaseClient is associated.
	 * @param r An object containing information about the updated run.
	 */
	BaseClient$12(BaseClient cl, RunInfoAndFiles r) {
		client = cl;
		runInfoAF = r;
	}

	/**
	 * Method that runs in separate thread, when the anonymous 
	 * thread is started.
	 */
	public void run() {
		// When started with start(), the handler runs here, and the starting thread continues
		// without waiting for it to finish.
		client.handleRunStatusUpdated(runInfoAF);
	}
}
