/*
 * Builds the personal page: a header with shortcut entries and a push-notice bar, plus a tab bar
 * over a ViewPager2 of list pages (history, collection, likes and an optional community tab).
 * Tapping the list, the edit button or a list item posts to the shared PersonalME editMode event,
 * and the observer in subscribeEvent runs enterEditMode or exitEditMode. Entering edit mode grows
 * the list container, slides it up over the header, hides the toolbar icons and pauses the banner
 * ad; exiting reverses each step. The pages list, currentPageIndex, isEditing and the sizes
 * measured after layout in initView are shared by all of these paths. Both edit transitions refuse
 * to run until those measured sizes are non-zero. A style mode (0, 1 or 2), applied in initView
 * and on each font-style event, resizes texts, icons and the tab titles.
 */
package com.dz.business.personal.ui.page

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dz.business.base.BBaseMC
import com.dz.business.base.community.CommunityMC
import com.dz.business.base.data.UserInfoKV
import com.dz.business.base.bcommon.CommonPopupManager
import com.dz.business.base.dialog.DialogService
import com.dz.business.base.main.MainME
import com.dz.business.base.personal.PersonalME
import com.dz.business.base.personal.PersonalMR
import com.dz.business.base.personal.PersonalPageService
import com.dz.business.base.track.PageTracker
import com.dz.business.base.ui.BaseFragment
import com.dz.business.base.ui.refresh.DzSmartRefreshLayout
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.personal.R
import com.dz.business.personal.databinding.PersonalFragment2Binding
import com.dz.business.personal.delegate.editor.PersonalBottomEditorDelegate
import com.dz.business.personal.interfaces.PersonalEditablePage
import com.dz.business.personal.ui.component.PersonalHeaderComp
import com.dz.business.personal.ui.widget.OperationBanner
import com.dz.business.personal.ui.widget.SettingItem5
import com.dz.business.personal.ui.widget.SettingItem6
import com.dz.business.personal.util.BannerAdUtil
import com.dz.business.personal.util.PersonalPageMonitor
import com.dz.business.personal.vm.PersonalVM
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.module.AppModule
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.ScreenUtil
import com.dz.foundation.imageloader.loadImage
import com.dz.foundation.ui.theme.ThemeApplier
import com.dz.foundation.ui.theme.getThemeRes
import com.dz.foundation.ui.theme.setBackDrawableId
import com.dz.foundation.ui.view.tabbar.TabBarPagerBinder
import com.dz.foundation.ui.view.tabbar.commonnavigator.CommonNavigator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.CommonNavigatorAdapter
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerIndicator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerTitleView
import com.dz.foundation.ui.view.tabbar.commonnavigator.titles.BoldPagerTitleView
import com.dz.platform.common.event.CommonME
import com.dz.platform.common.ui.font.FontStyleManager
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch
import unnamed.NotificationME

/**
 * Open so that a subclass can override isCommunityTabEnabled and drop the community tab.
 */
open class PersonalFragment2 : PersonalBaseFragment<PersonalFragment2Binding, PersonalVM>(){
    companion object {

    }

    // 默认选中历史页（索引0）
    private var currentPageIndex = 0
    /**
     * Tab pages in tab order. The title adapter, the ViewPager2 adapter, currentPage and the
     * aiTemplate observer all index into this list, so its order defines tab positions.
     */
    private val pages = mutableListOf<BaseFragment<*, *>>()

    // banner广告工具类
    @get:JvmName("lazyBannerAdUtil")
    private val bannerAdUtil by lazy { BannerAdUtil(activity) }

    // 记录原始位置与高度
    private var listContainerY = 0f
    /**
     * Height of listContainer as first laid out. exitEditMode restores it, and while it is zero
     * both edit transitions return early.
     */
    private var listContainerHeight = 0
    /**
     * Height of the coordinator layout. enterEditMode sets the list height to this plus the slide
     * distance, so the list still reaches the bottom after moving up.
     */
    private var coordinatorLayoutHeight = 0


    //是否点击编辑
    private var isEditing = false

    // 编辑器
    private var bottomEditorDelegate: PersonalBottomEditorDelegate? = null

    /**
     * Null when the index is out of range or the page does not implement PersonalEditablePage. In
     * that case edit entry, double-tap refresh and bottom-tab refresh all do nothing.
     */
    private val currentPage: PersonalEditablePage?
        get() = pages.getOrNull(currentPageIndex) as? PersonalEditablePage

    /**
     * Fills pages in tab order. The history slot uses the fragment from PersonalPageService when
     * that returns one, otherwise a local PersonalHistoryFragment. This gives four tabs when the
     * community tab is enabled and three otherwise.
     */
    override fun initData() {
        super.initData()
        // Clearing first stops a repeated initData from appending a second copy of every tab.
        pages.clear()

        //历史
        pages.add(
            PersonalPageService.get()?.baseFragment ?: PersonalHistoryFragment()
        )
        //收藏
        pages.add(
            PersonalCollectFragment()
        )
        //点赞
        pages.add(
            PersonalLikeFragment()
        )
        //我的社区
        if (isCommunityTabEnabled()) {
            // The same page id goes both into the arguments bundle and into setSourcePageId, so
            // the blog list receives it both ways.
            val mCommunityBlogListPage = CommunityBlogListFragment()
            val mCommunityBlogType = Bundle()
            mCommunityBlogType.putString("page_id", "personal_publish_community_blog")
            mCommunityBlogListPage.arguments = mCommunityBlogType
            mCommunityBlogListPage.setSourcePageId("personal_publish_community_blog")

            pages.add(mCommunityBlogListPage)
        }

        mViewBinding.tabBar.navigator?.notifyDataSetChanged() // the navigator is built in initView, before the pages are known
    }

    /**
     * Wires the toolbar buttons, the push-bar actions, the status-bar double tap, the
     * collapsed-header toggle and theme recolouring of the edit-mode backgrounds.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()


        // 扫码
        mViewBinding.btnScanQrcode.doClick {
            // scanQrcode() may return null, and then the tap does nothing.
            PersonalMR.get().scanQrcode()?.start()
        }
        // A tap on the list container requests edit mode through the shared event. The editMode
        // observer ignores it when the page is already editing.
        mViewBinding.listContainer.doClick {
            //ViewPager 点击进入编辑态
            PersonalME.get().editMode().post(true)
        }
        mViewBinding.btnEditEnter.doClick {
            // Entry is allowed only when the current page implements PersonalEditablePage and
            // reports isEditEnable true. Otherwise p0 is false and nothing is posted.
            val p0 = currentPage?.isEditEnable() ?: false
            LogUtil.logDebug("PersonalFragment2", "btnEditEnter editEnable $p0")
            if (p0) {
                // 编辑事件
                PersonalME.get().editMode().post(true)
            }
        }


        // Posting false goes through the same observer as entering, so the exit also updates
        // isEditing and pager swiping.
        mViewBinding.btnEditExit.doClick {
            //退出编辑模式
            PersonalME.get().editMode().post(false)
        }
        //去开启
        mViewBinding.tvPushOpenSetting.doClick {
            // Logs the click before asking the popup manager to show the notification prompt. The
            // manager may be null, and then only the click is tracked.
            DzTrackEvents.get().elementClick().setPositionName("我的-通知悬浮框").setContent("去开启").track()
            CommonPopupManager.get()?.showNotice(null)
        }
        //相关推荐关闭
        mViewBinding.ivPushClose.doClick {
            // Closing tells DialogService, hides the bar at once and tracks a close click.
            // ivPushCloseZone repeats the same three steps, so both targets behave the same way.
            val ivPushClose = DialogService.get()
            ivPushClose?.closePushTip()
            mViewBinding.layoutPush.visibility = View.GONE
            DzTrackEvents.get().elementClick().setPositionName("我的-通知悬浮框").setContent("关闭").track()
        }
        mViewBinding.ivPushCloseZone.doClick {
            val ivPushClose = DialogService.get()
            ivPushClose?.closePushTip()
            mViewBinding.layoutPush.visibility = View.GONE
            DzTrackEvents.get().elementClick().setPositionName("我的-通知悬浮框").setContent("关闭").track()
        }

        // Recognises a double tap on the status bar and refreshes the current tab page. The tap
        // does nothing when currentPage is null.
        val detector =
            GestureDetector(
                context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onDoubleTap(event: MotionEvent): Boolean {
                        currentPage?.refresh()
                        return true
                    }
                }
            )

        // Returning true for every event makes the status bar consume the whole down/up sequence,
        // and the detector needs that sequence to recognise a double tap.
        mViewBinding.statusBar.setOnTouchListener { _, event ->
            detector.onTouchEvent(event)
            true
        }
        // Shows the compact name/avatar bar once the app bar has scrolled by at least the header
        // height. When the feature flag is off, every offset change keeps that bar invisible.
        mViewBinding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (!CommInfoUtil.isCollapseHeaderEnabled()) {
                mViewBinding.clCollapseHeader.visibility = View.INVISIBLE
                return@OnOffsetChangedListener
            }
            // 判断 AppBarLayout 是否完全折叠
            val height = mViewBinding.layoutHeader.height
            // Before the header is laid out its height is 0, so 62dp is used instead. Example:
            // with a 300px header, an offset of -310 gives 310 ≥ 300 and the bar shows; an offset
            // of -120 hides it.
            val hh = when {
                height > 0 -> height
                else -> DensityUtil.dpToPx(62)
            }
            val show = Math.abs(verticalOffset) >= hh
            mViewBinding.clCollapseHeader.visibility = if (show) View.VISIBLE else View.INVISIBLE
        })
        // 监听下主题切换
        lifecycleScope.launch {
            // Collects for the lifetime of lifecycleScope. Only edit mode needs recolouring here,
            // because enterEditMode sets these backgrounds from a colour resolved once.
            // exitEditMode resets the list container to transparent and animates the status bar
            // back to transparent.
            ThemeApplier.getThemeFlow().collect {
                if (isEditing) {
                    val color = ContextCompat.getColor(
                        mViewBinding.listContainer.context, getThemeRes(R.color.common_FFF7F8FA).first
                    )
                    mViewBinding.listContainer.setBackgroundColor(color)
                    mViewBinding.statusBar.setBackgroundColor(color)
                }
            }
        }
    }

    /**
     * Sets up the bubbles, the editor delegate, the status-bar height, the entrance scroll
     * indicator, the tab navigator and the pager, then measures the containers and applies the
     * current style mode.
     */
    override fun initView() {
        // Bubble text is capped at 4 characters for the mall and 10 for the wallet and cash. This
        // runs before super.initView.
        setupBubble(mViewBinding.itemMall, 4) // 商城显示头标
        setupBubble(mViewBinding.itemWallet, 10)
        setupBubble(mViewBinding.itemCash, 10)
        super.initView()
        // The null check creates and attaches the editor only once, even if initView runs again on
        // the same fragment.
        if (bottomEditorDelegate == null) {
            bottomEditorDelegate = PersonalBottomEditorDelegate(this, mViewBinding.layoutEdit).also {
                it.attach(null, this)
            }
        }

        // The status-bar spacer gets the system status-bar height plus 48dp. If the reported
        // height is 0 or less, 92dp is used in its place. Example: a 72px status bar plus 48dp at
        // density 3 (144px) gives 216px.
        mViewBinding.statusBar.let {
            // 设置上状态栏高度与 ActionBar 高度
            context?.let { ctx ->
                val h1 = ScreenUtil.getStatusBarHeight(ctx).takeIf { h -> h > 0 } ?: ScreenUtil.dip2px(ctx, 92)
                val h2 = ScreenUtil.dip2px(ctx, 48)
                val params = it.layoutParams
                params.height = h1 + h2
                it.layoutParams = params
            }
        }
        // 快捷入口进度动画
        mViewBinding.svEntrances.viewTreeObserver.addOnScrollChangedListener {
            // dX is the furthest the row can scroll: content width minus viewport width. Example:
            // a 1500px row in a 1080px viewport gives dX 420. scrollX 0 hides the start shadow,
            // 420 hides the end shadow, and any value in between shows both.
            val scrollX = mViewBinding.svEntrances.scrollX
            val dX = mViewBinding.llEntrance.width - mViewBinding.svEntrances.width
            mViewBinding.pbEntrance.setTotalContentWidth(dX)
            mViewBinding.pbEntrance.setScrollPosition(scrollX)
            // Each end branch hides only its own shadow and leaves the other one as it was.
            if (scrollX == 0) {
                // 到头了,隐藏阴影
                mViewBinding.shadowEntranceStart.visibility = View.GONE
            } else if (scrollX == dX) {
                mViewBinding.shadowEntranceEnd.visibility = View.GONE
            } else {
                if (mViewBinding.shadowEntranceStart.visibility != View.VISIBLE)
                    mViewBinding.shadowEntranceStart.visibility = View.VISIBLE
                if (mViewBinding.shadowEntranceEnd.visibility != View.VISIBLE)
                    mViewBinding.shadowEntranceEnd.visibility = View.VISIBLE
            }
        }

        // getCount and the titles read pages live, so they reflect whatever initData put into the
        // list once the navigator is notified.
        mViewBinding.tabBar.setNavigator(CommonNavigator(context).apply {
            isAdjustMode = false
            setAdapter(object : CommonNavigatorAdapter() {
                override fun getCount(): Int = pages.size

                // No indicator is drawn; the selected tab is shown only by its colour.
                override fun getIndicator(context: Context?): IPagerIndicator? = null

                override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                    val titleView = object : BoldPagerTitleView(context) {}
                    //设置颜色
                    titleView.setNormalColorId(R.color.common_FF959595)
                    titleView.setSelectedColorId(R.color.common_FF191919)
                    // Fake bold is set on the paint, so it holds in both the normal and the
                    // selected colour.
                    titleView.paint.isFakeBoldText = true // 始终使用粗体
                    val page = pages.getOrNull(i)
                    titleView.text = page?.pageName

                    // 17sp in large mode, otherwise 16sp. applyStyleMode later overrides this
                    // through updateTabTextSize.
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (FontStyleManager.isLargeMode()) 17F else 16F)
                    titleView.setOnClickListener {
                        // Selects the page directly. TabBarPagerBinder keeps the tab bar selection
                        // in step with the pager in both directions.
                        mViewBinding.viewPager.currentItem = i
                    }
                    titleView.setPadding(0, 0, ScreenUtil.dip2px(context, 20), 0)
                    return titleView
                }
            })
        })
        mViewBinding.tabBar.let {
            TabBarPagerBinder.bind(it, mViewBinding.viewPager)
        }

        mViewBinding.viewPager.apply {
            isUserInputEnabled = true
            // createFragment returns the instances already built in pages, so each position always
            // maps to the same fragment object. The cast needs every BaseFragment in the list to
            // be a Fragment.
            adapter = object : FragmentStateAdapter(this@PersonalFragment2) {
                override fun createFragment(position: Int): Fragment = pages[position] as Fragment
                override fun getItemCount(): Int = pages.size
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Keeps currentPageIndex in step; currentPage, the edit title and the edit slide
                // distance all read it. The tab whose pageName equals the likes label hides and
                // disables the edit button and its divider, and every other tab shows and enables
                // them. A later enablePersonalEdit event can still change isEnabled.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPageIndex = position
                    val page = pages.getOrNull(position)
                    if (page?.pageName == "点赞") {
                        mViewBinding.dividerEdit.visibility = View.INVISIBLE
                        mViewBinding.btnEditEnter.visibility = View.INVISIBLE
                        mViewBinding.btnEditEnter.isEnabled = false
                    } else {
                        mViewBinding.dividerEdit.visibility = View.VISIBLE
                        mViewBinding.btnEditEnter.visibility = View.VISIBLE
                        mViewBinding.btnEditEnter.isEnabled = true
                    }
                }
            })
            (getChildAt(0) as? RecyclerView)?.let { recyclerView ->
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            }
        }

        // 布局完成后再获取尺寸
        mViewBinding.listContainer.post {
            // Posted so the values are read after layout. Until these run, the measured fields
            // stay zero and both edit transitions refuse to run.
            listContainerY = mViewBinding.listContainer.y
            listContainerHeight = mViewBinding.listContainer.height
        }
        // Measured separately because the coordinator may finish layout on a different pass than
        // the list container.
        mViewBinding.coordinatorLayout.post {
            coordinatorLayoutHeight = mViewBinding.coordinatorLayout.height
        }
        // Applied after the navigator is set, so updateTabTextSize passes its CommonNavigator
        // check. If the title views are not built yet, its loop finds no children and changes
        // nothing.
        applyStyleMode(FontStyleManager.getStyleMode())
    }


    /**
     * These overrides hand the base fragment the views from this layout, so its shared logic
     * drives them.
     */
    override fun getRefreshLayout(): DzSmartRefreshLayout {
        return mViewBinding.rootLayoutRefresh
    }

    override fun getMessageItem(): SettingItem6 {
        return mViewBinding.itemMessage
    }

    override fun getWalletItem(): SettingItem6 {
        return mViewBinding.itemWallet
    }

    override fun getCashItem(): SettingItem6 {
        return mViewBinding.itemCash
    }

    override fun getMallItem(): SettingItem6 {
        return mViewBinding.itemMall
    }

    override fun getReservationItem(): View? {
        return mViewBinding.itemReservation
    }

    override fun getInviteItem(): View {
        return mViewBinding.itemInvite
    }

    override fun getInvitationCodeItem(): View {
        return mViewBinding.itemInvitationCode
    }

    override fun getVipCenterItem(): View? {
        return mViewBinding.itemVipCenter
    }

    override fun getPreferenceItem(): View {
        return mViewBinding.itemPreference
    }

    override fun getDownloadItem(): SettingItem5? {
        return mViewBinding.itemDownload
    }

    override fun getHelpItem(): View? {
        return mViewBinding.itemHelp
    }

    override fun getVipExchangeItem(): View? {
        return mViewBinding.itemVipExchange
    }

    override fun getHeaderComp(): PersonalHeaderComp {
        return mViewBinding.layoutHeader
    }

    override fun getBannerOperation(): OperationBanner {
        return mViewBinding.bannerOperation
    }

    /**
     * The first call creates the utility with the current activity; later calls reuse it.
     */
    override fun getBannerAdUtil(): BannerAdUtil {
        return bannerAdUtil
    }

    override fun getSettingView(): View {
        return mViewBinding.ivSetting
    }

    //顶部切换主题
    override fun getThemeSwitchView(): View? {
        return mViewBinding.btnThemeSwitch
    }

    /**
     * 修改tab文字的大小
     * 根据手动模式直接更新Tab字号：选中态/非选中态
     */
    private fun updateTabTextSize(activeTextSizeSp: Float, inactiveTextSizeSp: Float) {
        // Resizes the already created tab titles and resets their right padding.
        LogUtil.logDebug("PersonalFragment2", "个人页手动更新已初始化 TabBar 的字体大小")

        val cmuNavigator = mViewBinding.tabBar.navigator
        // Also returns when no navigator is set, because null is not a CommonNavigator.
        if (cmuNavigator !is CommonNavigator) return
        LogUtil.logDebug("PersonalFragment2", "个人页手动更新已初始化 TabBar 的字体大小111")
        val tabContentContainer = cmuNavigator.titleContainer

        // 遍历所有 Tab，直接更新字号
        for (i in 0 until tabContentContainer.childCount) {
            val tabContainer = tabContentContainer.getChildAt(i)
            LogUtil.logDebug("PersonalFragment2", "个人页手动更新已初始化 TabBar 的字体大小111 tabContainer = $tabContainer")
            // The tab at viewPager.currentItem gets the active size and the others get the
            // inactive size. Both values pass through dpToPxF and are applied with unit 0, which
            // is TypedValue.COMPLEX_UNIT_PX. Every caller passes equal sizes, so all tabs end up
            // the same. Children that are not BoldPagerTitleView are skipped.
            if (tabContainer is BoldPagerTitleView) {                // 根据当前页设置字号
                tabContainer.setTextSize(
                    0,
                    if (mViewBinding.viewPager.currentItem == i) DensityUtil.dpToPxF(activeTextSizeSp) else DensityUtil.dpToPxF(inactiveTextSizeSp)
                )

                // 重新应用 padding
                context?.let {
                    // 23dp in large or extra-large mode, otherwise the 20dp the titles were
                    // created with.
                    val padding = ScreenUtil.dip2px(it, if (FontStyleManager.isLargeMode() || FontStyleManager.isExtraLargeMode()) 23 else 20)
                    tabContainer.setPadding(0,0,padding,0)
                }
                tabContainer.requestLayout()
            }
        }
    }

    /**
     * Mode 1 and mode 2 are the larger layouts. Any other value, including 0, takes the else
     * branch. Called from initView and on every fontStyleChange event.
     */
    fun applyStyleMode(styleMode: Int) {
        mViewBinding.itemMessage.setTextSizeAndIcon(styleMode)
        mViewBinding.itemWallet.setTextSizeAndIcon(styleMode)
        mViewBinding.itemCash.setTextSizeAndIcon(styleMode)
        mViewBinding.itemMall.setTextSizeAndIcon(styleMode)
        mViewBinding.itemReservation.setTextSizeAndIcon(styleMode)
        mViewBinding.itemInvite.setTextSizeAndIcon(styleMode)
        mViewBinding.itemVipCenter.setTextSizeAndIcon(styleMode)
        mViewBinding.itemPreference.setTextSizeAndIcon(styleMode)
        mViewBinding.itemDownload.setTextSizeAndIcon(styleMode)
        mViewBinding.itemHelp.setTextSizeAndIcon(styleMode)
        mViewBinding.itemVipExchange.setTextSizeAndIcon(styleMode)
        mViewBinding.itemInvitationCode.setTextSizeAndIcon(styleMode)

        // Edit button text is 15dp in large or extra-large mode, otherwise 14dp. Its height is
        // 29dp in modes 1 and 2 and 26dp otherwise.
        mViewBinding.btnEditEnter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (FontStyleManager.isLargeMode() || FontStyleManager.isExtraLargeMode()) 15F else 14f)
        mViewBinding.btnEditEnter.apply {
            val lp = layoutParams
            lp.height = DensityUtil.dpToPx(
                when (styleMode) {
                    1, 2 -> 29
                    else -> 26
                }
            )
            layoutParams = lp
        }
        mViewBinding.viewPager.apply {
            // The pager gets a 1dp top margin in modes 1 and 2 and none otherwise.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = when (styleMode) {
                1,2 -> DensityUtil.dpToPx(1)
                else -> DensityUtil.dpToPx(0)
            }
            layoutParams = params
        }
        // Mode 0 and mode 1 differ only in the collapsed name (16 vs 18) and the tab size (16 vs
        // 17). Mode 2 raises every value: push bar 39dp with a 6dp top margin, entrances 82dp,
        // icons 43dp wide and scaled by 1.2, and the edit mask visible.
        when (styleMode) {
            1 -> {
                // mode 1
                mViewBinding.tvCollapseName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
                // The margin and the height are written through the same params object, and
                // reassigning layoutParams each time requests a new layout.
                mViewBinding.layoutPush.apply {
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = DensityUtil.dpToPxF(0f).toInt()
                    this.layoutParams = params


                    val layoutParams = layoutParams
                    layoutParams.height = DensityUtil.dpToPx(36)
                    this.layoutParams = layoutParams
                }
                // 修改tab文字的大小
                updateTabTextSize(17f, 17f)

                mViewBinding.ivPush.apply {
                    val layoutParams = layoutParams
                    layoutParams.height = DensityUtil.dpToPx(13)
                    layoutParams.width  = DensityUtil.dpToPx(13)
                    this.layoutParams = layoutParams
                }

                mViewBinding.editViewMask.visibility = View.GONE
                mViewBinding.tvPushTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                mViewBinding.tvPushOpenSetting.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)

                mViewBinding.svEntrances.apply {

                    val layoutParams = layoutParams
                    layoutParams.height = DensityUtil.dpToPx(74)
                    this.layoutParams = layoutParams
                }


                mViewBinding.btnThemeSwitch.apply {
                    val layoutParams = layoutParams
                    layoutParams.width = DensityUtil.dpToPx(38)
                    this.layoutParams = layoutParams

                }

                mViewBinding.btnScanQrcode.apply {
                    val layoutParams = layoutParams
                    layoutParams.width = DensityUtil.dpToPx(38)
                    this.layoutParams = layoutParams
                }
                // Posted so the drawable and the view are ready. A scale of 1 about the drawable
                // centre is the identity, which replaces any 1.2 scale left by mode 2.
                // setImageMatrix affects drawing only when the ImageView's scale type is MATRIX.
                mViewBinding.btnScanQrcode.post {
                    val matrix = Matrix()
                    val scaleX = 1f // 缩放比例
                    val scaleY = 1f
                    val centerX = mViewBinding.btnScanQrcode.drawable.intrinsicWidth / 2f
                    val centerY = mViewBinding.btnScanQrcode.drawable.intrinsicHeight / 2f
                    matrix.postScale(scaleX, scaleY, centerX, centerY)
                    mViewBinding.btnScanQrcode.imageMatrix = matrix
                }
                mViewBinding.ivSetting.post {
                    val matrix = Matrix()
                    val scaleX = 1f // 缩放比例
                    val scaleY = 1f
                    val centerX = mViewBinding.ivSetting.drawable.intrinsicWidth / 2f
                    val centerY = mViewBinding.ivSetting.drawable.intrinsicHeight / 2f
                    matrix.postScale(scaleX, scaleY, centerX, centerY)
                    mViewBinding.ivSetting.imageMatrix = matrix
                }
                mViewBinding.btnThemeSwitch.post {
                    val matrix = Matrix()
                    val scaleX = 1f // 缩放比例
                    val scaleY = 1f
                    val centerX = mViewBinding.btnThemeSwitch.drawable.intrinsicWidth / 2f
                    val centerY = mViewBinding.btnThemeSwitch.drawable.intrinsicHeight / 2f
                    matrix.postScale(scaleX, scaleY, centerX, centerY)
                    mViewBinding.btnThemeSwitch.imageMatrix = matrix
                }
            }
            // The largest layout. The edit mask is made visible only in this mode.
            2 -> {
                // mode 2
                mViewBinding.tvCollapseName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f)

                mViewBinding.layoutPush.apply {

                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = DensityUtil.dpToPxF(6f).toInt()
                    this.layoutParams = params


                    val layoutParams = layoutParams
                    layoutParams.height = DensityUtil.dpToPx(39)
                    this.layoutParams = layoutParams
                }
                LogUtil.logDebug("PersonalFragment2", "PersonalFragment2 styleMode2")
                // 修改tab文字的大小
                updateTabTextSize(19f, 19f)

                mViewBinding.ivPush.apply {
                    val layoutParams = layoutParams
                    layoutParams.height = DensityUtil.dpToPx(15)
                    layoutParams.width  = DensityUtil.dpToPx(15)
                    this.layoutParams = layoutParams
                }

                mViewBinding.tvPushTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                mViewBinding.tvPushOpenSetting.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                mViewBinding.svEntrances.apply {
                    val layoutParams = layoutParams
                    layoutParams.height = DensityUtil.dpToPx(82)
                    this.layoutParams = layoutParams
                }
                LogUtil.logDebug("PersonalFragment2", "PersonalFragment2 styleMode2333")
                // Modes 0 and 1 set this mask GONE, so it appears only in mode 2.
                mViewBinding.editViewMask.visibility = View.VISIBLE

                mViewBinding.btnThemeSwitch.apply {
                    val layoutParams = layoutParams
                    layoutParams.width = DensityUtil.dpToPx(43)
                    this.layoutParams = layoutParams

                }

                mViewBinding.btnScanQrcode.apply {
                    val layoutParams = layoutParams
                    layoutParams.width = DensityUtil.dpToPx(43)
                    this.layoutParams = layoutParams
                }

                // Scales the icon by 1.2 about its drawable centre. Example: a 48px drawable has
                // its centre at (24,24) and grows by 4.8px on each side.
                mViewBinding.btnScanQrcode.post {
                    val matrix = Matrix()
                    val scaleX = 1.2f // 缩放比例
                    val scaleY = 1.2f
                    val centerX = mViewBinding.btnScanQrcode.drawable.intrinsicWidth / 2f
                    val centerY = mViewBinding.btnScanQrcode.drawable.intrinsicHeight / 2f
                    matrix.postScale(scaleX, scaleY, centerX, centerY)
                    mViewBinding.btnScanQrcode.imageMatrix = matrix
                }
                mViewBinding.ivSetting.post {
                    val matrix = Matrix()
                    val scaleX = 1.2f // 缩放比例
                    val scaleY = 1.2f
                    val centerX = mViewBinding.ivSetting.drawable.intrinsicWidth / 2f
                    val centerY = mViewBinding.ivSetting.drawable.intrinsicHeight / 2f
                    matrix.postScale(scaleX, scaleY, centerX, centerY)
                    mViewBinding.ivSetting.imageMatrix = matrix
                }
                mViewBinding.btnThemeSwitch.post {
                    val matrix = Matrix()
                    val scaleX = 1.2f // 缩放比例
                    val scaleY = 1.2f
                    val centerX = mViewBinding.btnThemeSwitch.drawable.intrinsicWidth / 2f
                    val centerY = mViewBinding.btnThemeSwitch.drawable.intrinsicHeight / 2f
                    matrix.postScale(scaleX, scaleY, centerX, centerY)
                    mViewBinding.btnThemeSwitch.imageMatrix = matrix
                }
            }
            else -> {
                // mode 0
                mViewBinding.tvCollapseName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                // Default layout. Apart from the 16sp name and tab size, it repeats every mode-1
                // value, including resetting the icon matrices to identity.
                mViewBinding.layoutPush.apply {
                    val params = layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = DensityUtil.dpToPxF(0f).toInt()
                    this.layoutParams = params


                    val layoutParams = layoutParams
                    layoutParams.height = DensityUtil.dpToPx(36)
                    this.layoutParams = layoutParams
                }
                // 修改tab文字的大小
                updateTabTextSize(16f, 16f)

                mViewBinding.ivPush.apply {
                    val layoutParams = layoutParams
                    layoutParams.height = DensityUtil.dpToPx(13)
                    layoutParams.width  = DensityUtil.dpToPx(13)
                    this.layoutParams = layoutParams
                }

                mViewBinding.editViewMask.visibility = View.GONE

                mViewBinding.tvPushTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                mViewBinding.tvPushOpenSetting.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)

                mViewBinding.svEntrances.apply {
                    val layoutParams = layoutParams
                    layoutParams.height = DensityUtil.dpToPx(74)
                    this.layoutParams = layoutParams
                }


                mViewBinding.btnThemeSwitch.apply {
                    val layoutParams = layoutParams
                    layoutParams.width = DensityUtil.dpToPx(38)
                    this.layoutParams = layoutParams

                }

                mViewBinding.btnScanQrcode.apply {
                    val layoutParams = layoutParams
                    layoutParams.width = DensityUtil.dpToPx(38)
                    this.layoutParams = layoutParams
                }
                mViewBinding.btnScanQrcode.post {
                    val matrix = Matrix()
                    val scaleX = 1f // 缩放比例
                    val scaleY = 1f
                    val centerX = mViewBinding.btnScanQrcode.drawable.intrinsicWidth / 2f
                    val centerY = mViewBinding.btnScanQrcode.drawable.intrinsicHeight / 2f
                    matrix.postScale(scaleX, scaleY, centerX, centerY)
                    mViewBinding.btnScanQrcode.imageMatrix = matrix
                }
                mViewBinding.ivSetting.post {
                    val matrix = Matrix()
                    val scaleX = 1f // 缩放比例
                    val scaleY = 1f
                    val centerX = mViewBinding.ivSetting.drawable.intrinsicWidth / 2f
                    val centerY = mViewBinding.ivSetting.drawable.intrinsicHeight / 2f
                    matrix.postScale(scaleX, scaleY, centerX, centerY)
                    mViewBinding.ivSetting.imageMatrix = matrix
                }
                mViewBinding.btnThemeSwitch.post {
                    val matrix = Matrix()
                    val scaleX = 1f // 缩放比例
                    val scaleY = 1f
                    val centerX = mViewBinding.btnThemeSwitch.drawable.intrinsicWidth / 2f
                    val centerY = mViewBinding.btnThemeSwitch.drawable.intrinsicHeight / 2f
                    matrix.postScale(scaleX, scaleY, centerX, centerY)
                    mViewBinding.btnThemeSwitch.imageMatrix = matrix
                }
            }
        }
    }


    /**
     * Controls whether initData adds the community blog tab.
     */
    open fun isCommunityTabEnabled(): Boolean {
        return true
    }

    /**
     * Marks the page as resumed, reports the page name, resumes the banner ad when allowed and
     * re-evaluates the push-notice bar.
     */
    override fun onResume() {
        super.onResume()

        // Reports the resumed state to PersonalPageMonitor before the page name is sent to
        // PageTracker.
        PersonalPageMonitor.setResumed(true)

        PageTracker.changePageName(pageName)

        // The first show resumes the ad without checking isEditing. Later resumes skip it while
        // editing, because enterEditMode paused the ad and exitEditMode resumes it.
        if (isFirstShow()) {
            //初始化触发显示
            setFirstShow(false)
            if (viewModel.isShowBannerAd()) {
                bannerAdUtil.resume()
            }
        } else if (!isEditing) {
            //自己触发显示
            LogUtil.logDebug("PersonalFragment2", "onResume proactiveResume")
            if (viewModel.isShowBannerAd()) {
                bannerAdUtil.resume()
            }
        } else {
            LogUtil.logDebug("PersonalFragment2", "onResume isEditing true, not proactiveResume")
        }

        // The bar is hidden first and shown only when canShowTip is exactly true, so a missing
        // DialogService (null) keeps it hidden. The popup-show event is tracked only while
        // BBaseMC.isAdShown is false, and that flag is set right after tracking.
        val ivPushClose = DialogService.get()
        val canShowTip = ivPushClose?.canShowTip()
        LogUtil.logDebug("PersonalFragment2", "PersonalFragment onResume,canShowTip=$canShowTip")
        mViewBinding.layoutPush.visibility = View.GONE
        if (canShowTip == true) {
            mViewBinding.layoutPush.visibility = View.VISIBLE
            if (!BBaseMC.isAdShown()) {
                DzTrackEvents.get().popupShow().setPopupName("我的-通知悬浮框").track()
                BBaseMC.setAdShown(true)
            }
        }
    }



    /**
     * Besides the base subscriptions: jump to the community tab, refresh on a bottom-tab re-click,
     * edit-mode toggling, edit-button enabling, font-style changes and hiding the push bar.
     */
    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)
        // Scans every page and selects each CommunityBlogListFragment index, so the last match
        // wins. Without a community tab the pager does not move.
        CommunityMC.get().aiTemplateEvent()
            .observe(
                lifecycleOwner, Observer {
                    pages.forEachIndexed { index, baseFragment -> if (baseFragment is CommunityBlogListFragment) {
                            mViewBinding.viewPager.currentItem = index
                        }
                }
            })

        // 订阅底部导航栏“我的”点击事件，点击刷新
        MainME.get().bottomTabClick().observe(
            lifecycleOwner, Observer {
                // Only the "personal" tab id refreshes, and only when currentPage is non-null.
                if(it == "personal") {
                    currentPage?.refresh()
                }
            }
        )
        //编辑模式
        PersonalME.get().editMode().observe(lifecycleOwner) { editEnable ->
            if (editEnable == isEditing) return@observe
            // Posts matching the current state return early, so a repeated enter, or an exit while
            // not editing, does nothing. If enterEditMode or exitEditMode returns early, isEditing
            // is unchanged and swiping stays as it was.
            if (editEnable) {
                // 进入编辑模式：放大列表并显示遮罩
                enterEditMode()
            } else {
                // 退出编辑模式：恢复原位置和大小，隐藏遮罩
                exitEditMode()
            }
            // Pager swiping is disabled while editing so the list cannot change tab under the
            // editor.
            mViewBinding.viewPager.isUserInputEnabled = !isEditing
        }

        PersonalME.get().enablePersonalEdit().observe(lifecycleOwner) { editEnable ->
            LogUtil.logDebug("PersonalFragment2", "event enablePersonalEdit:${editEnable}")
            // Only the enabled flag changes here; visibility stays under onPageSelected's control.
            mViewBinding.btnEditEnter.isEnabled = editEnable
        }

        /**
         * 字体大小
         */
        CommonME.get().fontStyleChange().observeForever(lifecycleTag){ mode ->
            applyStyleMode(mode)
        }

        /**
         * 隐藏通知悬浮框
         */
        NotificationME.get().pushTipHide().observe(lifecycleOwner) { data ->
            mViewBinding.layoutPush.visibility = View.GONE
        }

    }

    /**
     * Refreshes the collapsed header whenever the view model reports a user-info update.
     */
    override fun subscribeObserver(lifecycleOwner: LifecycleOwner) {
        super.subscribeObserver(lifecycleOwner)
        viewModel.userInfoUpdate()
            .observe(lifecycleOwner) {
                // 刷新折叠头部的用户信息
                refreshUserInfo()
            }
    }

    /**
     * 刷新折叠头部的昵称与头像
     */
    private fun refreshUserInfo() {
        // The nickname falls back to the placeholder "昵称" when empty. The avatar comes from
        // UserInfoKV, then from the personal setting, then the default drawable. Images load at
        // 28dp square.
        var avatar: String? = UserInfoKV.getAvatar()
        val nickName = UserInfoKV.getNickName()
        mViewBinding.tvCollapseName.text = nickName.ifEmpty { "昵称" }
        if (avatar.isNullOrEmpty()) {
            avatar = BBaseMC.getPersonalSetting()?.avatar
        }
        mViewBinding.ivCollapseAvatar.loadImage(
            avatar,
            R.drawable.personal_new_default_notzip,
            R.drawable.personal_new_default_notzip,
            DensityUtil.dpToPx(28),
            DensityUtil.dpToPx(28)
        )
    }


    // 动画化状态栏颜色
    private fun animateStatusBarColor(fromColor: Int, toColor: Int) {
        // Reuses the status bar's ColorDrawable when it has one, otherwise creates one at
        // fromColor. The animator changes that drawable's colour over 100ms, so assigning it as
        // the background after start still shows every frame.
        val statusBar = mViewBinding.statusBar
        // 使用 ColorDrawable 作为背景，这样可以确保动画效果
        val colorDrawable = (statusBar.background as? ColorDrawable) ?: ColorDrawable(fromColor)

        ObjectAnimator.ofArgb(colorDrawable, "color", fromColor, toColor).apply {
            duration = 100
            interpolator = DecelerateInterpolator()
            start()
        }

        statusBar.background = colorDrawable
    }

    /**
     * 进入编辑模式
     */
    private fun enterEditMode() {
        // Sizes measured after layout are required. If either is still zero, nothing changes and
        // isEditing stays false.
        if (listContainerHeight == 0 || coordinatorLayoutHeight == 0) {
            LogUtil.logError("PersonalFragment2", "Invalid params.listContainerHeight:$listContainerHeight coordinatorLayoutHeight:$coordinatorLayoutHeight")
            return
        }
        // Pauses the ad while editing; onResume and onPause skip the ad while isEditing is true.
        if (viewModel.isShowBannerAd()) {
            bannerAdUtil.pause()
        }

        isEditing = true
        // Pull-to-refresh is turned off so a drag in edit mode cannot trigger a refresh.
        mViewBinding.rootLayoutRefresh.setEnableRefresh(false)
        // 设置编辑页标题
        val pageName = pages.getOrNull(currentPageIndex)?.pageName ?: AppModule.getAppName()
        // The title shows the current tab's pageName, or the app name when the index is out of
        // range.
        mViewBinding.tvEditTitle.text = pageName
        // Settings is disabled before it fades out, so it cannot be tapped during the animation.
        mViewBinding.ivSetting.isEnabled = false
        // 清除 viewPager 背景
        mViewBinding.containerBkg.background = null

        //保留原始位置
        listContainerY = mViewBinding.listContainer.y
        // The slide distance is 0px in compact mode or 20px otherwise, plus the page's edit title
        // height, or 38dp if the page does not implement PersonalEditablePage. Example: a page
        // reporting 114px gives 134px, so a 2000px coordinator makes the list 2134px tall, and its
        // y animates to -134.
        val offset = if (FontStyleManager.isCompactMode()) 0 else 20
        // 计算上滑与编辑页标题高度
        val moveDistance = offset + ((pages.getOrNull(currentPageIndex) as? PersonalEditablePage)?.getEditTitleHeight()
            ?: ScreenUtil.dip2px(mViewBinding.listContainer.context, 38))


        // 设置放大高度同时设定上滑距离
        val layoutParams = mViewBinding.listContainer.layoutParams
        // The extra moveDistance makes up for the slide, so the bottom of the list stays at the
        // bottom of the coordinator.
        layoutParams.height = coordinatorLayoutHeight + moveDistance
        mViewBinding.listContainer.layoutParams = layoutParams
        // 设置编辑后背景
        mViewBinding.listContainer.setBackgroundColor(
            ContextCompat.getColor(
                mViewBinding.listContainer.context, getThemeRes(R.color.common_FFF7F8FA).first
            )
        )
        // The header behavior is told at once on entry. exitEditMode tells it only after a 300ms
        // delay.
        mViewBinding.appbar.headBehavior?.setEditMode(isEditing)

        // 向上移动位置，这将导致顶部区域超出 coordinatorLayout 被滚动出屏幕
        val moveAnim = ObjectAnimator.ofFloat(
            mViewBinding.listContainer, "y",
            mViewBinding.listContainer.y, -moveDistance.toFloat()
        )
        moveAnim.duration = 100
        moveAnim.interpolator = DecelerateInterpolator()
        // The tab bar and toolbar icons hide only after the 100ms slide ends, and the edit title
        // and exit button fade in at the same moment.
        moveAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                //平滑消失
                mViewBinding.groupContentTabBar.visibility = View.INVISIBLE
                //编辑状态下隐藏  //平滑消失
                fadeView(mViewBinding.ivSetting, 0f, View.GONE)
                fadeView(mViewBinding.btnThemeSwitch, 0f, View.GONE)
                fadeView(mViewBinding.btnScanQrcode, 0f, View.GONE)
                fadeView(mViewBinding.tvEditTitle, 1f, View.VISIBLE)
                fadeView(mViewBinding.btnEditExit, 1f, View.VISIBLE)
            }
        })
        moveAnim.start()
        val targetColor = ContextCompat.getColor(
            mViewBinding.statusBar.context, getThemeRes(R.color.common_FFF7F8FA).first
        )
        // Fades the status bar from transparent to the edit background colour, matching the list
        // container.
        animateStatusBarColor(Color.TRANSPARENT, targetColor)
    }

    /**
     * 退出编辑模式
     */
    private fun exitEditMode() {
        // Same guard as entry; with a zero size, isEditing stays true and the ad stays paused.
        if (listContainerHeight == 0 || coordinatorLayoutHeight == 0) {
            LogUtil.logError("PersonalFragment2", "Invalid params.listContainerHeight:$listContainerHeight coordinatorLayoutHeight:$coordinatorLayoutHeight")
            return
        }
        // Resumes the ad that enterEditMode paused.
        if (viewModel.isShowBannerAd()) {
            bannerAdUtil.resume()
        }


        mViewBinding.rootLayoutRefresh.setEnableRefresh(true)
        isEditing = false
        mViewBinding.ivSetting.isEnabled = true

        // 重新设置 viewPager 背景
        mViewBinding.containerBkg.setBackgroundResource(getThemeRes(R.drawable.personal_bkg_white_corner).first)

        //平滑显现
        mViewBinding.groupContentTabBar.visibility = View.VISIBLE

        // 恢复列表容器 ConstraintLayout 高度
        mViewBinding.listContainer.apply {
            val layoutParams = layoutParams
            // Restores the height measured after the first layout, undoing the extra moveDistance.
            layoutParams.height = listContainerHeight
            this.layoutParams = layoutParams
            // 恢复背景
            setBackgroundColor(Color.TRANSPARENT)
        }

        val targetColor = ContextCompat.getColor(
            mViewBinding.statusBar.context, getThemeRes(R.color.common_FFF7F8FA).first
        )

        // 状态栏颜色
        animateStatusBarColor(targetColor, Color.TRANSPARENT)

        // 恢复原位置
        slideViewY(mViewBinding.listContainer, listContainerY)

        //平滑显现
        fadeView(mViewBinding.ivSetting, 1f, View.VISIBLE)
        // Restores the toolbar icons and fades out the edit-only title and exit button, each over
        // 100ms.
        fadeView(mViewBinding.btnThemeSwitch, 1f, View.VISIBLE)
        fadeView(mViewBinding.btnScanQrcode, 1f, View.VISIBLE)
        fadeView(mViewBinding.tvEditTitle, 0f, View.GONE)
        fadeView(mViewBinding.btnEditExit, 0f, View.GONE)
        // Runs after the 100ms slide and fades. It reads isEditing when it fires, so re-entering
        // edit mode within 300ms passes true instead of false.
        TaskManager.delayTask(lifecycleScope, 300L) {
            mViewBinding.appbar.headBehavior?.setEditMode(isEditing)
        }
    }


    /**
     * view 平滑渐变动画
     */
    private fun fadeView(view: View, alpha: Float, visibility: Int) {
        // Made visible first so a fade-in from GONE can be seen. The final visibility is applied
        // only when the animation ends. Alpha starts from its current value, so a view faded to 0
        // and hidden comes back when later faded to 1.
        view.visibility = View.VISIBLE
        view.animate().alpha(alpha).apply {
            duration = 100
            interpolator = DecelerateInterpolator()
            setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = visibility
                }
            })
            start()
        }
    }


    /**
     * view 平滑移动动画
     * @param view 目标
     * @param targetY 目标 Y 坐标
     */
    private fun slideViewY(view: View, targetY: Float) {
        // Animates from the current y to targetY over 100ms with deceleration; the view keeps the
        // final y.
        val moveAnim = ObjectAnimator.ofFloat(
            view, "y", view.y, targetY
        )
        moveAnim.duration = 100
        moveAnim.interpolator = DecelerateInterpolator()
        moveAnim.start()
    }

    /**
     * 设置气泡样式
     * @param item 绑定 Item
     * @param maxLength 最大气泡长度
     */
    private fun setupBubble(item: SettingItem6, maxLength: Int) {
        // Picks separate bubble drawables for the normal and night themes. It also makes the
        // bubble 14dp tall with a -7dp top margin, which raises it above its anchor.
        val bubble = item.bubble
        bubble.setBackDrawableId(
            R.drawable.personal_shape_item_bubble,
            R.drawable.personal_shape_item_bubble_dz_night_theme
        )

        // 设置气泡的样式
        val lp = bubble.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            val h = ScreenUtil.dip2px(bubble.context, 14)
            val marginEnd = ScreenUtil.dip2pxF(bubble.context, 7f).toInt()
            lp.height = h
            lp.topMargin = -marginEnd
            bubble.layoutParams = lp
        }

        // The LengthFilter truncates any text set on the bubble to maxLength characters.
        bubble.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }

    /**
     * Becoming visible announces the page. Being hidden posts an exit, so the page never stays in
     * edit mode off-screen.
     */
    override fun onUserVisibleChanged(visible: Boolean) {
        super.onUserVisibleChanged(visible)
        if (visible) {
            c_visible()
        } else {
            //隐藏时退出编辑模式
            PersonalME.get().editMode().post(false)
        }
    }

    private fun c_visible() {
        // Posts true on every visible transition, not only the first.
        PersonalME.get().personalPageShow().post(true)
    }


    /**
     * While editing the ad is already paused by enterEditMode, so it is paused here only when not
     * editing.
     */
    override fun onPause() {
        super.onPause()
        if (!isEditing) {
            LogUtil.logDebug("PersonalFragment2", "onPause proactivePause")
            if (viewModel.isShowBannerAd()) {
                bannerAdUtil.pause()
            }
        } else {
            LogUtil.logDebug("PersonalFragment2", "onPause isEditing true, not proactivePause")
        }
    }

    /**
     * Detaches the pager adapter, drops the page references and destroys the banner ad. Any
     * throwable is caught and printed, so teardown does not crash.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            mViewBinding.viewPager.adapter = null
            pages.clear()
            bannerAdUtil.destroy()
        } catch (e : Throwable) {
            e.printStackTrace()
        }
    }

}
