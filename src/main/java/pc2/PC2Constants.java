package pc2;

/**
 * Constants shared by the server and the clients.
 */
public class PC2Constants {

    /**
     * The server's RMI registry port when client.server or server.port names none.
     */
    public static final String DEFAULT_PC2_PORT = "50002";
}
