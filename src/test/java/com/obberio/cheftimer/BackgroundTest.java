/*
 * Follows running timers out of MainActivity and back again. A pause with timers running finishes
 * the activity and sends a start intent to ForegroundService. The test then plays the host's part:
 * it starts the service, fires its alarm and reports the service as running, and the next launch
 * sends stop so the timers come back. Robolectric records startService calls without running them,
 * so reportRunning fakes ActivityManager's running-service list and deliver feeds queued intents
 * to the service by hand.
 */
package com.obberio.cheftimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;
import java.util.Set;

/** Leaving the app with running timers hands them to ForegroundService, and the next start takes them back. */
public class BackgroundTest extends AppTest {

    @Test
    public void runningTimersGoToTheServiceAndComeBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        // Pasta alerts at 1 minute and Eggs has no alert, so only Pasta should get an alarm.
        addTimer(activity, "Pasta", 0, 1, 0);
        addTimer(activity, "Eggs", null, null, null);
        click(row(activity, 0), R.id.iv_play_pause);
        click(row(activity, 1), R.id.iv_play_pause);
        seconds(10);

        // Leaving with timers running finishes the activity and sends a single start intent.
        controller.pause();
        assertTrue(activity.isFinishing());
        // getNextStartedService pops the intent from the recorded queue, so the later call sees
        // only the newer stop intent.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("start", start.getAction());
        assertEquals(ForegroundService.class.getName(), start.getComponent().getClassName());

        // The host's part: start the service with the app's intent.
        ForegroundService service = Robolectric.buildService(ForegroundService.class, start).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("ChefTimerServiceChannel", notification.getChannelId());
        assertEquals(app.getString(R.string.noty_timer_running_content), shadowOf(notification).getContentText());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // One alarm for the one alerting timer. Pasta's 60 s alert minus the 10 s already counted
        // leaves about 50 s, and the window (49 s, 50 s] allows for time spent between scheduling
        // and this check.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm scheduled = alarms.getScheduledAlarms().get(0);
        long inMillis = scheduled.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(inMillis > 49000 && inMillis <= 50000);

        // The host's part: fire the alarm.
        Intent alarm = shadowOf(scheduled.operation).getSavedIntent();
        assertEquals(SoundBroadcastReceiver.class.getName(), alarm.getComponent().getClassName());
        SoundBroadcastReceiver receiver = new SoundBroadcastReceiver();
        receiver.onReceive(app, alarm);
        // receiver.player is the MediaPlayer the receiver created; played counts it once it has
        // started or completed.
        assertEquals(1, TimerListTest.played(Collections.singletonList(receiver.player)));

        // The host's part: report the service running on the next start, and hand it the stop intent.
        reportRunning(app);
        // reportRunning must come first, so the new MainActivity finds the service running and
        // sends it the stop intent.
        MainActivity restarted = start();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals("stop", stop.getAction());
        // The test delivers the stop intent itself, with startId 2 after the first start's 1. idle
        // then runs what the hand-back posted.
        service.onStartCommand(stop, 0, 2);
        idle();
        seconds(1);

        // Both timers read 11 s: 10 s before the pause plus the 1 s tick after the return. The
        // clock did not move while the service held them, so the hand-over neither lost nor
        // doubled any seconds.
        assertEquals("00:00:11", text(row(restarted, 0), R.id.tv_timer));
        assertEquals("00:00:11", text(row(restarted, 1), R.id.tv_timer));
        // Stopping cancels Pasta's alarm, takes the service out of the foreground and stops it.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    static void reportRunning(Application app) {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, ForegroundService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
    }

    /** The host's part: the service runs each start request that the app has sent. */
    static void deliver(Application app, ForegroundService service) {
        // Pops recorded start intents until the queue is empty, passing each to onStartCommand
        // with startId 0.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) service.onStartCommand(intent, 0, 0);
        idle();
    }

    @Test
    public void leavingOrTheServiceReplyBeforeTheListLoads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppDatabase database = SingletonDatabase.getInstance().getDatabase();
        Timer pasta = new Timer();
        pasta.setName("Pasta");
        // The timer is inserted first so the service's JSON can refer to it by its database id.
        long id = database.timerDao().insert(pasta);
        // An earlier session left Pasta running in the service at 5 s.
        Intent start = new Intent(app, ForegroundService.class).setAction("start").putExtra("input",
                "[{\"id\":" + id + ",\"name\":\"Pasta\",\"running\":true,\"lastBase\":" + (SystemClock.elapsedRealtime() - 5000) + "}]");
        // lastBase is elapsedRealtime minus 5000, so Pasta has already run for 5 s when the
        // service starts.
        ForegroundService service = Robolectric.buildService(ForegroundService.class, start).create().startCommand(0, 1).get();
        reportRunning(app);

        // A write holds the database, so the list loads late.
        Set<Thread> before = threads();
        // The thread set is taken before setup, so await later joins only threads started by the
        // launch, such as the list loader.
        database.beginTransaction();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause();
        // A pause before the list has loaded must not finish the activity, even though the service
        // holds a running timer.
        assertFalse(controller.get().isFinishing());
        // The launch's requests reach the service while the list is still empty.
        deliver(app, service);
        controller.resume();
        database.endTransaction();
        // endTransaction frees the database. await joins the loader and runs what it posted, and
        // the second deliver passes on requests made after loading.
        await(before);
        deliver(app, service);
        seconds(1);

        // 5 s in the service plus the 1 s tick gives 00:00:06, so the running state survived both
        // early events.
        assertEquals("00:00:06", text(row(controller.get(), 0), R.id.tv_timer));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
