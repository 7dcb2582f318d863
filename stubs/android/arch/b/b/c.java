// Stand-in for Room's insert adapter: a() its SQL, a(statement, value) binds a value, a(value) inserts it.
package android.arch.b.b;

public abstract class c<T> {
    private final f database;

    public c(f database) {
        this.database = database;
    }

    public abstract String a();

    public abstract void a(android.arch.b.a.f statement, T value);

    /** Inserts the value and gives its new row id. */
    public final long a(T value) {
        android.arch.b.a.f statement = database.a(a());
        a(statement, value);
        return statement.a();
    }
}
