package pc2.server;

import java.io.IOException;
import java.net.Socket;

import pc2.PC2Log;

/**  SocketTimeOutThread is a thread allowing a timeout to be set on Socket Connections.
 *   
 *   This class implements a Thread which will try to create a socket and keep it or 
 *   the Exception, while the caller waits using wait(timeOutMilliSeconds).
 *   
 *   There are two possible failures, 1 - the socket couldn't be created, or 2 - the
 *   timeout was expired.
 *   
 *   Usage:
 *   
 *   SocketTimeOutThread myConnectThread = new SocketTimeOutThread(serverName, portNum);
 *   synchronized (myConnectThread) {
 *   	   myConnectThread.start();
 *   	   myConnectThread.wait(socketConnectionTimeOutSeconds * 1000);
 *   }
 */

public class SocketTimeOutThread extends Thread {
   
   /**
    * When run completes, at most one of m_Socket and m_Exception is set. Both stay null while the
    * connect is still in progress.
    */
   private Socket m_Socket;
   private String host;
   private int port;
   private IOException m_Exception;
   
   /** SocketTimeOutThread: the constructor taking host and port parms for the servername and port to connect to. */
   public SocketTimeOutThread(String host, int port) {
      this.host = host;
      this.port = port;
   }

   /** The important method to override to run as a thread.  Try block declared to set socket or exception. */
   public void run () {
      try {
         // The Socket constructor blocks until it connects or fails. Running it on this thread
         // lets the caller stop waiting after its own timeout.
         m_Socket = new Socket(host,port);
      } catch (IOException e) {
      	 PC2Log.message("Server.SocketTimeOutThread:  unable to create socket!!!");
         m_Exception = e; // we could not create the socket, save the exception 
         // so that the caller could get access
      }
   }

   /** isConnected:  return whether the thread has been connected to a socket. */
   public boolean isConnected() {
   	// False both on failure and while still connecting, so callers use isError to tell the two
   	// apart.
   	return m_Socket != null;
    }

   /** getSocket:  return the socket created by the thread */
   public Socket getSocket() {
   	return m_Socket;
    }

   /** isError:  return true if the thread recorded an IOException (connection error) */
   public boolean isError() {
   	return m_Exception != null;
    }

   /** getException:  return the IOException created by the thread */
   public IOException getException() {
   	return m_Exception;
    }

}
