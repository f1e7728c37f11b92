package com.alnelin.collect;

import java.lang.reflect.Field;

/**
 * 对象创建配置
 */
public class ObjectCreatorConfig {
    /**
     * Json key
     */
    public JSONKey key;
    /**
     * 字段
     */
    public Field field;
    /**
     * 字段值的类型
     * <br/>
     * 0 集合, 1 对象, 2 int, 4 float, 5 double, 6 boolean, 7 String, 8 long
     */
    public int valueType;
    /**
     * 当成员变量是一个复杂类型,或者是一个集合的时候
     */
    public String fieldValueType;
    /**
     * 当成员变量是一个集合的时候,该集合的泛型类型
     */
    public String subFieldValueType;
    /**
     * 是否完成Json key 和  field 的绑定
     */
    public boolean isEqual;

    /**
     * 重置对象配置
     */
    public void reset() {
        // fieldValueType becomes the string "null", which the matchers read as "no type".
        // valueType -1 matches no assign case. subFieldValueType is not reset, so a reused
        // instance keeps the previous field's element type.
        field = null;
        key = null;
        valueType = -1;
        fieldValueType = "null";
        isEqual = false;
    }

    @Override
    public String toString() {
        return "ObjectCreatorConfig{" +
                "jsonKey=" + key +
                ", field=" + field +
                ", jsonValueType=" + valueType +
                ", fieldValueType='" + fieldValueType + '\'' +
                ", subFieldValueType='" + subFieldValueType + '\'' +
                ", isEqual=" + isEqual +
                '}';
    }
}
