// Stand-in for Room's query: its SQL and its arguments.
package android.arch.b.b;

public class i {
    String sql;
    String[] arguments;

    private i(String sql, int argumentCount) {
        this.sql = sql;
        this.arguments = new String[argumentCount];
    }

    public static i a(String sql, int argumentCount) {
        return new i(sql, argumentCount);
    }

    /** Releases the query. */
    public void b() {
        sql = null;
        arguments = null;
    }
}
