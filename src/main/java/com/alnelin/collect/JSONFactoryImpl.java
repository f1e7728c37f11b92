/*
 * Builds JSON keys and values that all share one JsonContext. The Renderable overloads render
 * their input to text first and then delegate to the String overloads.
 */
package com.alnelin.collect;

import com.alnelin.core.JsonContext;
import com.alnelin.render.Renderable;

/**
 * JSONObject  工厂
 */
public class JSONFactoryImpl implements JSONFactory {

    private final JsonContext config;

    public JSONFactoryImpl(JsonContext config) {
        this.config = config;
    }

    @Override
    public JSONValue createValue(String value) {
        return new JSONValueImpl(config, value);
    }

    @Override
    public JSONKey createKey(String key) {
        return new JSONKeyImpl(config, key);
    }

    @Override
    public JSONValue createValue(Renderable value) {
        // The value keeps only the rendered text, not the Renderable itself.
        return createValue(value.render());
    }

    @Override
    public JSONKey createKey(Renderable key) {
        return createKey(key.render());
    }
}
