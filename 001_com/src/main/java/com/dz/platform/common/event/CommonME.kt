package com.dz.platform.common.event

import com.dz.foundation.event.EventChannel
import com.dz.foundation.event.EventLiveData

/**
 * App-wide events of the common layer: the UI style (text size mode) changed, the font style
 * changed, the network quality changed, the drama description must be redrawn.
 */
class CommonME private constructor() {
    private val uiStyleMode = EventLiveData<Int>()
    private val fontStyle = EventLiveData<Int>()
    private val networkQuality = EventLiveData<Int>()
    private val videoDesc = EventLiveData<Any>()

    /** The UI style mode changed; the value is the new mode. */
    fun uiStyleModeChanged(): EventChannel<Int> = uiStyleMode
    fun uiStyleModeChange(): EventChannel<Int> = uiStyleMode
    fun getUiStyleModeChangeMe(): EventChannel<Int> = uiStyleMode
    val eventChannel: EventChannel<Int> get() = uiStyleMode

    /** The font style changed; the value is the new style. */
    fun fontStyleChange(): EventChannel<Int> = fontStyle
    val fontStyleEvent: EventChannel<Int> get() = fontStyle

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
