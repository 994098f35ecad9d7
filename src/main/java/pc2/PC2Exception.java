package pc2;

/**
 * An exception carrying an error code and an error message.
 */


public class PC2Exception extends Exception{

	/**
	 * The message goes both to Exception and to its own field, so getMessage and getErrorMessage
	 * return the same text.
	 */
	public PC2Exception(long errorCode,String errorMessage){
		super(errorMessage);
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}

	public  long getErrorCode() {
		return errorCode;
	}

	private long errorCode;

	private String errorMessage;
	
	/**
	 * Returns the error message.
	 */
	public  String toString() {
		return (errorMessage);
	}

	public  String getErrorMessage() {
		return errorMessage;
	}
}
