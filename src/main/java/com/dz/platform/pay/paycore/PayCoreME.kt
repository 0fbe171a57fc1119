package com.dz.platform.pay.paycore

import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveData

/** Events of the payment core: a payment finished (the value is its result). */
class PayCoreME private constructor() {
    private val payResult = EventLiveData<Any>()

    fun payResultEvent(): EventChannel<Any> = payResult

    companion object {
        private val shared = PayCoreME()

        @JvmStatic
        fun get(): PayCoreME = shared
    }
}
