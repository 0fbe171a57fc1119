/*
 * Forwards system connectivity-change broadcasts to the listeners stored under the connectivity
 * action in the shared registry. Each listener gets one Boolean, which is true only when
 * NetworkUtil.getState() returns "1".
 */
package com.norvabex.sspsdk.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public final ReceiverRegistry registry;

    public ConnectivityReceiver(ReceiverRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // Computed once per broadcast, so every listener in this dispatch sees the same value
            // even if the network changes again while the loop runs.
            final Boolean connected = TextUtils.equals(NetworkUtil.getState(), "1");
            // Raw list keyed by the action string; when the registry has no entry for it the
            // result is null and no listener is called.
            final List list = (List) registry.listeners.get(ConnectivityManager.CONNECTIVITY_ACTION);
            if (list != null) {
                // 遍历副本，回调中可安全增删监听
                for (Iterator iterator = new ArrayList<>(list).iterator(); iterator.hasNext(); ) {
                    NetworkStateListener stateListener = (NetworkStateListener) iterator.next();
                    stateListener.onNetworkChanged(connected);
                }
            }
        }
    }
}
