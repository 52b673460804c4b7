/*
 * Presents a form for one cricket match's batting, bowling and fielding figures and saves it
 * through SqliteDatabase, either as a new Scores row or as an update of an existing one.
 * onCreateView binds the widgets, fills the date and year with today's values, loads the result
 * choices and opponent suggestions, and then copies any match passed in the fragment arguments
 * into the form. The floating button and the add menu item both call addScore, and the update menu
 * item calls updateScore. Each of these reads the widgets back, turns blank numbers into zero,
 * checks the opponent and the balls field, builds a Scores object and writes it. The date picker
 * round-trips the date through the text of txtDate, so that text must stay in day/month/year form.
 */
package com.jalvanex.cricketstatsmadesimple;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ScoresFragment extends Fragment {

    private FloatingActionButton fabAdd;
    /**
     * The match result choice. Its entries come from the resource array through adapterResult, and
     * getMatchData selects a stored result by matching its string against that adapter.
     */
    private Spinner txtResult;
    private ArrayAdapter adapterResult;
    private AutoCompleteTextView txtOpponent;
    private TextView txtID, txtDate, txtYear;
    /**
     * Checked means not out. The label text, not the checked state, is what gets saved.
     */
    private Switch txtHowOut;
    private ImageButton btnDate;

    /**
     * Checked means the player did not bat. As with txtHowOut, its label is the value stored.
     */
    private Switch txtDidBat;

    private EditText txtBallsFaced, txtRunsBat, txtOvers, txtBalls, txtMaidens, txtWickets, txtRunsBall,
            txtCatches, txtRunOuts, txtKCatches, txtStumpings;

    private MenuItem add, update, delete;

    private SqliteDatabase mDatabase;

    private ScoresAdapter mScoresAdapter;
    private ArrayList<Scores> allScores = new ArrayList<>();

    /**
     * Written in onCreateView and by the date listener, but addScore and updateScore read the date
     * from txtDate instead.
     */
    private String date;
    private int year_x, month_x, day_x;

    /**
     * Working copies of the widget values, refilled on every add or update before the Scores
     * object is built.
     */
    private String sID, sOpponent, sResult, sDidBat, sHowOut, sDate, sYear, sBallsFaced, sRunsBat, sOvers, sBalls,
            sMaidens, sWickets, sRunsBall, sCatches, sRunOuts, sKCatches, sStumpings;

    private static final String[] results_array = {"WON", "LOST", "DRAWN", "ABANDONED",
                                                  "NO RESULT", "TIED"};


    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {

        // Apply Layout
        View rootView = inflater.inflate(R.layout.fragment_scores, container, false);

        // Add Title
        getActivity().setTitle("SCORE");

        // Add Option Menu Items
        setHasOptionsMenu(true);

        // Opened before anything that queries or writes: listScores here, getOpponents in
        // autocompletedOpponents, and addScores and updateScores later.
        mDatabase = new SqliteDatabase(getContext());

        allScores = mDatabase.listScores();

        // Apply Resources
        txtID = rootView.findViewById(R.id.txtID);
        txtYear = rootView.findViewById(R.id.txtYear);

        final Calendar calendar = Calendar.getInstance();
        final Calendar c = Calendar.getInstance();
        int syear = c.get(Calendar.YEAR);
        String syear_num = syear + "";
        // txtYear holds the year apart from the date text. addScore and updateScore parse it into
        // the year column, so it must always be a plain integer.
        txtYear.setText(syear_num);

        txtDate = rootView.findViewById(R.id.txtDate);
        // Built without zero padding, so day 5 of month index 2 starts "5/3/". The month gets +1
        // because Calendar counts months from 0. showDatePicker later splits this text on "/".
        date = String.valueOf(c.get(Calendar.DATE)) + "/" + String.valueOf(c.get(Calendar.MONTH) + 1)
                + "/" + String.valueOf(c.get(Calendar.YEAR));
        txtDate.setText(date);

        txtOpponent = rootView.findViewById(R.id.txtOpponent);

        txtResult = rootView.findViewById(R.id.txtResult);


        txtBallsFaced = rootView.findViewById(R.id.txtBallsFaced);
        txtRunsBat = rootView.findViewById(R.id.txtRunsBat);
        txtRunsBall = rootView.findViewById(R.id.txtRunsBall);
        txtOvers = rootView.findViewById(R.id.txtOvers);
        txtBalls = rootView.findViewById(R.id.txtBalls);
        txtMaidens = rootView.findViewById(R.id.txtMaidens);
        txtWickets = rootView.findViewById(R.id.txtWickets);
        txtCatches = rootView.findViewById(R.id.txtCatches);
        txtRunOuts = rootView.findViewById(R.id.txtRunOuts);
        txtKCatches = rootView.findViewById(R.id.txtKCatches);
        txtStumpings = rootView.findViewById(R.id.txtStumpings);

        txtDidBat = rootView.findViewById(R.id.txtDidBat);
        // The listener reads txtHowOut only when clicked, so it can be registered here even though
        // txtHowOut is assigned a few lines further down.
        txtDidBat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to did-not-bat keeps the batting record consistent: the out switch is
                // reset to OUT, and runs and balls faced become 0. Switching back only changes the
                // label and leaves those fields as they are.
                if(txtDidBat.isChecked()){
                    txtDidBat.setText("DID NOT BAT");
                    txtHowOut.setText("OUT");
                    txtHowOut.setChecked(false);

                    txtRunsBat.setText("0");
                    txtBallsFaced.setText("0");
                }else{
                    txtDidBat.setText("BATTED");
                }

            }
        });

        txtHowOut = rootView.findViewById(R.id.txtHowOut);
        txtHowOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label tracks the checked state, because the label is the value addScore and
                // updateScore store.
                if(txtHowOut.isChecked()){
                    txtHowOut.setText("NOT OUT");
                }else{
                    txtHowOut.setText("OUT");
                }

            }
        });

        btnDate = rootView.findViewById(R.id.btnDate);

        // Set Default DatePicker to Current Date
        date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Calendar.getInstance().getTime());
        year_x = calendar.get(Calendar.YEAR);
        month_x = calendar.get(Calendar.MONTH);
        day_x = calendar.get(Calendar.DAY_OF_MONTH);

        // The spinner is filled from the string-array resource, so getPosition in getMatchData
        // only finds results spelled exactly as they are in that array.
        adapterResult = ArrayAdapter.createFromResource(getActivity(), R.array.results, R.layout.spinner_item);
        adapterResult.setDropDownViewResource(R.layout.spinner_dropdown_item);
        txtResult.setAdapter(adapterResult);

        fabAdd = rootView.findViewById(R.id.fabAdd);
        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addScore();
            }
        });

        // Must run after every widget is bound and adapterResult is set on the spinner, because it
        // writes into the widgets and looks up the result position in that adapter.
        getMatchData();
        autocompletedOpponents();

        return rootView;
    }

    /**
     * Copies every opponent name from the cursor returned by getOpponents into an adapter for the
     * opponent box, so earlier names are offered while typing. An empty cursor leaves the list
     * empty: isAfterLast is already true after moveToFirst, so the loop never runs.
     */
    private void autocompletedOpponents() {

        final FragmentActivity context = getActivity();
        Cursor opp = mDatabase.getOpponents();
        ArrayList<String> arrOpp = new ArrayList<>();
        arrOpp.clear();

        // read the opponent names from the cursor
        opp.moveToFirst(); //Move the cursor to first position

        while (!opp.isAfterLast()) { //Loop until the cursor is after last one

            // The column is looked up by name on each row, so the cursor must contain a column
            // called "opponent".
            arrOpp.add(opp.getString(opp.getColumnIndex("opponent")));   //Add the item in the array
            opp.moveToNext();                      //Move the cursor to next
        }

        // The names are already copied into the list, so the cursor can be closed; the adapter
        // holds only the strings.
        opp.close();

        ArrayAdapter<String> adapterOpp = new ArrayAdapter<>(context,
                R.layout.spinner_dropdown_item, arrOpp);

        // AutoCompleteTextView treats a threshold of 0 or less as 1, so suggestions appear after
        // the first typed character.
        txtOpponent.setThreshold(0);
        txtOpponent.setAdapter(adapterOpp);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            //When the add Button Click
            case R.id.add:
                addScore();

                return true;
            //When the Update Button Clicked
            case R.id.update:
                updateScore();

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // btnDate and txtDate were bound in onCreateView, which runs before this method, so their
        // click listeners can be attached here.
        super.onViewCreated(view, savedInstanceState);

        // DatePickerDialog Events
        btnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
    }

    /**
     * Opens the picker on the date currently shown rather than on today. The text must be
     * day/month/year with numeric parts, or the split or the parse fails.
     */
    private void showDatePicker(){
        String dt = txtDate.getText().toString();
        String[] split = dt.split("/");

        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Calendar.getInstance();

        Bundle args = new Bundle();
        // Taking "9/4/" followed by a year gives day 9 and month index 3, because the picker, like
        // Calendar, counts months from 0.
        args.putInt("year", Integer.valueOf(split[2]));
        args.putInt("month", Integer.valueOf(split[1])-1);
        args.putInt("day", Integer.valueOf(split[0]));
        datePickerFragment.setArguments(args);

        // The picker reports back through ondate, which rewrites txtDate and txtYear.
        datePickerFragment.setCallBack(ondate);
        datePickerFragment.show(getFragmentManager(), "Date Picker");
    }

    /**
     * Receives the picked date and writes it back in day/month/year form, shifting the month from
     * 0-based to 1-based. It also updates txtYear so the saved year column matches the shown date.
     */
    DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            date = String.valueOf(day) + "/" + String.valueOf(month + 1) + "/" + String.valueOf(year);
            txtDate.setText(date);

            String syear_num = year + "";
            txtYear.setText(syear_num);

        }
    };

    /**
     * Resets the entry fields after a save. It leaves txtID, the date, the year and the result
     * selection as they are, so after an update txtID still names the same row and another update
     * targets that row again.
     */
    private void clearfields() {
        txtOpponent.setText(null);
        // The label and the checked state are reset together because the label is what addScore
        // and updateScore save.
        txtDidBat.setText("BATTED");
        txtDidBat.setChecked(false);
        txtHowOut.setText("OUT");
        txtHowOut.setChecked(false);
        txtBallsFaced.setText(null);
        txtRunsBat.setText(null);
        txtOvers.setText(null);
        txtBalls.setText(null);
        txtMaidens.setText(null);
        txtWickets.setText(null);
        txtRunsBall.setText(null);
        txtCatches.setText(null);
        txtRunOuts.setText(null);
        txtKCatches.setText(null);
        txtStumpings.setText(null);
    }

    private void toastMessage(String message){
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills the form from a match passed in the fragment arguments, keyed by column-like names.
     * Without arguments the form stays blank with today's date. Any missing int key reads back as
     * 0.
     */
    private void getMatchData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            int id = arguments.getInt("_id");
            String opponent = arguments.getString("opponent");
            String date = arguments.getString("date");
            int year = arguments.getInt("year");
            String result = arguments.getString("result");
            String didbat = arguments.getString("didbat");
            String howout = arguments.getString("howout");
            int ballsfaced = arguments.getInt("ballsfaced");
            int runsbat = arguments.getInt("runsbat");
            int overs = arguments.getInt("overs");
            int balls = arguments.getInt("balls");
            int maidens = arguments.getInt("maidens");
            int wickets = arguments.getInt("wickets");
            int runsball = arguments.getInt("runsball");
            int catches = arguments.getInt("catches");
            int runouts = arguments.getInt("runouts");
            int kcatches = arguments.getInt("kcatches");
            int stumpings = arguments.getInt("stumpings");

            // Only this path sets txtID, and updateScore refuses to run while it is empty.
            txtID.setText(String.valueOf(id));
            txtOpponent.setText(String.valueOf(opponent));
            txtDate.setText(date);
            txtYear.setText(String.valueOf(year));
            txtResult.setSelection(adapterResult.getPosition(String.valueOf(result)));
            // The switch label is set from the stored text, and the checked state is derived from
            // that text. setChecked does not fire the click listener, so the stored label is kept
            // as it is.
            txtDidBat.setText(String.valueOf(didbat));
            if (txtDidBat.getText().toString().equals("DID NOT BAT")){
                txtDidBat.setChecked(true);
            }else {
                txtDidBat.setChecked(false);
            }
            txtHowOut.setText(String.valueOf(howout));
            if (txtHowOut.getText().toString().equals("NOT OUT")){
                txtHowOut.setChecked(true);
            }else{
                txtHowOut.setChecked(false);
            }
            txtBallsFaced.setText(String.valueOf(ballsfaced));
            txtRunsBat.setText(String.valueOf(runsbat));
            txtOvers.setText(String.valueOf(overs));
            txtBalls.setText(String.valueOf(balls));
            txtMaidens.setText(String.valueOf(maidens));
            txtWickets.setText(String.valueOf(wickets));
            txtRunsBall.setText(String.valueOf(runsball));
            txtCatches.setText(String.valueOf(catches));
            txtRunOuts.setText(String.valueOf(runouts));
            txtKCatches.setText(String.valueOf(kcatches));
            txtStumpings.setText(String.valueOf(stumpings));
        }

    }

    /**
     * Reads the form, checks it and inserts a new row. txtID is read but not passed to the Scores
     * constructor, so the row id is left to the database.
     */
    private void addScore() {

        sID = txtID.getText().toString();
        sDate = txtDate.getText().toString();
        sYear = txtYear.getText().toString();
        // Upper-cased and trimmed so the same opponent typed with different case or spacing is
        // stored the same way: "  rivals " becomes "RIVALS". An opponent that is empty after
        // trimming stops the save.
        sOpponent = txtOpponent.getText().toString().toUpperCase().trim();
        if (sOpponent.equals("")){
            toastMessage("Please Enter Opponent!");
            return;
        }

        sResult = txtResult.getSelectedItem().toString().toUpperCase().trim();
        if (sResult.equals("")){
            toastMessage("Please Enter Result!");
            return;
        }

        // Fallback labels for blank switch text. The listeners and clearfields normally keep one
        // of the two labels on each switch.
        sDidBat = txtDidBat.getText().toString();
        if (sDidBat.equals("")){
            sDidBat = "BATTED";
        }

        sHowOut = txtHowOut.getText().toString();
        if (sHowOut.equals("")){
            sHowOut = "OUT";
        }

        // Each blank number field is rewritten to "0" in the widget itself as well as in the
        // string, so the zeros stay visible even if a later check stops the save.
        if (txtBallsFaced.getText().toString().equals("")){
            txtBallsFaced.setText("0");
            sBallsFaced = txtBallsFaced.getText().toString();
        }else {
            sBallsFaced = txtBallsFaced.getText().toString();
        }

        if (txtRunsBat.getText().toString().equals("")){
            txtRunsBat.setText("0");
            sRunsBat = txtRunsBat.getText().toString();
        }else {
            sRunsBat = txtRunsBat.getText().toString();
        }

        if (txtOvers.getText().toString().equals("")){
            txtOvers.setText("0");
            sOvers = txtOvers.getText().toString();
        }else {
            sOvers = txtOvers.getText().toString();
        }

        // Only 0 to 5 is accepted here. A value such as 6 shows a toast and returns without
        // saving, though the fields above have already been zero-filled. A blank entry becomes 0
        // without this check.
        if (txtBalls.getText().toString().equals("")){
            txtBalls.setText("0");
            sBalls = txtBalls.getText().toString();
        }else {
            sBalls = txtBalls.getText().toString();
            if (Integer.valueOf(sBalls) > 5){
                toastMessage("Please Enter Value between 0 - 5!");
                return;
            }
        }

        if (txtMaidens.getText().toString().equals("")){
            txtMaidens.setText("0");
            sMaidens = txtMaidens.getText().toString();
        }else {
            sMaidens = txtMaidens.getText().toString();
        }

        if (txtWickets.getText().toString().equals("")){
            txtWickets.setText("0");
            sWickets = txtWickets.getText().toString();
        }else {
            sWickets = txtWickets.getText().toString();
        }

        if (txtRunsBall.getText().toString().equals("")){
            txtRunsBall.setText("0");
            sRunsBall = txtRunsBall.getText().toString();
        }else {
            sRunsBall = txtRunsBall.getText().toString();
        }

        if (txtCatches.getText().toString().equals("")){
            txtCatches.setText("0");
            sCatches = txtCatches.getText().toString();
        }else {
            sCatches = txtCatches.getText().toString();
        }

        if (txtRunOuts.getText().toString().equals("")){
            txtRunOuts.setText("0");
            sRunOuts = txtRunOuts.getText().toString();
        }else {
            sRunOuts = txtRunOuts.getText().toString();
        }

        if (txtKCatches.getText().toString().equals("")){
            txtKCatches.setText("0");
            sKCatches = txtKCatches.getText().toString();
        }else {
            sKCatches = txtKCatches.getText().toString();
        }

        if (txtStumpings.getText().toString().equals("")){
            txtStumpings.setText("0");
            sStumpings = txtStumpings.getText().toString();
        }else {
            sStumpings = txtStumpings.getText().toString();
        }

        if (txtResult.equals("")){
            toastMessage("Please Enter Result!");
            return;
        }

        // Inserting Into Database
        Scores scores =
                new Scores(sOpponent, sDate, Integer.parseInt(sYear), sResult, sDidBat, sHowOut,
                        Integer.parseInt(sBallsFaced), Integer.parseInt(sRunsBat),
                        Integer.parseInt(sOvers), Integer.parseInt(sBalls),
                        Integer.parseInt(sMaidens), Integer.parseInt(sWickets),
                        Integer.parseInt(sRunsBall), Integer.parseInt(sCatches),
                        Integer.parseInt(sRunOuts),
                        Integer.parseInt(sKCatches), Integer.parseInt(sStumpings));
        // The row is written only after every check above has passed. The confirmation toast and
        // the clearing follow.
        mDatabase.addScores(scores);

        toastMessage("SCORE ADDED!");

        // Clears the entry fields so the next match starts blank. The date, year and result carry
        // over.
        clearfields();
    }

    /**
     * Does the same reading and checking as addScore, but needs a loaded match: an empty txtID
     * stops it. The id parsed from txtID is passed first to the Scores constructor so that
     * updateScores can target that row.
     */
    private void updateScore() {

        if (txtID.getText().toString().equals("")){
            toastMessage("Select Match to Update");
            return;
        }

        sID = txtID.getText().toString();
        sDate = txtDate.getText().toString();
        sYear = txtYear.getText().toString();
        sOpponent = txtOpponent.getText().toString().toUpperCase().trim();
        if (sOpponent.equals("")){
            toastMessage("Please Enter Opponent!");
            return;
        }

        sResult = txtResult.getSelectedItem().toString().toUpperCase().trim();
        if (sResult.equals("")){
            toastMessage("Please Enter Result!");
            return;
        }

        sDidBat = txtDidBat.getText().toString();
        if (sDidBat.equals("")){
            sDidBat = "BATTED";
        }

        sHowOut = txtHowOut.getText().toString();
        if (sHowOut.equals("")){
            sHowOut = "OUT";
        }

        if (txtBallsFaced.getText().toString().equals("")){
            txtBallsFaced.setText("0");
            sBallsFaced = txtBallsFaced.getText().toString();
        }else {
            sBallsFaced = txtBallsFaced.getText().toString();
        }

        if (txtRunsBat.getText().toString().equals("")){
            txtRunsBat.setText("0");
            sRunsBat = txtRunsBat.getText().toString();
        }else {
            sRunsBat = txtRunsBat.getText().toString();
        }

        if (txtOvers.getText().toString().equals("")){
            txtOvers.setText("0");
            sOvers = txtOvers.getText().toString();
        }else {
            sOvers = txtOvers.getText().toString();
        }

        if (txtBalls.getText().toString().equals("")){
            txtBalls.setText("0");
            sBalls = txtBalls.getText().toString();
        }else {
            sBalls = txtBalls.getText().toString();
            // The same 0 to 5 limit as in addScore. A larger value aborts the update after earlier
            // blanks have already been set to 0.
            if (Integer.valueOf(sBalls) > 5){
                toastMessage("Please Enter Value between 0 - 5!");
                return;
            }
        }

        if (txtMaidens.getText().toString().equals("")){
            txtMaidens.setText("0");
            sMaidens = txtMaidens.getText().toString();
        }else {
            sMaidens = txtMaidens.getText().toString();
        }

        if (txtWickets.getText().toString().equals("")){
            txtWickets.setText("0");
            sWickets = txtWickets.getText().toString();
        }else {
            sWickets = txtWickets.getText().toString();
        }

        if (txtRunsBall.getText().toString().equals("")){
            txtRunsBall.setText("0");
            sRunsBall = txtRunsBall.getText().toString();
        }else {
            sRunsBall = txtRunsBall.getText().toString();
        }

        if (txtCatches.getText().toString().equals("")){
            txtCatches.setText("0");
            sCatches = txtCatches.getText().toString();
        }else {
            sCatches = txtCatches.getText().toString();
        }

        if (txtRunOuts.getText().toString().equals("")){
            txtRunOuts.setText("0");
            sRunOuts = txtRunOuts.getText().toString();
        }else {
            sRunOuts = txtRunOuts.getText().toString();
        }

        if (txtKCatches.getText().toString().equals("")){
            txtKCatches.setText("0");
            sKCatches = txtKCatches.getText().toString();
        }else {
            sKCatches = txtKCatches.getText().toString();
        }

        if (txtStumpings.getText().toString().equals("")){
            txtStumpings.setText("0");
            sStumpings = txtStumpings.getText().toString();
        }else {
            sStumpings = txtStumpings.getText().toString();
        }

        if (txtResult.equals("")){
            toastMessage("Please Enter Result!");
            return;
        }

        // Updating the Database
        Scores scores =
                new Scores(Integer.parseInt(txtID.getText().toString()),
                        sOpponent, sDate, Integer.parseInt(sYear), sResult, sDidBat, sHowOut,
                        Integer.parseInt(sBallsFaced), Integer.parseInt(sRunsBat),
                        Integer.parseInt(sOvers), Integer.parseInt(sBalls),
                        Integer.parseInt(sMaidens), Integer.parseInt(sWickets),
                        Integer.parseInt(sRunsBall), Integer.parseInt(sCatches),
                        Integer.parseInt(sRunOuts),
                        Integer.parseInt(sKCatches), Integer.parseInt(sStumpings));
        // Writes the edited values to the row whose id came from txtID. That id stays in the form
        // after the fields are cleared.
        mDatabase.updateScores(scores);

        toastMessage("SCORE UPDATED!");

        clearfields();
    }

}
