/*
 * Renders a parsed JSON object or array tree as indented, multi-line text. formatObject and
 * formatArray add the outermost brackets at depth 0 and hand the contents to formatObjectBody and
 * formatArrayBody, which call each other for nested containers and add one to the depth each time.
 * Every member is written as newLine, then the indent string depth-plus-one times, then the
 * member, then a comma unless it sits in the last position. String values pass through valueText
 * for escaping, while the formatter's settings are fixed by the constructors and never change
 * afterwards.
 */
package com.alnelin.json.format;

import com.alnelin.collect.JSONArray;
import com.alnelin.collect.JSONKey;
import com.alnelin.collect.JSONObject2;
import com.alnelin.collect.JSONValue;
import com.alnelin.core.JsonContext;
import com.alnelin.core.util.FieldFilter;

import java.util.ArrayList;
import java.util.List;

public class PrettyFormatter implements Formatter {

    /**
     * The unit of indentation, repeated once per nesting level by indentString and once more for
     * the member's own level.
     */
    private String indent;
    private String newLine;
    private boolean compact;
    private final JsonContext document;

    /**
     * pretty print with '\n'
     *
     * @param indent indent string
     */
    public PrettyFormatter(JsonContext document, String indent) {
        // Uses "\n" as the line separator and leaves compact mode off.
        this(document, indent, "\n");
    }

    /**
     * pretty print
     *
     * @param indent  indent string
     * @param newLine newLine string
     */
    public PrettyFormatter(JsonContext document, String indent, String newLine) {
        this(document, indent, newLine, false);
    }


    /**
     * @param document document
     * @param indent   indent string
     * @param newLine  newLine
     * @param compact  compact flag
     */
    public PrettyFormatter(JsonContext document, String indent, String newLine, boolean compact) {
        this.indent = indent;
        this.newLine = newLine;
        this.compact = compact;
        this.document = document;
    }

    /**
     * pretty print with 4 space and '\n'
     *
     * @param document JsonContext
     * @param compact  if compact mode
     */
    public PrettyFormatter(JsonContext document, boolean compact) {
        // Uses four spaces as the indent unit and "\n" as the line separator.
        this(document, "    ", "\n", compact);
    }

    /**
     * pretty print
     *
     * @param document JsonContext
     */
    public PrettyFormatter(JsonContext document) {
        // Chains through the other constructors, ending with four spaces, "\n" and compact mode
        // off.
        this(document, "    ");
    }

    @Override
    public CharSequence formatObject(JSONObject2 object) {
        // The body begins every member with newLine, so the opening brace stands alone on the
        // first line, and the closing brace follows a newLine too.
        return new StringBuilder().append("{").append(formatObjectBody(object, 0)).append(newLine).append("}");
    }

    /**
     * Writes only the members, without the surrounding braces, which the caller adds. The
     * parameter indent is the nesting depth and hides the field of the same name, so this.indent
     * is the indent string. With an indent string of two spaces and depth 1, each member line
     * starts with indentString(1) plus this.indent, which is four spaces.
     */
    public CharSequence formatObjectBody(JSONObject2 object, int indent) {
        StringBuilder stringBuilder = new StringBuilder();
        // The keys are copied into a list so they can be read by index and the last one found with
        // i + 1 == len.
        List<JSONKey> objectKeys = new ArrayList<>(object.getKeys());
        int len = objectKeys.size();
        for (int i = 0; i < len; i++) {
            JSONKey objectKey = objectKeys.get(i);
            JSONValue value = object.getValue(objectKey);
            // value types: 0 array, 1 object, 7 string, 9 null; 2, 4, 5, 6, 8 are written as plain text
            switch (value.getType()) {
                // Members with any other type code write nothing at all.
                default:
                    break;
                case 1:
                    stringBuilder.append(newLine);
                    stringBuilder.append(indentString(indent)).append(this.indent);
                    stringBuilder.append('"').append(objectKey.getKey()).append('"').append(' ').append(':').append(' ').append('{');
                    // The nested body is written one level deeper. Its closing brace uses
                    // indentString(indent + 1), which is as wide as the key line's prefix, so the
                    // brace lines up under the key.
                    stringBuilder.append(formatObjectBody(object.getObject(objectKey), indent + 1));
                    stringBuilder.append(newLine).append(indentString(indent + 1)).append('}').append((i + 1 == len) ? "" : ",");
                    break;
                case 0:
                    stringBuilder.append(newLine);
                    stringBuilder.append(indentString(indent)).append(this.indent);
                    stringBuilder.append('"').append(objectKey.getKey()).append('"').append(' ').append(':').append(' ').append('[');
                    // The array body is written one level deeper, and its closing bracket lines up
                    // with the key in the same way as the object case.
                    stringBuilder.append(formatArrayBody(object.getArray(objectKey), indent + 1));
                    stringBuilder.append(newLine).append(indentString(indent + 1)).append(']').append((i + 1 == len) ? "" : ",");
                    break;

                case 9:
                    stringBuilder.append(newLine);
                    stringBuilder.append(indentString(indent)).append(this.indent);
                    stringBuilder.append('"').append(objectKey.getKey()).append('"').append(' ').append(':').append(' ').append("null").append((i + 1 == len) ? "" : ",");
                    break;
                case 7:
                    stringBuilder.append(newLine);
                    stringBuilder.append(indentString(indent)).append(this.indent);
                    stringBuilder.append('"').append(objectKey.getKey()).append('"').append(' ').append(':').append(' ').append('"').append(valueText(value)).append('"').append((i + 1 == len) ? "" : ",");
                    break;
                case 2:
                case 4:
                case 5:
                case 6:
                case 8:
                    stringBuilder.append(newLine);
                    stringBuilder.append(indentString(indent)).append(this.indent);
                    // Here the value's text is trimmed of surrounding whitespace, while the
                    // matching array branch writes it untrimmed.
                    stringBuilder.append('"').append(objectKey.getKey()).append('"').append(' ').append(':').append(' ').append(value.getString().trim()).append((i + 1 == len) ? "" : ",");
                    break;
            }
        }
        return stringBuilder;
    }

    /**
     * Repeats the indent string depth times. Depth 0 gives an empty builder, and depth 2 with four
     * spaces gives eight spaces.
     */
    private StringBuilder indentString(int indent) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < indent; i++) {
            stringBuilder.append(this.indent);
        }
        return stringBuilder;
    }


    @Override
    public CharSequence formatArray(JSONArray array) {
        // Gives the same shape as formatObject: the opening bracket, one line per element, then
        // newLine and the closing bracket.
        return new StringBuilder().append("[" + formatArrayBody(array, 0)).append(newLine).append("]");
    }

    /**
     * Follows the same layout rules as formatObjectBody, except that elements carry no key. Each
     * case starts a new line and indents to depth plus one.
     */
    public CharSequence formatArrayBody(JSONArray array, int indent) {
        StringBuilder stringBuilder = new StringBuilder();
        int len = array.size();
        for (int i = 0; i < len; i++) {
            JSONValue value = array.getValue(i);
            switch (value.getType()) {
                default:
                    // do nothing
                    break;
                case 9:
                    stringBuilder.append(newLine);
                    stringBuilder.append(indentString(indent)).append(this.indent);
                    stringBuilder.append("null").append((i + 1 == len) ? "" : ",");
                    break;
                case 1:
                    stringBuilder.append(newLine);
                    stringBuilder.append(indentString(indent)).append(this.indent);
                    stringBuilder.append('{').append(formatObjectBody(value.getObject(), indent + 1)).append(newLine).append(indentString(indent + 1)).append('}').append((i + 1 == len) ? "" : ",");
                    break;
                case 0:
                    stringBuilder.append(newLine);
                    stringBuilder.append(indentString(indent)).append(this.indent);
                    stringBuilder.append('[').append(formatArrayBody(value.getArray(), indent + 1)).append(newLine).append(indentString(indent + 1)).append(']').append((i + 1 == len) ? "" : ",");
                    break;
                case 7:
                    stringBuilder.append(newLine);
                    stringBuilder.append(indentString(indent)).append(this.indent);
                    stringBuilder.append('"').append(valueText(value)).append('"').append((i + 1 == len) ? "" : ",");
                    break;
                case 2:
                case 4:
                case 5:
                case 6:
                case 8:
                    stringBuilder.append(newLine);
                    stringBuilder.append(indentString(indent)).append(this.indent);
                    stringBuilder.append(value.getString()).append((i + 1 == len) ? "" : ",");
                    break;
            }
        }
        return stringBuilder;
    }

    /**
     * Passes the string through FieldFilter.escape, then puts a backslash before every double
     * quote in that result, so a"b becomes a\"b if the first step leaves quotes alone.
     */
    private String valueText(JSONValue value) {
        return FieldFilter.escape(value.getString()).replace("\"", "\\\"");

    }
}
