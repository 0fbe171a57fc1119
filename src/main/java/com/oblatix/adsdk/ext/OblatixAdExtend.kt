/*
 * Shared helpers: debug logging gated by Config.LOGGING, running work on ThreadManager's short or
 * long pools, posting to the main thread, and RxJava subscriptions that work on the io scheduler
 * and deliver results on the main thread.
 */
package com.oblatix.adsdk.ext

import android.os.Handler
import android.util.Log
import com.oblatix.adsdk.constant.Config
import com.oblatix.adsdk.util.AdUtils
import com.oblatix.adsdk.util.ThreadManager
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

private val mainHandler: Handler = AdUtils.getMainHandler()
/**
 * 输出日志,只有`Config.LOGGING`时才输出日志
 */
fun adLog(message: String) {
    if (Config.LOGGING) {
        Log.d("OblatixAdSdk", message)
    }
}

/**
 * 执行较短的异步任务
 */
fun executeTask(runnable: () -> Unit = {}) {
    ThreadManager.getShortPool().execute { runnable() }
}

/**
 * 执行较长的异步任务
 */
fun executeThread(runnable: () -> Unit = {}) {
    ThreadManager.getLongPool().execute { runnable() }
}

/**
 * Wraps the main Handler as an RxJava Scheduler, so each scheduled task is posted to the main
 * thread.
 */
fun mainThread(): Scheduler = Schedulers.from {
    mainHandler.post(it)
}

fun postRunnable(runnable: Runnable) = mainHandler.post(runnable)


/**
 * The default onError only prints the stack trace.
 */
fun <T> rxAsync(observable: Observable<T>, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = { it.printStackTrace() }, onComplete: () -> Unit = {}): Disposable
        = observable.subscribeOn(Schedulers.io())
    .observeOn(mainThread())
    .subscribe({ onNext(it) }, { onError(it) }, { onComplete() })

/**
 * The same log output, called on the message: `"text".adLog()`.
 */
@JvmName("adLogOf")
fun String.adLog() = adLog(this)

/**
 * Without a distinct JVM name, this extension would have the same JVM signature as the top-level
 * rxAsync.
 */
@JvmName("rxAsyncOf")
fun <T : Any> Observable<T>.rxAsync(
    onNext: (T) -> Unit = {},
    onError: (Throwable) -> Unit = { it.printStackTrace() },
    onComplete: () -> Unit = {}
): Disposable = rxAsync(this, onNext, onError, onComplete)
