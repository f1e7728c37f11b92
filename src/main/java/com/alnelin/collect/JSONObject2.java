package com.alnelin.collect;

import com.alnelin.common.utils.Logger;
import com.alnelin.core.JsonContext;
import com.alnelin.json.serial.format.DefaultFormatter;
import com.alnelin.core.converter.key.KeyFormatter;
import com.alnelin.core.converter.key.ValueConverter;
import com.alnelin.render.JsonMapRenderer;
import com.alnelin.render.ObjectRenderer;
import com.alnelin.render.Renderable;
import com.alnelin.render.UnescapedText;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Parsed once at construction into entries. Lookups by String or Renderable first build a JSONKey
 * through config.parser, so they match only keys with the same text after quote stripping.
 */
public class JSONObject2 {
    private static final String TAG = "JSONObject";
    private final Renderable parser;
    private final JsonContext config;
    /**
     * entries
     *
     * @see #init()
     */
    private Map<JSONKey, JSONValue> entries;

    public JSONObject2(Object obj, ValueConverter keyConverter) {
        this(new ObjectRenderer(obj, keyConverter));
    }

    public JSONObject2(Object obj, ValueConverter keyConverter, JsonContext config) {
        this(new ObjectRenderer(obj, keyConverter), config);
    }

    public JSONObject2(Object object) {
        this(new ObjectRenderer(object, new DefaultFormatter()));
    }

    public JSONObject2(Object object, JsonContext config) {
        this(new ObjectRenderer(object, new DefaultFormatter()), config);
    }

    /**
     * 创建 map
     *
     * @param map Json map
     */
    public JSONObject2(Map map) {
        // Builds its own default context instead of delegating, so it needs its own init() call.
        this.parser = new JsonMapRenderer(map, new DefaultFormatter());
        config = JsonContext.createDefault();
        init();
    }

    /**
     * 使用指定的 key 格式化器创建
     *
     * @param map          Map
     * @param keyConverter key 转换器
     * @param config       配置
     */
    public JSONObject2(Map map, KeyFormatter keyConverter, JsonContext config) {
        this(new JsonMapRenderer(map, keyConverter), config);
    }

    public JSONObject2(Map map, JsonContext config) {
        this(new JsonMapRenderer(map, new DefaultFormatter()), config);
    }


    /**
     * 字符串
     *
     * @param json JSON字符串对象
     */
    public JSONObject2(String json) {
        this.parser = new UnescapedText(json);
        config = JsonContext.createDefault();
        init();
    }

    public JSONObject2(String json, JsonContext config) {
        this.config = config;
        this.parser = new UnescapedText(json);
        init();
    }

    public JSONObject2(Renderable parser) {
        this(parser, JsonContext.createDefault());
    }

    /**
     * 保存字符串
     *
     * @param parser 解析器
     * @param config 配置文件
     */
    public JSONObject2(Renderable parser, JsonContext config) {
        this.config = config;
        this.parser = parser;
        init();
    }


    /**
     * 初始化数据,将原始数据进行处理
     */
    private void init() {
        // config and config.json must be non-null. A null parse result becomes an empty map.
        entries = config.json.parseMap(parser);
        if (entries == null) {
            entries = new HashMap<>();
        }
    }

    /**
     * 获取 object 的属性
     *
     * @param key key
     * @return json obj
     */
    public JSONObject2 getObject(String key) {
        return getObject(config.parser.createKey(key));
    }

    /**
     * 获取 object 的属性
     *
     * @param key key
     * @return json obj
     */
    public JSONObject2 getObject(JSONKey key) {
        // A missing key throws NullPointerException here, unlike the scalar getters, which return
        // defaults.
        return entries.get(key).getObject();
    }

    /**
     * 数据组
     *
     * @param key key
     * @return json array
     */
    public JSONArray getArray(String key) {
        return getArray(config.parser.createKey(key));
    }


    /**
     * 数据组
     *
     * @param key key
     * @return json array
     */
    public JSONArray getArray(JSONKey key) {
        // Same as getObject: a missing key throws NullPointerException.
        return entries.get(key).getArray();
    }

    /**
     * string type
     *
     * @param key key
     * @return String value
     */
    public String getString(String key) {
        return getString(config.parser.createKey(key));
    }


    /**
     * string type
     *
     * @param keyRenderable key
     * @return String value
     */
    public String getString(Renderable keyRenderable) {
        return getString(config.parser.createKey(keyRenderable));
    }

    /**
     * string type
     *
     * @param key key
     * @return String value
     */
    public String getString(JSONKey key) {
        JSONValue entry = entries.get(key);
        // A missing key gives null.
        return entry != null ? entry.getString() : null;
    }


    /**
     * 获取类型
     *
     * @param key key
     * @return field type
     */
    public int getType(Renderable key) {
        // A missing key throws NullPointerException.
        return entries.get(config.parser.createKey(key)).getType();
    }


    /**
     * 获取 int 值
     *
     * @param key key
     * @return int value
     */
    public int getInt(String key) {
        return getInt(config.parser.createKey(key));
    }


    /**
     * 获取int类型
     *
     * @param keyRenderable key
     * @return int value
     */
    public int getInt(Renderable keyRenderable) {
        return getInt(config.parser.createKey(keyRenderable));
    }

    /**
     * 获取 int 值
     *
     * @param key key
     * @return int value
     */
    public int getInt(JSONKey key) {
        JSONValue entry = entries.get(key);
        // A missing key gives 0. A value that cannot be parsed is logged and rethrown wrapped in
        // RuntimeException; the other scalar getters let parse errors through unwrapped.
        int ret = 0;
        if (entry != null) {
            try {
                ret = entry.getInt();
            } catch (Exception e) {
                Logger.e(TAG, String.format("Json Key :  %s Exception %s", key.getKey(), e.getMessage()));
                throw new RuntimeException(e);
            }
        }
        return ret;
    }


    /**
     * 获取 long 值
     *
     * @param key key
     * @return long value
     */
    public long getLong(String key) {
        return getLong(config.parser.createKey(key));
    }


    /**
     * 获取long类型
     *
     * @param keyRenderable key
     * @return long value
     */
    public long getLong(Renderable keyRenderable) {
        return getLong(config.parser.createKey(keyRenderable));
    }


    /**
     * 获取 long 值
     *
     * @param key key
     * @return long value
     */
    public long getLong(JSONKey key) {
        JSONValue entry = entries.get(key);
        // A missing key gives 0; parse errors propagate as thrown.
        return entry != null ? entry.getLong() : 0;
    }


    /**
     * 获取 float
     *
     * @param key key
     * @return float value
     */
    public float getFloat(String key) {
        return getFloat(config.parser.createKey(key));
    }


    /**
     * 获取float类型
     *
     * @param keyRenderable key
     * @return float value
     */
    public float getFloat(Renderable keyRenderable) {
        return getFloat(config.parser.createKey(keyRenderable));
    }


    /**
     * 获取 float
     *
     * @param key key
     * @return float value
     */
    public float getFloat(JSONKey key) {
        JSONValue entry = entries.get(key);
        return entry != null ? entry.getFloat() : 0;
    }


    /**
     * 获取 double
     *
     * @param key key
     * @return double value
     */
    public double getDouble(String key) {
        return getDouble(config.parser.createKey(key));
    }


    /**
     * 获取double类型
     *
     * @param keyRenderable key
     * @return double value
     */
    public double getDouble(Renderable keyRenderable) {
        return getDouble(config.parser.createKey(keyRenderable));
    }


    /**
     * 获取 double
     *
     * @param key key
     * @return double value
     */
    public double getDouble(JSONKey key) {
        JSONValue entry = entries.get(key);
        return entry != null ? entry.getDouble() : 0;
    }

    /**
     * 获取 boolean
     *
     * @param key key
     * @return boolean value
     */
    public boolean getBoolean(String key) {
        return getBoolean(config.parser.createKey(key));
    }


    /**
     * 获取Boolean类型
     *
     * @param keyRenderable key
     * @return boolean value
     */
    public boolean getBoolean(Renderable keyRenderable) {
        return getBoolean(config.parser.createKey(keyRenderable));
    }


    /**
     * 获取 boolean
     *
     * @param key key
     * @return boolean value
     */
    public boolean getBoolean(JSONKey key) {
        JSONValue entry = entries.get(key);
        // A missing key gives false.
        return entry != null && entry.getBoolean();
    }


    /**
     * 获取数值
     *
     * @param key key
     * @return int value
     */
    public int getNumber(String key) {
        return getNumber(config.parser.createKey(key));
    }


    /**
     * 获取数值
     *
     * @param keyRenderable key
     * @return int value
     */
    public int getNumber(Renderable keyRenderable) {
        return getNumber(config.parser.createKey(keyRenderable));
    }

    /**
     * 获取数值
     * @param key key
     * @return int value
     */
    public int getNumber(JSONKey key) {
        JSONValue entry = entries.get(key);
        // A missing key gives 0, while a present non-numeric value gives -1 from
        // JSONValueImpl.getNumber.
        return entry != null ? entry.getNumber() : 0;
    }


    /**
     * 获取值
     *
     * @param key key
     * @return JSONValue{@link JSONValue}
     */
    public JSONValue getValue(String key) {
        return getValue(config.parser.createKey(key));
    }


    /**
     * 获取值
     *
     * @param keyRenderable key
     * @return JSONValue{@link JSONValue}
     */
    public JSONValue getValue(Renderable keyRenderable) {
        return getValue(config.parser.createKey(keyRenderable));
    }


    /**
     * 获取值
     *
     * @param key key
     * @return JSONValue{@link JSONValue}
     */
    public JSONValue getValue(JSONKey key) {
        // null when the key is absent.
        return entries.get(key);
    }


    /**
     * 获取Json对象的所有key
     *
     * @return get keys
     */
    public Set<JSONKey> getKeys() {
        // A view backed by entries; removing a key removes its entry.
        return entries.keySet();
    }

    /**
     * JSONObject2 to object
     *
     * @param clz   转换的类型
     * @param <Obj> 被转换的类型
     * @return if object creat success will return an object ,or null will return
     */
    public <Obj> Obj toObject(Class<Obj> clz) {
        // Conversion is delegated to config.encoder, and the result is cast unchecked to the
        // requested type.
        return (Obj) config.encoder.create(this, clz);
    }

    /**
     * 写入数据
     * <br/>
     *
     * @param separator 属性之间分隔符,如  \n
     */
    public OutputStream write(String separator, OutputStream outputStream) {
        // Returns the stream handed back by config.cache, which callers should use instead of the
        // one passed in.
        outputStream = config.cache.write(this, separator, outputStream);
        return outputStream;
    }

    /**
     * json 对象模型
     *
     * @return Map map of JSON
     */
    public Map<JSONKey, JSONValue> getMap() {
        // The live map; changes are seen by every getter.
        return entries;
    }

    /**
     * 获取JSON配置文件
     *
     * @return the json config
     */
    public JsonContext getConfig() {
        return config;
    }


    /**
     * 获取解析器
     *
     * @return parser
     */
    public Renderable getParser() {
        return parser;
    }

    /**
     * 保存为 json 字符串
     */
    public String toJsonString() {
        // Re-serialises entries through the context's converter, while toString returns the
        // renderer's text unchanged.
        return config.converter.formatObject(this).toString();
    }

    /**
     * 保存为 json 字符串
     */
    @Override
    public String toString() {
        return parser.render();
    }
}
