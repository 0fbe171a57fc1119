/*
 * Shows a full-screen landing page for an app-download ad. It reads the ad and playback hand-off
 * from the launching intent, resumes the ad video where the caller left it, and fills in the app's
 * image, icon and name plus a details line with privacy and permission links. One click handler,
 * shared by three buttons, either starts the download through the AdLoader singleton or launches
 * the package installer and watches for the new package. A local broadcast receiver, registered in
 * onCreate with a DownloadProgressUpdater as its listener, gets the download action, and the
 * delete buttons remove the stored APK and its database row. Video milestones, install and
 * deeplink outcomes are reported as tracking events. onDestroy unregisters the receiver and
 * watcher and clears the download model shared through AdLoader.
 */
package com.oblatix.ads.open.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oblatix.ViewFinder;
import com.oblatix.ads.banner.AdUtils2;
import com.oblatix.ads.landing.DownloadProgressUpdater;
import com.oblatix.ads.landing.InstallSuccessReporter;
import com.oblatix.ads.landing.InterceptCheckListener;
import com.oblatix.ads.landing.InterceptionRetryTask;
import com.oblatix.ads.landing.LandingPreDrawListener;
import com.oblatix.ads.landing.SlideInAnimationListener;
import com.oblatix.ads.core.bean.BuriedDataBuilder;
import com.oblatix.ads.core.db.impl.DataHelperFactory;
import com.oblatix.ads.core.db.impl.DownModel;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.core.statistics.StatisticsImpl;
import com.oblatix.ads.download.DownloadReceiver;
import com.oblatix.ads.download.PackageAddedWatcher;
import com.oblatix.ads.helper.AdLoader;
import com.oblatix.ads.helper.FileCache;
import com.oblatix.ads.helper.Stopwatch;
import com.oblatix.ads.helper.TrackingUtils;
import com.oblatix.ads.model.AdEventTracker;
import com.oblatix.ads.model.AdResponse;
import com.oblatix.ads.open.util.CacheEnum;
import com.oblatix.ads.open.widget.StarsProgressButton;
import com.oblatix.ads.open.widget.StarsRoundImageView;
import com.oblatix.ads.open.widget.video.StarsVideoView;
import com.oblatix.ads.progress.AbstractVideoProgressListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;

/**
 * Fields are public and several helpers are static methods taking the activity. This lets listener
 * objects constructed with this activity read and change the same state the activity's own methods
 * use.
 */
@NBSInstrumented
public class LandingDownLoadActivity extends Activity {

    /**
     * Index of the ad item, video and image that showAdContent reads, so only the first entry of
     * each list is used.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * View references resolved by name in bindViews. They are null until bindViews runs, so
     * showAdContent and every listener depend on onCreate calling it first.
     */
    public LinearLayout rootLayout;
    public FrameLayout downloadFrame;
    public ConstraintLayout videoContainer;
    public StarsVideoView videoView;
    public ImageView closeButton;
    public ScrollView scrollView;
    public ImageView scrollImage;
    public StarsProgressButton scrollDownButton;
    public TextView scrollElementText;
    public ImageView scrollDeleteButton;
    public LinearLayout floatLayout;
    public StarsRoundImageView floatIcon;
    public TextView floatName;
    public StarsProgressButton floatDownButton;
    public TextView floatElementText;
    public ImageView floatDeleteButton;
    public LinearLayout landOperateLayout;
    public ImageView landOperateIcon;
    public TextView landOperateName;
    public StarsProgressButton landOperateButton;
    public LinearLayout replayLayout;
    public ImageView landBackButton;
    public LinearLayout controlLayout;
    public ImageView pauseButton;
    public ImageView soundButton;
    /**
     * Bundle from the EXTRA intent extra. playEnterAnimation reads its WIDTH and HEIGHT and passes
     * it to computeOffset, so it must be set before that animation runs.
     */
    public Bundle adExtras;
    /**
     * Bounds of videoContainer captured in playEnterAnimation; the source size is divided by these
     * to get the starting scale.
     */
    public Bundle targetBounds;
    public AdResponse adBean;
    public long slotId;
    public long mediaId;
    public String uuid;
    public String dspType;
    /**
     * Playback position in milliseconds handed over by the caller; showAdContent seeks the new
     * player there before autoplay.
     */
    public int currentPosition;
    /**
     * Passed to the video view as its source type; 0 means no video is set up and the close button
     * is shown instead.
     */
    public int playType;
    public AdEventTracker videoTracker;
    public DownloadReceiver downloadReceiver;
    public PackageAddedWatcher installHelper;
    /**
     * Read when the installer returns. If it is still false then, an install failure is reported.
     * launchInstall resets it when replacing an earlier watcher.
     */
    public boolean installReturned = false;
    /**
     * Set when playback ends so that a replay does not send the start, quartile, midpoint and
     * complete events a second time.
     */
    public boolean trackingDisabled = false;
    /**
     * Cleared by whichever of onResume or onStop runs first: onResume reports a deeplink failure,
     * onStop a success, so only one outcome is ever sent per set.
     */
    public boolean deeplinkPending = false;
    /**
     * Main-thread handler for the delayed intercept retry. onDestroy removes its callbacks and
     * sets it to null, which is why startDownload checks it before posting.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Target file of the download, built in showAdContent. When it is null or empty, the delete
     * handler skips removing the file and the row.
     */
    public String apkPath;
    /**
     * Download record for this app: either loaded from the database and checked against disk, or a
     * new one with state -1 and zero sizes. In the download case it is also handed to AdLoader as
     * its downModel.
     */
    public DownModel downModel;
    public boolean paused = false;

    /**
     * Shows the floating bar when the given view has no visible area on screen and hides it while
     * any part of it is visible. The scroll listener passes the in-scroll details text, so the bar
     * appears once that text has scrolled away. A failure while measuring counts as not visible,
     * so the bar is shown in that case.
     */
    public static void updateFloatVisibility(LandingDownLoadActivity landingDownLoadActivity, View view) {
        try {
            if (landingDownLoadActivity.floatLayout != null) {
                boolean invisible;
                try {
                    Rect rect = new Rect();
                    invisible = !view.getGlobalVisibleRect(rect) || rect.width() < 0 || rect.height() < 0;
                } catch (Exception e) {
                    Timber.e(e);
                    invisible = true;
                }
                if (invisible) {
                    landingDownLoadActivity.floatLayout.setVisibility(View.VISIBLE);
                } else {
                    landingDownLoadActivity.floatLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Hands the click to AdLoader with this ad's ids and an InterceptCheckListener. If the first
     * ad item's adType is not 2, it then schedules an InterceptionRetryTask 500 ms later on
     * uiHandler. The null check skips the retry once onDestroy has cleared the handler.
     */
    public static void startDownload(LandingDownLoadActivity landingDownLoadActivity) {
        AdLoader adLoader = AdLoader.Holder.INSTANCE;
        adLoader.handleClick(landingDownLoadActivity, landingDownLoadActivity.adBean, landingDownLoadActivity.mediaId, landingDownLoadActivity.slotId, landingDownLoadActivity.uuid, new InterceptCheckListener(landingDownLoadActivity));
        if (landingDownLoadActivity.uiHandler != null && AdUtils2.hasAd(landingDownLoadActivity.adBean) && landingDownLoadActivity.adBean.ads.get(0).adType != 2) {
            landingDownLoadActivity.uiHandler.postDelayed(new InterceptionRetryTask(landingDownLoadActivity), 500L);
        }
    }

    /**
     * Places the container at the source view's size and position, then animates it over 200 ms.
     * The scale is source size over container size: a 540-pixel-wide source and a 1080-pixel
     * container give scaleX 0.5, animated to 0.45. The end state is x translation 0 and the top
     * offset plus 40, and both offsets go to SlideInAnimationListener.
     */
    public static void playEnterAnimation(LandingDownLoadActivity landingDownLoadActivity) {
        Bundle viewBounds = AdUtils2.getViewInfo(landingDownLoadActivity.videoContainer);
        landingDownLoadActivity.targetBounds = viewBounds;
        float scaleX = (float) landingDownLoadActivity.adExtras.getInt("WIDTH") / viewBounds.getInt("WIDTH");
        float scaleY = (float) landingDownLoadActivity.adExtras.getInt("HEIGHT") / landingDownLoadActivity.targetBounds.getInt("HEIGHT");
        float computeOffset = AdUtils2.computeOffset(landingDownLoadActivity.adExtras, landingDownLoadActivity.targetBounds, "LEFT");
        float computeOffset2 = AdUtils2.computeOffset(landingDownLoadActivity.adExtras, landingDownLoadActivity.targetBounds, "TOP");
        landingDownLoadActivity.videoContainer.setScaleX(scaleX);
        landingDownLoadActivity.videoContainer.setScaleY(scaleY);
        landingDownLoadActivity.videoContainer.setTranslationX(computeOffset);
        landingDownLoadActivity.videoContainer.setTranslationY(computeOffset2);
        landingDownLoadActivity.videoContainer.animate().setDuration(200L).scaleX(scaleX * 0.9f).scaleY(scaleY * 0.9f).translationX(0.0f).translationY(computeOffset2 + 40.0f).setListener(new SlideInAnimationListener(landingDownLoadActivity, computeOffset2, computeOffset)).start();
    }

    /**
     * Fills the page from the first ad item and wires every button. Both a first image and app
     * info are required; without either, the activity finishes. The action label comes from one of
     * three cases: "Open app" (打开应用) when the landing intent can be opened, "Install" (安装) when
     * the stored record has state 2, and "Download app" (下载应用) otherwise. Errors are logged and
     * can leave the page partly filled.
     */
    public final void showAdContent() {
        String sb;
        try {
            AdResponse.AdItem.AdElements adElements = null;
            AdResponse.AdItem.AdMaterial.AdContent.TagInfo tag = AdUtils2.hasVideo(this.adBean) ? adBean.ads.get(DEFAULT_INDEX).material.content.videos.get(DEFAULT_INDEX) : null;
            AdResponse.AdItem.AdMaterial.AdContent.ImageInfo imageInfo2 = AdUtils2.hasImage(this.adBean) ? adBean.ads.get(DEFAULT_INDEX).material.content.images.get(DEFAULT_INDEX) : null;
            if (AdUtils2.hasAd(this.adBean)) {
                adElements = adBean.ads.get(DEFAULT_INDEX).appInfo;
            }
            if (imageInfo2 == null || adElements == null) {
                finish();
                return;
            }
            SpannableStringBuilder spanPrivacy = buildPrivacyText(adElements);
            // Video is set up only when the ad has a video and playType is non-zero. Otherwise the
            // close button is the visible way out.
            if (tag == null || playType == 0) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                // The cached video file is looked up in FileCache by its URL and passed together
                // with that URL.
                videoView.setVideoSource(playType, FileCache.InstanceHolder.instance.getVideoFile(tag.url), tag.url);
                videoView.setMuted(false);
                // continue from the position the previous player reached
                videoView.startPosition = currentPosition;
                MediaPlayer mediaPlayer = videoView.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(currentPosition);
                }
                videoView.setAutoPlay(true);
                // Each callback updates videoTracker and reports the matching URL list of the
                // first ad item. A milestone is skipped once trackingDisabled is set, when the ad
                // has no video, or when its list is empty.
                videoView.setPlayerCallBack(new AbstractVideoProgressListener() {
                    @Override
                    public void onProgressUpdate(long currentPosition, long totalDuration, int percent) {
                        if (videoTracker != null) {
                            videoTracker.setProgress(percent);
                        }
                    }

                    @Override
                    public void onSeek(int percent) {
                        try {
                            // Any seek brings back the back button and the playback controls and
                            // hides the end-of-play action bar and replay button.
                            if (adBean != null && landBackButton != null) {
                                landBackButton.setVisibility(View.VISIBLE);
                                controlLayout.setVisibility(View.VISIBLE);
                                landOperateLayout.setVisibility(View.GONE);
                                replayLayout.setVisibility(View.GONE);
                                // A seek to 0 is treated as a start, so progress is reset to 0 and
                                // the VIDEO_START URLs are reported.
                                if (percent == 0) {
                                    if (trackingDisabled || !AdUtils2.hasVideo(adBean) || !AdUtils2.isNotEmpty(adBean.ads.get(0).tracking.videoStartUrls)) {
                                        return;
                                    }
                                    if (videoTracker != null) {
                                        videoTracker.setProgress(0);
                                    }
                                    TrackingUtils.reportEventsWithListener("VIDEO_START", dspType, adBean.ads.get(0).tracking.videoStartUrls, videoTracker);
                                }
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }

                    @Override
                    public void onQuarterPlayed(int percent) {
                        try {
                            if (!trackingDisabled && AdUtils2.hasVideo(adBean) && AdUtils2.isNotEmpty(adBean.ads.get(0).tracking.videoFirstQuartileUrls)) {
                                if (videoTracker != null) {
                                    videoTracker.setProgress(percent);
                                }
                                TrackingUtils.reportEventsWithListener("VIDEO_FIRST_QUARTILE", dspType, adBean.ads.get(0).tracking.videoFirstQuartileUrls, videoTracker);
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }

                    @Override
                    public void onHalfPlayed(int percent) {
                        try {
                            if (!trackingDisabled && AdUtils2.hasVideo(adBean) && AdUtils2.isNotEmpty(adBean.ads.get(0).tracking.videoMidPointUrls)) {
                                if (videoTracker != null) {
                                    videoTracker.setProgress(percent);
                                }
                                TrackingUtils.reportEventsWithListener("VIDEO_MID_POINT", dspType, adBean.ads.get(0).tracking.videoMidPointUrls, videoTracker);
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }

                    @Override
                    public void onThreeQuarterPlayed(int percent) {
                        try {
                            if (!trackingDisabled && AdUtils2.hasVideo(adBean) && AdUtils2.isNotEmpty(adBean.ads.get(0).tracking.videoThirdQuartileUrls)) {
                                if (videoTracker != null) {
                                    videoTracker.setProgress(percent);
                                }
                                TrackingUtils.reportEventsWithListener("VIDEO_THIRD_QUARTILE", dspType, adBean.ads.get(0).tracking.videoThirdQuartileUrls, videoTracker);
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }

                    @Override
                    public void onPlayEnd(int percent) {
                        try {
                            if (adBean != null) {
                                // At the end the controls are hidden and the app action bar and
                                // replay button are shown in their place.
                                controlLayout.setVisibility(View.GONE);
                                landOperateLayout.setVisibility(View.VISIBLE);
                                replayLayout.setVisibility(View.VISIBLE);
                                if (!trackingDisabled && AdUtils2.hasVideo(adBean) && AdUtils2.isNotEmpty(adBean.ads.get(0).tracking.videoCompleteUrls)) {
                                    if (videoTracker != null) {
                                        videoTracker.setProgress(percent);
                                    }
                                    TrackingUtils.reportEventsWithListener("VIDEO_COMPLETE", dspType, adBean.ads.get(0).tracking.videoCompleteUrls, videoTracker);
                                }
                                // Disabling tracking here means that replaying through
                                // replayLayout sends none of the milestone events again.
                                setTrackingDisabled(LandingDownLoadActivity.this, true);
                            }
                        } catch (Exception e) {
                            Timber.e(e);
                        }

                    }
                });
            }
            FileCache fileCache = FileCache.InstanceHolder.instance;
            String uri = imageInfo2.url;
            CacheEnum cacheEnum = CacheEnum.IMAGE;
            // Image bytes come only from the file cache; when the image is not cached, scrollImage
            // keeps its layout default.
            byte[] image = fileCache.read(uri, cacheEnum);
            if (image != null) {
                Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(image, 0, image.length);
                Drawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                scrollImage.setImageDrawable(bitmapDrawable);
            }
            // LinkMovementMethod is what lets the clickable spans in the details text receive
            // taps, and the transparent highlight hides the tap background.
            scrollElementText.setMovementMethod(LinkMovementMethod.getInstance());
            scrollElementText.setHighlightColor(Color.TRANSPARENT);
            scrollElementText.setText(spanPrivacy);
            // The icon is shown in both the floating bar and the video end overlay. Both keep
            // their layout visibility if the icon is not cached.
            byte[] bytes = fileCache.read(adElements.iconUrl, cacheEnum);
            if (bytes != null) {
                Bitmap bitmap2 = NBSBitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length);
                Drawable bitmapDrawable2 = new BitmapDrawable(getResources(), bitmap2);
                floatIcon.setVisibility(View.VISIBLE);
                landOperateIcon.setVisibility(View.VISIBLE);
                floatIcon.setImageDrawable(bitmapDrawable2);
                landOperateIcon.setImageDrawable(bitmapDrawable2);
            }
            floatName.setText(adElements.appName);
            landOperateName.setText(adElements.appName);
            floatElementText.setMovementMethod(LinkMovementMethod.getInstance());
            floatElementText.setHighlightColor(Color.TRANSPARENT);
            floatElementText.setText(spanPrivacy);
            String landingUrl = adBean.ads.get(DEFAULT_INDEX).material.url;
            // An empty or null landing URL becomes an empty string so Uri.parse gets a non-null
            // value; canOpenIntent then decides the "Open app" case.
            if (TextUtils.isEmpty(landingUrl)) {
                landingUrl = "";
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl));
            String packageName = adElements.packageName;
            String appName = adElements.appName;
            // The file name is the last path segment of the app name plus ".apk", so "Foo/Bar"
            // becomes "Bar.apk" in the oblatix_s folder under the app's external Downloads
            // directory. The delete buttons use this same path as the database key.
            apkPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/oblatix_s/" + apkBaseName(appName) + ".apk";
            AdLoader adLoader = AdLoader.Holder.INSTANCE;
            if (adLoader.canOpenIntent(this, intent)) {
                sb = "打开应用";
            } else {
                // The record is looked up by package name, which the model stores in its url
                // field. checkDownloadState discards it if its file is gone.
                downModel = checkDownloadState(DataHelperFactory.getInstance().selectUrl(packageName));
                // No record, or any state other than 2, leads to the download label. A missing
                // record is replaced by a fresh one so that AdLoader gets a model in this branch.
                if (downModel == null || downModel.getState() != 2) {
                    if (downModel == null) {
                        downModel = new DownModel();
                        downModel.setPath(apkPath);
                        downModel.setUrl(packageName);
                        downModel.setDownSize(0L);
                        downModel.setTotalSize(0L);
                        downModel.setPercent(0);
                        downModel.setState(-1);
                    }
                    adLoader.downModel = downModel;
                    sb = "下载应用";
                } else {
                    // checkDownloadState has already removed records whose file is missing, so in
                    // this branch the APK exists and the delete buttons are shown next to the
                    // install label.
                    scrollDeleteButton.setVisibility(View.VISIBLE);
                    floatDeleteButton.setVisibility(View.VISIBLE);
                    sb = "安装";
                }
            }
            scrollDownButton.setText(sb);
            floatDownButton.setText(sb);
            landOperateButton.setText(sb);
            // The three action buttons share this handler and always carry the same label, so the
            // scroll button's text decides for all of them. "Install" launches the installer, and
            // any other label, "Open app" included, goes through startDownload.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    try {
                        String charSequence = scrollDownButton.getText().toString();
                        if ("安装".equals(charSequence)) {
                            launchInstall(LandingDownLoadActivity.this);
                        } else {
                            startDownload(LandingDownLoadActivity.this);
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            };
            scrollDownButton.setOnClickListener(onClickListener);
            floatDownButton.setOnClickListener(onClickListener);
            landOperateButton.setOnClickListener(onClickListener);
            // Sound and pause buttons start selected, matching the unmuted, autoplaying video.
            // Each click flips the selection and the player state together.
            soundButton.setSelected(true);
            soundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    try {
                        soundButton.setSelected(!soundButton.isSelected());
                        videoView.toggleMute();
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            pauseButton.setSelected(true);
            pauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    try {
                        // Selected means playing, so a click on a selected button pauses the video
                        // and a click on an unselected one resumes it.
                        if (pauseButton.isSelected()) {
                            videoView.setPlaying(false);
                        } else {
                            videoView.setPlaying(true);
                        }
                        pauseButton.setSelected(!pauseButton.isSelected());
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Removes the APK file and its database row and clears AdLoader's model. It then
            // resets all three buttons to the download label with progress 100 and stores a fresh
            // state -1 record, so the page looks as if nothing had been downloaded.
            View.OnClickListener onClickListener2 = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    try {
                        if (!TextUtils.isEmpty(apkPath)) {
                            adLoader.downModel = null;
                            File file = new File(apkPath);
                            if (file.exists()) {
                                file.delete();
                            }
                            DataHelperFactory.getInstance().delete(apkPath);
                        }
                        scrollDeleteButton.setVisibility(View.GONE);
                        floatDeleteButton.setVisibility(View.GONE);
                        scrollDownButton.setText("下载应用");
                        floatDownButton.setText("下载应用");
                        landOperateButton.setText("下载应用");
                        scrollDownButton.setProgress(100);
                        floatDownButton.setProgress(100);
                        landOperateButton.setProgress(100);
                        downModel = new DownModel();
                        downModel.setPath(apkPath);
                        downModel.setUrl(packageName);
                        downModel.setDownSize(0L);
                        downModel.setTotalSize(0L);
                        downModel.setPercent(0);
                        downModel.setState(-1);
                        adLoader.downModel = downModel;
                        // downloadReceiver is created in onCreate right after showAdContent
                        // returns, so it exists by the time a delete click can arrive.
                        downloadReceiver.cancelNotification();
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            scrollDeleteButton.setOnClickListener(onClickListener2);
            floatDeleteButton.setOnClickListener(onClickListener2);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Acts only on request code 10001, the code launchInstall uses to start the installer. If
     * installReturned is still unset when the installer returns, download_install_failed is sent
     * with the record's package name, or an empty string when there is no record.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 10001) {
            try {
                if (!installReturned) {
                    StatisticsImpl.getInstance().sendBuriedData("download_install_failed", new BuriedDataBuilder(mediaId, slotId, uuid).setDownloadUrl(downModel != null ? downModel.getUrl() : ""));
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Order matters here. Intent extras are read first, then views are bound, since showAdContent
     * uses both. adExtras is read before the pre-draw listener is added. The download receiver is
     * registered last, for the oblatix_s download action through LocalBroadcastManager. A failure
     * outside the inner try blocks finishes the activity.
     */
    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        // The layout is resolved by name at runtime with getIdentifier instead of a generated
        // resource constant.
        setContentView(getResources().getIdentifier("oblatix_s_landing_download_layout", "layout", getPackageName()));
        try {
            readIntentExtras();
            bindViews();
            try {
                adExtras = getIntent().getBundleExtra("EXTRA");
                videoContainer.getViewTreeObserver().addOnPreDrawListener(new LandingPreDrawListener(this));
            } catch (Exception e) {
                Timber.e(e);
            }
            showAdContent();
            try {
                downloadReceiver = new DownloadReceiver();
                IntentFilter intentFilter = new IntentFilter("com.oblatix_s.open.DOWNLOAD_ACTION");
                LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, intentFilter);
                downloadReceiver.listener = new DownloadProgressUpdater(this);
            } catch (Exception e) {
                Timber.e(e);
            }
        } catch (Exception e) {
            Timber.e(e);
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Calls AdLoader.release with this activity and unregisters the receiver first, then drops
     * pending handler callbacks, cancels the download notification, unregisters the install
     * watcher and releases the player. Clearing AdLoader's downModel stops the singleton from
     * holding this page's record after the page is gone.
     */
    @Override
    public void onDestroy() {
        try {
            AdLoader adLoader = AdLoader.Holder.INSTANCE;
            adLoader.release(this);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
            adLoader.downModel = null;
            if (uiHandler != null) {
                uiHandler.removeCallbacksAndMessages(null);
                uiHandler = null;
            }
            if (downloadReceiver != null) {
                downloadReceiver.cancelNotification();
                downloadReceiver = null;
            }
            if (installHelper != null) {
                installHelper.unregister();
                installHelper = null;
            }
            if (videoView != null) {
                videoView.release();
                videoView = null;
            }
            if (downModel != null) {
                downModel = null;
            }
            if (adBean != null) {
                adBean = null;
            }
            if (videoTracker != null) {
                videoTracker = null;
            }
            dspType = "";
        } catch (Exception e) {
            Timber.e(e);
        }
        super.onDestroy();
    }

    /**
     * Pauses playback whenever the activity leaves the foreground; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            paused = true;
            if (videoView != null) {
                videoView.setPlaying(false);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Restarts playback. If deeplinkPending is still set on return to the foreground, onStop has
     * not cleared it, so DEEPLINK_FAIL is reported and AdLoader opens the ad's landing page
     * instead.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        try {
            if (videoView != null) {
                videoView.setPlaying(true);
            }
            if (deeplinkPending) {
                deeplinkPending = false;
                AdLoader adLoader = AdLoader.Holder.INSTANCE;
                adLoader.reportEvent("DEEPLINK_FAIL", adBean, mediaId, slotId, uuid);
                adLoader.openLandingPage(this, adBean, null);
            }
        } catch (Throwable th) {
            Timber.e(th);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * If deeplinkPending is still set when the activity is no longer visible, this counts as
     * success. DEEPLINK_START URLs are sent for video ads, the stopwatch start time is recorded,
     * sdk_dp_background is sent and DEEPLINK_SUCCESS is reported. Clearing the flag first keeps
     * onResume from also reporting a failure.
     */
    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        try {
            if (deeplinkPending) {
                deeplinkPending = false;
                Timber.hiddenInPrint().d("deeplink background start");
                if (AdUtils2.hasVideo(adBean) && AdUtils2.isNotEmpty(adBean.ads.get(0).tracking.deeplinkStartUrls)) {
                    TrackingUtils.reportEvents("DEEPLINK_START", dspType, adBean.ads.get(0).tracking.deeplinkStartUrls);
                }
                Stopwatch.InstanceHolder.instance.startTime = System.currentTimeMillis();
                StatisticsImpl.getInstance().sendBuriedData("sdk_dp_background", new BuriedDataBuilder().setDp(slotId, uuid, 0L));
                AdUtils2.log(slotId, "deeplink success", new Object[0]);
                AdLoader adLoader = AdLoader.Holder.INSTANCE;
                adLoader.reportEvent("DEEPLINK_SUCCESS", adBean, mediaId, slotId, uuid);
            }
        } catch (Throwable th) {
            Timber.e(th);
        }
    }

    /**
     * Replaces any earlier package watcher with a new one reporting to InstallSuccessReporter. It
     * then starts the installer for downModel's file with request code 10001 so that
     * onActivityResult can detect a return without an install. downModel must be non-null. It
     * sends download_go_to_install and, for video ads with install URLs, the INSTALL event.
     */
    public static void launchInstall(LandingDownLoadActivity landingDownLoadActivity) {
        if (landingDownLoadActivity.installHelper != null) {
            landingDownLoadActivity.installHelper.unregister();
            // installReturned is reset only when an earlier watcher existed; on a first install it
            // keeps its field default of false.
            landingDownLoadActivity.installReturned = false;
        }
        landingDownLoadActivity.installHelper = new PackageAddedWatcher(landingDownLoadActivity);
        landingDownLoadActivity.installHelper.register(new InstallSuccessReporter(landingDownLoadActivity));
        landingDownLoadActivity.startActivityForResult(AdUtils2.getInstallIntent(new File(landingDownLoadActivity.downModel.getPath()), landingDownLoadActivity), 10001);
        StatisticsImpl.getInstance().sendBuriedData("download_go_to_install", new BuriedDataBuilder(landingDownLoadActivity.mediaId, landingDownLoadActivity.slotId, landingDownLoadActivity.uuid).setDownloadUrl(landingDownLoadActivity.downModel != null ? landingDownLoadActivity.downModel.getUrl() : ""));
        if (AdUtils2.hasVideo(landingDownLoadActivity.adBean) && AdUtils2.isNotEmpty(landingDownLoadActivity.adBean.ads.get(0).tracking.installUrls)) {
            TrackingUtils.reportEvents("INSTALL", landingDownLoadActivity.dspType, landingDownLoadActivity.adBean.ads.get(0).tracking.installUrls);
        }
    }

    /**
     * Looks up each view by its id name through ViewFinder and attaches the listeners that need no
     * ad data. Scrolling updates the floating bar, close and back finish with the playback
     * position, and replay restarts the video. It must run before showAdContent, which
     * dereferences these fields.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void bindViews() {
        rootLayout = (LinearLayout) ViewFinder.findViewByName(this, this.getResources(), "root", "id");
        downloadFrame = (FrameLayout) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_fl", "id");
        videoContainer = (ConstraintLayout) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_video", "id");
        videoView = (StarsVideoView) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_video_video", "id");
        closeButton = (ImageView) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_close", "id");
        scrollView = (ScrollView) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_sv", "id");
        scrollImage = (ImageView) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_sv_iv", "id");
        scrollDownButton = (StarsProgressButton) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_sv_down", "id");
        scrollElementText = (TextView) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_sv_element", "id");
        scrollDeleteButton = (ImageView) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_sv_delete", "id");
        floatLayout = (LinearLayout) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_float", "id");
        floatIcon = (StarsRoundImageView) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_float_icon", "id");
        floatName = (TextView) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_float_name", "id");
        floatDownButton = (StarsProgressButton) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_float_down", "id");
        floatElementText = (TextView) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_float_element", "id");
        floatDeleteButton = (ImageView) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_float_delete", "id");
        FrameLayout landVideoContainer = (FrameLayout) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_video_land", "id");
        landOperateLayout = (LinearLayout) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_video_land_operate", "id");
        landOperateIcon = (ImageView) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_video_land_operate_icon", "id");
        landOperateName = (TextView) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_video_land_operate_name", "id");
        landOperateButton = (StarsProgressButton) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_video_land_operate_action", "id");
        replayLayout = (LinearLayout) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_video_land_replay", "id");
        landBackButton = (ImageView) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_video_land_back", "id");
        controlLayout = (LinearLayout) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_video_land_control", "id");
        pauseButton = (ImageView) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_video_land_control_pause", "id");
        soundButton = (ImageView) ViewFinder.findViewByName(this, this.getResources(), "oblatix_s_download_video_land_control_sound", "id");
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                try {
                    LandingDownLoadActivity.updateFloatVisibility(LandingDownLoadActivity.this, scrollElementText);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                finishWithResult();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        landBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                finishWithResult();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        replayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                try {
                    if (videoView != null) {
                        videoView.replay();
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Pauses the video and returns RESULT_OK (-1) with the playback position under
     * "currentPosition", so the caller can continue from there. Close, the video back button and
     * system back all end the page this way.
     */
    public final void finishWithResult() {
        try {
            videoView.setPlaying(false);
            Intent intent = new Intent();
            intent.putExtra("currentPosition", videoView.getCurrentPosition());
            setResult(-1, intent);
            finish();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Builds "App name: … | Version: … | Developer: … | Privacy policy | App permissions" and
     * makes the last two parts tappable. Each opens LandingWebActivity with the matching title
     * string and URL. Spans are cut at the '|' positions: privacy runs from just after the third
     * '|' up to the space before the last '|', and permission from just after the last '|' to the
     * end, each including its leading space.
     */
    public final SpannableStringBuilder buildPrivacyText(AdResponse.AdItem.AdElements elements) {
        String appName = "应用名称: " + elements.appName + " | 版本号: " + elements.appVersion + " | 开发者: " + elements.developer + " | 隐私政策 | 应用权限";
        SpannableStringBuilder spanPrivacy = new SpannableStringBuilder(appName);
        int count = 0;
        int index = -1;
        int k, m;
        // Finds the third '|'. The index is moved one past the previous hit before each search,
        // and the loop stops at the third hit or when none is left. With fewer than three hits, k
        // is -1 and the privacy span starts at 0. A '|' inside the app name, version or developer
        // is counted as well.
        do {
            index++;
            index = appName.indexOf("|", index);
            if (index != -1) {
                count++;
            }
        }
        while (index != -1 && count < 3);
        if (count == 3) {
            k = index;
        } else {
            k = -1;
        }
        m = k + 1; // 隐私政策链接起始位置
        int n = -1; // 隐私政策链接结束位置
        n = appName.lastIndexOf("|") - 1;
        int o = appName.lastIndexOf("|") + 1; // 应用权限链接起始位置
        int p = appName.length(); // 应用权限链接结束位置
        ClickableSpan spanClickPrivacy = new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(@NonNull View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                try {
                    AdUtils2.log("go to privacy page", new Object[0]);
                    Intent intent = new Intent(LandingDownLoadActivity.this, LandingWebActivity.class);
                    intent.putExtra("title", getString(AdUtils2.getStringId(LandingDownLoadActivity.this, "oblatix_s_elements_privacy")));
                    intent.putExtra("url", elements.privacyUrl);
                    // The web page is started with FLAG_ACTIVITY_NEW_TASK, so it opens in its own
                    // task rather than on top of this activity's stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Timber.e(e);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The default link styling is applied first, then both links are drawn in the same
                // red tint.
                super.updateDrawState(ds);
                try {
                    ds.setColor(Color.parseColor("#F97C7C"));
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        };
        ClickableSpan spanClickPermission = new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(@NonNull View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                try {
                    AdUtils2.log("go to permission page", new Object[0]);
                    Intent intent = new Intent(LandingDownLoadActivity.this, LandingWebActivity.class);
                    intent.putExtra("title", getString(AdUtils2.getStringId(LandingDownLoadActivity.this, "oblatix_s_elements_permission")));
                    intent.putExtra("url", elements.permissionUrl);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Timber.e(e);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                try {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#F97C7C"));
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        };
        spanPrivacy.setSpan(spanClickPrivacy, m, n, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 为隐私政策文字设置点击事件
        spanPrivacy.setSpan(spanClickPermission, o, p, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 为应用权限文字设置点击事件
        return spanPrivacy;
    }

    /**
     * Keeps only the last path segment, so "a/b/c" gives "c" and "Foo/" gives "Foo". A null name
     * becomes "null" through String.valueOf, giving "null.apk".
     */
    private static String apkBaseName(String appName) {
        return new File(String.valueOf(appName)).getName();
    }

    /**
     * Stores trackingDisabled and returns the same value; showAdContent calls it when playback
     * ends.
     */
    public static boolean setTrackingDisabled(LandingDownLoadActivity landingDownLoadActivity, boolean value) {
        landingDownLoadActivity.trackingDisabled = value;
        return value;
    }

    /**
     * Stores installReturned, which onActivityResult reads, and returns the same value.
     */
    public static boolean setInstallReturned(LandingDownLoadActivity landingDownLoadActivity, boolean value) {
        landingDownLoadActivity.installReturned = value;
        return value;
    }

    /**
     * Stores deeplinkPending, which onResume or onStop consumes, and returns the same value.
     */
    public static boolean setDeeplinkPending(LandingDownLoadActivity landingDownLoadActivity, boolean value) {
        landingDownLoadActivity.deeplinkPending = value;
        return value;
    }

    /**
     * Checks a stored record against disk. A null record or one without a path gives null, and a
     * missing file deletes the row by path and also gives null. A state 0 record becomes state 1,
     * with the file's length as downloaded size and a percent from it: 25,000,000 of 100,000,000
     * bytes gives 25, computed in long before the cast. Other states come back unchanged.
     */
    public final DownModel checkDownloadState(DownModel downModel) {
        if (downModel != null && !TextUtils.isEmpty(downModel.getPath())) {
            File file = new File(downModel.getPath());
            if (!file.exists()) {
                DataHelperFactory.getInstance().delete(downModel.getPath());
                return null;
            }
            if (downModel.getState() == 0) {
                long length = file.length();
                long j = length;
                long totalSize = downModel.getTotalSize();
                downModel.setState(1);
                downModel.setDownSize(j);
                downModel.setPercent((int) ((j * 100) / totalSize));
            }
            return downModel;
        }
        return null;
    }

    /**
     * Copies the ad and playback hand-off from the intent; missing numbers default to 0 and
     * missing strings are null. A fresh AdEventTracker is created here, before any video callback
     * can use it.
     */
    public final void readIntentExtras() {
        videoTracker = new AdEventTracker();
        adBean = (AdResponse) getIntent().getSerializableExtra("adBean");
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        dspType = getIntent().getStringExtra("dspType");
        playType = getIntent().getIntExtra("playType", 0);
        uuid = getIntent().getStringExtra("uuid");
        mediaId = getIntent().getLongExtra("mediaId", 0L);
        slotId = getIntent().getLongExtra("slotId", 0L);
    }

    /**
     * Lets the instrumentation hook see every touch, then dispatches normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * System back goes through finishWithResult so the caller still receives the playback
     * position.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * Records the key press for instrumentation and keeps the default key handling.
     */
    @Override
    public boolean onKeyDown(int n, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(n);
        return super.onKeyDown(n, keyEvent);
    }

    /**
     * Forwards the new intent to the push tracking helper after the default handling; the
     * activity's own fields are not updated from it.
     */
    @Override
    @SensorsDataInstrumented
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    /**
     * Only brackets the default restart with instrumentation begin and end calls.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Only brackets the default start with instrumentation begin and end calls.
     */
    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
