/*
 * Shows banner ads inside a host container and reports their lifecycle to the host listener and
 * the tracker. showBanner and showSlideBanner build a BannerView on the main-thread handler and
 * bind the ad; the view calls back onShown once its image is ready, or onLoadFailed if it is not.
 * onShown places the view, either replacing the container's contents or sliding it in over the
 * current banner, then installs a fresh ShowDetectView and an ExposureTask that reports a view.
 * Clicks and closes from the view are tracked and forwarded, and a close ends in release.
 * showSlideBanner does nothing until a showBanner has stored the container and set a current
 * banner.
 */
package com.miui.zeus.mimo.sdk.ad.banner;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.action.ActionHandler;
import com.miui.zeus.mimo.sdk.server.api.AdInfo;
import com.miui.zeus.mimo.sdk.tracker.AdTracker;
import com.miui.zeus.mimo.sdk.tracker.TouchInfo;
import com.miui.zeus.mimo.sdk.utils.LogUtils;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.analytics.AnalyticsReporter;
import com.miui.zeus.mimo.sdk.utils.android.DeviceUtils;
import com.miui.zeus.mimo.sdk.utils.error.AdError;
import com.miui.zeus.mimo.sdk.view.ExposureTask;
import com.miui.zeus.mimo.sdk.view.ShowDetectView;

public class BannerPresenter implements BannerView.BannerListener, ShowDetectView.OnShownListener {
    public static final String TAG = "BannerPresenter";
    public ActionHandler<AdInfo> actionHelper;
    public AdInfo adInfo;
    public BannerView bannerView;
    public Context context;
    public ViewGroup container;
    public BannerAd.BannerInteractionListener interactionListener;
    public ExposureTask exposureTask;
    /**
     * Read by addBannerView to choose between replacing the container's contents and animating a
     * switch; only written inside the runnables posted to the main handler.
     */
    public boolean slideMode;
    /**
     * Set when showBanner starts and sent with every LOAD analytics report, whether success or
     * failure.
     */
    public long startTime = 0;
    public ShowDetectView shownView;
    /**
     * Bound to the main looper, so view creation, the exposure task and the animations all run on
     * the UI thread.
     */
    public Handler handler;
    public AdTracker<AdInfo> tracker;

    public BannerPresenter(@NonNull Context context, AdTracker<AdInfo> tracker) {
        // Only the application context is kept, so the presenter holds no reference to a caller
        // context that may be an activity.
        this.context = context.getApplicationContext();
        this.tracker = tracker;
        this.handler = new Handler(Looper.getMainLooper());
        this.actionHelper = new ActionHandler<>(this.context, this.tracker);
    }

    /**
     * Returns at once; the outcome arrives later through onShown or onLoadFailed. A null ad
     * reports ERROR_2001 and returns before the container is stored.
     */
    public void showBanner(@Nullable final AdInfo adInfo, @NonNull ViewGroup container, BannerAd.BannerInteractionListener listener) {
        this.startTime = System.currentTimeMillis();
        LogUtils.d(TAG, "showBanner");
        this.adInfo = adInfo;
        this.interactionListener = listener;
        // reportRenderFail also clears the listener, so no later callback reaches this host.
        if (this.adInfo == null) {
            reportRenderFail(AdError.ERROR_2001.errorCode, AdError.ERROR_2001.errorMessage);
            LogUtils.e(TAG, "Empty splash ad info view arguments");
            return;
        }
        this.container = container;
        this.handler.post(new Runnable() {
            public void run() {
                try {
                    // A plain show puts its banner in place with no slide.
                    BannerPresenter.this.slideMode = false;
                    BannerPresenter.this.bannerView = new BannerView(context);
                    BannerPresenter.this.bannerView.setListener(BannerPresenter.this);
                    BannerPresenter.this.bannerView.bind(adInfo);
                } catch (Exception e) {
                    LogUtils.e(TAG, "Failed to create view", e);
                    BannerPresenter.this.onLoadFailed();
                }
            }
        });
    }

    /**
     * A silent no-op unless the container, the new ad and a current banner all exist. adInfo is
     * replaced only after bind returns, and since the image loads asynchronously, the later
     * onShown reports against the new ad.
     */
    public void showSlideBanner(final AdInfo adInfo) {
        if (this.container != null && adInfo != null && this.bannerView != null) {
            this.handler.post(new Runnable() {
                public void run() {
                    try {
                        // Cleared by the next showBanner, so until then every onShown slides.
                        BannerPresenter.this.slideMode = true;
                        // The current banner stays until the slide animation has finished.
                        BannerView newBannerView = new BannerView(context);
                        newBannerView.setListener(BannerPresenter.this);
                        newBannerView.bind(adInfo);
                        BannerPresenter.this.adInfo = adInfo;
                    } catch (Exception e) {
                        LogUtils.e(TAG, "Failed to create view", e);
                        BannerPresenter.this.onLoadFailed();
                    }
                }
            });
        }
    }

    /**
     * Looks only at direct children and returns the first detector found, or null if there is
     * none.
     */
    public ShowDetectView findShownView(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view instanceof ShowDetectView) {
                return (ShowDetectView) view;
            }
        }
        return null;
    }

    /**
     * In slide mode the new banner is added on top of the old one, starting one screen width to
     * the right (for example translationX 1080 on a 1080-pixel screen), and animateSwitch brings
     * it in.
     */
    private void addBannerView(final BannerView newBannerView) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (!this.slideMode) {
            this.container.removeAllViews();
            this.container.addView(newBannerView, params);
            return;
        }
        newBannerView.setTranslationX(DeviceUtils.getScreenWidth(this.context));
        this.container.addView(newBannerView, params);
        animateSwitch(newBannerView);
    }

    // Slides the current banner out to the left while the new one slides in from the right.
    private void animateSwitch(final BannerView newBannerView) {
        // The current banner is required because it is the one slid out; showSlideBanner only
        // posts when one exists.
        if (this.bannerView != null) {
            // Captured so the end callback removes the banner that was current when the animation
            // began.
            final BannerView outgoing = this.bannerView;
            int length = DeviceUtils.getScreenWidth(this.context);
            // Both run together. With a width of 1080, the old banner goes from its current offset
            // (normally 0) to -1080, and the new one goes from 1080 to 0.
            ObjectAnimator slideOut = ObjectAnimator.ofFloat(this.bannerView, "translationX", this.bannerView.getTranslationX(), -length);
            ObjectAnimator slideIn = ObjectAnimator.ofFloat(newBannerView, "translationX", length, 0.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(slideOut, slideIn);
            animatorSet.addListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {
                    // bannerView still points at the outgoing banner here, so its flipper is
                    // stopped before it is removed.
                    if (BannerPresenter.this.bannerView != null) {
                        BannerPresenter.this.bannerView.stopFlipping();
                    }
                    BannerPresenter.this.container.removeView(outgoing);
                    // The new banner becomes current only now, so until the slide ends
                    // stopFlipping and release act on the old one.
                    BannerPresenter.this.bannerView = newBannerView;
                }

                public void onAnimationCancel(Animator animation) {
                    // On cancel the new banner still becomes current, but the outgoing one is left
                    // in the container.
                    BannerPresenter.this.bannerView = newBannerView;
                }

                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Runs from the ExposureTask callback and tracks VIEW each time that task fires.
     */
    private void reportShow() {
        this.tracker.track(AdEvent.VIEW, this.adInfo);
        if (this.interactionListener != null) {
            this.interactionListener.onAdShow();
        }
    }

    private void reportClick() {
        if (this.interactionListener != null) {
            this.interactionListener.onAdClick();
        }
    }

    /**
     * Dismiss and render failure clear the listener after calling it, so each reaches a given
     * listener at most once; show and click do not clear it.
     */
    private void reportDismiss() {
        if (this.interactionListener != null) {
            this.interactionListener.onAdDismiss();
            this.interactionListener = null;
        }
    }

    private void reportRenderFail(int code, String msg) {
        if (this.interactionListener != null) {
            this.interactionListener.onRenderFail(code, msg);
            this.interactionListener = null;
        }
    }

    /**
     * Reached when the view has no image or when building the view throws. It reports ERROR_3000
     * but keeps the listener, and it needs adInfo to be non-null.
     */
    public void onLoadFailed() {
        AnalyticsReporter.report(this.adInfo.getTagId(), this.adInfo, "LOAD", "create_view_fail", this.startTime, "create_view_fail");
        if (this.interactionListener != null) {
            this.interactionListener.onRenderFail(AdError.ERROR_3000.errorCode, AdError.ERROR_3000.errorMessage);
        }
    }

    /**
     * The banner is placed before the detector is replaced because a plain show calls
     * removeAllViews, which would also drop a detector added earlier. onRenderSuccess fires on
     * every shown banner, slides included.
     */
    public void onShown(BannerView shownBannerView) {
        AnalyticsReporter.report(this.adInfo.getTagId(), this.adInfo, "LOAD", "load_success", this.startTime, "");
        if (this.container != null) {
            addBannerView(shownBannerView);
            // Replace an earlier show detector with a fresh one for this banner.
            this.shownView = findShownView(this.container);
            if (this.shownView != null) {
                this.container.removeView(this.shownView);
            }
            this.shownView = new ShowDetectView(this.container);
            // Each show builds a new task on the handler that exposes the whole container;
            // onViewShown and onViewHidden schedule and cancel it.
            this.exposureTask = new ExposureTask(this.handler, this.container, new ExposureTask.Callback() {
                public void onExposed() {
                    BannerPresenter.this.reportShow();
                }
            });
            // The listener is attached before the detector joins the container, so no shown event
            // can be missed.
            this.shownView.setOnShownListener(this);
            this.container.addView(this.shownView);
        }
        if (this.interactionListener != null) {
            this.interactionListener.onRenderSuccess();
        }
    }

    public ViewGroup getContainer() {
        return this.container;
    }

    /**
     * Records the click with the press and release coordinates, lets the action handler carry out
     * the ad's click action, then notifies the host.
     */
    public void onClick(TouchInfo touchInfo) {
        this.tracker.track(AdEvent.CLICK, this.adInfo, touchInfo);
        this.actionHelper.handleClick(this.adInfo, null);
        reportClick();
    }

    /**
     * The dismiss callback runs before release empties the container, and it clears the listener
     * afterwards.
     */
    public void onClose() {
        this.tracker.track(AdEvent.CLOSE, this.adInfo, null);
        reportDismiss();
        release();
    }

    /**
     * Removing before posting keeps at most one pending copy of the task, so repeated shown events
     * do not queue duplicate exposures.
     */
    public void onViewShown() {
        if (this.exposureTask != null) {
            this.handler.removeCallbacks(this.exposureTask);
            this.handler.post(this.exposureTask);
        }
    }

    /**
     * Cancels a pending exposure run while the detector reports the banner hidden.
     */
    public void onViewHidden() {
        if (this.exposureTask != null) {
            this.handler.removeCallbacks(this.exposureTask);
        }
    }

    /**
     * Empties the container, detector included, and drops bannerView, so a later showSlideBanner
     * does nothing; the container and listener fields are kept.
     */
    public void release() {
        if (this.exposureTask != null) {
            this.handler.removeCallbacks(this.exposureTask);
        }
        if (this.container != null) {
            this.container.removeAllViews();
        }
        this.actionHelper.release();
        this.bannerView = null;
    }
}
