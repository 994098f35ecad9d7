/*
 * Lets an operator pair each row of a tab-separated site file with a site from a given site table,
 * then writes the pairing to a new file. When the listbox is first built, site names are indexed
 * by zero-based ID, and each line of "<dir>PC2_Site.tab" becomes a row holding its third field and
 * a combo box of those names. Save writes one line per row: the chosen site's one-based ID, a tab,
 * and the original line, into "<dir>_PC2_Site.tab". If that output file already exists, or no site
 * table was given, the dialog disposes itself while it is still being built.
 */
package pc2.admin;

import com.ibm.webrunner.j2mclb.MultiColumnListbox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

import pc2.PC2Log;
import pc2.SiteData;
import pc2.SiteTable;
import pc2.TSV;

public class SiteAssociationDialog
  extends JDialog
{
  /**
   * Used as a plain string prefix with no separator added, so "/data/" gives
   * "/data/_PC2_Site.tab", while the default "." gives "._PC2_Site.tab".
   */
  private String        dir            = ".";
  private SiteTable     siteTable      = null;
  private JPanel ivjJDialogContentPane = null;
  /**
   * Maps each listbox row index to the raw input line shown in that row; Save uses its size as the
   * row count and writes each line back out.
   */
  private Hashtable             siteTableHash  = new Hashtable();
  private JButton ivjCancelButton      = null;
  IvjEventHandler  ivjEventHandler     = new IvjEventHandler();
  private JButton ivjSaveButton        = null;
  private JPanel ivjSiteAssociationButtonJPanel = null;
  private MultiColumnListbox ivjSiteListbox = null;

  /**
   * Dispatches by comparing the event source with the cached button instances, so the getters must
   * return the same objects that listeners were attached to.
   */
  class IvjEventHandler
    implements java.awt.event.ActionListener
  {
    public void actionPerformed(java.awt.event.ActionEvent e)
    {
      if (e.getSource() == SiteAssociationDialog.this.getSaveButton())
      {
        connEtoC1(e);
      }
      if (e.getSource() == SiteAssociationDialog.this.getCancelButton())
      {
        connEtoC2(e);
      }
    }
  }

  /**
   * Builds the full dialog, but with no site table the listbox build takes the failure branch and
   * disposes the dialog.
   */
  public SiteAssociationDialog()
  {
    super();
    initialize();
  }

  /**
   * This and the other owner-based constructors skip initialize(), so they build no content and
   * attach no listeners.
   */
  public SiteAssociationDialog(java.awt.Dialog owner)
  {
    super(owner);
  }

  public SiteAssociationDialog(java.awt.Dialog owner, String title)
  {
    super(owner, title);
  }

  public SiteAssociationDialog(java.awt.Dialog owner, String title,
    boolean modal)
  {
    super(owner, title, modal);
  }

  public SiteAssociationDialog(java.awt.Dialog owner, boolean modal)
  {
    super(owner, modal);
  }

  public SiteAssociationDialog(java.awt.Frame owner)
  {
    super(owner);
  }

  public SiteAssociationDialog(java.awt.Frame owner, String title)
  {
    super(owner, title);
  }

  public SiteAssociationDialog(java.awt.Frame owner, String title,
    boolean modal)
  {
    super(owner, title, modal);
  }

  public SiteAssociationDialog(java.awt.Frame owner, boolean modal)
  {
    super(owner, modal);
  }

  /**
   * The only constructor that supplies a site table and directory before initialize() runs; the
   * listbox reads both during that call.
   */
  public SiteAssociationDialog(SiteTable newSiteTable, String newDir)
  {
    super();
    siteTable = newSiteTable;
    dir = newDir;
    initialize();
  }

  public void cancelButton_ActionPerformed(ActionEvent actionEvent)
  {
    dispose();
  }

  /**
   * Routes Save through a catch-all so that an error thrown by the handler goes to handleException
   * instead of the event thread.
   */
  private void connEtoC1(ActionEvent arg1)
  {
    try
    {
      this.saveButton_ActionPerformed(arg1);
    }
    catch (Throwable ivjExc)
    {
      handleException(ivjExc);
    }
  }

  private void connEtoC2(ActionEvent arg1)
  {
    try
    {
      this.cancelButton_ActionPerformed(arg1);
    }
    catch (Throwable ivjExc)
    {
      handleException(ivjExc);
    }
  }

  /**
   * Each getter builds its component once and caches it in the field; setBounds takes effect
   * because the button panel uses a null layout.
   */
  private JButton getCancelButton()
  {
    if (ivjCancelButton == null)
    {
      try
      {
        ivjCancelButton = new JButton();
        ivjCancelButton.setName("CancelButton");
        ivjCancelButton.setMnemonic('c');
        ivjCancelButton.setText("Cancel");
        ivjCancelButton.setBounds(291, 8, 85, 25);
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjCancelButton;
  }

  private JPanel getJDialogContentPane()
  {
    if (ivjJDialogContentPane == null)
    {
      try
      {
        ivjJDialogContentPane = new JPanel();
        ivjJDialogContentPane.setName("JDialogContentPane");
        ivjJDialogContentPane.setLayout(new BorderLayout());
        // The field is already assigned, so this nested getter call returns the same panel instead
        // of building another one.
        getJDialogContentPane().add(getSiteAssociationButtonJPanel(),
          "South");
        getJDialogContentPane().add(getSiteListbox(), "Center");
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjJDialogContentPane;
  }

  private JButton getSaveButton()
  {
    if (ivjSaveButton == null)
    {
      try
      {
        ivjSaveButton = new JButton();
        ivjSaveButton.setName("SaveButton");
        ivjSaveButton.setMnemonic('s');
        ivjSaveButton.setText("Save");
        ivjSaveButton.setBounds(85, 9, 84, 25);
        ivjSaveButton.setActionCommand("Save");
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjSaveButton;
  }

  private JPanel getSiteAssociationButtonJPanel()
  {
    if (ivjSiteAssociationButtonJPanel == null)
    {
      try
      {
        ivjSiteAssociationButtonJPanel = new JPanel();
        ivjSiteAssociationButtonJPanel
          .setName("SiteAssociationButtonJPanel");
        // The zero width leaves the width to the BorderLayout south region, while the 40-pixel
        // height leaves room for the 25-pixel-tall buttons.
        ivjSiteAssociationButtonJPanel.setPreferredSize(new Dimension(0, 40));
        ivjSiteAssociationButtonJPanel.setLayout(null);
        ivjSiteAssociationButtonJPanel.setMinimumSize(new Dimension(0, 40));
        getSiteAssociationButtonJPanel().add(getCancelButton(),
          getCancelButton().getName());
        getSiteAssociationButtonJPanel().add(getSaveButton(),
          getSaveButton().getName());
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjSiteAssociationButtonJPanel;
  }

  /**
   * Builds the two-column listbox once; the file reads and the disposals below happen on that
   * first call, which initialize() triggers.
   */
  private MultiColumnListbox getSiteListbox()
  {
    if (ivjSiteListbox == null)
    {
      try
      {
        PC2Log.message("getSiteListbox()");
        ivjSiteListbox = new MultiColumnListbox();
        ivjSiteListbox.setName("SiteListbox");

        Object cols[] =
          {
           "ACM Site",
           "PC2 Site"
        };
        ivjSiteListbox.addColumns(cols);
        cols = null;

        TSV       tsv = new TSV();
        // zero-based site index -> site name
        Hashtable h   = new Hashtable();
        // Counts every element of the table, including ones that are not SiteData, and later sets
        // how many combo entries each row gets.
        int       i   = 0;

        if (siteTable != null)
        {
          Enumeration e = siteTable.elements();

          while (e.hasMoreElements())
          {
            Object o = e.nextElement();

            if (o instanceof SiteData)
            {
              SiteData siteData = (SiteData) o;
              // A site with ID 3 is stored under key 2, so its name lands at combo index 2 and
              // Save turns that back into 3.
              int siteID = siteData.getID().intValue();
              h.put(new Integer(siteID - 1), siteData.getName());
            }
            else
            {
              PC2Log.message(new StringBuffer(
                "siteTable did not contain siteData at element ")
              .append(i).toString());
            }

            i++;
          }

          // an existing association file means nothing is left to associate
          String fileName   =
            new StringBuffer(String.valueOf(dir)).append("_PC2_Site.tab").toString();
          File file    = new File(fileName);
          int  siteIndex = 0;

          // Only when no output file exists yet is the input file read and the listbox filled.
          if (!file.exists())
          {
            PC2Log.message(new StringBuffer(
              "SiteAssociationDialog.getSiteListBox() ").
              append(fileName).append(" does not exist")
              .toString(),99);

            fileName =
              new StringBuffer(String.valueOf(dir)).append("PC2_Site.tab").toString();
            file = new File(fileName);

            if (file.exists())
            {
              BufferedReader in = new BufferedReader(new FileReader(file));
              PC2Log.message(
                new StringBuffer("Reading ").append(fileName).toString());

              String line;
              while ((line = in.readLine()) != null)
              {
                // Each line must parse into at least three fields, because the third becomes the
                // row label.
                String v[]  = tsv.parseLine(line);
                JComboBox comboBox = new JComboBox();
                // Looks up keys 0 to i-1 in order, so combo position k holds the site whose ID is
                // k+1.
                for (int j = 0; j < i; j++)
                {
                  comboBox.addItem(h.get(new Integer(j)));
                }
                Object row[] =
                  {
                  v[2],
                  comboBox
                };
                ivjSiteListbox.addRow(row);
                PC2Log.message(new StringBuffer(
                  "DEBUG: adding ").append(v[2]).append(" to table")
                  .toString(),99);
                // siteIndex matches the listbox row just added, so Save can read the row and its
                // source line with the same index.
                siteTableHash.put(new Integer(siteIndex), line);
                siteIndex++;
              }
            }
            else
            {
              PC2Log.message(new StringBuffer(
                "SiteAssociationDialog.getSiteListBox() ").
                append(fileName).append(" does not exist either")
                .toString(), 0);
            }
          }
          else
          {
            PC2Log.message(
              new StringBuffer(String.valueOf(fileName)).append(" already exists")
              .toString());
            // Disposes during construction; the listbox is still returned and added to the content
            // pane.
            dispose();
          }

          ivjSiteListbox.autoSizeColumn(0);
          ivjSiteListbox.autoSizeColumn(1);
        }
        else
        {
          PC2Log.message(
            "Problem retrieving server list, please try again later", 0);
          // Without a site table there is nothing to offer in the combo boxes, so the dialog is
          // closed before it is shown.
          dispose();
        }
      }
      catch (Throwable ivjExc)
      {
        handleException(ivjExc);
      }
    }
    return ivjSiteListbox;
  }

  private void handleException(Throwable exception)
  {
  }

  private void initConnections()
    throws Exception
  {
    getSaveButton().addActionListener(ivjEventHandler);
    getCancelButton().addActionListener(ivjEventHandler);
  }

  private void initialize()
  {
    try
    {
      setName("SiteAssociationDialog");
      // The window close button does nothing, so only Save or Cancel dispose the dialog.
      setDefaultCloseOperation(javax.swing.JDialog.DO_NOTHING_ON_CLOSE);
      setSize(426, 240);
      setModal(true);
      setTitle("Associate ICPC Sites to PC^2 Sites");
      setContentPane(getJDialogContentPane());
      initConnections();
    }
    catch (Throwable ivjExc)
    {
      handleException(ivjExc);
    }
  }

  /**
   * Runs the dialog with the no-arg constructor, so there is no site table, and exits the JVM when
   * the window closes.
   */
  public static void main(String args[])
  {
    try
    {
      SiteAssociationDialog aSiteAssociationDialog;
      aSiteAssociationDialog = new SiteAssociationDialog();
      aSiteAssociationDialog.setModal(true);
      aSiteAssociationDialog
        .addWindowListener(new WindowAdapter()
        {
          public void windowClosing(WindowEvent e)
          {
            System.exit(0);
          }
        });
      aSiteAssociationDialog.show();
      // After the first show, the frame insets are added to the size so the content area keeps the
      // size set in initialize().
      java.awt.Insets insets = aSiteAssociationDialog.getInsets();
      aSiteAssociationDialog.setSize(
        aSiteAssociationDialog.getWidth() + insets.left + insets.right,
        aSiteAssociationDialog.getHeight() + insets.top + insets.bottom);
      aSiteAssociationDialog.setVisible(true);
    }
    catch (Throwable exception)
    {
      System.err.println(
        "Exception occurred in main() of javax.swing.JDialog");
      exception.printStackTrace(System.out);
    }
  }

  /**
   * Opening the FileWriter creates or truncates the output file, and from then on the listbox
   * build disposes any new dialog for the same directory.
   */
  public void saveButton_ActionPerformed(ActionEvent actionEvent)
  {
    String fileName = new StringBuffer(String.valueOf(dir)).append("_PC2_Site.tab")
      .toString();
    try
    {
      PC2Log.message(
        new StringBuffer("Writing ").append(fileName).toString());

      File        file = new File(fileName);
      PrintWriter out  = new PrintWriter(new FileWriter(file));

      // Loops over the rows that came from the input file; row j's combo box and siteTableHash
      // entry j describe the same line.
      int i = siteTableHash.size();
      PC2Log.message(new StringBuffer("i=").append(i).toString(),99);
      for (int j = 0; j < i; j++)
      {
        Object    row[]       = getSiteListbox().getRow(j);
        JComboBox comboBox    = (JComboBox) row[1];
        // Turns the zero-based combo position back into a site ID, so position 0 is written as
        // "1", and a combo with nothing selected (index -1) gives "0".
        int       siteIndex = comboBox.getSelectedIndex() + 1;
        out.println(
          new StringBuffer(String.valueOf(siteIndex)).append("\t")
          .append((String) siteTableHash.get(new Integer(j))).toString());
      }

      out.close();
    }
    catch (Exception e)
    {
      PC2Log.message("SiteAssociationDialog.saveButton()", e);
    }
    // Disposes whether or not the write succeeded; a failure is only logged.
    dispose();
  }
}
