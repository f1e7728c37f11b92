/*
 * Runs LiteOrm's save, insert, update, delete and query operations directly against an Android
 * SQLiteDatabase obtained from mHelper. Each write takes a reference, opens the writable database,
 * makes mTableManager check or create the entity's table, builds a statement through SQLBuilder
 * and executes it, and releases the reference in finally. Deletes and queries first ask
 * mTableManager whether the table exists and skip the database when it does not. Write failures
 * are caught, printed and returned as -1, while the query methods let exceptions reach the caller.
 * cascade() creates a CascadeSQLiteImpl around this instance on first use and keeps it in
 * otherDatabase.
 */
package com.litesuits.orm.db.impl;

import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.TableManager;
import com.litesuits.orm.db.assit.Checker;
import com.litesuits.orm.db.assit.CollSpliter;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLBuilder;
import com.litesuits.orm.db.assit.SQLStatement;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.litesuits.orm.db.model.EntityTable;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 类描述：数据库实现 in library LiteOrm
 *
 */
public final class SingleSQLiteImpl extends LiteOrm {
	public static final String TAG = SingleSQLiteImpl.class.getSimpleName();

	protected SingleSQLiteImpl(LiteOrm db) {
		super(db);
	}

	private SingleSQLiteImpl(DataBaseConfig config) {
		super(config);
	}

	/**
	 * Synchronized on the class, so concurrent calls run one at a time, yet every call still
	 * returns a new instance.
	 */
	public static synchronized LiteOrm newInstance(DataBaseConfig config) {
        return new SingleSQLiteImpl(config);
	}

    @Override
    public LiteOrm single() {
        // Returns this instance unchanged, since it already serves the single-table operations.
        return this;
    }

    @Override
    public LiteOrm cascade() {
        // Built on the first call and stored in otherDatabase, so later calls return the same
        // object.
        return otherDatabase != null ? otherDatabase : (otherDatabase = new CascadeSQLiteImpl(this));
    }

    @Override
    public long save(Object entity) {
        // acquireReference is paired with releaseReference in finally, so the reference is dropped
        // on success, on a caught exception and on an early return.
        acquireReference();
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            // mTableManager gets the writable database and the entity before any statement is
            // built.
            mTableManager.checkOrCreateTable(db, entity);
            SQLStatement sqs = SQLBuilder.buildReplaceSql(entity);
            return sqs.execInsert(db, entity);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }
        // Reached only after an exception was caught and printed, so -1 tells the caller the save
        // failed.
        return -1;
    }

    @Override
    public <T> int save(Collection<T> list) {
        acquireReference();
        try {
            // An empty collection returns -1 at once, the same value as a failure, and the finally
            // block still releases the reference.
            if (Checker.isEmpty(list)) {
                return -1;
            }
            SQLiteDatabase db = mHelper.getWritableDatabase();
            // Only the first element is passed to mTableManager and used to build the statement, so
            // every element must map to the same table.
            mTableManager.checkOrCreateTable(db, list.iterator().next());
            // iterator().next() is called twice, so the collection must yield the same first
            // element on each new iterator.
            SQLStatement sqs = SQLBuilder.buildReplaceAllSql(list.iterator().next());
            return sqs.execInsertCollection(db, list);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }
        return -1;
    }

    @Override
    public long insert(Object entity) {
        // Passes a null ConflictAlgorithm through to buildInsertSql unchanged.
        return insert(entity, null);
    }

    @Override
    public long insert(Object entity, ConflictAlgorithm conflictAlgorithm) {
        acquireReference();
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            mTableManager.checkOrCreateTable(db, entity);
            SQLStatement sqs = SQLBuilder.buildInsertSql(entity, conflictAlgorithm);
            return sqs.execInsert(db, entity);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }
        return -1;
    }

    @Override
    public <T> int insert(Collection<T> list) {
        return insert(list, null);
    }

    @Override
    public <T> int insert(Collection<T> list, ConflictAlgorithm conflictAlgorithm) {
        acquireReference();
        try {
            if (Checker.isEmpty(list)) {
                return -1;
            }
            SQLiteDatabase db = mHelper.getWritableDatabase();
            // Here the statement is built before the table check, the reverse of save. Both steps
            // read only the first element, so all elements must share its table.
            SQLStatement sqs = SQLBuilder.buildInsertAllSql(list.iterator().next(), conflictAlgorithm);
            mTableManager.checkOrCreateTable(db, list.iterator().next());
            return sqs.execInsertCollection(db, list);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }
        return -1;
    }

    @Override
    public int update(Object entity) {
        // Both single-entity overloads delegate with a null where.
        return update(entity, null, null);
    }

    @Override
    public int update(Object entity, ConflictAlgorithm conflictAlgorithm) {
        return update(entity, null, conflictAlgorithm);
    }

    @Override
    public int update(Object entity, ColumnsValue where, ConflictAlgorithm conflictAlgorithm) {
        acquireReference();
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            mTableManager.checkOrCreateTable(db, entity);
            // Unlike the insert path, execUpdate receives only the database, because the values
            // come from the statement built from this entity.
            SQLStatement sqs = SQLBuilder.buildUpdateSql(entity, where, conflictAlgorithm);
            return sqs.execUpdate(db);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }
        return -1;
    }

    @Override
    public <T> int update(Collection<T> list) {
        return update(list, null, null);
    }

    @Override
    public <T> int update(Collection<T> list, ConflictAlgorithm conflictAlgorithm) {
        return update(list, null, conflictAlgorithm);
    }

    @Override
    public <T> int update(Collection<T> list, ColumnsValue where, ConflictAlgorithm conflictAlgorithm) {
        acquireReference();
        try {
            if (Checker.isEmpty(list)) {
                return -1;
            }
            SQLiteDatabase db = mHelper.getWritableDatabase();
            mTableManager.checkOrCreateTable(db, list.iterator().next());
            SQLStatement sqs = SQLBuilder.buildUpdateAllSql(list.iterator().next(), where, conflictAlgorithm);
            // where is used twice: once to build the statement and again when executing it for
            // each element of the list.
            return sqs.execUpdateCollection(db, list, where);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }
        return -1;
    }

    @Override
    public int delete(Object entity) {
        // getTable and the created-table check run outside the try block, so an exception from
        // either reaches the caller instead of becoming -1.
        EntityTable table = TableManager.getTable(entity);
        // If mTableManager rejects the table name, no reference is taken and -1 is returned without touching
        // the database.
        if (mTableManager.isSQLTableCreated(table.name)) {
            acquireReference();
            try {
                SQLiteDatabase db = mHelper.getWritableDatabase();
                SQLStatement sqs = SQLBuilder.buildDeleteSql(entity);
                return sqs.execDelete(db);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                releaseReference();
            }
        }
        return -1;
    }

    @Override
    public <T> int delete(Class<T> clazz) {
        // Same as deleteAll(clazz), which deletes every row of the class's table.
        return deleteAll(clazz);
    }

    @Override
    public <T> int delete(Collection<T> entitys) {
        acquireReference();
        try {
            if (Checker.isEmpty(entitys)) {
                return -1;
            }
            // Only the first entity's table is checked, so the whole collection is treated as
            // belonging to that table.
            EntityTable table = TableManager.getTable(entitys.iterator().next());
            if (mTableManager.isSQLTableCreated(table.name)) {
                final SQLiteDatabase db = mHelper.getWritableDatabase();
                // A single transaction covers all batches. endTransaction in the inner finally
                // always runs, and if a batch throws, setTransactionSuccessful is skipped, so
                // SQLite rolls back the batches already executed. The exception then reaches the
                // outer catch, which returns -1.
                db.beginTransaction();
                try {
                    // deletes in batches of at most 999 entities within one transaction
                    int count = CollSpliter.split(entitys,
                            999, new CollSpliter.Spliter<T>() {
                                @Override
                                public int oneSplit(ArrayList<T> list) throws Exception {
                                    // Each batch builds its own statement from that sublist of at
                                    // most 999 entities.
                                    SQLStatement sqs = SQLBuilder.buildDeleteSql(list);
                                    return sqs.execDeleteCollection(db, list);
                                }
                            });
                    db.setTransactionSuccessful();
                    // The total is whatever CollSpliter.split adds up from the per-batch results
                    // of oneSplit.
                    return count;
                } finally {
                    db.endTransaction();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }
        return -1;
    }

    @Override
    @Deprecated
    public <T> int delete(Class<T> clazz, WhereBuilder where) {
        // clazz is ignored; the table class is taken from the WhereBuilder itself.
        return delete(where);
    }

    @Override
    public int delete(WhereBuilder where) {
        // The table is resolved from the class held by the WhereBuilder, and createStatementDelete
        // builds the SQL from its conditions.
        EntityTable table = TableManager.getTable(where.getTableClass(), false);
        if (mTableManager.isSQLTableCreated(table.name)) {
            acquireReference();
            try {
                SQLiteDatabase db = mHelper.getWritableDatabase();
                SQLStatement sqs = where.createStatementDelete();
                return sqs.execDelete(db);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                releaseReference();
            }
        }
        return -1;
    }

    @Override
    public <T> int deleteAll(Class<T> clazz) {
        EntityTable table = TableManager.getTable(clazz, false);
        if (mTableManager.isSQLTableCreated(table.name)) {
            acquireReference();
            try {
                SQLiteDatabase db = mHelper.getWritableDatabase();
                // The statement is built from the class alone, with no condition on rows.
                SQLStatement sqs = SQLBuilder.buildDeleteAllSql(clazz);
                return sqs.execDelete(db);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                releaseReference();
            }
        }
        return -1;
    }

    @Override
    public <T> int delete(Class<T> clazz, long start, long end, String order) {
        EntityTable table = TableManager.getTable(clazz, false);
        if (mTableManager.isSQLTableCreated(table.name)) {
            acquireReference();
            try {
                // This check sits inside the try block, so the RuntimeException is caught and
                // printed and the method returns -1 rather than throwing.
                if (start < 0 || end < start) {
                    throw new RuntimeException("start must >=0 and smaller than end");
                }
                /*each params must 0 and above ,and end must greater than start */
                if (start != 0) {
                    // For example, start 10 and end 20 become offset 9 and perCount 11. Start 0
                    // and end 5 keep offset 0 and give perCount 5. An end of Integer.MAX_VALUE
                    // gives perCount -1 whatever start is.
                    start--;    //e.g:select 10 tables : start = 10 is 10th table
                }
                // SQLite are 0-based index ,so in programming: start = start-1;
                long perCount = end == Integer.MAX_VALUE ? -1 : (end - start);
                //SQLite just use limit and offset but not end
                SQLStatement sqs = SQLBuilder.buildDeleteSql(clazz, start, perCount, order);
                SQLiteDatabase db = mHelper.getWritableDatabase();
                return sqs.execDelete(db);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                releaseReference();
            }
        }
        return -1;
    }

    @Override
    public <T> ArrayList<T> query(Class<T> clazz) {
        return query(new QueryBuilder<T>(clazz));
    }

    @Override
    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        // If the table is missing, the method returns an empty list rather than null. There is no
        // catch here, so an exception from building or running the query reaches the caller after
        // the reference is released.
        EntityTable table = TableManager.getTable(builder.getQueryClass(), false);
        ArrayList<T> list;
        if (mTableManager.isSQLTableCreated(table.name)) {
            acquireReference();
            try {
                // Reads use getReadableDatabase, unlike every write path above.
                SQLiteDatabase db = mHelper.getReadableDatabase();
                SQLStatement sqs = builder.createStatement();
                list = sqs.query(db, builder.getQueryClass());
            } finally {
                releaseReference();
            }
        } else {
            list = new ArrayList<T>();
        }
        return list;
    }

    @Override
    public <T> T queryById(long id, Class<T> clazz) {
        // The long id is converted to a string so that both overloads share one path; the value is
        // bound as a query argument.
        return queryById(String.valueOf(id), clazz);
    }

    @Override
    public <T> T queryById(String id, Class<T> clazz) {
        EntityTable table = TableManager.getTable(clazz, false);
        if (mTableManager.isSQLTableCreated(table.name)) {
            acquireReference();
            try {
                // Matches the table's key column against id through a "?" placeholder, so the id
                // is bound as an argument and not joined into the SQL text.
                ArrayList<T> list = new QueryBuilder<T>(clazz)
                        .where(table.key.column + "=?", new Object[]{id}
                        ).createStatement().query(mHelper.getReadableDatabase(), clazz);
                // Returns only the first matching row, or null when none match.
                return Checker.isEmpty(list) ? null : list.get(0);
            } finally {
                releaseReference();
            }
        }
        // null is also returned when the table has not been created, so callers cannot tell a
        // missing table from a missing row.
        return null;
    }
}
