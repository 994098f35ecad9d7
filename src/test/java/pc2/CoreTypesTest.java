/*
 * JUnit tests of the core types: ini and argument parsing, table numbering, the contest clock,
 * team copies of settings, serialized files and account tables. Each test builds its inputs in its
 * own temporary folder, using the write helper.
 */
package pc2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Hashtable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules of the core types that the jobs rest on.
 */
public class CoreTypesTest {

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes text to a new file in this test's folder; used for the ini file, an answer file and
     * Main.java.
     */
    private File write(String name, String text) throws Exception {
        File f = new File(tmp.getRoot(), name);
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f;
    }

    @Test
    public void iniGivenWithIniOptionIsReadBySectionAndKeyIgnoringCase() throws Exception {
        // The text mixes a comment line, a blank line, "DebugLevel = 12" with spaces and a
        // capitalised "[Server]" section, so the asserts below show that keys are trimmed and
        // matched without regard to case.
        File ini = write("my.ini", "; comment\n[client]\nserver=localhost:50002\nDebugLevel = 12\n\n[Server]\nsite=2\n");
        ParseArgs pa = new ParseArgs(new String[] { "--ini", ini.getPath() }, new String[] { "--ini" });
        PC2ini.setIni(pa.getOptValue("--ini"));
        PC2ini.load();
        assertEquals("localhost:50002", PC2ini.getKey("client.server"));
        assertEquals("12", PC2ini.getKey("client.debugLevel"));
        assertEquals("2", PC2ini.getKey("server.site"));
        assertTrue(PC2ini.containsKey("CLIENT.SERVER"));
        // site appears only under [server], so keys belong to their section.
        assertNull(PC2ini.getKey("client.site"));
    }

    @Test
    public void argumentsWithAndWithoutValues() {
        String[] withValue = { "--id", "--user", "--password", "--ini" };
        // "-v" is not a value option, so "bob" after it is a plain argument. "--password" comes
        // last and so has no value.
        ParseArgs pa = new ParseArgs(new String[] { "--id", "3", "-v", "bob", "--password" }, withValue);
        assertEquals("3", pa.getOptValue("--id"));
        assertTrue(pa.isOptPresent("-v"));
        assertNull(pa.getOptValue("-v"));
        assertTrue(pa.isOptPresent("--password"));
        assertNull("a value option at the end has no value", pa.getOptValue("--password"));
        assertFalse(pa.isOptPresent("--user"));
        // "3" was taken by --id, which leaves "bob" as the only argument.
        assertEquals(1, pa.getArgCount());
        assertEquals("bob", pa.getArg(0));
    }

    @Test
    public void tablesNumberItemsOneToNAndKeepGivenIds() {
        ProblemTable problems = new ProblemTable();
        Problem a = new Problem();
        Problem b = new Problem();
        // Items without a given id are numbered from 1.
        assertEquals(new Long(1), problems.addItem(a));
        assertEquals(new Long(2), problems.addItem(b));
        SiteTable sites = new SiteTable();
        SiteData three = new SiteData();
        three.setID(new Long(3));
        three.setName("Site3");
        sites.addItem(three);
        SiteData next = new SiteData();
        next.setName("Site4");
        // The given id 3 moves the counter, so the next item gets 4.
        assertEquals("a given id moves the next id past it", new Long(4), sites.addItem(next));
        assertEquals(new Long(3), sites.getID("Site3"));
        assertEquals("Site4", sites.getSiteName(new Long(4)));
        assertNull(sites.getID("nowhere"));
    }

    @Test
    public void contestTimeRunsOnlyWhileStartedAndFormatsHHMMSS() throws Exception {
        ContestTime ct = new ContestTime();
        // 5415 s is 1 h 30 min 15 s.
        ct.setContestLengthSecs(5415);
        assertEquals("01:30:15", ct.contestLengthStr());
        ct.setElapsedSecs(5000);
        // 5415 - 5000 = 415 s, which is 6 min 55 s.
        assertEquals("00:06:55", ct.remTimeStr());
        // Sleeps past a full second so that a running clock would show a change.
        Thread.sleep(1100);
        assertEquals("a stopped clock does not advance", 5000, ct.getElapsedSecs());
        ct.startContestClock();
        Thread.sleep(1100);
        assertTrue(ct.getElapsedSecs() >= 5001);
        ct.setElapsedSecs(6000);
        assertTrue(ct.isPastEndOfContest());
        // 5415 - 6000 = -585 s, which is 9 min 45 s past the end.
        assertEquals("-00:09:45", ct.remTimeStr());
        ct.stopContestClock();
        assertFalse(ct.contestRunning());
    }

    @Test
    public void teamCopyOfSettingsHasNoPasswordsNorJudgesFiles() throws Exception {
        Settings settings = new Settings();
        AccountDataTable accounts = new AccountDataTable(1);
        ClientData judge = new ClientData();
        judge.setType(3);
        judge.setID(new Long(1));
        judge.setSiteID(new Long(1));
        judge.setName("judge1");
        judge.setPassword("secret");
        accounts.updateAccount(judge);
        settings.setProperty(2, accounts);
        ProblemTable problems = new ProblemTable();
        Problem p = new Problem();
        p.setName("A");
        p.setDataFileName("a.dat");
        p.setTestSetAnswerFiles(new SerializedFile[] { new SerializedFile(write("a.ans", "42\n").getPath()) });
        problems.addItem(p);
        settings.setProperty(3, problems);

        // clone(false) is the team copy: passwords become "" and answer files are dropped, while
        // the data file name is kept.
        Settings team = (Settings) settings.clone(false);
        // Accounts are keyed "site:id", so judge 1 of site 1 is "1:1".
        ClientData copy = (ClientData) ((AccountDataTable) team.getProperty(2)).getAccounts(3).get("1:1");
        assertEquals("", copy.getPassword());
        Problem teamProblem = (Problem) ((ProblemTable) team.getProperty(3)).getItem(new Long(1));
        assertNull(teamProblem.getTestSetAnswerFiles());
        assertEquals("a.dat", teamProblem.getDataFileName());
        // Cloning changes only the copy.
        assertEquals("the original keeps its password", "secret", judge.getPassword());
        Settings full = (Settings) settings.clone(true);
        assertNotNull(((Problem) ((ProblemTable) full.getProperty(3)).getItem(new Long(1))).getTestSetAnswerFiles());
    }

    @Test
    public void serializedFileRoundTripAndSizeCap() throws Exception {
        File f = write("Main.java", "class Main {}\n");
        SerializedFile sf = new SerializedFile(f.getPath());
        assertEquals("Main.java", sf.getName());
        File copy = new File(tmp.getRoot(), "copy.java");
        sf.buffer2file(copy.getPath());
        assertArrayEquals(sf.getBuffer(), new SerializedFile(copy.getPath()).getBuffer());
        // The 14-byte file capped at 5 bytes gives a 5-byte buffer.
        assertEquals(5, new SerializedFile(f.getPath(), 5).getBuffer().length);
        // A missing file gives a null buffer rather than an exception.
        assertNull(new SerializedFile(new File(tmp.getRoot(), "missing").getPath()).getBuffer());
    }

    @Test
    public void accountTableKeysBySiteAndId() {
        AccountDataTable table = new AccountDataTable(1);
        Hashtable teams = new Hashtable();
        for (long site = 1; site <= 2; site++) {
            ClientData team = new ClientData();
            team.setID(new Long(1));
            team.setSiteID(new Long(site));
            team.setName("team1");
            teams.put("" + site, team);
        }
        // Both accounts have id 1 but different sites, so both are kept.
        table.addAccounts(4, teams);
        assertEquals("team1 of two sites are two accounts", 2, table.getCount(4));
        // A type with no accounts gives null, not an empty table.
        assertNull(table.getAccounts(5));
        AccountIndex index = new AccountIndex(table.getAccounts(4));
        // The index's first entry is the site-1 account.
        assertEquals(new Long(1), index.getData(0).getSiteID());
    }
}
