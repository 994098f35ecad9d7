package com.ibm.webrunner.j2mclb.util;

import com.ibm.webrunner.j2mclb.util.event.TableListener;

/**
 * TableModel is comprised of rows and columns of elements.
 */
public abstract class TableModel implements DataModel {
	/**
	 * Adds a column to the table.
	 *
	 * @param elements New column contents.
	 * @param info Application-specific information about the new column.
	 */
	public abstract void addColumn(Object[] elements, Object info);

	/**
	 * Adds a row to the table.
	 *
	 * @param elements New row contents.
	 * @param info Application-specific information about the new row.
	 */
	public abstract void addRow(Object[] elements, Object info);

	/**
	 * Registers the specified TableListener instance as a TableListener.
	 *
	 * @see TableListener
	 */
	public abstract void addTableListener(TableListener listener);

	/**
	 * Get the current number of columns; return 0 if no columns.
	 */
	public abstract int getColumnCount();

	/**
	 * Return the column index for the specified column info or -1 if not found.
	 */
	public abstract int getColumnIndex(Object info);

	/**
	 * Get the application-specific Object containing column-specific information for 
	 * the specified column; return null if requested column does not exist.
	 */
	public abstract Object getColumnInfo(int column);

	/**
	 * Return the element at the specified cell; return null if cell does not exist.
	 */
	public abstract Object getElement(int row, int column);

	/**
	 * Get the current number of rows; return 0 if no rows.
	 */
	public abstract int getRowCount();

	/**
	 * Return the row index for the specified row info or -1 if not found.
	 */
	public abstract int getRowIndex(Object info);

	/**
	 * Get the application-specific Object containing row-specific information for 
	 * the specified row; return null if requested row does not exist.
	 */
	public abstract Object getRowInfo(int row);

	/**
	 * Inserts a column into the table.
	 *
	 * @param elements New column contents.
	 * @param info Application-specific information about the new column.
	 * @param column New column index (0 = leftmost).
	 *
	 */
	public abstract void insertColumn(Object[] elements, Object info, int column);

	/**
	 * Inserts a row into the table.
	 *
	 * @param elements New row contents.
	 * @param info Application-specific information about the new row.
	 * @param row New row index (0 = top).
	 *
	 */
	public abstract void insertRow(Object[] elements, Object info, int row);

	/**
	* Delete all columns.
	*/
	public abstract void removeAllColumns();

	/**
	 * Delete all rows.
	 */
	public abstract void removeAllRows();

	/**
	 * Delete the specified column.
	 *
	 * @param column Column index (0 = leftmost)
	 *
	 */
	public abstract void removeColumn(int column);

	/**
	 * Delete the specified row.
	 *
	 * @param index Row index (0 = top)
	 *
	 */
	public abstract void removeRow(int index);

	/**
	 * Unregisters the specified TableListener instance.  Does nothing if
	 * the listener was not previously a TableListener.
	 *
	 * @see TableListener
	 */
	public abstract void removeTableListener(TableListener listener);

	/**
	 * Changes the contents of the specified column.
	 *
	 * @param elements New column contents.
	 * @param info New column header info.
	 * @param column Column index (0 = leftmost)
	 *
	 */
	public abstract void replaceColumn(Object[] elements, Object info, int column);

	/**
	 * Changes the contents of the specified row.
	 *
	 * @param elements New row contents.
	 * @param info New row header info.
	 * @param row Row index (0 = top)
	 *
	 */
	public abstract void replaceRow(Object[] elements, Object info, int row);

	/**
	 * Change the info object for the specified column.
	 */
	public abstract void setColumnInfo(Object info, int column);

	/**
	 * Change the content of the specified column and row.
	 *
	 */
	public abstract void setElement(Object element, int row, int column);

	/**
	 * Change the info object for the specified row.
	 */
	public abstract void setRowInfo(Object info, int row);
}
