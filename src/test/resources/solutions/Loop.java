/**
 * Spins forever with no output, a solution that never ends by itself.
 */
public class Loop {
    public static void main(String[] args) {
        while (true) {
        }
    }
}
