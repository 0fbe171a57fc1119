/*
 * Shows a tabbed ranking screen. initData asks the view model for the first load. The observer on
 * rankLiveData stores the returned channel list and, when it is non-empty, rebuilds one fragment
 * per channel along with the pager adapter and the tab bar. channelList is shared state: the tab
 * adapter, the tab click handlers and the screen tracking all index into it, so it must be
 * assigned before setupPager runs. isPageReady stops the page-change callback from tracking the
 * programmatic jump to the default tab, and a main-thread post turns it back on. The lifecycle
 * overrides wrap their super calls in monitoring hooks, and onResume also sends a screen-view
 * event.
 */
package com.dz.business.theatre.ui.page

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.dz.business.base.track.PageTracker
import com.dz.business.base.ui.BaseActivity
import com.dz.business.base.ui.component.status.StatusComponent
import com.dz.business.theatre.R
import com.dz.business.theatre.databinding.TheatreActivityBookRankBinding
import com.dz.business.theatre.refactor.adapter.FragmentStateViewPagerAdapter
import com.dz.business.theatre.refactor.network.bean.BookRankRespBean
import com.dz.business.theatre.refactor.network.bean.RankChannelVo
import com.dz.business.theatre.ui.fragment.BookRankFragment
import com.dz.business.theatre.vm.BookRankVM
import com.dz.business.track.tracker.SensorTracker
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.ui.theme.setThemeBackground
import com.dz.foundation.ui.view.tabbar.TabBarPagerBinder
import com.dz.foundation.ui.view.tabbar.commonnavigator.CommonNavigator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.CommonNavigatorAdapter
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerIndicator
import com.dz.foundation.ui.view.tabbar.commonnavigator.abs.IPagerTitleView
import com.dz.foundation.ui.view.tabbar.commonnavigator.titles.TextSizeTransitionPagerTitleView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.json.JSONObject

@NBSInstrumented
@SensorsDataIgnoreTrackAppViewScreen
class BookRankActivity : BaseActivity<TheatreActivityBookRankBinding, BookRankVM>() {

    /**
     * Kept so onDestroy can release it. Each setupPager call replaces it with a new adapter over
     * the rebuilt fragment list.
     */
    var pagerAdapter: FragmentStateViewPagerAdapter? = null
    /**
     * False while setupPager moves the pager to its default tab. This keeps onPageSelected from
     * sending a tab screen event for that jump. It becomes true in a post that runs after the
     * jump.
     */
    var isPageReady = false
    /**
     * Holds one BookRankFragment per channel, aligned by index with channelList. It is cleared and
     * refilled on every setupPager call.
     */
    val fragments = mutableListOf<Fragment>()
    /**
     * Holds the latest channels from rankLiveData and stays empty until the first emission. A null
     * list in the response is stored as empty.
     */
    var channelList: List<RankChannelVo> = emptyList()

    fun getVm(): BookRankVM {
        return mViewModel
    }

    override fun initData() {
        // Starts the first load. The result arrives through rankLiveData in subscribeObserver.
        mViewModel.loadFirst()
    }

    override fun initListener() {
        mViewBinding.vp.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Ignores selections made during setup, including the forced move to defaultIndex,
                // so only later tab changes are tracked.
                if (!isPageReady) return
                trackTabScreen(position)
            }
        })
    }

    override fun initView() {
        SensorTracker.ignoreView(mViewBinding.tabBar)
    }

    override fun initStatusComponent(): StatusComponent {
        return StatusComponent.create(this).bellow(mViewBinding.top)
    }

    override fun subscribeObserver(owner: LifecycleOwner) {
        mViewModel.rankLiveData.observe(owner) { data: BookRankRespBean ->
            channelList = data.rankChannelVoList ?: emptyList()
            // An empty or missing list leaves any existing pager and tabs as they were instead of
            // clearing them.
            if (channelList.isNotEmpty()) {
                setupPager()
            }
        }
    }

    /**
     * Rebuilds the fragments, adapter and tab bar from channelList on every non-empty emission. It
     * assumes channelList has already been updated.
     */
    fun setupPager() {
        fragments.clear()
        // Each fragment receives only its tab index, not the channel object.
        channelList.forEachIndexed { index, _ ->
            fragments.add(BookRankFragment.createWithTabIndex(index))
        }

        pagerAdapter = FragmentStateViewPagerAdapter(this, fragments)
        mViewBinding.vp.adapter = pagerAdapter

        // indexOfFirst returns -1 when no channel has isDefault == 1, and coerceAtLeast turns that
        // into 0. For example, flags [0,1,0] give 1, while [0,0] give -1, which becomes 0.
        val defaultIndex = channelList.indexOfFirst { it.isDefault == 1 }.coerceAtLeast(0)
        initTabBar()
        // Binding happens after the navigator is set, so the tab bar and the pager follow each
        // other's position.
        TabBarPagerBinder.bind(mViewBinding.tabBar, mViewBinding.vp)
        // The flag is reset before setCurrentItem so that the callback ignores the jump. The post
        // re-enables it only after the current main-thread work has finished.
        isPageReady = false
        mViewBinding.vp.setCurrentItem(defaultIndex, false)
        mViewBinding.vp.post { isPageReady = true }
    }

    /**
     * The count and titles read channelList each time the navigator asks for them, so the
     * navigator must be built after channelList is set.
     */
    fun initTabBar() {
        val navigator = CommonNavigator(this)
        val navigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return channelList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = TextSizeTransitionPagerTitleView(context).apply {
                    // A null title is shown as an empty label.
                    text = channelList[index].title ?: ""
                    normalColorId = R.color.common_FF191919
                    selectedColorId = R.color.common_FFE1442E
                    // The selected and deselected sizes are both 14dp, so the text size does not
                    // change between states.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(14f))
                    selectTextSize = DensityUtil.dp2px(14f)
                    deselectTextSize = DensityUtil.dp2px(14f)
                    setPadding(
                        DensityUtil.dp2px(13.5f).toInt(),
                        0,
                        DensityUtil.dp2px(13.5f).toInt(),
                        0
                    )
                    paint.isFakeBoldText = false
                    setThemeBackground(
                        this,
                        R.drawable.theatre_rank_channel_tab_bg,
                        R.drawable.theatre_rank_channel_tab_bg_dz_night_theme,
                    )
                    // The click first sends an AppClick event and then switches the pager. The
                    // resulting onPageSelected then sends a screen event as well, once isPageReady
                    // is true.
                    setOnClickListener(object : View.OnClickListener {
                        @SensorsDataInstrumented
                        override fun onClick(clickedView: View) {
                            NBSActionInstrumentation.onClickEventEnter(clickedView)
                            // Wrapped so that a failure while building the event cannot stop the
                            // tab switch below.
                            runCatching {
                                JSONObject().run {
                                    put("\$element_content", channelList[index].title)
                                    put("\$element_type", "flutter_tabbar")
                                    put("\$screen_name", "全部榜单页面")
                                    put("\$title", "全部榜单")
                                    PageTracker.trackEvent("\$AppClick", this)
                                }
                            }
                            mViewBinding.vp.currentItem = index
                            NBSActionInstrumentation.onClickEventExit()
                            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
                        }
                    })
                    SensorTracker.ignoreView(this)
                }
                // Wraps the title in margins while delegating every IPagerTitleView call to
                // titleView, so the navigator's selection changes reach the inner text view.
                val container = object : FrameLayout(context), IPagerTitleView by titleView {
                    init {
                        addView(
                            titleView, FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
                            ).apply {
                                topMargin = DensityUtil.dp2px(12f).toInt()
                                bottomMargin = DensityUtil.dp2px(8f).toInt()
                                leftMargin = DensityUtil.dp2px(4f).toInt()
                                rightMargin = DensityUtil.dp2px(4f).toInt()
                            }
                        )
                    }
                }
                SensorTracker.ignoreView(container)
                return container
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // No indicator is drawn; selection is shown only by the title colors and
                // background.
                return null
            }
        }
        navigator.adapter = navigatorAdapter
        // Aligns the tabs to the start edge. The safe call skips this if the title container is
        // not yet available.
        navigator.titleContainer?.gravity = Gravity.START
        mViewBinding.tabBar.setNavigator(navigator)
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        // Sends a screen-view event on every resume, including when the user returns from another
        // screen.
        runCatching {
            JSONObject().run {
                put("\$screen_name", "全部榜单页面")
                put("\$title", "全部榜单")
                put("\$referrer_title", PageTracker.getPreviousPageName())
                PageTracker.trackEvent("\$AppViewScreen", this)
            }
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun supportSkinTheme(): Boolean {
        return true
    }

    fun trackTabScreen(position: Int) {
        // A position outside channelList, or a channel with a null title, sends no event.
        val title = channelList.getOrNull(position)?.title ?: return
        runCatching {
            JSONObject().run {
                put("\$screen_name", "全部榜单页面")
                put("\$title", title)
                put("\$referrer_title", PageTracker.getPreviousPageName())
                PageTracker.trackEvent("\$AppViewScreen", this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the adapter from the pager; any exception from doing so is ignored.
        runCatching { mViewBinding.vp.adapter = null }
        pagerAdapter = null
    }

    /**
     * This override and the lifecycle overrides below only surround the super call with monitoring
     * hooks.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
