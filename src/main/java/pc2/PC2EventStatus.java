/*
 * Four integer status codes, 1 through 4, for event notification outcomes.
 */
package pc2;

public class PC2EventStatus {

	public static final int EVENT_NOTIFICATION_FINE = 1;

	public static final int EVENT_NOTIFICATION_INCOMPLETE = 2;

	public static final int EVENT_NOTIFICATION_FAILED = 3;

	public static final int EVENT_NOTIFICATION_INPROGRESS = 4;


}
