/*
 * Implements the X5 web view action listener for the welfare page. onPageFinished and
 * onReceivedTitle act on the fragment directly, and every other callback is forwarded to a
 * java.lang.reflect proxy whose InvocationHandler is WebListenerHandler. On page finish it sets
 * the splash scene on first launch, may notify page show, then stores a one-shot pending show
 * position before starting mall init.
 */
package com.dz.business.web.ui.page

import android.graphics.Bitmap
import android.net.Uri
import com.dz.business.base.BBaseMC
import com.dz.business.base.data.AppSettings
import com.dz.business.base.splash.OptSceneType
import com.dz.business.base.splash.SplashService
import com.dz.business.web.ui.compoent.WebViewX5Comp
import com.dz.foundation.base.utils.LogUtil
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import java.lang.reflect.Proxy

class WebListener(
    private val fragment: WelfareX5Fragment
) : WebViewX5Comp.X5ActionListener {

    /**
     * 使用 Dynamic Proxy 自动委托
     */
    private val delegate: WebViewX5Comp.X5ActionListener =
        Proxy.newProxyInstance(
            WebViewX5Comp.X5ActionListener::class.java.classLoader,
            arrayOf(WebViewX5Comp.X5ActionListener::class.java),
            WebListenerHandler
        ) as WebViewX5Comp.X5ActionListener


    override fun onPageFinished(url: String?) {
        // Runs the interface's default onPageFinished before the welfare-specific steps.
        super.onPageFinished(url)
        LogUtil.d(fragment.logTag, "福利页加载完成")

        if (SplashService.service?.isFirstLaunch() == true) {
            SplashService.service?.setSplashScene(OptSceneType.WelfarePage)
        }


        if(AppSettings.dataKey090()!=""){
            fragment.invokePageShow("loadFinish")
        }
        // The result is BBaseMC.sessionKey only when the page is full screen and policyAccepted is
        // true; otherwise it is empty.
        val pendingPosition = if (fragment.welfareVm.isFullScreen() && BBaseMC.policyAccepted) {
            // Clearing the flag makes this one-shot: the next onPageFinished yields empty unless
            // policyAccepted is set again.
            BBaseMC.policyAccepted = false
            BBaseMC.sessionKey
        } else ""
        LogUtil.d("挂件点击", "onPageFinished: isFullScreen=${fragment.welfareVm.isFullScreen()}, pendingShowPosition='$pendingPosition'")
        // Assigned on every load, so any earlier pending position is overwritten, even with empty.
        fragment.pendingShowPosition = pendingPosition


        // Mall init is skipped when the page is not visible.
        if (fragment.isPageVisible()) {
            fragment.triggerMallInit()
        }
    }

    /**
     * A null title is stored as an empty string.
     */
    override fun onReceivedTitle(title: String?) {
        fragment.htmlTitle = title ?: ""
    }

    // 其余方法委托给 Dynamic Proxy
    override fun onLoadStart(url: String?) = delegate.onLoadStart(url)
    override fun onSceneChanged(scene: String) = delegate.onSceneChanged(scene)
    override fun onPageDestroy() = delegate.onPageDestroy()
    /**
     * Return values here and for onShowFileChooser come from the proxy's handler.
     */
    override fun shouldOverrideUrl(url: String?) = delegate.shouldOverrideUrl(url)
    override fun onReceivedHttpError(statusCode: Int?, url: String?, description: String?, isForMainFrame: Boolean) =
        delegate.onReceivedHttpError(statusCode, url, description, isForMainFrame)
    override fun onReceivedIcon(url: String?, bitmap: Bitmap?) = delegate.onReceivedIcon(url, bitmap)
    override fun onShowFileChooser(uploadFileCallback: ValueCallback<Array<Uri?>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean =
        delegate.onShowFileChooser(uploadFileCallback, fileChooserParams)
    override fun onProgressChanged(newProgress: Int) = delegate.onProgressChanged(newProgress)
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) =
        delegate.onScrollChanged(l, t, oldl, oldt)

}
