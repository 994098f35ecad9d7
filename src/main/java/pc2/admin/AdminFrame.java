/*
 * Builds the administrator's window of seven tabs, each a multi-column list with its buttons, and
 * keeps those lists in step with the server. Each button's label is passed to doAction, which
 * either calls the server directly or opens a dialog; the dialogs report back through the public
 * update and add methods, which send the change to the server and redraw the affected list. The
 * settings, the judgement names loaded from them and the run being edited are shared by all of
 * these paths. The constructor only builds widgets, so start must run before any button or event
 * can reach the server, because the server and client are set there.
 */
package pc2.admin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import com.ibm.webrunner.j2mclb.MultiColumnListbox;

import pc2.AccountDataTable;
import pc2.AccountIndex;
import pc2.ClarificationData;
import pc2.ClientData;
import pc2.EditFilterDialog;
import pc2.ElapsedCountdown;
import pc2.Eval;
import pc2.IClient;
import pc2.IClientUI;
import pc2.IServer;
import pc2.Language;
import pc2.LanguageTable;
import pc2.MultiFileViewer;
import pc2.PC2ClientType;
import pc2.PC2Event;
import pc2.PC2Filter;
import pc2.PC2Log;
import pc2.PC2Property;
import pc2.Problem;
import pc2.ProblemTable;
import pc2.RemoteObservable;
import pc2.RunData;
import pc2.RunFilterData;
import pc2.RunInfo;
import pc2.SessionId;
import pc2.Settings;
import pc2.SiteData;
import pc2.SiteTable;
import pc2.client.Client;

/**
 * The administrator's window: the runs, clarifications, accounts, languages,
 * sites, contest clock and who is logged on, with the buttons that open the
 * admin dialogs. It follows the server's events.
 */
public class AdminFrame extends JFrame implements IClientUI {

    /**
     * The events this window follows.
     */
    private static final int[] EVENTS = { PC2Event.run_submitted, PC2Event.run_selected, PC2Event.run_available,
            PC2Event.run_completed, PC2Event.run_updated, PC2Event.client_logged_on_off,
            PC2Event.global_property_updated, PC2Event.clarification_submitted, PC2Event.clarification_answered,
            PC2Event.server_logged_on, PC2Event.server_logged_off, PC2Event.contest_started, PC2Event.contest_stopped,
            PC2Event.run_status_update, PC2Event.contest_reset_refresh, PC2Event.clarification_selected };

    /**
     * The judgement names; the first is the accepted judgement.
     */
    Vector judgementNames = new Vector();

    /**
     * The logged-in administrator's session; its client data supplies the name and site id used in
     * the title, in new account tables and in the server shutdown.
     */
    private SessionId sessId;

    /**
     * Set in start and null before it, so every action and refresh depends on start having run.
     */
    private Client client;

    private IServer server;

    /**
     * Replaced as a whole by refreshAll or by a global_property_updated event; the language table
     * read from it is edited in place before being sent.
     */
    private Settings settings = new Settings();

    /**
     * Reloaded by each refreshAccounts and null until the first one.
     */
    private AccountDataTable accountTable;

    /**
     * The run checked out from the server for editing; it is non-null between editRun and
     * updateFromEditRunDlg, which blocks a second edit and makes exit ask first.
     */
    private RunData runBeingEdited;

    /**
     * Problem, team and judgement selections from RunFilterDlg; they hold names, so they are
     * compared with the text from problemName, teamName and judgementName.
     */
    private RunFilterData runFilterData = new RunFilterData();

    /**
     * Edited in place by EditFilterDialog, whose callback redraws the runs.
     */
    private PC2Filter runFilter = new PC2Filter();

    /**
     * Keeps clockLabel up to date; it runs in its own thread started in start.
     */
    private ElapsedCountdown countdown = new ElapsedCountdown();

    private JLabel clockLabel = new JLabel("STOPPED", JLabel.CENTER);

    private JLabel messageLabel = new JLabel(" ");

    /**
     * Each row's key is the run's key string, which editRun passes to the server to fetch the run.
     */
    private MultiColumnListbox runList = listbox("RunList", new Object[] { "Site", "Run", "Team", "Problem", "Time",
            "Judgement", "Language", "Deleted" });

    private MultiColumnListbox clarList = listbox("ClarList", new Object[] { "Site", "Clar", "Team", "Problem", "Time",
            "Question", "Answer", "To All" });

    /**
     * Each row's key is the ClientData itself, so selectedAccount casts it back without a lookup.
     */
    private MultiColumnListbox accountList = listbox("AccountList", new Object[] { "Site", "Type", "Name", "Display Name",
            "Active", "Region" });

    /**
     * Each row's key is the language's Long id, used by Edit Language to find it in the language
     * table.
     */
    private MultiColumnListbox languageList = listbox("LanguageList", new Object[] { "Id", "Name", "Compile", "Executable",
            "Run" });

    private MultiColumnListbox siteList = listbox("SiteList", new Object[] { "Id", "Name", "Server" });

    /**
     * Each row's key is the client type and key joined by a colon.
     */
    private MultiColumnListbox loginList = listbox("LoginList", new Object[] { "Site", "Type", "Name", "Display Name" });

    public AdminFrame(SessionId sessionId) {
        super("Administrator");
        sessId = sessionId;
        JTabbedPane tabs = new JTabbedPane();
        // Every label here is also the command string tested in doAction; a label with no matching
        // branch does nothing when clicked.
        tabs.addTab("Runs", tab(runList, new String[] { "Edit Run", "Add Runs", "Filter", "Edit Filter",
                "Refresh" }));
        tabs.addTab("Clarifications", tab(clarList, new String[] { "Add Clars", "Refresh" }));
        tabs.addTab("Accounts", tab(accountList, new String[] { "Generate", "Edit Account", "Balloon Options",
                "Refresh" }));
        tabs.addTab("Languages", tab(languageList, new String[] { "Add Language", "Edit Language" }));
        tabs.addTab("Sites", tab(siteList, new String[] { "Site Association", "Refresh" }));
        tabs.addTab("Logins", tab(loginList, new String[] { "Refresh" }));
        tabs.addTab("Time", timeTab());

        clockLabel.setName("ClockLabel");
        messageLabel.setName("MessageLabel");
        clockLabel.setFont(new Font("dialog", Font.BOLD, 14));
        clockLabel.setForeground(Color.red);
        JPanel top = new JPanel(new BorderLayout(20, 0));
        top.add(clockLabel, BorderLayout.WEST);
        top.add(messageLabel, BorderLayout.CENTER);
        JPanel topButtons = new JPanel();
        topButtons.add(button("Shut Down Server"));
        topButtons.add(button("Exit"));
        top.add(topButtons, BorderLayout.EAST);

        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(tabs, BorderLayout.CENTER);
        setSize(760, 480);
        // Closing the window goes through exit, so a run being edited can be asked about first;
        // the window stays open until the client logs off.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exit();
            }
        });
    }

    /**
     * Each column is sized to its header, as the lists start with no rows.
     */
    private static MultiColumnListbox listbox(String name, Object[] columns) {
        MultiColumnListbox box = new MultiColumnListbox();
        box.setName(name);
        box.addColumns(columns);
        for (int i = 0; i < columns.length; i++) {
            box.autoSizeColumn(i);
        }
        return box;
    }

    private JPanel tab(MultiColumnListbox box, String[] buttons) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(box, BorderLayout.CENTER);
        JPanel buttonPanel = new JPanel();
        for (int i = 0; i < buttons.length; i++) {
            buttonPanel.add(button(buttons[i]));
        }
        panel.add(buttonPanel, BorderLayout.SOUTH);
        return panel;
    }

    private JPanel timeTab() {
        // Two columns and zero rows let the layout add rows as needed: seven buttons give four
        // rows, the last holding one button.
        JPanel grid = new JPanel(new GridLayout(0, 2, 10, 10));
        String[] names = { "Start Contest", "Stop Contest", "Start All Sites", "Stop All Sites", "Contest Time",
                "Reset Contest", "Reset All Sites" };
        for (int i = 0; i < names.length; i++) {
            grid.add(button(names[i]));
        }
        JPanel panel = new JPanel(new BorderLayout());
        // Placed at NORTH so the buttons keep their natural height instead of stretching over the
        // tab.
        panel.add(grid, BorderLayout.NORTH);
        return panel;
    }

    /**
     * The label is captured as the command; any exception from the action is logged and shown in a
     * message window, so a failed action does not stop later clicks.
     */
    private JButton button(final String name) {
        JButton b = new JButton(name);
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    doAction(name);
                } catch (Exception ex) {
                    PC2Log.message("AdminFrame " + name, ex);
                    showMessage(name + " failed: " + ex.getMessage());
                }
            }
        });
        return b;
    }

    /**
     * Shows the window; the client's events come to this window from now on.
     */
    public void start(IClient newClient) {
        // The cast requires the Client class; any other IClient fails here with a
        // ClassCastException.
        client = (Client) newClient;
        server = client.getServer();
        try {
            // One observer registration per event; if one throws, the rest and the title are
            // skipped, but the lists are still refreshed and the window shown.
            for (int i = 0; i < EVENTS.length; i++) {
                server.addObserver(client, EVENTS[i]);
            }
            // Gives, for example, "Administrator - admin1 @ Site 1"; the arguments 5 and 2 are
            // passed as they are and the result is cast to SiteTable.
            setTitle("Administrator - " + sessId.getClientData().getName() + " @ "
                    + ((SiteTable) server.getProperty(sessId, 5, 2)).getSiteName(getAdminSiteId()));
        } catch (Exception e) {
            PC2Log.message("AdminFrame.start() ", e);
        }
        // Filled before being shown so the window first appears with data.
        refreshAll();
        setVisible(true);
        // A new thread is started on every call to start.
        new Thread(countdown).start();
        refreshRemainingTimeText();
    }

    /**
     * May be called off the Swing thread, so the work is queued with invokeLater because it
     * changes Swing lists; event and arg are final for the inner class.
     */
    public void update(RemoteObservable observable, final int event, final Serializable arg) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                switch (event) {
                    case PC2Event.global_property_updated :
                        // The settings are loaded before the runs are redrawn, since judgementName
                        // and the language columns read what loadSettings stores.
                        settings = (Settings) arg;
                        loadSettings();
                        refreshAccounts();
                        refreshRuns();
                        break;
                    case PC2Event.client_logged_on_off :
                        refreshLogins();
                        break;
                    case PC2Event.clarification_submitted :
                    case PC2Event.clarification_answered :
                    case PC2Event.clarification_selected :
                        refreshClars();
                        break;
                    case PC2Event.server_logged_on :
                    case PC2Event.server_logged_off :
                        refreshSites();
                        break;
                    case PC2Event.contest_started :
                    case PC2Event.contest_stopped :
                        refreshRemainingTimeText();
                        break;
                    case PC2Event.contest_reset_refresh :
                        refreshAll();
                        break;
                    // Reached by the run events (submitted, selected, available, completed,
                    // updated, status update) and by any other event not named above.
                    default :
                        refreshRuns();
                        break;
                }
            }
        });
    }

    /**
     * Dispatch is by exact label text; "Refresh" sits on five tabs and each one reloads every
     * list.
     */
    private void doAction(String name) throws Exception {
        if (name.equals("Exit")) {
            exit();
        } else if (name.equals("Shut Down Server")) {
            new ServerLogoffDlg(this, "Shut Down", "Cancel", "Shut down the server of this site?");
        } else if (name.equals("Edit Run")) {
            editRun();
        } else if (name.equals("Add Runs")) {
            AddRunDlg dlg = new AddRunDlg();
            dlg.setData(client, this);
            dlg.setVisible(true);
        } else if (name.equals("Filter")) {
            editRunFilter();
        } else if (name.equals("Edit Filter")) {
            EditFilterDialog dlg = new EditFilterDialog();
            // The filter object itself is handed over, so the dialog's changes take effect when
            // its callback calls refreshRuns.
            dlg.setData(settings, runFilter, new Runnable() {
                public void run() {
                    refreshRuns();
                }
            });
            dlg.setVisible(true);
        } else if (name.equals("Add Clars")) {
            AddClarDlg dlg = new AddClarDlg();
            dlg.setData(client, this);
            dlg.setVisible(true);
        } else if (name.equals("Generate")) {
            GenerateAccountsDlg dlg = new GenerateAccountsDlg();
            dlg.setAdminFrame(this);
            dlg.setVisible(true);
        } else if (name.equals("Edit Account")) {
            ClientData cd = selectedAccount();
            if (cd != null) {
                EditAccountDlg dlg = new EditAccountDlg();
                dlg.setAdminFrame(this);
                dlg.setValue(cd);
                dlg.setVisible(true);
            }
        } else if (name.equals("Balloon Options")) {
            ClientData cd = selectedAccount();
            // A null selection was already reported by selectedAccount, so only a selected
            // non-scoreboard account gets this message.
            if (cd != null && cd.getType().intValue() == PC2ClientType.SCOREBOARD) {
                new BalloonOptionsDlg(this, cd, settings).setVisible(true);
            } else if (cd != null) {
                showMessage("Select a scoreboard account");
            }
        } else if (name.equals("Add Language") || name.equals("Edit Language")) {
            Language lang = null;
            // Edit needs a selected row and returns silently without one; Add leaves lang null for
            // the dialog.
            if (name.equals("Edit Language")) {
                if (languageList.getSelectedIndex() < 0) {
                    return;
                }
                lang = (Language) getLanguageTable().getItem((Long) languageList.getRowKey(languageList.getSelectedIndex()));
            }
            EditLanguageDlg dlg = new EditLanguageDlg();
            dlg.setAdminFrame(this);
            dlg.setValue(lang);
            dlg.setVisible(true);
        } else if (name.equals("Site Association")) {
            // The directory passed is the current one, for example "./" where the separator is a
            // slash.
            new SiteAssociationDialog((SiteTable) settings.getProperty(PC2Property.sites), "." + File.separator)
                    .setVisible(true);
        } else if (name.equals("Start Contest")) {
            server.startContest(sessId);
        } else if (name.equals("Stop Contest")) {
            server.stopContest(sessId);
        } else if (name.equals("Start All Sites")) {
            server.startAllContests(sessId);
        } else if (name.equals("Stop All Sites")) {
            server.stopAllContests(sessId);
        } else if (name.equals("Contest Time")) {
            ContestTimeDlg dlg = new ContestTimeDlg();
            dlg.setValues(this, server, client, settings);
            dlg.setVisible(true);
        } else if (name.equals("Reset Contest") || name.equals("Reset All Sites")) {
            // Both resets share one confirmation; only the wording and the server call differ.
            String which = name.equals("Reset Contest") ? "this site" : "all sites";
            if (JOptionPane.showConfirmDialog(this, "Reset the contest of " + which
                    + "?\nRuns and clarifications so far are put aside.") == JOptionPane.YES_OPTION) {
                // The server's boolean result decides which message shows; nothing is redrawn
                // here.
                boolean ok = name.equals("Reset Contest") ? server.resetContest(sessId) : server
                        .resetAllContestSites(sessId);
                setMessage(ok ? "Contest reset" : "Contest reset failed, see the server's log");
            }
        } else if (name.equals("Refresh")) {
            refreshAll();
        }
    }

    // ------------------------------------------------------------------
    // what the dialogs use

    public SessionId getSessId() {
        return sessId;
    }

    public Long getAdminSiteId() {
        // The site comes from the session's client data, not from the settings.
        return sessId.getClientData().getSiteID();
    }

    /**
     * @return this site's accounts, administrators included.
     */
    public AccountDataTable getAccountTable() {
        return accountTable;
    }

    public ProblemTable getProblemTable() {
        // Property 3 cast to ProblemTable; callers here check it for null.
        return (ProblemTable) settings.getProperty(3);
    }

    public LanguageTable getLanguageTable() {
        // Property 4 cast to LanguageTable, the same table updateFromEditLanguageDlg edits and
        // sends back.
        return (LanguageTable) settings.getProperty(4);
    }

    public void showMessage(String message) {
        new MultiFileViewer().showMessage(message);
    }

    public void setMessage(String message) {
        messageLabel.setText(message);
    }

    public void refreshRemainingTimeText() {
        // Hands the session, server and label to the countdown, which sets the label from the
        // server's contest time.
        countdown.setContestTime(sessId, server, clockLabel);
    }

    /**
     * Shuts this site's server down, then logs off.
     */
    public void sendServerLogoff() {
        // The client logs off even when stopping the server fails, as the failure is only logged.
        try {
            server.stopServer(sessId, client, getAdminSiteId());
        } catch (Exception e) {
            PC2Log.message("sendServerLogoff ", e);
        }
        client.logoff();
    }

    /**
     * Leaves without saving: the run being edited is put back, and the admin logs off.
     */
    public void ignoreChanges() {
        if (runBeingEdited != null) {
            // The run is released with cancelled set, so it is given back to the server before
            // logging off.
            updateFromEditRunDlg(runBeingEdited, true);
        }
        client.logoff();
    }

    public void addFromGenerateAccountsDlg(Vector accounts) {
        try {
            // The whole vector goes to the server in one call; twenty accounts give "20 accounts
            // generated", and the list is reloaded whether or not the call failed.
            server.addAccounts(sessId, client, accounts);
            setMessage(accounts.size() + " accounts generated");
        } catch (Exception e) {
            PC2Log.message("addFromGenerateAccountsDlg ", e);
            setMessage("Accounts not generated: " + e.getMessage());
        }
        refreshAccounts();
    }

    public void updateFromEditAccountDlg(ClientData cd) {
        try {
            // A new table for the admin's site holding just this one account is what gets sent.
            AccountDataTable changed = new AccountDataTable(getAdminSiteId().longValue());
            changed.updateAccount(cd);
            server.updateAccountDataTable(sessId, changed);
            setMessage("Account " + cd.getName() + " updated");
        } catch (Exception e) {
            PC2Log.message("updateFromEditAccountDlg ", e);
            setMessage("Account not updated: " + e.getMessage());
        }
        refreshAccounts();
    }

    /**
     * @param isUpdate false for a new language.
     */
    public void updateFromEditLanguageDlg(Language lang, boolean isUpdate) {
        try {
            // The table from the settings is changed in place and then sent whole as property 4;
            // the languages list is redrawn only by loadSettings, on a settings event or a
            // Refresh.
            LanguageTable table = getLanguageTable();
            if (isUpdate) {
                table.updateItem(lang);
            } else {
                table.addItem(lang);
            }
            server.setProperty(sessId, 4, table, 2);
            setMessage("Language " + lang.getLongName() + (isUpdate ? " updated" : " added"));
        } catch (Exception e) {
            PC2Log.message("updateFromEditLanguageDlg ", e);
            setMessage("Language not saved: " + e.getMessage());
        }
    }

    /**
     * @param cancelled true to put the run back unchanged.
     */
    public void updateFromEditRunDlg(RunData rd, boolean cancelled) {
        try {
            if (cancelled) {
                // Release needs the run's site, id and proxy server id, the last wrapped in a
                // Long.
                server.releaseRun(sessId, rd.getSiteID(), rd.getID(), new Long(rd.getProxyServerId()));
            } else {
                // The run's own notify flag says whether the team is told.
                server.updateRun(sessId, rd, rd.getNotifyTeam());
                setMessage("Run " + rd.getKey() + " updated");
            }
        } catch (Exception e) {
            PC2Log.message("updateFromEditRunDlg ", e);
            setMessage("Run not updated: " + e.getMessage());
        }
        // Cleared even when the server call failed, so the local edit guard is always lifted and
        // the list redrawn.
        runBeingEdited = null;
        refreshRuns();
    }

    // ------------------------------------------------------------------
    // actions

    private void exit() {
        // A run being edited makes the exit go through a confirmation dialog; otherwise the client
        // logs off at once.
        if (runBeingEdited != null) {
            new YesNoDlg(this, "Exit", "Cancel", "Run " + runBeingEdited.getKey()
                    + " is being edited; exit without saving it?");
        } else {
            client.logoff();
        }
    }

    private void editRun() {
        if (runList.getSelectedIndex() < 0) {
            showMessage("Select a run");
            return;
        }
        // Only one run may be edited at a time; the guard is lifted in updateFromEditRunDlg.
        if (runBeingEdited != null) {
            showMessage("Run " + runBeingEdited.getKey() + " is being edited");
            return;
        }
        String key = (String) runList.getRowKey(runList.getSelectedIndex());
        try {
            // A null run means the server did not hand it out, reported as being judged.
            RunData rd = server.getRun(sessId, key, 0, 0);
            if (rd == null) {
                showMessage("Run " + key + " is being judged, try again later");
                return;
            }
            // Set before the dialog opens so that exit and a second Edit Run see it.
            runBeingEdited = rd;
            EditRunDlg dlg = new EditRunDlg();
            dlg.setAdminFrame(this);
            dlg.setRun(rd, judgementNames, client);
            dlg.setVisible(true);
        } catch (Exception e) {
            PC2Log.message("editRun ", e);
            showMessage("Could not get run " + key + ": " + e.getMessage());
        }
    }

    private void editRunFilter() {
        // The available lists are rebuilt on each opening so problems, teams and judgements added
        // since appear.
        runFilterData.setAvailableProblems(new Hashtable());
        runFilterData.setAvailableTeams(new Hashtable());
        runFilterData.setAvailableJudgements(new Hashtable());
        ProblemTable problems = getProblemTable();
        // Walks problem ids 1 through the table's size, adding each problem's name.
        for (long i = 1; problems != null && i <= problems.size(); i++) {
            runFilterData.addAvailableProblem(((Problem) problems.getItem(new Long(i))).getName());
        }
        // Property 2 is cast to AccountDataTable; a null team table gives an empty enumeration, so
        // no teams are offered.
        Hashtable teams = ((AccountDataTable) settings.getProperty(2)).getAccounts(PC2ClientType.TEAM);
        for (Enumeration e = teams == null ? new Vector().elements() : teams.elements(); e.hasMoreElements();) {
            runFilterData.addAvailableTeam(((ClientData) e.nextElement()).getDisplayName());
        }
        for (int i = 0; i < judgementNames.size(); i++) {
            runFilterData.addAvailableJudgement((String) judgementNames.elementAt(i));
        }
        final RunFilterDlg dlg = new RunFilterDlg(this);
        dlg.setData(runFilterData);
        // The checkboxes are read into the data before getData copies it, then the runs are
        // redrawn with the new filter.
        dlg.returnSaveButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dlg.updateCheckboxes();
                runFilterData = dlg.getData();
                dlg.dispose();
                refreshRuns();
            }
        });
        dlg.setVisible(true);
    }

    private ClientData selectedAccount() {
        if (accountList.getSelectedIndex() < 0) {
            showMessage("Select an account");
            return null;
        }
        // The row key is the ClientData stored by refreshAccounts.
        return (ClientData) accountList.getRowKey(accountList.getSelectedIndex());
    }

    // ------------------------------------------------------------------
    // the lists

    private void refreshAll() {
        try {
            // On failure the previous settings are kept and the lists are still refreshed from
            // them.
            settings = server.getSettings(sessId, 2);
        } catch (Exception e) {
            PC2Log.message("AdminFrame could not read the settings", e);
        }
        loadSettings();
        refreshAccounts();
        refreshRuns();
        refreshClars();
        refreshSites();
        refreshLogins();
        refreshRemainingTimeText();
    }

    /**
     * Judgement names and languages from the settings.
     */
    private void loadSettings() {
        Vector names = (Vector) settings.getProperty(PC2Property.judgements);
        // A missing judgement list becomes an empty vector so the index checks in judgementName
        // still work.
        judgementNames = names == null ? new Vector() : names;
        languageList.removeAllRows();
        LanguageTable languages = getLanguageTable();
        // Walks ids 1 through size; a missing id is skipped, and the Id column shows the loop
        // number.
        for (long i = 1; languages != null && i <= languages.size(); i++) {
            Language lang = (Language) languages.getItem(new Long(i));
            if (lang != null) {
                languageList.addRow(new Object[] { "" + i, lang.getLongName(), lang.getCompileCmdLine(),
                        lang.getExeIdentMask(), lang.getProgramEXECommandLine() }, lang.getID());
            }
        }
    }

    private String problemName(Long id) {
        Problem p = getProblemTable() == null ? null : (Problem) getProblemTable().getItem(id);
        // A missing problem is shown by id, so id 7 gives "Problem 7".
        return p == null ? "Problem " + id : p.getName();
    }

    private String languageName(Long id) {
        Language l = getLanguageTable() == null ? null : (Language) getLanguageTable().getItem(id);
        return l == null ? "Language " + id : l.getLongName();
    }

    private String teamName(Long site, Long id) {
        AccountDataTable accounts = (AccountDataTable) settings.getProperty(2);
        Hashtable teams = accounts == null ? null : accounts.getAccounts(PC2ClientType.TEAM);
        // Teams are keyed by site and id joined by a colon, so site 1 team 5 is looked up as
        // "1:5", and a miss shows "team5".
        ClientData cd = teams == null ? null : (ClientData) teams.get(site + ":" + id);
        return cd == null ? "team" + id : cd.getDisplayName();
    }

    /**
     * A run selected but not completed shows "Being judged"; one not completed or with no
     * evaluations shows "New"; otherwise the first evaluation's index picks the name, 0 being the
     * accepted judgement and, say, 9 beyond the list giving "Judgement 9".
     */
    private String judgementName(RunInfo ri) {
        if (ri.getSelected() && !ri.judgingCompleted) {
            return "Being judged";
        }
        if (!ri.judgingCompleted || ri.getEvaluations() == null || ri.getEvaluations().isEmpty()) {
            return "New";
        }
        int index = ((Eval) ri.getEvaluations().firstElement()).getJudgementIndex();
        return index < judgementNames.size() ? (String) judgementNames.elementAt(index) : "Judgement " + index;
    }

    /**
     * @return true if the run passes both run filters.
     */
    private boolean shown(RunInfo ri) {
        // All four tests must pass; each filter data test compares the run's displayed name with
        // the names the filter dialog collected.
        if (!runFilter.matches(ri)) {
            return false;
        }
        if (runFilterData.isProblemFilterOn()
                && !runFilterData.getSelectedProblems().containsKey(problemName(ri.getProblemID()))) {
            return false;
        }
        if (runFilterData.isTeamFilterOn()
                && !runFilterData.getSelectedTeams().containsKey(teamName(ri.getSiteID(), ri.getTeamID()))) {
            return false;
        }
        return !runFilterData.isJudgementFilterOn()
                || runFilterData.getSelectedJudgements().containsKey(judgementName(ri));
    }

    private void refreshRuns() {
        // Rows are cleared first, so a failed fetch leaves the list empty rather than stale.
        runList.removeAllRows();
        try {
            Vector runs = server.getAllRuns(sessId);
            for (Enumeration e = runs.elements(); e.hasMoreElements();) {
                RunInfo ri = (RunInfo) e.nextElement();
                if (shown(ri)) {
                    runList.addRow(new Object[] { "" + ri.getSiteID(), "" + ri.getID(),
                            teamName(ri.getSiteID(), ri.getTeamID()), problemName(ri.getProblemID()),
                            "" + ri.elapsedTime, judgementName(ri), languageName(ri.getLanguageID()),
                            ri.delete ? "Yes" : "" }, ri.getKey());
                }
            }
            // Showing 12 of 40 runs gives "12 of 40 runs (filter on)"; when all are shown no
            // suffix is added, and this replaces any earlier message.
            setMessage(runList.getRowCount() + " of " + runs.size() + " runs"
                    + (runList.getRowCount() < runs.size() ? " (filter on)" : ""));
        } catch (Exception e) {
            PC2Log.message("refreshRuns ", e);
        }
    }

    private void refreshClars() {
        clarList.removeAllRows();
        try {
            Vector clars = server.getAllClarifications(sessId);
            for (Enumeration e = clars.elements(); e.hasMoreElements();) {
                ClarificationData c = (ClarificationData) e.nextElement();
                // Staff clarifications show "Staff" as the team, problem id 0 shows "General", and
                // the answer stays blank until answered.
                clarList.addRow(new Object[] { "" + c.siteID, "" + c.getID(),
                        c.fromJudge ? "Staff" : teamName(c.siteID, new Long(c.getTeamId())),
                        c.getProblemId() == 0 ? "General" : problemName(new Long(c.getProblemId())),
                        "" + c.elapsedTime, c.question, c.answered ? c.answer : "", c.allTeams ? "Yes" : "" },
                        c.getKey());
            }
        } catch (Exception e) {
            PC2Log.message("refreshClars ", e);
        }
    }

    private void refreshAccounts() {
        accountList.removeAllRows();
        try {
            accountTable = server.getAccountDataTable(sessId);
            // Types 1 through 6 are read in turn and labelled by PC2ClientType.toString; a type
            // with no accounts is skipped, and AccountIndex gives the order within a type.
            for (int type = 1; type <= 6; type++) {
                Hashtable accounts = accountTable.getAccounts(type);
                if (accounts == null) {
                    continue;
                }
                AccountIndex index = new AccountIndex(accounts);
                for (int i = 0; i < index.size(); i++) {
                    ClientData cd = index.getData(i);
                    accountList.addRow(new Object[] { "" + cd.getSiteID(), PC2ClientType.toString(type),
                            cd.getName(), cd.getDisplayName(), cd.isActive() ? "Yes" : "No", "" + cd.getRegionID() },
                            cd);
                }
            }
        } catch (Exception e) {
            PC2Log.message("refreshAccounts ", e);
        }
    }

    private void refreshSites() {
        siteList.removeAllRows();
        try {
            SiteTable sites = (SiteTable) settings.getProperty(PC2Property.sites);
            Hashtable servers = server.getServers(sessId);
            // Site ids 1 through size; a site is "Up" when the server table has its id as a key.
            for (long i = 1; i <= sites.size(); i++) {
                SiteData site = (SiteData) sites.getItem(new Long(i));
                if (site != null) {
                    siteList.addRow(new Object[] { "" + i, site.getName(),
                            servers.containsKey(site.getID()) ? "Up" : "Not connected" }, site.getID());
                }
            }
        } catch (Exception e) {
            PC2Log.message("refreshSites ", e);
        }
    }

    private void refreshLogins() {
        loginList.removeAllRows();
        try {
            // The 0 is passed as it is; the row key joins type and key, so one key under two types
            // gives two distinct rows.
            Hashtable logged = server.getAllLoggedOnAccounts(sessId, 0);
            for (Enumeration e = logged.elements(); e.hasMoreElements();) {
                ClientData cd = (ClientData) e.nextElement();
                String type = PC2ClientType.toString(cd.getType().intValue());
                loginList.addRow(new Object[] { "" + cd.getSiteID(), type, cd.getName(), cd.getDisplayName() },
                        cd.getType() + ":" + cd.getKey());
            }
        } catch (Exception e) {
            PC2Log.message("refreshLogins ", e);
        }
    }
}
