/*
 * Turns calls on an EventCallback interface into events. observeCallback builds a dynamic proxy
 * for the callback's interface and observes an EventLiveData; each call on the proxy posts a
 * CallbackResult. The observer then replays that call on the real callback by reflection. A
 * per-registration id keeps results for the matching observer only.
 */
package com.dz.business.base.vm.event

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.dz.foundation.base.utils.ClassUtils
import com.dz.foundation.event.EventLiveData
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.UUID

class EventHandler<T: EventCallback> {
    private var callbackId:String? = null
    private val results = EventLiveData<CallbackResult>()
    private var callbackProxy:T? = null

    fun getCallback():T? {
        return callbackProxy
    }

    fun observeCallback(owner: LifecycleOwner,callback:T) {
        val id = "${callback.hashCode()}_${UUID.randomUUID()}"
        // Each registration overwrites the shared id, and each observer keeps its own copy. After
        // a second registration, proxy calls reach only the newest callback; older observers
        // filter them out.
        callbackId = id
        // If no EventCallback interface is found, no proxy is built and callbackProxy keeps its
        // previous value (null on the first call).
        ClassUtils.findEventInterface(callback,EventCallback::class.java)?.let {
            @Suppress("UNCHECKED_CAST")
            createProxy(it as Class<T>)
        }
        results.observe(owner) {
            if(TextUtils.equals(id,it.callBackId)) {
                // Method.invoke needs an empty array rather than null for a method with no
                // parameters, so null and empty argument lists are treated the same.
                it.callBackParams.isNullOrEmpty().also {  empty->
                    it.method.invoke(callback, *(if(empty) emptyArray<Any>() else it.callBackParams!!))
                }
            }
        }
    }

    private fun createProxy(interfaceClass: Class<T>) {
        // Every call on the proxy is forwarded to the observers registered with this handler
        val handler = InvocationHandler { _, method, args ->
            callbackId?.let {
                // Nothing is posted while no callback has been registered, because callbackId is
                // still null.
                results.post(CallbackResult(it,method,args))
            }
        }
        @Suppress("UNCHECKED_CAST")
        callbackProxy = (Proxy.newProxyInstance(
            EventCallback::class.java.classLoader,
            arrayOf<Class<*>>(interfaceClass),
            handler
        ) as T)
    }

    private class CallbackResult(
        val callBackId:String,
        val method: Method,
        val callBackParams:Array<Any>?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CallbackResult) return false

            if (callBackId != other.callBackId) return false
            if (method != other.method) return false
            if (callBackParams != other.callBackParams) return false

            return true
        }

        override fun hashCode(): Int {
            var result = callBackId.hashCode()
            result = 31 * result + method.hashCode()
            result = 31 * result + (callBackParams?.contentHashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "CallbackResult(callBackId=$callBackId, method=$method, callBackParams=${callBackParams.contentToString()})"
        }

    }
}
