package pc2;

import pc2.client.Client;

/** 
 * Displays a file in a {@link MultiFileViewer}.
 * 
 * @see MultiFileViewer
 */
public class PC2FileViewer
{
  private Client client;
  

  /**
   * Worked out once in the constructor and passed on to viewFile; the viewer itself does not use
   * it.
   */
  private String pc2OSName;

  /**
   * @param osName
   * @param filename
   */
  public PC2FileViewer(String osName, String filename){
    pc2OSName = new PC2OSName().getOSName(osName);
    viewFile(pc2OSName,filename,false);
  }
  
  /**
   * @param osName
   * @param filename
   * @param fullHeightScreen a boolean if you want a "full screen height" window.
   */
  public PC2FileViewer(String osName, String filename, boolean fullHeightScreen){
    pc2OSName = new PC2OSName().getOSName(osName);
    viewFile(pc2OSName,filename,fullHeightScreen );
  }
  
  /**
   * @param client
   * @param filename
   */
	public PC2FileViewer(Client client, String filename)
	{
	  pc2OSName = new PC2OSName().getOSName(client);
	  viewFile(pc2OSName,filename,false);
	}
  
	/**
	 * @param client
	 * @param filename
	 * @param fullHeightScreen a boolean if you want a "full screen height" window.
	 */
	public PC2FileViewer(Client client, String filename, boolean fullHeightScreen)
	{
	  pc2OSName = new PC2OSName().getOSName(client);
	  viewFile(pc2OSName,filename,fullHeightScreen );
	}
  
	/**
	 * Any exception while building or showing the viewer is logged and swallowed, so a constructor
	 * never fails because of a bad file.
	 */
	private void viewFile(String osName, String filename,boolean fullHeightScreen)
	{		
		try
		{
			MultiFileViewer mfv = new MultiFileViewer();
			mfv.addFilePane(filename, filename);
			if(fullHeightScreen){
        // Must be set before show so the window opens at full height.
        mfv.setFullScreenHeight();
      }
			mfv.show();
		}
		catch(Exception e)
		{
			PC2Log.message("PC2FileViewer.viewFile()",e);
		}
	}  
}
