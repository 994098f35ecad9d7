/*
 * Passes a site number and two test flags, all set once at construction, to frame.testSite, which
 * run calls on this thread instead of the caller's.
 */
package pc2.board;

final class SiteTestThread extends Thread {
	private final BoardFrame frame;
	private final int site;
	private final boolean testEmail;
	private final boolean testPrint;
	SiteTestThread(BoardFrame frame, int site, boolean testEmail, boolean testPrint) {
		this.frame = frame;
		this.site = site;
		this.testEmail = testEmail;
		this.testPrint = testPrint;
	}
	@Override
    @SuppressWarnings("synthetic-access")
	public void run() {   frame.testSite(site, testEmail, testPrint);   }
}
