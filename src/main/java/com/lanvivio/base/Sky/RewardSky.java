package com.lanvivio.base.Sky;

import android.app.Activity;

import com.lanvivio.base.api.sky.SkyApi;
import com.lanvivio.base.data.bean.sky.DZFeedSky;
import com.lanvivio.base.data.bean.sky.FeedAdHolder;
import com.lanvivio.base.data.bean.sky.RewardCloseParams;
import com.lanvivio.base.data.loadparam.RewardSkyLoadParam;
import com.lanvivio.base.data.showparam.RewardSkyShowParam;
import com.lanvivio.base.listener.sky.RewardActionListener;
import com.lanvivio.base.listener.sky.RewardSkyLoadListener;
import com.lanvivio.base.util.AppUtil;

import java.util.List;

/**
 * 激励视频。渠道的回调转成 RewardActionListener 的事件；关闭时按是否发过奖回调 onClose。
 */
public abstract class RewardSky extends Sky<RewardSkyLoadListener, RewardSkyLoadParam> {

    private RewardActionListener rewardActionListener;
    private RewardSkyShowParam showParam;
    private FeedAdHolder feedAdHolder;
    public boolean isShowCalled = false;
    private boolean rewarded = false;

    public RewardSky(SkyApi skyApi) {
        super(skyApi);
    }

    /** 激励视频形式的请求 */
    public abstract void loadRewardAd();

    /** 信息流素材形式的激励（用 RewardVideoFeedActivity 展示） */
    public abstract void loadFeedAd();

    public abstract List<DZFeedSky> translateData(List<?> list);

    @Override
    public void load() {
        super.load();
        loadRewardAd();
    }

    public RewardActionListener getRewardActionListener() {
        return rewardActionListener;
    }

    public void setRewardActionListener(RewardActionListener rewardActionListener) {
        this.rewardActionListener = rewardActionListener;
    }

    public FeedAdHolder getFeedAdHolder() {
        return feedAdHolder;
    }

    public void setFeedAdHolder(FeedAdHolder feedAdHolder) {
        this.feedAdHolder = feedAdHolder;
    }

    public RewardSkyShowParam getShowParam() {
        return showParam;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public void show(Activity activity, RewardSkyShowParam showParam) {
        this.showParam = showParam;
        show(activity);
    }

    public void show(Activity activity) {
        isShowCalled = true;
    }

    /** 渠道页面自己关了（如三方 Activity 被关闭）时的处理 */
    public void feedbackCloseAction(Activity thirdActivity) {
    }

    public void callbackShow() {
        AppUtil.runOnUiThread(() -> {
            if (rewardActionListener != null) rewardActionListener.onShow(this);
        });
    }

    public void callbackShowError() {
        AppUtil.runOnUiThread(() -> {
            if (rewardActionListener != null) rewardActionListener.onThirdShowFail(this);
        });
    }

    public void callbackVideoStart() {
        AppUtil.runOnUiThread(() -> {
            if (rewardActionListener != null) rewardActionListener.onVideoStart(this);
        });
    }

    public void callbackVideoComplete() {
        AppUtil.runOnUiThread(() -> {
            if (rewardActionListener != null) rewardActionListener.onVideoComplete(this);
        });
    }

    public void callbackVideoError() {
        AppUtil.runOnUiThread(() -> {
            if (rewardActionListener != null) rewardActionListener.onVideoError(this);
        });
    }

    public void callbackAdClick() {
        AppUtil.runOnUiThread(() -> {
            if (rewardActionListener != null) rewardActionListener.onVideoBarClick(this);
        });
    }

    public void callbackSkip() {
        AppUtil.runOnUiThread(() -> {
            if (rewardActionListener != null) rewardActionListener.onSkip(this);
        });
    }

    /** 渠道确认发奖：只回调一次 */
    public void callbackReward() {
        if (rewarded) return;
        rewarded = true;
        AppUtil.runOnUiThread(() -> {
            if (rewardActionListener != null) rewardActionListener.onReward(this);
        });
    }

    /** 关闭：未发过奖的先回调 onNoReward，再回调 onClose */
    public void callbackAdClose() {
        boolean isRewarded = rewarded;
        AppUtil.runOnUiThread(() -> {
            if (rewardActionListener == null) return;
            if (!isRewarded) rewardActionListener.onNoReward(this);
            rewardActionListener.onClose(this, new RewardCloseParams(isRewarded, 0));
        });
    }

    public void callbackDownloadStart() {
        AppUtil.runOnUiThread(() -> {
            if (rewardActionListener != null) rewardActionListener.onDownloadStart();
        });
    }

    public void callbackDownloadFinish(String appInfo) {
        AppUtil.runOnUiThread(() -> {
            if (rewardActionListener != null) rewardActionListener.onDownloadFinish(appInfo);
        });
    }

    public void callbackInstallStart() {
        AppUtil.runOnUiThread(() -> {
            if (rewardActionListener != null) rewardActionListener.onInstallStart();
        });
    }

    public void callbackInstalled() {
        AppUtil.runOnUiThread(() -> {
            if (rewardActionListener != null) rewardActionListener.onInstalled();
        });
    }

    @Override
    public void releaseRefs() {
        super.releaseRefs();
        rewardActionListener = null;
    }
}
