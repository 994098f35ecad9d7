import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The built-in validator a problem's setup names:
 * <pre>
 * java -cp Validator.jar Validator infile outfile ansfile resfile -pc2 n ignoreSpaces
 * </pre>
 * It compares the team's output (outfile) with the answer file line by line,
 * ignoring spaces when the last argument is true, and writes its verdict to
 * resfile as &lt;result outcome="..." security="resfile"/&gt;: "accepted", or the
 * judgement "No - Wrong Answer". Lines at the end that are empty do not count.
 * The infile and the method number n are taken for the command line's form.
 */
public class Validator {

    static final String ACCEPTED = "accepted";

    static final String WRONG_ANSWER = "No - Wrong Answer";

    public static void main(String[] args) throws IOException {
        // Exits with code 4 and writes no resfile unless there are seven arguments and args[4] is
        // "-pc2"; only args 1, 2, 3 and 6 are used after this.
        if (args.length < 7 || !args[4].equals("-pc2")) {
            System.err.println("Usage: Validator infile outfile ansfile resfile -pc2 n true|false");
            System.exit(4);
        }
        // Only "true", in any case, turns space-ignoring on; any other text turns it off.
        boolean ignoreSpaces = Boolean.valueOf(args[6]).booleanValue();
        String outcome = compare(args[1], args[2], ignoreSpaces);
        FileWriter result = new FileWriter(args[3]);
        result.write("<?xml version=\"1.0\"?>\n");
        result.write("<result outcome=\"" + outcome + "\" security=\"" + args[3] + "\"/>\n");
        result.close();
        System.out.println(outcome);
    }

    /**
     * @return ACCEPTED if the output matches the answer, else WRONG_ANSWER.
     */
    static String compare(String outFile, String ansFile, boolean ignoreSpaces) throws IOException {
        List out = readLines(outFile, ignoreSpaces);
        List ans = readLines(ansFile, ignoreSpaces);
        // List.equals needs the same number of lines and equal strings in the same order.
        return out.equals(ans) ? ACCEPTED : WRONG_ANSWER;
    }

    private static List readLines(String fileName, boolean ignoreSpaces) throws IOException {
        List lines = new ArrayList();
        BufferedReader in = new BufferedReader(new FileReader(fileName));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            // Every whitespace character is removed, so "a b" and "ab" match; lines still compare
            // one for one.
            lines.add(ignoreSpaces ? line.replaceAll("\\s", "") : line);
        }
        in.close();
        // Trailing empty lines are dropped from both files. With ignoreSpaces, a line of only
        // spaces is empty by now and is dropped too.
        while (!lines.isEmpty() && ((String) lines.get(lines.size() - 1)).length() == 0) {
            lines.remove(lines.size() - 1);
        }
        return lines;
    }
}
