package pc2.ex;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders runs by the team's site and number, then problem, then elapsed
 * time, then the run's site and id; so a team's runs of one problem are
 * together, in the order they were sent. Nulls go last.
 */
public class RunInfoComparatorByTeam implements Comparator, Serializable {

    public int compare(Object o1, Object o2) {
        if (o1 == null || o2 == null) {
            // Nulls sort after every run: compare(null, r) is 1, compare(r, null) is -1, and two
            // nulls are equal.
            return o1 == null ? (o2 == null ? 0 : 1) : -1;
        }
        RunInfoAndFiles a = (RunInfoAndFiles) o1;
        RunInfoAndFiles b = (RunInfoAndFiles) o2;
        int c = Long.compare(a.getUserSiteId(), b.getUserSiteId());
        if (c == 0) {
            c = Long.compare(a.getUserId(), b.getUserId());
        }
        if (c == 0) {
            c = Integer.compare(a.getProblemId(), b.getProblemId());
        }
        if (c == 0) {
            c = Long.compare(a.getElapsedMins(), b.getElapsedMins());
        }
        // Site and run id break the remaining ties, so only runs with the same key compare as 0.
        return c != 0 ? c : RunInfoComparatorSiteIdRunId.compareSiteAndId(a, b);
    }
}
