package pc2;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Shows the contest's remaining time in a label, once a second, while the
 * contest runs. The clock is read from the server at the start and then every
 * RESYNC_SECS seconds.
 */
public class ElapsedCountdown implements Runnable {

    private static final int RESYNC_SECS = 30;

    private SessionId sessionId;

    private IServer server;

    private JLabel label;

    private ContestTime contestTime;

    /**
     * Both flags are volatile because they are read by the run loop and Swing tasks and set from
     * other threads.
     */
    private volatile boolean stopped = false;

    private volatile boolean resync = true;

    /**
     * Sets (or resets) what to show; the clock is read again from the server.
     */
    public void setContestTime(SessionId sessionId, IServer server, JLabel label) {
        this.sessionId = sessionId;
        this.server = server;
        this.label = label;
        resync = true;
    }

    public void stopMe() {
        stopped = true;
    }

    public void run() {
        int secs = 0;
        while (!stopped) {
            // The clock is read on the first pass, every 30 passes, and on the next pass after
            // setContestTime. Passes are counted, not wall seconds, so a slow server call
            // lengthens the period.
            if (resync || secs % RESYNC_SECS == 0) {
                resync = false;
                try {
                    contestTime = (ContestTime) server.getProperty(sessionId, 22, 1);
                } catch (Exception e) {
                    // If a read fails, the last time read is still shown. If no read has
                    // succeeded, nothing is shown.
                    PC2Log.message("ElapsedCountdown could not read the contest time " + e.getMessage());
                }
            }
            // Kept in a final local so the Swing task shows this pass's value.
            final ContestTime ct = contestTime;
            if (ct != null && !stopped) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // Checked again on the event thread so nothing is drawn after stopMe.
                        if (!stopped) {
                            label.setForeground(ct.isPastEndOfContest() ? Color.red : Color.black);
                            label.setText(ct.contestRunning() ? ct.remTimeStr() : "STOPPED");
                        }
                    }
                });
            }
            secs++;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt ends the loop, like stopMe.
                return;
            }
        }
    }
}
