/*
 * Tests drive BannerPresenter on a Robolectric activity whose content is a 480x120 FrameLayout
 * that starts with one placeholder TextView. Each test shows an ad, pumps the main looper so the
 * background image decode, rendering, flipping and exposure checks can run, and then checks three
 * things: the listener events, the tracker events and the container's children. The listener and
 * the tracker subclass both append to instance lists. Because JUnit builds a new instance per
 * test, every test starts with empty lists and reads counts and order straight from them.
 */
package com.miui.zeus.mimo.sdk.ad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.AdInfo;
import com.miui.zeus.mimo.sdk.tracker.AdTracker;
import com.miui.zeus.mimo.sdk.tracker.TouchInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.view.ShowDetectView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BannerPresenterTest {
    /**
     * Listener callbacks as short strings; a render failure is stored as "fail <code>", so the
     * error code can be asserted exactly.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Tracker calls as "<event> <tagId>", e.g. "VIEW t1" or "CLICK t1"; trackedTouch keeps only
     * the TouchInfo of the latest call.
     */
    private final List<String> tracked = new ArrayList<>();
    private TouchInfo trackedTouch;
    private FrameLayout container;
    private BannerPresenter presenter;
    private String imagePath;

    private final BannerAd.BannerInteractionListener listener = new BannerAd.BannerInteractionListener() {
        public void onAdShow() { events.add("show"); }
        public void onAdClick() { events.add("click"); }
        public void onAdDismiss() { events.add("dismiss"); }
        public void onRenderSuccess() { events.add("rendered"); }
        public void onRenderFail(int code, String msg) { events.add("fail " + code); }
    };

    @Before
    public void setUp() throws Exception {
        // setup() takes the activity through create, start and resume, so the container is
        // attached and laid out before any banner is shown.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // Showing a banner replaces this placeholder: afterwards the container holds the banner at
        // index 0 and a ShowDetectView at index 1. A placeholder still alone at index 0 therefore
        // proves that nothing was added.
        container.addView(new TextView(activity));
        // These 480x120 pixels are also the size reported in the tracked TouchInfo
        // ("size=480x120").
        activity.setContentView(container, new FrameLayout.LayoutParams(480, 120));
        File image = new File(activity.getCacheDir(), "ad.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 48x12 PNG is written so that every AdInfo's image path decodes. The quality
            // argument of 100 is ignored for the lossless PNG format.
            Bitmap.createBitmap(48, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        imagePath = image.getPath();
        // The override calls super first, so the base tracking still runs, and only then records
        // the event and the touch.
        presenter = new BannerPresenter(activity, new AdTracker<AdInfo>() {
            @Override
            public void track(AdEvent event, AdInfo ad, TouchInfo touchInfo) {
                super.track(event, ad, touchInfo);
                tracked.add(event + " " + ad.getTagId());
                trackedTouch = touchInfo;
            }
        });
    }

    private AdInfo ad(String tagId, String template) {
        return new AdInfo(tagId, template, imagePath, "AD", "Summary of " + tagId, "https://example.com/" + tagId);
    }

    /** Runs the main looper, a little time at a time, while the background decode finishes. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is in wall-clock time because the decode runs on another thread, and
        // advancing the looper's virtual clock alone cannot finish it. Each pass advances the
        // looper by 10 ms of virtual time and then sleeps 5 ms of real time, until done holds or
        // 10 seconds pass.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    private int count(String event) {
        return Collections.frequency(events, event);
    }

    /**
     * Waits for exactly one render, so it only suits the first show in a test; later shows call
     * waitFor with counts of 2 or 3.
     */
    private void showAndWait(AdInfo adInfo) throws InterruptedException {
        presenter.showBanner(adInfo, container, listener);
        waitFor(() -> count("rendered") == 1);
    }

    @Test
    public void showsTheSummaryTemplate() throws InterruptedException {
        showAndWait(ad("t1", "summary"));
        BannerView banner = (BannerView) container.getChildAt(0);
        // Two children confirm that the placeholder TextView was removed and that the exposure
        // detector sits above the banner.
        assertEquals(2, container.getChildCount());
        assertTrue(container.getChildAt(1) instanceof ShowDetectView);
        assertEquals("Summary of t1", banner.summaryView.getText().toString());
        assertEquals("AD", banner.adMarkView.getText().toString());
        assertEquals(2, banner.flipper.getChildCount());
        assertTrue(banner.flipper.isFlipping());
        int page = banner.flipper.getDisplayedChild();
        // Advancing virtual time by exactly one flip interval must move the flipper to another
        // page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BannerView.FLIP_INTERVAL));
        assertNotEquals(page, banner.flipper.getDisplayedChild());
        // The border drawable arrives later than the render callback, so it is polled rather than
        // asserted at once.
        waitFor(() -> banner.borderView.getDrawable() != null);
    }

    @Test
    public void showsTheImageTemplate() throws InterruptedException {
        showAndWait(ad("t1", "image"));
        BannerView banner = (BannerView) container.getChildAt(0);
        assertNotNull(banner.bannerImage.getDrawable());
        assertEquals("AD", banner.adMarkView.getText().toString());
        // The image template builds no flipper at all, so the field stays null.
        assertNull(banner.flipper);
    }

    @Test
    public void exposureTracksViewOnceTheContainerIsOnScreen() throws InterruptedException {
        showAndWait(ad("t1", "image"));
        waitFor(() -> count("show") == 1);
        assertEquals(Collections.singletonList("VIEW t1"), tracked);
    }

    @Test
    public void noViewWhileTheContainerHasNoRoomOnScreenOrIsHidden() throws InterruptedException {
        // A height of 0 leaves the banner no visible area, so even 5 seconds of looper time must
        // not produce a show.
        container.getLayoutParams().height = 0;
        container.requestLayout();
        showAndWait(ad("t1", "image"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, count("show"));

        // Hiding drops the check that was waiting for room.
        container.setVisibility(View.INVISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper is idle, a zero next-task time means nothing is scheduled any more,
        // which shows the pending room check was removed rather than still waiting.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        // Restoring the height while the container is hidden must still not track a VIEW.
        container.getLayoutParams().height = 120;
        container.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(tracked.isEmpty());

        // Making the container visible again restarts exposure, which then reports exactly one
        // show and one VIEW.
        container.setVisibility(View.VISIBLE);
        waitFor(() -> count("show") == 1);
        assertEquals(Collections.singletonList("VIEW t1"), tracked);
    }

    @Test
    public void slideBringsTheNextAdInFromTheRight() throws InterruptedException {
        showAndWait(ad("t1", "summary"));
        BannerView first = presenter.bannerView;
        presenter.showSlideBanner(ad("t2", "summary"));
        waitFor(() -> count("rendered") == 2);

        // The old banner slid out to the left while the new one slid in to its place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BannerView second = (BannerView) container.getChildAt(0);
        assertNotEquals(first, second);
        assertEquals("Summary of t2", second.summaryView.getText().toString());
        // Slid out by the full screen width, which leaves the old banner entirely off the left
        // edge.
        assertEquals(-container.getResources().getDisplayMetrics().widthPixels, first.getTranslationX(), 0f);
        assertEquals(0f, second.getTranslationX(), 0f);
        assertSame(second, presenter.bannerView);
        // The flipper of the replaced banner stops, while the incoming banner's flipper runs.
        assertFalse(first.flipper.isFlipping());
        assertTrue(second.flipper.isFlipping());

        // A plain show after release puts its banner straight in place, with no slide that would
        // stop its own flipper.
        presenter.release();
        presenter.showBanner(ad("t3", "summary"), container, listener);
        waitFor(() -> count("rendered") == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, presenter.bannerView.getTranslationX(), 0f);
        assertSame(presenter.bannerView, container.getChildAt(0));
        assertTrue(presenter.bannerView.flipper.isFlipping());
    }

    @Test
    public void slideIsIgnoredBeforeShowAndAfterRelease() throws InterruptedException {
        // With no banner shown yet, a slide does nothing: no render, no show, no failure.
        presenter.showSlideBanner(ad("t2", "image"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(events.isEmpty());

        showAndWait(ad("t1", "image"));
        presenter.release();
        // After release, a slide is still ignored: the render count stays at 1 and the container
        // that release emptied stays empty.
        presenter.showSlideBanner(ad("t2", "image"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, count("rendered"));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void tapTracksClickWithItsTouchAndOpensTheLandingPage() throws InterruptedException {
        showAndWait(ad("t1", "image"));
        BannerView banner = presenter.bannerView;
        long now = SystemClock.uptimeMillis();
        // Down at (10,20), then up at (12,22) 50 ms later. The tracked TouchInfo must report both
        // points and the 480x120 banner size.
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 12, 22, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, count("click"));
        assertTrue(tracked.contains("CLICK t1"));
        assertEquals("down=(10,20) up=(12,22) size=480x120", trackedTouch.toString());
        // Robolectric records started activities instead of launching them, so the landing-page
        // intent can be read back here.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/t1", opened.getDataString());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void closeTracksCloseDismissesOnceAndEmptiesTheContainer() throws InterruptedException {
        showAndWait(ad("t1", "image"));
        View close = presenter.bannerView.closeButton;
        // Two taps on close must still give one dismiss, which shows that repeated closes are
        // absorbed.
        close.performClick();
        close.performClick();
        assertEquals(1, count("dismiss"));
        assertTrue(tracked.contains("CLOSE t1"));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void aNullAdFailsWith2001OnceAndAddsNothing() {
        // A null ad fails with 2001 alone; the placeholder remains as the only child.
        presenter.showBanner(null, container, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("fail 2001"), events);
        assertTrue(container.getChildAt(0) instanceof TextView);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void anAdWithNoImageReportsCreateViewFailAnd3000() {
        // A null image path fails with 3000 and must also leave a create_view_fail entry in the
        // analytics reporter's log.
        presenter.showBanner(new AdInfo("t1", "image", null, "AD", "", ""), container, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("fail 3000"), events);
        assertTrue(ShadowLog.getLogsForTag("MimoSdk-AnalyticsReporter").stream()
                .anyMatch(log -> log.msg.contains("action=create_view_fail")));
    }

    @Test
    public void releaseStopsExposureEmptiesTheContainerAndReleasesTheActionHandler() throws InterruptedException {
        // The container is hidden during the show, so exposure cannot fire before release stops
        // it.
        container.setVisibility(View.INVISIBLE);
        showAndWait(ad("t1", "image"));
        BannerView banner = presenter.bannerView;
        presenter.release();
        container.setVisibility(View.VISIBLE);
        // Two seconds after the container becomes visible again, no VIEW may be tracked, because
        // release stopped exposure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, container.getChildCount());
        assertTrue(tracked.isEmpty());

        // Tapping the detached banner after release must start no activity.
        banner.performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
