package com.litesuits.orm.db.b;

import com.litesuits.orm.LiteOrm;

/**
 * Stand-in for LiteOrm's cascade implementation (under the name the project's b.java uses). The
 * project's entities declare no relations, so cascade work is single-table work: every operation
 * runs on the single implementation through LiteOrm's defaults.
 */
public final class a_2 extends LiteOrm {

    a_2(LiteOrm single) {
        super(single);
    }

    @Override
    public LiteOrm b() {
        return e_3;
    }

    @Override
    public LiteOrm c() {
        return this;
    }
}
