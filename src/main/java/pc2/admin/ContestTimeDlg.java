/*
 * Displays a contest's length, elapsed time and remaining time, as reported by the server in a
 * ContestTime object, and lets an administrator change the length or reset elapsed time to zero
 * while the contest is stopped. Each component is built lazily by its getter and cached, and
 * initialize assembles them, registers this frame as the listener and centers the window. Every
 * button click and window event goes through actionPerformed or the WindowListener methods into a
 * conn* wrapper, which logs any Throwable rather than passing it on. setValues must supply the
 * admin frame and server before any server-backed action can succeed; until then refreshTimes
 * leaves placeholder text showing.
 */
package pc2.admin;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import pc2.ContestTime;
import pc2.FieldParse;
import pc2.IServer;
import pc2.PC2Log;
import pc2.Settings;
import pc2.client.Client;

/**
 * Frame that serves as its own action and window listener, so events are told apart by comparing
 * the event source with the cached components.
 */
public class ContestTimeDlg extends JFrame implements ActionListener, WindowListener {

	private Client client = null;
	
	/**
	 * The ivj component fields stay null until their getter first runs, and then hold that one
	 * instance for the life of the frame.
	 */
	private Button ivjCloseButton = null;
	private TextField ivjContestLenField = null;
	private Button ivjContestTimeButton = null;
	private Button ivjElapsedTimeButton = null;
	private TextField ivjElapsedTimeField = null;
	private Label ivjLabel2 = null;
	private Label ivjLabel3 = null;
	private Label ivjLabel4 = null;
	private Button ivjRefreshTimeButton = null;
	private Button ivjRemTimeButton = null;
	private TextField ivjRemTimeField = null;
	private Button ivjResetTimeButton = null;
	
	/**
	 * Null until setValues runs; refreshTimes checks for this and returns early, leaving the
	 * placeholders shown.
	 */
	private IServer server = null;
	private Settings settings= null;
	private Panel ivjButtonPane = null;
	private GridLayout ivjButtonPaneGridLayout = null;
	private Panel ivjPanel1 = null;
	/**
	 * Supplies the session id passed on every server call and is asked to refresh its
	 * remaining-time text after changes.
	 */
	private AdminFrame adminFrame = null;
	private Panel ivjCenterPane = null;
	private Panel ivjTopPane = null;
	private Label ivjFrameTitleLabel = null;

	/**
	 * The server is not yet known at this point, so the refresh at the end of initialize shows
	 * placeholders and the no-server title.
	 */
	public ContestTimeDlg() {
		super();
		initialize();
	}
	
	public ContestTimeDlg(JFrame comp, String title) {
		super();
		setTitle(title);
		initialize();
	}
	
	/**
	 * Identity comparison works because each getter returns the same cached button every time; the
	 * checks are independent, but at most one can match. The Close button only disposes the frame,
	 * while closing the window also refreshes the admin frame first.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == getRefreshTimeButton()) {
			connRefreshTimes(e);
		}
		if (e.getSource() == getContestTimeButton()) {
			connSetContestLen(e);
		}
		if (e.getSource() == getElapsedTimeButton()) {
			connSetElapsedTime(e);
		}
		if (e.getSource() == getRemTimeButton()) {
			connSetRemTime(e);
		}
		if (e.getSource() == getResetTimeButton()) {
			connResetContestTime(e);
		}
		if (e.getSource() == getCloseButton()) {
			connCloseButtonDispose();
		}
	}

	/**
	 * Same path as closing the window: refreshes the admin frame's remaining time, then disposes.
	 */
	public void closeButton_ActionEvents() {
		exitFrame();
	}

	public void closeButton_ActionEvents1() {
		windowClosed(null);
	}

	/**
	 * Each conn* wrapper runs one action inside a catch of Throwable and hands the error to
	 * handleException, so the event thread receives no exception from a failed action.
	 */
	private void connRefreshTimes(ActionEvent e) {
		try {
			this.refreshTimes();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connSetContestLen(ActionEvent e) {
		try {
			this.setNewConestLen();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connSetElapsedTime(ActionEvent e) {
		try {
			this.setNewElapsedTime();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connSetRemTime(ActionEvent e) {
		try {
			this.setNewRemTime();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Runs whenever the window is activated, so values fetched from the server are current each
	 * time the administrator returns to this window.
	 */
	private void connRefreshOnActivate(WindowEvent e) {
		try {
			this.refreshTimes();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connResetContestTime(ActionEvent e) {
		try {
			this.resetContestTime();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Disposes without calling exitFrame, so the admin frame's remaining-time text is not
	 * refreshed by this path.
	 */
	private void connCloseButtonDispose() {
		try {
			this.dispose();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Reached from windowClosing; exitFrame needs adminFrame from setValues, and any failure is
	 * logged here.
	 */
	private void connWindowClosingExit(WindowEvent e) {
		try {
			this.exitFrame();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void contestTimeDlg_WindowClosing(WindowEvent windowEvent) {
		exitFrame();
	}

	public void contestTimeDlg_WindowClosing1(WindowEvent windowEvent) {
		exitFrame();
	}

	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	/**
	 * The admin frame's display is refreshed before disposal so it reflects any length change or
	 * reset made here; adminFrame must already be set.
	 */
	public void exitFrame() {
		adminFrame.refreshRemainingTimeText();
		this.dispose();
	}

	/**
	 * The nested getButtonPane() calls run after the field has been assigned, so they return the
	 * new panel instead of recursing. Buttons are added in grid order: Refresh, Reset, Close.
	 */
	private Panel getButtonPane() {
		if (ivjButtonPane == null) {
			try {
				ivjButtonPane = new Panel();
				ivjButtonPane.setName("ButtonPane");
				ivjButtonPane.setLayout(getButtonPaneGridLayout());
				ivjButtonPane.setBackground(java.awt.SystemColor.control);
				getButtonPane().add(getRefreshTimeButton(), getRefreshTimeButton().getName());
				getButtonPane().add(getResetTimeButton(), getResetTimeButton().getName());
				getButtonPane().add(getCloseButton(), getCloseButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButtonPane;
	}

	/**
	 * Builds a new layout on each call. GridLayout() starts with one row, and AWT ignores the
	 * column count when rows is nonzero, so the three buttons sit in one row separated by 10-pixel
	 * gaps.
	 */
	private GridLayout getButtonPaneGridLayout() {
		GridLayout ivjButtonPaneGridLayout = null;
		try {
			ivjButtonPaneGridLayout = new GridLayout();
			ivjButtonPaneGridLayout.setVgap(10);
			ivjButtonPaneGridLayout.setHgap(10);
			ivjButtonPaneGridLayout.setColumns(3);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjButtonPaneGridLayout;
	}

	/**
	 * Lays out a three-by-three grid: column 0 holds the labels, column 1 the text fields, and
	 * column 2 the Set buttons. Row 0 is contest length, row 1 elapsed time and row 2 remaining
	 * time. Only the fields have weightx 1.0 and horizontal fill, so they take all extra width
	 * when the frame is widened.
	 */
	private Panel getCenterPane() {
		if (ivjCenterPane == null) {
			try {
				ivjCenterPane = new Panel();
				ivjCenterPane.setName("CenterPane");
				ivjCenterPane.setLayout(new java.awt.GridBagLayout());
				ivjCenterPane.setBackground(java.awt.SystemColor.control);
				GridBagConstraints constraintsContestTimeButton = new GridBagConstraints();
				constraintsContestTimeButton.gridx = 2; constraintsContestTimeButton.gridy = 0;
				constraintsContestTimeButton.ipadx = 45;
				constraintsContestTimeButton.ipady = 1;
				constraintsContestTimeButton.insets = new java.awt.Insets(22, 14, 11, 12);
				getCenterPane().add(getContestTimeButton(), constraintsContestTimeButton);
			
				GridBagConstraints constraintsElapsedTimeButton = new GridBagConstraints();
				constraintsElapsedTimeButton.gridx = 2; constraintsElapsedTimeButton.gridy = 1;
				constraintsElapsedTimeButton.ipadx = 45;
				constraintsElapsedTimeButton.ipady = 1;
				constraintsElapsedTimeButton.insets = new java.awt.Insets(11, 14, 11, 12);
				getCenterPane().add(getElapsedTimeButton(), constraintsElapsedTimeButton);
			
				GridBagConstraints constraintsRemTimeButton = new GridBagConstraints();
				constraintsRemTimeButton.gridx = 2; constraintsRemTimeButton.gridy = 2;
				constraintsRemTimeButton.ipadx = 45;
				constraintsRemTimeButton.ipady = 1;
				// The larger bottom inset on row 2 (27 pixels) separates the last row from the
				// button pane below.
				constraintsRemTimeButton.insets = new java.awt.Insets(10, 14, 27, 12);
				getCenterPane().add(getRemTimeButton(), constraintsRemTimeButton);
			
				GridBagConstraints constraintsContestLenField = new GridBagConstraints();
				constraintsContestLenField.gridx = 1; constraintsContestLenField.gridy = 0;
				constraintsContestLenField.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsContestLenField.weightx = 1.0;
				constraintsContestLenField.ipadx = 22;
				constraintsContestLenField.insets = new java.awt.Insets(24, 3, 10, 5);
				getCenterPane().add(getContestLenField(), constraintsContestLenField);
			
				GridBagConstraints constraintsElapsedTimeField = new GridBagConstraints();
				constraintsElapsedTimeField.gridx = 1; constraintsElapsedTimeField.gridy = 1;
				constraintsElapsedTimeField.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsElapsedTimeField.weightx = 1.0;
				constraintsElapsedTimeField.ipadx = 51;
				constraintsElapsedTimeField.ipady = 1;
				constraintsElapsedTimeField.insets = new java.awt.Insets(11, 3, 11, 5);
				getCenterPane().add(getElapsedTimeField(), constraintsElapsedTimeField);
			
				GridBagConstraints constraintsRemTimeField = new GridBagConstraints();
				constraintsRemTimeField.gridx = 1; constraintsRemTimeField.gridy = 2;
				constraintsRemTimeField.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintsRemTimeField.weightx = 1.0;
				constraintsRemTimeField.ipadx = 51;
				constraintsRemTimeField.ipady = 1;
				constraintsRemTimeField.insets = new java.awt.Insets(10, 3, 27, 5);
				getCenterPane().add(getRemTimeField(), constraintsRemTimeField);
			
				GridBagConstraints constraintsLabel2 = new GridBagConstraints();
				constraintsLabel2.gridx = 0; constraintsLabel2.gridy = 2;
				// A negative ipadx makes this label 8 pixels narrower than its preferred width.
				constraintsLabel2.ipadx = -8;
				constraintsLabel2.ipady = 6;
				constraintsLabel2.insets = new java.awt.Insets(8, 20, 24, 8);
				getCenterPane().add(getLabel2(), constraintsLabel2);
			
				GridBagConstraints constraintsLabel3 = new GridBagConstraints();
				constraintsLabel3.gridx = 0; constraintsLabel3.gridy = 1;
				constraintsLabel3.ipadx = 7;
				constraintsLabel3.ipady = 7;
				constraintsLabel3.insets = new java.awt.Insets(8, 20, 8, 6);
				getCenterPane().add(getLabel3(), constraintsLabel3);
			
				GridBagConstraints constraintsLabel4 = new GridBagConstraints();
				constraintsLabel4.gridx = 0; constraintsLabel4.gridy = 0;
				constraintsLabel4.ipady = 7;
				constraintsLabel4.insets = new java.awt.Insets(20, 20, 7, 6);
				getCenterPane().add(getLabel4(), constraintsLabel4);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCenterPane;
	}

	private Button getCloseButton() {
		if (ivjCloseButton == null) {
			try {
				ivjCloseButton = new Button();
				ivjCloseButton.setName("CloseButton");
				ivjCloseButton.setLabel("Close");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCloseButton;
	}

	private TextField getContestLenField() {
		if (ivjContestLenField == null) {
			try {
				ivjContestLenField = new TextField();
				ivjContestLenField.setName("ContestLenField");
				ivjContestLenField.setBackground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjContestLenField;
	}


	/**
	 * Starts enabled, but refreshTimes disables it when no server is available or the contest is
	 * running.
	 */
	private Button getContestTimeButton() {
		if (ivjContestTimeButton == null) {
			try {
				ivjContestTimeButton = new Button();
				ivjContestTimeButton.setName("ContestTimeButton");
				ivjContestTimeButton.setEnabled(true);
				ivjContestTimeButton.setLabel("Set");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjContestTimeButton;
	}

	/**
	 * Hidden and disabled, so setNewElapsedTime can only be reached by direct calls, not through
	 * the interface.
	 */
	private Button getElapsedTimeButton() {
		if (ivjElapsedTimeButton == null) {
			try {
				ivjElapsedTimeButton = new Button();
				ivjElapsedTimeButton.setName("ElapsedTimeButton");
				ivjElapsedTimeButton.setEnabled(false);
				ivjElapsedTimeButton.setVisible(false);
				ivjElapsedTimeButton.setLabel("Set");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjElapsedTimeButton;
	}


	/**
	 * Disabled, so elapsed time is display-only and changes only through refreshTimes or a reset.
	 */
	private TextField getElapsedTimeField() {
		if (ivjElapsedTimeField == null) {
			try {
				ivjElapsedTimeField = new TextField();
				ivjElapsedTimeField.setName("ElapsedTimeField");
				ivjElapsedTimeField.setBackground(java.awt.Color.white);
				ivjElapsedTimeField.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjElapsedTimeField;
	}

	/**
	 * Its text is replaced by refreshTimes, which switches between the no-server title and
	 * "Contest Time" depending on whether a ContestTime was fetched. Font style 1 is bold.
	 */
	private Label getFrameTitleLabel() {
		if (ivjFrameTitleLabel == null) {
			try {
				ivjFrameTitleLabel = new Label();
				ivjFrameTitleLabel.setName("FrameTitleLabel");
				ivjFrameTitleLabel.setText("Contest Times");
				ivjFrameTitleLabel.setBackground(java.awt.SystemColor.control);
				ivjFrameTitleLabel.setForeground(java.awt.Color.black);
				ivjFrameTitleLabel.setFont(new java.awt.Font("dialog", 1, 14));
				ivjFrameTitleLabel.setAlignment(java.awt.Label.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFrameTitleLabel;
	}

	private Label getLabel2() {
		if (ivjLabel2 == null) {
			try {
				ivjLabel2 = new Label();
				ivjLabel2.setName("Label2");
				ivjLabel2.setAlignment(java.awt.Label.RIGHT);
				ivjLabel2.setText("Remaining Time");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel2;
	}

	private Label getLabel3() {
		if (ivjLabel3 == null) {
			try {
				ivjLabel3 = new Label();
				ivjLabel3.setName("Label3");
				ivjLabel3.setAlignment(java.awt.Label.RIGHT);
				ivjLabel3.setText("Elapsed Time");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel3;
	}

	private Label getLabel4() {
		if (ivjLabel4 == null) {
			try {
				ivjLabel4 = new Label();
				ivjLabel4.setName("Label4");
				ivjLabel4.setAlignment(java.awt.Label.RIGHT);
				ivjLabel4.setText("Contest Length");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel4;
	}

	/**
	 * Content pane: title at the top, the time grid in the center and the action buttons along the
	 * bottom.
	 */
	private Panel getPanel1() {
		if (ivjPanel1 == null) {
			try {
				ivjPanel1 = new Panel();
				ivjPanel1.setName("Panel1");
				ivjPanel1.setLayout(new BorderLayout());
				ivjPanel1.setBackground(java.awt.SystemColor.control);
				getPanel1().add(getButtonPane(), "South");
				getPanel1().add(getTopPane(), "North");
				getPanel1().add(getCenterPane(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel1;
	}

	private Button getRefreshTimeButton() {
		if (ivjRefreshTimeButton == null) {
			try {
				ivjRefreshTimeButton = new Button();
				ivjRefreshTimeButton.setName("RefreshTimeButton");
				ivjRefreshTimeButton.setEnabled(true);
				ivjRefreshTimeButton.setLabel("Refresh Times");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRefreshTimeButton;
	}

	/**
	 * Hidden and disabled like the elapsed-time Set button, so remaining time cannot be set from
	 * the interface.
	 */
	private Button getRemTimeButton() {
		if (ivjRemTimeButton == null) {
			try {
				ivjRemTimeButton = new Button();
				ivjRemTimeButton.setName("RemTimeButton");
				ivjRemTimeButton.setEnabled(false);
				ivjRemTimeButton.setVisible(false);
				ivjRemTimeButton.setLabel("Set");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRemTimeButton;
	}


	/**
	 * Display-only; refreshTimes colors its text red once the contest is past its end.
	 */
	private TextField getRemTimeField() {
		if (ivjRemTimeField == null) {
			try {
				ivjRemTimeField = new TextField();
				ivjRemTimeField.setName("RemTimeField");
				ivjRemTimeField.setBackground(java.awt.Color.white);
				ivjRemTimeField.setEnabled(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRemTimeField;
	}

	private Button getResetTimeButton() {
		if (ivjResetTimeButton == null) {
			try {
				ivjResetTimeButton = new Button();
				ivjResetTimeButton.setName("ResetTimeButton");
				ivjResetTimeButton.setLabel("Reset Contest");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjResetTimeButton;
	}

	private Panel getTopPane() {
		if (ivjTopPane == null) {
			try {
				ivjTopPane = new Panel();
				ivjTopPane.setName("TopPane");
				ivjTopPane.setLayout(new BorderLayout());
				getTopPane().add(getFrameTitleLabel(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTopPane;
	}


	/**
	 * Logs and swallows the error. A getter that failed part-way returns whatever its field holds,
	 * which may be null or a partly configured component.
	 */
	private void handleException(java.lang.Throwable exception) {
		PC2Log.message("Exception ", exception);
	}

	public int hashCode() {
		return super.hashCode();
	}

	/**
	 * Must run after the getters have created the components, which calling them here ensures. The
	 * window listener enables the refresh on activation and the exit on close.
	 */
	private void initConnections() throws Exception {
		getRefreshTimeButton().addActionListener(this);
		getContestTimeButton().addActionListener(this);
		getElapsedTimeButton().addActionListener(this);
		getRemTimeButton().addActionListener(this);
		addWindowListener(this);
		getResetTimeButton().addActionListener(this);
		getCloseButton().addActionListener(this);
	}

	/**
	 * Initializes the class.
	 */
	private void initialize() {
		// Any failure while building the layout is logged, and the steps below still run.
		try {
			setName("ContestTimeDlg");
			setSize(341, 214);
			setTitle("Contest Times");
			setContentPane(getPanel1());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Centers the frame on screen using integer division: on a 1920x1080 screen a 341x214
		// frame lands at x = 960 - 170 = 790 and y = 540 - 107 = 433.
		java.awt.Dimension screenDim = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((screenDim.width / 2) - (getSize().width / 2),
			(screenDim.height / 2) - (getSize().height / 2));
		// During construction the server is still null, so this only sets placeholders and the
		// no-server title.
		refreshTimes();
	}

	/**
	 * Standalone launch with no server, so only placeholders are shown. Closing the window ends
	 * the JVM through the added adapter.
	 */
	public static void main(java.lang.String[] args) {
		try {
			ContestTimeDlg aContestTimeDlg;
			aContestTimeDlg = new ContestTimeDlg();
			aContestTimeDlg.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			aContestTimeDlg.show();
			// Grows the frame by its decoration insets so the content area keeps about the 341x214
			// set in initialize; with insets of 30 on top and 8 elsewhere, the frame becomes
			// 357x252.
			java.awt.Insets insets = aContestTimeDlg.getInsets();
			aContestTimeDlg.setSize(aContestTimeDlg.getWidth() + insets.left + insets.right,
							aContestTimeDlg.getHeight() + insets.top + insets.bottom);
			aContestTimeDlg.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JFrame");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * This method updates the contest time GUI elements.
	 */

	public void refreshTimes() {

		// Starts by writing placeholders and disabling the Reset and Set buttons, so if the server
		// is missing or the fetch fails, no stale values or enabled buttons remain.
		try {

			getRemTimeField().setText("****");
			getElapsedTimeField().setText("****");
			getContestLenField().setText("****");

			getFrameTitleLabel().setText("Contest Time (NO server)");
			getResetTimeButton().setEnabled(false);
			getContestTimeButton().setEnabled(false);

			ContestTime contestTime = null;
			try {
				if (server == null){
					PC2Log.message("refreshTimes - server is null ");
					return;
				}
				// On a fetch exception contestTime stays null, and the placeholders and no-server
				// title set above are what remain.
				contestTime = (ContestTime) server.getProperty(adminFrame.getSessId(), 22, 1);
			} catch (Exception ext) {
				PC2Log.message("refreshTimes Could not server ContestTime",ext);
			}

			if (contestTime != null) {

				if (contestTime.isPastEndOfContest()) {
					getRemTimeField().setForeground(Color.red);
				} else {
					getRemTimeField().setForeground(Color.black);
				}

				getRemTimeField().setText(contestTime.remTimeStr());
				getElapsedTimeField().setText(contestTime.elapsedTimeStr());
				getContestLenField().setText(contestTime.contestLengthStr());
				// The buttons that change times are enabled only while the contest is not running;
				// the last call to set each button decides its state.
				getResetTimeButton().setEnabled(!contestTime.contestRunning());
				getFrameTitleLabel().setText("Contest Time");
				getResetTimeButton().setEnabled(!contestTime.running);
				getContestTimeButton().setEnabled(!contestTime.running);

			}
		} catch (Exception e) {
			PC2Log.message("refreshTimes Exception ", e);
		}

	}

	/**
	 * Fetches a fresh ContestTime and acts only when the contest is stopped. A null server or
	 * failed fetch ends in the catch, and the refresh at the end still runs.
	 */
	public void resetContestTime() {
		try {
			ContestTime contestTime = null;
			contestTime = (ContestTime) server.getProperty(adminFrame.getSessId(), 22, 1);

			if (!contestTime.contestRunning()) {
				int result = JOptionPane.showConfirmDialog(this, "Are you sure you want to reset the contest time?");
				if (result == JOptionPane.YES_OPTION) {
					contestTime.setElapsedSecs(0);
					server.setProperty(adminFrame.getSessId(), 22, contestTime, 1);
					// The fields are set locally before the refresh: with elapsed time zero,
					// remaining time equals the length text, so 05:00:00 shows as 05:00:00
					// remaining. refreshTimes below then overwrites them with the server's values.
					getElapsedTimeField().setText("0");
					getRemTimeField().setText(getContestLenField().getText());
				}
				// Runs whether or not the administrator confirmed, as long as the contest was
				// stopped.
				adminFrame.refreshRemainingTimeText();
			}
		} catch (Exception e) {
			PC2Log.message("resetContestTime: could not get contestTime");
		}
		refreshTimes();
	}

	public Button returnCloseButton() {
		return (getCloseButton());
	}

	/**
	 * Parses the length field as HH:MM:SS; a negative result means it did not parse, and nothing
	 * is sent to the server.
	 */
	public void setNewConestLen() {

		String s = getContestLenField().getText();
		long secs = StringToLongSecs(s);
		if (secs < 0) {
			JOptionPane.showMessageDialog(this, "Invalid contest length " + s + " \n"
					+ "must be in form HH:MM:SS");
			return;
		}

		try {
			// The new length is applied to a freshly fetched copy, so the past-end check uses the
			// server's current elapsed time with the proposed length.
			ContestTime contestTime = (ContestTime) server.getProperty(adminFrame.getSessId(), 22, 1);

			contestTime.setContestLengthSecs(secs);
			// If the copy reports being past the end under the new length, the administrator must
			// confirm. The wording depends on whether the contest halts at time zero, and
			// declining returns before anything is sent.
			if (contestTime.isPastEndOfContest()) {
				String promptMsg = "";
				if (contestTime.isHaltContestAtTimeZero()) {
					promptMsg = "New Contest Length will STOP contest now\nAre you sure you want to do this?";
				} else {
					promptMsg = "New Contest Length will effectively mean contest is over.\nAre you sure you want to do this?";
				}
				if (JOptionPane.showConfirmDialog(this, promptMsg) != JOptionPane.YES_OPTION) {
					return;
				}

			}

				server.setProperty(adminFrame.getSessId(), 22, contestTime, 1);
				
				// Fetches again so the log records the length as the server now holds it, not the
				// local copy.
				contestTime= (ContestTime)server.getProperty(adminFrame.getSessId(), 22, 1);
				PC2Log.message("New Contest Length str = "+contestTime.contestLengthStr());
			PC2Log.message("New Contest Length " + s + " secs= " + secs);
			refreshTimes();
			adminFrame.refreshRemainingTimeText();
		} catch (Exception e) {
			PC2Log.message("setNewConestLen could not get/set contestTime");
		}

	}

	/**
	 * Parses the elapsed-time field (-1 if it does not parse), logs the value and refreshes the
	 * admin frame's remaining-time text.
	 */
	public void setNewElapsedTime() {
		String s = getElapsedTimeField().getText();
		long secs = StringToLongSecs(s);
		PC2Log.message("New Elapsed Time: " + secs);
		adminFrame.refreshRemainingTimeText();
	}

	/**
	 * Parses the remaining-time field and logs both the text and its value in seconds (-1 if it
	 * does not parse).
	 */
	public void setNewRemTime() {
		String s = getRemTimeField().getText();
		long secs = StringToLongSecs(s);
		PC2Log.message("New remaining time is now " + s + " secs= " + secs);
	}

	/**
	 * Every argument is checked before any field is assigned, so an IllegalArgumentException
	 * leaves the previous values in place. No refresh happens here; the fields update on the next
	 * activation or Refresh click.
	 */
	public void setValues(AdminFrame frame, IServer server, Client client, Settings settings) {
		if (frame == null){
			throw new IllegalArgumentException ("AdminFrame is null");
		}
		if (server == null){
			throw new IllegalArgumentException ("IServer is null");
		}
		if (client == null){
			throw new IllegalArgumentException ("Client is null");
		}
		if (settings == null){
			throw new IllegalArgumentException ("Settings is null");
		}
		
		adminFrame = frame;
		this.client = client;
		this.server = server;
		this.settings = settings;

	}

	/**
	 * Returns -1 for null or for text that Long.parseLong rejects, including an empty string or
	 * one with spaces around the digits. An input of "-1" also returns -1 and cannot be told apart
	 * from an error.
	 */
	public long sToLong(String s) {
		if (s == null) return -1;
		try {
			return (Long.parseLong(s));
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Combines the three colon-separated parts as ((hh * 60) + mm) * 60 + ss; for example,
	 * "01:30:15" gives 1 * 60 + 30 = 90, then 90 * 60 + 15 = 5415.
	 */
	public long StringToLongSecs(String s) {
		FieldParse f = new FieldParse(s, ':');
		f.rewind();
		String s1 = f.nextField();
		String s2 = f.nextField();
		String s3 = f.nextField();
		long hh = sToLong(s1);
		long mm = sToLong(s2);
		long ss = sToLong(s3);
		long totsecs = 0;
		if (hh != -1) totsecs = hh;
		if (mm != -1) totsecs = 60 * totsecs + mm;
		if (ss != -1) totsecs = 60 * totsecs + ss;

		// The running total is kept only when all three parts parsed; if any part came back as -1,
		// including a part that is missing, the result is -1, as in "90" or "1:30".
		if (hh != -1 && mm != -1 && ss != -1) return totsecs;
		return -1L;
	}

	public String toString() {
		return super.toString();
	}

	/**
	 * The source check limits the refresh to activation of this frame.
	 */
	public void windowActivated(WindowEvent e) {
		if (e.getSource() == this) connRefreshOnActivate(e);
	}

	/**
	 * The remaining WindowListener callbacks have no work to do here and exist to satisfy the
	 * interface.
	 */
	public void windowClosed(WindowEvent e) {
	}

	/**
	 * Closing the window follows the exitFrame path, so the admin frame's remaining-time text is
	 * refreshed before disposal.
	 */
	public void windowClosing(WindowEvent e) {
		if (e.getSource() == this) connWindowClosingExit(e);
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}

}
