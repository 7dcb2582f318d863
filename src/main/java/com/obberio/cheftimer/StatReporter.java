/*
 * Sends a named usage event as an HTTP GET on a new background thread, tagged with a static app id
 * and a per-install random mask kept in the "memory" preferences. Each call reads the mask,
 * creating it on first use, and then returns at once. The response is echoed to standard output,
 * and errors are printed and dropped.
 */
package com.obberio.cheftimer;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class StatReporter {

    private static boolean enabled = true;
    private static int appId = 0;

    public static void report(String comment, Context context) {
        if (!enabled) return;

        SharedPreferences prefs = context.getSharedPreferences("memory", Context.MODE_PRIVATE); //получаем настройки
        // The string "null" is the marker for a missing mask.
        String userMask = prefs.getString("stat.mask", "null");

        // generate a random 25-character user mask on first use
        if (userMask.equals("null")) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < 25; i++) {

                // Each character is picked uniformly from the 36 lowercase letters and digits in
                // the literal.
                s.append("qwertyuiopasdfghjklzxcvbnm1234567890".charAt((int) (Math.random() * "qwertyuiopasdfghjklzxcvbnm1234567890".length())));
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("stat.mask", s.toString());
            editor.apply();
        }

        // Read back after apply, whose in-memory update is immediate, so the new mask is seen at
        // once.
        userMask = prefs.getString("stat.mask", "null");

        final String mask = userMask;

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL("http://stats.example/api/stat.php?app_id=" + appId + "&user_mask=" + mask + "&comment=" + comment);
                    connection = (HttpURLConnection) url.openConnection();
                    InputStream in = connection.getInputStream();
                    InputStreamReader reader = new InputStreamReader(in);
                    int data = reader.read();
                    // Reads one character at a time until read returns -1 at the end of the
                    // stream.
                    while (data != -1) {
                        char current = (char) data;
                        data = reader.read();
                        System.out.print(current);
                    }
                } catch (Exception e) {
                    // Failures stay on this thread; the caller never learns of them.
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
        t.start();
    }
}
