package com.alnelin.creator;

import com.alnelin.collect.JSONObject2;

/**
 * A ObjectCreator interface. class  implemented  can help creating complex model object.
 * <pre>
 *    The most important method of  the interface is <code>create</code>,this method can use to creating the target object.
 *    the result object  generic type should matched  the Class(clazz )'s generic type.
 *    you'd better make sure that the map contains all the field of the object,or the object maybe not the object you want it to be.
 * </pre>
 * @param <T> The generic type of the creating object
 */
public interface ObjectCreator<T> {

    /**
     * Creating the object
     * @param src   The key-value map the creating object will get field's value from
     * @param clazz The Class of the object
     * @return    An new instance of the model.
     */
    T create(JSONObject2 src, Class<T> clazz);
}
