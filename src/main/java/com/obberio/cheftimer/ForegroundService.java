/*
 * Foreground service that takes a JSON list of timers from a "start" intent and schedules a
 * wake-up alarm broadcast to SoundBroadcastReceiver for each running alert timer that is still
 * due. It also shows its foreground notification. A later "stop" intent sends the held timers back
 * as JSON in a GET_NEW_TIMERS broadcast, cancels the alarms by request code and stops the service.
 * The timers, alarm intent and request counter set on start are the state read on stop.
 */
package com.obberio.cheftimer;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ForegroundService extends Service
{
    /**
     * These are the timers as decoded on start. The service itself never modifies them before
     * sending them back.
     */
    private List<Timer> timers;
    private AlarmManager alarmManager;
    private Intent alarmIntent;
    /**
     * This is the next unused PendingIntent request code. Each alarm takes a distinct code so that
     * equal broadcast intents don't collapse into one PendingIntent.
     */
    private int requestCount = 0;

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Callers must set the action to "start" or "stop", because getAction() is dereferenced
        // directly.
        if (intent.getAction().equals("start")) {
            // Init timers
            timers = loadTimers(intent);
            // Create alarm intent
            alarmIntent = new Intent(this, SoundBroadcastReceiver.class);
            // Set alarms for alert timers that are running
            alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            for (Timer timer: timers) {
                if (timer.isRunning() && timer.isAlert()) {
                    long actual = SystemClock.elapsedRealtime();
                    long started = timer.getBase();
                    int seconds = timer.getSeconds();
                    // Remaining time is the duration minus the time elapsed since base. A 300 s
                    // timer started 120000 ms ago gives 300000 - 120000 = 180000 ms. A delay of
                    // zero or less means the timer is already due, so no alarm is set.
                    int delay = (int) (seconds * 1000 - (actual - started));
                    if (delay > 0) {
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), requestCount, alarmIntent, 0);
                        if (alarmManager != null) {
                            // The delay is measured on the elapsed-realtime clock, but the alarm
                            // is set on the wall clock by adding that delay to currentTimeMillis.
                            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pendingIntent);
                        }
                        // The code advances only when a PendingIntent was created, so codes 0 to
                        // requestCount-1 are the ones in use.
                        requestCount++;
                    }
                }
            }
            // Create notification
            Intent notificationIntent = new Intent(this, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
            String notificationText = getString(R.string.noty_timer_running_content);
            Notification notification =
                    new NotificationCompat.Builder(this, "ChefTimerServiceChannel")
                            .setContentText(notificationText)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentIntent(pendingIntent)
                            .setColor(Color.WHITE)
                            .build();
            // Start in foreground
            startForeground(1, notification);
        }
        if (intent.getAction().equals("stop")) {
            // Send timers back as a broadcast
            String json = new Gson().toJson(timers);
            Intent answerIntent = new Intent();
            answerIntent.setAction("GET_NEW_TIMERS");
            answerIntent.putExtra("NEW_TIMERS", json);
            sendBroadcast(answerIntent);
            // Remove pending alarms
            cancelAlarms();
            // Stop
            stopForeground(true);
            stopSelf();
        }
        // Do not recreate the service after it is killed
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    private List<Timer> loadTimers(Intent intent) {
        // The intent must carry extras with an "input" JSON array. A missing value falls back to
        // "", which Gson decodes as null, not as an empty list.
        String jsonTimers = intent.getExtras().getString("input", "");
        return new Gson().fromJson(jsonTimers, new TypeToken<List<Timer>>(){}.getType());
    }

    private void cancelAlarms()
    {
        // Counts down from requestCount to 0 inclusive and leaves the counter at -1. With two
        // alarms set (codes 0 and 1, requestCount 2), it cancels codes 2, 1 and 0, and code 2 was
        // never used for an alarm.
        while (requestCount >= 0) {
            alarmManager.cancel(PendingIntent.getBroadcast(getApplicationContext(), requestCount, alarmIntent, 0));
            requestCount--;
        }
    }
}
