package pc2;

/**
 * Name and version of this system, as shown at start-up and sent with each
 * login (the session key carries the version number and date).
 */
public class SystemRevisionInfo {

    private static final String VERSION_NUMBER = "8.0";

    private static final String VERSION_DATE = "20261212";

    private String module = "";

    /**
     * The module stays "", so getSystemName adds no suffix.
     */
    public SystemRevisionInfo() {
        super();
    }

    /**
     * @param module the part of the system this describes, e.g. "team".
     */
    protected SystemRevisionInfo(String module) {
        this.module = module;
    }

    public String getSystemName() {
        // With an empty module the result is "Contest system" with no trailing space; with "team"
        // it is "Contest system team".
        return "Contest system" + (module.length() > 0 ? " " + module : "");
    }

    public String getVersionNumber() {
        return VERSION_NUMBER;
    }

    public String getVersionDate() {
        return VERSION_DATE;
    }

    public String getSystemVersionInfo() {
        // Gives "Version 8.0 <date> (<os.name> java <java.version>)".
        return "Version " + getVersionNumber() + " " + getVersionDate()
                + " (" + System.getProperty("os.name") + " java " + System.getProperty("java.version") + ")";
    }

    public String getContactEMail() {
        return "For help contact your contest administrator";
    }

    public static void printMemoryToLog() {
        Runtime rt = Runtime.getRuntime();
        // Bytes are shown in K by integer division, which drops remainders: 1536000 bytes shows as
        // 1500K.
        PC2Log.message("Memory: max " + rt.maxMemory() / 1024 + "K total " + rt.totalMemory() / 1024
                + "K free " + rt.freeMemory() / 1024 + "K");
    }
}
