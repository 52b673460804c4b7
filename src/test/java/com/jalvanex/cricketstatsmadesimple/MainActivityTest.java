/*
 * Starts the app and walks the bottom bar through every tab, checking that each shows its own
 * fragment and sets the activity title to the tab's name.
 */
package com.jalvanex.cricketstatsmadesimple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnHomeAndEachTabOpensItsScreen() {
        start();
        assertTrue(screen() instanceof HomeFragment);
        assertEquals("HOME", activity.getTitle().toString());

        assertTrue(open(R.id.scoresFragment) instanceof ScoresFragment);
        assertEquals("SCORE", activity.getTitle().toString());
        assertTrue(open(R.id.resultsFragment) instanceof ResultsFragment);
        assertEquals("RESULTS", activity.getTitle().toString());
        assertTrue(open(R.id.statisticsFragment) instanceof StatisticsFragment);
        assertEquals("STATISTICS", activity.getTitle().toString());
        // Going back to home checks the bar returns to the start screen, not only away from it.
        assertTrue(open(R.id.homeFragment) instanceof HomeFragment);
    }
}
