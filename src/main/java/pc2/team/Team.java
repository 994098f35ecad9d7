/*
 * Shows a login window for a team client and, once a login succeeds, hands over to a TeamFrame
 * that becomes the main window. main reads command-line options and the settings file, opens the
 * log, then either logs in straight from the arguments through callCmdLineLogin or shows this
 * window. Each widget is built lazily by a getter that caches it in a field, and initialize wires
 * the buttons and text fields to one inner listener. Pressing Logon, or Enter in the password
 * field, runs doLogin, which expands short names, reads host and port from the client.server
 * setting and connects only names that start with team.
 */
package pc2.team;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import pc2.PC2Constants;
import pc2.PC2Log;
import pc2.PC2ini;
import pc2.ParseArgs;
import pc2.SystemRevisionInfo;

/**
 * Login frame for a team client.
 */
public class Team extends JFrame {

    /**
     * Null-layout panel holding the name and password widgets, both buttons and the message label,
     * each placed by the fixed bounds set in its own getter.
     */
    private JPanel ivjControlPanel = null;
    private JButton ivjExitButton = null;
    /**
     * Message line shared by every outcome of doLogin: missing server setting, invalid login,
     * refusal text from the frame and the version text all appear here.
     */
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
     * One listener object registered on both buttons and both text fields in initConnections; it
     * routes each event by comparing its source with the cached widgets.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    /**
     * Main client window, created lazily on the first login attempt and then reused by later
     * attempts from both doLogin and callCmdLineLogin.
     */
    TeamFrame frame = null;

    /**
     * Identity checks with == work because each getter returns the same cached widget that
     * initConnections registered this handler on.
     */
    class IvjEventHandler implements java.awt.event.ActionListener,
            java.awt.event.KeyListener {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            // Both checks run for every event; a source matches at most one of the two buttons.
            if (e.getSource() == Team.this.getLogonButton())
                connEtoC1();
            if (e.getSource() == Team.this.getExitButton())
                connEtoC2();
        };

        /**
         * Only key presses are acted on; Enter handling lives in the field methods reached through
         * connEtoC3 and connEtoC4.
         */
        public void keyPressed(java.awt.event.KeyEvent e) {
            if (e.getSource() == Team.this.getPasswordField())
                connEtoC3(e);
            if (e.getSource() == Team.this.getNameField())
                connEtoC4(e);
        };

        /**
         * KeyListener requires all three methods, so release and typed events get empty bodies and
         * are ignored.
         */
        public void keyReleased(java.awt.event.KeyEvent e) {
        };

        public void keyTyped(java.awt.event.KeyEvent e) {
        };
    };

    /**
     * Builds, sizes, centers and wires the whole window through initialize, so it is ready to show
     * when this returns.
     */
    public Team() {
        super();
        initialize();
    }

    /**
     * @param title
     *            java.lang.String
     */
    public Team(String title) {
        // Only sets the title; initialize is not called here, so this constructor sets up no
        // widgets, listeners or size.
        super(title);
    }

    /**
     * Centers the current window (this).
     */
    private void centerFrame() {
        // Screen size is read each call, so the result follows the display the toolkit reports at
        // that moment.
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Uses integer halves of screen and frame: on a 1920 by 1080 screen a 427 by 308 frame
        // goes to x 960 - 213 = 747 and y 540 - 154 = 386.
        setLocation(d.width / 2 - getSize().width / 2, d.height / 2 - getSize().height / 2);
    }

    /**
     * Bridges the Logon button to logonButton_ActionEvents, handing any Throwable to
     * handleException so nothing escapes the listener.
     */
    private void connEtoC1() {
        try {
            this.logonButton_ActionEvents();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Bridges the Exit button to exitButton_ActionEvents the same way; in practice it only ends by
     * exiting the process.
     */
    private void connEtoC2() {
        try {
            this.exitButton_ActionEvents();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * What happens when someone presses the logon button on the UI or presses
     * ENTER.
     */
    public void doLogin() {
        // The finally at the end restores the default cursor on every exit path, including each
        // early return below, so the wait cursor set next is always cleared.
        try {

            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // Above debug level 20 the full settings are dumped to help trace a failing login.
            if (PC2Log.getDebugLevel() > 20) {
                PC2ini.dump();
            }

            // Clears any message from an earlier attempt before validation starts.
            getInvalidLoginLabel().setVisible(false);
            getInvalidLoginLabel().setText("");
            this.repaint();

            // The setting holds host or host:port; a null or empty value stops the login before
            // any connection is tried and tells the user to check the logs.
            String serverName = PC2ini.getKey("client.server");

            if ((serverName == null) || (serverName.equals(""))) {
                getInvalidLoginLabel().setVisible(true);
                getInvalidLoginLabel().setText("Contact PC^2 Admin, check logs");
                PC2Log.message("No [client]server defined in " + PC2ini.getINIFilename(), -1);
                PC2Log.message("Please contact contest administrator", -1);
                return;
            }

            String host = serverName;
            // Without a colon the whole setting is the host and the default port constant is used.
            String port = PC2Constants.DEFAULT_PC2_PORT;

            // Splits at the first colon: a value such as alpha:5000 gives host alpha and port
            // string 5000, and a trailing colon leaves an empty port string.
            if (serverName.indexOf(":") > -1) {
                port = serverName.substring(serverName.indexOf(":") + 1);
                host = serverName.substring(0, serverName.indexOf(":"));
            }

            String lename = this.getNameField().getText();
            // getPassword returns a char array, turned into a String here because both connect and
            // the defaulting below work on text.
            String lepwd = new String(this.getPasswordField().getPassword());

            // Typing version in any letter case, with any password, writes both version records to
            // the log and shows the version text instead of logging in.
            if ((lename.length() > 0) && (lename.equalsIgnoreCase("version"))) {
                VersionInfo tempVersionInfo = new VersionInfo();
                pc2.ex.VersionInfo tempExVersionInfo = new pc2.ex.VersionInfo();
                PC2Log.message("Version: " + tempVersionInfo.getSystemName() + " " + tempVersionInfo.getSystemVersionInfo());
                PC2Log.message("BC Version: " + tempExVersionInfo.getSystemName() + " " + tempExVersionInfo.getSystemVersionInfo());
                getInvalidLoginLabel().setText(tempVersionInfo.getSystemVersionInfo());
                getInvalidLoginLabel().setVisible(true);
                this.repaint();
                return;
            }

            // Expand short login names (r, jN, aN, bN, N) and default the password to the login name
            if (lename.length() > 0) {
                // Only the exact name r becomes root with password root; a longer name starting
                // with r, such as rx, fails every branch below and stays unchanged.
                char c1 = lename.charAt(0);
                if (c1 == 'r' && lename.equals("r")) {
                    lename = "root";
                    lepwd = "root";
                } else if (c1 == 'j') {
                    // A bare j leaves c2 as a space, which fails the digit test, so the name stays
                    // j; j7 becomes judge7 with password judge7.
                    char c2 = ' ';
                    if (lename.length() > 1)
                        c2 = lename.charAt(1);
                    if ('0' <= c2 && c2 <= '9') {
                        lename = "judge" + lename.substring(1);
                        lepwd = lename;
                    }
                } else if (c1 == 'a') {
                    // Same rule as for j: a7 becomes admin7 with password admin7, while a or ax
                    // stay unchanged.
                    char c2 = ' ';
                    if (lename.length() > 1)
                        c2 = lename.charAt(1);
                    if ('0' <= c2 && c2 <= '9') {
                        lename = "admin" + lename.substring(1);
                        lepwd = lename;
                    }
                } else if (c1 == 'b') {
                    // Same rule again: b2 becomes board2 with password board2, and the typed
                    // password is replaced.
                    char c2 = ' ';
                    if (lename.length() > 1)
                        c2 = lename.charAt(1);
                    if ('0' <= c2 && c2 <= '9') {
                        lename = "board" + lename.substring(1);
                        lepwd = lename;
                    }
                } else if ('0' <= c1 && c1 <= '9') {
                    lename = "team" + lename;
                    lepwd = lename;
                }
            }

            // An empty name field reaches this check unchanged, since every expansion above is
            // guarded by a non-empty test.
            if (lename.length() < 1) {
                getInvalidLoginLabel().setVisible(true);
                PC2Log.message("Invalid login");
                getInvalidLoginLabel().setText("Invalid login");
                this.repaint();
                return;
            }

            // Only team names connect; expanded root, judge, admin and board names, and any other
            // word, fall through to the invalid-login branch below.
            if (lename.startsWith("team")) {
                // Reuses the frame from an earlier failed attempt instead of building a new one
                // for each try.
                if (frame == null)
                    frame = new TeamFrame();
                try {

                    PC2Log.message("Contacting server: " + host + " port " + port);
                    boolean connectedOK;

                    // On a false result the reason is read back from the frame's
                    // getLoginStatusMessage below.
                    connectedOK = frame.connect(host, port, 0L, lename, lepwd);

                    if (connectedOK) {
                        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        PC2Log.message("Logging on as " + lename);
                        // The login window is hidden and released before the main window is shown,
                        // so the two are not on screen together.
                        this.hide();
                        this.dispose();
                        frame.initializeAndShow();
                    } else {
                        // The frame's status text becomes the user-visible message and is also
                        // written to the log twice, once with a level argument.
                        String errorMessage = frame.getLoginStatusMessage();
                        PC2Log.message("connect() returns " + errorMessage, 12);
                        this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        getInvalidLoginLabel().setText(errorMessage);
                        PC2Log.message("Login denied " + errorMessage);
                    }
                } catch (Exception e) {
                    // An exception from building the frame or from connect is shown as a generic
                    // invalid-login message; its text goes only to the log.
                    PC2Log.message("Invalid Login (Exception)" + e.getMessage());
                    this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    getInvalidLoginLabel().setText("Invalid login");
                    PC2Log.message("Invalid login");
                }
                // Runs after every connect attempt, whichever branch was taken, making the label
                // text set above visible before returning.
                getInvalidLoginLabel().setVisible(true);
                this.repaint();
                return;
            }

            // Any non-empty name that is not a team name after expansion, such as judge7 or an
            // unknown word, ends here.
            getInvalidLoginLabel().setVisible(true);
            PC2Log.message("Invalid login");
            getInvalidLoginLabel().setText("Invalid login");
            this.repaint();
            return;

        } catch (Exception e) {
            // Unexpected failures anywhere above are only logged; the finally below still resets
            // the cursor.
            PC2Log.message("Exception ", e);
        } finally {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Exits the program when the exit button is pressed.
     */
    public void exitButton_ActionEvents() {
        // Ends the whole process with status 4 rather than disposing the window, unlike closing
        // the window, which only disposes it.
        System.exit(4);
    }

    /**
     * Return the ControlPanel property value.
     * 
     * @return JPanel
     */
    private JPanel getControlPanel() {
        // Built once; every later call returns the cached panel with its children already in
        // place.
        if (ivjControlPanel == null) {
            try {
                // The field is set before children are added, so the getControlPanel calls below
                // return this same panel instead of recursing.
                ivjControlPanel = new JPanel();
                ivjControlPanel.setName("ControlPanel");
                // With no layout manager, changing a child's position means editing the setBounds
                // numbers in that child's getter.
                ivjControlPanel.setLayout(null);
                ivjControlPanel.setMinimumSize(new java.awt.Dimension(0, 0));
                getControlPanel().add(getNameLabel(), getNameLabel().getName());
                getControlPanel().add(getNameField(), getNameField().getName());
                getControlPanel().add(getPasswordLabel(), getPasswordLabel().getName());
                getControlPanel().add(getPasswordField(), getPasswordField().getName());
                getControlPanel().add(getLogonButton(), getLogonButton().getName());
                getControlPanel().add(getExitButton(), getExitButton().getName());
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
     * @return JButton
     */
    private JButton getExitButton() {
        // Cached like every widget getter, so the listener's identity check against getExitButton
        // matches this instance.
        if (ivjExitButton == null) {
            try {
                ivjExitButton = new JButton();
                ivjExitButton.setName("ExitButton");
                ivjExitButton.setToolTipText("Exit");
                // The X mnemonic lets the keyboard trigger Exit as well as a click.
                ivjExitButton.setMnemonic(KeyEvent.VK_X);
                ivjExitButton.setText("Exit");
                ivjExitButton.setMaximumSize(new java.awt.Dimension(85, 25));
                ivjExitButton.setActionCommand("Exit");
                // Same row as Logon, at y 139, with the same 102 by 25 size.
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
     * @return JLabel
     */
    private JLabel getInvalidLoginLabel() {
        // Starts with placeholder text that initialize replaces with an empty string; it sits
        // below the buttons and carries every login message.
        if (ivjInvalidLoginLabel == null) {
            try {
                ivjInvalidLoginLabel = new JLabel();
                ivjInvalidLoginLabel.setName("InvalidLoginLabel");
                ivjInvalidLoginLabel.setText("InvalidLoginLabel");
                ivjInvalidLoginLabel.setBackground(new java.awt.Color(255, 200, 0));
                ivjInvalidLoginLabel.setMaximumSize(new java.awt.Dimension(262, 40));
                ivjInvalidLoginLabel.setForeground(new java.awt.Color(0, 0, 255));
                ivjInvalidLoginLabel.setFont(new java.awt.Font("Arial", 1, 14));
                // Spans from x -2 over a width of 433, below the buttons at y 178, so centered
                // text lies across the whole frame width.
                ivjInvalidLoginLabel.setBounds(-2, 178, 433, 37);
                ivjInvalidLoginLabel.setMinimumSize(new java.awt.Dimension(262, 40));
                ivjInvalidLoginLabel.setHorizontalAlignment(SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjInvalidLoginLabel;
    }

    /**
     * Return the JFrameContentPane property value.
     * 
     * @return JPanel
     */
    private JPanel getJFrameContentPane() {
        // The main panel fills the center and the title panel sits on top; each is built with its
        // children on this first call.
        if (ivjJFrameContentPane == null) {
            try {
                ivjJFrameContentPane = new JPanel();
                ivjJFrameContentPane.setName("JFrameContentPane");
                // The BorderLayout getter returns a new layout each call, and it is called once
                // because this pane is cached.
                ivjJFrameContentPane.setLayout(getJFrameContentPaneBorderLayout());
                ivjJFrameContentPane.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
                ivjJFrameContentPane.setMinimumSize(new java.awt.Dimension(209, 95));
                ivjJFrameContentPane.setBounds(0, 0, 0, 0);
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
     * @return JButton
     */
    private JButton getLogonButton() {
        // Its clicks reach doLogin through IvjEventHandler, connEtoC1 and
        // logonButton_ActionEvents.
        if (ivjLogonButton == null) {
            try {
                ivjLogonButton = new JButton();
                ivjLogonButton.setName("LogonButton");
                ivjLogonButton.setToolTipText("Logon");
                ivjLogonButton.setMnemonic(KeyEvent.VK_L);
                ivjLogonButton.setText("Logon");
                ivjLogonButton.setMaximumSize(new java.awt.Dimension(85, 25));
                ivjLogonButton.setActionCommand("Logon");
                // Left button of the row, 102 pixels wide; Exit starts at x 241 on the same row.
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
     * @return JPanel
     */
    private JPanel getMainPanel() {
        // Version line at the bottom and login controls in the center.
        if (ivjMainPanel == null) {
            try {
                ivjMainPanel = new JPanel();
                ivjMainPanel.setName("MainPanel");
                ivjMainPanel.setLayout(getMainPanelBorderLayout());
                ivjMainPanel.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
                ivjMainPanel.setMinimumSize(new java.awt.Dimension(0, 20));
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
     * @return JLabel
     */
    private JLabel getMainTitle() {
        // Upper line of the two-line heading; getMessagePanel puts it in the north slot.
        if (ivjMainTitle == null) {
            try {
                ivjMainTitle = new JLabel();
                ivjMainTitle.setName("MainTitle");
                ivjMainTitle.setToolTipText("CSUS Programming Contest Control System");
                ivjMainTitle.setText("CSUS Programming");
                ivjMainTitle.setMaximumSize(new java.awt.Dimension(200, 35));
                ivjMainTitle.setForeground(new java.awt.Color(0, 0, 0));
                ivjMainTitle.setFont(new java.awt.Font("Arial", 1, 18));
                ivjMainTitle.setMinimumSize(new java.awt.Dimension(174, 35));
                ivjMainTitle.setHorizontalAlignment(SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjMainTitle;
    }

    /**
     * Return the MessagePanel property value.
     * 
     * @return JPanel
     */
    private JPanel getMessagePanel() {
        // Holds the two heading lines, the first in the north slot and the second in the south.
        if (ivjMessagePanel == null) {
            try {
                ivjMessagePanel = new JPanel();
                ivjMessagePanel.setName("MessagePanel");
                ivjMessagePanel.setPreferredSize(new java.awt.Dimension(0, 50));
                ivjMessagePanel.setLayout(getMessagePanelBorderLayout());
                ivjMessagePanel.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
                ivjMessagePanel.setMinimumSize(new java.awt.Dimension(209, 75));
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
     * @return JTextField
     */
    private JTextField getNameField() {
        // Key presses here reach nameField_KeyPressed1, where Enter moves focus to the password
        // field.
        if (ivjNameField == null) {
            try {
                ivjNameField = new JTextField();
                ivjNameField.setName("NameField");
                ivjNameField.setHighlighter(new javax.swing.plaf.basic.BasicTextUI.BasicHighlighter());
                ivjNameField.setFont(new java.awt.Font("monospaced", 0, 12));
                // Same x and width as the password field below it, so the two inputs line up in
                // one column.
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
     * @return JLabel
     */
    private JLabel getNameLabel() {
        // Caption placed above the name field; its bounds share the field's x and width.
        if (ivjNameLabel == null) {
            try {
                ivjNameLabel = new JLabel();
                ivjNameLabel.setName("NameLabel");
                ivjNameLabel.setDisplayedMnemonic(KeyEvent.VK_N);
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
     * @return JPasswordField
     */
    private JPasswordField getPasswordField() {
        // Enter here runs doLogin through connEtoC3 and passwordField_KeyPressed, the keyboard
        // path to logging in.
        if (ivjPasswordField == null) {
            try {
                ivjPasswordField = new JPasswordField();
                ivjPasswordField.setName("PasswordField");
                ivjPasswordField.setHighlighter(new javax.swing.plaf.basic.BasicTextUI.BasicHighlighter());
                ivjPasswordField.setFont(new java.awt.Font("monospaced", 0, 12));
                // Placed below its caption at the same x and width as the name field.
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
     * @return JLabel
     */
    private JLabel getPasswordLabel() {
        // Caption for the password field, placed between the name field and the password field.
        if (ivjPasswordLabel == null) {
            try {
                ivjPasswordLabel = new JLabel();
                ivjPasswordLabel.setName("PasswordLabel");
                ivjPasswordLabel.setDisplayedMnemonic(KeyEvent.VK_P);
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
     * @return JLabel
     */
    private JLabel getSecondTitle() {
        // Lower line of the heading, in the south slot of the message panel.
        if (ivjSecondTitle == null) {
            try {
                ivjSecondTitle = new JLabel();
                ivjSecondTitle.setName("SecondTitle");
                ivjSecondTitle.setToolTipText("");
                ivjSecondTitle.setText("Contest Control System");
                ivjSecondTitle.setMaximumSize(new java.awt.Dimension(209, 35));
                ivjSecondTitle.setForeground(new java.awt.Color(0, 0, 0));
                ivjSecondTitle.setHorizontalTextPosition(SwingConstants.RIGHT);
                ivjSecondTitle.setFont(new java.awt.Font("Arial", 1, 18));
                ivjSecondTitle.setMinimumSize(new java.awt.Dimension(209, 35));
                ivjSecondTitle.setHorizontalAlignment(SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSecondTitle;
    }

    /**
     * Return the VersionLabel property value.
     * 
     * @return JLabel
     */
    private JLabel getVersionLabel() {
        // Placeholder text that initialize replaces with the version number from
        // SystemRevisionInfo.
        if (ivjVersionLabel == null) {
            try {
                ivjVersionLabel = new JLabel();
                ivjVersionLabel.setName("VersionLabel");
                ivjVersionLabel.setText("Version Info");
                ivjVersionLabel.setMaximumSize(new java.awt.Dimension(151, 11));
                ivjVersionLabel.setForeground(new java.awt.Color(0, 0, 0));
                ivjVersionLabel.setHorizontalTextPosition(SwingConstants.LEFT);
                ivjVersionLabel.setFont(new java.awt.Font("Arial", 1, 10));
                ivjVersionLabel.setMinimumSize(new java.awt.Dimension(151, 11));
                ivjVersionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjVersionLabel;
    }

    /**
     * Return the VersionPanel property value.
     * 
     * @return JPanel
     */
    private JPanel getVersionPanel() {
        // A right-aligned flow layout puts the version text at the lower right of the window.
        if (ivjVersionPanel == null) {
            try {
                ivjVersionPanel = new JPanel();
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
     * @return FlowLayout
     */
    private FlowLayout getVersionPanelFlowLayout() {
        // Builds a new layout on every call; getVersionPanel calls it once because the panel
        // itself is cached.
        java.awt.FlowLayout ivjVersionPanelFlowLayout = null;
        try {
            ivjVersionPanelFlowLayout = new java.awt.FlowLayout();
            ivjVersionPanelFlowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
            ivjVersionPanelFlowLayout.setVgap(2);
            ivjVersionPanelFlowLayout.setHgap(5);
            ;
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        ;
        return ivjVersionPanelFlowLayout;
    }

    /**
     * Called whenever the part throws an exception.
     * 
     * @param exception
     *            java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * Initializes connections
     * 
     * @exception java.lang.Exception
     */
    private void initConnections() throws java.lang.Exception {
        // Each getter returns the widget already placed in the content pane, so listeners land on
        // the visible components; initialize calls this after setContentPane.
        getLogonButton().addActionListener(ivjEventHandler);
        getExitButton().addActionListener(ivjEventHandler);
        getPasswordField().addKeyListener(ivjEventHandler);
        getNameField().addKeyListener(ivjEventHandler);
    }

    /**
     * Initialize the class.
     */
    private void initialize() {
        try {
            // Any Throwable in this block goes to handleException, and the steps after the catch
            // still run.
            setName("Team");
            // Closing the window disposes it without exiting the process, unlike the Exit button.
            setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            setLocation(new java.awt.Point(299, 215));
            // setBounds gives 427 by 339, then setSize sets the height to 308; both locations
            // given here are replaced by centerFrame below.
            setBounds(new java.awt.Rectangle(299, 215, 427, 339));
            setSize(427, 308);
            setTitle("CSUS PC^2 Team Login");
            setContentPane(getJFrameContentPane());
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        ;
        // Must follow setSize, because centering uses the frame's current size.
        centerFrame();

        // Reads the version number once at build time for the lower-right label.
        SystemRevisionInfo sri = new SystemRevisionInfo();
        this.getVersionLabel().setText("PC^2 version " + sri.getVersionNumber());

        // Starts visible but empty, replacing the placeholder set in the label's getter.
        getInvalidLoginLabel().setVisible(true);
        getInvalidLoginLabel().setText("");

    }

    /**
     * What happens when someone presses the logon button on the UI.
     */
    public void logonButton_ActionEvents() {
        // Same end point as Enter in the password field; both paths run doLogin.
        doLogin();
    }

    /**
     * Starts the team client, logging in from the command line or showing the
     * login frame.
     * 
     * @param args
     *            java.lang.String[]
     */
    public static void main(String[] args) {
        // The window is built before arguments are read, so widget creation and centering happen
        // even when the login comes from the command line.
        Team loginFrame = new Team();

        String defLogOnid = "team";
        String logonid = "";
        String password = "";
        String iniFile = "";
        // The settings holder exists before --ini can redirect it with setIni; load runs later,
        // after the log is open.
        new PC2ini();

        ParseArgs pa = null;

        try {

            String[] reqArgs = { "--id", "--user", "--password", "--ini" };

            pa = new ParseArgs(args, reqArgs);
            // Help prints usage to standard error and exits with status 0 before any log or
            // settings are touched.
            if (pa.isOptPresent("--help") || pa.isOptPresent("-h")) {
                System.err.println();
                System.err.println("Usage:");
                System.err.println("\t" + defLogOnid + " [ ( --id X | --user LX ) [ --password Y ] ]");
                System.err.println();
                System.err.println("ex:  --id 3  or  --user " + defLogOnid + "3");
                System.err.println("password defaults to loginName");
                System.exit(0);
            }

            // --id 3 gives team3 and --user team3 gives the same; --id wins if both appear, and
            // without --password the password equals the login id.
            if (pa.isOptPresent("--id") || pa.isOptPresent("--user")) {
                if (pa.isOptPresent("--id")) {
                    logonid = defLogOnid + pa.getOptValue("--id");
                } else {
                    logonid = pa.getOptValue("--user");
                }
                if (pa.isOptPresent("--password")) {
                    password = pa.getOptValue("--password");
                } else
                    password = logonid;
            }

            // An empty --ini value is skipped, leaving the settings file choice as it was.
            if (pa.isOptPresent("--ini")) {
                String Initmp = pa.getOptValue("--ini");
                if (Initmp != null && Initmp.length() > 0) {
                    iniFile = Initmp;
                    PC2ini.setIni(iniFile);
                }
            }

            // Version objects are made here so the startup banner below can print their details.
            SystemRevisionInfo sri = new SystemRevisionInfo();
            VersionInfo si = new VersionInfo();

            // Log file name follows the id: no id uses the team name, while --id 3 gives a name
            // ending in team3.log.
            if (logonid.equalsIgnoreCase("")) {
                new PC2Log("pc2" + defLogOnid + ".log");
            } else {
                new PC2Log("pc2" + logonid + ".log");
            }

            // Loads after --ini has taken effect and after the log is open, and before the debug
            // and console levels are read.
            PC2ini.load();

            try {

                // Each level is parsed as an int; a non-numeric value is logged and the level
                // stays as it was.
                if (PC2ini.containsKey("client.debugLevel")) {

                    String temp = PC2ini.getKey("client.debugLevel");

                    try {
                        int value = (new Integer(temp)).intValue();
                        PC2Log.setDebugLevel(value);
                    } catch (NumberFormatException n) {
                        PC2Log.message("Client.main() bad value for client.debugLevel(" + temp + ")");
                    }
                }

                // Console level follows the same parse-or-log rule as the debug level.
                if (PC2ini.containsKey("client.consoleLevel")) {

                    String temp = PC2ini.getKey("client.consoleLevel");

                    try {
                        int value = (new Integer(temp)).intValue();
                        PC2Log.setConsoleLevel(value);
                    } catch (NumberFormatException n) {
                        PC2Log.message("Client.main() bad value for client.consoleLevel (" + temp + ")");
                    }
                }

            } catch (Exception settingsException) {
                // Any other failure while applying the levels is logged and startup carries on.
                PC2Log.message("Exception ", settingsException);
            }

            // Writes a banner of system name, version, contact, memory, settings location and
            // working directory to the log before any login.
            PC2Log.message();
            PC2Log.message(sri.getSystemName(), -1);
            PC2Log.message(sri.getSystemVersionInfo());
            PC2Log.message(sri.getContactEMail(), -1);
            PC2Log.message();
            PC2Log.message(si.getSystemName() + " " + si.getSystemVersionInfo());
            PC2Log.message();
            PC2Log.message();

            SystemRevisionInfo.printMemoryToLog();

            PC2Log.message("Using Configuration: " + PC2ini.getIniFileURL());
            PC2Log.message("Starting in dir: " + System.getProperty("user.dir"));

            // A bare argument reaches here with the password still empty, so it is passed an empty
            // password rather than one equal to the name.
            if (logonid.equalsIgnoreCase("")) {
                // a single bare argument is taken as the login name
                if (pa.getArgCount() == 1)
                    logonid = pa.getArg(0);
            }

            // With no id the login window appears; otherwise the window is never shown and login
            // goes straight to callCmdLineLogin with type team.
            if (logonid.equalsIgnoreCase("")) {
                loginFrame.show();
            } else {
                loginFrame.callCmdLineLogin(logonid, password, defLogOnid);
            }
        } catch (Exception fatalException) {
            // Any failure during startup is logged and the process exits with status 99.
            PC2Log.message("Exception ", fatalException);
            System.exit(99);
        }
    }

    private java.awt.BorderLayout ivjJFrameContentPaneBorderLayout = null;
    private java.awt.BorderLayout ivjMainPanelBorderLayout = null;
    private java.awt.BorderLayout ivjMessagePanelBorderLayout = null;

    /**
     * Logs in with credentials given on the command line.
     * 
     * @param user
     *            java.lang.String
     * @param password
     *            java.lang.String
     * @param type
     *            java.lang.String
     */
    public void callCmdLineLogin(String user, String password, String type) {

        try {
            // Shares the lazily created frame field with doLogin.
            if (frame == null)
                frame = new TeamFrame();
            // The frame is passed both as receiver and as argument; on true the main window is
            // started.
            if (frame.doCmdLineLogin(user, password, type, frame)) {
                // login Ok
                Runnable startClient = new Runnable() {
                    public void run() {
                        frame.initializeAndShow();
                    }
                };
                // invokeLater queues initializeAndShow on the Swing event dispatch thread instead
                // of running it on the calling thread, which from main is not that thread.
                SwingUtilities.invokeLater(startClient);
            } else {
                // On refusal the reason is only logged; when called from main the login window was
                // never shown, so nothing appears on screen.
                String errorMessage = frame.getLoginStatusMessage();
                PC2Log.message("connect() returns " + errorMessage);
                PC2Log.message("Login denied " + errorMessage);
            }
        } catch (Exception e) {
            PC2Log.message("Exception ", e);
            // An exception here ends the process with status 98.
            System.exit(98);
        }
    }

    /**
     * Bridges key presses in the password field to passwordField_KeyPressed, with Throwables sent
     * to handleException.
     */
    private void connEtoC3(java.awt.event.KeyEvent keyEvent) {
        try {
            this.passwordField_KeyPressed(keyEvent);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Bridges key presses in the name field to nameField_KeyPressed1 in the same way.
     */
    private void connEtoC4(java.awt.event.KeyEvent keyEvent) {
        try {
            this.nameField_KeyPressed1(keyEvent);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Return the JFrameContentPaneBorderLayout property value.
     * 
     * @return BorderLayout
     */
    private java.awt.BorderLayout getJFrameContentPaneBorderLayout() {
        // Returns a fresh zero-gap BorderLayout on each call; it is used once, because the content
        // pane that takes it is cached.
        java.awt.BorderLayout ivjJFrameContentPaneBorderLayout = null;
        try {
            ivjJFrameContentPaneBorderLayout = new java.awt.BorderLayout();
            ivjJFrameContentPaneBorderLayout.setVgap(0);
            ivjJFrameContentPaneBorderLayout.setHgap(0);
            ;
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        ;
        return ivjJFrameContentPaneBorderLayout;
    }

    /**
     * Return the MainPanelBorderLayout property value.
     * 
     * @return BorderLayout
     */
    private java.awt.BorderLayout getMainPanelBorderLayout() {
        // Same zero-gap BorderLayout, used once for the cached main panel.
        java.awt.BorderLayout ivjMainPanelBorderLayout = null;
        try {
            ivjMainPanelBorderLayout = new java.awt.BorderLayout();
            ivjMainPanelBorderLayout.setVgap(0);
            ivjMainPanelBorderLayout.setHgap(0);
            ;
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        ;
        return ivjMainPanelBorderLayout;
    }

    /**
     * Return the MessagePanelBorderLayout property value.
     * 
     * @return BorderLayout
     */
    private java.awt.BorderLayout getMessagePanelBorderLayout() {
        // Same zero-gap BorderLayout, used once for the cached message panel.
        java.awt.BorderLayout ivjMessagePanelBorderLayout = null;
        try {
            ivjMessagePanelBorderLayout = new java.awt.BorderLayout();
            ivjMessagePanelBorderLayout.setVgap(0);
            ivjMessagePanelBorderLayout.setHgap(0);
            ;
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        ;
        return ivjMessagePanelBorderLayout;
    }

    /**
     * On Enter in the name field, move focus to the password field.
     */
    public void nameField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        try {
            // Any key hides the message label; only Enter moves focus on to the password field.
            getInvalidLoginLabel().setVisible(false);
            if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
                getPasswordField().requestFocus();
            }
        } catch (Exception e) {
            PC2Log.message("LogonFrame.nameField_KeyPressed", e);
        }
    }

    /**
     * On Enter in the name field, move focus to the password field.
     */
    public void nameField_KeyPressed1(java.awt.event.KeyEvent keyEvent) {
        try {
            // Hiding the label on any key clears an old error as soon as the user starts editing
            // the name.
            getInvalidLoginLabel().setVisible(false);
            if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
                getPasswordField().requestFocus();
            }
        } catch (Exception e) {
            PC2Log.message("LogonFrame.nameField_KeyPressed", e);
        }
    }

    /**
     * Handle key presses from keyboard. On Enter in password field, attempt
     * logon.
     * 
     * @param keyEvent
     *            the event
     */
    public void passwordField_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        try {
            // Any key first hides the old message; Enter then moves focus to Logon and runs
            // doLogin.
            getInvalidLoginLabel().setVisible(false);
            if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
                getLogonButton().requestFocus();
                // Runs on the event thread that delivered the key press, so the window waits for
                // connect to return before handling more input.
                doLogin();
            }
        } catch (Exception e) {
            PC2Log.message("LogonFrame.passwordField_KeyPressed()", e);
        }
    }
}
