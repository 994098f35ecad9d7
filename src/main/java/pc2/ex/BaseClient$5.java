package pc2.ex;

/**
 * This inner class extends Thread to handle the anonymous
 * notification that a clarification request has been answered.
 */
final class BaseClient$5 extends Thread {
	
	private final ClarInfoAndFiles clarInfoAF;
	private final BaseClient client;

	/**
	 * Constructor
	 * @param cl The Component to which BaseClient is associated.
	 * @param cInfo An object containing information about the clarification 
	 * and a set of attachments that may be associated with that clarification.
	 */
	BaseClient$5(BaseClient cl, ClarInfoAndFiles cInfo) {
		client = cl;
		clarInfoAF = cInfo;
	}

	/**
	 * Method that runs in separate thread, when the anonymous 
	 * thread is started.
	 */
	public void run() {
		// The clarification object carries the answer, and handleClarAnswered runs here instead of
		// on the thread that called start().
		client.handleClarAnswered(clarInfoAF);
	}
}
