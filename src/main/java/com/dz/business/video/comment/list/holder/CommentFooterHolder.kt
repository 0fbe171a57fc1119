/*
 * Renders the load-more footer and drives paging from its state. bind shows text for each state,
 * and STATE_NEED_LOAD also calls loadMore at once, so binding that footer starts the next page.
 * loadMore marks the footer bean as STATE_LOADING and then passes the last comment to the listener
 * as the paging anchor. A tap retries only in the failed state.
 */
package com.dz.business.video.comment.list.holder

import android.view.View
import com.dz.business.video.data.CommentFooterBean
import com.dz.business.video.data.CommentInfoVo
import com.dz.business.video.databinding.VideoCommentFooterHolderBinding
import com.dz.foundation.ui.utils.click.ClickUtil

class CommentFooterHolder constructor(val binding: VideoCommentFooterHolderBinding, val listener: CommentFooterListener?) :
    CommentBaseHolder(binding.getRoot()) {
    /**
     * loadMore changes this object's state directly, so the change shows up wherever the bean is
     * shared.
     */
    private var footer: CommentFooterBean? = null

    init {
        ClickUtil.registerClickAction(binding.tvDesc, listener = View.OnClickListener {
            // 加载失败时点击重试
            if (footer?.state == CommentFooterBean.STATE_LOAD_FAILED) {
                loadMore()
            }
        })
    }

    fun bind(footerBean: CommentFooterBean) {
        footer = footerBean
        // 0: 待加载，1: 加载中，2: 已全部加载，3: 加载失败
        when (footerBean.state) {
            CommentFooterBean.STATE_NEED_LOAD -> {
                // 展示“加载中”，并且通知加载更多数据
                binding.tvDesc.text = "加载中…"
                loadMore()
            }

            CommentFooterBean.STATE_LOADING -> binding.tvDesc.text = "加载中…"
            CommentFooterBean.STATE_LOAD_ALL -> binding.tvDesc.text = "已展示全部评论"
            CommentFooterBean.STATE_LOAD_FAILED -> binding.tvDesc.text = "加载失败，点击重试"
        }
    }

    fun loadMore() {
        val footer = this.footer
        if (listener != null && footer != null) {
            // Without a last comment, nothing is requested and the state stays as it was. A
            // NEED_LOAD footer then tries again on its next bind.
            val lastComment = footer.lastComment ?: return
            // The state is set before the callback, so a rebind while the request runs shows
            // loading and does not request twice. A state the listener sets synchronously is also
            // not overwritten.
            footer.state = CommentFooterBean.STATE_LOADING
            listener.onLoadMore(lastComment)
        }
    }

    interface CommentFooterListener {
        /**
         * 加载更多评论
         */
        fun onLoadMore(comment: CommentInfoVo)
    }
}
