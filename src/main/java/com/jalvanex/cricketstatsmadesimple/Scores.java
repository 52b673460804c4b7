/*
 * Holds one match record: the opponent, date, year and result, the batting innings, the bowling
 * figures and the fielding dismissals. Each field has a plain getter and setter that store values
 * without any checks. The constructor without _id leaves it at the int default of 0, while the
 * full constructor sets it too. The field names match the columns HomeFragment reads from its
 * match cursor.
 */
package com.jalvanex.cricketstatsmadesimple;

public class Scores {

    /**
     * Row key; 0 unless set by the full constructor or set_id.
     */
    int _id;
    String opponent;
    String date;
    /**
     * The year is kept as an int, apart from the date text.
     */
    int year;
    String result;

    /**
     * When HomeFragment reads these columns, only "BATTED" counts as an innings and only "OUT" as
     * a dismissal.
     */
    String didbat;
    String howout;
    int ballsfaced;
    int runsbat;

    /**
     * A bowling spell is stored as whole overs plus spare balls; HomeFragment combines them as 6 *
     * overs + balls, so 4 overs and 3 balls is 27 balls.
     */
    int overs;
    int balls;
    int maidens;
    int wickets;
    int runsball;

    /**
     * Fielding counts; kcatches and kstumpings below are the wicketkeeping ones.
     */
    int catches;
    int runouts;

    int kcatches;
    int kstumpings;


    //Constructors
    public Scores() {

    }

    /**
     * Fills every field except _id; its keepercatches and keeperstumpings parameters go into
     * kcatches and kstumpings.
     */
    public Scores(String opponent, String date, int year, String result, String didbat, String howout, int ballsfaced, int runsbat, int overs, int balls, int maidens, int wickets, int runsball, int catches, int runouts, int keepercatches, int keeperstumpings) {
        this.opponent = opponent;
        this.date = date;
        this.year = year;
        this.result = result;
        this.didbat = didbat;
        this.howout = howout;
        this.ballsfaced = ballsfaced;
        this.runsbat = runsbat;
        this.overs = overs;
        this.balls = balls;
        this.maidens = maidens;
        this.wickets = wickets;
        this.runsball = runsball;
        this.catches = catches;
        this.runouts = runouts;
        this.kcatches = keepercatches;
        this.kstumpings = keeperstumpings;
    }

    /**
     * Same as the constructor above but also sets _id.
     */
    public Scores(int _id, String opponent, String date, int year, String result, String didbat, String howout, int ballsfaced, int runsbat, int overs, int balls, int maidens, int wickets, int runsball, int catches, int runouts, int kcatches, int kstumpings) {
        this._id = _id;
        this.opponent = opponent;
        this.date = date;
        this.year = year;
        this.result = result;
        this.didbat = didbat;
        this.howout = howout;
        this.ballsfaced = ballsfaced;
        this.runsbat = runsbat;
        this.overs = overs;
        this.balls = balls;
        this.maidens = maidens;
        this.wickets = wickets;
        this.runsball = runsball;
        this.catches = catches;
        this.runouts = runouts;
        this.kcatches = kcatches;
        this.kstumpings = kstumpings;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getOpponent() {
        return opponent;
    }

    public void setOpponent(String opponent) {
        this.opponent = opponent;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getDidbat() {
        return didbat;
    }

    public void setDidbat(String didbat) {
        this.didbat = didbat;
    }

    public String getHowout() {
        return howout;
    }

    public void setHowout(String howout) {
        this.howout = howout;
    }

    public int getBallsfaced() {
        return ballsfaced;
    }

    public void setBallsfaced(int ballsfaced) {
        this.ballsfaced = ballsfaced;
    }

    public int getRunsbat() {
        return runsbat;
    }

    public void setRunsbat(int runsbat) {
        this.runsbat = runsbat;
    }

    public int getOvers() {
        return overs;
    }

    public void setOvers(int overs) {
        this.overs = overs;
    }

    public int getBalls() {
        return balls;
    }

    public void setBalls(int balls) {
        this.balls = balls;
    }

    public int getMaidens() {
        return maidens;
    }

    public void setMaidens(int maidens) {
        this.maidens = maidens;
    }

    public int getWickets() {
        return wickets;
    }

    public void setWickets(int wickets) {
        this.wickets = wickets;
    }

    public int getRunsball() {
        return runsball;
    }

    public void setRunsball(int runsball) {
        this.runsball = runsball;
    }

    public int getCatches() {
        return catches;
    }

    public void setCatches(int catches) {
        this.catches = catches;
    }

    public int getRunouts() {
        return runouts;
    }

    public void setRunouts(int runouts) {
        this.runouts = runouts;
    }

    public int getKcatches() {
        return kcatches;
    }

    public void setKcatches(int kcatches) {
        this.kcatches = kcatches;
    }

    public int getKstumpings() {
        return kstumpings;
    }

    public void setKstumpings(int kstumpings) {
        this.kstumpings = kstumpings;
    }
}
