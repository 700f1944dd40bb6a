/*
 * Plain mutable holder whose six ints start at zero until whoever records a tap sets them;
 * toString gives the form AdTracker appends after "touch".
 */
package com.miui.zeus.mimo.sdk.tracker;

/**
 * One tap on an ad: the raw screen points of the press and the release, and the ad view's size.
 */
public class TouchInfo {
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public int width;
    public int height;

    @Override
    public String toString() {
        return "down=(" + downX + "," + downY + ") up=(" + upX + "," + upY + ") size=" + width + "x" + height;
    }
}
