// Stand-in for Room's SQLite layer: a compiled statement over android.database.sqlite.SQLiteStatement.
package android.arch.b.a;

import android.database.sqlite.SQLiteStatement;

public class f {
    private final SQLiteStatement statement;

    f(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    /** Binds null. */
    public void a(int index) {
        statement.bindNull(index);
    }

    /** Runs an insert and gives the new row id. */
    public long a() {
        return statement.executeInsert();
    }

    /** Runs an update or delete and gives the number of rows that it touched. */
    public int b() {
        return statement.executeUpdateDelete();
    }
}
