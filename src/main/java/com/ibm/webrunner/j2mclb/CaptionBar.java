/*
 * Lays out a row of captions left to right, each taking its own length, and paints them itself
 * through clipped Graphics objects instead of adding them as child components. A single inner
 * mouse handler drives two interactions over shared transient fields. Hovering near a resizable
 * caption's right edge arms a drag, and pressing then dragging changes that caption's length. A
 * press and release on the same caption make it the selected one. Listeners receive event ID 2000
 * for selection and 2001 for resizing. init resets the transient state at construction and after
 * deserialization.
 */
package com.ibm.webrunner.j2mclb;

import com.ibm.webrunner.j2mclb.event.CaptionBarEvent;
import com.ibm.webrunner.j2mclb.event.CaptionBarListener;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * A caption bar displays captions used to label the columns of a list.
 * Captions can be horizontally dragged with the mouse. When dragged, a
 * caption grows or shrinks in length.
 */
public class CaptionBar extends JComponent
{
    public static final Color DEFAULT_BACKGROUND_COLOR = UIManager.getColor("TableHeader.background");
    /**
     * Lower bound kept by drag shrinking. Caption.setLength itself accepts shorter lengths.
     */
    public static final int MINIMUM_CAPTION_LENGTH = 12;
    /**
     * Half-width of the hot zone around each caption's right edge. For a caption ending at x=50,
     * pointer positions 47 through 53 arm a resize.
     */
    private static final int DRAG_AREA_OFFSET = 3; // in pixels

    private static final Border CAPTION_BORDER = Caption.createDefaultBorder();

    private Vector fCaptionBarListeners = new Vector();

    /**
     * Vector order defines left-to-right placement. Every hit test and paint walks it, summing the
     * lengths of visible captions only.
     */
    private Vector fCaptions = new Vector();

    /**
     * Set by mouseMoved while the pointer is in a resize zone. mousePressed turns it into
     * fDragging.
     */
    private transient boolean fDragPossible;
    private transient boolean fDragging;
    /**
     * X position of the last applied drag step. It starts at the armed caption's right edge and is
     * the reference for each drag delta.
     */
    private transient int fPreviousX;
    /**
     * Index of the caption whose edge was armed. It is read only while dragging.
     */
    private transient int fCaptionDragged;

    /**
     * Continuous dragging of a column means the inward drag events of a drag resize
     * operation are fired immediately. Otherwise they are consolidated into one
     * event, fired after the mouse drag operation ends (when the user drops the
     * column: on "mouse up").
     */
    private boolean fContinuousDrag = false;

    /**
     * The caption which is "selected" for sorting.
     */
    private int fCaptionSelected = 0;

    /**
     * Holds -1 when the press fell outside every visible caption, which makes the following
     * release do nothing.
     */
    private transient int fCaptionOn; // caption on which a mouse event occurred

    private transient int fClickCount; // the number of times a caption was clicked

    private transient Image fBackgroundImage;
    
    /**
     * One handler object serves both mouse and motion events. init removes it before adding it, so
     * repeated calls never register it twice.
     */
    private EventHandler fEventHandler = new EventHandler();

    public CaptionBar()
    {
        super();
        setBackground( DEFAULT_BACKGROUND_COLOR );
        init();
    }

    public Caption addCaption( Caption caption )
    {
        fCaptions.addElement( caption );
        // Marks the first caption selected, matching fCaptionSelected's starting value of 0.
        if ( fCaptions.size() == 1 )
            caption.setSelected( true ); // the first caption added is "selected" by default
        int count = fCaptions.size();
        int length = 0;
        for ( int i = 0; i < count; i++ )
            length += ((Caption)fCaptions.elementAt( i )).getLength();
        Dimension size = getSize();
        // Grows the bar to the summed caption lengths but never shrinks it. For example, three
        // 50-pixel captions on a 100-wide bar make it 150 wide.
        if ( length > size.width )
            setSize( length, size.height );
        repaint();
        return caption;
    }

    public Caption addCaption( String label )
    {
        return addCaption( label, Caption.DEFAULT_LENGTH );
    }

    public Caption addCaption( String label, int length )
    {
        Caption caption = new Caption();
        caption.setLabel( label );
        caption.setLength( length );
        return addCaption( caption );
    }

    public void addCaptionBarListener( CaptionBarListener listener )
    {
        fCaptionBarListeners.addElement( listener );
    }

    protected void fireCaptionBarEvent( CaptionBarEvent event )
    {
        // Iterates over a clone, so a listener that adds or removes listeners while being notified
        // does not disturb this loop.
        Vector vector = (Vector)fCaptionBarListeners.clone();
        int size = vector.size();
        // Dispatches by event ID: 2000 reaches captionSelected, 2001 reaches captionResized, and
        // any other ID reaches no listener.
        switch ( event.getID() )
        {
            case 2000 : // caption selected
                for ( int i = 0; i < size; i++ )
                    ((CaptionBarListener)vector.elementAt( i )).captionSelected( event );
                break;
            case 2001 : // caption resized
                for ( int i = 0; i < size; i++ )
                    ((CaptionBarListener)vector.elementAt( i )).captionResized( event );
                break;
            default :
                break;
        }
    }

    public Image getBackgroundImage()
    {
        return fBackgroundImage;
    }

    public Caption getCaption( int index )
    {
        // Returns null instead of throwing for an out-of-range index, so mouseReleased can clear
        // the old selection without a bounds check.
        if ( index >= 0 && index < fCaptions.size() )
            return (Caption)fCaptions.elementAt( index );
        else
            return null;
    }

    public int getCaptionCount()
    {
        return fCaptions.size();
    }

    public boolean getContinuousDrag()
    {
        return fContinuousDrag;
    }

    public Dimension getMinimumSize()
    {
        // Fixed at 100 by 20 regardless of the captions. getPreferredSize returns the same value,
        // so layout managers never see the captions' total length.
        return new Dimension( 100, 20 );
    }

    public Dimension getPreferredSize()
    {
        return getMinimumSize();
    }

    public int getSelectedCaptionIndex()
    {
        // Scans the captions' own flags rather than fCaptionSelected. It returns the first
        // selected index, or -1 when none is selected, for example after removeAll.
        int size = fCaptions.size();
        for ( int i = 0; i < size; i++ )
        {
            Caption c = (Caption)fCaptions.elementAt( i );
            if ( c.isSelected() )
                return i;
        }
        return -1;
    }
    
    private void init()
    {
        // Resets the drag state. It is called from both the constructor and readObject.
        fDragPossible = false;
        fDragging = false;
        fPreviousX = 0;
        removeMouseListener( fEventHandler );
        addMouseListener( fEventHandler );
        removeMouseMotionListener( fEventHandler );
        addMouseMotionListener( fEventHandler );
    }

    public void paint( Graphics g )
    {
        Rectangle clipRect = g.getClipBounds();
        Dimension dim = getSize();

        //1. Paint the background
        if ( fBackgroundImage != null )
        {
            int iw = fBackgroundImage.getWidth( this );
            int ih = fBackgroundImage.getHeight( this );
            // One extra column covers partial tiles at both ends of the clip. Rows are always
            // drawn from y=0.
            int cols = ( clipRect.width / iw ) + 2;
            int rows = ( clipRect.height / ih ) + 1;
            // Rounds the clip's x down to a tile boundary. For example, clip x=70 with 32-pixel
            // tiles starts tiling at 64.
            int colsStart = ( clipRect.x / iw ) * iw;
            for ( int i = 0; i < cols; i++ )
            {
                for ( int j = 0; j < rows; j++ )
                {
                    g.drawImage( fBackgroundImage, colsStart + ( i * iw ), j * ih, this ); // may not start painting at 0,0
                }
            }
        }
        else
        {
            g.setColor( getBackground() );
            g.fillRect( clipRect.x, clipRect.y, clipRect.width, clipRect.height );
        }

        //2. Paint the captions

        Color bg = getBackground();

        Rectangle childRect = new Rectangle();
        synchronized ( fCaptions )
        {
            int size = fCaptions.size();
            // With no captions, a single caption-style border frames the whole bar.
            if ( size <= 0 )
            {
                CAPTION_BORDER.paintBorder( this, g, 0, 0, dim.width, dim.height );
            }
            else
            {
                int x = 0;
                for ( int ii = 0; ii < size; ++ii )
                {
                    Caption c = (Caption)fCaptions.elementAt( ii );
                    if ( c.isVisible() )
                    {
                        int capLength = c.getLength();
                        // Captions ending before the clip's left edge are skipped but still
                        // advance x, so later captions land at their true offsets. For example,
                        // lengths 50 and 60 with clip x=120 skip both.
                        if ( x + capLength < clipRect.x )
                        {
                            x += capLength;
                        }
                        else
                        {
                            // Each caption paints into a child Graphics translated to x and
                            // clipped to its length, so its own coordinates start at 0. The child
                            // is disposed in the finally block even if painting throws.
                            Graphics subGrfx = g.create( x, 0, capLength, dim.height );
                            try
                            {
                                subGrfx.setColor( bg );
                                c.paint( subGrfx );
                            }
                            finally
                            {
                                subGrfx.dispose();
                            }
                            x += capLength;
                            if ( x > dim.width ) //paint caption fully, note max width may exceed
                                break;
                        }
                    }
                }
                // draw the border of the area after the last caption
                Caption last = (Caption)fCaptions.firstElement();
                // Frames the remaining width, dim.width - x, right of the painted captions using
                // the first caption's border.
                last.getBorder().paintBorder( this, g, x, 0, dim.width - x, dim.height );
            }
        }
        g.setClip( 0, 0, dim.width, dim.height );
    }

    /**
     * Restores the transient state after deserialization.
     */
    private void readObject( ObjectInputStream aStream ) throws ClassNotFoundException, IOException
    {
        // Restores the serialized fields first, so init then starts the transient drag fields from
        // known values.
        aStream.defaultReadObject();

        init();
    }

    public void removeAll()
    {
        // Leaves the bar's size and fCaptionSelected unchanged.
        fCaptions.removeAllElements();
        repaint();
    }

    public void removeCaption( int index )
    {
        // Vector.removeElementAt throws ArrayIndexOutOfBoundsException for a bad index, unlike
        // getCaption, which returns null.
        fCaptions.removeElementAt( index );
        repaint();
    }

    public void removeCaptionBarListener( CaptionBarListener listener )
    {
        fCaptionBarListeners.removeElement( listener );
    }

    public void setBackgroundImage( Image image )
    {
        fBackgroundImage = image;
        repaint();
    }

    public CaptionBar setContinuousDrag( boolean flag )
    {
        fContinuousDrag = flag;
        // Returns this so calls can be chained.
        return this;
    }

    public void setHorizontalAdjuster( Adjustable adjustable )
    {
        //horizontal scrolling is not supported
    }

    public String toString()
    {
        // For example, captions Name and Size give
        // com.ibm.webrunner.j2mclb.CaptionBar[count=2,captions={Name,Size}].
        StringBuffer sb = new StringBuffer( getClass().getName() );
        sb.append( "[" ); //$NON-NLS-1$
        int size = fCaptions.size();
        {
            String countPart = new StringBuffer( "count=" ).append( size ).toString(); //$NON-NLS-1$
            sb.append( countPart );
        }
        {
            sb.append( ",captions={" ); //$NON-NLS-1$
            for ( int ii = 0; ii < size; ++ii )
            {
                Caption c = (Caption)fCaptions.elementAt( ii );
                sb.append( c.getLabel() );
                if ( ii < size - 1 )
                {
                    sb.append( "," ); //$NON-NLS-1$
                }
            }
            sb.append( "}" ); //$NON-NLS-1$
        }
        sb.append( "]" ); //$NON-NLS-1$
        return sb.toString();
    }

    /**
     * Reads and writes the bar's transient fields directly. mouseMoved must arm a drag before
     * mousePressed can start one, and mouseReleased consumes what the press recorded.
     */
    class EventHandler implements MouseListener, MouseMotionListener, Serializable
    {
        public void mouseClicked( MouseEvent event )
        {
        }

        public void mousePressed( MouseEvent e )
        {
            int pos = e.getX();
            // A press starts a drag only if the last mouse move armed one. Separately, it records
            // the visible caption under the pointer and the click count for mouseReleased.
            if ( fDragPossible )
                fDragging = true;

            int size = fCaptions.size();
            int x = 0;
            fCaptionOn = -1;

            for ( int i = 0; i < size; i++ )
            {
                Caption c = (Caption)fCaptions.elementAt( i );
                if ( c.isVisible() )
                {
                    int capLength = c.getLength();
    
                    // The hit test is half-open. A 50-pixel caption at x=0 owns positions 0
                    // through 49, and position 50 belongs to the next visible caption.
                    if ( pos >= x && pos < x + capLength )
                    {
                        fCaptionOn = i;
                        fClickCount = e.getClickCount();
                        break;
                    }
                    x += capLength;
                }
            }
        }

        public void mouseReleased( MouseEvent event )
        {

            if ( fDragging )
            {
                int clickCount = event.getClickCount();
                setCursor( Cursor.getDefaultCursor() );
                fDragging = false;
                // With continuous drag on, a release with a click count of 1 or less fires
                // nothing, because mouseDragged already reported each step. Otherwise, including a
                // multi-click release, one 2001 event carries the dragged index and the release's
                // click count.
                if ( fContinuousDrag && clickCount <= 1 )
                    return; // no need to fire a caption bar event (only used with drag and double click)
                CaptionBarEvent e = new CaptionBarEvent(
                    CaptionBar.this,
                    2001,
                    fCaptionDragged,
                    clickCount,
                    event.getModifiers() )
                ;
                fireCaptionBarEvent( e );

            }
            else
            {
                if ( fCaptionOn != -1 )
                {
                    int pos = event.getX();
                    int size = fCaptions.size();
                    int x = 0;
                    int index = 0;

                    for ( int i = 0; i < size; i++ )
                    {
                        Caption c = (Caption)fCaptions.elementAt( i );
                        if ( c.isVisible() )
                        {
                            int capLength = c.getLength();
                            if ( pos >= x && pos < x + capLength )
                            {
                                index = i;
                                // Selection changes only when the release lands on the same
                                // caption the press hit. Pressing on caption 1 and releasing over
                                // caption 2 leaves the selection alone.
                                if ( i == fCaptionOn && index != fCaptionSelected )
                                {
                                    Caption previous = getCaption( fCaptionSelected );
                                    if ( previous != null )
                                        previous.setSelected( false );
                                    // unhighlight
                                    c.setSelected( true );
                                    fCaptionSelected = index;
                                }
                                break;
                            }
                            x += capLength;
                        }
                    }

                    repaint();
                    // Fires after every release that followed a press on a caption, reporting the
                    // press's click count and the selected index even when it did not change.
                    CaptionBarEvent e = new CaptionBarEvent(
                        CaptionBar.this,
                        2000,
                        fCaptionSelected,
                        fClickCount,
                        event.getModifiers() )
                    ;
                    fireCaptionBarEvent( e );

                }
            }
        }

        public void mouseEntered( MouseEvent event )
        {
        }

        public void mouseExited( MouseEvent event )
        {
            // During a drag the resize cursor stays even after the pointer leaves the bar.
            if ( !fDragging )
                setCursor( Cursor.getDefaultCursor() );
        }

        public void mouseDragged( MouseEvent event )
        {
            if ( fDragging )
            {
                int newX = event.getX();

                Caption c = (Caption)fCaptions.elementAt( fCaptionDragged );
                // The delta is measured from fPreviousX. For example, an armed edge at 100 and a
                // pointer at 108 lengthen the caption by 8.
                int delta = newX - fPreviousX;
                int capLength = c.getLength();
                if ( delta > 0 )
                {
                    c.setLength( capLength + delta );
                    fPreviousX = newX;
                    repaint();
                }
                else if ( delta < 0 && capLength > MINIMUM_CAPTION_LENGTH )
                {
                    // A shrinking step that leaves 10 or more pixels is applied, so 13 minus 3
                    // gives 10. A deeper step clamps the caption to 12 and leaves fPreviousX where
                    // it was.
                    if ( capLength + delta >= MINIMUM_CAPTION_LENGTH - 2 )
                    {
                        c.setLength( capLength + delta );
                        fPreviousX = newX;
                    }
                    else
                    {
                        c.setLength( MINIMUM_CAPTION_LENGTH );
                    }
                    repaint();
                }
                
                // In continuous mode an event 2001 fires on every drag motion, even when no length
                // changed, and it carries the click count recorded at the press.
                if ( fContinuousDrag )
                {
                    CaptionBarEvent e = new CaptionBarEvent(
                        CaptionBar.this,
                        2001,
                        fCaptionDragged,
                        fClickCount,
                        event.getModifiers() )
                    ;
                    fireCaptionBarEvent( e );
                }
            }
        }

        public void mouseMoved( MouseEvent e )
        {
            int pos = e.getX();
            int size = fCaptions.size();
            int x = 0;

            for ( int i = 0; i < size; i++ )
            {
                Caption c = (Caption)fCaptions.elementAt( i );
                if ( c.isVisible() )
                {
                    // x is advanced before the test, so it is this caption's right edge. The zone
                    // is inclusive, x-3 through x+3, and the first matching caption wins.
                    x += c.getLength();
    
                    if ( c.isResizable() && ( pos >= x - DRAG_AREA_OFFSET && pos <= x + DRAG_AREA_OFFSET ) )
                    {
                        setCursor(
                            Cursor.getPredefinedCursor(
                                Cursor.E_RESIZE_CURSOR ) )
                            ;
    
                        // Records the caption and its edge as the origin that mouseDragged
                        // measures deltas from.
                        fDragPossible = true;
                        fCaptionDragged = i;
                        fPreviousX = x;
                        return;
    
                    }
                }
            }
            // Leaving every zone disarms the drag and restores the cursor, but only when a drag
            // was armed, so ordinary moves do not keep resetting the cursor.
            if ( fDragPossible )
            {
                setCursor( Cursor.getDefaultCursor() );
                fDragPossible = false;
            }
        }
    }
}
