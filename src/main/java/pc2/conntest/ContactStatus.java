package pc2.conntest;

/**
 * Constants for connection status.
 * The <code>statusString()</code> returns a human readable string.<br>
 */

public class ContactStatus
{

	/**
	 * new
	 */
	public static final int NEW = 1;

	/**
	 * bad
	 */
	public static final int BAD = 0;

	/**
	 * status up = active
	 */
	public static final int STATUS_UP = 2;

	/**
	 * status connected - socket has an open connect to the other site but that
	 * is all.
	 */
	public static final int STATUS_CONNECTED = 3;

	/**
	 * Used by setHandle while a peer's handle is stored but the peer has not yet answered.
	 */
	public static final int STATUS_CONNECTING = 4;

	/**
	 * status error
	 */
	public static final int STATUS_ERROR = 99;

	/**
	 * These labels must stay distinct. toInt matches them case-insensitively in a fixed order and
	 * the first match wins.
	 */
	private static String STR_NEW = "";
	private static String STR_STATUS_UP = "Up";
	private static String STR_STATUS_CONNECTED = "Connected";
	private static String STR_STATUS_CONNECTING = "Connecting";
	private static String STR_STATUS_ERROR = "Error";

	/**
	* statusString - translate the status int into text human readable
	* 
	* @param status
	*            the status int
	* 
	* @return string representing the status, human readable
	*/

	public static String statusString(int status)
	{
		// Any code not listed below, including BAD, renders as "*Bad*". toInt("*Bad*") therefore
		// also comes back as BAD.
		String retval = "*Bad*";
		switch (status)
		{

			case NEW:
				retval = STR_NEW;
				break;

			case STATUS_CONNECTING:
				retval = STR_STATUS_CONNECTING;
				break;
				
			case STATUS_CONNECTED:
				retval = STR_STATUS_CONNECTED;
				break;

			case STATUS_UP:
				retval = STR_STATUS_UP;
				break;

			case STATUS_ERROR:
				retval = STR_STATUS_ERROR;
				break;
		}
		return retval;
	}

	/**
	 * toInt - converts the string to an int.
	 * Note: an empty string will translate to NEW. Anything invalid translates to BAD.
	 * (meaning this wont throw an exception).
	 * @return the int of the string. Invalid strings return BAD.
	 */

	public static int toInt(String statusString)
	{
		// 0 is BAD. It is also the result for null, since equalsIgnoreCase(null) is false for
		// every label.
		int retval = 0;

		if (STR_NEW.equalsIgnoreCase(statusString))
		{
			retval = NEW;
		}
		else if (STR_STATUS_UP.equalsIgnoreCase(statusString))
		{
			retval = STATUS_UP;
		}
		else if (STR_STATUS_CONNECTED.equalsIgnoreCase(statusString))
		{
			retval = STATUS_CONNECTED;
		}
		else if (STR_STATUS_CONNECTING.equalsIgnoreCase(statusString))
		{
			retval = STATUS_CONNECTING;
		}
		else if (STR_STATUS_ERROR.equalsIgnoreCase(statusString))
		{
			retval = STATUS_ERROR;
		}

		return retval;
	}

}
