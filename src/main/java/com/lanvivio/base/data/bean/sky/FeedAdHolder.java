package com.lanvivio.base.data.bean.sky;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.lanvivio.base.Sky.FeedSky;
import com.lanvivio.base.Sky.RewardSky;
import com.lanvivio.base.data.constant.SkyStyle;
import com.lanvivio.base.data.loadparam.FeedSkyLoadParam;
import com.lanvivio.base.data.loadparam.RewardSkyLoadParam;
import com.lanvivio.base.ui.widget.template.BaseRewardTemplateSkyFactory;
import com.lanvivio.base.ui.widget.template.BaseTemplateSkyFactory;
import com.lanvivio.base.ui.widget.template.TemplateSkyFactoryManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次信息流（或信息流激励）加载的结果：竞胜的 Sky 和它的样式；按样式取模板并生成广告 view。
 */
public class FeedAdHolder {

    /** 信息流激励页的生命周期 */
    public interface RewardVideoActivityLifecycleListener {
        void onResume();

        void onPause();

        void onStop();

        void onOneMoreDialogDismiss();
    }

    private final List<FeedSky> dzFeedSkyList = new ArrayList<>();
    private final List<RewardSky> dzRewardSkyList = new ArrayList<>();
    private SkyStyle skyStyle;
    public boolean isReplaceToThreeImg = false;
    public RewardVideoActivityLifecycleListener rewardVideoActivityLifecycleListener;
    private BaseTemplateSkyFactory templateFactory;
    private boolean nightStyle;
    private int uiStyleMode;

    public FeedAdHolder(FeedSky feedSky) {
        dzFeedSkyList.add(feedSky);
        skyStyle = feedSky.getSkyStyle();
    }

    public FeedAdHolder(RewardSky rewardSky) {
        dzRewardSkyList.add(rewardSky);
        skyStyle = SkyStyle.getEnum(rewardSky.getStrategyInfo().getStyle_type());
    }

    public List<FeedSky> getDzFeedSkyList() {
        return dzFeedSkyList;
    }

    public List<RewardSky> getDzRewardSkyList() {
        return dzRewardSkyList;
    }

    /** 第一条素材（模板只渲染它） */
    public DZFeedSky getFirstDzFeedSky() {
        List<DZFeedSky> results = !dzFeedSkyList.isEmpty() ? dzFeedSkyList.get(0).getResultList()
                : !dzRewardSkyList.isEmpty() ? dzRewardSkyList.get(0).getResultList() : null;
        return results == null || results.isEmpty() ? null : results.get(0);
    }

    public SkyStyle getSkyStyle() {
        return skyStyle;
    }

    public void setSkyStyle(SkyStyle skyStyle) {
        this.skyStyle = skyStyle;
    }

    /** 穿山甲直播样式（福利挂件的直播券） */
    public boolean isCsjLiveStyle() {
        return skyStyle == SkyStyle.DZ_FEED_AD_WELFARE_ANCHOR_POINT_CSJ;
    }

    /** 带激励任务按钮的样式（底部行动激励） */
    public boolean isSupportActionRewardAd() {
        return skyStyle == SkyStyle.DZ_BOTTOM_FEED_REWARD;
    }

    /** 按样式生成广告 view；没有对应模板时返回 null */
    public View getTemplateView(Activity activity, ShowParam showParam) {
        TemplateSkyFactoryManager manager = TemplateSkyFactoryManager.getInstance();
        if (manager == null || dzFeedSkyList.isEmpty()) return null;
        FeedSkyLoadParam param = dzFeedSkyList.get(0).getLoaderParam();
        templateFactory = manager.getFactory(this, param);
        if (templateFactory == null) return null;
        View view = templateFactory.create(activity, showParam);
        templateFactory.updateNightStyle(nightStyle);
        templateFactory.updateUiStyleMode(uiStyleMode);
        templateFactory.registerAdListener();
        return view;
    }

    public View getRewardTemplateView(Context context) {
        TemplateSkyFactoryManager manager = TemplateSkyFactoryManager.getInstance();
        if (manager == null || dzRewardSkyList.isEmpty()) return null;
        RewardSkyLoadParam param = dzRewardSkyList.get(0).getLoaderParam();
        BaseRewardTemplateSkyFactory factory = manager.getRewardFactory(this, param);
        if (factory == null) return null;
        rewardVideoActivityLifecycleListener = factory.getLifecycleListener();
        return factory.create(context);
    }

    public void updateNightStyle(boolean night) {
        nightStyle = night;
        if (templateFactory != null) templateFactory.updateNightStyle(night);
    }

    public void updateUiStyleMode(int mode) {
        uiStyleMode = mode;
        if (templateFactory != null) templateFactory.updateUiStyleMode(mode);
    }

    public void release() {
        if (templateFactory != null) templateFactory.release();
        templateFactory = null;
    }
}
