/*
 * Writes one object to a file with Java object serialization, replacing any earlier contents. The
 * second overload takes the file name from the settings, the same name AutoJudgeSettings reads its
 * saved choices from.
 */
package pc2.judge.aj;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class AJSWriter {

    public void writeSettingsFile(String filename, Serializable sobj)
            throws Exception {
        // Creates the file or truncates an existing one.
        FileOutputStream fileStream = new FileOutputStream(filename);
        ObjectOutputStream outStream = new ObjectOutputStream(fileStream);
        outStream.writeObject(sobj);
        outStream.flush();
        // Closing the object stream also closes the underlying file stream.
        outStream.close();
        fileStream = null;
        outStream = null;
    }

    public void writeSettingsFile(AutoJudgeSettings aj) throws Exception {
        FileOutputStream fileStream = new FileOutputStream(aj
                .getJudgeSettingsFileName());
        ObjectOutputStream outStream = new ObjectOutputStream(fileStream);
        outStream.writeObject(aj);
        outStream.flush();
        outStream.close();
        fileStream = null;
        outStream = null;
    }

}
