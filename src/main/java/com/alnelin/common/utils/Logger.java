package com.alnelin.common.utils;

import com.alnelin.logging.LogUtils;

/**
 * The app's logger.
 */
public class Logger {

    public static void error(String tag, String message) {
        LogUtils.warn(tag, message);
    }
}
