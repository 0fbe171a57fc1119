/*
 * Runnable that captures a context, configuration, callback and PtgAdNative array at construction
 * and, when run, passes them unchanged to SdkInitializer2.initialize between NetworkBench
 * instrumentation hooks, so initialization runs on whichever thread executes the task.
 */
package com.oblatix.adsdk.lib;

import android.content.Context;

import com.oblatix.adsdk.lib.provider.PtgAdNative;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class SdkInitTask implements Runnable {
	public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
	public final Context context;
	public final PtgSDKConfig config;
	public final PtgAdNative[] pans;
	public final PtgAdSdk.Callback callback;

	public SdkInitTask(
			Context context,
			PtgSDKConfig config,
			PtgAdSdk.Callback callback,
			PtgAdNative[] pans
	) {
		this.context = context;
		this.config = config;
		// The array reference is stored as given, so any change to its elements before run is what
		// initialize sees.
		this.pans = pans;
		this.callback = callback;
	}

	@Override
	public final void run() {
		NBSRunnableInstrumentation.preRunMethod(this);
		SdkInitializer2.initialize(context, config, callback, pans);
		NBSRunnableInstrumentation.sufRunMethod(this);
	}
}
