/*
 * Tests the score form: saving through the button or the menu, the checks that refuse a save, the
 * did-bat and how-out switches, opponent suggestions, the date picker round trip and the refusal
 * to update with no match loaded.
 */
package com.jalvanex.cricketstatsmadesimple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.Switch;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class ScoresFragmentTest extends AppTest {

    private void openScore() {
        start();
        open(R.id.scoresFragment);
    }

    @Test
    public void theButtonSavesTheFormWithBlankNumbersAsZero() {
        openScore();
        // Surrounding spaces are trimmed and letters upper-cased, so this is saved as RIVALS.
        type(R.id.txtOpponent, "  rivals ");
        type(R.id.txtRunsBat, "45");
        type(R.id.txtBalls, "4");
        click(R.id.fabAdd);

        assertEquals("SCORE ADDED!", ShadowToast.getTextOfLatestToast());
        // Untouched switches are stored as their defaults BATTED and OUT, and blank number fields
        // such as balls faced and stumpings as 0.
        Scores saved = stored().get(0);
        assertEquals("RIVALS", saved.getOpponent());
        assertEquals("WON", saved.getResult());
        assertEquals("BATTED", saved.getDidbat());
        assertEquals("OUT", saved.getHowout());
        assertEquals(45, saved.getRunsbat());
        assertEquals(4, saved.getBalls());
        assertEquals(0, saved.getBallsfaced());
        assertEquals(0, saved.getKstumpings());
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), saved.getYear());
        // With no date picked the form holds today as day/month/year; Calendar.MONTH counts from
        // 0, hence the + 1.
        assertEquals(today.get(Calendar.DATE) + "/" + (today.get(Calendar.MONTH) + 1) + "/"
                + today.get(Calendar.YEAR), saved.getDate());
        // the form is cleared for the next match
        assertEquals("", text(R.id.txtOpponent));
    }

    @Test
    public void theMenuItemSavesTheFormToo() {
        openScore();
        type(R.id.txtOpponent, "LIONS");
        menu(R.id.add);

        assertEquals("LIONS", stored().get(0).getOpponent());
    }

    @Test
    public void anEmptyOpponentOrSixBallsIsRefused() {
        openScore();
        type(R.id.txtOpponent, "   ");
        click(R.id.fabAdd);
        assertEquals("Please Enter Opponent!", ShadowToast.getTextOfLatestToast());

        type(R.id.txtOpponent, "LIONS");
        // Six balls would complete an over, so the balls field takes only 0 to 5; neither refused
        // attempt writes a row.
        type(R.id.txtBalls, "6");
        click(R.id.fabAdd);
        assertEquals("Please Enter Value between 0 - 5!", ShadowToast.getTextOfLatestToast());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void theSwitchesSetTheirLabels() {
        openScore();
        type(R.id.txtRunsBat, "12");
        // Clicking toggles the switch and its label changes from OUT to NOT OUT.
        click(R.id.txtHowOut);
        assertEquals("NOT OUT", text(R.id.txtHowOut));

        // Switching to DID NOT BAT also resets how-out to an unchecked OUT and the runs to 0,
        // which is why runs were typed first.
        click(R.id.txtDidBat);
        assertEquals("DID NOT BAT", text(R.id.txtDidBat));
        assertEquals("OUT", text(R.id.txtHowOut));
        assertFalse(((Switch) view(R.id.txtHowOut)).isChecked());
        assertEquals("0", text(R.id.txtRunsBat));

        click(R.id.txtDidBat);
        assertEquals("BATTED", text(R.id.txtDidBat));
    }

    @Test
    public void earlierOpponentsAreOffered() {
        store(match("TIGERS", "1/3/2021", "BATTED", "OUT", 1, 1, 0, 0, 0, 0, 0));
        openScore();

        AutoCompleteTextView opponent = view(R.id.txtOpponent);
        // The suggestions come from stored matches; TIGERS was stored before the screen opened.
        assertEquals(1, opponent.getAdapter().getCount());
        assertEquals("TIGERS", opponent.getAdapter().getItem(0));
    }

    @Test
    public void theDatePickerOpensOnTheShownDateAndWritesThePickBack() {
        openScore();
        // The picker is seeded from the date text and gets a 0-based month, so April (4) opens as
        // 3.
        type(R.id.txtDate, "9/4/2020");
        click(R.id.btnDate);

        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        assertEquals(2020, picker.getYear());
        assertEquals(3, picker.getMonth());
        assertEquals(9, picker.getDayOfMonth());

        // updateDate also takes a 0-based month, so 2 is March and the text reads 6/3/2021; the
        // year field follows the pick.
        picker.updateDate(2021, 2, 6);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("6/3/2021", text(R.id.txtDate));
        assertEquals("2021", text(R.id.txtYear));

        // The date field opens the picker too, and it starts from the date just written back.
        click(R.id.txtDate);
        picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals(6, picker.getDayOfMonth());
    }

    @Test
    public void updateWithNoMatchLoadedIsRefused() {
        openScore();
        type(R.id.txtOpponent, "LIONS");
        menu(R.id.update);

        assertEquals("Select Match to Update", ShadowToast.getTextOfLatestToast());
        assertTrue(stored().isEmpty());
    }
}
