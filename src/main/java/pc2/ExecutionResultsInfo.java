/*
 * Holds what judging one run produced in its three steps of compiling, executing and validating.
 * It keeps flags, codes and a time, and stores each step's captured output as SerializedFile
 * values. Each value is written through its setter and read back through its getter. The class is
 * Serializable, so it can cross RMI, where IServer.getExecutionResultsInfo returns one.
 */
package pc2;

import java.io.Serializable;

/**
 * What compiling, executing and validating a run produced.
 * Compile result codes: 0 ok, 2 no executable produced, 4 exception.
 * Execute return codes: 0, 4 I/O error, 5 other error.
 */
public class ExecutionResultsInfo implements Serializable {

    private boolean compileSuccess = false;

    /**
     * This starts at 0, the ok code, so a result whose compile step never ran shows code 0
     * together with compileSuccess false.
     */
    private long compileResultCode = 0;

    private String compileExeFileName = "";

    private SerializedFile compileStdout;

    private SerializedFile compileStderr;

    private boolean executeSuccess = false;

    /**
     * This is the step's own code (0, 4 or 5 in the class comment), kept apart from
     * executeExitValue, the process's exit value.
     */
    private long executeReturnCode = 0;

    private int executeExitValue = 0;

    /**
     * The time is in seconds, unlike the millisecond fields of ExecuteTimer.
     */
    private long executeTime = 0;

    private SerializedFile executeProgramOutput;

    private SerializedFile executeStderr;

    /**
     * These two are kept apart so a step stopped past its limit can be told from one stopped
     * early, matching the ExecuteTimer flags of the same names.
     */
    private boolean runTimeLimitExceeded = false;

    private boolean otherContactStaff = false;

    /**
     * This stays -1 until setValidationReturnCode is called, so a run that was never validated can
     * be told from one whose validator returned 0.
     */
    private int validationReturnCode = -1;

    private boolean validationSuccess = false;

    /**
     * This defaults to null, which getValidationResults returns when no outcome has been set.
     */
    private String validationResults;

    private SerializedFile validationStdout;

    private SerializedFile validationStderr;

    public boolean isCompileSuccess() {
        return compileSuccess;
    }

    public void setCompileSuccess(boolean b) {
        compileSuccess = b;
    }

    public void setCompileResultCode(long code) {
        compileResultCode = code;
    }

    public void setCompileExeFileName(String name) {
        compileExeFileName = name;
    }

    public SerializedFile getCompileStdout() {
        return compileStdout;
    }

    public void setCompileStdout(SerializedFile f) {
        compileStdout = f;
    }

    public SerializedFile getCompileStderr() {
        return compileStderr;
    }

    public void setCompileStderr(SerializedFile f) {
        compileStderr = f;
    }

    public boolean isExecuteSuccess() {
        return executeSuccess;
    }

    public void setExecuteSuccess(boolean b) {
        executeSuccess = b;
    }

    public void setExecuteReturnCode(long code) {
        executeReturnCode = code;
    }

    public int getExecuteExitValue() {
        return executeExitValue;
    }

    public void setExecuteExitValue(int value) {
        executeExitValue = value;
    }

    /**
     * @return seconds the program ran.
     */
    public long getExecuteTime() {
        return executeTime;
    }

    public void setExecuteTime(long secs) {
        executeTime = secs;
    }

    public SerializedFile getExecuteProgramOutput() {
        return executeProgramOutput;
    }

    public void setExecuteProgramOutput(SerializedFile f) {
        executeProgramOutput = f;
    }

    public SerializedFile getExecuteStderr() {
        return executeStderr;
    }

    public void setExecuteStderr(SerializedFile f) {
        executeStderr = f;
    }

    public boolean isRunTimeLimitExceeded() {
        return runTimeLimitExceeded;
    }

    public void setRunTimeLimitExceeded(boolean b) {
        runTimeLimitExceeded = b;
    }

    public boolean isOtherContactStaff() {
        return otherContactStaff;
    }

    public void setOtherContactStaff(boolean b) {
        otherContactStaff = b;
    }

    public void setValidationReturnCode(int code) {
        validationReturnCode = code;
    }

    public void setValidationSuccess(boolean b) {
        validationSuccess = b;
    }

    /**
     * @return the validator's outcome, or null if it gave none.
     */
    public String getValidationResults() {
        return validationResults;
    }

    public void setValidationResults(String outcome) {
        validationResults = outcome;
    }

    public SerializedFile getValidationStdout() {
        return validationStdout;
    }

    public void setValidationStdout(SerializedFile f) {
        validationStdout = f;
    }

    public SerializedFile getValidationStderr() {
        return validationStderr;
    }

    public void setValidationStderr(SerializedFile f) {
        validationStderr = f;
    }
}
