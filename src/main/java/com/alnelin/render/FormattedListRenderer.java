package com.alnelin.render;

import com.alnelin.json.serial.format.DefaultFormatter;
import com.alnelin.json.serial.format.Formatter;
import com.alnelin.json.serial.Serializer;

import java.util.List;

/**
 * This is a format json list renderer, it renders the target {@link List} to an indented json string.
 */
public class FormattedListRenderer implements Renderable {

    private final List list;
    private final Formatter formatter;
    private String cached;
    private final int indent;

    /**
     * Construct a {@link Renderable} which can render the target {@code list} with the given indent space count by the given {@code formatter}
     *
     * @param list
     * @param formatter
     * @param indent      the indent of space count
     */
    public FormattedListRenderer(List list, Formatter formatter, int indent) {
        this.list = list;
        this.formatter = formatter;
        this.indent = indent;
    }

    /**
     * Construct a {@link Renderable} which can render the target {@code list} with the given indent space count by the default {@link Formatter}
     *
     * @param list
     * @param indent the indent of space count
     */
    public FormattedListRenderer(List list, int indent) {
        // Uses a DefaultFormatter with the given indent.
        this(list, new DefaultFormatter(), indent);
    }

    @Override
    public String render() {
        try {
            // Serialized again with formatter and indent on every call.
            this.cached = new Serializer(formatter, indent).serialize(list).toString();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return cached;
    }
}
