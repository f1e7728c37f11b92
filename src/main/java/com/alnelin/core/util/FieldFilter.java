package com.alnelin.core.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.regex.Pattern;

/**
 * Field and value-text rules shared by the parser's values, the matchers, the object creator and
 * the serializer.
 */
public class FieldFilter {

    private static final Pattern INTEGER = Pattern.compile("-?\\d+");
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?([eE][+-]?\\d+)?");

    /**
     * Type code of a raw value text: 0 array, 1 object, 2 int, 5 double (any decimal or exponent,
     * or an integer past long), 6 boolean, 7 string, 8 long, 9 null (null or blank).
     */
    public static int getValueType(String raw) {
        String value = raw == null ? "" : raw.trim();
        if (value.isEmpty() || "null".equals(value)) {
            return 9;
        } else if (value.charAt(0) == '[') {
            return 0;
        } else if (value.charAt(0) == '{') {
            return 1;
        } else if ("true".equals(value) || "false".equals(value)) {
            return 6;
        } else if (INTEGER.matcher(value).matches()) {
            try {
                long number = Long.parseLong(value);
                return number == (int) number ? 2 : 8;
            } catch (NumberFormatException e) {
                return 5;
            }
        }
        return NUMBER.matcher(value).matches() ? 5 : 7;
    }

    /**
     * Decodes the escapes that UnescapedText leaves in place, except \" (the caller's): \/ gives /.
     * \\ was decoded before parsing and is not decoded again.
     */
    public static String decodeEscapes(String value) {
        return value.replace("\\/", "/");
    }

    /**
     * JSON-escapes backslashes and control characters. Quotes are left to the caller.
     */
    public static String escape(String value) {
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\') {
                builder.append("\\\\");
            } else if (c == '\n') {
                builder.append("\\n");
            } else if (c == '\r') {
                builder.append("\\r");
            } else if (c == '\t') {
                builder.append("\\t");
            } else if (c < 0x20) {
                builder.append(String.format("\\u%04x", (int) c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * A key matches a field spelled the same, or spelled as the key with each underline dropped and
     * the letter after it in upper case: user_name matches userName. Case is kept.
     */
    public static boolean isMatch(String fieldName, String keyName) {
        StringBuilder camel = new StringBuilder(keyName.length());
        for (int i = 0; i < keyName.length(); i++) {
            char c = keyName.charAt(i);
            if (c == '_' && i + 1 < keyName.length()) {
                camel.append(Character.toUpperCase(keyName.charAt(++i)));
            } else {
                camel.append(c);
            }
        }
        return fieldName.equals(keyName) || fieldName.equals(camel.toString());
    }

    /**
     * The class of the field's generic type argument at index, or Object when it has none.
     */
    public static Class<?> getGenericType(Field field, int index) {
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (index < arguments.length && arguments[index] instanceof Class) {
                return (Class<?>) arguments[index];
            }
        }
        return Object.class;
    }

    /**
     * Fields that are read and written: not static (a Parcelable's CREATOR), transient or synthetic.
     */
    public static boolean accept(Field field) {
        int modifiers = field.getModifiers();
        return !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic();
    }
}
