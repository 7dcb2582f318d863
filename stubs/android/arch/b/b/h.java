// Stand-in for Room's open helper callback: it creates, opens and, for a file of another version,
// drops, creates again and validates the schema through the generated delegate.
package android.arch.b.b;

public class h extends android.arch.b.a.c.a {
    private final a delegate;

    public h(a_2 configuration, a delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.delegate = delegate;
    }

    @Override
    public void a(android.arch.b.a.b db) {
        delegate.b(db);
        delegate.d(db);
    }

    @Override
    public void b(android.arch.b.a.b db) {
        delegate.a(db);
        delegate.b(db);
        delegate.e(db);
    }

    @Override
    public void c(android.arch.b.a.b db) {
        delegate.c(db);
    }

    /** The generated schema: a drops all tables, b creates them, c opens, d is told of creation, e validates. */
    public abstract static class a {
        final int version;

        public a(int version) {
            this.version = version;
        }

        public abstract void a(android.arch.b.a.b db);

        public abstract void b(android.arch.b.a.b db);

        public abstract void c(android.arch.b.a.b db);

        protected abstract void d(android.arch.b.a.b db);

        protected abstract void e(android.arch.b.a.b db);
    }
}
