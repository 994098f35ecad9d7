/*
 * Builds and drives the Swing window a judge works in: tabs for unjudged runs, the judge's own
 * judgements, new and answered clarifications, settings and an idle page, all built lazily by
 * getter methods and wired to this one object as listener. Server callbacks (handleNewRun,
 * handleCheckedOutRun, handleNewClar, handleRunStatusUpdated and the rest) post their listbox
 * changes to the event dispatch thread, where the add, remove and build-row helpers apply the
 * per-list PC2Filter before any row is shown. A judge takes work with requestRun or
 * requestClarification, which check an item out from the server and set the nowJudging or
 * nowAnsweringClarification guard. The guard stays set until evaluate, answerClarification or one
 * of the cancel methods returns or resolves the item. Auto judging shares ajSettings, the filtered
 * runList and the status and settings frames with an AJMonitor that showAJMonitor and
 * updateAJSettings create once it is enabled.
 */
package pc2.judge;

import com.ibm.webrunner.j2mclb.MultiColumnListbox;

import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeListener;

import pc2.EditFilterDialog;
import pc2.MultiFileViewer;
import pc2.PC2Filter;
import pc2.PC2Log;
import pc2.ex.BaseClient;
import pc2.ex.ClarInfoAndFiles;
import pc2.ex.JudgeClient;
import pc2.ex.RunInfoAndFiles;
import pc2.judge.aj.AJMonitor;
import pc2.judge.aj.AutoJudgeSettings;
import pc2.judge.aj.AutoJudgeSettingsFrame;
import pc2.judge.aj.AutoJudgeStatusFrame;

public class JudgeFrame extends JudgeClient implements
		com.ibm.webrunner.j2mclb.event.ListboxListener, ActionListener,
		KeyListener, WindowListener, ChangeListener {

	/**
	 * Set by initializeAndShow to the absolute working directory taken from client.workdir or
	 * team.workdir, or from "." when neither is set; in the "." case the two trailing characters
	 * of the absolute path are dropped.
	 */
	private String lastOpenedFile = "";

	/**
	 * Base window title; initializeAndShow rebuilds it from the client name and site title, and
	 * the auto judging code appends its marker only in setTitle calls, never in this field, so
	 * turning auto judging off restores the plain title.
	 */
	private String title = "PC2 - Judge";

	/**
	 * Recomputed from the unjudged runs row count on every updateMessageLabel call; nothing else
	 * writes it.
	 */
	private int availableRunCounts = 0;

	/**
	 * Recomputed from the new clars row count on every updateMessageLabel call, next to the run
	 * count above.
	 */
	private int availableClarsCounts = 0;

	/**
	 * While false, requestRun opens a yes/no question before a run the server reports as already
	 * judged is scored again.
	 */
	private boolean rejudgeRun = false;

	/**
	 * Kept so requestRun does not stack a second question: a new dialog is made only when this is
	 * null or no longer showing.
	 */
	private YesNoDlg yesNoDlg = null;

	/**
	 * Guard for the clarification workflow: requestClarification sets it only after a successful
	 * checkout and refuses a second request while it is true; answerClarification and
	 * cancelClarification clear it.
	 */
	private boolean nowAnsweringClarification = false;

	/**
	 * Guard for the run workflow: requestRun sets it after checkOutRun returns a run, and
	 * clearSelectedRun resets it after a judgement, a cancel or a failed scoring dialog; cancelRun
	 * does nothing unless it is true.
	 */
	private boolean nowJudging = false;

	/**
	 * Holds the result of the last checkOutClar call, which can be null when the server declined;
	 * cancelClarification logs and does nothing in that case.
	 */
	private ClarInfoAndFiles currentClarification = new ClarInfoAndFiles();

	/**
	 * The checked-out run being judged; evaluate writes the judgement, solved flag and judge into
	 * this object and submits it.
	 */
	private RunInfoAndFiles currentRun = new RunInfoAndFiles();

	/**
	 * Not read or written by any method in this class.
	 */
	private int currentCategoryType;

	private javax.swing.JPanel ivjClarButtonPanel = null;

	private javax.swing.JPanel ivjClarPage = null; // judge view

	private javax.swing.JButton ivjExitButton = null;

	private javax.swing.JPanel ivjExitPanel = null;

	private javax.swing.JPanel ivjJFrameContentPane = null;

	private javax.swing.JLabel ivjMessage = null;

	private javax.swing.JPanel ivjPanelNorth = null;

	private javax.swing.JButton ivjRequestRunButton = null;

	private javax.swing.JPanel ivjRunButtonPanel = null;

	private javax.swing.JPanel ivjUnjudgedRunsPage = null; // judge view

	private com.ibm.webrunner.j2mclb.MultiColumnListbox ivjClarListbox = null;

	private com.ibm.webrunner.j2mclb.MultiColumnListbox ivjUnjudgedRunsListbox = null;

	private javax.swing.JButton ivjRequestClarButton = null;

	private javax.swing.JButton ivjChangePWButton = null;

	private javax.swing.JPasswordField ivjConfirmPassword = null;

	private javax.swing.JPasswordField ivjCurrPassword = null;

	private javax.swing.JLabel ivjJLabel1 = null;

	private javax.swing.JLabel ivjJLabel2 = null;

	private javax.swing.JLabel ivjJLabel4 = null;

	private javax.swing.JPasswordField ivjNewPassword = null;

	private javax.swing.JPanel ivjSettingsPage = null;

	private javax.swing.JTabbedPane ivjJudgeFrameMainTabbedPane = null;

	private javax.swing.JPanel ivjBoredButtonPanel = null;

	private java.awt.FlowLayout ivjBoredButtonPanelFlowLayout = null;

	private javax.swing.JPanel ivjBoredEastSpacerPanel = null;

	private javax.swing.JLabel ivjBoredLabel = null;

	private javax.swing.JPanel ivjBoredPage = null;

	private javax.swing.JButton ivjBoredPanelClickMeButton = null;

	private javax.swing.JPanel ivjBoredWestSpacerPanel = null;

	private java.awt.FlowLayout ivjClarButtonPanelFlowLayout = null;

	private javax.swing.JButton ivjGenerateNewClarButton = null;

	private javax.swing.JButton ivjSetClarFilterButton = null;

	private java.awt.FlowLayout ivjRunButtonPanelFlowLayout = null;

	private javax.swing.JButton ivjSetRunFilterButton = null;

	private javax.swing.JPanel ivjAClarButtonPanel = null;

	private javax.swing.JPanel ivjAClarCenterPanel = null;

	private com.ibm.webrunner.j2mclb.MultiColumnListbox ivjAnsweredClarListBox = null; 

	private javax.swing.JPanel ivjAnsweredClarsPanel = null; // judge view

	/**
	 * Not read or written by any method in this class.
	 */
	private Hashtable answeredClarListHash = null;

	private JudgeNewClarDlg newClarDlg;

	private java.awt.FlowLayout ivjAClarButtonPanelFlowLayout = null;

	private javax.swing.JButton ivjsetAnsFilterButton = null;

	private javax.swing.JButton ivjviewAnsAllClarsButton = null;

	private javax.swing.JButton ivjViewAnsClarButton = null;

	/**
	 * One dialog object is shared by all four filter buttons; each press retitles it and passes
	 * the matching filter and refresh callback before showing it.
	 */
	private EditFilterDialog filterDialog = null;

	/**
	 * Filter for the unjudged runs tab; while null, buildRunRow lets every run through, and the
	 * Set Filter button creates an empty one on first use.
	 */
	private PC2Filter runFilter = null;

	/**
	 * Filter for the new clars tab; null means buildClarRow accepts every clarification.
	 */
	private PC2Filter newClarFilter = null;

	/**
	 * Filter for the answered clars tab; null means buildAnsClarRow accepts every clarification.
	 */
	private PC2Filter answeredClarFilter = null;

	/**
	 * Filter for the My Judgements tab; null means buildJudgementRow accepts every judged run.
	 */
	private PC2Filter judgementFilter = null; 

	/**
	 * Keyed by clarification key; answerClarification removes a clar's entry once submitAnswer has
	 * returned.
	 */
	private Hashtable clarHashtable = new Hashtable();

	private Hashtable runHashtable = new Hashtable();

	private javax.swing.JLabel ivjansweredClarFilterLabel = null;

	private javax.swing.JLabel ivjnewClarsFilterLabel = null;

	private javax.swing.JLabel ivjrunFilterLabel = null;

	private javax.swing.JLabel ivjTimerLabel = null;

	/**
	 * Starts true and is only read and written through isNotifyTeamFlag and setNotifyTeamFlag.
	 */
	private boolean notifyTeamFlag = true;

	/**
	 * Created on first use by showAJMonitor and handed to AJMonitor and to the update thread
	 * through setData.
	 */
	private AutoJudgeStatusFrame ajStatusFrame = null; 

	/**
	 * Created lazily by showAJMonitor or initializeAutoJudgingSettingsFrame with this frame as its
	 * client; updateAJSettings and the update thread both require it to be non-null.
	 */
	private AutoJudgeSettings ajSettings = null; 

	private javax.swing.JButton ivjAutoJudgingButton = null;

	private AutoJudgeSettingsFrame ajSettingsFrame = null; // autowatch settings

	/**
	 * Stays null until auto judging is enabled; handleNewRun and handleUNCheckedOutRun forward
	 * runs to it only when it exists.
	 */
	private AJMonitor ajMonitor = null; 

	private javax.swing.JCheckBox ivjBeepCheckBox = null;

	private javax.swing.JButton ivjEnableAutoJudgeButton = null;

	private Thread handleAJUpdate = null; 

	/**
	 * Unjudged runs that passed the run filter, shared with AJMonitor: reload clears it,
	 * refreshUnjudgedRuns and addRun add to it, and removeRun removes from it.
	 */
	private RunList runList = new RunList();

	private javax.swing.JButton ivjDetailsJudgementButton = null;

	private javax.swing.JPanel ivjJudementsButtonPanel = null;

	private java.awt.FlowLayout ivjJudementsButtonPanelFlowLayout = null;

	private javax.swing.JLabel ivjjudgementFilterLabel = null;

	private com.ibm.webrunner.j2mclb.MultiColumnListbox ivjJudgementsListbox = null;

	private javax.swing.JPanel ivjJudgementsPage = null;

	private javax.swing.JButton ivjSetJudgementFilterButton = null;

	/**
	 * initialize builds the component tree and listener wiring only; nothing contacts the server
	 * until initializeAndShow calls reload.
	 */
	public JudgeFrame() {
		super();
		initialize();
	}
	/**
	 * Event handler invoked when an action occurs.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e) {
		// Each getter returns its cached button once built, so comparing the event source by
		// identity finds the right branch; every branch goes through a connEtoC wrapper that
		// catches Throwable, so a failing handler is logged and the event thread keeps running.
		if (e.getSource() == getExitButton())
			connEtoC1(e);
		if (e.getSource() == getRequestRunButton())
			connEtoC3(e);
		if (e.getSource() == getRequestClarButton())
			connEtoC4(e);
		if (e.getSource() == getChangePWButton())
			connEtoC6();
		if (e.getSource() == getBoredPanelClickMeButton()) {
			connEtoC10();
		}
		if (e.getSource() == getGenerateNewClarButton()) {
			connEtoC11();
		}
		if (e.getSource() == getSetRunFilterButton()) {
			connEtoC14();
		}
		if (e.getSource() == getViewAnsClarButton()) {
			connEtoC5();
		}
		if (e.getSource() == getviewAnsAllClarsButton()) {
			connEtoC15();
		}
		if (e.getSource() == getSetClarFilterButton()) {
			connEtoC13();
		}
		if (e.getSource() == getsetAnsFilterButton()) {
			connEtoC16();
		}
		if (e.getSource() == getAutoJudgingButton()) {
			connEtoC18();
		}
		if (e.getSource() == getEnableAutoJudgeButton()) {
			connEtoC19();
		}
		if (e.getSource() == getSetJudgementFilterButton())
			connEtoC20(e);
	}
	/**
	 * A clar rejected by the new-clar filter gets a null row and leaves the listbox unchanged.
	 * Otherwise the clar object itself is the row key: a key already present is replaced in place,
	 * so a clar sent twice shows once, and the list is re-sorted after every insert.
	 */
	private void addClarification(ClarInfoAndFiles data) {
		PC2Log.message("JudgeFrame.addClarification(" + data + ") begin", 9);

		Object[] s = buildClarRow(data);
		if (s != null) {
			try {
				int index = getClarListbox().getIndexByKey(data);
				if (index == -1) {
					getClarListbox().addRow(s, data);
				} else {
					PC2Log.message("addClar... dup clar found, replaced with "
							+ data.getKey() + ":" + data.getProxySiteId()
							+ " at row " + index, 9);
					getClarListbox().replaceRow(s, index);
				}
				// auto-size every column
				for (int i = 0; i < getClarListbox().getColumnCount(); i++) {
					getClarListbox().autoSizeColumn(i);
				}
				getClarListbox().sort();
			} catch (Exception e) {
				PC2Log.message("JudgeFrame.addClarification() problem", e);
			}
		}
		PC2Log.message("JudgeFrame.addClarification() end", 11);

	}

	/**
	 * Unlike addRun, a run already in the judgements list is replaced in its current row rather
	 * than removed and appended; both paths are followed by a full auto-size and a sort.
	 */
	private void addJudgement(RunInfoAndFiles run) {
		PC2Log.message("JudgeFrame.addJudgement() begin", 9);

		Object[] s = buildJudgementRow(run);
		if (s != null) {
			try {
				String lookup = new Long(run.getUserSiteId()).toString() + ":"
						+ new Long(run.getRunId()).toString();
				int row = getJudgementsListbox().getIndexByKey(run);
				if (row >= 0) {
					PC2Log.message("addJudgement() found this run at row " + row
							+ " replacing with new run");
					getJudgementsListbox().replaceRow(s, row);
				} else {
					getJudgementsListbox().addRow(s, run);
				}
				// auto-size every column
				for (int i = 0; i < getJudgementsListbox().getColumnCount(); i++) {
					getJudgementsListbox().autoSizeColumn(i);
				}
			} catch (Exception ex) {
				PC2Log.message(
						"Exception in JudgeFrame.addJudgement()adding run", ex);
			}
		}
		// The sort sits outside the filter check, so it also runs when the filter rejected the run
		// and nothing was added.
		try {
			getJudgementsListbox().sort();
		} catch (Exception ex) {
			PC2Log.message(
					"Exception in JudgeFrame.addJudgement() - during sort ", ex);
		}
		PC2Log.message("JudgeFrame.addJudgement() end", 11);

	}

	/**
	 * A run already in the grid is removed and then appended again, so a run sent twice ends up
	 * once, with fresh cell values, before the sort below restores the ordering.
	 */
	private void addRun(RunInfoAndFiles run) {
		PC2Log.message("JudgeFrame.addRun(" + run + ") begin", 9);

		Object[] s = buildRunRow(run);
		if (s != null) {
			try {
				String lookup = new Long(run.getUserSiteId()).toString() + ":"
						+ new Long(run.getRunId()).toString();
				int row = getUnjudgedRunsListbox().getIndexByKey(run);
				if (row >= 0) {
					PC2Log.message("addRun() found this run at row " + row
							+ " removing and adding new run");
					getUnjudgedRunsListbox().removeRow(row);
				}
				getUnjudgedRunsListbox().addRow(s, run);

				// this just became the first row? then BEEP!!
				if (getUnjudgedRunsListbox().getRowCount() == 1
						&& getBeepCheckBox().isSelected()) {
					java.awt.Toolkit.getDefaultToolkit().beep();
				}

				// auto-size every column
				for (int i = 0; i < getUnjudgedRunsListbox().getColumnCount(); i++) {
					getUnjudgedRunsListbox().autoSizeColumn(i);
				}
			} catch (Exception ex) {
				PC2Log.message(
						"Exception in JudgeFrame.addRun()adding run", ex);
			}
			// Kept in a separate try so a listbox failure above still lets the run reach runList,
			// and through it the auto judge monitor; runs rejected by the filter reach neither.
			try {
				runList.add(run);
			} catch (Exception ex) {
				PC2Log.message("Exception ", ex);
			}
		}
		try {
			getUnjudgedRunsListbox().sort();
		} catch (Exception ex) {
			PC2Log.message("Exception in JudgeFrame.addRun() - during sort ",
					ex);
		}
		PC2Log.message("JudgeFrame.addRun() end", 11);
	}

	/**
	 * The user has composed an answer, request the server to record this info.
	 */
	void answerClarification(ClarInfoAndFiles clar) {
		PC2Log.message("JudgeFrame.answerClarification() begin", 9);

		// The guard is cleared before submitAnswer, so even if the submit throws the judge can
		// request another clarification; the hashtable entry goes only when the submit returns
		// normally.
		try {
			cursor_hourglass();
			nowAnsweringClarification = false;
			submitAnswer(clar);
			clarHashtable.remove(clar.getKey()); // clar has been answered

		} catch (Exception e) {
			PC2Log.message("JudgeFrame.answerClarification()", e);
		}
		// Runs after the catch, so the hourglass set above is restored whether or not the submit
		// threw.
		cursor_normal();
		PC2Log.message("JudgeFrame.answerClarification() end", 11);
	}

	public void answeredClarListbox_RowSelected(
			com.ibm.webrunner.j2mclb.event.ListboxEvent arg1) {
		// A single click only selects the row; a double-click or more opens the same view as the
		// View Clar. button.
		if (arg1.getClickCount() >= 2) {

			viewAnsClarButton_ActionEvents();
		}
	}
	 
	public void autoJudgingButton_ActionEvents() {
		showAutoJudgingSettingsDialog();
	}
	/**
	 * A new dialog is made on every press; nothing keeps a reference to it.
	 */
	public void boredPanelClickMeButton_ActionEvents() {

		ClickMeDlg clickMeDlg = new ClickMeDlg();
		clickMeDlg.show();
	}
	 
	/**
	 * Builds the eight cells of the answered clars listbox, or null when the answered-clar filter
	 * rejects the clar or a getter throws; callers skip null rows. Example: a clar sent to all
	 * teams with no answer yet gets "Yes" in column 4 and an empty string in column 7.
	 */
	private Object[] buildAnsClarRow(ClarInfoAndFiles clar) {
		if (answeredClarFilter != null && answeredClarFilter.matches(clar)==false) {
			PC2Log.message("buildAnsClarRow - rejected clar, does not pass filter "
					+ clar.getUserSiteId() + ":" + clar.getUserId(), 9);
			return null;
		}
		try {
			String[] s = new String[8];
			s[0] = getSiteTitle(clar.getUserSiteId());
			s[1] = new Long(clar.getRunId()).toString();
			s[2] = displayTeamInfo(clar);
			s[3] = clar.getProblemTitle();
			if (clar.isSendToAllTeams()) {
				s[4] = "Yes";
			} else {
				s[4] = "no";
			}
			s[5] = new Long(clar.getElapsedMins()).toString();
			s[6] = clar.getQuestion();
			if (clar.getAnswer() == null) {
				s[7] = "";
			} else {
				s[7] = clar.getAnswer();
			}
			return s;
		} catch (Exception ex) {
			PC2Log.message(
					"Exception in JudgeFrame.buildAnsClarRow() adding clar", ex);
		}
		return null;
	}

	 
	/**
	 * Builds the six cells of the new clars listbox, in the order of its columns; null means the
	 * new-clar filter rejected it or building failed.
	 */
	private Object[] buildClarRow(ClarInfoAndFiles clar) {
		if (newClarFilter != null && newClarFilter.matches(clar)==false) {
			PC2Log.message("buildClarRow - rejected clar, does not pass filter "
					+ clar.getUserSiteId() + ":" + clar.getUserId(), 9);
			return null;
		}
		try {
			String[] s = new String[6];
			s[0] = getSiteTitle(clar.getUserSiteId());
			s[1] = new Long(clar.getRunId()).toString();
			s[2] = displayTeamInfo(clar);
			s[3] = clar.getProblemTitle();
			s[4] = new Long(clar.getElapsedMins()).toString();
			s[5] = clar.getQuestion();
			return s;
		} catch (Exception ex) {
			PC2Log.message("Exception in JudgeFrame.buildClarRow() adding run",
					ex);
		}
		return null;
	}

	/**
	 * The array length comes from the judgements listbox column count, nine, and indices 0 to 8
	 * are filled; a different column count would throw into the catch and return null, so callers
	 * would add no row.
	 */
	private Object[] buildJudgementRow(RunInfoAndFiles run) {
		if (judgementFilter != null && judgementFilter.matches(run)==false) {
			PC2Log.message(
					"buildJudgementRow - rejected judgement, does not pass filter  (run.siteName) "
							+ run.getUserSiteId() + ":" + run.getUserId(), 9);
			return null;
		}
		try {
			int cols = getJudgementsListbox().getColumnCount();
			String[] s = new String[cols];
			s[0] = getSiteTitle(run.getUserSiteId());
			s[1] = displayTeamInfo(run);
			s[2] = new Long(run.getRunId()).toString();
			s[3] = new Long(run.getElapsedMins()).toString();
			s[4] = run.getProblemTitle();
			s[5] = run.getLanguageTitle();
			s[6] = run.getOs();
			s[7] = getJudgementName(run.getJudgement());
			s[8] = Long.toString(run.getJudgedMins());
			return s;
		} catch (Exception ex) {
			PC2Log.message("Exception in JudgeFrame.buildJudgementRow() adding run",
					ex);
		}
		return null;
	}

	/**
	 * Seven cells for the unjudged runs listbox, sized from its column count; a null return tells
	 * both addRun and the refresh methods to leave the run out of the grid and out of runList.
	 */
	private Object[] buildRunRow(RunInfoAndFiles run) {
		if (runFilter != null && runFilter.matches(run)==false) {
			PC2Log.message(
					"buildRunRow - rejected run, does not pass filter  (run.siteName) "
							+ run.getUserSiteId() + ":" + run.getUserId(), 9);
			return null;
		}
		try {
			int cols = getUnjudgedRunsListbox().getColumnCount();
			Object[] s = new Object[cols];
			s[0] = getSiteTitle(run.getUserSiteId());
			s[1] = displayTeamInfo(run);
			s[2] = new Long(run.getRunId()).toString();
			s[3] = new Long(run.getElapsedMins()).toString();
			s[4] = run.getProblemTitle();
			s[5] = run.getLanguageTitle();
			s[6] = run.getOs();
			return s;
		} catch (Exception ex) {
			PC2Log.message("Exception in JudgeFrame.buildRunRow()adding run",
					ex);
		}
		return null;
	}

	/**
	 * The user has canceled the answer of the clarification, remove their
	 * "lock" on the clar
	 */
	public void cancelClarification() {
		// Returns the clar to the server only while a clar is being answered; the two else
		// branches only log, so calling this with nothing checked out, as stop does, is harmless.
		if ((nowAnsweringClarification) && (currentClarification != null)) {
			try {
				nowAnsweringClarification = false;
				unCheckOutClar(currentClarification);
			} catch (Exception e) {
				PC2Log.message("JudgeFrame.cancelClarification()", e);
			}
		} else if (currentClarification == null) {
			PC2Log
					.message("JudgeFrame.cancelClarification() invoked but currentClar==null)");
		} else {
			PC2Log
					.message("JudgeFrame.cancelClarification() invoked but we are not nowAnsweringClar");
		}
	}

	public void cancelRun() {
		// Acts only while a run is checked out: the run goes back to the server with unCheckOutRun
		// and nowJudging is reset, and the finally block re-enables the buttons that requestRun
		// disables.
		if (nowJudging == true && currentRun != null) {
			try {
				PC2Log.message("cancelRun returning run "
						+ currentRun.getUserSiteId() + ":"
						+ currentRun.getRunId());
				unCheckOutRun(currentRun);
				clearSelectedRun();
			} catch (Exception e) {
				PC2Log.message("JudgeFrame.cancelRun() Exception ", e);
			} finally {
				getRequestRunButton().setEnabled(true);
				getExitButton().setEnabled(true);
			}
		} else {
			PC2Log.message("Nothing to cancel");
		}
	}

	/**
	 * Center frame in screen resolution
	 */
	private void centerFrame() {
		// force to center of screen
		java.awt.Dimension screenDim = java.awt.Toolkit.getDefaultToolkit()
				.getScreenSize();
		// Integer halves of screen and frame sizes: on a 1920 by 1080 screen the 608 by 327 frame
		// goes to x = 960 - 304 = 656 and y = 540 - 163 = 377.
		setLocation(screenDim.width / 2 - this.getSize().width / 2,
				screenDim.height / 2 - this.getSize().height / 2);
	}

	/**
	 * Change password button was pressed.
	 */
	public void changePWButton_ActionEvents() {
		// The label is blanked first, so an exception from changePassword, which is only logged,
		// leaves it empty rather than showing an earlier result.
		getMessage().setText("");

		String newPassword = new String(getNewPassword().getPassword());
		String confirmPassword = new String(getConfirmPassword().getPassword());
		String oldPassword = new String(getCurrPassword().getPassword());

		// The two new fields must match before the server is asked; "abc" against "abd" stops here
		// and all three fields keep their text.
		if (!newPassword.equals(confirmPassword)) {
			getMessage().setText("Confirm password does not match new password");
		} else {
			try {
				// The three fields are emptied only after the server reports success; on a false
				// return they keep their contents so the judge can correct them.
				if (changePassword(oldPassword, newPassword)) {
					getMessage().setText("Password updated");
					getCurrPassword().setText("");
					getNewPassword().setText("");
					getConfirmPassword().setText("");
				} else {
					getMessage().setText("Password could not be updated");
				}
			} catch (Exception ex) {
				PC2Log.message("Judge.changepassword - Exception ", ex);
			}

		}

	}

	/**
	 * Only the guard is reset; currentRun keeps pointing at the last run.
	 */
	private void clearSelectedRun() {
		nowJudging = false;

	}
	/**
	 * Each connEtoC method wraps one handler in a Throwable catch that goes to handleException,
	 * which only logs, so exceptions never leave the listener methods.
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		try {
			exitButton_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC10() {
		try {
			boredPanelClickMeButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC11() {
		try {
			generateNewClar_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC12() {
		try {
			judgeFrameMainTabbedPane_ChangeEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC13() {
		try {
			setNewClarFilterButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC14() {
		try {
			setRunFilterButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC15() {
		try {
			viewAnsAllClarsButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC16() {
		try {
			setAnsweredClarFilterButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC17(
			com.ibm.webrunner.j2mclb.event.ListboxEvent arg1) {
		try {
			answeredClarListbox_RowSelected(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC18() {
		try {
			autoJudgingButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC19() {
		try {
			enableAutoJudgeButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			exitButton_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC20(java.awt.event.ActionEvent arg1) {
		try {   
			setJudgementFilterButton_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC3(java.awt.event.ActionEvent arg1) {
		try {
			requestRun(getUnjudgedRunsListbox());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC4(java.awt.event.ActionEvent arg1) {
		try {
			requestClarification(getClarListbox());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC5() {
		try {
			viewAnsClarButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC6() {
		try {
			changePWButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * The window event is not forwarded; a null action event is passed, which
	 * exitButton_ActionPerformed does not read.
	 */
	private void connEtoC7(java.awt.event.WindowEvent arg1) {
		try {
			exitButton_ActionPerformed(null);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC8(
			com.ibm.webrunner.j2mclb.event.ListboxEvent arg1) {
		try {
			unjudgedRunsListbox_RowSelected(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC9(
			com.ibm.webrunner.j2mclb.event.ListboxEvent arg1) {
		try {
			newClarListbox_RowSelected(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Paired with cursor_normal around server calls; answerClarification and evaluate restore the
	 * default cursor after their catch blocks.
	 */
	private void cursor_hourglass() {
		setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
	}

	private void cursor_normal() {
		setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
	}

	/**
	 * The row is built only to apply the judgement filter: a run the filter rejects gets no lookup
	 * and no removal. A run it accepts is removed if present, and the list is re-sorted either
	 * way.
	 */
	private void deleteJudgement(RunInfoAndFiles run) {
		PC2Log.message("JudgeFrame.deleteJudgement() begin", 9);

		Object[] s = buildJudgementRow(run);
		if (s != null) {
			try {
				String lookup = new Long(run.getUserSiteId()).toString() + ":"
						+ new Long(run.getRunId()).toString();
				int row = getJudgementsListbox().getIndexByKey(run);
				if (row >= 0) {
					PC2Log.message("deleteJudgement() found this run at row "
							+ row + " removing run", 15);
					getJudgementsListbox().removeRow(row);
				}
				// auto-size every column
				for (int i = 0; i < getJudgementsListbox().getColumnCount(); i++) {
					getJudgementsListbox().autoSizeColumn(i);
				}
			} catch (Exception ex) {
				PC2Log.message(
						"Exception in JudgeFrame.deleteJudgement()adding run", ex);
			}
		}
		try {
			getJudgementsListbox().sort();
		} catch (Exception ex) {
			PC2Log.message(
					"Exception in JudgeFrame.deleteJudgement() - during sort ", ex);
		}
		PC2Log.message("JudgeFrame.deleteJudgement() end", 11);

	}

	/**
	 * This method decides who can see team info (their number, name, both) and
	 * returns value
	 * 
	 * @param clar
	 * @return String of team info
	 */
	String displayTeamInfo(ClarInfoAndFiles clar) {
		// "****" marks that no rule has chosen a value yet; the override property is checked first
		// and the regular settings only apply while the marker is still there.
		String result = "****";

		// User id 0 is shown as "Staff" before any override or setting is consulted.
		if (clar.getUserId() == 0) {
			result = "Staff";
			return result;// return quickly
		}

		// check override property first
		Long override = (Long) getPropertyLong("judge.overrideclardisplay");
		// Override 0 hides the team as "***", 1 shows the id, 2 the title, and 3 both. Example:
		// override 3 with user 12 titled "Blue" gives "12 - Blue". Any other value leaves the
		// marker and falls through to the settings below.
		if (override != null) {
			if (override.longValue() == 0) {
				result = "***";
			} else if (override.longValue() == 1) {
				result = Long.toString(clar.getUserId());
			} else if (override.longValue() == 2) {
				result = clar.getUserTitle();
			} else if (override.longValue() == 3) {
				result = Long.toString(clar.getUserId()) + " - "
						+ clar.getUserTitle();
			}
		}

		// if no override, continue with regular behavior
		if (result.equalsIgnoreCase("****")) {
			if (isShowTeamNames() == false && isShowTeamNumbers() == false) {
				result = "***";
			} else {
				if (isShowTeamNames() == true) {
					if (isShowTeamNumbers() == true) {
						result = Long.toString(clar.getUserId()) + " - "
								+ clar.getUserTitle();
					} else {
						result = clar.getUserTitle();
					}
				} else {
					result = Long.toString(clar.getUserId());
				}
			}
		}

		return result;
	}

	/**
	 * Same settings table as the clar version, with no Staff case for user id 0 and no override
	 * property.
	 */
	String displayTeamInfo(RunInfoAndFiles run) {
		String result = "****";

		if (isShowTeamNames() == false && isShowTeamNumbers() == false) {
			result = "***";
		} else {
			if (isShowTeamNames() == true) {
				if (isShowTeamNumbers() == true) {
					result = Long.toString(run.getUserId()) + " - "
							+ run.getUserTitle();
				} else {
					result = run.getUserTitle();
				}
			} else {
				result = Long.toString(run.getUserId());
			}
		}

		return result;
	}

	public void enableAutoJudgeButton_ActionEvents() {
		showAJMonitor();

	}

	/**
	 * evaluate - the user has supplied a judgement for this run.
	 * 
	 * @param judgement
	 * @param usedAcceptKey
	 * @param notifyTeam
	 */
	public void evaluate(String judgement, String validatorJudgementString,
			boolean usedAcceptKey, boolean notifyTeam) {
		// The judgement text is turned back into an index by comparing it with every name from 0
		// up to getNumJudgementNames(). A later match overwrites an earlier one. With
		// no match, the run keeps whatever judgement it already carried. Index 0 is the only value
		// treated as solved.
		PC2Log.message("JudgeFrame.evaluate(String,boolean) begin", 9);
		try {

			// The notify flag comes from the caller, and solved is reset before the name lookup,
			// so a run rejudged from solved to a failing judgement does not keep an earlier true.
			currentRun.setNotifyTeam(notifyTeam);
			currentRun.setSolved(false);

			for (int i = 0; i < getNumJudgementNames(); i++) {
				if (judgement.equals(getJudgementName(i))) {
					currentRun.setJudgement(i);
				}// if
			}// for loop
			if (currentRun.getJudgement() == 0) {
				currentRun.setSolved(true);
			}// if
			// This stamps the same client info that handleRunStatusUpdated and refreshJudgements
			// later match judgedBy against when deciding what goes into My Judgements.
			currentRun.setJudgedBy(getClientInfo());

			PC2Log.message("JUDGEMENT - Run key " + currentRun.getKey() + " | "
					+ judgement);
			cursor_hourglass();
			submitJudgement(currentRun, currentRun.getJudgement(), currentRun
					.isSolved());

			// Only reached when submitJudgement returns normally; after a failure nowJudging is
			// still true, which lets cancelRun in the catch return the run.
			clearSelectedRun();
		} catch (Exception e) {
			PC2Log.message("JudgeFrame.evaluate(String,boolean)", e);
			cancelRun(); // return nicely
		} finally {
			// Runs on every path, so the Request Run and Exit buttons come back even after a
			// failed submit.
			getRequestRunButton().setEnabled(true);
			getExitButton().setEnabled(true);
		}
		cursor_normal();

		PC2Log.message("JudgeFrame.evaluate(String,boolean) end", 11);
	}

	/**
	 * Exit requested, confirm and exit cleanly
	 * 
	 * @param actionEvent
	 */
	public void exitButton_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {
		// Shutdown runs only on an explicit Yes; No or closing the dialog leaves the judge logged
		// in.
		int result = javax.swing.JOptionPane.showConfirmDialog(this,
				"Are you sure you want to exit PC^2 ?",
				"Confirm Exit", javax.swing.JOptionPane.YES_NO_OPTION,
				javax.swing.JOptionPane.QUESTION_MESSAGE);
		if (result == javax.swing.JOptionPane.YES_OPTION) {
			stop();
		}
	}

	public void exitButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		try {
			// Space or Enter on the focused Exit button asks the same question as a click; other
			// keys are ignored.
			if (keyEvent.getKeyCode() == KeyEvent.VK_SPACE || keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
				int result = javax.swing.JOptionPane.showConfirmDialog(this,
						"Are you sure you want to exit PC^2 ?",
						"Confirm Exit", javax.swing.JOptionPane.YES_NO_OPTION,
						javax.swing.JOptionPane.QUESTION_MESSAGE);
				if (result == javax.swing.JOptionPane.YES_OPTION) {
					stop();
				}

			}

		} catch (Exception e) {
			PC2Log.message("JudgeFrame.exitButton_KeyPressed()", e);
		}
	}

	/**
	 * the add a new clar from the judges button was pressed
	 */
	public void generateNewClar_ActionEvents() {
		// A fresh dialog is created on every press and the field keeps only the latest one.
		newClarDlg = new JudgeNewClarDlg(this);
		newClarDlg.clear();
		newClarDlg.show();

	}

	/**
	 * Every component getter follows this pattern: build, name and configure the component on the
	 * first call, cache it in its field, and return the cached instance later, with any
	 * construction error only logged.
	 */
	private javax.swing.JPanel getAClarButtonPanel() {
		if (ivjAClarButtonPanel == null) {
			try {
				ivjAClarButtonPanel = new javax.swing.JPanel();
				ivjAClarButtonPanel.setName("AClarButtonPanel");
				ivjAClarButtonPanel
						.setPreferredSize(new java.awt.Dimension(30, 30));
				ivjAClarButtonPanel
						.setLayout(getAClarButtonPanelFlowLayout());
				ivjAClarButtonPanel.add(getansweredClarFilterLabel(),
						getansweredClarFilterLabel().getName());
				ivjAClarButtonPanel.add(getViewAnsClarButton(),
						getViewAnsClarButton().getName());
				ivjAClarButtonPanel.add(getviewAnsAllClarsButton(),
						getviewAnsAllClarsButton().getName());
				ivjAClarButtonPanel.add(getsetAnsFilterButton(),
						getsetAnsFilterButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAClarButtonPanel;
	}

	/**
	 * Return the AClarButtonPanelFlowLayout property value.
	 * 
	 * @return java.awt.FlowLayout
	 */
	private java.awt.FlowLayout getAClarButtonPanelFlowLayout() {
		// Returns a new layout on each call rather than caching it; its only caller is the panel
		// getter, which builds the panel once.
		java.awt.FlowLayout ivjAClarButtonPanelFlowLayout = null;
		try {
			ivjAClarButtonPanelFlowLayout = new java.awt.FlowLayout();
			ivjAClarButtonPanelFlowLayout.setHgap(20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		};
		return ivjAClarButtonPanelFlowLayout;
	}

	/**
	 * Return the AClarCenterPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getAClarCenterPanel() {
		if (ivjAClarCenterPanel == null) {
			try {
				ivjAClarCenterPanel = new javax.swing.JPanel();
				ivjAClarCenterPanel.setName("AClarCenterPanel");
				ivjAClarCenterPanel.setLayout(new java.awt.BorderLayout());
				getAClarCenterPanel().add(getAnsweredClarListBox(),
						java.awt.BorderLayout.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAClarCenterPanel;
	}

	/**
	 * server returns an array of all runs
	 * 
	 * @return
	 */
	private RunInfoAndFiles[] getAllRunsSorted() {

		PC2Log.message("JudgeFrame.getAllRunsSorted() begin", 9);

		try {

			// The server array is returned in the order received; null stands both for an empty
			// result and for a failed call, so callers handle them the same way.
			RunInfoAndFiles[] allRuns = getAllRuns();

			if (allRuns == null || allRuns.length < 1) {
				PC2Log.message("server.getAllRuns() returned nothing");
				return null;
			}

			return (allRuns);

			
		} catch (Exception e) {
			PC2Log.message("JudgeFrame.getAllRunsSorted()", e);
		} finally {
			PC2Log.message("JudgeFrame.getAllRunsSorted() end", 11);
		}

		return null;
	}

	/**
	 * Return the answeredClarFilterLabel property value.
	 * 
	 * @return
	 */
	private javax.swing.JLabel getansweredClarFilterLabel() {
		if (ivjansweredClarFilterLabel == null) {
			try {
				ivjansweredClarFilterLabel = new javax.swing.JLabel();
				ivjansweredClarFilterLabel.setName("answeredClarFilterLabel");
				ivjansweredClarFilterLabel.setText("FILTER ON");
				ivjansweredClarFilterLabel.setForeground(java.awt.Color.blue);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjansweredClarFilterLabel;
	}

	/**
	 * return the answered clars listbox
	 * 
	 * @return com.ibm.webrunner.j2mclb.MultiColumnListbox
	 */
	private com.ibm.webrunner.j2mclb.MultiColumnListbox getAnsweredClarListBox() {
		// Eight columns, matching buildAnsClarRow. Each column first gets a sorter with order i +
		// 1, 1 to 8; then the Id and Time columns, whose cells are Long.toString values, are given
		// numeric-comparator sorters, both with order 7.
		if (ivjAnsweredClarListBox == null) {
			try {
				ivjAnsweredClarListBox = new com.ibm.webrunner.j2mclb.MultiColumnListbox();
				ivjAnsweredClarListBox.setName("AnsweredClarListBox");
				Object[] cols = {"Site","Id", "Team", "Problem", "To All", "Time", "Question", "Answer"};
				ivjAnsweredClarListBox.addColumns(cols);

				for (int i = 0; i < cols.length; i++) {
					ivjAnsweredClarListBox.autoSizeColumn(i);
					ivjAnsweredClarListBox.getColumnInfo(i).setSorter(new com.ibm.webrunner.j2mclb.util.HeapSorter());
					ivjAnsweredClarListBox.getColumnInfo(i).getSorter().setSortOrder(i + 1);
				}
				// ID and time columns sort numerically
				com.ibm.webrunner.j2mclb.util.HeapSorter aHeapSorter = new com.ibm.webrunner.j2mclb.util.HeapSorter();
				aHeapSorter.setComparator(new com.ibm.webrunner.j2mclb.util.NumericStringComparator());						
				ivjAnsweredClarListBox.getColumnInfo(1).setSorter(aHeapSorter);
				ivjAnsweredClarListBox.getColumnInfo(1).getSorter().setSortOrder(7);
				aHeapSorter = new com.ibm.webrunner.j2mclb.util.HeapSorter();
				aHeapSorter.setComparator(new com.ibm.webrunner.j2mclb.util.NumericStringComparator());						
				ivjAnsweredClarListBox.getColumnInfo(5).setSorter(aHeapSorter);
				ivjAnsweredClarListBox.getColumnInfo(5).getSorter().setSortOrder(7);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAnsweredClarListBox;
	}

	/**
	 * Return the AnsweredClarsPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getAnsweredClarsPanel() {
		if (ivjAnsweredClarsPanel == null) {
			try {
				ivjAnsweredClarsPanel = new javax.swing.JPanel();
				ivjAnsweredClarsPanel.setName("AnsweredClarsPanel");
				ivjAnsweredClarsPanel.setLayout(new java.awt.BorderLayout());
				getAnsweredClarsPanel().add(getAClarCenterPanel(),
						java.awt.BorderLayout.CENTER);
				getAnsweredClarsPanel().add(getAClarButtonPanel(),
						java.awt.BorderLayout.SOUTH);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAnsweredClarsPanel;
	}

	/**
	 * the auto-judging settings button, to the right of change password
	 * 
	 * @return
	 */
	private javax.swing.JButton getAutoJudgingButton() {
		// The settings page has no layout manager, so this button and the other settings controls
		// are placed only by their setBounds coordinates.
		if (ivjAutoJudgingButton == null) {
			try {
				ivjAutoJudgingButton = new javax.swing.JButton();
				ivjAutoJudgingButton.setName("AutoJudgingButton");
				ivjAutoJudgingButton.setText("Auto Judging");
				ivjAutoJudgingButton.setBounds(417, 146, 148, 25);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAutoJudgingButton;
	}

	/**
	 * Hands the filter dialogs this frame as the client object whose server data they use.
	 */
	public BaseClient getBaseClient() {
		return this;
	}

	/**
	 * Starts ticked; addRun reads it before beeping, and reload saves, clears and restores it
	 * around the refresh.
	 */
	private javax.swing.JCheckBox getBeepCheckBox() {
		if (ivjBeepCheckBox == null) {
			try {
				ivjBeepCheckBox = new javax.swing.JCheckBox();
				ivjBeepCheckBox.setName("BeepCheckBox");
				ivjBeepCheckBox.setToolTipText("Been when the grid is empty and a new run arrives");
				ivjBeepCheckBox.setSelected(true);
				ivjBeepCheckBox.setText("Beep when run arrives");
				ivjBeepCheckBox.setBounds(48, 181, 178, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBeepCheckBox;
	}

	/**
	 * Return the BoredButtonPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getBoredButtonPanel() {
		if (ivjBoredButtonPanel == null) {
			try {
				ivjBoredButtonPanel = new javax.swing.JPanel();
				ivjBoredButtonPanel.setName("BoredButtonPanel");
				ivjBoredButtonPanel
						.setPreferredSize(new java.awt.Dimension(10, 50));
				ivjBoredButtonPanel
						.setLayout(getBoredButtonPanelFlowLayout());
				ivjBoredButtonPanel.add(getBoredPanelClickMeButton());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBoredButtonPanel;
	}

	/**
	 * Return the BoredButtonPanelFlowLayout property value.
	 * 
	 * @return java.awt.FlowLayout
	 */
	private java.awt.FlowLayout getBoredButtonPanelFlowLayout() {
		java.awt.FlowLayout ivjBoredButtonPanelFlowLayout = null;
		try {
			ivjBoredButtonPanelFlowLayout = new java.awt.FlowLayout();
			ivjBoredButtonPanelFlowLayout.setVgap(10);
			ivjBoredButtonPanelFlowLayout.setHgap(20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		};
		return ivjBoredButtonPanelFlowLayout;
	}

	/**
	 * Return the BoredEastSpacerPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getBoredEastSpacerPanel() {

		if (ivjBoredEastSpacerPanel == null) {
			try {
				ivjBoredEastSpacerPanel = new javax.swing.JPanel();
				ivjBoredEastSpacerPanel.setName("BoredEastSpacerPanel");
				ivjBoredEastSpacerPanel.setPreferredSize(new java.awt.Dimension(20,
						20));
				ivjBoredEastSpacerPanel.setLayout(null);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBoredEastSpacerPanel;
	}

	/**
	 * Return the BoredLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getBoredLabel() {
		if (ivjBoredLabel == null) {
			try {
				ivjBoredLabel = new javax.swing.JLabel();
				ivjBoredLabel.setName("BoredLabel");
				ivjBoredLabel.setFont(new java.awt.Font("dialog", 1, 18));
				ivjBoredLabel
						.setText("Hey!  Aren't you supposed to be JUDGING stuff?");
				ivjBoredLabel.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBoredLabel;
	}

	/**
	 * Return the BoredPage property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getBoredPage() {
		if (ivjBoredPage == null) {
			try {
				ivjBoredPage = new javax.swing.JPanel();
				ivjBoredPage.setName("BoredPage");
				ivjBoredPage.setToolTipText("");
				ivjBoredPage.setLayout(new java.awt.BorderLayout());
				getBoredPage().add(getBoredLabel(),
						java.awt.BorderLayout.CENTER);
				getBoredPage().add(getBoredButtonPanel(),
						java.awt.BorderLayout.SOUTH);
				getBoredPage().add(getBoredWestSpacerPanel(),
						java.awt.BorderLayout.WEST);
				getBoredPage().add(getBoredEastSpacerPanel(),
						java.awt.BorderLayout.EAST);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBoredPage;
	}

	/**
	 * Return the BoredPanelClickMeButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getBoredPanelClickMeButton() {
		if (ivjBoredPanelClickMeButton == null) {
			try {
				ivjBoredPanelClickMeButton = new javax.swing.JButton();
				ivjBoredPanelClickMeButton.setName("BoredPanelClickMeButton");
				ivjBoredPanelClickMeButton.setText("Click Me");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBoredPanelClickMeButton;
	}

	/**
	 * Return the BoredWestSpacerPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getBoredWestSpacerPanel() {
		if (ivjBoredWestSpacerPanel == null) {
			try {
				ivjBoredWestSpacerPanel = new javax.swing.JPanel();
				ivjBoredWestSpacerPanel.setName("BoredWestSpacerPanel");
				ivjBoredWestSpacerPanel.setPreferredSize(new java.awt.Dimension(20,
						20));
				ivjBoredWestSpacerPanel.setLayout(null);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBoredWestSpacerPanel;
	}

	/**
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getChangePWButton() {
		if (ivjChangePWButton == null) {
			try {
				ivjChangePWButton = new javax.swing.JButton();
				ivjChangePWButton.setName("ChangePWButton");
				ivjChangePWButton.setText("Change Password");
				ivjChangePWButton.setBounds(229, 146, 148, 25);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChangePWButton;
	}

	/**
	 * Components are added left to right: filter label, Answer a Clar, Generate New Clar, Set
	 * Filter; the filter label stays hidden unless a refresh finds the new-clar filter on.
	 */
	private javax.swing.JPanel getClarButtonPanel() {
		if (ivjClarButtonPanel == null) {
			try {
				ivjClarButtonPanel = new javax.swing.JPanel();
				ivjClarButtonPanel.setName("ClarButtonPanel");
				ivjClarButtonPanel.setPreferredSize(new java.awt.Dimension(500, 30));
				ivjClarButtonPanel.setLayout(getClarButtonPanelFlowLayout());
				ivjClarButtonPanel
						.setMinimumSize(new java.awt.Dimension(500, 40));
				ivjClarButtonPanel
						.setMaximumSize(new java.awt.Dimension(500, 30));
				getClarButtonPanel().add(getnewClarsFilterLabel(),
						getnewClarsFilterLabel().getName());
				getClarButtonPanel().add(getRequestClarButton(),
						getRequestClarButton().getName());
				getClarButtonPanel().add(getGenerateNewClarButton(),
						getGenerateNewClarButton().getName());
				getClarButtonPanel().add(getSetClarFilterButton(),
						getSetClarFilterButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjClarButtonPanel;
	}

	private java.awt.FlowLayout getClarButtonPanelFlowLayout() {
		java.awt.FlowLayout ivjClarButtonPanelFlowLayout = null;
		try {
			ivjClarButtonPanelFlowLayout = new java.awt.FlowLayout();
			ivjClarButtonPanelFlowLayout.setHgap(20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		};
		return ivjClarButtonPanelFlowLayout;
	}

	/**
	 * Six columns, matching buildClarRow. Sort orders are ID 1, Site 2, Team 3, Problem 4, Time
	 * Submitted 5 and Question 6, and only the ID column uses the numeric comparator.
	 */
	private com.ibm.webrunner.j2mclb.MultiColumnListbox getClarListbox() {
		if (ivjClarListbox == null) {
			try {
				ivjClarListbox = new com.ibm.webrunner.j2mclb.MultiColumnListbox();
				ivjClarListbox.setName("ClarListbox");
				Object[] cols = {"Site", "ID", "Team", "Problem",
						"Time Submitted", "Question"};
				ivjClarListbox.addColumns(cols);
				cols = null;

				ivjClarListbox.autoSizeColumn(0);
				ivjClarListbox.autoSizeColumn(1);
				ivjClarListbox.autoSizeColumn(2);
				ivjClarListbox.autoSizeColumn(3);
				ivjClarListbox.autoSizeColumn(4);

				ivjClarListbox.getColumnInfo(0).setSorter(
						new com.ibm.webrunner.j2mclb.util.HeapSorter());
				ivjClarListbox.getColumnInfo(0).getSorter().setSortOrder(2);

				com.ibm.webrunner.j2mclb.util.HeapSorter aHeapSorter = new com.ibm.webrunner.j2mclb.util.HeapSorter();
				aHeapSorter.setComparator(new com.ibm.webrunner.j2mclb.util.NumericStringComparator());						
				ivjClarListbox.getColumnInfo(1).setSorter(aHeapSorter);
				ivjClarListbox.getColumnInfo(1).getSorter().setSortOrder(1);

				
				ivjClarListbox.getColumnInfo(2).setSorter(
						new com.ibm.webrunner.j2mclb.util.HeapSorter());
				ivjClarListbox.getColumnInfo(2).getSorter().setSortOrder(3);

				ivjClarListbox.getColumnInfo(3).setSorter(
						new com.ibm.webrunner.j2mclb.util.HeapSorter());
				ivjClarListbox.getColumnInfo(3).getSorter().setSortOrder(4);

				ivjClarListbox.getColumnInfo(4).setSorter(
						new com.ibm.webrunner.j2mclb.util.HeapSorter());
				ivjClarListbox.getColumnInfo(4).getSorter().setSortOrder(5);

				ivjClarListbox.getColumnInfo(5).setSorter(
						new com.ibm.webrunner.j2mclb.util.HeapSorter());
				ivjClarListbox.getColumnInfo(5).getSorter().setSortOrder(6);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjClarListbox;
	}

	/**
	 * Return the ClarPage property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getClarPage() {
		if (ivjClarPage == null) {
			try {
				ivjClarPage = new javax.swing.JPanel();
				ivjClarPage.setName("ClarPage");
				ivjClarPage.setToolTipText("View Current Clarification Requests");
				ivjClarPage.setLayout(new java.awt.BorderLayout());
				getClarPage().add(getClarButtonPanel(),
						java.awt.BorderLayout.SOUTH);
				getClarPage().add(getClarListbox(), java.awt.BorderLayout.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjClarPage;
	}

	/**
	 * @return javax.swing.JPasswordField
	 */
	private javax.swing.JPasswordField getConfirmPassword() {
		if (ivjConfirmPassword == null) {
			try {
				ivjConfirmPassword = new javax.swing.JPasswordField();
				ivjConfirmPassword.setName("ConfirmPassword");
				ivjConfirmPassword.setEchoChar('*');
				ivjConfirmPassword.setFont(new java.awt.Font("monospaced", 0, 12));
				ivjConfirmPassword.setBounds(229, 107, 148, 24);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjConfirmPassword;
	}

	/**
	 * @return javax.swing.JPasswordField
	 */
	private javax.swing.JPasswordField getCurrPassword() {
		if (ivjCurrPassword == null) {
			try {
				ivjCurrPassword = new javax.swing.JPasswordField();
				ivjCurrPassword.setName("CurrPassword");
				ivjCurrPassword.setEchoChar('*');
				ivjCurrPassword.setFont(new java.awt.Font("monospaced", 0, 12));
				ivjCurrPassword.setBounds(229, 24, 148, 24);
				ivjCurrPassword.setMaximumSize(new java.awt.Dimension(4, 19));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCurrPassword;
	}

	/**
	 * Return the DetailsJudgementButton property value (not visible).
	 * 
	 * @return
	 */
	private javax.swing.JButton getDetailsJudgementButton() {
		// The button is added to the judgements panel but made invisible, and no listener is
		// attached in initConnections.
		if (ivjDetailsJudgementButton == null) {
			try {
				ivjDetailsJudgementButton = new javax.swing.JButton();
				ivjDetailsJudgementButton
						.setName("DetailsJudgementButton");
				ivjDetailsJudgementButton.setToolTipText("Request Run");
				ivjDetailsJudgementButton.setMnemonic('r');
				ivjDetailsJudgementButton.setText("Request Run");
				ivjDetailsJudgementButton.setVisible(false);
				ivjDetailsJudgementButton.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDetailsJudgementButton;
	}

	private javax.swing.JButton getEnableAutoJudgeButton() {
		if (ivjEnableAutoJudgeButton == null) {
			try {
				ivjEnableAutoJudgeButton = new javax.swing.JButton();
				ivjEnableAutoJudgeButton.setName("EnableAutoJudgeButton");
				ivjEnableAutoJudgeButton.setText("Enable Auto Judge");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjEnableAutoJudgeButton;
	}

	private javax.swing.JButton getExitButton() {
		if (ivjExitButton == null) {
			try {
				ivjExitButton = new javax.swing.JButton();
				ivjExitButton.setName("ExitButton");
				ivjExitButton.setToolTipText("Exit PC^2");
				ivjExitButton.setMnemonic('x');
				ivjExitButton.setText("Exit");
				ivjExitButton.setMaximumSize(new java.awt.Dimension(100, 25));
				ivjExitButton.setPreferredSize(new java.awt.Dimension(100, 25));
				ivjExitButton.setMinimumSize(new java.awt.Dimension(100, 25));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjExitButton;
	}

	private javax.swing.JPanel getExitPanel() {
		if (ivjExitPanel == null) {
			try {
				ivjExitPanel = new javax.swing.JPanel();
				ivjExitPanel.setName("ExitPanel");
				ivjExitPanel.setPreferredSize(new java.awt.Dimension(100, 0));
				ivjExitPanel.setLayout(new java.awt.FlowLayout());
				ivjExitPanel.setMaximumSize(new java.awt.Dimension(100, 0));
				ivjExitPanel.setMinimumSize(new java.awt.Dimension(100, 0));
				getExitPanel().add(getExitButton(), getExitButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjExitPanel;
	}

	private javax.swing.JButton getGenerateNewClarButton() {
		if (ivjGenerateNewClarButton == null) {
			try {
				ivjGenerateNewClarButton = new javax.swing.JButton();
				ivjGenerateNewClarButton.setName("GenerateNewClarButton");
				ivjGenerateNewClarButton
						.setToolTipText("Submit a new clar (from the judges)");
				ivjGenerateNewClarButton.setBorder(new javax.swing.border.EtchedBorder());
				ivjGenerateNewClarButton.setMnemonic('g');
				ivjGenerateNewClarButton.setText("Generate New Clar");
				ivjGenerateNewClarButton
						.setMaximumSize(new java.awt.Dimension(125, 25));
				ivjGenerateNewClarButton
						.setPreferredSize(new java.awt.Dimension(125, 25));
				ivjGenerateNewClarButton
						.setMinimumSize(new java.awt.Dimension(125, 25));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjGenerateNewClarButton;
	}

	/**
	 * Return the JFrameContentPane property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJFrameContentPane() {
		// Message, Exit and timer sit in the north strip and the tabbed pane fills the rest;
		// building this pane triggers the lazy construction of every tab.
		if (ivjJFrameContentPane == null) {
			try {
				ivjJFrameContentPane = new javax.swing.JPanel();
				ivjJFrameContentPane.setName("JFrameContentPane");
				ivjJFrameContentPane.setLayout(new java.awt.BorderLayout());
				getJFrameContentPane().add(getPanelNorth(),
						java.awt.BorderLayout.NORTH);
				getJFrameContentPane().add(getJudgeFrameMainTabbedPane(),
						java.awt.BorderLayout.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJFrameContentPane;
	}

	/**
	 * Return the JLabel1 property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getJLabel1() {
		if (ivjJLabel1 == null) {
			try {
				ivjJLabel1 = new javax.swing.JLabel();
				ivjJLabel1.setName("JLabel1");
				ivjJLabel1.setText("Current Password");
				ivjJLabel1.setBounds(75, 29, 136, 15);
				ivjJLabel1.setForeground(java.awt.Color.black);
				ivjJLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel1;
	}

	/**
	 * Return the JLabel2 property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getJLabel2() {
		if (ivjJLabel2 == null) {
			try {
				ivjJLabel2 = new javax.swing.JLabel();
				ivjJLabel2.setName("JLabel2");
				ivjJLabel2.setText("New Password");
				ivjJLabel2.setBounds(74, 71, 136, 15);
				ivjJLabel2.setForeground(java.awt.Color.black);
				ivjJLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel2;
	}

	/**
	 * Return the JLabel4 property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getJLabel4() {
		if (ivjJLabel4 == null) {
			try {
				ivjJLabel4 = new javax.swing.JLabel();
				ivjJLabel4.setName("JLabel4");
				ivjJLabel4.setText("Confirmed New Password");
				ivjJLabel4.setBounds(50, 110, 160, 15);
				ivjJLabel4.setForeground(java.awt.Color.black);
				ivjJLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel4;
	}

	/**
	 * Return the JudementsButtonPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJudementsButtonPanel() {
		if (ivjJudementsButtonPanel == null) {
			try {
				ivjJudementsButtonPanel = new javax.swing.JPanel();
				ivjJudementsButtonPanel.setName("JudementsButtonPanel");
				ivjJudementsButtonPanel.setPreferredSize(new java.awt.Dimension(500, 40));
				ivjJudementsButtonPanel
						.setLayout(getJudementsButtonPanelFlowLayout());
				ivjJudementsButtonPanel.setMaximumSize(new java.awt.Dimension(500, 40));
				ivjJudementsButtonPanel.setMinimumSize(new java.awt.Dimension(500, 40));
				ivjJudementsButtonPanel.add(getjudgementFilterLabel());
				getJudementsButtonPanel().add(getDetailsJudgementButton(),
						getDetailsJudgementButton().getName());
				getJudementsButtonPanel().add(getSetJudgementFilterButton(),
				getSetJudgementFilterButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJudementsButtonPanel;
	}

	/**
	 * Return the JudementsButtonPanelFlowLayout property value.
	 * 
	 * @return java.awt.FlowLayout
	 */
	private java.awt.FlowLayout getJudementsButtonPanelFlowLayout() {
		java.awt.FlowLayout ivjJudementsButtonPanelFlowLayout = null;
		try {
			ivjJudementsButtonPanelFlowLayout = new java.awt.FlowLayout();
			ivjJudementsButtonPanelFlowLayout.setHgap(20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		};
		return ivjJudementsButtonPanelFlowLayout;
	}

	/**
	 * Return the JudgeFrameMainTabbedPane property value.
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private javax.swing.JTabbedPane getJudgeFrameMainTabbedPane() {
		if (ivjJudgeFrameMainTabbedPane == null) {
			try {
				ivjJudgeFrameMainTabbedPane = new javax.swing.JTabbedPane();
				ivjJudgeFrameMainTabbedPane.setName("JudgeFrameMainTabbedPane");

				// Tab indices are fixed here; stateChanged fires on every switch and refreshes the
				// status message through updateMessageLabel.
				ivjJudgeFrameMainTabbedPane.insertTab("Unjudged Runs", null,
						getUnjudgedRunsPage(), null, 0);
				ivjJudgeFrameMainTabbedPane.insertTab("My Judgements", null,
						getJudgementsPage(), null, 1);
				ivjJudgeFrameMainTabbedPane.insertTab("New Clars", null,
						getClarPage(), null, 2);
				ivjJudgeFrameMainTabbedPane.insertTab("Answered Clars", null,
						getAnsweredClarsPanel(), null, 3);
				ivjJudgeFrameMainTabbedPane.insertTab("Settings", null,
						getSettingsPage(), null, 4);
				ivjJudgeFrameMainTabbedPane.insertTab("I'm Bored", null,
						getBoredPage(), null, 5);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJudgeFrameMainTabbedPane;
	}

	private javax.swing.JLabel getjudgementFilterLabel() {
		if (ivjjudgementFilterLabel == null) {
			try {
				ivjjudgementFilterLabel = new javax.swing.JLabel();
				ivjjudgementFilterLabel.setName("judgementFilterLabel");
				ivjjudgementFilterLabel.setFont(new java.awt.Font("Arial", 1, 14));
				ivjjudgementFilterLabel.setText("FILTER ON"); 
				ivjjudgementFilterLabel.setForeground(java.awt.Color.blue);
				ivjjudgementFilterLabel.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjjudgementFilterLabel;
	}

	/**
	 * Nine columns, matching buildJudgementRow. Problem gets sort order 1, Run 2, Time 3, Site 4,
	 * Language 5, OS 6, Team and Judgement both 7, and Judged Time 8; Run, Time and Judged Time
	 * use the numeric comparator.
	 */
	private com.ibm.webrunner.j2mclb.MultiColumnListbox getJudgementsListbox() {
		if (ivjJudgementsListbox == null) {
			try {
				ivjJudgementsListbox = new com.ibm.webrunner.j2mclb.MultiColumnListbox();
				ivjJudgementsListbox.setName("JudgementsListbox");
				Object[] cols = { "Site", "Team", "Run", "Time", "Problem",
						"Language", "OS", "Judgement", "Judged Time" };

				ivjJudgementsListbox.addColumns(cols);
				cols = null;

				// Only four columns are auto-sized at creation; addJudgement and deleteJudgement
				// auto-size every column after each change.
				ivjJudgementsListbox.autoSizeColumn(0);
				ivjJudgementsListbox.autoSizeColumn(3);
				ivjJudgementsListbox.autoSizeColumn(4);
				ivjJudgementsListbox.autoSizeColumn(5);

				ivjJudgementsListbox.getColumnInfo(0).setSorter(
						new com.ibm.webrunner.j2mclb.util.HeapSorter());
				ivjJudgementsListbox.getColumnInfo(0).getSorter().setSortOrder(4);
				ivjJudgementsListbox.getColumnInfo(1).setSorter(
						new com.ibm.webrunner.j2mclb.util.HeapSorter());
				ivjJudgementsListbox.getColumnInfo(1).getSorter().setSortOrder(7);

				// run and time columns sort numerically
				com.ibm.webrunner.j2mclb.util.HeapSorter aHeapSorter = new com.ibm.webrunner.j2mclb.util.HeapSorter();
				aHeapSorter.setComparator(new com.ibm.webrunner.j2mclb.util.NumericStringComparator());						
				ivjJudgementsListbox.getColumnInfo(2).setSorter(aHeapSorter);
				ivjJudgementsListbox.getColumnInfo(2).getSorter().setSortOrder(2);

				aHeapSorter = new com.ibm.webrunner.j2mclb.util.HeapSorter();
				aHeapSorter.setComparator(new com.ibm.webrunner.j2mclb.util.NumericStringComparator());						
				ivjJudgementsListbox.getColumnInfo(3).setSorter(aHeapSorter);
				ivjJudgementsListbox.getColumnInfo(3).getSorter().setSortOrder(3);

				ivjJudgementsListbox.getColumnInfo(4).setSorter(
						new com.ibm.webrunner.j2mclb.util.HeapSorter());
				ivjJudgementsListbox.getColumnInfo(4).getSorter().setSortOrder(1);

				ivjJudgementsListbox.getColumnInfo(5).setSorter(
						new com.ibm.webrunner.j2mclb.util.HeapSorter());
				ivjJudgementsListbox.getColumnInfo(5).getSorter().setSortOrder(5);

				ivjJudgementsListbox.getColumnInfo(6).setSorter(
						new com.ibm.webrunner.j2mclb.util.HeapSorter());
				ivjJudgementsListbox.getColumnInfo(6).getSorter().setSortOrder(6);
				ivjJudgementsListbox.getColumnInfo(7).setSorter(
						new com.ibm.webrunner.j2mclb.util.HeapSorter());
				ivjJudgementsListbox.getColumnInfo(7).getSorter().setSortOrder(7);
				
				// judged time sorts numerically
				aHeapSorter = new com.ibm.webrunner.j2mclb.util.HeapSorter();
				aHeapSorter.setComparator(new com.ibm.webrunner.j2mclb.util.NumericStringComparator());						
				ivjJudgementsListbox.getColumnInfo(8).setSorter(aHeapSorter);
				ivjJudgementsListbox.getColumnInfo(8).getSorter().setSortOrder(8);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJudgementsListbox;
	}

	private javax.swing.JPanel getJudgementsPage() {
		if (ivjJudgementsPage == null) {
			try {
				ivjJudgementsPage = new javax.swing.JPanel();
				ivjJudgementsPage.setName("JudgementsPage");
				ivjJudgementsPage.setToolTipText("View my Run Judges");
				ivjJudgementsPage.setLayout(new java.awt.BorderLayout());
				getJudgementsPage().add(getJudgementsListbox(),
						java.awt.BorderLayout.CENTER);
				getJudgementsPage().add(getJudementsButtonPanel(),
						java.awt.BorderLayout.SOUTH);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJudgementsPage;
	}

	/**
	 * Shared status line written by updateMessageLabel, the password form, reload,
	 * requestClarification and the auto judging code, so each writer overwrites the previous text.
	 */
	private javax.swing.JLabel getMessage() {
		if (ivjMessage == null) {
			try {
				ivjMessage = new javax.swing.JLabel();
				ivjMessage.setName("Message");
				ivjMessage.setText("");
				ivjMessage.setMaximumSize(new java.awt.Dimension(100, 24));
				ivjMessage.setForeground(java.awt.Color.red);
				ivjMessage.setPreferredSize(new java.awt.Dimension(400, 24));
				ivjMessage.setFont(new java.awt.Font("dialog", 1, 24));
				ivjMessage.setMinimumSize(new java.awt.Dimension(100, 24));
				ivjMessage.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMessage;
	}

	private javax.swing.JLabel getnewClarsFilterLabel() {
		if (ivjnewClarsFilterLabel == null) {
			try {
				ivjnewClarsFilterLabel = new javax.swing.JLabel();
				ivjnewClarsFilterLabel.setName("newClarsFilterLabel");
				ivjnewClarsFilterLabel.setText("FILTER ON"); 
				ivjnewClarsFilterLabel.setForeground(java.awt.Color.blue);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjnewClarsFilterLabel;
	}

	/**
	 * @return javax.swing.JPasswordField
	 */
	private javax.swing.JPasswordField getNewPassword() {
		if (ivjNewPassword == null) {
			try {
				ivjNewPassword = new javax.swing.JPasswordField();
				ivjNewPassword.setName("NewPassword");
				ivjNewPassword.setEchoChar('*');
				ivjNewPassword.setFont(new java.awt.Font("monospaced", 0, 12));
				ivjNewPassword.setBounds(229, 66, 148, 24);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNewPassword;
	}

	/**
	 * Return the PanelNorth property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getPanelNorth() {
		// Holds the countdown label on the west, the status message in the centre and the Exit
		// button on the east.
		if (ivjPanelNorth == null) {
			try {
				ivjPanelNorth = new javax.swing.JPanel();
				ivjPanelNorth.setName("PanelNorth");
				ivjPanelNorth.setPreferredSize(new java.awt.Dimension(500, 40));
				ivjPanelNorth.setLayout(new java.awt.BorderLayout());
				ivjPanelNorth.setMaximumSize(new java.awt.Dimension(500, 40));
				ivjPanelNorth.setMinimumSize(new java.awt.Dimension(500, 40));
				getPanelNorth().add(getMessage(), java.awt.BorderLayout.CENTER);
				getPanelNorth().add(getExitPanel(), java.awt.BorderLayout.EAST);
				getPanelNorth().add(getTimerLabel(), java.awt.BorderLayout.WEST);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanelNorth;
	}

	private javax.swing.JButton getRequestClarButton() {
		if (ivjRequestClarButton == null) {
			try {
				ivjRequestClarButton = new javax.swing.JButton();
				ivjRequestClarButton.setName("RequestClarButton");
				ivjRequestClarButton
						.setToolTipText("Request Clarification");
				ivjRequestClarButton.setMnemonic('c');
				ivjRequestClarButton.setText("Answer a Clar");
				ivjRequestClarButton
						.setMaximumSize(new java.awt.Dimension(125, 25));
				ivjRequestClarButton
						.setPreferredSize(new java.awt.Dimension(125, 25));
				ivjRequestClarButton.setEnabled(true);
				ivjRequestClarButton
						.setMinimumSize(new java.awt.Dimension(125, 25));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRequestClarButton;
	}

	/**
	 * Return the RequestRunButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getRequestRunButton() {
		if (ivjRequestRunButton == null) {
			try {
				ivjRequestRunButton = new javax.swing.JButton();
				ivjRequestRunButton.setName("RequestRunButton");
				ivjRequestRunButton.setToolTipText("Request Run");
				ivjRequestRunButton.setMnemonic('r');
				ivjRequestRunButton.setText("Request Run");
				ivjRequestRunButton.setEnabled(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRequestRunButton;
	}

	private javax.swing.JPanel getRunButtonPanel() {
		if (ivjRunButtonPanel == null) {
			try {
				ivjRunButtonPanel = new javax.swing.JPanel();
				ivjRunButtonPanel.setName("RunButtonPanel");
				ivjRunButtonPanel.setPreferredSize(new java.awt.Dimension(500, 40));
				ivjRunButtonPanel.setLayout(getRunButtonPanelFlowLayout());
				ivjRunButtonPanel.setMaximumSize(new java.awt.Dimension(500, 40));
				ivjRunButtonPanel.setMinimumSize(new java.awt.Dimension(500, 40));
				ivjRunButtonPanel.add(getrunFilterLabel());
				getRunButtonPanel().add(getRequestRunButton(),
						getRequestRunButton().getName());
				getRunButtonPanel().add(getSetRunFilterButton(),
						getSetRunFilterButton().getName());
				getRunButtonPanel().add(getEnableAutoJudgeButton(),
						getEnableAutoJudgeButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRunButtonPanel;
	}

	/**
	 * Return the RunButtonPanelFlowLayout property value.
	 * 
	 * @return java.awt.FlowLayout
	 */
	private java.awt.FlowLayout getRunButtonPanelFlowLayout() {
		java.awt.FlowLayout ivjRunButtonPanelFlowLayout = null;
		try {
			ivjRunButtonPanelFlowLayout = new java.awt.FlowLayout();
			ivjRunButtonPanelFlowLayout.setHgap(20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		};
		return ivjRunButtonPanelFlowLayout;
	}

	/**
	 * Return the runFilterLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getrunFilterLabel() {
		if (ivjrunFilterLabel == null) {
			try {
				ivjrunFilterLabel = new javax.swing.JLabel();
				ivjrunFilterLabel.setName("runFilterLabel");
				ivjrunFilterLabel.setFont(new java.awt.Font("Arial", 1, 14));
				ivjrunFilterLabel.setText("FILTER ON");
				ivjrunFilterLabel.setForeground(java.awt.Color.blue);
				ivjrunFilterLabel.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjrunFilterLabel;
	}

	private javax.swing.JButton getsetAnsFilterButton() {
		if (ivjsetAnsFilterButton == null) {
			try {
				ivjsetAnsFilterButton = new javax.swing.JButton();
				ivjsetAnsFilterButton.setName("setAnsFilterButton");
				ivjsetAnsFilterButton
						.setPreferredSize(new java.awt.Dimension(125, 25));
				ivjsetAnsFilterButton.setText("Set Filter");
				ivjsetAnsFilterButton
						.setMaximumSize(new java.awt.Dimension(125, 25));
				ivjsetAnsFilterButton
						.setMinimumSize(new java.awt.Dimension(125, 25));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjsetAnsFilterButton;
	}

	private javax.swing.JButton getSetClarFilterButton() {
		if (ivjSetClarFilterButton == null) {
			try {
				ivjSetClarFilterButton = new javax.swing.JButton();
				ivjSetClarFilterButton.setName("SetClarFilterButton");
				ivjSetClarFilterButton
						.setToolTipText("Set Filtering for Displayed Clars");
				ivjSetClarFilterButton.setBorder(new javax.swing.border.EtchedBorder());
				ivjSetClarFilterButton.setMnemonic('s');
				ivjSetClarFilterButton.setText("Set Filter");
				ivjSetClarFilterButton
						.setMaximumSize(new java.awt.Dimension(125, 25));
				ivjSetClarFilterButton
						.setPreferredSize(new java.awt.Dimension(125, 25));
				ivjSetClarFilterButton
						.setMinimumSize(new java.awt.Dimension(125, 25));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSetClarFilterButton;
	}
	private javax.swing.JButton getSetJudgementFilterButton() {
		if (ivjSetJudgementFilterButton == null) {
			try {
				ivjSetJudgementFilterButton = new javax.swing.JButton();
				ivjSetJudgementFilterButton.setName("SetJudgementFilterButton");
				ivjSetJudgementFilterButton
						.setToolTipText("Set Displayed Runs Filter");
				ivjSetJudgementFilterButton.setMnemonic('s');
				ivjSetJudgementFilterButton.setText("Set Filter");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSetJudgementFilterButton;
	}
	private javax.swing.JButton getSetRunFilterButton() {
		if (ivjSetRunFilterButton == null) {
			try {
				ivjSetRunFilterButton = new javax.swing.JButton();
				ivjSetRunFilterButton.setName("SetRunFilterButton");
				ivjSetRunFilterButton
						.setToolTipText("Set Displayed Runs Filter");
				ivjSetRunFilterButton.setMnemonic('s');
				ivjSetRunFilterButton.setText("Set Filter");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSetRunFilterButton;
	}

	/**
	 * Return the SettingsPage property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getSettingsPage() {
		if (ivjSettingsPage == null) {
			try {
				ivjSettingsPage = new javax.swing.JPanel();
				ivjSettingsPage.setName("SettingsPage");
				// With a null layout every child must carry explicit bounds; the labels at x 50 to
				// 75 sit left of the password fields at x 229.
				ivjSettingsPage.setLayout(null);
				ivjSettingsPage.setVisible(true);
				getSettingsPage().add(getJLabel1(), getJLabel1().getName());
				getSettingsPage().add(getChangePWButton(),
						getChangePWButton().getName());
				getSettingsPage().add(getCurrPassword(),
						getCurrPassword().getName());
				getSettingsPage().add(getNewPassword(),
						getNewPassword().getName());
				getSettingsPage().add(getJLabel2(), getJLabel2().getName());
				getSettingsPage().add(getJLabel4(), getJLabel4().getName());
				getSettingsPage().add(getConfirmPassword(),
						getConfirmPassword().getName());
				getSettingsPage().add(getAutoJudgingButton(),
						getAutoJudgingButton().getName());
				getSettingsPage().add(getBeepCheckBox(),
						getBeepCheckBox().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSettingsPage;
	}

	/**
	 * Return the TimerLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getTimerLabel() {
		if (ivjTimerLabel == null) {
			try {
				ivjTimerLabel = new javax.swing.JLabel();
				ivjTimerLabel.setName("TimerLabel");
				// initializeAndShow passes this label to setCountdownClockLabel; until then it
				// shows this fixed text.
				ivjTimerLabel.setText("25 hours 22 min");
				ivjTimerLabel
						.setMaximumSize(new java.awt.Dimension(32767, 32767));
				ivjTimerLabel.setForeground(java.awt.Color.red);
				ivjTimerLabel.setPreferredSize(new java.awt.Dimension(140, 44));
				ivjTimerLabel.setFont(new java.awt.Font("Arial", 1, 14));
				ivjTimerLabel
						.setMinimumSize(new java.awt.Dimension(140, 44));
				ivjTimerLabel.setHorizontalAlignment(SwingConstants.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTimerLabel;
	}

	/**
	 * @return RunInfoAndFiles
	 */
	private RunInfoAndFiles[] getUnjudgedRuns() {

		PC2Log.message("JudgeFrame.getUnjudgedRuns() begin", 9);

		try {

			// Like getAllRunsSorted, both an empty result and an exception give null, which
			// refreshUnjudgedRuns treats as no runs.
			RunInfoAndFiles[] allRuns = getAllUnjudgedRuns();

			if (allRuns == null || allRuns.length < 1) {
				PC2Log.message("server.getAllUnjudgedRuns() returned nothing");
				return null;
			}

			return (allRuns);

		} catch (Exception e) {
			PC2Log.message("JudgeFrame.getUnjudgedRuns()", e);
		} finally {

			PC2Log.message("JudgeFrame.getUnjudgedRuns() end", 11);
		}

		return null;
	}

	/**
	 * Seven columns, matching buildRunRow. Problem has sort order 1, Run 2, Time 3, Site 4,
	 * Language 5, OS 6 and Team 7, with Run and Time sorted by numeric comparator.
	 */
	private com.ibm.webrunner.j2mclb.MultiColumnListbox getUnjudgedRunsListbox() {
		if (ivjUnjudgedRunsListbox == null) {
			try {
				ivjUnjudgedRunsListbox = new com.ibm.webrunner.j2mclb.MultiColumnListbox();
				ivjUnjudgedRunsListbox.setName("UnjudgedRunsListbox");
				Object[] cols = {"Site","Team", "Run", "Time", "Problem", "Language",
						"OS"};
				ivjUnjudgedRunsListbox.addColumns(cols);
				cols = null;

				ivjUnjudgedRunsListbox.autoSizeColumn(0);
				ivjUnjudgedRunsListbox.autoSizeColumn(3);
				ivjUnjudgedRunsListbox.autoSizeColumn(4);
				ivjUnjudgedRunsListbox.autoSizeColumn(5);

				ivjUnjudgedRunsListbox.getColumnInfo(0).setSorter(
						new com.ibm.webrunner.j2mclb.util.HeapSorter());
				ivjUnjudgedRunsListbox.getColumnInfo(0).getSorter().setSortOrder(4);
				ivjUnjudgedRunsListbox.getColumnInfo(1).setSorter(
						new com.ibm.webrunner.j2mclb.util.HeapSorter());
				ivjUnjudgedRunsListbox.getColumnInfo(1).getSorter().setSortOrder(7);

				// run and time columns sort numerically
				com.ibm.webrunner.j2mclb.util.HeapSorter aHeapSorter = new com.ibm.webrunner.j2mclb.util.HeapSorter();
				aHeapSorter.setComparator(new com.ibm.webrunner.j2mclb.util.NumericStringComparator());						
				ivjUnjudgedRunsListbox.getColumnInfo(2).setSorter(aHeapSorter);
				ivjUnjudgedRunsListbox.getColumnInfo(2).getSorter().setSortOrder(2);
				aHeapSorter = new com.ibm.webrunner.j2mclb.util.HeapSorter();
				aHeapSorter.setComparator(new com.ibm.webrunner.j2mclb.util.NumericStringComparator());						
				ivjUnjudgedRunsListbox.getColumnInfo(3).setSorter(aHeapSorter);
				ivjUnjudgedRunsListbox.getColumnInfo(3).getSorter().setSortOrder(3);
				
				ivjUnjudgedRunsListbox.getColumnInfo(4).setSorter(new com.ibm.webrunner.j2mclb.util.HeapSorter());
				ivjUnjudgedRunsListbox.getColumnInfo(4).getSorter().setSortOrder(1);
				ivjUnjudgedRunsListbox.getColumnInfo(5).setSorter(new com.ibm.webrunner.j2mclb.util.HeapSorter());
				ivjUnjudgedRunsListbox.getColumnInfo(5).getSorter().setSortOrder(5);
				ivjUnjudgedRunsListbox.getColumnInfo(6).setSorter(new com.ibm.webrunner.j2mclb.util.HeapSorter());
				ivjUnjudgedRunsListbox.getColumnInfo(6).getSorter().setSortOrder(6);
				
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUnjudgedRunsListbox;
	}

	/**
	 * Return the UnjudgedRunsPage property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getUnjudgedRunsPage() {
		if (ivjUnjudgedRunsPage == null) {
			try {
				ivjUnjudgedRunsPage = new javax.swing.JPanel();
				ivjUnjudgedRunsPage.setName("UnjudgedRunsPage");
				ivjUnjudgedRunsPage.setToolTipText("View Current Unjudged Runs");
				ivjUnjudgedRunsPage.setLayout(new java.awt.BorderLayout());
				getUnjudgedRunsPage().add(getUnjudgedRunsListbox(),
						java.awt.BorderLayout.CENTER);
				getUnjudgedRunsPage().add(getRunButtonPanel(),
						java.awt.BorderLayout.SOUTH);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjUnjudgedRunsPage;
	}

	private javax.swing.JButton getviewAnsAllClarsButton() {
		if (ivjviewAnsAllClarsButton == null) {
			try {
				ivjviewAnsAllClarsButton = new javax.swing.JButton();
				ivjviewAnsAllClarsButton.setName("viewAnsAllClarsButton");
				ivjviewAnsAllClarsButton
						.setPreferredSize(new java.awt.Dimension(125, 25));
				ivjviewAnsAllClarsButton.setText("View All Clars");
				ivjviewAnsAllClarsButton
						.setMinimumSize(new java.awt.Dimension(125, 25));
				ivjviewAnsAllClarsButton
						.setMaximumSize(new java.awt.Dimension(125, 25));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjviewAnsAllClarsButton;
	}

	private javax.swing.JButton getViewAnsClarButton() {
		if (ivjViewAnsClarButton == null) {
			try {
				ivjViewAnsClarButton = new javax.swing.JButton();
				ivjViewAnsClarButton.setName("ViewAnsClarButton");
				ivjViewAnsClarButton.setPreferredSize(new java.awt.Dimension(125,
						25));
				ivjViewAnsClarButton.setText("View Clar.");
				ivjViewAnsClarButton.setMaximumSize(new java.awt.Dimension(125,
						25));
				ivjViewAnsClarButton.setMinimumSize(new java.awt.Dimension(125,
						25));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjViewAnsClarButton;
	}

	public void handleCheckedOutRun(RunInfoAndFiles run) {

		// The listbox change is posted to the event dispatch thread because these handlers are
		// called with server updates rather than from Swing events.
		final RunInfoAndFiles frun = run;
		Runnable removeRunFromGrid = new Runnable() {

			public void run() {
			 
				// removeRun itself posts another task, so this label update runs before the row is
				// gone; the task inside removeRun updates the label again after the removal.
				removeRun(frun);
				updateMessageLabel();
			}

		};
		SwingUtilities.invokeLater(removeRunFromGrid);
	}

	/**
	 * a clar has been answered
	 */
	public void handleClarAnswered(ClarInfoAndFiles clar) {

		// Adding or replacing the answered row happens on the event dispatch thread; the clar's
		// row in the new clars list is not touched here.
		final ClarInfoAndFiles ac = clar;
		Runnable addAnsClar = new Runnable() {

			public void run() {
				 
				updateAnsweredClarListBox(ac);
			}

		};
		SwingUtilities.invokeLater(addAnsClar);
		
	}

	/**
	 * a clar has been selected by a judge, remove it from the new clars list
	 */
	public void handleClarSelected(ClarInfoAndFiles clar) {

		// Removes the clar from the new clars list on the event thread, so a clar taken by a judge
		// no longer appears as available; the count label is refreshed even if the removal throws.
		final ClarInfoAndFiles ac = clar;
		Runnable addAnsClar = new Runnable() {

			public void run() {

				try {
					removeClarification(ac);
				} catch (Exception e) {
					PC2Log.message("JudgeFrame.handleClarSelected", e);
				}
				updateMessageLabel();
			}

		};
		SwingUtilities.invokeLater(addAnsClar);
	}

	/**
	 * @see BaseClient
	 */
	public void handleClientRefresh() {
		// A client refresh reloads everything, the same as a settings update.
		handleSettingsUpdated();
	}

	/**
	 * Every connEtoC wrapper and component getter ends here; the error is logged and execution
	 * continues.
	 */
	private void handleException(java.lang.Throwable exception) {

		PC2Log.message("JudgeFrame UNCAUGH EXCEPTION", exception);
	}

	/*
	 * @see BaseClient
	 */
	public void handleNewClar(ClarInfoAndFiles clar) {
		// Added on the event dispatch thread through addClarification, which applies the new-clar
		// filter and replaces a duplicate row.
		final ClarInfoAndFiles ac = clar;
		Runnable addAnsClar = new Runnable() {

			public void run() {

				try {
					addClarification(ac);
				} catch (Exception e) {
					PC2Log.message("JudgeFrame.handleNewClar", e);
				}
				updateMessageLabel();
			}

		};
		SwingUtilities.invokeLater(addAnsClar);
	}

	
	/*
	 * @see BaseClient
	 */
	public void handleNewRun(RunInfoAndFiles run) {

		// The label is updated inside the try and again after it, so it is refreshed even when
		// addRun throws.
		final RunInfoAndFiles runfinal = run;
		Runnable addRun = new Runnable() {

			public void run() {

				try {
					addRun(runfinal);
					updateMessageLabel();
				} catch (Exception e) {
					PC2Log.message("JudgeFrame.handleNewRun", e);
				}
				updateMessageLabel();
			}

		};
		SwingUtilities.invokeLater(addRun);

		// The monitor is told at once on the calling thread, so it can see the run before the
		// posted grid update has run.
		if (ajMonitor != null) {
			ajMonitor.handleNewRun(run);
		}
	}

	/*
	 * @see BaseClient
	 */
	public void handleRunJudged(RunInfoAndFiles run, boolean isSolved,
			String judgement) {
		
	}

	/*
	 * @see BaseClient
	 */
	public void handleRunStatusUpdated(RunInfoAndFiles run) {
		// Each debug log has its own try, so a failure while logging cannot stop the update path
		// below.
		try {
			PC2Log.message("debug handleRunStatusUpdated - run    "
					+ run.getJudgedBy());
		} catch (Exception ex99) {
			PC2Log.message("Exception ", ex99);
		}
		
		try {
			PC2Log.message("debug handleRunStatusUpdated - client " + getClientInfo());
			}catch (Exception ex99){
				PC2Log.message("Exception ", ex99);
			}
	
		try {
			
			PC2Log.message("debug is judged " + run.isJudged());
			// Only runs judged by this client reach the My Judgements list; runs judged by others
			// are ignored here.
			if (run.isJudged() == true && run.getJudgedBy().matches(getClientInfo())) {

				final RunInfoAndFiles runfinal = run;
				Runnable addJudgement = new Runnable() {

					public void run() {

						try {
							// A deleted run is taken out of My Judgements; any other update adds
							// the row or replaces it in place.
							if (runfinal.isDeleted())
								deleteJudgement(runfinal);
							else
								addJudgement(runfinal);
						} catch (Exception e) {
							PC2Log.message("addJudgement runnable", e);
						}
					}

				};
				SwingUtilities.invokeLater(addJudgement);
			}
		} catch (Exception e) {
			PC2Log.message("JudgeFrame.handleRunStatusUpdated", e);
		}
	}

	public void handleRunUpdated(RunInfoAndFiles run) {

	}

	/*
	 * @see BaseClient, settings/config has been updated, reload
	 */
	public void handleSettingsUpdated() {
		// reload touches Swing components, so it is posted to the event dispatch thread instead of
		// running on the caller's thread.
		Runnable reloadRun = new Runnable() {

			public void run() {
				try {
					reload();
				} catch (Exception e) {
					PC2Log.message("JudgeFrame.handleSettingsUpdated", e);
				}
			}
		};
		SwingUtilities.invokeLater(reloadRun);
	}

	public void handleUNCheckedOutRun(RunInfoAndFiles run) {

		// A run a judge gave back is added to the grid again exactly like a new arrival, and is
		// also passed to the auto judge monitor when one exists.
		final RunInfoAndFiles runfinal = run;
		Runnable addRun = new Runnable() {

			public void run() {

				try {
					addRun(runfinal);
					updateMessageLabel();
				} catch (Exception e) {
					PC2Log.message("JudgeFrame.handleNewRun", e);
				}
				updateMessageLabel();
			}

		};
		SwingUtilities.invokeLater(addRun);

		if (ajMonitor != null) {
			ajMonitor.handleNewRun(run);
		}
	}

	/**
	 * Connections for this client
	 */
	private void initConnections() throws java.lang.Exception {
		// This frame is the single listener for every control; actionPerformed, keyPressed,
		// rowSelected, stateChanged and windowClosing dispatch by event source.
		getExitButton().addActionListener(this);
		getExitButton().addKeyListener(this);
		getRequestRunButton().addActionListener(this);
		getRequestClarButton().addActionListener(this);
		getChangePWButton().addActionListener(this);
		addWindowListener(this);
		getUnjudgedRunsListbox().addListboxListener(this);
		getBoredPanelClickMeButton().addActionListener(this);
		getJudgeFrameMainTabbedPane().addChangeListener(this);
		getGenerateNewClarButton().addActionListener(this);
		getSetRunFilterButton().addActionListener(this);
		getViewAnsClarButton().addActionListener(this);
		getviewAnsAllClarsButton().addActionListener(this);
		getSetClarFilterButton().addActionListener(this);
		getsetAnsFilterButton().addActionListener(this);
		getClarListbox().addListboxListener(this);
		getAnsweredClarListBox().addListboxListener(this);
		getAutoJudgingButton().addActionListener(this);
		getEnableAutoJudgeButton().addActionListener(this);
		getSetJudgementFilterButton().addActionListener(this);
	}

	/**
	 * Initializes this client.
	 */
	private void initialize() {
		try {
			setName("JudgeFrame");
			// The close box does not dispose the window; windowClosing routes it to the same
			// confirmation as the Exit button.
			setDefaultCloseOperation(javax.swing.JFrame.DO_NOTHING_ON_CLOSE);
			setSize(608, 327);
			setTitle("PC\u005E2 Judge");
			setContentPane(getJFrameContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// The filter labels start hidden, and the refresh methods show each one only when its
		// filter reports isFilterOn.
		getnewClarsFilterLabel().setVisible(false);
		getansweredClarFilterLabel().setVisible(false);
		getrunFilterLabel().setVisible(false);
	 
	}

	/**
	 * after starting, perform a show from Frame show();
	 */
	public void initializeAndShow() {
		
		try{
		// Builds "PC^2 - name @ site"; a failure in either lookup is logged and leaves that part
		// out.
		this.title = "PC^2 - ";
		try {
			
			title += getClientName();
		} catch (Exception ex4) {
			PC2Log.message("Exception ", ex4);
		}

		String mysite = "";
		try {
			mysite = getSiteTitle();
			this.title += " @ " + mysite;

		}catch (Exception e){
				PC2Log.message("Exception JudgeFrame.initializeAndShow()", e);
		}
		this.setTitle(this.title);

		String workDir = ".";
		int offset = 0;
		try {
			try {
				// if the client directory property is set ("client.workdir")
				if (getProperty("client.workdir") != null) {
					workDir = getProperty("client.workdir");
				}
				// if the team directory property is set, use that instead
				if (getProperty("team.workdir") != null) {
					workDir = getProperty("team.workdir");
				}
			} catch (Exception e) {
				PC2Log
						.message("JudgeFrame.initializeAndShow() problem with PC2ini workdir");
				workDir = ".";
			}
			// Example: with workDir "." in /home/judge, the absolute path is "/home/judge/.", and
			// removing two characters gives "/home/judge". An explicit directory keeps offset 0
			// and is used as it is.
			if (workDir.equalsIgnoreCase(".")) {
				offset = 2;
			}
			String lof = new File(new File(workDir).getAbsolutePath())
					.toString();
			lastOpenedFile = new File(new File(lof.substring(0, lof.length()
					- offset)).getAbsolutePath()).toString();
		} catch (Exception e) {
			PC2Log.message("FAILED to get working directory (" + workDir
					+ ")");
		}

		try {
			// print version into log file
			VersionInfo verinfo = new VersionInfo();
			PC2Log.message(verinfo.getVersionNumber() + " "
					+ verinfo.getVersionDate());
		} catch (Exception ex2) {
			PC2Log.message("Could not print version info ", ex2);
		}

			// Hands the timer label to the countdown display before the window is made visible.
			setCountdownClockLabel(getTimerLabel());

			try {
				setVisible(true);
			} catch (Exception e) {
				PC2Log
						.message(
								"TeamFrame.start() Major error in setVisible (commiting suicide)",
								e);
				// A frame that cannot be shown ends the whole process rather than running without
				// a window.
				System.exit(0);
			}

			centerFrame();
			
		}catch (Exception nEx){
			PC2Log.message("Exception ", nEx);
		 
		}	
		try {
		// Built only when the field is still null, so a second call keeps the thread object the
		// auto judging frames were already given.
		if(handleAJUpdate==null){
			// The update thread is built once and only stored here; this class never calls start()
			// on it. It is passed through setData to the status frame and the settings frame. When
			// its body runs, it reapplies ajSettings to the title, the message label and the
			// monitor, and creates the settings frame if missing and, with auto judging on, the
			// monitor.
			handleAJUpdate=new Thread(){
				public void run(){
					try {
						if(ajSettings.isAutoJudgingEnabled()==true){
							PC2Log.message("handleAJUpdate()  settings on");
							getMessage().setText("Auto judging ON  :-)");
							setTitle(title + " [AutoJudging on]");
						} else {
							PC2Log.message("handleAJUpdate()  settings OFF");
							getMessage().setText("Auto judging OFF");
							setTitle(title);
						}
						try {
							ajSettings.dump("handleAJUpdate()",JudgeFrame.this);
						} catch (Exception ex){
							PC2Log.message("Exception ", ex);
						}
						
						if (ajStatusFrame!=null){
							ajStatusFrame.setData(JudgeFrame.this,ajSettings,handleAJUpdate, ajSettingsFrame);
						}
						if(ajSettingsFrame==null){
							ajSettingsFrame = new AutoJudgeSettingsFrame(); 
							ajSettingsFrame.setData(JudgeFrame.this,ajSettings,handleAJUpdate);
						}
						ajSettings.dump("thread: handleAJUpdate of judge frame",JudgeFrame.this);
						// the monitor is made once auto judging is on, when its status frame exists
						if (ajMonitor==null){
							if (ajSettings.isAutoJudgingEnabled()) {
								ajMonitor=new AJMonitor(ajSettings,JudgeFrame.this,runList,ajStatusFrame);
							}
						}else {
							ajMonitor.updateSettings(ajSettings);
						}
					} catch (Exception ex){
						PC2Log.message("Exception ", ex);
					}
				}
			};
		} 
		}catch (Exception ex99){
			PC2Log.message("Exception ", ex99);
		}
		// The window is shown before reload, so the judge sees the LOADING message while runs and
		// clars are fetched.
		show();
		reload();
	}

	/**
	 * Lazily creates the auto judging settings and settings frame.
	 */
	public void initializeAutoJudgingSettingsFrame() {
		// With no problems defined it shows a message and returns before creating anything, so
		// ajSettings and ajSettingsFrame may still be null afterwards. Otherwise each is created
		// only if missing, and the frame receives this client, the settings and the update thread.
		PC2Log.message("showAutoJudgingDialog() begin ", 9);
		try {
			if (getNumProblems() < 1) {
				showMessage("Can not set Auto Judge settings.  No problems defined.  "
						+ "Add a problem and try again.");
				return;
			}
			if (ajSettings == null) {
				PC2Log.message(" new ajSettings ", 13);
				ajSettings = new AutoJudgeSettings(this);
			}
			if (ajSettingsFrame == null) {
				// lazy creation
				ajSettingsFrame = new AutoJudgeSettingsFrame();
				ajSettingsFrame.setData(this, ajSettings, handleAJUpdate);
			}
		} catch (Exception ex99) {
			PC2Log.message("Exception ", ex99);
		}
		PC2Log.message("showAutoJudgingDialog() end ", 11);
	}

	public boolean isNotifyTeamFlag() {
		return notifyTeamFlag;
	}


	/**
	 * Tab changed, refresh the message label
	 */
	public void judgeFrameMainTabbedPane_ChangeEvents() {
		// Recounts the rows on every tab switch; the counts do not depend on which tab is shown.
		updateMessageLabel();
	}

	/**
	 * keyListener capture, keyboard stuff
	 */
	public void keyPressed(java.awt.event.KeyEvent e) {
		// Only key presses on the Exit button are handled; other sources are ignored.
		if (e.getSource() == getExitButton())
			connEtoC2(e);
	};

	/**
	 * key released, nothing to do
	 */
	public void keyReleased(java.awt.event.KeyEvent e) {
	};

	/**
	 * key typed, nothing to do
	 */
	public void keyTyped(java.awt.event.KeyEvent e) {
	};

	/**
	 * Not the entry point; tells the user to run pc2.judge.Judge and exits.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(String[] args) {

		// Prints the message and ends the process with status 0.
		System.err
				.println("Please run pc2.judge.Judge");
		System.exit(0);

		try {
			JudgeFrame aJudgeFrame;
			aJudgeFrame = new JudgeFrame();
			try {
				Class aCloserClass = Class
						.forName("com.ibm.uvm.abt.edit.WindowCloser");
				Class[] parmTypes = { java.awt.Window.class };
				Object[] parms = { aJudgeFrame };
				java.lang.reflect.Constructor aCtor = aCloserClass
						.getConstructor(parmTypes);
				aCtor.newInstance(parms);
			} catch (Throwable exc) {
			}
			aJudgeFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of javax.swing.JFrame");
			exception.printStackTrace(System.out);
		}
	}

	public void newClarListbox_RowSelected(
			com.ibm.webrunner.j2mclb.event.ListboxEvent arg1) {
		// A double-click on a new clar starts the same checkout as the Answer a Clar button.
		if (arg1.getClickCount() >= 2) {
			requestClarification(getClarListbox());
		}
	}

	/**
	 * Reload the answered clars list
	 */
	public void refreshAnsweredClarListBox() {

		// The listbox is cleared before the fetch, so an empty server result leaves it empty; that
		// early return skips the filter label update below.
		getAnsweredClarListBox().removeAllRows();

		try {

			ClarInfoAndFiles[] allClars = getAllClars();

			if (allClars == null || allClars.length < 1) {

				PC2Log.message(
						"refreshClarListBox - There are no clarifications, yet",
						9);
				return;
			}

			if (allClars != null) {
				// Temporary arrays sized for every clar; the inner arrays are replaced whole by
				// each built row, so each row has the eight cells from buildAnsClarRow.
				Object[][] tmprows = new Object[allClars.length][getClarListbox()
						.getColumnCount()];
				Object[] tmpkeys = new Object[allClars.length];
				Object[] o;
				int k = -1;
				for (int i = 0; i < allClars.length; i++) {
					// Only clars with an answer that are not deleted belong in this list.
					if (allClars[i].getAnswer() != null
							&& !allClars[i].isDeleted()) {
						o = buildAnsClarRow(allClars[i]);
						if (o != null) {
							k++;
							tmprows[k] = o;
							tmpkeys[k] = allClars[i];
						}
					}
				}
				// k is the last filled index. Example: of 5 clars, 3 answered ones pass the
				// filter, k ends at 2, and exact arrays of 3 rows and keys go to a single addRows
				// call.
				if (k > -1) {
					Object[][] rows = new Object[k + 1][getClarListbox()
							.getColumnCount()];
					Object[] keys = new Object[k + 1];
					for (int i = 0; i <= k; i++) {
						rows[i] = tmprows[i];
						keys[i] = tmpkeys[i];
					}
					getAnsweredClarListBox().addRows(rows, keys);
				}
			}
			boolean filterLabelOn = false;
			if (answeredClarFilter != null) {
				filterLabelOn = answeredClarFilter.isFilterOn();
			}
			getansweredClarFilterLabel().setVisible(filterLabelOn);

		} catch (Exception ex) {
			PC2Log.message("refreshClarListBox - Exception loading Clars ", ex);
		}
	}

	 
	/**
	 * One server fetch fills both clar lists: deleted clars are skipped, a null answer sends a
	 * clar to New Clars, and any answer sends it to Answered Clars, each through its own filter.
	 */
	private void refreshClars() {

		getAnsweredClarListBox().removeAllRows();
		getClarListbox().removeAllRows();

		try {

			ClarInfoAndFiles[] allClars = getAllClars();
			if (allClars == null || allClars.length < 1) {

				PC2Log.message(
						"refreshClars - There are no clarifications, yet", 9);
				return;
			}

			if (allClars != null) {

				Object[][] tmparows = new Object[allClars.length][getClarListbox()
						.getColumnCount()];
				Object[] tmpakeys = new Object[allClars.length];
				Object[][] tmpurows = new Object[allClars.length][getClarListbox()
						.getColumnCount()];
				Object[] tmpukeys = new Object[allClars.length];
				Object[] o;
				int a = -1;
				int u = -1;
				for (int i = 0; i < allClars.length; i++) {
					if (!allClars[i].isDeleted()) {
						if (allClars[i].getAnswer() == null) {
							o = buildClarRow(allClars[i]);
							if (o != null) {
								u++;
								tmpurows[u] = o;
								tmpukeys[u] = allClars[i];
							}
						} else {
							o = buildAnsClarRow(allClars[i]);
							if (o != null) {
								a++;
								tmparows[a] = o;
								tmpakeys[a] = allClars[i];
							}
						}
					}// if not deleted
				} // for
				// Counters a and u are the last filled indices; -1 means no row for that list, so
				// no addRows call is made.
				if (a > -1) {
					Object[][] arows = new Object[a + 1][getAnsweredClarListBox()
							.getColumnCount()];
					Object[] akeys = new Object[a + 1];
					for (int i = 0; i <= a; i++) {
						arows[i] = tmparows[i];
						akeys[i] = tmpakeys[i];
					}
					getAnsweredClarListBox().addRows(arows, akeys);
				}// if
				if (u > -1) {
					Object[][] urows = new Object[u + 1][getClarListbox()
							.getColumnCount()];
					Object[] ukeys = new Object[u + 1];
					for (int i = 0; i <= u; i++) {
						urows[i] = tmpurows[i];
						ukeys[i] = tmpukeys[i];
					}
					getClarListbox().addRows(urows, ukeys);
				} // if

			}// got a list of clars

			// Both filter labels are updated only when the fetch returned clars, since the empty
			// case returns earlier.
			boolean filterLabelOn = false;
			if (answeredClarFilter != null) {
				filterLabelOn = answeredClarFilter.isFilterOn();
			}
			getansweredClarFilterLabel().setVisible(filterLabelOn);

			filterLabelOn = false;
			if (newClarFilter != null) {
				filterLabelOn = newClarFilter.isFilterOn();
			}
			getnewClarsFilterLabel().setVisible(filterLabelOn);

		} catch (Exception e) {
			PC2Log.message("refreshClars()", e);
		}

	}

	
	/**
	 * The fetch happens before the list is cleared, so a failed getAllRuns throws into the catch
	 * with the old rows still shown. Each run goes through addJudgement, so the list is sorted
	 * once per added run.
	 */
	private void refreshJudgements() {

		try {

			RunInfoAndFiles[] runArray = getAllRuns();
			getJudgementsListbox().removeAllRows();
			if (runArray != null) {
				RunInfoAndFiles r;
				for (int i = 0; i < runArray.length; i++) {
					r = runArray[i];
					if (r.isJudged()
							&& getClientInfo().matches(r.getJudgedBy())) {
						addJudgement(runArray[i]);
					}
				}// for loop
			}// not null

			boolean filterLabelOn = false;
			if (judgementFilter != null) {
				filterLabelOn = judgementFilter.isFilterOn();
			}
			getjudgementFilterLabel().setVisible(filterLabelOn);

		} catch (Exception e) {
			PC2Log.message("refreshJudgements()", e);
		}

	}

	 
	/**
	 * Clears both run lists and refills them from one fetch; a judged run must pass the run filter
	 * in buildRunRow and the judgement filter, and must be judged by this client.
	 */
	private void refreshRuns() {
		try {
		
			RunInfoAndFiles[] runArray = getAllRunsSorted();
			getJudgementsListbox().removeAllRows();
			getUnjudgedRunsListbox().removeAllRows();
			if (runArray != null) {

				Object[][] tunjrows = new Object[runArray.length][getUnjudgedRunsListbox().getColumnCount()];
				Object[] tunjkeys = new Object[runArray.length];
				Object[][] tjrows = new Object[runArray.length][getUnjudgedRunsListbox().getColumnCount()];
				Object[] tjkeys = new Object[runArray.length];
				Object[] o;
				RunInfoAndFiles r;
				int count_unj = -1;
				int count_j = -1;
				for (int i = 0; i < runArray.length; i++) {
					r = runArray[i];
					o = buildRunRow(runArray[i]);
					if (o != null) {
						// An unjudged run goes to the unjudged grid; note that this path does not
						// add to runList, unlike refreshUnjudgedRuns.
						if (!r.isJudged()) {
							count_unj++;
							tunjrows[count_unj] = o;
							tunjkeys[count_unj] = runArray[i];
						}// unjudged
						else {
							Object[] j = buildJudgementRow(runArray[i]);
							if (j != null && r.isJudged()
									&& r.getJudgedBy().matches(getClientInfo())) {
								count_j++;
								tjrows[count_j] = j;
								tjkeys[count_j] = runArray[i];
							}// judged and by client
						}// else judged
					}// o not null
				}// for loop
				if (count_unj > -1) {
					Object[][] unjrows = new Object[count_unj + 1][getUnjudgedRunsListbox().getColumnCount()];
					Object[] unjkeys = new Object[count_unj + 1];
					for (int i = 0; i <= count_unj; i++) {
						unjrows[i] = tunjrows[i];
						unjkeys[i] = tunjkeys[i];
					}
					getUnjudgedRunsListbox().addRows(unjrows, unjkeys);
				}// if
				if (count_j > -1) {
					Object[][] jrows = new Object[count_j + 1][getUnjudgedRunsListbox().getColumnCount()];
					Object[] jkeys = new Object[count_j + 1];
					for (int i = 0; i <= count_j; i++) {
						jrows[i] = tjrows[i];
						jkeys[i] = tjkeys[i];
					}
					getJudgementsListbox().addRows(jrows, jkeys);
				} // if
			}// not null

			boolean filterLabelOn = false;
			if (judgementFilter != null) {
				filterLabelOn = judgementFilter.isFilterOn();
			}
			getjudgementFilterLabel().setVisible(filterLabelOn);

			filterLabelOn = false;
			if (runFilter != null) {
				filterLabelOn = runFilter.isFilterOn();
			}
			getrunFilterLabel().setVisible(filterLabelOn);

		} catch (Exception e) {
			PC2Log.message("refreshRuns()", e);
		} finally {
			// The Request Run button is re-enabled on every path, including a failed fetch.
			getRequestRunButton().setEnabled(true);
		}

	}

	/**
	 * Fetches only unanswered clars from the server and rebuilds the New Clars list through the
	 * new-clar filter; it is the refresh callback given to the new-clar filter dialog.
	 */
	private void refreshUnansweredClarifications() {
		try {
			ClarInfoAndFiles[] allClars = getAllUnansweredClars();

			if (allClars == null || allClars.length < 1) {

				// An empty result clears the list and returns, which skips the label and
				// filter-label updates below.
				getClarListbox().removeAllRows();
				return;
			}

			try {

				getClarListbox().removeAllRows();

				if (allClars != null) {

					Object[][] tmprows = new Object[allClars.length][getClarListbox()
							.getColumnCount()];
					Object[] tmpkeys = new Object[allClars.length];
					Object[] o;
					int k = -1;

					for (int i = 0; i < allClars.length; i++) {
						o = buildClarRow(allClars[i]);
						if (o != null) {
							k++;
							tmprows[k] = o;
							tmpkeys[k] = allClars[i];
						}
					}

					if (k > -1) {
						Object[][] rows = new Object[k + 1][getClarListbox()
								.getColumnCount()];
						Object[] keys = new Object[k + 1];
						for (int i = 0; i <= k; i++) {
							rows[i] = tmprows[i];
							keys[i] = tmpkeys[i];
						}
						getClarListbox().addRows(rows, keys);
					}
				}
				updateMessageLabel();

			} catch (Exception e) {
				PC2Log.message("getUnansweredClarifications Runnable", e);
			} finally {
				// The Answer a Clar button, which reload disables, comes back on whether or not
				// the rebuild succeeded.
				getRequestClarButton().setEnabled(true);
			}

			boolean filterLabelOn = false;
			if (newClarFilter != null) {
				filterLabelOn = newClarFilter.isFilterOn();
			}
			getnewClarsFilterLabel().setVisible(filterLabelOn);

		} catch (Exception e) {
			PC2Log.message("JudgeFrame.getUnansweredClarifications()", e);
		}

	}

	private void refreshUnjudgedRuns() {
		// Called outside the try because getUnjudgedRuns catches its own exceptions and returns
		// null, which leaves the grid cleared and empty.
		RunInfoAndFiles[] runArray = getUnjudgedRuns();
		try {
			getUnjudgedRunsListbox().removeAllRows();

			if (runArray != null) {
				Object[][] tmprows = new Object[runArray.length][getUnjudgedRunsListbox()
						.getColumnCount()];
				Object[] tmpkeys = new Object[runArray.length];
				Object[] o;
				int k = -1;
				for (int i = 0; i < runArray.length; i++) {
					o = buildRunRow(runArray[i]);
					if (o != null) {
						k++;
						tmprows[k] = o;
						tmpkeys[k] = runArray[i];
						// runList receives only runs that passed the run filter, so the auto judge
						// monitor sees the same runs the judge sees.
						runList.add(runArray[i]);
					}
				}
				if (k > -1) {
					Object[][] rows = new Object[k + 1][getUnjudgedRunsListbox()
							.getColumnCount()];
					Object[] keys = new Object[k + 1];
					for (int i = 0; i <= k; i++) {
						rows[i] = tmprows[i];
						keys[i] = tmpkeys[i];
					}
				getUnjudgedRunsListbox().addRows(rows, keys);
				}
			}// not null
			updateMessageLabel();
			boolean filterLabelOn = false;
			if (runFilter != null) {
				filterLabelOn = runFilter.isFilterOn();
			}
			getrunFilterLabel().setVisible(filterLabelOn);
		} catch (Exception e) {
			PC2Log.message("showSortedRuns() Runnable", e);
		} finally {
			// Re-enables Request Run on every path, which during reload happens before reload
			// itself re-enables it.
			getRequestRunButton().setEnabled(true);
		}

	}

	/**
	 * Continues the rejudge question: true opens the scoring dialog for currentRun, and false
	 * returns the run to the server through cancelRun.
	 */
	public void rejudgeRunVerified(boolean evaluateRun) {
		if (evaluateRun) {
			startCategoryScoreDlg("MMFR");
		} else {
			cancelRun();
		}
	}

	/**
	 * reloads runs, clars and judgements from the server
	 */
	public void reload() {

		// runList is emptied first so refreshUnjudgedRuns rebuilds it from the fresh server data
		// rather than appending to stale entries.
		getMessage().setText("LOADING AVAILABLE RUNS ...");
		runList.removeAll();

		// suppress beeps while the lists are reloaded
		boolean beforeCBSetting = getBeepCheckBox().isSelected();
		// New rows arrive through addRows during the refresh; the checkbox is cleared here and put
		// back to the saved value afterwards.
		getBeepCheckBox().setSelected(false);
		getRequestRunButton().setEnabled(false);
		getRequestClarButton().setEnabled(false);

		// Order matters: the clar lists are filled first so the next updateMessageLabel counts
		// them, then the unjudged runs and the judge's own judgements.
		refreshClars();
		updateMessageLabel();
		refreshUnjudgedRuns();
		refreshJudgements();

		getBeepCheckBox().setSelected(beforeCBSetting);
		getRequestRunButton().setEnabled(true);
		getRequestClarButton().setEnabled(true);

		return;

	}

	public boolean reset(String reason) {
		// Always answers false and changes nothing.
		return false;
	}

	/**
	 * Looks up the row by the clar object as key; -1 means the clar is not listed, which is only
	 * logged.
	 */
	private void removeClarification(ClarInfoAndFiles data) {
		PC2Log.message("JudgeFrame.removeClarification(" + data + ") begin", 9);

		try {
			int listboxKey = getClarListbox().getIndexByKey(data);
			if (listboxKey == -1) {
				PC2Log.message("removeClarification getIndexByKey() returned "
						+ listboxKey);
			} else {
				getClarListbox().removeRow(listboxKey);
			}

		} catch (Exception e) {
			PC2Log.message("JudgeFrame.removeClarification", e);
		}
		PC2Log.message("JudgeFrame.removeClarification() end", 11);
	}

	/**
	 * The actual removal is posted again to the event dispatch thread, so it happens after the
	 * calling task ends and after any tasks already queued.
	 */
	private void removeRun(RunInfoAndFiles run) {
		PC2Log.message("JudgeFrame.removeRun(" + run + ") begin ", 9);

		try {
			final RunInfoAndFiles rif = run;
			Runnable removeRunRow = new Runnable() {
				public void run() {

					int listboxKey = getUnjudgedRunsListbox().getIndexByKey(
							rif);
					if (listboxKey != -1) {
						getUnjudgedRunsListbox().removeRow(listboxKey);
						listboxKey = getUnjudgedRunsListbox()
								.getIndexByKey(rif);
						// Keeps looking up the same key after each removal, so every duplicate row
						// for the run is removed, not just the first.
						while (listboxKey != -1) {
							PC2Log.message("removeRun Found and removed 2nd key="
									+ rif);

							getUnjudgedRunsListbox().removeRow(listboxKey);

							listboxKey = getUnjudgedRunsListbox()
									.getIndexByKey(rif);
						}

					}// a key was found
					else {
						PC2Log.message("removeRun, tried to remove run="
								+ rif + " but not in listbox");
					}

					updateMessageLabel();
					// The run also leaves runList, so the auto judge monitor stops seeing it.
					runList.remove(rif);
				}// run
			};
			SwingUtilities.invokeLater(removeRunRow);
		} catch (Exception e) {
			PC2Log.message("JudgeFrame.removeRun()", e);
		}
		PC2Log.message("JudgeFrame.removeRun() end", 11);
	}

	/**
	 * Check out the clarification selected in the listbox and open the answer
	 * dialog.
	 * 
	 * @param listbox
	 */
	private void requestClarification(MultiColumnListbox listbox) {
		// Refuses while another clar is checked out; with a selected row it asks the server to
		// check out that clar by site, id and proxy site, and only a non-null result opens the
		// answer dialog.
		getMessage().setText("");

		if (nowAnsweringClarification) {

			showMessage("You must answer or cancel the currently selected Clarification "
					+ System.getProperty("line.separator")
					+ "before selecting a new one.");
			return;
		}
		int index = listbox.getSelectedIndex();
		if (index == -1) {
			PC2Log
					.message("getClarification: aborted, no run selected (index=-1) ");
			showMessage("Please make sure you have a clarification highlighted!"
					+ System.getProperty("line.separator")
					+ System.getProperty("line.separator")
					+ "Aborting Get Clarification!");
			updateMessageLabel();
			return;
		}

		ClarInfoAndFiles selectedClar = (ClarInfoAndFiles) listbox.getRowKey(index);
		if (selectedClar == null) {
			PC2Log.message("Could not find clarification at index " + index);
			return;
		}

		try {
			cursor_hourglass();

			Long siteId = new Long(selectedClar.getUserSiteId());
			Long clarId = new Long(selectedClar.getRunId());
			Long proxyId = new Long(selectedClar.getProxySiteId());

			ClarInfoAndFiles data = checkOutClar(siteId, clarId, proxyId);

			cursor_normal();

			// Assigned before the null check, so a refused checkout leaves currentClarification
			// null, which cancelClarification checks for.
			currentClarification = data;

			if (data == null) {
				PC2Log.message("requestClarification server returned null for clar "
						+ selectedClar);
				String mesg = "Clar " + selectedClar + " is not available";
				getMessage().setText(mesg);
				PC2Log.message(mesg);
				return;
			}
			// The guard is set only after a successful checkout, so a refused clar never blocks
			// later requests.
			nowAnsweringClarification = true;
			JudgeClarDlg clarDlg = new JudgeClarDlg();
			clarDlg.setClarification(this, currentClarification);
			clarDlg.show();
		} catch (Exception e) {
			PC2Log.message("requestClarification  ", e);
			return;
		}

	}

	/**
	 * Check out the run selected in the listbox and start judging it.
	 * 
	 * @param listbox
	 */
	public void requestRun(MultiColumnListbox listbox) {

		// Refuses while another run is checked out, then checks out the selected run; the buttons
		// disabled below come back in the finally block on every path, including the early
		// returns.
		getMessage().setText("");
		if (nowJudging) {
			PC2Log.message("requestRun: Note: Tried to judge another run ");
			showMessage("You must judge or cancel the currently selected Run "
					+ System.getProperty("line.separator")
					+ "before selecting a new one.");
			return;
		}

		int index = listbox.getSelectedIndex();
		if (index == -1) {
			PC2Log
					.message("requestRun: aborted, no run selected (index=-1) ");
			showMessage("Please make sure you have a problem highlighted!"
					+ System.getProperty("line.separator")
					+ System.getProperty("line.separator")
					+ "Aborting requestRun!");
			return;
		}

		RunInfoAndFiles selectedRun = (RunInfoAndFiles) listbox.getRowKey(index);
		if (selectedRun == null) {
			PC2Log.message("Could not get run info for index=" + index);
			return;
		}
		try {
			getRequestRunButton().setEnabled(false);
			getExitButton().setEnabled(false);

			Long siteId = new Long(selectedRun.getUserSiteId());
			Long runId = new Long(selectedRun.getRunId());
			Long proxyId = new Long(selectedRun.getProxySiteId());

			PC2Log.message("Request run " + siteId + ":" + runId + " prox="
					+ proxyId, 13);

			// The server identifies a run by user site, run id and proxy site; null means it could
			// not hand the run over, and the run is not marked as being judged.
			RunInfoAndFiles run = checkOutRun(siteId, runId, proxyId);
			if (run == null) {
				PC2Log.message("requestRun - server.getRun() run is null/not there, for "+selectedRun);
				showMessage("Server was unable to fulfill your request");
				return;
			}
			currentRun = run;
			nowJudging = true;

			boolean evaluateRun = true;
			// An already judged run, with rejudgeRun false, only gets a question; nothing here
			// starts the scoring dialog in that branch, and rejudgeRunVerified holds the follow-up
			// for each answer.
			if ((currentRun.isJudged()) && (!rejudgeRun)) {
				if (yesNoDlg == null || yesNoDlg.isShowing() == false) {
					yesNoDlg = new YesNoDlg(this, "Yes", "No",							
							"This Run has already been Judged. "
									+ System.getProperty("line.separator")
									+ " Do you want to Rejudge it?");
				}
			} else{
				// A leftover question dialog is closed before the scoring dialog opens for an
				// unjudged run.
				if (yesNoDlg!=null && yesNoDlg.isShowing()){
					yesNoDlg.dispose();
				}
				if (evaluateRun){
					startCategoryScoreDlg("MMFR");						 
				}
				else {
					PC2Log.message("server.getRun() rejudge chose to cancel "+selectedRun);
					cancelRun();
				}
			}
		} catch (Exception e) {
			PC2Log.message("JudgeFrame.requestRun()", e);
		} finally {
			getRequestRunButton().setEnabled(true);
			getExitButton().setEnabled(true);
		}
	}

	public void rowDeselected(com.ibm.webrunner.j2mclb.event.ListboxEvent arg1) {
		// nothing yet
	}

	/**
	 * One listener serves three listboxes; the source decides which double-click handler runs.
	 */
	public void rowSelected(com.ibm.webrunner.j2mclb.event.ListboxEvent arg1) {
		if (arg1.getSource() == getUnjudgedRunsListbox()) {
			connEtoC8(arg1);
		} // if unjudged runs listbox
		if (arg1.getSource() == getClarListbox()) {
			connEtoC9(arg1);
		} // if new clars listbox
		if (arg1.getSource() == getAnsweredClarListBox()) {
			connEtoC17(arg1);
		} // if answered clars listbox

	}

	/**
	 * The filter is created empty on first use and kept, so later presses edit the same filter;
	 * the callback rebuilds only the answered list once the dialog applies it.
	 */
	public void setAnsweredClarFilterButton_ActionEvents() {
		if (answeredClarFilter == null) {
			answeredClarFilter = new PC2Filter();
		}
		if (filterDialog == null) {
			filterDialog = new EditFilterDialog();
		}
		filterDialog.setTitle("Edit Answered Clar Filter");
		try {
			filterDialog.setData(this.getBaseClient(), answeredClarFilter,
					new Runnable() {
						public void run() {
							refreshAnsweredClarListBox();
						}
					});
			filterDialog.show();
		} catch (Exception ex) {
			PC2Log.message("Exception showing filter ", ex);
		}

	}
	/**
	 * Edits the My Judgements filter; the callback rebuilds that list through refreshJudgements.
	 */
	public void setJudgementFilterButton_ActionPerformed(
			java.awt.event.ActionEvent actionEvent) {
		if (judgementFilter == null) {
			judgementFilter = new PC2Filter();
		}
		if (filterDialog == null) {
			filterDialog = new EditFilterDialog();
		}
		filterDialog.setTitle("Edit My Judgements Filter");
		try {
			filterDialog.setData(this.getBaseClient(), judgementFilter,
					new Runnable() {
						public void run() {
							refreshJudgements();
						}
					});
		} catch (Exception ex) {
			PC2Log.message("Exception showing filter ", ex);
		}
		filterDialog.show();
	}
	/**
	 * Edits the new-clar filter; its callback fetches unanswered clars again and rebuilds the New
	 * Clars list.
	 */
	public void setNewClarFilterButton_ActionEvents() {
		if (newClarFilter == null) {
			newClarFilter = new PC2Filter();
		}
		if (filterDialog == null) {
			filterDialog = new EditFilterDialog();
		}
		filterDialog.setTitle("Edit 'New' Clars Filter");
		try {
			filterDialog.setData(this.getBaseClient(), newClarFilter,
					new Runnable() {
						public void run() {
							refreshUnansweredClarifications();
						}
					});
			filterDialog.show();
		}  
		catch (Exception ex) {
			PC2Log.message("Exception showing filter ", ex);
		}

	}

	public void setNotifyTeamFlag(boolean newNotifyTeamFlag) {
		notifyTeamFlag = newNotifyTeamFlag;
	}

	/**
	 * user wants to set a filter on the run list..
	 */
	public void setRunFilterButton_ActionEvents() {
		// Edits the unjudged-runs filter; its callback rebuilds the grid and adds the runs that
		// now pass to runList.
		if (runFilter == null) {
			runFilter = new PC2Filter();
		}
		if (filterDialog == null) {
			filterDialog = new EditFilterDialog();
		}
		filterDialog.setTitle("Edit Runs Filter");

		try {
			filterDialog.setData(this.getBaseClient(), runFilter,
					new Runnable() {
						public void run() {
							refreshUnjudgedRuns();
						}
					});
		} catch (Exception ex) {
			PC2Log.message("Exception showing filter ", ex);
		}
		filterDialog.show();
	}

	/**
	 * enable auto judging and open the Auto Judging Monitor
	 */
	public void showAJMonitor() {
		// Needs at least one problem; then the settings are created if missing and switched on,
		// the status frame is shown, and the monitor is created or given the updated settings
		// before updateAJSettings sets the title and message.
		try {

			if (getNumProblems() < 1) {
				showMessage("Can not set Auto Judge settings.  No problems "
						+ "defined.  Add a problem and try again.");
				return;
			}
			if (ajSettings == null) {
				PC2Log.message("showAJMonitor new ajSettings ", 13);
				ajSettings = new AutoJudgeSettings(this);
			}
			// enable by this button pushing
			ajSettings.setAutoJudgingEnabled(true);

			if (ajStatusFrame == null) {
				// lazy creation
				ajStatusFrame = new AutoJudgeStatusFrame();
			}
			// Makes sure the settings frame exists before it is passed to the status frame in
			// setData.
			initializeAutoJudgingSettingsFrame();
			ajStatusFrame.setData(this, ajSettings, handleAJUpdate,ajSettingsFrame);
			ajStatusFrame.show();

			// The monitor is created only once and later gets new settings through updateSettings.
			if (ajMonitor == null) {
				ajMonitor = new AJMonitor(ajSettings, this, runList,ajStatusFrame);
			} else {
				ajMonitor.updateSettings(ajSettings);
			}
			
			updateAJSettings();

		} catch (Exception ex99) {
			PC2Log.message("Exception ", ex99);
		}
	}

	/**
	 * open the settings dialog
	 */
	public void showAutoJudgingSettingsDialog() {
		// Relies on initializeAutoJudgingSettingsFrame having created the frame; any exception
		// from refresh or show is logged.
		PC2Log.message("showAutoJudgingDialog() begin ", 9);
		try {
			initializeAutoJudgingSettingsFrame();
			ajSettingsFrame.refresh();
			ajSettingsFrame.show();
			 
		} catch (Exception ex99) {
			PC2Log.message("Exception ", ex99);
		}
		PC2Log.message("showAutoJudgingDialog() end ", 11);
	}

	/**
	 * show this message in a MultiFileViewer
	 * 
	 * @param s
	 */
	public void showMessage(String s) {

		// Every call opens a new viewer for the text.
		MultiFileViewer mfv = new MultiFileViewer();
		mfv.showMessage(s);

	}

	/**
	 * start the judgement dialog for the current run
	 * 
	 * @param categoryName
	 *            MMFR usually
	 */
	private void startCategoryScoreDlg(String categoryName) {
		// success turns true only after selectScore returns; any earlier exception leaves it
		// false, which makes the block below return the run.
		boolean success = false;
		try {
			JudgeStandardProblem theCategory;
			theCategory = new JudgeStandardProblem(this);

			theCategory.setRun(this, currentRun);

			// if we are fixing problems (currentRun is already judged), do not
			// notify them again; set after setRun, which restores the last choice
			theCategory.setNotifyTeam(!currentRun.isJudged());

			Vector v2 = new Vector();
			// With no judgement names defined the judge is offered only "Yes" and "No"; otherwise
			// every name from index 0 up is listed, the order evaluate uses to turn the choice
			// back into an index.
			int num = this.getNumJudgementNames();
			if (num != 0) {
				for (int i = 0; i < num; i++) {
					v2.addElement(this.getJudgementName(i));
				}
			} else {
				v2.addElement("Yes");
				v2.addElement("No");
			}
			theCategory.setValues(v2);
			theCategory.setCategoryName("Evaluate Run");
			theCategory.selectScore();
			success = true;

		} catch (Exception e) {
			PC2Log
					.message(
							"Problem starting Scoring Dialog, see log for details", 0);
			PC2Log.message("startCategoryScoreDlog()", e);
		}
		try {
			// On failure the run goes back to the server and nowJudging is reset, so it can be
			// requested again.
			if (success == false) {
				PC2Log.message("returning run");
				// release the run back to the server
				unCheckOutRun(currentRun);
				clearSelectedRun();
			}
		} catch (Exception e) {
			PC2Log.message("Problem returning run", e);
		}
	}

	public void stateChanged(javax.swing.event.ChangeEvent e) {
		// Only tab changes on the main tabbed pane are handled.
		if (e.getSource() == getJudgeFrameMainTabbedPane())
			connEtoC12();
	};

	/**
	 * Stop everything, exit prog
	 */
	public void stop() {
		// Shutdown order: log, give back any checked-out run and clar so they are not left held,
		// dispose the window, log off, then end the process.
		try {
			PC2Log
					.message(getClientId()
							+ " - Client LOGOFF");
		} catch (Exception ex2) {
			PC2Log.message("Excepton on stop() ", ex2);
		}
		try {
			// Both cancel methods check their own guards, so calling them with nothing checked out
			// only logs.
			cancelRun();
			cancelClarification();
		} catch (Exception ex2) {
			PC2Log.message("Excepton on cancelRun() ", ex2);
		}
		this.dispose();
		try {
			// The id is read before logoffPC2 so the log line names the client being logged off.
			long id = getClientId();
			if (logoffPC2()){
				PC2Log.message("Logged off " + id);
			}
			else {
				PC2Log.message("Could not logoff?? (logoffPC2 failed)");
			}
		} catch (Exception ex) {
			PC2Log.message("Exception while logging off ", ex);
		}
		// Exits with status 0 whether or not logoff succeeded.
		System.exit(0);
	}

	/**
	 * Submit a clarification from the judges
	 */
	public synchronized void submitTheClarification(int problemNum,
			String question) {
		// Synchronized so two submissions from this frame are sent one at a time; the problem
		// number is boxed to Long for submitClarification.
		try {

			submitClarification(new Long(problemNum), question);

		} catch (Exception e) {
			PC2Log.message("JudgeFrame.submitClarification", e);
		}
	}

	public void unjudgedRunsListbox_RowSelected(
			com.ibm.webrunner.j2mclb.event.ListboxEvent arg1) {
		// A double-click on an unjudged run does the same as the Request Run button for that row.
		if (arg1.getClickCount() >= 2) {
			requestRun(getUnjudgedRunsListbox());
		}
	}

	/**
	 * apply the auto judge settings
	 */
	public void updateAJSettings() {
		// ajSettings must already exist, as showAJMonitor ensures; the monitor is created only
		// when auto judging is on and otherwise just receives the settings if it already exists.
		PC2Log.message("updateAJSettings() begin ", 9);

		try {
			ajSettings.dump("updateAJSettings",this);
		} catch (Exception ex99) {
			PC2Log.message("Exception ", ex99);
		}

		// if AJ on, create monitor if needed
		if (ajSettings.isAutoJudgingEnabled() == true) {
			if (ajMonitor == null) {
				ajMonitor = new AJMonitor(ajSettings, this, runList,ajStatusFrame);
			}
		}
		// if the monitor was made, then it is updated
		if (ajMonitor != null) {
			ajMonitor.updateSettings(ajSettings);
		}

		if (ajStatusFrame != null) {
			ajStatusFrame.setData(this, ajSettings, handleAJUpdate,ajSettingsFrame);
		}

		// The marker goes only into the title bar and never into the title field, so the off
		// branch restores the plain title.
		if (ajSettings.isAutoJudgingEnabled() == true) {
			setTitle(title + " [Auto Judging on]");
			getMessage().setText("Auto Judging on");
		} else {
			setTitle(title);
			getMessage().setText("Auto Judging OFF");
		}

		try {
			ajSettings.dump("updateAJSettings TWO",this);
		} catch (Exception ex99) {
			PC2Log.message("Exception ", ex99);
		}

		PC2Log.message("updateAJSettings() end", 11);
	}

	/**
	 * Add or replace a clarification in the answered clars listbox
	 * 
	 * @param clar
	 */
	public void updateAnsweredClarListBox(ClarInfoAndFiles clar) {
		PC2Log.message("JudgeFrame.updateAnsweredClarListBox() begin", 9);

		// A null row means the answered-clar filter rejects the clar; otherwise an existing row
		// for the clar is replaced in place and a new clar is appended.
		Object[] s = buildAnsClarRow(clar);
		if (s != null) {
			try {
				int index = getAnsweredClarListBox().getIndexByKey(clar);
				if (index == -1) {
					getAnsweredClarListBox().addRow(s, clar);
				} else {
					getAnsweredClarListBox().replaceRow(s, index);
				}
				// Only the first six of the eight columns are auto-sized here; Question and Answer
				// keep their widths.
				for (int i = 0; i < 6; i++) {
					getAnsweredClarListBox().autoSizeColumn(i);
				}// for
				
				getAnsweredClarListBox().sort();

			} catch (Exception e) {
				PC2Log.message("JudgeFrame.updateAnsweredClarListBox() exception", e);
			}
		}

		PC2Log.message("JudgeFrame.updateAnsweredClarListBox() end", 11);
	}

	/**
	 * Example: 1 unjudged run and 3 new clars give "1 Run, 3 Clars"; 0 runs and 1 clar give "1
	 * Clar"; both counts 0 give an empty label.
	 */
	private void updateMessageLabel() {
		try {
			String message = "";
			availableRunCounts = getUnjudgedRunsListbox().getRowCount();
			availableClarsCounts = getClarListbox().getRowCount();

			if (availableRunCounts == 1) {
				message = availableRunCounts + " Run";
			} else if (availableRunCounts > 0) {
				message = availableRunCounts + " Runs";
			}

			if (availableClarsCounts > 0) {
				if (message.equals(""))
					message = availableClarsCounts + " Clar";
				else {
					message = message + ", " + availableClarsCounts + " Clar";
				}

				if (availableClarsCounts > 1)
					message = message + "s";
			}

			getMessage().setText(message);
		} catch (Exception e) {
			PC2Log.message("JudgeFrame.updateMessageLabel", e);

		}

	}

	/**
	 * The view button is disabled while viewAllClars runs and enabled again afterwards; the label
	 * is then recounted.
	 */
	public void viewAnsAllClarsButton_ActionEvents() {
		getMessage().setText("");
		getViewAnsClarButton().setEnabled(false);
		viewAllClars();
		getViewAnsClarButton().setEnabled(true);
		updateMessageLabel();
	}

	/**
	 * view an answered clar..
	 * 
	 */
	public void viewAnsClarButton_ActionEvents() {
		// Opens the view dialog for the selected answered clar using its row key; with no
		// selection it only writes a message to the status line.
		int index;

		MultiColumnListbox listbox = getAnsweredClarListBox();

		index = listbox.getSelectedIndex();

		if (index == -1) {
			getMessage().setText("No Clarification Selected");
			return;
		}

		try {
			ClarInfoAndFiles theClar = (ClarInfoAndFiles) listbox.getRowKey(index);
			new JudgeViewClarDlg(this, theClar);
		} catch (Exception ex) {
			PC2Log.message("Viewing Answered Clar ", ex);
		}

	}

	public void windowActivated(java.awt.event.WindowEvent e) {
	};
	public void windowClosed(java.awt.event.WindowEvent e) {
	}

	/**
	 * [x] pressed, exit connected to method exit
	 */
	public void windowClosing(java.awt.event.WindowEvent e) {
		// Only closing this frame leads to the exit confirmation; events from other windows are
		// ignored.
		if (e.getSource() == this) {
			connEtoC7(e);
		}
	};

	public void windowDeactivated(java.awt.event.WindowEvent e) {
	}
	public void windowDeiconified(java.awt.event.WindowEvent e) {
	}
	public void windowIconified(java.awt.event.WindowEvent e) {
	}
	public void windowOpened(java.awt.event.WindowEvent e) {
	}
}
