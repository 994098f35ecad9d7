/*
 * Prints the lines of reverse.dat in reverse order, last line first.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public class Reverse {
    public static void main(String[] args) throws Exception {
        // Opened relative to the working directory, so the file must be there.
        BufferedReader in = new BufferedReader(new FileReader("reverse.dat"));
        List<String> lines = new ArrayList<>();
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            lines.add(line);
        }
        // Walks from the last stored line back to index 0.
        for (int i = lines.size() - 1; i >= 0; i--) {
            System.out.println(lines.get(i));
        }
    }
}
