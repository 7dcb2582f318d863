/*
 * Points the app at the local stats server, starts it and adds a timer, then expects exactly two
 * lines in order. Both lines carry app_id=0 and the 25-character user mask that the app stored in
 * its memory preferences.
 */
package com.obberio.cheftimer;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The app's stats reach the stats server that a setting points at. */
public class StatsTest extends AppTest {

    @Test
    public void startAndAddReachTheStatServer() throws Exception {
        startStatServer();
        MainActivity activity = start();
        addTimer(activity, "Pasta", null, null, null);

        String mask = activity.getSharedPreferences("memory", Context.MODE_PRIVATE).getString("stat.mask", null);
        assertEquals(25, mask.length());
        List<String> expected = Arrays.asList("app_id=0 user_mask=" + mask + " comment=start_app",
                "app_id=0 user_mask=" + mask + " comment=add_timer");
        // statEvents waits up to five seconds, since the lines can arrive after start() and
        // addTimer return.
        assertEquals(expected, statEvents(2));
    }
}
