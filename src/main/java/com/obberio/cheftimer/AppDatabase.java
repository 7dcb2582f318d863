package com.obberio.cheftimer;

public abstract class AppDatabase extends android.arch.b.b.f
{
    public abstract TimerDao timerDao();
}
