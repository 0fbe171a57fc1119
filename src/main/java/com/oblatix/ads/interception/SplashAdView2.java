/*
 * Builds and runs a full-screen splash ad inside a FrameLayout, driven by the first ad item of an
 * AdResponse and by a slot configuration. The constructor calls initViews, which resolves the skip
 * countdown and an interaction type, inflates the matching layout and wires video or image views.
 * It then calls loadRedPacketImage and loadSplashImage, which render from the file cache or
 * download and render later. The caller then calls the static output method to show the ad, start
 * sensors, timers and animations and report the impression. After that, handleClick reports clicks
 * and hands them to AdLoader, and close reports video events, notifies the SplashCallbackAdapter
 * and leads to destroy, which releases every helper.
 */
package com.oblatix.ads.interception;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.oblatix.ads.banner.AdUtil;
import com.oblatix.ads.banner.AdUtils2;
import com.oblatix.ads.banner.SplashCallbackAdapter;
import com.oblatix.ads.core.bean.AdSlot;
import com.oblatix.ads.core.bean.BuriedDataBuilder;
import com.oblatix.ads.core.bean.ConfigBean;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.core.statistics.StatisticsImpl;
import com.oblatix.ads.helper.AdDataUtils;
import com.oblatix.ads.helper.AdLoader;
import com.oblatix.ads.helper.CountdownTimer;
import com.oblatix.ads.helper.DisplayUtils;
import com.oblatix.ads.helper.FileCache;
import com.oblatix.ads.helper.ResourceDownloader;
import com.oblatix.ads.helper.TrackingUtils;
import com.oblatix.ads.model.AdEventTracker;
import com.oblatix.ads.model.AdResponse;
import com.oblatix.ads.open.api.splash.StarsSplashAd;
import com.oblatix.ads.open.util.CacheEnum;
import com.oblatix.ads.open.widget.FeedbackDialog;
import com.oblatix.ads.open.widget.StarsRotateView;
import com.oblatix.ads.open.widget.StarsShakeView;
import com.oblatix.ads.open.widget.StarsSkipView;
import com.oblatix.ads.open.widget.StarsSlideView;
import com.oblatix.ads.open.widget.redpack.StarsRedPacketRainView;
import com.oblatix.ads.open.widget.video.StarsVideoView;
import com.oblatix.ads.progress.AbstractVideoProgressListener;
import com.oblatix.ads.redpack.RedPacket;
import com.oblatix.ads.trigger.ShakeDetector;
import com.oblatix.ads.trigger.SwipeDetector;
import com.oblatix.ads.trigger.TriggerRegistry;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.io.File;

/**
 * 广告开屏
 */
@SuppressLint("ViewConstructor")
public class SplashAdView2 extends FrameLayout {

    /**
     * Host activity used for inflation, resource lookup and sensors; destroy sets it to null, so
     * code that runs after destroy sees null here.
     */
    public Activity activity;
    /**
     * 广告位信息，业务数据
     */
    public AdSlot adSlot;
    /**
     * 请求id
     */
    public String requestId;
    /**
     * 广告信息，业务数据
     */
    public AdResponse adResponse;
    /**
     * 广告位配置
     */
    public ConfigBean.SlotConfigBean slotConfig;
    /**
     * 开屏事件回调
     */
    public SplashCallback splashListener;
    /**
     * 事件回调，包括点击、曝光等
     */
    public AdEventTracker eventListener;
    /**
     * rootView
     */
    public View rootView;
    /**
     * 交互类型
     */
    public int interactionType;
    /**
     * 跳过倒计时
     */
    public int skipCountdown;
    /**
     * 红包图片下载回调
     */
    public ResourceDownloader.ResourceCallback imageFileListener;
    /**
     * 开屏图片加载监听
     */
    public ResourceDownloader.BatchListener downloadListener;
    /**
     * 红包图片地址
     */
    public String redPacketUrl;
    /**
     * Price text sent to the event tracker by output instead of the ad's ecpm, but only when the
     * slot's charge type is non-zero and this text is non-empty; destroy resets it to an empty
     * string.
     */
    public String chargeText;
    /**
     * 是否已点击
     */
    public boolean clicked;
    /**
     * View是否已展示
     */
    public boolean viewShown;
    /**
     * 震动感应-阈值
     */
    public int shakeThreshold;
    /**
     * 旋转感应-阈值
     */
    public int rotateThreshold;
    /**
     * Start and end points of the last interaction, reported by handleClick as click points. Touch
     * listeners, the swipe detector and the red packet click write them; shake and rotate triggers
     * reset all four to zero.
     */
    public float downX = 0.0F, downY = 0.0F, upX = 0.0F, upY = 0.0F;
    /**
     * 倒数计时器
     */
    public CountdownTimer countdownTimer;

    /**
     * Set to true only after initViews reaches its last step without throwing, and cleared by
     * destroy.
     */
    public boolean layoutReady;
    /**
     * Chooses the path in renderSplashImage: true means the image is blurred into the video
     * background, false means it is shown as the main splash image.
     */
    public boolean isVideo;
    /**
     * Once set by onPlayEnd, stops the start and quartile callbacks from sending further video
     * reports.
     */
    public boolean videoFinished = false;
    /**
     * Written only through the static setJumpHandled.
     */
    public boolean jumpHandled = false;
    /**
     * Only the views for the chosen mode are looked up: the video background and sound button in
     * video mode, the two splash image views in image mode. The others stay null.
     */
    public ImageView videoBgView, splashImageView, splashImageBgView, soundButton;
    /**
     * Non-null only in video mode; output starts playback only if it is visible, and close reports
     * video events only if it is non-null.
     */
    public StarsVideoView videoView;
    /**
     * 震动感应View
     */
    public StarsShakeView shakeView;
    /**
     * 旋转View
     */
    public StarsRotateView rotateView;
    /**
     * 滑动感应View
     */
    public StarsSlideView slideView;
    /**
     * 红包雨
     */
    public StarsRedPacketRainView redPacketRainView;

    /**
     * Sensor detector created by startActionDetection for shake or rotate interaction; it is
     * stopped and cleared after the first accepted trigger or in destroy.
     */
    public ShakeDetector actionDetector;
    /**
     * Skip button with its own countdown; output starts its timer and destroy cancels it.
     */
    public StarsSkipView skipView;
    /**
     * Main-looper handler for the delayed task posted after a click; destroy removes all pending
     * messages and then sets it to null, which is why handleClick checks it for null.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Cleared by handleClick just before the click is handed to AdLoader.
     */
    public boolean clickPending = false;

    /**
     * The fields must be assigned before initViews, because initViews reads adResponse and
     * slotConfig. initViews also sets redPacketUrl and finds redPacketRainView, so it must run
     * before loadRedPacketImage.
     */
    public SplashAdView2(Activity activity, AdSlot adSlot, String requestId, AdResponse adResponse, ConfigBean.SlotConfigBean slotConfig,
                         AdEventTracker eventListener, SplashCallback splashListener) {
        // No attribute set or style is passed, so the view's setup comes only from this
        // constructor.
        super(activity, null, 0);
        try {
            this.activity = activity;
            this.adSlot = adSlot;
            this.requestId = requestId;
            this.adResponse = adResponse;
            this.slotConfig = slotConfig;
            this.splashListener = splashListener;
            this.eventListener = eventListener;
            initViews();
            loadRedPacketImage();
            loadSplashImage();
        } catch (Throwable t) {
            // Any failure is only logged, so a half-built view can still be returned to the
            // caller.
            AdUtils2.logError(t);
        }
    }

    /**
     * Takes interaction settings from the ad's extra info when present, otherwise from the slot
     * config. It then derives the skip countdown and an interaction type from 0 to 9, inflates the
     * matching ViewStub and wires touch and click listeners. Finally it sets up video or image
     * mode and the skip button. Any exception is logged and leaves the view partly set up.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {
        try {
            // 跳过按钮倒计时（以下取最小）
            int skipCountdown;
            // 滑动：滑动阈值>0且不为空
            int minSlideDistance;
            // 点击全屏可触发
            boolean slotClickFullScreen;
            // 点击局部可触发
            boolean slotClickRegion;
            // True means the video starts muted; the sound button's selected state is kept as the
            // inverse of this.
            boolean isMute;
            // 优先使用广告自带的交互配置
            if (AdUtils2.hasExtraInfo(adResponse)) {
                // Only the first ad in the response is ever used, here and in every later method.
                AdResponse.AdItem.AdExtraInfo adExtraInfo = this.adResponse.ads.get(0).extraInfo;
                skipCountdown = adExtraInfo.countdown;
                shakeThreshold = adExtraInfo.shakeSensitivity;
                rotateThreshold = adExtraInfo.rotateSensitivity;
                minSlideDistance = adExtraInfo.minSlideDistance;
                slotClickFullScreen = adExtraInfo.fullScreenClick;
                slotClickRegion = adExtraInfo.regionMode;
                isMute = !adExtraInfo.soundEnabled;
                redPacketUrl = adExtraInfo.redPackUrl;
            } else {
                skipCountdown = this.slotConfig.getCountdown();
                shakeThreshold = this.slotConfig.getShakeSensitivity();
                // In this branch both thresholds come from the same shake sensitivity value, so
                // the rotate branch below can only be reached with the ad's own extra info.
                rotateThreshold = this.slotConfig.getShakeSensitivity();
                minSlideDistance = this.slotConfig.getMinSlideDistance();
                slotClickFullScreen = this.slotConfig.getFullScreenClick() == 1;
                // Region mode is only possible with extra info, so the red packet rain types 3, 6
                // and 9 only come from the ad's own settings.
                slotClickRegion = false;
                isMute = this.slotConfig.getVideoSound() == 0;
            }
            // 取最小时间，-若广告数据有跳过时间，而无自定义时间则为广告数据。
            //             若自定义跳过时间，而无广告数据则为自定义时间。
            //             若有自定义时间，且有广告数据。显示最小的为跳过时间。
            //             若都无，则配置内置时长5秒跳过。
            AdResponse.AdItem.AdMaterial.AdContent.TagInfo videoEffectListBean = null;
            // Takes the first video entry's duration to cap the skip countdown.
            if (AdUtils2.hasVideo(this.adResponse)) {
                videoEffectListBean = this.adResponse.ads.get(0).material
                        .content.videos.get(0);
            }
            // 视频时长
            int skipResetCountDown;
            //     如果有广告数据携带跳过时间
            if (null != videoEffectListBean) {
                skipResetCountDown = videoEffectListBean.duration;
            } else {
                // 默认没视频，也不用设置跳过时间
                skipResetCountDown = 0;
            }
            // 1.广告没返回，本地没配置。默认5秒
            if (skipResetCountDown == 0 && skipCountdown == 0) {
                this.skipCountdown = 5;
            // 2.广告返回了时长
            } else if (skipResetCountDown != 0) {
                // 2.1.本地未配置，取广告的
                if (skipCountdown == 0) {
                    this.skipCountdown = skipResetCountDown;
                // 2.2.都有取最小
                } else {
                    this.skipCountdown = Math.min(skipResetCountDown, skipCountdown);
                }
            // 3.广告未返回，取本地配置
            } else {
                this.skipCountdown = skipCountdown;
            }
            //当震动感应阈值>0时，开启震动监听
            if (shakeThreshold != 0) {
                if (slotClickFullScreen) {
                    interactionType = 1;
                } else if (slotClickRegion) {
                    interactionType = 3;
                } else {
                    interactionType = 2;
                }
            } else if (rotateThreshold != 0) {
                if (slotClickFullScreen) {
                    interactionType = 4;
                } else if (slotClickRegion) {
                    interactionType = 6;
                } else {
                    interactionType = 5;
                }
            } else if (minSlideDistance != 0) {
                interactionType = 7;
            } else if (slotClickFullScreen) {
                interactionType = 8;
            } else if (slotClickRegion) {
                interactionType = 9;
            }

            //加载布局
            LayoutInflater.from(activity).inflate(AdUtils2.getLayoutId(activity, "oblatix_s_splash_layout"), this, true);
            final ConstraintLayout rootLayout = findViewById(AdUtils2.getId(activity, "oblatix_s_splash_root"));
            // 顶部留出状态栏高度
            @SuppressLint("CutPasteId")
            final View testView = findViewById(AdUtils2.getId(activity, "oblatix_s_splash_top"));
            // The top view is padded by the status bar height so that its content sits below the
            // status bar.
            final int margin = DisplayUtils.getStatusBarHeight(activity);
            testView.setPadding(0, margin, 0, 0);
            this.rootView = rootLayout;
            // The listener only records coordinates and returns false, so the event still reaches
            // click listeners. The slide case below replaces this listener entirely.
            rootLayout.setOnTouchListener((v, event) -> {
                //当手指按下的时候
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                }
                //当手指抬起的时候
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    upX = event.getX();
                    upY = event.getY();
                }
                return false;
            });

            // 红包雨View
            redPacketRainView = findViewById(AdUtils2.getId(activity, "oblatix_s_skip_red_pack_rain"));
            //设置红包点击监听
            redPacketRainView.setOnRedPacketClickListener(new StarsRedPacketRainView.OnRedPacketClickListener() {
                // A red packet tap is a single point, so both the down and up coordinates are set
                // to it and the click is reported as type 0.
                @Override
                public void onRedPacketClick(RedPacket redPack, float touchX, float touchY) {
                    //记录点击位置
                    SplashAdView2.this.downX = touchX;
                    SplashAdView2.this.upX = touchX;
                    SplashAdView2.this.downY = touchY;
                    SplashAdView2.this.upY = touchY;
                    //触发点击跳转
                    SplashAdView2.handleClick(SplashAdView2.this, 0);
                }
            });
            //反馈按钮
            findViewById(AdUtils2.getId(activity, "oblatix_s_splash_btn_feedback")).setOnClickListener(this::onFeedbackClick);
            //根据交互类型加载不同布局
            switch (interactionType) {
                // Type 0 is reached when no threshold, slide distance or click mode is set, and it
                // shows a tappable action bar.
                case 0: //局部点击
                    ((ViewStub) findViewById(AdUtils2.getId(activity, "oblatix_s_splash_actionbar_native_stub"))).inflate();
                    LinearLayout actionbarNative = findViewById(AdUtils2.getId(activity, "oblatix_s_splash_actionbar_native"));
                    // getX and getY are relative to the action bar here, so the reported points
                    // use that view's coordinates, not the root's.
                    actionbarNative.setOnTouchListener((v, event) -> {
                        //当手指按下的时候
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            downX = event.getX();
                            downY = event.getY();
                        }
                        //当手指抬起的时候
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            upX = event.getX();
                            upY = event.getY();
                        }
                        return false;
                    });
                    actionbarNative.setOnClickListener(v -> handleClick(this, 0));
                    break;
                case 1: //点击全屏，震动感应
                    ((ViewStub) findViewById(AdUtils2.getId(activity, "oblatix_s_shake_layout"))).inflate();
                    shakeView = findViewById(AdUtils2.getId(activity, "oblatix_s_shake_view"));
                    // The whole root layout is clickable, in addition to the shake trigger.
                    rootLayout.setOnClickListener(v -> handleClick(this, 0));
                    break;
                case 2: //局部点击，震动感应
                // Type 3 adds the red packet rain on top of this layout, which output makes
                // visible.
                case 3:
                    ((ViewStub) findViewById(AdUtils2.getId(activity, "oblatix_s_shake_region_layout"))).inflate();
                    shakeView = findViewById(AdUtils2.getId(activity, "oblatix_s_shake_region_view"));
                    // The region view records its own coordinates before its click listener
                    // reports a type 0 click.
                    LinearLayout shake_region_native = findViewById(AdUtils2.getId(activity, "oblatix_s_shake_region_native"));
                    shake_region_native.setOnTouchListener((v, event) -> {
                        //当手指按下的时候
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            downX = event.getX();
                            downY = event.getY();
                        }
                        //当手指抬起的时候
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            upX = event.getX();
                            upY = event.getY();
                        }
                        return false;
                    });
                    shake_region_native.setOnClickListener(v -> handleClick(this, 0));
                    break;
                case 4: //点击全屏，旋转
                    ((ViewStub) findViewById(AdUtils2.getId(activity, "oblatix_s_rotate_layout"))).inflate();
                    rotateView = findViewById(AdUtils2.getId(activity, "oblatix_s_rotate_view"));
                    // Full-screen click together with the rotate sensor.
                    rootLayout.setOnClickListener(v -> handleClick(this, 0));
                    break;
                case 5: //局部点击，旋转
                case 6:
                    ((ViewStub) findViewById(AdUtils2.getId(activity, "oblatix_s_rotate_region_layout"))).inflate();
                    rotateView = findViewById(AdUtils2.getId(activity, "oblatix_s_rotate_region_view"));
                    LinearLayout rotate_native = findViewById(AdUtils2.getId(activity, "oblatix_s_rotate_region_native"));
                    // Only this region variant also notifies the event tracker of touch down and
                    // up.
                    rotate_native.setOnTouchListener((v, event) -> {
                        //当手指按下的时候
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            downX = event.getX();
                            downY = event.getY();
                            if (null != eventListener) {
                                eventListener.onTouchDown();
                            }
                        }
                        //当手指抬起的时候
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            upX = event.getX();
                            upY = event.getY();
                            if (null != eventListener) {
                                eventListener.onTouchUp();
                            }
                        }
                        return false;
                    });
                    rotate_native.setOnClickListener(v -> handleClick(this, 0));
                    break;
                case 7: //滑动交互
                    ((ViewStub) findViewById(AdUtils2.getId(activity, "oblatix_s_slide_layout"))).inflate();
                    slideView = findViewById(AdUtils2.getId(activity, "oblatix_s_slide_view"));
                    // The detector calls onSwipe only for swipes that pass its check against
                    // minSlideDistance; the swipe is reported as click type 1 with its start and
                    // end points.
                    SwipeDetector myTouchListener = new SwipeDetector(minSlideDistance, eventListener, new SwipeDetector.SwipeListener() {
                        @Override
                        public void onSwipe(float sx, float sy, float ex, float ey) {
                            // 赋值滑动开始坐标
                            downX = sx;
                            downY = sy;
                            // 赋值滑动结束坐标
                            upX = ex;
                            upY = ey;
                            SplashAdView2.handleClick(SplashAdView2.this, 1);
                        }
                    });
                    // Replaces the root touch listener set above, so in slide mode only the swipe
                    // detector records coordinates.
                    rootLayout.setOnTouchListener(myTouchListener);
                    break;
                case 8: // 点击全屏交互形式
                    rootLayout.setOnClickListener(v -> handleClick(this, 0));
                    break;
                default:
                    break;
            }
            // Video mode needs a video entry with a non-empty URL; a video entry without a URL
            // still caps the countdown but shows the image.
            if (null != videoEffectListBean && !TextUtils.isEmpty(videoEffectListBean.url)) {
                isVideo = true;
                videoView = findViewById(AdUtils2.getId(activity, "oblatix_s_splash_video"));
                soundButton = findViewById(AdUtils2.getId(activity, "oblatix_s_splash_sound"));
                videoView.setVisibility(VISIBLE);
                soundButton.setVisibility(VISIBLE);
                String videoStr = videoEffectListBean.url;
                // The video source is taken from the local file cache, with the URL passed as
                // well.
                File videoFile = FileCache.InstanceHolder.instance.getVideoFile(videoStr);
                videoView.setVideoSource(2, videoFile, videoStr);
                videoView.setMuted(isMute);
                videoView.setMode(4);
                // Selected means sound on, which matches the inverse of isMute.
                soundButton.setSelected(!isMute);
                // 切换声音
                soundButton.setOnClickListener(v -> {
                    soundButton.setSelected(!soundButton.isSelected());
                    videoView.toggleMute();
                });
                videoView.setPlayerCallBack(new AbstractVideoProgressListener() {
                    @Override
                    public void onStart() {
                        // The check on percent always passes, so each start reports progress 0 and
                        // VIDEO_START, as long as start URLs exist and playback has not finished.
                        int percent = 0;
                        if (percent == 0) {
                            if (!videoFinished) {
                                if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.videoStartUrls)) {
                                    if (null != eventListener) {
                                        eventListener.setProgress(0);
                                    }
                                    // 视频开始播放上报
                                    TrackingUtils.reportEventsWithListener("VIDEO_START",
                                            requestId, adResponse.ads.get(0).tracking.videoStartUrls, eventListener);
                                }
                            }
                        }
                    }

                    @Override
                    public void onThreeQuarterPlayed(int percent) {
                        // Each quartile callback sets the tracker's progress and sends its own URL
                        // list only while videoFinished is false.
                        if (!videoFinished) {
                            if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.videoThirdQuartileUrls)) {
                                if (null != eventListener) {
                                    eventListener.setProgress(percent);
                                }
                                TrackingUtils.reportEventsWithListener("VIDEO_THIRD_QUARTILE",
                                        requestId, adResponse.ads.get(0).tracking.videoThirdQuartileUrls, eventListener);
                            }
                        }
                    }

                    @Override
                    public void onHalfPlayed(int percent) {
                        if (!videoFinished) {
                            if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.videoMidPointUrls)) {
                                if (null != eventListener) {
                                    eventListener.setProgress(percent);
                                }
                                TrackingUtils.reportEventsWithListener("VIDEO_MID_POINT",
                                        requestId, adResponse.ads.get(0).tracking.videoMidPointUrls, eventListener);
                            }
                        }
                    }

                    @Override
                    public void onQuarterPlayed(int percent) {
                        if (!videoFinished) {
                            if (AdUtils2.hasTracking(adResponse) && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.videoFirstQuartileUrls)) {
                                if (null != eventListener) {
                                    eventListener.setProgress(percent);
                                }
                                TrackingUtils.reportEventsWithListener("VIDEO_FIRST_QUARTILE",
                                        requestId, adResponse.ads.get(0).tracking.videoFirstQuartileUrls, eventListener);
                            }
                        }
                    }

                    // Progress is passed to the tracker on every update without any gating.
                    @Override
                    public void onProgressUpdate(long total, long current, int percent) {
                        // 上报播放进度
                        if (null != eventListener) {
                            eventListener.setProgress(percent);
                        }
                    }

                    @Override
                    public void onPlayEnd(int percent) {
                        // From here on, the start and quartile callbacks stop reporting.
                        videoFinished = true;
                    }

                    @Override
                    public void onSeek(int percent) {
                    }
                });
                // 视频背景占位
                videoBgView = findViewById(AdUtils2.getId(activity, "oblatix_s_splash_video_bg"));
                videoBgView.setVisibility(VISIBLE);
            } else {
                // Image mode: renderSplashImage draws into these two views.
                isVideo = false;
                splashImageView = findViewById(AdUtils2.getId(activity, "oblatix_s_splash_iv"));
                splashImageBgView = findViewById(AdUtils2.getId(activity, "oblatix_s_splash_iv_bg"));
            }
            //跳过按钮
            skipView = findViewById(AdUtils2.getId(activity, "oblatix_s_splash_skip_view"));
            //跳过布局
            findViewById(AdUtils2.getId(activity, "oblatix_s_skip_view_area")).setOnClickListener(v -> {
                close(true, false);
            });
            skipView.setSkipText("跳过");

            // Only onCountdownFinished acts, and it closes with close set to true, which is what
            // allows close to send VIDEO_COMPLETE.
            skipView.setCallback(new StarsSkipView.SkipListener() {
                @Override
                public void onSkipTimeReached() {

                }

                @Override
                public void onCountdownFinished() {
                    // 倒计时结束，关闭开屏
                    close(false, true);
                }
            });
            // Sets the countdown worked out above; the timer does not run until output calls
            // startTimer.
            skipView.setDownTime(this.skipCountdown);
            this.layoutReady = true;
        } catch (Throwable t) {
            Timber.e(t);
        }
    }

    /**
     * 渲染开屏图片
     */
    public final boolean renderSplashImage() {
        // Returns true when there is nothing to draw or drawing succeeded, and false when the
        // image is not cached, the target views are missing or decoding fails. A false result
        // makes loadSplashImage start a download.
        try {
            String splashImageUrl = "";
            // 取第一张图片地址
            if (AdUtils2.hasImage(adResponse)) {
                splashImageUrl = adResponse.ads.get(0).material.content.images.get(0).url;
            }
            // An ad without an image counts as done, so no download is started.
            if (TextUtils.isEmpty(splashImageUrl)) {
                return true;
            }
            byte[] imageBytes = FileCache.InstanceHolder.instance.read(splashImageUrl, CacheEnum.IMAGE);
            // A cache miss returns false so that the caller downloads the image and calls this
            // method again.
            if (null == imageBytes) {
                return false;
            }
            // 视频模式：图片模糊后作为视频背景
            if (isVideo) {
                if (null != videoBgView && null != activity) {
                    // 模糊位图
                    Bitmap bitmap = AdUtils2.blurBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length), 40, false);
                    Drawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
                    videoBgView.setImageDrawable(drawable);
                } else {
                    return false;
                }
            } else {
                if (null != activity && null != splashImageView && null != splashImageBgView) {
                    Drawable drawable = new BitmapDrawable(activity.getResources(), BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
                    // 横图：宽度大于高度
                    if (drawable.getIntrinsicWidth() > drawable.getIntrinsicHeight()) {
                        // 设置背景
                        splashImageBgView.setBackgroundResource(AdUtil.resolveDrawable(activity, "oblatix_s_ic_splash_bg"));
                        // 铺平显示完整画面
                        splashImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // 图片约束在上下参考线之间
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.MATCH_PARENT);

                        Guideline guidelineTop = findViewById(AdUtils2.getId(activity, "oblatix_s_splash_guideline_top"));
                        Guideline guidelineBottom = findViewById(AdUtils2.getId(activity, "oblatix_s_splash_guideline_bottom"));

                        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                        params.topToTop = guidelineTop.getId();
                        params.bottomToBottom = guidelineBottom.getId();
                        // 高度设置成0，由约束决定
                        params.height = 0;
                        // 左右边距
                        params.setMargins(DisplayUtils.dpToPx(15.0F), 0, DisplayUtils.dpToPx(15.0F), 0);
                        // 应用布局设置
                        splashImageView.setLayoutParams(params);
                    }
                    // The drawable is set in both orientations; only landscape images change the
                    // layout first.
                    splashImageView.setImageDrawable(drawable);
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            Timber.e(e, "splash ad image render error");
            // A render failure returns false, so loadSplashImage will try a download.
            return false;
        }
        return true;
    }

    /**
     * 加载开屏图片
     */
    public final void loadSplashImage() {
        // Draws at once if the image is already cached, otherwise downloads the response's images
        // and draws again on success.
        try {
            if (renderSplashImage()) return;
            downloadListener = new ResourceDownloader.BatchListener() {
                @Override
                public void onSuccess() {
                    // The result of this second render is ignored; a failure here is only logged
                    // inside renderSplashImage.
                    renderSplashImage();
                }

                @Override
                public void onFailure() {
                    AdUtils2.logError(adSlot.getSlotId(), "splash ad image download fail", new Object[0]);
                }
            };
            // The listener is kept in a field so that destroy can drop the reference.
            ResourceDownloader.InstanceHolder.instance.downloadImages(adSlot.getSlotId(), adResponse, downloadListener);
        } catch (Throwable t) {
            Timber.e(t);
        }
    }

    /**
     * 渲染红包图片
     */
    public final boolean renderRedPacketImage() {
        // Returns true when there is no red packet URL or the bitmap was set, and false on a cache
        // miss, an empty or undecodable file, or a missing rain view.
        try {
            if (TextUtils.isEmpty(redPacketUrl)) return true;
            byte[] imageBytes = FileCache.InstanceHolder.instance.read(redPacketUrl, CacheEnum.IMAGE);
            if (null != redPacketRainView && null != imageBytes && imageBytes.length > 0) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                if (null != bitmap) {
                    redPacketRainView.setRedPacketBitmap(bitmap);
                    return true;
                }
            }
        } catch (Exception e) {
            Timber.e(e, "splash redpack render error");
            return false;
        }
        // Reached on a cache miss or a failed decode, which tells loadRedPacketImage to download.
        return false;
    }

    /**
     * 加载开屏红包图片
     */
    public final void loadRedPacketImage() {
        try {
            // Cached or not needed, so no download is started.
            if (renderRedPacketImage()) {
                return;
            }
            imageFileListener = new ResourceDownloader.ResourceCallback() {
                @Override
                public void onDone(boolean b) {
                    // The image is rendered only after a successful download; a failed download
                    // leaves the rain view without a bitmap.
                    if (b) {
                        renderRedPacketImage();
                    }
                }
            };
            // The file is downloaded into the cache path for the URL, which is where
            // renderRedPacketImage reads it.
            File file = FileCache.InstanceHolder.instance.getImageFile(redPacketUrl);
            ResourceDownloader.InstanceHolder.instance.downloadResource(redPacketUrl, file, imageFileListener);
        } catch (Throwable t) {
            Timber.e(t);
        }
    }

    /**
     * 开屏展示
     */
    public static void output(SplashAdView2 splashView) {
        // Must be called after construction to show the ad. viewShown is set here, and handleClick
        // ignores every click until then.
        try {
            AdUtils2.logInfo(splashView.adSlot.getSlotId(), "splash view show", new Object[0]);
            // 回调展示
            if (null != splashView.splashListener) {
                ((SplashCallbackAdapter) splashView.splashListener).onShow();
            }
            // Set before sensors and timers start, so a trigger that fires at once is not dropped
            // by handleClick.
            splashView.viewShown = true;
            if (null != splashView.videoView && splashView.videoView.getVisibility() == VISIBLE) {
                // 自动播放视频
                splashView.videoView.setAutoPlay(true);
            }
            // 红包雨
            if (splashView.interactionType == 3 || splashView.interactionType == 6 || splashView.interactionType == 9) {
                // 初始化红包雨配置
                splashView.redPacketRainView.setScreenSize(splashView.activity, DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
                splashView.redPacketRainView.setVisibility(VISIBLE);
            }
            // 震动感应
            if (null != splashView.shakeView) {
                // At most one of shakeView and rotateView is set, because each interaction type
                // inflates only one of them, so startActionDetection runs at most once.
                splashView.startActionDetection(splashView.activity, splashView.shakeThreshold);
                splashView.shakeView.startShake();
            }
            // 旋转感应
            if (null != splashView.rotateView) {
                // Rotation uses the same sensor detector as shake, only with the rotate threshold.
                splashView.startActionDetection(splashView.activity, splashView.rotateThreshold);
                splashView.rotateView.startAnimation();
            }
            // 滑动感应
            if (null != splashView.slideView) {
                splashView.slideView.startSlide();
            }
            // 跳过按钮，跳过倒计时
            if (null != splashView.skipView) {
                splashView.skipView.startTimer();
            }
            //记录曝光
            if (null != splashView.eventListener) {
                // The root view is passed as both views for exposure tracking.
                splashView.eventListener.bindViews(splashView.rootView, splashView.rootView);
            }
            // 上报曝光数据
            if (AdUtils2.hasTracking(splashView.adResponse)
                    && AdUtils2.isNotEmpty(splashView.adResponse.ads.get(0).tracking.impUrls)) {
                // A non-zero charge type together with a charge text gives that text as the price;
                // otherwise the first ad's ecpm is used when an ad exists.
                if (null != splashView.slotConfig && splashView.slotConfig.getChargeType() != 0
                        && !TextUtils.isEmpty(splashView.chargeText)) {
                    if (null != splashView.eventListener) {
                        splashView.eventListener.setPrice(splashView.chargeText);
                    }
                } else if (AdUtils2.hasAd(splashView.adResponse)) {
                    if (null != splashView.eventListener) {
                        splashView.eventListener.setPrice(String.valueOf(splashView.adResponse.ads.get(0).ecpm));
                    }
                }
                // The impression is reported only when impression URLs exist; otherwise nothing is
                // sent.
                TrackingUtils.reportEventsWithParams("IMP", splashView.requestId, splashView.adResponse.ads.get(0).tracking.impUrls,
                        String.valueOf(splashView.adSlot.getSlotId()), splashView.adSlot.getUuid(), splashView.eventListener);
            }
            try {
                // When the response asks for it, a 3000 ms DelayedInterceptReset timer is started;
                // an existing timer is reset and started again instead of being replaced.
                if (AdDataUtils.isForceClose(splashView.adResponse)) {
                    if (null == splashView.countdownTimer) {
                        splashView.countdownTimer = new DelayedInterceptReset(splashView, 3000L);
                    } else {
                        splashView.countdownTimer.reset();
                    }
                    splashView.countdownTimer.start();
                }
            } catch (Throwable t) {
                Timber.e(t);
            }
        } catch (Throwable t) {
            Timber.e(t);
        }
    }

    /**
     * 处理点击跳转
     */
    public static void handleClick(SplashAdView2 splashView, int type) {
        try {
            // 未展示时不响应点击
            if (!splashView.viewShown) return;
            AdUtils2.logInfo(splashView.adSlot.getSlotId(), "splash view click", new Object[0]);
            // 通知点击回调，已点击过时仅在允许重复回调时通知
            if (AdDataUtils.isClickCallbackEnabled(splashView.adResponse)
                    && (AdDataUtils.isRepeatClickAllowed(splashView.slotConfig) || !splashView.clicked)
                    && null != splashView.splashListener) {
                SplashCallbackAdapter adapter = (SplashCallbackAdapter) splashView.splashListener;
                try {
                    // The ad's slot id and listener are read through the adapter's this$0 field;
                    // an error here is logged without stopping the click reporting below.
                    AdUtils2.logInfo(adapter.this$0.slotId, "splash ad click", new Object[0]);
                    StarsSplashAd.SplashAdListener listener = adapter.this$0.splashAdListener;
                    if (null != listener) {
                        listener.onSplashAdClick();
                    }
                } catch (Throwable t) {
                    Timber.e(t);
                }
            }
            // 标记已点击
            splashView.clicked = true;
            // A click cancels the timer started by output and drops it, so it cannot fire after
            // the click.
            if (null != splashView.countdownTimer) {
                splashView.countdownTimer.reset();
                splashView.countdownTimer = null;
            }
            // 上报点击数据
            StatisticsImpl.getInstance().sendBuriedData("sdk_click",
                    new BuriedDataBuilder().setSdkClick(
                            splashView.adSlot.getSlotId(), splashView.adSlot.getUuid(), "a0", type));
            // Click type and points are set on the tracker before the CLICK report, which passes
            // the same tracker along.
            if (AdUtils2.hasTracking(splashView.adResponse)
                    && AdUtils2.isNotEmpty(splashView.adResponse.ads.get(0).tracking.clickUrls)) {
                if (null != splashView.eventListener) {
                    // 广告点击方式
                    splashView.eventListener.setClickType(type);
                    // 上报点击具体坐标
                    splashView.eventListener.setClickPoints(splashView.downX, splashView.downY, splashView.upX, splashView.upY);
                }
                // 上报点击的数据
                TrackingUtils.reportEventsWithParams("CLICK", splashView.requestId, splashView.adResponse.ads.get(0).tracking.clickUrls,
                        String.valueOf(splashView.adSlot.getSlotId()), splashView.adSlot.getUuid(), splashView.eventListener);
            }
            // The click is then passed to AdLoader with an InterceptResultListener, and an
            // InterceptRetryTask is posted to run 500 ms later. destroy removes the task if it is
            // still pending.
            splashView.clickPending = false;
            AdLoader.Holder.INSTANCE.handleClick(splashView.activity, splashView.adResponse, splashView.adSlot.getMid(),
                    splashView.adSlot.getSlotId(), splashView.adSlot.getUuid(), new InterceptResultListener(splashView));
            if (null != splashView.mainHandler) {
                splashView.mainHandler.postDelayed(new InterceptRetryTask(splashView), 500L);
            }
        } catch (Throwable t) {
            Timber.e(t);
        }
    }

    /**
     * 关闭开屏
     */
    public final void close(boolean skip, boolean close) {
        // skip means the user tapped skip; close means the countdown finished. Video reports are
        // sent first, then the adapter is notified, and no callback is invoked at all once the
        // listener has been cleared.
        try {
            AdUtils2.logDebug(adSlot.getSlotId(), "splash view close", new Object[0]);
            if (null != videoView && AdUtils2.hasTracking(adResponse)
                    && AdUtils2.isNotEmpty(adResponse.ads.get(0).tracking.videoCompleteUrls)) {
                // 倒计时结束且与视频时长一致时，上报播放完成
                if (AdUtils2.hasVideo(adResponse) && close
                        && skipCountdown == adResponse.ads.get(0).material.content.videos.get(0).duration) {
                    if (null != eventListener) {
                        eventListener.setProgress(skipCountdown);
                    }
                    TrackingUtils.reportEventsWithListener("VIDEO_COMPLETE",
                            requestId, adResponse.ads.get(0).tracking.videoCompleteUrls, eventListener);
                }
                // 上报视频关闭
                TrackingUtils.reportEventsWithListener("VIDEO_CLOSE",
                        requestId, adResponse.ads.get(0).tracking.videoCloseUrls, eventListener);
            }
            // Without a listener there is no adapter to hand over to, so the view destroys itself.
            if (null == splashListener) {
                destroy();
                return;
            }
            if (skip) {
                AdUtils2.logDebug(adSlot.getSlotId(), "ad view skip", new Object[0]);
                SplashCallbackAdapter adapter = (SplashCallbackAdapter) splashListener;
                try {
                    AdUtils2.logInfo(adapter.this$0.slotId, "splash ad skip", new Object[0]);
                    StarsSplashAd.SplashAdListener listener = adapter.this$0.splashAdListener;
                    if (null != listener) {
                        listener.onSplashAdSkip();
                    }
                    // After onSplashAdSkip, destroy is called on adapter.this$0 rather than on
                    // this view directly.
                    adapter.this$0.destroy();
                } catch (Throwable t) {
                    Timber.e(t);
                }
                return;
            }
            // Countdown end, or any call with skip set to false, takes the close path and sends
            // onSplashAdClose.
            AdUtils2.logDebug(adSlot.getSlotId(), "ad view close", new Object[0]);
            SplashCallbackAdapter adapter = (SplashCallbackAdapter) splashListener;
            try {
                AdUtils2.logInfo(adapter.this$0.slotId, "splash ad close", new Object[0]);
                StarsSplashAd.SplashAdListener listener = adapter.this$0.splashAdListener;
                if (null != listener) {
                    listener.onSplashAdClose();
                }
                adapter.this$0.destroy();
            } catch (Throwable t) {
                Timber.e(t);
            }
        } catch (Throwable t) {
            Timber.e(t);
        }
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Every step checks for null, so calling destroy twice is harmless. adSlot is never
        // cleared, which keeps the log and unregister calls working on a second call.
        try {
            AdUtils2.logDebug(adSlot.getSlotId(), "splash view destroy", new Object[0]);
            if (null != mainHandler) {
                // 移除所有消息
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler = null;
            }
            if (null != skipView) {
                skipView.cancelTimer();
                skipView = null;
            }
            if (null != splashListener) {
                splashListener = null;
            }
            // Unregisters the trigger before activity is set to null below, since the call needs
            // the activity.
            TriggerRegistry.RegistryHolder.instance.unregister(activity, adSlot.getUuid());
            if (null != actionDetector) {
                actionDetector.stop();
                actionDetector = null;
            }
            if (null != countdownTimer) {
                countdownTimer.reset();
                countdownTimer = null;
            }
            if (null != redPacketRainView) {
                // 停止红包雨动画
                ValueAnimator animator = redPacketRainView.animator;
                if (null != animator) {
                    animator.cancel();
                    redPacketRainView.animator = null;
                }
                redPacketRainView = null;
            }
            if (null != shakeView) {
                shakeView.release();
                shakeView = null;
            }
            if (null != rotateView) {
                rotateView.release();
                rotateView = null;
            }
            if (null != slideView) {
                slideView.release();
                slideView = null;
            }
            if (null != downloadListener) {
                downloadListener = null;
            }
            if (null != imageFileListener) {
                imageFileListener = null;
            }
            if (null != videoView) {
                videoView.release();
                videoView = null;
            }

            // The ad data and listeners are dropped last, after every helper that might still use
            // them has been stopped.
            if (null != activity) {
                activity = null;
            }
            if (null != adResponse) {
                adResponse = null;
            }
            if (null != slotConfig) {
                slotConfig = null;
            }
            if (null != eventListener) {
                eventListener = null;
            }
            if (null != rootView) {
                rootView = null;
            }
            // After these resets, handleClick ignores clicks because viewShown is false.
            layoutReady = false;
            clicked = false;
            viewShown = false;
            requestId = "";
            chargeText = "";
        } catch (Throwable t) {
            Timber.e(t);
        }
    }

    /**
     * 开启摇一摇、旋转等动作检测
     */
    public final void startActionDetection(Activity activity, int threshold) {
        // Registers trigger kind 1 for this slot's uuid and starts a sensor detector with the
        // given sensitivity. An accepted trigger clears the coordinates, reports a click and stops
        // the detector, so it fires at most once.
        try {
            actionDetector = new ShakeDetector(activity, new ShakeDetector.ShakeListener() {
                @Override
                public void onShake() {
                    try {
                        // The registry can refuse the trigger, and then the event is ignored and
                        // the detector keeps running.
                        if (!TriggerRegistry.RegistryHolder.instance.tryTrigger(activity, adSlot.getUuid(), 1)) {
                            return;
                        }
                        downX = 0.0F;
                        downY = 0.0F;
                        upX = 0.0F;
                        upY = 0.0F;
                        // 摇一摇为2，旋转为5
                        SplashAdView2.handleClick(SplashAdView2.this, shakeThreshold != 0 ? 2 : 5);
                        // Stopping the detector after one click prevents repeated clicks from
                        // further motion.
                        actionDetector.stop();
                        actionDetector = null;
                    } catch (Throwable t) {
                        Timber.e(t);
                    }
                }
            });
            actionDetector.setSensitivity(threshold);
            TriggerRegistry.RegistryHolder.instance.register(activity, adSlot.getUuid(), 1);
            actionDetector.start();
        } catch (Throwable t) {
            Timber.e(t);
        }
    }

    /**
     * Does nothing when the response has no ad; the instrumentation exit hook runs in both cases.
     */
    private void onFeedbackClick(View v) {
        if (AdUtils2.hasAd(adResponse)) {
            FeedbackDialog.launch(activity, adResponse.ads.get(0));
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns the value it stores, so the call can be used inside an expression.
     */
    public static boolean setJumpHandled(SplashAdView2 splashView, boolean value) {
        splashView.jumpHandled = value;
        return value;
    }

    public static boolean setVideoFinished(SplashAdView2 splashView, boolean value) {
        splashView.videoFinished = value;
        return value;
    }

    /**
     * Has no methods. Every call site casts it to SplashCallbackAdapter, so any other
     * implementation throws a ClassCastException, which the surrounding catch blocks log.
     */
    public interface SplashCallback {
    }
}
