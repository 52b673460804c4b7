/*
 * Keeps one row of match figures for each game in a local SQLite table and converts between those
 * rows and Scores objects. SQLiteOpenHelper opens the file lazily on the first getReadableDatabase
 * or getWritableDatabase call, and that first open runs onCreate or onUpgrade. listScores reads
 * every row, newest id first, into a list. addScores and updateScores copy each Scores getter into
 * ContentValues keyed by the column constants, and deleteScores removes a row by id. getAllMatches
 * and getOpponents hand raw cursors back to the caller, who must close them.
 */
package com.jalvanex.cricketstatsmadesimple;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class SqliteDatabase extends SQLiteOpenHelper {

    /**
     * Raising this value makes onUpgrade run on devices that hold a file at a lower version, and
     * onUpgrade wipes every stored match.
     */
    private static final int DB_VERSION = 2;
    private static String DB_NAME = "myCrickScores.db";
    private static final String TABLE_SCORES = "cricket_score";

    private static final String KEY_ROWID = "_id";
    private static final String KEY_OPPONENT = "opponent";
    private static final String KEY_DATE = "date";
    private static final String KEY_YEAR = "year";
    private static final String KEY_RESULT = "result";
    private static final String KEY_DIDBAT = "didbat";
    private static final String KEY_HOWOUT = "howout";
    private static final String KEY_BALLSFACED = "ballsfaced";
    private static final String KEY_RUNSBAT = "runsbat";
    private static final String KEY_OVERS = "overs";
    private static final String KEY_BALLS = "balls";
    private static final String KEY_MAIDENS = "maidens";
    private static final String KEY_WICKETS = "wickets";
    private static final String KEY_RUNSBALL = "runsball";
    private static final String KEY_CATCHES = "catches";
    private static final String KEY_RUNOUTS = "runouts";
    private static final String KEY_KCATCHES = "kcatches";
    private static final String KEY_KSTUMPINGS = "kstumpings";

    /**
     * The column order here fixes the positions that listScores reads by index, from 0 for _id to
     * 17 for kstumpings. Adding or reordering a column shifts every index after it. AUTOINCREMENT
     * keeps ids growing and never reuses the id of a deleted row.
     */
    private static final String CREATE_QUERY = "create table if not exists "
            + TABLE_SCORES + "(" + KEY_ROWID + " integer PRIMARY KEY AUTOINCREMENT,"
            + KEY_OPPONENT + " text,"
            + KEY_DATE + " date,"
            + KEY_YEAR + " text,"
            + KEY_RESULT + " integer,"
            + KEY_DIDBAT + " text,"
            + KEY_HOWOUT + " integer,"
            + KEY_BALLSFACED + " text,"
            + KEY_RUNSBAT + " integer,"
            + KEY_OVERS + " text,"
            + KEY_BALLS + " integer,"
            + KEY_MAIDENS + " text,"
            + KEY_WICKETS + " integer,"
            + KEY_RUNSBALL + " text,"
            + KEY_CATCHES + " integer,"
            + KEY_RUNOUTS + " text,"
            + KEY_KCATCHES + " integer,"
            + KEY_KSTUMPINGS + " integer"
            + ");";

    /**
     * No file is opened here, so the log line prints on every construction even when the database
     * already exists.
     */
    SqliteDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        Log.d("Database operations", "Database created");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs when the file has no schema yet, and again from onUpgrade once the old table is
        // gone.
        db.execSQL(CREATE_QUERY);
        Log.d("Database operations", "Table created");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Drops the table with all its rows, then rebuilds it empty at the current schema. No data
        // is carried across versions.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_SCORES);
        onCreate(sqLiteDatabase);
    }

    public ArrayList<Scores> listScores() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Scores> scores = new ArrayList<Scores>();
        // Ordering by _id descending lists the most recently added match first, because the ids
        // only ever grow.
        Cursor cursor = db.rawQuery("select * from cricket_score ORDER BY _id desc ", null);
        // On an empty table moveToFirst returns false, so the method returns an empty list rather
        // than null.
        if (cursor.moveToFirst()) {
            do {
                // Each numeric field is read as text and parsed, so a stored 12 comes back as "12"
                // and then 12. A null or non-numeric cell makes parseInt throw
                // NumberFormatException, and the whole listing ends.
                int _id = Integer.parseInt(cursor.getString(0));
                String opponent = cursor.getString(1);
                String date = cursor.getString(2);
                int year = Integer.parseInt(cursor.getString(3));
                // result, didbat and howout stay as strings because that is the form the Scores
                // constructor takes them in.
                String result = cursor.getString(4);
                String didbat = cursor.getString(5);
                String howout = cursor.getString(6);
                int ballsfaced = Integer.parseInt(cursor.getString(7));
                int runsbat = Integer.parseInt(cursor.getString(8));
                int overs = Integer.parseInt(cursor.getString(9));
                int balls = Integer.parseInt(cursor.getString(10));
                int maidens = Integer.parseInt(cursor.getString(11));
                int wickets = Integer.parseInt(cursor.getString(12));
                int runsball = Integer.parseInt(cursor.getString(13));
                int catches = Integer.parseInt(cursor.getString(14));
                int runouts = Integer.parseInt(cursor.getString(15));
                int kcatches = Integer.parseInt(cursor.getString(16));
                int kstumpings = Integer.parseInt(cursor.getString(17));
                scores.add(new Scores(_id, opponent, date, year,
                        result, didbat, howout, ballsfaced, runsbat,
                        overs, balls, maidens, wickets, runsball,
                        catches, runouts, kcatches, kstumpings));
            } while (cursor.moveToNext());
        }
        // Only the cursor is closed; the database connection stays with the helper for later
        // calls.
        cursor.close();
        return scores;
    }

    /**
     * _id is not put into the values, so SQLite assigns the next id and any id held by the Scores
     * object is ignored.
     */
    public void addScores(Scores scores) {
        ContentValues values = new ContentValues();
        values.put(KEY_OPPONENT, scores.getOpponent());
        values.put(KEY_DATE, scores.getDate());
        values.put(KEY_YEAR, scores.getYear());
        values.put(KEY_RESULT, scores.getResult());
        values.put(KEY_DIDBAT, scores.getDidbat());
        values.put(KEY_HOWOUT, scores.getHowout());
        values.put(KEY_BALLSFACED, scores.getBallsfaced());
        values.put(KEY_RUNSBAT, scores.getRunsbat());
        values.put(KEY_OVERS, scores.getOvers());
        values.put(KEY_BALLS, scores.getBalls());
        values.put(KEY_MAIDENS, scores.getMaidens());
        values.put(KEY_WICKETS, scores.getWickets());
        values.put(KEY_RUNSBALL, scores.getRunsball());
        values.put(KEY_CATCHES, scores.getCatches());
        values.put(KEY_RUNOUTS, scores.getRunouts());
        values.put(KEY_KCATCHES, scores.getKcatches());
        values.put(KEY_KSTUMPINGS, scores.getKstumpings());

        SQLiteDatabase db = this.getWritableDatabase();
        db.insert(TABLE_SCORES, null, values);
    }

    /**
     * _id is the primary key, so at most one row is removed. An unknown id deletes nothing and
     * raises no error.
     */
    public void deleteScores(int ScoresID) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SCORES, KEY_ROWID + "	= ?",
                new String[]{String.valueOf(ScoresID)});
    }

    /**
     * Overwrites every column except _id on the row whose id matches get_id(). If no row matches,
     * nothing changes and no new row is inserted.
     */
    public void updateScores(Scores scores) {
        ContentValues values = new ContentValues();
        values.put(KEY_OPPONENT, scores.getOpponent());
        values.put(KEY_DATE, scores.getDate());
        values.put(KEY_YEAR, scores.getYear());
        values.put(KEY_RESULT, scores.getResult());
        values.put(KEY_DIDBAT, scores.getDidbat());
        values.put(KEY_HOWOUT, scores.getHowout());
        values.put(KEY_BALLSFACED, scores.getBallsfaced());
        values.put(KEY_RUNSBAT, scores.getRunsbat());
        values.put(KEY_OVERS, scores.getOvers());
        values.put(KEY_BALLS, scores.getBalls());
        values.put(KEY_MAIDENS, scores.getMaidens());
        values.put(KEY_WICKETS, scores.getWickets());
        values.put(KEY_RUNSBALL, scores.getRunsball());
        values.put(KEY_CATCHES, scores.getCatches());
        values.put(KEY_RUNOUTS, scores.getRunouts());
        values.put(KEY_KCATCHES, scores.getKcatches());
        values.put(KEY_KSTUMPINGS, scores.getKstumpings());

        SQLiteDatabase db = this.getWritableDatabase();
        db.update(TABLE_SCORES, values, KEY_ROWID + "	= ?",
                new String[]{String.valueOf(scores.get_id())});
    }

    /**
     * The caller owns the returned cursor and must close it. Columns follow the CREATE_QUERY
     * order, and since there is no ORDER BY, the row order is not guaranteed.
     */
    public Cursor getAllMatches() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("Select * from " + TABLE_SCORES, null);
    }

    public Cursor getOpponents() {
        // distinct collapses repeated names. SQLite's default BINARY collation sorts uppercase
        // before lowercase, so "Zebras" comes before "ants".
        String query = "Select distinct opponent from cricket_score order by opponent asc ";
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery(query, null);
    }
}
