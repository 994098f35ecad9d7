package pc2.board;

import pc2.SystemRevisionInfo;

/**
 * Version of the board module.
 */
public class VersionInfo extends SystemRevisionInfo {

    public VersionInfo() {
        // The name that identifies this module's revision information.
        super("board");
    }
}
