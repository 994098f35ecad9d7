package com.ibm.webrunner.j2mclb;

import com.ibm.webrunner.j2mclb.util.Sorter;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
	Represents a column within a <code>MultiColumnListbox</code>.
	Defines column data, information, and appearance.
	@see com.ibm.webrunner.j2mclb.MultiColumnListbox
*/
public class ListboxColumn implements Serializable {
	// static members
	/**
		The default alignment value. Set to LEFT.
	*/	
	public final static Alignment DEFAULT_ALIGNMENT = Alignment.LEFT;
	
	// fields
	private MultiColumnListboxBase fParent;  // The table that this column belongs to.
	/**
	 * Index of this column in the parent's table model; the label is read from and written to the
	 * model at this index, not kept here.
	 */
	private int fColumn;  // column number that this represents
	/**
	 * Holds the width, visibility, resizability, sortability, selection and state this column
	 * reports; those getters and setters delegate to it.
	 */
	private ListboxCaption fCaption;  // caption that this represents
	    
	private Sorter fSorter = null;
	private Alignment fAlignment = DEFAULT_ALIGNMENT;
	private Color fBackground = null;
	private Color fForeground = null;

	// Constructors
    	    
	/**
		Creates an empty column.
	*/
	public ListboxColumn() {
		init();
	}
    	
	/**
		Creates a new <code>ListboxColumn</code>; intended for internal use.
		@param parent The table that this column belongs to.
		@param column The column number.
		@param caption The <code>ListboxCaption</code> that this is part of.
	*/
	public ListboxColumn(MultiColumnListboxBase parent, int column, ListboxCaption caption) {
		// Parent, column index and caption are set only here; the no-argument constructor leaves
		// parent and caption null, and every method that reads the label, caption or parent needs
		// them set.
		this();
		fParent = parent;
		fColumn = column;
		fCaption = caption;
	}
    	
	// getters
	/**
		Gets the alignment of this column.
		@return The alignment of this column.
		@see Alignment
		@see #setAlignment
	*/
	public Alignment getAlignment() {
		return fAlignment;
	}
    	
	/**
		Gets the background color of this <code>ListboxColumn</code>.
		@return The background color.
		@see #setBackground
	*/
	public Color getBackground() {
		return fBackground;
	}
    	
	/**
		Gets the foreground color of this <code>ListboxColumn</code>.
		@return The foreground color.
		@see #setForeground
	*/
	public Color getForeground() {
		return fForeground;
	}
    	
	/**
		Gets the label of this column, taken from the table's column information.
		@return The label of this column.
		@see #setLabel
	*/
	public Object getLabel() {
		return fParent.getTableModel().getColumnInfo(fColumn);
	}
    	
	/**
		Gets the current <code>Sorter</code> if there is one.
		@return The current sorter.
		@see #setSorter
		@see Sorter
	*/
	public Sorter getSorter() {
		return fSorter;
	}
    	
	/**
		Gets the current state of the caption.
	*/
	protected boolean getState() {
		return fCaption.getState();
	}
    	
	/**
		Gets the width of the column.
		@return The width of the column.
		@see #setWidth
	*/
	public int getWidth() {
		return fCaption.getLength();
	}
	
	private void init() {
	}
	
	/**
		Determines whether the user is allowed to resize this column.
		@return True if the column is resizable.
		@see #setResizable
	*/
	public boolean isResizable() {
		return fCaption.isResizable();
	}
    	
	/**
		Determines whether the column is selected or not.
		@return True if the column is selected.
	*/
	public boolean isSelected() {
		return fCaption.isSelected();
	}
    	
	/**
		Determines whether the column is sortable.
		@return True is sortable.
		@see #setSorter
	*/
	public boolean isSortable() {
		return fCaption.isSortable();
	}
    	
	/**
		Determines whether the column is visible or not.
		@return True if visible.
	*/
	public boolean isVisible() {
		return fCaption.isVisible();
	}
    	
	private void readObject(ObjectInputStream s) throws ClassNotFoundException, IOException {
		s.defaultReadObject();
		// Runs the same setup as construction once the default fields are restored.
		init();
	}
    	
	// setters
	/**
		Sets the alignment of this column.
		@param alignment The new alignment.
		@see Alignment
		@see #getAlignment
	*/
	public void setAlignment(Alignment alignment) {
		// Repaints only when the alignment actually changes; the color setters repaint on every
		// call.
		if (fAlignment.equals(alignment) == false) {
			fAlignment = alignment;
			fParent.repaint();
		}
	}
    	
	/**
		Sets the background color of this column.
		@param background The new background color.
		@see #getBackground
	*/
	public void setBackground(Color background) {
		fBackground = background;
		fParent.repaint();
	}
    	
	/**
		Sets the foreground color of this column.
		@param foreground The new foreground color.
		@see #getForeground
	*/
	public void setForeground(Color foreground) {
		fForeground = foreground;
		fParent.repaint();
	}
    	
	/**
		Sets the label that appears in this column.
		@param label The new text or label.
		@see #getLabel
	*/
	public void setLabel(Object label) {
		// The model is updated first, then the caption, so both hold the same label.
		fParent.getTableModel().setColumnInfo(label, fColumn);
		fCaption.setLabel(label);
	}
    	
	/**
		Sets the column resizable or not.
		@param resizable Whether the column is to be resizable or not (true or false). 
		@see #isResizable
	*/
	public void setResizable(boolean resizable) {
		fCaption.setResizable(resizable);
	}
    	
	/**
		Allows for sorting by column.
		@param sorter The sorter to use for this column. Passing a <code>null</code> removes sorting.
		@see Sorter
		@see #getSorter
	*/
	public void setSorter(Sorter sorter) {
		boolean s = false;
		if (null != sorter) {
			s = true;
		}
		// The caption's sortable flag follows whether a sorter is given: null clears it, anything
		// else sets it, and the sorter itself is stored either way.
		fCaption.setSortable(s);
		fSorter = sorter;
	}
    	
	/**
		Sets the current state of the caption and repaints.
		@param state The new state.
	*/
	protected void setState(boolean state) {
		fCaption.setState(state);
		fParent.repaint();
	}
    	
	/**
		Sets the column visible or not.
		@param visible Whether the column is to be visible or not (true or false). 
		@see #isVisible
	*/
	public void setVisible(boolean visible) {
		fCaption.setVisible(visible);
		// Visibility and width go through the parent's setSize rather than repaint, since they
		// change the column layout.
		fParent.setSize();
	}
    	
	/**
		Sets the width of the column.
		@param width The width of the column.
		@see #getWidth
	*/
	public void setWidth(int width) {
		fCaption.setLength(width);
		fParent.setSize();
	}
    	
	// toString
	/**
		Gets the column as text.
		@return The column as a string.
	*/
	public String toString() {
		StringBuffer temp = new StringBuffer(this.getClass().getName());
		temp.append("[");
		// The label comes from the table model, as in getLabel, not from the caption.
		temp.append(",label=" + fParent.getTableModel().getColumnInfo(fColumn).toString());
		if (isSortable()) {
			temp.append(",sortable");
		}
		temp.append(",sorter=" + fSorter);
		temp.append(",alignment=" + fAlignment.toString());
		temp.append(",background=" + fBackground);
		temp.append(",foreground=" + fForeground);
		temp.append("]");
		return temp.toString();
	}
}
