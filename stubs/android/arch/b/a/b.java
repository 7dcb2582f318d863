// Stand-in for Room's SQLite layer, which no registry here serves: an open database over android.database.sqlite.
package android.arch.b.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class b {
    private final SQLiteDatabase database;

    public b(SQLiteDatabase database) {
        this.database = database;
    }

    /** Runs SQL that returns nothing. */
    public void c(String sql) {
        database.execSQL(sql);
    }

    /** Compiles a statement. */
    public f a(String sql) {
        return new f(database.compileStatement(sql));
    }

    /** Runs a query with its arguments. */
    public Cursor a(String sql, String[] arguments) {
        return database.rawQuery(sql, arguments);
    }

    /** Begins a transaction. */
    public void a() {
        database.beginTransaction();
    }

    /** Marks the transaction successful. */
    public void b() {
        database.setTransactionSuccessful();
    }

    /** Ends the transaction: it is committed if it was marked successful, else rolled back. */
    public void d() {
        database.endTransaction();
    }
}
