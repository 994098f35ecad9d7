package pc2.ex;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders standings: most problems solved first, then lowest score, then
 * earliest last solution, then by site and team number.
 */
public class ScoreDataComparator implements Comparator, Serializable {

    public int compare(Object o1, Object o2) {
        // Both arguments must be non-null ClientScoreData; there is no null ordering here.
        ClientScoreData a = (ClientScoreData) o1;
        ClientScoreData b = (ClientScoreData) o2;
        if (a.getNumberOfSolvedProblems() != b.getNumberOfSolvedProblems()) {
            // More solved problems sorts first, hence -1 for the larger count.
            return a.getNumberOfSolvedProblems() > b.getNumberOfSolvedProblems() ? -1 : 1;
        }
        int c = Long.compare(a.getScore(), b.getScore());
        if (c == 0) {
            c = Long.compare(a.getTimeOfLastSolvedProblem(), b.getTimeOfLastSolvedProblem());
        }
        if (c == 0) {
            // The site and user ids are objects compared with compareTo, so neither may be null.
            c = a.getUserSiteID().compareTo(b.getUserSiteID());
        }
        if (c == 0) {
            c = a.getUserID().compareTo(b.getUserID());
        }
        return c;
    }
}
