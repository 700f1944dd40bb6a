package com.miui.zeus.mimo.sdk.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * An empty view added to a container to tell when the container's window is shown on screen or
 * hidden.
 */
public class ShowDetectView extends View {

    public interface OnShownListener {
        void onViewShown();

        void onViewHidden();
    }

    private final ViewGroup container;
    private OnShownListener listener;

    public ShowDetectView(ViewGroup container) {
        super(container.getContext());
        this.container = container;
    }

    public void setOnShownListener(OnShownListener listener) {
        this.listener = listener;
    }

    /**
     * Called when attached, detached, and whenever the window is shown or hidden.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (listener == null) {
            return;
        }
        if (visibility == View.VISIBLE && container.isShown()) {
            listener.onViewShown();
        } else {
            listener.onViewHidden();
        }
    }
}
