/*
 * Loads one native template ad for a slot through a bid request, then shows it in a host container
 * and reports bidding outcomes. The constructor checks SDK init and calls doLoad, which builds the
 * request, arms an optional timeout and posts asynchronously. The response handlers fall back to a
 * locally cached response on a parse error, a missing ad or a network failure, and end in
 * handleLoadSuccess or notifyLoadFail. bindView must follow a successful load: the express view's
 * show callback registers scroll and layout listeners, which destroy removes before it clears the
 * shared state.
 */
package com.oblatix.ads.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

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
import com.oblatix.ads.model.AdEventTracker;
import com.oblatix.ads.model.AdResponse;
import com.oblatix.ads.helper.AdDataUtils;
import com.oblatix.ads.helper.FileCache;
import com.oblatix.ads.helper.RequestTimer;
import com.oblatix.ads.helper.ResourceDownloader;
import com.oblatix.ads.helper.Stopwatch;
import com.oblatix.ads.helper.TrackingUtils;
import com.oblatix.ads.nativeexpress.NativeExpressView;
import com.oblatix.ads.open.api.StarsAdManage;
import com.oblatix.ads.open.api.StarsAdsSDK;
import com.oblatix.ads.open.api.nativeexpress.StarsNativeExpressAd;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Description 原生模板广告
 */
public class NativeExpressAdImpl implements StarsNativeExpressAd {
    /**
     * Set true only in handleLoadSuccess and reset by destroy; bindView shows nothing while it is
     * false, and isValid returns it.
     */
    public boolean loaded;
    public Activity activity;
    public AdSlot adSlot;
    /**
     * A width of 0 stops doLoad with error 24009 before the request is posted; otherwise the value
     * is handed to the express view when bindView creates it.
     */
    public int adWidth;
    /**
     * Parsed bid response or a cached one; only its first ad is ever read.
     */
    public AdResponse adResponse;
    /**
     * First slot config filled in by the bid request builder; it supplies the request timeout and
     * the charge type checked in biddingWin.
     */
    public ConfigBean.SlotConfigBean slotConfig;
    /**
     * Id of the first ad, used as the key when the cached ad record is updated or deleted; destroy
     * resets it to an empty string.
     */
    public String adId;
    /**
     * Receives the show, show-error and close callbacks; load results go instead to the listener
     * passed to the constructor, which has a different type.
     */
    public StarsNativeExpressAd.NativeExpressAdListener listener;
    public long slotId;
    /**
     * DSP type taken from the response and passed with every tracking report.
     */
    public String requestToken;
    /**
     * Always the media id constant set on the slot in doLoad; it is also the mid query parameter
     * of the bid URL.
     */
    public long mid;
    public NativeExpressView adView;
    /**
     * Created only when the slot timeout is non-zero; while it is null, handleLoadSuccess and
     * notifyLoadFail skip their timer check.
     */
    public RequestTimer timeoutTimer;
    public ViewGroup container;
    public AdEventTracker biddingInfo;
    /**
     * The caller's request id from the slot, or a fresh random UUID when that is empty; it tags
     * every statistics event of this ad.
     */
    public String requestId;
    /**
     * Start times in epoch milliseconds; the adx, load and show events report durations as the
     * current time minus these.
     */
    public long adxRequestTime;
    public long loadStartTime;
    public long showStartTime;

    /**
     * 0 while the ad has no video, 1 once the video file is on disk with non-zero length or its
     * download succeeded, 2 while it downloads or after it failed; bindView passes the value
     * current when it creates the view.
     */
    public int loadState;

    /**
     * Registered on the view's tree observer when the ad shows; destroy unregisters it and clears
     * the field.
     */
    public ViewTreeObserver.OnScrollChangedListener scrollListener;
    public Runnable scrollRunnable;

    /**
     * Added when the ad shows and removed by destroy through this field.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Kept in a field while the video download runs; destroy drops it.
     */
    public ResourceDownloader.ResourceCallback downloadCallback;

    /**
     * When the SDK is not initialized, it reports error 10000 to the listener and returns without
     * loading, so every field keeps its default and isValid stays false.
     */
    public NativeExpressAdImpl(AdSlot adSlot, Activity activity, int adWidth, StarsAdManage.StarsNativeExpressListener listener) {
        this.loaded = false;

        if (!StarsAdsSDK.isInit()) {
            if (listener != null) {
                listener.onNativeExpressLoadFail(new StarsAdError("10000", activity.getString(AdUtils2.getStringId(activity, "oblatix_s_no_init_error"))));
            }
            return;
        }

        doLoad(adSlot, activity, adWidth, listener);
    }

    /**
     * Runs synchronously until the request is posted; the response handler continues later.
     * Failures found before posting (width 0, no request) go straight to the listener without an
     * sdk_load_fail event, while any throwable here is reported as 24010 through notifyLoadFail.
     */
    public final void doLoad(AdSlot adSlot, Activity activity, int adWidth, final StarsAdManage.StarsNativeExpressListener listener) {
        try {

            slotId = adSlot.getSlotId();

            AdUtils2.logInfo(slotId, "native express do load");

            // The media id always comes from CoreConstant, replacing whatever mid the caller set
            // on the slot.
            adSlot.setMid(CoreConstant.MEDIA_ID);

            mid = adSlot.getMid();

            this.activity = activity;

            String reqId = adSlot.getReqId();
            if (TextUtils.isEmpty(reqId)) {
                requestId = UUID.randomUUID().toString();
            } else {
                requestId = reqId;
            }
            // Written back before the bid request is built from the slot, so the slot carries the
            // same id that tags the statistics events.
            adSlot.setUuid(requestId);

            this.adSlot = adSlot;

            this.adWidth = adWidth;

            loadStartTime = System.currentTimeMillis();
            StatisticsImpl.getInstance().sendBuriedData("sdk_load", new BuriedDataBuilder().setSdkLoad(slotId, requestId, "a0"));

            Stopwatch.InstanceHolder.instance.reset();

            AdUtils2.logInfo(slotId, String.format(Locale.CHINA, "start ad request mid:%d,slotId:%d", mid, slotId));

            IHttpClient asyncClient = HttpClientFactory.getAsyncClient();
            asyncClient.addBidHeader();

            ArrayList<ConfigBean.SlotConfigBean> slotConfigs = new ArrayList<>();
            // Fills slotConfigs as an out parameter; a null result is reported below as a slot id
            // error (24001).
            JSONObject param = asyncClient.builderBidRequest(adSlot, SdkInitializerImpl.slotConfigs, slotConfigs);

            // Checked only after the request is built; no timer exists yet, so nothing needs
            // cancelling on this return.
            if (adWidth == 0) {
                AdUtils2.logWarn(slotId, "广告位width为0");
                if (listener != null) {
                    listener.onNativeExpressLoadFail(new StarsAdError("24009", activity.getString(activity.getResources().getIdentifier("oblatix_s_slot_width_error", "string", activity.getPackageName()))));
                }
                return;
            }

            if (param == null) {
                AdUtils2.logWarn(slotId, "广告位ID错误,请检查参数后重试");
                if (listener != null) {
                    listener.onNativeExpressLoadFail(new StarsAdError("24001", activity.getString(activity.getResources().getIdentifier("oblatix_s_slot_id_error", "string", activity.getPackageName()))));
                }
                return;
            }

            // Index 0 is read on the premise that a non-null request comes with at least one
            // config; an empty list throws and ends in the outer catch as 24010.
            slotConfig = slotConfigs.get(0);
            int timeout = slotConfig.getTimeout();

            // A timeout of 0 means no timer, and the load then waits on the network callback
            // alone.
            if (timeout != 0) {
                Runnable timeoutTask = new Runnable() {
                    @Override
                    public void run() {
                        notifyLoadFail(listener, new StarsAdError("24010", "ad reqest timeout"));
                    }
                };

                // The task ends the load with 24010 through notifyLoadFail; the unit of timeout is
                // whatever RequestTimer uses.
                timeoutTimer = new RequestTimer(timeout, timeoutTask);
            }

            adxRequestTime = System.currentTimeMillis();
            StatisticsImpl.getInstance().sendBuriedData("adx_load", new BuriedDataBuilder().setAdxLoad(slotId, requestId));
            // Building a java.net.URL first makes a malformed base address throw
            // MalformedURLException, which the outer catch reports as 24010.
            asyncClient.post(new URL(CoreConstant.API_BASE_URL + "/bid?mid=" + mid).toString(), param.toString(), true, new TextResponseHandler() {
                @Override
                public void onSuccess(String ad) {
                    try {
                        StatisticsImpl.getInstance().sendBuriedData("adx_load_success", new BuriedDataBuilder().setAdxLoad(slotId, requestId).setAdxLoadSuccess(System.currentTimeMillis() - adxRequestTime));
                        try {
                            // A parse error falls into the catch below; adResponse keeps its prior
                            // value, null on a first load, unless a cached response replaces it.
                            adResponse = AdUtils2.parseAdResponse(ad);
                        } catch (Exception e) {
                            // cache
                            String cacheResponse = DataHelperFactory.getInstance().getCacheAD(5);
                            if (!TextUtils.isEmpty(cacheResponse)) {
                                adResponse = AdUtils2.parseAdResponse(cacheResponse);
                            }

                            // Unlike the no-ad branch, any non-null cached response counts as
                            // success here, whatever its code and whether or not it holds an ad.
                            if (adResponse != null) {
                                handleLoadSuccess(NativeExpressAdImpl.this, listener);
                            } else {
                                Timber.hiddenInPrint().e("native express ad analysis fail,native express ad response:" + ad);

                                notifyLoadFail(listener, new StarsAdError("24006", activity.getString(AdUtils2.getStringId(activity, "oblatix_s_data_analysis_error"))));
                            }
                            // Returns so the fresh-response handling below is skipped after a
                            // parse error.
                            return;
                        }
                        if (AdUtils2.hasAd(adResponse)) {
                            // Only the first ad's id and price are passed to the cache.
                            String adid = adResponse.ads.get(0).id;
                            int price = adResponse.ads.get(0).ecpm;
                            boolean isCache = false;
                            int hours = 0;
                            if (AdUtils2.hasExtraInfo(adResponse)) {
                                isCache = adResponse.ads.get(0).extraInfo.cacheable;
                                // cacheMinutes defaults to 30 when null and is then converted to
                                // milliseconds: 30 becomes 30 × 60 × 1000 = 1,800,000. Without
                                // extra info, isCache stays false and hours stays 0.
                                hours = adResponse.ads.get(0).extraInfo.cacheMinutes == null ? 30 : adResponse.ads.get(0).extraInfo.cacheMinutes;
                                hours = hours * 60 * 1000;
                            }

                            //缓存AD
                            String saveAdResponse = DataHelperFactory.getInstance().getCacheAD(5, adid, price, isCache, hours, ad);
                            // A non-empty string from the cache call is parsed and replaces the
                            // fresh response, so the ad that loads is the one the cache returns.
                            if (!TextUtils.isEmpty(saveAdResponse)) {
                                adResponse = AdUtils2.parseAdResponse(saveAdResponse);
                            }
                            handleLoadSuccess(NativeExpressAdImpl.this, listener);
                        } else {
                            // Saved before adResponse can be replaced by a cached response, so a
                            // failure reports the server's own code.
                            int errorCode = adResponse.code;

                            //广告缓存机制
                            String cacheResponse = DataHelperFactory.getInstance().getCacheAD(5);
                            if (!TextUtils.isEmpty(cacheResponse)) {
                                adResponse = AdUtils2.parseAdResponse(cacheResponse);
                            }

                            // In this branch a cached response is accepted only when its code is
                            // 0 and it holds an ad.
                            if (adResponse != null && adResponse.code == 0 && AdUtils2.hasAd(adResponse)) {
                                handleLoadSuccess(NativeExpressAdImpl.this, listener);
                            } else {
                                // A server code of 0 with no ad is treated as unusable data
                                // (24006); a non-zero code is passed through as the error code
                                // with the no-ad message.
                                if (errorCode == 0) {
                                    Timber.hiddenInPrint().e("ad no important data, ad response:" + ad);

                                    notifyLoadFail(listener, new StarsAdError("24006", activity.getString(AdUtils2.getStringId(activity, "oblatix_s_data_analysis_error"))));
                                } else {
                                    AdUtils2.logWarn(slotId, "no ad fail");

                                    notifyLoadFail(listener, new StarsAdError(errorCode, activity.getString(AdUtils2.getStringId(activity, "oblatix_s_no_ad_error"))));
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // Any throwable in the handler, such as one from parsing the cached
                        // string, ends the load as 24006.
                        Timber.e(e);

                        notifyLoadFail(listener, new StarsAdError("24006", "unknow native express load fail"));
                    }
                }

                // The request is recorded as failed with 24002, but a cached response, if present,
                // still completes the load; with no cache the listener gets 24002.
                @Override
                public void onFailure(Throwable e) {
                    try {
                        StatisticsImpl.getInstance().sendBuriedData("adx_load_fail", new BuriedDataBuilder().setAdxLoad(slotId, requestId)
                                .setAdxLoadFail(System.currentTimeMillis() - adxRequestTime, "24002", e.toString()));
                        //广告缓存机制
                        String cacheResponse = DataHelperFactory.getInstance().getCacheAD(5);
                        if (!TextUtils.isEmpty(cacheResponse)) {
                            adResponse = AdUtils2.parseAdResponse(cacheResponse);
                        }

                        if (adResponse != null) {
                            handleLoadSuccess(NativeExpressAdImpl.this, listener);
                        } else {
                            AdUtils2.logError(slotId, e, "native express ad request fail");

                            notifyLoadFail(listener, new StarsAdError("24002", activity.getString(AdUtils2.getStringId(activity, "oblatix_s_network_error"))));
                        }
                    } catch (Throwable ex) {
                        Timber.e(ex);
                        notifyLoadFail(listener, new StarsAdError("24006", "unknow native express load fail"));
                    }
                }
            });
        } catch (Throwable t) {
            Timber.e(t, "native express ad load fail");

            notifyLoadFail(listener, new StarsAdError("24010", "unknow ad load error"));
        }
    }

    /**
     * Static and handed the ad explicitly; every success path of doLoad ends here. When a timer
     * exists and stopIfPending returns false, the result is dropped without telling the listener.
     * The first ad is read unchecked, so a response with no ads throws; the catch only logs, and
     * the listener then hears neither success nor failure.
     */
    public static void handleLoadSuccess(NativeExpressAdImpl nativeExpressAd, StarsAdManage.StarsNativeExpressListener listener) {
        try {

            if (nativeExpressAd.timeoutTimer != null && !nativeExpressAd.timeoutTimer.stopIfPending()) {
                AdUtils2.logInfo(nativeExpressAd.slotId, "load success but request timeout");

                return;
            }

            AdUtils2.logInfo(nativeExpressAd.slotId, "native express ad load success");

            // A fresh tracker for each successful load; biddingWin and biddingLoss fill in price
            // and reason, and bindView hands it to the express view.
            nativeExpressAd.biddingInfo = new AdEventTracker();

            nativeExpressAd.adId = nativeExpressAd.adResponse.ads.get(0).id;
            nativeExpressAd.requestToken = AdDataUtils.getDspType(nativeExpressAd.adResponse);
            AdDataUtils.fillDefaultVideoCover(nativeExpressAd.adResponse);

            // Set before the listener runs so that a listener calling bindView from inside
            // onNativeExpressLoadSuccess finds the ad loaded.
            nativeExpressAd.loaded = true;

            TrackingUtils.shuffleVersionIndex();

            if (listener != null) {
                listener.onNativeExpressLoadSuccess(nativeExpressAd);
            }

            // Sent after the listener returns, so the reported load duration includes the
            // listener's own work.
            int ecpm = nativeExpressAd.getECPM();
            StatisticsImpl.getInstance().sendBuriedData("sdk_load_success", new BuriedDataBuilder()
                    .setSdkLoad(nativeExpressAd.slotId, nativeExpressAd.requestId, "a0")
                    .setSdkLoadSuccess(ecpm, System.currentTimeMillis() - nativeExpressAd.loadStartTime));

            // loadState stays 0 when there is no video URL.
            String videoUrl = "";
            if (AdUtils2.hasVideo(nativeExpressAd.adResponse)) {
                videoUrl = nativeExpressAd.adResponse.ads.get(0).material.content.videos.get(0).url;
            }

            if (!TextUtils.isEmpty(videoUrl)) {
                File videoFile = FileCache.InstanceHolder.instance.getVideoFile(videoUrl);
                // A file that exists with non-zero length counts as cached; a missing or empty
                // file gets loadState 2 and a download whose callback later sets 1 or 2.
                if (videoFile.exists() && videoFile.length() > 0) {
                    nativeExpressAd.loadState = 1;
                } else {
                    nativeExpressAd.loadState = 2;
                    nativeExpressAd.downloadCallback = new DownloadCallbackImpl(nativeExpressAd);
                    ResourceDownloader.InstanceHolder.instance.downloadResource(videoUrl, videoFile, nativeExpressAd.downloadCallback);
                }
            }
        } catch (Throwable t) {
            Timber.e(t);
        }
    }

    /**
     * 竞价通知,竞价失败
     */
    @Override
    public void biddingLoss(String reason, String price) {
        // Loss URLs are reported only when the response has tracking and a non-empty loss list,
        // with the given price and reason put on the tracker first. The cached record update and
        // the bidding_fail event happen whether or not such URLs exist.
        try {

            if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.lossUrls)) {
                if (biddingInfo != null) {
                    biddingInfo.setPrice(price);
                    biddingInfo.setReason(reason);
                }
                TrackingUtils.reportEventsWithListener("LOSE", requestToken, adResponse.ads.get(0).tracking.lossUrls, biddingInfo);
            }

            DataHelperFactory.getInstance().updateAdById(adId);

            StatisticsImpl.getInstance().sendBuriedData("bidding_fail",
                            new BuriedDataBuilder().setSdkBiddingFail(slotId, requestId, "a0",
                                    AdDataUtils.parseFloatOrZero(price), reason));
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    /**
     * 竞价通知,竞价成功
     */
    @Override
    public void biddingWin(String price) {
        // With no slot config or charge type 0, the win report carries this ad's own ecpm and
        // ignores the given price; any other charge type reports the given price. For example,
        // ecpm 150 and price "120" give "150" with charge type 0 and "120" otherwise. The
        // bidding_success event always uses the given price.
        try {

            if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.winUrls)){
                if (slotConfig == null || slotConfig.getChargeType() == 0){
                    if (biddingInfo != null){
                        biddingInfo.setPrice(String.valueOf(adResponse.ads.get(0).ecpm));
                    }
                } else if (biddingInfo != null) {
                    biddingInfo.setPrice(price);
                }
                TrackingUtils.reportEventsWithListener("WIN", requestToken, adResponse.ads.get(0).tracking.winUrls, biddingInfo);
            }

            StatisticsImpl.getInstance().sendBuriedData("bidding_success",
                    new BuriedDataBuilder().setSdkBiddingSuccess(slotId, requestId, "a0",
                            AdDataUtils.parseFloatOrZero(price)));
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    /**
     * Sends sdk_show and sets the show start time before any check, so each show failure after
     * that reports its duration from here. An unloaded ad fails with 24003, a null container with
     * 24008, and a missing activity or missing data with 24004. The express view is built only on
     * the first call and then reused, so a later bind moves the same view into the new container.
     */
    @Override
    public void bindView(final ViewGroup viewGroup) {
        try {

            if (loaded) {
                showStartTime = System.currentTimeMillis();
                StatisticsImpl.getInstance().sendBuriedData("sdk_show", new BuriedDataBuilder().setSdkShow(slotId, requestId, "a0"));

                if (viewGroup != null) {

                    // The activity found from the container replaces the one given at load time
                    // and is the one used to build the view.
                    Activity container = AdUtils2.findActivity(viewGroup);

                    if (container == null || adResponse == null || slotConfig == null || adSlot == null) {
                        notifyShowFail(new StarsAdError("24004", "data exception, please try again"));
                        return;
                    }

                    this.activity = container;
                    this.container = viewGroup;

                    if (adView == null) {
                        // loadState is copied into the view here; a download that finishes later
                        // updates only this object's field.
                        adView = new NativeExpressView(container, adResponse, slotConfig, adSlot, adWidth, loadState, requestToken, biddingInfo, new ExpressAdCallback(this) {
                            @Override
                            public void onAdShow() {
                                try {
                                    AdUtils2.logInfo(slotId, "native express ad show");
                                    // Both listeners are registered only once the view reports a
                                    // show, and destroy relies on the fields set here to remove
                                    // them.
                                    setOverLayCheckListener();

                                    setDetachCheckListener();

                                    DataHelperFactory.getInstance().deleteAdById(adId);

                                    if (listener != null) {
                                        listener.onNativeExpressAdShow();
                                    }

                                    int ecpm = getECPM();
                                    StatisticsImpl.getInstance().sendBuriedData("sdk_show_success", new BuriedDataBuilder().setSdkShow(slotId, requestId, "a0")
                                            .setSdkShowSuccess(ecpm, System.currentTimeMillis() - showStartTime));
                                } catch (Throwable e){
                                    Timber.e(e);
                                }
                            }

                            // Notifies the listener, reports video-close tracking when the view
                            // has a video with close URLs, then calls destroy, which clears
                            // loaded, so a later bindView fails with 24003.
                            @Override
                            public void onAdClose() {
                                if (listener != null) {
                                    listener.onNativeExpressAdClose();
                                }
                                AdUtils2.logDebug(slotId, "native express ad close");

                                if (adView != null && adView.videoView != null) {
                                    if (AdUtils2.hasTracking(adView.adData) && AdUtils2.isNotEmpty(adView.adData.ads.get(0).tracking.videoCloseUrls)) {
                                        TrackingUtils.reportEventsWithListener("VIDEO_CLOSE", adView.dspType, adView.adData.ads.get(0).tracking.videoCloseUrls, adView.trackListener);
                                    }
                                }
                                destroy();
                            }
                        });
                        // Called only for a newly built view; bindSuccess is read afterwards to
                        // decide whether the view can be added.
                        adView.initFragment();
                    }

                    if (adView.bindSuccess) {
                        // Adding a view that already has a parent throws IllegalStateException, so
                        // it is first removed from any other parent.
                        if (adView.getParent() != viewGroup) {
                            if (adView.getParent() instanceof ViewGroup) {
                                ((ViewGroup) adView.getParent()).removeView(adView);
                            }
                            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            viewGroup.addView(adView, layoutParams);
                        }
                    } else {
                        // On a render failure the message is looked up by resource name, and the
                        // cached record is removed before the show error goes out.
                        StarsAdError error = new StarsAdError("24004", container.getString(container.getResources().getIdentifier("oblatix_s_render_error", "string", container.getPackageName())));
                        AdUtils2.logAdError(error,"native express ad show fail");
                        DataHelperFactory.getInstance().delete(adId);

                        notifyShowFail(error);
                    }
                } else {
                    AdUtils2.logWarn(slotId, "ad show fail viewGroup is null");

                    notifyShowFail(new StarsAdError("24008", "ad show fail viewGroup is null"));
                }
            } else {
                AdUtils2.logWarn(slotId, "native express ad show fail");

                notifyShowFail(new StarsAdError("24003", "native express ad is expired"));
            }
        } catch (Throwable e) {
            // Any throwable while showing deletes the cached record and reports 24004.
            Timber.e(e, "native express ad render fail");

            DataHelperFactory.getInstance().deleteAdById(adId);

            notifyShowFail(new StarsAdError("24004", "unknow ad show error"));
        }
    }

    /**
     * False before a successful load and again after destroy.
     */
    @Override
    public boolean isValid() {
        return loaded;
    }

    @Override
    public void setNativeExpressAdListener(StarsNativeExpressAd.NativeExpressAdListener adListener) {
        listener = adListener;
    }

    /**
     * Also reached from the view's close callback. The two observer removals have their own try
     * blocks so that one failing does not stop the rest, and a repeated call only logs and resets
     * the flags.
     */
    @Override
    public void destroy() {
        try {
            AdUtils2.logDebug(slotId, "native express ad destroy");

            // Guarded because the last step resets adId to an empty string.
            if (!TextUtils.isEmpty(adId)) {
                DataHelperFactory.getInstance().updateAdById(adId);
            }

            try {
                if (adView != null && scrollListener != null) {
                    ViewTreeObserver viewTreeObserver = adView.getViewTreeObserver();
                    // Removing a listener from an observer that is no longer alive throws
                    // IllegalStateException, so a dead observer is skipped and only the field is
                    // cleared.
                    if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                        viewTreeObserver.removeOnScrollChangedListener(scrollListener);
                    }

                    scrollListener = null;
                }
            } catch (Throwable e) {
                Timber.e(e);
            }


            try {
                if (adView != null && layoutListener != null) {
                    ViewTreeObserver viewTreeObserver = adView.getViewTreeObserver();
                    if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener);
                    }

                    layoutListener = null;
                }
            }catch (Throwable e){
                Timber.e(e);
            }

            // The view is taken out of its container before it is released.
            if (adView != null && container != null) {
                container.removeView(adView);
            }

            if (adView != null) {
                adView.release();
                adView = null;
            }
            if (container != null) {
                container = null;
            }
            if (listener != null) {
                listener = null;
            }

            if (downloadCallback != null) {
                downloadCallback = null;
            }

            if (activity != null) {
                activity = null;
            }
            if (adResponse != null) {
                adResponse = null;
            }

            if (slotConfig != null) {
                slotConfig = null;
            }

            // Cancelled before being dropped; with the field null, notifyLoadFail and
            // handleLoadSuccess skip their timer check.
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }

            if (biddingInfo != null) {
                biddingInfo = null;
            }

            // Empty strings rather than null, so the isEmpty check on adId keeps a later call from
            // updating the cached record again.
            loaded = false;
            adId = "";
            requestToken = "";
            requestId = "";
        } catch (Throwable t) {
            Timber.e(t);
        }
    }

    /**
     * Both objects are built anew on each call and bound to this ad, replacing earlier references;
     * only the scroll listener is registered on the view's observer.
     */
    private void setOverLayCheckListener() {
        try {
            if (adView != null) {
                this.scrollRunnable = new EraseCheckRunnable(NativeExpressAdImpl.this); // 使用成员变量存储

                this.scrollListener = new OverlayScrollListener(NativeExpressAdImpl.this); // 使用成员变量存储

                ViewTreeObserver viewTreeObserver = adView.getViewTreeObserver();
                viewTreeObserver.addOnScrollChangedListener(scrollListener); // 添加监听器
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    /**
     * The watcher is bound to this ad and registered for global layout events; destroy removes it
     * through this field.
     */
    private void setDetachCheckListener() {
        try {
            layoutListener = new DetachWatcher(this);

            adView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    /**
     * Goes to the show listener field, not the load listener, and reports the time since
     * showStartTime with the error's code and message.
     */
    public final void notifyShowFail(StarsAdError error) {
        if (listener != null) {
            listener.onNativeExpressAdShowError(error);
        }

        StatisticsImpl.getInstance().sendBuriedData("sdk_show_fail",
                new BuriedDataBuilder().setSdkShow(slotId, requestId, "a0")
                        .setSdkShowFail(System.currentTimeMillis() - showStartTime, error.getCode(), error.getMsg()));
    }

    /**
     * Uses the same timer check as handleLoadSuccess: when a timer exists and stopIfPending
     * returns false, the failure is dropped. The listener comes in as a parameter because the
     * field holds the show listener type.
     */
    public final void notifyLoadFail(StarsAdManage.StarsNativeExpressListener listener, StarsAdError error) {
        try {

            if (timeoutTimer != null && !timeoutTimer.stopIfPending()) {
                return;
            }

            if (listener != null) {
                listener.onNativeExpressLoadFail(error);
            }
            StatisticsImpl.getInstance().sendBuriedData("sdk_load_fail",
                    new BuriedDataBuilder().setSdkLoad(slotId, requestId, "a0")
                            .setSdkLoadFail(System.currentTimeMillis() - loadStartTime, error.getCode(), error.getMsg()));

        } catch (Throwable t) {
            Timber.e(t);
        }
    }

    /**
     * The first ad's ecpm when the response has a price, otherwise 0.
     */
    @Override
    public int getECPM() {
        if (AdUtils2.hasPrice(adResponse)) {
            return adResponse.ads.get(0).ecpm;
        }

        return 0;
    }

    /** The express view's listener, with the ad it belongs to. */
    public abstract static class ExpressAdCallback implements NativeExpressView.AdActionListener {
        /**
         * The ad this callback belongs to; the class is abstract and static, so subclasses supply
         * the show and close handling and reach the ad through this field.
         */
        public final NativeExpressAdImpl bannerView;

        public ExpressAdCallback(NativeExpressAdImpl ad) {
            this.bannerView = ad;
        }

        /** The host's express listener has no click callback: the click is logged. */
        public void onAdClick() {
            AdUtils2.logInfo(bannerView.slotId, "native express ad click");
        }
    }
}
