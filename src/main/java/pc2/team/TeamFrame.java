/*
 * Builds and runs the Swing window for a contest team client. The window has four tabs: one for
 * submitting or test-running a source file, one listing clarifications, one listing the team's
 * runs, and one for changing the password. Each component getter creates its widget on first call
 * and caches it in a field, so `initialize` builds the whole tree once through
 * `getJFrameContentPane`. `initConnections` then registers this frame as the one listener for
 * buttons, keys, the window, the clarification list and the tabs. Events flow from
 * `actionPerformed` or `keyPressed` through a `connEtoC` wrapper that traps any `Throwable`, then
 * to a handler that calls methods inherited from `TeamClient` such as `submitRun`, `getAllRuns`
 * and `changePassword`. Callbacks like `handleRunJudged` queue their UI work with
 * `SwingUtilities.invokeLater`, and the run and clarification lists hold keyed rows that
 * `updateRunGridRow` and `updateClarList` add, replace or remove.
 */
package pc2.team;

import com.ibm.webrunner.j2mclb.MultiColumnListbox;
import com.ibm.webrunner.j2mclb.event.ListboxEvent;
import com.ibm.webrunner.j2mclb.event.ListboxListener;
import com.ibm.webrunner.j2mclb.util.HeapSorter;
import com.ibm.webrunner.j2mclb.util.NumericStringComparator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.lang.reflect.Constructor;
import java.rmi.ConnectException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import pc2.MultiFileViewer;
import pc2.PC2Log;
import pc2.PC2ini;
import pc2.RunData;
import pc2.SerializedFile;
import pc2.ex.BaseClient;
import pc2.ex.ClarInfoAndFiles;
import pc2.ex.ContestInfo;
import pc2.ex.RunInfoAndFiles;
import pc2.ex.TeamClient;

/**
 * The frame is its own listener for all five listener interfaces it implements, and each callback
 * tells sources apart by comparing `getSource()` against the cached component getters.
 */
public class TeamFrame extends TeamClient implements ListboxListener, ActionListener, KeyListener, WindowListener, ChangeListener {

	/**
	 * Text put in the message label while the contest is stopped; `teamTabs_ChangeEvents` compares
	 * against this exact string so the notice is not wiped when the user switches tabs.
	 */
	private static final String CONTEST_STOPPED_STRING = "CONTEST IS NOT RUNNING.";

	/**
	 * Holds the viewer returned by `executeRun` for the latest Test run; `handleRun` disposes it
	 * and sets it to null before each new run, so at most one such viewer stays open.
	 */
	MultiFileViewer viewer = null;   // for showing results from a run

	/**
	 * Refreshed by `updateRunGrid` from `getSuppressViewJudgementsTime`. Until that first refresh
	 * it is 0, so a row added earlier by a callback shows "suppressed" for any run past minute 0.
	 */
	private long elapTime = 0L;    // elapsed minutes after which judgements are suppressed

	/**
	 * Start directory for both file choosers. `initializeAndShow` seeds it from the configured
	 * work directory, and every approved choice replaces it with the chooser's current directory;
	 * while it is null, `JFileChooser` opens in the user's default directory.
	 */
	private String lastOpenedFile = null;

	/**
	 * Replaced by a new dialog on every clarification request in `startClarificationDlg`.
	 */
	private TeamClarificationDlg clarificationDlg;

	private Object update_LOCK = new Object();

	private JButton ivjExitButton = null;

	private JPanel ivjJFrameContentPane = null;

	private JPanel ivjClarPage = null;

	private JLabel ivjMainFileName = null;

	private JButton ivjSubmitButton = null;

	private JButton ivjTestButton = null;

	private JComboBox ivjLanguageComboBox = null;

	private JLabel ivjLanguageLabel = null;

	private JLabel ivjMainFileLabel = null;

	private JComboBox ivjProblemComboBox = null;

	private JLabel ivjProblemLabel = null;

	private MultiColumnListbox ivjFileList = null;

	private JLabel ivjMessage = null;

	private JButton ivjRequestClarButton = null;

	private JButton ivjViewAllClarsButton = null;

	private JButton ivjViewClarButton = null;

	private JButton ivjViewAllRunsButton = null;

	private JButton ivjAddButton = null;

	private JButton ivjMainFileButton = null;

	private JButton ivjRemoveButton = null;

	private JPanel ivjChoicePanel = null;

	private GridLayout ivjChoicePanelGridLayout = null;

	private JPanel ivjClarButtonPanel = null;

	private JPanel ivjEastPanel = null;

	private JPanel ivjFileListButtonPanel = null;

	private JPanel ivjFileListPanel = null;

	private JPanel ivjLabelPanel = null;

	private GridLayout ivjLabelPanelGridLayout = null;

	private JPanel ivjMainFilePanel = null;

	private JPanel ivjRunButtonPanel = null;

	private GridLayout ivjRunButtonPanelGridLayout = null;

	private JPanel ivjRunNorthPanel = null;

	private JPanel ivjSouthEastFillerPanel = null;

	private JPanel ivjExitPanel = null;

	private JPanel ivjNorthPanel = null;

	private GridLayout ivjClarButtonPanelGridLayout = null;

	/**
	 * Listing of Clarifications.
	 */
	private MultiColumnListbox ivjClarListBox = null;

	private JLabel ivjJLabel1 = null;

	private JLabel ivjJLabel2 = null;

	private JPanel ivjJPanel3 = null;

	private JPanel ivjSettingsPage = null;

	private MultiColumnListbox ivjSubmissionListBox = null;

	private JPanel ivjSubmissionsPage = null;

	private JTabbedPane ivjTeamTabs = null;

	private JPasswordField ivjCurrPassword = null;

	private JPasswordField ivjNewPassword = null;

	private JCheckBox ivjHideCheckbox = null;

	private JLabel ivjJLabel3 = null;

	private JPanel ivjJPanel1 = null;

	private JPanel ivjRunSubmissionPage = null;

	private BorderLayout ivjSubmissionsPageBorderLayout = null;

	private JPanel ivjJPanel2 = null;

	private JPanel ivjJPanel4 = null;

	private JPanel ivjJPanel5 = null;

	private JLabel ivjJLabel4 = null;

	private JPasswordField ivjConfirmPassword = null;

	private JButton ivjChangePWButton = null;

	private long siteID = 0;

	/**
	 * Set once the full run list has been fetched through `checkGetAlls`; `handleSettingsUpdated`
	 * clears it so the next tab change fetches again.
	 */
	private boolean gotFirst_AllRuns = false;

	/**
	 * Same role as `gotFirst_AllRuns`, but for the clarification list.
	 */
	private boolean gotFirst_AllClars = false;

	private javax.swing.JLabel ivjTimerLabel = null;

	/**
	 * TeamFrame constructor comment.
	 */
	public TeamFrame() {
		// Runs the `TeamClient` constructor before `initialize` builds the widgets; the frame is
		// not shown until `initializeAndShow` calls `setVisible`.
		super();
		initialize();
	}

	/**
	 * actionPerformed method comment.
	 */
	public void actionPerformed(ActionEvent e) {
		// Each test compares against a different component, so at most one branch runs per event.
		// Every branch except View All goes through a `connEtoC` wrapper that logs any `Throwable`
		// instead of letting it escape the listener.
		if (e.getSource() == getRequestClarButton()) {
			connEtoC1(e);
		}

		// Test goes straight to a background run via `connEtoC6`, while Submit (below) first opens
		// a confirmation dialog.
		if (e.getSource() == getTestButton()) {
			connEtoC6(e);
		}

		if (e.getSource() == getExitButton()) {
			connEtoC12(e);
		}

		if (e.getSource() == getMainFileButton()) {
			connEtoC15(e);
		}

		if (e.getSource() == getAddButton()) {
			connEtoC16(e);
		}

		if (e.getSource() == getRemoveButton()) {
			connEtoC17(e);
		}

		if (e.getSource() == getSubmitButton()) {
			connEtoC14(e);
		}

		if (e.getSource() == getHideCheckbox()) {
			connEtoC7();
		}

		if (e.getSource() == getChangePWButton()) {
			connEtoC18();
		}

		if (e.getSource() == getViewAllRunsButton()) {
			connEtoC8();
		}

		if (e.getSource() == getViewClarButton()) {
			connEtoC20();
		}

		// `viewAllClars` is called without a wrapper, so anything it throws is not trapped here.
		if (e.getSource() == getViewAllClarsButton()) {
			viewAllClars();
		}
	}

	/**
	 * Handles the processing for the addButton_ActionPerformed event.
	 * 
	 * @param actionEvent
	 *            java.awt.event.ActionEvent
	 * @param listbox
	 *            the list the selected file is added to
	 */
	public void addButton_ActionPerformed(ActionEvent actionEvent, MultiColumnListbox listbox) {

		// The chooser opens in the last directory used, shared with the main-file chooser.
		JFileChooser chooser = new JFileChooser(lastOpenedFile);

		try {
			int returnVal = chooser.showOpenDialog(this);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				// Remembers the folder so the next Add or Select opens where the user left off.
				lastOpenedFile = chooser.getCurrentDirectory().toString();

				Object temp[] = new Object[1];
				// The canonical path removes "." and ".." segments. `getCanonicalFile` can throw
				// `IOException`, which the catch below logs without adding a row.
				temp[0] = chooser.getSelectedFile().getCanonicalFile().toString();
				// A one-column row; `returnFileList` later reads column 0 of each row back as the
				// file path.
				listbox.addRow(temp);
				temp = null;
			}
		} catch (Exception e) {
			PC2Log.message("Error getting selected file, try again.", e, 0);
		}
		chooser = null;
	}

	/**
	 * This method allows Team to change password
	 */
	public void changePWButton_ActionEvents() {
		// Clears any earlier status so the message shown afterwards belongs to this attempt.
		getMessage().setText("");

		try {

			// When the inherited flag forbids changes, the entered fields are ignored and no
			// server call is made.
			if (getTeamPasswordChangeProhibited()) {
				getMessage().setText("Password changing disabled");
				JOptionPane.showMessageDialog(this, "The Contest Administrator has disabled password changing.");
			} else {
				// `JPasswordField.getPassword` returns a `char[]`; the three values are turned
				// into Strings for comparison and for the `changePassword` call.
				String newPassword = new String(getNewPassword().getPassword());
				String confirmPassword = new String(getConfirmPassword().getPassword());
				String oldPassword = new String(getCurrPassword().getPassword());

				// The confirm check happens before any server call. Two empty fields count as
				// matching, so an empty new password still reaches `changePassword`.
				if (!newPassword.equals(confirmPassword)) {
					getMessage().setText("Confirm password does not match new password");
				} else {
					try {
						// Fields are cleared only when the change succeeds, so after a failure the
						// user can correct and retry without retyping everything.
						boolean changed = changePassword(oldPassword, newPassword);
						if (changed) {
							getMessage().setText("Password updated");
							getCurrPassword().setText("");
							getNewPassword().setText("");
							getConfirmPassword().setText("");
						} else {
							getMessage().setText("Password could not be updated");
						}
					} catch (Exception ex) {
						PC2Log.message("Team.changepassword - Exception ", ex);
					}
				}
			}
		} catch (Exception e) {
			PC2Log.message("TeamFrame.changepassword - Exception ", e);
		}
	}

	/**
	 * Loads the clarification and run lists the first time they are needed.
	 */
	public void checkGetAlls() {

		// Fetches each list at most once until `handleSettingsUpdated` clears the flags.
		// `updateClarList()` and `updateRunGrid()` catch their own exceptions, so a flag is
		// normally set even when its fetch failed and logged.
		try {
			if (!gotFirst_AllClars) {
				updateClarList();
				gotFirst_AllClars = true;
			}
		} catch (Exception ex) {
			PC2Log.message("Exception in checkGetAlls updateRunGrid() ", ex);
		}

		try {
			if (!gotFirst_AllRuns) {
				updateRunGrid();
				gotFirst_AllRuns = true;
			}
		} catch (Exception ex) {
			PC2Log.message("Exception in checkGetAlls updateRunGrid() ", ex);
		}
	}

	/**
	 * Synchronized on the frame and called on the event thread by `handleClarAnswered`. It shows a
	 * popup only for a clarification that is not deleted, but always passes it to
	 * `updateClarList`, which adds, replaces or removes its row.
	 */
	public synchronized void clarificationAnswered(ClarInfoAndFiles clarification) {

		if (!clarification.isDeleted()) {

			String lineSeparator = System.getProperty("line.separator");
			// Builds a three-line popup: the problem title, then the question and answer, each on
			// its own line indented under it and separated by the platform line separator.
			StringBuffer msg = new StringBuffer("Clarification for Problem  : "
					+ clarification.getProblemTitle() + lineSeparator + "   Question : "
					+ clarification.getQuestion() + lineSeparator + "   Answer   : "
					+ clarification.getAnswer());

			showMessage(msg.toString());
		}
		updateClarList(clarification);

	}

	/**
	 * ClarListBox_rowSelected method comment.
	 */
	public void clarListBox_RowSelected(ListboxEvent arg1) {
		// Only a double-click opens the viewer; a single click just selects the row for the View
		// Clar button.
		if (arg1.getClickCount() >= 2) { // Double-click
			viewClarButton_ActionEvents(getClarListBox());
		}
	}

	/**
	 * Comment
	 */
	private void connEtoC1(ActionEvent arg1) {
		// All `connEtoC` wrappers follow this pattern: call one handler and send any `Throwable`
		// to `handleException`, so a failing handler is logged instead of propagating out of the
		// Swing listener.
		try {
			requestClarButton_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Comment
	 */
	private void connEtoC10(java.awt.event.KeyEvent arg1) {
		try {
			// The button's label is passed as the mode string, though `submitButton_KeyPressed`
			// only checks the key and then calls `submitButton_ActionPerformed`.
			submitButton_KeyPressed(arg1, getSubmitButton().getText());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Comment
	 */
	private void connEtoC11(java.awt.event.KeyEvent arg1) {
		try {
			testButton_KeyPressed(arg1, getTestButton().getText());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Comment
	 */
	private void connEtoC12(ActionEvent arg1) {
		try {
			exitButton_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Comment
	 */
	private void connEtoC13(java.awt.event.KeyEvent arg1) {
		try {
			exitButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Comment
	 */
	private void connEtoC14(ActionEvent arg1) {
		try {
			submitButton_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Comment
	 */
	private void connEtoC15(ActionEvent arg1) {
		try {
			mainFileButton_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Comment
	 */
	private void connEtoC16(ActionEvent arg1) {
		try {
			addButton_ActionPerformed(arg1, getFileList());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Comment
	 */
	private void connEtoC17(ActionEvent arg1) {
		try {
			removeButton_ActionPerformed(arg1, getFileList());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Comment
	 */
	private void connEtoC18() {
		try {
			changePWButton_ActionEvents();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Comment
	 */
	private void connEtoC19(WindowEvent arg1) {
		try {
			// Closing the window reuses the Exit handler; passing null is fine because
			// `exitButton_ActionPerformed` never reads its event.
			exitButton_ActionPerformed(null);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Comment
	 */
	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			requestClarButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Comment
	 */
	private void connEtoC20() {
		try {
			viewClarButton_ActionEvents(getClarListBox());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Comment
	 */
	private void connEtoC21(ListboxEvent arg1) {
		try {
			clarListBox_RowSelected(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Comment
	 */
	private void connEtoC22() {
		try {
			teamTabs_ChangeEvents();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Comment
	 */
	private void connEtoC6(ActionEvent arg1) {
		try {
			// The Test button's label is the mode string: `handleRun` treats "Submit" as a
			// submission and anything else as a test run, so changing the label's text changes
			// behaviour.
			handleRun(getTestButton().getText());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Comment
	 */
	private void connEtoC7() {
		try {
			hideCheckbox_ActionEvents();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Comment
	 */
	private void connEtoC8() {
		try {
			viewAllRunsButton_ActionEvents();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Comment
	 */
	private void connEtoC9(java.awt.event.KeyEvent arg1) {
		try {
			viewAllRunsButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Comment
	 */
	private void cursor_hourglass() {
		// Set by `handleRun` and `submitClarification` while they wait on a server call;
		// `cursor_normal` restores it afterwards.
		setCursor(Cursor.getPredefinedCursor(java.awt.Frame.WAIT_CURSOR));
	}

	/**
	 * Comment
	 */
	private void cursor_normal() {
		setCursor(Cursor.getPredefinedCursor(java.awt.Frame.DEFAULT_CURSOR));
	}

	/**
	 * Handles the processing for the debugButton_KeyPressed event.
	 */
	public void debugButton_KeyPressed(java.awt.event.KeyEvent keyEvent, String numberOfRuns) {

		// Space or Enter refreshes the run grid; every other key is ignored.
		try {
			if ((keyEvent.getKeyCode() == KeyEvent.VK_SPACE || keyEvent.getKeyCode() == KeyEvent.VK_ENTER)) {
				updateRunGrid();
			}
		} catch (Exception e) {
			PC2Log.message("TeamFrame.viewAllRunsButton_KeyPressed()", e);
		}
	}

	/**
	 * Handles the processing for the exitButton_ActionPerformed event.
	 * 
	 * @param actionEvent
	 *            java.awt.event.ActionEvent
	 */
	public void exitButton_ActionPerformed(ActionEvent actionEvent) {
		// Only the Yes choice calls `stop`, which logs off and ends the JVM. No, or closing the
		// dialog, leaves the frame running. Since `initialize` sets `DO_NOTHING_ON_CLOSE`, this
		// dialog is the only way the window close button can exit.
		int result = JOptionPane.showConfirmDialog(this,
				"This will shut down PC^2. \nAny messages from the Judges or Contest Staff will be lost while PC^2 is shut down."
						+ "\n\nAre you sure you want to exit PC^2 ?", "Confirm Exit",
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (result == JOptionPane.YES_OPTION) {
			stop();
		}
	}

	/**
	 * Handles the processing for the exitButton_KeyPressed event.
	 */
	public void exitButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Keyboard twin of `exitButton_ActionPerformed`: Space or Enter on the focused Exit button
		// shows the same confirmation.
		try {
			if (keyEvent.getKeyCode() == KeyEvent.VK_SPACE || keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
				int result = JOptionPane.showConfirmDialog(this,
						"This will shut down PC^2. \nAny messages from the Judges or Contest Staff will be lost while PC^2 is shut down."
								+ "\n\nAre you sure you want to exit PC^2 ?", "Confirm Exit",
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (result == JOptionPane.YES_OPTION) {
					stop();
				}
			}
		} catch (Exception e) {
			PC2Log.message("TeamFrame.exitButton_KeyPressed()", e);
		}
	}

	/**
	 * Return the AddButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getAddButton() {
		// Component getters share this pattern: build on the first call, cache in the field, and
		// return the cached widget afterwards. Setting minimum, preferred and maximum to 100x25
		// keeps the button that size under the parent's layout.
		if (ivjAddButton == null) {
			try {
				ivjAddButton = new javax.swing.JButton();
				ivjAddButton.setName("AddButton");
				ivjAddButton.setToolTipText("Add Additional File");
				ivjAddButton.setText("Add");
				ivjAddButton.setMaximumSize(new Dimension(100, 25));
				ivjAddButton.setPreferredSize(new Dimension(100, 25));
				ivjAddButton.setMinimumSize(new Dimension(100, 25));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAddButton;
	}

	/**
	 * The frame is itself the `TeamClient`, so it returns itself as the client object.
	 */
	public BaseClient getBaseClient() {
		return this;
	}

	/**
	 * Return the ChangePWButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getChangePWButton() {
		if (ivjChangePWButton == null) {
			try {
				ivjChangePWButton = new javax.swing.JButton();
				ivjChangePWButton.setName("ChangePWButton");
				ivjChangePWButton.setText("Change Password");
				// Absolute bounds are needed because the Settings page uses a null layout.
				ivjChangePWButton.setBounds(229, 155, 148, 25);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChangePWButton;
	}

	/**
	 * Return the ChoicePanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getChoicePanel() {
		if (ivjChoicePanel == null) {
			try {
				ivjChoicePanel = new javax.swing.JPanel();
				ivjChoicePanel.setName("ChoicePanel");
				// A 3x1 grid whose rows line up with the three labels in `getLabelPanel`: problem,
				// language, then the main-file picker.
				ivjChoicePanel.setLayout(getChoicePanelGridLayout());
				getChoicePanel().add(getProblemComboBox(), getProblemComboBox().getName());
				ivjChoicePanel.add(getLanguageComboBox());
				ivjChoicePanel.add(getMainFilePanel());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChoicePanel;
	}

	/**
	 * Return the ChoicePanelGridLayout property value.
	 * 
	 * @return java.awt.GridLayout
	 */
	private java.awt.GridLayout getChoicePanelGridLayout() {
		// Returns a new layout on each call rather than caching. The local variable has the same
		// name as the field, so the field itself stays null.
		java.awt.GridLayout ivjChoicePanelGridLayout = null;
		try {
			ivjChoicePanelGridLayout = new java.awt.GridLayout(3, 1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		;
		return ivjChoicePanelGridLayout;
	}

	/**
	 * Return the ClarButtonPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getClarButtonPanel() {
		if (ivjClarButtonPanel == null) {
			try {
				ivjClarButtonPanel = new javax.swing.JPanel();
				ivjClarButtonPanel.setName("ClarButtonPanel");
				ivjClarButtonPanel.setPreferredSize(new java.awt.Dimension(500, 25));
				ivjClarButtonPanel.setLayout(getClarButtonPanelGridLayout());
				ivjClarButtonPanel.setMaximumSize(new java.awt.Dimension(500, 25));
				ivjClarButtonPanel.setMinimumSize(new java.awt.Dimension(500, 25));
				getClarButtonPanel().add(getViewClarButton(), getViewClarButton().getName());
				getClarButtonPanel().add(getRequestClarButton(), getRequestClarButton().getName());
				getClarButtonPanel().add(getViewAllClarsButton(), getViewAllClarsButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjClarButtonPanel;
	}

	/**
	 * Return the ClarButtonPanelGridLayout property value.
	 * 
	 * @return java.awt.GridLayout
	 */
	private GridLayout getClarButtonPanelGridLayout() {
		GridLayout ivjClarButtonPanelGridLayout = null;
		try {
			ivjClarButtonPanelGridLayout = new GridLayout();
			// A single-row `GridLayout` gives the three clarification buttons equal widths, with a
			// 50-pixel gap between them.
			ivjClarButtonPanelGridLayout.setHgap(50);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		;
		return ivjClarButtonPanelGridLayout;
	}
	/**
	 * Return the ClarListBox property value.
	 * 
	 * @return MultiColumnListbox
	 */
	private MultiColumnListbox getClarListBox() {
		if (ivjClarListBox == null) {
			try {
				ivjClarListBox = new MultiColumnListbox();
				ivjClarListBox.setName("ClarListBox");
				// Column order matches the `s[]` array built in
				// `updateClarList(ClarInfoAndFiles)`, index 0 through 5.
				Object[] temp = { "Site", "Team", "Clar Id", "Problem", "Question", "Answer" };
				ivjClarListBox.addColumns(temp); // Initialize order of columns
				HeapSorter leSorter = null;

				leSorter = new HeapSorter();
				ivjClarListBox.getColumnInfo(0).setSorter(leSorter);
				ivjClarListBox.getColumnInfo(0).getSorter().setSortOrder(1); // Sort column one first

				leSorter = new HeapSorter();
				ivjClarListBox.getColumnInfo(1).setSorter(leSorter);
				ivjClarListBox.getColumnInfo(1).getSorter().setSortOrder(2); // Sort column 2 second

				leSorter = new HeapSorter();
				// Column 2 uses a `NumericStringComparator`, so clarification ids compare as
				// numbers and "10" sorts after "9" rather than before it.
				leSorter.setComparator(new NumericStringComparator());
				ivjClarListBox.getColumnInfo(2).setSorter(leSorter);
				ivjClarListBox.getColumnInfo(2).getSorter().setSortOrder(3);

				leSorter = new HeapSorter();
				ivjClarListBox.getColumnInfo(3).setSorter(leSorter);
				ivjClarListBox.getColumnInfo(3).getSorter().setSortOrder(4);

				leSorter = new HeapSorter();
				ivjClarListBox.getColumnInfo(4).setSorter(leSorter);
				ivjClarListBox.getColumnInfo(4).getSorter().setSortOrder(5);

				leSorter = new HeapSorter();
				ivjClarListBox.getColumnInfo(5).setSorter(leSorter);
				ivjClarListBox.getColumnInfo(5).getSorter().setSortOrder(6);

				temp = null;

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjClarListBox;
	}

	/**
	 * Return the ClarPage property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getClarPage() {
		if (ivjClarPage == null) {
			try {
				ivjClarPage = new javax.swing.JPanel();
				ivjClarPage.setName("ClarPage");
				ivjClarPage.setLayout(new BorderLayout());
				// The list fills the page and the three buttons sit in a strip along the bottom.
				getClarPage().add(getClarButtonPanel(), "South");
				getClarPage().add(getClarListBox(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjClarPage;
	}

	/**
	 * Return the ConfirmPassword property value.
	 * 
	 * @return javax.swing.JPasswordField
	 */
	private JPasswordField getConfirmPassword() {
		if (ivjConfirmPassword == null) {
			try {
				ivjConfirmPassword = new javax.swing.JPasswordField();
				ivjConfirmPassword.setName("ConfirmPassword");
				// Every password field masks input with '*'. `hideCheckbox_ActionEvents` also
				// resets to '*', and no code here switches the mask off.
				ivjConfirmPassword.setEchoChar('*');
				ivjConfirmPassword.setFont(new java.awt.Font("monospaced", 0, 12));
				ivjConfirmPassword.setBounds(229, 107, 148, 24);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmPassword;
	}

	/**
	 * Return the CurrPassword property value.
	 * 
	 * @return javax.swing.JPasswordField
	 */
	private JPasswordField getCurrPassword() {
		if (ivjCurrPassword == null) {
			try {
				ivjCurrPassword = new javax.swing.JPasswordField();
				ivjCurrPassword.setName("CurrPassword");
				ivjCurrPassword.setEchoChar('*');
				ivjCurrPassword.setFont(new java.awt.Font("monospaced", 0, 12));
				ivjCurrPassword.setBounds(229, 24, 148, 24);
				ivjCurrPassword.setMaximumSize(new java.awt.Dimension(4, 19));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCurrPassword;
	}

	/**
	 * Return the EastPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getEastPanel() {
		if (ivjEastPanel == null) {
			try {
				ivjEastPanel = new javax.swing.JPanel();
				ivjEastPanel.setName("EastPanel");
				ivjEastPanel.setLayout(new BorderLayout());
				getEastPanel().add(getSouthEastFillerPanel(), "Center");
				getEastPanel().add(getRunButtonPanel(), "North");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEastPanel;
	}

	/**
	 * Return the ExitButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getExitButton() {
		if (ivjExitButton == null) {
			try {
				ivjExitButton = new javax.swing.JButton();
				ivjExitButton.setName("ExitButton");
				ivjExitButton.setToolTipText("Shut Down PC^2");
				ivjExitButton.setMnemonic('X');
				ivjExitButton.setText("Exit");
				ivjExitButton.setMaximumSize(new Dimension(100, 25));
				ivjExitButton.setPreferredSize(new Dimension(100, 25));
				ivjExitButton.setMinimumSize(new Dimension(100, 25));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjExitButton;
	}

	/**
	 * Return the ExitPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getExitPanel() {
		if (ivjExitPanel == null) {
			try {
				ivjExitPanel = new javax.swing.JPanel();
				ivjExitPanel.setName("ExitPanel");
				// A preferred width of 100 makes the East slot of the north panel exactly wide
				// enough for the 100-pixel Exit button.
				ivjExitPanel.setPreferredSize(new java.awt.Dimension(100, 0));
				ivjExitPanel.setLayout(new java.awt.FlowLayout());
				ivjExitPanel.setMaximumSize(new java.awt.Dimension(100, 0));
				ivjExitPanel.setMinimumSize(new java.awt.Dimension(100, 0));
				getExitPanel().add(getExitButton(), getExitButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjExitPanel;
	}
	/**
	 * Return the FileList property value.
	 * 
	 * @return MultiColumnListbox
	 */
	private MultiColumnListbox getFileList() {
		if (ivjFileList == null) {
			try {
				ivjFileList = new MultiColumnListbox();
				ivjFileList.setName("FileList");
				// A single column; each row holds one extra file path that goes with the main file
				// on Submit or Test.
				ivjFileList.addColumn("Additional Files");
				ivjFileList.autoSizeColumn(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFileList;
	}

	/**
	 * Return the FileListButtonPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getFileListButtonPanel() {
		if (ivjFileListButtonPanel == null) {
			try {
				ivjFileListButtonPanel = new javax.swing.JPanel();
				ivjFileListButtonPanel.setName("FileListButtonPanel");
				ivjFileListButtonPanel.setPreferredSize(new java.awt.Dimension(100, 25));
				ivjFileListButtonPanel.setLayout(new java.awt.BorderLayout());
				ivjFileListButtonPanel.setMinimumSize(new java.awt.Dimension(100, 25));
				ivjFileListButtonPanel.setMaximumSize(new java.awt.Dimension(100, 25));
				getFileListButtonPanel().add(getAddButton(), "West");
				getFileListButtonPanel().add(getRemoveButton(), "East");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFileListButtonPanel;
	}

	/**
	 * Return the FileListPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getFileListPanel() {
		if (ivjFileListPanel == null) {
			try {
				ivjFileListPanel = new javax.swing.JPanel();
				ivjFileListPanel.setName("FileListPanel");
				ivjFileListPanel.setPreferredSize(new java.awt.Dimension(152, 100));
				ivjFileListPanel.setLayout(new java.awt.BorderLayout());
				ivjFileListPanel.setMinimumSize(new java.awt.Dimension(152, 100));
				getFileListPanel().add(getFileList(), "Center");
				getFileListPanel().add(getFileListButtonPanel(), "South");
				getFileListPanel().add(getJPanel5(), "North");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFileListPanel;
	}

	/**
	 * Return the HideCheckbox property value.
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getHideCheckbox() {
		if (ivjHideCheckbox == null) {
			try {
				ivjHideCheckbox = new javax.swing.JCheckBox();
				ivjHideCheckbox.setName("HideCheckbox");
				// Created selected, disabled and invisible, so the Settings page does not show it.
				ivjHideCheckbox.setSelected(true);
				ivjHideCheckbox.setText("Hide text");
				ivjHideCheckbox.setBounds(89, 155, 99, 25);
				ivjHideCheckbox.setEnabled(false);
				ivjHideCheckbox.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHideCheckbox;
	}

	/**
	 * Return the JFrameContentPane property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJFrameContentPane() {
		if (ivjJFrameContentPane == null) {
			try {
				ivjJFrameContentPane = new javax.swing.JPanel();
				ivjJFrameContentPane.setName("JFrameContentPane");
				ivjJFrameContentPane.setLayout(new BorderLayout());
				// Tabs fill the frame, and the north strip holds the contest clock, the status
				// message and the Exit button.
				getJFrameContentPane().add(getTeamTabs(), "Center");
				getJFrameContentPane().add(getNorthPanel(), "North");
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
				ivjJLabel1 = new javax.swing.JLabel();
				ivjJLabel1.setName("JLabel1");
				ivjJLabel1.setText("Current Password");
				ivjJLabel1.setBounds(75, 29, 136, 15);
				ivjJLabel1.setForeground(java.awt.Color.black);
				ivjJLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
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
				ivjJLabel2 = new javax.swing.JLabel();
				ivjJLabel2.setName("JLabel2");
				ivjJLabel2.setText("New Password");
				ivjJLabel2.setBounds(74, 71, 136, 15);
				ivjJLabel2.setForeground(java.awt.Color.black);
				ivjJLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel2;
	}

	/**
	 * Return the JLabel3 property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel3() {
		if (ivjJLabel3 == null) {
			try {
				ivjJLabel3 = new javax.swing.JLabel();
				ivjJLabel3.setName("JLabel3");
				ivjJLabel3.setFont(new java.awt.Font("dialog", 0, 14));
				ivjJLabel3.setText("");
				ivjJLabel3.setForeground(java.awt.Color.black);
				ivjJLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel3;
	}

	/**
	 * Return the JLabel4 property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getJLabel4() {
		if (ivjJLabel4 == null) {
			try {
				ivjJLabel4 = new javax.swing.JLabel();
				ivjJLabel4.setName("JLabel4");
				ivjJLabel4.setText("Confirmed New Password");
				ivjJLabel4.setBounds(50, 110, 160, 15);
				ivjJLabel4.setForeground(java.awt.Color.black);
				ivjJLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel4;
	}

	/**
	 * Return the JPanel1 property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1() {
		if (ivjJPanel1 == null) {
			try {
				ivjJPanel1 = new javax.swing.JPanel();
				ivjJPanel1.setName("JPanel1");
				ivjJPanel1.setPreferredSize(new java.awt.Dimension(100, 25));
				ivjJPanel1.setLayout(new java.awt.BorderLayout());
				ivjJPanel1.setMaximumSize(new java.awt.Dimension(100, 25));
				ivjJPanel1.setMinimumSize(new java.awt.Dimension(100, 25));
				// The Refresh button sits in the center between two fixed 180-pixel empty panels,
				// which keep it narrow and centred under the run list.
				getJPanel1().add(getViewAllRunsButton(), "Center");
				getJPanel1().add(getJPanel2(), "West");
				getJPanel1().add(getJPanel4(), "East");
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
	private JPanel getJPanel2() {
		if (ivjJPanel2 == null) {
			try {
				ivjJPanel2 = new javax.swing.JPanel();
				ivjJPanel2.setName("JPanel2");
				// An empty spacer; with a null layout it only takes up its fixed 180x25 size.
				ivjJPanel2.setLayout(null);
				ivjJPanel2.setMaximumSize(new java.awt.Dimension(180, 25));
				ivjJPanel2.setPreferredSize(new java.awt.Dimension(180, 25));
				ivjJPanel2.setMinimumSize(new java.awt.Dimension(180, 25));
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
	private JPanel getJPanel3() {
		if (ivjJPanel3 == null) {
			try {
				ivjJPanel3 = new javax.swing.JPanel();
				ivjJPanel3.setName("JPanel3");
				ivjJPanel3.setLayout(new BorderLayout());
				getJPanel3().add(getSubmissionListBox(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel3;
	}

	/**
	 * Return the JPanel4 property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel4() {
		if (ivjJPanel4 == null) {
			try {
				ivjJPanel4 = new javax.swing.JPanel();
				ivjJPanel4.setName("JPanel4");
				ivjJPanel4.setPreferredSize(new java.awt.Dimension(180, 25));
				ivjJPanel4.setLayout(null);
				ivjJPanel4.setMaximumSize(new java.awt.Dimension(180, 25));
				ivjJPanel4.setMinimumSize(new java.awt.Dimension(180, 25));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel4;
	}

	/**
	 * Return the JPanel5 property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel5() {
		if (ivjJPanel5 == null) {
			try {
				ivjJPanel5 = new javax.swing.JPanel();
				ivjJPanel5.setName("JPanel5");
				ivjJPanel5.setPreferredSize(new java.awt.Dimension(20, 25));
				ivjJPanel5.setLayout(new java.awt.BorderLayout());
				ivjJPanel5.setMaximumSize(new java.awt.Dimension(20, 25));
				ivjJPanel5.setMinimumSize(new java.awt.Dimension(20, 25));
				getJPanel5().add(getJLabel3(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel5;
	}

	/**
	 * Return the LabelPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getLabelPanel() {
		if (ivjLabelPanel == null) {
			try {
				ivjLabelPanel = new javax.swing.JPanel();
				ivjLabelPanel.setName("LabelPanel");
				ivjLabelPanel.setPreferredSize(new java.awt.Dimension(100, 100));
				ivjLabelPanel.setLayout(getLabelPanelGridLayout());
				ivjLabelPanel.setMinimumSize(new java.awt.Dimension(50, 0));
				getLabelPanel().add(getProblemLabel(), getProblemLabel().getName());
				ivjLabelPanel.add(getLanguageLabel());
				ivjLabelPanel.add(getMainFileLabel());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelPanel;
	}

	/**
	 * Return the LabelPanelGridLayout property value.
	 * 
	 * @return java.awt.GridLayout
	 */
	private GridLayout getLabelPanelGridLayout() {
		GridLayout ivjLabelPanelGridLayout = null;
		try {
			// Three rows matching the three controls in `getChoicePanel`, so each label sits
			// beside its control.
			ivjLabelPanelGridLayout = new GridLayout(3, 1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjLabelPanelGridLayout;
	}

	/**
	 * Return the LanguageComboBox property value.
	 * 
	 * @return JComboBox
	 */
	private JComboBox getLanguageComboBox() {
		if (ivjLanguageComboBox == null) {
			try {
				// `initContestSettings` fills this with a placeholder at index 0 and then one
				// title per problem id. The selected index therefore equals the 1-based language
				// id sent with a run, and index 0 means nothing chosen.
				ivjLanguageComboBox = new JComboBox();
				ivjLanguageComboBox.setName("LanguageComboBox");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLanguageComboBox;
	}

	/**
	 * Return the LanguageLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getLanguageLabel() {
		if (ivjLanguageLabel == null) {
			try {
				ivjLanguageLabel = new javax.swing.JLabel();
				ivjLanguageLabel.setName("LanguageLabel");
				ivjLanguageLabel.setFont(new java.awt.Font("dialog", 0, 12));
				ivjLanguageLabel.setText("Language");
				ivjLanguageLabel.setForeground(java.awt.Color.black);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLanguageLabel;
	}

	/**
	 * Return the MainFileButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getMainFileButton() {
		if (ivjMainFileButton == null) {
			try {
				ivjMainFileButton = new javax.swing.JButton();
				ivjMainFileButton.setName("MainFileButton");
				ivjMainFileButton.setToolTipText("Select Main File");
				ivjMainFileButton.setMnemonic('L');
				ivjMainFileButton.setText("Select");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMainFileButton;
	}

	/**
	 * Return the MainFileLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getMainFileLabel() {
		if (ivjMainFileLabel == null) {
			try {
				ivjMainFileLabel = new javax.swing.JLabel();
				ivjMainFileLabel.setName("MainFileLabel");
				ivjMainFileLabel.setFont(new java.awt.Font("dialog", 0, 12));
				ivjMainFileLabel.setText("Main File");
				ivjMainFileLabel.setForeground(java.awt.Color.black);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMainFileLabel;
	}

	/**
	 * Return the MainFileName property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getMainFileName() {
		if (ivjMainFileName == null) {
			try {
				ivjMainFileName = new javax.swing.JLabel();
				ivjMainFileName.setName("MainFileName");
				// Empty text means no main file chosen; `handleRun` and
				// `submitButton_ActionPerformed` test for "" and read the canonical path back from
				// here.
				ivjMainFileName.setText("");
				ivjMainFileName.setBackground(java.awt.Color.white);
				ivjMainFileName.setMaximumSize(new java.awt.Dimension(164, 15));
				ivjMainFileName.setForeground(java.awt.Color.black);
				ivjMainFileName.setPreferredSize(new java.awt.Dimension(164, 15));
				ivjMainFileName.setMinimumSize(new java.awt.Dimension(164, 15));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMainFileName;
	}

	/**
	 * Return the MainFilePanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getMainFilePanel() {
		if (ivjMainFilePanel == null) {
			try {
				ivjMainFilePanel = new javax.swing.JPanel();
				ivjMainFilePanel.setName("MainFilePanel");
				ivjMainFilePanel.setLayout(new BorderLayout());
				getMainFilePanel().add(getMainFileButton(), "West");
				getMainFilePanel().add(getMainFileName(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMainFilePanel;
	}

	/**
	 * Return the Message property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getMessage() {
		if (ivjMessage == null) {
			try {
				ivjMessage = new javax.swing.JLabel();
				ivjMessage.setName("Message");
				ivjMessage.setText("");
				// A red, bold, centered status line shared by every handler for short feedback;
				// longer notices go through `showMessage` popups.
				ivjMessage.setMaximumSize(new java.awt.Dimension(100, 24));
				ivjMessage.setForeground(java.awt.Color.red);
				ivjMessage.setPreferredSize(new java.awt.Dimension(400, 24));
				ivjMessage.setFont(new java.awt.Font("dialog", 1, 18));
				ivjMessage.setMinimumSize(new java.awt.Dimension(100, 24));
				ivjMessage.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMessage;
	}

	/**
	 * Return the NewPassword property value.
	 * 
	 * @return javax.swing.JPasswordField
	 */
	private JPasswordField getNewPassword() {
		if (ivjNewPassword == null) {
			try {
				ivjNewPassword = new javax.swing.JPasswordField();
				ivjNewPassword.setName("NewPassword");
				ivjNewPassword.setEchoChar('*');
				ivjNewPassword.setFont(new java.awt.Font("monospaced", 0, 12));
				ivjNewPassword.setBounds(229, 66, 148, 24);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNewPassword;
	}

	/**
	 * Return the NorthPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getNorthPanel() {
		if (ivjNorthPanel == null) {
			try {
				ivjNorthPanel = new javax.swing.JPanel();
				ivjNorthPanel.setName("NorthPanel");
				// A fixed 40-pixel-high strip: the timer on the west, the message in the center,
				// and Exit on the east.
				ivjNorthPanel.setPreferredSize(new java.awt.Dimension(500, 40));
				ivjNorthPanel.setLayout(new BorderLayout());
				ivjNorthPanel.setMaximumSize(new java.awt.Dimension(500, 40));
				ivjNorthPanel.setMinimumSize(new java.awt.Dimension(500, 40));
				getNorthPanel().add(getMessage(), "Center");
				getNorthPanel().add(getExitPanel(), "East");
				getNorthPanel().add(getTimerLabel(), "West");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNorthPanel;
	}

	/**
	 * Return the ProblemComboBox property value.
	 * 
	 * @return JComboBox
	 */
	private JComboBox getProblemComboBox() {
		if (ivjProblemComboBox == null) {
			try {
				// Filled like the language box: index 0 is a placeholder, and index n is problem
				// id n, which `handleRun` sends as the problem id.
				ivjProblemComboBox = new JComboBox();
				ivjProblemComboBox.setName("ProblemComboBox");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjProblemComboBox;
	}

	/**
	 * Return the ProblemLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getProblemLabel() {
		if (ivjProblemLabel == null) {
			try {
				ivjProblemLabel = new javax.swing.JLabel();
				ivjProblemLabel.setName("ProblemLabel");
				ivjProblemLabel.setFont(new java.awt.Font("dialog", 0, 12));
				ivjProblemLabel.setText("Problem");
				ivjProblemLabel.setForeground(java.awt.Color.black);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjProblemLabel;
	}

	/**
	 * Return the RemoveButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getRemoveButton() {
		if (ivjRemoveButton == null) {
			try {
				ivjRemoveButton = new javax.swing.JButton();
				ivjRemoveButton.setName("RemoveButton");
				ivjRemoveButton.setToolTipText("Remove Additional File");
				ivjRemoveButton.setText("Remove");
				ivjRemoveButton.setMaximumSize(new Dimension(100, 25));
				ivjRemoveButton.setPreferredSize(new Dimension(100, 25));
				ivjRemoveButton.setMinimumSize(new Dimension(100, 25));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRemoveButton;
	}

	/**
	 * Return the RequestClarButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getRequestClarButton() {
		if (ivjRequestClarButton == null) {
			try {
				ivjRequestClarButton = new javax.swing.JButton();
				ivjRequestClarButton.setName("RequestClarButton");
				ivjRequestClarButton.setToolTipText("Request Clarification");
				ivjRequestClarButton.setMnemonic('r');
				ivjRequestClarButton.setText("Request Clar");
				ivjRequestClarButton.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRequestClarButton;
	}

	/**
	 * Return the RunButtonPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getRunButtonPanel() {
		if (ivjRunButtonPanel == null) {
			try {
				ivjRunButtonPanel = new javax.swing.JPanel();
				ivjRunButtonPanel.setName("RunButtonPanel");
				// A 3x1 grid holding only Test and Submit, so its third row stays empty, and an
				// 8-pixel vertical gap separates the buttons.
				ivjRunButtonPanel.setPreferredSize(new java.awt.Dimension(100, 91));
				ivjRunButtonPanel.setLayout(getRunButtonPanelGridLayout());
				getRunButtonPanel().add(getTestButton(), getTestButton().getName());
				getRunButtonPanel().add(getSubmitButton(), getSubmitButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRunButtonPanel;
	}

	/**
	 * Return the RunButtonPanelGridLayout property value.
	 * 
	 * @return java.awt.GridLayout
	 */
	private java.awt.GridLayout getRunButtonPanelGridLayout() {
		java.awt.GridLayout ivjRunButtonPanelGridLayout = null;
		try {
			ivjRunButtonPanelGridLayout = new java.awt.GridLayout(3, 1);
			ivjRunButtonPanelGridLayout.setVgap(8);
			ivjRunButtonPanelGridLayout.setHgap(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjRunButtonPanelGridLayout;
	}

	/**
	 * Return the RunNorthPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getRunNorthPanel() {
		if (ivjRunNorthPanel == null) {
			try {
				ivjRunNorthPanel = new javax.swing.JPanel();
				ivjRunNorthPanel.setName("RunNorthPanel");
				ivjRunNorthPanel.setPreferredSize(new java.awt.Dimension(336, 100));
				ivjRunNorthPanel.setLayout(new java.awt.BorderLayout());
				ivjRunNorthPanel.setMinimumSize(new java.awt.Dimension(257, 100));
				getRunNorthPanel().add(getChoicePanel(), "Center");
				getRunNorthPanel().add(getLabelPanel(), "West");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRunNorthPanel;
	}

	/**
	 * Return the RunSubmissionPage property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getRunSubmissionPage() {
		if (ivjRunSubmissionPage == null) {
			try {
				ivjRunSubmissionPage = new javax.swing.JPanel();
				ivjRunSubmissionPage.setName("RunSubmissionPage");
				ivjRunSubmissionPage.setLayout(new java.awt.BorderLayout());
				getRunSubmissionPage().add(getJPanel3(), "Center");
				getRunSubmissionPage().add(getJPanel1(), "South");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRunSubmissionPage;
	}

	/**
	 * Return the SettingsPage property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getSettingsPage() {
		if (ivjSettingsPage == null) {
			try {
				ivjSettingsPage = new javax.swing.JPanel();
				ivjSettingsPage.setName("SettingsPage");
				// A null layout makes each child's `setBounds` call in its getter decide its
				// position.
				ivjSettingsPage.setLayout(null);
				ivjSettingsPage.setVisible(true);
				getSettingsPage().add(getJLabel1(), getJLabel1().getName());
				getSettingsPage().add(getChangePWButton(), getChangePWButton().getName());
				getSettingsPage().add(getHideCheckbox(), getHideCheckbox().getName());
				getSettingsPage().add(getCurrPassword(), getCurrPassword().getName());
				getSettingsPage().add(getNewPassword(), getNewPassword().getName());
				getSettingsPage().add(getJLabel2(), getJLabel2().getName());
				getSettingsPage().add(getJLabel4(), getJLabel4().getName());
				getSettingsPage().add(getConfirmPassword(), getConfirmPassword().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSettingsPage;
	}

	/**
	 * Return the SouthEastFillerPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getSouthEastFillerPanel() {
		if (ivjSouthEastFillerPanel == null) {
			try {
				ivjSouthEastFillerPanel = new javax.swing.JPanel();
				ivjSouthEastFillerPanel.setName("SouthEastFillerPanel");
				ivjSouthEastFillerPanel.setLayout(null);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSouthEastFillerPanel;
	}
	/**
	 * Return the SubmissionListBox property value.
	 * 
	 * @return MultiColumnListbox
	 */
	private MultiColumnListbox getSubmissionListBox() {
		if (ivjSubmissionListBox == null) {
			try {
				ivjSubmissionListBox = new MultiColumnListbox();
				ivjSubmissionListBox.setName("SubmissionListBox");
				// Column order matches the `s[]` array filled in `updateRunGridRow`.
				Object[] temp = { "Site", "Run Id", "Problem", "Time", "Status", "Language" };
				ivjSubmissionListBox.addColumns(temp); // Initialize order of columns

				HeapSorter leSorter = null;

				leSorter = new HeapSorter();
				ivjSubmissionListBox.getColumnInfo(0).setSorter(leSorter);
				// Run Id is the primary sort key (order 1) and Site the second. Both Run Id and
				// Time use numeric comparison, so elapsed minutes such as 9 and 120 order as
				// numbers.
				ivjSubmissionListBox.getColumnInfo(0).getSorter().setSortOrder(2);

				leSorter = new HeapSorter();
				leSorter.setComparator(new NumericStringComparator());
				ivjSubmissionListBox.getColumnInfo(1).setSorter(leSorter);
				ivjSubmissionListBox.getColumnInfo(1).getSorter().setSortOrder(1);

				leSorter = new HeapSorter();
				ivjSubmissionListBox.getColumnInfo(2).setSorter(leSorter);
				ivjSubmissionListBox.getColumnInfo(2).getSorter().setSortOrder(3);

				leSorter = new HeapSorter();
				leSorter.setComparator(new NumericStringComparator());
				ivjSubmissionListBox.getColumnInfo(3).setSorter(leSorter);
				ivjSubmissionListBox.getColumnInfo(3).getSorter().setSortOrder(4);

				leSorter = new HeapSorter();
				ivjSubmissionListBox.getColumnInfo(4).setSorter(leSorter);
				ivjSubmissionListBox.getColumnInfo(4).getSorter().setSortOrder(5);

				leSorter = new HeapSorter();
				ivjSubmissionListBox.getColumnInfo(5).setSorter(leSorter);
				ivjSubmissionListBox.getColumnInfo(5).getSorter().setSortOrder(6);

				temp = null;
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSubmissionListBox;
	}

	/**
	 * Return the SubmissionsPage property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getSubmissionsPage() {
		if (ivjSubmissionsPage == null) {
			try {
				ivjSubmissionsPage = new javax.swing.JPanel();
				ivjSubmissionsPage.setName("SubmissionsPage");
				// The main-file chooser sits north, the extra-file list fills the center, and
				// Test/Submit sit east, with 10-pixel gaps between regions.
				ivjSubmissionsPage.setLayout(getSubmissionsPageBorderLayout());
				getSubmissionsPage().add(getRunNorthPanel(), "North");
				getSubmissionsPage().add(getFileListPanel(), "Center");
				getSubmissionsPage().add(getEastPanel(), "East");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSubmissionsPage;
	}

	/**
	 * Return the SubmissionsPageBorderLayout property value.
	 * 
	 * @return java.awt.BorderLayout
	 */
	private java.awt.BorderLayout getSubmissionsPageBorderLayout() {
		java.awt.BorderLayout ivjSubmissionsPageBorderLayout = null;
		try {
			ivjSubmissionsPageBorderLayout = new java.awt.BorderLayout();
			ivjSubmissionsPageBorderLayout.setVgap(10);
			ivjSubmissionsPageBorderLayout.setHgap(10);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjSubmissionsPageBorderLayout;
	}

	/**
	 * Return the SubmitButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getSubmitButton() {
		if (ivjSubmitButton == null) {
			try {
				ivjSubmitButton = new javax.swing.JButton();
				ivjSubmitButton.setName("SubmitButton");
				ivjSubmitButton.setToolTipText("Submit Run");
				ivjSubmitButton.setMnemonic('s');
				ivjSubmitButton.setText("Submit");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSubmitButton;
	}

	/**
	 * Returns the elapsed time after which judgements are shown as suppressed.
	 * 
	 * @return Submission suppression time
	 */
	public long getSuppressViewJudgementsTime() {
		// When the contest property is absent, `Integer.MAX_VALUE` widened to long is returned,
		// which no elapsed-minute value exceeds, so no judgement is hidden. For example, with the
		// property set to 240, a run at minute 241 shows "suppressed" and one at minute 240 shows
		// its judgement.
		Long l = getPropertyLong(ContestInfo.PROP_SUPPRESS_VIEWJUDGETIME);
		if (l != null) {
			return l.longValue(); // set time
		} else {
			return Integer.MAX_VALUE; // never suppress
		}
	}

	/**
	 * Return the TeamTabs property value.
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getTeamTabs() {
		if (ivjTeamTabs == null) {
			try {
				ivjTeamTabs = new javax.swing.JTabbedPane();
				ivjTeamTabs.setName("TeamTabs");
				// Tab indexes 0–3 are Submit, Clarifications, Runs and Settings;
				// `handleClientRefresh` depends on Submit being index 0.
				ivjTeamTabs.insertTab("Submit", null, getSubmissionsPage(), null, 0);
				ivjTeamTabs.insertTab("Clarifications", null, getClarPage(), null, 1);
				ivjTeamTabs.insertTab("Runs", null, getRunSubmissionPage(), null, 2);
				ivjTeamTabs.insertTab("Settings", null, getSettingsPage(), null, 3);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTeamTabs;
	}

	/**
	 * Return the TestButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getTestButton() {
		if (ivjTestButton == null) {
			try {
				ivjTestButton = new javax.swing.JButton();
				ivjTestButton.setName("TestButton");
				ivjTestButton.setToolTipText("Test Submission");
				ivjTestButton.setMnemonic('t');
				ivjTestButton.setText("Test");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTestButton;
	}

	/**
	 * Return the TimerLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getTimerLabel() {
		if (ivjTimerLabel == null) {
			try {
				ivjTimerLabel = new javax.swing.JLabel();
				ivjTimerLabel.setName("TimerLabel");
				// Starts as "STOPPED". `initializeAndShow` passes this label to the inherited
				// `setCountdownClockLabel`.
				ivjTimerLabel.setText("STOPPED");
				ivjTimerLabel.setMaximumSize(new java.awt.Dimension(32767, 32767));
				ivjTimerLabel.setForeground(java.awt.Color.red);
				ivjTimerLabel.setPreferredSize(new java.awt.Dimension(140, 44));
				ivjTimerLabel.setFont(new java.awt.Font("Arial", 1, 14));
				ivjTimerLabel.setMinimumSize(new java.awt.Dimension(140, 44));
				ivjTimerLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTimerLabel;
	}

	/**
	 * Return the ViewAllClarsButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getViewAllClarsButton() {
		if (ivjViewAllClarsButton == null) {
			try {
				ivjViewAllClarsButton = new javax.swing.JButton();
				ivjViewAllClarsButton.setName("ViewAllClarsButton");
				ivjViewAllClarsButton.setToolTipText("View All Clarifications");
				ivjViewAllClarsButton.setMnemonic('a');
				ivjViewAllClarsButton.setText("View All");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjViewAllClarsButton;
	}

	/**
	 * Return the ViewAllRunsButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getViewAllRunsButton() {
		if (ivjViewAllRunsButton == null) {
			try {
				ivjViewAllRunsButton = new javax.swing.JButton();
				ivjViewAllRunsButton.setName("ViewAllRunsButton");
				ivjViewAllRunsButton.setToolTipText("Refresh Run Info");
				ivjViewAllRunsButton.setMnemonic('f');
				ivjViewAllRunsButton.setText("Refresh");
				// The action command is not consulted: `actionPerformed` dispatches by source
				// object.
				ivjViewAllRunsButton.setActionCommand("ViewAll");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjViewAllRunsButton;
	}

	/**
	 * Return the ViewClarButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getViewClarButton() {
		if (ivjViewClarButton == null) {
			try {
				ivjViewClarButton = new javax.swing.JButton();
				ivjViewClarButton.setName("ViewClarButton");
				ivjViewClarButton.setToolTipText("View Clarification");
				ivjViewClarButton.setMnemonic('v');
				ivjViewClarButton.setText("View Clar");
				ivjViewClarButton.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjViewClarButton;
	}

	/**
	 * Shows an answered clarification on the event thread.
	 */
	public void handleClarAnswered(final ClarInfoAndFiles clar) {

		// Callbacks can arrive off the event thread, so the popup and list update are queued with
		// `invokeLater`; an exception inside is logged rather than thrown.
		final ClarInfoAndFiles cif = clar;
		Runnable reloadRun = new Runnable() {
			public void run() {
				try {
					clarificationAnswered(cif);
				} catch (Exception e) {
					PC2Log.message("JudgeFrame.handleRunJudged", e);
				}
			}
		};
		SwingUtilities.invokeLater(reloadRun);
	}

	/**
	 * If the server tells us to update, we will (Callback).
	 */
	public void handleClientRefresh() {
		// Runs on the caller's thread. If another tab was selected, switching to index 0 fires
		// `stateChanged` right away, but the gotFirst flags are still true then, so no fetch
		// happens. The flags are cleared only when the queued `handleSettingsUpdated` task runs,
		// and the next tab change refetches.
		getTeamTabs().setSelectedIndex(0); // Force to the submit tab
		getClarListBox().removeAllRows();
		getSubmissionListBox().removeAllRows();

		handleSettingsUpdated();
		PC2Log.message("handleClientRefresh() done");
	}

	/**
	 * Both branches queue their UI change with `invokeLater`: start enables the action buttons and
	 * clears the message, and stop disables them and shows `CONTEST_STOPPED_STRING`.
	 */
	public void handleContestStartStop(boolean started) {
		if (started) {
			PC2Log.message("Contest has been STARTED");
			Runnable runMeStart = new Runnable() {
				public void run() {
					setButtonsEnabled(true);
					getMessage().setText("");
				}
			};
			SwingUtilities.invokeLater(runMeStart);
		} else {
			PC2Log.message("Contest has been STOPPED");
			Runnable runMeStop = new Runnable() {
				public void run() {
					setButtonsEnabled(false);
					getMessage().setText(CONTEST_STOPPED_STRING);
				}
			};
			SwingUtilities.invokeLater(runMeStop);
		}
	}

	/**
	 * Logs an exception that was caught but not otherwise handled.
	 */
	private void handleException(Throwable exception) {
		// Every `connEtoC` wrapper and component getter ends up here, so failures are logged and
		// then ignored.
		PC2Log.message("UNCAUGHT EXCEPTION", exception);
	}

	/**
	 * The worker behind both Submit and Test. `handleRun(String)` passes this frame, the file list
	 * and the mode to a `TeamExecute` on a new thread, and `handleRunDebug` calls it with debug
	 * true. In debug mode, validation failures only log, and the button state is never touched.
	 */
	protected void handleRun(final String[] fileNames, final String whichButton, final boolean debug) {

		boolean doneYet = false;
		int retry = 0;

		PC2Log.message("TeamFrame.handleRun() begin", 9);
		getMessage().setText("");

		try {

			// Closes the output viewer of an earlier Test run before starting anything new.
			if (viewer != null) {
				viewer.dispose();
				viewer = null;
			}

			// Returns inside the try still run the finally block, so buttons are re-enabled (when
			// not debug) and the cursor is reset on every early exit.
			if (getMainFileName().getText().equals("")) {
				if (debug) {
					PC2Log.message("No main file selected, aborting submit");
					return;
				}
				getMessage().setText("Please select a Main File. " + whichButton + " Run aborted!");
				return;
			}

			// check to see if the file exists...
			File cdfile = new File(getMainFileName().getText());
			// Checks the saved path again, since the file may have been moved or deleted after it
			// was chosen.
			if (!cdfile.exists()) {
				if (debug) {
					PC2Log.message("The main file does not exist, aborting submit");
					return;
				}
				showMessage("The selected Main File \"" + getMainFileName().getText()
						+ "\" does not seem to exist!\n\n" + "Please try re-selecting the file.\n\n" + whichButton
						+ " Run aborted!!!");
				return;
			}

			// Buttons stay disabled for the whole server interaction; the finally block turns them
			// back on.
			if (!debug) {
				setButtonsEnabled(false);
			}

			PC2Log.message(whichButton + " Run... ");

			// set up info for the posting
			SerializedFile mainFile = new SerializedFile(getMainFileName().getText());

			int numberOfFiles = fileNames.length;
			if (whichButton.equals("Test")) {
				numberOfFiles++; // add the main file to be tested
			}

			SerializedFile[] files = new SerializedFile[numberOfFiles];

			if (whichButton.equals("Test")) {
				numberOfFiles--; // reset to count of fileNames
			}

			for (int i = 0; i < numberOfFiles; i++) {
				SerializedFile sfile = new SerializedFile(fileNames[i]);
				files[i] = sfile;
			}

			RunData run = new RunData();

			run.setTeamID(new Long(getClientId()));

			// Index 0 is the "Select a Problem" placeholder and an empty box gives -1, so anything
			// below 1 means no choice. For example, the third title in the box is index 3 and
			// becomes problem id 3.
			int problemId = getProblemComboBox().getSelectedIndex();
			if (problemId < 1) {
				PC2Log.message("handleRun no problem selected ");
				getMessage().setText("No problem selected");
				return;
			}
			run.setProblemID(new Long(problemId));

			// The language index follows the same rule as the problem index: placeholder at 0,
			// 1-based ids after it.
			int langId = getLanguageComboBox().getSelectedIndex();
			if (langId < 1) {
				PC2Log.message("handleRun no language selected ");
				getMessage().setText("No language selected");
				return;
			}

			if (whichButton.equals("Submit")) {

				// Only `ConnectException` is retried, and with no pause. `retry` is
				// pre-incremented, so failures raise it to 1, 2, 3 and then 4; only the fourth
				// exceeds 3. That makes four attempts in all before giving up with a message. Any
				// other exception leaves the loop through the outer catch.
				while (!doneYet) {
					try {
						cursor_hourglass();
						RunInfoAndFiles rif = submitRun(new Long(problemId), new Long(langId),
								getMainFileName().getText(), fileNames);

						if (rif == null) {
							PC2Log.message("Submit run returns null?! ");
							PC2Log.message("Submission may not have been recieved - contact staff");
							showMessage("Problem submitting run - contact contest staff");
						} // end if (rif == null)

						if (!debug) {
							String snote = "";
							// A returned record marked deleted means the server did not accept the
							// run; the confirmation popup then carries the too-late note.
							if (rif.isDeleted()) {
								PC2Log.message("Run not accepted too late ");
								snote = "\n  RUN NOT ACCEPTED (too late)\n Contact staff if you have questions";
							}

							// The confirmation shows the team, problem and language from the
							// record the server returned, not from the local combo boxes.
							showMessage("Run has been submitted for:" + "\n    Team:      TEAM" + rif.getUserId() + "\n"
									+ "    Problem:   " + rif.getProblemTitle() + "\n" + "    Language:  "
									+ rif.getLanguageTitle() + snote);
						} // end if (!debug)

						PC2Log.message("Run " + rif.getRunId() + " submitted for TEAM" + rif.getUserId() + " | PROB "
								+ rif.getProblemTitle() + " | LANG " + rif.getLanguageTitle());

						doneYet = true;
					} catch (ConnectException ce) {
						PC2Log.message("Error during submitRun(retry=" + retry + ") " + ce.getMessage());
						if (++retry > 3) {
							PC2Log.message("Too many retries, giving up\n");
							doneYet = true;
							getMessage().setText("Problem submitting run - contact contest staff.");
						} // end too many retries
					} // end Catch(ConnectException ce)
				} // end !doneYet
			} else { // EXECUTE RUN, not SUBMIT RUN
				String tmpFile = getMainFileName().getText();
				// Drops as many trailing characters as `mainFile.getName()` has, leaving the path
				// prefix where the problem's data file is expected. For example, a 10-character
				// name removed from "/work/Hello.java" leaves "/work/".
				String runPath = tmpFile.substring(0, tmpFile.length() - mainFile.getName().length());

				String probDataName = getProblemDataFileName(new Long(problemId));
				// The test runs when the problem has no data file, when it reads input from stdin,
				// or when the data file exists beside the source. Short-circuit evaluation means
				// the file check, which also reassigns `cdfile`, only happens when the first two
				// tests fail.
				if (probDataName == null || isReadInputDataFromSTDIN(new Long(problemId))
						|| (cdfile = new File(runPath + probDataName)).exists()) {

					// `executeRun` returns the viewer for the test output; it is kept in the field
					// so the next run can dispose it, and a null result gets an error popup
					// instead.
					viewer = executeRun(new Long(problemId), new Long(langId), getMainFileName().getText(), fileNames);
					if (viewer != null)
						viewer.show();
					else
						showMessage("Problem testing run - contact contest staff");
				} else { // data file is missing
					showMessage(" Missing " + runPath + probDataName
							+ ".\n\nPlease insure the file (" + probDataName + ") is located in\n"
							+ "the same directory as your source.\n\nAborting Test Run!");
					setButtonsEnabled(true);
				}

			}

		} catch (Exception e) {
			// Any exception not handled above, in either Submit or Test mode, ends the run with
			// the same generic submission-problem popup.
			PC2Log.message("TeamFrame.handleRun()", e);
			PC2Log.message("Submission may not have been recieved - contact staff");
			showMessage("Problem submitting run - contact contest staff");
		} finally {
			if (!debug) {
				setButtonsEnabled(true);
			}
			cursor_normal();
			PC2Log.message("TeamFrame.handleRun() end", 11);
		} // end try block
	}

	/**
	 * Synchronized on the frame. Buttons are disabled and the file list is read on the calling
	 * thread before the worker starts, so the worker gets a snapshot taken at click time.
	 */
	private synchronized void handleRun(String whichButton) {
		setButtonsEnabled(false);
		Thread runit = new Thread(new TeamExecute(this, returnFileList(), whichButton, false));
		runit.start();
	}

	/**
	 * Entry point for non-interactive runs: debug mode logs validation failures instead of showing
	 * them, and leaves the button state alone.
	 */
	public void handleRunDebug(String[] fileNames, String whichButton) {
		handleRun(fileNames, whichButton, true);
	}

	/**
	 * Queued on the event thread: the row is refreshed first, so the grid already shows the new
	 * status when the judgement popup appears.
	 */
	public void handleRunJudged(RunInfoAndFiles run, boolean isSolved, String judgement) {

		final RunInfoAndFiles rif = run;
		Runnable reloadRun = new Runnable() {
			public void run() {
				try {
					updateRunGridRow(rif);
					showJudgement(rif);
					} catch (Exception e) {
					PC2Log.message("JudgeFrame.handleRunJudged", e);
				}
			}
		};
		SwingUtilities.invokeLater(reloadRun);
	}

	/**
	 * Only refreshes the run's row; no popup is shown for a status change.
	 */
	public void handleRunStatusUpdated(RunInfoAndFiles run) {

		final RunInfoAndFiles rif = run;
		Runnable reloadRun = new Runnable() {
			public void run() {
				try {
					updateRunGridRow(rif);
				} catch (Exception e) {
					PC2Log.message("JudgeFrame.handleRunStatusUpdated", e);
				}
			}
		};
		SwingUtilities.invokeLater(reloadRun);
	}

	public void handleRunUpdated(RunInfoAndFiles run) {

		final RunInfoAndFiles rif = run;
		Runnable reloadRun = new Runnable() {
			public void run() {
				try {
					updateRunGridRow(rif);
					} catch (Exception e) {
					PC2Log.message("JudgeFrame.handleRunUpdated", e);
				}
			}
		};
		SwingUtilities.invokeLater(reloadRun);
	}

	/**
	 * Reloads the contest settings on the event thread and forces the run
	 * and clarification lists to be fetched again.
	 */
	public void handleSettingsUpdated() {
		// Combo boxes are rebuilt on the event thread, and both gotFirst flags are cleared there,
		// so the next tab change refetches runs and clarifications with the new settings.
		Runnable reloadRun = new Runnable() {
			public void run() {
				try {
					initContestSettings();
					gotFirst_AllRuns = false;
					gotFirst_AllClars = false;
				} catch (Exception e) {
					PC2Log.message("JudgeFrame.handleSettingsUpdated", e);
				}

			}
		};
		SwingUtilities.invokeLater(reloadRun);
	}

	/**
	 * Comment
	 */
	public void hideCheckbox_ActionEvents() {
		// Acts only when the box is selected, and then just restores '*' masking; unselecting it
		// changes nothing.
		if (getHideCheckbox().isSelected()) {
			getCurrPassword().setEchoChar('*');
			getNewPassword().setEchoChar('*');
			getConfirmPassword().setEchoChar('*');
		}
	}

	/**
	 * Initializes connections
	 * 
	 * @exception java.lang.Exception
	 *                The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		// Every listener registered here is this frame, so all input funnels into
		// `actionPerformed`, `keyPressed`, `windowClosing`, `rowSelected` and `stateChanged`,
		// which dispatch by source.
		getRequestClarButton().addActionListener(this);
		getRequestClarButton().addKeyListener(this);
		getTestButton().addActionListener(this);
		getViewAllRunsButton().addKeyListener(this);
		getSubmitButton().addKeyListener(this);
		getTestButton().addKeyListener(this);
		getExitButton().addActionListener(this);
		getExitButton().addKeyListener(this);
		getMainFileButton().addActionListener(this);
		getAddButton().addActionListener(this);
		getRemoveButton().addActionListener(this);
		getSubmitButton().addActionListener(this);
		getHideCheckbox().addActionListener(this);
		getChangePWButton().addActionListener(this);
		addWindowListener(this);
		getViewAllRunsButton().addActionListener(this);
		getViewClarButton().addActionListener(this);
		getViewAllClarsButton().addActionListener(this);
		getClarListBox().addListboxListener(this);
		getTeamTabs().addChangeListener(this);
	}

	/**
	 * Refills the problem and language choices, keeping the previous
	 * selections where they still match.
	 */
	private void initContestSettings() {
		// Each combo box is saved, cleared, refilled and restored in the same way. A saved choice
		// comes back only if the same index still holds the same text, ignoring case. For example,
		// if "Maze" was index 2 and a new problem now sits before it, index 2 holds a different
		// title. The selection then stays on the placeholder that `JComboBox` selects when the
		// first item is added.
		PC2Log.message("initContestSettings() begin", 9);
		try {
			JComboBox choices = getProblemComboBox();
			String saveChoiceString = "";
			int saveChoiceInt = 0;

			try {
				if (choices.getItemCount() > 0) {
					// `getSelectedItem` is cast to String because every item added below is a
					// String.
					saveChoiceString = (String) choices.getSelectedItem(); // currently selected choice string
					saveChoiceInt = choices.getSelectedIndex(); // current selected choice index
				}
			} catch (Exception e) {
				PC2Log.message("Trying to save choice(problem) failed", e);
			}

			choices.removeAllItems();

			try {
				if (getNumProblems() != 0) {
					// The placeholder takes index 0 so each title's index equals its 1-based
					// problem id.
					choices.addItem("Select a Problem");

					for (int i = 1; i <= getNumProblems(); i++) {
						try {
							// Titles are fetched by ids 1..`getNumProblems()`. If a fetch throws,
							// that entry is skipped, and later titles move up one index.
							String s = getProblemTitle(new Long((long)i));
							choices.addItem(s);
						} catch (Exception ex2) {
							PC2Log.message("Trouble getting title name for problem " + i, ex2);
						}
					}

					if ((getNumProblems()) < 20) {
						choices.setMaximumRowCount(20);
					}
				} else {
					PC2Log.message("initContestSettings() no problems defined ");
					choices.addItem("No problems defined");
				}

				// Index 0 is the placeholder, so only a real earlier choice (index 1 or more) is
				// worth restoring.
				if (saveChoiceInt > 0) { // if exists choice in combobox to restore
					// only restore if previous and current choice are the same (string)
					if (((String) choices.getItemAt(saveChoiceInt)).equalsIgnoreCase(saveChoiceString)) {
						choices.setSelectedIndex(saveChoiceInt); // restore selected index
					}
				}
			} catch (Exception e) {
				PC2Log.message("Exception getting problem information ", e);
			}

			choices = getLanguageComboBox();
			try {
				saveChoiceString = "";
				saveChoiceInt = 0;
				if (choices.getItemCount() > 0) {
					saveChoiceString = (String) choices.getSelectedItem();
					saveChoiceInt = choices.getSelectedIndex();
				}
			} catch (Exception e) {
				PC2Log.message("Trying to save choice(language) failed", e);
			}
			choices.removeAllItems();

			try {
				if (getNumLanguages() != 0) {
					// Language placeholder at index 0, matching the problem list, so
					// `getSelectedIndex` yields the 1-based language id.
					choices.addItem("Select a Language");

					for (int i = 1; i <= getNumLanguages(); i++) {

						try {
							String s = getLanguageTitle(new Long((long)i));
							choices.addItem(s);
						} catch (Exception ex2) {
							PC2Log.message("Trouble getting title name for language " + i, ex2);
						}
					}
					if ((getNumLanguages()) < 20) {
						choices.setMaximumRowCount(20);
					}
				} else {
					PC2Log.message("TeamClarificationDlg.initContestSettings() no languages defined ");
					choices.addItem("No languages defined");
				}

				if (saveChoiceInt > 0) {
					if (((String) choices.getItemAt(saveChoiceInt)).equalsIgnoreCase(saveChoiceString)) {
						choices.setSelectedIndex(saveChoiceInt);
					}
				}
			} catch (Exception e) {
				PC2Log.message("Exception getting language information ", e);
			}

		} catch (Exception e) {
			PC2Log.message("Exception in initContestSettings ", e);
		}
		PC2Log.message("initContestSettings() end", 11);
	}

	/**
	 * Initializes the class.
	 */
	private void initialize() {

		// `DO_NOTHING_ON_CLOSE` routes the window close button through `windowClosing` and the
		// exit confirmation instead of closing at once.
		try {
			PC2Log.message("TeamFrame.initialize() begin", 9);
			setName("TeamFrame");
			setDefaultCloseOperation(javax.swing.JFrame.DO_NOTHING_ON_CLOSE);
			setSize(543, 385);
			setTitle("Team");
			setContentPane(getJFrameContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the frame from its fixed 543x385 size. On a 1920x1080 screen, x = 960 - 271 =
		// 689 and y = 540 - 192 = 348, using integer halves.
		setLocation(screenDim.width / 2 - this.getSize().width / 2, screenDim.height / 2 - this.getSize().height / 2);
		PC2Log.message("TeamFrame.initialize() end", 11);
	}

	/**
	 * Sets up the title, working directory and contest settings, then shows
	 * the frame.
	 */
	public void initializeAndShow() {

		try {

			// Starts the window title with a fixed prefix; client name and site title are appended
			// after it, and each is skipped if its lookup throws.
			String cname = "PC^2 - ";

			try {
				cname = cname + getClientName();
			} catch (Exception ex4) {
				PC2Log.message("Exception ", ex4);
			}

			String mysite = "";
			try {
				mysite = getSiteTitle();
				cname = cname + " @ " + mysite;
			} catch (Exception e) {
				PC2Log.message("TeamFrame.start()  Exception on call to getProperty(PC2Property.sites) ");
			}

			setTitle(cname);
			String s = ".";
			int offset = 0;

			try {

				// use the PC2ini global & static "ini" method to get Working
				// Directory
				try{
					// `team.workdir` is read after `client.workdir`, so when both keys exist the
					// team value wins; with neither key the directory stays ".".
					if (PC2ini.containsKey("client.workdir")) {
						s = PC2ini.getKey("client.workdir");
					}
	
					if (PC2ini.containsKey("team.workdir")) {
						s = PC2ini.getKey("team.workdir");
					}
				} catch (Exception e) {
					PC2Log.message("TeamFrame.start() problem with PC2ini workdir");
					s = ".";
				}

				// For ".", `getAbsolutePath` ends in a separator followed by ".", for example
				// "/home/team/.". Offset 2 strips those two characters to give "/home/team". Any
				// other value keeps its full absolute path.
				if (s.equalsIgnoreCase(".")) {
					offset = 2;
				}

				String lof = (new File((new File(s)).getAbsolutePath())).toString();
				lastOpenedFile = (new File((new File(lof.substring(0, lof.length() - offset))).getAbsolutePath()))
						.toString();
			} catch (Exception e) {
				PC2Log.message("FAILED to get working directory (" + s + ")");
			}

			// print the version and date to the log
			try {
				VersionInfo verinfo = new VersionInfo();
				PC2Log.message(verinfo.getVersionNumber() + " " + verinfo.getVersionDate());
			} catch (Exception ex2) {
				PC2Log.message("Could not print version info ", ex2);
			}

			try {
				// If the frame cannot be made visible, the whole process ends with exit status 0.
				setVisible(true);
			} catch (Exception e) {
				PC2Log.message("TeamFrame.start() Major error in setVisible (commiting suicide)", e);
				System.exit(0);
			}
		} catch (Exception nEx) {
			PC2Log.message("Exception ", nEx);
		}

		// Gives the inherited clock code this frame's timer label to update.
		setCountdownClockLabel(getTimerLabel());

		try {
			initContestSettings();
		} catch (Exception nEx) {
			PC2Log.message("Exception ", nEx);
		}

		try {
			// Sets the starting button state from the server's current contest state; later
			// changes arrive through `handleContestStartStop`.
			if (!isContestRunning()) {
				setButtonsEnabled(false);
				getMessage().setText(CONTEST_STOPPED_STRING);
				PC2Log.message("Contest is STOPPED");
			} else {
				getMessage().setText("");
				setButtonsEnabled(true);
				PC2Log.message("Contest is STARTED");
			} // if contest running
		} catch (Exception e) {
			PC2Log.message("Exception on call to server.contestRunning()" + System.getProperty("line.separator"));
		}
		show();
	}

	/**
	 * keyPressed method comment.
	 */
	public void keyPressed(java.awt.event.KeyEvent e) {
		// Routes key presses from five buttons; the Space/Enter check happens inside each handler,
		// so other keys are ignored there.
		if (e.getSource() == getRequestClarButton()) {
			connEtoC2(e);
		}
		if (e.getSource() == getViewAllRunsButton()) {
			connEtoC9(e);
		}
		if (e.getSource() == getSubmitButton()) {
			connEtoC10(e);
		}
		if (e.getSource() == getTestButton()) {
			connEtoC11(e);
		}
		if (e.getSource() == getExitButton()) {
			connEtoC13(e);
		}
	}

	/**
	 * keyReleased method comment.
	 */
	public void keyReleased(java.awt.event.KeyEvent e) {
	}

	/**
	 * keyTyped method comment.
	 */
	public void keyTyped(java.awt.event.KeyEvent e) {
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            java.lang.String[] An array of command-line arguments.
	 */
	public static void main(java.lang.String[] args) {

		// Launching this class directly only prints which client class to run and exits with
		// status 0, so the statements below do not run.
		System.err.println("Please run pc2.Client.Client");
		System.exit(0);

		try {
			TeamFrame aTeamFrame;
			aTeamFrame = new TeamFrame();
			try {
				Class aCloserClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");

				Class[] parmTypes = new Class[] { java.awt.Window.class };
				Object[] parms = new Object[] { aTeamFrame };
				Constructor aCtor = aCloserClass.getConstructor(parmTypes);
				aCtor.newInstance(parms);
			} catch (java.lang.Throwable exc) {
			}
			aTeamFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JFrame");
			exception.printStackTrace(System.out);
		}
	}

	public void mainFileButton_ActionPerformed(ActionEvent actionEvent) {

		// Same chooser pattern as Add, but the chosen canonical path replaces the main-file label
		// text instead of adding a list row.
		JFileChooser chooser = new JFileChooser(lastOpenedFile);

		try {
			int returnVal = chooser.showOpenDialog(this);
			if (returnVal == JFileChooser.APPROVE_OPTION) {

				lastOpenedFile = chooser.getCurrentDirectory().toString();

				getMainFileName().setText(chooser.getSelectedFile().getCanonicalFile().toString());

			}
		} catch (Exception e) {
			PC2Log.message("Error getting selected file, try again.", e, 0);
		}
		chooser = null;
	}

	/**
	 * Populates the run grid from a vector of RunInfoAndFiles records.
	 * updateRunGridRow is called with each element of the vector. Invoked
	 * from updateRunGrid() after getting the runs from the server.
	 * 
	 * @see #updateRunGrid()
	 */
	public synchronized void populateRunGrid(Vector vectorRunDisplayData) {
		// Synchronized on the frame. It clears the grid first, so a null or empty vector leaves it
		// empty. Each element goes through `updateRunGridRow`, which sizes and sorts per row, and
		// all columns are then auto-sized once more.
		PC2Log.message("TeamFrame.populateRunGrid(Vector) begin", 9);
		try {
			getSubmissionListBox().removeAllRows();

			/* check for zero cases */
			if (vectorRunDisplayData == null) {
				return;
			}

			if (vectorRunDisplayData.size() == 0) {
				return;
			}

			for (int i = 0; i < vectorRunDisplayData.size(); i++) {
				updateRunGridRow((RunInfoAndFiles) vectorRunDisplayData.elementAt(i));
			}

			for (int i = 0; i < getSubmissionListBox().getColumnCount(); i++) {
				getSubmissionListBox().autoSizeColumn(i);
			}

		} catch (Exception ex) {
			PC2Log.message("Exception in populateRunGrid", ex);
		}
	}

	/**
	 * Reloads the clarification list and the run grid.
	 */
	public void reload() {
		// Refreshes both lists without checking the gotFirst flags; each call is wrapped on its
		// own, so a failed clarification fetch still lets the run grid reload.
		PC2Log.message("reload() begin", 9);
		try {
			updateClarList();
		} catch (Exception ex) {
			PC2Log.message("Exception in reload updateClarList() ", ex);
		}
		try {
			updateRunGrid();
		} catch (Exception ex) {
			PC2Log.message("Exception in reload updateRunGrid() ", ex);
		}
		PC2Log.message("reload() end", 11);
	}

	/**
	 * Handles the processing for the removeButton_ActionPerformed event.
	 * 
	 * @param actionEvent
	 *            java.awt.event.ActionEvent
	 * @param listbox
	 *            the list the selected file is removed from
	 */
	public void removeButton_ActionPerformed(ActionEvent actionEvent, MultiColumnListbox listbox) {
		try {
			getMessage().setText("");
			// A negative index means no row is selected; the user is told in the message label and
			// nothing is removed.
			int index = listbox.getSelectedIndex();
			if (index < 0) {
				getMessage().setText("No file selected to be removed ");
				return;
			}
			listbox.removeRow(index);
		} catch (Exception e) {
			PC2Log.message("removeButton_ActionPerformed", e);
		}
	}

	/**
	 * Handles the processing for the requestClarButton_ActionPerformed event.
	 * 
	 * @param actionEvent
	 *            java.awt.event.ActionEvent
	 */
	public void requestClarButton_ActionPerformed(ActionEvent actionEvent) {
		// Opens a new clarification request dialog each time.
		startClarificationDlg();
	}

	/**
	 * Handles the processing for the requestClarButton_KeyPressed event.
	 */
	public void requestClarButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		try {
			if ((keyEvent.getKeyCode() == KeyEvent.VK_SPACE || keyEvent.getKeyCode() == KeyEvent.VK_ENTER)) {
				startClarificationDlg();
			}
		} catch (Exception e) {
			PC2Log.message("TeamFrame.requestClarButton_KeyPressed()", e);
		}
	}

	public boolean reset(String reason) {
		return false;
	}

	/**
	 * A true answer starts the Submit worker on its own thread. The finally block runs as soon as
	 * that thread has started, so buttons are re-enabled here. On a false answer, this undoes the
	 * disable from `submitButton_ActionPerformed`.
	 */
	public void responseFromRunConfirmationDlg(boolean response) {
		try {
			if (response) {
				handleRun("Submit");
			}
		} catch (Exception e) {
			PC2Log.message("repsonseFromRunConfirmationDlg()", e);
		} // end try block
		finally {
			setButtonsEnabled(true);
		}
	}

	/**
	 * Copies column 0 of each non-null row into a 100-slot scratch array, then into an array sized
	 * to the count found. For example, three rows yield a three-element array, and an empty list
	 * yields a zero-length one.
	 */
	public String[] returnFileList() {
		String[] list = new String[100];
		int listCount = getFileList().getRowCount();
		Object[] temp;
		int c = 0;

		for (int i = 0; i < listCount; i++) {
			temp = getFileList().getRow(i);
			if (temp != null) {
				list[c] = (String) (temp[0]);
				c++;
			}
		}
		String[] cleanList = new String[c];
		for (int i = 0; i < c; i++) {
			cleanList[i] = list[i];
		}
		return cleanList;
	}

	public void rowDeselected(ListboxEvent arg1) {
	}

	/**
	 * Forwards rowSelected to specific methods for listed objects.
	 * 
	 * @param arg1
	 *            com.ibm.webrunner.j2mclb.event.ListboxEvent
	 */

	public void rowSelected(ListboxEvent arg1) {
		// Only row selections in the clarification list are handled; the other list boxes never
		// register this listener.
		if (arg1.getSource() == getClarListBox()) {
			connEtoC21(arg1);
		}
	}

	/**
	 * Add, Remove, Select and Exit are not included, so file selection and exit stay usable while
	 * the contest is stopped.
	 */
	public void setButtonsEnabled(boolean state) {
		getSubmitButton().setEnabled(state);
		getTestButton().setEnabled(state);
		getViewClarButton().setEnabled(state);
		getRequestClarButton().setEnabled(state);
		getViewAllClarsButton().setEnabled(state);
		getViewAllRunsButton().setEnabled(state);
		getChangePWButton().setEnabled(state);
	}

	private void showJudgement(RunInfoAndFiles run) {

		// Placeholder text shown if `getJudgementName` throws.
		String judgement = "Invalid, contact Staff";
		try {
			judgement = getJudgementName(run.getJudgement());
		} catch (Exception ex2) {
			PC2Log.message("Exception ", ex2);
		}

		String problem = run.getProblemTitle();
		// Missing or empty titles fall back to the numeric problem and language ids, so the popup
		// never shows a blank field.
		if (problem == null || problem.equalsIgnoreCase("")) {
			problem = Long.toString(run.getProblemId());
		}

		String lang = run.getLanguageTitle();
		if (lang == null || lang.equalsIgnoreCase("")) {
			lang = Long.toString(run.getLanguageId());
		}
		String message = "Submission Judgement" + "\n\n    Run ID    " + Long.toString(run.getRunId())
				+ "\n" + "    Problem   " + problem + "\n" + "    Language  " + lang + "\n\n"
				+ "Judge's response: " + judgement;
		showMessage(message);

		// Logs a one-line record of the judged run's id and site.
		message = "RunID " + run.getRunId() + " | X | SiteID " + run.getUserSiteId()
				+ " |";
		PC2Log.message(message);
	}

	public void showMessage(String message) {
		// Each message gets its own new `MultiFileViewer`.
		MultiFileViewer mfv = new MultiFileViewer();
		mfv.showMessage(message);
	}

	private void startClarificationDlg() {
		// A new dialog per request, cleared before it is shown, so no earlier question text
		// carries over.
		clarificationDlg = new TeamClarificationDlg(this);
		clarificationDlg.clear();
		clarificationDlg.show();
	}

	public void stateChanged(ChangeEvent e) {
		// Any tab switch, including to Settings, leads to `teamTabs_ChangeEvents`.
		if (e.getSource() == getTeamTabs()) {
			connEtoC22();
		}
	}

	public void stop() {
		// A failing logoff is only logged; the frame is still disposed and the JVM exits with
		// status 4 either way.
		try {
			PC2Log.message(getClientName() + " - Client LOGOFF");
			logoff();
		} catch (Exception ex) {
			PC2Log.message("<Unknown> Client LOGOFF");
			PC2Log.message("Exception in stop() ", ex);
		}
		dispose(); // remove the frame
		System.exit(4);
	}

	public void submitButton_ActionPerformed(ActionEvent actionEvent) {
		try {
			getMessage().setText("");
			// Buttons are disabled for the whole check. Every early return turns them back on, and
			// on success they stay off until the confirmation dialog's answer arrives through
			// `responseFromRunConfirmationDlg`.
			setButtonsEnabled(false);

			if (getMainFileName().getText().equals("")) {
				getMessage().setText("Please select a Main File.  Submit Run aborted!");
				setButtonsEnabled(true);
				return;
			}
			// check to see if the file exists...
			File cdfile = new File(getMainFileName().getText());
			// Checks again that the chosen main file still exists on disk before asking for
			// confirmation.
			if (!cdfile.exists()) {
				showMessage("The selected Main File \"" + getMainFileName().getText() + "\" does not seem to exist!\n\n"
						+ "Please try re-selecting the file.\n\n" + "Submit Run aborted!!!");
				setButtonsEnabled(true);
				return;
			}

			Object problem = getProblemComboBox().getSelectedItem();
			Object language = getLanguageComboBox().getSelectedItem();
			// `getSelectedItem` is null when a combo box is empty, so this check comes before the
			// index checks below.
			if (problem == null || language == null) {
				PC2Log.message("problem or langauge returned null");
				setButtonsEnabled(true);
				return;
			}

			// Index 0 is the placeholder, so below 1 means the user never picked a problem.
			if (getProblemComboBox().getSelectedIndex() < 1) {
				PC2Log.message("submitButton no problem selected ");
				getMessage().setText("No problem selected");
				setButtonsEnabled(true);
				return;
			}

			if (getLanguageComboBox().getSelectedIndex() < 1) {
				PC2Log.message("submitButton no language selected ");
				getMessage().setText("No language selected");
				setButtonsEnabled(true);
				return;
			}

			// the dialog reports back through responseFromRunConfirmationDlg
			@SuppressWarnings("unused")
			RunConfirmDlg rcd = new RunConfirmDlg(this, getTeamName(),
					(String) problem, getMainFileName().getText(), (String) language);
		} catch (Exception e) {
			PC2Log.message("submitButton_ActionPerformed()", e);
			setButtonsEnabled(true);
		}
	}

	/**
	 * Handles the processing for the submitButton_KeyPressed event.
	 */
	public void submitButton_KeyPressed(java.awt.event.KeyEvent keyEvent, String whichButton) {
		try {
			if ((keyEvent.getKeyCode() == KeyEvent.VK_SPACE || keyEvent.getKeyCode() == KeyEvent.VK_ENTER)) {
				// Passes null as the event; `submitButton_ActionPerformed` never reads it.
				submitButton_ActionPerformed(null);
			}
		} catch (Exception e) {
			PC2Log.message("TeamFrame.submitButton_KeyPressed()", e);
		}
	}

	/**
	 * Sends a clarification request to the server and adds it to the list.
	 * 
	 * @param question
	 *            the text of the question
	 * @see TeamClarificationDlg
	 */
	public synchronized void submitClarification(int problemId, String problemName, String question) {

		// Synchronized on the frame. The inner call to `submitClarification(Long, String)` is the
		// inherited overload, not this method. The problem name is only used for logging.
		PC2Log.message("TeamFrame.submitClarification() start", 9);

		try {
			// set up info for the posting
			PC2Log.message("Submitting clar from " + getSiteId() + ":" + getClientId()
					+ " to server, for " + problemName);

			// The hourglass is reset at the end, after the catch, so it also returns to normal
			// when an Exception was logged.
			cursor_hourglass();
			ClarInfoAndFiles newClar = submitClarification(new Long(problemId), question);

			if (newClar != null) {
				PC2Log.message("Clar " + newClar.getClarId() + " submitted for team "
						+ newClar.getUserSiteId() + ":" + newClar.getUserId());

				// The new clarification's row is added at once, keyed by site and clarification
				// id, without waiting for a full list refresh.
				updateClarList(newClar);

			} else {
				PC2Log.message("submitClarification - server did not process clar ");
			}
		} catch (Exception e) {
			PC2Log.message("TeamFrame.submitClarification", e);
		}

		PC2Log.message("TeamFrame.submitClarification() end", 11);
		cursor_normal();
	}

	public void teamFrame_WindowClosing(WindowEvent windowEvent) {
	}

	public void teamTabs_ChangeEvents() {
		// Any other status text is cleared on a tab change, but the contest-stopped notice is
		// kept.
		if (!getMessage().getText().equalsIgnoreCase(CONTEST_STOPPED_STRING)) {
			getMessage().setText(""); // reset the message area
		}

		// The first tab change after startup or after a settings update triggers the one-time full
		// fetch of both lists.
		checkGetAlls();

	}

	public void testButton_KeyPressed(java.awt.event.KeyEvent keyEvent, String whichButton) {
		try {
			if ((keyEvent.getKeyCode() == KeyEvent.VK_SPACE || keyEvent.getKeyCode() == KeyEvent.VK_ENTER)) {
				// Space or Enter on the Test button starts a background run, using the label text
				// passed in as the mode.
				handleRun(whichButton);
			}
		} catch (Exception e) {
			PC2Log.message("TeamFrame.testButton_KeyPressed()", e);
		}
	}

	/**
	 * Fetches all clarifications from the server and refills the
	 * clarification list on the event thread.
	 * 
	 * @see #updateClarList(ClarInfoAndFiles)
	 */
	public void updateClarList() {
		try {

			System.getProperty("line.separator");
			// Fetched on the calling thread. An empty array returns before the rebuild is queued,
			// so rows already shown stay.
			ClarInfoAndFiles[] allClars = getAllClars();
			if (allClars.length == 0) {
				return;
			}

			// Deleted clarifications are filtered out; the remaining list is captured by the
			// queued task, which rebuilds the rows on the event thread.
			final Vector myClars = new Vector();

			for (int i = 0; i < allClars.length; i++) {
				if (!allClars[i].isDeleted()) {
					myClars.addElement(allClars[i]);
				}
			}

			Runnable runMeUpdateClar = new Runnable() {
				public void run() {
					if (getClarListBox().getRowCount() > 0) {
						getClarListBox().removeAllRows();
					}

					for (int i = 0; i < myClars.size(); i++) {
						ClarInfoAndFiles thisClar = (ClarInfoAndFiles) myClars.elementAt(i);
						updateClarList(thisClar);
					}

					// Only the first four columns, Site through Problem, are auto-sized; Question
					// and Answer keep their current widths.
					for (int i = 0; i < 4; i++) {
						getClarListBox().autoSizeColumn(i);
					}
					getClarListBox().sort();
				}
			};
			SwingUtilities.invokeLater(runMeUpdateClar);
		} catch (Exception e) {
			PC2Log.message("updateClarList - Exception", e);
		}
	}

	/**
	 * Adds, replaces or removes the row for the given clarification.
	 * 
	 * @see #updateClarList()
	 */
	public void updateClarList(ClarInfoAndFiles clar) {
		// A null clarification is logged and ignored.
		PC2Log.message("TeamFrame.updateClarList(clar) begin", 9);

		if (clar == null) {
			PC2Log.message("Clar is NULL not added to grid");
			return;
		}

		try {
			// Locks the list box field so callers on different threads do not interleave row
			// lookups and edits.
			synchronized (ivjClarListBox) {
				int columns = getClarListBox().getColumnCount();
				String[] s = new String[columns];
				s[0] = getSiteTitle(clar.getUserSiteId());

				// A user id of 0 is shown as "Staff"; any other id becomes "team" plus the number.
				// `viewClarButton_ActionEvents` parses that text back by stripping the first four
				// characters.
				if (clar.getUserId() == 0) {
					s[1] = "Staff";
				} else {
					s[1] = "team" + new Long(clar.getUserId()).toString();
				}

				s[2] = new Long(clar.getClarId()).toString();

				// A clarification id of 0 is shown as "New", but the key built below still uses
				// "0".
				if (clar.getClarId() == 0) { // "New" instead of zero
					s[2] = "New";
				}

				s[3] = clar.getProblemTitle();
				s[4] = clar.getQuestion();

				if (clar.getAnswer() == null) {
					s[5] = "<Not answered, yet>";
				} else {
					s[5] = clar.getAnswer();
				}

				// The row key is site id and clarification id joined by a colon. For example, site
				// 1 and clarification 12 give "1:12", so the same clarification arriving again
				// replaces its row instead of adding one.
				String key = new Long(clar.getUserSiteId()).toString() + ":" + new Long(clar.getClarId()).toString();
				int index = getClarListBox().getIndexByKey(key);

				if (clar.isDeleted() && index != -1) {
					getClarListBox().removeRow(index);
				} else if (index == -1) { // Is it in the list?
					getClarListBox().addRow(s, key);
				} else {
					// Replace the current row
					getClarListBox().replaceRow(s, index);
				}

			}
		} catch (Exception ex) {
			PC2Log.message("Exception in updateClarList(ClarificationData) ", ex);
		}

		PC2Log.message("TeamFrame.updateClarList(clar) end", 11);
	}

	/**
	 * Clears and refills the Submitted Runs Grid.
	 * 
	 * @see #populateRunGrid(Vector)
	 */
	public void updateRunGrid() {
		PC2Log.message("TeamFrame.updateRunGrid() begin", 9);

		// Rows are cleared before the server call, so the grid stays empty if the fetch fails.
		synchronized (ivjSubmissionListBox) {
			getSubmissionListBox().removeAllRows();
		}

		try {
			// Read before any row is built, so every row in this refresh uses the current
			// suppression cutoff.
			elapTime = getSuppressViewJudgementsTime();

			// use all runs
			RunInfoAndFiles[] allTeamsRuns = getAllRuns();

			// A null array leaves the grid empty with no message; an array holding only deleted
			// runs shows "No runs to display." instead.
			if (allTeamsRuns != null) {

				final Vector myRuns = new Vector();

				for (int i = 0; i < allTeamsRuns.length; i++) {
					if (!allTeamsRuns[i].isDeleted()) {
						myRuns.addElement(allTeamsRuns[i]);
					}
				}

				if (myRuns.size() > 0) {
					populateRunGrid(myRuns); // Add vector run information to the Submitted Run Grid.
				} else {
					getMessage().setText("No runs to display.");
				}
			}
		} catch (Exception ex) {
			PC2Log.message("Exception in updateRunGrid ", ex);
		}

		PC2Log.message("TeamFrame.updateRunGrid() end", 11);
	}

	/**
	 * Adds, replaces or removes the row for the given run in the Submitted
	 * Runs Grid.
	 * 
	 * @see #updateRunGrid()
	 */
	public void updateRunGridRow(RunInfoAndFiles rif) {

		// Handles both full reloads and single-run callbacks. It builds the row, then adds,
		// replaces or removes it by the run's own key, and re-sizes, sorts and repaints after
		// every call, so `populateRunGrid` sorts once per run.
		PC2Log.message("TeamFrame.updateRunGridRow(RunInfoAndFiles) begin", 9);

		try {
			synchronized (ivjSubmissionListBox) {
				int columns = getSubmissionListBox().getColumnCount();
				String[] s = new String[columns];
				s[0] = getSiteTitle(rif.getUserSiteId());
				s[1] = new Long(rif.getRunId()).toString();

				s[2] = rif.getProblemTitle();
				s[3] = new Long(rif.getElapsedMins()).toString();

				// judgements for runs after the suppression time are hidden
				if (rif.getElapsedMins() > elapTime) {
					s[4] = "suppressed";
				} else {
					s[4] = getJudgementName(rif.getJudgement());
				}

				s[5] = rif.getLanguageTitle();

				String key = rif.getKey();
				int index = getSubmissionListBox().getIndexByKey(key);

				// A deleted run is removed only if it is shown; otherwise nothing is added for it.
				if (rif.isDeleted()) {
					if (index != -1) {
						getSubmissionListBox().removeRow(index);
					}
				} else if (index == -1) { // Is it in the list?
					getSubmissionListBox().addRow(s, key);
				} else {
					getSubmissionListBox().replaceRow(s, index);
				}

				for (int i = 0; i < columns; i++) {
					getSubmissionListBox().autoSizeColumn(i);
				}
				getSubmissionListBox().sort();
				getSubmissionListBox().repaint();
			}
		} catch (Exception ex) {
			PC2Log.message("Exception in updateRunGridRow(RunDisplayData) ", ex);
		}
		PC2Log.message("TeamFrame.updateRunGridRow(RunDisplayData) end", 11);
	}

	/**
	 * Comment
	 */
	public void viewAllRunsButton_ActionEvents() {
		// The Refresh button reloads the whole run list from the server, whatever the gotFirst
		// flag says.
		updateRunGrid();
	}

	/**
	 * Handles the processing for the viewAllRunsButton_ActionPerformed event.
	 * 
	 * @param actionEvent
	 *            java.awt.event.ActionEvent
	 */
	public void viewAllRunsButton_ActionPerformed(ActionEvent actionEvent) {
		updateRunGrid();
	}

	/**
	 * Handles the processing for the viewAllRunsButton_KeyPressed event.
	 */
	public void viewAllRunsButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		try {
			if ((keyEvent.getKeyCode() == KeyEvent.VK_SPACE || keyEvent.getKeyCode() == KeyEvent.VK_ENTER)) {
				updateRunGrid();
			}
		} catch (Exception e) {
			PC2Log.message("TeamFrame.viewAllRunsButton_KeyPressed()", e);
		}
	}

	/**
	 * Shows the clarification selected in the list in a TeamViewClarDlg.
	 * 
	 * @see TeamViewClarDlg
	 */
	public void viewClarButton_ActionEvents(MultiColumnListbox listbox) {
		// Rebuilds a `ClarInfoAndFiles` from the row's display strings, not from server data, and
		// passes it to `TeamViewClarDlg`.
		getMessage().setText("");
		try {

			int index = listbox.getSelectedIndex();
			// error check
			if (index == -1) {
				getMessage().setText("No Clarification Selected");
				return;
			}

			int columns = listbox.getColumnCount();
			Object[] s = new Object[columns];
			s = listbox.getRow(index);

			ClarInfoAndFiles theClar = new ClarInfoAndFiles();

			// look up the site id from the site title when it is not our site
			if (!s[0].equals(getSiteTitle())) {
				String title = "";
				// Scans site ids 1..`getNumSites()` for the first title matching the row. If none
				// matches, the site id keeps whatever default `ClarInfoAndFiles` has.
				for (int i = 1; i <= getNumSites(); i++) {
					title = getSiteTitle(i);
					if (title != null && title.equals(s[0])) {
						theClar.setUserSiteId(i);
						break;
					}
				}
			} else {
				theClar.setUserSiteId(getSiteId());
			}

			String teamId = ((String) s[1]);
			// Reverses the "team" + id format from `updateClarList`. For example, "team5" gives 5;
			// "Staff" gives 0.
			if (teamId.startsWith("team")) {
				Long l = new Long(teamId.substring(4));
				theClar.setUserId(l);
			} else {
				theClar.setUserId(0L);
			}

			// A clarification from another team or from staff is flagged as sent to all teams.
			if (getClientId() != theClar.getUserId()) {
				theClar.setSendToAllTeams(true);
			}

			// The id column is parsed as a number. A row showing "New" throws
			// `NumberFormatException` here, which the outer catch logs, and no dialog opens.
			Long l = new Long((String) s[2]);
			theClar.setRunId(l);

			// Only the problem title is known from the row, so the id is set to -1.
			theClar.setProblemId(-1);
			theClar.setProblemTitle((String) s[3]);
			theClar.setQuestion((String) s[4]);
			theClar.setAnswer((String) s[5]);

			try {
				new TeamViewClarDlg(theClar, this);
			} catch (Exception ex) {
				PC2Log.message("TeamViewClarDlg/View Clar Exception ", ex);
			}

		} catch (Exception ex3) {
			PC2Log.message("viewClarButton_ActionEvents/View Clar Exception ", ex3);
		}
	}

	public void windowActivated(WindowEvent e) {
	}

	/**
	 * windowClosed method comment.
	 */
	public void windowClosed(java.awt.event.WindowEvent e) {
	}

	/**
	 * windowClosing method comment.
	 */
	public void windowClosing(java.awt.event.WindowEvent e) {
		// The window's close button takes the same path as Exit: a confirmation dialog, then
		// `stop` only on Yes.
		if (e.getSource() == this) {
			connEtoC19(e);
		}
	}

	public void windowDeactivated(WindowEvent e) {
	}

	/**
	 * windowDeiconified method comment.
	 */
	public void windowDeiconified(java.awt.event.WindowEvent e) {
	}

	/**
	 * windowIconified method comment.
	 */
	public void windowIconified(java.awt.event.WindowEvent e) {
	}

	/**
	 * windowOpened method comment.
	 */
	public void windowOpened(WindowEvent e) {
	}
}
