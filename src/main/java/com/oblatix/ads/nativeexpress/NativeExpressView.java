package com.oblatix.ads.nativeexpress;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblatix.ads.banner.AdUtil;
import com.oblatix.ads.banner.AdUtils2;
import com.oblatix.ads.banner.NativeExpressAdImpl;
import com.oblatix.ads.core.bean.AdSlot;
import com.oblatix.ads.core.bean.BuriedDataBuilder;
import com.oblatix.ads.core.bean.ConfigBean;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.core.statistics.StatisticsImpl;
import com.oblatix.ads.model.AdEventTracker;
import com.oblatix.ads.model.AdResponse;
import com.oblatix.ads.helper.AdDataUtils;
import com.oblatix.ads.helper.AdLoader;
import com.oblatix.ads.helper.CountdownTimer;
import com.oblatix.ads.helper.DisplayUtils;
import com.oblatix.ads.helper.FileCache;
import com.oblatix.ads.helper.ResourceDownloader;
import com.oblatix.ads.helper.TrackingUtils;
import com.oblatix.ads.open.activity.LandingDownLoadActivity;
import com.oblatix.ads.open.activity.LandingWebActivity;
import com.oblatix.ads.open.util.CacheEnum;
import com.oblatix.ads.open.util.TemplateStylesEnum;
import com.oblatix.ads.open.widget.FeedbackDialog;
import com.oblatix.ads.open.widget.StarsRoundFLinearLayout;
import com.oblatix.ads.open.widget.StarsShakeHintView;
import com.oblatix.ads.open.widget.erase.EraseImageView;
import com.oblatix.ads.open.widget.video.StarsVideoView;
import com.oblatix.ads.progress.AbstractVideoProgressListener;
import com.oblatix.ads.trigger.TriggerCondition;
import com.oblatix.ads.ui.DeeplinkFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 信息流容器view
 */
@SuppressLint("ViewConstructor")
public class NativeExpressView extends FrameLayout {
    /**
     * Given to the shared DeeplinkFragment as dpHolder in initFragment.
     */
    public final TriggerCondition lifecycleListener = new AdFragmentHolder(this);
    public Activity activity;
    public AdResponse adData;
    public String uuid;
    public long mediaId;
    public long slotId;
    public String dspType;
    /**
     * Every template height is derived from this width, in px.
     */
    public int viewWidth;//width
    public TemplateStylesEnum templateStyle;//广告模版
    public int shakeSensitivity;//摇一摇
    public boolean shakeSoundEnabled;//未开启摇一摇时为true则显示擦除视图
    public EraseImageView eraseImageView;//擦除view
    public int playType;
    public boolean downloadMode;//是否走api下载

    public interface AdActionListener {
        void onAdShow();

        void onAdClose();
    }

    /** What the page's DeeplinkFragment follows: this view. */
    public static class AdFragmentHolder implements TriggerCondition {
        public final NativeExpressView nativeView;

        public AdFragmentHolder(NativeExpressView nativeView) {
            this.nativeView = nativeView;
        }
    }

    public static boolean setInterceptDetected(NativeExpressView view, boolean value) {
        return view.interceptDetected = value;
    }

    public static boolean setClickIntercepted(NativeExpressView view, boolean value) {
        return view.clickIntercepted = value;
    }

    /** The force-close timer: when it ends the ad clicks itself (type 2, no touch point). */
    public static class ResetTimer extends CountdownTimer {
        public final NativeExpressView view;

        public ResetTimer(NativeExpressView view, long millis) {
            super(millis);
            this.view = view;
        }

        @Override
        public void onFinish() {
            view.downX = view.downY = view.upX = view.upY = 0f;
            view.onAdClick(2, true);
        }
    }

    /**
     * Set by reportImpression and checked on attach, so the impression is reported once until
     * release().
     */
    public boolean exposed;
    /**
     * Set by every click. With repeat clicks off, later clicks skip the host onClick but still
     * report.
     */
    public boolean clicked;
    public boolean erasing;

    /**
     * Price sent at impression when the slot's charge type is non-zero. If empty, the item price
     * is sent instead.
     */
    public String chargeTip;

    public AdActionListener actionListener;

    public StarsVideoView videoView;

    public DeeplinkFragment adFragment;
    public FragmentManager fragmentManager;

    public float downX = 0;
    public float downY = 0;//点击事件DOWN时的X，Y坐标
    public float upX = 0;
    public float upY = 0;//点击事件UP时的X，Y坐标

    public ResourceDownloader.ResourceCallback imageCallback;
    public ResourceDownloader.BatchListener downloadCallback;

    public ConfigBean.SlotConfigBean slotConfig;
    public AdEventTracker trackListener; // 广告事件跟踪监听器
    /**
     * onAdClick ignores clicks until this is set by reportImpression.
     */
    public boolean viewShown; // 视图是否已显示
    public Handler handler = new Handler(Looper.getMainLooper()); // 用于处理延时任务的Handler，主线程Handler
    public boolean clickIntercepted = false; // 点击处理回调的结果
    public StarsShakeHintView shakeHintView; // 摇一摇提示视图
    public CountdownTimer countDownTimer; // 广告倒计时
    public boolean interceptDetected = false; // 为false时延时重新处理点击
    public boolean playbackStopped = false; // 视频是否已经播放完成
    public View contentView; // 曝光上报的内容视图
    public boolean bindSuccess = false; // 模版是否绑定成功

    /**
     * Builds the view and binds one template right away. Order matters: initSlotConfig and
     * initTemplateStyle set the shake, erase, play type and style fields that bindTemplate reads.
     * Any throw is only logged, so a partly built view can be returned; bindSuccess tells whether
     * a template was bound.
     */
    public NativeExpressView(Activity activity, AdResponse adData, ConfigBean.SlotConfigBean slotConfig, AdSlot slot, int viewWidth, int playType, String dspType, AdEventTracker trackListener, AdActionListener adActionListener) {
        super(activity, null, 0);
        try {
            this.activity = activity;
            this.adData = adData;
            this.uuid = slot.getUuid();
            this.mediaId = slot.getMid();
            this.slotId = slot.getSlotId();
            this.viewWidth = viewWidth;
            this.playType = playType;
            this.dspType = dspType;
            this.actionListener = adActionListener;
            this.slotConfig = slotConfig;
            this.trackListener = trackListener;
            initSlotConfig();
            initTemplateStyle();
            bindTemplate();
        } catch (Throwable e) {
            AdUtils2.logError(e);
        }
    }

    /**
     * Reports the impression, then starts the force-close countdown. It runs from the first
     * pre-draw after attach. It sets exposed, which stops onAttachedToWindow from registering
     * again, and viewShown, which onAdClick requires before it handles any click.
     */
    public static void reportImpression(final NativeExpressView self) {
        try {
            AdUtils2.debugLog(self.slotId, "native express view show", new Object[0]);
            if (self.actionListener != null) {
                ((NativeExpressAdImpl.ExpressAdCallback) self.actionListener).onAdShow();
            }
            self.exposed = true;
            self.viewShown = true;
            if (self.trackListener != null) {
                self.trackListener.bindViews(self.contentView, self);
            }
            if (AdUtils2.hasTracking(self.adData) && AdUtils2.isNotEmpty(self.adData.ads.get(0).tracking.impUrls)) {
                // The price given to the tracker is chargeTip when the slot has a non-zero charge
                // type and chargeTip is set. Otherwise it is the first item's price. Both happen
                // only when impression URLs exist.
                if (self.slotConfig != null && self.slotConfig.getChargeType() != 0 && !TextUtils.isEmpty(self.chargeTip)) {
                    if (self.trackListener != null) {
                        self.trackListener.setPrice(self.chargeTip);
                    }
                } else if (AdUtils2.hasAd(self.adData) && self.trackListener != null) {
                    self.trackListener.setPrice(String.valueOf(self.adData.ads.get(0).ecpm));
                }
                TrackingUtils.reportEventsWithParams("IMP", self.dspType, self.adData.ads.get(0).tracking.impUrls, String.valueOf(self.slotId), self.uuid, self.trackListener);
            }
            // For force-close ads a 3000 ms timer starts on each impression. An existing timer is
            // reset and reused instead of building another. onAdClick and release() cancel it. Its
            // own failure is caught separately, so it cannot undo the impression report above.
            try {
                if (AdDataUtils.isForceClose(self.adData)) {
                    if (self.countDownTimer == null) {
                        self.countDownTimer = new ResetTimer(self, 3000L);
                    } else {
                        self.countDownTimer.reset();
                    }
                    self.countDownTimer.start();
                }
            } catch (Throwable th) {
                Timber.e(th);
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    public final void bindTemplate() {
        try {
            if (AdUtils2.hasAd(adData)) {
                // downloadMode holds only when actionType is 2 and all six element fields are
                // non-empty. A download ad missing any of them is handled like a landing-page ad,
                // and the video bar hides its app info row.
                downloadMode = adData.ads.get(0).actionType == 2;
                //验证下载和落地页字段的完整性
                AdResponse.AdItem.AdElements adElements = adData.ads.get(0).appInfo;
                boolean hasElements = !(adElements == null
                        || TextUtils.isEmpty(adElements.appName)
                        || TextUtils.isEmpty(adElements.appVersion)
                        || TextUtils.isEmpty(adElements.permissionUrl)
                        || TextUtils.isEmpty(adElements.privacyUrl)
                        || TextUtils.isEmpty(adElements.developer)
                        || TextUtils.isEmpty(adElements.descUrl));
                if (!hasElements) {
                    downloadMode = false;
                }
            }
            // Dispatch goes by the enum's declaration order, not its values, so reordering
            // TemplateStylesEnum changes which layout is bound. Ordinal 4, and any ordinal past 6,
            // falls to the left-image layout. A null templateStyle throws here, and the throw is
            // only logged.
            switch (templateStyle.ordinal()) {
                case 0:
                    bindTtbiLayout();
                    break;
                case 1:
                    bindTibtLayout();
                    break;
                case 2:
                    bindTfiLayout();
                    break;
                case 3:
                    bindBiLayout();
                    break;
                case 5:
                    bindLtriLayout();
                    break;
                case 6:
                    bindGiLayout();
                    break;
                default:
                    bindLirtLayout();
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    /**
     * 获取标题文本高度，用于计算高宽比时使用
     *
     * @return int 标题文本高度
     */
    private int getTitleTextHeight() {
        // Reserves two lines of 14sp title text, in px.
        int sp2 = DisplayUtils.spToPx(14.0F);
        return sp2 * 2;
    }

    /**
     * 获取描述文本高度，用于计算高宽比时使用
     *
     * @return int 描述文本高度
     */
    private int getDescTextHeight() {
        // Reserves one desc row, in px: 12sp text or 22dp, whichever is taller.
        return Math.max(DisplayUtils.spToPx(12.0F), DisplayUtils.dpToPx(22.0F));
    }

    /**
     * 配置信息流广告配置数据
     */
    public final void initSlotConfig() {
        try {
            // Per-ad extra info wins over slot config. shakeSoundEnabled is read only from extra
            // info, so without it the erase view is never used.
            if (AdUtils2.hasExtraInfo(adData)) {
                shakeSensitivity = adData.ads.get(0).extraInfo.shakeSensitivity;
                shakeSoundEnabled = adData.ads.get(0).extraInfo.eraseEnabled;
            } else {
                shakeSensitivity = slotConfig.getShakeSensitivity();
            }
            // A playType of 0 is stored as 2, so later code never sees 0.
            if (playType == 0) {
                playType = 2;
            }
        } catch (Throwable th) {
            Timber.e(th);
        }
    }

    public final void initTemplateStyle() {
        try {
            int[] styles = slotConfig.getTemplateStyles();
            if (styles != null && styles.length > 0) {
                // With several configured styles, one is picked at random on each construction, so
                // views for the same slot can differ.
                int index = styles.length == 1 ? styles[0] : styles[new Random().nextInt(styles.length)];
                templateStyle = TemplateStylesEnum.fromValue(index);
            }
            // Fallback when the list is null or empty, or when fromValue gave no style.
            if (templateStyle == null) {
                templateStyle = TemplateStylesEnum.TTBI;
            }
        } catch (Throwable th) {
            Timber.e(th);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindTtbiLayout() {
        try {
            if (!AdUtils2.hasImage(adData)) {
                bindSuccess = false;
                Timber.e("ttbi adm data error");
                return;
            }
            //ad content
            AdResponse.AdItem.AdMaterial.AdContent.ImageInfo imageInfo = adData.ads.get(0).material.content.images.get(0);
            AdResponse.AdItem.AdMaterial.AdContent.TextInfo titleInfo = adData.ads.get(0).material.content.title;
            AdResponse.AdItem.AdMaterial.AdContent.TextInfo descInfo = adData.ads.get(0).material.content.desc;
            final String imageUrl = imageInfo.url;
            String title = "";
            // Only a title is shown: the title text, or the desc text when there is no title, or
            // empty.
            if (titleInfo != null) {
                title = titleInfo.text;
            } else if (descInfo != null) {
                title = descInfo.text;
            }
            LayoutInflater.from(activity).inflate(AdUtils2.getLayoutId(activity, "oblatix_s_express_ad_ttbi_view"), this, true);
            final LinearLayout root = findViewById(AdUtils2.getId(activity, "oblatix_s_express_ttbi_root"));
            FrameLayout imageView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_ttbi_image_view"));
            LinearLayout bottom = findViewById(AdUtils2.getId(activity, "oblatix_s_express_ttbi_bottom"));
            TextView titleView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_ttbi_title"));
            ImageView iconView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_ttbi_icon"));
            final ImageView iv = findViewById(AdUtils2.getId(activity, "oblatix_s_express_ttbi_iv"));
            ImageView close = findViewById(AdUtils2.getId(activity, "oblatix_s_express_ttbi_close"));
            boolean video = false;
            contentView = imageView;
            // Erase wins over video and shake: with shake off and the erase flag on, a video in
            // the ad is not shown.
            if (shakeSensitivity == 0 && shakeSoundEnabled) {
                AdResponse.AdItem.AdExtraInfo extraInfo = adData.ads.get(0).extraInfo;
                bindEraseView(extraInfo);
                bindFeedback("ttbi");
            } else if ((AdUtils2.hasVideo(adData))
                    && !(TextUtils.isEmpty(adData.ads.get(0).material.content.videos.get(0).url))) {
                video = true;
                iconView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                bottom.setVisibility(View.GONE);
                bindVideoView("ttbi", iconView, false);
                // Called after bindVideoView so that views inflated from its stubs can be found by
                // id. The same holds for the video_ shake view below.
                bindFeedback("bottom");
                if (shakeSensitivity != 0) {
                    bindShakeView("video_", root);
                }
            } else {
                bindFeedback("ttbi");
                if (shakeSensitivity != 0) {
                    bindShakeView("", root);
                }
            }
            // Sizing, the close button and the image load apply only when no video is bound. A
            // video layout keeps the height from its layout file.
            if (!video) {
                // Height is capped at viewWidth / 0.9, so 1080 px wide gives 1200. When the image
                // size is known, the height is the full-width image height plus two title lines
                // and the desc row. A 1280x720 image at 1080 gives 607.5 plus the text heights, at
                // most 1200. A zero width or height keeps the cap.
                float ratio = 0.9f;
                int height = (int) (viewWidth / ratio);
                if (imageInfo.width != 0 && imageInfo.height != 0) {
                    float imageHeight = imageInfo.height * 1f / imageInfo.width * viewWidth;//根据图片的完整比例算出显示的高度
                    float textHeight = getTitleTextHeight() + getDescTextHeight();
                    height = (int) Math.min(imageHeight + textHeight, height);
                }
                root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
                close.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionListener != null) {
                            ((NativeExpressAdImpl.ExpressAdCallback) actionListener).onAdClose();
                        }
                    }
                });
                // 加载广告图片
                if (!loadImage(imageUrl, iv, "ttbi")) {
                    downloadCallback = new ResourceDownloader.BatchListener() {
                        @Override
                        public void onSuccess() {
                            loadImage(imageUrl, iv, "ttbi");
                        }

                        @Override
                        public void onFailure() {
                            Timber.e("native express ad ttbi image download fail");
                        }
                    };
                    ResourceDownloader.InstanceHolder.instance.downloadImages(slotId, adData, downloadCallback);
                }
            }
            titleView.setText(title);
            // Records the press and release points for click reporting. Returns false so the event
            // still reaches the click listener.
            root.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getX();
                        downY = event.getY();
                        if (trackListener != null) {
                            trackListener.onTouchDown();
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //获取结束的坐标
                        upX = event.getX();
                        upY = event.getY();
                        if (trackListener != null) {
                            trackListener.onTouchUp();
                        }
                    }
                    return false;
                }
            });

            root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Download ads open the download page, which reports the click itself. Other
                    // ads go through onAdClick with interception handling.
                    if (downloadMode) {
                        openDownloadPage(playType, 0, root);
                    } else {
                        onAdClick(0, true);
                    }
                }
            });
            bindSuccess = true;
        } catch (Exception e) {
            bindSuccess = false;
            Timber.e(e);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindTfiLayout() {
        try {
            if (!AdUtils2.hasImage(adData)) {
                bindSuccess = false;
                Timber.e("tfi adm data error");
                return;
            }
            //ad content
            AdResponse.AdItem.AdMaterial.AdContent.ImageInfo imageInfo = adData.ads.get(0).material.content.images.get(0);
            AdResponse.AdItem.AdMaterial.AdContent.TextInfo titleInfo = adData.ads.get(0).material.content.title;
            AdResponse.AdItem.AdMaterial.AdContent.TextInfo descInfo = adData.ads.get(0).material.content.desc;
            final String imageUrl = imageInfo.url;
            String title = "";
            if (titleInfo != null) {
                title = titleInfo.text;
            } else if (descInfo != null) {
                title = descInfo.text;
            }
            LayoutInflater.from(activity).inflate(AdUtils2.getLayoutId(activity, "oblatix_s_express_ad_tfi_view"), this, true);
            final LinearLayout root = findViewById(AdUtils2.getId(activity, "oblatix_s_express_tfi_root"));
            FrameLayout imageView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_tfi_image_view"));
            FrameLayout bottom = findViewById(AdUtils2.getId(activity, "oblatix_s_express_tfi_bottom"));
            View titleBg = findViewById(AdUtils2.getId(activity, "oblatix_s_express_tfi_title_bg"));
            TextView titleView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_tfi_title"));
            ImageView iconView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_tfi_icon"));
            ImageView close = findViewById(AdUtils2.getId(activity, "oblatix_s_express_tfi_close"));
            boolean video = false;
            contentView = imageView;
            if (shakeSensitivity == 0 && shakeSoundEnabled) {
                AdResponse.AdItem.AdExtraInfo extraInfo = adData.ads.get(0).extraInfo;
                bindEraseView(extraInfo);
                bindFeedback("tfi");
            } else if ((AdUtils2.hasVideo(adData))
                    && !(TextUtils.isEmpty(adData.ads.get(0).material.content.videos.get(0).url))) {
                video = true;
                titleBg.setBackgroundResource(AdUtil.resolveDrawable(activity, "oblatix_s_tif_title_round_bg"));
                iconView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                bottom.setVisibility(View.GONE);
                bindVideoView("tfi", iconView, false);
                bindFeedback("bottom");
                if (shakeSensitivity != 0) {
                    bindShakeView("video_", root);
                }
            } else {
                bindFeedback("tfi");
                if (shakeSensitivity != 0) {
                    bindShakeView("", root);
                }
            }
            if (!video) {
                // The cap equals viewWidth. Only the desc height is added to the image height
                // here, not the title. For example, a 1280x720 image at 1080 wide gives 607.5 plus
                // the desc height, at most 1080.
                float ratio = 1.0f;
                int height = (int) (viewWidth / ratio);
                if (imageInfo.width != 0 && imageInfo.height != 0) {
                    float imageHeight = imageInfo.height * 1f / imageInfo.width * viewWidth;//根据图片的完整比例算出显示的高度
                    height = (int) Math.min(getDescTextHeight() + imageHeight, height);
                }
                root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
                final ImageView iv = findViewById(AdUtils2.getId(activity, "oblatix_s_express_tfi_iv"));
                // 加载广告图片
                if (!loadImage(imageUrl, iv, "tfi")) {
                    downloadCallback = new ResourceDownloader.BatchListener() {
                        @Override
                        public void onSuccess() {
                            loadImage(imageUrl, iv, "tfi");
                        }

                        @Override
                        public void onFailure() {
                            Timber.e("native express ad tfi image download fail");
                        }
                    };
                    ResourceDownloader.InstanceHolder.instance.downloadImages(slotId, adData, downloadCallback);
                }
            }
            titleView.setText(title);
            root.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getX();
                        downY = event.getY();
                        if (trackListener != null) {
                            trackListener.onTouchDown();
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //获取结束的坐标
                        upX = event.getX();
                        upY = event.getY();
                        if (trackListener != null) {
                            trackListener.onTouchUp();
                        }
                    }
                    return false;
                }
            });
            root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (downloadMode) {
                        openDownloadPage(playType, 0, root);
                    } else {
                        onAdClick(0, true);
                    }
                }
            });
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        ((NativeExpressAdImpl.ExpressAdCallback) actionListener).onAdClose();
                    }
                }
            });
            bindSuccess = true;
        } catch (Exception e) {
            bindSuccess = false;
            Timber.e(e);
        }
    }

    /**
     * 通过PreDraw监听进行曝光上报
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Once reportImpression has set exposed, later attaches add no listener. release()
            // clears exposed, so an attach after release registers again.
            if (!exposed) {
                getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        try {
                            // The listener removes itself first, so the impression is reported on
                            // one pre-draw only. Returning true lets that frame draw.
                            getViewTreeObserver().removeOnPreDrawListener(this);
                            reportImpression(NativeExpressView.this);
                        } catch (Throwable th) {
                            Timber.e(th);
                        }
                        return true;
                    }
                });
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    /**
     * 初始化用于打开落地页的Fragment
     */
    public void initFragment() {
        final Activity act = activity;
        if (fragmentManager == null) {
            fragmentManager = act.getFragmentManager();
        }
        adFragment = (DeeplinkFragment) fragmentManager.findFragmentByTag("NativeExpressView");
        if (adFragment == null) {
            adFragment = new DeeplinkFragment();
            fragmentManager.beginTransaction().add(adFragment, "NativeExpressView").commitAllowingStateLoss();
        }
        adFragment.dpHolder = lifecycleListener;
    }

    /**
     * Handles an ad click. cause is sent with the sdk_click data and to the tracker: the shown
     * callers pass 0 for a tap, 2 for a shake and 6 for an erase. Nothing happens until the
     * impression has been reported. With shouldCheckInterception false, it only reports the click
     * and skips handleClick and the retry; openDownloadPage uses that form because it starts its
     * own activity.
     */
    public final void onAdClick(int cause, boolean shouldCheckInterception) {
        try {
            AdUtils2.debugLog(slotId, "native express view click", new Object[0]);
            if (!viewShown)
                return;
            // The host onClick needs click callbacks enabled for the ad and a listener. When
            // repeat clicks are not allowed, it fires only for the first click, because clicked is
            // set just below. Tracking and buried data are still sent on every click.
            if (AdDataUtils.isClickCallbackEnabled(adData) && (AdDataUtils.isRepeatClickAllowed(slotConfig) || (!AdDataUtils.isRepeatClickAllowed(slotConfig) && !clicked)) && actionListener != null) {
                ((NativeExpressAdImpl.ExpressAdCallback) actionListener).onAdClick();
            }
            // Any click cancels a pending force-close countdown. The timer is dropped, so the next
            // impression builds a new one.
            clicked = true;
            if (countDownTimer != null) {
                countDownTimer.reset();
                countDownTimer = null;
            }
            StatisticsImpl.getInstance().sendBuriedData("sdk_click", new BuriedDataBuilder().setSdkClick(slotId, uuid, "a0", cause));
            if (AdUtils2.hasTracking(adData)) {
                if (trackListener != null) {
                    trackListener.setClickType(cause);
                    // The points come from the touch listeners. For a tap, both DOWN and UP are
                    // recorded before onClick runs.
                    trackListener.setClickPoints(downX, downY, upX, upY);
                }
                TrackingUtils.reportEventsWithParams("CLICK", dspType, adData.ads.get(0).tracking.clickUrls, String.valueOf(slotId), uuid, trackListener);
            }
            if (shouldCheckInterception) {
                // Cleared before handleClick. The delayed task below runs handleClick a second
                // time unless something sets this to true within 500 ms.
                interceptDetected = false;
                AdLoader.Holder.INSTANCE.handleClick(activity, adData, mediaId, slotId, uuid, new AdLoader.ClickResultCallback() {
                    @Override
                    public void onResult(boolean blocked) {
                        clickIntercepted = blocked;
                    }
                });
                // Download ads (actionType 2) never get the delayed retry. The post is also
                // skipped after release(), which nulls handler.
                if (handler != null && AdUtils2.hasAd(adData) && adData.ads.get(0).actionType != 2) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (!interceptDetected) {
                                    AdUtils2.debugLog(slotId, "click interception detected,trying again", new Object[0]);
                                    AdLoader.Holder.INSTANCE.handleClick(activity, adData, mediaId, slotId, uuid, new AdLoader.ClickResultCallback() {
                                        @Override
                                        public void onResult(boolean blocked) {
                                            clickIntercepted = blocked;
                                        }
                                    });
                                } else {
                                    AdUtils2.debugLog(slotId, "triggered lifecycle,no interception", new Object[0]);
                                }
                            } catch (Throwable e) {
                                Timber.e(e);
                            }
                        }
                    }, 500L);
                }
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindTibtLayout() {
        try {
            if (!AdUtils2.hasImage(adData)) {
                bindSuccess = false;
                Timber.e("tibt adm data error");
                return;
            }
            //ad content
            AdResponse.AdItem.AdMaterial.AdContent.ImageInfo imageInfo = adData.ads.get(0).material.content.images.get(0);
            AdResponse.AdItem.AdMaterial.AdContent.TextInfo titleInfo = adData.ads.get(0).material.content.title;
            AdResponse.AdItem.AdMaterial.AdContent.TextInfo descInfo = adData.ads.get(0).material.content.desc;
            final String imageUrl = imageInfo.url;
            String title = "";
            String desc = "";
            // When both texts exist, title and desc go to their own views. When only one exists,
            // it becomes the title and desc stays empty.
            if (titleInfo != null && descInfo != null) {
                title = titleInfo.text;
                desc = descInfo.text;
            } else if (titleInfo != null) {
                title = titleInfo.text;
            } else if (descInfo != null) {
                title = descInfo.text;
            }
            LayoutInflater.from(activity).inflate(AdUtils2.getLayoutId(activity, "oblatix_s_express_ad_tibt_view"), this, true);
            final LinearLayout root = findViewById(AdUtils2.getId(activity, "oblatix_s_express_tibt_root"));
            FrameLayout imageView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_tibt_image_view"));
            LinearLayout bottom = findViewById(AdUtils2.getId(activity, "oblatix_s_express_tibt_bottom"));
            TextView titleView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_tibt_title"));
            ImageView iconView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_tibt_icon"));

            boolean video = false;
            contentView = imageView;
            if (shakeSensitivity == 0 && shakeSoundEnabled) {
                AdResponse.AdItem.AdExtraInfo extraInfo = adData.ads.get(0).extraInfo;
                bindEraseView(extraInfo);
                bindFeedback("tibt");
            } else if ((AdUtils2.hasVideo(adData))
                    && !(TextUtils.isEmpty(adData.ads.get(0).material.content.videos.get(0).url))) {
                video = true;
                iconView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                bottom.setVisibility(View.GONE);
                bindVideoView("tibt", iconView, false);
                bindFeedback("bottom");
                if (shakeSensitivity != 0) {
                    bindShakeView("video_", root);
                }
            } else {
                bindFeedback("tibt");
                if (shakeSensitivity != 0) {
                    bindShakeView("", root);
                }
            }
            if (!video) {
                // Same sizing as the ttbi layout: capped at viewWidth / 0.9, image height plus the
                // title and desc heights.
                float ratio = 0.9f;
                int height = (int) (viewWidth / ratio);
                if (imageInfo.width != 0 && imageInfo.height != 0) {
                    float imageHeight = imageInfo.height * 1f / imageInfo.width * viewWidth;//根据图片的完整比例算出显示的高度
                    float textHeight = getTitleTextHeight() + getDescTextHeight();
                    height = (int) Math.min(imageHeight + textHeight, height);
                }
                root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
                final ImageView iv = findViewById(AdUtils2.getId(activity, "oblatix_s_express_tibt_iv"));
                TextView descView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_tibt_desc"));
                ImageView closeView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_tibt_close"));
                descView.setText(desc);
                // 设置关闭按钮点击事件
                closeView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionListener != null) {
                            ((NativeExpressAdImpl.ExpressAdCallback) actionListener).onAdClose();
                        }
                    }
                });

                // 加载广告图片
                if (!loadImage(imageUrl, iv, "tibt")) {
                    downloadCallback = new ResourceDownloader.BatchListener() {
                        @Override
                        public void onSuccess() {
                            loadImage(imageUrl, iv, "tibt");
                        }

                        @Override
                        public void onFailure() {
                            Timber.e("native express ad tibt image download fail");
                        }
                    };
                    ResourceDownloader.InstanceHolder.instance.downloadImages(slotId, adData, downloadCallback);
                }
            }
            titleView.setText(title);
            root.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getX();
                        downY = event.getY();
                        if (trackListener != null) {
                            trackListener.onTouchDown();
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //获取结束的坐标
                        upX = event.getX();
                        upY = event.getY();
                        if (trackListener != null) {
                            trackListener.onTouchUp();
                        }
                    }
                    return false;
                }
            });
            root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (downloadMode) {
                        openDownloadPage(playType, 0, root);
                    } else {
                        onAdClick(0, true);
                    }
                }
            });
            bindSuccess = true;
        } catch (Exception e) {
            bindSuccess = false;
            Timber.e(e);
        }
    }

    /**
     * 绑定左图右文模板布局
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void bindLirtLayout() {
        try {
            if (!AdUtils2.hasImage(adData)) {
                bindSuccess = false;
                Timber.e("lirt adm data error");
                return;
            }
            AdResponse.AdItem.AdMaterial.AdContent.ImageInfo imageInfo = adData.ads.get(0).material.content.images.get(0);
            AdResponse.AdItem.AdMaterial.AdContent.TextInfo titleInfo = adData.ads.get(0).material.content.title;
            AdResponse.AdItem.AdMaterial.AdContent.TextInfo descInfo = adData.ads.get(0).material.content.desc;
            final String imageUrl = imageInfo.url;
            String title = "";
            String desc = "";
            if (titleInfo != null && descInfo != null) {
                title = titleInfo.text;
                desc = descInfo.text;
            } else if (titleInfo != null) {
                title = titleInfo.text;
            } else if (descInfo != null) {
                title = descInfo.text;
            }
            LayoutInflater.from(activity).inflate(AdUtils2.getLayoutId(activity, "oblatix_s_express_ad_lirt_view"), this, true);
            final LinearLayout root = findViewById(AdUtils2.getId(activity, "oblatix_s_express_lirt_root"));

            bindFeedback("lirt");
            if (shakeSensitivity != 0) {
                bindShakeView("", root);
            }
            // The image takes three tenths of the width and no text height is added, so the row is
            // as tall as the image. It is capped at viewWidth / 2.4. At 1080 wide the cap is 450;
            // a 1280x720 image drawn 324 px wide is 182.25 tall, which gives 182.
            float ratio = 2.4f;
            int height = (int) (viewWidth / ratio);
            if (imageInfo.width != 0 && imageInfo.height != 0) {
                float imageHeight = imageInfo.height * 1f / imageInfo.width * (viewWidth / 10f * 3);//根据图片的完整比例算出显示的高度
                height = (int) Math.min(imageHeight, height);
            }
            final ImageView iv = findViewById(AdUtils2.getId(activity, "oblatix_s_express_lirt_iv"));
            TextView titleView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_lirt_title"));
            TextView descView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_lirt_desc"));
            ImageView closeView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_lirt_close"));

            contentView = iv;
            root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
            titleView.setText(title);
            descView.setText(desc);
            root.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getX();
                        downY = event.getY();
                        if (trackListener != null) {
                            trackListener.onTouchDown();
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //获取结束的坐标
                        upX = event.getX();
                        upY = event.getY();
                        if (trackListener != null) {
                            trackListener.onTouchUp();
                        }
                    }
                    return false;
                }
            });
            root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (downloadMode) {
                        openDownloadPage(playType, 0, root);
                    } else {
                        onAdClick(0, true);
                    }
                }
            });
            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        ((NativeExpressAdImpl.ExpressAdCallback) actionListener).onAdClose();
                    }
                }
            });
            // Marked as bound before the image loads, so an image that is not yet cached does not
            // fail the binding.
            bindSuccess = true;
            // 加载广告图片
            if (!loadImage(imageUrl, iv, "lirt")) {
                downloadCallback = new ResourceDownloader.BatchListener() {
                    @Override
                    public void onSuccess() {
                        loadImage(imageUrl, iv, "lirt");
                    }

                    @Override
                    public void onFailure() {
                        Timber.e("native express ad lirt image download fail");
                    }
                };
                ResourceDownloader.InstanceHolder.instance.downloadImages(slotId, adData, downloadCallback);
            }
        } catch (Exception e) {
            bindSuccess = false;
            Timber.e(e);
        }
    }

    /**
     * 绑定左文右图模板布局
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void bindLtriLayout() {
        try {
            if (!AdUtils2.hasImage(adData)) {
                bindSuccess = false;
                Timber.e("ltri adm data error");
                return;
            }
            AdResponse.AdItem.AdMaterial.AdContent.ImageInfo imageInfo = adData.ads.get(0).material.content.images.get(0);
            AdResponse.AdItem.AdMaterial.AdContent.TextInfo titleInfo = adData.ads.get(0).material.content.title;
            AdResponse.AdItem.AdMaterial.AdContent.TextInfo descInfo = adData.ads.get(0).material.content.desc;
            final String imageUrl = imageInfo.url;
            String title = "";
            String desc = "";
            if (titleInfo != null && descInfo != null) {
                title = titleInfo.text;
                desc = descInfo.text;
            } else if (titleInfo != null) {
                title = titleInfo.text;
            } else if (descInfo != null) {
                title = descInfo.text;
            }
            LayoutInflater.from(activity).inflate(AdUtils2.getLayoutId(activity, "oblatix_s_express_ad_ltri_view"), this, true);
            final LinearLayout root = findViewById(AdUtils2.getId(activity, "oblatix_s_express_ltri_root"));

            bindFeedback("ltri");
            if (shakeSensitivity != 0) {
                bindShakeView("", root);
            }
            // Same sizing as the left-image layout: the image at three tenths of the width, capped
            // at viewWidth / 2.4.
            float ratio = 2.4f;
            int height = (int) (viewWidth / ratio);
            if (imageInfo.width != 0 && imageInfo.height != 0) {
                float imageHeight = imageInfo.height * 1f / imageInfo.width * (viewWidth / 10f * 3);//根据图片的完整比例算出显示的高度
                height = (int) Math.min(imageHeight, height);
            }
            final ImageView iv = findViewById(AdUtils2.getId(activity, "oblatix_s_express_ltri_iv"));
            TextView titleView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_ltri_title"));
            TextView descView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_ltri_desc"));
            ImageView closeView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_ltri_close"));

            contentView = iv;
            root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
            titleView.setText(title);
            descView.setText(desc);
            root.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getX();
                        downY = event.getY();
                        if (trackListener != null) {
                            trackListener.onTouchDown();
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //获取结束的坐标
                        upX = event.getX();
                        upY = event.getY();
                        if (trackListener != null) {
                            trackListener.onTouchUp();
                        }
                    }
                    return false;
                }
            });
            root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (downloadMode) {
                        openDownloadPage(playType, 0, root);
                    } else {
                        onAdClick(0, true);
                    }
                }
            });
            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        ((NativeExpressAdImpl.ExpressAdCallback) actionListener).onAdClose();
                    }
                }
            });
            bindSuccess = true;
            // 加载广告图片
            if (!loadImage(imageUrl, iv, "ltri")) {
                downloadCallback = new ResourceDownloader.BatchListener() {
                    @Override
                    public void onSuccess() {
                        loadImage(imageUrl, iv, "ltri");
                    }

                    @Override
                    public void onFailure() {
                        Timber.e("native express ad ltri image download fail");
                    }
                };
                ResourceDownloader.InstanceHolder.instance.downloadImages(slotId, adData, downloadCallback);
            }
        } catch (Exception e) {
            bindSuccess = false;
            Timber.e(e);
        }
    }

    /**
     * 绑定三图模板布局
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void bindGiLayout() {
        try {
            if (!AdUtils2.hasImage(adData)) {
                bindSuccess = false;
                Timber.e("gi adm data error");
                return;
            }
            final List<AdResponse.AdItem.AdMaterial.AdContent.ImageInfo> imageInfos = adData.ads.get(0).material.content.images;
            AdResponse.AdItem.AdMaterial.AdContent.TextInfo titleInfo = adData.ads.get(0).material.content.title;
            AdResponse.AdItem.AdMaterial.AdContent.TextInfo descInfo = adData.ads.get(0).material.content.desc;
            String title = "";
            String desc = "";
            if (titleInfo != null && descInfo != null) {
                title = titleInfo.text;
                desc = descInfo.text;
            } else if (titleInfo != null) {
                title = titleInfo.text;
            } else if (descInfo != null) {
                title = descInfo.text;
            }
            LayoutInflater.from(activity).inflate(AdUtils2.getLayoutId(activity, "oblatix_s_express_ad_gi_view"), this, true);
            final LinearLayout root = findViewById(AdUtils2.getId(activity, "oblatix_s_express_gi_root"));
            bindFeedback("gi");
            if (shakeSensitivity != 0) {
                bindShakeView("", root);
            }
            // Each image gets a third of the width, and only the first image's ratio is used. The
            // cap is viewWidth / 2. At 1080 wide the cap is 540, and a 1280x720 first image gives
            // 202.5 plus the title and desc heights.
            float ratio = 2.0f;
            int height = (int) (viewWidth / ratio);
            AdResponse.AdItem.AdMaterial.AdContent.ImageInfo maxHeightImg = imageInfos.get(0);
            if (maxHeightImg.width != 0 && maxHeightImg.height != 0) {
                float maxImageHeight = maxHeightImg.height * 1f / maxHeightImg.width * (viewWidth * 1f / 3);//根据图片的完整比例算出显示的高度
                float textHeight = getTitleTextHeight() + getDescTextHeight();
                height = (int) Math.min(maxImageHeight + textHeight, height);
            }

            root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
            final ImageView iv1 = findViewById(AdUtils2.getId(activity, "oblatix_s_express_gi_iv1"));
            final ImageView iv2 = findViewById(AdUtils2.getId(activity, "oblatix_s_express_gi_iv2"));
            final ImageView iv3 = findViewById(AdUtils2.getId(activity, "oblatix_s_express_gi_iv3"));
            TextView titleView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_gi_title"));
            TextView descView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_gi_desc"));
            ImageView closeView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_gi_close"));

            titleView.setText(title);
            descView.setText(desc);
            contentView = root;
            root.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getX();
                        downY = event.getY();
                        if (trackListener != null) {
                            trackListener.onTouchDown();
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //获取结束的坐标
                        upX = event.getX();
                        upY = event.getY();
                        if (trackListener != null) {
                            trackListener.onTouchUp();
                        }
                    }
                    return false;
                }
            });
            root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (downloadMode) {
                        openDownloadPage(playType, 0, root);
                    } else {
                        onAdClick(0, true);
                    }
                }
            });
            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        ((NativeExpressAdImpl.ExpressAdCallback) actionListener).onAdClose();
                    }
                }
            });
            bindSuccess = true;
            // 加载广告图片
            if (!loadGiImages(imageInfos, iv1, iv2, iv3)) {
                downloadCallback = new ResourceDownloader.BatchListener() {
                    @Override
                    public void onSuccess() {
                        loadGiImages(imageInfos, iv1, iv2, iv3);
                    }

                    @Override
                    public void onFailure() {
                        Timber.e("native express ad gi image download fail");
                    }
                };
                ResourceDownloader.InstanceHolder.instance.downloadImages(slotId, adData, downloadCallback);
            }
        } catch (Exception e) {
            bindSuccess = false;
            Timber.e(e);
        }
    }

    /**
     * 绑定大图模板布局
     * 处理视频广告的绑定
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void bindBiLayout() {
        try {
            if (!AdUtils2.hasImage(adData)) {
                bindSuccess = false;
                Timber.e("bi adm data error");
                return;
            }
            //ad content
            AdResponse.AdItem.AdMaterial.AdContent.ImageInfo imageInfo = adData.ads.get(0).material.content.images.get(0);
            AdResponse.AdItem.AdMaterial.AdContent.TextInfo titleInfo = adData.ads.get(0).material.content.title;
            AdResponse.AdItem.AdMaterial.AdContent.TextInfo descInfo = adData.ads.get(0).material.content.desc;
            final String imageUrl = imageInfo.url;
            String title = "";
            if (titleInfo != null) {
                title = titleInfo.text;
            } else if (descInfo != null) {
                title = descInfo.text;
            }
            LayoutInflater.from(activity).inflate(AdUtils2.getLayoutId(activity, "oblatix_s_express_ad_bi_view"), this, true);
            final LinearLayout root = findViewById(AdUtils2.getId(activity, "oblatix_s_express_bi_root"));
            FrameLayout imageView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_bi_image_view"));
            TextView titleView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_bi_title"));
            ImageView iconView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_bi_icon"));
            ImageView close = findViewById(AdUtils2.getId(activity, "oblatix_s_express_bi_close"));
            boolean video = false;
            contentView = imageView;
            if (shakeSensitivity == 0 && shakeSoundEnabled) {
                AdResponse.AdItem.AdExtraInfo extraInfo = adData.ads.get(0).extraInfo;
                bindEraseView(extraInfo);
            } else if ((AdUtils2.hasVideo(adData))
                    && !(TextUtils.isEmpty(adData.ads.get(0).material.content.videos.get(0).url))) {
                video = true;
                iconView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                bindVideoView("bi", iconView, true);
                if (shakeSensitivity != 0) {
                    bindShakeView("video_", root);
                }
            } else {
                if (shakeSensitivity != 0) {
                    bindShakeView("", root);
                }
            }
            bindFeedback("bi");
            // The cap viewWidth / 0.5 is twice the width, so 2160 at 1080. Only the title height
            // is added. This sizing also runs for video ads, using the first image's size.
            float ratio = 0.5f;
            int height = (int) (viewWidth / ratio);
            if (imageInfo.width != 0 && imageInfo.height != 0) {
                float imageHeight = imageInfo.height * 1f / imageInfo.width * viewWidth;//根据图片的完整比例算出显示的高度
                float textHeight = getTitleTextHeight();
                height = (int) Math.min(imageHeight + textHeight, height);
            }
            root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
            final ImageView iv = findViewById(AdUtils2.getId(activity, "oblatix_s_express_bi_iv"));
            // Video ads skip the image load. The first image is used as the blurred backdrop in
            // bindVideoView instead.
            if (video) {
                videoView.setMode(3);
            } else {
                // 加载广告图片
                if (!loadImage(imageUrl, iv, "big")) {
                    downloadCallback = new ResourceDownloader.BatchListener() {
                        @Override
                        public void onSuccess() {
                            loadImage(imageUrl, iv, "big");
                        }

                        @Override
                        public void onFailure() {
                            Timber.e("native express ad big image download fail");
                        }
                    };
                    ResourceDownloader.InstanceHolder.instance.downloadImages(slotId, adData, downloadCallback);
                }
            }

            titleView.setText(title);
            root.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getX();
                        downY = event.getY();
                        if (trackListener != null) {
                            trackListener.onTouchDown();
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //获取结束的坐标
                        upX = event.getX();
                        upY = event.getY();
                        if (trackListener != null) {
                            trackListener.onTouchUp();
                        }
                    }
                    return false;
                }
            });
            root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (downloadMode) {
                        openDownloadPage(playType, 0, root);
                    } else {
                        onAdClick(0, true);
                    }
                }
            });
            close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        ((NativeExpressAdImpl.ExpressAdCallback) actionListener).onAdClose();
                    }
                }
            });
            bindSuccess = true;
        } catch (Exception e) {
            bindSuccess = false;
            Timber.e(e);
        }
    }

    /**
     * Inflates this template's video and download stubs, then wires the player, sound switch, end
     * screen and download bar. The stub ids are oblatix_s_express_<templateType>_video_view and
     * oblatix_s_express_<templateType>_download_view. If either stub is missing, nothing is bound
     * and bindSuccess is left as it was. A ViewStub can only be inflated once, so this must run
     * once per view. horizontal hides the download bar.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void bindVideoView(String templateType, final ImageView iconView, boolean horizontal) {
        try {
            boolean mute = true;
            final AdResponse.AdItem.AdElements adElements = adData.ads.get(0).appInfo;
            final AdResponse.AdItem.AdMaterial.AdContent adContent = adData.ads.get(0).material.content;
            // Per-ad extra info decides sound first. Without it, a slot videoSound of 0 means
            // muted.
            if (AdUtils2.hasExtraInfo(adData)) {
                mute = !adData.ads.get(0).extraInfo.soundEnabled;
            } else {
                mute = slotConfig.getVideoSound() == 0;
            }
            String firstUrl = "";
            List<AdResponse.AdItem.AdMaterial.AdContent.ImageInfo> imageInfos = adContent.images;
            if (imageInfos != null) {
                firstUrl = imageInfos.get(0).url;
            }
            List<AdResponse.AdItem.AdMaterial.AdContent.TagInfo> videoInfos = adContent.videos;
            String videoUrl = "";
            if (videoInfos != null) {
                videoUrl = videoInfos.get(0).url;
            }
            AdResponse.AdItem.AdMaterial.AdContent.TextInfo title = adContent.title;
            if (title == null) {
                title = null;
            }
            AdResponse.AdItem.AdMaterial.AdContent.TextInfo des = adContent.desc;
            if (des == null) {
                des = null;
            }
            // content is the title text, else the desc text. It is used only as the end-screen
            // name when the app name is empty.
            String content = "";
            if (title != null && des != null) {
                content = title.text;
            } else if (title != null) {
                content = title.text;
            } else if (des != null) {
                content = des.text;
            }
            String eTitle = "";
            String eIcon = "";
            if (adElements != null) {
                eTitle = adElements.appName;
                eIcon = adElements.iconUrl;
            }
            ViewStub vsVideo = findViewById(AdUtils2.getId(activity, "oblatix_s_express_" + templateType + "_video_view"));
            ViewStub vsBottom = findViewById(AdUtils2.getId(activity, "oblatix_s_express_" + templateType + "_download_view"));
            if (vsVideo != null && vsBottom != null) {
                vsVideo.inflate();
                vsBottom.inflate();
                // After inflation, ViewStub.setVisibility applies to the inflated view, so this
                // hides the download bar itself.
                if (horizontal) {
                    vsBottom.setVisibility(View.GONE);
                }
                final ImageView bottomClose = findViewById(AdUtils2.getId(activity, "oblatix_s_express_bottom_close"));
                final StarsRoundFLinearLayout frame = findViewById(AdUtils2.getId(activity, "oblatix_s_express_video_frame"));
                videoView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_video_video"));
                final ImageView soundSwitch = findViewById(AdUtils2.getId(activity, "oblatix_s_express_video_control_sound"));
                final RelativeLayout videoLand = findViewById(AdUtils2.getId(activity, "oblatix_s_express_video_land"));
                final ImageView bigIV = findViewById(AdUtils2.getId(activity, "oblatix_s_express_video_land_background"));
                final ImageView playIV = findViewById(AdUtils2.getId(activity, "oblatix_s_express_video_land_play"));
                final LinearLayout land_operate_ll = findViewById(AdUtils2.getId(activity, "oblatix_s_express_video_land_operate"));
                final ImageView operate_icon = findViewById(AdUtils2.getId(activity, "oblatix_s_express_video_land_operate_icon"));
                final TextView operate_name = findViewById(AdUtils2.getId(activity, "oblatix_s_express_video_land_operate_name"));
                final TextView operate_action = findViewById(AdUtils2.getId(activity, "oblatix_s_express_video_land_operate_action"));
                final LinearLayout land_replay_ll = findViewById(AdUtils2.getId(activity, "oblatix_s_express_video_land_replay"));
                final TextView bottom_app_name = findViewById(AdUtils2.getId(activity, "oblatix_s_express_bottom_app_name"));
                final TextView bottom_operate = findViewById(AdUtils2.getId(activity, "oblatix_s_express_bottom_operate"));
                final LinearLayout elements_ll = findViewById(AdUtils2.getId(activity, "oblatix_s_express_bottom_elements"));
                final TextView elements_permission_tv = findViewById(AdUtils2.getId(activity, "oblatix_s_express_elements_permission"));
                final TextView elements_privacy_tv = findViewById(AdUtils2.getId(activity, "oblatix_s_express_elements_privacy"));
                final TextView elements_version_tv = findViewById(AdUtils2.getId(activity, "oblatix_s_express_elements_version"));
                final TextView elements_developer_tv = findViewById(AdUtils2.getId(activity, "oblatix_s_express_elements_developer"));
                String appName;
                // With an app name, the bottom label reads "<name> 的广告". Without one it reads
                // "广告", and the end screen shows the ad text instead of a name.
                if (!TextUtils.isEmpty(eTitle)) {
                    operate_name.setText(eTitle);
                    appName = eTitle + " 的广告";
                } else {
                    operate_name.setText(content);
                    appName = "广告";
                }
                bottom_app_name.setText(appName);
                String playName;
                // The permission, privacy, version and developer row shows only for download ads.
                // In that case bindTemplate has already made sure all of those fields are
                // non-empty.
                if (adElements != null && downloadMode) {
                    elements_ll.setVisibility(View.VISIBLE);
                    elements_permission_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    elements_permission_tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openPermissionPage(adElements, view);
                        }
                    });
                    elements_privacy_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    elements_privacy_tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openPrivacyPage(adElements, view);
                        }
                    });
                    elements_version_tv.setText(adElements.appVersion);
                    elements_developer_tv.setText(adElements.developer);
                    playName = "下载应用";
                    bottom_operate.setText(playName);
                } else {
                    elements_ll.setVisibility(View.GONE);
                    playName = "查看详情";
                    bottom_operate.setText(playName);
                }
                operate_action.setText(playName);
                OnClickListener videoClickListener = new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onVideoClick(view);
                    }
                };
                final OnClickListener playClickListener = new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onVideoPlayClick(view);
                    }
                };
                frame.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            downX = event.getX();
                            downY = event.getY();
                            if (trackListener != null) {
                                trackListener.onTouchDown();
                            }
                        }
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            //获取结束的坐标
                            upX = event.getX();
                            upY = event.getY();
                            if (trackListener != null) {
                                trackListener.onTouchUp();
                            }
                        }
                        return false;
                    }
                });
                frame.setOnClickListener(videoClickListener);
                playIV.setOnClickListener(playClickListener);
                land_replay_ll.setOnClickListener(playClickListener);
                bottomClose.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (actionListener != null) {
                            ((NativeExpressAdImpl.ExpressAdCallback) actionListener).onAdClose();
                        }
                    }
                });

                // Selected means sound on. A click flips the switch and toggles the player's mute
                // together.
                soundSwitch.setSelected(!mute);
                soundSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        soundSwitch.setSelected(!soundSwitch.isSelected());
                        videoView.toggleMute();
                    }
                });

                videoView.setVideoSource(playType, FileCache.InstanceHolder.instance.getVideoFile(videoUrl), videoUrl);
                videoView.setMuted(mute);
                videoView.setAutoPlay(false);
                videoView.setPlayerCallBack(new AbstractVideoProgressListener() {
                    @Override
                    public void onStart() {
                        int state = 0;
                        videoLand.setVisibility(View.INVISIBLE);
                        playIV.setVisibility(View.VISIBLE);
                        soundSwitch.setVisibility(View.VISIBLE);
                        land_replay_ll.setVisibility(View.GONE);
                        land_operate_ll.setVisibility(View.GONE);
                        videoView.setAlpha(1f);
                        // Start is reported only for state 0, and never after the first
                        // completion.
                        if (state == 0 && !playbackStopped) {
                            if (AdUtils2.hasTracking(adData) && AdUtils2.isNotEmpty(adData.ads.get(0).tracking.videoStartUrls)) {
                                if (trackListener != null) {
                                    trackListener.setProgress(0);
                                }
                                TrackingUtils.reportEventsWithListener("VIDEO_START", dspType, adData.ads.get(0).tracking.videoStartUrls, trackListener);
                            }
                        }
                    }

                    @Override
                    public void onThreeQuarterPlayed(int position) {
                        // playbackStopped turns true on the first completion. Start, quartile and
                        // complete reports therefore come from the first playthrough only, and
                        // replays send only onProgress.
                        if (playbackStopped)
                            return;

                        if (AdUtils2.hasTracking(adData) && AdUtils2.isNotEmpty(adData.ads.get(0).tracking.videoThirdQuartileUrls)) {
                            if (trackListener != null) {
                                trackListener.setProgress(position);
                            }
                            TrackingUtils.reportEventsWithListener("VIDEO_THIRD_QUARTILE", dspType, adData.ads.get(0).tracking.videoThirdQuartileUrls, trackListener);
                        }
                    }

                    @Override
                    public void onPlayEnd(int position) {
                        videoLand.setVisibility(View.VISIBLE);
                        playIV.setVisibility(View.GONE);
                        soundSwitch.setVisibility(View.GONE);
                        land_replay_ll.setVisibility(View.VISIBLE);
                        land_operate_ll.setVisibility(View.VISIBLE);
                        // The player is hidden with alpha 0 while the end screen shows, and
                        // onStart restores it.
                        videoView.setAlpha(0f);
                        if (!playbackStopped) {
                            if (AdUtils2.hasTracking(adData) && AdUtils2.isNotEmpty(adData.ads.get(0).tracking.videoCompleteUrls)) {
                                if (trackListener != null) {
                                    trackListener.setProgress(position);
                                }
                                TrackingUtils.reportEventsWithListener("VIDEO_COMPLETE", dspType, adData.ads.get(0).tracking.videoCompleteUrls, trackListener);
                            }
                        }
                        playbackStopped = true;
                    }

                    @Override
                    public void onHalfPlayed(int position) {
                        if (playbackStopped)
                            return;

                        if (AdUtils2.hasTracking(adData) && AdUtils2.isNotEmpty(adData.ads.get(0).tracking.videoMidPointUrls)) {
                            if (trackListener != null) {
                                trackListener.setProgress(position);
                            }
                            TrackingUtils.reportEventsWithListener("VIDEO_MID_POINT", dspType, adData.ads.get(0).tracking.videoMidPointUrls, trackListener);
                        }
                    }

                    @Override
                    public void onQuarterPlayed(int position) {
                        if (playbackStopped)
                            return;

                        if (AdUtils2.hasTracking(adData) && AdUtils2.isNotEmpty(adData.ads.get(0).tracking.videoFirstQuartileUrls)) {
                            if (trackListener != null) {
                                trackListener.setProgress(position);
                            }
                            TrackingUtils.reportEventsWithListener("VIDEO_FIRST_QUARTILE", dspType, adData.ads.get(0).tracking.videoFirstQuartileUrls, trackListener);
                        }
                    }

                    @Override
                    public void onProgressUpdate(long cur, long max, int pos) {
                        if (trackListener != null) {
                            trackListener.setProgress(pos);
                        }
                    }

                    @Override
                    public void onError() {
                        videoLand.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSeek(int position) {
                    }
                });
                final String firstUrl2 = firstUrl;
                // The blurred first image is the end-screen backdrop. On a cache miss it is drawn
                // again after the batch download succeeds.
                if (!loadBlurImage(firstUrl2, bigIV)) {
                    downloadCallback = new ResourceDownloader.BatchListener() {
                        @Override
                        public void onSuccess() {
                            loadBlurImage(firstUrl2, bigIV);
                        }

                        @Override
                        public void onFailure() {
                            Timber.e("native express ad video image download fail");
                        }
                    };
                    ResourceDownloader.InstanceHolder.instance.downloadImages(slotId, adData, downloadCallback);
                }
                // An empty icon URL hides both icon views and starts no download. Otherwise, on a
                // cache miss only this URL is fetched into its image cache file, and both views
                // are filled once it succeeds.
                String iconUrl = eIcon;
                if (!loadImageToViews(iconUrl, iconView, operate_icon)) {
                    final String iconUrl2 = iconUrl;
                    imageCallback = new ResourceDownloader.ResourceCallback() {
                        @Override
                        public void onDone(boolean success) {
                            if (success) {
                                loadImageToViews(iconUrl2, iconView, operate_icon);
                            }
                        }
                    };
                    ResourceDownloader.InstanceHolder.instance.downloadResource(iconUrl2, FileCache.InstanceHolder.instance.getImageFile(iconUrl2), imageCallback);
                }
                // Set only when both stubs were found and wired.
                bindSuccess = true;
            }
        } catch (Exception ex) {
            bindSuccess = false;
            Timber.e(ex);
        }
    }

    /**
     * Reports the click, pauses the video and opens LandingDownLoadActivity through adFragment
     * with request code 2599. It passes the play position, the content view's info and the ad
     * fields. adFragment comes from initFragment; if it is not set, the throw is logged and no
     * page opens.
     */
    public final void openDownloadPage(int type, int cause, View contentView) {
        try {
            onAdClick(cause, false);
            Intent intent = new Intent(activity, LandingDownLoadActivity.class);
            if (videoView != null) {
                videoView.setPlaying(false);
                intent.putExtra("currentPosition", videoView.getCurrentPosition());
            }
            intent.putExtra("EXTRA", AdUtils2.getViewInfo(contentView));
            intent.putExtra("adBean", adData);
            intent.putExtra("dspType", dspType);
            intent.putExtra("playType", type);
            intent.putExtra("uuid", uuid);
            intent.putExtra("mediaId", mediaId);
            intent.putExtra("slotId", slotId);
            adFragment.startActivityForResult(intent, 2599);
            // Passing 0, 0 turns off the switch animation.
            activity.overridePendingTransition(0, 0);
        } catch (Throwable th) {
            Timber.e(th);
        }
    }

    /**
     * Shows the hint with id oblatix_s_express_<pre>shake_view; if that view is missing, shake stays
     * off. The trigger runs once, because it releases, hides and drops the hint after handling the
     * shake.
     */
    public final void bindShakeView(String pre, final View contentView) {
        try {
            shakeHintView = findViewById(AdUtils2.getId(activity, "oblatix_s_express_" + pre + "shake_view"));
            if (shakeHintView != null) {
                shakeHintView.setVisibility(View.VISIBLE);
                shakeHintView.configure(uuid, 5, shakeSensitivity, new Runnable() {
                    @Override
                    public void run() {
                        // Download mode opens the page with cause 2 and keeps the last touch
                        // points.
                        if (downloadMode) {
                            openDownloadPage(playType, 2, contentView);
                        } else {
                            // A shake has no touch point, so all four coordinates are zeroed
                            // before the click reports them. Without this, the points of the last
                            // tap would be sent with a shake click.
                            upY = 0f;
                            upX = upY;
                            downY = upX;
                            downX = downY;
                            onAdClick(2, true);
                        }
                        shakeHintView.release();
                        shakeHintView.setVisibility(View.GONE);
                        shakeHintView = null;
                    }
                });
            }
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    public final void bindEraseView(AdResponse.AdItem.AdExtraInfo extraInfo) {
        try {
            final TextView tv_earase_tip = findViewById(AdUtils2.getId(activity, "oblatix_s_earase_tv"));
            eraseImageView = findViewById(AdUtils2.getId(activity, "oblatix_s_erase_image_view"));
            // A value of 0 keeps the view's own delay and duration.
            if (extraInfo.eraseDelay != 0) {
                eraseImageView.setDelayDuration(extraInfo.eraseDelay);
            }
            if (extraInfo.eraseDuration != 0) {
                eraseImageView.setTotalDuration(extraInfo.eraseDuration);
            }
            eraseImageView.setOnEraseEndListener(new EraseImageView.OnEraseEndListener() {
                @Override
                public void onEraseStart() {
                    // Set when erasing starts and cleared only by release().
                    erasing = true;
                    if (tv_earase_tip != null) {
                        tv_earase_tip.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onEraseEnd(RectF rectF, boolean erased, boolean buried) {
                    if (tv_earase_tip != null) {
                        tv_earase_tip.setVisibility(View.GONE);
                    }
                    // Only an erase that reports buried counts as a click, with cause 6.
                    if (buried) {
                        onAdClick(6, true);
                    }
                }

                @Override
                public void onTouchDown(float x, float y) {
                    downX = x;
                    downY = y;
                    if (trackListener != null) {
                        trackListener.onTouchDown();
                    }
                }

                @Override
                public void onTouchUp(float x, float y) {
                    upX = x;
                    upY = y;
                    if (trackListener != null) {
                        trackListener.onTouchUp();
                    }
                }
            });
        } catch (Throwable th) {
            Timber.e(th);
        }
    }

    public final void bindFeedback(String key) {
        try {
            // Looks up oblatix_s_express_<key>_feedback. A missing view throws, which is logged, and
            // no feedback button is wired.
            findViewById(AdUtils2.getId(activity, "oblatix_s_express_" + key + "_feedback")).setOnClickListener(this::onFeedbackClick);
        } catch (Throwable th) {
            Timber.e(th);
        }
    }

    /**
     * Video taps send the video view as the content view to the download page.
     */
    private void onVideoClick(View view) {
        if (downloadMode) {
            openDownloadPage(playType, 0, videoView);
        } else {
            onAdClick(0, true);
        }
    }

    /**
     * Play and replay both restart through the player's own play().
     */
    private void onVideoPlayClick(View view) {
        videoView.setPlaying(true);
    }

    private void onFeedbackClick(View v) {
        // Does nothing when the response has no ad.
        if (AdUtils2.hasAd(adData)) {
            FeedbackDialog.launch(activity, adData.ads.get(0));
        }
    }

    private void openPrivacyPage(AdResponse.AdItem.AdElements elements, View v) {
        Intent intent = new Intent(activity, LandingWebActivity.class);
        intent.putExtra("title", activity.getString(AdUtils2.getStringId(activity, "oblatix_s_elements_privacy")));
        intent.putExtra("url", elements.privacyUrl);
        // NEW_TASK is added even though an activity context starts it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private void openPermissionPage(AdResponse.AdItem.AdElements elements, View v) {
        Intent intent = new Intent(activity, LandingWebActivity.class);
        intent.putExtra("title", activity.getString(AdUtils2.getStringId(activity, "oblatix_s_elements_permission")));
        intent.putExtra("url", elements.permissionUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Stops pending work and drops references. After this, clicks are ignored because viewShown is
     * false, no click retry can post because handler is null, and image loads return false because
     * activity is null. exposed is cleared, so a later attach registers a new pre-draw report.
     */
    public void release() {
        try {
            if (fragmentManager != null && adFragment != null) {
                fragmentManager.beginTransaction().remove(adFragment);
            }
            adFragment = null;
            fragmentManager = null;
            if (handler != null) {
                // Drops any delayed click retry still waiting.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (videoView != null) {
                videoView.release();
                videoView = null;
            }

            if (downloadCallback != null) {
                downloadCallback = null;
            }

            if (imageCallback != null) {
                imageCallback = null;
            }
            if (actionListener != null) {
                actionListener = null;
            }
            if (eraseImageView != null) {
                eraseImageView.release();
                eraseImageView = null;
            }
            if (shakeHintView != null) {
                shakeHintView.release();
                shakeHintView = null;
            }
            if (activity != null) {
                activity = null;
            }
            if (adData != null) {
                adData = null;
            }
            if (countDownTimer != null) {
                countDownTimer.reset();
                countDownTimer = null;
            }
            if (trackListener != null) {
                trackListener = null;
            }
            if (contentView != null) {
                contentView = null;
            }
            exposed = false;
            downloadMode = false;
            erasing = false;
            viewShown = false;
            clicked = false;
            chargeTip = "";
            dspType = "";
        } catch (Throwable e) {
            Timber.e(e);
        }
    }

    /**
     * Returns true when there is nothing to load or both views got the icon. False means the icon
     * is not cached yet, or a view or the activity is missing, and the caller then downloads it.
     */
    public final boolean loadImageToViews(String iconUrl, ImageView iconView, ImageView operateIconView) {
        try {
            if (TextUtils.isEmpty(iconUrl)) {
                if (iconView != null && operateIconView != null) {
                    iconView.setVisibility(View.GONE);
                    operateIconView.setVisibility(View.GONE);
                }
                return true;
            }
            byte[] iconData = FileCache.InstanceHolder.instance.read(iconUrl, CacheEnum.IMAGE);
            if (iconData != null && activity != null && iconView != null && operateIconView != null) {
                Bitmap iconBitmap = BitmapFactory.decodeByteArray(iconData, 0, iconData.length);
                Drawable d = new BitmapDrawable(activity.getResources(), iconBitmap);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageDrawable(d);
                operateIconView.setVisibility(View.VISIBLE);
                operateIconView.setImageDrawable(d);
                return true;
            }
        } catch (Exception ex) {
            Timber.e("native express ad video icon render error");
        }
        return false;
    }

    /**
     * Returns true for an empty URL or a drawn image; false asks the caller to download. mode only
     * labels the error log.
     */
    public final boolean loadImage(String imageUrl, ImageView imageView, String mode) {
        try {
            if (TextUtils.isEmpty(imageUrl)) {
                return true;
            }
            byte[] imageData = FileCache.InstanceHolder.instance.read(imageUrl, CacheEnum.IMAGE);
            if (imageView != null && activity != null && imageData != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                imageView.setImageDrawable(new BitmapDrawable(activity.getResources(), bitmap));
                return true;
            }
        } catch (Exception ex) {
            Timber.e(String.format("native express ad %s image render error", mode));
        }
        return false;
    }

    /**
     * Fills the three grid views. An empty list returns true. Any uncached image makes the decode
     * throw, so this returns false and the caller downloads the batch.
     */
    public final boolean loadGiImages(List<AdResponse.AdItem.AdMaterial.AdContent.ImageInfo> imageInfos, ImageView iv1, ImageView iv2, ImageView iv3) {
        try {
            if (imageInfos.isEmpty()) {
                return true;
            }
            List<byte[]> imageData = new ArrayList<>();
            for (AdResponse.AdItem.AdMaterial.AdContent.ImageInfo e : imageInfos) {
                byte[] data = FileCache.InstanceHolder.instance.read(e.url, CacheEnum.IMAGE);
                imageData.add(data);
            }
            // With fewer than three images, copies of the first are appended after the real ones.
            // For two images, iv3 shows image 0; for one, all three show it.
            if (imageInfos.size() < 3) {
                imageData.add(FileCache.InstanceHolder.instance.read(imageInfos.get(0).url, CacheEnum.IMAGE));
                imageData.add(FileCache.InstanceHolder.instance.read(imageInfos.get(0).url, CacheEnum.IMAGE));
                imageData.add(FileCache.InstanceHolder.instance.read(imageInfos.get(0).url, CacheEnum.IMAGE));
            }

            if (activity != null && iv1 != null && iv2 != null && iv3 != null) {
                List<Drawable> drawables = new ArrayList<>();
                for (byte[] b : imageData) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
                    drawables.add(new BitmapDrawable(activity.getResources(), bitmap));
                }
                //render
                iv1.setImageDrawable(drawables.get(0));
                iv2.setImageDrawable(drawables.get(1));
                iv3.setImageDrawable(drawables.get(2));
                return true;
            }
        } catch (Exception ex) {
            Timber.e("native express ad gi image render error");
        }
        return false;
    }

    /**
     * Like loadImage, but draws a blurred copy; 20 and false are passed to AdUtils2.blur.
     */
    public final boolean loadBlurImage(String imageUrl, ImageView imageView) {
        try {
            if (TextUtils.isEmpty(imageUrl)) {
                return true;
            }
            byte[] imageData = FileCache.InstanceHolder.instance.read(imageUrl, CacheEnum.IMAGE);
            if (imageData != null && activity != null && imageView != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
                Bitmap targetBitmap = AdUtils2.blurBitmap(bitmap, 20, false);
                imageView.setImageDrawable(new BitmapDrawable(activity.getResources(), targetBitmap));
                return true;
            }
        } catch (Exception ex) {
            Timber.e("native express ad video image render error");
        }
        return false;
    }
}
