/*
 * Abstract base for a rewarded ad view shown inside a TrueViewAdView. The constructor stores its
 * collaborators and calls the subclass hook bindData. show() then attaches rootLayout, calls
 * initViews, fills the countdown text and reports onAdShown. Clicks go through onClick, which
 * gives handleButtonClick the first chance to intercept, then through reportClick, which labels a
 * ClickEvent by view id and dispatches it on adListener.eventBus. destroy() runs once: it restores
 * the countdown text, cancels animation and timer, detaches rootLayout and reports onAdDestroyed.
 * rootLayout is dereferenced without null checks in show, bindCloseButton and showPushCard, so a
 * subclass must assign it first.
 */
package com.norvabex.sspsdk.internal;

import android.animation.AnimatorSet;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.concurrent.CountDownLatch;

/** Skeleton for rewarded ad views. */
@NBSInstrumented
public abstract class BaseRewardView implements AdPlayer, View.OnClickListener {
    /**
     * Built during field initialization with this, before the constructor body runs.
     */
    public final TimerCallback timerCallback = new TimerCallback(this);
    public final TrueViewAdView container;
    public final AdEventListener adListener;
    public final boolean canSkip;
    public final AdInfo adInfo;
    public ConstraintLayout rootLayout;
    public ImageView closeView;
    public ViewGroup pushCardView;
    public AnimatorSet animatorSet;
    public TextView countDownView;
    public TextView titleView;
    public TextView subTitleView;
    public AnimationController timer;
    public CharSequence countDownText;
    /**
     * elapsedRealtime at show(); reportClick uses it to compute how long the ad was on screen
     * before the click.
     */
    public long startTime;
    public long durationMs;
    /**
     * destroy() restores the original countdown text only while this is false.
     */
    public boolean finished = false;
    public boolean shown = false;
    public final CountDownLatch readyLatch = new CountDownLatch(1);
    /**
     * Set on each reported click and reset to 0 for close-type clicks (close, countdown, dialog
     * negative).
     */
    public long lastClickTime = 0;
    /**
     * Makes destroy() idempotent.
     */
    public boolean destroyed = false;

    /**
     * Create a new skeleton, initialize with somewhat shared properties among different implemented
     * types.
     *
     * @param container Where the ad is shown.
     * @param adData Ad data.
     * @param durationMs Duration, in milliseconds.
     * @param adInfo Various bits displayed, configurable.
     * @param adListener Notified when the ad is shown, clicked and destroyed.
     */
    public BaseRewardView(
            TrueViewAdView container,
            AdData adData,
            long durationMs,
            AdInfo adInfo,
            AdEventListener adListener) {
        this.container = container;
        this.adListener = adListener;
        this.adInfo = adInfo;
        this.durationMs = durationMs;
        this.canSkip = adData.canSkip();
        // Runs the subclass override before the subclass's own field initializers, so bindData
        // must not rely on fields the subclass initializes itself.
        bindData(adData);
    }

    /**
     * closeType 0 means no close button. 1 shows it at once, and 3 reveals it through
     * DelayedCloseTask after closeDelay seconds (for example 5 becomes 5000 ms). Any other value
     * attaches the listener but leaves the layout's visibility unchanged.
     */
    public final void bindCloseButton() {
        if (adInfo.closeType == 0) return;
        ImageView btn = rootLayout.findViewById(R.id.qy_reward_interactive_close);
        if (btn == null) return;
        closeView = btn;
        closeView.setOnClickListener(this);
        if (adInfo.closeType == 1) {
            closeView.setVisibility(View.VISIBLE);
        } else if (adInfo.closeType == 3) {
            closeView.postDelayed(new DelayedCloseTask(btn), adInfo.closeDelay * 1000L);
        }
    }

    /**
     * Returns before cancelling the timer when there is no listener. Otherwise the countdown timer
     * is cancelled and cleared so it stops at the first click.
     */
    public final void reportClick(View target) {
        if (adListener == null) return;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        int id = target.getId();
        ClickEventBuilder builder = new ClickEventBuilder();
        builder.clickType = ClickType.GRAPHIC;
        builder.container = container;
        // Milliseconds since show(). Before show() this is measured from a startTime of 0.
        builder.duration = (SystemClock.elapsedRealtime() - startTime);
        builder.position = ViewUtils.getPosition(target);
        ClickEvent event = new ClickEvent(builder);
        // Labels use the slot tag. For adInfo.id 7, the button gives "d7_button" and the dialog
        // positive button gives "edg_d7_button".
        if (id == R.id.qy_reward_interactive_button) {
            event.label = getSlotTag() + "_button";
        } else if (id == R.id.qy_reward_push_card) {
            event.label = ("inner_push");
        } else if (id == R.id.qy_dialog_positive_btn) {
            event.label = ("edg_" + getSlotTag() + "_button");
        } else if (id == R.id.qy_dialog_negative_btn) {
            event.label = ("edg_" + getSlotTag() + "_close_ad");
            event.type = ClickType.FUNCTIONAL_BTN;
            lastClickTime = 0;
        } else if (id == R.id.qy_reward_interactive_close
                || id == R.id.qy_reward_interactive_countdown) {
            // Close and countdown clicks share one label and are typed FUNCTIONAL_BTN rather than
            // GRAPHIC.
            event.label = getSlotTag() + "_close";
            event.type = ClickType.FUNCTIONAL_BTN;
            lastClickTime = 0;
        } else {
            event.label = getSlotTag() + "_graphic";
        }
        adListener.eventBus.dispatch(event);
    }

    public final void showPushCard(AdData adData) {
        // Only pushCardType 1 shows a card. The subtitle comes from the "title" key of the ad's
        // extra JSON, not from adData.title.
        if (adInfo.pushCardType == 1) {
            pushCardView = rootLayout.findViewById(R.id.qy_reward_push_card);
            pushCardView.setVisibility(View.VISIBLE);
            ((QYNiceImageView) pushCardView.findViewById(R.id.qy_reward_push_card_icon))
                    .loadImage(adData.iconUrl);
            ((QYNiceImageView) pushCardView.findViewById(R.id.qy_reward_push_card_icon))
                    .applyStyle(7, 0, 0);
            ((TextView) pushCardView.findViewById(R.id.qy_reward_push_card_title))
                    .setText(adData.title);
            ((TextView) pushCardView.findViewById(R.id.qy_reward_push_card_sub_title))
                    .setText(adData.getExtra().optString("title"));
            // 横屏适配
            if (!DensityUtils.isTablet(container.getContext())
                    && container.getContext().getResources().getConfiguration().orientation
                            == Configuration.ORIENTATION_LANDSCAPE) { // 横屏则关闭按钮位置调整到屏幕右侧
                ImageView btn = rootLayout.findViewById(R.id.qy_reward_interactive_close);
                ConstraintLayout.LayoutParams layoutParams =
                        (ConstraintLayout.LayoutParams) btn.getLayoutParams();
                layoutParams.topToTop = R.id.qy_reward_push_card;
                layoutParams.bottomToBottom = R.id.qy_reward_push_card;
                layoutParams.rightToRight = ConstraintSet.PARENT_ID;
                // Both left constraints are cleared so that only the parent-right and push-card
                // top/bottom anchors position the button.
                layoutParams.leftToLeft = ConstraintSet.UNSET;
                layoutParams.leftToRight = ConstraintSet.UNSET;
                layoutParams.setMargins(
                        0, 0, DensityUtils.dp2px(container.getContext(), 12f), 0);
                btn.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Animates to alpha 1 and translationY 0 over 700 ms. This is a no-op unless showPushCard
     * found the card view.
     */
    public final void animatePushCard() {
        if (pushCardView != null) {
            pushCardView
                    .animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(700)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }
    }

    /**
     * Bind on child when ad data is available.
     *
     * @param adData Ad data.
     */
    public abstract void bindData(AdData adData);

    /** Allows child to instantiate their widgets here. */
    public abstract void initViews();

    @Override
    public final boolean isShown() {
        return shown;
    }

    @Override
    public final int getIndex() {
        return adInfo.index;
    }

    @Override
    public final String getSlotTag() {
        // For adInfo.id 7 the tag is "d7", which is the prefix of every click label.
        return "d" + adInfo.id;
    }

    @Override
    public final AdContainerData getRewardStrategy() {
        // The strategy is exposed only when rewardType is 1; any other type yields null.
        return adInfo.rewardType == 1 ? adInfo.strategy : null;
    }

    @Override
    public void start() {
        show();
    }

    /**
     * Show the ad within {@link #container}.
     */
    public final void show() {
        startTime = SystemClock.elapsedRealtime();
        shown = true;
        // Added full-size, so rootLayout covers the container.
        container.addView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initViews(); // 在 start 后，count down 前调用
        try {
            // "%nrt" is replaced by whole seconds: durationMs 15500 gives "15秒". The previous text
            // is kept in countDownText so destroy() can restore it. Any exception, such as a
            // missing countdown view, is swallowed so onAdShown still fires.
            if (!TextUtils.isEmpty(adInfo.countDownDesc)) {
                countDownView = container.findViewById(R.id.qy_count_down_desc);
                countDownText = countDownView.getText();
                countDownView.setText(
                        adInfo.countDownDesc.replace("%nrt", durationMs / 1000L + "秒"));
            }
        } catch (Exception e) {}

        if (adListener != null) adListener.onAdShown(this);
    }

    public void onRelease() {}

    @Override
    public void pause() {
        // Unlike destroy(), the timer reference is kept after cancel.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onFinish() {}

    @Override
    public final void destroy() {
        if (destroyed) return;
        destroyed = true;
        // Restores the text only if the ad did not finish and a saved text exists. Clearing
        // countDownText prevents a second restore.
        if (!finished && !TextUtils.isEmpty(countDownText) && countDownView != null) {
            countDownView.setText(countDownText);
            countDownText = null;
        }
        // The subclass release hook runs before the animator and timer are cancelled and before
        // the view is removed.
        onRelease();
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        container.removeView(rootLayout);
        shown = false;
        if (adListener != null) {
            adListener.onAdDestroyed(this);
        }
    }

    @SensorsDataInstrumented
    @Override
    public final void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        int id = v.getId();
        // Clicks on the interactive container are ignored. A true result from handleButtonClick
        // skips reporting. Of the reported clicks, only the close button also destroys the view;
        // the countdown is reported as a close but stays.
        if (R.id.qy_reward_interactive_container != id && !handleButtonClick(v, id)) {
            reportClick(v);
            if (id == R.id.qy_reward_interactive_close) {
                destroy();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Overload when click event on specific button clicked.
     *
     * @param element Clicked View.
     * @param id Clicked View id.
     * @return True if you want to intercept this call.
     */
    public abstract boolean handleButtonClick(View element, int id);
}
