// Stand-in for Room's delete and update adapter: a() its SQL, a(statement, value) binds a value, a(value) runs it.
package android.arch.b.b;

public abstract class b_2<T> {
    private final f database;

    public b_2(f database) {
        this.database = database;
    }

    public abstract String a();

    public abstract void a(android.arch.b.a.f statement, T value);

    /** Runs the statement for the value and gives the number of rows that it touched. */
    public final int a(T value) {
        android.arch.b.a.f statement = database.a(a());
        a(statement, value);
        return statement.b();
    }
}
