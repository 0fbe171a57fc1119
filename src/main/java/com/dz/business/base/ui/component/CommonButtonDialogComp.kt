package com.dz.business.base.ui.component

import android.content.Context
import com.dz.business.base.databinding.BbaseCommonButtonDialogBinding
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.base.vm.CommonButtonDialogVM

/**
 * The two-button dialog of BBaseMR.commonButtonDialog(). Each button runs the intent's block with
 * this dialog; the block decides whether the dialog is dismissed.
 */
class CommonButtonDialogComp(context: Context) :
    BaseDialogComp<BbaseCommonButtonDialogBinding, CommonButtonDialogVM>(context) {

    override fun initData() {}

    override fun initView() {
        val intent = mViewModel.getRouteIntent() ?: return
        if (!intent.sureText.isNullOrEmpty()) mViewBinding.tvSure.text = intent.sureText
        if (!intent.cancelText.isNullOrEmpty()) mViewBinding.tvCancel.text = intent.cancelText
    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvSure) { mViewModel.getRouteIntent()?.sureBlock?.invoke(this) }
        registerClickAction(mViewBinding.tvCancel) { mViewModel.getRouteIntent()?.cancelBlock?.invoke(this) }
    }
}
