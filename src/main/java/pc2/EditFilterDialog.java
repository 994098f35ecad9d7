/*
 * Shows a Swing frame where the user picks the problems, teams, sites, languages and operating
 * system a PC2Filter selects, plus an optional elapsed-time range. The constructor builds the
 * component tree through lazy getters and registers one shared event handler. A caller then calls
 * one of the two setData overloads, which fills five Vectors with list entries from a BaseClient
 * or a Settings object, binds them to the JLists, and marks the rows the filter already matches.
 * Pressing Update writes the selections back into that same filter object, runs the caller's
 * refresh Runnable and disposes the frame. setData must run before Update, because the filter and
 * the Runnable stay null until then.
 */
package pc2;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import pc2.ex.BaseClient;
import pc2.ex.ContestInfo;

/**
 * Frame for editing which problems, teams, sites, languages, OS and times a PC2Filter selects.
 */
public class EditFilterDialog extends JFrame {

	private JButton ivjcancelButton = null;

	private JPanel ivjCenterPanel = null;

	private JPanel ivjJFrameContentPane = null;

	private JPanel ivjJPanel2 = null;

	private JButton ivjupdateButton = null;

	private JLabel ivjJLabel1 = null;

	private JLabel ivjJLabel11 = null;

	private JLabel ivjJLabel12 = null;

	private JLabel ivjJLabel13 = null;

	private JLabel ivjJLabel14 = null;

	private JLabel ivjJLabel15 = null;

	private JPanel ivjJPanel5 = null;

	private JPanel ivjJPanel51 = null;

	private JPanel ivjJPanel52 = null;

	private JPanel ivjJPanel53 = null;

	private JPanel ivjJPanel54 = null;

	private JPanel ivjJPanel55 = null;

	private JScrollPane ivjJScrollPane1 = null;

	private JScrollPane ivjJScrollPane11 = null;

	private JScrollPane ivjJScrollPane12 = null;

	private JScrollPane ivjJScrollPane13 = null;

	private JScrollPane ivjJScrollPane14 = null;

	private JList ivjlanguageListBox = null;

	private JList ivjosListBox = null;

	private JButton ivjprobClearAllButton = null;

	private JList ivjproblemListBox = null;

	private JPanel ivjproblemPanel = null;

	private JPanel ivjproblemPanel1 = null;

	private JPanel ivjproblemPanel2 = null;

	private JPanel ivjproblemPanel3 = null;

	private JPanel ivjproblemPanel4 = null;

	private JPanel ivjproblemPanel5 = null;

	private JButton ivjprobSelectAllButton = null;

	private JList ivjsitesListBox = null;

	private JList ivjteamListBox = null;
	
	/**
	 * Problem list entries in display order. Element i is row i of problemListBox, and
	 * loadFilterData and the select-all path both rely on that match. Each setData call replaces
	 * this with a new Vector rather than clearing it.
	 */
	private Vector probVector = new Vector();
	
	/**
	 * Language list entries, in the same order as the rows of languageListBox. setData rebuilds it
	 * with Long keys numbered from 1.
	 */
	private Vector langVector = new Vector();
	
	/**
	 * Team list entries. Each wrapper's key is the team's key and its text is that key, optionally
	 * followed by the team's name.
	 */
	private Vector teamVector = new Vector();
	
	/**
	 * Site list entries with Long site numbers from 1 as keys. They are bound to sitesListBox, so
	 * indices here are row indices there.
	 */
	private Vector siteVector = new Vector();
	
	/**
	 * OS list entries. Unlike the other four Vectors, this one holds bare Strings rather than
	 * StringWrappers, and loadFilterData casts them to String directly.
	 */
	private Vector osVector = new Vector();

	/**
	 * One listener instance is registered on every button, both radio buttons and both time boxes
	 * in initConnections. It tells sources apart by comparing the event source with the cached
	 * components the getters return.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private JButton ivjclearAllButton = null;

	private JButton ivjlangClearAllButton = null;

	private JButton ivjlangSelectAllButton = null;

	private JButton ivjosClearAllButton = null;

	private JButton ivjosSelectAllButton = null;

	private JButton ivjselectAllButton = null;

	private JButton ivjsiteClearAllButton = null;

	private JButton ivjsiteSelectAllButton = null;

	private JButton ivjteamCleanAllButton = null;

	private JButton ivjteamSelectAllButton = null;

	private JRadioButton ivjallRadioButton = null;

	private JTextField ivjfromTimeTextBox = null;

	private JLabel ivjJLabel2 = null;

	private JLabel ivjJLabel3 = null;

	private JPanel ivjJPanel1 = null;

	private JPanel ivjJPanel3 = null;

	private JPanel ivjJPanel4 = null;

	private JButton ivjresetTimeButton = null;

	private JRadioButton ivjtimesRadioButton = null;

	private JTextField ivjtoTimeTextBox = null;

	/**
	 * Re-entrancy guard for keeping allRadioButton's model and model1 in step. While one direction
	 * copies, the flag is true, so the property-change callback raised by setModel does not copy
	 * straight back.
	 */
	private boolean ivjConnPtoP1Aligning = false;

	/**
	 * Mirror of timesRadioButton's ButtonModel. connPtoP4SetTarget puts it into TimeRadioGroup.
	 */
	private ButtonModel ivjmodel2 = null;

	/**
	 * The group shared by the All and Times models. Because both models belong to it, selecting
	 * one radio button clears the other, and updateFilterValues depends on that when it tests the
	 * All button.
	 */
	private ButtonGroup ivjTimeRadioGroup = null;

	/**
	 * Same guard as ivjConnPtoP1Aligning, for timesRadioButton and model2.
	 */
	private boolean ivjConnPtoP3Aligning = false;

	/**
	 * Mirror of allRadioButton's ButtonModel. It is null until connPtoP1SetTarget runs during
	 * initConnections.
	 */
	private ButtonModel ivjmodel1 = null;

	/** Run after the filter has been updated. */
	private Runnable refreshRunnable;

	/**
	 * The filter passed to setData. updateFilterValues edits this same object in place, so the
	 * caller sees the change through its own reference.
	 */
	private PC2Filter inputFilter = null;

	private GridLayout ivjCenterPanelGridLayout = null;

	private GridLayout ivjJPanel51GridLayout = null;

	private GridLayout ivjJPanel52GridLayout = null;

	private GridLayout ivjJPanel53GridLayout = null;

	private GridLayout ivjJPanel54GridLayout = null;

	private GridLayout ivjJPanel5GridLayout = null;

	/**
	 * This button is invisible, but GridLayout still gives it the first of the time panel's two
	 * rows. Reset Time therefore sits in the lower row, like the Clear All buttons in the other
	 * panels.
	 */
	private JButton ivjJButton1 = null;

	private GridLayout ivjJPanel55GridLayout = null;

	/**
	 * Routes AWT events to the connEtoC wrappers. The getters are lazy and cache their components,
	 * so each comparison here is against the same instance that had the listener added.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener,
			java.awt.event.KeyListener, java.beans.PropertyChangeListener {
		/**
		 * The checks are independent ifs, not else-ifs. The sources are distinct components, so at
		 * most one branch runs per event.
		 */
		public void actionPerformed(java.awt.event.ActionEvent e) {

			if (e.getSource() == EditFilterDialog.this.getprobSelectAllButton()) {
				connEtoC1();
			}
			if (e.getSource() == EditFilterDialog.this.getprobClearAllButton()) {
				connEtoC2();
			}
			if (e.getSource() == EditFilterDialog.this.getselectAllButton()) {
				connEtoC3();
			}
			if (e.getSource() == EditFilterDialog.this.getteamSelectAllButton()) {
				connEtoC5();
			}
			if (e.getSource() == EditFilterDialog.this.getteamCleanAllButton()) {
				connEtoC6();
			}
			if (e.getSource() == EditFilterDialog.this.getsiteSelectAllButton()) {
				connEtoC7();
			}
			if (e.getSource() == EditFilterDialog.this.getsiteClearAllButton()) {
				connEtoC8();
			}
			if (e.getSource() == EditFilterDialog.this.getlangSelectAllButton()) {
				connEtoC9();
			}
			if (e.getSource() == EditFilterDialog.this.getlangClearAllButton()) {
				connEtoC10();
			}
			if (e.getSource() == EditFilterDialog.this.getosSelectAllButton()) {
				connEtoC12();
			}
			if (e.getSource() == EditFilterDialog.this.getosClearAllButton()) {
				connEtoC13();
			}
			if (e.getSource() == EditFilterDialog.this.getclearAllButton()) {
				connEtoC4();
			}
			if (e.getSource() == EditFilterDialog.this.getupdateButton()) {
				connEtoC14();
			}
			if (e.getSource() == EditFilterDialog.this.getcancelButton()) {
				connEtoC15();
			}
			if (e.getSource() == EditFilterDialog.this.getresetTimeButton()) {
				connEtoC11();
			}
		};

		/**
		 * Key activity in either time box selects the Times radio button. A single keystroke
		 * raises pressed, released and typed events, and all three reach the same idempotent
		 * setSelected(true).
		 */
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == EditFilterDialog.this.getfromTimeTextBox()) {
				connEtoC16();
			}
			if (e.getSource() == EditFilterDialog.this.gettoTimeTextBox()) {
				connEtoC17();
			}
		};

		public void keyReleased(java.awt.event.KeyEvent e) {
			if (e.getSource() == EditFilterDialog.this.getfromTimeTextBox()) {
				connEtoC16();
			}
			if (e.getSource() == EditFilterDialog.this.gettoTimeTextBox()) {
				connEtoC17();
			}
		};

		public void keyTyped(java.awt.event.KeyEvent e) {
			if (e.getSource() == EditFilterDialog.this.getfromTimeTextBox()) {
				connEtoC16();
			}
			if (e.getSource() == EditFilterDialog.this.gettoTimeTextBox()) {
				connEtoC17();
			}
		};

		/**
		 * Reacts only to a "model" property change, that is, when the radio button is given a new
		 * ButtonModel. The new model is copied into model1 or model2, and the setter then adds it
		 * to TimeRadioGroup.
		 */
		public void propertyChange(java.beans.PropertyChangeEvent evt) {
			if (evt.getSource() == EditFilterDialog.this.getallRadioButton()
					&& evt.getPropertyName().equals("model")) {
				connPtoP1SetTarget();
			}
			if (evt.getSource() == EditFilterDialog.this.gettimesRadioButton()
					&& evt.getPropertyName().equals("model")) {
				connPtoP3SetTarget();
			}
		};
	};

	/**
	 * initialize builds and wires the components. The lists stay empty until setData supplies
	 * data.
	 */
	public EditFilterDialog() {
		super();
		initialize();
	}

	/**
	 * @param title
	 *            frame title
	 */
	public EditFilterDialog(String title) {
		// Same setup as the no-argument constructor, with the given frame title.
		super(title);
		initialize();
	}

	/**
	 * Closes the frame without touching the filter and without running the refresh Runnable.
	 */
	public void cancelButton_ActionEvents() {
		dispose();
	}
	
	public void clearAllButton_ActionEvents1() {
		updateFilterValues ();

		// Only the selections are cleared. The list entries stay, so the user can pick again
		// without reloading data.
		clearAllJList (getproblemListBox());
		clearAllJList (getsitesListBox());
		clearAllJList (getteamListBox());
		clearAllJList (getlanguageListBox());
		clearAllJList (getosListBox());
		// Puts the time controls back to All with empty From and To boxes.
		resetTimeButton_ActionEvents ();
	}
	
	/**
	 * Deselects every row. An empty selection in a list adds nothing for that category in
	 * updateFilterValues.
	 */
	private void clearAllJList (JList jList){
        jList.clearSelection();
	}

	/**
	 * Each connEtoC method wraps one handler in a catch of Throwable and hands it to
	 * handleException, whose body is empty. A failing handler therefore stops at the point of
	 * failure with no message, and event dispatch carries on.
	 */
	private void connEtoC1() {
		try {
			this.probSelectAllButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC10() {
		try {
			this.langClearAllButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC11() {
		try {
			this.resetTimeButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC12() {
		try {
			this.osSelectAllButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC13() {
		try {
			this.osClearAllButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Update path. If updateFilterValues throws instead of returning, the exception is dropped
	 * here, the refresh Runnable is not run and the frame stays open.
	 */
	private void connEtoC14() {
		try {
			this.updateButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC15() {
		try {
			this.cancelButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Wired to all three key events of the From box by the event handler.
	 */
	private void connEtoC16() {
		try {
			this.fromTimeTextBox_KeyEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC17() {
		try {
			this.toTimeTextBox_KeyEvents1();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2() {
		try {
			this.probClearAllButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3() {
		try {
			this.selectAllButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Reached from the global Clear All button.
	 */
	private void connEtoC4() {
		try {
			this.clearAllButton_ActionEvents1();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5() {
		try {
			this.teamSelectAllButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6() {
		try {
			this.teamCleanAllButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC7() {
		try {
			this.siteSelectAllButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC8() {
		try {
			this.siteClearAllButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC9() {
		try {
			this.langSelectAllButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Pushes model1 into allRadioButton. setModel fires a "model" property change that would call
	 * connPtoP1SetTarget, and the flag set first makes that call do nothing.
	 */
	private void connPtoP1SetSource() {
		try {
			// If the flag is already true, a copy in the other direction is in progress and this
			// call is skipped.
			if (!ivjConnPtoP1Aligning) {
				ivjConnPtoP1Aligning = true;
				if (getmodel1() != null) {
					getallRadioButton().setModel(getmodel1());
				}
				ivjConnPtoP1Aligning = false;
			}
		} catch (java.lang.Throwable ivjExc) {
			// The flag is reset in the catch as well. Without that, a thrown exception would leave
			// the flag stuck true and block every later sync.
			ivjConnPtoP1Aligning = false;
			handleException(ivjExc);
		}
	}

	/**
	 * Copies the button's current model into model1. During initConnections the flow is: flag
	 * false, flag set true, setmodel1 stores the model, connPtoP1SetSource sees the flag and
	 * skips, connPtoP2SetTarget adds the model to the group, then the flag returns to false.
	 */
	private void connPtoP1SetTarget() {
		try {
			if (!ivjConnPtoP1Aligning) {
				ivjConnPtoP1Aligning = true;
				setmodel1(getallRadioButton().getModel());
				ivjConnPtoP1Aligning = false;
			}
		} catch (java.lang.Throwable ivjExc) {
			ivjConnPtoP1Aligning = false;
			handleException(ivjExc);
		}
	}

	/**
	 * Attaches model1 to TimeRadioGroup. When model1 is still null, nothing happens.
	 */
	private void connPtoP2SetTarget() {
		try {
			if (getmodel1() != null) {
				getmodel1().setGroup(getTimeRadioGroup());
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Times counterpart of connPtoP1SetSource, guarded by the P3 flag.
	 */
	private void connPtoP3SetSource() {
		try {
			if (!ivjConnPtoP3Aligning) {
				ivjConnPtoP3Aligning = true;
				if (getmodel2() != null) {
					gettimesRadioButton().setModel(getmodel2());
				}
				ivjConnPtoP3Aligning = false;
			}
		} catch (java.lang.Throwable ivjExc) {
			ivjConnPtoP3Aligning = false;
			handleException(ivjExc);
		}
	}

	/**
	 * Times counterpart of connPtoP1SetTarget. Through setmodel2 it ends by adding the model to
	 * TimeRadioGroup.
	 */
	private void connPtoP3SetTarget() {
		try {
			if (!ivjConnPtoP3Aligning) {
				ivjConnPtoP3Aligning = true;
				setmodel2(gettimesRadioButton().getModel());
				ivjConnPtoP3Aligning = false;
			}
		} catch (java.lang.Throwable ivjExc) {
			ivjConnPtoP3Aligning = false;
			handleException(ivjExc);
		}
	}

	/**
	 * Attaches model2 to TimeRadioGroup so Times and All exclude each other.
	 */
	private void connPtoP4SetTarget() {
		try {
			if (getmodel2() != null) {
				getmodel2().setGroup(getTimeRadioGroup());
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void fromTimeTextBox_ActionEvents() {
		gettimesRadioButton().setSelected(true);
	}

	public void fromTimeTextBox_ComponentEvents() {
		gettimesRadioButton().setSelected(true);
	}

	/**
	 * Typing in the From box selects Times. updateFilterValues reads the boxes only when All is
	 * not selected, so without this a typed bound would be ignored.
	 */
	public void fromTimeTextBox_KeyEvents() {
		gettimesRadioButton().setSelected(true);
	}

	public void fromTimeTextBox_KeyTyped(java.awt.event.KeyEvent keyEvent) {
		gettimesRadioButton().setSelected(true);
	}

	/**
	 * Return the allRadioButton property value.
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private javax.swing.JRadioButton getallRadioButton() {
		// Lazy getter pattern used throughout: the component is created on the first call and
		// cached, and later calls return that same instance. The event handler's == checks and the
		// repeated getX().add(...) calls rely on getting that one instance.
		if (ivjallRadioButton == null) {
			try {
				ivjallRadioButton = new javax.swing.JRadioButton();
				ivjallRadioButton.setName("allRadioButton");
				ivjallRadioButton.setText("All");
				ivjallRadioButton.setBounds(7, 8, 68, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjallRadioButton;
	}

	/**
	 * Return the cancelButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getcancelButton() {
		if (ivjcancelButton == null) {
			try {
				ivjcancelButton = new javax.swing.JButton();
				ivjcancelButton.setName("cancelButton");
				ivjcancelButton.setMnemonic('C');
				ivjcancelButton.setText("Cancel");
				ivjcancelButton.setBounds(521, 35, 128, 25);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcancelButton;
	}

	/**
	 * Return the CenterPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getCenterPanel() {
		if (ivjCenterPanel == null) {
			try {
				ivjCenterPanel = new javax.swing.JPanel();
				ivjCenterPanel.setName("CenterPanel");
				// GridLayout() defaults to one row, so the six category panels are laid out side
				// by side in add order: Problems, Teams, Sites, Language, OS, Time. The gap
				// between them is 5 pixels.
				ivjCenterPanel.setLayout(getCenterPanelGridLayout());
				getCenterPanel().add(getproblemPanel(), getproblemPanel().getName());
				getCenterPanel().add(getproblemPanel1(), getproblemPanel1().getName());
				getCenterPanel().add(getproblemPanel2(), getproblemPanel2().getName());
				getCenterPanel().add(getproblemPanel3(), getproblemPanel3().getName());
				getCenterPanel().add(getproblemPanel4(), getproblemPanel4().getName());
				getCenterPanel().add(getproblemPanel5(), getproblemPanel5().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCenterPanel;
	}

	/**
	 * This method initializes CenterPanelGridLayout
	 * 
	 * @return java.awt.GridLayout
	 */
	private java.awt.GridLayout getCenterPanelGridLayout() {
		// Builds a new layout object on every call and returns it. The local variable holds it,
		// not the field of the same name.
		java.awt.GridLayout ivjCenterPanelGridLayout = null;
		try {

			ivjCenterPanelGridLayout = new java.awt.GridLayout();

			ivjCenterPanelGridLayout.setHgap(5);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjCenterPanelGridLayout;
	}

	/**
	 * Return the clearAllButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getclearAllButton() {
		if (ivjclearAllButton == null) {
			try {
				ivjclearAllButton = new javax.swing.JButton();
				ivjclearAllButton.setName("clearAllButton");
				ivjclearAllButton.setText("Clear All");
				ivjclearAllButton.setBounds(371, 10, 128, 25);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjclearAllButton;
	}

	/**
	 * Return the fromTimeTextBox property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getfromTimeTextBox() {
		if (ivjfromTimeTextBox == null) {
			try {
				ivjfromTimeTextBox = new javax.swing.JTextField();
				ivjfromTimeTextBox.setName("fromTimeTextBox");
				// Both time boxes use a PC2IntegerDocument. updateFilterValues still parses their
				// text with Long.parseLong and reports a parse failure as an invalid time.
				ivjfromTimeTextBox.setDocument(new PC2IntegerDocument());
				ivjfromTimeTextBox.setBounds(44, 35, 35, 20);
				ivjfromTimeTextBox.setVisible(true);
				ivjfromTimeTextBox.setEditable(true);
				ivjfromTimeTextBox.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjfromTimeTextBox;
	}

	/**
	 * This method initializes JButton1
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton1() {
		if (ivjJButton1 == null) {
			try {
				ivjJButton1 = new JButton();
				ivjJButton1.setName("JButton1");
				ivjJButton1.setText("JButton1");
				ivjJButton1.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJButton1;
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
				// BorderLayout puts the six category panels in the centre and the panel holding
				// Update, Cancel, Select All and Clear All along the bottom.
				ivjJFrameContentPane.setLayout(new BorderLayout());
				getJFrameContentPane().add(getCenterPanel(), "Center");
				getJFrameContentPane().add(getJPanel2(), "South");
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
	private javax.swing.JLabel getJLabel1() {
		if (ivjJLabel1 == null) {
			try {
				ivjJLabel1 = new javax.swing.JLabel();
				ivjJLabel1.setName("JLabel1");
				ivjJLabel1.setText("Problems");
				ivjJLabel1.setForeground(java.awt.Color.black);
				ivjJLabel1.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel1;
	}

	/**
	 * Return the JLabel11 property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getJLabel11() {
		if (ivjJLabel11 == null) {
			try {
				ivjJLabel11 = new javax.swing.JLabel();
				ivjJLabel11.setName("JLabel11");
				ivjJLabel11.setText("Teams");
				ivjJLabel11.setForeground(java.awt.Color.black);
				ivjJLabel11.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel11;
	}

	/**
	 * Return the JLabel12 property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getJLabel12() {
		if (ivjJLabel12 == null) {
			try {
				ivjJLabel12 = new javax.swing.JLabel();
				ivjJLabel12.setName("JLabel12");
				ivjJLabel12.setText("Sites");
				ivjJLabel12.setForeground(java.awt.Color.black);
				ivjJLabel12.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel12;
	}

	/**
	 * Return the JLabel13 property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getJLabel13() {
		if (ivjJLabel13 == null) {
			try {
				ivjJLabel13 = new javax.swing.JLabel();
				ivjJLabel13.setName("JLabel13");
				ivjJLabel13.setText("Language");
				ivjJLabel13.setForeground(java.awt.Color.black);
				ivjJLabel13.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel13;
	}

	/**
	 * Return the JLabel14 property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getJLabel14() {
		if (ivjJLabel14 == null) {
			try {
				ivjJLabel14 = new javax.swing.JLabel();
				ivjJLabel14.setName("JLabel14");
				ivjJLabel14.setText("OS");
				ivjJLabel14.setForeground(java.awt.Color.black);
				ivjJLabel14.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel14;
	}

	/**
	 * Return the JLabel15 property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getJLabel15() {
		if (ivjJLabel15 == null) {
			try {
				ivjJLabel15 = new javax.swing.JLabel();
				ivjJLabel15.setName("JLabel15");
				ivjJLabel15.setText("Time");
				ivjJLabel15.setForeground(java.awt.Color.black);
				ivjJLabel15.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel15;
	}

	/**
	 * Return the JLabel2 property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getJLabel2() {
		if (ivjJLabel2 == null) {
			try {
				ivjJLabel2 = new javax.swing.JLabel();
				ivjJLabel2.setName("JLabel2");
				ivjJLabel2.setText("From");
				ivjJLabel2.setBounds(2, 38, 36, 14);
				ivjJLabel2.setForeground(java.awt.Color.black);
				ivjJLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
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
	private javax.swing.JLabel getJLabel3() {
		if (ivjJLabel3 == null) {
			try {
				ivjJLabel3 = new javax.swing.JLabel();
				ivjJLabel3.setName("JLabel3");
				ivjJLabel3.setText("To");
				ivjJLabel3.setBounds(2, 64, 36, 14);
				ivjJLabel3.setForeground(java.awt.Color.black);
				ivjJLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel3;
	}

	/**
	 * Return the JPanel1 property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanel1() {
		if (ivjJPanel1 == null) {
			try {
				ivjJPanel1 = new javax.swing.JPanel();
				ivjJPanel1.setName("JPanel1");
				// With a null layout, JPanel3 and JPanel4 are placed purely by their setBounds
				// coordinates.
				ivjJPanel1.setLayout(null);
				getJPanel1().add(getJPanel3(), getJPanel3().getName());
				getJPanel1().add(getJPanel4(), getJPanel4().getName());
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
	private javax.swing.JPanel getJPanel2() {
		if (ivjJPanel2 == null) {
			try {
				ivjJPanel2 = new javax.swing.JPanel();
				ivjJPanel2.setName("JPanel2");
				// This panel has no layout manager, so it cannot work out its own size. The fixed
				// 70-pixel preferred height is what BorderLayout gives the South strip that holds
				// the absolutely positioned buttons.
				ivjJPanel2.setPreferredSize(new java.awt.Dimension(70, 70));
				ivjJPanel2.setLayout(null);
				getJPanel2().add(getupdateButton(), getupdateButton().getName());
				getJPanel2().add(getcancelButton(), getcancelButton().getName());
				getJPanel2().add(getselectAllButton(),
						getselectAllButton().getName());
				getJPanel2().add(getclearAllButton(),
						getclearAllButton().getName());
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
	private javax.swing.JPanel getJPanel3() {
		if (ivjJPanel3 == null) {
			try {
				ivjJPanel3 = new javax.swing.JPanel();
				ivjJPanel3.setName("JPanel3");
				ivjJPanel3.setBorder(new javax.swing.border.EtchedBorder());
				ivjJPanel3.setLayout(null);
				// Box for the All radio button, at the top of the time panel.
				ivjJPanel3.setBounds(2, 10, 87, 37);
				getJPanel3().add(getallRadioButton(),
						getallRadioButton().getName());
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
	private javax.swing.JPanel getJPanel4() {
		if (ivjJPanel4 == null) {
			try {
				ivjJPanel4 = new javax.swing.JPanel();
				ivjJPanel4.setName("JPanel4");
				ivjJPanel4.setBorder(new javax.swing.border.EtchedBorder());
				ivjJPanel4.setLayout(null);
				// Box for the Times radio button, with From/To labels and text boxes placed by
				// fixed coordinates inside it.
				ivjJPanel4.setBounds(2, 56, 89, 105);
				getJPanel4().add(gettimesRadioButton(),
						gettimesRadioButton().getName());
				getJPanel4().add(getJLabel2(), getJLabel2().getName());
				getJPanel4().add(getJLabel3(), getJLabel3().getName());
				getJPanel4().add(getfromTimeTextBox(),
						getfromTimeTextBox().getName());
				getJPanel4().add(gettoTimeTextBox(),
						gettoTimeTextBox().getName());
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
	private javax.swing.JPanel getJPanel5() {
		if (ivjJPanel5 == null) {
			try {
				ivjJPanel5 = new javax.swing.JPanel();
				ivjJPanel5.setName("JPanel5");
				ivjJPanel5.setPreferredSize(new java.awt.Dimension(75, 75));
				// Two rows with a 10-pixel vertical gap: Select All above Clear All, at the bottom
				// of the Problems panel. The Teams, Sites, Language and OS panels repeat this
				// layout.
				ivjJPanel5.setLayout(getJPanel5GridLayout());
				getJPanel5().add(getprobSelectAllButton(),
						getprobSelectAllButton().getName());
				getJPanel5().add(getprobClearAllButton(),
						getprobClearAllButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel5;
	}

	/**
	 * Return the JPanel51 property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanel51() {
		if (ivjJPanel51 == null) {
			try {
				ivjJPanel51 = new javax.swing.JPanel();
				ivjJPanel51.setName("JPanel51");
				ivjJPanel51.setPreferredSize(new java.awt.Dimension(75, 75));
				ivjJPanel51.setLayout(getJPanel51GridLayout());
				getJPanel51().add(getteamSelectAllButton(),
						getteamSelectAllButton().getName());
				getJPanel51().add(getteamCleanAllButton(),
						getteamCleanAllButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel51;
	}

	/**
	 * This method initializes JPanel51GridLayout
	 * 
	 * @return java.awt.GridLayout
	 */
	private java.awt.GridLayout getJPanel51GridLayout() {
		java.awt.GridLayout ivjJPanel51GridLayout = null;
		try {

			ivjJPanel51GridLayout = new java.awt.GridLayout();

			ivjJPanel51GridLayout.setRows(2);

			ivjJPanel51GridLayout.setVgap(10);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjJPanel51GridLayout;
	}

	/**
	 * Return the JPanel52 property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanel52() {
		if (ivjJPanel52 == null) {
			try {
				ivjJPanel52 = new javax.swing.JPanel();
				ivjJPanel52.setName("JPanel52");
				ivjJPanel52.setPreferredSize(new java.awt.Dimension(75, 75));
				ivjJPanel52.setLayout(getJPanel52GridLayout());
				getJPanel52().add(getsiteSelectAllButton(),
						getsiteSelectAllButton().getName());
				getJPanel52().add(getsiteClearAllButton(),
						getsiteClearAllButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel52;
	}

	/**
	 * This method initializes JPanel52GridLayout
	 * 
	 * @return java.awt.GridLayout
	 */
	private java.awt.GridLayout getJPanel52GridLayout() {
		java.awt.GridLayout ivjJPanel52GridLayout = null;
		try {

			ivjJPanel52GridLayout = new java.awt.GridLayout();

			ivjJPanel52GridLayout.setRows(2);

			ivjJPanel52GridLayout.setVgap(10);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjJPanel52GridLayout;
	}

	/**
	 * Return the JPanel53 property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanel53() {
		if (ivjJPanel53 == null) {
			try {
				ivjJPanel53 = new javax.swing.JPanel();
				ivjJPanel53.setName("JPanel53");
				ivjJPanel53.setPreferredSize(new java.awt.Dimension(75, 75));
				ivjJPanel53.setLayout(getJPanel53GridLayout());
				getJPanel53().add(getlangSelectAllButton(),
						getlangSelectAllButton().getName());
				getJPanel53().add(getlangClearAllButton(),
						getlangClearAllButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel53;
	}

	/**
	 * This method initializes JPanel53GridLayout
	 * 
	 * @return java.awt.GridLayout
	 */
	private java.awt.GridLayout getJPanel53GridLayout() {
		java.awt.GridLayout ivjJPanel53GridLayout = null;
		try {

			ivjJPanel53GridLayout = new java.awt.GridLayout();

			ivjJPanel53GridLayout.setRows(2);

			ivjJPanel53GridLayout.setVgap(10);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjJPanel53GridLayout;
	}

	/**
	 * Return the JPanel54 property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanel54() {
		if (ivjJPanel54 == null) {
			try {
				ivjJPanel54 = new javax.swing.JPanel();
				ivjJPanel54.setName("JPanel54");
				ivjJPanel54.setPreferredSize(new java.awt.Dimension(75, 75));
				ivjJPanel54.setLayout(getJPanel54GridLayout());
				getJPanel54().add(getosSelectAllButton(),
						getosSelectAllButton().getName());
				getJPanel54().add(getosClearAllButton(),
						getosClearAllButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel54;
	}

	/**
	 * This method initializes JPanel54GridLayout
	 * 
	 * @return java.awt.GridLayout
	 */
	private java.awt.GridLayout getJPanel54GridLayout() {
		java.awt.GridLayout ivjJPanel54GridLayout = null;
		try {

			ivjJPanel54GridLayout = new java.awt.GridLayout();

			ivjJPanel54GridLayout.setRows(2);

			ivjJPanel54GridLayout.setVgap(10);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjJPanel54GridLayout;
	}

	/**
	 * Return the JPanel55 property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanel55() {
		if (ivjJPanel55 == null) {
			try {
				ivjJPanel55 = new javax.swing.JPanel();
				ivjJPanel55.setName("JPanel55");
				ivjJPanel55.setPreferredSize(new java.awt.Dimension(75, 75));
				ivjJPanel55.setLayout(getJPanel55GridLayout());
				// The hidden JButton1 takes the top grid cell, so Reset Time fills the bottom
				// cell.
				getJPanel55().add(getJButton1(), getJButton1().getName());
				getJPanel55().add(getresetTimeButton(),
						getresetTimeButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel55;
	}

	/**
	 * This method initializes JPanel55GridLayout
	 * 
	 * @return java.awt.GridLayout
	 */
	private java.awt.GridLayout getJPanel55GridLayout() {
		java.awt.GridLayout ivjJPanel55GridLayout = null;
		try {

			ivjJPanel55GridLayout = new java.awt.GridLayout();

			ivjJPanel55GridLayout.setRows(2);

			ivjJPanel55GridLayout.setVgap(10);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjJPanel55GridLayout;
	}

	/**
	 * This method initializes JPanel5GridLayout
	 * 
	 * @return java.awt.GridLayout
	 */
	private java.awt.GridLayout getJPanel5GridLayout() {
		java.awt.GridLayout ivjJPanel5GridLayout = null;
		try {

			ivjJPanel5GridLayout = new java.awt.GridLayout();

			ivjJPanel5GridLayout.setRows(2);

			ivjJPanel5GridLayout.setVgap(10);

			ivjJPanel5GridLayout.setHgap(0);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjJPanel5GridLayout;
	}

	/**
	 * Return the JScrollPane1 property value.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getJScrollPane1() {
		if (ivjJScrollPane1 == null) {
			try {
				ivjJScrollPane1 = new javax.swing.JScrollPane();
				ivjJScrollPane1.setName("JScrollPane1");
				// Wraps the list in a scroll pane, so long problem lists scroll inside the
				// fixed-size panel.
				getJScrollPane1().setViewportView(getproblemListBox());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane1;
	}

	/**
	 * Return the JScrollPane11 property value.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getJScrollPane11() {
		if (ivjJScrollPane11 == null) {
			try {
				ivjJScrollPane11 = new javax.swing.JScrollPane();
				ivjJScrollPane11.setName("JScrollPane11");
				getJScrollPane11()
						.setViewportView(getteamListBox());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane11;
	}

	/**
	 * Return the JScrollPane12 property value.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getJScrollPane12() {
		if (ivjJScrollPane12 == null) {
			try {
				ivjJScrollPane12 = new javax.swing.JScrollPane();
				ivjJScrollPane12.setName("JScrollPane12");
				getJScrollPane12()
						.setViewportView(getsitesListBox());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane12;
	}

	/**
	 * Return the JScrollPane13 property value.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getJScrollPane13() {
		if (ivjJScrollPane13 == null) {
			try {
				ivjJScrollPane13 = new javax.swing.JScrollPane();
				ivjJScrollPane13.setName("JScrollPane13");
				getJScrollPane13()
						.setViewportView(getlanguageListBox());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane13;
	}

	/**
	 * Return the JScrollPane14 property value.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private javax.swing.JScrollPane getJScrollPane14() {
		if (ivjJScrollPane14 == null) {
			try {
				ivjJScrollPane14 = new javax.swing.JScrollPane();
				ivjJScrollPane14.setName("JScrollPane14");
				getJScrollPane14().setViewportView(getosListBox());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJScrollPane14;
	}

	/**
	 * Return the langClearAllButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getlangClearAllButton() {
		if (ivjlangClearAllButton == null) {
			try {
				ivjlangClearAllButton = new javax.swing.JButton();
				ivjlangClearAllButton.setName("langClearAllButton");
				ivjlangClearAllButton.setText("Clear All");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlangClearAllButton;
	}

	/**
	 * Return the langSelectAllButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getlangSelectAllButton() {
		if (ivjlangSelectAllButton == null) {
			try {
				ivjlangSelectAllButton = new javax.swing.JButton();
				ivjlangSelectAllButton.setName("langSelectAllButton");
				ivjlangSelectAllButton.setText("Select All");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlangSelectAllButton;
	}

	/**
	 * Return the languageListBox property value.
	 * 
	 * @return javax.swing.JList
	 */
	private javax.swing.JList getlanguageListBox() {
		if (ivjlanguageListBox == null) {
			try {
				ivjlanguageListBox = new javax.swing.JList();
				ivjlanguageListBox.setName("languageListBox");
				ivjlanguageListBox.setBounds(0, 0, 160, 120);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlanguageListBox;
	}

	/**
	 * Return the model1 property value.
	 * 
	 * @return javax.swing.ButtonModel
	 */
	private javax.swing.ButtonModel getmodel1() {
		// Plain accessor with no lazy creation. It returns null until connPtoP1SetTarget stores
		// the radio button's model.
		return ivjmodel1;
	}

	/**
	 * Return the model2 property value.
	 * 
	 * @return javax.swing.ButtonModel
	 */
	private javax.swing.ButtonModel getmodel2() {
		return ivjmodel2;
	}

	/**
	 * Return the osClearAllButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getosClearAllButton() {
		if (ivjosClearAllButton == null) {
			try {
				ivjosClearAllButton = new javax.swing.JButton();
				ivjosClearAllButton.setName("osClearAllButton");
				ivjosClearAllButton.setText("Clear All");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjosClearAllButton;
	}

	/**
	 * Return the osListBox property value.
	 * 
	 * @return javax.swing.JList
	 */
	private javax.swing.JList getosListBox() {
		if (ivjosListBox == null) {
			try {
				ivjosListBox = new javax.swing.JList();
				ivjosListBox.setName("osListBox");
				ivjosListBox.setBounds(0, 0, 160, 120);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjosListBox;
	}

	/**
	 * Return the osSelectAllButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getosSelectAllButton() {
		if (ivjosSelectAllButton == null) {
			try {
				ivjosSelectAllButton = new javax.swing.JButton();
				ivjosSelectAllButton.setName("osSelectAllButton");
				ivjosSelectAllButton.setText("Select All");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjosSelectAllButton;
	}

	/**
	 * Return the probClearAllButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getprobClearAllButton() {
		if (ivjprobClearAllButton == null) {
			try {
				ivjprobClearAllButton = new javax.swing.JButton();
				ivjprobClearAllButton.setName("probClearAllButton");
				ivjprobClearAllButton.setText("Clear All");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjprobClearAllButton;
	}

	/**
	 * Return the problemListBox property value.
	 * 
	 * @return javax.swing.JList
	 */
	private javax.swing.JList getproblemListBox() {
		if (ivjproblemListBox == null) {
			try {
				ivjproblemListBox = new javax.swing.JList();
				ivjproblemListBox.setName("problemListBox");
				ivjproblemListBox.setBounds(0, 0, 160, 120);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjproblemListBox;
	}

	/**
	 * Return the problemPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getproblemPanel() {
		if (ivjproblemPanel == null) {
			try {
				ivjproblemPanel = new javax.swing.JPanel();
				ivjproblemPanel.setName("problemPanel");
				ivjproblemPanel.setPreferredSize(new java.awt.Dimension(263,
						210));
				ivjproblemPanel.setBorder(new javax.swing.border.EtchedBorder());
				ivjproblemPanel.setLayout(new BorderLayout());
				getproblemPanel().add(getJPanel5(), "South");
				getproblemPanel().add(getJScrollPane1(), "Center");
				getproblemPanel().add(getJLabel1(), "North");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjproblemPanel;
	}

	/**
	 * Return the problemPanel1 property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getproblemPanel1() {
		if (ivjproblemPanel1 == null) {
			try {
				ivjproblemPanel1 = new javax.swing.JPanel();
				ivjproblemPanel1.setName("problemPanel1");
				ivjproblemPanel1.setPreferredSize(new java.awt.Dimension(263,
						210));
				ivjproblemPanel1.setBorder(new javax.swing.border.EtchedBorder());
				ivjproblemPanel1.setLayout(new BorderLayout());
				getproblemPanel1().add(getJPanel51(), "South");
				getproblemPanel1().add(getJScrollPane11(), "Center");
				getproblemPanel1().add(getJLabel11(), "North");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjproblemPanel1;
	}

	/**
	 * Return the problemPanel2 property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getproblemPanel2() {
		if (ivjproblemPanel2 == null) {
			try {
				ivjproblemPanel2 = new javax.swing.JPanel();
				ivjproblemPanel2.setName("problemPanel2");
				ivjproblemPanel2.setPreferredSize(new java.awt.Dimension(263,
						210));
				ivjproblemPanel2.setBorder(new javax.swing.border.EtchedBorder());
				ivjproblemPanel2.setLayout(new BorderLayout());
				getproblemPanel2().add(getJPanel52(), "South");
				getproblemPanel2().add(getJScrollPane12(), "Center");
				getproblemPanel2().add(getJLabel12(), "North");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjproblemPanel2;
	}

	/**
	 * Return the problemPanel3 property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getproblemPanel3() {
		if (ivjproblemPanel3 == null) {
			try {
				ivjproblemPanel3 = new javax.swing.JPanel();
				ivjproblemPanel3.setName("problemPanel3");
				ivjproblemPanel3.setPreferredSize(new java.awt.Dimension(263,
						210));
				ivjproblemPanel3.setBorder(new javax.swing.border.EtchedBorder());
				ivjproblemPanel3.setLayout(new BorderLayout());
				getproblemPanel3().add(getJPanel53(), "South");
				getproblemPanel3().add(getJScrollPane13(), "Center");
				getproblemPanel3().add(getJLabel13(), "North");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjproblemPanel3;
	}

	/**
	 * Return the problemPanel4 property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getproblemPanel4() {
		if (ivjproblemPanel4 == null) {
			try {
				ivjproblemPanel4 = new javax.swing.JPanel();
				ivjproblemPanel4.setName("problemPanel4");
				ivjproblemPanel4.setPreferredSize(new java.awt.Dimension(263,
						210));
				ivjproblemPanel4.setBorder(new javax.swing.border.EtchedBorder());
				ivjproblemPanel4.setLayout(new BorderLayout());
				getproblemPanel4().add(getJPanel54(), "South");
				getproblemPanel4().add(getJScrollPane14(), "Center");
				getproblemPanel4().add(getJLabel14(), "North");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjproblemPanel4;
	}

	/**
	 * Return the problemPanel5 property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getproblemPanel5() {
		if (ivjproblemPanel5 == null) {
			try {
				ivjproblemPanel5 = new javax.swing.JPanel();
				ivjproblemPanel5.setName("problemPanel5");
				ivjproblemPanel5.setPreferredSize(new java.awt.Dimension(263,
						210));
				ivjproblemPanel5.setBorder(new javax.swing.border.EtchedBorder());
				ivjproblemPanel5.setLayout(new BorderLayout());
				getproblemPanel5().add(getJPanel55(), "South");
				getproblemPanel5().add(getJLabel15(), "North");
				getproblemPanel5().add(getJPanel1(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjproblemPanel5;
	}

	/**
	 * Return the probSelectAllButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getprobSelectAllButton() {
		if (ivjprobSelectAllButton == null) {
			try {
				ivjprobSelectAllButton = new javax.swing.JButton();
				ivjprobSelectAllButton.setName("probSelectAllButton");
				ivjprobSelectAllButton.setText("Select All");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjprobSelectAllButton;
	}

	/**
	 * Return the resetTimeButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getresetTimeButton() {
		if (ivjresetTimeButton == null) {
			try {
				ivjresetTimeButton = new javax.swing.JButton();
				ivjresetTimeButton.setName("resetTimeButton");
				ivjresetTimeButton
						.setPreferredSize(new java.awt.Dimension(67, 30));
				ivjresetTimeButton.setText("Reset Time");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjresetTimeButton;
	}

	/**
	 * Return the selectAllButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getselectAllButton() {
		if (ivjselectAllButton == null) {
			try {
				ivjselectAllButton = new javax.swing.JButton();
				ivjselectAllButton.setName("selectAllButton");
				ivjselectAllButton.setMnemonic('A');
				ivjselectAllButton.setText("Select All");
				ivjselectAllButton.setBounds(159, 12, 128, 25);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjselectAllButton;
	}

	/**
	 * Return the siteClearAllButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getsiteClearAllButton() {
		if (ivjsiteClearAllButton == null) {
			try {
				ivjsiteClearAllButton = new javax.swing.JButton();
				ivjsiteClearAllButton.setName("siteClearAllButton");
				ivjsiteClearAllButton.setText("Clear All");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsiteClearAllButton;
	}

	/**
	 * Return the siteSelectAllButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getsiteSelectAllButton() {
		if (ivjsiteSelectAllButton == null) {
			try {
				ivjsiteSelectAllButton = new javax.swing.JButton();
				ivjsiteSelectAllButton.setName("siteSelectAllButton");
				ivjsiteSelectAllButton.setText("Select All");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsiteSelectAllButton;
	}

	/**
	 * Return the sitesListBox property value.
	 * 
	 * @return javax.swing.JList
	 */
	private javax.swing.JList getsitesListBox() {
		if (ivjsitesListBox == null) {
			try {
				ivjsitesListBox = new javax.swing.JList();
				ivjsitesListBox.setName("sitesListBox");
				ivjsitesListBox.setBounds(0, 0, 160, 120);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsitesListBox;
	}

	/**
	 * Return the teamCleanAllButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getteamCleanAllButton() {
		if (ivjteamCleanAllButton == null) {
			try {
				ivjteamCleanAllButton = new javax.swing.JButton();
				ivjteamCleanAllButton.setName("teamCleanAllButton");
				ivjteamCleanAllButton.setText("Clear All");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjteamCleanAllButton;
	}

	/**
	 * Return the teamListBox property value.
	 * 
	 * @return javax.swing.JList
	 */
	private javax.swing.JList getteamListBox() {
		if (ivjteamListBox == null) {
			try {
				ivjteamListBox = new javax.swing.JList();
				ivjteamListBox.setName("teamListBox");
				ivjteamListBox.setBounds(0, 0, 160, 120);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjteamListBox;
	}

	/**
	 * Return the teamSelectAllButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getteamSelectAllButton() {
		if (ivjteamSelectAllButton == null) {
			try {
				ivjteamSelectAllButton = new javax.swing.JButton();
				ivjteamSelectAllButton.setName("teamSelectAllButton");
				ivjteamSelectAllButton.setText("Select All");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjteamSelectAllButton;
	}

	/**
	 * Return the TimeRadioGroup property value.
	 * 
	 * @return javax.swing.ButtonGroup
	 */
	private javax.swing.ButtonGroup getTimeRadioGroup() {
		// Created on first use and shared by both radio button models through connPtoP2SetTarget
		// and connPtoP4SetTarget.
		if (ivjTimeRadioGroup == null) {
			try {
				ivjTimeRadioGroup = new javax.swing.ButtonGroup();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTimeRadioGroup;
	}

	/**
	 * Return the timesRadioButton property value.
	 * 
	 * @return javax.swing.JRadioButton
	 */
	private javax.swing.JRadioButton gettimesRadioButton() {
		if (ivjtimesRadioButton == null) {
			try {
				ivjtimesRadioButton = new javax.swing.JRadioButton();
				ivjtimesRadioButton.setName("timesRadioButton");
				ivjtimesRadioButton.setText("Times");
				ivjtimesRadioButton.setBounds(7, 6, 68, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtimesRadioButton;
	}

	/**
	 * Return the toTimeTextBox property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField gettoTimeTextBox() {
		if (ivjtoTimeTextBox == null) {
			try {
				ivjtoTimeTextBox = new javax.swing.JTextField();
				ivjtoTimeTextBox.setName("toTimeTextBox");
				ivjtoTimeTextBox.setDocument(new PC2IntegerDocument());
				ivjtoTimeTextBox.setBounds(44, 61, 35, 20);
				ivjtoTimeTextBox.setEditable(true);
				ivjtoTimeTextBox.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtoTimeTextBox;
	}

	/**
	 * Return the updateButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getupdateButton() {
		if (ivjupdateButton == null) {
			try {
				ivjupdateButton = new javax.swing.JButton();
				ivjupdateButton.setName("updateButton");
				ivjupdateButton.setMnemonic('U');
				ivjupdateButton.setText("Update");
				ivjupdateButton.setBounds(12, 35, 128, 25);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjupdateButton;
	}

	/**
	 * Called whenever the part throws an exception; exceptions are ignored.
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Initializes connections
	 * 
	 * @exception java.lang.Exception
	 */
	private void initConnections() throws java.lang.Exception {
		// All the listed components share the one handler instance. The radio buttons get
		// property-change listeners rather than action listeners, so a later replacement of their
		// models is copied and regrouped.
		getprobSelectAllButton().addActionListener(ivjEventHandler);
		getprobClearAllButton().addActionListener(ivjEventHandler);
		getselectAllButton().addActionListener(ivjEventHandler);
		getteamSelectAllButton().addActionListener(ivjEventHandler);
		getteamCleanAllButton().addActionListener(ivjEventHandler);
		getsiteSelectAllButton().addActionListener(ivjEventHandler);
		getsiteClearAllButton().addActionListener(ivjEventHandler);
		getlangSelectAllButton().addActionListener(ivjEventHandler);
		getlangClearAllButton().addActionListener(ivjEventHandler);
		getosSelectAllButton().addActionListener(ivjEventHandler);
		getosClearAllButton().addActionListener(ivjEventHandler);
		getclearAllButton().addActionListener(ivjEventHandler);
		getallRadioButton().addPropertyChangeListener(ivjEventHandler);
		gettimesRadioButton().addPropertyChangeListener(ivjEventHandler);
		getupdateButton().addActionListener(ivjEventHandler);
		getcancelButton().addActionListener(ivjEventHandler);
		getresetTimeButton().addActionListener(ivjEventHandler);
		getfromTimeTextBox().addKeyListener(ivjEventHandler);
		gettoTimeTextBox().addKeyListener(ivjEventHandler);
		// These four calls run last, once the radio buttons exist. They copy each button's initial
		// model into model1 or model2 and attach both models to TimeRadioGroup.
		connPtoP1SetTarget();
		connPtoP2SetTarget();
		connPtoP3SetTarget();
		connPtoP4SetTarget();
	}

	/**
	 * Initializes the application.
	 */
	private void initialize() {
		try {
			setName("EditFilterDialog");
			// With DISPOSE_ON_CLOSE, closing the window behaves like Cancel: the filter is
			// untouched and the refresh Runnable does not run.
			setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			setSize(873, 369);
			setTitle("Edit Filter");
			// Requesting the content pane builds the whole component tree through the getter
			// chain. initConnections then reuses those cached components.
			setContentPane(getJFrameContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void langClearAllButton_ActionEvents() {
		clearAllJList(getlanguageListBox());
	}

	public void langSelectAllButton_ActionEvents() {
		// Selects every language row, using langVector's size as the row count.
		selectAllJList(getlanguageListBox(), langVector);
	}

	/**
	 * Load UI components with values from filter.
	 * 
	 */
	private void loadFilterData(PC2Filter inFilter) {

		// Each list is cleared and then walked in Vector order, so index i is row i. Each entry's
		// key from getObj goes to the filter's match method for its type, and the matching rows
		// are collected. The work is split over three try blocks, so a failure in the problem,
		// language, site or OS section is logged and does not stop team or time loading.
		try {
			
			getproblemListBox().clearSelection();
			// A null or empty problem hash in the filter leaves the list with nothing selected.
			if (inFilter.getProbListHash() != null) {
				if (inFilter.getProbListHash().size() > 0) {
					int idx = 0;
					// The array is sized by the number of entries in the filter's problem hash,
					// and copyOf trims it to the idx rows that matched. For example, a hash of 3
					// with only rows 0 and 2 matching gives [0, 2].
					int [] selectArray = new int[inFilter.getProbListHash().size()];
					for (int i = 0; i < probVector.size(); i++) {
						StringWrapper wrap = (StringWrapper) probVector
								.elementAt(i);
						Object obj = wrap.getObj();
						// Both setData overloads store Long problem numbers as keys. The Problem
						// branch covers wrappers that hold Problem objects.
						if (obj instanceof Long) {
							if ( inFilter.matchProb((Long) obj)){
								selectArray[idx] = i;
								idx ++;
							}
						} else if (obj instanceof Problem) {
							if ( inFilter.matchProb((Problem)obj)){
								selectArray[idx] = i;
								idx ++;
							}
						} 
					}
					getproblemListBox().setSelectedIndices(Arrays.copyOf(selectArray, idx));
				}
			}
			
			getlanguageListBox().clearSelection();
			if (inFilter.getLangListHash() != null) {
				if (inFilter.getLangListHash().size() > 0) {
					int idx = 0;
					int [] selectArray = new int[inFilter.getLangListHash().size()];
					for (int i = 0; i < langVector.size(); i++) {
						StringWrapper wrap = (StringWrapper) langVector
								.elementAt(i);
						Object obj = wrap.getObj();
						if (obj instanceof Long) {
							if (inFilter.matchLang((Long) obj)) {
								selectArray[idx] = i;
								idx ++;
							}
						} else if (obj instanceof Language) {
							if (inFilter.matchLang((Language)obj)) {
								selectArray[idx] = i;
								idx ++;
							}
						} 
					}
					getlanguageListBox().setSelectedIndices( Arrays.copyOf(selectArray, idx));
				}
			}
			
			getsitesListBox().clearSelection();
			if (inFilter.getSiteListHash() != null) {
				if (inFilter.getSiteListHash().size() > 0) {
					int idx = 0;
					int [] selectArray = new int[inFilter.getSiteListHash().size()];
					for (int i = 0; i < siteVector.size(); i++) {
						StringWrapper wrap = (StringWrapper) siteVector
								.elementAt(i);
						Object obj = wrap.getObj();
						// Site entries are matched only through their Long keys. Keys of any other
						// type are never selected.
						if (obj instanceof Long) {
							if ( inFilter.matchSite((Long)obj)){
								selectArray[idx] = i;
								idx ++;
							}
						} 
					}
					getsitesListBox().setSelectedIndices(Arrays.copyOf(selectArray, idx));
				}
			}

			getosListBox().clearSelection();
			if (inFilter.getOsListHash() != null) {
				if (inFilter.getOsListHash().size() > 0) {
					int idx = 0;
					int [] selectArray = new int[inFilter.getOsListHash().size()];
					for (int i = 0; i < osVector.size(); i++) {
						// osVector stores bare Strings, not wrappers, so the element is cast and
						// matched directly against the filter.
						String obj = (String) osVector
								.elementAt(i);
						if (obj instanceof String) {
							if ( inFilter.matchOS(obj)){
								selectArray[idx] = i;
								idx ++;
							}
						} 
					}
					getosListBox().setSelectedIndices(Arrays.copyOf(selectArray, idx));
				}
			}

		} catch (Exception exn) {
			PC2Log.message("loadFilterData - Exception ", exn);
		}
		
		try {
			
			// Team loading has its own try block, so a failure while restoring problem, language,
			// site or OS selections still lets teams load.
			getteamListBox().clearSelection();
			if (inFilter.getTeamListHash() != null) {
				if (inFilter.getTeamListHash().size() > 0) {
					int idx = 0;
					int [] selectArray = new int[inFilter.getTeamListHash().size()];
					for (int i = 0; i < teamVector.size(); i++) {
						StringWrapper wrap = (StringWrapper) teamVector
								.elementAt(i);
						Object obj = wrap.getObj();
						// The BaseClient overload stores "site:team" key Strings, which take this
						// String branch. The Long and ClientData branches cover other key types.
						if (obj instanceof String) {
							if ( inFilter.matchTeam((String)obj)){
								selectArray[idx] = i;
								idx ++;
							}
						} else if (obj instanceof Long) {
							if ( inFilter.matchTeam((Long)obj)){
								selectArray[idx] = i;
								idx ++;
							}
						} else if (obj instanceof ClientData) {
							if ( inFilter.matchTeam((ClientData)obj)){
								selectArray[idx] = i;
								idx ++;
							}
						} 
					}
					getteamListBox().setSelectedIndices( Arrays.copyOf(selectArray, idx) );
				}
			}
			
		} catch (Exception exn) {
			PC2Log.message("loadFilterData - Exception ", exn);
		}
		

		try {
			// Both times below zero means "All", with empty boxes. Otherwise Times is chosen; a
			// negative 'from' is shown as 0 and a negative 'to' as empty (no bound). For example,
			// min 5 with max -1 shows from "5" and an empty to.
			if ( inFilter.getMinElapsedTime() < 0 && inFilter.getMaxElapsedTime() < 0) {
				getallRadioButton().setSelected(true);
				getfromTimeTextBox().setText("");
				gettoTimeTextBox().setText("");
			} else {
				gettimesRadioButton().setSelected(true);
				if (inFilter.getMinElapsedTime() >= 0)
					getfromTimeTextBox().setText(new Long (inFilter.getMinElapsedTime()).toString());
				else
					getfromTimeTextBox().setText("0");
				
				if (inFilter.getMaxElapsedTime() >= 0)
					gettoTimeTextBox().setText(new Long (inFilter.getMaxElapsedTime()).toString());
				else
					gettoTimeTextBox().setText("");
			}
			
			// At a debug level above 20, the loaded filter is dumped to standard error and to the
			// log.
			if (PC2Log.getDebugLevel() > 20) {
				inFilter.dumpFilter(System.err);
				inFilter.dumpFilter(PC2Log.getLog());
				System.err.println("debug - dump filter in loadFilterData");
			}
		} catch (Exception exn) {
			PC2Log.message("loadFilterData - Exception ", exn);
		}
	}
	
	public static void main(String[] args) {
		// Test entry point. It loads a settings file and a filter with filtering off through
		// testLoad, then shows the frame.
		EditFilterDialog frame = new EditFilterDialog("TEST EDIT");
		frame.testLoad();
		frame.show();
	}


	public void osClearAllButton_ActionEvents() {
		clearAllJList (getosListBox());
	}

	public void osSelectAllButton_ActionEvents() {
		selectAllJList (getosListBox(), osVector);
	}

	public void probClearAllButton_ActionEvents() {
		clearAllJList (getproblemListBox());
	}

	public void probSelectAllButton_ActionEvents() {
		selectAllJList (getproblemListBox(), probVector);
	}

	private Object readObjectFromFile (String filename) {
		// Reads one object with Java serialization. On success it closes both streams and returns
		// the object. On any exception it prints the message and stack trace and returns null,
		// which testLoadFile treats as an unreadable file.
		Object obj = new Object();
		try {
			FileInputStream in = new FileInputStream(filename);
			ObjectInputStream s = new ObjectInputStream(in);
			obj = s.readObject();

			in.close();
			s.close();
			return obj;
		} catch (Exception e) {
			System.err.println("readObjectFromFile Exception - " + e.getMessage());
			e.printStackTrace();
			return null;
		}
	}
	
	public void resetTimeButton_ActionEvents() {
		// Selecting All through the shared group deselects Times. Both boxes are blanked, so a
		// later switch to Times starts with no bounds.
		getallRadioButton().setSelected(true);
		getfromTimeTextBox().setText ("");
		gettoTimeTextBox().setText ("");
	}

	public void selectAllButton_ActionEvents() {
		// Selects every row of all five lists. The time choice is left as it is.
		selectAllJList (getlanguageListBox(), langVector);
		selectAllJList (getosListBox(), osVector);
		selectAllJList (getproblemListBox(), probVector);
		selectAllJList (getsitesListBox(), siteVector);
		selectAllJList (getteamListBox(), teamVector);
	}

	private void selectAllJList (JList jList){
        jList.setSelectedIndex(-1);
	}
	
	/**
	 * Builds the index array 0..n-1 from the Vector's size. That size equals the list's row count
	 * because the Vector is the list's data. For example, n = 3 gives [0, 1, 2]. A null or empty
	 * Vector leaves the current selection unchanged.
	 */
	private void selectAllJList (JList jList, Vector vect){
		int numInList = 0;
		if (vect != null) {
			numInList = vect.size();
		}
		
		if (numInList > 0) {
			int[] selArray = new int[numInList];
			for (int i = 0; i < numInList; i++) {
				selArray[i] = i;
			}
			jList.setSelectedIndices(selArray);
		}
	}
	

	
	/**
	 * Fills the lists from the client and selects the entries the filter matches.
	 * 
	 * @param baseClient
	 * @param filter
	 * @param refresh
	 * @throws Exception 
	 */
	public void setData(BaseClient baseClient, PC2Filter filter, java.lang.Runnable refresh) throws Exception {
        
        // All three arguments are checked before any field changes, so a rejected call keeps the
        // previous lists, filter and Runnable.
        if (baseClient == null) {
			throw new IllegalArgumentException ("baseClient are null");
		}
        
        if (filter == null) {
			throw new IllegalArgumentException ("filter are null");
		}

        if (refresh == null) {
			throw new IllegalArgumentException ("refresh are null");
		}
        
		// Kept for updateButton_ActionEvents, which runs it after a successful update.
		refreshRunnable = refresh;
		inputFilter = filter;

		// The fresh empty Vector is bound first, so the list stops showing the previous entries
		// even if loading below throws. The setListData after the loop publishes the filled
		// Vector.
		probVector = new Vector();
		getproblemListBox().setListData(probVector);
		StringWrapper wrapper = null;
		try {
		// Problems are numbered from 1 to getNumProblems, with a Long key and the title as text.
		// For example, 3 problems give keys 1, 2 and 3 in rows 0, 1 and 2.
		for (int i = 1; i <= baseClient.getNumProblems(); i++) {
			String title = baseClient.getProblemTitle(new Long(i));
			wrapper = new StringWrapper(new Long(i), title);
			probVector.addElement(wrapper);
		}
		getproblemListBox().
			 setListData(probVector);
		} catch (Exception e) {
			PC2Log.message("Exception EditFilter.init loading problems ", e);
		}       
		
		langVector = new Vector();
		getlanguageListBox().
		     setListData(langVector);
		try {
		// Languages use the same 1-based Long numbering. With no languages, a message is logged
		// and the list stays empty.
		if (baseClient.getNumLanguages() >= 1) {
			StringWrapper langWrapper = null;
			for (int langIndex = 1; langIndex <= baseClient.getNumLanguages(); langIndex++) {
				String title = baseClient.getLanguageTitle(new Long(langIndex));
				langWrapper = new StringWrapper(new Long(langIndex), title);
				langVector.addElement(langWrapper);
			}
		} else {
			PC2Log.message("initialize() no languages defined");
		}
		getlanguageListBox().
		     setListData(langVector);
		} catch (Exception e) {
			PC2Log.message("Exception EditFilter.init loading languages ", e);
		}

		teamVector = new Vector();
		getteamListBox().
		     setListData(teamVector);
		try {
		if (baseClient.getNumTeamAccounts() > 0) {
			// Team keys are "site:team" strings, sorted numerically by TeamKeyComparator. Each key
			// is split at its first colon to get the site and team numbers for getTeamName: "2:10"
			// gives site 2 and team 10. A key without a colon makes substring throw, and the catch
			// below logs it.
			String[] teamKeys = baseClient.getTeamAccountKeys();
			TeamKeyComparator comp = new TeamKeyComparator() ;
			Arrays.sort(teamKeys, comp);
				for (int teamIndex = 0; teamIndex < teamKeys.length; teamIndex++) {
					StringWrapper teamWrapper = null;
					Long siteId = new Long (teamKeys[teamIndex].substring(0,teamKeys[teamIndex].indexOf(":")));
					Long teamId = new Long (teamKeys[teamIndex].substring(teamKeys[teamIndex].indexOf(":") + 1));
					
					// The property is read for each key. A null value keeps names shown. Otherwise
					// new Boolean(s) is true only for "true" in any letter case, so a value such
					// as "yes" hides the names.
					String s = baseClient.getProperty(ContestInfo.PROP_SHOW_TEAM_NAME);
					boolean showTeam = true;
					if (s == null) {
						showTeam = true; // default
					} else {
						showTeam = new Boolean (s).booleanValue();
					}

					if (showTeam) {
						// The key stays the raw "site:team" string. Only the displayed text gains
						// the team name, as in "2:10" followed by the name.
						teamWrapper = new StringWrapper(teamKeys[teamIndex],
								teamKeys[teamIndex] + " " + baseClient.getTeamName(siteId, teamId));
					} else {
						teamWrapper = new StringWrapper(teamKeys[teamIndex],
								teamKeys[teamIndex]);
					}
					teamVector.addElement(teamWrapper);
				}
		}
		getteamListBox().
		     setListData(teamVector);
		} catch (Exception e) {
			PC2Log.message("Exception EditFilter.init loading accounts ", e);
		}

		siteVector = new Vector();
		getsitesListBox().
		     setListData(siteVector);
		try {
			StringWrapper osWrapper = null;
			// The OS list gets a single entry: the running JVM's os.name property, or the fallback
			// string when that property is unset. It is stored as a bare String.
			osVector = new Vector();
			String mess = System.getProperty("os.name", "A nice OS");
			osVector.addElement(mess);
			siteVector.addElement(osWrapper);
			getosListBox().
				 setListData(osVector);

		} catch (Exception e) {
			PC2Log.message("Exception EditFilter.init loading accounts ", e);
		}

		try {
		siteVector = new Vector();
		StringWrapper siteWrapper = null;
		// Sites are numbered from 1 to getNumSites, each with a Long key and the site title as
		// text.
		for (int siteIndex = 1; siteIndex <= baseClient.getNumSites(); siteIndex++) {
			siteWrapper = new StringWrapper(new Long(siteIndex),
					baseClient.getSiteTitle(siteIndex));
			siteVector.addElement(siteWrapper);
		}
		getsitesListBox().setListData(siteVector);
		} catch (Exception e) {
			PC2Log.message("Exception EditFilter.init loading accounts ", e);
		}
		
		// This runs last, because it maps the filter's contents onto row indices of the Vectors
		// just built.
		loadFilterData(filter);
	}

	/**
	 * Same flow as the BaseClient overload, but the problems, languages, teams and sites come from
	 * numbered Settings properties cast to their table types. OS is again only the local os.name.
	 */
	public void setData(Settings settings, PC2Filter filter,
			java.lang.Runnable refresh) throws Exception {

		if (settings == null) {
			throw new IllegalArgumentException("settings are null");
		}

		if (filter == null) {
			throw new IllegalArgumentException("filter are null");
		}

		if (refresh == null) {
			throw new IllegalArgumentException("refresh are null");
		}

		refreshRunnable = refresh;
		inputFilter = filter;

		probVector = new Vector();
		getproblemListBox().setListData(probVector);
		try {
			// The property is cast to ProblemTable. A null table logs a message and leaves the
			// list empty.
			ProblemTable problemTable = (ProblemTable) settings
					.getProperty(3);
			if (problemTable != null) {
				Problem prob = null;
				StringWrapper wrapper = null;
				// Items are fetched by Long keys 1 to size. A missing item still gets a row with
				// placeholder text, so row i-1 keeps key i and the numbering stays aligned.
				for (int i = 1; i < problemTable.size() + 1; i++) {
					prob = (Problem) problemTable.getItem(new Long(i));
					if (prob != null) {
						wrapper = new StringWrapper(new Long(i), prob.getName());
					} else {
						wrapper = new StringWrapper(new Long(i), "Lang " + i);
					}

					probVector.addElement(wrapper);
				}
			} else {
				PC2Log.message("initialize() no problems defined");
			}
			getproblemListBox().setListData(probVector);
		} catch (Exception e) {
			PC2Log.message("Exception EditFilter.init loading problems ", e);
		}

		langVector = new Vector();
		getlanguageListBox().setListData(langVector);
		try {
			// The language table is handled like problems, with getLongName as the row text and a
			// placeholder for missing entries.
			LanguageTable languageTable = (LanguageTable) settings
					.getProperty(4);
			if (languageTable != null) {
				Language lang = null;
				StringWrapper wrapper = null;
				for (int i = 1; i < languageTable.size() + 1; i++) {
					lang = (Language) languageTable.getItem(new Long(i));
					if (lang != null) {
						wrapper = new StringWrapper(new Long(i), lang
								.getLongName());
					} else {
						wrapper = new StringWrapper(new Long(i), "Lang " + i);
					}

					langVector.addElement(wrapper);
				}
			} else {
				PC2Log.message("initialize() no languages defined");
			}
			getlanguageListBox().setListData(langVector);
		} catch (Exception e) {
			PC2Log.message("Exception EditFilter.init loading languages ", e);
		}

		teamVector = new Vector();
		getteamListBox().setListData(teamVector);
		try {
			AccountDataTable accounts = (AccountDataTable) settings
					.getProperty(2);
			if (accounts != null) {
				// The hashtable returned by getAccounts(4) is walked in position order through
				// AccountIndex. Each wrapper's key is the team's getKey value.
				Hashtable teams = accounts
						.getAccounts(4);
				if (teams != null) {
					AccountIndex accountIndex = new AccountIndex(teams);
					for (int i = 0; i < accountIndex.size(); i++) {
						StringWrapper wrapper = null;
						ClientData team = accountIndex.getData(i);

						ContestData contestData = null;
						try {
							// Contest data is looked up again for each team. A lookup failure is
							// logged at level 13 and treated the same as absent data.
							Object o = settings
									.getProperty(14);
							if (o != null && o instanceof ContestData) {
								contestData = (ContestData) o;
							}
						} catch (Exception foo) {
							PC2Log.message("ContestInfo ContestData not defined?", foo,
									13);
						}

						// without contest data, team names are shown
						if (contestData == null || contestData.isShowTeamNames()) {
							wrapper = new StringWrapper(team.getKey(), team
									.getKey()
									+ " " + team.getDisplayName());
						} else {
							wrapper = new StringWrapper(team.getKey(), team.getKey());
						}

						teamVector.addElement(wrapper);
					}
				}
			}
			getteamListBox().setListData(teamVector);
		} catch (Exception e) {
			PC2Log.message("Exception EditFilter.init loading accounts ", e);
		}
		
		siteVector = new Vector();
		getsitesListBox().setListData(siteVector);
		try {
			osVector = new Vector();
			// The OS list is built the same way as in the BaseClient overload: a single os.name
			// String.
			String mess = System.getProperty("os.name", "A nice OS");
			osVector.addElement(mess);
			getosListBox().setListData(osVector);
		} catch (Exception e) {
			PC2Log.message("Exception EditFilter.init loading accounts ", e);
		}

		try {
			siteVector = new Vector();
			SiteTable sites = (SiteTable) settings
					.getProperty(5);
			if (sites != null) {
				StringWrapper wrapper = null;
				SiteData site = null;
				// Sites run from 1 to size with Long keys. A missing entry gets "Site " plus its
				// number, keeping rows aligned with keys.
				for (int i = 1; i<=sites.size(); i++) {
					site = (SiteData) sites.getItem(new Long (i));
					if (site != null) {
						wrapper = new StringWrapper(new Long (i), site.getName());
					} else {
						wrapper = new StringWrapper(new Long (i),"Site " + i);
					}

						siteVector.addElement(wrapper);
				}
			} else {
				PC2Log.message("initialize() no sites defined");
			}
			getsitesListBox().setListData(siteVector);
		} catch (Exception e) {
			PC2Log.message("Exception EditFilter.init loading accounts ", e);
		}

		// Restores the filter's selections onto the freshly filled lists.
		loadFilterData(filter);
	}

	/**
	 * Set the model1 property value.
	 * 
	 * @param newValue
	 *            javax.swing.ButtonModel
	 */
	private void setmodel1(javax.swing.ButtonModel newValue) {
		// Skips the work when the model has not changed. Otherwise it stores the model, pushes it
		// to allRadioButton (which the alignment flag suppresses during SetTarget) and attaches it
		// to TimeRadioGroup.
		if (ivjmodel1 != newValue) {
			try {
				ivjmodel1 = newValue;
				connPtoP1SetSource();
				connPtoP2SetTarget();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
	}

	/**
	 * Set the model2 property value.
	 * 
	 * @param newValue
	 *            javax.swing.ButtonModel
	 */
	private void setmodel2(javax.swing.ButtonModel newValue) {
		// Times counterpart of setmodel1: stores the model, syncs it to timesRadioButton and adds
		// it to the group.
		if (ivjmodel2 != newValue) {
			try {
				ivjmodel2 = newValue;
				connPtoP3SetSource();
				connPtoP4SetTarget();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
	}

	public void siteClearAllButton_ActionEvents() {
		// Deselects every site row, so no site restriction is written on Update.
		clearAllJList(getsitesListBox());
	}

	public void siteSelectAllButton_ActionEvents() {
		selectAllJList(getsitesListBox(), siteVector);
	}
	
	public void teamCleanAllButton_ActionEvents() {
		clearAllJList(getteamListBox());
	}

	public void teamSelectAllButton_ActionEvents() {
		// Selects every team row by index, using teamVector's size.
		selectAllJList(getteamListBox(), teamVector);
	}

	public void testExitButton_ActionEvents() {
		// Ends the JVM with exit status 4.
		System.exit(4);
	}

	public void testLoad() {
		// Opens a PC2Log with the test log name, then tries two fixed settings file paths in turn.
		// If both fail, it shows a message and exits with status 5.
		new PC2Log("pc2.editfilter.log");
		String fname = "h:/pc2/db/global.set";
		if (!testLoadFile(fname)) {
			System.err.println("Could not load test file: " + fname);
			fname = "c:/pc2/db/global.set";
			if (!testLoadFile(fname)) {
				System.err.println("Could not load test file: " + fname);
				JOptionPane.showMessageDialog(this,
						"Could not load test file: " + fname);
				System.exit(5);
			}
		}
	}

	public boolean testLoadFile(String filename) {

		File f = new File(filename);
		// A missing file returns false quietly, so testLoad moves on to its next path.
		if (!f.exists())
			return false;

		System.out.println("testLoadFile - file " + filename + " exists.");

		try {
			Object obj = readObjectFromFile(filename);
			if (obj == null) {
				JOptionPane.showMessageDialog(this,
						"Could not read file " + filename);
				return false;
			}
			// An unreadable file or an object that is not Settings shows a dialog and returns
			// false.
			if (!(obj instanceof Settings)) {
				JOptionPane.showMessageDialog(this, "Settings not read "
						+ filename);
				return false;
			}
			Settings settings = (Settings) obj;
			
			// Test setup: a new filter with filtering off and a Runnable that does nothing.
			PC2Filter filt = new PC2Filter ();
			filt.setFilterOn (false);
			
			System.out.println("testLoadFile - loaded file " + filename);
			
			setData (settings, filt, new Runnable(){
				public void run(){
				}});
			
			setData (settings, filt, new Runnable(){
				public void run(){
				}});
			
			return true;
		} catch (Exception ex) {
			System.err.println("Exception " + ex.getMessage());
			ex.printStackTrace();
		}

		return false;
	}

	public void toTimeTextBox_ActionEvents() {
		gettimesRadioButton().setSelected(true);
	}

	public void toTimeTextBox_KeyEvents() {
		gettimesRadioButton().setSelected(true);
	}

	/**
	 * Wired through connEtoC17 to all three key events of the To box. Like the From box, typing
	 * selects Times.
	 */
	public void toTimeTextBox_KeyEvents1() {
		gettimesRadioButton().setSelected(true);
	}

	public void toTimeTextBox_KeyTyped(java.awt.event.KeyEvent keyEvent) {
		gettimesRadioButton().setSelected(true);
	}

	public void updateButton_ActionEvents() {
		// On false, updateFilterValues has already shown a dialog and left the filter untouched.
		// The frame stays open for correction, and refresh only runs after the filter was
		// rewritten.
		if (updateFilterValues()) {
			refreshRunnable.run();
			dispose();
		}
	}
	


	/**
	 * Build new Filter from UI fields and data
	 */
	public boolean updateFilterValues () {

		// -1 for min or max means no bound. turnFilterOn starts false and becomes true as soon as
		// any time bound or any selection contributes.
		boolean turnFilterOn = false;
		long max = -1;
		long min = -1;
		// The boxes are read whenever All is not selected, which includes Times being selected.
		if ( ! getallRadioButton().isSelected()) {
			try {
				// An empty box gives -1. Text that Long.parseLong rejects, or a number outside the
				// long range, shows the dialog and returns false before the filter is changed.
				if (getfromTimeTextBox().getText().toString().length() > 0) {
					min = ((Long) Long.parseLong(
							getfromTimeTextBox().getText().toString() )).longValue();
				} else {
					min = -1;
				}
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this, "Invalid 'from' time");
				return false;
			}
			
			try {
				if (gettoTimeTextBox().getText().toString().length() > 0) {
					max = ((Long) Long.parseLong(
							gettoTimeTextBox().getText().toString() )).longValue();
				} else {
					max = -1;
				}
				
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this, "Invalid 'to' time");
				return false;
			}
			
			// Both bounds are compared after the empty-box defaults are applied, an empty 'to'
			// being no bound. For example, from 10 to 5 is rejected and nothing is written to
			// the filter.
			if (max != -1 && max < min) {
				JOptionPane.showMessageDialog(this, "'To' time must be higher than 'From' time");
				return false;
			}
		}

		// The caller's filter object is edited in place. It is cleared and switched off only once
		// the times were accepted, so a return of false for a bad time leaves it as it was.
		inputFilter.clearAll();
		// The filter is switched off here first, so the early return below leaves it cleared and
		// off.
		inputFilter.setFilterOn(turnFilterOn);
		
		// For example, with no rows selected in any list and All chosen, the method stops here.
		// The filter is cleared, left off, and true is returned, so Update still closes the frame.
		if (getproblemListBox().getSelectedIndices().length == 0 &&
				getteamListBox().getSelectedIndices().length == 0 &&
				getsitesListBox().getSelectedIndices().length == 0 &&
				getlanguageListBox().getSelectedIndices().length == 0 &&
				getosListBox().getSelectedIndices().length == 0 &&
				getallRadioButton().isSelected()
				) {
			PC2Log.message("updateFilterValues() - filter cleared ", 20);
			return true;
		}
		
		if ( ! getallRadioButton().isSelected()) {
			inputFilter.setMinElapsedTime(min);
			inputFilter.setMaxElapsedTime(max);
			
			// The times alone switch the filter on when either value was given. For example,
			// from 10 to 30 or from 10 alone switches it on, while both boxes empty gives
			// min = max = -1 and leaves it off.
			if (max >= 0 || min >= 0) {
				turnFilterOn = true;
			}
		}
		

		// Selected values are the StringWrapper entries. Each is unwrapped through getObj and
		// passed to the selectProb overload that matches its key type. Both setData overloads
		// store Long keys.
		Object [] selections = getproblemListBox().getSelectedValues();
		
		if (selections.length > 0) {
			turnFilterOn = true;
		}
		
		
		for (int i = 0; i < selections.length; i++) {
			Object obj = selections[i];
			if (obj instanceof StringWrapper) {
				obj = ((StringWrapper) obj).getObj();
			}
			if (obj instanceof Long) {
				inputFilter.selectProb((Long)obj);
			} else if (obj instanceof Problem) {
				inputFilter.selectProb((Problem)obj);
			} else if (obj instanceof String) {
				inputFilter.selectProb((String) obj);
			}
		}
		
		
		
		selections = getsitesListBox().getSelectedValues();
		
		// Site keys are Longs from setData. Any other unwrapped type is only logged and adds
		// nothing to the filter.
		if (selections.length > 0) {
			turnFilterOn = true;
			for (int i = 0; i < selections.length; i++) {
				Object obj = selections[i];
				if (obj instanceof StringWrapper) {
					obj = ((StringWrapper) obj).getObj();
				}
				if (obj instanceof Long) {
					inputFilter.selectSite((Long)obj);
				} else if (obj instanceof SiteData) {
					inputFilter.selectSite((SiteData)obj);
				} else {
					PC2Log.message("debug updateFilterValues() unknown class (for site) <"+obj.toString()+">");
				}
			}
		}
		
		
		
		
		selections = getteamListBox().getSelectedValues();
		
		// Teams from the BaseClient overload carry "site:team" String keys, so they reach
		// selectTeam(String).
		if (selections.length > 0) {
			turnFilterOn = true;
		}
		for (int i = 0; i < selections.length; i++) {
			Object obj = selections[i];
			if (obj instanceof StringWrapper) {
				obj = ((StringWrapper) obj).getObj();
			}
			if (obj instanceof String) {
				inputFilter.selectTeam((String)obj );
			} else 	if (obj instanceof Long) {
				inputFilter.selectTeam((Long)obj );
			} else if (obj instanceof ClientData) {
				inputFilter.selectTeam((ClientData)obj );
			} 
		}
		
		
		
		
		
		
		selections = getlanguageListBox().getSelectedValues();
		
		// Language rows from both overloads carry Long keys and go to selectLang(Long).
		if (selections.length > 0) {
			turnFilterOn = true;
		}

		for (int i = 0; i < selections.length; i++) {
			Object obj = selections[i];
			if (obj instanceof StringWrapper) {
				obj = ((StringWrapper) obj).getObj();
			}
			if (obj instanceof String) {
				inputFilter.selectLang((String)obj );
			} else 	if (obj instanceof Long) {
				inputFilter.selectLang((Long)obj );
			} else if (obj instanceof Language) {
				inputFilter.selectLang((Language)obj );
			} 
		}
		
		
		
		
		selections = getosListBox().getSelectedValues();
		
		if (selections.length > 0) {
			turnFilterOn = true;
		}

		// OS entries are bare Strings, so the StringWrapper check does not apply and the os.name
		// text goes straight to selectOS.
		for (int i = 0; i < selections.length; i++) {
			Object obj = selections[i];
			if (obj instanceof StringWrapper) {
				obj = ((StringWrapper) obj).getObj();
			}
			if (obj instanceof String) {
				inputFilter.selectOS((String)obj );
			}
		}
		
		
		
		// The final on/off state is applied once, after every category has been written into the
		// filter.
		inputFilter.setFilterOn(turnFilterOn);
		
		// At a debug level above 20, the rebuilt filter is dumped to standard error and to the
		// log.
		if (PC2Log.getDebugLevel() > 20) {
			inputFilter.dumpFilter(System.err);
			inputFilter.dumpFilter(PC2Log.getLog());
			System.err.println("debug - dump filter in updateFilterValues ");
		}
		
		return true;
	}
	
	/**
	 * Orders "site:team" keys by site number, then by team number.
	 */
	class TeamKeyComparator implements java.io.Serializable, java.util.Comparator {

		/**
		 * Stateless comparator. It implements Serializable, and setData creates a new instance for
		 * each sort.
		 */
		public TeamKeyComparator() {
			super();
		}

		/* (non-Javadoc)
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		public int compare(Object o1, Object o2) {
			
			// Arguments that are not both Strings compare as equal, status 0. Equal strings also
			// return 0 without being parsed.
			int status = 0;
			if (o1 instanceof String && o2 instanceof String ) {
				String s1 = (String) o1;
				String s2 = (String) o2;
				if (s1.equals(s2)) {
					status = 0;
				} else {
					// Site and team numbers are parsed as longs from the text before and after the
					// first colon, so the ordering is numeric. "1:2" sorts before "1:10", which
					// plain string order would reverse. A key lacking ':' makes substring throw
					// out of compare, aborting the sort in setData.
					long site1 = new Long (s1.substring(0,s1.indexOf(":")));
					long site2 = new Long (s2.substring(0,s2.indexOf(":")));
					long user1 = new Long (s1.substring(s1.indexOf(":") + 1));
					long user2 = new Long (s2.substring(s2.indexOf(":") + 1));
					
					// The site number decides first. For example, "2:1" against "1:9" returns 1
					// because site 2 is greater than 1. Only on equal sites is the team number
					// compared.
					if(site1 < site2) {
						status = -1;
					} else {
						if (site1 == site2) {
							if (user1 < user2) {
								status = -1;
							} else {
								status = 1;
							}
						} else {
							status = 1;
						}
					}
				}
			}
			
			return status;
		}
		

	}
	

}
