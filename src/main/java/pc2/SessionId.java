package pc2;

import java.io.Serializable;

/**
 * Passed with every server call. Before login it carries the account that logs
 * in and the client's version; the server answers login with a session whose
 * key names the session, whose ClientData is the account, and whose result
 * code is the account id (&gt; 0) or a failure code (&lt;= 0).
 */
public class SessionId implements Serializable {

    private ClientData clientData;

    private String key;

    private long loginResultCode = 0;

    public void setKey(ClientData cd, String newKey) {
        clientData = cd;
        key = newKey;
    }

    public String getKey() {
        return key;
    }

    public ClientData getClientData() {
        return clientData;
    }

    public long getLoginResultCode() {
        return loginResultCode;
    }

    public void setLoginResultCode(long code) {
        loginResultCode = code;
    }
}
