/*
 * Inserts one timer straight into the database before launch, then checks that the started
 * activity lists it as a single row with a zeroed clock.
 */
package com.obberio.cheftimer;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;

/** The app's start: Robolectric creates SingletonDatabase and launches MainActivity, which lists the saved timers. */
public class StartTest extends AppTest {

    @Test
    public void startListsSavedTimers() throws Exception {
        Timer pasta = new Timer();
        pasta.setName("Pasta");
        SingletonDatabase.getInstance().getDatabase().timerDao().insert(pasta);

        ViewGroup list = list(start());

        for (int i = 0; i < list.getChildCount(); i++) {
            // The rows are printed before the assertions, so a failing count still shows in the
            // output what was listed.
            System.out.println("timer " + text(list.getChildAt(i), R.id.tv_name) + " " + text(list.getChildAt(i), R.id.tv_timer));
        }
        assertEquals(1, list.getChildCount());
        assertEquals("Pasta", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("00:00:00", text(list.getChildAt(0), R.id.tv_timer));
    }
}
