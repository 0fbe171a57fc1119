/*
 * Declares the download state event, a QueuedLiveData of DownloadStateUpdateVo, whose
 * implementation getEvents() builds through EventLiveDataManager.createProxy.
 */
package com.dz.business.base.download

import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventLiveDataManager
import com.dz.foundation.event.QueuedLiveData

interface DownloadEvents : EventBase {

    companion object {
        fun getEvents() = EventLiveDataManager.createProxy(DownloadEvents::class.java)
    }

    fun getDownloadEvent(): QueuedLiveData<DownloadStateUpdateVo>
}
