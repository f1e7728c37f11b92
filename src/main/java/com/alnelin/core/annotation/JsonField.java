package com.alnelin.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 在json中定义属性
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonField {

    /**
     * This has no default, so every use of the annotation must give a name.
     */
    String name() ;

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
