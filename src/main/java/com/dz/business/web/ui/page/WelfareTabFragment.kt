/*
 * Hosts the welfare tab as a two-page ViewPager. Page 0 is a web page, taken from WebService's
 * base fragment or else a WelfareFragment; page 1 is a mall page, whose type depends on
 * AdVoMemCache readiness. initView builds the title bar from tabVm, then setFragmentAdapter
 * creates the page list once and binds it to the pager. currentFragment tracks the shown page, and
 * preload, back, leave and every tracking override delegate to it. Event observers switch pages on
 * channel info, rebuild titles on font-mode changes, and swap page 0 for a fresh instance on the
 * web visible event, using pendingFragment so the adapter drops the old page.
 */
package com.dz.business.web.ui.page

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.dz.business.base.track.PageLoadTrackable
import com.dz.business.base.track.PageNameProvider
import com.dz.business.base.track.PageTracker
import com.dz.business.base.ui.BaseFragment
import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.base.ui.component.status.StatusComponent
import com.dz.business.base.welfare.WelfareConfig2
import com.dz.business.base.welfare.WelfareEvents
import com.dz.business.base.web.WebEvents
import com.dz.business.base.web.WebService
import com.dz.business.web.R
import com.dz.business.web.databinding.WebWelfareTabFragmentBinding
import com.dz.business.web.interfaces.WebPageCallback
import com.dz.business.web.vm.WelfareTabVM
import com.dz.business.web.vm.WelfareWebView
import com.dz.business.welfare.WelfareMS
import com.dz.business.welfare.WelfareMSImpl
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.ui.theme.ThemeHelper
import com.dz.foundation.ui.view.tabbar.TabBarPagerBinder
import com.dz.foundation.ui.view.tabbar.commonnavigator.CommonNavigator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.CommonNavigatorAdapter
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerIndicator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerTitleView
import com.dz.foundation.ui.view.tabbar.commonnavigator.indicators.ArcPagerIndicator
import com.dz.foundation.ui.view.tabbar.commonnavigator.titles.TextSizeTransitionPagerTitleView
import com.dz.platform.ad.cache.AdVoMemCache
import com.dz.platform.common.base.ui.PageIdProvider
import com.dz.platform.common.event.CommonME
import com.dz.platform.common.ui.font.FontStyleManager
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import org.json.JSONObject
import unnamed.AppEvents

@SensorsDataIgnoreTrackAppViewScreen
class WelfareTabFragment :
    BaseLazyFragment<WebWelfareTabFragmentBinding, WelfareTabVM>(),
    PageLoadTrackable {

    /**
     * mViewModel under its WelfareWebView type. It is set in initView and nulled in onDestroy, and
     * every use is null-safe, so later calls fall back to defaults (getOffscreenLimit returns 2).
     */
    private var tabVm: WelfareWebView? = null

    /**
     * Page list shared by reference with WelfareTabPagerAdapter and onPageSelected. initFragments
     * fills it once, the visible-event handler replaces slot 0 in place, and onDestroy clears it.
     */
    private val fragments = mutableListOf<Fragment>()

    /**
     * Page the pager is showing. It is set to list[0] after the adapter is attached and updated in
     * onPageSelected. Null until then, in which case delegating methods use their fallbacks.
     */
    private var currentFragment: Fragment? = null

    /** 待重建的 Fragment，在 adapter.notifyDataSetChanged() 前设置，getItemPosition 返回 POSITION_NONE 触发重建 */
    internal var pendingFragment: Fragment? = null

    private val logTag = "WelfareTabFragmentTAG"
    private var arcIndicator: ArcPagerIndicator? = null

    /**
     * Lets onResume run the mall first preload and the OCPC jump only on the first resume of this
     * instance.
     */
    private var firstResume = true

    /**
     * Set only when a preload actually starts on an attached page, so later calls return early. A
     * deferred setPendingPreload on an unattached page leaves it false, so a later call can retry.
     */
    private var welfarePreloaded = false //preloadWelfareFragment
    override fun initData() {
    }

    override fun getPageLazyTag(): BaseLazyFragment.PageLazyTag {
        return BaseLazyFragment.PageLazyTag.FRAGMENT_WELFARE_TAB
    }

    override fun initView() {
        tabVm = mViewModel
        mViewBinding.ivBack.setImageResource(if (ThemeHelper.isDarkMode()) R.drawable.web_iv_back_white else R.drawable.web_iv_back)
        // The tab bar is built first and the pager second. updateUiStyleMode comes last because it
        // reads vp.currentItem to choose which title gets the selected size.
        initTabBar()
        setFragmentAdapter()
        updateUiStyleMode(FontStyleManager.getUiStyleMode())
    }

    override fun initListener() {
        registerClickAction(mViewBinding.ivBack) {
            // The current page and a finish callback go to WebService.handleBack. A false result
            // stops here and keeps the activity open. A true result, or a missing WebService (null
            // is not equal to false), falls through to finish.
            if (WebService.instance?.handleBack(currentFragment) { activity?.finish() } == false) {
                return@registerClickAction
            }
            activity?.finish()
        }
    }

    private var pendingPreload = false

    /** Preload asked before the tab is attached: its welfare page preloads once the pages are built. */
    fun setPendingPreload(pending: Boolean) {
        pendingPreload = pending
    }

    /** The tab builds its pages with its view (no lazy load); a preload starts its welfare page's. */
    fun startPreload(preload: Boolean) {
        if (preload) preloadWelfareFragment()
    }

    /**
     * Acts only when the current page is a WelfareX5Fragment or WelfareFragment; a null page,
     * other page types or an earlier started preload return at once. An attached page starts its
     * preload now and sets welfarePreloaded before the call. An unattached one only gets
     * setPendingPreload(true). Throwables are logged and not rethrown.
     */
    fun preloadWelfareFragment() {
        // Local copy of the mutable property so the is-checks below can smart-cast it.
        val currentFragment = currentFragment
        if (currentFragment == null || welfarePreloaded) return
        if (currentFragment is WelfareX5Fragment) {
            try {
                if (currentFragment.isAdded) {
                    welfarePreloaded = true
                    currentFragment.startPreload(true)
                } else {
                    currentFragment.setPendingPreload(true)
                }
            } catch (e: Throwable) {
                LogUtil.e(logTag, "preloadWelfareFragment WelfareX5Fragment 异常: ${e.message}")
            }
        } else if (currentFragment is WelfareFragment) {
            try {
                if (currentFragment.isAdded) {
                    welfarePreloaded = true
                    currentFragment.startPreload(true)
                } else {
                    currentFragment.setPendingPreload(true)
                }
            } catch (e: Throwable) {
                LogUtil.e(logTag, "preloadWelfareFragment WelfareX5Fragment 异常: ${e.message}")
            }
        }
    }

    /**
     * 创建状态组件，并显示在 clTitle 下方。
     */
    override fun createStatusComponent(): StatusComponent {
        val status = super.createStatusComponent()
        return status.bellow(mViewBinding.clTitle)
            .background(R.color.common_transparent)
    }

    /**
     * 最后一个 tab 右侧与 tabbar 的屏幕位置
     */
    fun getTabLocationJson(): JSONObject {
        // x is the right edge of the last title minus 8 dp, and y is the tabbar's top plus 6 dp,
        // both converted from screen pixels to dp. Example at density 3: last tab at left 300 px,
        // width 120 px, dp2px(-8) = -24 px, giving 396 px and x = 132. With no title view only y
        // is set. A throw returns whatever was put so far, possibly an empty object.
        val json = JSONObject()
        try {
            val navigator = mViewBinding.tabbar.navigator as? CommonNavigator
            val titleContainer = navigator?.titleContainer
            val lastTab = titleContainer?.getChildAt(titleContainer.childCount - 1)
            if (lastTab != null) {
                val location = IntArray(2)
                lastTab.getLocationOnScreen(location)
                json.put("x", DensityUtil.px2dp(location[0] + lastTab.width + DensityUtil.dp2px(-8)))
            }
            val location = IntArray(2)
            mViewBinding.tabbar.getLocationOnScreen(location)
            json.put("y", DensityUtil.px2dp(location[1] + DensityUtil.dp2px(6)))
        } catch (e: Throwable) {
        }
        return json
    }

    private fun initTabBar() {
        val context = requireActivity()
        DensityUtil.getStatusBarHeight(context)
        LogUtil.d(
            logTag,
            "initTabBar: getUiStyleMode()=${FontStyleManager.getUiStyleMode()}, density=${requireContext().resources.displayMetrics.density}"
        )

        val titleLayoutParams =
            mViewBinding.clTitle.layoutParams as FrameLayout.LayoutParams
        // Places the title bar below the status bar by using its height as the top margin. The
        // params are reassigned so the change takes effect.
        titleLayoutParams.topMargin = ScreenUtil.getStatusBarHeight(requireContext())
        mViewBinding.clTitle.layoutParams = titleLayoutParams

        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The same value sets the pager's offscreen limit: tabVm.getPageIndex(), or 2 when
                // tabVm is null.
                return getOffscreenLimit()
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = WelfareTitleView(context, index)
                // The title string doubles as the argument to tabVm.loadUrl on click. It is empty
                // when getUrlAt gives null.
                val tabName = tabVm?.getUrlAt(index) ?: ""
                commonPagerTitleView.run {
                    setNormalColorId(R.color.common_73000000)
                    setSelectedColorId(R.color.common_FF161718)
                    text = tabName
                    setPadding(DensityUtil.dp2px(12), 0, DensityUtil.dp2px(12), DensityUtil.dp2px(2))

                    // 颜色由 getNormalColorId/getSelectedColorId 处理；字号在此按模式设置
                    val selectSizeSp = when {
                        // These pairs (22/18 system, 23/19 large, 20/16 otherwise) are the same
                        // ones updateUiStyleMode applies for modes 1, 2 and any other value.
                        FontStyleManager.isSystem() -> 22f
                        FontStyleManager.isLarge() -> 23f
                        else -> 20f
                    }
                    val desizeSizeSp = when {
                        FontStyleManager.isSystem() -> 18f
                        FontStyleManager.isLarge() -> 19f
                        else -> 16f
                    }
                    // The sizes are converted with DensityUtil.dp and then applied as pixel sizes
                    // through COMPLEX_UNIT_PX.
                    val selectSize = DensityUtil.dp(selectSizeSp)
                    val deselectSize = DensityUtil.dp(desizeSizeSp)
                    LogUtil.d(
                        logTag,
                        "initTabBar titleView: tabName=$tabName selectSize=$selectSize deselectSize=$deselectSize"
                    )

                    // Only the initial size is chosen here: the title equal to getCurrentUrl, or
                    // the literal fallback when tabVm is null, starts at the selected size. After
                    // that the transition view switches between the two sizes set below.
                    if (tabName == (tabVm?.getCurrentUrl() ?: "福利中心")) {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, selectSize.toFloat())
                    } else {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, deselectSize.toFloat())
                    }
                    setSelectTextSize(selectSize)
                    setDeselectTextSize(deselectSize)

                    // A click both moves the pager to this index and asks tabVm to load the title
                    // string.
                    setOnClickListener {
                        mViewBinding.vp.currentItem = index
                        tabVm?.loadUrl(tabName)
                    }
                    setSelectStatusChanged { isSelect ->
                        paint.isFakeBoldText = isSelect
                    }
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }
        })
        mViewBinding.tabbar.navigator = commonNavigator
        // The back button group shows only in full-screen mode.
        if (isFullScreen()) {
            mViewBinding.groupBack.visibility = View.VISIBLE
        } else {
            mViewBinding.groupBack.visibility = View.GONE
        }
    }

    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)
        WelfareEvents.instance.getChannelInfoEvent().observeForever(lifecycleTag) {
            // Channel index 1 selects the mall page. Null and every other value select page 0. The
            // switch is made without animation.
            val id = when (it?.channelIndex) {
                0 -> 0
                null -> 0
                1 -> 1
                else -> {
                    0
                }
            }
            mViewBinding.vp.setCurrentItem(id, false)
        }
        // uiStyleMode 变化：重建 TabView，并更新字号与 indicator 偏移
        CommonME.instance.getUiStyleModeChangeMe().observeForever(lifecycleTag) { mode ->
            initTabBar()
            updateUiStyleMode(mode)
        }
        WebEvents.webEvents.visibleEvent.observe(lifecycleOwner, Observer { isVisible ->
            if (isVisible == true && fragments.isNotEmpty()) {
                // A visible event with built pages replaces page 0 with a new instance that has
                // the same url and isFullScreen arguments. When WebService has no base fragment,
                // the new instance is a WelfareX5Fragment.
                val fragment = WebService.instance?.getBaseFragment()
                    ?: WelfareX5Fragment()
                fragment.arguments = Bundle().apply {
                    tabVm?.getBundleUrl()?.let { putString("url", it) }
                    tabVm?.let { putBoolean("isFullScreen", it.isFullScreen()) }
                }
                // The old page is marked before notifyDataSetChanged so the adapter's
                // getItemPosition returns POSITION_NONE for it and the pager re-fetches slot 0. It
                // is cleared afterwards so later notifications keep every page.
                pendingFragment = fragments[0]
                fragments[0] = fragment
                mViewBinding.vp.adapter?.notifyDataSetChanged()
                // currentFragment moves to the new page only if it pointed at the replaced one.
                if (currentFragment === pendingFragment) currentFragment = fragment
                pendingFragment = null
            }
        })
    }

    /**
     * Each title container child must be a ViewGroup whose first child is a
     * TextSizeTransitionPagerTitleView; other children are skipped. Both sizes are stored, and the
     * one for the current state is applied at once by comparing the child index with
     * vp.currentItem. Replaying page-selected and a zero-offset scroll, then notifying the
     * navigator, re-syncs the tab bar to the current page.
     */
    private fun updateTabBarTextSize(selectSizeSp: Float, deselectSizeSp: Float) {
        LogUtil.d(
            logTag,
            "updateTabBarTextSize: selectSizeDp=$selectSizeSp deselectSizeDp=$deselectSizeSp currentItem=${mViewBinding.vp.currentItem}"
        )
        val nav = mViewBinding.tabbar.navigator
        // Returns when the navigator is not a CommonNavigator.
        if (nav !is CommonNavigator) return
        val container = nav.titleContainer
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            val titleWrap = child as? ViewGroup ?: continue
            val tv = titleWrap.getChildAt(0)
            if (tv is TextSizeTransitionPagerTitleView) {
                val selectSizePx = DensityUtil.dp(selectSizeSp)
                val deselectSizePx = DensityUtil.dp(deselectSizeSp)
                tv.setSelectTextSize(selectSizePx)
                tv.setDeselectTextSize(deselectSizePx)
                // 立即应用字号，避免停留在旧值；选中态时使用 selectSize，否则 deselectSize
                tv.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    (if (mViewBinding.vp.currentItem == i) selectSizePx else deselectSizePx).toFloat()
                )
                tv.requestLayout()
            }
        }
        mViewBinding.tabbar.onPageSelected(mViewBinding.vp.currentItem)
        mViewBinding.tabbar.onPageScrolled(mViewBinding.vp.currentItem, 0f, 0)
        nav.notifyDataSetChanged()

    }

    /**
     * 初始化ViewPager
     */
    private fun setFragmentAdapter() {
        val list = initFragments()
        val pager = mViewBinding.vp
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Tracks the shown page, calls refreshWelfareWall on pages that implement
            // WebPageCallback, and sets the back icon. A WelfareMallFragmentV2 always gets the
            // white icon; other pages follow dark mode. Throwables, such as an index outside the
            // list, are only printed.
            override fun onPageSelected(position: Int) {
                try {
                    currentFragment = list[position]
                    (currentFragment as? WebPageCallback)?.let {
                        it.refreshWelfareWall()
                    }
                    if (currentFragment is WelfareMallFragmentV2) {
                        mViewBinding.ivBack.setImageResource(R.drawable.web_iv_back_white)
                    } else {
                        mViewBinding.ivBack.setImageResource(
                            if (ThemeHelper.isDarkMode()) {
                                R.drawable.web_iv_back_white
                            } else {
                                R.drawable.web_iv_back
                            }
                        )
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // The tab bar is bound to the pager before the adapter is attached.
        TabBarPagerBinder.bind(mViewBinding.tabbar, pager)
        // With the default limit of 2 and two pages, both pages stay created.
        pager.offscreenPageLimit = getOffscreenLimit()
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the shown page; the others stop at
        // started.
        pager.adapter = WelfareTabPagerAdapter(list, this, childFragmentManager)
        pager.setCurrentItem(0, false)
        try {
            // Set directly rather than waiting on onPageSelected for the first page. An empty list
            // is caught.
            currentFragment = list[0]
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // A preload requested through setPendingPreload before the pages existed runs now that
        // currentFragment is set.
        if (pendingPreload) preloadWelfareFragment()
        // PagerAdapter + TabBarPagerBinder 绑定完成后再发福利加载完毕
        pager.post { notifyWelfareLoaded() }
    }

    private fun notifyWelfareLoaded() {
        AppEvents.instance().observePageLazyTag()
            .post(BaseLazyFragment.PageLazyTag.FRAGMENT_WELFARE)
    }

    override fun isPageVisible(): Boolean {
        // Tracking delegates to the shown page. The fallbacks are: not visible, load state -1, an
        // empty HTML title, the literal page name and the base class title.
        return (currentFragment as? PageLoadTrackable)?.isPageVisible() ?: false
    }

    override fun getLoadState(): Int {
        return (currentFragment as? PageLoadTrackable)?.getLoadState() ?: -1
    }

    override fun getPageId(): String {
        // A page that is not a PageIdProvider gives the suffix "null", because Kotlin string
        // concatenation renders a null that way.
        return "welfare/" + (currentFragment as? PageIdProvider)?.getPageId()
    }

    override fun getPageName(): String {
        return (currentFragment as? PageNameProvider)?.getPageName() ?: "福利"
    }

    override fun getHtmlTitle(): String {
        return (currentFragment as? PageLoadTrackable)?.getHtmlTitle() ?: ""
    }

    override fun getPageTitle(): String {
        return (currentFragment as? BaseFragment<*, *>)?.getPageTitle()
            ?: super.getPageTitle()
    }

    private fun getOffscreenLimit(): Int {
        // Used both as the title count and as the pager's offscreen limit.
        return tabVm?.getPageIndex() ?: 2
    }

    private fun initFragments(): MutableList<Fragment> {
        // Pages are built only while the list is empty, so repeated calls return the same
        // instances the adapter holds. Page 0 gets url and isFullScreen arguments; the mall page
        // gets only isFullScreen. The mall type follows AdVoMemCache.isReady() at build time.
        if (fragments.isEmpty()) {
            val fragment = WebService.instance?.getBaseFragment()
                ?: WelfareFragment()
            val b = Bundle()
            tabVm?.getBundleUrl()?.let { b.putString("url", it) }
            tabVm?.let { b.putBoolean("isFullScreen", it.isFullScreen()) }
            fragment.arguments = b
            fragments.add(fragment)

            val mallFragment = if (AdVoMemCache.isReady()) {
                WelfareMallFragmentV2()
            } else {
                WelfareMallFragment()
            }
            fragments.add(mallFragment.apply {
                arguments = Bundle().apply {
                    tabVm?.let { putBoolean("isFullScreen", it.isFullScreen()) }
                }
            })
        }
        return fragments
    }

    /**
     * Mode 1 uses sizes 22/18 with top margin 0. Mode 2 uses 23/19 with top margin -2 dp. Any
     * other mode uses 20/16 with margin 0 and a zero indicator offset. The cast requires tabbar to
     * have MarginLayoutParams.
     */
    private fun updateUiStyleMode(mode: Int) {
        LogUtil.d(logTag, "updateUiStyleMode: fontMode=$mode")
        when (mode) {
            1 -> {
                updateTabBarTextSize(22f, 18f)
                arcIndicator?.setYOffset(DensityUtil.dp(-2f))
                mViewBinding.tabbar.layoutParams =
                    (mViewBinding.tabbar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = DensityUtil.dp2px(0)
                    }
            }

            2 -> {
                updateTabBarTextSize(23f, 19f)
                arcIndicator?.setYOffset(DensityUtil.dp(-2f))
                mViewBinding.tabbar.layoutParams =
                    (mViewBinding.tabbar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = DensityUtil.dp2px(-2)
                    }
            }

            else -> {
                arcIndicator?.setYOffset(DensityUtil.dp(0f))
                updateTabBarTextSize(20f, 16f)
                mViewBinding.tabbar.layoutParams =
                    (mViewBinding.tabbar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = DensityUtil.dp2px(0)
                    }
            }
        }
    }

    override fun supportSkinTheme(): Boolean = true

    override fun onResume() {
        super.onResume()
        // The token refresh runs only when the current page is not a WebPageCallback and the scene
        // is "tabChange" or "enterForeground".
        if (currentFragment !is WebPageCallback) {
            if (WelfareMSImpl.getScene() == "tabChange" ||
                WelfareMSImpl.getScene() == "enterForeground"
            ) {
                WelfareMS.instance?.setUserToken("viewDidAppear")
            }
        }
        LogUtil.d(
            "WelfareTabFragment",
            "onResume: firstResume=$firstResume"
        )
        // On the first resume, every mall page of either type gets firstPreload, then any pending
        // OCPC jump is applied.
        if (firstResume) {
            firstResume = false
            fragments.forEach { fragment ->
                if (fragment is WelfareMallFragment) {
                    fragment.firstPreload()
                } else if (fragment is WelfareMallFragmentV2) {
                    fragment.firstPreload()
                }
            }
            handleOcpcJump()
        }
    }

    /**
     * OCPC 跳转到福利页指定的 tab 页
     */
    fun handleOcpcJump() {
        // Acts only when jumpEnabled is exactly true. Type 1 selects page 0 only if some page is a
        // WelfareFragment, so a base fragment from WebService tracks IsTabOk false. Type 2 selects
        // page 1 if any mall page exists. Other types track without IsTabOk. Both settings are
        // reset to null afterwards so the jump runs once; when disabled, nothing is reset.
        val jumpEnabled = WelfareConfig2.getJumpEnabled()
        val jumpBenefitType = WelfareConfig2.getJumpBenefitType()
        if (true == jumpEnabled) {
            when (jumpBenefitType) {
                1 -> {
                    val existCenter = fragments.any { it is WelfareFragment }
                    if (existCenter) {
                        LogUtil.i("SplashJump", "OCPC 跳转到福利中心")
                        trackRedirect("福利页-福利中心", true)
                        mViewBinding.vp.setCurrentItem(0, false)
                    } else {
                        LogUtil.i("SplashJump", "OCPC 跳转到福利中心 WelfareFragment不存在")
                        trackRedirect("福利页-福利中心", false)
                    }
                }

                2 -> {
                    val exitshop = fragments.any { it is WelfareMallFragment || it is WelfareMallFragmentV2 }
                    if (exitshop) {
                        LogUtil.i("SplashJump", "OCPC 跳转到福利商城")
                        trackRedirect("福利页-福利商城", true)
                        mViewBinding.vp.setCurrentItem(1, false)
                    } else {
                        trackRedirect("福利页-福利商城", false)
                        LogUtil.i("SplashJump", "OCPC 跳转到福利商城失败 WelfareMallFragment不存在")
                    }
                }
                else-> {
                    trackRedirect("福利页")
                    LogUtil.i(
                        "SplashJump",
                        "OCPC 跳转到福利tab失败 jumpBenefitType=$jumpBenefitType 不存在"
                    )
                }
            }
            WelfareConfig2.setJumpEnabled(null)
            WelfareConfig2.setJumpBenefitType(null)
        }
    }

    /**
     * Sends a TFHandleRedirect event. IsTabOk is included only when it is given.
     */
    fun trackRedirect(jumpTheater: String, isTabOk: Boolean? = null) {
        val json = JSONObject().apply {
            put("JumpTheater", jumpTheater)
            isTabOk?.let { put("IsTabOk", it) }
        }
        PageTracker.trackEvent(
            "TFHandleRedirect", json
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The list is shared with the adapter, so clearing it empties the adapter's data too.
        fragments.clear()
        tabVm = null
    }

    fun leaveWelfarePage(leave: (Boolean) -> Unit): Boolean {
        LogUtil.d("WelfareRetainDialog", "leaveWelfarePage ")
        // The call is a plain let, not ?.let, so a null page reaches the else branch and the
        // method returns true.
        currentFragment.let {
            if (it is WebPageCallback) {
                try {
                    // A WebPageCallback page decides the result; its callback's answer is
                    // forwarded to leave.
                    return it.onPageLeave(true) { isLeave -> leave(isLeave) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                LogUtil.d(
                    "WelfareRetainDialog",
                    "leaveWelfarePage currentFragment !is WelfareFragment"
                )
            }
            // Reached when the page is not a WebPageCallback or onPageLeave throws. It reports true
            // without calling leave.
            return true
        }
    }

    override fun isLazyLoadEnabled(): Boolean {
        return false
    }

    private fun isFullScreen(): Boolean {
        // True only when tabVm exists and reports full screen.
        return tabVm?.isFullScreen() == true
    }

}
