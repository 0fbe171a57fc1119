/*
 * Orders level-rate pairs by rate with the highest first, used to rank middle levels.
 */
package com.dz.business.splash.refactor.strategy

/**
 * 成功率降序比较器
 */
object SuccessRateComparator : Comparator<Pair<Int, Float>> {
    override fun compare(a: Pair<Int, Float>, b: Pair<Int, Float>): Int {
        return compareValues(b.second, a.second)
    }
}
