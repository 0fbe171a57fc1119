/*
 * Reports one ad's impression, click and deeplink tracking URLs, and each of the three is sent at
 * most once per controller. Clicks go through parseShowType. It wraps the caller's callback so
 * that deeplink outcomes also trigger this class's own reporting. reportClick has to run before a
 * deeplink succeeds, because that is when the deep trackers and adLogInfo get captured. Touch data
 * from the AxTouchListener is passed to LMAdReportUtils to fill in the URLs. For popUpFree ads,
 * the rewritten URLs are also handed to HonorAdsReflectHelper. onViewDestroy drops the held
 * references but leaves the once-only flags set.
 */
package com.velmera.adx.core;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import com.velmera.adx.core.honorpop.HonorAdsReflectHelper;
import com.velmera.adx.model.AxNativeModel;
import com.velmera.adx.model.ClickTouchBean;
import com.velmera.adx.sdk.AdSlot;
import com.velmera.adx.sdk.bridge.AdInfoBridge;
import com.velmera.adx.util.AdxReportUtils;
import com.velmera.adx.util.LogUtils;
import com.velmera.adx.view.AdClickView;
import com.velmera.adx.view.IAdViewController;
import com.velmera.adx.view.IDeepLinkCallback;
import com.velmera.media.VelmeraAdFormat;
import com.velmera.media.VelmeraAdInfo;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * To do: 广告控制器，处理广告的点击及事件上报逻辑。
 */
public class LMAdBaseController implements IAdViewController {

    protected String TAG = this.getClass().getSimpleName();
    protected AdSlot mAdSlot;
    protected AxNativeModel data;
    /**
     * Stays null until reportClick copies it from data.deepInfo, so reportDeep sends nothing if no
     * click was reported first.
     */
    private List<String> deepTrackers;
    public AxTouchListener mClickTouchUtils;
    public Context context;
    /**
     * Set by compareAndSet before any sending happens, so only the first caller gets through, even
     * across threads. A later call with different URLs is ignored.
     */
    private final AtomicBoolean reportImpSuccess;
    private final AtomicBoolean reportClickSuccess;
    private final AtomicBoolean reportDeepSuccess;
    /**
     * Built only in reportClick, and only when deepInfo exists. The deeplink fail and success
     * reports are skipped while it is null.
     */
    private VelmeraAdInfo adLogInfo;
    /**
     * 曝光毫秒时间戳，只记录首次上报 imp 的时间
     */
    private long adExposedAtMs;

    public LMAdBaseController(Context mContext, AdSlot mAdSlot, AxNativeModel mAxNativeAd) {
        this.context = mContext;
        this.mAdSlot = mAdSlot;
        this.data = mAxNativeAd;

        reportImpSuccess = new AtomicBoolean();
        reportClickSuccess = new AtomicBoolean();
        reportDeepSuccess = new AtomicBoolean();
        // Created here so touches can be recorded as soon as bindViewTouchListener attaches it to
        // a view.
        mClickTouchUtils = new AxTouchListener();
    }

    /**
     * To do:给当前广告view添加touchListener
     */
    public void bindViewTouchListener(View view) {
        if (view != null && this.mClickTouchUtils != null) {
            // setOnTouchListener replaces any touch listener the view already had.
            view.setOnTouchListener(this.mClickTouchUtils);
        }

    }

    /**
     * To do: 获取点击类型
     */
    public boolean parseShowType() {
        // With no caller callback, the wrapper still does its own Honor, deeplink and ask-dialog
        // reporting.
        return parseShowType((AdClickView.DeepLinkCallback) null);
    }

    /**
     * Returns the result of AdClickView.judgeAdClick, or false if that call throws. The wrapper
     * below always reports, and the caller's callback is optional.
     */
    public boolean parseShowType(final AdClickView.DeepLinkCallback adClickCallback) {
        boolean bRet;
        try {
            bRet = AdClickView.judgeAdClick(data, this.context, new AdClickView.DeepLinkCallback() {
                @Override
                public void onStartDeepLink() {
                    // The Honor start report is sent before the caller hears about the deeplink
                    // start.
                    reportHonorStartDeepLink();
                    if (adClickCallback != null) {
                        adClickCallback.onStartDeepLink();
                    }
                }

                @Override
                public void onAskDialog() {
                    if (adClickCallback != null) {
                        adClickCallback.onAskDialog();
                    }
                    AdxReportUtils.adDeepAskDialog(adLogInfo);
                }

                @Override
                public void onDeepLinkJumpFail(AxNativeModel axTempNativeAd, String errMsg) {
                    if (adClickCallback != null) {
                        adClickCallback.onDeepLinkJumpFail(axTempNativeAd, errMsg);
                    }
                    if (adLogInfo != null) {
                        AdxReportUtils.adDeepFail(adLogInfo, errMsg);
                    }

                }

                @Override
                public void onDeepLinkJumpSuccess(AxNativeModel axTempNativeAd, long costTime) {
                    if (adClickCallback != null) {
                        adClickCallback.onDeepLinkJumpSuccess(axTempNativeAd, costTime);
                    }
                    // Sends only if reportClick already captured deepTrackers. Its own flag stops
                    // a second success from resending.
                    reportDeep();
                    if (adLogInfo != null) {
                        AdxReportUtils.adDeep(adLogInfo, costTime);
                    }
                }
            }, null);
        } catch (Exception e) {
            LogUtils.e(e);
            bRet = false;
        }

        return bRet;
    }

    public boolean parseShowType(final IDeepLinkCallback callback) {

        if (callback == null) {
            return parseShowType((AdClickView.DeepLinkCallback) null);
        }

        // Adapts IDeepLinkCallback. onStartDeepLink has no counterpart there, so nothing is
        // forwarded, and the model arguments are dropped.
        return parseShowType(new AdClickView.DeepLinkCallback() {
            @Override
            public void onStartDeepLink() {

            }

            @Override
            public void onAskDialog() {
                callback.onAskDialog();
            }

            @Override
            public void onDeepLinkJumpFail(AxNativeModel axTempNativeAd, String errMsg) {
                callback.onDeepLinkJumpFail(errMsg);
            }

            @Override
            public void onDeepLinkJumpSuccess(AxNativeModel axTempNativeAd, long costTime) {
                callback.onDeepLinkJumpSuccess(costTime);
            }
        });
    }

    /**
     * To do: 设置点击加速度
     */
    public void setClickAcceleration(float xMax, float yMax, float zMax) {
        if (this.mClickTouchUtils != null) {
            ClickTouchBean bean = this.mClickTouchUtils.getClickTouchBean();
            // The int cast truncates toward zero, so 9.8f is stored as 9.
            bean.setX_max_ccc((int) xMax);
            bean.setY_max_ccc((int) yMax);
            bean.setZ_max_ccc((int) zMax);
        }
    }

    //============广告事件监测上报===============
    /**
     * To do: 上报曝光监测
     */
    public void reportImp(List<String> impUrls, View dataContent) {
        if (reportImpSuccess.compareAndSet(false, true)) {
            // Milliseconds since boot, not wall-clock time. It stays 0 until the first impression
            // and returns to 0 after onViewDestroy.
            adExposedAtMs = SystemClock.elapsedRealtime();
            LMAdReportUtils.ReportUrlCallback callback = null;
            if (isHonorPopUpFree()) {
                // For popUpFree ads, the helper receives the URLs after their placeholders have
                // been replaced.
                callback = HonorAdsReflectHelper::onImpress;
            }
            LMAdReportUtils.reportUrl(impUrls, dataContent, getClickTouchBean(), callback);
        }
    }

    /**
     * 获取广告曝光的毫秒时间戳
     *
     * @return 曝光的毫秒时间戳
     */
    public long getAdExposedAtMs() {
        return adExposedAtMs;
    }

    /**
     * To do: 上报点击监测
     */
    public void reportClick(List<String> clickUrls, View adViewContent) {
        if (reportClickSuccess.compareAndSet(false, true)) {
            LMAdReportUtils.ReportUrlCallback callback = null;
            // 荣耀 popUpFree 广告需回调替换后的上报链接
            if (isHonorPopUpFree()) {
                callback = HonorAdsReflectHelper::onClick;
            }
            LMAdReportUtils.reportUrl(clickUrls, adViewContent, getClickTouchBean(), callback);
            // The deep trackers and ad info are captured only on the first click, so deeplink
            // reporting depends on this having run.
            if (data != null && data.deepInfo != null) {
                this.deepTrackers = data.deepInfo.deepTrackers;
                adLogInfo = getAdInfo();
            }
        }
    }

    /**
     * To do: 上报DEEPLINK 监测
     */
    public void reportDeep() {
        if (reportDeepSuccess.compareAndSet(false, true)) {
            if (deepTrackers != null) {
                LMAdReportUtils.reportUrl(deepTrackers, null, null);
            }
        }
    }

    /**
     * To do: 荣耀 popUpFree 广告用
     * 跳转 deeplink 前上报
     */
    public void reportHonorStartDeepLink() {
        LogUtils.d("reportHonorStartDeepLink");
        if (isHonorPopUpFree()) {
            if (data == null || data.deepInfo == null) {
                return;
            }
            List<String> deepTrackers = data.deepInfo.deepTrackers;
            // Reads data.deepInfo.deepTrackers directly rather than the captured field, so it
            // works before any click was reported. The view is null, so the ad size is not written
            // into the bean.
            List<String> clickUrlList = LMAdReportUtils.replaceReportUrls(deepTrackers, null, getClickTouchBean());
            HonorAdsReflectHelper.onStartDeepLink(clickUrlList);
            LogUtils.d("reportHonorStartDeepLink");
        }
    }

    /**
     * 判断广告是否为 荣耀 popUpFree 广告
     * @return 如果广告数据不为空，并且广告数据中 popUpFree = 1 时，返回 true；否则返回 false
     */
    private boolean isHonorPopUpFree() {
        if (data != null && data.popUpFree == 1) {
            return true;
        }
        return false;
    }

    //============内部函数===============

    /**
     * 获取广告触碰位置情况
     */
    private ClickTouchBean getClickTouchBean() {
        // Returns null after onViewDestroy, in which case reported URLs go out without placeholder
        // replacement.
        return mClickTouchUtils == null ? null : mClickTouchUtils.getClickTouchBean();
    }

    private VelmeraAdInfo getAdInfo() {
        // These defaults apply when data is null: empty ids, price 0 and the NATIVE format.
        String adUnitId = "";
        String requestId = "";
        VelmeraAdFormat velmeraAdFormat = VelmeraAdFormat.NATIVE;
        long price = 0;
        if (data != null) {
            adUnitId = data.adUnitId;
            requestId = data.requestId;
            price = data.price;
            velmeraAdFormat = AxLoader.convertAdFormat(data.adFormatEnum);
        }
        // The timestamp is wall-clock time at creation, which here means at the first click.
        return AdInfoBridge.create(velmeraAdFormat, adUnitId, requestId,
                price, 0.0, "", "", "", System.currentTimeMillis());
    }

    @Override
    public void onViewDestroy() {
        // The once-only flags are not reset, so events already reported stay reported. Later calls
        // see null data and skip the popUpFree and deep-info steps.
        mAdSlot = null;
        data = null;
        context = null;
        mClickTouchUtils = null;
        adExposedAtMs = 0;
    }

}
