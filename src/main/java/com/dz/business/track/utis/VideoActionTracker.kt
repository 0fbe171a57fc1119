/*
 * Reports two kinds of user video actions as app-click tracking events: a long press, tagged with
 * the ninth of the view that was pressed, and a screenshot or screen recording. Both build the
 * event through the same DzTrackEvents.adClose().appClick() chain. Both share the BookID,
 * ChaptersNum and NewOrOldBook parameters, with the new-book flag sent as 真 or 假. Each call tracks
 * one event at once and keeps no state.
 */
package com.dz.business.track.utis

import android.view.MotionEvent
import android.view.View
import com.dz.business.track.base.addParam
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.base.utils.LogUtil

/**
 * 视频操作埋点上报（长按手势、截屏/录屏）
 * 统一管理长按手势和视频捕获相关的埋点事件上报逻辑
 */
object VideoActionTracker {
    private const val TAG = "UserVideoActionPerformance"

    /**
     * 上报长按位置事件
     * 包含长按位置分区、内容、图书信息等
     *
     * @param view 长按事件发生的视图
     * @param e 触摸事件
     * @param content 长按内容描述
     * @param bookId 图书ID
     * @param chaptersNum 图书总集数
     * @param isNewBook 是否为新书
     */
    fun reportLongPressGesture(
        view: View,
        e: MotionEvent,
        content: String?,
        bookId: String?,
        chaptersNum: Int?,
        isNewBook: Boolean
    ) {
        val x = e.x
        val y = e.y

        // 划分 9 区域
        val width = view.width
        val height = view.height

        // 3 行 3 列区域
        val col = (x / (width / 3f)).toInt().coerceIn(0, 2)
        val row = (y / (height / 3f)).toInt().coerceIn(0, 2)

        // Row comes first, so (1, 2) means the middle row and right column, i.e. 右中.
        val combine = row to col

        // 转为区域名称
        val area = when (combine) {
            0 to 0 -> "左上"
            0 to 1 -> "正上"
            0 to 2 -> "右上"

            1 to 0 -> "左中"
            1 to 1 -> "正中"
            1 to 2 -> "右中"

            2 to 0 -> "左下"
            2 to 1 -> "正下"
            2 to 2 -> "右下"

            else -> "未知"
        }
        LogUtil.logDebug("Gesture", "长按位置: $area")
        LogUtil.logDebug(TAG, "onScreenLongPressSpeed: content: $content")

        // 上报事件
        DzTrackEvents.adClose().appClick()
            .withElementContent(content)
            .withElementPosition("长按屏幕")
            .addParam("ActionArea", area)  // 页面分为9个区域
            .withElementType("切换倍速")
            .addParam("BookID", bookId)
            .addParam("ChaptersNum", chaptersNum)
            .addParam("NewOrOldBook", if (isNewBook) "真" else "假")
            .track()
    }

    /**
     * 上报截屏/录屏事件
     *
     * @param eventName 事件名称（录屏或截屏）
     * @param position 捕获位置
     * @param bookId 图书ID
     * @param chaptersNum 图书总集数
     * @param isNewBook 是否为新书
     * @param playCurrentTime 播放当前时间
     */
    fun reportVideoCapture(
        eventName: String?,
        position: String?,
        bookId: String?,
        chaptersNum: Int?,
        isNewBook: Boolean,
        playCurrentTime: Long?
    ) {
        LogUtil.logDebug(TAG, "videoCaptureOrRecord: content: $eventName,position: $position")

        // Element content and type both carry eventName, and position is sent both as the element
        // position and as Scene.
        DzTrackEvents.adClose().appClick()
            .withElementContent(eventName)
            .withElementType(eventName)
            .withElementPosition(position)
            .addParam("Scene", position)  // 场景与坑位信息共用
            .addParam("BookID", bookId)
            .addParam("ChaptersNum", chaptersNum)
            .addParam("NewOrOldBook", if (isNewBook) "真" else "假")
            .addParam("PlaybackDuration", playCurrentTime)
            .track()
    }
}
