package com.dz.business.search.ui

import androidx.databinding.ViewDataBinding
import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.base.ui.component.status.StatusComponent
import com.dz.business.base.vm.PageVM
import com.dz.foundation.router.RouteIntent

/**
 * A result tab of the search page (drama, audio book, novel), hosted by SearchResultFusionComp.
 * The tab counts as visible while it is shown (resumed, not hidden) and the result list is shown
 * on the search page; [onVisibleChanged] tells each change.
 */
abstract class SearchResultFragment<VB : ViewDataBinding, VM : PageVM<out RouteIntent>> : BaseLazyFragment<VB, VM>() {

    /** The page's view model under the names its tabs use. */
    val viewModel: VM get() = mViewModel
    val vm: VM get() = mViewModel

    /** Whether the search page shows the result list (not its history/discovery part). */
    private var resultShown = true

    fun isPageVisible(): Boolean = resultShown && isFragmentVisible()

    fun isPageActive(): Boolean = isPageVisible()

    /** The tab became visible to the user or stopped being so. */
    open fun onVisibleChanged(isVisible: Boolean) {}

    override fun onPageVisibilityChanged(isVisible: Boolean) {
        super.onPageVisibilityChanged(isVisible)
        onVisibleChanged(isVisible && resultShown)
    }

    /** The search page showed (true) or hid (false) its result list. */
    fun onResultVisibilityChanged(shown: Boolean) {
        resultShown = shown
        if (isFragmentVisible()) onVisibleChanged(shown)
    }

    /** The tab's status view (loading, error); a tab places it with [getStatusComponent]. */
    open fun getStatusComponent(): StatusComponent = super.createStatusComponent()

    override fun createStatusComponent(): StatusComponent = getStatusComponent()
}
