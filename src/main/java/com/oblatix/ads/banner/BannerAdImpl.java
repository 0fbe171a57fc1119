/*
 * Loads, shows and periodically refreshes one banner ad slot, acting as the StarsBannerAd handed
 * to the app. requestAd builds a bid request and posts it asynchronously. On a network error, an
 * unparsable body or an empty result it falls back to a locally cached ad before reporting failure
 * through failLoad, while a usable result goes through onLoadSuccess and onAdLoaded. Whether the
 * banner view exists and has a parent decides everything after that: without one a load is a first
 * load that reports to the load listener and races a timeout timer, and with one it is a refresh
 * that rebinds the view and restarts the refresh countdown. getBannerAdView builds the view once;
 * its show callback registers an activity lifecycle listener that pauses, resumes and tracks
 * deep-link events, and destroy releases the view, timers, listeners and references.
 */
package com.oblatix.ads.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oblatix.ads.banner2.BannerAdView;
import com.oblatix.ads.model.AdEventTracker;
import com.oblatix.ads.model.AdResponse;
import com.oblatix.ads.core.CoreConstant;
import com.oblatix.ads.core.bean.AdSlot;
import com.oblatix.ads.core.bean.BuriedDataBuilder;
import com.oblatix.ads.core.bean.ConfigBean;
import com.oblatix.ads.core.bean.StarsAdError;
import com.oblatix.ads.core.db.impl.DataHelperFactory;
import com.oblatix.ads.core.http.impl.HttpClientFactory;
import com.oblatix.ads.core.http.impl.IHttpClient;
import com.oblatix.ads.core.http.impl.TextResponseHandler;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.core.statistics.StatisticsImpl;
import com.oblatix.ads.helper.AdDataUtils;
import com.oblatix.ads.helper.AdLoader;
import com.oblatix.ads.helper.CountdownTimer;
import com.oblatix.ads.helper.RequestTimer;
import com.oblatix.ads.helper.Stopwatch;
import com.oblatix.ads.helper.TrackingUtils;
import com.oblatix.ads.open.api.StarsAdManage;
import com.oblatix.ads.open.api.StarsAdsSDK;
import com.oblatix.ads.open.api.banner.StarsBannerAd;
import com.oblatix.ads.open.util.ActivityLifecycleManager;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public class BannerAdImpl implements StarsBannerAd {
    /**
     * Taken from the slot on each requestAd and used as the key in logs and statistics events.
     */
    public long slotId;

    /**
     * Copied from CoreConstant.MEDIA_ID into the slot and appended as the mid query parameter of
     * the bid URL.
     */
    public long mid;

    /**
     * Id of the first ad in the loaded response, used to delete or update the ad's cached entry;
     * destroy resets it to an empty string.
     */
    public String adId;

    /**
     * Replaced by a new tracker on every successful load, handed to the view, and filled with
     * price and reason before win or loss events are reported.
     */
    public AdEventTracker biddingInfo;

    /**
     * Set only by onAdLoaded when the response has at least one ad and cleared only by destroy;
     * getBannerAdView refuses to show while it is false.
     */
    public boolean loaded = false;

    public AdResponse adResponse;

    public ConfigBean.SlotConfigBean slotConfig;

    public Activity activity;

    public AdSlot adSlot;

    /**
     * Countdown that issues the next requestAd once the banner has shown; lifecycle events pause
     * and resume it and destroy resets it.
     */
    public CountdownTimer refreshTimer;

    /**
     * Refresh period in seconds as clamped by setRefresh; zero disables refreshing, and destroy
     * sets it back to zero.
     */
    public int refreshInterval = 0;

    /**
     * Identifies the current request in every statistics event; it is the slot's reqId when one is
     * present, otherwise a fresh UUID.
     */
    public String requestId;

    public String adInfo;

    /**
     * Armed only on a first load; failLoad and onLoadSuccess consult its stopIfPending result to
     * decide whether a first-load outcome is still reported.
     */
    public RequestTimer timeoutTimer;

    public StarsBannerAd.BannerAdListener adListener;

    public ActivityLifecycleManager.ActivityEventListener lifecycleListener;

    /**
     * Built once by getBannerAdView; while it has a parent, requestAd, failLoad, onLoadSuccess and
     * reportShowFail treat the current load as a refresh.
     */
    public BannerAdView bannerView;

    public StarsAdManage.StarsBannerListener bannerListener;

    /**
     * Start times in milliseconds for the load, the bid HTTP call and the show; each statistics
     * event reports its duration as the current time minus one of these.
     */
    public long loadStartTime;
    public long bidRequestTime;
    public long showStartTime;

    /**
     * Only starts a request when the SDK reports it is initialised; otherwise the load listener,
     * if any, gets error 10000 and no field is set.
     */
    public BannerAdImpl(AdSlot adSlot, Activity activity, StarsAdManage.StarsBannerListener bannerListener) {
        if (StarsAdsSDK.isInit()) {
            requestAd(adSlot, activity, bannerListener);
        } else {
            if (bannerListener != null) {
                bannerListener.onBannerLoadFail(
                        new StarsAdError("10000", "sdk no init,check init state"));
            }
        }
    }

    /**
     * Serves both the first load and every refresh started by the refresh timer. It records ids
     * and timestamps, builds the bid JSON, arms a timeout only for a first load and posts the bid;
     * every later outcome reaches the caller through onLoadSuccess or failLoad, except an invalid
     * slot, which is reported directly.
     */
    public final void requestAd(AdSlot adSlot, Activity activity, StarsAdManage.StarsBannerListener bannerListener) {
        try {
            this.slotId = adSlot.getSlotId();
            AdUtils2.logInfo(slotId, "banner do load");

            // The slot's media id is overwritten with CoreConstant.MEDIA_ID whatever the caller
            // set.
            adSlot.setMid(CoreConstant.MEDIA_ID);
            this.mid = adSlot.getMid();

            // A caller-supplied reqId is kept as the request id; a null or empty one is replaced
            // by a random UUID, and either value becomes the slot's uuid.
            String reqId = adSlot.getReqId();
            if (TextUtils.isEmpty(reqId)) {
                reqId = UUID.randomUUID().toString();
                this.requestId = reqId;
            } else {
                this.requestId = reqId;
            }

            adSlot.setUuid(reqId);

            this.adSlot = adSlot;
            this.activity = activity;
            this.bannerListener = bannerListener;

            this.loadStartTime = System.currentTimeMillis();
            StatisticsImpl.getInstance().sendBuriedData("sdk_load",
                    new BuriedDataBuilder()
                            .setSdkLoad(slotId, requestId, "a0"));

            // Resets the shared stopwatch that onDpBackground starts and onDpResume stops, so
            // deep-link timing begins from a clean state for this request.
            Stopwatch.InstanceHolder.instance.reset();

            AdUtils2.logInfo(slotId,
                    String.format(Locale.CHINA, "start ad request mid:%d,slotId:%d", mid, slotId));

            IHttpClient httpClient = HttpClientFactory.getAsyncClient();
            httpClient.addBidHeader();
            ArrayList<ConfigBean.SlotConfigBean> mSlotConfigs = new ArrayList<>();
            // Fills mSlotConfigs with the matching slot configuration while building the request;
            // a null result means the slot could not be matched, and the list is then not read.
            JSONObject bidRequest = httpClient.builderBidRequest(adSlot, SdkInitializerImpl.slotConfigs, mSlotConfigs);
            // This failure goes straight to the listener instead of through failLoad, so no
            // sdk_load_fail event is sent and no timer is touched.
            if (bidRequest == null) {
                AdUtils2.logError(slotId, "banner slot id error,check parameters");
                if (bannerListener != null) {
                    bannerListener.onBannerLoadFail(
                            new StarsAdError("23001", "banner slot id error,check parameters"));
                }
                return;
            }
            // Only the first configuration is used; it supplies the timeout below and is later
            // passed to the view.
            this.slotConfig = mSlotConfigs.get(0);

            //没有view，说明是第一次请求
            if (bannerView == null || bannerView.getParent() == null) {
                // A timer left from an earlier first-load attempt is cancelled so it cannot fire
                // failLoad for this request.
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                    timeoutTimer = null;
                }

                //开始超时计时
                int timeout = slotConfig.getTimeout();
                // A timeout of zero arms no timer, so the first load waits for the HTTP callback
                // alone and timeoutTimer stays null for failLoad and onLoadSuccess.
                if (timeout != 0) {
                    Runnable timeoutRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Fires failLoad with 23009 if no result has stopped the timer before
                            // the configured timeout.
                            failLoad("23009", "banner ad reqest timeout");
                        }
                    };
                    timeoutTimer = new RequestTimer(timeout, timeoutRunnable);
                }
            }

            //发起网络请求
            this.bidRequestTime = System.currentTimeMillis();
            StatisticsImpl.getInstance().sendBuriedData("adx_load", new BuriedDataBuilder()
                    .setAdxLoad(slotId, requestId));

            // The bid goes to API_BASE_URL plus /bid with the media id as query, for example mid
            // 12 gives .../bid?mid=12, and the body is the text of bidRequest.
            httpClient.post(
                    (new URL(CoreConstant.API_BASE_URL
                            + "/bid?mid=" + mid)).toString(),
                    bidRequest.toString(),
                    true,
                    new TextResponseHandler() {
                        @Override
                        public void onFailure(Throwable e) {
                            // A transport failure is recorded as adx_load_fail with its elapsed
                            // time and error 24002, then a cached type-2 ad is tried before giving
                            // up with 23002.
                            try {
                                StatisticsImpl.getInstance().sendBuriedData("adx_load_fail",
                                        new BuriedDataBuilder()
                                                .setAdxLoad(slotId, requestId)
                                                .setAdxLoadFail(System.currentTimeMillis() - bidRequestTime, "24002", e.toString()));

                                //如果bid请求失败，看看有没有缓存，有缓存使用缓存
                                String cacheAD = DataHelperFactory.getInstance().getCacheAD(2);
                                if (!TextUtils.isEmpty(cacheAD)) {
                                    adResponse = AdUtils2.parseAdResponse(cacheAD);
                                }

                                if (adResponse != null) {
                                    onLoadSuccess(BannerAdImpl.this, bannerListener);
                                } else {
                                    Timber.e(e, "banner ad request fail");
                                    failLoad("23002", "network error,check network state");
                                }
                            } catch (Throwable throwable) {
                                Timber.e(throwable);
                                failLoad("23002", "unknow banner load fail");
                            }
                        }

                        @Override
                        public void onSuccess(String response) {
                            // Handles three kinds of body: unparsable, with an ad, or without one;
                            // the first and last fall back to the type-2 cache before calling
                            // failLoad.
                            try {
                                StatisticsImpl.getInstance().sendBuriedData("adx_load_success", new BuriedDataBuilder()
                                        .setAdxLoad(slotId, requestId)
                                        .setAdxLoadSuccess(System.currentTimeMillis() - bidRequestTime));

                                // A parse exception is handled inside this block and returns
                                // early, so the code after it runs only when parsing did not
                                // throw.
                                try {
                                    adResponse = AdUtils2.parseAdResponse(response);
                                } catch (Exception e) {
                                    //解析失败，看看是否有缓存
                                    String cacheAD = DataHelperFactory.getInstance().getCacheAD(2);
                                    if (!TextUtils.isEmpty(cacheAD)) {
                                        adResponse = AdUtils2.parseAdResponse(cacheAD);
                                    }

                                    if (adResponse != null) {
                                        onLoadSuccess(BannerAdImpl.this, bannerListener);
                                    } else {
                                        Timber.hiddenInPrint()
                                                .e("banner ad analysis fail, banner ad response:" + response);
                                        failLoad("23006", "banner ad analysis fail");
                                    }

                                    return;
                                }

                                if (AdUtils2.hasAd(adResponse)) {
                                    String adKey = adResponse.ads.get(0).id;
                                    int ecpm = adResponse.ads.get(0).ecpm;

                                    boolean needRefreshCache = false;
                                    int cacheTime = 0;
                                    // needRefresh and cacheMinutes come from the first ad's extra
                                    // info; a missing cacheMinutes counts as 30, giving 30 * 60 *
                                    // 1000 = 1,800,000 ms, and without extra info the two stay
                                    // false and 0.
                                    if (AdUtils2.hasExtraInfo(adResponse)) {
                                        needRefreshCache =
                                                adResponse.ads.get(0).extraInfo.needRefresh;
                                        Integer at =
                                                adResponse.ads.get(0).extraInfo.cacheMinutes;
                                        int refreshTime = at != null ? at : 30;
                                        cacheTime = refreshTime * 60 * 1000;
                                    }

                                    // Passes the new ad's id, ecpm, cache settings and raw body to
                                    // the cache, which returns a body; a non-empty result replaces
                                    // the freshly parsed response, so the ad used may come from
                                    // the cache rather than this reply.
                                    String result = DataHelperFactory.getInstance()
                                            .getCacheAD(
                                                    2, adKey, ecpm,
                                                    needRefreshCache, cacheTime, response);
                                    if (!TextUtils.isEmpty(result)) {
                                        adResponse = AdUtils2.parseAdResponse(result);
                                    }

                                    BannerAdImpl.onLoadSuccess(BannerAdImpl.this, bannerListener);
                                } else {
                                    // Saved before adResponse can be replaced by a cached one, so
                                    // a later failure reports the server's own code.
                                    int errorCode = adResponse.code;

                                    //处理无广告，看看是否有缓存
                                    String result = DataHelperFactory.getInstance()
                                            .getCacheAD(2);
                                    if (!TextUtils.isEmpty(result)) {
                                        adResponse = AdUtils2.parseAdResponse(result);
                                    }

                                    //如果有缓存数据，处理成有广告
                                    if (AdUtils2.hasAd(adResponse)) {
                                        BannerAdImpl.onLoadSuccess(BannerAdImpl.this,
                                                bannerListener);
                                        return;
                                    }

                                    // A zero code with no ad means the body lacked required fields
                                    // and maps to 23006; any other code becomes the error code as
                                    // a string, for example 204 becomes "204".
                                    if (errorCode == 0) {
                                        Timber.hiddenInPrint().e("ad no important data, ad response:" + response);
                                        failLoad("23006", "banner ad analysis fail,ad no important data");
                                    } else {
                                        AdUtils2.logError(slotId, "no banner ad fail");
                                        failLoad(String.valueOf(errorCode), "no ad resources returned");
                                    }
                                }
                            } catch (Throwable throwable) {
                                Timber.e(throwable);
                                failLoad("23006", "unknow banner load fail");
                            }
                        }
                    });
        } catch (Throwable throwable) {
            // Any exception while preparing or sending the request ends in failLoad with 23009.
            Timber.e(throwable, "banner ad load fail");

            failLoad("23009", "unknow ad load error");
        }
    }

    /**
     * Reports a failed load and records sdk_load_fail. On a first load the load listener is told,
     * as long as the timeout check below lets the call through. On a refresh the listener is not
     * told; the timer is stopped and the refresh countdown restarted, so the current banner stays
     * up and retries later.
     */
    public final void failLoad(String code, String msg) {
        try {
            //没有view，说明是第一次请求
            if (bannerView == null || bannerView.getParent() == null) {
                // A false stopIfPending means the timer is no longer pending, and the call returns
                // without a callback or a statistics event.
                if (timeoutTimer != null && !timeoutTimer.stopIfPending()) {
                    return;
                }

                if (bannerListener != null) {
                    bannerListener.onBannerLoadFail(new StarsAdError(code, msg));
                }
            } else {
                if (timeoutTimer != null) {
                    timeoutTimer.stopIfPending();
                    timeoutTimer = null;
                }

                // A failed refresh leaves the current ad on screen and schedules the next attempt
                // after refreshInterval seconds.
                startRefreshTimer();
            }

            StatisticsImpl.getInstance().sendBuriedData("sdk_load_fail",
                    new BuriedDataBuilder()
                            .setSdkLoad(slotId, requestId, "a0")
                            .setSdkLoadFail(System.currentTimeMillis() - loadStartTime, code, msg));
        } catch (Throwable throwable) {
            Timber.e(throwable);
        }
    }

    /**
     * On a refresh it cancels the timeout, marks the ad loaded and rebinds the attached view with
     * the new response without notifying the load listener. On a first load it reports success
     * only when no timeout timer exists or stopIfPending returns true; otherwise the late success
     * is only logged.
     */
    public static void onLoadSuccess(BannerAdImpl bannerAdImpl,
                                     StarsAdManage.StarsBannerListener bannerListener) {
        try {
            //已有view，说明是刷新请求，直接渲染
            if (bannerAdImpl.bannerView != null && bannerAdImpl.bannerView.getParent() != null) {
                if (bannerAdImpl.timeoutTimer != null) {
                    bannerAdImpl.timeoutTimer.cancel();
                    bannerAdImpl.timeoutTimer = null;
                }

                bannerAdImpl.onAdLoaded();

                bannerAdImpl.showStartTime = System.currentTimeMillis();
                // Restarting showStartTime makes the next show event measure from this rebind.
                bannerAdImpl.bannerView.bindData(bannerAdImpl.adSlot, bannerAdImpl.adResponse, bannerAdImpl.biddingInfo);
            } else { //第一次加载，需要触发load成功事件，如果超时则什么都不做
                if (bannerAdImpl.timeoutTimer != null && !bannerAdImpl.timeoutTimer.stopIfPending()) {
                    AdUtils2.logInfo(bannerAdImpl.slotId, "load success but request timeout");
                } else {
                    bannerAdImpl.onAdLoaded();

                    if (bannerListener != null) {
                        bannerListener.onBannerLoadSuccess(bannerAdImpl);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e, "banner ad analysis fail");
        }
    }

    @Override
    public boolean isValid() {
        // Becomes true after the first successful load, stays true across refreshes and turns
        // false only in destroy.
        return loaded;
    }

    /**
     * Shared by the first-load and refresh paths; a response whose ad list is null or empty leaves
     * loaded and adId unchanged and sends no success event, though biddingInfo and adInfo are
     * still replaced.
     */
    public final void onAdLoaded() {
        try {
            AdUtils2.logInfo(slotId, "banner ad load success");
            biddingInfo = new AdEventTracker();

            adInfo = AdDataUtils.getDspType(adResponse);
            if (adResponse.ads != null && adResponse.ads.size() > 0) {
                adId = adResponse.ads.get(0).id;
                loaded = true;

                TrackingUtils.shuffleVersionIndex();

                int ecpm =adResponse.ads.get(0).ecpm;
                StatisticsImpl.getInstance().sendBuriedData("sdk_load_success", new BuriedDataBuilder()
                        .setSdkLoad(slotId, requestId, "a0")
                        .setSdkLoadSuccess(ecpm, System.currentTimeMillis() - loadStartTime));
            }
        } catch (Throwable throwable) {
            Timber.e(throwable);
        }
    }

    @Override
    public void setBannerAdListener(StarsBannerAd.BannerAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void setRefresh(int second) {
        // Zero turns refreshing off; any other value is clamped to 30..120 seconds, so 10 becomes
        // 30, 200 becomes 120, 45 stays 45, and a negative value also becomes 30.
        this.refreshInterval = second;
        if (refreshInterval == 0) return;

        if (refreshInterval < 30) {
            refreshInterval = 30;
        }

        if (refreshInterval > 120) {
            refreshInterval = 120;
        }
    }

    /**
     * Does nothing while refreshInterval is 0. Otherwise a running countdown is reset and
     * replaced, keeping at most one, and after refreshInterval * 1000 ms (30 s gives 30000 ms)
     * onFinish issues a new requestAd with the stored slot, activity and listener.
     */
    public final void startRefreshTimer() {
        try {
            if (this.refreshInterval > 0) {
                if (this.refreshTimer != null) {
                    this.refreshTimer.reset();
                    this.refreshTimer = null;
                }

                this.refreshTimer =
                        new CountdownTimer(this.refreshInterval * 1000L) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                // destroy nulls these three fields, so a countdown that still
                                // finishes after destroy starts no request.
                                if (adSlot != null && activity != null && bannerListener != null) {
                                    // Each refresh gets a fresh UUID; the slot's reqId is
                                    // overwritten only if the caller had set one, so requestAd
                                    // reuses it, while for a slot without reqId requestAd draws
                                    // yet another UUID.
                                    requestId = UUID.randomUUID().toString();
                                    if (!TextUtils.isEmpty(adSlot.getReqId())) {
                                        adSlot.setReqId(requestId);
                                    }
                                    adSlot.setUuid(requestId);

                                    // With the view attached, requestAd takes the refresh path, so
                                    // no timeout timer is armed for this request.
                                    requestAd(adSlot, activity, bannerListener);
                                }
                            }
                        };

                AdUtils2.logInfo(slotId, "start refresh timer");
                refreshTimer.start();
            }
        } catch (Throwable throwable) {
            Timber.e(throwable);
        }
    }

    /**
     * A show failure during a refresh is not reported to the app and only reschedules the next
     * refresh; before the view is attached the show listener gets the error. sdk_show_fail is sent
     * in both cases.
     */
    public final void reportShowFail(String code, String msg) {
        try {
            //已有view，说明是刷新，继续刷新计时
            if (bannerView != null && bannerView.getParent() != null) {
                startRefreshTimer();
            } else { //第一次展示，回调展示失败
                if (adListener != null) {
                    adListener.onBannerAdShowError(new StarsAdError(code, msg));
                }
            }

            StatisticsImpl.getInstance().sendBuriedData("sdk_show_fail", new BuriedDataBuilder()
                    .setSdkShow(slotId, requestId, "a0")
                    .setSdkShowFail(System.currentTimeMillis() - showStartTime, code, msg));
        } catch (Throwable throwable) {
            Timber.e(throwable);
        }
    }

    @Override
    public View getBannerAdView() {
        // Returns the view only for a loaded ad whose view reports rendered; otherwise it reports
        // 23004 through reportShowFail and returns null, deleting the cached ad when rendering
        // failed or threw. The view is built on the first call and reused later.
        try {
            if (loaded) {
                this.showStartTime = System.currentTimeMillis();

                if (bannerView == null) {
                    // The view receives the current response, slot, configuration, DSP type and
                    // tracker here; later refreshes hand it new data through bindData.
                    bannerView = new BannerAdView(adResponse, adSlot, slotConfig, adInfo, biddingInfo, new ViewCallback(this) {

                        @Override
                        public void onShow(Activity activity) {
                            try {
                                AdUtils2.logInfo(slotId, "banner ad show");
                                // The shown ad's cached entry is deleted by adId before anything
                                // else, even when the activity check below then fails.
                                DataHelperFactory.getInstance().deleteAdById(adId);

                                if (activity == null) {
                                    reportShowFail("23004", "banner ad render error,find activity is null");
                                    return;
                                }

                                // The activity the view is shown in replaces the one passed at
                                // load time; lifecycle filtering and refresh requests use it from
                                // now on.
                                BannerAdImpl.this.activity = activity;
                                // The listener is created and registered only once; the manager
                                // keeps just a WeakReference, so this field is what keeps it
                                // reachable until destroy removes it.
                                if (lifecycleListener == null) {
                                    lifecycleListener = new ActivityLifecycleManager.ActivityEventListener() {
                                        @Override
                                        public void onEvent(ActivityLifecycleManager.ActivityEvent event, Activity targetActivity) {
                                            try {
                                                if (BannerAdImpl.this.activity != null) {
                                                    // Events from any other activity are ignored.
                                                    if (!AdUtils2.isSameActivity(BannerAdImpl.this.activity, targetActivity)) {
                                                        return;
                                                    }

                                                    //按生命周期事件的序号处理
                                                    switch (event.ordinal()) {
                                                        case 1:
                                                            onDpResume(BannerAdImpl.this);
                                                            break;
                                                        case 3:
                                                            // Pauses the refresh countdown and the view's
                                                            // countdown and shake animation and sets
                                                            // clickPending on the view; onDpFail resumes the
                                                            // same timer, countdown and animation.
                                                            if (refreshTimer != null) {
                                                                refreshTimer.pause();
                                                            }

                                                            if (bannerView != null) {
                                                                try {
                                                                    bannerView.clickPending = true;
                                                                    if (bannerView.countdownTimer != null) {
                                                                        bannerView.countdownTimer.pause();
                                                                    }

                                                                    if (bannerView.shakeView != null) {
                                                                        bannerView.shakeView.pause();
                                                                    }
                                                                } catch (Throwable throwable) {
                                                                    Timber.e(throwable);
                                                                }
                                                            }
                                                            break;
                                                        case 2:
                                                            onDpFail(BannerAdImpl.this);
                                                            break;
                                                        case 4:
                                                            onDpBackground(BannerAdImpl.this);
                                                            break;
                                                        case 5:
                                                            // Destroys the ad, which also unregisters this
                                                            // listener.
                                                            BannerAdImpl.this.destroy();
                                                            break;
                                                    }
                                                }
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    };

                                    ActivityLifecycleManager.Holder.INSTANCE.listeners.add(new WeakReference<>(lifecycleListener));
                                }

                                if (adListener != null) {
                                    adListener.onBannerAdShow();
                                }

                                // Stays 0 when the response holds no ad.
                                int ecpm = 0;
                                if (AdUtils2.hasAd(adResponse)) {
                                    ecpm = adResponse.ads.get(0).ecpm;
                                }

                                StatisticsImpl.getInstance().sendBuriedData("sdk_show_success", new BuriedDataBuilder()
                                        .setSdkShow(slotId, requestId, "a0")
                                        .setSdkShowSuccess(ecpm, System.currentTimeMillis() - showStartTime));

                                // Showing is what starts the refresh countdown; onLoadSuccess does
                                // not restart it itself, while a failed refresh or failed show
                                // does.
                                startRefreshTimer();
                            } catch (Throwable throwable) {
                                Timber.e(throwable);
                            }
                        }

                        @Override
                        public void onClose() {
                            if (adListener != null) {
                                adListener.onBannerAdClose();
                            }

                            AdUtils2.logDebug(slotId, "banner ad close");

                            destroy();
                        }
                    });

                    // The view fills its parent in both directions.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    bannerView.setLayoutParams(params);
                }

                // A view that failed to render is not returned, and its ad is dropped from the
                // cache.
                if (bannerView.rendered) {
                    return bannerView;
                } else {
                    AdUtils2.logError(slotId, "banner ad show fail,render error");
                    DataHelperFactory.getInstance().deleteAdById(adId);

                    reportShowFail("23004", "banner ad render error,please retry");
                    return null;
                }
            } else {
                AdUtils2.logError(slotId, "banner ad show fail,ad is expired");
                reportShowFail("23004", "banner ad is expired");
            }
        } catch (Throwable throwable) {
            Timber.e(throwable, "banner ad render fail");
            DataHelperFactory.getInstance().deleteAdById(adId);

            reportShowFail("23004", "unknow ad show error");
        }

        return null;
    }

    @Override
    public int getECPM() {
        // Returns the first ad's ecpm, or 0 when no response or no ad is held, for example after
        // destroy.
        int ecpm = 0;
        if (AdUtils2.hasAd(adResponse)) {
            ecpm = adResponse.ads.get(0).ecpm;
        }

        return ecpm;
    }

    @Override
    public void biddingWin(String winPrice) {
        // Win URLs are reported only when the first ad has some; with a non-zero charge type the
        // price sent is winPrice, otherwise the ad's own ecpm. bidding_success is sent either way,
        // with winPrice parsed to a float or 0 when it does not parse.
        try {
            if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.winUrls)) {
                if (slotConfig != null && slotConfig.getChargeType() != 0) {
                    if (biddingInfo != null) {
                        biddingInfo.setPrice(winPrice);
                    }
                } else {
                    if (biddingInfo != null) {
                        biddingInfo.setPrice(String.valueOf(adResponse.ads.get(0).ecpm));
                    }
                }
                TrackingUtils.reportEventsWithListener(
                        "WIN", adInfo,
                        adResponse.ads.get(0).tracking.winUrls, biddingInfo);
            }

            StatisticsImpl.getInstance().sendBuriedData("bidding_success", new BuriedDataBuilder()
                    .setSdkBiddingSuccess(slotId, requestId, "a0", AdDataUtils.parseFloatOrZero(winPrice)));
        } catch (Throwable throwable) {
            Timber.e(throwable);
        }
    }

    @Override
    public void biddingLoss(String reason, String winPrice) {
        // Loss URLs receive the winning price and reason; the ad's cache entry is then updated by
        // adId, and bidding_fail is sent even when there are no loss URLs.
        try {
            //丢量上报 竞争失败事件
            if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.lossUrls)) {
                if (biddingInfo != null) {
                    biddingInfo.setPrice(winPrice);
                    biddingInfo.setReason(reason);
                }
                TrackingUtils.reportEventsWithListener(
                        "LOSE", adInfo,
                        adResponse.ads.get(0).tracking.lossUrls, biddingInfo);
            }

            DataHelperFactory.getInstance().updateAdById(adId);

            StatisticsImpl.getInstance().sendBuriedData("bidding_fail", new BuriedDataBuilder()
                    .setSdkBiddingFail(slotId, requestId, "a0", AdDataUtils.parseFloatOrZero(winPrice), reason));
        } catch (Throwable throwable) {
            Timber.e(throwable);
        }
    }

    @Override
    public void destroy() {
        // Releases the view, both timers, the lifecycle listener and all listeners and references,
        // and resets the flags, so isValid returns false, getECPM returns 0, startRefreshTimer
        // does nothing and getBannerAdView reports the ad as expired.
        try {
            AdUtils2.logDebug(slotId, "banner ad destroy");
            // The cache entry is updated only when an ad was loaded, since adId is null before the
            // first load and empty after a previous destroy.
            if (!TextUtils.isEmpty(adId)) {
                DataHelperFactory.getInstance().updateAdById(adId);
            }

            if (adListener != null) {
                adListener = null;
            }

            if (bannerView != null) {
                bannerView.release();
                bannerView = null;
            }

            if (adResponse != null) {
                adResponse = null;
            }

            if (slotConfig != null) {
                slotConfig = null;
            }

            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }

            if (refreshTimer != null) {
                refreshTimer.reset();
                refreshTimer = null;
            }

            if (adSlot != null) {
                adSlot = null;
            }

            if (lifecycleListener != null) {
                ActivityLifecycleManager.Holder.INSTANCE.removeListener(lifecycleListener);
                lifecycleListener = null;
            }

            if (bannerListener != null) {
                bannerListener = null;
            }

            if (activity != null) {
                activity = null;
            }

            if (biddingInfo != null) {
                biddingInfo = null;
            }

            loaded = false;
            refreshInterval = 0;
            adId = "";
            adInfo = "";
            requestId = "";
        } catch (Throwable throwable) {
            Timber.e(throwable);
        }
    }

    /**
     * Ends a deep-link trip: the shared stopwatch returns the time spent away, or -1, which the
     * code treats as no recorded start and reports nothing. A valid duration sends the ad's
     * deep-link end tracking URLs and an sdk_dp_reception event.
     */
    public static void onDpResume(BannerAdImpl bannerAdImpl) {
        try {
            if (bannerAdImpl.bannerView != null) {
                long time = Stopwatch.InstanceHolder.instance.stop();
                if (time != -1) {
                    Timber.hiddenInPrint().d("dp background duration:" + time);

                    BannerAdView ba = bannerAdImpl.bannerView;

                    //上报deepLink返回事件
                    if (AdUtils2.hasTracking(ba.adData)
                            && AdUtils2.isNotEmpty(ba.adData.ads.get(0).tracking.deeplinkEndUrls)) {
                        TrackingUtils.reportEvents("DEEPLINK_END",
                                ba.scene, ba.adData.ads.get(0).tracking.deeplinkEndUrls);
                    }

                    StatisticsImpl.getInstance().sendBuriedData("sdk_dp_reception",
                            new BuriedDataBuilder().setDp(ba.slotId, ba.uuid, time));

                } else {
                    Timber.hiddenInPrint().d("no dp start");
                }
            }
        } catch (Throwable throwable) {
            Timber.e(throwable);
        }
    }

    /**
     * Resumes what the pause event stopped; if a deep link was marked ready, it clears the flag,
     * reports DEEPLINK_FAIL and opens the ad's landing page in the view's activity.
     */
    public static void onDpFail(BannerAdImpl bannerAdImpl) {
        if (bannerAdImpl.refreshTimer != null) {
            bannerAdImpl.refreshTimer.resume();
        }

        if (bannerAdImpl.bannerView != null) {
            try {
                BannerAdView ba = bannerAdImpl.bannerView;

                if (ba.countdownTimer != null) {
                    ba.countdownTimer.resume();
                }

                if (ba.shakeView != null) {
                    ba.shakeView.resume();
                }

                // ready is cleared first, so only one of onDpFail and onDpBackground acts on a
                // given deep-link attempt.
                if (ba.ready) {
                    ba.ready = false;

                    AdLoader.Holder.INSTANCE.reportEvent("DEEPLINK_FAIL",
                            ba.adData, ba.mid, ba.slotId, ba.uuid);
                    AdLoader.Holder.INSTANCE.openLandingPage(ba.activity, ba.adData, null);
                }
            } catch (Throwable throwable) {
                Timber.e(throwable);
            }
        }
    }

    /**
     * Acts only while the view's ready flag is set: it treats the event as a successful deep link,
     * reporting the start tracking URLs and DEEPLINK_SUCCESS, and starts the stopwatch that
     * onDpResume later stops.
     */
    public static void onDpBackground(BannerAdImpl bannerAdImpl) {
        try {
            if (bannerAdImpl.bannerView != null) {
                BannerAdView ba = bannerAdImpl.bannerView;
                if (ba.ready) {
                    ba.ready = false;

                    Timber.hiddenInPrint().d("deeplink background start");

                    //上报deepLink开始事件
                    if (AdUtils2.hasTracking(ba.adData)
                            && AdUtils2.isNotEmpty(ba.adData.ads.get(0).tracking.deeplinkStartUrls)) {
                        TrackingUtils.reportEvents("DEEPLINK_START",
                                ba.scene, ba.adData.ads.get(0).tracking.deeplinkStartUrls);
                    }

                    // Setting startTime here is what onDpResume's stop later measures the time
                    // away from.
                    Stopwatch.InstanceHolder.instance.startTime = System.currentTimeMillis();

                    StatisticsImpl.getInstance().sendBuriedData("sdk_dp_background",
                            new BuriedDataBuilder().setDp(ba.slotId, ba.uuid, 0));


                    AdUtils2.logDebug(ba.slotId, "deeplink success");
                    AdLoader.Holder.INSTANCE.reportEvent("DEEPLINK_SUCCESS",
                            ba.adData, ba.mid, ba.slotId, ba.uuid);
                }
            }
        } catch (Throwable throwable) {
            Timber.e(throwable);
        }
    }

    /** The banner view's listener, with the ad it belongs to. */
    public abstract static class ViewCallback implements BannerAdView.BannerListener {
        /**
         * Holds the BannerAdImpl given at construction; the anonymous callback in getBannerAdView
         * uses the enclosing instance directly instead of this field.
         */
        public final BannerAdImpl owner;

        public ViewCallback(BannerAdImpl owner) {
            this.owner = owner;
        }
    }
}
