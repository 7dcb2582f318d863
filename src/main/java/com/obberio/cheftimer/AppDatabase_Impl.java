/*
 * Concrete Room database for a single Timer table. It builds the SQLite open helper whose delegate
 * creates, drops and validates that table's schema. It registers Timer with the invalidation
 * tracker and lazily creates one RoomTimerDao. Room calls createOpenHelper and
 * createInvalidationTracker while setting the database up. onOpen stores the opened database and
 * starts invalidation tracking before any user callback runs.
 */
package com.obberio.cheftimer;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase
{
    /**
     * The field is volatile so that the unsynchronized null check in timerDao sees a DAO fully
     * published by another thread.
     */
    private volatile TimerDao _timerDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration)
    {
        // Delegate(1) declares schema version 1. The first hash passed at the end is the same one
        // createAllTables writes into room_master_table, which lets RoomOpenHelper check on open
        // whether the file's schema matches this code.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1)
        {
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db)
            {
                // Only Timer is dropped here. room_master_table is left in place, and
                // createAllTables overwrites its row with INSERT OR REPLACE.
                _db.execSQL("DROP TABLE IF EXISTS `Timer`");
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase _db)
            {
                // These column names, types and NOT NULL flags must match the TableInfo expected
                // in validateMigration, or opening after a migration throws.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Timer` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT NOT NULL, `Seconds` INTEGER NOT NULL, `Alert` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed key 42 with INSERT OR REPLACE keeps a single identity row, overwritten
                // rather than duplicated on each create.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c9e914302f1492b4a16eb9605ffbfc38\")");
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db)
            {
                // The database is stored and invalidation tracking started before the user
                // callbacks below, so those callbacks see a tracked database. A null callback list
                // just skips the loop.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null)
                {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++)
                    {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db)
            {
                if (mCallbacks != null)
                {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++)
                    {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db)
            {
                // Expected shape: all four columns are NOT NULL, ID has primary-key position 1 and
                // the others 0 (not in the key), and there are no foreign keys or indices.
                final HashMap<String, TableInfo.Column> _columnsTimer = new HashMap<>(4);
                _columnsTimer.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1));
                _columnsTimer.put("Name", new TableInfo.Column("Name", "TEXT", true, 0));
                _columnsTimer.put("Seconds", new TableInfo.Column("Seconds", "INTEGER", true, 0));
                _columnsTimer.put("Alert", new TableInfo.Column("Alert", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTimer = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesTimer = new HashSet<>(0);
                final TableInfo _infoTimer = new TableInfo("Timer", _columnsTimer, _foreignKeysTimer, _indicesTimer);
                // Reads the actual schema from the migrated file. Any difference fails equality
                // and throws with both descriptions, for example Seconds stored as TEXT instead of
                // INTEGER.
                final TableInfo _existingTimer = TableInfo.read(_db, "Timer");
                if (!_infoTimer.equals(_existingTimer))
                {
                    throw new IllegalStateException("Migration didn't properly handle Timer(com.obberio.cheftimer.Timer).\n"
                            + " Expected:\n" + _infoTimer + "\n"
                            + " Found:\n" + _existingTimer);
                }
            }
        }, "c9e914302f1492b4a16eb9605ffbfc38", "df46ab88f6f7fe0c410bd7169c01218e");
        final SupportSQLiteOpenHelper.Configuration _configuration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The helper comes from the configured factory. This class supplies only the database name
        // and the callback built above.
        final SupportSQLiteOpenHelper _sqliteOpenHelper = configuration.sqliteOpenHelperFactory.create(_configuration);
        return _sqliteOpenHelper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only changes to the Timer table are observed.
        return new InvalidationTracker(this, "Timer");
    }

    @Override
    public TimerDao timerDao() {
        // The fast path skips the lock once the DAO exists. The second check inside the lock stops
        // two threads that both saw null from building two DAOs.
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
