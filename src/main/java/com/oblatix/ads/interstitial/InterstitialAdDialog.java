package com.oblatix.ads.interstitial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oblatix.ads.banner.AdUtil;
import com.oblatix.ads.banner.InterstitialAdImpl;
import com.oblatix.ads.core.bean.AdSlot;
import com.oblatix.ads.core.bean.BuriedDataBuilder;
import com.oblatix.ads.core.bean.ConfigBean;
import com.oblatix.ads.core.bean.StarsAdError;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.core.statistics.StatisticsImpl;
import com.oblatix.ads.model.AdEventTracker;
import com.oblatix.ads.model.AdResponse;
import com.oblatix.ads.helper.AdDataUtils;
import com.oblatix.ads.helper.AdLoader;
import com.oblatix.ads.helper.CountdownTimer;
import com.oblatix.ads.helper.FileCache;
import com.oblatix.ads.helper.ResourceDownloader;
import com.oblatix.ads.helper.TrackingUtils;
import com.oblatix.ads.open.util.CacheEnum;
import com.oblatix.ads.open.widget.FeedbackDialog;
import com.oblatix.ads.open.widget.StarsCountdownImageView;
import com.oblatix.ads.open.widget.StarsRotateView;
import com.oblatix.ads.open.widget.StarsShakeView;
import com.oblatix.ads.open.widget.StarsSlideView;
import com.oblatix.ads.open.widget.video.StarsVideoView;
import com.oblatix.ads.progress.AbstractVideoProgressListener;
import com.oblatix.ads.trigger.ShakeDetector;
import com.oblatix.ads.trigger.SwipeDetector;
import com.oblatix.ads.trigger.TriggerRegistry;
import com.oblatix.ads.ui.CountdownImageTimer;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Dialog for one interstitial ad, always built from the first item of adData.ads, showing an image
 * or video. It reports impressions, clicks and video progress. adCallback is cast to
 * InterstitialAdImpl.AdEventCallback wherever it is used.
 */
@NBSInstrumented
public class InterstitialAdDialog extends Dialog {


    public interface AdCallback {
        void onShow();

        void onClose();
    }

    public int clickType ;//广告点击的类型
    public Activity activity;
    public AdCallback adCallback;
    public AdResponse adData;
    public ConfigBean.SlotConfigBean slotConfig;//广告位
    public String uuid;
    public long mid;
    public long slotId;
    public int materialType;//素材
    public View mediaView;//展示媒体的view
    public String imageUrl;//图片url
    public ImageView imageView;//图片
    public StarsVideoView videoView;//视频view
    public ImageView soundButton;//静音按钮
    public StarsCountdownImageView closeButton;//关闭按钮
    public View feedbackButton;//反馈按钮
    public boolean hasCountdown;//是否有倒计时样式
    public boolean muted;//是否静音
    public int shakeSensitivity;//摇一摇灵敏度
    public int rotateThreshold;//旋转角度灵敏度
    public int minSlideDistance;//滑动距离
    public boolean fullScreenClick;
    public ResourceDownloader.BatchListener imageLoadCallback;//资源下载回调
    public ShakeDetector shakeDetector;//抖动控制器
    public String requestId;

    public CountdownTimer countdownTimer;

    public boolean destroyed = false;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean clickInProgress = false;
    /** A click handed a deep link to another app; its outcome is awaited (resume or background). */
    public boolean deeplinkPending;

    public boolean shown;//是否已经展示
    public boolean videoFinished = false;
    public boolean clicked;//是否已经点击跳转
    public AdEventTracker eventTracker;//负责展示点击滑动的上报

    public View rootView;
    public StarsShakeView shakeView;
    public StarsRotateView rotateView;
    public StarsSlideView slideView;
    /**
     * These hold the last down and up points, the swipe endpoints, or zeros after a shake. They
     * are sent with every click report.
     */
    public float downX = 0;
    public float downY = 0;
    public float upX = 0;
    public float upY = 0;

    /**
     * The dialog cannot be cancelled, so the back key or an outside touch does not close it; only
     * the close button or a countdown does. If adSlot is null, the throw is logged. activity,
     * adCallback, adData and slotConfig stay set, and the later fields keep their defaults.
     */
    public InterstitialAdDialog(final Activity activity, final AdResponse ad, final ConfigBean.SlotConfigBean slotConfig, final AdSlot adSlot, final String requestId, final AdEventTracker eventTracker, final AdCallback adCallback) {
        super(activity, AdUtil.getStyleId(activity, "StarsDialogStyle"));
        try {
            this.activity = activity;
            this.adCallback = adCallback;
            this.adData = ad;
            this.slotConfig = slotConfig;
            this.uuid = adSlot.getUuid();
            this.mid = adSlot.getMid();
            this.slotId = adSlot.getSlotId();
            this.requestId = requestId;
            this.eventTracker = eventTracker;
            this.setCancelable(false);
        } catch (Throwable e) {
            AdUtil.logError(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The window is 80% of the screen width and 70% of its height. For example, a 1080 x
            // 2400 screen gives 864 x 1680.
            setContentView(AdUtil.getLayoutId(activity, "oblatix_s_interstitial_dialog"));
            final WindowManager.LayoutParams atr = getWindow().getAttributes();
            atr.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
            atr.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.7);
            getWindow().setAttributes(atr);
            initViews();
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so the views set up in initViews exist
        // before the steps below use them.
        super.show();
        try {
            // This class never assigns materialType, so it keeps its default 0 (the image path)
            // unless a caller sets it before the dialog is created.
            if (materialType == 1 || materialType == 2) {
                videoView.setAutoPlay(true);
            }
            if (hasCountdown) {
                StarsCountdownImageView countdownView = closeButton;
                try {
                    if (countdownView.countdownTimer == null) {
                        // The timer is created lazily with a 10 ms tick and kept, so a later
                        // show() restarts the same one.
                        countdownView.countdownTimer = new CountdownImageTimer(countdownView, countdownView.countdownTime, 10L);
                    }
                    countdownView.countdownTimer.start();
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
            // The shake view is non-null only when shakeSensitivity is non-zero, so clickType 0
            // starts no listener.
            if (shakeView != null) {
                startShakeListener(activity, shakeSensitivity);//开启摇一摇监听
                shakeView.startShake();//开启摇一摇动画
            }
            if (rotateView != null) {
                startShakeListener(activity, rotateThreshold);//开启旋转监听
                rotateView.startAnimation();//开启旋转动画
            }
            if (slideView != null){
                slideView.startSlide();
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    @Override
    public void dismiss() {
        // The window is removed first, then every timer, listener and reference is released.
        // mainHandler is nulled here, which blocks the delayed retry that handleClick posts.
        super.dismiss();
        try {
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler = null;
            }
            if (closeButton != null) {
                CountdownTimer closeTimer = closeButton.countdownTimer;
                if (closeTimer != null) {
                    closeTimer.reset();
                    closeButton.countdownTimer = null;
                }
                closeButton = null;
            }
            if (videoView != null) {
                // VIDEO_CLOSE is reported before adData and eventTracker are nulled further down,
                // because both are needed for the report.
                if (AdUtil.hasTracking(adData) && AdUtil.isNotEmpty(adData.ads.get(0).tracking.videoCloseUrls))
                    TrackingUtils.reportEventsWithListener("VIDEO_CLOSE", requestId, adData.ads.get(0).tracking.videoCloseUrls, eventTracker);
                videoView.release();
                videoView = null;
            }
            if (imageLoadCallback != null) {
                imageLoadCallback = null;
            }
            if (shakeView != null) {
                shakeView.release();
                shakeView = null;
            }
            if (rotateView != null) {
                rotateView.stopAnimation();
                rotateView = null;
            }
            if (slideView != null){
                slideView.stopSlide();
                slideView = null;
            }
            // This must run before activity is nulled below, because it needs activity and uuid.
            TriggerRegistry.RegistryHolder.instance.unregister(activity, uuid);
            //一些摇一摇监听的关闭
            if (shakeDetector != null) {
                shakeDetector.stop();
                shakeDetector = null;
            }
            if (countdownTimer != null) {
                countdownTimer.reset();
                countdownTimer = null;
            }
            if (activity != null) {
                activity = null;
            }
            if (adCallback != null) {
                adCallback = null;
            }
            if (adData != null) {
                adData = null;
            }
            if (slotConfig != null) {
                slotConfig = null;
            }
            if (eventTracker != null) {
                eventTracker = null;
            }
            // hasCountdown is now false, so a later show() does not touch closeButton, which is
            // null at this point. adData is gone as well, so the instance is not meant to be shown
            // again.
            this.hasCountdown = false;
            this.muted = false;
            this.fullScreenClick = false;
            this.shown = false;
            this.requestId = "";
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    //展示上报
    public static void handleShow(InterstitialAdDialog dialog) {
        // Runs once, from the pre-draw listener. Setting shown is what lets handleClick proceed.
        // Impressions are reported only when the first ad item has a non-empty list of impression
        // URLs.
        try {
            AdUtil.logInfo(dialog.slotId, "interstitial view show");

            if (dialog.adCallback != null) {
                ((InterstitialAdImpl.AdEventCallback) dialog.adCallback).onShow();
            }
            dialog.shown = true;
            if (dialog.eventTracker != null)
                dialog.eventTracker.bindViews(dialog.mediaView, dialog.rootView);
            // 曝光监控
            List<String> impTrack = null;
            if (AdUtil.hasTracking(dialog.adData)) {
                impTrack = dialog.adData.ads.get(0).tracking.impUrls;
            }
            if (AdUtil.isNotEmpty(impTrack)) {
                String cpmPrice = null;
                if (dialog.slotConfig != null && dialog.slotConfig.getChargeType() != 0 && !TextUtils.isEmpty(cpmPrice)) {
                    if (dialog.eventTracker != null)
                        dialog.eventTracker.setPrice(cpmPrice);
                } else if (AdUtil.hasAd(dialog.adData)) {
                    if (dialog.eventTracker != null)
                        dialog.eventTracker.setPrice(String.valueOf(dialog.adData.ads.get(0).ecpm));
                }
                TrackingUtils.reportEventsWithParams("IMP", dialog.requestId, impTrack, String.valueOf(dialog.slotId), dialog.uuid, dialog.eventTracker);
            }
            try {
                //强制关闭计时
                if (AdDataUtils.isForceClose(dialog.adData)) {
                    if (dialog.countdownTimer == null)
                        dialog.countdownTimer = new AltResetTimer(dialog, 3000L);
                    else
                        dialog.countdownTimer.reset();
                    dialog.countdownTimer.start();
                }
            } catch (Throwable e) {
                Timber.e(e);
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    //点击处理
    public static void handleClick(InterstitialAdDialog dialog, int type) {
        try {
            AdUtil.logInfo(dialog.slotId, "interstitial view click");
            // Clicks before handleShow has set shown are dropped, so no click is reported without
            // an impression.
            if (!dialog.shown) {
                return;
            }
            // The click listener is told only for ads where isNotCustomized holds. When isNotDrcr
            // also holds it is told on every click; otherwise it is told only while clicked is
            // still false, so just the first time.
            if (AdDataUtils.isClickCallbackEnabled(dialog.adData) && (AdDataUtils.isRepeatClickAllowed(dialog.slotConfig) || (!AdDataUtils.isRepeatClickAllowed(dialog.slotConfig) && !dialog.clicked)) && dialog.adCallback != null) {
                InterstitialAdImpl.AdEventCallback adEventCallback = (InterstitialAdImpl.AdEventCallback) dialog.adCallback;
                try {
                    AdUtil.logInfo(adEventCallback.ad.slotId, "interstitial ad click");
                    if (adEventCallback.ad.listener != null) {
                        adEventCallback.ad.listener.onInterstitialAdClick();
                    }
                } catch (Throwable e) {
                    Timber.e(e);
                }
            }
            try {
                // 数据上报
                dialog.clicked = true;
                if (dialog.countdownTimer != null) {
                    dialog.countdownTimer.reset();
                    dialog.countdownTimer = null;
                }
                // The sdk_click event carries the trigger type: 0 for a tap, 1 for a slide, 2 for
                // a shake, 5 for a rotation.
                StatisticsImpl.getInstance().sendBuriedData("sdk_click", new BuriedDataBuilder().setSdkClick(dialog.slotId, dialog.uuid, "a0", type));
                if (AdUtil.hasTracking(dialog.adData)) {
                    if (dialog.eventTracker != null) {
                        dialog.eventTracker.setClickType(type);//此处可能为shake的监听回调
                        dialog.eventTracker.setClickPoints(dialog.downX, dialog.downY, dialog.upX, dialog.upY);
                    }
                    TrackingUtils.reportEventsWithParams("CLICK", dialog.requestId, dialog.adData.ads.get(0).tracking.clickUrls, String.valueOf(dialog.slotId), dialog.uuid, dialog.eventTracker);
                }
                // clickInProgress is cleared before onAdClick, which receives an
                // AltInterceptCallback for this dialog.
                dialog.clickInProgress = false;
                AdLoader.Holder.INSTANCE.handleClick(dialog.activity, dialog.adData, dialog.mid, dialog.slotId, dialog.uuid, new AltInterceptCallback(dialog));
                if (dialog.mainHandler != null) {
                    // The retry task runs 500 ms later on the main handler. dismiss() removes
                    // every pending callback and nulls mainHandler, so it never runs after the
                    // dialog closes.
                    dialog.mainHandler.postDelayed(new AltRetryClickTask(dialog), 500L);
                }
            } catch (Throwable e) {
                Timber.e(e);
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    //初始化views
    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {
        try {
            closeButton = findViewById(AdUtil.getId(activity, "oblatix_s_interstitial_close"));
            imageView = findViewById(AdUtil.getId(activity, "oblatix_s_interstitial_iv"));
            soundButton = findViewById(AdUtil.getId(activity, "oblatix_s_interstitial_sound"));
            videoView = findViewById(AdUtil.getId(activity, "oblatix_s_interstitial_video"));
            //关于反馈按钮
            feedbackButton = findViewById(AdUtil.getId(activity, "oblatix_s_interstitial_btn_feedback"));
            feedbackButton.setOnClickListener(InterstitialAdDialog.this::onFeedbackClick);
            int showTime = 0;
            int closeTime = 0;
            // Values from the ad's extraInfo take precedence over the slot config. showTime and
            // closeTime come only from extraInfo, so without it both stay 0, and the close button
            // shows no countdown outline and no timer.
            if (AdUtil.hasExtraInfo(adData)) {
                AdResponse.AdItem.AdExtraInfo adExtraInfo = adData.ads.get(0).extraInfo;
                shakeSensitivity = adExtraInfo.shakeSensitivity;
                rotateThreshold = adExtraInfo.rotateSensitivity;
                minSlideDistance = adExtraInfo.minSlideDistance;
                fullScreenClick = adExtraInfo.fullScreenClick;
                // videoSound true means sound on, so muted is its negation. In the slot config, a
                // value of 0 means muted.
                muted = !adExtraInfo.soundEnabled;
                showTime = adExtraInfo.countdown;
                closeTime = adExtraInfo.closeCountdown;
            } else {
                shakeSensitivity = slotConfig.getShakeSensitivity();
                rotateThreshold = slotConfig.getShakeSensitivity();
                minSlideDistance = slotConfig.getMinSlideDistance();
                fullScreenClick = slotConfig.getFullScreenClick() == 1;
                muted = slotConfig.getVideoSound() == 0;
            }
            // The trigger follows a fixed priority: shake, then rotate, then slide. The values are
            // 1 or 3 for full-screen tap, 2 or 4 for button tap, and 5 for slide; it stays 0 when
            // all three values are 0.
            if (shakeSensitivity != 0) {
                if (fullScreenClick){
                    clickType = 1;
                }else {
                    clickType = 2;
                }
            } else if (rotateThreshold != 0) {
              if (fullScreenClick){
                  clickType = 3;
              }else {
                  clickType = 4;
              }
            }else if (minSlideDistance != 0){
                clickType = 5;
            }
            if (AdUtil.hasImage(adData)) {
                imageUrl = adData.ads.get(0).material.content.images.get(0).url;
            }
            AdResponse.AdItem.AdMaterial.AdContent.TagInfo tagInfo = null;
            if (AdUtil.hasVideo(adData)) {
                tagInfo = adData.ads.get(0).material.content.videos.get(0);
            }
            // The image path needs both material type 0 and a non-empty URL. If neither branch
            // matches, mediaView stays null and is passed as null to onAdShow.
            if (this.materialType == 0 && !TextUtils.isEmpty(imageUrl)) {
                soundButton.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                mediaView = imageView;
            } else if (this.materialType == 1 || materialType == 2) {
                if (tagInfo != null && !TextUtils.isEmpty(tagInfo.url)) {
                    soundButton.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.VISIBLE);
                    mediaView = videoView;
                    // Both the cached file and the remote URL are passed to the player.
                    videoView.setVideoSource(materialType, FileCache.InstanceHolder.instance.getVideoFile(tagInfo.url), tagInfo.url);
                    videoView.setMuted(muted);
                    videoView.setMode(3);
                    videoView.setPlayerCallBack(new AbstractVideoProgressListener() {
                        @Override
                        public void onProgressUpdate(long total, long current, int percent) {
                            if (eventTracker != null) {
                                eventTracker.setProgress(percent);
                            }
                        }

                        @Override
                        public void onQuarterPlayed(int percent) {
                            try {
                                // No quartile report is sent once the video has ended.
                                if (!videoFinished && AdUtil.hasTracking(adData) && AdUtil.isNotEmpty(adData.ads.get(0).tracking.videoFirstQuartileUrls)) {
                                    if (eventTracker != null)
                                        eventTracker.setProgress(percent);
                                    TrackingUtils.reportEventsWithListener("VIDEO_FIRST_QUARTILE", requestId, adData.ads.get(0).tracking.videoFirstQuartileUrls, eventTracker);
                                }
                            } catch (Throwable e) {
                                Timber.e(e);
                            }
                        }

                        @Override
                        public void onHalfPlayed(int percent) {
                            try {
                                if (!videoFinished && AdUtil.hasTracking(adData) && AdUtil.isNotEmpty(adData.ads.get(0).tracking.videoMidPointUrls)) {
                                    if (eventTracker != null)
                                        eventTracker.setProgress(percent);
                                    TrackingUtils.reportEventsWithListener("VIDEO_MID_POINT", requestId, adData.ads.get(0).tracking.videoMidPointUrls, eventTracker);
                                }
                            } catch (Throwable e) {
                                Timber.e(e);
                            }
                        }

                        @Override
                        public void onThreeQuarterPlayed(int percent) {
                            try {
                                if (!videoFinished && AdUtil.hasTracking(adData) && AdUtil.isNotEmpty(adData.ads.get(0).tracking.videoThirdQuartileUrls)) {
                                    if (eventTracker != null)
                                        eventTracker.setProgress(percent);
                                    TrackingUtils.reportEventsWithListener("VIDEO_THIRD_QUARTILE", requestId, adData.ads.get(0).tracking.videoThirdQuartileUrls, eventTracker);
                                }
                            } catch (Throwable e) {
                                Timber.e(e);
                            }
                        }

                        @Override
                        public void onPlayEnd(int percent) {
                            try {
                                if (!videoFinished && AdUtil.hasTracking(adData) && AdUtil.isNotEmpty(adData.ads.get(0).tracking.videoCompleteUrls)) {
                                    if (eventTracker != null) {
                                        eventTracker.setProgress(percent);
                                    }
                                    TrackingUtils.reportEventsWithListener("VIDEO_COMPLETE", requestId, adData.ads.get(0).tracking.videoCompleteUrls, eventTracker);
                                }
                                // This is set even when there are no completion URLs. Every later
                                // quartile or start report, including the one for a seek back to
                                // 0, is then skipped.
                                videoFinished = true;
                                if (videoView != null) {
                                    videoView.setPlaying(false);
                                }
                            } catch (Throwable e) {
                                Timber.e(e);
                            }
                        }

                        @Override
                        public void onSeek(int position) {
                            // Only a seek to position 0 counts as a start. Replays after the end
                            // report nothing, because videoFinished is already set.
                            if (position == 0) {
                                try {
                                    if (!videoFinished && AdUtil.hasTracking(adData) && AdUtil.isNotEmpty(adData.ads.get(0).tracking.videoStartUrls)) {
                                        if (eventTracker != null) {
                                            eventTracker.setProgress(0);
                                        }
                                        TrackingUtils.reportEventsWithListener("VIDEO_START", requestId, adData.ads.get(0).tracking.videoStartUrls, eventTracker);
                                    }
                                } catch (Throwable e) {
                                    Timber.e(e);
                                }
                            }
                        }
                    });
                    // In the selected state the sound is on.
                    soundButton.setSelected(!muted);
                    soundButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            try {
                                // dismiss() nulls both views, so a late tap does nothing.
                                if (soundButton != null && videoView != null) {
                                    soundButton.setSelected(!soundButton.isSelected());
                                    videoView.toggleMute();
                                }
                            } catch (Throwable e) {
                                Timber.e(e);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
            rootView = findViewById(AdUtil.getId(activity, "oblatix_s_interstitial_root"));
            // clickType 0 means no shake, rotate or slide value was set, and it shares the shake
            // layout. The shake animation and its text are hidden because shakeSensitivity is 0,
            // but the button, or a full-screen tap, still leads to handleClick.
            if (clickType == 0 || clickType == 1 || clickType == 2){
                ((ViewStub) findViewById(AdUtil.getId(activity, "oblatix_s_interstitial_shake_layout"))).inflate();
                shakeView = findViewById(AdUtil.getId(activity, "oblatix_s_shake_view"));
                if (shakeSensitivity == 0){
                    shakeView.setVisibility(View.GONE);
                    shakeView = null;
                    findViewById(AdUtil.getId(activity, "oblatix_s_shake_tv_view")).setVisibility(View.GONE);
                }
                LinearLayout shakeBtn = findViewById(AdUtil.getId(activity, "oblatix_s_shake_btn_view"));
                if (fullScreenClick){
                    shakeBtn.setVisibility(View.GONE);
                    // The touch listener returns false, so the same gesture still reaches the
                    // click listener. It only records the down and up points that handleClick
                    // reports.
                    rootView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {// 按下
                                downX = motionEvent.getX();
                                downY = motionEvent.getY();
                                if (eventTracker != null){
                                    eventTracker.onTouchDown();
                                }
                            }
                            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {// 离开
                                upX = motionEvent.getX();
                                upY = motionEvent.getY();
                                if (eventTracker != null){
                                    eventTracker.onTouchUp();
                                }
                            }
                            return false;
                        }
                    });

                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view);
                            // Type 0 marks a plain tap.
                            handleClick(InterstitialAdDialog.this, 0);
                            NBSActionInstrumentation.onClickEventExit();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });

                }else {
                    shakeBtn.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {// 按下
                                downX = motionEvent.getX();
                                downY = motionEvent.getY();
                                if (eventTracker != null){
                                    eventTracker.onTouchDown();
                                }
                            }
                            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {// 离开
                                upX = motionEvent.getX();
                                upY = motionEvent.getY();
                                if (eventTracker != null){
                                    eventTracker.onTouchUp();
                                }
                            }
                            return false;
                        }
                    });
                    shakeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view);
                            handleClick(InterstitialAdDialog.this, 0);
                            NBSActionInstrumentation.onClickEventExit();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
            }else if (clickType == 3 || clickType == 4){
                ((ViewStub) findViewById(AdUtil.getId(activity, "oblatix_s_interstitial_rotate_layout"))).inflate();
                rotateView = findViewById(AdUtil.getId(activity, "oblatix_s_rotate_view"));
                if (rotateThreshold == 0){
                    rotateView.setVisibility(View.GONE);
                    rotateView = null;
                    findViewById(AdUtil.getId(activity, "oblatix_s_rotate_tv_view")).setVisibility(View.GONE);
                }
                LinearLayout rotateBtn = findViewById(AdUtil.getId(activity, "oblatix_s_rotate_btn_view"));
                if (fullScreenClick){
                    rotateBtn.setVisibility(View.GONE);
                    rootView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {// 按下
                                downX = motionEvent.getX();
                                downY = motionEvent.getY();
                                if (eventTracker != null){
                                    eventTracker.onTouchDown();
                                }
                            }
                            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {// 离开
                                upX = motionEvent.getX();
                                upY = motionEvent.getY();
                                if (eventTracker != null){
                                    eventTracker.onTouchUp();
                                }
                            }
                            return false;
                        }
                    });
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view);
                            handleClick(InterstitialAdDialog.this, 0);
                            NBSActionInstrumentation.onClickEventExit();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }else {
                    rotateBtn.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {// 按下
                                downX = motionEvent.getX();
                                downY = motionEvent.getY();
                                if (eventTracker != null){
                                    eventTracker.onTouchDown();
                                }
                            }
                            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {// 离开
                                upX = motionEvent.getX();
                                upY = motionEvent.getY();
                                if (eventTracker != null){
                                    eventTracker.onTouchUp();
                                }
                            }
                            return false;
                        }
                    });
                    rotateBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view);
                            handleClick(InterstitialAdDialog.this, 0);
                            NBSActionInstrumentation.onClickEventExit();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                }
            }else if (clickType == 5){
                ((ViewStub) findViewById(AdUtil.getId(activity, "oblatix_s_slide_layout"))).inflate();
                slideView = findViewById(AdUtil.getId(activity, "oblatix_s_slide_view"));
                slideView.setPhoneSize(40);
                // The swipe detector takes the root's touches and reports the swipe's start and
                // end points as the click points, with type 1.
                rootView.setOnTouchListener(new SwipeDetector(minSlideDistance, eventTracker, new SwipeDetector.SwipeListener() {
                    @Override
                    public void onSwipe(float startX, float startY, float endX, float endY) {
                        downX = startX;
                        downY = startY;
                        upX = endX;
                        upY = endY;
                        handleClick(InterstitialAdDialog.this,1);
                    }
                }));
            }
            // closeTime takes precedence over showTime. With closeTime the close button stays
            // hidden and disabled until its countdown ends. With showTime the countdown itself
            // closes the ad when it finishes.
            if (closeTime > 0) {
                closeButton.setVisibility(View.GONE);
                closeButton.setDrawOutLine(false);
                closeButton.setCountdownTime(closeTime);
                closeButton.setEnabled(false);
                closeButton.setCallBack(new StarsCountdownImageView.OnCountdownFinishListener() {
                    @Override
                    public void onCountdownFinished() {
                        try {
                            if (closeButton != null) {
                                // The finished timer is reset and dropped, so the next show()
                                // builds a fresh one.
                                CountdownTimer closeTimer = closeButton.countdownTimer;
                                if (closeTimer != null) {
                                    closeTimer.reset();
                                    closeButton.countdownTimer = null;
                                }
                                closeButton.setVisibility(View.VISIBLE);
                                closeButton.setEnabled(true);
                            }
                        } catch (Throwable e) {
                            Timber.e(e);
                        }
                    }
                });
                hasCountdown = true;
            } else if (showTime <= 0) {
                closeButton.setDrawOutLine(false);
                hasCountdown = false;
            } else {
                closeButton.setDrawOutLine(true);
                closeButton.setCountdownTime(showTime);
                closeButton.setCallBack(new StarsCountdownImageView.OnCountdownFinishListener() {
                    @Override
                    public void onCountdownFinished() {
                        // This closes through the callback when there is one, otherwise by
                        // dismissing the dialog directly, the same as a tap on the close button.
                        if (adCallback != null) {
                            ((InterstitialAdImpl.AdEventCallback) adCallback).onClose();
                        } else {
                            dismiss();
                        }
                    }
                });
                hasCountdown = true;
            }
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (adCallback != null)
                        ((InterstitialAdImpl.AdEventCallback) adCallback).onClose();
                    else
                        dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The listener removes itself before calling handleShow, so the impression is reported
            // once, on the first frame. Returning true lets that frame draw.
            rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    try {
                        rootView.getViewTreeObserver().removeOnPreDrawListener(this);
                        handleShow(InterstitialAdDialog.this);
                    } catch (Throwable e) {
                        Timber.e(e);
                    }
                    return true;
                }
            });
            // renderImage returns true both when there is no image URL and when the image was
            // drawn from cache. The download below therefore starts only for an image ad whose
            // bytes are not cached yet, and its onSuccess draws again from the cache.
            if (renderImage()) {
                return;
            }
            imageLoadCallback = new ResourceDownloader.BatchListener() {
                @Override
                public void onSuccess() {
                    renderImage();
                }

                @Override
                public void onFailure() {
                    AdUtil.logWarn(slotId, "interstitial ad image download fail");
                }
            };
            ResourceDownloader.InstanceHolder.instance.downloadImages(slotId, adData, imageLoadCallback);
        } catch (Exception e) {
            // Any failure while building the views reports error 21004 through notifyShowError,
            // but only when a listener is set. The dialog is then dismissed.
            Timber.e(e);
            if (adCallback != null) {
                InterstitialAdImpl.AdEventCallback adEventCallback = (InterstitialAdImpl.AdEventCallback) adCallback;
                AdUtil.logError(adEventCallback.ad.slotId, "interstitial ad show fail,render error");
                if (adEventCallback.ad.listener != null) {
                    adEventCallback.ad.notifyShowError(new StarsAdError("21004", "interstitial ad render error,please retry"));
                }
            }
            dismiss();
        }
    }

    //渲染图片
    public final boolean renderImage() {
        // This returns false when the bytes are not in the cache or the dialog was already
        // dismissed and activity is null. A download that finishes after dismiss therefore draws
        // nothing.
        try {
            if (TextUtils.isEmpty(imageUrl)) {
                return true;
            }
            byte[] imageBytes = FileCache.InstanceHolder.instance.read(imageUrl, CacheEnum.IMAGE);
            if (imageView != null && activity != null && imageBytes != null) {
                BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), NBSBitmapFactoryInstrumentation.decodeByteArray(imageBytes, 0, imageBytes.length));
                imageView.setImageDrawable(drawable);
                return true;
            }
        } catch (Exception e) {
            Timber.e(e, "interstitial ad image render error");
        }
        return false;
    }

    //开启抖动监听
    public final void startShakeListener(final Activity activity, final int sensitivity) {
        try {
            // Each call replaces shakeDetector. Shake and rotate both use it, with rotateThreshold
            // passed as the sensitivity for rotation.
            shakeDetector = new ShakeDetector(activity, new ShakeDetector.ShakeListener() {
                @Override
                public void onShake() {
                    try {
                        downX = 0;
                        downY = 0;
                        upX = 0;
                        upY = 0;
                        // Coordinates are zeroed because no touch took place. In rotate mode
                        // shakeSensitivity is 0, so a rotation is reported as type 5.
                        handleClick(InterstitialAdDialog.this, shakeSensitivity != 0 ? 2 : 5);
                        // The detector stops after the first shake, so one show gives at most one
                        // shake click.
                        shakeDetector.stop();
                        shakeDetector = null;
                    } catch (Throwable e) {
                        Timber.e(e);
                    }
                }
            });
            // A sensitivity of 0 leaves the detector's own default in place.
            if (sensitivity != 0) {
                shakeDetector.setSensitivity(sensitivity);
            }
            TriggerRegistry.RegistryHolder.instance.register(activity, uuid, 3);
            shakeDetector.start();
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    /**
     * 关于反馈按钮的点击事件回调
     */
    private void onFeedbackClick(View view) {
        if (AdUtil.hasAd(adData)) {
            FeedbackDialog.launch(activity, adData.ads.get(0));
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * This returns the value it stored, so the call can be used inside an expression.
     */
    public static boolean setVideoFinished(InterstitialAdDialog dialog, boolean finished) {
        dialog.videoFinished = finished;
        return finished;
    }

    public static boolean setDestroyed(InterstitialAdDialog dialog, boolean destroyed) {
        dialog.destroyed = destroyed;
        return destroyed;
    }


    /** The force-close timer: when it ends the ad clicks itself (type 2, no touch point). */
    public static class AltResetTimer extends CountdownTimer {
        public final InterstitialAdDialog dialog;

        public AltResetTimer(InterstitialAdDialog dialog, long millis) {
            super(millis);
            this.dialog = dialog;
        }

        @Override
        public void onFinish() {
            dialog.downX = dialog.downY = dialog.upX = dialog.upY = 0f;
            handleClick(dialog, 2);
        }
    }

    /** AdLoader's click result: a deep link was handed to another app. */
    public static class AltInterceptCallback implements AdLoader.ClickResultCallback {
        public final InterstitialAdDialog dialog;

        public AltInterceptCallback(InterstitialAdDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onResult(boolean deeplinkOpened) {
            dialog.deeplinkPending = deeplinkOpened;
        }
    }

    /** Retries the click 500 ms later unless the page was paused meanwhile (the click went through). */
    public static class AltRetryClickTask implements Runnable {
        public final InterstitialAdDialog dialog;

        public AltRetryClickTask(InterstitialAdDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void run() {
            try {
                if (!dialog.clickInProgress) {
                    AdUtil.logDebug(dialog.slotId, "click interception detected,trying again");
                    AdLoader.Holder.INSTANCE.handleClick(dialog.activity, dialog.adData, dialog.mid, dialog.slotId, dialog.uuid, new AltInterceptCallback(dialog));
                } else {
                    AdUtil.logDebug(dialog.slotId, "triggered lifecycle,no interception");
                }
            } catch (Throwable e) {
                Timber.e(e);
            }
        }
    }
}
