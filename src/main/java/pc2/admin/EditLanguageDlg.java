/*
 * Provides a window for creating or editing a Language's compile and run settings. A caller sets
 * the receiving AdminFrame, then calls setValue with null for a new language or an existing one to
 * edit; setValue fills the text fields and records which mode is active. Choosing a preset in the
 * combo box routes through autoFillEntries to getAutoFillValues and overwrites four fields. Update
 * rejects a blank display name, copies the fields into currentLanguage via returnLanguage, hands
 * it and the mode flag to the AdminFrame, and then disposes the window. Components are built
 * lazily by their getters, and initialize wires all of them into one content pane with this object
 * as the listener.
 */
package pc2.admin;

import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

import pc2.Language;
import pc2.PC2Log;

/**
 * The frame is its own ActionListener; actionPerformed picks a handler by comparing the event
 * source with the three registered components.
 */
public class EditLanguageDlg extends javax.swing.JFrame implements ActionListener {


	/**
	 * These title strings are both the combo box items added in initialize and the keys that
	 * getAutoFillValues matches with equals, so changing one changes both the visible entry and
	 * its preset.
	 */
	static String JAVATITLE = "Java";

	/**
	 * No branch in getAutoFillValues matches this title, so it receives the generic placeholder
	 * values from the final else.
	 */
	static String DEFAULTTITLE = "Default";

	static String GNUCPPTITLE = "GNU C++";

	static String GNUCTITLE = "GNU C";

	static String MSCTITLE = "Microsoft C++";

	static String KYLIXTITLE = "Kylix Delphi";

	static String KYLIXCPPTITLE = "Kylix C++";

	static String FPCTITLE = "Free Pascal";

	/**
	 * This entry sits at combo index 0; autoFillEntries returns early on it, so selecting it
	 * leaves every field as it is.
	 */
	static String NOCHANGETITLE = "No Change";
    
    /**
     * True when setValue was given an existing Language and false for a new one; it is passed
     * unchanged to the AdminFrame on Update.
     */
    private boolean updateLanguage;
	
	/**
	 * Receives the finished Language. When it is null, Update only logs a usage error and still
	 * closes the window.
	 */
	private AdminFrame adminFrame = null;
    
    /**
     * returnLanguage writes the field values into this object and returns it; in edit mode it is
     * the caller's own Language, so that object is changed in place.
     */
    private Language currentLanguage;
	private javax.swing.JButton ivjCloseButton = null;
	private javax.swing.JPanel ivjJDialogContentPane = null;
	private javax.swing.JPanel ivjSouthPanel = null;
	private java.awt.GridLayout ivjSouthPanelGridLayout = null;
	private javax.swing.JButton ivjUpdateButton = null;
	private javax.swing.JPanel ivjadvancedEdit = null;
	private javax.swing.JTabbedPane ivjLanguageTabbed = null;
	private javax.swing.JTextField ivjcommandLineTextField = null;
	private javax.swing.JTextField ivjdisplayNameTextField = null;
	private javax.swing.JTextField ivjprogramExeTextField = null;
	private javax.swing.JTextField ivjsourceExtTextField = null;
	private javax.swing.JTextField ivjprogramCommandLine = null;
	private javax.swing.JLabel ivjProgramExLabel = null;
	private javax.swing.JComboBox ivjLangPopulateComboBox = null;
	private javax.swing.JLabel ivjAutoPopulateLabel = null;
	private javax.swing.JLabel ivjCompileCmdLineLabel = null;
	private javax.swing.JLabel ivjDisplayNameLabel = null;
	private javax.swing.JLabel ivjExeFilenameLabel = null;
	private javax.swing.JLabel ivjSourceExtLabel = null;
	private javax.swing.JPanel ivjSouthMiddleSpacerPanel = null;
	/**
	 * Caches the java.awt.Window class that main looks up by name.
	 */
	static Class windowClass;

/**
 * Builds the component tree and listener wiring; the text fields stay empty and currentLanguage
 * stays null until setValue or main assigns them.
 */
public EditLanguageDlg() {
	super();
	initialize();
}
public void actionPerformed(java.awt.event.ActionEvent e) {
	// After their first call the getters return the same cached instance, so this identity
	// comparison with the event source reliably finds the clicked component.
	if (e.getSource() == getUpdateButton())
		connEtoC1(e);
	if (e.getSource() == getCloseButton())
		connEtoM1(e);
	if (e.getSource() == getLangPopulateComboBox())
		connEtoC3(e);
}
/**
 * Fills the fields with the preset values for the given language title,
 * unless the title is the "No Change" entry.
 */
public void autoFillEntries(String key) {
	
	// key must not be null because equals is called on it. This early return also absorbs the
	// action event that fires when the first item is added to the combo box during initialize.
	if(key.equals(NOCHANGETITLE))
		return;
	// Each call builds a new array, so the returned values can be used without affecting later
	// calls.
	String []fillVals = getAutoFillValues(key);

	// Indexes 0 to 3 are display name, compile command, executable name and run command; presets
	// never touch the hidden source-extension field.
	getdisplayNameTextField().setText(fillVals[0]);
	getcommandLineTextField().setText(fillVals[1]);
	getprogramExeTextField().setText(fillVals[2]);
	getprogramCommandLine().setText(fillVals[3]);
}
/**
 * Blanks all five text fields, including the hidden source-extension field that presets leave
 * alone.
 */
public void clear() {
	getdisplayNameTextField().setText("");
	getprogramExeTextField().setText("");
	getcommandLineTextField().setText("");
	getsourceExtTextField().setText("");
	getprogramCommandLine().setText("");	
}

/**
 * connEtoC1:  (UpdateButton.action.actionPerformed(java.awt.event.ActionEvent) --> EditLanguageDlg.updateButton_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC1(java.awt.event.ActionEvent arg1) {
	// Any Throwable from the handler goes to handleException and does not propagate to the event
	// dispatch thread.
	try {
		this.updateButton_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC3:  (LangPopulateComboBox.action.actionPerformed(java.awt.event.ActionEvent) --> EditLanguageDlg.langPopulateComboBox_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC3(java.awt.event.ActionEvent arg1) {
	try {
		this.langPopulateComboBox_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoM1:  (CloseButton.action.actionPerformed(java.awt.event.ActionEvent) --> EditLanguageDlg.dispose()V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoM1(java.awt.event.ActionEvent arg1) {
	try {
		this.dispose();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Return the AdvancedEdit property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getadvancedEdit() {
	// A null layout means each child appears only where its own getter's setBounds places it; a
	// child added without bounds keeps zero size and does not show.
	if (ivjadvancedEdit == null) {
		try {
			ivjadvancedEdit = new javax.swing.JPanel();
			ivjadvancedEdit.setName("advancedEdit");
			ivjadvancedEdit.setLayout(null);
			// Calling getadvancedEdit inside its own construction does not recurse, because the
			// field was assigned above and the nested call returns it directly.
			getadvancedEdit().add(getCompileCmdLineLabel(), getCompileCmdLineLabel().getName());
			getadvancedEdit().add(getDisplayNameLabel(), getDisplayNameLabel().getName());
			getadvancedEdit().add(getSourceExtLabel(), getSourceExtLabel().getName());
			getadvancedEdit().add(getdisplayNameTextField(), getdisplayNameTextField().getName());
			getadvancedEdit().add(getcommandLineTextField(), getcommandLineTextField().getName());
			getadvancedEdit().add(getprogramExeTextField(), getprogramExeTextField().getName());
			getadvancedEdit().add(getExeFilenameLabel(), getExeFilenameLabel().getName());
			getadvancedEdit().add(getsourceExtTextField(), getsourceExtTextField().getName());
			getadvancedEdit().add(getProgramExLabel(), getProgramExLabel().getName());
			getadvancedEdit().add(getprogramCommandLine(), getprogramCommandLine().getName());
			getadvancedEdit().add(getAutoPopulateLabel(), getAutoPopulateLabel().getName());
			getadvancedEdit().add(getLangPopulateComboBox(), getLangPopulateComboBox().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjadvancedEdit;
}

/**
 * Returns display name, compile command line, executable name and
 * execution command line for the given language title.
 */
public String[] getAutoFillValues(String key){
	// The run commands put the platform separator after the dot: with '/' the GNU C preset runs
	// ./{:basename}, and with '\' it runs .\{:basename}.
	String fs = File.separator;
	// The braced tokens are returned literally; this method performs no substitution on them.
	if (key.equals(JAVATITLE)) {
		String[] javaVals = { "Java",
						"javac {:mainfile}",
						"{:basename}.class",
						"java {:basename}" }; 
		return javaVals;
	} else if (key.equals(KYLIXCPPTITLE)) {
		String[] KYLIXCPPVals = {
						"Kylix C++",
						"bc++ -A  {:mainfile}",
						"{:basename}",
                        "."+fs+"{:basename}" };
		return  KYLIXCPPVals;
	} else if (key.equals(MSCTITLE)) {
		String[] MSCVals = {MSCTITLE,
						"cl.exe {:mainfile}",
						"{:basename}",
						"."+fs+"{:basename}" };
		return MSCVals;
	} else if (key.equals(GNUCPPTITLE)) {
		String[] GNUCPPVals = { GNUCPPTITLE,
							"g++ -lm -o {:basename} {:mainfile}",
							"{:basename}",
							"."+fs+"{:basename}" };
		return GNUCPPVals;
	} else if (key.equals(GNUCTITLE)) {
		String[] GNUCVals = { GNUCTITLE,
		                "gcc -lm -o {:basename} {:mainfile}",
		                "{:basename}",
						"."+fs+"{:basename}" };
		return GNUCVals;
	} else if (key.equals(KYLIXTITLE)) {
		String[] KYLIXVals = { KYLIXTITLE,
		                "dcc {:mainfile}",
		                "{:basename}",
						"."+fs+"{:basename}" };
		return KYLIXVals;
	} else if (key.equals(FPCTITLE)) {
		String[] FPCVals = { FPCTITLE,
		                "fpc {:mainfile}",
		                "{:basename}",
						"."+fs+"{:basename}" };
		return FPCVals;
	} else {
		String[] NOVals = { "",
			            "<Compiler> {:mainfile}",
			            "{:basename}.exe",
			            "{:basename}.exe" };
		return NOVals;
	}	
}

/**
 * Return the AutoPopulateLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getAutoPopulateLabel() {
	if (ivjAutoPopulateLabel == null) {
		try {
			ivjAutoPopulateLabel = new javax.swing.JLabel();
			ivjAutoPopulateLabel.setName("AutoPopulateLabel");
			ivjAutoPopulateLabel.setText("Auto Populate with");
			ivjAutoPopulateLabel.setBounds(67, 25, 129, 14);
			ivjAutoPopulateLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAutoPopulateLabel;
}
/**
 * Return the CloseButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getCloseButton() {
	if (ivjCloseButton == null) {
		try {
			ivjCloseButton = new javax.swing.JButton();
			ivjCloseButton.setName("CloseButton");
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
 * Return the commandLineTextField property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getcommandLineTextField() {
	if (ivjcommandLineTextField == null) {
		try {
			ivjcommandLineTextField = new javax.swing.JTextField();
			ivjcommandLineTextField.setName("commandLineTextField");
			ivjcommandLineTextField.setToolTipText("Command Line for compiler");
			ivjcommandLineTextField.setBounds(208, 89, 264, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcommandLineTextField;
}
/**
 * Return the CompileCmdLineLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getCompileCmdLineLabel() {
	if (ivjCompileCmdLineLabel == null) {
		try {
			ivjCompileCmdLineLabel = new javax.swing.JLabel();
			ivjCompileCmdLineLabel.setName("CompileCmdLineLabel");
			ivjCompileCmdLineLabel.setText("Compile Cmd Line");
			ivjCompileCmdLineLabel.setBounds(14, 91, 182, 14);
			ivjCompileCmdLineLabel.setForeground(java.awt.Color.black);
			ivjCompileCmdLineLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			ivjCompileCmdLineLabel.setMaximumSize(new java.awt.Dimension(java.lang.Integer.MAX_VALUE,java.lang.Integer.MAX_VALUE));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCompileCmdLineLabel;
}
/**
 * Return the DisplayNameLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getDisplayNameLabel() {
	if (ivjDisplayNameLabel == null) {
		try {
			ivjDisplayNameLabel = new javax.swing.JLabel();
			ivjDisplayNameLabel.setName("DisplayNameLabel");
			ivjDisplayNameLabel.setText("Display Name");
			ivjDisplayNameLabel.setBounds(14, 58, 182, 14);
			ivjDisplayNameLabel.setForeground(java.awt.Color.black);
			ivjDisplayNameLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			ivjDisplayNameLabel.setMaximumSize(new java.awt.Dimension(java.lang.Integer.MAX_VALUE,java.lang.Integer.MAX_VALUE));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDisplayNameLabel;
}
/**
 * Return the displayNameTextField property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getdisplayNameTextField() {
	if (ivjdisplayNameTextField == null) {
		try {
			ivjdisplayNameTextField = new javax.swing.JTextField();
			ivjdisplayNameTextField.setName("displayNameTextField");
			ivjdisplayNameTextField.setToolTipText("Name to display to users");
			ivjdisplayNameTextField.setBounds(209, 56, 263, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjdisplayNameTextField;
}
/**
 * Return the ExeFilenameLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getExeFilenameLabel() {
	if (ivjExeFilenameLabel == null) {
		try {
			ivjExeFilenameLabel = new javax.swing.JLabel();
			ivjExeFilenameLabel.setName("ExeFilenameLabel");
			ivjExeFilenameLabel.setText("Executable Filename");
			ivjExeFilenameLabel.setBounds(14, 120, 182, 14);
			ivjExeFilenameLabel.setForeground(java.awt.Color.black);
			ivjExeFilenameLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			ivjExeFilenameLabel.setMaximumSize(new java.awt.Dimension(java.lang.Integer.MAX_VALUE,java.lang.Integer.MAX_VALUE));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjExeFilenameLabel;
}
/**
 * Return the JDialogContentPane property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJDialogContentPane() {
	if (ivjJDialogContentPane == null) {
		try {
			ivjJDialogContentPane = new javax.swing.JPanel();
			ivjJDialogContentPane.setName("JDialogContentPane");
			ivjJDialogContentPane.setLayout(new java.awt.BorderLayout());
			getJDialogContentPane().add(getSouthPanel(), "South");
			getJDialogContentPane().add(getLanguageTabbed(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJDialogContentPane;
}
/**
 * Return the LangPopulateComboBox property value.
 * @return javax.swing.JComboBox
 */
private javax.swing.JComboBox getLangPopulateComboBox() {
	if (ivjLangPopulateComboBox == null) {
		try {
			ivjLangPopulateComboBox = new javax.swing.JComboBox();
			ivjLangPopulateComboBox.setName("LangPopulateComboBox");
			ivjLangPopulateComboBox.setBounds(209, 21, 259, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLangPopulateComboBox;
}
/**
 * Return the LanguageTabbed property value.
 * @return javax.swing.JTabbedPane
 */
private javax.swing.JTabbedPane getLanguageTabbed() {
	if (ivjLanguageTabbed == null) {
		try {
			ivjLanguageTabbed = new javax.swing.JTabbedPane();
			ivjLanguageTabbed.setName("LanguageTabbed");
			ivjLanguageTabbed.insertTab("Language", null, getadvancedEdit(), null, 0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLanguageTabbed;
}
/**
 * Return the programCommandLine property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getprogramCommandLine() {
	if (ivjprogramCommandLine == null) {
		try {
			ivjprogramCommandLine = new javax.swing.JTextField();
			ivjprogramCommandLine.setName("programCommandLine");
			ivjprogramCommandLine.setToolTipText("Form: exe");
			ivjprogramCommandLine.setBounds(274, 145, 198, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjprogramCommandLine;
}
/**
 * Return the programExeTextField property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getprogramExeTextField() {
	if (ivjprogramExeTextField == null) {
		try {
			ivjprogramExeTextField = new javax.swing.JTextField();
			ivjprogramExeTextField.setName("programExeTextField");
			ivjprogramExeTextField.setToolTipText("Form: exe");
			ivjprogramExeTextField.setBounds(208, 118, 264, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjprogramExeTextField;
}
/**
 * Return the ProgramExLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getProgramExLabel() {
	if (ivjProgramExLabel == null) {
		try {
			ivjProgramExLabel = new javax.swing.JLabel();
			ivjProgramExLabel.setName("ProgramExLabel");
			ivjProgramExLabel.setText("Program Execution Command Line");
			ivjProgramExLabel.setBounds(13, 149, 244, 14);
			ivjProgramExLabel.setForeground(new java.awt.Color(0, 0, 0));
			ivjProgramExLabel.setMaximumSize(new java.awt.Dimension(java.lang.Integer.MAX_VALUE,java.lang.Integer.MAX_VALUE));
			ivjProgramExLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjProgramExLabel;
}

/**
 * Return the SourceExtLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getSourceExtLabel() {
	if (ivjSourceExtLabel == null) {
		try {
			ivjSourceExtLabel = new javax.swing.JLabel();
			ivjSourceExtLabel.setName("SourceExtLabel");
			ivjSourceExtLabel.setText("Source Extensions");
			// Zero bounds combined with setVisible(false) keep the source-extension label and
			// field in the panel but unseen. setValue still writes the field, and returnLanguage
			// still reads it.
			ivjSourceExtLabel.setBounds(0, 0, 0, 0);
			ivjSourceExtLabel.setForeground(java.awt.Color.black);
			ivjSourceExtLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			ivjSourceExtLabel.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSourceExtLabel;
}
/**
 * Return the sourceExtTextField property value.
 * @return javax.swing.JTextField
 */
private javax.swing.JTextField getsourceExtTextField() {
	if (ivjsourceExtTextField == null) {
		try {
			ivjsourceExtTextField = new javax.swing.JTextField();
			ivjsourceExtTextField.setName("sourceExtTextField");
			ivjsourceExtTextField.setToolTipText("Form: *.cpp;*.c");
			ivjsourceExtTextField.setBounds(0, 0, 0, 0);
			ivjsourceExtTextField.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsourceExtTextField;
}

/**
 * Return the SouthMiddleSpacerPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getSouthMiddleSpacerPanel() {
	if (ivjSouthMiddleSpacerPanel == null) {
		try {
			ivjSouthMiddleSpacerPanel = new javax.swing.JPanel();
			ivjSouthMiddleSpacerPanel.setName("SouthMiddleSpacerPanel");
			ivjSouthMiddleSpacerPanel.setLayout(null);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSouthMiddleSpacerPanel;
}
/**
 * Return the SouthPanel property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getSouthPanel() {
	if (ivjSouthPanel == null) {
		try {
			ivjSouthPanel = new javax.swing.JPanel();
			ivjSouthPanel.setName("SouthPanel");
			// Under BorderLayout the South region spans the full width and uses only the preferred
			// height, so the 0 width is ignored and the row stays 25 pixels tall.
			ivjSouthPanel.setPreferredSize(new java.awt.Dimension(0, 25));
			ivjSouthPanel.setLayout(getSouthPanelGridLayout());
			ivjSouthPanel.setMinimumSize(new java.awt.Dimension(0, 25));
			// The add order fixes the positions in the grid: Update on the left, an empty spacer
			// in the middle, Cancel on the right.
			getSouthPanel().add(getUpdateButton(), getUpdateButton().getName());
			getSouthPanel().add(getSouthMiddleSpacerPanel(), getSouthMiddleSpacerPanel().getName());
			getSouthPanel().add(getCloseButton(), getCloseButton().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSouthPanel;
}
/**
 * Return the SouthPanelGridLayout property value.
 * @return java.awt.GridLayout
 */
private java.awt.GridLayout getSouthPanelGridLayout() {
	// Builds a fresh GridLayout on every call. Its default single row with columns as needed gives
	// the three south components equal widths, separated by 30 pixels.
	java.awt.GridLayout ivjSouthPanelGridLayout = null;
	try {
		ivjSouthPanelGridLayout = new java.awt.GridLayout();
		ivjSouthPanelGridLayout.setHgap(30);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	};
	return ivjSouthPanelGridLayout;
}
/**
 * Return the UpdateButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getUpdateButton() {
	if (ivjUpdateButton == null) {
		try {
			ivjUpdateButton = new javax.swing.JButton();
			ivjUpdateButton.setName("UpdateButton");
			ivjUpdateButton.setToolTipText("Update Contest Configuration");
			ivjUpdateButton.setMnemonic('u');
			ivjUpdateButton.setText("Update");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjUpdateButton;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * Initializes connections
 */
private void initConnections() throws java.lang.Exception {
	// The listeners are registered before initialize fills the combo box, so the selection made by
	// the first addItem already reaches actionPerformed.
	getUpdateButton().addActionListener(this);
	getCloseButton().addActionListener(this);
	getLangPopulateComboBox().addActionListener(this);
}
/**
 * Initialize the class.
 */
private void initialize() {
	// If any step in this block throws, the remaining steps are skipped, but the combo box fill
	// after the catch still runs.
	try {
		setName("EditLanguageDlg");
		setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		setSize(501, 267);
		setTitle("Edit Language");
		setContentPane(getJDialogContentPane());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// The order here is the display order, and NOCHANGETITLE must stay first because setValue
	// resets the box to index 0 and relies on that entry doing nothing.
	String[] langList = { NOCHANGETITLE, JAVATITLE, GNUCPPTITLE, GNUCTITLE,	MSCTITLE, KYLIXTITLE, KYLIXCPPTITLE, FPCTITLE,	DEFAULTTITLE};
	for(int i =0 ; i < langList.length ; i++)
		getLangPopulateComboBox().addItem(langList[i]);
}


public void langPopulateComboBox_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	// The cast holds because initialize adds only String items.
	String name = (String)getLangPopulateComboBox().getSelectedItem();
	autoFillEntries(name);	
}

/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Runs the window standalone. No AdminFrame is set, so Update is disabled; the fields are
	// seeded as in setValue(null), and updateLanguage keeps its default of false.
	try {
		EditLanguageDlg dlg = new EditLanguageDlg();
		Class aCloserClass = null;
		try {
			// Loads an optional window-closer class by name through reflection and constructs it
			// with the window. Any failure is caught and ignored, and the window opens without it.
			aCloserClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
			// Looks up Window once and stores it in windowClass for reuse.
			Class[] parmTypes = { (windowClass == null)? (windowClass = Class.forName("java.awt.Window")) : windowClass };
			Object[] parms = { dlg };
			java.lang.reflect.Constructor ctor = aCloserClass.getConstructor(parmTypes);
			ctor.newInstance(parms);
		} catch (Throwable exc) {}
		dlg.getUpdateButton().setEnabled(false);
		dlg.clear();
		dlg.getprogramExeTextField().setText("{:basename}.exe");
		dlg.getprogramCommandLine().setText("{:basename}.exe");
		dlg.getcommandLineTextField().setText("<Compiler> {:mainfile}");
        dlg.currentLanguage = new Language();
		dlg.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JDialog");
		exception.printStackTrace(System.out);
	}
}

public Language returnLanguage() {
	// currentLanguage must already be set by setValue or main; if it is null, the first field
	// write throws a NullPointerException, which Update catches and logs.
	Language lang = currentLanguage;
	// A blank display name keeps the existing longName. Through Update this case never arrives,
	// because blank and whitespace-only names are rejected first.
	if (getdisplayNameTextField().getText().length() > 0) {
		lang.longName = getdisplayNameTextField().getText();
	}
	lang.setCompileCmdLine(getcommandLineTextField().getText());
	lang.setExeIdentMask(getprogramExeTextField().getText());
	lang.setSourceIdentMask(getsourceExtTextField().getText());
	lang.setProgramEXECommandLine(getprogramCommandLine().getText());
	// langType and script are cleared on every call, so editing an existing Language also wipes
	// those two values from it.
	lang.langType = "";
	lang.script = "";
	return lang;
}
public void setAdminFrame(AdminFrame adminFrame) {
	this.adminFrame = adminFrame;
}
/**
 * @param value the language to edit, or null for a new language
 */
public void setValue(Language value) {
	// Resets the combo box to No Change. Any action event this fires reaches autoFillEntries,
	// which returns without writing, so the fields set below are not overwritten.
	getLangPopulateComboBox().setSelectedIndex(0);
	if(value == null){
		// New Language
		updateLanguage = false;
		// New-language mode blanks every field, then seeds three of them with the same
		// placeholders as the final else branch of getAutoFillValues.
		clear();
		getprogramExeTextField().setText("{:basename}.exe");
		getprogramCommandLine().setText("{:basename}.exe");
		getcommandLineTextField().setText("<Compiler> {:mainfile}");
		currentLanguage = new Language();
		}
	else{
		//Edit Language
		updateLanguage = true;
		// The caller's object is kept rather than a copy, so returnLanguage later changes it in
		// place.
		currentLanguage = value;
		getdisplayNameTextField().setText(value.longName);		
		getcommandLineTextField().setText(value.getCompileCmdLine());
		// getExeIdentMask must not return null here. An empty mask shows {:basename}.exe instead
		// of a blank field; for example, a Language with an empty mask opens with {:basename}.exe,
		// and saving writes that default back into it.
		if(value.getExeIdentMask().equals("")){
			getprogramExeTextField().setText("{:basename}.exe");
		}
		else{
			getprogramExeTextField().setText(value.getExeIdentMask());
		}
		getsourceExtTextField().setText(value.getSourceIdentMask());
		// This check follows the same rule for the run command: an empty stored value is replaced
		// in the field by {:basename}.exe.
		if(value.getProgramEXECommandLine().equals("")){
			getprogramCommandLine().setText("{:basename}.exe");
		}
		else{
			getprogramCommandLine().setText(value.getProgramEXECommandLine());
		}
	}
}
public void updateButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	// Trimming makes a whitespace-only name such as "   " count as blank, so it is logged and
	// reported in a message dialog, and the window stays open.
	if(getdisplayNameTextField().getText().trim().equals("")){
		PC2Log.message("Attempted to update/save language with no name, not allowed ");
		JOptionPane.showMessageDialog(this,"Attempted to update/save language with no name, not allowed ");
		return;
	}
	try {
		// A missing AdminFrame is only logged; execution continues to dispose, so the edits are
		// dropped.
		if(adminFrame == null){
			PC2Log.message("EditLanguageDlg usage error, adminFrame == null");
		} else {
			// returnLanguage runs before this call and changes currentLanguage even if the
			// AdminFrame then fails.
			adminFrame.updateFromEditLanguageDlg(returnLanguage(), updateLanguage);
		}
		// dispose runs only if nothing above threw; on an exception the window stays open and the
		// failure is only logged.
		dispose();
	} catch (Exception e) {
		PC2Log.message("EditLanguageDlg.updateButton",e);
	}
}
}
