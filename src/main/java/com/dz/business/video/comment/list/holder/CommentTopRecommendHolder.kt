package com.dz.business.video.comment.list.holder

import com.dz.business.video.data.CommentTopRecommendBean
import com.dz.business.video.databinding.VideoCommentTopRecommendHolderBinding
import com.dz.foundation.imageloader.loadImage

/**
 * 评论区顶部的推荐位
 */
class CommentTopRecommendHolder(
    val binding: VideoCommentTopRecommendHolderBinding,
    val listener: CommentTopRecommendListener?
) : CommentBaseHolder(binding.getRoot()) {

    fun bind(bean: CommentTopRecommendBean) {
        binding.tvContent.text = bean.topCommentContent
        bean.topCommentLeftIconUrl?.let { binding.ivIcon.loadImage(it) }
    }

    interface CommentTopRecommendListener
}
