/*
 * Footer row at the end of the comment list that tracks the paging state and the last loaded
 * comment. Equality uses only state and lastComment, so a footer whose state changes no longer
 * equals the old one.
 */
package com.dz.business.video.data

/**
 * Description:尾部Model
 *
 */
data class CommentFooterBean(
    var state: Int = STATE_NEED_LOAD,
    var lastComment: CommentInfoVo? = null
) : CommentInfoVo() {

    companion object FooterBeanCompanion {
        const val STATE_NEED_LOAD = 0 //默认状态 需要加载
        const val STATE_LOADING = 1 //正在加载
        const val STATE_LOAD_ALL = 2 //全部加载完成
        const val STATE_LOAD_FAILED = 3 //加载失败
    }

    init {
        commentId = -1
        localType = 4
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentFooterBean) return false

        if (state != other.state) return false
        // For a plain CommentInfoVo this compares only commentId.
        if (lastComment != other.lastComment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = state
        // Combines the same two fields that equals compares, so equal footers hash alike.
        result = 31 * result + (lastComment?.hashCode() ?: 0)
        return result
    }
}
