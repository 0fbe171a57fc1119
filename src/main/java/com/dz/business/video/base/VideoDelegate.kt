package com.dz.business.video.base

import android.app.Activity
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.dz.business.video.VideoVM

/**
 * A part of a player page's logic. bind hands it the page: it follows the page's lifecycle (it is
 * itself a LifecycleOwner, so it can observe(this)) and receives the view model's events in
 * onEvent. The page calls onHide when it leaves the screen; the page's end runs onUnbind and
 * onRelease.
 */
abstract class VideoDelegate(private val videoVM: VideoVM<*>) : LifecycleOwner {

    private val registry = LifecycleRegistry(this)
    private var activity: Activity? = null

    override val lifecycle: Lifecycle
        get() = registry

    fun getActivity(): Activity = activity!!

    /** A text of the page's resources. */
    fun getString(@StringRes id: Int): String = getActivity().getString(id)

    fun bind(activity: Activity, host: LifecycleOwner) {
        this.activity = activity
        host.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                onUnbind()
                onRelease()
            }
            registry.handleLifecycleEvent(event)
        })
        onBind()
    }

    open fun onBind() {
        videoVM.eventLiveData.observe(this) { onEvent(it) }
    }

    abstract fun onUnbind()

    open fun onEvent(event: String) {}

    abstract fun onHide()

    abstract fun onRelease()
}
