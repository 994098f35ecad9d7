/*
 * Builds a Swing window in which a team picks a problem (or "General") and types a question, then
 * hands both to the owning TeamFrame. Each widget is created by a private getter the first time it
 * is asked for, then kept in a field. initialize places the widgets in north, center and south
 * panels and registers this object as action and key listener on both buttons. Clicks, and space
 * or enter pressed on a button, go through small wrapper methods to either dispose or
 * callSubmitClarification. The TeamFrame must be set before the problem list is loaded or a
 * question is submitted, since both read from it.
 */
package pc2.team;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Constructor;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import pc2.PC2Log;
import pc2.ex.BaseClient;

/**
 * Acts as its own ActionListener and KeyListener, so each handler tells the buttons apart by
 * comparing the event source with the cached button instances.
 */
public class TeamClarificationDlg extends JFrame implements ActionListener, KeyListener {
	
	/**
	 * Supplies the problem list and receives submissions; only the TeamFrame constructor sets it.
	 * With the other constructors it stays null, and the calls that use it end in their catch
	 * blocks, which log the exception.
	 */
	private TeamFrame frame;
	private JButton ivjCancelButton = null;
	private JPanel ivjJFrameContentPane = null;
	private JComboBox ivjProblemComboBox = null;
	private JTextArea ivjQuestion = null;
	private JLabel ivjQuestionLabel = null;
	private JButton ivjSubmitButton = null;
	private BorderLayout ivjJFrameContentPaneBorderLayout = null;
	private JPanel ivjCenterPanel = null;
	private JPanel ivjNorthPanel = null;
	private JLabel ivjSelectProblemLabel = null;
	private JPanel ivjSouthPanel = null;
	private JPanel ivjJPanel1 = null;
	static Class windowClass;

	/**
	 * TeamClarificationDlg constructor comment.
	 */
	public TeamClarificationDlg() {
		super();
		initialize();
	}

	/**
	 * TeamClarificationDlg constructor comment.
	 * @param title java.lang.String
	 */
	public TeamClarificationDlg(String title) {
		super(title);
	}
    
    /**
     * Builds the dialog and fills the problem list from the given frame.
     * @param frame the team frame that submits the clarification
     */
    public TeamClarificationDlg(TeamFrame frame) {
    	super();
        initialize();
        // Assigned after initialize and before loadProblemComboBox, because loading reads the
        // problem list through this frame.
        this.frame = frame;
        loadProblemComboBox();
    }

	/**
	 * Both checks run for every event; a source matches at most one button because each getter
	 * returns its single cached instance.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == getCancelButton())
			connEtoM1(e);
		if (e.getSource() == getSubmitButton()) 
			connEtoC2(e);
	}

	/**
	 * Submits the selected problem and question text, then closes the dialog.
	 */
	private void callSubmitClarification() {
	    try {
	        // The index doubles as the problem id: index 0 is the "General" entry and index i is
	        // problem i when every title loaded. For example, with three problems whose titles all
	        // load, picking the third title gives 3. A title that failed to load is missing from
	        // the list, so later entries sit one index below their problem number.
	        int problemId = getProblemComboBox().getSelectedIndex();
	        Object problemChoice = getProblemComboBox().getSelectedItem();
	        // getSelectedItem is null when the list is empty, and the index is then -1; the method
	        // logs and returns without submitting or closing.
	        if (problemChoice == null){
	             PC2Log.message("getProblemComboBox() returned null" );
	             return;
	        }
	        Object question = getQuestion().getText();
	        if (question == null){
	             PC2Log.message("getQuestion() returned null" );
	             return;
	        }
	        // dispose runs only after submitClarification returns normally; if it throws, the
	        // exception is logged below and the window stays open with the question intact.
	        frame.submitClarification(problemId,(String)problemChoice, (String)question);
	        this.dispose();
	    }
	    catch (Exception e){
	        PC2Log.message("TeamClarificationDlg.callSubmitClarification()", e );
	    }
	}

	/**
	 * Closes the dialog on space or enter.
	 * @param keyEvent java.awt.event.KeyEvent
	 */
	public void cancelButton_KeyPressed(KeyEvent keyEvent) {
	    try {
	        // Either key closes the window without submitting anything; other keys are ignored.
	        if(keyEvent.getKeyCode() == KeyEvent.VK_SPACE ||
	           keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
	           this.dispose();
	        }
	     }
	    catch (Exception e){
	        PC2Log.message("TeamClarificationDlg.cancelButton_KeyPressed()", e );
	       }
	}
/**
 * Empties the question and selects the first problem.
 */
public void clear() {
	getQuestion().setText("");
	// Guarded because selecting index 0 in an empty list would be out of range; after
	// loadProblemComboBox, index 0 holds "General".
	if (getProblemComboBox().getItemCount()>=1)
		getProblemComboBox().setSelectedIndex(0);
}
	/**
	 * connEtoC1:  (CancelButton.keyPressed(java.awt.event.KeyEvent) --> TeamClarificationDlg.cancelButton_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC1(KeyEvent arg1) {
		// Each connEto wrapper forwards one event to its handler and passes any Throwable to
		// handleException, whose empty body discards it, so a failure in a handler stops here and
		// does not reach the Swing event thread.
		try {
			this.cancelButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2:  (SubmitButton.action.actionPerformed(java.awt.event.ActionEvent) --> TeamClarificationDlg.submitButton_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * @param arg1 java.awt.event.ActionEvent
	 */
	private void connEtoC2(ActionEvent arg1) {
		try {
			this.submitButton_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3:  (SubmitButton.keyPressed(java.awt.event.KeyEvent) --> TeamClarificationDlg.submitButton_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC3(KeyEvent arg1) {
		try {
			submitButton_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoM1:  (CancelButton.action.actionPerformed(java.awt.event.ActionEvent) --> TeamClarificationDlg.dispose()V)
	 */
	private void connEtoM1(ActionEvent arg1) {
		try {
			// Cancel by mouse or keyboard activation disposes the window without sending anything.
			dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Return the CancelButton property value.
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getCancelButton() {
		// Built on the first call and cached; later calls, including the source comparisons in
		// actionPerformed and keyPressed, get this same instance. Its fixed 120 by 25 size matches
		// the submit button.
		if (ivjCancelButton == null) {
			try {
				ivjCancelButton = new javax.swing.JButton();
				ivjCancelButton.setName("CancelButton");
				ivjCancelButton.setMnemonic('c');
				ivjCancelButton.setText("Cancel");
				ivjCancelButton.setMaximumSize(new java.awt.Dimension(120, 25));
				ivjCancelButton.setPreferredSize(new java.awt.Dimension(120, 25));
				ivjCancelButton.setMinimumSize(new java.awt.Dimension(120, 25));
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
				// Calling the getter here returns this same panel rather than recursing, because
				// the field is already assigned. The question area takes the center and fills the
				// leftover space, with the label above it.
				getCenterPanel().add(getQuestion(), "Center");
				getCenterPanel().add(getQuestionLabel(), "North");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCenterPanel;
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
				// North holds the problem row and south the buttons, while the center question
				// area grows or shrinks with the window.
				getJFrameContentPane().add(getNorthPanel(), "North");
				getJFrameContentPane().add(getSouthPanel(), "South");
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
		// Builds a new layout on every call; this local hides the field of the same name, which
		// stays null. The vertical gap of 5 separates the three rows, and there is no horizontal
		// gap.
		java.awt.BorderLayout ivjJFrameContentPaneBorderLayout = null;
		try {
			ivjJFrameContentPaneBorderLayout = new java.awt.BorderLayout();
			ivjJFrameContentPaneBorderLayout.setVgap(5);
			ivjJFrameContentPaneBorderLayout.setHgap(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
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
				// Empty panel with no layout manager, placed between the buttons so Submit stays
				// at the left edge and Cancel at the right.
				ivjJPanel1.setLayout(null);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}
	/**
	 * Return the NorthPanel property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getNorthPanel() {
		if (ivjNorthPanel == null) {
			try {
				ivjNorthPanel = new javax.swing.JPanel();
				ivjNorthPanel.setName("NorthPanel");
				ivjNorthPanel.setLayout(new java.awt.BorderLayout());
				// The combo box takes the center so it stretches with the window width, while the
				// 150-pixel label holds the west side.
				getNorthPanel().add(getProblemComboBox(), "Center");
				getNorthPanel().add(getSelectProblemLabel(), "West");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNorthPanel;
	}
	/**
	 * Return the ProblemComboBox property value.
	 * @return javax.swing.JComboBox
	 */
	private javax.swing.JComboBox getProblemComboBox() {
		if (ivjProblemComboBox == null) {
			try {
				ivjProblemComboBox = new javax.swing.JComboBox();
				ivjProblemComboBox.setName("ProblemComboBox");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjProblemComboBox;
	}
	/**
	 * Return the Question property value.
	 * @return javax.swing.JTextArea
	 */
	private javax.swing.JTextArea getQuestion() {
		if (ivjQuestion == null) {
			try {
				ivjQuestion = new javax.swing.JTextArea();
				ivjQuestion.setName("Question");
				// Long questions wrap at the area's width instead of running past it.
				ivjQuestion.setLineWrap(true);
				ivjQuestion.setToolTipText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjQuestion;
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
				ivjQuestionLabel.setText(" Enter your question");
				ivjQuestionLabel.setMaximumSize(new java.awt.Dimension(110, 25));
				ivjQuestionLabel.setForeground(java.awt.Color.black);
				ivjQuestionLabel.setPreferredSize(new java.awt.Dimension(110, 25));
				// Focus moves from the label to the question area.
				ivjQuestionLabel.setNextFocusableComponent(getQuestion());
				ivjQuestionLabel.setMinimumSize(new java.awt.Dimension(110, 25));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjQuestionLabel;
	}
	/**
	 * Return the SelectProblemLabel property value.
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getSelectProblemLabel() {
		if (ivjSelectProblemLabel == null) {
			try {
				ivjSelectProblemLabel = new javax.swing.JLabel();
				ivjSelectProblemLabel.setName("SelectProblemLabel");
				ivjSelectProblemLabel.setText("Select a Problem");
				ivjSelectProblemLabel.setMaximumSize(new java.awt.Dimension(150, 15));
				ivjSelectProblemLabel.setForeground(java.awt.Color.black);
				ivjSelectProblemLabel.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
				ivjSelectProblemLabel.setPreferredSize(new java.awt.Dimension(150, 15));
				ivjSelectProblemLabel.setNextFocusableComponent(getProblemComboBox());
				ivjSelectProblemLabel.setMinimumSize(new java.awt.Dimension(150, 15));
				ivjSelectProblemLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSelectProblemLabel;
	}
	/**
	 * Return the SouthPanel property value.
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getSouthPanel() {
		if (ivjSouthPanel == null) {
			try {
				ivjSouthPanel = new javax.swing.JPanel();
				ivjSouthPanel.setName("SouthPanel");
				ivjSouthPanel.setLayout(new java.awt.BorderLayout());
				getSouthPanel().add(getSubmitButton(), "West");
				getSouthPanel().add(getJPanel1(), "Center");
				getSouthPanel().add(getCancelButton(), "East");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSouthPanel;
	}
	/**
	 * Return the SubmitButton property value.
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getSubmitButton() {
		if (ivjSubmitButton == null) {
			try {
				ivjSubmitButton = new javax.swing.JButton();
				ivjSubmitButton.setName("SubmitButton");
				ivjSubmitButton.setToolTipText("Submit Question");
				ivjSubmitButton.setMnemonic('s');
				ivjSubmitButton.setText("Submit");
				ivjSubmitButton.setMaximumSize(new java.awt.Dimension(120, 25));
				ivjSubmitButton.setPreferredSize(new java.awt.Dimension(120, 25));
				ivjSubmitButton.setMinimumSize(new java.awt.Dimension(120, 25));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSubmitButton;
	}
	/**
	 * Called whenever the part throws an exception; the exception is ignored.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * initConnections
	 */
	private void initConnections() throws Exception {
		getCancelButton().addActionListener(this);
		getCancelButton().addKeyListener(this);
		getSubmitButton().addActionListener(this);
		getSubmitButton().addKeyListener(this);
	}
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("TeamClarificationDlg");
            // The window's close button does nothing; within this class the window is disposed by
            // the cancel paths and by a completed submission.
            setDefaultCloseOperation(javax.swing.JFrame.DO_NOTHING_ON_CLOSE);
			// Opens at 426 by 271 pixels.
			setSize(426, 271);
			setTitle("Clarification Request");
			setContentPane(getJFrameContentPane());
			// Listeners are added last, after the content pane has built both buttons; the getters
			// would create the buttons anyway if called earlier.
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	
	public void keyPressed(KeyEvent e) {
		// Key presses on either button go to that button's handler; keys pressed elsewhere in the
		// window are not heard, because only the buttons register this listener.
		if (e.getSource() == getCancelButton()) 
			connEtoC1(e);
		if (e.getSource() == getSubmitButton()) 
			connEtoC3(e);
	}

	/**
	 * Required by KeyListener; releases and typed characters are not used.
	 */
	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Fills the problem list with "General" followed by each problem title.
	 */
	public void loadProblemComboBox() {
	    try {
	        // Cleared first so that calling this again rebuilds the list instead of appending
	        // duplicates.
	        getProblemComboBox().removeAllItems();
	        // Added before the problem count is checked, so "General" is present even when no
	        // problems exist.
	        getProblemComboBox().addItem("General");
	        BaseClient baseC = frame.getBaseClient();
	        
	        if (baseC.getNumProblems() == 0) {
		           PC2Log.message("TeamClarificationDlg.loadProblemComboBox() no problems defined " );
		           return;
		      }
	       
			// add the problem "long names" to the combo box
			for (int i = 1; i <= baseC.getNumProblems(); i++) {
				try {
				// Problem ids start at 1 and are passed boxed as Long; a failing title lookup is
				// logged and skipped while the loop goes on with the next id.
				getProblemComboBox().addItem(baseC.getProblemTitle(new Long(i)));
		
				} catch (Exception ex2){
			        PC2Log.message(
		                    "Trouble getting title name for problem "+i, ex2);
				}
			}
			// With fewer than 20 problems the whole list, "General" included, fits in the popup:
			// 19 problems give 20 entries and all 20 rows show. With 20 or more, the combo box
			// keeps its default row count and scrolls.
			if (baseC.getNumProblems() < 20) {
				getProblemComboBox().setMaximumRowCount(20);
			}
	    }
	    catch (Exception e){
	        PC2Log.message("TeamClarificationDlg.loadProblemComboBox()", e );
	    }
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Running this class directly only prints which class starts the program and exits with
		// status 0.
		System.err.println("Please run pc2.Client.Client"); // $NON-NLS-1$
		System.exit(0);
		
		try {
			TeamClarificationDlg aTeamClarificationDlg;
			aTeamClarificationDlg = new TeamClarificationDlg();
			try {
				Class aCloserClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
				Class[] parmTypes = { windowClass == null ?
				(windowClass = java.awt.Window.class): windowClass };
				Object[] parms = { aTeamClarificationDlg };
				Constructor aCtor = aCloserClass.getConstructor(parmTypes);
				aCtor.newInstance(parms);
			} catch (Throwable exc) {
			}
			aTeamClarificationDlg.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JFrame"); // $NON-NLS-1$
			exception.printStackTrace(System.out);
		}
	}
	
	/**
	 * Submits the clarification when the submit button is pressed.
	 * 
	 * @param actionEvent
	 *            java.awt.event.ActionEvent
	 */
	public void submitButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		// Mouse clicks and keyboard activation of the submit button both end in
		// callSubmitClarification.
		callSubmitClarification();
		return;
	}
	
	/**
	 * Submits the clarification on space or enter.
	 * 
	 * @param keyEvent java.awt.event.KeyEvent
	 */
	public void submitButton_KeyPressed(KeyEvent keyEvent) {
	    try {
	        // Space or enter on the focused submit button submits; other keys are ignored.
	        if(keyEvent.getKeyCode() == KeyEvent.VK_SPACE ||
	           keyEvent.getKeyCode() == KeyEvent.VK_ENTER){
	            callSubmitClarification();
	        }
	    }
		catch (Exception e){
	        PC2Log.message("TeamClarificationDlg.submitButton_KeyPressed()", e );
		}
		return;
	}
}
