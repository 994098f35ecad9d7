package pc2;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The process-wide log.
 * 
 * A message goes to the log file when its level is at most the debug level,
 * and to the console when its level is at most the console level. Level -1
 * (user-facing) and 0 (errors) are always written to the file.
 * <code>new PC2Log(name)</code> opens the log file, or switches to another
 * one; later messages go to the last file opened.
 */
public class PC2Log {

    private static PrintWriter log = null;

    private static String logFileName = null;

    private static int debugLevel = 8;

    private static int consoleLevel = -1;

    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Opens (appends to) the named log file, closing the previous one.
     */
    public PC2Log(String fileName) {
        synchronized (PC2Log.class) {
            if (fileName.equals(logFileName) && log != null) {
                return;
            }
            try {
                PrintWriter newLog = new PrintWriter(new FileWriter(fileName, true), true);
                if (log != null) {
                    log.close();
                }
                log = newLog;
                logFileName = fileName;
            } catch (Exception e) {
                System.err.println("Unable to open log file " + fileName + ": " + e.getMessage());
            }
        }
    }

    /**
     * @return the log file's writer, or null before a log is opened.
     */
    public static PrintWriter getLog() {
        return log;
    }

    public static int getDebugLevel() {
        return debugLevel;
    }

    public static void setDebugLevel(int level) {
        debugLevel = level;
    }

    public static void setConsoleLevel(int level) {
        consoleLevel = level;
    }

    /**
     * A blank line.
     */
    public static void message() {
        write("", 0, null, false);
    }

    public static void message(String s) {
        write(s, 0, null, true);
    }

    public static void message(String s, int level) {
        write(s, level, null, true);
    }

    public static void message(String s, Throwable t) {
        write(s, 0, t, true);
    }

    public static void message(String s, Throwable t, int level) {
        write(s, level, t, true);
    }

    private static synchronized void write(String s, int level, Throwable t, boolean stamp) {
        String line = s;
        if (stamp) {
            line = timeFormat.format(new Date()) + " " + s;
        }
        if (t != null) {
            line = line + " " + t;
        }
        if (log != null && (level <= debugLevel || level <= 0)) {
            log.println(line);
            if (t != null) {
                t.printStackTrace(log);
            }
        }
        if (level <= consoleLevel) {
            System.out.println(s + (t == null ? "" : " " + t));
        }
    }
}
