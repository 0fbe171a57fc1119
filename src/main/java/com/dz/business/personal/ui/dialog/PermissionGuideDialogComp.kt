package com.dz.business.personal.ui.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.personal.databinding.PersonalPermissionGuideDialogCompBinding
import com.dz.business.personal.vm.PersonalDialogVM

/**
 * The permission guide of PersonalMR.permissionDialog(): the intent's title and content; the sure
 * button opens the app's settings page (where the permission is turned on), then runs the intent's
 * sure block; the cancel button runs its cancel block.
 */
class PermissionGuideDialogComp(context: Context) :
    BaseDialogComp<PersonalPermissionGuideDialogCompBinding, PersonalDialogVM>(context) {

    override fun initData() {}

    override fun initView() {
        val intent = mViewModel.getRouteIntent() ?: return
        mViewBinding.tvTitle.text = intent.title
        mViewBinding.tvContent.text = intent.content
        intent.cancelText?.let { mViewBinding.tvCancel.text = it }
        intent.sureText?.let { mViewBinding.tvSure.text = it }
    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvSure) {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            dismiss()
            mViewModel.getRouteIntent()?.doSureBack(this)
        }
        registerClickAction(mViewBinding.tvCancel) {
            dismiss()
            mViewModel.getRouteIntent()?.doCancelBack(this)
        }
    }
}
