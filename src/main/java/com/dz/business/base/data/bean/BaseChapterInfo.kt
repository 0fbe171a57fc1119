package com.dz.business.base.data.bean

/** An episode of a drama as the server lists it: its place, names, counts and download state. */
open class BaseChapterInfo(
    open var bookId: String? = null
) : BaseBean() {
    var index: Int? = null
    var bookName: String? = null
    var chapterId: String? = null
    var chapterName: String? = null
    var chapterIndex: Int? = null
    var chapterImg: String? = null
    var nextChapterId: String? = null
    var nextChapterName: String? = null
    var likesNum: String? = null
    var likesNumActual: Long = 0
    var isLiked: Boolean? = null
    var iconType: Int? = null
    var commentNum: Long? = null
    var serverCommentNum: Long = -1
    var localCommentNum: Long = -1
    var localCommentHideNum: Long = 0
    var chapterStatus: Int? = null
    var isCharge: Int? = null
    var downloadState: Int? = null
    var videoSize: Long? = null
}
