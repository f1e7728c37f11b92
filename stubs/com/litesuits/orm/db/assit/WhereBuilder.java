package com.litesuits.orm.db.assit;

import com.litesuits.orm.db.TableManager;

/**
 * Stand-in for LiteOrm's WhereBuilder: a where clause with "?" placeholders and their values over
 * an entity's table.
 */
public class WhereBuilder {
    private final Class<?> tableClass;
    private final String where;
    private final Object[] whereArgs;

    public WhereBuilder(Class<?> tableClass, String where, Object[] whereArgs) {
        this.tableClass = tableClass;
        this.where = where;
        this.whereArgs = whereArgs;
    }

    /** The table's class. */
    public Class<?> getTableClass() {
        return tableClass;
    }

    /** DELETE of the matching rows. */
    public SQLStatement createStatementDelete() {
        return new SQLStatement("DELETE FROM " + TableManager.getTable(tableClass, false).name + " WHERE " + where, whereArgs);
    }
}
