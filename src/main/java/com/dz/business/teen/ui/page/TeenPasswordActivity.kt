package com.dz.business.teen.ui.page

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.main.MainMR
import com.dz.business.base.teen.TeenEventService
import com.dz.business.base.teen.TeenMR
import com.dz.business.base.teen.intent.TeenPasswordIntent
import com.dz.business.base.ui.BaseActivity
import com.dz.business.teen.R
import com.dz.business.teen.databinding.TeenPasswordActivityBinding
import com.dz.business.teen.vm.TeenPasswordActivityVM
import com.dz.platform.common.toast.ToastManager

/**
 * 青少年模式密码页：不带类型时设置密码并开启青少年模式；关闭类型时核对密码，通过后关闭青少年模式回到主页。
 */
class TeenPasswordActivity : BaseActivity<TeenPasswordActivityBinding, TeenPasswordActivityVM>() {

    private val turnOff: Boolean
        get() = mViewModel.getRouteIntent()?.type == TeenPasswordIntent.TeenPasswordType.TYPE_TURN_OFF_TEEN_MODE

    override fun initData() {
        setActivityTitle(getString(if (turnOff) R.string.teen_enter_password else R.string.teen_set_password))
        mViewBinding.tvTitle.text = title
    }

    override fun initView() {
        mViewBinding.tvForget.visibility = if (turnOff) View.VISIBLE else View.GONE
    }

    override fun initListener() {
        registerClickAction(mViewBinding.tvSubmit) {
            val password = mViewBinding.etPassword.text.toString()
            if (password.length != PASSWORD_LENGTH) {
                ToastManager.showTextIfActive(getString(R.string.teen_password_hint))
            } else {
                mViewModel.submitPassword(password, if (turnOff) POLICY_TURN_OFF else POLICY_SET)
            }
        }
        registerClickAction(mViewBinding.tvForget) { TeenMR.get().grievanceReset()?.start() }
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        mViewModel.stateLiveData.bindObserver(lifecycleOwner) {
            if (it == mViewModel.successState) {
                if (turnOff) turnedOff() else turnedOn()
            } else {
                // 密码错误或网络错误：提示原因，清空输入
                mViewBinding.etPassword.setText("")
                ToastManager.showTextIfActive(mViewModel.errorMessage ?: getString(R.string.teen_password_wrong))
            }
        }
    }

    private fun turnedOn() {
        mViewModel.enableTeenMode()
        // The user turned it on: the usage timer starts as an active opening (no night check), see TeenUsageTimer.start.
        TeenMR.get().teenMode()?.apply { forceOpen = true }?.start()
        finish()
    }

    private fun turnedOff() {
        mViewModel.disableTeenMode()
        TeenEventService.get().observeTeenMode().send(false)
        MainMR.get().main().start()
        finish()
    }

    companion object {
        const val PASSWORD_LENGTH = 4

        /** The policy 1160 is sent with: set the password (teen mode on), or check it (teen mode off). */
        const val POLICY_SET = 1
        const val POLICY_TURN_OFF = 2
    }
}
