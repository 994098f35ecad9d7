package com.ibm.webrunner.j2mclb.util.event;

import java.util.EventObject;

/**
 * A TableEvent tells the table's listeners what changed in a table model.
 * A row or column of -1 means "not applicable", -2 means "all".
 *
 * @see TableListener
 */
public class TableEvent extends EventObject
{
/**
 * Ids 0 to 12 follow the TableListener methods of the same names, in the same order.
 */
public static final int TABLE_REFRESHED = 0;
public static final int TABLE_CHANGED = 1;
public static final int COLUMN_CHANGED = 2;
public static final int ROW_CHANGED = 3;
public static final int ELEMENT_CHANGED = 4;
public static final int COLUMN_INFO_CHANGED = 5;
public static final int COLUMN_ADDED = 6;
public static final int COLUMN_REMOVED = 7;
public static final int COLUMN_INSERTED = 8;
public static final int ROW_INFO_CHANGED = 9;
public static final int ROW_ADDED = 10;
public static final int ROW_REMOVED = 11;
public static final int ROW_INSERTED = 12;

/**
 * Any int is accepted; nothing checks it against the constants above.
 */
private int id;
private int row;
private int column;

/**
 * row and column are stored as given, with -1 and -2 meaning what the class comment says.
 */
public TableEvent(Object source, int id, int row, int column)
{
    super(source);
    this.id = id;
    this.row = row;
    this.column = column;
}

public int getID()
{
    return id;
}

public int getRow()
{
    return row;
}

public int getColumn()
{
    return column;
}

/**
 * No event carries a list of indexes, so this is always null.
 */
public int[] getIndexes()
{
    return null;
}
}
