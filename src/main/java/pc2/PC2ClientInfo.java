package pc2;

import java.io.Serializable;

/**
 * Who a client is (type, site and id), e.g. the judge who judged a run.
 */
public class PC2ClientInfo implements Serializable {

    private int type;

    private Long siteID;

    private Long id;

    private String name;

    public PC2ClientInfo(SessionId sessionId) {
        ClientData cd = sessionId.getClientData();
        type = cd.getType().intValue();
        siteID = cd.getSiteID();
        id = cd.getID();
        name = cd.getName();
    }

    /**
     * @return true if other is the same client.
     */
    public boolean matches(PC2ClientInfo other) {
        return other != null && type == other.type && equal(siteID, other.siteID) && equal(id, other.id);
    }

    private static boolean equal(Long a, Long b) {
        return a == null ? b == null : a.equals(b);
    }

    public String toString() {
        return name + " (site " + siteID + ")";
    }
}
