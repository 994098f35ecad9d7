/*
 * Shows, for each site, a tab holding a seven-column table with one row per remote site, fed from
 * a shared ServerContactList. Setting the contact list fixes the site count and queues creation of
 * the tabs on the Swing event thread. ContactInfo updates flow through updateStatus, which handles
 * both directions of a site pair via updateSingleStatus. updateSingleStatus records the state in
 * the list and then rewrites or appends the row keyed "from:to" in the from-site's table. The five
 * buttons and the window open and close events reach these methods through one handler object, and
 * any exception they raise there is swallowed. The mclbs vector, grown only on the event thread,
 * holds site n's table at index n-1.
 */
package pc2.conntest;

import com.ibm.webrunner.j2mclb.MultiColumnListbox;
import com.ibm.webrunner.j2mclb.util.HeapSorter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import pc2.PC2Log;

/**
 * This provides a visual status display on ContactStatus information.
 * <P>
 * 
 * Display the time for both the from and to side.
 * 
 */

public class ServerConnectionFrame extends JFrame {

    private JPanel ivjButtonPane = null;

    private JPanel ivjCenterPane = null;

    private JPanel ivjJFrameContentPane = null;

    private JPanel ivjTopPane = null;

    private FlowLayout ivjButtonPaneFlowLayout = null;

    private JButton ivjClearButton = null;

    private JButton ivjResetButton = null;

    /**
     * Single listener shared by all buttons and the frame's window events; it tells events apart
     * by comparing the source with the cached components the getters return.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    /**
     * The ServerContactList contains the set of remote servers that are
     * contacted or contact this instance of the server.
     */

    private ServerContactList theServerContactList = null;

    /**
     * Tables in site order: element n-1 is site n's MultiColumnListbox. Only insureSitePane's
     * event-thread code appends to it, so its size counts the tables built so far.
     */
    private Vector mclbs = new Vector();

    /**
     * Seven headings; every row array built in insureSitePane and updateSingleStatus has seven
     * slots in this order, with column 0 holding a site title.
     */
    private final Object[] columnTitles = { "Site Name", "From Status", "To Status", "Recieved", "Sent", "From Time",
            "To Time" };

    class IvjEventHandler implements ActionListener, WindowListener {
        public void actionPerformed(ActionEvent e) {

            // Each getter returns the same button once created, so these identity checks match the
            // buttons registered in initConnections.
            if (e.getSource() == ServerConnectionFrame.this.getClearButton())
                connEtoC1(e);

            if (e.getSource() == ServerConnectionFrame.this.getTestButton())
                connEtoC4();
            if (e.getSource() == ServerConnectionFrame.this.getDumpButton())
                connEtoC5();
            if (e.getSource() == ServerConnectionFrame.this.getResetButton())
                connEtoC2();
            if (e.getSource() == ServerConnectionFrame.this.getShowSummaryButton())
                connEtoC7();

        };

        public void windowActivated(WindowEvent e) {
        };

        /**
         * With DISPOSE_ON_CLOSE, windowClosed fires after the frame is disposed, and the process
         * then ends through tConn_WindowClosed.
         */
        public void windowClosed(WindowEvent e) {
            if (e.getSource() == ServerConnectionFrame.this)
                connEtoC3(e);
        };

        public void windowClosing(WindowEvent e) {
        };

        public void windowDeactivated(WindowEvent e) {
        };

        public void windowDeiconified(WindowEvent e) {
        };

        public void windowIconified(WindowEvent e) {
        };

        public void windowOpened(WindowEvent e) {
            // Opening the frame creates the summary frame, which showSummaryButton_ActionEvents
            // needs before it shows anything.
            if (e.getSource() == ServerConnectionFrame.this)
                connEtoC6(e);
        };
    }

    private JTabbedPane ivjSiteTabbedPane = null;

    public ServerConnectionFrame() {
        super();
        initialize();
    }

    /*
     * tConn --- main frame for the test connection server implementation.
     */
    public ServerConnectionFrame(java.lang.String title) {
        super(title);
        initialize();
    }

    /**
     * centerFrame centers this frame on the screen.
     */
    private void centerFrame() {

        Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();

        // Uses the current size, so it must run after setSize; with a 1920x1080 screen and the
        // 564x339 frame from initialize, the origin is (960-282, 540-169) = (678, 371).
        setLocation(screenDim.width / 2 - this.getSize().width / 2, screenDim.height / 2 - this.getSize().height / 2);
    }

    /**
     * Routes any Throwable to the empty handleException, so a failing Clear press leaves no trace;
     * the other connEtoC wrappers do the same for their actions.
     */
    private void connEtoC1(ActionEvent event) {
        try {
            this.clearAll();
        }

        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC3(WindowEvent event) {
        try {
            this.tConn_WindowClosed(event);
        }

        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Return the ButtonPane property value.
     * 
     * @return javax.swing.JPanel
     */

    private JPanel getButtonPane() {
        // The field is assigned before the getButtonPane() calls below, so they return this same
        // panel instead of building another.
        if (ivjButtonPane == null) {
            try {
                ivjButtonPane = new javax.swing.JPanel();
                ivjButtonPane.setName("ButtonPane");
                ivjButtonPane.setPreferredSize(new java.awt.Dimension(35, 35));
                ivjButtonPane.setLayout(getButtonPaneFlowLayout());
                ivjButtonPane.setMinimumSize(new java.awt.Dimension(35, 35));
                // FlowLayout ignores the name passed as constraint, so the buttons appear left to
                // right in the order added.
                getButtonPane().add(getClearButton(), getClearButton().getName());
                getButtonPane().add(getResetButton(), getResetButton().getName());
                getButtonPane().add(getTestButton(), getTestButton().getName());
                getButtonPane().add(getDumpButton(), getDumpButton().getName());
                getButtonPane().add(getShowSummaryButton(), getShowSummaryButton().getName());
            } catch (Throwable ivjExc) {

                handleException(ivjExc);
            }
        }
        return ivjButtonPane;
    }

    /**
     * Return the ButtonPaneFlowLayout property value.
     * 
     * @return java.awt.FlowLayout
     */

    private FlowLayout getButtonPaneFlowLayout() {
        // Builds a new layout on every call using a local variable; the 10-pixel horizontal gap
        // spaces the buttons.
        FlowLayout ivjButtonPaneFlowLayout = null;
        try {
            ivjButtonPaneFlowLayout = new java.awt.FlowLayout();
            ivjButtonPaneFlowLayout.setHgap(10);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjButtonPaneFlowLayout;
    }

    /**
     * Return the CenterPane property value.
     * 
     * @return javax.swing.JPanel
     */

    private JPanel getCenterPane() {
        // Holds only the tabbed pane, which fills the centre of the frame.
        if (ivjCenterPane == null) {
            try {
                ivjCenterPane = new javax.swing.JPanel();
                ivjCenterPane.setName("CenterPane");
                ivjCenterPane.setLayout(new BorderLayout());
                getCenterPane().add(getSiteTabbedPane(), "Center");
            } catch (Throwable ivjExc) {

                handleException(ivjExc);
            }
        }
        return ivjCenterPane;
    }

    /**
     * Return the ClearButton property value.
     * 
     * @return javax.swing.JButton
     */

    private JButton getClearButton() {
        if (ivjClearButton == null) {
            try {
                ivjClearButton = new javax.swing.JButton();
                ivjClearButton.setName("ClearButton");
                ivjClearButton.setText("Clear");
                ivjClearButton.setActionCommand("ClearButton");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjClearButton;
    }

    /**
     * Return the JFrameContentPane property value.
     * 
     * @return javax.swing.JPanel
     */

    private JPanel getJFrameContentPane() {
        // Assembles the frame: tabs in the centre, status label on top, buttons at the bottom;
        // each getter creates its part on first use.
        if (ivjJFrameContentPane == null) {
            try {
                ivjJFrameContentPane = new javax.swing.JPanel();
                ivjJFrameContentPane.setName("JFrameContentPane");
                ivjJFrameContentPane.setLayout(new BorderLayout());
                getJFrameContentPane().add(getCenterPane(), "Center");
                getJFrameContentPane().add(getTopPane(), "North");
                getJFrameContentPane().add(getButtonPane(), "South");
            } catch (Throwable ivjExc) {

                handleException(ivjExc);
            }
        }
        return ivjJFrameContentPane;
    }

    /**
     * Return the ResetButton property value.
     * 
     * @return javax.swing.JButton
     */

    private JButton getResetButton() {
        if (ivjResetButton == null) {
            try {
                ivjResetButton = new javax.swing.JButton();
                ivjResetButton.setName("ResetButton");
                ivjResetButton.setText("Reset");
            } catch (Throwable ivjExc) {

                handleException(ivjExc);
            }
        }
        return ivjResetButton;
    }

    /**
     * Return the SiteTabbedPane property value.
     * 
     * @return javax.swing.JTabbedPane
     */

    private JTabbedPane getSiteTabbedPane() {
        // Starts empty; tabs are added only by insureSitePane, one per site in site order, so tab
        // index n-1 is site n.
        if (ivjSiteTabbedPane == null) {
            try {
                ivjSiteTabbedPane = new javax.swing.JTabbedPane();
                ivjSiteTabbedPane.setName("SiteTabbedPane");
            } catch (Throwable ivjExc) {

                handleException(ivjExc);
            }
        }
        return ivjSiteTabbedPane;
    }

    /**
     * Return the site name for id, or "Site id" if no name is known.
     */

    public String getSiteTitle(Long id) {

        // Without a contact list, as before setServerContactList, id 3 yields "Site 3".
        if (theServerContactList == null) {
            PC2Log.message("getSiteTitle(" + id + "), ServerContactList is null ");
            return "Site " + id;

        }

        String title = theServerContactList.getSiteName(id);

        // The list can also return null for a site it has no name for, which falls back to the
        // same form.
        if (title == null)
            title = "Site " + id;

        return title;

    };

    /**
     * Return the TopPane property value.
     * 
     * @return javax.swing.JPanel
     */

    private JPanel getTopPane() {
        if (ivjTopPane == null) {
            try {
                ivjTopPane = new javax.swing.JPanel();
                ivjTopPane.setName("TopPane");
                ivjTopPane.setPreferredSize(new java.awt.Dimension(35, 35));
                ivjTopPane.setLayout(new BorderLayout());
                ivjTopPane.setMinimumSize(new java.awt.Dimension(35, 35));
                getTopPane().add(getstatusLabel(), "Center");
            } catch (Throwable ivjExc) {

                handleException(ivjExc);
            }
        }
        return ivjTopPane;
    }

    /**
     * Exceptions from the GUI set-up are silently ignored.
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * Registers the one handler for all five buttons and the frame's window events; it runs once,
     * from initialize, since a second registration would deliver each event twice.
     */
    private void initConnections() throws java.lang.Exception {
        getClearButton().addActionListener(ivjEventHandler);
        this.addWindowListener(ivjEventHandler);
        getTestButton().addActionListener(ivjEventHandler);
        getDumpButton().addActionListener(ivjEventHandler);
        getResetButton().addActionListener(ivjEventHandler);
        getShowSummaryButton().addActionListener(ivjEventHandler);
    }

    /**
     * initialize.
     * 
     * Create the visual components
     */

    private void initialize() {
        // Any failure while building or wiring components is swallowed, and the centring and
        // status reset below still run.
        try {
            setName("TConn");
            setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
            // The size is set here before centerFrame reads it.
            setSize(564, 339);
            setTitle("Test Connection Prototype");
            setContentPane(getJFrameContentPane());
            initConnections();

        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }

        centerFrame();
        // Queues clearing of the label's placeholder text "statusLabel" on the event thread.
        setStatus("");

    }

    /**
     * add a container for the site tabbed pane, and individual site pane.
     * 
     * No changes on the GUI results to this point.
     * 
     */
    public void insureSitePane(final int inSiteNumber) {

        PC2Log.message("ServerConnectionFrame.insureSitePane (" + inSiteNumber + ")", 18);

        // The count of site tables that must exist once the queued work runs; 3 means tables for
        // sites 1, 2 and 3.
        final int fColumnHeight = inSiteNumber;
        // Captured now, so the rows built later use the site count at call time even if
        // maxSiteNumber changes before the runnable runs.
        final int inMaxSiteNum = maxSiteNumber;

        // Sites above the current maximum are refused with a logged exception and nothing is
        // built.
        if (inSiteNumber > inMaxSiteNum) {
            PC2Log.message("insureSitePane ", new Exception("input pane number too large " + inSiteNumber));
            return;
        }

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Runs on the event thread, where mclbs reflects every earlier queued run; a
                // request for no more tables than already exist does nothing.
                int sitesAlreadySetup = ServerConnectionFrame.this.mclbs.size();
                if (sitesAlreadySetup >= fColumnHeight) { // this has already
                    // been added.
                    return;

                }

                try {

                    // Builds only the missing tables; with two tables already present and
                    // fColumnHeight 4, it builds the tables for sites 3 and 4.
                    for (int siteCount = sitesAlreadySetup; siteCount < fColumnHeight; siteCount++) {

                        MultiColumnListbox StatusListBox = new MultiColumnListbox();
                        StatusListBox.setName("StatusListBox" + siteCount);

                        StatusListBox.addColumns(columnTitles);

                        for (int i = 0; i < columnTitles.length; i++) {
                            StatusListBox.getColumnInfo(i).setSorter(new HeapSorter());
                            StatusListBox.getColumnInfo(i).getSorter().setSortOrder(1);
                        }

                        for (int i = 0; i < columnTitles.length; i++)
                            StatusListBox.autoSizeColumn(i);

                        /*
                         * add one row per site
                         */
                        for (int numRows = StatusListBox.getRowCount(); numRows < inMaxSiteNum; numRows++) {

                            // The key is "from:to" with the tab's site first, the same form
                            // updateSingleStatus looks up, so later updates replace these rows
                            // rather than adding new ones.
                            String key = String.valueOf(siteCount + 1) + ":" + String.valueOf(numRows + 1);
                            String newRow[] = new String[7];
                            // Only the title column is filled; the other six stay null until an
                            // update rewrites the row. The int argument widens to long, so
                            // getSiteTitle(long) is the overload called.
                            newRow[0] = getSiteTitle(numRows + 1);
                            StatusListBox.addRow(newRow, key);

                        }

                        JPanel newPanel = new JPanel();
                        newPanel.setName("Site" + (siteCount + 1) + "Tab");
                        newPanel.setLayout(new BorderLayout());

                        String paneTitle = getSiteTitle(siteCount + 1);

                        getSiteTabbedPane().addTab(paneTitle, null, newPanel, null);
                        newPanel.add(StatusListBox, "Center");

                        // Appended after the tab is added, so the mclbs index and the tab index
                        // both equal siteCount.
                        mclbs.add(StatusListBox);
                    }
                } catch (Exception ex99) {
                    PC2Log.message("Exception  ", ex99);
                }
            }
        });

    }

    /*
     * stand alone entry point for testing
     */
    public static void main(java.lang.String[] args) {
        try {

            // Logging is set up before anything below writes to the log.
            new PC2Log("ServerConnectionFrame.log");

            PC2Log.message();
            VersionInfo vi;
            vi = new VersionInfo();

            PC2Log.message(vi.getSystemVersionInfo());

            ServerConnectionFrame aServerConnectionFrame;
            aServerConnectionFrame = new ServerConnectionFrame();
            // In this stand-alone run, closing the window exits with code 0 from windowClosing,
            // which fires before the dispose that would lead to the handler's exit(4).
            aServerConnectionFrame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    PC2Log.message("all done.");
                    System.exit(0);
                };
            });
            aServerConnectionFrame.show();
            java.awt.Insets insets = aServerConnectionFrame.getInsets();
            // Enlarges the frame by its borders so the area inside them keeps the size set in
            // initialize.
            aServerConnectionFrame.setSize(aServerConnectionFrame.getWidth() + insets.left + insets.right, aServerConnectionFrame
                    .getHeight()
                    + insets.top + insets.bottom);
            aServerConnectionFrame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of javax.swing.JFrame");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Set the contact list; only the first list given is kept.
     */

    public void setServerContactList(ServerContactList newList) {

        // A later list is ignored, but the title, site count and dump below still run against the
        // list already kept.
        if (theServerContactList == null)
            theServerContactList = newList;

        // The title names this server's own site and its number.
        setTitle("At " + theServerContactList.getSiteName(theServerContactList.getCurrentSiteNumber()) + " (Site "
                + theServerContactList.getCurrentSiteNumber() + ")");

        // Also queues creation of one table per site through insureSitePane.
        setMaxSiteNumber(theServerContactList.getNumberSites());
        PC2Log.message("setServerContactList max site = " + getMaxSiteNumber());
        theServerContactList.dump("setServerContactList");
    };

    /**
     * windowClosed: exits the program.
     * 
     * @param windowEvent
     *            the close event
     */

    public void tConn_WindowClosed(WindowEvent windowEvent) {
        // Ends the whole process with status 4, not just this window.
        System.exit(4);
    }

    /***
     * @param id remote site number.
     */

    public String getSiteTitle(long id) {
        // Boxes the id so both overloads share the same lookup and fallback.
        return getSiteTitle(new Long(id));
    }

    private JButton ivjDumpButton = null;

    private JLabel ivjstatusLabel = null;

    private JButton ivjTestButton = null;

    /**
     * Stays 1 until setServerContactList supplies the list's site count; it bounds insureSitePane
     * and every site loop in this class.
     */
    private int maxSiteNumber = 1;

    /**
     * Created on the first Test press and reused afterwards.
     */
    private TestAddStatusFrame testFrame;

    public ServerConnectionFrame(ServerContactList aList) {
        super();
        // The list is set before initialize, so the tables are queued before the frame is built;
        // initialize then sets its own title over the one set by setServerContactList.
        this.setServerContactList(aList);
        initialize();
    }

    public void clear(MultiColumnListbox inBox) {

        // Checked before queuing, so a null is reported to the caller rather than on the event
        // thread.
        if (inBox == null)
            throw new IllegalArgumentException("MultiColumnListbox is null");

        final MultiColumnListbox fBox = inBox;

        // Clearing runs on the event thread, and the selection is dropped after the rows are
        // cleared.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {

                new ClearRowsTask(fBox).run();
                fBox.deselectAllRows();

            }
        });
    };

    public void clear(MultiColumnListbox inBox, int startColumn) {

        if (inBox == null)
            throw new IllegalArgumentException("MultiColumnListbox is null");

        final MultiColumnListbox fBox = inBox;
        final int fstartColumn = startColumn;
        // Same as clear above, but passes the start column through to ClearRowsKeepingColumnsTask.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {

                new ClearRowsKeepingColumnsTask(fBox, fstartColumn).run();
                fBox.deselectAllRows();

            }
        });
    };

    public void clearAll() {

        // Expects one table per site in mclbs; if fewer exist, elementAt throws, and from the
        // Clear button that exception is swallowed by connEtoC1. Column 1 is the first column
        // after the site title.
        for (int i = 0; i < this.getMaxSiteNumber(); i++) {
            MultiColumnListbox box = (MultiColumnListbox) mclbs.elementAt(i);
            clear(box, 1);
        }

    };

    private void connEtoC2() {
        try {
            this.resetAll();
        }

        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC4() {
        try {
            this.testButton_ActionEvents();
        }

        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC5() {
        try {
            this.dumpButton_ActionEvents();
        }

        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Dump the contact list and refresh the display from it.
     */
    public void dumpButton_ActionEvents() {

        // Needs a contact list; called before one is set, this line throws and the Dump button's
        // wrapper swallows the exception.
        theServerContactList.dump("DumpButton");
        refreshFromList();

    };

    /**
     * Return the DumpButton property value.
     * 
     * @return javax.swing.JButton
     */

    private JButton getDumpButton() {
        if (ivjDumpButton == null) {
            try {
                ivjDumpButton = new javax.swing.JButton();
                ivjDumpButton.setName("DumpButton");
                ivjDumpButton.setText("Dump");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjDumpButton;
    }

    public int getMaxSiteNumber() {
        return maxSiteNumber;
    };

    private JLabel getstatusLabel() {
        if (ivjstatusLabel == null) {
            try {
                ivjstatusLabel = new javax.swing.JLabel();
                ivjstatusLabel.setName("statusLabel");
                // Placeholder text, replaced by the setStatus call in initialize.
                ivjstatusLabel.setText("statusLabel");
                ivjstatusLabel.setForeground(java.awt.Color.darkGray);
                ivjstatusLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
                // Style 1 is Font.BOLD.
                ivjstatusLabel.setFont(new java.awt.Font("Arial", 1, 18));
                ivjstatusLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjstatusLabel;
    }

    /**
     * Return the TestButton property
     * 
     * @return javax.swing.JButton
     */

    private JButton getTestButton() {
        if (ivjTestButton == null) {
            try {
                ivjTestButton = new javax.swing.JButton();
                ivjTestButton.setName("TestButton");
                ivjTestButton.setText("Test");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTestButton;
    }

    /**
     * update for status changes from theServerContactList
     */

    private void refreshFromList() {

        PC2Log.message("refreshFromList () begin max site = " + this.maxSiteNumber);

        // Walks the whole from-by-to matrix, sites 1 to maxSiteNumber each way; three sites give
        // nine lookups, and only pairs the list holds are redrawn.
        for (int row = 0; row < maxSiteNumber; row++) {
            PC2Log.message("refreshFromList row = " + row + " " + maxSiteNumber);

            for (int col = 0; col < maxSiteNumber; col++) {

                PC2Log.message("refreshFromList       col = " + col + " " + maxSiteNumber);

                try {
                    ContactInfo conInfo = theServerContactList.get(new Long(row + 1), new Long(col + 1));
                    if (conInfo != null) {
                        PC2Log.message("refreshFromList for " + (row + 1) + "," + (col + 1) + " " + conInfo);
                        updateSingleStatus(conInfo);
                    }
                } catch (NullPointerException e) {
                    // missing matrix entries are skipped
                } catch (Exception ex99) {
                    PC2Log.message("Exception ", ex99);
                }
                
            }
        }
    }

    /**
     * Reset the status so that each one is labeled down.
     */

    public void resetAll() {
        for (int i = 0; i < getMaxSiteNumber(); i++) {
            for (int j = 0; j < getMaxSiteNumber(); j++) {
                // Each pair is rebuilt with the value 1 and passed to updateStatus, which also
                // refreshes the reverse pair; with two sites the four pairs cause eight
                // updateSingleStatus calls.
                ContactInfo connInfo = new ContactInfo(new Long(i + 1), new Long(j + 1), 1);
                updateStatus(connInfo);

            }
        }
    };

    /**
     * Maximum number of sites; also sets up a pane for each site.
     */

    protected void setMaxSiteNumber(int newMaxSiteNumber) {
        // The first insureSitePane call queues every missing table at once; the calls for 1 to
        // max-1 run later on the event thread, find enough tables and add nothing.
        maxSiteNumber = newMaxSiteNumber;

        insureSitePane(maxSiteNumber);
        for (int i = 0; i < (maxSiteNumber - 1); i++) {
            insureSitePane(i + 1);
        }

    }

    public void setStatus(String msg) {
        PC2Log.message("setStatus (" + msg + ")");

        final String fMessage = msg;

        // The label is changed only on the event thread, so this can be called from any thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                getstatusLabel().setText(fMessage);
            }
        });

    };

    /**
     * Show the test frame, creating it on first use.
     */
    public void testButton_ActionEvents() {

        // Built once with this frame as its owner argument, then shown again on later presses.
        if (testFrame == null)
            testFrame = new TestAddStatusFrame(this);

        testFrame.show();

    };

    /**
     * update the RemoteServerContactor for the connection specified by siteId
     * 
     * @param siteId
     *            site number to update
     * @param handle
     *            for updating.
     */

    public void updateHandle(Long siteId, RemoteServerContactor handle) {

        // Needs the contact list to be set; the handle goes only to the list, and nothing on
        // screen changes.
        theServerContactList.updateHandle(siteId, handle);

    };

    /**
     * Update the contact matrix for the total sent in newList
     * 
     * @param newList
     *            the contact matrix to merge.
     */

    public void updateServerContactList(ServerContactList newList) {

        // Merges every entry of newList through updateStatus, so each entry also refreshes its
        // reverse pair and the status line; keys with no ContactInfo are skipped.
        Enumeration enumeration = newList.keys();
        while (enumeration.hasMoreElements()) {
            String key = (String) enumeration.nextElement();

            ContactInfo ci = newList.get(key);
            if (ci != null)
                updateStatus(ci);

        }

    };

    private void updateSingleStatus(final ContactInfo newInfo) {

        final ContactInfo contactInfo = newInfo;
        // Both ends are ensured so their tabs exist; a number above maxSiteNumber builds nothing,
        // and the lookup of its table below then throws inside the try and is logged.
        insureSitePane(contactInfo.getFromSiteNumber().intValue());
        insureSitePane(contactInfo.getToSiteNumber().intValue());

        // The list is updated at once on the caller's thread; only the table change waits for the
        // event thread.
        theServerContactList.updateState(newInfo);

        SwingUtilities.invokeLater(new Runnable() {
            public void run() {

                try {

                    PC2Log.message("");
                    PC2Log.message("updateSingleStatus --> " + contactInfo);

                    int fromSiteNum = contactInfo.getFromSiteNumber().intValue();
                    int toSiteNum = contactInfo.getToSiteNumber().intValue();

                    PC2Log.message("debug updateSingleStatus for from tab " + fromSiteNum + " site/col " + toSiteNum);

                    // Tab is the from site and row is the to site; index fromSiteNum-1 matches the
                    // order in which insureSitePane appends tables.
                    MultiColumnListbox box = (MultiColumnListbox) mclbs.elementAt(fromSiteNum - 1);

                    PC2Log.message("debug updateSingleStatus for from tab name: " + box.getName());

                    // Same "from:to" form as the keys built in insureSitePane; from 2 to 3 gives
                    // "2:3".
                    String key = String.valueOf(fromSiteNum) + ":" + String.valueOf(toSiteNum);
                    int idx = box.getIndexByKey(key);
                    // hh with a gives a 12-hour clock with an AM/PM marker, such as 03:07:09 PM.
                    String dateFmt = "hh:mm:ss a";
                    SimpleDateFormat formatter = new SimpleDateFormat(dateFmt);

                    // The reverse pair supplies the To columns; if the list has none,
                    // updateState(to, from) creates one and returns it.
                    ContactInfo toContactInfo = theServerContactList.get(contactInfo.getToSiteNumber(), contactInfo
                            .getFromSiteNumber());
                    if (toContactInfo == null) {

                        toContactInfo = theServerContactList.updateState(contactInfo.getToSiteNumber(), contactInfo
                                .getFromSiteNumber());

                    }

                    // A key not yet in the table gets a new row titled with the to-site's name.
                    if (idx == -1) { // not found

                        String[] col = new String[7];

                        col[0] = getSiteTitle(toSiteNum);

                        col[1] = ContactStatus.statusString(contactInfo.getStatus());

                        col[2] = ContactStatus.statusString(toContactInfo.getStatus());

                        // A missing date shows as an empty cell.
                        if (contactInfo.getLastDate() != null)
                            col[3] = formatter.format(contactInfo.getLastDate());
                        else
                            col[3] = "";

                        if (toContactInfo.getLastDate() != null)
                            col[4] = formatter.format(toContactInfo.getLastDate());
                        else
                            col[4] = "";
                        // Columns 5 and 6 take the elapsed values of the two directions as text.
                        col[5] = new Long(contactInfo.getElapsed()).toString();
                        col[6] = new Long(toContactInfo.getElapsed()).toString();

                        String[] booga = col;
                        for (int i = 0; i < booga.length; i++) {
                            PC2Log.message(" col[" + i + "] = " + booga[i]);

                        }

                        box.addRow(col, key);

                    } else {

                        // The row array is edited in place; column 0, the title set when the row
                        // was built, is kept.
                        Object[] col = box.getRow(idx);

                        col[1] = ContactStatus.statusString(contactInfo.getStatus());

                        col[2] = ContactStatus.statusString(toContactInfo.getStatus());

                        if (contactInfo.getLastDate() != null)
                            col[3] = formatter.format(contactInfo.getLastDate());
                        else
                            col[3] = "";

                        if (toContactInfo.getLastDate() != null)
                            col[4] = formatter.format(toContactInfo.getLastDate());
                        else
                            col[4] = "";
                        col[5] = new Long(contactInfo.getElapsed()).toString();
                        col[6] = new Long(toContactInfo.getElapsed()).toString();

                        for (int i = 0; i < col.length; i++) {

                            String s1 = (String) col[i];
                            PC2Log.message(" Obj col [" + i + "] = '" + s1 + "'");

                        }

                        // Written back at the same index, so the row keeps its key and position.
                        box.replaceRow(col, idx);

                        PC2Log.message("debug updateSingleStatus replaced row = " + idx + " for " + box.getName());

                        for (int i = 0; i < box.getColumnCount(); i++) {

                            box.autoSizeColumn(i);
                        }
                        // Rereads the row only to log what the table now holds.
                        Object[] col2 = box.getRow(idx);

                        for (int i = 0; i < col2.length; i++) {

                            String s1 = (String) col2[i];
                            PC2Log.message(" Obj col2[" + i + "] = '" + s1 + "'");

                        }

                    }

                    PC2Log.message("debug updateSingleStatus DEBUG ]] idx = " + idx + " key = \"" + key + "\" "
                            + contactInfo);

                } catch (Exception ex99) {

                    // Any exception, such as from a missing table, is logged and ends this
                    // event-thread task.
                    PC2Log.message("Exception updateSingleStatus", ex99);
                }
            }
        });

    }

    /*
     * Update status for the matrix position for newInfo
     * 
     * @param newInfo The ContactInfo instance to update
     */

    public void updateStatus(final ContactInfo newInfo) {
        PC2Log.message("ServerConnectionFrame.updateStatus (" + newInfo + ")");
        try {

            // Updates the given direction, then the reverse, so both sites' tabs show the pair; an
            // update from 1 to 2 redraws row "1:2" in tab 1 and row "2:1" in tab 2.
            updateSingleStatus(newInfo);

            ContactInfo toContactInfo = theServerContactList.get(newInfo.getToSiteNumber(), newInfo.getFromSiteNumber());
            if (toContactInfo == null) {
                // Creates the reverse entry when the list lacks one, so the second update always
                // has a ContactInfo to draw.
                toContactInfo = theServerContactList.updateState(newInfo.getToSiteNumber(), newInfo.getFromSiteNumber());
            }

            updateSingleStatus(toContactInfo);

            // The status line reflects the whole list after this update and is cleared when any
            // site is not up.
            if (theServerContactList.allSitesUp()) { // all done
                setStatus("ALL (" + getMaxSiteNumber() + " sites) UP");
            } else {
                setStatus("");
            }

        } catch (Exception ex99) {

            // Exceptions, such as one raised when no contact list is set, are logged and the
            // status line is left as it was.
            PC2Log.message("Exception ", ex99);

        }

    }

    private JButton ivjShowSummaryButton = null;

    /**
     * Created when the frame first opens and reused afterwards.
     */
    private SummaryConnectionFrame summaryFrame = null;

    private void connEtoC6(WindowEvent event) {
        try {
            this.tConn_WindowOpened(event);
        }

        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC7() {
        try {
            this.showSummaryButton_ActionEvents();
        }

        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Return the ShowSummaryButton property value.
     * 
     * @return javax.swing.JButton
     */

    private JButton getShowSummaryButton() {
        if (ivjShowSummaryButton == null) {
            try {
                ivjShowSummaryButton = new javax.swing.JButton();
                ivjShowSummaryButton.setName("ShowSummaryButton");
                // Alt+S triggers the button from the keyboard.
                ivjShowSummaryButton.setMnemonic('s');
                ivjShowSummaryButton.setText("Summary");
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjShowSummaryButton;
    }

    /**
     * called from the summary pane so the user can select a tab form site pane
     * they are looking at from the summary pane.
     * 
     * @param siteTabNumber
     *            index of the site tab to show
     */

    public void showSitePane(int siteTabNumber) {

        // The tab index is zero-based, so site siteTabNumber+1 is the table required; building it
        // is queued on the event thread.
        insureSitePane(siteTabNumber + 1); // dont index violate

        getSiteTabbedPane().setSelectedIndex(siteTabNumber);
        show();

    }

    /**
     * show the summary of site status in the specified pane.
     */

    public void showSummaryButton_ActionEvents() {

        // Nothing happens until the frame has opened once and tConn_WindowOpened has created the
        // summary frame.
        if (summaryFrame != null)
            summaryFrame.show();

    }

    /**
     * windowOpened event: creates and shows the summary frame.
     * 
     * @param windowEvent
     *            the open event
     */

    public void tConn_WindowOpened(WindowEvent windowEvent) {

        // Built once; later openings only show it again.
        if (summaryFrame == null)
            summaryFrame = new SummaryConnectionFrame(this);

        summaryFrame.show();
    }
}// end class
