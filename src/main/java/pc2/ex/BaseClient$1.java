package pc2.ex;

/**
 * This class defines an anonymous class that handles updates to the client's
 * settings.
 */
final class BaseClient$1 extends Thread {
	
	private final BaseClient client;

	/**
	 * Constructor
	 * @param cl The component to which BaseClient is associated.
	 */
	BaseClient$1(BaseClient cl) {
		client = cl;
	}

	/**
	 * Method that runs in separate thread, when the anonymous 
	 * thread is started.
	 */
	public void run() {
		// handleSettingsUpdated runs on this thread, so the thread that starts it does not wait
		// for the handler.
		client.handleSettingsUpdated();
	}
}
