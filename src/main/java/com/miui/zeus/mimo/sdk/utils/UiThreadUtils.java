/*
 * Lets any thread hand work to the main thread through one Handler bound to the main looper.
 */
package com.miui.zeus.mimo.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public class UiThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs now when called on the UI thread, else posts to it.
     */
    public static void runOnUiThread(Runnable runnable) {
        // A matching looper means the caller already is the main thread; posted work runs later,
        // in post order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
