/*
 * Builds a fixed-size dialog with a centred message and a Close button. The constructor does not
 * show the dialog; the caller must make it visible.
 */
package pc2.judge;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The "I'm Bored" tab's dialog: a message for an idle judge.
 */
public class ClickMeDlg extends JDialog {

    public ClickMeDlg() {
        setTitle("I'm Bored");
        JLabel message = new JLabel("No runs to judge? Check the Unjudged Runs and New Clars tabs.",
                SwingConstants.CENTER);
        JButton close = new JButton("Close");
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Disposes the dialog, which releases its window resources; it does not just hide
                // it.
                dispose();
            }
        });
        getContentPane().add(message, BorderLayout.CENTER);
        getContentPane().add(close, BorderLayout.SOUTH);
        setSize(460, 120);
    }
}
