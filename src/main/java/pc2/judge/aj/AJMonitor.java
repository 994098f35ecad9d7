/*
 * Decides when to poll for runs and judges one eligible run on each poll. handleNewRun and
 * updateSettings start an AJMonitorThread when the settings allow it. That thread sleeps for
 * getMSPause() ms and then calls autoJudgeRunNow. autoJudgeRunNow takes the first eligible run
 * from the shared run list, checks it out through the BaseClient, executes it, maps the outcome to
 * a judgement and submits it. If any of that fails, it tries to return the run. ajThread is the
 * shared state: it is null exactly when no poller is running, and startRunningThread and
 * stopRunningThread keep it in step.
 */
package pc2.judge.aj;

import java.util.Enumeration;

import pc2.PC2Log;
import pc2.ex.BaseClient;
import pc2.ex.RunInfoAndFiles;
import pc2.judge.RunList;
import pc2.server.Server;

/**
 * 
 * 
 * Monitor contest and run auto judge when needed.
 *
 */
public class AJMonitor {
    
    /**
     * Decides eligibility, the pause length and whether polling is enabled; updateSettings
     * replaces it, and the next poll sees the new object.
     */
    private AutoJudgeSettings ajSettings = null;
    
    private BaseClient baseClient = null;
    
    /**
     * Non-null while a poller runs; tested before every start so that at most one thread is
     * created through this monitor.
     */
    private AJMonitorThread ajThread = null;
    
    private boolean alreadyWatiting = false;

    private AutoJudgeStatusFrame autoJudgeStatusFrame = null;

    /**
     * Replaced by the list given to the constructor; getNextAjRun scans it in enumeration order.
     */
    private RunList runList = new RunList();

    /**
     * AutoJudge is already running.
     */
    public static  int AJ_ALREADY_JUDGING   = 10;
    
    /**
     * No runs matching AJ's preferences.
     */
    public static  int AJ_NO_RUNS_MATCH     = 11;

    /**
     * Failure, unable to un-checkout a run.
     */
    public static  int AJ_UNCHECK_FAILURE   = 12;

    /**
     * AJ Run failed/exception occurred.
     */
    public static  int AJ_RUN_FAILURE       = 13;

    /**
     * Judged Run returned no failure.
     */
    public static  int AJ_JUDGED_RUN        = 20;
    
    /**
     * AJMonitor constructor.
     * 
     * @param ajs AutoJudgeSetting
     * @param bc BaseCLient
     * @param newRunList  - list of Outstanding runs
     * @param ajsFrame - information about AutoJudgeStatus
     */
    public AJMonitor(AutoJudgeSettings ajs, BaseClient bc, RunList newRunList, AutoJudgeStatusFrame ajsFrame) {
        ajSettings = ajs;
        baseClient = bc;
        runList    = newRunList;
        autoJudgeStatusFrame = ajsFrame;
    }
    
    public int autoJudgeRunNow(){

        boolean judged = false;
        
        // Null when the list is empty or no run passes the settings check.
        RunInfoAndFiles rif = getNextAjRun();
        if (rif == null) {
            PC2Log.message("autoJudgeRunNow() no runs to autojudge ");
            return AJ_NO_RUNS_MATCH;
        }
        
        autoJudgeStatusFrame.updateStatusLabel("Fetching "+rif.getKey());

        try {
            
            // Checkout happens before execution; if it throws, the outer catch tries unCheckOutRun
            // so the run is not left held.
            baseClient.checkOutRun(new Long(rif.getUserSiteId()), new Long(rif.getRunId()));
            
            autoJudgeStatusFrame.updateStatusLabel("Judging "+rif.getRunId()+" ("+baseClient.getProblemTitle(new Long(rif.getProblemId()))+")");
            
            String validatorString = null;

            // Execution errors are only logged, so validatorString stays null and is mapped below
            // instead of aborting the run.
            try {
                baseClient.executeRun(true);
                validatorString = baseClient.getValidatorResults();
            } catch (Exception e) {
                PC2Log.message("Exception executing AJ Run ", e);
            }
            
            PC2Log.message("Auto Judge results for "+rif.getKey()+" is "+validatorString);

            autoJudgeStatusFrame.updateStatusLabel("Sending result "+rif.getRunId()+" ("+baseClient.getProblemTitle(new Long(rif.getProblemId()))+")");

            // Map compile/run failures onto the hard coded judgement names
            if (!baseClient.isCompileSuccess()) {
                // Precedence runs compile failure, then contact-staff, then time limit, then a
                // missing validator result; e.g. a run that compiled but hit the time limit gets
                // hardCodedNos[1] whatever the validator printed.
                validatorString = Server.hardCodedNos[0];
            } else if (baseClient.isOtherContactStaff()){
                validatorString = Server.hardCodedNos[2];
            }else if (baseClient.isTimeLimitExceeded()){
                validatorString = Server.hardCodedNos[1];
            }else if (validatorString == null){
                validatorString = Server.hardCodedNos[2];
            }
            
            // Trimmed, case-insensitive "yes" or "accepted" is submitted as accepted with index 0;
            // any other text is looked up by judgement name.
            if (validatorString.trim().equalsIgnoreCase("yes")) {
                baseClient.submitJudgement(rif, 0, true);
            } else if (validatorString.trim().equalsIgnoreCase("accepted")) {
                baseClient.submitJudgement(rif, 0, true);
            } else {
                int jidx = judgementIndex(validatorString);
                baseClient.submitJudgement(rif, jidx, false);
            }
            
            autoJudgeStatusFrame.updateStatusLabel("Waiting for run...");
            
            return AJ_JUDGED_RUN;
            
        } catch (Exception e) {
            PC2Log.message("Exception ", e);
            if (!judged) {
                try {
                    baseClient.unCheckOutRun(rif);
                    PC2Log.message("Run "+rif.getKey()+" not AJ'd, returned back to grid ");
                } catch (Exception e2) {
                    PC2Log.message("Exception ", e2);
                    autoJudgeStatusFrame.updateStatusLabel("Waiting for run...");
                    return AJ_UNCHECK_FAILURE;
                }
            }
        }
        
        autoJudgeStatusFrame.updateStatusLabel("Waiting for run...");
        
        // Reached only after an exception whose run was returned successfully.
        return  AJ_RUN_FAILURE;
    }

    public int getMSPause(){
        return ajSettings.getMsSecsToAutoJudge();
    }
    
    /**
     * Find first run in current run Vector that Auto Judge settings
     * allows.
     * 
     * @return the first matching run, or null if none
     */
    public RunInfoAndFiles getNextAjRun(){
        // Returns the first run in list order that the settings accept, so earlier runs are judged
        // first.
        RunInfoAndFiles ajRif = null;
        Enumeration enumeration = runList.elements();
        while (enumeration.hasMoreElements()) {
            RunInfoAndFiles rif = (RunInfoAndFiles) enumeration.nextElement();
            if (ajSettings.isProblemAutoJudged(baseClient, rif)){
                ajRif = rif;
                break;
            }
        }
        return ajRif;
    }
    
    /**
     * Only decides whether polling should start; it neither judges this run nor adds it to
     * runList.
     */
    public void handleNewRun(RunInfoAndFiles run){
        
        // Fallback title used in the log if the title lookup throws.
        String probTitle = "Problem "+run.getProblemId();
        try {
            probTitle = baseClient.getProblemTitle(new Long(run.getProblemId()));
        } catch (Exception e) {
            PC2Log.message("Exception  ", e);
        }
        
        if (ajSettings.isProblemAutoJudged(baseClient, run)){
            // Already-judged runs start polling only when re-judging is allowed.
            if (run.isJudged()){
                if (ajSettings.isAllowAutoReJudge()){
                    PC2Log.message("AJMonitor.handleNewRun "+run.getKey()+" "+run.getProblemId()+") "+probTitle+" can AJ, allow re-judge ",14);
                    if (ajThread == null){
                        startRunningThread();
                    }
                } else {
                    PC2Log.message("AJMonitor.handleNewRun "+run.getKey()+" "+run.getProblemId()+") "+probTitle+" not AJ (already judged)",14);
                }
            } else {
                PC2Log.message("AJMonitor.handleNewRun "+run.getKey()+" "+run.getProblemId()+") "+probTitle+" can AJ ",14);
                if (ajThread == null){
                    startRunningThread();
                }
            }
        } else {
            PC2Log.message("AJMonitor.handleNewRun "+run.getKey()+" "+run.getProblemId()+") "+probTitle+" not AJ ",14);
        }
        
    }
    
    /**
     * Returns the first case-insensitive name match; otherwise the index of the last name equal to
     * hardCodedNos[2] seen, or 0. E.g. names [A, B, X, C] with X equal to hardCodedNos[2]: "b"
     * gives 1, "Z" gives 2.
     */
    public int judgementIndex(String judgementString) {
        int otherIndex = 0;
        try {
            for (int i = 0; i < baseClient.getNumJudgementNames(); i++) {
                String name = baseClient.getJudgementName(i);
                if (name.equalsIgnoreCase(Server.hardCodedNos[2])){
                    otherIndex = i;
                }
                if (name.equalsIgnoreCase(judgementString)) {
                    return i;
                }
            }
            return otherIndex;
        } catch (Exception e) {
            PC2Log.message("Exception ", e);
        }
        return otherIndex;
    }
    
    public void startRunningThread (){
        PC2Log.message("startRunningThread ");
        
        if (ajThread != null) {
            return;
        }
        
        // The thread holds this monitor and calls back into it for the pause and each judging
        // attempt.
        ajThread = new AJMonitorThread(this);
        ajThread.start();
    }
    
    public void stopRunningThread(){
        
        PC2Log.message("stopRunningThread ");
        
        // Only sets the thread's done flag, so it ends after its current sleep-and-judge pass;
        // clearing ajThread lets a later call start a fresh thread meanwhile.
        if (ajThread != null) {
            ajThread.stopThread();
            ajThread = null;
        }
        
    }

    public void updateSettings(AutoJudgeSettings ajs){
        
        PC2Log.message("AJMonitor.updateSettings begin ", 9);

        ajSettings = ajs;

        // Brings the poller in line with the enabled flag: starts one if missing, stops a running
        // one when disabled.
        if (ajSettings.isAutoJudgingEnabled()){
            if (ajThread == null){
                startRunningThread();
            } else {
                PC2Log.message("AJMonitor: Already watching...");
            }
        } else {

            if (ajThread == null){
                PC2Log.message("AJMonitor: Already not watching...");
            } else {
                stopRunningThread();
            }
        }

        PC2Log.message("AJMonitor.updateSettings end ", 11);

    }

}
