/*
 * Binds a JSON key to a field by comparing the field name with the key through
 * FieldFilter.isMatch, and takes a type code from the field's declared Java type. assign then
 * reads the value under that key in the matching form and writes it through reflection, passing
 * every value through the context reader's unwrap.
 */
package com.alnelin.matcher;

import com.alnelin.core.JsonContext;
import com.alnelin.core.TypeCodes;
import com.alnelin.collect.JSONArray;
import com.alnelin.collect.JSONKey;
import com.alnelin.collect.JSONObject2;
import com.alnelin.collect.ObjectCreatorConfig;
import com.alnelin.core.util.FieldFilter;

import java.lang.reflect.Field;

/**
 * 按字段名与 key 匹配的匹配器
 */
public class UnderlineMatcher implements Matcher2 {
    private static final String TAG = "UnderlineMatcher";
    private final JsonContext config;

    public UnderlineMatcher(JsonContext config) {
        this.config = config;
    }

    @Override
    public ObjectCreatorConfig match(ObjectCreatorConfig objectConfig) {

        JSONKey key = objectConfig.key;
        Field field = objectConfig.field;
        // isEqual is always overwritten here, even with false. key and field must be non-null.
        objectConfig.isEqual = matchName(field.getName(), key.getKey());
        final int typeCode = TypeCodes.getTypeCode(field.getType().getName());
        // 未知类型按对象处理
        if (typeCode == -1) {
            objectConfig.valueType = 1;
        } else {
            objectConfig.valueType = typeCode;
        }
        return objectConfig;
    }

    /**
     * 字段和赋值key 的方式
     *
     * @param fieldName field
     * @param keyName   key
     * @return true/false
     */
    private boolean matchName(String fieldName, String keyName) {
        return FieldFilter.isMatch(fieldName, keyName);
    }

    @Override
    public void assign(Object object, JSONObject2 jsonObject, ObjectCreatorConfig objectConfig) throws IllegalAccessException, InstantiationException {
        Field field = objectConfig.field;
        int valueType = objectConfig.valueType;
        switch (valueType) {
            case 1:
                // The nested object is mapped to the field's declared class. A missing key makes
                // getObject throw a NullPointerException.
                Class<?> type = field.getType();
                if (type != null)
                    field.set(object, config.reader.unwrap((jsonObject.getObject(objectConfig.key).toObject(type))));
                break;
            case 0:
                // The element class is the field's first generic argument, while the list class
                // comes from config.listType rather than from the field's declared type.
                Class<?> itemClass = FieldFilter.getGenericType(field, 0);
                JSONArray array = jsonObject.getArray(objectConfig.key);
                // 此处需要对包装类 进行拆包装
                field.set(object, config.reader.unwrap(array.toList(config.listType, itemClass)));
                break;
            case 7:
                field.set(object, config.reader.unwrap(jsonObject.getString(objectConfig.key)));
                break;
            case 2:
                // Missing keys read as 0 or false. The cast after unwrap requires the reader to
                // return the matching boxed type, or a ClassCastException is thrown.
                field.setInt(object, (int) config.reader.unwrap(jsonObject.getInt(objectConfig.key)));
                break;
            case 8:
                field.setLong(object, (long) config.reader.unwrap(jsonObject.getLong(objectConfig.key)));
                break;
            case 5:
                field.setDouble(object, (double) config.reader.unwrap(jsonObject.getDouble(objectConfig.key)));
                break;
            case 4:
                field.setFloat(object, (float) config.reader.unwrap(jsonObject.getFloat(objectConfig.key)));
                break;
            case 6:
                field.setBoolean(object, (boolean) config.reader.unwrap(jsonObject.getBoolean(objectConfig.key)));
                break;
        }
    }

    @Override
    public Object unwrap(Object obj) {
        // Returns the argument unchanged. Values are unwrapped through config.reader instead.
        return obj;
    }

}
