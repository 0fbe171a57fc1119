/*
 * Countdown state shared with its CountdownHandler, which decrements remainingMillis and clears
 * running when time runs out.
 */
package com.oblatix;

/**
 * 倒计时。
 */
public final class Countdown {
    
    public long intervalMillis;                    // 总时长
    public long remainingMillis;                   // 剩余时间
    public CountdownListener listener;
    public boolean running = false;
    public CountdownHandler ticker;       // 定时器
    
    public Countdown(long totalTime, TimeOverCallback listener) {
        this.intervalMillis = totalTime;
        this.listener = listener;
        this.remainingMillis = this.intervalMillis;
        // The ticker receives this instance so it can update the remaining time in place.
        this.ticker = new CountdownHandler(this, listener);
    }
}
