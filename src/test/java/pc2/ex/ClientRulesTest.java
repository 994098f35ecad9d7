/*
 * Checks, without a server, the ordering, equality and lookup rules of the client-side run and
 * contest data. Runs are built by one helper from site, run id, team, problem and elapsed minutes.
 * They are then sorted with each run comparator or compared directly. A ContestInfo is filled from
 * a hand-made Settings and queried at indexes in range, past the end and below zero.
 */
package pc2.ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.TreeMap;
import java.util.Vector;

import org.junit.Test;

import pc2.PC2Property;
import pc2.Problem;
import pc2.ProblemTable;
import pc2.Settings;

/**
 * The client-side rules the team, judge and board lists rest on.
 */
public class ClientRulesTest {

    /**
     * Sets only these five fields; every other field of the run keeps its default.
     */
    private RunInfoAndFiles run(long site, long id, long team, int problem, long mins) {
        RunInfoAndFiles r = new RunInfoAndFiles();
        r.setUserSiteId(site);
        r.setRunId(id);
        r.setUserId(team);
        r.setProblemId(problem);
        r.setElapsedMins(mins);
        return r;
    }

    @Test
    public void comparatorsOrderAndKeepNullsLast() {
        RunInfoAndFiles late = run(1, 1, 2, 1, 30);
        RunInfoAndFiles early = run(2, 5, 1, 1, 10);
        RunInfoAndFiles[] byTime = { null, late, early };
        // By time, the run at 10 minutes comes before the one at 30, and the null element is
        // expected at the end rather than causing a failure.
        Arrays.sort(byTime, new RunInfoComparatorByTime());
        assertEquals(early, byTime[0]);
        assertNull(byTime[2]);
        RunInfoAndFiles[] bySite = { early, late };
        // Site is compared first, so the site 1 run leads even though the other run was built
        // first.
        Arrays.sort(bySite, new RunInfoComparatorSiteIdRunId());
        assertEquals(late, bySite[0]);

        // All three keys share team 4, and two of them also tie on problem and minutes, yet the
        // map must keep three entries. The test expects the problem 1 run at index 0, then run 3
        // before run 4.
        TreeMap byTeam = new TreeMap(new RunInfoComparatorByTeam());
        RunInfoAndFiles first = run(1, 3, 4, 2, 5);
        RunInfoAndFiles second = run(1, 4, 4, 2, 5);
        byTeam.put(second, second);
        byTeam.put(first, first);
        byTeam.put(run(1, 2, 4, 1, 50), "other problem");
        assertEquals("two runs of one minute are both kept", 3, byTeam.size());
        assertEquals(first, byTeam.values().toArray()[1]);
    }

    @Test
    public void runsAreEqualBySiteAndId() {
        // Team, problem and minutes all differ, yet the runs are equal; a different site alone
        // makes them unequal.
        assertEquals(run(1, 7, 1, 1, 0), run(1, 7, 2, 2, 9));
        assertTrue(!run(1, 7, 1, 1, 0).equals(run(2, 7, 1, 1, 0)));
        assertTrue("a new run is not judged", !new RunInfoAndFiles().isJudged());
    }

    @Test
    public void contestInfoLookupsOnMissingIndexes() {
        Settings settings = new Settings();
        Vector names = new Vector();
        names.addElement("Yes");
        names.addElement("No");
        settings.setProperty(PC2Property.judgements, names);
        ProblemTable problems = new ProblemTable();
        Problem p = new Problem();
        p.setName("Sum");
        problems.addItem(p);
        settings.setProperty(3, problems);
        ContestInfo info = new ContestInfo();
        info.setData(settings, 2);
        assertTrue(info.isInitialized());
        assertEquals("No", info.getJudgementName(1));
        // Index 2 is one past the two judgements and gives null, while -1 is named New.
        assertNull(info.getJudgementName(2));
        assertEquals("New", info.getJudgementName(-1));
        assertNull("no judgement to send", new RunInfoAndFiles().getJudgementName(info));
        // Problem 0 is General and problem 1 is the table's first entry, so titles sit one above
        // the table index; 9 is past the end.
        assertEquals("General", info.getProblemTitle(new Long(0)));
        assertEquals("Sum", info.getProblemTitle(new Long(1)));
        assertNull(info.getProblemTitle(new Long(9)));
        // No accounts were put in the settings, so no team name is found.
        assertNull(info.getTeamName(new Long(1), new Long(1)));
        // No penalty was set in the settings, so the value 20 comes back.
        assertEquals(new Long(20), info.getPropertyLong(ContestInfo.PROP_SUBMISSION_PENALTY_POINTS));
    }
}
