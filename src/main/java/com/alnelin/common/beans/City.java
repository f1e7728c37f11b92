package com.alnelin.common.beans;

/**
 * A city of the city list.
 */
public class City {

    private String name;

    public String getName() {
        return name;
    }
}
