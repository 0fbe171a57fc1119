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
}
