package com.dz.business.theatre.refactor.page.filter

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.theatre.databinding.TheatreFragmentMultiGenreFilterContentBinding
import com.dz.business.theatre.refactor.component.filterComp.FilterRowComp
import com.dz.business.theatre.refactor.component.filterComp.ThreeCardFilterBookAudioItemComp
import com.dz.business.theatre.refactor.network.bean.FilterInfo
import com.dz.business.theatre.refactor.network.bean.FilterRowVo
import com.dz.foundation.ui.view.recycler.RecyclerCell2

/**
 * One tab of the multi-genre filter page (drama, audiobook or novel, from the "fragment_content_type"
 * argument): the filter rows over a three-column grid of the matching books, refreshed on each pick
 * and paged on load-more.
 */
class MultiGenreFilterContentFragment :
    BaseLazyFragment<TheatreFragmentMultiGenreFilterContentBinding, MultiGenreFilterContentVM>(),
    FilterTitleProvider {

    override fun getPageLazyTag(): PageLazyTag = mViewModel.getPageLazyTag()

    override fun getTitle(): String = mViewModel.joinSelectedNames().orEmpty()

    override fun getPageName(): String = "筛选页"

    override fun initData() {
    }

    override fun initView() {
        mViewBinding.rv.layoutManager = GridLayoutManager(context, 3)
        mViewBinding.rv.itemAnimator = null
        mViewBinding.rvFilterRows.itemAnimator = null
    }

    override fun initListener() {
        mViewBinding.layoutRefresh.setDzRefreshListener { mViewModel.requestFilterData(true) }
        mViewBinding.layoutRefresh.setDzLoadMoreListener { mViewModel.requestFilterData(false) }
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        mViewModel.getFilterRows().observe(lifecycleOwner) { rows -> showRows(rows) }
        mViewModel.getBookList().observe(lifecycleOwner) { books ->
            val cells = books.map { book ->
                RecyclerCell2<Any>().apply {
                    setViewClass(ThreeCardFilterBookAudioItemComp::class.java)
                    setData(book)
                }
            }
            if (mViewModel.isRefreshing()) {
                mViewBinding.rv.removeAllCells()
                mViewBinding.rv.addCells(cells)
                mViewBinding.layoutRefresh.finishDzRefresh(mViewModel.isHasMore())
            } else {
                mViewBinding.rv.addCells(cells)
                mViewBinding.layoutRefresh.finishDzLoadMoreSuccess(mViewModel.isHasMore())
            }
        }
        // A failed request: a refresh ends its spinner, a page load shows the footer's retry.
        mViewModel.getRefreshLiveData().observe(lifecycleOwner) { wasRefresh ->
            if (wasRefresh) mViewBinding.layoutRefresh.finishDzRefresh(false)
            else mViewBinding.layoutRefresh.finishDzLoadMoreFail()
        }
    }

    private fun showRows(rows: List<FilterRowVo>) {
        val cells = rows.map { row ->
            RecyclerCell2<Any>().apply {
                setViewClass(FilterRowComp::class.java)
                setData(row)
                setActionListener(object : FilterRowComp.FilterSelectListener {
                    override fun onFilterSelected(dimensionType: Int, filterType: FilterInfo.FilterType) {
                        mViewModel.selectFilter(dimensionType, filterType.code.orEmpty(), filterType.name.orEmpty())
                    }
                })
            }
        }
        mViewBinding.rvFilterRows.removeAllCells()
        mViewBinding.rvFilterRows.addCells(cells)
    }
}
