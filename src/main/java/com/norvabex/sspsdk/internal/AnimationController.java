package com.norvabex.sspsdk.internal;

import android.os.CountDownTimer;

/** A timer of an ad view, ticking each second; release() stops it for good. */
public abstract class AnimationController extends CountDownTimer {
    public AnimationController(long millis) {
        super(millis, 1000);
    }

    public void release() {
        cancel();
    }
}
