/*
 * Holds the criteria for filtering runs: a RunData object stores the values to compare against,
 * and the public flags record which criteria are switched on. Setters and getters only pass values
 * to and from that RunData, so the flags and values are set separately and a value counts only
 * when its flag is on. setSite sets both the site and the team, while setTeam sets the team and
 * puts the site back to 0.
 */
package pc2.judge;

import java.io.Serializable;

import pc2.RunData;

public class RunFilter implements Serializable {
	
	private RunData data;
	
	public boolean teamFilterOn; 
	public boolean problemFilterOn;
	public boolean languageFilterOn;
	public boolean siteFilterOn;
	public boolean osFilterOn;
	public boolean toChiefJudgeFilterOn;
	public boolean mmfrFilterOn;
	public boolean judgingCompletedFilterOn;
	public boolean selectedFilterOn;	
	
	/**
	 * Every criterion starts switched off; the values start as whatever a new RunData holds.
	 */
	public RunFilter() {
		super();
		
		data = new RunData();
		teamFilterOn = false;
		problemFilterOn = false;
		languageFilterOn = false;
		siteFilterOn = false;
		osFilterOn = false;
		toChiefJudgeFilterOn = false;
		mmfrFilterOn = false;
		judgingCompletedFilterOn = false;
		selectedFilterOn = false;
	}
	
	public boolean getJudgingCompleted() {
		return data.judgingCompleted;
	}
	
	public Long getLanguage() {
		return data.getLanguageID();
	}
	
	public boolean getMMFR() {
		return data.mmfr;
	}
	
	public String getOS() {
		return data.getOS();
	}
	
	public Long getProblem() {
		return data.getProblemID();
	}
	
	public boolean getSelected() {
		return data.getSelected();
	}
	
    public Long getSite() {
        return data.getSiteID();
    }

    public String getKey() {
        // Joins the site and team ids with a colon, so site 2 and team 15 give "2:15"; a null id
        // appears as "null".
        return "" + data.getSiteID() + ":" + data.getTeamID();
    }

    public boolean getToChiefJudge() {
        return data.goToChiefJudge;
    }

    public void setJudgingCompleted(boolean judgingCompleted) {
        this.data.judgingCompleted = judgingCompleted;
    }

    public void setLanguage(Long languageId) {
        this.data.setLanguageID(languageId);
    }

    public void setMMFR(boolean mmfr) {
        this.data.mmfr = mmfr;
    }

    public void setOS(String os) {
        this.data.setOS(os);
    }

    public void setProblem(Long problemId) {
        this.data.setProblemID(problemId);
    }

    public void setSelected(boolean selected) {
        this.data.setSelected(selected);
    }

    /**
     * Sets the team together with the site, unlike setTeam, which clears the site to 0.
     */
    public void setSite(Long siteId, Long teamId) {
        this.data.setSite(siteId);
        this.data.setTeamID(teamId);
    }

    public void setTeam(Long teamId) {
        this.data.setTeamID(teamId);
        // The site goes back to 0 whenever only a team is chosen, so a site set earlier does not
        // remain.
        this.data.setSite( new Long(0));
    }

    public void setToChiefJudge(boolean toChiefJudge) {
        this.data.goToChiefJudge = toChiefJudge;
    }

    public Long getTeam() {
        return this.data.getTeamID();
    }

}
