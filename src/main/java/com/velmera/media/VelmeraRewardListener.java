package com.velmera.media;

public interface VelmeraRewardListener extends VelmeraListener {
    void onUserReward(VelmeraAdInfo info);
}
