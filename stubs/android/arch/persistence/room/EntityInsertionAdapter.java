// Stand-in for Room's insert adapter: createQuery() its SQL, bind(statement, value) binds a value,
// insertAndReturnId(value) inserts it.
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter<T> {
    private final RoomDatabase database;

    public EntityInsertionAdapter(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public abstract void bind(SupportSQLiteStatement statement, T value);

    /** Inserts the value and gives its new row id. */
    public final long insertAndReturnId(T value) {
        SupportSQLiteStatement statement = database.compileStatement(createQuery());
        bind(statement, value);
        return statement.executeInsert();
    }
}
