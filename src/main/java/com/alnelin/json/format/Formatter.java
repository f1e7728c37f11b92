package com.alnelin.json.format;

import com.alnelin.collect.JSONArray;
import com.alnelin.collect.JSONObject2;

/**
 * Renders a parsed JSON object or array as text, starting from the root value.
 */
public interface Formatter {

    /**
     * format this json object
     *
     * @param object JSONObject2
     */
    CharSequence formatObject(JSONObject2 object);


    /**
     * format this json array
     *
     * @param array JSONArray
     */
    CharSequence formatArray(JSONArray array);

}
