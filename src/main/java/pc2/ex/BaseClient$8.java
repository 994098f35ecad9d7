package pc2.ex;

/**
 * This inner class extends Thread to handle the anonymous
 * notification that the contest has been started or stopped.
 */
final class BaseClient$8 extends Thread 
{	
	private final boolean isStarted;
	private final BaseClient client;
	
	/**
	 * Constructor
	 * @param cl The Component to which BaseClient is associated.
	 * @param b A boolean flag indicating that the contest has
	 * just been started.
	 */
	BaseClient$8(BaseClient cl, boolean b) 
	{
		client = cl;
		isStarted = b;
	}

	/**
	 * Method that runs in separate thread, when the anonymous 
	 * thread is started.
	 */
	public void run() 
	{
		// The countdown clock is updated before handleContestStartStop runs, and both receive the
		// same isStarted value.
		client.handleCountDownClock(isStarted);
		client.handleContestStartStop(isStarted);
	}
}
