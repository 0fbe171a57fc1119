/*
 * Keeps the latest ad interaction intent and its time in a process-wide singleton.
 * recordInteraction stores them, and resolveInteractionType uses that intent if it is at most five
 * seconds old. Otherwise it falls back to the touch-down flag of the given info, or to NONE.
 */
package com.dz.business.detail.util

import com.lanvivio.base.jump.AdJumpDetectInfo
import com.dz.business.track.data.AdInteractionType
import com.dz.foundation.base.utils.LogUtil

object AdJumpDetector2 {
    // 跳转意图的有效期 (5秒内有效)
    private const val INTERACTION_VALID_DURATION = 5000L

    private var lastInteractionType: AdInteractionType? = null
    private var lastInteractionTime: Long = 0


    /**
     * 重置记录的交互意图
     */
    fun reset() {
        lastInteractionType = null
        lastInteractionTime = 0
    }

    /**
     * 记录用户交互意图
     */
    fun recordInteraction(type: AdInteractionType) {
        lastInteractionType = type
        lastInteractionTime = System.currentTimeMillis()
        LogUtil.logD("AdJumpDetect", "记录跳转意图: ${type.label}")
    }

    /**
     * 计算并解析最终的跳转类型
     */
    fun resolveInteractionType(info: AdJumpDetectInfo): AdInteractionType {
        val intent = lastInteractionType
        // 检查是否在有效时间窗口内
        val isValid = (System.currentTimeMillis() - lastInteractionTime) <= INTERACTION_VALID_DURATION

        val finalType = when {
            // 1. 优先信任前端监听到的意图，使用后即消费掉
            intent != null && isValid -> {
                // Consumed before returning, so a second resolve within the window does not return
                // the same intent again.
                reset()
                intent
            }
            // 2. 降级方案：如果没有前端意图，看是否检测到了 Down 事件 (说明有触摸)
            info.hasDown -> AdInteractionType.MANUAL_CLICK
            // 3. 兜底
            else -> AdInteractionType.NONE
        }

        return finalType
    }
}
