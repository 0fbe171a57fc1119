/*
 * Highlighted-comment banner row with the fixed id -3 and localType 5. Its equality and hashing
 * use only the banner text and icon URL.
 */
package com.dz.business.video.data

/**
 * Description:精彩评论的Model
 *
 */
data class CommentTopRecommendBean(
    var topCommentContent :String? = null,
    var topCommentLeftIconUrl :String?=null
) : CommentInfoVo() {

    companion object TopRecommendBeanCompanion {
        const val COMMENT_ID_TOP_RECOMMEND: Int = -3
    }

    init {
        commentId = COMMENT_ID_TOP_RECOMMEND
        localType = 5
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check lets a subclass instance compare equal, and commentId is not compared.
        if (other !is CommentTopRecommendBean) return false

        if (topCommentContent != other.topCommentContent) return false
        if (topCommentLeftIconUrl != other.topCommentLeftIconUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, treating null as 0.
        var result = topCommentContent?.hashCode() ?: 0
        result = 31 * result + (topCommentLeftIconUrl?.hashCode() ?: 0)
        return result
    }
}
