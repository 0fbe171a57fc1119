package com.oblatix.ads.model;

import java.io.Serializable;

/**
 * The values of one ad's user gesture and result that go into its tracking URLs (the callers named
 * it under three packages: model, data, tracking; this is the one class).
 */
public class AdEventTracker implements Serializable {

    /** When the finger went down and when the gesture ended (ms). */
    public long downTime;
    public long upTime;

    public void onTouchDown() {
        downTime = System.currentTimeMillis();
    }

    /** A swipe ends the gesture as soon as it is recognised. */
    public void onSwipeStart() {
        upTime = System.currentTimeMillis();
    }

    /** How far the ad's video had played (percent) at the event. */
    public int progress;

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void onTouchUp() {
        upTime = System.currentTimeMillis();
    }

    /** Where the finger went down and up (px; all 0 for a shake or an automatic click). */
    public float downX, downY, upX, upY;

    public void setClickPoints(float downX, float downY, float upX, float upY) {
        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
    }

    /** How the ad was clicked (0 tap, 2 shake, 5 rotate, ...). */
    public int clickType;

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    /** The price the ad was shown at. */
    public String price;

    public void setPrice(String price) {
        this.price = price;
    }

    /** The size of the ad as shown and of its container (px). */
    public int adWidth, adHeight, containerWidth, containerHeight;

    public void bindViews(android.view.View adView, android.view.View container) {
        adWidth = adView.getWidth();
        adHeight = adView.getHeight();
        containerWidth = container.getWidth();
        containerHeight = container.getHeight();
    }

    /** Why the ad lost its bid (reported with its loss URLs). */
    public String reason;

    public void setReason(String reason) {
        this.reason = reason;
    }
}
