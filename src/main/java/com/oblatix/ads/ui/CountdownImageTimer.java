/*
 * Drives a StarsCountdownImageView from CountdownTimer ticks, turning the remaining time into a
 * progress fraction for the view to redraw, and passes the finish on to the view's listener.
 */
package com.oblatix.ads.ui;

import com.oblatix.ads.core.logging.Timber;
import com.oblatix.ads.helper.CountdownTimer;
import com.oblatix.ads.open.widget.StarsCountdownImageView;

public class CountdownImageTimer extends CountdownTimer {
    public final StarsCountdownImageView countdownView;

    public CountdownImageTimer(StarsCountdownImageView countdownView, long durationMillis, long intervalMillis) {
        super(durationMillis, intervalMillis);
        this.countdownView = countdownView;
    }

    @Override
    public void onTick(long remainingMillis) {
        try {
            // For example, 3000 remaining of a 6000 countdownTime gives 0.5; the 1.0f forces float
            // division.
            countdownView.progress = 1.0f * remainingMillis / countdownView.countdownTime;
            // The postInvalidate call requests a redraw and can be called off the UI thread.
            countdownView.postInvalidate();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void onFinish() {
        StarsCountdownImageView.OnCountdownFinishListener countdownFinishListener = countdownView.countdownListener;
        if(countdownFinishListener != null) {
            countdownFinishListener.onCountdownFinished();
        }
    }
}
