package pc2.conntest;

import pc2.SystemRevisionInfo;

/**
 * Version of the conntest module.
 */
public class VersionInfo extends SystemRevisionInfo {

    public VersionInfo() {
        // The name that identifies this module's revision information.
        super("conntest");
    }
}
