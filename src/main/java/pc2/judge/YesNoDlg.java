/*
 * Shows a fixed-size Swing window with a scrollable message and two buttons, and reports which
 * button the user chose. Each labelled constructor first builds the component tree through the
 * lazy get methods and wires both buttons to this object as action and key listener. It then
 * relabels the buttons, fills in the message and shows the window at once. A click, or Space or
 * Enter on a focused button, sets response, disposes the window and passes the choice to the
 * owning JudgeFrame through rejudgeRunVerified. The window is not modal, so callers learn the
 * answer from that callback rather than by waiting on the constructor.
 */
package pc2.judge;

import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import pc2.PC2Log;

/**
 * Serves as its own ActionListener and KeyListener for both buttons; events are told apart by
 * comparing their source with the two cached buttons.
 */
public class YesNoDlg extends JFrame implements java.awt.event.ActionListener, KeyListener
{
	/**
	 * Receives the answer through rejudgeRunVerified; only the four-argument constructor sets it.
	 */
	private JudgeFrame judgeFrame = null;
	private String noButtonText = "No";
	private String yesButtonText = "Yes";
	/**
	 * The last answer: true after Yes, false after No and also false before any choice is made.
	 */
	private boolean response = false;

	/**
	 * Each ivj field caches one component, created on the first call of its getter and returned by
	 * every later call, so repeated getter calls share one instance.
	 */
	private JPanel ivjJFrameContentPane = null;
	private JScrollPane ivjJScrollPane1 = null;
	private JButton ivjNoButton = null;
	private JButton ivjYesButton = null;
	private JTextPane ivjMessagePane = null;
	private JPanel ivjButtonPanel = null;
	private JPanel ivjCenterButtonPanel = null;
	private GridLayout ivjCenterButtonPanelGridLayout = null;
	private JPanel ivjEastBorderButtonPanel = null;
	private JPanel ivjEastBorderPanel = null;
	private JPanel ivjNorthBorderButtonPanel = null;
	private JPanel ivjNorthBorderPanel = null;
	private JPanel ivjSouthBorderButtonPanel = null;
	private JPanel ivjWestBorderButtonPanel = null;
	private JPanel ivjWestBorderPanel = null;

	public YesNoDlg() {
		super();
		initialize();
	}

	/**
	 * Builds and shows the window without a JudgeFrame; the title joins the two labels, so "Yes"
	 * and "No" give "Yes/No Dialog".
	 */
	public YesNoDlg(String yesButtonText, String noButtonText, String message) {
		// initialize must run first, because it creates the buttons and message pane that the
		// following setters change.
		initialize();

		setTitle(yesButtonText + "/" + noButtonText + " Dialog");

		getYesButton().setText(yesButtonText);
		getYesButton().setToolTipText(yesButtonText);
		getNoButton().setText(noButtonText);
		getNoButton().setToolTipText(noButtonText);

		getMessagePane().setText(message);

		// show makes the frame visible and returns at once; the constructor does not wait for an
		// answer.
		show();
	}

	/**
	 * Same steps as the three-argument constructor, but also records the JudgeFrame that receives
	 * the answer.
	 */
	public YesNoDlg(JudgeFrame judgeFrame, String yesButtonText, String noButtonText, String message) {
		
		initialize();
		
		// Stored before show below, so it is in place before any button event can reach the
		// handlers.
		this.judgeFrame = judgeFrame;

		setTitle(yesButtonText + "/" + noButtonText + " Dialog");

		getYesButton().setText(yesButtonText);
		getYesButton().setToolTipText(yesButtonText);
		getNoButton().setText(noButtonText);
		getNoButton().setToolTipText(noButtonText);

		getMessagePane().setText(message);

		show();
	}
	/**
	 *  ActionListener.actionPerformed
	 */
	public void actionPerformed(java.awt.event.ActionEvent e) {
		// Both tests run, but an event has one source, so at most one handler is called; events
		// from any other source are ignored.
		if (e.getSource() == getYesButton())
			connEtoC1(e);
		if (e.getSource() == getNoButton())
			connEtoC2(e);
	}

	/**
	 * Routes a Yes click to its handler and sends any Throwable to handleException, so it is
	 * logged instead of escaping into the event thread.
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		try {
			this.yesButton_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		try {
			this.noButton_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Same wrapping for key presses on the Yes button; connEtoC4 does the same for the No button.
	 */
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
	 * Gets the ButtonPanel property (javax.swing.JPanel) value.
	 * @return The ButtonPanel property value.
	 */
	private JPanel getButtonPanel() {
		// The field is assigned before the panel is filled, so the nested getButtonPanel calls
		// below return this same panel instead of recursing.
		if (ivjButtonPanel == null) {
			try {
				ivjButtonPanel = new JPanel();
				ivjButtonPanel.setName("ButtonPanel");
				// Height 45 sets the button strip; width 0 leaves the width to the content pane's
				// BorderLayout, which stretches a South component across.
				ivjButtonPanel.setPreferredSize(new java.awt.Dimension(0, 45));
				ivjButtonPanel.setLayout(new java.awt.BorderLayout());
				ivjButtonPanel.setMinimumSize(new java.awt.Dimension(0, 45));
				// Four spacer panels, 10 pixels thick, frame the button row that sits in the
				// center.
				getButtonPanel().add(this.getNorthBorderButtonPanel(),"North");

				getButtonPanel().add(this.getSouthBorderButtonPanel(),"South");

				getButtonPanel().add(this.getWestBorderButtonPanel(),"West");

				getButtonPanel().add(this.getEastBorderButtonPanel(),"East");

				getButtonPanel().add(this.getCenterButtonPanel(),"Center");

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButtonPanel;
	}
	/**
	 * Gets the CenterButtonPanel property (javax.swing.JPanel) value.
	 * @return The CenterButtonPanel property value.
	 */
	private JPanel getCenterButtonPanel() {
		if (ivjCenterButtonPanel == null) {
			try {
				ivjCenterButtonPanel = new JPanel();
				ivjCenterButtonPanel.setName("CenterButtonPanel");
				ivjCenterButtonPanel.setPreferredSize(new java.awt.Dimension(0, 45));
				ivjCenterButtonPanel.setLayout(getCenterButtonPanelGridLayout());
				ivjCenterButtonPanel.setMinimumSize(new java.awt.Dimension(0, 45));
				// GridLayout ignores the name constraint, so the order of adding decides
				// placement: Yes on the left, No on the right.
				getCenterButtonPanel().add(this.getYesButton(), this.getYesButton().getName());

				this.getCenterButtonPanel().add(this.getNoButton());

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCenterButtonPanel;
	}
	/**
	 * Gets the CenterButtonPanelGridLayout property (java.awt.GridLayout) value.
	 * @return The CenterButtonPanelGridLayout property value.
	 */
	private GridLayout getCenterButtonPanelGridLayout() {
		// Returns a new layout on each call; the no-argument GridLayout puts all components in one
		// row of equal-width cells, here with 25 pixels between the two buttons.
		GridLayout ivjCenterButtonPanelGridLayout = null;
		try {
			ivjCenterButtonPanelGridLayout = new GridLayout();
			ivjCenterButtonPanelGridLayout.setHgap(25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjCenterButtonPanelGridLayout;
	}
	/**
	 * Gets the EastBorderButtonPanel property (javax.swing.JPanel) value.
	 * @return The EastBorderButtonPanel property value.
	 */
	private JPanel getEastBorderButtonPanel() {
		if (ivjEastBorderButtonPanel == null) {
			try {
				ivjEastBorderButtonPanel = new JPanel();
				ivjEastBorderButtonPanel.setName("EastBorderButtonPanel");
				// Empty spacer with null layout and no children, so only its 10-pixel preferred
				// width matters to the surrounding BorderLayout.
				ivjEastBorderButtonPanel.setPreferredSize(new java.awt.Dimension(10, 0));
				ivjEastBorderButtonPanel.setLayout(null);
				ivjEastBorderButtonPanel.setMinimumSize(new java.awt.Dimension(10, 0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEastBorderButtonPanel;
	}
	/**
	 * Gets the EastBorderPanel property (javax.swing.JPanel) value.
	 * @return The EastBorderPanel property value.
	 */
	private JPanel getEastBorderPanel() {
		if (ivjEastBorderPanel == null) {
			try {
				ivjEastBorderPanel = new JPanel();
				ivjEastBorderPanel.setName("EastBorderPanel");
				// Outer 10-pixel margin on the right of the message area.
				ivjEastBorderPanel.setPreferredSize(new java.awt.Dimension(10, 0));
				ivjEastBorderPanel.setLayout(null);
				ivjEastBorderPanel.setMinimumSize(new java.awt.Dimension(10, 0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEastBorderPanel;
	}
	/**
	 * Gets the JFrameContentPane property (javax.swing.JPanel) value.
	 * @return The JFrameContentPane property value.
	 */
	private JPanel getJFrameContentPane() {
		if (ivjJFrameContentPane == null) {
			try {
				ivjJFrameContentPane = new JPanel();
				ivjJFrameContentPane.setName("JFrameContentPane");
				// The message area takes the center and grows with the window; spacer panels pad
				// West, East and North, and the button strip sits South.
				ivjJFrameContentPane.setLayout(new java.awt.BorderLayout());
				getJFrameContentPane().add(this.getWestBorderPanel(),"West");

				getJFrameContentPane().add(this.getEastBorderPanel(),"East");

				getJFrameContentPane().add(this.getNorthBorderPanel(),"North");

				getJFrameContentPane().add(this.getButtonPanel(),"South");

				getJFrameContentPane().add(getJScrollPane1(), "Center");

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJFrameContentPane;
	}
	/**
	 * Gets the JScrollPane1 property (javax.swing.JScrollPane) value.
	 * @return The JScrollPane1 property value.
	 */
	private JScrollPane getJScrollPane1() {
		if (ivjJScrollPane1 == null) {
			try {
				ivjJScrollPane1 = new JScrollPane();
				ivjJScrollPane1.setName("JScrollPane1");
				// Wrapping the text pane in a scroll pane lets a message longer than the window be
				// scrolled.
				getJScrollPane1().setViewportView(this.getMessagePane());

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane1;
	}
	/**
	 * Gets the MessagePane property (javax.swing.JTextPane) value.
	 * @return The MessagePane property value.
	 */
	private JTextPane getMessagePane() {
		if (ivjMessagePane == null) {
			try {
				ivjMessagePane = new JTextPane();
				ivjMessagePane.setName("MessagePane");
				ivjMessagePane.setBounds(0, 0, 342, 152);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMessagePane;
	}
	/**
	 * Gets the NoButton property (javax.swing.JButton) value.
	 * @return The NoButton property value.
	 */
	private JButton getNoButton() {
		if (ivjNoButton == null) {
			try {
				ivjNoButton = new JButton();
				ivjNoButton.setName("NoButton");
				// The 'n' mnemonic stays in place even when a constructor relabels the button.
				ivjNoButton.setMnemonic('n');
				ivjNoButton.setText("No");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNoButton;
	}
	/**
	 * Gets the NorthBorderButtonPanel property (javax.swing.JPanel) value.
	 * @return The NorthBorderButtonPanel property value.
	 */
	private JPanel getNorthBorderButtonPanel() {
		if (ivjNorthBorderButtonPanel == null) {
			try {
				ivjNorthBorderButtonPanel = new JPanel();
				ivjNorthBorderButtonPanel.setName("NorthBorderButtonPanel");
				ivjNorthBorderButtonPanel.setPreferredSize(new java.awt.Dimension(0, 10));
				ivjNorthBorderButtonPanel.setLayout(null);
				ivjNorthBorderButtonPanel.setMinimumSize(new java.awt.Dimension(0, 10));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNorthBorderButtonPanel;
	}
	/**
	 * Gets the NorthBorderPanel property (javax.swing.JPanel) value.
	 * @return The NorthBorderPanel property value.
	 */
	private JPanel getNorthBorderPanel() {
		if (ivjNorthBorderPanel == null) {
			try {
				ivjNorthBorderPanel = new JPanel();
				ivjNorthBorderPanel.setName("NorthBorderPanel");
				ivjNorthBorderPanel.setPreferredSize(new java.awt.Dimension(0, 10));
				ivjNorthBorderPanel.setLayout(null);
				ivjNorthBorderPanel.setMinimumSize(new java.awt.Dimension(0, 10));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNorthBorderPanel;
	}
	/**
	 * Gets the SouthBorderButtonPanel property (javax.swing.JPanel) value.
	 * @return The SouthBorderButtonPanel property value.
	 */
	private JPanel getSouthBorderButtonPanel() {
		if (ivjSouthBorderButtonPanel == null) {
			try {
				ivjSouthBorderButtonPanel = new JPanel();
				ivjSouthBorderButtonPanel.setName("SouthBorderButtonPanel");
				ivjSouthBorderButtonPanel.setPreferredSize(new java.awt.Dimension(0, 10));
				ivjSouthBorderButtonPanel.setLayout(null);
				ivjSouthBorderButtonPanel.setMinimumSize(new java.awt.Dimension(0, 10));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSouthBorderButtonPanel;
	}
	/**
	 * Gets the WestBorderButtonPanel property (javax.swing.JPanel) value.
	 * @return The WestBorderButtonPanel property value.
	 */
	private JPanel getWestBorderButtonPanel() {
		if (ivjWestBorderButtonPanel == null) {
			try {
				ivjWestBorderButtonPanel = new JPanel();
				ivjWestBorderButtonPanel.setName("WestBorderButtonPanel");
				ivjWestBorderButtonPanel.setPreferredSize(new java.awt.Dimension(10, 0));
				ivjWestBorderButtonPanel.setLayout(null);
				ivjWestBorderButtonPanel.setMinimumSize(new java.awt.Dimension(10, 0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjWestBorderButtonPanel;
	}
	/**
	 * Gets the WestBorderPanel property (javax.swing.JPanel) value.
	 * @return The WestBorderPanel property value.
	 */
	private JPanel getWestBorderPanel() {
		if (ivjWestBorderPanel == null) {
			try {
				ivjWestBorderPanel = new JPanel();
				ivjWestBorderPanel.setName("WestBorderPanel");
				ivjWestBorderPanel.setPreferredSize(new java.awt.Dimension(10, 0));
				ivjWestBorderPanel.setLayout(null);
				ivjWestBorderPanel.setMinimumSize(new java.awt.Dimension(10, 0));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjWestBorderPanel;
	}
	/**
	 * Gets the YesButton property (javax.swing.JButton) value.
	 * @return The YesButton property value.
	 */
	private JButton getYesButton() {
		if (ivjYesButton == null) {
			try {
				ivjYesButton = new JButton();
				ivjYesButton.setName("YesButton");
				// The default "Yes" text is overwritten by both labelled constructors; the
				// no-argument constructor keeps it.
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
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {

		// Every Throwable caught in this class ends here and is only logged under one tag; the
		// dialog keeps running.
		PC2Log.message ("YesNoDlg UNCAUGHT EXCEPTION", exception);

	}
	/**
	 * Initializes connections
	 */
	private void initConnections() throws java.lang.Exception {
		// Action events cover clicks; the key listeners add the Space and Enter handling in
		// keyPressed.
		this.getYesButton().addActionListener(this);
		this.getNoButton().addActionListener(this);
		this.getYesButton().addKeyListener(this);
		this.getNoButton().addKeyListener(this);
	}
	/**
	 * Initializes the class.
	 */
	private void initialize() {
		try {
			setName("YesNoDlg");
			// The window's close box does nothing, so the dialog ends only through one of the two
			// buttons.
			setDefaultCloseOperation(javax.swing.JFrame.DO_NOTHING_ON_CLOSE);
			// A fixed 426 by 240 window; with resizing off, the spacer sizes above stay as set.
			setSize(426, 240);
			setResizable(false);
			setContentPane(this.getJFrameContentPane());
			// Any failure while building or wiring is logged, leaving a partly built window rather
			// than an exception thrown from the constructor.
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Only the two buttons register this listener, so key presses arrive only from them;
	 * keyReleased and keyTyped stay empty.
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getSource() == getYesButton())
			connEtoC3(e);
		if (e.getSource() == getNoButton())
			connEtoC4(e);
	}

	public void keyReleased(KeyEvent arg1) {
	}

	public void keyTyped(KeyEvent e) {
	}
	/**
	 * Tells the user to run the client instead and exits.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {

		// Prints a pointer to the client class and ends the process with status 0.
		System.err.println("Please run pc2.Client.Client");
		System.exit(0);

		try {
			YesNoDlg aYesNoDlg;
			// Empty labels and message give the title "/ Dialog".
			aYesNoDlg = new YesNoDlg(new String(), new String(), new String());
			// Attach the IDE window closer when it is on the class path
			try {
				Class aCloserClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
				Class[] parmTypes = { java.awt.Window.class };
				Object[] parms = { aYesNoDlg };

				java.lang.reflect.Constructor aCtor = aCloserClass.getConstructor(parmTypes);
				aCtor.newInstance(parms);
			} catch (java.lang.Throwable exc) {
			}
			aYesNoDlg.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JFrame");
			exception.printStackTrace(System.out);
		}
	}

	public void noButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {

		// response is set before dispose and before the callback, so returnResponse and the
		// JudgeFrame both see false, and the window is gone before rejudgeRunVerified runs.
		this.response = false;

		this.dispose();

		judgeFrame.rejudgeRunVerified(this.response);

		return;
	}

	public void noButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {

		try {
			// Space or Enter on the focused No button counts as a click; any other key is ignored
			// and leaves the window open.
			if ((keyEvent.getKeyCode() == KeyEvent.VK_SPACE) || (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)) {

				this.response = false;

				this.dispose();

				judgeFrame.rejudgeRunVerified(this.response);
			}
		} catch (Exception e) {
			// Unlike the click path, failures here are caught and logged locally with the method
			// name rather than through handleException.
			PC2Log.message("YesNoDlg." + "noButton_KeyPressed()", e);
		}

		return;
	}

	/**
	 * Returns false until Yes is chosen and stays false after No, so false alone does not show
	 * that the user has answered.
	 */
	public boolean returnResponse() {

		return this.response;
	}

	public void yesButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {

		// Same sequence as the No handler, with true passed on.
		this.response = true;

		this.dispose();

		judgeFrame.rejudgeRunVerified(this.response);

		return;
	}

	public void yesButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {

		try {
			// Space or Enter on the focused Yes button sets true, closes the window and reports,
			// just as a click does.
			if ((keyEvent.getKeyCode() == KeyEvent.VK_SPACE) || (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)) {

				this.response = true;

				this.dispose();

				judgeFrame.rejudgeRunVerified(this.response);

			}
		} catch (Exception e) {
			PC2Log.message("YesNoDlg." + "yesButton_KeyPressed()", e);
		}

		return;
	}
}
