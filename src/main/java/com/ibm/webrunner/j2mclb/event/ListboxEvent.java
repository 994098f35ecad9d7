package com.ibm.webrunner.j2mclb.event;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.InputEvent;

/**
 * A ListboxEvent is created after the following listbox actions:
 * <p><ul>
 * <li>selected a row
 * <li>deselected a row.
 * </ul><p>
 * A row is considered selected if the user moves the mouse and presses and releases a
 * mouse button with the cursor over an unselected row.  A row is considered deselected if the
 * user moves the mouse and presses and releases a mouse button with the cursor over an selected
 * row.
 * 
 * @see  Listbox
 * @see  ListboxListener
 * @see  DefaultListboxModel
 */
public class ListboxEvent extends AWTEvent
{
    
/**
 * The id associated with events in which a row was selected in the listbox.
 * @see ListboxEvent#getID()
 */
public static final int SELECTED = 2000;
    
/**
 * The id associated with events in which a row was deselected in the listbox.
 * @see ListboxEvent#getID()
 */
public static final int DESELECTED = 2001;

/**
 * Indicates that information for a specific column was not specified.
 */
public static final int UNKNOWN_COLUMN = -1;

private int                         fRow;
private int                         fColumn;
private int                         fClickCount;
private int                         fModifiers;
/**
 * -1 marks that no pointer position was supplied; only the eight-argument constructor overwrites
 * it.
 */
private int                         fX = -1;
private int                         fY = -1;
private long                        fTime;

/**
 * Creates a ListboxEvent object.
 *
 * @param source the Listbox object that originated the event
 * @param id the event's id.  Can be <code>SELECTED</code> or <code>DESELECTED</code>.
 * @param row the row affected by the event
 * @param column the column affected by the event
 * @param clicks the number of mouse clicks associated with this event
 * @param modifiers the modifier keys down during this event (shift, control, meta, alt)
 */
public
ListboxEvent( Component source, int id, int row, int column, int clicks, int modifiers )
{
    super( source, id );

    // The timestamp is taken when the event object is built, not when the input happened, so late
    // construction shifts it.
    fTime = System.currentTimeMillis();
    fRow = row;
    fColumn = column;
    fModifiers = modifiers;
    fClickCount = clicks;
}

/**
 * Creates a ListboxEvent object.
 *
 * @param source the Listbox object that originated the event
 * @param id the event's id.  Can be <code>SELECTED</code> or <code>DESELECTED</code>.
 * @param row the row affected by the event
 * @param column the column affected by the event
 * @param clicks the number of mouse clicks associated with this event
 * @param modifiers the modifier keys down during this event (shift, control, meta, alt)
 * @param x the x coordinate of the mouse pointer relative to the source component
 * @param y the y coordinate of the mouse pointer relative to the source component
 */
public
ListboxEvent( Component source, int id, int row, int column, int clicks, int modifiers, int x, int y )
{
    // Chains to the shorter constructor first so the time and the other fields are set before the
    // coordinates.
    this( source, id, row, column, clicks, modifiers );

    fX = x;
    fY = y;
}

public 
int getClickCount()
{
    return fClickCount;
}

/**
 * Returns the column number that was affected by this event.
 */
public 
int getColumn()
{
    return fColumn;
}

public 
int getModifiers()
{
    return fModifiers;
}

/**
 * Returns the row number that was affected by this event.
 */
public 
int getRow()
{
    return fRow;
}

/**
 * Returns the time when this event occurred.  The time is the number of milliseconds
 * since January 1, 1970.
 */
public 
long getTime()
{
    // Same value as getWhen; both read the time captured in the constructor.
    return getWhen();
}

/**
 * Returns the time when this event occurred.  The time is the number of milliseconds
 * since January 1, 1970.
 */
public 
long getWhen()
{
    return fTime;
}

/**
 * If a mouse button was pressed to generate this event, returns the x coordinate of the 
 * mouse pointer relative to the source component.  If a mouse button was not pressed,
 * returns -1.
 */
public
int getX()
{
    return fX;
}

/**
 * If a mouse button was pressed to generate this event, returns the y coordinate of the 
 * mouse pointer relative to the source component.  If a mouse button was not pressed,
 * returns -1.
 */
public
int getY()
{
    return fY;
}

/**
 * Returns true if the alt key was down when the event occurred.
 * @return true if the alt key was down; otherwise false.
 */
public 
boolean isAltDown()
{
    if( (fModifiers & InputEvent.ALT_MASK) != 0 )
        return true;

    return false;
}

/**
 * Returns true if the control key was down when the event occurred.
 * @return true if the control key was down; otherwise false.
 */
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

/**
 * Returns true if the shift key was down when the event occurred.
 * @return true if the shift key was down; otherwise false.
 */
public 
boolean isShiftDown()
{
    if( (fModifiers & InputEvent.SHIFT_MASK) != 0 )
        return true;
    
    return false;
}

/**
 * Returns a string that describes this event.
 */
public
String toString()
{
    // Modifiers and the meaning of -1 coordinates are not interpreted here; raw values are
    // printed, so an event without a position shows x=-1,y=-1.
    StringBuffer buffer = new StringBuffer( this.getClass().getName() );

    buffer.append( "[" );

    // add the type
    buffer.append( "type=" );

    switch( getID() ) {
        case SELECTED:
        {
            buffer.append( "SELECTED" );
            break;
        }
        case DESELECTED:
        {
            buffer.append( "DESELECTED" );
            break;
        }
        default:
        {
            buffer.append( "unknown" );
            break;
        }
    }

    // add the row
    buffer.append( ",row=" + fRow );

    // add the col
    buffer.append( ",col=" + fColumn );

    // add the clicks
    buffer.append( ",clicks=" + fClickCount );

    // add time
    buffer.append( ",time=" + fTime );

    // add x/y
    buffer.append( ",x=" + fX );
    buffer.append( ",y=" + fY );

    buffer.append( "]" );

    return buffer.toString();
}

}
