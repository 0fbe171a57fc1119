package com.dz.business.detail.ui.component

import android.content.Context
import android.view.View
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.detail.R
import com.dz.business.detail.databinding.DetailVideoScoreDialogCompBinding
import com.dz.business.detail.vm.VideoScoreDialogVM

/**
 * The drama's score dialog (DetailMR.showVideoScoreDialog, opened by the drama info page's score): the drama's score
 * with its extension text and count, the scoring rules, and the three levels (10 推荐, 6 一般, 4 不行) with the
 * user's own marked. A level tapped is sent as the user's score and the dialog closes.
 */
class VideoScoreDialogComp(context: Context) :
    BaseDialogComp<DetailVideoScoreDialogCompBinding, VideoScoreDialogVM>(context) {

    override fun getEnterAnim(): Int = R.anim.common_bottom_in

    override fun getExitAnim(): Int = R.anim.common_bottom_out

    override fun initData() {
        dialogSetting.setMaskColor(getColor(R.color.common_75_000000_60_000000))
        dialogSetting.setOutsideCancelable(true)
    }

    override fun initView() {
        val intent = mViewModel.getRouteIntent() ?: return
        mViewBinding.tvScore.text = intent.bookScore?.toString()
        mViewBinding.tvScoreExtend.text = listOf(intent.bookScoreExtend?.toString(), intent.scoreCount)
            .filterNot { it.isNullOrEmpty() }.joinToString(" ")
        val rules = intent.commentRules?.toString()
        mViewBinding.tvRules.text = rules
        mViewBinding.tvRules.visibility = if (rules.isNullOrEmpty()) View.GONE else View.VISIBLE
        val mine = mViewModel.myLevel()
        levels().forEach { (view, score) -> view.isSelected = score == mine }
    }

    override fun initListener() {
        levels().forEach { (view, score) -> registerClickAction(view) { mViewModel.submit(score) { dismiss() } } }
    }

    private fun levels() = listOf(mViewBinding.tvRec to 10, mViewBinding.tvOrd to 6, mViewBinding.tvBad to 4)
}
