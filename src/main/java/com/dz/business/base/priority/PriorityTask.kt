/*
 * Base for a task that PriorityTaskManager shows one at a time per page. Subclasses fill
 * pagePriorities, which maps page tags to priorities, and implement execute and release.
 * canShowOnPage checks whether the task may show and records the matched priority, and the manager
 * sorts by that value in ascending order. Status moves from waiting to showing when the task is
 * executed, and to done on finish.
 */
package com.dz.business.base.priority

import com.dz.foundation.base.component.splash.SplashComponentRegistry
import com.dz.foundation.base.utils.LogUtil

/**
 * 优先级任务
 */
abstract class PriorityTask {
    companion object {
        /**
         * 等待展示
         */
        const val STATUS_WAITING_SHOW = 3

        /**
         * 展示中
         */
        const val STATUS_SHOWING = 4

        /**
         * 展示完成
         */
        const val STATUS_DONE = 5
    }

    /**
     * 任务名称
     */
    var name: String = javaClass.simpleName

    /**
     * 各页面任务优先级
     */
    val pagePriorities = mutableMapOf<String, Int>()

    /**
     * 当前优先级
     */
    var priority: Int = 500
        /**
         * Set only by canShowOnPage from pagePriorities; the default of 500 applies until a page
         * tag matches.
         */
        private set

    /**
     * 任务执行状态
     */
    var status: Int = STATUS_WAITING_SHOW

    /**
     * 空闲页运行：准备显示时，如果当前页面正在显示，是否允许在该页面继续展示
     */
    var allowWhenIdle: Boolean = false

    /**
     * 当前页面是否允许展示弹窗
     */
    open fun canShowOnPage(currentPage: String?, message: String?):Boolean {
        LogUtil.logDebug("PriorityTask","检测弹窗能否显示,currentPage=${currentPage}")
        //若开屏页正在显示，则不显示任务弹窗
        if(SplashComponentRegistry.instance.isShowing()){
            LogUtil.logDebug("PriorityTask","开屏页正在显示，不能显示弹窗<<<<<")
            return false
        }
        return if (currentPage != null) {
            // Example: for page "main/home" with pagePriorities {"home" to 100}, "main" is tried
            // and then "home", so priority becomes 100.
            val tagsParts = currentPage.split("/")
            val tagPriority = tagsParts.firstNotNullOfOrNull {tag-> pagePriorities[tag] }
            if (tagPriority != null) {
                priority = tagPriority
                when (status) {
                    STATUS_WAITING_SHOW, STATUS_SHOWING -> {
                        true
                    }

                    // Status 1 is allowed only when allowWhenIdle is set; done and any other
                    // status is refused.
                    1 -> {
                        allowWhenIdle
                    }

                    else -> {
                        false
                    }
                }
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * 任务结束：从任务列表中移除当前任务,触发下一个任务执行
     */
    /** The ad tasks' name for [finish]. */
    fun complete(autoTriggerNext: Boolean) = finish(autoTriggerNext)

    /**
     * Marks the task done and removes it by name, releasing it if it is current; passing true then
     * runs the next task.
     */
    fun finish(autoTriggerNext: Boolean = false) {
        status = STATUS_DONE
        PriorityTaskManager.removeTask(name)
        if (autoTriggerNext) {
            PriorityTaskManager.executeTask(message = "taskAutoNext")
        }
    }

    /**
     * 任务执行
     */
    abstract fun execute()

    /**
     * 释放任务占用的资源
     */
    abstract fun release()

    /**
     * 用户登陆状态变化（登陆成功、退出成功）
     */
    open fun onUserAccountChanged() {}

    /**
     * Tasks are equal by class and name, so the manager's set holds one task per pair; keep name
     * fixed while the task is queued.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PriorityTask
        return name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "PriorityTask(name:$name, status:$status)"
    }
}
