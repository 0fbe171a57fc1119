/*
 * Derives an ad countdown timeout in milliseconds and checks urls against a shared concurrent key
 * map.
 */
package com.oblatix;

import android.text.TextUtils;

import com.oblatix.adsdk.lib.model.AdSlot;

import java.util.concurrent.ConcurrentHashMap;

public abstract class AdSlotUtils {
    public static final ConcurrentHashMap cachedKeys = new ConcurrentHashMap();

    public static long getTimeoutMillis(VideoData videoData, AdSlot slot) {
        long slotCountdown = slot != null ? slot.getCountdownTime() : 0L;
        long videoCountdown = videoData != null && videoData.playState != null ? videoData.playState.countDownTime : 5L;
        // A positive slot countdown wins, then a positive video countdown, else 5; the seconds are
        // then clamped to 3..15, so slot 0 with video 20 gives 15000 and slot 2 gives 3000.
        long timeout = slotCountdown > 0L ? slotCountdown : (videoCountdown > 0L ? videoCountdown : 5L);
        long timeoutSec = timeout > 3L ? Math.min(timeout, 15L) : 3L;
        return timeoutSec * 1000L;
    }

    public static boolean isCached(String url) {
        return !TextUtils.isEmpty(url) && cachedKeys.containsKey(url);
    }
}
