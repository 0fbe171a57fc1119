/*
 * Wraps a runtime-registered receiver that calls a PackageAddedListener whenever any package is
 * installed. A second register while one is active is ignored and keeps the first listener.
 * unregister clears the receiver so that register can run again.
 */
package com.oblatix.ads.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class PackageAddedWatcher {

    public final Context context;
    public BroadcastReceiver receiver;

    public PackageAddedWatcher(Context context) {
        this.context = context;
    }

    public void unregister() {
        if (null != receiver) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void register(PackageAddedListener listener) {
        if (null != receiver) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a package: URI as their data, so without this scheme the filter
        // would match none of them; the listener is not told which package was added.
        intentFilter.addDataScheme("package");
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                    listener.onPackageAdded();
                }
            }
        };

        context.registerReceiver(receiver, intentFilter);
    }

    public interface PackageAddedListener {
        void onPackageAdded();
    }

}
