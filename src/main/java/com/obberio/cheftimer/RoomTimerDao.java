/*
 * Persists Timer rows through a RoomDatabase. The constructor builds one insert, one delete and
 * one update adapter, and each write method wraps its adapter call in a transaction. getAll maps
 * every row of the query into a fresh Timer. Only the id, name, seconds and alert flag are written
 * or read; run state and bound views are not stored.
 */
package com.obberio.cheftimer;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for accessing the Timer entity. Similar to a Data-Access Object in the Room persistent
 * sense.
 */

public class RoomTimerDao implements TimerDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertAdapter;
    private final EntityDeletionOrUpdateAdapter deleteAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    public RoomTimerDao(final RoomDatabase database) {

        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Timer>(database) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so a Timer that was never saved has no key
                // bound and the database can assign one. OR ABORT makes a constraint violation
                // fail the statement.
                return "INSERT OR ABORT INTO `Timer`(`ID`,`Name`,`Seconds`,`Alert`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Timer value) {
                statement.bindLong(1, value.getId());
                // A null name is bound as SQL NULL; bindString is used only for non-null values.
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                statement.bindLong(3, value.getSeconds());
                // The alert flag is stored as 1 or 0, and getAll reads any nonzero value back as
                // true.
                final long tmp = value.isAlert() ? 1 : 0;
                statement.bindLong(4, tmp);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Timer>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Timer` WHERE `ID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Timer value) {
                statement.bindLong(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Timer>(database) {
            @Override
            public String createQuery() {
                // The id is bound twice, once as the new ID and once in the WHERE clause, so the
                // row keyed by the timer's id is rewritten with the same key.
                return "UPDATE OR ABORT `Timer` SET `ID` = ?,`Name` = ?,`Seconds` = ?,`Alert` = ? WHERE `ID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Timer value) {
                statement.bindLong(1, value.getId());
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                statement.bindLong(3, value.getSeconds());
                final long tmp = value.isAlert() ? 1 : 0;
                statement.bindLong(4, tmp);
                statement.bindLong(5, value.getId());
            }
        };
    }

    @Override
    public long insert(final Timer timer) {
        // setTransactionSuccessful runs only if the adapter returns normally. endTransaction in
        // finally then commits, or rolls back if an exception skipped the success mark. The result
        // is the new row id, which callers store as the timer's id.
        database.beginTransaction();
        try {
            long _result = insertAdapter.insertAndReturnId(timer);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Timer> getAll() {
        final String _sql = "SELECT * FROM timer";
        // The query takes zero bind arguments. The pooled statement is released in finally
        // together with the cursor, even if reading fails.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor cursor = database.query(_statement);
        try {
            // Column indexes are looked up once by name; if a column is missing, this throws
            // before any row is read.
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("ID");
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("Name");
            final int _cursorIndexOfSeconds = cursor.getColumnIndexOrThrow("Seconds");
            final int _cursorIndexOfAlert = cursor.getColumnIndexOrThrow("Alert");
            final List<Timer> _result = new ArrayList<Timer>(cursor.getCount());
            while (cursor.moveToNext()) {
                final Timer _item;
                _item = new Timer();
                _item.setId(cursor.getInt(_cursorIndexOfId));
                _item.setName(cursor.getString(_cursorIndexOfName));
                _item.setSeconds(cursor.getInt(_cursorIndexOfSeconds));
                final int tmp;
                tmp = cursor.getInt(_cursorIndexOfAlert);
                _item.setAlert(tmp != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
            _statement.release();
        }
    }

    @Override
    public void update(final Timer timer) {
        // Uses the same commit-or-roll-back pattern as insert. A timer whose id matches no row
        // changes nothing.
        database.beginTransaction();
        try {
            updateAdapter.handle(timer);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(final Timer timer) {
        // The delete matches only on id, so the timer must carry the id that insert returned.
        database.beginTransaction();
        try {
            deleteAdapter.handle(timer);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
