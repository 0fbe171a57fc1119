/*
 * Renders the fold separator row, whose title and eye icon follow the bound item's foldExpanded
 * flag. Clicks on the container go to onFoldSeparatorClick without reading the bound item, so the
 * listener must track the fold state itself. exposeSeparator is called from outside to report
 * exposure. With a null listener, both the click and exposure are no-ops.
 */
package com.dz.business.video.comment.list.holder

import android.view.View
import com.dz.business.video.R
import com.dz.business.video.data.CommentInfoVo
import com.dz.business.video.databinding.VideoCommentFoldSeparatorHolderBinding
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.utils.click.ClickUtil

/**
 * 评论折叠线
 */
class CommentFoldSeparatorHolder(
    val binding: VideoCommentFoldSeparatorHolderBinding,
    val listener: CommentFoldSeparatorListener?
) : CommentBaseHolder(binding.getRoot()) {

    private var separator: CommentInfoVo? = null

    init {
        ClickUtil.registerClickAction(binding.clFoldSeparator) { view: View ->
            listener?.onFoldSeparatorClick()
        }
    }

    fun bind(separator: CommentInfoVo) {
        this.separator = separator
        // Expanded gives the expanded title with the open-eye icon. Collapsed gives the collapsed
        // title with the hidden-eye icon. Both are reset on every bind.
        binding.tvFoldTitle.text = if (separator.foldExpanded) {
            AppModule.application.getString(R.string.video_comment_fold_expanded_title)
        } else {
            AppModule.application.getString(R.string.video_comment_fold_collapsed_title)
        }
        binding.ivFoldEye.loadImage(
            if (separator.foldExpanded) {
                R.drawable.video_ic_comment_fold_eye_show
            } else {
                R.drawable.video_ic_comment_fold_eye_hide
            }
        )
    }

    /**
     * The holder does not remember earlier reports, so the caller decides how often exposure
     * fires.
     */
    fun exposeSeparator() {
        listener?.onFoldSeparatorExpose()
    }

    interface CommentFoldSeparatorListener {
        /**
         * 点击折叠区域
         */
        fun onFoldSeparatorClick()

        /**
         * 曝光折叠区域
         */
        fun onFoldSeparatorExpose()
    }
}
