package pc2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The settings file of every program, pc2v8.ini by default.
 * 
 * Lines are <code>[section]</code> headers and <code>key=value</code> pairs;
 * blank lines and lines starting with ; or # are skipped. A key is looked up as
 * <code>section.key</code>, without regard to case.
 */
public class PC2ini {

    private static String iniFileName = "pc2v8.ini";

    private static Hashtable keys = new Hashtable();

    public PC2ini() {
        super();
    }

    /**
     * Use another settings file (the --ini option); takes effect at the next load().
     */
    public static void setIni(String fileName) {
        iniFileName = fileName;
    }

    public static String getINIFilename() {
        return iniFileName;
    }

    public static String getIniFileURL() {
        try {
            return new File(iniFileName).getAbsoluteFile().toURI().toURL().toString();
        } catch (Exception e) {
            return iniFileName;
        }
    }

    /**
     * Reads the settings file; a missing file leaves no keys.
     */
    public static void load() {
        Hashtable newKeys = new Hashtable();
        String section = "";
        try {
            BufferedReader in = new BufferedReader(new FileReader(iniFileName));
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith(";") || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = line.substring(1, line.length() - 1).trim().toLowerCase();
                    continue;
                }
                int eq = line.indexOf('=');
                if (eq > 0) {
                    String key = line.substring(0, eq).trim().toLowerCase();
                    newKeys.put(section + "." + key, line.substring(eq + 1).trim());
                }
            }
            in.close();
        } catch (Exception e) {
            PC2Log.message("PC2ini.load() could not read " + iniFileName + " " + e.getMessage());
        }
        keys = newKeys;
    }

    public static boolean containsKey(String key) {
        return keys.containsKey(key.toLowerCase());
    }

    /**
     * @return the value of section.key, or null if it is not set.
     */
    public static String getKey(String key) {
        return (String) keys.get(key.toLowerCase());
    }

    public static void dump() {
        PC2Log.message("ini file " + getIniFileURL());
        for (Enumeration e = keys.keys(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            PC2Log.message("  " + key + "=" + keys.get(key));
        }
    }
}
