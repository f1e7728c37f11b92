/*
 * Maps Java type names to small integer codes. Primitive types are keyed by their keyword and
 * reference types by the fully qualified name that Class.getName returns. The table is filled once
 * in the static initializer and afterward only read through getTypeCode.
 */
package com.alnelin.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Json Data type codes
 */
public class TypeCodes {

    private static final int JSON_STRING = 7;

    private static final int JSON_INTEGER = 2;

    private static final int JSON_FLOAT = 4;

    private static final int JSON_ARRAY = 0;

    private static final int JSON_LONG = 8;

    private static final int JSON_DOUBLE = 5;

    private static final int JSON_BOOLEAN = 6;


    /**
     * Several keys share one code: byte, short, char and int all map to JSON_INTEGER, and the
     * List, LinkedList and ArrayList names all map to JSON_ARRAY. Boxed types such as
     * java.lang.Integer and java.util.Map have no entry.
     */
    private static final HashMap<String, Integer> TYPE_CODES;

    static {
        TYPE_CODES = new HashMap<>();
        //Java's sub data types.
        //java 八个基本数据类型
        TYPE_CODES.put("byte", JSON_INTEGER);//8bit
        TYPE_CODES.put("short", JSON_INTEGER);//16bit
        TYPE_CODES.put("char", JSON_INTEGER);//16bit
        TYPE_CODES.put("int", JSON_INTEGER);//32bit
        TYPE_CODES.put("long", JSON_LONG);//64bit
        TYPE_CODES.put("float", JSON_FLOAT);//32bit
        TYPE_CODES.put("double", JSON_DOUBLE);//64bit

        TYPE_CODES.put("boolean", JSON_BOOLEAN);//8bit|1bit
        TYPE_CODES.put(String.class.getName(), JSON_STRING);
        TYPE_CODES.put(List.class.getName(), JSON_ARRAY);
        TYPE_CODES.put(LinkedList.class.getName(), JSON_ARRAY);
        TYPE_CODES.put(ArrayList.class.getName(), JSON_ARRAY);

    }


    /**
     * 获取一个类型的值
     *
     * @param type 类型
     * @return 结果值 如果不存在返回-1;
     */
    public static int getTypeCode(String type) {
        // The lookup matches the exact string. For example "long" gives 8 and
        // "java.util.ArrayList" gives 0, while "Integer" gives -1. Absence is reported as -1
        // because 0 is already a valid code.
        Integer result = TYPE_CODES.get(type);
        return result == null ? -1 : result;
    }


}
