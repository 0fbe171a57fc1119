/*
 * Connects a WebViewComp's web view to the dynamic view manager it gets from its base class.
 * Scroll changes go to the manager through the listener set in onBindComp, and native offset
 * changes scroll the web view back. Action callbacks, registered once per comp, release whichever
 * delegate is stored as active on that comp.
 */
package com.dz.business.web.util

import com.dz.business.base.ui.component.WebViewComp
import com.dz.business.base.ui.web.DzWebView
import com.dz.business.web.dynamiclayout.ScreenshotInterceptor
import com.dz.business.web.ui.compoent.TreasureTaskViewComp

/**
 * WebDynamicViewDelegate 是 Web 页面接入动态视图的委托。
 * <p>
 * 它将 WebView 的滚动同步给动态视图，并在 WebViewComp 的动作回调时
 * 释放该 Comp 上当前激活的委托。
 */
class WebDynamicViewDelegate :
  WelfareDynamicViewReuseDelegateBase<WebViewComp>() {
  /**
   * Held as a field so the same listener object is assigned on every bind; it forwards only
   * vertical positions and does nothing while viewManager is null.
   */
  private val scrollListener =
    object : DzWebView.ScrollListener {
      override fun onScrollChanged(
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
      ) {
        // 将页面滚动同步给动态视图
        viewManager?.syncScroll(scrollY, oldScrollY)
      }
    }

  /**
   * Gives each added treasure task view the currently bound comp as its runtime.
   */
  override fun onTreasureTaskViewAdded(view: TreasureTaskViewComp) {
    view.injectRuntime(comp)
  }

  /**
   * Reuse is allowed only while the page sits between its top and bottom: at the very top
   * canScrollVertically(-1) is false, so the result is false. It is also false with no comp or no
   * web view.
   */
  override fun canReuseViews(): Boolean {
    val w = comp?.getWebView() ?: return false
    // WebView 当前可同时向上和向下滚动
    val canUp = w.canScrollVertically(-1)
    return canUp && w.canScrollVertically(1)
  }

  /**
   * The offset is passed as both the new and the old scroll value.
   */
  override fun onNativeViewChanged(offset: Int) {
    // 将 WebView 内容滚动到指定位置，并同步给动态视图
    comp?.getWebView()?.scrollTo(0, offset)
    viewManager?.syncScroll(offset, offset)
  }

  /**
   * The listener is reassigned on every bind, but only when the web view is a DzWebView. The
   * "dynamicViewInit" temp flag keeps rebinds of the same comp from adding a second interceptor or
   * action listener.
   */
  override fun onBindComp(comp: WebViewComp) {
    // 为 WebView 设置滚动监听
    (comp.getWebView() as? DzWebView)?.scrollListener = scrollListener

    // 每个 Comp 只注册一次回调
    if (comp.getTempData("dynamicViewInit") == null) {
      comp.putTempData("dynamicViewInit", true)
      comp.addClientCallback(ScreenshotInterceptor())
      // 页面动作回调时释放当前激活的委托
      comp.addActionListener(ActiveDelegateCallback(comp))
    }
  }

  /**
   * URL change, scene change and page close all release the delegate stored on the comp under
   * "key_active_dynamic_delegate"; when nothing is stored, nothing happens.
   */
  class ActiveDelegateCallback(private val comp: WebViewComp) :
    WebViewComp.ActionListener {
    override fun onUrlChanged(url: String?) {
      (comp.getTempData("key_active_dynamic_delegate") as WelfareDynamicViewReuseDelegateBase<*>?)?.release()
    }

    override fun onSceneChanged(scene: String) {
      (comp.getTempData("key_active_dynamic_delegate") as WelfareDynamicViewReuseDelegateBase<*>?)?.release()
    }

    override fun onPageClosed() {
      (comp.getTempData("key_active_dynamic_delegate") as WelfareDynamicViewReuseDelegateBase<*>?)?.release()
    }
  }

  companion object {
    private var instance: WebDynamicViewDelegate? = null

    /**
     * With reuse enabled, the first call creates and caches one instance and later calls return
     * it; otherwise each call builds a new instance and leaves the cache untouched.
     */
    @JvmStatic
    fun obtain(): WebDynamicViewDelegate =
      if (!isReuseEnabled()) WebDynamicViewDelegate()
      else instance ?: WebDynamicViewDelegate().also { instance = it }
  }
}
