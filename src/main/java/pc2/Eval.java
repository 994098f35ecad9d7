package pc2;

import java.io.Serializable;

/**
 * One judgement of a run. Judgement index 0 is the accepted ("Yes") judgement.
 */
public class Eval implements Serializable {

    /**
     * "Yes" or "No".
     */
    public String comment = "";

    public Long judgeID;

    /**
     * Defaults to 0, the accepted judgement, until set.
     */
    private int judgementIndex = 0;

    private Long judgeName;

    private String os;

    public int getJudgementIndex() {
        return judgementIndex;
    }

    public void setJudgementIndex(int index) {
        judgementIndex = index;
    }

    public void setJudgeName(Long name) {
        judgeName = name;
    }

    public void setOS(String s) {
        os = s;
    }
}
