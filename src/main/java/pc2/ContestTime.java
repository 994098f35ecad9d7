package pc2;

import java.io.Serializable;

/**
 * The contest clock: its length, the time elapsed and whether it runs.
 * While running, the elapsed time advances with the wall clock.
 */
public class ContestTime implements Serializable {

    /**
     * running and sinceMillis must change together. While running, elapsed time is elapsedSecs
     * plus the wall time since sinceMillis.
     */
    public boolean running = false;

    private long contestLengthSecs = 5 * 60 * 60;

    /**
     * Elapsed seconds at the moment given by sinceMillis.
     */
    private long elapsedSecs = 0;

    private long sinceMillis = System.currentTimeMillis();

    private boolean haltContestAtTimeZero = true;

    public boolean contestRunning() {
        return running;
    }

    public void startContestClock() {
        if (!running) {
            // Taking the time now keeps the stopped period out of the elapsed time.
            sinceMillis = System.currentTimeMillis();
            running = true;
        }
    }

    public void stopContestClock() {
        if (running) {
            // Elapsed time is frozen before running turns false, because getElapsedSecs adds wall
            // time only while running.
            elapsedSecs = getElapsedSecs();
            sinceMillis = System.currentTimeMillis();
            running = false;
        }
    }

    public long getElapsedSecs() {
        if (running) {
            // Whole seconds are kept; 1999 ms adds 1. Each stop drops the fraction, e.g. 1.9 s
            // keeps 1.
            return elapsedSecs + (System.currentTimeMillis() - sinceMillis) / 1000;
        }
        return elapsedSecs;
    }

    public long getElapsedMins() {
        return getElapsedSecs() / 60;
    }

    public void setElapsedSecs(long secs) {
        elapsedSecs = secs;
        // The new value counts from now if the clock is running.
        sinceMillis = System.currentTimeMillis();
    }

    public long getContestLengthSecs() {
        return contestLengthSecs;
    }

    public void setContestLengthSecs(long secs) {
        contestLengthSecs = secs;
    }

    public long getRemainingSecs() {
        // This goes negative past the end: a length of 100 with 130 elapsed gives -30, shown as
        // -00:00:30.
        return contestLengthSecs - getElapsedSecs();
    }

    public boolean isPastEndOfContest() {
        // True once the elapsed time equals the length.
        return getElapsedSecs() >= contestLengthSecs;
    }

    /**
     * @return true if the contest stops when no time remains.
     */
    public boolean isHaltContestAtTimeZero() {
        return haltContestAtTimeZero;
    }

    public String contestLengthStr() {
        return formatHHMMSS(contestLengthSecs);
    }

    public String remTimeStr() {
        return formatHHMMSS(getRemainingSecs());
    }

    public String elapsedTimeStr() {
        return formatHHMMSS(getElapsedSecs());
    }

    /**
     * @return secs as HH:MM:SS, e.g. 5415 gives 01:30:15; negative times get a leading -.
     */
    public static String formatHHMMSS(long secs) {
        String sign = secs < 0 ? "-" : "";
        secs = Math.abs(secs);
        // Hours are not capped: 90000 gives 25:00:00.
        return sign + two(secs / 3600) + ":" + two((secs / 60) % 60) + ":" + two(secs % 60);
    }

    private static String two(long n) {
        // Pads to two digits only; 100 stays 100.
        return n < 10 ? "0" + n : "" + n;
    }
}
