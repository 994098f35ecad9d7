package pc2;

/**
 * The contest's languages, with ids 1..n.
 */
public class LanguageTable extends PropertyItemTable {

    /**
     * @param item a Language
     */
    public Long addItem(Object item) {
        return putItem((Language) item);
    }
}
