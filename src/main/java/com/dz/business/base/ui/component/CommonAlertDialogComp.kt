package com.dz.business.base.ui.component

import android.content.Context
import com.dz.business.base.databinding.BbaseCommonDialogAlertBinding
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.base.vm.CommonAlertDialogVM

/**
 * The confirm dialog of BBaseMR.commonAlertDialog(): a title, sure and cancel. Both buttons dismiss
 * it; sure then runs the intent's onSure block.
 */
class CommonAlertDialogComp(context: Context) :
    BaseDialogComp<BbaseCommonDialogAlertBinding, CommonAlertDialogVM>(context) {

    override fun initData() {}

    override fun initView() {
        val intent = mViewModel.getRouteIntent() ?: return
        mViewBinding.tvTitle.text = intent.title
        if (!intent.sureText.isNullOrEmpty()) mViewBinding.tvSure.text = intent.sureText
    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvSure) {
            dismiss()
            mViewModel.getRouteIntent()?.doOnSure(this)
        }
        registerClickAction(mViewBinding.tvCancel) { dismiss() }
    }
}
