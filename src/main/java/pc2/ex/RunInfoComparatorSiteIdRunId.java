/*
 * Orders runs by site and then by run id, with nulls after non-nulls. The static helper is also
 * the final tie-break of the by-team and by-time comparators.
 */
package pc2.ex;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders runs (or clarifications) by site, then id; nulls go last.
 */
public class RunInfoComparatorSiteIdRunId implements Comparator, Serializable {

    public int compare(Object o1, Object o2) {
        if (o1 == null || o2 == null) {
            // Gives (x, null) = -1, (null, x) = 1 and (null, null) = 0.
            return o1 == null ? (o2 == null ? 0 : 1) : -1;
        }
        return compareSiteAndId((RunInfoAndFiles) o1, (RunInfoAndFiles) o2);
    }

    static int compareSiteAndId(RunInfoAndFiles a, RunInfoAndFiles b) {
        int c = Long.compare(a.getUserSiteId(), b.getUserSiteId());
        return c != 0 ? c : Long.compare(a.getRunId(), b.getRunId());
    }
}
