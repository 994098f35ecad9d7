package com.ibm.webrunner.j2mclb;

import com.ibm.webrunner.j2mclb.util.TableModel;
import com.ibm.webrunner.j2mclb.util.event.TableEvent;
import com.ibm.webrunner.j2mclb.util.event.TableListener;

import java.util.Vector;

/**
	<code>TableModel</code> implementation for <code>MultiColumnListbox</code>.
	Event ids: 0 refreshed, 1 table changed, 2 column changed, 3 row changed, 4 element changed,
	5 column info changed, 6 column added, 7 column removed, 8 column inserted,
	9 row info changed, 10 row added, 11 row removed, 12 row inserted.
*/
class ListboxTable extends TableModel {
	/**
	 * Storage is column-major: fColumns holds one Vector per column with one entry per row,
	 * fColumnInfo runs parallel to fColumns, and fRowInfo parallel to the rows. Each mutating
	 * method keeps fColumnInfo and fColumns the same length and each column vector as long as
	 * fRowInfo.
	 */
	private Vector fColumnInfo = new Vector(5, 5);
	private Vector fRowInfo = new Vector(50, 25);
	private Vector fColumns = new Vector(5, 5); // list of column data vectors
	private Vector fTableListeners = new Vector();
    	
	/**
		Adds a column to the table. Keeps all rows intact; if there are more rows than the array size is, adds <code>null</code> values at the end.
		@param colData The column data array. May be <code>null</code>.
		@param colInfo The column information object.
	*/
	public void addColumn(Object[] colData, Object colInfo) {
		// Each public mutator runs its Impl under the lock and fires an event only when Impl
		// returns true; the event goes out after the lock is released, so listeners run without
		// holding it.
		if (addColumnImpl(colData, colInfo) == false) return;
		// Arguments after the id are row then column, as in setElement; -1 marks the axis that
		// does not apply, here the row.
		fireTableEvent(new TableEvent(this, 6, -1, getColumnCount() - 1));
	}
    	/**
    	 * Always returns true. The new column is padded or cut to the current row count: with 3
    	 * rows, a 5-element array loses its last 2 entries and a 1-element array leaves rows 1 and
    	 * 2 null. With no rows the column starts empty.
    	 */
    	boolean addColumnImpl(Object[] colData, Object colInfo) {
		synchronized (this) {
			Vector columnData = new Vector(50, 25);
			fColumnInfo.addElement(colInfo);
			fColumns.addElement(columnData);
			int sizeRows = fRowInfo.size();
			for (int i = 0; i < sizeRows; i++) {
				if (colData == null || i >= colData.length) {
					columnData.addElement(null);
				} else {
					columnData.addElement(colData[i]);
				}
			}
			return true;
		}
	}
    	
	/**
		Adds a row to the table. Keeps all columns intact; if there are more columns than the array size is, adds <code>null</code> values at the end.
		@param rowData The row data array. May be <code>null</code>.
		@param rowInfo The row information object.
	*/
	public void addRow(Object[] rowData, Object rowInfo) {
		if (addRowImpl(rowData, rowInfo) == false) return;
		fireTableEvent(new TableEvent(this, 10, getRowCount() - 1, -1));
	}
    	boolean addRowImpl(Object[] rowData, Object rowInfo) {
		synchronized (this) {
			int sizeColumns = fColumnInfo.size();
			// A row cannot be added while there are no columns, since row data lives only in the
			// column vectors; nothing is stored and no event fires.
			if (sizeColumns == 0) {
				return false;
			} else {
				fRowInfo.addElement(rowInfo);
				for (int i = 0; i < sizeColumns; i++) {
					Vector columnData = (Vector) fColumns.elementAt(i);
					if (rowData == null || i >= rowData.length) {
						columnData.addElement(null);
					} else {
						columnData.addElement(rowData[i]);
					}
				}
			}
			return true;
		}
	}
    	
	/**
	    Adds a table listener to the collection of table listeners.
	    @param tableListener The listener to add.
	    @see #removeTableListener
	    @see com.ibm.webrunner.j2mclb.util.event.TableListener
	*/
	public void addTableListener(TableListener tableListener) {
		fTableListeners.addElement(tableListener);
	}
    	
	/**
		Notifies all <code>TableListener</code>s in the list of listeners.
		@param event The <code>TableEvent</code>.
	*/
	public void fireTableEvent(TableEvent event) {
		// Dispatches over a copy so a listener that adds or removes listeners does not disturb
		// this loop. An id not listed below notifies no one.
		Vector listeners = (Vector) fTableListeners.clone();
		int listenerCount = listeners.size();
		TableListener l;
		switch (event.getID()) {
			case 4:
				for (int j = 0; j < listenerCount; j++) {
					l = (TableListener) listeners.elementAt(j);
					l.elementChanged(event);
				} break;
			case 6:
				for (int j = 0; j < listenerCount; j++) {
					l = (TableListener) listeners.elementAt(j);
					l.columnAdded(event);
				} break;
			case 2:
				for (int j = 0; j < listenerCount; j++) {
					l = (TableListener) listeners.elementAt(j);
					l.columnChanged(event);
				} break;
			case 5:
				for (int j = 0; j < listenerCount; j++) {
					l = (TableListener) listeners.elementAt(j);
					l.columnInfoChanged(event);
				} break;
			case 8:
				for (int j = 0; j < listenerCount; j++) {
					l = (TableListener) listeners.elementAt(j);
					l.columnInserted(event);
				} break;
			case 7:
				for (int j = 0; j < listenerCount; j++) {
					l = (TableListener) listeners.elementAt(j);
					l.columnRemoved(event);
				} break;
			case 10:
				for (int j = 0; j < listenerCount; j++) {
					l = (TableListener) listeners.elementAt(j);
					l.rowAdded(event);
				} break;
			case 3:
				for (int j = 0; j < listenerCount; j++) {
					l = (TableListener) listeners.elementAt(j);
					l.rowChanged(event);
				} break;
			case 9:
				for (int j = 0; j < listenerCount; j++) {
					l = (TableListener) listeners.elementAt(j);
					l.rowInfoChanged(event);
				} break;
			case 12:
				for (int j = 0; j < listenerCount; j++) {
					l = (TableListener) listeners.elementAt(j);
					l.rowInserted(event);
				} break;
			case 11:
				for (int j = 0; j < listenerCount; j++) {
					l = (TableListener) listeners.elementAt(j);
					l.rowRemoved(event);
				} break;
			case 1:
				for (int j = 0; j < listenerCount; j++) {
					l = (TableListener) listeners.elementAt(j);
					l.tableChanged(event);
				} break;
			case 0:
				for (int j = 0; j < listenerCount; j++) {
					l = (TableListener) listeners.elementAt(j);
					l.tableRefreshed(event);
				} break;
		}
	}
    	
	/**
		Gets the number of columns in this table.
		@return The column count.
	*/
	public int getColumnCount() {
		return fColumnInfo.size();
	}
    	
	/**
		Gets the index of the specified column info.
		@param columnInfo The column information to search for.
		@return The index of the column information, or -1 if not found.
	*/
	public int getColumnIndex(Object columnInfo) {
		synchronized (this) {
			int size = fColumnInfo.size();
			for (int i = 0; i < size; i++) {
				Object current = fColumnInfo.elementAt(i);
				// A null argument matches a null entry; otherwise equals is used. The first match
				// wins when values repeat.
				if (columnInfo == null) {
					if (current == null) {
						return i;
					}
				} else {
					if (current != null && current.equals(columnInfo)) {
						return i;
					}
				}
			}
			return -1;
		}
	}
    	
	/**
		Gets the information associated with a column.
		@param column The index of the column.
		@return The object representing the column, or <code>null</code> if index is out of range.
	*/
	public Object getColumnInfo(int column) {
		synchronized (this) {
			int size = fColumnInfo.size();
			if (column >= 0 && column < size) {
				return fColumnInfo.elementAt(column);
			} else {
				return null;
			}
		}
	}
    	
	/**
		Gets the element represented by the specified row and column indexes.
		@param row The row
		@param column The column
		@return The object in that location, or <code>null</code> if out of range.
	*/
	public Object getElement(int row, int column) {
		synchronized (this) {
			Object retValue;
			int sizeColumns = fColumnInfo.size();
			if (column >= 0 && column < sizeColumns) {
				int sizeRows = fRowInfo.size();
				if (row >= 0 && row < sizeRows) {
					retValue = ((Vector) fColumns.elementAt(column)).elementAt(row);
				} else {
					retValue = null;
				}
			} else {
				retValue = null;
			}
			return retValue;
		}
	}
    	
	/**
		Gets the number of rows in this table.
		@return The row count.
	*/
	public int getRowCount() {
		synchronized (this) {
			int size = fColumnInfo.size();
			if (size > 0) {
				// The row count is read from column 0, which always has as many entries as
				// fRowInfo; with no columns it is 0.
				size = ((Vector) fColumns.elementAt(0)).size();
			}
			return size;
		}
	}
    	
	/**
		Gets the index of the specified row info.
		@param rowInfo The row information to search for.
		@return The index of the row information, or -1 if not found.
	*/
	public int getRowIndex(Object rowInfo) {
		synchronized (this) {
			int size = fRowInfo.size();
			for (int i = 0; i < size; i++) {
				Object current = fRowInfo.elementAt(i);
				if (rowInfo == null) {
					if (current == null) {
						return i;
					}
				} else {
					if (current != null && current.equals(rowInfo)) {
						return i;
					}
				}
			}
			return -1;
		}
	}
    	
	/**
		Gets the information associated with a row.
		@param row The index of the row.
		@return The object representing the row, or <code>null</code> if index is out of range.
	*/
	public Object getRowInfo(int row) {
		synchronized (this) {
			int size = fRowInfo.size();
			if (row >= 0 && row < size) {
				return fRowInfo.elementAt(row);
			} else {
				return null;
			}
		}
	}
    	
	/**
	    Gets a copy of the current table listeners.
	    @return A vector of the listeners.
	    @see #addTableListener
	*/
	public synchronized Vector getTableListeners() {
		return (Vector) fTableListeners.clone();
	}
    	
	/**
		Inserts an column into a particular position in the table. If there are more rows than the array size is, then adds <code>null</code> values at the end. If the position is past the last column, the column is appended.
		@param colData The column data array. May be <code>null</code>.
		@param colInfo The column information object.
		@param pos The position to insert the column.
	*/
	public void insertColumn(Object[] colData, Object colInfo, int pos) {
		if (insertColumnImpl(colData, colInfo, pos) == false) return;
		fireTableEvent(new TableEvent(this, 8, -1, pos));
	}
    	boolean insertColumnImpl(Object[] colData, Object colInfo, int pos) {
		synchronized (this) {
			int sizeColumns = fColumnInfo.size();
			// A negative position becomes 0. A position at or past the end leaves the lock and
			// delegates to addColumn, which fires its own column-added event; returning false then
			// keeps insertColumn from firing a second, inserted event. With 3 columns, pos 7
			// appends at index 3.
			if (pos < 0) {
				pos = 0;
			}
			if (pos < sizeColumns) {
				Vector columnData = new Vector(50, 25);
				fColumnInfo.insertElementAt(colInfo, pos);
				fColumns.insertElementAt(columnData, pos);
				int sizeRows = fRowInfo.size();
				for (int i = 0; i < sizeRows; i++) {
					if (colData == null || i >= colData.length) {
						// The new vector grows by one entry per pass, so inserting at i is
						// appending.
						columnData.insertElementAt(null, i);
					} else {
						columnData.insertElementAt(colData[i], i);
					}
				}
				return true;
			}
		}
		addColumn(colData, colInfo);
		return false;
	}
    	
	/**
		Inserts an row into a particular position in the table. If there are more columns than the array size is, then adds <code>null</code> values at the end. If the position is past the last row, the row is appended.
		@param rowData The row data array. May be <code>null</code>.
		@param rowInfo The row information object.
		@param pos The position to insert the row.
	*/
	public void insertRow(Object[] rowData, Object rowInfo, int pos) {
		if (insertRowImpl(rowData, rowInfo, pos) == false) return;
		fireTableEvent(new TableEvent(this, 12, pos, -1));
	}
    	boolean insertRowImpl(Object[] rowData, Object rowInfo, int pos) {
		synchronized (this) {
			int sizeRows = fRowInfo.size();
			if (pos < 0) {
				pos = 0;
			}
			if (pos < sizeRows) {
				fRowInfo.insertElementAt(rowInfo, pos);
				int sizeColumns = fColumnInfo.size();
				for (int i = 0; i < sizeColumns; i++) {
					Vector columnData = (Vector) fColumns.elementAt(i);
					if (rowData == null || i >= rowData.length) {
						columnData.insertElementAt(null, pos);
					} else {
						columnData.insertElementAt(rowData[i], pos);
					}
				}
				return true;
			}
		}
		// Same fallback as insertColumnImpl: addRow fires the row-added event, and with no columns
		// it stores nothing.
		addRow(rowData, rowInfo);
		return false;
	}
    	
	/**
		Removes all columns from the table; empties table.
	*/
	public void removeAllColumns() {
		if (removeAllColumnsImpl() == false) return;
		// Clearing columns also clears row info, so this reports a whole-table change, with column
		// -2 standing for all columns.
		fireTableEvent(new TableEvent(this, 1, -1, -2));
	}
    	boolean removeAllColumnsImpl() {
		synchronized (this) {
			int sizeColumns = fColumnInfo.size();
			if (sizeColumns == 0) {
				return false;
			} else {
				fColumnInfo.removeAllElements();
				fColumns.removeAllElements();
				fRowInfo.removeAllElements();
				return true;
			}
		}
	}
    	
	/**
		Removes all rows from the table; keeps columns.
	*/
	public void removeAllRows() {
		if (removeAllRowsImpl() == false) return;
		// Uses the single-row removal id with row -2 for all rows; columns and their info stay.
		fireTableEvent(new TableEvent(this, 11, -2, -1));
	}
    	boolean removeAllRowsImpl() {
		synchronized (this) {
			int sizeRows = fRowInfo.size();
			if (sizeRows == 0) {
				return false;
			} else {
				fRowInfo.removeAllElements();
				int sizeColumns = fColumns.size();
				for (int i = 0; i < sizeColumns; i++) {
					Vector columnData = (Vector) fColumns.elementAt(i);
					columnData.removeAllElements();
				}
				return true;
			}
		}
	}
    	
	/**
		Removes the specified column from the table.
		@param column The column to remove.
	*/
	public void removeColumn(int column) {
		if (removeColumnImpl(column) == false) return;
		fireTableEvent(new TableEvent(this, 7, -1, column));
	}
    	boolean removeColumnImpl(int column) {
		synchronized (this) {
			if (column < 0 || column >= fColumnInfo.size()) {
				return false;
			} else {
				fColumnInfo.removeElementAt(column);
				fColumns.removeElementAt(column);
				// Removing the last column also drops all row info, so no row info outlives the
				// column vectors; only the column-removed event fires.
				if (fColumns.size() == 0) {
					fRowInfo.removeAllElements();
				}
				return true;
			}
		}
	}
    	
	/**
		Removes the specified row from the table.
		@param row The row to remove.
	*/
	public void removeRow(int row) {
		if (removeRowImpl(row) == false) return;
		fireTableEvent(new TableEvent(this, 11, row, -1));
	}
    	boolean removeRowImpl(int row) {
		synchronized (this) {
			int sizeColumns = fColumnInfo.size();
			if (sizeColumns == 0) {
				return false;
			} else {
				int sizeRows = ((Vector) fColumns.elementAt(0)).size();
				if (row < 0 || row >= sizeRows) {
					return false;
				} else {
					fRowInfo.removeElementAt(row);
					for (int i = 0; i < sizeColumns; i++) {
						Vector columnData = (Vector) fColumns.elementAt(i);
						columnData.removeElementAt(row);
					}
					return true;
				}
			}
		}
	}
    	
	/**
	    Removes a table listener from the collection of table listeners.
	    @param tableListener The listener to remove.
	    @see #addTableListener
	    @see com.ibm.webrunner.j2mclb.util.event.TableListener
	*/
	public void removeTableListener(TableListener tableListener) {
		// addTableListener accepts duplicates, each notified separately; this removes only the
		// first occurrence.
		fTableListeners.removeElement(tableListener);
	}
    	
	/**
		Replaces data from an particular column in the table. If there are more rows than the array size is, then sets <code>null</code> values at the end.
		@param colData The column data array. May be <code>null</code>.
		@param colInfo The column information object; not stored.
		@param column The column to change.
	*/
	public void replaceColumn(Object[] colData, Object colInfo, int column) {
		if (replaceColumnImpl(colData, colInfo, column) == false) return;
		fireTableEvent(new TableEvent(this, 2, -1, column));
	}
    	boolean replaceColumnImpl(Object[] colData, Object colInfo, int column) {
		synchronized (this) {
			int sizeColumns = fColumnInfo.size();
			if (column < 0 || column >= sizeColumns) {
				return false;
			} else {
				Vector columnData = (Vector) fColumns.elementAt(column);
				int sizeRows = fRowInfo.size();
				for (int i = 0; i < sizeRows; i++) {
					if (colData == null || i >= colData.length) {
						columnData.setElementAt(null, i);
					} else {
						columnData.setElementAt(colData[i], i);
					}
				}
				return true;
			}
		}
	}
    	
	/**
		Replaces data from an particular row in the table. If there are more columns than the array size is, then sets <code>null</code> values at the end.
		@param rowData The row data array. May be <code>null</code>.
		@param rowInfo The row information object.
		@param row The row to change.
	*/
	public void replaceRow(Object[] rowData, Object rowInfo, int row) {
		if (replaceRowImpl(rowData, rowInfo, row) == false) return;
		fireTableEvent(new TableEvent(this, 3, row, -1));
	}
    	boolean replaceRowImpl(Object[] rowData, Object rowInfo, int row) {
		synchronized (this) {
			int sizeRows = fRowInfo.size();
			if (row < 0 || row >= sizeRows) {
				return false;
			} else {
				int sizeColumns = fColumnInfo.size();
				for (int i = 0; i < sizeColumns; i++) {
					Vector columnData = (Vector) fColumns.elementAt(i);
					if (rowData == null || i >= rowData.length) {
						columnData.setElementAt(null, row);
					} else {
						columnData.setElementAt(rowData[i], row);
					}
				}
				// Row info is replaced along with the data; a null rowInfo is stored as given.
				fRowInfo.setElementAt(rowInfo, row);
				return true;
			}
		}
	}
    	
	/**
		Sets the column info for the specified column.
		@param colInfo The information.
		@param column The column to change.
	*/
	public void setColumnInfo(Object colInfo, int column) {
		if (setColumnInfoImpl(colInfo, column) == false) return;
		fireTableEvent(new TableEvent(this, 5, -1, column));
	}
    	boolean setColumnInfoImpl(Object colInfo, int column) {
		synchronized (this) {
			int sizeColumns = fColumnInfo.size();
			if (column < 0 || column >= sizeColumns) {
				return false;
			} else {
				fColumnInfo.setElementAt(colInfo, column);
				return true;
			}
		}
	}
    	
	/**
		Sets the element at the specified location.
		@param element The object to put in that location.
		@param row The row
		@param column The column
	*/
	public void setElement(Object element, int row, int column) {
		if (setElementImpl(element, row, column) == false) return;
		fireTableEvent(new TableEvent(this, 4, row, column));
	}
    	boolean setElementImpl(Object element, int row, int column) {
		synchronized (this) {
			int sizeColumns = fColumns.size();
			if (column < 0 || column >= sizeColumns) {
				return false;
			} else {
				// Any column's length gives the row count, as all column vectors share it.
				int sizeRows = ((Vector) fColumns.elementAt(0)).size();
				if (row < 0 || row >= sizeRows) {
					return false;
				} else {
					((Vector) fColumns.elementAt(column)).setElementAt(element, row);
					return true;
				}
			}
		}
	}
    	
	/**
		Sets the row info for the specified row.
		@param rowInfo The information.
		@param row The row to change.
	*/
    	public void setRowInfo(Object rowInfo, int row) {
		if (setRowInfoImpl(rowInfo, row) == false) return;
		fireTableEvent(new TableEvent(this, 9, row, -1));
	}
    	boolean setRowInfoImpl(Object rowInfo, int row) {
		synchronized (this) {
			int sizeRows = fRowInfo.size();
			if (row < 0 || row >= sizeRows) {
				return false;
			} else {
				fRowInfo.setElementAt(rowInfo, row);
				return true;
			}
		}
	}
}
