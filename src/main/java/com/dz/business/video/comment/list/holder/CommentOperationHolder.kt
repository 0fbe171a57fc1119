package com.dz.business.video.comment.list.holder

import android.view.View
import com.dz.business.video.data.CommentOperationBean
import com.dz.business.video.databinding.VideoCommentOperationHolderBinding

/**
 * 子评论的展开/收起行
 */
class CommentOperationHolder(
    val binding: VideoCommentOperationHolderBinding,
    val listener: CommentOperationListener?
) : CommentBaseHolder(binding.getRoot()) {

    fun bind(operation: CommentOperationBean) {
        binding.getRoot().visibility =
            if (operation.state == CommentOperationBean.COMMENT_OPERATION_HIDE) View.GONE else View.VISIBLE
        binding.tvOperation.text = when (operation.state) {
            CommentOperationBean.COMMENT_OPERATION_EXPAND_NUM -> "展开${operation.remainReplyNum}条回复"
            CommentOperationBean.COMMENT_OPERATION_EXPAND -> "展开更多回复"
            CommentOperationBean.COMMENT_OPERATION_COLLAPSE -> "收起"
            CommentOperationBean.COMMENT_OPERATION_LOADING -> "加载中…"
            else -> ""
        }
    }

    interface CommentOperationListener
}
