package com.valrilio.family.utils;

import android.util.Log;

/**
 * Logging helper; a null message is logged as "null" instead of making Log throw.
 */
public class LogUtils {

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
