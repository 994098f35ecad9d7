/*
 * Runs the administrator's jobs against a real server set up by ContestFixture and a real
 * AdminFrame opened by Client.main with --id 0. start logs admin1 on through the fixture stub and
 * passes that session to useAdmin; direct checks through contest.stub use the same session. Each
 * test presses buttons and types into named components through Gui. It then polls with
 * ContestFixture.waitFor until server state read back through contest.stub, or a written file,
 * shows the change. All tests share one contest, frame and session. Accounts, runs and the contest
 * reset made by one test are therefore visible to the others, and JUnit fixes no order among them.
 */
package pc2.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.webrunner.j2mclb.MultiColumnListbox;

import pc2.ClientData;
import pc2.ContestFixture;
import pc2.ContestTime;
import pc2.Eval;
import pc2.Gui;
import pc2.RunInfo;
import pc2.SessionId;
import pc2.client.Client;
import pc2.client.LogonFrame;
import pc2.ex.TeamClient;

/**
 * The administrator's jobs, from Client's own start through the real AdminFrame
 * and server.
 */
public class AdminTest {

    /**
     * One contest, with its server and stub, shared by every test in the class.
     */
    private static ContestFixture contest;

    /**
     * Session used for stub calls; logonFrameRefusesAWrongPasswordAndTakesTheShorthand replaces it
     * with a fresh logon.
     */
    private static SessionId admin;

    /**
     * The main admin window, found by its title root after Client.main.
     */
    private static AdminFrame frame;

    /**
     * Path of the fixture's pc2v8.ini, reused when a second client is started.
     */
    private static String ini;

    /**
     * Exits are trapped before Client.main so that an exit from the client cannot end the test
     * JVM.
     */
    @BeforeClass
    public static void start() throws Exception {
        contest = new ContestFixture("admin-test");
        admin = contest.session("admin1", 1);
        contest.useAdmin(admin);
        ini = new File(contest.dir, "pc2v8.ini").getPath();
        Gui.trapExit();
        Client.main(new String[] { "--id", "0", "--ini", ini });
        frame = (AdminFrame) Gui.window(AdminFrame.class, "root");
    }

    @AfterClass
    public static void stop() throws Exception {
        Gui.allowExit();
        Gui.disposeAll();
    }

    /**
     * Looks a listbox up on the main frame by its component name.
     */
    private static MultiColumnListbox list(String name) {
        return (MultiColumnListbox) Gui.named(frame, name);
    }

    /**
     * Selects the first row whose column holds text, waiting for it.
     */
    private static void select(final MultiColumnListbox box, final int column, final String text) throws Exception {
        // Holds the matched row index out of the anonymous class; it stays -1 until a match is
        // seen.
        final int[] row = { -1 };
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                // The rows are read again on each poll because the listbox is filled
                // asynchronously.
                Object[][] rows = Gui.rows(box);
                for (int i = 0; i < rows.length; i++) {
                    if (text.equals(rows[i][column])) {
                        row[0] = i;
                        return true;
                    }
                }
                return false;
            }
        });
        // The row is selected on the event dispatch thread, only after the wait has proved it
        // exists.
        Gui.edt(new Runnable() {
            public void run() {
                box.selectRow(row[0]);
            }
        });
    }


    /**
     * Reads the account table of the given type from the server and scans it linearly by name. It
     * returns null when no name matches, which the wait conditions treat as "not yet".
     */
    private ClientData account(int type, String name) throws Exception {
        java.util.Hashtable accounts = contest.stub.getAccountDataTable(admin).getAccounts(type);
        for (java.util.Enumeration e = accounts.elements(); e.hasMoreElements();) {
            ClientData cd = (ClientData) e.nextElement();
            if (cd.getName().equals(name)) {
                return cd;
            }
        }
        return null;
    }

    @Test
    public void logonFrameRefusesAWrongPasswordAndTakesTheShorthand() throws Exception {
        // The fixture's admin1 session is ended before the logon window logs the same account on;
        // a new session is restored at the end of the test.
        contest.stub.logoffClient(admin, admin.getClientData());
        Client.main(new String[] { "--ini", ini });
        final LogonFrame logon = (LogonFrame) Gui.window(LogonFrame.class, null);
        Gui.type(logon, "NameField", "admin1");
        Gui.type(logon, "PasswordField", "wrong");
        Gui.press(logon, "Logon");
        // The label changes only after the server's answer arrives, so it is polled rather than
        // read once.
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                return ((JLabel) Gui.named(logon, "InvalidLoginLabel")).getText().startsWith("Invalid Login");
            }
        });
        // The short name a1 with an empty password is accepted for admin1, since the frame that
        // opens is titled admin1.
        Gui.type(logon, "NameField", "a1");
        Gui.type(logon, "PasswordField", "");
        Gui.press(logon, "Logon");
        AdminFrame second = (AdminFrame) Gui.window(AdminFrame.class, "admin1");
        // Cleared so that the wait below sees only the exit caused by this Exit press.
        Gui.lastExit = null;
        Gui.press(second, "Exit");
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                return Gui.lastExit != null;
            }
        });
        second.dispose();
        // A positive result code shows the previous session has ended; the new session becomes
        // admin for the tests that run later.
        admin = contest.logon("admin1", "admin1", 1);
        contest.useAdmin(admin);
        assertTrue("Exit logged admin1 off", admin.getLoginResultCode() > 0);
    }

    @Test
    public void generatedAccountsLogOnAtOnce() throws Exception {
        // Asks for two more teams and one more administrator.
        Gui.press(frame, "Generate");
        GenerateAccountsDlg dlg = (GenerateAccountsDlg) Gui.window(GenerateAccountsDlg.class, null);
        Gui.type(dlg, "NumberOfTeams", "2");
        Gui.type(dlg, "NumberOfAdministrators", "1");
        Gui.press(dlg, "Generate");
        // team5 is taken to be the last of the generated teams, so its arrival means the
        // generation has reached the server.
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                return account(4, "team5") != null;
            }
        });
        assertTrue(contest.logon("team4", "team4", 4).getLoginResultCode() > 0);
        assertEquals("root counts as an admin", 3, contest.logon("admin2", "admin2", 1).getLoginResultCode());
    }

    @Test
    public void editAccountNeedsMatchingPasswords() throws Exception {
        // Column 2 of the account list holds the login name.
        select(list("AccountList"), 2, "team1");
        Gui.press(frame, "Edit Account");
        final EditAccountDlg dlg = (EditAccountDlg) Gui.window(EditAccountDlg.class, null);
        Gui.type(dlg, "DisplayName", "Team Uno");
        Gui.type(dlg, "Password", "uno");
        Gui.type(dlg, "VerifyPassword", "dos");
        // The verify field disagrees, so the update is refused; the dialog stays open and
        // VerifyPassword is cleared.
        Gui.press(dlg, "Update");
        assertTrue("a mismatch keeps the dialog open", dlg.isShowing());
        assertEquals("", ((JTextField) Gui.named(dlg, "VerifyPassword")).getText());
        Gui.type(dlg, "VerifyPassword", "uno");
        Gui.press(dlg, "Update");
        // Polls until the new display name is on the server; the logon that follows checks that
        // the new password also took effect.
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                return "Team Uno".equals(account(4, "team1").getDisplayName());
            }
        });
        assertTrue(contest.logon("team1", "uno", 4).getLoginResultCode() > 0);
    }

    @Test
    public void balloonOptionsOfAScoreboardAccount() throws Exception {
        select(list("AccountList"), 2, "board1");
        Gui.press(frame, "Balloon Options");
        BalloonOptionsDlg dlg = (BalloonOptionsDlg) Gui.window(BalloonOptionsDlg.class, null);
        // Column 1 of the general settings rows holds live components: row 3's checkbox and row
        // 4's text field are changed directly. The wait reads them back through
        // isPrintingBalloons(1) and getPrintDevice(1).
        Object[][] general = Gui.rows((MultiColumnListbox) Gui.named(dlg, "generalSettingsListbox1"));
        ((JCheckBox) general[3][1]).setSelected(true);
        ((JTextField) general[4][1]).setText("balloons.txt");
        Gui.press(dlg, "Update");
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                ClientData board = account(5, "board1");
                return board.getBalloonInfo().isPrintingBalloons(1)
                        && "balloons.txt".equals(board.getBalloonInfo().getPrintDevice(1));
            }
        });
    }

    @Test
    public void languageNeedsANameAndReachesTheTeams() throws Exception {
        // The fixture's ini is put in use before a TeamClient is made, so that the new language
        // can be watched from a second client.
        contest.useIni();
        final TeamClient team = new TeamClient();
        assertTrue(team.connect("127.0.0.1", "" + contest.port, 0, "team3", "team3"));
        Gui.press(frame, "Add Language");
        EditLanguageDlg dlg = (EditLanguageDlg) Gui.window(EditLanguageDlg.class, null);
        // A single space counts as blank; the answered message dialog leaves the edit dialog open
        // with nothing saved.
        Gui.type(dlg, "displayNameTextField", " ");
        Gui.press(dlg, "Update");
        Gui.answer("OK");
        assertTrue("a blank name is not saved", dlg.isShowing());
        Gui.type(dlg, "displayNameTextField", "Python 3");
        Gui.type(dlg, "commandLineTextField", "python3 -m py_compile {:mainfile}");
        Gui.type(dlg, "programCommandLine", "python3 {:mainfile}");
        Gui.press(dlg, "Update");
        // Polls through the team's own connection until a third language is there and language 3
        // carries the new title.
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                return team.getNumLanguages() == 3 && "Python 3".equals(team.getLanguageTitle(new Long(3)));
            }
        });
        team.logoff();
    }

    @Test
    public void startStopTheClockSetItsLengthAndResetTheContest() throws Exception {
        // Each button press is followed by a poll, because the clock change reaches the server
        // asynchronously.
        Gui.press(frame, "Start Contest");
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                return contest.stub.contestRunning(admin);
            }
        });
        Gui.press(frame, "Stop Contest");
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                return !contest.stub.contestRunning(admin);
            }
        });
        Gui.press(frame, "Contest Time");
        ContestTimeDlg dlg = (ContestTimeDlg) Gui.window(ContestTimeDlg.class, null);
        Gui.type(dlg, "ContestLenField", "02:00:00");
        // The contest time dialog's buttons are AWT components, so pressAwt is used for them.
        Gui.pressAwt(dlg, "ContestTimeButton");
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                // The contest time is read back as a ContestTime property and compared in its
                // string form.
                return "02:00:00".equals(((ContestTime) contest.stub.getProperty(admin, 22, 1)).contestLengthStr());
            }
        });
        Gui.pressAwt(dlg, "ResetTimeButton");
        // Resetting the time needs a Yes confirmation; elapsed seconds drop back to 0.
        Gui.answer("Yes");
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                return ((ContestTime) contest.stub.getProperty(admin, 22, 1)).getElapsedSecs() == 0;
            }
        });
        dlg.dispose();

        // A run is submitted so that Reset Contest has something to clear; the reset empties the
        // run list for every test that follows.
        contest.submit("Sum.java", 2, 1);
        Gui.press(frame, "Reset Contest");
        Gui.answer("Yes");
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                return contest.stub.getAllRuns(admin).isEmpty();
            }
        });
    }

    @Test
    public void addRunsAndClarificationsForATeam() throws Exception {
        // Counts are taken before adding, because other tests may already have left runs and
        // clarifications behind.
        final int runs = contest.stub.getAllRuns(admin).size();
        Gui.press(frame, "Add Runs");
        AddRunDlg dlg = (AddRunDlg) Gui.window(AddRunDlg.class, null);
        ((JComboBox) Gui.named(dlg, "teamComboBox")).setSelectedIndex(1);
        ((JComboBox) Gui.named(dlg, "problemComboBox")).setSelectedIndex(0);
        ((JComboBox) Gui.named(dlg, "languageComboBox")).setSelectedIndex(0);
        // The source file comes from the test resources, and NumRunsTextField asks for two copies,
        // hence runs + 2.
        Gui.type(dlg, "FileNameTextField", AdminTest.class.getResource("/solutions/Sum.java").getPath());
        Gui.type(dlg, "NumRunsTextField", "2");
        Gui.press(dlg, "Add Run");
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                return contest.stub.getAllRuns(admin).size() == runs + 2;
            }
        });
        final int clars = contest.stub.getAllClarifications(admin).size();
        Gui.press(frame, "Add Clars");
        AddClarDlg clarDlg = (AddClarDlg) Gui.window(AddClarDlg.class, null);
        Gui.type(clarDlg, "ClarQuestionTextPane", "Is 0 a number?");
        Gui.type(clarDlg, "NumClarsTextField", "1");
        Gui.press(clarDlg, "Add Clar");
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                return contest.stub.getAllClarifications(admin).size() == clars + 1;
            }
        });
    }

    @Test
    public void editRunChangesItsJudgementAndDeletesIt() throws Exception {
        // The run for team 3, problem 1 is judged with 0 before the admin edits it.
        final String key = contest.submit("Sum.java", 3, 1);
        contest.judge(key, 0);
        Gui.press(frame, "Refresh");
        // Refresh pulls the new run into RunList; column 1 is matched against the key with its
        // first two characters dropped.
        select(list("RunList"), 1, key.substring(2));
        Gui.press(frame, "Edit Run");
        EditRunDlg dlg = (EditRunDlg) Gui.window(EditRunDlg.class, null);
        Gui.press(dlg, "View Source");
        // Both View Source and Execute are checked by waiting for text to appear in a window.
        Gui.waitForText("class Sum");
        Gui.press(dlg, "Execute");
        Gui.waitForText("112");
        ((JComboBox) Gui.named(dlg, "JudgementComboBox")).setSelectedItem("No - Wrong Answer");
        ((JCheckBox) Gui.named(dlg, "RunDeletedCheckBox")).setSelected(true);
        Gui.press(dlg, "Update");
        // The run is now deleted and carries judgement index 4; mmfr must be false.
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                RunInfo ri = (RunInfo) contest.stub.getJudgedRuns(admin).get(key);
                return ri.delete && ((Eval) ri.getEvaluations().firstElement()).getJudgementIndex() == 4 && !ri.mmfr;
            }
        });
    }

    @Test
    public void runFilterShowsTheChosenTeamOnly() throws Exception {
        // Runs from teams 1 and 2 make sure the filter has something to hide.
        contest.submit("Sum.java", 1, 1);
        contest.submit("Sum.java", 2, 1);
        Gui.press(frame, "Refresh");
        Gui.press(frame, "Filter");
        final RunFilterDlg dlg = (RunFilterDlg) Gui.window(RunFilterDlg.class, null);
        final java.awt.List teams = (java.awt.List) Gui.named(dlg, "AvailableTeamList");
        // The AWT team list and the checkbox are changed on the event dispatch thread.
        Gui.edt(new Runnable() {
            public void run() {
                for (int i = 0; i < teams.getItemCount(); i++) {
                    if (teams.getItem(i).equals("Team Two")) {
                        teams.select(i);
                    }
                }
                ((java.awt.Checkbox) Gui.named(dlg, "TeamCheckbox")).setState(true);
            }
        });
        Gui.pressAwt(dlg, "AddTeamButton");
        Gui.pressAwt(dlg, "SaveButton");
        final MultiColumnListbox runs = list("RunList");
        // Every row's team column must read Team Two; rows.length > 0 keeps an empty list from
        // passing the check vacuously.
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                Object[][] rows = Gui.rows(runs);
                for (int i = 0; i < rows.length; i++) {
                    if (!"Team Two".equals(rows[i][2])) {
                        return false;
                    }
                }
                return rows.length > 0;
            }
        });
    }

    @Test
    public void externalSitesAreAssociated() throws Exception {
        // Removing the output first means the existence check can pass only on a freshly saved
        // file.
        new File("_PC2_Site.tab").delete();
        FileWriter tab = new FileWriter("PC2_Site.tab");
        // One tab-separated site line, which Save is expected to turn into the _PC2_Site.tab line
        // checked below.
        tab.write("1\tX\tExternal University\n");
        tab.close();
        Gui.press(frame, "Site Association");
        SiteAssociationDialog dlg = (SiteAssociationDialog) Gui.window(SiteAssociationDialog.class, null);
        Gui.press(dlg, "Save");
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                return new File("_PC2_Site.tab").exists();
            }
        });
        BufferedReader in = new BufferedReader(new FileReader("_PC2_Site.tab"));
        String line = in.readLine();
        in.close();
        // Only the first line is checked, by its leading site number and trailing name.
        assertTrue(line, line.startsWith("1\t") && line.endsWith("External University"));
    }
}
