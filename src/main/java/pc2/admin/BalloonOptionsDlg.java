/*
 * A Swing window that edits per-site balloon delivery settings (emailing, SMTP server, address,
 * printing, print device, PostScript, sending No's) and a color for each problem, one tab per
 * site. The data constructor runs setData first, which copies the sorted sites and problems out of
 * Settings and sizes the per-site arrays. It then runs initialize, whose content-pane getter
 * builds the tabs, the site pages and their two list boxes, and fills them from the client's
 * BalloonInfo. Update reads each widget back by its recorded row index into BalloonInfo, stores it
 * in ClientData and passes that to the admin frame; Cancel only disposes.
 */
package pc2.admin;

import com.ibm.webrunner.j2mclb.MultiColumnListbox;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import pc2.BalloonInfo;
import pc2.ClientData;
import pc2.PC2Log;
import pc2.Problem;
import pc2.ProblemTable;
import pc2.Settings;
import pc2.SiteData;
import pc2.SiteTable;

/**
 * Balloon and other delivery options.
 */
public class BalloonOptionsDlg extends JFrame {

  /**
   * Indexed by site id, not tab position; the array length is site count plus one, so for 3 sites
   * slots 1 to 3 are used. It stays null when setData finds no sites, and the page getter then
   * returns null.
   */
  private JPanel[] sitePage = null;
  /**
   * Sites in the order returned by the site table's sort; tab positions follow this order.
   */
  private SiteData[] sites = null;
  /**
   * Problems in the problem table's sort order; the color row for problems[i] is read and written
   * as problem number i + 1.
   */
  private Problem[] problems = null;
  private Settings settings = null;
  /**
   * Same indexing and null rule as sitePage; each box holds one row per problem.
   */
  private MultiColumnListbox[] colorsListBox = null;
  private MultiColumnListbox[] generalSettingsListBox = null;
  /**
   * Receives the edited ClientData through updateFromEditAccountDlg after Update.
   */
  private AdminFrame frame = null;
  private ClientData clientData = null;

  /**
   * *************************************************
   * GUI Component declarations
   * **************************************************
   */
  private JPanel ivjJFrameContentPane = null;
  private JPanel ivjButtonPanel = null;
  private JTabbedPane ivjJTabbedPane1 = null;
  private JButton ivjCancelButton = null;
  /**
   * One listener shared by both buttons; actionPerformed tells them apart by comparing the event
   * source.
   */
  IvjEventHandler ivjEventHandler = new IvjEventHandler();
  private JButton ivjUpdateButton = null;

  /**
   * Row positions inside each general-settings list box. They stay -1 until
   * loadGeneralSettingsTables adds its rows. Update reads values back by these indexes, so adding
   * or reordering rows there means keeping these assignments in step.
   */
  private int ROW_EMAIL_BALLOONS = -1;
  private int ROW_MAIL_SERVER = -1;
  private int ROW_EMAIL_ADDRESS = -1;
  private int ROW_PRINT_BALLOONS = -1;
  private int ROW_PRINT_DEVICE = -1;
  private int ROW_INCLUDENOS = -1;
  private int ROW_PRINT_POSTSCRIPT = -1;

  /**
   * *************************************************
   * Event Handlers
   * **************************************************
   */
  class IvjEventHandler implements java.awt.event.ActionListener {

    public void actionPerformed(java.awt.event.ActionEvent e) {
      // The getters return the already built button instances, so identity comparison with the
      // source works.
      if (e.getSource() == BalloonOptionsDlg.this.getCancelButton()) {
        connEtoC1();
      }
      if (e.getSource() == BalloonOptionsDlg.this.getUpdateButton()) {
        connEtoC2();
      }
    }
  }

  /**
   * ************************************************* Constructors *
   * **************************************************
   */
  public BalloonOptionsDlg() {
    super();
    // Without setData, sites and the per-site arrays stay null. Tab building then fails inside its
    // own catch, and both loaders log and return false, which leaves an empty pane.
    initialize();
  }

  public BalloonOptionsDlg(AdminFrame frame, ClientData clientData, Settings settings) {
    // Must precede initialize, because initialize builds every component from the arrays setData
    // creates.
    setData(frame, clientData, settings);
    initialize();
  }

  /**
   * Closes the dialog without saving.
   *
   */
  public void cancelButton_ActionEvents() {
    // Edits live only in the widgets, so disposing leaves BalloonInfo unchanged.
    dispose();
  }

  private void connEtoC1() {
    // Any Throwable from the handler is only logged, so a failing Cancel or Update never
    // propagates into the event thread.
    try {
      this.cancelButton_ActionEvents();
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  private void connEtoC2() {
    try {
      this.updateButton_ActionEvents();
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * Return the ButtonPanel property value.
   *
   * @return JPanel
   */
  private JPanel getButtonPanel() {
    if (ivjButtonPanel == null) {
      try {
        ivjButtonPanel = new JPanel();
        ivjButtonPanel.setName("ButtonPanel");
        ivjButtonPanel.setPreferredSize(new java.awt.Dimension(0, 25));
        ivjButtonPanel.setLayout(new BorderLayout());
        ivjButtonPanel.setMinimumSize(new java.awt.Dimension(0, 15));
        // ivjButtonPanel is already assigned at this point, so this getter call returns it instead
        // of recursing.
        getButtonPanel().add(getUpdateButton(), "West"); // NOI18N
        getButtonPanel().add(getCancelButton(), "East"); // NOI18N
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjButtonPanel;
  }

  /**
   * Return the CancelButton property value.
   *
   * @return JButton
   */
  private JButton getCancelButton() {
    if (ivjCancelButton == null) {
      try {
        ivjCancelButton = new JButton();
        ivjCancelButton.setName("CancelButton");
        ivjCancelButton.setPreferredSize(new java.awt.Dimension(100, 25));
        ivjCancelButton.setMnemonic('c');
        ivjCancelButton.setText("Cancel");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjCancelButton;
  }

  /**
   * Return the colorsListbox property value.
   *
   * @return MultiColumnListbox
   */
  private MultiColumnListbox getColorListBox(int siteIndex) {
    // Null when setData found no sites. An index past the array length throws from this method,
    // because the check sits outside the try.
    if (colorsListBox == null) {
      return null;
    }
    if (colorsListBox[siteIndex] == null) {
      try {
        colorsListBox[siteIndex] = new MultiColumnListbox();
        colorsListBox[siteIndex].setName("colorsListbox" + siteIndex); // NOI18N
        colorsListBox[siteIndex].setPreferredSize(new java.awt.Dimension(200, 200));
        colorsListBox[siteIndex].setMinimumSize(new java.awt.Dimension(200, 200));
        colorsListBox[siteIndex].setMaximumSize(new java.awt.Dimension(200, 200));

        // Column 1 holds a JTextField per row; updateButton_ActionEvents reads o[1] back as a
        // JTextField.
        Object[] cols = { "Problem", "Color" };
        colorsListBox[siteIndex].addColumns(cols);
        cols = null;
        // Rows cannot be selected; values change only through the embedded text fields.
        colorsListBox[siteIndex].setSelectable(false);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return colorsListBox[siteIndex];
  }

  /**
   * Return the generalSettingsListbox property value.
   *
   * @return MultiColumnListbox
   */
  private MultiColumnListbox getGeneralSettingsListBox(int siteIndex) {
    if (generalSettingsListBox == null) {
      return null;
    }
    if (generalSettingsListBox[siteIndex] == null) {
      try {
        generalSettingsListBox[siteIndex] = new MultiColumnListbox();
        generalSettingsListBox[siteIndex].setName("generalSettingsListbox" + siteIndex); // NOI18N

        Object[] cols = { "Key", "Value" };
        generalSettingsListBox[siteIndex].addColumns(cols);
        cols = null;
        generalSettingsListBox[siteIndex].setSelectable(false);
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return generalSettingsListBox[siteIndex];
  }

  /**
   * Return the JFrameContentPane property value.
   *
   * @return JPanel
   */
  private JPanel getJFrameContentPane() {
    if (ivjJFrameContentPane == null) {
      try {
        ivjJFrameContentPane = new JPanel();
        ivjJFrameContentPane.setName("JFrameContentPane"); // NOI18N
        ivjJFrameContentPane.setLayout(new BorderLayout());
        // Building the tabbed pane creates every site page and list box, so the loaders below fill
        // the boxes already on screen.
        getJFrameContentPane().add(getButtonPanel(), "South"); // NOI18N
        getJFrameContentPane().add(getJTabbedPane1(), "Center"); // NOI18N

        // This runs after the tabbed pane is built, so the list boxes it fills are the same ones
        // already placed on the site pages. Both tables are loaded even when the color load
        // fails.
        boolean colorsLoaded = loadColorTables();
        if (!loadGeneralSettingsTables() || !colorsLoaded) {
          PC2Log.message("Problems or board1 appear to be undefined", 0); // NOI18N
        }
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJFrameContentPane;
  }

  /**
   * Return the JTabbedPane1 property value.
   *
   * @return JTabbedPane
   */
  private JTabbedPane getJTabbedPane1() {
    if (ivjJTabbedPane1 == null) {
      try {
        ivjJTabbedPane1 = new JTabbedPane();
        ivjJTabbedPane1.setName("JTabbedPane1"); // NOI18N

        SiteData site = null;
        int i = 0;
        try {
          // When sites is null, or a site id exceeds the array bounds of getSitePage, the
          // exception lands in the catch below and the remaining tabs are skipped. The tab index
          // is the sort position, while the page is looked up by site id.
          for (i = 0; i < sites.length; i++) {
            site = (SiteData) sites[i];
            ivjJTabbedPane1.insertTab(site.getName(), null, getSitePage(site.getID().intValue()), null, i);
          }
        } catch (Exception E) {
          PC2Log.message("problem adding tabs"); // NOI18N
        }

      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjJTabbedPane1;
  }

  /**
   * Lazily builds a site page, with the color list on the east and the settings list in the
   * center.
   */
  private JPanel getSitePage(int siteId) {
    if (sitePage == null) {
      return null;
    }
    if (sitePage[siteId] == null) {
      try {
        sitePage[siteId] = new JPanel();
        sitePage[siteId].setName("Site" + siteId + "Page"); // NOI18N
        sitePage[siteId].setLayout(new BorderLayout());
        // The recursive call returns the page just stored, so the boxes are added to the same
        // panel.
        getSitePage(siteId).add(getColorListBox(siteId), "East"); // NOI18N
        getSitePage(siteId).add(getGeneralSettingsListBox(siteId), "Center"); // NOI18N
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return sitePage[siteId];
  }

  /**
   * Return the UpdateButton property value.
   *
   * @return JButton
   */
  private JButton getUpdateButton() {
    if (ivjUpdateButton == null) {
      try {
        ivjUpdateButton = new JButton();
        ivjUpdateButton.setName("UpdateButton"); // NOI18N
        ivjUpdateButton.setPreferredSize(new java.awt.Dimension(100, 25));
        ivjUpdateButton.setMnemonic('u');
        ivjUpdateButton.setText("Update");
      } catch (Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjUpdateButton;
  }

  /**
   * Called whenever the part throws an exception.
   *
   * @param exception
   *          java.lang.Throwable
   */
  private void handleException(Throwable exception) {

    PC2Log.message("pc2.admin.BalloonOptionsDlg UNCAUGHT EXCEPTION", exception); // NOI18N
  }

  /**
   * Initializes connections
   *
   * @exception java.lang.Exception
   *              The exception description.
   */
  private void initConnections() throws java.lang.Exception {
    getCancelButton().addActionListener(ivjEventHandler);
    getUpdateButton().addActionListener(ivjEventHandler);
  }

  /**
   * Initialize the class.
   */
  private void initialize() {
    try {
      setName("BalloonOptionsDlg"); // NOI18N
      // The window's close control does nothing; only Cancel and Update dispose the window.
      setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
      setSize(497, 310);
      setTitle("Balloon Settings"); // NOI18N
      // Building the content pane triggers the tab, page and list-box construction and the table
      // loading.
      setContentPane(getJFrameContentPane());
      initConnections();
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
    java.awt.Dimension screenDim = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
    // Centers the window; on a 1280x1024 screen with the 497x310 size this gives (640 - 248, 512 -
    // 155) = (392, 357).
    this.setLocation(screenDim.width / 2 - this.getSize().width / 2, screenDim.height / 2 - this.getSize().height / 2);
  }

  /**
   * Return if we loaded color table
   *
   * @return true if the color tables were loaded
   */
  private boolean loadColorTables() {
    boolean state = false;
    // Both sites and problems must be loaded; an empty problem table leaves problems null and this
    // returns false.
    if ((this.clientData != null) && (this.sites != null) && (this.problems != null)) {
      try {
        BalloonInfo balloonInfo = clientData.getBalloonInfo();

        // Boxes are addressed by numbers 1 through the site count, not by the ids in sites, so the
        // filled boxes are the tabbed pages only when the site ids are exactly 1 to n.
        for (int site = 1; site <= sites.length; site++) { // a page for each site

          for (int i = 0; i < problems.length; i++) {
            // Row for each problem
            JTextField colorField = new JTextField(balloonInfo.getColor(i + 1, site));
            Object[] o = { problems[i].getName(), colorField };
            getColorListBox(site).addRow(o);
          }
        }

        // Reached only if every row for every site was added; any exception leaves the result
        // false.
        state = true;
      } catch (Exception e) {
        PC2Log.message("loadColorTables()", e); // NOI18N
      }
    } else {
      PC2Log.message("loadColorTables data is null, aborting BalloonOptionsDlg"); // NOI18N
    }
    return state;
  }

  /**
   * Return if we loaded settings table
   *
   * @return true if the settings tables were loaded
   */
  private boolean loadGeneralSettingsTables() {
    boolean state = false;
    if ((this.clientData != null) && (this.sites != null)) {
      try {
        BalloonInfo balloonInfo = clientData.getBalloonInfo();

        // Uses the same 1..n site numbering as loadColorTables, so the tabs must carry ids 1 to n.
        for (int site = 1; site <= sites.length; site++) { // a page for each site

          JCheckBox enableEmailing = new JCheckBox("Enable Emailing", balloonInfo.isEmailingBalloons(site)); // NOI18N
          enableEmailing.setBackground(java.awt.Color.white);
          Object[] row0 = { "Email Balloons", enableEmailing }; // NOI18N
          getGeneralSettingsListBox(site).addRow(row0);
          // Each index matches the order in which rows are added, 0 through 6.
          ROW_EMAIL_BALLOONS = 0;

          JTextField mailServer = new JTextField(balloonInfo.getMailServer(site));
          Object[] row1 = { "SMTP Server", mailServer }; // NOI18N
          getGeneralSettingsListBox(site).addRow(row1);
          ROW_MAIL_SERVER = 1;

          JTextField emailAddress = new JTextField(balloonInfo.getSiteEmail(site));
          Object[] row2 = { "E-mail address", emailAddress }; // NOI18N
          getGeneralSettingsListBox(site).addRow(row2);
          ROW_EMAIL_ADDRESS = 2;

          JCheckBox enablePrinting = new JCheckBox("Enable Printing", balloonInfo.isPrintingBalloons(site)); // NOI18N
          enablePrinting.setBackground(java.awt.Color.white);
          Object[] row3 = { "Print Balloons", enablePrinting }; // NOI18N
          getGeneralSettingsListBox(site).addRow(row3);
          ROW_PRINT_BALLOONS = 3;

          JTextField printDevice = new JTextField(balloonInfo.getPrintDevice(site));
          Object[] row4 = { "Print Device(Port)", printDevice }; // NOI18N
          getGeneralSettingsListBox(site).addRow(row4);
          ROW_PRINT_DEVICE = 4;
          
          JCheckBox postscriptCapable = new JCheckBox("Postscript Capable", balloonInfo.isPostscriptCapable(site));
          postscriptCapable.setBackground(java.awt.Color.white);
          Object[] row5 = { "Postscript Capable", postscriptCapable }; // NOI18N
          getGeneralSettingsListBox(site).addRow(row5);
          // PostScript is added as row 5, before the No's row at 6.
          ROW_PRINT_POSTSCRIPT = 5;  

          JCheckBox includeNos = new JCheckBox("Enable Sending No's", balloonInfo.isSiteIncludingNos(site)); // NOI18N
          includeNos.setBackground(java.awt.Color.white);
          Object[] row6 = { "Print/Email No's", includeNos }; // NOI18N
          getGeneralSettingsListBox(site).addRow(row6);
          ROW_INCLUDENOS = 6;
          
          // Sizing runs after all seven rows exist, so the widths fit the longest label and
          // widget.
          for (int i = 0; i < getGeneralSettingsListBox(site).getColumnCount(); i++) {
            getGeneralSettingsListBox(site).autoSizeColumn(i);
          }

        }

        state = true;
      } catch (Exception e) {
        PC2Log.message("loadGeneralSettingsTables()", e); // NOI18N
      }
    } else {
      PC2Log.message("loadGeneralSettingsTables data is null"); // NOI18N
    }
    return state;
  }

  /**
   * main entry point - starts part when it is run as an application
   *
   * @param args
   *          java.lang.String[]
   */
  public static void main(String[] args) {
    try {
      // Builds the window with no data and does not call setVisible, so nothing is shown.
      new BalloonOptionsDlg();
    } catch (Throwable exception) {
      System.err.println("Exception occurred in main() of java.lang.Object"); // NOI18N
      exception.printStackTrace(System.out);
    }
  }

  /**
   * Sets the parent frame, client data and settings, and loads the sites and problems.
   *
   * @param frame
   *          parent frame
   * @param clientData
   *          client data to edit
   * @param settings
   *          settings holding the site and problem tables
   */
  private void setData(AdminFrame frame, ClientData clientData, Settings settings) {

    this.frame = frame;
    this.clientData = clientData;
    this.settings = settings;

    try {

      if (settings != null) {
        // A null table or a non-SiteTable value throws in the cast or size(), and the catch logs
        // it with sites and problems left null.
        SiteTable siteTable = (SiteTable) settings.getProperty(5);
        int siteNum = siteTable.size();
        if (siteNum > 0) {
          // The extra slot lets site ids up to siteNum index directly; for example, 3 sites gives
          // arrays of length 4.
          sitePage = new JPanel[siteNum + 1];
          colorsListBox = new MultiColumnListbox[siteNum + 1];
          generalSettingsListBox = new MultiColumnListbox[siteNum + 1];

          // sort returns Object[], so the entries are copied into a typed array one by one.
          Object[] o = siteTable.sort();
          sites = new SiteData[o.length];
          for (int i = 0; i < o.length; i++) {
            sites[i] = (SiteData) o[i];
          }
        }
        // The problem table loads even when there are zero sites, but not when the site section
        // threw.
        ProblemTable problemTable = (ProblemTable) settings.getProperty(3);
        if ((problemTable != null) && (problemTable.size() > 0)) {
          Object[] o = problemTable.sort();
          problems = new Problem[o.length];
          for (int i = 0; i < o.length; i++) {
            problems[i] = (Problem) o[i];
          }
        }
      }
    } catch (Exception e) {
      PC2Log.message("setData() exception", e); // NOI18N
    }
  }

  /**
   * Saves the edited settings and closes the dialog.
   *
   */
  public void updateButton_ActionEvents() {
    try {
      // If clientData or sites is null, the exception is caught and logged, and dispose still
      // runs.
      BalloonInfo balloonInfo = clientData.getBalloonInfo();

      for (int site = 1; site <= sites.length; site++) {

        // Each settings row is checked for null and for the expected widget type before use, so a
        // missing or mismatched row is skipped.
        Object[] o = this.getGeneralSettingsListBox(site).getRow(ROW_EMAIL_BALLOONS);
        if (o != null) {
          if ((o[1]) != null) {
            if (o[1] instanceof JCheckBox) {
              PC2Log.message("setEmailingBalloons(" + ((JCheckBox) o[1]).isSelected() + "," + site + ")"); // NOI18N
              balloonInfo.setEmailingBalloons(((JCheckBox) o[1]).isSelected(), site);
            }
          }
        }

        o = this.getGeneralSettingsListBox(site).getRow(ROW_MAIL_SERVER);
        if (o != null) {
          if ((o[1]) != null) {
            if (o[1] instanceof JTextField) {
              balloonInfo.setMailServer(((JTextField) o[1]).getText(), site);
            }
          }
        }

        o = this.getGeneralSettingsListBox(site).getRow(ROW_EMAIL_ADDRESS);
        if (o != null) {
          if ((o[1]) != null) {
            if (o[1] instanceof JTextField) {
              balloonInfo.setSiteEmail(((JTextField) o[1]).getText(), site);
            }
          }
        }

        o = this.getGeneralSettingsListBox(site).getRow(ROW_PRINT_BALLOONS);
        if (o != null) {
          if ((o[1]) != null) {
            if (o[1] instanceof JCheckBox) {
              balloonInfo.setPrintingBalloons(((JCheckBox) o[1]).isSelected(), site);
            }
          }
        }

        o = this.getGeneralSettingsListBox(site).getRow(ROW_PRINT_DEVICE);
        if (o != null) {
          if ((o[1]) != null) {
            if (o[1] instanceof JTextField) {
              balloonInfo.setPrintDevice(((JTextField) o[1]).getText(), site);
            }
          }
        }
        
        o = this.getGeneralSettingsListBox(site).getRow(ROW_PRINT_POSTSCRIPT);
        if (o != null) {
          if ((o[1]) != null) {
            if (o[1] instanceof JCheckBox) {
              balloonInfo.setPostscriptCapable(((JCheckBox) o[1]).isSelected(), site);
            }
          }
        }

        o = this.getGeneralSettingsListBox(site).getRow(ROW_INCLUDENOS);
        if (o != null) {
          if ((o[1]) != null) {
            if (o[1] instanceof JCheckBox) {
              balloonInfo.setSiteIncludingNos(((JCheckBox) o[1]).isSelected(), site);
            }
          }
        }

        // Color rows are written back in load order, so row i updates problem number i + 1 at this
        // site.
        for (int i = 0; i < getColorListBox(site).getRowCount(); i++) {
          o = getColorListBox(site).getRow(i);
          if (o != null) {
            balloonInfo.setColor(site, i + 1, ((JTextField) o[1]).getText());
          } else {
            PC2Log.message("getColorsListBox(" + site + ").getRow(" + i + ") return null"); // NOI18N
          }
        }
      }
      // Update the client settings
      clientData.setBalloonInfo(balloonInfo);
      this.frame.updateFromEditAccountDlg(clientData);
    } catch (Exception e) {
      PC2Log.message("BalloonOptionsDlg.updateButton_ActionEvents", e); // NOI18N
    }
    // Runs whether or not the save succeeded, so a failed update still closes the window and loses
    // the edits.
    dispose();
  }

}
