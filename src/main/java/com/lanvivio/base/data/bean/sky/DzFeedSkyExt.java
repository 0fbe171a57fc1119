package com.lanvivio.base.data.bean.sky;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvivio.base.Sky.FeedSky;
import com.lanvivio.base.data.bean.AdBiddingLossReason;
import com.lanvivio.base.data.bean.enums.RewardTaskAction;
import com.lanvivio.base.data.constant.ChnLogoType;
import com.lanvivio.base.data.constant.InteractionType;
import com.lanvivio.base.data.constant.SkySource;
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam;
import com.lanvivio.base.listener.sky.DzFeedInteractionListener;
import com.lanvivio.base.listener.sky.DzFeedInteractionListenerProxy;
import com.lanvivio.common.util.DzLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DZFeedSky 的公共实现：保存所属 FeedSky、策略、请求参数和交互监听，渠道只实现素材相关的部分。
 */
public abstract class DzFeedSkyExt extends DZFeedSky implements IBiddingResult {
    protected final FeedSky feedSky;
    protected final StrategyInfo strategyInfo;
    protected final FeedSkyLoadParam loadParam;
    protected DzFeedInteractionListener dzFeedInteractionListener;
    protected int adAreaWidth;
    protected int adAreaHeight;
    protected final List<View> clickViewList = new ArrayList<>();
    protected View closeView;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private ImageView customImageView;
    private boolean forbidShake;

    public DzFeedSkyExt(FeedSky feedSky, StrategyInfo strategyInfo, FeedSkyLoadParam loadParam) {
        this.feedSky = feedSky;
        this.strategyInfo = strategyInfo;
        this.loadParam = loadParam;
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }

    @Override
    public FeedSky getSky() {
        return feedSky;
    }

    /** 回调里用的所属加载（即 FeedSky） */
    public FeedSky getSkyLoader() {
        return feedSky;
    }

    @Override
    public StrategyInfo getStrategyInfo() {
        return strategyInfo;
    }

    @Override
    public String getSlotId() {
        return strategyInfo.getSlotId();
    }

    public DzFeedInteractionListener getDzFeedInteractionListener() {
        return dzFeedInteractionListener;
    }

    @Override
    public void setInteractionListener(DzFeedInteractionListener listener) {
        dzFeedInteractionListener = listener == null ? null : new DzFeedInteractionListenerProxy(this, listener);
    }

    /** 绑定 view 前检查：业务方还没设置交互监听时只记日志 */
    protected void checkInteractionListener() {
        if (dzFeedInteractionListener == null) {
            DzLog.e("SkyLoader", getTag() + " 未设置 DzFeedInteractionListener，展示和点击回调会丢失");
        }
    }

    public void callbackOnClick() {
        if (dzFeedInteractionListener != null) dzFeedInteractionListener.onClick(feedSky);
    }

    public void callbackOnShow() {
        if (dzFeedInteractionListener != null) dzFeedInteractionListener.onShow(feedSky);
    }

    public void callbackOnClose() {
        if (dzFeedInteractionListener != null) dzFeedInteractionListener.onClose(feedSky);
    }

    @Override
    public int getAdAreaWidth() {
        return adAreaWidth;
    }

    public void setAdAreaWidth(int adAreaWidth) {
        this.adAreaWidth = adAreaWidth;
    }

    @Override
    public int getAdAreaHeight() {
        return adAreaHeight;
    }

    public void setAdAreaHeight(int adAreaHeight) {
        this.adAreaHeight = adAreaHeight;
    }

    @Override
    public String getBrandName() {
        return "";
    }

    @Override
    public String getChnLogoUrl() {
        return "";
    }

    @Override
    public Bitmap getChnLogo() {
        return null;
    }

    @Override
    public ChnLogoType getChnLogoType() {
        return ChnLogoType.ONLY_LOGO;
    }

    @Override
    public View getLogoView() {
        return null;
    }

    @Override
    public SkySource getSdkSource() {
        return feedSky.getSkySource();
    }

    @Override
    public String getUnionSdkVersion() {
        return "";
    }

    @Override
    public InteractionType getInteractionType() {
        return InteractionType.UNKNOW;
    }

    @Override
    public String getPreEcpm() {
        return strategyInfo.getPreEcpm();
    }

    @Override
    public String getPreEcpc() {
        return strategyInfo.getPreCpc();
    }

    @Override
    public String getSubAdSource() {
        return "";
    }

    @Override
    public String getDebugInf() {
        return getTag() + " title:" + getTitle();
    }

    @Override
    public String getDLAppName() {
        return "";
    }

    @Override
    public String getDLAppVersion() {
        return "";
    }

    @Override
    public String getDLAppPermissionUrl() {
        return "";
    }

    @Override
    public String getDLAppPrivacyPolicyUrl() {
        return "";
    }

    @Override
    public String getDLAppPublisher() {
        return "";
    }

    @Override
    public String getDLAppIntroUrl() {
        return "";
    }

    @Override
    public DownloadHelper getDownloadHelper() {
        return null;
    }

    @Override
    public VideoInfo getVideoInfo() {
        return null;
    }

    @Override
    public View getVideoView(Context context) {
        return null;
    }

    @Override
    public boolean isVideoSilence() {
        return loadParam != null && loadParam.isVideoMute();
    }

    @Override
    public void setVideoSilence(boolean isSilence) {
    }

    @Override
    public void playVideo() {
    }

    @Override
    public void pauseVideo() {
    }

    @Override
    public void addClickView(List<? extends View> viewList, View closeView) {
        clickViewList.clear();
        if (viewList != null) clickViewList.addAll(viewList);
        this.closeView = closeView;
    }

    @Override
    public void addVideoListener(VideoListener listener) {
    }

    @Override
    public void addAdViewListener(AdViewListener listener) {
    }

    @Override
    public String getBtnStr() {
        InteractionType type = getInteractionType();
        return type == InteractionType.DOWNLOAD_APP ? "立即下载" : "查看详情";
    }

    @Override
    public RewardTaskAction getTaskActionType() {
        return RewardTaskAction.NONE;
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    @Override
    public void setCustomImageView(ImageView imageView) {
        customImageView = imageView;
    }

    public ImageView getCustomImageView() {
        return customImageView;
    }

    @Override
    public void setForbidShake() {
        forbidShake = true;
    }

    public boolean isForbidShake() {
        return forbidShake;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void close() {
        callbackOnClose();
    }

    /** 渠道单独通知竞胜（按素材回传输赢的渠道覆写） */
    @Override
    public void setWin() {
    }

    @Override
    public void setLoss(AdBiddingLossReason reason) {
    }

    @Override
    public void destroy() {
        dzFeedInteractionListener = null;
        clickViewList.clear();
        closeView = null;
    }
}
