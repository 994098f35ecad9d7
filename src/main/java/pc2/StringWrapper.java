package pc2;

/**
 * An object shown in a list under a text of its own.
 */
public class StringWrapper {

    private Object obj;

    private String text;

    public StringWrapper(Object obj, String text) {
        this.obj = obj;
        this.text = text;
    }

    public Object getObj() {
        return obj;
    }

    /**
     * Lists show this text rather than the wrapped object's own toString.
     */
    public String toString() {
        return text;
    }
}
