package com.alnelin.collect;

import com.alnelin.core.JsonContext;
import com.alnelin.json.serial.format.DefaultFormatter;
import com.alnelin.core.converter.key.ValueConverter;
import com.alnelin.json.format.Formatter;
import com.alnelin.render.JsonListRenderer;
import com.alnelin.render.Renderable;
import com.alnelin.render.UnescapedText;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON 数组
 */
public class JSONArray {
    /**
     * 渲染器
     */
    private final Renderable parser;
    /**
     * 配置文件
     */
    private final JsonContext config;
    /**
     * 内部数据项
     */
    private List<JSONValue> items;


    public JSONArray(List<?> array) {
        this(array, new DefaultFormatter());
    }

    public JSONArray(List<?> array, ValueConverter keyConverter) {
        this(new JsonListRenderer(array, keyConverter));
    }

    /**
     * Each such array gets its own default context.
     */
    public JSONArray(Renderable parser) {
        this(parser, JsonContext.createDefault());
    }

    /**
     * 从解析器创建数组
     *
     * @param parser 解析器
     * @param config json配置实体
     */
    public JSONArray(Renderable parser, JsonContext config) {
        // Parsing happens here, so malformed input fails at construction rather than on first
        // access.
        this.parser = parser;
        this.config = config;
        init();
    }

    /**
     * 使用默认的 key 转换器
     *
     * @param array 数组集合
     */
    public JSONArray(List<?> array, JsonContext config) {
        this(new JsonListRenderer(array, new DefaultFormatter()), config);
    }

    public JSONArray(List<?> array, ValueConverter keyConverter, JsonContext config) {
        this(new JsonListRenderer(array, keyConverter), config);
    }




    public JSONArray(String json) {
        this(new UnescapedText(json), JsonContext.createDefault());
    }

    public JSONArray(String json, JsonContext config) {
        this(new UnescapedText(json), config);
    }

    /**
     * 初始化
     */
    private void init() {
        // A context with a JSON parser is required; without one, construction fails.
        if (config == null || config.json == null) {
            throw new RuntimeException("jsonParser can be not null.");
        }
        items = config.json.parseList(parser);
        // A null parse result is treated as an empty array.
        if (null == items) items = new ArrayList<>();
    }

    /**
     * 返回 JSONObject
     *
     * @param index position
     * @return JSONObject
     */
    public JSONObject2 getObject(int index) {
        // Index getters delegate to List.get and throw IndexOutOfBoundsException outside
        // 0..size()-1.
        return items.get(index).getObject();
    }

    /**
     * @param index index
     * @return JSONArray
     */
    public JSONArray getArray(int index) {
        return items.get(index).getArray();
    }


    /**
     * 获取String 类型的值
     *
     * @param index position
     * @return String
     */
    public String getString(int index) {
        return items.get(index).getString();
    }

    /**
     * 获取值
     *
     * @param index 下标
     * @return value
     */
    public JSONValue getValue(int index) {
        return items.get(index);
    }

    /**
     * 获取类型
     *
     * @param index index
     * @return 类型
     */
    public int getType(int index) {
        return items.get(index).getType();
    }

    /**
     * int
     *
     * @param index index
     * @return int
     */
    public int getInt(int index) {
        return items.get(index).getInt();
    }

    /**
     * 获取long
     *
     * @param index index
     * @return long
     */
    public long getLong(int index) {
        return items.get(index).getLong();
    }

    /**
     * float
     *
     * @param index index
     * @return float
     */
    public float getFloat(int index) {
        return items.get(index).getFloat();
    }

    /**
     * double
     *
     * @param index index
     * @return double
     */
    public double getDouble(int index) {
        return items.get(index).getDouble();
    }

    /**
     * Boolean
     *
     * @param index index
     * @return Boolean
     */
    public boolean getBoolean(int index) {
        return items.get(index).getBoolean();
    }


    /**
     * 获取数值
     *
     * @param index index
     * @return int
     */
    public int getNumber(int index) {
        return items.get(index).getNumber();
    }

    /**
     * item size
     *
     * @return size
     */
    public int size() {
        return items.size();
    }

    /**
     * 转换为String
     *
     * @return String
     */
    public String toString() {
        // Returns the renderer's text as given; toJsonString re-serialises the parsed items
        // instead.
        return parser.render();
    }

    /**
     * 转换为 List
     *
     * @param itemClass 数组项类型
     * @param <T>       被创建的类型
     * @return List
     */
    public <T> List<T> toList(Class<T> itemClass) throws IllegalAccessException, InstantiationException {
        return toList(ArrayList.class, itemClass);
    }

    /**
     * Same as {@link #toList(Class)}.
     */
    public <T> List<T> toObject(Class<T> itemClass) throws IllegalAccessException, InstantiationException {
        return toList(itemClass);
    }

    /**
     * 转换为 List
     *
     * @param listClass 集合类型
     * @param itemClass 数组项类型
     * @param <T>       被创建的类型
     * @return List
     */
    public <T> List<T> toList(Class<? extends List> listClass, Class itemClass) throws IllegalAccessException, InstantiationException {
        // listClass must be a concrete class with a public no-argument constructor; passing
        // List.class itself throws InstantiationException.
        final List list = listClass.newInstance();
        for (JSONValue item : items) {
            int type = item.getType();
            // itemClass is used only for object items, and scalar items are added as their own
            // boxed type. Items with an unlisted type code, and objects that convert to null, are
            // dropped, so the result can be shorter than size().
            switch (type) {
                case 7:
                    list.add(item.getString());
                    break;
                case 1:
                    Object obj = item.getObject().toObject(itemClass);
                    if (obj != null) {
                        list.add(obj);
                    }
                    break;
                case 2:
                    list.add(item.getInt());
                    break;
                case 8:
                    list.add(item.getLong());
                    break;
                case 5:
                    list.add(item.getDouble());
                    break;
                case 4:
                    list.add(item.getFloat());
                    break;
                case 6:
                    list.add(item.getBoolean());
                    break;
            }
        }
        return list;
    }


    /**
     * 转换为json 字符串
     *
     * @return json 字符串
     */
    public String toJsonString() {
        // Uses the context's converter as the formatter.
        return serialize(config.converter);
    }

    /**
     * 使用指定的格式化器转换为 json 字符串
     *
     * @return 转换的json
     */
    public String serialize(Formatter formatter) {
        return formatter.formatArray(this).toString();
    }

    /**
     * 获取内部values的值
     *
     * @return value
     */
    public List<JSONValue> getItems() {
        // This is the live internal list; changes to it change this array.
        return items;
    }
}
