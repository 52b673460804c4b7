/*
 * Tests the results list: rows come newest first in alternating shades, an empty database gives a
 * toast and a hidden list, a left swipe asks before deleting, and a tap loads the match into the
 * score screen for an update. openResults stores two matches and keeps the RecyclerView in list,
 * which row, opponent and swipe read, so it must run first in each test that uses them.
 */
package com.jalvanex.cricketstatsmadesimple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class ResultsFragmentTest extends AppTest {

    private RecyclerView list;

    private void openResults() {
        store(match("A", "1/3/2021", "BATTED", "OUT", 10, 8, 0, 0, 0, 0, 0),
                match("B", "2/3/2021", "BATTED", "OUT", 20, 16, 0, 0, 0, 0, 0));
        start();
        open(R.id.resultsFragment);
        list = view(R.id.recyclerViewScores);
    }

    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String opponent(int position) {
        return ((TextView) row(position).findViewById(R.id.tvaOpponent)).getText().toString();
    }

    /** Swipes the row to the left, as the list's ItemTouchHelper reports it, and answers the dialog. */
    private void swipe(int position, int answer) throws Exception {
        // The cast relies on the helper being the list's second item decoration; an
        // ItemTouchHelper registers itself as one when attached.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(1);
        // The callback is private in ItemTouchHelper, so reflection fetches it and onSwiped is
        // called directly instead of simulating a drag.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper))
                .onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answer).performClick();
        idle();
    }

    @Test
    public void listsNewestFirstInTwoShades() {
        openResults();

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("B", opponent(0));
        assertEquals("A", opponent(1));
        // Adjacent rows must differ in colour; the cast needs each row background to be a plain
        // ColorDrawable.
        assertNotEquals(((ColorDrawable) row(0).getBackground()).getColor(),
                ((ColorDrawable) row(1).getBackground()).getColor());
    }

    @Test
    public void withNoMatchesAToastSaysSo() {
        start();
        open(R.id.resultsFragment);

        assertTrue(ShadowToast.showedToast("There are no scores listed. Start adding now"));
        assertEquals(View.GONE, view(R.id.recyclerViewScores).getVisibility());
    }

    @Test
    public void aSwipeAnsweredYesDeletesTheMatch() throws Exception {
        openResults();
        swipe(0, DialogInterface.BUTTON_POSITIVE);

        // Both the adapter and the database lose B, so deletion reaches storage, not only the
        // view.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("A", opponent(0));
        assertEquals(1, stored().size());
        assertEquals("A", stored().get(0).getOpponent());
    }

    @Test
    public void aSwipeAnsweredNoKeepsTheMatch() throws Exception {
        openResults();
        swipe(0, DialogInterface.BUTTON_NEGATIVE);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("B", opponent(0));
        assertEquals(2, stored().size());
    }

    @Test
    public void aTapOpensTheMatchOnScoreAndUpdateSavesIt() {
        Scores keeper = match("A", "1/3/2021", "BATTED", "NOT OUT", 10, 8, 2, 1, 1, 12, 0);
        // match stores 0 stumpings, so the setter gives the form a non-zero value to load and save
        // back.
        keeper.setKstumpings(2);
        store(keeper, match("B", "2/3/2021", "BATTED", "OUT", 20, 16, 0, 0, 0, 0, 0));
        start();
        open(R.id.resultsFragment);
        list = view(R.id.recyclerViewScores);

        // Position 1 is A, since the list is newest first.
        row(1).performClick();
        idle();
        assertTrue(screen() instanceof ScoresFragment);
        assertEquals("A", text(R.id.txtOpponent));
        assertEquals("1/3/2021", text(R.id.txtDate));
        assertEquals("NOT OUT", text(R.id.txtHowOut));
        assertEquals("1", text(R.id.txtBalls));
        assertEquals("2", text(R.id.txtStumpings));

        type(R.id.txtRunsBat, "99");
        menu(R.id.update);

        assertEquals("SCORE UPDATED!", ShadowToast.getTextOfLatestToast());
        // A is still at index 1 and the count stays 2, so update rewrote the loaded match rather
        // than adding one, and the stumpings survive the round trip through the form.
        Scores updated = stored().get(1);
        assertEquals("A", updated.getOpponent());
        assertEquals(99, updated.getRunsbat());
        assertEquals(2, updated.getKstumpings());
        assertEquals(2, stored().size());
    }
}
