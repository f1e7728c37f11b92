package com.alnelin.collect;

/**
 * Holds one JSON value as raw text; getType says which typed getter fits. ObjectCreatorConfig adds
 * code 0 for collections, which getType does not list.
 */
public interface JSONValue {
    /**
     * 获取value
     *
     * @return 去掉首尾空白的原始值
     */
    String getRaw();


    /**
     * 设置 value
     *
     * @param value 值
     */
    void setRaw(String value);


    /**
     * 获取数组类型的值
     *
     * @return JSONArray JSONArray
     */
    JSONArray getArray();

    /**
     * 获取Object 类型的值
     *
     * @return JSONObject2
     */
    JSONObject2 getObject();

    /**
     * 获取string 类型的值
     *
     * @return String
     */
    String getString();

    /**
     * 获取int 类型的值
     *
     * @return int
     */
    int getInt();

    /**
     * 检测并返回类型 转换
     *
     * @return int
     */
    int getNumber();

    /**
     * 获取 double 类型的值
     *
     * @return double
     */
    double getDouble();

    /**
     * 获取 float 类型的值
     *
     * @return float
     */
    float getFloat();

    /**
     * 获取 boolean 类型的值
     *
     * @return boolean
     */
    boolean getBoolean();

    /**
     * 获取 long 类型的值
     *
     * @return long
     */
    long getLong();

    /***
     * 获取值类型
     *
     * @return 类型编码: 1 对象, 2 int, 4 float, 5 double, 6 boolean, 7 String, 8 long
     */
    int getType();
}
