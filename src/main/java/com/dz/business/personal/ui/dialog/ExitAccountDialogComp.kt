package com.dz.business.personal.ui.dialog

import android.content.Context
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.personal.databinding.PersonalExitAccountDialogCompBinding
import com.dz.business.personal.util.UserInfoUtil
import com.dz.business.personal.vm.ExitAccountDialogVM

/** The sign-out confirm of PersonalMR.exitAccount(): sign out signs the user out here and closes it. */
class ExitAccountDialogComp(context: Context) :
    BaseDialogComp<PersonalExitAccountDialogCompBinding, ExitAccountDialogVM>(context) {

    override fun initData() {}

    override fun initView() {}

    override fun initListener() {
        registerClickAction(mViewBinding.tvCancel) { dismiss() }
        registerClickAction(mViewBinding.tvSure) {
            UserInfoUtil.signOut()
            dismiss()
        }
    }
}
