/*
 * When run, shows a parentless dialog saying balloon mode is disabled.
 */
package pc2.board;

import javax.swing.JOptionPane;

final class BalloonDisabledMessage implements Runnable {
	@Override
    public void run() {
		JOptionPane.showMessageDialog(null, "Balloon mode is not enabled (see the Admin balloon options)");
	}
}
