/*
 * Shows a confirmation window for a run submission that lists the team, problem, file and
 * language, and reports the user's yes or no back to the TeamFrame that opened it. The full
 * constructor builds the component tree through lazily created getters, writes the four values
 * into their labels and makes the frame visible. The Submit and Cancel buttons each answer either
 * through an action event or a space or enter key press. Each answer sets response, disposes the
 * frame and calls teamFrame.responseFromRunConfirmationDlg with true or false. Errors during
 * layout and event dispatch go to handleException, which discards them.
 */
package pc2.team;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.Constructor;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import pc2.PC2Log;

/**
 * The frame is its own listener: initConnections registers this instance for action and key events
 * on both buttons, and the handlers tell the buttons apart by event source.
 */
public class RunConfirmDlg extends JFrame implements ActionListener, KeyListener {
  
  /**
   * Receives the answer; it must be non-null before a button handler runs, and the no-argument
   * constructor leaves it null.
   */
  private TeamFrame teamFrame = null;
  private String yesButtonText = "Yes";
  private String noButtonText = "No";
  /**
   * Set to true by each answer, whether Submit or Cancel, so it records that an answer was given,
   * not which one; yesNoDlg_WindowClosed reads it to avoid reporting a second answer.
   */
  private boolean response = false;
  private JPanel ivjJFrameContentPane = null;
  
  /**
   * Each component field starts null and is filled by its matching getter on the first call, after
   * which the getter returns that same instance.
   */
  private JPanel ivjButtonPanel = null;
  private JPanel ivjCenterButtonPanel = null;
  private GridLayout ivjCenterButtonPanelGridLayout = null;
  private JPanel ivjEastBorderButtonPanel = null;
  private JPanel ivjEastBorderPanel = null;
  private JPanel ivjNorthBorderButtonPanel = null;
  private JPanel ivjNorthBorderPanel = null;
  private JPanel ivjSouthBorderButtonPanel = null;
  private JPanel ivjWestBorderButtonPanel = null;
  private JPanel ivjWestBorderPanel = null;
  private JButton ivjCancelButton = null;
  private JLabel ivjFile = null;
  private JLabel ivjFileLabel = null;
  private JLabel ivjLanguage = null;
  private JLabel ivjLanguageLabel = null;
  private JLabel ivjProblem = null;
  private JLabel ivjProblemLabel = null;
  private JButton ivjSubmitButton = null;
  private JLabel ivjTeam = null;
  private JLabel ivjTeamLabel = null;
  private JPanel ivjCenterPanel = null;
  private JPanel ivjLabelPanel = null;
  private GridLayout ivjLabelPanelGridLayout = null;
  private JPanel ivjValuePanel = null;
  private GridLayout ivjValuePanelGridLayout = null;
  
  /**
   * Builds and lays out the frame but neither shows it nor sets teamFrame.
   */
  public RunConfirmDlg() {
    initialize();
  }

  /**
   * initialize runs first so the getters below return the components already placed in the layout,
   * and setText replaces their placeholder texts such as "teamValue".
   */
  public RunConfirmDlg(TeamFrame teamFrame, String team, String problem, String file, String language) {
	initialize();
	this.teamFrame = teamFrame;
	getTeam().setText(team);
	// The tooltip repeats the value, so a value cut off by the label's width can still be read by
	// hovering over it.
	getTeam().setToolTipText(team);
	getProblem().setText(problem);
	getProblem().setToolTipText(problem);
	getFile().setText(file);
	getFile().setToolTipText(file);
	getLanguage().setText(language);
	getLanguage().setToolTipText(language);
	// Visibility comes last, after the values are filled in; the constructor returns at once, and
	// the answer arrives later through the teamFrame callback rather than as a return value.
	this.show();
  }

  public void actionPerformed(ActionEvent e) {
	if (e.getSource() == getSubmitButton()) 
		connEtoC1(e);
	if (e.getSource() == getCancelButton()) 
		connEtoC2(e);
  }
  /**
   * Routes any Throwable from the Submit handler into handleException, so nothing propagates out
   * of the event dispatch.
   */
  private void connEtoC1(ActionEvent arg1) {
	try {
		this.yesButton_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
  }
  private void connEtoC2(ActionEvent arg1) {
	try {
		this.noButton_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
  }
  /**
   * Same wrapping for key presses; the handler itself decides which keys count.
   */
  private void connEtoC3(KeyEvent arg1) {
	try {
		this.yesButton_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
  }
  private void connEtoC4(KeyEvent arg1) {
	try {
		this.noButton_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
  }
/**
 * Return the ButtonPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getButtonPanel() {
	// Fixed height of 45 pixels, with 10-pixel spacer panels on all four sides of the button
	// strip.
	if (ivjButtonPanel == null) {
		try {
			ivjButtonPanel = new javax.swing.JPanel();
			ivjButtonPanel.setName("ButtonPanel");
			ivjButtonPanel.setPreferredSize(new Dimension(0, 45));
			ivjButtonPanel.setLayout(new BorderLayout());
			ivjButtonPanel.setMinimumSize(new Dimension(0, 45));
			// Calling getButtonPanel() here does not recurse, because the field was already
			// assigned on the first line of the try block.
			getButtonPanel().add(getNorthBorderButtonPanel(), "North");
			getButtonPanel().add(getSouthBorderButtonPanel(), "South");
			getButtonPanel().add(getWestBorderButtonPanel(), "West");
			getButtonPanel().add(getEastBorderButtonPanel(), "East");
			getButtonPanel().add(getCenterButtonPanel(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonPanel;
}
/**
 * Return the CancelButton property value.
 * @return javax.swing.JButton
 */
private JButton getCancelButton() {
	if (ivjCancelButton == null) {
		try {
			ivjCancelButton = new javax.swing.JButton();
			ivjCancelButton.setName("CancelButton");
			// With this mnemonic, Alt+C activates Cancel from the keyboard.
			ivjCancelButton.setMnemonic('c');
			ivjCancelButton.setText("Cancel");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCancelButton;
}
/**
 * Return the CenterButtonPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getCenterButtonPanel() {
	// Cancel is added before Submit, so in the single-row grid Cancel sits on the left and Submit
	// on the right, 40 pixels apart.
	if (ivjCenterButtonPanel == null) {
		try {
			ivjCenterButtonPanel = new javax.swing.JPanel();
			ivjCenterButtonPanel.setName("CenterButtonPanel");
			ivjCenterButtonPanel.setPreferredSize(new Dimension(0, 45));
			ivjCenterButtonPanel.setLayout(getCenterButtonPanelGridLayout());
			ivjCenterButtonPanel.setMinimumSize(new Dimension(0, 45));
			getCenterButtonPanel().add(getCancelButton(), getCancelButton().getName());
			getCenterButtonPanel().add(getSubmitButton(), getSubmitButton().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCenterButtonPanel;
}
/**
 * Return the CenterButtonPanelGridLayout property value.
 * @return java.awt.GridLayout
 */
private GridLayout getCenterButtonPanelGridLayout() {
	// The local variable hides the field, so every call builds a new layout and nothing is cached.
	java.awt.GridLayout ivjCenterButtonPanelGridLayout = null;
	try {
		// A no-argument GridLayout has one row and any number of columns, so the two buttons share
		// the row equally.
		ivjCenterButtonPanelGridLayout = new java.awt.GridLayout();
		ivjCenterButtonPanelGridLayout.setHgap(40);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjCenterButtonPanelGridLayout;
}
/**
 * Return the CenterPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getCenterPanel() {
	// The captions go in West at their preferred width, and the values in Center take the
	// remaining width.
	if (ivjCenterPanel == null) {
		try {
			ivjCenterPanel = new javax.swing.JPanel();
			ivjCenterPanel.setName("CenterPanel");
			ivjCenterPanel.setLayout(new BorderLayout());
			getCenterPanel().add(getLabelPanel(), "West");
			getCenterPanel().add(getValuePanel(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCenterPanel;
}
/**
 * Return the EastBorderButtonPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getEastBorderButtonPanel() {
	if (ivjEastBorderButtonPanel == null) {
		try {
			ivjEastBorderButtonPanel = new javax.swing.JPanel();
			ivjEastBorderButtonPanel.setName("EastBorderButtonPanel");
			// BorderLayout uses only the preferred width of an East or West component, so this
			// gives a 10-pixel margin that stretches to the full height.
			ivjEastBorderButtonPanel.setPreferredSize(new Dimension(10, 0));
			ivjEastBorderButtonPanel.setLayout(null);
			ivjEastBorderButtonPanel.setMinimumSize(new Dimension(10, 0));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEastBorderButtonPanel;
}
/**
 * Return the EastBorderPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getEastBorderPanel() {
	if (ivjEastBorderPanel == null) {
		try {
			ivjEastBorderPanel = new javax.swing.JPanel();
			ivjEastBorderPanel.setName("EastBorderPanel");
			ivjEastBorderPanel.setPreferredSize(new Dimension(10, 0));
			ivjEastBorderPanel.setLayout(null);
			ivjEastBorderPanel.setMinimumSize(new Dimension(10, 0));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEastBorderPanel;
}
/**
 * Return the File property value.
 * @return javax.swing.JLabel
 */
private JLabel getFile() {
	if (ivjFile == null) {
		try {
			ivjFile = new javax.swing.JLabel();
			ivjFile.setName("File");
			// The "fileValue" text is a placeholder that the full constructor overwrites.
			ivjFile.setAutoscrolls(true);
			ivjFile.setText("fileValue");
			ivjFile.setForeground(Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFile;
}
/**
 * Return the FileLabel property value.
 * @return javax.swing.JLabel
 */
private JLabel getFileLabel() {
	if (ivjFileLabel == null) {
		try {
			ivjFileLabel = new javax.swing.JLabel();
			ivjFileLabel.setName("FileLabel");
			ivjFileLabel.setText("File:");
			ivjFileLabel.setForeground(Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFileLabel;
}
/**
 * Return the JFrameContentPane property value.
 * @return javax.swing.JPanel
 */
private JPanel getJFrameContentPane() {
	// No South spacer is added here because the button panel in South has its own north and south
	// spacers.
	if (ivjJFrameContentPane == null) {
		try {
			ivjJFrameContentPane = new javax.swing.JPanel();
			ivjJFrameContentPane.setName("JFrameContentPane");
			ivjJFrameContentPane.setLayout(new BorderLayout());
			getJFrameContentPane().add(getWestBorderPanel(), "West");
			getJFrameContentPane().add(getEastBorderPanel(), "East");
			getJFrameContentPane().add(getNorthBorderPanel(), "North");
			getJFrameContentPane().add(getButtonPanel(), "South");
			getJFrameContentPane().add(getCenterPanel(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJFrameContentPane;
}
/**
 * Return the LabelPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getLabelPanel() {
	if (ivjLabelPanel == null) {
		try {
			ivjLabelPanel = new javax.swing.JPanel();
			ivjLabelPanel.setName("LabelPanel");
			// BorderLayout sizes the West region from this preferred width of 120 pixels, so that
			// value controls the caption column.
			ivjLabelPanel.setPreferredSize(new Dimension(120, 120));
			ivjLabelPanel.setLayout(getLabelPanelGridLayout());
			ivjLabelPanel.setMinimumSize(new Dimension(150, 120));
			ivjLabelPanel.setMaximumSize(new Dimension(0, 120));
			// The caption order Team, Problem, File, Language must match the add order in
			// getValuePanel so that each caption lines up with its value row.
			getLabelPanel().add(getTeamLabel(), getTeamLabel().getName());
			getLabelPanel().add(getProblemLabel(), getProblemLabel().getName());
			getLabelPanel().add(getFileLabel(), getFileLabel().getName());
			getLabelPanel().add(getLanguageLabel(), getLanguageLabel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelPanel;
}
/**
 * Return the LabelPanelGridLayout property value.
 * @return java.awt.GridLayout
 */
private GridLayout getLabelPanelGridLayout() {
	// A new layout on each call, as with the button grid.
	java.awt.GridLayout ivjLabelPanelGridLayout = null;
	try {
		ivjLabelPanelGridLayout = new java.awt.GridLayout();
		// Four rows and zero columns make GridLayout derive the column count: 4 labels / 4 rows =
		// 1 column, one caption per row.
		ivjLabelPanelGridLayout.setRows(4);
		ivjLabelPanelGridLayout.setHgap(10);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjLabelPanelGridLayout;
}
/**
 * Return the Language property value.
 * @return javax.swing.JLabel
 */
private JLabel getLanguage() {
	if (ivjLanguage == null) {
		try {
			ivjLanguage = new javax.swing.JLabel();
			ivjLanguage.setName("Language");
			// The placeholder text is overwritten by the full constructor.
			ivjLanguage.setText("languageValue");
			ivjLanguage.setForeground(Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLanguage;
}
/**
 * Return the LanguageLabel property value.
 * @return javax.swing.JLabel
 */
private JLabel getLanguageLabel() {
	if (ivjLanguageLabel == null) {
		try {
			ivjLanguageLabel = new javax.swing.JLabel();
			ivjLanguageLabel.setName("LanguageLabel");
			ivjLanguageLabel.setText("Language:");
			ivjLanguageLabel.setForeground(Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLanguageLabel;
}
/**
 * Return the NorthBorderButtonPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getNorthBorderButtonPanel() {
	if (ivjNorthBorderButtonPanel == null) {
		try {
			ivjNorthBorderButtonPanel = new javax.swing.JPanel();
			ivjNorthBorderButtonPanel.setName("NorthBorderButtonPanel");
			// A 10-pixel strip between the details and the buttons, stretched across the full
			// width by BorderLayout.
			ivjNorthBorderButtonPanel.setPreferredSize(new Dimension(0, 10));
			ivjNorthBorderButtonPanel.setLayout(null);
			ivjNorthBorderButtonPanel.setMinimumSize(new Dimension(0, 10));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNorthBorderButtonPanel;
}
/**
 * Return the NorthBorderPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getNorthBorderPanel() {
	if (ivjNorthBorderPanel == null) {
		try {
			ivjNorthBorderPanel = new javax.swing.JPanel();
			ivjNorthBorderPanel.setName("NorthBorderPanel");
			// A 10-pixel top margin above the details.
			ivjNorthBorderPanel.setPreferredSize(new Dimension(0, 10));
			ivjNorthBorderPanel.setLayout(null);
			ivjNorthBorderPanel.setMinimumSize(new Dimension(0, 10));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNorthBorderPanel;
}
/**
 * Return the Problem property value.
 * @return javax.swing.JLabel
 */
private JLabel getProblem() {
	if (ivjProblem == null) {
		try {
			ivjProblem = new javax.swing.JLabel();
			ivjProblem.setName("Problem");
			// The placeholder text is overwritten by the full constructor.
			ivjProblem.setText("problemValue");
			ivjProblem.setForeground(Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjProblem;
}
/**
 * Return the ProblemLabel property value.
 * @return javax.swing.JLabel
 */
private JLabel getProblemLabel() {
	if (ivjProblemLabel == null) {
		try {
			ivjProblemLabel = new javax.swing.JLabel();
			ivjProblemLabel.setName("ProblemLabel");
			ivjProblemLabel.setText("Problem:");
			ivjProblemLabel.setForeground(Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjProblemLabel;
}
/**
 * Return the SouthBorderButtonPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getSouthBorderButtonPanel() {
	if (ivjSouthBorderButtonPanel == null) {
		try {
			ivjSouthBorderButtonPanel = new javax.swing.JPanel();
			ivjSouthBorderButtonPanel.setName("SouthBorderButtonPanel");
			// A 10-pixel strip below the buttons.
			ivjSouthBorderButtonPanel.setPreferredSize(new Dimension(0, 10));
			ivjSouthBorderButtonPanel.setLayout(null);
			ivjSouthBorderButtonPanel.setMinimumSize(new Dimension(0, 10));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSouthBorderButtonPanel;
}
/**
 * Return the SubmitButton property value.
 * @return javax.swing.JButton
 */
private JButton getSubmitButton() {
	if (ivjSubmitButton == null) {
		try {
			ivjSubmitButton = new javax.swing.JButton();
			ivjSubmitButton.setName("SubmitButton");
			// With this mnemonic, Alt+S activates Submit from the keyboard.
			ivjSubmitButton.setMnemonic('s');
			ivjSubmitButton.setText("Submit");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSubmitButton;
}
/**
 * Return the Team property value.
 * @return javax.swing.JLabel
 */
private JLabel getTeam() {
	if (ivjTeam == null) {
		try {
			ivjTeam = new javax.swing.JLabel();
			ivjTeam.setName("Team");
			// The placeholder text is overwritten by the full constructor.
			ivjTeam.setText("teamValue");
			ivjTeam.setForeground(Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTeam;
}
/**
 * Return the TeamLabel property value.
 * @return javax.swing.JLabel
 */
private JLabel getTeamLabel() {
	if (ivjTeamLabel == null) {
		try {
			ivjTeamLabel = new javax.swing.JLabel();
			ivjTeamLabel.setName("TeamLabel");
			ivjTeamLabel.setText("Team:");
			ivjTeamLabel.setForeground(Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTeamLabel;
}
/**
 * Return the ValuePanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getValuePanel() {
	// GridLayout ignores constraint strings, so the named add and the plain adds below all place
	// their labels by add order.
	if (ivjValuePanel == null) {
		try {
			ivjValuePanel = new javax.swing.JPanel();
			ivjValuePanel.setName("ValuePanel");
			ivjValuePanel.setLayout(getValuePanelGridLayout());
			getValuePanel().add(getTeam(), getTeam().getName());
			ivjValuePanel.add(getProblem());
			ivjValuePanel.add(getFile());
			ivjValuePanel.add(getLanguage());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjValuePanel;
}
/**
 * Return the ValuePanelGridLayout property value.
 * @return java.awt.GridLayout
 */
private GridLayout getValuePanelGridLayout() {
	java.awt.GridLayout ivjValuePanelGridLayout = null;
	try {
		// Four rows to match the caption grid row for row, so each value lands beside its caption.
		ivjValuePanelGridLayout = new java.awt.GridLayout();
		ivjValuePanelGridLayout.setRows(4);
		ivjValuePanelGridLayout.setHgap(10);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjValuePanelGridLayout;
}
/**
 * Return the WestBorderButtonPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getWestBorderButtonPanel() {
	if (ivjWestBorderButtonPanel == null) {
		try {
			ivjWestBorderButtonPanel = new javax.swing.JPanel();
			ivjWestBorderButtonPanel.setName("WestBorderButtonPanel");
			// A 10-pixel left margin beside the buttons.
			ivjWestBorderButtonPanel.setPreferredSize(new Dimension(10, 0));
			ivjWestBorderButtonPanel.setLayout(null);
			ivjWestBorderButtonPanel.setMinimumSize(new Dimension(10, 0));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjWestBorderButtonPanel;
}
/**
 * Return the WestBorderPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getWestBorderPanel() {
	if (ivjWestBorderPanel == null) {
		try {
			ivjWestBorderPanel = new javax.swing.JPanel();
			ivjWestBorderPanel.setName("WestBorderPanel");
			// A 10-pixel left margin beside the details.
			ivjWestBorderPanel.setPreferredSize(new Dimension(10, 0));
			ivjWestBorderPanel.setLayout(null);
			ivjWestBorderPanel.setMinimumSize(new Dimension(10, 0));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjWestBorderPanel;
}
/**
 * Called whenever the part throws an exception; the exception is ignored.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * Initializes connections
 */
private void initConnections() throws java.lang.Exception {
	// Calling the getters here returns the buttons already placed in the layout, so the listeners
	// attach to the visible components.
	getSubmitButton().addActionListener(this);
	getCancelButton().addActionListener(this);
	getSubmitButton().addKeyListener(this);
	getCancelButton().addKeyListener(this);
}
/**
 * Initialize the class.
 */
private void initialize() {
	// Any Throwable in these steps stops the steps that follow without notice, for example leaving
	// the buttons without listeners.
	try {
		setName("YesNoDlg");
		// The window's close control does nothing, so the frame only goes away through one of the
		// two buttons.
		setDefaultCloseOperation(javax.swing.JFrame.DO_NOTHING_ON_CLOSE);
		setTitle("Run Submission Confirmation");
		setSize(426, 240);
		setResizable(true);
		// The getter for the content pane pulls in every other getter, so this single call builds
		// the whole component tree.
		setContentPane(getJFrameContentPane());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Both buttons receive this listener, so the event source decides whether the press means yes or
 * no.
 */
public void keyPressed(KeyEvent e) {
	if (e.getSource() == getSubmitButton()) 
		connEtoC3(e);
	if (e.getSource() == getCancelButton()) 
		connEtoC4(e);
}
/**
 * Kept empty only to satisfy KeyListener; key releases and typed keys are ignored.
 */
public void keyReleased(KeyEvent e) {
}
public void keyTyped(KeyEvent e) {
}
/**
 * Tells the user to start the client instead and exits.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Directs the user to the client class and ends the JVM with status 0.
	System.err.println("Please run pc2.Client.Client");
	System.exit(0);
	try {
		RunConfirmDlg aRunConfirmDlg;
		aRunConfirmDlg = new RunConfirmDlg();
		try {
			java.lang.Class aCloserClass = java.lang.Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
			java.lang.Class[] parmTypes = { windowClass == null ? (windowClass = class$("java.awt.Window")) : windowClass};
			java.lang.Object[] parms = { aRunConfirmDlg};
			Constructor aCtor = aCloserClass.getConstructor(parmTypes);
			aCtor.newInstance(parms);
		} catch (java.lang.Throwable exc) {
		};
		aRunConfirmDlg.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JFrame");
		exception.printStackTrace(System.out);
	}
}
/**
 * response is set before dispose so that yesNoDlg_WindowClosed, reading it after the window
 * closes, sees the answer as already given.
 */
public void noButton_ActionPerformed(ActionEvent actionEvent) {
	response = true;
	dispose();
	teamFrame.responseFromRunConfirmationDlg(false);
}
/**
 * Cancels the submission when space or enter is pressed on the cancel button.
 */
public void noButton_KeyPressed(KeyEvent keyEvent) {
	try{
		// Key codes 32 and 10 are KeyEvent.VK_SPACE and KeyEvent.VK_ENTER; any other key leaves
		// the dialog open.
		if ((keyEvent.getKeyCode()==32) || (keyEvent.getKeyCode()==10)) {
			response = true;
			dispose();
			teamFrame.responseFromRunConfirmationDlg(false);
		}
	} catch (Exception e) {
		// A failure, such as a null teamFrame, is logged under this tag instead of going on to the
		// listener wrapper.
		PC2Log.message("YesNoDlg.noButton_KeyPressed()",e);
	}
}
/**
 * The result is true after either button has answered, so it cannot tell Submit from Cancel; the
 * choice itself reaches the TeamFrame only through the callback.
 */
public boolean returnResponse() {
	return response;
}
/**
 * Same sequence as the Cancel handler, except that it reports true.
 */
public void yesButton_ActionPerformed(ActionEvent actionEvent) {
	response = true;
	dispose();
	teamFrame.responseFromRunConfirmationDlg(true);
}
/**
 * Confirms the submission when space or enter is pressed on the submit button.
 */
public void yesButton_KeyPressed(KeyEvent keyEvent) {
	try{
		// Only space and enter confirm; other keys pressed on the focused button do nothing.
		if ((keyEvent.getKeyCode() == 32) || (keyEvent.getKeyCode() == 10)) {
			response = true;
			dispose();
			teamFrame.responseFromRunConfirmationDlg(true);
		}
	} catch (Exception e) {
		PC2Log.message("YesNoDlg.yesButton_KeyPressed()",e);
	}
}
/**
 * Reports a rejection only when no button has answered, so a window that closes after an answer
 * does not send a second answer.
 */
public void yesNoDlg_WindowClosed(WindowEvent windowEvent) {
	if (response == false) { 
		teamFrame.responseFromRunConfirmationDlg(false);
	}
}

/**
 * Caches the java.awt.Window class once main has looked it up through class$.
 */
static java.lang.Class windowClass;
/**
 * Loads a class by name, turning a missing class into an error.
 * @param className java.lang.String
 */
static java.lang.Class class$(String className) {
	// Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that keeps
	// the message, so callers need no throws clause.
	try {
		return java.lang.Class.forName(className);
	} catch (java.lang.ClassNotFoundException exception) {
		throw new java.lang.NoClassDefFoundError(exception.getMessage());
	}
}
}
