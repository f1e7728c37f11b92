package com.alnelin.render;

/**
 * Common type for everything that produces a String through render().
 */
public interface Renderable {

    /**
     * return an {@link java.lang.String} representation of  the Object
     * @return an {@link java.lang.String} representation of  the Object
     */
    String render();
}
