/*
 * Decides when ads may show, using two timestamps in default shared preferences: the time of the
 * first check ever made, and the last time showing ads was allowed.
 */
package com.obberio.cheftimer;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Date;

public class AdConfig {
    public static String appId = "ca-app-pub-0000000000000000~0000000000";
    public static String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000000";
    private static int daysLimit = 5;
    private SharedPreferences prefs;
    public AdConfig(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The first call records the start time and returns true. After that it stays true for five
     * days; for example, 4.9 days truncates to 4 and is still inside, while 5.0 days gives 5 and
     * ends it.
     */
    public boolean isWithinDaysLimit() {
        Date dateNow = new Date(System.currentTimeMillis());

        if (prefs.getLong("time", 0) ==0) {
            prefs.edit().putLong("time", dateNow.getTime()).apply();
            return true;
        }

        Date startDate = new Date(prefs.getLong("time", 0));
        long diffInDays = (dateNow.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24);

        if (diffInDays < 0 || diffInDays >= daysLimit) {
            return false;
        }

        return true;
    }

    public boolean shouldShowAdsNow() {
        Date dateNow = new Date(System.currentTimeMillis());

        if (prefs.getLong("time_last_show_ads", 0) !=0) {
            Date lastShowDate = new Date(prefs.getLong("time_last_show_ads", 0));
            long diffInHours = (dateNow.getTime() - lastShowDate.getTime()) / (1000 * 60 * 60);
            // A gap of under six whole hours returns false and leaves the stored time unchanged;
            // for example, 5h59m truncates to 5. Any other gap records now and returns true.
            if (diffInHours > -1 && diffInHours < 6 ) {
                return false;
            }
        }
        prefs.edit().putLong("time_last_show_ads", dateNow.getTime()).apply();
        return true;
    }
}
