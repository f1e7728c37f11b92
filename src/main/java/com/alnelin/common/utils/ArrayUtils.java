/*
 * Converts arrays: an Integer array to a primitive int array, and any object array to an ArrayList
 * holding the same elements in the same order.
 */
package com.alnelin.common.utils;

import java.util.ArrayList;

/**
 * 数组转换工具
 */
public class ArrayUtils {
    public static int[] toIntArray(Integer[] array) {
        int[] ret = array == null ? null : new int[array.length];
        if (array != null) {
            for (int i = 0, j = array.length; i < j; i++) {
                // Null elements are left as 0. A null array returns null.
                if (array[i] != null) {
                    ret[i] = array[i];
                }
            }
        }
        return ret;
    }

    public static <T> ArrayList<T> toArrayList(T[] array) {
        // Unlike toIntArray, this throws NullPointerException when the array is null.
        ArrayList<T> arrayList = new ArrayList<>(array.length);
        for (T t : array) {
            arrayList.add(t);
        }
        return arrayList;
    }
}
