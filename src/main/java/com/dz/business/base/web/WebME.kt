package com.dz.business.base.web

import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveDataManager

/** Events of the web pages. */
interface WebME : EventBase {
    fun switchX5Event(): EventChannel<Boolean>

    fun pageShowEvent(): EventChannel<Any>

    fun webErrorEvent(): EventChannel<WebError>

    fun reloadEvent(): EventChannel<Any>

    /** Hide (true) the welfare page's box. */
    fun hideBoxEvent(): EventChannel<Boolean>

    /** The bottom guide to show, a ComponentShowBean. */
    fun bottomGuideEvent(): EventChannel<Any>

    /** Whether the page takes over the back key. */
    fun takeOverBackPressEvent(): EventChannel<Boolean>

    fun backClickEvent(): EventChannel<Any>

    /** The H5's load status as JSON. */
    fun loadStatusEvent(): EventChannel<String>

    /** The time (ms) a white-screen check was asked for. */
    fun whiteScreenCheckEvent(): EventChannel<Long>

    /** A web page error, tracked as an error event. */
    data class WebError(val type: String?, val message: String?)

    companion object {
        private val sInstance: WebME by lazy { EventLiveDataManager.createProxy(WebME::class.java) }

        fun get(): WebME = sInstance
    }
}
