/*
 * Declares the teen-mode event channels for mode, over-time, password set, indulgence and
 * grievance. Their implementation is a proxy from EventLiveDataManager, built once when the holder
 * first loads and then shared by every accessor.
 */
package com.dz.business.base.teen

import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

interface TeenEventService : EventBase {
    fun observeTeenMode(): EventChannel<Boolean>
    fun observeOverTime(): EventChannel<Boolean>
    fun observePasswordSet(): EventChannel<Boolean?>

    fun observeIndulgence(): EventChannel<Boolean>

    fun observeGrievance(): EventChannel<Boolean>

    companion object TeenEventServiceHolder {
        private val sService: TeenEventService =
            EventLiveDataManager.createProxy(TeenEventService::class.java)

        val service: TeenEventService
            get() = sService

        /** The same proxy under the other names its callers use. */
        fun get(): TeenEventService = sService

        // Java sees this getter as instanceService.
        @get:JvmName("instanceService")
        val instance: TeenEventService
            get() = sService
    }
}
