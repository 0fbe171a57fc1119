/*
 * Lists the followed novels of a profile as BaseNovelInfo cells drawn by
 * ProfileCollectNovelItemComp. initData turns the page view model into the data source that the
 * base list and the click handling read. A tap clears two global AppSettings fields and then opens
 * the reader through ReaderMR. The reader gets the owner's saved chapter only when the viewer is
 * the profile owner.
 */
package com.dz.business.personal.ui.page.profile

import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.BaseNovelInfo
import com.dz.business.base.reader.ReaderMR
import com.dz.business.base.ui.refresh.DzSmartRefreshLayout
import com.dz.business.personal.databinding.PersonalHistoryVideoListBinding
import com.dz.business.personal.interfaces.HistoryActionListener
import com.dz.business.personal.interfaces.ProfileDataSource
import com.dz.business.personal.ui.component.ProfileCollectNovelItemComp
import com.dz.business.personal.vm.profile.ProfileCollectNovelVM
import com.dz.foundation.ui.view.recycler.DzRecyclerView
import com.dz.foundation.ui.view.recycler.RecyclerCell2

class ProfileCollectNovelFragment :
    ProfileListBaseFragment<PersonalHistoryVideoListBinding, ProfileCollectNovelVM>(),
    HistoryActionListener<BaseNovelInfo> {

    /**
     * Null until initData assigns it; getDataSource and the owner check both read it.
     */
    private var novelDataSource: ProfileDataSource<BaseNovelInfo>? = null

    override fun getRecyclerView(): DzRecyclerView {
        return mViewBinding.rvList
    }

    override fun getRefreshLayout(): DzSmartRefreshLayout? {
        return mViewBinding.layoutRefresh
    }

    override fun createItemCell(data: Any?): RecyclerCell2<*>? {
        // Items of any other type, or null, produce no cell.
        return (data as? BaseNovelInfo)?.let {
            RecyclerCell2<BaseNovelInfo>().apply {
                viewClass = ProfileCollectNovelItemComp::class.java
                setData(it)
                actionListener = this@ProfileCollectNovelFragment
            }
        }
    }

    override fun getDataSource(): ProfileDataSource<*>? {
        return novelDataSource
    }

    override fun getPageName(): String {
        return "小说"
    }

    override fun getItemWidth(): Int {
        return 0
    }

    override fun isItemEnabled(data: BaseNovelInfo): Boolean {
        return true
    }

    override fun onItemStateChanged(data: BaseNovelInfo, isDelete: Boolean) {

    }

    /**
     * Forwards visibility to the list after the base handling.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        onListVisibilityChanged(isVisible)
    }

    override fun onItemClick(data: BaseNovelInfo) {
        val settings = AppSettings
        // Both global fields are cleared before the id check, so even a click that is dropped
        // below still resets them.
        settings.sourceTag = ""
        settings.channelLabel = ""
        val bookId = data.bookId
        val chapterId = data.chapterId
        // Needs both ids; if either is null, the click is abandoned without a message.
        if (bookId == null || chapterId == null) return
        val readerIntent = ReaderMR.get().reader()
        readerIntent.bookId = bookId
        // Only the profile owner resumes at the stored chapter; other viewers open the book with
        // just bookId set.
        if (AppSettings.uid == novelDataSource?.getUserId()) {
            readerIntent.chapterId = chapterId
        }
        readerIntent.start()
    }

    override fun initData() {
        // Assigned before super.initData so the base setup sees the source; a view model that is
        // not a ProfileDataSource throws ClassCastException.
        novelDataSource = getPageViewModel() as ProfileDataSource<BaseNovelInfo>
        super.initData()
    }

    override fun supportSkinTheme(): Boolean {
        return true
    }
}
