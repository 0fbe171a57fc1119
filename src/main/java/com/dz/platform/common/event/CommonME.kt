package com.dz.platform.common.event

import com.dz.foundation.event.EventBase
import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveData
import com.dz.foundation.event.EventLiveDataManager

/**
 * App-wide events of the common layer: the UI style (text size mode, also called the font style)
 * changed, the network quality changed, the drama description must be redrawn.
 */
class CommonME private constructor() : EventBase {
    private val uiStyleMode get() = channel<Int>("uiStyleMode")
    private val networkQuality get() = channel<Int>("networkQuality")
    private val videoDesc get() = channel<Any>("videoDesc")

    /** Kept in the manager's registry, so a page's keyed observers go with the page (removeObserversByKey). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> channel(name: String): EventLiveData<T> = synchronized(EventLiveDataManager::class.java) {
        EventLiveDataManager.registry.getOrPut(CommonME::class.java) { HashMap() }.getOrPut(name) { EventLiveData<T>() } as EventLiveData<T>
    }

    /** The UI style mode changed; the value is the new mode. */
    fun uiStyleModeChanged(): EventChannel<Int> = uiStyleMode
    fun uiStyleModeChange(): EventChannel<Int> = uiStyleMode
    fun getUiStyleModeChangeMe(): EventChannel<Int> = uiStyleMode
    val eventChannel: EventChannel<Int> get() = uiStyleMode

    /** The font style changed: the text size page's mode (FontStyleManager keeps the two as one value). */
    fun fontStyleChange(): EventChannel<Int> = uiStyleMode
    val fontStyleEvent: EventChannel<Int> get() = uiStyleMode

    /** The network quality changed; the value is its code. */
    fun networkQualityEvent(): EventChannel<Int> = networkQuality

    fun videoDescRefresh(): EventChannel<Any> = videoDesc

    companion object {
        private val shared = CommonME()

        @get:JvmName("instanceValue")
        val instance: CommonME get() = shared

        @JvmStatic fun instance(): CommonME = shared
        @JvmStatic fun get(): CommonME = shared
        @JvmStatic fun getInstance(): CommonME = shared
    }
}
