package com.obberio.cheftimer;

import android.arch.b.b.a_2;
import android.arch.b.b.h;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase
{
    private volatile TimerDao _timerDao;

    @Override
    protected android.arch.b.a.c b(a_2 configuration)
    {
        final h _openCallback = new h(configuration, new h.a(1)
        {
            @Override
            public void a(android.arch.b.a.b _db)
            {
                _db.c("DROP TABLE IF EXISTS `Timer`");
            }

            @Override
            public void b(android.arch.b.a.b _db)
            {
                _db.c("CREATE TABLE IF NOT EXISTS `Timer` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT NOT NULL, `Seconds` INTEGER NOT NULL, `Alert` INTEGER NOT NULL)");
                _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c9e914302f1492b4a16eb9605ffbfc38\")");
            }

            @Override
            public void c(android.arch.b.a.b _db)
            {
                AppDatabase_Impl.this.a_4 = _db;
                AppDatabase_Impl.this.a(_db);
                if (AppDatabase_Impl.this.c_3 != null)
                {
                    int _size = AppDatabase_Impl.this.c_3.size();
                    for (int _i = 0; _i < _size; _i++)
                    {
                        AppDatabase_Impl.this.c_3.get(_i).b(_db);
                    }
                }
            }

            @Override
            protected void d(android.arch.b.a.b _db)
            {
                if (AppDatabase_Impl.this.c_3 != null)
                {
                    int _size = AppDatabase_Impl.this.c_3.size();
                    for (int _i = 0; _i < _size; _i++)
                    {
                        AppDatabase_Impl.this.c_3.get(_i).a(_db);
                    }
                }
            }

            @Override
            protected void e(android.arch.b.a.b _db)
            {
                final HashMap<String, android.arch.b.b.b.a.a_2> _columnsTimer = new HashMap<>(4);
                _columnsTimer.put("ID", new android.arch.b.b.b.a.a_2("ID", "INTEGER", true, 1));
                _columnsTimer.put("Name", new android.arch.b.b.b.a.a_2("Name", "TEXT", true, 0));
                _columnsTimer.put("Seconds", new android.arch.b.b.b.a.a_2("Seconds", "INTEGER", true, 0));
                _columnsTimer.put("Alert", new android.arch.b.b.b.a.a_2("Alert", "INTEGER", true, 0));
                final HashSet<android.arch.b.b.b.a.b> _foreignKeysTimer = new HashSet<>(0);
                final HashSet<android.arch.b.b.b.a.d> _indicesTimer = new HashSet<>(0);
                final android.arch.b.b.b.a _infoTimer = new android.arch.b.b.b.a("Timer", _columnsTimer, _foreignKeysTimer, _indicesTimer);
                final android.arch.b.b.b.a _existingTimer = android.arch.b.b.b.a.a(_db, "Timer");
                if (!_infoTimer.equals(_existingTimer))
                {
                    throw new IllegalStateException("Migration didn't properly handle Timer(com.obberio.cheftimer.Timer).\n"
                            + " Expected:\n" + _infoTimer + "\n"
                            + " Found:\n" + _existingTimer);
                }
            }
        }, "c9e914302f1492b4a16eb9605ffbfc38", "df46ab88f6f7fe0c410bd7169c01218e");
        final android.arch.b.a.c.b _configuration = android.arch.b.a.c.b.a(configuration.b)
                .a(configuration.c)
                .a(_openCallback)
                .a();
        final android.arch.b.a.c _sqliteOpenHelper = configuration.a.a(_configuration);
        return _sqliteOpenHelper;
    }

    @Override
    protected android.arch.b.b.d c() {
        return new android.arch.b.b.d(this, "Timer");
    }

    @Override
    public TimerDao timerDao() {
        if (_timerDao != null) {
            return _timerDao;
        } else {
            synchronized(this) {
                if(_timerDao == null) {
                    _timerDao = new RoomTimerDao(this);
                }
                return _timerDao;
            }
        }
    }
}
