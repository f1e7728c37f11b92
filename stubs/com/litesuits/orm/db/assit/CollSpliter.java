package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for LiteOrm's CollSpliter: hands a
 * collection on in parts of at most perSize items and adds up what each part returns.
 */
public final class CollSpliter {
    private CollSpliter() {
    }

    /** Works on one part. */
    public interface a_2<T> {
        int a(ArrayList<T> list) throws Exception;
    }

    public static <T> int a(Collection<T> collection, int perSize, a_2<T> spliter) throws Exception {
        int count = 0;
        ArrayList<T> part = new ArrayList<T>();
        for (T item : collection) {
            part.add(item);
            if (part.size() == perSize) {
                count += spliter.a(part);
                part = new ArrayList<T>();
            }
        }
        if (!part.isEmpty()) {
            count += spliter.a(part);
        }
        return count;
    }
}
