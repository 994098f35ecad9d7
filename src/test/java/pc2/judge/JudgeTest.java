/*
 * Drives a live Judge client against a contest server built by ContestFixture, pressing its
 * buttons and reading its lists the way a judge would, then checking the outcome through the
 * server stub. start() starts the contest, submits one run before the judge window opens, launches
 * Judge.main for judge 1 and keeps its JudgeFrame. Every test then shares that frame, the admin
 * session and the server. Helpers pick list rows by run or clarification key (select, index), open
 * the problem dialog (request), switch tabs (tab) and ask the server whether a run is unjudged or
 * judged (unjudgedAt, judgement). Several tests undo their filter, auto judging or checkout at the
 * end so the shared frame stays usable.
 */
package pc2.judge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.webrunner.j2mclb.MultiColumnListbox;

import pc2.ClarificationData;
import pc2.ContestFixture;
import pc2.EditFilterDialog;
import pc2.Eval;
import pc2.Gui;
import pc2.RunInfo;
import pc2.SessionId;
import pc2.judge.aj.AutoJudgeSettingsFrame;

/**
 * The judge's jobs, from Judge's own start through the real server, with runs
 * of the sample contest's teams.
 */
public class JudgeTest {

    /**
     * Shared fixture for all tests: contest.stub reaches the server, contest.dir holds the contest
     * files, and submit sends runs.
     */
    private static ContestFixture contest;

    private static SessionId admin;

    /**
     * A second judge's session, used to check what other judges see; changePasswordThenExitLogsOff
     * replaces it with a session logged on under the new password.
     */
    private static SessionId judge2;

    /**
     * Judge One's main window, found by its title after Judge.main returns.
     */
    private static JudgeFrame frame;

    /**
     * Key of the run submitted before the judge started; autoJudgingJudgesNewRunsByTheValidator
     * expects the auto judge to pick it up and accept it.
     */
    private static String waiting;

    @BeforeClass
    public static void start() throws Exception {
        contest = new ContestFixture("judge-test");
        admin = contest.admin();
        judge2 = contest.session("judge2", 3);
        contest.stub.startContest(admin);
        waiting = contest.submit("Reverse.java", 1, 2);
        Gui.trapExit();
        Judge.main(new String[] { "--id", "1", "--ini", new File(contest.dir, "pc2v8.ini").getPath() });
        frame = (JudgeFrame) Gui.window(JudgeFrame.class, "Judge One");
    }

    @AfterClass
    public static void stop() throws Exception {
        // Lifts the exit trap before closing every window the tests left open.
        Gui.allowExit();
        Gui.disposeAll();
    }


    /**
     * Looks up a component of the judge frame by name; a component that is not a
     * MultiColumnListbox throws ClassCastException here.
     */
    private static MultiColumnListbox list(String name) {
        return (MultiColumnListbox) Gui.named(frame, name);
    }

    /**
     * Selects the row whose key is key (a run or clarification "site:id"), waiting for it.
     */
    private void select(final MultiColumnListbox box, final String key) throws Exception {
        // Polls until the row shows up, since runs and clarifications reach the judge's lists from
        // the server some time after they are sent.
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                return ((Integer) Gui.read(new java.util.concurrent.Callable() {
                    public Object call() {
                        return Integer.valueOf(index(box, key));
                    }
                })).intValue() >= 0;
            }
        });
        // The index is searched again at selection time rather than reused from the wait, because
        // rows can shift between the wait and the selection.
        Gui.edt(new Runnable() {
            public void run() {
                box.selectRow(index(box, key));
            }
        });
    }

    /**
     * Returns the first row whose key equals key or ends with a space followed by key, else -1.
     * For key "1:5", a row key "x 1:5" matches, but "x 1:15" does not, because the space must come
     * right before the key.
     */
    private static int index(MultiColumnListbox box, String key) {
        for (int i = 0; i < box.getRowCount(); i++) {
            Object k = box.getRowKey(i);
            if (k != null && (k.toString().endsWith(" " + key) || key.equals(k.toString()))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Switches to tab 0, where the unjudged runs list lives, selects the run, then returns the
     * problem dialog that Request Run opens.
     */
    private JudgeStandardProblemDlg request(String key) throws Exception {
        tab(0);
        select(list("UnjudgedRunsListbox"), key);
        Gui.press(frame, "Request Run");
        return (JudgeStandardProblemDlg) Gui.window(JudgeStandardProblemDlg.class, null);
    }

    private void tab(final int i) throws Exception {
        // The tab is switched on the event thread; if no pane has that name, nothing changes.
        Gui.edt(new Runnable() {
            public void run() {
                JTabbedPane tabs = (JTabbedPane) Gui.named(frame, "JudgeFrameMainTabbedPane");
                if (tabs != null) {
                    tabs.setSelectedIndex(i);
                }
            }
        });
    }

    /**
     * Asks the server, as the given judge, for every unjudged run and reports whether key is among
     * them. A run checked out by another judge is absent from this list, as the tests assert.
     */
    private boolean unjudgedAt(SessionId judge, String key) throws Exception {
        Vector runs = contest.stub.getAllUnjudgedRuns(judge);
        for (int i = 0; i < runs.size(); i++) {
            if (((RunInfo) runs.elementAt(i)).getKey().equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the admin's map of judged runs by key and returns the run's first evaluation, or null
     * while the run is not yet judged; the tests poll on that null.
     */
    private Eval judgement(String key) throws Exception {
        RunInfo ri = (RunInfo) contest.stub.getJudgedRuns(admin).get(key);
        return ri == null ? null : (Eval) ri.getEvaluations().firstElement();
    }

    @Test
    public void requestViewExecuteAndAcceptTheValidator() throws Exception {
        // Judges a run by the validator. The request checks the run out, so judge2 no longer sees
        // it; each view button must show the expected file text, and Execute must reach the
        // "accepted" result.
        final String key = contest.submit("Sum.java", 1, 1);
        final JudgeStandardProblemDlg dlg = request(key);
        assertFalse("checked out, not at the other judges", unjudgedAt(judge2, key));
        Gui.press(dlg, "View Source");
        Gui.waitForText("class Sum");
        Gui.press(dlg, "View Data File");
        Gui.waitForText("3 4 5");
        Gui.press(dlg, "View Answer File");
        Gui.waitForText("112");
        Gui.press(dlg, "Execute");
        Gui.waitForText("accepted");
        // The Accept Validator button becomes visible only after execution, so the test waits for
        // it before pressing.
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                return Gui.button(dlg, "Accept Validator").isShowing();
            }
        });
        Gui.press(dlg, "Accept Validator");
        // The judgement reaches the server some time after the press. Index 0 is the accepted
        // judgement here, and selecting the run on the judgements list waits until the frame shows
        // it as judged.
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                return judgement(key) != null;
            }
        });
        assertEquals(0, judgement(key).getJudgementIndex());
        select(list("JudgementsListbox"), key);
    }

    @Test
    public void okNeedsAJudgementAndCancelPutsTheRunBack() throws Exception {
        String key = contest.submit("Wrong.java", 2, 1);
        JudgeStandardProblemDlg dlg = request(key);
        // Ok stays disabled while no judgement is selected. Cancel must return the run so that
        // judge2 sees it unjudged again, which is checked by polling the server.
        assertFalse("no judgement chosen", Gui.button(dlg, "Ok").isEnabled());
        Gui.press(dlg, "Cancel");
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                return unjudgedAt(judge2, key);
            }
        });
    }

    @Test
    public void judgementChosenReachesTheTeamAndRejudgeIsQuietByDefault() throws Exception {
        final String key = contest.submit("Wrong.java", 3, 1);
        JudgeStandardProblemDlg dlg = request(key);
        // Picking "No - Wrong Answer" in the combo box, done on the event thread, is expected to
        // be stored as judgement index 4.
        final JComboBox combo = (JComboBox) Gui.named(dlg, "JudgementComboBox");
        Gui.edt(new Runnable() {
            public void run() {
                combo.setSelectedItem("No - Wrong Answer");
            }
        });
        // The team-notification box is expected clear for a first judgement and checked for a
        // rejudge, as the two assertion messages state.
        assertFalse("a new run notifies", ((JCheckBox) Gui.named(dlg, "TeamNotificationCheckBox")).isSelected());
        Gui.press(dlg, "Ok");
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                return judgement(key) != null;
            }
        });
        assertEquals(4, judgement(key).getJudgementIndex());
        // Logs team3 on with a fresh session and expects exactly one run in its own list.
        Vector teamRuns = contest.stub.getLocalRuns(contest.session("team3", 4));
        assertEquals(1, teamRuns.size());

        // Releasing the judged run to all judges puts it back on the unjudged list. The id passed
        // is the key after its "site:" prefix: for example, "1:7" gives 7, which assumes a
        // one-character site.
        contest.stub.releaseRunToAllJudges(admin, new Long(1), new Long(key.substring(2)));
        select(list("UnjudgedRunsListbox"), key);
        Gui.press(frame, "Request Run");
        // Requesting an already judged run first raises a YesNoDlg, which must be confirmed before
        // the problem dialog opens; the rejudge is then cancelled.
        Gui.press(Gui.window(YesNoDlg.class, null), "Yes");
        JudgeStandardProblemDlg rejudge = (JudgeStandardProblemDlg) Gui.window(JudgeStandardProblemDlg.class, null);
        assertTrue("a rejudge does not notify", ((JCheckBox) Gui.named(rejudge, "TeamNotificationCheckBox")).isSelected());
        Gui.press(rejudge, "Cancel");
    }

    @Test
    public void aRunHeldByAnotherJudgeIsRefused() throws Exception {
        final String key = contest.submit("Sum.java", 1, 2);
        select(list("UnjudgedRunsListbox"), key);
        // judge2 takes the run and judge one presses in the same event-thread turn, before the
        // server's checked-out notice can take the row off judge one's list.
        Gui.edt(new Runnable() {
            public void run() {
                try {
                    // The RuntimeException wrapper carries the checked exception out of
                    // Runnable.run.
                    assertNotNull(contest.stub.getRun(judge2, key, 0, 2));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                Gui.button(frame, "Request Run").doClick();
            }
        });
        // The refusal comes back because judge2 already holds the run. Releasing it afterwards
        // lets other tests judge it.
        Gui.waitForText("Server was unable to fulfill your request");
        contest.stub.releaseRun(judge2, new Long(1), new Long(key.substring(2)), new Long(1));
    }

    @Test
    public void clarificationIsAnsweredWithTheDefaultAnswerToAllTeams() throws Exception {
        ClarificationData c = new ClarificationData();
        c.setTeamId(1);
        c.question = "Is the input sorted?";
        // The clarification is submitted as team1 through the stub and selected by its key on tab
        // 2, the clarification list.
        final String key = contest.stub.submitClarification(contest.session("team1", 4), c).getKey();
        tab(2);
        select(list("ClarListbox"), key);
        Gui.press(frame, "Answer a Clar");
        JudgeClarDlg dlg = (JudgeClarDlg) Gui.window(JudgeClarDlg.class, null);
        ((JCheckBox) Gui.named(dlg, "SendToAllTeamsCheckBox")).setSelected(true);
        // The default answer asks for confirmation, answered Yes. The server record must then
        // carry the all-teams flag and the default answer text.
        Gui.press(dlg, "Default Answer");
        Gui.answer("Yes");
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                ClarificationData answered = (ClarificationData) contest.stub.getAnsweredClars(admin).get(key);
                return answered != null && answered.allTeams
                        && "No Response, read problem statement.".equals(answered.answer);
            }
        });
        // Tab 3 lists answered clarifications; viewing them all must show the question text.
        tab(3);
        select(list("AnsweredClarListBox"), key);
        Gui.press(frame, "View All Clars");
        Gui.waitForText("Is the input sorted?");
    }

    @Test
    public void generatedClarificationComesFromTheJudges() throws Exception {
        // Counts all clarifications first so that, after the wait, the test can require exactly
        // one new one, marked fromJudge and carrying the typed question.
        int before = contest.stub.getAllClarifications(admin).size();
        Gui.press(frame, "Generate New Clar");
        JudgeNewClarDlg dlg = (JudgeNewClarDlg) Gui.window(JudgeNewClarDlg.class, null);
        ((JComboBox) Gui.named(dlg, "ProblemComboBox")).setSelectedIndex(1);
        Gui.type(dlg, "QuestionText", "All teams: problem Sum has no negative numbers.");
        Gui.press(dlg, "Submit");
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                Vector all = contest.stub.getAllClarifications(admin);
                for (int i = 0; i < all.size(); i++) {
                    ClarificationData d = (ClarificationData) all.elementAt(i);
                    if (d.fromJudge && d.question.startsWith("All teams")) {
                        return true;
                    }
                }
                return false;
            }
        });
        assertEquals(before + 1, contest.stub.getAllClarifications(admin).size());
    }

    @Test
    public void runFilterKeepsOnlyTheChosenProblem() throws Exception {
        // Two runs are submitted so the list has rows to filter. Selecting index 1 of the problem
        // list must leave only rows whose column 4 reads "Reverse".
        contest.submit("Sum.java", 2, 1);
        contest.submit("Reverse.java", 2, 2);
        tab(0);
        Gui.press(frame, "Set Filter");
        EditFilterDialog dlg = (EditFilterDialog) Gui.window(EditFilterDialog.class, null);
        final JList problems = (JList) Gui.named(dlg, "problemListBox");
        Gui.edt(new Runnable() {
            public void run() {
                problems.setSelectedIndex(1);
            }
        });
        Gui.press(dlg, "Update");
        final MultiColumnListbox runs = list("UnjudgedRunsListbox");
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                Object[][] rows = Gui.rows(runs);
                for (int i = 0; i < rows.length; i++) {
                    if (!"Reverse".equals(rows[i][4])) {
                        return false;
                    }
                }
                // Requiring at least one row keeps an empty list during a refresh from passing;
                // the filter label must also be visible.
                return rows.length > 0 && ((JLabel) Gui.named(frame, "runFilterLabel")).isVisible();
            }
        });
        Gui.press(frame, "Set Filter");
        dlg = (EditFilterDialog) Gui.window(EditFilterDialog.class, null);
        // A from-time of 10 with a to-time of 5 is refused with a message, acknowledged with OK.
        // Cancel then closes the dialog without touching the earlier filter.
        Gui.press(dlg, "Times");
        Gui.type(dlg, "fromTimeTextBox", "10");
        Gui.type(dlg, "toTimeTextBox", "5");
        Gui.press(dlg, "Update");
        Gui.answer("OK");
        Gui.press(dlg, "Cancel");
        Gui.press(frame, "Set Filter");
        dlg = (EditFilterDialog) Gui.window(EditFilterDialog.class, null);
        final JList kept = (JList) Gui.named(dlg, "problemListBox");
        // Reopening the dialog must still show problem index 1 selected. Clear All then Update
        // removes the filter so later tests see every run.
        assertEquals("a rejected time then Cancel keeps the filter", 1, Gui.read(new java.util.concurrent.Callable() {
            public Object call() {
                return new Integer(kept.getSelectedIndex());
            }
        }));
        Gui.press(dlg, "Clear All");
        Gui.press(dlg, "Update");
    }

    @Test
    public void runFilterKeepsAFromTimeWithNoToTime() throws Exception {
        tab(0);
        Gui.press(frame, "Set Filter");
        EditFilterDialog dlg = (EditFilterDialog) Gui.window(EditFilterDialog.class, null);
        Gui.press(dlg, "Times");
        // A from-time of 5 with an empty to-time must still turn the filter on and reopen with the
        // same two values. Reset Time then Update turns it off again.
        Gui.type(dlg, "fromTimeTextBox", "5");
        Gui.type(dlg, "toTimeTextBox", "");
        Gui.press(dlg, "Update");
        assertTrue("a time alone switches the filter on", Gui.named(frame, "runFilterLabel").isVisible());
        Gui.press(frame, "Set Filter");
        dlg = (EditFilterDialog) Gui.window(EditFilterDialog.class, null);
        assertEquals("5", ((JTextComponent) Gui.named(dlg, "fromTimeTextBox")).getText());
        assertEquals("", ((JTextComponent) Gui.named(dlg, "toTimeTextBox")).getText());
        Gui.press(dlg, "Reset Time");
        Gui.press(dlg, "Update");
    }

    @Test
    public void autoJudgingJudgesNewRunsByTheValidator() throws Exception {
        // Tab 4 holds the Auto Judging settings. Selecting problem index 1 and updating is the
        // setup before auto judging is enabled from tab 0.
        tab(4);
        Gui.press(frame, "Auto Judging");
        AutoJudgeSettingsFrame settings = (AutoJudgeSettingsFrame) Gui.window(AutoJudgeSettingsFrame.class, null);
        final JList problems = (JList) Gui.named(settings, "SelectedProbsList");
        Gui.edt(new Runnable() {
            public void run() {
                problems.setSelectedIndex(1);
            }
        });
        Gui.press(settings, "Update");
        tab(0);
        Gui.press(frame, "Enable Auto Judge");
        final String key = waiting;
        // The run submitted in start() must be judged and accepted (index 0) by the validator. A
        // new wrong run must then get index 4, with no judge action.
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                return judgement(key) != null;
            }
        });
        assertEquals("accepted by the validator", 0, judgement(key).getJudgementIndex());
        final String wrong = contest.submit("Wrong.java", 3, 2);
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                return judgement(wrong) != null;
            }
        });
        assertEquals(4, judgement(wrong).getJudgementIndex());
        // Auto judging is switched off from its status window so runs submitted by later tests
        // stay unjudged.
        Gui.press(Gui.window(pc2.judge.aj.AutoJudgeStatusFrame.class, null), "Disable Auto Judging");
    }

    @Test
    public void windowLoginIsRefusedWithTheServersMessage() throws Exception {
        // Opens a fresh Judge logon window instead of calling Judge.main, types a wrong password
        // for judge2 and waits for the refusal text in the window's label.
        contest.useIni();
        final Judge login = new Judge();
        login.setVisible(true);
        Gui.type(login, "NameField", "judge2");
        Gui.type(login, "PasswordField", "wrong");
        Gui.press(login, "Logon");
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                return ((JLabel) Gui.named(login, "InvalidLoginLabel")).getText().indexOf("Invalid account/password") >= 0;
            }
        });
        login.dispose();
    }

    @Test
    public void changePasswordThenExitLogsOff() throws Exception {
        // judge2's session is logged off first because the server refuses a second logon of an
        // account already logged on; ServerTest asserts -1 for that case.
        contest.stub.logoffClient(judge2, judge2.getClientData());
        Judge.main(new String[] { "--id", "2", "--ini", new File(contest.dir, "pc2v8.ini").getPath() });
        final JudgeFrame second = (JudgeFrame) Gui.window(JudgeFrame.class, "Judge Two");
        Gui.type(second, "CurrPassword", "judge2");
        Gui.type(second, "NewPassword", "j2secret");
        Gui.type(second, "ConfirmPassword", "j2secret");
        Gui.press(second, "Change Password");
        // lastExit is cleared right before Exit so the wait sees only the exit this window
        // triggers.
        Gui.lastExit = null;
        Gui.press(second, "Exit");
        Gui.answer("Yes");
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                return Gui.lastExit != null;
            }
        });
        // Logging on with the new password must give a positive result code, and judge2 keeps that
        // session for any later test.
        judge2 = contest.logon("judge2", "j2secret", 3);
        assertTrue("logged off, and the new password is the one", judge2.getLoginResultCode() > 0);
    }
}
