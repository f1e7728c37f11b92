package com.alnelin.parse;

import com.alnelin.collect.JSONKey;
import com.alnelin.collect.JSONValue;
import com.alnelin.render.Renderable;

import java.util.List;
import java.util.Map;

/**
 * A Json parser that can help user parse the json string to json type Objects.
 */
public interface JsonParser {

    /**
     * Parse the source {@link com.alnelin.render.Renderable} to an {@link java.util.List}
     *
     * @param source
     * @return an {@link java.util.List} owned by json
     */
    List<JSONValue> parseList(Renderable source);

    /**
     * Parse the source {@link com.alnelin.render.Renderable} To a {@link java.util.Map}
     *
     * @param source
     * @return an {@link java.util.Map} owned by json
     */
    Map<JSONKey, JSONValue> parseMap(Renderable source);
}
