package com.dz.business.personal.ui.page

import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.personal.PersonalLiveEvents
import com.dz.business.personal.R
import com.dz.business.personal.databinding.PersonalLoginNoLogoPhoneCodeActiivtyBinding
import com.dz.business.personal.vm.LoginNoLogoPhoneCodeVM
import com.dz.platform.common.toast.ToastManager

/**
 * Phone-code login (route login_no_logo_phone_code, opened by the login entrance and the no-logo login page): the number,
 * the code sent to it, the agreement box; the page closes once the user is signed in.
 */
class LoginNoLogoPhoneCodeActivity :
    LoginBaseActivity<PersonalLoginNoLogoPhoneCodeActiivtyBinding, LoginNoLogoPhoneCodeVM>() {

    override fun initData() {}

    override fun initView() {}

    override fun initListener() {
        registerClickAction(mViewBinding.layoutPolicy) {
            mViewModel.policyChecked.value = mViewModel.policyChecked.value != true
        }
        registerClickAction(mViewBinding.tvGetCode) {
            mViewModel.getVerCode(mViewBinding.etPhone.text.toString().trim())
        }
        registerClickAction(mViewBinding.tvLogin) {
            if (mViewModel.policyChecked.value != true) {
                ToastManager.showTextIfActive("请先阅读并同意用户协议和隐私协议")
            } else {
                mViewModel.phoneLogin(mViewBinding.etPhone.text.toString().trim(), mViewBinding.etCode.text.toString().trim())
            }
        }
    }

    override fun subscribeObserver(owner: LifecycleOwner) {
        super.subscribeObserver(owner)
        mViewModel.policyChecked.observe(owner) {
            mViewBinding.cbProtocol.setImageResource(
                if (it) R.drawable.personal_login_ic_cb_checked else R.drawable.personal_login_ic_cb_uncheck
            )
        }
    }

    override fun subscribeEvent(owner: LifecycleOwner, tag: String) {
        super.subscribeEvent(owner, tag)
        PersonalLiveEvents.get().loginResult().observe(uiId) { if (it == 1) finish() }
    }

    override fun onLoginStatusChanged(status: Int) {
        if (status == 2) ToastManager.showTextIfActive(mViewModel.getErrorMsg())
    }
}
