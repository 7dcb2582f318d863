package com.obberio.cheftimer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * Counts the app's launches and, once enough days or launches have passed, asks the user once to
 * rate the app.
 */
public class LaunchTracker {

    public static class Config {
        private final int days;
        private final int launches;

        public Config(int days, int launches) {
            this.days = days;
            this.launches = launches;
        }
    }

    /**
     * Must be set through init before check runs, because check reads it without a null test.
     */
    private static Config config;

    public static void init(Config config) {
        LaunchTracker.config = config;
    }

    /**
     * Stores the time of the first recorded launch once, and counts every launch.
     */
    public static void recordLaunch(Context context) {
        // Both writes go through one editor and are saved by a single apply.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // 0 marks an unset first time, so the first recorded launch is kept and later launches
        // never move it.
        if (prefs.getLong("launch_first_time", 0) == 0) {
            editor.putLong("launch_first_time", System.currentTimeMillis());
        }
        editor.putInt("launch_count", prefs.getInt("launch_count", 0) + 1).apply();
    }

    /**
     * Asks once, when at least config.days whole days have passed since the first launch or at
     * least config.launches launches are counted.
     */
    public static void check(final Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.getBoolean("launch_rate_asked", false)) return;

        // One day is 86,400,000 ms, which fits in an int. Division truncates: 3 days 23 hours
        // gives 3, which is still under a days value of 4.
        long diffInDays = (System.currentTimeMillis() - prefs.getLong("launch_first_time", 0)) / (1000 * 60 * 60 * 24);
        // Either rule alone is enough to ask.
        if (diffInDays < config.days && prefs.getInt("launch_count", 0) < config.launches) return;

        // The flag is stored before the dialog shows, so declining or leaving without choosing
        // still counts as asked.
        prefs.edit().putBoolean("launch_rate_asked", true).apply();
        new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNegativeButton(R.string.rate_no, null)
                .show();
    }
}
