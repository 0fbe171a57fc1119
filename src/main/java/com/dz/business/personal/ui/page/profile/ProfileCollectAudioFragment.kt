/*
 * Shows a profile's followed audio books as a refreshable list. Each BaseAudioInfo from the page
 * view model is wrapped in a RecyclerCell2 drawn by ProfileCollectAudioItemComp, and this fragment
 * is the cell's action listener. initData stores the view model as the ProfileDataSource that
 * getDataSource returns. A tap opens the audio page through ReaderAudioService, with
 * source-tracking fields serialized into a JSON string.
 */
package com.dz.business.personal.ui.page.profile

import com.dz.business.base.data.bean.BaseAudioInfo
import com.dz.business.base.reader.ReaderAudioService
import com.dz.business.base.ui.refresh.DzSmartRefreshLayout
import com.dz.business.personal.databinding.PersonalHistoryVideoListBinding
import com.dz.business.personal.interfaces.HistoryActionListener
import com.dz.business.personal.interfaces.ProfileDataSource
import com.dz.business.personal.ui.component.ProfileCollectAudioItemComp
import com.dz.business.personal.vm.profile.ProfileCollectAudioVM
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2
import org.json.JSONObject

class ProfileCollectAudioFragment :
    ProfileListBaseFragment<PersonalHistoryVideoListBinding, ProfileCollectAudioVM>(),
    HistoryActionListener<BaseAudioInfo> {

    /**
     * Stays null until initData casts the page view model into it, so getDataSource returns null
     * before that point.
     */
    private var audioDataSource: ProfileDataSource<BaseAudioInfo>? = null

    override fun getRecyclerView(): DzRecyclerView {
        return mViewBinding.rvList
    }

    override fun getRefreshLayout(): DzSmartRefreshLayout? {
        return mViewBinding.layoutRefresh
    }

    override fun createItemCell(data: Any?): RecyclerCell2<*>? {
        // Any item that is not a BaseAudioInfo, including null, produces no cell.
        return (data as? BaseAudioInfo)?.let {
            RecyclerCell2<BaseAudioInfo>().apply {
                viewClass = ProfileCollectAudioItemComp::class.java
                setData(it)
                actionListener = this@ProfileCollectAudioFragment
            }
        }
    }

    override fun getDataSource(): ProfileDataSource<*>? {
        return audioDataSource
    }

    override fun getPageName(): String {
        return "有声书"
    }

    override fun getItemWidth(): Int {
        return 0
    }

    override fun isItemEnabled(data: BaseAudioInfo): Boolean {
        return true
    }

    override fun onItemStateChanged(data: BaseAudioInfo, isDelete: Boolean) {

    }

    /**
     * Runs the base visibility handling first, then forwards the same flag to the list.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        onListVisibilityChanged(isVisible)
    }

    override fun onItemClick(data: BaseAudioInfo) {
        // A new object is built on every click, and its toString output becomes bookSource below.
        val readerExtra = JSONObject().apply {
            put("reader_first_reading_source", "个人主页")
            put("reader_second_reading_source", "个人主页-在追")
            put("reader_third_reading_source", "在追-有声书")

            put("origin", "sqym")
            put("originName", "社区页面")
            put("channelId", "grzy")
            put("channelName", "个人主页")
            put("channelGroupId", "follow")
            put("channelGroupName", "在追")
            put("channelGroupPos", "2")
            put("channelPos", "2")
        }

        // When get() returns null, the safe call skips opening and the click does nothing.
        val audioService = ReaderAudioService.get()
        audioService?.openAudioPage(
            bookId = data.bookId.orEmpty(),
            chapterId = data.chapterId.orEmpty(),
            bookSource = readerExtra.toString(),
            bookCover = data.coverWap?.toString().orEmpty(),
        )
    }

    override fun initData() {
        // Assigned before super.initData so that anything the base class reads through
        // getDataSource already sees it; throws ClassCastException if the view model does not
        // implement ProfileDataSource.
        audioDataSource = getPageViewModel() as ProfileDataSource<BaseAudioInfo>
        super.initData()
    }
}
