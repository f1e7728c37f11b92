package com.alnelin.core.cache;

import com.alnelin.collect.JSONKey;
import com.alnelin.collect.JSONObject2;
import com.alnelin.collect.JSONValue;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * Writes each member as "key":value in UTF-8, the value as its raw text, with the separator between
 * members, and hands back the same stream.
 */
public class SimpleCache implements Cache {

    @Override
    public OutputStream write(JSONObject2 object, String separator, OutputStream outputStream) {
        try {
            String before = "";
            for (Map.Entry<JSONKey, JSONValue> member : object.getMap().entrySet()) {
                outputStream.write((before + '"' + member.getKey().getKey() + "\":" + member.getValue().getRaw()).getBytes("UTF-8"));
                before = separator;
            }
            outputStream.flush();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return outputStream;
    }
}
