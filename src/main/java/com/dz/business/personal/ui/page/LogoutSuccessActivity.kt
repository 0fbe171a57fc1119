package com.dz.business.personal.ui.page

import com.dz.business.base.ui.BaseActivity
import com.dz.business.personal.databinding.PersonalLogoutSuccessActivityBinding
import com.dz.business.personal.util.UserInfoUtil
import com.dz.business.personal.vm.LogoutSuccessVM

/** 账号已注销 (after the deletion, or when the server answers the logout code): the user is signed out here. */
class LogoutSuccessActivity : BaseActivity<PersonalLogoutSuccessActivityBinding, LogoutSuccessVM>() {

    override fun initData() {
        UserInfoUtil.signOut()
    }

    override fun initView() {
        mViewBinding.tvTitle.setTitle("注销账号")
    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvOk) { finish() }
    }
}
