package com.dz.platform.ad

import com.dz.foundation.base.data.kv.KvStore2

/**
 * 广告请求参数里需要跨启动保留的数据
 */
object AdParamsUtil : KvStore2 {
    /** 各集的观看时长（服务端下发的原串，逗号分隔） */
    var chapterDurations by kvDelegate("ad_chapter_durations", "")
        private set

    fun saveChapterDurations(durations: String?) {
        chapterDurations = durations ?: ""
    }

    /** The draw ads' forced watch time (s) the server last gave: -1 none, 0 not yet due, > 0 due. */
    var forceSeeTime by kvDelegate("ad_draw_force_see_time", -1)
        private set

    private var onForceSeeTimeChanged: ((Int) -> Unit)? = null

    fun getForceSeeTime(where: String): Int = forceSeeTime

    /** The forced watch time; [callback] hears of each later change of it (until [release]). */
    fun obtainForceSeeTime(where: String, callback: (Int) -> Unit): Int {
        onForceSeeTimeChanged = callback
        return forceSeeTime
    }

    /** A draw ad was exposed: a due forced watch has been served, the next waits for its time again. */
    fun notifyExposure(where: String) {
        if (forceSeeTime <= 0) return
        forceSeeTime = 0
        onForceSeeTimeChanged?.invoke(0)
    }

    fun release() {
        onForceSeeTimeChanged = null
    }
}
