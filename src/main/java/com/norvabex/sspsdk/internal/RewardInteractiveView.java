/*
 * Builds a full-screen tap-to-claim overlay in code and drives its life cycle as an AdPlayer. The
 * constructor resolves the title image, subtitle, logo and countdown from the ad info, then lays
 * out a centered column of title image, subtitle and logo above a round close button, plus a tiny
 * grey caption at the bottom right. show() hands a ShowViewTask to the main-thread poster;
 * playEntrance attaches the overlay, reports onShow and starts a scale-and-spin entrance, and
 * startPulseAnimation runs an endless pulse. Clicks split into a close path that reports and
 * destroys, and a graphic path that pauses the controller and reports.
 */
package com.norvabex.sspsdk.internal;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONObject;

import java.util.concurrent.CountDownLatch;

@NBSInstrumented
public final class RewardInteractiveView implements AdPlayer, View.OnClickListener {
    /**
     * Seconds written into the %dcd placeholder of the subtitle; fixed once in the constructor.
     */
    public final int countdownSeconds;
    public final int slotId;
    /**
     * Set true by playEntrance and false by destroy; isShowing returns it.
     */
    public boolean shown = false;
    public final ConstraintLayout rootLayout;
    public final LinearLayout contentLayout;
    public final TextView subtitleTextView;
    public final TrueViewAdView parent;

    /**
     * Guards destroy so teardown and the onDismiss callback happen at most once per instance.
     */
    public boolean destroyed = false;
    /**
     * elapsedRealtime stamp taken in playEntrance; click reports subtract it to get how long the
     * overlay had been visible.
     */
    public long shownTime = 0;

    /**
     * Paused on graphic clicks and in destroy, resumed by resume(); nothing in this class assigns
     * it, so those calls do nothing until another caller sets it.
     */
    public AnimationController listener;

    /**
     * Both sets are kept so a replay or destroy can strip their listeners and cancel them before
     * they are replaced or dropped.
     */
    public AnimatorSet entranceAnimator;
    public AnimatorSet pulseAnimator;

    public final AdEventListener adEventListener;
    public final AdInfo adData;

    public String imageUrlTitle = "https://img.example/assets/gift_box_title.png"; // 默认title图地址
    public String subTitle = "点击屏幕领取福利，%dcd过期"; // 默认副标题
    public String imageUrlLogo = "https://img.example/assets/gift_box.png"; // 默认logo图地址

    // 两张图片都加载完成后才展示
    public final CountDownLatch latch = new CountDownLatch(2);

    public RewardInteractiveView(
            TrueViewAdView parent, AdData adData, int style, String tip,
            AdInfo adInfo, AdEventListener adEventListener
    ) {
        // One callback object, given this view, is attached to both the title and the logo image
        // views.
        ImageLoadCallback imageLoadCallback = new ImageLoadCallback(this);
        this.parent = parent;
        this.slotId = adInfo.slotId;
        this.adEventListener = adEventListener;
        this.adData = adInfo;

        // An empty title image URL keeps the built-in default; the logo URL below follows the same
        // rule.
        if (!TextUtils.isEmpty(adInfo.titleImageUrl)) {
            this.imageUrlTitle = adInfo.titleImageUrl;
        }

        // Subtitle precedence: for style 1 with a non-empty tip, the tip behind a fixed click
        // prompt; otherwise the ad info subtitle; otherwise, for style 1 only, the style data's
        // fullScreenAnimationTitle; if every candidate is empty, the default template stays.
        String subTitle = null;
        if (style == 1 && !TextUtils.isEmpty(tip)) {
            subTitle = "点击屏幕" + tip;
        }
        if (TextUtils.isEmpty(subTitle)) {
            if (!TextUtils.isEmpty(adInfo.subTitle)) {
                subTitle = adInfo.subTitle;
            } else if (style == 1) {
                JSONObject styleData = adData.getStyleData();
                // optString gives an empty string when the key is absent, which the emptiness
                // check below treats like no value.
                subTitle = styleData.optString("fullScreenAnimationTitle");
            }
        }
        if (!TextUtils.isEmpty(subTitle)) {
            this.subTitle = subTitle;
        }
        if (!TextUtils.isEmpty(adInfo.logoImageUrl)) {
            this.imageUrlLogo = adInfo.logoImageUrl;
        }

        // Only a template holding the %dcd placeholder needs a positive countdown: the default
        // template with countdown 0 gets 999, while a subtitle without the placeholder keeps the
        // raw countdown even when it is zero or negative.
        if (this.subTitle.contains("%dcd") && adInfo.countdown <= 0) {
            countdownSeconds = 999; // 默认有效点击时间
        } else {
            countdownSeconds = adInfo.countdown;
        }

        Context context = parent.getContext();

        // 横竖屏判断
        boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // 根布局：约束布局（ConstraintLayout）
        rootLayout = new ConstraintLayout(context);
        // The ids set on these views let onClick tell them apart and let the constraints below
        // refer to them.
        rootLayout.setId(R.id.qy_reward_interactive_container);
        rootLayout.setBackgroundResource(R.color.qy_dialog_bg);
        // The root takes clicks so taps on the dimmed backdrop reach onClick, where the container
        // id is ignored rather than reported.
        rootLayout.setOnClickListener(this);

        // 子布局：线性布局（LinearLayout）
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setId(R.id.qy_reward_interactive_background);

        // 标题图：QYNiceImageView
        QYNiceImageView titleImageView = new QYNiceImageView(context);
        titleImageView.setLoadCallback(imageLoadCallback);
        titleImageView.setImageUrl(imageUrlTitle);
        titleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        titleImageView.setId(R.id.qy_trueview_welfare_title);
        // Sizes are dp converted to pixels with rounding: at density 3.0, 48dp gives 144 + 0.5 =
        // 144.5, cast to 144 px.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * context.getResources().getDisplayMetrics().density + 0.5f)
        );
        titleImageView.setOnClickListener(this);
        contentLayout.addView(titleImageView, titleParams);

        // 倒计时文本：sub-title
        subtitleTextView = new TextView(context);
        // The placeholder becomes the seconds plus a suffix, so countdownSeconds 5 turns %dcd into
        // 5s后; a subtitle without the placeholder is shown unchanged.
        subtitleTextView.setText(this.subTitle.replace("%dcd", countdownSeconds + "s后"));
        subtitleTextView.setTextColor(Color.WHITE);
        subtitleTextView.setGravity(Gravity.CENTER); // 文字居中
        subtitleTextView.setId(R.id.qy_trueview_welfare_sub_title);
        subtitleTextView.setSingleLine(false); // 禁止单行显示
        LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (17 * context.getResources().getDisplayMetrics().density + 0.5f)
        );

        // Landscape only gets a small top margin; portrait gets a larger top margin and a bottom
        // margin, and the logo below uses the same split.
        if (isLandscape) {
            subtitleParams.topMargin = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f); // 顶部外边距 -- 横屏
        } else {
            subtitleParams.topMargin = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f); // 顶部外边距 -- 竖屏
            subtitleParams.bottomMargin = (int) (6 * context.getResources().getDisplayMetrics().density + 0.5f); // 底部外边距 -- 竖屏
        }
        subtitleTextView.setOnClickListener(this);
        contentLayout.addView(subtitleTextView, subtitleParams);

        // 下方图：QYNiceImageView
        QYNiceImageView logoImageView = new QYNiceImageView(context);
        logoImageView.setLoadCallback(imageLoadCallback);
        logoImageView.setImageUrl(imageUrlLogo);
        logoImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logoImageView.setId(R.id.qy_trueview_welfare_logo);
        // Logo height in dp depends on orientation, 200 in landscape and 265 in portrait; at
        // density 3.0 the portrait height is 795 px.
        int imageHeight = isLandscape ? 200 : 265;
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (imageHeight * context.getResources().getDisplayMetrics().density + 0.5f)
        );
        if (isLandscape) {
            logoParams.topMargin = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f); // 顶部外边距 --- 横屏
        } else {
            logoParams.topMargin = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f); // 顶部外边距 --- 竖屏
            logoParams.bottomMargin = (int) (6 * context.getResources().getDisplayMetrics().density + 0.5f); // 底部外边距 --- 竖屏
        }
        logoImageView.setOnClickListener(this);
        contentLayout.addView(logoImageView, logoParams);

        // 设置 LinearLayout 在 ConstraintLayout 中的位置和参数
        ConstraintLayout.LayoutParams contentParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        contentParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        contentParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        contentParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        // Tying content's bottom to the close button's top, and the button's top back to content's
        // bottom, forms a two-view vertical chain whose style is read from this head view.
        contentParams.bottomToTop = R.id.qy_trueview_welfare_close; // 设置底部约束
        // 设置垂直链的居中样式，使内容区域居中
        contentParams.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
        if (!isLandscape) {
            contentParams.topMargin = (int) (28 * context.getResources().getDisplayMetrics().density + 0.5f); // 顶部外边距 --- 竖屏
        }
        rootLayout.addView(contentLayout, contentParams);

        // 底部关闭按钮：ImageView
        ImageView closeImageView = new ImageView(context);
        closeImageView.setImageResource(R.drawable.qy_ic_close); // 设置关闭按钮图标
        closeImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        closeImageView.setId(R.id.qy_trueview_welfare_close);

        // 设置描边前景
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.setForeground exists only from API 23, so older devices show the close icon
            // without its stroke ring.
            closeImageView.setForeground(ContextCompat.getDrawable(context, R.drawable.qy_bg_white_stroke_2dp_round));
        }
        ConstraintLayout.LayoutParams closeParams = new ConstraintLayout.LayoutParams(
                (int) (34 * context.getResources().getDisplayMetrics().density + 0.5f),
                (int) (34 * context.getResources().getDisplayMetrics().density + 0.5f)
        );
        closeParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        closeParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        // Placed below the content and above the parent's bottom, which closes the chain started
        // by the content layout.
        closeParams.topToBottom = R.id.qy_reward_interactive_background;
        closeParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID; // 在父布局底部
        if (!isLandscape) {
            closeParams.topMargin = (int) (28 * context.getResources().getDisplayMetrics().density + 0.5f); // 顶部外边距 --- 竖屏
        }
        closeImageView.setOnClickListener(this);
        rootLayout.addView(closeImageView, closeParams);

        // 文字水印
        TextView textView = new TextView(context);
        textView.setText("以上为广告创意内容，请以广告详情页或第三方app中为准");
        // The one-argument setTextSize takes sp units.
        textView.setTextSize(5);
        textView.setTextColor(Color.GRAY);
        ConstraintLayout.LayoutParams textParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        textParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID; // 在父布局底部
        textParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        // These 40 right and bottom margins are raw pixels, unlike the dp-converted sizes above.
        textParams.setMargins(0, 0, 40, 40);
        rootLayout.addView(textView, textParams);
    }

    @Override
    public int getSlotId() {
        return slotId;
    }

    @Override
    public AdContainerData getContainerData() {
        // This player provides no container data.
        return null;
    }

    @Override
    public void show() {
        // Showing is deferred to the main thread through a posted task, so isShowing stays false
        // until playEntrance sets shown.
        MainThreadPoster.INSTANCE.post(new ShowViewTask(this));
    }

    @Override
    public boolean isShowing() {
        return shown;
    }

    @Override
    public void resume() {
        if (listener != null) {
            listener.resume();
        }
    }

    @Override
    public void destroy() {
        // A second call returns at once, so onDismiss is reported only once whether the close
        // button or an outside caller triggers destroy.
        if (destroyed) {
            return;
        }
        destroyed = true;

        if (entranceAnimator != null) {
            // Listeners are removed before cancel because cancel fires cancel and end callbacks;
            // otherwise the entrance listener would still receive them during teardown.
            entranceAnimator.removeAllListeners();
            entranceAnimator.cancel();
            entranceAnimator = null;
        }
        if (pulseAnimator != null) {
            pulseAnimator.removeAllListeners();
            pulseAnimator.cancel();
            pulseAnimator = null;
        }

        if (listener != null) {
            listener.pause();
        }

        // Detaching the root takes every view built in the constructor off screen; the shown flag
        // and onDismiss follow.
        parent.removeView(rootLayout);
        shown = false;
        if (adEventListener != null) {
            adEventListener.onDismiss(this);
        }

    }

    @Override
    public void pause() {
        if (listener != null) {
            listener.pause();
        }
    }

    @Override
    public void onAttach() {

    }

    @Override
    public String getKey() {
        // The key is the ad id prefixed with d; click labels append _close or _graphic to it.
        return "d" + adData.id;
    }

    /**
     * Puts the overlay on screen: stamps shownTime, adds the root full-size to the parent, sets
     * shown and reports onShow before any animation starts.
     */
    public static void playEntrance(RewardInteractiveView rewardInteractiveView) {
        rewardInteractiveView.shownTime = SystemClock.elapsedRealtime();
        rewardInteractiveView.parent.addView(rewardInteractiveView.rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rewardInteractiveView.shown = true;
        if (rewardInteractiveView.adEventListener != null) {
            rewardInteractiveView.adEventListener.onShow(rewardInteractiveView);
        }

        final LinearLayout linearLayout = rewardInteractiveView.contentLayout;

        // 清理现有动画
        if (rewardInteractiveView.entranceAnimator != null) {
            // A previous entrance set is stripped and cancelled so a repeat call never leaves two
            // sets animating the same content layout.
            rewardInteractiveView.entranceAnimator.removeAllListeners();
            rewardInteractiveView.entranceAnimator.cancel();
            rewardInteractiveView.entranceAnimator = null;
        }

        // 创建缩放和旋转动画
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(linearLayout, View.SCALE_X, 0f, 1f);
        // Scale grows from 0 to 1 over 1500 ms while one full turn takes 1000 ms, so the spin ends
        // half a second before the growth.
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(linearLayout, View.SCALE_Y, 0f, 1f);
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(linearLayout, View.ROTATION, 0f, 360f); // 设置旋转角度为 360 度

        scaleXAnimator.setDuration(1500); // 1.5秒
        scaleYAnimator.setDuration(1500); // 1.5秒
        rotationAnimator.setDuration(1000); // 1秒

        rewardInteractiveView.entranceAnimator = new AnimatorSet();
        // playTogether starts all three at once; the set ends when its longest child, 1500 ms,
        // ends.
        rewardInteractiveView.entranceAnimator.playTogether(scaleXAnimator, scaleYAnimator, rotationAnimator);

        // 在动画结束后添加缩放跳动动画
        rewardInteractiveView.entranceAnimator.addListener(new EntranceAnimatorListener(rewardInteractiveView, linearLayout));

        // 启动动画
        rewardInteractiveView.entranceAnimator.start();
    }

    /**
     * Replaces any running pulse with an endless one: each 1000 ms cycle scales the layout 1, 1.2,
     * 1 on both axes, and with no listener attached only a later call or destroy stops it.
     */
    public static void startPulseAnimation(RewardInteractiveView rewardInteractiveView, LinearLayout linearLayout) {
        if (rewardInteractiveView.pulseAnimator != null) {
            rewardInteractiveView.pulseAnimator.removeAllListeners();
            rewardInteractiveView.pulseAnimator.cancel();
            rewardInteractiveView.pulseAnimator = null;
        }

        ObjectAnimator pulseX = ObjectAnimator.ofFloat(linearLayout, View.SCALE_X, 1f, 1.2f, 1f); // 缩放到 1.2 倍
        ObjectAnimator pulseY = ObjectAnimator.ofFloat(linearLayout, View.SCALE_Y, 1f, 1.2f, 1f); // 缩放到 1.2 倍

        pulseX.setRepeatCount(ValueAnimator.INFINITE); // 无限重复
        pulseY.setRepeatCount(ValueAnimator.INFINITE); // 无限重复

        pulseX.setDuration(1000); // 1秒完成一次跳动 (涨->跳->落)
        pulseY.setDuration(1000); // 1秒完成一次跳动 (涨->跳->落)

        rewardInteractiveView.pulseAnimator = new AnimatorSet();
        rewardInteractiveView.pulseAnimator.playTogether(pulseX, pulseY);
        rewardInteractiveView.pulseAnimator.start();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each exit path below calls onClickEventExit and trackViewOnClick before returning,
        // pairing with this enter call.
        NBSActionInstrumentation.onClickEventEnter(v);
        final int id = v.getId();
        // Backdrop taps are swallowed: nothing is reported and the overlay stays open.
        if (R.id.qy_reward_interactive_container == id) {
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The close button reports a functional-button click labelled with the key plus _close,
        // then tears the overlay down; destroy runs even when there is no listener.
        if (R.id.qy_trueview_welfare_close == id) {
            if (adEventListener != null) {
                ClickEventBuilder builder = new ClickEventBuilder();
                builder.clickType = ClickType.FUNCTIONAL_BTN;
                builder.clickLabel = getKey() + "_close";
                // Duration is elapsed milliseconds since playEntrance; shown at 10000 and clicked
                // at 13500 gives 3500.
                builder.duration = SystemClock.elapsedRealtime() - shownTime;
                ClickEvent event = new ClickEvent(builder);
                adEventListener.eventReporter.report(event);
            }
            destroy();
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Any other clicked view, the title image, subtitle or logo, counts as a graphic click:
        // the controller is paused first, then a click carrying the parent view and the clicked
        // view's info is reported, and the overlay stays attached.
        AnimationController listener = this.listener;
        if (listener != null) {
            listener.pause();
        }

        if (adEventListener != null) {
            ClickEventBuilder builder = new ClickEventBuilder();
            builder.clickType = ClickType.GRAPHIC;
            builder.clickLabel = getKey() + "_graphic";
            builder.adView = parent;
            builder.duration = SystemClock.elapsedRealtime() - shownTime;
            builder.viewInfo = ViewUtils.getViewInfo(v);
            ClickEvent event = new ClickEvent(builder);
            adEventListener.eventReporter.report(event);
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
