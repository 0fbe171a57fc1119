package com.dz.business.download.data

/**
 * 选章列表项数据类
 */
data class SelectChapterItem(
    val chapterId: String,
    val chapterIndex: Int,
    val chapterName: String?,
    val chapterImg: String?,
    val videoSize: Long,
    var downloadState: Int,
    val isCurrentPlaying: Boolean
)
