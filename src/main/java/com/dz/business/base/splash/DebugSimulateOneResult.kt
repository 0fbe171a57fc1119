package com.dz.business.base.splash

/**
 * 冷启动层级单次模拟结果对象，主要用于调试。
 *
 * @param targetLevel 本次模拟的目标层级。
 * @param recordedAdStatus 本次模拟记录的广告状态值。
 * @param newRatesByLevel 层级到新成功率的映射，KEY 为层级，VALUE 为成功率。
 * @param currentLevel 模拟后的当前层级。
 * @param description 模拟详情文字描述。
 */
data class DebugSimulateOneResult(
    val targetLevel: Int,
    val recordedAdStatus: Int,
    val newRatesByLevel: Map<Int, Float>,
    val currentLevel: Int,
    val description: String
)
