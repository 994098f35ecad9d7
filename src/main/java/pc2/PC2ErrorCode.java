package pc2;

/** 
 * This class contains constants for error codes from the Server.
 */

public final class PC2ErrorCode {

  /**
   * No error occurred.
   */
  public static final long ERR_SER_NO_ERROR = 1 ;
  
  /**
   * Unknown Error.
   */
  public static final long ERR_SER_UNKNOWN_ERROR = 2 ;
  
  /** 
   * The requested Server Object was not available.
   */
  public static final long ERR_SER_OBJECT_NOT_FOUND = 3 ;
  
  /** 
   * A remote event failed.
   */
  public static final long ERR_SER_REMOTE_EVENT_FAILURE = 4 ;
  
  /** 
   * A remote method call failed.
   */
  public static final long ERR_SER_REMOTE_METHOD_FAILURE = 5 ;
}
