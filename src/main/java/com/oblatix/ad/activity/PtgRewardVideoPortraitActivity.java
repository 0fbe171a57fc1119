/*
 * Shows a portrait-locked rewarded ad screen. onCreate looks up the ad data and slot stored under
 * the intent's "VIDEO_ADVERT_ID" and copies media size and URL into a RewardVideoController. It
 * then either starts a video cover plus web template or loads an HTML page into a
 * RewardCoverController. The controller is the state shared by every lifecycle callback: resume
 * and pause send page-visibility events to the JS page, and window-focus changes pause or resume
 * the video. closeAd tears all of it down, sends onAdClose to the slot's listeners, unregisters
 * the slot and finishes; a failed setup first sends onRenderError with code 10016.
 */
package com.oblatix.ad.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.oblatix.MediaType2;
import com.oblatix.CurrentDialogHolder;
import com.oblatix.AdLoader;
import com.oblatix.AdCrypto;
import com.oblatix.InstalledNotifyTask;
import com.oblatix.UninstallCleanupTask;
import com.oblatix.ApkCacheRegistry;
import com.oblatix.AdRequest;
import com.oblatix.MainThreadHandler;
import com.oblatix.AdMaterial;
import com.oblatix.IsPlayingCallable;
import com.oblatix.VideoPauseRunnable;
import com.oblatix.VideoData;
import com.oblatix.ShakeViewTracker;
import com.oblatix.SlotRecord;
import com.oblatix.RewardVideoShowNotifier;
import com.oblatix.NoOpRunnable;
import com.oblatix.RemoteConfig;
import com.oblatix.AdSizeInfo;
import com.oblatix.TimedSegmentCache;
import com.oblatix.VideoPlaybackState;
import com.oblatix.RewardCoverController;
import com.oblatix.DownloadListenerRegistry;
import com.oblatix.DownloadEventForwarder;
import com.oblatix.H5TimeoutTask;
import com.oblatix.VideoStateNotifier;
import com.oblatix.RewardVideoController;
import com.oblatix.AdManager;
import com.oblatix.AdTracker3;
import com.oblatix.AdDialogLauncher;
import com.oblatix.StringUtils2;
import com.oblatix.AdTaskExecutor;
import com.oblatix.AdLogoHelper;
import com.oblatix.ad.component.videoplayer2.PtgCoreVideo;
import com.oblatix.ad.widget.web.AdTemplateWebView;
import com.oblatix.adsdk.R;
import com.oblatix.adsdk.lib.PtgAdSdk;
import com.oblatix.adsdk.lib.core.model.AdErrorImpl;
import com.oblatix.adsdk.lib.interf.PtgRewardVideoAd;
import com.oblatix.adsdk.lib.model.AdSlot;
import com.oblatix.adsdk.lib.model.AppInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@NBSInstrumented
public class PtgRewardVideoPortraitActivity extends PtgBaseVideoActivity {
    /**
     * Handed to the controller as closeFlag in onCreate, so the activity and the controller share
     * one flag instance.
     */
    public AtomicBoolean stateFlag = new AtomicBoolean(false);
    /**
     * 广告控制层，负责所有业务逻辑
     */
    public RewardVideoController controller;
    /**
     * Created at the end of onCreate and released in onDestroy; it stays null when onCreate
     * finishes early because of saved state or a missing intent.
     */
    public AdLoader rewardLoader;
    public static final int NO_VALUE = 0;

    public PtgRewardVideoPortraitActivity() {
        new AtomicBoolean();
    }

    /**
     * Must run before any findViewById in onCreate, because every view ID bound there comes from
     * this layout.
     */
    public void setupLayout() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.ys_activity_reward_video_web);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        if (controller != null) {
            // 广告响应器恢复
            if (controller.interactionHelper != null) {
                controller.interactionHelper.reset(controller.pageState);
            }
            // 通知js页面可见
            controller.evaluateJs("onPageVisibilityChanged", RewardVideoController.buildJson(new Object[][]{{"hidden", Boolean.FALSE}}));
            // 处理安装包状态跟踪
            Context ctx = PtgAdSdk.getContext();
            VideoData ad = controller.adItem;
            // A non-empty "uninstall_apk_path" in RemoteConfig reschedules the cleanup task.
            // removeCallbacks runs first, so repeated resumes leave only one pending run, 3000 ms
            // after the latest resume. Otherwise the installed-package check runs, and only for
            // ads whose retryCount is 0.
            if (!TextUtils.isEmpty(ctx == null ? "" : RemoteConfig.getString(ctx, "uninstall_apk_path"))) {
                Handler cleanupHandler = ApkCacheRegistry.cleanupHandler;
                UninstallCleanupTask cleanupTask = ApkCacheRegistry.cleanupTask;
                cleanupHandler.removeCallbacks(cleanupTask);
                cleanupHandler.postDelayed(cleanupTask, 3000L);
            } else if (ad != null && ad.retryCount == 0) {
                AppInfo app = ad.appInfo;
                if (app != null) {
                    String pkg = app.getPackage_name();
                    if (!TextUtils.isEmpty(pkg)) {
                        PackageManager pm = ctx.getPackageManager();
                        boolean installed = false;
                        try {
                            // The package counts as installed only if the lookup succeeds, the
                            // FLAG_INSTALLED bit is set and versionCode is positive;
                            // NameNotFoundException or any other exception leaves installed false.
                            PackageInfo pkgInfo = pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
                            if (pkgInfo != null && pkgInfo.applicationInfo != null
                                    && (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_INSTALLED) != 0
                                    && pkgInfo.versionCode > 0) {
                                installed = true;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            installed = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                            installed = false;
                        }
                        if (installed) {
                            // The notification runs through AdTaskExecutor instead of inline,
                            // keyed by the ad's errorMessage and carrying its app name.
                            AdTaskExecutor.execute(new InstalledNotifyTask(ad.errorMessage, ad.getAppName()));
                        }
                    }
                }
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // 隐藏当前浮层
        if (controller != null) {
            if (controller.interactionHelper != null) {
                // Closes the overlay dialog tied to the tracker's adId before the page is reported
                // hidden.
                AdDialogLauncher.dismiss(controller.interactionHelper.adId);
            }
            // 通知js页面隐藏
            controller.evaluateJs("onPageVisibilityChanged", RewardVideoController.buildJson(new Object[][]{{"hidden", Boolean.TRUE}}));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned early, so the check keeps onDestroy from failing in that
        // case.
        if (rewardLoader != null) {
            rewardLoader.release();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A recreated instance (non-null savedInstanceState) is finished at once and is never
        // restored; the controller is only built from the registry on a fresh launch.
        // activityCreateEndIns is still called so it pairs with the begin call above.
        if (savedInstanceState != null || intent == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        setupLayout();
        RewardVideoController ctrl = new RewardVideoController();
        controller = ctrl;
        AtomicBoolean flag = stateFlag;
        // The controller holds the activity only weakly; closeAd clears this reference and drops
        // it.
        WeakReference reference = ctrl.activityRef = new WeakReference<>(this);
        ctrl.closeFlag = flag;
        Activity activity = (Activity) reference.get();
        // initDone becomes true only when the activity, the ad item, its request and a non-empty
        // mediaUrl all exist; any missing piece takes the error path below.
        boolean initDone = false;
        if (activity != null) {
            ctrl.slotId = activity.getIntent().getStringExtra("VIDEO_ADVERT_ID");
            ctrl.adItem = (VideoData) DownloadListenerRegistry.getInstance().adMap.get(ctrl.slotId);
            ctrl.adSlot = (AdSlot) DownloadListenerRegistry.getInstance().slotMap.get(ctrl.slotId);
            ctrl.segmentCache = new TimedSegmentCache();
            VideoData ad = ctrl.adItem;
            if (ad != null) {
                AdRequest request = ad.request;
                if (request != null) {
                    ctrl.rewardConfig = request;
                    // The assignment both stores the flag on the controller and picks the branch.
                    // When it is set, size, media URL and cover URL come from material.sizeInfo.
                    // Otherwise they come from the first entry of material.images, which supplies
                    // no cover URL, so extraInfo stays unset.
                    if (ctrl.countdownEnabled = ad.isCountdownEnabled()) {
                        AdMaterial material = ctrl.adItem.material;
                        AdSizeInfo sizeInfo;
                        if (material != null) {
                            sizeInfo = material.sizeInfo;
                        } else {
                            sizeInfo = null;
                        }
                        if (sizeInfo != null) {
                            ctrl.imageWidth = sizeInfo.width;
                            ctrl.imageHeight = sizeInfo.height;
                            ctrl.mediaUrl = sizeInfo.url;
                            ctrl.extraInfo = sizeInfo.coverUrl;
                        }
                    } else {
                        AdMaterial material = ctrl.adItem.material;
                        List list;
                        if (material != null) {
                            list = material.images;
                        } else {
                            list = null;
                        }
                        SlotRecord record;
                        if (list != null && !list.isEmpty()) {
                            record = (SlotRecord) list.get(0);
                        } else {
                            record = null;
                        }
                        if (record != null) {
                            ctrl.imageWidth = record.width;
                            ctrl.imageHeight = record.height;
                            ctrl.mediaUrl = record.url;
                        }
                    }
                    // Even with an ad and a request present, an empty mediaUrl leaves initDone
                    // false and ends in the render-error path.
                    if (!StringUtils2.isEmpty((CharSequence) ctrl.mediaUrl)) {
                        VideoData item = ctrl.adItem;
                        if (item != null && item.retryCount == 0) {
                            String key = item.errorMessage;
                            DownloadEventForwarder forwarder = ctrl.downloadForwarder;
                            // The controller's forwarder is stored under the hashed errorMessage,
                            // replacing any entry already held for that key. closeAd removes the
                            // same AdCrypto.hashKey of the same string, so both sides must keep
                            // the retryCount == 0 condition and the hashing in step. Nothing is
                            // stored when the key is empty or the forwarder is null.
                            HashMap map = ApkCacheRegistry.forwarders;
                            if (!TextUtils.isEmpty(key) && forwarder != null) {
                                String hashedKey = AdCrypto.hashKey(key);
                                if (map.containsKey(hashedKey)) {
                                    map.remove(hashedKey);
                                }
                                map.put(hashedKey, forwarder);
                            }
                        }
                        initDone = true;
                    }
                }
            }
        }
        // 控制层初始化失败，直接通知错误并关闭
        if (!initDone) {
            // Every listener registered for the slot receives onRenderError with code 10016.
            // closeAd then also sends them onAdClose and unregisters the slot. With a null slotId
            // no listener is notified.
            DownloadListenerRegistry registry = DownloadListenerRegistry.getInstance();
            String slotId = ctrl.slotId;
            AdErrorImpl error = new AdErrorImpl();
            error.code = 10016;
            error.message = "数据初始化失败";
            if (slotId != null) {
                List list = (List) registry.listenerMap.get(slotId);
                if (list != null && !list.isEmpty()) {
                    for (PtgRewardVideoAd.RewardAdInteractionListener listener : (List<PtgRewardVideoAd.RewardAdInteractionListener>) list) {
                        listener.onRenderError(error);
                    }
                }
            }
            closeAd();
        } else {
            // 绑定视图
            controller.adContainer = findViewById(R.id.ptg_video_reward_container);
            controller.nativeContainer = findViewById(R.id.ptg_reward_root);
            controller.progressBar = findViewById(R.id.ptg_reward_playable_loading);
            ImageView adLogoIv = findViewById(R.id.ptg_sdk_ad_logo_iv);
            AdLogoHelper.apply(adLogoIv);
            controller.interactionHelper = new ShakeViewTracker(controller.adItem, controller.pageBridge);
            FrameLayout rootLayout = controller.nativeContainer;
            controller.interactionHelper.rootView = rootLayout;
            controller.interactionHelper.containerView = rootLayout;
            // Tracking of the root layout is attached only when an AdManager instance exists.
            if (AdManager.instance != null) {
                AdTracker3.track(rootLayout, (View) rootLayout, (View) null);
            }
            // The loading indicator is made visible here and is not hidden anywhere in this class.
            if (controller.progressBar != null) {
                controller.progressBar.setVisibility(View.VISIBLE);
            }

            // The playback settings handed to the cover controller are filled from the request's
            // video width, the stored image dimensions, the countdown flag and the media URL.
            VideoPlaybackState videoCfg = new VideoPlaybackState();
            videoCfg.width = controller.rewardConfig.videoWidth;
            videoCfg.height = controller.imageWidth;
            videoCfg.progress = controller.imageHeight;
            videoCfg.isPrepared = controller.countdownEnabled;
            videoCfg.sourceUrl = controller.mediaUrl;
            controller.templateHolder = new RewardCoverController(this, videoCfg);
            // VideoStateNotifier wraps the controller, so container events from the cover
            // controller reach the controller.
            controller.templateHolder.setContainerListener(new VideoStateNotifier(controller));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The cover controller fills the whole ad container (MATCH_PARENT in both directions).
            controller.adContainer.addView(controller.templateHolder, layoutParams);
            if (controller.countdownEnabled) {
                RewardCoverController coverMgr = controller.templateHolder;
                String url = controller.mediaUrl;
                String coverUrl = controller.extraInfo;
                coverMgr.setAdType(MediaType2.VIDEO);
                coverMgr.initCover();
                String finalUrl;
                // The cover image uses extraInfo when it is non-empty and otherwise falls back to
                // the media URL; for example, a sizeInfo with an empty coverUrl makes loadCover
                // receive mediaUrl.
                if (!StringUtils2.isEmpty((CharSequence) coverUrl)) {
                    finalUrl = coverUrl;
                } else {
                    finalUrl = url;
                }
                coverMgr.loadCover(finalUrl);
                if (!coverMgr.released) {
                    PtgCoreVideo video = coverMgr.video;
                    if (video != null) {
                        // States 4 and 6 resume playback. Any other state starts playback only if
                        // it has not started yet: the 5000 ms timeout task is rescheduled
                        // (removeCallbacks keeps a single pending copy) before startPlayback, and
                        // playStarted blocks any later restart through this path.
                        int state = video.playState;
                        // 4、6 为可恢复的暂停状态，否则首次启动播放并开始超时计时
                        if (state == 4 || state == 6) {
                            video.resumePlayback();
                        } else if (!coverMgr.playStarted) {
                            coverMgr.handler.removeCallbacks(coverMgr.timeoutTask);
                            coverMgr.handler.postDelayed(coverMgr.timeoutTask, 5000L);
                            coverMgr.video.startPlayback();
                            coverMgr.playStarted = true;
                        }
                    }
                }
                // The web template receives the buildJsParams output as HTML with a null base URL
                // and UTF-8 encoding.
                if (controller.templateHolder != null) {
                    String jsonParam = controller.buildJsParams();
                    WebView webView = controller.templateHolder.webView;
                    if (!(webView instanceof View)) {
                        JSHookAop.loadDataWithBaseURL(webView, null, jsonParam, "text/html", "UTF-8", null);
                        webView.loadDataWithBaseURL(null, jsonParam, "text/html", "UTF-8", null);
                    } else {
                        NBSWebLoadInstrument.loadDataWithBaseURL((View) webView, (String) null, jsonParam, "text/html",
                                "UTF-8", (String) null);
                    }
                }
                // Sound is muted only when the request's muteMode equals 1; every other value
                // leaves it audible.
                controller.templateHolder.setMute(controller.rewardConfig.muteMode == 1);
            } else {
                // In the non-countdown branch no video is started here; the page built by
                // buildJsParams is handed straight to loadHtml.
                String pageHtml = controller.buildJsParams();
                controller.templateHolder.loadHtml(pageHtml);
            }
            // Both branches arm H5TimeoutTask for 5000 ms on the controller's mainHandler; closeAd
            // clears every message on that handler, which cancels the task if the ad closes first.
            controller.mainHandler.postDelayed(new H5TimeoutTask(controller), 5000L);
        }
        // Posted for both the success and the failure path, so it runs on the main thread after
        // onCreate has returned, even after closeAd has started finishing the activity.
        MainThreadHandler.handler.post(new RewardVideoShowNotifier(this, intent));
        rewardLoader = new AdLoader();
        // The loader starts with a no-op callback and is released in onDestroy.
        rewardLoader.load(this, new NoOpRunnable());
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public final void onBackPressed() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture instrumentation sees every touch before normal dispatch, and the result of
        // super is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 关闭广告，清理所有资源
     */
    @Override
    public final void closeAd() {
        // The global dialog is dismissed only if it is showing and its host activity is not
        // already finishing. Any exception is swallowed, and the holder is cleared in finally
        // either way, so a stale dialog is never kept.
        Dialog dialog = CurrentDialogHolder.currentDialog;
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    Context context = dialog.getContext();
                    if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                        dialog.dismiss();
                    }
                }
            } catch (Exception e) {
            } finally {
                CurrentDialogHolder.currentDialog = null;
            }
        }
        RewardVideoController ctrl = controller;
        if (ctrl != null) {
            RewardCoverController coverMgr = ctrl.templateHolder;
            if (coverMgr != null) {
                // released is set first, so onWindowFocusChanged and the start check in onCreate
                // skip this cover from now on. The timeout task is removed before the video is
                // released so it cannot fire against a released player.
                coverMgr.released = true;
                coverMgr.handler.removeCallbacks(coverMgr.timeoutTask);
                PtgCoreVideo video = coverMgr.video;
                if (video != null) {
                    video.release(false);
                    coverMgr.video = null;
                }
                if (coverMgr.callback != null) {
                    coverMgr.callback = null;
                }
                AdTemplateWebView webView = coverMgr.webView;
                if (webView != null) {
                    webView.destroy();
                    coverMgr.webView = null;
                }
                ImageView coverView = coverMgr.coverView;
                if (coverView != null) {
                    coverView.setImageBitmap(null);
                    coverMgr.coverView = null;
                }
                coverMgr.adData = null;
                ctrl.templateHolder = null;
            }
            // removeCallbacksAndMessages(null) drops every pending task on the controller's
            // handler, including H5TimeoutTask, before the handler reference is cleared.
            Handler handler = ctrl.mainHandler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                ctrl.mainHandler = null;
            }
            ShakeViewTracker tracker = ctrl.interactionHelper;
            if (tracker != null) {
                tracker.stop();
                tracker.rootView = null;
                tracker.containerView = null;
                tracker.listener = null;
                ctrl.interactionHelper = null;
            }
            Reference reference = ctrl.activityRef;
            if (reference != null) {
                reference.clear();
                ctrl.activityRef = null;
            }
            // Mirrors the registration in onCreate: same retryCount == 0 condition and same hashed
            // errorMessage key, so the forwarder stored there is removed here.
            VideoData ad = ctrl.adItem;
            if (ad != null && ad.retryCount == 0) {
                String key = ad.errorMessage;
                HashMap map = ApkCacheRegistry.forwarders;
                if (!TextUtils.isEmpty(key)) {
                    map.remove(AdCrypto.hashKey(key));
                }
            }
            // Each listener for the slot receives onAdClose before the slot is unregistered; a
            // null slotId skips the notification.
            DownloadListenerRegistry registry = DownloadListenerRegistry.getInstance();
            String slotId = ctrl.slotId;
            if (slotId != null) {
                List list = (List) registry.listenerMap.get(slotId);
                if (list != null && !list.isEmpty()) {
                    for (PtgRewardVideoAd.RewardAdInteractionListener listener : (List<PtgRewardVideoAd.RewardAdInteractionListener>) list) {
                        listener.onAdClose();
                    }
                }
            }
            DownloadListenerRegistry.getInstance().unregister(ctrl.slotId);
            // With controller null, later onResume, onPause and onWindowFocusChanged calls do
            // nothing, and a second closeAd only handles the dialog and finish.
            controller = null;
            // finish() is reached only when the activity is not already finishing, in both the
            // controller and the no-controller branch.
            if (isFinishing()) {
                return;
            }
        } else if (isFinishing()) {
            return;
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each key press is reported to instrumentation before default handling, so the back key
        // still reaches the empty onBackPressed.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        RewardVideoController ctrl = controller;
        if (ctrl == null) {
            return;
        }
        // On focus loss the video is paused only when the cover is live and isPlaying reports
        // true. invokeSafely falls back to wasPlaying when the check cannot run, and state 7 is
        // skipped. The pause is posted through runOnMain.
        if (!hasFocus) {
            if (ctrl.countdownEnabled && ctrl.templateHolder != null && !ctrl.templateHolder.released) {
                PtgCoreVideo vp = ctrl.templateHolder.video;
                if (vp != null) {
                    Boolean playing = (Boolean) PtgCoreVideo.invokeSafely(new IsPlayingCallable(vp), Boolean.valueOf(vp.wasPlaying));
                    if (playing && ctrl.templateHolder.video.playState != 7) {
                        PtgCoreVideo.runOnMain(new VideoPauseRunnable(ctrl.templateHolder.video));
                    }
                }
            }
            return;
        }
        if (!ctrl.countdownEnabled || ctrl.templateHolder == null || ctrl.templateHolder.released) {
            return;
        }
        PtgCoreVideo vp = ctrl.templateHolder.video;
        if (vp == null) {
            return;
        }
        // 7 为播放完成，不再恢复
        if (vp.playState == 7) {
            return;
        }
        // Like onCreate, only states 4 and 6 are resumed; any other state is left alone on focus
        // gain.
        if (vp.playState == 4 || vp.playState == 6) {
            vp.resumePlayback();
        }
    }

    @Override
    public void onStart() {
        // The super call sits between the begin and end instrumentation calls, so the measurement
        // covers the framework's start work; onRestart follows the same pattern.
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        // onStop reports to instrumentation before the framework's own stop handling runs.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
