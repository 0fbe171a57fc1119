package com.dz.business.detail.ui.component

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.data.bean.ChapterInfoVo
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.detail.R
import com.dz.business.detail.databinding.DetailDramaListDialogCompBinding
import com.dz.business.detail.vm.DramaListDialogVM

/**
 * The drama's episode list (DetailMR.dramaListDialog): one cell per episode, the one playing marked;
 * a tap hands the episode to the intent's callback and closes the list.
 */
class DramaListDialogComp(context: Context) :
    BaseDialogComp<DetailDramaListDialogCompBinding, DramaListDialogVM>(context) {

    override fun getEnterAnim(): Int = R.anim.common_bottom_in

    override fun getExitAnim(): Int = R.anim.common_bottom_out

    override fun initData() {
        dialogSetting.setMaskColor(getColor(R.color.common_75_000000_60_000000))
        dialogSetting.setOutsideCancelable(true)
    }

    override fun initView() {
        val intent = mViewModel.getRouteIntent()
        val chapters = intent?.chapterList.orEmpty()
        mViewBinding.tvTitle.text = intent?.bookName
        mViewBinding.rvChapters.layoutManager = GridLayoutManager(context, 6)
        mViewBinding.rvChapters.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                    gravity = Gravity.CENTER
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val chapter: ChapterInfoVo = chapters[position]
                (holder.itemView as TextView).apply {
                    text = (chapter.chapterIndex ?: position + 1).toString()
                    setTextColor(getColor(if (chapter.chapterId == intent?.currentChapterId) R.color.detail_menu_speed_selected else R.color.detail_dialog_title))
                    registerClickAction(this) {
                        intent?.doOnChapterSelect(chapter)
                        dismiss()
                    }
                }
            }

            override fun getItemCount(): Int = chapters.size
        }
    }

    override fun initListener() {
    }
}
