package com.litesuits.orm.db.assit;

import com.litesuits.orm.db.TableManager;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.litesuits.orm.db.model.EntityTable;
import com.litesuits.orm.db.model.ColumnsValue;

import java.util.Collection;

/**
 * Stand-in for LiteOrm's SQLBuilder. Every value goes in as a bind argument. A statement built for
 * a collection (build...AllSql) has no arguments: each entity's values are bound when it runs.
 */
public final class SQLBuilder {
    private SQLBuilder() {
    }

    /** REPLACE of the entity. */
    public static SQLStatement buildReplaceSql(Object entity) {
        return insert("REPLACE", entity, true);
    }

    /** REPLACE for a collection of such entities. */
    public static SQLStatement buildReplaceAllSql(Object entity) {
        return insert("REPLACE", entity, false);
    }

    /** INSERT of the entity. */
    public static SQLStatement buildInsertSql(Object entity, ConflictAlgorithm algorithm) {
        return insert(algorithm == null ? "INSERT" : "INSERT OR " + algorithm, entity, true);
    }

    /** INSERT for a collection of such entities. */
    public static SQLStatement buildInsertAllSql(Object entity, ConflictAlgorithm algorithm) {
        return insert(algorithm == null ? "INSERT" : "INSERT OR " + algorithm, entity, false);
    }

    /** UPDATE of the entity's row: the given columns, or all. */
    public static SQLStatement buildUpdateSql(Object entity, ColumnsValue cvs, ConflictAlgorithm algorithm) {
        return update(entity, cvs, algorithm, true);
    }

    /** UPDATE for a collection of such entities. */
    public static SQLStatement buildUpdateAllSql(Object entity, ColumnsValue cvs, ConflictAlgorithm algorithm) {
        return update(entity, cvs, algorithm, false);
    }

    /** DELETE of the entity's row. */
    public static SQLStatement buildDeleteSql(Object entity) {
        EntityTable table = TableManager.getTable(entity);
        return new SQLStatement("DELETE FROM " + table.name + " WHERE " + table.key.column + " = ?",
                new Object[]{table.key.get(entity)});
    }

    /** DELETE of the rows of the entities. */
    public static SQLStatement buildDeleteSql(Collection<?> list) {
        EntityTable table = TableManager.getTable(list.iterator().next());
        Object[] keys = new Object[list.size()];
        StringBuilder marks = new StringBuilder();
        int n = 0;
        for (Object entity : list) {
            marks.append(n == 0 ? "?" : ", ?");
            keys[n++] = table.key.get(entity);
        }
        return new SQLStatement("DELETE FROM " + table.name + " WHERE " + table.key.column + " IN (" + marks + ")", keys);
    }

    /** DELETE of every row. */
    public static SQLStatement buildDeleteAllSql(Class<?> claxx) {
        return new SQLStatement("DELETE FROM " + TableManager.getTable(claxx, false).name, null);
    }

    /** DELETE of count rows (-1: all) from offset start, in the order of the column (null: none). */
    public static SQLStatement buildDeleteSql(Class<?> claxx, long start, long count, String orderColumn) {
        EntityTable table = TableManager.getTable(claxx, true);
        return new SQLStatement("DELETE FROM " + table.name + " WHERE " + table.key.column + " IN (SELECT "
                + table.key.column + " FROM " + table.name + (orderColumn == null ? "" : " ORDER BY " + orderColumn)
                + " LIMIT ? OFFSET ?)", new Object[]{count, start});
    }

    private static SQLStatement insert(String verb, Object entity, boolean bind) {
        EntityTable table = TableManager.getTable(entity.getClass(), false);
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (EntityTable.Property property : table.properties) {
            columns.append(columns.length() == 0 ? "" : ", ").append(property.column);
            marks.append(marks.length() == 0 ? "?" : ", ?");
        }
        return new SQLStatement(verb + " INTO " + table.name + " (" + columns + ") VALUES (" + marks + ")",
                bind ? table.values(entity) : null);
    }

    private static SQLStatement update(Object entity, ColumnsValue cvs, ConflictAlgorithm algorithm, boolean bind) {
        EntityTable table = TableManager.getTable(entity);
        StringBuilder sql = new StringBuilder(algorithm == null ? "UPDATE " : "UPDATE OR " + algorithm + " ")
                .append(table.name).append(" SET ");
        String[] columns = columns(table, cvs);
        for (int n = 0; n < columns.length; n++) {
            sql.append(n == 0 ? "" : ", ").append(columns[n]).append(" = ?");
        }
        sql.append(" WHERE ").append(table.key.column).append(" = ?");
        return new SQLStatement(sql.toString(), bind ? updateArgs(table, entity, cvs) : null);
    }

    private static String[] columns(EntityTable table, ColumnsValue cvs) {
        if (cvs != null) return cvs.columns;
        String[] columns = new String[table.properties.size() - 1];
        for (int n = 0; n < columns.length; n++) {
            columns[n] = table.properties.get(n + 1).column;
        }
        return columns;
    }

    /** The SET values of the entity's update (given, or read from the entity), then its key. */
    static Object[] updateArgs(EntityTable table, Object entity, ColumnsValue cvs) {
        String[] columns = columns(table, cvs);
        Object[] args = new Object[columns.length + 1];
        for (int n = 0; n < columns.length; n++) {
            args[n] = cvs != null && cvs.values != null ? cvs.values[n] : table.property(columns[n]).get(entity);
        }
        args[columns.length] = table.key.get(entity);
        return args;
    }
}
