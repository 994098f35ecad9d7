/*
 * Declares thirteen callbacks, one named for each of the thirteen change constants of TableEvent.
 * Each callback receives the event itself, so a listener reads getRow() and getColumn() to find
 * where the change happened.
 */
package com.ibm.webrunner.j2mclb.util.event;

import java.util.EventListener;

/**
 * The listener interface for receiving table events.
 *
 * @see TableEvent
 */
public interface TableListener extends EventListener
{
/**
 * An implementation must define every one of these methods, even the ones it leaves empty.
 */
public void tableRefreshed( TableEvent event );
public void tableChanged( TableEvent event );
public void columnChanged( TableEvent event );
public void rowChanged( TableEvent event );
public void elementChanged( TableEvent event );
public void columnInfoChanged( TableEvent event );
public void columnAdded( TableEvent event );
public void columnRemoved( TableEvent event );
public void columnInserted( TableEvent event );
public void rowInfoChanged( TableEvent event );
public void rowAdded( TableEvent event );
public void rowRemoved( TableEvent event );
public void rowInserted( TableEvent event );
}
