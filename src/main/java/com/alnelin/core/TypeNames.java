/*
 * String constants that name types: primitives by their keyword, reference types by their fully
 * qualified class name, plus the literal "null".
 */
package com.alnelin.core;

/**
 * Define type names
 */
public class TypeNames {
    public static final String BOOLEAN = "boolean";
    public static final String INT = "int";
    public static final String LONG = "long";
    public static final String FLOAT = "float";
    public static final String DOUBLE = "double";
    public static final String STRING = "java.lang.String";
    public static final String LIST = "java.util.List";
    public static final String MAP = "java.util.Map";
    public static final String OBJECT = "java.lang.Object";
    public static final String NULL = "null";
}
