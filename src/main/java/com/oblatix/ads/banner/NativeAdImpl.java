/*
 * Loads one native ad for a slot, hands it to the app, and reports its display, clicks, video
 * progress, bidding results and deeplink returns. loadAd builds and posts a bid request; its
 * success and failure handlers may fall back to a cached response before handleLoadSuccess or
 * reportLoadFail tells the listener, and an optional RequestTimer reports a timeout through
 * reportLoadFail. bindView then wires the app's views and an activity lifecycle listener, and the
 * first pre-draw runs handleShow. Most methods read the first entry of adResponse.ads, and destroy
 * releases views, listeners and state.
 */
package com.oblatix.ads.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oblatix.ads.core.CoreConstant;
import com.oblatix.ads.core.bean.AdSlot;
import com.oblatix.ads.core.bean.BuriedDataBuilder;
import com.oblatix.ads.core.bean.ConfigBean;
import com.oblatix.ads.core.bean.MaterialBean;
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
import com.oblatix.ads.helper.FileCache;
import com.oblatix.ads.helper.RequestTimer;
import com.oblatix.ads.helper.ResourceDownloader;
import com.oblatix.ads.helper.ShakeDetectTask;
import com.oblatix.ads.helper.Stopwatch;
import com.oblatix.ads.helper.TrackingUtils;
import com.oblatix.ads.model.AdEventTracker;
import com.oblatix.ads.model.AdResponse;
import com.oblatix.ads.open.api.StarsAdManage;
import com.oblatix.ads.open.api.StarsAdsSDK;
import com.oblatix.ads.open.api.StartsVideoListener;
import com.oblatix.ads.open.api.nativeexpress.StarsNativeAd;
import com.oblatix.ads.open.util.ActivityLifecycleManager;
import com.oblatix.ads.open.widget.FeedbackDialog;
import com.oblatix.ads.open.widget.video.StarsVideoView;
import com.oblatix.ads.progress.AbstractVideoProgressListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

/**
 * One instance holds the state of one ad request from load through destroy; the static forwarders
 * at the end expose its private steps to code outside the class.
 */
public class NativeAdImpl implements StarsNativeAd {

    /**
     * Set by loadAd, then replaced in bindView by the activity that owns the container; the
     * lifecycle listener ignores events from any other activity, and destroy sets it to null.
     */
    public Activity activity;
    public ViewGroup adContainer;//广告容器
    public ConstraintLayout videoContainer;
    public StarsVideoView videoView;
    public String videoUrl;
    /**
     * Each view gets a click listener that calls performClick(0); destroy removes those listeners.
     */
    public List<View> clickViews;//广告响应事件view集合
    /**
     * Each view gets a listener that fires onNativeAdClose, reports a video close when a video
     * view exists, then calls destroy.
     */
    public List<View> closeViews;
    /**
     * Opens FeedbackDialog for the first ad when clicked, as long as the response still holds an
     * ad.
     */
    public View feedbackView;

    public NativeAdListener adListener;//广告事件监听器
    /**
     * Receives start, progress and completion callbacks forwarded from the video view built in
     * getMediaView.
     */
    public StartsVideoListener videoListener;

    /**
     * Whichever of handleDeeplinkBackground or handleResume sees it true first clears it, so each
     * time it is set only one of DEEPLINK_SUCCESS or DEEPLINK_FAIL is reported.
     */
    public boolean deepLinkPending;//标示当前是否有正在等待从其他应用回到应用的广告
    /**
     * Once true, and with repeat clicks disallowed by the slot config, later clicks no longer call
     * onNativeAdClick.
     */
    public boolean clicked;
    /**
     * Set in handleShow; performClick ignores clicks until then, and destroy resets it.
     */
    public boolean shown;
    /**
     * Taken from the ad's sound flag, or from the slot config when the ad has no extra info;
     * applied when the video view is built.
     */
    public boolean videoMuted;
    /**
     * Touch coordinates recorded by the container's touch listener and passed to the event tracker
     * as click points on each tracked click.
     */
    public float downX;
    public float downY;
    public float upX;
    public float upY;

    /**
     * Registered with the activity lifecycle manager in bindView and removed in destroy.
     */
    public ActivityLifecycleManager.ActivityEventListener lifecycleListener;

    // 广告视频数据下载状态
    public int videoState;
    // 是否有效
    public boolean valid;
    public boolean paused;//页面暂停时置为true,点击广告时重置
    /**
     * Set after the first play end; the quartile, complete and seek-to-start tracking calls check
     * it so they report only during the first playthrough.
     */
    public boolean videoEnded;

    /**
     * DSP type derived from the response in handleLoadSuccess and passed with every tracking
     * report.
     */
    public String adTag;
    /**
     * Used as the impression price only when the slot charge type is non-zero and this field is
     * non-empty; otherwise the ad's ecpm is used. destroy resets it to empty.
     */
    public String price;
    public String adId;
    public String requestId;
    public long slotId;
    public long mediaId;
    /**
     * Start times in epoch milliseconds; statistics events send the time elapsed since load, show
     * or bid request.
     */
    public long loadStartTime;
    public long showStartTime;
    public long adxStartTime;

    /**
     * Null when the slot config timeout is 0; destroy cancels it.
     */
    public RequestTimer timeoutTimer;
    /**
     * Kept only as a reference while the video downloads; destroy drops it.
     */
    public ResourceDownloader.ResourceCallback downloadCallback;
    public AdResponse adResponse;
    /**
     * First slot config placed in the list by builderBidRequest; supplies timeout, sound, shake,
     * charge type and repeat-click settings.
     */
    public ConfigBean.SlotConfigBean slotConfig;
    /**
     * Carries touch, price, click, progress and reason data into tracking reports; created per
     * load and nulled in destroy, which is why each use checks for null.
     */
    public AdEventTracker eventTracker;
    /**
     * Built on the first getAdData call and returned unchanged by later calls.
     */
    public MaterialBean materialBean;

    /**
     * Taken from the ad's extra info or the slot config; 0 disables shake detection in handleShow.
     */
    public int shakeSensitivity;
    /**
     * Created only for force-close ads with a 3000 ms duration; paused and resumed with the
     * activity and dropped on click or destroy.
     */
    public CountdownTimer countDownTimer;

    /**
     * Posts click follow-ups on the main thread; destroy clears its queue and nulls it, and
     * performClick checks for null before posting.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 初始化Native native广告控制类实例
     */
    public NativeAdImpl(AdSlot slot, Activity activity, StarsAdManage.StarsNativeListener listener) {
        // Loading starts straight from the constructor; if the SDK is not initialised the listener
        // gets error 10000 and no request is made, and with a null listener nothing is reported.
        if (StarsAdsSDK.isInit()) {
            loadAd(slot, activity, listener);
        } else if (listener != null) {
            listener.onNativeLoadFail(new StarsAdError("10000", activity.getString(AdUtils2.getStringId(activity, "oblatix_s_no_init_error"))));
        }
    }

    /**
     * 加载广告
     */
    public final void loadAd(AdSlot slot, Activity activity, StarsAdManage.StarsNativeListener listener) {
        try {
            // A fresh tracker per load keeps touch and price data of an earlier load out of this
            // one's reports.
            eventTracker = new AdEventTracker();
            slotId = slot.getSlotId();
            AdUtils2.logDebug(slotId, "native do load");
            // The media id always comes from the global constant, overwriting whatever the slot
            // carried.
            slot.setMid(CoreConstant.MEDIA_ID);
            mediaId = slot.getMid();
            // 设置请求Id，使用客户端传递过来的值，未传递则sdk内部生成
            String reqId = slot.getReqId();
            // A non-empty caller request id is kept, otherwise a random UUID is generated; the
            // chosen id is written back to the slot before the bid request is built from it.
            if (!TextUtils.isEmpty(reqId)) {
                requestId = reqId;
            } else {
                requestId = UUID.randomUUID().toString();
            }
            slot.setUuid(requestId);
            this.activity = activity;
            loadStartTime = System.currentTimeMillis();
            // sdk_load marks the start; the later sdk_load_success or sdk_load_fail event reports
            // elapsed time from loadStartTime.
            StatisticsImpl.getInstance().sendBuriedData("sdk_load", new BuriedDataBuilder().setSdkLoad(slotId, requestId, "a0"));
            // Resets the shared stopwatch that handleDeeplinkBackground starts and
            // reportDeeplinkReturn stops.
            Stopwatch.InstanceHolder.instance.reset();
            AdUtils2.logDebug(slotId, String.format(Locale.CHINA, "start ad request mid:%d,slotId:%d", mediaId, slotId));
            IHttpClient httpClient = HttpClientFactory.getAsyncClient();
            httpClient.addBidHeader();
            ArrayList<ConfigBean.SlotConfigBean> slots = new ArrayList<>();
            // Returns the request JSON and fills slots; a null result is reported to the listener
            // as error 25001 and no request is sent.
            JSONObject params = httpClient.builderBidRequest(slot, SdkInitializerImpl.slotConfigs, slots);
            if (null == params) {
                AdUtils2.logWarn(slotId, "广告位ID错误,请检查参数后重试");
                if (listener != null) {
                    listener.onNativeLoadFail(new StarsAdError("25001", activity.getString(activity.getResources().getIdentifier("oblatix_s_slot_id_error", "string", activity.getPackageName()))));
                }
                return;
            }

            // Assumes slots is non-empty once params is non-null; an empty list throws and ends in
            // the outer catch with error 25009.
            slotConfig = slots.get(0);
            int loadTimeout = slotConfig.getTimeout();
            // A timeout of 0 means no timer; otherwise the task reports error 25009 through
            // reportLoadFail when the timer fires.
            if (loadTimeout != 0) {
                Runnable task = new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        reportLoadFail(listener, new StarsAdError("25009", "ad reqest timeout"));
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                };
                timeoutTimer = new RequestTimer(loadTimeout, task);
            }
            // Timed separately from loadStartTime so adx_load_success and adx_load_fail measure
            // only the network round trip.
            adxStartTime = System.currentTimeMillis();
            StatisticsImpl.getInstance().sendBuriedData("adx_load", new BuriedDataBuilder().setAdxLoad(slotId, requestId));
            // Posts to the bid endpoint with the media id as a query parameter; both handlers
            // catch everything, so each response ends in handleLoadSuccess, reportLoadFail or a
            // logged error.
            httpClient.post(new URL(CoreConstant.API_BASE_URL + "/bid?mid=" + mediaId).toString(), params.toString(), true, new TextResponseHandler() {

                @Override
                public void onSuccess(String response) {
                    try {
                        StatisticsImpl.getInstance().sendBuriedData("adx_load_success", new BuriedDataBuilder().setAdxLoad(slotId, requestId).setAdxLoadSuccess(System.currentTimeMillis() - adxStartTime));
                        // Stays 0 unless the ad has extra info; it is the lifetime handed to the
                        // data helper with the fresh response.
                        int timeoutLimit = 0;
                        try {
                            // A response that cannot be parsed falls back to a cached ad, and
                            // error 25006 is reported only when no cached ad is found.
                            adResponse = AdUtils2.parseAdResponse(response);
                        } catch (Exception e) {
                            // 解析失败时尝试使用缓存广告
                            String attachmentId = DataHelperFactory.getInstance().getCacheAD(4);
                            if (!TextUtils.isEmpty(attachmentId)) {
                                adResponse = AdUtils2.parseAdResponse(attachmentId);
                            }
                            if (adResponse != null) {
                                handleLoadSuccess(listener);
                            } else {
                                Timber.hiddenInPrint().e(e, "native ad analysis fail,native ad response:" + response);
                                reportLoadFail(listener, new StarsAdError("25006", activity.getString(AdUtils2.getStringId(activity, "oblatix_s_data_analysis_error"))));
                            }
                            // The cached response skips the cache-write and error checks below.
                            return;
                        }
                        // A fresh ad is usable only when the response has at least one ad and code
                        // 0; anything else goes to the cache fallback in the else branch.
                        if (AdUtils2.hasAd(adResponse) && adResponse.code == 0) {
                            String adId = adResponse.ads.get(0).id;
                            int price = adResponse.ads.get(0).ecpm;
                            boolean saveDB;
                            // Without extra info the ad is not marked cacheable and timeoutLimit
                            // stays 0.
                            if (AdUtils2.hasExtraInfo(adResponse)) {
                                saveDB = adResponse.ads.get(0).extraInfo.cacheable;
                                Integer cacheMinutes = adResponse.ads.get(0).extraInfo.cacheMinutes;
                                // Minutes to milliseconds with a default of 30 minutes: null gives
                                // 30*60*1000 = 1,800,000 ms, and a value of 5 gives 300,000 ms.
                                timeoutLimit = (cacheMinutes != null ? cacheMinutes : 30) * 60 * 1000;
                            } else {
                                saveDB = false;
                            }
                            // The data helper gets the ad id, price, cacheable flag, lifetime and
                            // raw response; a non-empty result replaces the fresh response with
                            // the one returned.
                            String attachmentId = DataHelperFactory.getInstance().getCacheAD(4,
                                    adId, price, saveDB, timeoutLimit, response);
                            if (!TextUtils.isEmpty(attachmentId)) {
                                adResponse = AdUtils2.parseAdResponse(attachmentId);
                            }
                        } else {
                            // The server code is captured before adResponse may be replaced by a
                            // cached one, so the failure below reports the original code.
                            int errCode = adResponse.code;
                            String attachmentId = DataHelperFactory.getInstance().getCacheAD(4);
                            if (!TextUtils.isEmpty(attachmentId)) {
                                adResponse = AdUtils2.parseAdResponse(attachmentId);
                            }

                            // Still no usable ad after the cache lookup: code 0 means the server
                            // answered without ad data (25006), any other code is passed on as a
                            // no-ad error.
                            if (!AdUtils2.hasAd(adResponse) || adResponse.code != 0) {
                                if (errCode == 0) {
                                    Timber.hiddenInPrint().e("ad no important data, ad response:" + response);
                                    reportLoadFail(listener, new StarsAdError("25006", activity.getString(AdUtils2.getStringId(activity, "oblatix_s_data_analysis_error"))));
                                } else {
                                    AdUtils2.logWarn(slotId, "no ad fail");
                                    reportLoadFail(listener, new StarsAdError(errCode, activity.getString(AdUtils2.getStringId(activity, "oblatix_s_no_ad_error"))));
                                }
                                return;
                            }
                        }
                        handleLoadSuccess(listener);
                    } catch (Throwable e) {
                        Timber.e(e);
                        // Anything thrown while handling the response is reported as error 25006.
                        reportLoadFail(listener, new StarsAdError("25006", "unknow native load fail"));
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    try {
                        // The fail statistic records the round-trip time and the error text under
                        // code 24002.
                        StatisticsImpl.getInstance().sendBuriedData("adx_load_fail", new BuriedDataBuilder().setAdxLoad(slotId, requestId).setAdxLoadFail(System.currentTimeMillis() - adxStartTime, "24002", error.toString()));
                        // On network failure a cached ad, if any, is used instead; only without
                        // one does the listener get network error 25002.
                        String attachmentId = DataHelperFactory.getInstance().getCacheAD(4);
                        if (!TextUtils.isEmpty(attachmentId)) {
                            adResponse = AdUtils2.parseAdResponse(attachmentId);
                        }
                        if (adResponse != null) {
                            handleLoadSuccess(listener);
                        } else {
                            AdUtils2.logError(slotId, error, "native ad request fail");
                            reportLoadFail(listener, new StarsAdError("25002", activity.getString(AdUtils2.getStringId(activity, "oblatix_s_network_error"))));
                        }
                    } catch (Throwable e) {
                        Timber.e(e);
                        reportLoadFail(listener, new StarsAdError("25006", "unknow native load fail"));
                    }
                }
            });
        } catch (Throwable e) {
            Timber.e(e, "native ad render fail");
            // Errors thrown before or during the post, such as a malformed URL, are reported as
            // 25009.
            reportLoadFail(listener, new StarsAdError("25009", "unknow ad load error"));
        }
    }

    /**
     * load成功后的处理操作
     */
    private void handleLoadSuccess(StarsAdManage.StarsNativeListener listener) {
        try {
            // When a timeout timer exists and stopIfPending returns false, the result is dropped
            // without telling the listener; reportLoadFail applies the same check before
            // reporting.
            if (timeoutTimer != null && !timeoutTimer.stopIfPending()) {
                AdUtils2.logDebug(slotId, "load success but request timeout");
                return;
            }
            // Fields read by later show, click and tracking calls are filled from the first ad
            // before the listener is told the ad is ready.
            adTag = AdDataUtils.getDspType(adResponse);
            adId = adResponse.ads.get(0).id;
            // Ad-level extra info takes precedence over the slot config for shake sensitivity and
            // sound; a slot video sound of 0 means muted.
            if (AdUtils2.hasExtraInfo(adResponse)) {
                shakeSensitivity = adResponse.ads.get(0).extraInfo.shakeSensitivity;
                videoMuted = !adResponse.ads.get(0).extraInfo.soundEnabled;
            } else {
                videoMuted = slotConfig.getVideoSound() == 0;
                shakeSensitivity = slotConfig.getShakeSensitivity();
            }
            // Reset to empty so isVideo and getMediaView treat the ad as non-video unless the
            // first ad has a video URL.
            videoUrl = "";
            if (AdUtils2.hasVideo(adResponse)) {
                videoUrl = adResponse.ads.get(0).material.content.videos.get(0).url;
            }
            if (!TextUtils.isEmpty(videoUrl)) {
                File file = FileCache.InstanceHolder.instance.getVideoFile(videoUrl);
                // A missing or zero-length cache file starts a download with videoState 2; an
                // existing non-empty file gives 1, and without a video the state keeps its
                // previous value, 0 for a new instance.
                if (!file.exists() || file.length() <= 0) {
                    // 视频未缓存,开始下载
                    videoState = 2;
                    // The callback is kept in a field so destroy can drop the reference while a
                    // download is still running.
                    downloadCallback = new StateCallback(this);
                    ResourceDownloader.InstanceHolder.instance.downloadResource(videoUrl, file, downloadCallback);
                } else {
                    videoState = 1;
                }
            }
            AdUtils2.logDebug(slotId, "native ad load success");
            // isValid reports this flag; it becomes true only here and false again in destroy.
            valid = true;
            TrackingUtils.shuffleVersionIndex();
            if (listener != null) {
                // The listener is called before the success statistic is sent, so the reported
                // load time includes the time spent in the listener.
                listener.onNativeLoadSuccess(this);
            }
            int price = getECPM();
            StatisticsImpl.getInstance().sendBuriedData("sdk_load_success", new BuriedDataBuilder().setSdkLoad(slotId, requestId, "a0").setSdkLoadSuccess(price, System.currentTimeMillis() - loadStartTime));
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    /**
     * Reports a load failure to the listener and statistics, unless a timeout timer exists and
     * stopIfPending returns false, in which case nothing is reported.
     */
    public final void reportLoadFail(StarsAdManage.StarsNativeListener listener, StarsAdError error) {
        try {
            if (timeoutTimer != null && !timeoutTimer.stopIfPending()) {
                return;
            }

            if (listener != null) {
                listener.onNativeLoadFail(error);
            }
            StatisticsImpl.getInstance().sendBuriedData("sdk_load_fail", new BuriedDataBuilder().setSdkLoad(slotId, requestId, "a0").setSdkLoadFail(System.currentTimeMillis() - loadStartTime, error.getCode(), error.getMsg()));
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void bindView(ViewGroup viewGroup, List<View> clickViews, View feedbackView, List<View> closeViews) {
        try {
            // sdk_show is sent and showStartTime set first so that failures inside this method
            // also report an elapsed show time.
            showStartTime = System.currentTimeMillis();
            StatisticsImpl.getInstance().sendBuriedData("sdk_show", new BuriedDataBuilder().setSdkShow(slotId, requestId, "a0"));

            // A null container, or one with no resolvable activity, ends the show with error 25008
            // and nothing is bound.
            if (null == viewGroup) {
                AdUtils2.logWarn(slotId, "ad show fail viewGroup is null");
                reportShowFail(new StarsAdError("25008", "ad show fail viewGroup is null"));
                return;
            }
            Activity act = AdUtils2.findActivity(viewGroup);
            if (null == act) {
                reportShowFail(new StarsAdError("25008", "activity is null,check activity"));
                return;
            }
            // The container's activity replaces the one given at load; lifecycle events are
            // matched against it.
            this.activity = act;
            // Removes this ad's entry from the data helper by id once the ad is being bound for
            // display.
            DataHelperFactory.getInstance().deleteAdById(adId);
            this.adContainer = viewGroup;
            this.clickViews = clickViews;
            this.feedbackView = feedbackView;
            this.closeViews = closeViews;
            // 手指按下和抬起的坐标
            viewGroup.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Records where the finger went down and up so performClick can attach them as
                    // click points.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getX();
                        downY = event.getY();
                        if (null != eventTracker) {
                            eventTracker.onTouchDown();
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        upX = event.getX();
                        upY = event.getY();
                        if (null != eventTracker) {
                            eventTracker.onTouchUp();
                        }
                    }
                    // Returning false leaves the event unconsumed, so normal touch and click
                    // handling of the views still runs.
                    return false;
                }
            });
            if (clickViews != null && !clickViews.isEmpty()) {
                for (final View view : clickViews) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            // Passes 0 as the click type, which performClick sends in sdk_click
                            // and to the tracker.
                            performClick(0);
                            NBSActionInstrumentation.onClickEventExit();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
            if (feedbackView != null) {
                feedbackView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (AdUtils2.hasAd(adResponse)) {
                            FeedbackDialog.launch(act, adResponse.ads.get(0));
                        }
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
            if (closeViews != null && !closeViews.isEmpty()) {
                for (final View view : closeViews) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            AdUtils2.logInfo(slotId, "native ad close");
                            if (adListener != null) {
                                adListener.onNativeAdClose();
                            }
                            // VIDEO_CLOSE is reported only when getMediaView has built a video
                            // view.
                            if (videoView != null) {
                                if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.videoCloseUrls)) {
                                    TrackingUtils.reportEventsWithListener("VIDEO_CLOSE", adTag, adResponse.ads.get(0).tracking.videoCloseUrls, eventTracker);
                                }
                            }
                            // Closing always tears the ad down; the close callback runs first
                            // because destroy clears adListener.
                            destroy();
                            NBSActionInstrumentation.onClickEventExit();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }

            lifecycleListener = new ActivityLifecycleManager.ActivityEventListener() {
                @Override
                public void onEvent(ActivityLifecycleManager.ActivityEvent event, Activity activity) {
                    try {
                        // Events for any other activity are ignored, and after destroy activity is
                        // null so every event is ignored.
                        if (null == NativeAdImpl.this.activity || !AdUtils2.isSameActivity(NativeAdImpl.this.activity, activity)) {
                            return;
                        }
                        // 按生命周期事件的序号分发
                        switch (event.ordinal()) {
                            // Dispatch uses the enum ordinal, so reordering the event enum changes
                            // which handler runs: 1 reports a deeplink return, 2 resumes, 3
                            // pauses, 4 runs handleDeeplinkBackground, 5 destroys.
                            case 1: {
                                reportDeeplinkReturn();
                            }
                            break;
                            case 2: {
                                handleResume();
                            }
                            break;
                            case 3: {
                                try {
                                    // Marks the page paused and stops the video and force-close
                                    // countdown; handleResume restarts a paused video and resumes
                                    // the countdown.
                                    paused = true;
                                    if (null != videoView) {
                                        videoView.setPlaying(false);
                                    }
                                    if (null != countDownTimer) {
                                        countDownTimer.pause();
                                    }
                                } catch (Throwable e) {
                                    Timber.e(e);
                                }
                            }
                            break;
                            case 4: {
                                handleDeeplinkBackground();
                            }
                            break;
                            case 5: {
                                destroy();
                            }
                            break;
                            default: {
                            }
                            break;
                        }
                    } catch (Exception e) {
                    }
                }
            };
            // From here on lifecycle events reach this instance until destroy unregisters it.
            ActivityLifecycleManager.Holder.INSTANCE.addListener(lifecycleListener);
            final ViewGroup container = viewGroup;
            // handleShow runs on the container's first pre-draw, that is once the ad is about to
            // be drawn.
            viewGroup.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    try {
                        // The listener removes itself first so handleShow runs only once, even
                        // though pre-draw fires before every draw.
                        container.getViewTreeObserver().removeOnPreDrawListener(this);
                        handleShow();
                    } catch (Throwable e) {
                        Timber.e(e);
                    }
                    // Returning true lets the current draw proceed.
                    return true;
                }
            });
        } catch (Throwable e) {
            Timber.e(e, "native ad render fail");
            // On any failure while binding, this ad's cached entry is deleted and the app receives
            // error 25008.
            DataHelperFactory.getInstance().delete(adId);
            reportShowFail(new StarsAdError("25008", activity.getString(AdUtils2.getStringId(activity, "oblatix_s_native_bind_view_error"))));
        }
    }

    /**
     * Notifies the listener, marks the ad shown so clicks count, sends impression tracking, and
     * starts force-close and shake detection where the ad asks for them.
     */
    private void handleShow() {
        try {
            AdUtils2.logDebug(slotId, "native ad show");
            if (adListener != null) {
                adListener.onNativeAdShow();
            }
            shown = true;
            if (null != eventTracker)
                eventTracker.bindViews(adContainer, adContainer);

            int ecpm = getECPM();
            StatisticsImpl.getInstance().sendBuriedData("sdk_show_success", new BuriedDataBuilder().setSdkShow(slotId, requestId, "a0").setSdkShowSuccess(ecpm, System.currentTimeMillis() - showStartTime));

            // Impression price: with a non-zero slot charge type and a non-empty price field the
            // field is sent; otherwise the ad's ecpm, so an ecpm of 150 is sent as "150".
            if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.impUrls)) {
                if (null != slotConfig && slotConfig.getChargeType() != 0 && !TextUtils.isEmpty(price)) {
                    if (null != eventTracker)
                        eventTracker.setPrice(price);
                } else {
                    if (null != eventTracker) {
                        eventTracker.setPrice(String.valueOf(adResponse.ads.get(0).ecpm));
                    }
                }
                TrackingUtils.reportEventsWithParams("IMP", adTag, adResponse.ads.get(0).tracking.impUrls, String.valueOf(slotId), requestId, eventTracker);
            }
            try {
                // Force-close ads get a 3000 ms countdown; a timer left from an earlier show is
                // reset and restarted rather than replaced.
                if (AdDataUtils.isForceClose(adResponse)) {
                    if (null == countDownTimer) {
                        countDownTimer = new AdCountdownTimer(this, 3000L);
                    } else {
                        countDownTimer.reset();
                    }
                    countDownTimer.start();
                }
            } catch (Throwable e) {
                Timber.e(e);
            }

            // 监听摇一摇
            if (shakeSensitivity != 0) {
                // Shake detection is posted to the container's message queue, so it starts on the
                // main thread after the current work, and only when sensitivity is non-zero.
                ViewGroup container = adContainer;
                String reqId = requestId;
                AdEventSink eventSink = new AdEventSink(this);
                if (container != null) {
                    container.post(new ShakeDetectTask(container, reqId, shakeSensitivity, eventSink));
                }
            }

        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    /**
     * Handles a click of the given type; ignored until handleShow has run, then optionally
     * notifies the app, ends the force-close countdown, reports tracking and hands off to the
     * loader.
     */
    private void performClick(int giftBack) {
        try {
            AdUtils2.logDebug(slotId, "native ad click");
            if (shown) {
                // With repeat clicks disallowed only the first click calls onNativeAdClick; a
                // second click finds clicked true and skips it, while sdk_click and click tracking
                // are still sent every time.
                if (AdDataUtils.isClickCallbackEnabled(adResponse) && (AdDataUtils.isRepeatClickAllowed(slotConfig) || (!AdDataUtils.isRepeatClickAllowed(slotConfig) && !clicked))) {
                    // 每次点击都回调,或尚未点击过时回调
                    if (adListener != null) {
                        adListener.onNativeAdClick();
                    }
                }
                clicked = true;
                // 点击时停止倒计时
                if (null != countDownTimer) {
                    // Any click ends the force-close countdown by dropping the timer, so a later
                    // resume has nothing to restart.
                    countDownTimer.reset();
                    countDownTimer = null;
                }
                StatisticsImpl.getInstance().sendBuriedData("sdk_click", new BuriedDataBuilder().setSdkClick(slotId, requestId, "a0", giftBack));
                if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.clickUrls)) {

                    if (null != eventTracker) {
                        // Down and up coordinates from the last touch seen on the container go
                        // into click tracking.
                        eventTracker.setClickPoints(downX, downY, upX, upY);
                        eventTracker.setClickType(giftBack);
                    }
                    TrackingUtils.reportEventsWithParams("CLICK", adTag, adResponse.ads.get(0).tracking.clickUrls, String.valueOf(slotId), requestId, eventTracker);
                }
                paused = false;
                // Hands the click to the shared loader with this request's ids and a LoadCallback
                // bound to this instance.
                AdLoader.Holder.INSTANCE.handleClick(activity, adResponse, mediaId, slotId, requestId, new LoadCallback(this));
                if (handler != null) {
                    // ClickRetryTask runs 500 ms later on the main thread; after destroy handler
                    // is null and nothing is posted.
                    handler.postDelayed(new ClickRetryTask(this), 500L);
                }
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    @Override
    public MaterialBean getAdData() {
        try {
            // Built once and cached; without an ad an empty MaterialBean is returned, and null is
            // returned only if building throws.
            if (materialBean == null) {
                materialBean = new MaterialBean();
                if (AdUtils2.hasAd(adResponse)) {
                    // Images and videos are copied entry by entry as url, width and height; an
                    // absent or empty list leaves the bean's list unset.
                    if (adResponse.ads.get(0).material.content.images != null && !adResponse.ads.get(0).material.content.images.isEmpty()) {

                        List<AdResponse.AdItem.AdMaterial.AdContent.ImageInfo> adImages = adResponse.ads.get(0).material.content.images;
                        ArrayList<MaterialBean.ImgBean> imageList = new ArrayList<>();
                        for (AdResponse.AdItem.AdMaterial.AdContent.ImageInfo image : adImages) {
                            MaterialBean.ImgBean imgBean = new MaterialBean.ImgBean();
                            imgBean.setUrl(image.url);
                            imgBean.setWidth(image.width);
                            imgBean.setHeight(image.height);
                            imageList.add(imgBean);
                        }
                        materialBean.setImgList(imageList);
                    }
                    if (adResponse.ads.get(0).material.content.videos != null && !adResponse.ads.get(0).material.content.videos.isEmpty()) {
                        List<AdResponse.AdItem.AdMaterial.AdContent.TagInfo> videoInfos = adResponse.ads.get(0).material.content.videos;
                        ArrayList<MaterialBean.VideoBean> videoList = new ArrayList<>();
                        for (AdResponse.AdItem.AdMaterial.AdContent.TagInfo videoInfo : videoInfos) {
                            MaterialBean.VideoBean videoBean = new MaterialBean.VideoBean();
                            videoBean.setUrl(videoInfo.url);
                            videoBean.setWidth(videoInfo.width);
                            videoBean.setHeight(videoInfo.height);
                            videoList.add(videoBean);
                        }
                        materialBean.setVideoList(videoList);
                    }
                    if (adResponse.ads.get(0).material.content.title != null) {
                        materialBean.setTitle(adResponse.ads.get(0).material.content.title.text);
                    }
                    if (adResponse.ads.get(0).material.content.desc != null) {
                        materialBean.setDesc(adResponse.ads.get(0).material.content.desc.text);
                    }
                    // App details are copied field by field only when the first ad carries app
                    // info, and wxInfo only when present.
                    if (adResponse.ads.get(0).appInfo != null) {
                        AdResponse.AdItem.AdElements appInfo = adResponse.ads.get(0).appInfo;
                        MaterialBean.AdAppBean appBean = new MaterialBean.AdAppBean();
                        appBean.setAppAge(appInfo.appAge);
                        appBean.setAppBeiAn(appInfo.appBeiAn);
                        appBean.setAppName(appInfo.appName);
                        appBean.setAppVersion(appInfo.appVersion);
                        appBean.setCommentCount(appInfo.commentCount);
                        appBean.setDescUrl(appInfo.descUrl);
                        appBean.setDeveloper(appInfo.developer);
                        appBean.setDownloadUrl(appInfo.downloadUrl);
                        appBean.setIconUrl(appInfo.iconUrl);
                        appBean.setPackageMd5(appInfo.packageMd5);
                        appBean.setPackageName(appInfo.packageName);
                        appBean.setPackageSize(appInfo.packageSize);
                        appBean.setPermissionUrl(appInfo.permissionUrl);
                        appBean.setPrivacyUrl(appInfo.privacyUrl);
                        appBean.setScore(appInfo.score);
                        materialBean.setAdApp(appBean);
                    }
                    if (adResponse.ads.get(0).wxInfo != null) {
                        AdResponse.AdItem.WxInfo wxInfo = adResponse.ads.get(0).wxInfo;
                        MaterialBean.WxInfoBean wxInfoBean = new MaterialBean.WxInfoBean();
                        wxInfoBean.setProgramId(wxInfo.programId);
                        wxInfoBean.setProgramPath(wxInfo.programPath);
                        materialBean.setWxInfo(wxInfoBean);
                    }
                }
            }
            return materialBean;
        } catch (Throwable e) {
            Timber.e(e);
        }
        return null;
    }

    @Override
    public void setNativeAdListener(NativeAdListener listener) {
        adListener = listener;
    }

    /**
     * True only after handleLoadSuccess found a non-empty video URL in the first ad.
     */
    @Override
    public boolean isVideo() {
        return !TextUtils.isEmpty(videoUrl);
    }

    @Override
    public View getMediaView() {
        try {
            // Returns null with no activity, with no video URL, or if creation throws; otherwise
            // the same container on every call.
            if (activity == null) {
                return null;
            }
            // 视频
            if (!TextUtils.isEmpty(videoUrl)) {
                // The player and its container are built together once, so later calls return the
                // existing container.
                if (videoContainer == null && videoView == null) {
                    videoContainer = new ConstraintLayout(activity);
                    // The container fills the parent's width and wraps its height; the video view
                    // is constrained to all four parent edges so it fills the container.
                    ViewGroup.LayoutParams mContainerParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    videoContainer.setLayoutParams(mContainerParams);
                    videoView = new StarsVideoView(activity);
                    ViewGroup.LayoutParams mVideoParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ((ConstraintLayout.LayoutParams) mVideoParams).startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                    ((ConstraintLayout.LayoutParams) mVideoParams).endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                    ((ConstraintLayout.LayoutParams) mVideoParams).topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    ((ConstraintLayout.LayoutParams) mVideoParams).bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    videoView.setLayoutParams(mVideoParams);
                    // The player gets the download state known at this moment: 1 if the file was
                    // already cached, 2 if a download was started at load.
                    videoView.setVideoSource(videoState, FileCache.InstanceHolder.instance.getVideoFile(videoUrl), videoUrl);
                    videoView.setMuted(videoMuted);
                    videoView.setMode(4);
                    // With auto-play off, playback begins only when stratVideo or handleResume
                    // calls setPlaying(true).
                    videoView.setAutoPlay(false);
                    videoView.setPlayerCallBack(new AbstractVideoProgressListener() {
                        @Override
                        public void onStart() {
                            if (videoListener != null) {
                                videoListener.onVideoStart();
                            }
                        }

                        @Override
                        public void onThreeQuarterPlayed(int progress) {
                            // Quartile and completion tracking fire only while videoEnded is
                            // false, so replays after the first end report nothing.
                            if (!videoEnded) {
                                if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.videoThirdQuartileUrls)) {
                                    if (null != eventTracker)
                                        eventTracker.setProgress(progress);
                                    TrackingUtils.reportEventsWithListener("VIDEO_THIRD_QUARTILE", adTag, adResponse.ads.get(0).tracking.videoThirdQuartileUrls, eventTracker);
                                }
                            }
                        }

                        @Override
                        public void onPlayEnd(int progress) {
                            if (!videoEnded) {
                                if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.videoCompleteUrls)) {
                                    if (null != eventTracker)
                                        eventTracker.setProgress(progress);
                                    TrackingUtils.reportEventsWithListener("VIDEO_COMPLETE", adTag, adResponse.ads.get(0).tracking.videoCompleteUrls, eventTracker);
                                }
                            }
                            // Set after the complete report so the first end is still tracked; the
                            // app's onVideoComplete fires on every end.
                            videoEnded = true;
                            if (videoListener != null) {
                                videoListener.onVideoComplete();
                            }
                        }

                        @Override
                        public void onHalfPlayed(int progress) {
                            if (!videoEnded) {
                                if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.videoMidPointUrls)) {
                                    if (null != eventTracker)
                                        eventTracker.setProgress(progress);
                                    TrackingUtils.reportEventsWithListener("VIDEO_MID_POINT", adTag, adResponse.ads.get(0).tracking.videoMidPointUrls, eventTracker);
                                }
                            }
                        }

                        @Override
                        public void onQuarterPlayed(int progress) {
                            if (!videoEnded) {
                                if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.videoFirstQuartileUrls)) {
                                    if (null != eventTracker)
                                        eventTracker.setProgress(progress);
                                    TrackingUtils.reportEventsWithListener("VIDEO_FIRST_QUARTILE", adTag, adResponse.ads.get(0).tracking.videoFirstQuartileUrls, eventTracker);
                                }
                            }
                        }

                        @Override
                        public void onSeek(int progress) {
                            // A seek to 0 is treated as a start and reported as VIDEO_START before
                            // the first end; the app's onVideoStart fires for every seek.
                            if (progress == 0) {
                                if (!videoEnded) {
                                    if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.videoStartUrls)) {
                                        if (null != eventTracker)
                                            eventTracker.setProgress(0);
                                        TrackingUtils.reportEventsWithListener("VIDEO_START", adTag, adResponse.ads.get(0).tracking.videoStartUrls, eventTracker);
                                    }
                                }
                            }
                            if (videoListener != null) {
                                videoListener.onVideoStart();
                            }
                        }

                        @Override
                        public void onProgressUpdate(long currentTime, long duration, int percentage) {
                            // The latest percentage is stored in the tracker so later reports
                            // carry it.
                            if (null != eventTracker)
                                eventTracker.setProgress(percentage);
                            if (videoListener != null) {
                                videoListener.onVideoProgressUpdate(currentTime, duration);
                            }
                        }
                    });
                    videoContainer.setBackgroundColor(Color.BLACK);
                    videoContainer.addView(videoView);
                }
                return videoContainer;
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * Does nothing until getMediaView has built the player.
     */
    @Override
    public void stratVideo() {
        if (videoView != null) {
            videoView.setPlaying(true);
        }
    }

    @Override
    public void pauseVideo() {
        if (videoView != null) {
            videoView.setPlaying(false);
        }
    }

    @Override
    public void setVideoListener(StartsVideoListener listener) {
        videoListener = listener;
    }

    /**
     * Win tracking carries the given price when the slot has a non-zero charge type, otherwise the
     * ad's ecpm; the statistic always records the given price parsed as a float.
     */
    @Override
    public void biddingWin(String price) {
        try {
            if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.winUrls)) {
                if (null != slotConfig && slotConfig.getChargeType() != 0) {
                    if (null != eventTracker)
                        eventTracker.setPrice(price);
                } else {
                    if (null != eventTracker) {
                        eventTracker.setPrice(String.valueOf(adResponse.ads.get(0).ecpm));
                    }
                }
                TrackingUtils.reportEventsWithListener("WIN", adTag, adResponse.ads.get(0).tracking.winUrls, eventTracker);
            }
            StatisticsImpl.getInstance().sendBuriedData("bidding_success", new BuriedDataBuilder().setSdkBiddingSuccess(slotId, requestId, "a0", AdDataUtils.parseFloatOrZero(price)));
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    /**
     * Loss tracking carries the winning price and reason, then this ad's entry is updated by id in
     * the data helper.
     */
    @Override
    public void biddingLoss(String reason, String winPrice) {
        try {
            if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.lossUrls)) {
                if (null != eventTracker) {
                    eventTracker.setPrice(winPrice);
                    eventTracker.setReason(reason);
                }
                TrackingUtils.reportEventsWithListener("LOSE", adTag, adResponse.ads.get(0).tracking.lossUrls, eventTracker);
            }
            DataHelperFactory.getInstance().updateAdById(adId);

            StatisticsImpl.getInstance().sendBuriedData("bidding_fail", new BuriedDataBuilder().setSdkBiddingFail(slotId, requestId, "a0", AdDataUtils.parseFloatOrZero(winPrice), reason));
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    /**
     * Every step checks for null, so a second call finds the fields cleared and adId empty and
     * does almost nothing.
     */
    @Override
    public void destroy() {
        try {
            AdUtils2.logInfo(slotId, "native ad destroy");
            // adId is emptied at the end, so the update by id runs only on the first call after a
            // load.
            if (!TextUtils.isEmpty(adId)) {
                DataHelperFactory.getInstance().updateAdById(adId);
            }

            // Nulling the handler also stops performClick from posting a retry after destroy.
            if (handler != null) {
                // 移除所有消息,防止内存泄露
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (adListener != null) {
                adListener = null;
            }
            if (videoListener != null) {
                videoListener = null;
            }
            if (downloadCallback != null) {
                downloadCallback = null;
            }

            // The player is released before its container is emptied.
            if (videoView != null) {
                videoView.release();
                videoView = null;
            }

            if (videoContainer != null) {
                videoContainer.removeAllViews();
                videoContainer = null;
            }

            // Removing the touch listener and all child views empties the app's container.
            if (adContainer != null) {
                adContainer.setOnTouchListener(null);
                adContainer.removeAllViews();
                adContainer = null;
            }

            if (clickViews != null && !clickViews.isEmpty()) {
                for (View view : clickViews) {
                    view.setOnClickListener(null);
                }
                clickViews = null;
            }

            if (feedbackView != null) {
                feedbackView.setOnClickListener(null);
                feedbackView = null;
            }

            if (closeViews != null && !closeViews.isEmpty()) {
                for (View view : closeViews) {
                    view.setOnClickListener(null);
                }
                closeViews = null;
            }
            if (adResponse != null) {
                adResponse = null;
            }

            if (slotConfig != null) {
                slotConfig = null;
            }
            if (null != timeoutTimer) {
                timeoutTimer.cancel();
                timeoutTimer = null;
            }
            // Unregistering stops pause, resume and destroy events from reaching this torn-down
            // instance.
            if (lifecycleListener != null) {
                ActivityLifecycleManager.Holder.INSTANCE.removeListener(lifecycleListener);
                lifecycleListener = null;
            }
            if (activity != null) {
                activity = null;
            }
            if (null != countDownTimer) {
                countDownTimer.pause();
                countDownTimer = null;
            }
            if (null != eventTracker) {
                eventTracker = null;
            }
            // With shown false performClick ignores any later click, and isValid reports false.
            valid = shown = clicked = false;
            adId = "";
            adTag = "";
            requestId = "";
            price = "";
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    /**
     * 上报广告显示失败事件
     */
    public final void reportShowFail(StarsAdError error) {
        // Elapsed time is measured from showStartTime, set at the start of bindView.
        try {
            if (adListener != null) {
                adListener.onNativeAdShowError(error);
            }
            StatisticsImpl.getInstance().sendBuriedData("sdk_show_fail", new BuriedDataBuilder().setSdkShow(slotId, requestId, "a0").setSdkShowFail(System.currentTimeMillis() - showStartTime, error.getCode(), error.getMsg()));
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    /**
     * Runs on the ordinal-4 lifecycle event: with a deeplink pending it reports deeplink start and
     * success and starts the shared stopwatch that reportDeeplinkReturn later stops.
     */
    private void handleDeeplinkBackground() {
        try {
            if (deepLinkPending) {
                // Cleared first so a repeated event does not report twice, and so handleResume no
                // longer treats the deeplink as failed.
                deepLinkPending = false;
                Timber.hiddenInPrint().d("deeplink background start");
                if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.deeplinkStartUrls)) {
                    TrackingUtils.reportEvents("DEEPLINK_START", adTag, adResponse.ads.get(0).tracking.deeplinkStartUrls);
                }
                Stopwatch sw = Stopwatch.InstanceHolder.instance;
                sw.startTime = System.currentTimeMillis();
                // The reception statistic is sent with duration 0 here; reportDeeplinkReturn sends
                // it again with the measured duration.
                StatisticsImpl.getInstance().sendBuriedData("sdk_dp_reception", new BuriedDataBuilder().setDp(slotId, requestId, 0L));
                AdUtils2.logInfo(slotId, "deeplink success");
                AdLoader.Holder.INSTANCE.reportEvent("DEEPLINK_SUCCESS", adResponse, mediaId, slotId, requestId);
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    /**
     * Stops the shared stopwatch; a result of -1 is treated as no start recorded, otherwise
     * DEEPLINK_END tracking is sent and the duration goes into the reception statistic.
     */
    private void reportDeeplinkReturn() {
        try {
            Stopwatch sw = Stopwatch.InstanceHolder.instance;
            long duration = sw.stop();
            if (duration != -1) {
                Timber.hiddenInPrint().d("dp background duration:" + duration);
                if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.deeplinkEndUrls)) {
                    TrackingUtils.reportEvents("DEEPLINK_END", adTag, adResponse.ads.get(0).tracking.deeplinkEndUrls);
                }
                StatisticsImpl.getInstance().sendBuriedData("sdk_dp_reception", new BuriedDataBuilder().setDp(slotId, requestId, duration));
            } else {
                Timber.hiddenInPrint().d("no dp start");
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    private void handleResume() {
        try {
            // A deeplink still pending at resume never saw the background event first, so it is
            // reported as DEEPLINK_FAIL and the landing page is opened instead.
            if (deepLinkPending) {
                deepLinkPending = false;
                AdLoader loader = AdLoader.Holder.INSTANCE;
                loader.reportEvent("DEEPLINK_FAIL", adResponse, mediaId, slotId, requestId);
                loader.openLandingPage(activity, adResponse, null);
            }
            // Only a video the view reports as paused is restarted.
            if (videoView != null) {
                if (videoView.paused) {
                    videoView.setPlaying(true);
                }
            }
            if (countDownTimer != null) {
                countDownTimer.resume();
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    /**
     * Static forwarders let code outside this class run its private steps on a given instance.
     */
    public static void performClick(NativeAdImpl instance, int giftBack) {
        instance.performClick(giftBack);
    }

    public static void reportDeeplinkReturn(NativeAdImpl instance) {
        instance.reportDeeplinkReturn();
    }

    public static void handleResume(NativeAdImpl instance) {
        instance.handleResume();
    }

    public static void handleDeeplinkBackground(NativeAdImpl instance) {
        instance.handleDeeplinkBackground();
    }

    public static void handleLoadSuccess(NativeAdImpl instance, StarsAdManage.StarsNativeListener listener) {
        instance.handleLoadSuccess(listener);
    }

    /**
     * Assigns the flag and returns the new value.
     */
    public static boolean setDeeplinkPending(NativeAdImpl instance, boolean pending) {
        return instance.deepLinkPending = pending;
    }

    /**
     * Assigns videoEnded and returns the new value, which gates the video tracking reports.
     */
    public static boolean setVideoEnded(NativeAdImpl instance, boolean ended) {
        return instance.videoEnded = ended;
    }

    public static void handleShow(NativeAdImpl instance) {
        instance.handleShow();
    }

    /**
     * Bid price of the first ad, or 0 when the response has no ad, including after destroy.
     */
    @Override
    public int getECPM() {
        if (AdUtils2.hasAd(adResponse)) {
            return adResponse.ads.get(0).ecpm;
        }
        return 0;
    }
}
