/*
 * Static calls forwarded to LogUtils: log, debug and info all write at info level, e writes at
 * warn level, and a Throwable goes to printError with its stack trace.
 */
package com.alnelin.common.utils;

import com.alnelin.logging.LogUtils;

/**
 * The app's logger.
 */
public class Logger {

    /**
     * Messages logged without a tag go under the tag "Logger".
     */
    public static void log(String message) {
        LogUtils.info("Logger", message);
    }

    /**
     * A Throwable is printed with its stack trace, anything else as its text.
     */
    public static void log(String tag, Object message) {
        if (message instanceof Throwable) {
            logException(tag, (Throwable) message);
        } else {
            LogUtils.info(tag, String.valueOf(message));
        }
    }

    public static void debug(String tag, String message) {
        LogUtils.info(tag, message);
    }

    public static void info(String tag, String message) {
        LogUtils.info(tag, message);
    }

    public static void e(String tag, String message) {
        LogUtils.warn(tag, message);
    }

    public static void logException(String tag, Throwable throwable) {
        LogUtils.printError(tag, throwable);
    }
}
