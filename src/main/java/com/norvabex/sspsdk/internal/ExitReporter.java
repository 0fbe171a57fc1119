package com.norvabex.sspsdk.internal;

/** Passes the reward exit dialog's clicks to the ad view that opened it. */
public final class ExitReporter {
    public final Callback callback;

    public ExitReporter(Callback callback) {
        this.callback = callback;
    }

    /** The ad view behind the exit dialog. */
    public interface Callback {
        void onExitDialogClick(ClickEvent event);

        void closeAd();
    }
}
