package com.litesuits.orm.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.model.EntityTable;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for LiteOrm's TableManager: the entity tables of the classes, and which of them exist in
 * the database.
 */
public final class TableManager {
    private static final Map<Class<?>, EntityTable> TABLES = new ConcurrentHashMap<Class<?>, EntityTable>();

    private final SQLiteOpenHelper helper;
    private final Set<String> created = Collections.synchronizedSet(new HashSet<String>());

    public TableManager(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** The table of the entity's class, which must have a @PrimaryKey. */
    public static EntityTable getTable(Object entity) {
        return getTable(entity.getClass(), true);
    }

    /** The table of the class; with needPK, a class without a @PrimaryKey is refused. */
    public static EntityTable getTable(Class<?> claxx, boolean needPK) {
        EntityTable table = TABLES.get(claxx);
        if (table == null) {
            table = new EntityTable(claxx);
            TABLES.put(claxx, table);
        }
        if (needPK && table.key == null) {
            throw new IllegalArgumentException(claxx.getName() + " has no @PrimaryKey field");
        }
        return table;
    }

    /** Creates the entity's table if it does not exist yet. */
    public void checkOrCreateTable(SQLiteDatabase db, Object entity) {
        EntityTable table = getTable(entity.getClass(), false);
        if (!created.contains(table.name)) {
            db.execSQL(table.createSql());
            created.add(table.name);
        }
    }

    /** Whether the table exists in the database. */
    public boolean isSQLTableCreated(String tableName) {
        if (!created.contains(tableName)) {
            Cursor cursor = helper.getReadableDatabase().rawQuery(
                    "SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{tableName});
            try {
                if (cursor.moveToFirst()) created.add(tableName);
            } finally {
                cursor.close();
            }
        }
        return created.contains(tableName);
    }
}
