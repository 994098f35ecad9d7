package pc2;

/**
 * The contest's problems, with ids 1..n.
 */
public class ProblemTable extends PropertyItemTable {

    /**
     * @param item a Problem
     */
    public Long addItem(Object item) {
        return putItem((Problem) item);
    }
}
