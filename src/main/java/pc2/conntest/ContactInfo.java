/*
 * Holds one directed link between two sites: the site numbers at each end, a ContactStatus code,
 * an elapsed count and the time the status was last set. It is Serializable because
 * RemoteServerContactor passes and returns it across RMI.
 */
package pc2.conntest;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ContactInfo implements Serializable
{
	/**
	* status = NEW, STATUS_UP, STATUS_CONNECTED, STATUS_CONNECTING or STATUS_ERROR
	*/
	private int status=ContactStatus.NEW;   // NEW, etc
	/**
	 * Site at the reporting end of the link; null is accepted and prints as "null" in toString.
	 */
	private Long fromSiteNumber;
	private Long toSiteNumber;
	/**
	 * Stays null only until the constructor runs, because the constructor calls setStatus, which
	 * stamps it.
	 */
	private Date lastDate=null;
	/**
	 * Never changed inside this class; only setElapsed alters it.
	 */
	private long elapsed=0 ;

	public ContactInfo (Long inFromSiteNumber, Long inToSiteNumber)
	{
		this(inFromSiteNumber, inToSiteNumber, ContactStatus.NEW);
	}

	public ContactInfo (Long inFromSiteNumber, Long inToSiteNumber,int status)
	{
		setFromSiteNumber(inFromSiteNumber);
		setToSiteNumber(inToSiteNumber);
		setStatus(status);
	}

	public long getElapsed()
	{
		return elapsed;
	}

	public Long getFromSiteNumber()
	{
		return fromSiteNumber;
	}

	public Date getLastDate()
	{
		return lastDate;
	}

	public int getStatus()
	{
		return status;
	}

	public Long getToSiteNumber()
	{
		return toSiteNumber;
	}

	public void setElapsed(long newElapsed)
	{
		elapsed = newElapsed;
	}

	public void setFromSiteNumber(Long newFromSiteNumber)
	{
		fromSiteNumber = newFromSiteNumber;
	}

	public void setLastDate(Date newLastDate)
	{
		lastDate = newLastDate;
	}

	public void setStatus(int newStatus)
	{
		status = newStatus;
		// Every status change records the current time, so a status that is set again to the same
		// value still refreshes lastDate.
		lastDate = new Date();
	}

	public void setToSiteNumber(Long newToSiteNumber)
	{
		toSiteNumber = newToSiteNumber;
	}

	public String toString()
	{
		// 12-hour time of day with an AM/PM marker and no date.
		String dateFmt = "hh:mm:ss a";
		SimpleDateFormat formatter = new SimpleDateFormat(dateFmt);
		String dateStr = "";
		if (getLastDate() !=null)
		{
		    dateStr = formatter.format(getLastDate());
		}
		// For example, from 3 to 1 with status STATUS_CONNECTED and elapsed 0 gives 3 "Connected"
		// 1 elap=0 followed by the time; a NEW status prints as empty quotes.
		return(new StringBuffer().append(getFromSiteNumber()).append(" \"").append(ContactStatus.statusString(getStatus())).append("\" " )
		    .append(getToSiteNumber()).append(" elap=").append(getElapsed()).append(" ").append(dateStr).toString());
	}
}
