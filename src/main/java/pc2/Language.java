package pc2;

/**
 * A contest language: how a submission is compiled and run.
 * The command lines hold substitutions such as {:mainfile} and {:basename}.
 */
public class Language extends PropertyItem {

    public String longName = "";

    public String langType = "";

    public String script = "";

    private String compileCmdLine = "";

    private String exeIdentMask = "";

    private String sourceIdentMask = "";

    private String programEXECommandLine = "";

    public String getLongName() {
        return longName;
    }

    public String getCompileCmdLine() {
        return compileCmdLine;
    }

    public void setCompileCmdLine(String s) {
        compileCmdLine = s;
    }

    /**
     * @return the name of the file compiling produces, e.g. {:basename}.class
     */
    public String getExeIdentMask() {
        return exeIdentMask;
    }

    public void setExeIdentMask(String s) {
        exeIdentMask = s;
    }

    public String getSourceIdentMask() {
        return sourceIdentMask;
    }

    public void setSourceIdentMask(String s) {
        sourceIdentMask = s;
    }

    public String getProgramEXECommandLine() {
        return programEXECommandLine;
    }

    public void setProgramEXECommandLine(String s) {
        programEXECommandLine = s;
    }
}
