/*
 * Builds a Swing window where the user picks which contest problems are autojudged and sets two
 * options, then saves them through AJSWriter. The widget getters build each widget on first call
 * and cache it, and every builder routes any Throwable to handleException, which drops it. setData
 * stores the client, the settings and a callback, then refresh fills the list with problem titles
 * from BaseClient and selects the ones stored in AutoJudgeSettings. Mouse and key events on the
 * list reach the inner handler, which rewrites the count label. Update runs saveValues, which
 * checks each chosen problem for a validator, stores the selection, writes the file, runs the
 * callback and closes the window.
 */
package pc2.judge.aj;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import pc2.PC2Log;
import pc2.ex.BaseClient;

/**
 * Settings frame for choosing which problems are autojudged.
 * 
 */
public class AutoJudgeSettingsFrame extends JFrame {
	/**
	 * Each ivj widget field stays null until its getter first builds it, and later calls return
	 * the same instance.
	 */
	private JButton ivjCanelButton = null;
	private JPanel ivjJFrameContentPane = null;
	private JScrollPane ivjJScrollPane1 = null;
	/**
	 * One handler instance is registered on both buttons and the list in initConnections, and it
	 * picks the action by comparing the event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private JLabel ivjSelectedProblemsLabel = null;
	private JList ivjSelectedProbsList = null;
	/**
	 * Supplies the problem count, titles, validation status and the client and site names, and is
	 * set only by setData. refresh throws if it is null.
	 */
	private BaseClient ParentBaseClient = null;
	/**
	 * Read by refresh and written by saveValues, which also passes it to AJSWriter to be saved.
	 */
	private AutoJudgeSettings autoJudgeSettings;
	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.KeyListener, java.awt.event.MouseListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// Comparing with == works because the getters return the cached widget that the
			// listener was added to.
			if (e.getSource() == AutoJudgeSettingsFrame.this.getCanelButton())
				connEtoC1();
			if (e.getSource() == AutoJudgeSettingsFrame.this.getUpdateButton())
				connEtoC4();
		}

		/**
		 * Any key event on the list rewrites the label, so one keystroke can trigger up to three
		 * updates, which all produce the same text.
		 */
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == AutoJudgeSettingsFrame.this.getSelectedProbsList())
				connEtoC3();
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
			if (e.getSource() == AutoJudgeSettingsFrame.this.getSelectedProbsList())
				connEtoC3();
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
			if (e.getSource() == AutoJudgeSettingsFrame.this.getSelectedProbsList())
				connEtoC3();
		}

		/**
		 * The count is read before connEtoC5 may clear the selection, so after a double click the
		 * label shows the old count until the next mouse or key event on the list.
		 */
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == AutoJudgeSettingsFrame.this.getSelectedProbsList())
				connEtoC2();
			if (e.getSource() == AutoJudgeSettingsFrame.this.getSelectedProbsList())
				connEtoC5(e);
		}

		/**
		 * Entering or leaving the list also rewrites the label, which refreshes it after a
		 * double-click clear.
		 */
		public void mouseEntered(java.awt.event.MouseEvent e) {
			if (e.getSource() == AutoJudgeSettingsFrame.this.getSelectedProbsList())
				connEtoC2();
		}

		public void mouseExited(java.awt.event.MouseEvent e) {
			if (e.getSource() == AutoJudgeSettingsFrame.this.getSelectedProbsList())
				connEtoC2();
		}

		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == AutoJudgeSettingsFrame.this.getSelectedProbsList())
				connEtoC2();
		}

		public void mouseReleased(java.awt.event.MouseEvent e) {
			if (e.getSource() == AutoJudgeSettingsFrame.this.getSelectedProbsList())
				connEtoC2();
		}
	};

	/**
	 * AutoJudgeSettingsFrame constructor.
	 */
	public AutoJudgeSettingsFrame() {
		super();
		// Both constructors build the whole UI here, and real data arrives later through setData.
		initialize();
	}

	/**
	 * AutoJudgeSettingsFrame constructor.
	 * 
	 * @param title
	 *            java.lang.String
	 */
	public AutoJudgeSettingsFrame(String title) {
		super(title);
		initialize();
	}

	/**
	 * Closes the frame without saving.
	 */
	public void canelButton_ActionEvents() {
		// Closes without running saveValues, so autoJudgeSettings and the settings file are left
		// unchanged.
		this.dispose();
		return;
	}

	/**
	 * connEtoC1: (CanelButton.action.actionPerformed(java.awt.event.ActionEvent) --> AutoJudgeSettingsFrame.canelButton_ActionEvents()V)
	 */

	private void connEtoC1() {
		// Each connEtoC wrapper passes any Throwable to handleException, which discards it, so a
		// failing handler does nothing visible.
		try {
			this.canelButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (SelectedProbsList.mouse events --> AutoJudgeSettingsFrame.selectedProbsList_MouseEvents()V)
	 */
	private void connEtoC2() {
		try {
			this.selectedProbsList_MouseEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3: (SelectedProbsList.key events --> AutoJudgeSettingsFrame.selectedProbsList_KeyEvents()V)
	 */
	private void connEtoC3() {
		try {
			this.selectedProbsList_KeyEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Return the CanelButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getCanelButton() {
		if (ivjCanelButton == null) {
			try {
				ivjCanelButton = new javax.swing.JButton();
				ivjCanelButton.setName("CanelButton");
				ivjCanelButton.setMnemonic('c');
				ivjCanelButton.setText("Cancel");
				// The absolute bounds only take effect because CenterPanel has a null layout.
				ivjCanelButton.setBounds(305, 231, 85, 25);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCanelButton;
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
				// The preferred size is what main's pack() uses to size the window.
				ivjJFrameContentPane.setPreferredSize(new java.awt.Dimension(420, 280));
				ivjJFrameContentPane.setLayout(new java.awt.BorderLayout());
				ivjJFrameContentPane.setMinimumSize(new java.awt.Dimension(420, 280));
				// This call happens after the field is assigned, so it returns the new panel and
				// does not recurse again.
				getJFrameContentPane().add(getCenterPanel(), "Center");
				getJFrameContentPane().add(getSouthPane(), "South");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJFrameContentPane;
	}

	/**
	 * Return the JScrollPane1 property value.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane1() {
		if (ivjJScrollPane1 == null) {
			try {
				ivjJScrollPane1 = new javax.swing.JScrollPane();
				ivjJScrollPane1.setName("JScrollPane1");
				ivjJScrollPane1.setBounds(24, 50, 365, 127);
				// The list sits in the scroll pane's viewport, which sizes it, so the list's own
				// setBounds has no lasting effect.
				getJScrollPane1().setViewportView(getSelectedProbsList());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane1;
	}

	/**
	 * Return the SelectedProblemsLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getSelectedProblemsLabel() {
		if (ivjSelectedProblemsLabel == null) {
			try {
				ivjSelectedProblemsLabel = new javax.swing.JLabel();
				ivjSelectedProblemsLabel.setName("SelectedProblemsLabel");
				// initialize replaces this text through updatedSelectedProblemsLabel before the
				// window is shown.
				ivjSelectedProblemsLabel.setText("ALL Problems AutoJudged");
				ivjSelectedProblemsLabel.setBounds(22, 22, 360, 14);
				ivjSelectedProblemsLabel.setForeground(java.awt.Color.black);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSelectedProblemsLabel;
	}

	/**
	 * Return the SelectedProbsList property value.
	 * 
	 * @return javax.swing.JList
	 */
	private JList getSelectedProbsList() {
		if (ivjSelectedProbsList == null) {
			try {
				ivjSelectedProbsList = new javax.swing.JList();
				ivjSelectedProbsList.setName("SelectedProbsList");
				ivjSelectedProbsList.setBounds(0, 0, 160, 120);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSelectedProbsList;
	}

	/**
	 * Called whenever the part throws an exception.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

		/* Skip the uncaught exception */
	}

	/**
	 * Initializes connections
	 * 
	 * @exception java.lang.Exception
	 */
	private void initConnections() throws java.lang.Exception {
		// This runs after the content pane is built, so listeners go onto the same cached widgets
		// that are on screen.
		getCanelButton().addActionListener(ivjEventHandler);
		getSelectedProbsList().addMouseListener(ivjEventHandler);
		getSelectedProbsList().addKeyListener(ivjEventHandler);
		getUpdateButton().addActionListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("AutoJudgeFrame");
			// The window's close box does nothing. Only Cancel, or an Update that passes
			// validation, disposes the frame.
			setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
			setSize(430, 324);
			setTitle("Auto Judge Settings");
			setContentPane(getJFrameContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		// The list is still empty here, so the count is 0 and the label reads "No problems
		// autojudged".
		updatedSelectedProblemsLabel();
		java.util.Vector v = new java.util.Vector();
		// Fills the list with "Problem 1" through "Problem 3". refresh, via setData, replaces them
		// with titles from BaseClient.
		for (int i = 1; i < 4; i++) {
			String s = "Problem " + i;
			v.addElement(s);
		}
		getSelectedProbsList().setListData(v);
		// Centers using the 430x324 size set above. main's later pack() can change the size
		// without recentering.
		centerFrame();
		// Clears the "StatusLabel" text set when the label was built.
		getStatusLabel().setText("");
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {

		new PC2Log("stuf.aj.log");

		// Running standalone never calls setData, so the window shows only the entries from
		// initialize.
		AutoJudgeSettingsFrame frame = new AutoJudgeSettingsFrame();
		frame.pack();
		frame.show();
	}

	/**
	 * Updates the label after a key event on the problem list.
	 */
	public void selectedProbsList_KeyEvents() {
		updatedSelectedProblemsLabel();
	}

	/**
	 * Updates the label after a mouse event on the problem list.
	 */
	public void selectedProbsList_MouseEvents() {

		updatedSelectedProblemsLabel();
	}

	/**
	 * This method updates the label that shows how many problems are autojudged.
	 * 
	 */
	private void updatedSelectedProblemsLabel() {

		// getSelectedIndices returns an empty array when nothing is selected, which gives the zero
		// case below.
		int[] selIndexes = getSelectedProbsList().getSelectedIndices();

		final int totalSelected = selIndexes.length;
		String title = "";

		// The "All" test comes before the single test. A one-row list with its row selected reads
		// "All (1) problems autojudged", and an empty list with no selection hits the zero branch
		// first. With 5 rows and 2 selected, the label becomes "Problems   (2 problems
		// autojudged)".
		if (totalSelected == 0) {
			title = "No problems autojudged";
		} else if (totalSelected == getSelectedProbsList().getModel().getSize()) {
			title = "All (" + totalSelected + ") problems autojudged";

		} else if (totalSelected == 1) {
			title = "1 problem autojudged";
		} else {
			title = totalSelected + " problems autojudged";
		}
		final String finalTitle = title;
		// The text is computed now but set later on the Swing event thread through invokeLater, so
		// it appears after the current event finishes.
		Runnable theRunnable = new Runnable() {
			public void run() {
				getSelectedProblemsLabel().setText("Problems   (" + finalTitle + ")");
			}
		};

		javax.swing.SwingUtilities.invokeLater(theRunnable);

	}

	/**
	 * Saves the settings when Update is pressed.
	 */
	public void okButton_ActionEvents() {
		// Reached from the Update button through connEtoC4.
		saveValues();
	}

	private void centerFrame() {
		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
		// Example: on a 1920x1080 screen a 430x324 frame goes to (960-215, 540-162) = (745, 378).
		setLocation((screenDim.width / 2) - (getSize().width / 2), (screenDim.height / 2) - (getSize().height / 2));
	}

	/**
	 * connEtoC4: (UpdateButton.action.actionPerformed(java.awt.event.ActionEvent) --> AutoJudgeSettingsFrame.okButton_ActionEvents()V)
	 */
	private void connEtoC4() {
		try {
			this.okButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private JCheckBox ivjAllowReJudge = null;

	private JCheckBox ivjAllSitesCheckBox1 = null;

	private JPanel ivjCenterPanel = null;

	private JPanel ivjSouthPane = null;

	private JLabel ivjStatusLabel = null;

	private JButton ivjUpdateButton = null;

	/**
	 * Callback stored by setData and run after a successful save. When it is null, that step is
	 * skipped.
	 */
	private Runnable updateRunner = null;

	/**
	 * connEtoC5: (SelectedProbsList.mouse.mouseClicked(java.awt.event.MouseEvent)
	 * --> AutoJudgeSettingsFrame.selectedProbsList_MouseClicked(Ljava.awt.event.MouseEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.MouseEvent
	 */
	private void connEtoC5(java.awt.event.MouseEvent arg1) {
		try {
			// The event is passed on so its click count can be checked.
			this.selectedProbsList_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Return the AllowReJudge property value.
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getAllowReJudge() {
		if (ivjAllowReJudge == null) {
			try {
				ivjAllowReJudge = new javax.swing.JCheckBox();
				ivjAllowReJudge.setName("AllowReJudge");
				// Mirrors isAllowAutoReJudge in refresh and setAllowAutoReJudge in saveValues.
				ivjAllowReJudge.setText("Include judged runs");
				ivjAllowReJudge.setBounds(222, 194, 186, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAllowReJudge;
	}

	/**
	 * Return the AllSitesCheckBox property value.
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getAllSitesCheckBox() {
		if (ivjAllSitesCheckBox1 == null) {
			try {
				ivjAllSitesCheckBox1 = new javax.swing.JCheckBox();
				ivjAllSitesCheckBox1.setName("AllSitesCheckBox");
				// Mirrors isGetProbsFromAllSites in refresh and setGetProbsFromAllSites in
				// saveValues.
				ivjAllSitesCheckBox1.setText("Pick from all sites");
				ivjAllSitesCheckBox1.setBounds(22, 194, 186, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAllSitesCheckBox1;
	}

	/**
	 * Return the CenterPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getCenterPanel() {
		if (ivjCenterPanel == null) {
			try {
				ivjCenterPanel = new javax.swing.JPanel();
				ivjCenterPanel.setName("CenterPanel");
				// With a null layout, every child is placed by its own setBounds coordinates.
				ivjCenterPanel.setLayout(null);
				getCenterPanel().add(getJScrollPane1(), getJScrollPane1().getName());
				getCenterPanel().add(getSelectedProblemsLabel(), getSelectedProblemsLabel().getName());
				getCenterPanel().add(getAllSitesCheckBox(), getAllSitesCheckBox().getName());
				getCenterPanel().add(getUpdateButton(), getUpdateButton().getName());
				getCenterPanel().add(getCanelButton(), getCanelButton().getName());
				getCenterPanel().add(getAllowReJudge(), getAllowReJudge().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCenterPanel;
	}

	/**
	 * Return the SouthPane property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getSouthPane() {
		if (ivjSouthPane == null) {
			try {
				ivjSouthPane = new javax.swing.JPanel();
				ivjSouthPane.setName("SouthPane");
				// The preferred height of 25 reserves a status strip in the BorderLayout south
				// area.
				ivjSouthPane.setPreferredSize(new java.awt.Dimension(25, 25));
				ivjSouthPane.setLayout(new java.awt.BorderLayout());
				getSouthPane().add(getStatusLabel(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSouthPane;
	}

	/**
	 * Return the StatusLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getStatusLabel() {
		if (ivjStatusLabel == null) {
			try {
				ivjStatusLabel = new javax.swing.JLabel();
				ivjStatusLabel.setName("StatusLabel");
				// Style 1 is Font.BOLD.
				ivjStatusLabel.setFont(new java.awt.Font("Arial", 1, 12));
				ivjStatusLabel.setText("StatusLabel");
				ivjStatusLabel.setForeground(java.awt.Color.red);
				ivjStatusLabel.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStatusLabel;
	}

	/**
	 * Return the UpdateButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getUpdateButton() {
		if (ivjUpdateButton == null) {
			try {
				ivjUpdateButton = new javax.swing.JButton();
				ivjUpdateButton.setName("UpdateButton");
				ivjUpdateButton.setMnemonic('u');
				ivjUpdateButton.setText("Update");
				ivjUpdateButton.setBounds(22, 231, 85, 25);
				// The handler dispatches by comparing the source, not by this action command.
				ivjUpdateButton.setActionCommand("O");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUpdateButton;
	}

	/**
	 * Refresh this display from settings in BaseClient and AutoJudgeSettings.
	 */
	public void refresh() {

		// Both references must already be set by setData. Otherwise refresh throws
		// IllegalArgumentException before touching the UI.
		if (ParentBaseClient == null) {
			throw new IllegalArgumentException("ParentBaseClient == null ");
		}

		if (autoJudgeSettings == null) {
			throw new IllegalArgumentException("autoJudgeSettings == null ");
		}
		try {

			// Load Problem choices
			java.util.Vector allProbs = new java.util.Vector();
			// Problem ids are 1-based, so row i holds the title for id i+1. For example, 3
			// problems give ids 1, 2 and 3 at rows 0, 1 and 2.
			for (int i = 0; i < ParentBaseClient.getNumProblems(); i++) {
				allProbs.addElement(ParentBaseClient.getProblemTitle(new Long(i + 1)));
			}

			// Replacing the list data clears any earlier selection, so an empty stored set leaves
			// nothing selected.
			getSelectedProbsList().setListData(allProbs);

			Vector v = autoJudgeSettings.getAutoJudgedProblems();
			if (v.size() > 0) {
				int sidx[] = new int[v.size()];
				for (int i = 0; i < v.size(); i++) {
					// Each stored element is cast to Long and its int value is used directly as a
					// list row. JList ignores indices at or past the list size.
					Long probId = (Long) v.elementAt(i);
					sidx[i] = probId.intValue();
					PC2Log.message(" DEBUG would have selected: " + probId);
				}

				getSelectedProbsList().setSelectedIndices(sidx);
			}

		} catch (Exception ex99) {
			// A failure in the BaseClient calls is logged and refresh carries on, so the
			// checkboxes and the title are still updated.
			PC2Log.message("Exception ", ex99);
		}

		getAllSitesCheckBox().setSelected(autoJudgeSettings.isGetProbsFromAllSites());
		getAllowReJudge().setSelected(autoJudgeSettings.isAllowAutoReJudge());

		try {
			// If reading the client or site name fails, the title stays "Auto Judge Settings".
			setTitle("PC2 Auto Judge Settings - " + ParentBaseClient.getClientName() + " (" + ParentBaseClient.getSiteTitle() + ")");
		} catch (Exception ex99) {
			PC2Log.message("Exception  ", ex99);
		}

	}

	/**
	 * Save current values and setting back to parent Frame.
	 */
	public void saveValues() {

		// Clears any earlier rejection message before validating again.
		getStatusLabel().setText("");

		// Both checkbox values are copied before validation. If a problem is rejected below, these
		// two stay changed in memory while the selection and the file are not updated.
		autoJudgeSettings.setGetProbsFromAllSites(getAllSitesCheckBox().isSelected());
		autoJudgeSettings.setAllowAutoReJudge(getAllowReJudge().isSelected());

		/**
		 * Have to verify that each of the problems has a validator, else can't auto_judge
		 */

		int[] selIndex = getSelectedProbsList().getSelectedIndices();
		// Each selected row index plus one gives the problem id, matching refresh's numbering, so
		// rows 0 and 2 check ids 1 and 3. The first problem without a validator stops the save,
		// shows the message and leaves the window open.
		for (int i = 0; i < selIndex.length; i++) {
			Long probId = new Long((selIndex[i]) + 1);
			try {

				boolean ok = ParentBaseClient.isProblemValidated(probId);
				if (!ok) {
					String msg = "Cannot choose '" + ParentBaseClient.getProblemTitle(probId) + "': no configured validator";
					PC2Log.message(msg);
					getStatusLabel().setText(msg);
					return;
				}
			} catch (Exception ex99) {
				// An exception during the check is logged, and that problem is let through.
				PC2Log.message("Exception ", ex99);
			}
		}

		// Stores the 0-based row indices themselves, not the problem ids.
		autoJudgeSettings.setSelectedIndices(selIndex);

		PC2Log.message("saveValuesToDisk() Save to disk");
		try {
			// A write failure is only logged, and the callback still runs and the window still
			// closes.
			new AJSWriter().writeSettingsFile(autoJudgeSettings);
		} catch (Exception ex) {
			PC2Log.message("saveValuesToDisk() could not save " + autoJudgeSettings.getJudgeSettingsFileName(), ex);
		}

		if (updateRunner != null) {
			PC2Log.message(" debug - saveValuesToDisk run updateRunner");
			updateRunner.run();
		}

		dispose();
	}

	/**
	 * Clears the selection on a double click.
	 */
	public void selectedProbsList_MouseClicked(java.awt.event.MouseEvent mouseEvent) {

		// Two or more clicks clear every selection. A single click keeps normal JList selection
		// behavior.
		if (mouseEvent.getClickCount() > 1) {
			getSelectedProbsList().setSelectedIndices(new int[0]);
		}
	}

	/**
	 * Stores all three references before checking, then refresh fills the UI. A null client makes
	 * refresh throw, and a null settings object throws here. This must happen before Update is
	 * used, because saveValues reads both references.
	 */
	public void setData(BaseClient bc, AutoJudgeSettings ajs, Runnable updateRunable) {
		ParentBaseClient = bc;
		autoJudgeSettings = ajs;
		updateRunner = updateRunable;

		if (ajs == null) {
			throw new IllegalArgumentException("setData AutoJudgeSettings == null ");
		}

		refresh();
	}

}
