package com.ibm.webrunner.j2mclb;

import com.ibm.webrunner.j2mclb.event.CaptionBarEvent;
import com.ibm.webrunner.j2mclb.event.CaptionBarListener;
import com.ibm.webrunner.j2mclb.event.ListboxEvent;
import com.ibm.webrunner.j2mclb.event.ListboxListener;
import com.ibm.webrunner.j2mclb.util.IntegerVector;
import com.ibm.webrunner.j2mclb.util.Sorter;
import com.ibm.webrunner.j2mclb.util.TableModel;
import com.ibm.webrunner.j2mclb.util.event.TableEvent;
import com.ibm.webrunner.j2mclb.util.event.TableListener;

import java.awt.Adjustable;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The MultiColumnListboxBase class is the base class for the
 * <code>MultiColumnListbox</code> class.
 * <p>
 * For further documentation refer to <code>MultiColumnListbox</code>. If
 * you are extending the multi-column listbox don't extend this class, extend
 * a child of this class such as <code>MultiColumnListbox</code>. The
 * reason for this is this class does not implement all the public
 * methods of the listbox - you will need to override these methods
 * inorder for derived classes to work properly.
 *
 * @see com.ibm.webrunner.j2mclb.MultiColumnListbox
 */
public class MultiColumnListboxBase extends JPanel implements ItemSelectable
{
  /**
   * Guards the row/column maps and selection state. It is transient, so readObject rebuilds it
   * through init() before anything can synchronize on it.
   */
  protected transient Object LOCK;
  /**
   * Rows added without a key carry null. Key lookups treat null as matching null, so a null key
   * finds the first row added without one.
   */
  public static final Object DEFAULT_KEY = null;

  /** The default row height. */
  public static final int DEFAULT_ROW_HEIGHT = 20;

  /** The default caption bar height. */
  public static final int DEFAULT_CAPTIONBAR_HEIGHT = 20;

  /** The default column background color. */
  static public final Color DEFAULT_BACKGROUND_COLOR = UIManager.getColor ("Table.background");

  /** The default column foreground color. */
  static public final Color DEFAULT_FOREGROUND_COLOR = UIManager.getColor ("Table.foreground");

  /** The default horizontal and/or vertical separator color. */
  static public final Color DEFAULT_SEPARATOR_COLOR = UIManager.getColor ("Table.gridColor");

  /** The default selection background color. */
  static public final Color DEFAULT_SELECTION_BACKGROUND = UIManager.getColor ("Table.selectionBackground");

  /** The default selection foreground color. */
  static public final Color DEFAULT_SELECTION_FOREGROUND = UIManager.getColor ("Table.selectionForeground");


  /**
   * The view area and event handler are created in field initializers. They exist before init()
   * registers the listeners in the constructor.
   */
  ScrollerPane fScrollPane = new ScrollerPane();
  CaptionBar fCaptionBar = new CaptionBar();
  ViewArea fViewArea = new ViewArea(this);
  EventHandler fEventHandler = new EventHandler();
  TableModel fTable;
  boolean fListboxTable = false;

  /**
   * One ListboxColumn per listbox column, in display order.
   */
  Vector fColumnInfo;
  /**
   * Maps a listbox column position to its table model column. Every lookup into the model goes
   * through it.
   */
  IntegerVector fColumns;
  /**
   * Maps a listbox row position to its table model row. It is the identity after setTableModel;
   * sorting a non-ListboxTable model permutes it instead of moving data.
   */
  IntegerVector fRows;
  /**
   * Selection bits are indexed by listbox row position, not by table model row. They must be
   * shifted whenever rows are inserted, removed or reordered.
   */
  BitSet fSelected;

  transient Vector fCaptionBarListeners;
  transient Vector fListboxListeners;
  transient Vector fItemListeners;

  boolean fHSeparator = false;
  boolean fVSeparator = false;
  Color fSeparatorColor = DEFAULT_SEPARATOR_COLOR;
  boolean fSelectable = true;
  Color fSelectionForeground = DEFAULT_SELECTION_FOREGROUND;
  Color fSelectionBackground = DEFAULT_SELECTION_BACKGROUND;
  /**
   * When false, mutators skip setSize and repaint. Batch operations clear it and restore it so the
   * layout is recomputed once at the end.
   */
  boolean fUpdate = true;
  transient Image fBackgroundImage;

  boolean fMultipleSelections = false;

  /** Tracking for the row the mouse was pressed. */
  int fMouseDownRow = -1;
  /** Tracking for the row the last click count. */
  int fClickCount;
  /** Tracking for the last time the row was clicked. */
  long fClickTime;

  /** Tracking for the last columns that was clicked. */
  int fLastCaptionSelected = -1;
  /** Tracking for the last row that is being selected. */
  int fLastSelected = -1;
  /** Tracking for the current row that has focus. */
  int fFocusLine = 0;

  /** Internal field for keeping track of the current focus. */
  boolean fHasFocus;



  /**
   * Creates a list box without a table model.
   */
  protected MultiColumnListboxBase()
  {
    // A null model leaves fColumns, fRows and fSelected null until a model is set or a row or
    // column is added.
    this((TableModel)null);
  }



  /**
   * Creates a list box for the specified table model.
   */
  protected MultiColumnListboxBase(TableModel table)
  {
    super(new BorderLayout());
    // init() must run before the setters below, because they synchronize on LOCK and would fail on
    // a null monitor.
    init();
    add(fScrollPane, BorderLayout.CENTER);

    setBorderVisible(true);
    setBackground(DEFAULT_BACKGROUND_COLOR);
    setForeground(DEFAULT_FOREGROUND_COLOR);
    setCaptionBarHeight(DEFAULT_CAPTIONBAR_HEIGHT);
    // The row height is stored as the vertical scrollbar's unit increment. Together with the snap
    // setting below, one scroll step moves exactly one row.
    setRowHeight(DEFAULT_ROW_HEIGHT);
    setHorizontalSeparatorVisible(true);
    setVerticalSeparatorVisible(true);
    setContinuousDrag(true);

    /* set the scrollbar to row boundaries */
    fScrollPane.setSnapToVerticalUnitIncrement(true);
    // Horizontal scrolling has no row-like unit, so a fixed 10 pixel step is used. The left and
    // right arrow keys reuse it.
    fScrollPane.getHorizontalScrollBar().setUnitIncrement(10);
    fScrollPane.setColumnHeaderView(fCaptionBar);
    fScrollPane.setViewportView(fViewArea);
    // The model is attached last, so its captions and size are computed with the height and
    // separators set above.
    setTableModel(table);
  }



  /**
   * Adds the specified caption bar listener to receive caption bar events
   * from this list box.
   */
  protected void addCaptionBarListener(CaptionBarListener listener)
  {
    if (listener != null)
      fCaptionBarListeners.addElement(listener);
  }



  /**
   * Appends the specified column to the end of the list box and returns
   * an instance of the <code>ListboxColumn</code> class.
   */
  protected ListboxColumn addColumn(final Object label)
  {
    // Without a model, one is created on demand. The new column then lands in a ListboxTable.
    synchronized (LOCK)
    {
      TableModel table = getTableModel();
      if (table == null)
      {
        table = new ListboxTable();
        setTableModel(table);
      }

      final TableModel table_ = table;
      synchronized (table_)
      {
        table.addColumn(null, label);
        // The ListboxColumn is appended to fColumnInfo by EventHandler.columnAdded when the model
        // reports the column. The last entry is returned.
        return (getColumnInfo(getColumnCount() -1));
      }
    }
  }



  /**
   * Appends the specified columns to the end of the list box.
   */
  protected void addColumns(final Object [] labels)
  {
    // Turning updates off avoids a setSize and repaint per column. Restoring the saved flag does a
    // single one at the end, but only if updates were on before.
    boolean update = getUpdate();
    setUpdate(false);
    for (int i = 0; i < labels.length; i++)
      addColumn(labels[i]);
    setUpdate(update);
  }



  /**
   * Adds the specified item listener to receive item events from this item.
   * These item events are firing in <b>addition</b> to the listbox events
   * that are already generated for the listbox.
   * Null listeners will be ignored.
   */
  public void addItemListener(ItemListener listener)
  {
    if (listener == null) return;

    synchronized (LOCK)
    {
      if (fItemListeners == null)
        fItemListeners = new Vector();
      fItemListeners.addElement(listener);
    }
  }



  /**
   * Adds the specified listbox listener to receive listbox events
   * from this list box.
   */
  protected void addListboxListener(ListboxListener listener)
  {
    if (listener != null)
      fListboxListeners.addElement(listener);
  }



  /**
   * Adds the specified mouse listener to the mouse to receive mouse events.
   * Mouse events are fired only in the view area of the list box. Mouse
   * events in the caption bar and scroller bars are ignored.
   */
  public void addMouseListener(MouseListener listener)
  {
    if (listener != null)
      fViewArea.addMouseListener(listener);
  }



  /**
   * Adds the specified mouse motion listener to the mouse to receive mouse
   * motion events.
   * Mouse motion events are fired only in the view area of the list box. Mouse
   * motion events in the caption bar and scroller bars are ignored.
   */
  public void addMouseMotionListener(MouseMotionListener listener)
  {
    if (listener != null)
      fViewArea.addMouseMotionListener(listener);
  }



  /**
   * Appends the specified row to the end of the list box.
   */
  protected void addRow(final Object [] label)
  {
    addRow(label, DEFAULT_KEY);
  }



  /**
   * Appends the specified row to the end of the list box. The given key
   * is returned in the various listbox event methods for this row.
   */
  protected void addRow(final Object [] data, final Object key)
  {
    synchronized (LOCK)
    {
      // A null row is ignored without error.
      if (data != null)
      {
        TableModel table = getTableModel();
        if (table == null)
        {
          table = new ListboxTable();
          setTableModel(table);
        }

        // The row is sized to the current column count. Extra values are dropped and missing
        // values stay null. Each value is stored at the table column its listbox column maps to.
        Object [] tableData = new Object[getColumnCount()];
        for (int i = 0; i < data.length && i < tableData.length; i++)
          tableData[listboxColumnToTableColumn(i)] = data[i];

        table.addRow(tableData, key);
      }
    }
  }



  /**
   * Appends the specified rows to the end of the list box.
   */
  protected void addRows(final Object [][] rows)
  {
    if (rows == null) return;

    boolean update = getUpdate();
    setUpdate(false);
    for (int i = 0; i < rows.length; i++)
      addRow(rows[i], DEFAULT_KEY);
    setUpdate(update);
  }



  /**
   * Appends the specified rows to the end of the list box.
   */
  protected void addRows(final Object [][] rows, final Object [] keys)
  {
    if (rows == null) return;

    boolean update = getUpdate();
    setUpdate(false);

    for (int i = 0; i < rows.length; i++)
    {
      // Rows beyond the end of keys get DEFAULT_KEY.
      Object key = (i < keys.length) ? keys[i] : DEFAULT_KEY;
      addRow(rows[i], key);
    }
    setUpdate(update);
  }



  /**
   * This method allows the selection to be vetoed. A return of true
   * indicates the selection should continue. A return of false vetoes
   * the operation.
   */
  protected boolean allowSelection(ListboxEvent event)
  {
    // Called before any mouse or keyboard selection change. Returning false leaves the selection,
    // focus line and anchor untouched, and no event is delivered.
    return true;
  }



  /**
   * Sizes the specified column to the largest item in that column.
   */
  protected void autoSizeColumn(final int column)
  {
    synchronized (LOCK)
    {
      TableModel table = getTableModel();
      if (table == null) return;

      /* check indexes */
      int count = getColumnCount();
      if (column < 0 || column >= count)
        return;

      ListboxColumn info = getColumnInfo(column);
      // Columns marked not resizable keep their width even on a divider double-click.
      if (!info.isResizable()) return;

      /* check the label width */
      int size = 0;
      // Font metrics come from the toolkit, so autosizing works before the component is displayed.
      Toolkit tk = Toolkit.getDefaultToolkit();
      FontMetrics metrics = tk.getFontMetrics(fCaptionBar.getFont());
      String label = info.getLabel().toString();
      // Multi-line labels are measured per line; the widest line wins. A 14 pixel allowance is
      // added to each line, so lines of 30 and 28 pixels give 44.
      StringTokenizer st = new StringTokenizer(label, "\n");
      while (st.hasMoreTokens())
      {
         int width = metrics.stringWidth(st.nextToken()) + 14;
         if (width > size) size = width;
      }

      /* check the data width */
      int tableColumn = listboxColumnToTableColumn(column);
      metrics = tk.getFontMetrics(getFont());
      final TableModel table_ = table;
      synchronized (table_)
      {
        count = table.getRowCount();
        for (int i = 0; i < count; i++)
        {
           Object data = table.getElement(i, tableColumn);
           if (data != null)
           {
             int width = 0;
             // Hosted components and Paintables report their own width. Text gets 5 pixels of
             // padding on each side, matching the drawing offsets in ViewArea.paintRow.
             if (data instanceof JComponent)
               width = ((JComponent)data).getPreferredSize().width;
             else if (data instanceof Paintable)
               width = ((Paintable)data).getSize().width;
             else
             {
               width = 0 + 5 + metrics.stringWidth(
                 paintHook(data.toString(), i, column)) + 5;
             }
             if (width > size) size = width;
           }
        }
      }

      /* set the new size */
      info.setWidth(size);
      if (getUpdate()) setSize();
    }
  }



  /**
   * Creates and returns an instance of ListboxCaption. Use to expand the
   * caption functionality.
   */
  protected ListboxCaption createCaption()
  {
    return new ListboxCaption();
  }



  /**
   * Delivers the specified event.
   */
  protected void deliverEvent(EventObject event)
  {
    if (event instanceof ListboxEvent)
      fireListboxEvent((ListboxEvent)event);
    else if (event instanceof CaptionBarEvent)
      fireCaptionBarEvent((CaptionBarEvent)event);
    else if (event instanceof ItemEvent)
      fireItemEvent((ItemEvent)event);
  }



  /**
   * Deselects all rows in the list box.
   */
  protected void deselectAllRows()
  {
    synchronized (LOCK)
    {
      // A fresh BitSet clears every bit. It also drops the anchor, so the next shift range starts
      // from row 0.
      fSelected = new BitSet(getRowCount());
      fLastSelected = -1;
      if (getUpdate()) repaint();
    }
  }



  /**
   * Deselects the specified column in this list box.
   */
  protected void deselectColumn(int column)
  {
    synchronized (LOCK)
    {
      int count = getColumnCount();
      if (column < 0 || column >= count)
        return;

      int index = fCaptionBar.getSelectedCaptionIndex();
      /* check if selected */
      if (index == -1) return;

      /* deselect */
      Caption caption = fCaptionBar.getCaption(index);
      caption.setSelected(false);
    }
  }



  /**
   * Deselects the specified row in this list box.
   */
  protected void deselectRow(int row)
  {
    synchronized (LOCK)
    {
      /* check indexes */
      int count = getRowCount();
      if (row < 0 || row >= count)
        return;

      /* single selection */
      if (!getMultipleSelections())
      {
        deselectAllRows();
      }

      /* multiple selections */
      else
      {
        fSelected.clear(row);
        if (fLastSelected == row) fLastSelected = -1;
      }
      if (getUpdate()) repaint();
    }
  }



  /**
   * Deselects the specified row (located by the specified key) in this
   * list box.
   */
  protected void deselectRowByKey(Object key)
  {
    synchronized (LOCK)
    {
      TableModel table = getTableModel();
      if (table == null) return;

      final TableModel table_ = table;
      synchronized (table_)
      {
        int count = getRowCount();
        boolean multiple = getMultipleSelections();

        /* find row matching key and deselect it */
        for (int i = 0; i < count; i++)
        {
          Object k =  table.getRowInfo(listboxRowToTableRow(i));
          if (key == null ? k == null : key.equals(k))
          {
            /* single selection */
            if (!multiple)
            {
              deselectAllRows();
            }

            /* multiple selections */
            else
            {
              fSelected.clear(i);
              if (fLastSelected == i) fLastSelected = -1;
            }
            break;
          }
        }
      }
      if (getUpdate()) repaint();
    }
  }



  /**
   * Fires the specified event to all caption bar listeners.
   */
  protected void fireCaptionBarEvent(CaptionBarEvent event)
  {
      // The listener list is copied so a listener may add or remove listeners during dispatch
      // without disturbing the loop.
      Vector list = (Vector)fCaptionBarListeners.clone();

      int size = list.size();
      // ID 2000 is a caption selection; any other ID is treated as a resize.
      if (event.getID() == 2000)
      {
         for (int i = 0; i < size; i++)
            ((CaptionBarListener)list.elementAt(i)).captionSelected(event);
      }
      else
      {
         for (int i = 0; i < size; i++)
            ((CaptionBarListener)list.elementAt(i)).captionResized(event);
      }
  }



  /**
   * Fires the specified event to all item listeners.
   */
  protected void fireItemEvent(ItemEvent event)
  {
      // The list is null whenever no item listener is registered, as removeItemListener discards
      // an emptied list.
      if (fItemListeners == null) return;
      Vector list = (Vector)fItemListeners.clone();

      int size = list.size();
      for (int i = 0; i < size; i++)
         ((ItemListener)list.elementAt(i)).itemStateChanged(event);
  }



  /**
   * Fires the specified event to all listbox listeners.
   */
  protected void fireListboxEvent(ListboxEvent event)
  {
      Vector list = (Vector)fListboxListeners.clone();

      int size = list.size();
      // ID 2000 is a selection; any other ID, such as 2001 from a ctrl toggle, goes to
      // rowDeselected.
      if (event.getID() == 2000)
      {
         for (int i = 0; i < size; i++)
            ((ListboxListener)list.elementAt(i)).rowSelected(event);
      }
      else
      {
         for (int i = 0; i < size; i++)
            ((ListboxListener)list.elementAt(i)).rowDeselected(event);
      }
  }



  /**
   * Returns the background color of the list box.
   */
  public Color getBackground()
  {
    // JPanel's constructor can call this override before the field initializers have run, so
    // fViewArea may still be null here.
    if (fViewArea != null)
      return fViewArea.getBackground();
    else
      return super.getBackground();
  }



  /**
   * Returns the background image for this list box.
   */
  protected Image getBackgroundImage()
  {
    return fBackgroundImage;
  }



  /**
   * Returns the background color used to draw the caption bar.
   * This will be null if no background is set.
   */
  protected Color getCaptionBarBackground()
  {
    return fCaptionBar.getBackground();
  }



  /**
   * Returns the image being used to paint the background of the
   * caption bar. Returns null if no background has been defined.
   */
  protected Image getCaptionBarBackgroundImage()
  {
     return fCaptionBar.getBackgroundImage();
  }



  /**
   * Returns the font used to draw the caption bar.
   * This will be null if no font is set.
   */
  protected Font getCaptionBarFont()
  {
    return fCaptionBar.getFont();
  }



  /**
   * Returns the foreground color used to draw the caption bar.
   * This will be null if no foreground is set.
   */
  protected Color getCaptionBarForeground()
  {
    return fCaptionBar.getForeground();
  }



  /**
   * Returns the height of the caption bar.
   */
  protected int getCaptionBarHeight()
  {
    // The caption bar keeps the height set through setCaptionBarHeight as its own size.
    return fCaptionBar.getSize().height;
  }



  /**
   * Returns the specified column in the list box as an array.
   * Returns null if the specified index out of bounds.
   */
  protected Object [] getColumn(final int index)
  {
    synchronized (LOCK)
    {
      TableModel table = getTableModel();
      if (table == null) return null;

      final TableModel table_ = table;
      synchronized (table_)
      {
        int count = table.getColumnCount();
        if (index < 0 || index >= count)
          return null;

        int tableColumn = listboxColumnToTableColumn(index);
        // The array has one slot per model row, in listbox order. Each entry is read through both
        // the row and the column map.
        Object [] data = new Object[table.getRowCount()];
        for (int i = 0; i < data.length; i++)
          data[i] = table.getElement(listboxRowToTableRow(i), tableColumn);
        return data;
      }
    }
  }



  /**
   * Returns the number of columns in the list box.
   */
  protected int getColumnCount()
  {
    synchronized (LOCK)
    {
      if (fTable == null)
        return 0;
      // The column count is the size of the listbox column map.
      return (fColumns.size());
    }
  }



  /**
   * Returns an instance of the <code>ListboxColumn</code> class for the specified
   * column number. The column number defines the current location of the column.
   * Returns null if the specified index is out of bounds.
   */
  protected ListboxColumn getColumnInfo(int col)
  {
    synchronized (LOCK)
    {
      if (fTable == null) return null;
      if (col < 0 || col >= getColumnCount()) return null;
      return (ListboxColumn)(fColumnInfo.elementAt(col));
    }
  }



  /**
   * Returns true if the user will get a stream of events while dragging
   * the caption dividers.
   */
  protected boolean getContinuousDrag()
  {
    return fCaptionBar.getContinuousDrag();
  }



  /**
   * Returns the foreground color of the list box.
   */
  public Color getForeground()
  {
    if (fViewArea != null)
      return fViewArea.getForeground();
    else
      return super.getForeground();
  }



  /**
   * Returns an adjustable for the horizontal scrollbar.
   */
  protected Adjustable getHorizontalAdjuster()
  {
    return fScrollPane.getHorizontalScrollBar();
  }



  /**
   * Returns the index of the row with the specified key.
   * Returns -1 if the key is not found.
   */
  protected int getIndexByKey(Object key)
  {
    synchronized (LOCK)
    {
      TableModel table = getTableModel();
      if (table == null) return -1;

      // Locks the model so rows cannot change while the keys are scanned.
      synchronized (fTable)
      {
        int count = getRowCount();
        for (int i = 0; i < count; i++)
        {
          Object k = table.getRowInfo(listboxRowToTableRow(i));
          // Keys are compared with equals, and a null key matches a null key. The first matching
          // listbox row wins.
          if (key == null ? k == null : key.equals(k))
            return i;
        }
      }
    }
    return -1;
  }



  /**
   * Returns an array of keys for the rows in this list box.
   * Returns null if there are no rows.
   */
  protected Object [] getKeys()
  {
    synchronized (LOCK)
    {
      TableModel table = getTableModel();
      if (table == null) return null;

      int count = getRowCount();
      // An empty list yields null, not an empty array.
      if (count == 0) return null;

      Object [] keys = new Object[count];
      synchronized (fTable)
      {
        for (int i = 0; i < count; i++)
          keys[i] = table.getRowInfo(listboxRowToTableRow(i));
      }
      return keys;
    }
  }



  /**
   * Returns the list box lock object.
   */
  protected Object getListboxLock()
  {
    return LOCK;
  }



  /**
   * Returns true if multiple simultaneous selections are allows,
   * or false if only one selection may be made at a time.
   */
  protected boolean getMultipleSelections()
  {
    return fMultipleSelections;
  }



  /**
   * Returns the specified row in the list box as an array.
   * Returns null if the specified index out of bounds.
   */
  protected Object [] getRow(final int index)
  {
    synchronized (LOCK)
    {
      TableModel table = getTableModel();
      if (table == null) return null;

      final TableModel table_ = table;
      synchronized (table_)
      {
        int count = getRowCount();
        if (index < 0 || index >= count)
          return null;

        int tableRow = listboxRowToTableRow(index);
        Object [] data = new Object[getColumnCount()];
        for (int i = 0; i < data.length; i++)
          data[i] = table.getElement(tableRow, listboxColumnToTableColumn(i));
        return data;
      }
    }
  }



  /**
   * Returns the row with the specified key.
   * Returns null if the key is not found.
   */
  protected Object [] getRowByKey(Object key)
  {
    synchronized (LOCK)
    {
      int index = getIndexByKey(key);
      if (index == -1) return null;
      return getRow(index);
    }
  }



  /**
   * Returns the number of rows in the list box.
   */
  protected int getRowCount()
  {
    synchronized (LOCK)
    {
      TableModel table = getTableModel();
      if (table == null) return 0;
      return table.getRowCount();
    }
  }



  /**
   * Returns the row height in pixels.
   */
  protected int getRowHeight()
  {
    // Row height and scroll unit are the same value. See setRowHeight.
    return this.fScrollPane.getVerticalScrollBar().getUnitIncrement();
  }



  /**
   * Returns the key associated with the specified row.
   * Returns null if the specified index is out of bounds.
   */
  protected Object getRowKey(int row)
  {
    synchronized (LOCK)
    {
      TableModel table = getTableModel();
      if (table == null) return null;

      int count = getRowCount();
      if (row < 0 || row >= count) return null;
      return table.getRowInfo(listboxRowToTableRow(row));
    }
  }



  /**
   * Returns the selected column or -1 if no column is selected.
   */
  protected int getSelectedColumnIndex()
  {
    return(fCaptionBar.getSelectedCaptionIndex());
  }



  /**
   * Returns the index of the first selected row or -1 if no
   * rows are selected.
   */
  protected int getSelectedIndex()
  {
    synchronized (LOCK)
    {
      int count = getRowCount();
      for (int i = 0; i < count; i++)
      {
        if (isRowSelected(i))
          return i;
      }
      return -1;
    }
  }



  /**
   * Returns the indexes of the selected rows or an empty array if no
   * rows are selected.
   */
  protected int [] getSelectedIndexes()
  {
    synchronized (LOCK)
    {
      Vector indexes = new Vector();

      int count = getRowCount();
      for (int i = 0; i < count; i++)
      {
        if (isRowSelected(i))
          indexes.addElement(new Integer(i));
      }

      int [] indexesArray = new int[indexes.size()];
      for (int i = 0; i < indexesArray.length; i++)
        indexesArray[i] = ((Integer)indexes.elementAt(i)).intValue();

      return indexesArray;
    }
  }



  /**
   * Returns the selected elements in the list box as an array of
   * arrays.
   */
  public Object [] getSelectedObjects()
  {
    return getSelectedRows();
  }



  /**
   * Returns the first selected row in the list box as an array.
   * Returns an array of length 0 if no rowa are selected.
   */
  protected Object [] getSelectedRow()
  {
    synchronized (LOCK)
    {
      int count = getRowCount();
      for (int i = 0; i < count; i++)
      {
        if (isRowSelected(i))
          return getRow(i);
      }
      return new Object[0];
    }
  }



  /**
   * Returns the selected elements in the list box as an array of
   * arrays. If no rows are selected an array of length 0 will be
   * returned.
   */
  protected Object [][] getSelectedRows()
  {
    synchronized (LOCK)
    {
      int [] indexes = getSelectedIndexes();
      // The inner arrays allocated here are replaced by the arrays getRow returns.
      Object [][] rows = new Object[indexes.length][getColumnCount()];

      for (int i = 0; i < rows.length; i++)
        rows[i] = getRow(indexes[i]);
      return rows;
    }
  }



  /**
   * Returns the color used to paint the background of selected rows
   * in the list box.
   */
  protected Color getSelectionBackground()
  {
    return fSelectionBackground;
  }



  /**
   * Returns the color used to paint the foreground of selected rows
   * in the list box.
   */
  protected Color getSelectionForeground()
  {
    return fSelectionForeground;
  }



  /**
   * Returns the color used to paint the grid separators.
   */
  protected Color getSeparatorColor()
  {
    return fSeparatorColor;
  }



  /**
   * Returns the table model for this list box.
   * This will be null if no table model is currently defined.
   */
  protected TableModel getTableModel()
  {
    return fTable;
  }



  /**
   * Returns true if this component updates itself automatically
   * any time the contents change.
   */
  protected boolean getUpdate()
  {
    return fUpdate;
  }



  /**
   * Returns an adjustable for the vertical scrollbar.
   */
  protected Adjustable getVerticalAdjuster()
  {
    return fScrollPane.getVerticalScrollBar();
  }



  /**
   * Returns the current visible column. This will be the left most
   * column in the list box.
   */
  protected int getVisibleColumn()
  {
    synchronized (LOCK)
    {
      Adjustable adjuster = getHorizontalAdjuster();
      int offset = adjuster.getValue();
      int width = adjuster.getVisibleAmount();
      int current = 0;
      int count = getColumnCount();
      for (int i = 0; i < count; i++)
      {
        ListboxColumn column = getColumnInfo(i);
        // Returns the first visible column whose left edge is at or right of the scroll offset. A
        // partly scrolled-off column is skipped. With widths 50, 60 and 70 and an offset of 40,
        // column 1 is returned.
        if (column.isVisible() && current >= offset)
          return i;
        current += column.getWidth();
      }
      return -1;
    }
  }



  /**
   * Returns the number of visible columns.
   */
  protected int getVisibleColumnCount()
  {
    synchronized (LOCK)
    {
      int visible = 0;
      Adjustable adjuster = getHorizontalAdjuster();
      int offset = adjuster.getValue();
      int width = adjuster.getVisibleAmount();
      int current = 0;
      int count = getColumnCount();
      for (int i = 0; i < count; i++)
      {
        ListboxColumn column = getColumnInfo(i);
        // Counts every visible column whose left edge is at or past the scroll offset, using the
        // same rule as getVisibleColumn.
        if (column.isVisible() && current >= offset)
           visible++;
        current += column.getWidth();
      }
      return visible;
    }
  }



  /**
   * Returns the current visible row.
   */
  protected int getVisibleRow()
  {
    // A scroll value of 95 with 20 pixel rows gives row 4, the row that is partly visible at the
    // top.
    return this.fScrollPane.getVerticalScrollBar().getValue() / getRowHeight();
  }



  /**
   * Returns the number of visible rows.
   */
  protected int getVisibleRowCount()
  {
    // Only fully visible rows count. A 130 pixel viewport with 20 pixel rows gives 6.
    return this.fScrollPane.getVerticalScrollBar().getVisibleAmount() / getRowHeight();
  }



  /**
   * Common initialization used by the constructors and unmarshaling
   * methods.
   * @see #readObject
   */
  private void init()
  {
    LOCK = new Object();
    fCaptionBarListeners = new Vector();
    fListboxListeners = new Vector();

    // Each listener is removed before it is added. A second init() call, as from readObject, then
    // never registers the handler twice.
    this.removeComponentListener(fEventHandler);
    this.addComponentListener(fEventHandler);

    this.removeFocusListener(fEventHandler);
    this.addFocusListener(fEventHandler);

    this.removeKeyListener(fEventHandler);
    this.addKeyListener(fEventHandler);

    fCaptionBar.removeCaptionBarListener(fEventHandler);
    fCaptionBar.addCaptionBarListener(fEventHandler);

    fViewArea.removeMouseListener(fEventHandler);
    fViewArea.addMouseListener(fEventHandler);
  }



  /**
   * Inserts the specified row to the specified location in the list box.
   */
  protected void insertRow(final Object [] data, int row)
  {
    insertRow(data, DEFAULT_KEY, row);
  }



  /**
   * Inserts the specified row to the specified location in the list box.
   * The given key is returned in the various listbox event methods for this row.
   */
  protected void insertRow(final Object [] data, final Object key, int row)
  {
    synchronized (LOCK)
    {
      if (data != null)
      {
         TableModel table = getTableModel();
         if (table == null)
         {
           table = new ListboxTable();
           setTableModel(table);
         }

         Object [] tableData = new Object[getColumnCount()];
         for (int i = 0; i < data.length && i < tableData.length; i++)
           tableData[listboxColumnToTableColumn(i)] = data[i];

         table.insertRow(tableData, key, row);
      }
    }
  }



  /**
   * Inserts the specified rows (at the specified location) into the list box.
   */
  protected void insertRows(final Object [][] rows, final Object[] keys, final int row)
  {
    if (rows == null) return;

    boolean update = getUpdate();
    setUpdate(false);
    // A null keys array gives every row DEFAULT_KEY.
    int keyCount = keys == null ? 0 : keys.length;
    // Rows are inserted last to first at the same index, so they end up in array order. For A, B
    // and C at row 2, C goes in first, then B before it, then A.
    for (int i = rows.length - 1; i >= 0; i--)
      if (i < keyCount)
        insertRow(rows[i], keys[i], row);
      else
        insertRow(rows[i], DEFAULT_KEY, row);
    setUpdate(update);
  }



  /**
   * Inserts the specified rows (at the specified location) into the list box.
   */
  protected void insertRows(final Object [][] rows, final int row)
  {
    if (rows == null) return;

    boolean update = getUpdate();
    setUpdate(false);
    for (int i = rows.length - 1; i >= 0; i--)
      insertRow(rows[i], DEFAULT_KEY, row);
    setUpdate(update);
  }



  /**
   * Inverts the selections in the list box (selected rows become
   * deselected and deselected rows become selected).
   */
  protected void invertSelections()
  {
    synchronized (LOCK)
    {
      int count = getRowCount();
      // Inversion only applies when multiple selections are allowed; single selection lists are
      // left unchanged.
      if (count == 0 || !fMultipleSelections) return;
      for (int i = 0; i < count; i++)
      {
        if (isRowSelected(i))
          fSelected.clear(i);
        else
          fSelected.set(i);
      }
      if (getUpdate()) repaint();
    }
  }



  /**
   * Returns true if the border for the list box is visible.
   */
  protected boolean isBorderVisible()
  {
    if (getBorder() != null)
       return true;
    return false;
  }



  /**
   * Returns true if the caption bar is visible.
   */
  protected boolean isCaptionBarVisible()
  {
    if (fScrollPane.getColumnHeaderView() != null)
      return true;
    return false;
  }



  /**
   * Reports the listbox as a single control, although it holds a scroll pane.
   */
  public boolean isContainer()
  {
      return false;
  }



  /**
   * Lets the listbox take keyboard focus so keyPressed receives navigation keys.
   */
  public boolean isFocusTraversable()
  {
      return true;
  }



  /**
   * Returns true if the horizontal scrollbar is visible.
   */
  protected boolean isHorizontalScrollbarVisible()
  {
     // Reports the scrollbar policy, not whether the bar is currently shown.
     if (fScrollPane.getHorizontalScrollBarPolicy() ==
         JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED)
        return true;
     return false;
  }



  /**
   * Returns true if the horizontal separators are visible.
   */
  protected boolean isHorizontalSeparatorVisible()
  {
    return fHSeparator;
  }



  /**
   * Returns true if the specified row is selected.
   */
  protected boolean isRowSelected(int row)
  {
    // Bits past the end of the set read as false, so a row index beyond the selection set reports
    // unselected.
    return fSelected.get(row);
  }



  /**
   * Returns true if the user can select a row in the box.
   */
  protected boolean isSelectable()
  {
    return fSelectable;
  }



  /**
   * Returns true if the vertial scrollbar is visible.
   */
  protected boolean isVerticalScrollbarVisible()
  {
     if (fScrollPane.getVerticalScrollBarPolicy() ==
         JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED)
        return true;
     return false;
  }



  /**
   * Returns true if the vertical separators are visible.
   */
  protected boolean isVerticalSeparatorVisible()
  {
    return fVSeparator;
  }



  /**
   * Translates the specified list box column to the corresponding
   * table model column.
   */
  protected int listboxColumnToTableColumn(int column)
  {
    synchronized (LOCK)
    {
      int count = getColumnCount();
      // Out of range positions map to -1.
      if (column >= 0 && column < count)
        return fColumns.elementAt(column);
      return -1;
    }
  }



  /**
   * Translates the specified list box row to the corresponding
   * table model row.
   */
  protected int listboxRowToTableRow(int row)
  {
    synchronized (LOCK)
    {
      int count = fRows.size();
      if (row >= 0 && row < count)
        return fRows.elementAt(row);
      return -1;
    }
  }



  /**
   * Makes the specified row visible in the list box by
   * scrolling the list box.
   */
  protected void makeRowVisible(int row)
  {
    // Scrolls so the row becomes the top visible row.
    setVisibleRow(row);
  }



  /**
   * This method is function only to the children of this class, and
   * can safely be ignored.
   */
  protected String paintHook(String label, int row, int column)
  {
    // Subclasses may change the text drawn for a cell. The same result is used for painting and
    // for autosizing.
    return label;
  }



  /**
   * Handles un-marshaling of a
   * <code>MultiColumnListboxBase</code> object from an
   * <code>ObjectInputStream</code>.
   * Restores all non-transient, non-static fields to the
   * list box object.
   * @see java.io.ObjectOutputStream
   * @see java.io.ObjectInputStream
   * @see java.io.Serializable
   */
  private void readObject(ObjectInputStream stream)
     throws ClassNotFoundException, IOException
  {
    stream.defaultReadObject();
    // Transient state (LOCK, listener vectors, event wiring) is rebuilt after the default fields
    // are restored.
    init();
  }



  /**
   * Removes all columns from the list box.
   */
  protected void removeAllColumns()
  {
    synchronized (LOCK)
    {
      TableModel table = getTableModel();
      if (table != null)
         table.removeAllColumns();
    }
  }



  /**
   * Removes all rows from the list box.
   */
  protected void removeAllRows()
  {
    synchronized (LOCK)
    {
      TableModel table = getTableModel();
      if (table != null)
         table.removeAllRows();
    }
  }



  /**
   * Removes the specified caption bar listener.
   */
  protected void removeCaptionBarListener(CaptionBarListener listener)
  {
    if (listener != null)
      fCaptionBarListeners.removeElement(listener);
  }



  /**
   * Removes the specified column from the list box.
   */
  protected void removeColumn(final int column)
  {
    synchronized (LOCK)
    {
      TableModel table = getTableModel();
      if (table == null) return;

      final TableModel table_ = table;
      synchronized (table_)
      {
        int columns = getColumnCount();
        if (column < 0 || column >= columns)
           return;

        int col = listboxColumnToTableColumn(column);
        table.removeColumn(col);
      }
    }
  }



  /**
   * Removes the specified item listener.
   */
  public void removeItemListener(ItemListener listener)
  {
    if (listener == null) return;

    synchronized (LOCK)
    {
      if (fItemListeners != null)
      {
         fItemListeners.removeElement(listener);
         // An emptied list is dropped, so item event construction is skipped while nobody listens.
         if (fItemListeners.size() == 0)
           fItemListeners = null;
      }
    }
  }



  /**
   * Removes the specified listbox listener.
   */
  protected void removeListboxListener(ListboxListener listener)
  {
    if (listener != null)
      fListboxListeners.removeElement(listener);
  }



  /**
   * Removes the specified mouse listener from the mouse.
   */
  public void removeMouseListener(MouseListener listener)
  {
    if (listener != null)
      fViewArea.removeMouseListener(listener);
  }



  /**
   * Removes the specified mouse motion listener from the mouse.
   */
  public void removeMouseMotionListener(MouseMotionListener listener)
  {
    if (listener != null)
      fViewArea.removeMouseMotionListener(listener);
  }



  /**
   * Removes the specified row from the list box.
   */
  protected void removeRow(final int row)
  {
      synchronized (LOCK)
      {
         TableModel table = getTableModel();
         if (table == null) return;

         int rows = getRowCount();
         if (row < 0 || row >= rows)
            return;
         table.removeRow(listboxRowToTableRow(row));
      }
  }



  /**
   * Removes the specified number of rows starting at the given row.
   */
  protected void removeRows(final int start, final int count)
  {
    boolean update = getUpdate();
    setUpdate(false);
    // Rows below a removed row move up one position, so removing at start count times removes the
    // rows start to start+count-1.
    for (int i = 0; i < count; i++)
      removeRow(start);
    setUpdate(update);
  }



  /**
   * Replaces the contents of the specified column.
   */
  protected void replaceColumn(final Object [] data, final int column)
  {
    synchronized (LOCK)
    {
      TableModel table = getTableModel();
      if (table == null) return;

      int columns = getColumnCount();
      if (column < 0 || column >= columns)
         return;

      int tableColumn = listboxColumnToTableColumn(column);
      final TableModel table_ = table;
      synchronized (table_)
      {
        // The column's info object, such as its label, is passed back unchanged; only the cell
        // data is replaced.
        Object info = table.getColumnInfo(tableColumn);
        final Object[] data_ = data;
        final int column_ = tableColumn;
        table.replaceColumn(data_, info, column_);
      }
    }
  }



  /**
   * Replaces the contents of the specified row.
   */
  protected void replaceRow(final Object[] data, int row)
  {
    synchronized (LOCK)
    {
      TableModel table = getTableModel();
      if (table == null) return;

      int rows = getRowCount();
      if (row < 0 || row >= rows)
         return;
      int tableRow = listboxRowToTableRow(row);
      final TableModel table_ = table;
      synchronized (table_)
      {
        final Object [] data_ = data;
        // The row keeps its existing key.
        final Object key = table.getRowInfo(tableRow);
        final int tableRow_ = tableRow;
        table.replaceRow(data_, key, tableRow_);
      }
    }
  }



  /**
   * Selects all rows in the caption bar. Does nothing is single selection lists.
   */
  protected void selectAllRows()
  {
    synchronized (LOCK)
    {
      /* check indexes */
      int count = getRowCount();
      // Nothing happens in single selection mode or when there are no columns.
      if (count == 0 || !fMultipleSelections || getColumnCount() == 0) return;

      /* select */
      for (int i = 0; i < count; i++)
        fSelected.set(i);
      // Row 0 becomes the anchor for later shift ranges.
      fLastSelected = 0;
      if (getUpdate()) repaint();
    }
  }



  /**
   * Selects the specified column in this list box.
   */
  protected void selectColumn(int column)
  {
    synchronized (LOCK)
    {
      TableModel table = getTableModel();
      if (table == null) return;

      /* check indexes */
      int count = getColumnCount();
      if (column < 0 || column >= count)
        return;

      /* deselect the current column */
      int index = fCaptionBar.getSelectedCaptionIndex();
      // Only one caption is selected at a time. The previous one is cleared before the new one is
      // marked.
      if (index != -1)
      {
        Caption caption = fCaptionBar.getCaption(index);
        caption.setSelected(false);
      }

      /* update the new column */
      Caption caption = fCaptionBar.getCaption(column);
      caption.setSelected(true);
      if (getUpdate()) fCaptionBar.repaint();

      /* sort the table */
      if (table != null)
        sort();
    }
  }



  /**
   * Selects the specified row in this list box.
   */
  protected void selectRow(int row)
  {
    synchronized (LOCK)
    {
      /* check indexes */
      int count = getRowCount();
      if (row < 0 || row >= count)
        return;

      /* single selection */
      if (!getMultipleSelections())
      {
        // In single selection mode any earlier selection is cleared first, so at most one bit
        // stays set.
        deselectAllRows();
      }

      fSelected.set(row);
      fLastSelected = row;
      if (getUpdate()) repaint();
    }
  }



  /**
   * Selects the specified row (located by the specified key) in this
   * list box.
   */
  protected void selectRowByKey(Object key)
  {
    synchronized (LOCK)
    {
      TableModel table = getTableModel();
      if (table == null) return;

      final TableModel table_ = table;
      synchronized (table_)
      {
        int count = getRowCount();
        boolean multiple = getMultipleSelections();

        /* find row matching key and select it */
        for (int i = 0; i < count; i++)
        {
          Object k =  table.getRowInfo(listboxRowToTableRow(i));
          if (key == null ? k == null : key.equals(k))
          {
            /* single selection */
            if (!multiple)
            {
              deselectAllRows();
            }

            fSelected.set(i);
            fLastSelected = i;
            break;
          }
        }
      }
      if (getUpdate()) repaint();
    }
  }



  /**
   * Sets the background color of the list box.
   */
  public void setBackground(Color color)
  {
    if (fViewArea != null)
      fViewArea.setBackground(color);
    else
      super.setBackground(color);
    repaint();
  }



  /**
   * Sets the background image for this list box.
   */
  protected void setBackgroundImage(Image image)
  {
    fBackgroundImage = image;
    if (getUpdate()) repaint();
  }



  /**
   * Sets the visibility of the list box border.
   */
  protected void setBorderVisible(boolean visible)
  {
    boolean current = isBorderVisible();
    if (visible == current) return;
    // A black line border is used when visible; null removes it.
    setBorder(visible ? BorderFactory.createLineBorder(Color.black) : null);
    doLayout();
  }



  /**
   * Sets the background color of the caption bar.
   */
  protected void setCaptionBarBackground(Color color)
  {
    fCaptionBar.setBackground(color);
  }



  /**
   * Sets the background image for the caption bar.
   */
  protected void setCaptionBarBackgroundImage(Image image)
  {
    fCaptionBar.setBackgroundImage(image);
  }



  /**
   * Sets the font the caption bar.
   */
  protected void setCaptionBarFont(Font font)
  {
    fCaptionBar.setFont(font);
  }



  /**
   * Sets the foreground color of the caption bar.
   */
  protected void setCaptionBarForeground(Color color)
  {
    fCaptionBar.setForeground(color);
  }



  /**
   * Sets the height of the caption bar.
   */
  protected void setCaptionBarHeight(int height)
  {
    // Zero or negative heights are ignored.
    if (height > 0)
      fCaptionBar.setSize(fCaptionBar.getSize().width, height);
  }



  /**
   * Sets the visibility of the caption bar.
   */
  protected void setCaptionBarVisible(boolean visible)
  {
    synchronized (LOCK)
    {
      boolean current = isCaptionBarVisible();
      if (visible == current) return;
      fScrollPane.setColumnHeaderView(visible ? fCaptionBar : null);
    }
  }



  /**
   * Sets the flag that allows the caption bar to send the greatest possible
   * event stream to the user as the user drags the dividers.
   */
  protected void setContinuousDrag(boolean flag)
  {
    fCaptionBar.setContinuousDrag(flag);
  }



  /**
   * Sets the foreground color of the list box.
   */
  public void setForeground(Color color)
  {
    if (fViewArea != null)
      fViewArea.setForeground(color);
    else
      super.setForeground(color);
    repaint();
  }



  /**
   * Sets the policy (visibility) of the horizontal scrollbar of the
   * list box.
   */
  protected void setHorizontalScrollbarVisible(boolean flag)
  {
    int policy = (flag ? JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED :
                         JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    fScrollPane.setHorizontalScrollBarPolicy(policy);
  }



  /**
   * Sets the visibility of the horizontal separators.
   */
  protected void setHorizontalSeparatorVisible(boolean visible)
  {
    synchronized (LOCK)
    {
      if (visible == fHSeparator) return;
      fHSeparator = visible;
      if (getUpdate()) repaint();
    }
  }



  /**
   * Sets whether multiple simultaneous selections are allowed.
   */
  protected void setMultipleSelections(boolean flag)
  {
    fMultipleSelections = flag;
  }



  /**
   * Sets the row height.
   */
  protected void setRowHeight(int height)
  {
    synchronized (LOCK)
    {
      // Setting the current height again does nothing, so no resize happens.
      if (getRowHeight() == height)
         return;

      this.fScrollPane.getVerticalScrollBar().setUnitIncrement(height);
      if (getUpdate()) setSize();
    }
  }



  /**
   * Updates/sets the key associated with the specified row in the list box.
   */
  protected void setRowKey(Object key, int row)
  {
    synchronized (LOCK)
    {
      TableModel table = getTableModel();
      if (table == null) return;

      int count = getRowCount();
      if (row < 0 || row >= count) return;
      table.setRowInfo(key, listboxRowToTableRow(row));
    }
  }



  /**
   * Updates/sets the selection ability (true/false) for this list box.
   */
  protected void setSelectable(boolean flag)
  {
    synchronized (LOCK)
    {
      if (fSelectable == flag) return;
      fSelectable = flag;
      // Turning selection off also clears any existing selection.
      if (!flag) deselectAllRows();
    }
  }



  /**
   * Updates/sets selection background used to draw the background
   * of selected rows in the list box.
   */
  protected void setSelectionBackground(Color color)
  {
    // Null restores the look-and-feel default instead of storing null. The equals check below
    // needs a non-null current color.
    if (color == null) color = DEFAULT_SELECTION_BACKGROUND;
    synchronized (LOCK)
    {
      if (fSelectionBackground.equals(color)) return;
      fSelectionBackground = color;
      if (getUpdate()) repaint();
    }
  }



  /**
   * Updates/sets selection foreground used to draw the foreground
   * of selected rows in the list box.
   */
  protected void setSelectionForeground(Color color)
  {
    if (color == null) color = DEFAULT_SELECTION_FOREGROUND;
    synchronized (LOCK)
    {
      if (fSelectionForeground.equals(color)) return;
      fSelectionForeground = color;
      if (getUpdate()) repaint();
    }
  }



  /**
   * Sets the color used to paint the grid separators.
   */
  protected void setSeparatorColor(Color color)
  {
    if (color == null) color = DEFAULT_SEPARATOR_COLOR;
    synchronized (LOCK)
    {
      if (fSeparatorColor.equals(color)) return;
      fSeparatorColor = color;
      if (getUpdate()) repaint();
    }
  }



  /**
   * Sets the size of the table.
   */
  protected void setSize()
  {
    int height = getRowCount() * getRowHeight();
    int width = 0;

    synchronized (LOCK)
    {
      int count = getColumnCount();
      for (int i = 0; i < count; i++)
      {
        ListboxColumn info = getColumnInfo(i);
        if (info.isVisible())
           width += info.getWidth();
      }
    }

    // The view area is first sized to the content.
    fViewArea.setSize(width, height);

    Dimension viewSize = fScrollPane.getViewport().getSize();
    // If it is smaller than the viewport in either direction, it is grown to fill the viewport, so
    // the background and selection cover the whole visible area. Columns 300 wide and 5 rows of 20
    // in a 400 by 250 viewport give a 400 by 250 view.
    if (width < viewSize.width || height < viewSize.height)
      fViewArea.setSize((width > viewSize.width ? width : viewSize.width),
                        (height > viewSize.height ? height : viewSize.height));
    repaint();
  }



  /**
   * Sets the table model for this list box.
   * A null table model clears the column and row information.
   */
  protected void setTableModel(TableModel table)
  {
    synchronized (LOCK)
    {
      // The handler is detached from the old model so its events no longer reach this listbox.
      if (fTable != null)
         fTable.removeTableListener(fEventHandler);

      fTable = table;
      // Captions and hosted cell components belonging to the old model are discarded before the
      // new ones are built.
      fCaptionBar.removeAll();
      fViewArea.removeAll();

      if (fTable != null)
      {
        final TableModel fTable_ = fTable;
        synchronized (fTable_)
        {
          int columnCount = fTable.getColumnCount();
          int rowCount = fTable.getRowCount();
          fColumnInfo = new Vector(columnCount);
          fColumns = new IntegerVector(columnCount);
          fRows = new IntegerVector(rowCount);
          // The maps start as identity mappings and the selection starts empty. Reloading the same
          // model, as tableChanged does, therefore drops any sort order and selection.
          fSelected = new BitSet(rowCount);
    
          fTable.addTableListener(fEventHandler);
          for (int i = 0; i < columnCount; i++)
          {
            ListboxCaption caption = createCaption();
            caption.setLabel(fTable.getColumnInfo(i));
    
            fCaptionBar.addCaption(caption);
            ListboxColumn column = new ListboxColumn(this, i, caption);
            fColumnInfo.addElement(column);
            fColumns.addElement(i);
          }
    
          for (int i = 0; i < rowCount; i++)
            fRows.addElement(i);
    
          /* check if table is a listbox */
          fListboxTable = fTable instanceof ListboxTable;    
        }
        setSize();
      }
      else
      {
        // Without a model all mapping and selection state is null. Getters check fTable before
        // touching it.
        fColumnInfo = null;
        fColumns = null;
        fRows = null;
        fSelected = null;
      }
    }
  }



  /**
   * Sets the update flag for the multi-column listbox. If the flag is true
   * the component should automatically update itself any time the contents
   * change.
   */
  protected void setUpdate(boolean flag)
  {
    synchronized (LOCK)
    {
      fUpdate = flag;
      // Turning updates on always recomputes the size and repaints, even if they were already on.
      if (fUpdate)
      {
        this.setSize();
        this.repaint();
      }
    }
  }



  /**
   * Sets the policy (visibility) of the vertical scrollbar of the
   * list box.
   */
  protected void setVerticalScrollbarVisible(boolean flag)
  {
    int policy = (flag ? JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED :
                         JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    fScrollPane.setVerticalScrollBarPolicy(policy);
  }



  /**
   * Sets the visibility of the vertical separators.
   */
  protected void setVerticalSeparatorVisible(boolean visible)
  {
    synchronized (LOCK)
    {
      if (visible == fVSeparator) return;
      fVSeparator = visible;
      if (getUpdate()) repaint();
    }
  }



  /**
   * Sets the visible column.
   */
  protected void setVisibleColumn(int column)
  {
    synchronized (LOCK)
    {
      /* check column */
      int count = getColumnCount();
      if (column < 0 || column >= count) return;

      /* adjust and set the scrollbar */
      int pos = 0;
      for (int i = 0; i < column; i++)
      {
        ListboxColumn info = getColumnInfo(i);
        if (info.isVisible())
           pos += info.getWidth();
      }
      fScrollPane.setViewPosition(new Point(pos, fScrollPane.getViewPosition().y));
    }
  }



  /**
   * Sets the visible row.
   */
  protected void setVisibleRow(int row)
  {
    // The row's pixel offset is row times row height. Row 7 with 20 pixel rows scrolls to 140.
    this.fScrollPane.getVerticalScrollBar().setValue(row * getRowHeight());
  }



  /**
   * Sorts the listbox based on the current sort column and order.
   */
  protected void sort()
  {
    synchronized (LOCK)
    {
      final TableModel table = getTableModel();
      if (table == null) return;

      synchronized (table)
      {
        int column = fCaptionBar.getSelectedCaptionIndex();
        if (column != -1)
        {
          ListboxColumn info = getColumnInfo(column);
          Sorter sorter = info.getSorter();
          if (sorter != null)
          {
            // A true caption state sorts with order 1, otherwise order 0.
            if (info.getState())
              sorter.setSortOrder(1);
            else
              sorter.setSortOrder(0);
            // The sorter returns listbox row positions in their new order. Entry i is the old
            // position of the row that will sit at position i.
            int [] sort = sorter.sort(getColumn(column));

            /* row objects and visible fields are reusable */
            if (fListboxTable)
            {
              ListboxTable listTable = (ListboxTable)table;
              Object [][] newValues = new Object[sort.length][getColumnCount()];
              Object [] keys = new Object[sort.length];
              BitSet newSelections = new BitSet(fSelected.size());
              boolean lastSelected = false;
              boolean focusLine = false;
              for (int i = 0; i < sort.length; i++)
              {
                // All rows, keys and selection bits are read before any row is written. Writing in
                // place would otherwise overwrite rows not yet read.
                newValues[i] = getRow(sort[i]);
                keys[i] = listTable.getRowInfo(sort[i]);
                if (isRowSelected(sort[i]))
                  newSelections.set(i);
              }
              fSelected = newSelections;
              for (int i = 0; i < sort.length; i++)
              {
                // The data itself is moved, so the identity row map stays valid.
                listTable.replaceRowImpl(newValues[i], keys[i], i);
                // Each flag makes its field remap only once. After fLastSelected becomes i, a
                // later sort entry equal to i must not move it again. With sort 2, 0, 1 and an
                // anchor of 0, the anchor becomes 1 and stays there.
                if (!lastSelected && sort[i] == fLastSelected)
                {
                   fLastSelected = i;
                   lastSelected = true;
                }
                if (!focusLine && sort[i] == fFocusLine)
                {
                   fFocusLine = i;
                   focusLine = true;
                }
              }
              if (getUpdate())
                this.repaint();
            }
            else
            {
              // For other models the data stays put and only the listbox-to-table map is permuted.
              // Each new entry is the table row of the old position.
              IntegerVector rows = new IntegerVector();
              BitSet newSelections = new BitSet(fSelected.size());
              boolean lastSelected = false;
              boolean focusLine = false;
              for (int i = 0; i < sort.length; i++)
              {
                int row = sort[i];
                if (isRowSelected(row))
                  newSelections.set(i);
                rows.addElement(listboxRowToTableRow(row));
                if (!lastSelected && row == fLastSelected)
                {
                   fLastSelected = i;
                   lastSelected = true;
                }
                if (!focusLine && row == fFocusLine)
                {
                   fFocusLine = i;
                   focusLine = true;
                }
              }
              fRows = rows;
              fSelected = newSelections;
            }
            if (getUpdate())
               this.repaint();
          }
        }
      }
    }
  }



  /**
   * Translates the specified table model column to the corresponding
   * list box column.
   */
  protected int tableColumnToListboxColumn(int column)
  {
    synchronized (LOCK)
    {
      int count = getColumnCount();
      // Returns the listbox position that shows this table column, or -1.
      if (column >= 0 && column < count)
        return fColumns.indexOf(column);
      return -1;
    }
  }



  /**
   * Translates the specified table model row to the corresponding
   * list box row.
   */
  protected int tableRowToListboxRow(int row)
  {
    synchronized (LOCK)
    {
      int count = getRowCount();
      // Returns the listbox position that shows this table row, or -1.
      if (row >= 0 && row < count)
        return fRows.indexOf(row);
      return -1;
    }
  }



  /**
   * Returns a string representation of this listbox.
   */
  public String toString()
  {
    // Produces output such as ClassName[model=...,selection=single,capbar,hsep,vsep]. The
    // selection part is omitted when rows are not selectable.
    StringBuffer result = new StringBuffer(getClass().getName());
    result.append('[');

    result.append("model=" + fTable);
    if (fSelectable)
    {
      result.append(",selection=");
      if (fMultipleSelections)
        result.append("multiple");
      else
        result.append("single");
    }
    if (fCaptionBar.isVisible())
      result.append(",capbar");
    if (fHSeparator)
      result.append(",hsep");
    if (fVSeparator)
      result.append(",vsep");
    result.append(']');
    return result.toString();
  }



  /**
   * Updates/sets this list box to use system colors.
   */
  protected void useSystemColors()
  {
    synchronized (LOCK)
    {
      boolean update = getUpdate();
      // Updates are suspended so the color changes cause one resize and repaint when the saved
      // flag is restored.
      setUpdate(false);
    
      fCaptionBar.setBackground (UIManager.getColor ("TableHeader.background"));
      fCaptionBar.setForeground (UIManager.getColor ("TableHeader.foreground"));
      fViewArea.setBackground (UIManager.getColor ("Table.background"));
      fViewArea.setForeground (UIManager.getColor ("Table.foreground"));
    
      this.setSelectionBackground (UIManager.getColor ("Table.selectionBackground"));
      this.setSelectionForeground (UIManager.getColor ("Table.selectionForeground"));
      this.setUpdate(update);
    }
  }



  /**
   * Handles the events listened to by this listbox.
   */
  class EventHandler implements TableListener, CaptionBarListener, ComponentListener, FocusListener, MouseListener, KeyListener, Serializable
  {
    /**
     * This event notifies the listbox that the entire table has
     * been refreshed. The table must fetch it's new contents.
     */
    public void tableRefreshed (TableEvent event)
    {
        synchronized (LOCK)
        {
            // A row index other than -1 marks a row reorder. Indexes gives the table row for each
            // listbox position, and the selection is rebuilt along with it.
            if (event.getRow() != -1)
            {
                int [] index = event.getIndexes();
                IntegerVector nRows = (IntegerVector)fRows.clone();
                BitSet nSelected = new BitSet(index.length);
                
                for (int i = 0 ; i < index.length ; i++)
                {
                    nRows.setElementAt (index[i], i);
                    if (isRowSelected(listboxRowToTableRow(i)))
                        nSelected.set (i);
                }
                
                fRows = nRows;
                fSelected = nSelected;
            }
            else if (event.getColumn() != -1)
            {
                // A column reorder replaces the column map positions with the given table columns.
                int [] index = event.getIndexes();
                IntegerVector nColumns = (IntegerVector)fColumns.clone();
                
                for (int i = 0 ; i < index.length ; i++)
                    nColumns.setElementAt (index[i], i);
                
                fColumns = nColumns;
            }
        }
        
        if (getUpdate()) repaint();
    }



    /**
     * This event notifies the listener the table is changing.
     * The current table model is reloaded.
     */
    public void tableChanged(TableEvent event)
    {
      // A general change reloads the whole model, which resets sorting and selection.
      setTableModel(fTable);
    }



    /**
     * This event notifies the listener the contents of the specified
     * column have changed.
     */
    public void columnChanged(TableEvent event)
    {
      elementChanged(event);
    }



    /**
     * This event notifies the listener the contents of the specified
     * row have changed.
     */
    public void rowChanged(TableEvent event)
    {
      elementChanged(event);
    }



    /**
     * This event notifies the listener the contents of an element
     * has changed.
     */
    public void elementChanged(TableEvent event)
    {
      if (getUpdate()) repaint();
    }



    /**
     * This event notifies a listener the information object of the
     * specified column has changed.
     */
    public void columnInfoChanged(TableEvent event)
    {
      synchronized (LOCK)
      {
        TableModel table = getTableModel();
        if (table == null) return;

        final TableModel table_ = table;
        synchronized (table_)
        {
          int column = event.getColumn();
          for (int i = 0, count = getColumnCount(); i < count; i++)
          {
            // Finds the listbox column that shows the changed table column and relabels its
            // caption.
            if (fColumns.elementAt(i) == column)
            {
              fCaptionBar.getCaption(i).setLabel(table.getColumnInfo(column));
              if (getUpdate()) fCaptionBar.repaint();
              break;
            }
          }
        }
      }
    }



    /**
     * This event notifies the listener a column has been added
     * to the table.
     */
    public void columnAdded(TableEvent event)
    {
      synchronized (LOCK)
      {
        TableModel table = getTableModel();
        if (table == null) return;
        // The new table column is appended as the last listbox column, mapped to its own table
        // index.
        int col = event.getColumn();
        ListboxCaption caption = createCaption();
        caption.setLabel(table.getColumnInfo(col));
        fCaptionBar.addCaption(caption);
        ListboxColumn info = new ListboxColumn(MultiColumnListboxBase.this, col, caption);
        fColumnInfo.addElement(info);
        fColumns.addElement(col);
        if (getUpdate()) setSize();
      }
    }



    /**
     * This event notifies the listener a column has been removed
     * from the table.
     */
    public void columnRemoved(TableEvent event)
    {
      /* use entire table reload */
      if (event.getColumn() == -2)
      {
        setTableModel(fTable);
        return;
      }

      synchronized (LOCK)
      {
        /* remove the data */
        int column = fColumns.indexOf(event.getColumn());
        // The ListboxColumn is removed at the listbox position that showed the removed table
        // column.
        fColumnInfo.removeElementAt(column);

        /* adjust entries in the fColumns table */
        int count = getColumnCount();
        // Table columns after the removed one are renumbered down by one, in ascending order. That
        // way indexOf finds the original entry before a lower entry is renumbered onto the same
        // value. With a map of 2, 0, 1 and table column 0 removed, the result is 1, 0.
        for (int i = event.getColumn() + 1; i < count; i++)
        {
           int idx = fColumns.indexOf(i);
           fColumns.setElementAt(fColumns.elementAt(idx) - 1, idx);
        }
        fColumns.removeElementAt(column);
        if (getUpdate()) setSize();
      }
    }



    /**
     * Handles an inserted column like an added one.
     */
    public void columnInserted(TableEvent event)
    {
      columnAdded(event);
    }



    /**
     * This event notifies the listener the information object of the
     * specified row has changed.
     */
    public void rowInfoChanged(TableEvent event)
    {
    }



    /**
     * This event notifies the listener a row has been added
     * to the table.
     */
    public void rowAdded(TableEvent event)
    {
      synchronized (LOCK)
      {
        // The added row is taken to be the last table row and is shown as the last listbox row.
        int row = fRows.size();
        fRows.addElement(row);
        if (getUpdate()) setSize();
      }
    }



    /**
     * This event notifies the listener a row has been removed
     * from the table.
     */
    public void rowRemoved(TableEvent event)
    {
      int row = event.getRow();

      synchronized (LOCK)
      {
        // A row index of -2 means every row was removed.
        if (row != -2)
        {
          int count = fRows.size();

          /* readjust the bitsets */
          int tableRow = fRows.indexOf(row);
          // Selection bits after the removed listbox position move up one, and the last bit is
          // cleared.
          for (int i = tableRow; i < count - 1; i++)
          {
            if (isRowSelected(i + 1))
              fSelected.set(i);
            else
              fSelected.clear(i);
          }
          fSelected.clear(count - 1);

          /* adjust entries in the fRows table */
          for (int i = row + 1; i < count; i++)
          {
             int idx = fRows.indexOf(i);
             int num = listboxRowToTableRow(idx) - 1;
             fRows.setElementAt(num, idx);
          }
          // The anchor and focus line follow the removal. If the removed row held either one, it
          // falls back to row 0.
          if (row < fLastSelected)
            fLastSelected--;
          else if (row == fLastSelected)
            fLastSelected = 0;
          if (row < fFocusLine)
            fFocusLine--;
          else if (row == fFocusLine)
            fFocusLine = 0;
          fRows.removeElementAt(tableRow);
        }

        /* clear the table */
        else
        {
          // Clearing everything resets the focus to row 0 and removes the anchor.
          fRows = new IntegerVector();
          fSelected = new BitSet();
          fFocusLine = 0;
          fLastSelected = -1;
        }
      }
      if (getUpdate()) setSize();
    }



    /**
     * This event notifies the listener a row has been inserted
     * into the table.
     */
    public void rowInserted(TableEvent event)
    {
      synchronized (LOCK)
      {
        int row = event.getRow();

        int count = fRows.size();
        //adjust entries in fRows after the checked item
        for (int i = count - 1; i >= row; i--)
        {
           int idx = fRows.indexOf(i);
           int num = listboxRowToTableRow(idx) + 1;
           fRows.setElementAt(num, idx);
        }
        if (fListboxTable)
        {
          // For a ListboxTable the new row appears at the same listbox position as its table row.
          // Selection bits, the anchor and the focus line shift down with the rows after it.
          fRows.insertElementAt(row, row);
          for (int i = count; i > row; i--) 
          {
            if (isRowSelected(i-1)) 
              fSelected.set(i);
            else
              fSelected.clear(i);
          }
          fSelected.clear(row);

          if (row <= fLastSelected)
            fLastSelected++;
          if (row <= fFocusLine)
            fFocusLine++;
        }
        else
        {
          // For other models the new row is shown at the end of the listbox, keeping the current
          // sort order of the others.
          fRows.addElement(row);
        }
      }
      if (getUpdate()) setSize();
    }



    /**
     * This event notifies the listener a column has been selected
     * in the caption bar.
     */
    public void captionSelected(CaptionBarEvent event)
    {
        // Focus is requested before taking LOCK.
        requestFocus();
        synchronized (LOCK)
        {
           int index = event.getCaption();
           ListboxCaption caption = (ListboxCaption)(fCaptionBar.getCaption(index));
           ListboxColumn info = getColumnInfo(index);
           if (info.isSortable())
           {
              // Clicking the current sort caption again flips its state and sort order. The first
              // click on another caption keeps that caption's state.
              if (index == fLastCaptionSelected)
              {
                 caption.setState(!caption.getState());
                 if (caption.getState())
                 {
                    info.getSorter().setSortOrder(0);
                 }
                 else
                 {
                    info.getSorter().setSortOrder(1);
                 }
              }
              fLastCaptionSelected = index;
              sort();
           }
        }

        /* send event out */
        fireCaptionBarEvent(event);
    }



    /**
     * This event notifies the listener a column width has changed
     * interactively in the caption bar. The column is sized to the
     * largest item in the column if a doubleclick occurs on the
     * column divider.
     */
    public void captionResized(CaptionBarEvent event)
    {
        CaptionBar caption = (CaptionBar)event.getSource();
        synchronized (LOCK)
        {
            int index = event.getCaption();
            // A double-click on a divider autosizes the column; a drag takes the caption's new
            // length.
            if (event.getClickCount() > 1)
                autoSizeColumn(index);
            else
            {
                Caption cap = caption.getCaption(index);
                getColumnInfo(index).setWidth(cap.getLength());
            }
            if (getUpdate()) setSize();
        }
        
        /* send event out */
        fireCaptionBarEvent(event);
    }



    /**
     * This event notifies the listener the component has changed sizes.
     */
    public void componentResized(ComponentEvent event)
    {
      setSize();
    }



    /**
     * This event notifies the listener the component has moved.
     */
    public void componentMoved(ComponentEvent event) {}



    /**
     * This event notifies the listener the component has hidden.
     */
    public void componentHidden(ComponentEvent event) {}



    /**
     * This event notifies the listener the component has displayed.
     */
    public void componentShown(ComponentEvent event) {}



    /**
     * Handles setting the focus fields.
     */
    public synchronized void focusGained(FocusEvent event)
    {
      // This handler is synchronized on the handler object, not on LOCK.
      fHasFocus = true;
      if (getUpdate()) repaint();
    }



    /**
     * Handles setting of the focus fields.
     */
    public synchronized void focusLost(FocusEvent event)
    {
      fHasFocus = false;
      if (getUpdate()) repaint();
    }



    /**
     * Requests focus for this control.
     */
    public void mouseClicked(MouseEvent event)
    {
      requestFocus();
    }



    /**
     * Requests focus for this control and handles row selection
     * in the view area.
     */
    public void mousePressed(MouseEvent event)
    {
        Object source = event.getSource();
        // Focus is requested only when missing, so each press does not cause a focus round trip.
        if (!fHasFocus)
            requestFocus();
        
        if (source == fViewArea)
        {
            ListboxEvent listboxEvent = null;
            synchronized (LOCK)
            {
                TableModel table = getTableModel();
                if (!isSelectable() || table == null) return;
                
                /* check to see if columns exist */
                int columns = getColumnCount();
                if (columns < 1) return;
                
                int rows = getRowCount();
                int rowHeight = getRowHeight();
                int xx = event.getX();
                int yy = event.getY();
                int modifiers = event.getModifiers();
                boolean shift = event.isShiftDown();
                boolean ctrl = event.isControlDown();
                boolean alt = event.isAltDown();
                boolean meta = event.isMetaDown();
                int col = -1;
                // The row comes from the y position. y = 47 with 20 pixel rows gives row 2.
                // Presses below the last row are ignored.
                int row = yy / rowHeight;
                
                /* ignore empty sections */
                if (row >= rows) return;
                
                /* handle double clicking and multiple clicking */
                long now = System.currentTimeMillis();
                // The click count grows only for presses on the same row less than 400 ms apart;
                // otherwise it restarts at 1.
                if (row != fMouseDownRow)
                    fClickCount = 1;
                else
                {
                    if ((now - fClickTime) < 400L)
                        fClickCount += 1;
                    else
                        fClickCount = 1;
                }
                fMouseDownRow = row;
                fClickTime = now;
                
                /* only select if click is in a row */
                row = fMouseDownRow;
                if (row >= 0 && row < rows)
                {
                    // The anchor and focus line are edited in locals and stored only after the
                    // selection change succeeds. A veto leaves the fields as they were.
                    int lastSelected = fLastSelected;
                    int focusLine = fFocusLine;
                    boolean update = getUpdate();
                    
                    /* find column */
                    int xColumn = 0;
                    // The pressed column is found by adding up the lengths of visible captions.
                    // Hidden columns take no space.
                    for (int i = 0; i < columns; i++)
                    {
                        Caption c = fCaptionBar.getCaption(i);
                        if (!c.isVisible())
                            continue;
                        
                        int width = c.getLength();
                        if (xx >= xColumn && xx < xColumn + width)
                        {
                            /* found it, so break */
                            col = i;
                            break;
                        }
                        xColumn += width;
                    }
                    
                    /* now compute the relative sizes */
                    int vx = 0;
                    int vy = 0;
                    // vx and vy are offsets within the pressed cell. Both stay 0 when the press
                    // falls right of the last column.
                    if (col != -1)
                    {
                        vx = xx - xColumn;
                        vy = yy - (row * rowHeight);
                    }
                    
                    /* now handle the selection */
                    if (meta)
                    {
                        // Meta alone, or meta with alt, makes a single selection. Other meta
                        // combinations only report the anchor row and leave the selection alone.
                        if ((modifiers == Event.META_MASK) || alt)
                        {
                            /* unique selection */
                            lastSelected = focusLine = row;
                            listboxEvent = new ListboxEvent(MultiColumnListboxBase.this, 2000, focusLine, col, fClickCount, modifiers, vx, vy);
                            if (!allowSelection(listboxEvent))
                            {
                                listboxEvent = null;
                                return;
                            }
                            setUpdate(false);
                            deselectAllRows();
                            selectRow(focusLine);
                        }
                        else
                        {
                            listboxEvent = new ListboxEvent(MultiColumnListboxBase.this, 2000, lastSelected, col, fClickCount, modifiers, vx, vy);
                            if (!allowSelection(listboxEvent))
                            {
                                listboxEvent = null;
                                return;
                            }
                        }
                    }
                    else if (shift)
                    {
                        /* multi-selection with shift */
                        focusLine = row;
                        listboxEvent = new ListboxEvent(MultiColumnListboxBase.this, 2000, focusLine, col, fClickCount, modifiers, vx, vy);
                        if (!allowSelection(listboxEvent))
                        {
                            listboxEvent = null;
                            return;
                        }
                        setUpdate(false);
                        
                        if (!ctrl)
                            deselectAllRows();
                        if (getMultipleSelections())
                        {
                            // selectRow ignores out-of-range indexes, so an anchor of -1
                            // effectively starts the range at row 0.
                            if (lastSelected < focusLine)
                            {
                                for (int i = lastSelected; i <= focusLine; i++)
                                    selectRow(i);
                            }
                            else
                            {
                                for (int i = focusLine; i <= lastSelected; i++)
                                    selectRow(i);
                            }
                        }
                        else
                            selectRow(focusLine);
                    }
                    else if (ctrl)
                    {
                        // Ctrl toggles the pressed row, reporting 2001 when it was selected and
                        // 2000 when it was not. The pressed row becomes the new anchor.
                        lastSelected = focusLine = row;
                        boolean selected = isRowSelected(focusLine);
                        /* toggle: 2001 deselects, 2000 selects */
                        int eventID = selected ? 2001 : 2000;
                        listboxEvent = new ListboxEvent(MultiColumnListboxBase.this, eventID, focusLine, col, fClickCount, modifiers, vx, vy);
                        if (!allowSelection(listboxEvent))
                        {
                            listboxEvent = null;
                            return;
                        }
                        setUpdate(false);
                        
                        if (eventID == 2000)
                            selectRow(focusLine);
                        else
                            deselectRow(focusLine);
                    }
                    else
                    {
                        /* unique selection */
                        lastSelected = focusLine = row;
                        listboxEvent = new ListboxEvent(MultiColumnListboxBase.this, 2000, focusLine, col, fClickCount, modifiers, vx, vy);
                        if (!allowSelection(listboxEvent))
                        {
                            listboxEvent = null;
                            return;
                        }
                        setUpdate(false);
                        deselectAllRows();
                        selectRow(focusLine);
                    }
                    fLastSelected = lastSelected;
                    fFocusLine = focusLine;
                    // Restoring the saved update flag performs a single resize and repaint for all
                    // the changes above.
                    setUpdate(update);
                }
                else
                    return;
            }

            /* deliver the event */
            if (listboxEvent != null)
            {
              // Events go out after LOCK is released. An item event follows the listbox event only
              // when item listeners exist, with the row number as its item.
              deliverEvent(listboxEvent);

              if (fItemListeners != null)
              {
                Integer row = new Integer(listboxEvent.getRow());
                int state = (listboxEvent.getID() == 2000 ? ItemEvent.SELECTED :
                             ItemEvent.DESELECTED);
                ItemEvent itemEvent = new ItemEvent(MultiColumnListboxBase.this,
                                                    ItemEvent.ITEM_STATE_CHANGED,
                                                    row,
                                                    state);
                deliverEvent(itemEvent);
              }
            }
        }
    }



    /**
     * Process mouse releases - implementation belongs to the listener.
     */
    public void mouseReleased(MouseEvent event) {}



    /**
     * Process mouse entered - implementation belongs to the listener.
     */
    public void mouseEntered(MouseEvent event) {}



    /**
     * Process mouse exited - implementation belongs to the listener.
     */
    public void mouseExited(MouseEvent event) {}



    /**
     * Process key typed - implementation belongs to the listener.
     */
    public void keyTyped(KeyEvent event)
    {
    }



    /**
     * Process key presses in the listbox.
     */
    public void keyPressed(KeyEvent event)
    {
        if (!fHasFocus)
            requestFocus();
        int keyCode = event.getKeyCode();
        int modifiers = event.getModifiers();
        boolean shift = event.isShiftDown();
        boolean ctrl = event.isControlDown();
        boolean alt = event.isAltDown();
        
        switch(keyCode)
        {
            // Tab moves focus on instead of being consumed by the list.
            case KeyEvent.VK_TAB:
                transferFocus();
                break;
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_RIGHT:
            {
                /* scroll horizontal scroller bar */
                JScrollBar sb = fScrollPane.getHorizontalScrollBar();
                int val = sb.getValue();
                int inc = sb.getUnitIncrement();
                if (keyCode == KeyEvent.VK_RIGHT)
                    sb.setValue(val + inc);
                else
                    sb.setValue(val - inc);
                break;
            }
            default:
            {
                // Alt combinations are left to other handlers.
                if (alt)
                    return;
                
                ListboxEvent listboxEvent = null;
                synchronized (LOCK)
                {
                    int lastSelection = fLastSelected;
                    int focusLine = fFocusLine;
                    int rowHeight = getRowHeight();
                    int topRow = getVisibleRow();
                    int visibleRows = getVisibleRowCount();
                    // rows holds the index of the last row, not the count.
                    int rows = getRowCount() - 1;
                    int newTopRow = topRow;
                    boolean update = getUpdate();
                    boolean multiple = true;
                    
                    /* may disable extended selection */
                    if (!fSelectable)
                    {
                        shift = false;
                        ctrl  = true;
                        multiple = false;
                    }
                    
                    /* may disable extended selection */
                    if (!shift || !getMultipleSelections())
                        multiple = false;
                    
                    switch(keyCode)
                    {
                        case KeyEvent.VK_SPACE:
                            // Space selects the focus line. In multiple selection mode this adds
                            // to the selection.
                            listboxEvent = new ListboxEvent(MultiColumnListboxBase.this, 2000, focusLine, -1, 1, modifiers);
                            if (!allowSelection(listboxEvent))
                            {
                                listboxEvent = null;
                                return;
                            }
                            setUpdate(false);
                            selectRow(focusLine);
                            break;
                        case KeyEvent.VK_ENTER:
                            // Enter reports a double-click (click count 2) on the focus line, but
                            // only when that row is selected. The selection is not changed.
                            if (!isRowSelected(focusLine))
                                return;
                            listboxEvent = new ListboxEvent(MultiColumnListboxBase.this, 2000, focusLine, -1, 2, modifiers);
                            if (!allowSelection(listboxEvent))
                            {
                                listboxEvent = null;
                                return;
                            }
                            break;
                        case KeyEvent.VK_UP:
                            if (focusLine == 0) return;
                            focusLine--;
                            // Moving above the top visible row scrolls so the focus line becomes
                            // the top row.
                            if (focusLine < topRow || focusLine > topRow + visibleRows)
                                newTopRow = focusLine;
                            else
                                newTopRow = topRow;
                            // Without shift or ctrl the focus line also becomes the anchor. With
                            // ctrl the anchor stays and nothing is selected.
                            if (!multiple && !ctrl)
                               lastSelection = focusLine;
                            if (!ctrl)
                            {
                                listboxEvent = new ListboxEvent(MultiColumnListboxBase.this, 2000, focusLine, -1, 1, modifiers);
                                if (!allowSelection(listboxEvent))
                                {
                                    listboxEvent = null;
                                    return;
                                }
                                setUpdate(false);
                                deselectAllRows();
                                if (multiple && getMultipleSelections())
                                {
                                    if (lastSelection < focusLine)
                                        for (int i = lastSelection; i <= focusLine; i++) selectRow(i);
                                    else
                                        for (int i = focusLine; i <= lastSelection; i++) selectRow(i);
                                }
                                else
                                    selectRow(focusLine);
                            }
                            break;
                        case KeyEvent.VK_DOWN:
                            if (focusLine == rows) return;
                            focusLine++;
                            // Stepping just past the last visible row scrolls down by one row. A
                            // larger jump puts the focus line at the top.
                            if (focusLine < topRow || focusLine > topRow + visibleRows)
                                newTopRow = focusLine;
                            else
                                newTopRow = (focusLine == topRow + visibleRows) ? topRow + 1 : topRow;
                            if (!multiple && !ctrl)
                               lastSelection = focusLine;
                            if (!ctrl)
                            {
                                listboxEvent = new ListboxEvent(MultiColumnListboxBase.this, 2000, focusLine, -1, 1, modifiers);
                                if (!allowSelection(listboxEvent))
                                {
                                    listboxEvent = null;
                                    return;
                                }
                                setUpdate(false);
                                deselectAllRows();
                                if (multiple && getMultipleSelections())
                                {
                                    if (lastSelection < focusLine)
                                        for (int i = lastSelection; i <= focusLine; i++) selectRow(i);
                                    else
                                        for (int i = focusLine; i <= lastSelection; i++) selectRow(i);
                                }
                                else
                                    selectRow(focusLine);
                            }
                            break;
                        case KeyEvent.VK_PAGE_UP:
                            if (focusLine == 0) return;
                            // If the focus line is already the top row, it moves up a page,
                            // stopping at 0. Otherwise it first jumps to the top visible row.
                            if (focusLine == topRow)
                            {
                                focusLine -= visibleRows;
                                if (focusLine < 0) focusLine = 0;
                                newTopRow = focusLine;
                            }
                            else
                            {
                                focusLine = topRow;
                                newTopRow = topRow;
                            }
                            if (!multiple && !ctrl)
                               lastSelection = focusLine;
                            if (!ctrl)
                            {
                                listboxEvent = new ListboxEvent(MultiColumnListboxBase.this, 2000, focusLine, -1, 1, modifiers);
                                if (!allowSelection(listboxEvent))
                                {
                                    listboxEvent = null;
                                    return;
                                }
                                setUpdate(false);
                                deselectAllRows();
                                if (multiple && getMultipleSelections())
                                {
                                    if (lastSelection < focusLine)
                                        for (int i = lastSelection; i <= focusLine; i++) selectRow(i);
                                    else
                                        for (int i = focusLine; i <= lastSelection; i++) selectRow(i);
                                }
                                else
                                    selectRow(focusLine);
                            }
                            break;
                        case KeyEvent.VK_PAGE_DOWN:
                            if (focusLine == rows) return;
                            // If the focus line is already the bottom visible row, it moves down a
                            // page, capped at the last row. Otherwise it first jumps to the bottom
                            // visible row.
                            if (focusLine == topRow + visibleRows -1)
                            {
                                focusLine += visibleRows;
                                if (focusLine > rows) focusLine = rows;
                                newTopRow = topRow + visibleRows;
                            }
                            else
                            {
                                focusLine = topRow + visibleRows -1;
                                if (focusLine > rows) focusLine = rows;
                                newTopRow = topRow;
                            }
                            if (!multiple && !ctrl)
                               lastSelection = focusLine;
                            if (!ctrl)
                            {
                                listboxEvent = new ListboxEvent(MultiColumnListboxBase.this, 2000, focusLine, -1, 1, modifiers);
                                if (!allowSelection(listboxEvent))
                                {
                                    listboxEvent = null;
                                    return;
                                }
                                setUpdate(false);
                                deselectAllRows();
                                if (multiple && getMultipleSelections())
                                {
                                    if (lastSelection < focusLine)
                                        for (int i = lastSelection; i <= focusLine; i++) selectRow(i);
                                    else
                                        for (int i = focusLine; i <= lastSelection; i++) selectRow(i);
                                }
                                else
                                    selectRow(focusLine);
                            }
                            break;
                        case KeyEvent.VK_HOME:
                            if (focusLine == 0) return;
                            focusLine = 0;
                            newTopRow = 0;
                            if (!multiple && !ctrl)
                               lastSelection = focusLine;
                            if (!ctrl)
                            {
                                listboxEvent = new ListboxEvent(MultiColumnListboxBase.this, 2000, focusLine, -1, 1, modifiers);
                                if (!allowSelection(listboxEvent))
                                {
                                    listboxEvent = null;
                                    return;
                                }
                                setUpdate(false);
                                deselectAllRows();
                                if (multiple && getMultipleSelections())
                                    for (int i = focusLine; i <= lastSelection; i++) selectRow(i);
                                else
                                    selectRow(focusLine);
                            }
                            break;
                        case KeyEvent.VK_END:
                            if (focusLine == rows) return;
                            focusLine = rows;
                            if (focusLine > topRow + visibleRows -1)
                            {
                                // The last row is scrolled to the bottom of the view. 50 rows with
                                // 10 visible gives a top row of 40.
                                newTopRow = focusLine - visibleRows + 1;
                                if (newTopRow < 0) newTopRow = 0;
                            }
                            else
                                newTopRow = topRow;
                            if (!multiple && !ctrl)
                               lastSelection = focusLine;
                            if (!ctrl)
                            {
                                listboxEvent = new ListboxEvent(MultiColumnListboxBase.this, 2000, focusLine, -1, 1, modifiers);
                                if (!allowSelection(listboxEvent))
                                {
                                    listboxEvent = null;
                                    return;
                                }
                                setUpdate(false);
                                deselectAllRows();
                                if (multiple && getMultipleSelections())
                                    for (int i = lastSelection; i <= focusLine; i++) selectRow(i);
                                else
                                    selectRow(focusLine);
                            }
                            break;
                        default:
                            return;
                    }
                    fLastSelected = lastSelection;
                    fFocusLine = focusLine;
                    // The view is scrolled after the fields are stored, whether or not a row was
                    // selected.
                    setVisibleRow(newTopRow);
                    setUpdate(update);
                }
                
                /* deliver the event */
                if (listboxEvent != null)
                {
                    // Keyboard selections always report the item as selected, including Enter.
                    deliverEvent(listboxEvent);
                    if (fItemListeners != null)
                    {
                        Integer row = new Integer(listboxEvent.getRow());
                        ItemEvent itemEvent = new ItemEvent(MultiColumnListboxBase.this,
                                                            ItemEvent.ITEM_STATE_CHANGED,
                                                            row,
                                                            ItemEvent.SELECTED);
                        deliverEvent(itemEvent);
                    }
                }
            }
        }
        return;
    }



    /**
     * Processes key releases -- the implementation belongs to the
     * listener.
     */
    public void keyReleased(KeyEvent event) {}

  }



   /**
    * Paints the rows of the list box and hosts the components shown
    * in its cells.
    */
   static class ViewArea extends JComponent
   {
      MultiColumnListboxBase base;

      // Components currently visible in the ViewArea
      private transient Hashtable fComponents;


      public ViewArea(MultiColumnListboxBase base)
      {
        super();
        this.base = base;
        // Cell components are placed by paintRow, so no layout manager may move them.
        this.setLayout(null);
        init();
      }


      private void readObject(ObjectInputStream stream)
         throws ClassNotFoundException, IOException
      {
        stream.defaultReadObject();
        init();
      }

      private void init()
      {
         fComponents = new Hashtable();
      }


      /**
       *    Paints the background and the visible rows.
       */
      public void paint(Graphics graphics)
      {
        Rectangle clip = graphics.getClipBounds();
        try
        {
          Image backgroundImage = this.base.getBackgroundImage();
  
          int width;
          int height;
          int cols;
          int rows;
  
           //draw the background
           if (backgroundImage != null)
           {
             width = backgroundImage.getWidth(this);
             height = backgroundImage.getHeight(this);
             // Tiles are aligned to the image grid. Two extra tiles per direction cover partial
             // tiles at both edges: a clip starting at 45, 100 wide, with 40 pixel tiles, starts
             // at 40 and draws 4 tiles up to 200.
             cols = (clip.width / width) + 2;
             rows = (clip.height / height) + 2;
             int startX = (clip.x / width) * width;
             int startY = (clip.y / height) * height;
             for (int i = 0; i < cols; i++)
             {
               for (int j = 0; j < rows; j++)
               {
                 graphics.drawImage(backgroundImage, startX +
                    (i * width), startY + (j * height), this);
               }
             }
           }
           else
           {
             graphics.setColor(getBackground());
             graphics.fillRect(clip.x, clip.y, clip.width,
                clip.height);
           }
    
          int rowCount = base.getRowCount();
          TableModel tableModel = base.getTableModel();
          if (rowCount == 0 || tableModel == null)
          {
            // With no rows or model, every hosted component is dropped.
            this.removeAll();
            return;
          }
    
          Dimension panelSize = this.getSize();
          int currentRow = this.base.getVisibleRow();
          // Two extra rows cover the partly visible rows at the top and bottom.
          int visibleRows = this.base.getVisibleRowCount() + 2;
          FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(
                this.base.getFont());
          int rowHeight = this.base.getRowHeight();
          boolean hSeparator = this.base.isHorizontalSeparatorVisible();
          boolean vSeparator = this.base.isVerticalSeparatorVisible();
          Color separatorColor = this.base.getSeparatorColor();
          Color selectionBackground = this.base.getSelectionBackground();
          Color selectionForeground = this.base.getSelectionForeground();
          Rectangle cellRect = new Rectangle();
    
          synchronized (tableModel)
          {
            Component [] components = this.getComponents();
            // Every hosted component starts the pass marked unpainted. paintRow marks the ones it
            // draws.
            this.fComponents.clear();
            for (int i = 0; i < components.length; i++)
                this.fComponents.put(components[i], Boolean.FALSE);
    
            int endRow = currentRow + visibleRows;
            if (endRow > rowCount) endRow = rowCount;
    
            for (int i = currentRow; i < endRow; i++)
            {
              cellRect.x = 0;
              cellRect.y = i * rowHeight;
              cellRect.width = panelSize.width;
              cellRect.height = rowHeight;
              paintRow(graphics, metrics, tableModel, i,
                selectionBackground, selectionForeground, hSeparator,
                vSeparator, separatorColor, clip, cellRect);
            }
    
            // Remove unlisted components
            Enumeration keys = this.fComponents.keys();
            while (keys.hasMoreElements())
            {
              Component key = (Component)keys.nextElement();
              boolean exists = ((Boolean)this.fComponents.get(key)).booleanValue();
              // Components that were not painted in this pass, such as those scrolled out of view,
              // are removed.
              if (!exists) this.remove(key);
            }
          }
        }
        catch (Exception e)
        {
          // A failing cell is reported instead of breaking the whole paint.
          e.printStackTrace(System.err);
        }
        finally
        {
          // paintRow narrows the clip per cell, so the caller's clip is restored here.
          graphics.setClip(clip.x, clip.y, clip.width, clip.height);
        }
      }


      public void paintRow(Graphics graphics, FontMetrics metrics,
         TableModel table, int row, Color selectionBackground,
         Color selectionForeground, boolean hSep, boolean vSep,
         Color separatorColor, Rectangle clip, Rectangle cellRect)
      {
        int x = cellRect.x;
        int y = cellRect.y;
        int panelWidth = cellRect.width;
        int rowHeight = cellRect.height;
        int tableRow = this.base.listboxRowToTableRow(row);

        boolean selected = this.base.isRowSelected(row);

        // A selected row gets its selection background across the full panel width, limited to the
        // clip, before the cells are drawn.
        if (selected)
        {
          cellRect = SwingUtilities.computeIntersection(clip.x, clip.y,
             clip.width, clip.height, cellRect);
          graphics.setClip(cellRect.x, cellRect.y, cellRect.width,
             cellRect.height);
          graphics.setColor(this.base.getSelectionBackground());
          graphics.fillRect(cellRect.x, cellRect.y, cellRect.width,
             cellRect.height);
        }

        int columnCount = table.getColumnCount();
        for (int i = 0; i < columnCount; i++)
        {
          int tableColumn = this.base.listboxColumnToTableColumn(i);
          ListboxColumn columnInfo = (ListboxColumn)this.base.
             getColumnInfo(tableColumn);

          if (!columnInfo.isVisible()) continue;

          int width = columnInfo.getWidth();

          Color background;
          Color foreground;

          background = columnInfo.getBackground();
          foreground = columnInfo.getForeground();

          cellRect.x = x;
          cellRect.y = y;
          cellRect.width = width;
          cellRect.height = rowHeight;
          // The clip is narrowed to the cell, so the fills and text below cannot spill into
          // neighboring columns.
          SwingUtilities.computeIntersection(clip.x, clip.y, clip.width,
             clip.height, cellRect);
          graphics.setClip(cellRect.x, cellRect.y, cellRect.width,
             cellRect.height);

          if (selected)
          {
            graphics.setColor(selectionForeground);
          }
          else
          {
            if (background != null)
            {
              graphics.setColor(background);
              // Only the clip rectangle is filled, but setClip above limits the fill to this cell.
              graphics.fillRect(clip.x, clip.y, clip.width, clip.height);
            }

            graphics.setColor(foreground != null ? foreground :
               this.base.getForeground());
          }

          // With separators on, the content clip leaves out the last pixel row and column. The
          // separator lines drawn after the content are then not overwritten.
          if (hSep || vSep)
          {
            cellRect.x = x;
            cellRect.y = y;
            if (vSep)
               cellRect.width = width - 1;
            else
               cellRect.width = width;
            if (hSep)
               cellRect.height = rowHeight - 1;
            else
               cellRect.height = rowHeight;

            SwingUtilities.computeIntersection(clip.x, clip.y, clip.width,
               clip.height, cellRect);
            graphics.setClip(cellRect.x, cellRect.y, cellRect.width,
               cellRect.height);
          }

          Object data = table.getElement(tableRow, tableColumn);
          if (data != null)
          {
            if (data instanceof javax.swing.JComponent)
            {
              JComponent component = (JComponent)data;

              /* check if the component needs to be added */
              if (!fComponents.containsKey(component))
              {
                component.setVisible(false);
                this.add(component);
              }

              /* check if component needs to be relocated */
              Rectangle bounds;
              bounds = component.getBounds();
              if (bounds.x != x || bounds.y != y)
                component.setLocation(x, y);

              /* check if component needs to be resized */
              if (bounds.width != width - (vSep ? 1 : 0) ||
                  bounds.height != rowHeight - (hSep ? 1 : 0))
              {
                /* resize and lay it out */
                component.setSize(width - (vSep ? 1 : 0), rowHeight - (hSep ? 1 : 0));
                component.doLayout();
              }

              /* paint the component */
              bounds = component.getBounds();

              if (!component.isVisible()) component.setVisible(true);

              Graphics gr = null;
              try
              {
                gr = (Graphics)graphics.create(
                   bounds.x, bounds.y, bounds.width, bounds.height);
              }
              catch (Exception e) {}
              if (gr != null)
              {
                try { component.paint(gr); }
                finally { gr.dispose(); }
              }

              /* paint completed, mark it as being paint */
              fComponents.remove(component);
              // Marking the component as painted keeps it from being removed at the end of paint.
              fComponents.put(component, Boolean.TRUE);
            }
            else if (!(data instanceof Paintable))
            {
              String text = this.base.paintHook(data.toString(), row, i);
              // Text starts 2 pixels below the row top and 2 pixels from the cell's left edge.
              // Each newline-separated line is drawn one line height lower.
              int baseline = y + 2 + metrics.getAscent();
              int lineHeight = metrics.getHeight();
              int left;

              /* stringtokenizer is dynamic, so deal with it. */
              StringTokenizer st = new StringTokenizer(text, "\n");
              while (st.hasMoreTokens())
              {
                left = x + 2;
                String label = st.nextToken();
                Alignment align = columnInfo.getAlignment();
                if (align.isCenter())
                {
                  int labelWidth = metrics.stringWidth(label);
                  // Centering splits the free width: a 100 pixel cell with a 40 pixel label moves
                  // it right by 30.
                  left += ((width - labelWidth) / 2);
                }
                else if (align.isRight())
                {
                  int labelWidth = metrics.stringWidth(label);
                  // Right alignment leaves the separator pixel plus 3 pixels of padding at the
                  // right edge.
                  left += (width - 1 - 3) - labelWidth;
                }
                graphics.drawString(label, left, baseline);
                baseline += lineHeight;
              }
            }
            else
            {
              Graphics gr = null;
              try
              {
                // A Paintable draws into the cell's clipped rectangle with its own origin.
                gr = (Graphics)graphics.create(cellRect.x, cellRect.y,
                   cellRect.width, cellRect.height);
              }
              catch (Exception e) {}
              if (gr != null)
              {
                try { ((Paintable)data).paint(gr); }
                finally { gr.dispose(); }
              }
            }
          }

          /* draw the bottom and right lines */
          if (hSep || vSep)
          {
            cellRect.x = x;
            cellRect.y = y;
            cellRect.width = width;
            cellRect.height = rowHeight;
            SwingUtilities.computeIntersection(clip.x, clip.y, clip.width,
               clip.height, cellRect);
            graphics.setClip(cellRect.x, cellRect.y, cellRect.width,
               cellRect.height);
            graphics.setColor(separatorColor);

            if (hSep)
               graphics.drawLine(x, y+rowHeight-1, x+width-1, y+rowHeight-1);

            if (vSep)
               graphics.drawLine(x+width-1, y, x+width-1, y+rowHeight-1);
          }

          x += width;
        } /* end the column iteration */

        // Extend the bottom line past the last column
        if (hSep)
        {
           // The bottom separator continues from the last column to the panel edge, so the grid
           // spans the full width.
           cellRect.x = x;
           cellRect.y = y;
           cellRect.width = panelWidth - x;
           cellRect.height = rowHeight;
           SwingUtilities.computeIntersection(clip.x, clip.y, clip.width,
              clip.height, cellRect);
           graphics.setClip(cellRect.x, cellRect.y, cellRect.width,
              cellRect.height);
           graphics.setColor(separatorColor);
           graphics.drawLine(x, y + rowHeight-1, panelWidth-1, y + rowHeight-1);
        }
      }


      /**
       * Returns the size that the list box should be treated to have.
       * The height is determined by the number of rows in the list box
       * and the row size. The column is determined by the column widths
       * and whether or not the columns are visible.
       */
      public Dimension getPreferredSize()
      {
        // Uses the same width and height sum as setSize, but without growing to fill the viewport.
        int height = this.base.getRowCount() * this.base.getRowHeight();
        int width = 0;

        synchronized (this.base.LOCK)
        {
          int count = this.base.getColumnCount();
          for (int i = 0; i < count; i++)
          {
            ListboxColumn info = this.base.getColumnInfo(i);
            if (info.isVisible())
              width += info.getWidth();
          }
        }
        return new Dimension(width,height);
      }
   }
}
