/*
 * Runs two contest sites in one JVM, each a fixture with its own server, database directory and
 * loopback port. Site 2 is configured to log on to site 1 when it starts. The fixtures are built
 * once and shared by every test, so each test that needs the contest clock starts it itself rather
 * than relying on another test having run first. Tests check that the sites list each other, that
 * starting or stopping at one site reaches the other, and that runs, judgements and accounts cross
 * between them.
 */
package pc2.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import pc2.AccountDataTable;
import pc2.ContestFixture;
import pc2.Eval;
import pc2.IServer;
import pc2.RunData;
import pc2.RunInfo;
import pc2.SessionId;

/**
 * Two sites, each a server with its own db on a loopback port; site 2 logs on
 * to site 1 at start (server.remoteserver).
 */
public class MultiSiteTest {

    private static ContestFixture site1;

    private static ContestFixture site2;

    @BeforeClass
    public static void start() throws Exception {
        site1 = new ContestFixture("site1-test", 1, null);
        // Site 2 is given site 1's port, so site 1 has to be built first.
        site2 = new ContestFixture("site2-test", 2, "remoteserver=127.0.0.1:" + site1.port);
    }

    private String submitAtSite2(long team, long problem) throws Exception {
        // Switches to site 2's ini before the team session is opened there, since both fixtures
        // live in this one process.
        site2.useIni();
        return site2.stub.submitRun(site2.session("team" + team, 4), ContestFixture.run("Sum.java", team, problem))
                .getKey();
    }

    private Eval judgement(IServer stub, SessionId s, String key) throws Exception {
        RunInfo ri = (RunInfo) stub.getJudgedRuns(s).get(key);
        // Null while the run is not yet among the judged runs, which lets the helper serve as a
        // polling condition; otherwise it returns the run's first evaluation.
        return ri == null ? null : (Eval) ri.getEvaluations().firstElement();
    }

    @Test
    public void sitesKnowEachOtherAndHandOutEachOthersServer() throws Exception {
        SessionId admin1 = site1.admin();
        assertTrue(site1.stub.getServers(admin1).containsKey(new Long(2)));
        assertTrue(site2.stub.getServers(site2.admin()).containsKey(new Long(1)));
        // A bare SessionId is enough to fetch another site's server by its name, and the stub
        // returned reports site 2.
        IServer other = site1.stub.getServer(new SessionId(), "Site2");
        assertEquals(new Long(2), other.getSiteID(null));
        AccountDataTable accounts = (AccountDataTable) site1.stub.getSettings(site1.session("board1", 5), 2)
                .getProperty(2);
        // Site 2's team 1 shows up at site 1 under a key prefixed with its site number.
        assertNotNull("site 2's teams are at site 1", accounts.getAccounts(4).get("2:1"));
        // After a pause, both settings files must keep their modification times over two more
        // seconds, showing that the exchange of settings between the sites has settled.
        Thread.sleep(1000);
        java.io.File global1 = new java.io.File(site1.dir, "db/global.set");
        java.io.File global2 = new java.io.File(site2.dir, "db/global.set");
        long written1 = global1.lastModified();
        long written2 = global2.lastModified();
        Thread.sleep(2000);
        assertEquals("the settings stop changing at site 1", written1, global1.lastModified());
        assertEquals("the settings stop changing at site 2", written2, global2.lastModified());
    }

    @Test
    public void startAllSitesRunsBothClocks() throws Exception {
        // Stopping at site 1 also stops site 2, and starting at site 1 then runs both clocks.
        site1.stub.stopAllContests(site1.admin());
        assertFalse(site2.stub.contestRunning(null));
        site1.stub.startAllContests(site1.admin());
        assertTrue(site1.stub.contestRunning(null));
        assertTrue(site2.stub.contestRunning(null));
    }

    @Test
    public void runJudgedAtSite2ReachesSite1sBoard() throws Exception {
        site1.stub.startAllContests(site1.admin());
        final String key = submitAtSite2(1, 1);
        site2.judge(key, 0);
        final SessionId board = site1.session("board1", 5);
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                return judgement(site1.stub, board, key) != null;
            }
        });
        // Run keys carry the submitting site's number, so this run belongs to site 2.
        assertTrue(key.startsWith("2:"));
    }

    @Test
    public void judgeAtSite1JudgesARunOfSite2ThroughItsOwner() throws Exception {
        site1.stub.startAllContests(site1.admin());
        final String key = submitAtSite2(2, 2);
        final SessionId judge = site1.session("judge1", 3);
        // The run submitted at site 2 has to appear in site 1's unjudged list before site 1's
        // judge can take it.
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                Vector runs = site1.stub.getAllUnjudgedRuns(judge);
                for (int i = 0; i < runs.size(); i++) {
                    if (((RunInfo) runs.elementAt(i)).getKey().equals(key)) {
                        return true;
                    }
                }
                return false;
            }
        });
        RunData rd = site1.stub.getRun(judge, key, 2, 1);
        assertEquals("Sum.java", rd.getMainFile().getName());
        // Once site 1's judge has checked it out, the run is held, and site 2's judge gets null.
        assertNull("held for site 1's judge", site2.stub.getRun(site2.session("judge2", 3), key, 0, 2));
        Eval eval = new Eval();
        eval.setJudgementIndex(4);
        Vector v = new Vector();
        v.addElement(eval);
        rd.setEvaluations(v);
        site1.stub.evaluateRun(judge, rd);
        // The judgement sent through site 1 ends up in the judged runs of site 2, which owns the
        // run.
        assertEquals(4, judgement(site2.stub, site2.admin(), key).getJudgementIndex());
    }

    @Test
    public void aSiteThatGoesAwayIsLoggedOff() throws Exception {
        ContestFixture site3 = new ContestFixture("site3-test", 3, "remoteserver=127.0.0.1:" + site1.port);
        final SessionId admin1 = site1.admin();
        assertTrue(site1.stub.getServers(admin1).containsKey(new Long(3)));
        // Forcibly unexporting site 3's server makes it unreachable. Site 1 is then polled for up
        // to 250 times 100 ms, about 25 seconds, until it drops site 3.
        UnicastRemoteObject.unexportObject(site3.server, true);
        for (int i = 0; i < 250 && site1.stub.getServers(admin1).containsKey(new Long(3)); i++) {
            Thread.sleep(100);
        }
        assertFalse(site1.stub.getServers(admin1).containsKey(new Long(3)));
    }
}
