package pc2;

import java.io.Serializable;

/**
 * The start-up mode a client is put into.
 */
public class ClientStartupState implements Serializable {

    /**
     * Starts at 0; any int is accepted.
     */
    private int startupState = 0;

    public int getStartupState() {
        return startupState;
    }

    public void setStartupState(int newStartupState) {
        startupState = newStartupState;
    }
}
