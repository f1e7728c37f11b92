/*
 * Binds a JSON key to a field through field annotations. match picks at most one annotation,
 * checks that its name equals the key, and records a type code and class names in the
 * ObjectCreatorConfig. assign then reads the value under that key in the recorded form and writes
 * it into the field through reflection, unwrapping it with the context reader.
 */
package com.alnelin.matcher;

import com.alnelin.core.JsonContext;
import com.alnelin.core.TypeCodes;
import com.alnelin.core.annotation.JsonField;
import com.alnelin.core.annotation.JsonMapping;
import com.alnelin.core.annotation.JsonProperty;
import com.alnelin.collect.JSONArray;
import com.alnelin.collect.JSONObject2;
import com.alnelin.collect.ObjectCreatorConfig;
import com.alnelin.core.util.FieldFilter;

import java.lang.reflect.Field;

/**
 * 注解匹配器
 */
public class AnnotationMatcher implements Matcher2 {

    private static final String TAG = "AnnotationMather";

    /**
     * Supplies reader, whose unwrap is applied to every value before it is written to the field.
     */
    private final JsonContext config;

    public AnnotationMatcher(JsonContext config) {
        this.config = config;
    }

    @Override
    public ObjectCreatorConfig match(ObjectCreatorConfig objectConfig) {

        // objectConfig.field must already be set, because its annotations decide which apply step
        // runs.
        Field field = objectConfig.field;
        /* 获取字段的指定注解 */
        JsonField jsonField = field.getAnnotation(JsonField.class);
        // Only the first annotation found is applied, in this order: JsonField, JsonProperty,
        // JsonMapping. A field with none of them leaves objectConfig untouched.
        if (jsonField != null) {
            objectConfig = applyType(jsonField, objectConfig);
        } else {
            JsonProperty jsonProperty = field.getAnnotation(JsonProperty.class);
            if (jsonProperty != null) {
                objectConfig = applyCollection(jsonProperty, objectConfig);
            } else {
                JsonMapping jsonMapping = field.getAnnotation(JsonMapping.class);
                if (jsonMapping != null) {
                    objectConfig = applyObject(jsonMapping, objectConfig);
                }
            }
        }
        return objectConfig;
    }

    @Override
    public void assign(Object object, JSONObject2 jsonObject, ObjectCreatorConfig objectConfig) throws IllegalAccessException, ClassNotFoundException, InstantiationException {
        Field field = objectConfig.field;
        int valueType = objectConfig.valueType;
        // Codes follow JSONValue.getType, with 0 added for collections. Any other code, such as -1
        // after reset, assigns nothing.
        switch (valueType) {
            case 0:

                String fieldValueType = objectConfig.fieldValueType;

                // "null" is the placeholder written by ObjectCreatorConfig.reset, meaning no list
                // class was recorded.
                if ("null".equals(fieldValueType)) {
                    break;
                }

                // This instance is used only to obtain its Class for toList, which creates its own
                // list.
                Object o = createInstance(objectConfig.fieldValueType);

                String subFieldValueType = objectConfig.subFieldValueType;
                if (!"null".equals(subFieldValueType)) {

                    // An unknown element class name throws ClassNotFoundException out of assign.
                    Class clz = Class.forName(subFieldValueType);
                    if (o != null) {
                        JSONArray array = jsonObject.getArray(objectConfig.key);
                        // toList creates a new list of the recorded class and converts each
                        // element by its JSON type, mapping object elements to clz.
                        field.set(object, config.reader.unwrap(array.toList((Class) o.getClass(), clz)));
                    }
                }

                break;
            case 7:
                // getString gives null when the key is absent.
                field.set(object, config.reader.unwrap(jsonObject.getString(objectConfig.key)));
                break;
            case 1:
                Object instance = createInstance(objectConfig.fieldValueType);
                if (instance != null) {
                    // A missing key makes jsonObject.getObject throw a NullPointerException,
                    // because the map entry is dereferenced directly.
                    field.set(object, config.reader.unwrap((jsonObject.getObject(objectConfig.key).toObject(instance.getClass()))));
                }
                break;
            case 2:
                // Absent keys read as 0 (false for booleans). The result of unwrap is cast back to
                // the primitive, so unwrap must return the same boxed type or a ClassCastException
                // follows.
                int aInt = jsonObject.getInt(objectConfig.key);
                aInt = (int) config.reader.unwrap(aInt);
                field.setInt(object, aInt);
                break;
            case 8:
                long aLong = jsonObject.getLong(objectConfig.key);
                aLong = (long) config.reader.unwrap(aLong);
                field.setLong(object, aLong);
                break;
            case 5:
                double aDouble = jsonObject.getDouble(objectConfig.key);
                aDouble = (double) config.reader.unwrap(aDouble);
                field.setDouble(object, aDouble);
                break;
            case 4:
                float aFloat = jsonObject.getFloat(objectConfig.key);
                aFloat = (float) config.reader.unwrap(aFloat);
                field.setFloat(object, aFloat);
                break;
            case 6:
                boolean aBoolean = jsonObject.getBoolean(objectConfig.key);
                aBoolean = (boolean) config.reader.unwrap(aBoolean);
                field.setBoolean(object, aBoolean);
                break;
        }
    }

    /**
     * 创建实例对象
     *
     * @param className 实例对象
     * @return 如果创建失败 则返回 null
     */
    private Object createInstance(String className) {
        Object o = null;
        try {
            // Needs a public no-argument constructor. Any failure is printed and null is returned,
            // which makes the callers skip the field.
            o = Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public Object unwrap(Object obj) {
        return obj;
    }


    /**
     * 应用对象类型字段的配置
     *
     * @param annotation   对象映射注解
     * @param objectConfig ObjectCreatorConfig
     * @return objectConfig
     */
    private ObjectCreatorConfig applyObject(JsonMapping annotation, ObjectCreatorConfig objectConfig) {
        if (annotation == null) {
            objectConfig.isEqual = false;
        } else if (objectConfig.key == null || objectConfig.key.getKey() == null) {
            objectConfig.isEqual = false;
        } else if (objectConfig.key.getKey().equals(annotation.name())) {
            objectConfig.isEqual = true;
            objectConfig.valueType = 1;
            objectConfig.fieldValueType = annotation.type().getName();
        }
        return objectConfig;
    }

    /**
     * 应用集合类型字段的配置
     *
     * @param annotation   集合配置注解
     * @param objectConfig ObjectCreatorConfig
     * @return objectConfig
     */
    private ObjectCreatorConfig applyCollection(JsonProperty annotation, ObjectCreatorConfig objectConfig) {
        if (annotation == null) {
            objectConfig.isEqual = false;
        } else if (objectConfig.key == null || objectConfig.key.getKey() == null) {
            objectConfig.isEqual = false;
        } else if (objectConfig.key.getKey().equals(annotation.name()) && !annotation.name().equals("null")) {
            objectConfig.isEqual = true;
            objectConfig.valueType = 0;
            objectConfig.fieldValueType = annotation.listType().getName();
            // 未指定元素类型时取字段的第一个泛型参数
            if (annotation.elementType() == JsonProperty.Unspecified.class) {
                objectConfig.subFieldValueType = FieldFilter.getGenericType(objectConfig.field, 0).getName();
            } else {
                // An explicit elementType overrides the field's declared generic argument.
                objectConfig.subFieldValueType = annotation.elementType().getName();
            }
        }
        return objectConfig;
    }

    /**
     * 基础类型的配置
     *
     * @param annotation   类型配置
     * @param objectConfig ObjectCreatorConfig
     * @return objectConfig
     */
    private ObjectCreatorConfig applyType(JsonField annotation, ObjectCreatorConfig objectConfig) {

        if (annotation == null) {
            objectConfig.isEqual = false;
        } else if (objectConfig.key == null || objectConfig.key.getKey() == null) {
            objectConfig.isEqual = false;
        } else if (objectConfig.key.getKey().equals(annotation.name())) {
            objectConfig.isEqual = true;
            // The code is derived from the field's declared Java type name, not from the JSON
            // value.
            objectConfig.valueType = TypeCodes.getTypeCode(objectConfig.field.getType().getName());
        }
        return objectConfig;
    }
}
