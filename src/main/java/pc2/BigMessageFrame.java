/*
 * Shows text messages in a large bold label that fills nearly the whole screen, with Previous,
 * Close and Next buttons in a strip below it. addText appends each message, and the time it was
 * added, to two parallel vectors. setText picks one message by a wrapping index, shows it, puts
 * its time in the title and calls resizeText, which fits the font to the label width. One inner
 * handler, registered in initConnections, routes button presses, every window event and clicks on
 * the button strip through the connEtoC methods, which pass any exception to handleException,
 * where it is dropped. At least one addText call must come before setText.
 */
package pc2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class BigMessageFrame extends JFrame {

    /**
     * Each ivj component field starts null and is filled once by its getter. The rest of the class
     * reaches components only through those getters, so the same instance comes back every time
     * and event sources can be compared by identity.
     */
    private JPanel ivjCenterPanel = null;

    private JButton ivjcloseButton = null;

    private JButton ivjnextButton = null;

    private JButton ivjprevButton = null;

    private JPanel ivjSouthPanel = null;

    private FlowLayout ivjSouthPanelFlowLayout = null;

    private JLabel ivjtheMessage = null;

    public BigMessageFrame() {
        // After super() returns, the field initializers create the event handler and the message
        // vectors, so they exist before initialize() registers listeners with them.
        super();
        initialize();
    }

    /**
     * @param title
     *            java.lang.String
     */
    public BigMessageFrame(String title) {
        super(title);
        initialize();
    }

    /**
     * Return the CenterPanel property value.
     * 
     * @return javax.swing.JPanel
     */

    private JPanel getCenterPanel() {
        if (ivjCenterPanel == null) {
            try {
                ivjCenterPanel = new JPanel();
                ivjCenterPanel.setName("CenterPanel");
                ivjCenterPanel.setLayout(new BorderLayout());

                // The field is already assigned at this point, so this nested getter call returns
                // it instead of building a second panel.
                getCenterPanel().add(gettheMessage(), "Center");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCenterPanel;
    }

    /**
     * Return the closeButton property value.
     * 
     * @return javax.swing.JButton
     */

    private JButton getcloseButton() {
        if (ivjcloseButton == null) {
            try {
                ivjcloseButton = new JButton();
                ivjcloseButton.setName("closeButton");
                ivjcloseButton.setText("Close");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjcloseButton;
    }

    /**
     * Return the nextButton property value.
     * 
     * @return javax.swing.JButton
     */

    private JButton getnextButton() {
        if (ivjnextButton == null) {
            try {
                ivjnextButton = new JButton();
                ivjnextButton.setName("nextButton");
                ivjnextButton.setText("Next");
                ivjnextButton.setVisible(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjnextButton;
    }

    /**
     * Return the prevButton property value.
     * 
     * @return javax.swing.JButton
     */

    private JButton getprevButton() {
        if (ivjprevButton == null) {
            try {
                ivjprevButton = new JButton();
                ivjprevButton.setName("prevButton");
                ivjprevButton.setText("Previous");
                ivjprevButton.setVisible(true);
                ivjprevButton.setActionCommand("prevBut");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjprevButton;
    }

    /**
     * Return the SouthPanel property value.
     * 
     * @return javax.swing.JPanel
     */

    private JPanel getSouthPanel() {
        if (ivjSouthPanel == null) {
            try {
                ivjSouthPanel = new JPanel();
                ivjSouthPanel.setName("SouthPanel");
                ivjSouthPanel.setPreferredSize(new java.awt.Dimension(35, 35));
                ivjSouthPanel.setLayout(getSouthPanelFlowLayout());
                ivjSouthPanel.setMinimumSize(new java.awt.Dimension(35, 35));
                // FlowLayout places components in the order they are added, Previous, Close, Next
                // from left to right; the name passed as constraint does not affect placement.
                getSouthPanel().add(getprevButton(), getprevButton().getName());
                getSouthPanel().add(getcloseButton(), getcloseButton().getName());
                getSouthPanel().add(getnextButton(), getnextButton().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjSouthPanel;
    }

    /**
     * Return the SouthPanelFlowLayout property value.
     * 
     * @return  java.awt.FlowLayout
     */
    private java.awt.FlowLayout getSouthPanelFlowLayout() {
        // Unlike the other getters, this builds a new layout on every call; the local variable
        // hides the field of the same name, and getSouthPanel calls this method once.
        java.awt.FlowLayout ivjSouthPanelFlowLayout = null;
        try {
            ivjSouthPanelFlowLayout = new java.awt.FlowLayout();
            ivjSouthPanelFlowLayout.setHgap(35);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        
        return ivjSouthPanelFlowLayout;
    }

    /**
     * Return the theMessage property value.
     * 
     * @return javax.swing.JLabel
     */

    private JLabel gettheMessage() {
        if (ivjtheMessage == null) {
            try {
                ivjtheMessage = new JLabel();
                ivjtheMessage.setName("theMessage");
                ivjtheMessage.setText("Message");
                ivjtheMessage.setForeground(Color.black);
                ivjtheMessage.setHorizontalTextPosition(0);
                // 36 points is only a starting size: resizeText replaces the font whenever a
                // message is shown or a window event arrives.
                ivjtheMessage.setFont(new Font("Arial", java.awt.Font.BOLD, 36));
                ivjtheMessage.setHorizontalAlignment(0);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjtheMessage;
    }

    /**
     * Exceptions raised while building or driving the frame are ignored.
     * @param exception java.lang.Throwable
     */
    private void handleException(Throwable exception) {
    }

    /**
     * Initialize the class.
     */

    private void initialize() {
        // If any step here throws, the remaining steps in the try are skipped and the error is
        // dropped, but the three calls after the try still run.
        try {
            setName("BigMessageFrame");
            setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            setState(3);
            setSize(455, 301);
            setTitle("PC^2 Message");
            setContentPane(getJFrameContentPane());
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }

        // Both navigation buttons start hidden even though their getters make them visible;
        // addText shows them when a second message arrives.
        getprevButton().setVisible(false);
        getnextButton().setVisible(false);
        occupyWholeWindow(this);
    }

    /**
     * Starts the application.
     * 
     * @param args  java.lang.String[]- the messages to show
     */
    public static void main(String[] args) {
        BigMessageFrame bf = new BigMessageFrame();
        // Each argument becomes one message, in order; with none, a sample is added so that
        // setText(0) has an entry at index 0.
        for (int i = 0; i < args.length; i++) {
            bf.addText(args[i]);

        }
        if (bf.messageList.size() < 1)
            bf.addText("Sample Message ");
        bf.setText(0);
        // Showing the frame fires window events, and each of them runs resizeText again against
        // the label's laid-out width.
        bf.show();
    }

    /**
     * Return the nearest suitable point size required to display the given
     * string of the font.
     */
    int nearestPointSizeHeight(Font fine, int requestedHeight) {
        // Searches one point at a time from the font's current size, measuring each candidate with
        // this frame's FontMetrics. When growing, it returns the largest size whose line height
        // does not exceed the request. When shrinking, it returns the size one above the first
        // that falls below the request, and that size is still at least as tall as the request.
        Font newFont = new Font(fine.getName(), fine.getStyle(), fine.getSize());
        FontMetrics fm = this.getFontMetrics(newFont);
        int newPointSize = newFont.getSize();
        // A request under 4 pixels returns the current size unchanged.
        if (requestedHeight < 4) {
            return newPointSize; // minimum required
        }

        int fontHeight = fm.getHeight();
        if (fontHeight == requestedHeight) {
            return newPointSize; // exact match
        }

        if (fontHeight < requestedHeight) {
            // make bigger
            while (true) {
                // fontHeight keeps its starting value, so this loop ends only through the return
                // below; the shrinking loop works the same way.
                if (fontHeight >= requestedHeight)
                    break;
                newPointSize++;
                fm = this.getFontMetrics(new Font(fine.getName(), fine.getStyle(), newPointSize));
                if (fm.getHeight() > requestedHeight) {
                    return newPointSize - 1;
                }
            }

        }

        if (fontHeight > requestedHeight) {
            // make smaller
            while (true) {
                if (fontHeight <= requestedHeight)
                    break;
                newPointSize--;
                fm = this.getFontMetrics(new Font(fine.getName(), fine.getStyle(), newPointSize));
                if (fm.getHeight() < requestedHeight) {
                    return newPointSize + 1;
                }
            }
        }

        return fine.getSize();

    }

    /**
     * Return the nearest suitable point size required to display the given
     * string of the given size.
     */
    int nearestPointSizeWidth(Font fine, int requestedWidth, String srcString) {
        // Same stepwise search as nearestPointSizeHeight, but measuring the width of srcString.
        // Example: if the text is 400 pixels wide at 36 points and the label is 800, the size
        // climbs until the width first passes 800, say at 73 points, and 72 is returned.
        Font newFont = new Font(fine.getName(), fine.getStyle(), fine.getSize());
        FontMetrics fm = this.getFontMetrics(newFont);
        int newPointSize = newFont.getSize();

        // A label narrower than 4 pixels, such as one not yet laid out with width 0, or an empty
        // message returns the current size.
        if (requestedWidth < 4 || srcString.equals("")) {
            return newPointSize; // minimum required
        }

        int fontWidth = fm.stringWidth(srcString);
        if (fontWidth == requestedWidth) {
            return newPointSize; // exact match
        }

        if (fontWidth < requestedWidth) {
            // make bigger
            while (true) {
                if (fontWidth >= requestedWidth)
                    break;
                newPointSize++;
                fm = this.getFontMetrics(new Font(fine.getName(), fine.getStyle(), newPointSize));
                if (fm.stringWidth(srcString) > requestedWidth) {
                    return newPointSize - 1;
                }
            }
            
        }

        // Example: text 1000 pixels wide at 36 points in an 800 pixel label. Sizes drop until one
        // measures under 800, and the size just above it, still 800 or wider, is returned, which
        // leaves resizeText's two point cut to make the text narrower.
        if (fontWidth > requestedWidth) {
            // make smaller
            while (true) {
                if (fontWidth <= requestedWidth)
                    break;
                newPointSize--;
                fm = this.getFontMetrics(new Font(fine.getName(), fine.getStyle(), newPointSize));
                if (fm.stringWidth(srcString) < requestedWidth) {
                    return newPointSize + 1;
                }
            }
        }

        return fine.getSize();

    }

    public String toString() {
        return super.toString();
    }

    /**
     * One instance serves as action, mouse and window listener; its methods compare the event
     * source against the cached components.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.MouseListener, java.awt.event.WindowListener {

        /**
         * A Previous press runs connEtoC2 then connEtoC6, and a Next press runs connEtoC3 then
         * connEtoC7. Only the second call of each pair changes the message, since the first
         * reaches an empty method.
         */
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (e.getSource() == BigMessageFrame.this.getcloseButton())
                connEtoC1();
            if (e.getSource() == BigMessageFrame.this.getprevButton())
                connEtoC2();
            if (e.getSource() == BigMessageFrame.this.getnextButton())
                connEtoC3();
            if (e.getSource() == BigMessageFrame.this.getprevButton())
                connEtoC6();
            if (e.getSource() == BigMessageFrame.this.getnextButton())
                connEtoC7();
        }

        /**
         * Clicks on a button go to the button itself, so only clicks on the bare area of the strip
         * reach this listener.
         */
        public void mouseClicked(java.awt.event.MouseEvent e) {
            if (e.getSource() == BigMessageFrame.this.getSouthPanel())
                connEtoC5(e);
        }

        public void mouseEntered(java.awt.event.MouseEvent e) {
        }

        public void mouseExited(java.awt.event.MouseEvent e) {
        }

        public void mousePressed(java.awt.event.MouseEvent e) {
        }

        public void mouseReleased(java.awt.event.MouseEvent e) {
        }

        /**
         * Every window event on this frame, from opening through iconifying to closing, refits the
         * text through connEtoC4 and resizeText.
         */
        public void windowActivated(java.awt.event.WindowEvent e) {
            if (e.getSource() == BigMessageFrame.this)
                connEtoC4();
        }

        public void windowClosed(java.awt.event.WindowEvent e) {
            if (e.getSource() == BigMessageFrame.this)
                connEtoC4();
        }

        public void windowClosing(java.awt.event.WindowEvent e) {
            if (e.getSource() == BigMessageFrame.this)
                connEtoC4();
        }

        public void windowDeactivated(java.awt.event.WindowEvent e) {
            if (e.getSource() == BigMessageFrame.this)
                connEtoC4();
        }

        public void windowDeiconified(java.awt.event.WindowEvent e) {
            if (e.getSource() == BigMessageFrame.this)
                connEtoC4();
        }

        public void windowIconified(java.awt.event.WindowEvent e) {
            if (e.getSource() == BigMessageFrame.this)
                connEtoC4();
        }

        public void windowOpened(java.awt.event.WindowEvent e) {
            if (e.getSource() == BigMessageFrame.this)
                connEtoC4();
        }
    }

    public void closeButton_ActionEvents() {
    }

    /**
     * Each connEtoC method wraps one handler so that any Throwable it raises goes to
     * handleException and is discarded instead of reaching the AWT event thread.
     */
    private void connEtoC1() {
        try {
            this.closeButton_ActionEvents1();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC2() {
        try {
            this.prevButton_ActionEvents1();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC3() {
        try {
            this.nextButton_ActionEvents1();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Called once, from initialize; a second call would add the same handler again, so each event
     * would run its actions twice.
     */
    private void initConnections() throws Exception {
        getcloseButton().addActionListener(ivjEventHandler);
        getprevButton().addActionListener(ivjEventHandler);
        getnextButton().addActionListener(ivjEventHandler);
        this.addWindowListener(ivjEventHandler);
        getSouthPanel().addMouseListener(ivjEventHandler);
    }

    public void nextButton_ActionEvents() {
    }

    public void prevButton_ActionEvents() {
    }

    private JPanel ivjJFrameContentPane = null;

    public void bigMessageFrame_WindowEvents() {
        resizeText();
    }

    public void closeButton_ActionEvents1() {

        this.dispose(); // close the window

    }

    /**
     * Return the JFrameContentPane property value.
     * 
     * @return javax.swing.JPanel
     */

    private JPanel getJFrameContentPane() {
        // BorderLayout gives the message panel all the space above the south strip, whose height
        // comes from its 35 pixel preferred size.
        if (ivjJFrameContentPane == null) {
            try {
                ivjJFrameContentPane = new JPanel();
                ivjJFrameContentPane.setName("JFrameContentPane");
                ivjJFrameContentPane.setLayout(new BorderLayout());
                getJFrameContentPane().add(getCenterPanel(), "Center");
                getJFrameContentPane().add(getSouthPanel(), "South");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJFrameContentPane;
    }

    public void nextButton_ActionEvents1() {

    }

    public void prevButton_ActionEvents1() {

    }

    /**
     * Index, into both vectors, of the message on screen; setText keeps it between 0 and size
     * minus 1.
     */
    private int curMessNum = 0;

    /**
     * Holds the time each message was added, at the same index as its text in messageList; addText
     * appends to both, so their sizes stay equal.
     */
    private Vector messageDate = new Vector();

    private Vector messageList = new Vector();

    public void addText(String newText) {
        // A repeated text is stored as a separate entry with its own time.
        messageList.add(newText);
        messageDate.add(new Date());

        // The buttons appear with the second message, and nothing in this class hides them again.
        if (messageList.size() > 1) {
            // make visible the two buttons
            getprevButton().setVisible(true);
            getnextButton().setVisible(true);

        }

    }

    /**
     * Center the given frame on the screen.
     * 
     * @param frame
     */
    private void centerWindow(JFrame frame) {

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        // Example: a 455 by 301 frame on a 1920 by 1080 screen moves to (732, 389). A negative
        // offset means the frame is larger than the screen in that direction, and then the frame
        // is left where it is.
        int newX = (screenSize.width - frame.getWidth()) / 2;
        int newY = (screenSize.height - frame.getHeight()) / 2;

        if (newX >= 0 && newY >= 0) {
            frame.setLocation(newX, newY);
        }
    }

    private void connEtoC4() {
        try {
            this.bigMessageFrame_WindowEvents();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC5(java.awt.event.MouseEvent arg1) {
        try {
            this.southPanel_MouseClicked(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC6() {
        try {
            this.prevButton_ActionEvents2();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC7() {
        try {
            this.nextButton_ActionEvents2();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    public void nextButton_ActionEvents2() {

        setText(1);
    }

    /**
     * Place the given frame near the upper left corner of the screen and size
     * it to fill the screen, leaving a 10 pixel margin.
     * 
     * @param frame
     */
    private void occupyWholeWindow(JFrame frame) {

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        frame.setLocation(10, 10);
        // On a 1920 by 1080 screen the frame becomes 1900 by 1060, placed at (10, 10).
        frame.setSize(screenSize.width - 20, screenSize.height - 20);

    }

    public void prevButton_ActionEvents2() {

        setText(-1);
    }

    /**
     * Fit the font size of the one line message to the width of the label.
     */
    public void resizeText() {

        Font fine = gettheMessage().getFont();

        // The width comes from the current layout, so before the frame is shown it may be 0. The
        // search then returns the current size, and the two point cut still lowers it, for
        // instance from 36 to 34.
        int width = gettheMessage().getWidth();
        int pt = nearestPointSizeWidth(fine, width, gettheMessage().getText());

        pt -= 2;

        System.out.println("Point Size before " + fine.getSize());
        System.out.println("Point Size after  " + pt);

        // Sizes of 8 points or less are never applied, and an unchanged size skips setFont.
        if (pt > 8 && pt != fine.getSize()) {

            Font newFont = new Font(fine.getName(), fine.getStyle(), pt);

            gettheMessage().setFont(newFont);
        }

    }

    public void setText(int delta) {

        // With a single message the index is forced to 0, whatever the delta. Otherwise it moves
        // by delta and wraps to the other end: with 3 messages, -1 from index 0 gives 2, and +1
        // from index 2 gives 0. With no messages the lookup below throws, so addText must run
        // first.
        if (messageList.size() == 1) {
            curMessNum = 0;
        } else {

            curMessNum += delta;
            if (curMessNum < 0) {
                curMessNum = messageList.size() - 1;
            }
            if (curMessNum >= messageList.size()) {
                curMessNum = 0;
            }
        }
        String msg = (String) messageList.elementAt(curMessNum);
        Date dt1 = (Date) messageDate.elementAt(curMessNum);

        gettheMessage().setText(msg);
        // The title shows the time the displayed message was added, in Date.toString form.
        setTitle("PC^2 Message @ " + dt1);
        resizeText();
    }

    public void southPanel_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
        // Only the label changes; messageList is untouched, so Previous or Next brings a stored
        // message back.
        gettheMessage().setText("Contest Over!");
        resizeText();
    }

}
