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
}
