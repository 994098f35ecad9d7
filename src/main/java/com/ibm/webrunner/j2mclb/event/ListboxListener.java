package com.ibm.webrunner.j2mclb.event;

import java.util.EventListener;

/**
 * The listener interface for receiving listbox events.  The class that is interested
 * in processing a listbox event implements this interface.
 * The object created with that class is then registered with a
 * listbox via the <code>addListboxListener()</code> method.  When the
 * event occurs, that object's appropriate method is
 * invoked.
 *
 * @see ListboxEvent
 */
public interface ListboxListener extends EventListener
{

/**
 * Invoked when a row in the listbox was deselected.
 * @param event A listbox event object
 */
public
void rowDeselected( ListboxEvent event );

/**
 * Invoked when a row in the listbox was selected.
 * @param event A listbox event object
 */
public
void rowSelected( ListboxEvent event );
}
