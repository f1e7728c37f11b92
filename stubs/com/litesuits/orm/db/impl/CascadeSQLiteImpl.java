package com.litesuits.orm.db.impl;

import com.litesuits.orm.LiteOrm;

/**
 * Stand-in for LiteOrm's cascade implementation. The project's entities declare no relations, so
 * cascade work is single-table work: every operation runs on the single implementation through
 * LiteOrm's defaults.
 */
public final class CascadeSQLiteImpl extends LiteOrm {

    CascadeSQLiteImpl(LiteOrm single) {
        super(single);
    }

    @Override
    public LiteOrm single() {
        return otherDatabase;
    }

    @Override
    public LiteOrm cascade() {
        return this;
    }
}
