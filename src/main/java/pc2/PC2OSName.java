package pc2;

import pc2.client.Client;

/**
 * Normalizes an operating system name, e.g. "Windows 10" gives "windows".
 */
public class PC2OSName {

    public PC2OSName() {
        super();
    }

    public String getOSName(String osName) {
        if (osName == null || osName.trim().length() == 0) {
            return "unknown";
        }
        String name = osName.trim().toLowerCase();
        int space = name.indexOf(' ');
        if (space > 0) {
            name = name.substring(0, space);
        }
        return name;
    }

    public String getOSName(Client client) {
        return getOSName(client.getOS());
    }
}
