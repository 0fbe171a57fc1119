/*
 * Loads, caches and shows one interstitial ad, and reports each outcome to a listener and to the
 * statistics service. loadAd builds a bid request for the slot and posts it asynchronously. On a
 * parse error, an empty answer or a network failure it falls back to an ad stored through
 * getCacheAD, and every path ends in handleLoadSuccess or notifyLoadError, which both drop the
 * result when an existing RequestTimer's stopIfPending returns false. After a successful load,
 * showAd builds an InterstitialAdDialog whose AdEventCallback records the show and registers a
 * lifecycle handler; that handler pauses, resumes, tracks deeplink round trips and destroys the ad
 * for the matching activity. destroy releases the dialog, timer, listeners and response, and
 * clears loaded so isValid returns false afterwards.
 */
package com.oblatix.ads.banner;

import android.app.Activity;
import android.text.TextUtils;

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
import com.oblatix.ads.helper.FileCache;
import com.oblatix.ads.helper.RequestTimer;
import com.oblatix.ads.helper.ResourceDownloader;
import com.oblatix.ads.helper.Stopwatch;
import com.oblatix.ads.helper.TrackingUtils;
import com.oblatix.ads.interstitial.InterstitialAdDialog;
import com.oblatix.ads.model.AdEventTracker;
import com.oblatix.ads.model.AdResponse;
import com.oblatix.ads.open.api.StarsAdManage;
import com.oblatix.ads.open.api.StarsAdsSDK;
import com.oblatix.ads.open.api.interstitial.StarsInterstitialAd;
import com.oblatix.ads.open.util.ActivityLifecycleManager;
import com.oblatix.ads.trigger.TriggerRegistry;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public class InterstitialAdImpl implements StarsInterstitialAd {
   /**
    * Video material state handed to the dialog as materialType: 0 when the ad has no video URL, 1
    * when a non-empty cached file already exists, 2 when handleLoadSuccess started a download.
    */
   public int cacheState = 0;
   public String adId; //广告id
   public String adKey; //广告Key
   /**
    * Slot settings picked out by builderBidRequest for this slot; they supply the request timeout
    * and the charge type that biddingWin consults.
    */
   public ConfigBean.SlotConfigBean slotConfig;
   /**
    * Receives show, show-error and close notices only; load results go to the listener passed into
    * loadAd. destroy clears it, so notices after destroy are dropped.
    */
   public StarsInterstitialAd.InterstitialAdListener listener;
   /**
    * Current ad answer, either parsed from the bid response or replaced by a stored copy; only
    * ads.get(0) is ever read from it in this class.
    */
   public AdResponse adResponse;
   public InterstitialAdDialog dialog;
   public Activity activity;
   /**
    * Created only when the slot timeout is non-zero; while it is null, load results are never
    * dropped and no timeout error is raised.
    */
   public RequestTimer requestTimer;// 请求超时计时器
   /**
    * Set true by handleLoadSuccess and false by destroy; isValid and both showAd methods read it.
    */
   public boolean loaded;
   /**
    * True only when the video file was already on disk at load time; in that case
    * onInterstitialVideoCached fires right after the load-success callback.
    */
   public boolean videoCached; //视频素材缓存状态
   public long slotId; //广告位ID
   public long mid; //媒体ID
   /**
    * Start of the bid POST; adx_load_success and adx_load_fail report the milliseconds elapsed
    * since this value.
    */
   public long bidRequestTime;//bid请求开始时间
   public AdSlot adSlot;
   /**
    * Created fresh on each successful load and passed to the dialog. biddingWin and biddingLoss
    * put the price and reason on it before tracking URLs are reported.
    */
   public AdEventTracker biddingResult;
   /**
    * Keeps a reference to the download callback; destroy clears it.
    */
   public ResourceDownloader.ResourceCallback cacheTask;
   /**
    * Strong reference to the handler registered in onShow. The lifecycle manager's list holds only
    * a WeakReference, so this field keeps the handler reachable, and destroy uses it to
    * unregister.
    */
   public ActivityLifecycleManager.ActivityEventListener lifecycleListener;
   //埋点
   public long requestStartTime;
   /**
    * Set on each showAd call; show success and show failure durations are measured from this
    * value.
    */
   public long showTime;
   /**
    * Request id taken from the AdSlot or generated as a random UUID, written back with setUuid,
    * and attached to every load, show and bidding statistic.
    */
   public String reqId;

   /**
    * 构造方法
    *
    * @param activity 展示插屏的activity
    * @param listener 回调
    */
   public InterstitialAdImpl(AdSlot adSlot, Activity activity, StarsAdManage.StarsInterstitialListener listener) {
      // Loading starts right away when the SDK is initialized. Otherwise the only effect is a
      // direct onInterstitialLoadFail with code 10000, without the sdk_load_fail statistic that
      // notifyLoadError would send.
      if (StarsAdsSDK.isInit()) {
         loadAd(adSlot, activity, listener);
      } else {
         if (listener != null) {
            listener.onInterstitialLoadFail(new StarsAdError("10000", "sdk no init,check init state"));
         }
      }
   }


   //加载广告
   public final void loadAd(final AdSlot adSlot, final Activity activity, final StarsAdManage.StarsInterstitialListener listener) {
      // All steps run inside one try, so any exception before the request is posted, including a
      // malformed URL, ends in notifyLoadError with 21008. The media id is forced onto the slot
      // before it is read back, and the shared Stopwatch is reset before a new load begins.
      try {
         slotId = adSlot.getSlotId();
         AdUtil.logDebug(slotId, "interstitial do load");
         adSlot.setMid(CoreConstant.MEDIA_ID);
         mid = adSlot.getMid();
         reqId = adSlot.getReqId();
         // A reqId supplied by the caller is kept; only an empty one is replaced.
         if (TextUtils.isEmpty(reqId)) {
            reqId = UUID.randomUUID().toString();
         }
         adSlot.setUuid(reqId);
         this.adSlot = adSlot;
         this.activity = activity;
         Stopwatch.InstanceHolder.instance.reset();
         AdUtil.logDebug(slotId, String.format(Locale.CHINA, "start ad request mid:%d,slotId:%d", mid, slotId));
         //埋点 广告加载
         requestStartTime = System.currentTimeMillis();
         // sdk_load is sent before the slot is validated, so a bad slot still produces a matching
         // sdk_load_fail pair.
         StatisticsImpl.getInstance().sendBuriedData("sdk_load", new BuriedDataBuilder().setSdkLoad(slotId, reqId, "a0"));
         //bid加载广告
         IHttpClient asyncClient = HttpClientFactory.getAsyncClient();
         // The bid header is added before the body is built. builderBidRequest fills
         // slotConfigBeanList with the slot's configuration and returns null, which this code
         // treats as a bad slot id.
         asyncClient.addBidHeader();
         ArrayList<ConfigBean.SlotConfigBean> slotConfigBeanList = new ArrayList<>();
         final JSONObject request = asyncClient.builderBidRequest(adSlot, SdkInitializerImpl.slotConfigs, slotConfigBeanList);
         if (request == null) {
            AdUtil.logWarn(slotId, "interstitial slot id error,check parameters");
            notifyLoadError(listener, new StarsAdError("21001", "interstitial slot id error,check parameters"));
            return;
         }
         // A timeout of 0 means no timer. Otherwise the timeout task reports 21008 through
         // notifyLoadError, which applies the same timer check as the success path.
         slotConfig = slotConfigBeanList.get(0);
         int requestTimeout = slotConfig.getTimeout();
         if (requestTimeout != 0) {
            Runnable timeoutTask = new Runnable() {
               @Override
               public void run() {
                  StarsAdError error = new StarsAdError("21008", "interstitial ad reqest timeout");
                  notifyLoadError(listener, error);
               }
            };
            requestTimer = new RequestTimer(requestTimeout, timeoutTask);
         }
         bidRequestTime = System.currentTimeMillis();
         //埋点 bid请求
         StatisticsImpl.getInstance().sendBuriedData("adx_load", new BuriedDataBuilder().setAdxLoad(slotId, reqId));
         // The response handler runs later and reads slotId, reqId, bidRequestTime and
         // requestTimer, so all of them are assigned before the post.
         asyncClient.post(new URL(CoreConstant.API_BASE_URL + "/bid?mid=" + mid).toString(), request.toString(), true, new TextResponseHandler() {
            @Override
            public void onSuccess(String response) {
               try {
                  //埋点 bid请求成功
                  StatisticsImpl.getInstance().sendBuriedData("adx_load_success", new BuriedDataBuilder().setAdxLoad(slotId, reqId).setAdxLoadSuccess(System.currentTimeMillis() - bidRequestTime));
                  try {
                     // An unparsable response is not fatal: the stored ad from getCacheAD(3) is
                     // parsed instead, and 21006 is reported only when neither yields an
                     // AdResponse. The return keeps the code check below from running on the
                     // fallback.
                     adResponse = AdUtil.parseAdResponse(response);
                  } catch (Exception e) {
                     //解析失败,获取缓存内容
                     String adCache = DataHelperFactory.getInstance().getCacheAD(3);
                     if (!TextUtils.isEmpty(adCache)) {
                        adResponse = AdUtil.parseAdResponse(adCache);
                     }
                     if (adResponse != null) {
                        handleLoadSuccess(InterstitialAdImpl.this, listener);
                     } else {
                        Timber.hiddenInPrint().e("interstitial ad analysis fail,interstitial ad response:" + response);
                        notifyLoadError(listener, new StarsAdError("21006", "interstitial ad analysis fail"));
                     }
                     return;
                  }
                  int errorCode;
                  // Success needs at least one ad and code 0. The fresh ad is passed to getCacheAD
                  // with its id, ecpm, cache flag, lifetime and raw response, and a non-empty
                  // result from that call replaces the parsed answer.
                  if (AdUtil.hasAd(adResponse) && adResponse.code == 0) {
                     String adId = adResponse.ads.get(0).id;
                     int ecpm = adResponse.ads.get(0).ecpm;
                     boolean autoCache = false; //是否自动缓存,默认不自动缓存
                     int cacheTime = 0;   //广告数据缓存失效时间
                     if (AdUtil.hasExtraInfo(adResponse)) {
                        autoCache = adResponse.ads.get(0).extraInfo.cacheable;
                        // A missing cacheMinutes defaults to 30, so cacheTime becomes 30 * 60 *
                        // 1000 = 1,800,000 ms. Without extra info, autoCache stays false and
                        // cacheTime stays 0.
                        Integer cacheMinutes = adResponse.ads.get(0).extraInfo.cacheMinutes;
                        if (cacheMinutes == null) {
                           cacheMinutes = 30;
                        }
                        cacheTime = cacheMinutes * 60 * 1000;
                     }
                     String adCache = DataHelperFactory.getInstance().getCacheAD(3, adId, ecpm, autoCache, cacheTime, response);
                     if (!TextUtils.isEmpty(adCache)) {
                        adResponse = AdUtil.parseAdResponse(adCache);
                     }
                     //加载成功,发起回调
                     handleLoadSuccess(InterstitialAdImpl.this, listener);
                  } else {
                     // The server's code is saved before adResponse may be replaced by the stored
                     // copy. A usable stored copy wins. Otherwise code 0 with no ad means the body
                     // lacked data (21006), and any non-zero server code N is passed on as
                     // StarsAdError(N, ...).
                     errorCode = adResponse.code;
                     //bid数据不可用,尝试获取缓存数据
                     String adCache = DataHelperFactory.getInstance().getCacheAD(3);
                     if (!TextUtils.isEmpty(adCache)) {
                        adResponse = AdUtil.parseAdResponse(adCache);
                     }
                     if (AdUtil.hasAd(adResponse) && adResponse.code == 0) {
                        //使用缓存数据，发起加载成功
                        handleLoadSuccess(InterstitialAdImpl.this, listener);
                     } else if (errorCode == 0) {
                        Timber.hiddenInPrint().e("interstitial ad no important data, ad response:" + response);
                        notifyLoadError(listener, new StarsAdError("21006", "interstitial ad analysis fail,ad no important data"));
                     } else {
                        //无广告
                        AdUtil.logWarn(slotId, "no ad fail");
                        notifyLoadError(listener, new StarsAdError(errorCode, "no ad resources returned"));
                     }
                  }
               } catch (Throwable e) {
                  // Any exception left uncaught in the success handler is reported as 21006.
                  Timber.e(e);
                  notifyLoadError(listener, new StarsAdError("21006", "unknow interstitial load fail"));
               }
            }

            @Override
            public void onFailure(Throwable e) {
               try {
                  //埋点 bid请求失败
                  StatisticsImpl.getInstance().sendBuriedData("adx_load_fail", new BuriedDataBuilder().setAdxLoad(slotId, reqId).setAdxLoadFail(System.currentTimeMillis() - bidRequestTime, "24002", e.toString()));
                  //bid请求失败,尝试获取缓存数据
                  String adCache = DataHelperFactory.getInstance().getCacheAD(3);
                  if (!TextUtils.isEmpty(adCache)) {
                     adResponse = AdUtil.parseAdResponse(adCache);
                  }
                  // The network-failure fallback only needs a non-null parse of the stored ad,
                  // unlike the success path, which also checks hasAd and code 0. Without a stored
                  // ad the error is 21002.
                  if (adResponse != null) {
                     //使用缓存数据，发起加载成功
                     handleLoadSuccess(InterstitialAdImpl.this, listener);
                  } else {
                     //无缓存数据，发起回调，加载失败
                     AdUtil.logError(slotId, e, "interstitial ad load fail");
                     notifyLoadError(listener, new StarsAdError("21002", "network error,check network state"));
                  }
               } catch (Throwable throwable) {
                  Timber.e(throwable);
                  notifyLoadError(listener, new StarsAdError("21006", "unknow interstitial load fail"));
               }
            }
         });
      } catch (Throwable throwable) {
         Timber.e(throwable, "interstitial ad load fail");
         notifyLoadError(listener, new StarsAdError("21008", "unknow ad load error"));
      }
   }

   //广告加载成功
   public static void handleLoadSuccess(InterstitialAdImpl insertAd, StarsAdManage.StarsInterstitialListener listener) {
      // Static, so the anonymous handler passes the outer instance and all state is written onto
      // insertAd. With a timer present, a false from stopIfPending discards the load with only a
      // debug log. adKey comes from getDspType, adId and the video URL come from the first ad, and
      // only that ad's first video is considered.
      try {
         if (insertAd.requestTimer != null && !insertAd.requestTimer.stopIfPending()) {
            AdUtil.logDebug(insertAd.slotId, "load success but request timeout");
            return;
         }
         AdUtil.logDebug(insertAd.slotId, "interstitial ad load success");
         insertAd.biddingResult = new AdEventTracker();
         insertAd.adKey = AdDataUtils.getDspType(insertAd.adResponse);
         insertAd.adId = insertAd.adResponse.ads.get(0).id;
         AdDataUtils.fillDefaultVideoCover(insertAd.adResponse);
         //获取视频素材地址
         String uri = "";
         if (AdUtil.hasVideo(insertAd.adResponse)) {
            uri = insertAd.adResponse.ads.get(0).material.content.videos.get(0).url;
         }
         //缓存视频素材
         if (!TextUtils.isEmpty(uri)) {
            File file = FileCache.InstanceHolder.instance.getVideoFile(uri);
            // A file counts as cached only if it exists with non-zero length; an empty file leads
            // to a fresh download into the same file.
            if (file.exists() && file.length() > 0) {
               //缓存已存在，不需要重新加载
               insertAd.cacheState = 1;
               insertAd.videoCached = true;
            } else {
               //本地无缓存，开启缓存加载任务并监听缓存加载成功
               insertAd.cacheState = 2;
               // The callback is stored in cacheTask and handed to the downloader, so this method
               // does not send the video-cached notice for this case.
               InterstitialCacheCallback cacheCallback = new InterstitialCacheCallback(insertAd, listener);
               insertAd.cacheTask = cacheCallback;
               ResourceDownloader.InstanceHolder.instance.downloadResource(uri, file, cacheCallback);
            }
         } else {
            insertAd.cacheState = 0;
         }
         // loaded is set before the listener runs, so a show called from inside
         // onInterstitialLoadSuccess finds the ad valid. The listener hears of the load before
         // sdk_load_success is sent and before onInterstitialVideoCached.
         insertAd.loaded = true;
         TrackingUtils.shuffleVersionIndex();
         if (listener != null) {
            listener.onInterstitialLoadSuccess(insertAd);
         }
         //埋点 sdk广告加载成功
         StatisticsImpl.getInstance().sendBuriedData("sdk_load_success", new BuriedDataBuilder().setSdkLoad(insertAd.slotId, insertAd.reqId, "a0").setSdkLoadSuccess(insertAd.adResponse.ads.get(0).ecpm, System.currentTimeMillis() - insertAd.requestStartTime));
         if (insertAd.videoCached && listener != null) {
            listener.onInterstitialVideoCached(insertAd);
         }
      } catch (Throwable throwable) {
         Timber.e(throwable);
      }
   }

   //广告加载失败
   public final void notifyLoadError(StarsAdManage.StarsInterstitialListener listener, StarsAdError error) {
      // Same timer gate as handleLoadSuccess: when stopIfPending returns false, neither the
      // listener nor the statistic is notified. The reported duration counts from
      // requestStartTime.
      try {
         if (requestTimer != null && !requestTimer.stopIfPending()) {
            return;
         }
         if (listener != null) {
            listener.onInterstitialLoadFail(error);
         }
         //埋点 sdk广告加载失败
         StatisticsImpl.getInstance().sendBuriedData("sdk_load_fail", new BuriedDataBuilder().setSdkLoad(slotId, reqId, "a0").setSdkLoadFail(System.currentTimeMillis() - requestStartTime, error.getCode(), error.getMsg()));
      } catch (Throwable throwable) {
         Timber.e(throwable);
      }
   }

   //广告展示失败回调
   public final void notifyShowError(StarsAdError error) {
      // Reports to the show-phase listener and sends sdk_show_fail, with the duration measured
      // from showTime.
      try {
         if (listener != null) {
            listener.onInterstitialAdShowError(error);
         }
         //埋点 sdk广告展示失败
         StatisticsImpl.getInstance().sendBuriedData("sdk_show_fail", new BuriedDataBuilder().setSdkShow(slotId, reqId, "a0").setSdkShowFail(System.currentTimeMillis() - showTime, error.getCode(), error.getMsg()));
      } catch (Throwable throwable) {
         Timber.e(throwable);
      }
   }

   /**
    * Only the show-phase listener is set here; load results go to the listener given to the
    * constructor.
    */
   @Override
   public void setInterstitialAdListener(StarsInterstitialAd.InterstitialAdListener listener) {
      this.listener = listener;
   }

   /**
    * @return 广告是否加载成功
    * <p>
    * 只有在广告加载成功后才可调用show显示插屏广告
    */
   @Override
   public boolean isValid() {
      // Only the loaded flag is checked, so the ad stays valid until destroy clears it.
      return loaded;
   }

   /**
    * @return 获取广告的eCPM
    */
   @Override
   public int getECPM() {
      // Returns the first ad's ecpm, or 0 before a load, after destroy, or when the answer has no
      // ad.
      if (AdUtil.hasAd(adResponse)) {
         return adResponse.ads.get(0).ecpm;
      } else {
         return 0;
      }
   }

   /**
    * 在activity展示广告
    */
   @Override
   public void showAd() {
      // Shows in the activity captured at load time. The dialog is built once and reused on later
      // calls, but materialType is refreshed from cacheState on every show. Any exception
      // dismisses a visible dialog, deletes the stored copy of this ad by id and reports 21004.
      final Activity activity1 = activity;
      try {
         if (loaded) {
            showTime = System.currentTimeMillis();
            //埋点 广告展示
            StatisticsImpl.getInstance().sendBuriedData("sdk_show", new BuriedDataBuilder().setSdkShow(slotId, reqId, "a0"));
            if (activity1 != null) {
               activity = activity1;
               if (dialog == null) {
                  dialog = new InterstitialAdDialog(activity1, adResponse, slotConfig, adSlot, adKey, biddingResult, new AdEventCallback(this));
               }
               dialog.materialType = cacheState;
               dialog.show();
            } else {
               if (listener != null) {
                  notifyShowError(new StarsAdError("21003", "activity is null,check activity"));
               }
            }
         } else {
            AdUtil.logWarn(slotId, "interstitial ad show fail,ad is expired");
            if (listener != null) {
               notifyShowError(new StarsAdError("21003", "interstitial ad is expired"));
            }
         }
      } catch (Throwable throwable) {
         Timber.e(throwable, "interstitial ad showAd fail");
         if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
         }
         DataHelperFactory.getInstance().deleteAdById(adId);
         if (listener != null) {
            notifyShowError(new StarsAdError("21004", "unknow ad show error"));
         }
      }
   }

   /**
    * 在指定activity展示广告
    *
    * @param activity 插屏广告的展示界面
    */
   @Override
   public void showAd(final Activity activity) {
      // Same steps as showAd(), but with the given activity. That activity replaces the stored
      // one, so lifecycle events are matched against it.
      try {
         if (loaded) {
            showTime = System.currentTimeMillis();
            //埋点 广告展示
            StatisticsImpl.getInstance().sendBuriedData("sdk_show", new BuriedDataBuilder().setSdkShow(slotId, reqId, "a0"));
            if (activity != null) {
               this.activity = activity;
               if (dialog == null) {
                  dialog = new InterstitialAdDialog(activity, adResponse, slotConfig, adSlot, adKey, biddingResult, new AdEventCallback(this));
               }
               dialog.materialType = cacheState;
               dialog.show();
            } else {
               if (listener != null) {
                  notifyShowError(new StarsAdError("21003", "activity is null,check activity"));
               }
            }
         } else {
            AdUtil.logWarn(slotId, "interstitial ad show fail,ad is expired");
            if (listener != null) {
               notifyShowError(new StarsAdError("21003", "interstitial ad is expired"));
            }
         }
      } catch (Throwable throwable) {
         Timber.e(throwable, "interstitial ad showAd fail");
         if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
         }
         DataHelperFactory.getInstance().deleteAdById(adId);
         if (listener != null) {
            notifyShowError(new StarsAdError("21004", "unknow ad show error"));
         }
      }
   }

   /**
    * 竞价成功后回调，上报竞价结果
    *
    * @param ecpm 广告出价
    */
   @Override
   public void biddingWin(String ecpm) {
      // The WIN price depends on the charge type. A non-zero charge type uses the ecpm passed in;
      // zero or a missing slotConfig uses the ad's own ecpm, so charge type 0 with an ad ecpm of
      // 150 reports "150" whatever is passed. Tracking is sent only when win URLs exist, but
      // bidding_success is sent either way.
      try {
         if (AdUtil.hasAd(adResponse)) {
            if (AdUtil.isNotEmpty(adResponse.ads.get(0).tracking.winUrls)) {
               if (slotConfig != null && slotConfig.getChargeType() != 0) {
                  if (biddingResult != null) {
                     biddingResult.setPrice(ecpm);
                  }
               } else {
                  if (biddingResult != null) {
                     biddingResult.setPrice(String.valueOf(adResponse.ads.get(0).ecpm));
                  }
               }
               TrackingUtils.reportEventsWithListener("WIN", adKey, adResponse.ads.get(0).tracking.winUrls, biddingResult);
            }
         }
         //埋点 bid获胜成功
         StatisticsImpl.getInstance().sendBuriedData("bidding_success", new BuriedDataBuilder().setSdkBiddingSuccess(slotId, reqId, "a0", AdDataUtils.parseFloatOrZero(ecpm)));
      } catch (Throwable throwable) {
         Timber.e(throwable);
      }
   }

   /**
    * 竞价失败后回调，上报竞价结果
    *
    * @param reason 失败原因
    * @param ecpm   广告出价
    */
   @Override
   public void biddingLoss(String reason, String ecpm) {
      // LOSE tracking carries the passed price and reason and runs only when loss URLs exist. The
      // stored ad is updated by id on every call, and bidding_fail is sent regardless.
      try {
         if (AdUtil.hasAd(adResponse)) {
            if (AdUtil.isNotEmpty(adResponse.ads.get(0).tracking.lossUrls)) {
               if (biddingResult != null) {
                  biddingResult.setPrice(ecpm);
                  biddingResult.setReason(reason);
               }
               TrackingUtils.reportEventsWithListener("LOSE", adKey, adResponse.ads.get(0).tracking.lossUrls, biddingResult);
            }
         }
         DataHelperFactory.getInstance().updateAdById(adId);
         //埋点 bid竞价失败
         StatisticsImpl.getInstance().sendBuriedData("bidding_fail", new BuriedDataBuilder().setSdkBiddingFail(slotId, reqId, "a0", AdDataUtils.parseFloatOrZero(ecpm), reason));
      } catch (Throwable throwable) {
         Timber.e(throwable);
      }
   }

   /**
    * 销毁广告
    */
   @Override
   public void destroy() {
      // The stored ad is updated only while adId is non-empty; adId is reset to an empty string at
      // the end, so a second call skips that update. The dialog is dismissed and the timer
      // cancelled before their references are dropped, and the lifecycle handler is removed
      // through the reference onShow registered.
      try {
         AdUtil.logInfo(slotId, "interstitial ad destroy");
         if (!TextUtils.isEmpty(adId)) {
            DataHelperFactory.getInstance().updateAdById(adId);
         }
         if (listener != null) {
            listener = null;
         }
         if (cacheTask != null) {
            cacheTask = null;
         }
         if (lifecycleListener != null) {
            ActivityLifecycleManager.Holder.INSTANCE.removeListener(lifecycleListener);
            lifecycleListener = null;
         }
         if (dialog != null) {
            dialog.dismiss();
            dialog = null;
         }
         if (adResponse != null) {
            adResponse = null;
         }
         if (slotConfig != null) {
            slotConfig = null;
         }
         if (requestTimer != null) {
            requestTimer.cancel();
            requestTimer = null;
         }
         if (activity != null) {
            activity = null;
         }
         if (biddingResult != null) {
            biddingResult = null;
         }
         loaded = false;
         videoCached = false;
         adId = "";
         adKey = "";
         reqId = "";
      } catch (Throwable throwable) {
         Timber.e(throwable);
      }
   }

   /**
    * Passes dialog events back to the owning ad. It reads the ad's fields when each event fires,
    * so changes made by destroy are seen.
    */
   public static class AdEventCallback implements InterstitialAdDialog.AdCallback {
      public final InterstitialAdImpl ad;

      public AdEventCallback(InterstitialAdImpl ad) {
         this.ad = ad;
      }

      @Override
      public void onShow() {
         // sdk_show_success carries the time since showAd. The lifecycle handler is registered at
         // most once per ad, guarded by lifecycleListener, and the listener is notified last.
         try {
            AdUtil.logDebug(ad.slotId, "interstitial ad show");
            int ecpm = 0;
            if (AdUtil.hasAd(ad.adResponse)) {
               ecpm = ad.adResponse.ads.get(0).ecpm;
            }
            //埋点 广告展示成功
            StatisticsImpl.getInstance().sendBuriedData("sdk_show_success", new BuriedDataBuilder().setSdkShow(ad.slotId, ad.reqId, "a0").setSdkShowSuccess(ecpm, System.currentTimeMillis() - ad.showTime));
            //广告展示后删除广告缓存
            DataHelperFactory.getInstance().deleteAdById(ad.adId);
            //注册界面监听事件
            if (ad.lifecycleListener == null) {
               ActivityEventHandler handler = new ActivityEventHandler();
               ad.lifecycleListener = handler;
               ActivityLifecycleManager.Holder.INSTANCE.listeners.add(new WeakReference<>(handler));
            }
            if (ad.listener != null) {
               ad.listener.onInterstitialAdShow();
            }
         } catch (Exception e) {
            Timber.e(e);
         }
      }

      @Override
      public void onClose() {
         try {
            // The listener is told before destroy runs, because destroy clears it.
            if (ad.listener != null) {
               ad.listener.onInterstitialAdClose();
            }
            AdUtil.logInfo(ad.slotId, "interstitial ad close");
            ad.destroy();
         } catch (Throwable throwable) {
            Timber.e(throwable);
         }
      }

      /**
       * Inner class, so it reaches the ad through the enclosing callback's field.
       */
      public class ActivityEventHandler implements ActivityLifecycleManager.ActivityEventListener {

         //按生命周期事件的序号分发
         @Override
         public void onEvent(ActivityLifecycleManager.ActivityEvent event, Activity activity) {
            try {
               // Events from other activities are ignored, as are all events after destroy,
               // because destroy nulls ad.activity. Ordinal 1 reports the deeplink return, 2
               // resumes, 3 pauses, 4 marks the deeplink background, and 5 destroys; any other
               // ordinal does nothing. Exceptions are swallowed.
               if (ad.activity != null && AdUtil.isSameActivity(ad.activity, activity)) {
                  switch (event.ordinal()) {
                     case 1:
                        reportDeeplinkReturn(ad);
                        break;
                     case 2:
                        resumeAd(ad);
                        break;
                     case 3:
                        pauseAd(ad);
                        break;
                     case 4:
                        onDeeplinkBackground(ad);
                        break;
                     case 5:
                        ad.destroy();
                        break;
                     default:
                        break;
                  }
               }
            } catch (Exception ignore) {
            }
         }
      }
   }

   //恢复广告
   public static void resumeAd(InterstitialAdImpl insertAd) {
      // Undoes pauseAd step by step: video playback, the close-button countdown, the shake, rotate
      // and slide animations, shake-trigger registration under the dialog uuid, and the dialog
      // countdown. Nothing happens without a dialog.
      if (insertAd.dialog != null) {
         try {
            if (insertAd.dialog.videoView != null) {
               insertAd.dialog.videoView.setPlaying(true);
            }
            if (insertAd.dialog.closeButton != null && insertAd.dialog.closeButton.countdownTimer != null) {
               insertAd.dialog.closeButton.countdownTimer.resume();
            }
            if (insertAd.dialog.shakeView != null) {
               insertAd.dialog.shakeView.startShake();
            }
            if (insertAd.dialog.rotateView != null) insertAd.dialog.rotateView.startAnimation();
            if (insertAd.dialog.slideView != null) insertAd.dialog.slideView.startSlide();
            if (insertAd.dialog.shakeDetector != null) {
               TriggerRegistry.RegistryHolder.instance.register(insertAd.dialog.activity, insertAd.dialog.uuid, 3);
               insertAd.dialog.shakeDetector.start();
            }
            // The flag is still set here only if no background event cleared it after the deeplink
            // attempt. Clearing it first makes the DEEPLINK_FAIL report and the landing-page
            // fallback run once.
            if (insertAd.dialog.deeplinkPending) {
               insertAd.dialog.deeplinkPending = false;
               //默认重试一次
               AdLoader adLoader = AdLoader.Holder.INSTANCE;
               adLoader.reportEvent("DEEPLINK_FAIL", insertAd.dialog.adData, insertAd.dialog.mid, insertAd.dialog.slotId, insertAd.dialog.uuid);
               adLoader.openLandingPage(insertAd.dialog.activity, insertAd.dialog.adData, null);
            }
            if (insertAd.dialog.countdownTimer != null) {
               insertAd.dialog.countdownTimer.resume();
            }
         } catch (Throwable throwable) {
            Timber.e(throwable);
         }
      }
   }

   //暂停广告
   public static void pauseAd(InterstitialAdImpl insertAd) {
      // Sets clickInProgress, then stops each running part of the dialog. The shake registration
      // is removed under the same uuid that resumeAd registers.
      if (insertAd.dialog != null) {
         try {
            insertAd.dialog.clickInProgress = true;
            if (insertAd.dialog.videoView != null) {
               insertAd.dialog.videoView.setPlaying(false);
            }
            if (insertAd.dialog.closeButton != null && insertAd.dialog.closeButton.countdownTimer != null) {
               insertAd.dialog.closeButton.countdownTimer.pause();
            }
            if (insertAd.dialog.shakeView != null) {
               insertAd.dialog.shakeView.pauseShake();
            }
            if (insertAd.dialog.rotateView != null) insertAd.dialog.rotateView.stopAnimation();
            if (insertAd.dialog.slideView != null) insertAd.dialog.slideView.stopSlide();
            if (insertAd.dialog.shakeDetector != null) {
               TriggerRegistry.RegistryHolder.instance.unregister(insertAd.dialog.activity, insertAd.dialog.uuid);
               insertAd.dialog.shakeDetector.stop();
            }
            if (insertAd.dialog.countdownTimer != null) {
               insertAd.dialog.countdownTimer.pause();
            }
         } catch (Throwable throwable) {
            Timber.e(throwable);
         }
      }
   }

   //深度链接跳转后进入后台,记录开始时间
   public static void onDeeplinkBackground(InterstitialAdImpl insertAd) {
      // Acts only while a deeplink is pending, and clears the flag so resumeAd does not count it
      // as a failure. The start time stored in the shared Stopwatch here is what
      // reportDeeplinkReturn measures against. DEEPLINK_START tracking is sent only when the first
      // ad has start URLs.
      if (insertAd.dialog != null) {
         try {
            if (insertAd.dialog.deeplinkPending) {
               insertAd.dialog.deeplinkPending = false;
               Timber.hiddenInPrint().d("deeplink background start");
               //Deeplink 跳转开始
               if (AdUtil.hasTracking(insertAd.dialog.adData) && AdUtil.isNotEmpty(insertAd.dialog.adData.ads.get(0).tracking.deeplinkStartUrls)) {
                  TrackingUtils.reportEvents("DEEPLINK_START", insertAd.dialog.requestId, insertAd.dialog.adData.ads.get(0).tracking.deeplinkStartUrls);
               }
               Stopwatch.InstanceHolder.instance.startTime = System.currentTimeMillis();
               //埋点 深度链接后台开始
               StatisticsImpl.getInstance().sendBuriedData("sdk_dp_background", new BuriedDataBuilder().setDp(insertAd.dialog.slotId, insertAd.dialog.uuid, 0L));
               AdUtil.logInfo(insertAd.dialog.slotId, "deeplink success");
               AdLoader.Holder.INSTANCE.reportEvent("DEEPLINK_SUCCESS", insertAd.dialog.adData, insertAd.dialog.mid, insertAd.dialog.slotId, insertAd.dialog.uuid);
            }
         } catch (Throwable throwable) {
            Timber.e(throwable);
         }
      }
   }

   //深度链接返回后,上报后台停留时长
   public static void reportDeeplinkReturn(InterstitialAdImpl insertAd) {
      // A stop() result of -1 is treated as no recorded background start and produces only a debug
      // log. Any other value is reported as the background duration in DEEPLINK_END tracking (when
      // end URLs exist) and in sdk_dp_reception.
      if (insertAd.dialog != null) {
         try {
            long time = Stopwatch.InstanceHolder.instance.stop();
            if (time != -1) {
               Timber.hiddenInPrint().d("dp background duration:" + time);
               //Deeplink 跳转结束
               if (AdUtil.hasTracking(insertAd.dialog.adData) && AdUtil.isNotEmpty(insertAd.dialog.adData.ads.get(0).tracking.deeplinkEndUrls)) {
                  TrackingUtils.reportEvents("DEEPLINK_END", insertAd.dialog.requestId, insertAd.dialog.adData.ads.get(0).tracking.deeplinkEndUrls);
               }
               //埋点 深度链接后台结束
               StatisticsImpl.getInstance().sendBuriedData("sdk_dp_reception", new BuriedDataBuilder().setDp(insertAd.dialog.slotId, insertAd.dialog.uuid, time));
            } else {
               Timber.hiddenInPrint().d("no dp start");
            }
         } catch (Throwable throwable) {
            Timber.e(throwable);
         }
      }
   }
}
