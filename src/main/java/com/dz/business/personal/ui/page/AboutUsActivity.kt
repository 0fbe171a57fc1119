package com.dz.business.personal.ui.page

import com.dz.business.base.network.AgreementUrls
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.ui.BaseActivity
import com.dz.business.base.web.WebMR
import com.dz.business.personal.databinding.PersonalAboutusActivityBinding
import com.dz.business.personal.vm.AboutUsVM
import com.dz.foundation.base.module.AppModule

/**
 * 关于我们: the app's version and the way to its agreements and its filing information.
 */
class AboutUsActivity : BaseActivity<PersonalAboutusActivityBinding, AboutUsVM>() {

    override fun initData() {}

    override fun initView() {
        mViewBinding.tvTitle.setTitle("关于我们")
        mViewBinding.tvVersion.text = "V" + AppModule.getAppVersionName()
    }

    override fun initListener() {
        registerClickAction(mViewBinding.itemUserAgreement) { openWebPage(AgreementUrls.getUserAgreementUrl()) }
        registerClickAction(mViewBinding.itemPrivacyPolicy) { openWebPage(AgreementUrls.getPrivacyPolicyUrl()) }
        registerClickAction(mViewBinding.itemFilings) { PersonalMR.get().settingFilings()?.start() }
    }

    private fun openWebPage(url: String) {
        WebMR.get().webViewPage().setUrl(url).start()
    }
}
