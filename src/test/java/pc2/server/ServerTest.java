/*
 * Exercises the contest server through the RMI stub of a server that ContestFixture starts with
 * the sample contest. The tests cover logon results, a run's path from submission through checkout
 * to judgement, clarifications, contest start and stop, and notifying observers. All tests share
 * one fixture and log on their own sessions. The last three start a second Server in process on a
 * free port, written as a [server] section appended to pc2v8.ini and picked up by useIni. They
 * then reach it with Naming.lookup to check what a restart, a generated sample file or a new
 * database yields.
 */
package pc2.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.rmi.Naming;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import pc2.ClarificationData;
import pc2.ContestFixture;
import pc2.Eval;
import pc2.IServer;
import pc2.PC2Exception;
import pc2.RunData;
import pc2.RunInfo;
import pc2.SessionId;
import pc2.Settings;

/**
 * The server's jobs, through the registry's stub of a running server with the
 * sample contest.
 */
public class ServerTest {

    /**
     * Shared fixture: contest.stub reaches the running server, and contest.server is the server
     * object itself, used to register observers directly.
     */
    private static ContestFixture contest;

    private static SessionId admin;

    @BeforeClass
    public static void startServer() throws Exception {
        contest = new ContestFixture("server-test");
        admin = contest.admin();
    }

    /**
     * Builds a run of Sum.java for the given team and problem number.
     */
    private RunData run(long team, long problem) {
        return ContestFixture.run("Sum.java", team, problem);
    }

    /**
     * Linear search of a vector of RunInfo by key; returns null when absent.
     */
    private RunInfo find(Vector runs, String key) {
        for (int i = 0; i < runs.size(); i++) {
            if (((RunInfo) runs.elementAt(i)).getKey().equals(key)) {
                return (RunInfo) runs.elementAt(i);
            }
        }
        return null;
    }

    @Test
    public void logonChecksThePassword() throws Exception {
        // The asserted codes: 3 for team3's good logon, -6 for a wrong password, -7 for an unknown
        // account, and -1 for a second logon of team3, already logged on by the first line.
        assertEquals(3, contest.logon("team3", "team3", 4).getLoginResultCode());
        assertEquals(-6, contest.logon("team2", "nope", 4).getLoginResultCode());
        assertEquals(-7, contest.logon("team99", "team99", 4).getLoginResultCode());
        assertEquals("logged on already", -1, contest.logon("team3", "team3", 4).getLoginResultCode());
        // A SessionId never logged on may still ask for the site id (1) and for settings of kind
        // 2, but kind 1 must throw PC2Exception.
        SessionId anonymous = new SessionId();
        assertEquals("answered before logon", new Long(1), contest.stub.getSiteID(anonymous));
        Settings teamCopy = contest.stub.getSettings(anonymous, 2);
        assertNotNull(teamCopy.getProperty(3));
        try {
            contest.stub.getSettings(anonymous, 1);
            fail("local settings are for admins");
        } catch (PC2Exception expected) {
        }
    }

    @Test
    public void runIsUnjudgedThenCheckedOutThenJudgedInTheTeamsList() throws Exception {
        // The contest is started first, since a run sent while it is stopped comes back with
        // delete set.
        contest.stub.startContest(admin);
        SessionId team = contest.session("team1", 4);
        SessionId judge = contest.session("judge1", 3);
        RunInfo submitted = contest.stub.submitRun(team, run(1, 1));
        String key = submitted.getKey();
        assertFalse(submitted.delete);
        assertNotNull(find(contest.stub.getAllUnjudgedRuns(judge), key));

        // getRun checks the run out to this judge, which takes it off the unjudged list.
        RunData checkedOut = contest.stub.getRun(judge, key, 0, 1);
        assertEquals("Sum.java", checkedOut.getMainFile().getName());
        assertNull("no longer unjudged", find(contest.stub.getAllUnjudgedRuns(judge), key));

        // A single evaluation with judgement 0, plus the mmfr flag, is sent back. The team's own
        // list must then show the run completed with both values, and the judge's judged map must
        // hold its key.
        Eval eval = new Eval();
        eval.setJudgementIndex(0);
        Vector evals = new Vector();
        evals.addElement(eval);
        checkedOut.setEvaluations(evals);
        checkedOut.mmfr = true;
        contest.stub.evaluateRun(judge, checkedOut);

        RunInfo mine = find(contest.stub.getLocalRuns(team), key);
        assertTrue(mine.judgingCompleted);
        assertTrue(mine.mmfr);
        assertEquals(0, ((Eval) mine.getEvaluations().firstElement()).getJudgementIndex());
        assertTrue(contest.stub.getJudgedRuns(judge).containsKey(key));
    }

    @Test
    public void aRunHeldByOneJudgeIsRefusedToAnother() throws Exception {
        contest.stub.startContest(admin);
        SessionId team = contest.session("team2", 4);
        SessionId judge2 = contest.session("judge2", 3);
        SessionId other = contest.session("admin1", 1);
        String key = contest.stub.submitRun(team, run(2, 2)).getKey();
        // Once judge2 holds the run, another client's getRun returns null rather than throwing;
        // evaluateRun without a session must throw.
        assertNotNull(contest.stub.getRun(judge2, key, 0, 2));
        assertNull(contest.stub.getRun(other, key, 0, 0));
        try {
            contest.stub.evaluateRun(null, new RunData());
            fail("not logged on");
        } catch (PC2Exception expected) {
        }
        // The release takes the numeric part of the key after "site:": for example, "1:9" gives 9
        // with site 1. Afterwards the other client can check the run out.
        contest.stub.releaseRun(judge2, new Long(1), new Long(key.substring(2)), new Long(1));
        assertNotNull("released", contest.stub.getRun(other, key, 0, 0));
    }

    @Test
    public void aTeamSubmitsAndReadsOnlyAsItself() throws Exception {
        contest.stub.startContest(admin);
        SessionId team = contest.session("team1", 4);
        // The admin submits for team 3. team1 may neither submit as team 3 nor see that run, and
        // asking for all runs as a team throws.
        String key = contest.stub.submitRun(admin, run(3, 1)).getKey();
        try {
            contest.stub.submitRun(team, run(3, 1));
            fail("team1 sent a run of team3");
        } catch (PC2Exception expected) {
        }
        assertNull(find(contest.stub.getLocalRuns(team), key));
        assertNull(contest.stub.getRun(team, key, 0, 0));
        try {
            contest.stub.getAllRuns(team);
            fail("a team reads all runs");
        } catch (PC2Exception expected) {
        }
    }

    @Test
    public void clarificationIsAskedAndAnswered() throws Exception {
        SessionId team = contest.session("team1", 4);
        SessionId judge = contest.session("judge1", 3);
        ClarificationData c = new ClarificationData();
        c.setProblemId(1);
        c.question = "Are negative numbers allowed?";
        String key = contest.stub.submitClarification(team, c).getKey();
        assertTrue(contest.stub.getAllUnansweredClarifications(judge).containsKey(key));
        // Checking the clarification out with getClarification removes it from the unanswered map.
        // An answer flagged allTeams must then show up, answered, for team2 too.
        ClarificationData held = contest.stub.getClarification(judge, key, 0);
        assertFalse(contest.stub.getAllUnansweredClarifications(judge).containsKey(key));
        held.answer = "Yes";
        held.allTeams = true;
        contest.stub.answerClarification(judge, held);
        SessionId otherTeam = contest.session("team2", 4);
        Vector seen = contest.stub.getAllClarifications(otherTeam);
        boolean found = false;
        for (int i = 0; i < seen.size(); i++) {
            ClarificationData d = (ClarificationData) seen.elementAt(i);
            // found stays true once any entry matches, since |= never clears it.
            found |= d.getKey().equals(key) && d.answered && "Yes".equals(d.answer);
        }
        assertTrue("an answer to all teams reaches team2", found);
    }

    @Test
    public void runWhileStoppedIsLateAndStartStopFollowTheClock() throws Exception {
        contest.stub.stopContest(admin);
        assertFalse(contest.stub.contestRunning(admin));
        // A run submitted while stopped still returns a RunInfo, but with delete set. After
        // restarting, a judge's attempt to start the contest must throw.
        RunInfo late = contest.stub.submitRun(admin, run(1, 2));
        assertTrue("too late", late.delete);
        contest.stub.startContest(admin);
        assertTrue(contest.stub.contestRunning(admin));
        try {
            contest.stub.startContest(contest.session("judge2", 3));
            fail("a judge starts the contest");
        } catch (PC2Exception expected) {
        }
    }

    @Test
    public void aStartReachesALiveObserverWhileDeadOnesAreDropped() throws Exception {
        // Three observers are registered for type 14: one that throws on update, a second that
        // also throws and whose hashCode blocks, and a live one that records "live".
        final Vector seen = new Vector();
        contest.server.addObserver(new DeadObserver(seen), 14);
        // the server looks the second up while walking the observers: that waits until the first is dropped
        contest.server.addObserver(new DeadObserver(seen) {
            // Waits until the first observer has been called. If only that one has been called, it
            // then sleeps 300 ms so the server can drop it before this lookup returns; it returns
            // 0 in every case.
            public int hashCode() {
                try {
                    while (seen.isEmpty()) {
                        Thread.sleep(10);
                    }
                    Thread.sleep(seen.size() == 1 ? 300 : 0);
                } catch (InterruptedException e) {
                }
                return 0;
            }
        }, 14);
        contest.server.addObserver(new pc2.RemoteObserver() {
            public void update(pc2.RemoteObservable o, int type, java.io.Serializable obj) {
                seen.addElement("live");
            }
        }, 14);
        // Stop then start raises the start notice. The test passes once the live observer is
        // reached despite the two that throw.
        contest.stub.stopContest(admin);
        contest.stub.startContest(admin);
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                return seen.contains("live");
            }
        });
    }

    /**
     * Records "dead" in the shared vector on each update and then throws RemoteException.
     */
    static class DeadObserver implements pc2.RemoteObserver {
        private Vector seen;

        DeadObserver(Vector seen) {
            this.seen = seen;
        }

        public void update(pc2.RemoteObservable o, int type, java.io.Serializable obj) throws java.rmi.RemoteException {
            seen.addElement("dead");
            throw new java.rmi.RemoteException("gone");
        }
    }

    @Test
    public void restartKeepsRunsJudgementsAndClarifications() throws Exception {
        // Leaves a judged run (index 4) and an unanswered clarification in the database before a
        // second server opens the same db directory.
        contest.stub.startContest(admin);
        String key = contest.stub.submitRun(admin, run(3, 2)).getKey();
        RunData rd = contest.stub.getRun(admin, key, 0, 0);
        Eval eval = new Eval();
        eval.setJudgementIndex(4);
        Vector evals = new Vector();
        evals.addElement(eval);
        rd.setEvaluations(evals);
        contest.stub.evaluateRun(admin, rd);
        ClarificationData c = new ClarificationData();
        c.question = "kept?";
        String clarKey = contest.stub.submitClarification(admin, c).getKey();

        int port = ContestFixture.freePort();
        java.io.FileWriter w = new java.io.FileWriter(new java.io.File(contest.dir, "pc2v8.ini"), true);
        w.write("[server]\nport=" + port + "\n");
        w.close();
        contest.useIni();
        Server restarted = new Server(new java.io.File(contest.dir, "db").getPath(), null);
        // start returns null on success, as asserted. The restarted server is reached only through
        // the port just written to pc2v8.ini.
        assertNull(restarted.start("1"));
        IServer stub = (IServer) Naming.lookup("rmi://127.0.0.1:" + port + "/Server");
        SessionId s = new SessionId();
        // Logs on with the admin's client data under key "restart". The run must keep judgement 4,
        // the clarification must still be unanswered, and team3 must still log on with code 3.
        s.setKey(admin.getClientData(), "restart");
        SessionId root = stub.logonClient(s, new pc2.client.Client());
        RunInfo kept = find(stub.getAllRuns(root), key);
        assertEquals(4, ((Eval) kept.getEvaluations().firstElement()).getJudgementIndex());
        assertTrue(stub.getAnsweredClars(root).size() + stub.getAllUnansweredClarifications(root).size() > 0);
        assertTrue(stub.getAllUnansweredClarifications(root).containsKey(clarKey));
        assertEquals("the accounts are kept", 3, stub.logonClient(teamSession("team3"), new pc2.client.Client())
                .getLoginResultCode());
    }

    @Test
    public void theLoadersOwnSampleLoadsItsAccounts() throws Exception {
        // Writes the two problem files and the loader's own sample ini, then starts a server from
        // it on a new db; team2 from that sample must log on with code 2.
        java.io.File dir = new java.io.File(contest.dir, "sample");
        dir.mkdirs();
        for (String name : new String[] { "prob3\\hello.dat", "prob3\\hello.ans" }) {
            java.io.FileWriter w = new java.io.FileWriter(new java.io.File(dir, name));
            w.write("hello\n");
            w.close();
        }
        java.io.File sample = new java.io.File(dir, "sample.ini");
        java.io.PrintStream out = new java.io.PrintStream(sample);
        ServerFileSettingsLoad.saveSample(out);
        out.close();
        Server server = new Server(new java.io.File(dir, "db").getPath(), sample.getPath());
        int port = ContestFixture.freePort();
        java.io.FileWriter w = new java.io.FileWriter(new java.io.File(contest.dir, "pc2v8.ini"), true);
        w.write("[server]\nport=" + port + "\n");
        w.close();
        contest.useIni();
        assertNull(server.start("1"));
        IServer stub = (IServer) Naming.lookup("rmi://127.0.0.1:" + port + "/Server");
        assertEquals(2, stub.logonClient(teamSession("team2"), new pc2.client.Client()).getLoginResultCode());
    }

    @Test
    public void aNewDbGivesRootThePasswordOfTheSetting() throws Exception {
        int port = ContestFixture.freePort();
        java.io.FileWriter w = new java.io.FileWriter(new java.io.File(contest.dir, "pc2v8.ini"), true);
        // rootpassword in the [server] section sets root's password for the new db directory, so
        // root (client type 1) logs on with "chosen" and gets code 1.
        w.write("[server]\nport=" + port + "\nrootpassword=chosen\n");
        w.close();
        contest.useIni();
        assertNull(new Server(new java.io.File(contest.dir, "newdb").getPath(), null).start("1"));
        IServer stub = (IServer) Naming.lookup("rmi://127.0.0.1:" + port + "/Server");
        pc2.ClientData cd = new pc2.ClientData();
        cd.setType(1);
        cd.setName("root");
        cd.setPassword("chosen");
        SessionId s = new SessionId();
        s.setKey(cd, "newdb");
        assertEquals(1, stub.logonClient(s, new pc2.client.Client()).getLoginResultCode());
    }

    /**
     * Team credentials of client type 4 whose password equals the name, with session key "sample".
     */
    private SessionId teamSession(String name) {
        pc2.ClientData cd = new pc2.ClientData();
        cd.setType(4);
        cd.setName(name);
        cd.setPassword(name);
        SessionId s = new SessionId();
        s.setKey(cd, "sample");
        return s;
    }
}
