package com.dz.business.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.dz.business.base.vm.PageVM
import com.dz.foundation.router.RouteIntent

/**
 * A fragment whose content is loaded when it is first shown: the view model and the empty base
 * view are made with the view, the binding is inflated and the page's initData, initView and
 * initListener run at the first resume (after [loadDelay] when that is set).
 */
abstract class BaseLazyFragment<VB : ViewDataBinding, VM : PageVM<out RouteIntent>> : BaseFragment<VB, VM>() {

    /** The pages that load lazily; a page names itself with [getPageLazyTag]. */
    enum class PageLazyTag {
        FILTER_AUDIOBOOK,
        FILTER_NOVEL,
        FILTER_SHORT_DRAMA,
        FRAGMENT_HISTORY,
        FRAGMENT_THEATRE_CONTAINER,
        FRAGMENT_WATCHING,
        FRAGMENT_WELFARE,
        FRAGMENT_WELFARE_MALL_ORDER_RECORD,
        FRAGMENT_WELFARE_TAB,
        FRAGMENT_WELFARE_WALL,
        FRAGMENT_WELFARE_WALL_V2,
    }

    private var contentLoaded = false
    private var lazyLoadEnabled = true

    /** false: the content loads with the view instead of on the first resume. */
    open fun setLazyLoadEnabled(enabled: Boolean) {
        lazyLoadEnabled = enabled
    }

    /** Whether the content waits for the first resume (see setLazyLoadEnabled). */
    open fun isLazyLoadEnabled(): Boolean = lazyLoadEnabled

    /** Runs once the page's content is loaded (the lazy load). */
    open fun onLazyLoad() {}

    open fun getPageLazyTag(): PageLazyTag? = null

    open val lazyTag: PageLazyTag?
        get() = getPageLazyTag()

    /** Whether the page's content has been loaded. */
    fun isContentLoaded(): Boolean = contentLoaded

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            initParams()
            initBaseView()
            initStatusBar()
            if (!isLazyLoadEnabled() && !contentLoaded) {
                contentLoaded = true
                loadContent()
            }
        }
        return rootView
    }

    override fun onResume() {
        if (!contentLoaded) {
            contentLoaded = true
            val delay = loadDelay
            if (delay > 0) rootView?.postDelayed({ loadContent() }, delay) else loadContent()
        }
        super.onResume()
    }

    private fun loadContent() {
        loadView()
        initData()
        initView()
        initListener()
        onLazyLoad()
    }
}
