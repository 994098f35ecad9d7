package pc2;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * The window a pc2.client.Client starts after login, and passes its events to.
 */
public interface IClientUI {

    void start(IClient client);

    /**
     * arg is Serializable so it can arrive over RMI as it is; event codes come from the
     * observable.
     */
    void update(RemoteObservable observable, int event, Serializable arg) throws RemoteException;
}
