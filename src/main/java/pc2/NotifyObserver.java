package pc2;

import java.io.Serializable;

/**
 * Delivers one event to one observer, on its own thread. An observer that
 * cannot be reached is dropped from the observable.
 */
public class NotifyObserver implements Runnable {

    private RemoteObservable observable;

    private RemoteObserver observer;

    private int clientType;

    private String clientName;

    private int changeType;

    private Serializable obj;

    public NotifyObserver(RemoteObservable observable, RemoteObserver observer, int changeType, Serializable obj) {
        this(observable, observer, 0, "unknown", changeType, obj);
    }

    public NotifyObserver(RemoteObservable observable, RemoteObserver observer, int clientType, String clientName,
            int changeType, Serializable obj) {
        this.observable = observable;
        this.observer = observer;
        this.clientType = clientType;
        this.clientName = clientName;
        this.changeType = changeType;
        this.obj = obj;
    }

    public void run() {
        try {
            observer.update(observable, changeType, obj);
        } catch (Exception e) {
            PC2Log.message("NotifyObserver event " + changeType + " to " + clientName + " (type " + clientType
                    + ") failed, observer dropped " + e.getMessage());
            try {
                for (int type = 1; type <= 24; type++) {
                    observable.deleteObserver(observer, type);
                }
            } catch (Exception ex) {
                PC2Log.message("NotifyObserver could not drop observer", ex);
            }
        }
    }
}
