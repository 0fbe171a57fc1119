/*
 * Tracks how many activities are started across the application to report foreground and
 * background transitions to FlutterBoost. A start that raises the count from 0 to 1 calls
 * notifyForeground, and a stop that lowers it to 0 calls notifyBackground. Neither call happens
 * while the stopping activity is changing configuration. Each created activity also has force dark
 * disabled on Android Q and later.
 */
package com.dz.business.flutter;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.idlefish.flutterboost.FlutterBoost;

public class FlutterActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public int startedActivityCount = 0;

    /**
     * Recorded from the stopping activity and read by the next start. On a rotation, the stop sets
     * it to true and the count drops to 0 without notifying. The recreated activity then raises
     * the count to 1, still without notifying.
     */
    public boolean changingConfigurations = false;

    public final void notifyForeground() {
        // Any exception is swallowed so that a FlutterBoost failure never escapes a lifecycle
        // callback.
        try {
            FlutterBoost.g().f().T();
        } catch (Exception e){}
    }

    public final void notifyBackground() {
        try {
            FlutterBoost.g().f().M();
        } catch (Exception e){}
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // setForceDarkAllowed exists only from API 29, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                View decorView = activity.getWindow().getDecorView();
                decorView.setForceDarkAllowed(false);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivityCount++;
        if (startedActivityCount == 1 && !changingConfigurations) {
            notifyForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        changingConfigurations = activity.isChangingConfigurations();
        startedActivityCount--;
        if (startedActivityCount == 0 && !changingConfigurations) {
            notifyBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
