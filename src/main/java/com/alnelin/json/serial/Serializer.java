/*
 * JsonSerializer first writes the value as compact text, which is parsed back into a JSONArray or
 * JSONObject2 under a fresh default JsonContext and then laid out by PrettyFormatter. Each call
 * builds its own serializer, context and formatter, so calls share no state.
 */
package com.alnelin.json.serial;

import com.alnelin.collect.JSONArray;
import com.alnelin.collect.JSONObject2;
import com.alnelin.core.JsonContext;
import com.alnelin.json.format.PrettyFormatter;
import com.alnelin.json.serial.format.Formatter;
import com.alnelin.render.UnescapedText;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Writes a bean, List or Map as {@link JsonSerializer} does, laid out by {@link PrettyFormatter}
 * with the given number of spaces per level.
 */
public class Serializer {

    private final Formatter formatter;
    private final int indent;

    public Serializer(Formatter formatter, int indent) {
        this.formatter = formatter;
        this.indent = indent;
    }

    public CharSequence serialize(Object value) throws IllegalAccessException {
        JsonSerializer serializer = new JsonSerializer(formatter);
        JsonContext context = JsonContext.createDefault();
        // An indent of 0 gives an empty indent string; a negative indent throws
        // NegativeArraySizeException here.
        char[] spaces = new char[indent];
        Arrays.fill(spaces, ' ');
        PrettyFormatter pretty = new PrettyFormatter(context, new String(spaces));
        // Only a List takes the array path; a Map and any other object, such as a bean, are
        // written as an object.
        if (value instanceof List) {
            return pretty.formatArray(new JSONArray(new UnescapedText(serializer.writeList((List) value).toString()), context));
        }
        StringBuilder text = value instanceof Map ? serializer.writeMap((Map) value) : serializer.writeObject(value);
        return pretty.formatObject(new JSONObject2(new UnescapedText(text.toString()), context));
    }
}
