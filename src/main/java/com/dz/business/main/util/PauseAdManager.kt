package com.dz.business.main.util

import android.app.Activity
import android.widget.FrameLayout
import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.business.main.vm.MainActVM
import kotlinx.coroutines.CoroutineScope

/**
 * The pause ad of the main page's player: the container it shows in, the paused video it is
 * for, and what the page asked to happen when it closes or must be bound to a new video. No
 * pause-ad slot is configured in the app, so the container shows the paused video's info only.
 */
object PauseAdManager {
    /** Fills the container with the paused video's info; set by the page with videoInfoProvider. */
    var pauseAdProvider: ((VideoInfoVo?) -> Unit)? = null
        private set

    private var onClose: (() -> Unit)? = null
    private var onRebind: (() -> Unit)? = null
    private var container: FrameLayout? = null
    private var videoInfo: VideoInfoVo? = null

    fun resetPauseAdParams() {
        pauseAdProvider = null
        onClose = null
        onRebind = null
    }

    fun callAfterPauseAdClose(block: () -> Unit) {
        onClose = block
    }

    fun videoInfoProvider(block: (VideoInfoVo?) -> Unit) {
        pauseAdProvider = block
    }

    fun rebindPauseAdVideo(block: () -> Unit) {
        onRebind = block
    }

    /** Shows the pause container for vo, unless a guide is on screen. */
    fun loadAdView(
        adContainer: FrameLayout,
        scope: CoroutineScope,
        activity: Activity,
        vm: MainActVM,
        hasGuide: Boolean?,
        vo: VideoInfoVo?
    ) {
        if (hasGuide == true) return
        container = adContainer
        videoInfo = vo
        pauseAdProvider?.invoke(vo)
    }

    fun isPauseAdShowing(): Boolean = (container?.childCount ?: 0) > 0

    fun hidePauseAd() {
        val shown = container ?: return
        shown.removeAllViews()
        container = null
        onClose?.invoke()
    }

    /** A new video plays: the pause container follows it. */
    fun setPauseAdInfo(vo: VideoInfoVo?) {
        videoInfo = vo
        if (container != null) onRebind?.invoke()
    }

    fun release() {
        hidePauseAd()
        videoInfo = null
        resetPauseAdParams()
    }
}
