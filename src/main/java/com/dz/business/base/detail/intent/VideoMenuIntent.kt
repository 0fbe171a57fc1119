package com.dz.business.base.detail.intent

import com.dz.business.base.data.bean.ResolutionRateVo
import com.dz.platform.common.router.DialogRouteIntent

/** The player's menu dialog (download, resolution, speed, share) and what each choice does on the player page. */
class VideoMenuIntent : DialogRouteIntent() {
    var bookId: String? = null
    var bookName: String? = null
    var chapterIndex: Int? = null
    var chapterId: String? = null
    var downLoaded: Boolean? = null
    var recVideo: Boolean? = null
    var resolutionRates: List<ResolutionRateVo>? = null
    var callback: ResolutionIntent.Callback? = null
    var currentResolution: String? = null
    var currentSpeed: Float? = null

    private var sureBlock: (() -> Unit)? = null
    private var selectBlock: ((String, String, String, Int) -> Unit)? = null
    private var speedSelectBlock: ((Float, String) -> Unit)? = null
    private var wxShareBlock: (() -> Unit)? = null
    private var momentShareBlock: (() -> Unit)? = null

    fun onSure(block: () -> Unit): VideoMenuIntent {
        sureBlock = block
        return this
    }

    fun onSelect(block: (bookId: String, bookName: String, chapterId: String, viewPos: Int) -> Unit): VideoMenuIntent {
        selectBlock = block
        return this
    }

    fun onSpeedSelect(block: (speed: Float, speedStr: String) -> Unit): VideoMenuIntent {
        speedSelectBlock = block
        return this
    }

    fun onWxShareSelect(block: () -> Unit): VideoMenuIntent {
        wxShareBlock = block
        return this
    }

    fun onMomentShareSelect(block: () -> Unit): VideoMenuIntent {
        momentShareBlock = block
        return this
    }

    fun doOnSure() {
        sureBlock?.invoke()
    }

    fun doOnSelect(bookId: String, bookName: String, chapterId: String, viewPos: Int) {
        selectBlock?.invoke(bookId, bookName, chapterId, viewPos)
    }

    fun doOnSpeedSelect(speed: Float, speedStr: String) {
        speedSelectBlock?.invoke(speed, speedStr)
    }

    fun doOnWxShareSelect() {
        wxShareBlock?.invoke()
    }

    fun doOnMomentShareSelect() {
        momentShareBlock?.invoke()
    }
}
