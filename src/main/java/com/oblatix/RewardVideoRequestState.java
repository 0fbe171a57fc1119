/*
 * Mutable holder shared by a request's callbacks: the listener they read at delivery time, a
 * destroyed flag and a pending-request tracker.
 */
package com.oblatix;

import com.oblatix.adsdk.lib.provider.PtgAdNative;

// 请求状态容器，持有监听器和销毁标志
public final class RewardVideoRequestState {

    public final AdTracker2 pendingRequests = new AdTracker2();
    public boolean destroyed = false;
    public PtgAdNative.RewardVideoAdListener listener;

}
