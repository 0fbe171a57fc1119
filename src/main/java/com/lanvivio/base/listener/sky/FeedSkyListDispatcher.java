/*
 * notifyAdsLoaded has an empty body, so calling it leaves both the listener and the list
 * untouched.
 */
package com.lanvivio.base.listener.sky;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * FeedSkyListener 广告列表回调的空实现
 */
public final class FeedSkyListDispatcher {

    public static void notifyAdsLoaded(FeedSkyListener listener, @NonNull List ads) {
    }
}
