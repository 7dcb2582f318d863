package com.obberio.cheftimer;

import java.util.List;

/**
 * DAO for accessing the Timer entity. Similar to a Data-Access Object in the Room persistent
 * sense.
 */

public interface TimerDao {

    /**
     * Returns the new row id.
     */
    long insert(Timer timer);

    List<Timer> getAll();

    void update(Timer timer);

    void delete(Timer timer);
}
