package com.dz.business.base.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * The app's live data: a MutableLiveData with a lambda form of observe.
 */
open class CommLiveData<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    fun bindObserver(owner: LifecycleOwner, observer: (T) -> Unit) {
        observe(owner) { observer(it) }
    }
}
