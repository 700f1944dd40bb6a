/*
 * Names appear as is in AdTracker's log line, e.g. "track CLICK".
 */
package com.miui.zeus.mimo.sdk.utils.analytics;

/**
 * Events that are tracked for an ad.
 */
public enum AdEvent {
    VIEW,
    CLICK,
    CLOSE
}
