/*
 * A Swing window where a judge reviews one submitted run, executes it, opens its source, data,
 * answer and output files, and picks a judgement. setRun fills the run-information labels and one
 * of the setJudgements methods fills the judgement list before the judge works with the window.
 * Button and combo events reach actionPerformed or itemStateChanged, which pass each source
 * through a connEtoC wrapper to its handler, so a Throwable from a handler is logged rather than
 * propagated. Execute runs on a background thread that gets an output viewer and a validator
 * result from the JudgeFrame and then updates the validator row. Ok and Cancel both store the
 * team-notification choice and dispose every viewer, the timer window and this window; Ok then
 * submits the chosen judgement to the JudgeFrame, and Cancel cancels the run.
 */
package pc2.judge;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;

import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import pc2.ExecuteTimer;
import pc2.MultiFileViewer;
import pc2.PC2Log;
import pc2.ex.RunInfoAndFiles;

/**
 * The window listens to its own buttons and combo box. Each component is created lazily by its
 * getter and cached in an ivj field, so after the first call a getter always returns the same
 * instance that is shown in the window and registered for events.
 */
public class JudgeStandardProblemDlg extends JFrame implements ActionListener, ItemListener {

    /**
     * Relative directory, resolved against the process working directory, into which source, data
     * and answer files are written before they are viewed. The view handlers create it with mkdir
     * when it is missing, and isInsideExecuteDir uses its canonical form as the boundary that
     * every source path must stay below.
     */
    private String executableDirName = "execute";

    /**
     * Default maximum execution time for programs
     */

    public static final int DEFAULT_MAX_EXECUTION_TIME = 120;

    /**
     * Judge window that supplies problem and run details, performs the execution, holds validator
     * results and receives the final judgement. It is set by the JudgeFrame constructor or by
     * setRun, and onOk, onCancel, setJudgements and executeRun use it without a null check, so it
     * must be set before any of them runs.
     */
    private JudgeFrame frame;

    // run information
    private RunInfoAndFiles run;

    // maximum execution time for the execution timer
    private int maxExecutionTime = DEFAULT_MAX_EXECUTION_TIME;

    /**
     * Timer created for the most recent execution; null until Execute is first pressed. Its timer
     * frame is disposed before a new timer replaces it and again on Ok or Cancel, so at most one
     * timer window from this dialog stays open.
     */
    private ExecuteTimer executionTimer = null;

    // whether to hide output or not
    private boolean hideOutput = false;
    
    /**
     * Viewer for the answer file. This and the two fields below (data file, source files) are each
     * disposed and rebuilt on every view request, so at most one viewer of each kind is open, and
     * onOk and onCancel dispose whichever ones exist.
     */
    private MultiFileViewer mfv_AF = null;
    private MultiFileViewer mfv_DF = null;

    private MultiFileViewer mfv_SF = null;

    private javax.swing.JButton ivjCancelButton = null;

    private javax.swing.JButton ivjExecuteButton = null;

    private javax.swing.JPanel ivjInfoLeftPanel = null;

    private java.awt.GridLayout ivjInfoLeftPanelGridLayout = null;

    private javax.swing.JPanel ivjInfoRightPanel = null;

    private java.awt.GridLayout ivjInfoRightPanelGridLayout = null;

    private javax.swing.JPanel ivjJFrameContentPane = null;

    /**
     * After either setJudgements call, index 0 holds the placeholder "Select Judgement" and the
     * real judgement names start at index 1. The Ok button is enabled only while an entry other
     * than index 0 is selected.
     */
    private javax.swing.JComboBox ivjJudgementComboBox = null;

    private javax.swing.JPanel ivjLabelLeftPanel = null;

    private java.awt.GridLayout ivjLabelLeftPanelGridLayout = null;

    private javax.swing.JPanel ivjLabelRightPanel = null;

    private java.awt.GridLayout ivjLabelRightPanelGridLayout = null;

    private javax.swing.JLabel ivjLanguage = null;

    private javax.swing.JLabel ivjLanguageLabel = null;

    private javax.swing.JPanel ivjNorthPanel = null;

    private javax.swing.JButton ivjOkButton = null;

    private javax.swing.JLabel ivjOS = null;

    private javax.swing.JLabel ivjOSLabel = null;

    private javax.swing.JLabel ivjProblem = null;

    private javax.swing.JLabel ivjProblemLabel = null;

    private javax.swing.JLabel ivjRunID = null;

    private javax.swing.JLabel ivjRunIDLabel = null;

    private javax.swing.JPanel ivjRunInfoLeftPanel = null;

    private javax.swing.JPanel ivjRunInfoPanel = null;

    private javax.swing.JPanel ivjRunInfoRightPanel = null;

    private javax.swing.JLabel ivjSiteID = null;

    private javax.swing.JLabel ivjSiteIDLabel = null;

    private javax.swing.JLabel ivjTeamID = null;

    private javax.swing.JLabel ivjTeamIDLabel = null;

    /**
     * A checked box means suppress notification. Every place that reads or writes it inverts the
     * value, so the notify-team flag stored on the JudgeFrame and passed to evaluate is always the
     * opposite of the box.
     */
    private javax.swing.JCheckBox ivjTeamNotificationCheckBox = null;

    private javax.swing.JPanel ivjButtonPanel = null;

    private javax.swing.JPanel ivjCenterPanel = null;

    private javax.swing.JPanel ivjJudgementExecutePanel = null;

    private javax.swing.JButton ivjVSButton = null;

    private javax.swing.JButton ivjVDFButton = null;

    private javax.swing.JPanel ivjviewPanel = null;

    private javax.swing.JPanel ivjOptionsPanel = null;

    /**
     * Visible only when setValidatorValues matches the validator result to a judgement entry, or
     * maps it to one. Pressing it selects that entry and submits the judgement immediately,
     * without a separate Ok press.
     */
    private javax.swing.JButton ivjacceptValidatorRecommendation = null;

    private javax.swing.JPanel ivjValidatorPanel = null;

    /**
     * Holds the matched judgement text, "Undetermined", or nothing.
     * acceptValidatorRecommendation_ActionEvents compares this text with the combo entries, so the
     * text must equal an entry apart from letter case for Accept to work.
     */
    private javax.swing.JLabel ivjvalidatorResultsLabel = null;

    private java.awt.BorderLayout ivjJudgementExecutePanelBorderLayout = null;

    private javax.swing.JLabel ivjvalidatorPrefix = null;

    /**
     * Output viewer returned by frame.executeRun for the latest execution; null until a run has
     * been executed. It is closed and replaced when Execute is pressed again, reshown by View
     * Output, and closed on Ok or Cancel.
     */
    private MultiFileViewer mfv;
 
    /**
     * True only when the judgement is being submitted through the Accept Validator button.
     * executeRun resets it at the start of each execution, and onOk passes it to frame.evaluate.
     */
    private boolean wasAcceptHit = false;

    private javax.swing.JButton ivjvAFButton = null;

    private java.awt.GridLayout ivjviewPanelGridLayout = null;

    private java.awt.BorderLayout ivjButtonPanelBorderLayout = null;

    private java.awt.GridLayout ivjOptionsPanelGridLayout = null;

    private javax.swing.JLabel ivjpreviousJudgementLabel = null;

    private javax.swing.JLabel ivjRunInfoTitleLabel = null;

    private javax.swing.JPanel ivjSuppressPanel = null;

    private javax.swing.JButton ivjViewOutputButton = null;

    /**
     * Creates and initializes the dialog.
     */
    public JudgeStandardProblemDlg() {
        super();
        // Builds the whole component tree and registers this object as listener. frame stays null
        // here, so setRun has to supply it before any handler that uses it runs.
        initialize();
    }

    /**
     * Creates the dialog with a title, without initializing its components.
     * 
     * @param title
     *            java.lang.String
     */
    public JudgeStandardProblemDlg(String title) {
        // initialize is not called, so this constructor sets up no content pane, no components and
        // no listeners.
        super(title);
    }

    /**
     * Creates and initializes the dialog for the given judge frame.
     */
    public JudgeStandardProblemDlg(JudgeFrame frame) {
        super();
        // initialize runs before frame is assigned. Nothing reached from initialize reads frame,
        // so this order causes no null access.
        initialize();
        this.frame = frame;
    }


    /**
     * Searches the combo entries for one equal, ignoring case, to the validator label's text. For
     * example, a label "No - Wrong Answer" matching the entry at index 3 selects index 3 and
     * submits. The loop does not stop at a hit, so if entries repeat, the last match is selected.
     * When nothing matches, the label is cleared and the Accept button hidden instead.
     */
    public void acceptValidatorRecommendation_ActionEvents() {
        String result;
        boolean changed = false;
        int i;

        for (i = 0; i < getJudgementComboBox().getItemCount(); i++) {
            result = (String) getJudgementComboBox().getItemAt(i);

            // equalsIgnoreCase is used, so a label "yes" still matches an entry "Yes".
            if (getvalidatorResultsLabel().getText().equalsIgnoreCase(result)) {
                getJudgementComboBox().setSelectedIndex(i);
                changed = true;
            }
        }

        // wasAcceptHit must be set before okButton_ActionPerformed, because onOk reads it when it
        // calls frame.evaluate. The null event is acceptable since the Ok handler never reads its
        // argument.
        if (changed) {
            wasAcceptHit = true;
            okButton_ActionPerformed(null);
        } else {
            getvalidatorResultsLabel().setText("");
            getacceptValidatorRecommendation().setVisible(false);
        }
    }

    /**
     * ActionEvents occur
     */
    public void actionPerformed(java.awt.event.ActionEvent e) {
        // Compares the event source with each cached component by identity. The getters return the
        // same instances that initConnections registered, so the distinct components each select
        // their own branch.
        if (e.getSource() == getOkButton()) {
            connEtoC1(e);
        }
        if (e.getSource() == getCancelButton()) {
            connEtoC2(e);
        }
        if (e.getSource() == getExecuteButton()) {
            connEtoC3(e);
        }
        if (e.getSource() == getVSButton()) {
            connEtoC5(e);
        }
        if (e.getSource() == getVDFButton()) {
            connEtoC6(e);
        }
        if (e.getSource() == getacceptValidatorRecommendation()) {
            // The accept handler takes no event, so none is forwarded.
            connEtoC7();
        }
        if (e.getSource() == getvAFButton()) {
            connEtoC8(e);
        }
        if (e.getSource() == getViewOutputButton()) {
            connEtoC10(e);
        }
    }

    public void cancelButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
        // The event is ignored; all closing and cancelling is done in onCancel.
        onCancel();

        return;
    }

    /**
     * connEtoC1: (OkButton.action.actionPerformed(java.awt.event.ActionEvent) -->
     * JudgeStandardProblemDlg.okButton_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC1(java.awt.event.ActionEvent arg1) {
        try {
            // Each connEtoC wrapper calls one handler inside a catch of Throwable. Any error,
            // including RuntimeException or Error, is therefore logged through handleException and
            // does not propagate into the Swing event dispatch thread.
            this.okButton_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC10: (ViewOutputButton.action.actionPerformed(java.awt.event.ActionEvent) -->
     * JudgeStandardProblemDlg.viewOutputButton_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC10(java.awt.event.ActionEvent arg1) {
        try {
            // Routes the View Output button; the handler only reshows the last output viewer.
            this.viewOutputButton_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC2: (CancelButton.action.actionPerformed(java.awt.event.ActionEvent) -->
     * JudgeStandardProblemDlg.cancelButton_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC2(java.awt.event.ActionEvent arg1) {
        try {
            this.cancelButton_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC3: (ExecuteButton.action.actionPerformed(java.awt.event.ActionEvent) -->
     * JudgeStandardProblemDlg.executeButton_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC3(java.awt.event.ActionEvent arg1) {
        try {
            this.executeButton_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC4: (JudgementComboBox.item.itemStateChanged(java.awt.event.ItemEvent) -->
     * JudgeStandardProblemDlg.judgementComboBox_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.ItemEvent
     */
    private void connEtoC4(java.awt.event.ItemEvent arg1) {
        try {
            // Item events from the judgement combo box come through here, so a failure while
            // enabling or disabling Ok is logged rather than thrown.
            this.judgementComboBox_ItemStateChanged(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC5: (VSButton.action.actionPerformed(java.awt.event.ActionEvent) -->
     * JudgeStandardProblemDlg.vSButton_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC5(java.awt.event.ActionEvent arg1) {
        try {
            this.vSButton_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC6: (VDFButton.action.actionPerformed(java.awt.event.ActionEvent) -->
     * JudgeStandardProblemDlg.vDFButton_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC6(java.awt.event.ActionEvent arg1) {
        try {
            this.vDFButton_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC7:
     * (acceptValidatorRecommendation.action.actionPerformed(java.awt.event.ActionEvent)
     * --> JudgeStandardProblemDlg.acceptValidatorRecommendation_ActionEvents()V)
     */
    private void connEtoC7() {
        try {
            // Errors raised while selecting the accepted judgement or inside the Ok path it calls
            // are caught here.
            this.acceptValidatorRecommendation_ActionEvents();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC8: (vAFButton.action.actionPerformed(java.awt.event.ActionEvent) -->
     * JudgeStandardProblemDlg.vAFButton_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC8(java.awt.event.ActionEvent arg1) {
        try {
            this.vAFButton_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    public void executeButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {

        // Disabling both buttons first stops a second execution from starting, and stops View
        // Output from showing the viewer that executeRun is about to close and replace.
        getExecuteButton().setEnabled(false);
        getViewOutputButton().setEnabled(false);

        // executeRun runs on its own thread so the event thread stays responsive while the
        // submitted program runs. When executeRun returns, including after it has logged an
        // Exception, both buttons are re-enabled.
        Thread t = new Thread(new Runnable() {
            public void run() {

                executeRun();

                Runnable reEnableButtons = new Runnable() {
                    public void run() {
                        try {
                            getExecuteButton().setEnabled(true);
                            getViewOutputButton().setEnabled(true);
                        } catch (Exception e) {
                            PC2Log.message("reEnableButtons", e);
                        }

                    }
                };

                // The re-enable step is posted to the event dispatch thread, where Swing
                // components are meant to be changed.
                SwingUtilities.invokeLater(reEnableButtons);
            }
        });

        t.start();

    }

    /**
     * run the executable - show the execution result
     */

    private void executeRun() {
        try {
            // Clearing the flag and hiding the validator row (null result, not visible) keeps a
            // recommendation from an earlier execution from being accepted for this one.
            wasAcceptHit = false;
            setValidatorValues(null, false);
            // Removes the old timer, if one exists
            if (executionTimer != null) {
                // Only the old timer's window is disposed; the ExecuteTimer object itself is
                // replaced just below with one built from maxExecutionTime.
                executionTimer.getTimerFrame().dispose();
            }
            // Create new execution timer
            executionTimer = new ExecuteTimer(maxExecutionTime);

            // The previous output viewer is closed before executing again, so only the newest
            // output window exists.
            if (mfv != null) {
                mfv.closeButton_ActionEvents();
                mfv = null;
            }

            // frame.executeRun performs the execution and returns the viewer holding its output.
            // The validator result and the show-to-judge flag are read only after it returns.
            mfv = frame.executeRun();
            setValidatorValues(frame.getValidatorResults(), frame.isShowValidatorResultsToJudge());
            // hideOutput comes from frame.isProblemHidingOutput in setRun. When it is set, the
            // viewer is kept hidden here but can still be opened with View Output.
            if (!hideOutput) {
                mfv.show();
            }

        } catch (Exception e) {
            // The Exception is logged and swallowed; the calling thread then goes on to re-enable
            // the buttons.
            PC2Log.message("executeRun()", e);
        }
    }

    /**
     * Return the acceptValidatorRecommendation property value.
     * 
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getacceptValidatorRecommendation() {
        // Like the other component getters, this builds the button on its first call and caches
        // it; a Throwable during setup is passed to handleException.
        if (ivjacceptValidatorRecommendation == null) {
            try {
                ivjacceptValidatorRecommendation = new javax.swing.JButton();
                ivjacceptValidatorRecommendation.setName("acceptValidatorRecommendation");

                ivjacceptValidatorRecommendation.setToolTipText("Accept Validator Recommendation");

                ivjacceptValidatorRecommendation.setText("Accept Validator");
                ivjacceptValidatorRecommendation.setVisible(true);
                ivjacceptValidatorRecommendation.setForeground(java.awt.Color.blue);

                // An unbounded maximum size lets layouts that honour maximum sizes stretch the
                // button. In the validator row's EAST slot, BorderLayout uses its preferred width.
                ivjacceptValidatorRecommendation.setMaximumSize(new java.awt.Dimension(
                        java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjacceptValidatorRecommendation;
    }

    /**
     * Return the ButtonPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getButtonPanel() {
        if (ivjButtonPanel == null) {
            try {
                ivjButtonPanel = new javax.swing.JPanel();
                ivjButtonPanel.setName("ButtonPanel");
                ivjButtonPanel.setLayout(getButtonPanelBorderLayout());
                // Calling getButtonPanel inside its own initializer does not recurse endlessly,
                // because the field was assigned just above and the call returns it. Ok sits on
                // the left, Cancel on the right, and the three view buttons share the centre.
                getButtonPanel().add(getOkButton(), java.awt.BorderLayout.WEST);
                getButtonPanel().add(getCancelButton(), java.awt.BorderLayout.EAST);
                getButtonPanel().add(getviewPanel(), java.awt.BorderLayout.CENTER);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjButtonPanel;
    }

    /**
     * Return the ButtonPanelBorderLayout property value.
     * 
     * @return java.awt.BorderLayout
     */
    private java.awt.BorderLayout getButtonPanelBorderLayout() {
        // Builds a new layout on each call instead of caching it. It is called only from
        // getButtonPanel, which runs its body once.
        java.awt.BorderLayout ivjButtonPanelBorderLayout = null;
        try {
            ivjButtonPanelBorderLayout = new java.awt.BorderLayout();
            ivjButtonPanelBorderLayout.setVgap(2);
            ivjButtonPanelBorderLayout.setHgap(2);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        ;
        return ivjButtonPanelBorderLayout;
    }

    /**
     * Return the CancelButton property value.
     * 
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getCancelButton() {
        if (ivjCancelButton == null) {
            try {
                ivjCancelButton = new javax.swing.JButton();
                ivjCancelButton.setName("CancelButton");
                // Mnemonic 'c' lets Alt+C trigger Cancel from the keyboard.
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
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getCenterPanel() {
        if (ivjCenterPanel == null) {
            try {
                ivjCenterPanel = new javax.swing.JPanel();
                ivjCenterPanel.setName("CenterPanel");
                ivjCenterPanel.setPreferredSize(new java.awt.Dimension(40, 60));
                ivjCenterPanel.setLayout(new java.awt.BorderLayout());
                ivjCenterPanel.setMinimumSize(new java.awt.Dimension(400, 80));
                // The judgement row (validator line, combo box and Execute) takes its preferred
                // height at the top, and the options panel fills the remaining space.
                getCenterPanel().add(getJudgementExecutePanel(), java.awt.BorderLayout.NORTH);
                getCenterPanel().add(getOptionsPanel(), java.awt.BorderLayout.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCenterPanel;
    }

    /**
     * Return the ExecuteButton property value.
     * 
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getExecuteButton() {
        if (ivjExecuteButton == null) {
            try {
                ivjExecuteButton = new javax.swing.JButton();
                ivjExecuteButton.setName("ExecuteButton");
                ivjExecuteButton.setMnemonic('e');
                ivjExecuteButton.setText("Execute");
                ivjExecuteButton.setMaximumSize(new java.awt.Dimension(100, 25));
                ivjExecuteButton.setPreferredSize(new java.awt.Dimension(100, 25));
                ivjExecuteButton.setMinimumSize(new java.awt.Dimension(100, 25));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjExecuteButton;
    }

    /**
     * Return the InfoLeftPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getInfoLeftPanel() {
        // The site, run and team values fill three rows that line up with the captions in
        // getLabelLeftPanel. The add order here must match that panel, or a value will sit next to
        // the wrong caption.
        if (ivjInfoLeftPanel == null) {
            try {
                ivjInfoLeftPanel = new javax.swing.JPanel();
                ivjInfoLeftPanel.setName("InfoLeftPanel");
                ivjInfoLeftPanel.setLayout(getInfoLeftPanelGridLayout());
                getInfoLeftPanel().add(getSiteID(), getSiteID().getName());
                getInfoLeftPanel().add(getRunID(), getRunID().getName());
                getInfoLeftPanel().add(getTeamID(), getTeamID().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjInfoLeftPanel;
    }

    /**
     * Return the InfoLeftPanelGridLayout property value.
     * 
     * @return java.awt.GridLayout
     */
    private java.awt.GridLayout getInfoLeftPanelGridLayout() {
        java.awt.GridLayout ivjInfoLeftPanelGridLayout = null;
        try {
            // GridLayout() starts with one row and zero columns. setRows(3) gives three rows and
            // works out the columns from the component count, so the three labels stack in a
            // single column (3 components / 3 rows = 1 column).
            ivjInfoLeftPanelGridLayout = new java.awt.GridLayout();
            ivjInfoLeftPanelGridLayout.setRows(3);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        ;
        return ivjInfoLeftPanelGridLayout;
    }

    /**
     * Return the InfoRightPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getInfoRightPanel() {
        if (ivjInfoRightPanel == null) {
            try {
                ivjInfoRightPanel = new javax.swing.JPanel();
                ivjInfoRightPanel.setName("InfoRightPanel");
                ivjInfoRightPanel.setPreferredSize(new java.awt.Dimension(100, 80));
                ivjInfoRightPanel.setLayout(getInfoRightPanelGridLayout());
                // The problem, language and OS values, in the same row order as the captions in
                // getLabelRightPanel.
                getInfoRightPanel().add(getProblem(), getProblem().getName());
                getInfoRightPanel().add(getLanguage(), getLanguage().getName());
                getInfoRightPanel().add(getOS(), getOS().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjInfoRightPanel;
    }

    /**
     * Return the InfoRightPanelGridLayout property value.
     * 
     * @return java.awt.GridLayout
     */
    private java.awt.GridLayout getInfoRightPanelGridLayout() {
        java.awt.GridLayout ivjInfoRightPanelGridLayout = null;
        try {
            // Three rows and one column. With a nonzero row count, GridLayout derives the columns
            // from the component count, so the 1 only matters if rows is later set to zero.
            ivjInfoRightPanelGridLayout = new java.awt.GridLayout(3, 1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        ;
        return ivjInfoRightPanelGridLayout;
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
                ivjJFrameContentPane.setLayout(new java.awt.BorderLayout());
                // The content pane has the run information at the top, the judgement and options
                // area in the centre, and the Ok, Cancel and view buttons at the bottom.
                getJFrameContentPane().add(getCenterPanel(), java.awt.BorderLayout.CENTER);
                getJFrameContentPane().add(getButtonPanel(), java.awt.BorderLayout.SOUTH);
                getJFrameContentPane().add(getNorthPanel(), java.awt.BorderLayout.NORTH);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJFrameContentPane;
    }

    /**
     * Return the JudgementComboBox property value.
     * 
     * @return javax.swing.JComboBox
     */
    private javax.swing.JComboBox getJudgementComboBox() {
        if (ivjJudgementComboBox == null) {
            try {
                // Created empty. Entries are added only by the setJudgements methods.
                ivjJudgementComboBox = new javax.swing.JComboBox<>();
                ivjJudgementComboBox.setName("JudgementComboBox");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJudgementComboBox;
    }

    /**
     * Return the JudgementExecutePanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getJudgementExecutePanel() {
        if (ivjJudgementExecutePanel == null) {
            try {
                ivjJudgementExecutePanel = new javax.swing.JPanel();
                ivjJudgementExecutePanel.setName("JudgementExecutePanel");
                // A preferred width of 0 is harmless: as the NORTH child of the centre panel,
                // BorderLayout stretches it to the container width and uses only the 55 pixel
                // height.
                ivjJudgementExecutePanel.setPreferredSize(new java.awt.Dimension(0, 55));
                ivjJudgementExecutePanel.setLayout(getJudgementExecutePanelBorderLayout());
                ivjJudgementExecutePanel.setMinimumSize(new java.awt.Dimension(126, 25));
                // The combo box fills the centre, Execute keeps its preferred width at the right,
                // and the validator row sits above both.
                getJudgementExecutePanel().add(getJudgementComboBox(), java.awt.BorderLayout.CENTER);
                getJudgementExecutePanel().add(getExecuteButton(), java.awt.BorderLayout.EAST);
                getJudgementExecutePanel().add(getValidatorPanel(), java.awt.BorderLayout.NORTH);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJudgementExecutePanel;
    }

    /**
     * Return the JudgementExecutePanelBorderLayout property value.
     * 
     * @return java.awt.BorderLayout
     */
    private java.awt.BorderLayout getJudgementExecutePanelBorderLayout() {
        java.awt.BorderLayout ivjJudgementExecutePanelBorderLayout = null;
        try {
            ivjJudgementExecutePanelBorderLayout = new java.awt.BorderLayout();
            ivjJudgementExecutePanelBorderLayout.setVgap(5);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        ;
        return ivjJudgementExecutePanelBorderLayout;
    }

    /**
     * Return the LabelLeftPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getLabelLeftPanel() {
        if (ivjLabelLeftPanel == null) {
            try {
                ivjLabelLeftPanel = new javax.swing.JPanel();
                ivjLabelLeftPanel.setName("LabelLeftPanel");
                ivjLabelLeftPanel.setPreferredSize(new java.awt.Dimension(95, 90));
                ivjLabelLeftPanel.setLayout(getLabelLeftPanelGridLayout());
                ivjLabelLeftPanel.setMinimumSize(new java.awt.Dimension(50, 50));
                ivjLabelLeftPanel.setMaximumSize(new java.awt.Dimension(95, 90));
                // The captions Site ID, Run ID and Team go in this order so each one lines up with
                // its value in getInfoLeftPanel. In the WEST slot of the run-info half, the panel
                // keeps its preferred 95 pixel width.
                getLabelLeftPanel().add(getSiteIDLabel(), getSiteIDLabel().getName());
                getLabelLeftPanel().add(getRunIDLabel(), getRunIDLabel().getName());
                getLabelLeftPanel().add(getTeamIDLabel(), getTeamIDLabel().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLabelLeftPanel;
    }

    /**
     * Return the LabelLeftPanelGridLayout property value.
     * 
     * @return java.awt.GridLayout
     */
    private java.awt.GridLayout getLabelLeftPanelGridLayout() {
        java.awt.GridLayout ivjLabelLeftPanelGridLayout = null;
        try {
            ivjLabelLeftPanelGridLayout = new java.awt.GridLayout(3, 1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        ;
        return ivjLabelLeftPanelGridLayout;
    }

    /**
     * Return the LabelRightPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getLabelRightPanel() {
        if (ivjLabelRightPanel == null) {
            try {
                ivjLabelRightPanel = new javax.swing.JPanel();
                ivjLabelRightPanel.setName("LabelRightPanel");
                ivjLabelRightPanel.setPreferredSize(new java.awt.Dimension(95, 90));
                ivjLabelRightPanel.setLayout(getLabelRightPanelGridLayout());
                ivjLabelRightPanel.setMinimumSize(new java.awt.Dimension(50, 50));
                ivjLabelRightPanel.setMaximumSize(new java.awt.Dimension(95, 90));
                getLabelRightPanel().add(getProblemLabel(), getProblemLabel().getName());
                getLabelRightPanel().add(getLanguageLabel(), getLanguageLabel().getName());
                getLabelRightPanel().add(getOSLabel(), getOSLabel().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLabelRightPanel;
    }

    /**
     * Return the LabelRightPanelGridLayout property value.
     * 
     * @return java.awt.GridLayout
     */
    private java.awt.GridLayout getLabelRightPanelGridLayout() {
        java.awt.GridLayout ivjLabelRightPanelGridLayout = null;
        try {
            ivjLabelRightPanelGridLayout = new java.awt.GridLayout(3, 1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        ;
        return ivjLabelRightPanelGridLayout;
    }

    /**
     * Return the Language property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getLanguage() {
        if (ivjLanguage == null) {
            try {
                ivjLanguage = new javax.swing.JLabel();
                ivjLanguage.setName("Language");
                // Font style 0 is Font.PLAIN. The "***" text below is a placeholder until setRun
                // writes the run's language; the site, run, team, problem and OS value labels use
                // the same placeholder.
                ivjLanguage.setFont(new java.awt.Font("dialog", 0, 12));
                ivjLanguage.setText("***");
                ivjLanguage.setForeground(java.awt.Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLanguage;
    }

    /**
     * Return the LanguageLabel property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getLanguageLabel() {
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
     * Return the NorthPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getNorthPanel() {
        if (ivjNorthPanel == null) {
            try {
                ivjNorthPanel = new javax.swing.JPanel();
                ivjNorthPanel.setName("NorthPanel");
                // The same 445 by 80 size is given in all three size hints. As the NORTH child of
                // the content pane, only the 80 pixel height is used, and the width follows the
                // window.
                ivjNorthPanel.setPreferredSize(new java.awt.Dimension(445, 80));
                ivjNorthPanel.setLayout(new java.awt.BorderLayout());
                ivjNorthPanel.setMaximumSize(new java.awt.Dimension(445, 80));
                ivjNorthPanel.setMinimumSize(new java.awt.Dimension(445, 80));
                // The title label sits above the two-column run-information grid. setRun changes
                // its text for runs that have already been judged.
                getNorthPanel().add(getRunInfoTitleLabel(), java.awt.BorderLayout.NORTH);
                getNorthPanel().add(getRunInfoPanel(), java.awt.BorderLayout.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjNorthPanel;
    }

    /**
     * Return the OkButton property value.
     * 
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
                // Ok starts enabled, but the setJudgements methods and the combo listener disable
                // it while the placeholder at index 0 is selected.
                ivjOkButton.setMinimumSize(new java.awt.Dimension(100, 25));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjOkButton;
    }

    /**
     * Return the OptionsPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getOptionsPanel() {
        if (ivjOptionsPanel == null) {
            try {
                ivjOptionsPanel = new javax.swing.JPanel();
                ivjOptionsPanel.setName("OptionsPanel");
                ivjOptionsPanel.setPreferredSize(new java.awt.Dimension(400, 100));
                ivjOptionsPanel.setLayout(getOptionsPanelGridLayout());
                ivjOptionsPanel.setMinimumSize(new java.awt.Dimension(400, 100));
                // Row one of the two-row grid holds the red previous-judgement text. It is empty
                // unless setRun loads a run that was already judged.
                getOptionsPanel().add(getpreviousJudgementLabel(), getpreviousJudgementLabel().getName());
                // Row two holds the suppress panel, whose children are placed by absolute bounds.
                ivjOptionsPanel.add(getSuppressPanel());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjOptionsPanel;
    }

    /**
     * Return the OptionsPanelGridLayout property value.
     * 
     * @return java.awt.GridLayout
     */
    private java.awt.GridLayout getOptionsPanelGridLayout() {
        java.awt.GridLayout ivjOptionsPanelGridLayout = null;
        try {
            // One column by default, and setRows(2) gives two rows, so the previous-judgement
            // label and the suppress panel stack vertically with equal height.
            ivjOptionsPanelGridLayout = new java.awt.GridLayout();
            ivjOptionsPanelGridLayout.setRows(2);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        ;
        return ivjOptionsPanelGridLayout;
    }

    /**
     * Return the OS property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getOS() {
        if (ivjOS == null) {
            try {
                ivjOS = new javax.swing.JLabel();
                ivjOS.setName("OS");
                ivjOS.setFont(new java.awt.Font("dialog", 0, 12));
                ivjOS.setText("***");
                ivjOS.setForeground(java.awt.Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjOS;
    }

    /**
     * Return the OSLabel property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getOSLabel() {
        if (ivjOSLabel == null) {
            try {
                ivjOSLabel = new javax.swing.JLabel();
                ivjOSLabel.setName("OSLabel");
                ivjOSLabel.setFont(new java.awt.Font("dialog", 0, 12));
                ivjOSLabel.setText("OS");
                ivjOSLabel.setForeground(java.awt.Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjOSLabel;
    }

    /**
     * Return the previousJudgementLabel property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getpreviousJudgementLabel() {
        if (ivjpreviousJudgementLabel == null) {
            try {
                ivjpreviousJudgementLabel = new javax.swing.JLabel();
                ivjpreviousJudgementLabel.setName("previousJudgementLabel");
                // Starts empty and is filled only by setRun for an already judged run, with
                // "Original judgement: " followed by the name of the earlier judgement.
                ivjpreviousJudgementLabel.setText("");
                ivjpreviousJudgementLabel.setVisible(true);
                ivjpreviousJudgementLabel.setForeground(java.awt.Color.red);
                ivjpreviousJudgementLabel.setHorizontalTextPosition(SwingConstants.CENTER);
                ivjpreviousJudgementLabel.setHorizontalAlignment(SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjpreviousJudgementLabel;
    }

    /**
     * Return the Problem property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getProblem() {
        if (ivjProblem == null) {
            try {
                ivjProblem = new javax.swing.JLabel();
                ivjProblem.setName("Problem");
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
     * Return the RunID property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getRunID() {
        if (ivjRunID == null) {
            try {
                ivjRunID = new javax.swing.JLabel();
                ivjRunID.setName("RunID");
                ivjRunID.setFont(new java.awt.Font("dialog", 0, 12));
                ivjRunID.setText("***");
                ivjRunID.setForeground(java.awt.Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRunID;
    }

    /**
     * Return the RunIDLabel property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getRunIDLabel() {
        if (ivjRunIDLabel == null) {
            try {
                ivjRunIDLabel = new javax.swing.JLabel();
                ivjRunIDLabel.setName("RunIDLabel");
                ivjRunIDLabel.setFont(new java.awt.Font("dialog", 0, 12));
                ivjRunIDLabel.setText("Run ID");
                ivjRunIDLabel.setForeground(java.awt.Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRunIDLabel;
    }

    /**
     * Return the RunInfoLeftPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getRunInfoLeftPanel() {
        if (ivjRunInfoLeftPanel == null) {
            try {
                ivjRunInfoLeftPanel = new javax.swing.JPanel();
                ivjRunInfoLeftPanel.setName("RunInfoLeftPanel");
                ivjRunInfoLeftPanel.setPreferredSize(new java.awt.Dimension(195, 90));
                ivjRunInfoLeftPanel.setLayout(new java.awt.BorderLayout());
                getRunInfoLeftPanel().add(getLabelLeftPanel(), java.awt.BorderLayout.WEST);
                getRunInfoLeftPanel().add(getInfoLeftPanel(), java.awt.BorderLayout.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRunInfoLeftPanel;
    }

    /**
     * Return the RunInfoPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getRunInfoPanel() {
        if (ivjRunInfoPanel == null) {
            try {
                ivjRunInfoPanel = new javax.swing.JPanel();
                ivjRunInfoPanel.setName("RunInfoPanel");
                // GridLayout() defaults to one row and zero columns, so the columns equal the
                // component count. The left and right halves added below therefore get equal width
                // (2 components, 2 columns).
                ivjRunInfoPanel.setLayout(new java.awt.GridLayout());
                // The left half (site, run, team) is added before the right half (problem,
                // language, OS), which fixes their left-to-right order.
                getRunInfoPanel().add(getRunInfoLeftPanel(), getRunInfoLeftPanel().getName());
                getRunInfoPanel().add(getRunInfoRightPanel(), getRunInfoRightPanel().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRunInfoPanel;
    }

    /**
     * Return the RunInfoRightPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getRunInfoRightPanel() {
        if (ivjRunInfoRightPanel == null) {
            try {
                ivjRunInfoRightPanel = new javax.swing.JPanel();
                ivjRunInfoRightPanel.setName("RunInfoRightPanel");
                ivjRunInfoRightPanel.setLayout(new java.awt.BorderLayout());
                getRunInfoRightPanel().add(getLabelRightPanel(), java.awt.BorderLayout.WEST);
                getRunInfoRightPanel().add(getInfoRightPanel(), java.awt.BorderLayout.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRunInfoRightPanel;
    }

    /**
     * Return the RunInfoTitleLabel property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getRunInfoTitleLabel() {
        if (ivjRunInfoTitleLabel == null) {
            try {
                ivjRunInfoTitleLabel = new javax.swing.JLabel();
                ivjRunInfoTitleLabel.setName("RunInfoTitleLabel");
                ivjRunInfoTitleLabel.setToolTipText("Information about this run");
                // setRun replaces this text with "RE-JUDGE Run Information" when the loaded run
                // has already been judged.
                ivjRunInfoTitleLabel.setText("Run Infomation");
                ivjRunInfoTitleLabel.setForeground(java.awt.Color.black);
                ivjRunInfoTitleLabel.setPreferredSize(new java.awt.Dimension(85, 25));
                ivjRunInfoTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRunInfoTitleLabel;
    }

    /**
     * Return the SiteID property value.
     * 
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
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getSiteIDLabel() {
        if (ivjSiteIDLabel == null) {
            try {
                ivjSiteIDLabel = new javax.swing.JLabel();
                ivjSiteIDLabel.setName("SiteIDLabel");
                ivjSiteIDLabel.setFont(new java.awt.Font("dialog", 0, 12));
                ivjSiteIDLabel.setText("Site ID");
                ivjSiteIDLabel.setForeground(java.awt.Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSiteIDLabel;
    }

    /**
     * Return the SuppressPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getSuppressPanel() {
        if (ivjSuppressPanel == null) {
            try {
                ivjSuppressPanel = new javax.swing.JPanel();
                ivjSuppressPanel.setName("SuppressPanel");
                ivjSuppressPanel.setPreferredSize(new java.awt.Dimension(35, 35));
                // With a null layout, children are placed only by their own setBounds calls: View
                // Output at x 433 and the check box at x 103. Their preferred, minimum and maximum
                // sizes do not affect placement.
                ivjSuppressPanel.setLayout(null);
                ivjSuppressPanel.setMaximumSize(new java.awt.Dimension(35, 35));
                ivjSuppressPanel.setMinimumSize(new java.awt.Dimension(35, 35));
                // Both controls are added with their names as constraints, which a null layout
                // ignores; position comes from setBounds alone.
                getSuppressPanel().add(getViewOutputButton(), getViewOutputButton().getName());
                getSuppressPanel().add(getTeamNotificationCheckBox(), getTeamNotificationCheckBox()
                        .getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSuppressPanel;
    }

    /**
     * Return the TeamID property value.
     * 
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
     * 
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
     * Return the TeamNotificationCheckBox property value.
     * 
     * @return javax.swing.JCheckBox
     */
    private javax.swing.JCheckBox getTeamNotificationCheckBox() {
        if (ivjTeamNotificationCheckBox == null) {
            try {
                ivjTeamNotificationCheckBox = new javax.swing.JCheckBox();
                ivjTeamNotificationCheckBox.setName("TeamNotificationCheckBox");
                ivjTeamNotificationCheckBox.setToolTipText("Do not send notification to team");
                ivjTeamNotificationCheckBox.setText("Suppress Team Notification");
                ivjTeamNotificationCheckBox.setMaximumSize(new java.awt.Dimension(300, 300));
                // Text position 4 is SwingConstants.RIGHT, so the label text is drawn to the right
                // of the box.
                ivjTeamNotificationCheckBox.setHorizontalTextPosition(4);
                ivjTeamNotificationCheckBox.setPreferredSize(new java.awt.Dimension(210, 25));
                ivjTeamNotificationCheckBox.setFont(new java.awt.Font("dialog", 0, 12));
                ivjTeamNotificationCheckBox.setMargin(new java.awt.Insets(2, 10, 2, 10));
                ivjTeamNotificationCheckBox.setMinimumSize(new java.awt.Dimension(210, 25));
                // These bounds are what actually position and size the box, because its parent
                // panel has no layout manager.
                ivjTeamNotificationCheckBox.setBounds(103, 11, 300, 20);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTeamNotificationCheckBox;
    }

    /**
     * Return the vAFButton property value.
     * 
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getvAFButton() {
        if (ivjvAFButton == null) {
            try {
                ivjvAFButton = new javax.swing.JButton();
                ivjvAFButton.setName("vAFButton");
                ivjvAFButton.setToolTipText("view answer file");
                ivjvAFButton.setMnemonic('A');
                // Mnemonic 'A' lets Alt+A open the answer-file viewer through
                // vAFButton_ActionPerformed.
                ivjvAFButton.setText("View Answer File");
                ivjvAFButton.setPreferredSize(new java.awt.Dimension(170, 25));
                ivjvAFButton.setMinimumSize(new java.awt.Dimension(170, 25));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjvAFButton;
    }

    /**
     * Return the ValidatorPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getValidatorPanel() {
        if (ivjValidatorPanel == null) {
            try {
                ivjValidatorPanel = new javax.swing.JPanel();
                ivjValidatorPanel.setName("ValidatorPanel");
                // A preferred width of 0 is overridden by the enclosing BorderLayout, which
                // stretches this NORTH row across the panel and keeps the 25 pixel height.
                ivjValidatorPanel.setPreferredSize(new java.awt.Dimension(0, 25));
                ivjValidatorPanel.setLayout(new java.awt.BorderLayout());
                // The result text fills the centre, between the "Validator recommends:" prefix on
                // the left and the Accept button on the right. setValidatorValues toggles the
                // visibility of all three together.
                getValidatorPanel().add(getvalidatorResultsLabel(), java.awt.BorderLayout.CENTER);
                getValidatorPanel().add(getacceptValidatorRecommendation(),
                        java.awt.BorderLayout.EAST);
                getValidatorPanel().add(getvalidatorPrefix(), java.awt.BorderLayout.WEST);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjValidatorPanel;
    }

    /**
     * Return the validatorPrefix property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getvalidatorPrefix() {
        if (ivjvalidatorPrefix == null) {
            try {
                ivjvalidatorPrefix = new javax.swing.JLabel();
                ivjvalidatorPrefix.setName("validatorPrefix");
                // A preferred width of 170 reserves room for the prefix text in the WEST slot. The
                // height of 0 does not matter, because BorderLayout stretches WEST children to the
                // row height.
                ivjvalidatorPrefix.setPreferredSize(new java.awt.Dimension(170, 0));
                ivjvalidatorPrefix.setText(" Validator recommends:");
                ivjvalidatorPrefix.setForeground(java.awt.Color.blue);

                // An unbounded maximum size puts no upper limit on layouts that honour maximum
                // sizes; BorderLayout uses the 170 pixel preferred width.
                ivjvalidatorPrefix.setMaximumSize(new java.awt.Dimension(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjvalidatorPrefix;
    }

    /**
     * Return the validatorResultsLabel property value.
     * 
     * @return javax.swing.JLabel
     */
    private javax.swing.JLabel getvalidatorResultsLabel() {
        if (ivjvalidatorResultsLabel == null) {
            try {
                ivjvalidatorResultsLabel = new javax.swing.JLabel();
                ivjvalidatorResultsLabel.setName("validatorResultsLabel");
                ivjvalidatorResultsLabel.setText("");
                ivjvalidatorResultsLabel.setForeground(java.awt.Color.red);
                // Red, left-aligned text so the recommended judgement stands out next to the blue
                // prefix.
                ivjvalidatorResultsLabel.setHorizontalAlignment(SwingConstants.LEFT);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjvalidatorResultsLabel;
    }

    /**
     * Return the VDFButton property value.
     * 
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getVDFButton() {
        if (ivjVDFButton == null) {
            try {
                ivjVDFButton = new javax.swing.JButton();
                ivjVDFButton.setName("VDFButton");
                ivjVDFButton.setPreferredSize(new java.awt.Dimension(113, 25));
                ivjVDFButton.setMnemonic('D');
                ivjVDFButton.setText("View Data File");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjVDFButton;
    }

    /**
     * Return the ViewOutputButton property value.
     * 
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getViewOutputButton() {
        if (ivjViewOutputButton == null) {
            try {
                ivjViewOutputButton = new javax.swing.JButton();
                ivjViewOutputButton.setName("ViewOutputButton");
                ivjViewOutputButton.setPreferredSize(new java.awt.Dimension(113, 25));
                ivjViewOutputButton.setText("View Output");
                // This absolute position takes effect because the suppress panel has no layout
                // manager. executeButton_ActionPerformed disables the button while an execution
                // runs.
                ivjViewOutputButton.setBounds(433, 9, 150, 25);
                ivjViewOutputButton.setMaximumSize(new java.awt.Dimension(150, 15));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjViewOutputButton;
    }

    /**
     * Return the viewPanel property value.
     * 
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getviewPanel() {
        if (ivjviewPanel == null) {
            try {
                ivjviewPanel = new javax.swing.JPanel();
                ivjviewPanel.setName("viewPanel");
                // Three columns of equal width hold View Source, View Answer File and View Data
                // File, in the order they are added below.
                ivjviewPanel.setLayout(getviewPanelGridLayout());
                getviewPanel().add(getVSButton(), getVSButton().getName());
                getviewPanel().add(getvAFButton(), getvAFButton().getName());
                getviewPanel().add(getVDFButton(), getVDFButton().getName());

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjviewPanel;
    }

    /**
     * Return the viewPanelGridLayout property value.
     * 
     * @return java.awt.GridLayout
     */
    private java.awt.GridLayout getviewPanelGridLayout() {
        java.awt.GridLayout ivjviewPanelGridLayout = null;
        try {
            ivjviewPanelGridLayout = new java.awt.GridLayout();
            ivjviewPanelGridLayout.setHgap(2);
            // The default row count of 1 is nonzero, so GridLayout derives the columns from the
            // component count and setColumns(3) has no effect. The three buttons still sit side by
            // side with 2 pixel gaps.
            ivjviewPanelGridLayout.setColumns(3);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        ;
        return ivjviewPanelGridLayout;
    }

    /**
     * Return the VSButton property value.
     * 
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getVSButton() {
        if (ivjVSButton == null) {
            try {
                ivjVSButton = new javax.swing.JButton();
                ivjVSButton.setName("VSButton");
                ivjVSButton.setMnemonic('o');
                ivjVSButton.setText("View Source");
                ivjVSButton.setMaximumSize(new java.awt.Dimension(100, 25));
                ivjVSButton.setActionCommand("ViewS");
                ivjVSButton.setPreferredSize(new java.awt.Dimension(110, 25));
                ivjVSButton.setMinimumSize(new java.awt.Dimension(100, 25));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjVSButton;
    }

    /**
     * Called whenever the part throws an exception.
     * 
     * @param exception
     *            java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {

        // The error is only logged; the step that failed is abandoned and the window stays open
        // and usable.
        PC2Log.message("JudgeStandardProblemDlg UNCAUGHT EXCEPTION", exception);

    }

    /**
     * Initializes connections
     */
    private void initConnections() throws java.lang.Exception {
        // Called by initialize after setContentPane, so each getter here returns the instance
        // already placed in the window, and that same instance gets this object as its listener.
        getOkButton().addActionListener(this);
        getCancelButton().addActionListener(this);
        getExecuteButton().addActionListener(this);
        getJudgementComboBox().addItemListener(this);
        getVSButton().addActionListener(this);
        getVDFButton().addActionListener(this);
        getacceptValidatorRecommendation().addActionListener(this);
        getvAFButton().addActionListener(this);
        getViewOutputButton().addActionListener(this);
    }

    /**
     * Initializes the class.
     */
    private void initialize() {
        try {
            setName("JudgeStandardProblemDlg");
            // Closing from the title bar does nothing. This class disposes the window only in onOk
            // and onCancel, reached through Ok, Cancel or Accept Validator, which also tell the
            // JudgeFrame the outcome.
            setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            setSize(700, 261);
            setTitle("Select Judgement");
            // The content pane is built, and every lazy component created, before initConnections
            // registers listeners on those components.
            setContentPane(getJFrameContentPane());
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * item events occur
     */
    public void itemStateChanged(java.awt.event.ItemEvent e) {
        if (e.getSource() == getJudgementComboBox()) {
            connEtoC4(e);
        }
    }

    public void judgementComboBox_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {

        // The Ok state is recomputed from the current index on every item event, so a change that
        // fires both a deselect and a select event ends in the same state. For example, choosing
        // index 2 enables Ok, and returning to the placeholder at 0 disables it.
        if (getJudgementComboBox().getSelectedIndex() == 0) {
            getOkButton().setEnabled(false);
        } else {
            getOkButton().setEnabled(true);
        }
    }

    /**
     * Prints a hint to run the client instead and exits.
     * 
     * @param args
     *            java.lang.String[]
     */
    public static void main(java.lang.String[] args) {
        System.err.println("Please run pc2.Client.Client");
        System.exit(0);

        try {
            /** a JudgeStandardProblemDlg for testing only */
            JudgeStandardProblemDlg aJudgeStandardProblemDlg;
            aJudgeStandardProblemDlg = new JudgeStandardProblemDlg();
            try {
                Class aCloserClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
                Class parmTypes[] = { java.awt.Window.class };
                Object parms[] = { aJudgeStandardProblemDlg };
                Constructor aCtor = aCloserClass.getConstructor(parmTypes);
                aCtor.newInstance(parms);
            } catch (java.lang.Throwable exception) {
            }

            aJudgeStandardProblemDlg.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of javax.swing.JFrame");
            exception.printStackTrace(System.out);
        }
    }

    public void okButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
        // actionEvent is null when this is reached from
        // acceptValidatorRecommendation_ActionEvents; onOk does not need it.
        onOk();

        return;
    }

    /** this is called when Cancel button is clicked */
    private void onCancel() {
        // The notification choice is stored on the frame even on Cancel, before any window is
        // closed.
        frame.setNotifyTeamFlag(!getTeamNotificationCheckBox().isSelected());

        if (mfv != null) {
            // The output viewer is closed through its close action, while the file viewers below
            // are disposed directly.
            mfv.closeButton_ActionEvents();
        }
        
        if (mfv_AF != null) mfv_AF.dispose();
        if (mfv_DF != null) mfv_DF.dispose();
        if (mfv_SF != null) mfv_SF.dispose();
        
        // This window is disposed before its timer window. Both happen before frame.cancelRun, so
        // no dialog windows remain when the frame handles the cancellation.
        dispose();

        // Removes the old timer
        if (executionTimer != null) {
            executionTimer.getTimerFrame().dispose();
        }

        // Cancelling the run on the frame is the last step, after every window this dialog opened
        // has been closed.
        frame.cancelRun();

    }

    /** this is called when ok button is clicked */
    private void onOk() {
        // The same cleanup as onCancel runs first, so this window and its viewers are gone before
        // the judgement is evaluated.
        frame.setNotifyTeamFlag(!getTeamNotificationCheckBox().isSelected());

        if (mfv != null) {
            mfv.closeButton_ActionEvents();
        }
                
        if (mfv_AF != null) mfv_AF.dispose();
        if (mfv_DF != null) mfv_DF.dispose();
        if (mfv_SF != null) mfv_SF.dispose();
        
        // Disposing here does not clear the combo box or the check box, so their values are still
        // read below.
        dispose();
        // Removes the old timer
        if (executionTimer != null) {
            executionTimer.getTimerFrame().dispose();
        }

        // Validator output is passed on only when the frame reports that a validator is in use;
        // otherwise an empty string is sent.
        String validatorResult = "";
        if (frame.isValidatorUsed()) {
            validatorResult = frame.getValidatorResults();
        }
        // Ok is enabled only with a real entry selected, and Accept Validator selects one before
        // calling here, so the placeholder is not normally submitted.
        Object judgement = getJudgementComboBox().getSelectedItem();

        // The selection is null only when the combo box has no items. In that case nothing is
        // submitted and only a log line is written, although the windows above are already
        // disposed.
        if (judgement != null) {
            // The last argument is the notify-team flag, the inverse of the suppress box, matching
            // the value stored on the frame above.
            frame.evaluate((String) judgement, validatorResult, wasAcceptHit, ! getTeamNotificationCheckBox().isSelected());
        } else {
            PC2Log.message("JudgeStandardProblemDlg.onOk() judgement == null");
        }
    }

    /**
     * set the list of allowable judgement names in JudgementComboBox. If no judgement names
     * are defined, the defaults Yes and No are used.
     */
    public void setJudgements() {
        // Rebuilds the list from the frame: placeholder first, then names 0 to n-1 in order. For
        // example, with 3 names the combo holds 4 entries and name i sits at index i+1.
        getJudgementComboBox().removeAllItems();
        getJudgementComboBox().addItem("Select Judgement");

        // The placeholder is selected and Ok disabled before any real names are added, so the
        // judge must actively choose.
        getJudgementComboBox().setSelectedIndex(0);
        getOkButton().setEnabled(false);

        //If no judgement names are defined
        //then default of Yes and No are used
        try {
            // A count of zero falls back to the two entries Yes and No, placed after the
            // placeholder.
            if (frame.getNumJudgementNames() == 0) {
                getJudgementComboBox().addItem("Yes");
                getJudgementComboBox().addItem("No");
                return;
            }
        } catch (Exception en) {
            // An exception while reading the count also falls back to Yes and No, so the judge
            // always has something to choose.
            PC2Log.message("Exception ", en);
            //on exception, default Judgement names
            getJudgementComboBox().addItem("Yes");
            getJudgementComboBox().addItem("No");
            return;
        }

        try {
            // The count is fetched again on every loop test. If an exception stops the loop
            // partway, the names added so far stay in the list.
            for (int i = 0; i < frame.getNumJudgementNames(); i++) {
                getJudgementComboBox().addItem(frame.getJudgementName(i));
            }
        } catch (Exception en) {
            PC2Log.message("Exception ", en);
        }

    }

    /**
     * set the list of allowable judgement names in JudgementComboBox
     */

    public void setJudgements(java.util.Vector judgementNames) {
        // A null vector leaves the combo untouched. Otherwise the vector only chooses between the
        // Yes/No defaults (when empty) and the frame's own list (when not empty); the vector's own
        // elements are never added.
        if (judgementNames != null) {
            getJudgementComboBox().removeAllItems();
            getJudgementComboBox().addItem("Select Judgement");

            if ((judgementNames == null) || (judgementNames.size() == 0)) {
                //If no judgement names are given
                //then default of Yes and No are used
                getJudgementComboBox().addItem("Yes");
                getJudgementComboBox().addItem("No");
            } else {
                try {
                    // The names come from frame.getJudgementName for indices 0 to
                    // getNumJudgementNames minus 1, appended after the placeholder.
                    for (int i = 0; i < frame.getNumJudgementNames(); i++) {
                        getJudgementComboBox().addItem(frame.getJudgementName(i));
                    }

                    // With fewer than 20 names the drop-down's visible row limit is raised to 20,
                    // so the whole list shows without scrolling. For example, 5 names show all 6
                    // entries; with 25 names the Swing default limit stays and the list scrolls.
                    if (frame.getNumJudgementNames() < 20) {
                        // Set it to 20 to allow selection
                        getJudgementComboBox().setMaximumRowCount(20);
                    }
                } catch (Exception en) {
                    PC2Log.message("Exception ", en);
                }
            }
            // Both branches end with the placeholder selected and Ok disabled.
            getJudgementComboBox().setSelectedIndex(0);
            getOkButton().setEnabled(false);
        }
    }


    public void setRun(JudgeFrame frame, RunInfoAndFiles run) {

        try {
        
            // frame and run are assigned first, so they keep their new values even if a later
            // lookup throws.
            this.frame = frame;
            this.run = run;

            // The site title falls back to the numeric site id when the frame returns null or an
            // empty string; for example, site 2 with no title shows "2".
            String siteId = frame.getSiteTitle(run.getUserSiteId());
            if (siteId == null || siteId.equalsIgnoreCase(""))
                siteId = Long.toString(run.getUserSiteId());
            getSiteID().setText ( siteId );
            // The team column shows whatever text frame.displayTeamInfo builds for this run.
            getTeamID().setText( frame.displayTeamInfo(run) );

            getRunID().setText(Long.toString(run.getRunId()));
            getLanguage().setText(run.getLanguageTitle());
            getOS().setText(run.getOs());
            // The boxed problem id is reused for both the title lookup and the output-hiding check
            // below.
            Long l = new Long(run.getProblemId());
            String probName = frame.getProblemTitle(l);
            // As with the site, a null or empty problem title falls back to the numeric problem
            // id.
            if (probName == null || probName.equalsIgnoreCase(""))
                probName = Long.toString(run.getProblemId());

            getProblem().setText(probName);
            // executeRun reads this later to decide whether to show the output viewer
            // automatically.
            hideOutput = frame.isProblemHidingOutput(l);

            // Hides the validator row until an execution produces a result.
            setValidatorValues("", false);

            // The box is set to the inverse of the frame's notify flag, because checked means
            // suppress.
            getTeamNotificationCheckBox().setSelected(!frame.isNotifyTeamFlag());

            // Only an already judged run changes the title label and shows the original judgement,
            // looked up by the run's recorded judgement index.
            if (run.isJudged()) {
                getRunInfoTitleLabel().setText("RE-JUDGE Run Information");
                getpreviousJudgementLabel()
                        .setText(
                                new StringBuffer("Original judgement: ").append(frame.getJudgementName(run.getJudgement())).toString());
            }
        } catch (Exception e) {
            // An exception stops filling labels at that point; labels set before it keep their new
            // text.
            PC2Log.message("JudgeStandardProblemDlg.setRun()", e);
        }
    }

    public void setTeamNofication(boolean notifyTeam) {
        // Inverted because a checked box means notification is suppressed.
        getTeamNotificationCheckBox().setSelected(!notifyTeam);
    }

    /**
     * Clears the validator row and shows or hides it. When visible, it chooses the text to show: a
     * combo entry equal to the result ignoring case, else "No - " plus the result, else "Yes" for
     * "accepted". For example, "Wrong Answer" with an entry "No - Wrong Answer" shows "No - Wrong
     * Answer". A null result or no match shows "Undetermined" and hides Accept.
     */
    public void setValidatorValues(String result, boolean setVisible) {
        int i;
        String s;
        boolean changed = false;

        // The label text is cleared even when the row is hidden, so no earlier result remains
        // behind it.
        getvalidatorResultsLabel().setText("");
        getvalidatorPrefix().setVisible(setVisible);
        getacceptValidatorRecommendation().setVisible(setVisible);
        getvalidatorResultsLabel().setVisible(setVisible);

        // When setVisible is false, the method stops here with the row hidden and empty, whatever
        // result was passed.
        if (setVisible) {
            // check to see if the acceptValidator button should be active

            if (result != null) {
                // accomodate the validator returning a value of "accepted"
                String resultwithno = new String("No - " + result);

                // The loop does not stop at the first match. Once a "No - " match replaces result,
                // later entries are compared against the prefixed text.
                for (i = 0; i < getJudgementComboBox().getItemCount(); i++) {
                    s = (String) getJudgementComboBox().getItemAt(i);

                    if (result.equalsIgnoreCase(s)) {
                        changed = true;
                    } else if (resultwithno.equalsIgnoreCase(s)) {
                        result = resultwithno;
                        changed = true;
                    }
                }

                // "accepted", in any letter case, maps to Yes only when no combo entry matched
                // directly or with the "No - " prefix.
                if (!changed && result.equalsIgnoreCase("accepted")) {
                    changed = true;
                    result = "Yes";
                }
            }

            // At this point result equals a combo entry apart from case, or is "Yes", which Accept
            // can select if the combo contains it.
            if (changed) {
                getvalidatorResultsLabel().setText(result);
            } else {
                getvalidatorResultsLabel().setText("Undetermined");

                // Accept is hidden for Undetermined, because there is no matching entry for it to
                // select.
                getacceptValidatorRecommendation().setVisible(false);
            }
        }
    }


    public void vAFButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {

        // run is null until setRun. Although the answer file name comes from frame, the check
        // keeps this handler inactive before a run is loaded.
        if (run == null) {
            PC2Log.message("vAFButton_ActionPerformed:  run is null", 0);
            return;
        }

        try {
            File dir = null;
            // The path is relative, so the directory is looked up under the process working
            // directory.
            dir = new File(executableDirName);

            // mkdir creates only the last directory level. If that fails, the failure is logged
            // and no viewer is opened.
            if (!dir.exists()) {
                if (!dir.mkdir()) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("Could not create dir ");
                    sb.append(dir.getName());
                    sb.append(", viewing answer file ");
                    PC2Log.message(sb.toString(), 0);
                    return;
                }
            }

            // path of the execute directory
            String runPath = new StringBuffer(executableDirName).append(File.separator).toString();
            String s;

            s = "";
            // The answer file name comes from the frame; a null or empty name means the problem
            // has none.
            s = frame.getProblemAnswerFileName();

            // Any previous answer viewer is disposed so only one stays open.
            if(mfv_AF != null){
                mfv_AF.dispose();
                mfv_AF = null;
            }
            
            mfv_AF = new MultiFileViewer();

            // With a name such as "sample.ans", the path becomes execute plus the platform
            // separator plus "sample.ans", for example "execute/sample.ans" on a system whose
            // separator is "/".
            if ((s != null) && (s.length() > 0)) {
                
                s = new StringBuffer(runPath).append(s).toString();

                PC2Log.message(new StringBuffer("View answer file ").append(s).toString());

                // The file is written into the execute directory before the viewer loads it from
                // that path.
                frame.writeProblemAnswerFile(1, s);

                mfv_AF.addFilePane(s, s);

            }else{
                // With no answer file defined, a text pane says so instead of an empty viewer.
                mfv_AF.addTextPane("No Answer File", "No answer file defined for this problem");
            }
            
            // The viewer is shown in both branches.
            mfv_AF.show();
        } catch (Exception ex9) {
            PC2Log.message("Exception in vAFButton_ActionPerformed ", ex9);
        }
    }

    public void vDFButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {

        // The same run guard as the answer handler; nothing is viewed before setRun.
        if (run == null) {
            PC2Log.message("vDFButton_ActionPerformed:  run is null", 0);
            return;
        }

        try {
            File dir = null;
            dir = new File(executableDirName);

            if (!dir.exists()) {
                // Directory creation works as in vAFButton_ActionPerformed: only the last level is
                // created, and failure ends the handler.
                if (!dir.mkdir()) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("Could not create dir ");
                    sb.append(dir.getName());
                    sb.append(", viewing data file ");
                    PC2Log.message(sb.toString(), 0);
                    return;
                }
            }

            // path of the execute directory
            String runPath = new StringBuffer(executableDirName).append(File.separator).toString();
            // A null or empty data file name means the problem defines none.
            String df = frame.getProblemDataFileName();

            if(mfv_DF != null){
                mfv_DF.dispose();
                mfv_DF = null;
            }
            
            mfv_DF = new MultiFileViewer();
            
            // The path is formed as for the answer file: the execute directory, the separator,
            // then the name.
            if ((df != null) && (df.length() > 0)) {
                String s = new StringBuffer(runPath).append(df).toString();

                PC2Log.message(new StringBuffer("View data file ").append(s).toString());

                // The file pane is added only when the write reports success. On failure the
                // viewer still opens without that file, and the path is logged.
                if (frame.writeProblemDataFile(1, s)) {
                    mfv_DF.addFilePane(s, s);
                } else {
                    PC2Log.message(new StringBuffer("Could not write file: ").append(s).toString());
                }
            }else{
                // With no data file defined, a text pane says so.
                mfv_DF.addTextPane("No Data File", "No data file defined for this problem");
            }
            
            mfv_DF.show();
        } catch (Exception ex9) {
            PC2Log.message("Exception in vDFButton_ActionPerformed ", ex9);
        }
    }

    public void viewButton_ActionPerformed(String selectedFile) {
        
        try {
            // Keyword-driven form of the view handlers: "source", "answer", "data" or "output", in
            // any letter case. selectedFile must not be null, "source" needs run to be set, and
            // the execute directory must already exist, since this method does not create it.
            if(selectedFile.equalsIgnoreCase("source")){

                String runPath = new StringBuffer(executableDirName).append(File.separator).toString();
                String ufn;
    
                if(mfv_SF != null){
                    mfv_SF.dispose();
                    mfv_SF = null;
                }
                mfv_SF = new MultiFileViewer();
                                
                // Source files are visited from the last index to the first, and each path is
                // checked with isInsideExecuteDir before anything is written.
                for (int i = run.getNumUserFiles() - 1; i >= 0; i--){
    
                    ufn = new StringBuffer(runPath).append(run.getUserFileName(i)).toString();

                    // Paths that resolve outside the execute directory, or to the directory
                    // itself, are logged and skipped, so no file is written there.
                    if (!isInsideExecuteDir(ufn)) {
                        PC2Log.message(new StringBuffer("Skipping source file outside execute dir: ").append(ufn).toString());
                        continue;
                    }

                    PC2Log.message(new StringBuffer("View source file: ").append(ufn).toString());

                    // The file is written before addFilePane so the viewer finds it on disk.
                    run.writeUserFile(i, ufn);
    
                    mfv_SF.addFilePane(ufn, ufn);
                }
                
                mfv_SF.show();

            }else if (selectedFile.equalsIgnoreCase("answer")) {

                // path of the execute directory
                String runPath = new StringBuffer(executableDirName).append(File.separator).toString();
                String s;

                s = "";
                // The answer branch repeats vAFButton_ActionPerformed without the run check or
                // directory creation.
                s = frame.getProblemAnswerFileName();

                if(mfv_AF != null){
                    mfv_AF.dispose();
                    mfv_AF = null;
                }
                
                mfv_AF = new MultiFileViewer();

                // As in the answer button handler, a null or empty name gives a text pane instead
                // of a file.
                if ((s != null) && (s.length() > 0)) {
                    
                    s = new StringBuffer(runPath).append(s).toString();
                    
                    PC2Log.message(new StringBuffer("View answer file ").append(s).toString());

                    frame.writeProblemAnswerFile(1, s);

                    mfv_AF.addFilePane(s, s);

                }else{
                    mfv_AF.addTextPane("No Answer File", "No answer file defined for this problem");
                }
                
                mfv_AF.show();

            }else if(selectedFile.equalsIgnoreCase("data")){
                // path of the execute directory
                String runPath = new StringBuffer(executableDirName).append(File.separator).toString();
                // The data branch repeats vDFButton_ActionPerformed without the run check or
                // directory creation.
                String df = frame.getProblemDataFileName();

                if(mfv_DF != null){
                    mfv_DF.dispose();
                    mfv_DF = null;
                }
                
                mfv_DF = new MultiFileViewer();
                
                if ((df != null) && (df.length() > 0)) {
                    String s = new StringBuffer(runPath).append(df).toString();

                    PC2Log.message(new StringBuffer("View data file ").append(s).toString());

                    // Only a successful write adds the data file pane.
                    if (frame.writeProblemDataFile(1, s)) {
                        mfv_DF.addFilePane(s, s);
                    } else {
                        PC2Log.message(new StringBuffer("Could not write file: ").append(s).toString());
                    }
                }else{
                    mfv_DF.addTextPane("No Data File", "No data file defined for this problem");
                }
                
                mfv_DF.show();

            }else if(selectedFile.equalsIgnoreCase("output")){
                // Launch the view output window
                if(mfv != null){
                    // "output" only reshows the viewer from the last execution; before any
                    // execution it does nothing.
                    mfv.show();
                }

            }else{
                // Any other keyword is logged and otherwise ignored.
                PC2Log.message(new StringBuffer("Unhandled viewButton request: ").append(selectedFile).toString());
            }

        } catch (Exception e) {
            // Exceptions from any branch, including a null run or IOException from path checks,
            // are logged together with the requested keyword.
            PC2Log.message(new StringBuffer("Viewing ").append(selectedFile).append(" exception").toString(), e);
        }

    }

    /**
     * Returns true if the given path resolves to a location below the execute directory.
     */
    private boolean isInsideExecuteDir(String path) throws IOException {
        // Both paths are made canonical, which resolves "." and ".." segments and, where the file
        // system has them, symbolic links. A name such as "../x" therefore resolves above the base
        // and is rejected. An IOException from canonicalisation goes to the caller's catch.
        File base = new File(executableDirName).getCanonicalFile();
        File target = new File(path).getCanonicalFile();
        // The base itself is excluded, so a name of "." (giving execute/., which canonicalises to
        // the base) is rejected. Path.startsWith compares whole name elements, so a sibling such
        // as execute2 does not count as inside execute.
        return !target.equals(base) && target.toPath().startsWith(base.toPath());
    }

    public void viewOutputButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {

        // Reshows the viewer from the last execution, including one kept hidden because of
        // hideOutput; before the first execution it does nothing.
        if(mfv != null){
            mfv.show();
        }
    }

    public void vSButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {

        // Without a run there are no source files to write, so the handler returns after logging.
        if (run == null) {
            PC2Log.message("vSButton_ActionPerformed:  run is null");
            return;
        }
        
        File dir = null;
        dir = new File(executableDirName);

        // This directory check sits before the try. If mkdir fails, the failure is logged and
        // nothing is shown.
        if (!dir.exists()) {
            if (!dir.mkdir()) {
                StringBuffer sb = new StringBuffer();
                sb.append("Exception while viewing source, dir: ");
                sb.append(dir.getName());
                sb.append(" could not be created.");
                PC2Log.message(sb.toString());
                return;
            }
        }

        // Any previous source viewer is disposed and a new one built before the files are written.
        try {
            String runPath = new StringBuffer(executableDirName).append(File.separator).toString();

            String ufn;

            if(mfv_SF != null){
                mfv_SF.dispose();
                mfv_SF = null;
            }
            mfv_SF = new MultiFileViewer();
                            
            // Every source file of the run is written to the execute directory and added as a
            // pane, last index first. For example, with Main.java at index 0 and Util.java at
            // index 1, Util.java is handled before Main.java.
            for (int i = run.getNumUserFiles() - 1; i >= 0; i--) {
                ufn = new StringBuffer(runPath).append(run.getUserFileName(i)).toString();

                // Names that resolve outside the execute directory, or to the directory itself,
                // are logged and skipped, so they are neither written nor shown.
                if (!isInsideExecuteDir(ufn)) {
                    PC2Log.message(new StringBuffer("Skipping source file outside execute dir: ").append(ufn).toString());
                    continue;
                }

                PC2Log.message(new StringBuffer("View source file: ").append(ufn).toString());

                // The file is written before addFilePane so the viewer can read it from disk.
                run.writeUserFile(i, ufn);

                mfv_SF.addFilePane(ufn, ufn);
            }
            
            // show runs only after the whole loop finishes, so an exception during the loop leaves
            // the new viewer unshown.
            mfv_SF.show();

        } catch (Exception ex) {
            // Any Exception, including IOException from path canonicalisation or from writing a
            // file, ends the loop and is logged.
            PC2Log.message("Exception viewing source ", ex);
        }

    }
}
