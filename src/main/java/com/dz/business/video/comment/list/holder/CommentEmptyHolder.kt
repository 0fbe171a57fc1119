/*
 * Renders the comment list's placeholder row as either a network-error state or an empty state,
 * chosen by the bound bean's isNetworkError flag. bind stores the bean and sets the icon,
 * description and button text for that state. The click handler is registered once in init and
 * reads the stored bean at click time, so the button calls onRefresh for the error state and
 * gotoComment otherwise. Before any bind the bean is null, so a click goes to gotoComment.
 */
package com.dz.business.video.comment.list.holder

import android.view.View
import android.widget.ImageView
import com.dz.business.video.R
import com.dz.business.video.data.CommentEmptyBean
import com.dz.business.video.databinding.VideoCommentEmptyHolderBinding
import com.dz.foundation.ui.theme.setDayNightImageResource
import com.dz.foundation.ui.utils.click.ClickUtil

class CommentEmptyHolder constructor(val binding: VideoCommentEmptyHolderBinding, val listener: CommentEmptyListener?) :
    CommentBaseHolder(binding.getRoot()) {
    /**
     * Kept so the single click listener acts on whichever bean was bound last when the holder is
     * recycled.
     */
    private var bean: CommentEmptyBean? = null

    init {
        ClickUtil.registerClickAction(binding.btnAction, listener = View.OnClickListener {
            if (bean?.isNetworkError == true) {
                listener?.onRefresh()
            } else {
                listener?.gotoComment()
            }
        })
    }

    fun bind(commentInfoVo: CommentEmptyBean) {
        bean = commentInfoVo
        // All three views are set in both branches, so a recycled holder never shows text or an
        // icon left over from the other state.
        if (commentInfoVo.isNetworkError) {
            showNetErrorIcon(binding.ivStatusIcon)
            binding.tvDes.text = "无网络连接，请检查网络设置"
            binding.btnAction.text = "刷新"
        } else {
            showEmptyIcon(binding.ivStatusIcon)
            binding.tvDes.text = "暂无评论"
            binding.btnAction.text = "去评论"
        }
    }

    fun showEmptyIcon(view: ImageView) {
        view.setDayNightImageResource(R.drawable.bbase_ic_empty, R.drawable.bbase_ic_empty_dz_night_theme)
    }

    fun showNetErrorIcon(view: ImageView) {
        view.setDayNightImageResource(R.drawable.bbase_ic_net_error, R.drawable.bbase_ic_net_error_dz_night_theme)
    }

    interface CommentEmptyListener {
        /**
         * 网络异常时刷新评论
         */
        fun onRefresh()

        /**
         * 空评论时跳转评论
         */
        fun gotoComment()
    }
}
