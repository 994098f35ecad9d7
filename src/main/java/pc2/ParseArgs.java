package pc2;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Command line options.
 * 
 * An argument starting with - is an option; an option named in optsWithValue
 * takes the next argument as its value. Any other argument is positional.
 */
public class ParseArgs {

    private Hashtable options = new Hashtable();

    private Vector args = new Vector();

    private static final String NO_VALUE = "";

    public ParseArgs(String[] argv, String[] optsWithValue) {
        Hashtable withValue = new Hashtable();
        for (int i = 0; i < optsWithValue.length; i++) {
            withValue.put(optsWithValue[i], optsWithValue[i]);
        }
        for (int i = 0; i < argv.length; i++) {
            if (argv[i].startsWith("-")) {
                if (withValue.containsKey(argv[i]) && i + 1 < argv.length) {
                    options.put(argv[i], argv[i + 1]);
                    i++;
                } else {
                    options.put(argv[i], NO_VALUE);
                }
            } else {
                args.addElement(argv[i]);
            }
        }
    }

    public boolean isOptPresent(String opt) {
        return options.containsKey(opt);
    }

    /**
     * @return the option's value, or null if the option is absent or has no value.
     */
    public String getOptValue(String opt) {
        String value = (String) options.get(opt);
        if (value == NO_VALUE) {
            return null;
        }
        return value;
    }

    public int getArgCount() {
        return args.size();
    }

    public String getArg(int i) {
        return (String) args.elementAt(i);
    }

    public void dumpArgs(PrintStream out) {
        dumpArgs(new PrintWriter(out, true));
    }

    public void dumpArgs(PrintWriter out) {
        if (out == null) {
            return;
        }
        for (Enumeration e = options.keys(); e.hasMoreElements();) {
            String opt = (String) e.nextElement();
            out.println("option " + opt + " = " + getOptValue(opt));
        }
        for (int i = 0; i < args.size(); i++) {
            out.println("arg " + i + " = " + args.elementAt(i));
        }
        out.flush();
    }
}
