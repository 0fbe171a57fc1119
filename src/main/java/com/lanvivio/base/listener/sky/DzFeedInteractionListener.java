/*
 * Callback contract for a feed ad's lifecycle: show, clicks, download and install progress, video
 * playback, reward, close and jump detection, with failure inherited from BaseSkyListener.
 * Optional events have empty default bodies, so implementers override only what they need. These
 * include cost, the download milestones, download stop, long click, wake-up return and app opened.
 */
package com.lanvivio.base.listener.sky;

import androidx.annotation.Nullable;

import com.lanvivio.base.Sky.FeedSky;
import com.lanvivio.base.data.bean.sky.DZFeedSky;
import com.lanvivio.base.data.constant.AdActionType;
import com.lanvivio.base.jump.AdJumpDetectInfo;

public interface DzFeedInteractionListener extends BaseSkyListener<FeedSky> {

    default void onAdCost(FeedSky ad) {
    }

    void onShow(FeedSky ad);

    void onShowFail(FeedSky ad, String errorMsg);

    void onDownloadStart();

    default void onDownloadProgress10() {
    }

    default void onDownloadProgress50() {
    }

    default void onDownloadProgress80() {
    }

    void downloadProgress(float progress);

    void onDownloadFinish(@Nullable String appName);

    default void onDownloadStop() {
    }

    void onInstallStart();

    void onInstallFail();

    void onInstalled();

    void isTimingInVideoView(boolean isTiming);

    void onVideoError(String errorMsg);

    void onVideoStart(long adDuration);

    /**
     * When delivered through DzFeedInteractionListenerProxy, both values arrive divided by 1000
     * with integer division; for example 12500 and 30000 become 12 and 30.
     */
    void onVideoProgress(long currentDuration, long totalDuration);

    void onVideoComplete();

    void onVideoSilence(boolean isSilence);

    void onVideoPlayStateChange(DZFeedSky.PlaySate playSate);

    void onVideoClick();

    void onClick(FeedSky ad);

    default void onLongClick(FeedSky ad) {
    }

    void onReward(FeedSky ad);

    default void onWakeupReturn(long jumpTimeMs) {
    }

    void onClose(FeedSky ad);

    void onAdAction(FeedSky ad, AdActionType actionType);

    // ===== 跳转行为检测 =====

    /**
     * 跳转行为检测数据回调
     */
    void onAdJumpDetect(FeedSky ad, AdJumpDetectInfo jumpInfo);

    /**
     * 跳转返回回调
     *
     * @param ad      广告对象
     * @param success 跳转是否成功
     * @param durationMs 时长（毫秒）
     */
    void onAdJumpBack(FeedSky ad, boolean success, long durationMs);

    default void onAdAppOpened() {
    }
}
