/*
 * Background poller for AJMonitor. It repeatedly sleeps for the monitor's pause and asks the
 * monitor to judge one run. It stops itself through the monitor as soon as a pass judges nothing.
 */
package pc2.judge.aj;

import pc2.PC2Log;

public class AJMonitorThread extends Thread {
    
    /**
     * Set by stopThread; checked only at the top of each loop pass.
     */
    private boolean done = false;
    
    private AJMonitor ajMon = null;

    /**
     * AJMonitorThread constructor
     * 
     * @param ajMonitor AJMonitor.
     */
    public AJMonitorThread (AJMonitor ajMonitor){
        ajMon = ajMonitor;
    }

    public void run() {

        PC2Log.message("AJMonitorThread.run () begin ", 9);
        
        while (!done){
            try {
                
                // The pause is read on every pass, so changed settings apply from the next cycle.
                sleep(ajMon.getMSPause());
                
                PC2Log.message("In AJMonitorThread (after "+ajMon.getMSPause()+" secs)",14);
                
                int ajStatus = ajMon.autoJudgeRunNow();
                
                // Any status other than a judged run makes the monitor set done and clear its
                // reference, so this loop ends; a later new run starts a new thread.
                if (ajStatus != AJMonitor.AJ_JUDGED_RUN){
                    
                    PC2Log.message("AJ returns "+ajStatus,14);

                    // Stop polling; a new run starts the thread again.
                    
                    ajMon.stopRunningThread();
                }

            } catch (Exception e) {
                // Exceptions, including an interrupted sleep, are logged and the loop keeps
                // running.
                PC2Log.message("Exception ", e);
            }
        }
        PC2Log.message("AJMonitorThread.run () end ", 11);
    }
    
    public void stopThread(){
        done = true;
    }
}
