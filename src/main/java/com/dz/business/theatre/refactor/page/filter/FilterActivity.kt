package com.dz.business.theatre.refactor.page.filter

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dz.business.base.ui.BaseActivity
import com.dz.business.theatre.databinding.TheatreActivityFilterBinding
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2

/**
 * The theatre filter page (route filter_video): four rows of filter tags (topic, time, type, preference)
 * over a three-column list of the matching dramas; a picked tag reloads the list, a swipe to the end
 * loads the next page.
 */
class FilterActivity : BaseActivity<TheatreActivityFilterBinding, FilterVM>() {

    override fun initData() {
    }

    override fun initView() {
        listOf(mViewBinding.rvTopic, mViewBinding.rvTime, mViewBinding.rvType, mViewBinding.rvPreference).forEach {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            it.itemAnimator = null
        }
        mViewBinding.rv.layoutManager = GridLayoutManager(this, 3)
        mViewBinding.rv.itemAnimator = null
        mViewModel.requestFilterData(true)
    }

    override fun initListener() {
        registerClickAction(mViewBinding.ivBack) { finish() }
        mViewBinding.layoutRefresh.setDzRefreshListener { mViewModel.requestFilterData(true) }
        mViewBinding.layoutRefresh.setDzLoadMoreListener { mViewModel.requestFilterData(false) }
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        mViewModel.topicLiveData.observe(lifecycleOwner) { show(mViewBinding.rvTopic, it) }
        mViewModel.timeLiveData.observe(lifecycleOwner) { show(mViewBinding.rvTime, it) }
        mViewModel.typeLiveData.observe(lifecycleOwner) { show(mViewBinding.rvType, it) }
        mViewModel.preferenceLiveData.observe(lifecycleOwner) { show(mViewBinding.rvPreference, it) }
        // A refresh replaces the list; a next page comes as the new batch only and is appended.
        mViewModel.videoLiveData.observe(lifecycleOwner) { cells ->
            if (mViewModel.refreshing) {
                show(mViewBinding.rv, cells)
                mViewBinding.layoutRefresh.finishDzRefresh(mViewModel.hasMore)
            } else {
                mViewBinding.rv.addCells(cells)
                mViewBinding.layoutRefresh.finishDzLoadMoreSuccess(mViewModel.hasMore)
            }
        }
    }

    private fun show(rv: DzRecyclerView, cells: List<RecyclerCell2<*>>) {
        rv.removeAllCells()
        rv.addCells(cells)
    }

    override fun getPageName(): String = "筛选页"
}
