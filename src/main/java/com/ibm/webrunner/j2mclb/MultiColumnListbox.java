package com.ibm.webrunner.j2mclb;

import com.ibm.webrunner.j2mclb.event.CaptionBarListener;
import com.ibm.webrunner.j2mclb.event.ListboxListener;
import com.ibm.webrunner.j2mclb.util.TableModel;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Public face of the list: every method hands straight to MultiColumnListboxBase, so behaviour
 * lives there. Method names matter beyond callers. MultiColumnListboxBeanInfo builds a
 * PropertyDescriptor against this class for each "prop." name in its resources. Renaming an
 * accessor such as getRowHeight or setRowHeight therefore drops that property from bean editors.
 */
public class MultiColumnListbox extends MultiColumnListboxBase
implements ItemSelectable {

    //------------------------------------------------------------------------
    // Constants
    //------------------------------------------------------------------------

    /** Default key. */
    public static final Object DEFAULT_KEY = MultiColumnListboxBase.DEFAULT_KEY;

    /** Default row height. */
    public static final int DEFAULT_ROW_HEIGHT = 20;

    /** Default caption bar height. */
    public static final int DEFAULT_CAPTIONBAR_HEIGHT = 20;

    /** Default background color of the list. */
    public static final Color DEFAULT_BACKGROUND_COLOR = MultiColumnListboxBase.DEFAULT_BACKGROUND_COLOR;

    /** Default foreground color of the list. */
    public static final Color DEFAULT_FOREGROUND_COLOR = MultiColumnListboxBase.DEFAULT_FOREGROUND_COLOR;

    /** Default horizontal and vertical line color for the dividers. */
    public static final Color DEFAULT_SEPARATOR_COLOR = MultiColumnListboxBase.DEFAULT_SEPARATOR_COLOR;

    /** Default selection background color. */
    public static final Color DEFAULT_SELECTION_BACKGROUND = MultiColumnListboxBase.DEFAULT_SELECTION_BACKGROUND;

    /** Default selection foreground color. */
    public static final Color DEFAULT_SELECTION_FOREGROUND = MultiColumnListboxBase.DEFAULT_SELECTION_FOREGROUND;

	public MultiColumnListbox() {
		// With no model given, the list starts on a fresh ListboxTable.
		this(new ListboxTable());
	} 

	public MultiColumnListbox(TableModel model) {
		super(model);
	} 
    //------------------------------------------------------------------------
    // Adjustable Support
    //------------------------------------------------------------------------

    /**
     * Add an AdjustmentListener for changes in this scrollbar. */
    public void addAdjustmentListener(AdjustmentListener l, int type) {
    
        // A null listener is dropped here rather than passed on to the scrollbar.
        if(l == null) {
            return;
        }
    
        // type picks the scrollbar: Adjustable.HORIZONTAL or Adjustable.VERTICAL. Any other value
        // registers nothing and reports no error.
        if(type == Adjustable.HORIZONTAL) {
            super.getHorizontalAdjuster().addAdjustmentListener(l);
        }
        else if(type == Adjustable.VERTICAL) {
            super.getVerticalAdjuster().addAdjustmentListener(l);
        }
    }
    //------------------------------------------------------------------------
    // CaptionBar Support
    //------------------------------------------------------------------------

    /**
     * Add an Caption Bar Listener. */
    public void addCaptionBarListener(CaptionBarListener cbl) {
        super.addCaptionBarListener(cbl);
    }
    //------------------------------------------------------------------------
    // ColumnList Support
    //------------------------------------------------------------------------

    /**
     * Add a new column to the list. */
    public ListboxColumn addColumn(Object captionBarData) {
        return super.addColumn(captionBarData);
    }
    /**
     * Add columns to the list. */
    public void addColumns(Object[] captionBarData) {
        super.addColumns(captionBarData);
    }
    /**
     * Add an ItemListener for selection and deselection events in this list. */
    public void addItemListener(ItemListener l) {
        super.addItemListener(l);
    }
    /**
     * Add a ListboxListener for events in this list. */
    public void addListboxListener(ListboxListener ll) {
        super.addListboxListener(ll);
    }
    /**
     * Add a MouseListener for the mouse clicked, released, pressed, entered, and exited events. */
    public void addMouseListener(MouseListener l) {
        super.addMouseListener(l);
    }
    /**
     * Add a MouseMotionListener for the mouse dragged and moved events. */
    public void addMouseMotionListener(MouseMotionListener mml) {
        super.addMouseMotionListener(mml);
    }
    //------------------------------------------------------------------------
    // RowList Support
    //------------------------------------------------------------------------

    /**
     * Add a new row to the list. */
    public void addRow(Object[] rowData) {
        super.addRow(rowData);
    }
    /**
     * Add a new row to the list. */
    public void addRow(Object[] rowData, Object rowKey) {
        super.addRow(rowData, rowKey);
    }
    /**
     * Add new rows to the list. */
    public void addRows(Object[][] rowData) {
        super.addRows(rowData);
    }
    /**
     * Add new rows to the list. */
    public void addRows(Object[][] rowData, Object[] rowKeys) {
        super.addRows(rowData, rowKeys);
    }
    /**
     * Automatically set the width of this column so that it's as wide as the widest cell value.
     */
    public void autoSizeColumn(int index) {
        super.autoSizeColumn(index);
    }
    /** Deselects all rows in the list. */
    public void deselectAllRows() {
        super.deselectAllRows();
    }
    /**
     * Deselect the column at the specified index. */
    public void deselectColumn(int index) {
        super.deselectColumn(index);
    }

    /**
     * Deselect the row at the specified table index. */
    public void deselectRow(int index) {
        super.deselectRow(index);
    }
    /**
     * Deselect the row with the given key. */
    public void deselectRowByKey(Object key) {
        super.deselectRowByKey(key);
    }
    /** Returns the background image for the list. */
    public Image getBackgroundImage() {
        return super.getBackgroundImage();
    }
    /**
     * Return the caption bar background color. */
    public Color getCaptionBarBackground() {
        return super.getCaptionBarBackground();
    }
    /** Return the caption bar background image. */
    public Image getCaptionBarBackgroundImage() {
        return super.getCaptionBarBackgroundImage();
    }
    /** Return table caption bar font. */
    public Font getCaptionBarFont() {
        return super.getCaptionBarFont();
    }
    /**
     * Return the caption bar foreground color. */
    public Color getCaptionBarForeground() {
        return super.getCaptionBarForeground();
    }
    /** Return the caption bar height. */
    public int getCaptionBarHeight() { 
        return super.getCaptionBarHeight();
    }
    /**
     * Return the column data at the specified column index. */
    public Object[] getColumn(int index) {
        return super.getColumn(index);
    }
    /** Return the number of columns in the list. */
    public int getColumnCount() {
        return super.getColumnCount();
    }
    /**
     * Return the column information at the specified column index. */
    public ListboxColumn getColumnInfo(int index) {
        return super.getColumnInfo(index);
    }
    /**
     * Return continuous drag mode for this list CaptionBar. */
    public boolean getContinuousDrag() {
        // Backs the "continuousDrag" bean property. PropertyDescriptor falls back from an is
        // accessor to a get accessor, so the get form still works for a boolean.
        return super.getContinuousDrag();
    }
    /**
     * Gets horizontal Adjustable for this list. */
    public Adjustable getHorizontalAdjuster() {
        return super.getHorizontalAdjuster();
    }
    /**
     * Return the index of the given key. */
    public int getIndexByKey(Object rowKey) {
        return super.getIndexByKey(rowKey);
    }
    /** Return all of the keys in this list. */
    public Object[] getKeys() {
        return super.getKeys();
    }
    /**
     *  Returns the object used to lock this list. */
    public Object getListboxLock() {
        return super.getListboxLock();
    }

    /** Returns the TableModel for the list. */
    public TableModel getModel() {
        // Exposes the base getTableModel under the name getModel so the "model" bean property,
        // which the resources mark as default, finds its read method.
        return super.getTableModel();
    }


    /** Return the status of the multiple selections flag. */
    public boolean getMultipleSelections() {
        return super.getMultipleSelections();
    }

    /**
     * Return the row data at the specified row index. */
    public Object[] getRow(int index) {
        return super.getRow(index);
    }
    /**
     * Return the row data with the given key. */
    public Object[] getRowByKey(Object key) {
        return super.getRowByKey(key);
    }
    /** Return the number of rows in the list. */
    public int getRowCount() {
        return super.getRowCount();
    }
    /** Return the list row height. */
    public int getRowHeight() {
        return super.getRowHeight();
    }

    /**
     * Returns the corresponding key for the row at the specified index. */
    public Object getRowKey(int index) {
        return super.getRowKey(index);
    }
    /** Return the index of the currently focused column. */
    public int getSelectedColumnIndex() {
        return super.getSelectedColumnIndex();
    }
    /** Returns the index of the currently focused row. */
    public int getSelectedIndex() {
        return super.getSelectedIndex();
    }
    /** Returns the indexes of all selected rows. */
    public int[] getSelectedIndexes() {
        return super.getSelectedIndexes();
    }
    /** Returns the selected items of this listbox in an array. */
    public Object[] getSelectedObjects() {
        // Required by ItemSelectable, which lets item listeners query the current selection from
        // the event source.
        return super.getSelectedObjects();
    }

    /** Returns the data for the currently focused row. */
    public Object[] getSelectedRow() {
        return super.getSelectedRow();
    }
    /**
     * Returns the data for all selected rows in an array as an
     * Object[][]. */
    public Object[][] getSelectedRows() {
        return super.getSelectedRows();
    }
    /** Returns the selection background color. */
    public Color getSelectionBackground() {
        return super.getSelectionBackground();
    }
    /** Returns the selection foreground color. */
    public Color getSelectionForeground() {
        return super.getSelectionForeground();
    }
    /**
     * Return the vertical and horizontal cell separator color. */
    public Color getSeparatorColor() {
        return super.getSeparatorColor();

    }
    /** Return updated status. */
    public boolean getUpdate() {
        return super.getUpdate();
    }
    /**
     * Gets vertical Adjustable for this list. */
    public Adjustable getVerticalAdjuster() {
        return super.getVerticalAdjuster();
    }
    /** Returns the current horizontal scrolled column index. */
    public int getVisibleColumn() {
        return super.getVisibleColumn();
    }
    /** Returns the number of fully visible columns in the list. */
    public int getVisibleColumnCount() {
        return super.getVisibleColumnCount();
    }
    /** Returns the current vertical scrolled row index. */
    public int getVisibleRow() {
        return super.getVisibleRow();
    }
    /** Returns the number of fully visible rows in the list. */
    public int getVisibleRowCount() {
        return super.getVisibleRowCount();
    }
    /** Insert a new row at the specified index. */
    public void insertRow(Object[] rowData, int atIndex) {
        super.insertRow(rowData, atIndex);
    }
    /** Insert a new row at the specified index. */
    public void insertRow(Object[] rowData, Object rowKey, int atIndex) {
        super.insertRow(rowData, rowKey, atIndex);
    }
    /** Insert new rows begining at the specified index. */
    public void insertRows(Object[][] rowData, Object[] rowKeys, int atIndex) {
        super.insertRows(rowData, rowKeys, atIndex);
    }
    /** Insert new rows begining at the specified index. */
    public void insertRows(Object[][] rowData, int atIndex) {
        super.insertRows(rowData, atIndex);
    }
    /** This method inverts all of the selections in the list. */
    public void invertSelections() {
        super.invertSelections();
    }
    /** Returns the border visible status. */
    public boolean isBorderVisible() {
        return super.isBorderVisible();
    }

    /**
     * Return caption bar visible state. */
    public boolean isCaptionBarVisible() {
        // Together with setCaptionBarVisible this forms the "captionBarVisible" bean property. The
        // is prefix is the form introspection tries first on booleans.
        return super.isCaptionBarVisible();
    }
    /** Return horizontal scrollbar visible status. */
    public boolean isHorizontalScrollbarVisible() {
        return super.isHorizontalScrollbarVisible();
    }
    /**
     * Return horizontal divider visible flag. */
    public boolean isHorizontalSeparatorVisible() {
        return super.isHorizontalSeparatorVisible();
    }
    /**
     * Return the true if the row is selected, false if not selected. */
    public boolean isRowSelected(int index) {
        return super.isRowSelected(index);
    }
    /** Return selectability flag. */
    public boolean isSelectable() {
        return super.isSelectable();
    }
    /** Return vertical scrollbar visible status. */
    public boolean isVerticalScrollbarVisible() {
        return super.isVerticalScrollbarVisible();
    }
    /**
     * Return vertical divider visible flag. */
    public boolean isVerticalSeparatorVisible() {
        return super.isVerticalSeparatorVisible();
    }
    /** Convert a listbox column index to a table column index. */
    public int listboxColumnToTableColumn(int listboxColumnIndex) {
        return super.listboxColumnToTableColumn(listboxColumnIndex);
    }
    /** Convert a listbox row index to a table row index. */
    public int listboxRowToTableRow(int listboxRowIndex) {
        return super.listboxRowToTableRow(listboxRowIndex);
    }
    /**
     * Make a specified row visable. */
    public void makeRowVisible(int index) {
        // Same call as setVisibleRow, so the row is scrolled to the top of the view, not merely
        // brought somewhere into it.
        super.setVisibleRow(index);
    }

    /**
     * Remove an AdjustmentListener for changes in this scrollbar. */
    public void removeAdjustmentListener(AdjustmentListener l, int type) {
    
        // Mirrors addAdjustmentListener: null is ignored, and the listener is removed only from
        // the scrollbar named by type. The type must match the one used when adding, or the
        // listener stays registered.
        if(l == null) {
            return;
        }
    
        if(type == Adjustable.HORIZONTAL) {
            super.getHorizontalAdjuster().removeAdjustmentListener(l);
        }
        else if(type == Adjustable.VERTICAL) {
            super.getVerticalAdjuster().removeAdjustmentListener(l);
        }
    }
    
    /** Remove all columns from the list. */
    public void removeAllColumns() {
        super.removeAllColumns();
    }
    
    /** Remove all rows from the list. */
    public void removeAllRows() {
        super.removeAllRows();
    }
    /**
     * Remove a CaptionBarListener from the CaptionBar. */
    public void removeCaptionBarListener(CaptionBarListener cbl) {
        super.removeCaptionBarListener(cbl);
    }

    /**
     * Remove a column from the list. */
    public void removeColumn(int index) {
        super.removeColumn(index);
    }

    /**
     * Remove an ItemListener for selection and deselection events in this list. */
    public void removeItemListener(ItemListener l) {
        super.removeItemListener(l);
    }
    /**
     * Remove a ListboxListener from the list. */
    public void removeListboxListener(ListboxListener ll) {
        super.removeListboxListener(ll);
    }
    /**
     * Remove a MouseListener for the mouse clicked, released, pressed, entered, and exited events. */
    public void removeMouseListener(MouseListener l) {
        super.removeMouseListener(l);
    }
    /**
     * Remove a MouseMotionListener for the mouse dragged and moved events. */
    public void removeMouseMotionListener(MouseMotionListener mml) {
        super.removeMouseMotionListener(mml);
    }
    /**
     * Remove the row data at the specified row index. */
    public void removeRow(int index) {
        super.removeRow(index);
    }

    /** Remove a range of rows begining from startIndex to endIndex. */
    public void removeRows(int startIndex, int endIndex) {
        super.removeRows(startIndex, endIndex);
    }
    /** Replace the column data at the specified column index. */
    public void replaceColumn(Object[] columnData, int atIndex) {
        super.replaceColumn(columnData, atIndex);
    }
    
    /** Replace the row data at the specified row index. */
    public void replaceRow(Object[] rowData, int atIndex) {
        super.replaceRow(rowData, atIndex);
    }
    
    /** Select all rows in the list. */
    public void selectAllRows() {
        super.selectAllRows();
    }
    
    /**
     * Select the column at the specified index. */
    public void selectColumn(int index) {
        super.selectColumn(index);
    }
    
    /**
     * Selects the row at the specified table index. */
    public void selectRow(int index) {
        super.selectRow(index);
    }
    
    /**
     * Select one row by its key. */
    public void selectRowByKey(Object key) {
        super.selectRowByKey(key);
    }
    
    /** Sets the background image for the list. */
    public void setBackgroundImage(java.awt.Image backgroundImage) {
        super.setBackgroundImage(backgroundImage);
    }
    /** Paint a border around scroll able area. */
    public void setBorderVisible(boolean flag) {
        super.setBorderVisible(flag);
    }
    /**
     * Set the caption bar background color. */
    public void setCaptionBarBackground(Color newCaptionBarBackground) {
        super.setCaptionBarBackground(newCaptionBarBackground);
    }
    /** Set the caption bar background image. */
    public void setCaptionBarBackgroundImage(Image captionBarBackgroundImage) {
        super.setCaptionBarBackgroundImage(captionBarBackgroundImage);
    }
    /** Set table caption bar font. */
    public void setCaptionBarFont(Font newCaptionBarFont) {
        super.setCaptionBarFont(newCaptionBarFont);
    }
    /**
     * Set the caption bar foreground color. */
    public void setCaptionBarForeground(Color newCaptionBarForeground) {
        super.setCaptionBarForeground(newCaptionBarForeground);
    }
    /**
     * Set the caption bar height. */
    public void setCaptionBarHeight(int captionBarHeight) {
        super.setCaptionBarHeight(captionBarHeight);
    }
    /**
     * Set caption bar visible state. */
    public void setCaptionBarVisible(boolean flag) {
        super.setCaptionBarVisible(flag);
    }
    /**
     * Set continuous drag mode for this list CaptionBar. */
    public void setContinuousDrag(boolean mode) {
        super.setContinuousDrag(mode);
    }
    /** Set horizontal scroll bar visible status. */
    public void setHorizontalScrollbarVisible(boolean flag) {
        super.setHorizontalScrollbarVisible(flag);
    }
    /**
     * Set horizontal divider visible flag. */
    public void setHorizontalSeparatorVisible(boolean flag) {
        super.setHorizontalSeparatorVisible(flag);
    }

    /** Set the TableModel for the list. */
    public void setModel(TableModel model) {
        // Keeps the name setModel over the base setTableModel so the "model" bean property stays
        // writable.
        super.setTableModel(model);
    }
    

    /** Set the multiple selection flag. */
    public void setMultipleSelections(boolean flag) {
        super.setMultipleSelections(flag);
    }
    /**
     * Set the row height. */
    public void setRowHeight(int newRowHeight) {
        super.setRowHeight(newRowHeight);
    }
    /**
     * Set a new key for the row at the specified index. */
    public void setRowKey(Object key, int index) {
        super.setRowKey(key, index);
    }
    /** Set selectability flag. */
    public void setSelectable(boolean flag) {
        super.setSelectable(flag);
    }
    /** Set the selection background color. */
    public void setSelectionBackground(Color newSelectionBackground) {
        super.setSelectionBackground(newSelectionBackground);
    }
    /** Set the selection foreground color. */
    public void setSelectionForeground(Color newSelectionForeground) {
        super.setSelectionForeground(newSelectionForeground);
    }
    /**
     * Set the vertical and horizontal cell separator color. */
    public void setSeparatorColor(java.awt.Color newSeparatorColor) {
        super.setSeparatorColor(newSeparatorColor);
    }
    /**
     * Set the updated status. */
    public void setUpdate(boolean anUpdate) {
        super.setUpdate(anUpdate);
    }

    /** Set vertical scroll bar visible status. */
    public void setVerticalScrollbarVisible(boolean flag) {
        super.setVerticalScrollbarVisible(flag);
    }
    /**
     * Set vertical divider visible flag. */
    public void setVerticalSeparatorVisible(boolean flag) {
        super.setVerticalSeparatorVisible(flag);
    }
    /**
     * Scroll so that the specified column will be visible at the top of the view. */
    public void setVisibleColumn(int index) {
        super.setVisibleColumn(index);
    }
    /**
     * Scroll so that the specified row will be visible at the top of the view. */
    public void setVisibleRow(int index) {
        super.setVisibleRow(index);
    }
    /** Sort the listbox. */
    public void sort() {
        super.sort();
    }

    /** Use the system colors for this component. */
    public void useSystemColors() {
        super.useSystemColors();
    }
}
