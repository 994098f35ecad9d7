package pc2.ex;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders runs (or clarifications) by elapsed time, then site, then id;
 * nulls go last.
 */
public class RunInfoComparatorByTime implements Comparator, Serializable {

    public int compare(Object o1, Object o2) {
        if (o1 == null || o2 == null) {
            return o1 == null ? (o2 == null ? 0 : 1) : -1;
        }
        RunInfoAndFiles a = (RunInfoAndFiles) o1;
        RunInfoAndFiles b = (RunInfoAndFiles) o2;
        // Times are whole minutes, so runs sent in the same minute fall back to site, then id.
        int c = Long.compare(a.getElapsedMins(), b.getElapsedMins());
        return c != 0 ? c : RunInfoComparatorSiteIdRunId.compareSiteAndId(a, b);
    }
}
