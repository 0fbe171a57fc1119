package com.dz.business.personal.ui.page

import com.dz.business.base.network.AgreementUrls
import com.dz.business.base.ui.BaseActivity
import com.dz.business.base.web.WebMR
import com.dz.business.personal.databinding.PersonalAutoRenewActivityBinding
import com.dz.business.personal.vm.AutoRenewVM

/**
 * 自动续费管理: the way to the auto-renewal agreement.
 */
class AutoRenewActivity : BaseActivity<PersonalAutoRenewActivityBinding, AutoRenewVM>() {

    override fun initData() {}

    override fun initView() {
        mViewBinding.tvTitle.setTitle("自动续费管理")
    }

    override fun initListener() {
        registerClickAction(mViewBinding.itemAutoRenewAgreement) {
            WebMR.get().webViewPage().setUrl(AgreementUrls.getAutoRenewUrl()).start()
        }
    }
}
