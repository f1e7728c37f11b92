package com.alnelin.collect;

import com.alnelin.core.JsonContext;
import com.alnelin.render.UnescapedText;
import com.alnelin.core.util.FieldFilter;

public class JSONValueImpl implements JSONValue {
    /**
     * Json map value
     * <br/>
     */
    private final JsonContext config;

    /*** 值 */
    private String value;

    /**
     * @param config 配置
     * @param value  原始值
     */
    public JSONValueImpl(JsonContext config, String value) {
        // Only whitespace is trimmed here; quotes and escapes are kept, so getArray and getObject
        // see the original text.
        this.value = trimValue(value);
        this.config = config;
    }

    /**
     * 获取value
     *
     * @return value
     */
    @Override
    public String getRaw() {
        return value.trim();
    }

    /**
     * 设置 value
     * @param value 值
     */
    @Override
    public void setRaw(String value) {
        // Stored untrimmed and unchecked, unlike the constructor.
        this.value = value;
    }


    /**
     * 对value 进行逃逸处理<br/>
     * 方式：去掉两端引号并将 \" 还原为 "
     *
     * @param value 原始值
     * @return 处理后的值
     */
    protected String unescape(String value) {
        value = trimValue(value);
        StringBuilder tempValue = new StringBuilder(value);
        /* 去掉两端的引号 */
        if (value.startsWith("\"") && value.endsWith("\"")) {
            // Quotes are stripped from the raw text before escapes are decoded, so "\"a\\\"\""
            // first becomes a\" and only then is decoded.
            tempValue.deleteCharAt(0);
            tempValue.deleteCharAt(tempValue.length() - 1);
        }
        String result = tempValue.toString();
        result = FieldFilter.decodeEscapes(result);
        return result.replaceAll("\\\\\"", "\"");
    }

    /**
     * 返回数组类型的值
     *
     * @return JSONArray
     */
    @Override
    public JSONArray getArray() {
        return new JSONArray(new UnescapedText(this.value, false), config);
    }

    /**
     * 返回 JSONObject
     *
     * @return JSONObject
     */
    @Override
    public JSONObject2 getObject() {
        return new JSONObject2(new UnescapedText(this.value, false), config);
    }

    /**
     * 返回字符串
     *
     * @return String
     */
    @Override
    public String getString() {
        return unescape(this.value);
    }


    /**
     * 去除 value 的前后空格
     *
     * @param value 原始值
     * @return 转化值
     */
    protected String trimValue(String value) {
        if (value == null) return null;
        value = value.trim();//去除前后空格
        return value;
    }

    /**
     * 获取类型
     *
     * @return int
     */
    @Override
    public int getInt() {
        // The numeric and boolean getters parse the unquoted text from getString. Empty, null or
        // the bare word null give 0 or false; other text that does not fit the type throws
        // NumberFormatException.
        return isNull() ? 0 : Integer.parseInt(getString());
    }

    /**
     * 检测并返回类型 转换
     *
     * @return int, 非数值类型返回 -1
     */
    @Override
    public int getNumber() {
        // Narrows to int: 3.9 gives 3, and a long outside int range wraps, e.g. 4294967297 gives
        // 1. A non-numeric type gives -1, which a stored value of -1 also gives. String values
        // must be int text or parseInt throws.
        int numberType = 0;
        switch (getType()) {
            case 2:
                numberType = getInt();
                break;
            case 8:
                numberType =(int) getLong();
                break;
            case 5:
            case 4:
                numberType = (int) getDouble();
                break;
            case 7:
                numberType = Integer.parseInt(getString());
                break;
            default:
                numberType = -1;
                break;
        }
        return numberType;
    }

    /**
     * 获取类型
     *
     * @return double
     */
    @Override
    public double getDouble() {
        return isNull() ? 0 : Double.parseDouble(getString());
    }

    /**
     * 获取类型
     *
     * @return float
     */
    @Override
    public float getFloat() {
        return isNull() ? 0 : Float.parseFloat(getString());
    }

    /**
     * 获取类型
     *
     * @return boolean
     */
    @Override
    public boolean getBoolean() {
        // Boolean.parseBoolean gives true only for "true" in any case; any other text gives false.
        return isNull() ? false : Boolean.parseBoolean(getString());
    }


    /**
     * 获取类型
     *
     * @return long
     */
    @Override
    public long getLong() {
        return isNull() ? 0 : Long.parseLong(getString());
    }

    /**
     * 当值为空、null、空字符串都可以看做是空值
     *
     * @return true 空值
     */
    private boolean isNull() {
        // Checks the stored text, so a quoted "null" is not empty and gets parsed as text. A value
        // set through setRaw with spaces around null is not empty either.
        return value == null || "null".equals(value) || "".equals(value);
    }

    /***
     * 获取值类型
     *
     * @return 类型编码: 1 对象, 2 int, 4 float, 5 double, 6 boolean, 7 String, 8 long
     */
    @Override
    public int getType() {
        // The type is taken from the stored text, quotes included.
        return FieldFilter.getValueType(this.value);
    }

    /**
     * String
     *
     * @return String
     */
    @Override
    public String toString() {
        // Returns the stored text with its quotes and escapes.
        return this.value;
    }


}
