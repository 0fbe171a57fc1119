/*
 * A zero-size view placed with an ad that polls, on one shared background HandlerThread, whether
 * the ad counts as visible. Once AdVisibilityChecker returns state 0 it stops polling and
 * dispatches a CallbackDispatchTask. Attach, temporary-detach and window-focus events start or
 * stop the loop through scheduleCheck and cancelCheck, and the detached flag makes
 * listener.onDetached fire once per attached-to-detached change. Polling needs attached to be set
 * to true from outside, since this class only ever clears it. It also records where the last
 * touch-down happened.
 */
package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norvabex.sspsdk.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.concurrent.atomic.AtomicBoolean;

@NBSInstrumented
public final class EmptyView extends View implements MessageListener {
    /**
     * Bound to the shared looper, so handleMessage and the visibility checks run off the main
     * thread.
     */
    public final WeakMessageHandler handler;

    /**
     * Starts true, so a detach before any attach does not notify the listener.
     */
    public final AtomicBoolean detached;
    public final ImpressionConfig adContext;

    // Temporary record.
    public volatile boolean attached;
    /**
     * True while a poll loop is live; it stops scheduleCheck from queuing a second, parallel loop.
     */
    public volatile boolean visible;
    /**
     * -999 in both coordinates means no ACTION_DOWN has been recorded yet.
     */
    public float downX;
    public float downY;

    public ResultListener listener;

    public EmptyView(Context ctx, ImpressionConfig adContext) {
        super(ctx);
        Looper looper;
        // 所有 EmptyView 共用一个检测线程
        synchronized (LooperHolder.class) {
            // Created lazily under the class lock, so concurrent constructors start only one
            // thread; getLooper waits until that thread's looper is ready.
            if (LooperHolder.handlerThread == null) {
                LooperHolder.handlerThread = new HandlerThread("ssp_emptyView");
                LooperHolder.handlerThread.start();
            }
            looper = LooperHolder.handlerThread.getLooper();
        }
        this.handler = new WeakMessageHandler(looper, this);
        this.detached = new AtomicBoolean(true);
        this.downX = -999;
        this.downY = -999;

        // Make sure this view consume no space.
        setId(R.id.qy_empty_view_id);
        this.adContext = adContext;
        // Zero-by-zero layout params keep the view from taking space in its parent.
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    public final void scheduleCheck() {
        synchronized (this) {
            // Returns unless attached is set and no loop is running, so repeated attach or focus
            // events do not stack messages.
            if (!attached || visible) {
                return;
            }
            visible = true;
            handler.sendEmptyMessage(MSG_CHECK);
        }
    }

    public final void cancelCheck() {
        synchronized (this) {
            if (!visible) {
                return;
            }
            visible = false;
            // Removing every pending message ends the poll loop.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleCheck();
        // Clearing the flag re-arms the onDetached notification for the next detach.
        if (detached.get()) {
            detached.getAndSet(false);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelCheck();
        // Notifies only on the first detach after an attach; a second detach in a row finds the
        // flag already set.
        if (!detached.get()) {
            detached.getAndSet(true);
            if (listener != null) {
                listener.onDetached();
            }
        }
    }

    @Override
    public final void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        scheduleCheck();
        if (detached.get()) {
            detached.getAndSet(false);
        }
    }

    @Override
    public final void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        cancelCheck();
        if (!detached.get()) {
            detached.getAndSet(true);
            if (listener != null) {
                listener.onDetached();
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (listener != null) {
            listener.onWindowFocusChanged(hasWindowFocus);
        }
        // Losing window focus pauses polling, and regaining it resumes.
        if (hasWindowFocus) {
            scheduleCheck();
        } else {
            cancelCheck();
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == MSG_CHECK && attached) {
            boolean success = false;
            try {
                // Any throwable from the checker counts as not yet visible, so polling continues.
                if (AdVisibilityChecker.getVisibilityState(adContext) == 0) {
                    success = true;
                }
            } catch (Throwable ignored) {
            }
            if (success) {
                // Clearing attached first makes later scheduleCheck and queued messages do
                // nothing, so the callback is dispatched once until attached is set again.
                attached = false;
                cancelCheck();
                TaskExecutor.instance.execute(new CallbackDispatchTask(this));
            } else {
                Handler checkHandler = handler;
                adContext.getClass();
                // Rechecked under the lock so a cancelCheck that ran during the check is not
                // undone; otherwise the check repeats every 1000 ms.
                synchronized (this) {
                    if (visible && attached) {
                        checkHandler.sendEmptyMessageDelayed(MSG_CHECK, 1000L);
                    }
                }
            }
        }
    }

    private static final int MSG_CHECK = 0x01;
}
