/*
 * Lets a judge pick a problem, or the "General" entry, type a question, and pass the combo-box
 * index and the text to the owning JudgeFrame through submitTheClarification. Every Swing
 * component is created lazily by its getter and cached in its field, and initialize() assembles
 * them into a north, center and south layout. initConnections registers this object as action and
 * key listener on both buttons. actionPerformed and keyPressed route events by source through the
 * connEto wrappers, either to dispose() or to callSubmitClarification. The one-argument
 * constructor must assign frame before loadProblemComboBox, because loading reads the problem list
 * from frame.getBaseClient().
 */
package pc2.judge;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import pc2.PC2Log;
import pc2.ex.BaseClient;

/**
 * Dialog that allows creation and submittal of a new clarification for a judge.
 * 
 * 
 */

public class JudgeNewClarDlg extends JFrame implements ActionListener, KeyListener {

    /**
     * Supplies the base client for the problem list and receives the finished clarification; it
     * stays null under the no-argument constructor, and then the methods that use it raise an
     * exception that their own catch blocks log.
     */
    private JudgeFrame frame;

    private javax.swing.JButton ivjCancelButton = null;

    private JPanel ivjJFrameContentPane = null;

    private JComboBox ivjProblemComboBox = null;

    private JLabel ivjQuestionLabel = null;

    private JButton ivjSubmitButton = null;

    private BorderLayout ivjJFrameContentPaneBorderLayout = null;

    private JPanel ivjCenterPanel = null;

    private JPanel ivjNorthPanel = null;

    private JLabel ivjSelectProblemLabel = null;

    private JPanel ivjSouthPanel = null;

    /**
     * Empty spacer panel with no layout manager that fills the south panel's center between the
     * Submit and Cancel buttons.
     */
    private JPanel ivjJPanel1 = null;

    /*
     * The text area in which the question is entered
     */
    private JTextArea ivjQuestionText = null;

    /**
     * Builds the dialog without a judge frame.
     */
    public JudgeNewClarDlg() {
        super();
        // Builds the components only; no problems are loaded, so the combo box stays empty and a
        // submit returns at the null-selection check.
        initialize();
    }

    /**
     * Builds the dialog for the given judge frame and loads its problems.
     */
    public JudgeNewClarDlg(JudgeFrame framez) {
        super();
        initialize();
        // Must come before loadProblemComboBox, which dereferences frame to reach the base client.
        frame = framez;
        loadProblemComboBox();
    }

    /**
     * actionPerformed method comment.
     */
    public void actionPerformed(ActionEvent e) {
        // The two checks are independent, but an event has one source, so at most one branch runs:
        // Cancel closes the window and Submit goes on to callSubmitClarification.
        if (e.getSource() == getCancelButton()) {
            connEtoM1(e);
        }
        if (e.getSource() == getSubmitButton()) {
            connEtoC2(e);
        }
    }

    /**
     * This is used to submit a Clarification based on the fields on the State of the DialogBox
     * 
     */

    private void callSubmitClarification() {
        try {
            // The selected item is null only when the combo box holds no entries, for example
            // after the no-argument constructor.
            Object problemChoice = getProblemComboBox().getSelectedItem();
            if (problemChoice == null) {
                PC2Log.message("getProblemComboBox() returned null");
                return;
            }
            Object question = getQuestionText().getText();
            if (question == null) {
                PC2Log.message("getQuestion() returned null");
                return;
            }
            String s = getQuestionText().getText();

            // An empty question is dropped silently and the window stays open, while
            // whitespace-only text such as " " has length 1 and is still submitted.
            if (s.length() < 1) {
                return;
            }

            try {
                // The index is the raw combo position, where 0 is "General" and later positions
                // follow the load order; with every title loaded, the third entry gives index 2,
                // which is problem 2.
                int probId = getProblemComboBox().getSelectedIndex();
                frame.submitTheClarification(probId, s);
                // This is reached only when submitTheClarification returns normally; if it throws,
                // the window and its text stay in place for another try.
                this.dispose(); // close the window after submit.

            } catch (Exception e) {
                PC2Log.message("JudgeNewClarDlg.callSubmitClarification()", e);
            }
        } catch (Exception e) {
            PC2Log.message("JudgeNewClarDlg.callSubmitClarification()", e);
        }
    }

    /**
     * CancelButton_KeyPressed method comment. Handle the cancelling of the submit
     * 
     */
    public void cancelButton_KeyPressed(KeyEvent keyEvent) {
        try {
            // Only Space or Enter on the focused Cancel button closes the window; other keys are
            // ignored.
            if ((keyEvent.getKeyCode() == KeyEvent.VK_SPACE)
                    || (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)) {
                this.dispose();
            }
        } catch (Exception e) {
            PC2Log.message("JudgeNewClarDlg.cancelButton_KeyPressed()", e);
        }
    }

    /**
     * Clear the fields of this Dialog.
     */
    public void clear() {
        getQuestionText().setText("");
        // setSelectedIndex(0) on an empty combo box would throw IllegalArgumentException, so the
        // reset runs only when at least one entry exists.
        if (getProblemComboBox().getItemCount() >= 1) {
            getProblemComboBox().setSelectedIndex(0);
        }
    }

    /**
     * connEtoC1: (CancelButton.keyPressed(java.awt.event.KeyEvent) -->
     * JudgeNewClarDlg.cancelButton_KeyPressed(Ljava.awt.event.KeyEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.KeyEvent
     */
    private void connEtoC1(KeyEvent arg1) {
        try {
            // Any Throwable, errors included, goes to handleException, which discards it, so no
            // failure here reaches the event dispatch thread.
            this.cancelButton_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC2: (SubmitButton.action.actionPerformed(java.awt.event.ActionEvent) -->
     * JudgeNewClarDlg.submitButton_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC2(ActionEvent arg1) {
        try {
            // The same discard rule applies here: a failure inside the submit path is swallowed,
            // and the dialog stays open.
            this.submitButton_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC3: (SubmitButton.keyPressed(java.awt.event.KeyEvent) -->
     * JudgeNewClarDlg.submitButton_KeyPressed(Ljava.awt.event.KeyEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.KeyEvent
     */
    private void connEtoC3(KeyEvent arg1) {
        try {
            this.submitButton_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoM1: (CancelButton.action.actionPerformed(java.awt.event.ActionEvent) --> JudgeNewClarDlg.dispose(
     * )V)
     * 
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoM1(ActionEvent arg1) {
        try {
            // Because the window ignores its title-bar close button, this wrapper and the Cancel
            // key handler are the dialog's own ways to close without submitting.
            this.dispose();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Return the CancelButton property value.
     * 
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getCancelButton() {
        // The button is created on the first call and cached in the field. Every later call
        // returns the same instance, and the identity checks in actionPerformed and keyPressed
        // rely on that.
        if (ivjCancelButton == null) {
            try {
                ivjCancelButton = new javax.swing.JButton();
                ivjCancelButton.setName("CancelButton");
                ivjCancelButton.setMnemonic('c');
                ivjCancelButton.setText("Cancel");
                // Maximum, preferred and minimum are all 120x25, which pins the button to that
                // size in the BorderLayout.
                ivjCancelButton.setMaximumSize(new Dimension(120, 25));
                ivjCancelButton.setPreferredSize(new Dimension(120, 25));
                ivjCancelButton.setMinimumSize(new Dimension(120, 25));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCancelButton;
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
                ivjCenterPanel.setLayout(new BorderLayout());
                // The getCenterPanel() calls here return the field, which is already assigned, so
                // they do not recurse; the label sits above the text area, which takes the
                // remaining space.
                getCenterPanel().add(getQuestionLabel(), "North");
                getCenterPanel().add(getQuestionText(), "Center");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCenterPanel;
    }

    /**
     * Return the JFrameContentPane property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJFrameContentPane() {
        if (ivjJFrameContentPane == null) {
            try {
                ivjJFrameContentPane = new javax.swing.JPanel();
                ivjJFrameContentPane.setName("JFrameContentPane");
                ivjJFrameContentPane.setLayout(getJFrameContentPaneBorderLayout());
                // North holds the problem selector, South the buttons, and Center the question
                // area, which absorbs any extra height when the window is resized.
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
     * 
     * @return java.awt.BorderLayout
     */
    private java.awt.BorderLayout getJFrameContentPaneBorderLayout() {
        // Unlike the other getters, this one builds a new layout on every call; its single caller
        // uses the result once.
        java.awt.BorderLayout ivjJFrameContentPaneBorderLayout = null;
        try {
            /* Create part */
            ivjJFrameContentPaneBorderLayout = new java.awt.BorderLayout();
            // The 5-pixel vertical gap separates the north, center and south regions; there is no
            // horizontal gap.
            ivjJFrameContentPaneBorderLayout.setVgap(5);
            ivjJFrameContentPaneBorderLayout.setHgap(0);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjJFrameContentPaneBorderLayout;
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
                ivjJPanel1.setLayout(null);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPanel1;
    }

    /**
     * Return the NorthPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getNorthPanel() {
        if (ivjNorthPanel == null) {
            try {
                ivjNorthPanel = new javax.swing.JPanel();
                ivjNorthPanel.setName("NorthPanel");
                ivjNorthPanel.setLayout(new BorderLayout());
                // The label sits at a fixed 150-pixel width on the west, and the combo box
                // stretches across the remaining width.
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
     * 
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
     * Return the QuestionLabel property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getQuestionLabel() {
        if (ivjQuestionLabel == null) {
            try {
                ivjQuestionLabel = new javax.swing.JLabel();
                ivjQuestionLabel.setName("QuestionLabel");
                ivjQuestionLabel.setText("Question");
                ivjQuestionLabel.setMaximumSize(new Dimension(110, 25));
                ivjQuestionLabel.setForeground(java.awt.Color.black);
                ivjQuestionLabel.setPreferredSize(new Dimension(110, 25));
                ivjQuestionLabel.setMinimumSize(new Dimension(110, 25));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjQuestionLabel;
    }

    /**
     * QuestionText - this is the JTextArea that will hold the user's question.
     * 
     * @return javax.swing.JTextArea
     */
    private javax.swing.JTextArea getQuestionText() {
        if (ivjQuestionText == null) {
            try {
                ivjQuestionText = new javax.swing.JTextArea();
                ivjQuestionText.setName("QuestionText");
            } catch (java.lang.Throwable ivjExc1) {
                handleException(ivjExc1);
            }
        }
        return ivjQuestionText;
    }

    /**
     * Return the SelectProblemLabel property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getSelectProblemLabel() {
        if (ivjSelectProblemLabel == null) {
            try {
                ivjSelectProblemLabel = new javax.swing.JLabel();
                ivjSelectProblemLabel.setName("SelectProblemLabel");
                ivjSelectProblemLabel.setText("Select a Problem");
                ivjSelectProblemLabel.setMaximumSize(new Dimension(150, 15));
                ivjSelectProblemLabel.setForeground(java.awt.Color.black);
                ivjSelectProblemLabel.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
                ivjSelectProblemLabel.setPreferredSize(new Dimension(150, 15));
                // Moves keyboard focus from the label straight to the combo box it describes.
                ivjSelectProblemLabel.setNextFocusableComponent(getProblemComboBox());
                ivjSelectProblemLabel.setMinimumSize(new Dimension(150, 15));
                ivjSelectProblemLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSelectProblemLabel;
    }

    /**
     * Return the SouthPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getSouthPanel() {
        if (ivjSouthPanel == null) {
            try {
                ivjSouthPanel = new javax.swing.JPanel();
                ivjSouthPanel.setName("SouthPanel");
                ivjSouthPanel.setLayout(new BorderLayout());
                // Submit goes at the left edge and Cancel at the right, with the spacer panel
                // taking the width between them.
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
     * 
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
                ivjSubmitButton.setMaximumSize(new Dimension(120, 25));
                ivjSubmitButton.setPreferredSize(new Dimension(120, 25));
                ivjSubmitButton.setMinimumSize(new Dimension(120, 25));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSubmitButton;
    }

    /**
     * Called whenever the part throws an exception; the exception is ignored.
     * 
     * @param exception
     *            java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * Initialize the class.
     */
    private void initConnections() throws java.lang.Exception {
        // Each button gets both an action listener and a key listener, so a mouse click and a
        // Space or Enter key press each reach the same handlers.
        getCancelButton().addActionListener(this);
        getCancelButton().addKeyListener(this);
        getSubmitButton().addActionListener(this);
        getSubmitButton().addKeyListener(this);
    }

    /**
     * initialize the form.
     */
    private void initialize() {
        try {
            setName("JudgeNewClarDialog");
            // Closing from the title bar does nothing, so the window closes only through Cancel or
            // after a successful submit.
            setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
            setSize(426, 313);
            setTitle("Judge's Clarification Request");
            // The content pane getter creates the buttons, so they exist before initConnections
            // attaches listeners to them.
            setContentPane(getJFrameContentPane());
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * keyPressed method comment.
     */
    public void keyPressed(KeyEvent e) {
        // The key handlers act only on Space or Enter and ignore every other key.
        if (e.getSource() == getCancelButton()) {
            connEtoC1(e);
        }
        if (e.getSource() == getSubmitButton()) {
            connEtoC3(e);
        }
    }

    /**
     * keyReleased method comment.
     */
    public void keyReleased(KeyEvent e) {
    }

    /**
     * keyTyped method comment.
     */
    public void keyTyped(KeyEvent e) {
    }

    /**
     * Loads the ivjProblemComboBox with a "General" entry followed by the titles of all
     * problems.
     */
    public void loadProblemComboBox() {

        try {

            // Clearing first lets this method be called again without duplicating entries.
            getProblemComboBox().removeAllItems();
            // "General" always sits at index 0, even when no problems are defined, so problem
            // entries start at index 1.
            getProblemComboBox().addItem("General");

            BaseClient baseC = frame.getBaseClient();

            // With zero problems, only "General" remains and the method returns early.
            if (baseC.getNumProblems() == 0) {
                PC2Log.message("TeamClarificationDlg.loadProblemComboBox() no problems defined ");
                return;
            }

            // Problem ids run from 1 up to the count, inclusive, and the count is re-read from the
            // base client on each pass.
            for (int i = 1; i <= baseC.getNumProblems(); i++) {
                try {
                    getProblemComboBox().addItem(baseC.getProblemTitle(new Long(i)));
                } catch (Exception e2) {
                    // A title that fails to load is skipped, which shifts later entries down: if
                    // problem 2 fails, problem 3 sits at index 2.
                    PC2Log.message("Trouble getting title name for problem " + i, e2);
                }
                // With fewer than 20 problems, the drop-down can show every entry without
                // scrolling; with 20 or more, the combo box keeps its default row count of 8.
                if (baseC.getNumProblems() < 20) {
                    getProblemComboBox().setMaximumRowCount(20);
                }
            }
        } catch (Exception e) {
            PC2Log.message("TeamClarificationDlg.loadProblemComboBox()", e);
        }
    }

    /**
     * main entrypoint - prints a hint to run the client instead and exits.
     * 
     * @param args
     *            java.lang.String[]
     */
    public static void main(java.lang.String[] args) {
        // The dialog is not meant to run on its own, so main prints where to start and exits with
        // status 0.
        System.err.println("Please run pc2.Client.Client");
        System.exit(0);
    }

    /**
     * submitButton_ActionPerformed method comment.
     */
    public void submitButton_ActionPerformed(ActionEvent actionEvent) {
        callSubmitClarification();

    }

    /**
     * SubmitButton_KeyPressed method comment.
     */
    public void submitButton_KeyPressed(KeyEvent keyEvent) {
        try {
            // This mirrors the Cancel key handler: only Space or Enter while Submit has focus
            // triggers a submit.
            if ((keyEvent.getKeyCode() == KeyEvent.VK_SPACE)
                    || (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)) {
                callSubmitClarification();
            }
        } catch (Exception e) {
            PC2Log.message("JudgeNewClarDlg.submitButton_KeyPressed()", e);
        }
    }
}
