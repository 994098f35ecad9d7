/*
 * Presents a login window for the judge role and, after a successful login, hands control to a
 * JudgeFrame that carries the session. Private getters build the widgets lazily. initConnections
 * wires them to one shared event handler, and the Logon button or Enter in the password field
 * leads to doLogin. doLogin reads the server address from the ini settings and expands short login
 * names. It sends only names that start with "judge" to the server, connecting through a
 * JudgeFrame that is created once and kept in the frame field. main parses command-line options
 * and sets up the ini file and logging, then either shows this window or logs in directly through
 * callCmdLineLogin.
 */
package pc2.judge;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import pc2.PC2Constants;
import pc2.PC2Log;
import pc2.PC2ini;
import pc2.ParseArgs;
import pc2.SystemRevisionInfo;

/**
 * Judge Client Login and Invoke frame/gui .
 *
* <P> Login window to allow Judge to login in order to start Judge GUI.
 */

public class Judge extends javax.swing.JFrame {
    /**
     * Each widget field starts null and is filled on the first call to its getter. Other code
     * reaches widgets through those getters, so a widget is built the first time anything asks for
     * it.
     */
    private JPanel ivjControlPanel = null;
    private JButton ivjExitButton = null;
    private JLabel ivjInvalidLoginLabel = null;
    private JPanel ivjJFrameContentPane = null;
    private JButton ivjLogonButton = null;
    private JPanel ivjMainPanel = null;
    private JLabel ivjMainTitle = null;
    private JPanel ivjMessagePanel = null;
    private JTextField ivjNameField = null;
    private JLabel ivjNameLabel = null;
    private JPasswordField ivjPasswordField = null;
    private JLabel ivjPasswordLabel = null;
    private JLabel ivjSecondTitle = null;
    private JLabel ivjVersionLabel = null;
    private JPanel ivjVersionPanel = null;
    private FlowLayout ivjVersionPanelFlowLayout = null;
    /**
     * One handler instance serves both buttons and both text fields, and tells them apart by event
     * source.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    /**
     * Created on the first judge login attempt or command-line login, then reused. A failed
     * attempt followed by a retry therefore connects through the same JudgeFrame object.
     */
    JudgeFrame frame = null;

    /**
     * Routes Swing events to the connEto wrappers. The identity tests call the getters, which
     * return the cached widgets, so they match the same components that initConnections
     * registered.
     */
    class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.KeyListener {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            // Logon and Exit are different objects, so at most one branch runs for each action
            // event.
            if (e.getSource() == Judge.this.getLogonButton())
                connEtoC1();
            if (e.getSource() == Judge.this.getExitButton())
                connEtoC2();
        };

        /**
         * Only key presses are acted on; released and typed events fall through to the empty
         * methods below.
         */
        public void keyPressed(java.awt.event.KeyEvent e) {
            if (e.getSource() == Judge.this.getPasswordField())
                connEtoC3(e);
            if (e.getSource() == Judge.this.getNameField())
                connEtoC4(e);
        };

        public void keyReleased(java.awt.event.KeyEvent e) {
        };

        public void keyTyped(java.awt.event.KeyEvent e) {
        };
    };

    /**
     * Judge constructor comment.
     */
    public Judge() {
        // This constructor builds the window: initialize creates the widget tree, registers
        // listeners and centers the frame.
        super();
        initialize();
    }

    /**
     * Judge constructor comment.
     * 
     * @param title
     *            java.lang.String
     */
    public Judge(String title) {
        // Only passes the title to JFrame. initialize is not called, so no widgets, listeners or
        // centering are set up on this path.
        super(title);
    }

    /**
     * Position the frame in the middle of the screen.
     */

    private void centerFrame() {
        // Reads the frame's current size, so it must run after the size is set. With integer
        // division, a 1920x1080 screen and a 427x308 frame give x = 960 - 213 = 747 and y = 540 -
        // 154 = 386.
        Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation(screenDim.width / 2 - (this.getSize().width / 2), screenDim.height / 2 - (this.getSize().height / 2));
    }

    /**
     * Any Throwable escaping the logon action goes to handleException, which ignores it. doLogin
     * catches and logs most of its own exceptions before they get here.
     */
    private void connEtoC1() {
        try {
            this.logonButton_ActionEvents();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Same wrapping for the Exit action, although System.exit normally ends the process before
     * control returns.
     */
    private void connEtoC2() {
        try {
            this.exitButton_ActionEvents();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Runs on the Swing event thread, so the window does not respond while connect is in progress.
     * Each failure path puts a message in the status label, makes the label visible and returns.
     * The finally block restores the normal cursor on every exit, including early returns.
     */
    public void doLogin() {

        try {
            // The wait cursor stays until the finally block at the end of this method.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // Above debug level 20, the whole ini content is written to the log before each login
            // attempt.
            if (PC2Log.getDebugLevel() > 20) {
                PC2ini.dump();
            }

            // Clears the previous message so that an old error is not shown while this attempt
            // runs.
            getInvalidLoginLabel().setVisible(false);
            getInvalidLoginLabel().setText("");
            repaint();

            // The server address comes from the "client.server" ini key and may carry a ":port"
            // suffix.
            String serverHost = PC2ini.getKey("client.server");
            String serverHostName;
            
            // A missing or empty key stops the attempt before the name and password are read, and
            // sends the user to the logs.
            if (serverHost == null || serverHost.equals("")) {
                getInvalidLoginLabel().setVisible(true);
                getInvalidLoginLabel().setText("Contact PC^2 Admin, check logs");
                PC2Log.message("No [client]server defined in " + PC2ini.getINIFilename(), -1);
                PC2Log.message("Please contact contest administrator", -1);
                return;
            } else {
            	serverHostName = serverHost;
			}

            // Keeps the default port unless the address contains a colon. "host:5000" gives host
            // "host" and port "5000". The split is at the first colon, so "a:b:c" gives host "a"
            // and port "b:c". The port stays a String and is passed unchanged to connect.
            String port = PC2Constants.DEFAULT_PC2_PORT;
            if (serverHost.indexOf(":") > -1) {
                port = serverHost.substring(serverHost.indexOf(":") + 1);
                serverHostName = serverHost.substring(0, serverHost.indexOf(":"));
            }

            String loginName = getNameField().getText();
            // getPassword returns a char array; it is turned into a String here because connect
            // takes the password as text.
            String lePassword = new String(getPasswordField().getPassword());

            // Typing "version", in any letter case, as the name shows the version in the status
            // label instead of logging in. The password is ignored, and both version lines are
            // written to the log.
            if (loginName.length() > 0) {
                if (loginName.equalsIgnoreCase("version")) {
                    VersionInfo versionInfo = new VersionInfo();
                    pc2.ex.VersionInfo bcVersionInfo = new pc2.ex.VersionInfo();
                    PC2Log.message("Version: " + versionInfo.getSystemName() + " " + versionInfo.getSystemVersionInfo());
                    PC2Log.message("BC Version: " + bcVersionInfo.getSystemName() + " " + bcVersionInfo.getSystemVersionInfo());

                    getInvalidLoginLabel().setText(versionInfo.getSystemVersionInfo());
                    getInvalidLoginLabel().setVisible(true);
                    repaint();
                    return;
                }
            }

            // Expands short forms. Only a lone "r", or "j", "a" or "b" followed by a digit, or a
            // name starting with a digit is rewritten. After a rewrite the password is replaced by
            // the expanded name, and whatever was typed is discarded.
            if (loginName.length() > 0) {

                // If the user enters r, j1, a1, b1 or a bare team number,
                // expand the login name and set the password the same as the login
                char firstChar = loginName.charAt(0);
                // Only the exact name "r" becomes "root". A name typed as "root" in full passes
                // through unchanged and keeps the typed password.
                if (firstChar == 'r' && loginName.equals("r")) {
                    loginName = "root";
                    lePassword = loginName;
                } else if (firstChar == 'j') {
                    // The space placeholder fails the digit test below, so a bare "j" stays as it
                    // is.
                    char secondChar = ' ';
                    if (loginName.length() > 1) {
                        secondChar = loginName.charAt(1);
                    }
                    if (('0' <= secondChar) && (secondChar <= '9')) {
                        // "j3" becomes "judge3" with password "judge3". "jx" or a full "judge3" is
                        // left as typed, and the typed password is kept.
                        loginName = "judge" + loginName.substring(1);
                        lePassword = loginName;
                    }
                } else if (firstChar == 'a') {
                    char secondChar = ' ';
                    if (loginName.length() > 1) {
                        secondChar = loginName.charAt(1);
                    }
                    if (('0' <= secondChar) && (secondChar <= '9')) {
                        // "a1" becomes "admin1". It is still rejected further down, because it
                        // does not start with "judge".
                        loginName = "admin" + loginName.substring(1);
                        lePassword = loginName;
                    }
                } else if (firstChar == 'b') {
                    char secondChar = ' ';
                    if (loginName.length() > 1) {
                        secondChar = loginName.charAt(1);
                    }
                    if (('0' <= secondChar) && (secondChar <= '9')) {
                        // "b2" becomes "board2", which is likewise rejected further down.
                        loginName = "board" + loginName.substring(1);
                        lePassword = loginName;
                    }
                } else if (('0' <= firstChar) && (firstChar <= '9')) {
                    // A leading digit gets the prefix, so "12" becomes "team12" with password
                    // "team12". That name is also rejected further down.
                    loginName = "team" + loginName;
                    lePassword = loginName;
                }
            }

            // Reached with length 0 only when the name field was empty, because expansion never
            // shortens a name.
            if (loginName.length() < 1) {
                // Invalid login
                getInvalidLoginLabel().setVisible(true);
                PC2Log.message("Invalid login");
                getInvalidLoginLabel().setText("Invalid login");
                repaint();
                return;
            }

            // Only names that begin with "judge" (case-sensitive) are sent to the server.
            // "Judge3", "root" or "team12" go to the else branch without any network call.
            if (loginName.startsWith("judge")){
                if (frame == null) {
                    // Created lazily here and kept in the field for later attempts.
                    frame = new JudgeFrame();
                }

                try {
                    PC2Log.message("Contacting server: " +  serverHostName + " port " + port);
                    // A true result means the server accepted the login. A false result means the
                    // reason can be read from getLoginStatusMessage.
                    if (frame.connect(serverHostName, port, 0L, loginName, lePassword)) {
                        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        PC2Log.message("Logging on as " + loginName);
                        // This window is hidden and disposed before the judge frame is shown, so
                        // the login window does not stay open beside it.
                        hide();
                        dispose();
                        frame.initializeAndShow();
                    } else {
                        // On refusal, the server's status message is shown in the label and the
                        // window stays open, so the user can correct the entries and try again.
                        String errorMessage = frame.getLoginStatusMessage();
                        PC2Log.message("connect() returns " + errorMessage, 12);
                        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        getInvalidLoginLabel().setText(errorMessage);
                        PC2Log.message("Login denied " + errorMessage);
                    }
                } catch (Exception ex) {
                    PC2Log.message("Invalid Login " + ex.getMessage());
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    getInvalidLoginLabel().setText("Invalid login");
                    PC2Log.message("Invalid login");
                }
                // Shows whichever message one of the branches above set.
                getInvalidLoginLabel().setVisible(true);
                repaint();
            } else {
                getInvalidLoginLabel().setVisible(true);
                PC2Log.message("Invalid login");
                getInvalidLoginLabel().setText("Invalid login");
                repaint();
                return;
            }

        } catch (Exception ex) {
            // Other exceptions, such as those from ini access, are only logged, and the status
            // label is not updated.
            PC2Log.message("Exception ", ex);
        } finally {
            // Runs on every path out of the try block, including each return above.
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    public void exitButton_ActionEvents() {
        // Ends the JVM at once with status 4, whatever other windows are open.
        System.exit(4);
    }

    /**
     * Return the ControlPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getControlPanel() {
        // The null layout means each child is placed by the absolute bounds set in its own getter.
        // Editing those bounds moves the widget directly. The getControlPanel() calls inside the
        // block run after the field is assigned, so they return this same panel and do not
        // recurse.
        if (ivjControlPanel == null) {
            try {
                ivjControlPanel = new javax.swing.JPanel();
                ivjControlPanel.setName("ControlPanel");
                ivjControlPanel.setLayout(null);
                ivjControlPanel.setMinimumSize(new java.awt.Dimension(0, 0));
                getControlPanel().add(getNameLabel(), getNameLabel().getName());
                getControlPanel().add(getNameField(), getNameField().getName());
                getControlPanel().add(getPasswordLabel(), getPasswordLabel().getName());
                getControlPanel().add(getPasswordField(), getPasswordField().getName());
                getControlPanel().add(getLogonButton(), getLogonButton().getName());
                getControlPanel().add(getExitButton(), getExitButton().getName());
                // The status label goes below the button row, at y 178.
                getControlPanel().add(getInvalidLoginLabel(), getInvalidLoginLabel().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjControlPanel;
    }

    /**
     * Return the ExitButton property value.
     * 
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getExitButton() {
        if (ivjExitButton == null) {
            try {
                ivjExitButton = new javax.swing.JButton();
                ivjExitButton.setName("ExitButton");
                ivjExitButton.setToolTipText("Exit");
                ivjExitButton.setMnemonic('X');
                ivjExitButton.setText("Exit");
                ivjExitButton.setMaximumSize(new java.awt.Dimension(85, 25));
                ivjExitButton.setActionCommand("Exit");
                // These bounds apply only under ControlPanel's null layout. Exit sits on the same
                // row as Logon (y 139), to its right.
                ivjExitButton.setBounds(241, 139, 102, 25);
                ivjExitButton.setMinimumSize(new java.awt.Dimension(85, 25));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjExitButton;
    }

    /**
     * Return the InvalidLoginLabel property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getInvalidLoginLabel() {
        if (ivjInvalidLoginLabel == null) {
            try {
                ivjInvalidLoginLabel = new javax.swing.JLabel();
                ivjInvalidLoginLabel.setName("InvalidLoginLabel");
                // This placeholder text is replaced with an empty string by initialize before the
                // window is shown.
                ivjInvalidLoginLabel.setText("InvalidLoginLabel");
                ivjInvalidLoginLabel.setBackground(new java.awt.Color(255, 200, 0));
                ivjInvalidLoginLabel.setMaximumSize(new java.awt.Dimension(262, 40));
                ivjInvalidLoginLabel.setForeground(new java.awt.Color(0, 0, 255));
                ivjInvalidLoginLabel.setFont(new java.awt.Font("Arial", 1, 14));
                // The label is wider than the form column and centers its text, so messages of
                // varying length stay centered in the window.
                ivjInvalidLoginLabel.setBounds(-2, 178, 433, 37);
                ivjInvalidLoginLabel.setMinimumSize(new java.awt.Dimension(262, 40));
                ivjInvalidLoginLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjInvalidLoginLabel;
    }

    /**
     * Return the JFrameContentPane property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJFrameContentPane() {
        if (ivjJFrameContentPane == null) {
            try {
                ivjJFrameContentPane = new javax.swing.JPanel();
                ivjJFrameContentPane.setName("JFrameContentPane");
                // The titles go in MessagePanel at the top (North), and the form and version line
                // go in MainPanel in the middle (Center).
                ivjJFrameContentPane.setLayout(getJFrameContentPaneBorderLayout());
                ivjJFrameContentPane.setMaximumSize(new java.awt.Dimension(2147483647, 2147483647));
                ivjJFrameContentPane.setMinimumSize(new java.awt.Dimension(209, 95));
                getJFrameContentPane().add(getMainPanel(), "Center");
                getJFrameContentPane().add(getMessagePanel(), "North");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJFrameContentPane;
    }

    /**
     * Return the LogonButton property value.
     * 
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getLogonButton() {
        if (ivjLogonButton == null) {
            try {
                ivjLogonButton = new javax.swing.JButton();
                ivjLogonButton.setName("LogonButton");
                ivjLogonButton.setToolTipText("Logon");
                ivjLogonButton.setMnemonic('L');
                ivjLogonButton.setText("Logon");
                ivjLogonButton.setMaximumSize(new java.awt.Dimension(85, 25));
                ivjLogonButton.setActionCommand("Logon");
                // Logon starts at x 84, in line with the left edge of the name and password
                // fields.
                ivjLogonButton.setBounds(84, 139, 102, 25);
                ivjLogonButton.setMinimumSize(new java.awt.Dimension(85, 25));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLogonButton;
    }

    /**
     * Return the MainPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getMainPanel() {
        if (ivjMainPanel == null) {
            try {
                ivjMainPanel = new javax.swing.JPanel();
                ivjMainPanel.setName("MainPanel");
                ivjMainPanel.setLayout(getMainPanelBorderLayout());
                ivjMainPanel.setMaximumSize(new java.awt.Dimension(2147483647, 2147483647));
                ivjMainPanel.setMinimumSize(new java.awt.Dimension(0, 20));
                // The version line sits along the bottom, and the login form fills the rest of
                // MainPanel.
                getMainPanel().add(getVersionPanel(), "South");
                getMainPanel().add(getControlPanel(), "Center");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMainPanel;
    }

    /**
     * Return the MainTitle property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getMainTitle() {
        if (ivjMainTitle == null) {
            try {
                ivjMainTitle = new javax.swing.JLabel();
                ivjMainTitle.setName("MainTitle");
                ivjMainTitle.setToolTipText("CSUS Programming Contest Control System");
                ivjMainTitle.setText("CSUS Programming");
                ivjMainTitle.setMaximumSize(new java.awt.Dimension(200, 35));
                ivjMainTitle.setForeground(new java.awt.Color(0, 0, 0));
                ivjMainTitle.setFont(new java.awt.Font("Arial", 1, 18));
                ivjMainTitle.setMinimumSize(new java.awt.Dimension(174, 35));
                ivjMainTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMainTitle;
    }

    /**
     * Return the MessagePanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getMessagePanel() {
        if (ivjMessagePanel == null) {
            try {
                ivjMessagePanel = new javax.swing.JPanel();
                ivjMessagePanel.setName("MessagePanel");
                // A preferred height of 50 reserves room for the two stacked title lines.
                ivjMessagePanel.setPreferredSize(new java.awt.Dimension(0, 50));
                ivjMessagePanel.setLayout(getMessagePanelBorderLayout());
                ivjMessagePanel.setMaximumSize(new java.awt.Dimension(2147483647, 2147483647));
                ivjMessagePanel.setMinimumSize(new java.awt.Dimension(209, 75));
                // The main title in the North slot and the second title in the South slot form a
                // two-line heading.
                getMessagePanel().add(getSecondTitle(), "South");
                getMessagePanel().add(getMainTitle(), "North");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMessagePanel;
    }

    /**
     * Return the NameField property value.
     * 
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getNameField() {
        if (ivjNameField == null) {
            try {
                ivjNameField = new javax.swing.JTextField();
                ivjNameField.setName("NameField");
                ivjNameField.setHighlighter(new javax.swing.plaf.basic.BasicTextUI.BasicHighlighter());
                ivjNameField.setFont(new java.awt.Font("monospaced", 0, 12));
                // The form's vertical order is name label at y 10, name field at y 39, password
                // label at y 72, password field at y 102 and buttons at y 139.
                ivjNameField.setBounds(84, 39, 260, 25);
                ivjNameField.setMinimumSize(new java.awt.Dimension(4, 21));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjNameField;
    }

    /**
     * Return the NameLabel property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getNameLabel() {
        if (ivjNameLabel == null) {
            try {
                ivjNameLabel = new javax.swing.JLabel();
                ivjNameLabel.setName("NameLabel");
                ivjNameLabel.setDisplayedMnemonic('N');
                ivjNameLabel.setText("Name");
                ivjNameLabel.setMaximumSize(new java.awt.Dimension(33, 14));
                ivjNameLabel.setForeground(new java.awt.Color(0, 0, 0));
                ivjNameLabel.setBounds(84, 10, 260, 21);
                ivjNameLabel.setMinimumSize(new java.awt.Dimension(33, 14));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjNameLabel;
    }

    /**
     * Return the PasswordField property value.
     * 
     * @return javax.swing.JPasswordField
     */
    private javax.swing.JPasswordField getPasswordField() {
        if (ivjPasswordField == null) {
            try {
                ivjPasswordField = new javax.swing.JPasswordField();
                ivjPasswordField.setName("PasswordField");
                ivjPasswordField.setHighlighter(new javax.swing.plaf.basic.BasicTextUI.BasicHighlighter());
                ivjPasswordField.setFont(new java.awt.Font("monospaced", 0, 12));
                ivjPasswordField.setBounds(84, 102, 260, 29);
                ivjPasswordField.setMinimumSize(new java.awt.Dimension(4, 21));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPasswordField;
    }

    /**
     * Return the PasswordLabel property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getPasswordLabel() {
        if (ivjPasswordLabel == null) {
            try {
                ivjPasswordLabel = new javax.swing.JLabel();
                ivjPasswordLabel.setName("PasswordLabel");
                ivjPasswordLabel.setDisplayedMnemonic('P');
                ivjPasswordLabel.setText("Password");
                ivjPasswordLabel.setMaximumSize(new java.awt.Dimension(58, 14));
                ivjPasswordLabel.setForeground(new java.awt.Color(0, 0, 0));
                ivjPasswordLabel.setBounds(84, 72, 260, 22);
                ivjPasswordLabel.setMinimumSize(new java.awt.Dimension(58, 14));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPasswordLabel;
    }

    /**
     * Return the SecondTitle property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getSecondTitle() {
        if (ivjSecondTitle == null) {
            try {
                ivjSecondTitle = new javax.swing.JLabel();
                ivjSecondTitle.setName("SecondTitle");
                ivjSecondTitle.setToolTipText("");
                ivjSecondTitle.setText("Contest Control System");
                ivjSecondTitle.setMaximumSize(new java.awt.Dimension(209, 35));
                ivjSecondTitle.setForeground(new java.awt.Color(0, 0, 0));
                ivjSecondTitle.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
                ivjSecondTitle.setFont(new java.awt.Font("Arial", 1, 18));
                ivjSecondTitle.setMinimumSize(new java.awt.Dimension(209, 35));
                ivjSecondTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSecondTitle;
    }

    /**
     * Return the VersionLabel property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getVersionLabel() {
        if (ivjVersionLabel == null) {
            try {
                ivjVersionLabel = new javax.swing.JLabel();
                ivjVersionLabel.setName("VersionLabel");
                ivjVersionLabel.setText("Version Info");
                ivjVersionLabel.setMaximumSize(new java.awt.Dimension(151, 11));
                ivjVersionLabel.setForeground(new java.awt.Color(0, 0, 0));
                ivjVersionLabel.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
                ivjVersionLabel.setFont(new java.awt.Font("Arial", 1, 10));
                ivjVersionLabel.setMinimumSize(new java.awt.Dimension(151, 11));
                // Right-aligned text matches the right-aligned FlowLayout of VersionPanel, keeping
                // the version at the lower-right corner.
                ivjVersionLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjVersionLabel;
    }

    /**
     * Return the VersionPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getVersionPanel() {
        if (ivjVersionPanel == null) {
            try {
                ivjVersionPanel = new javax.swing.JPanel();
                ivjVersionPanel.setName("VersionPanel");
                ivjVersionPanel.setLayout(getVersionPanelFlowLayout());
                ivjVersionPanel.setMaximumSize(new java.awt.Dimension(120, 120));
                ivjVersionPanel.setPreferredSize(new java.awt.Dimension(171, 20));
                ivjVersionPanel.setFont(new java.awt.Font("dialog", 0, 10));
                ivjVersionPanel.setMinimumSize(new java.awt.Dimension(34, 34));
                getVersionPanel().add(getVersionLabel(), getVersionLabel().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjVersionPanel;
    }

    /**
     * Return the VersionPanelFlowLayout property value.
     * 
     * @return java.awt.FlowLayout
     */
    private java.awt.FlowLayout getVersionPanelFlowLayout() {
        // Builds a new layout on every call. The local variable, not the field of the same name,
        // holds it.
        java.awt.FlowLayout ivjVersionPanelFlowLayout = null;
        try {
            ivjVersionPanelFlowLayout = new java.awt.FlowLayout();
            ivjVersionPanelFlowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
            ivjVersionPanelFlowLayout.setVgap(2);
            ivjVersionPanelFlowLayout.setHgap(5);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjVersionPanelFlowLayout;
    }

    /**
     * Exceptions from the GUI building code are ignored.
     * 
     * @param exception
     *            java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * Initializes connections.
     * 
     * @exception java.lang.Exception
     *                The exception description.
     */

    private void initConnections() throws java.lang.Exception {
        // Each call adds another listener. Running this twice would make one click or one Enter
        // start doLogin twice.
        getLogonButton().addActionListener(ivjEventHandler);
        getExitButton().addActionListener(ivjEventHandler);
        getPasswordField().addKeyListener(ivjEventHandler);
        getNameField().addKeyListener(ivjEventHandler);
    }

    /**
     * Initializes the class.
     */

    private void initialize() {
        try {
            setName("Team");
            // Closing the window disposes it instead of calling System.exit, unlike the Exit
            // button.
            setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
            setLocation(new java.awt.Point(299, 215));
            // The setSize call below replaces the height 339 set here with 308, so centerFrame
            // works from 427x308.
            setBounds(new java.awt.Rectangle(299, 215, 427, 339));
            setSize(427, 308);
            setTitle("CSUS PC^2 Judge Login");
            // Setting the content pane calls getJFrameContentPane, which through its getters
            // builds the whole widget tree.
            setContentPane(getJFrameContentPane());
            initConnections();
        } catch (Throwable e) {
            handleException(e);
        }
        // Runs after the size is final, as centerFrame needs.
        centerFrame();

        SystemRevisionInfo sri = new SystemRevisionInfo();
        getVersionLabel().setText("PC^2 version " + sri.getVersionNumber());
        // The label is visible but empty, so it takes no visible space until a message is set.
        getInvalidLoginLabel().setVisible(true);
        getInvalidLoginLabel().setText("");
    }

    public void logonButton_ActionEvents() {
        // Called from the Logon button through connEtoC1.
        doLogin();
    }

    public static void main(String[] args) {

        // The window is built before the ini file is loaded. That works because initialize does
        // not read the ini settings; doLogin reads them only when a login is attempted.
        Judge loginFrame = new Judge();

        // Serves as the login prefix for --id and as part of the default log file name.
        String type = "judge";

        // A PC2ini instance is created before the options are read. load runs later, after --ini
        // may have changed the file.
        new PC2ini();

        ParseArgs pa = null;
        try {

            String password = "";
            String logonid = "";

            // These option names are passed to ParseArgs together with the raw arguments.
            String[] reqArgs = { "--id", "--user", "--password", "--ini" }; // required arguments
            pa = new ParseArgs(args, reqArgs);

            // Prints usage to stderr and exits with status 0 before any logging is set up.
            if (pa.isOptPresent("--help") || pa.isOptPresent("-h")) {
                System.err.println();
                System.err.println("Usage:");
                System.err.println("\t" + type + " [ ( --id X | --user LX ) [ --password Y ] ]");
                System.err.println();
                System.err.println("ex:  --id 3  or  --user " + type + "3");
                System.err.println("password defaults to loginName");
                System.exit(0);
            }

            // --id wins when both options are given. "--id 3" gives "judge3", while "--user
            // judge5" is used exactly as given.
            if (pa.isOptPresent("--id") || pa.isOptPresent("--user")) {
                if (pa.isOptPresent("--id")) {
                    logonid = type + pa.getOptValue("--id");
                } else {
                    logonid = pa.getOptValue("--user");
                }

                if (pa.isOptPresent("--password")) {
                    password = pa.getOptValue("--password");
                } else {
                    // Without --password, the password defaults to the login id, in the same way
                    // doLogin expands short names.
                    password = logonid;
                }
            }
            if (pa.isOptPresent("--ini")) {
                // A missing or empty --ini value leaves the default ini file in place. This must
                // happen before PC2ini.load below.
                if (!(pa.getOptValue("--ini") == null || pa.getOptValue("--ini").length() == 0)) {
                    PC2ini.setIni(pa.getOptValue("--ini"));
                }
            }

            SystemRevisionInfo sri = new SystemRevisionInfo();
            VersionInfo versionInfo = new VersionInfo();

            // With no id the log file is "pc2judge.log"; with "judge3" it is "pc2judge3.log". The
            // logger is created before load, so problems found while loading can be logged.
            if (logonid.equalsIgnoreCase("")) {
                new PC2Log("pc2" + type + ".log");
            } else {
                new PC2Log("pc2" + logonid + ".log");
            }
            PC2ini.load();

            try {
                if (PC2ini.containsKey("client.debugLevel")) {
                    String temp = PC2ini.getKey("client.debugLevel");
                    try {
                        // Parsed as a decimal int. "5" sets the level to 5, and a non-numeric
                        // value logs a message and leaves the level unchanged.
                        int value = new Integer(temp).intValue();
                        PC2Log.setDebugLevel(value);
                    } catch (NumberFormatException e) {
                        PC2Log.message("Client.main() bad value for client.debugLevel(" + temp + ")");
                    }

                }
                // The console level follows the same parse-and-fall-back rule as the debug level
                // above.
                if (PC2ini.containsKey("client.consoleLevel")) {
                    String temp = PC2ini.getKey("client.consoleLevel");
                    try {
                        int value = new Integer(temp).intValue();
                        PC2Log.setConsoleLevel(value);
                    } catch (NumberFormatException e) {
                        PC2Log.message("Client.main() bad value for client.consoleLevel (" + temp + ")");
                    }
                }
            } catch (Exception ex) {
                PC2Log.message("Exception ", ex);
            }

            // Writes a startup banner with the system and version details, memory figures, the ini
            // file in use and the working directory.
            PC2Log.message();
            PC2Log.message(sri.getSystemName(), -1);
            PC2Log.message(sri.getSystemVersionInfo());
            PC2Log.message(sri.getContactEMail(), -1);
            PC2Log.message();
            PC2Log.message(versionInfo.getSystemName() + " " + versionInfo.getSystemVersionInfo());
            PC2Log.message();
            SystemRevisionInfo.printMemoryToLog();
            PC2Log.message();

            PC2Log.message("Using Configuration: " + PC2ini.getIniFileURL());
            PC2Log.message("Starting in dir: " + System.getProperty("user.dir"));

            // With no id the window is shown for interactive login. With an id the window is never
            // shown, and login goes through callCmdLineLogin.
            if (logonid.equalsIgnoreCase("")) {
                loginFrame.show();
            } else {
                loginFrame.callCmdLineLogin(logonid, password, type);
            }
        } catch (Exception fatal) {
            // Any exception during startup is logged and ends the process with status 99.
            PC2Log.message("Exception ", fatal);
            System.exit(99);
        }
                
    }

    private BorderLayout ivjJFrameContentPaneBorderLayout = null;
    private BorderLayout ivjMainPanelBorderLayout = null;
    private BorderLayout ivjMessagePanelBorderLayout = null;

    /**
     * Logs in without using this window. On success, showing the judge frame is posted to the
     * Swing event thread with invokeLater, because main runs on a different thread. On refusal the
     * reason is only logged and no window is opened. Any exception is logged and ends the process
     * with status 98.
     */
    public void callCmdLineLogin(String user, String password, String type) {

        try {
            if (frame == null) {
                frame = new JudgeFrame();
            }
            // The same JudgeFrame is both the target of the call and an argument to it.
            if (frame.doCmdLineLogin(user, password, type, frame)) {
                Runnable startClient = new Runnable() {
                    public void run() {
                        // Runs later on the event thread, after callCmdLineLogin has returned.
                        frame.initializeAndShow();
                    }
                };
                javax.swing.SwingUtilities.invokeLater(startClient);
            } else {
                String errorMessage = frame.getLoginStatusMessage();
                PC2Log.message("connect() returns " + errorMessage);
                PC2Log.message("Login denied " + errorMessage);
            }
        } catch (Exception e) {
            PC2Log.message("Exception ", e);
            System.exit(98);
        }
    }

    /**
     * Any Throwable from the password key handling goes to handleException and is ignored.
     */
    private void connEtoC3(java.awt.event.KeyEvent keyEvent) {

        try {
            this.passwordField_KeyPressed(keyEvent);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Name-field keys are routed to nameField_KeyPressed1, not to nameField_KeyPressed.
     */
    private void connEtoC4(java.awt.event.KeyEvent keyEvent) {

        try {
            this.nameField_KeyPressed1(keyEvent);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private java.awt.BorderLayout getJFrameContentPaneBorderLayout() {
        java.awt.BorderLayout ivjJFrameContentPaneBorderLayout = null;
        try {
            ivjJFrameContentPaneBorderLayout = new java.awt.BorderLayout();
            ivjJFrameContentPaneBorderLayout.setVgap(0);
            ivjJFrameContentPaneBorderLayout.setHgap(0);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjJFrameContentPaneBorderLayout;
    }

    private java.awt.BorderLayout getMainPanelBorderLayout() {
        java.awt.BorderLayout ivjMainPanelBorderLayout = null;
        try {
            ivjMainPanelBorderLayout = new java.awt.BorderLayout();
            ivjMainPanelBorderLayout.setVgap(0);
            ivjMainPanelBorderLayout.setHgap(0);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjMainPanelBorderLayout;
    }

    private java.awt.BorderLayout getMessagePanelBorderLayout() {
        java.awt.BorderLayout ivjMessagePanelBorderLayout = null;
        try {
            ivjMessagePanelBorderLayout = new java.awt.BorderLayout();
            ivjMessagePanelBorderLayout.setVgap(0);
            ivjMessagePanelBorderLayout.setHgap(0);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjMessagePanelBorderLayout;
    }

    /**
     * Behaves exactly like nameField_KeyPressed1: it hides the status label, and Enter moves focus
     * to the password field.
     */
    public void nameField_KeyPressed(java.awt.event.KeyEvent keyEvent) {

        try {
            getInvalidLoginLabel().setVisible(false);
            // Enter in the name field moves to the password field instead of logging in.
            if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
                getPasswordField().requestFocus();
            }

        } catch (Exception e) {
            PC2Log.message("LogonFrame.nameField_KeyPressed", e);
        }
    }

    /**
     * The handler calls this method for every key pressed in the name field, so typing hides any
     * shown message.
     */
    public void nameField_KeyPressed1(java.awt.event.KeyEvent keyEvent) {

        try {
            getInvalidLoginLabel().setVisible(false);
            if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
                getPasswordField().requestFocus();
            }

        } catch (Exception e) {
            PC2Log.message("LogonFrame.nameField_KeyPressed", e);
        }
    }

    /**
     * Any key hides an old status message. Enter moves focus to Logon and then logs in with the
     * current field contents, the same as clicking Logon.
     */
    public void passwordField_KeyPressed(KeyEvent keyEvent) {
        try {
            getInvalidLoginLabel().setVisible(false);
            if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
                getLogonButton().requestFocus();
                doLogin();
            }
        } catch (Exception e) {
            PC2Log.message("LogonFrame.passwordField_KeyPressed()", e);
        }
    }
}
