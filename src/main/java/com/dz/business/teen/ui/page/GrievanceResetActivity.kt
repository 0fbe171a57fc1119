package com.dz.business.teen.ui.page

import com.dz.business.base.ui.BaseActivity
import com.dz.business.teen.R
import com.dz.business.teen.databinding.TeenGrievanceResetActivityBinding
import com.dz.business.teen.vm.GrievanceResetActivityVM

/**
 * 申诉重置密码页：忘记青少年模式密码时的申诉说明。
 */
class GrievanceResetActivity : BaseActivity<TeenGrievanceResetActivityBinding, GrievanceResetActivityVM>() {

    override fun initData() {
        setActivityTitle(getString(R.string.teen_grievance_reset))
    }

    override fun initView() {
        mViewBinding.tvTips.text = mViewModel.getResetTips(this).joinToString("\n")
    }

    override fun initListener() {
    }
}
