package com.dz.business.personal.ui.page

import com.blankj.utilcode.util.GsonUtils
import com.chuanglan.shanyan_sdk.tool.c
import com.dz.business.base.network.AgreementUrls
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.web.WebMR
import com.dz.business.personal.data.LoginConfig
import com.dz.business.personal.data.ShanYanTokenBean
import com.dz.business.personal.databinding.PersonalLoginNoLogoByOneKeyActiivtyBinding
import com.dz.business.personal.vm.LoginNoLogoByOneKeyVM
import com.dz.platform.common.toast.ToastManager
import com.dz.platform.login.shanyan.ShanYanLoginManager

/**
 * One-key login without logo (route login_no_logo_by_one_key, the one-key row of the login page without logo): opens
 * the sign-in service's page; its token signs in and the page closes. If that page can't open, phone-code login takes
 * over, as at the login entrance.
 */
class LoginNoLogoByOneKeyActivity :
    LoginBaseActivity<PersonalLoginNoLogoByOneKeyActiivtyBinding, LoginNoLogoByOneKeyVM>() {

    override fun initData() {
        ShanYanLoginManager.instance.setLoginListener(object : ShanYanLoginManager.OneKeyLoginListener {
            override fun getOpenLoginAuthStatus(code: Int, result: String?) {
                if (code != 1000) {
                    ShanYanLoginManager.instance.finishAuthActivity()
                    PersonalMR.getInstance().loginNoLogoPhoneCode()?.apply {
                        from = mViewModel.routeIntent?.getFrom() ?: 0
                        sourceExtend = mViewModel.routeIntent?.sourceExtend
                        start()
                    }
                    finish()
                }
            }

            override fun getOneKeyLoginStatus(code: Int, result: String?) {
                when (code) {
                    1000 -> GsonUtils.fromJson(result, ShanYanTokenBean::class.java)?.token?.let { mViewModel.oneKeyLogin(it) }
                    1011 -> finish()
                    else -> ToastManager.showTextIfActive("登录失败，请使用其他登录方式")
                }
            }

            override fun onAction(type: Int, code: Int, msg: String?) {
                if (type == 1 && (code == 1 || code == 2)) {
                    WebMR.instance.webViewPage().apply {
                        setUrl(if (code == 1) AgreementUrls.instance.getUserAgreementLink() else AgreementUrls.instance.getPrivacyPolicyLink())
                        start()
                    }
                }
            }
        }).openLoginAuth(
            c.b()
                .g2("本机号码一键登录")
                .K2(LoginConfig.instance.getPrivacyDefaultChecked() == 1)
                .R1("用户协议", AgreementUrls.instance.getUserAgreementLink())
                .S1("隐私协议", AgreementUrls.instance.getPrivacyPolicyLink())
                .L2("我已阅读并同意", "和", "、", "", "")
                .P1()
        )
    }

    override fun initView() {}

    override fun initListener() {}

    override fun onLoginStatusChanged(status: Int) {
        when (status) {
            3 -> finish()
            2 -> ToastManager.showTextIfActive(mViewModel.getErrorMsg())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ShanYanLoginManager.instance.finishAuthActivity()
    }
}
