package pc2;

import java.io.Serializable;

/**
 * Contest-wide options (global settings property 14).
 */
public class ContestData implements Serializable {

    /**
     * Defaults are 512 K and team names shown. This class has no way to change either value.
     */
    private long maxOutputSizeInK = 512;

    private boolean showTeamNames = true;

    /**
     * @return the largest program output kept, in K bytes.
     */
    public long getMaxOutputSizeInK() {
        return maxOutputSizeInK;
    }

    public boolean isShowTeamNames() {
        return showTeamNames;
    }
}
