/*
 * Adds, edits and deletes timers through the UI, then builds a new database object and starts the
 * activity again. The test then checks that only the stored state comes back, with the surviving
 * timer keeping its id, its new name and its alert.
 */
package com.obberio.cheftimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

/** Timers are saved through the Room stand-in and come back after a restart. */
public class SavedTimersTest extends AppTest {

    @Test
    public void timersComeBackAfterARestart() throws Exception {
        MainActivity activity = start();
        addTimer(activity, "Pasta", 0, 1, 30);
        addTimer(activity, "Eggs", null, null, null);
        List<Timer> before = TimerListTest.saved();
        int eggsId = before.get(1).getId();
        // Ids are assigned on insert and must be positive and distinct.
        assertTrue(before.get(0).getId() > 0);
        assertNotEquals(before.get(0).getId(), eggsId);

        click(row(activity, 1), R.id.iv_settings);
        fillAndSave("Soft eggs", 0, 5, 0);
        click(row(activity, 0), R.id.iv_settings);
        // Pasta is deleted, which leaves only the edited Eggs.
        latestDialog().findViewById(R.id.b_delete).performClick();

        // A new start of the app: a new database object on the same file.
        AppDatabase old = SingletonDatabase.getInstance().getDatabase();
        SingletonDatabase.getInstance().onCreate();
        // Proves that the restart reads through a fresh database object and not a cached one.
        assertNotEquals(old, SingletonDatabase.getInstance().getDatabase());
        MainActivity restarted = start();

        assertEquals(1, list(restarted).getChildCount());
        assertEquals("Soft eggs", text(row(restarted, 0), R.id.tv_name));
        List<Timer> after = TimerListTest.saved();
        assertEquals(1, after.size());
        assertEquals(eggsId, after.get(0).getId());
        // 0 h 5 min 0 s is saved as 300 seconds.
        assertEquals(300, after.get(0).getSeconds());
        assertTrue(after.get(0).isAlert());
    }
}
