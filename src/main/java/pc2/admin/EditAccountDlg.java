/*
 * Swing frame for editing one account held in a ClientData. setValue copies the account's display
 * name, password (into both password fields), active flag and region id into the widgets. Update
 * writes them back into that same ClientData object and passes it to the AdminFrame given by
 * setAdminFrame. Each widget is built lazily by its getter on first use, and getJFrameContentPane
 * pulls in every panel and field, so initialize assembles the whole tree in one call.
 * actionPerformed routes button and check box events through small connEto wrappers that send any
 * Throwable to handleException.
 */
package pc2.admin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import pc2.ClientData;
import pc2.PC2IntegerDocument;
import pc2.PC2Log;

/**
 * Frame for editing an account's display name, password, active flag and region id.
 */
public class EditAccountDlg extends JFrame implements ActionListener {

    /**
     * Account from the last setValue call that had a non-null value; getValue writes the edited
     * fields into this same object and returns it.
     */
    private ClientData clientData = null;

    /**
     * Receiver of the edited account; when null, Update only logs a usage message and still closes
     * the frame.
     */
    private AdminFrame adminFrame = null;

    /**
     * Once setValue has run, this label shows the account's name from ClientData.getName, not its
     * type.
     */
    private JLabel ivjAccountTypeLabel = null;

    private JButton ivjCancelButton = null;

    private JPanel ivjCenterPanel = null;

    private JTextField ivjDisplayName = null;

    private JLabel ivjDisplayNameLabel = null;

    private JPanel ivjEastPanel = null;

    private JPanel ivjJFrameContentPane = null;

    private JPasswordField ivjPassword = null;

    private JLabel ivjPasswordLabel = null;

    private JPanel ivjSouthPanel = null;

    private GridLayout ivjSouthPanelGridLayout = null;

    private JButton ivjUpdateButton = null;

    private JPasswordField ivjVerifyPassword = null;

    private JLabel ivjVerifyPasswordLabel = null;

    private JPanel ivjWestPanel = null;

    private JCheckBox ivjActiveCheckBox = null;

    /**
     * Toggles masking of both password fields; it is created hidden and disabled.
     */
    private JCheckBox ivjhideTextCheck = null;

    /**
     * Holds the region id as text; getValue parses it back into an Integer.
     */
    private JTextField ivjRegionIdTextField = null;

    private JLabel ivjRegionLabel = null;

    /**
     * Builds the full widget tree and registers the listeners, giving a frame ready to show.
     */
    public EditAccountDlg() {
        super();
        initialize();
    }

    /**
     * Passes only the title to JFrame; this constructor does not call initialize, so no content
     * pane or listeners are set up here.
     */
    public EditAccountDlg(String title) {
        super(title);
    }

    /**
     * Each getter returns its cached instance after the first call, so comparing the event source
     * with == identifies the widget that fired.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == getCancelButton())
            connEtoM1(e);
        if (e.getSource() == getUpdateButton())
            connEtoC1(e);
        if (e.getSource() == gethideTextCheck())
            connEtoC2();
    };

    /**
     * Blanks the text widgets and the name label but leaves the active check box and clientData as
     * they are. An Update after this parses an empty region id, which new Integer rejects, so the
     * region stays unchanged and a message is shown.
     */
    public void clear() {
        getDisplayName().setText("");
        getAccountTypeLabel().setText("");
        getPassword().setText("");
        getVerifyPassword().setText("");
        getRegionIdTextField().setText("");
    };

    /**
     * Runs the Update handler; any Throwable escaping it goes to handleException instead of
     * propagating to the event thread.
     */
    private void connEtoC1(ActionEvent arg1) {
        try {
            this.updateButton_ActionPerformed();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    };

    private void connEtoC2() {
        try {
            this.hideTextCheck_ActionEvents();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    };

    /**
     * Cancel closes the frame without calling getValue, so the held ClientData is not touched.
     */
    private void connEtoM1(ActionEvent arg1) {
        try {
            this.dispose();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    };

    /**
     * Creates the label on the first call and caches it. Like every getter here, a Throwable
     * during construction goes to handleException, and the field may then still be null.
     */
    private JLabel getAccountTypeLabel() {
        if (ivjAccountTypeLabel == null) {
            try {
                ivjAccountTypeLabel = new JLabel();
                ivjAccountTypeLabel.setName("AccountTypeLabel");
                ivjAccountTypeLabel.setText("Account Type");
                ivjAccountTypeLabel.setBounds(22, 13, 187, 15);
                ivjAccountTypeLabel.setForeground(java.awt.Color.black);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAccountTypeLabel;
    }

    private JCheckBox getActiveCheckBox() {
        if (ivjActiveCheckBox == null) {
            try {
                ivjActiveCheckBox = new JCheckBox();
                ivjActiveCheckBox.setName("ActiveCheckBox");
                ivjActiveCheckBox.setMnemonic('i');
                ivjActiveCheckBox.setText("Active");
                ivjActiveCheckBox.setBounds(246, 9, 99, 25);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjActiveCheckBox;
    }

    private JButton getCancelButton() {
        if (ivjCancelButton == null) {
            try {
                ivjCancelButton = new JButton();
                ivjCancelButton.setName("CancelButton");
                ivjCancelButton.setToolTipText("Discard any changes");
                ivjCancelButton.setMnemonic('c');
                ivjCancelButton.setText("Cancel");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCancelButton;
    }

    /**
     * Uses a null layout, so each child is placed only by its own setBounds. The name passed as
     * the second add argument is not used for placement, because there is no layout manager.
     */
    private JPanel getCenterPanel() {
        if (ivjCenterPanel == null) {
            try {
                ivjCenterPanel = new JPanel();
                ivjCenterPanel.setName("CenterPanel");
                ivjCenterPanel.setLayout(null);
                getCenterPanel().add(getAccountTypeLabel(), getAccountTypeLabel().getName());
                getCenterPanel().add(getActiveCheckBox(), getActiveCheckBox().getName());
                getCenterPanel().add(getDisplayNameLabel(), getDisplayNameLabel().getName());
                getCenterPanel().add(getPasswordLabel(), getPasswordLabel().getName());
                getCenterPanel().add(getVerifyPasswordLabel(), getVerifyPasswordLabel().getName());
                getCenterPanel().add(getDisplayName(), getDisplayName().getName());
                getCenterPanel().add(getPassword(), getPassword().getName());
                getCenterPanel().add(getVerifyPassword(), getVerifyPassword().getName());
                getCenterPanel().add(gethideTextCheck(), gethideTextCheck().getName());
                getCenterPanel().add(getRegionLabel(), getRegionLabel().getName());
                getCenterPanel().add(getRegionIdTextField(), getRegionIdTextField().getName());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCenterPanel;
    }

    private JTextField getDisplayName() {
        if (ivjDisplayName == null) {
            try {
                ivjDisplayName = new JTextField();
                ivjDisplayName.setName("DisplayName");
                ivjDisplayName.setBounds(22, 64, 352, 19);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjDisplayName;
    }

    private JLabel getDisplayNameLabel() {
        if (ivjDisplayNameLabel == null) {
            try {
                ivjDisplayNameLabel = new JLabel();
                ivjDisplayNameLabel.setName("DisplayNameLabel");
                ivjDisplayNameLabel.setText("Display Name");
                ivjDisplayNameLabel.setBounds(22, 45, 187, 15);
                ivjDisplayNameLabel.setForeground(java.awt.Color.black);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjDisplayNameLabel;
    }

    private JPanel getEastPanel() {
        if (ivjEastPanel == null) {
            try {
                ivjEastPanel = new JPanel();
                ivjEastPanel.setName("EastPanel");
                // Width 10 with height 0 gives a 10-pixel side margin; BorderLayout stretches the
                // height to fit.
                ivjEastPanel.setPreferredSize(new Dimension(10, 0));
                ivjEastPanel.setLayout(null);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjEastPanel;
    }

    /**
     * Starts selected so that its state matches the masked password fields. It is hidden and
     * disabled, so users cannot toggle it unless other code changes those flags.
     */
    private JCheckBox gethideTextCheck() {
        if (ivjhideTextCheck == null) {
            try {
                ivjhideTextCheck = new JCheckBox();
                ivjhideTextCheck.setName("hideTextCheck");
                ivjhideTextCheck.setText("Hide Password ");
                ivjhideTextCheck.setVisible(false);
                ivjhideTextCheck.setActionCommand("hideTextCheckCmd");
                ivjhideTextCheck.setSelected(true);
                ivjhideTextCheck.setBounds(250, 111, 133, 22);
                ivjhideTextCheck.setEnabled(false);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjhideTextCheck;
    }

    /**
     * BorderLayout holds thin West and East spacers, the button row at South and the freely
     * positioned field panel filling the Center.
     */
    private JPanel getJFrameContentPane() {
        if (ivjJFrameContentPane == null) {
            try {
                ivjJFrameContentPane = new JPanel();
                ivjJFrameContentPane.setName("JFrameContentPane");
                ivjJFrameContentPane.setLayout(new BorderLayout());
                getJFrameContentPane().add(getWestPanel(), "West");
                getJFrameContentPane().add(getEastPanel(), "East");
                getJFrameContentPane().add(getSouthPanel(), "South");
                getJFrameContentPane().add(getCenterPanel(), "Center");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJFrameContentPane;
    }

    private JPasswordField getPassword() {
        if (ivjPassword == null) {
            try {
                ivjPassword = new JPasswordField();
                ivjPassword.setName("Password");
                // Masks with '*' explicitly; the verify field keeps the look-and-feel default echo
                // character until hideTextCheck_ActionEvents sets both fields.
                ivjPassword.setEchoChar('*');
                ivjPassword.setFont(new Font("monospaced", Font.PLAIN, 12));
                ivjPassword.setBounds(22, 112, 187, 19);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPassword;
    }

    private JLabel getPasswordLabel() {
        if (ivjPasswordLabel == null) {
            try {
                ivjPasswordLabel = new JLabel();
                ivjPasswordLabel.setName("PasswordLabel");
                ivjPasswordLabel.setText("Password");
                ivjPasswordLabel.setBounds(22, 91, 187, 15);
                ivjPasswordLabel.setForeground(java.awt.Color.black);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPasswordLabel;
    }

    private JTextField getRegionIdTextField() {
        if (ivjRegionIdTextField == null) {
            try {
                ivjRegionIdTextField = new JTextField();
                ivjRegionIdTextField.setName("RegionIdTextField");
                ivjRegionIdTextField.setPreferredSize(new java.awt.Dimension(4, 21));
                // The document is installed before the text, so the initial "-1" is inserted
                // through it.
                ivjRegionIdTextField.setDocument(new PC2IntegerDocument());
                ivjRegionIdTextField.setText("-1");
                ivjRegionIdTextField.setBounds(243, 162, 147, 19);
                ivjRegionIdTextField.setMinimumSize(new java.awt.Dimension(4, 21));
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRegionIdTextField;
    }

    private JLabel getRegionLabel() {
        if (ivjRegionLabel == null) {
            try {
                ivjRegionLabel = new JLabel();
                ivjRegionLabel.setName("RegionLabel");
                ivjRegionLabel.setToolTipText("Region/Category Id");
                ivjRegionLabel.setText("Region Id");
                ivjRegionLabel.setBounds(242, 144, 147, 15);
                ivjRegionLabel.setForeground(java.awt.Color.black);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRegionLabel;
    }

    private JPanel getSouthPanel() {
        if (ivjSouthPanel == null) {
            try {
                ivjSouthPanel = new JPanel();
                ivjSouthPanel.setName("SouthPanel");
                // A preferred height of 25 pixels fixes the height of the button row; BorderLayout
                // stretches its width.
                ivjSouthPanel.setPreferredSize(new Dimension(100, 25));
                ivjSouthPanel.setLayout(getSouthPanelGridLayout());
                ivjSouthPanel.add(getUpdateButton());
                ivjSouthPanel.add(getCancelButton());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSouthPanel;
    }

    /**
     * Returns a new GridLayout on each call; the local variable shadows the field of the same
     * name, which stays null.
     */
    private java.awt.GridLayout getSouthPanelGridLayout() {
        java.awt.GridLayout ivjSouthPanelGridLayout = null;
        try {
            // The default GridLayout has one row with one column per component, so Update and
            // Cancel share the width equally, separated by the 30-pixel gap.
            ivjSouthPanelGridLayout = new java.awt.GridLayout();
            ivjSouthPanelGridLayout.setHgap(30);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjSouthPanelGridLayout;
    }

    private JButton getUpdateButton() {
        if (ivjUpdateButton == null) {
            try {
                ivjUpdateButton = new JButton();
                ivjUpdateButton.setName("UpdateButton");
                ivjUpdateButton.setToolTipText("Update Contest Configuration");
                ivjUpdateButton.setMnemonic('u');
                ivjUpdateButton.setText("Update");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjUpdateButton;
    }

    /**
     * Writes the widgets back into clientData and returns that same object. It needs a prior
     * setValue with a non-null value; otherwise the first statement throws NullPointerException,
     * which updateButton_ActionPerformed catches and logs.
     */
    private ClientData getValue() {

        clientData.setDisplayName(getDisplayName().getText());
        // JPasswordField hands back a char array, so it is turned into a String before storing.
        clientData.setPassword(new String(getPassword().getPassword()));
        clientData.setActive(getActiveCheckBox().isSelected());

        String regionIdString = getRegionIdTextField().getText();
        try {
            if (regionIdString != null) {
                // For example, "12" gives 12, while "" or "abc" throws NumberFormatException and
                // the previous region id is kept.
                Integer regionIdInteger = new Integer(regionIdString);
                clientData.setRegionID(regionIdInteger);
            }
        } catch (NumberFormatException e) {
            // The failure is logged and shown to the user, but the method still returns
            // clientData, so Update goes on with the other fields changed and the old region id.
            PC2Log.message("EditAccountDlg invalid regionid=\"" + regionIdString + "\"");
            JOptionPane.showMessageDialog(this, "Invalid regionid=\"" + regionIdString + "\"");
        }

        return clientData;
    }

    private JPasswordField getVerifyPassword() {
        if (ivjVerifyPassword == null) {
            try {
                ivjVerifyPassword = new JPasswordField();
                ivjVerifyPassword.setName("VerifyPassword");
                ivjVerifyPassword.setFont(new Font("monospaced", Font.PLAIN, 12));
                ivjVerifyPassword.setBounds(22, 162, 187, 19);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjVerifyPassword;
    }

    private JLabel getVerifyPasswordLabel() {
        if (ivjVerifyPasswordLabel == null) {
            try {
                ivjVerifyPasswordLabel = new JLabel();
                ivjVerifyPasswordLabel.setName("VerifyPasswordLabel");
                ivjVerifyPasswordLabel.setText("Verify Password");
                ivjVerifyPasswordLabel.setBounds(22, 144, 187, 15);
                ivjVerifyPasswordLabel.setForeground(java.awt.Color.black);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjVerifyPasswordLabel;
    }

    private JPanel getWestPanel() {
        if (ivjWestPanel == null) {
            try {
                ivjWestPanel = new JPanel();
                ivjWestPanel.setName("WestPanel");
                ivjWestPanel.setPreferredSize(new Dimension(10, 0));
                ivjWestPanel.setLayout(null);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjWestPanel;
    }

    private void handleException(Throwable exception) {
    }

    /**
     * Selected means masked, with '*' on both fields. Unselected passes char 0, which
     * JPasswordField treats as no echo character, so the typed text is shown. The repaint calls
     * make the change visible at once.
     */
    public void hideTextCheck_ActionEvents() {
        if (gethideTextCheck().isSelected()) {
            getPassword().setEchoChar('*');
            getVerifyPassword().setEchoChar('*');
        } else {
            getPassword().setEchoChar((char) 0);
            getVerifyPassword().setEchoChar((char) 0);
        }
        getPassword().repaint();
        getVerifyPassword().repaint();
    }

    /**
     * The frame listens to all three sources itself; actionPerformed then tells them apart by
     * event source.
     */
    private void initConnections() throws Exception {
        getCancelButton().addActionListener(this);
        getUpdateButton().addActionListener(this);
        gethideTextCheck().addActionListener(this);
    }

    /**
     * setContentPane builds every widget through getJFrameContentPane. The getters cache their
     * results, so initConnections registers on the same instances already placed in the tree.
     */
    private void initialize() {
        try {
            setName("EditAccountDlg");
            // DISPOSE_ON_CLOSE frees the window without exiting the application, the same effect
            // as Cancel.
            setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            setSize(426, 240);
            setTitle("Edit Account");
            setContentPane(getJFrameContentPane());
            initConnections();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    public static void main(String[] args) {
        // Points the user to the client entry point and ends the JVM with status 0 at once.
        System.err.println("Please run pc2.Client.Client");
        System.exit(0);
        try {
            EditAccountDlg aEditAccountDlg;
            aEditAccountDlg = new EditAccountDlg();
            try {
                // attach a window closer when the IDE runtime class is available
                Class aCloserClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
                Class[] parmTypes = { java.awt.Window.class };
                Object[] parms = { aEditAccountDlg };
                java.lang.reflect.Constructor aCtor = aCloserClass.getConstructor(parmTypes);
                aCtor.newInstance(parms);
            } catch (Throwable exc) {
            }
            ;
            aEditAccountDlg.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of javax.swing.JFrame");
            exception.printStackTrace(System.out);
        }
    }

    public void regionIdTextField_KeyTyped(java.awt.event.KeyEvent keyEvent) {
    };

    /**
     * Must be set before Update; otherwise an edit is only logged as a usage error.
     */
    public void setAdminFrame(AdminFrame adminFrame) {
        this.adminFrame = adminFrame;
    }

    /**
     * A null value is ignored, leaving the widgets and clientData as they were. The password goes
     * into both fields, so a freshly loaded dialog passes the match check until the user edits one
     * of them.
     */
    public void setValue(ClientData value) {

        if (value != null) {
            getDisplayName().setText(value.getDisplayName());
            getPassword().setText(value.getPassword());
            getVerifyPassword().setText(value.getPassword());

            getAccountTypeLabel().setText(value.getName());

            getActiveCheckBox().setSelected(value.isActive());
            // String.valueOf renders the region id as text, for example 3 as "3", which getValue
            // later parses back.
            getRegionIdTextField().setText(String.valueOf(value.getRegionID()));

            clientData = value;
        }
    }

    /**
     * Compares the two password fields by content. On a match it pushes the edit to adminFrame and
     * closes the frame. Otherwise it logs the mismatch, empties only the verify field and leaves
     * the frame open for another try.
     */
    public void updateButton_ActionPerformed() {
        try {
            String oldOne = new String(getPassword().getPassword());
            String newOne = new String(getVerifyPassword().getPassword());

            if (oldOne.equals(newOne)) {

                if (adminFrame == null) {
                    PC2Log.message("EditAccountDlg usage error, adminFrame == null");
                } else {
                    adminFrame.updateFromEditAccountDlg(getValue());
                }
                // Disposes even when adminFrame is null, so a dialog without a receiver still
                // closes after logging.
                dispose();
            } else {
                PC2Log.message("password and verify password do not match");
                getVerifyPassword().setText("");
            }

        } catch (Exception e) {
            // Catches any exception raised above, including a NullPointerException from getValue
            // when setValue never received an account; the frame then stays open.
            PC2Log.message("EditAccountDlg.updateButton", e);
        }
    };
}
