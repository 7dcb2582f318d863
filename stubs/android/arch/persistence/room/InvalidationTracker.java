// Stand-in for Room's invalidation tracker: it knows the database and the tables that it watches.
package android.arch.persistence.room;

public class InvalidationTracker {
    final RoomDatabase database;
    final String[] tableNames;

    public InvalidationTracker(RoomDatabase database, String... tableNames) {
        this.database = database;
        this.tableNames = tableNames;
    }
}
