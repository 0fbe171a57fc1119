package com.dz.business.personal.ui.page.profile

import android.os.Bundle
import com.dz.business.base.ui.BaseActivity
import com.dz.business.personal.R
import com.dz.business.personal.databinding.PersonalActivityProfileHomeBinding
import com.dz.business.personal.vm.ProfileHomeVM

/**
 * A user's profile (route profile_home: a message's or review's author, the feed's avatar): the
 * user's name over the user's collect tab, which gets the route's uid as its "user_id".
 */
class ProfileHomeActivity : BaseActivity<PersonalActivityProfileHomeBinding, ProfileHomeVM>() {

    override fun initView() {
        val intent = mViewModel.getRouteIntent()
        mViewBinding.tvName.text = intent?.nickname
        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) {
            val collect = ProfileCollectFragment().apply {
                arguments = Bundle().apply { putString("user_id", intent?.uid) }
            }
            supportFragmentManager.beginTransaction().add(R.id.fl_container, collect).commitNow()
        }
    }

    override fun initListener() {}

    override fun initData() {}

    override fun getPageName(): String = "个人主页"
}
