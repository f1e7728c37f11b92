package com.litesuits.orm.db.model;

/**
 * Stand-in for LiteOrm's ColumnsValue (under the name the project's b.java uses): the columns an
 * update writes, with their values, or null values to take them from the entity.
 */
public class a_2 {
    public final String[] columns;
    public final Object[] values;

    public a_2(String[] columns, Object[] values) {
        this.columns = columns;
        this.values = values;
    }
}
