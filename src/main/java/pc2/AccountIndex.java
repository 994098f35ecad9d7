/*
 * Copies the accounts of one table into an array, sorted by site id and then by account id.
 * getData(i) gives the i-th account in that order, and size() gives how many there are.
 */
package pc2;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;

/**
 * A table of accounts in order of site, then id.
 */
public class AccountIndex {

    private ClientData[] accounts;

    /**
     * The table must not be null, and AccountDataTable.getAccounts returns null for a type with no
     * accounts.
     */
    public AccountIndex(Hashtable table) {
        accounts = (ClientData[]) table.values().toArray(new ClientData[table.size()]);
        Arrays.sort(accounts, new Comparator() {
            public int compare(Object o1, Object o2) {
                ClientData a = (ClientData) o1;
                ClientData b = (ClientData) o2;
                // Accounts tie on site only when the sites are equal, and then their ids decide
                // the order.
                int c = a.getSiteID().compareTo(b.getSiteID());
                return c != 0 ? c : a.getID().compareTo(b.getID());
            }
        });
    }

    public int size() {
        return accounts.length;
    }

    public ClientData getData(int i) {
        return accounts[i];
    }
}
