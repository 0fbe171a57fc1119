package com.dz.business.personal.ui.dialog

import android.content.Context
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.personal.databinding.PersonalTelephoneNumDialogCompBinding
import com.dz.business.personal.vm.PersonalDialogVM

/**
 * The number dialog of PersonalMR.telephoneNumDialog() (the customer service hotline): the intent's
 * title and number, selectable when it asks; the sure button closes it and runs its sure block.
 */
class TelephoneNumDialogComp(context: Context) :
    BaseDialogComp<PersonalTelephoneNumDialogCompBinding, PersonalDialogVM>(context) {

    override fun initData() {}

    override fun initView() {
        val intent = mViewModel.getRouteIntent() ?: return
        mViewBinding.tvTitle.text = intent.title
        mViewBinding.tvContent.text = intent.content
        mViewBinding.tvContent.setTextIsSelectable(intent.contentIsSelectable == true)
        intent.sureText?.let { mViewBinding.tvSure.text = it }
    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvSure) {
            dismiss()
            mViewModel.getRouteIntent()?.doSureBack(this)
        }
    }
}
