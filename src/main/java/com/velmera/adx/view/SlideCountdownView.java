/*
 * A view that slides in from its right edge with an optional icon, shows a per-second countdown of
 * whole seconds followed by the title, and slides back out when the countdown ends or the close
 * button is tapped. show() resets the state and starts the slide-in animation. The countdown timer
 * starts when that animation starts, and hide() cancels the timer before sliding out. Window
 * visibility changes drive pause() and resume(), which share remainingCountdownTime and
 * timerStartedAtMs with the timer callbacks so a restarted timer continues where the old one
 * stopped.
 */
package com.velmera.adx.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmera.adx.util.ResUtils;
import com.velmera.adx.util.StringUtils;
import com.velmera.adx.util.sketch.SketchImageView;
import com.velmera.media.Logger;

public class SlideCountdownView extends RelativeLayout {

    public interface CountDownCallback {
        void onCountDownEnd();
    }

    /**
     * One-second ticks, so the text changes at most once per second.
     */
    private static final long COUNTDOWN_INTERVAL = 1000;

    private static final int ANIMATION_DURATION = 300;
    /**
     * Longer titles are cut to their first 10 characters.
     */
    private static final int MAX_TITLE_LENGTH = 10;


    private CountDownTimer mCountDownTimer;
    private AxImageView mIconView;
    private TextView mTvCountdown;
    private boolean isShowing = false;
    /**
     * Kept apart from the remaining time so the text can be reset to the full duration after each
     * hide.
     */
    private long totalCountdownTime = 3000; // 默认3000毫秒(3秒)
    /**
     * Time left as measured at timerStartedAtMs, not at the current moment.
     */
    private long remainingCountdownTime = 3000; // 剩余倒计时时间(毫秒)
    private boolean isPaused = false; // 暂停状态
    /**
     * Set from the start of the slide-out until its end, so resume() cannot restart a timer that
     * hide() has cancelled.
     */
    private boolean isHiding = false; // 滑出动画进行中
    private CountDownCallback countDownCallback;
    /**
     * Wall-clock time of the last timer start or tick; getCurrentRemainingTime() measures elapsed
     * time from here.
     */
    private long timerStartedAtMs;
    private String title = "广告";  // 标题


    public SlideCountdownView(Context context) {
        super(context);
        init(context);
    }

    public SlideCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void cancelCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private String formatCountdownText(long remainingTimeMs) {
        // 将毫秒转换为秒，不足1秒按1秒计算
        long seconds = (remainingTimeMs + 999) / 1000;
        return seconds + "s后打开" + title;
    }

    private long getCurrentRemainingTime() {
        // Elapsed time is clamped at zero so a clock that moves backwards cannot add time.
        // Example: 2500 ms remaining with a start 800 ms ago gives 1700.
        long elapsed = Math.max(0, System.currentTimeMillis() - timerStartedAtMs);
        return Math.max(0, remainingCountdownTime - elapsed);
    }

    private String normalizeTitle(String inputTitle) {
        // Null or empty input falls back to the default title.
        if (StringUtils.isEmpty(inputTitle)) {
            return "广告";
        }
        if (inputTitle.length() > MAX_TITLE_LENGTH) {
            return inputTitle.substring(0, MAX_TITLE_LENGTH);
        }
        return inputTitle;
    }

    private void startCountDownTimer(long remainingTimeMs) {
        // Cancelling first keeps a single timer running; two timers would both reach onFinish and
        // fire the callback twice.
        cancelCountDownTimer();
        remainingCountdownTime = Math.max(remainingTimeMs, 0);
        timerStartedAtMs = System.currentTimeMillis();
        mCountDownTimer = new CountDownTimer(remainingCountdownTime, COUNTDOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingCountdownTime = millisUntilFinished;
                // Re-anchoring on each tick lets pause() subtract only the time since this tick.
                timerStartedAtMs = System.currentTimeMillis();
                if (mTvCountdown != null) {
                    mTvCountdown.setText(formatCountdownText(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                Logger.d("SlideCountdownView","onFinish");
                remainingCountdownTime = 0;
                if (mTvCountdown != null) {
                    mTvCountdown.setText("正在打开"+title);
                }
                // The callback runs before the slide-out begins.
                if (countDownCallback != null) {
                    countDownCallback.onCountDownEnd();
                }
                // 倒计时结束后立即隐藏广告icon
                hide();
            }
        };
        mCountDownTimer.start();
    }

    private void init(Context context) {
        try {
            // The layout is looked up by resource name. Any exception here is only printed, which
            // can leave the view fields null; later methods check those fields for null.
            View rootView = ResUtils.inflate(context, "lm_view_countdown", this, true);
            mTvCountdown = rootView.findViewById(ResUtils.getId(context, "txt_title"));
            View mBtnClose = rootView.findViewById(ResUtils.getId(context, "btn_cancel"));
            mIconView = rootView.findViewById(ResUtils.getId(context, "img_icon"));
            
            // 设置图片为圆角矩形
            if (mIconView != null) {
                mIconView.setImageShape(SketchImageView.ImageShape.ROUNDED_RECT);
                mIconView.setImageShapeCornerRadius(8.0f);
            }
            
            // Posted so getWidth() returns the laid-out width; the view starts fully off-screen to
            // the right and transparent.
            post(() -> {
                setTranslationX(getWidth());
                setAlpha(0f);
            });

            mBtnClose.setOnClickListener(v -> {
                hide();
            });
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
    }

    // 从右边滑入显示广告icon，isShowing为true时忽略。timeMs为倒计时毫秒数，非正数按0处理。
    // 滑入动画开始后，若未暂停则立即开始倒计时，倒计时结束后立即隐藏该icon。
    public void show(String imageUrl, String title, int timeMs, CountDownCallback countDownCallback) {
        try {
            // isShowing stays true during the slide-out, so a show() call made while the view is
            // hiding is also ignored.
            if (isShowing) {
                return;
            }
            
            this.countDownCallback = countDownCallback;
            
            // 设置标题，如果标题为空则使用默认标题
            this.title = normalizeTitle(title);

            // 设置总倒计时时间
            this.totalCountdownTime = Math.max(timeMs, 0);
            this.remainingCountdownTime = this.totalCountdownTime;
            this.isPaused = false;
            
            // 取消可能存在的倒计时
            cancelCountDownTimer();

            if (mTvCountdown != null) {
                mTvCountdown.setText(formatCountdownText(this.totalCountdownTime));
            }

            // 加载图标
            if (mIconView != null) {
                if (StringUtils.isEmpty(imageUrl)) {
                    mIconView.setVisibility(View.GONE);
                } else {
                    mIconView.setVisibility(View.VISIBLE);
                    mIconView.displayImage(imageUrl);
                }
            }

            isShowing = true;
            setVisibility(VISIBLE);
            
            // 滑入动画
            animate()
                    .translationX(0)
                    .alpha(1f)
                    .setDuration(ANIMATION_DURATION)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            Logger.d("SlideCountdownView","start");

                            // pause() may have run between show() and this point; in that case the
                            // timer waits for resume().
                            if (!isPaused) {
                                startCountDownTimer(remainingCountdownTime);
                            }
                        }
                    })
                    .start();
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
    }

    public void hide() {
        try {
            if (!isShowing) {
                return;
            }

            // Cancelling stops onFinish from firing while the view slides out.
            if (mCountDownTimer != null) {
                cancelCountDownTimer();
            }
            isHiding = true;
            
            // 滑出动画
            animate()
                    .translationX(getWidth())
                    .alpha(0f)
                    .setDuration(ANIMATION_DURATION)
                    .setInterpolator(new AccelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // 动画结束后隐藏，重置状态
                            setVisibility(GONE);
                            isShowing = false;
                            isHiding = false;
                            
                            // 重置倒计时显示为总时间
                            if (mTvCountdown != null) {
                                mTvCountdown.setText(formatCountdownText(totalCountdownTime));
                            }
                        }
                    })
                    .start();
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelCountDownTimer();
        animate().cancel();
    }
    
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // 当窗口可见性改变时，根据可见性暂停或恢复
        if (visibility == VISIBLE) {
            resume();
        } else {
            pause();
        }
    }
    
    /**
     * 暂停倒计时
     */
    public void pause() {
        try {
            // When no timer is running yet, as before the slide-in starts, only the flag is set
            // and the remaining time is left unchanged.
            if (!isShowing || isPaused) {
                return;
            }

            isPaused = true;
            if (mCountDownTimer != null) {
                // This must be read before cancelling, while timerStartedAtMs still belongs to the
                // running timer.
                remainingCountdownTime = getCurrentRemainingTime();
                cancelCountDownTimer();
                if (mTvCountdown != null) {
                    mTvCountdown.setText(formatCountdownText(remainingCountdownTime));
                }
            }
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
    }

    /**
     * 恢复倒计时
     */
    public void resume() {
        try {
            if (!isShowing || !isPaused || isHiding) {
                return;
            }

            isPaused = false;
            // A new timer is started for the remaining time only, so the total shown time stays
            // the same across a pause.
            startCountDownTimer(remainingCountdownTime);
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
    }
}
