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
	public static final String f_3 = SingleSQLiteImpl.class.getSimpleName();

	protected SingleSQLiteImpl(LiteOrm db) {
		super(db);
	}

	private SingleSQLiteImpl(DataBaseConfig config) {
		super(config);
	}

	/**
	 * Returns a new instance on every call; nothing here caches it.
	 */
	public static synchronized LiteOrm c(DataBaseConfig config) {
        return new SingleSQLiteImpl(config);
	}

    @Override
    public LiteOrm b() {
        return this;
    }

    @Override
    public LiteOrm c() {
        // Created on the first call and reused on later calls.
        return e_3 != null ? e_3 : (e_3 = new CascadeSQLiteImpl(this));
    }

    @Override
    public long b(Object entity) {
        // Every write below pairs acquireReference with releaseReference in finally. Any exception
        // is printed and not rethrown, so the caller gets -1.
        acquireReference();
        try {
            SQLiteDatabase db = b_3.getWritableDatabase();
            // d_3 gets the writable database and the entity before any statement is built.
            d_3.a(db, entity);
            SQLStatement sqs = SQLBuilder.a(entity);
            return sqs.execInsert(db, entity);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }
        return -1;
    }

    @Override
    public <T> int a(Collection<T> list) {
        acquireReference();
        try {
            // An empty collection returns -1, the same value as a failure; finally still releases
            // the reference.
            if (Checker.a(list)) {
                return -1;
            }
            SQLiteDatabase db = b_3.getWritableDatabase();
            // Only the first element is passed to d_3 and used to build the statement, so every
            // element must map to the same table.
            d_3.a(db, list.iterator().next());
            SQLStatement sqs = SQLBuilder.b(list.iterator().next());
            return sqs.execInsertCollection(db, list);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }
        return -1;
    }

    @Override
    public long c(Object entity) {
        // A null conflict algorithm is passed on.
        return a(entity, null);
    }

    @Override
    public long a(Object entity, ConflictAlgorithm conflictAlgorithm) {
        acquireReference();
        try {
            SQLiteDatabase db = b_3.getWritableDatabase();
            d_3.a(db, entity);
            SQLStatement sqs = SQLBuilder.a(entity, conflictAlgorithm);
            return sqs.execInsert(db, entity);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }
        return -1;
    }

    @Override
    public <T> int b(Collection<T> list) {
        return a(list, (ConflictAlgorithm) null);
    }

    @Override
    public <T> int a(Collection<T> list, ConflictAlgorithm conflictAlgorithm) {
        acquireReference();
        try {
            if (Checker.a(list)) {
                return -1;
            }
            SQLiteDatabase db = b_3.getWritableDatabase();
            SQLStatement sqs = SQLBuilder.b(list.iterator().next(), conflictAlgorithm);
            d_3.a(db, list.iterator().next());
            return sqs.execInsertCollection(db, list);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }
        return -1;
    }

    @Override
    public int d(Object entity) {
        // No where clause and no conflict algorithm.
        return a(entity, null, null);
    }

    @Override
    public int b(Object entity, ConflictAlgorithm conflictAlgorithm) {
        return a(entity, null, conflictAlgorithm);
    }

    @Override
    public int a(Object entity, ColumnsValue where, ConflictAlgorithm conflictAlgorithm) {
        acquireReference();
        try {
            SQLiteDatabase db = b_3.getWritableDatabase();
            d_3.a(db, entity);
            SQLStatement sqs = SQLBuilder.a(entity, where, conflictAlgorithm);
            return sqs.execUpdate(db);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }
        return -1;
    }

    @Override
    public <T> int c(Collection<T> list) {
        return a(list, null, null);
    }

    @Override
    public <T> int b(Collection<T> list, ConflictAlgorithm conflictAlgorithm) {
        return a(list, null, conflictAlgorithm);
    }

    @Override
    public <T> int a(Collection<T> list, ColumnsValue where, ConflictAlgorithm conflictAlgorithm) {
        acquireReference();
        try {
            if (Checker.a(list)) {
                return -1;
            }
            SQLiteDatabase db = b_3.getWritableDatabase();
            d_3.a(db, list.iterator().next());
            SQLStatement sqs = SQLBuilder.b(list.iterator().next(), where, conflictAlgorithm);
            return sqs.execUpdateCollection(db, list, where);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            releaseReference();
        }
        return -1;
    }

    @Override
    public int e(Object entity) {
        EntityTable table = TableManager.a(entity);
        // If d_3 rejects the table name, no reference is taken and -1 is returned without touching
        // the database.
        if (d_3.a(table.name)) {
            acquireReference();
            try {
                SQLiteDatabase db = b_3.getWritableDatabase();
                SQLStatement sqs = SQLBuilder.d(entity);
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
    public <T> int c(Class<T> clazz) {
        // Same as d(clazz), which deletes every row of the class's table.
        return d(clazz);
    }

    @Override
    public <T> int d(Collection<T> entitys) {
        acquireReference();
        try {
            if (Checker.a(entitys)) {
                return -1;
            }
            EntityTable table = TableManager.a(entitys.iterator().next());
            if (d_3.a(table.name)) {
                final SQLiteDatabase db = b_3.getWritableDatabase();
                // All batches share one transaction. A failure in any batch skips
                // setTransactionSuccessful, so endTransaction rolls back the earlier batches too.
                db.beginTransaction();
                try {
                    // deletes in batches of at most 999 entities within one transaction
                    int count = CollSpliter.a(entitys,
                            999, new CollSpliter.a_2<T>() {
                                @Override
                                public int a(ArrayList<T> list) throws Exception {
                                    SQLStatement sqs = SQLBuilder.a(list);
                                    return sqs.execDeleteCollection(db, list);
                                }
                            });
                    // Reached only after every batch has returned.
                    db.setTransactionSuccessful();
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
    public <T> int a(Class<T> clazz, WhereBuilder where) {
        // The class argument is ignored; the table comes from the where builder.
        return a(where);
    }

    @Override
    public int a(WhereBuilder where) {
        EntityTable table = TableManager.a(where.a(), false);
        if (d_3.a(table.name)) {
            acquireReference();
            try {
                SQLiteDatabase db = b_3.getWritableDatabase();
                SQLStatement sqs = where.g();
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
    public <T> int d(Class<T> clazz) {
        EntityTable table = TableManager.a(clazz, false);
        if (d_3.a(table.name)) {
            acquireReference();
            try {
                SQLiteDatabase db = b_3.getWritableDatabase();
                SQLStatement sqs = SQLBuilder.a(clazz);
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
    public <T> int a(Class<T> clazz, long start, long end, String order) {
        EntityTable table = TableManager.a(clazz, false);
        if (d_3.a(table.name)) {
            acquireReference();
            try {
                // This is thrown inside the try, so it is printed and -1 is returned instead of
                // reaching the caller.
                if (start < 0 || end < start) {
                    throw new RuntimeException("start must >=0 and smaller than end");
                }
                /*each params must 0 and above ,and end must greater than start */
                if (start != 0) {
                    // start=10, end=20 gives offset 9 and count 11. start=0, end=5 gives offset 0
                    // and count 5. end of Integer.MAX_VALUE gives count -1, which SQLite treats as
                    // no limit.
                    start--;    //e.g:select 10 tables : start = 10 is 10th table
                }
                // SQLite are 0-based index ,so in programming: start = start-1;
                long perCount = end == Integer.MAX_VALUE ? -1 : (end - start);
                //SQLite just use limit and offset but not end
                SQLStatement sqs = SQLBuilder.a(clazz, start, perCount, order);
                SQLiteDatabase db = b_3.getWritableDatabase();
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
    public <T> ArrayList<T> e(Class<T> clazz) {
        // Uses a builder with no conditions, so every row is returned.
        return b(new QueryBuilder<T>(clazz));
    }

    @Override
    public <T> ArrayList<T> b(QueryBuilder<T> builder) {
        EntityTable table = TableManager.a(builder.a(), false);
        ArrayList<T> list;
        // A missing table gives an empty list, never null. Query exceptions are not caught here,
        // so they reach the caller.
        if (d_3.a(table.name)) {
            acquireReference();
            try {
                // Only reads, so the readable database is enough.
                SQLiteDatabase db = b_3.getReadableDatabase();
                SQLStatement sqs = builder.f();
                list = sqs.query(db, builder.a());
            } finally {
                releaseReference();
            }
        } else {
            list = new ArrayList<T>();
        }
        return list;
    }

    @Override
    public <T> T a(long id, Class<T> clazz) {
        // The id is bound as a string parameter.
        return a(String.valueOf(id), clazz);
    }

    @Override
    public <T> T a(String id, Class<T> clazz) {
        EntityTable table = TableManager.a(clazz, false);
        if (d_3.a(table.name)) {
            acquireReference();
            try {
                // Matches the key column through a bound parameter. Only the first row is
                // returned, or null when there is none.
                ArrayList<T> list = (ArrayList<T>) new QueryBuilder<T>(clazz)
                        .a(table.key.column + "=?", new Object[]{id}
                        ).f().query(b_3.getReadableDatabase(), clazz);
                return Checker.a(list) ? null : list.get(0);
            } finally {
                releaseReference();
            }
        }
        return null;
    }
}
