/*
 * Counts down over the given milliseconds, doing nothing on each tick. At the end it fires the
 * owner's click listener with a null view, unless a click has already been recorded.
 */
package com.norvabex.sspsdk.internal;

/**
 * 倒计时结束后，若尚未点击则自动触发点击.
 */
public final class SkipCountdownTimer extends AnimationController {
    public final AdCardView owner;

    public SkipCountdownTimer(AdCardView owner, long millis) {
        super(millis);
        this.owner = owner;
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        if (!owner.listener.clicked) {
            owner.listener.onClick(null);
        }
    }
}
