/*
 * Shows a shake icon above two lines of white hint text, and turns a device shake into the
 * configured callback. Each shake reported by the ShakeDetector first goes through
 * TriggerRegistry.tryTrigger for the current ad position and frequency limit. The callback then
 * runs only if at least half the view's measured height is visible. Attach and focus gain call
 * resume, while detach and focus loss call pause; these register or unregister the position and
 * start or stop the detector and icon. onMeasure caps the size, sizes the icon and searches for
 * the largest text size that fits both lines beneath it.
 */
package com.oblatix.ads.open.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.helper.DisplayUtils;
import com.oblatix.ads.trigger.ShakeDetector;
import com.oblatix.ads.trigger.TriggerRegistry;

/**
 * 摇一摇提示视图：摇动图标与两行提示文字。
 */
public class StarsShakeHintView extends ViewGroup {

    /**
     * Set to null by release; pause and resume then skip both the registry and the detector.
     */
    public ShakeDetector shakeDetector;

    /**
     * While this is still "default", pause and resume leave the registry alone; configure and
     * release still pass it.
     */
    public String adPosition = "default"; //默认位置
    public int frequencyLimit = 10; //频控
    /**
     * Set by the attach and detach callbacks; it decides whether configure touches the registry.
     */
    public boolean attachedToWindow = false;

    /**
     * 配置摇一摇事件
     *
     * @param position  广告位
     * @param frequency 频控
     * @param shake     摇一摇参数
     * @param listener  事件回调
     */
    public void configure(String position, int frequency, int shake, Runnable listener) {
        if (attachedToWindow && !TextUtils.equals(adPosition, position)) {
            TriggerRegistry.RegistryHolder.instance.unregister(getContext(), adPosition);
        }
        adPosition = position;
        frequencyLimit = frequency;
        shakeCallback = listener;
        shakeDetector.setSensitivity(shake);
        // 仅当attach到Window时才注册此广告位
        if (attachedToWindow) {
            TriggerRegistry.RegistryHolder.instance.register(getContext(), adPosition, frequencyLimit);
        }
    }

    public void release() {
        try {
            if (shakeView != null) {
                shakeView.release();
                shakeView = null;
            }

            if (shakeDetector != null) {
                shakeDetector.stop();
                shakeDetector = null;
            }

            // This unregisters even the "default" position.
            TriggerRegistry.RegistryHolder.instance.unregister(getContext(), adPosition);
        } catch (Exception ignored) {
            Timber.e(ignored);
        }
    }

    public void pause() {
        try {
            if (shakeDetector != null) {
                if (!TextUtils.equals("default", adPosition)) {
                    TriggerRegistry.RegistryHolder.instance.unregister(getContext(), adPosition);
                }
                shakeDetector.stop();
            }

            if (shakeView != null) {
                shakeView.pauseShake();
            }
        } catch (Exception ignored) {
            Timber.e(ignored);
        }
    }

    public void resume() {
        try {
            if (shakeDetector != null) {
                if (!TextUtils.equals("default", adPosition)) {
                    TriggerRegistry.RegistryHolder.instance.register(getContext(), adPosition, frequencyLimit);
                }
                shakeDetector.start();
            }

            if (shakeView != null) {
                shakeView.startShake();
            }
        } catch (Exception ignored) {
            Timber.e(ignored);
        }
    }

    public static final int DEFAULT_FLAG = 0;

    public StarsShakeView shakeView;
    public TextView hintText;
    public TextView subText;

    public Runnable shakeCallback;

    public StarsShakeHintView(Context context) {
        this(context, null);
    }

    public StarsShakeHintView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsShakeHintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChildViews(context);
        initShakeDetector();
    }

    public final void initShakeDetector() {
        shakeDetector = new ShakeDetector(getContext(), new ShakeDetector.ShakeListener() {
            @Override
            public void onShake() {
                try {
                    // The registry is consulted before the visibility check, and the visibility
                    // check runs only when tryTrigger returns true.
                    if (TriggerRegistry.RegistryHolder.instance.tryTrigger(getContext(), adPosition, frequencyLimit)) {
                        boolean shown = isShown();
                        boolean trigger = false;
                        // 至少一半高度可见时才触发
                        if (shown) {
                            Rect globalRect = new Rect();
                            boolean success = getGlobalVisibleRect(globalRect);
                            if (success) {
                                int globalVisibility = globalRect.height();
                                int measuredHeight = getMeasuredHeight();
                                if (measuredHeight > 0) {
                                    float rate = (float) globalVisibility / (float) measuredHeight;
                                    if (rate >= 0.5f) {
                                        trigger = true;
                                    }
                                }
                            }
                        }
                        if (trigger && shakeCallback != null) {
                            shakeCallback.run();
                        }
                    }
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        });
    }

    /**
     * The texts are fixed strings. Children are added as icon, hint, then subtext, and onLayout
     * places them by reference rather than by index.
     */
    public final void initChildViews(Context context) {
        shakeView = new StarsShakeView(context);
        shakeView.setIconSpacing(10);

        hintText = new TextView(context);
        hintText.setText("摇一摇或点击");
        hintText.setTextColor(Color.WHITE);
        hintText.setTypeface(Typeface.DEFAULT_BOLD);
        hintText.setGravity(Gravity.CENTER);
        hintText.setMaxLines(1);
        hintText.setIncludeFontPadding(false);

        subText = new TextView(context);
        subText.setText("跳转第三方应用/详情页");
        subText.setTextColor(Color.WHITE);
        subText.setGravity(Gravity.CENTER);
        subText.setMaxLines(1);
        subText.setIncludeFontPadding(false);

        addView(shakeView);
        addView(hintText);
        addView(subText);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        // resume can also run again on focus gain, so registering and starting must tolerate
        // repeated calls.
        resume();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
        pause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        try {
            if (hasWindowFocus) {
                resume();
            } else {
                pause();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public int maxImageDp = 50;
    public boolean showText = true;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int desireWidth = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int desireHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Example: AT_MOST 300 dp becomes 100 dp, while AT_MOST 80 dp stays 80 dp.
        if (widthMode != MeasureSpec.EXACTLY) {
            // Sides not given exactly are capped at 100 dp. An unspecified side takes 100 dp;
            // otherwise the cap never grows the offered size.
            desireWidth = widthMode == MeasureSpec.UNSPECIFIED ? DisplayUtils.dpToPx(100) : Math.min(DisplayUtils.dpToPx(100), desireWidth);
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            desireHeight = heightMode == MeasureSpec.UNSPECIFIED ? DisplayUtils.dpToPx(100) : Math.min(DisplayUtils.dpToPx(100), desireHeight);
        }

        int max50Dp = DisplayUtils.dpToPx(maxImageDp);
        if (!showText) {
            // Icon-only mode uses a square of the smaller side, capped at maxImageDp (50 dp by
            // default).
            int size = Math.min(Math.min(desireWidth, desireHeight), max50Dp);
            shakeView.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
            hintText.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            subText.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        } else {
            // With text, the icon takes half the smaller side, capped. For example, 100×100 dp
            // gives a 50 dp icon, and 80×100 dp gives 40 dp.
            int size = Math.min(max50Dp, (int) (Math.min(desireWidth, desireHeight) * 0.5f));
            shakeView.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
            int shakeHeight = shakeView.getMeasuredHeight();
            // The text spans the full width, since the side inset is 0 dp; max keeps it from going
            // negative.
            int textWidth = desireWidth - DisplayUtils.dpToPx(0) * 2;
            textWidth = Math.max(0, textWidth);
            // Both bounds are already in pixels, so the search below moves in half-pixel steps
            // between 1 sp and 12 sp. If no size fits, bestSp stays at the 1 sp floor.
            float spMin = DisplayUtils.spToPx(1);
            float spMax = DisplayUtils.spToPx(12);
            // 二分查找能放下两行文字的最大字号
            float bestSp = spMin;
            while (spMin <= spMax) {
                // The hint is tested at 1.25 times the subtext size. A size fits only if both
                // lines fit the width and the two font heights, including padding, plus the icon
                // height fit within desireHeight.
                float curSp = (spMin + spMax) / 2;
                // These are the TextViews' own paints, so each trial changes their size; the final
                // setTextSize calls below overwrite whatever the last trial left.
                TextPaint hintTextPaint = hintText.getPaint();
                TextPaint subTextPaint = subText.getPaint();
                hintTextPaint.setTextSize(curSp * 1.25f);
                subTextPaint.setTextSize(curSp);
                float hintTextWidth = hintTextPaint.measureText(hintText.getText().toString());
                float subTextWidth = subTextPaint.measureText(subText.getText().toString());
                boolean widthValidity = hintTextWidth <= textWidth && subTextWidth <= textWidth;
                boolean heightValidity = false;
                if (widthValidity) {
                    Paint.FontMetrics hintTextFontMetrics = hintTextPaint.getFontMetrics();
                    float totalHintTextHeight = (hintTextFontMetrics.bottom - hintTextFontMetrics.top) + hintText.getPaddingTop() + hintText.getPaddingBottom();
                    Paint.FontMetrics subTextFontMetrics = subTextPaint.getFontMetrics();
                    float totalSubtextHeight = (subTextFontMetrics.bottom - subTextFontMetrics.top) + subText.getPaddingTop() + subText.getPaddingBottom();
                    heightValidity = totalHintTextHeight + shakeHeight + totalSubtextHeight <= desireHeight;
                }
                if (widthValidity && heightValidity) {
                    spMin = curSp + 0.5f;
                    bestSp = curSp;
                } else {
                    spMax = curSp - 0.5f;
                }
            }
            // Set in COMPLEX_UNIT_PX because bestSp is already in pixels.
            hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bestSp * 1.25f);
            subText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bestSp);
            hintText.measure(MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(desireHeight, MeasureSpec.AT_MOST));
            subText.measure(MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(desireHeight, MeasureSpec.AT_MOST));
        }

        // The view takes the capped size regardless of how much space the children actually need.
        setMeasuredDimension(desireWidth, desireHeight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int shakeWidth = shakeView.getMeasuredWidth();
        int shakeHeight = shakeView.getMeasuredHeight();

        if (!showText) {
            // Icon-only mode centers the icon on both axes.
            int offsetX = (width - shakeWidth) / 2;
            int offsetY = (height - shakeHeight) / 2;
            shakeView.layout(offsetX, offsetY, shakeWidth + offsetX, shakeHeight + offsetY);
        } else {
            shakeView.layout((width - shakeWidth) / 2, 0, (width + shakeWidth) / 2, shakeHeight);

            int totalHintTextHeight = hintText.getMeasuredHeight();
            int totalSubtextHeight = subText.getMeasuredHeight();
            int top = height - (totalHintTextHeight + totalSubtextHeight);

            int left = DisplayUtils.dpToPx(0);

            hintText.layout(left, top, width - left, top + totalHintTextHeight);
            subText.layout(left, top + totalHintTextHeight, width - left, height);
        }
    }

    /**
     * This does not request layout; the new cap applies at the next measure.
     */
    public void setMaxImageDp(int maxImageDp) {
        this.maxImageDp = maxImageDp;
    }

    /**
     * onMeasure and onLayout branch on this flag, so changing it needs a new layout pass as well
     * as new visibility.
     */
    public void setShowText(boolean showText) {
        this.showText = showText;
        if(this.hintText != null){
            this.hintText.setVisibility(this.showText ? VISIBLE : GONE);
        }
        if(this.subText != null){
            this.subText.setVisibility(this.showText ? VISIBLE : GONE);
        }
        requestLayout();
    }
}
