/*
 * Runnable that calls success on the holder's callback, skipping the call when that callback is
 * null.
 */
package com.oblatix.adsdk.lib;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class CallbackSuccessTask implements Runnable {
	public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
	public final CallbackHolder holder;

	public CallbackSuccessTask(CallbackHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		// The pre and post calls bracket the body for the NetworkBench runnable instrumentation.
		NBSRunnableInstrumentation.preRunMethod(this);
		// A null holder would throw NullPointerException here.
		PtgAdSdk.Callback callback = holder.callback;
		if (callback != null) {
			callback.success();
		}
		NBSRunnableInstrumentation.sufRunMethod(this);
	}
}
