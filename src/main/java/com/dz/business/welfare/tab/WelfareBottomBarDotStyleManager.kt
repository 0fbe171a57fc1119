/*
 * Holds the welfare tab bubble state: the bubble config, the bubble currently shown, lock flags
 * and labels. updateBubbleData stores the config and then either builds a custom type-5 bubble
 * locally or asks the network for one. A successful fetch, like updateStyle, sets
 * showingBubbleData and posts welfareTabBubbleChanged so the tab redraws. getBubbleLabel turns the
 * type of the shown bubble into tab text, and startCountDown schedules the callback using the
 * interval in the config.
 */
package com.dz.business.welfare.tab

import android.os.CountDownTimer
import android.util.Log
import com.dz.business.base.data.bean.WelfareTabBubbleData
import com.dz.business.base.welfare.WelfareEvents
import com.dz.business.welfare.data.BubbleDataBean
import com.dz.business.welfare.network.WelfareNetWork
import com.dz.foundation.base.utils.LogUtil
import com.dz.foundation.network.onSuccess

object WelfareBottomBarDotStyleManager {
    private const val TAG = "WelfareBottomBarDotStyleManager"

    var bubbleLocked: Boolean = false
    var bubbleEnabled: Boolean = false
    var bubbleRequestType: Int? = null
    var welfareTabBubble: WelfareTabBubbleData? = null
        private set
    var bubbleShowingLock = false
    var showingBubbleData: BubbleDataBean? = null

    var newActivityLabel: String = "新活动"
    var treasureBoxLabel: String? = "开宝箱"

    private var bubbleCountDownTimer: CountDownTimer? = null

    fun bubbleDataRequest() {
        LogUtil.logDebug(TAG,
            "bubbleShowingLock = $bubbleShowingLock showingType = $showingBubbleData")
        LogUtil.logDebug(TAG, "bubbleDataRequest. , call stack:\n" + Log.getStackTraceString(Throwable()))
        // While a bubble is locked on screen, refreshing is allowed only when the bubble shown is
        // type 1.
        if (bubbleShowingLock && showingBubbleData?.bubbleType != 1) return

        // Type 5 in the list marks a custom text bubble, which updateBubbleData builds locally.
        if (welfareTabBubble?.bubbleList?.contains(5) == true) {
            // 自定义气泡 不请求网络
            return
        }
        LogUtil.logDebug(TAG,
            "welfareTabBubble bubbleData = $welfareTabBubble showingType = $showingBubbleData")
        val bubbleList = welfareTabBubble?.bubbleList
        if (bubbleList.isNullOrEmpty()) return
        WelfareNetWork.getInstance().fetchBubble().setBubbleConfig(
            welfareTabBubble,
            bubbleRequestType
        ).onSuccess { response ->
            response.data?.let { item ->
                LogUtil.logDebug(
                    TAG,
                    "welfareTabBubble item = $item "
                )
                // Only a non-null data payload replaces the bubble shown and posts the change. An
                // empty response leaves the current bubble in place.
                showingBubbleData = item
                WelfareEvents.getChannelInfoEvent().welfareTabBubbleChanged().post(Any())
            }
        }.doRequest()
    }

    fun clearTreasureBoxLabel() {
        treasureBoxLabel = null
    }

    fun clearTextBubble() {
        // Removing type 5 makes hasCustomBubble false, so later calls to bubbleDataRequest go to
        // the network.
        welfareTabBubble?.bubbleList?.removeAll { it == 5 }
    }

    fun getBubbleLabel(): String {
        // A null bubble or an unknown type gives an empty label.
        return when (showingBubbleData?.bubbleType) {
            1, 3 -> {
                // 金币
                "待领取金币"
            }

            5 -> {
                showingBubbleData?.bubbleText ?: ""
            }

            6 -> {
                // 签到
                "签到"
            }

            2 -> {
                "开宝箱"
            }

            4 -> {
                "待领取元"
            }

            else -> ""
        }
    }

    fun hasCustomBubble(): Boolean {
        return welfareTabBubble?.bubbleList?.contains(5) == true
    }

    fun updateBubbleData(data: WelfareTabBubbleData) {
        LogUtil.logDebug(TAG, "setBubbleDataFrom1150 data = $data  ")
        welfareTabBubble = data
        if (!hasCustomBubble()) {
            LogUtil.logDebug(TAG, "不是自定义气泡 请求服务端接口")
            bubbleDataRequest()
        } else {
            LogUtil.logDebug(TAG, "自定义气泡 不请求服务端接口")
            // The custom bubble is set without posting welfareTabBubbleChanged, unlike the network
            // and updateStyle paths.
            showingBubbleData = BubbleDataBean(5, data.bubbleText)
        }
    }

    /** Shows this bubble over the welfare tab (null: none, e.g. while the welfare page shows). */
    fun updateStyle(data: BubbleDataBean?) {
        showingBubbleData = data
        WelfareEvents.getChannelInfoEvent().welfareTabBubbleChanged().post(Any())
    }

    fun startCountDown(callback: () -> Unit) {
        if (welfareTabBubble == null) return
        // Cancels any running timer, so repeated calls leave only one countdown active.
        bubbleCountDownTimer?.cancel()
        // intervalTime is multiplied by 60, making the result seconds, and a missing value gives 5
        // seconds. For example, intervalTime=2 gives 120 s, so BubbleCountDownTimer receives
        // 120000 ms.
        val intervalTime = (welfareTabBubble?.intervalTime?.times(60)) ?: 5
        bubbleCountDownTimer = BubbleCountDownTimer(callback, intervalTime * 1000L).start()
    }
}
