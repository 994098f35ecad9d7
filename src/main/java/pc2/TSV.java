package pc2;

/**
 * Tab-separated lines.
 */
public class TSV {

    /**
     * @return the line's fields; empty fields are kept.
     */
    public String[] parseLine(String line) {
        // A limit of -1 keeps trailing empty fields, so "a\t\tb\t" gives 4 fields: "a", "", "b",
        // "".
        return line.split("\t", -1);
    }
}
