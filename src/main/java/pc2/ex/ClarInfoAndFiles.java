package pc2.ex;

/**
 * This class extends the run info and files already captured by the 
 * inherited RunInfoAndFiles class, to include information about the 
 * clarification question and answer along with the list of files 
 * attached to the clarification.
 */
public class ClarInfoAndFiles extends RunInfoAndFiles 
{
	private String answer = null;
	private String question = null;
	private boolean sendToAllTeams = false;

	public String getAnswer() 
	{
		return answer;
	}

	public long getClarId() 
	{
		// The clarification id is the id field inherited from RunInfoAndFiles, not a separate
		// field.
		return id;
	}

	public String getQuestion() 
	{
		return question;
	}

	public boolean isSendToAllTeams() 
	{
		return sendToAllTeams;
	}

	public void setAnswer(String a) 
	{
		answer = a;
	}

	public void setQuestion(String q) 
	{
		question = q;
	}

	public void setSendToAllTeams(boolean b) 
	{
		sendToAllTeams = b;
	}

	public String toString() 
	{
		// The format is "Clar: " followed by userSiteId, a colon and id. Question and answer are
		// left out.
		return new StringBuffer("Clar: ").append(userSiteId).append(":")
				.append(id).toString();
	}
}
