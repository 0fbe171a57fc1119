package com.dz.business.personal.ui.page

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.ui.BaseActivity
import com.dz.business.personal.vm.LoginBaseVM
import com.dz.foundation.router.RouteIntent

/** The login pages: each hears its view model's login status (1 signing in, 2 failed, 3 signed in) in [onLoginStatusChanged]. */
abstract class LoginBaseActivity<VB : ViewDataBinding, VM : LoginBaseVM<out RouteIntent>> : BaseActivity<VB, VM>() {

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        super.subscribeObserver(lifecycleOwner)
        mViewModel.loginStatus.observe(lifecycleOwner) { onLoginStatusChanged(it) }
    }

    open fun onLoginStatusChanged(status: Int) {
    }
}
