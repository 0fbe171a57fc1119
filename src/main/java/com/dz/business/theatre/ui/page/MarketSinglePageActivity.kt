/*
 * Hosts one market channel-group page inside a container. initView sets the title from the route
 * intent or a default string, and initData asks the view model to load channel groups. Each
 * emission of theatreInfoLiveData goes to showTheatreFragment, which builds a
 * MarketSinglePageFragment from the first channel group plus routing fields and puts it in
 * flContainer, replacing any previous fragment. The remaining overrides surround framework
 * callbacks with monitoring hooks.
 */
package com.dz.business.theatre.ui.page

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.ui.BaseActivity
import com.dz.business.theatre.R
import com.dz.business.theatre.databinding.TheatreActivityMarketSinglePageBinding
import com.dz.business.theatre.refactor.network.bean.TheatreInfo
import com.dz.business.theatre.refactor.page.theatre.MarketSinglePageFragment
import com.dz.business.theatre.vm.MarketSinglePageVM
import com.dz.foundation.base.utils.LogUtil
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@NBSInstrumented
@SensorsDataIgnoreTrackAppViewScreen
class MarketSinglePageActivity :
    BaseActivity<TheatreActivityMarketSinglePageBinding, MarketSinglePageVM>() {

    override fun initData() {
        // The route intent may be null; here it is only logged.
        val routeIntent = mViewModel.routeIntent
        LogUtil.logDebug("MarketSinglePage",
            "initData, routeIntent=${routeIntent.toString()}")
        // The loaded data arrives through theatreInfoLiveData in subscribeObserver.
        mViewModel.loadChannelGroup()
    }

    override fun initListener() {
    }

    override fun initView() {
        val routeIntent = mViewModel.routeIntent
        // Falls back to the string resource when the route intent or its title is null.
        mViewBinding.layoutTitle.setTitle(
            routeIntent?.title ?: getString(R.string.theatre_market_single_page_title)
        )
    }

    override fun subscribeObserver(owner: LifecycleOwner) {
        mViewModel.theatreInfoLiveData.observe(owner) { theatreInfo ->
            LogUtil.logDebug("MarketSinglePage",
                "theatreInfoLD observed, channelGroupData.size=${theatreInfo.channelGroupData?.size}, columnData.size=${theatreInfo.columnData?.size}")
            // Every emission creates a new fragment and replaces the one currently shown.
            showTheatreFragment(theatreInfo)
        }
    }

    /**
     * Uses only the first channel group, so any other groups are ignored. A null or empty group
     * list aborts and leaves the container unchanged.
     */
    fun showTheatreFragment(theatreInfo: TheatreInfo) {
        // 从接口返回值中取第一个 channelGroup
        val channelGroup = theatreInfo.channelGroupData?.firstOrNull()
        if (channelGroup == null) {
            LogUtil.logDebug("MarketSinglePage", "showTheatreFragment: channelGroup is null, abort")
            return
        }
        LogUtil.logDebug("MarketSinglePage",
            "showTheatreFragment: channelGroup=${channelGroup.channelGroupName}, columnData.size=${theatreInfo.columnData?.size}")
        val fragment: Fragment = MarketSinglePageFragment()
        val bundle = Bundle()
        // The channel group is passed in serialized form inside the arguments bundle.
        bundle.putSerializable("channelGroup", channelGroup)
        bundle.putString("origin", "subnsc")
        // Uses the fixed label when the route intent or its title is null.
        bundle.putString("originName", mViewModel.routeIntent?.title ?: "排行榜")
        // The tier sources are stored as null when the route intent or the field is missing.
        bundle.putString(
            "firstTierPlaySource",
            mViewModel.routeIntent?.firstTierPlaySource
        )
        bundle.putString(
            "secondTierPlaySource",
            mViewModel.routeIntent?.secondTierPlaySource
        )
        bundle.putString(
            "thirdTierPlaySource",
            mViewModel.routeIntent?.thirdTierPlaySource
        )
        // channelId 缺失或无法解析时传 -1
        bundle.putLong(
            "startChannelId",
            mViewModel.routeIntent?.channelId?.toLongOrNull() ?: -1L
        )
        fragment.arguments = bundle
        // commitAllowingStateLoss lets the replacement go ahead even after the activity state has
        // been saved, in which case the change can be lost on restore.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flContainer, fragment)
            .commitAllowingStateLoss()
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

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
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

    override fun supportSkinTheme(): Boolean {
        return true
    }
}
