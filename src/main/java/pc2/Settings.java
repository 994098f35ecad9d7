package pc2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The contest's settings: values by property id (2 accounts, 3 problems,
 * 4 languages, 5 sites, 14 contest data, 22 contest time, ...). The server
 * keeps a local (1) and a global (2) Settings.
 */
public class Settings implements Serializable {

    private Hashtable properties = new Hashtable();

    private long revision = 0;

    /**
     * @return the value of the property, or null if it is not set.
     */
    public Object getProperty(int id) {
        return properties.get(new Integer(id));
    }

    public void setProperty(int id, Object value) {
        properties.put(new Integer(id), value);
    }

    public void incrementRevision() {
        revision++;
    }

    /**
     * A deep copy. With full false it is the copy a team gets: no account
     * passwords, and no judges' data, answer files or validators.
     */
    public Object clone(boolean full) {
        Settings copy;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.close();
            copy = (Settings) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (Exception e) {
            PC2Log.message("Settings.clone()", e);
            return null;
        }
        if (!full) {
            AccountDataTable accounts = (AccountDataTable) copy.getProperty(2);
            for (int type = 1; accounts != null && type <= 6; type++) {
                Hashtable h = accounts.getAccounts(type);
                if (h != null) {
                    for (Enumeration e = h.elements(); e.hasMoreElements();) {
                        ((ClientData) e.nextElement()).setPassword("");
                    }
                }
            }
            ProblemTable problems = (ProblemTable) copy.getProperty(3);
            if (problems != null) {
                for (Enumeration e = problems.elements(); e.hasMoreElements();) {
                    Problem p = (Problem) e.nextElement();
                    p.setTestSetDataFiles(null);
                    p.setTestSetAnswerFiles(null);
                    p.setValidatorProgram(null);
                }
            }
        }
        return copy;
    }
}
