/*
 * Lists the followed short-video series of a profile as BaseBookInfo cells drawn by
 * ProfileCollectVideoItemComp. initData casts the page view model into the data source used by the
 * base list and by clicks. A tap checks the bookId, builds a DetailMR video-list intent filled
 * with tracking fields, and starts it. The chapter position is added only when the logged-in user
 * owns the profile.
 */
package com.dz.business.personal.ui.page.profile

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.BaseBookInfo
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.ui.refresh.DzSmartRefreshLayout
import com.dz.business.personal.databinding.PersonalProfileCollectVideoListBinding
import com.dz.business.personal.interfaces.HistoryActionListener
import com.dz.business.personal.interfaces.ProfileDataSource
import com.dz.business.personal.ui.component.ProfileCollectVideoItemComp
import com.dz.business.personal.vm.profile.ProfileCollectVideoVM
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2

class ProfileCollectVideoFragment :
    ProfileListBaseFragment<PersonalProfileCollectVideoListBinding, ProfileCollectVideoVM>(),
    HistoryActionListener<BaseBookInfo> {

    /**
     * Remains null before initData, which makes getDataSource return null and the click position
     * fall back to 0.
     */
    private var videoDataSource: ProfileDataSource<BaseBookInfo>? = null

    override fun getRecyclerView(): DzRecyclerView {
        return mViewBinding.recyclerView
    }

    override fun getRefreshLayout(): DzSmartRefreshLayout? {
        return mViewBinding.layoutRefresh
    }

    override fun createItemCell(data: Any?): RecyclerCell2<*>? {
        return (data as? BaseBookInfo)?.let {
            RecyclerCell2<BaseBookInfo>().apply {
                viewClass = ProfileCollectVideoItemComp::class.java
                setData(it)
                actionListener = this@ProfileCollectVideoFragment
            }
        }
    }

    override fun getDataSource(): ProfileDataSource<*>? {
        return videoDataSource
    }

    override fun getPageName(): String {
        // Returns the same name as the parent follow page.
        return "在追"
    }

    override fun getItemWidth(): Int {
        // Converts 38 dp to pixels, using the application context when the fragment is detached.
        return ScreenUtil.dp(context ?: AppModule.getApplication(), 38)
    }

    override fun isItemEnabled(data: BaseBookInfo): Boolean {
        // No item is enabled; the result is false for every item.
        return false
    }

    override fun onItemStateChanged(data: BaseBookInfo, isDelete: Boolean) {

    }

    override fun onItemClick(data: BaseBookInfo) {
        // A missing or empty bookId is logged under the base fragment's tag and ignored.
        if (data.bookId.isNullOrEmpty()) {
            LogUtil.d("ProfileListBaseFragment", "$pageName bookId is null or empty")
            return
        }
        // Position used when there is no data source.
        val channelPosition = 0
        val intent = DetailMR.get().videoList()

        intent.type = 0
        intent.bookId = data.bookId
        // Compares the logged-in uid with the profile owner; only the owner's own progress,
        // chapterIndex and chapterId, is carried into the detail page.
        if (AppSettings.uid == videoDataSource?.getUserId()) {
            intent.chapterIndex = data.chapterIndex
            intent.chapterId = data.chapterId
        }
        intent.updateNum = data.updateNum
        intent.videoStarsNum = data.videoStarsNum
        intent.backToRecommend = false
        // The item's omap is passed along unchanged.
        intent.cOmap = data.omap
        intent.origin = "sqym"
        intent.originName = "社区页面"
        intent.channelId = "grzy"
        intent.channelName = "个人主页"
        // For example, the first item in the data source sends 0, and the fallback also gives 0
        // when the source is unset.
        intent.channelPos = videoDataSource?.indexOf(data) ?: channelPosition
        intent.channelGroupId = "follow"
        intent.channelGroupName = "在追"
        intent.firstPlaySource = "sqym_grzy_follow"
        intent.firstTierPlaySource = "个人主页"
        intent.secondTierPlaySource = "个人主页-在追"
        // Fires the navigation after all fields are set.
        intent.start()
    }

    override fun initData() {
        // Assigned ahead of super.initData so the base setup can reach it through getDataSource;
        // the cast throws if the view model does not implement ProfileDataSource.
        videoDataSource = getPageViewModel() as ProfileDataSource<BaseBookInfo>
        super.initData()
    }

    override fun getPageId(): String? {
        return "favorite_personal"
    }

    override fun supportSkinTheme(): Boolean {
        return true
    }
}
