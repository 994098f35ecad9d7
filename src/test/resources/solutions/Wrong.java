/**
 * Always prints 41 whatever its input, a solution meant to be judged wrong.
 */
public class Wrong {
    public static void main(String[] args) {
        System.out.println(41);
    }
}
