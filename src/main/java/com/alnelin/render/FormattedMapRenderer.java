/*
 * Serializes a map to an indented json string through Serializer with the given formatter and
 * indent, and builds it anew on every render call.
 */
package com.alnelin.render;

import com.alnelin.json.serial.format.Formatter;
import com.alnelin.json.serial.Serializer;

import java.util.Map;

/**
 * This is an Json format map field renderer
 */
public class FormattedMapRenderer implements Renderable {
    private final Map map;
    private final Formatter formatter;
    private String cached;
    private final int indent;

    public FormattedMapRenderer(Map map, Formatter formatter, int indent) {
        this.map = map;
        this.formatter = formatter;
        this.indent = indent;
    }

    @Override
    public String render() {
        try {
            cached = new Serializer(formatter, indent).serialize(this.map).toString();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return cached;
    }
}
