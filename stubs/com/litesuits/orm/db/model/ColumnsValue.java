package com.litesuits.orm.db.model;

/**
 * Stand-in for LiteOrm's ColumnsValue: the columns an update writes, with their values, or null
 * values to take them from the entity.
 */
public class ColumnsValue {
    public final String[] columns;
    public final Object[] values;

    public ColumnsValue(String[] columns, Object[] values) {
        this.columns = columns;
        this.values = values;
    }
}
