package com.alnelin.creator;

import com.alnelin.core.JsonContext;
import com.alnelin.collect.JSONKey;
import com.alnelin.collect.JSONObject2;
import com.alnelin.collect.ObjectCreatorConfig;
import com.alnelin.logging.LogUtils;
import com.alnelin.matcher.Matcher2;
import com.alnelin.core.util.FieldFilter;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Class <code>com.alnelin.creator.SuperObjectCreator</code> is class
 * that can help you to create {@link Object} from {@link JSONObject2},
 * also filling the fields declared by its superclasses.
 *
 * @param <T> 想要解析出来的Object的类型
 */
public class SuperObjectCreator<T> implements ObjectCreator {
    private static final String TAG = "SuperObjectCreator";
    private final JsonContext resolver;
    /**
     * 是否允许检索出 继承于实体类的 父类实体类变量
     */
    private boolean includeInherited;


    public SuperObjectCreator(final JsonContext resolver, final boolean includeInherited) {
        super();
        this.includeInherited = includeInherited;
        this.resolver = resolver;
    }

    /**
     * 内部检查所给的变量是否是允许的变量
     *
     * @param field {@link Field}
     * @return true 接受
     */
    protected boolean accepts(Field field) {
        // Subclasses may override this to exclude fields. Rejected fields are never made
        // accessible or matched.
        return FieldFilter.accept(field);
    }


    /**
     * {@link #create(com.alnelin.collect.JSONObject2, Class)} 中反射 object 的方法实现,默认不是实现采用反射,如果需要使用 cglib 请继承实现该方法
     *
     * @param classType the class to instantiate
     * @return the new instance, or {@code null} if it could not be created
     */
    protected Object instantiate(final Class classType) {
        Object target = null;
        try {
            // Needs an accessible no-argument constructor; otherwise this returns null, and create
            // returns null too.
            target = classType.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return target;
    }


    /**
     * Implements the raw ObjectCreator, so any Class is accepted and the result is cast unchecked
     * to T.
     */
    @Override
    public T create(final JSONObject2 src, final Class classType) {
        Object object = instantiate(classType);
        if (object == null) {
            return null;
        }
        // fill the fields of every superclass below Object first
        Class clazz = classType.getSuperclass();
        // Walks from the direct superclass upward and stops at Object. The most distant ancestor
        // is therefore filled last before classType.
        while (clazz != null && !Object.class.getName().equals(clazz.getName())) {
            populate(src, clazz, object);
            clazz = clazz.getSuperclass();
        }
        // Fields declared by classType are assigned after all ancestor fields.
        populate(src, classType, object);
        return (T) object;
    }

    /**
     * fill the fields declared by the given class into the target
     *
     * @param json      {@link JSONObject2} - this parameter must not {@code null}
     * @param classType {@link Class} - this parameter must not {@code null}
     * @param target    {@link Object} - this parameter must not {@code null}
     */
    protected void populate(JSONObject2 json, Class classType, Object target) {
        // Iterates over a list copied from getKeys().
        ArrayList<JSONKey> keys = new ArrayList<>(json.getKeys());
        final Field[] fields = classType.getDeclaredFields();
        final Matcher2 matcher = resolver.reader;
        final ObjectCreatorConfig config = new ObjectCreatorConfig();
        try {
            for (JSONKey key : keys) {
                config.reset();
                config.key = key;
                for (final Field f : fields) {
                    if (accepts(f)) {
                        // Lets private fields be assigned.
                        f.setAccessible(true);
                        config.field = f;
                        // isEqual and valueType are reset before every match so that one field's
                        // result does not carry over to the next.
                        config.isEqual = false;
                        config.valueType = -1;
                        final ObjectCreatorConfig out = matcher.match(config);
                        if (out != null && out.isEqual) {
                            try {
                                matcher.assign(target, json, out);
                            } catch (Exception e) {
                                // A failed assignment is only warned about; the other fields are
                                // still tried.
                                LogUtils.warn(TAG, out + " ," + e);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any other exception stops filling this class but keeps the fields already assigned.
            // create still returns the object.
            e.printStackTrace();
        }
    }

}
