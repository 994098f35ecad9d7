package pc2.ex;

/**
 * This inner class extends Thread to handle the anonymous
 * notification that the PC^2 client needs to be refreshed.
 */
final class BaseClient$7 extends Thread {
	
	private final BaseClient client;
	
	/**
	 * Constructor
	 * @param cl The Component to which BaseClient is associated.
	 */
	BaseClient$7(BaseClient cl) {
		client = cl;
	}

	/**
	 * Method that runs in separate thread, when the anonymous 
	 * thread is started.
	 */
	public void run() {
		// This carries no event data, so handleClientRefresh works only from state the client
		// already holds.
		client.handleClientRefresh();
	}
	
}
