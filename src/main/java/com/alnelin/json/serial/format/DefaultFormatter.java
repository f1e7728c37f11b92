/*
 * Serves both as the key formatter and as the value converter.
 */
package com.alnelin.json.serial.format;

import com.alnelin.core.converter.key.KeyFormatter;
import com.alnelin.core.converter.key.ValueConverter;
import com.alnelin.core.util.FieldFilter;

/**
 * JSON-escapes a name, quotes included.
 */
public class DefaultFormatter implements ValueConverter, KeyFormatter {

    @Override
    public String escape(String name) {
        // Quotes are escaped after FieldFilter, so their added backslash is not doubled: a"b gives
        // a\"b.
        return FieldFilter.escape(name).replace("\"", "\\\"");
    }
}
