/*
 * Runs a full-screen rewarded ad. onCreate sets up the layout and calls initFromIntent, which
 * reads the ad, slot config and tracker from the launching Intent; initViews then works out the
 * countdowns and an interaction mode, wires the listeners and starts playback. The host hears of
 * progress through local broadcasts on "callback_action" that carry an event name and an optional
 * validity string. A main countdown, and optionally a separate reward countdown, decide when
 * rewardGranted flips, and the end of the main countdown can swap the interaction for an app
 * download panel. Shake, rotate, slide, tap and red packet triggers all go through handleClick,
 * while lifecycle callbacks pause, resume and time deep links.
 */
package com.oblatix.ads.open.widget.ad.reward;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oblatix.ads.banner.AdUtils2;
import com.oblatix.ads.core.bean.BuriedDataBuilder;
import com.oblatix.ads.core.bean.ConfigBean;
import com.oblatix.ads.core.db.impl.DataHelperFactory;
import com.oblatix.ads.core.db.impl.DownModel;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.core.statistics.StatisticsImpl;
import com.oblatix.ads.download.DownloadReceiver;
import com.oblatix.ads.download.PackageAddedWatcher;
import com.oblatix.ads.helper.AdDataUtils;
import com.oblatix.ads.helper.AdLoader;
import com.oblatix.ads.helper.CountdownTimer;
import com.oblatix.ads.helper.DisplayUtils;
import com.oblatix.ads.helper.FileCache;
import com.oblatix.ads.helper.ResourceDownloader;
import com.oblatix.ads.helper.Stopwatch;
import com.oblatix.ads.helper.TrackingUtils;
import com.oblatix.ads.reward.CloseClickListener;
import com.oblatix.ads.reward.DownloadClickListener;
import com.oblatix.ads.reward.PermissionClickListener;
import com.oblatix.ads.reward.PrivacyClickListener;
import com.oblatix.ads.reward.ProgressListener;
import com.oblatix.ads.reward.RewardImageListener;
import com.oblatix.ads.reward.ShowTimer;
import com.oblatix.ads.reward.TouchListener;
import com.oblatix.ads.model.AdEventTracker;
import com.oblatix.ads.model.AdResponse;
import com.oblatix.ads.open.util.CacheEnum;
import com.oblatix.ads.open.widget.DetainmentDialog;
import com.oblatix.ads.open.widget.FeedbackDialog;
import com.oblatix.ads.open.widget.StarsProgressButton;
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
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;

@NBSInstrumented
public class RewardActivity extends Activity {
    /**
     * Value of clickMode when no shake, rotate or slide setting applies and neither full-screen
     * nor region click is enabled; it selects the inflated action bar as the only click target.
     */
    public static final int DEFAULT_CLICK_TYPE = 0;
    public ConstraintLayout rootLayout;
    public ImageView bgImageView;
    public StarsVideoView videoView;
    public StarsSkipView promptSkipView;
    public StarsSkipView skipView;
    public StarsProgressButton downloadButton;
    public AdResponse adBean;
    public AdResponse.AdItem.AdElements appInfo;
    public ConfigBean.SlotConfigBean slotConfig;
    public DownModel downModel;
    public ShakeDetector shakeDetector;
    public DownloadReceiver downloadReceiver;
    /**
     * Coordinates of the latest gesture, which handleClick hands to the tracker as click points.
     * Sensor clicks zero all four, and red packet clicks set down and up to the same tap point.
     */
    public float downX, downY, upX, upY;
    public StarsRotateView rotateView;
    public StarsShakeView shakeView;
    public StarsSlideView slideView;
    public StarsRedPacketRainView redPacketRainView;
    public PackageAddedWatcher pendingTask;
    /**
     * Created by showRewardView as a 3000 ms ShowTimer only when the ad forces a close. It is
     * paused and resumed with the lifecycle, and the first click resets and drops it.
     */
    public CountdownTimer countdownTimer;
    public String uuid;
    /**
     * Holds the values substituted into tracking URLs: progress, price, click type and points,
     * touch events and bound views. initFromIntent creates an empty one when the Intent carries
     * none, because tracking calls pass it on.
     */
    public AdEventTracker macroBean;
    public long slotId;
    public long mediaId;
    public String dspType;
    /**
     * Main-thread handler used only for the delayed click retry. onDestroy clears its queue and
     * nulls it, which is why handleClick checks it before posting.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public View feedbackButton;
    public View skipAreaView;
    /**
     * Set once showDownloadPanel takes over. After that, pauseComponents and onResume leave the
     * countdowns, video, animations and sensor alone, and only the force-close timer still pauses
     * and resumes.
     */
    public boolean adCompleted;
    public boolean videoEnded = false; // Set once the video has played to the end; stops further video tracking
    public int videoType;
    /**
     * True once the app icon bytes are in the file cache, found either at once or after a
     * download. showDownloadPanel draws the icon only if this is set when the panel opens.
     */
    public boolean iconCached;
    /**
     * Set when the reward countdown finishes, or the main one if no reward countdown runs. While
     * it is set, a tap on the skip area closes the ad at once instead of opening the detainment
     * dialog.
     */
    public boolean rewardGranted;
    /**
     * True when a separate reward countdown runs in promptSkipView. initViews clears it when that
     * countdown would not end before the main one, and the skip area then reads its remainder from
     * skipView.
     */
    public boolean closeCountdownEnabled;
    /**
     * Checked for request 10001 in onActivityResult: an install failure is reported only while
     * this is false. It is set through setInstallReported.
     */
    public boolean installReported;
    /**
     * Set by the click result callback when the landing target was a deep link. onStop consumes it
     * as a successful jump away. If onResume still finds it set, the app never left, so a failure
     * is reported and the landing page is opened instead.
     */
    public boolean deeplinkPending = false;
    /**
     * Cleared just before a landing target opens and set by pauseComponents. The 500 ms retry in
     * handleClick reads it to tell whether the activity was left after the click.
     */
    public boolean lifecycleTriggered = false;
    /**
     * When it is non-empty and the slot config has a non-zero charge type, showRewardView uses it
     * as the price macro instead of the ad's ecpm.
     */
    public String chargeCode;
    /**
     * Set by showRewardView on the first pre-draw; handleClick ignores every click until then.
     */
    public boolean viewShown;
    /**
     * The three download callbacks are kept in fields for the activity's lifetime, and onDestroy
     * clears them.
     */
    public ResourceDownloader.ResourceCallback iconLoadCallback;
    public ResourceDownloader.ResourceCallback redPackLoadCallback;
    public ResourceDownloader.BatchListener adLoadCallback;
    /**
     * URL of the red packet image, taken from the ad's extra info. It stays null without extra
     * info, and renderRedPackImage then reports nothing to do.
     */
    public String redPackUrl;
    /**
     * Set on every click. When the slot disallows repeat clicks it stops later clicks from sending
     * onAdClick again, although those clicks are still tracked.
     */
    public boolean clickReported;


    /**
     * Sends an event to in-process receivers through LocalBroadcastManager, so only components of
     * this app that registered for "callback_action" receive it. valid is null for every event
     * except onRewardArrived, which sends "true".
     */
    public final void sendCallback(String method, String valid) {
        Intent intent = new Intent("callback_action");
        intent.putExtra("event", method);
        intent.putExtra("valid", valid);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Reads the launch extras. When the ad has content, it builds the views first and then starts
     * the icon, red packet and background image loads, because those renders need bgImageView,
     * videoView and redPacketRainView to exist. A slotId of 0, a missing ad, or an exception that
     * reaches the outer catch sends onVideoError and finishes the activity.
     */
    public final void initFromIntent() {
        try {
            final Intent intent = getIntent();
            uuid = intent.getStringExtra("uuid");
            slotId = intent.getLongExtra("slotId", 0L);
            mediaId = intent.getLongExtra("mediaId", 0L);
            // getLongExtra falls back to 0 when the extra is absent, so 0 is treated as a missing
            // slot before anything else is read.
            if (slotId == 0) {
                sendCallback("onVideoError", null);
                finish();
                return;
            }
            adBean = (AdResponse) intent.getSerializableExtra("adBean");
            slotConfig = (ConfigBean.SlotConfigBean) intent.getSerializableExtra("configBean");
            dspType = intent.getStringExtra("dspType");
            videoType = intent.getIntExtra("videoType", 0);
            macroBean = (AdEventTracker) intent.getSerializableExtra("macroBean");
            if (macroBean == null) {
                macroBean = new AdEventTracker();
            }

            // initViews must run before renderAdImage: the render needs bgImageView, and it
            // decides whether to blur the image by whether videoView was set.
            if (AdUtils2.hasAd(adBean)) {
                initViews();
                loadAppIcon();
                loadRedPackImage();
                try{
                    // false means the image bytes were not drawn, so a RewardImageListener is
                    // handed to a batch download of the ad's images. true also covers an ad with
                    // no image URL, so nothing is downloaded then.
                    boolean rendered = renderAdImage();
                    if(!rendered){
                      adLoadCallback = new RewardImageListener(this);
                      ResourceDownloader.InstanceHolder.instance.downloadImages(slotId,adBean,adLoadCallback);
                    }
                }catch(Throwable throwable){
                    Timber.e(throwable);
                }
            } else {
                sendCallback("onVideoError", null);
                finish();
            }
        } catch (Exception e) {
            Timber.e(e);
            sendCallback("onVideoError", null);
            finish();
        }
    }

    /**
     * Registers the download receiver, works out timing and click mode, finds and wires views by
     * resource name, starts the main countdown and video, broadcasts onAdShow and defers
     * impression reporting to the first draw. Any exception sends onVideoError and finishes the
     * activity.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {
        try {
            downloadReceiver = new DownloadReceiver();
            // The receiver is registered with LocalBroadcastManager so in-app download broadcasts
            // reach it. onDestroy unregisters it with the same manager.
            final IntentFilter filter = new IntentFilter("com.oblatix_s.open.DOWNLOAD_ACTION");
            LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, filter);
            int shakeRange;
            int swipeRange;
            int slideRange;
            boolean isSoundOff;
            int maxCountdown = 0;
            int adCountdown = 0;
            boolean enableFullClick;
            boolean enableRegionClick;
            // Prefer the ad's own interaction config over the slot config
            if(AdUtils2.hasExtraInfo(adBean)){
               AdResponse.AdItem.AdExtraInfo info = adBean.ads.get(0).extraInfo;
                shakeRange = info.shakeSensitivity;
                swipeRange = info.rotateSensitivity;
                slideRange = info.minSlideDistance;
                // The ad's flag means sound is on, so it is inverted to get the mute state that
                // the video view and sound button use.
                isSoundOff = !info.soundEnabled;
                maxCountdown = info.closeCountdown;
                // closeCountdown is the reward countdown length; 0 means no separate reward
                // countdown, in which case the main countdown grants the reward.
                closeCountdownEnabled = (maxCountdown != 0);
                enableFullClick = info.fullScreenClick;
                enableRegionClick = info.regionMode;
                adCountdown = info.countdown;
            }else{
                // The slot config stores flags as ints: video sound 0 means muted and full-screen
                // click 1 enables it. Region click is never enabled on this branch.
                shakeRange = slotConfig.getShakeSensitivity();
                swipeRange = slotConfig.getShakeSensitivity();
                slideRange = slotConfig.getMinSlideDistance();
                isSoundOff = (slotConfig.getVideoSound() == 0);
                closeCountdownEnabled = (slotConfig.getCloseCountdown() != 0);
                maxCountdown = slotConfig.getCloseCountdown();
                enableFullClick = (slotConfig.getFullScreenClick() == 1);
                adCountdown = slotConfig.getCountdown();
                enableRegionClick = false;
            }
            // Length of the first video, or 0 without a video. It is weighed against the ad
            // countdown to set the main countdown.
            int videoDur = 0;
            if(AdUtils2.hasVideo(adBean)){
                videoDur = adBean.ads.get(0).material.content.videos.get(0).duration;
            }
            int countdown;
            // Both zero: 15s. Otherwise the non-zero one, or the smaller of the two when both are set
            if(videoDur == 0 && adCountdown == 0){
                countdown = 15;
            }else{
                // Worked cases: video 30 with ad countdown 20 gives 20, video 30 with ad countdown
                // 0 gives 30, and video 0 with ad countdown 12 gives 12.
                if(videoDur != 0){
                    if(adCountdown == 0){
                        countdown = videoDur;
                    }else{
                        countdown = Math.min(videoDur, adCountdown);
                    }
                }else{
                    countdown = adCountdown;
                }
            }
          // A reward countdown that would not finish before the main one is dropped, and the main
          // countdown then grants the reward. For example, closeCountdown 20 against countdown 15
          // is dropped, while 10 against 15 keeps the prompt view.
          if(maxCountdown >= countdown){
              closeCountdownEnabled = false;
          }
            // 1-3: shake, 4-6: rotate, 7: slide, 8: full-screen click, 0: action bar; 3, 6 and 9 also show the red packet rain
            int clickMode = DEFAULT_CLICK_TYPE;
            // Shake takes priority over rotate, which takes priority over slide. Within shake and
            // rotate, full-screen beats region. For example, shake 0, rotate non-zero and region
            // on gives mode 6.
            if (shakeRange != 0) {
                if (enableFullClick) {
                    clickMode = 1;
                } else if (enableRegionClick) {
                    clickMode = 3;
                } else {
                    clickMode = 2;
                }
            } else if (swipeRange != 0) {
                if (enableFullClick) {
                    clickMode = 4;
                } else if (enableRegionClick) {
                    clickMode = 6;
                } else {
                    clickMode = 5;
                }
            } else if (slideRange != 0) {
                clickMode = 7;
            } else {
                // With no sensor or slide setting, full-screen gives 8 and region gives 9. With
                // neither, clickMode stays 0 and the action bar is used.
                if (enableFullClick) {
                    clickMode = 8;
                } else if (enableRegionClick) {
                    clickMode = 9;
                }
            }

            // Views are looked up by resource name at runtime, so these ids must exist under
            // exactly these names in the app's merged resources. A missing id makes findViewById
            // return null, and the outer catch then ends the ad.
            skipView = findViewById(getResources().getIdentifier("oblatix_s_reward_skip_view", "id", getPackageName()));
            feedbackButton = findViewById(getResources().getIdentifier("oblatix_s_reward_btn_feedback", "id", getPackageName()));
            skipView.setAfterTimer("s");
            // With a reward countdown, the main view gets the skip label and the prompt view
            // tracks the reward. Without one, the main view gets the close label and grants the
            // reward itself.
            if (closeCountdownEnabled) {
                skipView.setSkipText("跳过");

                // The prompt view starts with its skip text and divider hidden, so only the
                // remaining time shows until the skip-time callback reveals them.
                promptSkipView = findViewById(getResources().getIdentifier("oblatix_s_reward_prompt_view", "id", getPackageName()));
                promptSkipView.setAfterTimer("s后可领取奖励");
                promptSkipView.skipText.setVisibility(View.GONE);
                promptSkipView.divider.setVisibility(View.GONE);
                promptSkipView.setCallback(new StarsSkipView.SkipListener() {
                    @Override
                    public void onSkipTimeReached() {
                        if (promptSkipView != null) {
                            promptSkipView.skipText.setVisibility(View.VISIBLE);
                            // The divider copies the prompt view's own visibility rather than
                            // being forced to VISIBLE.
                            promptSkipView.divider.setVisibility(promptSkipView.getVisibility());
                        }
                    }

                    // The reward countdown reaching zero grants the reward. The flag lets the skip
                    // area close the ad directly, and the host gets onRewardArrived with "true".
                    @Override
                    public void onCountdownFinished() {
                        try {
                            if (promptSkipView != null) {
                                rewardGranted = true;
                                sendCallback("onRewardArrived", "true");
                                promptSkipView.setDownTimeText("奖励已发放");
                            }
                        } catch (Throwable throwable) {
                            Timber.e(throwable);
                        }
                    }
                });
                promptSkipView.setVisibility(View.VISIBLE);
                promptSkipView.setDownTime(maxCountdown);
                promptSkipView.startTimer();
            } else {
                skipView.setSkipText("关闭");
            }
            // Copied into a final local for the anonymous listener. showDownloadPanel compares it
            // with the video duration to decide whether the countdown covered the whole video.
            final int finalCountdown = countdown;
            skipView.setCallback(new StarsSkipView.SkipListener() {
                @Override
                public void onSkipTimeReached() {
                    if (skipView != null) {
                        skipView.skipText.setVisibility(View.VISIBLE);
                        skipView.divider.setVisibility(skipView.getVisibility());
                    }
                }

                // When the main countdown ends, onVideoComplete is sent first. onRewardArrived is
                // sent here only when no prompt view exists, so the reward is announced once
                // whichever countdown grants it. The download panel then opens.
                @Override
                public void onCountdownFinished() {
                    try {
                        sendCallback("onVideoComplete", null);
                        if (promptSkipView == null) {
                            sendCallback("onRewardArrived", "true");
                        }

                        skipView.timerText.setVisibility(View.GONE);
                        skipView.divider.setVisibility(View.GONE);
                        rewardGranted = true;
                        showDownloadPanel(RewardActivity.this, finalCountdown);
                    } catch (Throwable e) {
                        Timber.e(e);
                    }
                }
            });
            // Set before startTimer near the end of initViews, so the countdown runs with this
            // length.
            skipView.setDownTime(countdown);
            // The video view is shown only when the first video has a non-empty URL. Both the
            // cached file for that URL and the URL itself go to setVideoSource.
            if (AdUtils2.hasVideo(adBean) && !TextUtils.isEmpty(adBean.ads.get(0).material.content.videos.get(0).url)) {
                final AdResponse.AdItem.AdMaterial.AdContent.TagInfo videoContent = adBean.ads.get(0).material.content.videos.get(0);
                videoView = findViewById(getResources().getIdentifier("oblatix_s_reward_video", "id", getPackageName()));
                videoView.setVisibility(View.VISIBLE);
                videoView.setVideoSource(videoType, FileCache.InstanceHolder.instance.getVideoFile(videoContent.url), videoContent.url);
                videoView.setMuted(isSoundOff);
                videoView.setMode(3);
                videoView.setPlayerCallBack(new AbstractVideoProgressListener() {
                    // Tracking callbacks report only while videoEnded is false and only when the
                    // ad has URLs for that event. Each updates the progress macro first so the
                    // reported URL carries the position.
                    @Override
                    public void onSeek(int currentPosition) {
                        // A seek to position 0 is reported as VIDEO_START with progress 0, as long
                        // as the video has not yet ended.
                        if (currentPosition == 0) {
                            if (!videoEnded && AdUtils2.hasAd(adBean)) {
                                if (AdUtils2.isNotEmpty(adBean.ads.get(0).tracking.videoStartUrls)) {
                                    if (macroBean != null) {
                                        macroBean.setProgress(0);
                                    }
                                    TrackingUtils.reportEventsWithListener("VIDEO_START", dspType,
                                            adBean.ads.get(0).tracking.videoStartUrls, macroBean);
                                }
                            }
                        }
                    }

                    @Override
                    public void onHalfPlayed(int currentPosition) {
                        if (!videoEnded && AdUtils2.hasAd(adBean)) {
                            if (AdUtils2.isNotEmpty(adBean.ads.get(0).tracking.videoMidPointUrls)) {
                                if (macroBean != null) {
                                    macroBean.setProgress(currentPosition);
                                }
                                TrackingUtils.reportEventsWithListener("VIDEO_MID_POINT", dspType,
                                        adBean.ads.get(0).tracking.videoMidPointUrls, macroBean);
                            }
                        }
                    }

                    @Override
                    public void onQuarterPlayed(int currentPosition) {
                        if (!videoEnded && AdUtils2.hasAd(adBean)) {
                            if (AdUtils2.isNotEmpty(adBean.ads.get(0).tracking.videoFirstQuartileUrls)) {
                                if (macroBean != null) {
                                    macroBean.setProgress(currentPosition);
                                }
                                TrackingUtils.reportEventsWithListener("VIDEO_FIRST_QUARTILE", dspType,
                                        adBean.ads.get(0).tracking.videoFirstQuartileUrls, macroBean);
                            }
                        }
                    }

                    @Override
                    public void onThreeQuarterPlayed(int currentPosition) {
                        if (!videoEnded && AdUtils2.hasAd(adBean)) {
                            if (AdUtils2.isNotEmpty(adBean.ads.get(0).tracking.videoThirdQuartileUrls)) {
                                if (macroBean != null) {
                                    macroBean.setProgress(currentPosition);
                                }
                                TrackingUtils.reportEventsWithListener("VIDEO_THIRD_QUARTILE", dspType,
                                        adBean.ads.get(0).tracking.videoThirdQuartileUrls, macroBean);
                            }
                        }
                    }

                    // videoEnded is set even when there are no complete URLs. This stops later
                    // seeks and quartiles from reporting, and stops showDownloadPanel from sending
                    // VIDEO_COMPLETE a second time.
                    @Override
                    public void onPlayEnd(int currentPosition) {
                        if (!videoEnded && AdUtils2.hasAd(adBean)) {
                            if (AdUtils2.isNotEmpty(adBean.ads.get(0).tracking.videoCompleteUrls)) {
                                if (macroBean != null) {
                                    macroBean.setProgress(currentPosition);
                                }
                                TrackingUtils.reportEventsWithListener("VIDEO_COMPLETE", dspType,
                                        adBean.ads.get(0).tracking.videoCompleteUrls, macroBean);
                            }
                        }
                        videoEnded = true;
                    }

                    // Keeps the progress macro current between milestones, so the VIDEO_CLOSE
                    // report in onDestroy and any click carry the latest position.
                    @Override
                    public void onProgressUpdate(long current, long total, int progress) {
                        if (macroBean != null) {
                            macroBean.setProgress(progress);
                        }
                    }
                });
            }
            bgImageView = findViewById(getResources().getIdentifier("oblatix_s_reward_bg_iv", "id", getPackageName()));
            // The selected state means sound is on. It starts as the opposite of isSoundOff and
            // flips on every tap together with the player's mute toggle.
            final ImageView soundButton = findViewById(getResources().getIdentifier("oblatix_s_reward_sound", "id", getPackageName()));
            soundButton.setVisibility(View.VISIBLE);
            soundButton.setSelected(!isSoundOff);
            soundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    try {
                        soundButton.setSelected(!soundButton.isSelected());
                        if (videoView != null) {
                            videoView.toggleMute();
                        }
                    } catch (Throwable e) {
                        Timber.e(e);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            redPacketRainView = findViewById(getResources().getIdentifier("oblatix_s_reward_video_red_pack_rain", "id", getPackageName()));
            // A tapped red packet counts as a click at its tap point, so the down and up
            // coordinates are the same, and it reports click type 0.
            redPacketRainView.setOnRedPacketClickListener(new StarsRedPacketRainView.OnRedPacketClickListener() {
                @Override
                public void onRedPacketClick(RedPacket redPacketInfo, float x, float y) {
                    downX = x;
                    upX = x;
                    downY = y;
                    upY = y;
                    handleClick(0, true);
                }
            });
            // The feedback dialog gets the first ad item. Nothing opens when the ad is empty.
            feedbackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (AdUtils2.hasAd(adBean)) {
                        FeedbackDialog.launch(RewardActivity.this,adBean.ads.get(0));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Close once rewarded, otherwise ask the user to stay
            skipAreaView = findViewById(getResources().getIdentifier("oblatix_s_skip_view_area", "id", getPackageName()));
            skipAreaView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    try {
                        if (rewardGranted) {
                            sendCallback("onAdClose", null);
                            finish();
                        } else {
                            // The remaining seconds come from the reward countdown when it runs,
                            // otherwise from the main one. The dialog's result returns under
                            // request 1112, and onActivityResult closes the ad on RESULT_OK.
                            int remainder;
                            if (closeCountdownEnabled && promptSkipView != null) {
                                remainder = promptSkipView.getRemainder();
                            } else {
                                remainder = skipView.getRemainder();
                            }
                            Intent detainIntent = new Intent(RewardActivity.this, DetainmentDialog.class);
                            detainIntent.putExtra("message", "还有" + remainder + "秒就能获取奖励了,真的要退出吗?");
                            startActivityForResult(detainIntent, 1112);
                        }
                    } catch (Throwable e) {
                        Timber.e(e);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            rootLayout = findViewById(getResources().getIdentifier("oblatix_s_reward_video_root", "id", getPackageName()));
            rootLayout.setOnTouchListener(new View.OnTouchListener() {
                // Records down and up points and notifies the tracker. Returning false lets the
                // event carry on to the view's own handling, so click listeners set later on
                // rootLayout still fire.
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getX();
                        downY = event.getY();
                        if (macroBean != null) {
                            macroBean.onTouchDown();
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        upX = event.getX();
                        upY = event.getY();
                        if (macroBean != null) {
                            macroBean.onTouchUp();
                        }
                    }
                    return false;
                }
            });
            // Each mode inflates its own stub. Taps call handleClick with type 0, shake and rotate
            // sensors report type 2 and 5 through StartShake, and slides report type 1. Mode 9
            // falls to the default case and adds no handler here.
            switch (clickMode) {
                case DEFAULT_CLICK_TYPE:
                    // Action bar mode: only the inflated bar takes clicks. It records its own
                    // touch points because a clickable child consumes its events before
                    // rootLayout's listener would see them, so the coordinates are relative to the
                    // bar.
                    final ViewStub nativeViewStub = findViewById(getResources().getIdentifier("oblatix_s_reward_actionbar_native_stub", "id", getPackageName()));
                    nativeViewStub.inflate();
                    final LinearLayout nativeContainer = findViewById(getResources().getIdentifier("oblatix_s_splash_actionbar_native", "id", getPackageName()));
                    nativeContainer.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                downX = event.getX();
                                downY = event.getY();
                                if (macroBean != null) {
                                    macroBean.onTouchDown();
                                }
                            }
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                upX = event.getX();
                                upY = event.getY();
                                if (macroBean != null) {
                                    macroBean.onTouchUp();
                                }
                            }
                            return false;
                        }
                    });
                    nativeContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            handleClick(0, true);
                            NBSActionInstrumentation.onClickEventExit();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;
                // Mode 1 runs the shake overlay and also makes the whole root layout a tap target.
                case 1:
                    final ViewStub shakeStub = findViewById(getResources().getIdentifier("oblatix_s_shake_layout", "id", getPackageName()));
                    shakeStub.inflate();
                    StartShake(this, shakeRange, true);
                    shakeView = findViewById(getResources().getIdentifier("oblatix_s_shake_view", "id", getPackageName()));
                    shakeView.startShake();
                    rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            handleClick(0, true);
                            NBSActionInstrumentation.onClickEventExit();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;
                // Modes 2 and 3 share a layout in which a region is tappable besides the shake.
                // Mode 3 also turns on the red packet rain after the switch.
                case 2:
                case 3:
                    final ViewStub shakeRegionStub = findViewById(getResources().getIdentifier("oblatix_s_shake_region_layout", "id", getPackageName()));
                    shakeRegionStub.inflate();
                    StartShake(this, shakeRange, true);
                    shakeView = findViewById(getResources().getIdentifier("oblatix_s_shake_region_view", "id", getPackageName()));
                    shakeView.startShake();
                    final LinearLayout shakeRegionView = findViewById(getResources().getIdentifier("oblatix_s_shake_region_native", "id", getPackageName()));
                    shakeRegionView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                downX = event.getX();
                                downY = event.getY();
                                if (macroBean != null) {
                                    macroBean.onTouchDown();
                                }
                            }
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                upX = event.getX();
                                upY = event.getY();
                                if (macroBean != null) {
                                    macroBean.onTouchUp();
                                }
                            }
                            return false;
                        }
                    });
                    shakeRegionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            handleClick(0, true);
                            NBSActionInstrumentation.onClickEventExit();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;
                // Rotation is detected by the same ShakeDetector as shaking; passing false makes
                // it report click type 5 instead of 2.
                case 4:
                    final ViewStub rotateStub = findViewById(getResources().getIdentifier("oblatix_s_rotate_layout", "id", getPackageName()));
                    rotateStub.inflate();
                    StartShake(this, swipeRange, false);
                    rotateView = findViewById(getResources().getIdentifier("oblatix_s_rotate_view", "id", getPackageName()));
                    rotateView.startAnimation();
                    rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            handleClick(0, true);
                            NBSActionInstrumentation.onClickEventExit();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;
                // Modes 5 and 6 pair the rotate sensor with a tappable region. Mode 6 also shows
                // the red packet rain.
                case 6:
                case 5:
                    final ViewStub rotateRegionStub = findViewById(getResources().getIdentifier("oblatix_s_rotate_region_layout", "id", getPackageName()));
                    rotateRegionStub.inflate();
                    StartShake(this, swipeRange, false);
                    rotateView = findViewById(getResources().getIdentifier("oblatix_s_rotate_region_view", "id", getPackageName()));
                    rotateView.startAnimation();
                    final LinearLayout rotateRegionView = findViewById(getResources().getIdentifier("oblatix_s_rotate_region_native", "id", getPackageName()));
                    rotateRegionView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                downX = event.getX();
                                downY = event.getY();
                                if (macroBean != null) {
                                    macroBean.onTouchDown();
                                }
                            }
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                upX = event.getX();
                                upY = event.getY();
                                if (macroBean != null) {
                                    macroBean.onTouchUp();
                                }
                            }
                            return false;
                        }
                    });
                    rotateRegionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            handleClick(0, true);
                            NBSActionInstrumentation.onClickEventExit();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    break;

                case 7:
                    final ViewStub slideStub = findViewById(getResources().getIdentifier("oblatix_s_slide_layout", "id", getPackageName()));
                    slideStub.inflate();
                    slideView = findViewById(getResources().getIdentifier("oblatix_s_slide_view", "id", getPackageName()));
                    slideView.startSlide();
                    // The slide mode replaces rootLayout's plain touch listener with a
                    // SwipeDetector. It gets the slide distance and the tracker, and reports a
                    // click of type 1 carrying the swipe's start and end points.
                    rootLayout.setOnTouchListener(new SwipeDetector(slideRange, macroBean, new SwipeDetector.SwipeListener() {
                        @Override
                        public void onSwipe(float startX, float startY, float endX, float endY) {
                            downX = startX;
                            downY = startY;
                            upX = endX;
                            upY = endY;
                            handleClick(1, true);
                        }
                    }));
                    break;

                // Full-screen tap mode with no sensor: the whole root layout clicks with type 0.
                case 8:
                    rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            handleClick(0, true);
                            NBSActionInstrumentation.onClickEventExit();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    break;

                default:
                    break;
            }
            // Show the red packet rain layer in area modes
            if (clickMode == 3 ||
                    clickMode == 6 ||
                    clickMode == 9) {
                // The rain view needs the screen size before it is shown.
                redPacketRainView.setScreenSize(this, DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
                redPacketRainView.setVisibility(View.VISIBLE);
            }
            // Start countdown
            skipView.startTimer();
            // Video, start playing
            if (videoView != null) {
                videoView.setAutoPlay(true);
            }
            // Ad display callback
            sendCallback("onAdShow", null);
            // Report the show once the view is drawn
            getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    try {
                        // Pre-draw fires before every frame, so the listener removes itself first
                        // and the impression is reported once, on the first frame.
                        getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                        showRewardView(RewardActivity.this);
                    } catch (Throwable e) {
                        Timber.e(e);
                    }
                    // Returning true lets the frame be drawn.
                    return true;
                }
            });

        } catch (Exception e) {
            // Setup failures are logged, with writing to a file decided by
            // AdUtils2.shouldWriteLog, and the ad then closes with onVideoError.
            Timber.isWriteFile(AdUtils2.shouldWriteLog()).w(e);
            sendCallback("onVideoError", null);
            finish();
        }
    }

    /**
     * Runs on the first pre-draw. It marks the view shown so clicks start to count, binds
     * rootLayout to the tracker, sets the price macro, reports IMP tracking, and starts a 3000 ms
     * ShowTimer when the ad forces a close. It takes the activity as a parameter because it is
     * static.
     */
    public static void showRewardView(RewardActivity rewardActivity) {
        try {
            AdUtils2.logDebug(rewardActivity.slotId, "reward view show", new Object[0]);
            rewardActivity.viewShown = true;
            // Set views for macros
            if (rewardActivity.macroBean != null) {
                rewardActivity.macroBean.bindViews(rewardActivity.rootLayout, rewardActivity.rootLayout);
            }
            // Price macro
            if (AdUtils2.hasAd(rewardActivity.adBean)) {
                // The price macro is the ecpm when there is no slot config, the charge type is 0
                // or the charge code is empty; otherwise it is the charge code. For example, a
                // charge type of 1 with a code set sends the code.
                if (rewardActivity.slotConfig == null || rewardActivity.slotConfig.getChargeType() == 0
                        || TextUtils.isEmpty(rewardActivity.chargeCode)) {
                    if (AdUtils2.hasAd(rewardActivity.adBean)) {
                        if (rewardActivity.macroBean != null) {
                            final String price = String.valueOf(rewardActivity.adBean.ads.get(0).ecpm);
                            rewardActivity.macroBean.setPrice(price);
                        }
                    }
                } else {
                    if (rewardActivity.macroBean != null) {
                        rewardActivity.macroBean.setPrice(rewardActivity.chargeCode);
                    }
                }
                // Impression tracking with macros
                TrackingUtils.reportEventsWithParams("IMP", rewardActivity.dspType,
                        rewardActivity.adBean.ads.get(0).tracking.impUrls, String.valueOf(rewardActivity.slotId),
                        rewardActivity.uuid, rewardActivity.macroBean);

            }
            try {
                if (AdDataUtils.isForceClose(rewardActivity.adBean)) {
                    // The timer is created once and reset if it already exists, then started.
                    if (rewardActivity.countdownTimer == null) {
                        rewardActivity.countdownTimer = new ShowTimer(rewardActivity, 3000L);
                    } else {
                        rewardActivity.countdownTimer.reset();
                    }
                    rewardActivity.countdownTimer.start();
                }
            } catch (Throwable throwable) {
                Timber.e(throwable);
            }

        } catch (Throwable throwable) {
            Timber.e(throwable);
        }

    }

    /**
     * Request 10001 reports an install failure unless installReported was set. Request 1112 with
     * RESULT_OK means the user confirmed leaving in the detainment dialog, which sends onAdSkip
     * then onAdClose and finishes. All other results end without action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001) {
            try {
                if (!installReported) {
                    StatisticsImpl instance = StatisticsImpl.getInstance();
                    BuriedDataBuilder builder = new BuriedDataBuilder(mediaId, slotId, uuid);
                    instance.sendBuriedData("download_install_failed",
                            builder.setDownloadUrl(downModel != null ? downModel.getUrl() : ""));
                }
            } catch (Exception e) {
                Timber.e(e);
                return;
            }
        }
        // A cancelled or failed detainment dialog, or any other request, keeps the ad running.
        if (requestCode != 1112 || resultCode != RESULT_OK) {
            return;
        }
        try {
            sendCallback("onAdSkip", null);
            sendCallback("onAdClose", null);
            finish();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        try {
           setContentView(getResources().getIdentifier("oblatix_s_reward_video_layout", "layout", getPackageName()));
                final int rootTopId = getResources().getIdentifier("oblatix_s_reward_video_top","id", getPackageName());
            // With these flags the window extends under the status bar, so the top view gets the
            // status bar height as top padding to keep its content visible.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            final int statusHeight = DisplayUtils.getStatusBarHeight(this);
            findViewById(rootTopId).setPadding(0,statusHeight,0,0);
            // Runs after setContentView because the methods it calls find views in this layout.
            initFromIntent();
        } catch (Throwable e) {
            Timber.e(e);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Only forwards the new intent to the push tracking helper; its extras are not read, so the
     * running ad keeps its data.
     */
    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Shared by onPause and showDownloadPanel. It sets lifecycleTriggered so a pending click retry
     * knows the activity was left. Unless the ad has completed, it pauses the countdowns, video,
     * animations and sensor; the force-close timer is paused either way.
     */
    public final void pauseComponents(){
        try {
            lifecycleTriggered = true;
            if (!adCompleted) {
                if (skipView != null) {
                    skipView.pauseTimer();
                }
                // The reward countdown is paused only while it still counts towards a reward that
                // has not been granted.
                if (promptSkipView != null && !rewardGranted && closeCountdownEnabled) {
                    promptSkipView.pauseTimer();
                }
                // Video pause
                if (videoView != null) {
                    videoView.setPlaying(false);
                }
                if (redPacketRainView != null && redPacketRainView.animator != null && redPacketRainView.animator.isRunning()) {
                    redPacketRainView.animator.pause();
                }
                if (rotateView != null) {
                    rotateView.stopAnimation();
                }
                if (shakeView != null) {
                    shakeView.pauseShake();
                }
                if (slideView != null) {
                    slideView.stopSlide();
                }
                // The registry entry and the sensor are released together. onResume registers
                // again with the same uuid and type 2.
                if (shakeDetector != null) {
                    TriggerRegistry.RegistryHolder.instance.unregister(this, uuid);
                    shakeDetector.stop();
                }
            }
            if(countdownTimer != null){
                countdownTimer.pause();
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseComponents();
    }


    /**
     * Measures how long a deep link kept the user away. The stopwatch returns -1 when onStop set
     * no start. On return it sends DEEPLINK_END tracking and the background duration to
     * statistics.
     */
    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        try {
            long duration = Stopwatch.InstanceHolder.instance.stop();
            if (duration != -1) {
                Timber.hiddenInPrint().d("dp background duration:" + duration);
                if (AdUtils2.hasAd(adBean)) {
                    if (AdUtils2.isNotEmpty(adBean.ads.get(0).tracking.deeplinkEndUrls)) {
                        TrackingUtils.reportEvents("DEEPLINK_END", dspType,
                                adBean.ads.get(0).tracking.deeplinkEndUrls);
                    }
                }
                StatisticsImpl.getInstance().sendBuriedData("sdk_dp_reception", new BuriedDataBuilder().setDp(slotId, uuid, duration));
            } else {
                Timber.hiddenInPrint().d("no dp start");
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * If the activity stops while a deep link is pending, the deep link is counted as a success.
     * The flag is cleared so onResume does not fall back to the landing page, the stopwatch start
     * is stamped for onStart to measure, and start and success events are reported.
     */
    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        try {
            if (deeplinkPending) {
                deeplinkPending = false;
                Timber.hiddenInPrint().d("deeplink background start");
                if (AdUtils2.hasAd(adBean)) {
                    if (AdUtils2.isNotEmpty(adBean.ads.get(0).tracking.deeplinkStartUrls)) {
                        TrackingUtils.reportEvents("DEEPLINK_START", dspType,
                                adBean.ads.get(0).tracking.deeplinkStartUrls);
                    }
                }
                // onStart reads this start time through Stopwatch.stop to work out the time spent
                // away.
                Stopwatch.InstanceHolder.instance.startTime = System.currentTimeMillis();
                StatisticsImpl.getInstance().sendBuriedData("sdk_dp_background", new BuriedDataBuilder().setDp(slotId, uuid, 0L));
                AdUtils2.logInfo(slotId, "deeplink success", new Object[0]);
                AdLoader.Holder.INSTANCE.reportEvent("DEEPLINK_SUCCESS", adBean, mediaId, slotId, uuid);
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }



    /**
     * Returns true when nothing needs downloading: there is no image URL, or the cached image was
     * drawn. Returns false when the bytes are not cached, bgImageView is missing or decoding
     * throws, and initFromIntent then starts a download.
     */
    public final boolean renderAdImage() {
        try {
          String adImageUrl = "";
          if(AdUtils2.hasImage(adBean)){
               adImageUrl = adBean.ads.get(0).material.content.images.get(0).url;
          }
            if (TextUtils.isEmpty(adImageUrl)) {
                return true;
            }

            FileCache fileCache = FileCache.InstanceHolder.instance;
            byte[] imageData = fileCache.read(adImageUrl, CacheEnum.IMAGE);
            if (imageData != null && bgImageView != null) {
                BitmapDrawable drawable;
                // Over a video the background image is blurred through AdUtils2.blurBitmap.
                // Without a video it is shown as decoded.
                if(videoView == null){
                    drawable = new BitmapDrawable(getResources(),NBSBitmapFactoryInstrumentation.decodeByteArray(imageData, 0, imageData.length));
                }else{
                    final Bitmap source = NBSBitmapFactoryInstrumentation.decodeByteArray(imageData, 0, imageData.length);
                    Bitmap blurredBitmap = AdUtils2.blurBitmap(source,40,false);
                    drawable = new BitmapDrawable(getResources(),blurredBitmap);
                }
                bgImageView.setImageDrawable(drawable);
                return true;
            }

        } catch (Exception e) {
            Timber.e(e, "reward ad image render error");
        }
        return false;
    }

    /**
     * Same contract as renderAdImage, for the red packet bitmap: true when there is no URL or the
     * image was applied, false when it still has to be fetched. The download callback calls it
     * again once the file arrives.
     */
    public final boolean renderRedPackImage() {
        try {
            if(TextUtils.isEmpty(redPackUrl)){
                return true;
            }

            FileCache fileCache = FileCache.InstanceHolder.instance;
            byte[] imageData = fileCache.read(redPackUrl, CacheEnum.IMAGE);
            if (imageData != null && redPacketRainView != null) {
                Bitmap redPacketBitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(imageData, 0, imageData.length);
                redPacketRainView.setRedPacketBitmap(redPacketBitmap);
                return true;
            }
        } catch (Exception e) {
            Timber.e(e, "reward ad redpack render error");
        }
        return false;
    }

    /**
     * Stores the ad's app info for the download panel and makes sure its icon is in the file
     * cache. iconCached is set at once when the bytes are already cached, or later from the
     * download result.
     */
    public final void  loadAppIcon(){
        try {
            if(!AdUtils2.hasAd(adBean)){
                return;
            }
            final AdResponse.AdItem.AdElements element;
            if(AdUtils2.hasAd(adBean)){
                element = adBean.ads.get(0).appInfo;
            }else{
                element = null;
            }
            appInfo = element;
            // Without app info or an icon URL, iconCached stays false and the panel shows no icon.
            if(element != null && !TextUtils.isEmpty(element.iconUrl)){
                final FileCache fileCache = FileCache.InstanceHolder.instance;
                final byte[] iconData = fileCache.read(element.iconUrl,CacheEnum.IMAGE);
                if(iconData != null){
                    iconCached = true;
                    return;
                }
                File iconFile = fileCache.getImageFile(element.iconUrl);
                iconLoadCallback = new ResourceDownloader.ResourceCallback() {
                    @Override
                    public void onDone(boolean success) {
                        iconCached = success;
                    }
                };
                ResourceDownloader.InstanceHolder.instance.downloadResource(element.iconUrl,iconFile,iconLoadCallback);
            }
        } catch (Throwable throwable) {
            Timber.e(throwable);
        }
    }

    /**
     * Takes the red packet URL from the ad's extra info and downloads it only when it is not
     * cached yet. Without extra info the URL stays null, the render reports nothing to do and
     * nothing is downloaded.
     */
    public final void  loadRedPackImage(){
        try {
            if(AdUtils2.hasExtraInfo(adBean)){
                redPackUrl = adBean.ads.get(0).extraInfo.redPackUrl;
            }
            boolean redPackRendered = renderRedPackImage();
            if(!redPackRendered){
                redPackLoadCallback = new ResourceDownloader.ResourceCallback() {
                    @Override
                    public void onDone(boolean success) {
                        // A failed download leaves the rain view without a custom bitmap.
                        if(success){
                            renderRedPackImage();
                        }
                    }
                };
                final File imageFile = FileCache.InstanceHolder.instance.getImageFile(redPackUrl);
                ResourceDownloader.InstanceHolder.instance.downloadResource(redPackUrl,imageFile,redPackLoadCallback);
            }
        } catch (Throwable throwable) {
            Timber.e(throwable);
        }
    }



    /**
     * super is not called, so the back key never finishes the activity. Leaving goes through the
     * skip area or the panel's close button.
     */
    @Override
    public void onBackPressed() {
        // Back key is ignored while the reward ad is shown
    }

    /**
     * Lets the gesture instrumentation see each touch event before normal dispatch, which the
     * return value leaves unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Creates the sensor detector used by both shake and rotate modes, with range as its
     * sensitivity. shakeMode picks click type 2 or 5, and registering type 2 in TriggerRegistry
     * pairs with the unregister calls in pauseComponents and onDestroy.
     */
    public final void StartShake(Activity activity, final int range, final boolean shakeMode) {
        try {
            shakeDetector = new ShakeDetector(activity, new ShakeDetector.ShakeListener() {
                @Override
                public void onShake() {
                    // A sensor click has no touch point, so the click coordinates are zeroed
                    // before reporting.
                    downX = 0;
                    downY = 0;
                    upX = 0;
                    upY = 0;
                    handleClick(shakeMode ? 2 : 5, true);
                    // The detector fires once: it stops and nulls itself, so onResume does not
                    // restart it and later shakes do nothing.
                    shakeDetector.stop();
                    shakeDetector = null;
                }
            });
            shakeDetector.setSensitivity(range);
            TriggerRegistry.RegistryHolder.instance.register(activity, uuid, 2);
            shakeDetector.start();
        } catch (Throwable throwable) {
            Timber.e(throwable);
        }
    }


    /**
     * Runs when the main countdown ends. It returns without change when the loader says the app
     * info cannot be downloaded. Otherwise it freezes the ad content, inflates the download panel,
     * fills it from appInfo, and picks the button label from actionType and whether the deep link
     * resolves.
     */
    public static void showDownloadPanel(final RewardActivity rewardActivity, final int duration) {
        try {
            AdLoader loader = AdLoader.Holder.INSTANCE;
            if (!loader.canDownload(rewardActivity.appInfo)) {
                return;
            }
            // pauseComponents runs while adCompleted is still false, so the countdowns, video and
            // triggers actually stop. Setting the flag afterwards keeps onResume from restarting
            // them.
            rewardActivity.pauseComponents();
            // Clearing the root listeners stops full-screen taps and slides from counting as
            // clicks once the panel is up.
            rewardActivity.rootLayout.setOnTouchListener(null);
            rewardActivity.rootLayout.setOnClickListener(null);
            rewardActivity.adCompleted = true;
            if (AdUtils2.hasAd(rewardActivity.adBean) && AdUtils2.hasVideo(rewardActivity.adBean)) {
                // If the countdown equals the video duration and the end was not tracked yet, the
                // video counts as complete. For example, video 30 with ad countdown 0 gives a
                // countdown of 30 and sends VIDEO_COMPLETE here; a countdown of 20 does not.
                if (!rewardActivity.videoEnded && duration == rewardActivity.adBean.ads.get(0).material.content.videos.get(0).duration) {
                    rewardActivity.videoEnded = true;
                    if (rewardActivity.macroBean != null) {
                        rewardActivity.macroBean.setProgress(duration);
                    }
                    TrackingUtils.reportEventsWithListener("VIDEO_COMPLETE", rewardActivity.dspType,
                            rewardActivity.adBean.ads.get(0).tracking.videoCompleteUrls, rewardActivity.macroBean);
                }
            }
            ViewStub downloadStub = rewardActivity.findViewById(rewardActivity.getResources()
                    .getIdentifier("oblatix_s_reward_app_download", "id", rewardActivity.getPackageName()));
            downloadStub.inflate();

            final ImageView downloadClose = rewardActivity.findViewById(rewardActivity.getResources()
                    .getIdentifier("oblatix_s_reward_download_close", "id", rewardActivity.getPackageName()));
            downloadClose.setOnClickListener(new CloseClickListener(rewardActivity));

            rewardActivity.downloadButton = rewardActivity.findViewById(rewardActivity.getResources()
                    .getIdentifier("oblatix_s_reward_download_down", "id", rewardActivity.getPackageName()));

            final TextView nameText = rewardActivity.findViewById(rewardActivity.getResources()
                    .getIdentifier("oblatix_s_reward_download_name", "id", rewardActivity.getPackageName()));
            String appName = rewardActivity.appInfo.appName;
            // Empty app name, developer and version fields show as empty text; non-empty developer
            // and version get their label prefix.
            if (TextUtils.isEmpty(appName)) {
                appName = "";
            }
            nameText.setText(appName);

            final TextView developerText = rewardActivity.findViewById(rewardActivity.getResources()
                    .getIdentifier("oblatix_s_reward_download_developer", "id", rewardActivity.getPackageName()));
            String developer = rewardActivity.appInfo.developer;
            if (TextUtils.isEmpty(developer)) {
                developer = "";
            } else {
                developer = "开发者：" + developer;
            }
            developerText.setText(developer);

            final TextView versionText = rewardActivity.findViewById(rewardActivity.getResources()
                    .getIdentifier("oblatix_s_reward_download_version", "id", rewardActivity.getPackageName()));
            String version = rewardActivity.appInfo.appVersion;
            if (TextUtils.isEmpty(version)) {
                version = "";
            } else {
                version = "版本号：" + version;
            }
            versionText.setText(version);

            final TextView protocolText = rewardActivity.findViewById(rewardActivity.getResources()
                    .getIdentifier("oblatix_s_reward_download_privacy_url", "id", rewardActivity.getPackageName()));
            final String privacyUrl = rewardActivity.appInfo.privacyUrl;
            // The privacy and permission links are hidden when their URL is empty, though their
            // click listeners are still attached.
            if (TextUtils.isEmpty(privacyUrl)) {
                protocolText.setVisibility(View.GONE);
            } else {
                protocolText.setVisibility(View.VISIBLE);
            }
            protocolText.setOnClickListener(new PrivacyClickListener(rewardActivity, privacyUrl));

            final TextView policyText = rewardActivity.findViewById(rewardActivity.getResources()
                    .getIdentifier("oblatix_s_reward_download_permission_url", "id", rewardActivity.getPackageName()));
            final String permissionUrl = rewardActivity.appInfo.permissionUrl;
            if (TextUtils.isEmpty(permissionUrl)) {
                policyText.setVisibility(View.GONE);
            } else {
                policyText.setVisibility(View.VISIBLE);
            }
            policyText.setOnClickListener(new PermissionClickListener(rewardActivity, permissionUrl));
            // The icon is drawn only if it was cached before the panel opened. A download that
            // finishes later only sets the flag and does not redraw it.
            if (rewardActivity.iconCached) {
                final ImageView iconView = rewardActivity.findViewById(rewardActivity.getResources()
                        .getIdentifier("oblatix_s_reward_download_icon", "id", rewardActivity.getPackageName()));
                final FileCache fileCache = FileCache.InstanceHolder.instance;
                final byte[] iconData = fileCache.read(rewardActivity.appInfo.iconUrl, CacheEnum.IMAGE);
                if (iconData != null) {
                    BitmapDrawable drawable = new BitmapDrawable(rewardActivity.getResources(),
                            NBSBitmapFactoryInstrumentation.decodeByteArray(iconData, 0, iconData.length));
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setImageDrawable(drawable);
                }
            }

            // Without material, actionType stays 0 and the deep link stays empty. An empty deep
            // link still builds a VIEW intent with an empty URI, which canOpenIntent then checks.
            int actionType = 0;
            String deeplink = "";
            if (AdUtils2.hasMaterial(rewardActivity.adBean)) {
                actionType = rewardActivity.adBean.ads.get(0).actionType;
                deeplink = rewardActivity.adBean.ads.get(0).material.deepLink;
            }
            String dp = "";
            if (!TextUtils.isEmpty(deeplink)) {
                dp = deeplink;
            }
            final Intent deeplinkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(dp));

            String buttonText = "";
            // 0 always shows the details label. 1 shows the open-app label when the deep link
            // resolves, else details. 2 also opens the app when it can, and otherwise sets up the
            // download flow. 3 has its own fixed label, and other values leave the button text
            // empty.
            switch (actionType) {
                case 0:
                    buttonText = "查看详情";
                    break;
                case 1:
                    if (!loader.canOpenIntent(rewardActivity, deeplinkIntent)) {
                        buttonText = "查看详情";
                    } else {
                        buttonText = "打开应用";
                    }
                    break;
                case 2:
                    final String url = rewardActivity.appInfo.downloadUrl;
                    final String title = rewardActivity.appInfo.appName;
                    if (!loader.canOpenIntent(rewardActivity, deeplinkIntent)) {
                        // selectUrl looks up a stored download record by URL, and
                        // validateDownModel drops it if its file no longer exists. A surviving
                        // record in state 2 gets the install label.
                        rewardActivity.downModel = rewardActivity.validateDownModel(DataHelperFactory.getInstance().selectUrl(url));
                        if (rewardActivity.downModel != null && rewardActivity.downModel.getState() == 2) {
                            buttonText = "安装";
                        } else {
                            if (rewardActivity.downModel == null) {
                                // A new model starts with zero sizes and state -1. Its path is the
                                // app's external downloads directory, then "oblatix_s", then the
                                // sanitised title with ".apk" appended.
                                rewardActivity.downModel = new DownModel();
                                rewardActivity.downModel.setPath(rewardActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                        + "/oblatix_s/" + apkFileName(title) + ".apk");
                                rewardActivity.downModel.setUrl(url);
                                rewardActivity.downModel.setDownSize(0);
                                rewardActivity.downModel.setTotalSize(0);
                                rewardActivity.downModel.setPercent(0);
                                rewardActivity.downModel.setState(-1);
                            }
                            // Hand the download model to the loader
                            loader.downModel = rewardActivity.downModel;
                            buttonText = "下载应用";
                        }
                    } else {
                        buttonText = "打开应用";
                    }
                    break;
                case 3:
                    buttonText = "去微信查看";
                    break;
                default:
                    break;
            }
            // The button's touch, click and progress handling are delegated to listener classes
            // that take the activity.
            rewardActivity.downloadButton.setText(buttonText);
            rewardActivity.downloadButton.setOnTouchListener(new TouchListener(rewardActivity));
            rewardActivity.downloadButton.setOnClickListener(new DownloadClickListener(rewardActivity));
            // Download progress broadcasts reach the panel through the receiver registered in
            // initViews.
            rewardActivity.downloadReceiver.listener = new ProgressListener(rewardActivity);
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    /**
     * String.valueOf turns a null title into "null". Slashes and backslashes become underscores,
     * so the title cannot add directory levels to the path; for example "a/b\c" becomes "a_b_c".
     */
    private static String apkFileName(String title) {
        return String.valueOf(title).replace('/', '_').replace('\\', '_');
    }

    /**
     * Returns null for a missing record, an empty path or a missing file, and deletes the record
     * in the last case. A record in state 0 moves to state 1, with its downloaded size taken from
     * the file length and the percent recomputed: 25 of 100 bytes gives 25. A total size of 0
     * throws inside the try and also returns null.
     */
    public final DownModel validateDownModel(DownModel downModel) {
        try {
            if (downModel == null || TextUtils.isEmpty(downModel.getPath())) {
                return null;
            }
            File file = new File(downModel.getPath());
            if (!file.exists()) {
                DataHelperFactory.getInstance().delete(downModel.getPath());
                return null;
            }
            if (downModel.getState() == 0) {
                long downSize = file.length();
                long totalSize = downModel.getTotalSize();
                downModel.setState(1);
                downModel.setDownSize(downSize);
                downModel.setPercent((int) (downSize * 100 / totalSize));
            }
            return downModel;
        } catch (Throwable e) {
            Timber.e(e);
            return null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Mirrors pauseComponents, and is skipped once the panel has opened. The shake detector
     * restarts only if it has not fired yet. A deep link still pending here means the app never
     * left, so DEEPLINK_FAIL is reported and the landing page is opened instead.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        try {
            if (!adCompleted) {
                if (skipView != null) {
                    skipView.startTimer();
                }
                if (promptSkipView != null && !rewardGranted && closeCountdownEnabled) {
                    promptSkipView.startTimer();
                }

                if (videoView != null) {
                    videoView.setPlaying(true);
                }
                if (redPacketRainView != null && redPacketRainView.animator != null && redPacketRainView.animator.isPaused()) {
                    redPacketRainView.animator.resume();
                }
                if (rotateView != null) {
                    rotateView.startAnimation();
                }
                if (shakeView != null) {
                    shakeView.startShake();
                }
                if (slideView != null) {
                    slideView.startSlide();
                }

                // The registry entry removed in pauseComponents is restored before the sensor
                // starts again.
                if (shakeDetector != null) {
                    TriggerRegistry.RegistryHolder.instance.register(this, uuid, 2);
                    shakeDetector.start();
                }
            }
            if(countdownTimer != null){
                countdownTimer.resume();
            }
            if(deeplinkPending){
                deeplinkPending = false;
                AdLoader.Holder.INSTANCE.reportEvent("DEEPLINK_FAIL",adBean,mediaId,slotId,uuid);
                AdLoader.Holder.INSTANCE.openLandingPage(this,adBean,null);
            }
        } catch (Throwable throwable) {
            Timber.e(throwable);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Releases the shared loader state and unregisters the receiver, then cancels the countdowns
     * and reports VIDEO_CLOSE if a video view existed. It then releases views and sensors and
     * resets the flags and strings before calling super.
     */
    @Override
    public void onDestroy() {
        final AdLoader loader = AdLoader.Holder.INSTANCE;
        loader.release(this);
        final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        manager.unregisterReceiver(downloadReceiver);
        // The loader held this activity's download model, set in showDownloadPanel, so it is
        // cleared here.
        loader.downModel = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (iconLoadCallback != null) {
            iconLoadCallback = null;
        }
        if (redPackLoadCallback != null) {
            redPackLoadCallback = null;
        }
        if(adLoadCallback != null){
           adLoadCallback = null;
        }
        if (skipView != null) {
            skipView.cancelTimer();
            skipView = null;
        }
        // The prompt view is cancelled only when the reward countdown was enabled; otherwise it
        // was never started.
        if (promptSkipView != null && closeCountdownEnabled) {
            promptSkipView.cancelTimer();
            promptSkipView = null;
        }
        if (videoView != null) {
            // Report video close event
            if (AdUtils2.hasAd(adBean)) {
                if (AdUtils2.isNotEmpty(adBean.ads.get(0).tracking.videoCloseUrls)) {
                    TrackingUtils.reportEventsWithListener("VIDEO_CLOSE", dspType,
                            adBean.ads.get(0).tracking.videoCloseUrls, macroBean);
                }
            }
            videoView.release();
            videoView = null;
        }
        if (rotateView != null) {
            rotateView.release();
            rotateView = null;
        }
        if (shakeView != null) {
            shakeView.release();
            shakeView = null;
        }
        if (slideView != null) {
            slideView.release();
            slideView = null;
        }
        if (redPacketRainView != null) {
            if (redPacketRainView.animator != null) {
                redPacketRainView.animator.cancel();
                redPacketRainView.animator = null;
            }
            redPacketRainView = null;
        }
        // Unregisters regardless of the detector field, which covers a detector that already fired
        // and nulled itself without touching the registry.
        TriggerRegistry.RegistryHolder.instance.unregister(this, uuid);
        if (shakeDetector != null) {
            shakeDetector.stop();
            shakeDetector = null;
        }
        if (adBean != null) {
            adBean = null;
        }
        if (appInfo != null) {
            appInfo = null;
        }
        if (slotConfig != null) {
            slotConfig = null;
        }
        if (downModel != null) {
            downModel = null;
        }
        if (downloadReceiver != null) {
            downloadReceiver.cancelNotification();
            downloadReceiver = null;
        }

        if (pendingTask != null) {
            pendingTask.unregister();
            pendingTask = null;
        }
        if (countdownTimer != null) {
            countdownTimer.reset();
            countdownTimer = null;
        }
        if (macroBean != null) {
            macroBean = null;
        }
        rewardGranted = false;
        adCompleted = false;
        iconCached = false;
        closeCountdownEnabled = false;
        installReported = false;
        viewShown = false;
        clickReported = false;
        chargeCode = "";
        dspType = "";
        super.onDestroy();
    }

    /**
     * Shared path for every in-ad click trigger. clickType is the trigger kind recorded in
     * statistics and in the click macro, and openLanding is true at every call in this class.
     * Clicks before showRewardView has run are ignored.
     */
    public final void handleClick(final int clickType, boolean openLanding) {
        try {
            AdUtils2.logDebug(slotId, "reward view click", new Object[0]);
            // Clicks before the ad was shown are ignored
            if (!viewShown) {
                return;
            }
            // Record click
            final int cpcCpmCallback = AdDataUtils.isClickCallbackEnabled(adBean) ? ((AdDataUtils.isRepeatClickAllowed(slotConfig) || (!AdDataUtils.isRepeatClickAllowed(slotConfig) && !clickReported)) ? 1 : 0) : 0;
            // onAdClick is sent when the ad enables click callbacks and either repeat clicks are
            // allowed or no click was reported yet. With repeats disallowed only the first click
            // notifies the host, though statistics and click tracking still run each time.
            if (cpcCpmCallback == 1) {
                sendCallback("onAdClick", null);
            }
            clickReported = true;
            // Any click cancels the force-close timer for good, because the field is nulled rather
            // than paused.
            if (countdownTimer != null) {
                countdownTimer.reset();
                countdownTimer = null;
            }
            StatisticsImpl.getInstance().sendBuriedData("sdk_click", new BuriedDataBuilder().setSdkClick(slotId, uuid, "a0", clickType));
            if (AdUtils2.hasAd(adBean)) {
                if (macroBean != null) {
                    macroBean.setClickType(clickType);
                    macroBean.setClickPoints(downX, downY, upX, upY);
                }
                TrackingUtils.reportEventsWithParams("CLICK", dspType,
                        adBean.ads.get(0).tracking.clickUrls, String.valueOf(slotId), uuid, macroBean);
            }
            // lifecycleTriggered is cleared just before the landing target opens, and
            // pauseComponents sets it if the activity is left. Deep link results from the callback
            // set deeplinkPending for onStop and onResume.
            if(openLanding){
                lifecycleTriggered = false;
                AdLoader.Holder.INSTANCE.handleClick(this, adBean, mediaId, slotId, uuid, new AdLoader.ClickResultCallback() {
                    @Override
                    public void onResult(boolean isDeeplink) {
                        deeplinkPending = isDeeplink;
                    }
                });
                if (handler != null) {
                    // After 500 ms a still-false lifecycleTriggered means the activity never
                    // paused, so the open is taken as intercepted and tried once more with the
                    // same arguments.
                    handler.postDelayed(new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            try {
                                if (!lifecycleTriggered) {
                                    AdUtils2.logDebug(slotId, "click interception detected,trying again", new Object[0]);
                                    AdLoader.Holder.INSTANCE.handleClick(RewardActivity.this, adBean, mediaId, slotId, uuid, new AdLoader.ClickResultCallback() {
                                        @Override
                                        public void onResult(boolean isDeeplink) {
                                            deeplinkPending = isDeeplink;
                                        }
                                    });
                                } else {
                                    AdUtils2.logDebug(slotId, "triggered lifecycle,no interception", new Object[0]);
                                }
                            } catch (Throwable e) {
                                Timber.e(e);
                            }
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    }, 500);
                }
            }

        } catch (Throwable throwable) {
            Timber.e(throwable);
        }
    }

    /**
     * Each static setter below assigns one flag on the given activity and returns the value it
     * set, so the call can be used inline.
     */
    public static boolean setRewardGranted(RewardActivity activity, boolean granted) {
        activity.rewardGranted = granted;
        return granted;
    }

    public static boolean setIconCached(RewardActivity activity, boolean cached) {
        activity.iconCached = cached;
        return cached;
    }

    public static boolean setInstallReported(RewardActivity activity, boolean reported) {
        activity.installReported = reported;
        return reported;
    }

    public static boolean setDeeplinkPending(RewardActivity activity, boolean pending) {
        activity.deeplinkPending = pending;
        return pending;
    }

    public static boolean setVideoEnded(RewardActivity activity, boolean ended) {
        activity.videoEnded = ended;
        return ended;
    }

}
