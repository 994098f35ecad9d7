/*
 * Shows a non-modal window with a scrollable message and two buttons, then returns to the caller
 * without waiting for a choice. Each constructor builds the component tree through lazy getters
 * from initialize, relabels the buttons, sets the message text, and makes the frame visible.
 * Choosing yes, by click or by Space/Enter on the focused button, sets response to true, disposes
 * the frame and, when an AdminFrame owner was given, calls its ignoreChanges. Choosing no sets
 * response to false and disposes the frame. Callers read the outcome later through returnResponse,
 * and any exception during setup or in a handler is logged through PC2Log.
 */
package pc2.admin;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Constructor;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import pc2.PC2Log;

/**
 * A message dialog with a yes and no button, does not wait for a response <br>
 * 
 */
public class YesNoDlg extends JFrame implements ActionListener, KeyListener {

    /**
     * Owner told about a yes choice through ignoreChanges; it stays null for the constructors that
     * take no owner, and then a yes only changes response.
     */
    private AdminFrame adminFrame = null;
    private String noButtonText = "No";
    private String yesButtonText = "Yes";
    /**
     * Outcome read by returnResponse: false from construction until yes is chosen, and set back to
     * false by a no choice.
     */
    private boolean response = false;

    /**
     * Each component field stays null until its getter first runs; the getter then builds,
     * configures and caches it, so later calls return the same instance.
     */
    private JPanel ivjJFrameContentPane = null;
    private JScrollPane ivjJScrollPane1 = null;
    private JButton ivjNoButton = null;
    private JButton ivjYesButton = null;
    private JTextPane ivjMessagePane = null;
    private JPanel ivjButtonPanel = null;
    private GridLayout ivjButtonPanelGridLayout = null;
    private JPanel ivjEastBorderPanel = null;
    private JPanel ivjJPanel1 = null;
    private JPanel ivjJPanel2 = null;
    private JPanel ivjJPanel3 = null;
    private JPanel ivjSouthBorderPanel = null;
    private JPanel ivjWestBorderPanel = null;

    /**
     * Builds the layout with the default "Yes"/"No" labels and an empty message but does not show
     * the frame, so the caller must make it visible.
     */
    public YesNoDlg() {
        super();
        initialize();
    }

    /**
     * Constructor for the class.
     * 
     * @param yesText a <code>String</code> primary button text for the dialog
     * @param noText a <code>String</code> secondary button text for the dialog
     * @param text a <code>String</code> - the message
     */
    public YesNoDlg(String yesText, String noText, String text) {
        // initialize must run first, because the getters it triggers create the buttons and
        // message pane that the following setters change.
        initialize();
        // The title joins both labels, for example yesText "Save" and noText "Cancel" give
        // "Save/Cancel Dialog".
        YesNoDlg.this.setTitle(yesText + "/" + noText + " Dialog");
        YesNoDlg.this.getYesButton().setText(yesText);
        YesNoDlg.this.getYesButton().setToolTipText(yesText);
        YesNoDlg.this.getNoButton().setText(noText);
        YesNoDlg.this.getNoButton().setToolTipText(noText);
        YesNoDlg.this.getMessagePane().setText(text);
        // show makes the frame visible and returns at once; nothing blocks here, so the choice
        // arrives later through the button handlers.
        YesNoDlg.this.show();
    }

    /**
     * Constructor for the class.
     * 
     * @param owner the admin frame notified when yes is chosen
     * @param yesText a <code>String</code> primary button text for the dialog
     * @param noText a <code>String</code> secondary button text for the dialog
     * @param text a <code>String</code> - the message
     */

    public YesNoDlg(AdminFrame owner, String yesText, String noText, String text) {
        super();
        initialize();
        YesNoDlg.this.setTitle(yesText + "/" + noText + " Dialog");
        YesNoDlg.this.getYesButton().setText(yesText);
        YesNoDlg.this.getYesButton().setToolTipText(yesText);
        YesNoDlg.this.getNoButton().setText(noText);
        YesNoDlg.this.getNoButton().setToolTipText(noText);
        YesNoDlg.this.getMessagePane().setText(text);

        // The owner is stored before show, so any yes handled once the frame is visible already
        // sees it.
        adminFrame = owner;
        YesNoDlg.this.show();
    }

    /**
     * the action listener, waits for event to happen, then does something <br>
     * 
     */

    public void actionPerformed(java.awt.event.ActionEvent e) {
        // The source is compared by identity with the cached buttons from the getters; events from
        // any other component fall through both tests.
        if (e.getSource() == YesNoDlg.this.getYesButton())
            connEtoC1(e);

        if (e.getSource() == YesNoDlg.this.getNoButton())
            connEtoC2(e);
    }

    /**
     * The connEtoC wrappers pass any Throwable from a handler to handleException, so it is logged
     * instead of reaching the event thread.
     */
    private void connEtoC1(ActionEvent arg1) {
        try {
            this.yesButton_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC2(ActionEvent arg1) {
        try {
            this.noButton_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC3(KeyEvent arg1) {
        try {
            this.yesButton_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC4(KeyEvent arg1) {
        try {
            this.noButton_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * A fixed 25-pixel height with zero width lets the enclosing BorderLayout stretch the row
     * across while keeping it one button high.
     */
    private javax.swing.JPanel getButtonPanel() {
        if (ivjButtonPanel == null) {
            try {
                ivjButtonPanel = new javax.swing.JPanel();
                ivjButtonPanel.setName("ButtonPanel");
                ivjButtonPanel.setPreferredSize(new java.awt.Dimension(0, 25));
                ivjButtonPanel.setLayout(getButtonPanelGridLayout());
                ivjButtonPanel.setMaximumSize(new java.awt.Dimension(0, 25));
                ivjButtonPanel.setMinimumSize(new java.awt.Dimension(0, 25));
                // The recursive getButtonPanel call returns the field assigned a few lines above,
                // so it does not build a second panel.
                getButtonPanel().add(getYesButton(), getYesButton().getName());
                getButtonPanel().add(getNoButton(), getNoButton().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjButtonPanel;
    }

    /**
     * Returns a new layout on each call: GridLayout's no-argument form gives one row with a column
     * per added component, and hgap 50 keeps the two buttons 50 pixels apart.
     */
    private java.awt.GridLayout getButtonPanelGridLayout() {
        java.awt.GridLayout ivjButtonPanelGridLayout = null;
        try {
            ivjButtonPanelGridLayout = new java.awt.GridLayout();
            ivjButtonPanelGridLayout.setHgap(50);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjButtonPanelGridLayout;
    }

    /**
     * Return the EastBorderPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getEastBorderPanel() {
        // Empty 20-pixel strip used as the right margin; it holds no children, so it uses a null
        // layout.
        if (ivjEastBorderPanel == null) {
            try {
                ivjEastBorderPanel = new javax.swing.JPanel();
                ivjEastBorderPanel.setName("EastBorderPanel");
                ivjEastBorderPanel.setPreferredSize(new java.awt.Dimension(20, 0));
                ivjEastBorderPanel.setLayout(null);
                ivjEastBorderPanel.setMinimumSize(new java.awt.Dimension(20, 0));
                ivjEastBorderPanel.setMaximumSize(new java.awt.Dimension(20, 0));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjEastBorderPanel;
    }

    /**
     * Return the JFrameContentPane property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJFrameContentPane() {
        // The content pane puts the 20-pixel west and east margins on the sides, with everything
        // else in JPanel1 at the center.
        if (ivjJFrameContentPane == null) {
            try {
                ivjJFrameContentPane = new javax.swing.JPanel();
                ivjJFrameContentPane.setName("JFrameContentPane");
                ivjJFrameContentPane.setLayout(new java.awt.BorderLayout());
                getJFrameContentPane().add(getWestBorderPanel(), "West");
                getJFrameContentPane().add(getEastBorderPanel(), "East");
                getJFrameContentPane().add(getJPanel1(), "Center");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJFrameContentPane;
    }

    /**
     * Return the JPanel1 property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJPanel1() {
        // JPanel1 stacks a 25-pixel top spacer, the scrolling message in the middle, and the
        // button area at the bottom.
        if (ivjJPanel1 == null) {
            try {
                ivjJPanel1 = new javax.swing.JPanel();
                ivjJPanel1.setName("JPanel1");
                ivjJPanel1.setLayout(new java.awt.BorderLayout());
                getJPanel1().add(getSouthBorderPanel(), "South");
                getJPanel1().add(getJPanel2(), "North");
                getJPanel1().add(getJScrollPane1(), "Center");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPanel1;
    }

    /**
     * Return the JPanel2 property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJPanel2() {
        // Empty 25-pixel spacer above the message; JPanel3 below is the same kind of spacer under
        // the buttons.
        if (ivjJPanel2 == null) {
            try {
                ivjJPanel2 = new javax.swing.JPanel();
                ivjJPanel2.setName("JPanel2");
                ivjJPanel2.setPreferredSize(new java.awt.Dimension(0, 25));
                ivjJPanel2.setLayout(null);
                ivjJPanel2.setMaximumSize(new java.awt.Dimension(0, 25));
                ivjJPanel2.setMinimumSize(new java.awt.Dimension(0, 25));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPanel2;
    }

    /**
     * Return the JPanel3 property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJPanel3() {
        if (ivjJPanel3 == null) {
            try {
                ivjJPanel3 = new javax.swing.JPanel();
                ivjJPanel3.setName("JPanel3");
                ivjJPanel3.setPreferredSize(new java.awt.Dimension(0, 25));
                ivjJPanel3.setLayout(null);
                ivjJPanel3.setMaximumSize(new java.awt.Dimension(0, 25));
                ivjJPanel3.setMinimumSize(new java.awt.Dimension(0, 25));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPanel3;
    }

    /**
     * Return the JScrollPane1 property value.
     * 
     * @return javax.swing.JScrollPane
     */
    private javax.swing.JScrollPane getJScrollPane1() {
        if (ivjJScrollPane1 == null) {
            try {
                ivjJScrollPane1 = new javax.swing.JScrollPane();
                ivjJScrollPane1.setName("JScrollPane1");
                // The message pane is placed in the viewport so long messages scroll instead of
                // enlarging the fixed-size frame.
                getJScrollPane1().setViewportView(getMessagePane());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJScrollPane1;
    }

    /**
     * Return the MessagePane property value.
     * 
     * @return javax.swing.JTextPane
     */
    private javax.swing.JTextPane getMessagePane() {
        if (ivjMessagePane == null) {
            try {
                ivjMessagePane = new javax.swing.JTextPane();
                ivjMessagePane.setName("MessagePane");
                ivjMessagePane.setBounds(0, 0, 342, 152);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMessagePane;
    }

    /**
     * Return the NoButton property value.
     * 
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getNoButton() {
        if (ivjNoButton == null) {
            try {
                ivjNoButton = new javax.swing.JButton();
                ivjNoButton.setName("NoButton");
                // The mnemonics stay 'n' and 'y' even when a constructor relabels the buttons, so
                // Alt+N and Alt+Y remain the keyboard shortcuts.
                ivjNoButton.setMnemonic('n');
                ivjNoButton.setText("No");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjNoButton;
    }

    /**
     * Return the SouthBorderPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getSouthBorderPanel() {
        if (ivjSouthBorderPanel == null) {
            try {
                ivjSouthBorderPanel = new javax.swing.JPanel();
                ivjSouthBorderPanel.setName("SouthBorderPanel");
                // The 50-pixel bottom area holds the 25-pixel button row to the north and the
                // 25-pixel JPanel3 spacer to the south.
                ivjSouthBorderPanel.setPreferredSize(new java.awt.Dimension(0, 50));
                ivjSouthBorderPanel.setLayout(new java.awt.BorderLayout());
                ivjSouthBorderPanel.setMinimumSize(new java.awt.Dimension(0, 50));
                ivjSouthBorderPanel.setMaximumSize(new java.awt.Dimension(0, 50));
                getSouthBorderPanel().add(getJPanel3(), "South");
                getSouthBorderPanel().add(getButtonPanel(), "North");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSouthBorderPanel;
    }

    /**
     * Return the WestBorderPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getWestBorderPanel() {
        if (ivjWestBorderPanel == null) {
            try {
                ivjWestBorderPanel = new javax.swing.JPanel();
                ivjWestBorderPanel.setName("WestBorderPanel");
                ivjWestBorderPanel.setPreferredSize(new java.awt.Dimension(20, 0));
                ivjWestBorderPanel.setLayout(null);
                ivjWestBorderPanel.setMinimumSize(new java.awt.Dimension(20, 0));
                ivjWestBorderPanel.setMaximumSize(new java.awt.Dimension(20, 0));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjWestBorderPanel;
    }

    /**
     * Return the YesButton property value.
     * 
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getYesButton() {
        if (ivjYesButton == null) {
            try {
                ivjYesButton = new javax.swing.JButton();
                ivjYesButton.setName("YesButton");
                ivjYesButton.setMnemonic('y');
                ivjYesButton.setText("Yes");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjYesButton;
    }

    /**
     * Called whenever the part throws an exception.
     * 
     * @param exception java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {

        // Only logs under a fixed label and does not rethrow, so setup carries on with whatever
        // components were built.
        PC2Log.message("YesNoDlg UNCAUGHT EXCEPTION", exception);
    }

    /**
     * Initializes connections
     * 
     * @exception java.lang.Exception The exception description.
     */
    private void initConnections() throws java.lang.Exception {
        // The frame itself listens to both buttons, for clicks through actionPerformed and for key
        // presses through keyPressed.
        getYesButton().addActionListener(this);
        getNoButton().addActionListener(this);
        getYesButton().addKeyListener(this);
        getNoButton().addKeyListener(this);
    }

    /**
     * Initializes the class.
     */
    private void initialize() {
        try {
            setName("YesNoDlg");
            // The window close control does nothing, so the frame is dismissed only through the
            // two buttons.
            setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
            // A fixed 426 by 240 pixel frame that cannot be resized, so the spacer and margin
            // sizes above stay as laid out.
            setSize(426, 240);
            setResizable(false);
            setContentPane(getJFrameContentPane());
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Key events reach here only from the two buttons registered in initConnections, and the named
     * handlers decide which keys count.
     */
    public void keyPressed(java.awt.event.KeyEvent e) {
        if (e.getSource() == YesNoDlg.this.getYesButton())
            connEtoC3(e);

        if (e.getSource() == YesNoDlg.this.getNoButton())
            connEtoC4(e);
    }

    /**
     * Left empty because KeyListener requires it; only presses are acted on.
     */
    public void keyReleased(java.awt.event.KeyEvent e) {
    }

    public void keyTyped(java.awt.event.KeyEvent e) {
    }

    /**
     * Starts the application.
     * 
     * @param args java.lang.String[] An array of command-line arguments
     */
    public static void main(java.lang.String[] args) {

        // Started directly, it prints a pointer to pc2.Client.Client on standard error and exits
        // with status 0.
        System.err.println("Please run pc2.Client.Client");
        System.exit(0);

        try {
            /* Create the frame */
            YesNoDlg aYesNoDlg = new YesNoDlg(new String(), new String(), new String());
            /* Add a window listner for WINDOW_CLOSING event */
            try {
                // Any failure of the reflective lookup or construction is caught by the inner
                // handler, and the frame is still shown.
                Class aCloserClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
                Class[] parmTypes = { java.awt.Window.class };
                Object[] parms = { aYesNoDlg };
                Constructor aCtor = aCloserClass.getConstructor(parmTypes);
                aCtor.newInstance(parms);
            } catch (Throwable exc) {
                /* WindowCloser is not available; continue without it. */
            }
            /* Show the frame */
            aYesNoDlg.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("Exception occurred in main() of javax.swing.JFrame");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * A click on no records false and disposes the frame; the owner is not notified.
     */
    public void noButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {

        response = false;
        dispose();

        return;
    }

    public void noButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {

        try {
            // Only Space and Enter on the focused no button count as a choice; other keys leave
            // the frame open.
            if ((keyEvent.getKeyCode() == KeyEvent.VK_SPACE) || (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)) {
                response = false;
                dispose();
            }
        } catch (Exception e) {
            // Failures are logged under this method's name and not rethrown, so the frame may stay
            // open if dispose failed.
            PC2Log.message("YesNoDlg.noButton_KeyPressed()", e);
        }

        return;
    }

    /**
     * Logs and returns the current value; since the frame does not block, calling this right after
     * construction gives false unless yes was already chosen.
     */
    public boolean returnResponse() {

        PC2Log.message("response = " + response);

        return response;
    }

    /**
     * response is set before dispose, and the owner is told last, so ignoreChanges runs after the
     * frame is already gone.
     */
    public void yesButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {

        response = true;
        dispose();
        // only the AdminFrame constructor sets an owner
        if (adminFrame != null) {
            adminFrame.ignoreChanges();
        }

        return;
    }

    /**
     * Applies the yes outcome for Space or Enter on the focused yes button, with the same steps
     * and order as a click.
     */
    public void yesButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {

        try {
            if ((keyEvent.getKeyCode() == KeyEvent.VK_SPACE) || (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)) {
                response = true;
                dispose();
                if (adminFrame != null) {
                    adminFrame.ignoreChanges();
                }
            }
        } catch (Exception e) {
            // Logged under this method's name and not rethrown, so a failure in ignoreChanges does
            // not undo the response already set.
            PC2Log.message("YesNoDlg.yesButton_KeyPressed()", e);
        }
        return;
    }
}
