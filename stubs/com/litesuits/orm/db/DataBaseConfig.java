package com.litesuits.orm.db;

import android.content.Context;

/**
 * Stand-in for LiteOrm's DataBaseConfig: the context and the database name.
 */
public class DataBaseConfig {
    public final Context context;
    public final String dbName;

    public DataBaseConfig(Context context, String dbName) {
        this.context = context;
        this.dbName = dbName;
    }
}
