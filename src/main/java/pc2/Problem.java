package pc2;

/**
 * A contest problem: its data and answer files, time limit, and how runs of it
 * are validated.
 */
public class Problem extends PropertyItem {

    private String dataFileName = "";

    private String answerFileName = "";

    private SerializedFile[] testSetDataFiles;

    private SerializedFile[] testSetAnswerFiles;

    private SerializedFile[] auxFiles;

    private long timeOutInSeconds = 120;

    private boolean readInputDataFromSTDIN = false;

    private boolean doValidation = false;

    private boolean usingPC2Validator = false;

    private boolean ignoreSpacesOnValidation = false;

    private int pc2ValidationIndex = 0;

    private String validatorCommand;

    private SerializedFile validatorProgram;

    private boolean showCompare = true;

    private boolean showValidationToJudges = true;

    public String getDataFileName() {
        return dataFileName;
    }

    public void setDataFileName(String name) {
        dataFileName = name;
    }

    public String getAnswerFileName() {
        return answerFileName;
    }

    public void setAnswerFileName(String name) {
        answerFileName = name;
    }

    public SerializedFile[] getTestSetDataFiles() {
        return testSetDataFiles;
    }

    public void setTestSetDataFiles(SerializedFile[] files) {
        testSetDataFiles = files;
    }

    public SerializedFile[] getTestSetAnswerFiles() {
        return testSetAnswerFiles;
    }

    public void setTestSetAnswerFiles(SerializedFile[] files) {
        testSetAnswerFiles = files;
    }

    /**
     * Extra files handed to the validator; none are loaded from a setup file.
     */
    public SerializedFile[] getAuxFiles() {
        return auxFiles;
    }

    public long getTimeOutInSeconds() {
        return timeOutInSeconds;
    }

    public void setTimeOutInSeconds(long secs) {
        timeOutInSeconds = secs;
    }

    public boolean isReadInputDataFromSTDIN() {
        return readInputDataFromSTDIN;
    }

    public void setReadInputDataFromSTDIN(boolean b) {
        readInputDataFromSTDIN = b;
    }

    public boolean isDoValidation() {
        return doValidation;
    }

    public void setDoValidation(boolean b) {
        doValidation = b;
    }

    public void setUsingPC2Validator(boolean b) {
        usingPC2Validator = b;
    }

    public void setIgnoreSpacesOnValidation(boolean b) {
        ignoreSpacesOnValidation = b;
    }

    public void setPc2ValidationIndex(int index) {
        pc2ValidationIndex = index;
    }

    /**
     * @return the validator command line, or null for none.
     */
    public String getValidatorCommand() {
        return validatorCommand;
    }

    public void setValidatorCommand(String command) {
        validatorCommand = command;
    }

    public SerializedFile getValidatorProgram() {
        return validatorProgram;
    }

    public void setValidatorProgram(SerializedFile program) {
        validatorProgram = program;
    }

    public boolean isShowCompare() {
        return showCompare;
    }

    public void setShowCompare(boolean b) {
        showCompare = b;
    }

    public boolean isShowValidationToJudges() {
        return showValidationToJudges;
    }

    public void setShowValidationToJudges(boolean b) {
        showValidationToJudges = b;
    }

    /**
     * True would skip the security check on the validator's result file;
     * every validator here writes the result file's name, so it is false.
     */
    public boolean isInternationalJudgementReadMethod() {
        return false;
    }
}
