package com.dz.business.base.ui.component

import android.content.Context
import android.view.View
import com.dz.business.base.databinding.BbaseDialogAlertBinding
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.base.vm.AlertDialogVM

/**
 * The alert dialog of BBaseMR.alertDialog(): title, content and two buttons. Sure and cancel both
 * dismiss it; sure then runs the intent's onSure block, cancel its onClose block.
 */
class AlertDialogComp(context: Context) : BaseDialogComp<BbaseDialogAlertBinding, AlertDialogVM>(context) {

    override fun initData() {}

    override fun initView() {
        val intent = mViewModel.getRouteIntent() ?: return
        mViewBinding.tvTitle.text = intent.title
        if (intent.content.isNullOrEmpty()) {
            mViewBinding.tvContent.visibility = View.GONE
        } else {
            mViewBinding.tvContent.text = intent.content
        }
        if (!intent.sureText.isNullOrEmpty()) mViewBinding.tvSure.text = intent.sureText
        if (!intent.cancelText.isNullOrEmpty()) mViewBinding.tvCancel.text = intent.cancelText
    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvSure) {
            dismiss()
            mViewModel.getRouteIntent()?.doOnSure(this)
        }
        registerClickAction(mViewBinding.tvCancel) {
            dismiss()
            mViewModel.getRouteIntent()?.doOnClose(this)
        }
    }
}
