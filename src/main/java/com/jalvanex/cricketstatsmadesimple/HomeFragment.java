/*
 * Builds the home screen's career summary from the stored matches. onCreateView binds the batting,
 * bowling and fielding labels, opens the database, and then calls calculateStatistics. That method
 * copies each row the cursor returns into per-column lists and walks them once, keeping running
 * totals and writing the labels as it goes. Strike rates, averages, economy, overs in overs.balls
 * form and best figures come from those totals, and any division by zero is shown as 0. The labels
 * are filled only while the view is built, so they show the database as it was at that moment.
 */
package com.jalvanex.cricketstatsmadesimple;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * Lint's warning about building displayed text by concatenation is silenced for the whole class;
 * the overs label, for example, is set to overs1 + "." + balls1.
 */
@SuppressLint("SetTextI18n")
public class HomeFragment extends Fragment {

    /**
     * Totals and rates that clearfieldsandupdatearrays sets to zero before each calculation;
     * calculateStatistics keeps its running figures in locals.
     */
    int totalballs;
    double totalOvers;
    double avg;
    double eco;
    double sr;
    int resultmonth;
    double avgBatGraph;
    double avgBallGraph;
    double ecoBallGraph;
    double srBatGraph;
    double srBallGraph;
    int gamecount;
    int gamecountavg;
    int sumInn;
    int sumNO;
    int sumRunsBat;
    double avgBatTotal;
    double srBatTotal;
    int sumOvers;
    int sumRunouts;
    int sumBalls;
    int sumBallsFaced;
    int sumWickets;
    int sumMaidens;
    int sumRunsBall;
    double overTotal;
    int sumCatches;
    int sumKCatches;
    int sumKStumpings;
    int sumHundreds;
    int sumFifties;
    int sumFivers;

    /**
     * Batting labels, bound in onCreateView; they are null until then, so calculateStatistics must
     * not run earlier.
     */
    TextView lblAverageBatValue;
    TextView lblStrikeRateBatValue;
    TextView lbl50Value;
    TextView lblInningsValue;
    TextView lblNotOutValue;
    TextView lblRunsBatValue;
    TextView lblHighestScoreValue;
    TextView lbl100Value;
    TextView lblMatchesValue;

    /**
     * Bowling and fielding labels, bound the same way as the batting ones.
     */
    TextView lblOversValue;
    TextView lblWicketsValue;
    TextView lblMaidensValue;
    TextView lblAverageBallValue;
    TextView lblStrikeRateBallValue;
    TextView lblEconomyValue;
    TextView lblBestFiguresValue;
    TextView lblFifersValue;
    TextView lblRunsBallValue;
    TextView lblCatchesValue;
    TextView lblRunOutsValue;
    TextView lblKeeperCatchesValue;
    TextView lblStumpingsValue;

    /**
     * Database helper created by openDB; calculateStatistics needs it set first.
     */
    SqliteDatabase mDatabase;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        getActivity().setTitle("HOME");
        // Opts in to onCreateOptionsMenu so this fragment can clear the activity's menu.
        setHasOptionsMenu(true);

        //BATTING
        lblMatchesValue = view.findViewById(R.id.lblMatchesValue);
        lblInningsValue = view.findViewById(R.id.lblInningsValue);
        lblNotOutValue = view.findViewById(R.id.lblNotOutValue);
        lblRunsBatValue = view.findViewById(R.id.lblRunsBatValue);
        lblAverageBatValue = view.findViewById(R.id.lblAverageBatValue);
        lblStrikeRateBatValue = view.findViewById(R.id.lblStrikeRateBatValue);
        lblHighestScoreValue = view.findViewById(R.id.lblHighestScoreValue);
        lbl50Value = view.findViewById(R.id.lbl50Value);
        lbl100Value = view.findViewById(R.id.lbl100Value);

        //BOWLING
        lblOversValue = view.findViewById(R.id.lblOversValue);
        lblRunsBallValue = view.findViewById(R.id.lblRunsBallValue);
        lblWicketsValue = view.findViewById(R.id.lblWicketsValue);
        lblMaidensValue = view.findViewById(R.id.lblMaidensValue);
        lblAverageBallValue = view.findViewById(R.id.lblAverageBallValue);
        lblStrikeRateBallValue = view.findViewById(R.id.lblStrikeRateBallValue);
        lblEconomyValue = view.findViewById(R.id.lblEconomyValue);
        lblBestFiguresValue = view.findViewById(R.id.lblBestFiguresValue);
        lblFifersValue = view.findViewById(R.id.lblFifersValue);

        //FIELDING
        lblCatchesValue = view.findViewById(R.id.lblCatchesValue);
        lblRunOutsValue = view.findViewById(R.id.lblRunOutsValue);
        lblKeeperCatchesValue = view.findViewById(R.id.lblKeeperCatchesValue);
        lblStumpingsValue = view.findViewById(R.id.lblStumpingsValue);

        //Open Database and update statistics
        openDB();
        // Must come after openDB and all the findViewById calls above, because it queries
        // mDatabase and writes to the labels at once.
        calculateStatistics();

        return view;
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes items already in the menu, including those MainActivity inflates from menuadu,
        // so this screen shows no options.
        menu.clear();
    }

    private void openDB(){
        mDatabase = new SqliteDatabase(getActivity());
    }

    private void toastMessage(String message){
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    private void clearfieldsandupdatearrays(){

        //Calculations fields
        sumFifties = 0;
        sumHundreds = 0;
        sumBallsFaced = 0;
        sumRunsBat = 0;
        srBatTotal = 0;
        avgBatTotal = 0;
        sumInn = 0;
        sumNO = 0;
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
        avg = 0;
        sr = 0;
        eco = 0;
        resultmonth = 0;
        avgBatGraph = 0;
        srBatGraph = 0;
        avgBallGraph = 0;
        ecoBallGraph = 0;
        srBallGraph = 0;
    }

    /**
     * Reads all matches and adds up batting, bowling and fielding totals in one pass, then works
     * out rates and best figures; each ratio falls back to 0 when its divisor is zero.
     */
    private void calculateStatistics(){

        clearfieldsandupdatearrays();
        // The cursor is closed once every row has been copied into the lists below.
        Cursor data = mDatabase.getAllMatches();

        Calendar cal;
        String CURRENT_YEAR;
        cal = Calendar.getInstance();
        CURRENT_YEAR = ""+cal.get(Calendar.YEAR);

        // df drops trailing zeros (7 shows as "7", 2.5 as "2.5"); df2 always shows two decimals
        // (20 as "20.00") and is used for rates and averages.
        DecimalFormat df = new DecimalFormat("#.##");
        DecimalFormat df2 = new DecimalFormat("0.00");

        //Declare array list variables
        ArrayList<String> arrayResult = new ArrayList<>();
        arrayResult.clear();
        ArrayList<String> arrayDate = new ArrayList<>();
        arrayDate.clear();
        ArrayList<String> arrayDidbat = new ArrayList<>();
        arrayDidbat.clear();
        ArrayList<Integer> arrayRunsBall = new ArrayList<>();
        arrayRunsBall.clear();
        ArrayList<Integer> arrayBallsFaced = new ArrayList<>();
        arrayBallsFaced.clear();
        ArrayList<String> arrayHowOut = new ArrayList<>();
        arrayHowOut.clear();
        ArrayList<Integer> arrayOvers = new ArrayList<>();
        arrayOvers.clear();
        ArrayList<Integer> arrayBalls = new ArrayList<>();
        arrayBalls.clear();
        ArrayList<Integer> arrayMaidens = new ArrayList<>();
        arrayMaidens.clear();
        ArrayList<Integer> arrayWickets = new ArrayList<>();
        arrayWickets.clear();
        ArrayList<Integer> arrayRunsBat = new ArrayList<>();
        arrayRunsBat.clear();
        ArrayList<Integer> arrayCatches = new ArrayList<>();
        arrayCatches.clear();
        ArrayList<Integer> arrayRunouts = new ArrayList<>();
        arrayRunouts.clear();
        ArrayList<Integer> arrayKCatches = new ArrayList<>();
        arrayKCatches.clear();
        ArrayList<Integer> arrayKStumpings = new ArrayList<>();
        arrayKStumpings.clear();


        //Collect and store all data in local arrays
        data.moveToFirst();
        while (!data.isAfterLast()) {

            arrayResult.add(data.getString(data.getColumnIndex("result")));
            arrayDate.add(data.getString(data.getColumnIndex("date")));
            arrayDidbat.add(data.getString(data.getColumnIndex("didbat")));
            arrayHowOut.add(data.getString(data.getColumnIndex("howout")));
            // Numeric columns are read as strings and parsed; a null or non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            arrayBallsFaced.add(Integer.valueOf(data.getString(data.getColumnIndex("ballsfaced"))));
            arrayRunsBat.add(Integer.valueOf(data.getString(data.getColumnIndex("runsbat"))));
            arrayOvers.add(Integer.valueOf(data.getString(data.getColumnIndex("overs"))));
            arrayBalls.add(Integer.valueOf(data.getString(data.getColumnIndex("balls"))));
            arrayWickets.add(Integer.valueOf(data.getString(data.getColumnIndex("wickets"))));
            arrayMaidens.add(Integer.valueOf(data.getString(data.getColumnIndex("maidens"))));
            arrayRunsBall.add(Integer.valueOf(data.getString(data.getColumnIndex("runsball"))));
            arrayKCatches.add(Integer.valueOf(data.getString(data.getColumnIndex("kcatches"))));
            arrayKStumpings.add(Integer.valueOf(data.getString(data.getColumnIndex("kstumpings"))));
            arrayCatches.add(Integer.valueOf(data.getString(data.getColumnIndex("catches"))));
            arrayRunouts.add(Integer.valueOf(data.getString(data.getColumnIndex("runouts"))));
            data.moveToNext();

        }
        data.close();

        // One entry per match row; every list has this length, so index i refers to the same match
        // in each.
        int gamecount = arrayDidbat.size();

        //Matches
        lblMatchesValue.setText(String.valueOf(df.format(gamecount)));

        // Collections.max throws NoSuchElementException on an empty list, so the highest score is
        // set only when there is at least one match.
        if(gamecount != 0) {
            Integer highestScore = Collections.max(arrayRunsBat);
            lblHighestScoreValue.setText(String.valueOf(highestScore));
        }

        int innings = 0;
        int outs = 0;
        int runsbat = 0;
        int totalRuns = 0;
        int totalBalls = 0;
        int cntFifties = 0;
        int balls = 0;
        int overs = 0;
        int totaloverballs = 0;
        int cnt100 = 0;
        int cnt5w = 0;
        int maidens = 0;
        int wickets = 0;
        int runsball = 0;
        int sumWickets = 0;
        int sumMaidens = 0;
        int sumRunsBall = 0;
        int keepercatches = 0;
        int keeperstumpings = 0;
        int catches = 0;
        int runouts = 0;

        // Labels written inside this loop are rewritten on each pass, so after the last match they
        // show the full totals; with no matches they are never set here.
        for (int i = 0; i < gamecount; i++) {

            //Did I Bat > Innings
            String didbat = arrayDidbat.get(i);
            // Only the exact value "BATTED" counts as an innings; any other value adds nothing.
            if (didbat.equals("BATTED")){
                innings = innings + 1;
            } else{
                if (didbat.equals("DID NOT BAT")){}
            }
            // Runs and balls faced are added whatever didbat says.
            runsbat = arrayRunsBat.get(i);

            //Innings Row 1 Line 2 - Not Outs (innings minus dismissals)
            String howout = arrayHowOut.get(i);
            // A dismissal counts only for a batted innings whose howout is exactly "OUT"; these
            // outs are the divisor of the batting average.
            if (didbat.equals("BATTED")) {
                if (howout.equals("OUT")) {
                    outs = outs + 1;
                }
            }
            // Not outs are innings minus dismissals: 10 innings with 7 outs shows 3.
            lblNotOutValue.setText(String.valueOf(df.format(innings - outs)));

            //Innings Row 1 Line 3 - Runs
            totalRuns = totalRuns + runsbat;

            //Innings Row 1 Line 4 - Strike Rate
            totalBalls = arrayBallsFaced.get((i))+totalBalls;

            //Innings Row 2 Line 3 - Fifties
            if (runsbat >= 50 && runsbat < 100) {
                cntFifties = cntFifties + 1;
                lbl50Value.setText(String.valueOf(df.format(cntFifties)));
            }

            //Innings Row 2 Line 4 - Hundreds
            if (runsbat >= 100) {
                cnt100 = cnt100 + 1;
                lbl100Value.setText(String.valueOf(df.format(cnt100)));
            }

            //Bowling 1
            overs = arrayOvers.get((i)) + overs;
            balls = arrayBalls.get((i)) + balls;
            totaloverballs = (6 * overs) + balls;

            //Bowling 2
            wickets = arrayWickets.get(i);
            // A five-wicket haul is counted per match, from that match's wickets alone.
            if (wickets >= 5) {
                cnt5w = cnt5w + 1;
                lblFifersValue.setText(String.valueOf(df.format(cnt5w)));
            }
            sumWickets = wickets+sumWickets;
            lblWicketsValue.setText(String.valueOf(df.format(sumWickets)));

            //Bowling 3
            maidens = arrayMaidens.get(i);
            sumMaidens = maidens+sumMaidens;
            lblMaidensValue.setText(String.valueOf(df.format(sumMaidens)));

            //Bowling 4
            runsball = arrayRunsBall.get(i);
            sumRunsBall = runsball+sumRunsBall;
            lblRunsBallValue.setText(String.valueOf(df.format(sumRunsBall)));

            // Turns the ball total back into overs.balls with at most 5 spare balls: 51 gives 51 %
            // 6 = 3 and (51 - 3) / 6 = 8, shown as "8.3".
            int balls1 = totaloverballs % 6;
            int overs1 = (totaloverballs - balls1) / 6;

            lblOversValue.setText(String.valueOf(overs1 + "." + balls1));

            // Runs conceded per wicket: 40 runs for 2 wickets is 20.00. With no wickets the double
            // division gives Infinity, or NaN when runs are also 0, and both become 0.
            double averagebowling = (double) sumRunsBall / sumWickets;
            if (Double.isNaN(averagebowling) || Double.isInfinite(averagebowling)) {
                averagebowling = 0;
            }
            lblAverageBallValue.setText(String.valueOf(df2.format(averagebowling)));

            // Balls bowled per wicket: 51 balls for 2 wickets is 25.50.
            double sbowlingrate = (double) totaloverballs / sumWickets;
            if (Double.isNaN(sbowlingrate) || Double.isInfinite(sbowlingrate)) {
                sbowlingrate = 0;
            }
            lblStrikeRateBallValue.setText(String.valueOf(df2.format(sbowlingrate)));

            // Runs per six balls: 40 runs from 51 balls is 40 / 51 * 6, shown as 4.71; no balls
            // bowled gives 0.
            double economy = (double) sumRunsBall / totaloverballs * 6;
            if (Double.isNaN(economy) || Double.isInfinite(economy)) {
                economy = 0;
            }
            lblEconomyValue.setText(String.valueOf(df2.format(economy)));

            //calculate and display fielding
            catches = arrayCatches.get((i)) + catches;
            lblCatchesValue.setText(String.valueOf(df.format(catches)));

            runouts = arrayRunouts.get((i)) + runouts;
            lblRunOutsValue.setText(String.valueOf(df.format(runouts)));

            keepercatches = arrayKCatches.get((i)) + keepercatches;
            lblKeeperCatchesValue.setText(String.valueOf(df.format(keepercatches)));

            keeperstumpings = arrayKStumpings.get((i)) + keeperstumpings;
            lblStumpingsValue.setText(String.valueOf(df.format(keeperstumpings)));
        }


        //batting analysis
        lblInningsValue.setText(String.valueOf(innings));
        lblRunsBatValue.setText(String.valueOf(df.format(totalRuns)));

        //Bowling analysis - Best Figures Calc
        ArrayList<String> arrayFigures = new ArrayList<>();
        arrayFigures.clear();
        ArrayList<String> arrayRunsAtMaxWickets = new ArrayList<>();
        arrayRunsAtMaxWickets.clear();

        // Collections.max would throw on an empty list, so best figures are worked out only when
        // there are matches.
        if (arrayWickets.size() != 0) {
            Integer maxWickets = Collections.max(arrayWickets);

            for (int i = 0; i < arrayWickets.size(); i++) {
                // Each entry pairs one match's wickets with its runs conceded, as "wickets,runs".
                arrayFigures.add(arrayWickets.get(i) + "," + arrayRunsBall.get(i));
            }

            for (int i = 0; i < arrayFigures.size(); i++) {
                String[] items = arrayFigures.get(i).split(",");
                // maxWickets is unboxed here, so the comparison is numeric.
                if (Integer.parseInt(items[0]) == maxWickets) {
                    arrayRunsAtMaxWickets.add(items[1]);
                }
            }

            // Fewest runs conceded among the matches with the most wickets
            String minRuns = Collections.min(arrayRunsAtMaxWickets,
                    (a, b) -> Integer.compare(Integer.parseInt(a), Integer.parseInt(b)));

            // The numeric comparator matters because, compared as text, "100" would sort before
            // "28". For wickets 3, 5, 5 with runs 20, 34, 28 the label reads "5/28".
            lblBestFiguresValue.setText(maxWickets + "/" + minRuns);

        }

//Batting - strike rate - needs to be scrore / balls faced which is calculated only AFTER they bat!

        double strrate;

        // Runs per 100 balls faced: 120 runs from 90 balls gives 133.33; no balls faced gives 0.
        strrate = ((double) totalRuns /totalBalls)*100;

        if(Double.isNaN(strrate) || Double.isInfinite(strrate)){
            strrate = 0;
        }

        lblStrikeRateBatValue.setText(String.valueOf(df2.format(strrate)));


//Batting - average - needs to be scrore / Innings - Notouts which is calculated only AFTER they bat!

        double avgbat;

        // Divides by dismissals, not innings, so not outs raise the average: 120 runs with 3 outs
        // gives 40.00; no outs gives 0.
        avgbat = (double) totalRuns / outs;

        if(Double.isNaN(avgbat) || Double.isInfinite(avgbat)){
            avgbat = 0;
        }

        lblAverageBatValue.setText(String.valueOf(df2.format(avgbat)));

    }
}
