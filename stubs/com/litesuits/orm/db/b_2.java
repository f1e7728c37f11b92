package com.litesuits.orm.db;

import android.content.Context;

/**
 * Stand-in for LiteOrm's DataBaseConfig (under the name the project's b.java uses): the context
 * and the database name.
 */
public class b_2 {
    public final Context context;
    public final String dbName;

    public b_2(Context context, String dbName) {
        this.context = context;
        this.dbName = dbName;
    }
}
