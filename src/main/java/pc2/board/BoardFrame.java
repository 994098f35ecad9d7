/*
 * Keeps a scoreboard window of the contest standings and sends balloon notices. Each judging or
 * settings event calls refreshStandings. It reads the standings from the client base and compares
 * each team's problems with the reading kept in previous. It sends a notice through sendBalloon
 * for each newly solved problem, then redraws the table on the Swing event thread from the
 * standings field. Notices, tests and summaries all go through send, which mails the site's
 * address over SMTP and appends to the site's print device, as PostScript when the site's options
 * allow it. Balloon options are looked up afresh from the board's own account each time they are
 * needed.
 */
package pc2.board;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileWriter;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import com.ibm.webrunner.j2mclb.MultiColumnListbox;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;
import pc2.AccountDataTable;
import pc2.BalloonInfo;
import pc2.ClientData;
import pc2.PC2ClientType;
import pc2.PC2Log;
import pc2.Settings;
import pc2.ex.BaseClient;
import pc2.ex.ClientScoreData;
import pc2.ex.ProblemScoreData;
import pc2.ex.RunInfoAndFiles;

/**
 * The scoreboard: the standings, refreshed on the judging events, and the
 * balloon notices for each problem a team solves, by e-mail and to a print
 * device as the board account's balloon options say for the team's site.
 */
public class BoardFrame extends BaseClient {

    /**
     * Held while a balloon summary is sent.
     */
    final Object summaryLock = new Object();

    /**
     * When the last balloon summary was sent.
     */
    Date lastPrintSummary = null;

    /**
     * The standings as they were, to find new solutions.
     */
    private CSDCache previous = new CSDCache();

    /**
     * False until the first reading is stored, so the first refresh only seeds previous and sends
     * no balloons for problems solved before the board started.
     */
    private boolean haveStandings = false;

    /**
     * The latest reading, never null; it is replaced inside refreshStandings and read by
     * showStandings and printBalloonSummary.
     */
    private ClientScoreData[] standings = new ClientScoreData[0];

    private MultiColumnListbox standingsList = new MultiColumnListbox();

    private JLabel clockLabel = new JLabel("", JLabel.CENTER);

    private JLabel messageLabel = new JLabel(" ");

    public void initializeAndShow() {
        try {
            // A failure here only leaves the title unset; the window is still built.
            setTitle("Scoreboard - " + getClientName() + " @ " + getSiteTitle());
        } catch (Exception e) {
            PC2Log.message("BoardFrame title ", e);
        }
        standingsList.setName("StandingsList");
        clockLabel.setFont(new Font("dialog", Font.BOLD, 14));
        JPanel top = new JPanel(new BorderLayout(20, 0));
        top.add(clockLabel, BorderLayout.WEST);
        top.add(messageLabel, BorderLayout.CENTER);
        top.add(button("Exit"), BorderLayout.EAST);
        JPanel buttons = new JPanel();
        buttons.add(button("Refresh"));
        buttons.add(button("Test Balloons"));
        buttons.add(button("Balloon Summary"));
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(standingsList, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(700, 450);
        // Closing the window does nothing by itself, so the listener below routes it through
        // exit(), which logs off before the process ends.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exit();
            }
        });
        setVisible(true);
        setCountdownClockLabel(clockLabel);
        // The first refresh comes after the window is shown and seeds the comparison used for
        // balloons.
        refreshStandings();
    }

    /**
     * Builds a button whose one listener dispatches on the label text, so a label must match one
     * of the names tested here or the button does nothing.
     */
    private JButton button(final String name) {
        JButton b = new JButton(name);
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (name.equals("Exit")) {
                    exit();
                } else if (name.equals("Refresh")) {
                    refreshStandings();
                } else if (name.equals("Test Balloons")) {
                    try {
                        // Tests both e-mail and print for this board's own site; if getSiteId
                        // fails, that is only logged.
                        new SiteTestThread(BoardFrame.this, getSiteId().intValue(), true, true).start();
                    } catch (Exception ex) {
                        PC2Log.message("Test Balloons ", ex);
                    }
                } else if (name.equals("Balloon Summary")) {
                    new BalloonSummaryThread(BoardFrame.this).start();
                }
            }
        });
        return b;
    }

    /**
     * Logs off before the window is disposed and the JVM is ended with status 0.
     */
    private void exit() {
        logoff();
        dispose();
        System.exit(0);
    }

    /**
     * Each of these event handlers just re-reads everything; refreshStandings is synchronized, so
     * overlapping events run one after another and each compares against the reading stored by the
     * one before it.
     */
    public void handleRunJudged(RunInfoAndFiles run, boolean isSolved, String judgement) {
        refreshStandings();
    }

    public void handleRunStatusUpdated(RunInfoAndFiles run) {
        refreshStandings();
    }

    public void handleUNCheckedOutRun(RunInfoAndFiles run) {
        refreshStandings();
    }

    public void handleContestStartStop(boolean started) {
        refreshStandings();
    }

    public void handleClientRefresh() {
        refreshStandings();
    }

    public void handleSettingsUpdated() {
        refreshStandings();
    }

    /**
     * Reads the standings, shows them, and sends a balloon notice for each
     * problem solved since the last reading.
     */
    synchronized void refreshStandings() {
        try {
            // A null reading counts as no teams; a failed reading returns before previous or
            // haveStandings change, so the next successful one still compares against the last
            // good reading.
            ClientScoreData[] now = getStandings();
            standings = now == null ? new ClientScoreData[0] : now;
        } catch (Exception e) {
            PC2Log.message("BoardFrame could not read the standings ", e);
            return;
        }
        Hashtable current = new Hashtable();
        for (int i = 0; i < standings.length; i++) {
            ClientScoreData csd = standings[i];
            // Teams are matched across readings by "site:id", for example site 2 team 14 gives
            // "2:14", so the same team number at two sites stays apart.
            String key = csd.getUserSiteID() + ":" + csd.getUserID();
            current.put(key, csd);
            ClientScoreData before = previous.get(key);
            // The haveStandings test is part of the loop condition, so on the first reading no
            // problem is checked; problems are numbered from 1 to numProblems().
            for (int p = 1; haveStandings && p <= numProblems(); p++) {
                ProblemScoreData psd = csd.getProblemScoreData(p);
                ProblemScoreData old = before == null ? null : before.getProblemScoreData(p);
                // A notice goes out only on the change from unsolved or absent to solved: if
                // problem 3 was unsolved or missing in the previous reading and is solved now, one
                // notice is sent; a problem already solved before gets none.
                if (psd != null && psd.isSolved() && (old == null || !old.isSolved())) {
                    sendBalloon(csd, p, psd);
                }
            }
        }
        // Storing the whole new map drops teams no longer in the standings and makes this reading
        // the base for the next comparison.
        previous.setHash(current);
        haveStandings = true;
        // The table is Swing state, so it is redrawn on the event thread after the comparison is
        // done.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                showStandings();
            }
        });
    }

    /**
     * Returns 0 when the count cannot be read, which hides the problem columns and skips the
     * balloon checks for that reading.
     */
    private int numProblems() {
        try {
            return getNumProblems();
        } catch (Exception e) {
            return 0;
        }
    }

    private String problemTitle(int p) {
        try {
            return getProblemTitle(new Long(p));
        } catch (Exception e) {
            return "Problem " + p;
        }
    }

    private void showStandings() {
        int n = numProblems();
        // Four fixed columns come first, then one per problem: problem p sits at index 3 + p, so
        // problem 1 is column 4.
        Object[] columns = new Object[4 + n];
        columns[0] = "Rank";
        columns[1] = "Team";
        columns[2] = "Solved";
        columns[3] = "Penalty";
        for (int p = 1; p <= n; p++) {
            columns[3 + p] = problemTitle(p);
        }
        standingsList.removeAllRows();
        // Columns are rebuilt only when their count changes; a changed problem title with the same
        // count keeps the header already shown.
        if (standingsList.getColumnCount() != columns.length) {
            while (standingsList.getColumnCount() > 0) {
                standingsList.removeColumn(0);
            }
            standingsList.addColumns(columns);
        }
        for (int i = 0; i < standings.length; i++) {
            ClientScoreData csd = standings[i];
            Object[] row = new Object[columns.length];
            row[0] = "" + csd.getRank();
            row[1] = csd.getTeamName();
            row[2] = "" + csd.getNumberOfSolvedProblems();
            row[3] = "" + csd.getScore();
            for (int p = 1; p <= n; p++) {
                ProblemScoreData psd = csd.getProblemScoreData(p);
                // A cell reads attempts/minute of the solving run, or attempts/-- when unsolved: 3
                // attempts solved at minute 47 shows "3/47", and 2 failed attempts show "2/--"; a
                // problem with no data stays blank.
                row[3 + p] = psd == null ? "" : psd.getAttempts() + "/"
                        + (psd.isSolved() ? "" + psd.getSolutionTime() : "--");
            }
            standingsList.addRow(row);
        }
        for (int c = 0; c < columns.length; c++) {
            standingsList.autoSizeColumn(c);
        }
        messageLabel.setText(standings.length + " teams");
    }

    /**
     * @return the balloon options of this board's account.
     */
    private BalloonInfo getBalloonInfo() {
        try {
            // Reads the global settings, takes property 2 as the account table and picks this
            // board among the scoreboard accounts by "site:clientId". Any failure on the way,
            // including no account under that key, yields a default BalloonInfo.
            Settings settings = (Settings) getInternalData(new Settings(), -1);
            Hashtable boards = ((AccountDataTable) settings.getProperty(2)).getAccounts(PC2ClientType.SCOREBOARD);
            ClientData me = (ClientData) boards.get(getSiteId() + ":" + getClientId());
            return me.getBalloonInfo();
        } catch (Exception e) {
            PC2Log.message("BoardFrame has no balloon options ", e);
            return new BalloonInfo();
        }
    }

    private void sendBalloon(ClientScoreData csd, int problem, ProblemScoreData psd) {
        int site = csd.getUserSiteID().intValue();
        BalloonInfo bi = getBalloonInfo();
        // The colour is per problem and per site; an empty or null colour leaves the colour clause
        // out of the text.
        String color = bi.getColor(problem, site);
        String text = "BALLOON: " + csd.getTeamName() + " (team " + csd.getUserID() + ", site " + site
                + ") solved " + problemTitle(problem) + " at " + psd.getSolutionTime() + " minutes"
                + (color == null || color.length() == 0 ? "" : ", balloon colour " + color);
        PC2Log.message(text);
        // Whether this goes to e-mail, print, both or neither depends on the team's site, not on
        // this board's site.
        send(bi, site, "Balloon " + problemTitle(problem) + " for " + csd.getTeamName(), text,
                bi.isEmailingBalloons(site), bi.isPrintingBalloons(site));
    }

    /**
     * Sends a test notice to the site's e-mail address and/or print device.
     */
    void testSite(int site, boolean testEmail, boolean testPrint) {
        BalloonInfo bi = getBalloonInfo();
        // With balloon mode off nothing is sent, and the message is shown on the event thread.
        if (!bi.isBalloonMode()) {
            SwingUtilities.invokeLater(new BalloonDisabledMessage());
            return;
        }
        // Each channel needs both the caller's flag and the site's option to be on.
        send(bi, site, "Balloon test", "Balloon notice test for site " + site + " at " + new Date(), testEmail
                && bi.isEmailingBalloons(site), testPrint && bi.isPrintingBalloons(site));
    }

    /**
     * Sends the balloons so far, team by team, to each site that takes notices.
     * 
     * @param allSites true for every site's teams, false for this board's site only.
     */
    void printBalloonSummary(boolean allSites) {
        BalloonInfo bi = getBalloonInfo();
        if (!bi.isBalloonMode()) {
            SwingUtilities.invokeLater(new BalloonDisabledMessage());
            return;
        }
        // Builds one text per team site, keyed by the site number as an Integer, each starting
        // with a header line.
        Hashtable bySite = new Hashtable();
        for (int i = 0; i < standings.length; i++) {
            ClientScoreData csd = standings[i];
            Integer site = new Integer(csd.getUserSiteID().intValue());
            StringBuffer text = (StringBuffer) bySite.get(site);
            if (text == null) {
                text = new StringBuffer("Balloon summary, site " + site + ", " + new Date() + "\n\n");
                bySite.put(site, text);
            }
            StringBuffer line = new StringBuffer();
            for (int p = 1; p <= numProblems(); p++) {
                ProblemScoreData psd = csd.getProblemScoreData(p);
                // Solved problems are listed with their colour. Unsolved problems with data are
                // listed as "No xN" only when the site includes nos, so two failed runs show "No
                // x2".
                if (psd != null && (psd.isSolved() || bi.isSiteIncludingNos(site.intValue()))) {
                    line.append("  " + problemTitle(p) + (psd.isSolved() ? " (" + bi.getColor(p, site.intValue())
                            + ")" : " No x" + psd.getAttempts()));
                }
            }
            // Teams with nothing to list are left out of the summary, though their site's header
            // is still built.
            if (line.length() > 0) {
                text.append(csd.getTeamName() + ":" + line + "\n");
            }
        }
        for (java.util.Enumeration e = bySite.keys(); e.hasMoreElements();) {
            int site = ((Integer) e.nextElement()).intValue();
            try {
                // With allSites false, only this board's site is sent; an exception here is logged
                // and the loop moves on to the next site.
                if (allSites || site == getSiteId().intValue()) {
                    send(bi, site, "Balloon summary", bySite.get(new Integer(site)).toString(), bi
                            .isEmailingBalloons(site), bi.isPrintingBalloons(site));
                }
            } catch (Exception ex) {
                PC2Log.message("printBalloonSummary ", ex);
            }
        }
    }

    private void send(BalloonInfo bi, int site, String subject, String text, boolean email, boolean print) {
        // The two channels are tried separately: a failed e-mail is logged and printing still goes
        // ahead.
        if (email) {
            try {
                mail(bi.getMailServer(site), bi.getDefaultEmailAddress(), bi.getSiteEmail(site), subject, text);
            } catch (Exception e) {
                PC2Log.message("Balloon e-mail to " + bi.getSiteEmail(site) + " failed ", e);
            }
        }
        if (print) {
            try {
                // The device is opened in append mode, so each notice adds to what is already
                // there; plain text ends with a newline and a form feed.
                FileWriter device = new FileWriter(bi.getPrintDevice(site), true);
                device.write(bi.isPostscriptCapable(site) ? postscript(text) : text + "\n\f");
                device.close();
            } catch (Exception e) {
                PC2Log.message("Balloon print to " + bi.getPrintDevice(site) + " failed ", e);
            }
        }
    }

    /**
     * Sends the text through the SMTP server, "host" or "host:port".
     */
    static void mail(String server, String from, String to, String subject, String text) throws Exception {
        Properties props = new Properties();
        // Splits at the first colon: "mailhost:2525" gives host "mailhost" and port "2525"; with
        // no colon only the host is set and the session's default port applies.
        int colon = server.indexOf(':');
        props.put("mail.smtp.host", colon < 0 ? server : server.substring(0, colon));
        if (colon >= 0) {
            props.put("mail.smtp.port", server.substring(colon + 1));
        }
        MimeMessage message = new MimeMessage(Session.getInstance(props));
        message.setFrom(new InternetAddress(from));
        // InternetAddress.parse accepts a comma-separated list, so a site address may name several
        // recipients.
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
        message.setSubject(subject);
        message.setText(text);
        Transport.send(message);
    }

    /**
     * @return the text as a PostScript document, 37 lines to a page.
     */
    static String postscript(String text) {
        StringBuffer ps = new StringBuffer("%!PS-Adobe-2.0\n/Courier findfont 14 scalefont setfont\n");
        String[] lines = text.split("\n");
        for (int i = 0; i < lines.length; i++) {
            // Backslashes are escaped before parentheses so that the backslashes added for
            // parentheses are not doubled; this keeps each PostScript string literal balanced.
            String line = lines[i].replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            int row = i % 37;
            if (i > 0 && row == 0) {
                ps.append("showpage\n");
            }
            ps.append("72 " + (720 - 18 * row) + " moveto (" + line + ") show\n");
        }
        // The final showpage always ends the last page; empty text still yields one blank line and
        // one page.
        return ps.append("showpage\n").toString();
    }
}
