/*
 * Carries one review's fields; the transient, body-declared fields hold display state that
 * serialization skips.
 */
package com.dz.business.video.evaluation.data

import com.dz.business.base.data.bean.BaseBean
import kotlin.jvm.Transient

/**
 * 评论信息
 * reviewId：评论ID
 * userId：评论人用户ID
 * nickname：评论人昵称
 * avatar：评论人头像
 * vip：vip身份
 * recLevel：推荐等级
 * content：评论内容
 * criticizeTime：评论时间
 * likeNum：点赞数
 * likeStatus：点赞状态
 */
data class ReviewInfo(
    var reviewId: Long = 0,
    var userId: Long = 0,
    var nickname: String? = null,
    var avatar: String? = null,
    var vip: Int = 0,
    var recLevel: Int = 0,
    var content: String? = null,
    var criticizeTime: String? = null,
    var likeNum: Int = 0,
    var likeStatus: Int = 0,
) : BaseBean() {
    /**
     * Being outside the constructor, this and the fields below are ignored by equals, hashCode,
     * copy and toString.
     */
    @Transient
    var isExpanded: Boolean = false

    /**
     * Default 0 means the width is not yet known.
     */
    @Transient
    var measuredWidth: Int = 0 // 视图宽度

    /**
     * Null until set.
     */
    @Transient
    var collapsedText: CharSequence? = null // 收起状态的文本

    /**
     * Null until set.
     */
    @Transient
    var expandedText: CharSequence? = null // 展开状态的文本
}
