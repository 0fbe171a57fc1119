/*
 * Static reward hooks with empty bodies; notifyRewardIntercept returns false whatever listener or
 * ad it receives, null included.
 */
package com.lanvivio.base.listener.sky;

import com.lanvivio.base.Sky.RewardSky;

/**
 * RewardActionListener 回调的空实现
 */
public final class RewardActionDispatcher {

    public static void notifyRewardAction(RewardActionListener listener, RewardSky ad) {
    }

    public static void notifyRewardStart(RewardActionListener listener) {
    }

    /**
     * 默认不拦截
     */
    public static boolean notifyRewardIntercept(RewardActionListener listener, RewardSky ad) {
        return false;
    }
}
