/*
 * A Swing window that shows one coloured button per site in a single-column listbox, placed beside
 * a ServerConnectionFrame that supplies site titles and the highest site number. On window open,
 * and from the "Up" button, insureSite appends buttons until their count reaches the requested
 * site number. Each site button's name carries its row index, which handleAction turns back into a
 * tab number for the connection frame. "Add Site" adds one more button, and "Up" relabels every
 * button as up and turns it green.
 */
package pc2.conntest;

import com.ibm.webrunner.j2mclb.MultiColumnListbox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import pc2.PC2Log;

public class SummaryConnectionFrame extends JFrame
{

	private JPanel					ivjCenterPane			= null;

	private JPanel					ivjJFrameContentPane	= null;

	private JLabel					ivjtopLabel				= null;

	/**
	 * Site buttons in creation order. Index i is the button for site i+1 and is also its listbox
	 * row.
	 */
	private Vector					buttonList				= new Vector();

	/**
	 * Supplies site titles, the max site number and tab switching. It is null under the first two
	 * constructors; then alignRightEdge centres the window and opening the window creates no
	 * buttons.
	 */
	private ServerConnectionFrame	connectFrame			= null;

	private JButton					ivjDoitButton			= null;

	/**
	 * The shared listener for the two fixed buttons and the window-open event, wired in
	 * initConnections.
	 */
	IvjEventHandler					ivjEventHandler			= new IvjEventHandler();

	private JPanel					ivjJPanel1				= null;

	private MultiColumnListbox		ivjSiteListBox			= null;

	private JButton					ivjdebugUpdateText		= null;

	/**
	 * Prefix of every site button's name. handleAction uses it to recognise site buttons and to
	 * find the number that follows it.
	 */
	private String					BUTTON_PREFIX			= "ButtonSite";

	class IvjEventHandler implements
			ActionListener,
			WindowListener
	{
		public void actionPerformed(
				ActionEvent e)
		{
			if (e.getSource() == SummaryConnectionFrame.this.getDoitButton())
				connEtoC1();
			if (e.getSource() == SummaryConnectionFrame.this.getdebugUpdateText())
				connEtoC3();
		}

		public void windowActivated(
				WindowEvent e)
		{
		}

		public void windowClosed(
				WindowEvent e)
		{
		}

		public void windowClosing(
				WindowEvent e)
		{
		}

		public void windowDeactivated(
				WindowEvent e)
		{
		}

		public void windowDeiconified(
				WindowEvent e)
		{
		}

		public void windowIconified(
				WindowEvent e)
		{
		}

		public void windowOpened(
				WindowEvent e)
		{
			// Only this frame's own open event triggers positioning and button creation.
			if (e.getSource() == SummaryConnectionFrame.this)
				connEtoC2(e);
		}
	};

	public SummaryConnectionFrame()
	{
		super();
		initialize();
	}

	/**
	 * @param title
	 */
	public SummaryConnectionFrame(
			String title)
	{
		super(title);
		initialize();
	}

	public SummaryConnectionFrame(
			ServerConnectionFrame frame)
	{
		super();
		// The connect frame is stored before initialize, so it is in place by the time the
		// window-open handler reads it.
		this.setConnectFrame(frame);
		initialize();
	}

	/**
	 * @param title
	 */
	private void addButton(
			String title)
	{
		try
		{
			// The row count before the add is the new button's 0-based row, so the third button is
			// named ButtonSite2.
			int num = getSiteListBox().getRowCount();

			JButton newButton = this.getNewButton(title);
			newButton.setName(new StringBuffer(BUTTON_PREFIX).append(num).toString());

			Font font = newButton.getFont();
			newButton.setFont(new Font(font.getName(), font.getStyle(), 14));

			newButton.setBackground(Color.red);
			newButton.setForeground(Color.white);

			buttonList.addElement(newButton);

			Object[] o = {
				newButton
			};

			getSiteListBox().addRow(o);
			// Stretches the single column to the listbox width minus 4, so the button fills the
			// row.
			getSiteListBox().getColumnInfo(0).setWidth(getSiteListBox().getWidth() - 4);

			PC2Log.message(new StringBuffer("addButton Added button ").append(newButton.getName()).toString(), 20);
		}
		catch (Exception ex99)
		{
			PC2Log.message("Exception ", ex99);

		}

	}

	private void alignRightEdge()
	{
		Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();

		if (this.connectFrame == null)
		{
			// Without a connect frame, the window is centred horizontally, 10 pixels from the top.
			setLocation(screenDim.width / 2 - this.getSize().width / 2, 10);
		}
		else
		{
			Point p = this.connectFrame.getLocationOnScreen();

			double x = p.getX();

			double y = p.getY();

			x = x + connectFrame.getWidth();

			// Example: a connect frame at x=900 and 400 wide, with this frame 281 wide on a 1280
			// screen, gives x=1300. That is clamped to 999, so the frame stays on screen.
			if (x >= screenDim.width - getSize().width)
			{
				x = screenDim.width - getSize().width;
			}

			int ix = new Double(x).intValue();
			int iy = new Double(y).intValue();

			setLocation(ix, iy);
		}
	}

	private void connEtoC1()
	{
		try
		{
			this.doitButton_ActionEvents();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC2(
			WindowEvent windowEvent)
	{
		try
		{
			this.summaryConnectionFrame_WindowOpened(windowEvent);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC3()
	{
		try
		{
			this.debugUpdateText_ActionEvents();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void debugTest()
	{
		// Asks for one more site than there are buttons, so each call adds exactly one button.
		insureSite(buttonList.size() + 1);
	}

	public void debugUpdateText_ActionEvents()
	{
		insureSite(connectFrame.getMaxSiteNumber());

		// update all buttons to be up.
		// buttons are on 0 based so need to offset.
		for (int i = 0; i < buttonList.size(); i++)
		{
			Object obj = buttonList.elementAt(i);
			JButton but = (JButton) obj;

			// Button i is relabelled with the title of site i+1, matching the numbering used by
			// insureSite.
			but.setText(new StringBuffer(String.valueOf(this.connectFrame.getSiteTitle(new Long(i + 1)))).append(
					": Up").toString());
			but.setBackground(Color.green.darker());
		}

		return;
	}

	public void doitButton_ActionEvents()
	{
		debugTest();
	}

	/**
	 * @return JPanel
	 */
	private JPanel getCenterPane()
	{
		if (ivjCenterPane == null)
		{
			try
			{
				ivjCenterPane = new JPanel();
				ivjCenterPane.setName("CenterPane");
				ivjCenterPane.setLayout(new BorderLayout());
				getCenterPane().add(getSiteListBox(), "Center");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjCenterPane;
	}

	private ServerConnectionFrame getConnectFrame()
	{

		return this.connectFrame;
	}

	/**
	 * @return JButton
	 */
	private JButton getdebugUpdateText()
	{
		if (ivjdebugUpdateText == null)
		{
			try
			{
				ivjdebugUpdateText = new JButton();
				ivjdebugUpdateText.setName("debugUpdateText");
				ivjdebugUpdateText.setText("Up");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjdebugUpdateText;
	}

	/**
	 * @return JButton
	 */
	private JButton getDoitButton()
	{
		if (ivjDoitButton == null)
		{
			try
			{
				ivjDoitButton = new JButton();
				ivjDoitButton.setName("DoitButton");
				ivjDoitButton.setText("Add Site");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjDoitButton;
	}

	/**
	 * Return the JFrameContentPane property value.
	 * 
	 * @return JPanel
	 */
	private JPanel getJFrameContentPane()
	{
		if (ivjJFrameContentPane == null)
		{
			try
			{
				ivjJFrameContentPane = new JPanel();
				ivjJFrameContentPane.setName("JFrameContentPane");
				ivjJFrameContentPane.setLayout(new BorderLayout());
				getJFrameContentPane().add(gettopLabel(), "North");
				getJFrameContentPane().add(getCenterPane(), "Center");
				getJFrameContentPane().add(getJPanel1(), "South");
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjJFrameContentPane;
	}

	/**
	 * @return JPanel
	 */
	private JPanel getJPanel1()
	{
		if (ivjJPanel1 == null)
		{
			try
			{
				ivjJPanel1 = new JPanel();
				ivjJPanel1.setName("JPanel1");
				ivjJPanel1.setPreferredSize(new java.awt.Dimension(45, 45));
				ivjJPanel1.setLayout(new java.awt.FlowLayout());
				getJPanel1().add(getDoitButton(), getDoitButton().getName());
				getJPanel1().add(getdebugUpdateText(), getdebugUpdateText().getName());
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}

	private JButton getNewButton(
			String title)
	{
		try
		{
			JButton newButton = new JButton();

			newButton.setText(title);
			// Each site button gets its own listener, which routes to handleAction instead of the
			// shared event handler.
			newButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(
						ActionEvent e)
				{
					Object obj = e.getSource();

					if (obj instanceof JButton)
					{
						SummaryConnectionFrame.this.handleAction((JButton) obj);
					}
				}
			});

			return newButton;
		}
		catch (Exception ex99)
		{
			PC2Log.message("Exception ", ex99);
		}

		return null;
	}

	/**
	 * Return the SiteListBox property value.
	 * 
	 * @return MultiColumnListbox
	 */
	private MultiColumnListbox getSiteListBox()
	{
		if (ivjSiteListBox == null)
		{
			try
			{
				ivjSiteListBox = new MultiColumnListbox();
				ivjSiteListBox.setName("SiteListBox");

				Object[] cols = {
					"Site"
				};

				ivjSiteListBox.addColumns(cols);
				ivjSiteListBox.setRowHeight(35);

			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjSiteListBox;
	}

	/**
	 * @return JLabel
	 */
	private JLabel gettopLabel()
	{
		if (ivjtopLabel == null)
		{
			try
			{
				ivjtopLabel = new JLabel();
				ivjtopLabel.setName("topLabel");
				ivjtopLabel.setText("All Down");
				ivjtopLabel.setMaximumSize(new java.awt.Dimension(700, 700));
				ivjtopLabel.setForeground(java.awt.Color.red);
				ivjtopLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjtopLabel.setPreferredSize(new java.awt.Dimension(55, 55));
				ivjtopLabel.setFont(new java.awt.Font("Arial", 1, 14));
				ivjtopLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjtopLabel;
	}

	private void handleAction(
			JButton button)
	{
		String name = button.getName();

		// Buttons whose name lacks the prefix are only logged.
		if (name.startsWith(BUTTON_PREFIX))
		{
			PC2Log.message(new StringBuffer("handleAction button name = ").append(button.getName()).append(
					" title = ").append(button.getText()).toString(), 20);

			String butNum = name.substring(BUTTON_PREFIX.length());

			// Example: "ButtonSite2" yields 2, the button's row index, which is passed on as the
			// tab number. A non-numeric suffix throws NumberFormatException.
			int siteTabNumber = Integer.parseInt(butNum);

			this.connectFrame.showSitePane(siteTabNumber);
		}
		else
		{
			PC2Log.message(new StringBuffer("handleAction: unknown button ").append(button.getName()).toString());
		}
	}

	/**
	 * Called when an exception is caught; exceptions are ignored.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(
			java.lang.Throwable exception)
	{
	}

	private void initConnections()
			throws java.lang.Exception
	{
		getDoitButton().addActionListener(ivjEventHandler);
		this.addWindowListener(ivjEventHandler);
		getdebugUpdateText().addActionListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize()
	{
		try
		{
			setName("SummaryConnectionFrame");
			// Closing disposes only this window; main adds its own listener that exits the
			// process.
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setSize(281, 338);
			setTitle("Summary Status");
			setContentPane(getJFrameContentPane());
			initConnections();
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void insureSite(
			int siteNum)
	{
		// Starts at the current button count, so existing buttons are kept and repeated calls with
		// the same number add nothing. Example: with 2 buttons, siteNum 4 adds buttons titled for
		// sites 3 and 4, while a siteNum at or below the count adds none.
		for (int i = buttonList.size(); i < siteNum; i++)
		{
			String siteName = this.connectFrame.getSiteTitle(new Long(i + 1));

			addButton(siteName);
		}
	}

	public static void main(
			java.lang.String[] args)
	{
		try
		{
			SummaryConnectionFrame aSummaryConnectionFrame;
			aSummaryConnectionFrame = new SummaryConnectionFrame();
			aSummaryConnectionFrame.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(
						java.awt.event.WindowEvent e)
				{
					System.exit(0);
				};
			});
			// Runs without a connect frame, so the window is centred and starts with no site
			// buttons.
			aSummaryConnectionFrame.show();
			java.awt.Insets insets = aSummaryConnectionFrame.getInsets();
			// Grows the frame by its border insets, which are only known once the frame is shown.
			aSummaryConnectionFrame.setSize(aSummaryConnectionFrame.getWidth() + insets.left + insets.right,
					aSummaryConnectionFrame.getHeight() + insets.top + insets.bottom);
			aSummaryConnectionFrame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of javax.swing.JFrame");
			exception.printStackTrace(System.out);
		}
	}

	private void setConnectFrame(
			ServerConnectionFrame newConnectFrame)
	{
		this.connectFrame = newConnectFrame;
	}

	public void summaryConnectionFrame_WindowOpened(
			java.awt.event.WindowEvent windowEvent)
	{

		// getLocationOnScreen requires the connect frame to be showing, so positioning runs here,
		// after the window has opened.
		alignRightEdge();

		if (this.connectFrame != null)
		{
			insureSite(this.connectFrame.getMaxSiteNumber());
		}
	}
}
