package pc2.server;

import pc2.SystemRevisionInfo;

/**
 * Version of the server module.
 */
public class VersionInfo extends SystemRevisionInfo {

    public VersionInfo() {
        // Each module has its own VersionInfo, and only the name passed up differs.
        super("server");
    }
}
