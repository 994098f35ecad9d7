package pc2.ex;

/**
 * Base of the judge's window (pc2.judge.JudgeFrame).
 */
public class JudgeClient extends BaseClient {

    /**
     * The Default Answer button's text when the ini sets no [judge] defaultanswer.
     */
    private static final String DEFAULT_CLAR_ANSWER = "No Response, read problem statement.";

    public boolean isShowTeamNames() {
        // Shown unless the property is set to something other than "true".
        return isSet(ContestInfo.PROP_SHOW_TEAM_NAME, true);
    }

    public boolean isShowTeamNumbers() {
        return isSet(ContestInfo.PROP_SHOW_TEAM_NUMBER, true);
    }

    /**
     * @return true if the validator's result of the last execution may be shown.
     */
    public boolean isShowValidatorResultsToJudge() {
        // True when no execution has set it yet.
        return isSet(ContestInfo.PROP_SHOW_VALIDATOR_RESULTS, true);
    }

    /**
     * @return true if the last execution was validated.
     */
    public boolean isValidatorUsed() {
        // False when no execution has set it yet.
        return isSet(ContestInfo.PROP_VALIDATOR_USED, false);
    }

    public String getDefaultClarAnswer() {
        // Always the constant; no ini key is read here.
        return DEFAULT_CLAR_ANSWER;
    }

    public boolean logoffPC2() {
        return logoff();
    }

    private boolean isSet(String property, boolean defaultValue) {
        // An unset property gives the default; any value other than "true" gives false.
        Boolean b = getPropertyBoolean(property);
        return b == null ? defaultValue : b.booleanValue();
    }
}
