package com.litesuits.orm;

import android.content.Context;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.TableManager;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.impl.SingleSQLiteImpl;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the LiteOrm library's base class (no registry serves the library). The project's own
 * com.litesuits.orm.db.impl.SingleSQLiteImpl is its single-database implementation and overrides
 * every operation below; the cascade sibling (CascadeSQLiteImpl) runs them on that single
 * implementation through the defaults here. The work is real SQLite work.
 */
public abstract class LiteOrm extends SQLiteClosable {
    /** The database helper. */
    protected SQLiteOpenHelper b_3;
    /** The table manager. */
    protected TableManager d_3;
    /** The other implementation on the same database (single or cascade). */
    protected LiteOrm e_3;

    /** Opens (creating on first use) the named database and returns its single-database LiteOrm. */
    public static LiteOrm b(Context context, String dbName) {
        return SingleSQLiteImpl.c(new DataBaseConfig(context, dbName));
    }

    protected LiteOrm(DataBaseConfig config) {
        b_3 = new SQLiteOpenHelper(config.context.getApplicationContext(), config.dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        d_3 = new TableManager(b_3);
    }

    protected LiteOrm(LiteOrm other) {
        b_3 = other.b_3;
        d_3 = other.d_3;
        e_3 = other;
    }

    @Override
    protected void onAllReferencesReleased() {
        b_3.close();
    }

    /** The single-database implementation. */
    public abstract LiteOrm b();

    /** The cascade implementation. */
    public abstract LiteOrm c();

    /** Save (insert or replace by key); the row id, or -1 on failure. */
    public long b(Object entity) { return b().b(entity); }

    public <T> int a(Collection<T> list) { return b().a(list); }

    /** Insert. */
    public long c(Object entity) { return b().c(entity); }

    public long a(Object entity, ConflictAlgorithm conflictAlgorithm) { return b().a(entity, conflictAlgorithm); }

    public <T> int b(Collection<T> list) { return b().b(list); }

    public <T> int a(Collection<T> list, ConflictAlgorithm conflictAlgorithm) { return b().a(list, conflictAlgorithm); }

    /** Update by key. */
    public int d(Object entity) { return b().d(entity); }

    public int b(Object entity, ConflictAlgorithm conflictAlgorithm) { return b().b(entity, conflictAlgorithm); }

    public int a(Object entity, ColumnsValue cvs, ConflictAlgorithm conflictAlgorithm) { return b().a(entity, cvs, conflictAlgorithm); }

    public <T> int c(Collection<T> list) { return b().c(list); }

    public <T> int b(Collection<T> list, ConflictAlgorithm conflictAlgorithm) { return b().b(list, conflictAlgorithm); }

    public <T> int a(Collection<T> list, ColumnsValue cvs, ConflictAlgorithm conflictAlgorithm) { return b().a(list, cvs, conflictAlgorithm); }

    /** Delete by key. */
    public int e(Object entity) { return b().e(entity); }

    public <T> int c(Class<T> claxx) { return b().c(claxx); }

    public <T> int d(Collection<T> list) { return b().d(list); }

    @Deprecated
    public <T> int a(Class<T> claxx, WhereBuilder where) { return b().a(claxx, where); }

    public int a(WhereBuilder where) { return b().a(where); }

    /** Delete all rows. */
    public <T> int d(Class<T> claxx) { return b().d(claxx); }

    /** Delete the rows start..end in the given order. */
    public <T> int a(Class<T> claxx, long start, long end, String orderColumn) { return b().a(claxx, start, end, orderColumn); }

    /** Query all rows. */
    public <T> ArrayList<T> e(Class<T> claxx) { return b().e(claxx); }

    /** Query through a builder. */
    public <T> ArrayList<T> b(QueryBuilder<T> builder) { return b().b(builder); }

    /** Query by key. */
    public <T> T a(long id, Class<T> claxx) { return b().a(id, claxx); }

    public <T> T a(String id, Class<T> claxx) { return b().a(id, claxx); }
}
