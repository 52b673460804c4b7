/*
 * Shows cricket statistics for a filtered set of matches: the user picks a grouping (year, month,
 * day of week, opponent or result) and a value, and the screen fills batting, bowling and fielding
 * totals and draws a per-match line graph. Choosing a grouping rebuilds the value spinner. Picking
 * a value runs calculateStats, which reloads every match row into parallel lists through
 * clearfieldsandupdatearrays, calls updatearrays once for each matching row to add to the running
 * sums and graph lists, and then calls updategraph. The static count holds the row index that
 * updatearrays reads, so the loop must set it before each call. Switching the batting, bowling or
 * fielding radio button redraws from the graph lists last filled and does not recompute anything.
 */
package com.jalvanex.cricketstatsmadesimple;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.LegendRenderer;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Running totals, rates and lists are instance fields rather than locals so that calculateStats,
 * updatearrays and updategraph can share them during one filtering pass. That sharing is why
 * clearfieldsandupdatearrays must reset every one of them before each pass; otherwise the totals
 * from the previous selection would carry into the new one.
 */
public class StatisticsFragment extends Fragment {

    private SqliteDatabase mDatabase;
    private ScoresAdapter scoresAdapter;
    /**
     * Index of the match row being processed. calculateStats uses it as its loop variable and
     * updatearrays reads it to pick the row, so it only has a useful value during that loop.
     * Because it is static, every instance of this fragment shares the same value.
     */
    static int count;
    private ArrayList<Scores> listScores = new ArrayList<>();

    ListView listViewAll;
    Spinner spinnerSortBy, spinnerFilterBy;
    TextView lblMatchesValue, lblInningsValue, lblRunsBatValue, lblAverageBatValue, lblStrikeRateBatValue,
            lblHighestScoreValue, lbl50Value, lbl100Value, lblNotOutValue, lblOversValue, lblRunsBallValue, lblMaidensValue,
            lblWicketsValue, lblAverageBallValue, lblStrikeRateBallValue, lblEconomyValue, lblBestFiguresValue,
            lblFifersValue, lblCatchesValue, lblRunOutsValue, lblKeeperCatchesValue, lblStumpingsValue;

    /**
     * Parallel per-row lists filled by clearfieldsandupdatearrays in cursor order, one entry per
     * database row. The same index refers to the same match in each of them, and that is what lets
     * count select a whole row.
     */
    ArrayList<Integer> mArrayMatches = new ArrayList<Integer>();
    ArrayList<String> mArrayOpponent = new ArrayList<String>();
    ArrayList<String> mArrayResult = new ArrayList<String>();
    ArrayList<String> mArrayDate = new ArrayList<String>();
    /**
     * These two lists only feed the year and opponent choices of the filter spinner. They are
     * filled separately from the per-row lists that calculateStats reads.
     */
    ArrayList<String> mArrayYearDB = new ArrayList<String>();
    ArrayList<String> mArrayOpponentDB = new ArrayList<String>();
    /**
     * Holds the howout column a second time; calculateStats uses only its size, as the number of
     * loaded rows.
     */
    ArrayList<String> mArrayInnings = new ArrayList<String>();
    ArrayList<String> mArrayDidBat = new ArrayList<String>();
    ArrayList<String> mArrayHowOut = new ArrayList<String>();

    /**
     * Numeric columns per row. A bowling spell is stored as whole overs plus extra balls, and
     * updatearrays combines the two into a ball count.
     */
    ArrayList<Integer> mArrayBallsFaced = new ArrayList<Integer>();
    ArrayList<Integer> mArrayRunsBat = new ArrayList<Integer>();
    ArrayList<Integer> mArrayOvers = new ArrayList<Integer>();
    ArrayList<Integer> mArrayBalls = new ArrayList<Integer>();
    ArrayList<Integer> mArrayMaidens = new ArrayList<Integer>();
    ArrayList<Integer> mArrayWickets = new ArrayList<Integer>();
    ArrayList<Integer> mArrayRunsBall = new ArrayList<Integer>();

    /**
     * Fielding counts per row, summed into the fielding labels and copied into the fielding graph
     * lists.
     */
    ArrayList<Integer> mArrayKCatches = new ArrayList<Integer>();
    ArrayList<Integer> mArrayKStumpings = new ArrayList<Integer>();
    ArrayList<Integer> mArrayCatches = new ArrayList<Integer>();
    ArrayList<Integer> mArrayRunouts = new ArrayList<Integer>();

    /**
     * Graph lists: updatearrays appends one string per match that passes the filter, in match
     * order, and updategraph parses the strings back to numbers. Every list must stay the same
     * length as mArrayCountGraph, because updategraph reads all of them with an index bounded by
     * that list's size.
     */
    ArrayList<String> mArrayCountGraph = new ArrayList<String>();
    ArrayList<String> mArrayRunsBatGraph = new ArrayList<String>();
    ArrayList<String> mArrayRunsBatStrikeRateGraph = new ArrayList<String>();
    ArrayList<String> mArrayRunsBatAvgGraph = new ArrayList<String>();
    ArrayList<String> mArrayRunsBallGraph = new ArrayList<String>();
    ArrayList<String> mArrayRunsBallOversGraph = new ArrayList<String>();
    ArrayList<String> mArrayRunsBallWktsGraph = new ArrayList<String>();
    ArrayList<String> mArrayRunsBallAvgGraph = new ArrayList<String>();
    ArrayList<String> mArrayRunsBallEcoGraph = new ArrayList<String>();
    ArrayList<String> mArrayRunsBallSRGraph = new ArrayList<String>();
    ArrayList<String> mArrayFieldCatchesGraph = new ArrayList<String>();
    ArrayList<String> mArrayFieldRunOutsGraph = new ArrayList<String>();
    ArrayList<String> mArrayFieldKCatchesGraph = new ArrayList<String>();
    ArrayList<String> mArrayFieldStumpingsGraph = new ArrayList<String>();
    /**
     * Candidates for the top of the y axis. mArrayRunsBatHighest starts with the runs of every
     * loaded row and then gains the rounded strike rate and average of each included match.
     * mArrayRunsBallHighest holds the runs conceded in every loaded row.
     */
    ArrayList<Integer> mArrayRunsBatHighest = new ArrayList<Integer>();
    ArrayList<Integer> mArrayRunsBallHighest = new ArrayList<Integer>();
    /**
     * mArrayFielding holds four fielding counts for every loaded row, so its maximum is the
     * largest single fielding figure in any row. mArrayCount holds 1 to n for the included
     * matches, and its size sets the number of horizontal labels.
     */
    ArrayList<Integer> mArrayFielding = new ArrayList<Integer>();
    ArrayList<Integer> mArrayCount = new ArrayList<Integer>();

    /**
     * Month number of the current row, parsed from its date string in calculateStats.
     */
    int resultmonth;

    /**
     * sumRunsBat and sumBallsFaced accumulate over the included matches. The Graph pair holds only
     * the current match's values, so the graphed strike rate is per match while the label shows
     * the running figure.
     */
    int sumRunsBat, sumBallsFacedGraph, sumRunsBatGraph, sumBallsFaced;
    double srBatTotal, avgBatTotal;

    /**
     * sumBatted counts rows marked BATTED and sumNO counts rows marked NOT OUT. Their difference
     * is the divisor of the batting average.
     */
    int sumInn, sumNO, sumFifties, sumHundreds, sumBatted;
    int totalballs;
    int sumFivers, sumWickets, sumRunsBall;
    int sumOvers, sumBalls, sumMaidens;
    double avg, sr, eco;

    int sumKCatches, sumKStumpings, sumCatches, sumRunouts;

    /**
     * gamecount is the number of included matches so far, and it becomes the right edge of the
     * graph's x axis.
     */
    int gamecountavg, gamecount;

    RadioGroup radio_selected;
    RadioButton radiobatting, radiobowling, radiofielding;
    GraphView graphview;

    LineGraphSeries<DataPoint> mSeriesRunsBat;
    LineGraphSeries<DataPoint> mSeriesRunsBall;
    LineGraphSeries<DataPoint> mSeriesStrikeRate;
    LineGraphSeries<DataPoint> mSeriesAvgBat;
    LineGraphSeries<DataPoint> mSeriesAvgBall;
    LineGraphSeries<DataPoint> mSeriesOvers;
    LineGraphSeries<DataPoint> mSeriesWkts;
    LineGraphSeries<DataPoint> mSeriesEco;
    LineGraphSeries<DataPoint> mSeriesSR;
    LineGraphSeries<DataPoint> mSeriesCatches;
    LineGraphSeries<DataPoint> mSeriesRunOuts;
    LineGraphSeries<DataPoint> mSeriesKCatches;
    LineGraphSeries<DataPoint> mSeriesStumpings;

    /**
     * Values for the current match's graph points, recomputed by updatearrays on each call.
     */
    double overTotal, totalOvers, avgBatGraph, srBatGraph, avgBallGraph, ecoBallGraph, srBallGraph;


    public StatisticsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);

        // Inflate the layout for this fragment
        final View v = inflater.inflate(R.layout.fragment_statistics, container, false);

        // Sets the host activity's title while this screen is shown.
        getActivity().setTitle("STATISTICS");

        // Without this flag onCreateOptionsMenu would not be called for the fragment. Here it is
        // called so that it can empty the menu.
        setHasOptionsMenu(true);

        mDatabase = new SqliteDatabase(getActivity());             //getActivity not this

        listScores   = new ArrayList<Scores>();

        graphview = v.findViewById(R.id.graphview);

        spinnerSortBy = v.findViewById(R.id.spinnerSortBy);
        spinnerFilterBy = v.findViewById(R.id.spinnerFilterBy);

        // Grouping choices come from the sortby array resource. calculateStats compares the
        // selected text with fixed spellings such as "Year" or "YEAR", so each resource string
        // must be one of those forms or no row will be counted.
        ArrayAdapter<CharSequence> sortbyadapter = ArrayAdapter.createFromResource(
                getActivity(),
                R.array.sortby,
                R.layout.spinner_item
        );
        sortbyadapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerSortBy.setAdapter(sortbyadapter);
        // Each grouping choice installs a new adapter and a new listener on the filter spinner,
        // replacing the previous ones. Every listener just calls calculateStats, which reads the
        // current text of both spinners. The position here therefore only decides which list of
        // values is offered.
        spinnerSortBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The cases assume the sortby resource order is year, month, day, opponent,
                // result. calculateStats matches by text, so reordering that array without
                // changing these cases would pair a grouping with the wrong value list.
                switch (position) {
                    case 0:

                        List<String> years = new ArrayList<String>();
                        years.clear();

                        mArrayYearDB.clear();

                        mDatabase.listScores();

                        // Reads the date column of every stored match to derive the years on
                        // offer. The cursor is closed once the loop has passed the last row.
                        Cursor cursor = mDatabase.getAllMatches();
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            mArrayYearDB.add(cursor.getString(cursor.getColumnIndex("date")));
                            cursor.moveToNext();
                        }
                        cursor.close();

                        for (int t = 0; t < mArrayYearDB.size(); t++) {
                            // Index 2 of the split is the year for dd/MM/yyyy dates. A date with
                            // fewer than two slashes throws ArrayIndexOutOfBoundsException here
                            // and ends the listener call.
                            years.add(String.valueOf(mArrayYearDB.get(t).split("/")[2]));
                        }

                        // Keep only the last occurrence of each year
                        List<String> yearslist = new ArrayList<String>();
                        yearslist.clear();
                        int count2 = 0;
                        // Each year is compared with every later entry and kept only when no later
                        // entry matches. The cost is quadratic in the number of matches. For
                        // example, years 2019, 2020, 2019, 2021 keep 2020, 2019 and 2021, because
                        // the first 2019 has a later twin.
                        for (int e = 0; e < years.size(); e++) {
                            int duplicate = e + 1;
                            count2 = 0;
                            for (; duplicate < years.size(); duplicate++) {
                                if (years.get(e).equals(years.get(duplicate))) {
                                    count2++;
                                }
                            }
                            if (count2 < 1) {
                                yearslist.add(years.get(e));
                            }
                        }

                        for (int ij = 0; ij < yearslist.size(); ij++) {
                            yearslist.get(ij);
                        }

                        // Reversal turns the kept order around. In the example above, 2020, 2019,
                        // 2021 becomes 2021, 2019, 2020. The final order therefore depends on the
                        // order in which the cursor returns rows.
                        Collections.reverse(yearslist);

                        // The year strings must equal the date text exactly, because the year
                        // filter in calculateStats compares dateParts[2] with the selected text
                        // using equals.
                        ArrayAdapter<String> yearsadapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, yearslist);
                        yearsadapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        spinnerFilterBy.setAdapter(yearsadapter);

                        spinnerFilterBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                                calculateStats();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parentView) {
                            }
                        });

                        break;
                    case 1:
                        // Month names come from the months resource. getMonthNumber only
                        // recognises upper-case full English names, so entries spelled any other
                        // way map to 0 and match no row.
                        ArrayAdapter<CharSequence> monthsadapter = ArrayAdapter.createFromResource(
                                getActivity(),
                                R.array.months,
                                R.layout.spinner_item
                        );
                        monthsadapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        spinnerFilterBy.setAdapter(monthsadapter);

                        spinnerFilterBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                                calculateStats();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parentView) {
                            }
                        });

                        break;

                    case 2:
                        // For the day filter to count any row, the dayselection entries must be
                        // one of Midweek, Saturdays or Sundays, in title case or upper case.
                        ArrayAdapter<CharSequence> dayadapter = ArrayAdapter.createFromResource(
                                getActivity(),
                                R.array.dayselection,
                                R.layout.spinner_item
                        );
                        dayadapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        spinnerFilterBy.setAdapter(dayadapter);

                        spinnerFilterBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                                calculateStats();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parentView) {
                            }
                        });

                        break;

                    case 3:
                        List<String> opponentlist = new ArrayList<String>();
                        opponentlist.clear();

                        mArrayOpponentDB.clear();

                        // Reads the opponent column of every stored match with a fresh cursor; the
                        // cursor is closed after the last row.
                        Cursor cursor2 = mDatabase.getAllMatches();
                        cursor2.moveToFirst();
                        while (!cursor2.isAfterLast()) {
                            mArrayOpponentDB.add(cursor2.getString(cursor2.getColumnIndex("opponent")));
                            cursor2.moveToNext();
                        }
                        cursor2.close();

                        for (int u = 0; u < mArrayOpponentDB.size(); u++) {
                            opponentlist.add(String.valueOf(mArrayOpponentDB.get(u)));
                        }

                        // Keep only the last occurrence of each opponent
                        List<String> opponentslist = new ArrayList<String>();
                        opponentslist.clear();
                        int count3 = 0;
                        // Opponents are deduplicated the same way as years: an opponent is kept
                        // only if no later row has the same name.
                        for (int h = 0; h < opponentlist.size(); h++) {
                            int duplicate2 = h + 1;
                            count3 = 0;
                            for (; duplicate2 < opponentlist.size(); duplicate2++) {
                                if (opponentlist.get(h).equals(opponentlist.get(duplicate2))) {
                                    count3++;
                                }
                            }
                            if (count3 < 1) {
                                opponentslist.add(opponentlist.get(h));
                            }
                        }

                        // Natural String ordering is case-sensitive, so upper-case names sort
                        // before lower-case ones; "Zeta" comes before "alpha".
                        Collections.sort(opponentslist);

                        for (int op = 0; op < opponentslist.size(); op++) {
                            opponentslist.get(op);
                        }

                        // Opponent names are compared with the row's opponent using equals, so the
                        // spinner text must match the stored text exactly, including case.
                        ArrayAdapter<String> opponentsadapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, opponentslist);
                        opponentsadapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        spinnerFilterBy.setAdapter(opponentsadapter);

                        spinnerFilterBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                                calculateStats();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parentView) {
                            }
                        });

                        break;

                    case 4:
                        // Result choices come from the results resource. calculateStats compares
                        // them with the stored result using exact equals, so spelling and case
                        // must match the saved data.
                        ArrayAdapter<CharSequence> resultadapter = ArrayAdapter.createFromResource(
                                getActivity(),
                                R.array.results,
                                R.layout.spinner_item
                        );
                        resultadapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
                        spinnerFilterBy.setAdapter(resultadapter);

                        spinnerFilterBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                                calculateStats();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parentView) {
                            }
                        });

                        break;


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        lblMatchesValue = v.findViewById(R.id.lblMatchesValue);
        lblInningsValue = v.findViewById(R.id.lblInningsValue);
        lblRunsBatValue = v.findViewById(R.id.lblRunsBatValue);
        lblAverageBatValue = v.findViewById(R.id.lblAverageBatValue);
        lblStrikeRateBatValue = v.findViewById(R.id.lblStrikeRateBatValue);
        lblHighestScoreValue = v.findViewById(R.id.lblHighestScoreValue);
        lbl50Value = v.findViewById(R.id.lbl50Value);
        lbl100Value = v.findViewById(R.id.lbl100Value);
        lblNotOutValue = v.findViewById(R.id.lblNotOutValue);

        lblOversValue = v.findViewById(R.id.lblOversValue);
        lblRunsBallValue = v.findViewById(R.id.lblRunsBallValue);
        lblMaidensValue = v.findViewById(R.id.lblMaidensValue);
        lblWicketsValue = v.findViewById(R.id.lblWicketsValue);
        lblAverageBallValue = v.findViewById(R.id.lblAverageBallValue);
        lblStrikeRateBallValue = v.findViewById(R.id.lblStrikeRateBallValue);
        lblEconomyValue = v.findViewById(R.id.lblEconomyValue);
        lblBestFiguresValue = v.findViewById(R.id.lblBestFiguresValue);
        lblFifersValue = v.findViewById(R.id.lblFifersValue);

        lblCatchesValue = v.findViewById(R.id.lblCatchesValue);
        lblRunOutsValue = v.findViewById(R.id.lblRunOutsValue);
        lblKeeperCatchesValue = v.findViewById(R.id.lblKeeperCatchesValue);
        lblStumpingsValue = v.findViewById(R.id.lblStumpingsValue);

        radio_selected = v.findViewById(R.id.radio_selected);
        radiobatting = v.findViewById(R.id.radiobatting);
        radiobowling = v.findViewById(R.id.radiobowling);
        radiofielding = v.findViewById(R.id.radiofielding);

        // This looks up the same RadioGroup as radio_selected and attaches the listener that
        // restyles the buttons and redraws the graph.
        RadioGroup radiobuttongroup = v.findViewById(R.id.radio_selected);
        radiobuttongroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radiobuttongroup, int checkedId) {
                // indexOfChild gives the checked button's position among the group's child views.
                // The cases below therefore depend on the order of the buttons in the layout, not
                // on their ids.
                View radiobuttongroup_filter = radio_selected.findViewById(checkedId);
                int radio_selected_filter = radio_selected.indexOfChild(radiobuttongroup_filter);
                // Removing every series first stops updategraph from stacking the new set of lines
                // on top of those from the previous choice.
                graphview.removeAllSeries();
                switch (radio_selected_filter) {
                    case 0:
                        // The chosen button is shown bold italic and the other two are set back to
                        // normal, so only one label stands out.
                        radiobatting.setTypeface(null, Typeface.BOLD_ITALIC);
                        radiobowling.setTypeface(null, Typeface.NORMAL);
                        radiofielding.setTypeface(null, Typeface.NORMAL);

                        break;
                    case 1:
                        radiobatting.setTypeface(null, Typeface.NORMAL);
                        radiobowling.setTypeface(null, Typeface.BOLD_ITALIC);
                        radiofielding.setTypeface(null, Typeface.NORMAL);

                        break;
                    case 2:
                        radiobatting.setTypeface(null, Typeface.NORMAL);
                        radiobowling.setTypeface(null, Typeface.NORMAL);
                        radiofielding.setTypeface(null, Typeface.BOLD_ITALIC);

                        break;
                }

                // updategraph redraws from the graph lists filled by the last calculateStats run;
                // nothing is read from the database here.
                updategraph();

            }

        });

        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Emptying the menu after the default inflation leaves this screen with no options items.
        menu.clear();
    }

    /**
     * Resets every sum, rate and list, reloads all match rows into the parallel per-row lists, and
     * zeroes every label. calculateStats calls it first; without it, values from the previous
     * selection would be added onto the new totals and the per-row lists would grow with duplicate
     * rows.
     */
    private void clearfieldsandupdatearrays() {

        // The graph is cleared here as well, so an empty selection leaves the graph blank rather
        // than showing the previous lines.
        graphview.removeAllSeries();

        sumFifties = 0;
        sumHundreds = 0;

        sumBallsFaced = 0;
        sumRunsBat = 0;

        sumBallsFacedGraph = 0;
        sumRunsBatGraph = 0;

        srBatTotal = 0;
        avgBatTotal = 0;

        sumBatted = 0;
        sumInn = 0;
        sumNO = 0;

        sumFivers = 0;
        sumOvers = 0;
        sumBalls = 0;
        sumMaidens = 0;
        sumWickets = 0;
        sumRunsBall = 0;
        overTotal = 0;

        sumKCatches = 0;
        sumKStumpings = 0;
        sumCatches = 0;
        sumRunouts = 0;

        gamecountavg = 0;
        gamecount = 0;
        totalballs = 0;
        totalOvers = 0;

        avg = 0; sr = 0; eco = 0;

        resultmonth = 0;

        mArrayMatches.clear();
        mArrayOpponent.clear();
        mArrayResult.clear();
        mArrayCount.clear();
        mArrayFielding.clear();
        mArrayDate.clear();
        mArrayHowOut.clear();
        mArrayBallsFaced.clear();
        mArrayRunsBat.clear();
        mArrayInnings.clear();
        mArrayDidBat.clear();
        mArrayOvers.clear();
        mArrayBalls.clear();
        mArrayMaidens.clear();
        mArrayWickets.clear();
        mArrayRunsBatHighest.clear();
        mArrayRunsBallHighest.clear();
        mArrayRunsBall.clear();

        mArrayKCatches.clear();
        mArrayKStumpings.clear();
        mArrayCatches.clear();
        mArrayRunouts.clear();

        mArrayCountGraph.clear();
        mArrayRunsBatGraph.clear();
        mArrayRunsBatStrikeRateGraph.clear();
        mArrayRunsBatAvgGraph.clear();
        mArrayRunsBallGraph.clear();
        mArrayRunsBallOversGraph.clear();
        mArrayRunsBallWktsGraph.clear();
        mArrayRunsBallAvgGraph.clear();
        mArrayRunsBallEcoGraph.clear();
        mArrayRunsBallSRGraph.clear();
        mArrayFieldCatchesGraph.clear();
        mArrayFieldRunOutsGraph.clear();
        mArrayFieldKCatchesGraph.clear();
        mArrayFieldStumpingsGraph.clear();

        avgBatGraph = 0;
        srBatGraph = 0;
        avgBallGraph = 0;
        ecoBallGraph = 0;
        srBallGraph = 0;

        // Every row is loaded whatever the filter; selection happens later in calculateStats,
        // which walks these lists by index.
        Cursor cursor = mDatabase.getAllMatches();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            mArrayMatches.add(cursor.getInt(cursor.getColumnIndex("_id")));
            mArrayOpponent.add(cursor.getString(cursor.getColumnIndex("opponent")));
            mArrayResult.add(cursor.getString(cursor.getColumnIndex("result")));
            mArrayDate.add(cursor.getString(cursor.getColumnIndex("date")));
            mArrayHowOut.add(cursor.getString(cursor.getColumnIndex("howout")));

            mArrayDidBat.add(cursor.getString(cursor.getColumnIndex("didbat")));
            mArrayBallsFaced.add(cursor.getInt(cursor.getColumnIndex("ballsfaced")));
            mArrayRunsBat.add(cursor.getInt(cursor.getColumnIndex("runsbat")));
            // The runs column is read a second time as text and parsed. Integer.valueOf throws
            // NumberFormatException if the stored text is not a whole number, which ends the whole
            // calculation.
            mArrayRunsBatHighest.add(Integer.valueOf(cursor.getString(cursor.getColumnIndex("runsbat"))));

            // The howout value is stored again here; calculateStats uses only the size of this
            // list, as its row count.
            mArrayInnings.add(cursor.getString(cursor.getColumnIndex("howout")));
            mArrayOvers.add(cursor.getInt(cursor.getColumnIndex("overs")));
            mArrayBalls.add(cursor.getInt(cursor.getColumnIndex("balls")));
            mArrayMaidens.add(cursor.getInt(cursor.getColumnIndex("maidens")));
            mArrayWickets.add(cursor.getInt(cursor.getColumnIndex("wickets")));
            mArrayRunsBall.add(cursor.getInt(cursor.getColumnIndex("runsball")));
            mArrayRunsBallHighest.add(Integer.valueOf(cursor.getString(cursor.getColumnIndex("runsball"))));

            mArrayKCatches.add(cursor.getInt(cursor.getColumnIndex("kcatches")));
            mArrayKStumpings.add(cursor.getInt(cursor.getColumnIndex("kstumpings")));
            mArrayCatches.add(cursor.getInt(cursor.getColumnIndex("catches")));
            mArrayRunouts.add(cursor.getInt(cursor.getColumnIndex("runouts")));

            // Four values are added per row, so this list is four times the row count. Its maximum
            // sets the top of the fielding graph.
            mArrayFielding.add(cursor.getInt(cursor.getColumnIndex("kcatches")));
            mArrayFielding.add(cursor.getInt(cursor.getColumnIndex("kstumpings")));
            mArrayFielding.add(cursor.getInt(cursor.getColumnIndex("catches")));
            mArrayFielding.add(cursor.getInt(cursor.getColumnIndex("runouts")));

            cursor.moveToNext();
        }
        cursor.close();

        // Labels start at 0 so that a filter matching no rows shows zeros; updatearrays only
        // rewrites them for rows that are included.
        lblMatchesValue.setText(String.valueOf(0));
        lblInningsValue.setText(String.valueOf(0));
        lblRunsBatValue.setText(String.valueOf(0));
        lblAverageBatValue.setText(String.valueOf(0));
        lblStrikeRateBatValue.setText(String.valueOf(0));
        lblHighestScoreValue.setText(String.valueOf(0));
        lbl50Value.setText(String.valueOf(0));
        lbl100Value.setText(String.valueOf(0));
        lblNotOutValue.setText(String.valueOf(0));

        lblOversValue.setText(String.valueOf(0));
        lblRunsBallValue.setText(String.valueOf(0));
        lblMaidensValue.setText(String.valueOf(0));
        lblWicketsValue.setText(String.valueOf(0));
        lblAverageBallValue.setText(String.valueOf(0));
        lblStrikeRateBallValue.setText(String.valueOf(0));
        lblEconomyValue.setText(String.valueOf(0));
        lblBestFiguresValue.setText(String.valueOf(0));
        lblFifersValue.setText(String.valueOf(0));

        lblCatchesValue.setText(String.valueOf(0));
        lblRunOutsValue.setText(String.valueOf(0));
        lblKeeperCatchesValue.setText(String.valueOf(0));
        lblStumpingsValue.setText(String.valueOf(0));
    }

    /**
     * Recomputes everything for the current grouping and value. It reloads and resets through
     * clearfieldsandupdatearrays, walks every row, and for each match that passes the filter
     * records runs, wickets and "wickets,runs" figures and calls updatearrays. It then draws the
     * graph and sets best bowling figures and highest score from the collected lists.
     */
    private void calculateStats() {

        clearfieldsandupdatearrays();

        // Row count for the loop. Every per-row list has one entry per loaded row, so any of them
        // would give the same size.
        int rows = mArrayInnings.size();
        // getSelectedItem returns null on an empty spinner, which would throw here. The method is
        // only called from the filter spinner's selection listeners, where an item has just been
        // selected.
        String selection = spinnerFilterBy.getSelectedItem().toString();
        int matches2 = 0;

        // Per included match: runslistBat holds runs scored, wktslistBall holds wickets taken, and
        // wktstringBall holds "wickets,runs" strings such as "3,25" for the best-figures search.
        List<Integer> runslistBat = new ArrayList<Integer>();
        runslistBat.clear();
        List<Integer> wktslistBall = new ArrayList<Integer>();
        wktslistBall.clear();
        List<String> wktstringBall = new ArrayList<String>();
        wktstringBall.clear();
        List<String> bestfigures = new ArrayList<String>();
        bestfigures.clear();

        // The loop assigns the shared static count, which is the index updatearrays reads, so
        // updatearrays must only be called from inside this loop.
        for (count=0; count<rows; count++) {

            String opponent = mArrayOpponent.get(count);
            String result = mArrayResult.get(count);
            String dayformat = mArrayDate.get(count);

            // With dd/MM/yyyy, dateParts[1] is the month (1 to 12) and dateParts[2] the four-digit
            // year string used by the year filter.
            String[] dateParts = dayformat.split("/");
            // Integer.parseInt accepts leading zeros, so a month part of "07" gives 7.
            resultmonth = Integer.parseInt(dateParts[1]);

            // Each grouping has its own if rather than an else chain. Since the selected text can
            // equal only one grouping name, at most one block runs for each row.
            if (spinnerSortBy.getSelectedItem().toString().equals("Day") || spinnerSortBy.getSelectedItem().toString().equals("DAY")) {

                if (selection.equals("Midweek") || selection.equals("MIDWEEK")) {
                    try {
                        // A date that cannot be parsed throws ParseException. The exception is
                        // caught, its stack trace is printed, and the row is skipped for this
                        // filter.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        Date localFormat = sdf.parse(dayformat);
                        Calendar c = Calendar.getInstance();
                        c.setTime(localFormat);
                        // Date.getDay returns 0 for Sunday through 6 for Saturday in the default
                        // time zone, so values 1 to 5 are Monday to Friday. The single & evaluates
                        // both sides, which gives the same result here because neither side has
                        // side effects.
                        if (localFormat.getDay() > 0 & localFormat.getDay() < 6) {
                            matches2++;
                            lblMatchesValue.setText(String.valueOf(matches2));
                            runslistBat.add(mArrayRunsBat.get(count));
                            wktslistBall.add(mArrayWickets.get(count));
                            wktstringBall.add(String.valueOf(mArrayWickets.get(count)) + "," + String.valueOf(mArrayRunsBall.get(count)));
                            // Five or more wickets in one match counts as a five-wicket haul. The
                            // label is updated as each one is counted, so it always shows the
                            // current total.
                            if (mArrayWickets.get(count) >= 5) {
                                lblFifersValue.setText(String.valueOf(++sumFivers));
                            }
                            // updatearrays reads row count, which is still this row, and adds it
                            // to every running total and graph list.
                            updatearrays();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }

                if (selection.equals("Saturdays") || selection.equals("SATURDAYS")) {

                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        Date localFormat = sdf.parse(dayformat);
                        Calendar c = Calendar.getInstance();
                        c.setTime(localFormat);

                        // getDay 6 means Saturday.
                        if (localFormat.getDay() == 6) {
                            matches2++;
                            lblMatchesValue.setText(String.valueOf(matches2));
                            runslistBat.add(mArrayRunsBat.get(count));
                            wktslistBall.add(mArrayWickets.get(count));
                            wktstringBall.add(String.valueOf(mArrayWickets.get(count)) + "," + String.valueOf(mArrayRunsBall.get(count)));
                            if (mArrayWickets.get(count) >= 5) {
                                lblFifersValue.setText(String.valueOf(++sumFivers));
                            }
                            updatearrays();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }

                if (selection.equals("Sundays") || selection.equals("SUNDAYS")) {

                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        Date localFormat = sdf.parse(dayformat);
                        Calendar c = Calendar.getInstance();
                        c.setTime(localFormat);

                        // getDay 0 means Sunday.
                        if (localFormat.getDay() == 0) {
                            matches2++;
                            lblMatchesValue.setText(String.valueOf(matches2));
                            runslistBat.add(mArrayRunsBat.get(count));
                            wktslistBall.add(mArrayWickets.get(count));
                            wktstringBall.add(String.valueOf(mArrayWickets.get(count)) + "," + String.valueOf(mArrayRunsBall.get(count)));
                            if (mArrayWickets.get(count) >= 5) {
                                lblFifersValue.setText(String.valueOf(++sumFivers));
                            }

                            updatearrays();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

            }

            if (spinnerSortBy.getSelectedItem().toString().equals("Month") || spinnerSortBy.getSelectedItem().toString().equals("MONTH")) {

                // getMonthNumber returns 0 for an unknown name. A row matches only when its month
                // part parses to the same number, so an unrecognised selection counts no rows
                // unless a date has month part 0.
                if (resultmonth == getMonthNumber(selection)) {

                    matches2++;
                    lblMatchesValue.setText(String.valueOf(matches2));
                    runslistBat.add(mArrayRunsBat.get(count));
                    wktslistBall.add(mArrayWickets.get(count));
                    wktstringBall.add(String.valueOf(mArrayWickets.get(count)) + "," + String.valueOf(mArrayRunsBall.get(count)));
                    if (mArrayWickets.get(count) >= 5) {
                        lblFifersValue.setText(String.valueOf(++sumFivers));
                    }

                    updatearrays();
                }
            }
            if (spinnerSortBy.getSelectedItem().toString().equals("Year") || spinnerSortBy.getSelectedItem().toString().equals("YEAR")) {

                // The year comparison is an exact string match, so "2021" matches dates ending in
                // "/2021" but not a two-digit year such as "21".
                if (dateParts[2].equals(selection)) {
                    matches2++;
                    lblMatchesValue.setText(String.valueOf(matches2));
                    runslistBat.add(mArrayRunsBat.get(count));
                    wktslistBall.add(mArrayWickets.get(count));
                    wktstringBall.add(String.valueOf(mArrayWickets.get(count)) + "," + String.valueOf(mArrayRunsBall.get(count)));
                    if (mArrayWickets.get(count) >= 5) {
                        lblFifersValue.setText(String.valueOf(++sumFivers));
                    }

                    updatearrays();
                }
            }
            if (spinnerSortBy.getSelectedItem().toString().equals("Opponent") || spinnerSortBy.getSelectedItem().toString().equals("OPPONENT")) {

                // Opponent matching is exact and case-sensitive against the stored column.
                if (opponent.equals(selection)) {
                    matches2++;
                    lblMatchesValue.setText(String.valueOf(matches2));
                    runslistBat.add(mArrayRunsBat.get(count));
                    wktslistBall.add(mArrayWickets.get(count));
                    wktstringBall.add(String.valueOf(mArrayWickets.get(count)) + "," + String.valueOf(mArrayRunsBall.get(count)));
                    if (mArrayWickets.get(count) >= 5) {
                        lblFifersValue.setText(String.valueOf(++sumFivers));
                    }

                    updatearrays();
                }
            }
            if (spinnerSortBy.getSelectedItem().toString().equals("Result") || spinnerSortBy.getSelectedItem().toString().equals("RESULT")) {
                // Result matching is exact against the stored result text.
                if (result.equals(selection)) {

                    matches2++;
                    lblMatchesValue.setText(String.valueOf(matches2));
                    runslistBat.add(mArrayRunsBat.get(count));
                    wktslistBall.add(mArrayWickets.get(count));
                    wktstringBall.add(String.valueOf(mArrayWickets.get(count)) + "," + String.valueOf(mArrayRunsBall.get(count)));
                    if (mArrayWickets.get(count) >= 5) {
                        lblFifersValue.setText(String.valueOf(++sumFivers));
                    }

                    updatearrays();
                }
            }


        }//end of for loop

        // The graph is drawn only after every included row has been appended, so each series holds
        // the full filtered set.
        updategraph();

        for (int w = 0; w < wktslistBall.size(); w++) {
            String figures = String.valueOf(mArrayWickets.get(w)) + "," + String.valueOf(mArrayRunsBall.get(w));
            wktstringBall.add(figures);
        }

        // Best figures take the highest wicket count and, among ties, the fewest runs conceded.
        // For example "3,40" then "3,25" shows 3/25.
        if (wktslistBall.size()!=0) {
            // The highest wicket count among included matches. Every figure string with that count
            // then contributes its runs conceded to bestfigures.
            int wktbest = Collections.max(wktslistBall);

            for (int g = 0; g < wktslistBall.size(); g++) {
                String figurenext = wktstringBall.get(g);
                String[] b = figurenext.split(",");
                int c = Integer.valueOf(b[0]);
                if (c == wktbest) {
                    bestfigures.add(b[1]);
                }
            }
            // The comparator parses the runs as integers. Ordinary string ordering would rank "30"
            // below "9", so for "4,30" and "4,9" numeric comparison correctly gives 4/9.
            lblBestFiguresValue.setText(wktbest + "/" + Collections.min(bestfigures,
                    (x, y) -> Integer.compare(Integer.parseInt(x), Integer.parseInt(y))));
        }

        // Highest score is the largest runs value among included matches. When no match is
        // included, the label keeps the 0 set during the reset.
        if (runslistBat.size()!=0) {
            int runsbest = Collections.max(runslistBat);
            if (runsbest==0 ) {
                lblHighestScoreValue.setText("0");
            } else {
                lblHighestScoreValue.setText(String.valueOf(runsbest));
            }
        }
    }

    /**
     * Adds row count to the running totals, rewrites every label with figures covering all
     * included matches so far, and appends one entry to each graph list. Each call builds on the
     * previous ones, so the sums must have been zeroed by clearfieldsandupdatearrays before the
     * first call of a pass.
     */
    private void updatearrays() {

        // "0.00" always prints two decimals. "#.#" prints whole-number counts with no decimal
        // part.
        DecimalFormat df2 = new DecimalFormat("0.00");
        DecimalFormat df1B = new DecimalFormat("#.#");
        DecimalFormat df2B = new DecimalFormat("0.00");

        String didBat = mArrayDidBat.get(count);
        Integer runsBat = mArrayRunsBat.get(count);
        String howOut = mArrayHowOut.get(count);

        sumRunsBat = sumRunsBat + runsBat;
        sumRunsBatGraph = runsBat;

        lblRunsBatValue.setText(String.valueOf(df1B.format(sumRunsBat)));
        // 50 to 99 counts only as a fifty and 100 or more only as a hundred, so a century is not
        // also counted as a fifty.
        if (runsBat >= 50) {
            if (runsBat < 100) {
                lbl50Value.setText(String.valueOf(++sumFifties));
            }
        }
        if (runsBat >= 100) {
            lbl100Value.setText(String.valueOf(++sumHundreds));
        }

        // Only rows marked exactly "BATTED" count as innings, and only rows marked exactly "NOT
        // OUT" count as not outs. Both comparisons are case-sensitive.
        if (didBat.equals("BATTED")) {
            lblInningsValue.setText(String.valueOf(++sumBatted));
        }
        if (howOut.equals("NOT OUT")) {
            lblNotOutValue.setText(String.valueOf(++sumNO));
        }

        int bf = mArrayBallsFaced.get(count);
        sumBallsFaced = sumBallsFaced + bf;
        sumBallsFacedGraph = bf;

        // Strike rate is runs per 100 balls over the included matches. For example, 45 runs from
        // 30 balls gives 150.00. Zero balls produces Infinity (runs above 0) or NaN (no runs), and
        // either is shown as 0.00.
        srBatTotal = (double) (sumRunsBat) / sumBallsFaced * 100;
        if (Double.isNaN(srBatTotal) || Double.isInfinite(srBatTotal)) {
            srBatTotal=0.0;
        }
        lblStrikeRateBatValue.setText(String.valueOf(df2.format(srBatTotal)));

        // Average is runs divided by dismissals, that is innings minus not outs. For example, 120
        // runs in 4 innings with 1 not out gives 40.00. When the divisor is 0 the label is not
        // rewritten and keeps its previous text.
        avgBatTotal = (double) (sumRunsBat) / (sumBatted - sumNO);
        if (Double.isNaN(avgBatTotal) || Double.isInfinite(avgBatTotal)) {
            avgBatTotal=0.0;
        } else {
            lblAverageBatValue.setText(String.valueOf(df2.format(avgBatTotal)));
        }

        int overs = mArrayOvers.get(count);
        sumOvers = sumOvers + overs;

        int balls = mArrayBalls.get(count);
        sumBalls = sumBalls + balls;

        // Overs and extra balls are combined into a total ball count, then split into whole overs
        // and leftover balls. For example, 10 overs plus 8 balls gives 68 balls, shown as 11.2.
        int toballs = (sumOvers * 6) + sumBalls;
        int spareBalls = toballs % 6;
        int fullOverBalls = toballs - spareBalls;
        int fullOvers = fullOverBalls / 6;
        lblOversValue.setText(String.valueOf(fullOvers + "." + spareBalls));

        int mdns = mArrayMaidens.get(count);
        sumMaidens = sumMaidens + mdns;
        lblMaidensValue.setText(String.valueOf(df1B.format(sumMaidens)));

        int wickets = mArrayWickets.get(count);
        sumWickets = sumWickets + wickets;
        lblWicketsValue.setText(String.valueOf(df1B.format(sumWickets)));

        int runsBall = mArrayRunsBall.get(count);
        sumRunsBall = sumRunsBall + runsBall;
        lblRunsBallValue.setText(String.valueOf(df1B.format(sumRunsBall)));

        //Bowling average
        avg = (double) (sumRunsBall) / sumWickets;
        // Bowling average is runs conceded per wicket. For example, 90 runs for 3 wickets gives
        // 30.00. With no wickets the division gives Infinity or NaN, shown as 0.00.
        if (Double.isNaN(avg) || Double.isInfinite(avg)) {
            avg = 0.0;
        }
        lblAverageBallValue.setText(String.valueOf(df2B.format(avg)));
        //Bowling S/R
        sr = (double) toballs / sumWickets;
        // Bowling strike rate is balls bowled per wicket. For example, 68 balls for 4 wickets
        // gives 17.00.
        if (Double.isNaN(sr) || Double.isInfinite(sr)) {
            sr = 0.0;
        }
        lblStrikeRateBallValue.setText(String.valueOf(df2B.format(sr)));
        //Bowling economy
        eco = (double) (sumRunsBall) / toballs * 6;
        // Economy is runs conceded per six balls. For example, 60 runs from 68 balls gives 60 / 68
        // × 6 ≈ 5.29. With no balls bowled the result is shown as 0.00.
        if (Double.isNaN(eco) || Double.isInfinite(eco)) {
            eco = 0.0;
        }
        lblEconomyValue.setText(String.valueOf(df2B.format(eco)));

        int cat = mArrayCatches.get(count);
        sumCatches = sumCatches + cat;
        lblCatchesValue.setText(String.valueOf(df1B.format(sumCatches)));

        int ro = mArrayRunouts.get(count);
        sumRunouts = sumRunouts + ro;
        lblRunOutsValue.setText(String.valueOf(df1B.format(sumRunouts)));

        int kc = mArrayKCatches.get(count);
        sumKCatches = sumKCatches + kc;
        lblKeeperCatchesValue.setText(String.valueOf(df1B.format(sumKCatches)));

        int ks = mArrayKStumpings.get(count);
        sumKStumpings = sumKStumpings + ks;
        lblStumpingsValue.setText(String.valueOf(df1B.format(sumKStumpings)));

        // This stores gamecount before it is incremented, so the values run from 0. updategraph
        // uses only the size of this list.
        mArrayCountGraph.add(String.valueOf(gamecount));
        mArrayRunsBatGraph.add(String.valueOf(mArrayRunsBat.get(count)));

        // Per-match strike rate from this row alone; for example, 20 runs from 16 balls gives
        // 125.0. When no balls were faced, the point is 0.0 and no y-axis candidate is added.
        srBatGraph = (double) (sumRunsBatGraph) / sumBallsFacedGraph * 100;
        if (Double.isNaN(srBatGraph) || Double.isInfinite(srBatGraph)) {
            srBatGraph = 0.0;
            mArrayRunsBatStrikeRateGraph.add(String.valueOf(0.0));
        } else {
            mArrayRunsBatStrikeRateGraph.add(String.valueOf(srBatGraph));
            int srBatGraphRounded = (int) Math.round(srBatGraph);
            mArrayRunsBatHighest.add(Integer.valueOf(Math.round(srBatGraphRounded)));
        }

        // Unlike the strike-rate line, the graphed average is the running average over included
        // matches, the same value as the label. A finite value is also offered as a y-axis
        // candidate.
        avgBatGraph = (double) (sumRunsBat) / (sumBatted - sumNO);
        if (Double.isNaN(avgBatGraph) || Double.isInfinite(avgBatGraph)) {
            avgBatGraph = 0.0;
            mArrayRunsBatAvgGraph.add(String.valueOf(0.0));
        } else {
            mArrayRunsBatAvgGraph.add(String.valueOf(avgBatGraph));
            int avgBatGraphRounded = (int) Math.round(avgBatGraph);
            mArrayRunsBatHighest.add(Integer.valueOf(Math.round(avgBatGraphRounded)));
        }

        mArrayRunsBallGraph.add(String.valueOf(mArrayRunsBall.get(count)));
        mArrayRunsBallWktsGraph.add(String.valueOf(mArrayWickets.get(count)));
        // Only whole overs are graphed; the extra balls of a spell are not included in this point.
        mArrayRunsBallOversGraph.add(String.valueOf(mArrayOvers.get(count)));

        avgBallGraph = (double) (sumRunsBall) / sumWickets;
        if (Double.isNaN(avgBallGraph) || Double.isInfinite(avgBallGraph)) {
            avgBallGraph = 0.0;
            mArrayRunsBallAvgGraph.add(String.valueOf(0.0));
        } else {
            mArrayRunsBallAvgGraph.add(String.valueOf(avgBallGraph));
        }
        // Uses toballs computed above, so the graphed economy is the running value over included
        // matches.
        ecoBallGraph = (double) (sumRunsBall) / toballs * 6;
        if (Double.isNaN(ecoBallGraph) || Double.isInfinite(ecoBallGraph)) {
            ecoBallGraph = 0.0;
            mArrayRunsBallEcoGraph.add(String.valueOf(0.0));
        } else {
            mArrayRunsBallEcoGraph.add(String.valueOf(ecoBallGraph));
        }

        srBallGraph = (double) (toballs) / sumWickets;
        if (Double.isNaN(srBallGraph) || Double.isInfinite(srBallGraph)) {
            srBallGraph = 0.0;
            mArrayRunsBallSRGraph.add(String.valueOf(0.0));
        } else {
            mArrayRunsBallSRGraph.add(String.valueOf(srBallGraph));
        }

        // Fielding points are raw per-match counts, not running totals.
        mArrayFieldCatchesGraph.add(String.valueOf(mArrayCatches.get(count)));
        mArrayFieldRunOutsGraph.add(String.valueOf(mArrayRunouts.get(count)));
        mArrayFieldKCatchesGraph.add(String.valueOf(mArrayKCatches.get(count)));
        mArrayFieldStumpingsGraph.add(String.valueOf(mArrayKStumpings.get(count)));

        // The counters are incremented after the graph lists are appended, so mArrayCount ends up
        // holding 1 to n.
        gamecountavg++;
        gamecount++;
        mArrayCount.add(Integer.valueOf(gamecount));

    }

    /**
     * Builds one point per included match at x values 1 to n and adds the series for whichever
     * radio button is checked. It adds series without removing any; both callers clear the graph
     * first so that lines do not pile up.
     */
    private void updategraph() {

        DataPoint[] RB = new DataPoint[mArrayCountGraph.size()];
        DataPoint[] SR = new DataPoint[mArrayCountGraph.size()];
        DataPoint[] AV = new DataPoint[mArrayCountGraph.size()];
        DataPoint[] RBAll = new DataPoint[mArrayCountGraph.size()];
        DataPoint[] ORAll = new DataPoint[mArrayCountGraph.size()];
        DataPoint[] WKAll = new DataPoint[mArrayCountGraph.size()];
        DataPoint[] AVAll = new DataPoint[mArrayCountGraph.size()];
        DataPoint[] EC = new DataPoint[mArrayCountGraph.size()];
        DataPoint[] ST = new DataPoint[mArrayCountGraph.size()];
        DataPoint[] CA = new DataPoint[mArrayCountGraph.size()];
        DataPoint[] RO = new DataPoint[mArrayCountGraph.size()];
        DataPoint[] KC = new DataPoint[mArrayCountGraph.size()];
        DataPoint[] ST2 = new DataPoint[mArrayCountGraph.size()];

        // Each string is parsed back to a number. The integer lists were filled from Integer
        // values, so Integer.valueOf accepts them; the rate lists hold Double text and are parsed
        // with Double.valueOf.
        for (int y = 0; y < mArrayCountGraph.size(); y++) {

            RB[y] = new DataPoint(y + 1, Integer.valueOf(mArrayRunsBatGraph.get(y)));
            SR[y] = new DataPoint(y + 1, Double.valueOf(mArrayRunsBatStrikeRateGraph.get(y)));
            AV[y] = new DataPoint(y + 1, Double.valueOf(mArrayRunsBatAvgGraph.get(y)));

            RBAll[y] = new DataPoint(y + 1, Integer.valueOf(mArrayRunsBallGraph.get(y)));
            ORAll[y] = new DataPoint(y + 1, Double.valueOf(mArrayRunsBallOversGraph.get(y)));
            WKAll[y] = new DataPoint(y + 1, Integer.valueOf(mArrayRunsBallWktsGraph.get(y)));
            AVAll[y] = new DataPoint(y + 1, Double.valueOf(mArrayRunsBallAvgGraph.get(y)));
            EC[y] = new DataPoint(y + 1, Double.valueOf(mArrayRunsBallEcoGraph.get(y)));
            ST[y] = new DataPoint(y + 1, Double.valueOf(mArrayRunsBallSRGraph.get(y)));

            CA[y] = new DataPoint(y + 1, Integer.valueOf(mArrayFieldCatchesGraph.get(y)));
            RO[y] = new DataPoint(y + 1, Integer.valueOf(mArrayFieldRunOutsGraph.get(y)));
            KC[y] = new DataPoint(y + 1, Integer.valueOf(mArrayFieldKCatchesGraph.get(y)));
            ST2[y] = new DataPoint(y + 1, Integer.valueOf(mArrayFieldStumpingsGraph.get(y)));

        }

        // The three blocks are independent. A RadioGroup keeps at most one button checked, so at
        // most one set of lines is drawn, and none is drawn when nothing is checked.
        if (radiobatting.isChecked()) {

            mSeriesRunsBat = new LineGraphSeries<>(RB);
            mSeriesRunsBat.setTitle("RUNS");
            mSeriesRunsBat.setColor(getResources().getColor(R.color.colorGraphBlue));
            mSeriesRunsBat.setDrawDataPoints(false);
            mSeriesRunsBat.setThickness(2);
            graphview.addSeries(mSeriesRunsBat);

            mSeriesStrikeRate = new LineGraphSeries<>(SR);
            mSeriesStrikeRate.setTitle("S/R");
            mSeriesStrikeRate.setColor(getResources().getColor(R.color.colorGraphRed));
            mSeriesStrikeRate.setDrawDataPoints(false);
            mSeriesStrikeRate.setThickness(2);
            graphview.addSeries(mSeriesStrikeRate);

            mSeriesAvgBat = new LineGraphSeries<>(AV);
            mSeriesAvgBat.setTitle("AVG");
            mSeriesAvgBat.setColor(getResources().getColor(R.color.colorGraphYellow));
            mSeriesAvgBat.setDrawDataPoints(false);
            mSeriesAvgBat.setThickness(2);
            graphview.addSeries(mSeriesAvgBat);

            // The x axis is fixed to run from the first to the last included match, so all points
            // fit without scrolling.
            graphview.getViewport().setMinX(1);
            graphview.getViewport().setMaxX(gamecount);
            graphview.getViewport().setXAxisBoundsManual(true);

            // The top of the y axis is the largest runs value from any loaded row, or the largest
            // rounded strike rate or average from any included match. An empty list leaves the
            // previous maximum in place.
            if (mArrayRunsBatHighest.size()!=0) {
                int maxYRuns = Collections.max(mArrayRunsBatHighest);
                graphview.getViewport().setMaxY(maxYRuns);
            }

            graphview.getViewport().setYAxisBoundsManual(true);
            graphview.getViewport().setScalable(false);
            graphview.getViewport().setScalableY(false);
            graphview.getLegendRenderer().setVisible(true);
            graphview.getViewport().setScrollable(false);
            graphview.getViewport().setScrollableY(false);
            graphview.getLegendRenderer().setVisible(true);
            graphview.getLegendRenderer().setTextSize(20);
            graphview.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.TOP);
            graphview.getGridLabelRenderer().setTextSize(30);
            // One horizontal label per included match.
            graphview.getGridLabelRenderer().setNumHorizontalLabels(mArrayCount.size());
            graphview.getGridLabelRenderer().setHumanRounding(true);
            // reloadStyles applies the text size and label settings above before the view is
            // redrawn.
            graphview.getGridLabelRenderer().reloadStyles();
            graphview.invalidate();
        }

        if (radiobowling.isChecked()) {

            mSeriesRunsBall = new LineGraphSeries<>(RBAll);
            mSeriesRunsBall.setTitle("RUNS");
            mSeriesRunsBall.setColor(getResources().getColor(R.color.colorGraphBlue));
            mSeriesRunsBall.setDrawDataPoints(false);
            mSeriesRunsBall.setThickness(2);
            graphview.addSeries(mSeriesRunsBall);

            mSeriesOvers = new LineGraphSeries<>(ORAll);
            mSeriesOvers.setTitle("OVERS");
            mSeriesOvers.setColor(getResources().getColor(R.color.colorGraphViolet));
            mSeriesOvers.setDrawDataPoints(false);
            mSeriesOvers.setThickness(2);
            graphview.addSeries(mSeriesOvers);

            mSeriesWkts = new LineGraphSeries<>(WKAll);
            mSeriesWkts.setTitle("WKTS");
            mSeriesWkts.setColor(getResources().getColor(R.color.colorGraphRed));
            mSeriesWkts.setDrawDataPoints(false);
            mSeriesWkts.setThickness(2);
            graphview.addSeries(mSeriesWkts);

            mSeriesAvgBall = new LineGraphSeries<>(AVAll);
            mSeriesAvgBall.setTitle("AVG");
            mSeriesAvgBall.setColor(getResources().getColor(R.color.colorGraphOrange));
            mSeriesAvgBall.setDrawDataPoints(false);
            mSeriesAvgBall.setThickness(2);
            graphview.addSeries(mSeriesAvgBall);

            mSeriesEco = new LineGraphSeries<>(EC);
            mSeriesEco.setTitle("ECO");
            mSeriesEco.setColor(getResources().getColor(R.color.colorGraphYellow));
            mSeriesEco.setDrawDataPoints(false);
            mSeriesEco.setThickness(2);
            graphview.addSeries(mSeriesEco);

            mSeriesSR = new LineGraphSeries<>(ST);
            mSeriesSR.setTitle("S/R");
            mSeriesSR.setColor(getResources().getColor(R.color.colorGraphGreen));
            mSeriesSR.setDrawDataPoints(false);
            mSeriesSR.setThickness(2);
            graphview.addSeries(mSeriesSR);

            graphview.getViewport().setMinX(1);
            graphview.getViewport().setMaxX(gamecount);
            graphview.getViewport().setXAxisBoundsManual(true);

            // For bowling, the top of the y axis is the most runs conceded in any loaded row.
            if (mArrayRunsBallHighest.size()!=0) {
                int maxYRuns = Collections.max(mArrayRunsBallHighest);
                graphview.getViewport().setMaxY(maxYRuns);
            }

            graphview.getViewport().setYAxisBoundsManual(true);
            graphview.getViewport().setScalable(false);
            graphview.getViewport().setScalableY(false);
            graphview.getLegendRenderer().setVisible(true);
            graphview.getViewport().setScrollable(false);
            graphview.getViewport().setScrollableY(false);
            graphview.getLegendRenderer().setVisible(true);
            graphview.getLegendRenderer().setTextSize(20);
            graphview.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.TOP);
            graphview.getGridLabelRenderer().setTextSize(30);
            graphview.getGridLabelRenderer().setNumHorizontalLabels(mArrayCount.size());
            graphview.getGridLabelRenderer().setHumanRounding(true);
            graphview.getGridLabelRenderer().reloadStyles();
            graphview.invalidate();
        }

        if (radiofielding.isChecked()) {

            mSeriesCatches = new LineGraphSeries<>(CA);
            mSeriesCatches.setTitle("CATCHES");
            mSeriesCatches.setColor(getResources().getColor(R.color.colorGraphBlue));
            mSeriesCatches.setDrawDataPoints(false);
            mSeriesCatches.setThickness(2);
            graphview.addSeries(mSeriesCatches);

            mSeriesRunOuts = new LineGraphSeries<>(RO);
            mSeriesRunOuts.setTitle("RUN-OUTS");
            mSeriesRunOuts.setColor(getResources().getColor(R.color.colorGraphRed));
            mSeriesRunOuts.setDrawDataPoints(false);
            mSeriesRunOuts.setThickness(2);
            graphview.addSeries(mSeriesRunOuts);

            mSeriesKCatches = new LineGraphSeries<>(KC);
            mSeriesKCatches.setTitle("K-CATCHES");
            mSeriesKCatches.setColor(getResources().getColor(R.color.colorGraphOrange));
            mSeriesKCatches.setDrawDataPoints(false);
            mSeriesKCatches.setThickness(2);
            graphview.addSeries(mSeriesKCatches);

            mSeriesStumpings = new LineGraphSeries<>(ST2);
            mSeriesStumpings.setTitle("STUMPINGS");
            mSeriesStumpings.setColor(getResources().getColor(R.color.colorGraphGreen));
            mSeriesStumpings.setDrawDataPoints(false);
            mSeriesStumpings.setThickness(2);
            graphview.addSeries(mSeriesStumpings);

            graphview.getViewport().setMinX(1);
            graphview.getViewport().setMaxX(gamecount);
            graphview.getViewport().setXAxisBoundsManual(true);

            // The fielding y axis tops out at the largest single fielding count in any loaded row,
            // and that same number sets how many vertical labels are drawn.
            if (mArrayFielding.size()!=0) {
                int maxYRuns = Collections.max(mArrayFielding);
                graphview.getViewport().setMaxY(maxYRuns);
                graphview.getGridLabelRenderer().setNumVerticalLabels(maxYRuns);
            }

            graphview.getViewport().setYAxisBoundsManual(true);
            graphview.getViewport().setScalable(false);
            graphview.getViewport().setScalableY(false);
            graphview.getLegendRenderer().setVisible(true);
            graphview.getViewport().setScrollable(false);
            graphview.getViewport().setScrollableY(false);
            graphview.getLegendRenderer().setVisible(true);
            graphview.getLegendRenderer().setTextSize(20);
            graphview.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.TOP);
            graphview.getGridLabelRenderer().setTextSize(30);
            graphview.getGridLabelRenderer().setNumHorizontalLabels(mArrayCount.size());
            graphview.getGridLabelRenderer().setHumanRounding(true);
            graphview.getGridLabelRenderer().reloadStyles();
            graphview.invalidate();
        }
    }

    /**
     * Maps an upper-case English month name to 1 to 12. Null, a name written in any other case, or
     * any other text gives 0.
     */
    public int getMonthNumber(String month) {
        if (month == null)
            return 0;

        int res = 0;

        switch (month) {
            case "JANUARY":
                res = 1;
                break;
            case "FEBRUARY":
                res = 2;
                break;
            case "MARCH":
                res = 3;
                break;
            case "APRIL":
                res = 4;
                break;
            case "MAY":
                res = 5;
                break;
            case "JUNE":
                res = 6;
                break;
            case "JULY":
                res = 7;
                break;
            case "AUGUST":
                res = 8;
                break;
            case "SEPTEMBER":
                res = 9;
                break;
            case "OCTOBER":
                res = 10;
                break;
            case "NOVEMBER":
                res = 11;
                break;
            case "DECEMBER":
                res = 12;
                break;
        }

        return res;
    }

}
