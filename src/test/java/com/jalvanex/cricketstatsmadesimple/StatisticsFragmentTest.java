/*
 * Tests the statistics screen, where a sort choice decides which filter values are offered and the
 * chosen value limits the matches behind both the total labels and the graph lines. filter sets
 * the two spinners in that order with an idle between, so the filter spinner is refilled before a
 * value is looked up; lines and line read the graph's series back by title.
 */
package com.jalvanex.cricketstatsmadesimple;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.Series;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StatisticsFragmentTest extends AppTest {

    private void openStatistics() {
        start();
        open(R.id.statisticsFragment);
    }

    /** Picks a sort choice, then a value of the filter it offers. */
    private void filter(int sortBy, String value) {
        ((Spinner) view(R.id.spinnerSortBy)).setSelection(sortBy);
        idle();
        Spinner filter = view(R.id.spinnerFilterBy);
        // A value not on offer leaves the filter selection unchanged, so a misspelt value shows up
        // only as a failed assertion.
        for (int i = 0; i < filter.getAdapter().getCount(); i++) {
            if (filter.getAdapter().getItem(i).toString().equals(value)) {
                filter.setSelection(i);
            }
        }
        idle();
    }

    private List<String> lines() {
        List<String> titles = new ArrayList<>();
        for (Series<?> series : ((GraphView) view(R.id.graphview)).getSeries()) {
            titles.add(series.getTitle());
        }
        return titles;
    }

    private List<Double> line(String title) {
        List<Double> values = new ArrayList<>();
        for (Series<?> series : ((GraphView) view(R.id.graphview)).getSeries()) {
            if (series.getTitle().equals(title)) {
                // Reads points with x from 0 to 100 and rounds each y to two places, so 6.666
                // becomes 6.67.
                Iterator<? extends DataPointInterface> points = series.getValues(0, 100);
                while (points.hasNext()) {
                    values.add(Math.round(points.next().getY() * 100) / 100.0);
                }
            }
        }
        return values;
    }

    @Test
    public void eachSortChoiceTotalsOnlyTheMatchingMatches() {
        // a Wednesday, a Saturday, a Sunday in March 2021 and a Wednesday in April 2020
        Scores lost = match("B", "6/3/2021", "BATTED", "OUT", 20, 20, 0, 0, 0, 0, 0);
        lost.setResult("LOST");
        Scores lostToo = match("A", "7/3/2021", "BATTED", "OUT", 30, 30, 0, 0, 0, 0, 0);
        lostToo.setResult("LOST");
        store(match("A", "3/3/2021", "BATTED", "OUT", 10, 10, 0, 0, 0, 0, 0), lost, lostToo,
                match("C", "15/4/2020", "BATTED", "OUT", 40, 40, 0, 0, 0, 0, 0));
        openStatistics();

        // Each filter call replaces the last: 2021 holds the three March matches, 10 + 20 + 30
        // runs.
        filter(0, "2021");
        assertEquals("3", text(R.id.lblMatchesValue));
        assertEquals("60", text(R.id.lblRunsBatValue));
        filter(0, "2020");
        assertEquals("40", text(R.id.lblRunsBatValue));

        filter(1, "APRIL");
        assertEquals("1", text(R.id.lblMatchesValue));
        assertEquals("40", text(R.id.lblRunsBatValue));

        // Midweek spans both years, 10 + 40 from the two Wednesdays, so the earlier year choice no
        // longer applies.
        filter(2, "MIDWEEK");
        assertEquals("50", text(R.id.lblRunsBatValue));
        filter(2, "SATURDAYS");
        assertEquals("20", text(R.id.lblRunsBatValue));
        filter(2, "SUNDAYS");
        assertEquals("30", text(R.id.lblRunsBatValue));

        // Opponent A played on 3/3 and 7/3: 10 + 30.
        filter(3, "A");
        assertEquals("40", text(R.id.lblRunsBatValue));

        // LOST keeps B and the second A match, 20 + 30 runs with a highest of 30.
        filter(4, "LOST");
        assertEquals("2", text(R.id.lblMatchesValue));
        assertEquals("50", text(R.id.lblRunsBatValue));
        assertEquals("30", text(R.id.lblHighestScoreValue));
    }

    @Test
    public void eachRadioButtonDrawsItsOwnLines() {
        store(match("A", "3/3/2021", "BATTED", "OUT", 10, 10, 1, 0, 1, 6, 1));
        openStatistics();
        filter(0, "2021");
        // Batting lines are drawn by default; each radio button replaces the whole set, in the
        // order shown.
        assertEquals(List.of("RUNS", "S/R", "AVG"), lines());

        click(R.id.radiobowling);
        assertEquals(List.of("RUNS", "OVERS", "WKTS", "AVG", "ECO", "S/R"), lines());

        click(R.id.radiofielding);
        assertEquals(List.of("CATCHES", "RUN-OUTS", "K-CATCHES", "STUMPINGS"), lines());
    }

    @Test
    public void theBowlingLinesHoldTheRunningEconomyAndStrikeRate() {
        store(match("A", "3/3/2021", "BATTED", "OUT", 0, 0, 4, 0, 2, 20, 0),
                match("B", "4/3/2021", "BATTED", "OUT", 0, 0, 3, 3, 1, 30, 0));
        openStatistics();
        click(R.id.radiobowling);
        filter(0, "2021");

        // Points are running totals: after A, 20 runs over 4 overs is 5.0 and 24 balls over 2
        // wickets is 12.0; adding B's 3.3 overs gives 50 runs over 45 balls, or 7.5 overs, so
        // 6.67, and 45 balls over 3 wickets, 15.0.
        assertEquals(List.of(5.0, 6.67), line("ECO"));
        assertEquals(List.of(12.0, 15.0), line("S/R"));
        assertEquals("6.67", text(R.id.lblEconomyValue));
    }

    @Test
    public void bestFiguresAmongEqualHaulsTakeTheFewestRuns() {
        store(match("A", "3/3/2021", "BATTED", "OUT", 0, 0, 4, 0, 3, 25, 0),
                match("B", "4/3/2021", "BATTED", "OUT", 0, 0, 4, 0, 3, 40, 0),
                match("C", "5/3/2021", "BATTED", "OUT", 0, 0, 4, 0, 2, 10, 0));
        openStatistics();
        filter(0, "2021");

        // Both 3-wicket hauls outrank the 2/10, and between them 25 runs beat 40.
        assertEquals("3/25", text(R.id.lblBestFiguresValue));
    }
}
