/*
 * Runs as a daemon thread that checks about every 200 ms while a step is timed. On each check it
 * repaints the elapsed time and, with auto-stop on, kills the process once the limit has passed.
 * The caller gives the process with setProc, calls startTimer before the step and stopTimer after
 * it, and then reads isRunTimeLimitExceeded and isOtherContactStaff. The polling loop, startTimer,
 * stopTimer, setProc and the Terminate button change timing, the flags and the process under the
 * object's lock. After the constructor, every window change is posted to the Swing event thread.
 * Nothing is checked or stopped unless the thread has been started.
 */
package pc2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Times each step (compile, execute, validate) of an execution in a small
 * window. With auto-stop set, a process still running at the time limit is
 * stopped and flagged as over the time limit; otherwise the window's
 * Terminate button stops it (over the limit, or needing staff attention if
 * stopped early).
 */
public class ExecuteTimer extends Thread {

    /**
     * The thread ends after this long without a step running.
     */
    private static final long IDLE_MILLIS = 30000;

    /**
     * The limit is in milliseconds. The no-argument constructor sets 120 s, and setMaxTime(5)
     * would make it 5000.
     */
    private long maxTimeMillis;

    private boolean doAutoStop = false;

    private boolean runTimeLimitExceeded = false;

    private boolean otherContactStaff = false;

    private Process proc;

    private String title = "Executing...";

    private long startMillis = 0;

    /**
     * This is when the last step ended; run returns once no step has been timed for IDLE_MILLIS
     * after it.
     */
    private long idleSinceMillis = System.currentTimeMillis();

    private boolean timing = false;

    private JFrame timerFrame;

    private JLabel timeLabel = new JLabel("", JLabel.CENTER);

    public ExecuteTimer() {
        this(120);
    }

    public ExecuteTimer(int maxSecs) {
        super("ExecuteTimer");
        // As a daemon, the thread does not keep the JVM alive if it is still polling when the
        // program ends.
        setDaemon(true);
        maxTimeMillis = maxSecs * 1000L;
        timerFrame = new JFrame("Execute Timer");
        JButton terminate = new JButton("Terminate");
        terminate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                terminate();
            }
        });
        timerFrame.getContentPane().add(timeLabel, BorderLayout.CENTER);
        timerFrame.getContentPane().add(terminate, BorderLayout.SOUTH);
        timerFrame.setSize(260, 100);
        // The close box does nothing, so only stopTimer hides the window, and Terminate is the
        // window's only way to stop a step.
        timerFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    }

    public JFrame getTimerFrame() {
        return timerFrame;
    }

    public void setMaxTime(long secs) {
        maxTimeMillis = secs * 1000L;
    }

    public void setTitle(String newTitle) {
        title = newTitle;
    }

    public synchronized void setProc(Process p) {
        proc = p;
    }

    /**
     * The collectors of the step timed; they end when its process is stopped.
     */
    public void setIOCollectors(PC2IOCollector out, PC2IOCollector err) {
    }

    public void setDoAutoStop() {
        setDoAutoStop(true);
    }

    public void setDoAutoStop(boolean b) {
        doAutoStop = b;
    }

    public boolean isRunTimeLimitExceeded() {
        return runTimeLimitExceeded;
    }

    public boolean isOtherContactStaff() {
        return otherContactStaff;
    }

    /**
     * Starts timing a step; the flags describe the step last timed.
     */
    public synchronized void startTimer() {
        runTimeLimitExceeded = false;
        otherContactStaff = false;
        startMillis = System.currentTimeMillis();
        timing = true;
        showTime();
        // Swing components belong to the event thread, so the window is shown through invokeLater,
        // because startTimer may be called from any thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                timerFrame.setVisible(true);
            }
        });
    }

    public synchronized void stopTimer() {
        timing = false;
        idleSinceMillis = System.currentTimeMillis();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                timerFrame.setVisible(false);
            }
        });
    }

    public void run() {
        while (true) {
            synchronized (this) {
                if (timing) {
                    showTime();
                    // This is tested about every 200 ms and is strictly greater, so with a 120 s
                    // limit a process is killed shortly after 120 000 ms, not at exactly that
                    // moment.
                    if (doAutoStop && elapsedMillis() > maxTimeMillis) {
                        runTimeLimitExceeded = true;
                        stopProcess();
                    }
                } else if (System.currentTimeMillis() - idleSinceMillis > IDLE_MILLIS) {
                    // Returning ends the thread for good, since a Thread object cannot be started
                    // a second time.
                    return;
                }
            }
            try {
                sleep(200);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private long elapsedMillis() {
        return System.currentTimeMillis() - startMillis;
    }

    private synchronized void terminate() {
        if (timing) {
            // With a 120 s limit, Terminate pressed at 130 s sets runTimeLimitExceeded and pressed
            // at 45 s sets otherContactStaff. While no step is being timed, pressing it does
            // nothing.
            if (elapsedMillis() > maxTimeMillis) {
                runTimeLimitExceeded = true;
            } else {
                otherContactStaff = true;
            }
            stopProcess();
        }
    }

    /**
     * Stops the process and whatever it started, which ends its output streams.
     */
    private void stopProcess() {
        if (proc != null) {
            PC2Log.message("ExecuteTimer stopping process after " + elapsedMillis() / 1000 + " secs");
            // Descendants are killed before the process itself, so children it spawned do not keep
            // running and holding its output streams open.
            proc.descendants().forEach(ProcessHandle::destroyForcibly);
            proc.destroyForcibly();
        }
        // Timing ends here, but the window stays shown until stopTimer hides it.
        timing = false;
        idleSinceMillis = System.currentTimeMillis();
    }

    private void showTime() {
        // The shown time is in whole seconds, so 59 999 ms shows 00:00:59. The colour test uses
        // milliseconds, so the text turns red as soon as the limit is passed.
        final long secs = elapsedMillis() / 1000;
        final boolean over = elapsedMillis() > maxTimeMillis;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                timerFrame.setTitle(title);
                timeLabel.setForeground(over ? Color.red : Color.black);
                timeLabel.setText(title + " " + ContestTime.formatHHMMSS(secs));
            }
        });
    }
}
