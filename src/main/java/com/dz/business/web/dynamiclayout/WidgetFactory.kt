/*
 * Turns a ViewNode's widget string into a new Android view and reports the result through
 * WidgetCallback rather than a return value: onViewCreated for a built view, or onError for a
 * blank, deferred or unknown type or a failed build. The factory also holds at most one
 * AdSlotController at a time, created lazily for the page name and dropped by resetAdCallback. The
 * companion exposes the resource ids used as keyed view tags and reads a click listener stored
 * under one of them.
 */
package com.dz.business.web.dynamiclayout

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dz.business.base.ad.AdManager
import com.dz.business.base.ad.callback.AdSlotController
import com.dz.business.base.data.AppSettings
import com.dz.business.base.dynamiclayout.ViewNode
import com.dz.business.web.R
import com.dz.business.web.ui.compoent.SlotMachineLuckyDrawComp
import com.dz.business.web.ui.compoent.TreasureTaskViewComp

/**
 * Widget工厂，负责根据ViewNode创建对应的Android View
 */
class WidgetFactory(
    val context: Context,
    var pageName: String
) {
    /**
     * The slot is cached until resetAdCallback, and only this class can assign it.
     */
    var adCallback: AdSlotController? = null
        private set

    /**
     * 创建宝箱任务view。
     */
    private fun createTreasureTaskView(
        node: ViewNode
    ): TreasureTaskViewComp {
        // A Throwable from applyInfoToView is logged and swallowed, and the view is still
        // returned. Failures in node data therefore never reach callback.onError.
        val view = TreasureTaskViewComp(context)
        try {
            view.applyInfoToView(node)
        } catch (e: Throwable) {
            Log.e("WidgetFactory", "创建宝箱任务view失败", e)
        }
        return view
    }

    /**
     * 创建FrameLayout
     */
    private fun createFrameLayout(): FrameLayout {
        val frameLayout = FrameLayout(context)
        frameLayout.setBackgroundColor(Color.TRANSPARENT)
        return frameLayout
    }

    /**
     * 创建ImageView
     */
    private fun createImageView(node: ViewNode): ImageView {
        val imageView = ImageView(context)
        // The plain tag holds the node name. It is separate from the keyed tags defined in the
        // companion.
        imageView.tag = node.name
        return imageView
    }

    /**
     * 创建TextView
     */
    private fun createTextView(node: ViewNode): TextView {
        val textView = TextView(context)
        textView.tag = node.name
        return textView
    }

    /**
     * 根据给定的ViewNode创建对应的Android View
     *
     * @param node 配置数据（包含类型、约束、属性等）
     * @param callback 回调接口
     */
    fun createView(
        node: ViewNode,
        callback: WidgetCallback
    ) {
        val widget = node.widget
        // A null, empty or whitespace-only widget string is reported as an error before any view
        // is built.
        if (widget == null || widget.isBlank()) {
            callback.onError(IllegalArgumentException("Widget type is null or empty"), node)
            return
        }
        try {
            val view: View = when (widget) {
                "Frame" -> {
                    val container = createFrameLayout()
                    // When AppSettings.dataKey056() is true, the frame gets this fixed ARGB
                    // background instead of transparent.
                    if (AppSettings.dataKey056()) {
                        container.setBackgroundColor(Color.parseColor("#6600AA00"))
                    }
                    container
                }
                "Image" -> createImageView(node)
                "Text" -> createTextView(node)
                "GDTBusinessView" -> {
                    // 广告View由MultiActionRewardLoader管理，addView时机延后
                    callback.onError(
                        UnsupportedOperationException("GDTBusinessView is managed by MultiActionRewardLoader, addView is deferred"),
                        node
                    )
                    // Returns before onViewCreated, so callers that count every onError as a
                    // failure will count this type as one.
                    return
                }
                "TreasureBoxDynamicView"-> {
                    createTreasureTaskView(node)
                }
                "ForceLoginView" -> {
                    // ForceLoginView is a bare View with no content, tinted only under the same
                    // AppSettings check.
                    View(context).apply {
                        if (AppSettings.dataKey056()) {
                            setBackgroundColor(Color.parseColor("#660000FF"))
                        }
                    }
                }
                "TurningMachineView" -> {
                    SlotMachineLuckyDrawComp(context)
                }
                else -> {
                    callback.onError(
                        UnsupportedOperationException("Unsupported widget type: $widget"),
                        node
                    )
                    // Any other widget string is reported as unsupported, and no view is created.
                    return
                }
            }

            // This is reached only when a branch produced a view.
            callback.onViewCreated(view, node)
        } catch (e: Exception) {
            // Exceptions from view constructors or Color.parseColor are caught here. Throwables
            // that are not Exceptions are not caught in this method.
            Log.e("WidgetFactory", "Failed to create view for widget type: $widget", e)
            callback.onError(e, node)
        }
    }

    /**
     * 获取或创建AdCallback
     */
    fun getOrCreateAdCallback(): AdSlotController? {
        // If AdManager.get() or createAdSlot returns null, adCallback stays null and the next call
        // tries again.
        if (adCallback == null) {
            val adManager = AdManager.get()
            adCallback = adManager?.createAdSlot(context, pageName)
        }
        return adCallback
    }

    /**
     * 重置广告回调对象
     */
    fun resetAdCallback() {
        // The slot is reset before the reference is dropped, so the next getOrCreateAdCallback
        // builds a fresh one.
        adCallback?.reset()
        adCallback = null
    }

    companion object {
        /**
         * Tag Key用于存储click listener
         */
        private val KEY_CLICK_LISTENER = R.id.web_key_click_listener

        // 用于 tag 的 key 值（每个 Key 在 view 上的 tag 必须是唯一的）
        /**
         * 标记该 View 是否是动态添加或发生变化
         */
        private val KEY_IS_DYNAMIC_ADD = R.id.web_key_is_dynamic_add

        private val KEY_SCREEN_URL = R.id.web_key_screen_url


        private val KEY_NAME = R.id.web_key_name

        /**
         * Public getters expose only these three ids. The click-listener key stays private and is
         * read through getClickListener.
         */
        val dynamicAddKey: Int
            get() = KEY_IS_DYNAMIC_ADD
        val nameKey: Int
            get() = KEY_NAME
        val screenUrlKey: Int
            get() = KEY_SCREEN_URL

        fun getClickListener(view: View): View.OnClickListener? {
            // Gives null when the view has no tag under that key or the tag is not an
            // OnClickListener.
            return view.getTag(KEY_CLICK_LISTENER) as? View.OnClickListener
        }
    }
}
