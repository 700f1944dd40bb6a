/*
 * Forwards to android.util.Log with every tag prefixed, so tag "ActionHandler" logs as
 * "MimoSdk-ActionHandler".
 */
package com.miui.zeus.mimo.sdk.utils;

import android.util.Log;

/**
 * The SDK's log.
 */
public class LogUtils {
    private static final String PREFIX = "MimoSdk-";

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }

    /**
     * Passes the throwable on, so its stack trace is logged too.
     */
    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(PREFIX + tag, msg, throwable);
    }
}
