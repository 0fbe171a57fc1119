/*
 * Shows a modal exit prompt over a reward ad that lets the user keep watching, close the ad, or
 * tap the ad's icon, text or conversion button. The caller must fill the public fields, above all
 * style, adData and reporter, before the dialog is shown, because onCreate reads them to pick a
 * layout and fill the button titles and the message. The message can embed the seconds still to
 * watch, which remainingSeconds sums over the rest of the ad group. onClick puts the touch
 * coordinates recorded in dispatchTouchEvent and the time since onCreate into a ClickEvent, hands
 * it to reporter.callback and then dismisses.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.internal.AdContainerData;
import com.norvabex.sspsdk.internal.AdData;
import com.norvabex.sspsdk.internal.ClickEvent;
import com.norvabex.sspsdk.internal.ClickEventBuilder;
import com.norvabex.sspsdk.internal.ClickType;
import com.norvabex.sspsdk.internal.ExitReporter;
import com.norvabex.sspsdk.internal.JsonUtils2;
import com.norvabex.sspsdk.internal.UrlDownloadUtils;
import com.norvabex.sspsdk.internal.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/** Reward exit dialog. */
@NBSInstrumented
public final class RewardExitDialog extends Dialog implements View.OnClickListener {
    /**
     * Position in the ad group's list from which remainingSeconds counts later ads; with the
     * default of 1, the entry at index 0 is skipped.
     */
    public int startIndex = 1;
    /**
     * Prefix for every reported event name, giving for example edg_close, edg_close_ad, edg_button
     * or edg_graphic.
     */
    public String eventPrefix = "edg";

    public AdContainerData style;
    public AdData adData;
    public ExitReporter reporter;

    /**
     * Seconds of the current ad already played; remainingSeconds subtracts this from the current
     * ad's length.
     */
    public int realPlayTime = 0;
    // 激励广告的样式
    public int styleType = 0;
    /**
     * In onCreate, styleType 1 switches this to the icon layout and an exitDialogStyle of 1
     * switches it to the gold layout; styleType 4 only restyles the background and image.
     */
    public int layoutResId = R.layout.qy_layout_exit_dialog_no_icon;

    /**
     * Elapsed-realtime stamp taken in onCreate; onClick reports the milliseconds since then.
     */
    public long showTime;

    public RewardExitDialog(AppCompatActivity context) {
        super(context, R.style.qy_custom_dialog_style);
    }

    /** Gets countdown value to insert. */
    public final int remainingSeconds() {
        // With rewardType 2 each ad is measured by videoDuration divided by 1000 using integer
        // division; any other type uses getPlayDuration.
        int reward = adData.config.rewardInfo.rewardType;
        int sum = 0;
        if (null != adData.adGroup.ads) {
            // Adds the full length of every ad from startIndex to the end of the list; a null list
            // adds nothing, leaving only the current ad's remainder.
            for (int index = startIndex; index < adData.adGroup.ads.size(); index++) {
                AdData nextAd = (AdData) adData.adGroup.ads.get(index);
                int duration =
                        reward == 2 ? nextAd.videoDuration / 1000 : nextAd.getPlayDuration();
                sum += duration;
            }
        }
        // The current ad counts only its unplayed part, floored at 0. With rewardType 2, later ads
        // of 30000 and 20000 ms, a current videoDuration of 15000 and realPlayTime 6, the sum is
        // 30 + 20 = 50 and the remainder is max(15 - 6, 0) = 9, so 59 is returned. With
        // realPlayTime 20 the remainder is 0 and 50 is returned.
        int durationSeconds =
                reward == 2
                        ? Math.max(this.adData.videoDuration / 1000 - realPlayTime, 0)
                        : Math.max(this.adData.getPlayDuration() - realPlayTime, 0);
        return sum + durationSeconds;
    }

    /**
     * -999 marks that no touch-down has been recorded yet.
     */
    public float firstDownX = -999.0f;
    public float firstDownY = -999.0f;
    public float lastUpX = -999.0f;
    public float lastUpY = -999.0f;
    public int lastDownX;
    public int lastDownY;

    /** Records the touch-down position before dispatching the event. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is recorded. The view-relative point seeds both the first-down and
        // last-up pairs, and the raw screen point, truncated to int, later becomes rawPosition in
        // the form x_y.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            firstDownX = ev.getX();
            firstDownY = ev.getY();
            lastUpX = ev.getX();
            lastUpY = ev.getY();
            lastDownX = (int) ev.getRawX();
            lastDownY = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Without a reporter the click is ignored and the dialog stays open, though the
        // instrumentation exit and tracking calls still run.
        if (null == reporter) {
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        final int id = view.getId();
        ClickEventBuilder builder = new ClickEventBuilder();
        // The duration is the number of milliseconds since onCreate stamped showTime.
        builder.duration = SystemClock.elapsedRealtime() - showTime;
        ClickEvent event = new ClickEvent(builder);
        if (id == R.id.qy_dialog_positive_btn) { // 正向按钮：继续看广告
            event.clickType = ClickType.FUNCTIONAL_BTN;
            event.eventName = eventPrefix + "_close";
            reporter.callback.onExitDialogClick(event);
            dismiss();
        } else if (id == R.id.qy_dialog_negative_btn) { // 负向按钮：关闭广告
            event.clickType = ClickType.FUNCTIONAL_BTN;
            event.eventName = eventPrefix + "_close_ad";
            reporter.callback.onExitDialogClick(event);
            dismiss();
            reporter.callback.closeAd();
        } else {
            event.clickType = ClickType.REWARD_EXIT_DIALOG;
            event.clickView = view;
            event.eventName = eventPrefix + ((id == R.id.qy_dialog_conversion_btn) ? "_button" : "_graphic");
            event.setTouchPoints(firstDownX, firstDownY, lastUpX, lastUpY);
            event.rawPosition = lastDownX + "_" + lastDownY;
            event.viewInfo = ViewUtils.getViewInfo(view);
            reporter.callback.onExitDialogClick(event);
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTime = SystemClock.elapsedRealtime();
        // The layout is chosen before setContentView inflates it. exitDialogStyle 1 takes
        // precedence and also forces styleType to 2; otherwise styleType 1 picks the icon layout,
        // and any other value keeps the no-icon default.
        if (adData != null) {
            if (adData.exitDialogStyle == 1) {
                styleType = 2;
                layoutResId = R.layout.qy_layout_exit_dialog_gold;
            } else if (styleType == 1) {
                layoutResId = R.layout.qy_layout_exit_dialog_with_icon;
            }
        }
        setContentView(layoutResId);

        // The window covers the whole screen with its content centred, and everything behind it is
        // dimmed by 0.8.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.dimAmount = 0.8f;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        // Neither the back key nor an outside touch closes the dialog, so it ends only through
        // onClick's dismiss calls or a dismiss from outside this class.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        TextView confirmButton = findViewById(R.id.qy_dialog_positive_btn);
        if (null != confirmButton) {
            confirmButton.setOnClickListener(this);
            // style must be non-null here; an empty title keeps the layout's own text.
            String buttonTitle = style.title;
            if (!TextUtils.isEmpty(buttonTitle)) {
                confirmButton.setText(buttonTitle);
            }
        }
        TextView cancelButton = findViewById(R.id.qy_dialog_negative_btn);
        if (null != cancelButton) {
            cancelButton.setOnClickListener(this);
            String buttonTitle = style.subtitle;
            if (!TextUtils.isEmpty(buttonTitle)) {
                cancelButton.setText(buttonTitle);
            }
        }
        QYNiceImageView clientLogoView = findViewById(R.id.qy_dialog_icon);
        if (null != clientLogoView) {
            String clientLogoUrl = adData.appIconUrl;
            if (!TextUtils.isEmpty(clientLogoUrl)) {
                clientLogoView.setImageUrl(clientLogoUrl);
                // The icon becomes clickable only when an icon URL is present.
                clientLogoView.setOnClickListener(this);
            }
        }
        TextView ctaButton = findViewById(R.id.qy_dialog_conversion_btn);
        if (null != ctaButton) {
            String buttonTitle = style.title;
            if (!TextUtils.isEmpty(buttonTitle)) {
                // The conversion button reuses style.title with %erc replaced by the reward count,
                // so Watch %erc more with rewardCount 3 shows Watch 3 more; without a title it
                // falls back to the ad's own button text.
                buttonTitle = buttonTitle.replace("%erc", "" + adData.rewardCount);
                ctaButton.setText(buttonTitle);
            } else {
                buttonTitle = adData.getButtonText();
                ctaButton.setText(buttonTitle);
            }
            ctaButton.setOnClickListener(this);
        }
        TextView adAppInfo = findViewById(R.id.qy_dialog_detail);
        JSONObject jsonObject = adData.getCreativeJson();
        // optString yields an empty string when the creative JSON has no title, so the detail view
        // is then blank but still clickable.
        String appInfoContent = jsonObject.optString("title");
        if (null != adAppInfo) {
            adAppInfo.setText(appInfoContent);
            adAppInfo.setOnClickListener(this);
        }

        // Style 4 swaps in the reward background and a large gift image stretched with FIT_XY.
        if (styleType == 4) {
            ViewGroup rl = findViewById(R.id.qy_exit_dialog_background);
            if (null != rl) {
                rl.setBackgroundResource(R.drawable.qy_bg_reward_exit_dialog);
            }

            ImageView img = findViewById(R.id.qy_dialog_img);
            if (null != img) {
                img.setImageResource(R.drawable.qy_lg_gift_box_big_2);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }

        // Builds the message. A non-empty rewardInfo.exitTips overrides the ad's default tips, and
        // any exception here is swallowed so the dialog still shows without its message.
        try {
            TextView tv = findViewById(R.id.qy_dialog_msg);
            String defaultTips = adData.defaultExitTips;
            if (!TextUtils.isEmpty(adData.config.rewardInfo.exitTips)) {
                defaultTips = adData.config.rewardInfo.exitTips;
            }
            UrlDownloadUtils.postSetText(getContext(), tv, adData.config.messageStyle);
            ArrayList<?> items = style.items;
            // Non-empty style.items take precedence over the tip string; JsonUtils2.format fills
            // %cd with remainingSeconds, %erc with the reward count and %nrt with a fixed
            // zero-seconds text.
            if (null != items && !items.isEmpty()) {
                // Replace material-related tips.
                HashMap<String, String> replace = new HashMap<>();
                replace.put("%cd", remainingSeconds() + "");
                replace.put("%erc", adData.rewardCount + "");
                replace.put("%nrt", "0秒");
                tv.setText(JsonUtils2.format(style.items, replace));
            } else if (!TextUtils.isEmpty(defaultTips)) {
                // Plain tips get only %cd and %erc replaced, so with 59 seconds left and
                // rewardCount 2, Watch %cd s for %erc more becomes Watch 59 s for 2 more.
                defaultTips = defaultTips.replace("%cd", remainingSeconds() + "");
                defaultTips = defaultTips.replace("%erc", adData.rewardCount + "");
                tv.setText(defaultTips);
            }
        } catch (Exception e) {
            // ignore exception
        }
    }

    /** Dispatches method on start. */
    @Override
    public void onStart() {
        super.onStart();
    }

    /** A notification called when the {@code hasFocus} changes. */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time focus returns, the navigation and status bars are hidden again in sticky
        // immersive mode, so a swipe shows them only briefly.
        if (hasFocus) {
            final Window window = getWindow();
            if (null != window) {
                window.getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }
}
