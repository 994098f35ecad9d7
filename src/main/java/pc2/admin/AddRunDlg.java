/*
 * Provides a Swing window that submits test runs to a contest server through an admin client
 * session. Runs come from one of two sources: a manual choice of team, problem, language and
 * source file, repeated a given number of times with optional random team and problem per run; or
 * a text file of "run " lines that are parsed into RunData, submitted, and then judged with the
 * judgement each line carried. setData must run before any run can be submitted: it stores the
 * client, session id, settings and site id, then loadSettings fills the combo boxes, whose
 * zero-based positions later become one-based ids. Widgets are built lazily by getters and wired
 * to a shared listener whose handlers swallow any throwable. Status text goes both to the log and
 * to the label at the top.
 */
package pc2.admin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pc2.AccountDataTable;
import pc2.ClientData;
import pc2.Eval;
import pc2.IClient;
import pc2.IServer;
import pc2.Language;
import pc2.LanguageTable;
import pc2.PC2Log;
import pc2.PC2ini;
import pc2.Problem;
import pc2.ProblemTable;
import pc2.RunData;
import pc2.RunInfo;
import pc2.SerializedFile;
import pc2.SessionId;
import pc2.Settings;

/**
 *
 * A dialog to create a RunData object and add it to the server.
 * Runs can also be loaded from a file and judged.
 *
 */

public class AddRunDlg extends JFrame {

    /**
     * One generator shared by every addRun call, used only when a Random box is checked to pick a
     * team or problem position for each run.
     */
    private Random aRandom = new Random();

    // the site id of this site
    private Long thisSiteId;

    /**
     * Set by setData; its getServer() is the route for every submitRun, getRun and evaluateRun
     * call made from this window.
     */
    private IClient adminClient;

    /**
     * Session id passed to every server call; assigned in setData and refreshed from the admin
     * frame in loadSettings.
     */
    private SessionId adminId;

    /**
     * Settings fetched from the server in setData and read by loadSettings for the team accounts,
     * languages and problems that fill the combo boxes.
     */
    private Settings settings;

    /**
     * Supplies the session id; loadSettings throws if it is still null, so setData must assign it
     * before loadSettings runs.
     */
    private AdminFrame adminFrame = null;

    private JPanel ivjCenterPane = null;

    private JPanel ivjJFrameContentPane = null;

    private JPanel ivjNorthPane = null;

    private JPanel ivjSouthPane = null;

    private JButton ivjAddRunButton = null;

    private JPanel ivjButtonPane = null;

    private JButton ivjCancelButton = null;

    private JLabel ivjJLabel1 = null;

    private JLabel ivjStatusLabel = null;

    private JLabel ivjJLabel11 = null;

    private JLabel ivjJLabel111 = null;

    /**
     * One listener instance is registered on all three buttons by initConnections and tells them
     * apart by event source.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    private JLabel ivjJLabel1111 = null;

    private JTextField ivjFileNameTextField = null;

    /**
     * Languages in id order, so position i stands for language id i + 1.
     */
    private JComboBox ivjlanguageComboBox = null;

    /**
     * Problems in id order, so position i stands for problem id i + 1.
     */
    private JComboBox ivjproblemComboBox = null;

    /**
     * Teams of this site numbered from 1, so position i stands for team id i + 1.
     */
    private JComboBox ivjteamComboBox = null;

    private JLabel ivjJLabel11111 = null;

    private JTextField ivjNumRunsTextField = null;

    /**
     * When checked, addRun ignores the team selection and draws a new team position for each run.
     */
    private JCheckBox ivjRandTeamCheck = null;

    /**
     * When checked, addRun ignores the problem selection and draws a new problem position for each
     * run.
     */
    private JCheckBox ivjRandProblemCheck = null;

    private FlowLayout ivjButtonPaneFlowLayout = null;

    private JButton ivjLoadButton = null;

    private JLabel ivjLoadFileLabel = null;

    private JTextField ivjLoadFileTextField = null;

    /**
     * Maps a server-assigned run key to the Vector of Eval objects parsed from its file line;
     * rebuilt on every addRun(Vector) call, so it only holds runs from the latest load.
     */
    private Hashtable loadedRunJudgeHash;

    /**
     * functions to call when each button is clicked
     */

    class IvjEventHandler implements java.awt.event.ActionListener {
        /**
         * The getters return their cached instance once built, so comparing the source by identity
         * matches the same buttons the listener was added to.
         */
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (e.getSource() == AddRunDlg.this.getCancelButton())
                connEtoC2();
            if (e.getSource() == AddRunDlg.this.getAddRunButton())
                connEtoC1();
            if (e.getSource() == AddRunDlg.this.getLoadButton())
                connEtoC3();
        };
    };


    /**
     * Create a new form to add runs
     *
     */
    public AddRunDlg() {
        // Builds the content pane, wires the buttons and centers the frame; the combo boxes stay
        // empty until setData is called.
        super();
        initialize();
    }

    /**
     * Only sets the title; initialize is not called here, so no content pane or button listeners
     * are set up by this constructor.
     */
    public AddRunDlg(String title) {
        super(title);
    }

    /**
     * addRun
     *
     * adds runs where the
     *  file name, team, language, problem are specified
     * The team and problem may be chosen at random for each run.
     */
    public void addRun() {
        // Checks run in a fixed order (lists filled, then selections made, then file name, then
        // run count); the first failure shows a status message and returns before anything is sent
        // to the server.
        if (getlanguageComboBox().getItemCount() < 1){
            setStatus("No languages defined");
            return;
        }
        if (getproblemComboBox().getItemCount() < 1){
            setStatus("No problems defined");
            return;
        }
        if (getteamComboBox().getItemCount() < 1){
            setStatus("No teams defined");
            return;
        }

        // getSelectedIndex returns -1 when a box has items but nothing is chosen.
        if (getlanguageComboBox().getSelectedIndex() == -1){
            setStatus("No language selected");
            return;
        }

        if (getteamComboBox().getSelectedIndex() == -1){
            setStatus("No team selected");
            return;
        }

        if (getproblemComboBox().getSelectedIndex() == -1){
            setStatus("No problem selected");
            return;
        }

        if (getFileNameTextField().getText().length() < 1){
            setStatus("No file name specified");
            return;
        }
        // The path is taken relative to the working directory unless absolute, so the default
        // "samps/sumit.java" depends on where the program was started.
        File inFile = new File(getFileNameTextField().getText());

        if (! inFile.exists()){
            try {
                // getCanonicalFile can throw an IOException, which is why the log of the missing
                // path has its own try block; the status message is set either way.
                PC2Log.message(new StringBuffer("Could not find file ").append( inFile.getCanonicalFile()).toString());
            }  catch (Exception ex2){
                PC2Log.message("Exception ", ex2);
            }

            setStatus(new StringBuffer("Files does not exist: ").append(getFileNameTextField().getText()).toString());
            return;
        }

        // One SerializedFile is built here and attached as the main file of every run in the
        // batch.
        SerializedFile newFile = new SerializedFile(getFileNameTextField().getText());

        // These are zero-based combo positions; each is turned into an id by adding 1 when the run
        // is built.
        int probIndex = getproblemComboBox().getSelectedIndex();
        int langIndex = getlanguageComboBox().getSelectedIndex();
        int teamIndex = getteamComboBox().getSelectedIndex();
        int numRuns = 0;

        // parseInt throws on empty text, non-digits or a value outside the int range, and the
        // exception message is shown in the status label.
        try {
            numRuns = Integer.parseInt(getNumRunsTextField().getText());
        } catch (Exception ex) {
            setStatus(new StringBuffer("Terrible number: ").append(ex.getMessage()).toString());
            return;
        }

        boolean worked = true;

        // Zero or negative counts are rejected here, after the parse succeeded.
        if (numRuns  < 1){
            setStatus("Number of runs must be 1 or greater");
            return;
        }

        int submittedRuns = 0;
        // The loop ends at the first failing submission because worked becomes false; runs already
        // sent stay on the server and are counted in submittedRuns.
        for (int i = 0; worked && i < numRuns; i++){
            try {
                RunData rd= new RunData();

                rd.setSite(thisSiteId);

                if( getRandTeamCheck().isSelected() ) {
                    // nextInt(n) returns 0 to n - 1; with 5 teams a draw of 3 gives team id 4. The
                    // drawn value replaces teamIndex, so later runs start from the last draw
                    // rather than the original selection.
                    teamIndex = aRandom.nextInt(getteamComboBox().getItemCount());
                }
                // Ids are position + 1 because loadSettings adds teams, problems and languages
                // starting at id 1; the third team entry (position 2) becomes team id 3.
                rd.setTeamID(new Long(teamIndex +1));

                if( getRandProblemCheck().isSelected() ) {
                    probIndex = aRandom.nextInt(getproblemComboBox().getItemCount());
                }
                // Same position-to-id rule as teams: the first problem entry (position 0) is
                // problem id 1.
                rd.setProblemID(new Long(probIndex +1));

                rd.setMainFile(newFile);
                rd.setLanguageID(new Long(langIndex +1));
                // Only the main file is sent; the extra file list is empty rather than null.
                rd.setFiles(new SerializedFile[0]);
                // Records the submitting machine's OS name, or "?" if the property is not set.
                rd.setOS(System.getProperty("os.name", "?"));


                PC2Log.message(new StringBuffer("AddRun[").append( new Long(i+1)).append("] : ").append(
                    " team=").append( new Long(teamIndex +1)).append(") ").append(
                    getteamComboBox().getSelectedItem()).append(" lang=").append( new Long(langIndex +1)).append(") ").append(
                    getlanguageComboBox().getSelectedItem()).append(" prob=").append( new Long(probIndex +1)).append(") ").append(
                    getproblemComboBox().getSelectedItem()).append(" file=").append(newFile.getName()).toString());


                // Only a non-null RunInfo counts as submitted; an exception from the server
                // instead goes to the catch and stops the batch.
                RunInfo ri = adminClient.getServer().submitRun(adminId, rd);
                if (ri != null){
                    submittedRuns++;
                }

                // The logged key is the run key assigned by the server, the same key used later by
                // judgeTheRun.
                PC2Log.message(new StringBuffer("Added Run[").append( new Long(i+1)).append("], run id: ").append( ri.getKey()).toString());

            } catch (Exception ex){
                PC2Log.message("Exception in addRun ", ex);
                worked = false;
            }
        }

        // Summary picks a message from the counts; for example 5 requested with a failure on the
        // third gives submittedRuns 2 and "2 of 5 were submitted", while a failure on the first
        // gives "No runs submitted".
        if (submittedRuns == numRuns) {
            if (numRuns == 1) {
                setStatus("One run submitted");
            } else {
                setStatus(new StringBuffer("All ").append( numRuns).append(" runs submitted ").toString());
            }
        } else {
            if (submittedRuns == 0) {
                setStatus("No runs submitted");
            } else {
                setStatus(new StringBuffer().append(submittedRuns).append(" of ").append( numRuns).append(" were submitted ").toString());
            }

        }


    }


    /**
     * addRun
     *
     * adds a set of runs from a Vector of Strings,
     * then judges those runs that carry a judgement.
     */
    public void addRun(Vector vect) {

        // These counters are reported together in the single status message at the end.
        int submittedRuns = 0;
        int numExceptions = 0;
        int invalidLines = 0;


        // A fresh table each call, so judgements from an earlier load are not applied again.
        loadedRunJudgeHash = new Hashtable();
        String line;
        for (int i = 0; i < vect.size(); i++) {
            // Placeholder text so that, if the element is not a String, the exception log still
            // names which element failed.
            line  = new StringBuffer("element ").append( i).toString();
            try {

                // Elements are the trimmed "run " lines collected by loadRunFile.
                line = (String) vect.elementAt(i);
                // Parsing errors, such as a missing team, lang or prob field, throw from
                // digestRunLine and are counted under numExceptions by the catch below.
                RunData rd = digestRunLine(line);
                if( rd != null ) {
                    // Each run is submitted right away; judging waits until every line has been
                    // submitted.
                    RunInfo ri = adminClient.getServer().submitRun(adminId, rd);
                    if (ri != null) {
                        PC2Log.message(new StringBuffer("Created run ").append(ri.getKey()).toString());
                        dump("debug: ", ri);
                        submittedRuns++;
                        // Only lines with a numeric jci field get an evaluation list, so only
                        // those runs are stored for the judging pass; the rest are logged as not
                        // judged.
                        if( rd.getEvaluations() != null ) {
                            if( rd.getEvaluations().size() > 0 ) {
                                loadedRunJudgeHash.put(ri.getKey(), rd.getEvaluations());
                            } else {
                                PC2Log.message(new StringBuffer("Run ").append(ri.getKey()).append(" is not judged.").toString());
                            }
                        } else {
                            PC2Log.message(new StringBuffer("Run ").append(ri.getKey()).append(" is not judged ").toString());
                        }
                        PC2Log.message();
                    }

                } else {
                    invalidLines++;
                }


            } catch (Exception ex99){
                PC2Log.message(new StringBuffer("Exception on line: ").append( line).toString());
                PC2Log.message("Exception ", ex99);
                numExceptions++;
            }

        }
    // Second pass over all stored runs: each is judged with the first Eval of its list. Hashtable
    // enumeration order is not submission order, and a failure on one run is logged without
    // stopping the others.
    Enumeration enumeration  = loadedRunJudgeHash.keys();
    while( enumeration.hasMoreElements() ) {
        try {
            String runKey = (String) enumeration.nextElement();
            Vector judgeVect = (Vector) loadedRunJudgeHash.get(runKey);
            Eval eval = (Eval) judgeVect.elementAt(0);
            judgeTheRun(runKey,eval);
        }catch (Exception ex99){
                PC2Log.message("Exception ", ex99);
        }
    }

    // Reports submitted, invalid and exception counts; for example 10 lines with 2 unparsable
    // gives "Submitted 8 invalid=0 Exceptions=2".
    status(new StringBuffer("Submitted ").append( submittedRuns ).append(" invalid=").append( invalidLines ).append(" Exceptions=").append(numExceptions).toString());

}


    /**
     * addRunButton_ActionEvents
     */
    public void addRunButton_ActionEvents() {
        // Reached through connEtoC1, so any throwable escaping addRun is swallowed by
        // handleException.
        addRun();
    }


    /**
     * cancelButton_ActionEvents
     */
    public void cancelButton_ActionEvents() {
        // Closes and releases this window, the same effect as the DISPOSE_ON_CLOSE close operation
        // set in initialize.
        dispose();
    }


    /**
     * Center the form on the center of the screen
     */
    private void centerFrame() {
        // Relies on the frame size already being set; with a 1920x1080 screen and the 455x362 size
        // from initialize the corner lands at 733, 359.
        Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation(screenDim.width / 2 - getSize().width / 2,
            screenDim.height / 2 - getSize().height / 2);
    }


    /**
     * Each connEtoC wrapper runs one button handler and passes any throwable to handleException,
     * which discards it, so a click never lets an error reach the event thread.
     */
    private void connEtoC1() {
        try {
            addRunButton_ActionEvents();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }


    /**
     * Wrapper for the Cancel button, same catch-all pattern as connEtoC1.
     */
    private void connEtoC2() {
        try {
            cancelButton_ActionEvents();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }


    /**
     * Wrapper for the Load button, same catch-all pattern as connEtoC1.
     */
    private void connEtoC3() {
        try {
            loadButton_ActionEvents();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Parses one pipe-separated run line into a RunData. Returns a filled RunData or throws; it
     * never returns null.
     */
    private RunData digestRunLine(String inputLine) throws Exception {
        RunData theRd = null;

        // With returnDelims true the tokenizer yields fields and "|" tokens alternately, so fields
        // sit at even token positions.
        StringTokenizer st = new StringTokenizer(inputLine, "|", true);

        // Half the token count fits lines where each field is followed by "|": "a|b|" gives a, |,
        // b, | = 4 tokens and 2 fields.
        int len = st.countTokens() / 2;

        if (len < 1) {
            throw new Exception("No fields found, missing | in line?");
        }
        String[] colValues = new String[len];
        String s;
        int idx = 0;

        for (int i = 0; st.hasMoreTokens(); i++) {
            s = st.nextToken();
            if ((i % 2) == 0) {
                // Each field is trimmed and lowercased, so the lowercase prefixes passed to
                // findField below match regardless of the case used in the file.
                colValues[idx] = s.trim().toLowerCase();
                idx++;
            }
        }

        // Field lookup is by substring; a field "team 3:" yields "3" by dropping "team", trimming
        // and cutting at the first colon.
        String teamStr = findField(colValues, "team");
        String langStr = findField(colValues, "lang");
        String probStr = findField(colValues, "prob");
        String judgeStr = findField(colValues, "jci");
        String fileStr = findField(colValues, "file");

        RunData rd = new RunData();

        rd.setSite(thisSiteId);

        // Integer.parseInt throws NumberFormatException for a null or non-numeric value, so a line
        // missing team, lang or prob fails here.
        int teamId = Integer.parseInt(teamStr);
        int langId = Integer.parseInt(langStr);
        int probId =  Integer.parseInt(probStr);

        // File values are used as ids directly, unlike addRun, which adds 1 to combo positions.
        rd.setTeamID(new Long(teamId));
        rd.setProblemID(new Long(probId));
        rd.setLanguageID(new Long(langId));

        // Runs built from a file start unselected.
        rd.setSelected(false);

        SerializedFile sFile;

        // Without a file field the main file falls back to the INI file name reported by PC2ini,
        // so every run still carries a main file.
        if (fileStr != null) {
            sFile = new SerializedFile(fileStr);
        } else {
            sFile = new SerializedFile(PC2ini.getINIFilename());
        }

        if( judgeStr != null ) {
            // getJudgementIndex returns -1 for a non-numeric jci value, and in that case no
            // evaluation is attached and the run is left unjudged.
            int judgeidx = getJudgementIndex(judgeStr);
            if( judgeidx != -1 ) {
                Eval eval = new Eval();
                eval.setJudgementIndex(judgeidx);
                // The judge name is set to 0 for evaluations created from a file line.
                eval.setJudgeName(new Long(0));
                eval.setOS(System.getProperty("os.name", "?"));
                if (idx == 0) {
                    rd.mmfr = true;
                }
                Vector judgements = new Vector();
                judgements.addElement(eval);
                rd.setEvaluations(judgements);
            }
        }
        // Main file, empty extra file list and OS are set the same way as in the manual addRun
        // path.
        rd.setMainFile(sFile);
        rd.setFiles(new SerializedFile[0]);
        rd.setOS(System.getProperty("os.name", "?"));

        theRd = rd;
        return theRd;

    }

    /**
     * Writes one log line with the key, problem, selected flag, proxy server id, language and
     * revision of a submitted run.
     */
    public void dump(String prefix, RunInfo rd) {

        PC2Log.message(new StringBuffer().append(prefix).append("type=\"RunInfo\"  key=\"" ) .append( rd.getKey() ).append("\"").append( " prob=").append(rd.getProblemID()).append(" sel=").append(rd.selected).append(" prx=").append( rd.getProxyServerId()).append(" prx=").append( rd.getProxyServerId()).append(" lang=").append( rd.getLanguageID()).append(" ver=").append( rd.getRevision()).toString());

    }

    /**
     * returns the string after the prefix up to the :, or null if the fields
     * is not in array.
     *
     * @param fields
     * @param prefix
     * @return
     */
    String findField(String[] fields, String prefix) {
        // Returns the text between the first occurrence of prefix and the next colon, trimmed,
        // from the first field containing prefix; it stops at the first null entry and returns
        // null if no field matches.
        String oldString;

        for (int i = 0; i < fields.length; i++) {
            if (fields[i] == null) {
                break;
            }
            // The match is anywhere in the field, so the first field that contains the prefix wins
            // even if it is not at the start.
            if (fields[i].indexOf(prefix) > -1) {
                oldString = fields[i];
                // Only the first occurrence of prefix is removed; "team 3:" becomes " 3:" and then
                // "3:".
                oldString = replaceString(oldString, prefix, "").trim();
                oldString = firstField(oldString, ":").trim();
                return oldString;
            }
        }
        return null;
    }

    /**
     * Returns the part before the first delimiter, or the whole string if the delimiter is absent;
     * "3:x" with ":" gives "3", and null comes back as null.
     */
    public String firstField(String origString, String delimit) {
        if (origString == null) {
            return origString;
        }
        int startIdx = origString.indexOf(delimit);
        if (startIdx == -1) {
            return origString;
        }

        return origString.substring(0, startIdx);

    }



    /**
     * Return the JButton property value
     * Add the Run
     *
     * @return javax.swing.JButton
     */
    private JButton getAddRunButton() {
        // Lazy getter: builds the button on the first call and returns the same instance
        // afterwards; any error during construction is discarded by handleException.
        if (ivjAddRunButton == null) {
            try {
                ivjAddRunButton = new JButton();
                ivjAddRunButton.setName("AddRunButton");
                ivjAddRunButton.setMnemonic('a');
                ivjAddRunButton.setText("Add Run");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAddRunButton;
    }


    /**
     * Return the ButtonPane property value.
     * Holds the Add Run and Cancel buttons
     *
     * @return javax.swing.JPanel
     */
    private JPanel getButtonPane() {
        // Lazy getter for the button strip that holds Add Run and Cancel.
        if (ivjButtonPane == null) {
            try {
                ivjButtonPane = new JPanel();
                ivjButtonPane.setName("ButtonPane");
                // Fixed 35-pixel preferred height keeps the button strip at a set height inside
                // the south pane.
                ivjButtonPane.setPreferredSize(new java.awt.Dimension(35, 35));
                ivjButtonPane.setLayout(getButtonPaneFlowLayout());
                // The field is already assigned at this point, so calling getButtonPane inside its
                // own getter returns it instead of recursing.
                getButtonPane().add(getAddRunButton(), getAddRunButton()
                    .getName());
                getButtonPane().add(getCancelButton(), getCancelButton()
                    .getName());
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjButtonPane;
    }


    /**
     * ButtonPaneFlowLayout
     *
     * @return java.awt.FlowLayout
     */
    private FlowLayout getButtonPaneFlowLayout() {
        // Builds a new FlowLayout on every call, held in a local variable of the same name as the
        // field; the 45-pixel horizontal gap separates the two buttons.
        FlowLayout ivjButtonPaneFlowLayout = null;
        try {
            ivjButtonPaneFlowLayout = new FlowLayout();
            ivjButtonPaneFlowLayout.setHgap(45);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjButtonPaneFlowLayout;
    }


    /**
     * Return the CancelButton property value.
     * closes this form
     * @return javax.swing.JButton
     */
    private JButton getCancelButton() {
        // Lazy getter for the Cancel button; Alt+C is its mnemonic.
        if (ivjCancelButton == null) {
            try {
                ivjCancelButton = new JButton();
                ivjCancelButton.setName("CancelButton");
                ivjCancelButton.setMnemonic('c');
                ivjCancelButton.setText("Cancel");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCancelButton;
    }


    /**
     * Return the CenterPane property value.
     * The main work space for entering data
     *
     * @return javax.swing.JPanel
     */
    private JPanel getCenterPane() {
        // Lays out the input grid: column 1 holds labels, column 2 the inputs, column 3 the Random
        // boxes and the Load button; rows 1 to 6 are team, problem, language, file name, run count
        // and load file.
        if (ivjCenterPane == null) {
            try {
                ivjCenterPane = new JPanel();
                ivjCenterPane.setName("CenterPane");
                // GridBagLayout places each component by the gridx and gridy of its constraints
                // rather than by the order it is added.
                ivjCenterPane.setLayout(new GridBagLayout());

                java.awt.GridBagConstraints constraintsteamComboBox = new java.awt.GridBagConstraints();
                constraintsteamComboBox.gridx = 2;
                constraintsteamComboBox.gridy = 1;
                constraintsteamComboBox.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsteamComboBox.weightx = 1.0;
                // The ipadx values add internal width to the three combo boxes, and the large top
                // inset on row 1 leaves space below the north status pane.
                constraintsteamComboBox.ipadx = 102;
                constraintsteamComboBox.insets = new java.awt.Insets(33, 10,
                    9, 9);
                getCenterPane().add(getteamComboBox(),
                    constraintsteamComboBox);

                java.awt.GridBagConstraints constraintsproblemComboBox = new java.awt.GridBagConstraints();
                constraintsproblemComboBox.gridx = 2;
                constraintsproblemComboBox.gridy = 2;
                constraintsproblemComboBox.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsproblemComboBox.weightx = 1.0;
                constraintsproblemComboBox.ipadx = 102;
                constraintsproblemComboBox.insets = new java.awt.Insets(9,
                    10, 7, 9);
                getCenterPane().add(getproblemComboBox(),
                    constraintsproblemComboBox);

                java.awt.GridBagConstraints constraintslanguageComboBox = new java.awt.GridBagConstraints();
                constraintslanguageComboBox.gridx = 2;
                constraintslanguageComboBox.gridy = 3;
                constraintslanguageComboBox.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintslanguageComboBox.weightx = 1.0;
                constraintslanguageComboBox.ipadx = 102;
                constraintslanguageComboBox.insets = new java.awt.Insets(7,
                    10, 9, 9);
                getCenterPane().add(getlanguageComboBox(),
                    constraintslanguageComboBox);

                java.awt.GridBagConstraints constraintsJLabel1 = new java.awt.GridBagConstraints();
                constraintsJLabel1.gridx = 1;
                constraintsJLabel1.gridy = 1;
                constraintsJLabel1.ipadx = 39;
                constraintsJLabel1.insets = new java.awt.Insets(36, 17, 15,
                    11);
                getCenterPane().add(getJLabel1(), constraintsJLabel1);

                java.awt.GridBagConstraints constraintsJLabel11 = new java.awt.GridBagConstraints();
                constraintsJLabel11.gridx = 1;
                constraintsJLabel11.gridy = 2;
                constraintsJLabel11.ipadx = 23;
                constraintsJLabel11.insets = new java.awt.Insets(12, 17, 13,
                    11);
                getCenterPane().add(getJLabel11(), constraintsJLabel11);

                java.awt.GridBagConstraints constraintsJLabel111 = new java.awt.GridBagConstraints();
                constraintsJLabel111.gridx = 1;
                constraintsJLabel111.gridy = 3;
                constraintsJLabel111.ipadx = 15;
                constraintsJLabel111.insets = new java.awt.Insets(10, 17, 15,
                    11);
                getCenterPane().add(getJLabel111(), constraintsJLabel111);

                java.awt.GridBagConstraints constraintsFileNameTextField = new java.awt.GridBagConstraints();
                constraintsFileNameTextField.gridx = 2;
                constraintsFileNameTextField.gridy = 4;
                constraintsFileNameTextField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsFileNameTextField.weightx = 1.0;
                // The file name field gets more internal width than the combo boxes because it
                // holds a path.
                constraintsFileNameTextField.ipadx = 218;
                constraintsFileNameTextField.insets = new java.awt.Insets(10,
                    10, 7, 15);
                getCenterPane().add(getFileNameTextField(),
                    constraintsFileNameTextField);

                java.awt.GridBagConstraints constraintsJLabel1111 = new java.awt.GridBagConstraints();
                constraintsJLabel1111.gridx = 1;
                constraintsJLabel1111.gridy = 4;
                constraintsJLabel1111.ipadx = 16;
                constraintsJLabel1111.insets = new java.awt.Insets(13, 17,
                    10, 11);
                getCenterPane().add(getJLabel1111(), constraintsJLabel1111);

                java.awt.GridBagConstraints constraintsRandTeamCheck = new java.awt.GridBagConstraints();
                constraintsRandTeamCheck.gridx = 3;
                constraintsRandTeamCheck.gridy = 1;
                constraintsRandTeamCheck.ipadx = 11;
                constraintsRandTeamCheck.insets = new java.awt.Insets(33, 10,
                    10, 16);
                getCenterPane().add(getRandTeamCheck(),
                    constraintsRandTeamCheck);

                java.awt.GridBagConstraints constraintsRandProblemCheck = new java.awt.GridBagConstraints();
                constraintsRandProblemCheck.gridx = 3;
                constraintsRandProblemCheck.gridy = 2;
                constraintsRandProblemCheck.ipadx = 13;
                constraintsRandProblemCheck.insets = new java.awt.Insets(9,
                    10, 8, 14);
                getCenterPane().add(getRandProblemCheck(),
                    constraintsRandProblemCheck);

                java.awt.GridBagConstraints constraintsNumRunsTextField = new java.awt.GridBagConstraints();
                constraintsNumRunsTextField.gridx = 2;
                constraintsNumRunsTextField.gridy = 5;
                constraintsNumRunsTextField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsNumRunsTextField.weightx = 1.0;
                constraintsNumRunsTextField.ipadx = 55;
                // The 178-pixel right inset keeps the run count field narrow even though it fills
                // horizontally.
                constraintsNumRunsTextField.insets = new java.awt.Insets(8,
                    10, 6, 178);
                getCenterPane().add(getNumRunsTextField(),
                    constraintsNumRunsTextField);

                java.awt.GridBagConstraints constraintsJLabel11111 = new java.awt.GridBagConstraints();
                constraintsJLabel11111.gridx = 1;
                constraintsJLabel11111.gridy = 5;
                constraintsJLabel11111.ipadx = 13;
                constraintsJLabel11111.insets = new java.awt.Insets(11, 17,
                    9, 11);
                getCenterPane().add(getJLabel11111(), constraintsJLabel11111);

                java.awt.GridBagConstraints constraintsLoadFileLabel = new java.awt.GridBagConstraints();
                constraintsLoadFileLabel.gridx = 1;
                constraintsLoadFileLabel.gridy = 6;
                constraintsLoadFileLabel.ipadx = 21;
                // The large bottom insets on row 6 leave space between the load controls and the
                // button strip.
                constraintsLoadFileLabel.insets = new java.awt.Insets(11, 19,
                    43, 9);
                getCenterPane()
                    .add(getLoadFileLabel(), constraintsLoadFileLabel);

                java.awt.GridBagConstraints constraintsLoadFileTextField = new java.awt.GridBagConstraints();
                constraintsLoadFileTextField.gridx = 2;
                constraintsLoadFileTextField.gridy = 6;
                constraintsLoadFileTextField.fill = java.awt.GridBagConstraints.HORIZONTAL;
                constraintsLoadFileTextField.weightx = 1.0;
                constraintsLoadFileTextField.ipadx = 218;
                constraintsLoadFileTextField.insets = new java.awt.Insets(8,
                    12, 40, 13);
                getCenterPane().add(getLoadFileTextField(),
                    constraintsLoadFileTextField);

                java.awt.GridBagConstraints constraintsLoadButton = new java.awt.GridBagConstraints();
                constraintsLoadButton.gridx = 3;
                constraintsLoadButton.gridy = 6;
                constraintsLoadButton.ipadx = 6;
                constraintsLoadButton.insets = new java.awt.Insets(7, 10, 36,
                    30);
                getCenterPane()
                    .add(getLoadButton(), constraintsLoadButton);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCenterPane;
    }


    /**
     * Return the FileNameTextField property value.
     * Edit box for the default file name
     *
     * @return javax.swing.JTextField
     */
    private JTextField getFileNameTextField() {
        // Lazy getter for the source file field used by addRun.
        if (ivjFileNameTextField == null) {
            try {
                ivjFileNameTextField = new JTextField();
                ivjFileNameTextField.setName("FileNameTextField");
                // Default source path for manual runs, resolved against the working directory.
                ivjFileNameTextField.setText("samps/sumit.java");
                ivjFileNameTextField
                    .setHorizontalAlignment(javax.swing.JTextField.LEFT);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjFileNameTextField;
    }


    /**
     * Return the JFrameContentPane property value.
     *  the whole form
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJFrameContentPane() {
        // Lazy getter for the root panel: status at the top, buttons at the bottom, input grid in
        // the middle.
        if (ivjJFrameContentPane == null) {
            try {
                ivjJFrameContentPane = new JPanel();
                ivjJFrameContentPane.setName("JFrameContentPane");
                ivjJFrameContentPane.setToolTipText("");
                ivjJFrameContentPane.setLayout(new BorderLayout());
                // The three panes are placed by BorderLayout area names, so the order of these add
                // calls does not affect placement.
                getJFrameContentPane().add(getNorthPane(), "North");
                getJFrameContentPane().add(getSouthPane(), "South");
                getJFrameContentPane().add(getCenterPane(), "Center");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJFrameContentPane;
    }


    /**
     * Return the JLabel1 property value.
     * Label for team number
     *
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel1() {
        // Lazy getter for the right-aligned "Team" label beside the team box.
        if (ivjJLabel1 == null) {
            try {
                ivjJLabel1 = new JLabel();
                ivjJLabel1.setName("JLabel1");
                ivjJLabel1.setText("Team");
                ivjJLabel1.setForeground(java.awt.Color.black);
                ivjJLabel1
                    .setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel1;
    }


    /**
     * Return the JLabel11 property value.
     * Label for problem
     *
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel11() {
        // Lazy getter for the right-aligned "Problem" label.
        if (ivjJLabel11 == null) {
            try {
                ivjJLabel11 = new JLabel();
                ivjJLabel11.setName("JLabel11");
                ivjJLabel11.setText("Problem");
                ivjJLabel11.setForeground(java.awt.Color.black);
                ivjJLabel11
                    .setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel11;
    }


    /**
     * Return the JLabel111 property value.
     * Label for Language
     *
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel111() {
        // Lazy getter for the right-aligned "Language" label.
        if (ivjJLabel111 == null) {
            try {
                ivjJLabel111 = new JLabel();
                ivjJLabel111.setName("JLabel111");
                ivjJLabel111.setText("Language");
                ivjJLabel111.setForeground(java.awt.Color.black);
                ivjJLabel111
                    .setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel111;
    }


    /**
     * Return the JLabel1111 property value.
     * Label for file name
     *
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel1111() {
        // Lazy getter for the right-aligned "File Name" label.
        if (ivjJLabel1111 == null) {
            try {
                ivjJLabel1111 = new JLabel();
                ivjJLabel1111.setName("JLabel1111");
                ivjJLabel1111.setText("File Name");
                ivjJLabel1111.setForeground(java.awt.Color.black);
                ivjJLabel1111
                    .setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel1111;
    }


    /**
     * Return the JLabel11111 property value.
     * Label for the number of runs
     *
     * @return javax.swing.JLabel
     */
    private JLabel getJLabel11111() {
        // Lazy getter for the right-aligned "Num Runs" label.
        if (ivjJLabel11111 == null) {
            try {
                ivjJLabel11111 = new JLabel();
                ivjJLabel11111.setName("JLabel11111");
                ivjJLabel11111.setText("Num Runs");
                ivjJLabel11111.setForeground(java.awt.Color.black);
                ivjJLabel11111
                    .setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJLabel11111;
    }


    /**
     * Return the languageComboBox property value.
     * Drop-down for a language (list of languages)
     * @return javax.swing.JComboBox
     */
    private JComboBox getlanguageComboBox() {
        // Lazy getter; the box starts empty and is filled only by loadSettings.
        if (ivjlanguageComboBox == null) {
            try {
                ivjlanguageComboBox = new JComboBox();
                ivjlanguageComboBox.setName("languageComboBox");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjlanguageComboBox;
    }


    /**
     * Return the LoadButton property value.
     * Loads runs from the selected file
     *
     * @return javax.swing.JButton
     */
    private JButton getLoadButton() {
        // Lazy getter for the button that starts loadRunFile; Alt+L is its mnemonic.
        if (ivjLoadButton == null) {
            try {
                ivjLoadButton = new JButton();
                ivjLoadButton.setName("LoadButton");
                ivjLoadButton.setToolTipText("Load Runs From File");
                ivjLoadButton.setMnemonic('l');
                ivjLoadButton.setText("Load");
                ivjLoadButton.setActionCommand("Load");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLoadButton;
    }


    /**
     * Return the LoadFileLabel property value.
     * label for the load file name
     *
     * @return javax.swing.JLabel
     */
    private JLabel getLoadFileLabel() {
        // Lazy getter for the label beside the load file field.
        if (ivjLoadFileLabel == null) {
            try {
                ivjLoadFileLabel = new JLabel();
                ivjLoadFileLabel.setName("LoadFileLabel");
                ivjLoadFileLabel.setText("Load File");
                ivjLoadFileLabel.setForeground(java.awt.Color.black);
                ivjLoadFileLabel
                    .setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLoadFileLabel;
    }


    /**
     * Return the LoadFileTextField property value.
     * Edit box for the file of runs to load.
     *
     * @return javax.swing.JTextField
     */
    private JTextField getLoadFileTextField() {
        // Lazy getter for the field naming the run file read by loadRunFile.
        if (ivjLoadFileTextField == null) {
            try {
                ivjLoadFileTextField = new JTextField();
                ivjLoadFileTextField.setName("LoadFileTextField");
                // Default run file name, resolved against the working directory.
                ivjLoadFileTextField.setText("pc2.report.txt");
                ivjLoadFileTextField
                    .setHorizontalAlignment(javax.swing.JTextField.LEFT);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLoadFileTextField;
    }


    /**
     * Return the NorthPane property value.
     * General information is here
     * @return javax.swing.JPanel
     */
    private JPanel getNorthPane() {
        // Lazy getter for the top strip that holds only the status label.
        if (ivjNorthPane == null) {
            try {
                ivjNorthPane = new JPanel();
                ivjNorthPane.setName("NorthPane");
                ivjNorthPane.setPreferredSize(new java.awt.Dimension(25, 25));
                // Font style 0 is the plain style.
                ivjNorthPane.setFont(new java.awt.Font("dialog", 0, 14));
                ivjNorthPane.setLayout(new BorderLayout());
                getNorthPane().add(getStatusLabel(), "Center");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjNorthPane;
    }


    /**
     * Return the NumRunsTextField property value.
     * Num Runs to Add
     *
     * @return javax.swing.JTextField
     */
    private JTextField getNumRunsTextField() {
        // Lazy getter for the run count field read by addRun.
        if (ivjNumRunsTextField == null) {
            try {
                ivjNumRunsTextField = new JTextField();
                ivjNumRunsTextField.setName("NumRunsTextField");
                // Defaults to one run, so Add Run works without editing this field.
                ivjNumRunsTextField.setText("1");
                ivjNumRunsTextField
                    .setHorizontalAlignment(javax.swing.JTextField.RIGHT);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjNumRunsTextField;
    }


    /**
     * Return the problemComboBox property value.
     * Drop down for problem (list of problem names)
     * @return javax.swing.JComboBox
     */
    private JComboBox getproblemComboBox() {
        // Lazy getter; the box starts empty and is filled only by loadSettings.
        if (ivjproblemComboBox == null) {
            try {
                ivjproblemComboBox = new JComboBox();
                ivjproblemComboBox.setName("problemComboBox");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjproblemComboBox;
    }


    /**
     * Return the RandProblemCheck property value.
     * Selects a random problem for each run
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getRandProblemCheck() {
        // Lazy getter for the box that makes addRun pick a random problem for each run.
        if (ivjRandProblemCheck == null) {
            try {
                ivjRandProblemCheck = new JCheckBox();
                ivjRandProblemCheck.setName("RandProblemCheck");
                ivjRandProblemCheck.setToolTipText("Random Problems");
                ivjRandProblemCheck.setMnemonic('n');
                ivjRandProblemCheck.setText("Random");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRandProblemCheck;
    }


    /**
     * Return the RandTeamCheck property value.
     * Selects a random team for each run
     *
     * @return javax.swing.JCheckBox
     */
    private JCheckBox getRandTeamCheck() {
        // Lazy getter for the box that makes addRun pick a random team for each run.
        if (ivjRandTeamCheck == null) {
            try {
                ivjRandTeamCheck = new JCheckBox();
                ivjRandTeamCheck.setName("RandTeamCheck");
                ivjRandTeamCheck.setToolTipText("Random Team Number");
                ivjRandTeamCheck.setMnemonic('r');
                ivjRandTeamCheck.setText("Random");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRandTeamCheck;
    }


    /**
     * Return the SouthPane property value.
     * The bottom where the buttons are placed
     * @return javax.swing.JPanel
     */
    private JPanel getSouthPane() {
        // Lazy getter for the bottom strip; its fixed 55-pixel height leaves room below the button
        // strip.
        if (ivjSouthPane == null) {
            try {
                ivjSouthPane = new JPanel();
                ivjSouthPane.setName("SouthPane");
                ivjSouthPane
                    .setPreferredSize(new java.awt.Dimension(55, 55));
                ivjSouthPane.setLayout(new BorderLayout());
                // The button strip sits in the north area of the south pane, so it stays at the
                // top of the bottom strip.
                getSouthPane().add(getButtonPane(), "North");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSouthPane;
    }


    /**
     * Return the StatusLabel property value.
     * Status messages are shown here
     * @return javax.swing.JLabel
     */
    private JLabel getStatusLabel() {
        // Lazy getter for the centered, bold label written by setStatus.
        if (ivjStatusLabel == null) {
            try {
                ivjStatusLabel = new JLabel();
                ivjStatusLabel.setName("StatusLabel");
                ivjStatusLabel.setText("");
                ivjStatusLabel.setForeground(java.awt.Color.black);
                ivjStatusLabel
                    .setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
                ivjStatusLabel.setFont(new java.awt.Font("Arial",
                    java.awt.Font.BOLD, 14));
                ivjStatusLabel
                    .setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjStatusLabel;
    }


    /**
     * Return the teamComboBox property value.
     * Drop down for team (list of valid teams)
     * @return javax.swing.JComboBox
     */
    private JComboBox getteamComboBox() {
        // Lazy getter; the box starts empty and is filled only by loadSettings.
        if (ivjteamComboBox == null) {
            try {
                ivjteamComboBox = new JComboBox();
                ivjteamComboBox.setName("teamComboBox");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjteamComboBox;
    }


    /**
     * Called whenever the part throws an exception.
     * @param exception java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {
        // silently ignore this error...
    }


    /**
     * Initializes connections
     * @exception java.lang.Exception The exception description.
     */
    private void initConnections() throws java.lang.Exception {
        // All three buttons share ivjEventHandler, which tells them apart by source in
        // actionPerformed.
        getCancelButton().addActionListener(ivjEventHandler);
        getAddRunButton().addActionListener(ivjEventHandler);
        getLoadButton().addActionListener(ivjEventHandler);
    }


    /**
     * Initialize the class.
     */


    private void initialize() {
        // The content pane is set before listeners are attached so the getters have built the
        // buttons; centerFrame runs outside the try so the window is centered even if setup
        // failed.
        try {
            setName("AddRunDlg");
            // Closing the window disposes only this frame rather than exiting the program.
            setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
            // The size must be set before centerFrame, which uses it to compute the corner.
            setSize(455, 362);
            setTitle("Add New Runs");
            setContentPane(getJFrameContentPane());
            initConnections();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }

        centerFrame();
    }


    /**
     * loadButton_ActionEvents
     */
    public void loadButton_ActionEvents() {
        // Reached through connEtoC3, so a throwable escaping loadRunFile is discarded.
        loadRunFile();
    }


    /**
     * Reads the run lines from the load file and, after confirmation, submits them.
     */
    public void loadRunFile() {
        // Reads the load file, keeps its "run " lines, asks for confirmation, then hands the lines
        // to addRun(Vector).
        String filename = getLoadFileTextField().getText();
        int numLoadedRuns = 0;
        int result;

        // The "Loading" message is shown first and then replaced by whichever outcome message
        // follows.
        status(new StringBuffer("Loading ").append( filename).toString());

        if (filename.trim().length() == 0) {
            status("No filename specified");
            return;
        }

        Vector runLines = new Vector();
        try {
            File file = new File(filename);
            if (!file.exists()) {
                status(new StringBuffer("Could not open ").append( filename).toString());
                return;
            }

            FileReader fileReader = new FileReader(file);
            BufferedReader in = new BufferedReader(fileReader);
            String line = in.readLine();
            int ignoredLines = 0;
            // Comment lines starting with "#" and blank lines are skipped without counting; any
            // other line counts as ignored unless it starts with "run ".
            while (line != null) {
                if (!line.trim().startsWith("#")
                    && !line.trim().equals("")) {
                    // The prefix test uses the untrimmed line, so "  run ..." with leading spaces
                    // counts as ignored; kept lines are stored trimmed.
                    if (line.startsWith("run ")) {
                        numLoadedRuns++;
                        runLines.addElement(line.trim());
                        PC2Log.message(new StringBuffer("Scanned run ").append( runLines.size()).append(" = ").append( line.trim()).toString());
                    } else {
                        ignoredLines++;
                    }

                }
                line = in.readLine();
            }

            // Nothing is submitted and no dialog is shown when the file holds no run lines.
            if (numLoadedRuns == 0) {
                status(new StringBuffer("No runs found in ").append( filename).toString());
                return;
            }

            status(new StringBuffer("Found ").append( numLoadedRuns).append(" runs,  ignored ").append( ignoredLines).append(" lines.").toString());

            // The modal dialog blocks until answered; 0 is the Yes result, and No or closing the
            // dialog gives another value.
            result = JOptionPane.showConfirmDialog(
                this,
                new StringBuffer("Load ").append( numLoadedRuns).append(" runs from file?").toString(),
                new StringBuffer("Load runs from ").append( filename).toString(),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);

            if (result != 0) {
                status("None loaded");
                return;
            } else {
                // All parsing, submitting and judging happens in addRun(Vector); exceptions from
                // reading the file are logged by the outer catch.
                addRun(runLines);
            }

        } catch (Exception ex99){
            PC2Log.message("Exception ",ex99);
        }

        return;
    }

    /**
     * Rebuilds the three combo boxes from the settings; Add Run stays disabled until the filling
     * finishes.
     */
    private void loadSettings() {
        // remove all items from combo boxes
        getlanguageComboBox().removeAllItems();
        getproblemComboBox().removeAllItems();
        getteamComboBox().removeAllItems();
        getAddRunButton().setEnabled(false);

        // setData assigns adminFrame and settings before calling this method, and catches and logs
        // these exceptions if they are thrown.
        if (adminFrame == null) {
            throw new IllegalArgumentException(
                "loadSettings adminFrame is null");
        }

        if (settings == null) {
            throw new IllegalArgumentException("loadSettings Settings is null");
        }
        // Refreshes the session id from the frame before any server data is read.
        adminId = adminFrame.getSessId();
        if (settings == null) {
            Exception ex2 = new Exception("setData() not invoked for AddRunsDlg");
            PC2Log.message("Exception getting settings ",ex2);
            setStatus("No server");
            return;
        }

        // load teams into combo box
        try {

            try {
                // Reads the account table from the settings; each inner try below lets teams,
                // languages and problems fail independently of one another.
                AccountDataTable accounts = (AccountDataTable) settings
                    .getProperty(2);

                if (accounts != null) {
                    Hashtable teams = accounts
                        .getAccounts(4);
                    if (teams != null) {
                        // Only teams whose site matches this site are counted; teams from other
                        // sites in the table are skipped.
                        long curSite = thisSiteId.longValue();
                        int numteams = 0;
                        Enumeration e = teams.elements();
                        while (e.hasMoreElements()) {
                            ClientData cd = (ClientData) e.nextElement();
                            PC2Log.message(new StringBuffer(" debug <").append( cd.getKey()).append("> ").append( cd.getDisplayName()).toString(), 22);
                            if (cd.getSiteID().longValue() == curSite) {
                                numteams++;
                            }
                        }

                        if (numteams == 0) {
                            JOptionPane.showMessageDialog(this,
                                new StringBuffer("Zero teams for this site ").append( curSite).toString());
                        } else {
                            // Team keys are built as "site:n" for n from 1 to the count, so site 1
                            // with 3 teams looks up "1:1", "1:2" and "1:3"; entry j lands at
                            // position j - 1, matching the + 1 in addRun.
                            for (int j = 1; j <= numteams; j++) {
                                String key = new StringBuffer().append( thisSiteId).append(":").append( new Long(j)).toString();

                                ClientData cd = (ClientData) teams.get(key);
                                if (cd != null) {
                                 getteamComboBox().addItem(new StringBuffer().append(j).append(" ").append(cd.getDisplayName()).toString());
                                } else {
                                    // When a numbered key is not in the table, the entry still
                                    // holds its position and shows the key in parentheses.
                                    getteamComboBox().addItem(new StringBuffer().append(j).append(" (").append(key).append(")").toString());
                                }
                            }

                        } // else not zero accounts

                    } else {

                        // no accounts
                        JOptionPane.showMessageDialog(this, "No teams defined");
                    }

                }
            } catch (Exception e) {
                PC2Log.message("Exception = ",e);
            }

            // Fill Languages
            try {
                LanguageTable languageTable = (LanguageTable) settings
                    .getProperty(4);
                // Languages are fetched by ids 1 through size; a missing id makes lang null, the
                // call below throws, and filling stops with the entries added so far kept.
                for (int i = 1; i <= languageTable.size(); i++) {
                    Language lang = (Language) languageTable
                        .getItem(new Long(i));
                    getlanguageComboBox().addItem(lang.getLongName());
                }
            } catch (Exception e) {
                PC2Log.message("No languages exist");
            }

            // Fill problems
            try {
                ProblemTable problemTable = (ProblemTable) settings
                    .getProperty(3);
                // Problems are fetched by ids 1 through size, and a failure stops filling the same
                // way as for languages.
                for (int i = 1; i <= problemTable.size(); i++) {
                    Problem prob = (Problem) problemTable
                        .getItem(new Long(i));
                    getproblemComboBox().addItem(prob.getName());
                }
            } catch (Exception e) {
                System.out.println("Note: problemTable not read ");
            }

            // Reached even when one of the inner blocks failed, since each catches its own
            // exception.
            getAddRunButton().setEnabled(true);
        } catch (Exception ex4) {
            PC2Log.message("Exception ",ex4);
        }

    }


    /**
     * Starts the AddRunDlg Gui as application
     *
     * @param args java.lang.String[]
     */
    public static void main(String[] args) {
        try {
            AddRunDlg frame;
            // The log is opened before the frame so startup messages have a destination; setData
            // is not called here, so the combo boxes stay empty and Add Run reports missing data.
            new PC2Log("addrun.log");

            frame = new AddRunDlg();
            frame.show();
        } catch (Exception e) {
            System.err.println(new StringBuffer("Exception ").append( e.getMessage()).toString());
            e.printStackTrace();
            // Startup failures print the stack trace and exit with status 4.
            System.exit(4);
        }
    }


    /**
     * Replaces only the first occurrence of before; returns the input unchanged when it is null or
     * does not contain before. "team 3:" with "team" and "" gives " 3:".
     */
    public String replaceString(String origString, String before,
        String afterString) {
        if (origString == null) {
            return origString;
        }
        int startIdx = origString.indexOf(before);
        if (startIdx == -1) {
            return origString;
        }

        StringBuffer buf = new StringBuffer(origString);

        return new String(buf.replace(startIdx, startIdx + before.length(),
            afterString));
    }


    /**
     * Both arguments are checked first; after that, server or settings failures are logged and
     * leave the combo boxes empty.
     */
    public void setData(IClient client, AdminFrame frame) {
        if (client == null) {
            throw new IllegalArgumentException("setData client is null");
        }

        if (frame == null) {
            throw new IllegalArgumentException("setData AdminFrame is null");
        }

        try {
            // The fields are stored before the server calls because loadSettings reads adminFrame,
            // settings and thisSiteId.
            adminId = frame.getSessId();
            adminFrame = frame;
            adminClient = client;

            IServer server = client.getServer();
            settings = server.getSettings(adminId, 2);

            // thisSiteId is needed by loadSettings to pick this site's teams and by both submit
            // paths to stamp each run.
            thisSiteId = server.getSiteID(adminId);

            loadSettings();
        } catch (Exception ex) {
            PC2Log.message("Exception ",ex);
        }
    }


     /**
      * Each status message is written to the log and shown in the top label.
      */
     public void setStatus(String s) {
        PC2Log.message(s);
        getStatusLabel().setText(s);
    }

     /**
      * Same as setStatus.
      */
     public void status(String s) {
        setStatus(s);
    }


    /**
     * Parses the jci value as a judgement index; "3" gives 3 and a non-numeric value logs the
     * exception and gives -1.
     */
    private int getJudgementIndex(String jName) {
        try {
            int idx = Integer.parseInt(jName);
            return idx;
        } catch (Exception ex99) {
            PC2Log.message("Exception ",ex99);
        }
        return -1;

    }


    // judge a run the server now has
    private void judgeTheRun(String runKey, Eval e) {

            // Fetches the run the server now holds, replaces its evaluations with the single Eval,
            // sets mmfr to whether the judgement index is 0, and sends it back with evaluateRun;
            // any failure is logged and does not stop the caller's loop.
            try {
                PC2Log.message(new StringBuffer("judgeTheRun Judging ").append(runKey).append(" with ").append(e.getJudgementIndex()).toString());
                IServer serv = adminClient.getServer();
                RunData rd = serv.getRun( adminId, runKey, 0, 0);
                Vector judgements = new Vector();
                judgements.addElement(e);
                rd.setEvaluations(judgements);
                rd.mmfr = (e.getJudgementIndex() == 0);
                serv.evaluateRun(adminId, rd);
                PC2Log.message(new StringBuffer("judgeTheRun DONE ").append(runKey).append(" ").append(e.getJudgementIndex()).toString());


            } catch (Exception ex99) {
                PC2Log.message("Exception ",ex99);
            }

    }




}
