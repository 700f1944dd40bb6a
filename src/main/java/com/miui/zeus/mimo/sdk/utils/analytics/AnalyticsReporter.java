// Stand-in for the analytics server: reports go to the SDK's log (see README).
package com.miui.zeus.mimo.sdk.utils.analytics;

import com.miui.zeus.mimo.sdk.server.api.AdInfo;
import com.miui.zeus.mimo.sdk.utils.LogUtils;

/**
 * Reports the SDK's own analytics events. Stand-in: there is no analytics server here, so each
 * report is written to the SDK's log.
 */
public class AnalyticsReporter {
    private static final String TAG = "AnalyticsReporter";

    public static void report(String tagId, AdInfo adInfo, String category, String action, long startTime,
            String extra) {
        // startTime must be a System.currentTimeMillis reading; e.g. started at 1000 and reported
        // at 1250 gives duration=250ms.
        long duration = System.currentTimeMillis() - startTime;
        // Null arguments print as the text "null" rather than failing.
        LogUtils.d(TAG, "tagId=" + tagId + " category=" + category + " action=" + action + " duration="
                + duration + "ms extra=" + extra);
    }
}
