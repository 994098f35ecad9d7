package pc2.judge.aj;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

import pc2.PC2Log;
import pc2.ex.BaseClient;
import pc2.ex.RunInfoAndFiles;

/**
 * Serializable because AJSWriter writes whole instances to a file.
 */
public class AutoJudgeSettings implements Serializable {

    /**
     * Vector of problems to judge.
     * 
     * If problem in the vector then the problem is automatically judged by the
     * judging computer.
     * 
     * elements are Long
     */
    private Vector autoJudgedProblems = new Vector();
    
    /**
     * The auto judging is enabled.
     */
    private boolean autoJudgingEnabled = false;
    
    /**
     * Waits this many ms before it auto judge a run.
     */
    private int msSecsToAutoJudge = 1500;
    
    /**
     * Allow AJ to judge as well as known judged problems.
     * 
     * Also allows AJ'ing previously AJ'd problems.
     */
    private boolean allowAutoReJudge = false;
    
    /**
     * Object used to lock autojudge settings read and write.
     */
    private transient Object ajsInfoFileLock = new Object();
    
    /**
     * Get problems from all sites or current local site ?
     *
     */
    private boolean getProbsFromAllSites = false;

    /**
     * Client for which this set of settings belongs.
     */
    Long clientId = null;
    
    public AutoJudgeSettings(Long lv){
        clientId = lv;
    }

    /**
     * If getClientId throws, clientId stays null and the settings file name becomes
     * "ajudgenull.set".
     */
    public AutoJudgeSettings(BaseClient bc) {
        try {
            clientId = new Long(bc.getClientId());
        } catch (Exception e) {
            PC2Log.message("Exception ",e);
        }
        // the choices saved by the settings frame; enabling stays with the judge
        AutoJudgeSettings saved = (AutoJudgeSettings) readObjectFromFile(getJudgeSettingsFileName());
        if (saved != null) {
            autoJudgedProblems = saved.autoJudgedProblems;
            msSecsToAutoJudge = saved.msSecsToAutoJudge;
            allowAutoReJudge = saved.allowAutoReJudge;
            getProbsFromAllSites = saved.getProbsFromAllSites;
        }
    }

    public void dump(String label, BaseClient baseClient){
        
        PC2Log.message("AutoJudgeSettings.dump("+label+") there are "+autoJudgedProblems.size()+" probs to auto judge ");        
        
        PC2Log.message("Auto Judging enabled : "+isAutoJudgingEnabled());
        PC2Log.message("Auto Judging after   : "+msSecsToAutoJudge+" ms.");
        
        try {
            // Problem numbers here run from 1 because isProblemAutoJudged(Long) takes 1-based ids.
            for (int i = 1; i <= baseClient.getNumProblems(); i++){
                String title = " Problem "+i+" "+baseClient.getProblemTitle(new Long(i));
                if (isProblemAutoJudged(new Long(i))){
                     PC2Log.message("Auto Judging: "+title);
                } else {
                     PC2Log.message("              "+title);
                }
            }
        } catch (Exception e) {
            PC2Log.message("Exception ",e);
        }
        PC2Log.message("Autojudging "+getAutoJudgedProblems().size()+" problems");
        
        PC2Log.message("AutoJudgeSettings.dump() done ");        

    }
    
    public Vector getAutoJudgedProblems() {
        return autoJudgedProblems;
    }

    /**
     * For example, client id 3 gives "ajudge3.set".
     */
    public String getJudgeSettingsFileName() {
        try {
            return "ajudge"+clientId+".set";
        } catch (Exception e) {
            PC2Log.message("Exception ",e );
        }
        return "db"+File.separator+"ajudge.set";
    }

    public int getMsSecsToAutoJudge() {
        return msSecsToAutoJudge;
    }

    public boolean isAllowAutoReJudge() {
        return allowAutoReJudge;
    }

    public boolean isAutoJudgingEnabled() {
        return autoJudgingEnabled;
    }

    public boolean isGetProbsFromAllSites() {
        return getProbsFromAllSites;
    }

    /**
     * Given index to problem, return true if it is set to Auto judging.
     * @param problemId 1 based problem number
     * @return
     */
    private boolean isProblemAutoJudged(Long problemId){

        // Disabled settings match no problem, whatever the list holds.
        if (! autoJudgingEnabled){
            return false;
        }
        
        if (autoJudgedProblems.size() <= 0){
            return false;
        }

        // Stored entries are 0-based indices from setSelectedIndices, so problem 1 matches stored
        // 0 and problem 3 matches stored 2.
        long pid = problemId.longValue() - 1; // get off by 1 from 1 to 0
        
        for (int i = 0; i < autoJudgedProblems.size(); i++) {
            Long probId = (Long) autoJudgedProblems.elementAt(i);
            if (probId.longValue() == pid) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Does client allow AJ for give problem and is there a validator
     * @param bc
     * @param rif
     * @return
     */
    public boolean isProblemAutoJudged(BaseClient bc, RunInfoAndFiles rif) {
        
        // A run matches only if its problem has a validator, is selected, and, unless all sites
        // are allowed, comes from this client's site. If isProblemValidated throws, that check is
        // skipped.
        Long probId = new Long(rif.getProblemId());
        
        try {
            if (!bc.isProblemValidated(probId)) {
                return false;
            }
        } catch (Exception e) {
            PC2Log.message("Exception ",e);
        }
        
        boolean judgeIt = isProblemAutoJudged(new Long(rif.getProblemId()));
        
        if (judgeIt){
            if (! isGetProbsFromAllSites()) {
                try {
                    // If getSiteId throws, the site check is skipped and the run still matches.
                    if (rif.getUserSiteId() == bc.getSiteId().longValue()){
                        return true;
                    } else {
                        return false;
                    }
                } catch (Exception e) {
                    PC2Log.message("Exception ",e);
                }
            }
        }
        
        return judgeIt;
    }
    

    /**
     * Returns null on any failure, including a missing file.
     */
    private Object readObjectFromFile(String filename){
        PC2Log.message("AutoJudgeSettings.readObjectFromFile("+filename+") begin",9);
        Object obj = new Object();
        try {
            FileInputStream in = new FileInputStream(filename);
            ObjectInputStream s = new ObjectInputStream(in);
            obj  = s.readObject();
            in.close();
            s.close();
            return obj;
        } catch (Exception e) {
            PC2Log.message("AutoJudgeSettings.readObjectFromFile("+filename+")",e,22);
            return null;
        } finally {
            PC2Log.message("AutoJudgeSettings.readObjectFromFile("+filename+") end",11);
        }
    }
    
    public void setAllowAutoReJudge(boolean newAllowAutoReJudge) {
        allowAutoReJudge = newAllowAutoReJudge;
    }

    private void setAutoJudgedProblems(Vector newAutoJudgedProblems) {
        autoJudgedProblems = newAutoJudgedProblems;
    }

    public void setAutoJudgingEnabled(boolean newAutoJudgingEnabled) {
        autoJudgingEnabled = newAutoJudgingEnabled;
    }

    public void setGetProbsFromAllSites(boolean newGetProbsFromAllSites) {
        getProbsFromAllSites = newGetProbsFromAllSites;
    }

    public void setMsSecsToAutoJudge(int newMsSecsToAutoJudge) {
        msSecsToAutoJudge = newMsSecsToAutoJudge;
    }

    /**
     * Select problems that are to be auto judged. Passes in int selIndex[]
     * which contains indexes (0 based) of problems that will be auto judged.
     * These indexes will be stuffed into the single Vector autoJudgedProblems.
     * 
     * @param selIndex
     */
    public void setSelectedIndices(int[] selIndex) {
        // Replaces the whole list. An empty array selects nothing, and a repeated index only adds
        // a duplicate entry, which the lookup tolerates.
        autoJudgedProblems = new Vector();
        for (int i = 0; i < selIndex.length; i++) { 
            autoJudgedProblems.addElement(new Long(selIndex[i]));
        }
    }
    
}
