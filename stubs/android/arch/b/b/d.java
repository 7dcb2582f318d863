// Stand-in for Room's invalidation tracker: it knows the database and the tables that it watches.
package android.arch.b.b;

public class d {
    final f database;
    final String[] tableNames;

    public d(f database, String... tableNames) {
        this.database = database;
        this.tableNames = tableNames;
    }
}
