package com.dz.business.video.comment

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.dz.business.base.R
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.base.video.VideoMR
import com.dz.business.community.vm.CommentDialogVM
import com.dz.business.video.comment.list.CommentListAdapter
import com.dz.business.video.data.CommentEmptyBean
import com.dz.business.video.data.CommentInfoVo
import com.dz.business.video.databinding.VideoCommentListBinding

/**
 * The comment list dialog (route comment_list_dialog): the comments of the intent's discussion,
 * loaded by [CommentDialogVM] (3102) into the comment rows of [CommentListAdapter]; with none, or
 * when the request fails, the empty row, whose button loads them again. A row's like or step tap
 * goes to the server (3104) and the row redraws its like and step once the answer is in.
 */
class CommentListDialogComp(context: Context) :
    BaseDialogComp<VideoCommentListBinding, CommentDialogVM>(context), CommentListAdapter.CommentListener {

    private val rows = mutableListOf<CommentInfoVo>()

    override fun getEnterAnim(): Int = R.anim.common_bottom_in

    override fun getExitAnim(): Int = R.anim.common_bottom_out

    override fun initView() {
        mViewModel.getRouteIntent()?.dialogHeight?.let { mViewBinding.root.layoutParams?.height = it }
        mViewBinding.rvComment.layoutManager = LinearLayoutManager(context)
        mViewBinding.rvComment.adapter = CommentListAdapter(rows, this, this)
        showTitle(mViewModel.getRouteIntent()?.commentNum)
    }

    override fun initListener() {}

    override fun initData() {
        dialogSetting.setMaskColor(getColor(R.color.common_75_000000_60_000000))
        dialogSetting.setOutsideCancelable(true)
        mViewModel.refreshData()
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        mViewModel.commentListLiveData.observe(lifecycleOwner) { list ->
            showRows(if (list.isNullOrEmpty()) listOf(CommentEmptyBean()) else list)
            showTitle(list?.size)
        }
        mViewModel.actionLiveData.observe(lifecycleOwner) {
            val at = rows.indexOf(mViewModel.currentComment)
            if (at >= 0) mViewBinding.rvComment.adapter?.notifyItemChanged(at, listOf("like_hate"))
        }
        // A failed load shows the error row while no comment is listed (a failed like or step keeps the list).
        mViewModel.messageLiveData.observe(lifecycleOwner) {
            if (rows.all { it is CommentEmptyBean }) showRows(listOf(CommentEmptyBean(isNetworkError = true)))
        }
    }

    private fun showTitle(num: Int?) {
        mViewBinding.tvTitle.text = if (num != null && num > 0) "${num}条评论" else "评论"
    }

    private fun showRows(list: List<CommentInfoVo>) {
        rows.clear()
        rows.addAll(list)
        mViewBinding.rvComment.adapter?.notifyDataSetChanged()
    }

    override fun onRefresh() = mViewModel.refreshData()

    override fun onLikeClick(comment: CommentInfoVo) = mViewModel.like(comment)

    override fun onHateClick(comment: CommentInfoVo) = mViewModel.hate(comment)

    /** The empty row's button opens the comment input on this discussion; a posted comment reloads the list. */
    override fun gotoComment() {
        VideoMR.get().showCommentInputDialog().apply { chapterId = mViewModel.getRouteIntent()?.discussId }
            .onPosted { mViewModel.refreshData() }.start()
    }

    override fun onLoadMore(comment: CommentInfoVo) {}

    override fun onFoldSeparatorClick() {}

    override fun onFoldSeparatorExpose() {}

    override fun supportSkinTheme(): Boolean = true
}
