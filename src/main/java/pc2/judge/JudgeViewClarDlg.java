/*
 * Shows one clarification in a read-only window. Labels for site, team and problem sit above a
 * question pane and an answer pane, with an Ok button below. The constructor that takes a
 * JudgeFrame and a clarification builds the component tree through initialize, stores the frame,
 * fills the fields from the clarification and then shows the window. Each component getter creates
 * its component on the first call and caches it, so the whole tree is built when initialize sets
 * the content pane. Pressing Ok with the mouse, Alt+O, Space or Enter goes through the connEtoC
 * wrappers to onOk, which disposes the window. Exceptions raised while building or handling events
 * are logged through PC2Log, not rethrown.
 */
package pc2.judge;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import pc2.PC2Log;
import pc2.ex.ClarInfoAndFiles;

/**
 * Listens to its own Ok button for clicks and key presses, so no separate listener objects are
 * needed.
 */
public class JudgeViewClarDlg extends JFrame implements ActionListener,
		KeyListener {

	// gui stuff
	private JLabel ivjAnswerLabel = null;

	private JPanel ivjAnswerPanel = null;

	private JScrollPane ivjAnswerScrollPane = null;

	private JTextPane ivjAnswerTextPane = null;

	private JPanel ivjButtonPanel = null;

	private JPanel ivjCenterPanel = null;

	private JLabel ivjClarInfoLabel = null;

	private JPanel ivjClarInfoLeftPanel = null;

	private GridLayout ivjClarInfoLeftPanelGridLayout = null;

	private JPanel ivjClarInfoPanel = null;

	private BorderLayout ivjClarInfoPanelBorderLayout = null;

	private JPanel ivjClarInfoRightPanel = null;

	private GridLayout ivjClarInfoRightPanelGridLayout = null;

	private JPanel ivjJFrameContentPane = null;

	private BorderLayout ivjJFrameContentPaneBorderLayout = null;

	private JButton ivjOkButton = null;

	private JLabel ivjProblem = null;

	private JLabel ivjProblemLabel = null;

	private JLabel ivjQuestionLabel = null;

	private JPanel ivjQuestionPanel = null;

	private JScrollPane ivjQuestionScrollPane = null;

	private JTextPane ivjQuestionTextPane = null;

	private JLabel ivjSiteID = null;

	private JLabel ivjSiteIDLabel = null;

	private JLabel ivjTeamID = null;

	private JLabel ivjTeamIDLabel = null;

	private JPanel ivjTextPanel = null;

	private GridLayout ivjTextPanelGridLayout = null;
	
	// PC^2 stuff
	private ClarInfoAndFiles clar;
	/**
	 * Supplies the site title and the team display text while the dialog loads, so it must be set
	 * before loadTeamViewClarDlg runs.
	 */
	private JudgeFrame frame;
	private String stupidQuestionAnswer = "No Response, read problem statement.";

	/**
	 * Construct Clar Dlg
	 * @param  title title for dialog
	 */
	public JudgeViewClarDlg(String title) {
		// Only sets the title; this constructor does not call initialize, so no content pane is
		// installed and no listeners are registered.
		super(title);
	}

	/** No-Argument Constructor */
	public JudgeViewClarDlg() {
		super();
		// Builds the components and wires the Ok button, but loads no clarification, so the value
		// labels keep their "***" placeholders.
		initialize();
	}

	/**
	 * invoked when the Ok button is hit
	 * @param e An action event
	 */
	public void actionPerformed(ActionEvent e) {
		// The dialog is registered only on the Ok button, so this check only filters out events
		// from any other source.
		if (e.getSource() == getOkButton())
			connEtoC1(e);
	}

	/**
	 * Resets the info labels and the question and answer text.
	 */
	private void clear() {
		// Puts back the same "***" placeholders the getters start with, and empties both text
		// panes so nothing from an earlier clarification remains; loadTeamViewClarDlg makes the
		// panes read-only again afterwards.
		getTeamID().setText("***");

		getSiteID().setText("***");

		getProblem().setText("***");

		// question text
		getQuestionTextPane().setEditable(true);
		getQuestionTextPane().setText("");

		getAnswerTextPane().setText("");
	}

	/**
	 * Catches every Throwable from the Ok handler and logs it, so an error never escapes into the
	 * Swing event thread.
	 */
	private void connEtoC1(java.awt.event.ActionEvent actionEvent) {
		try {
			okButton_ActionPerformed(actionEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Same guard as connEtoC1, for key presses on the Ok button.
	 */
	private void connEtoC3(java.awt.event.KeyEvent keyEvent) {
		try {
			okButton_KeyPressed(keyEvent);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Return the AnswerLabel property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getAnswerLabel() {
		// Created on the first call and cached in the field; later calls return the same label. If
		// construction throws, the exception is only logged, and the field is returned null or
		// only partly set up; the other lazy getters follow the same pattern.
		if (ivjAnswerLabel == null) {
			try {
				ivjAnswerLabel = new JLabel();
				ivjAnswerLabel.setName("AnswerLabel");
				ivjAnswerLabel.setPreferredSize(new Dimension(44, 25));
				ivjAnswerLabel.setText("Answer");
				ivjAnswerLabel.setForeground(java.awt.Color.black);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAnswerLabel;
	}

	/**
	 * Return the AnswerPanel property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getAnswerPanel() {
		if (ivjAnswerPanel == null) {
			try {
				ivjAnswerPanel = new JPanel();
				ivjAnswerPanel.setName("AnswerPanel");
				ivjAnswerPanel.setLayout(new BorderLayout());
				// The field is already assigned at this point, so calling getAnswerPanel() again
				// returns this same panel and does not recurse.
				getAnswerPanel().add(getAnswerLabel(), "North");
				getAnswerPanel().add(getAnswerScrollPane(), "Center");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAnswerPanel;
	}

	/**
	 * Return the AnswerScrollPane property value.
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getAnswerScrollPane() {
		if (ivjAnswerScrollPane == null) {
			try {
				ivjAnswerScrollPane = new JScrollPane();
				ivjAnswerScrollPane.setName("AnswerScrollPane");
				// Places the answer text pane inside the scroll pane so long answers scroll rather
				// than stretch the dialog.
				getAnswerScrollPane().setViewportView(getAnswerTextPane());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAnswerScrollPane;
	}

	/**
	 * Return the AnswerTextPane property value.
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getAnswerTextPane() {
		if (ivjAnswerTextPane == null) {
			try {
				ivjAnswerTextPane = new JTextPane();
				ivjAnswerTextPane.setName("AnswerTextPane");
				ivjAnswerTextPane.setBounds(0, 0, 10, 10);
				ivjAnswerTextPane.setEnabled(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAnswerTextPane;
	}

	/**
	 * Return the ButtonPanel property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getButtonPanel() {
		if (ivjButtonPanel == null) {
			try {
				ivjButtonPanel = new JPanel();
				ivjButtonPanel.setName("ButtonPanel");
				ivjButtonPanel.setLayout(new BorderLayout());
				// In the East region of a BorderLayout the button keeps its preferred 100-pixel
				// width at the right edge of the bottom strip.
				getButtonPanel().add(getOkButton(), "East");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButtonPanel;
	}

	/**
	 * Return the CenterPanel property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getCenterPanel() {
		if (ivjCenterPanel == null) {
			try {
				ivjCenterPanel = new JPanel();
				ivjCenterPanel.setName("CenterPanel");
				ivjCenterPanel.setLayout(new BorderLayout());
				// The text panel takes all of this panel's space through the Center region.
				getCenterPanel().add(getTextPanel(), "Center");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCenterPanel;
	}

	/**
	 * Return the ClarInfoLabel property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getClarInfoLabel() {
		if (ivjClarInfoLabel == null) {
			try {
				ivjClarInfoLabel = new JLabel();
				ivjClarInfoLabel.setName("ClarInfoLabel");
				ivjClarInfoLabel
						.setToolTipText("Information About this Clarification Request");
				ivjClarInfoLabel.setText("Clarification Information");
				ivjClarInfoLabel.setForeground(java.awt.Color.black);
				// Preferred and minimum sizes of 136x25 keep the heading wide enough for its text
				// when the window is shrunk.
				ivjClarInfoLabel.setPreferredSize(new Dimension(136, 25));
				ivjClarInfoLabel.setMinimumSize(new Dimension(136, 25));
				ivjClarInfoLabel
						.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjClarInfoLabel;
	}

	/**
	 * Return the ClarInfoLeftPanel property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getClarInfoLeftPanel() {
		if (ivjClarInfoLeftPanel == null) {
			try {
				ivjClarInfoLeftPanel = new JPanel();
				ivjClarInfoLeftPanel.setName("ClarInfoLeftPanel");
				ivjClarInfoLeftPanel.setPreferredSize(new Dimension(155, 75));
				ivjClarInfoLeftPanel.setLayout(getClarInfoLeftPanelGridLayout());
				// Captions go in the order Site ID, Team ID, Problem, matching the order of the
				// values in the right panel, so each caption lines up with its value across the
				// two 3-row grids. GridLayout ignores the name passed as a constraint; only the
				// order of adding sets the row.
				getClarInfoLeftPanel().add(getSiteIDLabel(),
						getSiteIDLabel().getName());
				getClarInfoLeftPanel().add(getTeamIDLabel(),
						getTeamIDLabel().getName());
				getClarInfoLeftPanel().add(getProblemLabel(),
						getProblemLabel().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjClarInfoLeftPanel;
	}

	/**
	 * Return the ClarInfoLeftPanelGridLayout property value.
	 * @return java.awt.GridLayout
	 */
	private GridLayout getClarInfoLeftPanelGridLayout() {
		// This local variable hides the field, so a new layout is returned on every call and the
		// field stays null; it is called once, from getClarInfoLeftPanel. With 3 rows and the
		// default 0 columns, the three captions form a single column.
		GridLayout ivjClarInfoLeftPanelGridLayout = null;
		try {
			ivjClarInfoLeftPanelGridLayout = new GridLayout();
			ivjClarInfoLeftPanelGridLayout.setRows(3);
			ivjClarInfoLeftPanelGridLayout.setVgap(0);
			ivjClarInfoLeftPanelGridLayout.setHgap(0);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjClarInfoLeftPanelGridLayout;
	}

	/**
	 * Return the ClarInfoPanel property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getClarInfoPanel() {
		if (ivjClarInfoPanel == null) {
			try {
				ivjClarInfoPanel = new JPanel();
				ivjClarInfoPanel.setName("ClarInfoPanel");
				ivjClarInfoPanel.setLayout(getClarInfoPanelBorderLayout());
				// The heading spans the top, the captions take their preferred 155-pixel width on
				// the left, and the values fill the remaining width in the Center region.
				getClarInfoPanel().add(getClarInfoLabel(), "North");
				getClarInfoPanel().add(getClarInfoLeftPanel(), "West");
				getClarInfoPanel().add(getClarInfoRightPanel(), "Center");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjClarInfoPanel;
	}

	/**
	 * Return the ClarInfoPanelBorderLayout property value.
	 * @return java.awt.BorderLayout
	 */
	private BorderLayout getClarInfoPanelBorderLayout() {
		BorderLayout ivjClarInfoPanelBorderLayout = null;
		try {
			ivjClarInfoPanelBorderLayout = new BorderLayout();
			ivjClarInfoPanelBorderLayout.setVgap(0);
			ivjClarInfoPanelBorderLayout.setHgap(0);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjClarInfoPanelBorderLayout;
	}

	/**
	 * Return the ClarInfoRightPanel property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getClarInfoRightPanel() {
		if (ivjClarInfoRightPanel == null) {
			try {
				ivjClarInfoRightPanel = new JPanel();
				ivjClarInfoRightPanel.setName("ClarInfoRightPanel");
				ivjClarInfoRightPanel.setPreferredSize(new Dimension(155, 75));
				ivjClarInfoRightPanel
						.setLayout(getClarInfoRightPanelGridLayout());
				// The values are added in the same order as the captions: site, team, problem.
				getClarInfoRightPanel().add(getSiteID(),
						getSiteID().getName());
				getClarInfoRightPanel().add(getTeamID(),
						getTeamID().getName());
				getClarInfoRightPanel().add(getProblem(),
						getProblem().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjClarInfoRightPanel;
	}

	/**
	 * Return the ClarInfoRightPanelGridLayout property value.
	 * @return java.awt.GridLayout
	 */
	private GridLayout getClarInfoRightPanelGridLayout() {
		// Sets 3 rows and leaves the gaps at their default of 0, so the three values line up with
		// the three captions on the left.
		GridLayout ivjClarInfoRightPanelGridLayout = null;
		try {
			ivjClarInfoRightPanelGridLayout = new GridLayout();
			ivjClarInfoRightPanelGridLayout.setRows(3);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjClarInfoRightPanelGridLayout;
	}

	/**
	 * Return the JFrameContentPane property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getJFrameContentPane() {
		if (ivjJFrameContentPane == null) {
			try {
				ivjJFrameContentPane = new JPanel();
				ivjJFrameContentPane.setName("JFrameContentPane");
				ivjJFrameContentPane
						.setLayout(getJFrameContentPaneBorderLayout());
				// The clarification details take the top, the Ok button the bottom, and the
				// question and answer panes get whatever height of the 426x376 window is left in
				// the Center region.
				getJFrameContentPane().add(getClarInfoPanel(), "North");
				getJFrameContentPane().add(getButtonPanel(), "South");
				getJFrameContentPane().add(getCenterPanel(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJFrameContentPane;
	}

	/**
	 * Return the JFrameContentPaneBorderLayout property value.
	 * @return java.awt.BorderLayout
	 */
	private BorderLayout getJFrameContentPaneBorderLayout() {
		BorderLayout ivjJFrameContentPaneBorderLayout = null;
		try {
			ivjJFrameContentPaneBorderLayout = new BorderLayout();
			ivjJFrameContentPaneBorderLayout.setVgap(0);
			ivjJFrameContentPaneBorderLayout.setHgap(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjJFrameContentPaneBorderLayout;
	}

	/**
	 * Return the OkButton property value.
	 * @return javax.swing.JButton
	 */
	private JButton getOkButton() {
		if (ivjOkButton == null) {
			try {
				ivjOkButton = new JButton();
				ivjOkButton.setName("OkButton");
				ivjOkButton.setBorder(new javax.swing.border.EtchedBorder());
				// Alt+O triggers the button's action event, which closes the dialog through
				// connEtoC1 just like a click.
				ivjOkButton.setMnemonic('o');
				ivjOkButton.setText("Ok");
				ivjOkButton.setMaximumSize(new Dimension(100, 25));
				ivjOkButton.setPreferredSize(new Dimension(100, 25));
				ivjOkButton.setMinimumSize(new Dimension(100, 25));
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOkButton;
	}

	/**
	 * Return the Problem property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getProblem() {
		if (ivjProblem == null) {
			try {
				ivjProblem = new JLabel();
				ivjProblem.setName("Problem");
				// A style of 0 is Font.PLAIN, so the values appear in plain 12-point dialog font.
				ivjProblem.setFont(new java.awt.Font("dialog", 0, 12));
				ivjProblem.setText("***");
				ivjProblem.setForeground(java.awt.Color.black);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjProblem;
	}

	/**
	 * Return the ProblemLabel property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getProblemLabel() {
		if (ivjProblemLabel == null) {
			try {
				ivjProblemLabel = new JLabel();
				ivjProblemLabel.setName("ProblemLabel");
				ivjProblemLabel.setFont(new java.awt.Font("dialog", 0, 12));
				ivjProblemLabel.setText("Problem");
				ivjProblemLabel.setForeground(java.awt.Color.black);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjProblemLabel;
	}

	/**
	 * Return the QuestionLabel property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getQuestionLabel() {
		if (ivjQuestionLabel == null) {
			try {
				ivjQuestionLabel = new JLabel();
				ivjQuestionLabel.setName("QuestionLabel");
				ivjQuestionLabel.setPreferredSize(new Dimension(51, 25));
				ivjQuestionLabel.setText("Question");
				ivjQuestionLabel.setForeground(java.awt.Color.black);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjQuestionLabel;
	}

	/**
	 * Return the QuestionPanel property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getQuestionPanel() {
		if (ivjQuestionPanel == null) {
			try {
				ivjQuestionPanel = new JPanel();
				ivjQuestionPanel.setName("QuestionPanel");
				ivjQuestionPanel.setLayout(new BorderLayout());
				getQuestionPanel().add(getQuestionLabel(), "North");
				getQuestionPanel().add(getQuestionScrollPane(), "Center");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjQuestionPanel;
	}

	/**
	 * Return the QuestionScrollPane property value.
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getQuestionScrollPane() {
		if (ivjQuestionScrollPane == null) {
			try {
				ivjQuestionScrollPane = new JScrollPane();
				ivjQuestionScrollPane.setName("QuestionScrollPane");
				ivjQuestionScrollPane.setEnabled(true);
				// Puts the question text pane inside the scroll pane so long questions scroll.
				getQuestionScrollPane().setViewportView(getQuestionTextPane());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjQuestionScrollPane;
	}

	/**
	 * Return the QuestionTextPane property value.
	 * @return javax.swing.JTextPane
	 */
	private JTextPane getQuestionTextPane() {
		if (ivjQuestionTextPane == null) {
			try {
				ivjQuestionTextPane = new JTextPane();
				ivjQuestionTextPane.setName("QuestionTextPane");
				ivjQuestionTextPane.setBounds(0, 0, 17, 10);
				ivjQuestionTextPane.setEnabled(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjQuestionTextPane;
	}

	/**
	 * Return the SiteID property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getSiteID() {
		if (ivjSiteID == null) {
			try {
				ivjSiteID = new JLabel();
				ivjSiteID.setName("SiteID");
				ivjSiteID.setFont(new java.awt.Font("dialog", 0, 12));
				ivjSiteID.setText("***");
				ivjSiteID.setForeground(java.awt.Color.black);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSiteID;
	}

	/**
	 * Return the SiteIDLabel property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getSiteIDLabel() {
		if (ivjSiteIDLabel == null) {
			try {
				ivjSiteIDLabel = new JLabel();
				ivjSiteIDLabel.setName("SiteIDLabel");
				ivjSiteIDLabel.setFont(new java.awt.Font("dialog", 0, 12));
				ivjSiteIDLabel.setText("Site ID");
				ivjSiteIDLabel.setForeground(java.awt.Color.black);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSiteIDLabel;
	}

	/**
	 * Return the TeamID property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getTeamID() {
		if (ivjTeamID == null) {
			try {
				ivjTeamID = new JLabel();
				ivjTeamID.setName("TeamID");
				ivjTeamID.setFont(new java.awt.Font("dialog", 0, 12));
				ivjTeamID.setText("***");
				ivjTeamID.setForeground(java.awt.Color.black);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTeamID;
	}

	/**
	 * Return the TeamIDLabel property value.
	 * @return javax.swing.JLabel
	 */
	private JLabel getTeamIDLabel() {
		if (ivjTeamIDLabel == null) {
			try {
				ivjTeamIDLabel = new JLabel();
				ivjTeamIDLabel.setName("TeamIDLabel");
				ivjTeamIDLabel.setFont(new java.awt.Font("dialog", 0, 12));
				ivjTeamIDLabel.setText("Team ID");
				ivjTeamIDLabel.setForeground(java.awt.Color.black);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTeamIDLabel;
	}

	/**
	 * Return the TextPanel property value.
	 * @return javax.swing.JPanel
	 */
	private JPanel getTextPanel() {
		if (ivjTextPanel == null) {
			try {
				ivjTextPanel = new JPanel();
				ivjTextPanel.setName("TextPanel");
				// Two rows with the default 0 columns give one column, question above answer. With
				// a 10-pixel vertical gap, each row gets half the height that remains; for a
				// 300-pixel panel that is (300 - 10) / 2 = 145 pixels.
				ivjTextPanel.setLayout(getTextPanelGridLayout());
				getTextPanel().add(getQuestionPanel(),
						getQuestionPanel().getName());
				// As with the info panels, the names passed here are ignored by GridLayout; the
				// question is on top only because it is added first.
				getTextPanel().add(getAnswerPanel(), getAnswerPanel().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextPanel;
	}

	/**
	 * Return the TextPanelGridLayout property value.
	 * @return java.awt.GridLayout
	 */
	private GridLayout getTextPanelGridLayout() {
		GridLayout ivjTextPanelGridLayout = null;
		try {
			ivjTextPanelGridLayout = new GridLayout();
			ivjTextPanelGridLayout.setRows(2);
			ivjTextPanelGridLayout.setVgap(10);
			ivjTextPanelGridLayout.setHgap(0);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjTextPanelGridLayout;
	}

	/**
	 * Handle all uncaught exceptions by logging them.
	 * @param exception The exception that was thrown
	 */
	private void handleException(Throwable exception) {
		// Every lazy getter, initialize and both connEtoC wrappers send their failures here.
		// Nothing is rethrown, so the dialog continues with whatever parts were built.
		PC2Log.message("JudgeClarDlg UNCAUGHT EXCEPTION", exception);
	}

	/**
	 * Registers this dialog as listener on the Ok button.
	 */
	private void initConnections() throws Exception {
		// Calling getOkButton here creates the button if needed, so this works even before the
		// layout is built. The button listens for both clicks and key presses.
		getOkButton().addActionListener(this);
		getOkButton().addKeyListener(this);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("TeamViewClarDlg");
			// Closing the window with its title-bar control disposes it, the same as pressing Ok,
			// and does not exit the application.
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setSize(426, 376);
			// Stays hidden here; the loading constructor calls show only after the fields are
			// filled, so the placeholders are not seen there.
			setVisible(false);
			setTitle("View Clarification");
			// Setting the content pane triggers the lazy getters, which build the whole component
			// tree at this point.
			setContentPane(getJFrameContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Only presses on the Ok button are handled; release and typed events do nothing.
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getSource() == getOkButton())
			connEtoC3(e);
	}
	
	public void keyReleased(KeyEvent e) {
		// do nothing
	}

	public void keyTyped(KeyEvent e) {
		// do nothing
	}

	/**
	 * Fills the dialog from the given clarification, read-only.
	 */
	private void loadTeamViewClarDlg(ClarInfoAndFiles clar) {
		// Keeps the clarification and resets all fields first, so values missing from this
		// clarification never show data left over from an earlier one.
		this.clar = clar;
		clear();
		try {
			// The frame turns the site id into a title and formats the team text from the whole
			// clarification. If any call in this block throws, the fields after it keep their
			// "***" placeholders or stay empty, and the error is logged.
			getSiteID().setText(frame.getSiteTitle(clar.getUserSiteId()));
			getTeamID().setText(frame.displayTeamInfo(clar));
			getProblem().setText(clar.getProblemTitle());

			String pregunta = clar.getQuestion();
			// A null question leaves the pane empty, as clear left it.
			if (pregunta != null) {
				getQuestionTextPane().setText(pregunta);
			}
			
			// The question pane becomes read-only only if every step above succeeded; after an
			// earlier exception it stays editable, as clear left it.
			getQuestionTextPane().setEditable(false);
			// A null answer, for example on a clarification not yet answered, leaves the answer
			// pane empty.
			if (clar.getAnswer() != null) {
				getAnswerTextPane().setText(clar.getAnswer());
			}
		} catch (Exception e) {
			PC2Log.message("Exception while setting answer text for clarification", e);
		}
		// This is outside the try block, so the answer pane ends up read-only even when loading
		// fails partway.
		getAnswerTextPane().setEditable(false);
	}

	/**
	 * Not meant to be started directly; points to the client entry point.
	 * @param args Not used
	 */
	public static void main(String[] args) {
		// Prints where to start the program and exits with status 0 without opening any window.
		System.err.println("Please run pc2.Client.Client");
		System.exit(0);
	}

	/**
	 * Reached through connEtoC1, which logs anything thrown; pressing Ok only closes the window
	 * and saves nothing.
	 */
	public void okButton_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {
		onOk();
	}

	/**
	 * Only Space or Enter pressed while Ok has focus closes the dialog; other keys are ignored.
	 */
	public void okButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		try {
			if (   keyEvent.getKeyCode() == KeyEvent.VK_SPACE
			    || keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
				onOk();
		} catch (Exception e) {
			PC2Log.message("TeamClarDlg.okButton_KeyPressed()", e);
		}
	}

	/**
	 * Private onOK method
	 */
	private void onOk() {
		// Releases the window's native resources; the clarification and frame references stay in
		// the object.
		dispose();
	}

	/**
	 * initialize must come first so the components exist. The frame must be set before loading
	 * because loading asks it for the site and team text. show comes last so the window appears
	 * already filled.
	 */
	public JudgeViewClarDlg(JudgeFrame frame, ClarInfoAndFiles clar) {
		super();
		initialize();
		this.frame = frame;
		loadTeamViewClarDlg(clar);
		this.show();
	}

}
