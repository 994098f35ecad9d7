/*
 * Checks that a scoreboard client sends balloon notices by mail and to a print device file. Before
 * Board starts, the board account stored under key 1:1 is changed through the stub. It is set to
 * email a GreenMail SMTP server on a free loopback port and to print into printer.txt in the
 * contest directory. A judged run should then produce a mail and a printed notice. The board's
 * Test Balloons and Balloon Summary buttons must add their own text to the same file.
 */
package pc2.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JLabel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.ibm.webrunner.j2mclb.MultiColumnListbox;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;
import pc2.AccountDataTable;
import pc2.BalloonInfo;
import pc2.ClientData;
import pc2.ContestFixture;
import pc2.Gui;
import pc2.SessionId;

/**
 * The scoreboard's balloon notices, from Board's own start through the real
 * server, to a local SMTP server and a print device file.
 */
public class BoardBalloonTest {

    /**
     * Shared fixture; the contest is started in start so that judged runs count.
     */
    private static ContestFixture contest;

    private static SessionId admin;

    /**
     * Local SMTP server that collects the notices the board sends.
     */
    private static GreenMail smtp;

    /**
     * Print device file; it is created only when something is printed.
     */
    private static File printer;

    private static BoardFrame board;

    @BeforeClass
    public static void start() throws Exception {
        contest = new ContestFixture("board-balloon-test");
        admin = contest.admin();
        // The contest is started and the SMTP server is listening before the board account points
        // at it.
        contest.stub.startContest(admin);
        smtp = new GreenMail(new ServerSetup(ContestFixture.freePort(), "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        printer = new File(contest.dir, "printer.txt");
        ClientData account = (ClientData) contest.stub.getAccountDataTable(admin).getAccounts(5).get("1:1");
        BalloonInfo bi = account.getBalloonInfo();
        bi.setEmailingBalloons(true, 1);
        bi.setMailServer("127.0.0.1:" + smtp.getSmtp().getPort(), 1);
        bi.setSiteEmail("balloons@contest.test", 1);
        bi.setPrintingBalloons(true, 1);
        bi.setPrintDevice(printer.getPath(), 1);
        bi.setColor(1, 1, "red");
        // Only the changed account goes into a fresh table sent as an update.
        AccountDataTable changed = new AccountDataTable(1);
        changed.updateAccount(account);
        contest.stub.updateAccountDataTable(admin, changed);
        Gui.trapExit();
        Board.main(new String[] { "--id", "1", "--ini", new File(contest.dir, "pc2v8.ini").getPath() });
        board = (BoardFrame) Gui.window(BoardFrame.class, "Scoreboard");
    }

    @AfterClass
    public static void stop() throws Exception {
        smtp.stop();
        Gui.allowExit();
        Gui.disposeAll();
    }

    /**
     * Submits Sum.java for the team and problem, then judges it with 0.
     */
    private void judge(long team, long problem) throws Exception {
        contest.judge(contest.submit("Sum.java", team, problem), 0);
    }

    @Test
    public void balloonNoticesByMailAndPrinterThenTestAndSummary() throws Exception {
        // Messages may already be there, so the first new one is at index before.
        final int before = smtp.getReceivedMessages().length;
        judge(2, 2);
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                return smtp.getReceivedMessages().length > before;
            }
        });
        MimeMessage mail = smtp.getReceivedMessages()[before];
        assertTrue(GreenMailUtil.getBody(mail).indexOf("Team Two") >= 0);
        assertEquals("balloons@contest.test", mail.getAllRecipients()[0].toString());
        // The printed notice may arrive later than the mail, so the file is polled until it exists
        // and holds the notice text.
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                return printer.exists() && new String(Files.readAllBytes(printer.toPath())).indexOf("solved Reverse") >= 0;
            }
        });
        Gui.press(board, "Test Balloons");
        Gui.press(board, "Balloon Summary");
        // The whole file is read on each poll, and both texts must be present.
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                String printed = new String(Files.readAllBytes(printer.toPath()));
                return printed.indexOf("Balloon notice test") >= 0 && printed.indexOf("Balloon summary") >= 0;
            }
        });
    }

}
