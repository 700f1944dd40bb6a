/*
 * Turns an ad click into an ACTION_VIEW intent for a given URL, falling back to the ad's landing
 * page, and logs instead of failing when no app can open it. The handler keeps only a context;
 * once release clears it, handleClick logs and returns.
 */
package com.miui.zeus.mimo.sdk.action;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.AdInfo;
import com.miui.zeus.mimo.sdk.tracker.AdTracker;
import com.miui.zeus.mimo.sdk.utils.LogUtils;

/**
 * Carries out an ad's click action: opens its landing page.
 */
public class ActionHandler<T extends AdInfo> {
    private static final String TAG = "ActionHandler";
    private Context context;

    /**
     * Opening a landing page records no event of its own, so the tracker is not kept.
     */
    public ActionHandler(Context context, AdTracker<T> tracker) {
        this.context = context;
    }

    /**
     * Opens url, or the ad's landing page when url is null. Does nothing after release.
     */
    public void handleClick(T adInfo, @Nullable String url) {
        // Only null falls back to the landing page; an empty url is kept and then rejected below,
        // so the landing page is not tried.
        String page = url != null ? url : adInfo.getLandingPageUrl();
        if (context == null || TextUtils.isEmpty(page)) {
            LogUtils.e(TAG, "No landing page to open");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(page));
        // The context is the application's, which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "Nothing opens " + page, e);
        }
    }

    public void release() {
        context = null;
    }
}
