/*
 * Shows a Swing window for auto judging, with a large center label for the current activity, a top
 * label listing the problems to be auto judged, and buttons to edit settings or disable auto
 * judging. Getters build each component once and wire them to one inner handler, which routes
 * button presses and the window-closing event to connEtoC methods; these call the public handlers
 * and pass any Throwable to handleException. setData supplies the client, settings, update
 * callback and settings frame, and must run before updateSettings or the disable button, since
 * those read fields that stay null until then. Label text changes are posted with
 * SwingUtilities.invokeLater, so updateStatusLabel and updateSettings may be called from any
 * thread.
 */
package pc2.judge.aj;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Random;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import pc2.PC2Log;
import pc2.ex.BaseClient;

/**
 *  Window for showing status of Autojudging.  Shows what is currently being judged - if anything -
 *  and has buttons to edit the settings or disable auto judging.
 */
public class AutoJudgeStatusFrame extends JFrame {
 
    /**
     * Each of these is created by its getter on the first call, and that same instance is returned
     * on later calls.
     */
    private JPanel ivjCenterPane = null;
    private JPanel ivjJFrameContentPane = null;
    private JPanel ivjNorthPane = null;
    private JPanel ivjSouthPane = null;
    private JButton ivjEditSettingsButton = null;
    /**
     * One listener serves both buttons and this frame's window events; initConnections registers
     * it.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    
    class IvjEventHandler implements ActionListener, WindowListener {
        public void actionPerformed(ActionEvent e) {

            // Matching by identity works because the getters return the cached instance that
            // initConnections registered.
            if (e.getSource() == AutoJudgeStatusFrame.this.getEditSettingsButton())
                connEtoC2();
            if (e.getSource() == AutoJudgeStatusFrame.this.getDisableButton())
                connEtoC1();
        };

        public void windowActivated(WindowEvent e) {
        };

        public void windowClosed(WindowEvent e) {
        };

        public void windowClosing(WindowEvent e) {
            // Only a closing event from this frame is routed to connEtoC3; the other window events
            // are ignored.
            if (e.getSource() == AutoJudgeStatusFrame.this)
                connEtoC3(e);
        };

        public void windowDeactivated(WindowEvent e) {
        };

        public void windowDeiconified(WindowEvent e) {
        };

        public void windowIconified(WindowEvent e) {
        };

        public void windowOpened(WindowEvent e) {
        };
    };
    private FlowLayout ivjSouthPaneFlowLayout = null;
    // 0 = disabled, 1 = waiting for a new run, 2 = fetching run, 3 = judging run,
    // 4 = sending judged run back to server
    
    public static int AUTOJUDGE_DISABLED   = 0;
    public static int AUTOJUDGE_WAITING       = 1;
    public static int AUTOJUDGE_FETCHING_RUN = 2;
    public static int AUTOJUDGE_JUDGING_RUN  = 3;
    
    public AutoJudgeStatusFrame() {
        super();
        initialize();
    }

    /**
     * @param title
     *            java.lang.String
     */
    public AutoJudgeStatusFrame(String title) {
        super(title);
        initialize();
    }

    public void closeButton_ActionEvents() {
        
    }

    /**
     * Path for the disable button; a Throwable from the handler goes to handleException and is
     * dropped.
     */
    private void connEtoC1() {
        try {
            this.disableButton_ActionEvents();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * connEtoC2: (EditSettingsButton.action.actionPerformed(java.awt.event.ActionEvent) -->
     * AutoJudgeStatusFrame.editSettingsButton_ActionEvents()V)
     */
    private void connEtoC2() {
        try {
            this.editSettingsButton_ActionEvents();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    
    /**
     * The flag is set to false before the update callback runs, so the callback sees auto judging
     * as disabled; after that the frame is disposed. This needs setData first, because ajSettings
     * and updateAJSettingsRunnable start as null.
     */
    public void disableButton_ActionEvents(){
        ajSettings.setAutoJudgingEnabled(false);
        updateAJSettingsRunnable.run();
        this.dispose();
    }
    
    /**
     * When setData was given no settings frame, this logs with a fresh Exception for its stack
     * trace and shows nothing; otherwise it reloads the settings frame's contents before showing
     * it.
     */
    public void editSettingsButton_ActionEvents() {
        if (autoJudgeSettingsFrame == null){
            PC2Log.message("ajSettingsFrame null ",new Exception("ajSettingsFrame null"));
        } else {
            autoJudgeSettingsFrame.refresh();
            autoJudgeSettingsFrame.show();
        }
        
    }

    private JPanel getCenterPane() {
        if (ivjCenterPane == null) {
            try {
                ivjCenterPane = new JPanel();
                ivjCenterPane.setName("CenterPane");
                ivjCenterPane.setLayout(new java.awt.BorderLayout());
                // The re-entrant getter call returns the new panel, because the field is assigned
                // before this line and the null check no longer passes.
                getCenterPane().add(getBigAJStatusLabel(), "Center");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCenterPane;
    }
    
    private JButton getEditSettingsButton() {
        if (ivjEditSettingsButton == null) {
            try {
                ivjEditSettingsButton = new JButton();
                ivjEditSettingsButton.setName("EditSettingsButton");
                ivjEditSettingsButton.setMnemonic('s');
                ivjEditSettingsButton.setText("Edit Auto Judge Settings");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjEditSettingsButton;
    }
    /**
     * Return the JFrameContentPane property value.
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJFrameContentPane() {
        if (ivjJFrameContentPane == null) {
            try {
                ivjJFrameContentPane = new JPanel();
                ivjJFrameContentPane.setName("JFrameContentPane");
                ivjJFrameContentPane.setLayout(new java.awt.BorderLayout());
                // BorderLayout regions: activity label in the center, problem list on top, buttons
                // at the bottom.
                getJFrameContentPane().add(getCenterPane(), "Center");
                getJFrameContentPane().add(getNorthPane(), "North");
                getJFrameContentPane().add(getSouthPane(), "South");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJFrameContentPane;
    }

    private JPanel getNorthPane() {
        if (ivjNorthPane == null) {
            try {
                ivjNorthPane = new JPanel();
                ivjNorthPane.setName("NorthPane");
                // A preferred height of 25 keeps the problem-list row one line tall, and the
                // center label takes the remaining height.
                ivjNorthPane.setPreferredSize(new java.awt.Dimension(25, 25));
                ivjNorthPane.setLayout(new java.awt.BorderLayout());
                ivjNorthPane.setMinimumSize(new java.awt.Dimension(20, 20));
                getNorthPane().add(getStatusLabel(), "Center");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjNorthPane;
    }

    private JPanel getSouthPane() {
        if (ivjSouthPane == null) {
            try {
                ivjSouthPane = new JPanel();
                ivjSouthPane.setName("SouthPane");
                ivjSouthPane.setPreferredSize(new java.awt.Dimension(45, 45));
                ivjSouthPane.setLayout(getSouthPaneFlowLayout());
                ivjSouthPane.setMinimumSize(new java.awt.Dimension(25, 25));
                // FlowLayout ignores the name constraint; the order of the add calls places the
                // edit button left of the disable button.
                getSouthPane().add(getEditSettingsButton(), getEditSettingsButton().getName());
                getSouthPane().add(getDisableButton(), getDisableButton().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSouthPane;
    }

    /**
     * Returns a new layout with 15 pixels between buttons and 10 above and below them.
     */
    private FlowLayout getSouthPaneFlowLayout() {
        FlowLayout ivjSouthPaneFlowLayout = null;
        try {
            ivjSouthPaneFlowLayout = new java.awt.FlowLayout();
            ivjSouthPaneFlowLayout.setVgap(10);
            ivjSouthPaneFlowLayout.setHgap(15);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjSouthPaneFlowLayout;
    }

    private void handleException(java.lang.Throwable exception) {
        // exceptions are silently ignored
    }

    /**
     * Initializes connections
     */
    private void initConnections() throws java.lang.Exception {
        getEditSettingsButton().addActionListener(ivjEventHandler);
        getDisableButton().addActionListener(ivjEventHandler);
        this.addWindowListener(ivjEventHandler);
    }

    /**
     * initialize the receiver
     */
    private void initialize() {
        try {
            this.setName("AutoJudgeStatusFrame");
            // With DO_NOTHING_ON_CLOSE, the close box only triggers the windowClosing handler,
            // which shows the base client and leaves this frame open.
            setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
            // The size is set before centerFrame runs, because centering uses getSize.
            setSize(498, 205);
            this.setTitle("Auto Judge Status");
            setContentPane(getJFrameContentPane());
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // This sits outside the try, so the frame is centered even if building the content failed.
        centerFrame();
        // The thread's run reads updateAJSettingsRunnable when it executes and then rebuilds the
        // problem list, so setData must have been called by then.
        updateStatusRunnable = new Thread () {
            public void run(){
                updateAJSettingsRunnable.run();
                updateSettings();
            }
        };
    }

    /**
     * Main entrypoint - starts the part when it is run as an application
     * 
     * @param args
     *            java.lang.String[]
     */
    public static void main(java.lang.String[] args) {
        // Launches the frame alone without setData, so the labels keep their initial text; closing
        // the window exits the process.
        try {
            javax.swing.JFrame aAutoJudgeStatusFrame = new AutoJudgeStatusFrame();
            aAutoJudgeStatusFrame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            aAutoJudgeStatusFrame.show();
            java.awt.Insets insets = aAutoJudgeStatusFrame.getInsets();
            // Insets are known only after the frame is shown, so the frame grows by its decoration
            // sizes to leave room for the 498 by 205 content.
            aAutoJudgeStatusFrame.setSize(aAutoJudgeStatusFrame.getWidth() + insets.left + insets.right, aAutoJudgeStatusFrame.getHeight() + insets.top + insets.bottom);
            aAutoJudgeStatusFrame.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("Exception occurred in main() of javax.swing.JFrame");
            exception.printStackTrace(System.out);
        }
    }

    private AutoJudgeSettings ajSettings = null;
    /**
     * Completes the status codes listed above the other constants: 4 means a judged run is being
     * sent back.
     */
    public static int AUTOJUDGE_SENDING_JUDGEMENT = 4;
    private AutoJudgeSettingsFrame autoJudgeSettingsFrame;
    private BaseClient baseClient;
    private javax.swing.JLabel ivjBigAJStatusLabel = null;
    private JButton ivjDisableButton = null;

    private JLabel ivjStatusLabel = null;
    Runnable updateAJSettingsRunnable = null;
    Thread updateStatusRunnable;

    /**
     * Brings the base client window forward; this frame is not closed or disposed.
     */
    public void autoJudgeStatusFrame_WindowClosing(java.awt.event.WindowEvent windowEvent) {
      
        baseClient.show();

    }

    /**
     * centers frame
     *  
     */
    private void centerFrame() {
        Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
        // Example: on a 1920 by 1080 screen, a 498 by 205 frame goes to (960 - 249, 540 - 102) =
        // (711, 438), since integer division drops the half pixel.
        setLocation((screenDim.width / 2) - (getSize().width / 2), (screenDim.height / 2) - (getSize().height / 2));

    }

    /**
     * connEtoC3: (AutoJudgeStatusFrame.window.windowClosing(java.awt.event.WindowEvent) -->
     * AutoJudgeStatusFrame.autoJudgeStatusFrame_WindowClosing(Ljava.awt.event.WindowEvent;)V)
     * 
     * @param arg1
     *            java.awt.event.WindowEvent
     */
    private void connEtoC3(java.awt.event.WindowEvent arg1) {
        // Any Throwable here, including a null baseClient before setData, is passed to
        // handleException.
        try {
            this.autoJudgeStatusFrame_WindowClosing(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private javax.swing.JLabel getBigAJStatusLabel() {
        if (ivjBigAJStatusLabel == null) {
            try {
                ivjBigAJStatusLabel = new javax.swing.JLabel();
                ivjBigAJStatusLabel.setName("BigAJStatusLabel");
                ivjBigAJStatusLabel.setText("Waiting for runs");
                ivjBigAJStatusLabel.setForeground(java.awt.Color.black);
                ivjBigAJStatusLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
                // Style 1 is Font.BOLD, so activity messages appear in 36-point bold.
                ivjBigAJStatusLabel.setFont(new java.awt.Font("Arial", 1, 36));
                ivjBigAJStatusLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjBigAJStatusLabel;
    }

    private JButton getDisableButton() {
        if (ivjDisableButton == null) {
            try {
                ivjDisableButton = new JButton();
                ivjDisableButton.setName("DisableButton");
                ivjDisableButton.setToolTipText("Disable AJ and Close Window");
                ivjDisableButton.setMnemonic('d');
                ivjDisableButton.setText("Disable Auto Judging");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjDisableButton;
    }

    private JLabel getStatusLabel() {
        if (ivjStatusLabel == null) {
            try {
                ivjStatusLabel = new javax.swing.JLabel();
                ivjStatusLabel.setName("StatusLabel");
                // Placeholder text, shown until updateSettings posts the problem list.
                ivjStatusLabel.setText("## - Problem Title  (Run NN, Site YY)");
                ivjStatusLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
                ivjStatusLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjStatusLabel;
    }

    /**
     * Stores the collaborators, sets a random auto-judge delay on the settings, titles the window
     * from the client's name and site, and then fills the problem list.
     */
    public void setData(BaseClient bc, AutoJudgeSettings ajs, Runnable updateRunable, AutoJudgeSettingsFrame settingsFrame) {
        baseClient = bc;
        updateAJSettingsRunnable = updateRunable;
        ajSettings = ajs;
        
        // nextInt(2000) yields 0 to 1999 inclusive, so each call sets a delay below two seconds.
        int mSecs = (new Random()).nextInt(2000);
        ajSettings.setMsSecsToAutoJudge(mSecs);
            try {
                // If the client cannot supply its name or site, the failure is logged and the
                // title set in initialize stays.
                setTitle("PC2 Auto Judge - " + bc.getClientName() + " ("+bc.getSiteTitle()+")");
                }catch(Exception ex99){
                    PC2Log.message("Exception  ",ex99);
                }
                
        autoJudgeSettingsFrame = settingsFrame;
        
        // This runs last because it reads both baseClient and ajSettings, which were assigned
        // above.
        updateSettings();
    }
    
    /**
     * Builds a comma-separated list of problem titles from the settings and posts it to the top
     * label and its tooltip.
     */
    final void updateSettings(){
        String info = "";
        Vector v = ajSettings.getAutoJudgedProblems();
        // An empty vector produces the fixed message and no calls to the client.
        if (v.size() == 0){
            info = "No problems selected to auto judge";
        } else {
            info = "Will autojudge: ";
            try {
                // Each stored Long is raised by one before the title lookup; for example, stored
                // values 0 and 2 look up problems 1 and 3 and give "Will autojudge: A, C". A
                // non-Long element throws; the exception is logged and the text built so far is
                // shown.
                long li = ((Long)v.firstElement()).longValue();
                li=li+1;
                info+= baseClient.getProblemTitle(new Long(li));
            for (int i=1; i< v.size(); i++){
                li = ((Long)v.elementAt(i)).longValue();
                li=li+1;
                info+=", " +baseClient.getProblemTitle(new Long(li));
            }
        }catch(Exception ex99){
            PC2Log.message("Exception  ",ex99);
        }
        }
        // The text is copied to a final local so the anonymous Runnable can capture it.
        final String fInfo = info;
        Runnable theRunnable = new Runnable () {
            public void run() {
                getStatusLabel().setText(fInfo);
                getStatusLabel().setToolTipText(fInfo);
            }
        };          
        // The label is updated later on the event dispatch thread, so this method returns before
        // the text changes.
        SwingUtilities.invokeLater(theRunnable);

    }
 

    /**
     * Posts msg to the large center label on the event dispatch thread and logs it; a failure
     * during the update is logged instead of propagated.
     */
    public void updateStatusLabel(String msg){
         final String fMessage = msg;
         Runnable updateStatusLab = new Runnable () {
             public void run() {
             try {
                 getBigAJStatusLabel().setText(fMessage);
                 PC2Log.message("updateStatusLabel "+ fMessage);
             } catch (Exception e){
                 PC2Log.message("AJStatusFrame.updateStatusLabel",e);
             }
         }
         };          
         SwingUtilities.invokeLater(updateStatusLab);
    }

}
