// Stand-in for Room's database base class, which no registry here serves. The generated subclass gives
// the open helper and the tracker; the database opens on its first use.
package android.arch.persistence.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.database.Cursor;

import java.util.List;

public abstract class RoomDatabase {
    /** The open database, set when it opens. */
    protected volatile SupportSQLiteDatabase mDatabase;
    protected List<Callback> mCallbacks;
    private SupportSQLiteOpenHelper openHelper;
    private InvalidationTracker tracker;

    /** Takes the configuration from Room's builder. */
    public void init(DatabaseConfiguration configuration) {
        openHelper = createOpenHelper(configuration);
        tracker = createInvalidationTracker();
    }

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    protected abstract InvalidationTracker createInvalidationTracker();

    /** Called by the generated class when the database opens, after it has set mDatabase; the tracker here watches nothing. */
    protected void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
    }

    /**
     * Any thread may query here; Room refuses the main thread unless main thread queries are
     * allowed.
     */
    private SupportSQLiteDatabase open() {
        return openHelper.getWritableDatabase();
    }

    public void beginTransaction() {
        open().beginTransaction();
    }

    public void setTransactionSuccessful() {
        open().setTransactionSuccessful();
    }

    public void endTransaction() {
        open().endTransaction();
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        return open().compileStatement(sql);
    }

    public Cursor query(RoomSQLiteQuery query) {
        return open().query(query.sql, query.arguments);
    }

    /** Told of the database's creation and opening. */
    public abstract static class Callback {
        public void onCreate(SupportSQLiteDatabase db) {
        }

        public void onOpen(SupportSQLiteDatabase db) {
        }
    }
}
