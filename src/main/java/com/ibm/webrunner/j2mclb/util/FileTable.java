package com.ibm.webrunner.j2mclb.util;

import com.ibm.webrunner.j2mclb.util.event.TableEvent;
import com.ibm.webrunner.j2mclb.util.event.TableListener;

import java.beans.PropertyChangeSupport;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * FileTable extends TableModel to have the ability to read and write to disk in a specified format.
 */
public class FileTable extends TableModel
{
/**
 * TEXT is a constant representing the text file format.  When writing to
 * disk, each row is written as a line delimited with the specified separator
 * character, and with double quotes around each element.  Embedded quotes
 * are converted to pairs of quotes.  For example, the row contents would
 * look like:<br>
 * <tt>"34","elephant","34.7","the ""tall"" elephant"</tt><br>
 * In text mode, elements are read back as Strings.  Column names are
 * written on the first line only when the first line holds column names.
 */
  public static final int TEXT = 0;
/**
 * BINARY is a constant representing that binary file format.  When writing to
 * disk, <code>ObjectOutputStream</code> is used to write each element out.
 * In BINARY mode, column information and row information are written,
 * as well as the data elements.
 */
  public static final int BINARY = 1;
/**
 * DEFAULT_MODE is the default output format, TEXT.
 * @see FileTable#TEXT
 */
  public static final int DEFAULT_MODE = TEXT;
/**
 * DEFAULT_FILENAME is the default file name "table.txt".
 */
  public static final String DEFAULT_FILENAME = "table.txt";
/**
 * DEFAULT_SEPARATOR is the default separator character ','.
 */
  public static final char DEFAULT_SEPARATOR = ',';

// fields
  private transient Vector fColumnInfo;
  private transient Vector fRowInfo;
  /**
   * fColumns holds one Vector per column, and each column holds one element per row. fColumnInfo
   * has one entry per column. fRowInfo has one entry per row whenever at least one column exists.
   */
  private transient Vector fColumns;
  private transient Vector fTableListeners;

  /**
   * These settings are the only non-transient fields. The table data and listeners are not
   * serialized and are rebuilt by init().
   */
  private boolean fOpened = false;
  private String fFilename = DEFAULT_FILENAME;
  private int fMode = DEFAULT_MODE;
  private boolean fFirstLine = true;
  private char fSeparator = DEFAULT_SEPARATOR;
  private transient IOException fLastError;
  private transient PropertyChangeSupport fChanges;
/**
 * FileTable constructor
 */
  public FileTable ()
  {
    this(DEFAULT_FILENAME,DEFAULT_MODE);
  }
/**
 * FileTable constructor
 * @param filename the filename to read/write
 */
  public FileTable (String filename)
  {
    this(filename,DEFAULT_MODE);
  }
/**
 * FileTable constructor
 * @param filename the filename to read/write
 * @param mode the mode (TEXT or BINARY)
 */
  public FileTable (String filename, int mode)
  {
    super();
    // In the constructor, setFilename and setMode run before init(), so fChanges and the vectors
    // are still null here. This only works because setOpened(false) on a table that is already
    // closed neither reads the file nor fires a property change.
    setFilename(filename);
    setMode(mode);
    init();
  }
/**
 * addColumn allows you to append a new column to the table.
 * Use insertColumn if you wish to insert the column elsewhere.
 * <p>Registered TableListeners are updated.</p>
 * @param elements the elements of the column
 * @param info a descriptor of the column
 * @see TableListener#columnAdded(TableEvent)
 */
  public void addColumn (Object[] elements, Object info)
  {
    int insertPosition;

    synchronized (this)
    {
      // The old column count is the index the new column receives.
      insertPosition = fColumnInfo.size();

      // initial size 50 for columns, increment by 25
      Vector aColumn = new Vector(50,25);

      fColumnInfo.addElement(info);
      fColumns.addElement(aColumn);

      // The new column gets one element per existing row. It takes elements[i] where present and
      // null beyond the array or for a null array, and elements past the row count are dropped.
      // With 3 rows and {a}, the column becomes a, null, null.
      int nRows = fRowInfo.size();

      for (int i=0; i<nRows; i++)
      {
        if (elements != null && i<elements.length)
        {
          aColumn.addElement(elements[i]);
        }
        else
        {
          aColumn.addElement(null);
        }
      }
    }

    // The event is fired outside the synchronized block.
    fireTableEvent(new TableEvent(this,
                                  TableEvent.COLUMN_ADDED,
                                  -1,
                                  insertPosition));
  }
/**
 * addRow allows you to append a new row to the table.
 * Use insertRow if you wish to insert the row elsewhere.
 * <p>Registered TableListeners are updated.</p>
 * @param elements the elements of the row
 * @param info a descriptor of the row
 * @see TableListener#rowAdded(TableEvent)
 */
  public void addRow (Object[] elements, Object info)
  {
    int row;

    synchronized (this)
    {
      // The old row count is the index the new row receives.
      row = getRowCount();

      int nColumns = fColumnInfo.size();

      // do nothing if no columns
      if (nColumns == 0)
      {
        return;
      }

      fRowInfo.addElement(info);

      // walk through columns and add their element for this row
      for (int i=0; i<nColumns; i++)
      {
        Vector column = (Vector)fColumns.elementAt(i);

        if (elements != null && i<elements.length)
        {
          column.addElement(elements[i]);
        }
        else
        {
          column.addElement(null);
        }
      }
    }

    fireTableEvent(new TableEvent(this,
                                  TableEvent.ROW_ADDED,
                                  row,
                                  -1));
  }
/**
 * Add the listener as a TableListener.
 * @param l the listener to add
 * @see #removeTableListener(TableListener)
 */
  public void addTableListener (TableListener l)
  {
    fTableListeners.addElement(l);
  }
/**
 * Fires a TableEvent to all registered TableListeners
 * based on the event ID.
 * @param e the TableEvent to fire
 */
  public void fireTableEvent (TableEvent e)
  {
    // Dispatch runs over a copy, so listeners may add or remove listeners while being notified
    // without changing this round. Event IDs not listed below are ignored.
    Vector temp = (Vector)fTableListeners.clone();
    int size = temp.size();

    switch(e.getID())
    {
      case TableEvent.TABLE_REFRESHED:

        for (int i=0; i<size; i++)
        {
          TableListener l = (TableListener)temp.elementAt(i);
          l.tableRefreshed(e);
        }

        break;

      case TableEvent.TABLE_CHANGED:

        for (int i=0; i<size; i++)
        {
          TableListener l = (TableListener)temp.elementAt(i);
          l.tableChanged(e);
        }

        break;

      case TableEvent.COLUMN_CHANGED:

        for (int i=0; i<size; i++)
        {
          TableListener l = (TableListener)temp.elementAt(i);
          l.columnChanged(e);
        }

        break;

      case TableEvent.ROW_CHANGED:

        for (int i=0; i<size; i++)
        {
          TableListener l = (TableListener)temp.elementAt(i);
          l.rowChanged(e);
        }

        break;

      case TableEvent.ELEMENT_CHANGED:

        for (int i=0; i<size; i++)
        {
          TableListener l = (TableListener)temp.elementAt(i);
          l.elementChanged(e);
        }

        break;

      case TableEvent.COLUMN_INFO_CHANGED:

        for (int i=0; i<size; i++)
        {
          TableListener l = (TableListener)temp.elementAt(i);
          l.columnInfoChanged(e);
        }

        break;

      case TableEvent.COLUMN_ADDED:

        for (int i=0; i<size; i++)
        {
          TableListener l = (TableListener)temp.elementAt(i);
          l.columnAdded(e);
        }

        break;

      case TableEvent.COLUMN_REMOVED:

        for (int i=0; i<size; i++)
        {
          TableListener l = (TableListener)temp.elementAt(i);
          l.columnRemoved(e);
        }

        break;

      case TableEvent.COLUMN_INSERTED:

        for (int i=0; i<size; i++)
        {
          TableListener l = (TableListener)temp.elementAt(i);
          l.columnInserted(e);
        }

        break;

      case TableEvent.ROW_INFO_CHANGED:

        for (int i=0; i<size; i++)
        {
          TableListener l = (TableListener)temp.elementAt(i);
          l.rowInfoChanged(e);
        }

        break;

      case TableEvent.ROW_ADDED:

        for (int i=0; i<size; i++)
        {
          TableListener l = (TableListener)temp.elementAt(i);
          l.rowAdded(e);
        }

        break;

      case TableEvent.ROW_REMOVED:

        for (int i=0; i<size; i++)
        {
          TableListener l = (TableListener)temp.elementAt(i);
          l.rowRemoved(e);
        }

        break;

      case TableEvent.ROW_INSERTED:

        for (int i=0; i<size; i++)
        {
          TableListener l = (TableListener)temp.elementAt(i);
          l.rowInserted(e);
        }

        break;
    }
  }
/**
 * Return the number of columns in the table.
 * @return the column count
 */
  public int getColumnCount ()
  {
    // no need to sync
    return fColumnInfo.size();
  }
/**
 * Return the column index for the given info.
 * The index of the first column whose info matches
 * the passed-in info is returned.
 * @param info the column info to search for
 * @return the column index or -1 if column not found
 * @see #getColumnInfo(int)
 */
  public int getColumnIndex (Object info)
  {
    synchronized (this)
    {
      int total = fColumnInfo.size();

      for (int i=0; i<total; i++)
      {
        Object colInfo = fColumnInfo.elementAt(i);

        // A null argument matches only a null info, and any other argument is compared with
        // equals. The first match wins.
        if (info == null)
        {
          if (colInfo == null)
          {
            return i;
          }
        }
        else
        {
          if (colInfo != null && colInfo.equals(info))
          {
            return i;
          }
        }
      }
    }

    return -1;
  }
/**
 * Return the column info for the given column index.
 * @param index the column index
 * @return the column info
 * @see #getColumnIndex(Object)
 */
  public Object getColumnInfo (int index)
  {
    synchronized (this)
    {
      int columns = fColumnInfo.size();

      if (index >= 0 && index < columns)
      {
        return fColumnInfo.elementAt(index);
      }
    }

    return null;
  }
/**
 * Return the object at the given row, column index.
 * @param row the row index
 * @param col the column index
 * @return the element
 * @see #setElement(Object,int,int)
 */
  public Object getElement (int row, int col)
  {
    synchronized (this)
    {
      int nColumns = fColumnInfo.size();

      if (col >= 0 && col < nColumns)
      {
        int nRows = fRowInfo.size();

        if (row >= 0 && row < nRows)
        {
          Vector aColumns = (Vector)fColumns.elementAt(col);
          return aColumns.elementAt(row);
        }
      }
    }

    return null;
  }
/**
 * Return the filename being used for input/output.
 * @return the filename being used
 * @see #setFilename(String)
 */
  public String getFilename ()
  {
    return fFilename;
  }
/**
 * Return the last error that occurred.
 * @return the last error
 */
  public IOException getLastError ()
  {
    return fLastError;
  }
/**
 * Return the mode being used (TEXT or BINARY).
 * @return the mode constant
 * @see TEXT
 * @see BINARY
 * @see #setMode(int)
 */
  public int getMode ()
  {
    return fMode;
  }
/**
 * Return the number of rows in the table.
 * @return the row count
 */
  public int getRowCount ()
  {
    synchronized (this)
    {
      // if no columns, then no rows
      int rows = fColumnInfo.size();

      if (rows > 0)
      {
        // else rows equal first column size
        Vector firstColumn = (Vector) fColumns.elementAt(0);
        rows = firstColumn.size();
      }

      return rows;
    }
  }
/**
 * Return the row index for the given info.
 * The index of the first row whose info matches
 * the passed-in info is returned.
 * @param info the row info to search for
 * @return the row index or -1 if row not found
 * @see #getRowInfo(int)
 */
  public int getRowIndex (Object info)
  {
    synchronized (this)
    {
      int total = fRowInfo.size();

      for (int i=0; i<total; i++)
      {
        Object rowInfo = fRowInfo.elementAt(i);

        // A null argument matches only a null info, and any other argument is compared with
        // equals. The first match wins.
        if (info == null)
        {
          if (rowInfo == null)
          {
            return i;
          }
        }
        else
        {
          if (rowInfo != null && rowInfo.equals(info))
          {
            return i;
          }
        }
      }
    }

    return -1;
  }
/**
 * Return the row info for the given row index.
 * @param index the row index
 * @return the row info
 * @see #getRowIndex(Object)
 */
  public Object getRowInfo (int index)
  {
    synchronized (this)
    {
      int rows = fRowInfo.size();

      if (index >= 0 && index < rows)
      {
        return fRowInfo.elementAt(index);
      }
    }

    return null;
  }
/**
 * Return the separator character used in TEXT mode.
 * @return the separator character
 * @see #setSeparator(char)
 */
  public char getSeparator ()
  {
    return fSeparator;
  }
/**
 * Initialize everything and read the table if necessary.
 */
  private void init()
  {
    // dynamic fields
    fColumnInfo = new Vector(5,5);
    fRowInfo = new Vector(50,50);
    fColumns = new Vector(5,5);

    fTableListeners = new Vector();

    fChanges = new PropertyChangeSupport(this);

    // After deserialization fOpened keeps its serialized value, so an open table is reloaded from
    // its file here. During construction it is always false at this point.
    if (fOpened)
    {
      readTable();
    }
  }
/**
 * insertColumn allows you to add a new column to the table.
 * Use addColumn if you wish to append the column instead.
 * <p>Registered TableListeners are updated.</p>
 * @param elements the elements of the column
 * @param info a descriptor of the column
 * @param before insert before the column specified by the given index
 * @see TableListener#columnInserted(TableEvent)
 */
  public void insertColumn (Object[] elements, Object info, int before)
  {
    int insertPosition;

    synchronized (this)
    {
      insertPosition = fColumnInfo.size();

      if (before < 0)      // clamp at beginning if min
      {
        before = 0;
      }

      // if before is beyond/at the end, call addColumn
      if (before < insertPosition)
      {
        // initial size 50 for columns, increment by 25
        Vector aColumn = new Vector(50,25);

        fColumnInfo.insertElementAt(info,before);
        fColumns.insertElementAt(aColumn,before);

        int nRows = fRowInfo.size();

        for (int i=0; i<nRows; i++)
        {
          if (elements != null && i<elements.length)
          {
            // On this fresh vector, inserting at index i is the same as appending.
            aColumn.insertElementAt(elements[i],i);
          }
          else
          {
            aColumn.insertElementAt(null,i);
          }
        }
      }
    }

    // This check runs after the lock is released, and addColumn takes the lock again, so the table
    // can change in between.
    if (before >= insertPosition)
    {
      addColumn(elements,info);
    }
    else
    {
      fireTableEvent(new TableEvent(this,
                                    TableEvent.COLUMN_INSERTED,
                                    -1,
                                    before));
    }
  }
/**
 * insertRow allows you to add a new row to the table.
 * Use addRow if you wish to append the row instead.
 * <p>Registered TableListeners are updated.</p>
 * @param elements the elements of the row
 * @param info a descriptor of the row
 * @param before insert before the row specified by the given index
 * @see TableListener#rowInserted(TableEvent)
 */
  public void insertRow (Object[] elements, Object info, int before)
  {
    int insertPosition;

    synchronized (this)
    {
      insertPosition = fRowInfo.size();

      // clamp at beginning if min
      if (before < 0)
      {
        before = 0;
      }

      // if before is beyond/at the end, call addRow
      if (before < insertPosition)
      {
        fRowInfo.insertElementAt(info,before);
        int nColumns = fColumnInfo.size();

        // walk through columns and insert their element for this row
        for (int i=0; i<nColumns; i++)
        {
          Vector column = (Vector)fColumns.elementAt(i);

          if (elements != null && i<elements.length)
          {
            // The row is inserted at the same index in every column to keep the columns aligned,
            // and missing elements become null.
            column.insertElementAt(elements[i],before);
          }
          else
          {
            column.insertElementAt(null,before);
          }
        }
      }
    }

    if (before >= insertPosition)
    {
      addRow(elements,info);
    }
    else
    {
      fireTableEvent(new TableEvent(this,
                                    TableEvent.ROW_INSERTED,
                                    before,
                                    -1));
    }
  }
/**
 * Return true if first line contains column names,
 * when file is opened.
 * @return true if first line contains column names
 * @see #setFirstLineColumnNames(boolean)
 */
  public boolean isFirstLineColumnNames ()
  {
    return fFirstLine;
  }
/**
 * Return true if the table is opened.
 * @return true if the table is opened
 * @see #setOpened(boolean)
 */
  public boolean isOpened()
  {
    return fOpened;
  }
/**
 * readObject is called when ObjectInputStream.readObject() is called.
 * It is called to perform the deserialization of the user objects.
 * @param in ObjectInputStream
 * @exception java.io.IOException
 * @exception ClassNotFoundException
 */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    // Let ObjectInputStream do its work to read in serialized fields.
    // Since all of the members that we need to initialize are transient,
    // they do not get initialized by defaultReadObject().
    in.defaultReadObject();

    // now initialize the transient fields
    init();
  }
/**
 * Read in and populate the table from disk.
 * <p>Registered TableListeners are updated.</p>
 * @see TableListener#tableChanged(TableEvent)
 */
  public void readTable ()
  {
    synchronized (this)
    {
      // The old contents are discarded before the file is opened, so a failed read leaves an empty
      // or partly filled table.
      fColumnInfo.removeAllElements();
      fColumns.removeAllElements();
      fRowInfo.removeAllElements();

      try
      {
        if (fMode == TEXT)
        {
          FileReader reader = new FileReader(fFilename);
          BufferedReader in = new BufferedReader(reader);
          int numColumns = 0;
          int numRows = 0;
          String line;

          if (fFirstLine)
          {
            line = in.readLine();

            if (line != null)
            {
              // With the header flag set, each field of the first line becomes a column and its
              // text becomes that column's info. An empty file produces no columns.
              Tokenizer tokenizer = new Tokenizer(line,fSeparator);

              while (tokenizer.hasMoreTokens())
              {
                fColumnInfo.addElement(tokenizer.nextToken());
                fColumns.addElement(new Vector(50,50));
                numColumns++;
              }
            }
          }
          // Each remaining line becomes one row, and every field is stored as a String or null. An
          // empty line still adds a row, filled with nulls.
          while ((line = in.readLine()) != null)
          {
            Tokenizer tokenizer = new Tokenizer(line,fSeparator);
            int col = 0;

            while (tokenizer.hasMoreTokens())
            {
              // A row with more fields than seen so far adds columns whose info is null. These are
              // padded with nulls for the rows already read so that all columns keep the same
              // length.
              if (col >= numColumns)
              {
                fColumnInfo.addElement(null);

                Vector aColumn = new Vector(50,50);
                fColumns.addElement(aColumn);

                // pad the new column with nulls for the rows already read
                for (int r=0; r<numRows; r++)
                {
                  aColumn.addElement(null);
                }

                numColumns++;
              }

              Vector aColumn = (Vector)fColumns.elementAt(col++);
              aColumn.addElement(tokenizer.nextToken());
            }

            // pad the columns this row did not reach
            while (col < numColumns)
            {
              ((Vector)fColumns.elementAt(col++)).addElement(null);
            }

            fRowInfo.addElement(null);
            numRows++;
          }

          in.close();
        }
        else if (fMode == BINARY)
        {
          FileInputStream fis = new FileInputStream(fFilename);
          ObjectInputStream ois = new ObjectInputStream(fis);
          // The order must match writeTable: the row count comes first, then the column count.
          int numRows = ois.readInt();
          int numColumns = ois.readInt();

          for (int i=0; i<numColumns; i++)
          {
            // An entry whose class cannot be loaded is stored as null, so each vector still
            // receives one entry per count read from the stream.
            try
            {
              fColumnInfo.addElement(ois.readObject());
            }
            catch (ClassNotFoundException e)
            {
              fColumnInfo.addElement(null);
            }
          }
          for (int i=0; i<numRows; i++)
          {
            try
            {
              fRowInfo.addElement(ois.readObject());
            }
            catch (ClassNotFoundException e)
            {
              fRowInfo.addElement(null);
            }
          }

          for (int i=0; i<numColumns; i++)
          {
            Vector column = new Vector(numRows,50);
            fColumns.addElement(column);

            for (int j=0; j<numRows; j++)
            {
              try
              {
                column.addElement(ois.readObject());
              }
              catch (ClassNotFoundException e)
              {
                column.addElement(null);
              }
            }
          }

          ois.close();
        }
      }
      catch (FileNotFoundException e)
      {
        // A missing file marks the table closed by setting the field directly, so no "opened"
        // property change comes from here. Other I/O errors leave fOpened unchanged and keep
        // whatever was read before the failure.
        fLastError = e;
        fOpened = false;
      }
      catch (IOException e)
      {
        fLastError = e;
      }
    }

    // TABLE_CHANGED is fired after every read, including a failed one, outside this method's
    // synchronized block.
    fireTableEvent(new TableEvent(this,
                                  TableEvent.TABLE_CHANGED,
                                  -1,
                                  -1));
  }
/**
 * removeAllColumns removes all columns from the model.
 * <p>Registered TableListeners are updated.</p>
 * @see TableListener#tableChanged(TableEvent)
 */
  public void removeAllColumns()
  {
    synchronized (this)
    {
      // No event is fired when there are no columns. Otherwise rows are cleared along with the
      // columns.
      if (fColumnInfo.size() == 0)
      {
        return;
      }

      fColumnInfo.removeAllElements();
      fColumns.removeAllElements();
      fRowInfo.removeAllElements();
    }

    // column -2 stands for all columns
    fireTableEvent(new TableEvent(this,
                                  TableEvent.TABLE_CHANGED,
                                  -1,
                                  -2));
  }
/**
 * removeAllRows removes all rows from the model.
 * <p>Registered TableListeners are updated.</p>
 * @see TableListener#rowRemoved(TableEvent)
 */
  public void removeAllRows ()
  {
    synchronized (this)
    {
      if (fRowInfo.size() == 0)
      {
        return;
      }

      // The columns and their infos are kept and only emptied. No event is fired when there were
      // no rows.
      fRowInfo.removeAllElements();

      int nColumns = fColumns.size();

      for (int i=0; i<nColumns; i++)
      {
        Vector column = (Vector)fColumns.elementAt(i);
        column.removeAllElements();
      }
    }

    // row -2 stands for all rows
    fireTableEvent(new TableEvent(this,
                                  TableEvent.ROW_REMOVED,
                                  -2,
                                  -1));
  }
/**
 * removeColumn from the table without further processing.
 * Use removeAllColumns to remove all columns from the model.
 * <p>Registered TableListeners are updated.</p>
 * @param index the column index
 * @see TableListener#columnRemoved(TableEvent)
 */
  public void removeColumn (int index)
  {
    synchronized (this)
    {
      if (index < 0 || index >= fColumnInfo.size())
      {
        return;
      }

      fColumnInfo.removeElementAt(index);
      fColumns.removeElementAt(index);

      // With the last column gone, the row info is cleared too, since getRowCount reports 0 once
      // no columns exist.
      if (fColumns.size() == 0)
      {
        fRowInfo.removeAllElements();
      }
    }

    fireTableEvent(new TableEvent(this,
                                  TableEvent.COLUMN_REMOVED,
                                  -1,
                                  index));
  }
/**
 * removeRow from the table without further processing.
 * Use removeAllRows to remove all rows from the model.
 * <p>Registered TableListeners are updated.</p>
 * @param index the row index
 * @see TableListener#rowRemoved(TableEvent)
 */
  public void removeRow (int index)
  {
    synchronized (this)
    {
      int columns = fColumnInfo.size();

      if (columns == 0)
      {
        return;
      }

      // The row count is taken from the first column, as getRowCount does.
      Vector firstColumn = (Vector) fColumns.elementAt(0);
      int rows = firstColumn.size();

      if (index < 0 || index >= rows)
      {
        return;
      }

      fRowInfo.removeElementAt(index);

      for (int i=0; i<columns; i++)
      {
        Vector aColumn = (Vector) fColumns.elementAt(i);
        aColumn.removeElementAt(index);
      }
    }

    fireTableEvent(new TableEvent(this,
                                  TableEvent.ROW_REMOVED,
                                  index,
                                  -1));
  }
/**
 * Remove the given listener as a TableListener.
 * @param l the listener to remove
 * @see #addTableListener(TableListener)
 */
  public void removeTableListener (TableListener l)
  {
    fTableListeners.removeElement(l);
  }
/**
 * replaceColumn is used to place a new column in the table.
 * Use addColumn to add a new column to the end of the table,
 * and insertColumn to add a new column to any position.
 * <p>Registered TableListeners are updated.</p>
 * @param elements the elements of the column
 * @param info a descriptor of the column
 * @param col column index
 * @see TableListener#columnChanged(TableEvent)
 */
  public void replaceColumn (Object[] elements, Object info, int col)
  {
    synchronized (this)
    {
      int nColumns = fColumnInfo.size();

      if (col < 0 || col >= nColumns)
      {
        return;
      }

      Vector aColumn = (Vector)fColumns.elementAt(col);
      int nRows = fRowInfo.size();

      // Every row of the column is overwritten. Missing or surplus elements are handled as in
      // addColumn.
      for (int i=0; i<nRows; i++)
      {
        if (elements != null && i<elements.length)
        {
          aColumn.setElementAt(elements[i],i);
        }
        else
        {
          aColumn.setElementAt(null,i);
        }
      }
    }

    fireTableEvent(new TableEvent(this,
                                  TableEvent.COLUMN_CHANGED,
                                  -1,
                                  col));
  }
/**
 * replaceRow is used to place a new row in the table.
 * Use addRow to add a new row to the end of the table,
 * and insertRow to add a new row to any position.
 * <p>Registered TableListeners are updated.</p>
 * @param elements the elements of the row
 * @param info a descriptor of the row
 * @param row row index
 * @see TableListener#rowChanged(TableEvent)
 */
  public void replaceRow (Object[] elements, Object info, int row)
  {
    synchronized (this)
    {
      int nRows = fRowInfo.size();

      if (row < 0 || row >= nRows)
      {
        return;
      }

      int nColumns = fColumnInfo.size();

      // walk through columns and replace the element for this row
      for (int i=0; i<nColumns; i++)
      {
        Vector aColumn = (Vector)fColumns.elementAt(i);

        if (elements != null && i<elements.length)
        {
          aColumn.setElementAt(elements[i],row);
        }
        else
        {
          aColumn.setElementAt(null,row);
        }
      }

      // The row info is replaced along with the elements.
      fRowInfo.setElementAt(info,row);
    }

    fireTableEvent(new TableEvent(this,
                                  TableEvent.ROW_CHANGED,
                                  row,
                                  -1));
  }
/**
 * setColumnInfo puts the new column information in the vector.
 * <p>Registered TableListeners are updated.</p>
 * @param col column index
 * @param info new column information
 * @see TableListener#columnInfoChanged(TableEvent)
 */
  public void setColumnInfo (Object info, int col)
  {
    synchronized (this)
    {
      int nColumns = fColumnInfo.size();

      if (col < 0 || col >= nColumns)
      {
        return;
      }

      fColumnInfo.setElementAt(info,col);
    }

    fireTableEvent(new TableEvent(this,
                                  TableEvent.COLUMN_INFO_CHANGED,
                                  -1,
                                  col));
  }
/**
 * setElement puts the object at the given row, column index.
 * <p>Registered TableListeners are updated.</p>
 * @param value an Object
 * @param row a row position
 * @param col a column position
 * @see TableListener#elementChanged(TableEvent)
 * @see #getElement(int,int)
 */
  public void setElement (Object value, int row, int col)
  {
    synchronized (this)
    {
      int nColumns = fColumns.size();

      if (col < 0 || col >= nColumns)
      {
        return;
      }

      // now check first column
      Vector firstColumn = (Vector) fColumns.elementAt(0);
      int nRows = firstColumn.size();

      if (row < 0 || row >= nRows)
      {
        return;
      }

      Vector aColumn = (Vector) fColumns.elementAt(col);

      aColumn.setElementAt(value,row);
    }

    fireTableEvent(new TableEvent(this,
                                  TableEvent.ELEMENT_CHANGED,
                                  row,
                                  col));
  }
/**
 * Set the filename to use for input/output.
 * If <code>filename</code> is <code>null</code>, the default is used instead.
 * The table should be read/written after setting the filename,
 * <code>readTable()</code> or <code>writeTable()</code>, for the new filename to
 * take effect.
 * @param filename the filename to use
 * @see #getFilename()
 */
  synchronized public void setFilename (String filename)
  {
    if (filename == null)
    {
      filename = DEFAULT_FILENAME;
    }

    fFilename = filename;

    // mark the table as closed
    setOpened(false);
  }
/**
 * Set the whether the first line in the file contains the column names.
 * The table should be read/written after setting the new information,
 * <code>readTable()</code> or <code>writeTable()</code>, for the change to
 * take effect.
 * @param val true if first line contains column names
 * @see #isFirstLineColumnNames()
 */
  synchronized public void setFirstLineColumnNames (boolean val)
  {
    // setOpened(false) below runs even when the value is unchanged.
    if (fFirstLine != val)
    {
      fFirstLine = val;
    }

    // mark the table as closed
    setOpened(false);
  }
/**
 * Set the mode of the table (TEXT or BINARY).
 * The table should be read/written after setting the mode,
 * <code>readTable()</code> or <code>writeTable()</code>, for the new mode to
 * take effect.
 * @param mode the mode constant
 * @see TEXT
 * @see BINARY
 * @see #getMode()
 */
  synchronized public void setMode (int mode)
  {
    // Any value other than TEXT or BINARY falls back to TEXT rather than failing.
    if (mode != TEXT && mode != BINARY)
    {
      mode = TEXT;
    }

    fMode = mode;

    // mark the table as closed
    setOpened(false);
  }
/**
 * Set the opened state of the table.
 * Opening the table automatically reads
 * in the contents of the table.
 * @param doOpen the if true then table is opened
 * @see #isOpened()
 */
  synchronized public void setOpened (boolean doOpen)
  {
    // event stuff
    Boolean oldValue = fOpened ? Boolean.TRUE : Boolean.FALSE;

    fOpened = doOpen;

    // Every call with true rereads the file, even when the table is already open, which replaces
    // all current rows and columns.
    if (fOpened)
    {
      readTable();
    }

    // event stuff
    Boolean newValue = fOpened ? Boolean.TRUE : Boolean.FALSE;

    // The property change fires only on a real transition. readTable may reset fOpened to false
    // when the file is missing, so a call with true can end with false and fire nothing.
    if (!oldValue.equals(newValue))
    {
      fChanges.firePropertyChange("opened",
                                  oldValue,
                                  newValue);
    }
  }
/**
 * setRowInfo puts the new row information in the vector.
 * <p>Registered TableListeners are updated.</p>
 * @param row row index
 * @param info new row information
 * @see TableListener#rowInfoChanged(TableEvent)
 */
  public void setRowInfo(Object info, int row)
  {
    synchronized (this)
    {
      int nRows = fRowInfo.size();

      if (row < 0 || row >= nRows)
      {
        return;
      }

      fRowInfo.setElementAt(info,row);
    }

    fireTableEvent(new TableEvent(this,
                                  TableEvent.ROW_INFO_CHANGED,
                                  row,
                                  -1));
  }
/**
 * Set the separator character used in TEXT mode.
 * The table should be read/written after setting the separator,
 * <code>readTable()</code> or <code>writeTable()</code>, for the new separator to
 * take effect.
 * @param sep the separator character
 * @see #getSeparator()
 */
  synchronized public void setSeparator (char sep)
  {
    fSeparator = sep;

    // mark the table as closed
    setOpened(false);
  }
/**
 * Write the table out to disk in the specified mode.
 * In TEXT mode, the information stored is the string version
 * of the object.
 */
  synchronized public void writeTable()
  {
    try
    {
      // Opening the stream truncates an existing file before anything is written.
      FileOutputStream fos = new FileOutputStream(fFilename);

      if (fMode == TEXT)
      {
        PrintWriter out = new PrintWriter(fos);
        // Text mode writes no row info, so a table read back in text mode has null row info for
        // every row.
        int numRows = fRowInfo.size();
        int numColumns = fColumnInfo.size();

        if (fFirstLine)
        {
          for (int i=0; i<numColumns; i++)
          {
            out.print('"');

            Object info = fColumnInfo.elementAt(i);
            // Quotes are doubled by splitting on them and joining the pieces with a pair of
            // quotes. For example, the "tall" elephant becomes the ""tall"" elephant.
            StringTokenizer tokenizer = new StringTokenizer(info == null ? "" : info.toString(),"\"");

            while (tokenizer.hasMoreElements())
            {
              out.print(tokenizer.nextElement());

              if (tokenizer.hasMoreElements())
              {
                out.print("\"\"");
              }
            }

            out.print('"');
            // Every field, including the last one on a line, is followed by the separator.
            // Tokenizer consumes this trailing separator without producing an extra field.
            out.print(fSeparator);
          }

          out.println();
        }

        for (int i=0; i<numRows; i++)
        {
          for (int j=0; j<numColumns; j++)
          {
            Vector column = (Vector)fColumns.elementAt(j);
            out.print('"');

            Object value = column.elementAt(i);
            StringTokenizer tokenizer = new StringTokenizer(value == null ? "" : value.toString(),"\"");

            while (tokenizer.hasMoreElements())
            {
              out.print(tokenizer.nextElement());

              if (tokenizer.hasMoreElements())
              {
                out.print("\"\"");
              }
            }

            out.print('"');
            out.print(fSeparator);
          }

          out.println();
        }

        out.flush();
      }
      else if (fMode == BINARY)
      {
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        int numRows = fRowInfo.size();
        int numColumns = fColumnInfo.size();

        // Binary layout: row count, column count, all column infos, all row infos, then the
        // elements column by column. readTable reads in exactly this order, so changing one side
        // without the other misaligns every object that follows.
        oos.writeInt(numRows);
        oos.writeInt(numColumns);

        for (int i=0; i<numColumns; i++)
        {
          oos.writeObject(fColumnInfo.elementAt(i));
        }
        for (int i=0; i<numRows; i++)
        {
          oos.writeObject(fRowInfo.elementAt(i));
        }

        for (int i=0; i<numColumns; i++)
        {
          Vector column = (Vector)fColumns.elementAt(i);

          for (int j=0; j<numRows; j++)
          {
            oos.writeObject(column.elementAt(j));
          }
        }

        oos.flush();
      }

      fos.close();
    }
    catch (IOException e)
    {
      fLastError = e;
    }
  }

  /**
   * Tokenizer is used to parse a delimited line and respect
   * embedded quotes.  It can handle embedded separator
   * characters in the token provided every token is surrounded
   * with quotes as generated with FileTable.writeTable().
   */
  class Tokenizer
  {
    private String fLine;
    private char fSeparator;
    private int fLength;
    private int fPlace;

    /**
     * Tokenizer constructor.
     * Requires the String to parse, and the separator
     * to check for.  Separators can be a comma, space, tab, etc.
     * @param line String to parse
     * @param sep character separator
     */
    public Tokenizer (String line, char sep)
    {
      fLine = line;
      fSeparator = sep;

      fLength = line.length();

      fPlace = 0;
    }

    /**
     * Use this method for looping.
     * One iteration for every token.
     * @return true if more tokens to parse
     */
    public boolean hasMoreTokens ()
    {
      if (fPlace != fLength)
      {
        return true;
      }

      return false;
    }

    /**
     * Use this method to get the next token in the String.
     * @return String token
     */
    public String nextToken ()
    {
      // return null if at end already
      if (fPlace >= fLength)
      {
        return null;
      }

      char next;
      boolean quote = false;

      // check first character for a separator
      next = fLine.charAt(fPlace++);

      // A separator as the very first character is an empty unquoted field and yields null. A
      // quoted empty field yields the empty string instead, and writeTable writes null elements
      // that way, so they read back as "" rather than null.
      if (next == fSeparator)    // empty field?  return "null"
      {
        return null;
      }

      // fill up the buffer with characters while not seeing the separator
      StringBuffer buffer = new StringBuffer();

      // check if next character is a quote
      if (next == '"')
      {
        quote = true;
      }
      else
      {
        buffer.append(next);
      }

      // else collect up characters until separator (or end-of-line)
      while (fPlace < fLength)
      {
        next = fLine.charAt(fPlace);

        // special parsing while in quotes
        if (quote)
        {
          if (next == '"')  // if we find a quote, we are done with quotes
          {                 // (unless it is a pair of quotes, which maps to 1)
            // we are not quite done with quote
            // check if next character is also a quote
            if (fPlace+1 != fLength && fLine.charAt(fPlace+1) == '"')
            {
              // keep one quote and skip its partner
              buffer.append(next);
              fPlace++;
            }
            else
            {
              // did have the end quote
              quote = false;
            }
          }
          else
          {
            buffer.append(next);
          }
        }
        // else check for a separator next (will break loop this way)
        else if (next == fSeparator)
        {
          fPlace++;
          break;
        }
        else
        {
          buffer.append(next);
        }

        fPlace++;
      }

      // return the built up buffer as a string
      return buffer.toString();
    }
  }
}
