/*
 * Swing window that submits one or more clarification questions to the server as the admin
 * session, either for a chosen team and problem or for randomly picked ones. setData must be
 * called first: it stores the client, session id, settings and site id, then loadSettings fills
 * the team and problem combo boxes and enables the Add Clar button. Pressing Add Clar runs
 * addClar, which checks the form, submits the requested number of clarifications one at a time
 * through the client's server, and reports the outcome in the status label at the top. The widgets
 * are built lazily by getter methods, and each getter returns the same instance after its first
 * call.
 */
package pc2.admin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import pc2.AccountDataTable;
import pc2.ClarificationData;
import pc2.ClientData;
import pc2.IClient;
import pc2.IServer;
import pc2.PC2Log;
import pc2.Problem;
import pc2.ProblemTable;
import pc2.SessionId;
import pc2.Settings;

/**
 * Creates New Clars in the system.
 */
public class AddClarDlg extends JFrame {

	/**
	 * Shared by every submission in every addClar call, so each random team or problem pick draws
	 * a new number from one sequence.
	 */
	private Random aRandom = new Random();
	/**
	 * Set by setData from the server. Copied into each clarification and used to pick out this
	 * site's teams. It stays null until setData runs.
	 */
	private Long thisSiteId;
	/**
	 * Client whose server receives each submission. It is null until setData runs.
	 */
	private IClient adminClient;
	/**
	 * Admin session id, taken from the admin frame. It is passed to every server call.
	 */
	private SessionId adminId;
	/**
	 * Settings fetched by setData. loadSettings reads the account table and the problem table from
	 * it.
	 */
	private Settings settings;

	private AdminFrame adminFrame = null;
	private JPanel ivjCenterPane = null;
	private JPanel ivjJFrameContentPane = null;
	private JPanel ivjNorthPane = null;
	private JPanel ivjSouthPane = null;
	private JPanel ivjButtonPane = null;
	private JButton ivjCancelButton = null;
	private JLabel ivjJLabel1 = null;
	private JPanel ivjJPanel1 = null;
	private JLabel ivjStatusLabel = null;
	private JLabel ivjJLabel11 = null;
	/**
	 * A single listener for both buttons. It tells them apart by comparing the event source with
	 * the lazily built button instances.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private JComboBox ivjproblemComboBox = null;
	private JComboBox ivjteamComboBox = null;
	private JLabel ivjJLabel11111 = null;
	private JCheckBox ivjRandTeamCheck = null;
	private JCheckBox ivjRandProblemCheck = null;
	private JButton ivjAddClarButton = null;
	private JLabel ivjJLabel111111 = null;
	private JTextField ivjNumClarsTextField = null;
	private JCheckBox ivjRandTeamCheck1 = null;
	private JTextPane ivjClarQuestionTextPane = null;

	/**
	 * Routes Cancel to connEtoC2 and Add Clar to connEtoC1. The two if statements are independent,
	 * but a single event can only match one of the buttons.
	 */
	class IvjEventHandler implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == AddClarDlg.this.getCancelButton())
				connEtoC2();
			if (e.getSource() == AddClarDlg.this.getAddClarButton())
				connEtoC1();
		};
	};


	/**
	 * Builds and lays out the whole window, but the combo boxes stay empty until setData loads
	 * them.
	 */
	public AddClarDlg() {
		super();
		initialize();
	}

	public AddClarDlg(String title) {
		super(title);
	}

	/**
	 * Submits numClars copies of the typed question, checking each input in order and stopping at
	 * the first problem found. Each check writes its reason to the status label and returns before
	 * anything is sent.
	 */
	public void addClar() {

		// An empty combo box means loadSettings found nothing or was never run. These checks come
		// before the selection checks, so an empty list reports "No ... defined" rather than "No
		// ... selected".
		if (getproblemComboBox().getItemCount() < 1) {
			setStatus ("No problems defined");
			return;
		}
		if (getteamComboBox().getItemCount() < 1) {
			setStatus ("No teams defined");
			return;
		}

		if (getteamComboBox().getSelectedIndex() == -1) {
			setStatus ("No team selected");
			return;
		}
		if (getproblemComboBox().getSelectedIndex() == -1) {
			setStatus ("No problem selected");
			return;
		}

		// The trimmed question is what gets sent, so a question made only of spaces is rejected.
		String question = getClarQuestionTextPane().getText().trim();
		if (question.length() < 1) {
			setStatus ("No question entered");
			return;
		}
		int probIndex = getproblemComboBox().getSelectedIndex();
		int teamIndex = getteamComboBox().getSelectedIndex();

		// An empty or blank count is rejected here. Text that is not blank goes on to parseInt
		// untrimmed, so an entry such as "3 " fails there and shows "Bad num clars".
		if (getNumClarsTextField().getText().trim().length() < 1) {
			setStatus ("You gotta be kidding... invalid num clars");
			return;
		}

		int numClars = 0;
		try {
			numClars = Integer.parseInt(getNumClarsTextField().getText());
		} catch (Exception ex) {
			setStatus ("Bad num clars <" + ex.getMessage() + ">");
			return;
		}

		boolean worked = true;
		// Zero or negative counts are rejected only after parsing succeeds.
		if (numClars < 1) {
			setStatus ("Number of clars must be 1 or greater");
			return;
		}

		int submittedClars = 0;
		// The loop ends early once worked is false. For example, with 5 requested and the third
		// submission returning null, two are sent and the status later reads "2 of 5 were
		// submitted".
		for (int i = 0; worked && i < numClars; i++) {
			try {
				ClarificationData clar = new ClarificationData();
				clar.question = question;
				clar.siteID = thisSiteId;
				
				// When random teams are on, a new index from 0 up to count-1 is drawn on every
				// pass. With only one team the selected index is kept as it is.
				if (getRandTeamCheck().isSelected()) {
					if (getteamComboBox().getItemCount() > 1) {
						teamIndex = aRandom.nextInt(getteamComboBox().getItemCount());
					}
				}
				// team numbers start at 1, combo box indexes at 0
				int teamNumber = teamIndex + 1;
				// The team id comes from the combo position plus one. Index 0 gives team 1, named
				// "team1", which matches how loadSettings adds team j at position j-1.
				clar.setTeamId(teamNumber);
				clar.team = "team" + teamNumber;

				// Problems are drawn at random independently of the team pick, following the same
				// rule for a single entry.
				if (getRandProblemCheck().isSelected()) {
					if (getproblemComboBox().getItemCount() > 1) {
						probIndex = aRandom.nextInt(getproblemComboBox().getItemCount());
					}
					
				}
				// The combo index is used directly as the problem id. loadSettings puts "General"
				// at index 0 and problem i at index i, so index 0 means the General category.
				clar.setProblemId(probIndex);
				clar.problem = getproblemComboBox().getItemAt(probIndex).toString();
				// Falls back to "?" when the os.name property is not set.
				clar.setOS(System.getProperty("os.name", "?"));

				PC2Log.message(
					"AddClar[" + new Long (i+1) + "] : " +
					" team=" + new Long(teamNumber)+ ") " + getteamComboBox().getSelectedItem() +
					" prob=" + new Long(probIndex)+ ") " + getproblemComboBox().getSelectedItem() +
					" question= '" + clar.question + "'"
				);
				
				// A null reply counts as a failure and stops the loop. So does any exception,
				// which is caught below.
				ClarificationData newClar = adminClient.getServer().submitClarification(adminId, clar);
				if (newClar == null) {
					PC2Log.message("Could not Submit Clar [" + new Long (i+1) + "] ");
					worked = false;
				} else {
					submittedClars ++;
					PC2Log.message("Added Clar[" + new Long (i+1) + "], run id: " + newClar.getKey());
				}
			} catch (Exception ex) {
				PC2Log.message("Exception in addClars ", ex);
				worked = false;
			}
		}

		// The status reflects the count actually accepted by the server. For example, 1 of 1 shows
		// "One clar submitted", 3 of 3 shows "All 3 clar submitted", and 0 of 3 shows "No clars
		// submitted".
		if (submittedClars == numClars) {
			if (numClars == 1) {
				setStatus ("One clar submitted");  
			} else { 
				setStatus ("All " + numClars + " clar submitted ");
			}
		} else if (submittedClars == 0) {
			setStatus ("No clars submitted");
		} else {
			setStatus (submittedClars + " of " + numClars + " were submitted ");
		}
	}

	public void addClarButton_ActionEvents() {
		addClar();
		return;
	}

	/**
	 * Closes this window only. The default close operation is DISPOSE_ON_CLOSE, so the title bar
	 * close button does the same.
	 */
	public void cancelButton_ActionEvents() {
		dispose();
		return;
	}


	/** Puts this frame in the middle of the screen. */
	private void centerFrame() {
		// Uses the current frame size, so it must run after setSize. initialize calls it last for
		// this reason.
		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((screenDim.width / 2) - (this.getSize().width / 2), (screenDim.height / 2) - (this.getSize().height / 2));
	}

	/**
	 * connEtoC1:  (AddClarButton.action.actionPerformed(java.awt.event.ActionEvent) --> AddClarDlg.addClarButton_ActionEvents()V)
	 */
	private void connEtoC1() {
		// Any Throwable thrown while adding is caught here and passed to handleException, so it
		// never reaches the event dispatch thread.
		try {
			this.addClarButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return;
	}

	/**
	 * connEtoC2:  (CancelButton.action.actionPerformed(java.awt.event.ActionEvent) --> AddClarDlg.cancelButton_ActionEvents()V)
	 */
	private void connEtoC2() {
		try {
			this.cancelButton_ActionEvents();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return;
	}
 
	/**
	 * Each widget getter follows the same pattern: it creates and configures the component on the
	 * first call, then returns that stored instance on every later call.
	 */
	private JButton getAddClarButton() {
		if (ivjAddClarButton == null) {
			try {
				ivjAddClarButton = new JButton();
				ivjAddClarButton.setName("AddClarButton");
				ivjAddClarButton.setText("Add Clar");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAddClarButton;
	}

	private JPanel getButtonPane() {
		if (ivjButtonPane == null) {
			try {
				ivjButtonPane = new JPanel();
				ivjButtonPane.setName("ButtonPane");
				ivjButtonPane.setPreferredSize(new Dimension(35, 35));
				ivjButtonPane.setLayout(new FlowLayout());
				// JPanel1 sits between the two buttons as a fixed-size spacer that pushes Add Clar
				// and Cancel apart.
				getButtonPane().add(getAddClarButton(), getAddClarButton().getName());
				getButtonPane().add(getJPanel1(), getJPanel1().getName());
				getButtonPane().add(getCancelButton(), getCancelButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButtonPane;
	}

	private JButton getCancelButton() {
		if (ivjCancelButton == null) {
			try {
				ivjCancelButton = new JButton();
				ivjCancelButton.setName("CancelButton");
				ivjCancelButton.setText("Cancel");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCancelButton;
	}


	private JPanel getCenterPane() {
		if (ivjCenterPane == null) {
			try {
				ivjCenterPane = new JPanel();
				ivjCenterPane.setName("CenterPane");
				// The centre pane uses absolute positioning, so each child's setBounds call
				// decides where it appears. A component without bounds would get a zero size.
				ivjCenterPane.setLayout(null);
				getCenterPane().add(getteamComboBox(), getteamComboBox().getName());
				getCenterPane().add(getproblemComboBox(), getproblemComboBox().getName());
				getCenterPane().add(getJLabel1(), getJLabel1().getName());
				getCenterPane().add(getJLabel11(), getJLabel11().getName());
				getCenterPane().add(getRandTeamCheck(), getRandTeamCheck().getName());
				getCenterPane().add(getRandProblemCheck(), getRandProblemCheck().getName());
				getCenterPane().add(getNumClarsTextField(), getNumClarsTextField().getName());
				getCenterPane().add(getJLabel11111(), getJLabel11111().getName());
				getCenterPane().add(getRandTeamCheck1(), getRandTeamCheck1().getName());
				getCenterPane().add(getJLabel111111(), getJLabel111111().getName());
				getCenterPane().add(getClarQuestionTextPane(), getClarQuestionTextPane().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCenterPane;
	}

	private JTextPane getClarQuestionTextPane() {
		if (ivjClarQuestionTextPane == null) {
			try {
				ivjClarQuestionTextPane = new JTextPane();
				ivjClarQuestionTextPane.setName("ClarQuestionTextPane");
				ivjClarQuestionTextPane.setBounds(109, 111, 279, 68);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjClarQuestionTextPane;
	}

	private JPanel getJFrameContentPane() {
		if (ivjJFrameContentPane == null) {
			try {
				ivjJFrameContentPane = new JPanel();
				ivjJFrameContentPane.setName("JFrameContentPane");
				ivjJFrameContentPane.setToolTipText("");
				ivjJFrameContentPane.setLayout(new BorderLayout());
				getJFrameContentPane().add(getNorthPane(), "North");
				getJFrameContentPane().add(getSouthPane(), "South");
				getJFrameContentPane().add(getCenterPane(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJFrameContentPane;
	}

	private JLabel getJLabel1() {
		if (ivjJLabel1 == null) {
			try {
				ivjJLabel1 = new JLabel();
				ivjJLabel1.setName("JLabel1");
				ivjJLabel1.setText("Team");
				ivjJLabel1.setBounds(17, 36, 71, 14);
				ivjJLabel1.setForeground(Color.black);
				// Alignment 4 is SwingConstants.RIGHT, which places the label text against the
				// field it names.
				ivjJLabel1.setHorizontalAlignment(4);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel1;
	}

	private JLabel getJLabel11() {
		if (ivjJLabel11 == null) {
			try {
				ivjJLabel11 = new JLabel();
				ivjJLabel11.setName("JLabel11");
				ivjJLabel11.setText("Problem");
				ivjJLabel11.setBounds(17, 77, 71, 14);
				ivjJLabel11.setForeground(Color.black);
				ivjJLabel11.setHorizontalAlignment(4);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel11;
	}

	private JLabel getJLabel11111() {
		if (ivjJLabel11111 == null) {
			try {
				ivjJLabel11111 = new JLabel();
				ivjJLabel11111.setName("JLabel11111");
				ivjJLabel11111.setText("Num Clars");
				ivjJLabel11111.setBounds(17, 191, 71, 14);
				ivjJLabel11111.setForeground(Color.black);
				ivjJLabel11111.setHorizontalAlignment(4);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel11111;
	}

	private JLabel getJLabel111111() {
		if (ivjJLabel111111 == null) {
			try {
				ivjJLabel111111 = new JLabel();
				ivjJLabel111111.setName("JLabel111111");
				ivjJLabel111111.setText("Question");
				ivjJLabel111111.setBounds(26, 114, 71, 14);
				ivjJLabel111111.setForeground(Color.black);
				ivjJLabel111111.setHorizontalAlignment(4);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabel111111;
	}

	private JPanel getJPanel1() {
		if (ivjJPanel1 == null) {
			try {
				ivjJPanel1 = new JPanel();
				ivjJPanel1.setName("JPanel1");
				ivjJPanel1.setPreferredSize(new Dimension(70, 12));
				ivjJPanel1.setLayout(null);
				ivjJPanel1.setMinimumSize(new Dimension(25, 25));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}

	private JPanel getNorthPane() {
		if (ivjNorthPane == null) {
			try {
				ivjNorthPane = new JPanel();
				ivjNorthPane.setName("NorthPane");
				ivjNorthPane.setPreferredSize(new Dimension(25, 25));
				ivjNorthPane.setFont(new Font("dialog", 0, 14));
				ivjNorthPane.setLayout(new BorderLayout());
				getNorthPane().add(getStatusLabel(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNorthPane;
	}

	private JTextField getNumClarsTextField() {
		if (ivjNumClarsTextField == null) {
			try {
				ivjNumClarsTextField = new JTextField();
				ivjNumClarsTextField.setName("NumClarsTextField");
				// The count starts at 1, so a single submission needs only a question.
				ivjNumClarsTextField.setText("1");
				ivjNumClarsTextField.setBounds(109, 188, 59, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNumClarsTextField;
	}


	private JComboBox getproblemComboBox() {
		if (ivjproblemComboBox == null) {
			try {
				ivjproblemComboBox = new JComboBox();
				ivjproblemComboBox.setName("problemComboBox");
				ivjproblemComboBox.setBounds(109, 74, 228, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjproblemComboBox;
	}

	private JCheckBox getRandProblemCheck() {
		if (ivjRandProblemCheck == null) {
			try {
				ivjRandProblemCheck = new JCheckBox();
				ivjRandProblemCheck.setName("RandProblemCheck");
				ivjRandProblemCheck.setToolTipText("Random Problems");
				ivjRandProblemCheck.setText("");
				ivjRandProblemCheck.setBounds(356, 74, 28, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRandProblemCheck;
	}

	private JCheckBox getRandTeamCheck() {
		if (ivjRandTeamCheck == null) {
			try {
				ivjRandTeamCheck = new JCheckBox();
				ivjRandTeamCheck.setName("RandTeamCheck");
				ivjRandTeamCheck.setToolTipText("Random Team Number");
				ivjRandTeamCheck.setText("");
				ivjRandTeamCheck.setBounds(356, 33, 28, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRandTeamCheck;
	}

	private JCheckBox getRandTeamCheck1() {
		if (ivjRandTeamCheck1 == null) {
			try {
				ivjRandTeamCheck1 = new JCheckBox();
				ivjRandTeamCheck1.setName("RandTeamCheck1");
				ivjRandTeamCheck1.setToolTipText("Random Team Number");
				ivjRandTeamCheck1.setText("");
				ivjRandTeamCheck1.setBounds(365, -44, 28, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRandTeamCheck1;
	}

	private JPanel getSouthPane() {
		if (ivjSouthPane == null) {
			try {
				ivjSouthPane = new JPanel();
				ivjSouthPane.setName("SouthPane");
				ivjSouthPane.setPreferredSize(new Dimension(55, 55));
				ivjSouthPane.setLayout(new BorderLayout());
				getSouthPane().add(getButtonPane(), "North");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSouthPane;
	}

	private JLabel getStatusLabel() {
		if (ivjStatusLabel == null) {
			try {
				ivjStatusLabel = new JLabel();
				ivjStatusLabel.setName("StatusLabel");
				ivjStatusLabel.setText("");
				ivjStatusLabel.setForeground(Color.black);
				ivjStatusLabel.setHorizontalTextPosition(0);
				// Font style 1 is bold. Alignment and text position 0 are SwingConstants.CENTER.
				ivjStatusLabel.setFont(new Font("Arial", 1, 14));
				ivjStatusLabel.setHorizontalAlignment(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStatusLabel;
	}

	private JComboBox getteamComboBox() {
		if (ivjteamComboBox == null) {
			try {
				ivjteamComboBox = new JComboBox();
				ivjteamComboBox.setName("teamComboBox");
				ivjteamComboBox.setBounds(109, 33, 228, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjteamComboBox;
	}


	/**
	 * Receives every Throwable caught by the builders and handlers, and returns without acting on
	 * it.
	 */
	private void handleException(java.lang.Throwable exception) {
		return;
	}

	/**
	 * Must run after the buttons exist. The getters it calls create them if they do not exist yet.
	 */
	private void initConnections() throws java.lang.Exception {
		getCancelButton().addActionListener(ivjEventHandler);
		getAddClarButton().addActionListener(ivjEventHandler);
	}

	/**
	 * The content pane is set before initConnections, so both buttons are built before listeners
	 * are attached. centerFrame runs after setSize.
	 */
	private void initialize() {
		try {
			setName("AddClarDlg");
			setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			setSize(424, 332);
			setTitle("Add New Clars");
			setContentPane(getJFrameContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		centerFrame();
	}

	private void loadSettings() {
		// Clearing both lists first means that calling this again replaces the old entries instead
		// of adding duplicates.
		getproblemComboBox().removeAllItems();
		getteamComboBox().removeAllItems();

		// The button stays disabled if an exception escapes to the outer catch, since the line
		// that enables it is skipped.
		getAddClarButton().setEnabled(false); //wait for problems and teams to be loaded
		
		// These exceptions propagate out of loadSettings. When it is called from setData, the
		// catch there logs them instead.
		if (adminFrame == null) {
			throw new IllegalArgumentException ("loadSettings adminFrame is null");
		}
		if (settings == null) {
			throw new IllegalArgumentException ("loadSettings Settings is null");
		}
		
		// The session id is read again from the frame, overwriting the value that setData stored.
		adminId = adminFrame.getSessId();
		if (settings == null) {
			Exception ex = new Exception("setData() not invoked for AddRunsDlg");
			PC2Log.message("Exception getting settings ", ex);
			setStatus("No server");
			return;
		}

		try {

			try {
			// 	load the teams of this site
				ClientData cd;

				// The account table comes from settings property 2, and the team hash from
				// getAccounts(4). If either is null, no teams are added.
				AccountDataTable accounts = (AccountDataTable) settings.getProperty(2);
				if (accounts != null) {
					Hashtable teams = accounts.getAccounts(4);
					if (teams != null) {
						// Unboxing a null site id throws here. The inner catch logs it, and
						// loading continues with the problems.
						long curSite = thisSiteId;
						int numteams = 0;
						// First pass: counts the accounts whose site matches this site. The count
						// sets the range of team numbers offered below.
						for (Enumeration e = teams.elements(); e.hasMoreElements();) {
							cd = (ClientData) e.nextElement();
							if (cd.getSiteID().longValue() == curSite) {
								numteams++;
							}
						}
						if (numteams == 0) JOptionPane.showMessageDialog(this, "Zero teams for this site " + curSite);
						else {
							// Second pass: looks up each team by the key "site:number". For
							// example, on site 3, team 2 uses key "3:2". If that account is found
							// the entry reads "2 name"; otherwise it reads "2 (3:2)". Either way,
							// position j-1 holds team j.
							for (int j=1; j<=numteams; j++) {
								String key = thisSiteId + ":" + new Long(j);
								cd = (ClientData) teams.get(key);
								if (cd != null) {
									getteamComboBox().addItem(j + " " + cd.getDisplayName());
								} else {
									getteamComboBox().addItem(j + " (" + key + ")");
								}
							}
						}
					} else JOptionPane.showMessageDialog(this, "No teams defined");
				} // null acct table
			} catch (Exception e) {
				PC2Log.message("Exception = ", e);
			}

			try {
				ProblemTable problemTable = (ProblemTable) settings.getProperty(3);
				// "General" is added before the problem lookup. If reading the problem table
				// fails, the list still holds that single entry.
				getproblemComboBox().addItem("General");
				// Problems are fetched by ids 1 through size, in order, which puts problem i at
				// combo index i.
				for (int i=1; i<=problemTable.size(); i++) {
					Problem prob = (Problem) problemTable.getItem(new Long(i));
					getproblemComboBox().addItem(prob.getName());
				}
			} catch (Exception e) {
				System.out.println("Note: problemTable not read ");
			}

			// The button is enabled even when one or both lists ended up empty. addClar then
			// reports the empty list.
			getAddClarButton().setEnabled(true); //let them try to add if something was loaded

		} catch (Exception ex) {
			PC2Log.message("Exception ", ex);
		}

	}
	/**
	 * Opens a log named addrun.log and shows a new AddRunDlg. On any exception it prints the stack
	 * trace and exits with status 4.
	 */
	public static void main(java.lang.String[] args) {
		try {

			new PC2Log("addrun.log"); /* will write to addrun.log */
			AddRunDlg frame;

			
			frame = new AddRunDlg();

			frame.show();

		} catch (Exception e) {
			System.err.println("Exception " + e.getMessage());
			e.printStackTrace();
			System.exit(4);
		}
	}

	/**
	 * Both arguments are required and checked before anything is stored. Later failures, including
	 * those thrown by loadSettings, are logged, not thrown.
	 */
	public void setData(IClient client, AdminFrame frame) {
		if (client == null) {
			throw new IllegalArgumentException ("setData client is null");
		}
		if (frame == null) {
			throw new IllegalArgumentException ("setData AdminFrame is null");
		}
		
		try {
			adminId = frame.getSessId();
			adminFrame = frame;
			this.adminClient = client;
			
			IServer s = client.getServer();
			// Settings are fetched once here. Changes on the server after this call do not reach
			// the combo boxes unless setData is called again.
			this.settings = s.getSettings(adminId, 2);
			
			// The site id must be set before loadSettings, which uses it to filter teams and build
			// lookup keys.
			thisSiteId = s.getSiteID(adminId);

			loadSettings();

		} catch (Exception ex) {
			PC2Log.message("Exception ",ex);
		}
	}

	/**
	 * Displays a status message on this frame
	 */
	public void setStatus(String status) {
		// Every status shown in the label is also written to the log, including validation
		// messages.
		PC2Log.message (status);
		getStatusLabel().setText(status);
	}
}
