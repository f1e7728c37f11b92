package org.json2;

import com.alnelin.collect.IntStack;
import com.alnelin.collect.JSONKey;
import com.alnelin.collect.JSONValue;
import com.alnelin.core.JsonContext;
import com.alnelin.parse.Callback;
import com.alnelin.parse.JsonParser;
import com.alnelin.render.Renderable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.alnelin.core.JsonSymbols.*;

/**
 * The JSON library's own text parser (the slot {@link JsonContext#json}). It splits only the top
 * level of an object or array, in input order, and hands each member's raw text (quotes and nested
 * {...}/[...] kept) to the context's key/value factory; nested values are parsed when read.
 * Blank text gives an empty map or list; text that is not a whole object or array throws
 * IllegalArgumentException.
 */
public class Json implements JsonParser {

    private final JsonContext context;

    public Json(JsonContext context) {
        // context.parser is read at parse time: createDefault assigns it after this constructor.
        this.context = context;
    }

    @Override
    public Map<JSONKey, JSONValue> parseMap(Renderable source) {
        final Map<JSONKey, JSONValue> map = new LinkedHashMap<>();
        split(body(source, OBJECT_START, OBJECT_END), COMMA, new Callback() {
            @Override
            public void accept(String member) {
                final List<String> pair = new ArrayList<>(2);
                split(member, COLON, new Callback() {
                    @Override
                    public void accept(String part) {
                        pair.add(part);
                    }
                });
                if (pair.size() != 2) {
                    throw new IllegalArgumentException("Not a JSON member: " + member);
                }
                map.put(context.parser.createKey(pair.get(0).trim()), context.parser.createValue(pair.get(1)));
            }
        });
        return map;
    }

    @Override
    public List<JSONValue> parseList(Renderable source) {
        final List<JSONValue> list = new ArrayList<>();
        split(body(source, ARRAY_START, ARRAY_END), COMMA, new Callback() {
            @Override
            public void accept(String item) {
                list.add(context.parser.createValue(item));
            }
        });
        return list;
    }

    /**
     * The text between the outer open and close characters, or "" for blank text.
     */
    private static String body(Renderable source, char open, char close) {
        String text = source.render();
        text = text == null ? "" : text.trim();
        if (text.isEmpty()) {
            return text;
        }
        if (text.charAt(0) != open || text.charAt(text.length() - 1) != close) {
            throw new IllegalArgumentException("Not a JSON " + (open == OBJECT_START ? "object: " : "array: ") + text);
        }
        return text.substring(1, text.length() - 1);
    }

    /**
     * Hands each piece of text between delimiters that lie outside strings and nested values to
     * the callback; blank text gives no piece.
     */
    private static void split(String text, char delimiter, Callback callback) {
        IntStack open = new IntStack();
        boolean inString = false;
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inString) {
                if (c == BACKSLASH) {
                    i++;
                } else if (c == QUOTE) {
                    inString = false;
                }
            } else if (c == QUOTE) {
                inString = true;
            } else if (c == OBJECT_START || c == ARRAY_START) {
                open.push(c);
            } else if (c == OBJECT_END || c == ARRAY_END) {
                if (open.size() == 0 || open.pop() != (c == OBJECT_END ? OBJECT_START : ARRAY_START)) {
                    throw new IllegalArgumentException("Unbalanced '" + c + "' in JSON: " + text);
                }
            } else if (c == delimiter && open.size() == 0) {
                callback.accept(text.substring(start, i));
                start = i + 1;
            }
        }
        if (inString || open.size() != 0) {
            throw new IllegalArgumentException("Unclosed JSON: " + text);
        }
        if (start > 0 || !text.trim().isEmpty()) {
            callback.accept(text.substring(start));
        }
    }
}
