/*
 * Wraps a business feed listener and the DZFeedSky it belongs to, and forwards each callback to
 * the business listener when that listener is non-null. Around this forwarding it drives the jump
 * detector registered for the ad. A show arms the detector with a callback that relays detection
 * results and jump returns to the business listener, and clicks and closes feed it the matching
 * events. The first show that has a load parameter also decides video autoplay from the configured
 * mode. A few callbacks go to the static dispatchers, whose methods are empty.
 */
package com.lanvivio.base.listener.sky;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanvivio.base.Sky.FeedSky;
import com.lanvivio.base.data.bean.sky.DZFeedSky;
import com.lanvivio.base.data.constant.AdActionType;
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam;
import com.lanvivio.base.jump.AdJumpDetectInfo;
import com.lanvivio.base.jump.AdJumpDetector;
import com.lanvivio.base.jump.AdRegion;
import com.lanvivio.base.jump.FeedJumpDetectorRegistry;
import com.lanvivio.common.util.DeviceUtils;

public class DzFeedInteractionListenerProxy implements DzFeedInteractionListener {
    /**
     * May be null; every forwarding method checks it before calling.
     */
    private final DzFeedInteractionListener bizListener;
    /**
     * Used as the key for looking up the jump detector and as the target of autoplay; autoplay is
     * skipped when it is null.
     */
    private final DZFeedSky dzFeedSky;
    /**
     * Becomes true once autoplay has been decided, after which later onShow calls skip the
     * autoplay block for the life of this proxy.
     */
    private boolean firstPlayVideo = false;

    public DzFeedInteractionListenerProxy(DZFeedSky dzFeedSky, DzFeedInteractionListener bizListener) {
        this.dzFeedSky = dzFeedSky;
        this.bizListener = bizListener;
    }

    /**
     * 向 DZFeedSky 绑定的跳转检测器挂载回调，并在三方广告展示后激活检测
     * 检测数据将在检测完成时通过回调传递给 bizListener
     */
    private void activateJumpDetector(FeedSky ad) {
        AdJumpDetector detector = FeedJumpDetectorRegistry.peek(dzFeedSky);
        // If no detector is registered for this ad, no callback is attached. The business listener
        // then gets no onAdJumpDetect or onAdJumpBack from this path.
        if (detector == null) {
            return;
        }
        // The callback captures the shown ad, so later detection and return events are reported
        // against it. The press callback is left empty.
        detector.setCallback(new AdJumpDetector.Callback() {
            @Override
            public void onActionDown(AdRegion region, long timestamp) {
                // 可选：点击回调
            }

            @Override
            public void onJumpDetect(AdJumpDetectInfo info) {
                // 检测完成，通知业务监听
                if (bizListener != null) {
                    bizListener.onAdJumpDetect(ad, info);
                }
            }

            @Override
            public void onJumpBack(boolean success, long durationMs) {
                // 跳转返回回调
                if (bizListener != null) {
                    bizListener.onAdJumpBack(ad, success, durationMs);
                }
            }
        });
        // Detection starts only after the callback is attached, so its results have somewhere to
        // go.
        detector.onThirdShow();
    }

    @Override
    public void onClick(FeedSky ad) {
        // 触发跳转检测器的三方点击逻辑
        AdJumpDetector detector = FeedJumpDetectorRegistry.peek(dzFeedSky);
        // The detector is told of the click before the listener null check, so detection still
        // sees clicks when there is no business listener.
        if (detector != null) {
            detector.onThirdClick();
        }
        if (bizListener == null) return;
        bizListener.onClick(ad);
    }

    @Override
    public void onShow(FeedSky ad) {
        // 触发跳转检测器的三方展示逻辑
        activateJumpDetector(ad);
        // Detector arming above runs whatever the listener is. Returning here also skips autoplay
        // when no business listener is set.
        if (bizListener == null) return;
        bizListener.onShow(ad);
        if (firstPlayVideo) return;
        FeedSkyLoadParam loaderParam = ad.getLoaderParam();
        // firstPlayVideo becomes true before the video check, so a non-video ad also ends the
        // decision. Without dzFeedSky or a load parameter the flag stays false, and a later show
        // can try again.
        if (dzFeedSky != null && loaderParam != null) {
            firstPlayVideo = true;
            if (dzFeedSky.isVideo()) {
                // ALWAYS plays at once. ONLY_WIFI plays only when an active network exists and it
                // is Wi-Fi, so no network or a mobile connection means no autoplay. Any other mode
                // starts nothing here.
                switch (loaderParam.getAutoPlayMode()) {
                    case ALWAYS:   //任何网络状态都自动播放
                        dzFeedSky.playVideo();
                        break;
                    case ONLY_WIFI:   //仅在wifi下自动播放
                        NetworkInfo activeNetwork = DeviceUtils.getActiveNetwork();
                        if (activeNetwork != null) {
                            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                                dzFeedSky.playVideo();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }

    }

    @Override
    public void onReward(FeedSky ad) {
        if (bizListener == null) return;
        bizListener.onReward(ad);
    }

    @Override
    public void onClose(FeedSky ad) {
        // 触发跳转检测器的三方关闭逻辑（竞品关闭点击）
        AdJumpDetector detector = FeedJumpDetectorRegistry.peek(dzFeedSky);
        // As with clicks, the detector sees the close even when there is no business listener.
        if (detector != null) {
            detector.onThirdClose();
        }
        if (bizListener == null) return;
        bizListener.onClose(ad);
    }

    @Override
    public void onInstallFail() {
        if (bizListener == null) return;
        bizListener.onInstallFail();
    }

    @Override
    public void onInstalled() {
        if (bizListener == null) return;
        bizListener.onInstalled();
    }

    @Override
    public void onInstallStart() {
        if (bizListener == null) return;
        bizListener.onInstallStart();
    }

    @Override
    public void isTimingInVideoView(boolean isTiming) {
        if (bizListener == null) return;
        bizListener.isTimingInVideoView(isTiming);
    }

    @Override
    public void onVideoClick() {
        if (bizListener == null) return;
        bizListener.onVideoClick();
    }

    @Override
    public void onVideoComplete() {
        if (bizListener == null) return;
        bizListener.onVideoComplete();
    }

    @Override
    public void onVideoError(String errorMsg) {
        if (bizListener == null) return;
        bizListener.onVideoError(errorMsg);
    }

    @Override
    public void onVideoProgress(long currentDuration, long totalDuration) {
        if (bizListener == null) return;
        // Divides both values by 1000 with truncation before forwarding; for example 1999 becomes
        // 1.
        bizListener.onVideoProgress(currentDuration / 1000, totalDuration / 1000);
    }

    @Override
    public void onVideoStart(long adDuration) {
        if (bizListener == null) return;
        bizListener.onVideoStart(adDuration);
    }

    @Override
    public void onVideoSilence(boolean isSilent) {
        if (bizListener == null) return;
        bizListener.onVideoSilence(isSilent);
    }

    @Override
    public void onVideoPlayStateChange(DZFeedSky.PlaySate playSate) {
        if (bizListener == null) return;
        bizListener.onVideoPlayStateChange(playSate);
    }

    @Override
    public void onFail(FeedSky ad, String code, String message) {
        if (bizListener == null) return;
        bizListener.onFail(ad, code, message);
    }

    @Override
    public void onWakeupReturn(long jumpTimeMs) {
        if (bizListener == null) return;
        bizListener.onWakeupReturn(jumpTimeMs);
    }

    @Override
    public void onAdAppOpened() {
        // Also goes to FeedInteractionDispatcher, whose method is empty, so bizListener is
        // called directly, as for the three progress milestones. Jump detection and return reach
        // bizListener from the detector's callback (activateJumpDetector), not through here.
        FeedInteractionDispatcher.notifyAdAppOpened(this);
        if (bizListener != null) bizListener.onAdAppOpened();
    }

    @Override
    public void onAdJumpBack(FeedSky ad, boolean success, long durationMs) {
        // Unlike most callbacks here, this one does not reach bizListener; the dispatcher method
        // it calls is empty.
        FeedInteractionDispatcher.notifyAdJumpBack(this, ad, success, durationMs);
    }

    @Override
    public void onDownloadFinish(String appName) {
        if (bizListener == null) return;
        bizListener.onDownloadFinish(appName);
    }

    @Override
    public void onDownloadStart() {
        if (bizListener == null) return;
        bizListener.onDownloadStart();
    }

    @Override
    public void onDownloadProgress10() {
        FeedInteractionDispatcher.notifyDownloadProgress10(this);
        // The dispatcher is called first and the business listener second; the 50 and 80
        // milestones follow the same order.
        if (bizListener != null) bizListener.onDownloadProgress10();
    }

    @Override
    public void onDownloadProgress50() {
        FeedInteractionDispatcher.notifyDownloadProgress50(this);
        if (bizListener != null) bizListener.onDownloadProgress50();
    }

    @Override
    public void onDownloadProgress80() {
        FeedInteractionDispatcher.notifyDownloadProgress80(this);
        if (bizListener != null) bizListener.onDownloadProgress80();
    }

    @Override
    public void downloadProgress(float progress) {
        if (bizListener == null) return;
        bizListener.downloadProgress(progress);
    }

    @Override
    public void onLongClick(FeedSky ad) {
        if (bizListener == null) return;
        bizListener.onLongClick(ad);
    }

    @Override
    public void onDownloadStop() {
        if (bizListener == null) return;
        bizListener.onDownloadStop();
    }

    @Override
    public void onAdAction(FeedSky ad, AdActionType actionType) {
        if (bizListener == null) return;
        bizListener.onAdAction(ad, actionType);
    }

    @Override
    public void onAdJumpDetect(FeedSky ad, AdJumpDetectInfo jumpInfo) {
        // Like onAdJumpBack, this hands off only to the empty dispatcher and not to bizListener.
        FeedInteractionDispatcher.notifyAdJumpDetect(this, ad, jumpInfo);
    }

    @Override
    public void onLoadCancel(LoadCancelType type) {
        // Goes only to LoadCancelDispatcher, whose method is empty, so the business listener's
        // onLoadCancel is not called from here.
        LoadCancelDispatcher.notifyLoadCancel(this, type);
    }

    @Override
    public void onShowFail(FeedSky ad, String errorMsg) {
        if (bizListener == null) return;
        bizListener.onShowFail(ad, errorMsg);
    }

    @Override
    public void onAdCost(FeedSky ad) {
        if (bizListener == null) return;
        bizListener.onAdCost(ad);
    }
}
