/*
 * Implements the Yes/No judgement category by delegating to a JudgeStandardProblemDlg created in
 * the constructor. setRun, setValues, setNotifyTeam and setCategoryName forward their values to
 * that dialog, and selectScore shows it at the screen corner. validateScore marks the category
 * valid and closes the dialog. The static toString and toValue methods map 1 to "Yes" and 2 to
 * "No".
 */
package pc2.judge;

import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import pc2.IJudgementCategory;
import pc2.ex.RunInfoAndFiles;

/**
 * Judging for a standard problem (Yes/No).
 * 
 */

public class JudgeStandardProblem implements ActionListener, IJudgementCategory {

    Object returnValue;

    JudgeStandardProblemDlg dlg;

    String categoryName = "Yes and Nos";

    public final static int trueValue = 1;

    public final static int falseValue = 2;

    public final static String trueString = "Yes";

    public final static String falseString = "No";

    /**
     * Stays false until validateScore runs, and nothing shown here resets it.
     */
    boolean valid = false;

    JudgeFrame frame;

    RunInfoAndFiles run;

    public JudgeStandardProblem(JudgeFrame frame) {
        this.frame = frame;
        dlg = new JudgeStandardProblemDlg(frame);

    }

    public void actionPerformed(ActionEvent e) {

    }

    public Button getCancelButton() {
        return null;
    }

    public Button getOKButton() {
        return null;
    }

    public String getType() {
        return "boolean";
    }

    public Object getValue() {
        return returnValue;
    }

    public boolean isValid() {
        return valid;
    }

    public void selectScore() {
        // Places the dialog 5 pixels from the top-left screen corner, then raises it and requests
        // focus so the judge can answer at once.
        dlg.setLocation(5, 5);
        dlg.show();
        dlg.toFront();
        dlg.requestFocus();
    }

    public void setCategoryName(String newValue) {
        categoryName = newValue;
        dlg.setTitle(newValue);
    }

    public void setNotifyTeam(boolean value) {

        dlg.setTeamNofication(value);
    }

    public void setRun(JudgeFrame frame, RunInfoAndFiles run) {
        this.frame = frame;
        this.run = run;
        dlg.setRun(frame, run);
    }

    public void setValues(Vector v) {
        dlg.setJudgements(v);
    }

    public String toString() {
        return super.toString();
    }

    public static String toString(int value) {

        if (value == trueValue) {
            return trueString;
        } else if (value == falseValue) {
            return falseString;

        } else {
            // Any code other than 1 or 2, such as 0, has no label and yields null.
            return null;
        }
    }

    public static int toValue(String value) {

        // The string must be non-null, and matching is case-sensitive, so "yes" is not recognised.
        if (value.equals(trueString)) {
            return trueValue;
        } else if (value.equals(falseString)) {
            return falseValue;
        }

        // Unrecognised strings map to 0, which toString(int) turns back into null.
        return 0;
    }

    public void validateScore(String scorex) {
        // The score argument is not examined; any call marks the category valid and closes the
        // dialog.
        valid = true;
        dlg.dispose();

    }

}
