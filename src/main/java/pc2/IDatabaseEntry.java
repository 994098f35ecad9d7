package pc2;

/**
 * An entry the Database stores.
 */
public interface IDatabaseEntry {

    /**
     * DatabaseEntry adds one to its revision here.
     */
    void incrementRevision();

    Integer getType();

    Long getID();
}
