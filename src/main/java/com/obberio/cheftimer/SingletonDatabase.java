package com.obberio.cheftimer;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.arch.persistence.room.Room;
import android.os.Build;

/**
 * Application subclass holding the Room database and a static instance. instance is null until
 * onCreate runs.
 */
public class SingletonDatabase extends Application {

    private AppDatabase database;
    public static SingletonDatabase instance;

    public static SingletonDatabase getInstance() {
        return instance;
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            CharSequence name = "ChefTimerService";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("ChefTimerServiceChannel", name, importance);
            // A null sound makes this channel's notifications silent.
            channel.setSound(null, null);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public AppDatabase getDatabase() {
        return database;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set before the database is built so that getInstance() works from the start.
        instance = this;

        // Room forbids queries on the main thread by default, so callers use worker threads.
        database = Room.databaseBuilder(this, AppDatabase.class, "database").build();

        createNotificationChannel();
    }
}
