/*
 * Keeps a process-wide registry of ad managers and passes host activity lifecycle events on to
 * them. Three weak-keyed maps hold the state: a list of managers for each activity, one manager
 * for each container view, and a visibility flag for each activity. Start and resume set that
 * flag, and stop clears it. Destroying an activity, or unregistering it, drops both its list and
 * its flag, so later events for that activity reach no manager.
 */
package com.oblatix.adsdk.lifecycle

import android.app.Activity
import android.view.View
import com.oblatix.adsdk.biz.core.OblatixAdManager
import com.oblatix.adsdk.ext.adLog
import java.util.WeakHashMap

object AdLifeCycleManager {
    /**
     * Weak keys let a finished activity be collected without an explicit unregister, but each list
     * keeps its managers reachable for as long as its activity is.
     */
    private val activityOblatixAdManager = WeakHashMap<Activity, MutableList<OblatixAdManager>>()

    /**
     * A view maps to exactly one manager, so registering a second manager for the same view
     * replaces the first without releasing it.
     */
    private val viewOblatixAdManager = WeakHashMap<View, OblatixAdManager>()

    private val activityVisibilityMap = WeakHashMap<Activity, Boolean>()

    fun registerAdManger(activity: Activity, oblatixAdManager: OblatixAdManager) {
        // The first registration for an activity creates its list, and the contains check keeps a
        // manager from being added twice, which would make it receive every lifecycle call twice.
        val adManagerList = activityOblatixAdManager[activity] ?: mutableListOf<OblatixAdManager>().apply {
            activityOblatixAdManager[activity] = this
        }
        if (!adManagerList.contains(oblatixAdManager)) {
            adManagerList.add(oblatixAdManager)
        }
    }

    /**
     * With container V, only the manager bound to V is released and unbound. With a null
     * container, every manager of the activity is released and the activity's entry is dropped,
     * and the later view registration does nothing.
     */
    fun registerAdManger(activity: Activity, container: View?, oblatixAdManager: OblatixAdManager){
        container?.let {
            unregisterAdManger(it)
        } ?: unregisterAdManger(activity)
        registerAdManger(activity, oblatixAdManager)
        registerAdManger(container, oblatixAdManager)
    }

    fun registerAdManger(container: View?, oblatixAdManager: OblatixAdManager) {
        container?.let {
            viewOblatixAdManager[it] = oblatixAdManager
        }
    }

    fun unregisterAdManger(activity: Activity, container: View?) {
        unregisterAdManger(container)
        unregisterAdManger(activity)
    }

    fun unregisterAdManger(activity: Activity) {
        val adManagers = activityOblatixAdManager[activity]
        if (adManagers != null) {
            // The list may shrink while releasing, so re-check the bound each step
            val size = adManagers.size
            for (index in 0 until size) {
                if (index < adManagers.size) {
                    adManagers[index].release()
                }
            }
        }
        // The entry is removed even when no list existed, so the visibility flag is cleared in
        // every case.
        activityOblatixAdManager.remove(activity)
        activityVisibilityMap.remove(activity)
    }


    fun unregisterAdManger(container: View?) {
        container?.let {
            val adManager = viewOblatixAdManager[it]
            // The view entry is removed only when a manager was bound to it, so an unknown or null
            // view leaves the map untouched.
            adManager?.release()
            adManager?.let { _ ->
                viewOblatixAdManager.remove(it)
            }

        }
    }

    fun removeAdManager(oblatixAdManager: OblatixAdManager) {
        // The view is matched by identity and the first match wins. The activity list is matched
        // with contains and the last match wins. Neither match calls release, and an emptied
        // activity list stays in the map.
        val container: View? = viewOblatixAdManager.keys.find {
            viewOblatixAdManager[it] === oblatixAdManager
        }
        val managerList: MutableList<OblatixAdManager>? = activityOblatixAdManager.values.findLast {
            it.contains(oblatixAdManager)
        }
        container?.let {
            viewOblatixAdManager.remove(it)
        }
        managerList?.let {
            it.remove(oblatixAdManager)
        }
    }

    /**
     * This returns null for a view that was never registered or has already been unregistered.
     */
    fun getAdManager(container: View): OblatixAdManager? {
        return viewOblatixAdManager[container]
    }

    fun activityStart(activity: Activity) {
        val adManagerList = activityOblatixAdManager[activity]
        if (adManagerList != null) {
            val size = adManagerList.size
            // Indices are not adjusted after a removal. For example, if A is removed from [A, B,
            // C] during its call, index 1 then holds C, and B is skipped.
            for (index in 0 until size) {
                if (index < adManagerList.size) {
                    adManagerList[index].onHostStart()
                }
            }
        }
        // This runs even when no managers are registered, so visibility is tracked for every
        // started activity.
        activityVisibilityMap[activity] = true
    }

    fun activityResume(activity: Activity) {
        val adManagerList = activityOblatixAdManager[activity]
        adLog("OblatixAdEngine, activityResume size:${adManagerList?.size}")
        if (adManagerList != null) {
            val size = adManagerList.size
            for (index in 0 until size) {
                if (index < adManagerList.size) {
                    adManagerList[index].onHostResume()
                }
            }
        }
        activityVisibilityMap[activity] = true
    }

    /**
     * Pause leaves the visibility flag unchanged, so a paused but not stopped activity still
     * counts as visible.
     */
    fun activityPause(activity: Activity) {
        val adManagerList = activityOblatixAdManager[activity]
        adLog("OblatixAdEngine, activityPause size:${adManagerList?.size}")
        if (adManagerList != null) {
            val size = adManagerList.size
            for (index in 0 until size) {
                if (index < adManagerList.size) {
                    adManagerList[index].onHostPause()
                }
            }
        }
    }

    fun activityStop(activity: Activity) {
        val adManagerList = activityOblatixAdManager[activity]
        adLog("OblatixAdEngine, activityStop size:${adManagerList?.size}")
        if (adManagerList != null) {
            val size = adManagerList.size
            for (index in 0 until size) {
                if (index < adManagerList.size) {
                    adManagerList[index].onHostStop()
                }
            }
        }
        activityVisibilityMap[activity] = false
    }

    fun activityDestroy(activity: Activity) {
        val adManagerList = activityOblatixAdManager[activity]
        adLog("OblatixAdEngine, activityDestroy size:${adManagerList?.size}")
        if (adManagerList != null) {
            val size = adManagerList.size
            for (index in 0 until size) {
                if (index < adManagerList.size) {
                    adManagerList[index].onHostDestroy()
                }
            }
        }
        // After onHostDestroy, the list is dropped without calling release, so a later start for
        // the same activity instance notifies nobody.
        activityOblatixAdManager.remove(activity)
        activityVisibilityMap.remove(activity)
    }

    fun isActivityVisible(activity: Activity): Boolean {
        // Activities that were never started, or were destroyed or unregistered, read as not
        // visible.
        return activityVisibilityMap[activity] ?: false
    }
}
