package com.dz.business.base.ad.callback

import android.app.Activity
import android.view.View
import com.dz.business.base.dynamiclayout.ViewNode
import com.dz.platform.ad.sky.SkyAd

/**
 * 广告位控制器接口
 *
 * 定义了广告位的基本操作方法，用于管理广告位的展示和状态
 */
interface AdSlotController {

    /**
     * 广告位渲染监听器接口
     */
    interface AdSlotListener {

        /**
         * Carries only the slot ID. The SkyAd itself comes through onSlotAdReady.
         */
        fun onAdShow(adSlotId: String)

        /**
         * skyAd is non-null here, whereas ReadySlot.feedAd may be null. A ready slot therefore
         * does not always hold an ad instance.
         */
        fun onSlotAdReady(
            adSlotId: String,
            skyAd: SkyAd?
        )

        /**
         * 当前可展示的广告位数据变更回调
         *
         * @param sequentialSlots 按节点顺序的广告位数据列表
         * @param added 新增的节点列表
         * @param removed 移除的节点列表
         */
        fun onSlotsChanged(
            sequentialSlots: MutableList<ReadySlot>,
            added: MutableList<ViewNode>,
            removed: MutableList<ViewNode>
        )

        /**
         * 广告已渲染回调
         *
         * @param adSlotId 广告位ID
         * @param ad 广告实例
         */
        fun onSlotRendered(
            adSlotId: String,
            ad: Map<String, Any>
        ) = onAdReward(adSlotId, ad)

        /** The slot's ad was watched to its reward; eventData goes back to the page. */
        fun onAdReward(slotName: String, eventData: Map<String, Any>)
    }

    /** The listener the slots report to. */
    val callback: AdSlotListener?

    /**
     * 绑定 Activity
     * 用于关联当前 Activity，使广告位能在正确的上下文中操作
     *
     * @param activity 要绑定的 Activity 实例
     */
    fun attachActivity(activity: Activity?)

    /**
     * 设置广告位是否可见
     */
    fun setVisible(needShow: Boolean)

    /**
     * 设置广告位渲染监听器
     *
     * 监听器将接收以下回调：
     * - [AdSlotListener.onSlotsChanged]: 当可展示的广告位数据变更时
     * - [AdSlotListener.onSlotRendered]: 当广告已渲染时
     *
     * @param listener 要设置的监听器实例
     */
    fun setSlotListener(listener: AdSlotListener?)

    /**
     * 渲染指定节点的广告位
     *
     * @param nodes 要渲染的节点列表，每个节点包含广告位配置信息
     */
    fun refreshSlots(trigger: String, adNodes: List<ViewNode>)

    /**
     * The parameter is named total, so callers pass a count rather than a single position.
     */
    fun setSlotIndex(total: Int)

    /**
     * 清除广告位
     */
    fun clear()

    /**
     * 重置广告位
     */
    fun reset()

    /**
     * 按当前节点重新整理广告位（trigger 为触发原因）
     */
    fun refreshCurrentSlots(trigger: String)

    /** The page's name for [refreshCurrentSlots]. */
    fun removeSlot(trigger: String) = refreshCurrentSlots(trigger)

    /**
     * Uses the same adSlotId key as removeSlot and the listener callbacks.
     */
    fun showSlot(adSlotId: String)

    /**
     * Uses the same adSlotId key as showSlot. The result is reported through AdSlotListener, since
     * nothing is returned.
     */
    fun loadSlot(adSlotId: String)


    /**
     * 表示一个已准备好展示的广告位
     *
     * @property nodeName 节点名称，用于标识广告位所属的分组或区域
     * @property adView 广告视图实例，包含实际的广告内容
     * @property node 当前广告位的节点元数据，说明展示的配置信息
     */
    data class ReadySlot(
        val nodeName: String,
        val adView: View,
        val node: ViewNode,
        val feedAd: SkyAd?
    )
}
