package com.dz.business.teen.ui.page

import com.dz.business.base.teen.TeenMR
import com.dz.business.base.teen.intent.TeenPasswordIntent
import com.dz.business.base.ui.BaseActivity
import com.dz.business.teen.R
import com.dz.business.teen.databinding.TeenPreventIndulgenceActivityBinding
import com.dz.business.teen.vm.PreventIndulgenceActivityVM

/**
 * 防沉迷提醒页：当日使用时长已满或处于夜间时的说明，输入密码（关闭青少年模式）后继续使用。
 */
class PreventIndulgenceActivity : BaseActivity<TeenPreventIndulgenceActivityBinding, PreventIndulgenceActivityVM>() {

    override fun initData() {
        setActivityTitle(getString(R.string.teen_prevent_indulgence))
    }

    override fun initView() {
        mViewBinding.tvDesc.text = mViewModel.getDescriptions(this).joinToString("\n")
    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvPassword) {
            TeenMR.get().teenSetPassword().setType(TeenPasswordIntent.TeenPasswordType.TYPE_TURN_OFF_TEEN_MODE).start()
        }
    }
}
