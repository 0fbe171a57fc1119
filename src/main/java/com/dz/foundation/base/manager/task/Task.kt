package com.dz.foundation.base.manager.task

import kotlinx.coroutines.Job

/**
 * A task started by [TaskManager]; cancel() stops it if it has not run yet.
 */
class Task(private val job: Job) {
    fun cancel() = job.cancel()

    fun isActive(): Boolean = job.isActive

    fun isCompleted(): Boolean = job.isCompleted
}
