/*
 * Polls a view's on-screen visibility on a Handler: run either reports exposure or reposts itself,
 * so a caller starts it with a post and stops it by removing its callbacks. A successful check
 * does not repost, so each start yields at most one onExposed.
 */
package com.miui.zeus.mimo.sdk.view;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

/**
 * Checks whether a view is really visible on screen; if it is, calls back, else checks again a
 * little later.
 */
public class ExposureTask implements Runnable {
    public static final long RECHECK_DELAY_MS = 500;

    public interface Callback {
        void onExposed();
    }

    private final Handler handler;
    private final View view;
    private final Callback callback;

    public ExposureTask(Handler handler, View view, Callback callback) {
        this.handler = handler;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        Rect visible = new Rect();
        // isShown needs the view and every ancestor visible up to a window; getGlobalVisibleRect
        // is false when no part is on screen; the empty check drops a zero-area rect.
        if (view.isShown() && view.getGlobalVisibleRect(visible) && !visible.isEmpty()) {
            callback.onExposed();
        } else {
            handler.postDelayed(this, RECHECK_DELAY_MS);
        }
    }
}
