/*
 * Checks the career totals the home screen computes from every stored match, including the zero
 * fallbacks for rates whose divisor is zero.
 */
package com.jalvanex.cricketstatsmadesimple;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HomeFragmentTest extends AppTest {

    @Test
    public void showsCareerTotalsOfAllStoredMatches() {
        // Match C did not bat, so its OUT is not counted: innings are 2 and the only dismissal is
        // A's.
        store(match("A", "1/3/2021", "BATTED", "OUT", 60, 40, 4, 0, 3, 40, 1),
                match("B", "2/3/2021", "BATTED", "NOT OUT", 120, 80, 3, 3, 3, 25, 0),
                match("C", "3/3/2021", "DID NOT BAT", "OUT", 0, 0, 2, 0, 0, 10, 2));
        start();

        assertEquals("3", text(R.id.lblMatchesValue));
        assertEquals("2", text(R.id.lblInningsValue));
        assertEquals("1", text(R.id.lblNotOutValue));
        assertEquals("180", text(R.id.lblRunsBatValue));
        // divided by the one dismissal, not by the two innings
        assertEquals("180.00", text(R.id.lblAverageBatValue));
        // 180 runs over 40 + 80 balls faced, times 100.
        assertEquals("150.00", text(R.id.lblStrikeRateBatValue));
        assertEquals("120", text(R.id.lblHighestScoreValue));
        assertEquals("1", text(R.id.lbl50Value));
        // 120 is counted as a hundred only, so the fifties total holds just the 60.
        assertEquals("1", text(R.id.lbl100Value));

        // 4.0 + 3.3 + 2.0 overs are 57 balls
        assertEquals("9.3", text(R.id.lblOversValue));
        assertEquals("75", text(R.id.lblRunsBallValue));
        assertEquals("6", text(R.id.lblWicketsValue));
        // Average is 75 runs / 6 wickets; strike rate is 57 balls / 6; economy is 75 / 9.5 overs,
        // about 7.89.
        assertEquals("12.50", text(R.id.lblAverageBallValue));
        assertEquals("9.50", text(R.id.lblStrikeRateBallValue));
        assertEquals("7.89", text(R.id.lblEconomyValue));
        // two hauls of 3: the one with fewer runs
        assertEquals("3/25", text(R.id.lblBestFiguresValue));
        assertEquals("3", text(R.id.lblCatchesValue));
    }

    @Test
    public void withoutDismissalsOrBallsTheRatesAreZero() {
        store(match("A", "1/3/2021", "BATTED", "NOT OUT", 30, 0, 0, 0, 0, 0, 0));
        start();

        // Not out with no balls faced and none bowled leaves every divisor at zero, and the labels
        // show 0.00 instead.
        assertEquals("0.00", text(R.id.lblAverageBatValue));
        assertEquals("0.00", text(R.id.lblStrikeRateBatValue));
        assertEquals("0.00", text(R.id.lblEconomyValue));
        assertEquals("0.00", text(R.id.lblAverageBallValue));
    }
}
