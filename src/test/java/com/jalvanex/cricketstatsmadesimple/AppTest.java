/*
 * Base for the screen tests: matches go straight into the app's SqliteDatabase through store, then
 * start builds MainActivity and open switches the bottom bar to a screen. Steps that can post work
 * (start, open, click, menu) end with idle, so assertions see the settled screen; type does not
 * idle, so a typed value takes effect at the next click or menu.
 */
package com.jalvanex.cricketstatsmadesimple;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Starts the app as a user does and reaches its screens through the bottom bar. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    MainActivity activity;

    /**
     * Each call opens a new helper on the application context, so matches stored before start are
     * what the app later reads.
     */
    static SqliteDatabase db() {
        return new SqliteDatabase(RuntimeEnvironment.getApplication());
    }

    static void store(Scores... matches) {
        for (Scores match : matches) {
            db().addScores(match);
        }
    }

    static ArrayList<Scores> stored() {
        return db().listScores();
    }

    /** A match with its batting, bowling and fielding; the result is WON. */
    static Scores match(String opponent, String date, String didbat, String howout, int runs, int faced,
                        int overs, int balls, int wickets, int runsball, int catches) {
        // The year comes from the third slash field, so "1/3/2021" gives 2021; constructor slots
        // with no matching parameter are filled with 0.
        return new Scores(opponent, date, Integer.parseInt(date.split("/")[2]), "WON", didbat, howout,
                faced, runs, overs, balls, 0, wickets, runsball, catches, 0, 0, 0);
    }

    void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    Fragment open(int tab) {
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        navigation.setSelectedItemId(tab);
        idle();
        return screen();
    }

    Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        // The primary navigation fragment of the host's child manager is the destination on show.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    void type(int id, String value) {
        ((TextView) view(id)).setText(value);
    }

    void click(int id) {
        view(id).performClick();
        idle();
    }

    void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }
}
