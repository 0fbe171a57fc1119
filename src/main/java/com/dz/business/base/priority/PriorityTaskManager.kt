/*
 * Runs at most one PriorityTask at a time for each activity, keyed by the first segment of the top
 * activity's page id. allTasks holds every queued task and currentTasks holds the running task for
 * each activity; both are guarded by the lock on allTasks. executeTask first ends a running task
 * that can no longer show, then starts the eligible waiting task with the smallest priority value.
 * A task's finish removes it and can trigger the next one.
 */
package com.dz.business.base.priority

import com.dz.foundation.base.utils.LocalActivityMgr
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.base.ui.PageIdProvider

/**
 * 优先级任务管理器，
 * 任务执行时机：根据所处页面优先级进行执行
 */
object PriorityTaskManager {
    val instance: PriorityTaskManager get() = this

    private val currentTasks = mutableMapOf<String, PriorityTask>()
    private val allTasks: MutableSet<PriorityTask> = mutableSetOf()

    /**
     * 添加任务
     */
    fun addTask(task: PriorityTask) {
        LogUtil.logDebug("PriorityTask", "addTask:" + task)
        synchronized(allTasks) {
            allTasks.add(task)
        }
    }

    /**
     * @param force 强制执行！！
     *
     * @param message 执行附加原因意向
     *
     * 触发任务执行
     */
    fun executeTask(force: Boolean = false, message: String? = null) {
        // The page id comes from the top activity when it provides one; a Flutter container
        // without an id gets a fixed id.
        var page: String? = ""
        LocalActivityMgr.getTopActivity()?.let {
            LogUtil.logDebug("PriorityTask", "topActivity=" + it::class.simpleName)
            page = (it as? PageIdProvider)?.pageId
            if ((page == null || page.isNullOrEmpty()) && it::class.simpleName.equals("FlutterContainerActivity")) {
                page = "flutter_container_activity"
            }
        }
        // With no top activity or no page id, no task can be matched, so nothing runs.
        if (page == null || page.isBlank()) {
            LogUtil.logError("PriorityTask", "Task execute failed！Unknown page:" + page)
            return
        }
        // Example: page "main/home" gives the key "main".
        val activityName:String = page.split("/").first()
        LogUtil.logDebug("PriorityTask","executeTask activityName="+activityName)
        synchronized(allTasks) {
            val task = currentTasks[activityName]
            var finished = false
            // If force is set, or the current task is now rejected by canShowOnPage, that task is
            // released and finished so another can be picked.
            if (force || task != null && !task.canShowOnPage(page, message)) {
                task?.apply {
                    release()
                    finish(false)
                }
                finished = true
            }
            if (force || task == null || finished) {
                LogUtil.logDebug("PriorityTask", "ExecuteTask page:" + page + ", all tasks:" + allTasks)
                // The filter runs canShowOnPage first, which sets each task's priority for this
                // page; the smallest value still waiting wins, and tasks already showing are
                // skipped.
                allTasks.asSequence()
                    .filter { it.canShowOnPage(page, message) }
                    .sortedBy { it.priority }
                    .  firstOrNull { it.status == PriorityTask.STATUS_WAITING_SHOW }
                    ?.let {
                        currentTasks[activityName] = it
                        it.status = PriorityTask.STATUS_SHOWING
                        LogUtil.logDebug("PriorityTask", it.name + " has been executed")
                        it.execute()
                    }
            } else {
                LogUtil.logDebug("PriorityTask", "Has running task! " + task.name)
            }
        }
    }

    /** Lets the queue run the tasks added so far. */
    fun startTask() = executeTask()

    /**
     * 查找任务
     */
    fun findTask(name: String): PriorityTask? {
        synchronized(allTasks) {
            return allTasks.find { it.name == name }
        }
    }

    /**
     * 登录状态变化时,通知Task
     */
    fun onUserAccountChanged() {
        // A copy is taken under the lock so callbacks run without holding it; any failure is
        // swallowed.
        runCatching {
            val tasks: List<PriorityTask>
            synchronized(allTasks) {
                tasks = allTasks.toList()
            }
            LogUtil.logDebug("PriorityTask", "onUserAccountChanged")
            tasks.forEach { task ->
                task.onUserAccountChanged()
            }
        }
    }

    /**
     * 移除任务
     */
    fun removeTask(name: String) {
        synchronized(allTasks) {
            // Matching running entries are released and dropped before the task leaves the queue.
            val sub = currentTasks.filter { it.value.name == name }
            sub.keys.forEach {
                currentTasks.remove(it)?.release()
            }
            allTasks.removeAll { it.name == name }
            LogUtil.logDebug("PriorityTask", "removeTask:" + name)
        }
    }

    /**
     * 移除某个界面的任务
     */
    fun removeTasksOfPage(page: String?) {
        synchronized(allTasks) {
            if (page != null) {
                val tagParts = page.split("/")
                // Removes only tasks bound to exactly one page tag that matches a tag of page;
                // tasks in currentTasks are left in place.
                allTasks.filter { it.pagePriorities.size == 1 && tagParts.any { tag ->
                    it.pagePriorities.keys.contains(tag)
                } }.let {
                    allTasks.removeAll(it.toSet())
                }
            }
            LogUtil.logDebug("PriorityTask", "Remove task belong to $page. Remaining tasks:$allTasks")
        }
    }

    /**
     * Drops all queued tasks and releases the running ones.
     */
    fun reset() {
        synchronized(allTasks) {
            LogUtil.logDebug("PriorityTask", "reset")
            allTasks.clear()
            currentTasks.values.forEach {
                it.release()
            }
            currentTasks.clear()
        }
    }
}
