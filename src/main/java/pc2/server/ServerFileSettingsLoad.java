/*
 * Reads an INI-style setup file into a static Properties map whose keys are "block.key", builds
 * languages, problems and client accounts from it, and saves them as global and local Settings in
 * a Database. A load runs loadFile, then parseLine for each line, then updateSettings, which calls
 * getLanguage, getProblem and getAccount and finally the instance writeSettings, which merges
 * accounts through updateAccounts and insureRootAccount. The reverse path, writeSettings(String),
 * reads the database and writes a loadable .ini plus each problem's files. props and
 * currentBlockName are static, so every instance shares them. A site number must be set before
 * loadFile, and main lets --save and --load run only after an MD5 password check.
 */
package pc2.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.security.MessageDigest;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;

import pc2.AccountDataTable;
import pc2.AccountIndex;
import pc2.BalloonInfo;
import pc2.ClientData;
import pc2.Database;
import pc2.Language;
import pc2.LanguageTable;
import pc2.PC2Log;
import pc2.ParseArgs;
import pc2.Problem;
import pc2.ProblemTable;
import pc2.SerializedFile;
import pc2.Settings;
import pc2.SiteData;
import pc2.SiteTable;
import pc2.SystemRevisionInfo;

/**
 * This class used to assist reading config files.
 */
public class ServerFileSettingsLoad {
    /**
     * Filled by parseLine and read by every getter. Keys are the lowercased block name, a dot and
     * the lowercased key. Values are kept exactly as written after the '=' and are not trimmed.
     * loadFile clears this map first, so a second load replaces the first.
     */
    private static Properties props = new Properties();
    
    /**
     * Current active block name.
     */
    private static String currentBlockName = "";

    private Settings globalSettings = new Settings();
    
    /**
     * Assigned only inside updateSettings and set back to null when it ends; the instance
     * writeSettings(Settings, AccountDataTable) reads it, so it works only when called from there.
     */
    private Database db = null;
    
    /**
     * Used by updateSettings(String) when the constructor that takes a directory was not used.
     */
    private String dbDirectory = "dbTest7887";
    
    /**
     * Required by loadFile, which throws if it is still null; setSiteNumber rejects null.
     */
    private Long siteNumber = null;
    
    /**
     * Recorded by loadFile so updateSettings can name the file in its error messages.
     */
    private String sourceFileName = null;
    
    /**
     * MD5 digest of the password for loading *.ini setup files (placeholder).
     */
    private static byte[] overridePassword = { (byte) 0, (byte) 0,
            (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
            (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0,
            (byte) 0, (byte) 0, (byte) 0, (byte) 0 };
    
    /**
     * Leaves siteNumber null, so setSiteNumber must be called before loadFile, as main does.
     */
    public ServerFileSettingsLoad(){
        super();
    }
    
    /**
     * The site number is set first because loadFile throws without it; the database goes to the
     * default dbDirectory.
     */
    public ServerFileSettingsLoad(String filename, Long newSiteNumber) {
        super();
        setSiteNumber(newSiteNumber);
        loadFile(filename);
    }
    
    /**
     * The directory and site number are both set before loadFile, because loadFile goes on to call
     * updateSettings, which reads both.
     */
    public ServerFileSettingsLoad(String filename, String newDBDirectory, Long newSiteNumber) {
        super();
        setDbDirectory(newDBDirectory);
        setSiteNumber(newSiteNumber);
        loadFile(filename);
    }
    
    /**
     * Put the file named filename into a one-element SerializedFile[] array.
     * 
     * @param filename
     * @return the array, or null if the file could not be read.
     */
    SerializedFile[] createDataSet(String filename){
        // A null name yields null, just as an unreadable file does, so callers test only for null.
        if (filename == null){
            return null;
        }
        
        SerializedFile file = new SerializedFile(filename);
        // A null buffer is taken to mean the file could not be read.
        if (file.getBuffer() != null){
            SerializedFile [] sets = new SerializedFile[1];
            sets[0] = file;
            return sets;
        }

        return null;
    }
    
    /**
     * Returns directory name (removes anything after last File.separator.
     * 
     * If no File.separator is found, "." is returned;
     * 
     * @param fileName
     * @return
     */
    public static String dirname(String fileName){
        
        String targetDir = "";
        
        // Only the last separator counts, for example "a/b/c.ini" gives index 3 and returns "a/b".
        // fileName must not be null.
        int lastSlash = fileName.lastIndexOf(File.separator);
        
        // A separator at index 0 or 1, or none at all (-1), gives "." instead, so "/x.ini" also
        // returns ".".
        if (lastSlash > 1){
            targetDir = fileName.substring(0, lastSlash);
        } else {
            targetDir = ".";
        }
        
        return targetDir;
    }
    
    public void dump() {

        // The TreeSet sorts the keys so the printout is alphabetical.
        TreeSet ts = new TreeSet(props.keySet());
        Iterator it = ts.iterator();

        while (it.hasNext()) {
            String key = (String) it.next();
            System.out.println("key=" + key + "='" + props.get(key) + "'");
        }
    }

    public void dumpAllProperties() {

        // Groups the shared map by its first key segment, which is the block name.
        dumpProperties(props);
    }

    /**
     * Dump properties, of itself and any "prefix" properties.
     * 
     * @param inputProps
     */
    public void dumpProperties(String prefixString, Properties inputProps) {

        // Yields each distinct first segment once; each is then passed to getPrefixProperties,
        // which strips it. With keys "team.count" and "team.team1.name", one group "team" is
        // logged with lines "count" and "team1.name".
        Enumeration prefixEnumeration = getPrefixEnumeration(inputProps);
        PC2Log.message(prefixString + " dumpProperties() ");

        int count = 0;

        while (prefixEnumeration.hasMoreElements()) {
            String prefixName = (String) prefixEnumeration.nextElement();
            PC2Log.message("[" + prefixName + "]");

            Properties prefixProps = getPrefixProperties(inputProps, prefixName);
            Enumeration keyEnum = prefixProps.keys();
            while (keyEnum.hasMoreElements()) {
                String key = (String) keyEnum.nextElement();
                PC2Log.message("    '" + key + "' = '" + prefixProps.getProperty(key) + "'");
            }
            // Counts groups, not individual keys.
            count++;
        }
        PC2Log.message(prefixString + " dumpProperties() done, " + count + " entries.");
    }

    public void dumpProperties(String prefixString, Properties inputProps, boolean dumpPrefix) {

        // If true, output is grouped by prefix; if false, every key is listed flat and the total
        // at the end is the number of keys.
        if (dumpPrefix) {
            dumpProperties(prefixString, inputProps);
        } else {
            Enumeration keyEnum = inputProps.keys();
            PC2Log.message(prefixString + " dumpProperties() start ");
            while (keyEnum.hasMoreElements()) {
                String key = (String) keyEnum.nextElement();
                PC2Log.message("    '" + key + "' = '" + inputProps.getProperty(key) + "'");
            }

            PC2Log.message(prefixString + " dumpProperties() done, " + inputProps.size() + " entries.");
        }
    }

    /**
     * Dump properties, of itself and any "prefix" properties.
     * 
     * @param inputProps
     */
    public void dumpProperties(Properties inputProps) {

        // Same grouped listing as the labelled overload, without the leading label; count is again
        // the number of prefix groups.
        Enumeration prefixEnumeration = getPrefixEnumeration(inputProps);
        PC2Log.message("dumpProperties() ");

        int count = 0;

        while (prefixEnumeration.hasMoreElements()) {
            String prefixName = (String) prefixEnumeration.nextElement();
            PC2Log.message("[" + prefixName + "]");

            Properties prefixProps = getPrefixProperties(inputProps, prefixName);
            Enumeration keyEnum = prefixProps.keys();
            while (keyEnum.hasMoreElements()) {
                String key = (String) keyEnum.nextElement();
                PC2Log.message("    '" + key + "' = '" + prefixProps.getProperty(key) + "'");
            }
            count++;
        }
        PC2Log.message("dumpProperties() done, " + count + " entries.");
    }

    /**
     * Flat mode lists the full keys unchanged; the reported count is the map size.
     */
    public void dumpProperties(Properties inputProps, boolean dumpPrefix) {

        if (dumpPrefix) {
            dumpProperties(inputProps);
        } else {
            Enumeration keyEnum = inputProps.keys();
            PC2Log.message("dumpProperties() ");
            while (keyEnum.hasMoreElements()) {
                String key = (String) keyEnum.nextElement();
                PC2Log.message("    '" + key + "' = '" + inputProps.getProperty(key) + "'");
            }
            PC2Log.message("dumpProperties() done, " + inputProps.size() + " entries.");
        }
    }

    /**
     * Builds one account from the keys "<section>.<name>.*". The client type and the account
     * number come only from the name's prefix and suffix, not from the section. Returns null for
     * an unknown prefix or a missing number.
     */
    ClientData getAccount(Long thisSite, String section, String name) {
        ClientData cData = new ClientData();

        // Lowercased to match parseLine, which stores every key lowercased; a null name throws
        // here.
        name = name.trim().toLowerCase();
        
        String key = section + "." + name;

        // Leaves the sub-keys "name", "displayname", "password", "regionid" and "active".
        Properties p = getPrefixProperties(props, key);
        String title = p.getProperty("name");

        // An account without a .name line is still created, with its own name as title, so "team3"
        // gets login, display name and password "team3".
        if (title == null ){
            title = name;
            PC2Log.message("Created default account: "+title, 19);
        }

        // The type codes set here (1 admin/root, 3 judge, 4 team, 5 board) are the same ones
        // updateAccounts and the .ini writer switch on. The number is the suffix, so "team12"
        // becomes account 12.
        int clientType = 0;
        String num = null;
        if (name.startsWith("judge") ){
            clientType = 3;
            num = name.substring(5);
        } else if (name.startsWith("team")){
            clientType = 4;
            num = name.substring(4);
        } else if (name.startsWith("board")){
            clientType = 5;
            num = name.substring(5);
        } else if (name.startsWith("admin")){
            clientType = 1;
            // root is account 1, so adminN becomes account N+1
            num = Integer.toString(new Integer(name.substring(5)).intValue() + 1);
        } else if (name.startsWith("root")){
            // root is always account 1 of type 1, no matter what its section count says.
            clientType = 1;
            num = "1";
        } else {
            PC2Log.message(title+" unknown client type, ignored ");
            return null;
        }
        
        // Catches a bare prefix such as "team", whose suffix is empty.
        if (num == null || num.length() < 1){
            PC2Log.message(title+" could not determine account #");
            return null;
        }
        
        // A suffix that is not digits, such as "team1a", throws NumberFormatException here, and
        // the caller's catch block handles it.
        Long clientId = new Long(Long.parseLong(num));
        
        cData.setID(clientId);
        cData.setSiteID(thisSite);
        cData.setDisplayName(title);
        // Password, login and name all start as the title; the password is then replaced below if
        // a password key exists.
        cData.setPassword(title);
        cData.setLoginName(title);
        cData.setName(title);
        cData.setType(clientType);
        // Records the operating system of the machine doing the load, with "?" if the property is
        // missing.
        cData.setOS(System.getProperty("os.name", "?"));

        String value = p.getProperty("displayname");
        if (value != null){
            cData.setDisplayName(value);
        }
        
        value = p.getProperty("regionid");
        // Only a positive integer is applied; zero, negatives and blanks leave the region unset,
        // and text that does not parse is logged and ignored.
        if (value != null && value.trim().length() > 0 ){
            try {
                int regionId = Integer.parseInt(value.trim());
                if (regionId > 0 ){
                    cData.setRegionID(regionId);
                }
            } catch (Exception ex){
                PC2Log.message("Exception  ", ex);
            }
        }

        value = p.getProperty("active");
        if (value != null){
            // The comparison is exact and case-sensitive on the untrimmed value, so "TRUE" or
            // "true " deactivates the account. With no active key, the ClientData default stays.
            cData.setActive(value.equals("true"));
        }
        
        value = p.getProperty("password");
        if (value != null){
            cData.setPassword(value);
        }

        // Only board1 collects balloon colors, from the keys "problems.probN.color". For example,
        // with problems.count=2 and only prob1.color=white, problem 1 gets white, problem 2 gets
        // "", found is 1 and the info is attached.
        if (clientType == 5 && clientId.intValue() == 1 ){
            // see if we have balloon colors for the problems
            BalloonInfo bi = new BalloonInfo();
                int found = 0;
            for (int i = 1; i <= numProblems(); i++) {
                key = "problems.prob" + i + ".color";
                value = (String) props.get(key);
                if (value != null && value.trim().length() > 0) {
                    bi.setColor(thisSite.intValue(), i, value);
                    found++;
                } else {
                    bi.setColor(thisSite.intValue(), i, "");
                }
            }
            if (found > 0){
                cData.setBalloonInfo(bi);
            }
        }

        return cData;
    }

    /**
     * Get a string from standard input, <BR>
     * prompt: The text to present to the operator <BR>
     * 
     * @return The string the operator typed in, or "Q".
     * 
     */
    public static String getAnswerLine(String prompt) {

        // Prompts go to stderr so stdout stays free for output such as the sample .ini.
        String line;

        try {
            // A new reader over System.in is made on each call.
            BufferedReader bufRead = new BufferedReader(new InputStreamReader(System.in));

            // Blank answers prompt again. At end of input readLine returns null, and the trim then
            // throws, which exits with status 4.
            do {
                System.err.print(prompt + " (or Q to quit) ? ");
                line = bufRead.readLine();
                System.err.println();
            } while (line.trim().equals(""));

            return line;

        } catch (Exception ex) {
            PC2Log.message("Exception ", ex);
            System.exit(4);
        }

        return "Q";
    }

    int getCount(String section) {
        // Reads "<section>.count". A missing or unparsable value gives 0, so that section loads
        // nothing. The value is not trimmed, so "count= 2" also gives 0.
        Long lv = getLongValue(section + ".count");
        if (lv == null) {
            return 0;
        }
        return lv.intValue();
    }

    public String getDbDirectory() {
        return dbDirectory;
    }

    Language getLanguage(int idx) {

        // Uses the keys "languages.langN.*". displayname is required, and the other fields default
        // to empty strings so none is left null.
        Properties p = getPrefixProperties(props, "languages.lang" + idx);
        String name = p.getProperty("displayname");

        if (name == null) {
            PC2Log.message("lang" + idx + " does not have a .displayname field, ignored");
            return null;
        }

        Language lang = new Language();
        lang.longName = name;
        lang.setCompileCmdLine("");
        lang.setExeIdentMask("");
        // Nothing is read into the source mask, so it stays empty.
        lang.setSourceIdentMask("");
        lang.setProgramEXECommandLine("");

        String value = p.getProperty("compilercmd");
        if (value != null) {
            lang.setCompileCmdLine(value);
        }

        value = p.getProperty("executableext");
        if (value != null) {
            lang.setExeIdentMask(value);
        }

        value = p.getProperty("execmdline");
        if (value != null) {
            lang.setProgramEXECommandLine(value);
        }

        return lang;
    }

    Long getLongValue(String key) {

        if (key == null) {
            throw new IllegalArgumentException("key is null");
        }

        try {
            // The raw string is parsed as is; a format error is logged and gives null, just as a
            // missing key does.
            String value = (String) props.get(key);
            if (value == null) {
                return null;
            }
            long l = Long.parseLong(value);
            return new Long(l);
        } catch (Exception ex) {
            PC2Log.message("Exception ", ex);
        }
        return null;
    }

    /**
     * Returns unique prefixes.
     * 
     * @param inp
     * @return
     */
    private Enumeration getPrefixEnumeration(Properties inp) {

        // The Hashtable removes duplicate prefixes, and its stored value is never used.
        // "problems.prob1.name" yields "problems", a key with no dot yields itself, and a key
        // starting with '.' is skipped. The order of the enumeration is not defined.
        Enumeration enumeration = inp.keys();
        Hashtable hash = new Hashtable();
        while (enumeration.hasMoreElements()) {
            String key = (String) enumeration.nextElement();
            // extract prefix
            int idx = key.indexOf('.');
            if (idx == 0) {
                continue; // ignore if .name.fld
            } else if (idx > -1) {
                String prefix = key.substring(0, idx);
                hash.put(prefix, key);
            } else {
                // no period in name, use entire key
                hash.put(key, key);
            }
        }
        return hash.keys();
    }

    /**
     * This method returns a single property set.
     * 
     * For each property found in inProps, if the key starts with prefix, then
     * prefix is removed from the key and the value added to the return Properties.
     * 
     * @param inProps Input properties.
     * @param prefix prefix selecting values that are returned.
     * 
     * @return Properties.
     */
    private Properties getPrefixProperties(Properties inProps, String prefix) {

        Enumeration enumeration = inProps.keys();
        Properties outProps = new Properties();

        while (enumeration.hasMoreElements()) {
            String key = (String) enumeration.nextElement();
            // Matching ignores case and needs the dot after the prefix, so prefix "problems.prob1"
            // takes "problems.prob1.datafile" as "datafile" but does not take
            // "problems.prob10.name".
            if (key.toLowerCase().startsWith(prefix.toLowerCase() + ".")) {
                String subkey = key.toLowerCase().substring(prefix.length() + 1);
                outProps.put(subkey, inProps.getProperty(key));
            }
        }

        return outProps;
    }

    /**
     * Builds one problem from "problems.probN.*". File paths are resolved against sourceDir, the
     * directory of the .ini. If any error is counted, the whole problem is rejected with null,
     * even when it loaded in part.
     */
    Problem getProblem(int idx, String sourceDir) {
        
        Properties p = getPrefixProperties(props, "problems.prob" + idx);
        int errors = 0;
        
        String name = p.getProperty("name");

        if (name == null) {
            PC2Log.message("prob" + idx + " does not have a .name field, ignored");
            return null;
        }

        Problem prob = null;
        
        try {
            
            // Defaults come first, a 120-second timeout and no test files, so keys left out of the
            // .ini keep these values.
            prob = new Problem();
            prob.setName(name);
            prob.setDataFileName("");
            prob.setAnswerFileName("");
            prob.setTestSetDataFiles(null);
            prob.setTestSetAnswerFiles(null);
            prob.setTimeOutInSeconds(120L);

            String value = p.getProperty("datafilepath");
            if (value != null) {
                try {
                    // With sourceDir "contest" and value "prob3/hello.dat", the file read is
                    // "contest" + separator + "prob3/hello.dat". If there is no "datafile" key,
                    // the name of the loaded file is used.
                    value = sourceDir + File.separator + value;
                    SerializedFile [] dataFiles = createDataSet(value);
                    if (dataFiles != null) {
                        prob.setTestSetDataFiles(dataFiles);
                        String fileName = p.getProperty("datafile");
                        if (fileName == null) {
                            fileName = dataFiles[0].getName();
                        }
                        prob.setDataFileName(fileName);
                    } else {
                        // A file that cannot be read counts as an error, so the problem is dropped
                        // at the end; an exception drops it at once instead.
                        PC2Log.message("Could not load data file named: " + value);
                        errors++;
                    }
                } catch (Exception ex) {
                    PC2Log.message("Exception file: " + value, ex);
                    return null;
                }
            }

            value = p.getProperty("ansfilepath");
            if (value != null) {
                try {
                    // The answer file follows the same rules as the data file, using the keys
                    // ansfilepath and ansfile.
                    value = sourceDir + File.separator + value;
                    SerializedFile [] dataFiles = createDataSet(value);
                    if (dataFiles != null) {
                        prob.setTestSetAnswerFiles(dataFiles);
                        String fileName = p.getProperty("ansfile");
                        if (fileName == null) {
                            fileName = dataFiles[0].getName();
                        }
                        prob.setAnswerFileName(fileName);
                    } else {
                        PC2Log.message("Could not load answer file named: " + value);
                        errors++;
                    }
                } catch (Exception ex) {
                    PC2Log.message("Exception file: " + value, ex);
                    return null;
                }
            }

            value = p.getProperty("usestdin");
            if (value != null) {
                value = value.toLowerCase().trim();
                // Case-insensitive and prefix-based, so "Yes" or "true " both enable stdin input.
                // Any other value leaves the Problem's default.
                if (value.startsWith("true") || value.startsWith("yes")) {
                    prob.setReadInputDataFromSTDIN(true);
                }
            }

            // Validation starts off and is turned on only by a recognised internal or external
            // validator below.
            prob.setDoValidation(false);
            prob.setUsingPC2Validator(false);
            value = p.getProperty("internalvalidatorcmdline");

            if (value != null) {
                prob.setValidatorCommand(value);
                // The built-in validator is taken only if the command contains "-cp Validator"
                // after its first character and also " -pc2 ". Otherwise the command is stored
                // without turning validation on.
                if (value.indexOf("-cp Validator") > 0) {
                    if (value.indexOf(" -pc2 ") > 0) {
                        prob.setDoValidation(true);
                        prob.setUsingPC2Validator(true);
                        prob.setIgnoreSpacesOnValidation(false);
    
                        // The text between "-pc2" and the first "true" or "false" is the
                        // validation index. For "... -pc2 2 false" the remainder " 2 false" is cut
                        // at "false" to " 2 ", giving index 2. If neither word is there,
                        // substring(0, -1) throws and the outer catch rejects the problem.
                        int sidx = value.indexOf("-pc2") + 4;
                        String str = value.substring(sidx);
                        
                        sidx = str.indexOf("true");
                        if (sidx == -1) {
                            sidx = str.indexOf("false");
                        }
                        str = str.substring(0, sidx).trim();
    
                        try {
                            int valIdx = Integer.parseInt(str);
                            prob.setPc2ValidationIndex(valIdx);
                        } catch (Exception ex) {
                            PC2Log.message("Error/Exception  ", ex);
                            errors++;
                        }
                        // The trailing word alone decides whether spaces are ignored, so a command
                        // ending in "false" keeps the default of false set above.
                        if (value.endsWith("true")) {
                            prob.setIgnoreSpacesOnValidation(true);
                        }
    
                        // This program name is resolved against the working directory, not against
                        // sourceDir.
                        String pc2ProgName = "Validator.jar";
                        SerializedFile file = new SerializedFile(pc2ProgName);
                        if (file == null) {
                            errors++;
                            PC2Log.message("Could not read validator file named: " + pc2ProgName);
                        } else {
                            prob.setValidatorProgram(file);
                        }
                    }
                }
            }

            value = p.getProperty("validator");
            // "validator" wins over "externalvalidatorprogram", and the path is relative to
            // sourceDir.
            if (value == null) {
                value = p.getProperty("externalvalidatorprogram");
            }
            if (value != null) {
                try {
                    value = sourceDir+File.separator+value;
                    SerializedFile file = new SerializedFile(value);
                    prob.setValidatorProgram(file);
                    // If an internal command was already set, only the program file is replaced.
                    // Otherwise validation is turned on and the command is
                    // externalvalidatorcmdline, or else the program path itself.
                    if (prob.getValidatorCommand() == null) {
                        prob.setDoValidation(true);
                        String extCmdLine = p.getProperty("externalvalidatorcmdline");
                        prob.setValidatorCommand(extCmdLine != null ? extCmdLine : value);
                    }
                } catch (Exception ex) {
                    PC2Log.message("Error/Exception ", ex);
                    errors++;
                }
            }
            // The compare window stays on unless the value is exactly "false" after trimming and
            // lowercasing.
            prob.setShowCompare(true);
            value = p.getProperty("showpc2comparewindow");
            if (value != null) {
                if (value.trim().toLowerCase().equals("false")) {
                    prob.setShowCompare(false);
                }
            }
            
            prob.setShowValidationToJudges(true);
            value = p.getProperty("showvalidationtojudges");
            // "svtj" is an accepted short form of the key and is read only when the long key is
            // absent.
            if (value == null) {
                value = p.getProperty("svtj");
            }
            if (value != null) {
                if (value.trim().toLowerCase().equals("false")) {
                    prob.setShowValidationToJudges(false);
                }
            }
        } catch (Exception ex){
            PC2Log.message("Exception in getProblem()", ex);
            errors++;
        }

        // The count covers unreadable files, a bad validation index and validator exceptions.
        if (errors > 0) {
            PC2Log.message("Errors (" + errors + ") loading Problem " + idx + " name=" + name);
            return null;
        }
        
        return prob;
    }

    private Long getSite() {

        PC2Log.message("Future use method ", new Exception("future use "));
        
        return getSite("sites", "thissite");
    }

    private SiteData getSite(int idx) {

        PC2Log.message("Future use method ", new Exception("future use "));
        
        Properties p = getPrefixProperties(props, "sites.site" + idx);
        String name = p.getProperty("name");

        if (name == null) {
            name = "Site " + idx;
        }

        SiteData siteData = new SiteData();
        siteData.setName(name);
        return siteData;
    }
    
    /**
     * Reads "<section>.<name>" as a site number and returns it only if it is positive; a missing
     * or unparsable value gives null. Each call logs a "future use" exception.
     */
    private Long getSite(String section, String name) {

        PC2Log.message("Future use method ", new Exception("future use "));
        
        String title = props.getProperty(section + "." + name);

        if (title == null) {
            PC2Log.message("Error [" + section + "] does not have a name: " + name + ".");
            return null;
        }

        try {
            long siteNum = Long.parseLong(title);
            if (siteNum > 0) {
                return new Long(siteNum);
            }
        } catch (Exception ex) {
            PC2Log.message("Exception (getSite()) in parsing site number ", ex);
        }

        return null;
    }

    public Long getSiteNumber() {
        return siteNumber;
    }

    /**
     * Makes sure the local settings hold at least one administrator. The fallback is account 1,
     * named "root", with password "root".
     */
    void insureRootAccount(Settings settings) {
        ClientData admin = new ClientData();
        admin.setID(new Long(1));
        admin.setSiteID(siteNumber);
        admin.setName("root");
        admin.setPassword("root");
        admin.setDisplayName("pc2 root  admin");
        admin.setType(1);
        admin.setActive(true);

        // Slot 2 of a Settings holds the AccountDataTable, which is the same slot updateAccounts
        // reads and writes.
        AccountDataTable accountDataTable = (AccountDataTable) settings.getProperty(2);
        if (accountDataTable == null){
            // getSiteNumber must be non-null here, or this throws.
            accountDataTable = new AccountDataTable(getSiteNumber().intValue());
        }
        
        Hashtable accounts = accountDataTable.getAccounts(1);
        // Root is added only when no type-1 account exists. Because admins from the .ini are
        // merged first, a root defined in the .ini is kept.
        if (accounts == null || accountDataTable.getCount(1) < 1) {
            Hashtable alist = new Hashtable();
            alist.put(admin.getID(), admin);
            accountDataTable.addAccounts(1, alist);
            // Slot 6 is where updateAccounts keeps the next admin id for type 1; it is 2 because
            // root takes id 1.
            settings.setProperty(6, new Long(2));
            PC2Log.message("Added root account ", 14);
            settings.setProperty(2, accountDataTable);
        }
    }

    /**
     * Read settings from an .ini file and save them in the database.
     */
    public void loadFile(String filename){
        
        PC2Log.message("ServerFileSettingsLoad.loadFile() begin", 9);

        // Stored before the argument checks, so error messages later in updateSettings can name
        // the file.
        sourceFileName = filename;
        
        String sourceDir = ".";
        
        if (filename == null) {
            throw new IllegalArgumentException("filename is null");
        }
        
        if (siteNumber == null) {
            throw new IllegalArgumentException("No siteNumber set use setSiteNumber(Long) ");
        }

        PC2Log.message("loadFile site=" + siteNumber + " begin ", 9);

        FileReader fileReader = null;
        int lineNo = 0;
        int loadErrors = 0;

        try {
            // The map is static and shared, so clearing it stops keys from an earlier load from
            // mixing into this one.
            props.clear();

            File pc2inifile = new File(filename);

            // A missing file ends the whole process with status 3 instead of throwing.
            if (!pc2inifile.exists()) {

                File curdir = new File(".");

                System.out.println("Can not start PC^2, " + filename + " file not found in " + curdir.getCanonicalPath());
                System.exit(3);
            }

            fileReader = new FileReader(pc2inifile);

            BufferedReader in = new BufferedReader(fileReader);

            String line = in.readLine();
            while (line != null) {
                lineNo++;
                try {
                    // Each line is parsed on its own, so one bad line is counted and logged with
                    // its number and parsing goes on to report the rest.
                    parseLine(line);
                } catch (Exception ex) {
                    PC2Log.message("Line: " + lineNo + " " + ex.getMessage());
                    loadErrors++;
                }
                line = in.readLine();
            }

        } catch (Exception e) {
            PC2Log.message("Error reading file " + e.getMessage());
            loadErrors++;
        }

        try {
            if (fileReader != null) {
                fileReader.close();
            }
        } catch (IOException e) {
            // ignore errors on close
        }

        // Any load error means nothing is written to the database.
        if (loadErrors > 0) {
            
            System.out.println("There were "+loadErrors+" load errors ("+filename + ")");
            
        } else {
            System.out.println("Loaded with no errors");
            // Problem file paths in the .ini are relative to the .ini's own directory, so that
            // directory becomes sourceDir.
            sourceDir = dirname(filename);
            updateSettings(sourceDir);
        }
        
        PC2Log.message("ServerFileSettingsLoad.loadFile() end", 11);
    }

    /**
     * Loads specific file from command line.
     * @param args
     */
    public static void main(String[] args) {

        if (args.length == 0){
            printUsage();
            System.exit(4);
        }
        
        ParseArgs pa = null;

        try {
            // These two options take a filename value.
            String [] reqArgs = { "--save", "--load" };
            
            pa = new ParseArgs(args, reqArgs);
            
            // The sample and help options are checked before the log is opened, so they create no
            // log file.
            if (pa.isOptPresent("--sample") || pa.isOptPresent("-s")) {
                saveSample();
                System.exit(4);
            }

            if (pa.isOptPresent("--help") || pa.isOptPresent("-h") ){
                printUsage();
                System.exit(4);
            }
            
            new PC2Log("servLoad.log");
            
            String fileName = pa.getOptValue("--save");
            // --save writes the current database out as an .ini, and --load reads an .ini into the
            // database; both require the password. Entering Q stops without changes.
            if (pa.isOptPresent("--save")) {
                if (fileName == null) {
                    PC2Log.message("No filename specified after --save ");
                    pa.dumpArgs(System.err);
                    System.exit(4);
                }
                String password = getAnswerLine("Enter password ");
                if (password.trim().equalsIgnoreCase("Q")) {
                    PC2Log.message("Quit.  Program halted ");
                } else {
                    if (match_override(password)) {
                        writeSettings(fileName);
                        System.exit(0);
                    } else {
                        PC2Log.message("Password does not match");
                    }
                }
                System.exit(4);
            }
            
            fileName = pa.getOptValue("--load");
            if (pa.isOptPresent("--load")){
                if (fileName == null) {
                    PC2Log.message("No filename specified after --load ");
                    pa.dumpArgs(PC2Log.getLog());
                    System.exit(4);
                }

                String password = getAnswerLine("Enter password ");
                if (password.trim().equalsIgnoreCase("Q")) {
                    PC2Log.message("Quit.  Program halted ");
                } else {
                    if (match_override(password)) {
                        // The site number is asked for before loading, since loadFile() needs it.
                        ServerFileSettingsLoad sl  = new ServerFileSettingsLoad();
                        // The site number is asked for after the password. A non-numeric answer
                        // throws, which is caught below, and the program exits with 4.
                        sl.setSiteNumber(new Long(getAnswerLine("Enter site number ").trim()));
                        sl.loadFile(fileName);
                        System.exit(0);
                    } else {
                        PC2Log.message("Password does not match");
                    }
                }
                System.exit(4);
            }
        } catch (Exception ex){
            PC2Log.message("Exception ", ex);
            System.exit(4);
        }

        // Reached only when neither --save nor --load was given.
        PC2Log.message("Unknown options, check usage");
        System.exit(4);
    }
    
    /**
     * This compares the user entered password to a preset password value (e.g.
     * that is not easily decoded).
     * 
     * @return boolean true if match.
     * 
     * @param password the password to be checked (in clear text)
     */
    static boolean match_override(String password) {

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] byteArray = password.getBytes();
            md.update(byteArray);
            byte[] digest = md.digest();

            boolean b = true;

            // An MD5 digest is 16 bytes, which matches the length of the stored array.
            for (int i = 0; i < digest.length; i++)
                if (digest[i] != overridePassword[i]) {
                    b = false;
                    break;
                }

            if (b) {
                PC2Log.message("Server.match_override() succeeded");
            }

            return b;

        } catch (Exception e) {
            PC2Log.message("Server.match_override()", e);
        }

        return false;
    }

    int numAdmins() {
        // "administrator" is the block name used in the sample. Its count includes root, so
        // count=N loads root plus admin1 to admin(N-1).
        return getCount("administrator");
    }

    int numBoards() {
        // The board section is named "scoreboard", while its account names use the prefix "board".
        return getCount("scoreboard");
    }

    int numJudges() {
        return getCount("judge");
    }

    int numLanguages() {
        return getCount("languages");
    }

    int numProblems() {
        return getCount("problems");
    }

    int numSites() {
        return getCount("sites");
    }

    int numTeams() {
        return getCount("team");
    }

    /**
     * Turns one text line into state. A "[name]" line sets the current block, and a "key=value"
     * line is stored under "block.key", or under just "key" before any block. A later duplicate
     * key overwrites the earlier one.
     */
    private void parseLine(String line) throws Exception {

        int index;

        // Blank lines and lines starting with ';' or '#' after trimming are skipped.
        if ((line.trim()).equals("") || (line.trim()).startsWith(";") || (line.trim()).startsWith("#")) {
            // skip line, is blank or a comment.
            return;
        }

        // A block header must start in the first column. " [team]" is read as a key line and fails
        // because it has no '='.
        if ((line.charAt(0) == '[')) {
            /* start of block */
            index = line.indexOf("]");

            if (index == -1) {
                throw new Exception("Missing closing ] on line: " + line);
            }
            // The name is the text between '[' and the first ']', trimmed and lowercased; anything
            // after ']' is ignored.
            currentBlockName = (line.substring(1, index)).trim().toLowerCase();

        } else {

            index = line.indexOf("=");

            if (index == -1) {
                throw new Exception("Invalid line format (missing '=')" + line);
            }

            // Only the first '=' splits the line, and only the key is trimmed. "prob1.name = A"
            // gives key "prob1.name" and value " A", and any later '=' stays in the value.
            String key = (line.substring(0, index)).trim().toLowerCase();
            String value = line.substring(index + 1);

            if (currentBlockName.equals("")) {
                props.put(key, value);
            } else {
                /* append current block name */
                props.put(currentBlockName + "." + key, value);
            }

        }
    }
    
    /**
     * Prints the option summary followed by two version lines.
     */
    public static void printUsage() {
        SystemRevisionInfo sri = new SystemRevisionInfo();
        VersionInfo vi = new VersionInfo();
        System.out.println();
        System.out.println("Usage: ServerFileSettingsLoad <program> [--help] [--save filename] [--sample]");
        System.out.println();
        System.out.println("-h     this listing ");
        System.out.println("-s     print sample .ini to stdout ");
        System.out.println("-save  create .ini and load files under filename and filename's dir");
        System.out.println();
        System.out.println(sri.getSystemVersionInfo());
        System.out.println(vi.getSystemVersionInfo());
    }
    
    /**
     * Replaces string with trailing string.  Replaces 1st occurance.
     * 
     * @param origString Original String to replace.
     * @param before Substring to find.
     * @param afterString String to replace before with.
     * 
     * @return String with replacementString, or origString if before is not found.
     */
    public static String replaceString(String origString, String before, String afterString){
        
        if (origString == null){
            return origString;
        }
        
        int startIdx = origString.indexOf(before);
        if (startIdx == -1){
            return origString;
        }
            
        StringBuffer buf = new StringBuffer(origString);
        return new String(buf.replace(startIdx, startIdx+before.length(), afterString));
    }
    
    public static void saveSample() {
        saveSample(System.out);
    }
    
    /**
     * Writes a sample that loadFile can read. The placeholders <version>, <ver_date> and <date>
     * are filled in on each line.
     */
    public static void saveSample(PrintStream ps) {

        String[] samplines =
                {
                        "; Created by pc2.Server on <date>", "; Note all key names are not case sensitive", "[version]",
                        "number=<version>", "date=<ver_date>", "", "[administrator]", "count=1", "root.name=root",
                        "root.displayName=pc2 root admin", "root.active=true", "root.password=root",
                        "admin1.name=admin1", "admin1.password=pc2admin1", "", 
                        "[judge]", 
                        "count=1",
                        "judge1.name=judge1", "judge1.displayName=judge1", "judge1.active=true", "judge1.password=judge1", "", 
                        "[team]", 
                        "count=2",
                        "team1.name=team1", "team1.displayName=team1", "team1.active=true", "team1.password=team1",
                        "team2.name=team2", "team2.displayName=team2", "team2.active=true", "team2.password=team2",
                        "", "[scoreboard]", "count=1", "board1.name=board1", "board1.displayName=board1", 
                        "board1.active=true", "board1.password=board1", "", 
                        "[languages]",
                        "count=3", 
                        "lang1.displayName=Java",
                        "lang1.compilerCmd=javac {:mainfile}",
                        "lang1.executableExt={:basename}.class",
                        "lang1.exeCmdline=java {:basename}",
                        "", 
                        "lang2.displayName=GNU C",
                        "lang2.compilerCmd=gcc -lm -o {:basename} {:mainfile}",
                        "lang2.executableExt={:basename}", "lang2.exeCmdline=./{:basename}", "",
                        "lang3.displayName=C++", "lang3.compilerCmd=g++ -lm -o {:basename} {:mainfile}",
                        "lang3.executableExt={:basename}", "lang3.exeCmdline=./{:basename}", "",

                        "[problems]", "count=2",
                        "prob1.name=A", "prob1.color=white", "prob1.DataFile=sumit.dat",
                        "",
                        "prob2.name=B",
                        "prob2.useStdIn=true",
                        "", 
                        "prob2.DataFilePath=prob3\\hello.dat",
                        "prob2.DataFile=hello.dat", 
                        "prob2.AnsFilePath=prob3\\hello.ans",
                        "prob2.AnsFile=hello.ans",
                        "",
                        "prob2.InternalValidatorCmdLine=java -cp Validator.jar Validator {:infile} {:outfile} {:ansfile} {:resfile} -pc2 2 false",
                        "",
                        "prob2.showPC2CompareWindow=true",
                        "prob2.ShowValidationToJudges=true",
                        "", "; eof sample pc2 ver <version> " };

        SystemRevisionInfo sri = new SystemRevisionInfo();
        
        for (int i = 0; i < samplines.length; i++) {
            
            String out = samplines[i];
            // Each tag is replaced on its own, and "<ver_date>" does not contain "<date>", so the
            // order of these calls does not change the result.
            out = replaceString(out, "<version>", sri.getVersionNumber());
            out = replaceString(out, "<ver_date>", sri.getVersionDate());
            out = replaceString(out, "<date>", ""+new Date());
            
            ps.println(out);
        }
    }


    /**
     * Has an effect only if called before loadFile, because updateSettings reads it there.
     */
    public void setDbDirectory(String newDbDirectory) {
        this.dbDirectory = newDbDirectory;
    }

    public void setSiteNumber(Long newSiteNumber) {
        if (newSiteNumber == null){
            throw new IllegalArgumentException("Site Number is NULL");
        }
        this.siteNumber = newSiteNumber;
    }

    /**
     * Merges the accounts of one client type from adt into the table in slot 2 of sets. It then
     * stores the next id, the number of accounts of that type plus 1, in the slot for that type: 6
     * for admins, 8 for judges, 9 for teams, 10 for boards.
     */
    void updateAccounts(Settings sets, AccountDataTable adt, int clientType) {

        // A new account table is used if sets holds none at property 2.
        AccountDataTable accountDataTable = (AccountDataTable) sets.getProperty(2);
        if (accountDataTable == null) {
            accountDataTable = new AccountDataTable(getSiteNumber().intValue());
        }
        // If adt has no accounts of this type, nothing is merged, but the next id is still updated
        // from the existing table.
        Hashtable accounts = adt.getAccounts(clientType);

        if (accounts != null) {
            Enumeration enumeration = accounts.elements();
            while (enumeration.hasMoreElements()) {
                ClientData cd = (ClientData) enumeration.nextElement();
                accountDataTable.updateAccount(cd);
            }
        }

        accounts = accountDataTable.getAccounts(clientType);
        if (accounts != null) {
            // With three team accounts in the merged table, slot 9 becomes 4.
            int nextId = accounts.size() + 1;

            if (clientType == 1) {

                sets.setProperty(6, new Long(nextId));

            } else if (clientType == 3) {

                sets.setProperty(8, new Long(nextId));

            } else if (clientType == 4) {

                sets.setProperty(9, new Long(nextId));

            } else if (clientType == 5) {

                sets.setProperty(10, new Long(nextId));
            }
        }

        // Always written back, so sets ends up holding a table even when this call created it.
        sets.setProperty(2, accountDataTable);
    }

    /**
     * Update setting collection and save to db files under default dbDirectory.
     * 
     * @param sourceDirectory  Location where *.ini file was read from.
     */
    void updateSettings(String sourceDirectory){
        updateSettings(sourceDirectory, getDbDirectory());
    }

    /**
     * Update setting collection and save to db files.
     * 
     * @param sourceDir  Location where *.ini file was read from.
     * @param dbDir Location where the db (settings dir) is.
     */
    void updateSettings(String sourceDir, String dbDir){

        PC2Log.message("ServerFileSettingsLoad.updateSettings() begin", 9);

        int errors = 0;
        int n = 0;
        
        // Kept in the field for the instance writeSettings, which is called below and uses it.
        db = new Database(dbDir);
        // Slot 2 is read as the global settings; if there are none, an empty Settings is used.
        Settings settings = db.readSettings( 2 );

        if (settings == null){
            settings = new Settings();
        }
        
        ProblemTable probTable = new ProblemTable();
        LanguageTable langTable = new LanguageTable();
        new SiteTable();

        // This Site's Number.
        Long thisSite = getSiteNumber();
        if (thisSite == null) {
            errors++;
            PC2Log.message("" + errors + " errors during update, update not done");
            return;
        } else {
            PC2Log.message("updateSettings() Site is # " + thisSite);
        }

        try {
            n = numLanguages();
            for (int i = 1; i <= n; i++) {
                Language lang = getLanguage(i);
                if (lang != null) {
                    langTable.addItem(lang);
                    PC2Log.message("updateSettings() lang" + i + " " + lang.getLongName() + " ok ", 9);
                } else {
                    errors++;
                    PC2Log.message("Error " + errors + " importing lang" + i);
                }
            }
        } catch (Exception ex) {
            PC2Log.message("Exception ", ex);
        }

        try {
            n = numProblems();
            for (int i = 1; i <= n; i++) {
                Problem prob = getProblem(i, sourceDir);
                if (prob != null) {
                    probTable.addItem(prob);
                    PC2Log.message("updateSettings() prob" + i + " " + prob.getName() + " ok ", 9);
                } else {
                    errors++;
                    PC2Log.message("Error " + errors + " importing prob" + i);
                }
            }
        } catch (Exception ex) {
            PC2Log.message("Exception ", ex);
        }

        // A fresh table for this load; writeSettings merges it into the stored settings.
        AccountDataTable adt = new AccountDataTable( thisSite );
        
        try {
            n = numAdmins();
            PC2Log.message("Attempting to load " + n + " admin accounts from config file");
            if (n > 0) {
                // Root is loaded first and gets account id 1 in getAccount.
                ClientData cd = getAccount(thisSite, "administrator", "root");
                if (cd != null) {
                    adt.updateAccount(cd);
                    PC2Log.message("updateSettings() Added account " + cd.getName(), 9);
                } else {
                    errors++;
                }
            }

            // Now fill in the rest of Admin(s)
            for (int i = 1; i < n; i++) {
                ClientData cd = getAccount(thisSite, "administrator", "admin" + i);
                if (cd != null) {
                    adt.updateAccount(cd);
                    PC2Log.message("updateSettings() Added account " + cd.getName(), 9);
                } else {
                    errors++;
                }
            }
        } catch (Exception ex) {
            PC2Log.message("Exception  ", ex);
        }

        try {
            n = numTeams();
            PC2Log.message("Attempting to load " + n + " team accounts from config file");
            for (int i = 1; i <= n; i++) {
                ClientData cd = getAccount(thisSite, "team", "team" + i);
                if (cd != null) {
                    adt.updateAccount(cd);
                    PC2Log.message("updateSettings() Added account " + cd.getName(), 9);
                } else {
                    errors++;
                }
            }
        } catch (Exception ex) {
            PC2Log.message("Exception  ", ex);
        }

        try {
            n = numJudges();
            PC2Log.message("Attempting to load " + n + " judge accounts from config file");
            for (int i = 1; i <= n; i++) {
                ClientData cd = getAccount(thisSite, "judge", "judge" + i);
                if (cd != null) {
                    adt.updateAccount(cd);
                    PC2Log.message("updateSettings() Added account " + cd.getName(), 9);
                } else {
                    errors++;
                }
            }
        } catch (Exception ex) {
            PC2Log.message("Exception  ", ex);
        }

        try {
            n = numBoards();
            PC2Log.message("Attempting to load " + n + " board accounts from config file");
            for (int i = 1; i <= n; i++) {
                ClientData cd = getAccount(thisSite, "scoreboard", "board" + i);
                if (cd != null) {
                    adt.updateAccount(cd);
                    PC2Log.message("updateSettings() Added account " + cd.getName(), 9);
                } else {
                    errors++;
                }
            }
        } catch (Exception ex) {
            PC2Log.message("Exception  ", ex);
        }

        // On any error, neither the database nor the stored settings are changed.
        if (errors > 0) {
            PC2Log.message();
            PC2Log.message("SETTINGS NOT LOADED (check .log file) from " + sourceFileName, 0);
            PC2Log.message("" + errors + " errors during loading file " + sourceFileName);
            PC2Log.message();
        } else {
            // Slots 3 and 4 are where the .ini writer later reads problems and languages.
            settings.setProperty(17, thisSite);
            settings.setProperty(3, probTable);
            settings.setProperty(4, langTable);
            
            writeSettings(settings, adt);
            PC2Log.message("No Errors detected loading settings from .ini");
            PC2Log.message("ServerFileSettingsLoad.updateSettings() Wrote settings files under dir: " + dbDir);
        }

        // Cleared so the instance writeSettings cannot be used outside this method.
        db = null;
        
        PC2Log.message("ServerFileSettingsLoad.updateSettings() end", 11);
    }

    /**
     * Writes a PC2 SerializedFile to targDir subdirectory (subDir), <BR>
     * createing subDir if necessary. <br>
     * 
     * @param baseDir 
     * @param subDir
     * @param sFile
     *  
     */
    public static void writeFile(String baseDir, String subDir, SerializedFile sFile) {

        String targDir = baseDir + File.separator + subDir;
        String filename = targDir + File.separator + sFile.getName();

        File dir = new File(targDir);

        if (!dir.exists()) {
            // mkdir creates only the last directory level. If it fails, the file is skipped after
            // a log line and nothing is thrown.
            if (!dir.mkdir()) {
                PC2Log.message("writeFile(" + filename + "): Directory " + dir.getName() + " could not be created.");
                return;
            }
        }

        PC2Log.message("writeFile(" + filename + ",SerializedFile)");
        sFile.buffer2file(filename);
    }

    /**
     * Writes an .ini that loadFile can read back. Accounts come from localSets slot 2; problems,
     * languages and sites come from settings slots 3, 4 and 5.
     */
    public static void writeSettings(int thisSiteNumber, String fileName, Settings settings, Settings localSets) {

        PrintWriter pw = null;
        BalloonInfo balloonInfo = null; 

        try {
            // Opens for overwrite (append false) with autoflush on.
            pw = new PrintWriter(new FileOutputStream(fileName, false), true);

            String[] samplines =
                    { "; Created by pc2 on <date>", "; Note all key names are not case sensitive", "[version]",
                            "number=<version>", "date=<ver_date>" };

            SystemRevisionInfo sri = new SystemRevisionInfo();
            
            for (int i = 0; i < samplines.length; i++) {

                String out = samplines[i];
                out = replaceString(out, "<version>", sri.getVersionNumber());
                out = replaceString(out, "<ver_date>", sri.getVersionDate());
                out = replaceString(out, "<date>", ""+new Date());
                pw.println(out);
            }
            
            // The [sites] block is written only at debug level above 20.
            if (PC2Log.getDebugLevel() > 20) {
                pw.println();
                pw.println("[sites]");

                SiteTable table = (SiteTable) settings.getProperty(5);
                if (table != null) {
                    pw.println("count=" + table.size());
                    pw.println("thisSite=" + thisSiteNumber);
                    for (int i = 0; i < table.size(); i++) {
                        Long l = new Long(i + 1);
                        SiteData sd = (SiteData) table.getItem(l);
                        pw.println("site" + l + ".name=" + sd.getName());
                    }
                } else {
                    pw.println("; no sites defined ");
                }
            }

            AccountDataTable adt = (AccountDataTable) localSets.getProperty(2);

            Hashtable accounts = null;
            pw.println();
            pw.println("[administrator]");
            if (adt != null ){
                accounts = adt.getAccounts(1);
            } else {
                accounts = null;
            }
            if (accounts != null) {
                // Accounts are read by position from an AccountIndex built over the Hashtable, so
                // the output follows its order.
                AccountIndex ai = new AccountIndex(accounts);
                if (ai != null && ai.size() > 0) {
                    pw.println("count=" + ai.size());
                }
                for (int i = 0; i < ai.size(); i++) {
                    ClientData cd = ai.getData(i);
                    if (PC2Log.getDebugLevel() > 13) {
                        pw.println("; " + cd.getKey());
                    }
                    // Each key uses the account name as its prefix, for example
                    // "team1.name=team1", which getAccount can read back to get the type and
                    // number.
                    pw.println("" + cd.getName() + ".name=" + cd.getName());
                    pw.println("" + cd.getName() + ".displayname=" + cd.getDisplayName());
                    // The active line is written only for inactive accounts.
                    if (!cd.isActive()) {
                        pw.println("" + cd.getName() + ".active=" + cd.isActive());
                    }
                    pw.println("" + cd.getName() + ".password=" + cd.getPassword());
                }
            } else {
                pw.println("; none defined ");
            }

            pw.println();
            pw.println("[judge]");
            if (adt != null ){
                accounts = adt.getAccounts(3);
            } else {
                accounts = null;
            }
            if (accounts != null) {
                AccountIndex ai = new AccountIndex(accounts);
                if (ai != null && ai.size() > 0) {
                    pw.println("count=" + ai.size());
                }
                for (int i = 0; i < ai.size(); i++) {
                    ClientData cd = ai.getData(i);
                    if (PC2Log.getDebugLevel() > 13) {
                        pw.println("; " + cd.getKey() + " " + cd.isActive() + " " + cd.getDisplayName());
                    }
                    pw.println("" + cd.getName() + ".name=" + cd.getName());
                    pw.println("" + cd.getName() + ".displayname=" + cd.getDisplayName());
                    if (!cd.isActive()) {
                        pw.println("" + cd.getName() + ".active=" + cd.isActive());
                    }
                    pw.println("" + cd.getName() + ".password=" + cd.getPassword());
                }
            } else {
                pw.println("; none defined ");
            }

            pw.println();
            pw.println("[team]");
            if (adt != null ){
                accounts = adt.getAccounts(4);
            } else {
                accounts = null;
            }
            if (accounts != null) {
                AccountIndex ai = new AccountIndex(accounts);
                if (ai != null && ai.size() > 0) {
                    pw.println("count=" + ai.size());
                }
                for (int i = 0; i < ai.size(); i++) {
                    ClientData cd = ai.getData(i);
                    pw.println("" + cd.getName() + ".name=" + cd.getName());
                    pw.println("" + cd.getName() + ".displayname=" + cd.getDisplayName());
                    if (!cd.isActive()) {
                        pw.println("" + cd.getName() + ".active=" + cd.isActive());
                    }
                    pw.println("" + cd.getName() + ".password=" + cd.getPassword());
                    
                    // The region is written only when it is nonzero, or at debug level above 13.
                    if (cd.getRegionID() != 0 || PC2Log.getDebugLevel() > 13 ){
                        pw.println("" + cd.getName() + ".regionId=" + cd.getRegionID());
                    }
                }
            } else {
                pw.println("; none defined ");
            }

            pw.println();
            pw.println("[scoreboard]");
            if (adt != null ){
                accounts = adt.getAccounts( 5);
            } else {
                accounts = null;
            }
            if (accounts != null) {
                AccountIndex ai = new AccountIndex(accounts);
                if (ai != null && ai.size() > 0) {
                    pw.println("count=" + ai.size());
                }
                for (int i = 0; i < ai.size(); i++) {
                    ClientData cd = ai.getData(i);
                    // Balloon colors are taken from the first scoreboard account in index order
                    // and are used for the color lines under [problems].
                    if (i == 0){
                        balloonInfo = cd.getBalloonInfo();
                    }
                    pw.println("" + cd.getName() + ".name=" + cd.getName());
                    pw.println("" + cd.getName() + ".displayname=" + cd.getDisplayName());
                    if (!cd.isActive()) {
                        pw.println("" + cd.getName() + ".active=" + cd.isActive());
                    }
                    pw.println("" + cd.getName() + ".password=" + cd.getPassword());
                }
            } else {
                pw.println("; none defined ");
            }

            // Problem files go into probN folders under the .ini's directory, and the paths are
            // written relative to it, so loadFile, which resolves paths against dirname of the
            // .ini, finds them again.
            String targetDir = dirname(fileName);

            pw.println();
            pw.println("[problems]");
            ProblemTable probs = (ProblemTable) settings.getProperty(3);
            if (probs != null) {
                pw.println("count=" + probs.size());
                for (int i = 0; i < probs.size(); i++) {
                    Long l = new Long(i + 1);
                    // Problems are fetched by ids 1 to size, so each id in that range is expected
                    // to be present.
                    Problem prob = (Problem) probs.getItem(l);
                    pw.println("prob" + l + ".name=" + prob.getName());
                    
                    if (balloonInfo != null){
                        String s = balloonInfo.getColor(i + 1, thisSiteNumber);
                        if (s != null && s.trim().length() > 0) {
                            pw.println("prob" + l +".color="+ s);
                        } else {
                            // An empty color is written as a commented-out line.
                            pw.println("; prob" + l +".color=");
                        }
                    }

                    String s = prob.getDataFileName();
                    // DataFile is written only for a non-empty name. The path line and the copied
                    // file are added only when test-set data exists, and then the name becomes the
                    // stored file's name.
                    if (s != null && s.trim().length() > 0) {

                        SerializedFile[] dfs = prob.getTestSetDataFiles();
                        if (dfs != null && dfs.length > 0) {
                            writeFile(targetDir, "prob" + l, dfs[0]);
                            s = dfs[0].getName();
                            pw.println("prob" + l +".DataFilePath=" + "prob" + l + File.separator + dfs[0].getName());
                        }
                        pw.println("prob" + l + ".DataFile=" + s);
                    }

                    s = prob.getAnswerFileName();
                    if (s != null && s.trim().length() > 0) {
                        SerializedFile[] dfs = prob.getTestSetAnswerFiles();
                        if (dfs != null && dfs.length > 0) {
                            writeFile(targetDir, "prob" + l, dfs[0]);
                            s = dfs[0].getName();
                            pw.println("prob" + l + ".AnsFilePath=" + "prob" + l + File.separator
                                    + dfs[0].getName());
                        }
                        pw.println("prob" + l + ".AnsFile=" + s);
                    }

                    s = prob.getValidatorCommand();
                    // Without a command, validation is not described; ShowValidationToJudges is
                    // written only inside the else branch.
                    if (s == null) {
                        pw.println("; No validator defined for prob" + l);
                    } else {

                        pw.println();
                        s = prob.getValidatorProgram().getName();
                        String valCmdLine = prob.getValidatorCommand();
                        // A program named "Validator.jar" is written back as the internal command
                        // line. Any other program is copied into the probN folder and written as
                        // an external program with its command line.
                        if (s.equals("Validator.jar")) {
                            pw.println("prob" + l + ".InternalValidatorCmdLine=" + valCmdLine);
                        } else {
                            writeFile(targetDir, "prob" + l, prob.getValidatorProgram());
                            pw.println("prob" + l + ".ExternalValidatorProgram=" + "prob" + l + File.separator
                                    + prob.getValidatorProgram().getName());
                            pw.println("prob" + l + ".ExternalValidatorCmdLine=" + valCmdLine);
                        }
                        pw.println("prob" + l + ".ShowValidationToJudges=" + prob.isShowValidationToJudges());
                    }

                    pw.println("prob" + l + ".showPC2CompareWindow=" + prob.isShowCompare());

                    // useStdIn is written only when true, because getProblem otherwise keeps the
                    // Problem default.
                    if (prob.isReadInputDataFromSTDIN()) {
                        pw.println("prob" + l + ".useStdIn=true");
                    }
                    pw.println();
                }
            } else {
                pw.println("; none defined ");
            }

            pw.println();
            pw.println("[languages]");
            LanguageTable langs = (LanguageTable) settings.getProperty(4);
            if (langs != null) {
                pw.println("count=" + langs.size());
                for (int i = 0; i < langs.size(); i++) {
                    Long l = new Long(i + 1);
                    Language lang = (Language) langs.getItem(l);
                    pw.println("lang" + l + ".displayName=" + lang.getLongName());

                    String s = lang.getCompileCmdLine();
                    pw.println("lang" + l + ".compilerCmd=" + s);

                    s = lang.getExeIdentMask();
                    pw.println("lang" + l + ".executableExt=" + s);

                    s = lang.getProgramEXECommandLine();
                    pw.println("lang" + l + ".exeCmdline=" + s);

                    pw.println();
                }
            } else {
                pw.println("; none defined ");
            }

            pw.println();
            pw.println("; eof ");
            PC2Log.message("Wrote settings to ini file: " + fileName);

        } catch (Exception ex) {
            PC2Log.message("Exception in writeSettings ", ex);
        }

        try {
            // If the file could not be opened, pw is still null here, and the catch below absorbs
            // the resulting exception.
            pw.close();
            pw = null;
        } catch (Exception ex) {
            //ignore
        }

    }

    /**
     * Write reference PC2 Settings file [fileName].
     * 
     * This re-generates an .ini that can be loaded. <br>
     * Also writes the data, answer and validator files of each problem
     * under the directory of fileName.
     * 
     * @param fileName
     */
    public static void writeSettings(String fileName) {

        Database pc2db = null;
        
        try {
            File dbDir = new File("db");
            if (!dbDir.isDirectory()){
                PC2Log.message( "PC^2 Database (dir) does not exist");
                return;
            }
        } catch (Exception ex){
            PC2Log.message("Exception  ", ex);
        }

        try {
            pc2db = new Database();

            Settings locSettings = pc2db.readSettings( 1 );
            Settings settings = pc2db.readSettings( 2 );
            
            int siteNum = 1;
            
            Long siteNumber = (Long) locSettings.getProperty(17);
            if (siteNumber == null){
                PC2Log.message("Note site number not found in db, set to 1 by default ");
            } else {
                siteNum = siteNumber.intValue();
            }
            
            writeSettings(siteNum, fileName, settings, locSettings);
            
            PC2Log.message("Settings written to file: " + fileName);
            
        } catch (Exception ex) {
            PC2Log.message( "Exception  ", ex);
        }
    }

    /**
     * Merge the accounts loaded from the .ini into the global and local
     * settings and save both to the database.
     * 
     * @param globalSettings
     * @param adt
     */
    void writeSettings(Settings globalSettings, AccountDataTable adt) {

        try {
            updateAccounts(globalSettings, adt, 3);
            updateAccounts(globalSettings, adt, 5);
            updateAccounts(globalSettings, adt, 4);

            // Local settings come from slot 1 of the same database that updateSettings opened.
            Settings localSet = db.readSettings( 1 );
         
            // Load the admins from the .ini first, then make sure root exists
            updateAccounts(localSet, adt, 1);
            insureRootAccount(localSet);
         
            updateAccounts(localSet, adt, 3);
            updateAccounts(localSet, adt, 5);
            updateAccounts(localSet, adt, 4);
         
            db.writeSettings(globalSettings, 2);
            db.writeSettings(localSet, 1);
         
            PC2Log.message("Updated settings from .ini file ");

        } catch (Exception ex) {
            PC2Log.message("Exception  ", ex);
        }

    }
}
