// Stand-in for Room's delete and update adapter: createQuery() its SQL, bind(statement, value) binds a
// value, handle(value) runs it.
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteStatement;

public abstract class EntityDeletionOrUpdateAdapter<T> {
    private final RoomDatabase database;

    public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public abstract void bind(SupportSQLiteStatement statement, T value);

    /** Runs the statement for the value and gives the number of rows that it touched. */
    public final int handle(T value) {
        // Compiles a new statement on each call; Room reuses one.
        SupportSQLiteStatement statement = database.compileStatement(createQuery());
        bind(statement, value);
        return statement.executeUpdateDelete();
    }
}
