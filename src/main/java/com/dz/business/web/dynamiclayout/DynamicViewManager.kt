package com.dz.business.web.dynamiclayout

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dz.business.base.ad.callback.AdSlotController
import com.dz.business.base.dynamiclayout.ViewNode
import com.dz.foundation.base.utils.DensityUtil
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.theme.ThemeMode

/**
 * Lays the native views a web page asks for (one ViewNode at a time, by name) over the page: each
 * goes into a "ScrollArea" layer over the root at its frame (in dp) and moves with the page's
 * scroll. Ad nodes ("GDTBusinessView") are handed to the ad controller, whose filled slots the
 * page's delegate binds back here.
 */
class DynamicViewManager(rootView: ViewGroup, private val callback: DynamicViewCallback) {
    var rootView: ViewGroup = rootView
        private set
    var pageName: String = ""
        private set
    var isSuspended = false
        private set
    var adController: AdSlotController? = null
        private set

    private var factory: WidgetFactory? = null
    private var scrollArea: FrameLayout? = null
    private val views = LinkedHashMap<String, Pair<View, ViewNode>>()
    private val slots = LinkedHashMap<String, View>()
    private val adNodes = LinkedHashMap<String, ViewNode>()
    private var scrollY = 0

    val slotViews: List<View>
        get() = slots.values.toList()

    fun setPageName(name: String) {
        pageName = name
        factory?.pageName = name
    }

    private fun factory(): WidgetFactory =
        factory ?: WidgetFactory(rootView.context, pageName).also { factory = it }

    private fun scrollArea(): FrameLayout {
        val area = scrollArea ?: FrameLayout(rootView.context).apply { tag = "ScrollArea" }.also { scrollArea = it }
        if (area.parent !== rootView) {
            (area.parent as? ViewGroup)?.removeView(area)
            rootView.addView(area, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        return area
    }

    /** Starts empty: every view of an earlier page is taken off and the scroll layer is laid. */
    fun prepare() {
        views.values.forEach { (view, _) -> (view.parent as? ViewGroup)?.removeView(view) }
        slots.values.forEach { (it.parent as? ViewGroup)?.removeView(it) }
        views.clear()
        slots.clear()
        adNodes.clear()
        isSuspended = false
        scrollArea()
    }

    fun initAdController(): AdSlotController? {
        adController = factory().getOrCreateAdCallback()
        return adController
    }

    fun addNode(node: ViewNode) {
        val name = node.name
        if (name.isNullOrEmpty()) {
            LogUtil.logError("DynamicViewManager", "$pageName node without name: $node")
            return
        }
        val shown = views[name]
        if (shown != null) {
            val view = shown.first
            views[name] = view to node
            view.layoutParams = layoutParamsFor(node)
            view.visibility = if (node.isHidden) View.GONE else View.VISIBLE
            callback.onViewUpdated(view, node)
            return
        }
        factory().createView(node, object : WidgetCallback {
            override fun onViewCreated(view: View, node: ViewNode) {
                view.visibility = if (node.isHidden) View.GONE else View.VISIBLE
                scrollArea().addView(view, layoutParamsFor(node))
                views[name] = view to node
                callback.onViewAdded(view, node)
            }

            override fun onError(e: Exception, node: ViewNode) {
                if (node.widget == "GDTBusinessView") {
                    adNodes[name] = node
                    adController?.refreshSlots("addNode", adNodes.values.toList())
                } else {
                    LogUtil.logError("DynamicViewManager", "$pageName ${node.widget}: ${e.message}")
                }
            }
        })
    }

    fun layoutParamsFor(node: ViewNode): FrameLayout.LayoutParams {
        val frame = node.frame
        fun px(dp: Float?): Int? = dp?.let { DensityUtil.dp(it) }
        return FrameLayout.LayoutParams(
            px(frame?.width) ?: ViewGroup.LayoutParams.WRAP_CONTENT,
            px(frame?.height) ?: ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            leftMargin = px(frame?.x) ?: 0
            topMargin = px(frame?.y) ?: 0
        }
    }

    fun findSlotView(name: String): View? = slots[name]

    fun bindView(name: String, view: View, node: ViewNode) {
        slots[name] = view
        adNodes[name] = node
    }

    fun clearSlot(name: String) {
        slots.remove(name)?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    fun setSlotHidden(name: String, hidden: Boolean) {
        slots[name]?.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    fun refreshSlot(node: ViewNode) {
        val name = node.name ?: return
        adNodes[name] = node
        slots[name]?.layoutParams = layoutParamsFor(node)
    }

    fun syncScroll(scrollY: Int, oldScrollY: Int) {
        this.scrollY = scrollY
        scrollArea?.translationY = -scrollY.toFloat()
    }

    fun setScrollOffset(offset: Int) = syncScroll(offset, scrollY)

    fun applyTheme(theme: ThemeMode) {
        views.values.forEach { (view, node) -> callback.onViewUpdated(view, node) }
    }

    /** Takes the layer off the root, keeping its views for resumeWithRoot. */
    fun detachViews() {
        scrollArea?.let { (it.parent as? ViewGroup)?.removeView(it) }
        isSuspended = true
    }

    /** Lays the kept views over a new root; true when ad slots are to be filled again. */
    fun resumeWithRoot(root: ViewGroup): Boolean {
        rootView = root
        isSuspended = false
        scrollArea()
        return adNodes.isNotEmpty()
    }

    fun destroy() {
        views.values.forEach { (view, node) -> callback.onViewRemoved(view, node) }
        detachViews()
        views.clear()
        slots.clear()
        adNodes.clear()
        factory?.resetAdCallback()
        adController = null
        scrollArea = null
    }

    private fun floatView(): View? = views.values.firstOrNull { it.second.widget == "TreasureBoxDynamicView" }?.first

    /** Where the treasure box stands on the page now, in px from the root's top-left. */
    fun getFloatTop(): Int? = floatView()?.let { it.top + (scrollArea?.translationY?.toInt() ?: 0) }

    fun getFloatLeft(): Int? = floatView()?.left
}
