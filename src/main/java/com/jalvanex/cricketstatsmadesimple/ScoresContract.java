/*
 * Holds the string key names for the fields of one scores record, grouped as constants in the
 * inner class ScoresEntry.
 */
package com.jalvanex.cricketstatsmadesimple;

public class ScoresContract {
    public ScoresContract(){

    }

    /**
     * Though an inner class, its constants are static final, so they are read as
     * ScoresContract.ScoresEntry.KEY_... with no instance of either class.
     */
    public class ScoresEntry {
        public ScoresEntry(){

        }
        /**
         * The same "_id" key the adapter puts the record id under in its navigation Bundle.
         */
        public static final String KEY_ROWID = "_id";
        public static final String KEY_OPPONENT = "opponent";
        public static final String KEY_DATE = "date";
        public static final String KEY_YEAR = "year";
        public static final String KEY_RESULT = "result";
        public static final String KEY_DIDBAT = "didbat";
        public static final String KEY_HOWOUT = "howout";
        public static final String KEY_BALLSFACED = "ballsfaced";
        public static final String KEY_RUNSBAT = "runsbat";
        public static final String KEY_OVERS = "overs";
        public static final String KEY_BALLS = "balls";
        public static final String KEY_MAIDENS = "maidens";
        public static final String KEY_WICKETS = "wickets";
        public static final String KEY_RUNSBALL = "runsball";
        public static final String KEY_CATCHES = "catches";
        public static final String KEY_RUNOUTS = "runouts";
        public static final String KEY_KCATCHES = "kcatches";
        public static final String KEY_KSTUMPINGS = "kstumpings";
    }
}
