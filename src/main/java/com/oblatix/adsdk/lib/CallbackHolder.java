/*
 * Wraps one PtgAdSdk.Callback in a final field that CallbackSuccessTask reads.
 */
package com.oblatix.adsdk.lib;

import com.oblatix.Marker;

public final class CallbackHolder implements Marker {
	public final PtgAdSdk.Callback callback;

	public CallbackHolder(PtgAdSdk.Callback callback) {
		this.callback = callback;
	}
}
