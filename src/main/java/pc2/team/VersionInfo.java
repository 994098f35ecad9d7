package pc2.team;

import pc2.SystemRevisionInfo;

/**
 * Version of the team module.
 */
public class VersionInfo extends SystemRevisionInfo {

    public VersionInfo() {
        // Each module has its own VersionInfo, and only the name passed up differs.
        super("team");
    }
}
