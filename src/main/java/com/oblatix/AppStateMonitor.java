/*
 * Tracks whether the app has activities and whether its process is in the foreground. init takes a
 * class-wide lock and, on its first successful run, reads the framework's activity-thread map by
 * reflection to set hasActivities, then gives the listener to the lifecycle callbacks and
 * registers them with the Application, so callbacks are registered at most once. isAppInBackground
 * does not depend on init; it asks ActivityManager how important this app's process is.
 */
package com.oblatix;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AppStateMonitor {
    public static final AppStateMonitor instance = new AppStateMonitor();
    public static int hasActivities = 0;
    public final ActivityLifecycleListener lifecycleCallbacks = new ActivityLifecycleListener();
    public volatile boolean initialized;

    public final void init(Context context, CompositeListener listener) {
        // The flag is checked and set under a lock on the class, so two threads calling init
        // together cannot both register the callbacks.
        synchronized(AppStateMonitor.class) {
            if (initialized) {
                initialized = true;
            } else {
                boolean found = false;

                // Check via reflection whether ActivityThread already holds any activity records
                try {
                    Class activityThreadClass = Class.forName("android.app.ActivityThread");
                    // currentActivityThread is static, so it is invoked with a null receiver.
                    Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke((Object)null);
                    Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
                    activitiesField.setAccessible(true);
                    Map activities = (Map)activitiesField.get(activityThread);
                    if (activities != null && activities.size() > 0) {
                        found = true;
                    }
                } catch (Throwable ignored) {
                    ;
                }

                // The value is 1 only if the activity map held at least one entry when init ran;
                // it is not updated afterwards.
                hasActivities = found ? 1 : 0;
                // The cast requires the application context to be an Application.
                Application application = (Application)context.getApplicationContext();
                ActivityLifecycleListener callbacks = this.lifecycleCallbacks;
                // The listener is set before registering, so callbacks that fire right after
                // registration already see it.
                callbacks.listener = listener;
                application.registerActivityLifecycleCallbacks(callbacks);
                // The flag is set last, so if an earlier step throws, it stays false and a later
                // init call tries again.
                this.initialized = true;
            }

        }
    }

    /**
     * Returns true whenever the state cannot be read: a null context, no ActivityManager, a null
     * process list, or no process named exactly like the package.
     */
    public static boolean isAppInBackground(Context context) {
        boolean inBackground = true;
        if (context == null) {
            inBackground = true;
        } else {
            ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
            if (activityManager == null) {
                inBackground = true;
            } else {
                List processes = activityManager.getRunningAppProcesses();
                if (processes == null) {
                    inBackground = true;
                } else {
                    String packageName = context.getPackageName();
                    Iterator iterator = processes.iterator();

                    while(iterator.hasNext()) {
                        RunningAppProcessInfo info = (RunningAppProcessInfo)iterator.next();
                        // Only an exact name match counts, so a secondary process such as
                        // "pkg:remote" is never treated as this app.
                        if (info.processName.equals(packageName)) {
                            // 100 = IMPORTANCE_FOREGROUND, 200 = IMPORTANCE_VISIBLE
                            if (info.importance != 100 && info.importance != 200) {
                                inBackground = true;
                            } else {
                                inBackground = false;
                            }
                            // Only the first matching entry is checked.
                            break;
                        }
                    }
                }
            }
        }

        return inBackground;
    }
}
