/*
 * Turns a recommendation level into a label; Java callers reach it through class
 * RecommendLevelText.
 */
@file:JvmName("RecommendLevelText")

package com.dz.business.theatre.data

/** 推荐度标签：10=推荐，6=一般，4=不行；其它值返回 null */
fun recommendLabel(level: Int?): String? {
    return when (level) {
        10 -> "推荐"
        6 -> "一般"
        4 -> "不行"
        else -> null
    }
}
