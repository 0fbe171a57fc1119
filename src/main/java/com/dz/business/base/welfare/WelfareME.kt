package com.dz.business.base.welfare

import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

/** Events of the welfare centre page. */
interface WelfareME : EventBase {
    fun hidePopUpEvent(): EventChannel<Any>

    /** The back key count while the welfare page is shown. */
    fun backKeyEvent(): EventChannel<Int>

    /** Refresh the welfare page; the payload is the scene. */
    fun refreshWelfareEvent(): EventChannel<String>

    fun welfareStoreClickEvent(): EventChannel<Any>

    fun deepLinkEvent(): EventChannel<Any>

    /** The result of a WeChat call, handed back to the H5. */
    fun weChatResultEvent(): EventChannel<String>

    /** The reading/listening task as JSON, handed to the H5. */
    fun readListenTaskEvent(): EventChannel<String>

    fun resumeResetEvent(): EventChannel<Any>

    companion object {
        private val sInstance: WelfareME by lazy { EventLiveDataManager.createProxy(WelfareME::class.java) }

        fun get(): WelfareME = sInstance
    }
}
