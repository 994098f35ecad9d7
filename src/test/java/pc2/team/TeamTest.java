/*
 * Drives the team client's Swing windows end to end against one real contest server, started once
 * for the class. Team windows are launched through Team's command-line entry with a team id and
 * the contest's ini. They are then found by title and cached, so later tests reuse the same window
 * for the same team. GUI changes go through the event thread via Gui.edt, and results are awaited
 * by polling. The tests cover logging on, submitting and test-running programs, clarifications,
 * judged runs, password changes, the contest clock and exiting, with admin and judge sessions
 * acting on the server side.
 */
package pc2.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.webrunner.j2mclb.MultiColumnListbox;

import pc2.ClarificationData;
import pc2.ContestFixture;
import pc2.Gui;
import pc2.Language;
import pc2.LanguageTable;
import pc2.RunInfo;
import pc2.SessionId;

/**
 * The team's jobs, from Team's own start through the real server.
 */
public class TeamTest {

    private static ContestFixture contest;

    /**
     * The admin and judge sessions are opened once and reused by each test to act on the server
     * side.
     */
    private static SessionId admin;

    private static SessionId judge;

    @BeforeClass
    public static void start() throws Exception {
        contest = new ContestFixture("team-test");
        admin = contest.admin();
        judge = contest.session("judge1", 3);
        // The contest is started so that Submit is enabled when the windows open.
        contest.stub.startContest(admin);
        // Paired with allowExit in stop; exitLogsOff reads the exit status from Gui.lastExit while
        // this is in effect.
        Gui.trapExit();
    }

    @AfterClass
    public static void stop() throws Exception {
        Gui.allowExit();
        Gui.disposeAll();
    }

    /**
     * Team windows keyed by title, shared across tests because JUnit fixes no test order, so a
     * window opened by one test is reused by another.
     */
    private static java.util.Hashtable frames = new java.util.Hashtable();

    /**
     * Team n's window; the first time, Team is started from the command line as team n.
     */
    private TeamFrame team(int n, String name) throws Exception {
        // Team.main is called only once per title, and a window put here by the log-on test is
        // reused the same way.
        if (frames.get(name) == null) {
            Team.main(new String[] { "--id", "" + n, "--ini", new File(contest.dir, "pc2v8.ini").getPath() });
            // The newly shown TeamFrame is found by its title, so the name passed in must match
            // the team's display name.
            frames.put(name, Gui.window(TeamFrame.class, name));
        }
        return (TeamFrame) frames.get(name);
    }

    private static String solution(String name) {
        // Resolves a file under the solutions resources to its path on disk.
        return TeamTest.class.getResource("/solutions/" + name).getPath();
    }

    private void choose(final TeamFrame frame, final int problem, final int language, final String mainFile)
            throws Exception {
        // Selections are made on the event dispatch thread, as Swing requires.
        Gui.edt(new Runnable() {
            public void run() {
                ((JComboBox) Gui.named(frame, "ProblemComboBox")).setSelectedIndex(problem);
                ((JComboBox) Gui.named(frame, "LanguageComboBox")).setSelectedIndex(language);
                ((JLabel) Gui.named(frame, "MainFileName")).setText(mainFile);
            }
        });
    }

    private String label(TeamFrame frame) {
        return ((JLabel) Gui.named(frame, "Message")).getText();
    }

    /**
     * Shows the Runs tab, which loads the team's runs.
     */
    private MultiColumnListbox runsTab(final TeamFrame frame) throws Exception {
        // Index 2 of TeamTabs is the Runs tab.
        Gui.edt(new Runnable() {
            public void run() {
                ((JTabbedPane) Gui.named(frame, "TeamTabs")).setSelectedIndex(2);
            }
        });
        return (MultiColumnListbox) Gui.named(frame, "SubmissionListBox");
    }

    /**
     * Scans every run the admin can see and returns the first one of that team, or null if the
     * team has none.
     */
    private RunInfo teamRun(long team) throws Exception {
        Vector runs = contest.stub.getAllRuns(admin);
        for (int i = 0; i < runs.size(); i++) {
            if (((RunInfo) runs.elementAt(i)).getTeamID().longValue() == team) {
                return (RunInfo) runs.elementAt(i);
            }
        }
        return null;
    }

    @Test
    public void logInFromTheWindowWithShorthandAndRefusedWithTheServersMessage() throws Exception {
        // Reloads the contest's ini before a fresh Team window reads it.
        contest.useIni();
        final Team login = new Team();
        login.setVisible(true);
        Gui.type(login, "NameField", "team3");
        Gui.type(login, "PasswordField", "wrong");
        Gui.press(login, "Logon");
        // The refusal text comes from the server, so the label is polled until it holds it.
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                return ((JLabel) Gui.named(login, "InvalidLoginLabel")).getText().indexOf("Invalid account/password") >= 0;
            }
        });
        // The second attempt types just the number 3. The window that opens is titled Team Three
        // and is cached for later tests.
        Gui.type(login, "NameField", "3");
        Gui.press(login, "Logon");
        frames.put("Team Three", Gui.window(TeamFrame.class, "Team Three"));
    }

    @Test
    public void submitRunIsConfirmedAndReachesTheJudges() throws Exception {
        TeamFrame frame = team(1, "Team One");
        choose(frame, 1, 1, solution("Sum.java"));
        Gui.press(frame, "Submit");
        // Submit opens a RunConfirmDlg, and that dialog's own Submit sends the run.
        Gui.press(Gui.window(RunConfirmDlg.class, null), "Submit");
        Gui.waitForText("Run has been submitted");
        RunInfo run = teamRun(1);
        assertFalse(run.delete);
        assertTrue(contest.stub.getAllUnjudgedRuns(judge).size() > 0);
        final MultiColumnListbox runs = runsTab(frame);
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                Object[][] rows = Gui.rows(runs);
                // Team 1 must have exactly one run here, shown with status New in column 4; any
                // other submission by team 1 before this point would change the count.
                return rows.length == 1 && "New".equals(rows[0][4]);
            }
        });
    }

    @Test
    public void testRunShowsTheProgramsOutput() throws Exception {
        File dir = new File(contest.dir, "team2work");
        dir.mkdirs();
        // Reverse opens reverse.dat by a relative name, so the data is written beside the copy of
        // its source. Given the lines a and b, it prints b then a.
        FileWriter data = new FileWriter(new File(dir, "reverse.dat"));
        data.write("a\nb\n");
        data.close();
        java.nio.file.Files.copy(new File(solution("Reverse.java")).toPath(), new File(dir, "Reverse.java").toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        TeamFrame frame = team(2, "Team Two");
        // Problem 2, with the copied Reverse.java as the main file.
        choose(frame, 2, 1, new File(dir, "Reverse.java").getPath());
        Gui.press(frame, "Test");
        Gui.waitForText("b\na");
    }

    @Test
    public void clarificationIsAnsweredToAllAndViewedWithViewAll() throws Exception {
        TeamFrame frame = team(2, "Team Two");
        frame.submitClarification(1, "Sum", "May the input be empty?");
        ClarificationData c = (ClarificationData) contest.stub.getAllUnansweredClarifications(judge).values()
                .iterator().next();
        // The first unanswered clarification is team 2's question, since no other test here asks
        // one.
        c = contest.stub.getClarification(judge, c.getKey(), 0);
        c.answer = "No, never empty.";
        // Answered to all teams, so the answer reaches team 2's window and View All lists the
        // question.
        c.allTeams = true;
        contest.stub.answerClarification(judge, c);
        Gui.waitForText("No, never empty.");
        Gui.press(frame, "View All");
        Gui.waitForText("May the input be empty?");
    }

    @Test
    public void judgedRunShowsOnTheRunsTab() throws Exception {
        final TeamFrame frame = team(3, "Team Three");
        // Team 3 submits Wrong.java for problem 1 through the fixture, and the judge gives
        // judgement 4, which the window shows as No - Wrong Answer.
        contest.judge(contest.submit("Wrong.java", 3, 1), 4);
        Gui.waitForText("Judge's response: No - Wrong Answer");
        final MultiColumnListbox runs = runsTab(frame);
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                Object[][] rows = Gui.rows(runs);
                for (int i = 0; i < rows.length; i++) {
                    if ("No - Wrong Answer".equals(rows[i][4])) {
                        return true;
                    }
                }
                return false;
            }
        });
    }


    @Test
    public void changePasswordUnlessProhibited() throws Exception {
        final TeamFrame frame = team(1, "Team One");
        Gui.type(frame, "CurrPassword", "team1");
        Gui.type(frame, "NewPassword", "secret1");
        Gui.type(frame, "ConfirmPassword", "secret1");
        // The window's start-up clears the message from a thread of its own, perhaps after the
        // reply, so every text the label is given is watched.
        final boolean[] updated = { false };
        Gui.named(frame, "Message").addPropertyChangeListener("text", new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent e) {
                updated[0] |= "Password updated".equals(e.getNewValue());
            }
        });
        Gui.press(frame, "Change Password");
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                return updated[0];
            }
        });
        // Appending to the contest's ini forbids password changes, and the setting stays for any
        // test that runs afterwards.
        FileWriter ini = new FileWriter(new File(contest.dir, "pc2v8.ini"), true);
        ini.write("[contest]\nteamprohibitpasswordchange=true\n");
        ini.close();
        contest.useIni();
        Gui.press(frame, "Change Password");
        // The refusal comes as a dialog, which has to be dismissed before the label is read.
        Gui.answer("OK");
        assertEquals("Password changing disabled", label(frame));
    }

    @Test
    public void buttonsFollowTheContestClockAndSettingsReachTheWindow() throws Exception {
        final TeamFrame frame = team(1, "Team One");
        // Submit follows the server's clock, so its state is polled rather than checked once.
        contest.stub.stopContest(admin);
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                return !Gui.button(frame, "Submit").isEnabled();
            }
        });
        contest.stub.startContest(admin);
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                return Gui.button(frame, "Submit").isEnabled();
            }
        });
        LanguageTable languages = (LanguageTable) contest.stub.getSettings(admin, 2).getProperty(4);
        Language lang = new Language();
        lang.longName = "Shell";
        languages.addItem(lang);
        // Once saved at the server, the new language must reach the open window's combo, which is
        // expected to grow to four entries with Shell last.
        contest.stub.setProperty(admin, 4, languages, 2);
        final JComboBox combo = (JComboBox) Gui.named(frame, "LanguageComboBox");
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                return combo.getItemCount() == 4 && "Shell".equals(combo.getItemAt(3));
            }
        });
    }

    @Test
    public void exitLogsOff() throws Exception {
        TeamFrame frame = team(2, "Team Two");
        // Removed from the cache because this window is about to close, so a later call to team(2)
        // starts a new one.
        frames.remove("Team Two");
        Gui.lastExit = null;
        Gui.press(frame, "Exit");
        // Yes confirms the exit prompt.
        Gui.answer("Yes");
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                return Gui.lastExit != null;
            }
        });
        // The exit status recorded by Gui is expected to be 4.
        assertEquals(4, Gui.lastExit.intValue());
        SessionId again = contest.logon("team2", "team2", 4);
        // A positive login result code shows that the window's session really ended.
        assertTrue("logged off, so it may log on again", again.getLoginResultCode() > 0);
        // Logs the new session off again so the team's account is left free.
        contest.stub.logoffClient(again, again.getClientData());
    }
}
