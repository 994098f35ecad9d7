/*
 * Shows one clarification to a team in a read-only window: each constructor builds the widget tree
 * through lazy getters, fills it from a ClarInfoAndFiles and then makes it visible. The content
 * pane has a three-row grid of site, team and problem captions and values at the top, a two-row
 * grid of question and answer text panes in the middle, and an Ok button at the bottom. Clicking
 * Ok, or pressing Space or Enter while the button has focus, disposes the window. Exceptions while
 * building or loading are logged through PC2Log instead of being thrown, so a failure leaves a
 * partly built or partly filled window rather than an error for the caller.
 */
package pc2.team;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import pc2.PC2Log;
import pc2.ex.ClarInfoAndFiles;

/**
 * Acts as its own ActionListener and KeyListener; both listener methods compare the event source
 * with the Ok button, so only that button's events reach onOk.
 */
public class TeamViewClarDlg extends JFrame implements ActionListener, KeyListener
{
    /**
     * Each ivj component field starts null and is filled by its getter on first call; later calls
     * return the same instance, so every getter can be called freely while the tree is assembled.
     */
    private JLabel ivjAnswerLabel = null;
    private JPanel ivjAnswerPanel = null;
    private JScrollPane ivjAnswerScrollPane = null;
    private JTextPane ivjAnswerTextPane = null;
    private JPanel ivjButtonPanel = null;
    private JPanel ivjCenterPanel = null;
    private JLabel ivjClarInfoLabel = null;
    private JPanel ivjClarInfoLeftPanel = null;
    private GridLayout ivjClarInfoLeftPanelGridLayout = null;
    private JPanel ivjClarInfoPanel = null;
    private BorderLayout ivjClarInfoPanelBorderLayout = null;
    private JPanel ivjClarInfoRightPanel = null;
    private GridLayout ivjClarInfoRightPanelGridLayout = null;
    private JPanel ivjJFrameContentPane = null;
    private BorderLayout ivjJFrameContentPaneBorderLayout = null;
    private JButton ivjOkButton = null;
    private JLabel ivjProblem = null;
    private JLabel ivjProblemLabel = null;
    private JLabel ivjQuestionLabel = null;
    private JPanel ivjQuestionPanel = null;
    private JScrollPane ivjQuestionScrollPane = null;
    private JTextPane ivjQuestionTextPane = null;
    private JLabel ivjSiteID = null;
    private JLabel ivjSiteIDLabel = null;
    private JLabel ivjTeamID = null;
    private JLabel ivjTeamIDLabel = null;
    private JPanel ivjTextPanel = null;
    private GridLayout ivjTextPanelGridLayout = null;
    private String stupidQuestionAnswer = "No Response, read problem statement.";
    /**
     * Set only by the two-argument constructor; when it is null, loadTeamViewClarDlg shows the
     * numeric site id instead of a site title and logs a message.
     */
    private TeamFrame frame;
    /**
     * Caches the Class for java.awt.Window the first time main looks it up.
     */
    static Class windowClass;

/**
 * Builds and shows a window with only the "***" placeholders, because no clarification is loaded.
 */
public TeamViewClarDlg()
{
	super();
	initialize();
	show();
}
/**
 * Only sets the title; it does not call initialize, so no components or listeners are attached.
 */
public TeamViewClarDlg(String title)
{
	super(title);
}
public TeamViewClarDlg (ClarInfoAndFiles clar)
{
	super();
	try
	{
		// initialize must run before loading, because loading writes into the components it
		// creates; show comes last so the window appears already filled.
		initialize();
		loadTeamViewClarDlg(clar);
		show();
	}
	catch (Exception ex)
	{
		PC2Log.message("TeamViewClarDlg - Exception ",ex);
	}
}
public TeamViewClarDlg (ClarInfoAndFiles clar, TeamFrame callingFrame)
{
	super();
	try
	{
		// frame has to be assigned before loadTeamViewClarDlg runs, since loading reads it to
		// choose between a site title and a raw site number.
		initialize();
		frame = callingFrame;
		loadTeamViewClarDlg(clar);
		show();
	}
	catch (Exception ex)
	{
		PC2Log.message("TeamViewClarDlg - Exception ",ex);
	}

}
/**
 * Events from any other source are ignored.
 */
public void actionPerformed(ActionEvent e)
{
	if (e.getSource() == getOkButton())
		connEtoC1(e);
}
/**
 * Resets every field to its placeholder so nothing from an earlier load stays visible; the
 * question pane is made editable here and is set read-only again by loadTeamViewClarDlg once its
 * text is written.
 */
private void clear()
{
	getTeamID().setText("***");
	getSiteID().setText("***");
	getProblem().setText("***");
	getQuestionTextPane().setEditable(true);
	getQuestionTextPane().setText("");
	getAnswerTextPane().setText("");
}
/**
 * Wraps the Ok handler so any Throwable it raises is logged by handleException instead of escaping
 * into the Swing event thread.
 */
private void connEtoC1 (ActionEvent actionEvent)
{
	try
	{
		okButton_ActionPerformed(actionEvent);
	}
	catch (Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}
/**
 * Same wrapping as connEtoC1, for key presses on the Ok button.
 */
private void connEtoC3(KeyEvent keyEvent)
{
	try
	{
		okButton_KeyPressed(keyEvent);
	}
	catch (Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}
/**
 * Returns the cached label; if creation throws, the exception is logged and the field may be
 * returned null or partly configured.
 */
private JLabel getAnswerLabel()
{
	if (ivjAnswerLabel == null)
	{
		try
		{
			ivjAnswerLabel = new JLabel();
			ivjAnswerLabel.setName("AnswerLabel");
			ivjAnswerLabel.setPreferredSize(new java.awt.Dimension(44, 25));
			ivjAnswerLabel.setText("Answer");
			ivjAnswerLabel.setForeground(java.awt.Color.black);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjAnswerLabel;
}
private JPanel getAnswerPanel()
{
	if (ivjAnswerPanel == null)
	{
		try
		{
			ivjAnswerPanel = new JPanel();
			ivjAnswerPanel.setName("AnswerPanel");
			ivjAnswerPanel.setLayout(new BorderLayout());
			// The self-calls are safe because the field is already assigned above, so they return
			// the same panel instead of recursing.
			getAnswerPanel().add(getAnswerLabel(), "North");
			getAnswerPanel().add(getAnswerScrollPane(), "Center");
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjAnswerPanel;
}
private JScrollPane getAnswerScrollPane()
{
	if (ivjAnswerScrollPane == null)
	{
		try
		{
			ivjAnswerScrollPane = new JScrollPane();
			ivjAnswerScrollPane.setName("AnswerScrollPane");
			getAnswerScrollPane().setViewportView(getAnswerTextPane());
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjAnswerScrollPane;
}
private JTextPane getAnswerTextPane()
{
	if (ivjAnswerTextPane == null)
	{
		try
		{
			ivjAnswerTextPane = new JTextPane();
			ivjAnswerTextPane.setName("AnswerTextPane");
			// The scroll pane's viewport lays this pane out, so the small bounds set here do not
			// decide its displayed size.
			ivjAnswerTextPane.setBounds(0, 0, 10, 10);
			ivjAnswerTextPane.setEnabled(true);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjAnswerTextPane;
}
private JPanel getButtonPanel()
{
	if (ivjButtonPanel == null)
	{
		try
		{
			ivjButtonPanel = new JPanel();
			ivjButtonPanel.setName("ButtonPanel");
			ivjButtonPanel.setLayout(new BorderLayout());
			// East keeps the button at the right edge at its fixed 100 by 25 size instead of
			// stretching it across the panel.
			getButtonPanel().add(getOkButton(), "East");
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjButtonPanel;
}
private JPanel getCenterPanel()
{
	if (ivjCenterPanel == null)
	{
		try
		{
			ivjCenterPanel = new JPanel();
			ivjCenterPanel.setName("CenterPanel");
			ivjCenterPanel.setLayout(new BorderLayout());
			getCenterPanel().add(getTextPanel(), "Center");
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjCenterPanel;
}
private JLabel getClarInfoLabel()
{
	if (ivjClarInfoLabel == null)
	{
		try
		{
			ivjClarInfoLabel = new JLabel();
			ivjClarInfoLabel.setName("ClarInfoLabel");
			ivjClarInfoLabel.setToolTipText("Information About this Clarification Request");
			ivjClarInfoLabel.setText("Clarification Information");
			ivjClarInfoLabel.setForeground(java.awt.Color.black);
			ivjClarInfoLabel.setPreferredSize(new java.awt.Dimension(136, 25));
			ivjClarInfoLabel.setMinimumSize(new java.awt.Dimension(136, 25));
			ivjClarInfoLabel.setHorizontalAlignment(SwingConstants.CENTER);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjClarInfoLabel;
}
private JPanel getClarInfoLeftPanel()
{
	if (ivjClarInfoLeftPanel == null)
	{
		try
		{
			ivjClarInfoLeftPanel = new JPanel();
			ivjClarInfoLeftPanel.setName("ClarInfoLeftPanel");
			ivjClarInfoLeftPanel.setPreferredSize(new java.awt.Dimension(155, 75));
			ivjClarInfoLeftPanel.setLayout(getClarInfoLeftPanelGridLayout());
			// The name passed as a constraint has no effect in a GridLayout; the order of adds
			// alone sets the rows: site, team, problem. This must match the order in
			// getClarInfoRightPanel so each caption lines up with its value.
			getClarInfoLeftPanel().add(getSiteIDLabel(), getSiteIDLabel().getName());
			getClarInfoLeftPanel().add(getTeamIDLabel(), getTeamIDLabel().getName());
			getClarInfoLeftPanel().add(getProblemLabel(), getProblemLabel().getName());
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjClarInfoLeftPanel;
}
/**
 * Creates a new layout on each call; with columns left at 0 and rows at 3, the grid stacks the
 * three labels in a single column.
 */
private GridLayout getClarInfoLeftPanelGridLayout()
{
	GridLayout ivjClarInfoLeftPanelGridLayout = null;
	try
	{
		ivjClarInfoLeftPanelGridLayout = new GridLayout();
		ivjClarInfoLeftPanelGridLayout.setRows(3);
		ivjClarInfoLeftPanelGridLayout.setVgap(0);
		ivjClarInfoLeftPanelGridLayout.setHgap(0);
	}
	catch (Throwable ivjExc)
	{
		handleException(ivjExc);
	}
	return ivjClarInfoLeftPanelGridLayout;
}
private JPanel getClarInfoPanel()
{
	if (ivjClarInfoPanel == null)
	{
		try
		{
			ivjClarInfoPanel = new JPanel();
			ivjClarInfoPanel.setName("ClarInfoPanel");
			ivjClarInfoPanel.setLayout(getClarInfoPanelBorderLayout());
			getClarInfoPanel().add(getClarInfoLabel(), "North");
			// The caption column takes its preferred 155-pixel width on the West side, and the
			// value column gets the remaining width in Center.
			getClarInfoPanel().add(getClarInfoLeftPanel(), "West");
			getClarInfoPanel().add(getClarInfoRightPanel(), "Center");
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjClarInfoPanel;
}
private BorderLayout getClarInfoPanelBorderLayout()
{
	BorderLayout ivjClarInfoPanelBorderLayout = null;
	try
	{
		ivjClarInfoPanelBorderLayout = new BorderLayout();
		ivjClarInfoPanelBorderLayout.setVgap(0);
		ivjClarInfoPanelBorderLayout.setHgap(0);
	}
	catch (Throwable ivjExc)
	{
		handleException(ivjExc);
	}
	return ivjClarInfoPanelBorderLayout;
}
private JPanel getClarInfoRightPanel()
{
	if (ivjClarInfoRightPanel == null)
	{
		try
		{
			ivjClarInfoRightPanel = new JPanel();
			ivjClarInfoRightPanel.setName("ClarInfoRightPanel");
			ivjClarInfoRightPanel.setPreferredSize(new java.awt.Dimension(155, 75));
			ivjClarInfoRightPanel.setLayout(getClarInfoRightPanelGridLayout());
			getClarInfoRightPanel().add(getSiteID(), getSiteID().getName());
			getClarInfoRightPanel().add(getTeamID(), getTeamID().getName());
			getClarInfoRightPanel().add(getProblem(), getProblem().getName());
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjClarInfoRightPanel;
}
private GridLayout getClarInfoRightPanelGridLayout()
{
	GridLayout ivjClarInfoRightPanelGridLayout = null;
	try
	{
		ivjClarInfoRightPanelGridLayout = new GridLayout();
		// Only the row count is set; the gaps stay at the GridLayout defaults of 0, matching the
		// left column.
		ivjClarInfoRightPanelGridLayout.setRows(3);
	}
	catch (Throwable ivjExc)
	{
		handleException(ivjExc);
	}
	return ivjClarInfoRightPanelGridLayout;
}
private JPanel getJFrameContentPane()
{
	if (ivjJFrameContentPane == null)
	{
		try
		{
			ivjJFrameContentPane = new JPanel();
			ivjJFrameContentPane.setName("JFrameContentPane");
			ivjJFrameContentPane.setLayout(getJFrameContentPaneBorderLayout());
			// Calling this builds the whole component tree, because each nested getter creates its
			// own children on first use.
			getJFrameContentPane().add(getClarInfoPanel(), "North");
			getJFrameContentPane().add(getButtonPanel(), "South");
			getJFrameContentPane().add(getCenterPanel(), "Center");
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjJFrameContentPane;
}
private BorderLayout getJFrameContentPaneBorderLayout()
{
	BorderLayout ivjJFrameContentPaneBorderLayout = null;
	try
	{
		ivjJFrameContentPaneBorderLayout = new BorderLayout();
		ivjJFrameContentPaneBorderLayout.setVgap(0);
		ivjJFrameContentPaneBorderLayout.setHgap(0);
	}
	catch (Throwable ivjExc)
	{
		handleException(ivjExc);
	}
	return ivjJFrameContentPaneBorderLayout;
}
private JButton getOkButton()
{
	if (ivjOkButton == null)
	{
		try
		{
			ivjOkButton = new JButton();
			ivjOkButton.setName("OkButton");
			ivjOkButton.setBorder(new EtchedBorder());
			// Alt+O activates the button from the keyboard.
			ivjOkButton.setMnemonic('o');
			ivjOkButton.setText("Ok");
			// Minimum, preferred and maximum are all 100 by 25, so layouts that honour these sizes
			// keep the button at that size.
			ivjOkButton.setMaximumSize(new java.awt.Dimension(100, 25));
			ivjOkButton.setPreferredSize(new java.awt.Dimension(100, 25));
			ivjOkButton.setMinimumSize(new java.awt.Dimension(100, 25));
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjOkButton;
}
private JLabel getProblem()
{
	if (ivjProblem == null)
	{
		try
		{
			ivjProblem = new JLabel();
			ivjProblem.setName("Problem");
			// Style 0 is Font.PLAIN, so values appear in regular 12-point dialog font.
			ivjProblem.setFont(new java.awt.Font("dialog", 0, 12));
			ivjProblem.setText("***");
			ivjProblem.setForeground(java.awt.Color.black);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjProblem;
}
private JLabel getProblemLabel()
{
	if (ivjProblemLabel == null)
	{
		try
		{
			ivjProblemLabel = new JLabel();
			ivjProblemLabel.setName("ProblemLabel");
			ivjProblemLabel.setFont(new java.awt.Font("dialog", 0, 12));
			ivjProblemLabel.setText("Problem");
			ivjProblemLabel.setForeground(java.awt.Color.black);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjProblemLabel;
}
private JLabel getQuestionLabel()
{
	if (ivjQuestionLabel == null)
	{
		try
		{
			ivjQuestionLabel = new JLabel();
			ivjQuestionLabel.setName("QuestionLabel");
			ivjQuestionLabel.setPreferredSize(new java.awt.Dimension(51, 25));
			ivjQuestionLabel.setText("Question");
			ivjQuestionLabel.setForeground(java.awt.Color.black);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjQuestionLabel;
}
private JPanel getQuestionPanel()
{
	if (ivjQuestionPanel == null)
	{
		try
		{
			ivjQuestionPanel = new JPanel();
			ivjQuestionPanel.setName("QuestionPanel");
			ivjQuestionPanel.setLayout(new BorderLayout());
			getQuestionPanel().add(getQuestionLabel(), "North");
			getQuestionPanel().add(getQuestionScrollPane(), "Center");
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjQuestionPanel;
}
private JScrollPane getQuestionScrollPane()
{
	if (ivjQuestionScrollPane == null)
	{
		try
		{
			ivjQuestionScrollPane = new JScrollPane();
			ivjQuestionScrollPane.setName("QuestionScrollPane");
			ivjQuestionScrollPane.setEnabled(true);
			// The text pane is placed in the viewport, so long questions scroll instead of
			// enlarging the window.
			getQuestionScrollPane().setViewportView(getQuestionTextPane());
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjQuestionScrollPane;
}
private JTextPane getQuestionTextPane()
{
	if (ivjQuestionTextPane == null)
	{
		try
		{
			ivjQuestionTextPane = new JTextPane();
			ivjQuestionTextPane.setName("QuestionTextPane");
			ivjQuestionTextPane.setBounds(0, 0, 17, 10);
			ivjQuestionTextPane.setEnabled(true);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjQuestionTextPane;
}
private JLabel getSiteID()
{
	if (ivjSiteID == null)
	{
		try
		{
			ivjSiteID = new JLabel();
			ivjSiteID.setName("SiteID");
			ivjSiteID.setFont(new java.awt.Font("dialog", 0, 12));
			ivjSiteID.setText("***");
			ivjSiteID.setForeground(java.awt.Color.black);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjSiteID;
}
private JLabel getSiteIDLabel()
{
	if (ivjSiteIDLabel == null)
	{
		try
		{
			ivjSiteIDLabel = new JLabel();
			ivjSiteIDLabel.setName("SiteIDLabel");
			ivjSiteIDLabel.setFont(new java.awt.Font("dialog", 0, 12));
			ivjSiteIDLabel.setText("Site ID");
			ivjSiteIDLabel.setForeground(java.awt.Color.black);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjSiteIDLabel;
}
private JLabel getTeamID()
{
	if (ivjTeamID == null)
	{
		try
		{
			ivjTeamID = new JLabel();
			ivjTeamID.setName("TeamID");
			ivjTeamID.setFont(new java.awt.Font("dialog", 0, 12));
			ivjTeamID.setText("***");
			ivjTeamID.setForeground(java.awt.Color.black);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjTeamID;
}
private JLabel getTeamIDLabel()
{
	if (ivjTeamIDLabel == null)
	{
		try
		{
			ivjTeamIDLabel = new JLabel();
			ivjTeamIDLabel.setName("TeamIDLabel");
			ivjTeamIDLabel.setFont(new java.awt.Font("dialog", 0, 12));
			ivjTeamIDLabel.setText("Team ID");
			ivjTeamIDLabel.setForeground(java.awt.Color.black);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjTeamIDLabel;
}
private JPanel getTextPanel()
{
	if (ivjTextPanel == null)
	{
		try
		{
			ivjTextPanel = new JPanel();
			ivjTextPanel.setName("TextPanel");
			ivjTextPanel.setLayout(getTextPanelGridLayout());
			// Added first, so the question takes the upper row and the answer the lower one.
			getTextPanel().add(getQuestionPanel(), getQuestionPanel().getName());
			getTextPanel().add(getAnswerPanel(), getAnswerPanel().getName());
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjTextPanel;
}
private GridLayout getTextPanelGridLayout()
{
	GridLayout ivjTextPanelGridLayout = null;
	try
	{
		ivjTextPanelGridLayout = new GridLayout();
		// Two rows of equal height with a 10-pixel vertical gap: for example, in a 200-pixel-high
		// panel each pane gets 95 pixels.
		ivjTextPanelGridLayout.setRows(2);
		ivjTextPanelGridLayout.setVgap(10);
		ivjTextPanelGridLayout.setHgap(0);
	}
	catch (Throwable ivjExc)
	{
		handleException(ivjExc);
	}
	return ivjTextPanelGridLayout;
}
/**
 * Only logs; nothing is rethrown, so the caller continues with whatever the failed step left
 * behind.
 */
private void handleException(Throwable exception)
{
	PC2Log.message("JudgeClarDlg UNCAUGHT EXCEPTION",exception);
}
/**
 * Called once from initialize; calling it again would register the frame twice, and each Ok press
 * would then run onOk twice.
 */
private void initConnections() throws Exception
{
	getOkButton().addActionListener(this);
	getOkButton().addKeyListener(this);
}
/**
 * Sets a 426 by 376 window and keeps it hidden, so the constructors can fill it before calling
 * show.
 */
private void initialize()
{
	try
	{
		setName("TeamViewClarDlg");
		// dispose the frame when the window is closed
		setDefaultCloseOperation(2);
		setSize(426, 376);
		setVisible(false);
		setTitle("View Clarification");
		setContentPane(getJFrameContentPane());
		initConnections();
	}
	catch (Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}
/**
 * A standalone launch prints where to start the program and ends the JVM with status 0.
 */
public static void main(String[] args)
{
        System.err.println("Please run pc2.Client.Client");
        System.exit(0);
	try
	{
		TeamViewClarDlg aTeamViewClarDlg;
		aTeamViewClarDlg = new TeamViewClarDlg();
		try
		{
			Class aCloserClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
			Class[] parmTypes = new Class[1];
			// Looks up java.awt.Window once and stores it in windowClass, so later uses reuse the
			// cached Class.
			parmTypes[0] = (windowClass != null) ? windowClass : (windowClass = Class.forName("java.awt.Window"));
			Object[] parms = new Object[1];
			parms[0] = aTeamViewClarDlg;
			java.lang.reflect.Constructor aCtor = aCloserClass.getConstructor(parmTypes);
			aCtor.newInstance(parms);
		}
		catch (Throwable exc)
		{
		}
		aTeamViewClarDlg.setVisible(true);
	}
	catch (Throwable exception)
	{
		System.err.println("Exception occurred in main() of javax.swing.JFrame");
		exception.printStackTrace(System.out);
	}
}
public void okButton_ActionPerformed(ActionEvent actionEvent)
{
	onOk();
}
/**
 * Space and Enter both close the window; any other key code is ignored, and exceptions are logged
 * under this handler's name.
 */
public void okButton_KeyPressed(KeyEvent keyEvent)
{
	try
	{
		if (keyEvent.getKeyCode() == KeyEvent.VK_SPACE || keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
			onOk();
	}
	catch (Exception e)
	{
		PC2Log.message("TeamClarDlg.okButton_KeyPressed()", e);
	}
}
/**
 * Releases the window's resources; closing the window from its title bar also disposes it, through
 * the default close operation.
 */
private void onOk()
{
	dispose();
}
/**
 * Intentionally empty; only keyPressed is handled.
 */
public void keyTyped(KeyEvent arg0)
{
}
public void keyPressed(KeyEvent e)
{
	if (e.getSource() == getOkButton())
		connEtoC3(e);
	
}
public void keyReleased(KeyEvent e)
{
}
/**
 * Fills the display fields from one clarification. A null clar throws a NullPointerException at
 * the first getter call, which is caught and logged; the fields then keep the "***" placeholders
 * and the question pane stays editable.
 */
private void loadTeamViewClarDlg (ClarInfoAndFiles clar)
{

	try
	{
		clear();
		if (frame != null)
		{
			// The calling frame turns the numeric site id into a display title.
			getSiteID().setText(frame.getSiteTitle(clar.getUserSiteId()));
		}
		else
		{
			// Without a frame, site 2 is shown as "2".
			getSiteID().setText(new Long(clar.getUserSiteId()).toString());
			PC2Log.message("frame not set");
		}

		// Builds the default label from the user id, so user id 7 gives "team7".
		String id = (new StringBuffer("team").append(new Long(clar.getUserId())
				.toString())).toString();
		// User id 0 is shown as "Staff" instead of "team0".
		if (clar.getUserId() == 0)
			id = "Staff";
		// The suffix is added after the Staff check, so both forms can carry it: user 7 gives
		// "team7 (sent to all teams)" and user 0 gives "Staff (sent to all teams)".
		if (clar.isSendToAllTeams())
			id = id + " (sent to all teams)";
		getTeamID().setText(id);

		getProblem().setText(clar.getProblemTitle());
		getQuestionTextPane().setText(clar.getQuestion());
		// The question is made read-only only after its text is set, so the team can read but not
		// change it.
		getQuestionTextPane().setEditable(false);
	
		getAnswerTextPane().setText(clar.getAnswer());
		// The answer pane is also made read-only; unlike the question pane, clear never makes it
		// editable.
		getAnswerTextPane().setEditable(false);
	}
	catch (Exception ex)
	{
		// Any failure partway through leaves the fields set so far plus the placeholders, and the
		// constructor still shows the window.
		PC2Log.message("loadTeamViewClarDlg - Exception ", ex);
	}
}
}
