package com.alnelin.core.cache;

import com.alnelin.collect.JSONObject2;

import java.io.OutputStream;

/**
 * Writes a parsed object's members to a stream (the slot {@link com.alnelin.core.JsonContext#cache}).
 */
public interface Cache {

    /**
     * @return the stream to go on writing to
     */
    OutputStream write(JSONObject2 object, String separator, OutputStream outputStream);
}
