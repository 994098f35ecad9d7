package pc2.judge;

import pc2.SystemRevisionInfo;

/**
 * Version of the judge module.
 */
public class VersionInfo extends SystemRevisionInfo {

    public VersionInfo() {
        // The module name passed to SystemRevisionInfo for its version text.
        super("judge");
    }
}
