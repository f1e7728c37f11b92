/*
 * Exercises the JSON library end to end: parsing text, bytes and streams, typed reads with their
 * defaults and errors, bean mapping both ways by field name or annotation, and compact and pretty
 * output. The nested classes are the beans. User inherits Id from Base and nests itself, Tagged
 * renames its keys, and Mixed holds a boxed char, small integers and an empty object.
 */
package com.alnelin.collect;

import com.alnelin.core.JsonContext;
import com.alnelin.json.format.PrettyFormatter;
import com.alnelin.core.annotation.JsonField;
import com.alnelin.core.annotation.JsonMapping;
import com.alnelin.core.annotation.JsonProperty;
import com.alnelin.render.FormattedListRenderer;
import com.alnelin.render.FormattedMapRenderer;
import com.alnelin.render.FormattedObjectRenderer;
import com.alnelin.render.UnescapedText;
import com.alnelin.json.serial.format.DefaultFormatter;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

/** One test per job of the JSON library, through JsonContext.createDefault(). */
public class JsonLibraryTest {

    public static class Base {
        String Id;
    }

    public static class User extends Base {
        /**
         * Static, so serializesBean expects it to be left out of the JSON.
         */
        public static final String CREATOR = "static";
        String NickName;
        int Sex;
        long Since;
        double Integral;
        boolean IsCertification;
        /**
         * Filled from the key user_name in REPLY, so mapping also matches an underscored key to
         * this camel-case field.
         */
        String userName;
        User Friend;
        List<User> Friends;
    }

    public static class Tagged {
        /**
         * Each annotation renames the key, to nick, gifts and info; JsonMapping also names User as
         * the value type.
         */
        @JsonField(name = "nick")
        String name;
        @JsonProperty(name = "gifts")
        List<User> items;
        @JsonMapping(name = "info", type = User.class)
        User detail;
    }

    public static class Mixed {
        String note;
        /**
         * serializesBean expects grade written as the string "A", the list's byte and short as
         * numbers, the char as a string and Empty as {}.
         */
        Character grade = 'A';
        List<Object> items = Arrays.asList((byte) 1, (short) 2, 'c', new Empty());
        Map<String, Object> extra = new LinkedHashMap<>();
    }

    public static class Empty {
    }

    /**
     * Since is 4294967296 (2^32), too big for an int, so it checks long reads; listData gives an
     * array at the top level.
     */
    static final String REPLY = "{\"success\":true,\"code\":200,\"message\":\"ok\",\"data\":{\"Id\":\"7\",\"NickName\":\"Ann\","
            + "\"Sex\":1,\"Since\":4294967296,\"Integral\":2.5,\"IsCertification\":true,\"user_name\":\"ann_1\","
            + "\"Friend\":{\"NickName\":\"Bo\"},\"Friends\":[{\"NickName\":\"Cy\"},{\"NickName\":\"Di\"}]},\"listData\":[1,2]}";

    @Test
    public void readmeExample() throws Exception {
        JSONObject2 reply = new JSONObject2("{\"code\":200,\"data\":{\"Id\":\"7\",\"NickName\":\"Ann\",\"Sex\":1}}");
        int code = reply.getInt("code");
        User user = reply.getObject("data").toObject(User.class);
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("UserId", "7");
        params.put("page", 2);
        String body = new JSONObject2(params).toString();
        assertEquals(200, code);
        assertEquals("Ann", user.NickName);
        // LinkedHashMap keeps insertion order and output is compact, so the body has one fixed
        // form.
        assertEquals("{\"UserId\":\"7\",\"page\":2}", body);
    }

    @Test
    public void parsesStringBytesAndStream() throws Exception {
        byte[] bytes = "{\"a\":\"\u4f60\\u597d\",\"b\":[1]}".getBytes("UTF-8");
        for (JSONObject2 o : Arrays.asList(new JSONObject2(new String(bytes, "UTF-8")),
                new JSONObject2(new UnescapedText(new ByteArrayInputStream(bytes))))) {
            assertEquals("\u4f60\u597d", o.getString("a"));
            assertEquals(1, o.getArray("b").getInt(0));
        }
        assertEquals("\u4f60\\u597d", new JSONObject2(new UnescapedText(bytes)).getString("a"));
        // Spaces around tokens are skipped and {} counts as one element.
        assertEquals(3, new JSONArray(" [ 1 , \"x\" , {} ] ").size());
    }

    @Test
    public void typedReads() {
        JSONObject2 reply = new JSONObject2(REPLY);
        assertTrue(reply.getBoolean("success"));
        assertEquals("ok", reply.getString("message"));
        JSONObject2 data = reply.getObject("data");
        assertEquals(4294967296L, data.getLong("Since"));
        assertEquals(2.5, data.getDouble("Integral"), 0);
        assertEquals(2.5f, data.getFloat("Integral"), 0);
        // getNumber gives 2 for 2.5, dropping the fraction.
        assertEquals(2, data.getNumber("Integral"));
        assertEquals("Di", data.getArray("Friends").getObject(1).getString("NickName"));
        assertEquals(2, reply.getArray("listData").getLong(1));
        // A missing key reads as null for strings and 0 for ints, without throwing.
        assertNull(reply.getString("missing"));
        assertEquals(0, reply.getInt("missing"));
        try {
            data.getInt("NickName");
            fail();
        } catch (RuntimeException expected) {
            // A non-numeric value does throw, with the NumberFormatException as the cause.
            assertTrue(expected.getCause() instanceof NumberFormatException);
        }
    }

    @Test
    public void mapsObjectToBean() {
        User user = new JSONObject2(REPLY).getObject("data").toObject(User.class);
        assertEquals("7", user.Id);
        assertEquals("Ann", user.NickName);
        assertEquals(1, user.Sex);
        assertEquals(4294967296L, user.Since);
        assertEquals(2.5, user.Integral, 0);
        assertTrue(user.IsCertification);
        assertEquals("ann_1", user.userName);
        assertEquals("Bo", user.Friend.NickName);
        assertEquals("Di", user.Friends.get(1).NickName);
    }

    @Test
    public void mapsAnnotatedFields() {
        Tagged tagged = new JSONObject2("{\"nick\":\"Ed\",\"gifts\":[{\"Sex\":2}],\"info\":{\"NickName\":\"Fay\"}}").toObject(Tagged.class);
        assertEquals("Ed", tagged.name);
        assertEquals(2, tagged.items.get(0).Sex);
        assertEquals("Fay", tagged.detail.NickName);
    }

    @Test
    public void mapsArrayToList() throws Exception {
        JSONArray array = new JSONArray("[{\"NickName\":\"Cy\"},{\"NickName\":\"Di\"}]");
        ArrayList<User> users = (ArrayList<User>) array.toObject(User.class);
        assertEquals("Di", users.get(1).NickName);
        // List.equals compares element types as well, so 1 must come back as an Integer,
        // 5000000000, past the int range, as a Long, and 1.5 as a Double.
        assertEquals(Arrays.asList("a", 1, 5000000000L, 1.5, true), new JSONArray("[\"a\",1,5000000000,1.5,true]").toList(Object.class));
    }

    @Test
    public void buildsFromMapAndList() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("url", "http://h/p");
        // A List inside the map becomes a JSONArray, as getArray below shows.
        map.put("ids", Arrays.asList(1, 2));
        JSONObject2 built = new JSONObject2(map);
        assertEquals("http://h/p", built.getString("url"));
        assertEquals(2, built.getArray("ids").getInt(1));
        JSONArray list = new JSONArray(Arrays.<Object>asList("x", 3));
        assertEquals("[\"x\",3]", list.toString());
        assertEquals(3, list.getInt(1));
    }

    @Test
    public void serializesBean() {
        User user = new User();
        user.NickName = "A\"n\\n\t";
        user.Sex = 2;
        user.Friends = new ArrayList<>();
        Tagged tagged = new Tagged();
        tagged.name = "Ed";
        JSONObject2 json = new JSONObject2(user);
        // The quote, backslash and tab must be escaped on output and decoded again for the round
        // trip to match.
        assertEquals("A\"n\\n\t", new JSONObject2(json.toString()).getString("NickName"));
        assertEquals(2, json.getInt("Sex"));
        assertEquals(0, json.getArray("Friends").size());
        assertNull(json.getValue("CREATOR"));
        assertEquals("Ed", new JSONObject2(tagged).getString("nick"));
        Mixed bean = new Mixed();
        bean.extra.put("k", 'd');
        bean.extra.put("n", (short) 3);
        JSONObject2 mixed = new JSONObject2(bean);
        // 9 is the null type code, which note gets because it was never set.
        assertEquals(9, mixed.getValue("note").getType());
        assertEquals("\"A\"", mixed.getValue("grade").getRaw());
        assertEquals("[1,2,\"c\",{}]", mixed.getArray("items").toString());
        assertEquals("{\"k\":\"d\",\"n\":3}", mixed.getObject("extra").toString());
    }

    @Test
    public void prettyPrints() {
        JSONObject2 json = new JSONObject2("{\"a\":1,\"b\":{\"c\":\"x\"},\"d\":[true,null]}");
        // toJsonString indents four spaces per level, ends lines with \n and writes " : " between
        // key and value.
        assertEquals("{\n    \"a\" : 1,\n    \"b\" : {\n        \"c\" : \"x\"\n    },\n    \"d\" : [\n        true,\n        null\n    ]\n}",
                json.toJsonString());
        assertEquals("[\n    1\n]", new JSONArray("[1]").toJsonString());
        // The indent and the line end are the two string arguments, here one space and \r\n.
        PrettyFormatter crlf = new PrettyFormatter(JsonContext.createDefault(), " ", "\r\n");
        assertEquals("{\r\n \"b\" : {\r\n  \"c\" : \"x\"\r\n }\r\n}", crlf.formatObject(new JSONObject2("{\"b\":{\"c\":\"x\"}}")).toString());
        User user = new User();
        user.NickName = "Ann";
        String bean = new FormattedObjectRenderer(user, 2).render();
        // The trailing comma shows NickName is not the last member; indent 2 means two spaces.
        assertTrue(bean, bean.contains("\n  \"NickName\" : \"Ann\","));
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("k", Arrays.asList(1, 2));
        assertEquals("{\n \"k\" : [\n  1,\n  2\n ]\n}", new FormattedMapRenderer(map, new DefaultFormatter(), 1).render());
        assertEquals("[\n 1\n]", new FormattedListRenderer(Arrays.asList(1), 1).render());
    }

    @Test
    public void writesMembersWithSeparator() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // write returns the same stream and writes the members without braces, each compacted and
        // joined by the separator.
        assertSame(out, new JSONObject2("{\"a\":1, \"b\" : \"x\",\"c\":[2]}").write("\n", out));
        assertEquals("\"a\":1\n\"b\":\"x\"\n\"c\":[2]", out.toString());
    }
}
