package com.dz.foundation.base.manager.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs work off the main thread (launchTask and its other names: IO dispatcher) and delayed work
 * on the main thread (runDelayed and its other names), each returning a [Task] (the Job, when
 * run in the caller's scope) that can be
 * cancelled. The forms that take a scope end with that scope.
 */
object TaskManager {
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mainScope = MainScope()

    @JvmStatic
    val instance: TaskManager get() = this

    @JvmStatic
    val inst: TaskManager get() = this

    @JvmStatic
    fun launchTask(block: suspend CoroutineScope.() -> Unit): Task = Task(ioScope.launch(block = block))

    @JvmStatic
    fun runTask(block: suspend CoroutineScope.() -> Unit): Task = launchTask(block)

    @JvmStatic
    fun execute(block: suspend CoroutineScope.() -> Unit): Task = launchTask(block)

    @JvmStatic
    fun launch(block: suspend CoroutineScope.() -> Unit): Task = launchTask(block)

    @JvmStatic
    fun launchBlock(block: suspend CoroutineScope.() -> Unit): Task = launchTask(block)

    @JvmStatic
    fun launchSuspend(block: suspend CoroutineScope.() -> Unit): Task = launchTask(block)

    @JvmStatic
    fun runOnWorkThread(block: suspend CoroutineScope.() -> Unit): Task = launchTask(block)

    @JvmStatic
    fun runOnMainThread(block: () -> Unit): Task = Task(mainScope.launch { block() })

    @JvmStatic
    fun runDelayed(scope: CoroutineScope, delayMillis: Long, block: () -> Unit): Job =
        scope.launch(Dispatchers.Main) {
            delay(delayMillis)
            block()
        }

    @JvmStatic
    fun runDelayed(delayMillis: Long, block: () -> Unit): Task = Task(runDelayed(mainScope, delayMillis, block))

    @JvmStatic
    fun runDelayed(delayMillis: Long, runnable: Runnable): Task = runDelayed(delayMillis) { runnable.run() }

    @JvmStatic
    fun run(scope: CoroutineScope, delayMillis: Long, block: () -> Unit): Job = runDelayed(scope, delayMillis, block)

    @JvmStatic
    fun schedule(scope: CoroutineScope, delayMillis: Long, block: () -> Unit): Job = runDelayed(scope, delayMillis, block)

    @JvmStatic
    fun schedule(delayMillis: Long, block: () -> Unit): Task = runDelayed(delayMillis, block)

    @JvmStatic
    fun delayTask(scope: CoroutineScope, delayMillis: Long, block: () -> Unit): Job = runDelayed(scope, delayMillis, block)

    @JvmStatic
    fun delayTask(delayMillis: Long, block: () -> Unit): Task = runDelayed(delayMillis, block)

    @JvmStatic
    fun postDelayed(delayMillis: Long, block: () -> Unit): Task = runDelayed(delayMillis, block)

    @JvmStatic
    fun runOnMainDelayed(delayMillis: Long, block: () -> Unit): Task = runDelayed(delayMillis, block)

    @JvmStatic
    fun runOnMainThreadDelayed(delayMillis: Long, block: () -> Unit): Task = runDelayed(delayMillis, block)

    @JvmStatic
    fun delayToMainThread(delayMillis: Long, block: () -> Unit): Task = runDelayed(delayMillis, block)

    @JvmStatic
    fun delayInMainThread(delayMillis: Long, block: () -> Unit): Task = runDelayed(delayMillis, block)

    @JvmStatic
    fun setTimeout(delayMillis: Long, block: () -> Unit): Task = runDelayed(delayMillis, block)

    @JvmStatic
    fun runOnPostDelayed(delayMillis: Long, block: () -> Unit): Task = runDelayed(delayMillis, block)
}
