package pc2;

import java.util.Date;

/**
 * Indicate which run is selected by a judge.
 * 
 * Class is used to remember which judges are viewing which 
 * run. This class sets runId, judgeId, siteId.
 *  
 */
public class SelectedStatus {
    
    /**
     *  judge Id.
     */
    private long judgeId;

    /**
     *  site where judge is viewing run.
     */
    private long siteId;
    
    /**
     *   run id which is being viewed by judge.
     */
    private long runId;

    /**
     * judging's time.
     */
    private long selectTime;
    
    /**
     *  Which site is the judge on.
     */
    private long judgeSiteId;
    
    /**
     * 
     * @param newJudgeId
     * @param newSiteid
     * @param newRunId
     * @param newJudgeSiteId
     */
    public SelectedStatus (long newJudgeId, long newSiteid, long newRunId, long newJudgeSiteId) {
        
        // The arguments come in the order judge, run site, run, judge site. siteId is the run's
        // site, and judgeSiteId is the judge's.
        judgeId = newJudgeId;
        runId = newRunId;
        siteId = newSiteid;
        judgeSiteId = newJudgeSiteId;
        // Wall-clock milliseconds since the epoch at construction. It is never updated afterwards.
        selectTime = new Date().getTime();
    }
    
    /**
     * Return Judge ID.
     * 
     * @return judge id
     */
    public long getJudgeId (){
        return judgeId;
    }
    
    /**
     * Judge Site ID.
     * 
     * @return judge site id.
     */
    public long getJudgeSiteId () {
        return judgeSiteId;
    }

    /*
     * "siteId:runId"
     */
    public String getKey() {
        // Same "site:run" format as RunData.getKey, for example site 2, run 15 gives "2:15".
        String key = new Long(this.siteId).toString()+":"+new Long(this.runId).toString();
        return key;
    }

    /**
     * Return run id.
     * 
     * @return Run id whose view lock is selected.
     */
    public long getRunId () {
        return runId;
    }
    
    /**
     * Return time of current selected instance.
     * 
     * @return time in milliseconds when the run was selected
     */
    public long getSelectTime () {
        return selectTime;
    }
    
    /**
     * 
     * 
     * @return siteId
     */
    public long getSiteId (){
        return siteId;
    }
    
    /**
     * 
     * 
     * @param newJudgeSiteId
     */
    public void setJudgeSiteId (long newJudgeSiteId){
        // Only the judge's site can change after construction. The judge, run and run site are
        // fixed.
        judgeSiteId = newJudgeSiteId;
    }
}
