/*
 * Shows a reward prompt panel that asks the user to click through, leave, and stay away for a
 * countdown before a reward is granted. bindData fills the app name, title, icon and tip text and
 * reads the countdown settings from a RewardComponentBean. Timing follows a fixed order: onLeave
 * arms isOnResume, onStop stamps clickTime, then onResume turns the time away into gapTime and
 * calls updateTimeLeft, which either reports the countdown as finished or redraws the tip. For
 * reward dialog type 2, the time away comes from a host parameter, and the host can also report
 * the reward directly. onRewarded switches to the rewarded layout and sets finished, so later
 * resumes do nothing.
 */
package com.elravo.sdk.render.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.elravo.adn.base.utils.DisplayUtil;
import com.elravo.api.IAdCommonParamProvider;
import com.elravo.baseutil.ValueUtil;
import com.elravo.common.ThreadManager;
import com.elravo.logger.util.RunLog;
import com.elravo.sdk.business.engine.CommonParamHelper;
import com.elravo.sdk.download.manager.view.roundimageview.RoundedImageView;
import com.elravo.sdk.render.component.bean.ComponentBean;
import com.elravo.sdk.render.component.bean.RewardComponentBean;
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
public class RewardClickTipsComponent extends BaseComponent {

    /**
     * Wall-clock millis stamped in onStop; while zero or less, onResume treats the user as never
     * having left after a click.
     */
    public long clickTime;
    /**
     * Seconds counted as spent away; calculateGapTime adds to it or replaces it depending on
     * countdownMode.
     */
    public long gapTime;
    /**
     * Set by onStop and cleared by onResume, so the time away is added once per stop.
     */
    public boolean isStop;
    /**
     * Armed by onLeave and cleared after onResume has updated the countdown; onStop and onResume
     * both ignore events while it is false.
     */
    public boolean isOnResume;
    /**
     * Set once the rewarded state is shown; it stops onResume from touching the countdown and
     * makes isRewardPending false.
     */
    public boolean finished;

    public ComponentData renderData;
    public RewardComponentBean rewardInfo;
    public RoundedImageView appIconView;
    public final TextView appNameView;
    public final TextView titleView;
    public final TextView countdownView;
    public final View closeView;
    public final View containerView;
    public final TextView weakModeTipView;

    public View clickIcon;
    public TextView realNameTipView;

    public final View ctaContainerView;
    public final TextView ctaView;

    /**
     * Stays -1 until bindData copies countdownSeconds into it.
     */
    public int timeLeft = -1;

    /**
     * Inflates the layout into this view and registers this as click listener for close, CTA,
     * container and the panel itself, so onClick tells them apart by identity.
     */
    public RewardClickTipsComponent(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("noah_adn_reward_component_22"), this);

        View tipsBg = findViewById(ResourceUtil.getId("noah_tips_v2_reward_top_bg"));
        tipsBg.setBackground(ResourceUtil.getDrawable("noah_click_tips_v2_reward_bg"));
        ImageView iconImageView = findViewById(ResourceUtil.getId("noah_reward_click_tips_icon"));
        iconImageView.setImageDrawable(ResourceUtil.getDrawable("noah_click_tips_v2_hand"));

        appNameView = findViewById(ResourceUtil.getId("noah_reward_click_tips_app_name"));
        titleView = findViewById(ResourceUtil.getId("noah_reward_click_tips_title"));
        countdownView = findViewById(ResourceUtil.getId("noah_reward_click_tips_v2_countdown"));

        closeView = findViewById(ResourceUtil.getId("noah_reward_click_tips_close"));
        closeView.setOnClickListener(this);

        appIconView = findViewById(ResourceUtil.getId("noah_reward_click_tips_app_icon"));
        appIconView.setCornerRadius(DisplayUtil.dip2px(getContext(), 54f));

        containerView = findViewById(ResourceUtil.getId("noah_reward_click_tips_v2_container"));
        containerView.setBackground(ResourceUtil.getDrawable("noah_click_tips_v2_bg"));

        weakModeTipView = findViewById(ResourceUtil.getId("noah_reward_click_tips_v2_weak_mode_tip"));
        ctaContainerView = findViewById(ResourceUtil.getId("noah_reward_cta_tip_container"));
        ctaContainerView.setOnClickListener(this);
        ctaView = findViewById(ResourceUtil.getId("noah_reward_cta_tip_tv"));
        realNameTipView = findViewById(ResourceUtil.getId("noah_reward_real_name_tip"));
        if (null != realNameTipView) {
            Drawable errorDrawable = ResourceUtil.getDrawable("noah_hc_rewardvideo_attention");
            if (null != errorDrawable) {
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // 14dp square first or the icon would not size properly.
                int size = DisplayUtil.dip2px(getContext(), 14f);
                errorDrawable.setBounds(0, 0, size, size);
                realNameTipView.setCompoundDrawables(errorDrawable, null, null, null);
            }
        }

        containerView.setOnClickListener(this);
        setOnClickListener(this);
        // The panel stays hidden until the owning code makes it visible.
        setVisibility(GONE);
    }

    /**
     * Takes dp, not pixels: 360 becomes dip2px(360) for the current density.
     */
    private void setContainerHeight(int height) {
        ViewGroup.LayoutParams params = containerView.getLayoutParams();
        params.height = DisplayUtil.dip2px(getContext(), height);
        containerView.setLayoutParams(params);
    }

    /**
     * Any non-Long result, including null, counts as zero game time.
     */
    private long getGameLastTimeFromCallback() {
        Object result = CommonParamHelper.getParam(
                IAdCommonParamProvider.AppCommonParamsMethod.GET_MINI_GAME_ACTIVE_TIME.toString());
        if (result instanceof Long) {
            return (long) result;
        }
        return 0;
    }

    /**
     * 展示获得奖励的状态
     */
    private void showRewardedState() {
        // 修改倒计时文本和CTA显示
        findViewById(ResourceUtil.getId("noah_tips_v2_reward_top_bg")).setVisibility(VISIBLE);
        countdownView.setText("恭喜获得奖励");
        TextView ctaView = findViewById(ResourceUtil.getId("noah_reward_cta_tip_tv"));
        ctaView.setText("继续体验应用");

        // 隐藏关闭按钮
        if (closeView != null) {
            closeView.setVisibility(View.GONE);
        }

        if (weakModeTipView != null) {
            weakModeTipView.setVisibility(View.GONE);
        }

        // 点击提示icon动画不可见
        if (clickIcon != null) {
            clickIcon.clearAnimation();
            clickIcon.setVisibility(View.GONE);
        }
        // The real-name tip row adds 40dp, so the rewarded layout is 360dp with it and 320dp
        // without.
        setContainerHeight(realNameTipView.getVisibility() == VISIBLE ? 360 : 320);
        finished = true;
    }

    @Override
    public boolean canClose() {
        // Strong mode can never be closed here, whatever the base class allows.
        if (rewardInfo != null && rewardInfo.isStrongMode()) {
            return false;
        }
        return super.canClose();
    }

    @Override
    public void onPause() {
        super.onPause();
        componentInfo.isShowing = false;
    }

    @Override
    public void onResume() {
        if (finished) {
            return;
        }
        // Setting the gap to the full countdown makes isCountdownFinished true, so a reward
        // reported by the host ends the countdown however long the user was away.
        if (checkGameRewardFromHost()) {
            gapTime = rewardInfo.countdownSeconds;
            updateTimeLeft();
            return;
        }
        // A plain resume not preceded by onLeave leaves the countdown untouched.
        if (!isOnResume) {
            return;
        }
        if (clickTime <= 0) {
            RunLog.i("NoahComponent22", "onResume: no click check ");
            return;
        }
        // Without an onStop since the last resume, no new time away is added and the existing
        // gapTime is reused.
        if (isStop) {
            calculateGapTime();
            isStop = false;
        }
        Log.i("NoahComponent22", "onResume: gapTime = " + gapTime + " mTimeLeft=" + timeLeft);
        // Clearing the flag means the user must leave through a click again before another resume
        // can move the countdown.
        if (isOnResume) {
            updateTimeLeft();
            isOnResume = false;
        }
    }

    @Override
    public int getTimeLeft() {
        return timeLeft;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        componentInfo.isShowing = true;

        // 启动点击提示icon动画
        if (clickIcon == null) {
            clickIcon = findViewById(ResourceUtil.getId("noah_reward_click_tips_icon"));
        }
        // Restarts the hand icon animation every time the panel becomes visible; it is cleared on
        // detach or reward.
        ViewUtil2.startIconAnimation(clickIcon);
    }

    @Override
    public void onStop() {
        // Only a stop following onLeave counts, so ordinary backgrounding does not start timing;
        // each such stop overwrites clickTime.
        if (!isOnResume) {
            return;
        }
        isStop = true;
        clickTime = System.currentTimeMillis();
        Log.i("NoahComponent22", "onStop: mClickTime = " + clickTime);
    }

    @Override
    public boolean isActive() {
        if (getVisibility() == VISIBLE) {
            return true;
        }
        return super.isActive();
    }

    @Override
    public boolean isRewardPending() {
        return getVisibility() == VISIBLE && !finished;
    }

    /**
     * Every exit path calls onClickEventExit and trackViewOnClick so they pair with the enter
     * call.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Close only hides the panel and never reaches super.onClick.
        if (closeView == v) {
            setVisibility(GONE);
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        if (this == v) {
            // clickArea below 2 makes taps on the panel background inert; with clickArea 1
            // container taps are inert as well, while CTA taps always pass.
            if (componentInfo.clickArea < 2) {
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
        } else if (containerView == v) {
            if (componentInfo.clickArea == 1) {
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
        } else if (ctaContainerView == v) {
            // Marks the click as coming from the CTA by offsetting the component id by 2000.
            componentInfo.setClickId(componentInfo.componentId + 2000);
        }

        super.onClick(v);
        // 删除runnable
        ThreadManager.removeRunnable(delayedRunnable);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (clickIcon != null) {
            clickIcon.clearAnimation();
        }
    }

    @Override
    public void onRewarded() {
        super.onRewarded();
        showRewardedState();
    }

    @Override
    public void onLeave() {
        isOnResume = true;
    }

    /**
     * Asked only for reward dialog type 2, and true only when the host returns a Boolean true.
     */
    public final boolean checkGameRewardFromHost() {
        if (rewardInfo != null && rewardInfo.rewardDialogType == 2) {
            Object result = CommonParamHelper.getParam(
                    IAdCommonParamProvider.AppCommonParamsMethod.NOTIFY_MINI_GAME_REWARD.toString());
            if (result instanceof Boolean && (Boolean) result) {
                Log.i("NoahComponent22", "checkGameRewardFromHost: game reward received from host");
                return true;
            }
        }
        return false;
    }

    public final boolean isCountdownFinished() {
        // Finished once time away reaches the countdown or timeLeft drops to 1 or less; e.g.
        // countdownSeconds 15 with gapTime 15 is finished. Without rewardInfo it is never
        // finished.
        return rewardInfo != null && (gapTime >= rewardInfo.countdownSeconds || timeLeft <= 1);
    }

    /**
     * The finished branch notifies the callback but leaves timeLeft as it was; otherwise timeLeft
     * is recomputed and the tip redrawn.
     */
    public final void updateTimeLeft() {
        if (isCountdownFinished()) {
            if (callback != null) {
                callback.onCountdownFinished(componentInfo);
            }
            if (delayedRunnable != null && rewardInfo.finishDelayMillis > 0) {
                // Removing first keeps a single pending copy of the runnable when this runs more
                // than once.
                ThreadManager.removeRunnable(delayedRunnable);
                ThreadManager.postDelayed(2, delayedRunnable, rewardInfo.finishDelayMillis);
            }
        } else if (rewardInfo != null) {
            // In mode 2, timeLeft stays at the full countdown and only gapTime can end it;
            // otherwise 15 seconds minus 6 away leaves 9.
            if (rewardInfo.countdownMode == 2) {
                timeLeft = rewardInfo.countdownSeconds;
            } else {
                timeLeft = (int) (rewardInfo.countdownSeconds - gapTime);
            }
            updateTipText(timeLeft, rewardInfo.getTipsText());
        }
    }


    public final void calculateGapTime() {
        long elapsedSeconds;
        // Dialog type 2 measures with the host's reported game active time in millis instead of
        // the wall clock since clickTime.
        if (rewardInfo != null && rewardInfo.rewardDialogType == 2) {
            long gameLastTimeMillis = getGameLastTimeFromCallback();
            // floorDiv drops partial seconds: 6999 ms counts as 6 seconds.
            elapsedSeconds = Math.floorDiv(gameLastTimeMillis, 1000);
            Log.i("NoahComponent22", "DialogType = 2" + gapTime + " elapsedSeconds=" + elapsedSeconds);
        } else {
            elapsedSeconds = Math.floorDiv(System.currentTimeMillis() - clickTime, 1000);
        }
        Log.i("NoahComponent22", "onResume: mGapTime = " + gapTime + " elapsedSeconds=" + elapsedSeconds + " rewardDialogType:" + (rewardInfo != null ? rewardInfo.rewardDialogType : "null"));
        // Mode 2 keeps only the latest measurement; other modes add each trip, so 4s and then 7s
        // away give 11.
        if (rewardInfo != null && rewardInfo.countdownMode == 2) {
            gapTime = elapsedSeconds;
        } else {
            gapTime += elapsedSeconds;
        }
    }


    /**
     * Weak mode puts a fixed weak-mode string in countdownView, shows the secondary tip and uses
     * 400dp; strong mode, or no bean, shows the tip in countdownView at 360dp. Fixed tips skip the
     * {time} formatting.
     */
    private void updateTipText(int time, String tipsText) {
        int height = 400;
        if (rewardInfo != null && rewardInfo.hasFixedTips()) {
            if (!rewardInfo.isStrongMode()) {
                countdownView.setText(ResourceUtil.getString("noah_hc_reward_tips_v2_click_weak_mode"));
                countdownView.setMaxLines(1);
                weakModeTipView.setVisibility(VISIBLE);
            } else {
                countdownView.setText(tipsText);
                height = 360;
            }
        } else {
            if (rewardInfo != null && !rewardInfo.isStrongMode()) {
                countdownView.setText(ResourceUtil.getString("noah_hc_reward_tips_v2_click_weak_mode"));
                countdownView.setMaxLines(1);
                weakModeTipView.setVisibility(VISIBLE);
                // In weak mode the formatted countdown goes into the secondary line instead of the
                // main one.
                weakModeTipView.setText(CommonUtil2.formatCountdownText(tipsText, time));
            } else {
                countdownView.setText(CommonUtil2.formatCountdownText(tipsText, time));
                height = 360;
            }
        }
        // Adds 40dp when the real-name tip row is showing, e.g. 400 becomes 440.
        setContainerHeight(realNameTipView.getVisibility() == VISIBLE ? height + 40 : height);
    }


    @Override
    public void bindData(NoahRenderBean.ComponentsDTO componentsDTO) {
        super.bindData(componentsDTO);

        // Without renderData nothing is bound; the reward settings are read only when the bean is
        // a RewardComponentBean.
        if (componentsDTO != null && componentsDTO.renderData != null) {
            this.renderData = componentsDTO.renderData;
            appNameView.setText(renderData.appName);
            titleView.setText(renderData.title);
            CommonUtil2.loadImage(appIconView, renderData.iconUrl);
            ComponentBean component = componentsDTO.componentBean;
            if (component instanceof RewardComponentBean) {
                RewardComponentBean bean = (RewardComponentBean) component;
                this.rewardInfo = bean;
                // The real-name tip appears only when its flag is set and the dialog type is 2,
                // which also decides the extra 40dp in later height updates.
                if (ValueUtil.isTrue(rewardInfo.realNameTipFlag) && rewardInfo.rewardDialogType == 2) {
                    realNameTipView.setVisibility(VISIBLE);
                } else {
                    realNameTipView.setVisibility(GONE);
                }
                // The first tip uses the full countdown, and the fallback template carries a
                // {time} placeholder for formatCountdownText.
                updateTipText(bean.countdownSeconds, bean.getTipsTextOrDefault("点击跳转后停留'{time}秒'秒立即获奖"));
                // timeLeft starts at the full countdown, so a countdown of 1 or less counts as
                // finished on the first update.
                timeLeft = rewardInfo.countdownSeconds;
                // Strong mode hides the close button and tells the callback so the host can react.
                if (rewardInfo.isStrongMode()) {
                    closeView.setVisibility(View.GONE);
                    if (callback != null) {
                        callback.onAction("action_strong_mode", componentsDTO);
                    }
                } else {
                    closeView.setVisibility(VISIBLE);
                }
                // An empty ctaText keeps the label from the layout.
                if (!TextUtils.isEmpty(rewardInfo.ctaText)) {
                    ctaView.setText(rewardInfo.ctaText);
                }
            }
        }
    }

    @Override
    public DialogHandle createDialog(Activity activity, DialogFactory.DialogListener listener) {
        // Wraps the caller's listener: only close and cancel are forwarded, and the title is
        // filled from dialogTitle with the current timeLeft.
        return DialogFactory.createRewardDialog(activity, new DialogFactory.DialogListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClose(boolean isReward) {
                listener.onClose(isReward);
            }

            @Override
            public int getIconResId() {
                return -1;
            }

            @Override
            public String getTitle() {
                if (rewardInfo != null) {
                    return CommonUtil2.formatCountdownText(rewardInfo.dialogTitle, timeLeft).toString();
                }
                // No bound reward info means an empty title.
                return "";
            }

            @Override
            public String getContent() {
                return "";
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    @Override
    public int getComponentId() {
        return 22;
    }

    @Nullable
    @Override
    public View getContentView() {
        // The component is itself the view to show.
        return this;
    }
}
