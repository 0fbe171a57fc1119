package com.lanvivio.base.Sky;

import android.app.Activity;

import com.lanvivio.base.api.sky.SkyApi;
import com.lanvivio.base.data.bean.sky.RewardCloseParams;
import com.lanvivio.base.data.loadparam.InterstitialSkyLoadParam;
import com.lanvivio.base.data.showparam.InterstitialSkyShowParam;
import com.lanvivio.base.listener.sky.InterstitialActionListener;
import com.lanvivio.base.listener.sky.InterstitialSkyLoadListener;
import com.lanvivio.base.util.AppUtil;

/**
 * 插屏广告。渠道回调转成 InterstitialActionListener 的事件。
 */
public abstract class InterstitialSky extends Sky<InterstitialSkyLoadListener, InterstitialSkyLoadParam> {

    private InterstitialActionListener interstitialActionListener;
    private InterstitialSkyShowParam showParam;
    public boolean isShowCalled = false;

    public InterstitialSky(SkyApi skyApi) {
        super(skyApi);
    }

    public void show(Activity activity) {
        isShowCalled = true;
    }

    public abstract void close();

    /** 全屏视频插屏（按策略样式） */
    public boolean isFullScreenAd() {
        return getStrategyInfo().getMt() == 1;
    }

    public void show(Activity activity, InterstitialSkyShowParam showParam) {
        this.showParam = showParam;
        show(activity);
    }

    public InterstitialSkyShowParam getShowParam() {
        return showParam;
    }

    public InterstitialActionListener getInterstitialActionListener() {
        return interstitialActionListener;
    }

    public void setInterstitialActionListener(InterstitialActionListener listener) {
        this.interstitialActionListener = listener;
    }

    public void callbackOnShow() {
        AppUtil.runOnUiThread(() -> {
            if (interstitialActionListener != null) interstitialActionListener.onShow(this);
        });
    }

    public void callbackOnClick() {
        AppUtil.runOnUiThread(() -> {
            if (interstitialActionListener != null) interstitialActionListener.onClick(this);
        });
    }

    public void callbackOnClose() {
        AppUtil.runOnUiThread(() -> {
            if (interstitialActionListener != null) interstitialActionListener.onClose(this, new RewardCloseParams(false, 0));
        });
    }

    public void callbackOnShowFail(String msg, String code) {
        AppUtil.runOnUiThread(() -> {
            if (interstitialActionListener != null) interstitialActionListener.onFail(this, code, msg);
        });
    }

    @Override
    public void releaseRefs() {
        super.releaseRefs();
        interstitialActionListener = null;
    }
}
