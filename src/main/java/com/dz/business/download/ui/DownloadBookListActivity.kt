package com.dz.business.download.ui

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.dz.business.base.download.DownloadEvents
import com.dz.business.base.ui.BaseActivity
import com.dz.business.download.databinding.DownloadBookListActivityBinding
import com.dz.business.download.vm.DownloadBookListVM

/** The download page (route download_main): the dramas being downloaded and those downloaded. */
class DownloadBookListActivity : BaseActivity<DownloadBookListActivityBinding, DownloadBookListVM>() {
    val bookAdapter = DownloadBookListAdapter()

    override fun initData() {
        mViewModel.loadBooks()
    }

    override fun initView() {
        mViewBinding.tvTitle.setTitle("我的下载")
        mViewBinding.rv.layoutManager = LinearLayoutManager(this)
        mViewBinding.rv.adapter = bookAdapter
    }

    override fun initListener() {
    }

    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        super.subscribeObserver(lifecycleOwner)
        mViewModel.bookListLiveData.observe(lifecycleOwner) { bookAdapter.setItems(it) }
    }

    /** An episode's state changed: the counts are read again. */
    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)
        DownloadEvents.getEvents().getDownloadEvent().observe(lifecycleTag) { mViewModel.loadBooks() }
    }
}
