package com.elravo.sdk.dg.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity in front, as OverlayManager's lifecycle callbacks report it.
 */
public class ActivityUtil {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    public static Activity getCurrentActivity() {
        return current.get();
    }

    public static void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
