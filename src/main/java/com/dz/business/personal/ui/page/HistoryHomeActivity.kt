/*
 * Hosts the browsing-history screen. The view model publishes a list of content types. Once a
 * non-empty list arrives, the activity builds one ViewPager2 page and one tab title per type, then
 * loads the first type. The active type lives in currentType, which changes on page swipes and on
 * selectedTypeLive; every edit-button refresh, select-all toggle and reload targets it. Page-view
 * events are reported by hand on resume and on real page switches. Other public methods open the
 * reader, the drama player, the home theatre tab, or confirmation dialogs that call back into the
 * view model.
 */
package com.dz.business.personal.ui.page

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dz.business.base.detail.DetailMR
import com.dz.business.base.main.MainMR
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.reader.ReaderMR
import com.dz.business.base.track.PageTracker
import com.dz.business.base.ui.BaseActivity
import com.dz.business.personal.R
import com.dz.business.personal.data.HistoryBookItem
import com.dz.business.personal.data.HistoryContentType
import com.dz.business.personal.data.HistoryMessage
import com.dz.business.personal.data.HistoryTheatreItem
import com.dz.business.personal.databinding.PersonalHistoryHomeActivityBinding
import com.dz.business.personal.vm.HistoryHomeVM
import com.dz.business.track.tracker.SensorTracker
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.ui.view.tabbar.TabBarPagerBinder
import com.dz.foundation.ui.view.tabbar.commonnavigator.CommonNavigator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.CommonNavigatorAdapter
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerIndicator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerTitleView
import com.dz.foundation.ui.view.tabbar.commonnavigator.indicators.LinePagerIndicator
import com.dz.foundation.ui.view.tabbar.commonnavigator.titles.TextSizeTransitionPagerTitleView
import com.dz.platform.common.toast.ToastManager
import com.gyf.immersionbar.BarHide
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import org.json.JSONObject

/**
 * 浏览记录页
 */
// 页面浏览事件由页面自行上报
@SensorsDataIgnoreTrackAppViewScreen
class HistoryHomeActivity : BaseActivity<PersonalHistoryHomeActivityBinding, HistoryHomeVM>() {
    // 当前页可展示的 Tab 类型
    private var contentTypes: List<HistoryContentType> = emptyList()

    // 当前激活的内容类型；ViewPager 页变化时同步切换 VM 中的列表状态
    private var currentType: HistoryContentType = HistoryContentType.THEATRE

    // 初次展示 Tab 时避免把默认选中误上报成用户手动切换，供 ViewPager 页变化埋点跳过首次触发
    private var skipNextTrack: Boolean = true

    /**
     * Public read-only access to the activity's view model; the getter simply returns mViewModel.
     */
    val vm: HistoryHomeVM
        get() = mViewModel

    //<editor-fold desc="初始化">
    override fun initImmersionBar() {
        //<editor-fold desc="沉浸式配置">
        if (supportSkinTheme()) {
            // Never reached in this class, because supportSkinTheme is overridden to return false
            // and the class is final.
            super.initImmersionBar()
        } else {
            // White status and navigation bars with dark icons, and content laid out to fit the
            // system windows.
            immersionBar
                .statusBarColor(R.color.common_card_FFFFFFFF)
                .navigationBarColor(R.color.common_card_FFFFFFFF)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init()
        }
        //</editor-fold>
    }

    override fun initListener() {
        //<editor-fold desc="事件绑定">
        registerClickAction(mViewBinding.layoutBack) { finish() }
        // Toggles select-all only for the type that is active at click time, so a tab switch
        // changes which list the button acts on.
        registerClickAction(mViewBinding.layoutEditAction) {
            mViewModel.toggleSelectAll(currentType)
        }
        // ViewPager 切页后同步当前类型、刷新编辑文案，并只在真实切页时触发页面浏览埋点
        mViewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Ignores positions outside contentTypes, including any callback that arrives
                // while the list is still empty.
                val type = contentTypes.getOrNull(position) ?: return
                currentType = type
                // currentType must be set before refreshEditAction, because that method reads
                // currentType rather than taking the type as an argument.
                mViewModel.switchType(type)
                refreshEditAction()
                // The first callback after registration only clears the flag. Nothing in this
                // class sets it back to true, so every later page change is reported.
                if (skipNextTrack) {
                    skipNextTrack = false
                } else {
                    // Page title is the fixed prefix plus the tab title, the same format onResume
                    // uses.
                    val title = "浏览记录-${type.tabTitle}"
                    // Wrapped in runCatching so a JSON or tracking error cannot break the
                    // page-change handling above it.
                    runCatching {
                        val properties = JSONObject()
                        properties.put("\$screen_name", "浏览记录")
                        properties.put("\$title", title)
                        properties.put("\$referrer_title", PageTracker.getReferrerTitle())
                        PageTracker.track("\$AppViewScreen", properties)
                    }
                }
            }
        })
        //</editor-fold>
    }

    override fun initView() {
        //<editor-fold desc="页面设置">
        SensorTracker.ignoreView(mViewBinding.layoutBack)
        SensorTracker.ignoreView(mViewBinding.layoutEditAction)
        SensorTracker.ignoreView(mViewBinding.tabBar)
        //</editor-fold>
    }

    override fun initData() {
        //<editor-fold desc="初始化逻辑">
        setTitle(getString(R.string.personal_history_home_title))
        // Tabs are not built here; they appear only after typesLive delivers a non-empty list to
        // subscribeObserver.
        mViewModel.initState()
        //</editor-fold>
    }
    //</editor-fold>

    override fun onResume() {
        super.onResume()
        // Until the tabs exist, resuming neither reports nor loads. The first load comes from
        // showContentTypes with isReset=false; every later resume reloads the active type with
        // isReset=true.
        if (contentTypes.isEmpty()) return
        runCatching {
            val title = "浏览记录-${currentType.tabTitle}"
            val properties = JSONObject()
            properties.put("\$screen_name", "浏览记录")
            properties.put("\$title", title)
            properties.put("\$referrer_title", PageTracker.getReferrerTitle())
            PageTracker.track("\$AppViewScreen", properties)
        }
        mViewModel.loadByType(currentType, isReset = true)
    }

    override fun onStop() {
        // The view model is notified before the base class handles onStop.
        mViewModel.onPageStop()
        super.onStop()
    }

    override fun getPageName(): String = "浏览记录"

    override fun supportSkinTheme(): Boolean = false

    //<editor-fold desc="核心处理逻辑">
    /**
     * 观察浏览记录页的动态 Tab、编辑态与 Toast 结果
     */
    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        //<editor-fold desc="数据订阅">
        mViewModel.typesLive.observe(lifecycleOwner) {
            // 只在拿到非空的 Tab 列表后才搭建 Tab 与 ViewPager
            val temp = it ?: return@observe
            // An empty list is dropped, so tabs that were already built stay as they are.
            if (temp.isEmpty()) return@observe
            contentTypes = temp
            // Resets to the first type, matching the setCurrentItem(0) that showContentTypes
            // performs.
            currentType = temp.first()
            showContentTypes(temp)
        }
        mViewModel.selectedTypeLive.observe(lifecycleOwner) {
            // 同步当前激活类型，编辑文案随之更新
            currentType = it
            // The view model can change the active type without a page swipe. In that case only
            // currentType and the edit entry are updated; the pager position is left alone.
            refreshEditAction()
        }
        mViewModel.theatreLive.observe(lifecycleOwner) {
            // 短剧列表数据变化时只有当前正看短剧 Tab 才需要同步编辑文案
            if (currentType == HistoryContentType.THEATRE) refreshEditAction()
        }
        mViewModel.bookLive.observe(lifecycleOwner) {
            // 小说列表数据变化时只有当前正看小说 Tab 才需要同步编辑文案
            if (currentType == HistoryContentType.BOOK) refreshEditAction()
        }
        mViewModel.toastLive.observe(lifecycleOwner) {
            // VM 发出的提示消息由页面弹出 Toast
            if (it is HistoryMessage.Toast) {
                // Any other HistoryMessage kind arrives here and is ignored.
                ToastManager.showTextIfActive(it.message)
            }
        }
        //</editor-fold>
    }

    /**
     * 跳转到首页的剧场 Tab
     */
    fun goTheatre() {
        //<editor-fold desc="点击跳转原生首页">
        val intent = MainMR.getInstance().main()
        // Opens the main screen with its theatre tab selected.
        intent.selectedTab = "theatre"
        intent.start()
        //</editor-fold>
    }

    /**
     * 打开阅读器继续阅读小说，并带上来源信息
     */
    fun openBookReader(item: HistoryBookItem) {
        //<editor-fold desc="原生阅读跳转">
        val routeSource = JSONObject().apply {
            // The route source travels as a JSON string. channelPos is the item's index as text,
            // so index 3 becomes "3".
            put("origin", "grzx")
            put("originName", "个人中心")
            put("channelId", "gkls")
            put("channelName", "小说观看历史")
            put("channelPos", item.index.toString())
        }.toString()
        // The click is reported before navigation, and a tracking failure does not stop the reader
        // from opening. Unlike the page-view events, $title here is the bare tab title.
        runCatching {
            val properties = JSONObject()
            properties.put("\$element_content", "继续阅读")
            properties.put("\$element_type", "flutter_button")
            properties.put("\$screen_name", "浏览记录")
            properties.put("\$title", currentType.tabTitle)
            PageTracker.track("\$AppClick", properties)
        }
        val intent = ReaderMR.getInstance().reader()
        intent.bookId = item.entity.bid
        intent.routeSource = routeSource
        intent.start()
        //</editor-fold>
    }

    /**
     * 打开短剧播放页，从历史记录的进度继续观看
     */
    fun openTheatreDetail(item: HistoryTheatreItem) {
        //<editor-fold desc="原生追剧跳转">
        val entity = item.entity
        // If the route builder returns null, the method returns and nothing opens.
        val intent = DetailMR.getInstance().videoList() ?: return
        intent.bookId = entity.bid
        intent.chapterId = entity.cur_cid
        intent.chapterIndex = entity.cur_index
        intent.origin = "grzx"
        intent.originName = "个人中心"
        intent.channelId = "gkls"
        intent.channelName = "观看历史"
        intent.contentPos = item.index
        intent.recPageNum = -1
        intent.isRecPlaylet = 0
        intent.bookIndex = -1
        intent.playletPosition = -1
        // The literal string "null" becomes a real null; any other value, including an empty
        // string, passes through unchanged.
        intent.omap = entity.omap.takeUnless { it == "null" }
        intent.firstTierPlaySource = "我的"
        intent.secondTierPlaySource = "我的-历史记录"
        intent.thirdTierPlaySource = "我的-历史记录"
        intent.alias = entity.alias
        // bookAlias is set only when alias is "1", falling back to book_name. For example, alias
        // "1" with bookAlias null and book_name "X" gives "X"; alias "0" gives null.
        intent.bookAlias = if (entity.alias == "1") entity.bookAlias ?: entity.book_name else null
        intent.start()
        //</editor-fold>
    }

    /**
     * 确认后取消追剧
     */
    fun showDeleteFavoriteDialog(item: HistoryTheatreItem) {
        // If no confirm route is available, no dialog is shown and nothing is deleted.
        val intent = PersonalMR.getInstance().commonConfirm() ?: return
        intent.setTitle("确认取消追剧吗？")
        intent.setContent("取消后可能找不到本剧哦~")
        intent.setNegativeText("确认")
        intent.setPositiveText("再想想")
        intent.setOutsideCancelable(true)
        // 取消按钮文案为“确认”，点击时执行取消追剧
        intent.setCancel {
            // Deletion runs inside the cancel handler, and the handler returns false afterwards.
            mViewModel.deleteFavorite(item)
            false
        }
        intent.setBackPress { false }
        intent.start()
    }

    /**
     * 确认后删除当前 Tab 中选中的记录
     */
    fun showDeleteHistoryDialog(type: HistoryContentType) {
        // The dialog opens only when the view model accepts the current selection for this type.
        if (!mViewModel.validateDeleteSelection(type)) return
        val intent = PersonalMR.getInstance().commonConfirm() ?: return
        intent.setTitle("确认要删除这条记录吗？此操作无法撤销")
        intent.setContent(null)
        intent.setNegativeText("取消")
        intent.setPositiveText("确认")
        intent.setOutsideCancelable(true)
        intent.setOk {
            // Deletes the selected entries of the type passed in, not whatever type is current
            // when the user confirms.
            mViewModel.deleteSelected(type)
        }
        intent.setBackPress { false }
        intent.start()
    }
    //</editor-fold>

    //<editor-fold desc="二级核心功能">
    /**
     * 按当前 Tab 是否有数据和编辑状态刷新顶部编辑入口
     */
    private fun refreshEditAction() {
        //<editor-fold desc="刷新方法">
        val hasData = mViewModel.hasItems(currentType)
        val isEditing = mViewModel.isAllSelected(currentType)
        // The whole edit entry is hidden when the active type has no items.
        mViewBinding.layoutEditAction.visibility = if (hasData) View.VISIBLE else View.GONE
        // Label and icon switch to the exit variants when isAllSelected reports true for the
        // active type.
        mViewBinding.tvEditAction.text = getString(
            if (isEditing) R.string.personal_history_home_exit_edit else R.string.personal_history_home_edit,
        )
        mViewBinding.ivEditAction.setImageResource(
            if (isEditing) R.drawable.personal_history_ic_exit else R.drawable.personal_history_ic_edit
        )
        //</editor-fold>
    }

    /**
     * Tab 只在至少两个区间可见时展示，避免单栏场景也残留无意义的切换条
     */
    private fun showContentTypes(types: List<HistoryContentType>) {
        //<editor-fold desc="展示Tab结构">
        mViewBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // The adapter captures this types list, so rebuilding tabs means assigning a new
            // adapter, as done here.
            override fun getItemCount(): Int = types.size

            override fun createFragment(position: Int) =
                HistoryHomeSubFragment.create(types[position])
        }
        // The limit equals the page count, so every page stays attached. With two types the limit
        // is 2, and both fragments are kept while either one is shown.
        mViewBinding.viewPager.offscreenPageLimit = types.size
        val showTabs = types.size > 1
        // The tab bar is shown only when there are at least two types.
        mViewBinding.tabBar.visibility = if (showTabs) View.VISIBLE else View.GONE
        setupNavigator(types)
        // Binding happens after setupNavigator, so the tab bar already has its navigator when it
        // is linked to the pager.
        TabBarPagerBinder.bind(mViewBinding.tabBar, mViewBinding.viewPager)
        // Jumps to the first page without animation, so the pager matches currentType, which
        // subscribeObserver has set to the first type.
        mViewBinding.viewPager.setCurrentItem(0, false)
        // 加载第一个 Tab 的数据
        mViewModel.loadByType(types.first(), isReset = false)
        //</editor-fold>
    }

    /**
     * 按当前 Tab 列表重建标题导航
     */
    private fun setupNavigator(list: List<HistoryContentType>) {
        //<editor-fold desc="刷新Tab列表">
        val navigator = CommonNavigator(this)
        // A new navigator and adapter are created on every call, replacing any previous titles.
        navigator.setAdapter(TabTitleAdapter(list, this))
        mViewBinding.tabBar.setNavigator(navigator)
        //</editor-fold>
    }
    //</editor-fold>

    //<editor-fold desc="内部类">
    /**
     * 按 Tab 列表渲染标题与指示器
     */
    class TabTitleAdapter(
        private val list: List<HistoryContentType>,
        private val activity: HistoryHomeActivity
    ) : CommonNavigatorAdapter() {
        override fun getCount(): Int = list.size

        override fun getIndicator(context: Context): IPagerIndicator {
            return LinePagerIndicator(context).apply {
                // The indicator line is 18dp wide and 3dp high, with 1.5dp rounded corners, no
                // vertical offset and a single colour.
                setMode(2)
                setLineWidth(DensityUtil.dpToPx(18f))
                setLineHeight(DensityUtil.dpToPx(3f))
                setRoundRadius(DensityUtil.dpToPx(1.5f))
                setYOffset(DensityUtil.dpToPx(0f))
                setColors(ContextCompat.getColor(context, R.color.common_E6000000))
            }
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            return TextSizeTransitionPagerTitleView(context).apply {
                text = list[index].tabTitle
                setNormalColorId(R.color.common_FF5E6267_keep)
                setSelectedColorId(R.color.common_E6000000)
                // Each title gets 32dp of horizontal padding, which sets the spacing between tabs.
                setPadding(DensityUtil.dpToPxInt(32), 0, DensityUtil.dpToPxInt(32), 0)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(17f))
                // Selected and deselected sizes are both 17dp, so the size transition changes only
                // the colour, and every title is drawn fake-bold.
                setSelectTextSize(DensityUtil.dpToPx(17f))
                setDeselectTextSize(DensityUtil.dpToPx(17f))
                paint.isFakeBoldText = true
                // ViewPager2.setCurrentItem(int) scrolls smoothly. The resulting onPageSelected
                // updates the type, the edit entry and tracking, exactly as a swipe would.
                setOnClickListener { activity.mViewBinding.viewPager.setCurrentItem(index) }
                SensorTracker.ignoreView(this)
            }
        }
    }
    //</editor-fold>

    companion object
}
