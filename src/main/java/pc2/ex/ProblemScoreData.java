package pc2.ex;

/**
 * How a team did on one problem: attempts, whether and when it was solved,
 * and the score (solution minutes plus penalties; 0 if unsolved).
 */
public class ProblemScoreData {

    private long problemID;

    /**
     * Shown before the slash in the board's cell, e.g. 3 in "3/47".
     */
    private long attempts;

    /**
     * False until set; the board sends a balloon when this turns true between two readings.
     */
    private boolean solved = false;

    private long solutionTime;

    private long score;

    public long getProblemID() {
        return problemID;
    }

    public void setProblemID(long id) {
        problemID = id;
    }

    public long getAttempts() {
        return attempts;
    }

    public void setAttempts(long n) {
        attempts = n;
    }

    public boolean isSolved() {
        return solved;
    }

    public void setSolved(boolean b) {
        solved = b;
    }

    /**
     * @return the elapsed minutes of the solving run.
     */
    public long getSolutionTime() {
        // Shown after the slash in the board's cell and in the balloon notice.
        return solutionTime;
    }

    public void setSolutionTime(long mins) {
        solutionTime = mins;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long newScore) {
        score = newScore;
    }
}
