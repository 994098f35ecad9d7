package pc2.ex;

import pc2.SystemRevisionInfo;

/**
 * Version of the ex module.
 */
public class VersionInfo extends SystemRevisionInfo {

    public VersionInfo() {
        // The module name passed to SystemRevisionInfo for its version text.
        super("ex");
    }
}
