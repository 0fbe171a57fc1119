package com.dz.business.personal.ui.page

import com.dz.business.base.data.bean.BaseAudioInfo
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.ui.BaseActivity
import com.dz.business.personal.data.PersonalListEditBean
import com.dz.business.personal.databinding.PersonalFavouriteActivityBinding
import com.dz.business.personal.interfaces.HistoryActionListener
import com.dz.business.personal.repository.BaseListRepository
import com.dz.business.personal.repository.FavoriteVideosRepository
import com.dz.business.personal.ui.component.ProfileCollectAudioItemComp
import com.dz.business.personal.vm.FavouriteVM
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import java.lang.ref.WeakReference

/** The dramas the user follows ("我的在追", route personal/favourite), page by page; a tap plays the drama. */
class FavouriteActivity : BaseActivity<PersonalFavouriteActivityBinding, FavouriteVM>() {

    val repository: FavoriteVideosRepository by lazy { FavoriteVideosRepository("我的", listener) }

    private var refreshing = false

    override fun initView() {
        current = WeakReference(this)
    }

    override fun initData() {
        refreshing = true
        repository.onRefresh()
    }

    override fun initListener() {}

    private val listener = object : BaseListRepository.LoadListener {
        override fun onStart() {}

        override fun hideLoading() {}

        override fun onSuccess() {
            repository.onRefresh()
        }

        override fun onError() {}

        override fun showData(list: List<PersonalListEditBean<*>>, isRefresh: Boolean, hasMore: Boolean) {
            refreshing = false
            if (isRefresh) mViewBinding.rvList.removeAllCells()
            mViewBinding.rvList.addCells(list.mapNotNull { bean ->
                (bean.data as? BaseAudioInfo)?.let {
                    RecyclerCell2<BaseAudioInfo>().apply {
                        viewClass = ProfileCollectAudioItemComp::class.java
                        setData(it)
                        actionListener = player
                    }
                }
            })
        }

        override fun showError(isRefresh: Boolean, exception: Throwable) {
            refreshing = false
        }
    }

    /** A followed drama plays from the episode the user reached. */
    private val player = object : HistoryActionListener<BaseAudioInfo> {
        override fun isItemEnabled(data: BaseAudioInfo): Boolean = false

        override fun onItemStateChanged(data: BaseAudioInfo, isDelete: Boolean) {}

        override fun onItemClick(data: BaseAudioInfo) {
            DetailMR.get().videoList()?.apply {
                bookId = data.bookId
                chapterId = data.chapterId
                backToRecommend = false
                firstTierPlaySource = "我的"
                secondTierPlaySource = "我的-在追"
            }?.start()
        }
    }

    override fun supportSkinTheme(): Boolean = true

    companion object {
        private var current: WeakReference<FavouriteActivity>? = null

        /** Tells the open page whether its list is being refreshed. */
        fun setRefreshing(refreshing: Boolean) {
            current?.get()?.refreshing = refreshing
        }
    }
}
