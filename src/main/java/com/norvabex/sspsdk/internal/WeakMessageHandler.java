/*
 * Delivers a Looper's messages to a MessageListener held only through a WeakReference, so the
 * handler keeps no strong reference to it. Messages arriving after the listener is collected, and
 * null messages, are dropped.
 */
package com.norvabex.sspsdk.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;

/**
 * 通过弱引用持有消息监听者，避免 Handler 强引用监听者
 */
@NBSInstrumented
public final class WeakMessageHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler;
    /**
     * Returns null once the listener has been garbage-collected.
     */
    public final WeakReference listenerRef;

    public WeakMessageHandler(Looper looper, MessageListener listener) {
        super(looper);
        nbsHandler = new NBSRunnableInspect();
        listenerRef = new WeakReference(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        // Every path below makes exactly one matching sufRunMethod call.
        NBSRunnableInstrumentation.preRunMethod(this);
        MessageListener listener = (MessageListener) listenerRef.get();
        if (listener != null) {
            if (msg != null) {
                listener.handleMessage(msg);
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
