/*
 * Static hooks named after SplashSkyListener callbacks: series start and end loading, wake-up
 * return, a press with its region and timestamp, and jump detection. Each takes the listener plus
 * that callback's arguments. Each body is empty, so a call forwards nothing to the listener.
 */
package com.lanvivio.base.listener.sky;

import com.lanvivio.base.Sky.SplashSky;
import com.lanvivio.base.jump.AdJumpDetectInfo;
import com.lanvivio.base.jump.AdRegion;

/**
 * SplashSkyListener 回调的空实现
 */
public final class SplashSkyDispatcher {

    public static void notifySeriesStartLoad(SplashSkyListener listener) {
    }

    public static void notifySeriesEndLoad(SplashSkyListener listener) {
    }

    public static void notifySplashWakeupReturn(SplashSkyListener listener) {
    }

    public static void notifyActionDown(SplashSkyListener listener,
                                        SplashSky ad,
                                        AdRegion region,
                                        long timestamp) {
    }

    public static void notifySplashJumpDetect(SplashSkyListener listener,
                                              SplashSky ad,
                                              AdJumpDetectInfo jumpInfo) {
    }
}
