/*
 * Separator row in the comment list that records whether the folded section is expanded.
 */
package com.dz.business.video.data

class CommentFoldSeparatorBean(isExpanded: Boolean = false) : CommentInfoVo() {
    companion object FoldSeparatorBeanCompanion {
        const val COMMENT_ID_FOLD_SEPARATOR: Int = -4
    }

    init {
        commentId = COMMENT_ID_FOLD_SEPARATOR
        localType = 6
        separator = 1
        // foldExpanded is a body property of the base class, so it is set here rather than passed
        // up.
        foldExpanded = isExpanded
    }
}
