package pc2;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The accounts of the contest, per client type, of every site. Each type's
 * accounts are a Hashtable keyed by the account's key ("site:id").
 */
public class AccountDataTable implements Serializable {

    private long siteNumber;

    /**
     * Maps an Integer client type to a Hashtable of that type's ClientData, keyed by getKey().
     */
    private Hashtable accountsByType = new Hashtable();

    /**
     * @param siteNumber the site that made this table.
     */
    public AccountDataTable(long siteNumber) {
        this.siteNumber = siteNumber;
    }

    /**
     * @return the accounts of that type, or null if there are none.
     */
    public Hashtable getAccounts(int type) {
        Hashtable accounts = (Hashtable) accountsByType.get(new Integer(type));
        // An empty table is returned as null, like a missing type, so callers must check for null.
        if (accounts == null || accounts.isEmpty()) {
            return null;
        }
        return accounts;
    }

    public int getCount(int type) {
        Hashtable accounts = getAccounts(type);
        return accounts == null ? 0 : accounts.size();
    }

    /**
     * Adds (or replaces) the ClientData values of the table.
     */
    public void addAccounts(int type, Hashtable accounts) {
        // Only the values are used; the keys of the given table are ignored. Each account's type
        // is overwritten first, so it is filed under this type.
        for (Enumeration e = accounts.elements(); e.hasMoreElements();) {
            ClientData cd = (ClientData) e.nextElement();
            cd.setType(type);
            updateAccount(cd);
        }
    }

    /**
     * Adds the account, or replaces the one of the same type, site and id.
     */
    public void updateAccount(ClientData cd) {
        Integer type = cd.getType();
        Hashtable accounts = (Hashtable) accountsByType.get(type);
        if (accounts == null) {
            // The table for a type is made the first time an account of that type is stored.
            accounts = new Hashtable();
            accountsByType.put(type, accounts);
        }
        // An account with the same key in the same type replaces the earlier one.
        accounts.put(cd.getKey(), cd);
    }
}
