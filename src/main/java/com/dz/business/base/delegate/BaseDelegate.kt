package com.dz.business.base.delegate

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider

/**
 * 页面逻辑拆分出的代理。bind 后跟随宿主（页面或父代理）的生命周期：自身也是 LifecycleOwner，
 * 可直接 observe(this)；宿主恢复、暂停、销毁时回调 onResume / onPause / onDestroy。
 * addDelegate 挂上的子代理以本代理为宿主。
 */
abstract class BaseDelegate : LifecycleOwner {

    private val registry = LifecycleRegistry(this)
    private var destroyed = false

    lateinit var activity: AppCompatActivity
        private set

    override val lifecycle: Lifecycle
        get() = registry

    fun bind(activity: AppCompatActivity, host: LifecycleOwner) {
        this.activity = activity
        onAttach()
        onBind()
        host.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (destroyed) return@LifecycleEventObserver
            when (event) {
                Lifecycle.Event.ON_CREATE -> onCreate()
                Lifecycle.Event.ON_RESUME -> onResume()
                Lifecycle.Event.ON_PAUSE -> onPause()
                Lifecycle.Event.ON_DESTROY -> destroy()
                else -> Unit
            }
            if (event != Lifecycle.Event.ON_DESTROY) registry.handleLifecycleEvent(event)
        })
    }

    /** The activity's view model of this class (delegates of one page share it). */
    fun <VM : BaseDelegateVM> obtainViewModel(cls: Class<VM>): VM = ViewModelProvider(activity)[cls]

    fun addDelegate(delegate: BaseDelegate) {
        delegate.bind(activity, this)
    }

    fun destroy() {
        if (destroyed) return
        destroyed = true
        onUnbind()
        onDetach()
        onDestroy()
        onRelease()
        release()
        if (registry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            registry.currentState = Lifecycle.State.DESTROYED
        }
    }

    open fun onCreate() {}
    open fun onAttach() {}
    open fun onBind() {}
    open fun onResume() {}
    open fun onPause() {}
    open fun onUnbind() {}
    open fun onDetach() {}
    open fun onDestroy() {}
    open fun onRelease() {}
    open fun release() {}
}
