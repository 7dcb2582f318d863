// Stand-in for Room's SQLite layer: the open helper over android.database.sqlite.SQLiteOpenHelper,
// with its configuration b and the callback type a.
package android.arch.b.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class c {
    private final SQLiteOpenHelper helper;

    public c(final b configuration) {
        final a callback = configuration.callback;
        helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.a(new android.arch.b.a.b(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.b(new android.arch.b.a.b(db));
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.b(new android.arch.b.a.b(db));
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.c(new android.arch.b.a.b(db));
            }
        };
    }

    /** The database, opened for writing; the callback hears of its creation, version change and opening. */
    public android.arch.b.a.b a() {
        return new android.arch.b.a.b(helper.getWritableDatabase());
    }

    /** What the open helper tells of the database: a(db) it was created, b(db) it has another version, c(db) it opened. */
    public abstract static class a {
        final int version;

        protected a(int version) {
            this.version = version;
        }

        public abstract void a(android.arch.b.a.b db);

        public abstract void b(android.arch.b.a.b db);

        public abstract void c(android.arch.b.a.b db);
    }

    /** Makes an open helper from its configuration. */
    public interface d {
        c a(b configuration);
    }

    /** The open helper's configuration: a(Context) gives its builder. */
    public static class b {
        final Context context;
        final String name;
        final c.a callback;

        private b(Context context, String name, c.a callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }

        public static a a(Context context) {
            return new a(context);
        }

        public static class a {
            private final Context context;
            private String name;
            private c.a callback;

            a(Context context) {
                this.context = context;
            }

            public a a(String name) {
                this.name = name;
                return this;
            }

            public a a(c.a callback) {
                this.callback = callback;
                return this;
            }

            public b a() {
                return new b(context, name, callback);
            }
        }
    }
}
