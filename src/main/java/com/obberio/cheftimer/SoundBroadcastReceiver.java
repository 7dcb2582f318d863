package com.obberio.cheftimer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

/**
 * Plays the alert sound on each broadcast.
 */
public class SoundBroadcastReceiver extends BroadcastReceiver {

    MediaPlayer player;

    @Override
    public void onReceive(Context context, Intent intent) {
        //Новый плеер при новом срабатывании сигнала

        player = playAlert(context);
    }

    /**
     * Plays the alert sound once on a new player, which is released when it completes.
     */
    static MediaPlayer playAlert(Context context) {
        MediaPlayer player = MediaPlayer.create(context, R.raw.alert);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
        return player;
    }
}
