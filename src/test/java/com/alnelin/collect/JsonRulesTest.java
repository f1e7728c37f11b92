/*
 * Pins the rules the JSON library rests on. These are the type code of each value kind and escapes
 * decoded exactly once at every depth and written back on output. They also include splitting
 * members only at the top level, with IllegalArgumentException for malformed input.
 */
package com.alnelin.collect;

import com.alnelin.render.UnescapedText;

import org.junit.Test;

import static org.junit.Assert.*;

/** The rules the jobs rest on: value types, escapes, the parser's splitting and its errors. */
public class JsonRulesTest {

    @Test
    public void valueTypes() {
        JSONObject2 json = new JSONObject2("{\"a\":[],\"o\":{},\"i\":-3,\"d\":1e3,\"b\":false,\"s\":\"1\",\"l\":-5000000000,\"n\":null}");
        // Codes follow the key order of the source text: array 0, object 1, int 2, exponent number
        // 5, boolean 6, string 7, long 8, null 9.
        int[] expected = {0, 1, 2, 5, 6, 7, 8, 9};
        int i = 0;
        for (JSONKey key : json.getKeys()) {
            assertEquals(key.getKey(), expected[i++], json.getValue(key).getType());
        }
        assertEquals(0, json.getInt("n"));
        assertEquals("1", json.getString("s"));
    }

    @Test
    public void escapesDecodedOnceAtEveryDepthAndWrittenBack() {
        String value = "C:\\new\\t \"q\" / \u00e9";
        String escaped = "\"C:\\\\new\\\\t \\\"q\\\" \\/ \\u00e9\"";
        JSONObject2 json = new JSONObject2("{\"p\":" + escaped + ",\"d\":{\"p\":" + escaped + "},\"a\":[" + escaped + "]}");
        assertEquals(value, json.getString("p"));
        assertEquals(value, json.getObject("d").getString("p"));
        assertEquals(value, json.getArray("a").getString(0));
        JSONObject2 again = new JSONObject2(json.toJsonString());
        assertEquals(value, again.getObject("d").getString("p"));
        assertEquals(value, again.getArray("a").getString(0));
        // Text with a backslash-u not followed by a code, and with a backslash-x, renders
        // unchanged.
        assertEquals("C:\\users\\x", new UnescapedText("C:\\users\\x").render());
    }

    @Test
    public void splitsOnlyTheTopLevel() {
        JSONObject2 json = new JSONObject2("{ \"a\" : \"x,}]:{y\" , \"b\":{\"c\":[1,{\"d\":2}]},\"e\":1}");
        assertEquals("x,}]:{y", json.getString("a"));
        assertEquals(2, json.getObject("b").getArray("c").getObject(1).getInt("d"));
        assertEquals(1, json.getInt("e"));
        assertEquals(0, new JSONObject2("").getKeys().size());
        // Each must be rejected: an unclosed object, an extra closing brace, a key without a
        // value, an array where an object is expected, and a mismatched bracket.
        for (String bad : new String[]{"{\"a\":1", "{\"a\":1}}", "{\"a\"}", "[1,2]", "{\"a\":[1}"}) {
            try {
                new JSONObject2(bad);
                fail(bad);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
