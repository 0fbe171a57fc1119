package com.dz.business.personal.ui.page.profile

import androidx.databinding.ViewDataBinding
import com.dz.business.base.ui.BaseVisibilityFragment
import com.dz.business.base.ui.refresh.DzSmartRefreshLayout
import com.dz.business.base.vm.PageVM
import com.dz.business.personal.interfaces.ProfileDataSource
import com.dz.foundation.router.RouteIntent
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2

/**
 * A list page of a user's profile: the entries of its data source (whose user is the page's
 * "user_id" argument), one cell each, loaded when the page is made; pull to load again, more at
 * the bottom.
 */
abstract class ProfileListBaseFragment<VB : ViewDataBinding, VM : PageVM<out RouteIntent>> :
    BaseVisibilityFragment<VB, VM>() {

    abstract fun getRecyclerView(): DzRecyclerView

    abstract fun getRefreshLayout(): DzSmartRefreshLayout?

    /** The cell of an entry; null: the entry is not shown. */
    abstract fun createItemCell(data: Any?): RecyclerCell2<*>?

    abstract fun getDataSource(): ProfileDataSource<*>?

    /** The width the page's entries ask for (0: as the layout has it). */
    abstract fun getItemWidth(): Int

    override fun initView() {}

    override fun initListener() {
        getRefreshLayout()?.setDzRefreshListener { getDataSource()?.refresh() }
        getRefreshLayout()?.setDzLoadMoreListener { getDataSource()?.loadMore() }
    }

    override fun initData() {
        val source = getDataSource() ?: return
        source.setUserId(arguments?.getString("user_id"))
        source.listData.observe(this) { list ->
            getRecyclerView().removeAllCells()
            getRecyclerView().addCells(list.orEmpty().mapNotNull { createItemCell(it) })
            getRefreshLayout()?.setEnableLoadMore(source.hasMore())
            getRefreshLayout()?.finishDzRefresh(source.hasMore())
        }
        source.refresh()
    }

    /** A page shown again loads its first page again: what it lists may have changed meanwhile (progress, follows). */
    fun onListVisibilityChanged(isVisible: Boolean) {
        if (isVisible && getDataSource()?.listData?.value != null) getDataSource()?.refresh()
    }
}
