package pc2.ex;

/**
 * This inner class extends Thread to handles the notification anonymously
 * when a new run is added to the run list.
 */
final class BaseClient$10 extends Thread {
	
	private final RunInfoAndFiles runInfoAF;
	private final BaseClient client;
	
	/**
	 * Constructor
	 * @param cl The Component to which BaseClient is associated.
	 * @param rif An object containing information about the run added and a 
	 * set of files associated with that run.
	 */
	BaseClient$10(BaseClient cl, RunInfoAndFiles rif) {
		client = cl;
		runInfoAF = rif;
	}

	/**
	 * Method that runs in separate thread, when the anonymous 
	 * thread is started.
	 */
	public void run() {
		// The run is fixed at construction, and handleNewRun runs here rather than on the thread
		// that calls start().
		client.handleNewRun(runInfoAF);
	}
}
