/*
 * Holds one timer's stored settings (id, name, alert seconds, alert flag) together with its run
 * state and the list-row views it drives. bindViews must run before start, pause, clearAlert,
 * setElapsedBase or attachTickListener, because they use the Chronometer and layout without null
 * checks; reset checks for them first. The Chronometer counts up from a base in elapsedRealtime.
 * pause saves that base as an offset and start restores it, while the tick listener formats the
 * display and raises the alert.
 */
package com.obberio.cheftimer;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

public class Timer {
    /**
     * Marked transient so Java serialization skips the context and view references; only bindViews
     * sets them.
     */
    private transient Context context;
    private transient View timerView;
    private transient View rootView;
    private transient Chronometer chronometer;
    private int id;
    private String name;
    private int seconds;
    private boolean alert;
    private boolean paused = false;
    private boolean running = false;
    /**
     * Holds the base minus the pause moment, so it is zero or negative; for example, a base of
     * 1000 paused at 61000 stores -60000.
     */
    private long pausedOffset = 0;
    /**
     * The base seen at the last tick, returned by getBase; it stays 0 until a tick runs.
     */
    private long lastBase;

    public Timer() {
    }
    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    /**
     * Sets the base and renders HH:MM:SS at once instead of waiting for a tick. For example,
     * 3725000 ms elapsed gives 1 hour with 125000 left, then 2 minutes with 5000 left, then 5
     * seconds, so the text is 01:02:05.
     */
    public void setElapsedBase(long elapsedBase) {
        chronometer.setBase(elapsedBase);

        final long  start = SystemClock.elapsedRealtime();
        long elapsed = start - chronometer.getBase();

        int hours = (int) (elapsed / 3600000);
        elapsed = elapsed - hours * 3600000;
        int minutes = (int) elapsed / 60000;
        elapsed = elapsed - minutes * 60000;
        int seconds = (int) elapsed / 1000;

        // Values under ten get a leading zero; larger hour counts print all their digits.
        String hoursS = hours <10 ? "0"+hours : hours+"";
        String minutesS = minutes <10 ? "0"+minutes : minutes+"";
        String secondsS = seconds <10 ? "0"+seconds : seconds+"";

        String formatTime = hoursS+":"+minutesS+":"+secondsS;
        chronometer.setText(formatTime);

    }

    public void bindViews(View timerView, Context context, View rootView) {
        this.timerView = timerView;
        this.context = context;
        this.rootView = rootView;
        chronometer = this.timerView.findViewById(R.id.tv_timer);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isRunning() {
        return running;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    /**
     * Runs on each Chronometer tick and replaces the default text with the same HH:MM:SS format
     * that setElapsedBase uses. It also records the base for getBase.
     */
    public void attachTickListener() {
        chronometer.setOnChronometerTickListener(
                new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer chronometer) {
                        final long  start = SystemClock.elapsedRealtime();
                        long elapsed = start - chronometer.getBase();
                        lastBase = chronometer.getBase();
                        int hours = (int) (elapsed / 3600000);
                        long rest = elapsed - hours * 3600000;
                        int minutes = (int) rest / 60000;
                        rest = rest - minutes * 60000;
                        int seconds = (int) rest / 1000;

                        String hoursS = hours <10 ? "0"+hours : hours+"";
                        String minutesS = minutes <10 ? "0"+minutes : minutes+"";
                        String secondsS = seconds <10 ? "0"+seconds : seconds+"";

                        String formatTime = hoursS+":"+minutesS+":"+secondsS;

                        chronometer.setText(formatTime);

                        if (alert) {
                            // Notify only during the first second past the alert time; keep the alert color afterwards
                            if (elapsed > Timer.this.seconds * 1000 && elapsed < (Timer.this.seconds + 1) * 1000) {
                                MainActivity.showSnackbar(rootView, getName()+context.getResources().getString(R.string.was_finished));
                                SoundBroadcastReceiver.playAlert(context);
                            }
                            if (elapsed > Timer.this.seconds * 1000) {
                                timerView.setBackgroundColor(ContextCompat.getColor(context, R.color.alert));
                            }
                        }

                    }
                });
    }

    public void clearAlert() {
        // Moving the base to now restarts the count at zero; the count only advances if the
        // Chronometer has been started.
        chronometer.setBase(SystemClock.elapsedRealtime());
        timerView.setBackgroundColor(ContextCompat.getColor(context, R.color.no_alert));
    }

    public void start() {
        // Adding the saved offset resumes the count. With -60000 stored and a start at 100000, the
        // base becomes 40000, so elapsed shows 60000 again; with an offset of 0 the count starts
        // at zero.
        chronometer.setBase(SystemClock.elapsedRealtime() + pausedOffset);
        chronometer.start();
        ImageView playPauseButton = timerView.findViewById(R.id.iv_play_pause);
        playPauseButton.setImageResource(R.drawable.pause);
        setRunning(true);
    }

    /**
     * Leaves the running and paused flags unchanged; callers set them.
     */
    public void pause() {
        long stop = SystemClock.elapsedRealtime();
        pausedOffset = chronometer.getBase() - stop;
        chronometer.stop();
        ImageView playPauseButton = timerView.findViewById(R.id.iv_play_pause);
        playPauseButton.setImageResource(R.drawable.play);
    }

    public String getName() {
        return name;
    }

    public boolean isAlert() {
        return alert;
    }

    /**
     * Stops the Chronometer and zeroes both the count and the pause offset. It restarts only if
     * the running flag is still set, so a running timer keeps counting from zero.
     */
    public void reset() {
        if (chronometer != null) {
            timerView.setBackgroundColor(ContextCompat.getColor(context, R.color.no_alert));
            chronometer.stop();
            clearAlert();
            pausedOffset = 0;
            if (isRunning()) {
                chronometer.start();
            }
        }
    }

    public int getId() {
        return id;
    }

    public long getBase() {
        return lastBase;
    }
}
