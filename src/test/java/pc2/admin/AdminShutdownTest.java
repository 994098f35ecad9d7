/*
 * Drives an administrator client through a shutdown of a real contest server and checks what
 * follows. The client is started with Client.main as root against the fixture's ini file. A judge1
 * session is opened first, so the login list has a second row to wait for. Gui's exit trap records
 * exits in lastExit and exits, which the test reads instead of letting the JVM end. The test then
 * checks the server log for the stop message.
 */
package pc2.admin;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.AfterClass;
import org.junit.Test;

import com.ibm.webrunner.j2mclb.MultiColumnListbox;

import pc2.ContestFixture;
import pc2.Gui;
import pc2.client.Client;

/**
 * The admin sees who is logged on, then shuts the server down and logs off.
 */
public class AdminShutdownTest {

    /**
     * Runs once after the test: exits are allowed again, then every window opened through Gui is
     * disposed.
     */
    @AfterClass
    public static void stop() throws Exception {
        Gui.allowExit();
        Gui.disposeAll();
    }

    @Test
    public void loggedOnAccountsThenShutDownAndLogOff() throws Exception {
        final ContestFixture contest = new ContestFixture("admin-shutdown-test");
        contest.session("judge1", 3);
        Gui.trapExit();
        Client.main(new String[] { "--user", "root", "--ini", new File(contest.dir, "pc2v8.ini").getPath() });
        AdminFrame frame = (AdminFrame) Gui.window(AdminFrame.class, "root");
        final MultiColumnListbox logins = (MultiColumnListbox) Gui.named(frame, "LoginList");
        // The list fills asynchronously; two rows are expected, root's and judge1's.
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                return Gui.rows(logins).length == 2;
            }
        });
        // Both recorders are cleared so that the checks below see only exits caused by the shut
        // down.
        Gui.lastExit = null;
        Gui.exits = 0;
        Gui.press(frame, "Shut Down Server");
        Gui.press(Gui.window(ServerLogoffDlg.class, null), "Shut Down");
        // A one-element array lets the anonymous condition keep state between polls; with |= it
        // stays true after the first positive root logon result.
        final boolean[] loggedOff = { false };
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() throws Exception {
                loggedOff[0] |= contest.logon("root", "root", 1).getLoginResultCode() > 0;
                return loggedOff[0];
            }
        });
        assertEquals("the admin logged off and exited", 0, Gui.lastExit.intValue());
        // The server's own exit comes half a second after the shut down; it must still be trapped.
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                return Gui.exits >= 2;
            }
        });
        // The log is read from the working directory, not from the contest directory.
        String log = new String(java.nio.file.Files.readAllBytes(new File("pc2root.log").toPath()));
        assertEquals(true, log.indexOf("Server stopped by root") >= 0);
    }
}
