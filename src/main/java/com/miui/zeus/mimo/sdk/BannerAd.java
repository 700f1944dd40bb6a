/*
 * Declares only the listener through which a banner reports its lifecycle; the interface holds no
 * state and sets no order for its calls.
 */
package com.miui.zeus.mimo.sdk;

/**
 * The banner ad's caller-facing types.
 */
public class BannerAd {

    /**
     * What a caller of the banner is told: rendering, exposure, clicks and dismissal.
     */
    public interface BannerInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int code, String msg);
    }
}
