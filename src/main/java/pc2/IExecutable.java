package pc2;

/**
 * Compiles, runs and validates a run (pc2.Executable).
 */
public interface IExecutable {

    void execute(SessionId sessionId, RunData run, boolean stopAtFirstDifference);

    /**
     * The results describe the run last passed to execute.
     */
    ExecutionResultsInfo getExecutionResultsInfo();
}
