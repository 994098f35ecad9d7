/*
 * Blanks every row of a multi-column listbox by replacing each one with an all-null String array
 * of the current column count, so the row count stays the same.
 */
package pc2.conntest;

import com.ibm.webrunner.j2mclb.MultiColumnListbox;

final class ClearRowsTask implements Runnable
{
	private final MultiColumnListbox	box;

	ClearRowsTask(MultiColumnListbox listbox)
	{
		this.box = listbox;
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

			box.replaceRow(stringArray, r);
		}

		return;
	}
}
