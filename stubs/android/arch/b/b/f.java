// Stand-in for Room's database base class, which no registry here serves. The generated subclass gives
// the open helper (b) and the tracker (c); the database opens on its first use.
package android.arch.b.b;

import android.database.Cursor;

import java.util.List;

public abstract class f {
    /** The open database, set when it opens. */
    protected volatile android.arch.b.a.b a_4;
    /** Callbacks told of the database's creation (a) and opening (b). */
    protected List<a> c_3;
    private android.arch.b.a.c openHelper;
    private d tracker;

    /** Takes the configuration from Room's builder. */
    public void a(a_2 configuration) {
        openHelper = b(configuration);
        tracker = c();
    }

    protected abstract android.arch.b.a.c b(a_2 configuration);

    protected abstract d c();

    /** Called by the generated class when the database opens. */
    protected void a(android.arch.b.a.b db) {
        a_4 = db;
    }

    private android.arch.b.a.b open() {
        return openHelper.a();
    }

    /** Begins a transaction. */
    public void f() {
        open().a();
    }

    /** Marks the transaction successful. */
    public void h() {
        open().b();
    }

    /** Ends the transaction. */
    public void g() {
        open().d();
    }

    /** Compiles a statement. */
    public android.arch.b.a.f a(String sql) {
        return open().a(sql);
    }

    /** Runs a query. */
    public Cursor a(i query) {
        return open().a(query.sql, query.arguments);
    }

    public abstract static class a {
        public void a(android.arch.b.a.b db) {
        }

        public void b(android.arch.b.a.b db) {
        }
    }
}
