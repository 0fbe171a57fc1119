package com.dz.business.base.ui

import androidx.databinding.ViewDataBinding
import com.dz.business.base.vm.PageVM
import com.dz.foundation.router.RouteIntent

/**
 * A page told when it starts and stops showing to the user (resumed and not hidden), and that
 * hands its view model to what it hosts.
 */
abstract class BaseVisibilityFragment<VB : ViewDataBinding, VM : PageVM<out RouteIntent>> : BaseFragment<VB, VM>() {

    /** The page started (true) or stopped (false) showing to the user. */
    open fun onVisibilityChanged(isVisible: Boolean) {}

    override fun onPageVisibilityChanged(isVisible: Boolean) {
        super.onPageVisibilityChanged(isVisible)
        onVisibilityChanged(isVisible)
    }

    fun getPageViewModel(): VM = mViewModel
}
