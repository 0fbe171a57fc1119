/*
 * Passes Android activity lifecycle callbacks on to AdLifeCycleManager, so the ad managers
 * registered for an activity follow its start, resume, pause, stop and destroy; the created and
 * save-instance-state callbacks are ignored.
 */
package com.oblatix.adsdk.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * This class holds no state of its own, and it receives events only after it is registered with
 * Application.registerActivityLifecycleCallbacks.
 */
class ActivityLifeCycle : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        AdLifeCycleManager.activityStart(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        AdLifeCycleManager.activityResume(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        AdLifeCycleManager.activityPause(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        AdLifeCycleManager.activityStop(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        AdLifeCycleManager.activityDestroy(activity)
    }

}
