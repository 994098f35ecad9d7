package com.ibm.webrunner.j2mclb.event;

import java.awt.AWTEvent;
import java.awt.event.InputEvent;

/**
 * An <code>CaptionBarEvent</code> is wrapped around <code>java.awt.AWTEvent</code> and has an
 * id set to one of the following:
 * <p><ul>
 * <li><code>SELECTED</code>
 * <li><code>RESIZED</code>
 * </ul><p>
 * and its source can be a CaptionBar.
 * @see CaptionBarListener
 * @see CaptionBar
 */
public
class CaptionBarEvent extends AWTEvent
{
/**
 * The caption was selected by clicking the mouse button.
 */
public static final int             SELECTED = 2000;
/**
 * The caption was resized by selecting an approximate boundary and dragging the mouse.
 */
public static final int             RESIZED = 2001;

/**
 * Index of the caption the event refers to; the value is stored as given and never range-checked
 * here.
 */
private int fCaption;
private int fClickCount;
private int fModifiers;
/**
 * Convenience form for events with no modifier keys; the modifiers are recorded as zero, so every
 * isXxxDown test returns false.
 */
public
CaptionBarEvent( Object source, int id, int caption, int clickCount )
{
    this( source, id, caption, clickCount, 0 );
}

public
CaptionBarEvent( Object source, int id, int caption, int clickCount, int modifiers )
{
    super(source, id);
    fCaption = caption;
    fClickCount = clickCount;
    fModifiers = modifiers;
}

public
int getCaption()
{
    return fCaption;
}

public
int getClickCount()
{
    return fClickCount;
}

public
int getModifiers()
{
    return fModifiers;
}

public 
boolean isAltDown()
{
    // Tests one bit of the InputEvent modifier mask; other bits set in the same value do not
    // affect the result.
    if( (fModifiers & InputEvent.ALT_MASK) != 0 )
        return true;

    return false;
}

public 
boolean isControlDown()
{
    if( (fModifiers & InputEvent.CTRL_MASK) != 0 )
        return true;

    return false;
}

public 
boolean isMetaDown()
{
    if( (fModifiers & InputEvent.META_MASK) != 0 )
        return true;
    
    return false;
}

public 
boolean isShiftDown()
{
    if( (fModifiers & InputEvent.SHIFT_MASK) != 0 )
        return true;
    
    return false;
}

public
String toString()
{
    StringBuffer buffer = new StringBuffer( this.getClass().getName() );

    buffer.append( "[" );

    // add the source
    buffer.append( "source=" + getSource() ); 

    // add the type
    buffer.append( ",id=" );

    // An id other than SELECTED or RESIZED prints as "unknown" rather than failing.
    switch( getID() ) {
        case SELECTED:
        {
            buffer.append( "SELECTED" );
            break;
        }
        case RESIZED:
        {
            buffer.append( "RESIZED" );
            break;
        }
        default:
        {
            buffer.append( "unknown" );
            break;
        }
    }

    // add the caption
    buffer.append( ",caption=" + fCaption );

    // add the clicks
    buffer.append( ",clickCount=" + fClickCount );

    // add the modifiers
    if( fModifiers != 0 )
        buffer.append( ",modifiers=" + fModifiers );

    buffer.append( "]" );

    return buffer.toString();
}

}
