/*
 * Asks a yes-or-no question and, on yes by click or by Space or Enter on the yes button, closes
 * itself and then calls sendServerLogoff on the AdminFrame passed to the four-argument
 * constructor.
 */
package pc2.admin;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import pc2.PC2Log;

public class ServerLogoffDlg extends YesNoDlg {

	/**
	 * Set only by the four-argument constructor; with the other two constructors it stays null, so
	 * only dialogs built with it can carry out the logoff.
	 */
	private AdminFrame adminFrame = null;

	public ServerLogoffDlg()
	{
		super();
	}

	public ServerLogoffDlg(String yesButtonText, String noButtonText, String message)
	{
		super(yesButtonText, noButtonText, message);
	}

	public ServerLogoffDlg(AdminFrame adminFrame, String yesButtonText, String noButtonText, String message)
	{
		super(adminFrame, yesButtonText, noButtonText, message);
		this.adminFrame = adminFrame;
	}

	public void yesButton_ActionPerformed(ActionEvent actionEvent)
	{
		this.dispose();
		this.adminFrame.sendServerLogoff();
	}


	public void yesButton_KeyPressed(KeyEvent keyEvent)
	{
		try
		{
			// Other keys are ignored; an exception from disposing or from the logoff call is
			// logged, not rethrown.
			if(keyEvent.getKeyCode() == KeyEvent.VK_SPACE || keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
			{
				this.dispose();
				this.adminFrame.sendServerLogoff();
			}
		} catch(Exception e)
		{
			PC2Log.message("YesNoDlg.yesButton_KeyPressed()", e);
		}
	}
}
