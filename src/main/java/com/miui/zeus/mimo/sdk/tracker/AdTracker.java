// Stand-in for the ad platform: events go to the SDK's log (see README).
package com.miui.zeus.mimo.sdk.tracker;

import com.miui.zeus.mimo.sdk.utils.LogUtils;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

/**
 * Records ad events. Stand-in: the ad platform that receives these events is an ad service that is
 * not part of this library, so each event is written to the SDK's log instead.
 */
public class AdTracker<T> {
    private static final String TAG = "AdTracker";

    /**
     * Same as the three-argument form with no touch, so the log line ends after the ad.
     */
    public void track(AdEvent event, T ad) {
        track(event, ad, null);
    }

    public void track(AdEvent event, T ad, TouchInfo touchInfo) {
        // The ad prints through its toString; the touch part is added only when touchInfo is
        // non-null.
        LogUtils.d(TAG, "track " + event + " ad=" + ad + (touchInfo != null ? " touch " + touchInfo : ""));
    }
}
