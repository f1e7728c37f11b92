package com.litesuits.orm.db.assit;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.litesuits.orm.db.TableManager;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.EntityTable;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for LiteOrm's SQLStatement: one SQL text with its bind arguments, run on a database.
 * The collection runs bind each entity's own values in one transaction.
 */
public class SQLStatement {
    public final String sql;
    public final Object[] bindArgs;

    public SQLStatement(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    /** Runs the insert; the new row id (written into an AUTO_INCREMENT key), or -1. */
    public long execInsert(SQLiteDatabase db, Object entity) {
        long id = run(db, bindArgs, true);
        TableManager.getTable(entity.getClass(), false).setId(entity, id);
        return id;
    }

    /** Inserts every entity; the number of rows inserted. */
    public int execInsertCollection(SQLiteDatabase db, Collection<?> list) {
        EntityTable table = TableManager.getTable(list.iterator().next().getClass(), false);
        int count = 0;
        db.beginTransaction();
        try {
            for (Object entity : list) {
                long id = run(db, table.values(entity), true);
                table.setId(entity, id);
                count += id == -1 ? 0 : 1;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /** Runs an update; the number of rows changed. */
    public int execUpdate(SQLiteDatabase db) {
        return (int) run(db, bindArgs, false);
    }

    /** Updates every entity's row; the number of rows changed. */
    public int execUpdateCollection(SQLiteDatabase db, Collection<?> list, ColumnsValue cvs) {
        EntityTable table = TableManager.getTable(list.iterator().next());
        int count = 0;
        db.beginTransaction();
        try {
            for (Object entity : list) {
                count += (int) run(db, SQLBuilder.updateArgs(table, entity, cvs), false);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /** Runs a delete; the number of rows deleted. */
    public int execDelete(SQLiteDatabase db) {
        return (int) run(db, bindArgs, false);
    }

    /** Runs a delete built for the collection (its keys are already bound). */
    public int execDeleteCollection(SQLiteDatabase db, Collection<?> list) {
        return execDelete(db);
    }

    /** Runs the query; one new entity per row. */
    public <T> ArrayList<T> query(SQLiteDatabase db, Class<T> claxx) {
        EntityTable table = TableManager.getTable(claxx, false);
        String[] args = null;
        if (bindArgs != null) {
            args = new String[bindArgs.length];
            for (int n = 0; n < args.length; n++) {
                args[n] = String.valueOf(bindArgs[n]);
            }
        }
        ArrayList<T> list = new ArrayList<T>();
        Cursor cursor = db.rawQuery(sql, args);
        try {
            Constructor<T> constructor = claxx.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                for (EntityTable.Property property : table.properties) {
                    int index = cursor.getColumnIndex(property.column);
                    if (index >= 0) property.set(entity, cursor, index);
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private long run(SQLiteDatabase db, Object[] args, boolean insert) {
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            for (int n = 0; args != null && n < args.length; n++) {
                Object arg = args[n];
                if (arg == null) statement.bindNull(n + 1);
                else if (arg instanceof byte[]) statement.bindBlob(n + 1, (byte[]) arg);
                else if (arg instanceof Float || arg instanceof Double) statement.bindDouble(n + 1, ((Number) arg).doubleValue());
                else if (arg instanceof Number) statement.bindLong(n + 1, ((Number) arg).longValue());
                else statement.bindString(n + 1, arg.toString());
            }
            return insert ? statement.executeInsert() : statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
