/*
 * Converts a map to a compact json string with org.json's JSONObject, rebuilt on every render
 * call.
 */
package com.alnelin.render;

import com.alnelin.json.serial.format.Formatter;

import java.util.Map;

/**
 * Renders a {@link Map} to a json string without indentation.
 */
public class JsonMapRenderer implements Renderable {
    private final Map map;
    private final Formatter formatter;
    private String cached;


    public JsonMapRenderer(Map map, Formatter formatter) {
        this.map = map;
        this.formatter = formatter;
    }

    @Override
    public String render() {
        try {
            cached = new org.json.JSONObject(map).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cached;
    }
}
