/**
 * A one-line printing program kept among the test solutions.
 */
public class Bad {
    public static void main(String[] args) {
        System.out.println("no semicolon")
    }
}
