package com.alnelin.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;

/**
 * Describes the json property of a field
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonProperty {

    /**
     * Annotation elements cannot default to null, so name defaults to this text to mean "not set".
     * Unspecified plays the same role for elementType.
     */
    String NULL_TEXT = "null";

    /**
     * placeholder for an unspecified element type
     */
    class Unspecified {
    }


    /**
     * json name
     */
    String name() default NULL_TEXT;


    /***
     * ignore this field
     */
    boolean ignore() default false;

    /**
     * serialize this field
     */
    boolean serialize() default true;


    /**
     * list type;
     * (List|LinkedList|ArrayList|)
     *
     * @return a value of list type
     */
    Class<? extends List> listType() default ArrayList.class;

    /**
     * element type (collection)
     * 元素类型(只支持集合)
     */
    Class elementType() default Unspecified.class;

    /**
     * whether the serializer writes the field under this annotation's name
     */
    boolean enabled() default true;

    /**
     * whether the serializer escapes that name
     */
    boolean escape() default false;
}
