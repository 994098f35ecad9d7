/*
 * Compiles, runs and optionally validates one submitted run inside a working directory named
 * "execute", using external command lines built from the language's and problem's templates.
 * execute drives the sequence: initialize looks up settings, the language and the problem and
 * derives baseName and exeName, then the run's files are written out and compilerCall,
 * executionCall and validationCall follow in order, each depending on the previous one succeeding.
 * Each phase starts a process through runProgrm and drains its stdout and stderr through two
 * PC2IOCollector threads into .pc2 files. Outcomes are recorded in the shared
 * ExecutionResultsInfo. A single ExecuteTimer is created per execute call and is handed each
 * process and collector pair in turn. Validation reads back an XML result file with a small
 * hand-written parser and compares its security attribute with the generated file name.
 */
package pc2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.Hashtable;

import pc2.ex.ContestInfo;

/**
* Handles the compilation and execution of a run.
* Also handles the validation and storing of these results once a run is submitted.
 *
 * This is where the command lines are built to compile and execute
 * and validate.
*/
public   class Executable implements IExecutable {

	/**
	 * Used only in execute, where a type code of 3 marks the client as a judge.
	 */
	private IClient client;

	/**
	 * Set only by the two-argument constructor; initialize asks it for settings when none were
	 * supplied.
	 */
	private IServer server;

	/**
	 * Contest properties looked up by number: 3 is the problem table, 4 the language table and 14
	 * the ContestData holding the output size limit.
	 */
	Settings settings = null;
	
	/**
	 * Shared result record filled in by all three phases. Each phase resets only its own fields,
	 * and getExecutionResultsInfo hands out this same object.
	 */
	private ExecutionResultsInfo executionData = new ExecutionResultsInfo() ;

	/**
	 * Platform separator used by prefixEx to build paths under the execute directory.
	 */
	private String fileSeperator = System.getProperty("file.separator") ;

	/**
	 * Main file name with its last extension removed, e.g. "Hello.java" becomes "Hello";
	 * substituted for {:basename}.
	 */
	private String baseName ;      

	/**
	 * Set in execute from the client type; it gates writing the test data file and running the
	 * validator.
	 */
	private boolean isJudge = false ;

	// whether the validator was run or not
	private boolean validatorUsed = false ;
	/**
	 * Copied from the problem in executionCall; validationCall uses it to choose the timer title
	 * "Validating..." or "Working...".
	 */
	private boolean showValidatorResultsToJudges = true ;

	/**
	 * Created anew at the start of each execute call and shared by compile, execution and
	 * validation. Each phase gives it the current process and collectors so it can stop them on
	 * timeout.
	 */
	private ExecuteTimer executionTimer = null ;

	/**
	 * Both are set by initialize and stay null if the lookup fails, because initialize logs such
	 * errors instead of rethrowing them.
	 */
	private Language lang = null ;
	private Problem prob = null ;

	/**
	 * Built from the language's executable mask after substitution; null when the mask is null or
	 * empty.
	 */
	private String exeName ;


	/**
	 * Extra bytes allowed over the maximum output size when reading output files.
	 */
	private static int ERRORLENGTH = 50 ;


	/**
	 * Settings come from the contest info here, so initialize never needs the server, which stays
	 * null on this path.
	 */
	public Executable( IClient c, ContestInfo info ) throws Exception {
		client = c ;
		settings = (Settings)(info.getInternalData( new Settings() , -1 ));
	}

	/**
	 * Settings stay null until initialize fetches them from the server.
	 */
	public Executable (IClient c, IServer s) {
		client = c ;
		server = s ;
	}

	/**
	 * Destroys all of the files and subdirectors
	 */
	private boolean clearDirectory (String dirName) {
		// worked is combined with &= so every entry is still attempted after a failure, and the
		// result is true only if each delete succeeded. Only the contents are removed; dirName
		// itself remains.
		boolean worked = true ;

		String [] files = (new File (dirName)).list () ;
		for (int i = 0 ; i < files.length ; i++) {
			File f = new File (dirName + File.separator + files [i]) ;
			if (f.isDirectory ()) {
				// A subdirectory is emptied first, because File.delete cannot remove a directory
				// that still has entries.
				worked &= clearDirectory (dirName + File.separator + files [i]);
			}

			worked &= f.delete () ;
		}

		return worked ;
	}



	/**
	 * Returns true if the named file resolves to a location inside dir.
	 */
	private boolean isInsideDirectory (File dir, String name) throws IOException {
		// A missing name counts as outside, so execute refuses to write it.
		if (name == null) {
			return false ;
		}
		// The trailing separator stops a sibling such as "execute2" from matching the "execute"
		// prefix.
		String base = dir.getCanonicalPath() + File.separator ;
		// Canonical paths resolve ".." and links, e.g. dir /x/execute with name "../a" gives /x/a,
		// which does not start with "/x/execute/". A name resolving to the directory itself (such
		// as ".") also fails, because it lacks the trailing separator.
		String target = new File(dir, name).getCanonicalPath() ;
		return target.startsWith(base) ;
	}

	/**
	 * Success is judged only by whether the executable file exists after the compile command ends.
	 * Result codes: 0 when the executable exists, 2 when it does not, 4 on exception.
	 */
	public boolean compilerCall(RunData run) {
		PC2Log.message( "Executable.compilerCall(RunData) begin"  , 9);
		try { 
			executionData.setCompileSuccess(false) ;
			executionData.setCompileResultCode(0) ;
			executionData.setCompileExeFileName( "" );
			executionData.setCompileStdout(null) ;
			executionData.setCompileStderr(null) ;

			// make sure it didn't already exist (ie., a group submitted a "pre-compiled" run)
			String exeName = this.exeName ;
			// Reads the field set by initialize.
			File fExe = new File( prefixEx( exeName ) );
			// Removing any file already present makes the existence check after compiling reflect
			// only this compile.
			if (fExe.exists()) {
				PC2Log.message( "Team submited an executable " + exeName );
				// delete exe
				fExe.delete();
			}

			//commandline
			String commandLine = substituteAllStrings(run ,  lang.getCompileCmdLine() ) ;

			// Both capture files are truncated (append false) and flushed on each println.
			PrintWriter stdoutFile = 
				new PrintWriter(new FileOutputStream( prefixEx( "cstdout.pc2" ), false), 
					true);
			PrintWriter stderrFile = 
				new PrintWriter(new FileOutputStream( prefixEx( "cstderr.pc2" ), false), 
					true);

			// runProgrm has already started the timer. A null return leaves success false and the
			// result code at 0.
			Process proc = runProgrm( commandLine , "Compiling..." );
			if (proc == null) {
				return false ;
			}
			BufferedReader stdout = 
					new BufferedReader(
					new InputStreamReader(
					proc.getInputStream()));

			BufferedReader stderr =
					new BufferedReader(
					new InputStreamReader(
					proc.getErrorStream()));

			// Each collector copies one stream into its file, capped at getMaxFileSize bytes. The
			// timer is passed in so it can coordinate with them.
			PC2IOCollector outCollector =
					new PC2IOCollector(
					stdout, stdoutFile, executionTimer, getMaxFileSize()) ;
			PC2IOCollector errCollector =
					new PC2IOCollector(
					stderr, stderrFile, executionTimer, getMaxFileSize()) ;
			// The timer needs both collectors and the process so it can stop them when the time
			// limit passes.
			executionTimer.setIOCollectors(outCollector,errCollector) ;
			executionTimer.setProc( proc );	
			outCollector.start();
			errCollector.start();

					 
			// Both joins return once the streams end, which happens when the process exits or is
			// destroyed.
			outCollector.join();
			errCollector.join();

			if (executionTimer != null) {
				// The timer is stopped only after output is fully drained, so collection time
				// counts against the limit.
				executionTimer.stopTimer() ;
			} else {
				PC2Log.message( "compileCall() executionTimer == null" );
			}

			if( proc != null ){
				proc.destroy() ;
			} 

			// Files are closed before being read back so that every written byte is on disk.
			stdoutFile.close() ;
			stderrFile.close() ;

			// The read cap allows ERRORLENGTH extra bytes, e.g. a 512 K limit gives 524288 + 50 =
			// 524338.
			executionData.setCompileStdout (new SerializedFile (prefixEx ("cstdout.pc2"), getMaxFileSize() + ERRORLENGTH)) ;
			executionData.setCompileStderr (new SerializedFile (prefixEx ("cstderr.pc2"), getMaxFileSize() + ERRORLENGTH)) ;

			// The executable's presence is the only success test; compiler output and exit status
			// are not examined.
			if( ( new File ( prefixEx(exeName) ) ).exists()) {
				executionData.setCompileExeFileName(exeName) ;
				executionData.setCompileSuccess(true) ;
				executionData.setCompileResultCode(0L) ;
				return true ;
			}
			else {
				executionData.setCompileExeFileName("") ;
				executionData.setCompileSuccess(false) ;
				executionData.setCompileResultCode(2L) ;
				return false ;
			}
		} catch(Exception ex) {
			// Code 4 marks an exception during compilation.
			executionData.setCompileResultCode(4L) ;
			PC2Log.message( "CompilerCall all hosed up", ex );
			return false ;
		} finally {
			PC2Log.message( "Executable.compilerCall(RunData) end", 11);
		}

	}
	
	/**
	 * Runs all phases without the timer's auto-stop option.
	 */
	public void execute(SessionId seshID, RunData r) {
		execute(seshID, r, false);
	}
	
	/**
	 * Entry point for one run. It sets up the directory and files, then compiles, executes and,
	 * for judges, validates. Each early return is logged, and the finally block still runs.
	 */
	public void execute(SessionId seshID, RunData p, boolean stopAtFirstDifference ) {
		PC2Log.message( "Executable.newExecute(RunData) begin"  , 9);
		RunData r = (RunData)p ;

		// The timer is created before anything else so every later phase, including runProgrm,
		// finds one.
		executionTimer = new ExecuteTimer() ;
		executionTimer.start() ;

		String lineSep = System.getProperty("line.separator");


		try {
			// nothing to do without a run
			if (r == null) {
				PC2Log.message("Executable.execute(RunData): null run encountered");
				return;
			}

			// initialize logs its own failures, so lang and prob may still be null after it.
			initialize(seshID,r);

			//check to see whether the main file is OK
			SerializedFile mainFile = r.getMainFile();

			if (mainFile == null) {
				PC2Log.message("Executable.execute(RunData): mainFile is null");
				return;
			}

			mainFile.getBuffer();

			//checks whether the execute directory is accessible
			//if not, then tries creating the directory
			File f = new File("execute");

			if (!f.exists()) {
				if (!f.mkdir()) {
					PC2Log.message("Executable.execute(RunData): Directory " + f.getName() + " could not be created.", 0);
                    return;
				}
			}


			String fileName = "execute" + File.separator;
			//clear directory
			if (!clearDirectory("execute")) {
				PC2Log.message("Cannot clear " + f.getName() + "\ndirectory (is a previous run still executing?)", 0);
				return;
			}

			// Rejects names such as "../x" that would be written outside the execute directory.
			if (!isInsideDirectory(f, mainFile.getName())) {
				PC2Log.message("Executable.execute(RunData): main file name '" + mainFile.getName() + "' is outside the " + f.getName() + " directory", 0);
				return;
			}

			mainFile.buffer2file(fileName + mainFile.getName());

			// Null entries are skipped with a warning. Any entry whose name escapes the directory
			// aborts the whole run before compiling, leaving files already written in place.
			SerializedFile [] auxindivFiles = r.getFiles();
			if (auxindivFiles == null) { 
				PC2Log.message("Executable.execute(): 'additional files' list == null");
			} else {
				if (auxindivFiles.length == 0) { 
					PC2Log.message("Executable.execute(): 'additional files' list is empty") ;
				} else {
					for (int fIndex = 0 ; fIndex < auxindivFiles.length ; fIndex++) {
						if (auxindivFiles [fIndex] == null) {
							PC2Log.message("Executable.execute(): warning: 'additional file[" + fIndex + "]' is null");
						} else if (!isInsideDirectory(f, auxindivFiles [fIndex].getName())) {
							PC2Log.message("Executable.execute(): 'additional file[" + fIndex + "]' name '" + auxindivFiles [fIndex].getName() + "' is outside the " + f.getName() + " directory", 0);
							return;
						} else {
							String file = fileName + auxindivFiles [fIndex].getName() ;
							auxindivFiles [fIndex].buffer2file(file);
						}
					}
				}
			}

			// Checked only after the files are written, because the timeout below and every later
			// phase need the problem.
			if (prob == null) {
				PC2Log.message("Executable.execute(RunData): prob is null") ;
				return ;
			}

			executionTimer.setMaxTime( prob.getTimeOutInSeconds() ) ;

			// Type code 3 identifies a judge client.
			isJudge = ( ( client.getType_2() ).intValue() == 3 ) ;

			// Execution happens only after a successful compile, and validation only after a
			// successful execution.
			if(compilerCall(r)){
	
				if( stopAtFirstDifference ){
					// Auto-stop applies only while the team program runs; it is switched off again
					// before the validator starts.
					executionTimer.setDoAutoStop();
				}	
					
				if (executionCall(r)) {	
					PC2Log.message( "Execution returned true" );
					// validatorUsed is set whether validationCall returns true or false, so it
					// reports that the validator ran, not that it produced an outcome.
					if (prob.isDoValidation() && isJudge) {
						executionTimer.setDoAutoStop( false );
						if (validationCall(r)) { 
						}
						validatorUsed = true ;
					}
				} 
			} else {
				PC2Log.message( "Execution returned false" );
			}
		} catch (Exception ex) {
			PC2Log.message("Executable.execute(RunData)",ex);
		} finally {
			// Runs on every exit path, including the early returns above.
			System.gc() ;
			PC2Log.message( "Executable.execute() end"  , 11);
		}
	}

	/**
	* Executes the compiled program.
	* @return true if the program ran without exceeding the time limit
	*   or needing staff attention
	*/

	public boolean executionCall(RunData r)
	{
		// Becomes 1 when the timer reports a time limit overrun or a staff-contact condition;
		// success is defined as this staying 0.
		int runTimeLimitExceeded = 0 ;
		PC2Log.message( "Executable.executionCall(RunData) begin"  , 9);

		// Clears the previous execution's results so a failure below leaves none of them behind.
		executionData.setExecuteSuccess(false) ;
		executionData.setExecuteReturnCode(0);
		executionData.setExecuteStderr(null);
		executionData.setExecuteProgramOutput(null);

		try {
			// Recorded here so validationCall, which runs later, can choose its timer title.
			showValidatorResultsToJudges = prob.isShowValidationToJudges() ;

			PrintWriter stdoutFile = 
				new PrintWriter(new FileOutputStream( prefixEx( "estdout.pc2" ), false), 
					true);
			PrintWriter stderrFile = 
				new PrintWriter(new FileOutputStream( prefixEx( "estderr.pc2" ), false), 
					true);

			Process proc = null;

			try {

				String commandLine = substituteAllStrings(r, lang.getProgramEXECommandLine() ) ;
				String localCmdLine = new String (commandLine) ;
				int p = 0;
				String chmodFile = null;
				// The first whitespace-separated token of the trimmed command is taken as the
				// program, e.g. "a.out arg" gives "execute/a.out".
				if ((p=localCmdLine.trim ().indexOf (" ")) > -1) {
					chmodFile = "execute/" + localCmdLine.trim ().substring (0,p);
				} else {
					chmodFile = "execute/" + localCmdLine.trim ();
				}
						
				File file = new File(chmodFile);
					
				// When that program exists in the execute directory, its absolute directory is
				// prepended to the whole command, e.g. "a.out arg" becomes "<abs>/execute/a.out
				// arg".
				if (file.exists ()) {
					commandLine = new File ("execute").getCanonicalPath() + File.separatorChar + commandLine.trim ();
				}
						
				String fileName = null;
				if( prob.getDataFileName() != null ){
					fileName = prefixEx( prob.getDataFileName() ) ;
				}

				// write the data file in if the client is a Judge
				if( isJudge
				 && prob.getTestSetDataFiles() != null 
				 && fileName != null ){
					prob.getTestSetDataFiles()[0].buffer2file( fileName ) ;
				}
						
				// The start time is taken before launch, so the measured time also covers feeding
				// stdin and draining output.
				java.util.Date start = new java.util.Date();

				proc = runProgrm(commandLine, "Executing..." );
				if (proc == null) {
					return false ;
				}
				BufferedReader stdout = 
						new BufferedReader(
						new InputStreamReader(
						proc.getInputStream()));

				BufferedReader stderr =
						new BufferedReader(
						new InputStreamReader(
						proc.getErrorStream()));

				PC2IOCollector outCollector =
						new PC2IOCollector(
						stdout, stdoutFile, executionTimer, getMaxFileSize() ) ;
				PC2IOCollector errCollector =
						new PC2IOCollector(
						stderr, stderrFile, executionTimer, getMaxFileSize() ) ;
				executionTimer.setIOCollectors(outCollector,errCollector) ;
				executionTimer.setProc( proc );	
				outCollector.start();
				errCollector.start();

				// The collectors were started first so the program's output is read while its
				// input is being written. Otherwise a full output pipe could block the program
				// before it finishes reading stdin.
				if( prob.isReadInputDataFromSTDIN()
						&& prob.getDataFileName() != null
						&& prob.getDataFileName().length() > 0 ){
					try {
						OutputStream procOut = proc.getOutputStream();

						PrintWriter procFromStdout = new PrintWriter( procOut );

						FileReader fr = 
								new FileReader(
								fileName);

						BufferedReader br = 
								new BufferedReader(
								fr);

						// The data file is copied to the program one character at a time.
						int aChar = br.read();

						while( aChar != -1 ){
							procFromStdout.print( (char)aChar );
							aChar = br.read();	
						} 
						
						// Closing the program's stdin gives it end of file.
						procFromStdout.close();
						procOut.close();
					} catch(Exception ex){ 
							PC2Log.message( "executionCall problem redirecting stdin", ex );
							proc.destroy();
					}
				}

				outCollector.join();
				errCollector.join();

				if (executionTimer != null) {
					executionTimer.stopTimer() ;
				} else {
					PC2Log.message( "executionCall() executionTimer == null" );
				}

				if( proc != null ){
					//waits for the process to finish
					int exitValue = proc.waitFor() ;
					executionData.setExecuteExitValue( exitValue ) ;

					java.util.Date stop = new java.util.Date();

					// Integer seconds, e.g. 2750 ms gives 2.
					executionData.setExecuteTime( (stop.getTime() - start.getTime()) / 1000 ) ;

					PC2Log.message( "executionCall() team program exitValue = " 
									+ executionData.getExecuteExitValue());

					proc.destroy() ;

				} 

				stdoutFile.close() ;
				stderrFile.close() ;

				executionData.setExecuteProgramOutput
					(new SerializedFile (prefixEx ("estdout.pc2"), getMaxFileSize() + ERRORLENGTH)) ;
				executionData.setExecuteStderr(new SerializedFile (prefixEx ("estderr.pc2"), getMaxFileSize() + ERRORLENGTH)) ;
				
				// Both flags are taken from the timer after it has been stopped.
				executionData.setRunTimeLimitExceeded(executionTimer.isRunTimeLimitExceeded()) ;
				executionData.setOtherContactStaff(executionTimer.isOtherContactStaff()) ;
				
				// Either condition alone is enough to make this execution unsuccessful.
				if( executionData.isRunTimeLimitExceeded() || executionData.isOtherContactStaff() ){
						runTimeLimitExceeded = 1 ;
				}


				
				executionData.setExecuteSuccess(runTimeLimitExceeded==0) ;
				return (runTimeLimitExceeded==0) ;
			} catch (IOException ioe) {
				// Code 4 marks an I/O failure; the outer catch uses 5 for any other exception.
				executionData.setExecuteReturnCode(4L) ;
				PC2Log.message("executionCall: Exception " + ioe.getMessage(),ioe) ;
				return false ;
			}
		} catch (Exception e) {
			executionData.setExecuteReturnCode(5L) ;
			PC2Log.message( "ExecuteCall Exception", e );
			return false ;
		} finally {
			PC2Log.message( "Executable.executionCall(RunData) end"  , 11);
		}

	} // executionCall

	/**
	 * Follows the public overload, with four differences. The canonical program path replaces the
	 * whole command line. Stdin is fed whenever the problem reads from it, with no check on the
	 * data file name. Neither the exit value nor the time is recorded. The timer's limit flags are
	 * never consulted, so it returns true unless an exception occurs.
	 */
	private boolean executionCall
		(SessionId seshID, RunData r)
	{
		int runTimeLimitExceeded = 0 ;
		PC2Log.message( "Executable.executionCall(RunData) begin"  , 9);

		executionData.setExecuteSuccess(false) ;
		executionData.setExecuteReturnCode(0);
		executionData.setExecuteStderr(null);
		executionData.setExecuteProgramOutput(null);


		try {
			showValidatorResultsToJudges = prob.isShowValidationToJudges() ;

			PrintWriter stdoutFile = 
				new PrintWriter(new FileOutputStream( prefixEx( "estdout.pc2" ), false), 
					true);
			PrintWriter stderrFile = 
				new PrintWriter(new FileOutputStream( prefixEx( "estderr.pc2" ), false), 
					true);

			Process proc = null;

			try {

				String commandLine = substituteAllStrings(r, lang.getProgramEXECommandLine() ) ;
				String localCmdLine = new String (commandLine) ;
				int p = 0;
				String chmodFile = null;
				if ((p=localCmdLine.trim ().indexOf (" ")) > -1) {
					chmodFile = "execute/" + localCmdLine.trim ().substring (0,p);
				} else {
					chmodFile = "execute/" + localCmdLine.trim ();
				}

				File file = new File(chmodFile);

				if (file.exists ()) {
					// Unlike the public overload, arguments after the first token are dropped,
					// e.g. "a.out arg" becomes just "<abs>/execute/a.out".
					commandLine = file.getCanonicalPath();
				}

				String fileName = null;
				if( prob.getDataFileName() != null ){
					fileName = prefixEx( prob.getDataFileName() ) ;
				}

				// write the data file in if the client is a Judge
				if( isJudge
				 && prob.getTestSetDataFiles() != null 
				 && fileName != null ){
					prob.getTestSetDataFiles()[0].buffer2file( fileName ) ;
				}

				proc = runProgrm(commandLine, "Executing..." );
				if (proc == null) {
					return false ;
				}
				BufferedReader stdout = 
						new BufferedReader(
						new InputStreamReader(
						proc.getInputStream()));

				BufferedReader stderr =
						new BufferedReader(
						new InputStreamReader(
						proc.getErrorStream()));

				PC2IOCollector outCollector =
						new PC2IOCollector(
						stdout, stdoutFile, executionTimer, getMaxFileSize() ) ;
				PC2IOCollector errCollector =
						new PC2IOCollector(
						stderr, stderrFile, executionTimer, getMaxFileSize() ) ;
				executionTimer.setIOCollectors(outCollector,errCollector) ;
				executionTimer.setProc( proc );	
				outCollector.start();
				errCollector.start();

				if( prob.isReadInputDataFromSTDIN() ){
					
					OutputStream procOut = proc.getOutputStream();

					PrintWriter procFromStdout = new PrintWriter( procOut );

					FileReader fr = 
						new FileReader(fileName);

					BufferedReader br = 
							new BufferedReader(fr);

					
					int aChar = br.read();	

					while( aChar != -1 ){
						procFromStdout.print( (char)aChar );
						aChar = br.read();	
					} 
					
					procFromStdout.close();
					procOut.close();
				}

				outCollector.join();
				errCollector.join();

				if (executionTimer != null) {
					executionTimer.stopTimer() ;
				} else {
					PC2Log.message( "compileCall() executionTimer == null" );
				}

				if( proc != null ){
					proc.destroy() ;

				} 

				stdoutFile.close() ;
				stderrFile.close() ;

				executionData.setExecuteProgramOutput(new SerializedFile (prefixEx ("estdout.pc2"), getMaxFileSize() + ERRORLENGTH)) ;
				executionData.setExecuteStderr(new SerializedFile (prefixEx ("estderr.pc2"), getMaxFileSize() + ERRORLENGTH)) ;
				
				// runTimeLimitExceeded is never changed in this method, so this is always true at
				// this point.
				executionData.setExecuteSuccess(runTimeLimitExceeded==0) ;
				return (runTimeLimitExceeded==0) ;
			} catch (IOException ioe) {
				// Code 4 marks an I/O failure; 5 below covers other exceptions.
				executionData.setExecuteReturnCode(4L) ;

				PC2Log.message("executionCall: Exception " + ioe.getMessage(), ioe) ;
				
				return false ;
					
			}
		} catch (Exception e) {
			executionData.setExecuteReturnCode(5L) ;
			PC2Log.message( "ExecuteCall Exception", e );
			return false ;
		} finally {
			PC2Log.message( "Executable.executionCall(RunData) end"  , 11);
		}

	} // executionCall

	/**
	 * Returns the live shared record, so callers see later updates made by this object.
	 */
	public  ExecutionResultsInfo getExecutionResultsInfo() {
		return executionData ;
	}


	/**
	 * Returns the maximum number of bytes an external program can generate in a text file.
	 * @return the max number of bytes
	 */
	private int getMaxFileSize() {
		// Property 14 should hold ContestData. The limit is in kilobytes, e.g. 512 gives 524288
		// bytes. Anything else logs a stack trace and falls back to 525000.
		Object o = settings.getProperty(14) ;
		if (o != null && o instanceof ContestData) {
			return (int)((ContestData)o).getMaxOutputSizeInK() * 1024;
		}
		PC2Log.message( "Exception in getMaxFileSize ", new Exception("bogus ") );

		return 525000;
	}

	/**
	 * Returns the outcome string stored by a successful validationCall, e.g. "AC", or whatever the
	 * record holds otherwise.
	 */
	public String getValidatorResult() {
		if (executionData != null) {
			return executionData.getValidationResults() ;
		}
		return "" ;
	}

	/**
	 * Each lookup has its own try block, so a missing language does not prevent the problem
	 * lookup. Nothing is rethrown; every failure is only logged.
	 */
	private void initialize (SessionId seshID, RunData r) throws Exception {
		try {
			
			if (settings == null) {
				// Settings id 2 is requested from the server only when no settings were supplied
				// to the constructor.
				settings = 
					(Settings)server.getSettings(seshID, 2) ;
			}

			if (settings == null) {
				PC2Log.message( "Executable.initialize() settings are NULL " );
				throw new Exception ("settings could not be retrieved from server ") ;
			}

			try {
				// Property 4 is the language table, keyed by the run's language ID.
				Object tmpObj = settings.getProperty (4) ;
				LanguageTable languageTable = null ;
				if (tmpObj == null) {
					throw new Exception ("No languages defined") ;
				}
				languageTable = (LanguageTable)tmpObj ;
				lang = (Language)languageTable.getItem (r.getLanguageID()) ;
				if (lang == null) { throw new Exception ("No language defined for lang id: " + r.getLanguageID()) ; }	
			
			} catch (Exception e) { PC2Log.message( "Executable.initialize() lang ", e ); }

			try {
				// Property 3 is the problem table, keyed by the run's problem ID.
				Object tmpObj = settings.getProperty (3) ;
				ProblemTable problemTable = null ;
				if (tmpObj == null) {
					throw new Exception ("No problems defined") ;
				}
				problemTable = (ProblemTable)tmpObj ;
				prob = (Problem)problemTable.getItem (r.getProblemID()) ;
				if (prob == null) { throw new Exception ("No problem defined for lang id: " + r.getProblemID()) ; }
			} catch (Exception e) { PC2Log.message( "Executable.initialize() prob ", e ) ; }

			// Only the last extension is stripped, e.g. "a.b.c" gives "a.b"; a name without a dot
			// is kept whole, and ".x" gives "".
			baseName = r.getMainFile().getName() ;
			int lastdot = baseName.lastIndexOf ('.', baseName.length()-1) ;
			if (lastdot != -1) { baseName = baseName.substring (0, lastdot) ; }

			// baseName is already set, so a mask may use {:basename}. exeName is still unset at
			// this point, so any {:exename} in the mask stays literal.
			if( lang.getExeIdentMask() != null && lang.getExeIdentMask().length() > 0 ){
				exeName = substituteAllStrings(r, lang.getExeIdentMask() ) ;
			} else {
				if( lang.getExeIdentMask() == null ){
					PC2Log.message( "ExeIdentMask is null" );	
				} else {
					PC2Log.message( "exeIdentMask is empty" );	
				}
				exeName = null ;
			}

		} catch (Exception e) { PC2Log.message( "Executable.initialize() ", e ) ; }
	}

	/**
	 * Returns the same flag as isValidatorEnabled: whether execute ran the validator.
	 */
	public boolean isShowJudgesValidatorOutput () {
		return validatorUsed  ;
	}

	public boolean isShowValidatorResultsToJudges () {
		return showValidatorResultsToJudges ;
	}

	public boolean isValidatorEnabled () {
		return validatorUsed ;
	}

	/**
	 * Reads a validator result file from the execute directory. The first line must open with an
	 * XML declaration of version 1.0. After that, a state machine skips comments and a DOCTYPE and
	 * accepts one result element, whose outcome and security attributes go into atts and whose
	 * text goes under "CONTENT". It returns true only when end of file is reached with no error;
	 * any exception gives false.
	 */
	private boolean parseResultXML (String file, Hashtable atts) {
		boolean done = false;
		PC2Log.message( "parseResultXML(" + file + ", atts) begin" , 9);
		String remaining = "";
		String line = "";
		RandomAccessFile fin = null ;
		
		//            <?xml version="1.0" standalone="no"?>
		//            <!DOCTYPE result 
		//            [
		//              <!ELEMENT result ANY>
		//              <!ATTLIST result outcome (AC|WA|PE|NO|TL|RE|OT) #REQUIRED 
		//                                security CDATA #REQUIRED>
		//            ]>
		//             <result outcome='AC' security='CS:3:1'/>
		try {
			// The name is resolved under the execute directory through prefixEx.
			fin = new RandomAccessFile (prefixEx (file ), "r") ;
			
			String xmlDeclarationCharacter = "<?xml" ;
			String xmlEndingCharacter = "?>" ;
			if( fin == null ){
				PC2Log.message( "parseResultXML() file == null" );
				return false;
			}
			line = fin.readLine();
			if( line == null ){
				PC2Log.message( "parseResultXML() line == null" );
				fin.close();
				return false;
			}
			line = line.trim();

			// The declaration must start the first line once that line is trimmed.
			if( line.indexOf(xmlDeclarationCharacter) != 0 ){
				PC2Log.message( "Invalid xml file ("+ file + ")" );
				PC2Log.message( "content not allowed in prolog" );
				fin.close();
				return false;
			}

			// If "?>" is missing this is -1, the substring below throws, and the catch turns that
			// into false.
			int endofDirective = line.indexOf(xmlEndingCharacter);	

			// Skips the 5 characters of "<?xml" and passes the text up to "?>".
			if( !parseXMLDirective( line.substring(5,endofDirective) ) ){
				PC2Log.message( "Invalid xml file ("+ file + ")" );
				PC2Log.message( "bad xml directive" );
				fin.close();
				return false;
			}

			line = line.substring(endofDirective + 2);
			
			remaining = line;
			
			int position = 0;

			boolean inComment = false;
			String sComStart = "<!--",
				   sComEnd = "-->",
				   sInDTD = "<!DOCTYPE",
				   starter = ">",
				   sElementStart = "<result",
				   sElementEnd = "</result>" ;

			int inElementStarter = 0;
			int inElement = 0;
			int pastElement = 0;
			int inDTD = 0;
			// The loop ends when readLine returns null at end of file, or when a branch returns
			// false.
			while( remaining != null && !done ){
				remaining = remaining.trim();

				// A comment may span lines. Lines without the closing "-->" are discarded whole.
				if( inComment ){
					int end3 = remaining.indexOf(sComEnd);
					if( end3 >= 0 ){
						remaining = remaining.substring(end3 + 3);
						inComment = false;
					} else {
						line = fin.readLine();
						remaining = line;
						continue;
					}						
				} else if( remaining.equals("") ){
					line = fin.readLine();
					remaining = line;
					continue;
				} else if( inDTD != 0 ){
					int dtdEnd = remaining.indexOf(">");
					if( dtdEnd > -1 ){
						remaining = remaining.substring(dtdEnd + 1);
						inDTD = 0;
					} else {
						String next = fin.readLine();
						if( next == null ){
							PC2Log.message( "Invalid xml file ("+ file + ") unexpected end of file" );
							fin.close();
							return false;
						}
						line = remaining;
						line += next;
						remaining = line;
						continue;
					}
				} else if( inElementStarter != 0 ){

					// A self-closing "/>" ends the element completely. A plain '>' leaves
					// inElement set, so text up to "</result>" is captured next.
					int tagend = remaining.indexOf("/>");
					if( tagend > -1 ){
							inElement = 0;
							inElementStarter = 0;
							if( processStartElement( remaining.substring(0,tagend), atts) ){
								remaining = remaining.substring(tagend + 2 );
							} else {
								PC2Log.message( "processStartElement("+ remaining.substring(0,tagend) + ",atts) returned false" );
								fin.close();
								return false;
							}
					} else {
						int gtloc = remaining.indexOf(starter);
						if( gtloc > -1 ){
							inElementStarter = 0;	
							if( processStartElement( remaining.substring(0,gtloc), atts) ){
								remaining = remaining.substring(gtloc + 1);
							} else {
								PC2Log.message( "processStartElement("+ remaining.substring(0,gtloc) + ",atts) returned false" );
								fin.close();
								return false;
							}
						} else {
							String next = fin.readLine();
							if( next == null ){
								PC2Log.message( "Invalid xml file ("+ file + ") unexpected end of file" );
								fin.close();
								return false;
							}
							line = remaining + next;
							remaining = line;
						}
					}
					continue;
				} else if( inElement != 0 ){
					// The element's text up to "</result>" is stored under the key "CONTENT".
					int endLoc = remaining.indexOf(sElementEnd);
					if( endLoc > -1 ){
						atts.put("CONTENT",remaining.substring(0,endLoc));
						remaining = remaining.substring(endLoc + sElementEnd.length() );
						inElement = 0;
					} else {
						String next = fin.readLine();
						if( next == null ){
							PC2Log.message( "Invalid xml file ("+ file + ") unexpected end of file" );
							fin.close();
							return false;
						}
						line = remaining + next;
						remaining = line;
						continue;
					}
				} else if( pastElement != 0 ){
					PC2Log.message( "Invalid xml file ("+ file + ") see log"  , 0);
					PC2Log.message( "Content not allowed in trailing section" );
					fin.close();
					return false;
				} else if( (position = remaining.indexOf(sComStart)) == 0 ){
					// COMMENT!
					inComment = true;	
					remaining = remaining.substring(position + sComStart.length());
				} else if(( position = remaining.indexOf(sElementStart) ) == 0 ){
					// Starting the element sets all three flags; pastElement is never cleared.
					inElement = 1;
					inElementStarter = 1;
					pastElement = 1;
					remaining = remaining.substring(position + sElementStart.length());
				} else if(( position = remaining.indexOf(sInDTD) ) == 0 ){
					inDTD = 1;
					remaining = remaining.substring(position + sInDTD.length());
				} else {
					PC2Log.message( "Invalid xml file ("+ file + ") see log "  , 0);
					PC2Log.message( "content not allowed in prolog" );
					fin.close();
					return false;
				}
			}

			fin.close();
		} catch (Exception e) {
			PC2Log.message( "parseResultXML(" + file + ")" + e.getMessage(), e);
			return false;
		} finally {
			PC2Log.message( "parseResultXML(" + file + ", atts) end"  , 9);
		}
		
		return true;
	}

	/**
	 * Requires version="1.0" or version='1.0', e.g. " version=\"1.0\" standalone=\"no\"" returns
	 * true; a missing version also returns false. The search position comes from remaining, but
	 * slicing uses str; both hold the same text at that point.
	 */
	private boolean parseXMLDirective( String str ){
		String remaining = str;
		boolean result = true;

		int pos;
		pos = remaining.indexOf("version");

		if( pos > -1 ){
			str = str.substring(pos + 7).trim();	
			if( str.charAt(0) == '=' ){
				str = str.substring(1).trim();
				int startpos = -1; 
				int endpos = -1;

				// If the value does not open with a single quote, a double-quoted value is
				// searched for anywhere in the rest.
				if( str.charAt(0) == '\'' ){
					startpos = str.indexOf('\'');
					endpos = str.indexOf('\'',startpos + 1);
				} else {
					startpos = str.indexOf('"');
					endpos = str.indexOf('"',startpos + 1);
				}

				if( endpos > -1 ){
					if( str.substring(startpos + 1, endpos).equals("1.0") ){
						result = true;
					} else {
						result = false;
					}
				} else {
					result = false;
				}
			} else {
				result = false;
			}
		} else {
			// make it required
			result = false;
		}

		return result;
	}

	/**
	 * For example, "cstdout.pc2" becomes "execute/cstdout.pc2" on systems that use '/'.
	 */
	public String prefixEx( String str ){
		return ("execute" + fileSeperator + str );
	}

	/**
	 * buffer is the tag text after "<result", up to its closing '>' or "/>". "outcome" and
	 * "security" are each found by plain substring search, e.g. " outcome='AC' security='CS:3:1'"
	 * stores AC and CS:3:1. An absent attribute is not an error; a present one without '=' and a
	 * quoted value makes the result false.
	 */
	private boolean processStartElement(String buffer, Hashtable atts) {
		String remaining = "";
		String attName = "";
		String attValue = "";
		// only care about quotes
		Character quote = new Character(' ');
		int storloc = 0;
		String security = "security";
		String outcome = "outcome";

		String outcomeString = "";
		String securityString = "";
		int returnval = -1;

		boolean result = true;
		
		remaining = buffer;
		// An empty tag body is accepted and stores nothing.
		if( remaining.equals("") ){
			result = true;
		} else {
			//work on outcome
			returnval = remaining.indexOf(outcome);
			if( returnval > -1 ){
				remaining = remaining.substring(returnval + outcome.length()).trim();
				if( remaining.charAt(0) == '=' ){
					remaining = remaining.substring(1).trim();
					if( remaining.charAt(0) =='"' ){
						storloc = remaining.indexOf('"',1);
					} else if( remaining.charAt(0) == '\''){
						storloc = remaining.indexOf('\'',1);
					} else {
						storloc = -1;
					}
					if( storloc < 0 ){
						PC2Log.message( "processStartelement() did not find quote after equal in outcome attribute" , 0);
						result = false;
					} else {
						// The value runs from just after the opening quote at index 0 to the
						// matching closing quote.
						atts.put(outcome, remaining.substring(1,storloc));
					}
				} else {
					PC2Log.message( "processStartelement() did not find = after outcome attribute name" , 0);
					result = false;
				}
			}

			// work on security
			returnval = buffer.indexOf(security);
			if( returnval > -1 ){
				remaining = buffer.substring(returnval + security.length()).trim();
				if( remaining.charAt(0) == '=' ){
					remaining = remaining.substring(1).trim();
					if( remaining.charAt(0) =='"' ){
						storloc = remaining.indexOf('"',1);
					} else if( remaining.charAt(0) == '\''){
						storloc = remaining.indexOf('\'',1);
					} else {
						storloc = -1;
					}
					if( storloc < 0 ){
						PC2Log.message( "processStartelement() did not find quote after equal in security attribute" , 0);
						result = false;
					} else {
						atts.put(security, remaining.substring(1,storloc));
					}
				} else {
					PC2Log.message( "processStartelement() did not find = after security attribute name" , 0);
					result = false;
				}
			}
			
		}

		
		return result;
	}

	/**
	 * Replaces every occurrence of strOld. A null source is returned as is, and a source without a
	 * match is returned unchanged.
	 */
	public String replaceString(String strSource, String strOld, String strNew) {
		if( strSource == null ){
			return strSource;
		}
		int index = (strSource).lastIndexOf(strOld) ;
		if (index == -1) {
			return strSource ;
		}
		// replace from the end so earlier indices stay valid
		StringBuffer sb = new StringBuffer(strSource);
		while ( index != -1) {
			sb.replace(index, index  + strOld.length(), strNew);
			// Searching continues in the unchanged original string, so text inserted by strNew is
			// never matched again; replacing "{:x}" with "{:x}{:x}" still terminates.
			index = strSource.lastIndexOf(strOld, index - 1);
		}
		return sb.toString();
	}

	/** Executes a command line */
	public Process runProgrm(String command, String comment ) {
		Process p = null;
		try {
			// change to the execute directory
			File fexec = new File("execute");
			if (!fexec.isDirectory()) {
				PC2Log.message( "Execute Directory does not exist" );
			} else {
				PC2Log.message( "executing: '"+command + "'" );
				Runtime r = Runtime.getRuntime();
				String env[] = null;
				if (executionTimer != null) {
					executionTimer.setTitle( comment )  ;
				}
				// A null environment array makes the child inherit this process's environment.
				p = r.exec( command , env, fexec );
				if (executionTimer != null) {
					executionTimer.setProc( p )  ;
					executionTimer.startTimer() ;
				}
			}
		} catch( java.io.IOException ioe ){
			PC2Log.message( "Note: exec failed in RunProgram " + ioe.getMessage() );
			return null;
		} catch( Exception exc ){
			PC2Log.message( "Note: exec failed in RunProgram " + exc.getMessage(), exc );
			return null;
		}
		return p;
	}

	/**
	 * Sets the execute bit for a given filename  & path.
	 */
	private void setExecuteBit( String file ){
		// Runs only where /bin/chmod exists and waits for it to finish; any failure is logged and
		// otherwise ignored.
		PC2Log.message( "setExecuteBit(" + file + ") begin"  , 9);
		try {
			if( ( new File("/bin/chmod") ).exists() ){
				// write the chmod commandline
				String chmodCmdLine = "/bin/chmod +x " + file;
				PC2Log.message( "executing chmod: '"+chmodCmdLine + "'" );
				Process p = Runtime.getRuntime().exec( chmodCmdLine );
				p.waitFor();
			}
		} catch( Exception e ){
			PC2Log.message( "Exception in setExecuteBit()  ", e );
		}
		PC2Log.message( "setExecuteBit() end"  , 11);
	}

	/**
	 * Substitutes all matches into the supplied string.
	 * The substitutable strings are:
	 * {:mainfile}, {:basename}, {:pc2base}, {:infile}, {:ansfile},
	 * {:exename}, {:siteid}, {:teamid}, {:problem},
	 * {:language},{:timelimit}, {:outfile},{:exitvalue},
	 * {:validator} and {:executetime}
	 *
	 * @param r the run
	 * @param s the string to substitute into
	 * @return the substituted string
	 */
	public String substituteAllStrings( RunData r , String s ){

		// If an exception occurs part way, the text substituted so far is returned, or "" if none
		// of the replacements ran.
		String so = "";
		// Placeholder used for an input, answer or output file the problem does not define.
		String val = "-";

		try {
			if( r == null ){
				PC2Log.message( "substituteAllStrings() run is null" );
				return s;
			}

			if( r.getMainFile() == null ){
				PC2Log.message( "substituteAllStrings() run.getMainFile is null" );
				return s;
			}

			PC2Log.message( "before substitution " + s );
			so = replaceString( s, "{:mainfile}", r.getMainFile().getName() );
			so = replaceString( so, "{:basename}", baseName );
			so = replaceString( so, "{:pc2base}", 
					PC2Property.getPC2Base() );

			// With no exeName, {:exename} stays in the text unchanged.
			if( exeName != null ){
				so = replaceString( so, "{:exename}", exeName );
			}

			SerializedFile validatorFile = prob.getValidatorProgram();
			if( validatorFile != null ){
				so = replaceString( so, "{:validator}", validatorFile.getName() );
			}

			if( r.getLanguageID() != null ){
				so = replaceString( so, "{:language}", r.getLanguageID().toString() );
			}

			if( r.getProblemID() != null ){
				so = replaceString( so, "{:problem}", r.getProblemID().toString() );
			}

			if( r.getTeamID() != null ){
				so = replaceString( so, "{:teamid}", r.getTeamID().toString() );
			}

			if( r.getSiteID() != null ){
				so = replaceString( so, "{:siteid}", r.getSiteID().toString() );
			}

			if( prob != null ){
				if( prob.getDataFileName() != null 
					&& !prob.getDataFileName().equals("") ){
					so = replaceString( so, "{:infile}", prob.getDataFileName() );
				} else {
					so = replaceString( so, "{:infile}", val );
				}

				if( prob.getAnswerFileName() != null 
				 	&& !prob.getAnswerFileName().equals("") ){
					so = replaceString( so, "{:ansfile}", prob.getAnswerFileName() );
				} else {
					so = replaceString( so, "{:ansfile}", val );
				}

				so = replaceString( so, "{:timelimit}", Long.toString( prob.getTimeOutInSeconds() ) );
			} else {
				PC2Log.message( "substituteAllStrings() prob is null" );
			}

			// These values come from the latest execution, so in the validator's command they give
			// the team program's output file, exit code and run time in seconds.
			if( executionData != null ){
				if( executionData.getExecuteProgramOutput() != null ){
					if( executionData.getExecuteProgramOutput().getName() != null ){
						so = replaceString( so, "{:outfile}", executionData.getExecuteProgramOutput().getName() );
					} else {
						so = replaceString( so, "{:outfile}", val );
					}
				}

				so = replaceString( so, "{:exitvalue}", Integer.toString( executionData.getExecuteExitValue() ) );
				so = replaceString( so, "{:executetime}", Long.toString( executionData.getExecuteTime() ) );
			}

		} catch( Exception e ){
			PC2Log.message( "substituteAllStrings()", e );
		}

		PC2Log.message( "after substitution " + so );
		
		return so;
	}

	/**
	 * Runs the problem's validator on the team's output.
	 *
	 * @return true if the validator produced a valid results file with an outcome
	 */
	public boolean validationCall( RunData r ) {
		
		PC2Log.message( "validationCall begin"  , 9);

		String lineSep = System.getProperty("file.separator");

		// These stay at -1 and false unless a result file with an accepted outcome is found.
		executionData.setValidationReturnCode( -1 ) ;
		executionData.setValidationSuccess( false ) ;

		SerializedFile v = prob.getValidatorProgram();

		String vname = v.getName();

		//writes the validator to file
		v.buffer2file( prefixEx( vname ) );

		// Every non-jar validator gets the execute bit; jar files are left as they are.
		if( !vname.endsWith(".jar") ){
			setExecuteBit( prefixEx(vname) );
		}
			
		// Only the first test data file and the first answer file are used.
		int ansIndex = 0;

		String ansFileName = "-" ;

		// copy input data file
		String inputDataFileName = "-" ;

		if( prob.getTestSetDataFiles() != null  && prob.getTestSetDataFiles().length > ansIndex ){
			SerializedFile inputDataSerializedFile = prob.getTestSetDataFiles()[ansIndex];
			// The input data is written under the problem's data file name, the same name
			// {:infile} expands to.
			if( inputDataSerializedFile != null ){
				// writes to the execute dir
				inputDataSerializedFile.buffer2file(
					prefixEx(
							prob.getDataFileName() ) );
			}
		}


		// copy answer file
		ansFileName = "-" ;

		// writes to the execute dir, e.g. .ans file
		if( prob.getTestSetAnswerFiles() != null  && prob.getTestSetAnswerFiles().length > ansIndex ){
			SerializedFile f = prob.getTestSetAnswerFiles()[ansIndex];
			if (f != null) {
				f.buffer2file( prefixEx( f.getName() ) ) ;
			}
		}

		// Only the first auxiliary file is written.
		if (prob.getAuxFiles() != null && prob.getAuxFiles().length > 0) {
			SerializedFile saf = prob.getAuxFiles()[0] ;
			saf.buffer2file( prefixEx( saf.getName() ) ) ;
		}

		String outputDataFileName = "-" ;

		// this is the team's data file

		SerializedFile outputDataSerializedFile = executionData.getExecuteProgramOutput();

		// The team's captured output is written back into the directory for the validator to read.
		if( outputDataSerializedFile!= null ){
			// writes to the execute dir, e.g. temp run id, .out file
			outputDataSerializedFile.buffer2file
				( prefixEx( outputDataSerializedFile.getName() ) );
		}

		// a unique name for that result file
		Long tmpSuffix = new Long(new java.util.Date().getTime() % 100) ;
		String suffix = tmpSuffix.toString() ;
		String resultFileName = r.getID() + suffix + r.getProblemID() + "XSAM.txt";

		String javaCmd = prob.getValidatorCommand();
		PC2Log.message( "Orig command: "+ javaCmd );

				// General placeholders are replaced first, then {:resfile}, which only the
				// validator command uses.
				javaCmd = substituteAllStrings( r, javaCmd ) ;

				// the validator writes its result to resultFileName
				javaCmd = replaceString( javaCmd, "{:resfile}", resultFileName );
				
				String tmpCmdLine = new String (javaCmd) ;
				int p = 0;
				String chmodFile = null;
				try {
					// Same first-token check as executionCall: a validator found in the execute
					// directory gets its absolute directory prepended.
					if ((p=tmpCmdLine.trim ().indexOf (" ")) > -1) {
						chmodFile = "execute/" + tmpCmdLine.trim ().substring (0,p);
					} else {
						chmodFile = "execute/" + tmpCmdLine.trim ();
					}
						
					File file = new File(chmodFile);
						
					if (file.exists ()) {
						javaCmd = new File ("execute").getCanonicalPath() + File.separatorChar + javaCmd.trim ();
					}
				} catch (Exception e) {
					PC2Log.message( "Exception in validatorCall ", e );
				}
					
		PC2Log.message( "Validator command: "+javaCmd );

		try {

			PrintWriter stdout = 
				new PrintWriter(new FileOutputStream( prefixEx( "vstdout.pc2" ), false),
                            true);
			PrintWriter stderr = 
				new PrintWriter(new FileOutputStream( prefixEx( "vstderr.pc2" ), false),
                            true);

			Process proc = null;

			String comment = "Working..." ;
			if( showValidatorResultsToJudges ){
				comment = "Validating..." ; 
			}
			// Failure to launch shows an error message through the Swing event thread and returns
			// false.
			proc = runProgrm(javaCmd, comment );
			if (proc == null) {
				javax.swing.SwingUtilities.invokeLater( new Runnable(){
					public void run(){
						new MultiFileViewer().showMessage( "Error running validator, see log for details" );
					}
				});
				return false ;
			}
			BufferedReader stdOutReader = 
					new BufferedReader(
					new InputStreamReader(
					proc.getInputStream()));

			BufferedReader stdErrReader =
					new BufferedReader(
					new InputStreamReader(
					proc.getErrorStream()));

			PC2IOCollector outCollector =
					new PC2IOCollector(
					stdOutReader, stdout, executionTimer, getMaxFileSize() ) ;
			PC2IOCollector errCollector =
					new PC2IOCollector(
					stdErrReader, stderr, executionTimer, getMaxFileSize() ) ;
			executionTimer.setIOCollectors(outCollector,errCollector) ;
			executionTimer.setProc( proc );	
			outCollector.start();
			errCollector.start();

			// Waits for the validator's output streams to end before the timer is stopped.
			outCollector.join();
			errCollector.join();

			if (executionTimer != null) {
				executionTimer.stopTimer() ;
			} else {
				PC2Log.message( "validatorCall() executionTimer == null" );
			}

			if( proc != null ){
				proc.destroy() ;

			} // if we have a process

			stdout.close() ;
			stderr.close() ;

			// Validator stdout and stderr are kept in the results with the same size cap as other
			// outputs.
			executionData.setValidationStdout (new SerializedFile (prefixEx ("vstdout.pc2"), getMaxFileSize() + ERRORLENGTH)) ;
			executionData.setValidationStderr (new SerializedFile (prefixEx ("vstderr.pc2"), getMaxFileSize() + ERRORLENGTH)) ;
		} catch (Exception e) {
			// An exception here is only logged, and the result file is still checked below.
			PC2Log.message( "Exception in validator ", e );
		}
				
		// the program had to create these files...see if they exist now
		boolean bexecuteResultFile = false;
		File excf = null;
		try {
			excf = new File(prefixEx( resultFileName ));

			bexecuteResultFile = excf.exists();

			boolean done = true;
			if( bexecuteResultFile ){

				java.util.Hashtable atts = new java.util.Hashtable();
				done = parseResultXML( resultFileName, atts );
				PC2Log.message( "done=" + done );

				// An outcome is accepted if the problem uses the international judgement read
				// method, or if the security attribute exactly equals the result file name.
				if( done && atts != null && atts.containsKey("outcome") ){	
					// do compare of  security with result file
					if( prob.isInternationalJudgementReadMethod()
					 || ( atts.containsKey("security") && resultFileName.equals(atts.get("security")) ) ){

						executionData.setValidationResults( (String)atts.get("outcome") ) ;
						executionData.setValidationSuccess(true) ;
						return true ;
					} else {
						PC2Log.message( "validationCall - results file did not contain security" , 0);
						PC2Log.message( resultFileName + " != " + atts.get("security") );	
					}
				} else {
					// parseResults gives error
					if( !done ){
						PC2Log.message( "Error parsing/reading results file, check log"  , 0);
					} else if( atts != null && !atts.containsKey("outcome") ){
						PC2Log.message( "Error could not find 'outcome' in results file, check log"  , 0);
					} else {
						PC2Log.message( "Error parsing results file, check log"  , 0);
					} 
				}
			} else {
				// Without the result file, validation fails whatever the validator printed.
				PC2Log.message( "validationCall - Did not produce output results file " + resultFileName  , 0);
			}
		} catch (Exception e) {
			PC2Log.message( "Exception in viewing program ", e );
		}
		
		PC2Log.message( "validationCall end", 11 );
		return false;
	}


	/**
	 * Opens the file in a viewer, using the name both as the pane title and as the file to show.
	 */
	public void viewOutput( String f ){
		try {
			new MultiFileViewer().addFilePane(  f, f );
		} catch ( Exception e ) {
			PC2Log.message( "Could not view file " + f );
		}
	}

	/**
	 * Logs the caller and target name, then writes the file's buffer to sName.
	 */
	public void writeSerialFileToDisk( String caller, SerializedFile f, String sName ){
		PC2Log.message( "writeSerialFileToDisk - " + caller + " wrote to " + sName );
		f.buffer2file( sName );
	}

	public String getExeName() {
		return exeName ;
	}

}
