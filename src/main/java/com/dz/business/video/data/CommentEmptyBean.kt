/*
 * Placeholder row for an empty comment list, optionally marking a network error.
 */
package com.dz.business.video.data

/**
 * Description:无数据状态的Model
 */
data class CommentEmptyBean(
    var isNetworkError: Boolean = false,
) : CommentInfoVo() {

    init {
        commentId = -2
        localType = 3
    }
}
