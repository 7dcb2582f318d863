// Stand-in for Room's SQLite layer: a compiled statement over android.database.sqlite.SQLiteStatement.
package android.arch.persistence.db;

import android.database.sqlite.SQLiteStatement;

public class SupportSQLiteStatement {
    private final SQLiteStatement statement;

    SupportSQLiteStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    /** Runs an insert and gives the new row id. */
    public long executeInsert() {
        return statement.executeInsert();
    }

    /** Runs an update or delete and gives the number of rows that it touched. */
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
