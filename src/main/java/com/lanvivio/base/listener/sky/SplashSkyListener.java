/*
 * Splash ad callbacks for show, series loading, wake-up return, click, press, jump detection,
 * close, and download and install progress. Of the methods declared here, only onWakeupReturn has
 * a default body, so an implementation must supply the rest. SplashSkyDispatcher has matching
 * hooks for the series, wake-up, press and jump callbacks.
 */
package com.lanvivio.base.listener.sky;

import com.lanvivio.base.Sky.SplashSky;
import com.lanvivio.base.data.bean.sky.SplashCloseParam;
import com.lanvivio.base.jump.AdJumpDetectInfo;
import com.lanvivio.base.jump.AdRegion;

//交互与实时数据接口部分
public interface SplashSkyListener extends SkyListener<SplashSky> {
    //展示回调
    void onShow(SplashSky ad);

    // ===== 序列开屏 =====

    /**
     * 序列开屏开始加载回调
     */
    void onSeriesStartLoad();

    /**
     * 序列开屏结束加载回调
     */
    void onSeriesEndLoad();

    /**
     * 唤醒返回回调
     */
    default void onWakeupReturn() {
    }

    //点击回调
    void onClick(SplashSky ad);

    // ===== 点击行为检测 =====

    /**
     * 点击事件回调（手指按下时触发）
     *
     * @param ad    广告对象
     * @param region 点击区域
     * @param timestamp 点击时间戳
     */
    void onActionDown(SplashSky ad, AdRegion region, long timestamp);

    // ===== 跳转行为检测 =====

    /**
     * 跳转行为检测数据回调
     */
    void onAdJumpDetect(SplashSky ad, AdJumpDetectInfo jumpInfo);

    //关闭回调
    void onClose(SplashCloseParam closeParam);

    void onDownloadStart();

    void onDownloadFinish(String appName);

    void onInstallStart();

    void onInstalled();

    void onInstallFail();
}
