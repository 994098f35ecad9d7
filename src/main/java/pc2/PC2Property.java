package pc2;

import java.io.File;

/**
 * Settings property ids, and the installation directory.
 */
public class PC2Property {

    /**
     * Settings property holding the SiteTable.
     */
    public static final int sites = 5;

    /**
     * Global settings property holding the judgement names, a Vector of
     * String; index 0 is the accepted judgement.
     */
    public static final int judgements = 27;

    /**
     * The directory that holds this system's jar (or classes directory); it
     * replaces {:pc2base} in compile, execute and validator command lines.
     */
    public static String getPC2Base() {
        try {
            File code = new File(PC2Property.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return code.getAbsoluteFile().getParent();
        } catch (Exception e) {
            PC2Log.message("PC2Property.getPC2Base()", e);
            return System.getProperty("user.dir");
        }
    }
}
