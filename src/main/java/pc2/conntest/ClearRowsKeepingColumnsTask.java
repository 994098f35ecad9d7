/*
 * Blanks every row of a multi-column listbox but keeps its leading columns. Each row is rebuilt as
 * a new String array of the box's column count. Cells before startColumn are copied from the
 * existing row, and the rest are left null.
 */
package pc2.conntest;

import com.ibm.webrunner.j2mclb.MultiColumnListbox;

final class ClearRowsKeepingColumnsTask implements Runnable
{
	private final MultiColumnListbox	box;

	private final int					startColumn;

	ClearRowsKeepingColumnsTask(MultiColumnListbox listbox, int i)
	{
		this.box = listbox;
		this.startColumn = i;
	}

	public void run()
	{
		int numRows = this.box.getRowCount();

		if (numRows == 0)
		{
			return;
		}

		int numCols = this.box.getColumnCount();

		for (int r = 0; r < numRows; r++)
		{
			String[] stringArray = new String[numCols];

			// With startColumn 0 or less nothing is copied, so the row becomes all nulls.
			// Otherwise the leading cells must hold Strings or the cast fails.
			if (startColumn > 0)
			{
				Object[] existingCol = (Object[]) box.getRow(r);

				for (int c = 0; c < startColumn; c++)
				{
					stringArray[c] = (String) existingCol[c];
				}
			} // endif

			box.replaceRow(stringArray, r);
		} // end for

		return;
	}
}
