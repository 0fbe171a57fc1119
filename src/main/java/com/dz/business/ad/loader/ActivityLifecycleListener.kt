package com.dz.business.ad.loader

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Empties a [FeedAdLoader]'s pool when the Activity its ads were loaded for (known by hash code)
 * is destroyed, then stops listening.
 */
internal class ActivityLifecycleListener(
    private val activityHash: Int,
    private val loader: FeedAdLoader
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityDestroyed(activity: Activity) {
        if (activity.hashCode() != activityHash) return
        activity.application.unregisterActivityLifecycleCallbacks(this)
        loader.clear()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
