/*
 * Hosts the secondary welfare page as a full-screen activity that shows one fragment in
 * R.id.fl_root and passes tracking, page identity and back handling to that fragment. On first
 * creation onCreate picks a fragment and gives it the url from the view model plus isFullScreen;
 * after recreation it recovers the fragment from the container instead. A true visibleEvent from
 * WebEvents swaps in a fresh fragment. initView locks the bottom-bar bubble and posts the open
 * event, and onDestroy cancels the preloaded ad, unlocks the bubble and posts the close event, so
 * the two calls pair up over the activity's life.
 */
package com.dz.business.web.ui.page

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.lifecycle.LifecycleOwner
import com.dz.business.base.ad.AdManager
import com.dz.business.base.data.AppSettings
import com.dz.business.base.track.PageLoadTrackable
import com.dz.business.base.track.PageNameProvider
import com.dz.business.base.ui.BaseActivity
import com.dz.business.base.ui.BaseFragment
import com.dz.business.base.web.WebEvents
import com.dz.business.base.web.WebService
import com.dz.business.base.welfare.WelfareEvents
import com.dz.business.base.welfare.WelfareService
import com.dz.business.web.R
import com.dz.business.web.databinding.WebWelfareActivityBinding
import com.dz.business.web.util.WebCacheUtil
import com.dz.business.web.util.WelfareRVHelper
import com.dz.business.web.vm.WebSource
import com.dz.business.web.vm.WelfareActivityVM
import com.dz.business.welfare.tab.WelfareBottomBarDotStyleManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.platform.common.base.ui.PageIdProvider
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import org.json.JSONObject

/**
 * 领福利页面
 */
@NBSInstrumented
@SensorsDataIgnoreTrackAppViewScreen
class WelfareActivity :
    BaseActivity<WebWelfareActivityBinding, WelfareActivityVM>(), PageLoadTrackable {

    // 当前页面中展示的 Fragment
    private var currentFragment: BaseFragment<*, *>? = null
    /**
     * Assigned from mViewModel in initView; while it is null, fragments get no url argument and
     * PageSource is tracked as null.
     */
    private var welfareParams: WebSource? = null

    override fun getLoadState(): Int {
        // Returns -1 when there is no current fragment or it is not PageLoadTrackable.
        return (currentFragment as? PageLoadTrackable)?.getLoadState()
            ?: -1
    }

    override fun getHtmlTitle(): String {
        return (currentFragment as? PageLoadTrackable)?.getHtmlTitle() ?: super.getPageName().orEmpty()
    }

    override fun getPageId(): String {
        // The safe call yields null when the fragment is not a PageIdProvider, and string
        // concatenation then gives "welfare/null".
        return "welfare/" + (currentFragment as? PageIdProvider)?.getPageId()
    }

    override fun getPageName(): String {
        return (currentFragment as? PageNameProvider)?.getPageName() ?: "福利"
    }

    override fun getScreenUrl(): String {
        return currentFragment?.className ?: super.getScreenUrl().orEmpty()
    }

    override fun getTrackProperties(): JSONObject {
        val properties = super.getTrackProperties()
        properties.put("PageSource", welfareParams?.getSource())
        properties.put("ReuseCrossPage", AppSettings.instance.getReuseCrossPage())

        // Records the same value getLoadState returns, so it is -1 without a trackable fragment.
        properties.put("code", getLoadState())
        return properties
    }

    override fun initData() {
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        immersionBar.transparentStatusBar()
            .fitsSystemWindows(false).init();
    }

    override fun initListener() {
    }

    override fun initView() {
        welfareParams = mViewModel
        // Stays true for as long as this page lives; onDestroy sets it back to false.
        WelfareBottomBarDotStyleManager.bubbleLocked = true
        WelfareEvents.instance.secondaryPageOpenEvent.post(Any())
    }

    override fun isPageVisible(): Boolean {
        return (currentFragment as? PageLoadTrackable)?.isPageVisible() ?: false
    }

    override fun onBackPressAction() {
        // A false result from handleBack returns without finishing, leaving the finish lambda to
        // handleBack. If WebService.instance is null, null == false is false, so the code falls
        // through and the activity finishes just as when handleBack returns true.
        if (WebService.instance?.handleBack(currentFragment) { finish() } == false) {
            return
        }
        finish()
        return
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {// 第一次进入页面，避免重复加载
            val fragment: BaseFragment<*, *> =
                if (WelfareService.instance?.isEnabled() == true) {
                    WelfareTabFragment()
                } else {
                    WebService.instance?.getBaseFragment() ?: WelfareFragment()
                }
            fragment.arguments = Bundle().apply {
                // The url argument is only put when the view model gives a non-null url;
                // isFullScreen is always true.
                welfareParams?.getUrl()?.let { putString("url", it) }
                putBoolean("isFullScreen", true)
            }
            currentFragment = fragment
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fl_root, fragment)
                addToBackStack(null)
                commit()
            }
        } else {
            // After recreation the fragment manager has already restored the fragment, so only the
            // reference is recovered; the cast gives null if the container holds something else.
            currentFragment = supportFragmentManager.findFragmentById(R.id.fl_root) as? BaseFragment<*, *>
        }
        LogUtil.logInfo("WelfareRVHelper", "启动二级福利页")
        NBSAppInstrumentation.activityCreateEndIns();
    }

    override fun onDestroy() {
        super.onDestroy()
        WebCacheUtil.onActivityDestroyed(this)
        LogUtil.logDebug(
            "ad_load_with_preload",
            "二级福利页退出 取消广告预加载 " + WelfareRVHelper.getPreloadAdId()
        )
        // Only a non-null preload id is cancelled, passed as a one-element list.
        WelfareRVHelper.getPreloadAdId()?.let {
            AdManager.get()?.cancelPreloadAd(listOf(it))
        }
        WelfareBottomBarDotStyleManager.bubbleLocked = false
        WelfareEvents.instance.secondaryPageCloseEvent.post(Any())
        LogUtil.logInfo("WelfareRVHelper", "关闭二级福利页")
    }

    override fun subscribeEvent(lifecycleOwner: LifecycleOwner, lifecycleTag: String) {
        super.subscribeEvent(lifecycleOwner, lifecycleTag)
        WebEvents.webEvents.visibleEvent.observe(lifecycleOwner) {
            // Comparing with true skips both false and null values.
            if (it == true) {
                val fragment: BaseFragment<*, *> =
                    WebService.instance?.getBaseFragment() ?: WelfareX5Fragment()
                fragment.arguments = Bundle().apply {
                    welfareParams?.getUrl()?.let { url -> putString("url", url) }
                    putBoolean("isFullScreen", true)
                }
                currentFragment = fragment
                supportFragmentManager.beginTransaction().apply {
                    // Unlike onCreate, this replace is not added to the back stack.
                    replace(R.id.fl_root, fragment)
                    commit()
                }
            }
        }
    }

    override fun autoTrack() = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Reports the touch to the NBS agent before normal dispatch, whose result is returned
        // unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        // The begin and end calls bracket super.onRestart; onResume and onStart follow the same
        // pattern.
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
        // Unlike the other lifecycle hooks, the stop is reported once, before super.onStop runs.
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    override fun supportSkinTheme() = true

}
