package pc2.conntest;

import java.io.RandomAccessFile;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.ExportException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Enumeration;

import pc2.ClientData;
import pc2.PC2Log;
import pc2.PC2ini;
import pc2.SessionId;
import pc2.SiteData;
import pc2.SiteTable;


/**
 * One test server site. It exports itself over RMI, then either binds "TestConn" as the first
 * server or joins a remote one and every site that joined it before. Link status is shown in a
 * ServerConnectionFrame.
 */
public class RemoteServerProto implements RemoteServerContactor
{
	private ServerContactList contactList;

	private SiteTable siteTable = null;

	private String siteName = null;

	private Long siteId = null;

	/**
	 * Default port for RMI registry.
	 */

	public static int DEFAULT_RMI_PORT = 52005;

	private ServerConnectionFrame connectFrame = null;

	private SessionId sessionId = null;

	public RemoteServerProto()
	{
		// main may already have created the log, so only one PC2Log is made.
		if (PC2Log.getLog() == null)
		{
			new PC2Log("pc2rsp.log"); // only if not already created.
		}

		this.initialize();
	}

	/**
	 * client.server may be "host:port". Only a colon at index 1 or later splits it, so
	 * "hostA:6000" gives "hostA" and ":6000" is returned whole.
	 */
	String determineServerHost()
	{
		String serverName = PC2ini.getKey("client.server");
		if (serverName == null)
		{
			return "localhost";  // since this is not a remote server.
		} else
		{
			int idx = serverName.indexOf(":");
			if (idx > 0)
			{
				return serverName.substring(0, idx);
			} else
			{
				return serverName;
			}
		}
	}

	/**
	 * server.port takes precedence over a port inside client.server. Example: no server.port and
	 * "hostA:6000" gives 6000. A non-numeric value throws NumberFormatException, which the catch
	 * in initialize logs, so startRMI is never reached.
	 */
	int determineServerPort()
	{
		String s = PC2ini.getKey("server.port");
		if (s != null)
		{
			return Integer.parseInt(s);
		} else
		{
			String serverName = PC2ini.getKey("client.server");
			if (serverName == null)
			{
				return DEFAULT_RMI_PORT;
			} else
			{
				int idx = serverName.indexOf(":");
				if (idx > 0)
				{
					s = serverName.substring(idx + 1);
					return Integer.parseInt(s);
				} else
				{
					return DEFAULT_RMI_PORT;
				}
			}
		}
	}

	/**
	 * Debug function - dumps the site table.
	 */

	public void dumpSiteTable(String msg)
	{
		PC2Log.message("dumpSiteTable - " + msg);
		if (siteTable != null)
		{
			// sort returns Object[] whose elements are SiteData.
			Object objs[] = siteTable.sort();
			for (int i = 0; i < objs.length; i++)
			{
				SiteData sd = (SiteData) objs[i];
				PC2Log.message(new StringBuffer(String.valueOf(i))
						.append(" (").append(sd.getID()).append(",").append(
						sd.getName()).append(")").toString());
			}
			PC2Log.message("There are " + objs.length + " sites.");
		} else
		{
			PC2Log.message("No sites defined");
		}
	}

	/**
	 * Exit the program with given return code and given message
	 * 
	 * @param rc
	 * @param msg
	 */

	void exitProgram(int rc, String msg)
	{
		PC2Log.message("Exiting program (rc=" + rc + ") " + msg);
		System.exit(rc);
	}

	/* (non-Javadoc)
     * @see pc2.conntest.RemoteServerContactor#getAllContactInfo(pc2.SessionId)
     */
	public ServerContactList getAllContactInfo(SessionId id)
			throws java.rmi.RemoteException
	{
		PC2Log.message("getAllContactInfo (" + id + ") begin");
		return contactList;
	}

	/**
	 * @return pc2.conntest.ServerConnectionFrame
	 */

	public ServerConnectionFrame getConnectFrame()
	{
		// Created lazily for callers that arrive before initialize has set a frame.
		if (connectFrame == null)
		{
			connectFrame = new ServerConnectionFrame(contactList);
		}
		return connectFrame;
	}

	/* (non-Javadoc)
     * @see pc2.conntest.RemoteServerContactor#getContactInfo(pc2.SessionId)
     */
	public ContactInfo getContactInfo(SessionId id)
			throws java.rmi.RemoteException
	{
		PC2Log.message("getContactInfo (" + id + ") begin ");
		if (id == null)
		{
			throw new java.rmi.RemoteException("SessionId is null");
		}

		// The caller's site number comes from its SessionId. The caller-to-this link is shown as
		// connected before answering. The stored list entry is returned, not conInfo.
		Long otherSiteId = (id.getClientData()).getSiteID();
		ContactInfo conInfo = new ContactInfo(otherSiteId, getSiteId(),
				ContactStatus.STATUS_CONNECTED);
		getConnectFrame().updateStatus(conInfo);
		return (contactList.get(otherSiteId, getSiteId()));
	}

	SessionId getSessionId()
	{
		return sessionId;
	}

	/**
	 *  When running the SiteList, this is the site # of the client
	 */

	public Long getSiteId()
	{
		return siteId;
	}

	public void initialize()
	{
		// Setup the siteTable (List of sites)
		this.loadSiteTable("sitelist.ini");

		// The site table is loaded first. loadSiteTable exits with code 4 before the ini file is
		// read if no sites are found.
		PC2ini.load();
		try
		{
			siteName = PC2ini.getKey("server.site");
			if (siteName == null)
			{
				this.exitProgram(6, "No [server] site defined ");
			}
			PC2Log.message("Initializing site: " + siteName);

			// Fill in the SiteID with an int from the siteTable
			// all sites referenced by ID, not name.

			siteId = siteTable.getID(siteName);

			if (siteId == null)
			{
				this.exitProgram(6, "Could not find site " + siteName
						+ " in sitelist.ini");
			}
			PC2Log.message(" Site " + siteName + " is site " + siteId);

		} catch (Exception ex99)
		{
			PC2Log.message("Exception ", ex99);
		}

		try
		{
			// contactList is a list of other sites and their status.
			contactList = new ServerContactList(siteId); /* this site id */

			String serverHost = determineServerHost();
			PC2Log.message("Host: " + serverHost);

			int serverPort = determineServerPort();
			PC2Log.message("port: " + serverPort);

			String remoteServer = PC2ini.getKey("server.remoteserver");
			// Must run before startRMI, because joining a remote server passes this session id to
			// every peer.
			this.setSessionId(siteId);

			try
			{
				ServerConnectionFrame frame = new ServerConnectionFrame();
				// The list gets the site table before the frame shows it.
				contactList.setSiteTable(this.siteTable);
				frame.setServerContactList(contactList);
				setConnectFrame(frame);
				frame.show(); // launch the frame
				// The frame is shown before RMI starts, so incoming updateStatus calls have a
				// frame to update.
				startRMI(serverHost, serverPort, siteId.intValue(),
						remoteServer);
				PC2Log.message("Site " + siteId + " \"" + siteName
						+ "\" is ready.");
			} catch (Exception ex99)
			{
				PC2Log.message("Exception ", ex99);
			}
		} catch (Exception ex9)
		{
			PC2Log.message("Exception  ", ex9);
		}
	}

	/**
	 * Loads the SiteTable from the given file, one site name per line.
	 * Exits the program if no sites are found.
	 */

	public void loadSiteTable(String fileName)
	{
		// Reset so that a file that cannot be opened leaves the table null, and the program then
		// exits below.
		siteTable = null;

		try
		{
			RandomAccessFile file = new RandomAccessFile(fileName, "r");
			String siteID;

			siteTable = new SiteTable();
			while ((siteID = file.readLine()) != null)
			{
				// The first blank line ends the list, and any lines after it are ignored. Names
				// are stored trimmed.
				if (siteID.trim().length() == 0)
					break;
				SiteData siteData = new SiteData();
				siteData.setName(siteID.trim());
				siteTable.addItem(siteData);
			}
			file.close();
		} catch (Exception e)
		{
			PC2Log.message("Server.initSiteList()", e);
		}

		int num_sites = 0;
		if (siteTable != null)
		{
			num_sites = siteTable.size();
		}

		// A missing file, an unreadable file and a blank first line all end the program with exit
		// code 4.
		if (num_sites == 0)
		{
			PC2Log.message("Error - no sites found in file '" + fileName + "'");
			PC2Log.message("Create the above named file and put the site names in it.");
			PC2Log.message("Program halts now.");
			System.exit(4);
		}
	}

	/**
	* main entrypoint
	* 
	* @param args
	*            String[]
	*/

	public static void main(String[] args)
	{
		if (PC2Log.getLog() == null)
		{
			new PC2Log("pc2rsp.log"); // only if not already created.
		}
		PC2Log.message("started... ");
		new RemoteServerProto();
		PC2Log.message("done.");
	}

	/* (non-Javadoc)
     * @see pc2.conntest.RemoteServerContactor#sendContactInfo(pc2.SessionId, pc2.conntest.ContactInfo)
     */

	public Boolean sendContactInfo(SessionId id, ContactInfo sci)
			throws java.rmi.RemoteException
	{
		PC2Log.message(" sendContactInfo (" + id + "," + sci + ") begin ");

		if (id == null)
		{
			throw new java.rmi.RemoteException("SessionId is null");
		}

		getConnectFrame().updateStatus(sci);

		return new Boolean(true); //make sure sent back as Boolean not boolean
	}

	/**
	 * Notify all other sites (other than the contact site and this site) of the
	 * new CI.
	 */

	public void sendContactInfoToAll(ContactInfo ci)
	{

		// Level 9 debug message.
		PC2Log.message("debug sendContactInfoToAll (" + ci + ") begin ", 9);

		Enumeration enumeration = contactList.handleKeys();
		while (enumeration.hasMoreElements())
		{
			// Keys start with a site number and a colon. Matching the colon too keeps site 1 from
			// matching a key such as "12:...".
			String key = (String) enumeration.nextElement();
			// dont send to the contactor, and don't send back to this site
			// (introspection)

			if ((!(key.startsWith(ci.getFromSiteNumber() + ":"))
					&& !(key.startsWith(getSiteId() + ":"))))
			{
				RemoteServerContactor handle = contactList.getHandle(key);
				if (handle != null)
				{
					try
					{
						// dont really send over net, only log the target
						PC2Log.message("sendContactInfoToAll WOULD HAVE SENT TO "
								+ key);
					} catch (Exception ex99)
					{
						PC2Log.message("Exception ", ex99);
					}
				}
			}
		}
	}

	public void setConnectFrame(ServerConnectionFrame newConnectFrame)
	{
		connectFrame = newConnectFrame;
	}

	/**
	 * Set this remote site's handle into the contactList under the site id,
	 * update the displayed status and ask the remote site for its contact info.
	 * 
	 * @param id
	 *            session id of the remote site
	 * @param handle
	 *            Remote handle for the remote site.
	 */
	public Boolean setHandle(SessionId id, RemoteServerContactor handle) throws java.rmi.RemoteException
	{
		PC2Log.message("setHandle begin " + id);

		if (id == null)
		{
			throw new java.rmi.RemoteException("SessionId is null");
		}

		PC2Log.message("setHandle " + id);

		Long otherSiteId = (id.getClientData()).getSiteID();

		PC2Log.message("setHandle add handle to list " + id);
		// The handle is stored before any status is updated, so it is already in the list when the
		// remote site calls back.
		contactList.updateHandle(otherSiteId, handle); // update the handle

		ContactInfo conInfo = contactList.get(otherSiteId, getSiteId());

		// An existing NEW or STATUS_UP entry is kept as is. A missing entry, or any other status,
		// is shown as STATUS_CONNECTING.
		if (conInfo == null)
		{
			conInfo = new ContactInfo(otherSiteId, getSiteId(),
					ContactStatus.STATUS_CONNECTING);
		} else
		{
			// no wait, we dont want to change it if it is not new or status
			// up... so again lets not take it off the list... or at least
			// look at our data...
			// if it is up, why would we want to change it to Connected?
			if (conInfo.getStatus() != ContactStatus.NEW
					&& conInfo.getStatus() != ContactStatus.STATUS_UP)
			{
				conInfo = new ContactInfo(otherSiteId, getSiteId(),
						ContactStatus.STATUS_CONNECTING);
			}
		}

		PC2Log.message("setHandle UPDATESTATUS  " + conInfo);
		// rember updating statuses so the screen gets eg, "CONNECTING", then perhaps
		// "CONNECTED", then "UP"
		getConnectFrame().updateStatus(conInfo);

		// now issue getContactInfo to get detail from other server, so this server
		// also gets status from other server(!)
		try
		{
			// Calls back into the other site, which records and returns its view of the link with
			// this site.
			conInfo = handle.getContactInfo(getSessionId());
			PC2Log.message("setHandle updateStatus " + conInfo);
			getConnectFrame().updateStatus(conInfo);

			// both sites answered: the pair is up both ways, here and at the other site
			ContactInfo[] upInfo = { new ContactInfo(otherSiteId, getSiteId(), ContactStatus.STATUS_UP),
					new ContactInfo(getSiteId(), otherSiteId, ContactStatus.STATUS_UP) };
			// Each STATUS_UP record is shown locally and also pushed to the other site's display.
			for (int i = 0; i < upInfo.length; i++)
			{
				getConnectFrame().updateStatus(upInfo[i]);
				handle.sendContactInfo(getSessionId(), upInfo[i]);
			}
			return new Boolean(true); //make sure sent back as Boolean not boolean
		} catch (Exception ex99)
		{
			PC2Log.message("Exception ", ex99);
			return new Boolean(false);
		}

	}

	/**
	 * Set this servers sessionId for identification with remote servers
	 * 
	 * @param thisSiteId
	 */
	public void setSessionId(Long thisSiteId)
	{
		// Identifies this server to peers with its site number, client id 0 and the key "RSP
		// TEST".
		SessionId newId = new pc2.SessionId();
		ClientData clientData = new ClientData();
		clientData.setSiteID(thisSiteId);
		clientData.setID(new Long(0));
		clientData.setType(22); /* fake client type */
		newId.setKey(clientData, "RSP TEST");
		sessionId = newId;
	}

	public void setSiteId(Long newSiteId)
	{
		siteId = newSiteId;
	}

	/**
	 * This method sets up the the RMI for the server.
	 * 
	 * @param remoteServer -
	 *            the remote server (if REMOTE) else the empty string if LOCAL
	 */

	public void startRMI(String ServerHost, int RMIPort, int localSiteNum,
			String remoteServer)
	{
		PC2Log.message("startRMI(" + ServerHost + "," + RMIPort + ","
				+ localSiteNum + "," + remoteServer + ") start ");

		String RMI_LOOKUP_STRING = "TestConn";
		// A null or blank server.remoteserver makes this the primary site.
		boolean firstServer = (remoteServer == null || remoteServer.trim()
				.length() == 0);

		PC2Log.message("Staring up RMI for Site " + siteId + " (" + siteName
				+ ")");
		PC2Log.message("On " + ServerHost + ":" + RMIPort);

		try
		{

			// Exported before the registry is created and bound, so this object can be passed as a
			// remote reference.
			UnicastRemoteObject.exportObject(this);

			PC2Log.message("debug invoked exportObject ");

			try
			{
				PC2Log.message("Binding to RMI Port=" + RMIPort);
				LocateRegistry.createRegistry(RMIPort);
			} catch (ExportException eEx)
			{
				// A registry is already running on this port, so halt.
				PC2Log.message("Exception RMI Registry already exists... message: "
						+ eEx.getMessage());
				PC2Log.message("Server already on port " + RMIPort);
				PC2Log.message("Server halted.");
				try
				{
					Thread.sleep(10);
				} catch (Exception ex)
				{}
				System.exit(6);
			} catch (Exception e)
			{
				PC2Log.message("RMI Registry already exists...", e);
				PC2Log.message();
				PC2Log.message("Already installed another instance on port "
						+ RMIPort);
				PC2Log.message("Exception starting server up", e);
				PC2Log.message("halted.");
				try
				{
					Thread.sleep(10);
				} catch (Exception ex)
				{}
				System.exit(6);
			}

			if (firstServer)
			{
				PC2Log
						.message("Note: Server not contacting remote server (this is a primary server)");
				try
				{
					// A successful lookup means a primary is already bound on this port, so the
					// program exits with 1. Any failure means the name is free.
					Naming.lookup("rmi://:" + RMIPort + "/"
							+ RMI_LOOKUP_STRING);
					PC2Log
							.message("A server object is already running, cannot start this as first server");
					System.exit(1);
				} catch (Exception ex)
				{
					PC2Log.message("Starting up as the first contest server...");
				}

				try
				{
					// rebind replaces any existing binding under this name.
					Naming.rebind("//:" + RMIPort + "/" + RMI_LOOKUP_STRING,
							this);
					PC2Log
							.message("(Primary) Succesfully bound, waiting for others to join");

				} catch (Exception ex99)
				{
					PC2Log.message("Exception while rebinding ", ex99);
					PC2Log.message("stopping");
					System.exit(4);
				}
			} else
			{
				PC2Log.message("Note: Server contacting remote Server "
						+ remoteServer);
				try
				{
					if (remoteServer == null || remoteServer.equals(""))
					{
						PC2Log.message("No remote server host defined in "
								+ PC2ini.getINIFilename(),-1);
						PC2Log.message("Please contact contest administrator",-1);
						System.exit(10);
					}

					// remoteServer is trimmed and may carry "host:port". This site first registers
					// its own handle with the primary, so the primary can call back.
					RemoteServerContactor remoteContactor = (RemoteServerContactor) Naming
							.lookup("rmi://" + remoteServer.trim() + "/"
									+ RMI_LOOKUP_STRING);

					// Tell the remote server of OUR handle

					remoteContactor.setHandle(this.getSessionId(), this);

					// and of the sites that joined it before
					ServerContactList known = remoteContactor.getAllContactInfo(this.getSessionId());
					// Then it registers with every site the primary already knows, skipping keys
					// that end with this site's own number. A failure with one peer is only logged
					// and does not stop the loop.
					Enumeration keys = known.handleKeys();
					while (keys.hasMoreElements())
					{
						String key = (String) keys.nextElement();
						try
						{
							if (!key.endsWith(":" + getSiteId()))
							{
								known.getHandle(key).setHandle(this.getSessionId(), this);
							}
						} catch (Exception ex99)
						{
							PC2Log.message("Exception contacting " + key, ex99);
						}
					}
				} catch (Exception e)
				{
					PC2Log.message("RemoteServerProto.startRMI()", e);
					PC2Log
							.message("ERROR - Can not connect to Server (server at: "
									+ remoteServer + ")");
					PC2Log.message("(Or is Remote object started ??)");
					// A failed lookup of the primary, or a failed first setHandle, ends the
					// program with exit code 9.
					System.exit(9);
				}

				PC2Log.message("(Secondary) Succesfully bound, joined remote Server "
						+ remoteServer);
			}

		} catch (Exception ex99)
		{
			PC2Log.message("Exception  ", ex99);
		}
	}

}
