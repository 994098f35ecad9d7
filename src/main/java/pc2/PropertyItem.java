package pc2;

/**
 * An item of a PropertyItemTable (problem, language, site), keyed by its id.
 */
public abstract class PropertyItem extends DatabaseEntry {

    /**
     * @return the id as a String, the form the filters store.
     */
    public String getKey() {
        return "" + getID();
    }
}
