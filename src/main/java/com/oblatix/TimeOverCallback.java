/*
 * Countdown listener that ends an AdContentView when time runs out. It clears the countdown text,
 * reports the duration, notifies time-over and then dismissal with 2, and clears the owner.
 */
package com.oblatix;

public final class TimeOverCallback implements CountdownListener {
    public final AdContentView owner;

    public TimeOverCallback(AdContentView owner) {
        this.owner = owner;
    }

    public final void onTimeOver() {
        // startTime is zeroed first, so the reported duration is all of totalTime; for example,
        // 5000 ms gives 5.
        this.owner.startTime = 0L;
        if (this.owner.countdownView != null) {
            this.owner.countdownView.setText("");
        }
        long seconds = (this.owner.totalTime - this.owner.startTime) / 1000L;
        AdReporter reporter = AdReporter.getInstance();
        String key = AdKeyUtils.keyOf(this.owner.adInfo);
        AdTaskExecutor.runInBackground(new DurationReportTask(reporter, key, seconds));
        if (this.owner.interactionListener != null) {
            this.owner.interactionListener.onAdTimeOver();
        }
        if (this.owner.interactionListener != null) {
            this.owner.interactionListener.onDismiss(2);
        }
        this.owner.clear();
    }
}
