/*
 * Shows search results as a tab bar over a ViewPager2 whose pages are result fragments. The first
 * doSearch builds the tab and fragment lists, binds them to the pager and sets initialized. Later
 * calls only update the theatre fragment's arguments and post refresh and key-click events on
 * SearchEvents.bus, which the pages react to. The selected page index is shared through
 * SearchConfig.selectedTab: the page-change callback writes it and event payloads read it. show
 * and dismiss switch visibility and tell each SearchResultFragment page. The view model holds the
 * keyword, type and hot-word flag for the key-history event.
 */
package com.dz.business.search.ui.component

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.dz.business.base.data.AppSettings
import com.dz.business.base.search.SearchConfig
import com.dz.business.base.search.SearchEvents
import com.dz.business.base.search.data.BookSearchVo
import com.dz.business.base.search.data.SearchKeyBean
import com.dz.business.base.track.PageNameProvider
import com.dz.business.base.vm.VMProvider
import com.dz.business.search.R
import com.dz.business.search.adapter.FragmentViewPagerAdapter
import com.dz.business.search.databinding.SearchResultFusionBinding
import com.dz.business.search.ui.AudioBooksSearchResultFragment
import com.dz.business.search.ui.NovelSearchResultFragment
import com.dz.business.search.ui.SearchActivity
import com.dz.business.search.ui.SearchResultFragment
import com.dz.business.search.ui.TheatreSearchResultFragment
import com.dz.business.search.vm.SearchResultVM
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.base.utils.dp
import com.dz.foundation.base.utils.dpFloat
import com.dz.foundation.ui.theme.ThemeColors
import com.dz.foundation.ui.utils.ViewPagerHelper
import com.dz.foundation.ui.view.tabbar.TabBarPagerBinder
import com.dz.foundation.ui.view.tabbar.commonnavigator.CommonNavigator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.CommonNavigatorAdapter
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerIndicator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerTitleView
import com.dz.foundation.ui.view.tabbar.commonnavigator.indicators.LinePagerIndicator
import com.dz.platform.common.base.ui.component.UIConstraintComponent
import java.lang.reflect.Field

class SearchResultFusionComp : UIConstraintComponent<SearchResultFusionBinding, String> {

    /**
     * Every use goes through ?., so a null view model only makes the key-history event fall back
     * to an empty keyword, type 0 and false.
     */
    private var mViewModel: SearchResultVM? = null
    /**
     * Kept index-aligned with tabList, so page i of the pager is fragments[i] under title
     * tabList[i]. It is lateinit and is only assigned by the first doSearch.
     */
    private lateinit var fragments: MutableList<Fragment>
    //fragment 是否已创建
    private var initialized = false
    private lateinit var tabList: MutableList<String>
    /**
     * Only read when the theatre fragment is first built, so a value set after initialization does
     * not reach that fragment.
     */
    private var _hashtagSourceInSearchResult: String? = null
    /**
     * Like the hashtag source, it is copied into the theatre fragment's arguments only on the
     * first doSearch; later calls only log it.
     */
    private var _traceIdInSearchResultFusionComp: String? = null

    //通过反射清除 ViewPager2 待恢复的页码和保存状态
    private fun clearVP2PendingState(pager: ViewPager2) {
        // Overwrites two private ViewPager2 fields: the pending page index becomes -1 and the
        // saved state becomes null. This keeps a leftover page index or saved state from being
        // applied when setChannel attaches the new adapter. If the fields cannot be found or set,
        // the error is only logged and the pager keeps its state.
        try {
            val pendingField: Field = ViewPager2::class.java.getDeclaredField("mPendingCurrentItem")
            pendingField.isAccessible = true
            pendingField.setInt(pager, -1)
            val stateField: Field = ViewPager2::class.java.getDeclaredField("mSavedState")
            stateField.isAccessible = true
            stateField.set(pager, null)
        } catch (e: Exception) {
            LogUtil.logDebug("SearchActivity", "clearVP2PendingState error: ${e.message}")
        }
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    override fun initAttrs(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        super.initAttrs(context, attrs, defStyleAttr)
        // Fetched during attribute setup, before doSearch can store keyword, type and hot-word
        // flag in it.
        mViewModel = VMProvider.getViewModel(this, SearchResultVM::class.java)
    }

    override fun initView() {
        // The same setting also removes the tab indicator and shrinks the title size in
        // initTabBar. Reassigning layoutParams, rather than only mutating them, makes the view
        // request a new layout.
        if (AppSettings.dataKey107()) {
            mViewBinding.tabBar.layoutParams =
                mViewBinding.tabBar.layoutParams.also { it.height = 30.dp }
            mViewBinding.vDivider.layoutParams =
                mViewBinding.vDivider.layoutParams.also { it.height = 4.dp }
        } else {
            // tabBar: 36dp
            mViewBinding.tabBar.layoutParams =
                mViewBinding.tabBar.layoutParams.also { it.height = 36.dp }

            // vDivider: 8dp
            mViewBinding.vDivider.layoutParams =
                mViewBinding.vDivider.layoutParams.also { it.height = 8.dp }
        }
    }

    override fun initData() {

    }

    override fun initListener() {
        mViewBinding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            // setChannel selects a page before initialized is set to true, so that first selection
            // only records the tab. User swipes and title clicks after that also post a
            // key-history event carrying the new index.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                SearchConfig.selectedTab = position
                if (initialized) {
                    SearchEvents.bus.observeKeyHistory().post(
                        SearchKeyBean(
                            mViewModel?.keyWord ?: "",
                            mViewModel?.type ?: 0,
                            mViewModel?.isHotWord ?: false,
                            SearchConfig.selectedTab
                        )
                    )
                }
            }
        })
    }

    /**
     * The adapter reads tabList lazily in getCount and getTitleView, so tabList must be filled
     * before the navigator is attached.
     */
    private fun initTabBar(activity: FragmentActivity) {
        val commonNavigator = CommonNavigator(activity).apply {
            adapter = object : CommonNavigatorAdapter() {

                override fun getCount(): Int {
                    return tabList.size
                }

                override fun getIndicator(context: Context?): IPagerIndicator? {
                    if (AppSettings.dataKey107()) {
                        return null
                    }
                    val indicator = LinePagerIndicator(context)
                    indicator.roundRadius = 2f.dpFloat
                    indicator.lineWidth = 18f.dpFloat
                    indicator.yOffset = 0f.dpFloat
                    indicator.lineHeight = 3f.dpFloat
                    indicator.mode = 2
                    if (context != null) {
                        indicator.setColors(
                            ContextCompat.getColor(
                                context,
                                ThemeColors.resolveColor(R.color.common_FF161718).first
                            )
                        )
                    }
                    return indicator
                }

                override fun getTitleView(
                    context: Context, index: Int
                ): IPagerTitleView {
                    return SearchTabTitleView(context).apply {
                        setNormalColorId(R.color.common_FF5E6267)
                        setSelectedColorId(R.color.common_FF191919)
                        paint.isFakeBoldText = true
                        text = tabList[index]
                        setPadding(10.dp, 0, 10.dp, 0)
                        // The size is given in pixels, converted from dp. Selected and deselected
                        // sizes are set to the same value, so the text does not change size when a
                        // tab is selected.
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, 18f.dpFloat)
                        if (AppSettings.dataKey107()) {
                            setSelectTextSize(16f.dpFloat)
                            setDeselectTextSize(16f.dpFloat)
                        } else {
                            setSelectTextSize(18f.dpFloat)
                            setDeselectTextSize(18f.dpFloat)
                        }
                        // Clicking a title only moves the pager; the selection then flows through
                        // onPageSelected.
                        setOnClickListener {
                            mViewBinding.vp.currentItem = index
                        }
                    }
                }
            }

        }
        mViewBinding.tabBar.navigator = commonNavigator
    }

    /**
     * The steps run in a set order. First the navigator is built and bound. Then the old adapter
     * is detached and state saving is turned off, and the pending state is cleared before the new
     * adapter is attached. With a single tab, the bar and divider are hidden.
     */
    private fun setChannel(activity: FragmentActivity) {
        initTabBar(activity)
        if (tabList.size > 1) {
            mViewBinding.tabBar.visibility = VISIBLE
            mViewBinding.vDivider.visibility = VISIBLE
        } else {
            mViewBinding.tabBar.visibility = GONE
            mViewBinding.vDivider.visibility = GONE
        }
        TabBarPagerBinder.bind(mViewBinding.tabBar, mViewBinding.vp)
        mViewBinding.vp.adapter = null
        mViewBinding.vp.isSaveEnabled = false
        activity.supportFragmentManager.popBackStack()
        mViewBinding.vp.apply {
            clearVP2PendingState(this)
            isUserInputEnabled = true
            // Keeps every page alive; with three tabs the limit is 3, so switching tabs does not
            // recreate result fragments.
            offscreenPageLimit= tabList.size
            this@apply.adapter = FragmentViewPagerAdapter(activity, fragments)
        }
        // Restores the last selected tab without animation. ViewPager2 clamps an index past the
        // end to the last page, so a stored 2 with only one tab opens page 0.
        mViewBinding.vp.setCurrentItem(
            SearchConfig.selectedTab, false
        )
        ViewPagerHelper.configure(mViewBinding.vp)
    }

    /**
     * Indexes the lateinit fragments list, so it may only run after the first doSearch has built
     * the pages.
     */
    fun appEnterBackground() {
        val fragment = fragments[mViewBinding.vp.currentItem]
        if (fragment is NovelSearchResultFragment) {
            fragment.handleRewardReturn()
        } else if (fragment is AudioBooksSearchResultFragment) {
            fragment.resetRewardState()
        }
    }

    override fun supportSkinTheme() = true

    fun isShowing(): Boolean {
        return visibility == VISIBLE
    }

    /**
     * Resetting the pager and posting a refresh happen only when the component was visible, so a
     * second dismiss does nothing there. Pages are notified whenever the component is initialized;
     * pages that are not SearchResultFragment are skipped.
     */
    fun dismiss() {
        if (visibility == VISIBLE) {
            visibility = GONE
            // Once initialized, this selection goes through onPageSelected, which sets
            // SearchConfig.selectedTab to 0 and posts a key-history event.
            mViewBinding.vp.setCurrentItem(0) //短剧
            SearchEvents.bus.observeRefresh().post(Any())
        }

        if (!initialized) return
        fragments.forEach {
            val fragment = it as? SearchResultFragment<*, *> ?: return@forEach
            fragment.onResultVisibilityChanged(false)
        }
    }

    fun show(activity: SearchActivity) {
        if (visibility == GONE) {
            visibility = VISIBLE
        }
        // Before the first search there are no pages, so the page-name update is skipped as well.
        if (!initialized) return
        fragments.forEach {
            val fragment = it as? SearchResultFragment<*, *> ?: return@forEach
            fragment.onResultVisibilityChanged(true)
        }
        activity.updatePageName(activity.getPageName())
    }

    fun doSearch(
        activity: FragmentActivity,
        keyWord: String,
        type: Int,
        isHotWord: Boolean,
        selectedTagIds: String?,
        tagNames: String? = null,
        offSiteBookSearchVo: BookSearchVo? = null,
        reserveBookSearchVo: BookSearchVo? = null
    ) {
        mViewModel?.keyWord = keyWord
        mViewModel?.type = type
        mViewModel?.isHotWord = isHotWord
        LogUtil.logDebug(
            "SearchActivity", "traceIdInSearchResultFusionComp = ${_traceIdInSearchResultFusionComp}"
        )
        // Pages are created only once; repeat searches reach them through bus events rather than
        // by rebuilding.
        if (initialized) {
            val theatreSearchResultFragment = fragments.firstOrNull { it is TheatreSearchResultFragment }
            // Edits the existing argument bundle in place. If the theatre fragment has no
            // arguments, nothing is stored.
            theatreSearchResultFragment?.arguments?.apply {
                putSerializable("offSiteBookSearchVo", offSiteBookSearchVo)
            }
            // 预约组件
            theatreSearchResultFragment?.arguments?.apply {
                putSerializable("reserveBookSearchVo", reserveBookSearchVo)
            }
            SearchEvents.bus.observeRefresh().post(Any())
            SearchEvents.bus.observeKeyClick().post(
                SearchKeyBean(
                    keyWord, type, isHotWord, SearchConfig.selectedTab, tagNames
                )
            )
        } else{
            // Each tab label is added together with its fragment, so the two lists stay the same
            // length and in the same order. The theatre tab is always page 0.
            tabList = mutableListOf()
            fragments = mutableListOf()
            tabList.add("短剧")
            fragments.add(TheatreSearchResultFragment().apply {
                arguments = Bundle().apply {
                    putString(TheatreSearchResultFragment.hashtagSourceKey, _hashtagSourceInSearchResult)
                    putString("keyWord", keyWord)
                    putSerializable("offSiteBookSearchVo", offSiteBookSearchVo)
                    putSerializable("reserveBookSearchVo", reserveBookSearchVo)
                    putInt("type", type)
                    putBoolean("isHotWord", isHotWord)
                    putString("tagIds", tagNames ?: "")
                    putString("trace",_traceIdInSearchResultFusionComp)
                }
            })
            // The audio tab is added only when the setting equals exactly 1.
            if (AppSettings.getAudioBook() == 1) {
                tabList.add("听书")
                fragments.add(AudioBooksSearchResultFragment().apply {
                    arguments = Bundle().apply {
                        putString("keyWord", keyWord)
                        putInt("type", type)
                    }
                })
            }
            if (AppSettings.entryKey261()) {
                tabList.add("小说")
                fragments.add(NovelSearchResultFragment())
            }
            // Runs before initialized becomes true, so the initial page selection posts no
            // key-history event.
            setChannel(activity)
            // For types 6 and 7, the first search also posts refresh and key-click events at once.
            // Other types rely only on the arguments placed in the new fragments.
            if (type == 6 || type == 7) {
                SearchEvents.bus.observeRefresh().post(Any())
                SearchEvents.bus.observeKeyClick().post(
                    SearchKeyBean(
                        keyWord, type, isHotWord, SearchConfig.selectedTab, tagNames
                    )
                )
            }
            initialized = true
        }

        // Applies in both branches, so every search with non-empty tag ids updates the theatre
        // page's searchResultName.
        if (!selectedTagIds.isNullOrEmpty()) {
            fragments.forEach {
                if (it is TheatreSearchResultFragment) {
                    it.searchResultName = selectedTagIds
                }
            }
        }
    }

    fun removeAllCells() {
    }

    fun getHashtagSource(): String {
        // Returns "" when the pages were never built, the current item is out of range, the
        // current page is not the theatre fragment, or its source is empty.
        if (::fragments.isInitialized && mViewBinding.vp.currentItem > -1 && mViewBinding.vp.currentItem < fragments.size) {
            val fragment = fragments[mViewBinding.vp.currentItem]
            val hashtagSource = (fragment as? TheatreSearchResultFragment)?.getHashtagSource()
            if (!hashtagSource.isNullOrEmpty()) {
                return hashtagSource.toString()
            }
        }

        return ""
    }

    fun setHashtagSourceInSearchResultFusionComp(hashtagSource: String) {
        _hashtagSourceInSearchResult = hashtagSource
    }

    fun setTraceIdInSearchResultFusionComp(traceId: String) {
        _traceIdInSearchResultFusionComp = traceId
    }

    /**
     * Builds the tracking name from the current page: a page reporting "X" yields "搜索结果页-X". Any
     * other case gives the bare "搜索结果页".
     */
    fun getPageName(): String {
        if (mViewBinding.vp.currentItem > -1 && mViewBinding.vp.currentItem < fragments.size) {
            val fragment = fragments[mViewBinding.vp.currentItem]
            (fragment as? PageNameProvider)?.getPageName()?.takeIf { it.isNotEmpty() }?.let {
                return "搜索结果页-${it}"
            }
        }
        return "搜索结果页"
    }

}
