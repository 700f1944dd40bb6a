/*
 * Screen width in pixels, read from the display metrics of the context's resources, so it follows
 * the current orientation.
 */
package com.miui.zeus.mimo.sdk.utils.android;

import android.content.Context;

public class DeviceUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
