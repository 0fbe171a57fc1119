/*
 * A single task ad card: it inflates a layout holding the app name, title, icon, button and a
 * clickable background, binds an AdResultItem, and renders the item's state as title and button
 * text. dispatchTouchEvent records touch-down coordinates, and onClick uses them to build the
 * click event. onClick reports click events, may hand the click to ClickResultHandler, and starts
 * a browse check by stamping clickTime. When the window becomes visible again,
 * onWindowVisibilityChanged compares the time away with the item's remaining browse time. It then
 * keeps counting, moves the item to state 3 and hands it to the listener, or asks the user to
 * install the app. Exposure is reported only while the attached and visible flags are both set.
 */
package com.norvabex.sspsdk.ssp.taskpage;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Constraints;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.internal.AdEventDispatcher;
import com.norvabex.sspsdk.internal.AdResultItem;
import com.norvabex.sspsdk.internal.AdStyleUtils;
import com.norvabex.sspsdk.internal.AppLauncher;
import com.norvabex.sspsdk.internal.ClickEvent;
import com.norvabex.sspsdk.internal.ClickEventBuilder;
import com.norvabex.sspsdk.internal.ClickResultHandler;
import com.norvabex.sspsdk.internal.ClickType;
import com.norvabex.sspsdk.internal.DensityUtils;
import com.norvabex.sspsdk.internal.LogDispatcher;
import com.norvabex.sspsdk.internal.LogTask;
import com.norvabex.sspsdk.internal.ReportKeys;
import com.norvabex.sspsdk.internal.TaskStateListener;
import com.norvabex.sspsdk.internal.ToastUtils;
import com.norvabex.sspsdk.internal.ViewUtils;
import com.norvabex.sspsdk.internal.VisibilityAwareLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Locale;

@NBSInstrumented
public class TaskAdItemView extends VisibilityAwareLayout {
    private final TextView appNameView;
    private final TextView titleView;
    private final QYNiceImageView iconView;
    private final TextView buttonView;
    private final View cardBgView;

    private TaskStateListener listener;
    private AdResultItem item;
    /**
     * visible is set through setVisible from the adapter's visibility scan, and attached by the
     * shown/hidden callbacks; reportExposure needs both to be true.
     */
    private boolean visible = false;
    private boolean attached = false;
    /**
     * Zero means no pending browse check. onClick sets an elapsed-realtime stamp, or 1 for a retry
     * from state 4, and onWindowVisibilityChanged consumes the stamp and resets it.
     */
    private long clickTime = 0;

    // 点击坐标
    private float downX = -999;
    /**
     * -999 marks coordinates not yet captured; each ACTION_DOWN overwrites them.
     */
    private float downY = -999;
    private float lastX = -999;
    private float lastY = -999;
    private float rawDownX = 0;
    private float rawDownY = 0;
    /**
     * Each card owns its own debouncer, so the 500 ms window applies per view rather than across
     * the list.
     */
    private final DebouncedClickListener clickListener = new DebouncedClickListener(this);

    public TaskAdItemView(@NonNull Context context) {
        this(context, null);
    }

    public TaskAdItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setLayoutParams(new Constraints.LayoutParams(
            Constraints.LayoutParams.MATCH_PARENT, Constraints.LayoutParams.WRAP_CONTENT));

        LayoutInflater.from(context).inflate(R.layout.qy_task_listitem_icon_pic, this, true);

        appNameView = findViewById(R.id.qy_app_name);
        titleView = findViewById(R.id.qy_app_title);
        iconView = findViewById(R.id.qy_app_icon);
        buttonView = findViewById(R.id.qy_app_button);
        cardBgView = findViewById(R.id.qy_card_bg);

        // Rounds the icon's corners with a 10 dp radius converted to pixels for the current screen
        // density.
        DensityUtils.setCornerRadius(iconView, (float) DensityUtils.dpToPx(context, 10.0f));
    }

    /**
     * Keeps a reference to the item itself, so updateState and onClick write state and
     * remainingMillis back into the same object the adapter holds. This must run before
     * updateState, onClick or reportExposure, which all dereference item.
     */
    public final void bindItem(AdResultItem item) {
        this.item = item;
        appNameView.setText(item.adData.appName);
        iconView.setImageUrl(item.adData.iconUrl);
        updateState(item.state);

        // Fixed-top items get no click handler on the background, so taps on them never reach
        // onClick through the debouncer.
        if (item.adData.isFixedTop()) {
            // 固定位，不添加点击事件
            cardBgView.setOnClickListener(null);
        } else {
            cardBgView.setOnClickListener(clickListener);
        }
    }

    public final void setListener(TaskStateListener listener) {
        this.listener = listener;
    }

    // 状态：2-浏览计时, 3-奖励下发中, 4-下发失败, 5-已完成
    public final void updateState(int state) {
        // States only move forward by AdStyleUtils.ordinal: a requested state ranking below the
        // current one returns without touching the views, while an equal rank is stored and
        // re-rendered.
        if (AdStyleUtils.ordinal(state) < AdStyleUtils.ordinal(item.state)) return;
        if (AdStyleUtils.ordinal(item.state) <= AdStyleUtils.ordinal(state)) item.state = state;

        // States 3, 4 and 5 get fixed titles. State 2 fills "%nrt" in countdownTemplate, and any
        // other state fills it in browseTemplate, with the remaining seconds rounded up:
        // remainingMillis 14200 gives ceil(14.2) = 15, so "15秒".
        titleView.setText(
            item.state == 2 ?
                item.countdownTemplate.replace("%nrt", (int) Math.ceil((double) item.remainingMillis / 1000) + "秒") :
                item.state == 3 ?
                    "进度奖励下发中" :
                    item.state == 5 ?
                        "任务已完成" :
                        item.state == 4 ?
                            "奖励下发失败点击重新领取" :
                            item.browseTemplate.replace("%nrt", (int) Math.ceil((double) item.remainingMillis / 1000) + "秒")
        );
        // States 5, 4 and 3 get fixed labels, and every other state shows the reward percent:
        // rewardPercent 5 gives "浏览 +5%".
        buttonView.setText(item.state == 5 ?
                "已完成" :
                        item.state == 4 ?
                                "领取奖励" :
                        item.state == 3 ?
                                "下发中" :
                                String.format(Locale.CHINA, "浏览 +%d%%", item.adData.rewardPercent)
        );
        // This tests the argument, but because lower-ranked states returned early, an argument of
        // 5 means item.state is now 5 as well.
        if (state == 5) buttonView.setAlpha(0.5f);
        else buttonView.setAlpha(1.0f);
    }

    @Override
    public final void onBecomeHidden() {
        attached = false;
    }

    @Override
    public final void onBecomeVisible() {
        // Becoming visible retries the exposure report, which covers a card the adapter already
        // marked visible before it was shown.
        attached = true;
        reportExposure();
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
        // Only a change to visible triggers a report; going invisible just clears the flag.
        if (visible) reportExposure();
    }

    // 同时满足展示与可见时上报曝光
    public final void reportExposure() {
        // Every call that finds both flags set reports again, so a card can send exposure more
        // than once as it scrolls in and out.
        if (attached && visible) {
            HashMap varsExp = new HashMap<>(4);
            // The payload carries the view's coordinate and its size as "width_height", for
            // example "1080_240".
            varsExp.put(ReportKeys.KEY_VIEW_COORDINATE, ViewUtils.getViewCoordinate(this));
            varsExp.put(ReportKeys.KEY_AD_VIEW_RECT, getWidth() + "_" + getHeight());
            AdEventDispatcher.getInstance()
                .handleAdEvent(12, item.adData, varsExp);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN updates these fields, and lastX/lastY receive the same down values.
        // Calling super afterwards keeps normal dispatch and click handling.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 记录按下时的坐标
            downX = ev.getX();
            downY = ev.getY();
            lastX = ev.getX();
            lastY = ev.getY();
            rawDownX = ev.getRawX();
            rawDownY = ev.getRawY();
        }

        return super.dispatchTouchEvent(ev);
    }

    public final void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // 构造点击事件
        ClickEventBuilder builder = new ClickEventBuilder();
        builder.clickType = ClickType.LIMIT_GRAPHIC;
        builder.sourceView = this;
        builder.downX = downX;
        builder.downY = downY;
        builder.lastX = lastX;
        builder.lastY = lastY;
        ClickEventBuilder screenBuilder = builder.setScreenCoordinate(rawDownX, rawDownY);
        screenBuilder.viewCoordinate = ViewUtils.getViewCoordinate(v);
        ClickEvent event = new ClickEvent(screenBuilder);

        // Two events are dispatched in this order before the install check and any jump, so they
        // are sent even when handling below returns early.
        AdEventDispatcher.getInstance()
            .handleAdEvent(21, item.adData, ViewUtils.buildClickParams(event, TaskAdItemView.this));
        AdEventDispatcher.getInstance()
            .handleAdEvent(19, item.adData, ViewUtils.buildClickParams(event, TaskAdItemView.this));

        // 没有安装应用
        boolean isInstalled = true;
        // For taskType 3, the package named by "apkName" in the extra params must be installed. If
        // it is not, a 4000 ms toast asks the user to install it and the log records the flag, but
        // processing continues.
        if (item.adData.taskType == 3
                && !AppLauncher.isAppInstalled(item.adData.getExtraParams().optString("apkName"))) {
            isInstalled = false;
            ToastUtils.show(getContext(), "需要您先安装应用，再打开浏览才能领取进度奖励。", 4000);
        }
        LogDispatcher.INSTANCE.submit(new LogTask("ssp_task_page",
                item.describe() + ", 点击, 应用安装：" + isInstalled, null));

        // 非固定位时执行点击跳转
        if (!item.adData.isFixedTop()) {
            // Only non-fixed-top items go through ClickResultHandler. A result of -1 ends the
            // click here without starting the browse check, and a result of 4 sends one more
            // event.
            int clickResult = ClickResultHandler.handleClick(
                    getContext(),
                    item.adData, event);
            if (clickResult == -1) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            if (clickResult == 4)
                AdEventDispatcher.getInstance()
                    .handleAdEvent(25, item.adData, null);
        }

        // 记录点击时间，返回页面时校验浏览时长
        if (AdStyleUtils.ordinal(item.state) <= 1) {
            if (AdStyleUtils.ordinal(item.state) <= AdStyleUtils.ordinal(2))
                item.state = 2;

            clickTime = SystemClock.elapsedRealtime();
        } else if (item.state == 4) {
            // 重新点击领奖励
            clickTime = 1;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Runs only when the window turns visible with a pending stamp. Example: remainingMillis
        // 15000 and 9000 ms away leaves 6000, so the card stays in state 2 with the new seconds
        // shown. Away 14500 ms leaves 500 < 1000, so the card moves to state 3 and the listener
        // receives the item.
        if (visibility == View.VISIBLE && clickTime != 0) {
            long counted = SystemClock.elapsedRealtime() - clickTime;
            // While the app is still missing, the card stays in state 2 without reducing
            // remainingMillis, so time spent away counts for nothing.
            if (item.adData.taskType == 3
                    && !AppLauncher.isAppInstalled(
                        item.adData.getExtraParams().optString("apkName"))) {
                // 应用仍未安装
                updateState(2);
                ToastUtils.show(getContext(), item.toastText, 2000);
                LogDispatcher.INSTANCE.submit(new LogTask("ssp_task_page", item.describe()
                        + ", double check.应用未安装", null));
            } else if (item.remainingMillis - counted < 1000) {
                // 已满足领取条件，后台校验
                updateState(3);
                // setListener must have been called before this path runs, since the listener is
                // dereferenced directly.
                listener.onResult(item);
                LogDispatcher.INSTANCE.submit(new LogTask("ssp_task_page", item.describe()
                        + ", checking", null));
            } else {
                // 更新剩余浏览时长
                item.remainingMillis -= counted;
                updateState(2);
                LogDispatcher.INSTANCE.submit(new LogTask("ssp_task_page", item.describe()
                        + ", check remaining" + item.remainingMillis, null));
                ToastUtils.show(getContext(), item.toastText, 2000);
            }

            // Clearing the stamp makes later visibility changes skip the check until the next
            // click.
            clickTime = 0;
        }
    }
}
