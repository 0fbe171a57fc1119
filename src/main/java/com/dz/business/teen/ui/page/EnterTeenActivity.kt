package com.dz.business.teen.ui.page

import com.dz.business.base.teen.TeenMR
import com.dz.business.base.ui.BaseActivity
import com.dz.business.teen.R
import com.dz.business.teen.databinding.TeenModeFragmentBinding
import com.dz.business.teen.ui.compoment.TeenModeComp
import com.dz.business.teen.vm.EnterTeenActivityVM

/**
 * 青少年模式入口页（“我的”页的青少年模式项）：模式说明，开启时进入设置密码页。
 */
class EnterTeenActivity : BaseActivity<TeenModeFragmentBinding, EnterTeenActivityVM>() {

    override fun initData() {
        setActivityTitle(getString(R.string.teen_mode_title))
    }

    override fun initView() {
        mViewBinding.teenModeComp.mViewBinding.tvTurnOff.setText(R.string.teen_turn_on)
    }

    override fun initListener() {
        mViewBinding.teenModeComp.mActionListener = object : TeenModeComp.ActionListener {
            override fun turnOffTeenMode() {
                TeenMR.get().teenSetPassword().start()
                finish()
            }

            override fun onBackClick() {
                finish()
            }
        }
    }
}
