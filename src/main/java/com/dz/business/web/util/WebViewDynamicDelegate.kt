/*
 * Adapts the dynamic-view reuse base to an X5 WebView component. onBindComp adds a screenshot
 * interceptor and an action listener once per component. The listener releases the delegate stored
 * under key_active_dynamic_delegate on reload, url load or scene change, and passes scroll offsets
 * to that delegate's viewManager. Offsets coming from the native view are applied back to the
 * WebView scroll.
 */
package com.dz.business.web.util

import com.dz.business.web.dynamiclayout.ScreenshotInterceptorX5
import com.dz.business.web.ui.compoent.TreasureTaskViewComp
import com.dz.business.web.ui.compoent.WebViewX5Comp
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * 基于 X5 WebView 的动态视图复用委托：同步滚动位置，并在页面变化时释放当前激活的动态视图委托。
 */
class WebViewDynamicDelegate :
    WelfareDynamicViewReuseDelegateBase<WebViewX5Comp>() {

    override fun canReuseViews(): Boolean {
        val webView = comp?.webView ?: return false
        // Reuse holds only while the page is neither at its top nor at its bottom. Without a
        // component or WebView, the answer is false.
        return webView.canScrollVertically(-1) && webView.canScrollVertically(1)
    }

    override fun onBindComp(comp: WebViewX5Comp) {
        // The temp-data marker stops a repeated bind from adding duplicate callbacks.
        if (comp.getTempData("dynamicViewInit") == null) {
            comp.putTempData("dynamicViewInit", true)
            comp.addClientCallback(ScreenshotInterceptorX5())
            comp.addActionListener(WebViewActionListener(comp))
        }
    }

    override fun onTreasureTaskViewAdded(view: TreasureTaskViewComp) {
        view.injectRuntime(comp)
    }

    override fun onNativeViewChanged(offset: Int) {
        // Passes the same offset as both the new and the old value.
        comp?.webView?.scrollTo(0, offset)
        viewManager?.syncScroll(offset, offset)
    }

    // 未覆写的回调全部交给空实现的动态代理
    class WebViewActionListener(
        private val comp: WebViewX5Comp
    ) : WebViewX5Comp.X5ActionListener by Proxy.newProxyInstance(
        WebViewX5Comp.X5ActionListener::class.java.classLoader,
        arrayOf(WebViewX5Comp.X5ActionListener::class.java), NoOpInvocationHandler
    ) as WebViewX5Comp.X5ActionListener {

        /**
         * The delegate is looked up at call time, so the call acts on whichever delegate is active
         * then.
         */
        override fun onReload() {
            (comp.getTempData("key_active_dynamic_delegate")
                    as WelfareDynamicViewReuseDelegateBase<*>?)
                    ?.release()
        }

        override fun onLoadUrl(url: String?) {
            (comp.getTempData("key_active_dynamic_delegate")
                    as WelfareDynamicViewReuseDelegateBase<*>?)
                    ?.release()
        }

        override fun onSceneChanged(scene: String) {
            (comp.getTempData("key_active_dynamic_delegate")
                    as WelfareDynamicViewReuseDelegateBase<*>?)
                    ?.release()
        }

        /**
         * The new vertical offset goes first and the old one second.
         */
        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            (comp.getTempData("key_active_dynamic_delegate")
                    as WelfareDynamicViewReuseDelegateBase<*>?)
                    ?.viewManager
                    ?.syncScroll(t, oldt)
        }
    }

    /**
     * Receives every X5ActionListener method that WebViewActionListener does not override and does
     * nothing for it.
     */
    private object NoOpInvocationHandler : InvocationHandler {
        override fun invoke(obj: Any?, method: Method?, args: Array<out Any?>?) {
        }
    }

    companion object {
        private var instance: WebViewDynamicDelegate? = null

        @JvmStatic
        fun obtainInstance(): WebViewDynamicDelegate {
            // With reuse enabled, callers share one delegate; otherwise each call builds a new
            // one.
            return if (WelfareDynamicViewReuseDelegateBase.isReuseEnabled()) {
                if (instance == null) {
                    instance = WebViewDynamicDelegate()
                }
                instance!!
            } else {
                WebViewDynamicDelegate()
            }
        }
    }
}
