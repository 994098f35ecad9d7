package pc2.ex;

/**
 * This inner class extends Thread to handle the anonymous
 * notification that a clarification has been selected.
 */
final class BaseClient$6 extends Thread {
	
	private final ClarInfoAndFiles clarInfoAF;
	private final BaseClient client;

	/**
	 * Constructor
	 * @param cl The Component that BaseClient is associated with.
	 * @param c An object containing information about the clarification 
	 * and a set of attachments that may be associated with that clarification.
	 */
	BaseClient$6(BaseClient cl, ClarInfoAndFiles c) {
		client = cl;
		clarInfoAF = c;
	}

	/**
	 * Method that runs in separate thread, when the anonymous 
	 * thread is started.
	 */
	public void run() {
		// Nothing is checked here, so a null clarification reaches handleClarSelected unchanged,
		// on this thread rather than the starter's.
		client.handleClarSelected(clarInfoAF);
	}
}
