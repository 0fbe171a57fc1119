/*
 * Ticks a Countdown: each message with what 1 subtracts one second, mirrors the remaining time
 * into the TimeOverCallback's owner and text view, and reposts itself. When nothing remains, it
 * marks the countdown stopped and fires onTimeOver instead of reposting.
 */
package com.oblatix;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 倒计时处理器。
 */
@NBSInstrumented
public final class CountdownHandler extends Handler {

    public final Countdown countdown;
    public final long intervalMillis;
    public final CountdownListener listener;

    public CountdownHandler(Countdown countdown, TimeOverCallback listener) {
        this.countdown = countdown;
        // The fixed 1000 ms tick serves both as the decrement and as the repost delay.
        this.intervalMillis = 1000L;
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (msg.what == 1) {
            if (countdown.remainingMillis > 0) {
                long remaining = countdown.remainingMillis - intervalMillis;
                countdown.remainingMillis = remaining;

                CountdownListener countdownListener = listener;
                if (countdownListener != null) {
                    // The cast requires a TimeOverCallback, which the constructor's parameter type
                    // guarantees.
                    TimeOverCallback timeOverCallback = (TimeOverCallback) countdownListener;
                    timeOverCallback.owner.remainingMillis = remaining;
                    TextView textView = timeOverCallback.owner.countdownView;
                    if (textView != null) {
                        // Shows whole seconds plus one. For example, a tick from 5000 leaves 4000
                        // and displays 5, and a tick leaving 0 displays 1.
                        textView.setText(String.valueOf((remaining / 1000) + 1));
                    }
                }
                sendEmptyMessageDelayed(1, intervalMillis);
            } else {
                countdown.running = false;
                CountdownListener countdownListener2 = listener;
                if (countdownListener2 != null) {
                    ((TimeOverCallback) countdownListener2).onTimeOver();
                }
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
}
