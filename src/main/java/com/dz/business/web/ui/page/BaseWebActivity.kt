/*
 * Base for web pages that keeps the window title, the tracked page name and the page's JavaScript
 * in step with the activity lifecycle. A non-empty title from a BaseWebIntent fixes both the title
 * and pageName. Otherwise autoTitle lets the HTML title reported by the web view supply them and
 * trigger view tracking again. pageVisible follows onResume and onPause. Each resume also resumes
 * the web view and calls the page's pageShow function. Once pageName is known, each resume also
 * sends view-screen and page_view events. Going to the background calls viewDidDisappear in the
 * page.
 */
package com.dz.business.web.ui.page

import android.app.Activity
import androidx.databinding.ViewDataBinding
import com.dz.business.base.track.PageLoadTrackable
import com.dz.business.base.track.PageTracker
import com.dz.business.base.ui.BaseActivity
import com.dz.business.base.ui.component.WebViewComp
import com.dz.business.base.vm.PageVM
import com.dz.business.base.web.intent.BaseWebIntent
import com.dz.business.track.events.DzTrackEvents
import com.dz.business.track.trace.OmapNode
import com.dz.business.track.trace.QmapNode
import com.dz.business.track.tracker.SensorTracker
import com.dz.business.web.initWebView
import com.dz.business.web.util.TaskUtils
import com.dz.foundation.base.utils.AppLifecycleMonitor
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.router.RouteIntent

abstract class BaseWebActivity<VB : ViewDataBinding, VM : PageVM<out RouteIntent>> :
    BaseActivity<VB, VM>(), AppLifecycleMonitor.LifecycleCallback, PageLoadTrackable {
    /**
     * 页面是否可见
     */
    var pageVisible = false
    /**
     * Holds the last title reported by the web view. It is stored even when autoTitle is false and
     * the title does not replace the activity title.
     */
    private var htmlTitle: String = ""
    private var pageName: String = ""
    /**
     * While true, each web-page title becomes the activity title and pageName. initData clears it
     * when the intent carries a non-empty title.
     */
    var autoTitle = true

    init {
        initWebView()
    }

    abstract fun getWebView(): WebViewComp

    override fun getHtmlTitle(): String = htmlTitle

    override fun getPageName(): String = pageName.takeIf { it.isNotEmpty() } ?: ""

    /**
     * Automatic tracking is on only once a name is known, either from the intent or from an
     * automatic title.
     */
    override fun autoTrack(): Boolean = pageName.isNotEmpty()

    override fun getLoadState(): Int{
        return -1
    }

    override fun initData() {
        (routeIntent as? BaseWebIntent)?.title.let {
            if (it != null) {
                setActivityTitle(it)
                if (it.isNotEmpty()) {
                    pageName = it
                    autoTitle = false
                } else {
                    autoTitle = true
                }
            }
        }
    }

    override fun initListener() {
        getWebView().setWebTitleListener { title ->
            htmlTitle = title
            // A fixed intent title takes precedence: the HTML title is stored, but the page name
            // and tracking stay unchanged.
            if (!autoTitle) return@setWebTitleListener
            setActivityTitle(title)
            pageName = title
            // Renames the tracked page and sends the view-screen event again so it is recorded
            // under the new title.
            PageTracker.changePageName(title)
            SensorTracker.trackViewScreen2(this)
        }
    }

    override fun isPageVisible(): Boolean {
        return pageVisible
    }

    override fun onForeground(activity: Activity) {}

    override fun onBackground(activity: Activity) {
        val mapData = mutableMapOf<String, Any?>()
        // Tells the page that it is disappearing because the app went to the background. Errors
        // from the JS call are printed instead of thrown.
        mapData["enterBackground"] = true
        try{
            TaskUtils.callJsMethod(
                getWebView().webView,
                "viewDidDisappear",
                mapData
            )
        }catch (e :Throwable){
            e.printStackTrace()
        }
    }

    override fun onActivityActive(activeActivity: Activity) {}

    override fun onPause() {
        super.onPause()
        pageVisible = false
        try {
            getWebView().onPause()
        }catch (e :Throwable){
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Set first so isPageVisible is already true. All resume steps share one try, so a
            // failure in pageShow skips the page-view tracking that follows.
            pageVisible = true
            getWebView().onResume()
            pageShowCallBack()
            // Pages with no name yet are not counted. A later automatic title sends its own
            // view-screen event from the title listener.
            if (pageName.isNotEmpty()) {
                SensorTracker.trackViewScreen2(this)
                DzTrackEvents.get().hivePv().eventName("page_view").omap(OmapNode().apply {
                    pageName = this@BaseWebActivity.pageName
                }).qmap(QmapNode().apply {
                    eventType = "page_view"
                }).track()
            }
        }catch (e :Throwable){
            e.printStackTrace()
        }
    }

    open fun pageShowCallBack(){
        // Sends an empty parameter map. Subclasses can override this to pass more data or skip the
        // call.
        val mapData = mutableMapOf<String, Any?>()
        LogUtil.logDebug("BaseWebActivity","调用 pageshow params = $mapData")
        TaskUtils.callJsMethod(
            getWebView().webView,
            "pageShow",
            mapData
        )
    }

    companion object
}
