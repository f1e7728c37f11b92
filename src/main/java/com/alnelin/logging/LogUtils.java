/*
 * Console logging helpers gated by the compile-time DEBUG constant. info writes to standard
 * output, while warn and printError write to standard error, each prefixed with the tag and " : ".
 */
package com.alnelin.logging;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

/**
 * 日志工具类
 */
public class LogUtils {


    public static final boolean DEBUG = true;

    /**
     * 信息日志类型
     *
     * @param TAG     TAG
     * @param message 消息内容
     */
    public static void info(String TAG, String message) {
        if (DEBUG) System.out.println(TAG + " : " + message);
    }

    /**
     * 打印错误信息
     *
     * @param TAG       TAG
     * @param throwable 异常
     */
    public static void printError(String TAG, Throwable throwable) {
        if (DEBUG) {
            // The stack trace is collected into a byte buffer so it can be printed as one string
            // after the tag.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            PrintStream printStream = new PrintStream(bytes);
            throwable.printStackTrace(printStream);
            try {
                System.err.print(TAG + " : " + new String(bytes.toByteArray(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } finally {
                // Closes the print stream whether the UTF-8 decoding succeeded or not.
                printStream.close();
            }

        }
    }

    /**
     * 警告信息
     *
     * @param TAG     TAG
     * @param message 消息内容
     */
    public static void warn(String TAG, String message) {
        if (DEBUG) System.err.println(TAG + " : " + message);
    }
}
