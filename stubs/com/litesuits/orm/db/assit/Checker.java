package com.litesuits.orm.db.assit;

import java.util.Collection;

/** Stand-in for LiteOrm's Checker. */
public final class Checker {
    private Checker() {
    }

    /** Whether the collection is null or empty. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
