package com.dz.business.personal.ui.page

import com.dz.business.base.ui.BaseActivity
import com.dz.business.personal.databinding.PersonalFilingsActivityBinding
import com.dz.business.personal.vm.FilingsVM

/**
 * APP备案信息. The filing information the user info carries (FilingInfoVo) has no field yet, so the
 * page shows its title only.
 */
class FilingsActivity : BaseActivity<PersonalFilingsActivityBinding, FilingsVM>() {

    override fun initData() {}

    override fun initView() {
        mViewBinding.tvTitle.setTitle("APP备案信息")
    }

    override fun initListener() {}
}
