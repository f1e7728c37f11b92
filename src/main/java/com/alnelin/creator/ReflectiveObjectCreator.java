/*
 * Builds an instance of the given class by reflection and fills its declared fields from a
 * JSONObject2. For every key it tries every field: the context's reader matches the pair and, when
 * it reports isEqual, assigns the value. One config object is reset per key and refilled per field
 * before each match.
 */
package com.alnelin.creator;

import com.alnelin.core.JsonContext;
import com.alnelin.collect.JSONKey;
import com.alnelin.collect.JSONObject2;
import com.alnelin.collect.ObjectCreatorConfig;
import com.alnelin.logging.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 反射型实体创建器
 *
 * @see ObjectCreator
 */
public class ReflectiveObjectCreator<T> implements ObjectCreator<T> {
    private static final String TAG = "ObjectCreatorImpl";
    private final JsonContext resolver;

    public ReflectiveObjectCreator(final JsonContext resolver) {
        super();
        this.resolver = resolver;
    }

    @Override
    public T create(final JSONObject2 src, final Class<T> clazz) {
        ArrayList<JSONKey> keys = new ArrayList<JSONKey>(src.getKeys());

        // Only fields declared by the class itself are tried; inherited fields are left at their
        // defaults.
        final Field[] fields = clazz.getDeclaredFields();
        Object object = null;
        final ObjectCreatorConfig config = new ObjectCreatorConfig();
        try {
            // Needs an accessible no-arg constructor; a failure here or in the loop makes the
            // method return null.
            object = Class.forName(clazz.getName()).newInstance();
            for (JSONKey key : keys) {
                config.reset();
                config.key = key;
                for (Field field : fields) {
                    field.setAccessible(true);
                    config.field = field;
                    config.isEqual = false;
                    config.valueType = -1;
                    ObjectCreatorConfig out = resolver.reader.match(config);
                    if (out != null && out.isEqual) {
                        try {
                            resolver.reader.assign(object, src, out);
                        } catch (Exception e) {
                            LogUtils.printError(TAG, e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            object = null;
        }
        return (T) object;
    }
}
