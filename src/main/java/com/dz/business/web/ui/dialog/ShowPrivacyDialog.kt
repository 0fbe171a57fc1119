package com.dz.business.web.ui.dialog

import android.content.Context
import android.text.method.LinkMovementMethod
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.ui.BaseDialogComp
import com.dz.business.web.databinding.WebPrivacyAlertBinding
import com.dz.business.web.vm.ShowPrivacyVM

/**
 * The privacy notice (WebMR.showPrivacyDialog): the user agreement and privacy policy as links to
 * their pages, and a button that closes it.
 */
class ShowPrivacyDialog(context: Context) :
    BaseDialogComp<WebPrivacyAlertBinding, ShowPrivacyVM>(context) {

    override fun initData() {
        dialogSetting.setCancelable(true)
    }

    override fun initView() {
        mViewBinding.tvContent.text = mViewModel.buildPrivacyText(context)
        mViewBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvSure) { dismiss() }
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
    }
}
