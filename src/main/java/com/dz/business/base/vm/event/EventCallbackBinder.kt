/*
 * Gives each BaseVM that implements this binder one shared EventHandler, stored in the VM's tag
 * map, and passes registrations to it. getCallbackTarget returns that handler's proxy, so it stays
 * null until a callback has been registered. Implementers that are not BaseVM get null and
 * register nothing.
 */
package com.dz.business.base.vm.event

import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.vm.BaseVM

/**
 * 绑定类需要继承BaseVM，如果是基类需要保证其子类都是BaseVM
 */
interface EventCallbackBinder<T:EventCallback> {
    fun bindCallback(owner: LifecycleOwner,callback:T) = registerCallback(owner, callback)

    fun getCallbackTarget():T? {
        return getOrCreateHandler()?.getCallback()
    }

    @Suppress("UNCHECKED_CAST")
    private fun getOrCreateHandler():EventHandler<T>? {
        if (this is BaseVM) {
            return getTagMap().run {
                get("eventCallbackHandler") ?: EventHandler<T>().also {
                    put("eventCallbackHandler", it)
                }
            } as EventHandler<T>
        }
        return null
    }

    fun registerCallback(owner:LifecycleOwner, callback:T) {
        getOrCreateHandler()?.observeCallback(owner,callback)
    }
}
