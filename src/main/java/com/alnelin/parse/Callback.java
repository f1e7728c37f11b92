/*
 * Receives a rendered string through its single accept method.
 */
package com.alnelin.parse;

public interface Callback {
    void accept(String renderable);
}
