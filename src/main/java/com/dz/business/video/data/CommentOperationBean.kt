/*
 * Control row under a root comment's replies that drives the expand, load-more, collapse and
 * loading states. Its identity is the root comment's id, so state and remainReplyNum can change
 * without affecting equality or hashing.
 */
package com.dz.business.video.data

/**
 * Description:操作状态的Model
 *
 */
data class CommentOperationBean(
    var rootComment: CommentInfoVo? = null,
    var state: Int = COMMENT_OPERATION_HIDE,
    var remainReplyNum: Int = 0, //剩余还有多少评论
) : CommentInfoVo() {
    companion object OperationBeanCompanion {
        const val COMMENT_OPERATION_HIDE = -1 //默认状态
        /**
         * Expand label that shows the count held in remainReplyNum.
         */
        const val COMMENT_OPERATION_EXPAND_NUM = 0 //展开 x条回复
        const val COMMENT_OPERATION_EXPAND = 1 //展开 查看更多子评论
        const val COMMENT_OPERATION_COLLAPSE = 2 //收起
        const val COMMENT_OPERATION_LOADING = 3 //正在loading
    }

    init {
        localType = 2
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CommentOperationBean

        // Two rows with no root, or with roots whose ids are null, compare equal.
        return rootComment?.commentId == other.rootComment?.commentId
    }

    override fun hashCode(): Int {
        // Matches equals: a null root or a null id hashes to 0.
        return rootComment?.commentId?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CommentOperationBean{" +
                "state:${state}," +
                "remainReplyNum:${remainReplyNum}," +
                "rootCommentId:${rootComment?.commentId}," +
                "}"
    }
}
