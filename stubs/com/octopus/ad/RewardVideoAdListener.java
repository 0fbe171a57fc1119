// Stand-in for the Octopus ad SDK (com.octopus.ad), which no registry serves: the members the app calls, answering no fill.
package com.octopus.ad;

public interface RewardVideoAdListener {
    void onRewardVideoAdLoaded();

    void onRewardVideoCached(boolean cached);

    void onRewardVideoAdShown();

    void onRewardVideoAdClicked();

    void onRewardVideoAdClosed();

    void onRewardVideoAdFailedToLoad(int errorCode);

    void onRewarded(RewardItem item);

    void onRewardVideoAdComplete();
}
