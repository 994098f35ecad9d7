package com.ibm.webrunner.j2mclb.util;

import com.ibm.webrunner.j2mclb.util.event.TableEvent;
import com.ibm.webrunner.j2mclb.util.event.TableListener;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * <code>DatabaseTable</code> is a model for building a table data structure from a database table
 * where columns are built from fields and rows are built from records.
 * @see TableModel
 */
public class DatabaseTable extends TableModel 
{   
public static final String DEFAULT_DRIVER = "sun.jdbc.odbc.JdbcOdbcDriver";
/**
 * The {0} placeholder is never filled in here; setConnected refuses to connect while the URL still
 * equals this text.
 */
public static final String DEFAULT_URL = "jdbc:odbc:{0}";
public static final String DEFAULT_USER_NAME = "";
public static final String DEFAULT_USER_PASSWORD = "";
/**
 * Likewise, a query left at this default prevents a connection from being opened.
 */
public static final String DEFAULT_QUERY = "SELECT * FROM {0}";

// column labels, per-row user objects and the cell data (one vector per column)
private Vector                      fColumnInfo = new Vector( 5, 5 );
/**
 * Row info and cell columns are transient and are rebuilt empty by readObject; only the column
 * labels are serialized.
 */
private transient Vector            fRowInfo = new Vector( 50, 50 );
private transient Vector            fColumns;

private Vector                      fTableListeners = new Vector();
private String                      fDriver = DEFAULT_DRIVER;
private String                      fURL = DEFAULT_URL;
private String                      fUser = DEFAULT_USER_NAME;
private String                      fPassword = DEFAULT_USER_PASSWORD;
private String                      fQuery = DEFAULT_QUERY;
private transient Connection        fConnection;
private transient DatabaseMetaData  fDatabaseMetaData;
private transient Statement         fStatement;
private transient ResultSet         fResultSet;
private transient ResultSetMetaData fResultSetMetaData;

public
DatabaseTable() 
{
}

public
DatabaseTable( String url, String user, String password, String query )
{
    this( DEFAULT_DRIVER, url, user, password, query );
}

public
DatabaseTable( String driver, String url, String user, String password, String query )
{
    // The driver is set last, but no connection is attempted before setConnected, so the order
    // only matters for the connect step.
    setUrl(url);
    setUserName(user);
    setUserPassword(password);
    setQuery(query);
    setDriver(driver);
    // The connection is opened immediately; on SQL failure the column, row and cell vectors are
    // left empty.
    setConnected(true);   
}

/**
 * Adding columns is not supported by this model; does nothing.
 * @param columnData the values of each cell located in the same column 
 * @param info the user object that contains information about this column
 */
public
void addColumn( Object[] columnData, Object info ) 
{

}

/**
 * Adding rows is not supported by this model; does nothing.
 * @param rowData the values of each cell located in the same row 
 * @param info the user object that contains information about this row
 */
public
void addRow( Object[] rowData, Object info ) 
{

}

/**
 * Adds a new listener to this model.  If an event occurs that changes the
 * state of the model, the listener will be notified of the change.  
 * Adding the same listener multiple times causes it to be notified multiple
 * times,  but will not cause an exception to be thrown.
 */
public
void addTableListener(TableListener listener) 
{
    fTableListeners.addElement(listener);
}

/**
 * Fires a table event.
 * @param event A <code>TableEvent</code> identifier
 * @see TableEvent
 */
public
void fireTableEvent(TableEvent event) 
{
    // protect the integrity of the iterator
    Vector listeners = (Vector)fTableListeners.clone();
    int count = listeners.size();
    int index = 0;
    // The numeric ids must match those used when the events are created; an unlisted id notifies
    // nobody.
    switch ( event.getID() ) {
        
        case 4: // element changed
            for ( index = 0; index < count; index++ )
                ((TableListener)listeners.elementAt(index)).elementChanged( event );
            break;
            
        case 6: // column added
            for ( index = 0; index < count; index++ )
                ((TableListener)listeners.elementAt(index)).columnAdded( event );
            break;
            
        case 2: // column changed
            for ( index = 0; index < count; index++ )
                ((TableListener)listeners.elementAt(index)).columnChanged( event );
            break;
            
        case 5: // column info changed
            for ( index = 0; index < count; index++ )
                ((TableListener)listeners.elementAt(index)).columnInfoChanged( event );
            break;
            
        case 8: // column inserted
            for ( index = 0; index < count; index++ )
                ((TableListener)listeners.elementAt(index)).columnInserted( event );
            break;
            
        case 7: // column removed
            for ( index = 0; index < count; index++ )
                ((TableListener)listeners.elementAt(index)).columnRemoved( event );
            break;
            
        case 1: // table changed
            for ( index = 0; index < count; index++ )
                ((TableListener)listeners.elementAt(index)).tableChanged( event );
            break;
            
        case 10: // row added
            for ( index = 0; index < count; index++ )
                ((TableListener)listeners.elementAt(index)).rowAdded( event );
            break;
            
        case 3: // row changed
            for ( index = 0; index < count; index++ )
                ((TableListener)listeners.elementAt(index)).rowChanged( event );
            break;
            
        case 9: // row info changed
            for ( index = 0; index < count; index++ )
                ((TableListener)listeners.elementAt(index)).rowInfoChanged( event );
            break;
            
        case 12: // row inserted
            for ( index = 0; index < count; index++ )
                ((TableListener)listeners.elementAt(index)).rowInserted( event );
            break;
            
        case 11: // row removed
            for ( index = 0; index < count; index++ )
                ((TableListener)listeners.elementAt(index)).rowRemoved( event );
            break;
            
        case 0: // table refreshed
            for ( index = 0; index < count; index++ )
                ((TableListener)listeners.elementAt(index)).tableRefreshed( event );
            break;        
    }
}

/**
 * Returns the number of columns in the table data structure.
 * @return the number of columns in the table data structure
 */
public
int getColumnCount()
{
    // Counts labels, which stay in step with fColumns because both are filled together in
    // setConnected.
    return fColumnInfo.size();
}

/**
 * Returns the index of the column where the specified user object is stored.
 * @param info the user object that contains information about a column
 * @return the column index for the user object
 */
public
int getColumnIndex( Object info )
{
    synchronized(this) {
        int index = 0;
        int count = fColumnInfo.size();
        
        for ( index = 0; index < count; index++ ) {
            Object element = fColumnInfo.elementAt( index );
            // A null info matches the first null entry; otherwise equals is called on the stored
            // element, never on info.
            if ( info == null ) {
                if ( element == null )
                    return index;
            } else {
                if ( element == null )
                    continue;
                else if ( element.equals( info ) )
                    return index;
            }
        }
    }
    
    return -1;
}

/**
 * Returns the user object that contains information about a column.
 * @param column the column number
 */
public
Object getColumnInfo(int column)
{
    synchronized(this)
    {
        int numColumns = fColumnInfo.size();
        
        // handle bounds
        if (column < 0 || column >= numColumns)
            return null;

        return fColumnInfo.elementAt(column);            
    }
}

public
String getDriver()
{
    return fDriver;
}

/**
 * Returns the value of a table cell.
 * @param row the row index of the element
 * @param column the column index of the element
 * @return the value of the element
 */
public
Object getElement( int row, int column )
{
    synchronized(this)
    {
        // The bounds use the label count and fRowInfo size; both are empty after a failed
        // connection, so this returns null.
        int col = fColumnInfo.size();
        
        // handle bounds
        if (column < 0 || column >= col) 
            return null;

        int row2 = fRowInfo.size();

        // handle bounds
        if (row < 0 || row >= row2) 
            return null;
        
        return ((Vector)fColumns.elementAt(column)).elementAt(row);            
    }
}

private
Object getObject( ResultSet resultSet, int column, int columnType ) throws SQLException
{
    // Maps each SQL type to a wrapper object. DECIMAL, NUMERIC and REAL become Double.
    // TINYINT widens to Short.
    switch (columnType) {
        case java.sql.Types.BIGINT:
            return new Long( resultSet.getLong( column ) );

        case java.sql.Types.BINARY:
            return resultSet.getBytes( column );

        case java.sql.Types.BIT:
            if ( resultSet.getBoolean( column ) )
                return Boolean.TRUE;
            else
                return Boolean.FALSE;

        case java.sql.Types.CHAR:
            return resultSet.getString( column );

        case java.sql.Types.DATE:
            return resultSet.getDate( column );

        case java.sql.Types.DECIMAL:
            return new Double( resultSet.getDouble( column ) );

        case java.sql.Types.DOUBLE:
            return new Double( resultSet.getDouble( column ) );

        case java.sql.Types.FLOAT:
            return new Float( resultSet.getFloat( column ) );

        case java.sql.Types.INTEGER:
            return new Integer( resultSet.getInt( column ) );

        case java.sql.Types.LONGVARBINARY:
            return resultSet.getBytes( column );

        case java.sql.Types.LONGVARCHAR:
            return resultSet.getString( column );

        case java.sql.Types.NUMERIC:
            return new Double( resultSet.getDouble( column ) );

        case java.sql.Types.OTHER:
            return "[OTHER]";

        case java.sql.Types.REAL:
            return new Double( resultSet.getDouble( column ) );

        case java.sql.Types.SMALLINT:
            return new Short( resultSet.getShort( column ) );

        case java.sql.Types.TIME:
            return resultSet.getTime( column );

        case java.sql.Types.TIMESTAMP:
            // TIMESTAMP is read with getTimestamp, so the date part of the value is kept.
            return resultSet.getTimestamp( column );

        case java.sql.Types.TINYINT:
            return new Short( resultSet.getShort( column ) );

        case java.sql.Types.VARBINARY:
            return resultSet.getBytes( column );

        case java.sql.Types.VARCHAR:
            return resultSet.getString( column );

        // Unlisted types (for example BLOB or ARRAY) store null in the cell.
        default:
            return null;
    }
}

public
String getQuery()
{
    return fQuery;
}

/**
 * Returns the number of rows in the table data structure.
 * @return the number of rows in the table data structure
 */
public
int getRowCount()
{
    synchronized(this) {
        // With no columns the count is 0; otherwise it is the size of the first cell column, which
        // every column matches.
        int numRows = fColumnInfo.size();
    
        if (numRows > 0)
            numRows = ((Vector)fColumns.elementAt(0)).size();
            
        return numRows;
    }
}

/**
 * Returns the index of the row where the specified user object is stored.
 * @param info the user object that contains information about a row
 * @return the row index for the user object
 */
public
int getRowIndex( Object info )
{
    synchronized(this) {
        int index = 0;
        int count = fRowInfo.size();
        
        for ( index = 0; index < count; index++ ) {
            Object element = fRowInfo.elementAt( index );
            if ( info == null ) {
                if ( element == null )
                    return index;
            } else {
                if ( element == null )
                    continue;
                else if ( element.equals( info ) )
                    return index;
            }
        }
    }
    
    return -1;
}

/**
 * Returns the user object that contains information about a row.
 * @param row the row number
 */
public
Object getRowInfo(int row)
{
    synchronized(this)
    {
        int numRows = fRowInfo.size();
        
        // handle bounds
        if (row < 0 || row >= numRows)
            return null;

        return fRowInfo.elementAt(row);            
    }
}

public
String getUrl()
{
    return fURL;
}

public
String getUserName()
{
    return fUser;
}

public
String getUserPassword()
{
    return fPassword;
}

/**
 * Inserting columns is not supported by this model; does nothing.
 * @param columnData the values of each cell located in the same column
 * @param columnIndex the index where the new column will be placed
 * @param info the user object that contains information about this column
 */
public
void insertColumn( Object[] columnData, Object info, int columnIndex ) 
{

}

/**
 * Inserting rows is not supported by this model; does nothing.
 * @param rowData the values of each cell located in the same row
 * @param rowIndex the index where the new row will be placed
 * @param info the user object that contains information about this row
 */
public
void insertRow( Object[] rowData, Object info, int rowIndex ) 
{

}

public
boolean isConnected() 
{
    if (fConnection != null)
        return true;
    
    return false;   
}

private void readObject(ObjectInputStream s)
throws IOException, ClassNotFoundException
{
    // After default reading only fColumnInfo holds labels, so empty cell vectors are created for
    // each and data is reloaded by reconnecting.
    s.defaultReadObject();
    
    int numColumns = fColumnInfo.size();
    
    fColumns = new Vector(numColumns);
    for (int i = 0; i < numColumns; i++)
        fColumns.addElement(new Vector(50, 50));
    
    fRowInfo = new Vector(50, 50);
    // If the connection stays closed here (default URL or query), the table keeps its labels but
    // has zero rows.
    setConnected(true);
}

/**
 * Removing columns is not supported by this model; does nothing.
 */
public
void removeAllColumns() 
{

}

/**
 * Removing rows is not supported by this model; does nothing.
 */
public
void removeAllRows() 
{

}

/**
 * Removing columns is not supported by this model; does nothing.
 * @param index the index of the column to be removed
 */
public
void removeColumn( int index ) 
{

}

/**
 * Removing rows is not supported by this model; does nothing.
 * @param index the index of the row to be removed
 */
public
void removeRow( int index ) 
{

}

/**
 * Removes the specified listener from this model.
 */
public
void removeTableListener(TableListener listener) 
{
    fTableListeners.removeElement(listener);
}

/**
 * Replacing columns is not supported by this model; does nothing.
 * @param columnData the values of each cell located in the same column 
 * @param index the index of the column to be replaced
 * @param info the user object that contains information about the new column
 */
public
void replaceColumn( Object[] columnData, Object info, int index )
{

}

/**
 * Replacing rows is not supported by this model; does nothing.
 * @param rowData the values of each cell located in the same row 
 * @param index the index of the row to be replaced
 * @param info the user object that contains information about the new row
 */
public
void replaceRow( Object[] rowData, Object info, int index )
{

}

/**
 * Changes the information for a specific column.
 * @param info the user object that contains information about the column
 * @param column the column number
 */
public
void setColumnInfo( Object info, int column )
{
    synchronized(this)
    {
        int numColumns = fColumnInfo.size();
        
        // handle bounds
        if (column < 0 || column >= numColumns)
            return;
            
        // The event fires outside the lock so listeners can call back into the model without
        // holding it.
        fColumnInfo.setElementAt(info, column);
    }
    
    // 5: column info changed
    fireTableEvent(new TableEvent(this, 
                                  5, 
                                  -1, 
                                  column));   
}

public
void setConnected(boolean value)
{
    synchronized( this )
    {
        if ( !value ) {
            if ( fConnection != null ) {
                // close the connection, ignoring any errors
                try {
                    // Closing the connection is assumed to release the statement and result set;
                    // their references are only dropped.
                    fConnection.close();
                } catch ( SQLException e1 ) {
                    // ignore
                }
                fConnection = null;
                fDatabaseMetaData = null;
                fStatement = null;
                fResultSet = null;
                fResultSetMetaData = null;
            }
            
            return;
        }
        
        // only open a connection if it doesn't already have one
        if ( fConnection == null ) {
            // Neither placeholder value can be used as a real URL or query, so no connection is
            // tried until both are set.
            if ( fURL.equals( DEFAULT_URL ) || fQuery.equals( DEFAULT_QUERY ) )
                return;
            
            fColumnInfo = new Vector( 5, 5 );
            fColumns = new Vector( 5, 5 );
            fRowInfo = new Vector( 50, 50 );
            
            try {
                fConnection = DriverManager.getConnection( fURL, fUser, fPassword );
                fDatabaseMetaData = fConnection.getMetaData();
                fStatement = fConnection.createStatement();
                fResultSet = fStatement.executeQuery( fQuery );
                fResultSetMetaData = fResultSet.getMetaData();
                
                int columnCount = fResultSetMetaData.getColumnCount();
                int[] columnTypes = new int[columnCount];
                
                // After reading all of the column information into an array,
                // populate the columns with various objects
                for ( int i = 1; i <= columnCount; i++ ) {
                    // JDBC columns are 1-based while the vectors are 0-based, hence the i - 1
                    // offsets.
                    fColumnInfo.addElement( fResultSetMetaData.getColumnLabel( i ) );
                    fColumns.addElement( new Vector( 50, 50 ) );
                    columnTypes[i - 1] = fResultSetMetaData.getColumnType( i );
                }    
                
                // While there are more rows, process the row
                while ( fResultSet.next() ) {
                    for ( int i = 1; i <= columnCount; i++ ) {
                        // Retrieve the object based on the SQL column type
                        Object object = getObject( fResultSet, i, columnTypes[i - 1] );
                        ((Vector)fColumns.elementAt( i - 1 )).addElement( object );
                    }
                    
                    // Each row gets a null user object so fRowInfo has one entry per fetched row.
                    fRowInfo.addElement( null );
                }
            } catch ( SQLException e ) { 
                // report the error and drop the partially built table
                System.err.println( e.getMessage() );
                // closing the connection also releases its statement and result set
                try {
                    if ( fConnection != null )
                        fConnection.close();
                } catch ( SQLException e1 ) {
                    // ignore
                }
                fConnection = null;
                fDatabaseMetaData = null;
                fStatement = null;
                fResultSet = null;
                // Emptying all vectors here means a later getColumnCount or getElement call
                // sees an empty table instead of stale data.
                fColumnInfo = new Vector( 5, 5 );
                fRowInfo = new Vector( 50, 50 );
                fColumns = new Vector( 5, 5 );
                return;
            }
        }
    }
}

public
void setDriver( String value )
{
    if ( value == null )
        value = DEFAULT_DRIVER;
    
    synchronized( this )
    {
        try {
            // Loading the class registers the driver with DriverManager; an unloadable name is
            // ignored and the previous driver name is kept.
            Class.forName( value );
            fDriver = value;
        } catch ( Exception exception ) {
            // ignore
        }
    }
}

/**
 * Sets the value of a table cell.
 * @param value the new value of the element
 * @param row the row index of the element
 * @param column the column index of the element
 */
public
void setElement( Object value, int row, int column )
{
    synchronized(this)
    {
        int col = fColumns.size();
        
        // handle bounds
        if (column < 0 || column >= col)
            return;

        // Row bounds are taken from the first column, valid because all cell columns have the same
        // length.
        int row2 = ((Vector)fColumns.elementAt(0)).size();

        // handle bounds
        if (row < 0 || row >= row2) 
            return;

        ((Vector)fColumns.elementAt(column)).setElementAt(value, row);            
    }
    
    // 4: element changed
    fireTableEvent(new TableEvent(this, 
                                  4, 
                                  row, 
                                  column));
}

public
void setQuery( String value )
{
    if ( value == null )
        value = DEFAULT_QUERY;
    
    synchronized( this )
    {
        // Changing the query does not reload an open connection; setConnected(false) then true is
        // needed.
        fQuery = value;
    }
}

/**
 * Changes the information for a specific row.
 * @param info the user object that contains information about the row
 * @param row the row number
 */
public
void setRowInfo( Object info, int row )
{
    synchronized(this)
    {
        int numRows = fRowInfo.size();
        
        // handle bounds
        if (row < 0 || row >= numRows)
            return;
            
        fRowInfo.setElementAt(info, row);
    }
    
    // 9: row info changed
    fireTableEvent(new TableEvent(this, 
                                  9, 
                                  row, 
                                  -1));   
}

public
void setUrl( String value )
{
    if ( value == null )
        value = DEFAULT_URL;
    
    synchronized( this )
    {
        fURL = value;
    }
}

public
void setUserName( String value )
{
    if ( value == null )
        value = DEFAULT_USER_NAME;
    
    synchronized( this )
    {
        fUser = value;
    }
}

public
void setUserPassword( String value )
{
    if ( value == null )
        value = DEFAULT_USER_PASSWORD;
    
    synchronized( this )
    {
        fPassword = value;
    }
}

}
