// Stand-in for Room's query: its SQL and its arguments.
package android.arch.persistence.room;

public class RoomSQLiteQuery {
    String sql;
    String[] arguments;

    private RoomSQLiteQuery(String sql, int argumentCount) {
        this.sql = sql;
        this.arguments = new String[argumentCount];
    }

    public static RoomSQLiteQuery acquire(String sql, int argumentCount) {
        return new RoomSQLiteQuery(sql, argumentCount);
    }

    /**
     * Release only clears fields; Room pools released queries.
     */
    public void release() {
        sql = null;
        arguments = null;
    }
}
