/*
 * Keeps contest data in a directory of serialized files: a local and a global Settings object, a
 * clarification table, a run info table, and one file per run holding its submitted files.
 * Settings hold numbered properties, including counters that hand out run, clarification and
 * account ids, and per-type Hashtables of other entries keyed by entry id. Every write goes
 * through writeObjectToFile, which writes a .tmp file, moves the current file to .bak, then
 * renames the .tmp file into place. Settings reads are cached per location and the cache is
 * replaced after each successful write. Construction creates the directories, ensures a reset id
 * and seeds the counters. resetContest moves the current data into a timestamped directory and
 * restarts the run and clarification counters.
 */
package pc2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.TimeZone;

import pc2.judge.RunFilter;

/**
 * Reads and writes ClarificationData and RunData
 * objects from a database. This class uses object 
 * serialization.
 */

public class Database{

    /**
     * Prefix for every log message in this class.
     */
    final static String className = "Database";
    private static String dbClarificationFileName = "clar.db";
    /**
     * Root directory of all database files; init replaces it with the constructor argument unless
     * that argument is null or empty.
     */
    private String dirDB  = "db";
    /**
     * Subdirectory of dirDB holding one serialized RunFiles file per run, named "s" + site + "r" +
     * run + ".fil".
     */
    private String runDir = "runs";
    private String localSettingsFileName  = "local.set";
    private String globalSettingsFileName = "global.set";
    private static String dbRunInfoFileName = "runinfo.dat";
    private Settings cachedContestSettings;
    /**
     * Last local Settings read from or written to disk. readSettings hands out this same instance,
     * so changes a caller makes to it are seen by later readers even before writeSettings persists
     * them.
     */
    private Settings cachedLocalSettings;
    private Settings cachedGlobalSettings;
    /**
     * Monitor held around reading and writing the clarification table, so that one
     * read-modify-write of that file is not interleaved with another.
     */
    private String syncClarObject = "";

    /**
     * Constructor.
     */
	public Database(){
	    super();
	    // Uses the default root "db", so runs go under db/runs relative to the working directory.
	    init("db");
	}

    /**
     * Constructor.
     */
    public Database(String dirName ) {
        super();
        // init creates the directories and seeds settings and counters; any failure there is only
        // logged, so construction itself does not throw.
        init(dirName);
    }


    /**
     * An existing run info file is left untouched and true is returned. Otherwise an empty
     * Hashtable is serialized there, and false comes back only when that write or another step
     * fails.
     */
    public synchronized boolean createRunInfoFile(){
        PC2Log.message(className+".createRunInfoFile() begin", 9);
        try{
            String filename  = getRunDBFilename(dirDB);
            File file = new File(filename);
            if (file.exists()){
                return true;
            } else {
                Hashtable h = new Hashtable();
                if(!writeObjectToFile(h, filename)) return false;
            }
		    return true;
        }
		catch(Exception ex){ PC2Log.message(className+".createRunInfoFile()",ex); }
        finally {
            PC2Log.message(className+".createRunInfoFile() end", 11);
        }
        return false;
    }

    /**
     * Get an IDatabaseEntry.
     * Type 6 is a run, type 7 a clarification, any other type
     * is looked up in the settings of the given location.
     */
    public IDatabaseEntry get(String key, int type, int location){
        PC2Log.message(className+".get() begin", 9);
	    try{
            // Runs come from their per-run file and clarifications from the clarification table.
            // Every other type is a Hashtable stored in the Settings of the location, under a
            // property number equal to the type.
            if(type == 6){
                return getRun(key);
            }
            else if(type == 7){
                return getClarification(key);
            }
            else{
                Settings s    = readSettings(location);
                Hashtable h   = new Hashtable();
                // If no table was ever stored for this type, the cast yields null and h.get
                // throws. The catch turns that into a null result, the same as for an unknown key.
                h = (Hashtable)s.getProperty(type);
                return (IDatabaseEntry)h.get(key);
            }
        }
        catch(Exception ex){ 
            PC2Log.message(className+".get("+key+","+type+",)",ex); 
        } finally {
            PC2Log.message(className+".get() end", 11);
        }
        return null;
    }
    
    /**
     * Returns the whole clarification table and creates an empty file first when none exists. An
     * unreadable file yields an empty table; null is returned only when an exception escapes.
     */
    public synchronized Hashtable getAllClarifications(){
        PC2Log.message(className+".getAllClarifications() begin", 9);
        Hashtable h   = new Hashtable();

        try{
            synchronized(syncClarObject){
                // Logs a warning with a stack trace on every call, so each caller of this path
                // shows up in the log.
                PC2Log.message("Should not be used ", new Exception("Warning"));
                String filename = getClarDBFilename(dirDB);
                File clarfile = new File(filename);
                if (clarfile.exists()){
                   h   = (Hashtable)readObjectFromFile(filename);
                   if (h == null) h = new Hashtable();
                }
                else{
                   h = new Hashtable();
                   if(!writeObjectToFile(h, filename)) PC2Log.message(className+".getAllClarifications() could not write to file "+filename+" not good ",0);
                }
            }
        }
        catch(Exception ex){
            PC2Log.message(className+".getAllClarifications()",ex);
            return null;
        }
        finally {
            PC2Log.message(className+".getAllClarifications("+h.size()+") end", 11);
        }
        return h;
    }


    /**
     * Returns all run info entries.
     * @return Hashtable of RunInfo objects, or null if the run info file does not exist.
     */
    public Hashtable getAllRuns(){
        PC2Log.message(className+".getAllRuns() begin", 9);
        try{
            String filename  = getRunDBFilename(dirDB);
            File file = new File(filename);
            // A missing file is logged at level -1 and gives null rather than an empty table. An
            // existing file that cannot be read also gives null, because readObjectFromFile
            // returns null.
            if (file.exists()){
                Hashtable h = (Hashtable)readObjectFromFile(filename);
                return h;
            } else {
                PC2Log.message("getAllRuns, RunInfoFile "+filename+" does not exist. TAMMY ", -1);
            }
        }
        catch(Exception ex){ PC2Log.message(className+".getAllRuns()",ex);}
        finally {
            PC2Log.message(className+".getAllRuns() end", 11);
        }
        return null;
    }


    /**
     * Writes the run info entries, the Hashtable of RunInfo objects that getAllRuns reads back.
     * @return false if the file could not be written.
     */
    public synchronized boolean writeAllRuns(Hashtable runs){
        PC2Log.message(className+".writeAllRuns("+runs.size()+")", 9);
        // Replaces the whole run info file through the tmp/bak rename sequence; the table is not
        // merged with what is on disk.
        return writeObjectToFile(runs, getRunDBFilename(dirDB));
    }

    private synchronized IDatabaseEntry getClarification(Long siteId, Long id) {
        PC2Log.message(className+".getClarification(Long,Long) begin", 9);
        // Both parts must be non-null. The key is built as "siteId:id", so 3 and 42 give "3:42",
        // which is then looked up by the String overload.
        if(siteId == null) {
            PC2Log.message(className+".getClarification - null returned siteId is null");
            return null;
        }
        if(id == null) {
            PC2Log.message(className+".getClarification - null returned id is null");
            return null;
        }
        String key = (siteId + ":" + id);
        return getClarification(key);
    }
    
    /**
     * Returns a ClarificationData objects furnished the id.
     * @return the associated clarification to id.
     */
    private synchronized IDatabaseEntry getClarification(String id) {
        PC2Log.message(className+".getClarification("+id+") begin", 9);
        try{
            synchronized(syncClarObject){
                String filename = getClarDBFilename(dirDB);
                File clarfile = new File(filename);
                // A missing clarification file is created empty so later reads find it, and null
                // is returned because the key cannot be present.
                if (!clarfile.exists()){
                    Hashtable h = new Hashtable();
                    if(!writeObjectToFile(h, filename)) PC2Log.message(className+".getClarification() could not write to file "+filename+" not good ",0);
                    return null;
                } else {
                    Hashtable h = (Hashtable)readObjectFromFile(filename);
                    if (h == null) h = new Hashtable();

                    IDatabaseEntry iDE = (IDatabaseEntry)h.get(id);
                    return iDE;
                }
            }
        }
        catch(Exception ex){ PC2Log.message(className+".getClarification("+id+")",ex); }
        finally {
            PC2Log.message(className+".getClarification("+id+") end", 11);
        }
        return null;
    }


	/**
	 * Builds a GMT timestamp by appending each field to the same buffer t. The "00" pattern pads
	 * month, day, hour, minute and second to two digits while the year keeps all of its digits,
	 * giving year, month, day, hour, minute and second with no separators: 14 characters for a
	 * four-digit year.
	 */
	public String getDateSerialString(){
	    TimeZone tz = TimeZone.getTimeZone("GMT");
		GregorianCalendar cal = new GregorianCalendar(tz);
		DecimalFormat df      = new DecimalFormat("00");
		StringBuffer t        = new StringBuffer();
        StringBuffer dateSB   = df.format(cal.get(Calendar.YEAR), t, new FieldPosition(0));
                     // Calendar.MONTH counts from 0, so 1 is added; a month value of 0 becomes
                     // "01".
                     dateSB   = df.format(cal.get(Calendar.MONTH)+1, t, new FieldPosition(0));
                     dateSB   = df.format(cal.get(Calendar.DAY_OF_MONTH), t, new FieldPosition(0));
                     dateSB   = df.format(cal.get(Calendar.HOUR_OF_DAY), t, new FieldPosition(0));
                     dateSB   = df.format(cal.get(Calendar.MINUTE), t, new FieldPosition(0));
                     dateSB   = df.format(cal.get(Calendar.SECOND), t, new FieldPosition(0));
		// Each format call returns t itself, so the final string holds all six fields.
		return dateSB.toString();
	}

    /**
     * Get a property, which is serialized into Settings.
     * @return the object associated with the key.
     */
	public Object getDBProperty(int key, int location){
        // Reads from the possibly cached Settings of location 1 (local) or 2 (global). The result
        // is null when the property is absent or an exception occurs.
        PC2Log.message(className+".getProperty() begin", 9);
	    try{
            Settings s = readSettings(location);
            return s.getProperty(key);
        }
        catch(Exception ex){ PC2Log.message(className+".getProperty("+key+","+location+")",ex); }
        finally {
            PC2Log.message(className+".getProperty() end", 11);
        }
        return null;
    }

    /**
     * Walks every RunInfo and keeps those that pass each enabled filter; disabled filters are
     * skipped. The result is null, not an empty table, when there are no runs, while runs that
     * match nothing give an empty table.
     */
    public Hashtable getFilteredRuns(RunFilter filter){
        PC2Log.message(className+".getFilteredRuns() begin", 9);
        try{
            Hashtable h = getAllRuns();
            if(h == null || h.isEmpty()){
                return null;
            }
            Hashtable filteredHash = new Hashtable();
            Enumeration e             = h.elements();
            while(e.hasMoreElements()){
                RunInfo run = (RunInfo)e.nextElement();
                if (filter.siteFilterOn)
                    if (! run.getSiteID().equals(filter.getSite()))
                    continue;
                if (filter.teamFilterOn){
                    // A run passes the team filter when its team matches, or when the filter site
                    // is positive and the run's site equals it. With team 5 and site 2, for
                    // example, team 5 runs from any site are kept, along with every run from site
                    // 2.
                    if (! run.getTeamID().equals(filter.getTeam()) && (filter.getSite() <= 0L || !run.getSiteID().equals(filter.getSite())))
                    continue;
                }
                if (filter.problemFilterOn)
                    if (! run.getProblemID().equals(filter.getProblem()))
                    continue;
                if (filter.osFilterOn)
                    if (! run.getOS().equals(filter.getOS()))
                    continue;
                if (filter.toChiefJudgeFilterOn)
                    if (run.goToChiefJudge != filter.getToChiefJudge())
                    continue;
                if (filter.judgingCompletedFilterOn)
                    if (run.judgingCompleted != filter.getJudgingCompleted())
                    continue;
                if (filter.selectedFilterOn)
                    if (run.getSelected() != filter.getSelected())
                    continue;
                // Results are keyed "site:id", so site 1, run 7 gives "1:7".
                String key = run.getSiteID() + ":" + run.getID().toString();
                filteredHash.put(key,run);
            }
            return filteredHash;
        }
        catch(Exception ex){ PC2Log.message(className+".getFilteredRuns()",ex); }
        finally {
            PC2Log.message(className+".getFilteredRuns() end", 11);
        }
        return null;
    }

    public synchronized long getNextAccountID(int type, int location){
        String methodName = "getNextAccountID (int,int)";
        try{
            Settings s = readSettings(location);
            long ID = 0;
            int idType = 0;
            // Maps the account type to the property that holds its counter: 1→6, 2→7, 3→8, 4→9,
            // 5→10, 6→25. These are the counters initIDs seeds to 1.
            if (type == 4) {
                idType = 9;
            } else if (type == 3) {
                idType = 8;
            } else if (type == 2) {
                idType = 7;
            }  else if (type == 6) { 
                idType = 25;
            } else if (type == 5) { 
                idType = 10;
            } else if (type == 1) { 
                idType = 6;
            } else {
                // An unknown type is logged but still falls through with idType 0. If no Long is
                // stored under 0, the unboxing below throws and the method returns 0.
                PC2Log.message("Exception in getNextAccountID " + type, new Exception("Unknown type"));
            }
            // hands out the stored id and keeps the following one for the next call
            Long id = (Long)s.getProperty(idType);
            ID = id.longValue();
            id = new Long(ID + 1);
            s.setProperty(idType, id);
            // Persisting right after the increment means a restart continues from the next value.
            // A stored 5, for example, returns 5 and leaves 6 on disk.
            writeSettings(s, location);
            return ID;
        }
        catch(Exception ex){ PC2Log.message(methodName,ex); }
        // 0 is returned on any failure, including a missing counter.
        return 0;
    }
    
    /**
     * Returns a unique id to identify a clarification.
     * @return unique clarification id.
     */
    public synchronized long getNextClarificationID(){
        PC2Log.message(className+".getNextClarificationID() begin", 9);
        try{
            long ID       = 0;
            // Clarification ids come from property 11 of the local settings, which initIDs seeds
            // to 1 and resetContest sets back to 1. Synchronizing on this object keeps two callers
            // from receiving the same value.
            Settings s    = readSettings(1);
            Long id       = (Long)s.getProperty(11);
            ID            = id.longValue();
            id            = new Long(ID + 1);
			s.setProperty(11, id);
			writeSettings(s, 1);
            return ID;
        }
        catch(Exception ex){ PC2Log.message(className+".getNextClarificationID()",ex); }
        finally {
                PC2Log.message(className+".getNextClarificationID() end", 11);
        }
        return 0;
    }
    
    /**
     * Returns a unique id to identify a run.
     * @return unique run id.
     */
    public synchronized long getNextRunID(){
        PC2Log.message(className+".getNextRunID() begin", 9);
        try{
            long ID       = 0;
            Settings s    = readSettings(1);
            // Run ids use property 12 of the local settings in the same way.
            Long id       = (Long)s.getProperty(12);
            ID            = id.longValue();
            id            = new Long(ID + 1);
			s.setProperty(12, id);
            writeSettings(s, 1);
            return ID;
        }
        catch(Exception ex){ PC2Log.message(className+".getNextRunID()",ex); }
        finally {
                PC2Log.message(className+".getNextRunID() end", 11);
        }
        return 0;
    }
	
	
    /**
     * Get a property, which is serialized into Settings.
     * @return the object associated with the key.
     */
	private Object getProperty(int key, int location){
        PC2Log.message(className+".getProperty() begin", 9);
	    try{
            // Same lookup as getDBProperty; it is private and used only inside this class.
            Settings s = readSettings(location);
            return s.getProperty(key);
        }
        catch(Exception ex){ PC2Log.message(className+".getProperty("+key+","+location+")",ex); }
        finally {
            PC2Log.message(className+".getProperty() end", 11);
        }
        return null;
    }
    
    /**
     * Gets a Run with the furnished id.
     * @return returns the requested RunData object.
     */
    private synchronized IDatabaseEntry getRun(String id){
        PC2Log.message(className+".getRun() begin", 9);
        try{
            // The key format is "site:run", so "2:15" reads db/runs/s2r15.fil. Without a colon, or
            // with one at position 0, the whole key is the run part and the site defaults to "1".
            int index = id.indexOf(':');
            String idSite = "1";
            String idRun = "1";
            if (index > 0) {
                idSite = id.substring(0,index);
                idRun = id.substring(index + 1);
            } else {
                idRun = id;
                PC2Log.message("getRun (" + id +") WARNING no site found in getRun()");
            }
            String runFName = "s"+idSite + "r"+idRun;
            String filename = dirDB +File.separator + runDir + File.separator + runFName + ".fil";
            // A missing or unreadable file gives null here, and that null is returned to the
            // caller.
            RunFiles runFiles = (RunFiles)readObjectFromFile(filename);
            if (runFiles == null) return null;
		    // Only the main file and the file list are copied into the returned RunData; its other
		    // fields keep whatever RunData's constructor sets.
		    RunData runData = new RunData();
            runData.setMainFile(runFiles.mainFile);
            runData.setFiles(runFiles.files);
            return (IDatabaseEntry)runData;
        }
        catch(Exception ex){ PC2Log.message(className+".getRun()",ex); }
        finally {
            PC2Log.message(className+".getRun() end", 11);
        }
        return null;
    }
    
    /**
     * Returns the clarifications with both answered and selected false, keyed "site:id". The
     * result is null when the clarification file was missing (it is then created empty) or when an
     * exception occurs.
     */
    public synchronized Hashtable getUnansweredClarifications(){
        Hashtable unansweredClars = new Hashtable();
        try{
            String filename = getClarDBFilename(dirDB);
            File clarfile = new File(filename);
            Hashtable h = null;
            if (clarfile.exists()){
                h = (Hashtable)readObjectFromFile(filename);
                if (h == null) h = new Hashtable();
            }
            else{
                h = new Hashtable();
                if(!writeObjectToFile(h, filename)) PC2Log.message(className+".getAllClarifications() could not write to file "+filename+" not good ",0);
                return null;
			}            
            Enumeration e = h.elements();        
            ClarificationData clar;                
            while(e.hasMoreElements()){
                clar = (ClarificationData)e.nextElement();
                String name = clar.siteID + ":"+ clar.getID();
                if(!clar.answered && !clar.selected)
	                unansweredClars.put(name, clar);
            }
            return unansweredClars;
        } catch(Exception ex){ PC2Log.message(className+".getUnansweredClarifications()",ex);}
        return null;
    }

    
    /**
     * Initialize the Database object.
     */
    private void init(String dirName){
        PC2Log.message(className+".init() begin", 9);
	    try{
		    if (dirName == null || dirName.length() == 0) 
		          dirDB = "db"; 
		    else 
		          dirDB = dirName;
		    // Creating dirDB/runs with mkdirs also creates dirDB itself, which the settings and
		    // clarification files need.
		    File dir = new File(dirDB+File.separator+runDir);
		    if (!dir.exists())
		        if (!dir.mkdirs())
		            PC2Log.message(className+".init() Error : Directory "+dir.getName()+" could not be created.");
		    // initSettings runs first, so the reset id and name are in the cached local settings
		    // that initIDs then reads and extends.
		    initSettings();
		    initIDs(1);
		}
		catch(Exception ex){ PC2Log.message(className+".init()",ex); }
		finally {
	        PC2Log.message(className+".init() end", 11);
        }
	
    }
    
    
    /**
     * Initialize the Database IDs.
     * Right now they are automatically set to
     * "1" if they currently do not exist.  If they
     * do exist nothing is done.
     */
    private void initIDs(int location){
        PC2Log.message(className+".initIDs() begin", 9);
	    try{
	        Long     nextID = null;
	        Settings s      = readSettings(location);
                nextID = null; 
			    // Each counter is set to 1 only when absent, so a restart keeps existing values.
			    // Properties 9, 8, 7, 25, 10 and 6 serve getNextAccountID, 12 serves runs and 11
			    // serves clarifications.
			    nextID = (Long)s.getProperty(9);
			    if(nextID == null){
			        nextID = new Long(1);
			        s.setProperty(9, nextID);
			    }
                nextID = null; 
			    nextID = (Long)s.getProperty(8);
			    if(nextID == null){
			        nextID = new Long(1);
			        s.setProperty(8, nextID);
				}
                nextID = null; 
			    nextID = (Long)s.getProperty(7);
			    if(nextID == null){
			        nextID = new Long(1);
			        s.setProperty(7, nextID);
			    }
                nextID = null; 
			    nextID = (Long)s.getProperty(25);
			    if(nextID == null){
			        nextID = new Long(1);
			        s.setProperty(25, nextID);
			    }
                nextID = null; 
			    nextID = (Long)s.getProperty(10);
			    if(nextID == null){
			        nextID = new Long(1);
			        s.setProperty(10, nextID);
                }
                nextID = null; 
			    nextID = (Long)s.getProperty(6);
			    if(nextID == null){
			        nextID = new Long(1);
			        s.setProperty(6, nextID);
                }
                nextID = null;
                nextID = (Long)s.getProperty(12);
			    if(nextID == null){
			        nextID = new Long(1);
			        s.setProperty(12, nextID);
                }
                nextID = null;
                nextID = (Long)s.getProperty(11);
			    if(nextID == null){
			        nextID = new Long(1);
			        s.setProperty(11, nextID);
                }
            // A single write persists all the seeded counters together.
            writeSettings(s, location);
        }
	
	
        catch(Exception ex){ PC2Log.message(className+".initIDs()",ex); }
        finally {
            PC2Log.message(className+".initIDs() end", 11);
        }
    }
    
    
    /**
     * Initialize any and all settings.
     */
    private void initSettings(){
        PC2Log.message(className+".initSettings() begin", 9);
	    try{
            int location = 2;
            // Only the local settings (location 1) are set up here.
            location = 1;
	        Settings localSettings = readSettings(location);
            
            // readSettings returns null when the local file exists but cannot be deserialized,
            // because the cache is then filled with null.
            if (localSettings == null)
                localSettings = new Settings();

            // The reset id is created only once, as "ReSetId" followed by the GMT timestamp, and
            // is kept across restarts until resetContest replaces it.
            String theResetId = (String)localSettings.getProperty(24);
            if (theResetId == null){
                localSettings.setProperty(24, "ReSetId" + getDateSerialString());
                PC2Log.message("New Contest Reset Id: " + localSettings.getProperty(24), 12);
            }

            // Property 1 is overwritten with this fixed name on every start.
            localSettings.setProperty(1, "local_settings");
            PC2Log.message("Contest Reset Id: " + localSettings.getProperty(24), 12);
            writeSettings(localSettings, location);
            
        }
	
	
        catch(Exception ex){ PC2Log.message(className+".initSettings()",ex); }
        finally {
            PC2Log.message(className+".initSettings() end", 11);
        }
    
    }
    
    
    /**
     * Insert and modify objects in the Database.
     * If the object is a ClarificationData or RunData
     * then it is handled accordingly.
     */
    public synchronized void insert(IDatabaseEntry entry, int location){
        PC2Log.message(className+".insert() begin", 9);
        // The revision is bumped before dispatch, for all three kinds of entry.
        entry.incrementRevision();
        if(entry.getType().intValue() == 6){
            insertRun((RunData)entry);
        }
        else if(entry.getType().intValue() == 7){
            insertClarification((ClarificationData) entry);
        }
        else{
            // Other entries go into a per-type Hashtable keyed by entry id, so inserting an entry
            // with an existing id replaces it. The table is written back as part of the whole
            // settings object.
            Settings s       = readSettings(location);
            int key          = entry.getType();
            Hashtable h      = (Hashtable)s.getProperty(key);
            if(h == null) h = new Hashtable();
            h.put(entry.getID(), entry);
            s.setProperty(key, h);
            writeSettings(s, location);
        }
        PC2Log.message(className+".insert() end", 11);
    }
    
    
    /**
     * Inserts a ClarificationData entry into the Database.
     */
    private synchronized void insertClarification(ClarificationData data){
        PC2Log.message(className+".insertClarification("+data.getKey()+") begin", 9);
	    try{
            // Logs a warning with a stack trace on every call.
            PC2Log.message("Should not be used ", new Exception("Warning"));
            synchronized(syncClarObject){
                String filename = getClarDBFilename(dirDB);
                // A missing file reads as null and starts a new table, so the first insert creates
                // the file.
                Hashtable h = (Hashtable)readObjectFromFile(filename);
                if (h == null) h = new Hashtable();
                // Keyed by data.getKey(); an entry with the same key is replaced.
                h.put(data.getKey(), data);
                if(!writeObjectToFile(h, filename)) {
                    PC2Log.message(className+".insertClarification() could not write to file "+filename+" not good ",0);
                }
            }
        }
        catch(Exception ex){ PC2Log.message(className+".insertClarification()",ex); }
        finally {
            PC2Log.message(className+".insertClarification("+data.getKey()+") end", 11);
        }
    }
    
    
    
    /**
     * Inserts a RunData entry into the Database.
     */
    private synchronized void insertRun(RunData run){
        PC2Log.message(className+".insertRun() begin", 9);
        try{
		    // Only the RunFiles is persisted here. The file name uses site and id, so site 2, run
		    // 15 gives s2r15.fil, the same name getRun builds from "2:15".
		    RunFiles runFiles = new RunFiles(run);
            new RunInfo(run);
            String runFName = "s"+run.getSiteID().toString() + "r"+run.getID().toString();
            String filename = dirDB +File.separator + runDir + File.separator + runFName + ".fil";
            if(!writeObjectToFile(runFiles, filename)) {
                PC2Log.message(className+".insertRun() could not write RunFile to file "+filename+" really bad ",0);
            }
        }
        catch(Exception ex){ PC2Log.message(className+".insertRun()",ex); }
        finally {
            PC2Log.message(className+".insertRun() end", 11);
        }
    }
    
    
    /**
     * Reads in an object from file
     */
    private synchronized Object readObjectFromFile(String filename){
        PC2Log.message(className+".readObjectFromFile("+filename+") begin", 9);
        // The initial value is either replaced by the read object or dropped. Every failure, such
        // as a missing file, a bad stream or an unknown class, yields null after logging.
        Object obj = new Object();
        try{
	      FileInputStream in = new FileInputStream(filename);
	      ObjectInputStream s = new ObjectInputStream(in);
	      obj = s.readObject();
	      in.close();
	      s.close();
	      return obj;
	    }
        catch(Exception ex){ PC2Log.message(className+".readObjectFromFile("+filename+")",ex); }
        finally {
            PC2Log.message(className+".readObjectFromFile("+filename+") end", 11);
        }
        return null;
    }
    
    /**
     * Reads in a Settings object from file; synchronized with writeObjectToFile, so a read
     * never falls between its renames, when the file is briefly missing.
     */
    public synchronized Settings readSettings(int location){
        PC2Log.message(className+".readSettings() begin", 9);
        try{
	        String fileName = "";
	        // Location 1 maps to local.set and location 2 to global.set under dirDB.
	        if     (location == 1) fileName = dirDB +File.separator + localSettingsFileName;
	        else if(location == 2) fileName = dirDB +File.separator + globalSettingsFileName;

            File setFile = new File(fileName);
            // A missing file gives a new empty Settings that is not cached, so the next call
            // checks the disk again.
            if (!setFile.exists()){
                return new Settings();
            }

	        if(location == 1){
                // The file is read only once per location; later calls return the cached instance
                // until writeSettings replaces it. If the read fails, the cache stays null, null
                // is returned, and the next call tries the file again.
                if (cachedLocalSettings == null) {
                    PC2Log.message(className+".readSettings() local from file ", 20);
                    cachedLocalSettings = (Settings)readObjectFromFile(fileName);
                }
	            return cachedLocalSettings;
	        }
	        else if(location == 2){
                if (cachedGlobalSettings == null) {
                    PC2Log.message(className+".readSettings() global from file ", 20);
                    cachedGlobalSettings = (Settings)readObjectFromFile(fileName);
                }
	            return cachedGlobalSettings;
	        }
	        else{
	            PC2Log.message("Exception in readSettings ", new Exception("Could not find settings for location"+location));
	            return new Settings();
	       }
        }

        catch(Exception ex){ PC2Log.message(className+".readSettings()",ex); }
        finally {
            PC2Log.message(className+".readSettings() end", 11);
        }
        
        return new Settings();
    }


    /**
     * Archives the current contest into a sibling directory named dirDB + "_" + GMT timestamp,
     * then starts over with fresh run and clarification counters.
     */
    public synchronized boolean resetContest(){
        PC2Log.message(className+".resetContest() begin", 9);
        String dateString = getDateSerialString();

        try{
		    String saveDBDirName = dirDB + "_" + dateString;
		    File saveDir = new File(saveDBDirName);
		    if (!saveDir.exists())
		      if (!saveDir.mkdirs())
		        System.out.println(className+".restartContest() new dir "+saveDir.getName()+" could not be created.");
            // The runs directory is created if missing, so the rename below has something to move.
            String oldDBDir = dirDB +File.separator+runDir;
            File dir = new File(oldDBDir);
            if (!dir.exists())
                if (!dir.mkdirs())
                  System.out.println(className+".restartContest() old dir "+dir.getName()+" could not be created.");
            File newDirRunDBName = new File(saveDBDirName+File.separator+runDir);
            PC2Log.message("resetContest() Moving "+oldDBDir+" to "+newDirRunDBName);
            // Renaming the whole runs directory moves all per-run files at once; a fresh empty
            // directory is made right after.
            dir.renameTo(newDirRunDBName);
// let old be created next

            dir = new File(oldDBDir);
            if (!dir.exists())
                if (!dir.mkdirs())
                  System.out.println(className+".restartContest() old : Directory "+dir.getName()+" could not be created.");

            // Settings are read, from the cache when present, before the file is moved away, so
            // this in-memory copy carries over into the new file.
            Settings resetSettings = readSettings(1);
			String localSettingsName = dirDB + File.separator + localSettingsFileName;
			File oldSettingFile = new File(localSettingsName);
			String saveSettingsFileName   = saveDBDirName + File.separator + localSettingsFileName;
			File saveSetFile   = new File(saveSettingsFileName);
            PC2Log.message("resetContest() Moving "+localSettingsName+" to "+saveSettingsFileName);
			oldSettingFile.renameTo(saveSetFile);

// put new local settings
            resetSettings.setProperty(11, new Long(1));
            resetSettings.setProperty(12, new Long(1));
            // A ContestTime must be stored under 22. Without one, setElapsedSecs throws and the
            // method returns false, with the directory and settings moves already done.
            ContestTime contestTime = (ContestTime)resetSettings.getProperty(22);
            contestTime.setElapsedSecs (0);
            resetSettings.setProperty(22,contestTime);

            PC2Log.message("resetContest() reset clarid, runid ");

            String oldResetId = (String)resetSettings.getProperty(24);
            PC2Log.message("resetContest() old SiteResetId "+oldResetId);
            // The new reset id uses the "SiteId" prefix followed by a fresh timestamp.
            String newResetId = "SiteId" + getDateSerialString();
            resetSettings.setProperty(24, newResetId);
            PC2Log.message("resetContest() new SiteResetId "+newResetId);

            // This write recreates local.set because the old file was moved; no .bak is made,
            // since no current file exists at that point.
            writeSettings(resetSettings, 1);
            PC2Log.message("resetContest() saved local settings ");

            String oldClarFileName = getClarDBFilename(dirDB);

            File clarFile = new File(oldClarFileName);
            String newClarFileName = saveDBDirName + File.separator + dbClarificationFileName;
            File newClarFile = new File(newClarFileName);
            PC2Log.message("resetContest() Moving "+oldClarFileName+" to "+newClarFileName);
            // The clarification table moves to the archive, so the next clarification access
            // starts an empty file.
            clarFile.renameTo(newClarFile);

			// createRunInfoFile writes an empty run info table only when that file is absent.
			createRunInfoFile();
			PC2Log.message(className+".resetContest() end (ok)", 11);
			return true;
       } catch (Exception ex) {
         PC2Log.message("restartContest() Exception ", ex);
       }
       PC2Log.message(className+".resetContest() end ", 11);
       return false;
	}

    
    /**
	 * Writes an object to file
	 */
	private synchronized boolean writeObjectToFile(Object obj, String filename) {
	    PC2Log.message(className+".writeObjectToFile(,"+filename+") begin", 9);

	    try{
	        // Serializing to filename.tmp first leaves the current file intact if writing fails
	        // partway through.
	        FileOutputStream f = new FileOutputStream(filename + ".tmp");
	        ObjectOutputStream s = new ObjectOutputStream(f);
	 	    s.writeObject(obj);
	 	    s.flush();
	 	    s.close();
	        	 	    
	 	    // keep the previous file as .bak, then move the new one into place
	 	    File cf = new File(filename);
	 	    File tf = new File(filename + ".tmp");
	 	    if (cf.exists()) {
	 	        File bf = new File(filename + ".bak");
	 	        // Only one backup is kept: the older .bak is deleted before the current file takes
	 	        // its place.
	 	        if (bf.exists()) bf.delete();
	 	        // A failed backup rename is only logged, and the .tmp rename is still tried.
	 	        if (!cf.renameTo(bf)) {
	 	            PC2Log.message("Rename of Current settings to Backup failed for "+filename, 5);
	 	        }
	 	    }
	 	    if (!tf.renameTo(cf)) {
	 	        PC2Log.message("FATAL Rename of New settings to Current failed for "+filename, 0);
	 	        // On false the new data stays in the .tmp file, and readers may find no current
	 	        // file if the backup rename already moved it.
	 	        return false;
	 	    }
	    }
	    catch(Exception ex){
	        PC2Log.message(className+".writeObjectToFile(,"+filename+")",ex);
	        return false;
	    }
        PC2Log.message(className+".writeObjectToFile(,"+filename+") end", 11);
	    return true;
	}
    
    
	/**
	 * Writes a Settings object to file.
	 */
	public void writeSettings(Settings settings, int location){
        PC2Log.message(className+".writeSettings() begin - "+ location, 9);
        String fileName = "";
        try{      // error caught next    
        		  
        if     (location == 1) fileName = dirDB +File.separator + localSettingsFileName;
        else if(location == 2) fileName = dirDB +File.separator + globalSettingsFileName;

        // The revision is bumped before writing, even when the write then fails.
        settings.incrementRevision();           
        // The cache is updated only after a successful write, so a failed write leaves readers
        // with the previous cached instance, which is the same object if the caller changed a
        // cached instance.
        if(writeObjectToFile(settings, fileName)) {  
        	if(location == 1) cachedLocalSettings = settings;
        	else if(location == 2) cachedGlobalSettings = settings;
    	    else PC2Log.message("Exception in writeSettings ", new Exception("Could not find settings for location "+location));       
        } else PC2Log.message(className+".setSettings() could not write to "+fileName,0);
       }
        catch(Exception ex){ PC2Log.message(className+".writeSettings()",ex); }
        PC2Log.message(className+".writeSettings() end" , 11);
	}
	
	
    /**
     * Same as createRunInfoFile, but for the clarification table: an existing file gives true,
     * otherwise an empty Hashtable is written.
     */
    public synchronized boolean createClarInfoFile(){
        PC2Log.message(className+".createClarInfoFile() begin", 9);
        try{
            String filename  = getClarDBFilename(dirDB);
            File file = new File(filename);
            if (file.exists()){
                return true;
            } else {
                Hashtable h = new Hashtable();
                if(!writeObjectToFile(h, filename)) return false;
            }
		    return true;
        }
		catch(Exception ex){ PC2Log.message(className+".createClarInfoFile()",ex); }
        finally {
        	PC2Log.message(className+".createClarInfoFile() end", 11);
        }
        return false;
    }	
    
    /**
     * With "db" this gives "db" + separator + "clar.db". It is static, so callers can locate the
     * file without an instance.
     */
    public static String getClarDBFilename(String dirDB){
        return dirDB +File.separator + dbClarificationFileName;
    }

    /**
     * With "db" this gives "db" + separator + "runinfo.dat", the file that getAllRuns and
     * writeAllRuns use.
     */
    public static String getRunDBFilename(String dirDB){
        return dirDB +File.separator + dbRunInfoFileName;
    }

}
