package com.oblatix.adsdk.base

import com.oblatix.adsdk.ext.rxAsync
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

abstract class BaseTaskManager {

    private val mCompositeSubscription: CompositeDisposable = CompositeDisposable()

    var valid: Boolean = true

    open fun release() {
        mCompositeSubscription.dispose()
        valid = false
    }

    /**
     * Each subscription is kept so release() can cancel it; after release, new ones added here are
     * disposed at once.
     */
    fun <T> subscribeAsync(
        observable: Observable<T>,
        onNext: ((T) -> Unit)? = {},
        onError: (Throwable) -> Unit = { it.printStackTrace() },
        onComplete: () -> Unit = {}) =
        rxAsync(observable, { onNext?.invoke(it) }, onError, onComplete).also { mCompositeSubscription.add(it) }

    /**
     * The same, called on the observable, with the handlers named success, error and complete.
     */
    @JvmName("subscribeAsyncOf")
    fun <T : Any> Observable<T>.subscribeAsync(
        success: (T) -> Unit,
        error: (Throwable) -> Unit,
        complete: () -> Unit = {}) =
        subscribeAsync(this, success, error, complete)

    /** One handler alone, as a trailing lambda too (`observable.subscribeAsync { }`), is the success handler. */
    @JvmName("subscribeAsyncOnNext")
    fun <T : Any> Observable<T>.subscribeAsync(success: (T) -> Unit) = subscribeAsync(this, success)
}
