package com.alnelin.collect;

import com.alnelin.render.Renderable;

/**
 * JSONObject 工厂
 */
public interface JSONFactory {
    /**
     * 创建 JSONValue
     * @param value JSONValue text
     * @return JSONValue
     */
    JSONValue createValue(String value);

    /**
     * 创建 JSONKey
     * @param key key
     * @return JSONKey
     */
    JSONKey createKey(String key);

    /**
     * 创建 JSONValue
     * @param value value
     * @return JSONValue
     */
    JSONValue createValue(Renderable value);

    /**
     * 创建 JSONKey
     * @param key key
     * @return JSONKey
     */
    JSONKey createKey(Renderable key);
}
