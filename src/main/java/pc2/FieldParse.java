/*
 * Splits a string on one delimiter character (a space by default) into numbered fields starting at
 * 1 and reads them with a forward-only cursor. getField reuses the last read field, continues
 * forward, or rewinds to go back. longValue parses the current field as a number.
 */
package pc2;

public class FieldParse
{
    String origString = "";
    /**
     * Unread rest of the input after the last field taken; null once the final field has been
     * read.
     */
    String remainString = "";
    char   delimiter = ' ';
    /**
     * Number of the field held in curFieldStr; 0 before any read.
     */
    short  curFieldNo = 0;
    String curFieldStr = null;
    
    public FieldParse(String s) {
        this(s, ' ');
    }

    public FieldParse(String s, char delimit)
    {	 
	origString = new String(s);
	remainString = new String(s);
	delimiter = delimit;
	// no field has been read yet; nextField() advances to field 1
	curFieldNo = 0;
    }

    public String getField(int fieldno)
    {
        System.out.println("getField: "+fieldno);
	if (fieldno == 1) {
	    rewind();
	    return nextField();
	}
	if (fieldno == curFieldNo) {
	    return curFieldStr;
        }
	curFieldStr = null;
	System.out.println(" getfield "+fieldno+" "+curFieldNo);
	// A lower number restarts from the beginning; a higher one continues from the current
	// position.
	if (fieldno < curFieldNo)
	    rewind();
	for (int i = curFieldNo; i < fieldno; i++) {
	    if (nextField() == null) {
		curFieldStr = null;
		return null;
	    }
        }
        System.out.println("getField: str= "+curFieldStr);
	return curFieldStr;
    }	

    public long getFieldLongValue(int fieldno)
    {
        getField(fieldno);
        return longValue();
    }
    
    public long longValue()
    {
        // Returns -1 both when there is no current field and when the text is not a whole number.
        if (curFieldStr == null)
            return -1;
        try {
            return Long.parseLong(curFieldStr);
        }
        catch (Exception e) {
            return -1;
        }
    }

    public String nextField()
    {
        if (remainString == null)
            return null;
	int nextDelimitIdx = remainString.indexOf(delimiter);
	curFieldNo++;
        // With no delimiter left, the rest becomes the last field: "a,b" gives "a" then "b", and
        // "a," gives "a" then "".
        if (nextDelimitIdx == -1) {
            curFieldStr = remainString;
            remainString = null;
        }
        else if (nextDelimitIdx > remainString.length()-1) {
            curFieldStr = new String("");
	    remainString = null;
        }
	else {
	    curFieldStr = remainString.substring(0, nextDelimitIdx);
	    remainString = remainString.substring(nextDelimitIdx+1);
	}
	return curFieldStr;
    }
    
    public int numFields()
    {
        if (origString == null)
            return 0;
	int iof = origString.indexOf(delimiter);
	int fc = 1;
	
	// Each found delimiter is counted and stepped past, so "a,b,c" gives 3, and a string with no
	// delimiter gives 1.
	while (iof != -1) {
	    iof = origString.indexOf(delimiter, iof);
	    if (iof != -1) {
                fc++;
                iof++;
            }
	}
	return fc;
    }

    public void rewind()
    {
	remainString = origString;
	curFieldNo = 0;
    }


}
