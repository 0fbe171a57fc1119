/*
 * Builds and owns one banner ad. The constructor takes an AdData and a QyAdSlot and creates a
 * BannerView, or a VideoBannerView for video creatives. It lays out the view's children in the
 * ConstraintLayout pattern chosen by the slot's QyBannerStyle, then attaches a 1x1 EmptyView that
 * runs impression checks. All view work happens once in the constructor: it first writes the
 * view's public fields, then calls the view's own setup methods, so the view is complete before
 * getBannerView can hand it out. A listener set later through setBannerInteractionListener is also
 * pushed into the video controller and view, and gets onRenderSuccess at once if renderReady is
 * already true; destroy tears down video playback, the view and the impression check.
 */
package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.constraintlayout.widget.Guideline;

import com.norvabex.sspsdk.IQyBanner;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.QyBannerStyle;
import com.norvabex.sspsdk.QyVideoPlayOption;
import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.button.DownloadButtonView;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * When adData.url is empty the constructor returns early and leaves bannerView, bannerStyle,
 * videoController and trackingView null. In that case getBannerView returns null and getRenderType
 * reports image.
 */
public class BannerAdImpl implements IQyBanner {
    public final Context context;
    /**
     * Either a plain BannerView or a VideoBannerView, chosen once in the constructor. It is null
     * when the ad has no url.
     */
    public BannerView bannerView;
    /**
     * A 1x1 impression-checking child of bannerView. It is set only for non-interactive templates
     * with a url, and destroy sets it back to null.
     */
    public EmptyView trackingView;

    /**
     * Copied from the slot and used as the key of the layout switch. It stays null if the
     * constructor returned early.
     */
    public QyBannerStyle bannerStyle;

    /**
     * Set by setBannerInteractionListener. For video banners the same listener is also handed to
     * videoController and to the VideoBannerView.
     */
    public IAdInteractionListener interactionListener;
    /**
     * Created only for video creatives and stays null for image banners.
     */
    public VideoPlayController videoController;

    public final AdData adData;
    /**
     * Read by setBannerInteractionListener so that a listener registered after rendering still
     * receives onRenderSuccess. It starts false, and this class only reads it.
     */
    public final AtomicBoolean renderReady = new AtomicBoolean(false);

    /**
     * Kept in a final field because bannerView holds this listener only through a WeakReference.
     * This strong reference keeps the listener alive as long as this object lives.
     */
    public final BannerViewListener viewListener;

    /**
     * Steps run in a fixed order: listeners, the view class, the video controller, the view's
     * public fields, the children for the chosen style, and last the impression tracker. The
     * tracker is therefore added after every style child.
     */
    public BannerAdImpl(Context context, QyAdSlot slot, AdData adData) {
        // Created before the url check, so it exists even when construction stops early. It is
        // only wired into VideoBannerView instances.
        VideoAdListener2 videoAdListener = new VideoAdListener2(this);
        viewListener = new BannerViewListener(this);
        this.context = context;
        this.adData = adData;

        // Without a url nothing is built. StringUtils2.isEmpty decides what counts as empty, and
        // the return leaves every view-related field unset.
        if (StringUtils2.isEmpty(adData.url)) {
            SdkLogger.log("ssp_banner", "init: empty url", null);
            return;
        }

        // Style and video options are read only after the url check, so they stay unset for ads
        // without a url.
        bannerStyle = slot.getQyBannerStyle();
        QyVideoPlayOption videoPlayOption = slot.getQyVideoPlayOption();
        boolean mute = slot.isMute();
        // This writes into the AdData object passed in, so any other holder of the same adData
        // sees the slot's landing-page download flag.
        adData.autoDownloadInLandingPage = slot.isAutoDownloadInLandingPage();

        boolean isVideo = adData.isVideo();
        // The view class is decided here, once. getRenderType and destroy later branch on this
        // class rather than asking adData again.
        bannerView = isVideo ? new VideoBannerView(context) : new BannerView(context);
        // The view stores only a weak reference. The strong one is the viewListener field, which
        // lives as long as this object.
        bannerView.listenerRef = new WeakReference<>(viewListener);

        // The controller options come straight from the slot. Clicks on the video are switched off
        // for interactive templates.
        if (isVideo) { // 视频样式需要
            VideoPlayController controller = new VideoPlayController(adData);
            controller.playOption = videoPlayOption;
            controller.mute = mute;
            controller.enableClick = !adData.isInteractiveTemplate();
            videoController = controller;
        }

        // A VideoBannerView is built exactly when isVideo is true, so this branch always finds a
        // controller. The video listener created at the start is attached here.
        if (bannerView instanceof VideoBannerView) {
            ((VideoBannerView) bannerView).playController = videoController;
            ((VideoBannerView) bannerView).videoListener = videoAdListener;
        }

        // Controls whether the close icon is placed in the layouts below. Styles that never check
        // this flag never add the icon.
        bannerView.supportNegativeFeedback = slot.isSupportNegativeFeedback();
        boolean hideMuteButton = slot.getHideMuteButton();

        BannerView view = bannerView;

        // 初始化 banner view 样式
        int bannerViewId = R.id.qy_banner_view;
        // Layouts below constrain children to this id to reach the banner's own edges, alongside
        // sibling ids such as the core, title and download button.
        view.setId(bannerViewId);

        // All public fields are filled before any child is built. The layout code below reads
        // title, brandName, iconUrl, interactionStyles, downloadUrl and apkName from them.
        view.adData = adData;
        view.bannerStyle = bannerStyle;
        // Passed through unchanged from the slot.
        view.hideMuteButton = hideMuteButton;
        view.url = adData.url;
        view.creativeType = adData.creativeType;
        view.buttonTitle = adData.getButtonTitle();
        view.brandName = adData.brandName;
        view.iconUrl = adData.iconUrl;
        view.downloadUrl = adData.downloadUrl;
        view.interactionStyles = adData.interactionStyles;
        view.renderExtra = adData.renderExtra;

        // 从广告数据中提取 title 与 apkName
        JSONObject dynamicInfo = adData.getCreativeObject();
        // optString yields an empty string when the key is absent. Several styles below hide the
        // title on that value, either as INVISIBLE or as GONE.
        view.title = dynamicInfo.optString("title");
        view.apkName = dynamicInfo.optString("apkName");

        // HTML creatives skip every child view, the click wiring and the style switch. They still
        // get the fields above and, outside interactive templates, the tracking view.
        if (!"html".equals(view.creativeType)) { // 非 HTML 广告：初始化模版
            // The background view is added before every other child, so it sits lowest in drawing
            // order.
            if (view.adData.isInteractiveTemplate()) {
                View backgroundView = new View(view.getContext());
                view.backgroundView = backgroundView;
                view.addView(backgroundView);
            }

            // close icon
            view.closeIcon = new ImageView(view.getContext());
            view.closeIcon.setId(R.id.qy_banner_close_icon);
            view.closeIcon.setImageResource(R.drawable.qy_ic_close_black);
            view.closeIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.closeIcon.setOnClickListener(view);

            // Must run before the switch, because every branch sizes and places view.coreView.
            view.createCoreView();

            // 设置角标视图
            view.badgeView = new AdBadgeView(view.getContext());
            view.badgeView.setId(R.id.qy_ad_badge);
            // In the setBadge call below, an explicit needDspIcon in extParams always wins. If the
            // key is missing, the fallback is 1 while SdkSettings.isDspIconHidden() is false and 0
            // when it is true.
            view.badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            // 优先使用扩展参数中的 needDspIcon
            view.badgeView.setBadge(view.adData.extParams.optInt("needDspIcon", !SdkSettings.isDspIconHidden() ? 1 : 0),
                    view.adData.badgeText, view.adData.badgeLogo);

            // 如果交互样式含样式 1 不需要构建下载按钮
            if (!AdStyleUtils.hasStyle(1, view.interactionStyles)) {
                // downloadButton stays null when interaction style 1 is present. That is why every
                // layout below null-checks it before adding it.
                view.downloadButton = new DownloadButtonView(view.getContext());
                view.downloadButton.setId(R.id.qy_banner_download_btn);
                view.downloadButton.setWidth(DensityUtils.dp2px(view.getContext(), 85));
                view.downloadButton.setHeight(DensityUtils.dp2px(view.getContext(), 30));
                view.downloadButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                // 互动模版不绑定下载按钮的点击与状态
                if (!view.adData.isInteractiveTemplate()) {
                    // Interactive templates get a button with no click handler and no binder. For
                    // the other templates, the banner view handles taps on the button. Without
                    // style 3 the button only shows the ad's button title; with style 3 a
                    // DownloadButtonBinder receives downloadUrl and apkName.
                    DownloadButtonBinder binder = new DownloadButtonBinder(view.downloadButton);
                    view.downloadButton.setOnClickListener(view);
                    if (!AdStyleUtils.hasStyle(3, view.interactionStyles)) {
                        view.downloadButton.setButtonText(view.adData.getButtonTitle());
                    } else {
                        binder.setDownloadInfo(view.downloadUrl, view.apkName);
                        view.downloadButton.setBinder(binder);
                    }
                }
            }

            // Reused for every child, but each use starts from a new LayoutParams object, so no
            // constraint carries over from one child to the next.
            ConstraintLayout.LayoutParams params;
            // The slot must supply a non-null style, since a switch on a null enum throws
            // NullPointerException.
            switch (view.bannerStyle) {
                // Vertical card: the image on top, chained to the title below it, with the badge
                // on the image's top-left corner. Below the title come a 198 x 49 dp button and,
                // if present, the brand logo.
                case QYBANNER_TITLEBUTTON:
                    view.prepareCardLayout();

                    // add main image view
                    params = new ConstraintLayout.LayoutParams(
                            0, 0);
                    // Both sizes are 0 and the image is chained from the banner top to the title.
                    // A packed chain with verticalBias 0 pins the pair to the top, and
                    // dimensionRatio sets the image height from its width.
                    params.topToTop = bannerViewId;
                    params.leftToLeft = bannerViewId;
                    params.rightToRight = bannerViewId;
                    params.bottomToTop = R.id.qy_banner_title;
                    params.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
                    params.verticalBias = 0;
                    params.dimensionRatio = view.getDimensionRatio();
                    // Corner clipping is applied to the core view in this style only.
                    DensityUtils.clipRoundCorner(view.coreView, 8);

                    view.addView(view.coreView, params);

                    // add logo image view
                    params = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    params.topToTop = R.id.qy_banner_core;
                    params.leftToLeft = R.id.qy_banner_core;
                    params.topMargin = DensityUtils.dp2px(view.getContext(), 5);
                    params.leftMargin = DensityUtils.dp2px(view.getContext(), 5);
                    // The badge sits 5 dp inside the image's top-left corner. Most styles below
                    // repeat this placement.
                    view.addView(view.badgeView, params);

                    // add title view
                    view.titleView = new TextView(view.getContext());
                    view.titleView.setId(R.id.qy_banner_title);
                    view.titleView.setText(view.title);
                    view.titleView.setTextColor(Color.WHITE);
                    view.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    view.titleView.getPaint().setFakeBoldText(true);
                    view.titleView.setEllipsize(TextUtils.TruncateAt.END);
                    view.titleView.setMaxLines(2);
                    // INVISIBLE keeps an empty title's space, so the image chain and the button's
                    // topToBottom anchor still resolve against it.
                    view.titleView.setVisibility(TextUtils.isEmpty(view.title) ? View.INVISIBLE : View.VISIBLE);

                    params = new Constraints.LayoutParams(
                            0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    params.topToBottom = R.id.qy_banner_core;
                    params.rightToRight = R.id.qy_banner_core;
                    params.leftToLeft = R.id.qy_banner_core;
                    params.topMargin = DensityUtils.dp2px(view.getContext(), 8);
                    view.addView(view.titleView, params);

                    // With style 1 there is no button. The brand logo is skipped too, because it
                    // is added after this break.
                    if (AdStyleUtils.hasStyle(1, view.interactionStyles)) {
                        break;
                    }

                    if (view.downloadButton != null) {
                        // add download button
                        params = new Constraints.LayoutParams(DensityUtils.dp2px(view.getContext(), 198),
                                DensityUtils.dp2px(view.getContext(), 49));
                        params.topToBottom = R.id.qy_banner_title;
                        // The button's bottom edge goes to the developer-info view when the ad has
                        // developer info, and to the banner bottom otherwise.
                        params.bottomToBottom = view.adData.hasDeveloperInfo() ? R.id.qy_card_app_developer_info : bannerViewId;
                        params.endToEnd = R.id.qy_banner_core;
                        params.startToStart = R.id.qy_banner_core;
                        params.topMargin = DensityUtils.dp2px(view.getContext(), 30);
                        // Half the height gives a pill shape. For example, if dp2px turns 49 dp
                        // into 147 px, the radius is 147 / 2 = 73 by integer division.
                        view.downloadButton.setCornerRadius(DensityUtils.dp2px(view.getContext(), 49) / 2);
                        view.downloadButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        view.addView(view.downloadButton, params);
                    }

                    // brandLogoView is not assigned in this file. It is placed only when it is
                    // already set on the view; here it goes between the button and the banner
                    // bottom and spans the image width.
                    if (view.brandLogoView != null) {
                        // add brand logo
                        params = new Constraints.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        params.topToBottom = R.id.qy_banner_download_btn;
                        params.rightToRight = R.id.qy_banner_core;
                        params.leftToLeft = R.id.qy_banner_core;
                        params.bottomToBottom = bannerViewId;
                        params.topMargin = 8;
                        params.bottomMargin = 8;
                        view.addView(view.brandLogoView, params);
                    }

                    break;
                // Card with the image on top and a row beneath it. The title and brand name sit on
                // the left up to a 60% guideline; the button and, if enabled, the close icon sit
                // on the right.
                case QYBANNER_TITLEBELOW:
                    view.prepareCardLayout();

                    // add main image view
                    params = new Constraints.LayoutParams(
                            0, 0);
                    params.leftToLeft = bannerViewId;
                    params.rightToRight = bannerViewId;
                    params.topToTop = bannerViewId;
                    // Only the top, left and right edges are constrained, so the ratio alone fixes
                    // the image height.
                    params.dimensionRatio = view.getDimensionRatio();
                    view.addView(view.coreView, params);

                    // add logo image view
                    params = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    params.topToTop = R.id.qy_banner_core;
                    params.leftToLeft = R.id.qy_banner_core;
                    params.topMargin = DensityUtils.dp2px(view.getContext(), 5);
                    params.leftMargin = DensityUtils.dp2px(view.getContext(), 5);
                    view.addView(view.badgeView, params);

                    // arrow
                    view.sharkTargetIcon = new View(view.getContext());
                    view.sharkTargetIcon.setId(R.id.qy_banner_shark_target_icon);
                    params = new ConstraintLayout.LayoutParams(
                            DensityUtils.dp2px(view.getContext(), 27), DensityUtils.dp2px(view.getContext(), 27));
                    params.bottomToBottom = R.id.qy_banner_core;
                    params.rightToRight = R.id.qy_banner_core;
                    params.rightMargin = DensityUtils.dp2px(view.getContext(), 14);
                    params.bottomMargin = DensityUtils.dp2px(view.getContext(), 14);
                    view.addView(view.sharkTargetIcon, params);

                    if (view.brandLogoView != null) {
                        // add brand logo
                        params = new Constraints.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        params.topToTop = R.id.qy_banner_core;
                        params.rightToRight = R.id.qy_banner_core;
                        // Here the brand logo overlays the top of the image, stretched between the
                        // image's left and right edges.
                        params.leftToLeft = R.id.qy_banner_core;
                        view.addView(view.brandLogoView, params);
                    }

                    // clickButton guideline
                    Guideline criticalGuideLine = new Guideline(view.getContext());
                    criticalGuideLine.setId(R.id.qy_banner_title_btn_guideline_v);

                    params = new Constraints.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    // A vertical guideline at 60% of the banner width. On a 1080 px wide banner it
                    // sits at 648 px, and both the title and the brand name end there.
                    params.guidePercent = 0.6f;
                    params.orientation = ConstraintLayout.LayoutParams.VERTICAL;
                    view.addView(criticalGuideLine, params);

                    // add title view
                    view.titleView = new TextView(view.getContext());
                    view.titleView.setId(R.id.qy_banner_title);
                    view.titleView.setText(view.title);
                    view.titleView.setTextColor(Color.BLACK);
                    view.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    view.titleView.getPaint().setFakeBoldText(true);

                    view.titleView.setSingleLine();
                    view.titleView.setEllipsize(TextUtils.TruncateAt.END);

                    // GONE here, unlike the INVISIBLE of the title-button style. The brand name
                    // then moves up under the image and uses its goneTopMargin.
                    view.titleView.setVisibility(StringUtils2.isEmpty(view.title) ? View.GONE : View.VISIBLE);

                    params = new Constraints.LayoutParams(
                            0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    params.topToBottom = R.id.qy_banner_core;
                    params.startToStart = R.id.qy_banner_core;
                    params.endToStart = R.id.qy_banner_title_btn_guideline_v;
                    params.topMargin = DensityUtils.dp2px(view.getContext(), 7);
                    view.addView(view.titleView, params);

                    // add brand view
                    view.nameView = new TextView(view.getContext());
                    view.nameView.setId(R.id.qy_banner_name);
                    view.nameView.setText(view.brandName);
                    view.nameView.setTextColor(Color.GRAY);
                    view.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    view.nameView.getPaint().setFakeBoldText(true);

                    view.nameView.setSingleLine();
                    view.nameView.setEllipsize(TextUtils.TruncateAt.END);

                    params = new Constraints.LayoutParams(
                            0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    params.startToStart = R.id.qy_banner_core;
                    params.topToBottom = R.id.qy_banner_title;
                    params.bottomToBottom = bannerViewId;
                    params.rightToLeft = R.id.qy_banner_title_btn_guideline_v;
                    // When the title is GONE, ConstraintLayout uses this 7 dp in place of the 2 dp
                    // topMargin. The name then keeps the same 7 dp gap below the image that the
                    // title would have had.
                    params.goneTopMargin = DensityUtils.dp2px(view.getContext(), 7);
                    params.topMargin = DensityUtils.dp2px(view.getContext(), 2);
                    params.bottomMargin = DensityUtils.dp2px(view.getContext(), 7);
                    view.addView(view.nameView, params);

                    if (view.supportNegativeFeedback) {
                        // add close button
                        params = new Constraints.LayoutParams(DensityUtils.dp2px(view.getContext(), 15),
                                DensityUtils.dp2px(view.getContext(), 15));
                        params.topToBottom = R.id.qy_banner_core;
                        params.bottomToBottom = bannerViewId;
                        params.rightToRight = bannerViewId;
                        params.rightMargin = DensityUtils.dp2px(view.getContext(), 10);
                        // The close icon is a 15 dp square at the right end of the row under the
                        // image, 10 dp from the banner edge.
                        view.addView(view.closeIcon, params);
                    }

                    // 如果交互样式含样式 1 不需要展示下载按钮
                    if (!AdStyleUtils.hasStyle(1, view.interactionStyles) && view.downloadButton != null) {
                        // add reveal button
                        params = new Constraints.LayoutParams(
                                0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        // The button anchors to the close icon's left side only when the close
                        // icon was added just above, under the same supportNegativeFeedback flag.
                        // It therefore never refers to a view that is not in the layout.
                        params.topToBottom = R.id.qy_banner_core;
                        params.bottomToBottom = bannerViewId;
                        if (view.supportNegativeFeedback) {
                            // 如果关闭按钮被展示，下载按钮显示在关闭按钮左边
                            params.rightToLeft = R.id.qy_banner_close_icon;
                        } else {
                            // 如果关闭按钮没有展示，下载按钮显示在父容器右边
                            params.rightToRight = bannerViewId;
                        }
                        params.rightMargin = DensityUtils.dp2px(view.getContext(), 10);
                        view.addView(view.downloadButton, params);
                    }

                    break;
                // Full-bleed image with the title laid over its bottom edge, an arrow square to
                // the right of the title, the badge top-left and the close icon top-right. There
                // is no prepareCardLayout call and no visible button.
                case QYBANNER_TITLEIN:
                    // add main image view
                    params = new Constraints.LayoutParams(
                            0, 0);
                    params.topToTop = bannerViewId;
                    params.leftToLeft = bannerViewId;
                    params.rightToRight = bannerViewId;
                    params.bottomToBottom = bannerViewId;
                    params.dimensionRatio = view.getDimensionRatio();
                    view.addView(view.coreView, params);

                    // add title view
                    view.titleView = new TextView(view.getContext());
                    view.titleView.setId(R.id.qy_banner_title);
                    view.titleView.setText(view.title);
                    view.titleView.setTextColor(Color.WHITE);
                    view.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    view.titleView.getPaint().setFakeBoldText(true);

                    view.titleView.setSingleLine();
                    view.titleView.setEllipsize(TextUtils.TruncateAt.END);

                    params = new Constraints.LayoutParams(
                            0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    params.leftToLeft = R.id.qy_banner_core;
                    params.rightToRight = R.id.qy_banner_core;
                    params.bottomToBottom = R.id.qy_banner_core;
                    params.leftMargin = DensityUtils.dp2px(view.getContext(), 12);
                    // The 60 dp right margin leaves room for the arrow, which sits 12 dp in from
                    // the image's right edge.
                    params.rightMargin = DensityUtils.dp2px(view.getContext(), 60);
                    params.bottomMargin = DensityUtils.dp2px(view.getContext(), 7);
                    view.addView(view.titleView, params);

                    // arrow
                    view.sharkTargetIcon = new View(view.getContext());
                    view.sharkTargetIcon.setId(R.id.qy_banner_shark_target_icon);
                    params = new ConstraintLayout.LayoutParams(
                            0, 0);
                    // Both sizes are 0 and the top and bottom are tied to the title, so the arrow
                    // is as tall as the title. The 1:1 ratio then makes its width equal, giving a
                    // square about one text line high.
                    params.dimensionRatio = "1:1";
                    params.topToTop = R.id.qy_banner_title;
                    params.bottomToBottom = R.id.qy_banner_title;
                    params.rightToRight = R.id.qy_banner_core;
                    params.rightMargin = DensityUtils.dp2px(view.getContext(), 12);
                    view.addView(view.sharkTargetIcon, params);

                    // add logo view
                    params = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    params.topToTop = R.id.qy_banner_core;
                    params.leftToLeft = R.id.qy_banner_core;
                    params.topMargin = DensityUtils.dp2px(view.getContext(), 5);
                    params.leftMargin = DensityUtils.dp2px(view.getContext(), 5);
                    view.addView(view.badgeView, params);

                    if (view.supportNegativeFeedback) {
                        // add close button
                        params = new Constraints.LayoutParams(DensityUtils.dp2px(view.getContext(), 15),
                                DensityUtils.dp2px(view.getContext(), 15));
                        params.topToTop = R.id.qy_banner_core;
                        params.rightToRight = R.id.qy_banner_core;
                        params.topMargin = DensityUtils.dp2px(view.getContext(), 5);
                        params.rightMargin = DensityUtils.dp2px(view.getContext(), 5);
                        view.addView(view.closeIcon, params);
                    }

                    // 交互样式含样式 3 时下载按钮隐藏
                    if (AdStyleUtils.hasStyle(3, view.interactionStyles) && view.downloadButton != null) {
                        view.downloadButton.setVisibility(View.GONE);
                        view.addView(view.downloadButton);
                    }

                    break;
                // Two layouts. The banner_pic template gets a full-bleed image like the title-in
                // style and breaks out early. Every other template gets a horizontal strip of
                // image, two-line title and button.
                case QYBANNER_STRIP:
                    // TextUtils.equals accepts a null templateName, which simply falls through to
                    // the strip layout.
                    if (TextUtils.equals("banner_pic", view.adData.templateName)) {

                        // add image view
                        params = new ConstraintLayout.LayoutParams(
                                0, 0);
                        params.topToTop = bannerViewId;
                        params.leftToLeft = bannerViewId;
                        params.rightToRight = bannerViewId;
                        params.bottomToBottom = bannerViewId;
                        params.dimensionRatio = view.getDimensionRatio();
                        // Same full-bleed image as the default style, fitted by dimensionRatio
                        // within all four banner edges.
                        view.addView(view.coreView, params);

                        // add logo image view
                        params = new ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        params.leftToLeft = R.id.qy_banner_core;
                        params.topToTop = R.id.qy_banner_core;
                        params.topMargin = DensityUtils.dp2px(view.getContext(), 5);
                        params.leftMargin = DensityUtils.dp2px(view.getContext(), 5);
                        view.addView(view.badgeView, params);

                        if (view.supportNegativeFeedback) {
                            // add close button
                            params = new Constraints.LayoutParams(DensityUtils.dp2px(view.getContext(), 15),
                                    DensityUtils.dp2px(view.getContext(), 15));
                            params.topToTop = R.id.qy_banner_core;
                            params.rightToRight = R.id.qy_banner_core;
                            params.rightMargin = DensityUtils.dp2px(view.getContext(), 5);
                            params.topMargin = DensityUtils.dp2px(view.getContext(), 5);
                            // The close icon is a 15 dp square, 5 dp inside the image's top-right
                            // corner.
                            view.addView(view.closeIcon, params);
                        }

                        // 交互样式含样式 3 时下载按钮隐藏
                        if (AdStyleUtils.hasStyle(3, view.interactionStyles) && view.downloadButton != null) {
                            // Same hidden, unconstrained button as the title-in style, added only
                            // under style 3.
                            view.downloadButton.setVisibility(View.GONE);
                            view.addView(view.downloadButton);
                        }

                        break;
                    }
                    // 5 dp converted once and reused for most of the strip's margins.
                    int padding = DensityUtils.dp2px(view.getContext(), 5);

                    // add title view
                    view.titleView = new TextView(view.getContext());
                    view.titleView.setId(R.id.qy_banner_title);
                    view.titleView.setText(view.title);
                    view.titleView.setTextColor(Color.BLACK);
                    view.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    view.titleView.getPaint().setFakeBoldText(true);
                    view.titleView.setEllipsize(TextUtils.TruncateAt.END);
                    // setLines(2) fixes the height at two lines even for a one-line title.
                    // INVISIBLE keeps that space when the title is empty, so the title slot has
                    // the same size whatever the text.
                    view.titleView.setLines(2);
                    view.titleView.setVisibility(TextUtils.isEmpty(view.title) ? View.INVISIBLE : View.VISIBLE);

                    // core view
                    params = new Constraints.LayoutParams(
                            DensityUtils.dp2px(view.getContext(), 100), DensityUtils.dp2px(view.getContext(), 50));
                    params.bottomToBottom = bannerViewId;
                    params.topToTop = bannerViewId;
                    params.startToStart = bannerViewId;
                    params.leftMargin = padding;
                    params.bottomMargin = padding;
                    params.topMargin = padding;
                    view.addView(view.coreView, params);

                    // add reveal button
                    // 如果交互样式含样式 1 不需要展示下载按钮
                    if (!AdStyleUtils.hasStyle(1, view.interactionStyles) && view.downloadButton != null) {
                        params = new Constraints.LayoutParams(
                                DensityUtils.dp2px(view.getContext(), 70), DensityUtils.dp2px(view.getContext(), 36));

                        params.topToTop = bannerViewId;
                        params.bottomToBottom = bannerViewId;
                        params.endToEnd = bannerViewId;
                        params.startToEnd = R.id.qy_banner_title;
                        params.topMargin = padding;
                        params.bottomMargin = padding;
                        params.leftMargin = padding;
                        params.rightMargin = DensityUtils.dp2px(view.getContext(), 18);
                        view.addView(view.downloadButton, params);
                    }

                    // add title
                    params = new Constraints.LayoutParams(
                            0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    params.topToTop = bannerViewId;
                    params.bottomToBottom = bannerViewId;
                    params.startToEnd = R.id.qy_banner_core;
                    params.endToStart = R.id.qy_banner_download_btn;
                    params.rightMargin = padding;
                    params.leftMargin = padding;
                    params.topMargin = padding;
                    params.bottomMargin = padding;
                    view.addView(view.titleView, params);
                    // add logo image view
                    params = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    // In the strip the badge sits at the banner's bottom-left corner with no
                    // margin, drawn over the image.
                    params.startToStart = bannerViewId;
                    params.bottomToBottom = bannerViewId;
                    view.addView(view.badgeView, params);

                    if (view.supportNegativeFeedback) {
                        // add close button
                        params = new Constraints.LayoutParams(DensityUtils.dp2px(view.getContext(), 15),
                                DensityUtils.dp2px(view.getContext(), 15));
                        params.topToTop = bannerViewId;
                        params.rightToRight = bannerViewId;
                        params.rightMargin = padding;
                        params.topMargin = padding;
                        // The close icon is a 15 dp square, 5 dp inside the banner's top-right
                        // corner.
                        view.addView(view.closeIcon, params);
                    }

                    break;
                // Card with a header row above the image: a 36 dp icon and the title. The arrow
                // and badge sit on the image, and a footer row holds the brand name, the button
                // and the close icon.
                case QYBANNER_TITLEABOVE:
                    view.prepareCardLayout();

                    // add icon view
                    QYNiceImageView iconView = new QYNiceImageView(view.getContext());
                    iconView.setId(R.id.qy_banner_icon);
                    iconView.setImageUrl(view.iconUrl);
                    iconView.applyCorner();
                    iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // The icon is GONE when iconUrl is empty. The title's goneLeftMargin of 12 dp
                    // then takes over, so the title keeps the icon's left inset.
                    iconView.setVisibility(StringUtils2.isEmpty(view.iconUrl) ? View.GONE : View.VISIBLE);

                    int iconSize = DensityUtils.dp2px(view.getContext(), 36);
                    params = new ConstraintLayout.LayoutParams(iconSize, iconSize);
                    params.topToTop = bannerViewId;
                    params.bottomToTop = R.id.qy_banner_core;
                    params.leftToLeft = bannerViewId;
                    params.leftMargin = DensityUtils.dp2px(view.getContext(), 12);
                    params.topMargin = DensityUtils.dp2px(view.getContext(), 10);
                    params.bottomMargin = DensityUtils.dp2px(view.getContext(), 10);
                    // The icon is constrained to the banner top and to the image top, which places
                    // it in the header band with 12 dp of left inset.
                    view.addView(iconView, params);

                    // add title view
                    int paddingIconTitle = DensityUtils.dp2px(view.getContext(), 8);
                    view.titleView = new TextView(view.getContext());
                    view.titleView.setId(R.id.qy_banner_title);
                    view.titleView.setText(view.title);
                    view.titleView.setTextColor(Color.BLACK);
                    view.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    view.titleView.getPaint().setFakeBoldText(true);

                    view.titleView.setSingleLine();
                    view.titleView.setEllipsize(TextUtils.TruncateAt.END);
                    view.titleView.setVisibility(StringUtils2.isEmpty(view.title) ? View.GONE : View.VISIBLE);

                    params = new Constraints.LayoutParams(
                            0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    params.topToTop = bannerViewId;
                    params.bottomToTop = R.id.qy_banner_core;
                    params.startToEnd = R.id.qy_banner_icon;
                    params.endToEnd = bannerViewId;
                    params.leftMargin = paddingIconTitle;
                    params.rightMargin = DensityUtils.dp2px(view.getContext(), 74);
                    params.goneLeftMargin = DensityUtils.dp2px(view.getContext(), 12);
                    view.addView(view.titleView, params);

                    // main image view
                    params = new Constraints.LayoutParams(
                            0, 0);
                    params.dimensionRatio = view.getDimensionRatio();
                    params.leftToLeft = bannerViewId;
                    params.rightToRight = bannerViewId;
                    params.topToTop = bannerViewId;
                    // The header is 56 dp tall: the 36 dp icon plus its 10 dp top and bottom
                    // margins. When both the icon and the title are GONE the margin drops to 0 and
                    // the image starts at the banner top.
                    params.topMargin = DensityUtils.dp2px(view.getContext(),
                            iconView.getVisibility() == View.GONE && view.titleView.getVisibility() == View.GONE ? 0 : 56);
                    view.addView(view.coreView, params);

                    // arrow
                    view.sharkTargetIcon = new View(view.getContext());
                    view.sharkTargetIcon.setId(R.id.qy_banner_shark_target_icon);
                    params = new ConstraintLayout.LayoutParams(
                            DensityUtils.dp2px(view.getContext(), 27), DensityUtils.dp2px(view.getContext(), 27));
                    params.bottomToBottom = R.id.qy_banner_core;
                    params.rightToRight = R.id.qy_banner_core;
                    params.rightMargin = DensityUtils.dp2px(view.getContext(), 14);
                    params.bottomMargin = DensityUtils.dp2px(view.getContext(), 14);
                    view.addView(view.sharkTargetIcon, params);

                    if (view.brandLogoView != null) {
                        // add brand logo
                        params = new Constraints.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        params.topToTop = R.id.qy_banner_core;
                        params.rightToRight = R.id.qy_banner_core;
                        // The brand logo spans the banner width and is pinned to the top of the
                        // image.
                        params.leftToLeft = R.id.qy_banner_core;

                        view.addView(view.brandLogoView, params);
                    }

                    // 添加角标
                    params = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    params.topToTop = R.id.qy_banner_core;
                    params.leftToLeft = R.id.qy_banner_core;
                    params.topMargin = DensityUtils.dp2px(view.getContext(), 5);
                    params.leftMargin = DensityUtils.dp2px(view.getContext(), 5);
                    // The badge is added after the image and the brand logo, so it is drawn above
                    // both.
                    view.addView(view.badgeView, params);

                    // add brand view
                    view.nameView = new TextView(view.getContext());
                    view.nameView.setId(R.id.qy_banner_name);
                    view.nameView.setText(view.brandName);
                    view.nameView.setTextColor(0xFF6D7380);
                    view.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    view.nameView.getPaint().setFakeBoldText(true);

                    view.nameView.setSingleLine();
                    view.nameView.setEllipsize(TextUtils.TruncateAt.END);
                    view.nameView.setVisibility(StringUtils2.isEmpty(view.brandName) ? View.GONE : View.VISIBLE);

                    params = new Constraints.LayoutParams(
                            0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    params.leftToLeft = R.id.qy_banner_icon;
                    params.rightToLeft = R.id.qy_banner_download_btn;
                    params.topToBottom = R.id.qy_banner_core;
                    params.bottomToBottom = bannerViewId;
                    view.addView(view.nameView, params);

                    if (view.supportNegativeFeedback) {
                        // add close button
                        params = new Constraints.LayoutParams(DensityUtils.dp2px(view.getContext(), 15),
                                DensityUtils.dp2px(view.getContext(), 15));
                        params.topToBottom = R.id.qy_banner_core;
                        params.bottomToBottom = bannerViewId;
                        params.rightToRight = bannerViewId;
                        params.rightMargin = DensityUtils.dp2px(view.getContext(), 10);
                        // The close icon is a 15 dp square in the footer row, 10 dp from the
                        // banner's right edge.
                        view.addView(view.closeIcon, params);
                    }

                    // 如果交互样式含样式 1 不需要展示下载按钮
                    if (!AdStyleUtils.hasStyle(1, view.interactionStyles) && view.downloadButton != null) {
                        // add reveal button
                        params = new Constraints.LayoutParams(
                                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT);
                        params.topToBottom = R.id.qy_banner_core;
                        params.bottomToBottom = bannerViewId;

                        if (view.supportNegativeFeedback) {
                            // 如果关闭按钮被展示，下载按钮显示在关闭按钮左边
                            params.rightToLeft = R.id.qy_banner_close_icon;
                        } else {
                            // 如果关闭按钮没有展示，下载按钮显示在父容器右边
                            params.rightToRight = bannerViewId;
                        }
                        params.topMargin = DensityUtils.dp2px(view.getContext(), 8);
                        params.bottomMargin = DensityUtils.dp2px(view.getContext(), 8);
                        params.rightMargin = DensityUtils.dp2px(view.getContext(), 10);
                        // In the footer the button is wrap-sized and 8 dp from both the image and
                        // the banner bottom. It sits left of the close icon only when that icon
                        // was added.
                        view.addView(view.downloadButton, params);
                    }

                    break;
                // Full-bleed image with the arrow bottom-right, the badge top-left, an optional
                // close icon top-right and, under style 3, a hidden button. This style creates no
                // title or brand views.
                default: // 默认样式
                    // add main image view
                    params = new ConstraintLayout.LayoutParams(
                            0, 0);
                    params.topToTop = bannerViewId;
                    params.leftToLeft = bannerViewId;
                    params.rightToRight = bannerViewId;
                    params.bottomToBottom = bannerViewId;
                    params.dimensionRatio = view.getDimensionRatio();
                    // All four edges are tied to the banner, so dimensionRatio decides how the
                    // image fits inside them.
                    view.addView(view.coreView, params);

                    // add main arrow icon
                    view.sharkTargetIcon = new View(view.getContext());
                    view.sharkTargetIcon.setId(R.id.qy_banner_shark_target_icon);
                    params = new ConstraintLayout.LayoutParams(DensityUtils.dp2px(view.getContext(), 27),
                            DensityUtils.dp2px(view.getContext(), 27));
                    params.bottomToBottom = R.id.qy_banner_core;
                    params.rightToRight = R.id.qy_banner_core;
                    params.rightMargin = DensityUtils.dp2px(view.getContext(), 14);
                    params.bottomMargin = DensityUtils.dp2px(view.getContext(), 14);
                    view.addView(view.sharkTargetIcon, params);

                    // add logo image view
                    params = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    params.topToTop = R.id.qy_banner_core;
                    params.leftToLeft = R.id.qy_banner_core;
                    params.topMargin = DensityUtils.dp2px(view.getContext(), 5);
                    params.leftMargin = DensityUtils.dp2px(view.getContext(), 5);
                    view.addView(view.badgeView, params);

                    if (view.supportNegativeFeedback) {
                        // add close button
                        params = new Constraints.LayoutParams(DensityUtils.dp2px(view.getContext(), 15),
                                DensityUtils.dp2px(view.getContext(), 15));
                        params.topToTop = R.id.qy_banner_core;
                        params.rightToRight = R.id.qy_banner_core;
                        params.topMargin = DensityUtils.dp2px(view.getContext(), 5);
                        params.rightMargin = DensityUtils.dp2px(view.getContext(), 5);
                        view.addView(view.closeIcon, params);
                    }

                    // 交互样式含样式 3 时下载按钮隐藏
                    if (AdStyleUtils.hasStyle(3, view.interactionStyles) && view.downloadButton != null) {
                        view.downloadButton.setVisibility(View.GONE);
                        // Added hidden and without constraints, as in the title-in style.
                        view.addView(view.downloadButton);
                    }
                    break;
            }

            // Interactive templates leave the banner root without a click or touch listener. For
            // the rest, interaction type 7 hands raw touches to BannerTouchListener. Every other
            // type routes taps to the view's own click handling, the same handler used by the
            // close icon and the download button.
            if (!view.adData.isInteractiveTemplate()) {
                // 交互类型为 7 时使用触摸监听，否则使用点击监听
                if (view.adData.interactionType == 7) {
                    view.setOnTouchListener(new BannerTouchListener(view));
                } else {
                    view.setOnClickListener(view);
                }
            }
        }

        // The impression tracker is added for every non-interactive ad, HTML creatives included.
        // Interactive templates get none, and trackingView stays null for them.
        if (!adData.isInteractiveTemplate()) {
            // The tracking child is only 1 x 1 pixel and centred in the banner.
            FrameLayout.LayoutParams p =
                    new FrameLayout.LayoutParams(1, 1);

            p.gravity = Gravity.CENTER;
            // 曝光检测配置
            ImpressionConfig pingbackConfig = new ImpressionConfig();
            pingbackConfig.targetView = this.bannerView;
            pingbackConfig.checkInterval = 100;
            pingbackConfig.visiblePercent = 50;

            trackingView = new EmptyView(context, pingbackConfig);
            bannerView.addView(trackingView, p);
            // BannerContainer receives the check results together with this object and the banner
            // view. The listener and the enabled flag are set before startCheck, which is skipped
            // if the view already reports checking.
            trackingView.checkListener = new BannerContainer(this, bannerView);
            trackingView.checkEnabled = true;
            if (!trackingView.checking) {
                trackingView.startCheck();
            }
        }
    }

    @Override
    public void destroy() {
        // Video banners first stop playback, release players and clear the cache through the
        // instance returned by GlobalCacheManager.getInstance(), not through state held by this
        // banner.
        if (bannerView instanceof VideoBannerView) {
            GlobalCacheManager globalCacheManager = GlobalCacheManager.getInstance();
            globalCacheManager.stopPlayback();
            globalCacheManager.releasePlayers();
            globalCacheManager.clearCache();
        }
        // bannerView is null when the url was empty, hence this check. The field itself is kept
        // after release.
        if (bannerView != null) {
            bannerView.release();
        }
        // Stopping the check and nulling the field means a second destroy skips this step.
        if (trackingView != null) {
            trackingView.stopCheck();
            trackingView = null;
        }
    }

    @Override
    public final Map getAdExtra() {
        // Delegates to the ad data on every call; nothing is cached here.
        return adData.getAdExtra();
    }

    @Override
    public final View getBannerView() {
        // Returns null when the ad had no url.
        return bannerView;
    }

    @Override
    public final QyBannerStyle getQyBannerStyle() {
        return bannerStyle;
    }

    @Override
    public final String getRenderType() {
        // Based on the view class built in the constructor. A null bannerView also reports image.
        return bannerView instanceof VideoBannerView ? "video" : "image";
    }

    @Override
    public final void setBannerInteractionListener(IAdInteractionListener interactionListener) {
        // The listener is stored first, so the onRenderSuccess call below goes to the new one. For
        // video banners the controller and the VideoBannerView get the same listener; image
        // banners keep it only in this field.
        this.interactionListener = interactionListener;

        if (bannerView instanceof VideoBannerView && videoController != null) {
            videoController.interactionListener = interactionListener;
            ((VideoBannerView) bannerView).interactionListener = interactionListener;
        }
        // If renderReady was already true before the listener arrived, onRenderSuccess is replayed
        // at once. Otherwise nothing is reported here.
        if (renderReady.get()) {
            this.interactionListener.onRenderSuccess();
        }
    }

    public void onViewAttached() {}

    public void onViewDetached() {}

    public void onBannerReady() {}
}
