package pc2.ex;

/**
 * This inner class extends Thread to handle anonymously
 * the notification that a new clarification has been added to the
 * clarification list.
 */
final class BaseClient$9 extends Thread {
	
	private final ClarInfoAndFiles clarInfoAF;
	private final BaseClient client;

	/**
	 * Constructor
	 * @param cl The Component to which BaseClient is associated.
	 * @param rif An object containing information about the clarification
	 * and a set of attachments that may be associated with that clarification
	 */
	BaseClient$9(BaseClient cl, ClarInfoAndFiles rif) {
		client = cl;
		clarInfoAF = rif;	}

	/**
	 * Method that runs in separate thread, when the anonymous 
	 * thread is started.
	 */
	public void run() {
		// Each new clarification gets its own thread, so several calls to handleNewClar may run at
		// once and the handler must tolerate that.
		client.handleNewClar(clarInfoAF);
	}
}
