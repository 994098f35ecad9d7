/*
 * Holds a run's main file and file array, so they can be serialized without the rest of the run.
 */
package pc2;

import java.io.Serializable;

/**
 * Encapsulation of serialized files
 *
 */
public class RunFiles implements Serializable {
	SerializedFile mainFile;
	SerializedFile files[];
	
	public RunFiles(RunData run){
		mainFile = run.getMainFile();
		files = run.getFiles();
	}
}
