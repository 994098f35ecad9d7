/*
 * Shows a judge one team's clarification request and collects the answer. The window builds its
 * Swing components lazily through getters, starting from initialize(), which sets the content pane
 * and registers this object as action and key listener on the three buttons. A caller must then
 * pass the owning JudgeFrame and the request to setClarification, which stores both and fills the
 * labels and text panes; the Ok, Cancel and default-answer handlers all use those two fields. Ok
 * and the default answer ask for confirmation, write the answer and the all-teams flag into the
 * request and hand it back to the frame, while Cancel tells the frame the request was dropped;
 * each path then disposes the window.
 */
package pc2.judge;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import pc2.PC2Log;
import pc2.ex.ClarInfoAndFiles;

/**
* This dialog prompts for a clarification response.
*
*/

public class JudgeClarDlg extends JFrame 
	implements ActionListener, 
	KeyListener {

	/**
	 * Request being answered. It is set by setClarification, and onOk writes the answer and the
	 * all-teams flag into it just before handing it back to the frame.
	 */
	private ClarInfoAndFiles clar = null;
	
	/**
	 * Owning judge window. It supplies site titles, team text and ini properties, and it receives
	 * the answered or cancelled request. It stays null until setClarification runs.
	 */
	private JudgeFrame frame = null;
	/**
	 * Each component below is created on the first call to its matching getter and cached here.
	 * Code should go through the getters rather than the fields, since a field stays null until
	 * its getter has run.
	 */
	private javax.swing.JLabel ivjAnswerLabel = null;
	private javax.swing.JPanel ivjAnswerPanel = null;
	private javax.swing.JScrollPane ivjAnswerScrollPane = null;
	private javax.swing.JTextPane ivjAnswerTextPane = null;
	private javax.swing.JPanel ivjButtonPanel = null;
	private javax.swing.JButton ivjCancelButton = null;
	private javax.swing.JPanel ivjCenterPanel = null;
	private javax.swing.JLabel ivjClarInfoLabel = null;
	private javax.swing.JPanel ivjClarInfoLeftPanel = null;
	private java.awt.GridLayout ivjClarInfoLeftPanelGridLayout = null;
	private javax.swing.JPanel ivjClarInfoPanel = null;
	private java.awt.BorderLayout ivjClarInfoPanelBorderLayout = null;
	private javax.swing.JPanel ivjClarInfoRightPanel = null;
	private java.awt.GridLayout ivjClarInfoRightPanelGridLayout = null;
	private javax.swing.JPanel ivjJFrameContentPane = null;
	private java.awt.BorderLayout ivjJFrameContentPaneBorderLayout = null;
	private javax.swing.JButton ivjOkButton = null;
	private javax.swing.JLabel ivjProblem = null;
	private javax.swing.JLabel ivjProblemLabel = null;
	private javax.swing.JLabel ivjQuestionLabel = null;
	private javax.swing.JPanel ivjQuestionPanel = null;
	private javax.swing.JScrollPane ivjQuestionScrollPane = null;
	private javax.swing.JTextPane ivjQuestionTextPane = null;
	private javax.swing.JCheckBox ivjSendToAllTeamsCheckBox = null;
	private javax.swing.JLabel ivjSiteID = null;
	private javax.swing.JLabel ivjSiteIDLabel = null;
	private javax.swing.JLabel ivjTeamID = null;
	private javax.swing.JLabel ivjTeamIDLabel = null;
	private javax.swing.JPanel ivjTextPanel = null;
	private java.awt.GridLayout ivjTextPanelGridLayout = null;
	
	/**
	 * Text sent by the default-answer button. It starts as this built-in sentence and may be
	 * replaced from the frame's "judge.defaultanswer" property, either when the button is built or
	 * when setClarification runs.
	 */
	private String stupidQuestionAnswer = "No Response, read problem statement." ;
		
	private javax.swing.JPanel ivjJPanel1 = null;
	private javax.swing.JPanel ivjJPanel2 = null;
	private javax.swing.JPanel ivjStupidPanel = null;
	private javax.swing.JButton ivjstupidQuestion = null;
/**
 * Builds the whole component tree and the listener wiring through initialize(). The labels still
 * show "***" placeholders until setClarification is called.
 */
public JudgeClarDlg() {
	super();
	initialize();
}
/**
 * @param title java.lang.String
 */
public JudgeClarDlg(String title) {
	super(title);
}
/**
 * Routes button clicks by comparing the event source with the cached buttons. The getters return
 * the same instance on every call, so an identity comparison is enough. Each connEtoC wrapper logs
 * anything thrown rather than letting it propagate.
 */
public void actionPerformed(java.awt.event.ActionEvent e) {
	if (e.getSource() == getOkButton()) 
		connEtoC1(e);
	if (e.getSource() == getCancelButton()) 
		connEtoC2(e);
	if (e.getSource() == getstupidQuestion()) 
		connEtoC5(e);

}
/**
 * @param actionEvent java.awt.event.ActionEvent
 */
public void cancelButton_ActionPerformed(ActionEvent actionEvent) {
	// Runs for a mouse click or the 'c' mnemonic on Cancel. It has the same effect as the
	// Space/Enter path below.
	onCancel();
}
/**
 * @param keyEvent java.awt.event.KeyEvent
 */
public void cancelButton_KeyPressed(KeyEvent keyEvent) {
	try {
		// Space or Enter on the focused Cancel button cancels the request, and other keys are
		// ignored. Exceptions from onCancel are logged here and never reach the key dispatcher.
		if (keyEvent.getKeyCode() == KeyEvent.VK_SPACE ||
			keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
		{
			onCancel();
		}
		
	} catch (Exception e) {
		PC2Log.message("JudgeClarDlg.cancelButton_KeyPressed()", e);
	}
}
private void clear() {

	// Resets every field so nothing from a previously shown request remains: "***" in the three
	// info values, an empty question and answer, and the all-teams box unchecked. The question
	// pane is made editable here and is locked again by setClarification once it has been filled.
	getTeamID().setText("***");
	getSiteID().setText("***");
	getProblem().setText("***");
	getQuestionTextPane().setEditable(true);
	getQuestionTextPane().setText("");
	getAnswerTextPane().setText("");
	getSendToAllTeamsCheckBox().setSelected(false);
}
/**
 * connEtoC1:  (OkButton.action.actionPerformed(java.awt.event.ActionEvent) --> JudgeClarDlg.okButton_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC1(java.awt.event.ActionEvent arg1) {
	// Each connEtoC method wraps one handler call. Any Throwable, including Errors, ends up in the
	// handleException log entry instead of reaching the Swing event thread.
	try {
		this.okButton_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (CancelButton.action.actionPerformed(java.awt.event.ActionEvent) --> JudgeClarDlg.cancelButton_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC2(java.awt.event.ActionEvent arg1) {
	try {
		this.cancelButton_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC3:  (OkButton.key.keyPressed(java.awt.event.KeyEvent) --> JudgeClarDlg.okButton_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC3(java.awt.event.KeyEvent arg1) {
	try {
		this.okButton_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC4:  (CancelButton.key.keyPressed(java.awt.event.KeyEvent) --> JudgeClarDlg.cancelButton_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC4(java.awt.event.KeyEvent arg1) {
	try {
		this.cancelButton_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC5:  (StupidQuestionButton.action.actionPerformed(java.awt.event.ActionEvent) --> JudgeClarDlg.stupidQuestion_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC5(java.awt.event.ActionEvent arg1) {
	try {
		this.stupidQuestion_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC6:  (StupidQuestionButton.key.keyPressed(java.awt.event.KeyEvent) --> JudgeClarDlg.stupidQuestion_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC6(java.awt.event.KeyEvent arg1) {
	try {
		this.stupidQuestion_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Return the AnswerLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getAnswerLabel() {
	// All the component getters follow this pattern. The first call creates, configures and stores
	// the component, and later calls return the stored one. If creation throws, the exception is
	// only logged, so the getter may return null or a half-configured component.
	if (ivjAnswerLabel == null) {
		try {
			ivjAnswerLabel = new javax.swing.JLabel();
			ivjAnswerLabel.setName("AnswerLabel");
			ivjAnswerLabel.setPreferredSize(new java.awt.Dimension(44, 25));
			ivjAnswerLabel.setText("Answer");
			ivjAnswerLabel.setForeground(java.awt.Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAnswerLabel;
}
/**
 * Return the AnswerPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getAnswerPanel() {
	if (ivjAnswerPanel == null) {
		try {
			ivjAnswerPanel = new javax.swing.JPanel();
			ivjAnswerPanel.setName("AnswerPanel");
			ivjAnswerPanel.setLayout(new java.awt.BorderLayout());
			// Calling getAnswerPanel() inside its own getter does not recurse, because the field
			// was assigned just above and the null check now fails. The label goes North and the
			// scrolling text pane fills the Center.
			getAnswerPanel().add(getAnswerLabel(), "North");
			getAnswerPanel().add(getAnswerScrollPane(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAnswerPanel;
}
/**
 * Return the AnswerScrollPane property value.
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getAnswerScrollPane() {
	if (ivjAnswerScrollPane == null) {
		try {
			ivjAnswerScrollPane = new javax.swing.JScrollPane();
			ivjAnswerScrollPane.setName("AnswerScrollPane");
			// The same reasoning applies to getAnswerScrollPane(). The text pane becomes the
			// viewport view, so long answers scroll instead of stretching the window.
			getAnswerScrollPane().setViewportView(getAnswerTextPane());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAnswerScrollPane;
}
/**
 * Return the AnswerTextPane property value.
 * @return javax.swing.JTextPane
 */
private javax.swing.JTextPane getAnswerTextPane() {
	if (ivjAnswerTextPane == null) {
		try {
			ivjAnswerTextPane = new javax.swing.JTextPane();
			ivjAnswerTextPane.setName("AnswerTextPane");
			ivjAnswerTextPane.setBounds(0, 0, 10, 10);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAnswerTextPane;
}
/**
 * Return the ButtonPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getButtonPanel() {
	if (ivjButtonPanel == null) {
		try {
			ivjButtonPanel = new javax.swing.JPanel();
			ivjButtonPanel.setName("ButtonPanel");
			ivjButtonPanel.setLayout(new java.awt.BorderLayout());
			// Ok sits on the left edge and Cancel on the right. The default-answer button,
			// together with its spacer panels, takes the width between them.
			getButtonPanel().add(getOkButton(), "West");
			getButtonPanel().add(getCancelButton(), "East");
			getButtonPanel().add(getStupidPanel(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonPanel;
}
/**
 * Return the CancelButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getCancelButton() {
	if (ivjCancelButton == null) {
		try {
			ivjCancelButton = new javax.swing.JButton();
			ivjCancelButton.setName("CancelButton");
			ivjCancelButton.setMnemonic('c');
			ivjCancelButton.setText("Cancel");
			ivjCancelButton.setMaximumSize(new java.awt.Dimension(100, 25));
			ivjCancelButton.setPreferredSize(new java.awt.Dimension(100, 25));
			ivjCancelButton.setMinimumSize(new java.awt.Dimension(100, 25));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCancelButton;
}
/**
 * Return the CenterPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getCenterPanel() {
	if (ivjCenterPanel == null) {
		try {
			ivjCenterPanel = new javax.swing.JPanel();
			ivjCenterPanel.setName("CenterPanel");
			ivjCenterPanel.setLayout(new java.awt.BorderLayout());
			// The question and answer areas share the center, and the all-teams checkbox stays
			// pinned below them at its own height.
			getCenterPanel().add(getSendToAllTeamsCheckBox(), "South");
			getCenterPanel().add(getTextPanel(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCenterPanel;
}
/**
 * Return the ClarInfoLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getClarInfoLabel() {
	if (ivjClarInfoLabel == null) {
		try {
			ivjClarInfoLabel = new javax.swing.JLabel();
			ivjClarInfoLabel.setName("ClarInfoLabel");
			ivjClarInfoLabel.setToolTipText("Information About this Clarification Request");
			ivjClarInfoLabel.setText("Clarification Information");
			ivjClarInfoLabel.setForeground(java.awt.Color.black);
			ivjClarInfoLabel.setPreferredSize(new java.awt.Dimension(136, 25));
			ivjClarInfoLabel.setMinimumSize(new java.awt.Dimension(136, 25));
			// Horizontal alignment 0 is SwingConstants.CENTER, which centers the heading across
			// the width of the info area.
			ivjClarInfoLabel.setHorizontalAlignment(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjClarInfoLabel;
}
/**
 * Return the ClarInfoLeftPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getClarInfoLeftPanel() {
	if (ivjClarInfoLeftPanel == null) {
		try {
			ivjClarInfoLeftPanel = new javax.swing.JPanel();
			ivjClarInfoLeftPanel.setName("ClarInfoLeftPanel");
			ivjClarInfoLeftPanel.setPreferredSize(new java.awt.Dimension(155, 75));
			// The left column holds the captions Site, Team and Problem in three rows. They line
			// up row by row with the values added to the right panel in the same order, so the two
			// lists must keep matching order.
			ivjClarInfoLeftPanel.setLayout(getClarInfoLeftPanelGridLayout());
			getClarInfoLeftPanel().add(getSiteIDLabel(), getSiteIDLabel().getName());
			getClarInfoLeftPanel().add(getTeamIDLabel(), getTeamIDLabel().getName());
			getClarInfoLeftPanel().add(getProblemLabel(), getProblemLabel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjClarInfoLeftPanel;
}
/**
 * Return the ClarInfoLeftPanelGridLayout property value.
 * @return java.awt.GridLayout
 */
private java.awt.GridLayout getClarInfoLeftPanelGridLayout() {
	// Returns a new layout on every call, and only getClarInfoLeftPanel calls it, once, when that
	// panel is first built. With 3 rows and the default of zero columns, GridLayout derives the
	// column count from the children: 3 components give one column.
	java.awt.GridLayout ivjClarInfoLeftPanelGridLayout = null;
	try {
		ivjClarInfoLeftPanelGridLayout = new java.awt.GridLayout();
		ivjClarInfoLeftPanelGridLayout.setRows(3);
		ivjClarInfoLeftPanelGridLayout.setVgap(0);
		ivjClarInfoLeftPanelGridLayout.setHgap(0);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	;
	return ivjClarInfoLeftPanelGridLayout;
}
/**
 * Return the ClarInfoPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getClarInfoPanel() {
	if (ivjClarInfoPanel == null) {
		try {
			ivjClarInfoPanel = new javax.swing.JPanel();
			ivjClarInfoPanel.setName("ClarInfoPanel");
			// The heading goes North, the 155-pixel caption column goes West, and the value column
			// takes the remaining width in the Center.
			ivjClarInfoPanel.setLayout(getClarInfoPanelBorderLayout());
			getClarInfoPanel().add(getClarInfoLabel(), "North");
			getClarInfoPanel().add(getClarInfoLeftPanel(), "West");
			getClarInfoPanel().add(getClarInfoRightPanel(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjClarInfoPanel;
}
/**
 * Return the ClarInfoPanelBorderLayout property value.
 * @return java.awt.BorderLayout
 */
private java.awt.BorderLayout getClarInfoPanelBorderLayout() {
	java.awt.BorderLayout ivjClarInfoPanelBorderLayout = null;
	try {
		ivjClarInfoPanelBorderLayout = new java.awt.BorderLayout();
		ivjClarInfoPanelBorderLayout.setVgap(0);
		ivjClarInfoPanelBorderLayout.setHgap(0);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	;
	return ivjClarInfoPanelBorderLayout;
}
/**
 * Return the ClarInfoRightPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getClarInfoRightPanel() {
	if (ivjClarInfoRightPanel == null) {
		try {
			ivjClarInfoRightPanel = new javax.swing.JPanel();
			ivjClarInfoRightPanel.setName("ClarInfoRightPanel");
			ivjClarInfoRightPanel.setPreferredSize(new java.awt.Dimension(155, 75));
			ivjClarInfoRightPanel.setLayout(getClarInfoRightPanelGridLayout());
			// The values go in the same Site, Team, Problem order as the captions. clear() and
			// setClarification write to these three labels.
			getClarInfoRightPanel().add(getSiteID(), getSiteID().getName());
			getClarInfoRightPanel().add(getTeamID(), getTeamID().getName());
			getClarInfoRightPanel().add(getProblem(), getProblem().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjClarInfoRightPanel;
}
/**
 * Return the ClarInfoRightPanelGridLayout property value.
 * @return java.awt.GridLayout
 */
private java.awt.GridLayout getClarInfoRightPanelGridLayout() {
	java.awt.GridLayout ivjClarInfoRightPanelGridLayout = null;
	try {
		ivjClarInfoRightPanelGridLayout = new java.awt.GridLayout();
		// Uses the same three-row, derived-column scheme as the left panel. The gaps stay at the
		// GridLayout default of zero.
		ivjClarInfoRightPanelGridLayout.setRows(3);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	;
	return ivjClarInfoRightPanelGridLayout;
}
/**
 * Return the JFrameContentPane property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJFrameContentPane() {
	if (ivjJFrameContentPane == null) {
		try {
			ivjJFrameContentPane = new javax.swing.JPanel();
			ivjJFrameContentPane.setName("JFrameContentPane");
			ivjJFrameContentPane.setLayout(getJFrameContentPaneBorderLayout());
			// Top-level arrangement: request info on top, buttons at the bottom, and the
			// question/answer area taking all the remaining height.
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
private java.awt.BorderLayout getJFrameContentPaneBorderLayout() {
	java.awt.BorderLayout ivjJFrameContentPaneBorderLayout = null;
	try {
		ivjJFrameContentPaneBorderLayout = new java.awt.BorderLayout();
		ivjJFrameContentPaneBorderLayout.setVgap(0);
		ivjJFrameContentPaneBorderLayout.setHgap(0);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	;
	return ivjJFrameContentPaneBorderLayout;
}
/**
 * Return the JPanel1 property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel1() {
	if (ivjJPanel1 == null) {
		try {
			ivjJPanel1 = new javax.swing.JPanel();
			ivjJPanel1.setName("JPanel1");
			ivjJPanel1.setPreferredSize(new java.awt.Dimension(45, 20));
			// Null layout and no children: JPanel1 and JPanel2 only reserve a 45-pixel preferred
			// width on each side of the default-answer button, which keeps it apart from Ok and
			// Cancel.
			ivjJPanel1.setLayout(null);
			ivjJPanel1.setMinimumSize(new java.awt.Dimension(20, 20));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel1;
}
/**
 * Return the JPanel2 property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel2() {
	if (ivjJPanel2 == null) {
		try {
			ivjJPanel2 = new javax.swing.JPanel();
			ivjJPanel2.setName("JPanel2");
			ivjJPanel2.setPreferredSize(new java.awt.Dimension(45, 20));
			ivjJPanel2.setLayout(null);
			ivjJPanel2.setMinimumSize(new java.awt.Dimension(30, 30));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel2;
}
/**
 * Return the OkButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getOkButton() {
	if (ivjOkButton == null) {
		try {
			ivjOkButton = new javax.swing.JButton();
			ivjOkButton.setName("OkButton");
			ivjOkButton.setMnemonic('o');
			ivjOkButton.setText("Ok");
			ivjOkButton.setMaximumSize(new java.awt.Dimension(100, 25));
			ivjOkButton.setPreferredSize(new java.awt.Dimension(100, 25));
			ivjOkButton.setMinimumSize(new java.awt.Dimension(100, 25));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOkButton;
}
/**
 * Return the Problem property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getProblem() {
	if (ivjProblem == null) {
		try {
			ivjProblem = new javax.swing.JLabel();
			ivjProblem.setName("Problem");
			// Font style 0 is Font.PLAIN. Every caption and value label uses the same plain
			// 12-point dialog font.
			ivjProblem.setFont(new java.awt.Font("dialog", 0, 12));
			ivjProblem.setText("***");
			ivjProblem.setForeground(java.awt.Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjProblem;
}
/**
 * Return the ProblemLabel property value.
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
 * Return the QuestionLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getQuestionLabel() {
	if (ivjQuestionLabel == null) {
		try {
			ivjQuestionLabel = new javax.swing.JLabel();
			ivjQuestionLabel.setName("QuestionLabel");
			ivjQuestionLabel.setPreferredSize(new java.awt.Dimension(51, 25));
			ivjQuestionLabel.setText("Question");
			ivjQuestionLabel.setForeground(java.awt.Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjQuestionLabel;
}
/**
 * Return the QuestionPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getQuestionPanel() {
	if (ivjQuestionPanel == null) {
		try {
			ivjQuestionPanel = new javax.swing.JPanel();
			ivjQuestionPanel.setName("QuestionPanel");
			ivjQuestionPanel.setLayout(new java.awt.BorderLayout());
			getQuestionPanel().add(getQuestionLabel(), "North");
			getQuestionPanel().add(getQuestionScrollPane(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjQuestionPanel;
}
/**
 * Return the QuestionScrollPane property value.
 * @return javax.swing.JScrollPane
 */
private javax.swing.JScrollPane getQuestionScrollPane() {
	if (ivjQuestionScrollPane == null) {
		try {
			ivjQuestionScrollPane = new javax.swing.JScrollPane();
			ivjQuestionScrollPane.setName("QuestionScrollPane");
			getQuestionScrollPane().setViewportView(getQuestionTextPane());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjQuestionScrollPane;
}
/**
 * Return the QuestionTextPane property value.
 * @return javax.swing.JTextPane
 */
private javax.swing.JTextPane getQuestionTextPane() {
	if (ivjQuestionTextPane == null) {
		try {
			ivjQuestionTextPane = new javax.swing.JTextPane();
			ivjQuestionTextPane.setName("QuestionTextPane");
			ivjQuestionTextPane.setBounds(0, 0, 17, 10);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjQuestionTextPane;
}
/**
 * Return the SendToAllTeamsCheckBox property value.
 * @return javax.swing.JCheckBox
 */
private javax.swing.JCheckBox getSendToAllTeamsCheckBox() {
	if (ivjSendToAllTeamsCheckBox == null) {
		try {
			ivjSendToAllTeamsCheckBox = new javax.swing.JCheckBox();
			ivjSendToAllTeamsCheckBox.setName("SendToAllTeamsCheckBox");
			ivjSendToAllTeamsCheckBox.setToolTipText("Send Clarification To All Teams");
			ivjSendToAllTeamsCheckBox.setText("Send To All Teams");
			ivjSendToAllTeamsCheckBox.setMaximumSize(new java.awt.Dimension(400, 25));
			// Preferred 300, minimum 200 and maximum 400 pixels wide at a fixed 25 high. The South
			// slot of a BorderLayout still stretches it to the panel's width.
			ivjSendToAllTeamsCheckBox.setPreferredSize(new java.awt.Dimension(300, 25));
			ivjSendToAllTeamsCheckBox.setFont(new java.awt.Font("dialog", 0, 12));
			// Insets are in top, left, bottom, right order, giving 10 pixels of padding on either
			// side of the box and its text.
			ivjSendToAllTeamsCheckBox.setMargin(new java.awt.Insets(2, 10, 2, 10));
			ivjSendToAllTeamsCheckBox.setMinimumSize(new java.awt.Dimension(200, 25));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSendToAllTeamsCheckBox;
}
/**
 * Return the SiteID property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getSiteID() {
	if (ivjSiteID == null) {
		try {
			ivjSiteID = new javax.swing.JLabel();
			ivjSiteID.setName("SiteID");
			ivjSiteID.setFont(new java.awt.Font("dialog", 0, 12));
			ivjSiteID.setText("***");
			ivjSiteID.setForeground(java.awt.Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSiteID;
}
/**
 * Return the SiteIDLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getSiteIDLabel() {
	if (ivjSiteIDLabel == null) {
		try {
			ivjSiteIDLabel = new javax.swing.JLabel();
			ivjSiteIDLabel.setName("SiteIDLabel");
			ivjSiteIDLabel.setFont(new java.awt.Font("dialog", 0, 12));
			ivjSiteIDLabel.setText("Site");
			ivjSiteIDLabel.setForeground(java.awt.Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSiteIDLabel;
}
/**
 * Return the StupidPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getStupidPanel() {
	if (ivjStupidPanel == null) {
		try {
			ivjStupidPanel = new javax.swing.JPanel();
			ivjStupidPanel.setName("StupidPanel");
			ivjStupidPanel.setLayout(new java.awt.BorderLayout());
			getStupidPanel().add(getJPanel2(), "East");
			getStupidPanel().add(getJPanel1(), "West");
			getStupidPanel().add(getstupidQuestion(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjStupidPanel;
}
/**
 * Return the stupidQuestion property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getstupidQuestion() {
	if (ivjstupidQuestion == null) {
		try {
			ivjstupidQuestion = new javax.swing.JButton();
			ivjstupidQuestion.setName("stupidQuestion");
			// The empty tooltip is replaced at the end of this block by the current default
			// answer, so hovering shows exactly the text the button will send.
			ivjstupidQuestion.setToolTipText("");
			ivjstupidQuestion.setMnemonic('s');
			ivjstupidQuestion.setText("Default Answer");
			ivjstupidQuestion.setMaximumSize(new java.awt.Dimension(200, 25));
			ivjstupidQuestion.setPreferredSize(new java.awt.Dimension(200, 25));
			
			try {
			// Runs only when the button is first created, and only if a frame is already set. A
			// non-empty "judge.defaultanswer" property wins; otherwise a non-empty
			// getDefaultClarAnswer() is used; if both are null or empty, the built-in sentence
			// stays. Failures here are logged and the current default is kept.
			if (frame != null) {
				if (frame.getProperty("judge.defaultanswer") != null && frame.getProperty("judge.defaultanswer").length() > 0) {
					stupidQuestionAnswer = frame.getProperty("judge.defaultanswer");
				} else if (frame.getDefaultClarAnswer() != null && frame.getDefaultClarAnswer().length() > 0) {
					stupidQuestionAnswer = frame.getDefaultClarAnswer();
				}
			} 
			} catch (Exception e){
				PC2Log.message("Problem retreiving Default Clar Answer", e);
			}
			ivjstupidQuestion.setToolTipText(stupidQuestionAnswer);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjstupidQuestion;
}
/**
 * Return the TeamID property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getTeamID() {
	if (ivjTeamID == null) {
		try {
			ivjTeamID = new javax.swing.JLabel();
			ivjTeamID.setName("TeamID");
			ivjTeamID.setFont(new java.awt.Font("dialog", 0, 12));
			ivjTeamID.setText("***");
			ivjTeamID.setForeground(java.awt.Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTeamID;
}
/**
 * Return the TeamIDLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getTeamIDLabel() {
	if (ivjTeamIDLabel == null) {
		try {
			ivjTeamIDLabel = new javax.swing.JLabel();
			ivjTeamIDLabel.setName("TeamIDLabel");
			ivjTeamIDLabel.setFont(new java.awt.Font("dialog", 0, 12));
			ivjTeamIDLabel.setText("Team");
			ivjTeamIDLabel.setForeground(java.awt.Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTeamIDLabel;
}
/**
 * Return the TextPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getTextPanel() {
	if (ivjTextPanel == null) {
		try {
			ivjTextPanel = new javax.swing.JPanel();
			ivjTextPanel.setName("TextPanel");
			ivjTextPanel.setLayout(getTextPanelGridLayout());
			// Two rows with a 10-pixel vertical gap put the question on top and the answer below.
			// Each gets half of the center height, less the gap.
			getTextPanel().add(getQuestionPanel(), getQuestionPanel().getName());
			getTextPanel().add(getAnswerPanel(), getAnswerPanel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextPanel;
}
/**
 * Return the TextPanelGridLayout property value.
 * @return java.awt.GridLayout
 */
private java.awt.GridLayout getTextPanelGridLayout() {
	java.awt.GridLayout ivjTextPanelGridLayout = null;
	try {
		ivjTextPanelGridLayout = new java.awt.GridLayout();
		// Zero columns lets GridLayout derive them from the children: two panels in two rows make
		// a single column.
		ivjTextPanelGridLayout.setRows(2);
		ivjTextPanelGridLayout.setVgap(10);
		ivjTextPanelGridLayout.setHgap(0);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	;
	return ivjTextPanelGridLayout;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {

	// Every failure caught by the getters and the connEtoC wrappers ends here. It is only logged,
	// so the dialog stays open and keeps whatever state it had reached.
	PC2Log.message("JudgeClarDlg UNCAUGHT EXCEPTION", exception);
}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	// Registers this object for both clicks and key presses on each of the three buttons.
	// actionPerformed and keyPressed then route events by their source.
	getOkButton().addActionListener(this);
	getCancelButton().addActionListener(this);
	getOkButton().addKeyListener (this); 
	getCancelButton().addKeyListener (this);
	getstupidQuestion().addActionListener(this); 
	getstupidQuestion().addKeyListener (this);
}
/**
 * Initializes the class.
 */
private void initialize() {
	try {
		setName("JudgeClarDlg");
		// The title-bar close box does nothing. The window only closes through dispose() in onOk
		// or onCancel, and each of those first calls the frame to report the outcome.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setSize(519, 376);
		setTitle("Answer Clarification");
		// Setting the content pane triggers the lazy getters, which build the whole tree in one
		// pass. That pass is finished before initConnections attaches the listeners.
		setContentPane(getJFrameContentPane());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Key presses are routed the same way as clicks. Each target handler checks for Space and Enter
 * itself.
 */
public void keyPressed(java.awt.event.KeyEvent e) {
	if (e.getSource() == getOkButton()) 
		connEtoC3(e);
	if (e.getSource() == getCancelButton()) 
		connEtoC4(e);
	if (e.getSource() == getstupidQuestion()) 
		connEtoC6(e);

}
/**
 * Required by KeyListener; key releases are ignored because only presses are acted on.
 */
public void keyReleased(java.awt.event.KeyEvent e) {
	
}
/**
 * Also required by KeyListener; typed characters are ignored.
 */
public void keyTyped(java.awt.event.KeyEvent e) {
	
}
/**
 * Not a standalone entry point: tells the user to run the client and exits.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	
	System.err.println("Please run pc2.Client.Client");
	
	System.exit(0);
	
	try {
		/* Create the frame */
		JudgeClarDlg aJudgeClarDlg;
		aJudgeClarDlg = new JudgeClarDlg();
		try {
			Class aCloserClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
			Class parmTypes[] = { java.awt.Window.class };
			Object parms[] = { aJudgeClarDlg };
			java.lang.reflect.Constructor aCtor = aCloserClass.getConstructor(parmTypes);
			aCtor.newInstance(parms);
		} catch (Throwable exception) {
		}
		;
		aJudgeClarDlg.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JFrame");
		exception.printStackTrace(System.out);
	}
	;
}
/**
 * @param actionEvent java.awt.event.ActionEvent
 */
public void okButton_ActionPerformed(ActionEvent actionEvent) {
	// Runs for a mouse click or the 'o' mnemonic on Ok.
	onOk();
}
/**
 * @param keyEvent java.awt.event.KeyEvent
 */
public void okButton_KeyPressed(KeyEvent keyEvent) {
	try {
		// Space or Enter on the focused Ok button behaves like a click, and any exception from
		// onOk is logged.
		if (keyEvent.getKeyCode() == KeyEvent.VK_SPACE ||
			keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
		{
			onOk();
		}
		
	} catch (Exception e) {
		PC2Log.message("JudgeClarDlg.okButton_KeyPressed()", e);
	}
}
private void onCancel() {

	// Tells the frame the request is abandoned before the window is released. This depends on
	// setClarification having supplied the frame.
	frame.cancelClarification();
	dispose();

}
private void onOk() {
	
	// An answer counts only if it has at least one non-blank character. For example, "  \n" trims
	// to length 0 and shows the warning instead of the confirmation. The text that is quoted and
	// stored is the untrimmed pane text.
	String answer = getAnswerTextPane().getText();
	if (answer != null && answer.trim().length() >= 1){
		
		// The platform line separator puts the quoted answer on its own lines inside the
		// confirmation message.
		String nl = System.getProperty("line.separator");
		// The recipient named in the prompt is the team text from the info label, or "ALL Teams"
		// when the checkbox is ticked.
		String toText = getTeamID().getText();
		if (getSendToAllTeamsCheckBox().isSelected()) {
			toText = "ALL Teams";	
		}

		int result =
			JOptionPane.showConfirmDialog(this,
			new StringBuffer("Are you sure you want to send this answer: ").
			append(nl).
			append(nl).
			append("\"").
			append(getAnswerTextPane().getText()).
			append("\"").
			append(nl).
			append(nl).
			append("to ").
			append(toText).
			append("?").
			toString(),
			"Confirm answer",
			JOptionPane.YES_NO_CANCEL_OPTION,
			JOptionPane.QUESTION_MESSAGE);

		// Only Yes sends the answer. No, Cancel or closing the prompt returns with the dialog
		// still open and the typed answer kept for editing.
		if (result == JOptionPane.YES_OPTION) {
			// The request is updated before answerClarification, so the frame receives the answer
			// and the all-teams flag together. The window is disposed only after the request has
			// been handed over.
			clar.setAnswer(getAnswerTextPane().getText());
			clar.setSendToAllTeams(getSendToAllTeamsCheckBox().isSelected());
			frame.answerClarification(clar);
			dispose();	            
		}
	} else {
	   JOptionPane.showMessageDialog(this, "No answer found, please enter answer");
	}
}
private void onOkStupidAnsButton() {
	// Replaces whatever the judge typed with the default answer, then runs the same
	// confirm-and-send flow. If the judge declines, the answer pane keeps the default text.
	getAnswerTextPane().setText(stupidQuestionAnswer);
	onOk();
}
/**
 * Fills the dialog with the clarification to be answered.
 * @param clar pc2.ex.ClarInfoAndFiles
 */
public void setClarification(JudgeFrame frame, ClarInfoAndFiles clar) {
	try {
		// Both are stored before anything else because the button handlers and the property lookup
		// below rely on them. The outer catch logs any failure, so a step that throws leaves every
		// later field at the placeholder value clear() wrote.
		this.frame = frame;
		this.clar = clar;

		clear();
		
		try {
			if (frame != null) {
				// Any non-null property value replaces the current default here, including an
				// empty one. When the property is null, the value chosen at button creation or the
				// built-in sentence stays.
				if (frame.getProperty("judge.defaultanswer") != null){
					stupidQuestionAnswer =frame.getProperty("judge.defaultanswer");
				} 
			} 
		} catch( Exception e){
			PC2Log.message("Problem accessing 'judge.defaultAnswer' ini entry",e);
		}

		//set the tooltip
		getstupidQuestion().setToolTipText(stupidQuestionAnswer);

		// The site is shown by its title, looked up from the request's site id. The team text is
		// formatted by the frame from the whole request.
		getSiteID().setText(frame.getSiteTitle(clar.getUserSiteId()));
		getTeamID().setText(frame.displayTeamInfo(clar));
		
		getProblem().setText(clar.getProblemTitle());
		String pregunta = clar.getQuestion();
		// A null question leaves the pane empty, as clear() set it. The pane is then locked so the
		// judge cannot change the team's wording.
		if (pregunta != null){
	  	getQuestionTextPane().setText(pregunta);
		}
		getQuestionTextPane().setEditable(false);

		try {
			// Pre-fills any answer already stored on the request, so a request that arrives with
			// an answer shows that text ready for editing.
			if (clar.getAnswer() != null ) {
				getAnswerTextPane().setText(clar.getAnswer());
		  }
		} catch (Exception e) {
		  PC2Log.message("Exception while setting answer text for clarification", e);			
		}
	} catch (Exception en) {
		PC2Log.message("Exception ", en);
	}
}
/**
 * @param actionEvent java.awt.event.ActionEvent
 */
public void stupidQuestion_ActionPerformed(ActionEvent actionEvent) {
	
	try {
		// A click on the default-answer button runs the same confirm-and-send flow as Ok, using
		// the default text, and logs anything it throws.
		onOkStupidAnsButton();
	} catch (Exception e) {
		PC2Log.message("JudgeClarDlg.okButton_KeyPressed()", e);
	}
}
/**
 * @param keyEvent java.awt.event.KeyEvent
 */
public void stupidQuestion_KeyPressed(KeyEvent keyEvent) {
	try {
		// Space or Enter on the focused default-answer button does the same as a click.
		if (keyEvent.getKeyCode() == KeyEvent.VK_SPACE ||
			keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
		{
			onOkStupidAnsButton();
		}
		
	} catch (Exception e) {
		PC2Log.message("JudgeClarDlg.okButton_KeyPressed()", e);
	}
}
}
