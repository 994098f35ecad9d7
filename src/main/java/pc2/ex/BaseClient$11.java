package pc2.ex;

/**
 * This inner class extends Thread to handle a notification anonymously
 * that a run has been judged.
 */
final class BaseClient$11 extends Thread {
	
	private final RunInfoAndFiles rif;
	private final BaseClient client;

	/**
	 * Constructor
	 * @param cl The Component to which BaseClient is associated.
	 * @param r An object containing information about the run judged and 
	 * a set of files associated with that run.
	 */
	BaseClient$11(BaseClient cl, RunInfoAndFiles r) {
		client = cl;
		rif = r;
	}

	/**
	 * Method that runs in separate thread, when the anonymous 
	 * thread is started.
	 */
	public void run() {
		// The solved flag and judgement name are read when the thread runs, not at construction,
		// using the client's current contestInfo.
		client.handleRunJudged(rif, rif.isSolved(), rif.getJudgementName(client.contestInfo));
	}
}
