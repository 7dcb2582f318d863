/*
 * Tests the timing and behaviour of interstitial ads through MainActivity by rewriting the stored
 * times that AdConfig reads, so the test never waits in real time. ago moves a preference
 * timestamp back. touch dispatches a tap and drains the main looper so any ad decision runs. The
 * after_show_ads snackbar shows whether an ad appeared. coverWhileOpen uses reflection on the ad
 * object so that opening the ad pauses the activity, as a covering screen would.
 */
package com.obberio.cheftimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.internal.ads.ad;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/** Interstitial ads: none within the first days, then at most one each 6 hours. */
public class AdsTest extends AppTest {

    /**
     * Sends only an ACTION_DOWN at (10, 10). idle() then runs whatever the touch posted before the
     * test asserts.
     */
    static void touch(MainActivity activity) {
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle();
    }

    /** Moves a time that AdConfig stored back by this much, as if it had passed. */
    static void ago(String key, Duration duration) {
        // Stores now minus the duration, so a negative duration puts the time in the future, as
        // adConfigRules does with -2 days.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong(key, System.currentTimeMillis() - duration.toMillis()).apply();
    }

    @Test
    public void interstitialShowsAfterTheGraceDaysAndIsPaced() throws Exception {
        startStatServer();
        MainActivity activity = start();
        String thanks = activity.getString(R.string.after_show_ads);

        touch(activity);
        // Five days minus one minute is still inside the grace period, so this touch shows no ad.
        ago("time", Duration.ofDays(5).minusMinutes(1));
        touch(activity);
        assertEquals(0, snackbars(activity, thanks));

        // Exactly five days crosses the limit. The second stats line reports the ad; the first is
        // start_app, as StatsTest shows.
        ago("time", Duration.ofDays(5));
        touch(activity);
        assertEquals(1, snackbars(activity, thanks));
        assertTrue(statEvents(2).get(1).endsWith("comment=show_ads"));

        // Six hours minus a minute is too soon for another ad. seconds(3) lets the earlier thanks
        // snackbar time out, so a count of 0 here means no new ad appeared.
        ago("time_last_show_ads", Duration.ofHours(6).minusMinutes(1));
        seconds(3);
        touch(activity);
        assertEquals(0, snackbars(activity, thanks));

        ago("time_last_show_ads", Duration.ofHours(6));
        // At exactly six hours another ad is due, and adding a timer triggers the check as a touch
        // does.
        addTimer(activity, "Pasta", null, null, null);
        assertEquals(1, snackbars(activity, thanks));
    }

    static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the object's own class, not its superclasses, so an
        // inherited field throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The host's part: the ad's own screen pauses the activity while the ad is open. */
    static void coverWhileOpen(ActivityController<MainActivity> controller) throws ReflectiveOperationException {
        ad shown = (ad) field(field(controller.get(), "interstitialAd"), "a");
        AdListener app = (AdListener) field(shown, "adListener");
        // Keeps the app's own listener and wraps it. The wrapper pauses before forwarding
        // onAdOpened and resumes only after forwarding onAdClosed.
        shown.a(new AdListener() {
            @Override
            public void onAdOpened() {
                controller.pause();
                app.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                app.onAdClosed();
                controller.resume();
            }
        });
    }

    @Test
    public void anOpenAdKeepsTheAppAndItsRunningTimer() throws Exception {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        addTimer(activity, "Pasta", null, null, null);
        click(row(activity, 0), R.id.iv_play_pause);
        // Installed before any ad shows, so the ad's opening pauses the activity while the Pasta
        // timer runs.
        coverWhileOpen(controller);

        ago("time", Duration.ofDays(5));
        touch(activity);
        assertEquals(1, snackbars(activity, activity.getString(R.string.after_show_ads)));
        // A pause caused by the ad must neither finish the activity nor hand the running timer to
        // ForegroundService.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // The test's own pause is the one that finishes the activity.
        controller.pause();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adConfigRules() {
        // With no stored time yet, a fresh AdConfig counts as within the grace days.
        AdConfig config = new AdConfig(RuntimeEnvironment.getApplication());
        assertTrue(config.isWithinDaysLimit());
        ago("time", Duration.ofDays(5).minusHours(1));
        assertTrue(config.isWithinDaysLimit());
        ago("time", Duration.ofDays(5));
        assertFalse(config.isWithinDaysLimit());
        // A first time two days in the future also counts as outside the limit.
        ago("time", Duration.ofDays(-2));
        assertFalse(config.isWithinDaysLimit());

        // The first call returns true and evidently records the show, since the immediate second
        // call is false until six hours have passed.
        assertTrue(config.shouldShowAdsNow());
        assertFalse(config.shouldShowAdsNow());
        ago("time_last_show_ads", Duration.ofHours(6).minusMinutes(1));
        assertFalse(config.shouldShowAdsNow());
        ago("time_last_show_ads", Duration.ofHours(6));
        assertTrue(config.shouldShowAdsNow());
    }
}
