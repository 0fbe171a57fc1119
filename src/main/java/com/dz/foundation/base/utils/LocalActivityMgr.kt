/*
 * Tracks the activities of the process through the platform lifecycle callbacks once register has
 * been called, and works out when the app moves between foreground and background. Created and
 * destroyed callbacks add and remove stack entries. Started and stopped callbacks keep a count of
 * started activities: a drop to zero marks background, and the next start from zero reports
 * foreground. The top-activity lookups walk the stack from its newest entry down and skip
 * activities that are finishing or destroyed. Resume, pause, background and foreground events are
 * passed on to AppLifecycleMonitor.
 */
package com.dz.foundation.base.utils

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle

object LocalActivityMgr : Application.ActivityLifecycleCallbacks {
    @JvmField
    val instance: LocalActivityMgr = this

    /**
     * Index 0 holds the oldest entry and size-1 the newest, and addActivity keeps each activity in
     * it at most once.
     */
    private val activityStack = ActivityStack<Activity>()

    /**
     * 应用监控
     */
    var startedCount: Int = 0  // 处于 started 状态的 activity 数量
        private set
    /**
     * Becomes true only when the started count falls to zero, so the first start after launch does
     * not report a foreground transition.
     */
    private var inBackground = false
    var requestCode = -1

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityResumed(activity: Activity) {
        LogUtil.logDebug("LocalActivityMgr", "$activity   onActivityResumed")
        notifyResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        LogUtil.logDebug("LocalActivityMgr", "$activity   onActivityPaused")
        AppLifecycleMonitor.onPaused(activity)
    }

    private var activityCreatedCallback: ((activity: Activity, savedInstanceState: Bundle?) -> Unit)? =
        null

    /**
     * The optional callback runs before the activity is recorded, so while it runs the new
     * activity is not yet in the stack or in its count.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityCreatedCallback?.invoke(activity, savedInstanceState)
        addActivity(activity)
        LogUtil.logDebug("LocalActivityMgr", "$activity   create")
        LogUtil.logDebug("LocalActivityMgr", "容器里activity 的数量：=" + getActivityCount() + "个")
    }

    override fun onActivityDestroyed(activity: Activity) {
        removeActivity(activity)
        LogUtil.logDebug("LocalActivityMgr", "$activity     Destroyed")
        LogUtil.logDebug("LocalActivityMgr", "容器里activity 的数量：=" + getActivityCount() + " 个")
    }

    override fun onActivityStarted(activity: Activity) {
        LogUtil.logDebug("LocalActivityMgr", "$activity   onActivityStarted")
        // Example: A stops, the count goes from 1 to 0 and background is set. B then starts with a
        // count of 0 and inBackground true, so foreground is reported once. A cold launch also
        // starts at 0, but inBackground is false, so nothing is reported.
        if (startedCount == 0) {
            LogUtil.logDebug("onActivityStarted", "应用前台 activity = $activity")
            if (inBackground) {
                notifyForeground(activity)
            }
        }
        inBackground = false
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        LogUtil.logDebug("LocalActivityMgr", "$activity   onActivityStopped")
        // The pre-decrement means the test sees the count after this stop, so background fires
        // when the last started activity stops.
        if (--startedCount == 0) {
            // 程序back了
            inBackground = true
            notifyStopped(activity)
            LogUtil.logDebug("LocalActivityMgr", "$activity   onActivityStopped 应用后台")
        }
    }

    fun notifyResumed(top: Activity) {
        AppLifecycleMonitor.onResumed(top)
    }

    fun notifyStopped(bottom: Activity) {
        AppLifecycleMonitor.onBackground(bottom)
    }

    fun notifyForeground(foreground: Activity) {
        AppLifecycleMonitor.onForeground(foreground)
    }

    /**
     * 添加指定的activity,如果已经在栈中,则直接退出
     */
    fun addActivity(activity: Activity) {
        if (activityStack.contains(activity)) {
            return
        }
        activityStack.add(activity)
    }

    fun startActivity(clz: Class<*>) {
        // Does nothing when no live activity is on the stack; otherwise the new activity is
        // launched from the top live activity.
        val activity = getTopActivity() ?: return
        activity.startActivity(Intent(activity, clz))
    }

    /**
     * 获取栈顶的activity
     */
    @get:JvmName("topActivityValue")
    val topActivity: Activity? get() = getTopActivity()

    /**
     * Scans from newest to oldest and returns the first entry that is non-null, not finishing and
     * not destroyed. If the newest activity is closing, the one beneath it is returned.
     */
    fun getTopActivity(): Activity? {
        if (activityStack.size() > 0) {
            for (i in activityStack.size() - 1 downTo 0) {
                val activity = activityStack.get(i)
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    return activity
                }
            }
        }
        return null
    }

    /**
     * 获取有焦点的activity
     * 该activity有焦点，是用户当前操作的activity，在Android中，所有activity复写
     * onWindowFocusChanged可以获取焦点变化信息。
     */
    fun getTopFocusedActivity(): Activity? {
        // Uses the same scan as getTopActivity but also requires window focus, and returns null
        // when no live activity has focus.
        for (i in activityStack.size() - 1 downTo 0) {
            activityStack.get(i)?.let {
                if (!it.isFinishing && !it.isDestroyed && it.hasWindowFocus()) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * 获取指定类型的activity
     */
    fun findActivity(activityName: String?): Activity? =
        activityName?.let { name -> activityStack.find { it.javaClass.name == name } }

    /**
     * 获取当前任务栈的activity的数量
     */
    fun getActivityCount(): Int {
        return activityStack.size()
    }

    /**
     * 从栈结构中移除指定的activity
     *
     * @param activity activity
     */
    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    /**
     * Index 0 is the oldest entry. The result is nullable, as the stack's get is.
     */
    fun getActivityAt(index: Int): Activity? {
        return activityStack.get(index)
    }

    /**
     * 获取当前任务站的所有activity.
     * 其中task[size-1]就是当前task所在栈的栈顶元素，是存活时间最短的activity
     * task[0]就是当前task所在栈的栈底元素
     *
     * @return task集合
     */
    fun getActivities(): List<Activity> {
        return activityStack.getAll()
    }

    /**
     * 获取所有UiTag相等的activity
     */
    fun getActivitiesByUiTag(uiTag: String): List<Activity> {
        val result = mutableListOf<Activity>()
        for (activity in getActivities()) {
            // The uiTag argument is non-null, so activities whose tag resolves to null never
            // match.
            if (uiTag == getUiTag2(activity)) {
                result.add(activity)
            }
        }
        return result
    }

    fun getUiId2(activity: Activity): String? {
        // A UiActivity supplies its own id; any other activity is resolved through
        // UiActivity.getUiId.
        return if (activity is UiActivity) {
            activity.uiId
        } else {
            UiActivity.getUiId(activity)
        }
    }

    fun getUiTag2(activity: Activity?): String? {
        return if (activity is UiActivity) {
            activity.uiTag
        } else {
            UiActivity.getUiTag(activity)
        }
    }

    /**
     * 退出栈中所有的activity
     */
    fun finishAll() {
        // Each entry is popped from the newest end before finish is called on it. The later
        // onActivityDestroyed removal then finds nothing, and the loop ends even if finish has no
        // effect.
        while (activityStack.size() > 0) {
            activityStack.removeAt(activityStack.size() - 1)?.finish()
        }
    }

    /**
     * No tracking, counting or lifecycle forwarding happens until this is called with the
     * application.
     */
    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * True only after the started count has reached zero and no activity has started since.
     */
    fun isInBackground() = inBackground

    fun setActivityCreatedCallback(callback: ((Activity, Bundle?) -> Unit)?) {
        activityCreatedCallback = callback
    }

    fun getActivityByUiId(uiId: String?): Activity? {
        // A null id returns null without searching.
        uiId?.let { id ->
            return activityStack.find { getUiId2(it) == id }
        }
        return null
    }

}
