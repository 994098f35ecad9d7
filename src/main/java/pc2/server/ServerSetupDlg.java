package pc2.server;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Constructor;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pc2.PC2Log;
import pc2.SessionId;

/**
 * Server Login Dialog for PC^2.
 * 
 * Shown when no SiteID is found in pc2v8.ini.
 */

public class ServerSetupDlg extends JFrame implements ActionListener, KeyListener 
{
	Server    myServer      = null;
	private   JPanel        ivjJFrameContentPane = null;
	private   JButton       ivjOKButton          = null;
	private   JLabel        ivjSelectLabel       = null;
	private   JButton       ivjExitButton        = null;
	private   JLabel        ivjJLabel1           = null;
	private   JLabel        ivjJLabel2           = null;
	private   JTextField    ivjJTextField1       = null;

/**
 * ServerSetupDlg constructor to display the Form class as an application
 */

public ServerSetupDlg() {
	super();
	initialize();
}
/**
 * ServerSetupDlg constructor
 * 
 * @param title java.lang.String ---the title
 */
public ServerSetupDlg(String title) {
	super(title);
}
/**
 * ServerSetupDlg constructor
 * 
 * @param myServer pc2.server.Server -- parent server
 */
public ServerSetupDlg(Server myServer){
	super();
	initialize();
	// The Set button and its key handler call myServer, so it must be non-null before either is
	// used. The no-argument constructor leaves it null.
	this.myServer = myServer;
}
/** 
 * Invoked when an action occurs.
 * 
 * @param e   ActionEvent 
 */
public void actionPerformed(ActionEvent e) {
	// Sources are compared by identity. The lazy getters always return the same button instance
	// once it has been built, so this matches the registered buttons.
	if (e.getSource() == getOKButton()) 
		connEtoC1(e);
	if (e.getSource() == getExitButton()) 
		connEtoC2(e);
}

/**
 * connEtoC1:  (OKButton.ActionPerformed(java.awt.event.ActionEvent) --> ServerSetupDlg.OKButton_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 * 
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC1(ActionEvent arg1) {
	// Any Throwable from the handler, including one from a null myServer, is only logged through
	// handleException and is not rethrown to the event thread.
	try {
		this.OKButton_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC2:  (ExitButton.ActionPerformed(java.awt.event.ActionEvent) --> ServerSetupDlg.exitButton_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 * 
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC2(ActionEvent arg1) {
	try {
		this.exitButton_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC3:  (OKButton.key.keyPressed(java.awt.event.KeyEvent) --> ServerSetupDlg.OKButton_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * 
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC3(KeyEvent arg1) {
	try {
		this.OKButton_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC4:  (ExitButton.key.keyPressed(java.awt.event.KeyEvent) --> ServerSetupDlg.exitButton_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * 
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC4(KeyEvent arg1) {
	try {
		this.exitButton_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	} 
}
/** 
 * Exits the program when the Exit button is pressed.
 * 
 * @param actionEvent java.awt.event.ActionEvent
 */
public void exitButton_ActionPerformed(ActionEvent actionEvent) {
	PC2Log.message ("exitButton_ActionPerformed",4);
	// Any Exit press ends the whole process with status 1.
	System.exit(1);
	return;
}
/** 
 * Exits the program when space or enter is pressed on the Exit button.
 * 
 * @param keyEvent java.awt.event.KeyEvent
 */
public void exitButton_KeyPressed(KeyEvent keyEvent) {
	
	try {
		// KeyEvent.VK_SPACE equals ' ' and KeyEvent.VK_ENTER equals '\n', so these character
		// literals match the space and enter key codes.
		if (keyEvent.getKeyCode() == ' ' || keyEvent.getKeyCode() == '\n'){
			PC2Log.message ("ServerSetupDlg.exitButton_KeyPressed",4);
			System.exit(1);
		}
	}
	catch (Exception e){
		PC2Log.message("ServerSetupDlg.exitButton_KeyPressed()",e);
	}
	return;
}
/**
 * Return the ExitButton property value.
 * 
 * @return javax.swing.JButton
 */
private JButton getExitButton() {
	if (ivjExitButton == null) {
		try {
			ivjExitButton = new JButton();
			ivjExitButton.setName("ExitButton");
			ivjExitButton.setMnemonic('x');
			ivjExitButton.setText("Exit");
			ivjExitButton.setBounds(234, 164, 85, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjExitButton;
}
/**
 * Return the JFrameContentPane property value.
 * 
 * @return JPanel
 */
private JPanel getJFrameContentPane() {
	if (ivjJFrameContentPane == null) {
		try {
			ivjJFrameContentPane = new JPanel();
			ivjJFrameContentPane.setName("JFrameContentPane");
			// A null layout makes the panel use the setBounds coordinates given to each component
			// as absolute pixel positions.
			ivjJFrameContentPane.setLayout(null);
			// The field is already assigned above, so these nested getter calls return the same
			// panel instead of building a second one.
			getJFrameContentPane().add(getSelectLabel(), getSelectLabel().getName());
			getJFrameContentPane().add(getOKButton(), getOKButton().getName());
			getJFrameContentPane().add(getExitButton(), getExitButton().getName());
			getJFrameContentPane().add(getJLabel1(), getJLabel1().getName());
			getJFrameContentPane().add(getJTextField1(), getJTextField1().getName());
			getJFrameContentPane().add(getJLabel2(), getJLabel2().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJFrameContentPane;
}
/**
 * Return the JLabel1 property value.
 * 
 * @return javax.swing.JLabel
 */
private JLabel getJLabel1() {
	if (ivjJLabel1 == null) {
		try {
			ivjJLabel1 = new JLabel();
			ivjJLabel1.setName("JLabel1");
			ivjJLabel1.setText("Enter SiteID:");
			ivjJLabel1.setBounds(16, 101, 72, 14);
			ivjJLabel1.setForeground(Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel1;
}
/**
 * Return the JLabel2 property value.
 * 
 * @return javax.swing.JLabel
 */
private JLabel getJLabel2() {
	if (ivjJLabel2 == null) {
		try {
			ivjJLabel2 = new JLabel();
			ivjJLabel2.setName("JLabel2");
			ivjJLabel2.setText("site=");
			ivjJLabel2.setBounds(101, 104, 67, 14);
			ivjJLabel2.setForeground(Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel2;
}
/**
 * Return the JTextField1 property value.
 * 
 * @return javax.swing.JTextField
 */
private JTextField getJTextField1() {
	if (ivjJTextField1 == null) {
		try {
			ivjJTextField1 = new JTextField();
			ivjJTextField1.setName("JTextField1");
			ivjJTextField1.setBounds(135, 99, 139, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJTextField1;
}
/**
 * Return the OKButton property value.
 * 
 * @return javax.swing.JButton
 */
private JButton getOKButton() {
	if (ivjOKButton == null) {
		try {
			ivjOKButton = new JButton();
			ivjOKButton.setName("OKButton");
			ivjOKButton.setMnemonic('s');
			ivjOKButton.setText("Set");
			ivjOKButton.setBounds(102, 164, 85, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOKButton;
}
/**
 * Return the SelectLabel property value.
 * 
 * @return javax.swing.JLabel
 */
private JLabel getSelectLabel() {
	if (ivjSelectLabel == null) {
		try {
			ivjSelectLabel = new JLabel();
			ivjSelectLabel.setName("SelectLabel");
			ivjSelectLabel.setDisplayedMnemonic('S');
			// Style 1 is Font.BOLD.
			ivjSelectLabel.setFont(new Font("dialog", 1, 14));
			ivjSelectLabel.setText("SiteID not found in pc2v8.ini");
			ivjSelectLabel.setBounds(105, 25, 252, 38);
			ivjSelectLabel.setForeground(Color.red);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSelectLabel;
}
/**
 * Handle the given Throwable.
 * 
 * @param exception
 *            java.lang.Throwable
 */
private void handleException(Throwable exception) {
	// This only logs. A getter that fails here returns whatever its field holds, possibly null.
	PC2Log.message("ServerSetupDlg UNCAUGHT EXCEPTION",exception);
}
/**
 *  Register this dialog as action and key listener of the buttons.
 */
private void initConnections() throws java.lang.Exception {
	// Each button gets both action and key listeners, so mouse clicks, mnemonics and space or
	// enter keys all reach the handlers.
	getOKButton().addActionListener(this);
	getExitButton().addActionListener(this);
    getOKButton().addKeyListener(this);
	getExitButton().addKeyListener(this);
}
/**
 * Initialize the class
 * 
 */
private void initialize() {
	try {
		setName("ServerSetupDlg");
		// The window's close box does nothing. Only the Exit button, or space or enter on it, ends
		// the program.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setSize(426, 240);
		setTitle("CSUS PC^2 Server Login");
		setContentPane(getJFrameContentPane());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/** 
 * Dispatches key presses on the buttons.
 * @param e   KeyEvent
 */
public void keyPressed(KeyEvent e){
	if (e.getSource() == getOKButton()) 
		connEtoC3(e);
	if (e.getSource() == getExitButton()) 
		connEtoC4(e);
}
/** 
 * NOT USED
 * @param e   KeyEvent
 */
public void keyReleased(KeyEvent e){
	return;
}
/** 
 * NOT USED
 * @param e   KeyEvent
 */
public void keyTyped(KeyEvent e){
    return;
}
/**
 * Main method for testing.
 * 
 * @param args --command line parameters
 */
public static void main(String[] args) {
	// Running this class directly prints a hint and exits with status 8, so the dialog is only
	// shown when created by Server.
	System.err.println ("Please run pc2.Server.Server");
	System.exit(8);
	try {
		ServerSetupDlg aServerSetupDlg;
		aServerSetupDlg = new ServerSetupDlg();
		try {
			Class aCloserClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
			Class parmTypes[] = { Class.forName("java.awt.Window") };
			Object parms[] = { aServerSetupDlg };
			Constructor aCtor = aCloserClass.getConstructor(parmTypes);
			aCtor.newInstance(parms);
		} catch (java.lang.Throwable e) {
		}
		aServerSetupDlg.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JFrame");
		exception.printStackTrace(System.out);
	}
}
/** 
 * Asks the server to process the logon and shows its message.
 * 
 * @param actionEvent java.awt.event.ActionEvent
 */
public void OKButton_ActionPerformed(ActionEvent actionEvent) {
	// Each press builds a fresh SessionId. The message returned by the server replaces the red
	// heading text.
	SessionId kludgeId = new SessionId();
	String msg = myServer.processLogonButton (kludgeId);
	getSelectLabel().setText(msg);
    return;
}
/** 
 * Same as OKButton_ActionPerformed when space or enter is pressed on the Set button.
 * 
 * @param keyEvent java.awt.event.KeyEvent
 */
public void OKButton_KeyPressed(KeyEvent keyEvent) {
	try{
		// The key path repeats the Set button's action. Exceptions here are caught and logged
		// locally rather than through connEtoC1.
		if (keyEvent.getKeyCode() == ' '|| keyEvent.getKeyCode() == '\n'){
			SessionId kludgeId = new SessionId();
			String msg = myServer.processLogonButton (kludgeId);
			getSelectLabel().setText(msg);
		}
	}
	catch (Exception e){
		PC2Log.message("ServerSetupDlg.OKButton_KeyPressed()",e);
	}
	return;
}
/**
 * returnSite
 * 
 * @return String -- site entered
 */
public String returnSite(){
	
	Object item = null;
    try{
    	// An empty field yields an empty string, not null.
    	item = getJTextField1().getText();
    }
    catch(NullPointerException ne){
    	PC2Log.message("ServerSetupDlg.returnSite()",ne);
    }
   
	// The result is null only when getText threw or returned null.
	if(item == null){
		return(null);
	}
	else{
		return((String)item);
	}
}
}
