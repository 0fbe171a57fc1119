/*
 * Drives the task page's progress display from a ValueAnimator. On each animation frame it stores
 * the animated int on the activity as the current progress, then writes the stored value into both
 * the "当前进度 N%" text and the progress bar.
 */
package com.norvabex.sspsdk.ssp.taskpage;

import android.animation.ValueAnimator;

import java.util.Locale;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final QyTaskPageActivity activity;

    public ProgressAnimatorListener(QyTaskPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast unboxes an Integer, so the animator must be built with int values; any other
        // value type throws ClassCastException here.
        int currValue = (int) animation.getAnimatedValue();
        QyTaskPageActivity.setProgress(activity, currValue);
        // Reads the value back through getProgress rather than using currValue, so the text and
        // bar show what the activity holds after setProgress; "%%" prints a literal percent sign.
        QyTaskPageActivity.getProgressDesc(activity).setText(String.format(Locale.CHINA,
                "当前进度 %d%%", QyTaskPageActivity.getProgress(activity)));
        QyTaskPageActivity.getProgressBar(activity).setProgressPercent(QyTaskPageActivity.getProgress(activity));
    }
}
