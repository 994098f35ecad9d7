/*
 * Shows a fixed-size login window and turns what the user types into a ClientData for the Client
 * that owns the window. Each Swing component is built lazily by its getter and cached in a field.
 * initialize assembles the panels and registers the frame as the action listener of both buttons
 * and the key listener of both text fields. Clicking Logon or pressing Enter in the password field
 * reaches doTheLogin, which hides the error label and hands control to the Client. getValues
 * lowercases and expands short login names and chooses a numeric type from the resulting name.
 */
package pc2.client;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.Constructor;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import pc2.ClientData;
import pc2.PC2Log;
import pc2.SystemRevisionInfo;

public class LogonFrame
    extends JFrame
    implements ActionListener, KeyListener {
  /**
   * Set only by the Client constructor; the no-argument and title constructors leave it null.
   * doTheLogin dereferences it.
   */
  Client myClient = null;

  /**
   * Each ivj field caches the component its getter builds on first call, so every later call
   * returns that same instance.
   */
  private JButton ivjExitButton = null;
  private JPanel ivjJFrameContentPane = null;
  private JButton ivjLogonButton = null;
  private JTextField ivjNameField = null;
  private JLabel ivjNameLabel = null;
  private JPasswordField ivjPasswordField = null;
  private JLabel ivjPasswordLabel = null;
  private JLabel ivjInvalidLoginLabel = null;
  private JPanel ivjMainPanel = null;
  private JPanel ivjMessagePanel = null;
  private JPanel ivjControlPanel = null;
  private JLabel ivjVersionLabel = null;
  private JPanel ivjVersionPanel = null;
  private FlowLayout ivjVersionPanelFlowLayout = null;
  private JLabel ivjMainTitle = null;
  private JLabel ivjSecondTitle = null;

  public LogonFrame() {
    super();
    initialize();
  }

  /**
    * @param title java.lang.String
    */
  public LogonFrame(String title) {
    super(title);
    initialize();
  }

  /**
   * Stores the client before initialize runs, so the listeners wired there can reach it once
   * events arrive.
   */
  public LogonFrame(Client client) {
    super();
    myClient = client;
    initialize();
  }

  /**
    * Method to handle events for the ActionListener interface.
    * @param e java.awt.event.ActionEvent
    */
  public void actionPerformed(ActionEvent e) {
    // Both buttons share this listener, so the event source picks the handler. The two checks are
    // independent ifs, but a source matches at most one of them.
    if (e.getSource() == getLogonButton())
      connEtoC1();
    if (e.getSource() == getExitButton())
      connEtoC3(e);
  }

  /**
   * Empties both fields and puts the cursor back in the name field so the user can type a new name
   * at once.
   */
  public void clear() {

    getPasswordField().setText("");
    getNameField().setText("");
    getNameField().requestFocus();

  }

  /**
   * Passes null as the event, which logonButton_ActionPerformed never reads. Any Throwable from
   * the login path is logged by handleException instead of reaching the Swing event thread.
   */
  private void connEtoC1() {
    try {
      this.logonButton_ActionPerformed(null);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * connEtoC3:  (ExitButton.action.actionPerformed(java.awt.event.ActionEvent) --> LogonFrame.exitButton_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
   * @param arg1 java.awt.event.ActionEvent
   */
  private void connEtoC3(ActionEvent arg1) {
    try {
      this.exitButton_ActionPerformed(arg1);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
    * connEtoC5:  (NameField.key.keyPressed(java.awt.event.KeyEvent) --> LogonFrame.nameField_KeyPressed(Ljava.awt.event.KeyEvent;)V)
    * @param arg1 java.awt.event.KeyEvent
    */
  private void connEtoC5(KeyEvent arg1) {
    try {
      this.nameField_KeyPressed(arg1);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
    * connEtoC6:  (PasswordField.key.keyPressed(java.awt.event.KeyEvent) --> LogonFrame.passwordField_KeyPressed(Ljava.awt.event.KeyEvent;)V)
    * @param arg1 java.awt.event.KeyEvent
    */
  private void connEtoC6(KeyEvent arg1) {
    try {
      this.passwordField_KeyPressed(arg1);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * Needs a frame built with the Client constructor. The error label is hidden before the attempt,
   * so an earlier failure message does not stay on screen while the client processes the new one.
   */
  public void doTheLogin() {

    getInvalidLoginLabel().setVisible(false);
    myClient.processLogonButton();
  }

  /**
   * Logs at level 9, then ends the JVM with status 1. This and exitButton_KeyPressed are the only
   * ways this class closes the program, because initialize makes the window's close box do
   * nothing.
   */
  public void exitButton_ActionPerformed(ActionEvent actionEvent) {
    PC2Log.message("LogonFrame.exitButton_ActionPerformed()", 9);
    System.exit(1);
  }

  public void exitButton_KeyPressed(KeyEvent keyEvent) {
    try {
      // Space or Enter both count as pressing the button. Other keys are ignored.
      if ((keyEvent.getKeyCode()) == (KeyEvent.VK_SPACE) ||
          (keyEvent.getKeyCode()) == (KeyEvent.VK_ENTER)) {
        PC2Log.message("LogonFrame.exitButton_KeyPressed()", 9);
        System.exit(1);
      }
    }
    catch (Exception e) {
      PC2Log.message("LogonFrame.exitButton_KeyPressed()", e);
    }
  }

  /**
    * Return the ControlPanel property value.
    * @return JPanel
    */
  private JPanel getControlPanel() {
    // The panel uses a null layout, so each child's position and size come only from the setBounds
    // call in that child's getter. A recursive getControlPanel call inside the block returns the
    // field just assigned; it does not build a second panel.
    if (ivjControlPanel == null) {
      try {
        ivjControlPanel = new javax.swing.JPanel();
        ivjControlPanel.setName("ControlPanel");
        ivjControlPanel.setLayout(null);
        getControlPanel().add(getNameLabel(), getNameLabel().getName());
        getControlPanel().add(getNameField(), getNameField().getName());
        getControlPanel().add(getPasswordLabel(), getPasswordLabel().getName());
        getControlPanel().add(getPasswordField(), getPasswordField().getName());
        getControlPanel().add(getLogonButton(), getLogonButton().getName());
        getControlPanel().add(getExitButton(), getExitButton().getName());
        getControlPanel().add(getInvalidLoginLabel(), getInvalidLoginLabel().getName());
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjControlPanel;
  }

  /**
    * Return the ExitButton property value.
    * @return JButton
    */
  private JButton getExitButton() {
    if (ivjExitButton == null) {
      try {
        ivjExitButton = new javax.swing.JButton();
        ivjExitButton.setName("ExitButton");
        ivjExitButton.setToolTipText("Exit");
        // The mnemonic lets the keyboard trigger Exit through the look-and-feel's mnemonic key.
        ivjExitButton.setMnemonic('x');
        ivjExitButton.setText("Exit");
        ivjExitButton.setMaximumSize(new java.awt.Dimension(85, 25));
        // Sits on the same row as the Logon button, at y 139, to its right.
        ivjExitButton.setBounds(241, 139, 102, 25);
        ivjExitButton.setMinimumSize(new java.awt.Dimension(85, 25));
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjExitButton;
  }

  /**
   * Return the InvalidLoginLabel property value.
   * @return javax.swing.JLabel
   */
  private JLabel getInvalidLoginLabel() {
    // Holds the failure message area. initialize clears its text. Key presses in either field and
    // doTheLogin hide it, and returnInvalidLoginLabel lets outside code set it again.
    if (ivjInvalidLoginLabel == null) {
      try {
        ivjInvalidLoginLabel = new javax.swing.JLabel();
        ivjInvalidLoginLabel.setName("InvalidLoginLabel");
        ivjInvalidLoginLabel.setText("Invalid Login, Please try again");
        ivjInvalidLoginLabel.setBackground(Color.orange);
        ivjInvalidLoginLabel.setMaximumSize(new java.awt.Dimension(262, 40));
        ivjInvalidLoginLabel.setForeground(Color.blue);
        ivjInvalidLoginLabel.setVisible(true);
        ivjInvalidLoginLabel.setPreferredSize(new java.awt.Dimension(262, 25));
        ivjInvalidLoginLabel.setFont(new java.awt.Font("dialog", 1, 18));
        // x of -1 and width 433 match the frame width set in initialize, so the centered text
        // spans the whole window.
        ivjInvalidLoginLabel.setBounds(-1, 169, 433, 43);
        ivjInvalidLoginLabel.setMinimumSize(new java.awt.Dimension(262, 40));
        ivjInvalidLoginLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjInvalidLoginLabel;
  }

  /**
   * Return the JFrameContentPane property value.
   * @return javax.swing.JPanel
   */
  private JPanel getJFrameContentPane() {
    // Titles go North and the main panel goes Center, so the titles keep their preferred height
    // and the form takes the remaining space.
    if (ivjJFrameContentPane == null) {
      try {
        ivjJFrameContentPane = new javax.swing.JPanel();
        ivjJFrameContentPane.setName("JFrameContentPane");
        ivjJFrameContentPane.setLayout(new java.awt.BorderLayout());
        getJFrameContentPane().add(getMainPanel(), "Center");
        getJFrameContentPane().add(getMessagePanel(), "North");
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJFrameContentPane;
  }

  /**
    * Return the LogonButton property value.
    * @return JButton
    */
  private JButton getLogonButton() {
    if (ivjLogonButton == null) {
      try {
        ivjLogonButton = new javax.swing.JButton();
        ivjLogonButton.setName("LogonButton");
        ivjLogonButton.setToolTipText("Logon");
        ivjLogonButton.setMnemonic('l');
        ivjLogonButton.setText("Logon");
        ivjLogonButton.setMaximumSize(new java.awt.Dimension(85, 25));
        // Left edge 84 lines up with the name and password fields and labels, which all start at x
        // 84.
        ivjLogonButton.setBounds(84, 139, 102, 25);
        ivjLogonButton.setMinimumSize(new java.awt.Dimension(85, 25));
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjLogonButton;
  }

  /**
   * Return the MainPanel property value.
   * @return javax.swing.JPanel
   */
  private JPanel getMainPanel() {
    // The version row goes South under the control panel, which fills the rest.
    if (ivjMainPanel == null) {
      try {
        ivjMainPanel = new javax.swing.JPanel();
        ivjMainPanel.setName("MainPanel");
        ivjMainPanel.setLayout(new java.awt.BorderLayout());
        getMainPanel().add(getVersionPanel(), "South");
        getMainPanel().add(getControlPanel(), "Center");
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjMainPanel;
  }

  /**
   * Return the MainTitle property value.
   * @return javax.swing.JLabel
   */
  private JLabel getMainTitle() {
    if (ivjMainTitle == null) {
      try {
        ivjMainTitle = new javax.swing.JLabel();
        ivjMainTitle.setName("MainTitle");
        ivjMainTitle.setToolTipText("XYZ Programming Contest Control System");
        ivjMainTitle.setText("XYZ Programming");
        ivjMainTitle.setMaximumSize(new java.awt.Dimension(200, 35));
        ivjMainTitle.setForeground(Color.black);
        ivjMainTitle.setPreferredSize(new java.awt.Dimension(200, 35));
        ivjMainTitle.setFont(new java.awt.Font("dialog", 1, 18));
        ivjMainTitle.setMinimumSize(new java.awt.Dimension(174, 35));
        ivjMainTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjMainTitle;
  }

  /**
   * Return the MessagePanel property value.
   * @return javax.swing.JPanel
   */
  private JPanel getMessagePanel() {
    // A BorderLayout with the main title North and the second title South stacks the two title
    // lines. The 75-pixel preferred height gives them room.
    if (ivjMessagePanel == null) {
      try {
        ivjMessagePanel = new javax.swing.JPanel();
        ivjMessagePanel.setName("MessagePanel");
        ivjMessagePanel.setPreferredSize(new java.awt.Dimension(209, 75));
        ivjMessagePanel.setLayout(new java.awt.BorderLayout());
        ivjMessagePanel.setMinimumSize(new java.awt.Dimension(209, 75));
        getMessagePanel().add(getSecondTitle(), "South");
        getMessagePanel().add(getMainTitle(), "North");
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjMessagePanel;
  }

  /**
   * Monospaced font at size 12. Its bounds put it between the name label and the password label.
   */
  private JTextField getNameField() {
    if (ivjNameField == null) {
      try {
        ivjNameField = new javax.swing.JTextField();
        ivjNameField.setName("NameField");
        ivjNameField.setFont(new java.awt.Font("monospaced", 0, 12));
        ivjNameField.setBounds(84, 39, 260, 25);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjNameField;
  }

  /**
    * Return the NameLabel property value.
    * @return javax.swing.JLabel
    */
  private JLabel getNameLabel() {
    if (ivjNameLabel == null) {
      try {
        ivjNameLabel = new javax.swing.JLabel();
        ivjNameLabel.setName("NameLabel");
        ivjNameLabel.setDisplayedMnemonic('n');
        ivjNameLabel.setText("Name");
        ivjNameLabel.setBounds(84, 10, 260, 21);
        ivjNameLabel.setForeground(Color.black);
        // Sets the component that receives focus when focus moves forward from this label.
        ivjNameLabel.setNextFocusableComponent(getNameField());
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjNameLabel;
  }

  /**
   * getValues reads this field with getPassword, which returns a char array, and builds a String
   * from it.
   */
  private JPasswordField getPasswordField() {
    if (ivjPasswordField == null) {
      try {
        ivjPasswordField = new javax.swing.JPasswordField();
        ivjPasswordField.setName("PasswordField");
        ivjPasswordField.setFont(new java.awt.Font("monospaced", 0, 12));
        ivjPasswordField.setBounds(84, 102, 260, 29);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjPasswordField;
  }

  /**
    * Return the PasswordLabel property value.
    * @return javax.swing.JLabel
    */
  private JLabel getPasswordLabel() {
    if (ivjPasswordLabel == null) {
      try {
        ivjPasswordLabel = new javax.swing.JLabel();
        ivjPasswordLabel.setName("PasswordLabel");
        ivjPasswordLabel.setDisplayedMnemonic('p');
        ivjPasswordLabel.setText("Password");
        ivjPasswordLabel.setBounds(84, 72, 260, 22);
        ivjPasswordLabel.setForeground(Color.black);
        ivjPasswordLabel.setNextFocusableComponent(getPasswordField());
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjPasswordLabel;
  }

  /**
   * Return the SecondTitle property value.
   * @return javax.swing.JLabel
   */
  private JLabel getSecondTitle() {
    if (ivjSecondTitle == null) {
      try {
        ivjSecondTitle = new javax.swing.JLabel();
        ivjSecondTitle.setName("SecondTitle");
        ivjSecondTitle.setToolTipText("");
        ivjSecondTitle.setText("Contest Control System");
        ivjSecondTitle.setMaximumSize(new java.awt.Dimension(209, 35));
        ivjSecondTitle.setForeground(Color.black);
        ivjSecondTitle.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        ivjSecondTitle.setPreferredSize(new java.awt.Dimension(209, 35));
        ivjSecondTitle.setFont(new java.awt.Font("dialog", 1, 18));
        ivjSecondTitle.setMinimumSize(new java.awt.Dimension(209, 35));
        ivjSecondTitle.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjSecondTitle;
  }

  /**
    * Builds the login credentials from the name and password fields,
    * expanding short names such as "r", "j1", "a1", "b1" or "1".
    * @return ClientData
    */
  public ClientData getValues() {

    // Any exception while building the credentials is logged, and the program then exits with
    // status 2 rather than returning partial data.
    try {
      ClientData cred = new ClientData();
      // The name is lowercased first, so "J1" is treated the same as "j1" and every later check
      // only compares lowercase letters.
      String leId = new String(getNameField().getText().toLowerCase());
      String lePwd = new String(getPasswordField().getPassword());
      // An empty name skips all expansion. It then matches none of the type substrings and gets
      // type 4.
      if (leId.length() > 0) {
        char firstChar = leId.charAt(0);
        // Only the exact name "r" expands; "root" typed in full is kept as is and keeps the typed
        // password. After the expansion the password becomes "root" too, replacing whatever was
        // typed.
        if (firstChar == 'r' && leId.equals("r")) {
          leId = "root";
          lePwd = leId;
        }
        else
          if (firstChar == 'j') {
            // A space stands in for a missing second character, so a lone "j" fails the digit test
            // and stays "j" with the typed password.
            char secondChar = ' ';
            if (leId.length() > 1)
              secondChar = leId.charAt(1);
            if ('0' <= secondChar && secondChar <= '9') {
              // Example: "j12" becomes "judge" plus "12", which is "judge12", and the password is
              // set to "judge12" as well. Only the second character is tested, so "j1x" becomes
              // "judge1x".
              leId = new StringBuffer("judge").append(leId.substring(1)).toString();
              lePwd = leId;
            }
          }
          else
            if (firstChar == 'a') {
              char secondChar = ' ';
              if (leId.length() > 1)
                secondChar = leId.charAt(1);
              if ('0' <= secondChar && secondChar <= '9') {
                // Same rule as the j case. "a1" becomes "admin1", with password "admin1".
                leId = new StringBuffer("admin").append(leId.substring(1)).toString();
                lePwd = leId;
              }
            }
            else
              if (firstChar == 'b') {
                char secondChar = ' ';
                if (leId.length() > 1)
                  secondChar = leId.charAt(1);
                if ('0' <= secondChar && secondChar <= '9') {
                  // "b3" becomes "board3", with password "board3".
                  leId = new StringBuffer("board").append(leId.substring(1)).toString();
                  lePwd = leId;
                }
              }
              else
                if ('0' <= firstChar && firstChar <= '9') {
                  leId = new StringBuffer("team").append(leId).toString();
                  lePwd = leId;
                }
      }

      cred.setName(leId);
      cred.setPassword(lePwd);

      // The checks run in this order and the first match wins. A name containing "judge" anywhere
      // gets 3. Exactly "root" and any name containing "admin" get 1, containing "chief" gets 2,
      // containing "board" gets 5, and anything else, such as "team7", gets 4.
      if (cred.getName().indexOf("judge") != -1) {
        cred.setType(3);
      }
      else
        if (cred.getName().equals("root")) {
          cred.setType(1);
        }
        else
          if (cred.getName().indexOf("admin") != -1) {
            cred.setType(1);
          }
          else
            if (cred.getName().indexOf("chief") != -1) {
              cred.setType(2);
            }
            else
              if (cred.getName().indexOf("board") != -1) {
                cred.setType(5);
              }
              else {
                cred.setType(4);
              }
      return cred;
    }
    catch (Exception ex) {
      PC2Log.message("LogonFrame.getValues()", ex);
    }
    System.exit(2);
    return null; // never execute
  }

  /**
   * initialize overwrites this text with the version number from SystemRevisionInfo.
   */
  private JLabel getVersionLabel() {
    if (ivjVersionLabel == null) {
      try {
        ivjVersionLabel = new javax.swing.JLabel();
        ivjVersionLabel.setName("VersionLabel");
        ivjVersionLabel.setText("PC^2 version 7");
        ivjVersionLabel.setForeground(Color.black);
        ivjVersionLabel.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        ivjVersionLabel.setPreferredSize(new java.awt.Dimension(200, 18));
        ivjVersionLabel.setFont(new java.awt.Font("dialog", 1, 10));
        ivjVersionLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjVersionLabel;
  }

  /**
   * The zero widths leave the width to the enclosing BorderLayout. The right-aligned FlowLayout
   * pushes the version label to the right edge.
   */
  private JPanel getVersionPanel() {
    if (ivjVersionPanel == null) {
      try {
        ivjVersionPanel = new javax.swing.JPanel();
        ivjVersionPanel.setName("VersionPanel");
        ivjVersionPanel.setLayout(getVersionPanelFlowLayout());
        ivjVersionPanel.setMaximumSize(new java.awt.Dimension(0, 15));
        ivjVersionPanel.setPreferredSize(new java.awt.Dimension(0, 20));
        ivjVersionPanel.setFont(new java.awt.Font("dialog", 0, 10));
        ivjVersionPanel.setMinimumSize(new java.awt.Dimension(0, 20));
        getVersionPanel().add(getVersionLabel(), getVersionLabel().getName());
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjVersionPanel;
  }

  /**
   * Return the VersionPanelFlowLayout property value.
   * @return java.awt.FlowLayout
   */
  private FlowLayout getVersionPanelFlowLayout() {
    // This local shadows the field of the same name, so each call returns a newly built layout.
    // getVersionPanel is the only caller.
    FlowLayout ivjVersionPanelFlowLayout = null;
    try {
      ivjVersionPanelFlowLayout = new java.awt.FlowLayout();
      ivjVersionPanelFlowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
      ivjVersionPanelFlowLayout.setVgap(0);
      ivjVersionPanelFlowLayout.setHgap(10);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    return ivjVersionPanelFlowLayout;
  }

  /**
    * @param exception java.lang.Throwable
    */
  private void handleException(Throwable exception) {
    // Used as the catch-all by the getters and event bridges. It only logs, so after a failure
    // execution goes on with whatever was built.
    PC2Log.message("LogonFrame UNCAUGHT EXCEPTION", exception);
  }

  /**
   * Registers this frame, not separate adapters, as listener. actionPerformed and keyPressed
   * therefore have to tell sources apart by comparing them with the cached components.
   */
  private void initConnections()
      throws java.lang.Exception {
    getLogonButton().
        addActionListener(this);
    getExitButton().
        addActionListener(this);
    getNameField().
        addKeyListener(this);
    getPasswordField().
        addKeyListener(this);
  }

  /**
    * Initialize the class.
    */
  private void initialize() {

    try {
      setName("LogonFrame");
      // Clicking the window's close box does nothing; Exit is the way out.
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      setResizable(false);
      // The size must be set before the centering code below reads getSize, or the window would
      // start with its top-left corner at the screen center.
      setSize(433, 328);
      setTitle("XYZ PC^2 Admin Login");
      setContentPane(getJFrameContentPane());
      initConnections();
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }

    // Example: on a 1920 by 1080 screen, x is 960 - 216 = 744 and y is 540 - 164 = 376, using
    // integer halves of 433 and 328.
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation((screen.width / 2) - (getSize().width / 2), (screen.height / 2) -
                (getSize().height / 2));

    getVersionLabel().setText(new StringBuffer("PC^2 version ").append(new SystemRevisionInfo().getVersionNumber()).toString());
    // The label is left visible but empty, so it keeps its space in the layout without showing a
    // message until someone sets its text.
    getInvalidLoginLabel().setVisible(true);
    getInvalidLoginLabel().setText("");
  }

  /**
    * Method to handle events for the KeyListener interface.
    * @param e java.awt.event.KeyEvent
    */
  public void keyPressed(KeyEvent e) {
    // Only the two text fields are registered for keys, so these two checks cover every key event
    // this listener gets.
    if (e.getSource() == getNameField())
      connEtoC5(e);
    if (e.getSource() == getPasswordField())
      connEtoC6(e);
  }

  /**
    * Method to handle events for the KeyListener interface.
    * @param e java.awt.event.KeyEvent
    */
  public void keyReleased(KeyEvent e) {
  }

  /**
    * Method to handle events for the KeyListener interface.
    * @param e java.awt.event.KeyEvent
    */
  public void keyTyped(KeyEvent e) {
  }

  /**
   * The event argument is not read, which is why connEtoC1 can pass null.
   */
  public void logonButton_ActionPerformed(ActionEvent actionEvent) {
    PC2Log.message("LoginFrame logonButton_ActionPerformed() begin", 9);

    doTheLogin();
  }

  public void logonButton_KeyPressed(KeyEvent keyEvent) {
    try {
      // Space or Enter runs the same login path as a click.
      if ((keyEvent.getKeyCode()) == (KeyEvent.VK_SPACE) ||
          (keyEvent.getKeyCode()) == (KeyEvent.VK_ENTER)) {
        PC2Log.message("Client.logonButton_KeyPressed() begin", 9);
        doTheLogin();
      }
    }
    catch (Exception e) {
      PC2Log.message("LogonFrame.logonButton_KeyPressed()", e);
    }
  }

  public void logonFrame_WindowClosing(WindowEvent windowEvent) {
  }

  /**
   * Starting this class directly prints a message naming the class to run instead, then exits with
   * status 0.
   */
  public static void main(String[] args) {

    System.err.println("Please run pc2.Client.Client");
    System.exit(0);

    try {
      LogonFrame aLogonFrame = new LogonFrame();
      try {
        Class aCloserClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
        Class[] parmTypes = { java.awt.Window.class };
        Object[] parms = { aLogonFrame };
        Constructor ctor = aCloserClass.getConstructor(parmTypes);
        ctor.newInstance(parms);
      }
      catch (Throwable exc) {
      }
      aLogonFrame.setVisible(true);
    }
    catch (Throwable exception) {
      System.err.println("Exception occurred in main() of javax.swing.JFrame");
      exception.printStackTrace(System.out);
    }
  }

  public void nameField_KeyPressed(KeyEvent keyEvent) {
    try {
      // Any key, not just Enter, hides the failure message, so it disappears once the user starts
      // correcting the input.
      getInvalidLoginLabel().setVisible(false);
      if ((keyEvent.getKeyCode()) == (KeyEvent.VK_ENTER)) {
        // Enter moves on to the password instead of logging in, so the user does not have to click
        // between fields.
        getPasswordField().requestFocus();
      }
    }
    catch (Exception e) {
      PC2Log.message("LogonFrame.nameField_KeyPressed", e);
    }
  }

  public void passwordField_KeyPressed(KeyEvent keyEvent) {
    try {
      getInvalidLoginLabel().setVisible(false);
      if ((keyEvent.getKeyCode()) == (KeyEvent.VK_ENTER)) {
        // Focus moves to the Logon button before the login attempt, so after a failure the button
        // has focus rather than the password field.
        getLogonButton().requestFocus();
        doTheLogin();
      }
    }
    catch (Exception e) {
      PC2Log.message("LogonFrame.passwordField_KeyPressed()", e);
    }
  }

  /**
   * Public access to the cached failure label, so code outside the frame can set its text and show
   * it after a rejected login.
   */
  public JLabel returnInvalidLoginLabel() {
    return getInvalidLoginLabel();
  }
}
