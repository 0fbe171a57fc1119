/*
 * Provides a lucky-draw button panel that gets all its state from a caller-supplied callback.
 * `refresh` rebuilds the ad slot, the remaining-count label and the button image, and sets
 * `luckyDrawType`. The click handler then reads `luckyDrawType` to decide whether to act and what
 * to report. Until the first `refresh`, the type stays FREE, so an early click with `canDraw()`
 * true is sent as a free draw.
 */
package com.dz.business.web.ui.compoent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dz.business.track.tracker.Tracker
import com.dz.business.web.R
import com.dz.business.web.dynamiclayout.WidgetFactory
import com.dz.business.web.util.ViewScreenshotManager
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.ui.utils.click.ClickUtil
import org.json.JSONObject

/**
 * 老虎机抽奖组件.
 *
 * - 通过 [LuckyDrawCallback] 获取广告视图、剩余次数和 nextDrawType，
 *   根据 nextDrawType 与广告视图决定显示广告或免费抽奖按钮.
 * - 调用方在 [refresh] 前应把 LuckyDrawCallback 准备好.
 * - 点击抽奖时上报点击事件，并通过 [LuckyDrawCallback.onDrawRequested] 通知调用方.
 */
class SlotMachineLuckyDrawComp @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val adContainer: FrameLayout
    internal val tvLeftCount: TextView
    internal val ivLuckyDraw: ImageView
    private val groupLuckyDraw: View
    /**
     * Shown whenever `canDraw()` was false at the last `refresh`. Its empty click listener
     * consumes taps so they never reach the draw area beneath.
     */
    private val forceWaitingArea: View

    /**
     * Holds the ad view from the last `refresh`, re-parented into `adContainer`.
     */
    private var adView: View? = null
    private var luckyDrawType = LuckyDrawType.FREE

    var callback: LuckyDrawCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.web_slot_machine_lucky_draw_comp, this, true)
        adContainer = findViewById(R.id.adContainer)
        tvLeftCount = findViewById(R.id.tvLeftCount)
        ivLuckyDraw = findViewById(R.id.ivLuckyDraw)
        groupLuckyDraw = findViewById(R.id.groupLuckyDraw)
        forceWaitingArea = findViewById(R.id.forceWaitingArea)

        ClickUtil.setClickListener(forceWaitingArea) {
            // 拦截强制等待区域的点击事件，不向下传递
        }
        ClickUtil.setClickListener(findViewById<View>(R.id.areaLuckyDraw)) { view ->
            val cb = callback
            // Guards run in order: a missing callback or locked state stops the click, then
            // DISABLE stops it, before any visual change or tracking.
            if (cb == null || !cb.canDraw()) return@setClickListener
            if (luckyDrawType == LuckyDrawType.DISABLE) return@setClickListener
            if (luckyDrawType == LuckyDrawType.FREE ||
                luckyDrawType == LuckyDrawType.FREE_TEMPT
            ) {
                ivLuckyDraw.setImageResource(R.drawable.web_slot_machine_lucky_draw_free_pressed)
                tvLeftCount.visibility = View.GONE
                // Only FREE and FREE_TEMPT get the pressed image, the hidden count and the delayed
                // runnable. AD goes straight to tracking and notification.
                ivLuckyDraw.postDelayed(LuckyDrawRunnable(this), 100)
            }
            // Tracking is wrapped so that a failure there cannot prevent `onDrawRequested` from
            // running.
            runCatching {
                val params = JSONObject()
                params.put(
                    "ADBtnText",
                    if (luckyDrawType == LuckyDrawType.FREE_TEMPT) "无广告免费玩" else "赠送免费玩"
                )
                params.put("\$title", "福利页转动机")
                params.put("pageName", "主题页")
                Tracker.trackToSensor("\$AppClick", params)
            }
            // Reached for FREE, FREE_TEMPT and AD, because DISABLE has already returned.
            cb.onDrawRequested(luckyDrawType)
        }
    }

    /**
     * 根据回调提供的状态刷新按钮显示，并尝试截图.
     */
    fun refresh() {
        val cb = callback ?: return
        adView = cb.getAdView()
        // The container is cleared first so a previous ad view is dropped even when the callback
        // now returns null.
        adContainer.removeAllViews()
        adView?.let {
            runCatching {
                // A view can have only one parent, so it is detached before being added. Any
                // failure here is swallowed and leaves the container empty.
                val parent = it.parent as? ViewGroup
                parent?.removeView(it)
                adContainer.addView(it)
            }
        }
        // Negative counts are clamped to 0 and so fall into the DISABLE branch.
        val count = cb.getDrawCount().coerceAtLeast(0)
        if (count > 0) {
            tvLeftCount.visibility = View.VISIBLE
            tvLeftCount.text = "剩余${count}次"
        } else {
            tvLeftCount.visibility = View.GONE
        }

        val nextDrawType = cb.getNextDrawType()
        // Examples: a count of 0 gives DISABLE. A count of 3 with type 2 gives FREE whatever the
        // ad view. A count of 3 with type 1 and no ad view gives FREE_TEMPT. A count of 3 with
        // type 1 and an ad view gives AD, as does any other type value when an ad view exists.
        if (count <= 0) {
            adView?.visibility = View.GONE
            groupLuckyDraw.visibility = View.VISIBLE
            ivLuckyDraw.setImageResource(R.drawable.web_slot_machine_lucky_draw_disable)
            ivLuckyDraw.contentDescription = "明日再来"
            luckyDrawType = LuckyDrawType.DISABLE
        } else if (nextDrawType == 2 || adView == null) {
            adView?.visibility = View.GONE
            groupLuckyDraw.visibility = View.VISIBLE
            ivLuckyDraw.setImageResource(R.drawable.web_slot_machine_lucky_draw_free_normal)
            ivLuckyDraw.contentDescription = "免费抽奖"
            if (nextDrawType == 1) {
                LogUtil.logInfo("slot_machine", "预期广告抽奖，但广告View为null，降级为免费抽奖")
                luckyDrawType = LuckyDrawType.FREE_TEMPT
            } else {
                luckyDrawType = LuckyDrawType.FREE
            }
        } else {
            luckyDrawType = LuckyDrawType.AD
            groupLuckyDraw.visibility = View.GONE
            adView?.visibility = View.VISIBLE
        }
        LogUtil.logInfo(
            "slot_machine",
            "刷新抽奖按钮. drawCount: $count, nextDrawType: ${cb.getNextDrawType()}, hasAdView: ${adView != null}"
        )
        // A screenshot is taken only when this view carries a non-blank name tag under
        // `WidgetFactory.nameKey`. It runs 300 ms later, after the layout changes above have been
        // applied.
        val name = getTag(WidgetFactory.nameKey) as? String
        if (!name.isNullOrBlank()) {
            postDelayed({
                ViewScreenshotManager.captureScreenshot(
                    this,
                    name,
                )
            }, 300)
        }
        // `canDraw()` is read only here and in the click handler. A lock change between refreshes
        // does not show or hide the overlay until the next `refresh`.
        forceWaitingArea.visibility = if (cb.canDraw()) View.GONE else View.VISIBLE
    }


    /**
     * 抽奖回调.
     *
     * [getDrawCount]：剩余抽奖次数.
     * [getNextDrawType]：下一次抽奖类型.
     * [getAdView]：已缓存的广告 View(可能为 null).
     */
    interface LuckyDrawCallback {
        /**
         * 剩余抽奖次数.
         */
        fun getDrawCount(): Int

        /**
         * 下一次抽奖类型(1 为广告抽奖，2 为免费抽奖).
         */
        fun getNextDrawType(): Int

        /**
         * 已缓存的广告 View(可能为 null).
         */
        fun getAdView(): View?

        /**
         * 是否允许抽奖(被强制锁定时为 false).
         */
        fun canDraw(): Boolean

        /**
         * 用户点击抽奖时由组件通知，参数为当前的抽奖类型.
         */
        fun onDrawRequested(type: LuckyDrawType)
    }

    enum class LuckyDrawType {
        /**
         * 免费抽奖：可点击，触发 [LuckyDrawCallback.onDrawRequested]
         */
        FREE,

        /**
         * 广告抽奖：显示广告视图
         */
        AD,

        /**
         * 禁用：抽奖次数为 0，不可点击
         */
        DISABLE,

        /**
         * 预期广告抽奖但广告为null的降级为免费抽奖， 可点击，触发 [LuckyDrawCallback.onDrawRequested]
         */
        FREE_TEMPT,
    }
}
