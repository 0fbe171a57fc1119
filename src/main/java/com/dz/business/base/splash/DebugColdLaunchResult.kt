package com.dz.business.base.splash

/**
 * 冷启动层级决策结果对象，主要用于调试。
 *
 * @param sortedLevels 排序后的层级列表。
 * @param successRates 层级到成功率的映射，KEY 为层级，VALUE 为成功率。
 * @param previousLevel 上一次的层级。
 * @param decidedLevel 本次冷启动决策使用的层级。
 * @param description 决策详情文字描述，用于调试输出。
 */
data class DebugColdLaunchResult(
    val sortedLevels: List<Int>,
    val successRates: Map<Int, Float>,
    val previousLevel: Int,
    val decidedLevel: Int,
    val description: String
)
