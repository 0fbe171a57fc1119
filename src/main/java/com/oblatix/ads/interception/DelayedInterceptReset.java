/*
 * When the countdown ends, it clears the owner's recorded down and up touch coordinates, then
 * calls SplashAdView2.handleClick with code 2.
 */
package com.oblatix.ads.interception;

import com.oblatix.ads.helper.CountdownTimer;

public class DelayedInterceptReset extends CountdownTimer {
    public final SplashAdView2 owner;

    public DelayedInterceptReset(SplashAdView2 owner, long delayMillis) {
        super(delayMillis);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.downX = owner.downY = owner.upX = owner.upY = 0f;

        SplashAdView2.handleClick(owner, 2);
    }
}
