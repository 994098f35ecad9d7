package pc2;

import java.rmi.RemoteException;

/**
 * What the server may call on a client (pc2.client.Client, pc2.ex.BaseClient).
 * Its methods must match the static stubs Client_Stub and BaseClient_Stub.
 */
public interface IClient extends PC2Remote, RemoteObserver {

    /**
     * Every method is a remote call and must match Client_Stub and BaseClient_Stub. A changed
     * signature needs both stubs changed, and arguments and results that are not remote must be
     * Serializable.
     */
    boolean changePassword(int type, Long id, String newPassword, String eMail) throws RemoteException;

    ClientData getData() throws RemoteException;

    boolean getFile(String sourceDir, String targetDir) throws RemoteException;

    IServer getServer() throws RemoteException;

    /**
     * The client type; named getType_2 because a JFrame's getType() means something else.
     */
    Integer getType_2() throws RemoteException;

    boolean getZipFile(String source, String target) throws RemoteException;

    void notifyRunEvaluated(RunData run) throws RemoteException;

    boolean putBigMessage(String message) throws RemoteException;

    boolean putFile(String source, String target) throws RemoteException;

    boolean resetClient(String text, boolean logoff, boolean killMe) throws RemoteException;

    void setID(Long id) throws RemoteException;

    boolean specialCommand(Object command) throws RemoteException;
}
