package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for LiteOrm's CollSpliter: hands a collection on in parts of at most perSize items and
 * adds up what each part returns.
 */
public final class CollSpliter {
    private CollSpliter() {
    }

    /** Works on one part. */
    public interface Spliter<T> {
        int oneSplit(ArrayList<T> list) throws Exception;
    }

    public static <T> int split(Collection<T> collection, int perSize, Spliter<T> spliter) throws Exception {
        int count = 0;
        ArrayList<T> part = new ArrayList<T>();
        for (T item : collection) {
            part.add(item);
            if (part.size() == perSize) {
                count += spliter.oneSplit(part);
                part = new ArrayList<T>();
            }
        }
        if (!part.isEmpty()) {
            count += spliter.oneSplit(part);
        }
        return count;
    }
}
