package com.obberio.cheftimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Interstitial ads: none within the first days, then at most one each 6 hours. */
public class AdsTest extends AppTest {

    static void touch(MainActivity activity) {
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle();
    }

    /** Moves a time that AdConfig stored back by this much, as if it had passed. */
    static void ago(String key, Duration duration) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong(key, System.currentTimeMillis() - duration.toMillis()).apply();
    }

    @Test
    public void interstitialShowsAfterTheGraceDaysAndIsPaced() throws Exception {
        startStatServer();
        MainActivity activity = start();
        String thanks = activity.getString(R.string.after_show_ads);

        touch(activity);
        ago("time", Duration.ofDays(5).minusMinutes(1));
        touch(activity);
        assertEquals(0, snackbars(activity, thanks));

        ago("time", Duration.ofDays(5));
        touch(activity);
        assertEquals(1, snackbars(activity, thanks));
        assertTrue(statEvents(2).get(1).endsWith("comment=show_ads"));

        ago("time_last_show_ads", Duration.ofHours(6).minusMinutes(1));
        seconds(3);
        touch(activity);
        assertEquals(0, snackbars(activity, thanks));

        ago("time_last_show_ads", Duration.ofHours(6));
        addTimer(activity, "Pasta", null, null, null);
        assertEquals(1, snackbars(activity, thanks));
    }

    @Test
    public void adConfigRules() {
        AdConfig config = new AdConfig(RuntimeEnvironment.getApplication());
        assertTrue(config.isWithinDaysLimit());
        ago("time", Duration.ofDays(5).minusHours(1));
        assertTrue(config.isWithinDaysLimit());
        ago("time", Duration.ofDays(5));
        assertFalse(config.isWithinDaysLimit());
        ago("time", Duration.ofDays(-2));
        assertFalse(config.isWithinDaysLimit());

        assertTrue(config.shouldShowAdsNow());
        assertFalse(config.shouldShowAdsNow());
        ago("time_last_show_ads", Duration.ofHours(6).minusMinutes(1));
        assertFalse(config.shouldShowAdsNow());
        ago("time_last_show_ads", Duration.ofHours(6));
        assertTrue(config.shouldShowAdsNow());
    }
}
