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
    protected SQLiteOpenHelper mHelper;
    /** The table manager. */
    protected TableManager mTableManager;
    /** The other implementation on the same database (single or cascade). */
    protected LiteOrm otherDatabase;

    /** Opens (creating on first use) the named database and returns its single-database LiteOrm. */
    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return SingleSQLiteImpl.newInstance(new DataBaseConfig(context, dbName));
    }

    protected LiteOrm(DataBaseConfig config) {
        mHelper = new SQLiteOpenHelper(config.context.getApplicationContext(), config.dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        mTableManager = new TableManager(mHelper);
    }

    protected LiteOrm(LiteOrm other) {
        mHelper = other.mHelper;
        mTableManager = other.mTableManager;
        otherDatabase = other;
    }

    @Override
    protected void onAllReferencesReleased() {
        mHelper.close();
    }

    /** The single-database implementation. */
    public abstract LiteOrm single();

    /** The cascade implementation. */
    public abstract LiteOrm cascade();

    /** Save (insert or replace by key); the row id, or -1 on failure. */
    public long save(Object entity) { return single().save(entity); }

    public <T> int save(Collection<T> list) { return single().save(list); }

    /** Insert. */
    public long insert(Object entity) { return single().insert(entity); }

    public long insert(Object entity, ConflictAlgorithm conflictAlgorithm) { return single().insert(entity, conflictAlgorithm); }

    public <T> int insert(Collection<T> list) { return single().insert(list); }

    public <T> int insert(Collection<T> list, ConflictAlgorithm conflictAlgorithm) { return single().insert(list, conflictAlgorithm); }

    /** Update by key. */
    public int update(Object entity) { return single().update(entity); }

    public int update(Object entity, ConflictAlgorithm conflictAlgorithm) { return single().update(entity, conflictAlgorithm); }

    public int update(Object entity, ColumnsValue cvs, ConflictAlgorithm conflictAlgorithm) { return single().update(entity, cvs, conflictAlgorithm); }

    public <T> int update(Collection<T> list) { return single().update(list); }

    public <T> int update(Collection<T> list, ConflictAlgorithm conflictAlgorithm) { return single().update(list, conflictAlgorithm); }

    public <T> int update(Collection<T> list, ColumnsValue cvs, ConflictAlgorithm conflictAlgorithm) { return single().update(list, cvs, conflictAlgorithm); }

    /** Delete by key. */
    public int delete(Object entity) { return single().delete(entity); }

    public <T> int delete(Class<T> claxx) { return single().delete(claxx); }

    public <T> int delete(Collection<T> list) { return single().delete(list); }

    @Deprecated
    public <T> int delete(Class<T> claxx, WhereBuilder where) { return single().delete(claxx, where); }

    public int delete(WhereBuilder where) { return single().delete(where); }

    /** Delete all rows. */
    public <T> int deleteAll(Class<T> claxx) { return single().deleteAll(claxx); }

    /** Delete the rows start..end in the given order. */
    public <T> int delete(Class<T> claxx, long start, long end, String orderColumn) { return single().delete(claxx, start, end, orderColumn); }

    /** Query all rows. */
    public <T> ArrayList<T> query(Class<T> claxx) { return single().query(claxx); }

    /** Query through a builder. */
    public <T> ArrayList<T> query(QueryBuilder<T> builder) { return single().query(builder); }

    /** Query by key. */
    public <T> T queryById(long id, Class<T> claxx) { return single().queryById(id, claxx); }

    public <T> T queryById(String id, Class<T> claxx) { return single().queryById(id, claxx); }
}
