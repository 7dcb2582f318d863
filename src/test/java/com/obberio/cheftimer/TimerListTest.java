/*
 * Drives the timer list as a user would: adding timers, refusing empty names, playing and pausing,
 * resetting, alert sounds, editing, deleting and the welcome dialog. Helpers read state back from
 * three places: saved() from the database, text and background from the row views, and played from
 * Robolectric's media player shadows. Time moves only through seconds(), so the displayed counts
 * are exact.
 */
package com.obberio.cheftimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The timer list, as its user drives it from MainActivity. */
public class TimerListTest extends AppTest {

    static List<Timer> saved() {
        // The tests index this list in the order the timers were added.
        return SingletonDatabase.getInstance().getDatabase().timerDao().getAll();
    }

    static int background(View row) {
        // Casts to ColorDrawable, so a row background of any other drawable type would throw
        // ClassCastException.
        return ((ColorDrawable) row.findViewById(R.id.lay_timer).getBackground()).getColor();
    }

    static int color(MainActivity activity, int id) {
        return activity.getColor(id);
    }

    /** How many of these players have played. */
    static int played(List<MediaPlayer> players) {
        int played = 0;
        for (MediaPlayer player : players) {
            ShadowMediaPlayer.State state = shadowOf(player).getState();
            // A released player is in state END and does not count, so this has to be called
            // before the release.
            if (state == ShadowMediaPlayer.State.STARTED || state == ShadowMediaPlayer.State.PLAYBACK_COMPLETED) played++;
        }
        return played;
    }

    @Test
    public void addSavesTimerWithItsAlert() throws Exception {
        MainActivity activity = start();

        // 0 h 1 min 30 s is saved as 90 seconds. The timer without an alert is saved with 0
        // seconds and alert false.
        addTimer(activity, "Pasta", 0, 1, 30);
        addTimer(activity, "Eggs", null, null, null);

        assertEquals(90, saved().get(0).getSeconds());
        assertTrue(saved().get(0).isAlert());
        assertEquals(0, saved().get(1).getSeconds());
        assertFalse(saved().get(1).isAlert());
        assertEquals("Pasta", text(row(activity, 0), R.id.tv_name));
        // The clock starts at zero whatever the alert time; the alert shows only through the icon.
        assertEquals("00:00:00", text(row(activity, 0), R.id.tv_timer));
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.iv_alert_icon).getVisibility());
        assertEquals("Eggs", text(row(activity, 1), R.id.tv_name));
        assertEquals(View.INVISIBLE, row(activity, 1).findViewById(R.id.iv_alert_icon).getVisibility());
        assertEquals(1, snackbars(activity, "Pasta was added"));
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.fab_add_edit_button).performClick();
        Dialog dialog = latestDialog();

        // An empty name shows the name_empty toast, keeps the dialog open and saves nothing.
        fillAndSave("", null, null, null);

        assertEquals(activity.getString(R.string.name_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(saved().isEmpty());
    }

    @Test
    public void playCountsPauseStopsAndPlayResumes() throws Exception {
        MainActivity activity = start();
        addTimer(activity, "Pasta", null, null, null);
        View row = row(activity, 0);

        click(row, R.id.iv_play_pause);
        seconds(3);
        assertEquals("00:00:03", text(row, R.id.tv_timer));

        // Paused time does not count: 3 s running, then 5 s paused, then 2 s running shows
        // 00:00:05.
        click(row, R.id.iv_play_pause);
        seconds(5);
        assertEquals("00:00:03", text(row, R.id.tv_timer));

        click(row, R.id.iv_play_pause);
        seconds(2);
        assertEquals("00:00:05", text(row, R.id.tv_timer));
    }

    @Test
    public void resetCountsOnFromZero() throws Exception {
        MainActivity activity = start();
        addTimer(activity, "Pasta", 0, 0, 1);
        View row = row(activity, 0);
        click(row, R.id.iv_play_pause);
        seconds(3);
        // 3 s against a 1 s alert turns the row to the alert colour.
        assertEquals(color(activity, R.color.alert), background(row));

        click(row, R.id.iv_reset);
        assertEquals("00:00:00", text(row, R.id.tv_timer));
        assertEquals(color(activity, R.color.no_alert), background(row));

        // Reset does not stop a running timer; one more tick shows 1 s.
        seconds(1);
        assertEquals("00:00:01", text(row, R.id.tv_timer));

        // Pause, reset, play: counting starts again from zero.
        click(row, R.id.iv_play_pause);
        click(row, R.id.iv_reset);
        click(row, R.id.iv_play_pause);
        seconds(1);
        assertEquals("00:00:01", text(row, R.id.tv_timer));
    }

    @Test
    public void alertSoundsOnceWhenItsTimeHasPassed() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Registered before start(), so every player the app creates afterwards is collected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        MainActivity activity = start();
        addTimer(activity, "Pasta", 0, 0, 2);
        View row = row(activity, 0);
        click(row, R.id.iv_play_pause);

        // At 1 s of a 2 s alert nothing fires. At 2 s there is one snackbar, the alert colour and
        // one played sound.
        seconds(1);
        assertEquals(0, snackbars(activity, "Pasta was finished"));
        assertEquals(color(activity, R.color.no_alert), background(row));

        seconds(1);
        assertEquals(1, snackbars(activity, "Pasta was finished"));
        assertEquals(color(activity, R.color.alert), background(row));
        assertEquals(1, played(players));
        // Two more seconds past the alert add no second snackbar.
        seconds(2);
        assertEquals(1, snackbars(activity, "Pasta was finished"));
        // One player for the one alert, released once it has played.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void editShowsTheTimerAndSavesTheChange() throws Exception {
        MainActivity activity = start();
        // 1 h 2 min 5 s is shown back in the edit dialog as 1, 2 and 5.
        addTimer(activity, "Eggs", 1, 2, 5);

        click(row(activity, 0), R.id.iv_settings);
        Dialog dialog = latestDialog();
        assertEquals("Eggs", ((EditText) dialog.findViewById(R.id.et_name)).getText().toString());
        assertEquals("1", ((EditText) dialog.findViewById(R.id.et_alert_hour)).getText().toString());
        assertEquals("2", ((EditText) dialog.findViewById(R.id.et_alert_min)).getText().toString());
        assertEquals("5", ((EditText) dialog.findViewById(R.id.et_alert_second)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.b_delete).getVisibility());

        // Editing refuses an empty name the same way adding does.
        fillAndSave("", 0, 0, 0);
        assertEquals(activity.getString(R.string.name_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        fillAndSave("Soft eggs", 0, 5, 0);
        // A valid save closes the dialog, and the snackbar uses the old name, Eggs.
        assertFalse(dialog.isShowing());
        assertEquals("Soft eggs", saved().get(0).getName());
        assertEquals(300, saved().get(0).getSeconds());
        assertEquals("Soft eggs", text(row(activity, 0), R.id.tv_name));
        assertEquals(1, snackbars(activity, "Eggs was changed"));
    }

    @Test
    public void deleteRemovesTheTimerAndTheRowsBelowKeepWorking() throws Exception {
        MainActivity activity = start();
        addTimer(activity, "Pasta", null, null, null);
        addTimer(activity, "Eggs", null, null, null);
        addTimer(activity, "Rice", null, null, null);
        // Rice in row 2 keeps running so the test can check that a row below a deleted one keeps
        // counting.
        click(row(activity, 2), R.id.iv_play_pause);
        seconds(2);

        click(row(activity, 0), R.id.iv_settings);
        latestDialog().findViewById(R.id.b_delete).performClick();
        idle();
        assertEquals(1, snackbars(activity, "Pasta was deleted"));
        assertEquals(2, list(activity).getChildCount());
        assertEquals("Eggs", text(row(activity, 0), R.id.tv_name));

        click(row(activity, 0), R.id.iv_settings);
        // Editing the new row 0 changes Eggs, which saved().get(0) then shows.
        fillAndSave("Soft eggs", null, null, null);
        seconds(1);
        assertEquals("Soft eggs", saved().get(0).getName());
        assertEquals("Rice", saved().get(1).getName());
        assertEquals(2, saved().size());
        assertEquals("Soft eggs", text(row(activity, 0), R.id.tv_name));
        // Rice now sits in row 1 and reads 3 s: 2 s before the delete plus 1 s after.
        assertEquals("00:00:03", text(row(activity, 1), R.id.tv_timer));
    }

    @Test
    public void welcomeShowsOnceAndFromTheHelpMenu() throws Exception {
        MainActivity activity = start();
        Dialog welcome = latestDialog();
        assertNotNull(welcome.findViewById(R.id.tv_welcome_text));
        assertTrue(welcome.isShowing());
        welcome.findViewById(R.id.b_ok).performClick();
        assertFalse(welcome.isShowing());

        // A second start shows no new dialog, so latestDialog is still the first one.
        start();
        assertSame(welcome, latestDialog());

        // The help menu shows the welcome text again in a new dialog.
        shadowOf(activity).clickMenuItem(R.id.i_help);
        assertTrue(latestDialog().isShowing());
        assertNotNull(latestDialog().findViewById(R.id.tv_welcome_text));
        assertTrue(latestDialog() != welcome);
    }
}
