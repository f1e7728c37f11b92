package com.alnelin.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 映射关系<p>
 *     field属性名<->json名一对一映射
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonMapping {

    /**
     *  json name
     */
    String name();

    /**
     * data type of the mapped value
     */
    Class type();

    /**
     * 是否必须 为null
     */
    boolean nullable() default true;

    /**
     * 是否是唯一约束
     */
    boolean unique() default false;

    /**
     * whether the serializer writes the field under this annotation's name
     */
    boolean enabled() default true;

    /**
     * whether the serializer escapes that name
     */
    boolean escape() default false;


}
