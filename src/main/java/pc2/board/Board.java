/*
 * Shows the board client's login window, turns the typed name and password into a connection
 * attempt, and hands control to a BoardFrame once the server accepts it. Getter methods build the
 * window lazily, each creating its component once and nesting panels under the content pane, and
 * initialize wires one EventHandler to the two buttons and two text fields. Logon clicks and Enter
 * in the password field reach doLogin, which reads the server address from PC2ini, expands
 * shorthand names, and connects only for names starting with "board". main sets up PC2ini and
 * PC2Log from command-line options, then either shows this window or logs in directly through
 * callCmdLineLogin.
 */
package pc2.board;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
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
 * Board is the first frame that the board client sees when it attempts to logon to the server.
 *
 */

@SuppressWarnings("serial")
public class Board extends JFrame {

    /**
     * Panel with a null layout that holds the name and password rows, both buttons and the status
     * label; each child is placed by its own setBounds.
     */
    private JPanel controlPanel = null;

    private JButton exitButton = null;

    /**
     * Status line under the buttons; doLogin writes login errors, the connect status or the
     * version string here, and any key pressed in either text field hides it again.
     */
    private JLabel invalidLoginLabel = null;

    /**
     * Root panel installed as the frame's content pane, with the title strip at NORTH and the main
     * panel at CENTER.
     */
    private JPanel jFrameContentPane = null;

    private JButton logonButton = null;

    /**
     * Holds the control panel at CENTER and the version panel at SOUTH.
     */
    private JPanel mainPanel = null;

    private JLabel mainTitle = null;

    /**
     * Title strip with mainTitle at NORTH and secondTitle at SOUTH.
     */
    private JPanel messagePanel = null;

    private JTextField nameField = null;

    private JLabel nameLabel = null;

    private JPasswordField passwordField = null;

    private JLabel passwordLabel = null;

    private JLabel secondTitle = null;

    /**
     * Its placeholder text is replaced in initialize with the version number from
     * SystemRevisionInfo.
     */
    private JLabel versionLabel = null;

    private JPanel versionPanel = null;

    private FlowLayout versionPanelFlowLayout = null;
    
    /**
     * One listener instance serves both buttons and both text fields, and tells them apart by
     * event source.
     */
    EventHandler eventHandler = new EventHandler();
    /**
     * Created on the first board login attempt or by callCmdLineLogin, then kept so that later
     * attempts reuse the same BoardFrame.
     */
    BoardFrame frame = null;

    /**
     * Routes Swing events to the connEtoC methods by comparing the event source with each getter's
     * result; the getters return the instance built earlier, so the identity comparison matches.
     */
    class EventHandler implements ActionListener, java.awt.event.KeyListener {
        
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (e.getSource() == Board.this.getLogonButton())
                connEtoC1();
            if (e.getSource() == Board.this.getExitButton())
                connEtoC2();
        }

        /**
         * Only key presses are acted on; released and typed events are ignored.
         */
        public void keyPressed(java.awt.event.KeyEvent e) {
            if (e.getSource() == Board.this.getPasswordField())
                connEtoC3(e);
            if (e.getSource() == Board.this.getNameField())
                connEtoC4(e);
        }

        public void keyReleased(java.awt.event.KeyEvent e) {
        }

        public void keyTyped(java.awt.event.KeyEvent e) {
        }
    }

    /**
     * Creates and initializes the login frame.
     */
    public Board() {
        // initialize builds every component and attaches the listeners, so a frame made this way
        // needs only to be shown.
        super();
        initialize();
    }
  
    /**
     * Creates the login frame with a title, without initializing it.
     */
    public Board(String title) {
        super(title);
    }

    /**
     * Places the frame so its centre sits at the screen centre; with a 1920x1080 screen and a
     * 427x308 frame the location is (747, 386). It reads getSize, so it must run after the size is
     * set.
     */
    private void centerFrame() {
        Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation(screenDim.width / 2 - getSize().width / 2, screenDim.height / 2 - getSize().height / 2);
    }

    /** Logon button pressed */
    private void connEtoC1() {
        // Any Throwable from the login path goes to handleException, which does nothing, so the
        // event thread never sees it.
        try {
            logonButton_ActionEvents();
        } catch (Throwable exc) {
            handleException(exc);
        }
    }

    /** Exit button pressed */
    private void connEtoC2() {
        try {
              exitButton_ActionEvents();
        } catch (Throwable exc) {
            handleException(exc);
        }
    }

    /**
     * Runs the whole interactive login on the calling thread, which for button and key events is
     * the Swing event thread. It clears the status label, resolves host and port, expands
     * shorthand names, and then either connects a BoardFrame or reports a message in the label;
     * the finally block restores the default cursor on every return path.
     */
    public void doLogin() {
        try {
            // The wait cursor stays until the finally block, including on the early returns below.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // At debug levels above 20 the loaded ini settings are dumped to the log first.
            if (PC2Log.getDebugLevel() > 20) {
                PC2ini.dump();
            }

            getInvalidLoginLabel().setVisible(false);
            getInvalidLoginLabel().setText("");
            repaint();
            
            // The server comes from the client.server key; a missing or empty value stops the
            // login before the name or password is read.
            String serverHost = PC2ini.getKey("client.server");
            if (serverHost == null || serverHost.equals("")) {
                getInvalidLoginLabel().setVisible(true);
                getInvalidLoginLabel().setText("Contact PC^2 Admin, check logs");
                PC2Log.message("No [client]server defined in " + PC2ini.getINIFilename(), -1);
                PC2Log.message("Please contact contest administrator", -1);
                return;
            }

            String serverHostName = serverHost;
            String port = PC2Constants.DEFAULT_PC2_PORT;
            // Splits at the first colon: "host:50002" gives host "host" and port "50002", and
            // everything after that colon becomes the port, so "a:b:c" gives port "b:c". Without a
            // colon the default port constant is kept.
            if (serverHost.indexOf(":") > -1) {
                port = serverHost.substring(serverHost.indexOf(":") + 1);
                serverHostName = serverHost.substring(0, serverHost.indexOf(":"));
            }
            
            String loginName = getNameField().getText();
            // The char array from the password field becomes a String, the form passed to connect
            // below.
            String lePassword = new String(getPasswordField().getPassword());
            
            // Typing "version" in any letter case, with any password, shows the version string in
            // the status label and logs both version records instead of logging in.
            if (loginName.length() > 0 && loginName.equalsIgnoreCase("version")) {
            	VersionInfo vi = new VersionInfo();
            	pc2.ex.VersionInfo evi = new pc2.ex.VersionInfo();
            	PC2Log.message("Version: "+vi.getSystemName()+" "+vi.getSystemVersionInfo());
            	PC2Log.message("BC Version: "+evi.getSystemName()+" "+evi.getSystemVersionInfo());
            	getInvalidLoginLabel().setText(vi.getSystemVersionInfo());
                getInvalidLoginLabel().setVisible(true);
                repaint();
                return;
            }
            
            if (loginName.length() > 0) {
            	// Expand back door shorthand accounts "r", "j<n>", "a<n>", "b<n>" and "<n>"; password is the login name
    	        char char1 = loginName.charAt(0);
    	        
    	        // A lone "r" becomes "root"; longer names starting with r match none of the
    	        // branches and stay as typed. In every expanded case the typed password is
    	        // discarded and replaced by the expanded name.
    	        if (char1 == 'r' && loginName.equals("r")) {
    	        	loginName = "root";
    	        	lePassword = loginName;
    	        } else if (char1 == 'j') {
    	        	// The prefix letter expands only when a digit follows it: "j3" becomes
    	        	// "judge3" with password "judge3", while "j" alone, where char2 stays a space,
    	        	// or "jx" is left unchanged.
    	        	char char2 = ' ';
    	        	if (loginName.length() > 1) {
    	        		char2 = loginName.charAt(1); 
    	        	}
    	        	if ('0' <= char2 && char2 <= '9') {
    	        		loginName = "judge" + loginName.substring(1);
    	        		lePassword = loginName;
    	        	}
    	        } else if (char1 == 'a') {
    	        	// Same digit rule as the judge case: "a2" becomes "admin2" with password
    	        	// "admin2".
    	        	char char2 = ' ';
    	        	if (loginName.length() > 1) {
    	        		char2 = loginName.charAt(1); 
    	        	}
    	        	if ('0' <= char2 && char2 <= '9') {
    	        		loginName = "admin" + loginName.substring(1);
    	        		lePassword = loginName;
    	        	}
    	        } else if (char1 == 'b') {
    	        	// "b1" becomes "board1", the only expansion whose result passes the
    	        	// board-prefix check below.
    	        	char char2 = ' ';
    	        	if (loginName.length() > 1) {
    	        		char2 = loginName.charAt(1); 
    	        	}
    	        	if ('0' <= char2 && char2 <= '9') {
    	        		loginName = "board" + loginName.substring(1);
    	        		lePassword = loginName;
    	        	}
    	        } else if ('0' <= char1 && char1 <= '9') {
    	        	// A leading digit makes the whole name a team number: "12" becomes "team12"
    	        	// with password "team12".
    	        	loginName = "team" + loginName;
    	        	lePassword = loginName;
    	        }
            }
            //end of back door intercept code
            
            if (loginName.length() < 1) {
                // Reached only for an empty name, since expansion never shortens a non-empty one.
                getInvalidLoginLabel().setVisible(true);
                PC2Log.message("Invalid login");
                getInvalidLoginLabel().setText("Invalid login");
                repaint();
                return;
            }
            
            // Only names starting with "board" are sent to the server; any other name, including
            // the expanded root, judge, admin and team names, falls through to the Invalid login
            // message after this block.
            if (loginName.startsWith("board")) {
            	// The BoardFrame is built once and kept in the field, so a retry after a refusal
            	// uses the same instance.
            	if (frame == null) {
            		frame = new BoardFrame();
            	}
                try {
                	PC2Log.message("Contacting server: "+serverHostName+" port "+port);
                    // connect receives the parsed host and port, a zero long argument and the
                    // possibly expanded name and password; a true result means the login
                    // succeeded.
                    if (frame.connect(serverHostName, port, 0L, loginName, lePassword)) {
                    
                        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        PC2Log.message("Logging on as "+loginName);
                        // On success the login window is hidden and disposed before the board
                        // frame is initialized and shown.
                        hide();
                        this.dispose();
                        frame.initializeAndShow();
                    } else {
                        // On refusal the BoardFrame's status message goes into the label, and this
                        // window stays open for another attempt.
                        String s = frame.getLoginStatusMessage();
                        PC2Log.message("connect() returns "+s, 12);
                        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                        getInvalidLoginLabel().setText(s);
                        PC2Log.message("Login denied "+s);
                    }
                } catch (Exception ex9) {
                    PC2Log.message("Invalid Login "+ ex9.getMessage());
                    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    getInvalidLoginLabel().setText("Invalid login");
                    PC2Log.message("Invalid login");
                }
                // Success, refusal and the exception path all end here, making the label visible
                // and returning before the generic rejection below.
                getInvalidLoginLabel().setVisible(true);
                repaint();
                return;
            }
            getInvalidLoginLabel().setVisible(true);
            PC2Log.message("Invalid login");
            getInvalidLoginLabel().setText("Invalid login");
            repaint();
            return;
        } catch (Exception exception) {
            // Other exceptions in the login path are only logged; the label keeps whatever state
            // it had.
            PC2Log.message("Exception ", exception);
        } finally {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }
    
    /**
     *  Exit button pressed
     *  
     */
    public void exitButton_ActionEvents() {
        // Ends the whole JVM with status 4, not only this window.
        System.exit(4);
    }

    /**
     *  Return the controlPanel
     *  
     */
    private JPanel getControlPanel() {
        // Built on the first call; the field is assigned before children are added, so the nested
        // getControlPanel() calls return this same panel instead of recursing. With a null layout
        // the setBounds values on each child decide placement.
        if (controlPanel == null) {
            try {
                controlPanel = new JPanel();
                controlPanel.setName("ControlPanel");
                controlPanel.setLayout(null);
                controlPanel.setMinimumSize(new java.awt.Dimension(0, 0));
                // Children are added with their names as constraints, which a container with no
                // layout manager does not use.
                getControlPanel().add(getNameLabel(), getNameLabel().getName());
                getControlPanel().add(getNameField(), getNameField().getName());
                getControlPanel().add(getPasswordLabel(), getPasswordLabel().getName());
                getControlPanel().add(getPasswordField(), getPasswordField().getName());
                getControlPanel().add(getLogonButton(), getLogonButton().getName());
                getControlPanel().add(getExitButton(), getExitButton().getName());
                getControlPanel().add(getInvalidLoginLabel(), getInvalidLoginLabel().getName());
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return controlPanel;
    }

    /**
     *  Return the exitButton
     *  
     */
    private JButton getExitButton() {
        if (exitButton == null) {
            try {
                exitButton = new JButton();
                exitButton.setName("ExitButton");
                exitButton.setToolTipText("Exit");
                exitButton.setMnemonic(KeyEvent.VK_X);
                exitButton.setText("Exit");
                exitButton.setMaximumSize(new java.awt.Dimension(85, 25));
                exitButton.setActionCommand("Exit");
                // Exit shares the 102x25 size and y position 139 of Logon, to its right; the
                // minimum and maximum sizes play no part under the parent's null layout.
                exitButton.setBounds(241, 139, 102, 25);
                exitButton.setMinimumSize(new java.awt.Dimension(85, 25));
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return exitButton;
    }

    /**
     * Return the invalidLoginLabel
     * 
     */
    private JLabel getInvalidLoginLabel() {
        if (invalidLoginLabel == null) {
            try {
                invalidLoginLabel = new JLabel();
                invalidLoginLabel.setName("InvalidLoginLabel");
                // This placeholder text is cleared by initialize, so the label starts empty.
                invalidLoginLabel.setText("InvalidLoginLabel");
                invalidLoginLabel.setBackground(new java.awt.Color(255, 200, 0));
                invalidLoginLabel.setMaximumSize(new java.awt.Dimension(262, 40));
                invalidLoginLabel.setForeground(new java.awt.Color(0, 0, 255));
                invalidLoginLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
                invalidLoginLabel.setBounds(-2, 178, 433, 37);
                invalidLoginLabel.setMinimumSize(new java.awt.Dimension(262, 40));
                invalidLoginLabel.setHorizontalAlignment(SwingConstants.CENTER);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return invalidLoginLabel;
    }

    /**
     * Return the JFrameContentPane
     * 
     */
    private JPanel getJFrameContentPane() {
        // Assigning the field before adding children lets the self-calls below return the same
        // pane; adding the main and title panels builds their whole subtrees through their own
        // getters.
        if (jFrameContentPane == null) {
            try {
                jFrameContentPane = new JPanel();
                jFrameContentPane.setName("JFrameContentPane");
                jFrameContentPane.setLayout(getJFrameContentPaneBorderLayout());
                jFrameContentPane.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
                jFrameContentPane.setMinimumSize(new java.awt.Dimension(209, 95));
                getJFrameContentPane().add(getMainPanel(), BorderLayout.CENTER);
                getJFrameContentPane().add(getMessagePanel(), BorderLayout.NORTH);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return jFrameContentPane;
    }

    /**
     * Return the logonButton
     * 
     */
    private JButton getLogonButton() {
        if (logonButton == null) {
            try {
                logonButton = new JButton();
                logonButton.setName("LogonButton");
                logonButton.setToolTipText("Logon");
                logonButton.setMnemonic(KeyEvent.VK_L);
                logonButton.setText("Logon");
                logonButton.setMaximumSize(new java.awt.Dimension(85, 25));
                logonButton.setActionCommand("Logon");
                logonButton.setBounds(84, 139, 102, 25);
                logonButton.setMinimumSize(new java.awt.Dimension(85, 25));
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return logonButton;
    }

    /**
     * Return the mainPanel
     * 
     */
    private JPanel getMainPanel() {
        // Built on the first call from getJFrameContentPane; adding the version and control panels
        // triggers their lazy construction.
        if (mainPanel == null) {
            try {
                mainPanel = new JPanel();
                mainPanel.setName("MainPanel");
                mainPanel.setLayout(getMainPanelBorderLayout());
                mainPanel.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
                mainPanel.setMinimumSize(new java.awt.Dimension(0, 20));
                getMainPanel().add(getVersionPanel(), BorderLayout.SOUTH);
                getMainPanel().add(getControlPanel(), BorderLayout.CENTER);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return mainPanel;
    }

    /**
     * Return the mainTitle
     * 
     */
    private JLabel getMainTitle() {
        if (mainTitle == null) {
            try {
                mainTitle = new JLabel();
                mainTitle.setName("MainTitle");
                mainTitle.setToolTipText("CSUS Programming Contest Control System");
                mainTitle.setText("CSUS Programming");
                mainTitle.setMaximumSize(new java.awt.Dimension(200, 35));
                mainTitle.setForeground(new java.awt.Color(0, 0, 0));
                mainTitle.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 18));
                mainTitle.setMinimumSize(new java.awt.Dimension(174, 35));
                mainTitle.setHorizontalAlignment(SwingConstants.CENTER);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return mainTitle;
    }

    /**
     * Return the messagePanel
     * 
     */
    private JPanel getMessagePanel() {
        if (messagePanel == null) {
            try {
                messagePanel = new JPanel();
                messagePanel.setName("MessagePanel");
                // In the NORTH slot of a BorderLayout only this preferred height of 50 counts; the
                // width is taken from the frame.
                messagePanel.setPreferredSize(new java.awt.Dimension(0, 50));
                messagePanel.setLayout(getMessagePanelBorderLayout());
                messagePanel.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
                messagePanel.setMinimumSize(new java.awt.Dimension(209, 75));
                getMessagePanel().add(getSecondTitle(), BorderLayout.SOUTH);
                getMessagePanel().add(getMainTitle(), BorderLayout.NORTH);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return messagePanel;
    }

    /**
     * Return the nameField
     * 
     */
    private JTextField getNameField() {
        if (nameField == null) {
            try {
                nameField = new JTextField();
                nameField.setName("NameField");
                nameField.setHighlighter(new javax.swing.plaf.basic.BasicTextUI.BasicHighlighter());
                nameField.setFont(new java.awt.Font("monospaced", java.awt.Font.PLAIN, 12));
                // Name field at y 39 under its label at y 10; the password label and field follow
                // at y 72 and 102, all starting at x 84 and 260 pixels wide.
                nameField.setBounds(84, 39, 260, 25);
                nameField.setMinimumSize(new java.awt.Dimension(4, 21));
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return nameField;
    }

    /**
     * Return the nameLabel
     * 
     */
    private JLabel getNameLabel() {
        if (nameLabel == null) {
            try {
                nameLabel = new JLabel();
                nameLabel.setName("NameLabel");
                nameLabel.setDisplayedMnemonic(KeyEvent.VK_N);
                nameLabel.setText("Name");
                nameLabel.setMaximumSize(new java.awt.Dimension(33, 14));
                nameLabel.setForeground(new java.awt.Color(0, 0, 0));
                nameLabel.setBounds(84, 10, 260, 21);
                nameLabel.setMinimumSize(new java.awt.Dimension(33, 14));
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return nameLabel;
    }

    /**
     * Return the passwordField
     * 
     */
    private JPasswordField getPasswordField() {
        if (passwordField == null) {
            try {
                passwordField = new JPasswordField();
                passwordField.setName("PasswordField");
                passwordField.setHighlighter(new javax.swing.plaf.basic.BasicTextUI.BasicHighlighter());
                passwordField.setFont(new java.awt.Font("monospaced", java.awt.Font.PLAIN, 12));
                passwordField.setBounds(84, 102, 260, 29);
                passwordField.setMinimumSize(new java.awt.Dimension(4, 21));
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return passwordField;
    }

    /**
     * Return the passwordLabel
     * 
     */
    private JLabel getPasswordLabel() {
        if (passwordLabel == null) {
            try {
                passwordLabel = new JLabel();
                passwordLabel.setName("PasswordLabel");
                passwordLabel.setDisplayedMnemonic(KeyEvent.VK_P);
                passwordLabel.setText("Password");
                passwordLabel.setMaximumSize(new java.awt.Dimension(58, 14));
                passwordLabel.setForeground(new java.awt.Color(0, 0, 0));
                passwordLabel.setBounds(84, 72, 260, 22);
                passwordLabel.setMinimumSize(new java.awt.Dimension(58, 14));
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return passwordLabel;
    }

    /**
     * Return the secondTitle
     * 
     */
    private JLabel getSecondTitle() {
        if (secondTitle == null) {
            try {
                secondTitle = new JLabel();
                secondTitle.setName("SecondTitle");
                secondTitle.setToolTipText("");
                secondTitle.setText("Contest Control System");
                secondTitle.setMaximumSize(new java.awt.Dimension(209, 35));
                secondTitle.setForeground(new java.awt.Color(0, 0, 0));
                secondTitle.setHorizontalTextPosition(SwingConstants.RIGHT);
                secondTitle.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 18));
                secondTitle.setMinimumSize(new java.awt.Dimension(209, 35));
                secondTitle.setHorizontalAlignment(SwingConstants.CENTER);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return secondTitle;
    }

    /**
     * Return the versionLabel
     * 
     */
    private JLabel getVersionLabel() {
        if (versionLabel == null) {
            try {
                versionLabel = new JLabel();
                versionLabel.setName("VersionLabel");
                versionLabel.setText("Version Info");
                versionLabel.setMaximumSize(new java.awt.Dimension(151, 11));
                versionLabel.setForeground(new java.awt.Color(0, 0, 0));
                versionLabel.setHorizontalTextPosition(SwingConstants.LEFT);
                versionLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 10));
                versionLabel.setMinimumSize(new java.awt.Dimension(151, 11));
                versionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return versionLabel;
    }

    /**
     * Return the versionPanel
     * 
     */
    private JPanel getVersionPanel() {
        if (versionPanel == null) {
            try {
                versionPanel = new JPanel();
                versionPanel.setName("VersionPanel");
                versionPanel.setLayout(getVersionPanelFlowLayout());
                versionPanel.setMaximumSize(new java.awt.Dimension(120, 120));
                // In the SOUTH slot only the preferred height of 20 counts, and the right-aligned
                // flow layout keeps the version label at the right edge.
                versionPanel.setPreferredSize(new java.awt.Dimension(171, 20));
                versionPanel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 10));
                versionPanel.setMinimumSize(new java.awt.Dimension(34, 34));
                getVersionPanel().add(getVersionLabel(), getVersionLabel().getName());
            } catch (Throwable exc) {
                handleException(exc);
            }
        }
        return versionPanel;
    }

    /**
     * Return the versionPanelFlowLayout
     * 
     */
    private FlowLayout getVersionPanelFlowLayout() {
        // Returns a new FlowLayout on every call, right-aligned with 5-pixel horizontal and
        // 2-pixel vertical gaps.
        FlowLayout versionPanelFlowLayout = null;
        try {
            versionPanelFlowLayout = new FlowLayout();
            versionPanelFlowLayout.setAlignment(FlowLayout.RIGHT);
            versionPanelFlowLayout.setVgap(2);
            versionPanelFlowLayout.setHgap(5);
        } catch (Throwable exc) {
            handleException(exc);
        }
        return versionPanelFlowLayout;
    }

    /**
     * Exceptions from the GUI builder methods are ignored.
     */
    private void handleException(Throwable exception) {
    }

    /**
     * Initializes connections
     * 
     */
    private void initConnections() throws Exception {
        // Called once from initialize; a second call would register the shared handler again and
        // deliver each event twice.
        getLogonButton().addActionListener(eventHandler);
        getExitButton().addActionListener(eventHandler);
        getPasswordField().addKeyListener(eventHandler);
        getNameField().addKeyListener(eventHandler);
    }

    /**
     * Initializes the login frame
     * 
     */
    private void initialize() {
        try {
            this.setName("Team");
            this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            // The location and bounds set here are provisional: setSize trims the height to 308,
            // and centerFrame later replaces the location.
            this.setLocation(new java.awt.Point(299, 215));
            this.setBounds(new java.awt.Rectangle(299, 215, 427, 339));
            this.setSize(427, 308);
            this.setTitle("CSUS PC^2 Board Login");
            // Installing the content pane builds the whole component tree through the lazy getters
            // before the listeners are attached.
            this.setContentPane(getJFrameContentPane());
            initConnections();
        } catch (Throwable exc) {
            handleException(exc);
        }
        // Centering runs outside the try block, so it happens even when building the window fails,
        // and uses the size set above.
        centerFrame();
        SystemRevisionInfo sri = new SystemRevisionInfo();
        getVersionLabel().setText("PC^2 version " + sri.getVersionNumber());
        // The label is left visible but empty, so it keeps its row without showing the placeholder
        // text.
        getInvalidLoginLabel().setVisible(true);
        getInvalidLoginLabel().setText("");
    }

    /**
     * LogonButton pressed
     * 
     */
    public void logonButton_ActionEvents() {
        // Used by the Logon button; Enter in the password field calls doLogin directly instead.
        doLogin();
    }

    /**
     * Starts the board client; logs in directly when a login is given on the command line.
     */
    public static void main(String[] args) {
        // The login frame is built but kept hidden through the ini and log setup below, and is
        // shown only when no login id was given.
        Board loginFrame =  new Board();
    	String type = "board";
        new PC2ini();
        ParseArgs pa = null;

        try {
            String password = "";
            String logonid = "";

            // These option names are passed to ParseArgs with the arguments; --help and -h are not
            // among them and are only tested for presence.
            String[] reqArgs = {
                "--id", "--user", "--password", "--ini"
            };

            pa = new ParseArgs(args, reqArgs);
            if (pa.isOptPresent("--help") || pa.isOptPresent("-h")) {
                System.err.println();
                System.err.println("Usage:");
                System.err.println("\t" + type + " [ ( --id X | --user LX ) [ --password Y ] ]");
                System.err.println();
                System.err.println("ex:  --id 3  or  --user " + type + "3");
                System.err.println("password defaults to loginName");
                System.exit(0);
            }

            // --id wins when both are present: --id 3 yields "board3", while --user passes the
            // name as given. Without --password the password equals the login id.
            if (pa.isOptPresent("--id") || pa.isOptPresent("--user")) {

                if (pa.isOptPresent("--id")) {
                    logonid = type + pa.getOptValue("--id");
                } else {
                    logonid = pa.getOptValue("--user");
                }

                if (pa.isOptPresent("--password")) {
                    password = pa.getOptValue("--password");
                } else {
                    password = logonid;
                }
            }

            // An --ini value is applied only when it is non-empty, and it is set before
            // PC2ini.load runs below.
            if (pa.isOptPresent("--ini")) {
                if (pa.getOptValue("--ini") != null && pa.getOptValue("--ini").length() > 0) {
                    PC2ini.setIni(pa.getOptValue("--ini"));
                }
            }
            
            SystemRevisionInfo sri = new SystemRevisionInfo();
            VersionInfo si = new VersionInfo();
        
            // Initialize Application specific classes
            if (logonid.equalsIgnoreCase("")) {
                // With no login id the log file is pc2board.log; with --id 3 it is pc2board3.log.
                new PC2Log("pc2" + type + ".log");
            } else {
                new PC2Log("pc2" + logonid + ".log");
            }

            // Settings load after the log exists, so bad values for the level keys below can be
            // logged.
            PC2ini.load();

            try {
                // client.debugLevel and client.consoleLevel are parsed as integers; a non-numeric
                // value is logged and that level is left unchanged.
                if (PC2ini.containsKey("client.debugLevel")) {
                    String temp = PC2ini.getKey("client.debugLevel");
                    try {
                        int i = new Integer(temp).intValue();
                        PC2Log.setDebugLevel(i);
                    } catch (NumberFormatException ex) {
                        PC2Log.message("Client.main() bad value for client.debugLevel(" + temp + ")");
                    }
                }
                if (PC2ini.containsKey("client.consoleLevel")) {
                    String temp = PC2ini.getKey("client.consoleLevel");
                    try {
                        int i = new Integer(temp).intValue();
                        PC2Log.setConsoleLevel(i);
                    } catch (NumberFormatException ex) {
                        PC2Log.message("Client.main() bad value for client.consoleLevel (" + temp + ")");
                    }
                }
            } catch (Exception ex) {
                PC2Log.message("Exception ", ex);
            }
            // The startup header logs the system name, version, contact, build version, memory,
            // ini location and working directory before any login.
            PC2Log.message();
            PC2Log.message(sri.getSystemName(), -1);
            PC2Log.message(sri.getSystemVersionInfo());
            PC2Log.message(sri.getContactEMail(), -1);
            PC2Log.message();
            PC2Log.message(si.getSystemName() + " " + si.getSystemVersionInfo());
            PC2Log.message();
            SystemRevisionInfo.printMemoryToLog();
            PC2Log.message();
            PC2Log.message("Using Configuration: " + PC2ini.getIniFileURL());
            PC2Log.message("Starting in dir: " + System.getProperty("user.dir"));

            // No login id shows the login window; otherwise the window stays hidden and the
            // command-line login runs at once.
            if(logonid.equalsIgnoreCase("")) {
                loginFrame.show();
            } else {
                loginFrame.callCmdLineLogin(logonid, password, type);
            }

        } catch (Exception ex99) {
            // Any failure during startup is logged and ends the process with status 99.
            PC2Log.message("Exception ", ex99);
            
            System.exit(99);
        }
    }
    private BorderLayout jFrameContentPaneBorderLayout = null;

    private BorderLayout mainPanelBorderLayout = null;

    private BorderLayout messagePanelBorderLayout = null;

    /**
     * Logs in without showing this window, creating the BoardFrame if needed and passing it to its
     * own doCmdLineLogin. On success the board frame is built and shown later on the Swing event
     * thread; on refusal the status message is only logged. An exception ends the process with
     * status 98.
     */
    public void callCmdLineLogin(String user, String password, String type) {
        
        try {

			if(frame == null) {
				frame = new BoardFrame();
			}
			if(frame.doCmdLineLogin(user, password, type, frame)) {
                Runnable startClient = new Runnable() {

                    public void run() {
                        frame.initializeAndShow();
                    }
                };

                // invokeLater queues the frame setup on the Swing event thread, since this method
                // runs on the thread that called main.
                SwingUtilities.invokeLater(startClient);
            } else {
                String s = frame.getLoginStatusMessage();
                PC2Log.message("connect() returns "+s);
                PC2Log.message("Login denied "+s);
            }

        } catch (Exception e2) {
            PC2Log.message("Exception ", e2);
            System.exit(98);
        }
    }

    /**
     * Key pressed in the password field
     */
    private void connEtoC3(KeyEvent keyEvent) {
        // As with the button wrappers, any Throwable from the key handler goes to handleException.
        try {
            passwordField_KeyPressed(keyEvent);
        } catch (Throwable exc) {
            handleException(exc);
        }
    }

    /**
     * Key pressed in the name field
     */
    private void connEtoC4(KeyEvent keyEvent) {
        try {
            nameField_KeyPressed(keyEvent);
        } catch (Throwable exc) {
            handleException(exc);
        }
    }

    /**
     * Return the JFrameContentPaneBorderLayout
     * 
     */
    private BorderLayout getJFrameContentPaneBorderLayout() {
        // A fresh BorderLayout with no gaps, so the title strip and main panel touch.
        BorderLayout jFrameContentPaneBorderLayout = null;
        try {
            jFrameContentPaneBorderLayout = new BorderLayout();
            jFrameContentPaneBorderLayout.setVgap(0);
            jFrameContentPaneBorderLayout.setHgap(0);
        } catch (Throwable exc) {
            handleException(exc);
        }
        return jFrameContentPaneBorderLayout;
    }

    /**
     * Return the MainPanelBorderLayout
     * 
     */
    private BorderLayout getMainPanelBorderLayout() {
        // A fresh gapless BorderLayout, so the version strip sits directly below the control
        // panel.
        BorderLayout mainPanelBorderLayout = null;
        try {
            mainPanelBorderLayout = new BorderLayout();
            mainPanelBorderLayout.setVgap(0);
            mainPanelBorderLayout.setHgap(0);
        } catch (Throwable exc) {
            handleException(exc);
        }
        return mainPanelBorderLayout;
    }

    /**
     * Return the MessagePanelBorderLayout
     * 
     */
    private BorderLayout getMessagePanelBorderLayout() {
        // A fresh gapless BorderLayout, so the two title lines sit directly on top of each other.
        BorderLayout messagePanelBorderLayout = null;
        try {
            messagePanelBorderLayout = new BorderLayout();
            messagePanelBorderLayout.setVgap(0);
            messagePanelBorderLayout.setHgap(0);
        } catch (Throwable exc) {
            handleException(exc);
        }
        return messagePanelBorderLayout;
    }

    /**
     * Any key hides the status label; Enter moves focus to the password field rather than logging
     * in.
     */
    public void nameField_KeyPressed(KeyEvent keyEvent) {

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
     * Any key hides the status label; Enter moves focus to the Logon button and then runs doLogin
     * directly, without going through the button's action event.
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
