package com.obberio.cheftimer;

import android.arch.b.b.b_2;
import android.arch.b.b.i;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for accessing the Timer entity. Similar to a Data-Access Object in the Room persistent
 * sense.
 */

public class RoomTimerDao implements TimerDao {
    /**
     * Each write method wraps its adapter call in a transaction, so a failure leaves no partial
     * change.
     */
    private final android.arch.b.b.f database;
    private final android.arch.b.b.c insertAdapter;
    private final b_2 deleteAdapter;
    private final b_2 updateAdapter;

    public RoomTimerDao(final android.arch.b.b.f database) {

        this.database = database;
        this.insertAdapter = new android.arch.b.b.c<Timer>(database) {
            @Override
            public String a() {
                // nullif(?, 0) turns id 0 into null so SQLite assigns a fresh row id, and returns
                // it.
                return "INSERT OR ABORT INTO `Timer`(`ID`,`Name`,`Seconds`,`Alert`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void a(android.arch.b.a.f statement, Timer value) {
                statement.a(1, value.getId());
                if (value.getName() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, value.getName());
                }
                statement.a(3, value.getSeconds());
                // The boolean is stored as an integer column, 1 or 0. getAll reads any nonzero
                // value as true.
                final long tmp = value.isAlert() ? 1 : 0;
                statement.a(4, tmp);
            }
        };
        this.deleteAdapter = new b_2<Timer>(database) {
            @Override
            public String a() {
                return "DELETE FROM `Timer` WHERE `ID` = ?";
            }

            @Override
            public void a(android.arch.b.a.f statement, Timer value) {
                statement.a(1, value.getId());
            }
        };
        this.updateAdapter = new b_2<Timer>(database) {
            @Override
            public String a() {
                // Bind 5 and bind 1 are both the timer id, so the row is matched and rewritten
                // under the same id.
                return "UPDATE OR ABORT `Timer` SET `ID` = ?,`Name` = ?,`Seconds` = ?,`Alert` = ? WHERE `ID` = ?";
            }

            @Override
            public void a(android.arch.b.a.f statement, Timer value) {
                statement.a(1, value.getId());
                if (value.getName() == null) {
                    statement.a(2);
                } else {
                    statement.a(2, value.getName());
                }
                statement.a(3, value.getSeconds());
                final long tmp = value.isAlert() ? 1 : 0;
                statement.a(4, tmp);
                statement.a(5, value.getId());
            }
        };
    }

    @Override
    public long insert(final Timer timer) {
        database.f();
        try {
            long _result = insertAdapter.a(timer);
            // Marks success before the end call. If it is skipped because of an exception, the end
            // call rolls the insert back.
            database.h();
            return _result;
        } finally {
            database.g();
        }
    }

    @Override
    public List<Timer> getAll() {
        final String _sql = "SELECT * FROM timer";
        final i _statement = i.a(_sql, 0);
        final Cursor cursor = database.a(_statement);
        try {
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("ID");
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("Name");
            final int _cursorIndexOfSeconds = cursor.getColumnIndexOrThrow("Seconds");
            final int _cursorIndexOfAlert = cursor.getColumnIndexOrThrow("Alert");
            // Builds timers from stored fields only. Running and paused state always start false
            // after loading.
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
            // Closes the cursor and releases the query statement even when a column lookup throws.
            cursor.close();
            _statement.b();
        }
    }

    @Override
    public void update(final Timer timer) {
        database.f();
        try {
            updateAdapter.a(timer);
            database.h();
        } finally {
            database.g();
        }
    }

    @Override
    public void delete(final Timer timer) {
        database.f();
        try {
            deleteAdapter.a(timer);
            database.h();
        } finally {
            database.g();
        }
    }
}
