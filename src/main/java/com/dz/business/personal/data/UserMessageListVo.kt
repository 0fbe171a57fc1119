/*
 * Holds one message-list entry as mutable fields on top of BaseBean; all fields default to null
 * except bookName, which has no default, and type, which defaults to 1.
 */
package com.dz.business.personal.data

import com.dz.business.base.data.bean.BaseBean

/**
 * As a data class, equals and copy use every constructor field, so two entries that differ only in
 * readStatus are unequal.
 */
data class UserMessageListVo(
    var replyUserId: String? = null,

    var readStatus: Int? = null,

    var delStatus: Int? = null,

    var content: String? = null,

    var replyContent: String? = null,

    var replyNickName: String? = null,

    var replyHeadImg: String? = null,

    var replyTime: String? = null,
    var bookId: String? = null,

    var bookName: String?,

    var chapterId: String? = null,
    var chapterIndex: Int? = null,


    //回复ID
    var replyCommentId: Long? = null,
    //母评论ID
    var originalCommentId: Long? = null,
    //主键ID
    var id: Long? = null,

    var type: Int = 1,

    var source: Int? = null,

    var discussId: Long? = null,

    var ctype: Int? = null,

    var sift: Int? = null,
) : BaseBean()
