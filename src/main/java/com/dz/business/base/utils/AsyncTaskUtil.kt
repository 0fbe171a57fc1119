package com.dz.business.base.utils

import com.dz.foundation.base.manager.task.TaskManager

/** Runs a block off the main thread. */
object AsyncTaskUtil {
    fun runInBackground(block: () -> Unit) {
        TaskManager.launchTask { block() }
    }
}
