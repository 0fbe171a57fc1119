package com.oblatix.ads.banner2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oblatix.ads.banner.AdUtils2;
import com.oblatix.ads.banner.BannerAdImpl;
import com.oblatix.ads.core.StarsCoreSdk;
import com.oblatix.ads.core.bean.AdSlot;
import com.oblatix.ads.core.bean.BuriedDataBuilder;
import com.oblatix.ads.core.bean.ConfigBean;
import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.core.statistics.StatisticsImpl;
import com.oblatix.ads.model.AdEventTracker;
import com.oblatix.ads.model.AdResponse;
import com.oblatix.ads.helper.AdDataUtils;
import com.oblatix.ads.helper.CountdownTimer;
import com.oblatix.ads.helper.FileCache;
import com.oblatix.ads.helper.ResourceDownloader;
import com.oblatix.ads.helper.TrackingUtils;
import com.oblatix.ads.helper.AdLoader;
import com.oblatix.ads.trigger.TriggerRegistry;
import com.oblatix.ads.open.api.banner.StarsBannerAd;
import com.oblatix.ads.open.util.CacheEnum;
import com.oblatix.ads.open.util.TemplateStylesEnum;
import com.oblatix.ads.open.widget.FeedbackDialog;
import com.oblatix.ads.open.widget.StarsShakeHintView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Random;

@NBSInstrumented
public class BannerAdView extends FrameLayout {
    public View adView;
    public Activity activity;
    public ViewStub imgViewStub;
    public ViewStub textViewStub;
    public ViewStub iatStub;
    public ResourceDownloader.BatchListener imageListener;
    public boolean layoutListenerAdded;
    public boolean rendered;
    public TemplateStylesEnum templateStyle;
    public CountdownTimer countdownTimer;
    public boolean clicked;
    public boolean shown;
    public String chargeId;
    public StarsShakeHintView shakeView;
    public int shakeSensitivity;
    public float touchDownX = 0.0f;
    public float touchDownY = 0.0f;
    public float touchUpX = 0.0f;
    public float touchUpY = 0.0f;
    public boolean landingOpened = false;
    public Handler handler = new Handler(Looper.getMainLooper());
    public boolean ready = false;
    /** The page was paused after a click (the click went through; no retry). */
    public boolean clickPending;
    public Context context;
    public AdResponse adData;
    public String uuid;
    public long mid;
    public long slotId;
    public ConfigBean.SlotConfigBean config;
    public String scene;
    public BannerListener bannerListener;
    public AdEventTracker eventTracker;

    public BannerAdView(AdResponse adResponse, AdSlot adSlot, ConfigBean.SlotConfigBean slotConfigBean, String scene, AdEventTracker adEventTracker, BannerListener bannerListener) {
        // The view is built on the SDK context, not an activity; the activity is taken on attach.
        // Any exception here is logged and leaves a partly built view.
        super(StarsCoreSdk.getInstance().getContext(), null, 0);
        try {
            this.context = StarsCoreSdk.getInstance().getContext();
            this.adData = adResponse;
            this.uuid = adSlot.getUuid();
            this.mid = adSlot.getMid();
            this.slotId = adSlot.getSlotId();
            this.config = slotConfigBean;
            this.scene = scene;
            this.bannerListener = bannerListener;
            this.eventTracker = adEventTracker;
            initView();
        } catch (Throwable th) {
            AdUtils2.logError(th);
        }
    }

    /**
     * Rebinds in place. Only uuid, ad data and tracker change; slot id, mid, config and scene stay
     * from construction. Loader state for the new uuid is destroyed first, then the layout is
     * rebuilt from scratch.
     */
    public void bindData(AdSlot adSlot, AdResponse adResponse, AdEventTracker adEventTracker) {
        try {
            this.uuid = adSlot.getUuid();
            TriggerRegistry.RegistryHolder.instance.unregister(this.activity, this.uuid);
            removeAllViews();
            this.imgViewStub = null;
            this.textViewStub = null;
            this.iatStub = null;
            // rendered stays false until a render method finishes.
            this.rendered = false;
            this.adData = adResponse;
            this.eventTracker = adEventTracker;
            initView();
            invalidate();
        } catch (Throwable th) {
            Timber.e(th);
        }
    }

    /**
     * Inflates the root layout into this view and derives the shake sensitivity. The template
     * style is still chosen and rendered even if this part throws.
     */
    public final void initView() {
        try {
            LayoutInflater.from(this.context).inflate(AdUtils2.getLayoutId(this.context, "oblatix_s_banner_ad_view"), this, true);
            // Sensitivity comes from the ad's own shake setting when present, else from the slot
            // config.
            this.shakeSensitivity = AdUtils2.hasExtraInfo(this.adData) ? this.adData.ads.get(0).extraInfo.shakeSensitivity : this.config.getShakeSensitivity();
        } catch (Exception e) {
            this.rendered = false;
            Timber.e(e);
        }
        getTemplateStyles();
    }

    private void getTemplateStyles() {
        TemplateStylesEnum templateStylesEnum;
        int value;
        try {
            int[] templateStyles = this.config.getTemplateStyles();
            if (templateStyles != null && templateStyles.length > 0) {
                if (templateStyles.length == 1) {
                    value = templateStyles[0];
                } else {
                    // With several styles configured, each render picks one uniformly at random,
                    // so a rebind can switch layouts.
                    value = templateStyles[new Random().nextInt(templateStyles.length)];
                }
                this.templateStyle = TemplateStylesEnum.fromValue(value);
                // Without images the text style wins whenever it is configured
                if (!AdUtils2.hasImage(this.adData)) {
                    int[] templateStyles2 = this.config.getTemplateStyles();
                    int length = templateStyles2.length;
                    boolean hasTextStyle = false;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        } else if (templateStyles2[i] == TemplateStylesEnum.TEXT.getValue()) {
                            hasTextStyle = true;
                            break;
                        } else {
                            i++;
                        }
                    }
                    if (hasTextStyle) {
                        this.templateStyle = TemplateStylesEnum.TEXT;
                    }
                }
            }
            // This is the fallback when no style is configured or fromValue yields null: three or
            // more images give GROUP, one or two give LIRT, none gives TEXT. It runs only while
            // templateStyle is null, so a rebind with no configured styles keeps the style picked
            // before.
            if (this.templateStyle == null) {
                if (AdUtils2.hasImage(this.adData)) {
                    if (this.adData.ads.get(0).material.content.images.size() >= 3) {
                        templateStylesEnum = TemplateStylesEnum.GROUP;
                    } else {
                        templateStylesEnum = TemplateStylesEnum.LIRT;
                    }
                } else {
                    templateStylesEnum = TemplateStylesEnum.TEXT;
                }
                this.templateStyle = templateStylesEnum;
            }
            // Every stub inflated earlier is hidden first, so only the chosen layout shows. After
            // inflation a ViewStub forwards setVisibility to the inflated view.
            if (this.imgViewStub != null) {
                this.imgViewStub.setVisibility(View.GONE);
            }
            if (this.textViewStub != null) {
                this.textViewStub.setVisibility(View.GONE);
            }
            if (this.iatStub != null) {
                this.iatStub.setVisibility(View.GONE);
            }
            // Dispatch is on the enum ordinal, so reordering TemplateStylesEnum constants changes
            // which layout each style gets. Ordinal 6 inflates the image layout, 7 the iat layout,
            // and any other the text layout.
            switch (this.templateStyle.ordinal()) {
                case 6:
                    // findViewById no longer finds a stub once it is inflated, so the reference is
                    // kept for reuse. bindData nulls it because removeAllViews discards that view.
                    if (this.imgViewStub == null) {
                        this.imgViewStub = findViewById(AdUtils2.getId(this.context, "oblatix_s_banner_image_layout"));
                        this.imgViewStub.inflate();
                    } else {
                        this.imgViewStub.setVisibility(View.VISIBLE);
                    }
                    renderImageLayout();
                    break;
                case 7:
                    if (this.iatStub == null) {
                        this.iatStub = findViewById(AdUtils2.getId(this.context, "oblatix_s_banner_iat_layout"));
                        this.iatStub.inflate();
                    } else {
                        this.iatStub.setVisibility(View.VISIBLE);
                    }
                    renderIatLayout();
                    break;
                default:
                    if (this.textViewStub == null) {
                        this.textViewStub = findViewById(AdUtils2.getId(this.context, "oblatix_s_banner_text_layout"));
                        this.textViewStub.inflate();
                    } else {
                        this.textViewStub.setVisibility(View.VISIBLE);
                    }
                    renderTextLayout();
                    break;
            }
        } catch (Exception e2) {
            this.rendered = false;
            Timber.e(e2);
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public final void renderIatLayout() {
        String title;
        String desc;
        String shownDesc = "";
        try {
            ConstraintLayout constraintLayout = findViewById(AdUtils2.getId(this.context, "oblatix_s_banner_iat_root"));
            TextView textView = findViewById(AdUtils2.getId(this.context, "oblatix_s_banner_iat_title"));
            TextView textView2 = findViewById(AdUtils2.getId(this.context, "oblatix_s_banner_iat_desc"));
            final ImageView imageView = findViewById(AdUtils2.getId(this.context, "oblatix_s_banner_iat_iv"));
            ImageView imageView2 = findViewById(AdUtils2.getId(this.context, "oblatix_s_banner_iat_close"));
            bindFeedback("iat");
            this.adView = imageView;
            // A sensitivity of 0 leaves the shake view unset.
            if (this.shakeSensitivity != 0) {
                setupShakeView();
            }
            if (AdUtils2.hasTitle(this.adData)) {
                title = this.adData.ads.get(0).material.content.title.text;
            } else {
                title = "";
            }
            if (AdUtils2.hasDesc(this.adData)) {
                desc = this.adData.ads.get(0).material.content.desc.text;
            } else {
                desc = "";
            }
            // Without a title the description moves up into the title line
            if (TextUtils.isEmpty(title)) {
                title = desc;
            } else {
                shownDesc = desc;
            }
            textView.setText(title);
            textView2.setText(shownDesc);
            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    // bannerListener must be a BannerAdImpl.ViewCallback, as this cast and the
                    // others assume. Closing goes straight to the owner's close callback and
                    // reports no click.
                    if (BannerAdView.this.bannerListener != null) {
                        ((BannerAdImpl.ViewCallback) BannerAdView.this.bannerListener).onClose();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            constraintLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // The ACTION_DOWN and ACTION_UP points are kept for the
                    // click report. Returning false leaves the event unconsumed, so the click
                    // listener below still fires.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        BannerAdView.this.touchDownX = motionEvent.getX();
                        BannerAdView.this.touchDownY = motionEvent.getY();
                        if (BannerAdView.this.eventTracker != null) {
                            BannerAdView.this.eventTracker.onTouchDown();
                        }
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        BannerAdView.this.touchUpX = motionEvent.getX();
                        BannerAdView.this.touchUpY = motionEvent.getY();
                        if (BannerAdView.this.eventTracker != null) {
                            BannerAdView.this.eventTracker.onTouchUp();
                        }
                    }
                    return false;
                }
            });
            constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    BannerAdView.handleClick(BannerAdView.this, 0);
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // Before the first attach this is skipped, and onAttachedToWindow registers the
            // listener instead.
            if (this.layoutListenerAdded) {
                registerPreDraw();
            }
            this.rendered = true;
            // false means the image is not cached yet. The listener tries once more after the
            // batch download succeeds, and a second miss is not retried.
            if (!loadSingleImage(imageView)) {
                this.imageListener = new ResourceDownloader.BatchListener() {
                    @Override
                    public void onSuccess() {
                        BannerAdView.this.loadSingleImage(imageView);
                    }

                    @Override
                    public void onFailure() {
                        AdUtils2.logError(BannerAdView.this.slotId, "banner ad image download fail", new Object[0]);
                    }
                };
                ResourceDownloader.InstanceHolder.instance.downloadImages(this.slotId, this.adData, this.imageListener);
            }
        } catch (Exception e) {
            this.rendered = false;
            Timber.e(e);
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public final void renderImageLayout() {
        try {
            FrameLayout frameLayout = findViewById(AdUtils2.getId(this.context, "oblatix_s_banner_image_root"));
            final ImageView imageView = findViewById(AdUtils2.getId(this.context, "oblatix_s_banner_image_iv1"));
            final ImageView imageView2 = findViewById(AdUtils2.getId(this.context, "oblatix_s_banner_image_iv2"));
            final ImageView imageView3 = findViewById(AdUtils2.getId(this.context, "oblatix_s_banner_image_iv3"));
            ImageView imageView4 = findViewById(AdUtils2.getId(this.context, "oblatix_s_banner_image_close"));
            this.adView = frameLayout;
            bindFeedback("image");
            if (this.shakeSensitivity != 0) {
                setupShakeView();
            }
            imageView4.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (BannerAdView.this.bannerListener != null) {
                        ((BannerAdImpl.ViewCallback) BannerAdView.this.bannerListener).onClose();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            frameLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        BannerAdView.this.touchDownX = motionEvent.getX();
                        BannerAdView.this.touchDownY = motionEvent.getY();
                        if (BannerAdView.this.eventTracker != null) {
                            BannerAdView.this.eventTracker.onTouchDown();
                        }
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        BannerAdView.this.touchUpX = motionEvent.getX();
                        BannerAdView.this.touchUpY = motionEvent.getY();
                        if (BannerAdView.this.eventTracker != null) {
                            BannerAdView.this.eventTracker.onTouchUp();
                        }
                    }
                    return false;
                }
            });
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    BannerAdView.handleClick(BannerAdView.this, 0);
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            this.rendered = true;
            if (this.layoutListenerAdded) {
                registerPreDraw();
            }
            if (!loadGroupImages(imageView, imageView2, imageView3)) {
                this.imageListener = new ResourceDownloader.BatchListener() {
                    @Override
                    public void onSuccess() {
                        BannerAdView.this.loadGroupImages(imageView, imageView2, imageView3);
                    }

                    @Override
                    public void onFailure() {
                        AdUtils2.logError(BannerAdView.this.slotId, "banner ad image download fail", new Object[0]);
                    }
                };
                ResourceDownloader.InstanceHolder.instance.downloadImages(this.slotId, this.adData, this.imageListener);
            }
        } catch (Exception e) {
            this.rendered = false;
            Timber.e(e);
        }
    }

    public final void setupShakeView() {
        try {
            this.shakeView = findViewById(AdUtils2.getId(this.context, "oblatix_s_banner_shake_view"));
            if (this.shakeView != null) {
                this.shakeView.setVisibility(View.VISIBLE);
                this.shakeView.configure(this.uuid, 4, this.shakeSensitivity, new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        try {
                            if (BannerAdView.this.shakeView != null) {
                                // The touch points are zeroed so the tracker does not report the
                                // coordinates of an earlier tap for this shake.
                                BannerAdView.this.touchUpY = 0.0f;
                                BannerAdView.this.touchUpX = 0.0f;
                                BannerAdView.this.touchDownY = 0.0f;
                                BannerAdView.this.touchDownX = 0.0f;
                                // A shake counts as a click of type 2
                                BannerAdView.handleClick(BannerAdView.this, 2);
                                // The shake view is released and dropped after the first shake, so
                                // it triggers only one click.
                                BannerAdView.this.shakeView.release();
                                BannerAdView.this.shakeView.setVisibility(View.GONE);
                                BannerAdView.this.shakeView = null;
                            }
                        } catch (Throwable th) {
                            Timber.e(th);
                        }
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
                // Resume only if the view is already attached; layoutListenerAdded is set on first
                // attach.
                if (this.layoutListenerAdded) {
                    this.shakeView.resume();
                }
            }
        } catch (Throwable th) {
            Timber.e(th);
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public final void renderTextLayout() {
        String title;
        String desc;
        String shownDesc = "";
        try {
            LinearLayout linearLayout = findViewById(AdUtils2.getId(this.context, "oblatix_s_banner_text_root"));
            TextView textView = findViewById(AdUtils2.getId(this.context, "oblatix_s_banner_text_title"));
            TextView textView2 = findViewById(AdUtils2.getId(this.context, "oblatix_s_banner_text_desc"));
            ImageView imageView = findViewById(AdUtils2.getId(this.context, "oblatix_s_banner_text_close"));
            bindFeedback("text");
            this.adView = null;
            if (AdUtils2.hasTitle(this.adData)) {
                title = this.adData.ads.get(0).material.content.title.text;
            } else {
                title = "";
            }
            if (AdUtils2.hasDesc(this.adData)) {
                desc = this.adData.ads.get(0).material.content.desc.text;
            } else {
                desc = "";
            }
            // Without a title the description moves up into the title line
            if (TextUtils.isEmpty(title)) {
                title = desc;
            } else {
                shownDesc = desc;
            }
            textView.setText(title);
            textView2.setText(shownDesc);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (BannerAdView.this.bannerListener != null) {
                        ((BannerAdImpl.ViewCallback) BannerAdView.this.bannerListener).onClose();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            linearLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        BannerAdView.this.touchDownX = motionEvent.getX();
                        BannerAdView.this.touchDownY = motionEvent.getY();
                        if (BannerAdView.this.eventTracker != null) {
                            BannerAdView.this.eventTracker.onTouchDown();
                        }
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        BannerAdView.this.touchUpX = motionEvent.getX();
                        BannerAdView.this.touchUpY = motionEvent.getY();
                        if (BannerAdView.this.eventTracker != null) {
                            BannerAdView.this.eventTracker.onTouchUp();
                        }
                    }
                    return false;
                }
            });
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    BannerAdView.handleClick(BannerAdView.this, 0);
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            this.rendered = true;
            if (this.layoutListenerAdded) {
                registerPreDraw();
            }
        } catch (Exception e) {
            this.rendered = false;
            Timber.e(e);
        }
    }

    /**
     * Shows the first image from the cache. true means nothing more needs loading.
     */
    public final boolean loadSingleImage(ImageView imageView) {
        String imageUrl;
        try {
            if (AdUtils2.hasImage(this.adData)) {
                imageUrl = this.adData.ads.get(0).material.content.images.get(0).url;
            } else {
                imageUrl = "";
            }
            // An empty URL counts as done, so no download is started. A cache miss or a missing
            // view or context falls through to false.
            if (TextUtils.isEmpty(imageUrl)) {
                return true;
            }
            byte[] read = FileCache.InstanceHolder.instance.read(imageUrl, CacheEnum.IMAGE);
            if (!(imageView == null || this.context == null || read == null)) {
                imageView.setImageDrawable(new BitmapDrawable(this.context.getResources(), NBSBitmapFactoryInstrumentation.decodeByteArray(read, 0, read.length)));
                return true;
            }
        } catch (Exception e) {
            Timber.e(e, "banner ad image render error", new Object[0]);
        }
        return false;
    }

    public final boolean loadGroupImages(ImageView imageView, ImageView imageView2, ImageView imageView3) {
        try {
            ArrayList<String> arrayList = new ArrayList<>();
            // No images means nothing to download, so this counts as done.
            if (!AdUtils2.hasImage(this.adData)) {
                return true;
            }
            int size = this.adData.ads.get(0).material.content.images.size();
            for (int i = 0; i < size; i++) {
                arrayList.add(this.adData.ads.get(0).material.content.images.get(i).url);
            }
            // Pad with the first image so there are always three entries
            arrayList.add(this.adData.ads.get(0).material.content.images.get(0).url);
            arrayList.add(this.adData.ads.get(0).material.content.images.get(0).url);
            // Example: images [a] become [a, a, a], [a, b] become [a, b, a, a], and only indices 0
            // to 2 are read below. Every entry, padding included, must be non-empty; otherwise
            // true is returned and no download starts.
            if (!AdUtils2.isAllNotEmpty(arrayList)) {
                return true;
            }
            byte[] read = FileCache.InstanceHolder.instance.read(arrayList.get(0), CacheEnum.IMAGE);
            byte[] read2 = FileCache.InstanceHolder.instance.read(arrayList.get(1), CacheEnum.IMAGE);
            byte[] read3 = FileCache.InstanceHolder.instance.read(arrayList.get(2), CacheEnum.IMAGE);
            // If any of the three is missing from the cache, false is returned. renderImageLayout
            // then starts a download and calls this again on success.
            if (read == null || read2 == null || read3 == null) {
                return false;
            }
            if (this.context != null && imageView != null && imageView2 != null && imageView3 != null) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(this.context.getResources(), NBSBitmapFactoryInstrumentation.decodeByteArray(read, 0, read.length));
                BitmapDrawable bitmapDrawable2 = new BitmapDrawable(this.context.getResources(), NBSBitmapFactoryInstrumentation.decodeByteArray(read2, 0, read2.length));
                BitmapDrawable bitmapDrawable3 = new BitmapDrawable(this.context.getResources(), NBSBitmapFactoryInstrumentation.decodeByteArray(read3, 0, read3.length));
                imageView.setImageDrawable(bitmapDrawable);
                imageView2.setImageDrawable(bitmapDrawable2);
                imageView3.setImageDrawable(bitmapDrawable3);
                return true;
            }
        } catch (Exception e) {
            Timber.e(e, "banner ad group image render error", new Object[0]);
        }
        return false;
    }

    /**
     * Handles a tap (type 0) or a shake (type 2) on a banner that has been shown.
     */
    public static void handleClick(BannerAdView bannerView, int i) {
        try {
            AdUtils2.logDebug(bannerView.slotId, "banner view click", new Object[0]);
            // Clicks before the first show report nothing, shake clicks included. shown is set in
            // handleShow and cleared only by release().
            if (!bannerView.shown) {
                return;
            }
            // Listener click callbacks fire only for ads that AdDataUtils.isNotCustomized accepts.
            // When isNotDrcr is false for this config, only the first click notifies the listener
            // until release() clears clicked; later clicks still send statistics and trackers.
            if (AdDataUtils.isClickCallbackEnabled(bannerView.adData) && (AdDataUtils.isRepeatClickAllowed(bannerView.config) || (!AdDataUtils.isRepeatClickAllowed(bannerView.config) && !bannerView.clicked))) {
                if (bannerView.bannerListener != null) {
                    BannerAdImpl.ViewCallback cVar = (BannerAdImpl.ViewCallback) bannerView.bannerListener;
                    AdUtils2.logDebug(cVar.owner.slotId, "banner ad click", new Object[0]);
                    StarsBannerAd.BannerAdListener bannerAdListener = cVar.owner.adListener;
                    if (bannerAdListener != null) {
                        bannerAdListener.onBannerAdClick();
                    }
                }
            }
            // clicked stays true until release(), and any running force-close timer is cancelled
            // by the click.
            bannerView.clicked = true;
            if (bannerView.countdownTimer != null) {
                bannerView.countdownTimer.reset();
                bannerView.countdownTimer = null;
            }
            // The click type goes into both the statistics event and the tracker: 0 for a tap on
            // the layout, 2 for a shake.
            StatisticsImpl.getInstance().sendBuriedData("sdk_click", new BuriedDataBuilder().setSdkClick(bannerView.slotId, bannerView.uuid, "a0", i));
            if (AdUtils2.hasTracking(bannerView.adData)) {
                if (bannerView.eventTracker != null) {
                    bannerView.eventTracker.setClickType(i);
                    bannerView.eventTracker.setClickPoints(bannerView.touchDownX, bannerView.touchDownY, bannerView.touchUpX, bannerView.touchUpY);
                }
                TrackingUtils.reportEventsWithParams("CLICK", bannerView.scene, bannerView.adData.ads.get(0).tracking.clickUrls, String.valueOf(bannerView.slotId), bannerView.uuid, bannerView.eventTracker);
            }
            // ready is cleared for this click, and ClickReadyTask is posted 500 ms later. After
            // release() the handler is null, so no task is posted, and pending ones were already
            // removed.
            bannerView.ready = false;
            AdLoader.Holder.INSTANCE.handleClick(bannerView.activity, bannerView.adData, bannerView.mid, bannerView.slotId, bannerView.uuid, new ClickResultCallback(bannerView));
            if (bannerView.handler != null) {
                bannerView.handler.postDelayed(new ClickReadyTask(bannerView), 500L);
            }
        } catch (Throwable th) {
            Timber.e(th);
        }
    }

    public final void registerPreDraw() {
        try {
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    try {
                        // The listener removes itself before reporting, so each registration
                        // reports exactly one show. Returning true lets this frame draw.
                        BannerAdView.this.getViewTreeObserver().removeOnPreDrawListener(this);
                        BannerAdView.handleShow(BannerAdView.this);
                    } catch (Throwable th) {
                        Timber.e(th);
                    }
                    return true;
                }
            });
        } catch (Throwable th) {
            Timber.e(th);
        }
    }

    /**
     * Reports one show: statistics, listener, tracker, charge and impression trackers, then starts
     * the force-close timer.
     */
    public static void handleShow(BannerAdView bannerView) {
        try {
            AdUtils2.logDebug(bannerView.slotId, "banner view show", new Object[0]);
            StatisticsImpl.getInstance().sendBuriedData("sdk_show", new BuriedDataBuilder().setSdkShow(bannerView.slotId, bannerView.uuid, "a0"));
            if (bannerView.bannerListener != null) {
                Activity activity2 = bannerView.activity;
                ((BannerAdImpl.ViewCallback) bannerView.bannerListener).onShow(activity2);
            }
            bannerView.shown = true;
            if (bannerView.eventTracker != null) {
                bannerView.eventTracker.bindViews(bannerView.adView, bannerView);
            }
            if (AdUtils2.hasTracking(bannerView.adData)) {
                // A nonzero charge type with a non-empty chargeId reports that id. Otherwise the
                // first ad's price is reported, turned into text with String.valueOf.
                if (bannerView.config != null && bannerView.config.getChargeType() != 0 && !TextUtils.isEmpty(bannerView.chargeId)) {
                    if (bannerView.eventTracker != null) {
                        bannerView.eventTracker.setPrice(bannerView.chargeId);
                    }
                } else if (AdUtils2.hasAd(bannerView.adData)) {
                    if (bannerView.eventTracker != null) {
                        bannerView.eventTracker.setPrice(String.valueOf(bannerView.adData.ads.get(0).ecpm));
                    }
                }
                TrackingUtils.reportEventsWithParams("IMP", bannerView.scene, bannerView.adData.ads.get(0).tracking.impUrls, String.valueOf(bannerView.slotId), bannerView.uuid, bannerView.eventTracker);
            }
            try {
                // Force-close ads get a 3000 ms ResetTimer on each show. An existing timer is
                // reset and restarted rather than replaced.
                if (AdDataUtils.isForceClose(bannerView.adData)) {
                    if (bannerView.countdownTimer == null) {
                        bannerView.countdownTimer = new ResetTimer(bannerView, 3000L);
                    } else {
                        bannerView.countdownTimer.reset();
                    }
                    bannerView.countdownTimer.start();
                }
            } catch (Throwable th) {
                Timber.e(th);
            }
        } catch (Throwable th) {
            Timber.e(th);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // The activity comes from the context of the window's content view. Until attach it is
            // null, and that null is what bindData, clicks and feedback see before then.
            this.activity = (Activity) getRootView().findViewById(android.R.id.content).getContext();
            if (this.bannerListener != null) {
                // The owner's timer runs only while this view is attached: it is resumed here and
                // paused on detach.
                CountdownTimer timer = ((BannerAdImpl.ViewCallback) this.bannerListener).owner.refreshTimer;
                if (timer != null) {
                    timer.resume();
                }
            }
            // Only the first attach registers the show listener, so detaching and reattaching
            // reports no second show. Once the flag is set, every later render (for example after
            // bindData) registers its own listener, so a rebind reports a fresh show.
            if (!this.layoutListenerAdded) {
                registerPreDraw();
                this.layoutListenerAdded = true;
            }
        } catch (Throwable th) {
            Timber.e(th);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.bannerListener != null) {
            CountdownTimer timer = ((BannerAdImpl.ViewCallback) this.bannerListener).owner.refreshTimer;
            if (timer != null) {
                timer.pause();
            }
        }
    }

    public void release() {
        // Drops pending handler work and all references. clicked and shown are reset, so clicks
        // are ignored until a new show. With the handler gone, later clicks skip the 500 ms task.
        // Strings become "" rather than null.
        try {
            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages(null);
                this.handler = null;
            }
            if (this.imgViewStub != null) {
                this.imgViewStub = null;
            }
            if (this.textViewStub != null) {
                this.textViewStub = null;
            }
            if (this.iatStub != null) {
                this.iatStub = null;
            }
            if (this.shakeView != null) {
                this.shakeView.release();
                this.shakeView = null;
            }
            if (this.imageListener != null) {
                this.imageListener = null;
            }
            if (this.adData != null) {
                this.adData = null;
            }
            if (this.activity != null) {
                this.activity = null;
            }
            if (this.config != null) {
                this.config = null;
            }
            if (this.bannerListener != null) {
                this.bannerListener = null;
            }
            if (this.countdownTimer != null) {
                this.countdownTimer.reset();
                this.countdownTimer = null;
            }
            if (this.eventTracker != null) {
                this.eventTracker = null;
            }
            if (this.adView != null) {
                this.adView = null;
            }
            this.clicked = false;
            this.shown = false;
            this.uuid = "";
            this.scene = "";
            this.chargeId = "";
        } catch (Throwable th) {
            Timber.e(th);
        }
    }

    public interface BannerListener {
        void onShow(Activity activity);

        void onClose();
    }

    /** AdLoader's click result: a deep link was handed to another app (its outcome is awaited). */
    public static class ClickResultCallback implements AdLoader.ClickResultCallback {
        public final BannerAdView view;

        public ClickResultCallback(BannerAdView view) {
            this.view = view;
        }

        @Override
        public void onResult(boolean deeplinkOpened) {
            view.ready = deeplinkOpened;
        }
    }

    /** Retries the click 500 ms later unless the page was paused meanwhile (the click went through). */
    public static class ClickReadyTask implements Runnable {
        public final BannerAdView view;

        public ClickReadyTask(BannerAdView view) {
            this.view = view;
        }

        @Override
        public void run() {
            try {
                if (!view.clickPending) {
                    AdUtils2.logDebug(view.slotId, "click interception detected,trying again");
                    AdLoader.Holder.INSTANCE.handleClick(view.activity, view.adData, view.mid, view.slotId, view.uuid, new ClickResultCallback(view));
                } else {
                    AdUtils2.logDebug(view.slotId, "triggered lifecycle,no interception");
                }
            } catch (Throwable e) {
                Timber.e(e);
            }
        }
    }

    /** The force-close timer: when it ends the ad clicks itself (type 2, no touch point). */
    public static class ResetTimer extends CountdownTimer {
        public final BannerAdView view;

        public ResetTimer(BannerAdView view, long millis) {
            super(millis);
            this.view = view;
        }

        @Override
        public void onFinish() {
            view.touchDownX = view.touchDownY = view.touchUpX = view.touchUpY = 0f;
            handleClick(view, 2);
        }
    }

    public final void bindFeedback(String styleName) {
        try {
            // The feedback view id is built from the style name; for example, "image" gives
            // "oblatix_s_banner_image_feedback". If the layout has no such view, the exception is
            // logged and no feedback listener is set.
            findViewById(AdUtils2.getId(this.context, "oblatix_s_banner_" + styleName + "_feedback")).setOnClickListener(view -> onFeedbackClick(view));
        } catch (Throwable th) {
            Timber.e(th);
        }
    }

    private void onFeedbackClick(View view) {
        // Nothing opens without an ad. The dialog gets the first ad and the activity captured on
        // attach.
        if (AdUtils2.hasAd(this.adData)) {
            FeedbackDialog.launch(this.activity, this.adData.ads.get(0));
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns the value it stores so callers can use it inline.
     */
    public static boolean setLandingOpened(BannerAdView bannerView, boolean opened) {
        bannerView.landingOpened = opened;
        return opened;
    }
}
