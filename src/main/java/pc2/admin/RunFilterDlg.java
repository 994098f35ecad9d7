/*
 * Shows a dialog for choosing which problems, teams and judgements a run filter keeps, each as a
 * pair of Available and Selected lists with a checkbox whose state is stored as that filter's on
 * flag. setData loads a RunFilterData, fills the six lists and sets the checkboxes. After that,
 * the >> and << buttons or a double-click move the highlighted string between lists and write the
 * same change into that RunFilterData at once, and any checkbox change copies all three states
 * into it. The caller reads the result back with getData. Cancel and the window's close box
 * dispose the dialog; Save gets no listener here and is handed out through returnSaveButton.
 */
package pc2.admin;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Hashtable;

import pc2.IServer;
import pc2.PC2Log;
import pc2.RunFilterData;

/**
 * Listens to its own widgets: buttons through ActionListener, checkboxes through ItemListener, the
 * lists through MouseListener and itself through WindowListener, all registered on this one object
 * by initConnections.
 */
public class RunFilterDlg
	extends Dialog
	implements ActionListener, ItemListener, MouseListener, WindowListener
{
	/**
	 * Filter state edited by this dialog; null until setData is called, while the add, remove and
	 * checkbox handlers write straight into it, so setData must come before the user can act.
	 */
	private RunFilterData data;
	private Button ivjAddJudgementButton = null;
	private Button ivjAddProblemButton = null;
	private Button ivjAddTeamButton = null;
	private List ivjAvailableJudgementList = null;
	private List ivjAvailableProblemList = null;
	private List ivjAvailableTeamList = null;
	private Button ivjCancelButton = null;
	private Checkbox ivjJudgementCheckbox = null;
	private Label ivjLabel1 = null;
	private Label ivjLabel2 = null;
	private Checkbox ivjProblemCheckbox = null;
	private Button ivjRemoveJudgementButton = null;
	private Button ivjRemoveProblemButton = null;
	private Button ivjRemoveTeamButton = null;
	private Button ivjSaveButton = null;
	private List ivjSelectedJudgementList = null;
	private List ivjSelectedProblemList = null;
	private List ivjSelectedTeamList = null;
	private Checkbox ivjTeamCheckbox = null;
	private IServer server = null;

	/**
	 * Every constructor calls initialize(), which builds, places and wires the widgets.
	 */
	public RunFilterDlg(Frame parent)
	{
		super(parent);
        initialize();
	}

	public RunFilterDlg(Frame parent, String title)
	{
		super(parent, title);
		initialize();
		// Set again after initialize, which sets the default title "Run Filter", so that the
		// caller's title wins.
		setTitle(title);
	}

	public RunFilterDlg(Frame parent, String title, boolean modal)
	{
		super(parent, title, modal);
		initialize();
		// As in the titled constructor, restores the caller's title over the default one.
		setTitle(title);
	}

	public RunFilterDlg(Frame parent, boolean modal)
	{
		// With no title given, the dialog keeps the "Run Filter" title set by initialize.
		super(parent, modal);
		initialize();
	}

	/**
	 * Each test compares the event source by identity with the cached widget; at most one matches,
	 * so one action runs per event. Cancel only disposes the dialog, so any moves made before it
	 * are already in data and are not undone.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == getCancelButton())
			this.conn1(e);
		if(e.getSource() == getAddProblemButton())
			addProblem();
		if(e.getSource() == getAddTeamButton())
			addTeam();
		if(e.getSource() == getAddJudgementButton())
			addJudgement();
		if(e.getSource() == getRemoveProblemButton())
			removeProblem();
		if(e.getSource() == getRemoveTeamButton())
			removeTeam();
		if(e.getSource() == getRemoveJudgementButton())
			removeJudgement();
	}
	/**
	 * Moves the highlighted Available judgement to Selected: data first, then the two lists.
	 * Nothing happens if no item is highlighted (getSelectedItem returns null) or the item is
	 * empty. For example, with Available [A, B] and B highlighted, data gains B, Available becomes
	 * [A] and B is appended to Selected.
	 */
	private void addJudgement()
	{
		String item = getAvailableJudgementList().getSelectedItem();
		if(item != null && item.length() != 0)
		{
			data.addSelectedJudgement(item);
			getAvailableJudgementList().remove(item);
			getSelectedJudgementList().add(item);
		}
	}

	/**
	 * Same move for problems: the highlighted Available problem is added to data and moved to the
	 * end of the Selected list.
	 */
	private void addProblem()
	{
		String item = getAvailableProblemList().getSelectedItem();
		if(item != null && item.length() != 0)
		{
			data.addSelectedProblem(item);
			getAvailableProblemList().remove(item);
			getSelectedProblemList().add(item);
		}
	}

	/**
	 * Same move for teams, with the same guard against no selection or an empty item.
	 */
	private void addTeam()
	{
		String item = getAvailableTeamList().getSelectedItem();
		if(item != null && item.length() != 0)
		{
			data.addSelectedTeam(item);
			getAvailableTeamList().remove(item);
			getSelectedTeamList().add(item);
		}
	}

	/**
	 * Closes the dialog for a window-close request; anything thrown by dispose goes to
	 * handleException.
	 */
	private void conn0(WindowEvent event)
	{
		try
		{
			dispose();
		} catch(Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * Closes the dialog for Cancel without touching data; anything thrown by dispose goes to
	 * handleException.
	 */
	private void conn1(ActionEvent event)
	{
		try
		{
			dispose();
		} catch(Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	/**
	 * Each widget getter builds its widget on the first call and returns the cached one after
	 * that, so initialize, initConnections and the identity checks in the handlers all see one
	 * instance. Bounds are absolute because initialize sets a null layout; this button sits in the
	 * button column at x 319 on the judgement row.
	 */
	private Button getAddJudgementButton()
	{
		if(ivjAddJudgementButton == null)
			try
			{
				ivjAddJudgementButton = new Button();
				ivjAddJudgementButton.setName("AddJudgementButton");
				ivjAddJudgementButton.setBounds(319, 281, 37, 20);
				ivjAddJudgementButton.setLabel(">>");
			} catch(Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		return ivjAddJudgementButton;
	}

	private Button getAddProblemButton()
	{
		if(ivjAddProblemButton == null)
			try
			{
				ivjAddProblemButton = new Button();
				ivjAddProblemButton.setName("AddProblemButton");
				ivjAddProblemButton.setBounds(319, 79, 37, 20);
				ivjAddProblemButton.setLabel(">>");
			} catch(Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		return ivjAddProblemButton;
	}

	private Button getAddTeamButton()
	{
		if(ivjAddTeamButton == null)
			try
			{
				ivjAddTeamButton = new Button();
				ivjAddTeamButton.setName("AddTeamButton");
				ivjAddTeamButton.setBounds(319, 180, 37, 20);
				ivjAddTeamButton.setLabel(">>");
			} catch(Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		return ivjAddTeamButton;
	}

	private List getAvailableJudgementList()
	{
		if(ivjAvailableJudgementList == null)
			try
			{
				ivjAvailableJudgementList = new List();
				ivjAvailableJudgementList.setName("AvailableJudgementList");
				ivjAvailableJudgementList.setBounds(147, 260, 155, 81);
			} catch(Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		return ivjAvailableJudgementList;
	}

	private List getAvailableProblemList()
	{
		if(ivjAvailableProblemList == null)
			try
			{
				ivjAvailableProblemList = new List();
				ivjAvailableProblemList.setName("AvailableProblemList");
				ivjAvailableProblemList.setBounds(147, 57, 155, 81);
			} catch(Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		return ivjAvailableProblemList;
	}

	private List getAvailableTeamList()
	{
		if(ivjAvailableTeamList == null)
			try
			{
				ivjAvailableTeamList = new List();
				ivjAvailableTeamList.setName("AvailableTeamList");
				ivjAvailableTeamList.setBounds(147, 160, 155, 81);
			} catch(Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		return ivjAvailableTeamList;
	}

	private Button getCancelButton()
	{
		if(ivjCancelButton == null)
			try
			{
				ivjCancelButton = new Button();
				ivjCancelButton.setName("CancelButton");
				ivjCancelButton.setBounds(405, 365, 125, 30);
				ivjCancelButton.setLabel("Cancel");
			} catch(Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		return ivjCancelButton;
	}

	/**
	 * Returns the same RunFilterData passed to setData, already changed by any moves and checkbox
	 * clicks; null before setData.
	 */
	public RunFilterData getData()
	{
		return data;
	}

	private Checkbox getJudgementCheckbox()
	{
		if(ivjJudgementCheckbox == null)
			try
			{
				ivjJudgementCheckbox = new Checkbox();
				ivjJudgementCheckbox.setName("JudgementCheckbox");
				ivjJudgementCheckbox.setBackground(Color.lightGray);
				ivjJudgementCheckbox.setBounds(34, 256, 101, 32);
				ivjJudgementCheckbox.setLabel("Judgement");
			} catch(Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		return ivjJudgementCheckbox;
	}

	private Label getLabel1()
	{
		if(ivjLabel1 == null)
			try
			{
				ivjLabel1 = new Label();
				ivjLabel1.setName("Label1");
				// Style 1 is Font.BOLD; this heading is 16 point while the Selected heading uses
				// 15.
				ivjLabel1.setFont(new Font("serif", 1, 16));
				ivjLabel1.setText("Available");
				ivjLabel1.setBackground(Color.lightGray);
				ivjLabel1.setBounds(179, 21, 102, 30);
			} catch(Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		return ivjLabel1;
	}

	private Label getLabel2()
	{
		if(ivjLabel2 == null)
			try
			{
				ivjLabel2 = new Label();
				ivjLabel2.setName("Label2");
				ivjLabel2.setFont(new Font("serif", 1, 15));
				ivjLabel2.setText("Selected");
				ivjLabel2.setBackground(Color.lightGray);
				ivjLabel2.setBounds(411, 21, 102, 30);
			} catch(Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		return ivjLabel2;
	}

	private Checkbox getProblemCheckbox()
	{
		if(ivjProblemCheckbox == null)
			try
			{
				ivjProblemCheckbox = new Checkbox();
				ivjProblemCheckbox.setName("ProblemCheckbox");
				ivjProblemCheckbox.setBackground(Color.lightGray);
				ivjProblemCheckbox.setBounds(33, 52, 83, 32);
				ivjProblemCheckbox.setLabel("Problem");
			} catch(Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		return ivjProblemCheckbox;
	}

	private Button getRemoveJudgementButton()
	{
		if(ivjRemoveJudgementButton == null)
			try
			{
				ivjRemoveJudgementButton = new Button();
				ivjRemoveJudgementButton.setName("RemoveJudgementButton");
				ivjRemoveJudgementButton.setBounds(319, 307, 37, 20);
				ivjRemoveJudgementButton.setLabel("<<");
			} catch(Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		return ivjRemoveJudgementButton;
	}

	private Button getRemoveProblemButton()
	{
		if(ivjRemoveProblemButton == null)
			try
			{
				ivjRemoveProblemButton = new Button();
				ivjRemoveProblemButton.setName("RemoveProblemButton");
				ivjRemoveProblemButton.setBounds(319, 105, 37, 20);
				ivjRemoveProblemButton.setLabel("<<");
			} catch(Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		return ivjRemoveProblemButton;
	}

	private Button getRemoveTeamButton()
	{
		if(ivjRemoveTeamButton == null)
			try
			{
				ivjRemoveTeamButton = new Button();
				ivjRemoveTeamButton.setName("RemoveTeamButton");
				ivjRemoveTeamButton.setBounds(319, 205, 37, 20);
				ivjRemoveTeamButton.setLabel("<<");
			} catch(Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		return ivjRemoveTeamButton;
	}
	/**
	 * Created and placed like the other buttons, but initConnections registers no listener on it.
	 */
	private Button getSaveButton()
	{
		if(ivjSaveButton == null)
			try
			{
				ivjSaveButton = new Button();
				ivjSaveButton.setName("SaveButton");
				ivjSaveButton.setBounds(28, 365, 125, 30);
				ivjSaveButton.setLabel("Save");
			} catch(Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		return ivjSaveButton;
	}
	private List getSelectedJudgementList()
	{
		if(ivjSelectedJudgementList == null)
			try
			{
				ivjSelectedJudgementList = new List();
				ivjSelectedJudgementList.setName("SelectedJudgementList");
				ivjSelectedJudgementList.setBounds(376, 260, 155, 81);
			} catch(Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		return ivjSelectedJudgementList;
	}

	private List getSelectedProblemList()
	{
		if(ivjSelectedProblemList == null)
			try
			{
				ivjSelectedProblemList = new List();
				ivjSelectedProblemList.setName("SelectedProblemList");
				ivjSelectedProblemList.setBounds(376, 57, 155, 81);
			} catch(Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		return ivjSelectedProblemList;
	}

	private List getSelectedTeamList()
	{
		if(ivjSelectedTeamList == null)
			try
			{
				ivjSelectedTeamList = new List();
				ivjSelectedTeamList.setName("SelectedTeamList");
				ivjSelectedTeamList.setBounds(376, 160, 155, 81);
			} catch(Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		return ivjSelectedTeamList;
	}

	private Checkbox getTeamCheckbox()
	{
		if(ivjTeamCheckbox == null)
			try
			{
				ivjTeamCheckbox = new Checkbox();
				ivjTeamCheckbox.setName("TeamCheckbox");
				ivjTeamCheckbox.setBackground(Color.lightGray);
				ivjTeamCheckbox.setBounds(33, 161, 88, 30);
				ivjTeamCheckbox.setLabel("Team");
			} catch(Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		return ivjTeamCheckbox;
	}

	private void handleException(Throwable exception)
	{
	}

	/**
	 * Registers this dialog as listener on every list, checkbox and button except Save, and on the
	 * window itself; the handlers tell widgets apart by comparing event sources with the getters'
	 * results.
	 */
	private void initConnections()
	{
		getSelectedProblemList().addMouseListener(this);
		getSelectedTeamList().addMouseListener(this);
		getSelectedJudgementList().addMouseListener(this);
		getAvailableProblemList().addMouseListener(this);
		getAvailableTeamList().addMouseListener(this);
		getAvailableJudgementList().addMouseListener(this);
		getProblemCheckbox().addItemListener(this);
		getTeamCheckbox().addItemListener(this);
		getJudgementCheckbox().addItemListener(this);
		getAddProblemButton().addActionListener(this);
		getAddTeamButton().addActionListener(this);
		getAddJudgementButton().addActionListener(this);
		getRemoveProblemButton().addActionListener(this);
		getRemoveTeamButton().addActionListener(this);
		getRemoveJudgementButton().addActionListener(this);
		this.addWindowListener(this);
		getCancelButton().addActionListener(this);
	}

	/**
	 * Null layout: every widget keeps the bounds its getter sets, inside a 582 by 423 window.
	 * Columns run checkboxes at x about 33, Available lists at 147, the >> and << buttons at 319
	 * and Selected lists at 376; the problem, team and judgement rows start near y 57, 160 and
	 * 260, with Save and Cancel along the bottom at y 365. Listeners are attached after all
	 * widgets are added.
	 */
	private void initialize()
	{
		setName("RunFilterDlg");
		setLayout(null);
		setSize(582, 423);
		setTitle("Run Filter");
		this.add(getProblemCheckbox(), getProblemCheckbox().getName());
		this.add(getAddProblemButton(), getAddProblemButton().getName());
		this.add(getRemoveProblemButton(), getRemoveProblemButton().getName());
		this.add(getTeamCheckbox(), getTeamCheckbox().getName());
		this.add(getAddTeamButton(), getAddTeamButton().getName());
		this.add(getRemoveTeamButton(), getRemoveTeamButton().getName());
		this.add(getJudgementCheckbox(), getJudgementCheckbox().getName());
		this.add(getAddJudgementButton(), getAddJudgementButton().getName());
		this.add(getRemoveJudgementButton(), getRemoveJudgementButton().getName());
		this.add(getSaveButton(), getSaveButton().getName());
		this.add(getCancelButton(), getCancelButton().getName());
		this.add(getAvailableProblemList(), getAvailableProblemList().getName());
		this.add(getSelectedJudgementList(), getSelectedJudgementList().getName());
		this.add(getAvailableTeamList(), getAvailableTeamList().getName());
		this.add(getAvailableJudgementList(), getAvailableJudgementList().getName());
		this.add(getSelectedProblemList(), getSelectedProblemList().getName());
		this.add(getSelectedTeamList(), getSelectedTeamList().getName());
		this.add(getLabel1(), getLabel1().getName());
		this.add(getLabel2(), getLabel2().getName());
		initConnections();
	}

	/**
	 * All three checkboxes lead to the same call, which copies all three states into data, not
	 * just the one that changed.
	 */
	public void itemStateChanged(ItemEvent e)
	{
		if(e.getSource() == getProblemCheckbox())
			updateCheckboxes();
		if(e.getSource() == getTeamCheckbox())
			updateCheckboxes();
		if(e.getSource() == getJudgementCheckbox())
			updateCheckboxes();
	}

	public static void main(String[] args)
	{
		// Prints a pointer to pc2.Client.Client and ends the JVM with status 0 before any dialog
		// is built.
		System.err.println("Please run pc2.Client.Client");
		System.exit(0);

		try
		{
			RunFilterDlg aRunFilterDlg = new RunFilterDlg(new Frame());
			aRunFilterDlg.setModal(true);
			try
			{
				Class aCloserClass = Class.forName("uvm.abt.edit.WindowCloser");
				Constructor aCtor = aCloserClass.getConstructor(new Class[] { java.awt.Window.class
				});
				Object parms[] = { aRunFilterDlg
				};
				aCtor.newInstance(parms);
			} catch(Throwable exc)
			{
			}
			aRunFilterDlg.setVisible(true);
		} catch(Throwable exception)
		{
			PC2Log.message("Exception occurred in main() of java.awt.Dialog");
		}
	}
	/**
	 * A double-click on an Available list adds its highlighted item and on a Selected list removes
	 * it, the same as the >> and << buttons; single clicks are ignored here.
	 */
	public void mouseClicked(MouseEvent e)
	{
		if(e.getClickCount() >= 2)
		{
			if(e.getSource() == getAvailableProblemList())
				addProblem();
			if(e.getSource() == getAvailableTeamList())
				addTeam();
			if(e.getSource() == getAvailableJudgementList())
				addJudgement();
			if(e.getSource() == getSelectedProblemList())
				removeProblem();
			if(e.getSource() == getSelectedTeamList())
				removeTeam();
			if(e.getSource() == getSelectedJudgementList())
				removeJudgement();
		}
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	public void mousePressed(MouseEvent e)
	{
	}

	public void mouseReleased(MouseEvent e)
	{
	}

	/**
	 * Reverse of addJudgement: data drops the highlighted Selected judgement, which goes to the
	 * end of the Available list, so list order can drift from the order setData first gave.
	 */
	private void removeJudgement()
	{
		String item = getSelectedJudgementList().getSelectedItem();
		if(item != null && item.length() != 0)
		{
			data.removeSelectedJudgement(item);
			getAvailableJudgementList().add(item);
			getSelectedJudgementList().remove(item);
		}
	}

	/**
	 * Same reverse move for problems, guarded against no selection or an empty item.
	 */
	private void removeProblem()
	{
		String item = getSelectedProblemList().getSelectedItem();
		if(item != null && item.length() != 0)
		{
			data.removeSelectedProblem(item);
			getAvailableProblemList().add(item);
			getSelectedProblemList().remove(item);
		}
	}

	private void removeSite()
	{
		String item = getSelectedJudgementList().getSelectedItem();
		if(item != null && item.length() != 0)
		{
			data.removeSelectedJudgement(item);
			getAvailableJudgementList().add(item);
			getSelectedJudgementList().remove(item);
		}
	}
	/**
	 * Same reverse move for teams, guarded against no selection or an empty item.
	 */
	private void removeTeam()
	{
		String item = getSelectedTeamList().getSelectedItem();
		if(item != null && item.length() != 0)
		{
			data.removeSelectedTeam(item);
			getAvailableTeamList().add(item);
			getSelectedTeamList().remove(item);
		}
	}

	/**
	 * Hands the Save button out, since this class attaches no listener to it, so code holding the
	 * dialog can attach one.
	 */
	public Button returnSaveButton()
	{
		return getSaveButton();
	}

	/**
	 * Reloads the dialog from filterData: all six lists are cleared first so repeated calls do not
	 * pile up items, then the checkboxes take the three filter flags.
	 */
	public void setData(RunFilterData filterData)
	{
		data = filterData;
		getAvailableProblemList().removeAll();
		getAvailableTeamList().removeAll();
		getAvailableJudgementList().removeAll();
		getSelectedProblemList().removeAll();
		getSelectedTeamList().removeAll();
		getSelectedJudgementList().removeAll();
		getProblemCheckbox().setState(data.isProblemFilterOn());
		getTeamCheckbox().setState(data.isTeamFilterOn());
		getJudgementCheckbox().setState(data.isJudgementFilterOn());
		// A null selected table is treated as empty, so every available item then lands in the
		// Available list.
		Hashtable selectedProblems = data.getSelectedProblems();
		if(selectedProblems == null)
			selectedProblems = new Hashtable();
		Hashtable selectedTeams = data.getSelectedTeams();
		if(selectedTeams == null)
			selectedTeams = new Hashtable();
		Hashtable selectedJudgements = data.getSelectedJudgements();
		if(selectedJudgements == null)
			selectedJudgements = new Hashtable();
		Hashtable availableProblems = data.getAvailableProblems();
		String name = "";
		// Enumerates values, but the selected test uses containsKey, so an item is kept out of
		// Available only when the selected table has a key equal to its name. For example,
		// available {A, B, C} with selected {B=B} gives Available A and C and Selected B. Order
		// follows Hashtable enumeration, not insertion.
		for (Enumeration enumeration = availableProblems.elements(); enumeration.hasMoreElements();)
		{
			name = (String) enumeration.nextElement();
			if(!selectedProblems.containsKey(name))
				getAvailableProblemList().add(name);
		}

		// Every selected value is listed, even one that is absent from the available table.
		for (Enumeration enumeration = selectedProblems.elements(); enumeration.hasMoreElements();)
		{
			name = (String) enumeration.nextElement();
			getSelectedProblemList().add(name);
		}

		// Teams, then judgements, follow the same two passes as problems.
		Hashtable availableTeams = data.getAvailableTeams();
		for (Enumeration enumeration = availableTeams.elements(); enumeration.hasMoreElements();)
		{
			name = (String) enumeration.nextElement();
			if(!selectedTeams.containsKey(name))
				getAvailableTeamList().add(name);
		}

		for (Enumeration enumeration = selectedTeams.elements(); enumeration.hasMoreElements();)
		{
			name = (String) enumeration.nextElement();
			getSelectedTeamList().add(name);
		}

		Hashtable availableJudgements = data.getAvailableJudgements();
		for (Enumeration enumeration = availableJudgements.elements(); enumeration.hasMoreElements();)
		{
			name = (String) enumeration.nextElement();
			if(!selectedJudgements.containsKey(name))
				getAvailableJudgementList().add(name);
		}

		for (Enumeration enumeration = selectedJudgements.elements(); enumeration.hasMoreElements();)
		{
			name = (String) enumeration.nextElement();
			getSelectedJudgementList().add(name);
		}
	}

	/**
	 * Copies all three checkbox states into data; data must already be set by setData.
	 */
	public void updateCheckboxes()
	{
		data.setProblemFilterOn(getProblemCheckbox().getState());
		data.setTeamFilterOn(getTeamCheckbox().getState());
		data.setJudgementFilterOn(getJudgementCheckbox().getState());
	}

	public void windowActivated(WindowEvent e)
	{
	}

	public void windowClosed(WindowEvent e)
	{
	}

	/**
	 * Closing the window disposes the dialog like Cancel, leaving data as it stands.
	 */
	public void windowClosing(WindowEvent e)
	{
		if(e.getSource() == this)
			this.conn0(e);
	}

	public void windowDeactivated(WindowEvent e)
	{
	}

	public void windowDeiconified(WindowEvent e)
	{
	}

	public void windowIconified(WindowEvent e)
	{
	}

	public void windowOpened(WindowEvent e)
	{
	}
}
