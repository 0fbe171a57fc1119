package com.lanvivio.base.data.bean.sky;

import android.util.SparseArray;

/**
 * 信息流激励的竞胜结果，按激励 Sky 的 hash 交给 RewardVideoFeedActivity。
 */
public class RewardFeedData {
    private static final RewardFeedData INSTANCE = new RewardFeedData();
    private final SparseArray<FeedAdHolder> holders = new SparseArray<>();

    public static RewardFeedData getInstance() {
        return INSTANCE;
    }

    public synchronized void putWinnerFeedAdHolder(int rewardHash, FeedAdHolder holder) {
        holders.put(rewardHash, holder);
    }

    public synchronized FeedAdHolder getWinnerFeedAdHolder(int rewardHash) {
        return holders.get(rewardHash);
    }

    public synchronized void destroy(int rewardHash) {
        FeedAdHolder holder = holders.get(rewardHash);
        if (holder != null) holder.release();
        holders.remove(rewardHash);
    }
}
