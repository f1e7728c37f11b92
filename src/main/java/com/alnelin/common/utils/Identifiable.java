package com.alnelin.common.utils;

/**
 * An item with an id that lists find it by.
 */
public interface Identifiable {

    String getId();
}
