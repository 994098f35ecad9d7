package pc2;

import java.io.Serializable;

/**
 * Base of every stored entry: id, name, type and revision.
 * Run entries are type 6 and clarifications type 7; accounts use their client
 * type (1 admin ... 6 custom).
 */
public abstract class DatabaseEntry implements IDatabaseEntry, Serializable {

    /**
     * null until setID is called.
     */
    private Long id;

    private String name = "";

    /**
     * 0 until setType; each setType makes a new Integer.
     */
    private Integer type = new Integer(0);

    /**
     * Starts at 0 and only grows, by one per incrementRevision; it cannot be set back.
     */
    private long revision = 0;

    public DatabaseEntry() {
        super();
    }

    public Long getID() {
        return id;
    }

    public void setID(Long newID) {
        id = newID;
    }

    public String getName() {
        return name;
    }

    public void setName(String newName) {
        name = newName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(int newType) {
        type = new Integer(newType);
    }

    public long getRevision() {
        return revision;
    }

    public void incrementRevision() {
        revision++;
    }
}
