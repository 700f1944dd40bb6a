/*
 * Returns fresh Options on each call, so settings can't carry over between decodes; ARGB_8888
 * takes four bytes a pixel, e.g. 2304 bytes for a 48x12 image.
 */
package com.miui.zeus.mimo.sdk.utils.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtils {
    /**
     * Options for decoding ad images: full colour with transparency.
     */
    public static BitmapFactory.Options getDecodeOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return options;
    }
}
