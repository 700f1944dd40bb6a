/*
 * Each constant pairs the numeric code a listener is given with its message; the constant's name
 * repeats the code.
 */
package com.miui.zeus.mimo.sdk.utils.error;

/**
 * Errors reported to a caller's listener.
 */
public enum AdError {
    ERROR_2001(2001, "No ad to show"),
    ERROR_3000(3000, "Failed to create the ad view");

    public final int errorCode;
    public final String errorMessage;

    AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
