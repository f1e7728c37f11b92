package com.alnelin.render;

import com.alnelin.json.serial.format.DefaultFormatter;
import com.alnelin.json.serial.format.Formatter;
import com.alnelin.json.serial.Serializer;

/**
 * An enhance object renderer,it can format the json format with the indent
 */
public class FormattedObjectRenderer implements Renderable {
    /**
     * The formatter
     */
    private final Formatter formatter;

    /**
     * The object who will be render
     */
    private final Object value;
    /**
     * The indent of the space  count
     */
    private final int indent;

    private String cached;

    /**
     * Construct an ObjectRenderer who use the default Formatter
     *
     * @param value object render will do on
     * @param indent the number of space characters to indent with
     * @see DefaultFormatter
     */
    public FormattedObjectRenderer(final Object value, final int indent) {
        // Uses a DefaultFormatter with the given indent.
        this(value, new DefaultFormatter(), indent);
    }

    /**
     * Construct an ObjectRenderer who use the given formatter to render this object to string
     *
     * @param value
     * @param formatter
     * @param indent  the number of space characters to indent with
     */
    public FormattedObjectRenderer(final Object value, final Formatter formatter, final int indent) {
        super();
        this.formatter = formatter;
        this.value = value;
        this.indent = indent;
    }

    /**
     * Render the given value to string
     *
     * @return the string value of the render target
     */
    @Override
    public String render() {
        try {
            // Serialized again on every call. Any exception reaches the caller as a
            // RuntimeException.
            cached = new Serializer(formatter, indent).serialize(value).toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return cached;
    }
}
