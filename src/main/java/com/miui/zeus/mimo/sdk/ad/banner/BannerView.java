/*
 * A FrameLayout that shows one banner ad in a template layout chosen by the ad, decodes its image
 * off the UI thread and reports through BannerListener. bind inflates the layout into itself and
 * wires the close button and whole-view click. It then either fails at once when there is no local
 * image path, or decodes in the background and fills the views on the UI thread before
 * notifyShown. The summary layout shows two copies of the image in a ViewFlipper plus summary
 * text; other layouts use one ImageView. setListener must come before bind, because a failure can
 * be reported synchronously.
 */
package com.miui.zeus.mimo.sdk.ad.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.server.api.AdInfo;
import com.miui.zeus.mimo.sdk.tracker.TouchInfo;
import com.miui.zeus.mimo.sdk.utils.ResourceUtils;
import com.miui.zeus.mimo.sdk.utils.TaskExecutors;
import com.miui.zeus.mimo.sdk.utils.TemplateUtils;
import com.miui.zeus.mimo.sdk.utils.UiThreadUtils;
import com.miui.zeus.mimo.sdk.utils.network.ImageUtils;

public class BannerView extends FrameLayout {
    /**
     * Time between flipper pages in milliseconds, so 3000 means each image page stays for three
     * seconds.
     */
    public static final int FLIP_INTERVAL = 3000;
    /**
     * Replaced on each press and completed on release, then handed to the listener with the click.
     */
    public TouchInfo touchInfo;

    /**
     * onShown fires once the image is in the views, onLoadFailed when no image could be shown,
     * onClick with the touch data, and onClose from the close button.
     */
    public interface BannerListener {
        void onShown(BannerView bannerView);

        void onLoadFailed();

        void onClick(TouchInfo touchInfo);

        void onClose();
    }

    public ImageView borderView;
    public Context context;
    /**
     * Set on the whole view by bindViews; passes the latest touchInfo on to the listener.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (listener != null) {
                listener.onClick(touchInfo);
            }
        }
    };
    public AdInfo adInfo;
    public TextView adMarkView;
    public ImageView closeButton;
    public ViewFlipper flipper;
    /**
     * Stays 0 until bind; isSummaryLayout compares it to choose which child views exist.
     */
    public int layoutId = 0;
    public BannerListener listener;
    public ImageView bannerImage;
    public TextView summaryView;

    public BannerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * Coordinates are stored before super.onTouchEvent runs, because the super call is what goes
     * on to trigger the click listener, which passes touchInfo on.
     */
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared without masking, so secondary-pointer events match neither branch
        // and only reach super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchInfo = new TouchInfo();
            touchInfo.downX = (int) event.getRawX();
            touchInfo.downY = (int) event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Relies on touchInfo existing, which bindViews ensures even if this view saw no
            // press.
            touchInfo.upX = (int) event.getRawX();
            touchInfo.upY = (int) event.getRawY();
            // Records the banner's size in pixels alongside the press and release coordinates.
            touchInfo.width = getWidth();
            touchInfo.height = getHeight();
        }
        return super.onTouchEvent(event);
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    /**
     * The layout is inflated before the image loads, so the views that loadImage fills already
     * exist. An empty path calls onLoadFailed before bind returns.
     */
    public void bind(AdInfo adInfo) {
        this.adInfo = adInfo;
        this.layoutId = TemplateUtils.getLayoutId(adInfo.getTemplate());
        // Inflating with this as the root attaches the template as a child and returns this, so
        // the lookups search the whole banner.
        bindViews(LayoutInflater.from(this.context).inflate(this.layoutId, this));
        String imagePath = adInfo.getImageLocalPath();
        if (TextUtils.isEmpty(imagePath)) {
            notifyLoadFailed();
        } else {
            loadImage(imagePath);
        }
    }

    /**
     * The summary layout provides summary text, a border and a flipper, and other layouts provide
     * a single image; both provide the ad mark and the close button. The border drawable is loaded
     * into its view with Glide.
     */
    private void bindViews(View container) {
        if (isSummaryLayout()) {
            this.summaryView = container.findViewById(ResourceUtils.getViewId("mimo_banner_view_summary"));
            this.borderView = container.findViewById(ResourceUtils.getViewId("mimo_banner_border"));
            Glide.with(this.context).load(ResourceUtils.getDrawableId("mimo_banner_border")).into(this.borderView);
            this.flipper = container.findViewById(ResourceUtils.getViewId("mimo_banner_view_flipper"));
        } else {
            this.bannerImage = container.findViewById(ResourceUtils.getViewId("mimo_banner_view_image"));
        }
        this.adMarkView = container.findViewById(ResourceUtils.getViewId("mimo_banner_view_ad_mark"));
        this.closeButton = container.findViewById(ResourceUtils.getViewId("mimo_banner_view_close"));
        // A fresh object here means a click with no recorded press still passes non-null touch
        // data.
        this.touchInfo = new TouchInfo();
        this.closeButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        setOnClickListener(this.clickListener);
    }

    private boolean isSummaryLayout() {
        return this.layoutId == ResourceUtils.getLayoutId("mimo_banner_view_layout");
    }

    // Decodes the image in the background, then fills the views on the UI thread.
    private void loadImage(final String imagePath) {
        TaskExecutors.BACKGROUND.submit(new Runnable() {
            public void run() {
                // decodeFile returns null when the file is missing or cannot be decoded, and that
                // case becomes notifyLoadFailed on the UI thread.
                final Bitmap bitmap = BitmapFactory.decodeFile(imagePath, ImageUtils.getDecodeOptions());
                UiThreadUtils.runOnUiThread(new Runnable() {
                    public void run() {
                        // A missing or unreadable image leaves nothing to show.
                        if (bitmap == null) {
                            notifyLoadFailed();
                            return;
                        }
                        if (isSummaryLayout()) {
                            // Cleared first so a second bind does not stack pages. Two pages with
                            // the same bitmap are then flipped every 3000 ms.
                            flipper.removeAllViews();
                            for (int i = 0; i < 2; i++) {
                                ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId("mimo_banner_item_image"), null);
                                imageView.setImageBitmap(bitmap);
                                flipper.addView(imageView);
                            }
                            flipper.setFlipInterval(FLIP_INTERVAL);
                            flipper.startFlipping();
                            adMarkView.setText(adInfo.getAdMark());
                            summaryView.setText(adInfo.getSummary());
                        } else {
                            bannerImage.setImageBitmap(bitmap);
                            adMarkView.setText(adInfo.getAdMark());
                        }
                        // Called only after every view is filled, so the presenter places a
                        // complete banner.
                        notifyShown();
                    }
                });
            }
        });
    }

    /**
     * Does nothing for non-summary layouts, where the flipper is never looked up.
     */
    public void stopFlipping() {
        if (this.flipper != null) {
            this.flipper.stopFlipping();
        }
    }

    public void notifyLoadFailed() {
        if (this.listener != null) {
            this.listener.onLoadFailed();
        }
    }

    public void notifyShown() {
        // Forced visible before the listener runs, so the presenter adds a visible view.
        setVisibility(View.VISIBLE);
        if (this.listener != null) {
            this.listener.onShown(this);
        }
    }
}
