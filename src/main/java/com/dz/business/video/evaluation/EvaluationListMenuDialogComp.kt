/*
 * Bottom sheet offering edit, delete or report, and cancel for an evaluation. Each choice passes a
 * code to the intent's doBack and then dismisses: 1 for edit, 2 for delete when the intent is
 * editable, 4 for report otherwise, 3 for cancel.
 */
package com.dz.business.video.evaluation

import android.content.Context
import android.view.View
import com.dz.business.base.R
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.video.databinding.VideoEvaluationListDialogBinding

/**
 * DESC：评论的一些状态弹窗
 */
class EvaluationListMenuDialogComp(context: Context) :
    BaseDialogComp<VideoEvaluationListDialogBinding, EvaluationMenuDialogVM>(context) {

    override fun getEnterAnim(): Int = R.anim.common_bottom_in

    override fun getExitAnim(): Int = R.anim.common_bottom_out

    override fun initData() {
        // Tapping the dimmed mask outside the sheet closes it without calling doBack.
        dialogSetting.setMaskColor(getColor(R.color.common_75_000000_60_000000))
        dialogSetting.setOutsideCancelable(true)
    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvEdit) {
            mViewModel.intent?.doBack(this, 1)
            dismiss()
        }
        registerClickAction(mViewBinding.tvDeleteReport) {
            mViewModel.intent
                ?.doBack(this, if (mViewModel.intent?.isEditAble == true) 2 else 4)
            dismiss()
        }
        registerClickAction(mViewBinding.tvCancel) {
            mViewModel.intent?.doBack(this, 3)
            dismiss()
        }
    }

    override fun initView() {
        // A null intent is treated as not editable, so the edit entry is hidden and the button
        // reads report.
        if (mViewModel.intent?.isEditAble == true) {
            mViewBinding.tvEdit.visibility = View.VISIBLE
            mViewBinding.tvDeleteReport.text = "删除"
        } else {
            mViewBinding.tvEdit.visibility = View.GONE
            mViewBinding.tvDeleteReport.text = "举报"
        }

    }

    override fun supportSkinTheme(): Boolean {
        return true
    }

}
