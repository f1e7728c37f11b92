package com.litesuits.orm.db.assit;

import java.util.Collection;

/** Stand-in for LiteOrm's Checker (under the name the project's b.java uses). */
public final class a_2 {
    private a_2() {
    }

    /** Whether the collection is null or empty. */
    public static boolean a(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
