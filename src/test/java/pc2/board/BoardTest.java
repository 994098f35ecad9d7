/*
 * Checks the scoreboard's standings and its login window against a real, started contest.
 * Board.main opens the frame for board id 1 before any test runs. Runs are submitted and judged
 * through the fixture stub, and StandingsList rows are polled until rank, solved count and penalty
 * match. row reads one team's row by its team column, and waitForRow compares the fields as
 * strings. exitLogsOff adds a second board account and checks that Exit ends its session.
 */
package pc2.board;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Vector;

import javax.swing.JLabel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.webrunner.j2mclb.MultiColumnListbox;

import pc2.ContestFixture;
import pc2.Gui;
import pc2.RunData;
import pc2.SessionId;

/**
 * The scoreboard's standings and login, from Board's own start through the
 * real server.
 */
public class BoardTest {

    private static ContestFixture contest;

    private static SessionId admin;

    private static BoardFrame board;

    @BeforeClass
    public static void start() throws Exception {
        contest = new ContestFixture("board-test");
        admin = contest.admin();
        contest.stub.startContest(admin);
        Gui.trapExit();
        Board.main(new String[] { "--id", "1", "--ini", new File(contest.dir, "pc2v8.ini").getPath() });
        board = (BoardFrame) Gui.window(BoardFrame.class, "Scoreboard");
    }

    @AfterClass
    public static void stop() throws Exception {
        Gui.allowExit();
        Gui.disposeAll();
    }

    /**
     * When deleteAfter is set, the judged run is read back and updated with its delete flag set,
     * so the server keeps it but marks it deleted.
     */
    private void judge(long team, long problem, int judgement, boolean deleteAfter) throws Exception {
        String key = contest.submit("Sum.java", team, problem);
        contest.judge(key, judgement);
        if (deleteAfter) {
            RunData judged = contest.stub.getRunReadOnly(admin, key, 0);
            judged.delete = true;
            contest.stub.updateRun(admin, judged, false);
        }
    }

    /**
     * @return the standings row of the team: rank, team, solved, penalty, problems...
     */
    private Object[] row(String team) {
        MultiColumnListbox standings = (MultiColumnListbox) Gui.named(board, "StandingsList");
        Object[][] rows = Gui.rows(standings);
        for (int i = 0; i < rows.length; i++) {
            if (team.equals(rows[i][1])) {
                return rows[i];
            }
        }
        return null;
    }

    /**
     * Rank, solved and penalty are compared as the text shown in the listbox, not as numbers.
     */
    private void waitForRow(final String team, final String rank, final String solved, final String penalty)
            throws Exception {
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                Object[] r = row(team);
                return r != null && rank.equals(r[0]) && solved.equals(r[2]) && penalty.equals(r[3]);
            }
        });
    }

    @Test
    public void standingsRankWithPenaltiesTiesUnsolvedAndDeletedRuns() throws Exception {
        // Team One's first rejected run leaves it at rank 1 with nothing solved and no penalty.
        judge(1, 1, 4, false);
        waitForRow("Team One", "1", "0", "0");
        judge(1, 1, 0, false);
        judge(1, 2, 4, false);
        // After Team One solves problem 1 and is rejected on problem 2, column 5 for problem 2
        // must read 1/--.
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                Object[] r = row("Team One");
                return r != null && "1/--".equals(r[5]);
            }
        });
        assertEquals("a rejected unsolved problem scores nothing", "20", row("Team One")[3]);
        // Team Two solves at once; Team Three's rejected run is deleted before it solves.
        judge(2, 1, 0, false);
        judge(3, 1, 4, true);
        judge(3, 1, 0, false);
        waitForRow("Team Two", "1", "1", "0");
        waitForRow("Team Three", "1", "1", "0");
        // Teams Two and Three tie at rank 1 with penalty 0; Team One, with the same solved count
        // and penalty 20, falls to rank 3.
        waitForRow("Team One", "3", "1", "20");
        assertEquals("the deleted run is not an attempt", "1/0", row("Team Three")[4]);
    }

    @Test
    public void onlyBoardAccountsLogInAtTheWindow() throws Exception {
        // A Board window is opened directly; logging on with a team account must leave it showing
        // Invalid login.
        contest.useIni();
        final Board login = new Board();
        login.setVisible(true);
        Gui.type(login, "NameField", "team1");
        Gui.type(login, "PasswordField", "team1");
        Gui.press(login, "Logon");
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                return ((JLabel) Gui.named(login, "InvalidLoginLabel")).getText().indexOf("Invalid login") >= 0;
            }
        });
        login.dispose();
    }

    @Test
    public void exitLogsOff() throws Exception {
        // A new board account, board2, is added so this test does not end the session of the
        // shared board.
        pc2.ClientData cd = new pc2.ClientData();
        cd.setType(5);
        cd.setName("board2");
        cd.setPassword("board2");
        Vector accounts = new Vector();
        accounts.addElement(cd);
        contest.stub.addAccounts(admin, null, accounts);
        Board.main(new String[] { "--id", "2", "--ini", new File(contest.dir, "pc2v8.ini").getPath() });
        BoardFrame second = (BoardFrame) Gui.window(BoardFrame.class, "board2");
        // Cleared so that the wait below sees only the exit from this Exit press.
        Gui.lastExit = null;
        Gui.press(second, "Exit");
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                return Gui.lastExit != null;
            }
        });
        // The test reads result code 2 as "logged off"; the new session is then ended so it does
        // not linger.
        SessionId again = contest.logon("board2", "board2", 5);
        assertEquals("logged off", 2, again.getLoginResultCode());
        contest.stub.logoffClient(again, again.getClientData());
    }
}
