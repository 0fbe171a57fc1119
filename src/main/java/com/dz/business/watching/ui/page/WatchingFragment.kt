/*
 * Builds the watching page, a two-tab screen whose tab bar and ViewPager2 pages come from
 * WatchingTabVM, with index 0 handled through FollowTabFragment and any other index through
 * HistoryTabFragment. initData fills the view model's tab and fragment lists, and initTabBar and
 * initViewPager then read those lists to build the navigator and the pager. Page changes, tab
 * clicks and state restore all write the index into the view model and call updateCurrentFragment,
 * which getPageName uses for tracking. Edit mode moves through HomeEvents.selectedEvent: the edit
 * button posts true or false, and the observer in subscribeEvent sets the shared isEditMode flag
 * and swaps the tab bar for a plain title. Font-style changes arrive through fontStyleEvent and go
 * to setTabStyle, which resizes the header, the indicator offset and every tab title.
 */
package com.dz.business.watching.ui.page

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.dz.business.base.data.AppSettings
import com.dz.business.base.home.HomeEvents
import com.dz.business.base.main.MainEvents
import com.dz.business.base.style.StyleService
import com.dz.business.base.track.PageNameProvider
import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.base.ui.component.status.StatusComponent
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.watching.WatchingEvents
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.business.watching.R
import com.dz.business.watching.adapter.FragmentViewPagerAdapter
import com.dz.business.watching.databinding.WatchingTabFragmentBinding
import com.dz.business.watching.ui.page.tabs.FollowTabFragment
import com.dz.business.watching.ui.page.tabs.HistoryTabFragment
import com.dz.business.watching.vm.WatchingTabVM
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.ui.view.tabbar.TabBarPagerBinder
import com.dz.foundation.ui.view.tabbar.commonnavigator.CommonNavigator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.CommonNavigatorAdapter
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerIndicator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerTitleView
import com.dz.foundation.ui.view.tabbar.commonnavigator.indicators.ArcPagerIndicator
import com.dz.foundation.ui.view.tabbar.commonnavigator.titles.TextSizeTransitionPagerTitleView
import com.dz.platform.common.event.CommonME
import com.dz.platform.common.ui.font.FontStyleManager
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class WatchingFragment :
    BaseLazyFragment<WatchingTabFragmentBinding, WatchingTabVM>() {

    /**
     * Assigned only in initViewPager, so reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pagerAdapter: FragmentViewPagerAdapter

    //指示器
    private var indicator: ArcPagerIndicator? = null

    // 当前显示的Fragment
    private var currentFragment: Fragment? = null

    /**
     * initTabBar's adapter and initViewPager read the tab and fragment lists that this call fills,
     * so both depend on it having run first.
     */
    override fun initData() {
        mViewModel.initTabs()
    }

    override fun initView() {
        // 初始化TabBar
        initTabBar()
        // 初始化ViewPager
        initViewPager()
        // 根据当前字体样式设置Tab样式
        val fontStyle = FontStyleManager.getFontStyle()
        // Applies the stored font style once at start-up, after initTabBar has built the
        // navigator, because the size updates in setTabStyle walk the navigator's existing title
        // views.
        setTabStyle(fontStyle)
    }

    override fun initListener() {

        mViewBinding.vp.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Stores the index before updateCurrentFragment so tracking sees the new page, then
            // posts a null state event so the subscribeEvent observer recomputes edit-button
            // visibility for the newly shown tab.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mViewModel.setCurrentIndex(position)
                updateCurrentFragment()
                WatchingEvents.watchingEvents.watchingStateEvent.post(null)
            }
        })

        registerClickAction(mViewBinding.llEdit, 300L) {

            // The tab at index 0 is the follow tab, and every other index goes to the history
            // branch. A click does nothing while that tab is empty or its edit is locked.
            if (mViewModel.getCurrentIndex() == 0) {//追剧
                if (FollowTabFragment.isEmpty() || FollowTabFragment.isEditLocked()) {
                    return@registerClickAction
                }
                mViewBinding.tvTitle.text = "我的在追"

                // Toggles edit mode. When the tab is already editing, the tab bar comes back and
                // false is posted. Otherwise the title replaces the tab bar and true is posted,
                // and the selectedEvent observer then applies the rest of the edit-mode UI.
                if (FollowTabFragment.isEditing()) {
                    mViewBinding.tabbar.visibility = View.VISIBLE
                    mViewBinding.tvTitle.visibility = View.GONE
                    HomeEvents.get().selectedEvent.post(false)
                } else {
                    mViewBinding.tabbar.visibility = View.GONE
                    mViewBinding.tvTitle.visibility = View.VISIBLE
                    HomeEvents.get().selectedEvent.post(true)
                }
            } else {
                if (HistoryTabFragment.isEmpty() || HistoryTabFragment.isEditLocked()) {
                    return@registerClickAction
                }
                mViewBinding.tvTitle.text = "浏览记录"
                if (HistoryTabFragment.isEditing()) {
                    mViewBinding.tabbar.visibility = View.VISIBLE
                    mViewBinding.tvTitle.visibility = View.GONE
                    HomeEvents.get().selectedEvent.post(false)
                } else {
                    mViewBinding.tabbar.visibility = View.GONE
                    mViewBinding.tvTitle.visibility = View.VISIBLE
                    HomeEvents.get().selectedEvent.post(true)
                }
            }
        }
    }

    override fun createStatusComponent(): StatusComponent {
        // Anchors the loading and empty status view below the tab bar on a transparent background,
        // so the header stays visible over it.
        return super.createStatusComponent().bellow(mViewBinding.tabbar)
            .background(R.color.common_transparent)
    }

    override fun getPageLazyTag(): BaseLazyFragment.PageLazyTag {
        return BaseLazyFragment.PageLazyTag.FRAGMENT_WATCHING
    }

    /**
     * 初始化TabBar
     */
    private fun initTabBar() {
        // The root gets top padding equal to the status-bar height, so the tab row sits just under
        // the status bar.
        val statusBarHeight = ScreenUtil.getStatusBarHeight(requireContext())
        mViewBinding.vp.setUserInputEnabled(true)
        //设置 tab 到状态栏头部的距离
        mViewBinding.clRoot.setPadding(0, statusBarHeight, 0, 0)

        // 设置默认字号
        mViewBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2pxF(20f))
        mViewBinding.tvTitle.paint.isFakeBoldText = true

        // 根据字体样式设置文字大小
        val selectTextSize = when {
            // isLargeFont is checked before isExtraLargeFont, so if both were true the 22f branch
            // would win. With neither true, the sizes are 20sp selected and 16sp deselected,
            // converted to pixels below.
            FontStyleManager.isLargeFont() -> 22f // 超大号
            FontStyleManager.isExtraLargeFont() -> 23f // 特大号
            else -> 20f // 正常
        }

        val deselectTextSize = when {
            FontStyleManager.isLargeFont() -> 18f // 超大号
            FontStyleManager.isExtraLargeFont() -> 19f // 特大号
            else -> 16f // 正常
        }

        // 转换为像素值
        val selectSize = DensityUtil.sp2px(selectTextSize)
        val deselectSize = DensityUtil.sp2px(deselectTextSize)
        
        LogUtil.debug("WatchingFragment", "initTabBar: selectSize=$selectSize deselectSize=$deselectSize")

        // 创建CommonNavigator
        val commonNavigator = CommonNavigator(requireContext())
        // Builds one title view per entry in the view model's tab list, and the indicator comes
        // from StyleService.
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mViewModel.getTabList().size
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                // The indicator is kept through setIndicator so setTabStyle can later shift its Y
                // offset. If StyleService.instance is null, no indicator is stored and those
                // offset calls are skipped.
                val arcIndicator = StyleService.instance?.createArcIndicator(context)
                setIndicator(arcIndicator)
                return arcIndicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // onDeselected only delegates, and onSelected adds a debug log of the configured
                // sizes before delegating.
                val titleView = object : TextSizeTransitionPagerTitleView(context) {
                    override fun onDeselected(index: Int, totalCount: Int) {
                        super.onDeselected(index, totalCount)
                    }

                    override fun onSelected(index: Int, totalCount: Int) {
                        // 调试日志：检查选中时的实际大小
                        LogUtil.debug("WatchingFragment", "onSelected: index=$index selectTextSize=${getSelectTextSize()} deselectTextSize=${getDeselectTextSize()}")
                        super.onSelected(index, totalCount)
                    }
                    //插件主题同步
                    override fun supportSkinTheme() = true

                }
                val colorNormalId = R.color.common_FF7F7F7F
                val colorSelectedId = R.color.common_FF161718
                titleView.setNormalColorId(colorNormalId)
                titleView.setSelectedColorId(colorSelectedId)
                // A null tabName falls back to the literal "我的在追". That same literal chooses the
                // padding below: 16dp left and 8dp right for it, and 8dp left and 16dp right for
                // any other tab.
                titleView.text = mViewModel.getTabList()[index].tabName ?: "我的在追"
                if (mViewModel.getTabList()[index].tabName == "我的在追") {
                    titleView.setPadding(
                        DensityUtil.dp2px(16),
                        0,
                        DensityUtil.dp2px(8),
                        0
                    )
                } else {
                    titleView.setPadding(
                        DensityUtil.dp2px(8),
                        0,
                        DensityUtil.dp2px(16),
                        0
                    )
                }

                // 设置小号到大号的平滑过渡
                titleView.setSelectTextSize(selectSize)
                titleView.setDeselectTextSize(deselectSize)
                titleView.setLineHeight(DensityUtil.dp2px(28))
                // A tab click moves the pager and refreshes currentFragment straight away. It does
                // not wait for onPageSelected.
                titleView.setOnClickListener {
                    mViewBinding.vp.setCurrentItem(index)
                    updateCurrentFragment()
                }
                // 选中状态变化时，加粗/取消加粗
                titleView.setSelectStatusChanged { isSelected ->
                    titleView.paint.isFakeBoldText = isSelected
                }
                return titleView
            }
        })

        mViewBinding.tabbar.setNavigator(commonNavigator)
    }


    /**
     * 初始化ViewPager
     */
    private fun initViewPager() {
        pagerAdapter = FragmentViewPagerAdapter(this, mViewModel.getFragmentList())

        // 绑定ViewPager2和TabBar
        TabBarPagerBinder.bind(mViewBinding.tabbar, mViewBinding.vp)

        // Keeps every tab's page alive at once. ViewPager2 rejects a limit of 0, so the tab list
        // must hold at least one entry here.
        mViewBinding.vp.offscreenPageLimit = mViewModel.getTabList().size
        mViewBinding.vp.adapter = pagerAdapter

        // 设置当前页面

        mViewBinding.vp.setCurrentItem(mViewModel.getCurrentIndex(), false)
        updateCurrentFragment()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            // Saves the selected index so onViewCreated can restore it after the fragment is
            // recreated. Failures are logged and not rethrown.
            outState.putInt(BUNDLE_KEY_CURRENT_INDEX, mViewModel.getCurrentIndex())
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.debug("BaseVisibilityFragment", "onSaveInstanceState error:" + e.message)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        savedInstanceState?.let {
            // getInt returns 0 when the key is absent, so a bundle without the key falls back to
            // the first tab.
            mViewModel.setCurrentIndex(it.getInt(BUNDLE_KEY_CURRENT_INDEX))
            mViewBinding.vp.currentItem = mViewModel.getCurrentIndex()
            updateCurrentFragment()
        }
    }

    private fun setIndicator(indicator: ArcPagerIndicator?) {
        this.indicator = indicator
    }

    /**
     * Resolves the fragment for the pager's current item through the view model. A result that
     * does not implement PageNameProvider is logged as an error, and getPageName then falls back
     * to the bare page name.
     */
    private fun updateCurrentFragment() {

            currentFragment = mViewModel.getFragment(mViewBinding.vp.currentItem)

        if (currentFragment !is PageNameProvider){
             LogUtil.error("Tracker", "追剧更新Fragment失败！currentItem:${mViewBinding.vp.currentItem} currentFragment:$currentFragment")
        }
    }

    override fun getPageName(): String {
        // For example, a provider returning "history" gives "追剧-history". A null or empty name, or
        // a fragment without the provider, gives "追剧".
        return (currentFragment as? PageNameProvider)?.getPageName()?.takeIf { it.isNotEmpty() }?.let {
            return "追剧-${it}"
        } ?: "追剧"
    }

    /**
     * Style 1 sets the tab row height to 48dp, the title sizes to 22/18, the indicator offset to
     * -2.5dp, edit text to 16dip and the pager top margin to -6dp. Style 2 uses 52dp, 23/19, -3dp,
     * 16dip and -6dp. Any other value uses 48dp, 20/16, -3.5dp, 14dip and a zero margin.
     */
    private fun setTabStyle(style: Int) {
        if (style == 1) {//超大号字体
            val tabHeight = DensityUtil.dp2px(48) // 超大号下tab高度
            mViewBinding.llChase.layoutParams = mViewBinding.llChase.layoutParams.apply {
                height = tabHeight
            }
            mViewBinding.tvTitle.apply { setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2pxF(20f)) }
            updateTitleSizes(1)
            indicator?.setYOffset(DensityUtil.dp2pxF(-2.5f))
            mViewBinding.tvEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            // 动态更新TabBar中tabName的大小
            updateTabTextSizes(22f, 18f)
            // The cast assumes the pager's parent uses margin-capable layout params, otherwise it
            // throws ClassCastException.
            mViewBinding.vp.layoutParams = (mViewBinding.vp.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin  = DensityUtil.dp2px(-6)
            }
        } else if (style == 2) {//特大号字体
            val tabHeight = DensityUtil.dp2px(52) // 特大号下tab高度
            mViewBinding.llChase.layoutParams = mViewBinding.llChase.layoutParams.apply {
                height = tabHeight
            }
            mViewBinding.tvTitle.apply { setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2pxF(23f)) }
            updateTitleSizes(2)
            indicator?.setYOffset(DensityUtil.dp2pxF(-3f))
            mViewBinding.tvEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            // 动态更新TabBar中tabName的大小
            updateTabTextSizes(23f, 19f)
            mViewBinding.vp.layoutParams = (mViewBinding.vp.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin  = DensityUtil.dp2px(-6)
            }
        } else {//正常字体
            val tabHeight = DensityUtil.dp2px(48) // 正常状态下tab高度
            mViewBinding.llChase.layoutParams = mViewBinding.llChase.layoutParams.apply {
                height = tabHeight
            }
            mViewBinding.tvTitle.apply { setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2pxF(20f)) }
            updateTitleSizes(0)
            indicator?.setYOffset(DensityUtil.dp2pxF(-3.5f))
            mViewBinding.tvEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            // 动态更新TabBar中tabName的大小
            updateTabTextSizes(20f, 16f)
            mViewBinding.vp.layoutParams = (mViewBinding.vp.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin  = DensityUtil.dp2px(0)
            }
        }
    }

    /**
     * 更新标题控件的字号
     * @param style 字体样式（0：正常，1：超大号，2：特大号）
     */
    private fun updateTitleSizes(style: Int) {
        // Returns quietly when the tab bar has no CommonNavigator. Otherwise each title view that
        // is a direct child of the title container gets the selected size if its index equals the
        // pager's current item, and the deselected size if not.
        val navigator: CommonNavigator = mViewBinding.tabbar.navigator as? CommonNavigator ?: return
        val container: LinearLayout = navigator.titleContainer
        val count: Int = container.childCount
        for (i in 0 until count) {
            val child = container.getChildAt(i)
            if (child is TextSizeTransitionPagerTitleView) {
                
                // 根据字体样式设置正确的选中/取消选中大小
                val selectedSize = when (style) {
                    1 -> DensityUtil.dp2pxF(22f) // 超大号
                    2 -> DensityUtil.dp2pxF(23f) // 特大号
                    else -> DensityUtil.dp2pxF(20f)  // 正常
                }
                
                val unselectedSize = when (style) {
                    1 -> DensityUtil.dp2pxF(18f) // 超大号
                    2 -> DensityUtil.dp2pxF(19f) // 特大号
                    else -> DensityUtil.dp2pxF(16f)  // 正常
                }

                val currentItem = i == mViewBinding.vp.currentItem
                val calSize = if(currentItem){
                    selectedSize
                }else{
                    unselectedSize
                }
                child.setTextSize(TypedValue.COMPLEX_UNIT_PX, calSize)
                // 设置选中和未选中的字号
                child.setSelectTextSize(if (style == 1) DensityUtil.dp2pxF(22f) else if (style == 2) DensityUtil.dp2pxF(23f) else DensityUtil.dp2pxF(20f))
                child.setDeselectTextSize(if (style == 1) DensityUtil.dp2pxF(18f) else if (style == 2) DensityUtil.dp2pxF(19f) else DensityUtil.dp2pxF(16f))
            }
        }
    }

    /**
     * 更新TabBar中tabName的大小
     */
    private fun updateTabTextSizes(selectTextSize: Float, deselectTextSize: Float) {
        // 获取当前navigator
        val navigator = mViewBinding.tabbar.navigator
        // Unlike updateTitleSizes, this walks container children that are ViewGroups and updates
        // their first child. Sizes are given in dp and converted here, for example 22f becomes
        // dp2pxF(22f).
        if (navigator is CommonNavigator) {
            val titleContainer = navigator.titleContainer
            
            // 遍历所有TitleView
            val childCount = titleContainer.childCount
            for (i in 0 until childCount) {
                val childView = titleContainer.getChildAt(i)
                if (childView is ViewGroup) {
                    // 获取TextSizeTransitionPagerTitleView
                    val titleView = childView.getChildAt(0)
                    if (titleView is TextSizeTransitionPagerTitleView) {
                        // 更新选中和未选中的文字大小
                        titleView.setSelectTextSize(DensityUtil.dp2pxF(selectTextSize))
                        titleView.setDeselectTextSize(DensityUtil.dp2pxF(deselectTextSize))
                        
                        // 立即更新当前文字大小
                        if (mViewBinding.vp.currentItem == i) {
                            // Sets the size at once, since the stored sizes otherwise apply only
                            // on the next selection change.
                            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2pxF(selectTextSize))
                        } else {
                            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2pxF(deselectTextSize))
                        }
                        
                        // 强制重新布局
                        titleView.requestLayout()
                    }
                }
            }
        }
    }

    override fun supportSkinTheme(): Boolean = true

    override fun getPageId(): String? {
        return "favorite_watching"
    }

    override fun initPageStyle() {
    }

    override fun subscribeEvent(owner: LifecycleOwner, tag: String) {

        // 订阅编辑状态变化事件
        WatchingEvents.watchingEvents.watchingStateEvent.observe(owner, tag) { eventValue ->
            when (mViewModel.getCurrentIndex()) {
                0 -> {//追剧
                    mViewBinding.llEdit.visibility = if (FollowTabFragment.isEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                1 -> {//历史
                    mViewBinding.llEdit.visibility = if (HistoryTabFragment.isEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }
        }
        HomeEvents.get().selectedEvent.observe(owner, tag) {
            // isEditMode lives in the companion, so the flag is shared by every instance of this
            // fragment and is visible to other code.
            isEditMode = it

            if (isEditMode) {
                mViewBinding.tabbar.visibility = View.GONE
                mViewBinding.tvTitle.visibility = View.VISIBLE

                mViewBinding.viewBottom.visibility = View.GONE

                mViewBinding.bottomLine.visibility = View.GONE

                // Swiping is turned off while editing, so the page cannot change during edit mode.
                // It is turned back on when edit mode ends.
                mViewBinding.vp.setUserInputEnabled(false)

                mViewBinding.tvEdit.text = "退出"
            } else {
                mViewBinding.tabbar.visibility = View.VISIBLE
                mViewBinding.tvTitle.visibility = View.GONE

                mViewBinding.viewBottom.visibility = View.VISIBLE

                mViewBinding.bottomLine.visibility = View.VISIBLE

                mViewBinding.vp.setUserInputEnabled(true)
                mViewBinding.tvEdit.text = "编辑"
            }
        }

        // 订阅MainEvents导航事件
        MainEvents.instance.navigateEvent.observe(owner) { eventData ->
            if (AppSettings.getTabJumpMode() == 1) {
                mViewBinding.vp.setCurrentItem(1, true)
            }
        }
        MainEvents.instance.exitEvent.observe(owner) { eventData ->
            if (AppSettings.getTabJumpMode() == 2) {
                mViewBinding.vp.setCurrentItem(0, true)
            }
        }
        // Unlike the other subscriptions, this one uses observeForever with the tag, so it is not
        // bound to the owner's lifecycle.
        CommonME.instance.fontStyleEvent.observeForever(tag) { i->
            setTabStyle(i)
        }
    }

    override fun subscribeObserver(owner: LifecycleOwner) {

    }

    override fun onPageVisibilityChanged(isVisible: Boolean) {
        super.onPageVisibilityChanged(isVisible)
        // Each time the page becomes visible, a page_view event is sent with rgts, nowChTime, a
        // login flag of 1 or 0, and the fixed page name "追剧", whichever tab is showing.
        if (isVisible) {
            val pvte = DzTrackEvents.instance.hivePv().eventName("page_view")
            val pvteData = OmapNode().apply {
                rgts = AppSettings.getRgts()
                nowChTime = AppSettings.getNowChTime()
                is_login = if (CommInfoUtil.isLogin()) 1 else 0
                pageName = "追剧"
            }
            pvte.omap(pvteData).qmap(
                QmapNode().apply { eventType = "page_view" }
            ).track()
        }
    }

    companion object {
        /**
         * Shared across instances. It is written only by the selectedEvent observer in this class
         * and starts as false.
         */
        var isEditMode = false
        private const val BUNDLE_KEY_CURRENT_INDEX = "currentIndex"

    }


}
