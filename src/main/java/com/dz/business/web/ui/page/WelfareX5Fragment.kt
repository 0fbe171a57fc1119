package com.dz.business.web.ui.page

import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dz.business.base.ui.BaseLazyFragment
import com.dz.business.base.track.PageLoadTrackable
import com.dz.business.base.web.WebMS
import com.dz.business.web.data.WebKv
import com.dz.business.web.databinding.WebWelfareFragmentBinding
import com.dz.business.web.interfaces.WebPageCallback
import com.dz.business.web.monitor.X5WelfareMonitor
import com.dz.business.web.ui.compoent.WebViewX5Comp
import com.dz.business.web.util.TaskUtils
import com.dz.business.web.util.WebConfig
import com.dz.business.web.vm.WelfareVM
import kotlinx.coroutines.launch
import unnamed.AppEvents

/**
 * The welfare task centre on the X5 core (WebService.getBaseFragment picks it when X5 is installed):
 * the welfare page in a WebViewX5Comp, with WebListener on its page events.
 */
class WelfareX5Fragment : WelfareWebBaseFragment<WebWelfareFragmentBinding, WelfareVM>(), PageLoadTrackable, WebPageCallback {

    val logTag = "WelfareX5Fragment"
    val welfareVm: WelfareVM
        get() = mViewModel
    var pendingShowPosition = ""
    @get:JvmName("currentHtmlTitle")
    var htmlTitle = ""
    var webViewComp: WebViewX5Comp? = null
        private set
    private var mallInitialized = false
    private var monitor: X5WelfareMonitor? = null

    override fun getPageLazyTag(): PageLazyTag = PageLazyTag.FRAGMENT_WELFARE

    override fun supportSkinTheme(): Boolean = true

    override fun initView() {
        val comp = WebConfig.createX5WebView(requireContext(), "welfare")
        comp.addActionListener(WebListener(this))
        mViewBinding.contentRoot.addView(
            comp, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        webViewComp = comp
        if (WebKv.welfareMonitorEnable) {
            monitor = X5WelfareMonitor(if (welfareVm.isFullScreen()) "二级-福利" else "首页-福利", lifecycleScope, mViewBinding.contentRoot, null)
                .apply { bindWebView(comp) }
        }
        welfareVm.resolveUrl()?.let { comp.loadUrl(welfareVm.buildWebUrl(it)) }
    }

    override fun initListener() {
        super.initListener()
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { ScreenshotRecorder(this@WelfareX5Fragment).record() }
        }
    }

    override fun initData() {}

    override fun onPageVisibilityChanged(isVisible: Boolean) {
        super.onPageVisibilityChanged(isVisible)
        if (isVisible && isContentLoaded()) {
            welfareVm.preLoadEnabled = false
            invokePageShow("viewDidAppear")
            triggerMallInit()
        }
    }

    /** Tells the page it is shown (the scene says why). */
    fun invokePageShow(scene: String) {
        webViewComp?.let { TaskUtils.callJsWithMap(it, "pageShow", mapOf("scene" to scene)) }
    }

    /** The welfare mall's lazy start, once per page. */
    fun triggerMallInit() {
        if (mallInitialized) return
        mallInitialized = true
        AppEvents.get().observePageLazyTag().post(PageLazyTag.FRAGMENT_WELFARE_WALL)
    }

    /** Preload: the web content loads with the page's view, before the tab is opened. */
    fun setPendingPreload(pending: Boolean) {
        if (pending) setLazyLoadEnabled(false)
    }

    fun startPreload(preload: Boolean) = setPendingPreload(preload)

    override fun onPageLeave(isBack: Boolean, leave: (Boolean) -> Unit): Boolean {
        val comp = webViewComp
        if (comp?.handler != null) {
            WebMS.get()?.showRetainDialog(isBack, comp, { leave(true) }, { leave(false) }, 1)
            return false
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        webViewComp?.onResume()
    }

    override fun onPause() {
        super.onPause()
        webViewComp?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        monitor?.reset("destroy")
        webViewComp?.destroy()
        webViewComp = null
    }

    override fun isPageVisible(): Boolean = isFragmentVisible()

    override fun getLoadState(): Int = monitor?.loadState ?: -1

    override fun getHtmlTitle(): String = htmlTitle

    override fun getPageId(): String = "welfare_center_tab"
}
