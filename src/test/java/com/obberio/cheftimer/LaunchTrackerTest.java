/*
 * Drives LaunchTracker through real app starts, checking by launch count and by a backdated
 * first-launch time. ShadowAlertDialog keeps the latest dialog, so assertSame after a later start
 * shows that no second dialog appeared.
 */
package com.obberio.cheftimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The rating dialog: asked once, after 25 launches or 4 days. */
public class LaunchTrackerTest extends AppTest {

    @Test
    public void rateDialogShowsOnceAtThe25thStart() throws Exception {
        // Starts 1 to 24 stay below the launch threshold, so no dialog appears.
        for (int i = 1; i < 25; i++) start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        MainActivity activity = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the app's package name.
        assertEquals("market://details?id=com.obberio.cheftimer", store.getDataString());

        start();
        // launch_rate_asked was set when the dialog first showed, so check returns early on this
        // 26th start.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    static void firstLaunchAgo(Duration duration) {
        // recordLaunch writes this key only while it is 0, so the backdated value survives later
        // starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("launch_first_time", System.currentTimeMillis() - duration.toMillis()).apply();
    }

    @Test
    public void rateDialogShowsOnceFourDaysHavePassed() throws Exception {
        start();
        firstLaunchAgo(Duration.ofDays(4).minusHours(1));
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // 96 h minus 1 h gives diffInDays 3 after integer division, which is below 4. Exactly 96 h
        // gives 4 and shows the dialog.
        firstLaunchAgo(Duration.ofDays(4));
        start();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
