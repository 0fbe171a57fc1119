/*
 * Static notify hooks that mirror DzFeedInteractionListener callbacks and take the listener plus
 * the callback's arguments. Every body is empty, so a call changes nothing and returns at once.
 * DzFeedInteractionListenerProxy calls the jump-detect, jump-back, three download-milestone and
 * app-opened hooks. For the milestones and app opened it also calls the business listener itself,
 * while in that proxy jump results reach the listener only through the detector callback.
 */
package com.lanvivio.base.listener.sky;

import com.lanvivio.base.Sky.FeedSky;
import com.lanvivio.base.data.constant.AdActionType;
import com.lanvivio.base.jump.AdJumpDetectInfo;

/**
 * DzFeedInteractionListener 回调的空实现
 */
public final class FeedInteractionDispatcher {

    public static void notifyAdJumpDetect(
            DzFeedInteractionListener listener,
            FeedSky ad,
            AdJumpDetectInfo jumpInfo) {
    }

    public static void notifyAdJumpBack(
            DzFeedInteractionListener listener,
            FeedSky ad,
            boolean success,
            long durationMs) {
    }

    public static void notifyClick(DzFeedInteractionListener listener, FeedSky ad) {
    }

    public static void notifyClose(DzFeedInteractionListener listener, FeedSky ad) {
    }

    public static void notifyAdCost(DzFeedInteractionListener listener, FeedSky ad) {
    }

    public static void notifyDownloadProgress10(DzFeedInteractionListener listener) {
    }

    public static void notifyDownloadProgress50(DzFeedInteractionListener listener) {
    }

    public static void notifyDownloadProgress80(DzFeedInteractionListener listener) {
    }

    public static void notifyDownloadStart(DzFeedInteractionListener listener) {
    }

    public static void notifyAdAction(DzFeedInteractionListener listener, FeedSky ad, AdActionType actionType) {
    }

    public static void notifyAdAppOpened(DzFeedInteractionListener listener) {
    }

    public static void notifyWakeupReturn(DzFeedInteractionListener listener, long jumpTimeMs) {
    }
}
