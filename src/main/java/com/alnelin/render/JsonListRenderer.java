package com.alnelin.render;

import com.alnelin.json.serial.format.DefaultFormatter;
import com.alnelin.json.serial.format.Formatter;

import java.util.List;

/**
 * This is an no format json list renderer,It can render an not format json  {@link List} to an {@link String}
 */
public class JsonListRenderer implements Renderable {

    private final List list;
    private final Formatter formatter;
    /**
     * Holds the last successful result, and stays null until one succeeds.
     */
    private String cached;

    /**
     * Construct a {@link Renderable} which can render the target {@code list}, keeping the given {@code formatter}
     *
     * @param list
     * @param formatter
     */
    public JsonListRenderer(List list, Formatter formatter) {
        this.list = list;
        this.formatter = formatter;
    }

    /**
     * Construct a {@link Renderable} which can render the target {@code list}, keeping the default {@link Formatter}
     *
     * @param list
     */
    public JsonListRenderer(List list) {
        this.list = list;
        this.formatter = new DefaultFormatter();
    }

    @Override
    public String render() {
        try {
            // Rebuilt on every call. On failure the error is printed and the previous result is
            // returned, which is null the first time.
            cached = new org.json.JSONArray(list).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cached;
    }
}
