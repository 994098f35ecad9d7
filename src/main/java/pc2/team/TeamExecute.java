package pc2.team;

/**
 * Invokes the Team Frame handleRun with the given files, button and debug flag.
 */

public class TeamExecute implements Runnable{

	String []fileNames;
	TeamFrame frame;
	boolean debugFlag;
	String whichButton;

	public TeamExecute(){
	}

	public TeamExecute(TeamFrame w, String[] names, String button, boolean debug){
		frame = w;
		fileNames = names;
		whichButton = button;
		debugFlag = debug;
	}

	/**
	 * Passes the stored values unchanged to handleRun, on whichever thread runs this Runnable.
	 */
	public void run(){
		frame.handleRun(fileNames, whichButton, debugFlag);
	}
}
