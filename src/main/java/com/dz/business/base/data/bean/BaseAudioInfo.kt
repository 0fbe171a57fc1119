package com.dz.business.base.data.bean

open class BaseAudioInfo(
    open var bean: Any? = null,
    open var bookId: String? = null,
    open var chapterId: String? = null,
    open var coverWap: Any? = null
) : BaseBean() {
    var bookName: String? = null
    /** The drama is on the user's shelf (followed). */
    var inBookShelf: Boolean? = null
    var chapterName: String? = null
    var chapterIndex: Int? = null
    var chapterImg: String? = null
    var nextChapterId: String? = null
    var nextChapterName: String? = null
    var likesNum: String? = null
    var likesNumActual: Long = 0
    var likesChecked: Boolean? = null
    var iconType: Int? = null
    var mp4720pUrl: String? = null
    var m3u8720pUrl: String? = null
    var content: ContentVo? = null
    var videoStarsNum: String? = null
    var videoStarsNumActual: Long = 0
}
