package pc2;

import java.io.BufferedReader;
import java.io.PrintWriter;

/**
 * Copies a process's output stream to a file, up to maxBytes characters; the
 * rest is read and dropped, so the process is never blocked on its output.
 */
public class PC2IOCollector extends Thread {

    private BufferedReader in;

    private PrintWriter out;

    private int maxBytes;

    /**
     * @param timer the step's timer; it ends the stream by stopping the process.
     */
    public PC2IOCollector(BufferedReader in, PrintWriter out, ExecuteTimer timer, int maxBytes) {
        this.in = in;
        this.out = out;
        this.maxBytes = maxBytes;
    }

    public void run() {
        char[] buf = new char[4096];
        long written = 0;
        try {
            int n;
            while ((n = in.read(buf)) != -1) {
                int keep = (int) Math.min(n, maxBytes - written);
                if (keep > 0) {
                    out.write(buf, 0, keep);
                    written += keep;
                }
            }
            out.flush();
        } catch (Exception e) {
            PC2Log.message("PC2IOCollector stream closed " + e.getMessage(), 14);
        }
        if (written >= maxBytes) {
            PC2Log.message("PC2IOCollector output cut at " + maxBytes + " bytes");
        }
    }
}
