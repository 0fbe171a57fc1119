package com.lanvivio.base.api.sky;

import android.content.Context;

import com.lanvivio.base.Sky.FeedSky;
import com.lanvivio.base.Sky.InterstitialSky;
import com.lanvivio.base.Sky.RewardSky;
import com.lanvivio.base.Sky.SplashSky;
import com.lanvivio.base.data.bean.sky.PlatformConfig;

/**
 * 一个广告渠道 SDK 的接入：初始化，以及按广告形态创建 Sky（不支持的形态返回 null）。
 */
public interface SkyApi {
    String getSdkName();

    /** 渠道 SDK 的版本 */
    default String getSdkVersion() {
        return "";
    }

    /** 渠道 SDK 在这个包里可用 */
    boolean isAvailable();

    /** 渠道 SDK 已初始化成功 */
    boolean isInitialized();

    default boolean isSupport(Context context) {
        return isAvailable();
    }

    /** 用服务端下发的渠道应用配置初始化 SDK，返回是否成功 */
    boolean init(Context context, PlatformConfig config, String oaid, String imei);

    default SplashSky createSplashSky() {
        return null;
    }

    default RewardSky createRewardSky() {
        return null;
    }

    default FeedSky createFeedSky() {
        return null;
    }

    default InterstitialSky createInterstitialSky() {
        return null;
    }
}
