/*
 * Prints the frame's balloon summary on its own thread while holding frame.summaryLock, so the
 * print and the lastPrintSummary timestamp update happen under one lock.
 */
package pc2.board;

import java.util.Date;

final class BalloonSummaryThread extends Thread {
	private final BoardFrame frame;
	BalloonSummaryThread(BoardFrame frame) {   this.frame = frame; }
	@Override
    @SuppressWarnings("synthetic-access")
	public void run() {   synchronized (frame.summaryLock) {   frame.printBalloonSummary(true);   frame.lastPrintSummary = new Date();   }   }
}
