/*
 * Owns the per-page DynamicViewManager, which lays native dynamic views and ad slots over a shared
 * comp's root content view, and relays ad events back to the page's JS through TaskUtils native
 * callbacks. bindData must run first: it records the page name and comp, marks this delegate as
 * the comp's active one in temp data, and, when dataKey057 is off, suspends the previous delegate
 * and resumes a suspended manager. attachViewNode creates the manager lazily with
 * DynamicViewListener and multiAdListener. onSlotsChanged then mounts filled ad views into the
 * ScrollArea container and reports per-slot fill results. The visibility flag gates reward
 * callbacks, which queue while the page is hidden and are flushed in onPageShown.
 */
package com.dz.business.web.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.dz.business.base.ad.callback.AdSlotController
import com.dz.business.base.data.AppSettings
import com.dz.business.base.dynamiclayout.ViewNode
import com.dz.business.base.ui.component.BaseComp
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.web.dynamiclayout.DynamicViewCallback
import com.dz.business.web.dynamiclayout.DynamicViewManager
import com.dz.business.web.dynamiclayout.WidgetFactory
import com.dz.business.web.ui.compoent.TreasureTaskViewComp
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.theme.ThemeMode
import com.dz.platform.ad.sky.SkyAd

/**
 * 动态布局功能委托类（可复用）
 */
abstract class WelfareDynamicViewReuseDelegateBase<C :BaseComp>{
    /**
     * Set only by bindData and cleared only by destroy; release keeps it so the unfilled-slot
     * callbacks can still reach the page.
     */
    var comp: C? = null
        private set
    /**
     * Created lazily by attachViewNode; release and destroy both destroy and null it, so the next
     * attachViewNode builds a fresh manager.
     */
    var viewManager: DynamicViewManager? = null
        private set

    // ===== 页面可见性 =====
    private var isPageVisible = false
    // ===== 页面名称（由 bindData 设置）=====
    private var pageName: String = "未知"
    // ===== 待执行的JS回调 =====
    private val pendingJsCallbacks = mutableListOf<() -> Unit>()

    // 标记是否需要为某个或者几个坑位进行内容刷新
    private var preNeedRefresh = false
    /**
     * Answered on behalf of the dynamic layout through DynamicViewListener.canReuseViews.
     */
    abstract fun canReuseViews(): Boolean
    /**
     * Order matters: comp is stored before onBindComp runs, and the previous active delegate is
     * suspended before this one registers itself, so the comp's temp data ends up pointing at this
     * delegate. setPageName here only reaches a manager that already exists; a manager created
     * later gets the name in attachViewNode.
     */
    fun bindData(pageName: String, comp: C) {
        this.pageName = pageName
        viewManager?.setPageName(pageName)
        this.comp = comp
        // 通过 tempData 记录当前正在使用该 comp 的委托；若是其他委托，先让其断开
        val backupDynamicViewManager = comp.getTempData("key_active_dynamic_delegate")
                as WelfareDynamicViewReuseDelegateBase<*>?
        if (backupDynamicViewManager != null && backupDynamicViewManager != this@WelfareDynamicViewReuseDelegateBase) {
            LogUtil.logInfo("WelfareDynamicViewReuseDelegate", "bindData: suspend previous delegate, pageName=${backupDynamicViewManager.pageName}")
            // 非复用模式下挂起原委托的视图
            if (!AppSettings.instance.dataKey057()) {
                // The old manager's views are detached, and this comp's page is told that its ad
                // slots are unfilled.
                backupDynamicViewManager.suspend(comp)
            }
        }
        // 记录当前委托为该 comp 的活跃委托
        comp.putTempData("key_active_dynamic_delegate", this@WelfareDynamicViewReuseDelegateBase)
        onBindComp(comp)
        if (!AppSettings.instance.dataKey057()) {
            viewManager?.let {
                if (it.isSuspended) {
                    LogUtil.logInfo("WelfareDynamicViewReuseDelegate", "bindData: resuming suspended DynamicViewManager for $pageName")
                    // resumeWithRoot's result is kept until the next onSlotsChanged, which logs it
                    // and resets the flag.
                    preNeedRefresh = it.resumeWithRoot(comp.rootContentView)
                }
            }
        }
    }


    // 释放 viewManager，并通知页面广告坑位未填充
    fun release() {
        // The manager is destroyed first, then the page gets nativeAdFill with isFill=false and
        // multiNativeAdFill with an empty map; unlike destroy, comp stays bound.
        viewManager?.destroy()
        viewManager = null
        comp?.let { comp ->
            TaskUtils.instance.let {
                it.sendNativeCallbackMap(comp, "nativeAdFill", mapOf("isFill" to false))
                it.sendNativeCallbackMap(comp, "multiNativeAdFill", emptyMap<String, Boolean>())
            }
        }
    }

    /**
     * 销毁：清理截图缓存、待执行的JS回调和 viewManager
     */
    fun destroy() {
        // Screenshots are removed by the URL stored under screenUrlKey on each slot view, and
        // views without a String tag are skipped. This must run before the manager is destroyed
        // and nulled below.
        viewManager?.apply {
            slotViews?.forEach {
                val viewScreenshotName = it.getTag(WidgetFactory.screenUrlKey) as? String
                viewScreenshotName
                    ?.let {
                        // 页面销毁了，可以清了
                        ViewScreenshotManager.removeScreenshot(it,)
                    }
            }
        }
        // Queued reward callbacks are dropped, not run, so an award that was pending while the
        // page was hidden never reaches the page after destroy.
        pendingJsCallbacks.clear()
        viewManager?.destroy()
        viewManager = null
        comp = null
	}

    /**
     * 页面可见性的控制，不可见期间的JS回调延迟到页面可见时执行
     */
    fun onPageHidden() {
        isPageVisible = false
    }
    fun onPageShown() {
        isPageVisible = true
        // ✅ page visible，execute all JS callbacks
        if (pendingJsCallbacks.isNotEmpty()) {
            // The loop runs over a snapshot, so anything added to pendingJsCallbacks during the
            // callbacks does not disturb it, and callbacks run in the order they were queued.
            LogUtil.logDebug("WelfareDynamicViewReuseDelegate","页面可见，执行 ${pendingJsCallbacks.size} 个待执行 JS 回调")
            // 先复制一份再清空待执行列表
            val callbacksToExecute = pendingJsCallbacks.toList()
            // 清空待执行列表
            pendingJsCallbacks.clear()
            // 执行所有回调
            callbacksToExecute.forEach { callback ->
                callback()
            }
        }
        viewManager?.adController?.removeSlot("页面可见")

    }

    fun applyTheme(theme: ThemeMode) {
        viewManager?.applyTheme(theme)
    }

    /** The network changed: the ad slots are filled again under it. */
    fun onNetworkChanged(code: Int) {
        // The code is folded into the reason string; for example, code 1 gives "network1".
        viewManager?.adController?.refreshCurrentSlots("network$code")
    }

    fun setScrollOffset(offset: Int) {
        viewManager?.setScrollOffset(offset)
    }

    fun onPageResume() {
        // Only when isEnabled() holds is the ad controller's activity reset to null here.
        if(!isEnabled()) return
        viewManager?.apply {
            adController?.attachActivity(null)
        }
    }

    fun onActivityReuse(activity: Activity?) {
        // 如果卡布功能没有开启，直接不走该流程
        if(!isEnabled()) return
        // A null activity leaves the current attachment as it is, but the nativeView73 slot is
        // still cleared and removeSlot still runs.
        if (activity != null) {
            viewManager?.adController?.attachActivity(activity)
        }
        viewManager?.clearSlot("nativeView73")
        viewManager?.adController?.removeSlot("复用")
    }

    abstract fun onBindComp(comp: C)

    /** 收到来源为 NativeView 的 nativeScroll 回调 */
    abstract fun onNativeViewChanged(scrollOffset: Int)

    /** 宝箱任务 View 添加完成后的处理（子类可进行额外绑定）*/
    abstract fun onTreasureTaskViewAdded(view: TreasureTaskViewComp)

    /**
     * Called from another delegate's bindData with the comp being bound. Views are detached rather
     * than destroyed, so viewManager stays set and can later be resumed through bindData's
     * isSuspended check, while the page is told its slots are empty.
     */
    fun suspend(comp: BaseComp) {
        LogUtil.logInfo("WelfareDynamicViewReuseDelegate", "suspend: detaching views for $pageName")
        viewManager?.detachViews()
        TaskUtils.instance.sendNativeCallbackMap(comp, "nativeAdFill", mapOf("isFill" to false))
        TaskUtils.instance.sendNativeCallbackMap(comp, "multiNativeAdFill", emptyMap<String, Boolean>())
    }

    /**
     * 添加 viewNode，如果 viewManager 为空，则先创建
     */
    fun attachViewNode(activity: Activity?, viewNode: ViewNode) {
        // With no comp bound, or no root content view, the node is dropped after logging and no
        // manager is created.
        if (viewManager == null) {
            val rootContentView = comp?.rootContentView
            if (rootContentView == null) {
                LogUtil.logError("DynamicViewManager", "WebView根布局获取失败")
                return
            }
            // The manager is stored in the comp's temp data and in viewManager only after prepare
            // has run and the slot listener is set; setPageName is called before and after with
            // the same value.
            DynamicViewManager(rootContentView, dynamicViewListener).apply {
                prepare()
                setPageName(this@WelfareDynamicViewReuseDelegateBase.pageName)
                comp?.putTempData("DynamicViewManager", this)
                initAdController()?.setSlotListener(multiAdListener)
                viewManager = this
                setPageName(this@WelfareDynamicViewReuseDelegateBase.pageName)
            }
        }
        if (activity != null) {
            viewManager?.adController?.attachActivity(activity)
        }
        viewManager?.addNode(viewNode)
    }
    /**
     * One listener per delegate, created on first use, so every manager this delegate builds
     * reports to the same callback object.
     */
    val dynamicViewListener:DynamicViewCallback by lazy {
        DynamicViewListener(this)
    }

    /**
     * 设置广告相关的数据项
     */
    private val multiAdListener = object : AdSlotController.AdSlotListener {

        // The slot is reloaded at once; only the page callback waits. The closure reads comp when
        // it runs rather than when it is queued, and while the page is hidden it waits in
        // pendingJsCallbacks for onPageShown.
        override fun onAdReward(slotName: String, eventData: Map<String, Any>) {
            viewManager?.adController?.loadSlot(slotName)
            val jsCallback: () -> Unit = {
                comp?.let {
                    TaskUtils.instance.sendNativeCallbackMap(it, "nativeAdAward", eventData)
                }
            }
            if (isPageVisible) {
                jsCallback()
            } else {
                LogUtil.logDebug("WelfareDynamicViewReuseDelegate", "页面处于后台，延迟执行 nativeAdAward JS 回调")
                // ✅ 保存到待执行列表，等页面可见时执行
                pendingJsCallbacks.add(jsCallback)
            }
        }

        // nativeAdFill with isFill=true is sent before the slot view is looked up, so it goes out
        // even when the view or a non-blank URL is missing; in those cases no capture happens.
        // Otherwise the capture runs 300 ms later on the view's message queue.
        override fun onAdShow(slotName: String) {
            // 广告展示后，回调 nativeAdFill(isFill=true)
            comp?.let {
                TaskUtils.instance.sendNativeCallbackMap(it, "nativeAdFill", mapOf("isFill" to true))
            }
            // 广告展示后延迟截图
            viewManager?.apply {
                val adView = findSlotView(slotName) ?: return
                val viewScreenshotName = adView.getTag(WidgetFactory.screenUrlKey) as? String
                viewScreenshotName
                    ?.takeIf { it.isNotBlank() }
                    ?.let { screenUrl ->
                        adView.postDelayed({
                            ViewScreenshotManager
                                .captureScreenshot(adView, screenUrl,)
                        }, 300)
                    }
            }
        }

        override fun onSlotAdReady(slotName: String, mainSkyAd: SkyAd?) {
            LogUtil.logInfo("WelfareDynamicViewReuseDelegate", "广告坑位 $slotName 被点击")
        }

        /**
         * 处理填充成功/失败的坑位
         */
        override fun onSlotsChanged(readySlots: MutableList<AdSlotController.ReadySlot>, failedSlots: MutableList<ViewNode>, unchangedSlots: MutableList<ViewNode>) {
            // With no manager, nothing is reported to the page. slotMaps gets true for ready and
            // unchanged slots and false for failed ones, keyed by node name, and a name in several
            // lists keeps the last value written (ready, then failed, then unchanged). For
            // example, ready a, failed b, unchanged c gives {a=true, b=false, c=true}.
            val viewManager = viewManager ?: return
            // ✅ 单个广告坑位请求回调
            val slotMaps = mutableMapOf<String, Boolean>()

            // ✅ 处理填充成功的坑位
            readySlots.forEach { (nodeName, adView, viewNode, skyAd) ->
                slotMaps[nodeName] = true
                // The old slot content is cleared at once, but the new view is mounted later in
                // the posted block, so multiNativeAdFill is sent before the view is on screen.
                viewManager.clearSlot(nodeName)
                // 在主线程上执行view操作，确保线程安全
                viewManager.rootView.post {
                    // 查找"滚动容器"
                    val scrollContainer = viewManager.rootView.findViewWithTag<View>("ScrollArea") as? ViewGroup
                    // Without a view tagged ScrollArea the ad view is not mounted, although the
                    // slot has already been cleared and recorded as true.
                    if (scrollContainer == null) {
                        LogUtil.logError("WelfareDynamicViewReuseDelegate", "滚动容器未找到，无法添加广告坑位 $nodeName")
                        return@post
                    }
                    val layoutParams = viewManager.layoutParamsFor(viewNode)
                    // 如果该view已经有父view，先移除
                    (adView.parent as? ViewGroup)?.removeView(adView)
                    // 添加
                    adView.tag = nodeName
                    adView.setTag(WidgetFactory.nameKey, nodeName)
                    adView.setTag(WidgetFactory.dynamicAddKey, true)
                    adView.setTag(WidgetFactory.screenUrlKey, viewNode.screenshotUrl)
                    // Index 0 puts the ad view first in the scroll container. Removing it from its
                    // old parent above is required, because addView throws if the view still has a
                    // parent.
                    scrollContainer.addView(adView, 0, layoutParams)
                    viewManager.bindView(nodeName, adView, viewNode)
                    // 刷新广告展示
                    adView.invalidate()
                    // When dataKey056 is on, the ad view is given a fixed background color.
                    if (AppSettings.instance.dataKey056()) {
                        adView.setBackgroundColor(Color.parseColor("#6600CCCC"))
                    }
                    LogUtil.logInfo("WelfareDynamicViewReuseDelegate", "广告坑位 $nodeName 上屏完成")
                    // The slot is hidden when isAdDisabled() is true or the node is hidden. This is
                    // the same rule as the unchanged branch.
                    viewManager.setSlotHidden(nodeName, CommInfoUtil.isAdDisabled() || viewNode.isHidden)
                    // adController.clear runs in a later post and reads the delegate's viewManager
                    // at that time, which may be null by then.
                    adView.post {
                        this@WelfareDynamicViewReuseDelegateBase.viewManager?.adController?.clear()
                    }
                }
            }
            // ✅ 处理填充失败的坑位
            failedSlots.forEach { node ->
                val nodeName = node.name.takeIf { !it.isNullOrEmpty() }
                nodeName?.let {
                    LogUtil.logWarn("WelfareDynamicViewReuseDelegate", "广告坑位 $it 填充失败")
                    slotMaps[it] = false
                    this@WelfareDynamicViewReuseDelegateBase.viewManager?.clearSlot(it)
                    // Failed slots are cleared and hidden; nodes with null or empty names are
                    // skipped and are not reported.
                    this@WelfareDynamicViewReuseDelegateBase.viewManager?.setSlotHidden(it, true)
                }
            }
            // ✅ 处理状态未变的坑位
            unchangedSlots.forEach { node ->
                val nodeName = node.name.takeIf { !it.isNullOrEmpty() }
                nodeName?.let {
                    LogUtil.logDebug("WelfareDynamicViewReuseDelegate", "广告坑位 $it 状态未变")
                    slotMaps[it] = true
                    this@WelfareDynamicViewReuseDelegateBase.viewManager?.refreshSlot(node)
                    // 状态未变时复用广告，根据节点的hidden字段更新展示/隐藏状态
                    val shouldHide = !(!CommInfoUtil.isAdDisabled() && !node.isHidden)
                    this@WelfareDynamicViewReuseDelegateBase.viewManager?.setSlotHidden(it, shouldHide)
                }
            }
            // The flag set by bindData's resume is only logged and reset here; the slot handling
            // above does not read it.
            if (preNeedRefresh){
                LogUtil.logInfo("WelfareDynamicViewReuseDelegate","本次广告坑位状态变化由待执行刷新触发")
                preNeedRefresh = false
            }
            comp?.let {
                TaskUtils.instance.sendNativeCallbackMap(it, "multiNativeAdFill", slotMaps)
            }
        }
    }

    companion object {
        /**
         * Both conditions are required; onPageResume and onActivityReuse return early when this is
         * false.
         */
        fun isEnabled(): Boolean {
            return AppSettings.instance.dataKey057() && WebConfig.isNativeViewEnabled()
        }

        /** One delegate goes from page to page with the WebView they share (AB dynamic-view reuse). */
        fun isReuseEnabled(): Boolean = AppSettings.dynamicViewReuse
    }
}
