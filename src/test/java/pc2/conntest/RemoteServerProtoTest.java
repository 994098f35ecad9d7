/*
 * Starts three connection testers in one JVM, one per site named in sitelist.ini, each on its own
 * free loopback port. Every site gets its own ini file, made current with PC2ini.setIni just
 * before its RemoteServerProto is built. Beta's and Gamma's ini also name Alpha's port as
 * remoteserver. The test polls each site's ServerConnectionFrame status listboxes until the joined
 * pairs show Up, and then checks that Clear blanks them.
 */
package pc2.conntest;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Test;

import com.ibm.webrunner.j2mclb.MultiColumnListbox;

import pc2.ContestFixture;
import pc2.Gui;
import pc2.PC2ini;

/**
 * Three connection testers in this JVM on three loopback ports; the second and
 * third join the first (server.remoteserver).
 */
public class RemoteServerProtoTest {

    @After
    public void close() throws Exception {
        // a closed tester frame ends the program
        Gui.trapExit();
        // Disposing the frames may try to exit, so exits stay trapped until this step is over.
        Gui.disposeAll();
        // An empty task on the event thread runs only after the events already queued, so exits
        // set off by the disposal happen before exits are allowed again.
        Gui.edt(new Runnable() {
            public void run() {
            }
        });
        Gui.allowExit();
    }

    @Test
    public void joinedSitesShowEachOtherUp() throws Exception {
        write(new File("sitelist.ini"), "Alpha\nBeta\nGamma\n");
        String[] sites = { "Alpha", "Beta", "Gamma" };
        int firstPort = ContestFixture.freePort();
        for (int i = 0; i < sites.length; i++) {
            File ini = new File("conntest-" + sites[i] + ".ini");
            // Alpha listens on firstPort and has no remoteserver line; each of the others gets a
            // fresh port and points at Alpha.
            write(ini, "[server]\nsite=" + sites[i] + "\nport=" + (i == 0 ? firstPort : ContestFixture.freePort())
                    + (i == 0 ? "" : "\nremoteserver=localhost:" + firstPort) + "\n");
            PC2ini.setIni(ini.getPath());
            new RemoteServerProto();
        }
        // the pair 1:n is on the first site's tab, in the row of site n
        waitForStatus("At Alpha", "Beta", "Up");
        waitForStatus("At Alpha", "Gamma", "Up");
        waitForStatus("At Beta", "Beta", "Up");
        waitForStatus("At Gamma", "Gamma", "Up");
        // the pair 2:3 is on the second site's tab
        waitForStatus("At Beta", "Gamma", "Up", 1);
        waitForStatus("At Gamma", "Gamma", "Up", 1);

        // Clear blanks all but the site names
        Gui.press(Gui.window(ServerConnectionFrame.class, "At Alpha"), "Clear");
        waitForStatus("At Alpha", "Beta", null);
    }

    private void waitForStatus(String frameTitle, String site, String status) throws Exception {
        waitForStatus(frameTitle, site, status, 0);
    }

    /**
     * Finds the site's row in listbox StatusListBox<tab> and requires columns 1 and 2 to equal
     * status, or to both be null when status is null. A listbox that does not exist yet counts as
     * having no rows, so the poll keeps waiting.
     */
    private void waitForStatus(String frameTitle, final String site, final String status, final int tab)
            throws Exception {
        final java.awt.Window frame = Gui.window(ServerConnectionFrame.class, frameTitle);
        ContestFixture.waitFor(new ContestFixture.Condition() {
            public boolean holds() {
                MultiColumnListbox box = (MultiColumnListbox) Gui.named(frame, "StatusListBox" + tab);
                Object[][] rows = box == null ? new Object[0][] : Gui.rows(box);
                for (int i = 0; i < rows.length; i++) {
                    if (site.equals(rows[i][0])) {
                        return status == null ? rows[i][1] == null && rows[i][2] == null
                                : status.equals(rows[i][1]) && status.equals(rows[i][2]);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Writes the text to the file, replacing anything already there.
     */
    private static void write(File f, String text) throws Exception {
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
    }
}
