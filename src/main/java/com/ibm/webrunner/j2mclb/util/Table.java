package com.ibm.webrunner.j2mclb.util;

import com.ibm.webrunner.j2mclb.util.event.TableEvent;
import com.ibm.webrunner.j2mclb.util.event.TableListener;

import java.util.Vector;

/**
 *
 * A Table is a <code>TableModel</code> which manages columns of data backed by Vectors.
 *
 * @see com.ibm.webrunner.j2mclb.util.TableModel
 */
public class Table extends TableModel {
	/**
	 * Information for each column (one entry per column).
	 */
	protected Vector fColumnInfo = new Vector(5, 5);

	/**
	 * Information for each row (one entry per row).
	 */
	protected Vector fRowInfo = new Vector(50, 25);

	/**
	 * Each column is itself a Vector.
	 * <p>
	 * Each entry in the segregated columns "table" is a column Vector holding
	 * one element per row.  The order of columns is defined by the order of
	 * the column Vectors.
	 * (Since additional rows must include a "cell" for every already existing
	 * column, the table is actually a segregated column list.)
	 */
	protected Vector fColumns = new Vector(5, 5);

	/**
	 * The current TableListeners.
	 */
	protected Vector fTableListeners = new Vector();

	// PUBLIC METHODS:

	/**
	 * Constructor for Table.
	 */
	public Table() {
		super();
	}

	/**
	 * Constructor for empty table with columnCount columns.
	 **/
	public Table(int columnCount) {
		this(0, columnCount);
	}

	/**
	 * Constructor for empty table with rowCount rows, columnCount columns.
	 **/
	public Table(int rowCount, int columnCount) {
		this();

		setColumnCount(columnCount);
		setRowCount(rowCount);
	}

	/**
	 * Add a column to the table.
	 * Adding a column fires a TableEvent (ID 6, column added).
	 */
	public void addColumn(Object[] columnElements, Object info) {
		// The event carries the index the column received, captured inside the lock so a
		// concurrent add cannot shift it.
		int columnIndex = 0;

		synchronized(this) {
			columnIndex = fColumnInfo.size();

			// Every column Vector must hold exactly one cell per row; the loop below pads to
			// fRowInfo.size() so that stays true.
			Vector elements = new Vector(50, 25); 	// new column Vector

			fColumnInfo.addElement(info);			// add column info
			fColumns.addElement(elements);			// add column Vector

			int rowCount = fRowInfo.size();			// number of rows
			for (int r=0; r<rowCount; r++) {		// populate newly added
				if (columnElements != null			//\_ missing elements
					&& r < columnElements.length) { //= are filled with null
					elements.addElement(columnElements[r]);
			}
			else {
				elements.addElement(null);
			} // else
			} // for
		} // synchronized

		// Listeners are notified outside the lock, so a listener may call back into the table
		// without blocking other threads on this monitor.
		TableEvent event = new TableEvent(this, 6, -1, columnIndex);
		fireTableEvent(event);
	}

	/**
	 * Add a row to the table.
	 * Adding a row fires a TableEvent (ID 10, row added).
	 * @param rowElements New row content.
	 * @param info Application-specific information about the new row.
	 */
	public void addRow(Object[] rowElements, Object info) {
		int rowIndex = 0;

		synchronized (this) {
			// Row count comes from the first column's size, so with no columns it is 0 and the row
			// is dropped without an event.
			rowIndex = getRowCount();

			int columnCount = fColumnInfo.size();	// number of columns
			// Rows cannot exist without columns: the info is not recorded and no event fires, yet
			// the event below still runs because return only leaves the block when columns exist.
			if (columnCount == 0) return;

			fRowInfo.addElement(info);				// add info to row info
			for (int c=0; c<columnCount; c++) {
				Vector columnVector = (Vector) fColumns.elementAt(c);	// get this column Vector

				if (rowElements != null				//\_ missing elements
					&& c < rowElements.length) {	//= are filled with null
					columnVector.addElement(
						rowElements[c]);
				}
				else {
					columnVector.addElement(null);
				}
			} // for

		} // synchronized

		TableEvent event = new TableEvent(this, 10, rowIndex, -1);
		fireTableEvent(event);
	}

	/**
	 * @see com.ibm.webrunner.j2mclb.util.TableModel#addTableListener
	 */
	public void addTableListener(TableListener listener) {
		fTableListeners.addElement(listener);
	}

	/**
	 * Identify all TableListeners and call their event handler methods.
	 */
	public void fireTableEvent(TableEvent event) {
		// The listener list is cloned so a listener that adds or removes listeners while being
		// notified does not disturb this loop; IDs not listed below notify no one.
		Vector tls = (Vector)fTableListeners.clone();	// avoid synch by cloning
		int count = tls.size();
		switch (event.getID()) {
			case 4 :
				for (int i=0; i<count; i++) {
					((TableListener) tls.elementAt(i)).elementChanged(event);
				}
				break;

			case 6 :
				for (int i=0; i<count; i++) {
					((TableListener) tls.elementAt(i)).columnAdded(event);
				}
				break;

			case 10 :
				for (int i=0; i<count; i++) {
					((TableListener) tls.elementAt(i)).rowAdded(event);
				}
				break;

			case 2 :
				for (int i=0; i<count; i++) {
					((TableListener) tls.elementAt(i)).columnChanged(event);
				}
				break;

			case 3 :
				for (int i=0; i<count; i++) {
					((TableListener) tls.elementAt(i)).rowChanged(event);
				}
				break;

			case 5 :
				for (int i=0; i<count; i++) {
					((TableListener) tls.elementAt(i)).columnInfoChanged(event);
				}
				break;

			case 9 :
				for (int i=0; i<count; i++) {
					((TableListener) tls.elementAt(i)).rowInfoChanged(event);
				}
				break;

			case 8 :
				for (int i=0; i<count; i++) {
					((TableListener) tls.elementAt(i)).columnInserted(event);
				}
				break;

			case 12 :
				for (int i=0; i<count; i++) {
					((TableListener) tls.elementAt(i)).rowInserted(event);
				}
				break;

			case 7 :
				for (int i=0; i<count; i++) {
					((TableListener) tls.elementAt(i)).columnRemoved(event);
				}
				break;

			case 11 :
				for (int i=0; i<count; i++) {
					((TableListener) tls.elementAt(i)).rowRemoved(event);
				}
				break;

			case 0 :
				for (int i=0; i<count; i++) {
					((TableListener) tls.elementAt(i)).tableRefreshed(event);
				}
				break;

			case 1 :
				for (int i=0; i<count; i++) {
					((TableListener) tls.elementAt(i)).tableChanged(event);
				}
				break;
		}
	}

	/**
	 * @see com.ibm.webrunner.j2mclb.util.TableModel#getColumnCount
	 */
	public int getColumnCount() {
		return fColumnInfo.size();
	}

	/**
	 * @see com.ibm.webrunner.j2mclb.util.TableModel#getColumnIndex
	 */
	public int getColumnIndex(Object info) {
		synchronized(this) {
			int columnCount = fColumnInfo.size();
			for (int i=0; i<columnCount; i++) {
				Object columnInfo = fColumnInfo.elementAt(i);

				if (info == null) {
					if (columnInfo == null) return i;
				}
				else {
					if (null != columnInfo
						&& columnInfo.equals(info)) {
						return i;
					}
				}
			} // for
		} // synchronized

		return -1;
	}

	/**
	 * @see com.ibm.webrunner.j2mclb.util.TableModel#getColumnInfo
	 */
	public Object getColumnInfo(int column) {
		synchronized(this) {
			int maxColumn = fColumnInfo.size();		// verify parameter
			if (column < 0 || column >= maxColumn)	//\_ access
				return null;						//=/
	
			return fColumnInfo.elementAt(column);
		}
	}

	/**
	 * @see com.ibm.webrunner.j2mclb.util.TableModel#getElement
	 */
	public Object getElement(int row, int column) {
		synchronized(this) {
			int maxColumn = fColumnInfo.size();		// verify parameters
			if (column < 0 || column >= maxColumn)	//\_ access
				return null;						//=/
			int maxRow = fRowInfo.size();			//\_ to these "cells"
			if (row < 0 || row >= maxRow)			//=/
				return null;

			Vector columnVector = (Vector) fColumns.elementAt(column);	// get this column Vector
			return columnVector.elementAt(row);
		}
	}

	/**
	 * @see com.ibm.webrunner.j2mclb.util.TableModel#getRowCount
	 */
	public int getRowCount() {
		// Relies on every column Vector having the same size as fRowInfo; the first column stands
		// for all of them.
		synchronized(this) {
			int columnCount = fColumnInfo.size();
			int result = 0;
			if (columnCount > 0) {
				Vector columnVector = (Vector) fColumns.elementAt(0);	// get 1st column Vector
				result = columnVector.size();
			}
			return result;
		}
	}

	/**
	 * @see com.ibm.webrunner.j2mclb.util.TableModel#getRowIndex
	 */
	public int getRowIndex(Object info) {
		synchronized(this) {
			int rowCount = fRowInfo.size();
			for (int i=0; i<rowCount; i++) {
				Object rowInfo = fRowInfo.elementAt(i);

				if (info == null) {
					if (rowInfo == null) return i;
				}
				else {
					if (null != rowInfo
						&& rowInfo.equals(info)) {
						return i;
					}
				}
			} // for
		} // synchronized

		return -1;
	}

	/**
	 * @see com.ibm.webrunner.j2mclb.util.TableModel#getRowInfo
	 */
	public Object getRowInfo(int row) {
		synchronized(this) {
			int maxRow = fRowInfo.size();			// verify parameter
			if (row < 0 || row >= maxRow)			//\_ access
				return null;						//=/
	
			return fRowInfo.elementAt(row);
		}
	}

	/**
	 * Inserts a column into the table.
	 * Columns currently extending to the right of the insertion point
	 * are shifted one position rightward to make room.
	 * Inserting a column fires a TableEvent (ID 8, column inserted).
	 *
	 * @param columnElements New column content.
	 * @param info Application-specific information about the new column.
	 * @param column New column index (0 = leftmost).
	 *
	 */
	public void insertColumn(Object[] columnElements, Object info, int column) {
		int columnCount = 0;

		synchronized(this) {
			columnCount = fColumnInfo.size();

			// Insert column before another ...
			if (column < 0) {						// (treat negative as zero)
				column = 0;
			}
			// An index at or past the end is turned into addColumn after the lock is released, so
			// that call fires ID 6 instead of ID 8.
			if (column < columnCount) {				//\_ ... but not past end of table.
					Vector elements = new Vector(50, 25); 	// new column Vector

					fColumnInfo.insertElementAt(info, column);	// add column info
					fColumns.insertElementAt(elements, column);	// add column Vector

					int rowCount = fRowInfo.size();					// number of rows
					for (int r=0; r<rowCount; r++) {		// populate newly inserted
						if (columnElements != null			//\_ missing elements
							&& r < columnElements.length) { //= are filled with null
							elements.insertElementAt(columnElements[r], r);
						}
						else {
							elements.insertElementAt(null, r);
						} // else
					} // for
			} // if
			else {
				// Ignore request to insert "past end" of table,
				// but honor as request add column instead (but only after
				// synchronized processing is complete).
			}
		} // synchronized

		// Compared with the clamped column, so a negative index never reaches addColumn.
		if (column >= columnCount) {
			addColumn(columnElements, info);
		}
		else {
			TableEvent tableEvent = new TableEvent(this, 8, -1, column);
			fireTableEvent(tableEvent);
		}
	}

	/**
	 * Inserts a row into the table.
	 * Rows currently extending below the insertion point
	 * are shifted one position downward to make room.
	 * Inserting a row fires a TableEvent (ID 12, row inserted).
	 *
	 * @param rowElements New row content.
	 * @param info Application-specific information about the new row.
	 * @param row New row index (0 = top).
	 *
	 */
	public void insertRow(Object[] rowElements, Object info, int row) {
		int rowCount = 0;

		synchronized(this) {
			rowCount = fRowInfo.size();

			// Insert row before another ...
			if (row < 0) {						// (treat negative as zero)
				row = 0;
			}
			// Appending is left to addRow, which fires ID 10 rather than ID 12; with no columns
			// addRow adds nothing.
			if (row < rowCount) {				//\_ ... but not past end of table.
				fRowInfo.insertElementAt(info, row);	// add info to row info

				int columnCount = fColumnInfo.size();					// number of columns
				for (int c=0; c<columnCount; c++) {
					Vector columnVector = (Vector) fColumns.elementAt(c);	// get this column Vector

					if (rowElements != null				//\_ missing elements
						&& c < rowElements.length) {	//= are filled with null
						columnVector.insertElementAt(
							rowElements[c], row);
					}
					else {
						columnVector.insertElementAt(null, row);
					}
				} // for
			} // if
			else {
				// Ignore request to insert "past end" of table,
				// but honor as request add row instead (but only after
				// synchronized processing is complete).
			}
		} // synchronized

		if (row >= rowCount) {
			addRow(rowElements, info);
		}
		else {
			TableEvent tableEvent = new TableEvent(this, 12, row, -1);
			fireTableEvent(tableEvent);
		}
	}

	/**
	 * @see com.ibm.webrunner.j2mclb.util.TableModel#removeAllColumns
	 */
	public void removeAllColumns() {
		synchronized(this) {
			// Nothing to clear means no event; row info is cleared too because rows cannot outlive
			// the columns.
			if (fColumnInfo.size() == 0) return;

			fColumnInfo.removeAllElements();
			fColumns.removeAllElements();
			fRowInfo.removeAllElements();
		}

		// table changed; column -2 stands for all columns
		TableEvent tableEvent = new TableEvent(this, 1, -1, -2);
		fireTableEvent(tableEvent);
	}

	/**
	 * @see com.ibm.webrunner.j2mclb.util.TableModel#removeAllRows
	 */
	public void removeAllRows() {
		synchronized(this) {
			// Column Vectors are emptied but kept, so column count and column info survive.
			if (fRowInfo.size() == 0) return;

			fRowInfo.removeAllElements();
			int columnCount = fColumns.size();
			for (int c=0; c<columnCount; c++) {
				Vector columnVector = (Vector) fColumns.elementAt(c);
				columnVector.removeAllElements();
			}
		}

		// row removed; row -2 stands for all rows
		TableEvent tableEvent = new TableEvent(this, 11, -2, -1);
		fireTableEvent(tableEvent);
	}

	/**
	 * @see com.ibm.webrunner.j2mclb.util.TableModel#removeColumn
	 */
	public void removeColumn(int column) {
		synchronized(this) {
			int maxIndex = fColumnInfo.size();		// verify parameter
			if (column < 0 || column >= maxIndex)	//\_ access
				return;								//=/
			// ... column is valid

			fColumnInfo.removeElementAt(column);	// remove column info
			fColumns.removeElementAt(column);		// remove column Vector

			// With the last column gone, row info is cleared to keep fRowInfo matching the now
			// absent column cells.
			int columnCount = fColumns.size();		// number of remaining columns
			if (columnCount == 0) {					// if no columns, then remove all rows
				fRowInfo.removeAllElements();
			}
		}

		TableEvent tableEvent = new TableEvent(this, 7, -1, column);
		fireTableEvent(tableEvent);
	}

	/**
	 * @see com.ibm.webrunner.j2mclb.util.TableModel#removeRow
	 */
	public void removeRow(int row) {
		synchronized(this) {
			int columnCount = fColumnInfo.size();		// number of columns
			if (columnCount == 0) return;

			// Row bounds come from the first column, which matches fRowInfo while the columns stay
			// in step.
			Vector columnVector = (Vector) fColumns.elementAt(0);	// get 1st columns Vector
			int maxIndex = columnVector.size();							// number of rows
			if (row < 0 || row >= maxIndex)			//\_ access
				return;								//=/
			// ... row is valid

			fRowInfo.removeElementAt(row);			// remove row info
			for (int col=0; col<columnCount; col++) {
				columnVector = (Vector) fColumns.elementAt(col);	// get column Vector
				columnVector.removeElementAt(row);	// remove row element
			}
		}

		TableEvent tableEvent = new TableEvent(this, 11, row, -1);
		fireTableEvent(tableEvent);
	}

	/**
	 * @see com.ibm.webrunner.j2mclb.util.TableModel#removeTableListener
	 */
	public void removeTableListener(TableListener listener) {
		fTableListeners.removeElement(listener);
	}

	/**
	 * Changes the contents of the specified column.
	 * <p>
	 * Replacing a column fires a TableEvent (ID 2, column changed).
	 *
	 * @param columnElements New column contents.
	 * @param info New column header info.
	 * @param column Column index (0 = leftmost)
	 *
	 */
	public void replaceColumn(Object[] columnElements, Object info, int column) {
		synchronized(this) {
			int maxIndex = fColumnInfo.size();		// verify parameters
			if (column < 0 || column >= maxIndex)	//\_ access
				return;								//=/
			// ... column is valid

			Vector elements = (Vector) fColumns.elementAt(column);		// get column Vector
			int rowCount = fRowInfo.size();				// number of rows
			// setElementAt keeps each column's size, so a short or null array leaves trailing
			// cells null rather than shrinking the column.
			for (int r=0; r<rowCount; r++) {			// replace column contents
				if (columnElements != null				//\_ missing elements
					&& r < columnElements.length) { //= are filled with null
					elements.setElementAt(columnElements[r], r);
				}
				else {
					elements.setElementAt(null, r);
				} // else
			} // for

			fColumnInfo.setElementAt(info, column);
		}

		TableEvent tableEvent = new TableEvent(this, 2, -1, column);
		fireTableEvent(tableEvent);
	}

	/**
	 * Changes the contents of the specified row.
	 * <p>
	 * Replacing a row fires a TableEvent (ID 3, row changed).
	 *
	 * @param rowElements New row contents.
	 * @param info New row header info.
	 * @param row Row index (0 = top)
	 *
	 */
	public void replaceRow(Object[] rowElements, Object info, int row) {
		synchronized(this) {
			int maxIndex = fRowInfo.size();			// verify parameters
			if (row < 0 || row >= maxIndex)			//\_ access
				return;								//=/
			// ... row is valid

			int columnCount = fColumnInfo.size();		// number of columns
			for (int c=0; c<columnCount; c++) {
				Vector columnVector = (Vector) fColumns.elementAt(c);	// get this column Vector

				if (rowElements != null				//\_ missing elements
					&& c < rowElements.length) {	//= are filled with null
					columnVector.setElementAt(
						rowElements[c], row);
				}
				else {
					columnVector.setElementAt(null, row);
				}
			} // for

			fRowInfo.setElementAt(info, row);
		}

		TableEvent tableEvent = new TableEvent(this, 3, row, -1);
		fireTableEvent(tableEvent);
	}

	/**
	* Change the number of columns.
	* Additional columns are added with no column header info nor elements.
	* Superfluous columns are removed beginning with the rightmost column.
	*
	* @param columnCount New number of columns.
	*/
	public void setColumnCount(int columnCount) {
		synchronized(this) {
			// Negative counts are ignored. Calls to addColumn and removeColumn run while holding
			// this lock, which is reentrant, so each step still fires its own event.
			if (columnCount < 0) return;

			int curCount = fColumns.size();
			if (columnCount == curCount) {		// no change
				return;
			}
			else if (columnCount > curCount) {	// add enough columns to reach requested number
				for (int c=curCount; c<columnCount; c++) {
					addColumn(null, null);
				}
			}
			else {								// remove enough columns to reach requested number
				for (int c=columnCount; c<curCount; c++) {
					// Always removes at index columnCount; the columns to its right shift left, so
					// the rightmost columns go first. Example: 5 to 2 removes index 2 three times.
					removeColumn(columnCount);
				}
			}
		}
	}

	/**
	 * Change the info object for the specified column.
	 * <p>
	 * Changing a column fires a TableEvent (ID 5, column info changed).
	 */
	public void setColumnInfo(Object info, int column) {
		synchronized(this) {
			int maxIndex = fColumnInfo.size();		// verify parameter
			if (column < 0 || column >= maxIndex)	//\_ access
				return;								//=/
			// ... column is valid

			fColumnInfo.setElementAt(info, column);
		}

		TableEvent tableEvent = new TableEvent(this, 5, -1, column);
		fireTableEvent(tableEvent);
	}

	/**
	 * Change the content of the specified column and row.
	 * <p>
	 * Changing an element fires a TableEvent (ID 4, element changed).
	 *
	 */
	public void setElement(Object element, int row, int column) {
		synchronized(this) {
			int maxIndex = fColumns.size();			// verify parameters
			if (column < 0 || column >= maxIndex)	//\_ access
				return;								//=/
			// ... column is valid

			Vector columnVector = (Vector) fColumns.elementAt(0);	// get 1st column
			maxIndex = columnVector.size();			//\_ number of rows
			if (row < 0 || row >= maxIndex)			//=/ access
				return;
			// ... row is valid

			columnVector = (Vector) fColumns.elementAt(column);	// get column Vector
			columnVector.setElementAt(element, row);	// set the specified row element
		}

		TableEvent tableEvent = new TableEvent(this, 4, row, column);
		fireTableEvent(tableEvent);
	}

	/**
	 * Change the number of rows.
	 * Additional rows are added with no row info.
	 * Superfluous rows are removed beginning with the bottom row.
	 *
	 */
	public void setRowCount(int rowCount) {
		synchronized(this) {
			int curCount = 0;
			// With no columns, rows cannot be added, so the call is ignored.
			if (fColumns.size() == 0 || rowCount < 0) return;

			curCount = fRowInfo.size();
			if (rowCount == curCount) {				// no change
				return;
			}
			else if (rowCount > curCount) {			// add enough rows to reach requested number
				for (int r=curCount; r<rowCount; r++) {
					addRow(null, null);
				}
			}
			else {									// remove enough rows to reach requested number
				for (int r=rowCount; r<curCount; r++) {
					// Removing at index rowCount each time trims rows from the bottom up.
					removeRow(rowCount);
				}
			}
		}
	}

	/**
	 * Change the info object for the specified row.
	 * <p>
	 * Changing a row fires a TableEvent (ID 9, row info changed).
	 */
	public void setRowInfo(Object info, int row) {
		synchronized(this) {
			int maxIndex = fRowInfo.size();			// verify parameter
			if (row < 0 || row >= maxIndex)			//\_ access
				return;								//=/
			// ... row is valid

			fRowInfo.setElementAt(info, row);
		}

		TableEvent tableEvent = new TableEvent(this, 9, row, -1);
		fireTableEvent(tableEvent);
	}
}
