/*
 * Holds one comment of a two-level comment list and also serves as the base for synthetic list
 * rows. Fields filled with comment data sit beside local fields. Subclasses set localType to tell
 * the row kinds apart: 2 operation, 3 empty, 4 footer, 5 top recommend, 6 fold separator. The
 * subclasses with fixed rows also give commentId a negative value. Equality looks only at the
 * runtime class and commentId.
 */
package com.dz.business.video.data

import com.dz.business.base.data.bean.BaseBean

/**
 * Description: 用于表示多级评论的基本信息
 *
 */
open class CommentInfoVo(
    var firstLevelHideCommentId: Int? = null,
    var secondLevelHideCommentId: Int? = null,
    var commentId: Int? = null,
    var userId: String? = null,
    var nickName: String? = null,
    var headImg: String? = null,
    var vip: Int = 0,

    var likeNum: Int = 0,
    var likeStatus: Int = 0,
    var stepStatus: Int = 0,

    var replyNickName: String? = null,
    var content: String? = null,

    var criticizeTime: String? = null,

    //二级二级评论(子评论)信息
    var replyList: List<CommentInfoVo>? = null,
    var replyNum: Int = 0,
    var replyHasMore: Boolean? = null,
    var replyPageFlag: String? = null,

    //本地字段,自行添加的
    var localType: Int = 0,
    var replyCommentId: Int? = null,
    var showing: Boolean = true,
    var isAdd: Boolean = false,
    var timeAdd: Long? = 0,
    var hasAddLocalComment: Boolean = false,
    var separator: Int = 0,
    var fold: Int = 0
) : BaseBean() {

    /**
     * Declared in the body rather than the constructor, so subclasses assign it in their init
     * blocks.
     */
    var foldExpanded: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the same runtime class keeps a subclass row from equalling a plain comment
        // that has the same id.
        if (javaClass != other?.javaClass) return false

        other as CommentInfoVo

        // Two comments whose commentId values are both null count as equal.
        if (commentId != other.commentId) return false

        return true
    }

    /**
     * Logs selected fields only; replyList, userId, headImg, vip and the fold fields are left out.
     */
    override fun toString(): String {
        return "CommentInfoVo{" +
                "localType:${localType}," +
                "commentId:${commentId}," +
                "replyCommentId:${replyCommentId}," +
                "nickName:${nickName}," +
                "content:${content}," +
                "likeNum:${likeNum}," +
                "likeStatus:${likeStatus}," +
                "stepStatus:${stepStatus}," +
                "replyNum:${replyNum}," +
                "replyHasMore:${replyHasMore}," +
                "replyPageFlag:${replyPageFlag}," +
                "showing:${showing}," +
                "timeAdd:${timeAdd}," +
                "isAdd:${isAdd}," +
                "}"
    }

}
