package com.dz.business.personal.ui.dialog

import android.content.Context
import android.view.View
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.personal.databinding.PersonalCommonConfirmDialogCompBinding
import com.dz.business.personal.vm.CommonConfirmDialogVM

/**
 * The confirm dialog of PersonalMR.commonConfirm(): a title, an optional content and two buttons.
 * The positive button closes it and runs the intent's ok block; the negative button and the back
 * key run cancel / backPress, which answer whether the dialog stays open.
 */
class CommonConfirmDialogComp(context: Context) :
    BaseDialogComp<PersonalCommonConfirmDialogCompBinding, CommonConfirmDialogVM>(context) {

    override fun initData() {
        val intent = mViewModel.getRouteIntent() ?: return
        dialogSetting.setOutsideCancelable(intent.outsideCancelable)
    }

    override fun initView() {
        val intent = mViewModel.getRouteIntent() ?: return
        mViewBinding.tvTitle.text = intent.title
        mViewBinding.tvContent.text = intent.content
        mViewBinding.tvContent.visibility = if (intent.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        intent.negativeText?.let { mViewBinding.tvNegative.text = it }
        intent.positiveText?.let { mViewBinding.tvPositive.text = it }
    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvPositive) {
            dismiss()
            mViewModel.getRouteIntent()?.ok?.invoke()
        }
        registerClickAction(mViewBinding.tvNegative) {
            if (mViewModel.getRouteIntent()?.cancel?.invoke() != true) dismiss()
        }
    }

    override fun onBackPress(): Boolean {
        if (isShowing && mViewModel.getRouteIntent()?.backPress?.invoke() == true) return true
        return super.onBackPress()
    }
}
