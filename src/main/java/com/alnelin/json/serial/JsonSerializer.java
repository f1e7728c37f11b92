/*
 * Turns Java values into compact JSON text with no whitespace. writeObject reflects over an
 * object's own declared fields, picks each key name and whether to escape it from the annotations,
 * and chooses how to write the value from a type code or from the runtime class. writeList and
 * writeMap handle lists and maps, and the three methods call one another for nested maps, lists
 * and other objects. String and character values are escaped by the private escape method, field
 * keys by the injected escaper when required, and map keys are written as their toString text
 * without escaping. The escaper is the only state, and it is set once in the constructor.
 */
package com.alnelin.json.serial;

import com.alnelin.core.annotation.JsonField;
import com.alnelin.core.annotation.JsonMapping;
import com.alnelin.core.annotation.JsonProperty;
import com.alnelin.core.TypeCodes;
import com.alnelin.json.serial.format.Formatter;
import com.alnelin.core.util.FieldFilter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Raw List and Map types are used throughout, because elements of any type are accepted.
 */
@SuppressWarnings("unchecked")
public class JsonSerializer {

    /**
     * Escapes field key names in writeObject. Values are never passed to it.
     */
    private final Formatter escaper;

    public JsonSerializer(Formatter jsonEscaper) {
        this.escaper = jsonEscaper;
    }

    /**
     * 序列化列表
     */
    public StringBuilder writeList(List list) throws IllegalAccessException {
        // Each element after the first is preceded by a comma, so no trailing comma needs to be
        // removed. A null list gives size 0 and therefore [].
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        int size = list == null ? 0 : list.size();
        Object object;
        for (int ii = 0; ii < size; ii++) {
            object = list.get(ii);
            if (object == null) {
                sb.append(ii == 0 ? "" : ",").append("null");
            } else if (object instanceof List) {
                sb.append(ii == 0 ? "" : ",").append(writeList((List) object));
            } else if (object instanceof Map) {
                sb.append(ii == 0 ? "" : ",").append(writeMap(((Map) object)).toString());
            } else if (object instanceof Integer || object instanceof Byte || object instanceof Short) {
                sb.append(ii == 0 ? "" : ",").append(object);
            } else if (object instanceof Long) {
                sb.append(ii == 0 ? "" : ",").append(object);
            } else if (object instanceof Float) {
                sb.append(ii == 0 ? "" : ",").append(object);
            } else if (object instanceof Double) {
                sb.append(ii == 0 ? "" : ",").append(object);
            } else if (object instanceof Boolean) {
                sb.append(ii == 0 ? "" : ",").append(object);
            } else if (object instanceof String || object instanceof Character) {
                // Characters and strings are quoted and escaped. Every other non-container value
                // that is not a boxed number or Boolean goes to writeObject.
                sb.append(ii == 0 ? "" : ",").append('"').append(escape(String.valueOf(object))).append('"');
            } else {
                sb.append(ii == 0 ? "" : ",").append(writeObject(object));
            }
        }
        return sb.append(']');
    }

    /**
     * 将对象转换成JSON格式字符串
     *
     * @param object 要转换的对象
     * @return 转换后的字符串
     */
    public StringBuilder writeObject(Object object) throws IllegalAccessException {
        StringBuilder builder = new StringBuilder();
        // A null object yields no fields and so an empty builder, not null. Only the class's own
        // declared fields are read; inherited fields are never written. A class that declares no
        // fields yields {}.
        Field[] fields = object == null ? new Field[0] : object.getClass().getDeclaredFields();
        int length = fields.length;
        if (object != null) {
            builder.append('{');
        }

        for (int i = 0; i < length; i++) {
            Field field = fields[i];
            JsonField annotation = field.getAnnotation(JsonField.class);

            boolean escape = false;
            String fieldName = null;

            // only the first annotation present on the field is consulted
            if (annotation != null) {
                if (annotation.enabled()) {
                    escape = annotation.escape();
                    fieldName = annotation.name();
                }
            } else {
                JsonMapping mapping = field.getAnnotation(JsonMapping.class);
                if (mapping != null) {
                    if (mapping.enabled()) {
                        escape = mapping.escape();
                        fieldName = mapping.name();
                    }
                } else {
                    JsonProperty property = field.getAnnotation(JsonProperty.class);
                    if (property != null && property.enabled()) {
                        escape = property.escape();
                        fieldName = property.name();
                    }
                }

            }

            String key = field.getName();
            String alia = fieldName == null ? key : fieldName;
            // Keys taken from the Java field name are always escaped. A name taken from an enabled
            // annotation is escaped only when that annotation's escape flag is true, and is
            // otherwise written as is.
            boolean needEscape = fieldName == null || escape;

            // Access is granted before the filter check, so private fields can be read in the
            // switch below.
            field.setAccessible(true);
            // Fields rejected by FieldFilter.accept are skipped, which can leave a trailing comma
            // from the field before. The step after the loop removes it.
            if (!FieldFilter.accept(field)) {
                continue;
            }

            // The case is chosen from the declared type's class name. Cases 2, 8, 4, 5 and 6 read
            // through the matching primitive getter, case 7 writes a quoted, escaped string or
            // null, and every other code checks the value's runtime class.
            switch (TypeCodes.getTypeCode(field.getType().getName())) {
                case 2:
                    builder.append('"').append(needEscape ? escaper.escape(alia) : alia).append('"');
                    builder.append(':').append(field.getInt(object)).append(i + 1 == length ? "" : ",");
                    break;
                case 8:
                    builder.append('"').append(needEscape ? escaper.escape(alia) : alia).append('"');
                    builder.append(':').append(field.getLong(object)).append(i + 1 == length ? "" : ",");
                    break;
                case 4:
                    builder.append('"').append(needEscape ? escaper.escape(alia) : alia).append('"');
                    builder.append(':').append(field.getFloat(object)).append(i + 1 == length ? "" : ",");
                    break;
                case 5:
                    builder.append('"').append(needEscape ? escaper.escape(alia) : alia).append('"');
                    builder.append(':').append(field.getDouble(object)).append(i + 1 == length ? "" : ",");
                    break;
                case 6:
                    builder.append('"').append(needEscape ? escaper.escape(alia) : alia).append('"');
                    builder.append(':').append(field.getBoolean(object)).append(i + 1 == length ? "" : ",");
                    break;
                case 7:
                    builder.append('"').append(needEscape ? escaper.escape(alia) : alia).append('"');
                    builder.append(':').append(field.get(object) == null ? "null" : '"' + escape(String.valueOf(field.get(object))) + '"').append(i + 1 == length ? "" : ",");
                    break;
                default:
                    // The boxed value is tested in order: null, Map, List, then the wrapper
                    // classes. Anything left over is written recursively as an object.
                    Object value = field.get(object);
                    if (value == null) {
                        builder.append('"').append(needEscape ? escaper.escape(alia) : alia).append('"');
                        builder.append(':').append("null").append(i + 1 == length ? "" : ",");
                    } else if (value instanceof Map) {
                        StringBuilder nested = writeMap(((Map) value));
                        builder.append('"').append(needEscape ? escaper.escape(alia) : alia).append('"');
                        builder.append(':').append(nested).append(i + 1 == length ? "" : ",");
                    } else if (value instanceof List) {
                        StringBuilder nested = writeList(((List) value));
                        builder.append('"').append(needEscape ? escaper.escape(alia) : alia).append('"');
                        builder.append(':').append(nested).append(i + 1 == length ? "" : ",");

                    } else if (value instanceof Boolean) {
                        builder.append('"').append(needEscape ? escaper.escape(alia) : alia).append('"');
                        builder.append(':').append(field.get(object)).append(i + 1 == length ? "" : ",");
                    } else if (value instanceof Byte) {
                        builder.append('"').append(needEscape ? escaper.escape(alia) : alia).append('"');
                        builder.append(':').append(field.get(object)).append(i + 1 == length ? "" : ",");
                    } else if (value instanceof Short) {
                        builder.append('"').append(needEscape ? escaper.escape(alia) : alia).append('"');
                        builder.append(':').append(field.get(object)).append(i + 1 == length ? "" : ",");
                    } else if (value instanceof Character) {
                        builder.append('"').append(needEscape ? escaper.escape(alia) : alia).append('"');
                        // Characters are quoted and escaped like strings, while the other wrapper
                        // values are written bare through their toString.
                        builder.append(':').append('"').append(escape(String.valueOf(value))).append('"').append(i + 1 == length ? "" : ",");
                    } else if (value instanceof Integer) {
                        builder.append('"').append(needEscape ? escaper.escape(alia) : alia).append('"');
                        builder.append(':').append(field.get(object)).append(i + 1 == length ? "" : ",");
                    } else if (value instanceof Long) {
                        builder.append('"').append(needEscape ? escaper.escape(alia) : alia).append('"');
                        builder.append(':').append(field.get(object)).append(i + 1 == length ? "" : ",");
                    } else if (value instanceof Float) {
                        builder.append('"').append(needEscape ? escaper.escape(alia) : alia).append('"');
                        builder.append(':').append(field.get(object)).append(i + 1 == length ? "" : ",");
                    } else if (value instanceof Double) {
                        builder.append('"').append(needEscape ? escaper.escape(alia) : alia).append('"');
                        builder.append(':').append(field.get(object)).append(i + 1 == length ? "" : ",");
                    } else {
                        builder.append('"').append(needEscape ? escaper.escape(alia) : alia).append('"');
                        // Any other object is written recursively as a nested object through
                        // writeObject.
                        builder.append(':').append(writeObject(value)).append(i + 1 == length ? "" : ",");
                    }
                    break;

            }

        }

        // Braces are added for every non-null object, so an object whose fields are all filtered
        // out, or that declares none, becomes {}. Example: a=1 followed by a filtered b gives
        // {"a":1, before the trim and {"a":1} after.
        if (object != null) {
            // Braces are added for every non-null object, so an object whose fields are all
            // filtered out becomes {}. For example, a field a=1 followed by a filtered field b
            // gives {"a":1, before this trim and {"a":1} after it.
            if (builder.charAt(builder.length() - 1) == ',') {
                builder.deleteCharAt(builder.length() - 1);
            }
            builder.append('}');
        }
        return builder;
    }

    /**
     * 将MAP 转换成JSON
     *
     * @param map 要转换的对象
     */
    public StringBuilder writeMap(Map map) throws IllegalAccessException {
        // A null map is treated as having no keys and gives {}.
        StringBuilder builder = new StringBuilder();
        // The keys are copied into a list so they can be read by index, and each value is then
        // looked up with map.get.
        List<Object> keys = map == null ? new ArrayList<>() : new ArrayList<>(map.keySet());
        int length = keys.size();
        builder.append('{');

        for (int i = 0; i < length; i++) {
            Object s = keys.get(i);
            Object v = map.get(s);

            if (v == null) {
                // The key is written through its toString between quotes, with no escaping, and a
                // comma goes before every entry except the first.
                builder.append(i == 0 ? "" : ",").append('"').append(s).append('"').append(':').append("null");
            } else if (v instanceof Map) {
                builder.append(i == 0 ? "" : ",").append('"').append(s).append('"').append(':').append(writeMap(((Map) v)));
            } else if (v instanceof List) {
                builder.append(i == 0 ? "" : ",").append('"').append(s).append('"').append(':').append(writeList(((List) v)));
            } else if (v instanceof Integer || v instanceof Byte || v instanceof Short) {
                builder.append(i == 0 ? "" : ",").append('"').append(s).append('"').append(':').append(v);
            } else if (v instanceof Long) {
                builder.append(i == 0 ? "" : ",").append('"').append(s).append('"').append(':').append(v);
            } else if (v instanceof Float) {
                builder.append(i == 0 ? "" : ",").append('"').append(s).append('"').append(':').append(v);
            } else if (v instanceof Double) {
                builder.append(i == 0 ? "" : ",").append('"').append(s).append('"').append(':').append(v);
            } else if (v instanceof Boolean) {
                builder.append(i == 0 ? "" : ",").append('"').append(s).append('"').append(':').append(v);
            } else if (v instanceof String || v instanceof Character) {
                // Strings and characters are quoted and escaped. Values of any other kind that are
                // not containers, boxed numbers or Booleans go to writeObject.
                builder.append(i == 0 ? "" : ",").append('"').append(s).append('"').append(':').append('"').append(escape(String.valueOf(v))).append('"');
            } else {
                builder.append(i == 0 ? "" : ",").append('"').append(s).append('"').append(':').append(writeObject(v));
            }
        }

        builder.append('}');
        return builder;
    }

    /**
     * Passes the string through FieldFilter.escape, then uses a regex replacement to turn each
     * double quote into a backslash and a quote. The result matches PrettyFormatter's valueText.
     */
    private String escape(String s) {
        return FieldFilter.escape(s).replaceAll("\"", "\\\\\"");
    }
}
