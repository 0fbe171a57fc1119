package com.dz.business.personal.ui.page

import com.dz.business.base.network.AgreementUrls
import com.dz.business.base.ui.BaseActivity
import com.dz.business.base.web.WebMR
import com.dz.business.personal.databinding.PersonalPrivacySettingActivityBinding
import com.dz.business.personal.vm.PrivacySettingVM

/** 隐私设置: the rows to the privacy policy and the user agreement. */
class PrivacySettingActivity : BaseActivity<PersonalPrivacySettingActivityBinding, PrivacySettingVM>() {

    override fun initData() {}

    override fun initView() {
        mViewBinding.tvTitle.setTitle("隐私设置")
    }

    override fun initListener() {
        registerClickAction(mViewBinding.itemPrivacyPolicy) { openWebPage(AgreementUrls.getPrivacyPolicyUrl()) }
        registerClickAction(mViewBinding.itemUserAgreement) { openWebPage(AgreementUrls.getUserAgreementUrl()) }
    }

    private fun openWebPage(url: String) {
        WebMR.get().webViewPage().setUrl(url).start()
    }
}
