package com.alnelin.core;

/**
 * Json Protocol
 */
public class JsonSymbols {
    /**
     * Character code zero, not the JSON literal null.
     */
    public static final char NUL = 0x00;// null
    public static final char ARRAY_START = '[';// array start
    public static final char ARRAY_END = ']';// array end
    public static final char OBJECT_START = '{';// object  start
    public static final char OBJECT_END = '}';//object end
    public static final char COLON = ':';// colon
    public static final char COMMA = ',';// comma
    public static final char QUOTE = '"';// quote
    public static final char BACKSLASH = '\\';// backslash
}
