/*
 * Renders reward component 15, a tip card that shows the advertised app's name, title and icon, a
 * countdown message and a CTA, and stays hidden until it is shown. bindData fills the card and
 * stores the RewardCountdownBean that drives the rest of the behaviour. In strong mode the close
 * button is hidden and the card cannot be closed, while weak mode adds a second tip line and a
 * taller container. After enableResumeCheck, onStop records when the user leaves, and the next
 * onResume measures the absence. That check either reports onStayTimeReached or redraws the
 * remaining seconds. onRewardReached switches the card to its finished look, which also stops
 * further resume checks.
 */
package com.elravo.sdk.render.component;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.elravo.adn.base.utils.DimenUtil;
import com.elravo.common.ThreadManager;
import com.elravo.logger.util.RunLog;
import com.elravo.sdk.download.manager.view.roundimageview.RoundedImageView;
import com.elravo.sdk.render.component.bean.RewardCountdownBean;
import com.elravo.sdk.render.data.ComponentData;
import com.elravo.sdk.render.data.NoahRenderBean;
import com.elravo.sdk.ui.dialog.DialogFactory;
import com.elravo.sdk.ui.dialog.DialogHandle;
import com.elravo.sdk.util.CommonUtil2;
import com.elravo.sdk.util.ResourceUtil;
import com.elravo.sdk.util.ViewUtil2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@NBSInstrumented
public class RewardTipsView extends BaseComponent {

    public final TextView appNameView;
    public final TextView titleView;
    public final View closeView;
    public final TextView countdownView;
    public final TextView weakModeTipView;
    public RoundedImageView appIconView;

    public final View containerView;
    public final View ctaContainerView;
    public final TextView ctaTextView;

    public ComponentData renderData;
    public View icon;

    /**
     * Wall-clock millis stamped by onStop. It stays 0 until the first armed onStop, and while it
     * is 0 onResume does nothing.
     */
    public long clickTime;
    /**
     * Seconds spent away. For countdown type 2 it holds only the latest absence, and for other
     * types it sums every absence.
     */
    public long gapTime;
    /**
     * Set by onStop and cleared by onResume, so a resume without a preceding stop adds no gap.
     */
    public boolean stopped;
    public boolean finished;
    /**
     * Armed by enableResumeCheck and cleared after one onResume evaluation, so each arming gives
     * at most one reward check.
     */
    public boolean resumeCheck;
    /**
     * Seconds still needed. It is -1 until bindData copies the bean's countdown.
     */
    public int timeLeft = -1;

    public RewardCountdownBean rewardInfo;

    /**
     * Inflates the layout into this view and wires click listeners on the close button, CTA,
     * container and the root. The view starts GONE, so show() must reveal it. The hand ImageView
     * found here is a local variable; the icon field is filled later by show().
     */
    public RewardTipsView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("noah_adn_reward_component_15"), this);
        View topContainer = findViewById(ResourceUtil.getViewId("noah_tips_v2_reward_top_bg"));
        topContainer.setBackground(ResourceUtil.getDrawable("noah_click_tips_v2_reward_bg"));
        ImageView icon = findViewById(ResourceUtil.getViewId("noah_reward_click_tips_icon"));
        icon.setImageDrawable(ResourceUtil.getDrawable("noah_click_tips_v2_hand"));
        appNameView = findViewById(ResourceUtil.getViewId("noah_reward_click_tips_app_name"));
        titleView = findViewById(ResourceUtil.getViewId("noah_reward_click_tips_title"));

        closeView = findViewById(ResourceUtil.getViewId("noah_reward_click_tips_close"));
        closeView.setOnClickListener(this);

        countdownView = findViewById(ResourceUtil.getViewId("noah_reward_click_tips_v2_countdown"));
        appIconView = findViewById(ResourceUtil.getViewId("noah_reward_click_tips_app_icon"));
        appIconView.setCornerRadius(DimenUtil.dpToPx(getContext(), 54.0F));

        containerView = findViewById(ResourceUtil.getViewId("noah_reward_click_tips_v2_container"));
        containerView.setBackground(ResourceUtil.getDrawable("noah_click_tips_v2_bg"));
        weakModeTipView = findViewById(ResourceUtil.getViewId("noah_reward_click_tips_v2_weak_mode_tip"));

        ctaContainerView = findViewById(ResourceUtil.getViewId("noah_reward_cta_tip_container"));
        ctaContainerView.setOnClickListener(this);
        ctaTextView = findViewById(ResourceUtil.getViewId("noah_reward_cta_tip_tv"));

        containerView.setOnClickListener(this);
        setOnClickListener(this);
        setVisibility(GONE);
    }

    /**
     * Takes the height in dp and converts it to pixels; callers pass 320, 400 or 440.
     */
    public final void setContainerHeight(int height) {
        ViewGroup.LayoutParams topContainerLayoutParams = containerView.getLayoutParams();
        topContainerLayoutParams.height = DimenUtil.dpToPx(getContext(), height);
        containerView.setLayoutParams(topContainerLayoutParams);
    }

    @Override
    public boolean isClosable() {
        // Strong mode forbids closing, whatever the base rule says.
        if (rewardInfo != null && rewardInfo.isStrongMode()) {
            return false;
        }
        return super.isClosable();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        component.showing = false;
    }

    @Override
    public void onResume() {
        // Nothing is checked once the reward state is shown or when no check is armed.
        if (finished || !resumeCheck) {
            return;
        }
        if (clickTime <= 0) {
            RunLog.i("NoahComponent15", "onResume: no click check ");
            return;
        }
        // Only a resume that follows onStop adds time. For a non-type-2 countdown, two absences of
        // 3 s and 4 s give gapTime 7; for type 2 the second absence replaces the first, giving 4.
        if (stopped) {
            if (rewardInfo != null && rewardInfo.countdownType == 2) {
                gapTime = (System.currentTimeMillis() - clickTime) / 1000;
            } else {
                gapTime += (System.currentTimeMillis() - clickTime) / 1000;
            }
            stopped = false;
        }
        Log.i("NoahComponent15", "onResume: gapTime = " + gapTime + " mTimeLeft" + timeLeft);
        if (resumeCheck) {
            // Grants the reward when the time away covers the full countdown, exceeds 80% of it,
            // or at most one second remained. With countdown 10, any gap above 8
            // seconds qualifies.
            if (rewardInfo != null && (gapTime >= rewardInfo.countdown || gapTime > rewardInfo.countdown * 0.80 || timeLeft <= 1)) {
                if (callback != null) {
                    callback.onStayTimeReached(component);
                }
                // Cancels and re-posts the delayed task so it runs delayMillis after this resume
                // rather than on its earlier schedule.
                if (delayedTask != null && rewardInfo.delayMillis > 0) {
                    ThreadManager.removeRunnable(delayedTask);
                    ThreadManager.postDelayed(2, delayedTask, rewardInfo.delayMillis);
                }
            } else {
                // Type 2 restarts from the full countdown after a short absence. Other types
                // subtract the accumulated gap from the full countdown, so with countdown 10, a 6 s
                // absence leaves 4.
                if (rewardInfo != null && rewardInfo.countdownType == 2) {
                    timeLeft = rewardInfo.countdown;
                } else if (rewardInfo != null) {
                    timeLeft = (int) (rewardInfo.countdown - gapTime);
                }
                if (rewardInfo != null) {
                    updateCountdown(timeLeft, rewardInfo.getCountdownText());
                }
            }
            resumeCheck = false;
        }
    }

    @Override
    public int getTimeLeft() {
        return timeLeft;
    }

    @Override
    public void show() {
        super.show();
        component.showing = true;
        // Caches the hand icon the first time the card is shown, so onDetachedFromWindow and
        // showRewardReached can stop its animation.
        if (icon == null) {
            icon = findViewById(ResourceUtil.getViewId("noah_reward_click_tips_icon"));
        }
        ViewUtil2.startAnimation(icon);
    }

    @Override
    public void onStop() {
        // Only an armed check records leaving. Each stop overwrites clickTime, so the gap is
        // measured from the latest stop.
        if (!resumeCheck) {
            return;
        }
        stopped = true;
        clickTime = System.currentTimeMillis();
        Log.i("NoahComponent15", "onStop: mClickTime = " + clickTime);
    }

    @Override
    public boolean isActive() {
        if (getVisibility() == VISIBLE) {
            // 组件正在显示
            return true;
        }
        return super.isActive();
    }

    @Override
    public boolean isCountingDown() {
        // Counting ends once showRewardReached sets finished, even while the card is still
        // visible.
        return getVisibility() == VISIBLE && !finished;
    }

    @Override
    public int getComponentId() {
        return 15;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each return path calls onClickEventExit and trackViewOnClick, so every enter call is
        // matched.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (closeView == v) {
            close();
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        } else if (v == this) {
            // clickArea decides which areas count as an ad click. Below 2, taps on the root
            // outside the card are ignored, and 1 also ignores the container, leaving only the
            // CTA. With 0 the container and CTA count, and with 2 or more every area counts.
            if (this.component.clickArea < 2) {
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
        } else if (v == containerView) {
            if (this.component.clickArea == 1) {
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
        } else if (v == ctaContainerView) {
            // CTA clicks are tagged with the component id plus 2000 before the base click handling
            // runs.
            component.setClickId(component.componentId + 2000);
        }
        super.onClick(v);
        // A counted click cancels the pending delayed task.
        ThreadManager.removeRunnable(delayedTask);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (icon != null) {
            icon.clearAnimation();
        }
    }

    @Override
    public void onRewardReached() {
        super.onRewardReached();
        showRewardReached();
    }

    @Override
    public void enableResumeCheck() {
        resumeCheck = true;
    }

    /**
     * Sets finished, which makes onResume return early and isCountingDown false. The hand icon is
     * hidden only if show() has already cached it.
     */
    public final void showRewardReached() {
        // 显示顶部奖励背景
        View topContainer = findViewById(ResourceUtil.getViewId("noah_tips_v2_reward_top_bg"));
        topContainer.setVisibility(VISIBLE);
        countdownView.setText("恭喜获得奖励");

        // 修改 CTA 文案
        TextView ctaTipsTv = findViewById(ResourceUtil.getViewId("noah_reward_cta_tip_tv"));
        ctaTipsTv.setText("继续体验应用");

        // 隐藏关闭按钮
        if (closeView != null) {
            closeView.setVisibility(View.GONE);
        }

        // 隐藏弱模式说明
        if (weakModeTipView != null) {
            weakModeTipView.setVisibility(View.GONE);
        }

        // 隐藏手指图标
        if (icon != null) {
            icon.clearAnimation();
            icon.setVisibility(View.GONE);
        }

        // 调整容器高度
        setContainerHeight(320);
        finished = true;
    }

    /**
     * Chooses one of three layouts. Induce plus strong mode shows countdownText unformatted. Weak
     * mode shows the fixed weak-mode string plus a tip line with the formatted time, at 400 dp in
     * induce mode and 440 dp otherwise. Every other case, including a null bean, shows the
     * formatted text in the countdown line.
     */
    public final void updateCountdown(int countdown, String countdownText) {
        if (rewardInfo != null && rewardInfo.isInduceMode()) {
            if (rewardInfo.isStrongMode()) {
                countdownView.setText(countdownText);
            } else {
                countdownView.setText(ResourceUtil.getString("noah_hc_reward_tips_v2_click_weak_mode"));
                countdownView.setMaxLines(1);
                weakModeTipView.setVisibility(VISIBLE);
                weakModeTipView.setText(CommonUtil2.formatTime(countdownText, countdown));
                setContainerHeight(400);
            }
        } else if (rewardInfo != null && !rewardInfo.isStrongMode()) {
            countdownView.setText(ResourceUtil.getString("noah_hc_reward_tips_v2_click_weak_mode"));
            countdownView.setMaxLines(1);
            weakModeTipView.setVisibility(VISIBLE);
            setContainerHeight(440);
            weakModeTipView.setText(CommonUtil2.formatTime(countdownText, countdown));
        } else {
            countdownView.setText(CommonUtil2.formatTime(countdownText, countdown));
        }
    }

    @Override
    public void bindData(NoahRenderBean.ComponentsDTO componentsDTO) {
        super.bindData(componentsDTO);
        if (componentsDTO != null && componentsDTO.renderData != null) {
            this.renderData = componentsDTO.renderData;

            appNameView.setText(renderData.appName);
            titleView.setText(renderData.title);
            CommonUtil2.loadImage(appIconView, renderData.iconUrl);

            if (componentsDTO.componentBean instanceof RewardCountdownBean) {
                rewardInfo = (RewardCountdownBean) componentsDTO.componentBean;
                // Shows the tip template, with a default passed to getTips, using the full
                // countdown, and timeLeft then takes the same number. updateCountdown reads only
                // its arguments, so setting timeLeft afterwards changes nothing on screen.
                updateCountdown(rewardInfo.countdown, rewardInfo.getTips("点击跳转后停留'{time}秒'秒立即获奖"));
                timeLeft = rewardInfo.countdown;
                if (rewardInfo.isStrongMode()) {
                    closeView.setVisibility(GONE);
                    // The callback learns about strong mode at bind time, but only if a callback
                    // is already set.
                    if (callback != null) {
                        callback.onAction("action_strong_mode", componentsDTO);
                    }
                } else {
                    closeView.setVisibility(VISIBLE);
                }
                // An empty ctaText keeps the layout's default CTA label.
                if (!TextUtils.isEmpty(rewardInfo.ctaText)) {
                    ctaTextView.setText(rewardInfo.ctaText);
                }
            }
        }
    }

    @Override
    public DialogHandle buildDialog(Activity activity, final DialogFactory.DialogListener listener) {
        // The title is built from dialogTitle and timeLeft each time it is requested, so it
        // reflects the countdown at that moment. Button clicks and cancel go to the caller's
        // listener, and the dialog has no icon (-1) and no subtitle.
        return DialogFactory.createDialog(activity, new DialogFactory.DialogListener() {

            @Override
            public String getTitle() {
                if (rewardInfo != null) {
                    return CommonUtil2.formatTime(rewardInfo.dialogTitle, timeLeft).toString();
                }
                return "";
            }

            @Override
            public int getIconResId() {
                return -1;
            }

            @Override
            public void onDialogShow() {
            }

            @Override
            public void onButtonClick(boolean force) {
                listener.onButtonClick(force);
            }

            @Override
            public String getSubtitle() {
                return "";
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    @Override
    @Nullable
    public View getContentView() {
        // The component renders itself, so its content view is this view.
        return this;
    }
}
