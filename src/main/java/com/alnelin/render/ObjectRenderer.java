package com.alnelin.render;

import com.alnelin.json.serial.format.DefaultFormatter;
import com.alnelin.json.serial.format.Formatter;
import com.alnelin.json.serial.JsonSerializer;

/**
 * A {@link Renderable} implement that renders an Object to a json string
 * by reflection, using the given {@link Formatter}.
 */
public class ObjectRenderer implements Renderable {
    /**
     * The formatter
     */
    private final Formatter formatter;

    /**
     * The object who will be render
     */
    private final Object value;

    private String cached;

    /**
     * Construct an ObjectRenderer who use the default Formatter
     *
     * @param value
     * @see DefaultFormatter
     */
    public ObjectRenderer(final Object value) {
        super();
        // Without an explicit formatter a DefaultFormatter is used.
        formatter = new DefaultFormatter();
        this.value = value;
    }

    /**
     * Construct an ObjectRenderer who use the given formatter to render this object to string
     *
     * @param value
     * @param formatter
     */
    public ObjectRenderer(final Object value, final Formatter formatter) {
        super();
        this.formatter = formatter;
        this.value = value;
    }

    @Override
    public String render() {
        try {
            // Rebuilt on every call. Any exception reaches the caller as a RuntimeException.
            cached = new JsonSerializer(formatter).writeObject(value).toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return cached;
    }
}
