package com.oblatix.ads.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.oblatix.ads.core.CoreConstant;
import com.oblatix.ads.core.bean.AdSlot;
import com.oblatix.ads.core.bean.BuriedDataBuilder;
import com.oblatix.ads.core.bean.ConfigBean;
import com.oblatix.ads.core.bean.StarsAdError;
import com.oblatix.ads.core.http.impl.HttpClientFactory;
import com.oblatix.ads.core.http.impl.IHttpClient;
import com.oblatix.ads.core.http.impl.TextResponseHandler;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.core.statistics.StatisticsImpl;
import com.oblatix.ads.helper.AdDataUtils;
import com.oblatix.ads.helper.AdLoader;
import com.oblatix.ads.helper.RequestTimer;
import com.oblatix.ads.helper.TrackingUtils;
import com.oblatix.ads.interception.PreDrawListener;
import com.oblatix.ads.interception.SplashAdView2;
import com.oblatix.ads.model.AdEventTracker;
import com.oblatix.ads.model.AdResponse;
import com.oblatix.ads.open.api.StarsAdManage;
import com.oblatix.ads.open.api.StarsAdsSDK;
import com.oblatix.ads.open.api.splash.StarsSplashAd;
import com.oblatix.ads.open.util.ActivityLifecycleManager;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.UUID;

/**
 * The Stars splash ad: the constructor requests it from the ad server (as the other ad types do,
 * error codes 20xxx); once loaded, showAd puts its SplashAdView2 into the host's container. The
 * view reports its show, clicks, skip and close through a {@link SplashCallbackAdapter}.
 */
public class SplashAdLoader implements StarsSplashAd {
    public long slotId;
    public long mediaId;
    public String uuid;
    public AdSlot adSlot;
    public Activity activity;
    public AdResponse adResponse;
    public ConfigBean.SlotConfigBean slotConfig;
    public AdEventTracker eventTracker = new AdEventTracker();
    public RequestTimer requestTimer;
    public StarsSplashAd.SplashAdListener splashAdListener;
    public SplashAdView2 splashView;
    public ActivityLifecycleManager.ActivityEventListener lifecycleListener;
    public boolean loaded;
    public long loadStartTime;
    public long bidRequestTime;
    public long showStartTime;

    public SplashAdLoader(AdSlot adSlot, Activity activity, StarsAdManage.StarsSplashListener listener) {
        if (StarsAdsSDK.isInit()) {
            loadAd(adSlot, activity, listener);
        } else if (listener != null) {
            listener.onSplashLoadFail(new StarsAdError("20000", activity.getString(AdUtils2.getStringId(activity, "oblatix_s_no_init_error"))));
        }
    }

    public final void loadAd(AdSlot slot, Activity activity, StarsAdManage.StarsSplashListener listener) {
        try {
            this.adSlot = slot;
            this.activity = activity;
            slotId = slot.getSlotId();
            slot.setMid(CoreConstant.MEDIA_ID);
            mediaId = slot.getMid();
            uuid = TextUtils.isEmpty(slot.getReqId()) ? UUID.randomUUID().toString() : slot.getReqId();
            slot.setUuid(uuid);
            loadStartTime = System.currentTimeMillis();
            StatisticsImpl.getInstance().sendBuriedData("sdk_load", new BuriedDataBuilder().setSdkLoad(slotId, uuid, "a0"));
            AdUtils2.logDebug(slotId, "splash ad do load");
            IHttpClient httpClient = HttpClientFactory.getAsyncClient();
            httpClient.addBidHeader();
            ArrayList<ConfigBean.SlotConfigBean> slotConfigs = new ArrayList<>();
            JSONObject params = httpClient.builderBidRequest(slot, SdkInitializerImpl.slotConfigs, slotConfigs);
            if (params == null) {
                notifyLoadFail(listener, new StarsAdError("20001", activity.getString(AdUtils2.getStringId(activity, "oblatix_s_slot_id_error"))));
                return;
            }
            slotConfig = slotConfigs.get(0);
            if (slotConfig.getTimeout() != 0) {
                requestTimer = new RequestTimer(slotConfig.getTimeout(), () -> notifyLoadFail(listener, new StarsAdError("20009", "splash ad reqest timeout")));
            }
            bidRequestTime = System.currentTimeMillis();
            StatisticsImpl.getInstance().sendBuriedData("adx_load", new BuriedDataBuilder().setAdxLoad(slotId, uuid));
            httpClient.post(new URL(CoreConstant.API_BASE_URL + "/bid?mid=" + mediaId).toString(), params.toString(), true, new TextResponseHandler() {
                @Override
                public void onSuccess(String content) {
                    try {
                        StatisticsImpl.getInstance().sendBuriedData("adx_load_success", new BuriedDataBuilder().setAdxLoad(slotId, uuid).setAdxLoadSuccess(System.currentTimeMillis() - bidRequestTime));
                        adResponse = AdUtils2.parseAdResponse(content);
                        if (adResponse == null || adResponse.code != 0 || !AdUtils2.hasMaterial(adResponse)) {
                            notifyLoadFail(listener, new StarsAdError(adResponse == null || adResponse.code == 0 ? 20006 : adResponse.code,
                                    activity.getString(AdUtils2.getStringId(activity, "oblatix_s_no_ad_error"))));
                            return;
                        }
                        handleLoadSuccess(listener);
                    } catch (Throwable e) {
                        Timber.e(e);
                        notifyLoadFail(listener, new StarsAdError("20006", "splash ad data analysis fail"));
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    StatisticsImpl.getInstance().sendBuriedData("adx_load_fail", new BuriedDataBuilder().setAdxLoad(slotId, uuid).setAdxLoadFail(System.currentTimeMillis() - bidRequestTime, "20002", error.toString()));
                    notifyLoadFail(listener, new StarsAdError("20002", activity.getString(AdUtils2.getStringId(activity, "oblatix_s_network_error"))));
                }
            });
        } catch (Throwable e) {
            Timber.e(e, "splash ad load fail");
            notifyLoadFail(listener, new StarsAdError("20009", "unknow ad load error"));
        }
    }

    private void handleLoadSuccess(StarsAdManage.StarsSplashListener listener) {
        if (requestTimer != null && !requestTimer.stopIfPending()) {
            AdUtils2.logDebug(slotId, "load success but request timeout");
            return;
        }
        loaded = true;
        TrackingUtils.shuffleVersionIndex();
        if (listener != null) {
            listener.onSplashLoadSuccess(this);
        }
        StatisticsImpl.getInstance().sendBuriedData("sdk_load_success", new BuriedDataBuilder().setSdkLoad(slotId, uuid, "a0").setSdkLoadSuccess(getECPM(), System.currentTimeMillis() - loadStartTime));
    }

    private void notifyLoadFail(StarsAdManage.StarsSplashListener listener, StarsAdError error) {
        if (requestTimer != null && !requestTimer.stopIfPending()) {
            return;
        }
        if (listener != null) {
            listener.onSplashLoadFail(error);
        }
        StatisticsImpl.getInstance().sendBuriedData("sdk_load_fail", new BuriedDataBuilder().setSdkLoad(slotId, uuid, "a0").setSdkLoadFail(System.currentTimeMillis() - loadStartTime, error.getCode(), error.getMsg()));
    }

    public final void notifyShowFail(StarsAdError error) {
        if (splashAdListener != null) {
            splashAdListener.onSplashAdShowError(error);
        }
        StatisticsImpl.getInstance().sendBuriedData("sdk_show_fail", new BuriedDataBuilder().setSdkShow(slotId, uuid, "a0").setSdkShowFail(System.currentTimeMillis() - showStartTime, error.getCode(), error.getMsg()));
    }

    @Override
    public boolean isValid() {
        return loaded && AdUtils2.hasAd(adResponse);
    }

    @Override
    public int getECPM() {
        return AdUtils2.hasAd(adResponse) ? adResponse.ads.get(0).ecpm : 0;
    }

    @Override
    public void setSplashAdListener(StarsSplashAd.SplashAdListener listener) {
        this.splashAdListener = listener;
    }

    @Override
    public void showAd(Activity activity, ViewGroup container) {
        try {
            showStartTime = System.currentTimeMillis();
            StatisticsImpl.getInstance().sendBuriedData("sdk_show", new BuriedDataBuilder().setSdkShow(slotId, uuid, "a0"));
            if (!isValid() || activity == null || container == null) {
                notifyShowFail(new StarsAdError("20004", "splash ad is expired or container is null"));
                return;
            }
            this.activity = activity;
            splashView = new SplashAdView2(activity, adSlot, uuid, adResponse, slotConfig, eventTracker, new SplashCallbackAdapter(this));
            container.removeAllViews();
            container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            splashView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(splashView));
            lifecycleListener = (event, target) -> onActivityEvent(event, target);
            ActivityLifecycleManager.Holder.INSTANCE.listeners.add(new WeakReference<>(lifecycleListener));
        } catch (Throwable e) {
            Timber.e(e, "splash ad show fail");
            notifyShowFail(new StarsAdError("20004", "splash ad render error"));
        }
    }

    /**
     * The host page's lifecycle after a click: a pause means the click went through (no retry);
     * leaving the page after a deep link counts it opened, coming back without having left counts
     * it failed and opens the landing page instead.
     */
    private void onActivityEvent(ActivityLifecycleManager.ActivityEvent event, Activity target) {
        SplashAdView2 view = splashView;
        if (view == null || !AdUtils2.isSameActivity(activity, target)) {
            return;
        }
        switch (event) {
            case PAUSED:
                view.clickPending = true;
                break;
            case STOPPED:
                if (view.jumpHandled) {
                    SplashAdView2.setJumpHandled(view, false);
                    AdLoader.Holder.INSTANCE.reportEvent("DEEPLINK_SUCCESS", adResponse, mediaId, slotId, uuid);
                }
                break;
            case RESUMED:
                if (view.jumpHandled) {
                    SplashAdView2.setJumpHandled(view, false);
                    AdLoader.Holder.INSTANCE.reportEvent("DEEPLINK_FAIL", adResponse, mediaId, slotId, uuid);
                    AdLoader.Holder.INSTANCE.openLandingPage(activity, adResponse, null);
                }
                break;
            case DESTROYED:
                destroy();
                break;
            default:
                break;
        }
    }

    @Override
    public void biddingWin(String price) {
        if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.winUrls)) {
            eventTracker.setPrice(slotConfig == null || slotConfig.getChargeType() == 0 ? String.valueOf(getECPM()) : price);
            TrackingUtils.reportEventsWithListener("WIN", AdDataUtils.getDspType(adResponse), adResponse.ads.get(0).tracking.winUrls, eventTracker);
        }
        StatisticsImpl.getInstance().sendBuriedData("bidding_success", new BuriedDataBuilder().setSdkBiddingSuccess(slotId, uuid, "a0", AdDataUtils.parseFloatOrZero(price)));
    }

    @Override
    public void biddingLoss(String reason, String winPrice) {
        if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.lossUrls)) {
            eventTracker.setPrice(winPrice);
            eventTracker.setReason(reason);
            TrackingUtils.reportEventsWithListener("LOSE", AdDataUtils.getDspType(adResponse), adResponse.ads.get(0).tracking.lossUrls, eventTracker);
        }
        StatisticsImpl.getInstance().sendBuriedData("bidding_fail", new BuriedDataBuilder().setSdkBiddingFail(slotId, uuid, "a0", AdDataUtils.parseFloatOrZero(winPrice), reason));
    }

    @Override
    public void destroy() {
        AdUtils2.logDebug(slotId, "splash ad destroy");
        if (requestTimer != null) {
            requestTimer.cancel();
            requestTimer = null;
        }
        if (splashView != null) {
            if (splashView.getParent() instanceof ViewGroup) {
                ((ViewGroup) splashView.getParent()).removeView(splashView);
            }
            splashView.destroy();
            splashView = null;
        }
        lifecycleListener = null;
        splashAdListener = null;
        loaded = false;
    }
}
