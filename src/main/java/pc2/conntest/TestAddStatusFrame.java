/*
 * Provides a small Swing window for feeding test contact-status updates into a
 * ServerConnectionFrame. Each component is built lazily by its getter, and initialize assembles
 * them into a frame and then registers one shared listener on the three buttons. That listener
 * sends each click through a connEtoC wrapper to a handler. sendIt validates the typed fields and
 * sends one update, or a row of updates, through connectFrame.updateStatus, while
 * fillAllButton_ActionEvents sends an update for every site pair. setStatus writes each message to
 * the log and to a status label along the bottom.
 */
package pc2.conntest;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import pc2.PC2IntegerDocument;
import pc2.PC2Log;

/**
 * Add a single status update test.
 */

public class TestAddStatusFrame extends JFrame {
	private JPanel ivjCenterPane = null;
	private JButton ivjCloseButton = null;
	private JPanel ivjJFrameContentPane = null;
	private JLabel ivjJLabel1 = null;
	private JLabel ivjJLabel11 = null;
	private JLabel ivjJLabel111 = null;
	private JPanel ivjSouthPane = null;
	private FlowLayout ivjSouthPaneFlowLayout = null;
	/**
	 * One handler instance serves all three buttons; initConnections registers it, and it works
	 * out which button was clicked by comparing the event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private JButton ivjSendButton = null;
	private JTextField ivjfromSiteTextField = null;
	private JComboBox ivjStatusComboBox = null;
	private JTextField ivjtoSiteTextField = null;
	/**
	 * Receives every update and supplies getMaxSiteNumber. It stays null when the no-argument
	 * constructor is used, as main does; sendIt then only logs an error, and alignRightUp centres
	 * the window horizontally instead.
	 */
	private ServerConnectionFrame connectFrame = null;
	private JCheckBox ivjallFromCheckBox = null;
	private JButton ivjfillAllButton = null;
	private JPanel ivjJPanel1 = null;
	private JLabel ivjstatusLabel = null;
	private JPanel ivjstatusPane = null;
	private JTextField ivjelapsedTimeTextBox = null;
	private JLabel ivjJLabel1111 = null;

	/**
	 * The identity tests work because each getter caches its component, so the getters return the
	 * very instances that initConnections registered. The tests are independent ifs, but a source
	 * can match only one button.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == TestAddStatusFrame.this.getSendButton())
				connEtoC1();
			if (e.getSource() == TestAddStatusFrame.this.getCloseButton())
				connEtoC2();
			if (e.getSource() == TestAddStatusFrame.this.getfillAllButton())
				connEtoC3();
		};
	};

	public TestAddStatusFrame() {
		super();
		initialize();
	}

	/**
	 * connectFrame must be assigned before initialize runs, because initialize ends with
	 * alignRightUp, which reads it.
	 */
	public TestAddStatusFrame(ServerConnectionFrame c) {
		super();
		connectFrame = c;
		initialize();
	}

	/**
	 * alignRightUp - position the window just above the connection frame, no higher than near the top.
	 */

	private void alignRightUp() {
		// Uses the frame's current size, so it must run after setSize. getLocationOnScreen throws
		// IllegalComponentStateException unless the connection frame is showing, and this call
		// sits outside initialize's try.
		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
		if (connectFrame == null) {
			// On a 1280-pixel-wide screen with this frame's width of 381, x = 640 - 190 = 450 and
			// y = 10.
			setLocation(screenDim.width / 2 - getSize().width / 2, 10);
		} else {
			Point p = connectFrame.getLocationOnScreen();
			double x = p.getX();
			double y = p.getY();
			// The bottom edge is placed at the connection frame's top: with the connection frame
			// at y 300 and a height of 251, y = 49; with it at y 200, y = -51, which is clamped to
			// 10 below.
			y = y - this.getSize().height;
			if (y < 10) {
				y = 10;
			}
			int ix = new Double(x).intValue();
			int iy = new Double(y).intValue();
			setLocation(ix, iy);
		}
	}

	/**
	 * Center the frame
	 */

	private void centerFrame() {
		// Center the window

		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
		// On a 1280x1024 screen with a 381x251 frame, the location is (640-190, 512-125) = (450,
		// 387); integer division drops the odd half pixel.
		setLocation(screenDim.width / 2 - getSize().width / 2, screenDim.height / 2 - getSize().height / 2);
	}

	/**
	 * close button handler
	 */
	public void closeButton_ActionEvents() {
		// hide() is the older form of setVisible(false); the frame is kept rather than disposed,
		// so it can be shown again with its fields as left, whereas the title-bar close disposes
		// it.
		hide();
	}

	/**
	 * Any Throwable from the handler, such as a NumberFormatException from the Long parsing in
	 * sendIt, goes to handleException, whose body is empty, so the click simply ends without a
	 * message.
	 */
	private void connEtoC1() {
		try {
			this.sendButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2() {
		try {
			this.closeButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3() {
		try {
			this.fillAllButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * fill All button handler - send the status for every from/to site pair
	 */
	public void fillAllButton_ActionEvents() {

		try {

			// Turns the combo's display string back into a status code, relying on toInt accepting
			// the strings that getStatusComboBox built with statusString.
			int status = ContactStatus.toInt((String) getStatusComboBox().getSelectedItem());
			// The from-site and to-site fields and the All box are not read here; only the status
			// and elapsed time matter.
			if (getelapsedTimeTextBox().getText().length() < 1) {
				setStatus("Please enter a valid elapsed time");
				return;
			}
			// Text that does not parse as a long throws NumberFormatException, which the catch
			// below only logs. An elapsed time of 0 is accepted; only negatives are refused.
			Long elapsedTime = new Long(getelapsedTimeTextBox().getText());
			if (elapsedTime < 0) {
				setStatus("Let's not go negative here, enter a positive elapsed time");
				return;
			}
			// Zero-based indices shifted by one give site numbers 1..max for both ends, including
			// same-site pairs. With max 3 this sends 9 updates, from (1,1) to (3,3).
			for (int i = 0; i < connectFrame.getMaxSiteNumber(); i++) {
				for (int j = 0; j < connectFrame.getMaxSiteNumber(); j++) {
					PC2Log.message("handle: i=" + i + " j=" + j);
					ContactInfo connInfo = new ContactInfo(new Long(i + 1), new Long(j + 1), status);
					connInfo.setElapsed(elapsedTime);
					// Each call queues its own label update, so the label ends up showing only the
					// last pair once the loops are done.
					setStatus("fa: update " + connInfo);
					connectFrame.updateStatus(connInfo);
				}
			}

		} catch (Exception ex99) {
			// Only Exception is caught here, and it is logged without any status-label message; an
			// Error would reach connEtoC3's Throwable catch.
			PC2Log.message("Exception ", ex99);
		}

	}

	/**
	 * Return the allFromCheckBox property value.
	 * 
	 * @return JCheckBox
	 */
	private JCheckBox getallFromCheckBox() {
		// Created on the first call and cached in the field; the bounds are absolute because
		// CenterPane uses a null layout.
		if (ivjallFromCheckBox == null) {
			try {
				ivjallFromCheckBox = new JCheckBox();
				ivjallFromCheckBox.setName("allFromCheckBox");
				ivjallFromCheckBox.setToolTipText("Apply this state to all sites");
				ivjallFromCheckBox.setText("All");
				ivjallFromCheckBox.setBounds(241, 49, 97, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjallFromCheckBox;
	}

	/**
	 * Return the CenterPane property value.
	 * 
	 * @return JPanel
	 */

	private JPanel getCenterPane() {
		if (ivjCenterPane == null) {
			try {
				ivjCenterPane = new JPanel();
				ivjCenterPane.setName("CenterPane");
				ivjCenterPane.setLayout(null);
				// Calling getCenterPane() inside its own builder does not recurse endlessly, since
				// the field was assigned above and is no longer null.
				getCenterPane().add(getJLabel1(), getJLabel1().getName());
				getCenterPane().add(getfromSiteTextField(), getfromSiteTextField().getName());
				getCenterPane().add(getJLabel11(), getJLabel11().getName());
				getCenterPane().add(gettoSiteTextField(), gettoSiteTextField().getName());
				getCenterPane().add(getStatusComboBox(), getStatusComboBox().getName());
				getCenterPane().add(getJLabel111(), getJLabel111().getName());
				getCenterPane().add(getallFromCheckBox(), getallFromCheckBox().getName());
				getCenterPane().add(getelapsedTimeTextBox(), getelapsedTimeTextBox().getName());
				getCenterPane().add(getJLabel1111(), getJLabel1111().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCenterPane;
	}

	/**
	 * Return the CloseButton property value.
	 * 
	 * @return JButton
	 */

	private JButton getCloseButton() {
		if (ivjCloseButton == null) {
			try {
				ivjCloseButton = new JButton();
				ivjCloseButton.setName("CloseButton");
				ivjCloseButton.setText("Close");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCloseButton;
	}

	/**
	 * Return the elapsedTimeTextBox property value.
	 * 
	 * @return JTextField
	 */

	private JTextField getelapsedTimeTextBox() {
		if (ivjelapsedTimeTextBox == null) {
			try {
				ivjelapsedTimeTextBox = new JTextField();
				ivjelapsedTimeTextBox.setName("elapsedTimeTextBox");
				// The document is installed before setText, so the default text also passes
				// through it.
				ivjelapsedTimeTextBox.setDocument(new PC2IntegerDocument());
				ivjelapsedTimeTextBox.setText("12");
				ivjelapsedTimeTextBox.setBounds(173, 122, 44, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjelapsedTimeTextBox;
	}

	/**
	 * Return the fillAllButton property value.
	 * 
	 * @return JButton
	 */

	private JButton getfillAllButton() {
		if (ivjfillAllButton == null) {
			try {
				ivjfillAllButton = new JButton();
				ivjfillAllButton.setName("fillAllButton");
				ivjfillAllButton.setText("Fill All");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjfillAllButton;
	}

	/**
	 * Return the fromSiteTextField property value.
	 * 
	 * @return JTextField
	 */

	private JTextField getfromSiteTextField() {
		if (ivjfromSiteTextField == null) {
			try {
				ivjfromSiteTextField = new JTextField();
				ivjfromSiteTextField.setName("fromSiteTextField");
				ivjfromSiteTextField.setDocument(new PC2IntegerDocument());
				ivjfromSiteTextField.setText("1");
				ivjfromSiteTextField.setBounds(173, 15, 44, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjfromSiteTextField;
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
				ivjJFrameContentPane.setLayout(new BorderLayout());
				// The fixed-position form fills the centre, and the button and status strip sits
				// below it.
				getJFrameContentPane().add(getCenterPane(), "Center");
				getJFrameContentPane().add(getJPanel1(), "South");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJFrameContentPane;
	}

	/**
	 * Return the JLabel1 property value.
	 * 
	 * @return JLabel
	 */

	private JLabel getJLabel1() {
		if (ivjJLabel1 == null) {
			try {
				ivjJLabel1 = new JLabel();
				ivjJLabel1.setName("JLabel1");
				ivjJLabel1.setText("From site");
				ivjJLabel1.setBounds(55, 18, 107, 14);
				ivjJLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
				ivjJLabel1.setHorizontalTextPosition(SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel1;
	}

	/**
	 * Return the JLabel11 property value.
	 * 
	 * @return JLabel
	 */

	private JLabel getJLabel11() {
		if (ivjJLabel11 == null) {
			try {
				ivjJLabel11 = new JLabel();
				ivjJLabel11.setName("JLabel11");
				ivjJLabel11.setText("To site");
				ivjJLabel11.setBounds(55, 53, 107, 14);
				ivjJLabel11.setHorizontalAlignment(SwingConstants.RIGHT);
				ivjJLabel11.setHorizontalTextPosition(SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel11;
	}

	/**
	 * Return the JLabel111 property value.
	 * 
	 * @return JLabel
	 */

	private JLabel getJLabel111() {
		if (ivjJLabel111 == null) {
			try {
				ivjJLabel111 = new JLabel();
				ivjJLabel111.setName("JLabel111");
				ivjJLabel111.setText("Change Status");
				ivjJLabel111.setBounds(55, 89, 107, 14);
				ivjJLabel111.setHorizontalAlignment(SwingConstants.RIGHT);
				ivjJLabel111.setHorizontalTextPosition(SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel111;
	}

	/**
	 * Return the JLabel1111 property value.
	 * 
	 * @return JLabel
	 */

	private JLabel getJLabel1111() {
		if (ivjJLabel1111 == null) {
			try {
				ivjJLabel1111 = new JLabel();
				ivjJLabel1111.setName("JLabel1111");
				ivjJLabel1111.setText("Elapsed Time");
				ivjJLabel1111.setBounds(55, 125, 107, 14);
				ivjJLabel1111.setHorizontalAlignment(SwingConstants.RIGHT);
				ivjJLabel1111.setHorizontalTextPosition(SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel1111;
	}

	/**
	 * Return the JPanel1 property value.
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanel1() {
		if (ivjJPanel1 == null) {
			try {
				ivjJPanel1 = new JPanel();
				ivjJPanel1.setName("JPanel1");
				// A preferred height of 65 matches the 40-pixel SouthPane stacked above the
				// 25-pixel statusPane.
				ivjJPanel1.setPreferredSize(new java.awt.Dimension(65, 65));
				ivjJPanel1.setLayout(new BorderLayout());
				ivjJPanel1.setMinimumSize(new java.awt.Dimension(90, 90));
				getJPanel1().add(getSouthPane(), "Center");
				getJPanel1().add(getstatusPane(), "South");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}

	/**
	 * Return the SendButton property value.
	 * 
	 * @return JButton
	 */

	private JButton getSendButton() {
		if (ivjSendButton == null) {
			try {
				ivjSendButton = new JButton();
				ivjSendButton.setName("SendButton");
				// Alt+A triggers the Send button.
				ivjSendButton.setMnemonic('a');
				ivjSendButton.setText("Send");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSendButton;
	}

	/**
	 * Return the SouthPane property value.
	 * 
	 * @return JPanel
	 */

	private JPanel getSouthPane() {
		if (ivjSouthPane == null) {
			try {
				ivjSouthPane = new JPanel();
				ivjSouthPane.setName("SouthPane");
				ivjSouthPane.setPreferredSize(new java.awt.Dimension(40, 40));
				ivjSouthPane.setLayout(getSouthPaneFlowLayout());
				ivjSouthPane.setMinimumSize(new java.awt.Dimension(25, 25));
				// FlowLayout places buttons in the order they are added, so they read Send, Close,
				// Fill All from left to right.
				getSouthPane().add(getSendButton(), getSendButton().getName());
				getSouthPane().add(getCloseButton(), getCloseButton().getName());
				getSouthPane().add(getfillAllButton(), getfillAllButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSouthPane;
	}

	/**
	 * Return the SouthPaneFlowLayout property value.
	 * 
	 * @return FlowLayout
	 */

	private FlowLayout getSouthPaneFlowLayout() {
		// This local shadows the field of the same name, so each call builds a fresh layout and
		// the field is not assigned; getSouthPane calls this once.
		FlowLayout ivjSouthPaneFlowLayout = null;
		try {
			ivjSouthPaneFlowLayout = new java.awt.FlowLayout();
			ivjSouthPaneFlowLayout.setAlignment(java.awt.FlowLayout.CENTER);
			ivjSouthPaneFlowLayout.setVgap(10);
			// A horizontal gap of 34 pixels spreads the three buttons across the 381-pixel frame.
			ivjSouthPaneFlowLayout.setHgap(34);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		;
		return ivjSouthPaneFlowLayout;
	}

	/**
	 * Return the StatusComboBox property value.
	 * 
	 * @return JComboBox
	 */

	private JComboBox getStatusComboBox() {

		if (ivjStatusComboBox == null) {
			try {
				ivjStatusComboBox = new JComboBox();
				ivjStatusComboBox.setName("StatusComboBox");
				ivjStatusComboBox.setBounds(173, 85, 130, 23);
				// The items are added for codes 1, 4, 3, 2 and 99 in that order; index 0 makes
				// code 1 the default selection.
				ivjStatusComboBox.addItem(ContactStatus.statusString(1));
				ivjStatusComboBox.addItem(ContactStatus.statusString(4));
				ivjStatusComboBox.addItem(ContactStatus.statusString(3));
				ivjStatusComboBox.addItem(ContactStatus.statusString(2));
				ivjStatusComboBox.addItem(ContactStatus.statusString(99));
				ivjStatusComboBox.setSelectedIndex(0);
			} catch (java.lang.Throwable ivjExc) {
				PC2Log.message("Exceptioin in getStatusComboBox ", ivjExc);
				handleException(ivjExc);
			}
		}
		return ivjStatusComboBox;
	}

	/**
	 * Return the statusLabel property value.
	 * 
	 * @return JLabel
	 */

	private JLabel getstatusLabel() {
		if (ivjstatusLabel == null) {
			try {
				ivjstatusLabel = new JLabel();
				ivjstatusLabel.setName("statusLabel");
				// Starts empty; setStatus fills it later on the event thread.
				ivjstatusLabel.setText("");
				ivjstatusLabel.setHorizontalTextPosition(SwingConstants.CENTER);
				ivjstatusLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
				ivjstatusLabel.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjstatusLabel;
	}

	/**
	 * Return the statusPane property value.
	 * 
	 * @return JPanel
	 */

	private JPanel getstatusPane() {
		if (ivjstatusPane == null) {
			try {
				ivjstatusPane = new JPanel();
				ivjstatusPane.setName("statusPane");
				ivjstatusPane.setPreferredSize(new java.awt.Dimension(25, 25));
				ivjstatusPane.setLayout(new BorderLayout());
				getstatusPane().add(getstatusLabel(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjstatusPane;
	}

	/**
	 * Return the toSiteTextField property value.
	 * 
	 * @return JTextField
	 */

	private JTextField gettoSiteTextField() {
		if (ivjtoSiteTextField == null) {
			try {
				ivjtoSiteTextField = new JTextField();
				ivjtoSiteTextField.setName("toSiteTextField");
				ivjtoSiteTextField.setDocument(new PC2IntegerDocument());
				// Defaults give a ready pair, from site 1 to site 2.
				ivjtoSiteTextField.setText("2");
				ivjtoSiteTextField.setBounds(173, 50, 44, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtoSiteTextField;
	}

	/**
	 * Called whenever the part throws an exception; exceptions are ignored.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Initializes connections
	 */

	private void initConnections() throws java.lang.Exception {
		// Calling the getters here returns the buttons already placed in the content pane, because
		// setContentPane built them first.
		getSendButton().addActionListener(ivjEventHandler);
		getCloseButton().addActionListener(ivjEventHandler);
		getfillAllButton().addActionListener(ivjEventHandler);
	}

	/**
	 * Initializes the class.
	 */

	private void initialize() {
		try {

			setName("TestAddStatusFrame");
			// The title-bar close disposes the frame, while the Close button only hides it.
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			// The size has to be set before alignRightUp, which uses the height to lift the window
			// above the connection frame.
			setSize(381, 251);
			setTitle("Add Sever Status");
			// Building the content pane triggers the whole chain of lazy getters.
			setContentPane(getJFrameContentPane());

			initConnections();

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// Position the frame above the connection frame

		alignRightUp();

	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            An array of command-line arguments
	 */

	public static void main(java.lang.String[] args) {

		// Runs the window standalone with no connection frame, so Send only logs an error; closing
		// the window ends the JVM.
		try {
			/* Create the frame */
			TestAddStatusFrame aTestAddStatusFrame = new TestAddStatusFrame();
			aTestAddStatusFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			// The insets are reliable only once the frame is displayable, so it is shown before
			// they are read.
			aTestAddStatusFrame.show();
			java.awt.Insets insets = aTestAddStatusFrame.getInsets();
			// Growing by the insets gives the content area the full 381x251; insets of 23 at the
			// top and 4 on each other side would make the frame 389x278.
			aTestAddStatusFrame.setSize(aTestAddStatusFrame.getWidth() + insets.left + insets.right,
					aTestAddStatusFrame.getHeight() + insets.top + insets.bottom);
			aTestAddStatusFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JFrame");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * send button handler
	 */
	public void sendButton_ActionEvents() {
		sendIt();
	}

	/**
	 * sendIt - validate the input fields and send the selected status update(s).
	 */

	public void sendIt() {

		// Each check returns after posting a message. A Long parse failure is not caught here; it
		// propagates to connEtoC1.
		if (getfromSiteTextField().getText().length() < 1) {
			setStatus("Please enter a valid from site number");
			return;
		}
		Long fromSiteId = new Long(getfromSiteTextField().getText());

		if (gettoSiteTextField().getText().length() < 1) {
			setStatus("Please enter a valid to site number");
			return;
		}

		Long toSiteId = new Long(gettoSiteTextField().getText());

		int status = ContactStatus.toInt((String) getStatusComboBox().getSelectedItem());

		// The fields are parsed before this test, so bad input is still reported on the status
		// line even without a connection frame.
		if (connectFrame == null) {
			PC2Log.message("Error - ServerConnectionFrame not initialized ");
			return;
		}

		// Only the upper bound is checked, and the maximum itself is accepted: with a maximum of
		// 4, site 4 passes and site 5 is refused.
		if (toSiteId > connectFrame.getMaxSiteNumber()) {
			setStatus("To site to large, must be < " + connectFrame.getMaxSiteNumber());
			return;
		}

		if (fromSiteId > connectFrame.getMaxSiteNumber()) {
			setStatus("From site to large, must be < " + connectFrame.getMaxSiteNumber());
			return;
		}

		if (getelapsedTimeTextBox().getText().length() < 1) {
			setStatus("Please enter a valid elapsed time");
			return;
		}
		Long elapsedTime = new Long(getelapsedTimeTextBox().getText());
		// Zero passes this test, so an elapsed time of 0 is sent.
		if (elapsedTime < 0) {
			setStatus("Let's not go negative here, enter a positive elapsed time");
			return;
		}

		PC2Log.message(" sendit - from: " + fromSiteId + " to: " + toSiteId + " status: " + status + " "
				+ ContactStatus.statusString(status));

		// With "All" ticked the to-site field is only range-checked, not used; the from site is
		// paired with every to-site number from 1 to the highest, one update per pair.
		if (getallFromCheckBox().isSelected()) {
			for (int j = 0; j < connectFrame.getMaxSiteNumber(); j++) {
				// With from site 2 and a maximum of 3, the updates go to (2,1), (2,2) and (2,3).
				ContactInfo connInfo = new ContactInfo(fromSiteId, new Long(j + 1), status);
				connInfo.setElapsed(elapsedTime);
				setStatus("sending " + connInfo);
				connectFrame.updateStatus(connInfo);
			}
		} else {
			// Without All, exactly one update is sent for the typed pair.
			ContactInfo connInfo = new ContactInfo(fromSiteId, toSiteId, status);
			connInfo.setElapsed(elapsedTime);
			setStatus("sending " + connInfo);
			connectFrame.updateStatus(connInfo);
		}
	}

	/**
	 * Update status fields on the window and in the log file.
	 */

	public void setStatus(String msg) {
		// The log is written at once on the calling thread, but the label change is posted to the
		// Swing event thread, so it appears only after the current handler returns.
		PC2Log.message(msg);
		// The anonymous Runnable can capture only a final local, hence this copy of msg.
		final String fMessage = msg;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				getstatusLabel().setText(fMessage);
			}
		});

	}
}
