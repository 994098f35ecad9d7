/*
 * Swing window through which an administrator inspects and changes one submitted run.
 * setAdminFrame and setRun must be called first: setRun keeps the RunData and the client, fills
 * the labels, combos and fields, and decides whether Update is enabled. The buttons are routed
 * through actionPerformed to private wrappers. Update copies the edited values back onto the same
 * RunData and passes it to the admin frame. Cancel and window closing pass the run back with a
 * true flag, Execute compiles and runs the submission on a background thread, and View Source
 * writes the main file into a local directory and displays it. Problem and language combo
 * positions double as table keys, with position 0 reserved for a prompt entry.
 */
package pc2.admin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import pc2.Eval;
import pc2.Executable;
import pc2.ExecutionResultsInfo;
import pc2.IClient;
import pc2.IServer;
import pc2.Language;
import pc2.LanguageTable;
import pc2.MultiFileViewer;
import pc2.PC2IntegerDocument;
import pc2.PC2Log;
import pc2.Problem;
import pc2.ProblemTable;
import pc2.RunData;
import pc2.client.Client;

/**
 * Edit Run Dialog for Admin
 */
public class EditRunDlg extends JFrame implements ActionListener, WindowListener {

    /**
     * Relative directory name, resolved against the process working directory, into which View
     * Source writes the run's main file. It is created with a single mkdir call when absent, so
     * only its last path level can be made there.
     */
    private String executableDirName = "execute";

    /**
     * Run being edited, stored by setRun without copying. Update, Cancel and Execute all act on
     * this same object, and View Source returns early while it is null.
     */
    private RunData runData = null;

    /**
     * Owner window that supplies the problem, language and judgement tables and receives the
     * edited run. setRun reads its tables and Cancel calls it, so setAdminFrame must run before
     * either of them.
     */
    private AdminFrame adminFrame = null;

    private JPanel buttonPanel = null;

    private JButton cancelButton = null;

    private JPanel centerPanel = null;

    private JPanel infoLeftPanel = null;

    private GridLayout infoLeftPanelGridLayout = null;

    private JPanel infoRightPanel = null;

    private GridLayout infoRightPanelGridLayout = null;

    private JPanel jFrameContentPane = null;

    private JComboBox judgementComboBox = null;

    private JLabel judgementComboLabel = null;

    private JPanel labelLeftPanel = null;

    private GridLayout labelLeftPanelGridLayout = null;

    private JPanel labelRightPanel = null;

    private GridLayout labelRightPanelGridLayout = null;

    private JLabel languageLabel = null;

    private JPanel northPanel = null;

    private JPanel notificationPanel = null;

    private FlowLayout notificationPanelFlowLayout = null;

    private JLabel os = null;

    private JLabel osLabel = null;

    private JLabel problemLabel = null;

    private JCheckBox runDeletedCheckBox = null;

    private JLabel runID = null;

    private JLabel runIDLabel = null;

    private JLabel runInfoLabel = null;

    private JPanel runInfoLeftPanel = null;

    private JPanel runInfoPanel = null;

    private JPanel runInfoRightPanel = null;

    private JLabel siteID = null;

    private JLabel siteIDLabel = null;

    private JLabel teamID = null;

    private JLabel teamIDLabel = null;

    private JCheckBox teamNotificationCheckBox = null;

    private JPanel changePanel = null;

    private FlowLayout changePanelFlowLayout = null;

    private JLabel elapsedTimeLabel = null;

    private JPanel elapsedTimePanel = null;

    private FlowLayout elapsedTimePanelFlowLayout = null;

    private JPanel judgementPanel = null;

    private BorderLayout judgementPanelBorderLayout = null;

    private JButton updateButton = null;

    private JLabel proxyLabel = null;

    private JTextField proxyTextfield = null;

    private JTextField elapsedTimeTextfield = null;

    /**
     * The Execute button; actionPerformed sends its clicks to connEtoC3, which starts
     * executeTheRun on a new thread.
     */
    private JButton jButton1 = null;

    private IClient adminClient = null; // for executing run

    /**
     * Entries are filled by setRun and clear. Position 0 is the prompt and position i, for i of 1
     * or more, holds the long name of language table key i.
     */
    private JComboBox languageComboBox = null;

    /**
     * Filled the same way as the language combo. Position 0 is the prompt and position i holds the
     * name of problem table key i, so the selected index is the problem ID.
     */
    private JComboBox problemComboBox = null;

    private JLabel extraInfoLabel = null;

    private JPanel jPanel1 = null;

    private JButton viewSourceButton = null;

    private JLabel judgeByLabel = null;

    /**
     * Creates and initializes the dialog.
     *
     */
    public EditRunDlg() {
        super();
        // Builds the whole component tree and registers the listeners. The title-only constructor
        // below skips this step.
        initialize();
    }

    /**
     * Creates the dialog with a title, without initializing it.
     *
     * @param title
     */
    public EditRunDlg(String title) {
        // Only passes the title on. initialize is not called, so this class sets no content pane
        // and registers no button or window listeners for a window made this way.
        super(title);
    }

    /**
     * ActionListener for event management.
     *
     * @param e
     */
    public void actionPerformed(ActionEvent e) {
        // Each test compares the event source with a lazily built button. Every getter returns its
        // cached instance, so the comparison is by identity and at most one branch matches a given
        // event.
        if (e.getSource() == getUpdateButton())
            connEtoC1(e);
        if (e.getSource() == getCancelButton())
            connEtoC2(e);
        if (e.getSource() == getJButton1())
            connEtoC3();
        if (e.getSource() == getViewSourceButton())
            connEtoC5();
    }

    /**
     * cancel button handler.
     *
     * @param actionEvent
     */
    public void cancelButton_ActionPerformed(ActionEvent actionEvent) {

        // just close the dialog, and no data changes made
        adminFrame.updateFromEditRunDlg(runData, true);
        // Disposal follows the admin-frame call above, which passes true where updateTheRun passes
        // false. The run handed over is the object setRun received, so any problem and language
        // IDs written onto it by an Execute are still there.
        dispose();
    }

    /**
     * blindly clears the entire dialog.
     */
    public void clear() {
        // Resets every display to the state of a window with no run: the ID labels read N/A and
        // each of the problem and language combos holds only its prompt at index 0. The stored
        // runData and adminClient references are left as they were.
        getSiteID().setText("N/A");
        getProblemComboBox().removeAllItems();
        getProblemComboBox().addItem("Select Problem");
        getProblemComboBox().setSelectedIndex(0);
        getLanguageComboBox().removeAllItems();
        getLanguageComboBox().addItem("Select Language");
        getLanguageComboBox().setSelectedIndex(0);

        getRunID().setText("N/A");
        getOS().setText("N/A");
        getTeamID().setText("N/A");

        getRunDeletedCheckBox().setSelected(false);
        // Re-checks the suppress box to match the default that getTeamNotificationCheckBox gives
        // it.
        getTeamNotificationCheckBox().setSelected(true);
        // Unlike the other two combos, the judgement list gets no prompt entry, so it stays empty
        // until setRun fills it.
        getJudgementComboBox().removeAllItems();
        getElapsedTimeTextfield().setText("");
    }

    /**
     * Handle update action
     *
     * @param arg1
     */
    private void connEtoC1(java.awt.event.ActionEvent arg1) {
        try {
            // Any Throwable from the update path ends in handleException, which has no body, so
            // apart from what updateTheRun logs itself, failures here leave no trace.
            this.updateButton_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Handle cancel action
     *
     * @param arg1
     */
    private void connEtoC2(java.awt.event.ActionEvent arg1) {
        try {
            // Cancel goes through the same wrapper pattern. If the cancel handler throws before
            // dispose, for example because adminFrame is null, the window stays open.
            this.cancelButton_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Handle execute action
     */
    private void connEtoC3() {
        try {
            // Only starts the worker thread. The execution itself and its errors happen on that
            // thread, outside this try, and executeTheRun catches and logs them itself.
            this.executeButton_ActionEvents();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Handle window closing, same as cancel
     */
    private void connEtoC4(WindowEvent event) {
        try {
            // Closing the window runs the Cancel handler with a null event, which that handler
            // never reads.
            this.cancelButton_ActionPerformed(null);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Handle view source action
     */
    private void connEtoC5() {
        try {
            // A Throwable escaping viewSourceButton_ActionEvents is passed to handleException and
            // dropped, but that method already catches and logs its own exceptions.
            this.viewSourceButton_ActionEvents();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Has no body. Window closing is routed through windowClosing and connEtoC4 instead.
     */
    public void editRunDlg_WindowClosing(WindowEvent windowEvent) {
    }

    /**
     * executes the run
     */
    public void executeButton_ActionEvents() {

        try {
            // create a runner and have a look/see
            Thread exThread = new Thread(new Runnable() {
                // A new thread is made for each click, so two quick clicks start two independent
                // executions against the same runData. The catch below covers only thread creation
                // and start.
                public void run() {
                    executeTheRun();
                }
            });
            exThread.start();
        } catch (Exception ex) {
            PC2Log.message("Exception in execute ", ex);
        }
    }

    /**
     * Worker body. It checks the combo selections, builds an Executable around a new Client and
     * the admin client's server, runs the submission, and then opens one viewer with a tab for
     * each available output. Any exception is logged and ends the run without a message to the
     * user, including the one thrown when setRun was never called and adminClient is null.
     */
    private void executeTheRun() {
        try {

            int problemIdx = this.getProblemComboBox().getSelectedIndex();
            int languageIdx = this.getLanguageComboBox().getSelectedIndex();
            // Index 0 is the prompt entry, so any value below 1 means nothing real is chosen; -1
            // also lands here when a combo has no items, as before setRun. Language is tested
            // first, so with both unset only the language message appears.
            if (languageIdx < 1) {
                showMessage("Please select a language");
                return;
            }
            if (problemIdx < 1) {
                showMessage("Please select a problem");
                return;
            }

            // Only the server is taken from the admin side. The client handed to Executable is a
            // newly made Client, not adminClient.
            IServer server = adminClient.getServer();

            Client client = new Client(); // faux client

            client.getData().setType(3);

            Executable executable = new Executable(client, server);

            // this updates the in-memory run
            runData.setProblemID(new Long(problemIdx));
            // Combo position equals table key, because setRun fills the lists from key 1 upward;
            // choosing the third problem gives index 3 and problem ID 3. These IDs stay on runData
            // after the execution, so Execute changes the in-memory run even when Update is never
            // pressed.
            runData.setLanguageID(new Long(languageIdx));

            // The admin frame's session id is passed along with the run. The result object read
            // just below is filled in by this call, so it must not be read before it returns.
            executable.execute(adminFrame.getSessId(), runData);

            // these values are set after execute returns

            ExecutionResultsInfo exResults = executable.getExecutionResultsInfo();

            // One viewer collects every output. A section whose result is null gets no tab, so a
            // run whose compiler wrote no stderr simply has no tab for it.
            MultiFileViewer mfv = new MultiFileViewer();

            if (exResults.getCompileStderr() != null) {
                // Each tab is added with a fixed title and the value the results object returned
                // for that section.
                mfv.addFilePane("Compiler Stderr", exResults.getCompileStderr());
            }

            if (exResults.getCompileStdout() != null) {
                mfv.addFilePane("Compiler Stdout", exResults.getCompileStdout());
            }

            if (exResults.getExecuteStderr() != null) {
                mfv.addFilePane("Team's stderr", exResults.getExecuteStderr());
            }

            if (exResults.getExecuteProgramOutput() != null) {
                mfv.addFilePane("Team's output", exResults.getExecuteProgramOutput());
            }

            // show validator results
            if (executable.isValidatorEnabled() && executable.isShowValidatorResultsToJudges()) {
                // Validator tabs need both Executable flags to be true. If either is false, both
                // tabs stay hidden even when validator output exists.
                if (exResults.getValidationStderr() != null) {
                    mfv.addFilePane("Validator Stderr", exResults.getValidationStderr());
                }
                if (exResults.getValidationStdout() != null) {
                    mfv.addFilePane("Validator output", exResults.getValidationStdout());
                }
            }

            mfv.setTitle("Execution Results");
            // The viewer is titled and shown from this worker thread, not from the Swing event
            // thread.
            mfv.show();

        } catch (Exception ex) {
            PC2Log.message("Exception in execute ", ex);
        }
    }

    /**
     * Return the ButtonPanel property value.
     *
     * @return a panel with the Update, View Source, Execute and Cancel buttons
     */
    private JPanel getButtonPanel() {
        // As in every component getter here, the field is assigned before the self-calls below, so
        // getButtonPanel() inside the block returns this same panel instead of recursing. Later
        // calls skip construction and return the cached instance.
        if (buttonPanel == null) {
            try {
                buttonPanel = new JPanel();
                buttonPanel.setName("ButtonPanel");
                buttonPanel.setLayout(new FlowLayout());
                // The add order is the left-to-right FlowLayout order: Update, View Source,
                // Execute, Cancel.
                getButtonPanel().add(getUpdateButton(), getUpdateButton().getName());
                getButtonPanel().add(getViewSourceButton(), getViewSourceButton().getName());
                getButtonPanel().add(getJButton1(), getJButton1().getName());
                getButtonPanel().add(getCancelButton(), getCancelButton().getName());

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return buttonPanel;
    }

    /**
     * Return the CancelButton property value.
     *
     * @return the Cancel JButton
     */
    private JButton getCancelButton() {
        if (cancelButton == null) {
            try {
                cancelButton = new JButton();
                cancelButton.setName("CancelButton");
                cancelButton.setMnemonic('c');
                cancelButton.setText("Cancel");
                // Minimum, preferred and maximum are all 100x25, so Cancel keeps the same fixed
                // size as Update.
                cancelButton.setMaximumSize(new Dimension(100, 25));
                cancelButton.setPreferredSize(new Dimension(100, 25));
                cancelButton.setMinimumSize(new Dimension(100, 25));

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return cancelButton;
    }

    /**
     * Return the CenterPanel property value.
     *
     * @return the center panel
     */
    private JPanel getCenterPanel() {
        if (centerPanel == null) {
            try {
                centerPanel = new JPanel();
                centerPanel.setName("CenterPanel");
                // As the centre region of the content pane's BorderLayout, this panel receives
                // whatever space the north and south regions leave. Its 40x40 preferred size
                // mainly feeds into the content pane's own preferred size.
                centerPanel.setPreferredSize(new Dimension(40, 40));
                centerPanel.setLayout(new BorderLayout());
                // The judgement, elapsed time, proxy, deleted box and judge label go north, the
                // suppress-notification box goes south, and the message label fills the middle.
                getCenterPanel().add(getChangePanel(), "North");
                getCenterPanel().add(getNotificationPanel(), "South");
                getCenterPanel().add(getJPanel1(), "Center");

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return centerPanel;
    }

    /**
     * Return the ChangePanel property value.
     *
     * @return a Panel with a combo box and a elapsed time label.
     */
    private JPanel getChangePanel() {
        if (changePanel == null) {
            try {
                changePanel = new JPanel();
                changePanel.setName("ChangePanel");
                changePanel.setPreferredSize(new Dimension(130, 75));
                changePanel.setLayout(getChangePanelFlowLayout());
                changePanel.setMinimumSize(new Dimension(126, 25));
                // In a FlowLayout, items that do not fit the panel's actual width wrap onto the
                // next row in the order they are added here. The 400-wide judgement and
                // elapsed-time panels therefore usually take a row each.
                changePanel.add(getJudgementPanel());
                getChangePanel().add(getElapsedTimePanel(), getElapsedTimePanel().getName());
                getChangePanel().add(getRunDeletedCheckBox(), getRunDeletedCheckBox().getName());
                getChangePanel().add(getJudgeByLabel(), getJudgeByLabel().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return changePanel;
    }

    /**
     * Return the ChangePanelFlowLayout property value.
     *
     * @return layout
     */
    private FlowLayout getChangePanelFlowLayout() {
        // The local variable shadows the field of the same name, so each call builds a new layout
        // and the field stays null. The only call is from getChangePanel, so one layout is made.
        FlowLayout changePanelFlowLayout = null;
        try {
            /* Create part */
            changePanelFlowLayout = new FlowLayout();
            changePanelFlowLayout.setAlignment(FlowLayout.LEFT);
            // Zero vertical gap keeps the wrapped rows tight, while the 20-pixel horizontal gap
            // separates items that share a row.
            changePanelFlowLayout.setVgap(0);
            changePanelFlowLayout.setHgap(20);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return changePanelFlowLayout;
    }

    /**
     * Return the ElapsedTimeLabel property value.
     *
     * @return a JLabel
     */
    private JLabel getElapsedTimeLabel() {
        if (elapsedTimeLabel == null) {
            try {
                elapsedTimeLabel = new JLabel();
                elapsedTimeLabel.setName("ElapsedTimeLabel");
                // Style 0 is Font.PLAIN, and size 12 matches the other caption and value labels in
                // the window.
                elapsedTimeLabel.setFont(new Font("dialog", 0, 12));
                elapsedTimeLabel.setText("Elapsed Time");
                elapsedTimeLabel.setForeground(java.awt.Color.black);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return elapsedTimeLabel;
    }

    /**
     * Return the ElapsedTimePanel property value.
     *
     * @return a panel with the elapsed time, label and proxy label/textfield
     */
    private JPanel getElapsedTimePanel() {
        if (elapsedTimePanel == null) {
            try {
                elapsedTimePanel = new JPanel();
                elapsedTimePanel.setName("ElapsedTimePanel");
                elapsedTimePanel.setPreferredSize(new Dimension(400, 25));
                elapsedTimePanel.setLayout(getElapsedTimePanelFlowLayout());
                // FlowLayout lays its children out at their preferred size only. Inside
                // ChangePanel, this 0 maximum width and the 200 minimum do not change the 400x25
                // the panel actually gets.
                elapsedTimePanel.setMaximumSize(new Dimension(0, 25));
                elapsedTimePanel.setMinimumSize(new Dimension(200, 25));
                // Adds the elapsed-time label and field, then the proxy label and field, from left
                // to right.
                getElapsedTimePanel().add(getElapsedTimeLabel(), getElapsedTimeLabel().getName());
                getElapsedTimePanel().add(getElapsedTimeTextfield(), getElapsedTimeTextfield().getName());
                getElapsedTimePanel().add(getProxyLabel(), getProxyLabel().getName());
                getElapsedTimePanel().add(getProxyTextfield(), getProxyTextfield().getName());

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return elapsedTimePanel;
    }

    /**
     * Return the ElapsedTimePanelFlowLayout property value.
     *
     * @return layout
     */
    private FlowLayout getElapsedTimePanelFlowLayout() {
        FlowLayout elapsedTimePanelFlowLayout = null;
        try {
            /* Create part */
            elapsedTimePanelFlowLayout = new FlowLayout();
            elapsedTimePanelFlowLayout.setAlignment(FlowLayout.LEFT);
            elapsedTimePanelFlowLayout.setVgap(2);
            elapsedTimePanelFlowLayout.setHgap(10);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return elapsedTimePanelFlowLayout;
    }

    /**
     * Return the ElapsedTimeTextfield property value.
     *
     * @return a JTextField
     */
    private JTextField getElapsedTimeTextfield() {
        if (elapsedTimeTextfield == null) {
            try {
                elapsedTimeTextfield = new JTextField();
                elapsedTimeTextfield.setName("ElapsedTimeTextfield");
                elapsedTimeTextfield.setPreferredSize(new Dimension(55, 19));
                // The document is replaced before setText, so even the empty initial text goes
                // through the new document. setRun later writes the run's elapsed value here, and
                // updateTheRun parses it back with new Long.
                elapsedTimeTextfield.setDocument(new PC2IntegerDocument());
                elapsedTimeTextfield.setText("");

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return elapsedTimeTextfield;
    }

    /**
     * Return the ExtraInfoLabel property value.
     *
     * @return a JLabel for messages
     */
    private JLabel getExtraInfoLabel() {
        if (extraInfoLabel == null) {
            try {
                extraInfoLabel = new JLabel();
                extraInfoLabel.setName("ExtraInfoLabel");
                // The initial text shows until setRun blanks it, and no method in this class
                // writes any other text to this label.
                extraInfoLabel.setText("ExtraInfoLabel");
                extraInfoLabel.setMaximumSize(new Dimension(1000, 1000));
                extraInfoLabel.setForeground(java.awt.Color.black);
                extraInfoLabel.setHorizontalTextPosition(SwingConstants.CENTER);
                extraInfoLabel.setPreferredSize(new Dimension(82, 25));
                extraInfoLabel.setMinimumSize(new Dimension(82, 25));
                extraInfoLabel.setHorizontalAlignment(SwingConstants.CENTER);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return extraInfoLabel;
    }

    /**
     * Return the InfoLeftPanel property value.
     *
     * @return a left panel with site id, team id and run id
     */
    private JPanel getInfoLeftPanel() {
        if (infoLeftPanel == null) {
            try {
                infoLeftPanel = new JPanel();
                infoLeftPanel.setName("InfoLeftPanel");
                // Each of these three value labels lines up with a caption in LabelLeftPanel,
                // because both panels use three-row, single-column grids.
                infoLeftPanel.setLayout(getInfoLeftPanelGridLayout());
                getInfoLeftPanel().add(getSiteID(), getSiteID().getName());
                getInfoLeftPanel().add(getTeamID(), getTeamID().getName());
                getInfoLeftPanel().add(getRunID(), getRunID().getName());

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return infoLeftPanel;
    }

    /**
     * Return the InfoLeftPanelGridLayout property value.
     *
     * @return 3 rows
     */
    private GridLayout getInfoLeftPanelGridLayout() {
        GridLayout infoLeftPanelGridLayout = null;
        try {
            /* Create part */
            infoLeftPanelGridLayout = new GridLayout();
            // A no-argument GridLayout has 0 columns, so after setting 3 rows the column count is
            // derived: 3 components across 3 rows gives 1 column.
            infoLeftPanelGridLayout.setRows(3);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return infoLeftPanelGridLayout;
    }

    /**
     * Return the InfoRightPanel property value.
     *
     * @return a panel with the problem drop down, language drop down, and os
     */
    private JPanel getInfoRightPanel() {
        if (infoRightPanel == null) {
            try {
                infoRightPanel = new JPanel();
                infoRightPanel.setName("InfoRightPanel");
                infoRightPanel.setPreferredSize(new Dimension(100, 80));
                infoRightPanel.setLayout(getInfoRightPanelGridLayout());
                // Problem, language and OS appear in that order, opposite the Problem, Language
                // and OS captions of LabelRightPanel.
                getInfoRightPanel().add(getProblemComboBox(), getProblemComboBox().getName());
                getInfoRightPanel().add(getLanguageComboBox(), getLanguageComboBox().getName());
                getInfoRightPanel().add(getOS(), getOS().getName());

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return infoRightPanel;
    }

    /**
     * Return the InfoRightPanelGridLayout property value.
     *
     * @return grid layout
     */
    private GridLayout getInfoRightPanelGridLayout() {
        GridLayout infoRightPanelGridLayout = null;
        try {
            /* Create part */
            infoRightPanelGridLayout = new GridLayout(3, 1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return infoRightPanelGridLayout;
    }

    /**
     * Return the JButton1 property value.
     *
     * @return the "Execute" button
     */
    private JButton getJButton1() {
        if (jButton1 == null) {
            try {
                jButton1 = new JButton();
                jButton1.setName("JButton1");
                jButton1.setMnemonic('E');
                jButton1.setText("Execute");
                // Execute is enabled from the start, unlike Update, so it can be pressed before
                // setRun. With empty combos the selected index is -1, and executeTheRun shows the
                // language prompt and stops.
                jButton1.setEnabled(true);
                // actionPerformed matches on the source object, so this command string plays no
                // part in routing the click.
                jButton1.setActionCommand("ExecuteButton");

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jButton1;
    }

    /**
     * Return the JFrameContentPane property value.
     *
     * @return a Jpanel
     */
    private JPanel getJFrameContentPane() {
        if (jFrameContentPane == null) {
            try {
                jFrameContentPane = new JPanel();
                jFrameContentPane.setName("JFrameContentPane");
                // Preferred size is 445x190, but initialize then forces the frame itself to
                // 456x297 with setSize.
                jFrameContentPane.setPreferredSize(new Dimension(445, 190));
                jFrameContentPane.setLayout(new BorderLayout());
                // Puts the buttons south, the run identification north, and the editable settings
                // in the centre.
                getJFrameContentPane().add(getButtonPanel(), "South");
                getJFrameContentPane().add(getNorthPanel(), "North");
                getJFrameContentPane().add(getCenterPanel(), "Center");

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jFrameContentPane;
    }

    /**
     * panel with a message label
     *
     * @return jPanel holding the extra info label
     */
    private JPanel getJPanel1() {
        if (jPanel1 == null) {
            try {
                jPanel1 = new JPanel();
                jPanel1.setName("JPanel1");
                jPanel1.setLayout(new BorderLayout());
                // The message label is the only child and fills the whole centre of this panel.
                getJPanel1().add(getExtraInfoLabel(), "Center");

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return jPanel1;
    }

    /**
     * Gets the judgeByLabel property (javax.swing.JLabel) value.
     *
     * @return the judgeByLabel property value.
     */
    private JLabel getJudgeByLabel() {
        if (judgeByLabel == null) {
            try {
                judgeByLabel = new javax.swing.JLabel();
                judgeByLabel.setName("JudgeByLabel");
                // Stays empty until setRun writes the judge id, or a dash when the run has none.
                judgeByLabel.setText("");
                judgeByLabel.setMaximumSize(new java.awt.Dimension(300, 24));
                judgeByLabel.setPreferredSize(new java.awt.Dimension(90, 24));
                judgeByLabel.setFont(new java.awt.Font("dialog", 0, 12));
                judgeByLabel.setMinimumSize(new java.awt.Dimension(90, 24));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return judgeByLabel;
    }

    /**
     * Return the JudgementComboBox property value.
     *
     * @return the judgement combo box, drop down of various judgements
     */
    private JComboBox getJudgementComboBox() {
        if (judgementComboBox == null) {
            try {
                judgementComboBox = new JComboBox();
                judgementComboBox.setName("JudgementComboBox");
                // Holds the judgement names given to setRun, Yes and No when that list is empty,
                // or the single entry New for an unjudged run.
                judgementComboBox.setPreferredSize(new Dimension(200, 27));

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return judgementComboBox;
    }

    /**
     * Return the JudgementComboLabel property value.
     *
     * @return label next to the judgement combo box
     */
    private JLabel getJudgementComboLabel() {
        if (judgementComboLabel == null) {
            try {
                judgementComboLabel = new JLabel();
                judgementComboLabel.setName("JudgementComboLabel");
                judgementComboLabel.setText("Judgement");
                judgementComboLabel.setBackground(java.awt.Color.lightGray);
                judgementComboLabel.setForeground(java.awt.Color.black);
                judgementComboLabel.setPreferredSize(new Dimension(82, 15));
                judgementComboLabel.setFont(new Font("dialog", 0, 12));
                judgementComboLabel.setHorizontalAlignment(SwingConstants.LEFT);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return judgementComboLabel;
    }

    /**
     * Return the JudgementPanel property value.
     *
     * @return panel with judgement components
     */
    private JPanel getJudgementPanel() {
        if (judgementPanel == null) {
            try {
                judgementPanel = new JPanel();
                judgementPanel.setName("JudgementPanel");
                judgementPanel.setPreferredSize(new Dimension(400, 25));
                judgementPanel.setLayout(getJudgementPanelBorderLayout());
                judgementPanel.setMaximumSize(new Dimension(0, 25));
                judgementPanel.setMinimumSize(new Dimension(200, 25));
                // BorderLayout gives the caption its 82-pixel preferred width on the west, and the
                // combo gets the rest. In a 400-pixel panel with the 10-pixel gap, that leaves the
                // combo 400 - 82 - 10 = 308 pixels.
                getJudgementPanel().add(getJudgementComboLabel(), "West");
                getJudgementPanel().add(getJudgementComboBox(), "Center");

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return judgementPanel;
    }

    /**
     * Return the JudgementPanelBorderLayout property value.
     *
     * @return layout
     */
    private BorderLayout getJudgementPanelBorderLayout() {
        BorderLayout judgementPanelBorderLayout = null;
        try {
            /* Create part */
            judgementPanelBorderLayout = new BorderLayout();
            // The 10-pixel gap between the judgement caption and its combo; see getJudgementPanel
            // for the resulting widths.
            judgementPanelBorderLayout.setHgap(10);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return judgementPanelBorderLayout;
    }

    /**
     * Return the LabelLeftPanel property value.
     *
     * @return jpanel with labels Site ID, Team ID and Run ID
     */
    private JPanel getLabelLeftPanel() {
        if (labelLeftPanel == null) {
            try {
                labelLeftPanel = new JPanel();
                labelLeftPanel.setName("LabelLeftPanel");
                // As the west region of RunInfoLeftPanel, this panel keeps its 95-pixel preferred
                // width, and the value grid in the centre takes the remaining width.
                labelLeftPanel.setPreferredSize(new Dimension(95, 90));
                labelLeftPanel.setLayout(getLabelLeftPanelGridLayout());
                labelLeftPanel.setMinimumSize(new Dimension(50, 50));
                labelLeftPanel.setMaximumSize(new Dimension(95, 90));
                // Site ID, Team ID and Run ID in that order, matching the value labels in
                // InfoLeftPanel row by row.
                getLabelLeftPanel().add(getSiteIDLabel(), getSiteIDLabel().getName());
                getLabelLeftPanel().add(getTeamIDLabel(), getTeamIDLabel().getName());
                getLabelLeftPanel().add(getRunIDLabel(), getRunIDLabel().getName());

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return labelLeftPanel;
    }

    /**
     * Return the LabelLeftPanelGridLayout property value.
     *
     * @return grid layout
     */
    private GridLayout getLabelLeftPanelGridLayout() {
        GridLayout labelLeftPanelGridLayout = null;
        try {
            /* Create part */
            labelLeftPanelGridLayout = new GridLayout(3, 1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return labelLeftPanelGridLayout;
    }

    /**
     * Return the LabelRightPanel property value.
     *
     * @return panel with Problem label, language label and os label
     */
    private JPanel getLabelRightPanel() {
        if (labelRightPanel == null) {
            try {
                labelRightPanel = new JPanel();
                labelRightPanel.setName("LabelRightPanel");
                labelRightPanel.setPreferredSize(new Dimension(95, 90));
                labelRightPanel.setLayout(getLabelRightPanelGridLayout());
                labelRightPanel.setMinimumSize(new Dimension(50, 50));
                labelRightPanel.setMaximumSize(new Dimension(95, 90));
                // Problem, Language and OS captions in that order, opposite the two combos and the
                // OS value of InfoRightPanel.
                getLabelRightPanel().add(getProblemLabel(), getProblemLabel().getName());
                getLabelRightPanel().add(getLanguageLabel(), getLanguageLabel().getName());
                getLabelRightPanel().add(getOSLabel(), getOSLabel().getName());

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return labelRightPanel;
    }

    /**
     * Return the LabelRightPanelGridLayout property value.
     *
     * @return grid layout
     */
    private GridLayout getLabelRightPanelGridLayout() {
        GridLayout labelRightPanelGridLayout = null;
        try {
            /* Create part */
            labelRightPanelGridLayout = new GridLayout(3, 1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return labelRightPanelGridLayout;
    }

    /**
     * Return the LanguageComboBox property value.
     *
     * @return combo box with various langauges
     */
    private JComboBox getLanguageComboBox() {
        if (languageComboBox == null) {
            try {
                languageComboBox = new JComboBox();
                languageComboBox.setName("LanguageComboBox");

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return languageComboBox;
    }

    /**
     * Return the LanguageLabel property value.
     *
     * @return label showing Language
     */
    private JLabel getLanguageLabel() {
        if (languageLabel == null) {
            try {
                languageLabel = new JLabel();
                languageLabel.setName("LanguageLabel");
                languageLabel.setFont(new Font("dialog", 0, 12));
                languageLabel.setText("Language");
                languageLabel.setForeground(java.awt.Color.black);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return languageLabel;
    }

    /**
     * Return the NorthPanel property value.
     *
     * @return the north Jpanel
     */
    private JPanel getNorthPanel() {
        if (northPanel == null) {
            try {
                northPanel = new JPanel();
                northPanel.setName("NorthPanel");
                // BorderLayout sizes its north region by preferred height, so this panel gets 110
                // pixels. The 80-high minimum and maximum do not constrain it there.
                northPanel.setPreferredSize(new Dimension(55, 110));
                northPanel.setLayout(new BorderLayout());
                northPanel.setMaximumSize(new Dimension(445, 80));
                northPanel.setMinimumSize(new Dimension(445, 80));
                // Puts the caption strip above and the two-half identification grid below it.
                getNorthPanel().add(getRunInfoLabel(), "North");
                getNorthPanel().add(getRunInfoPanel(), "Center");

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return northPanel;
    }

    /**
     * Return the NotificationPanel property value.
     *
     * @return panel with a check box for suppressing team notification
     */
    private JPanel getNotificationPanel() {
        if (notificationPanel == null) {
            try {
                notificationPanel = new JPanel();
                notificationPanel.setName("NotificationPanel");
                notificationPanel.setPreferredSize(new Dimension(400, 25));
                notificationPanel.setLayout(getNotificationPanelFlowLayout());
                notificationPanel.setMinimumSize(new Dimension(400, 25));
                // This check box is the only child, and the left-aligned flow keeps it at the
                // panel's left edge.
                getNotificationPanel().add(getTeamNotificationCheckBox(), getTeamNotificationCheckBox().getName());

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return notificationPanel;
    }

    /**
     * Return the NotificationPanelFlowLayout property value.
     *
     * @return flow layout
     */
    private FlowLayout getNotificationPanelFlowLayout() {
        FlowLayout notificationPanelFlowLayout = null;
        try {
            /* Create part */
            notificationPanelFlowLayout = new FlowLayout();
            notificationPanelFlowLayout.setAlignment(FlowLayout.LEFT);
            notificationPanelFlowLayout.setVgap(0);
            notificationPanelFlowLayout.setHgap(20);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return notificationPanelFlowLayout;
    }

    /**
     * Return the OS field property value.
     *
     * @return the OS label.
     */
    private JLabel getOS() {
        if (os == null) {
            try {
                os = new JLabel();
                os.setName("OS");
                os.setFont(new Font("dialog", 0, 12));
                // The initial text stays until setRun writes the run's OS or clear writes N/A; the
                // Run, Site and Team ID labels below follow the same pattern.
                os.setText("***");
                os.setForeground(java.awt.Color.black);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return os;
    }

    /**
     * Return the OSLabel property value.
     *
     * @return label "OS"
     */
    private JLabel getOSLabel() {
        if (osLabel == null) {
            try {
                osLabel = new JLabel();
                osLabel.setName("OSLabel");
                osLabel.setFont(new Font("dialog", 0, 12));
                osLabel.setText("OS");
                osLabel.setForeground(java.awt.Color.black);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return osLabel;
    }

    /**
     * Return the problemComboBox property value.
     *
     * @return combo box with various problem names
     */
    private JComboBox getProblemComboBox() {
        if (problemComboBox == null) {
            try {
                problemComboBox = new JComboBox();
                problemComboBox.setName("ProblemComboBox");

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return problemComboBox;
    }

    /**
     * Return the ProblemLabel property value.
     *
     * @return the JLabel label for the Problem drop down combo box
     */
    private JLabel getProblemLabel() {
        if (problemLabel == null) {
            try {
                problemLabel = new JLabel();
                problemLabel.setName("ProblemLabel");
                problemLabel.setFont(new Font("dialog", 0, 12));
                problemLabel.setText("Problem");
                problemLabel.setForeground(java.awt.Color.black);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return problemLabel;
    }

    /**
     * Return the ProxyLabel property value.
     *
     * @return label " Proxy Site Number"
     */
    private JLabel getProxyLabel() {
        if (proxyLabel == null) {
            try {
                proxyLabel = new JLabel();
                proxyLabel.setName("ProxyLabel");
                proxyLabel.setFont(new Font("dialog", 0, 12));
                // The leading and trailing spaces pad the caption apart from the elapsed-time
                // field on its left and the proxy field on its right.
                proxyLabel.setText(" Proxy Site Number ");
                proxyLabel.setForeground(java.awt.Color.black);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return proxyLabel;
    }

    /**
     * Return the ProxyTextfield property value.
     *
     * @return text field that user can input an integer into (for proxy site id)
     */
    private JTextField getProxyTextfield() {
        if (proxyTextfield == null) {
            try {
                proxyTextfield = new JTextField();
                proxyTextfield.setName("ProxyTextfield");
                proxyTextfield.setPreferredSize(new Dimension(55, 19));
                // setRun leaves this field blank unless the run's proxy id is above zero.
                // updateTheRun leaves the proxy id unchanged when the field is empty.
                proxyTextfield.setDocument(new PC2IntegerDocument());
                proxyTextfield.setText("");

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return proxyTextfield;
    }

    /**
     * Return the RunDeletedCheckBox property value.
     *
     * @return checkbox "Mark Run As Deleted"
     */
    private JCheckBox getRunDeletedCheckBox() {
        if (runDeletedCheckBox == null) {
            try {
                runDeletedCheckBox = new JCheckBox();
                runDeletedCheckBox.setName("RunDeletedCheckBox");
                runDeletedCheckBox.setPreferredSize(new Dimension(300, 25));
                runDeletedCheckBox.setFont(new Font("dialog", 0, 12));
                // setRun copies runData.delete into this box. updateTheRun copies it back and,
                // when the box is checked, turns team notification off.
                runDeletedCheckBox.setText("Mark Run As Deleted");

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return runDeletedCheckBox;
    }

    /**
     * Return the RunID property value.
     *
     * @return label displays the run ID
     */
    private JLabel getRunID() {
        if (runID == null) {
            try {
                runID = new JLabel();
                runID.setName("RunID");
                runID.setFont(new Font("dialog", 0, 12));
                runID.setText("***");
                runID.setForeground(java.awt.Color.black);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return runID;
    }

    /**
     * Return the RunIDLabel property value.
     *
     * @return JLabel with "Run ID"
     */
    private JLabel getRunIDLabel() {
        if (runIDLabel == null) {
            try {
                runIDLabel = new JLabel();
                runIDLabel.setName("RunIDLabel");
                runIDLabel.setFont(new Font("dialog", 0, 12));
                runIDLabel.setText("Run ID");
                runIDLabel.setForeground(java.awt.Color.black);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return runIDLabel;
    }

    /**
     * Return the RunInfoLabel property value.
     *
     * @return label "Run Infomation"
     */
    private JLabel getRunInfoLabel() {
        if (runInfoLabel == null) {
            try {
                runInfoLabel = new JLabel();
                runInfoLabel.setName("RunInfoLabel");
                // The tooltip applies only to this caption strip at the top of the window.
                runInfoLabel.setToolTipText("Information about this run");
                runInfoLabel.setText("Run Infomation");
                runInfoLabel.setForeground(java.awt.Color.black);
                runInfoLabel.setPreferredSize(new Dimension(85, 25));
                runInfoLabel.setHorizontalAlignment(SwingConstants.CENTER);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return runInfoLabel;
    }

    /**
     * Return the RunInfoLeftPanel property value.
     *
     * @return left panel
     */
    private JPanel getRunInfoLeftPanel() {
        if (runInfoLeftPanel == null) {
            try {
                runInfoLeftPanel = new JPanel();
                runInfoLeftPanel.setName("RunInfoLeftPanel");
                runInfoLeftPanel.setPreferredSize(new Dimension(195, 90));
                // The Site/Team/Run ID captions go west at their preferred width, and the values
                // fill the centre.
                runInfoLeftPanel.setLayout(new BorderLayout());
                getRunInfoLeftPanel().add(getLabelLeftPanel(), "West");
                getRunInfoLeftPanel().add(getInfoLeftPanel(), "Center");

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return runInfoLeftPanel;
    }

    /**
     * Return the RunInfoPanel property value.
     *
     * @return panel
     */
    private JPanel getRunInfoPanel() {
        if (runInfoPanel == null) {
            try {
                runInfoPanel = new JPanel();
                runInfoPanel.setName("RunInfoPanel");
                runInfoPanel.setPreferredSize(new Dimension(33, 100));
                // A no-argument GridLayout has one row with one column per child, so the left and
                // right identification halves get equal widths.
                runInfoPanel.setLayout(new GridLayout());
                getRunInfoPanel().add(getRunInfoLeftPanel(), getRunInfoLeftPanel().getName());
                getRunInfoPanel().add(getRunInfoRightPanel(), getRunInfoRightPanel().getName());

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return runInfoPanel;
    }

    /**
     * Return the RunInfoRightPanel property value.
     *
     * @return panel
     */
    private JPanel getRunInfoRightPanel() {
        if (runInfoRightPanel == null) {
            try {
                runInfoRightPanel = new JPanel();
                runInfoRightPanel.setName("RunInfoRightPanel");
                // Same west-captions, centre-values arrangement as the left half, used here for
                // problem, language and OS.
                runInfoRightPanel.setLayout(new BorderLayout());
                getRunInfoRightPanel().add(getLabelRightPanel(), "West");
                getRunInfoRightPanel().add(getInfoRightPanel(), "Center");

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return runInfoRightPanel;
    }

    /**
     * Return the SiteID property value.
     *
     * @return the site id value (number)
     */
    private JLabel getSiteID() {
        if (siteID == null) {
            try {
                siteID = new JLabel();
                siteID.setName("SiteID");
                siteID.setFont(new Font("dialog", 0, 12));
                siteID.setText("***");
                siteID.setForeground(java.awt.Color.black);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return siteID;
    }

    /**
     * Return the SiteIDLabel property value.
     *
     * @return label "Site ID"
     */
    private JLabel getSiteIDLabel() {
        if (siteIDLabel == null) {
            try {
                siteIDLabel = new JLabel();
                siteIDLabel.setName("SiteIDLabel");
                siteIDLabel.setFont(new Font("dialog", 0, 12));
                siteIDLabel.setText("Site ID");
                siteIDLabel.setForeground(java.awt.Color.black);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return siteIDLabel;
    }

    /**
     * Return the TeamID property value.
     *
     * @return the teams id (number)
     */
    private JLabel getTeamID() {
        if (teamID == null) {
            try {
                teamID = new JLabel();
                teamID.setName("TeamID");
                teamID.setFont(new Font("dialog", 0, 12));
                teamID.setText("***");
                teamID.setForeground(java.awt.Color.black);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return teamID;
    }

    /**
     * Return the TeamIDLabel property value.
     *
     * @return label "Team ID"
     */
    private JLabel getTeamIDLabel() {
        if (teamIDLabel == null) {
            try {
                teamIDLabel = new JLabel();
                teamIDLabel.setName("TeamIDLabel");
                teamIDLabel.setFont(new Font("dialog", 0, 12));
                teamIDLabel.setText("Team ID");
                teamIDLabel.setForeground(java.awt.Color.black);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return teamIDLabel;
    }

    /**
     * Return the TeamNotificationCheckBox property value.
     *
     * @return checkbox "Suppress Team Notification"
     */
    private JCheckBox getTeamNotificationCheckBox() {
        if (teamNotificationCheckBox == null) {
            try {
                teamNotificationCheckBox = new JCheckBox();
                teamNotificationCheckBox.setName("TeamNotificationCheckBox");
                teamNotificationCheckBox.setToolTipText("Do not send notification to team");
                teamNotificationCheckBox.setText("Suppress Team Notification");
                teamNotificationCheckBox.setMaximumSize(new Dimension(400, 25));
                // Checked by default, so notification is suppressed unless the admin clears the
                // box. updateTheRun stores the negation of this state as notifyTeam.
                teamNotificationCheckBox.setSelected(true);
                teamNotificationCheckBox.setPreferredSize(new Dimension(300, 25));
                teamNotificationCheckBox.setFont(new Font("dialog", 0, 12));
                // Ten-pixel left and right margins indent the box's text within its 300-pixel
                // preferred width.
                teamNotificationCheckBox.setMargin(new Insets(2, 10, 2, 10));
                teamNotificationCheckBox.setMinimumSize(new Dimension(200, 25));

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return teamNotificationCheckBox;
    }

    /**
     * Return the UpdateButton property value.
     *
     * @return the Update JButton
     */
    private JButton getUpdateButton() {
        if (updateButton == null) {
            try {
                updateButton = new JButton();
                updateButton.setName("UpdateButton");
                updateButton.setMnemonic('u');
                updateButton.setText("Update");
                updateButton.setMaximumSize(new Dimension(100, 25));
                updateButton.setPreferredSize(new Dimension(100, 25));
                updateButton.setMinimumSize(new Dimension(100, 25));
                // Disabled at creation. Only setRun's judged branch with a non-null judgement list
                // enables it, and the unjudged branch disables it again.
                updateButton.setEnabled(false);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return updateButton;
    }

    /**
     * Return the viewSourceButton property value.
     *
     * @return the view source button that will view the source for this run
     */
    private JButton getViewSourceButton() {
        if (viewSourceButton == null) {
            try {
                viewSourceButton = new JButton();
                viewSourceButton.setName("ViewSourceButton");
                viewSourceButton.setMnemonic('v');
                viewSourceButton.setText("View Source");

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return viewSourceButton;
    }

    /**
     * Called whenever the part throws an exception; exceptions are ignored.
     *
     * @param exception
     */
    private void handleException(Throwable exception) {
    }

    /**
     * Initializes connections
     *
     * @exception java.lang.Exception The exception description.
     */
    private void initConnections() throws java.lang.Exception {

        // Registers this frame as the one listener for all four buttons and for its own window
        // events. actionPerformed and windowClosing then dispatch by event source.
        getUpdateButton().addActionListener(this);
        getCancelButton().addActionListener(this);
        getJButton1().addActionListener(this);
        addWindowListener(this);
        getViewSourceButton().addActionListener(this);

    }

    /**
     * Initialize the class.
     */
    private void initialize() {
        try {
            setName("EditRunDlg");
            // On close, both this setting and the windowClosing listener act. The listener runs
            // first and calls the cancel handler, which notifies the admin frame and disposes, and
            // then the frame's own close handling disposes as well.
            setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            // This fixed size overrides the content pane's 445x190 preferred size, and no pack
            // call follows to recompute it.
            setSize(456, 297);
            setTitle("Edit Run");
            // Calling getJFrameContentPane builds the whole component tree through the chained
            // lazy getters, and listeners are attached only after that, in initConnections.
            setContentPane(getJFrameContentPane());
            initConnections();

        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Startup methods.
     *
     * @param args java.lang.String[]
     */
    public static void main(java.lang.String[] args) {
        // Prints where to start the program instead and ends the JVM with status 0.
        System.err.println("Please run pc2.Client.Client");
        System.exit(0);
        try {
            EditRunDlg aEditRunDlg;
            aEditRunDlg = new EditRunDlg();
            try {
                Class aCloserClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
                Class[] parmTypes = { java.awt.Window.class };
                Object[] parms = { aEditRunDlg };
                Constructor aCtor = aCloserClass.getConstructor(parmTypes);
                aCtor.newInstance(parms);
            } catch (java.lang.Throwable exc99) {
            }
            ;
            aEditRunDlg.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of javax.swing.JFrame");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Set the reference to the admin frame
     *
     * @param newAdminFrame
     */
    public void setAdminFrame(AdminFrame newAdminFrame) {
        // For example, an admin frame at (100, 50) places this window at (120, 70). A null frame
        // is stored without moving the window, and later calls that use adminFrame will then fail.
        adminFrame = newAdminFrame;
        if (adminFrame != null)
            setLocation(adminFrame.getX() + 20, adminFrame.getY() + 20);
    }

    /**
     * Load this dialog up with the runData
     *
     * @param runData
     * @see RunData
     */
    public void setRun(RunData runData, Vector judgementNames, IClient clientIn) {
        try {
            // The client and the run reference are stored first, so Execute and View Source use
            // this run even if a later step throws. The outer catch logs any such failure and
            // leaves the remaining fields as they were.
            adminClient = clientIn;

            this.runData = runData;

            getExtraInfoLabel().setText("");

            // run identification labels
            getRunID().setText(runData.getID().toString());
            // These three values are rendered with toString, so a null in any of them ends setRun
            // in the outer catch before the combos are filled.
            getSiteID().setText(runData.getSiteID().toString());
            getTeamID().setText(runData.getTeamID().toString());

            /* populate problem combo drop down */

            getProblemComboBox().removeAllItems();
            getProblemComboBox().addItem("Select Problem");
            getProblemComboBox().setSelectedIndex(0);

            /* populate language combo drop down */
            getLanguageComboBox().removeAllItems();
            getLanguageComboBox().addItem("Select Language");
            getLanguageComboBox().setSelectedIndex(0);

            // The judge label shows the id of the judge who judged the run, or a dash when none is
            // recorded.
            if (runData.getJudgedByJudgeId() != null) {
                getJudgeByLabel().setText(runData.getJudgedByJudgeId().toString());
            } else {
                getJudgeByLabel().setText("-");
            }

            getProblemComboBox().removeAllItems();
            getProblemComboBox().addItem("Select Problem");
            try {
                ProblemTable probTable = adminFrame.getProblemTable();
                // Problems are fetched by key p + 1 for p from 0 to size - 1, so keys must run
                // from 1 to size without gaps. With three problems the combo becomes [Select
                // Problem, name1, name2, name3], and each position equals its key. A missing key
                // returns null, and the resulting exception stops the remaining additions.
                for (int p = 0; p < probTable.size(); p++) {
                    Problem prob = (Problem) probTable.getItem(new Long(p + 1));
                    getProblemComboBox().addItem(prob.getName());
                }
                // With fewer than 20 problems the list holds at most 20 entries including the
                // prompt, so a 20-row view shows all of them without scrolling. For example, 12
                // problems give 13 rows.
                if (probTable.size() < 20)
                    getProblemComboBox().setMaximumRowCount(20);
                // Selects the run's problem by using its ID directly as the combo position. An ID
                // outside 0 to size throws and is logged below, and the combo keeps its first
                // entry, which JComboBox selects when the first item is added to an empty list.
                getProblemComboBox().setSelectedIndex(runData.getProblemID().intValue());
            } catch (Exception ex) {
                PC2Log.message("Trouble loading problem drop down ", ex);
            }
            getLanguageComboBox().removeAllItems();
            getLanguageComboBox().addItem("Select Language");
            try {
                LanguageTable langTable = adminFrame.getLanguageTable();
                for (int p = 0; p < langTable.size(); p++) {
                    Language lang = (Language) langTable.getItem(new Long(p + 1));
                    // Uses the language's long name for the entry at position p + 1, the same
                    // key-to-position rule as the problem list.
                    getLanguageComboBox().addItem(lang.getLongName());
                }
                if (langTable.size() < 20)
                    getLanguageComboBox().setMaximumRowCount(20);
                // The run's language ID becomes the selected position, with the same failure
                // handling as the problem combo.
                getLanguageComboBox().setSelectedIndex(runData.getLanguageID().intValue());
            } catch (Exception ex) {
                PC2Log.message("Trouble loading language drop down ", ex);
            }

            getOS().setText(runData.getOS());
            // elapsedTime is shown as a plain decimal number, the same form updateTheRun parses
            // back.
            getElapsedTimeTextfield().setText(new Long(runData.elapsedTime).toString());

            getProxyTextfield().setText("");
            // A proxy id of zero or less leaves the field empty, so Update will then leave the
            // stored id as it is.
            if (runData.getProxyServerId() > 0)
                getProxyTextfield().setText(new Long(runData.getProxyServerId()).toString());

            getRunDeletedCheckBox().setSelected(runData.delete);

            // The window title becomes "Edit Run " followed by the run's key.
            setTitle(new StringBuffer("Edit Run ").append(runData.getKey()).toString());

            PC2Log.message(new StringBuffer("EditRunDlg run ").append(runData.getKey()).append(" judged: ").append(runData.judgingCompleted).toString());
            // A judged run gets a judgement list and may enable Update; an unjudged one gets only
            // New.
            if (runData.judgingCompleted) {

                if (judgementNames != null) {
                    // This is the only place Update is enabled. When the list is null, the button
                    // keeps whatever state it had, which is disabled for a newly built window.
                    getUpdateButton().setEnabled(true);
                    getJudgementComboBox().removeAllItems();
                    // An empty list falls back to the two entries Yes and No, at positions 0 and
                    // 1.
                    if (judgementNames == null || judgementNames.size() == 0) {
                        getJudgementComboBox().addItem("Yes");
                        getJudgementComboBox().addItem("No");
                    } else {
                        String s;
                        // The loop reads each name in its body and adds it in the update clause,
                        // so entries appear in list order and combo position i holds name i.
                        for (Enumeration enumeration = judgementNames.elements(); enumeration.hasMoreElements(); getJudgementComboBox().addItem(s))
                            s = (String) enumeration.nextElement();
                    }

                    try {
                        // firstElement throws on an empty evaluation list; that case lands in the
                        // catch, and the combo keeps its first entry. The stored judgement index
                        // is used directly as a combo position, so it must be below the number of
                        // names.
                        Eval ev = (Eval) runData.getEvaluations().firstElement();
                        if (ev != null) {
                            getJudgementComboBox().setSelectedIndex(ev.getJudgementIndex());
                            // Fifteen visible rows are set only when an evaluation was found.
                            getJudgementComboBox().setMaximumRowCount(15);
                        }
                    } catch (Exception e) {
                        PC2Log.message("Note: there are no evals ");
                    }
                } else {
                    PC2Log.message("EditRunDlg, note no Judgements are defined ");
                }
            } else {
                PC2Log.message(new StringBuffer("EditRunDlg run ").append(runData.getKey()).append(" not judged ").toString());
                // An unjudged run shows a single New entry, and Update is turned off, so only
                // Cancel, Execute and View Source act on it.
                getJudgementComboBox().removeAllItems();
                getJudgementComboBox().addItem("New");
                getJudgementComboBox().setSelectedIndex(0);

                getUpdateButton().setEnabled(false);
            }

        } catch (Exception e) {
            PC2Log.message("EditRunDlg.setRun()", e);
        }
    }

    /**
     * Show an message
     *
     * @param s
     */
    public void showMessage(String s) {
        // A new viewer is made for every message, and nothing in this class keeps a reference to
        // it.
        MultiFileViewer mfv = new MultiFileViewer();
        mfv.showMessage(s);
    }

    /**
     * Update button handler
     *
     * @param actionEvent
     */
    public void updateButton_ActionPerformed(ActionEvent actionEvent) {
        // Update delegates straight to updateTheRun, which disposes the window only when no
        // exception escapes it.
        updateTheRun();
    }

    /**
     * Update the run in the contest
     *
     */
    private void updateTheRun() {

        try {

            int problemIdx = this.getProblemComboBox().getSelectedIndex();
            int languageIdx = this.getLanguageComboBox().getSelectedIndex();

            // Same checks and order as executeTheRun: the language is tested first, and index 0 or
            // -1 counts as no choice.
            if (languageIdx < 1) {
                showMessage("Please select a language");
                return;
            }

            if (problemIdx < 1) {
                showMessage("Please select a problem");
                return;
            }

            // With no admin frame, nothing is copied onto the run, but the window is still
            // disposed below.
            if (adminFrame == null) {
                PC2Log.message("EditRunDlg usage error, adminFrame == null");
            } else {

                // -- set info on the runData --

                long origElapsed = runData.elapsedTime;
                try {
                    // Parsing goes through new Long(String). An empty field throws
                    // NumberFormatException, so clearing the field reports an invalid number and
                    // restores the value saved just above. Text 95 sets 95, while empty text keeps
                    // the original.
                    runData.elapsedTime = new Long(getElapsedTimeTextfield().getText());
                } catch (Exception ex) {
                    PC2Log.message(new StringBuffer("Invalid elapsed time numeric format ").append(getElapsedTimeTextfield().getText()).toString(), ex);
                    adminFrame.showMessage(
                            new StringBuffer("Run ").append(runData.getID()).append(" elapsed time was not changed, invalid number <").append(getElapsedTimeTextfield().getText())
                                    .append(">").toString());
                    runData.elapsedTime = origElapsed;
                }

                // Saved first so that a failed parse can put the previous proxy id back. An empty
                // field skips the parse entirely, leaving the id as it was.
                long origProxy = runData.getProxyServerId();
                try {
                    if (!getProxyTextfield().getText().equals(""))
                        runData.setProxyServerId(new Long(getProxyTextfield().getText()));
                } catch (Exception ex) {
                    PC2Log.message(new StringBuffer("Invalid proxy site numeric format ").append(getProxyTextfield().getText()).toString(), ex);
                    adminFrame.showMessage(
                            new StringBuffer("Run ").append(runData.getID()).append(" proxy site was not changed, invalid number <").append(getProxyTextfield().getText()).append(">")
                                    .toString());
                    runData.setProxyServerId(origProxy);
                }

                // Combo positions become IDs directly; the checks above guarantee both are at
                // least 1.
                runData.setProblemID(new Long(problemIdx));
                runData.setLanguageID(new Long(languageIdx));

                // notification is opposite of the suppress checkbox
                runData.setNotifyTeam(!getTeamNotificationCheckBox().isSelected());

                // The deleted box overrides the suppress box. With suppress cleared and Mark Run
                // As Deleted checked, notifyTeam is first set true and then forced false.
                runData.delete = getRunDeletedCheckBox().isSelected();
                if (runData.delete)
                    runData.setNotifyTeam(false);

                // Judgement edits apply only to runs already judged; for others the choice in the
                // combo is ignored.
                if (runData.judgingCompleted) {

                    // find eval on this run
                    Object judgement = getJudgementComboBox().getSelectedItem();

                    // The judgement compared below is the combo's selected item. An empty combo
                    // gives null, and the equals call throws; the outer catch logs it, dispose is
                    // skipped, and the admin frame receives nothing.
                    Vector v = runData.getEvaluations();

                    // Only the first evaluation is edited, and later ones in the vector are left
                    // untouched. An empty vector or a null first element skips the whole step.
                    if (v.size() != 0) {
                        Object o = v.elementAt(0);
                        if (o != null) {
                            Eval e = (Eval) o;

                            // The comment is Yes when the selection equals the first name in
                            // adminFrame.judgementNames, and No for every other choice. For
                            // example, names [Yes, Wrong Answer] with Wrong Answer selected give
                            // No.
                            if (judgement.equals((String) adminFrame.judgementNames.firstElement())) {
                                e.comment = "Yes";
                            } else {
                                e.comment = "No";
                            }

                            // find judgement index

                            for (int i = 0; i < adminFrame.judgementNames.size(); i++) {
                                // The loop does not stop at the first match, so with duplicate
                                // names the last matching position wins, and with no match the
                                // stored index keeps its old value. The names here come from
                                // adminFrame, while the combo was filled from setRun's argument,
                                // so both must hold the same list for positions to line up.
                                if (judgement.equals(adminFrame.judgementNames.elementAt(i))) {
                                    e.setJudgementIndex(i);
                                }
                            }

                            // update the run mmfr flag

                            if (e.comment.equals("Yes")) {
                                // mmfr follows the comment exactly: true for Yes and false
                                // otherwise.
                                runData.mmfr = true;
                            } else {
                                runData.mmfr = false;
                            }
                        }
                    }
                } else {
                    // Only a log line is written, but the other edits made above are still passed
                    // to the admin frame.
                    PC2Log.message("problem has not been judged");
                }

                // slam data/object back to adminFrame
                adminFrame.updateFromEditRunDlg(runData, false);
            }

            // hide this dialog
            dispose();

        } catch (Exception ex) {
            // Reached on any exception in the steps above. The window then stays open, and the
            // admin frame may not have been given the run.
            PC2Log.message("Exception in execute ", ex);
        }
    }

    /**
     * Writes the run's main file into the execute directory and shows it
     */
    public void viewSourceButton_ActionEvents() {

        // Without a run there is no main file to write, so the method stops after logging.
        if (runData == null) {
            PC2Log.message("viewSourceButton_ActionEvents:  runData is null");
            return;
        }

        try {

            // execute directory

            File dir = null;
            dir = new File(executableDirName);
            // mkdir creates only the last path level. If it fails, the attempt is logged and
            // abandoned, and an existing directory is reused as it is.
            if ((!dir.exists()) && (!dir.mkdir())) {
                PC2Log.message(new StringBuffer("Exception while viewing source, dir: ").append(dir.getName()).append(" could not be created.").toString());
                return;
            }

            try {

                // The path is the directory name plus the platform separator, for example execute/
                // on Unix-like systems, so the file is written directly inside that directory.
                String runDataPath = new StringBuffer(executableDirName).append(File.separator).toString();

                MultiFileViewer mfv = new MultiFileViewer();

                String fileName = new StringBuffer(runDataPath).append(runData.getMainFile().getName()).toString();

                PC2Log.message(new StringBuffer("View source file: ").append(fileName).toString());
                // The run's stored main file is written out before the viewer pane is added, so
                // the pane opens the file just written. The same string serves as both the tab
                // title and the file name.
                runData.getMainFile().buffer2file(fileName);

                mfv.addFilePane(fileName, fileName);
                mfv.show();

            } catch (Exception ex) {
                PC2Log.message("Exception viewing source ", ex);
            }

        } catch (Exception ex99) {
            PC2Log.message("Exception  ", ex99);
        }
    }

    public void windowActivated(WindowEvent e) {
    }

    /**
     * Disposal raises this event after the close, and nothing further is done here.
     */
    public void windowClosed(WindowEvent e) {
    }

    /**
     * Closing the window acts like cancel.
     */
    public void windowClosing(WindowEvent e) {
        // Closing events whose source is some other window are ignored; only this frame's own
        // close is routed to the cancel path.
        if (e.getSource() == this)
            connEtoC4(e);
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
