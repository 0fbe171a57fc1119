package com.dz.business.personal.ui.page

import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.ui.BaseActivity
import com.dz.business.personal.databinding.PersonalLogoutNoticeActivityBinding
import com.dz.business.personal.vm.LogoutNoticeVM

/**
 * 注销账号: what deleting the account means; the button asks once more, then sends the deletion and,
 * once the server took it, opens the deleted page in this one's place.
 */
class LogoutNoticeActivity : BaseActivity<PersonalLogoutNoticeActivityBinding, LogoutNoticeVM>() {

    override fun initData() {}

    override fun initView() {
        mViewBinding.tvTitle.setTitle("注销账号")
    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvLogout) {
            val intent = PersonalMR.get().commonConfirm() ?: return@registerClickAction
            intent.setTitle("确认注销账号吗？")
            intent.setContent("注销后账号的数据将无法恢复")
            intent.setNegativeText("取消")
            intent.setPositiveText("确认注销")
            intent.setOk { mViewModel.logout() }
            intent.start()
        }
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        super.subscribeObserver(lifecycleOwner)
        mViewModel.deleted.observe(lifecycleOwner) {
            PersonalMR.get().logoutSuccess().start()
            finish()
        }
    }
}
