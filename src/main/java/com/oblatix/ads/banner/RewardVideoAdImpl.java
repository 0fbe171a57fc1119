/*
 * Loads, bids on and shows one reward video ad. The constructor starts loadAd when the SDK is
 * initialized; loadAd posts a bid request and, on a usable response or a stored fallback ad, calls
 * handleLoadSuccess, which prepares the video file and reports success, or else reports through
 * notifyLoadFail. An optional RequestTimer guards both outcomes and reports a timeout through
 * notifyLoadFail. showAd starts RewardActivity and relays its local broadcasts to the reward
 * listener, and a close event destroys the instance.
 */
package com.oblatix.ads.banner;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import com.oblatix.ads.helper.RequestTimer;
import com.oblatix.ads.helper.TrackingUtils;
import com.oblatix.ads.helper.FileCache;
import com.oblatix.ads.helper.ResourceDownloader.ResourceCallback;
import com.oblatix.ads.helper.ResourceDownloader;
import com.oblatix.ads.helper.Stopwatch;
import com.oblatix.ads.open.api.StarsAdManage;
import com.oblatix.ads.open.api.StarsAdsSDK;
import com.oblatix.ads.open.api.reward.StarsRewardVideoAd;
import com.oblatix.ads.open.widget.ad.reward.RewardActivity;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 激励视频类
 */
public class RewardVideoAdImpl implements StarsRewardVideoAd {

    /**
     * Bid response, or a stored response substituted on fallback; the first entry of its ads list
     * is the only ad this class reads. destroy sets it to null.
     */
    public AdResponse adResponse;
    /**
     * First config that builderBidRequest put into the list for this slot; supplies the request
     * timeout and the charge type used by biddingWin.
     */
    public ConfigBean.SlotConfigBean slotConfig;
    /**
     * Receives playback events relayed from RewardActivity broadcasts; set through
     * setRewardAdListener and dropped by destroy.
     */
    public StarsRewardVideoAd.RewardAdListener rewardListener;

    public long slotId;
    /**
     * Read back from the slot after loadAd overwrites its media id with CoreConstant.MEDIA_ID;
     * used in the bid URL and passed to RewardActivity.
     */
    public long mediaId;
    //视频类型
    public int videoType;

    /**
     * Set by handleLoadSuccess after the ad id, DSP type and video handling are in place; gates
     * showAd and isValid, and destroy clears it.
     */
    public boolean loaded;

    /**
     * Exists only when the slot config's timeout is nonzero; both load outcomes consult it before
     * reporting.
     */
    public RequestTimer requestTimer;
    /**
     * Registered by showAd for callback_action broadcasts; destroy unregisters it only when
     * hostActivity is also set.
     */
    public BroadcastReceiver resultReceiver;
    public Activity hostActivity;

    /**
     * Holds the price and reason macros for win and loss tracking and is passed to RewardActivity;
     * handleLoadSuccess replaces it on each load.
     */
    public AdEventTracker macroBean;

    /**
     * Id of the first ad, used to update or delete its stored copy through DataHelperFactory.
     */
    public String adId;
    public String dspType;
    /**
     * Request id sent with every statistics event: the slot's reqId, or a random UUID when that is
     * empty.
     */
    public String uuid;

    /**
     * True once the video file is on disk, either found during handleLoadSuccess or reported by
     * VideoCacheCallback after a download.
     */
    public boolean cached;
    public ResourceCallback downloadCallback;
    public StarsAdManage.StarsRewardVideoListener loadListener;

    /**
     * Start times from which the durations in the load, bid and show statistics events are
     * computed.
     */
    public long loadStartTime;
    public long bidRequestTime;
    public long showStartTime;

    @Override
    public boolean isValid() {
        // Valid means a load has succeeded and destroy has not run since; no expiry is checked
        // here.
        return loaded;
    }

    @Override
    public int getECPM() {
        // Returns the first ad's ecpm, or 0 when AdUtils2.hasAd rejects the response.
        if (AdUtils2.hasAd(adResponse)) {
            return adResponse.ads.get(0).ecpm;
        }
        return 0;
    }

    @Override
    public void biddingWin(String ecpm) {
        // Win URLs fire only when present, with the price chosen by charge type: with no slot
        // config or charge type 0 the ad's own ecpm is used, otherwise the string passed in, so an
        // ad ecpm of 120 and an argument of "150" report "120" under type 0 and "150" otherwise.
        try {
            if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.winUrls)) {
                if (slotConfig == null || slotConfig.getChargeType() == 0) {
                    if (macroBean != null) {
                        macroBean.setPrice(String.valueOf(adResponse.ads.get(0).ecpm));
                    }
                } else {
                    if (macroBean != null) {
                        macroBean.setPrice(ecpm);
                    }
                }
                TrackingUtils.reportEventsWithListener("WIN", dspType, adResponse.ads.get(0).tracking.winUrls, macroBean);
            }
            // bidding_success is sent whether or not win URLs exist; an ecpm string that
            // parseFloatOrZero cannot read is reported as 0.
            StatisticsImpl.getInstance().sendBuriedData("bidding_success", new BuriedDataBuilder().setSdkBiddingSuccess(slotId, uuid, "a0", AdDataUtils.parseFloatOrZero(ecpm)));
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    @Override
    public void biddingLoss(String loseReason, String winEcpm) {
        try {
            // Loss URLs carry the winner's ecpm and the loss reason as macros; the stored ad is
            // updated and bidding_fail sent even when there are no loss URLs.
            if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.lossUrls)) {
                if (macroBean != null) {
                    macroBean.setPrice(winEcpm);
                    macroBean.setReason(loseReason);
                }
                TrackingUtils.reportEventsWithListener("LOSE", dspType, adResponse.ads.get(0).tracking.lossUrls, macroBean);
    		}
    		DataHelperFactory.getInstance().updateAdById(adId);
            StatisticsImpl.getInstance().sendBuriedData("bidding_fail", new BuriedDataBuilder().setSdkBiddingFail(slotId, uuid, "a0", AdDataUtils.parseFloatOrZero(winEcpm), loseReason));
    	} catch (Throwable e) {
    		Timber.e(e);
    	}
    }

    @Override
    public void setRewardAdListener(StarsRewardVideoAd.RewardAdListener starsRewardVideoListener) {
        this.rewardListener = starsRewardVideoListener;
    }

    @Override
    public void destroy() {
        // Clears every reference the load and show paths set, so afterwards isValid returns false
        // and showAd reports the expired failure; any exception is only logged.
        try {
            AdUtils2.logInfo(slotId, "ad destroy");
            DataHelperFactory.getInstance().updateAdById(adId);
            if (rewardListener != null) {
                rewardListener = null;
            }
            if (downloadCallback != null) {
                downloadCallback = null;
            }
            if (adResponse != null) {
                adResponse = null;
            }
            if (slotConfig != null) {
                slotConfig = null;
            }
            // Cancelling the timer keeps a pending timeout from reporting a load failure for a
            // destroyed ad.
            if (requestTimer != null) {
                requestTimer.cancel();
                requestTimer = null;
            }
            if (loadListener != null) {
                loadListener = null;
            }
            if (resultReceiver != null && hostActivity != null) {
                LocalBroadcastManager.getInstance(hostActivity).unregisterReceiver(resultReceiver);
                resultReceiver = null;
                hostActivity = null;
            }
            if (macroBean != null) {
                macroBean = null;
            }
            loaded = false;
            cached = false;
            adId = "";
            dspType = "";
            uuid = "";
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    @Override
    public void showAd(Activity activity) {
        try {
            // sdk_show is sent before the activity check, so a null activity produces both a show
            // event and show failure 22004.
            if (loaded) {
                showStartTime = System.currentTimeMillis();
                StatisticsImpl.getInstance().sendBuriedData("sdk_show", new BuriedDataBuilder().setSdkShow(slotId, uuid, "a0"));
                if (activity == null) {
                    notifyShowFail(new StarsAdError("22004", "activity is null,check activity"));
                    return;
                }
                hostActivity = activity;
                // Registering before RewardActivity starts means events the activity broadcasts
                // right away already have a receiver.
                resultReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // The event name arrives in the "event" extra; "valid" is read for every
                        // event but used only for onRewardArrived.
                        String event = intent.getStringExtra("event");
                        String rewardVerify = intent.getStringExtra("valid");
                        if (event != null) {
                            switch (event) {
                                case "onAdShow":
                                    try {
                                        AdUtils2.logDebug(slotId, "reward video ad show");
                                        // The stored copy of this ad is deleted once it is on
                                        // screen, before the listener hears of the show.
                                        DataHelperFactory.getInstance().deleteAdById(adId);

                                        if (rewardListener != null) {
                                            rewardListener.onAdShow();
                                        }
                                        // sdk_show_success carries the ecpm and the time from
                                        // showAd to this broadcast.
                                        int ecpm = getECPM();
                                        // 展示成功
                                        StatisticsImpl.getInstance().sendBuriedData("sdk_show_success", new BuriedDataBuilder().setSdkShow(slotId, uuid, "a0").setSdkShowSuccess(ecpm, System.currentTimeMillis() - showStartTime));
                                    } catch (Throwable e) {
                                        Timber.e(e);
                                    }
                                    break;
                                case "onAdClick":
                                    try {
                                        AdUtils2.logDebug(slotId, "reward video ad click");
                                        if (rewardListener != null) {
                                            rewardListener.onAdClick();
                                        }
                                    } catch (Throwable e) {
                                        Timber.e(e);
                                    }
                                    break;
                                case "onAdClose":
                                    try {
                                        if (rewardListener != null) {
                                            rewardListener.onAdClose();
                                        }
                                        // Closing destroys the instance, which also unregisters
                                        // this receiver; showing again needs a fresh load.
                                        releaseAd(RewardVideoAdImpl.this);
                                    } catch (Throwable e) {
                                        Timber.e(e);
                                    }
                                    break;
                                case "onVideoComplete":
                                    try {
                                        AdUtils2.logInfo(slotId, "ad video complete");
                                        if (rewardListener != null) {
                                            rewardListener.onVideoComplete();
                                        }
                                    } catch (Throwable e) {
                                        Timber.e(e);
                                    }
                                    break;
                                case "onAdSkip":
                                    try {
                                        AdUtils2.logInfo(slotId, "ad skip");
                                        if (rewardListener != null) {
                                            rewardListener.onAdSkip();
                                        }
                                    } catch (Throwable e) {
                                        Timber.e(e);
                                    }
                                    break;
                                case "onVideoError":
                                    try {
                                        AdUtils2.logWarn(slotId, "ad video error");
                                        // A playback error deletes the stored ad and reaches the
                                        // reward listener as onVideoError with code 22003.
                                        DataHelperFactory.getInstance().deleteAdById(adId);
                                        notifyShowFail(new StarsAdError("22003", "reward video ad render fail"));
                                    } catch (Throwable e) {
                                        Timber.e(e);
                                    }
                                    break;
                                case "onRewardArrived":
                                    try {
                                        AdUtils2.logInfo(slotId, "ad reward arrived");
                                        if (rewardListener != null) {
                                            // Only the exact string "true" marks the reward valid:
                                            // "TRUE", "false", an empty value or a missing extra
                                            // all give false.
                                            boolean isRewardValid = false;
                                            if (!TextUtils.isEmpty(rewardVerify)) {
                                                isRewardValid = "true".equals(rewardVerify);
                                            }
                                            rewardListener.onRewardArrived(isRewardValid);
                                        }
                                    } catch (Throwable e) {
                                        Timber.e(e);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                };
                LocalBroadcastManager.getInstance(activity).registerReceiver(resultReceiver, new IntentFilter("callback_action"));
                // videoType tells RewardActivity whether the file was already cached (1), is being
                // downloaded (2) or is absent so images are used (0), as decided in
                // handleLoadSuccess.
                Intent intent = new Intent(activity, RewardActivity.class);
                intent.putExtra("uuid", uuid);
                intent.putExtra("slotId", slotId);
                intent.putExtra("mediaId", mediaId);
                intent.putExtra("adBean", adResponse);
                intent.putExtra("configBean", slotConfig);
                intent.putExtra("videoType", videoType);
                intent.putExtra("dspType", dspType);
                intent.putExtra("macroBean", macroBean);
                activity.startActivity(intent);
                AdUtils2.logInfo(slotId, "ad show");
            } else {
                // A show before a successful load, or after destroy, fails with 22003 and the
                // expired message.
                AdUtils2.logWarn(slotId, "reward video ad show fail");
                notifyShowFail(new StarsAdError("22003", "reward video ad is expired"));
            }
        } catch (Throwable e) {
            // Any exception while showing deletes the stored ad and reports show failure 22003.
            Timber.e(e, "reward video ad render fail");
            DataHelperFactory.getInstance().deleteAdById(adId);
            notifyShowFail(new StarsAdError("22003", "unknow ad render fail"));
        }
    }

    public RewardVideoAdImpl(AdSlot localSlot, Activity activity, StarsAdManage.StarsRewardVideoListener listener) {
        // Without SDK initialization no request is made and the listener gets error 10000 with a
        // localized message; the activity must be non-null for that message.
        if (StarsAdsSDK.isInit()) {
            loadAd(localSlot, activity, listener);
        } else {
            if (listener != null) {
                listener.onRewardVideoLoadFail(new StarsAdError("10000", activity.getString(AdUtils2.getStringId(activity, "oblatix_s_no_init_error"))));
            }
        }
    }

    public static void releaseAd(RewardVideoAdImpl targetAdImpl) {
        // Called from the onAdClose broadcast; logs the close and hands all cleanup to destroy.
        AdUtils2.logInfo(targetAdImpl.slotId, "ad close");
        targetAdImpl.destroy();
    }

    public final void loadAd(AdSlot slot, Activity activity, StarsAdManage.StarsRewardVideoListener listener) {
        // Any exception before the request is sent, including a malformed URL, ends in error 22009
        // through the outer catch.
        try {
            slotId = slot.getSlotId();
            AdUtils2.logDebug(slotId, "reward video do load");
            // The slot's media id is always overwritten with CoreConstant.MEDIA_ID before being
            // read back into mediaId.
            slot.setMid(CoreConstant.MEDIA_ID);
            mediaId = slot.getMid();

            // The chosen id is written back to the slot, so the slot given to builderBidRequest
            // and the statistics events carry the same request id.
            String reqId = slot.getReqId();
            if (TextUtils.isEmpty(reqId)) {
                reqId = UUID.randomUUID().toString();
                uuid = reqId;
            } else {
                uuid = reqId;
            }
            slot.setUuid(reqId);

            hostActivity = activity;
            loadListener = listener;
            loadStartTime = System.currentTimeMillis();
            StatisticsImpl.getInstance().sendBuriedData("sdk_load", new BuriedDataBuilder().setSdkLoad(slotId, uuid, "a0"));
            Stopwatch.InstanceHolder.instance.reset();
            AdUtils2.logDebug(slotId, "start ad request mid:%d,slotId:%d", mediaId, slotId);
            IHttpClient asyncHttpClient = HttpClientFactory.getAsyncClient();
            asyncHttpClient.addBidHeader();
            ArrayList<ConfigBean.SlotConfigBean> slotConfigs = new ArrayList<>();
            JSONObject params = asyncHttpClient.builderBidRequest(slot, SdkInitializerImpl.slotConfigs, slotConfigs);
            // A null request body is treated as a wrong slot id: load fails with 22001 and nothing
            // is sent.
            if (params == null) {
                AdUtils2.logWarn(slotId, "广告位ID错误,请检查参数后重试");
                if (listener != null) {
                    listener.onRewardVideoLoadFail(new StarsAdError("22001", activity.getString(activity.getResources().getIdentifier("oblatix_s_slot_id_error", "string", activity.getPackageName()))));
                }
                return;
            }
            // If a body was returned but the list stayed empty, get(0) throws and the outer catch
            // reports 22009.
            slotConfig = slotConfigs.get(0);
            int timeout = slotConfig.getTimeout();
            // A timeout of 0 creates no timer, so neither load outcome is gated; a nonzero timeout
            // reports 22009 through notifyLoadFail when it fires.
            if (timeout != 0) {//调用超时定时器
                requestTimer = new RequestTimer(timeout, () -> notifyLoadFail(listener, new StarsAdError("22009", "ad reqest timeout")));
            }
            bidRequestTime = System.currentTimeMillis();
            StatisticsImpl.getInstance().sendBuriedData("adx_load", new BuriedDataBuilder().setAdxLoad(slotId, uuid));
            // The bid goes to API_BASE_URL + "/bid?mid=" + mediaId; all later work happens in the
            // handler callbacks.
            asyncHttpClient.post(new URL(CoreConstant.API_BASE_URL + "/bid?mid=" + mediaId).toString(), params.toString(), true, new TextResponseHandler() {
                @Override
                public void onSuccess(String content) {
                    try {
                        StatisticsImpl.getInstance().sendBuriedData("adx_load_success", new BuriedDataBuilder().setAdxLoad(slotId, uuid).setAdxLoadSuccess(System.currentTimeMillis() - bidRequestTime));
                        int errorCode;
                        // A response that fails to parse falls back to the ad stored under cache
                        // key 6; only when that also leaves no response does load fail with 22006.
                        try {
                            adResponse = AdUtils2.parseAdResponse(content);
                        } catch (Exception e) {
                            String readCatch = DataHelperFactory.getInstance().getCacheAD(6);
                            if (!TextUtils.isEmpty(readCatch)) {
                                adResponse = AdUtils2.parseAdResponse(readCatch);
                            }
                            if (adResponse != null) {
                                handleLoadSuccess(RewardVideoAdImpl.this, listener);
                                return;
                            } else {
                                Timber.hiddenInPrint().e("reward video ad analysis fail,reward video ad response:" + content);
                                notifyLoadFail(listener, new StarsAdError("22006", activity.getString(AdUtils2.getStringId(activity, "oblatix_s_data_analysis_error"))));
                                return;
                            }
                        }
                        // For a priced ad the cache store gets the new ad's id, bid, force-cache
                        // flag, expiry and raw content, and a non-empty return replaces the new
                        // response; load succeeds either way.
                        if (AdUtils2.hasPrice(adResponse)) {
                            final String dspAdId = adResponse.ads.get(0).id;
                            final int dspBid = adResponse.ads.get(0).ecpm;
                            boolean isForceCache = false;
                            int expires = 0;
                            if (AdUtils2.hasExtraInfo(adResponse)) {
                                isForceCache = adResponse.ads.get(0).extraInfo.forceCache;
                                Integer integer = adResponse.ads.get(0).extraInfo.cacheMinutes;
                                // A missing cacheMinutes means 30, giving 30 * 60 * 1000 =
                                // 1,800,000 ms, and 5 gives 300,000 ms; without extraInfo, expires
                                // stays 0 and force-cache false.
                                expires = (integer != null ? integer : 30) * 60 * 1000;
                            }
                            String readCatch = DataHelperFactory.getInstance().getCacheAD(6, dspAdId, dspBid, isForceCache, expires, content);
                            if (!TextUtils.isEmpty(readCatch)) {
                                adResponse = AdUtils2.parseAdResponse(readCatch);
                            }
                            handleLoadSuccess(RewardVideoAdImpl.this, listener);
                            return;
                        } else {
                            // Keeps the server code so the error chosen below reflects the bid
                            // response, not the fallback.
                            errorCode = adResponse.code;
                        }
                        // Without a priced ad a stored ad is tried; if none is found, the unpriced
                        // server response itself is checked next.
                        String readCatch = DataHelperFactory.getInstance().getCacheAD(6);
                        if (!TextUtils.isEmpty(readCatch)) {
                            adResponse = AdUtils2.parseAdResponse(readCatch);
                        }
                        // A server code of 0 with no usable ad is reported as missing data
                        // (22006); any other code is passed on unchanged with the no-ad message.
                        if (adResponse == null || adResponse.code != 0 || !AdUtils2.hasAd(adResponse)) {
                            if (errorCode == 0) {
                                Timber.hiddenInPrint().e("ad no important data, ad response:" + content);
                                notifyLoadFail(listener, new StarsAdError("22006", activity.getString(AdUtils2.getStringId(activity, "oblatix_s_data_analysis_error"))));
                            } else {
                                AdUtils2.logWarn(slotId, "no ad fail");
                                notifyLoadFail(listener, new StarsAdError(errorCode, activity.getString(AdUtils2.getStringId(activity, "oblatix_s_no_ad_error"))));
                            }
                            return;
                        }
                        // Reached with a stored ad, or with an unpriced server response that has
                        // code 0 and an ad.
                        handleLoadSuccess(RewardVideoAdImpl.this, listener);
                    } catch (Throwable e) {
                        Timber.e(e);
                        notifyLoadFail(listener, new StarsAdError("22006", "unknow native load fail"));
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    try {
                        // A network failure is reported to statistics as 24002 before the
                        // stored-ad fallback is tried.
                        StatisticsImpl.getInstance().sendBuriedData("adx_load_fail", new BuriedDataBuilder().setAdxLoad(slotId, uuid).setAdxLoadFail(System.currentTimeMillis() - bidRequestTime, "24002", error.toString()));
                        String readCatch = DataHelperFactory.getInstance().getCacheAD(6);
                        if (!TextUtils.isEmpty(readCatch)) {
                            adResponse = AdUtils2.parseAdResponse(readCatch);
                        }
                        if (adResponse != null) {
                            handleLoadSuccess(RewardVideoAdImpl.this, listener);
                        } else {
                            AdUtils2.logError(slotId, error, "reward video ad request fail");
                            // With no response to fall back on, load fails with 22002 and the
                            // localized network error message.
                            notifyLoadFail(listener, new StarsAdError("22002", activity.getString(AdUtils2.getStringId(activity, "oblatix_s_network_error"))));
                        }
                    } catch (Throwable e) {
                        Timber.e(e);
                        notifyLoadFail(listener, new StarsAdError("22006", "unknow native load fail"));
                    }
                }
            });
        } catch (Throwable e) {
            Timber.e(e, "reward video ad load fail");
            notifyLoadFail(listener, new StarsAdError("22009", "unknow ad load error"));
        }
    }

    public static void handleLoadSuccess(RewardVideoAdImpl targetAdImpl, StarsAdManage.StarsRewardVideoListener listener) {
        try {
            // A false result from stopIfPending is treated as a timeout that already happened, and
            // the late response is dropped without any callback.
            if (targetAdImpl.requestTimer != null && !targetAdImpl.requestTimer.stopIfPending()) {
                AdUtils2.logDebug(targetAdImpl.slotId, "load success but request timeout");
                return;
            }
            AdUtils2.logDebug(targetAdImpl.slotId, "reward video ad load success");
            // A fresh tracker per load, so macros set during an earlier load are not carried over.
            targetAdImpl.macroBean = new AdEventTracker();
            targetAdImpl.adId = targetAdImpl.adResponse.ads.get(0).id;
            targetAdImpl.dspType = AdDataUtils.getDspType(targetAdImpl.adResponse);
            AdDataUtils.fillDefaultVideoCover(targetAdImpl.adResponse);
            // Only the first video of the first ad is used; no video gives an empty URL and the
            // image path with videoType 0.
            String videoUrl = AdUtils2.hasVideo(targetAdImpl.adResponse) ? targetAdImpl.adResponse.ads.get(0).material.content.videos.get(0).url : "";
            if (!TextUtils.isEmpty(videoUrl)) {
                File cacheFile = FileCache.InstanceHolder.instance.getVideoFile(videoUrl);
                // A zero-length file counts as not cached and is downloaded again into the same
                // file.
                if (cacheFile.exists() && cacheFile.length() > 0) {
                    targetAdImpl.cached = true;
                    targetAdImpl.videoType = 1;
                } else {
                    targetAdImpl.videoType = 2;
                    // Kept on the instance, where destroy can drop it while a download may still
                    // be running.
                    targetAdImpl.downloadCallback = new VideoCacheCallback(targetAdImpl, listener);
                    ResourceDownloader.InstanceHolder.instance.downloadResource(videoUrl, cacheFile, targetAdImpl.downloadCallback);
                }
            } else {
                Timber.hiddenInPrint().w("激励视频广告无视频资源,用图片渲染");
                targetAdImpl.videoType = 0;
            }
            // Set before the listener runs, so showAd may be called from onRewardVideoLoadSuccess
            // even while a type 2 download is in progress.
            targetAdImpl.loaded = true;

            TrackingUtils.shuffleVersionIndex();
            if (listener != null) {
                listener.onRewardVideoLoadSuccess(targetAdImpl);
            }
            int ecpm = targetAdImpl.getECPM();
            StatisticsImpl.getInstance().sendBuriedData("sdk_load_success", new BuriedDataBuilder().setSdkLoad(targetAdImpl.slotId, targetAdImpl.uuid, "a0").setSdkLoadSuccess(ecpm, System.currentTimeMillis() - targetAdImpl.loadStartTime));
            // onRewardVideoCached fires here only when the file was already on disk; otherwise
            // VideoCacheCallback sends it when the download succeeds.
            if (targetAdImpl.cached && listener != null) {
                listener.onRewardVideoCached(targetAdImpl);
            }
        } catch (Throwable e) {
            Timber.e(e);
            // Once loaded is set, a later exception is only logged and no load failure is
            // reported.
            if (!targetAdImpl.loaded && listener != null) {
                listener.onRewardVideoLoadFail(new StarsAdError("22006", "unknow ad load fail"));
            }
        }
    }

    public final void notifyLoadFail(StarsAdManage.StarsRewardVideoListener listener, StarsAdError error) {
        try {
            // Reports only when there is no timer or stopIfPending returns true; handleLoadSuccess
            // uses the same check.
            if (requestTimer != null && !requestTimer.stopIfPending()) {
                return;
            }
            if (listener != null) {
                listener.onRewardVideoLoadFail(error);
            }
            // sdk_load_fail carries the time since loadAd started and the error's code and
            // message.
            StatisticsImpl.getInstance().sendBuriedData("sdk_load_fail", new BuriedDataBuilder().setSdkLoad(slotId, uuid, "a0").setSdkLoadFail(System.currentTimeMillis() - loadStartTime, error.getCode(), error.getMsg()));
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    public final void notifyShowFail(StarsAdError error) {
        try {
            // Show failures reach the app only through the reward listener's onVideoError;
            // sdk_show_fail then carries the time since showStartTime.
            if (rewardListener != null) {
                rewardListener.onVideoError(error);
            }
            StatisticsImpl.getInstance().sendBuriedData("sdk_show_fail", new BuriedDataBuilder().setSdkShow(slotId, uuid, "a0").setSdkShowFail(System.currentTimeMillis() - showStartTime, error.getCode(), error.getMsg()));
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    /** The reward video's download: a fresh file counts as cached and the listener hears of it. */
    public static class VideoCacheCallback implements ResourceCallback {
        public final RewardVideoAdImpl ad;
        public final StarsAdManage.StarsRewardVideoListener listener;

        public VideoCacheCallback(RewardVideoAdImpl ad, StarsAdManage.StarsRewardVideoListener listener) {
            this.ad = ad;
            this.listener = listener;
        }

        @Override
        public void onDone(boolean succeed) {
            // A failed download leaves cached false and notifies no one; the ad stays loaded and
            // showAd still passes videoType 2.
            if (succeed) {
                ad.cached = true;
                if (listener != null) {
                    listener.onRewardVideoCached(ad);
                }
            }
        }
    }
}
