/*
 * Builds an interactive reward-ad overlay. bindData inflates the layout, fills in icon, names,
 * texts and the duration title, starts the ripple and hand animation, and decides whether the
 * countdown text is tappable. initViews then animates the push card, binds the close button and
 * starts the RewardCountdown. onTick, driven by that timer, restarts it and, after a click in
 * finishMode 1, takes the time since the click off durationMs, ending the reward when under a
 * second is left.
 */
package com.norvabex.sspsdk.internal;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;

/**
 * 支持交互的对话框
 */
public class RewardInteractiveDialog extends BaseRewardView {
    /**
     * 0 means the countdown text is not a click target; 1 makes a tap on it report a click and
     * close the overlay.
     */
    public int countdownState = 0;

    public RewardInteractiveDialog(TrueViewAdView adView,
                                   AdData ad, long startMs,
                                   AdInfo adInfo, AdEventListener adListener) {
        super(adView, ad, startMs, adInfo, adListener);
    }

    @Override
    public void bindData(AdData ad) {
        rootLayout = (ConstraintLayout) LayoutInflater.from(container.getContext())
                .inflate(R.layout.qy_layout_reward_interactive_dialog, null);
        rootLayout.setOnClickListener(this);
        QYNiceImageView appIconView = rootLayout.findViewById(R.id.qy_reward_interactive_app_icon);
        appIconView.setCornerRadius(14, 0, 0);
        appIconView.setImageUrl(ad.iconUrl);
        ((TextView) rootLayout.findViewById(R.id.qy_reward_interactive_app_name))
                .setText(ad.appName);
        ((TextView) rootLayout.findViewById(R.id.qy_reward_interactive_ad_title))
                .setText(ad.getJson().optString("title"));
        final TextView descView = rootLayout.findViewById(R.id.qy_reward_interactive_desc);
        descView.setText(adInfo.desc);
        UrlDownloadUtils.postSetText(container.getContext(), descView, adInfo.descUrl);

        final TextView buttonView = rootLayout.findViewById(R.id.qy_reward_interactive_button);
        buttonView.setText(adInfo.buttonText);

        // 动画部分
        animatorSet = AnimUtils.scaleAnimator(rootLayout.findViewById(R.id.qy_reward_interactive_ripple),
                1.3F,
                1.3F,
                0.1F);
        // The hand's scale animation joins the same set, so both start and run together.
        final View hand = rootLayout.findViewById(R.id.qy_reward_interactive_hand);
        animatorSet.playTogether(AnimUtils.scaleAnimator(hand, 0.8F, 0.8F));
        animatorSet.start();

        // 激励视频时长部分
        titleView = rootLayout.findViewById(R.id.qy_reward_interactive_title);
        // E.g. durationMs 15999 gives 15999 / 1000 = 15 under integer division, so "15秒" replaces
        // %nrt.
        titleView.setText(JsonUtils.format(adInfo.titleTemplate,
                "%nrt",
                durationMs / 1000 + "秒"));

        // 交互效果文案部分
        subTitleView = rootLayout.findViewById(R.id.qy_reward_interactive_countdown);
        // Mode 1 enables the tappable countdown at once; mode 2 enables it only on a tick after a
        // click.
        if (adInfo.countdownMode == 1) {
            countdownState = 1;
            subTitleView.setText(adInfo.countdownText);
        }
        subTitleView.setOnClickListener(this);

        showPushCard(ad);

        // When clicks are disabled, the button, push card and background get no listener; the root
        // and countdown views still do.
        if (!ad.isClickDisabled()) {
            buttonView.setOnClickListener(this);
            if (pushCardView != null) {
                pushCardView.setOnClickListener(this);
            }
            // Only style 0 makes the background a click target.
            if (adInfo.style == 0) {
                rootLayout.findViewById(R.id.qy_reward_interactive_background).setOnClickListener(this);
            }
        }
    }

    @Override
    public final boolean handleButtonClick(View v, int id) {
        // Returns true only for a tap on the enabled countdown text; every other id gives false.
        if (id == R.id.qy_reward_interactive_countdown && countdownState == 1) {
            reportClick(v);
            destroy();
            return true;
        }

        return false;
    }

    @Override
    public final void onTick() {
        // Restarting the timer on every tick keeps the countdown repeating.
        if (timer != null) {
            timer.start();
        }
        // 0 means there was no click since the last settled tick, so there is nothing to deduct.
        if (lastClickTime == 0) {
            return;
        }

        // E.g. durationMs 15000 and a click 4000 ms ago leave 11000, shown as "11秒"; a click 14500
        // ms ago leaves 500, which ends the reward through verifyReward(2).
        final long acc = SystemClock.elapsedRealtime() - lastClickTime;
        if (adInfo.finishMode == 1) {
            final long left = durationMs - acc;
            if (left < 1000) {
                // 剩余时长不足 1 秒时直接结束
                finished = true;
                adListener.host.verifyReward(2);
                destroy();
            } else {
                durationMs = left;
                if (!finished && countDownView != null) {
                    countDownView.setText(adInfo.countdownTemplate
                            .replace("%nrt",
                                    durationMs / 1000 + "秒"));
                    countDownText = null;
                }
                if (closeView != null && adInfo.rippleMode == 2) {
                    closeView.setVisibility(View.VISIBLE);
                }
                // 切换交互效果文本为显示模式
                if (subTitleView != null) {
                    if (adInfo.countdownMode == 2) {
                        countdownState = 1;
                        subTitleView.setText(adInfo.countdownText);
                    }
                    if (countdownState == 0) {
                        subTitleView.setVisibility(View.INVISIBLE);
                    }
                }
                titleView.setText(JsonUtils.format(adInfo.endTitleTemplate,
                        "%nrt",
                        durationMs / 1000 + "秒"));
            }
        }
        // Reset so the same click is never deducted on a later tick.
        lastClickTime = 0L;
    }

    @Override
    public final void initViews() {
        animatePushCard();
        bindCloseButton();

        // A countdownSec of zero or less creates no timer, so onTick is never driven from here.
        if (adInfo.countdownSec > 0) {
            timer = new RewardCountdown(this, adInfo.countdownSec * 1000L);
            synchronized (timer) {
                timer.start();
            }
        }
    }
}
