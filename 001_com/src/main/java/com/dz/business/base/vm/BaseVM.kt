package com.dz.business.base.vm

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel

/**
 * Base of the view models: a lifecycle observer of its page with a tag map that helpers (such as
 * the event callback handler) keep their state in.
 */
open class BaseVM : ViewModel(), DefaultLifecycleObserver {
    private val tagMap = HashMap<String, Any?>()

    fun getTagMap(): HashMap<String, Any?> = tagMap
}
