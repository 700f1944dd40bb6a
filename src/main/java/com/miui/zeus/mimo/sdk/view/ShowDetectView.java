/*
 * Relies on the framework calling onVisibilityAggregated when the combined visibility of this
 * view, its ancestors and its window changes, so a bare child of a container mirrors the
 * container. The constructor only borrows the container's context; the caller must still add the
 * view.
 */
package com.miui.zeus.mimo.sdk.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * An empty view added to a container to tell when the container is shown on screen or hidden.
 */
public class ShowDetectView extends View {

    public interface OnShownListener {
        void onViewShown();

        void onViewHidden();
    }

    private OnShownListener listener;

    public ShowDetectView(ViewGroup container) {
        super(container.getContext());
    }

    public void setOnShownListener(OnShownListener listener) {
        this.listener = listener;
    }

    /**
     * Called when this view, the container or its window is shown or hidden, and on attach and
     * detach.
     */
    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        // Calls made before a listener is set are dropped, not replayed later.
        if (listener == null) {
            return;
        }
        if (isVisible) {
            listener.onViewShown();
        } else {
            listener.onViewHidden();
        }
    }
}
