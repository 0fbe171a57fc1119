/*
 * Builds and runs a full-screen splash ad on a ConstraintLayout base. buildLayout assembles the
 * views from the fields set on it: the media, a blurred background with icon, name and title for
 * wide media, a bottom shade, the logo, a button or interaction view, the ad badge and the
 * close/countdown control. It reads adStyle and ad on every path, and config whenever
 * closeEnabled, so these must be set before it runs. dispatchTouchEvent records the down point,
 * and onTouch uses it to build ClickEvents. Events from onTouch and from child interaction views
 * (through dispatchEvent) all go to EventDispatcher2 with listener.owner, while onMeasure fits
 * portrait media to the container.
 */
package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Constraints;
import androidx.core.content.ContextCompat;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.imageview2.QYImageView2;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

import org.json.JSONObject;

@NBSInstrumented
public final class SplashAdView2 extends VisibilityAwareLayout implements View.OnTouchListener,
        SplashEventHandler {

    /**
     * Media width divided by height, matching the "H,ratio:1" dimension ratio below. A value of 1
     * or more selects the stacked layout with a blurred background, and a value strictly between 0
     * and 1 enables the sizing in onMeasure.
     */
    public float aspectRatio;
    public AdConfig adStyle;
    /**
     * Supplies the image URL, app icon, app name, creative title, badge data and extraInfo read by
     * buildLayout.
     */
    public AdData ad;
    /**
     * Supplied from outside and added by buildLayout. onMeasure adapts it only when it is a
     * SurfaceContainer or an ImageView.
     */
    public View mediaView;
    public AdViewListener listener;
    /**
     * Created by buildLayout only when closeEnabled is true. While it is null, updateCountdown
     * does nothing.
     */
    public CountdownView countdownView;
    /**
     * A drawable resource id. The value 0 means no logo is added.
     */
    public int logoRes;
    /**
     * Total countdown time in milliseconds. buildLayout passes it as the first value shown, and
     * mode 2 divides the remaining time by it.
     */
    public int duration;
    /**
     * Time of the last dispatched touch event. onTouch drops further events that arrive within 500
     * ms of it.
     */
    public volatile long lastClickTime = 0;
    public boolean closeEnabled = true;
    public int countdownMode = 0; // 0 只显示关闭文字， 1 显示剩余秒数， 2 显示倒计时进度
    public int buttonType = 0; // 0 无按钮， 1 为文字按钮， 2 为图片按钮
    /**
     * Any other value makes a touch on the background report a click; see onTouch.
     */
    public int clickMode = 0; // 2 时背景只响应滑动
    /**
     * A value of 100 or more turns off the touch-area check on the close control. A lower value
     * makes a close touch outside that area be reported as CLOSE_ACT instead of CLOSE.
     */
    public int touchThreshold = 100;
    public JSONObject config;
    /**
     * Set by every dispatched event. Once it is true, a later close touch skips the area check and
     * always reports CLOSE.
     */
    public boolean clicked = false;
    /**
     * -999 marks that no ACTION_DOWN has been seen yet. These coordinates are overwritten on each
     * down in dispatchTouchEvent.
     */
    public float downX = -999;
    public float downY = -999;
    public float downRawX = -999;
    public float downRawY = -999;
    // layout
    public boolean measured = false;
    /**
     * Created once and reused by onMeasure to clone and rewrite the current constraints.
     */
    public ConstraintSet constraintSet = null;
    /**
     * Size last handled by onMeasure, so that repeat passes at the same size skip the constraint
     * work.
     */
    public int measuredWidth = 0;
    public int measuredHeight = 0;

    public SplashAdView2(Context context) {
        super(context);
        // onTouch compares against this id to recognise touches on the container background.
        setId(R.id.qy_splash_contain);
    }

    /**
     * Refreshes the close label from the remaining milliseconds. The label text comes from config
     * "closeTitle", falling back to the built-in default.
     */
    public final void updateCountdown(int millis) {
        if (countdownView == null) {
            return;
        }
        String skip = "关闭";
        if (config != null) {
            skip = config.optString("closeTitle", "关闭");
        }
        if (countdownMode == 1) {
            // Rounds up so the last partial second still shows, e.g. 2300 ms gives ceil(2.3) = 3,
            // shown as "3 " plus the label, or "3" when close is disabled.
            int sec = (int) Math.ceil(millis / 1000.0);
            if (sec > 0) {
                countdownView.setText(closeEnabled ? (sec + " " + skip) : (sec + ""));
            } else {
                countdownView.setText(closeEnabled ? "0 " + skip : "0");
            }
        } else {
            countdownView.setText(skip);
            if (countdownMode == 2) {
                // Remaining fraction for the ring, e.g. 1500 of a 5000 ms duration gives 0.3.
                countdownView.progress = millis * 1.0f / duration;
                countdownView.invalidate();
            }
        }
        // Every call shows the view, including the first one from buildLayout.
        countdownView.setVisibility(VISIBLE);
    }

    /**
     * Builds the interactive button used by the shake and twist styles. Shake styles get a
     * SharkActionView configured with the shake level, threshold and interval, and other styles
     * get a DefaultButtonView with the twist angle.
     */
    public final ActionView createButton(Context context) {
        ActionView button;
        if (adStyle.isShake()) {
            SharkActionView view = new SharkActionView(context);
            view.initViews(0);
            view.controller.setShakeParams(adStyle.shakeLevel, adStyle.shakeThreshold, adStyle.shakeInterval);
            button = view;
        } else {
            DefaultButtonView view = new DefaultButtonView(context);
            view.initViews(0);
            view.controller.setTwistAngle((int) adStyle.twistAngle);
            button = view;
        }
        // Routes the button's events back through dispatchEvent on this view.
        button.eventHandler = this;
        return button;
    }

    /**
     * Adds every child once, in a fixed order. Some constraints name ids of views added later in
     * this method (title, countdown, ad badge), which ConstraintLayout resolves at layout time, so
     * those ids must stay in step with the views that carry them.
     */
    public final void buildLayout() {
        Context context = getContext();
        // background + video
        if (aspectRatio >= 1) {
            // background
            QYImageView2 view = new QYImageView2(context);
            view.enableBlur();
            view.setId(R.id.qy_splash_background);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Prefers a cached local copy of the image and loads from the URL only when no cached
            // file exists.
            String path = ResourceStore.getInstance().getLocalPath(ad.getImageUrl(), "image");
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                view.loadFile(path);
            } else {
                view.loadImage(ad.getImageUrl());
            }
            addView(view, new Constraints.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // media view
            LayoutParams lp2 = new Constraints.LayoutParams(LayoutParams.MATCH_PARENT, 0);
            lp2.topMargin = DensityUtils.dp2px(context, 7.f);
            lp2.topToBottom = R.id.qy_splash_title;
            lp2.rightToRight = LayoutParams.PARENT_ID;
            lp2.leftToLeft = LayoutParams.PARENT_ID;
            lp2.dimensionRatio = "H," + aspectRatio + ":1";
            addView(mediaView, lp2);

            // icon
            QYImageView2 iconView = new QYImageView2(context);
            iconView.loadImage(ad.appIcon);
            iconView.updateStyle();
            iconView.setId(R.id.qy_splash_app_icon);
            // Inline dp-to-px conversion with rounding, e.g. 54dp at density 3 gives (int)(162 +
            // 0.5) = 162 px.
            LayoutParams appIconLP = new Constraints.LayoutParams((int) (54 * context.getResources().getDisplayMetrics().density + 0.5f),
                    (int) (54 * context.getResources().getDisplayMetrics().density + 0.5f));
            appIconLP.topMargin = (int) (108 * context.getResources().getDisplayMetrics().density + 0.5f);
            appIconLP.topToTop = LayoutParams.PARENT_ID;
            appIconLP.rightToRight = LayoutParams.PARENT_ID;
            appIconLP.leftToLeft = LayoutParams.PARENT_ID;
            addView(iconView, appIconLP);
            // name
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setTypeface(null, Typeface.BOLD);
            textView.setTextColor(Color.WHITE);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setText(ad.appName);
            textView.setId(R.id.qy_splash_app_name);
            textView.setShadowLayer(4, 0, 4, 0x4C000000);
            LayoutParams appNameLP = new Constraints.LayoutParams((int) (150 * context.getResources().getDisplayMetrics().density + 0.5f), LayoutParams.WRAP_CONTENT);
            appNameLP.topMargin = (int) (9 * context.getResources().getDisplayMetrics().density + 0.5f);
            appNameLP.topToBottom = R.id.qy_splash_app_icon;
            appNameLP.rightToRight = LayoutParams.PARENT_ID;
            appNameLP.leftToLeft = LayoutParams.PARENT_ID;
            addView(textView, appNameLP);
            // title
            textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            textView.setTypeface(null, Typeface.BOLD);
            textView.setTextColor(ContextCompat.getColor(context, R.color.qy_text_color_white_60alpha));
            textView.setGravity(Gravity.CENTER);
            textView.setMaxLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(ad.getCreative().optString("title"));
            textView.setId(R.id.qy_splash_title);
            LayoutParams titleLP = new Constraints.LayoutParams((int) (250 * context.getResources().getDisplayMetrics().density + 0.5f),
                    LayoutParams.WRAP_CONTENT);
            titleLP.topMargin = (int) (7 * context.getResources().getDisplayMetrics().density + 0.5f);
            titleLP.topToBottom = R.id.qy_splash_app_name;
            titleLP.rightToRight = LayoutParams.PARENT_ID;
            titleLP.leftToLeft = LayoutParams.PARENT_ID;
            addView(textView, titleLP);
        } else {
            // Portrait or unknown ratio: the media matches all four parent edges. onMeasure may
            // later replace its size for portrait media.
            LayoutParams lp2 = new Constraints.LayoutParams(0, 0);
            lp2.topToTop = LayoutParams.PARENT_ID;
            lp2.bottomToBottom = LayoutParams.PARENT_ID;
            lp2.leftToLeft = LayoutParams.PARENT_ID;
            lp2.rightToRight = LayoutParams.PARENT_ID;
            addView(mediaView, lp2);
        }

        // bottom shade
        View bg = new View(context);
        bg.setId(R.id.qy_splash_c_background);
        float r = 0;
        float[] radius = new float[]{ r, r, r, r, r, r, r, r };
        GradientDrawable background = new GradientDrawable();
        background.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        background.setColors(new int[]{ 0, 0x99000000 });
        background.setCornerRadii(radius);
        bg.setBackground(background);
        LayoutParams lpBg = new Constraints.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        lpBg.bottomToBottom = LayoutParams.PARENT_ID;
        lpBg.topToTop = LayoutParams.PARENT_ID;
        lpBg.matchConstraintPercentHeight = 0.5f;
        lpBg.verticalBias = 1.0f;
        addView(bg, lpBg);

        // logo
        context = getContext();
        // The logo width is 0 (match constraint), so it spans from the ad badge's left edge to the
        // left of the countdown, 35dp from the top.
        if (logoRes != 0) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(logoRes);
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
            imageView.setId(R.id.qy_splash_app_logo);
            LayoutParams lp2 = new Constraints.LayoutParams(0, DensityUtils.dp2px(context, 40.f));
            lp2.topToTop = LayoutParams.PARENT_ID;
            lp2.rightToLeft = R.id.qy_splash_countdown;
            lp2.leftToLeft = R.id.qy_splash_ad_logo;
            lp2.topMargin = (int) (35 * context.getResources().getDisplayMetrics().density + 0.5f);
            addView(imageView, lp2);
        }

        // button bg
        context = getContext();
        // Image-button style: a 321dp-wide image sits at the bottom, with its caption 45dp above
        // the image's bottom. A slide hint is added 21dp above the image when adStyle allows
        // sliding.
        if (buttonType == 2) {
            // 图片按钮
            QYImageView2 view = new QYImageView2(context);
            view.loadImage("https://img.example/splash/button_bg.webp");
            view.setId(R.id.qy_splash_button);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setOnTouchListener(this);
            LayoutParams lp2 = new Constraints.LayoutParams(DensityUtils.dp2px(context, 321.f), (int) (187.5f * context.getResources().getDisplayMetrics().density + 0.5f));
            lp2.leftToLeft = LayoutParams.PARENT_ID;
            lp2.rightToRight = LayoutParams.PARENT_ID;
            lp2.bottomToBottom = LayoutParams.PARENT_ID;
            addView(view, lp2);

            View tv = null;
            if (adStyle.isShakeOrTwist()) {
                ActionView actionView = createButton(context);
                tv = actionView;
                boolean touch = adStyle.isSlide();
                // Any style that is shake-or-twist but not shake gets the twist wording.
                String hot = adStyle.isShake() ? "摇动" : "扭动";
                // The slide wording is added to the caption only when slide is also enabled.
                String title = touch ? ("点击、" + hot + "或随意滑动手机") : ("点击或" + hot);
                if (actionView.titleView != null) {
                    actionView.titleView.setText(title);
                }
                if (actionView.titleView != null) {
                    actionView.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                }
                actionView.showSubTitle("跳转详情页或第三方应用");
                if (actionView.subTitleView != null) {
                    actionView.subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                }
                if (actionView.subTitleView != null) {
                    actionView.subTitleView.setVisibility(View.VISIBLE);
                }
                if (actionView.subTitleView != null) {
                    actionView.subTitleView.setTypeface(null, Typeface.NORMAL);
                }
            } else {
                // Without shake or twist, a plain two-line white caption is used, with wording
                // that depends on whether slide is enabled.
                TextView textView = new TextView(context);
                String hot = adStyle.isSlide() ? "或随意滑动手机\n" : "按钮\n";
                String title = "点击" + hot + "跳转详情页或第三方应用";
                textView.setText(title);
                textView.setMaxLines(2);
                textView.setLineSpacing(16, 1.0f);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                textView.setTypeface(null, Typeface.BOLD);
                textView.setTextColor(Color.WHITE);
                textView.setGravity(Gravity.CENTER);
                tv = textView;
            }
            tv.setId(R.id.qy_splash_button_title);
            LayoutParams lp3 = new Constraints.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            lp3.leftToLeft = R.id.qy_splash_button;
            lp3.rightToRight = R.id.qy_splash_button;
            lp3.bottomToBottom = R.id.qy_splash_button;
            lp3.bottomMargin = (int) (45 * context.getResources().getDisplayMetrics().density + 0.5f);
            addView(tv, lp3);
            // slide
            if (adStyle.isSlide()) {
                // createActionView returns a slide view here because isSlide was just checked. Its
                // own title and subtitle are hidden because the caption above already carries the
                // text.
                ActionView slideView = createActionView(context);
                if (slideView != null) {
                    slideView.setId(R.id.qy_splash_action_view);
                    if (slideView.titleView != null) {
                        slideView.titleView.setVisibility(View.GONE);
                    }
                    if (slideView.subTitleView != null) {
                        slideView.subTitleView.setVisibility(View.GONE);
                    }
                    slideView.eventHandler = this;
                    LayoutParams lp4 = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    lp4.leftToLeft = LayoutParams.PARENT_ID;
                    lp4.rightToRight = LayoutParams.PARENT_ID;
                    lp4.bottomToTop = R.id.qy_splash_button;
                    lp4.bottomMargin = (int) (21 * context.getResources().getDisplayMetrics().density + 0.5f);
                    addView(slideView, lp4);
                }
            }
        } else if (buttonType == 1) {
            View bv = null;
            if (adStyle.interactionType == 4 || adStyle.interactionType == 5) {
                ActionView actionView = createButton(context);
                bv = actionView;
                String hot = adStyle.isShake() ? "摇动" : "扭动";
                String title = "点击或" + hot + "跳转详情页或第三方应用";
                if (actionView.titleView != null) {
                    actionView.titleView.setText(title);
                }
                if (actionView.titleView != null) {
                    actionView.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                }
                actionView.setPadding(DensityUtils.dp2px(context, 27.0f), 0, (int) (27 * context.getResources().getDisplayMetrics().density + 0.5f), 0);
            } else {
                TextView textView = new TextView(context);
                String title = "点击跳转详情页或第三方应用";
                textView.setText(title);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setPadding(DensityUtils.dp2px(context, 27.0f), 0, (int) (27 * context.getResources().getDisplayMetrics().density + 0.5f), 0);
                textView.setSingleLine(true);
                textView.setGravity(Gravity.CENTER);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setIncludeFontPadding(false);
                textView.setTextColor(ContextCompat.getColor(context, R.color.qy_text_color_white_90alpha));
                bv = textView;
            }
            bv.setId(R.id.qy_splash_button);
            // Touches on the button reach onTouch, where the button id always qualifies as a
            // GRAPHIC click.
            bv.setOnTouchListener(this);
            bv.setBackgroundResource(R.drawable.qy_bg_splash_rectify_button);
            LayoutParams lp2 = new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 55.f));
            lp2.leftToLeft = LayoutParams.PARENT_ID;
            lp2.rightToRight = LayoutParams.PARENT_ID;
            lp2.bottomToBottom = LayoutParams.PARENT_ID;
            lp2.bottomMargin = (int) (67 * context.getResources().getDisplayMetrics().density + 0.5f);
            addView(bv, lp2);
            // slide
            ActionView slideView = createActionView(context);
            if (slideView != null) {
                slideView.setId(R.id.qy_splash_action_view);
                if (slideView.subTitleView != null) {
                    slideView.subTitleView.setVisibility(View.GONE);
                }
                slideView.eventHandler = this;
                LayoutParams lp3 = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp3.leftToLeft = LayoutParams.PARENT_ID;
                lp3.rightToRight = LayoutParams.PARENT_ID;
                lp3.bottomToTop = R.id.qy_splash_button;
                lp3.bottomMargin = (int) (21 * context.getResources().getDisplayMetrics().density + 0.5f);
                addView(slideView, lp3);
            }
        } else {
            // No button: only the interaction view is shown, 57.5dp above the bottom. Nothing is
            // added when createActionView returns null.
            ActionView actionView = createActionView(context);
            if (actionView != null) {
                actionView.setId(R.id.qy_splash_action_view);
                actionView.eventHandler = this;
                LayoutParams lp2 = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp2.leftToLeft = LayoutParams.PARENT_ID;
                lp2.rightToRight = LayoutParams.PARENT_ID;
                lp2.bottomToBottom = LayoutParams.PARENT_ID;
                lp2.bottomMargin = DensityUtils.dp2px(context, 57.5f);
                addView(actionView, lp2);
            }
        }

        // The background listens unless clickMode is 2 without slide. With clickMode 2 and slide,
        // it listens so that onTouch can measure the drag distance.
        if (clickMode != 2 || adStyle.isSlide()) {
            // set click callback for background
            setOnTouchListener(this);
        }

        // ad logo
        AdBadgeView badgeView = new AdBadgeView(context);
        // extraInfo "needDspIcon" decides whether the badge shows the DSP icon. When the key is
        // absent, it defaults to 1 except on low-end devices, where it defaults to 0.
        int needDspIcon = ad.extraInfo.optInt("needDspIcon", !DeviceUtils2.isLowEndDevice() ? 1 : 0);
        badgeView.setup(needDspIcon, ad.dspName, ad.dspLogo);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        badgeView.setId(R.id.qy_splash_ad_logo);
        LayoutParams lp2 = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp2.leftMargin = lp2.bottomMargin = DensityUtils.dp2px(context, 20.f);
        lp2.bottomToBottom = LayoutParams.PARENT_ID;
        lp2.leftToLeft = LayoutParams.PARENT_ID;
        addView(badgeView, lp2);

        // countdown
        if (closeEnabled) {
            context = getContext();
            countdownView = new CountdownView(context);
            countdownView.setText("关闭");
            countdownView.setId(R.id.qy_splash_countdown);
            // Sizes in config are halved into dp. The default 28 gives 14dp, i.e. 42 px at density
            // 3. A result of 0 or less leaves the view's own size.
            int ts = config.optInt("closeTitleSize", 28);
            int ts2 = DensityUtils.dp2px(getContext(), ts / 2.0f);
            if (ts2 > 0) {
                countdownView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts2);
            }
            // The same value pads both sides, e.g. the default 38 gives 19dp on the left and the
            // right.
            int px = config.optInt("closePaddingLeft", 38);
            int px2 = DensityUtils.dp2px(getContext(), px / 2.0f);
            if (px2 > 0) {
                countdownView.setPadding(px2, 0, px2, 0);
            }
            int height;
            // closeSize[1] is halved into dp like the config sizes. A missing, short or
            // non-positive array falls back to 40dp.
            if (adStyle != null && adStyle.closeSize != null && adStyle.closeSize.length > 1 && adStyle.closeSize[1] > 0) {
                height = adStyle.closeSize[1];
                int h = DensityUtils.dp2px(getContext(), height / 2.0f);
                height = h;
            } else {
                height = DensityUtils.dp2px(getContext(), 40.f);
            }
            LayoutParams lp3 = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, height);
            // Position codes: 1 is top-left, 3 is bottom-right and 4 is bottom-left. 2, the
            // default when adStyle is null, and any other value give top-right.
            int c = 2;
            if (adStyle != null) {
                c = adStyle.closePosition;
            }
            int leftRight = (int) (20 * context.getResources().getDisplayMetrics().density + 0.5f);
            boolean bottom = c == 3 || c == 4;
            boolean left = c == 1 || c == 4;
            // Bottom placement sits 84.5dp above the bottom, and top placement sits 35dp below the
            // top. Both keep a 20dp side margin.
            if (bottom) {
                lp3.bottomToBottom = LayoutParams.PARENT_ID;
                lp3.bottomMargin = (int) (84.5f * context.getResources().getDisplayMetrics().density + 0.5f);
            } else {
                lp3.topToTop = LayoutParams.PARENT_ID;
                lp3.topMargin = (int) (35 * context.getResources().getDisplayMetrics().density + 0.5f);
            }
            if (left) {
                lp3.leftToLeft = LayoutParams.PARENT_ID;
                lp3.leftMargin = leftRight;
            } else {
                lp3.rightToRight = LayoutParams.PARENT_ID;
                lp3.rightMargin = leftRight;
            }
            addView(countdownView, lp3);
            // set click callback for countdown
            countdownView = findViewById(R.id.qy_splash_countdown);
            countdownView.setOnTouchListener(this);
        }

        // Shows the full duration right away, before any timer update arrives.
        updateCountdown(duration);
    }

    @Override
    public final void onBecomeVisible() {

    }

    @Override
    public final void onBecomeHidden() {

    }

    /**
     * Records the down point before any child handles the event. Later steps in onTouch therefore
     * have container coordinates even when the touched view is a child.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = ev.getX();
            this.downY = ev.getY();
            this.downRawX = ev.getRawX();
            this.downRawY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Fits portrait media to the container once per size. Only media with an aspect ratio strictly
     * between 0 and 1 is handled.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Skips passes with no size yet and passes at a size already handled. Without the second
        // check, applyTo would trigger another layout on every pass.
        if (widthSize == 0 || heightSize == 0) {
            return;
        }
        if (measured && widthSize == measuredWidth && heightSize == measuredHeight) {
            return;
        }

        // only portrait media (ratio between 0 and 1) is adapted to the container
        if (mediaView == null || !(aspectRatio > 0 && aspectRatio < 1)) {
            return;
        }
        // Compared with 16:9 to decide between fitting and cropping.
        float containRatio = heightSize / (float) widthSize;
        float videoRatio = 16.f / 9.f;
        boolean fillContent = (mediaView instanceof SurfaceContainer);
        boolean imageContent = (mediaView instanceof ImageView);
        if (fillContent) {
            if (constraintSet == null) {
                constraintSet = new ConstraintSet();
            }
            constraintSet.clone(this);
            int w, h; // width and height
            int id = mediaView.getId();
            // Containers shorter than 16:9 fit the height. E.g. at 1200x1920 with ratio 0.5625,
            // the media becomes 1080x1920 and leaves side bars.
            if (containRatio < videoRatio) {
                constraintSet.constrainWidth(id, (int) (heightSize * aspectRatio));
                constraintSet.constrainHeight(id, heightSize);
                w = (int) (heightSize * aspectRatio);
                h = heightSize;
            } else {
                // Taller containers fill both directions and overflow one. E.g. at 1080x2340 with
                // ratio 0.5625, scaleW is 1920, which is not above 2340, so the media is 1316x2340
                // and is cropped at the sides. Media narrower than that ratio (ratio <
                // width/height) fills the width and overflows the height instead.
                float scaleW = widthSize / aspectRatio;
                float scaleH = heightSize * aspectRatio;
                w = scaleW > heightSize ? widthSize : (int) scaleH;
                h = scaleW > heightSize ? (int) scaleW : heightSize;
                constraintSet.constrainWidth(id, w);
                constraintSet.constrainHeight(id, h);
            }
            constraintSet.applyTo(this);
            // The surface buffer is sized to match only once the media is attached and both sizes
            // are positive.
            if (mediaView.isAttachedToWindow() && mediaView instanceof SurfaceContainer
                    && w > 0 && h > 0) {
                SurfaceContainer surfaceContainer = (SurfaceContainer) mediaView;
                surfaceContainer.getHolder().setFixedSize(w, h);
            }
            measuredWidth = widthSize;
            measuredHeight = heightSize;
            measured = true;
        } else if (imageContent) {
            if (containRatio < videoRatio) {
                ((ImageView) mediaView).setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                ((ImageView) mediaView).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            measuredWidth = widthSize;
            measuredHeight = heightSize;
            measured = true;
        }
    }

    /**
     * Handles touches on the container, the button and the countdown.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Consuming the down event is what lets the later events of the gesture reach this
        // listener. Every non-down action, including moves, goes on to the checks below.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }

        long current = System.currentTimeMillis();
        // Drops events that come within 500 ms of the last dispatched one, so one gesture does not
        // report twice.
        if (current - lastClickTime < 500) {
            return true;
        }

        if (closeEnabled && v == countdownView) {
            lastClickTime = current;

            // CLOSE is reported when the area check is turned off, when a click has already
            // happened, or when the touch is inside the allowed area. Otherwise CLOSE_ACT is
            // reported, with both the up and down points set to the recorded down point.
            if (clicked || touchThreshold >= 100
                    || ViewUtils.isInTouchArea(v, event.getX(), event.getY(), touchThreshold)) {
                ClickEventBuilder builder = new ClickEventBuilder();
                builder.view = v;
                builder.type = ClickType.CLOSE;
                ClickEvent e = new ClickEvent(builder);
                clicked = true;

                if (listener != null) {
                    EventDispatcher2.dispatch(listener.owner, e);
                }
            } else {
                ClickEventBuilder builder = new ClickEventBuilder();
                builder.view = v;
                builder.viewInfo = ViewUtils.getViewInfo(v);
                builder.type = ClickType.CLOSE_ACT;
                builder = builder.setRawPoint(downRawX, downRawY);
                builder.downX = downX;
                builder.downY = downY;
                builder.upX = downX;
                builder.upY = downY;
                ClickEvent e = new ClickEvent(builder);
                clicked = true;
                if (listener != null) {
                    EventDispatcher2.dispatch(listener.owner, e);
                }
            }
            return true;
        }

        int id = v.getId();
        // Counts as a click when the button is touched, when clickMode is not 2, or when a
        // background release is farther from the down point than slideDistance. E.g. 50dp at
        // density 3 is 150 px, so a 200 px drag qualifies.
        if (id == R.id.qy_splash_button || clickMode != 2
                || (id == R.id.qy_splash_contain && event.getAction() == MotionEvent.ACTION_UP
                && PointF.length(event.getX() - this.downX, event.getY() - this.downY) > DensityUtils.dp2px(getContext(), adStyle.slideDistance))) {
            lastClickTime = current;
            ClickEventBuilder builder = new ClickEventBuilder();
            builder.view = v;
            builder.viewInfo = ViewUtils.getViewInfo(v);
            builder.type = ClickType.GRAPHIC;
            builder = builder.setRawPoint(downRawX, downRawY);
            builder.downX = downX;
            builder.downY = downY;
            // The up point is the down point shifted by the raw movement, so it stays in container
            // coordinates even when v is a child.
            builder.upX = downX + (event.getRawX() - downRawX);
            builder.upY = downY + (event.getRawY() - downRawY);
            ClickEvent e = new ClickEvent(builder);
            clicked = true;
            if (listener != null) {
                EventDispatcher2.dispatch(listener.owner, e);
            }
            return true;
        }

        // Every other event is consumed without dispatching anything.
        return true;
    }

    /**
     * Picks the interaction view in priority order: slide, then shake, then interaction types 2 or
     * 5 (swipe with twist angle). It returns null when none applies.
     */
    public final ActionView createActionView(Context context) {
        ActionView actionView = null;
        if (adStyle.isSlide()) {
            SlideActionView view = new SlideActionView(context);
            // Inflates the slide layout into the view itself, then binds its icon, title and
            // subtitle by id.
            LayoutInflater.from(view.getContext()).inflate(R.layout.qy_layout_splash_slide, view, true);
            view.iconView = (ImageView) view.findViewById(R.id.qy_splash_action_icon);
            ImageBinder.setResource(view.iconView, R.drawable.qy_lg_slide2);
            view.titleView = (TextView) view.findViewById(R.id.qy_splash_action_title);
            view.subTitleView = (TextView) view.findViewById(R.id.qy_splash_action_sub_title);
            actionView = view;
        } else if (adStyle.isShake()) {
            ShakeActionView view = new ShakeActionView(context);
            view.initViews(0);
            view.controller.setShakeParams(adStyle.shakeLevel, adStyle.shakeThreshold, adStyle.shakeInterval);
            actionView = view;
        } else if (adStyle.interactionType == 2 || adStyle.interactionType == 5) {
            SwipeActionView view = new SwipeActionView(context);
            view.initViews(0);
            view.controller.setTwistAngle((int) adStyle.twistAngle);
            actionView = view;
        }
        return actionView;
    }

    /**
     * Receives events from the child interaction views. It marks a click so that later close
     * touches skip the area check.
     */
    @Override
    public final void dispatchEvent(ClickEvent clickEvent) {
        clicked = true;
        if (listener != null) {
            EventDispatcher2.dispatch(listener.owner, clickEvent);
        }
    }
}
