package com.obberio.cheftimer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import com.sun.net.httpserver.HttpServer;

import stats.StatServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** Starts the app as Android would, and drives it as its user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private HttpServer statServer;
    /**
     * Read once at construction, so stopStatServer can restore the value that startStatServer
     * replaced.
     */
    private final String statPort = System.getProperty("http.proxyPort");
    private final ByteArrayOutputStream statLines = new ByteArrayOutputStream();

    /** Points the app's stats at stubs/stats/StatServer on this machine, as a user's setting would. */
    void startStatServer() throws Exception {
        // Port 0 takes any free port, and the proxy port then sends the app's HTTP there.
        statServer = StatServer.start(0, new PrintStream(statLines, true));
        System.setProperty("http.proxyPort", String.valueOf(statServer.getAddress().getPort()));
    }

    /** The lines that the stats server has printed, waiting up to five seconds for this many. */
    List<String> statEvents(int count) throws InterruptedException {
        // 500 waits of 10 ms make the five seconds. Whatever lines exist are returned, even if
        // fewer than count.
        for (int i = 0; i < 500 && statLines.toString().lines().count() < count; i++) Thread.sleep(10);
        return statLines.toString().lines().collect(Collectors.toList());
    }

    @After
    public void stopStatServer() {
        if (statServer != null) statServer.stop(0);
        System.setProperty("http.proxyPort", statPort);
    }

    @Before
    public void knowAlertSound() {
        // A device decodes R.raw.alert; Robolectric's media player has to be told about it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.obberio.cheftimer/" + R.raw.alert),
                new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** Launches MainActivity and waits until loadTimersAsync has filled its list. */
    static ActivityController<MainActivity> launch() throws InterruptedException {
        // Taken before setup, so await can tell which threads the launch started.
        Set<Thread> before = threads();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        await(before);
        return controller;
    }

    static Set<Thread> threads() {
        return new HashSet<>(Thread.getAllStackTraces().keySet());
    }

    /** Waits for the app's threads started since then, such as loadTimersAsync's, and for what they post. */
    static void await(Set<Thread> before) throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only default-named threads are joined, each for at most 5 s. A thread still running
            // after that is left running.
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) thread.join(5000);
        }
        // Runs what those threads posted to the main looper.
        idle();
    }

    static MainActivity start() throws InterruptedException {
        return launch().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass as a device's ticks fall: each a little after its whole second. */
    static void seconds(int count) {
        // Shifts 10 ms past the second so each tick lands just after its whole second. The final
        // -10 ms undoes the shift, so seconds(3) advances exactly 3 s.
        ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        for (int i = 0; i < count; i++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            idle();
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(-10));
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Fills the open timer dialog and saves it. */
    static void fillAndSave(String name, Integer hours, Integer minutes, Integer secs) {
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        ((Switch) dialog.findViewById(R.id.s_alert)).setChecked(hours != null);
        if (hours != null) {
            ((EditText) dialog.findViewById(R.id.et_alert_hour)).setText(hours.toString());
            ((EditText) dialog.findViewById(R.id.et_alert_min)).setText(minutes.toString());
            ((EditText) dialog.findViewById(R.id.et_alert_second)).setText(secs.toString());
        }
        dialog.findViewById(R.id.b_save).performClick();
        idle();
    }

    static void addTimer(Activity activity, String name, Integer hours, Integer minutes, Integer secs) {
        activity.findViewById(R.id.fab_add_edit_button).performClick();
        fillAndSave(name, hours, minutes, secs);
    }

    static ViewGroup list(Activity activity) {
        return activity.findViewById(R.id.rv_timerlist);
    }

    static View row(Activity activity, int position) {
        return list(activity).getChildAt(position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void click(View row, int id) {
        row.findViewById(id).performClick();
        idle();
    }

    /** How many snackbars with this text the activity shows now. */
    static int snackbars(Activity activity, String text) {
        // Searches the whole content view, so any TextView with exactly this text counts.
        return count(activity.findViewById(android.R.id.content), text);
    }

    private static int count(View view, String text) {
        // Counts the view itself, then recurses into its children, so nested matches add up.
        int found = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found += count(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return found;
    }
}
