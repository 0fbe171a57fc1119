/*
 * Binds one ad's views to its play-state config. The config's click mode and tags become flags on
 * a new AdClickHandler, and those flags decide which views are visible, enabled and clickable.
 * That single handler is shared by every listener, runnable and callback made here. After the
 * views are set, it opens a touch dialog, schedules an exposure runnable, or does neither, then
 * hands the container a visibility callback.
 */
package com.oblatix;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 内容视图交互绑定器。
 * 绑定广告视图的点击和可见性回调。
 */
public abstract class AdViewBinder {

    public static void bindAd(Context context, AdContainer container, VideoData videoData, FrameLayout videoLayout, TextView clickBtn, LinearLayout openLayout, AdMarker adMarker) {
        AdConfig2 adConfig = null;
        AdClickHandler clickHandler = new AdClickHandler();

        // Nothing is bound when videoData is null. When only playState is null, the handler keeps
        // its initial flag values.
        if (videoData != null) {
            adConfig = videoData.playState;
            AdConfig2 adConfig2 = adConfig;
            if (adConfig2 != null) {
                // clickMode 为 0 或 2 时显示点击按钮
                clickHandler.clicked = (adConfig2.clickMode == 0 || adConfig2.clickMode == 2);
                // clickMode 为 1 或 2 时显示 openLayout
                clickHandler.locked = (adConfig2.clickMode == 1 || adConfig2.clickMode == 2);
                // Tag 5 sets busy. Tags 2 and 1 set ready and pending only when the config reports
                // open, so a config that is not open never enables the video area.
                List<Integer> tags = adConfig2.tags;
                clickHandler.busy = (tags != null && tags.contains(5));
                clickHandler.clickCount = adConfig2.clickType;

                boolean isOpened = adConfig2.isOpen();
                clickHandler.keepVisible = adConfig2.keepVisible;

                // 已打开且 tags 包含 2 时视频区域可点击
                clickHandler.ready = isOpened && adConfig2.tags != null && adConfig2.tags.contains(2);
                clickHandler.pending = isOpened && adConfig2.tags != null && adConfig2.tags.contains(1);
            }

            // Creation time is captured once, before any dialog or callback exists, and handed to
            // them as their common start point.
            long adCreateTime = System.currentTimeMillis();
            // The id comes from videoData.hashCode() and is passed to every listener created
            // below, so they all report under one id.
            String adId = String.valueOf(videoData.hashCode());

            if (clickBtn != null) {
                if (AdManager.instance != null) {
                    AdTracker3.track(videoLayout, clickBtn, null);
                }

                // INVISIBLE keeps the button's space in the layout, while openLayout uses GONE.
                // For example, clickMode 1 hides the button but shows openLayout.
                clickBtn.setVisibility(clickHandler.clicked ? View.VISIBLE : View.INVISIBLE);
                clickBtn.setOnClickListener(new AdClickListener(clickHandler, container, videoData, adId, adMarker, openLayout));
            }

            if (videoLayout != null) {
                if (AdManager.instance != null) {
                    AdTracker3.track(videoLayout, videoLayout, clickBtn);
                }

                // The video area stays disabled and gets no click listener unless ready is set.
                videoLayout.setEnabled(clickHandler.ready);
                if (clickHandler.ready) {
                    videoLayout.setOnClickListener(new AdDelayedClickListener(clickHandler, container, videoData, adId, adMarker, openLayout));
                }
            }

            if (openLayout != null) {
                openLayout.setVisibility(clickHandler.locked ? View.VISIBLE : View.GONE);
            }

            // With clickCount 1 a dialog opens immediately. Otherwise the exposure runnable is
            // posted after the config's countdown delay.
            if (clickHandler.isClickAllowed(adConfig)) {
                if (1 == clickHandler.clickCount) {
                    TouchSpec touchSpec = TouchSpec.fromState(adId, true, adConfig);
                    AdDialogLauncher.launch(context, new AdTouchListener(clickHandler, openLayout, touchSpec, adCreateTime, container, videoData, adId, adConfig, true, adMarker), touchSpec);
                } else if (adConfig != null) {
                    // The runnable is created lazily, and any earlier post is removed first, so at
                    // most one post from here is pending on the main handler.
                    if (clickHandler.pendingRunnable == null) {
                        clickHandler.pendingRunnable = new AdExposureRunnable(clickHandler, adConfig, clickBtn);
                    }
                    clickHandler.mainHandler.removeCallbacks(clickHandler.pendingRunnable);
                    clickHandler.mainHandler.postDelayed(clickHandler.pendingRunnable, adConfig.getCountdownDelay());
                }
            } else if (clickHandler.busy || clickHandler.pending) {
                // When clicks are not allowed but busy or pending holds, the dialog opens with the
                // false flag instead.
                TouchSpec touchSpec = TouchSpec.fromState(adId, false, adConfig);
                AdDialogLauncher.launch(context, new AdTouchListener(clickHandler, openLayout, touchSpec, adCreateTime, container, videoData, adId, adConfig, false, adMarker), touchSpec);
            }

            // The container later drives AdLoader2 on visibility changes, using the same handler,
            // id and creation time.
            if (container != null) {
                container.setVisibilityChanged(new AdLoader2(clickHandler, adConfig, context, videoData, container, openLayout, adMarker, adId, adCreateTime));
            }
        }
    }
}
