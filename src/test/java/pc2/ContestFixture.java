package pc2;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.rmi.Naming;

import pc2.client.Client;
import pc2.server.Server;

/**
 * A server of the sample contest on a free loopback port, in a directory of
 * its own under the tests' working directory (target/test-run), and the ini
 * file its clients read.
 */
public class ContestFixture {

    public final File dir;

    public final int port;

    public final Server server;

    public final IServer stub;

    public ContestFixture(String name) throws Exception {
        this(name, 1, null);
    }

    /**
     * @param iniLines more [server] lines, e.g. remoteserver=...
     */
    public ContestFixture(String name, int site, String iniLines) throws Exception {
        dir = new File(name).getAbsoluteFile();
        // Clears what an earlier run left here, such as its db and logs, so every run starts from
        // an empty directory.
        delete(dir);
        dir.mkdirs();
        port = freePort();
        File ini = new File(dir, "pc2v8.ini");
        FileWriter w = new FileWriter(ini);
        // The client section names the same host and port as the server section, so clients reach
        // this fixture's server. The site number becomes a name, e.g. 2 gives Site2.
        w.write("[server]\nport=" + port + "\nhostname=127.0.0.1\nsitepassword=secret\n"
                + (iniLines == null ? "" : iniLines) + "\n[client]\nserver=127.0.0.1:" + port + "\nsite=Site" + site
                + "\nhostname=127.0.0.1\n");
        w.close();
        // Loads the file just written, so PC2ini holds this fixture's values before the server
        // starts.
        useIni();
        new PC2Log(new File(dir, "test.log").getPath());
        server = new Server(new File(dir, "db").getPath(), sample("contest/contest.ini"));
        // start returns null when it succeeds, and anything else fails the test here.
        assertNull(server.start("" + site));
        // The lookup uses the port written to the ini.
        stub = (IServer) Naming.lookup("rmi://127.0.0.1:" + port + "/Server");
    }

    /**
     * Makes the clients read this fixture's ini file.
     */
    public void useIni() {
        PC2ini.setIni(new File(dir, "pc2v8.ini").getPath());
        PC2ini.load();
    }

    public static String sample(String path) {
        // Without a basedir property the path is taken from two levels above the working
        // directory.
        return new File(System.getProperty("basedir", "../.."), "samples/" + path).getAbsolutePath();
    }

    public static int freePort() throws Exception {
        ServerSocket s = new ServerSocket(0);
        int p = s.getLocalPort();
        s.close();
        return p;
    }

    public static void delete(File f) {
        File[] children = f.listFiles();
        // listFiles gives null for a plain or missing file, so this handles both. A directory's
        // contents go first, since a directory must be empty before it can be deleted.
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        f.delete();
    }

    /**
     * Logs on through the stub as the given account, with an exported client.
     */
    public SessionId logon(String name, String password, int type) throws Exception {
        ClientData cd = new ClientData();
        cd.setType(type);
        cd.setName(name);
        cd.setPassword(password);
        SessionId s = new SessionId();
        s.setKey(cd, "test");
        return stub.logonClient(s, new Client());
    }

    private java.util.Hashtable sessions = new java.util.Hashtable();

    /**
     * The session of the account, logged on (password = name) at the first call.
     */
    public SessionId session(String name, int type) throws Exception {
        // Sessions are cached by name alone. A later call with another type returns the first
        // session.
        SessionId s = (SessionId) sessions.get(name);
        if (s == null) {
            s = logon(name, name, type);
            // A result code above zero is taken as a successful logon.
            assertTrue(name + " logged on", s.getLoginResultCode() > 0);
            sessions.put(name, s);
        }
        return s;
    }

    private SessionId admin;

    /**
     * The admin session submit and judge use: root's, unless another is given.
     */
    public SessionId admin() throws Exception {
        return admin != null ? admin : session("root", 1);
    }

    public void useAdmin(SessionId s) {
        admin = s;
    }

    /**
     * The admin sends a run of the solution (from src/test/resources/solutions) for the team.
     * @return the run's key
     */
    public String submit(String solution, long team, long problem) throws Exception {
        return stub.submitRun(admin(), run(solution, team, problem)).getKey();
    }

    /**
     * @return a run of the solution (language 1) for the team, not yet sent.
     */
    public static RunData run(String solution, long team, long problem) {
        RunData rd = new RunData();
        rd.setTeamID(new Long(team));
        rd.setProblemID(new Long(problem));
        rd.setLanguageID(new Long(1));
        rd.setMainFile(new SerializedFile(ContestFixture.class.getResource("/solutions/" + solution).getPath()));
        rd.setFiles(new SerializedFile[0]);
        return rd;
    }

    /**
     * The admin checks the run out and gives it the judgement (0 accepted).
     */
    public void judge(String key, int judgement) throws Exception {
        RunData rd = stub.getRun(admin(), key, 0, 0);
        Eval eval = new Eval();
        eval.setJudgementIndex(judgement);
        java.util.Vector v = new java.util.Vector();
        v.addElement(eval);
        rd.setEvaluations(v);
        // mmfr is true only for judgement 0.
        rd.mmfr = judgement == 0;
        stub.evaluateRun(admin(), rd);
    }

    /**
     * Waits up to 10 seconds for the condition.
     */
    public static void waitFor(Condition c) throws Exception {
        // 100 waits of 100 ms make the 10 seconds. The check after the loop decides, so a
        // condition met on the last wait still passes.
        for (int i = 0; i < 100 && !c.holds(); i++) {
            Thread.sleep(100);
        }
        assertTrue("condition not met in time", c.holds());
    }

    public interface Condition {
        boolean holds() throws Exception;
    }
}
