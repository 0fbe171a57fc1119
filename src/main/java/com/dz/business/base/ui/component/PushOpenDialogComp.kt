package com.dz.business.base.ui.component

import android.content.Context
import android.view.View
import com.dz.business.base.databinding.BbaseCompPushDialogBinding
import com.dz.business.base.ui.BaseDialogComp
import com.dz.foundation.base.utils.NetworkUtil
import com.dz.business.base.vm.AlertDialogVM

/**
 * The push-open dialog of BBaseMR.pushOpenDialog(): asks to turn notifications on. Sure opens the
 * system notification settings and runs the intent's onSure block; the close button runs onClose.
 */
class PushOpenDialogComp(context: Context) : BaseDialogComp<BbaseCompPushDialogBinding, AlertDialogVM>(context) {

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
    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvSure) {
            dismiss()
            NetworkUtil.openNotificationSetting(context)
            mViewModel.getRouteIntent()?.doOnSure(this)
        }
        registerClickAction(mViewBinding.ivClose) {
            dismiss()
            mViewModel.getRouteIntent()?.doOnClose(this)
        }
    }
}
