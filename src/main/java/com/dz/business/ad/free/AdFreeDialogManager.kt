package com.dz.business.ad.free

import com.dz.business.base.data.bean.ColdStartOperationVo
import com.dz.business.base.priority.PriorityTaskManager
import com.dz.foundation.base.utils.LogUtil

/**
 * 冷启免广弹窗管理：把冷启运营配置变成弹窗优先级任务（[AdFreeDialogTask]），并保存任务判断时读取的状态。
 */
object AdFreeDialogManager {
    private const val TAG = "AdFreeDialogManager"

    /** The priority task's name, as AdFreeDialogTask sets it. */
    private const val TASK_NAME = "ad_free_dialog"

    /** Set while the second-level player switches episodes (AdMS.release runs the tasks under it). */
    @Volatile
    private var suppressed = false

    /** Set through AdMS.setAdFree: whether the second-level page's ad is ready. */
    @Volatile
    private var secondPageAdReady = false

    fun setSuppressed(suppressed: Boolean) {
        this.suppressed = suppressed
    }

    fun isChapterSwitching(): Boolean = suppressed

    fun setEnabled(enabled: Boolean) {
        secondPageAdReady = enabled
    }

    fun isSecondPageAdReady(): Boolean = secondPageAdReady

    /**
     * A new config (isUpdate) replaces the waiting dialog task; otherwise a task is added only when
     * none is waiting.
     */
    fun updateOperation(isUpdate: Boolean, config: ColdStartOperationVo) {
        LogUtil.logDebug(TAG, "updateOperation isUpdate=$isUpdate id=${config.id}")
        if (isUpdate) {
            PriorityTaskManager.removeTask(TASK_NAME)
        }
        if (PriorityTaskManager.findTask(TASK_NAME) == null) {
            PriorityTaskManager.addTask(AdFreeDialogTask(config))
            // A cached image reports ready inside the constructor, before the task is queued: run the queue now.
            PriorityTaskManager.executeTask()
        }
    }
}
