/*
 * A skip control showing a seconds countdown between two caller-set text fragments, reporting
 * through SkipListener when the count hits a chosen second and when it finishes. startTimer builds
 * one CountdownTimer from downTime on first use and reuses it across pause and resume. cancelTimer
 * resets and drops it, so the next startTimer starts over from the current downTime. Child views
 * come from a layout and ids looked up by name at construction.
 */
package com.oblatix.ads.open.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.helper.CountdownTimer;

import java.util.Locale;

/**
 * 跳过按钮
 * <p>
 * layout--oblatix_s_skip_view.xml
 */
public class StarsSkipView extends LinearLayout {

    public TextView timerText, skipText;
    public ImageView divider;

    /**
     * Milliseconds; setDownTime converts from seconds, and the value is read only when the timer
     * is built.
     */
    public int downTime = 5000;
    /**
     * The default -1 never matches, because the shown remainder is at least 1.
     */
    public int showSkipTime = -1;
    public CountdownTimer countDownTimer;

    public String agoText = "", afterText = "";

    public SkipListener callback;

    /**
     * The last seconds value shown; it stays 0 until the first tick.
     */
    public int remainder = 0;

    public StarsSkipView(Context context) {
        this(context, null);
    }

    public StarsSkipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsSkipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        try {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            int resId = context.getResources().getIdentifier("oblatix_s_skip_view", "layout", context.getPackageName());
            layoutInflater.inflate(context.getResources().getLayout(resId), this, true);
            timerText = findViewById(context.getResources().getIdentifier("oblatix_s_skip_view_timer", "id", context.getPackageName()));
            skipText = findViewById(context.getResources().getIdentifier("oblatix_s_skip_view_skip", "id", context.getPackageName()));
            divider = findViewById(context.getResources().getIdentifier("oblatix_s_skip_view_divider", "id", context.getPackageName()));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.reset();
            countDownTimer = null;
        }
    }

    public void pauseTimer() {
        if (countDownTimer != null && !countDownTimer.finished) {
            countDownTimer.pause();
        }
    }

    public void startTimer() {
        // Built only once, so changing downTime afterwards has no effect until cancelTimer drops
        // this instance.
        if (countDownTimer == null) {
            countDownTimer = new CountdownTimer(downTime) {

                @Override
                public void onFinish() {
                    if (callback != null) {
                        callback.onCountdownFinished();
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        // Whole seconds plus one: 4999 ms gives 5, 4000 ms gives 5, 3999 ms gives
                        // 4 and 1 ms gives 1.
                        long countDownTime = millisUntilFinished / 1000 + 1;
                        remainder = (int) countDownTime;
                        // For example, with agoText empty, afterText "s" and 4 seconds, the text
                        // is "4s".
                        String text = String.format(Locale.CHINA, "%s%d%s", agoText, countDownTime, afterText);
                        timerText.setText(text);
                        // Checked on every tick and never latched, so each tick whose value equals
                        // showSkipTime fires the callback.
                        if (showSkipTime == remainder) {
                            if (callback != null) {
                                callback.onSkipTimeReached();
                            }
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }
            };
        }
        // A finished timer is not restarted; cancelTimer must drop it first for the countdown to
        // run again.
        if (!countDownTimer.finished) {
            countDownTimer.start();
        }
    }

    public int getRemainder() {
        return remainder;
    }

    public void setAfterTimer(String text) {
        afterText = text;
    }

    public void setAgoTimer(String text) {
        agoText = text;
    }

    public void setCallback(SkipListener callback) {
        this.callback = callback;
    }

    public void setDownTime(int
                                    second) {
        // Seconds to milliseconds; for example, 3 becomes 3000.
        downTime = second * 1000;
    }

    public void setDownTimeText(String text) {
        timerText.setText(text);
    }

    public void setShowSkipTime(int showSkipTime) {
        this.showSkipTime = showSkipTime;
    }

    public void setSkipText(String text) {
        skipText.setText(text);
    }

    public interface SkipListener {
        void onCountdownFinished();

        void onSkipTimeReached();
    }
}
