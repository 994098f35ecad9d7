package pc2.ex;

/**
 * This inner class extends Thread to handle a notification anonymously that
 * a run has been updated.
 */
final class BaseClient$13 extends Thread {
	
	private final RunInfoAndFiles runInfoAF;
	private final BaseClient client;

	/**
	 * Constructor
	 * @param cl The Component to which BaseClient is associated
	 * @param r An object containing information about the updated run.
	 */
	BaseClient$13(BaseClient cl, RunInfoAndFiles r) {
		client = cl;
		runInfoAF = r;
	}

	/**
	 * Method that runs in separate thread, when the anonymous 
	 * thread is started.
	 */
	public void run() {
		// Separately started threads are not ordered, so two updates to one run may reach
		// handleRunUpdated in either order.
		client.handleRunUpdated(runInfoAF);
	}
}
