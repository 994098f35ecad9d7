/*
 * Builds a Swing window where an administrator enters how many administrator, judge, team,
 * scoreboard and custom accounts to create, then turns those counts into ClientData records and
 * hands them to the AdminFrame. A Generate click goes through actionPerformed and connEtoC1 to
 * generateAccountsButton_ActionPerformed, which runs generate() and passes the resulting Vector to
 * adminFrame.addFromGenerateAccountsDlg. generate() numbers new logins after the accounts of each
 * kind already at the admin's site, which getNumAccounts counts from the shared AccountDataTable.
 * setAdminFrame must be called before Generate is used, because generate() reads adminFrame
 * without a null check. Every widget is built lazily by its getter and wired to this listener in
 * initialize().
 */
package pc2.admin;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import pc2.AccountDataTable;
import pc2.ClientData;
import pc2.PC2IntegerDocument;
import pc2.PC2Log;

/**
 * opens dialog to create accounts
 *
 */
public class GenerateAccountsDlg extends JFrame implements ActionListener {

    /**
     * Reference to the adminFrame that opened this dialog
     */
    private AdminFrame adminFrame = null;

    /**
     * Container for the accounts, set in generate() and passed on in generateAccountsButton_ActionPerformed()
     */
    private Vector accounts = new Vector();
    /**
     * Source of existing accounts for getNumAccounts; while it is null every count is 0. It is set
     * by setAccountTable or, if still null at that point, taken from the AdminFrame in
     * setAdminFrame.
     */
    private AccountDataTable accountTable;

    private javax.swing.JLabel ivjAdministratorLabel = null;

    private JPanel ivjAdministratorPanel = null;

    private BorderLayout ivjAdministratorPanelBorderLayout = null;

    private JLabel ivjBoardLabel = null;

    private JPanel ivjBoardPanel = null;

    private BorderLayout ivjBoardPanelBorderLayout = null;

    private JPanel ivjCenterPanel = null;

    private GridLayout ivjCenterPanelGridLayout = null;

    private JButton ivjCloseButton = null;

    private JPanel ivjEastPanel = null;

    private JButton ivjGenerateAccountsButton = null;

    private JPanel ivjJDialogContentPane = null;

    private JLabel ivjJudgeLabel = null;

    private JPanel ivjJudgePanel = null;

    private BorderLayout ivjJudgePanelBorderLayout = null;

    private JPanel ivjNorthPanel = null;

    private JTextField ivjNumberOfAdministrators = null;

    private JTextField ivjNumberOfJudges = null;

    private JTextField ivjNumberOfScoreboards = null;

    private JTextField ivjNumberOfTeams = null;

    private JLabel ivjSelectLabel = null;

    private JPanel ivjSouthPanel = null;

    private GridLayout ivjSouthPanelGridLayout = null;

    private JLabel ivjTeamLabel = null;

    private JPanel ivjTeamPanel = null;

    private BorderLayout ivjTeamPanelBorderLayout = null;

    private JPanel ivjWestPanel = null;

    private JLabel ivjcustLabel = null;

    /**
     * Row for custom accounts; getCustomUserPane makes it invisible, yet generate() still reads
     * its text field.
     */
    private JPanel ivjCustomUserPane = null;

    private BorderLayout ivjCustomUserPaneBorderLayout = null;

    /**
     * This field keeps the default text document, unlike the other four count fields, so whatever
     * is typed reaches Integer.parseInt in generate().
     */
    private JTextField ivjnumberOfCustomUsers = null;

    /**
     * Builds and wires the widgets only; adminFrame and accountTable stay null until setAdminFrame
     * or setAccountTable is called.
     */
    public GenerateAccountsDlg() {
        super();
        initialize();
    }

    /**
     * Dispatches button events to the cancel and generate handlers.
     */
    public void actionPerformed(ActionEvent e) {
        // Both comparisons use the cached button instances, which are the same objects registered
        // in initConnections, so the identity check matches the clicked button.
        if (e.getSource() == getCloseButton())
            connEtoM1(e);
        // The two checks are independent ifs, but a single event has one source, so at most one
        // handler runs per click.
        if (e.getSource() == getGenerateAccountsButton())
            connEtoC1(e);
    }

    /**
     * method for clear all number fields
     *
     */
    private void clear() {

        // Empties each count field so a window shown again does not repeat the last request;
        // generate() calls this once the accounts are collected.
        getNumberOfAdministrators().setText("");
        getnumberOfCustomUsers().setText("");
        getNumberOfJudges().setText("");
        getNumberOfTeams().setText("");
        getNumberOfScoreboards().setText("");
    }

    /**
     * Generate button handler.
     *
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoC1(ActionEvent arg1) {
        try {
            // Any Throwable from generation, including a NullPointerException when adminFrame was
            // never set, is passed to handleException, which discards it.
            this.generateAccountsButton_ActionPerformed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Cancel button handler: clears the fields and closes the dialog.
     *
     * @param arg1
     *            java.awt.event.ActionEvent
     */
    private void connEtoM1(ActionEvent arg1) {
        try {
            // Clears the same five fields as clear() before closing, so the next showing of this
            // window starts with empty counts.
            this.getNumberOfAdministrators().setText("");

            this.getnumberOfCustomUsers().setText("");

            this.getNumberOfJudges().setText("");

            this.getNumberOfTeams().setText("");

            this.getNumberOfScoreboards().setText("");
            // Releases the window without building any accounts; the accounts field keeps whatever
            // an earlier Generate left in it.
            this.dispose();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * master generate routine
     *
     */
    private synchronized void generate() {

        // Handles the categories in a fixed order (admins, judges, teams, scoreboards, custom) and
        // appends to one local Vector, so the result lists accounts grouped in that order. Each
        // category stands alone: a blank field skips it, and a failure inside its try block skips
        // only the rest of that category.
        PC2Log.message("Generating accounts begin()", 9);
        // Local collector, published to the accounts field only at the end, so results from an
        // earlier run are not mixed into this one.
        Vector v = new Vector();
        // adminFrame is dereferenced first, so calling generate() before setAdminFrame throws
        // here, before any field is read.
        adminFrame.setMessage("Making Accounts, Please Wait");

        // Every generated record gets this site ID, taken from the session's client data;
        // getNumAccounts instead compares entries against adminFrame.getAdminSiteId().
        Long thisSiteId = adminFrame.getSessId().getClientData().getSiteID();
        // generate admins
        String str = getNumberOfAdministrators().getText().trim();
        // Only text that is empty after trim means none are wanted; a field holding only spaces
        // counts as empty.
        if (str == null || str.length() == 0) {
            // not asking for any
        } else {
            int number = 0;
            try {
                // Text that is not an integer throws NumberFormatException, caught below, and no
                // admin accounts are added. A zero or negative number makes the loop below run
                // zero times.
                number = Integer.parseInt(str);
                PC2Log.message (new StringBuffer("Requested to generate ")
                        .append(number)
                        .append(" admin accounts ")
                        .toString());
                // get number of admins already generated
                int startCount = getNumAccounts(1);

                // name of generated account
                String accountName = "";
                // generate admin login names
                for (int i = startCount; i < startCount + number; i++) {
                    // Admin numbering starts at the current admin count itself: with 2 admins
                    // already at this site and 3 requested, startCount is 2 and the names are
                    // admin2, admin3 and admin4.
                    accountName = new StringBuffer("admin").append(Integer.toString(i)).toString();
                    ClientData data = new ClientData();
                    data.setType(1);
                    data.setName(accountName);
                    data.setDisplayName(accountName);
                    // Login name, display name and password are all set to the same generated
                    // string, e.g. admin2.
                    data.setPassword(accountName);
                    data.setSiteID(thisSiteId);
                    // Each record is added as soon as it is built; the Vector is handed on only
                    // after all five categories have run.
                    v.addElement(data);
                }
                PC2Log.message(new StringBuffer("Generated ").append(number).append(" admin accounts ")
                        .toString());
            } catch (Exception e) {
                // Logs and moves on to judges; any admin records added before the failure stay in
                // v.
                PC2Log.message("generate() - exception generating admin account ", e);
            }
        }
        // generate judges
        str = getNumberOfJudges().getText().trim();
        if (str == null || str.length() == 0) {
            // not asking for any
        } else {
            int number = 0;
            try {
                number = Integer.parseInt(str);
                PC2Log.message (new StringBuffer("Requested to generate ").append(number).append(" judge accounts ").toString());
                // get number of judges already generated    
                int startCount = getNumAccounts(3) + 1;
                // name of generated account
                String accountName = "";
                // generate JudgeLoginNames from First Judge Login to
                // Last Judge Login
                int i = 0;
                // Judge numbering starts one above the existing count: with 2 judges at this site
                // and 3 requested, startCount is 3 and the loop makes judge3, judge4 and judge5.
                for (i = startCount; i < startCount + number; i++) {
                    accountName = new StringBuffer("judge").append(Integer.toString(i)).toString();
                    ClientData client = new ClientData();
                    // Type 3 matches the kind passed to getNumAccounts(3) above, which is what
                    // lets a later run continue the numbering once these accounts appear in the
                    // account table.
                    client.setType(3);
                    client.setName(accountName);
                    client.setPassword(accountName);
                    client.setDisplayName(accountName);
                    client.setSiteID(thisSiteId);
                    v.addElement(client);
                }        
                PC2Log.message(new StringBuffer("Generated ")
                        .append(number)
                        .append(" judge accounts ")
                        .toString());
            } catch (Exception e) {
                PC2Log.message("generate() - exception generating judge account ", e);
            }
        }

        // generate teams
        str = getNumberOfTeams().getText().trim();
        if (str == null || str.length() == 0) {
            // no teams requested
        } else {
            int number = 0;
            try {
                // As in the other categories, a count that does not parse skips all team accounts;
                // this category's catch block writes no log entry.
                number = Integer.parseInt(str);
                PC2Log.message(new StringBuffer("Requested to generate ")
                        .append(number)
                        .append(" team accounts ")
                        .toString());
                // get number of Team already generated   
                int startCount = getNumAccounts(4) + 1;
                // name of generated account             
                String accountName = "";
                // generate TeamLoginNames from First Team Login to
                // Last Team Login
                int i = 0;
                // Team numbers continue after the count of type 4 accounts at this site: with 10
                // existing and 5 requested, the names run team11 through team15.
                for (i = startCount; i < startCount + number; i++) {
                    accountName = new StringBuffer("team").append(Integer.toString(i)).toString();
                    ClientData client = new ClientData();
                    // Type 4 is the kind counted by getNumAccounts(4) and shown on the Teams label
                    // by updateClientTitles.
                    client.setType(4);
                    client.setName(accountName);
                    client.setPassword(accountName);
                    client.setDisplayName(accountName);
                    client.setSiteID(thisSiteId);
                    v.addElement(client);
                }         
                PC2Log.message(new StringBuffer("Generated ")
                        .append(number)
                        .append(" team accounts ")
                        .toString());
            } catch (Exception e) {
            }
        }
        // generate scoreboards
        str = getNumberOfScoreboards().getText().trim();
        if (str == null || str.length() == 0) {
            // not asking for any
        } else {
            int number = 0;
            try {
                number = Integer.parseInt(str);
                PC2Log.message (new StringBuffer("Requested to generate ")
                        .append(number)
                        .append(" board accounts ")
                        .toString());
                // get number of scoreboards already generated   
                int startCount = getNumAccounts(5) + 1;
                // name of generated account
                String accountName = "";
                // generate scoreboard login names
                int i = 0;
                // Scoreboard logins follow the same scheme: with no existing boards and 2
                // requested, startCount is 1, giving board1 and board2.
                for (i = startCount; i < startCount + number; i++) {
                    accountName = new StringBuffer("board").append(Integer.toString(i)).toString();
                    ClientData client = new ClientData();
                    // Type 5 is the kind counted for the Scoreboards label and for the start
                    // number above.
                    client.setType(5);
                    client.setName(accountName);
                    client.setPassword(accountName);
                    client.setDisplayName(accountName);
                    client.setSiteID(thisSiteId);
                    v.addElement(client);
                }      
                PC2Log.message(new StringBuffer("Generated ")
                        .append(number)
                        .append(" board accounts ")
                        .toString());
            } catch (Exception e) {
                PC2Log.message("generate() - exception generating board account ", e);
            }
        }
        // generate custom users
        str = getnumberOfCustomUsers().getText().trim();
        if (str == null || str.length() == 0) {
            // not asking for any
        } else {
            int number = 0;
            try {
                // This field has no PC2IntegerDocument, so typed letters can reach parseInt; for
                // input such as abc the NumberFormatException is caught and logged and no custom
                // accounts are made.
                number = Integer.parseInt(str);
                PC2Log.message (new StringBuffer("Requested to generate ")
                        .append(number)
                        .append(" custom accounts ")
                        .toString());
                // get number of custom users already generated   
                int startCount = getNumAccounts(6) + 1;
                // name of generated account
                String accountName = "";
                // generate custom user login names
                int i = 0;
                for (i = startCount; i < startCount + number; i++) {
                    // Custom logins are custom plus a number that continues after the type 6 count
                    // at this site, e.g. custom1 when none exist yet.
                    accountName = new StringBuffer("custom").append(Integer.toString(i)).toString();
                    ClientData client = new ClientData();
                    client.setType(6);
                    client.setName(accountName);
                    client.setPassword(accountName);
                    client.setDisplayName(accountName);
                    client.setSiteID(thisSiteId);
                    v.addElement(client);
                } 
                PC2Log.message(new StringBuffer("Generated ")
                        .append(number)
                        .append(" custom accounts ")
                        .toString());
            } catch (Exception e) {
                PC2Log.message("generate() - exception generating custom account ", e);
            }
        }
        // Clearing and disposing come before the result is stored; the caller reads accounts only
        // after generate() returns, so this order does not change what it receives.
        clear();
        this.dispose();
        // Replaces any earlier result with this run's Vector, which is empty when every field was
        // blank or did not parse.
        this.accounts = v;
        PC2Log.message("Generating accounts end()", 11);
    }

    /**
     * add accounts to AccountDataTable for saving
     */
    public void generateAccountsButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
        // generate() is synchronized and sets accounts before it returns, so the check below sees
        // this run's Vector.
        generate();
        if (accounts != null) {
            // An empty Vector is passed on as well; this dialog keeps the same reference in
            // accounts until the next run replaces it.
            adminFrame.addFromGenerateAccountsDlg(accounts);
        } else {
            PC2Log.message("AdminFrame.generateAccountsButton_AcctionPerformed accounts is null", 3);
        }
    }

    /**
     * Return the AdministratorLabel property value.
     *
     * @return JLabel
     */
    private javax.swing.JLabel getAdministratorLabel() {
        // Created once and cached; updateClientTitles may later rewrite its text with the current
        // admin count.
        if (ivjAdministratorLabel == null) {
            try {
                ivjAdministratorLabel = new javax.swing.JLabel();
                ivjAdministratorLabel.setName("AdministratorLabel");
                ivjAdministratorLabel.setText("Administrators");
                ivjAdministratorLabel.setBackground(java.awt.Color.lightGray);
                ivjAdministratorLabel.setForeground(java.awt.Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAdministratorLabel;
    }

    /**
     * Return the AdministratorPanel property value.
     *
     * @return JPanel
     */
    private javax.swing.JPanel getAdministratorPanel() {
        if (ivjAdministratorPanel == null) {
            try {
                // The field is assigned before the add calls below, so the nested
                // getAdministratorPanel() calls return this same panel instead of recursing.
                ivjAdministratorPanel = new javax.swing.JPanel();
                ivjAdministratorPanel.setName("AdministratorPanel");
                // The layout getter builds a fresh BorderLayout on every call; it is called only
                // from here.
                ivjAdministratorPanel.setLayout(getAdministratorPanelBorderLayout());
                // The text field on the East side keeps its preferred 50-pixel width while the
                // label in Center takes the rest of the row, with a 10-pixel gap between them.
                getAdministratorPanel().add(getNumberOfAdministrators(), "East");
                getAdministratorPanel().add(getAdministratorLabel(), "Center");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAdministratorPanel;
    }

    /**
     * Return the AdministratorPanelBorderLayout property value.
     *
     * @return BorderLayout
     */
    private java.awt.BorderLayout getAdministratorPanelBorderLayout() {
        // Returns a new BorderLayout with a 10-pixel horizontal gap on every call; the result is
        // not cached anywhere.
        java.awt.BorderLayout ivjAdministratorPanelBorderLayout = null;
        try {
            ivjAdministratorPanelBorderLayout = new java.awt.BorderLayout();
            ivjAdministratorPanelBorderLayout.setHgap(10);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjAdministratorPanelBorderLayout;
    }

    /**
     * Return the BoardLabel property value.
     *
     * @return JLabel
     */
    private javax.swing.JLabel getBoardLabel() {
        if (ivjBoardLabel == null) {
            try {
                ivjBoardLabel = new javax.swing.JLabel();
                ivjBoardLabel.setName("BoardLabel");
                // updateClientTitles may replace this with the scoreboard count in parentheses,
                // e.g. Scoreboards (3).
                ivjBoardLabel.setText("Scoreboards");
                ivjBoardLabel.setBackground(java.awt.Color.lightGray);
                ivjBoardLabel.setForeground(java.awt.Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjBoardLabel;
    }

    /**
     * Return the BoardPanel property value.
     *
     * @return JPanel
     */
    private javax.swing.JPanel getBoardPanel() {
        if (ivjBoardPanel == null) {
            try {
                ivjBoardPanel = new javax.swing.JPanel();
                ivjBoardPanel.setName("BoardPanel");
                // Same lazy pattern as the other rows: the field is set first, so the nested
                // getter calls return it.
                ivjBoardPanel.setLayout(getBoardPanelBorderLayout());
                getBoardPanel().add(getNumberOfScoreboards(), "East");
                getBoardPanel().add(getBoardLabel(), "Center");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjBoardPanel;
    }

    /**
     * Return the BoardPanelBorderLayout property value.
     *
     * @return BorderLayout
     */
    private java.awt.BorderLayout getBoardPanelBorderLayout() {
        java.awt.BorderLayout ivjBoardPanelBorderLayout = null;
        try {
            ivjBoardPanelBorderLayout = new java.awt.BorderLayout();
            ivjBoardPanelBorderLayout.setHgap(10);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjBoardPanelBorderLayout;
    }

    /**
     * Return the CenterPanel property value.
     *
     * @return JPanel
     */
    private javax.swing.JPanel getCenterPanel() {
        if (ivjCenterPanel == null) {
            try {
                ivjCenterPanel = new javax.swing.JPanel();
                ivjCenterPanel.setName("CenterPanel");
                ivjCenterPanel.setLayout(getCenterPanelGridLayout());
                // GridLayout ignores the name passed with each add and places components in add
                // order, top to bottom: heading, admins, judges, teams, scoreboards, custom.
                getCenterPanel().add(getSelectLabel(), getSelectLabel().getName());
                getCenterPanel().add(getAdministratorPanel(), getAdministratorPanel().getName());
                getCenterPanel().add(getJudgePanel(), getJudgePanel().getName());
                getCenterPanel().add(getTeamPanel(), getTeamPanel().getName());
                getCenterPanel().add(getBoardPanel(), getBoardPanel().getName());
                getCenterPanel().add(getCustomUserPane(), getCustomUserPane().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCenterPanel;
    }

    /**
     * Return the CenterPanelGridLayout property value.
     *
     * @return GridLayout
     */
    private java.awt.GridLayout getCenterPanelGridLayout() {
        java.awt.GridLayout ivjCenterPanelGridLayout = null;
        try {
            ivjCenterPanelGridLayout = new java.awt.GridLayout();
            // Seven rows with the default column count of zero: GridLayout then uses one column
            // for the six components, leaving the seventh cell empty.
            ivjCenterPanelGridLayout.setRows(7);
            ivjCenterPanelGridLayout.setVgap(5);
            ivjCenterPanelGridLayout.setHgap(0);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjCenterPanelGridLayout;
    }

    /**
     * Return the CloseButton property value.
     *
     * @return JButton
     */
    private javax.swing.JButton getCloseButton() {
        if (ivjCloseButton == null) {
            try {
                ivjCloseButton = new javax.swing.JButton();
                ivjCloseButton.setName("CloseButton");
                // Clicks on this button go through actionPerformed to connEtoM1, which clears the
                // fields and closes the window.
                ivjCloseButton.setToolTipText("Discard any changes");
                ivjCloseButton.setMnemonic('c');
                ivjCloseButton.setText("Cancel");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCloseButton;
    }

    /**
     * Return the custLabel property value.
     *
     * @return JLabel
     */
    private javax.swing.JLabel getcustLabel() {
        if (ivjcustLabel == null) {
            try {
                ivjcustLabel = new javax.swing.JLabel();
                ivjcustLabel.setName("custLabel");
                // The label keeps this text until updateClientTitles finds custom accounts and
                // replaces it with Custom followed by the count.
                ivjcustLabel.setText("Custom/External Users");
                ivjcustLabel.setBackground(java.awt.Color.lightGray);
                ivjcustLabel.setForeground(java.awt.Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjcustLabel;
    }

    /**
     * Return the CustomUserPane property value.
     *
     * @return JPanel
     */
    private javax.swing.JPanel getCustomUserPane() {
        if (ivjCustomUserPane == null) {
            try {
                ivjCustomUserPane = new javax.swing.JPanel();
                ivjCustomUserPane.setName("CustomUserPane");
                ivjCustomUserPane.setLayout(getCustomUserPaneBorderLayout());
                // Hidden at creation; GridLayout still lays out every child, so this row's cell in
                // the center grid keeps its space but shows nothing.
                ivjCustomUserPane.setVisible(false);
                getCustomUserPane().add(getnumberOfCustomUsers(), "East");
                // The label sits West here, unlike the other rows which use Center, so it takes
                // only its preferred width.
                getCustomUserPane().add(getcustLabel(), "West");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCustomUserPane;
    }

    /**
     * Return the CustomUserPaneBorderLayout property value.
     *
     * @return BorderLayout
     */
    private java.awt.BorderLayout getCustomUserPaneBorderLayout() {
        java.awt.BorderLayout ivjCustomUserPaneBorderLayout = null;
        try {
            ivjCustomUserPaneBorderLayout = new java.awt.BorderLayout();
            // New BorderLayout on every call with a 10-pixel gap, used only by getCustomUserPane.
            ivjCustomUserPaneBorderLayout.setHgap(10);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjCustomUserPaneBorderLayout;
    }

    /**
     * Return the EastPanel property value.
     *
     * @return JPanel
     */
    private javax.swing.JPanel getEastPanel() {
        if (ivjEastPanel == null) {
            try {
                ivjEastPanel = new javax.swing.JPanel();
                ivjEastPanel.setName("EastPanel");
                // A 10-pixel-wide empty panel with no layout manager, serving only as a margin on
                // the right edge of the content pane.
                ivjEastPanel.setPreferredSize(new java.awt.Dimension(10, 0));
                ivjEastPanel.setLayout(null);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjEastPanel;
    }

    /**
     * Return the GenerateAccountsButton property value.
     *
     * @return JButton
     */
    private javax.swing.JButton getGenerateAccountsButton() {
        if (ivjGenerateAccountsButton == null) {
            try {
                ivjGenerateAccountsButton = new javax.swing.JButton();
                ivjGenerateAccountsButton.setName("GenerateAccountsButton");
                ivjGenerateAccountsButton.setToolTipText("Generate Accounts");
                // Alt+G triggers this button; its clicks reach connEtoC1 through actionPerformed.
                ivjGenerateAccountsButton.setMnemonic('g');
                ivjGenerateAccountsButton.setText("Generate");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjGenerateAccountsButton;
    }

    /**
     * Return the JDialogContentPane property value.
     *
     * @return JPanel
     */
    private javax.swing.JPanel getJDialogContentPane() {
        if (ivjJDialogContentPane == null) {
            try {
                ivjJDialogContentPane = new javax.swing.JPanel();
                ivjJDialogContentPane.setName("JDialogContentPane");
                // Border regions: fixed-size empty panels on North, East and West give margins,
                // the button row sits South and the count rows fill Center.
                ivjJDialogContentPane.setLayout(new java.awt.BorderLayout());
                getJDialogContentPane().add(getSouthPanel(), "South");
                getJDialogContentPane().add(getWestPanel(), "West");
                getJDialogContentPane().add(getEastPanel(), "East");
                getJDialogContentPane().add(getNorthPanel(), "North");
                getJDialogContentPane().add(getCenterPanel(), "Center");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJDialogContentPane;
    }

    /**
     * Return the JudgeLabel property value.
     *
     * @return JLabel
     */
    private javax.swing.JLabel getJudgeLabel() {
        if (ivjJudgeLabel == null) {
            try {
                ivjJudgeLabel = new javax.swing.JLabel();
                ivjJudgeLabel.setName("JudgeLabel");
                ivjJudgeLabel.setText("Judges");
                ivjJudgeLabel.setBackground(java.awt.Color.lightGray);
                ivjJudgeLabel.setForeground(java.awt.Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJudgeLabel;
    }

    /**
     * Return the JudgePanel property value.
     *
     * @return JPanel
     */
    private javax.swing.JPanel getJudgePanel() {
        if (ivjJudgePanel == null) {
            try {
                ivjJudgePanel = new javax.swing.JPanel();
                ivjJudgePanel.setName("JudgePanel");
                // Layout comes from a getter that builds a new BorderLayout on each call.
                ivjJudgePanel.setLayout(getJudgePanelBorderLayout());
                getJudgePanel().add(getNumberOfJudges(), "East");
                getJudgePanel().add(getJudgeLabel(), "Center");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJudgePanel;
    }

    /**
     * Return the JudgePanelBorderLayout property value.
     *
     * @return BorderLayout
     */
    private java.awt.BorderLayout getJudgePanelBorderLayout() {
        java.awt.BorderLayout ivjJudgePanelBorderLayout = null;
        try {
            ivjJudgePanelBorderLayout = new java.awt.BorderLayout();
            // 10-pixel gap between the judge count field and its label.
            ivjJudgePanelBorderLayout.setHgap(10);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjJudgePanelBorderLayout;
    }

    /**
     * Return the NorthPanel property value.
     *
     * @return JPanel
     */
    private javax.swing.JPanel getNorthPanel() {
        if (ivjNorthPanel == null) {
            try {
                ivjNorthPanel = new javax.swing.JPanel();
                ivjNorthPanel.setName("NorthPanel");
                // A 10-pixel-high empty panel with no layout manager, giving a top margin above
                // the count rows.
                ivjNorthPanel.setPreferredSize(new java.awt.Dimension(0, 10));
                ivjNorthPanel.setLayout(null);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjNorthPanel;
    }

    /**
     * get number of accounts of the given kind at the admin's site
     *
     * @param iKindOfClient
     * @return number of matching accounts
     */  
    private int getNumAccounts(int iKindOfClient) {

        Hashtable h = null;
        int returnCount = 0;
        
        // With no table there is nothing to count, and adminFrame is not touched on this path.
        if (accountTable == null) {
            return 0;
        }

        try {
            // Only the table's values are scanned; keys are ignored and values that are not
            // ClientData are skipped.
            h = accountTable.getAccounts(iKindOfClient);

            if (h != null && h.size() > 0) {
                Enumeration enumeration = h.elements();
                while (enumeration.hasMoreElements()) {
                    Object o = enumeration.nextElement();
                    if (o instanceof ClientData) {
                        
                        ClientData cd = (ClientData) o;
                        
                        // Counts only accounts whose site matches the admin's site; for example
                        // three team entries, two of them at this site, give 2. An entry with a
                        // null site ID throws here and ends the count early.
                        if (cd.getSiteID().equals(adminFrame.getAdminSiteId())){
                            returnCount ++;
                        }
                        
                    }
                }
                
                // Returning here and at the end gives the same value; a null or empty table yields
                // 0.
                return returnCount;
            }
        } catch (Exception ex) {
            // After a failure the partial count reached so far is returned, not 0, so later
            // numbering may start lower than the full count.
            PC2Log.message("Exception in AdminFrame.getNumAccounts() ", ex);
        }
        
        return returnCount;
    }

    /**
     * Return the NumberOfAdministrators property value.
     *
     * @return JTextField
     */
    private javax.swing.JTextField getNumberOfAdministrators() {
        if (ivjNumberOfAdministrators == null) {
            try {
                ivjNumberOfAdministrators = new javax.swing.JTextField();
                ivjNumberOfAdministrators.setName("NumberOfAdministrators");
                // Preferred and minimum size of 50 by 19 pixels keep this field from shrinking
                // when the row is narrowed.
                ivjNumberOfAdministrators.setPreferredSize(new java.awt.Dimension(50, 19));
                // PC2IntegerDocument is installed as the text model for this count field.
                ivjNumberOfAdministrators.setDocument(new PC2IntegerDocument());
                ivjNumberOfAdministrators.setMinimumSize(new java.awt.Dimension(50, 19));
                ivjNumberOfAdministrators.setEnabled(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjNumberOfAdministrators;
    }

    /**
     * Return the numberOfCustomUsers property value.
     *
     * @return JTextField
     */
    private javax.swing.JTextField getnumberOfCustomUsers() {
        if (ivjnumberOfCustomUsers == null) {
            try {
                ivjnumberOfCustomUsers = new javax.swing.JTextField();
                ivjnumberOfCustomUsers.setName("numberOfCustomUsers");
                // Only the preferred size is set; there is no minimum size or custom document on
                // this field.
                ivjnumberOfCustomUsers.setPreferredSize(new java.awt.Dimension(50, 19));
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjnumberOfCustomUsers;
    }

    /**
     * Return the NumberOfJudges property value.
     *
     * @return JTextField
     */
    private javax.swing.JTextField getNumberOfJudges() {
        if (ivjNumberOfJudges == null) {
            try {
                ivjNumberOfJudges = new javax.swing.JTextField();
                ivjNumberOfJudges.setName("NumberOfJudges");
                ivjNumberOfJudges.setPreferredSize(new java.awt.Dimension(50, 19));
                // PC2IntegerDocument is used as the model, as for the admin, team and scoreboard
                // fields.
                ivjNumberOfJudges.setDocument(new PC2IntegerDocument());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjNumberOfJudges;
    }

    /**
     * Return the NumberOfScoreboards property value.
     *
     * @return JTextField
     */
    private javax.swing.JTextField getNumberOfScoreboards() {
        if (ivjNumberOfScoreboards == null) {
            try {
                ivjNumberOfScoreboards = new javax.swing.JTextField();
                ivjNumberOfScoreboards.setName("NumberOfScoreboards");
                ivjNumberOfScoreboards.setPreferredSize(new java.awt.Dimension(50, 19));
                ivjNumberOfScoreboards.setDocument(new PC2IntegerDocument());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjNumberOfScoreboards;
    }

    /**
     * Return the NumberOfTeams property value.
     *
     * @return JTextField
     */
    private javax.swing.JTextField getNumberOfTeams() {
        if (ivjNumberOfTeams == null) {
            try {
                ivjNumberOfTeams = new javax.swing.JTextField();
                ivjNumberOfTeams.setName("NumberOfTeams");
                ivjNumberOfTeams.setPreferredSize(new java.awt.Dimension(50, 19));
                ivjNumberOfTeams.setDocument(new PC2IntegerDocument());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjNumberOfTeams;
    }

    /**
     * Return the SelectLabel property value.
     *
     * @return JLabel
     */
    private javax.swing.JLabel getSelectLabel() {
        if (ivjSelectLabel == null) {
            try {
                ivjSelectLabel = new javax.swing.JLabel();
                ivjSelectLabel.setName("SelectLabel");
                // Heading text for the first row of the center grid.
                ivjSelectLabel.setText("Select Number of  Accounts to Generate");
                ivjSelectLabel.setBackground(java.awt.Color.lightGray);
                ivjSelectLabel.setForeground(java.awt.Color.black);
                ivjSelectLabel.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
                // Font style 0 is plain; the heading uses 14-point serif, centered in its row.
                ivjSelectLabel.setFont(new java.awt.Font("serif", 0, 14));
                ivjSelectLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSelectLabel;
    }

    /**
     * Return the SouthPanel property value.
     *
     * @return JPanel
     */
    private javax.swing.JPanel getSouthPanel() {
        if (ivjSouthPanel == null) {
            try {
                ivjSouthPanel = new javax.swing.JPanel();
                ivjSouthPanel.setName("SouthPanel");
                // Fixed 25-pixel height for the button row along the bottom.
                ivjSouthPanel.setPreferredSize(new java.awt.Dimension(0, 25));
                // GridLayout defaults to one row, so the two buttons share the width equally with
                // 30 pixels between them.
                ivjSouthPanel.setLayout(getSouthPanelGridLayout());
                ivjSouthPanel.add(getGenerateAccountsButton());
                // Generate was added first, so it sits to the left of Cancel.
                getSouthPanel().add(getCloseButton(), getCloseButton().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSouthPanel;
    }

    /**
     * Return the SouthPanelGridLayout property value.
     *
     * @return GridLayout
     */
    private java.awt.GridLayout getSouthPanelGridLayout() {
        java.awt.GridLayout ivjSouthPanelGridLayout = null;
        try {
            ivjSouthPanelGridLayout = new java.awt.GridLayout();
            // Horizontal gap of 30 pixels between the Generate and Cancel buttons.
            ivjSouthPanelGridLayout.setHgap(30);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjSouthPanelGridLayout;
    }

    /**
     * Return the TeamLabel property value.
     *
     * @return JLabel
     */
    private javax.swing.JLabel getTeamLabel() {
        if (ivjTeamLabel == null) {
            try {
                ivjTeamLabel = new javax.swing.JLabel();
                ivjTeamLabel.setName("TeamLabel");
                // updateClientTitles may replace this with the team count in parentheses.
                ivjTeamLabel.setText("Teams");
                ivjTeamLabel.setBackground(java.awt.Color.lightGray);
                ivjTeamLabel.setForeground(java.awt.Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTeamLabel;
    }

    /**
     * Return the TeamPanel property value.
     *
     * @return JPanel
     */
    private javax.swing.JPanel getTeamPanel() {
        if (ivjTeamPanel == null) {
            try {
                ivjTeamPanel = new javax.swing.JPanel();
                ivjTeamPanel.setName("TeamPanel");
                ivjTeamPanel.setLayout(getTeamPanelBorderLayout());
                getTeamPanel().add(getNumberOfTeams(), "East");
                getTeamPanel().add(getTeamLabel(), "Center");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTeamPanel;
    }

    /**
     * Return the TeamPanelBorderLayout property value.
     *
     * @return BorderLayout
     */
    private java.awt.BorderLayout getTeamPanelBorderLayout() {
        java.awt.BorderLayout ivjTeamPanelBorderLayout = null;
        try {
            ivjTeamPanelBorderLayout = new java.awt.BorderLayout();
            // New BorderLayout on every call with a 10-pixel gap, used only by getTeamPanel.
            ivjTeamPanelBorderLayout.setHgap(10);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        return ivjTeamPanelBorderLayout;
    }

    /**
     * Return the WestPanel property value.
     *
     * @return JPanel
     */
    private javax.swing.JPanel getWestPanel() {
        if (ivjWestPanel == null) {
            try {
                ivjWestPanel = new javax.swing.JPanel();
                ivjWestPanel.setName("WestPanel");
                // A 10-pixel-wide empty panel with no layout manager, serving as the left margin.
                ivjWestPanel.setPreferredSize(new java.awt.Dimension(10, 0));
                ivjWestPanel.setLayout(null);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjWestPanel;
    }

    /**
     * Called whenever the part throws an exception; exceptions are ignored.
     *
     * @param exception
     *            java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * Initializes connections
     *
     * @exception java.lang.Exception
     */
    private void initConnections() throws java.lang.Exception {
        // initialize() calls this once, so each click reaches actionPerformed exactly once per
        // button.
        getCloseButton().addActionListener(this);
        getGenerateAccountsButton().addActionListener(this);
    }

    /**
     * Initializes the class.
     */
    private void initialize() {
        try {
            setName("GenerateAccountsDlg");
            // Closing through the window frame disposes it without generating, and unlike Cancel
            // it leaves the typed counts in place.
            setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            // Fixed starting size of 338 by 240 pixels.
            setSize(338, 240);
            setTitle("Generate Accounts");
            // Building the content pane here creates every widget through its getter, so later
            // getter calls return those same objects.
            setContentPane(getJDialogContentPane());
            // Listeners are attached after the buttons exist, since initConnections uses the same
            // getters.
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * main entrypoint - tells the user to run the client instead and exits
     *
     * @param args
     *            java.lang.String[]
     */
    public static void main(java.lang.String[] args) {

        // A standalone launch only prints which class to start and ends the process with status 0.
        System.err.println("Please run pc2.Client.Client");
        System.exit(0);

        try {
            GenerateAccountsDlg aGenerateAccountsDlg;
            aGenerateAccountsDlg = new GenerateAccountsDlg();
            try {
                Class aCloserClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
                Class awtWindowClass = Class.forName("java.awt.Window");
                Class[] parmTypes = { awtWindowClass };
                Object[] parmObjects = { aGenerateAccountsDlg };
                Constructor aCtor = aCloserClass.getConstructor(parmTypes);
                aCtor.newInstance(parmObjects);
            } catch (Throwable exception) {
            }
            aGenerateAccountsDlg.setVisible(true);
        } catch (java.lang.Throwable exception) {
            System.err.println("Exception occurred in main() of javax.swing.JDialog");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * set accountTable and update the labels with existing account counts
     *
     */
    public void setAccountTable(AccountDataTable accountTable) {
        // The table is stored first so updateClientTitles can count from it; labels change only if
        // adminFrame is already set.
        this.accountTable = accountTable;
        updateClientTitles();
    }

    /**
     * set adminFrame reference
     *
     */
    public void setAdminFrame(AdminFrame adminFrame) {
        // Order of calls matters: if setAccountTable ran while adminFrame was still null, the
        // branch below is skipped and this call does not refresh the labels.
        this.adminFrame = adminFrame;
        if (this.accountTable == null) {
            // Taking the table from the AdminFrame through setAccountTable also refreshes the
            // labels, now that adminFrame is set.
            setAccountTable(adminFrame.getAccountTable());
        }
    }

    /**
     * delayed set up post initcontrols
     *
     */
    private void updateClientTitles() {
        int theNumAccounts = 0;

        // Counting compares site IDs through adminFrame, so with no frame the labels keep their
        // built-in text.
        if (adminFrame != null) {

            theNumAccounts = getNumAccounts(1);
            // A label changes only when its count is above zero; a count that later drops to zero
            // leaves the old text in place.
            if (theNumAccounts > 0) {
                getAdministratorLabel().setText(new StringBuffer("Administrators")
                        .append(" (")
                        .append(theNumAccounts)
                        .append(")")
                        .toString());
            }

            // Kind 3 is the judge type, matching the type set on generated judge records.
            theNumAccounts = getNumAccounts(3);
            if (theNumAccounts > 0) {
                getJudgeLabel().setText(new StringBuffer("Judges")
                        .append(" (")
                        .append(theNumAccounts)
                        .append(")")
                        .toString());
            }

            // Kind 5 is the scoreboard type used in generate().
            theNumAccounts = getNumAccounts(5);
            if (theNumAccounts > 0) {
                getBoardLabel().setText(new StringBuffer("Scoreboards")
                        .append(" (")
                        .append(theNumAccounts)
                        .append(")")
                        .toString());
            }

            theNumAccounts = getNumAccounts(6);
            if (theNumAccounts > 0) {
                // Replaces the longer Custom/External Users text with a short form, e.g. Custom
                // (4) for four custom accounts at this site.
                getcustLabel().setText(new StringBuffer("Custom")
                        .append(" (")
                        .append(theNumAccounts)
                        .append(")")
                        .toString());
            }

            theNumAccounts = getNumAccounts(4);
            // Each label is set independently, so teams being counted last has no effect on the
            // others.
            if (theNumAccounts > 0) {
                getTeamLabel().setText(new StringBuffer("Teams")
                        .append(" (")
                        .append(theNumAccounts)
                        .append(")")
                        .toString());
            }
        }
    }
}
