/*
 * Tests the own-number dialog on the Settings screen under Robolectric. Each test builds a fresh
 * SettingsActivity. The open helper clicks a row and returns the dialog that click shows, and the
 * other two helpers find that dialog's field and save button. Each test then types, saves or
 * cancels, and checks four things: the stored "sim_number" preference, the labels and visibility
 * on the Settings screen, the latest toast, and the character counter's colour and animation.
 */
package sim.contacts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.privevel.SIMdeviceinfo.MainScreen;
import com.privevel.SIMdeviceinfo.R;
import com.privevel.SIMdeviceinfo.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The own-number dialog of the Settings screen (SimNumberClickListener and the listeners it sets). */
@RunWith(RobolectricTestRunner.class)
public class SimNumberDialogTest {
    private SettingsActivity settings;

    @Before
    public void openSettingsWithoutANumber() {
        // setup() takes the activity through create, start and resume, so its rows and views exist
        // before any click.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Fails at once if the click showed no dialog, or showed a dialog that is not an AlertDialog
     * (the cast throws), so later steps always act on a live dialog.
     */
    private AlertDialog open(View row) {
        row.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * The views are looked up again on each call, so the helpers always see the dialog that was
     * just opened.
     */
    private static EditText input(AlertDialog dialog) {
        return dialog.findViewById(R.id.number_input);
    }

    private static Button save(AlertDialog dialog) {
        return dialog.findViewById(R.id.number_save);
    }

    @Test
    public void eitherRowOpensTheDialogAndASaveStoresShowsAndToastsTheNumber() {
        AlertDialog dialog = open(settings.firstRow);
        assertEquals("", input(dialog).getText().toString());
        assertEquals(settings.getString(R.string.number_add), save(dialog).getText().toString());
        assertEquals(View.GONE, settings.editNumberView.getVisibility());
        // The outer spaces are trimmed on save but the inner space is kept, so " 0711 555 " is
        // stored as "0711 555".
        input(dialog).setText(" 0711 555 ");
        save(dialog).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("0711 555", MainScreen.prefs().getString("sim_number", null));
        assertEquals("0711 555", settings.simNumberView.getText().toString());
        // The edit view was GONE while no number was stored and turns VISIBLE after the first
        // save.
        assertEquals(View.VISIBLE, settings.editNumberView.getVisibility());
        assertEquals(View.VISIBLE, settings.savedNumberLabel.getVisibility());
        // When nothing is stored, the button reads "add" and the toast says "added". Once a number
        // exists, the button reads "update" and the toast says "updated".
        assertEquals(settings.getString(R.string.number_added), ShadowToast.getTextOfLatestToast());

        // The second row opens the same dialog, prefilled; cancel closes it and changes nothing.
        dialog = open(settings.secondRow);
        assertEquals("0711 555", input(dialog).getText().toString());
        assertEquals(settings.getString(R.string.number_update), save(dialog).getText().toString());
        // Text typed before a cancel is thrown away: the stored number stays "0711 555".
        input(dialog).setText("999");
        dialog.findViewById(R.id.number_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, settings.editNumberView.getVisibility());
        assertEquals("0711 555", MainScreen.prefs().getString("sim_number", null));

        dialog = open(settings.secondRow);
        input(dialog).setText("0711 556");
        save(dialog).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("0711 556", MainScreen.prefs().getString("sim_number", null));
        assertEquals(settings.getString(R.string.number_updated), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptySaveShakesTheFieldAndKeepsTheDialogOpen() {
        AlertDialog dialog = open(settings.firstRow);
        // Input of only spaces counts as empty after trimming. The dialog stays open, the field
        // gets a shake animation, no toast appears, nothing is stored and the screen keeps its
        // no-number text.
        input(dialog).setText("   ");
        save(dialog).performClick();
        assertTrue(dialog.isShowing());
        assertNotNull(input(dialog).getAnimation());
        assertNull(ShadowToast.getLatestToast());
        assertFalse(MainScreen.prefs().contains("sim_number"));
        assertEquals(settings.getString(R.string.no_number), settings.simNumberView.getText().toString());
    }

    @Test
    public void theCounterCountsCharactersTurnsWarningPast14AndAnimatesPast19() {
        int warning = settings.getColor(R.color.counter_warning);
        // commit() writes the value at once, so the dialog reads the 20-character number as its
        // prefill when it opens.
        MainScreen.prefs().edit().putString("sim_number", "12345678901234567890").commit();
        AlertDialog dialog = open(settings.firstRow);
        TextView counter = dialog.findViewById(R.id.number_counter);
        // Prefilled with 20 characters.
        assertEquals("20", counter.getText().toString());
        assertEquals(warning, counter.getCurrentTextColor());
        assertNotNull(counter.getAnimation());

        // These lengths sit on both sides of each threshold. At 14 there is no warning, at 15 and
        // 19 the warning shows without animation, at 20 both show, and going back to 14 clears
        // both.
        String[] typed = {"12345678901234", "123456789012345", "1234567890123456789", "12345678901234567890",
                "12345678901234"};
        boolean[] warned = {false, true, true, true, false};
        boolean[] animated = {false, false, false, true, false};
        for (int i = 0; i < typed.length; i++) {
            input(dialog).setText(typed[i]);
            assertEquals(String.valueOf(typed[i].length()), counter.getText().toString());
            // The typed text is the failure message, so a failing case names its input.
            assertEquals(typed[i], warned[i], counter.getCurrentTextColor() == warning);
            assertEquals(typed[i], animated[i], counter.getAnimation() != null);
        }
        // After the last case the counter colour is confirmed to be off the warning colour.
        assertNotEquals(warning, counter.getCurrentTextColor());
    }
}
