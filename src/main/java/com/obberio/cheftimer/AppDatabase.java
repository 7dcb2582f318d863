/*
 * Room database base type whose single abstract method supplies the timer DAO.
 */
package com.obberio.cheftimer;

import android.arch.persistence.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase
{
    public abstract TimerDao timerDao();
}
