package com.litesuits.orm.db.assit;

import com.litesuits.orm.db.TableManager;

/**
 * Stand-in for LiteOrm's QueryBuilder: a SELECT over an entity's table with an optional where
 * clause (values as bind arguments) and order.
 */
public class QueryBuilder<T> {
    private final Class<T> claxx;
    private String where;
    private Object[] whereArgs;
    private String orderBy;

    public QueryBuilder(Class<T> claxx) {
        this.claxx = claxx;
    }

    /** A builder for the class. */
    public static <T> QueryBuilder<T> create(Class<T> claxx) {
        return new QueryBuilder<T>(claxx);
    }

    /** The queried class. */
    public Class<T> getQueryClass() {
        return claxx;
    }

    /** Where clause with "?" placeholders and their values. */
    public QueryBuilder<T> where(String where, Object[] whereArgs) {
        this.where = where;
        this.whereArgs = whereArgs;
        return this;
    }

    /** Orders by the column, descending (after any earlier order). */
    public QueryBuilder<T> appendOrderDescBy(String column) {
        orderBy = (orderBy == null ? "" : orderBy + ", ") + column + " DESC";
        return this;
    }

    public SQLStatement createStatement() {
        return new SQLStatement("SELECT * FROM " + TableManager.getTable(claxx, false).name
                + (where == null ? "" : " WHERE " + where)
                + (orderBy == null ? "" : " ORDER BY " + orderBy), whereArgs);
    }
}
