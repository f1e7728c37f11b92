/*
 * Delivers a result with an int error code; NONE and INVALID are predefined codes.
 */
package com.alnelin.common.utils;

public interface ResultCallback<T> {
    int INVALID = -1;
    int NONE = 0;

    void onResult(T result, int errorCode);
}
