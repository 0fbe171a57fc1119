package com.dz.business.video.comment.list.holder

import android.view.View
import com.dz.business.video.data.CommentInfoVo
import com.dz.business.video.databinding.VideoCommentNormalHolderBinding
import com.dz.foundation.ui.utils.click.ClickUtil

/**
 * 一条评论：昵称、内容、时间和点赞
 */
class CommentNormalHolder(
    val binding: VideoCommentNormalHolderBinding,
    val listener: CommentNormalListener?
) : CommentBaseHolder(binding.getRoot()) {
    private var comment: CommentInfoVo? = null

    init {
        ClickUtil.registerClickAction(binding.ivLike, listener = View.OnClickListener { comment?.let { listener?.onLikeClick(it) } })
        ClickUtil.registerClickAction(binding.ivHate, listener = View.OnClickListener { comment?.let { listener?.onHateClick(it) } })
    }

    fun bind(comment: CommentInfoVo) {
        this.comment = comment
        binding.tvName.text = comment.nickName
        binding.tvContent.text = if (comment.replyNickName.isNullOrEmpty()) {
            comment.content
        } else {
            "回复 ${comment.replyNickName}：${comment.content ?: ""}"
        }
        binding.tvTime.text = comment.criticizeTime
        bindLikeHate(comment)
    }

    /** Redraws only the like and step state, as a like or step toggle changes nothing else. */
    fun bindLikeHate(comment: CommentInfoVo) {
        binding.ivLike.isSelected = comment.likeStatus == 1
        binding.tvLikeNum.text = if (comment.likeNum > 0) comment.likeNum.toString() else ""
        binding.ivHate.isSelected = comment.stepStatus == 1
    }

    /** The row's like and step taps. */
    interface CommentNormalListener {
        fun onLikeClick(comment: CommentInfoVo) {}

        fun onHateClick(comment: CommentInfoVo) {}
    }
}
