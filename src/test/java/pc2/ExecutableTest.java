/*
 * Starts one contest server for the whole class and lowers problem 1's time limit to 3 seconds
 * through the admin session. Each test then builds a run from a solution resource and runs it with
 * Executable, using a Client of judge type. The last test drives PC2IOCollector directly to check
 * the output cap.
 */
package pc2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringReader;

import org.junit.BeforeClass;
import org.junit.Test;

import pc2.client.Client;

/**
 * Compiling, running and validating runs of the sample contest as the judge's
 * Execute and the admin's run editor do it: Executable with the server's
 * settings, in ./execute.
 */
public class ExecutableTest {

    /**
     * Shared by all tests and set once in startServer, so every test uses the same server and
     * settings.
     */
    private static ContestFixture contest;

    private static SessionId admin;

    private static Client judge;

    @BeforeClass
    public static void startServer() throws Exception {
        contest = new ContestFixture("execute-test");
        admin = contest.admin();
        // Reads the problems (property 3) and writes them back, so the 3-second limit applies on
        // the server that Executable consults.
        ProblemTable problems = (ProblemTable) contest.stub.getSettings(admin, 2).getProperty(3);
        ((Problem) problems.getItem(new Long(1))).setTimeOutInSeconds(3);
        contest.stub.setProperty(admin, 3, problems, 2);
        judge = new Client();
        // Type 3 is the type the core-type tests give judge accounts.
        judge.getData().setType(3);
    }

    /**
     * Every call reuses run id 1 of site 1 for team 1. autoStop is passed straight to Executable;
     * only the endless-loop test sets it.
     */
    private Executable execute(String solution, long problem, long language, boolean autoStop) throws Exception {
        RunData run = new RunData();
        run.setID(new Long(1));
        run.setSite(new Long(1));
        run.setTeamID(new Long(1));
        run.setProblemID(new Long(problem));
        run.setLanguageID(new Long(language));
        run.setMainFile(new SerializedFile(getClass().getResource("/solutions/" + solution).getPath()));
        Executable executable = new Executable(judge, contest.stub);
        executable.execute(admin, run, autoStop);
        return executable;
    }

    @Test
    public void correctJavaAndCSolutionsAreAccepted() throws Exception {
        Executable java = execute("Sum.java", 1, 1, false);
        assertTrue(java.getExecutionResultsInfo().isCompileSuccess());
        // Sum.java must print 112.
        assertEquals("112", new String(java.getExecutionResultsInfo().getExecuteProgramOutput().getBuffer()).trim());
        assertEquals("accepted", java.getValidatorResult());
        assertEquals("accepted", execute("sum.c", 1, 2, false).getValidatorResult());
        // Problem 2's solution reads its data file by name.
        assertEquals("data file read by name", "accepted", execute("Reverse.java", 2, 1, false).getValidatorResult());
    }

    @Test
    public void wrongOutputIsNotAccepted() throws Exception {
        Executable e = execute("Wrong.java", 1, 1, false);
        assertTrue(e.getExecutionResultsInfo().isExecuteSuccess());
        assertEquals("No - Wrong Answer", e.getValidatorResult());
    }

    @Test
    public void compileErrorIsReported() throws Exception {
        Executable e = execute("Bad.java", 1, 1, false);
        assertFalse(e.getExecutionResultsInfo().isCompileSuccess());
        assertTrue(new String(e.getExecutionResultsInfo().getCompileStderr().getBuffer()).indexOf("error") >= 0);
        // The program never ran after the failed compile, so no validator result is enabled.
        assertFalse("not run", e.isValidatorEnabled());
    }

    @Test
    public void endlessLoopIsStoppedAtTheTimeLimit() throws Exception {
        long start = System.currentTimeMillis();
        Executable e = execute("Loop.java", 1, 1, true);
        assertTrue(e.getExecutionResultsInfo().isRunTimeLimitExceeded());
        assertFalse(e.getExecutionResultsInfo().isExecuteSuccess());
        // The 30-second bound leaves room for compiling and JVM start-up around the 3-second
        // limit.
        assertTrue("stopped near the 3 s limit", System.currentTimeMillis() - start < 30000);
    }

    @Test
    public void outputIsCutAtTheCap() throws Exception {
        File out = new File(contest.dir, "capped.txt");
        PrintWriter w = new PrintWriter(new FileWriter(out));
        // The input is 16 characters with a cap of 10, so only "0123456789" should reach the file.
        PC2IOCollector c = new PC2IOCollector(new BufferedReader(new StringReader("0123456789abcdef")), w,
                new ExecuteTimer(), 10);
        c.start();
        // Waits for the collector thread to finish before the writer is closed and the file is
        // read.
        c.join();
        w.close();
        assertEquals("0123456789", new String(new SerializedFile(out.getPath()).getBuffer()));
    }
}
