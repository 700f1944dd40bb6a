/*
 * Runs one banner end to end under Robolectric: an Activity with a 480x120 FrameLayout, a 48x12
 * PNG written to the cache directory, a summary-template AdInfo pointing at it, and a
 * BannerPresenter given the container and a listener that prints each callback. The main looper is
 * driven until onRenderSuccess sets rendered, then the container's view tree is printed.
 */
package com.miui.zeus.mimo.sdk.ad.banner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.AdInfo;
import com.miui.zeus.mimo.sdk.tracker.AdTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** A caller showing one banner in its Activity, then printing what the container holds. */
@RunWith(RobolectricTestRunner.class)
public class BannerExample {
    /**
     * Only onRenderSuccess sets this; after onRenderFail the wait loop runs to its limit.
     */
    private boolean rendered;

    @Test
    public void showOneBanner() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container, new FrameLayout.LayoutParams(480, 120));

        File image = new File(activity.getCacheDir(), "banner.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // PNG is lossless, so the quality of 100 is ignored.
            Bitmap.createBitmap(48, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // "summary" is the template TemplateUtils maps to the summary-text layout rather than the
        // image-only one.
        AdInfo adInfo = new AdInfo("banner-1", "summary", image.getPath(), "Ad", "Fresh fruit, delivered",
                "https://example.com/fruit");

        BannerPresenter presenter = new BannerPresenter(activity, new AdTracker<>());
        presenter.showBanner(adInfo, container, new BannerAd.BannerInteractionListener() {
            public void onAdShow() { System.out.println("onAdShow"); }
            public void onAdClick() { System.out.println("onAdClick"); }
            public void onAdDismiss() { System.out.println("onAdDismiss"); }
            public void onRenderSuccess() { System.out.println("onRenderSuccess"); rendered = true; }
            public void onRenderFail(int code, String msg) { System.out.println("onRenderFail " + code + " " + msg); }
        });
        // The image is decoded in the background; the main looper runs until the banner is shown.
        for (int i = 0; i < 500 && !rendered; i++) {
            // Each round advances the looper clock 10 ms and runs the tasks now due; at most 500
            // rounds gives about 5 s of looper time and 2.5 s of real sleep.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        // Printed even when rendering never succeeded, so a timeout still shows what the container
        // holds.
        print(container, "");
    }

    private static void print(View view, String indent) {
        // Walks the tree depth first, two more spaces per level, quoting the text of each
        // TextView.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
