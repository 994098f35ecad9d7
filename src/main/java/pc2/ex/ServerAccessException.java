package pc2.ex;

/**
 * The server could not be reached, or refused a request.
 */
public class ServerAccessException extends Exception {

    public ServerAccessException(String message) {
        // Carries only a message, no cause.
        super(message);
    }
}
