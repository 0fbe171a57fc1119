/*
 * Extension helpers over Sky that turn strategyInfo strings into prices, apply the bidding
 * discount, enforce the bid floor, pick an exposure time from price ranges and format cache timing
 * for logs. Prices arrive as strings or loosely typed map values. They are parsed leniently and
 * fall back to 0 or a default instead of throwing.
 */
package com.lanvivio.base.Sky

import com.lanvivio.base.data.bean.sky.BiddingCDItem
import com.lanvivio.base.data.bean.sky.setBiddingEcpm
import com.lanvivio.base.data.cache.LowPriceFilterCooldownManager
import com.lanvivio.base.util.AppUtil
import com.lanvivio.base.util.StringUtils
import com.lanvivio.common.util.DzLog
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.roundToLong

const val TAG = "SkyLoader_extension"

fun Sky<*, *>.setBiddingEcpm(ecpm: Long) {
    this.strategyInfo.setBiddingEcpm(ecpm)
}

/**
 * 打印日志用的后缀字符串
 */
fun Sky<*, *>.bidEcpmDebugSuffix(): String {
    val priceDiscount = this.strategyInfo?.priceDiscount ?: 0.0
    // A discount counts only for bidding ads, and only when it is positive and not exactly 1.0;
    // getBidEcpmYuan uses the same test.
    val isEffectivePriceDiscount = isBiddingType && priceDiscount > 0 && priceDiscount != 1.0
    return if (isEffectivePriceDiscount) {
        " bidEcpm:${this.getBidEcpmYuan()}"
    } else {
        ""
    }
}

/**
 * 收到广告的时间消耗 ms
 */
fun Sky<*, *>.respondCostTime(): Long {
    return endRequestTime - startRequestTime
}

/**
 * 保底价 ecpm
 * Cent 分的单位
 */
fun Sky<*, *>.getServerBidFloor(): Int {
    return if (strategyInfo.isBiddingType) {
        // Non-bidding ads, and a missing or non-numeric blpr, give a floor of 0.
        strategyInfo.blpr?.toIntOrNull() ?: 0
    } else {
        0
    }
}

/**
 * 获取没有打折的出价
 */
fun Sky<*, *>.getInEcpm(): Int {
    try {
        val ecpmTrim = this.strategyInfo.ecpmYuanStr
        var times = 1
        if (ecpmTrim.contains(".")) {
            val split = ecpmTrim.split("\\.".toRegex()).dropLastWhile {
                it.isEmpty()
            }.toTypedArray()
            // Multiplies by ten per decimal digit, so "1.25" gives times 100 and returns 125,
            // while "3" keeps times 1 and returns 3; any parse failure returns 0.
            for (index in IntRange(0, split[1].length - 1)) {
                times *= 10
            }
        }
        return (ecpmTrim.toDouble() * times).roundToLong().toInt()
    } catch (e: Exception) {
    }

    return 0
}


/**
 * 获取竞价ecpm出价 单位元
 */
fun getBidEcpmYuan(sky: Sky<*, *>?): Double {
    if (sky == null) return 0.0
    val originEcpmYuan = sky.getEcpmYuan()
    val priceDiscount = sky.strategyInfo?.priceDiscount ?: 0.0
    val isEffectivePriceDiscount = sky.isBiddingType && priceDiscount > 0 && priceDiscount != 1.0
    if (isEffectivePriceDiscount) {
        val postDiscountYuan = originEcpmYuan * priceDiscount
        // Example: 1.23 yuan at discount 0.9 is 1.107, times 100 is 110.7, which rounds to 111 and
        // gives 1.11.
        val finalYuan = (postDiscountYuan * 100).roundToLong() / 100.0 // 只保留2位小数
        // The log is skipped whenever AppUtil.isFastPrint returns true for this agent's key.
        if (!AppUtil.isFastPrint("getBidEcpmYuan:${sky.strategyInfo?.agent_id}")) {
            DzLog.d(
                TAG, "${sky.skySource.strName} aId:${sky.getAgentId()} " +
                        "ecpm打折了！ originYuan:${originEcpmYuan} discount:${priceDiscount} finalYuan:${finalYuan}"
            )
        }
        return finalYuan
    } else {
        return originEcpmYuan
    }
}

/**
 * 获取 ecpm 单位：元
 */
fun Sky<*, *>?.getEcpmYuan(): Double {
    if (this == null) return 0.0
    // A null receiver, a null strategyInfo or an unparseable string yields 0.0.
    return this.strategyInfo?.ecpmYuanStr?.toDoubleOrNull() ?: 0.0
}

fun msToDate(ms: Long, dateFormat: String = "yyyy-MM-dd HH:mm:ss"): String = SimpleDateFormat(dateFormat).format(Date(ms))

/**
 * 缓存加载完成后的数据主要是剩余时间 cache_alive_ms
 * 还有加载完成的时间
 */
fun Sky<*, *>.getCacheData(): String {
    return ",加载到的时间:${msToDate(putTime)}" +
            " 失效时间${this.strategyInfo.cache_alive_ms / 1000}s, 当前时间${msToDate(System.currentTimeMillis())}"
}

/**
 * 获取缓存剩余有效时间 ms
 */
fun Sky<*, *>.getCacheExpireLeftTime(): Long {
    // Example: cache_alive_ms 60000 with putTime 20000 ms ago leaves 40000; the result turns
    // negative once the entry is older than its lifetime.
    return this.strategyInfo.cache_alive_ms - (System.currentTimeMillis() - putTime)
}

fun setShakeTrue(sky: FeedSky?) {
    sky?.combination = true
}

fun getLong(obj: Any?, default: Long): Long {
    return when (obj) {
        is Int, is Float, is Double -> {
            (obj as Number).toLong()
        }
        is String -> {
            // Strings are parsed as doubles and truncated, so "12.9" gives 12; an unparseable
            // string returns default straight from the function.
            val numMayBeInt = try {
                obj.toDouble()
            } catch (e: NumberFormatException) {
                return default
            }

            numMayBeInt.toLong()
        }

        else -> default
    }
}

/**
 * csj 自带的一些分数
 */
fun Sky<*, *>.setCsjBiddingEcpm(map: Map<String, Any>?) {
    if (map == null || !isBiddingType) return
    val price = getLong(map["price"], 0L)
    setBiddingEcpm(price)
}

/**
 * 头条自己过滤一次
 *
 * @return 是否过滤
 */
fun Sky<*, *>.filterCsjBidFloorAd(map: Map<String, Any>?): Boolean {
    if (map == null || !isBiddingType) return false
    // ecpm 头条竞价的分数
    // 和底价进行比较 扔掉低于底价的分数
    val cpmCent = getLong(map["price"], 0)

    //比较一下 如果低于 底价 就过滤掉
    val filterPriceCent = StringUtils.toDouble(strategyInfo.blpr, -1.0)

    // An absent or unparseable blpr becomes -1 and turns the check off. With blpr "500", a price
    // of 300 is dropped and counted against the agent.
    if (filterPriceCent >= 0 && cpmCent < filterPriceCent) {
        DzLog.i(TAG, "filterCsjBid" + "FloorAd() lower than filter price. cpmCent:$cpmCent filterPriceCent:$filterPriceCent")
        //只有分数低于底价扔掉的才记录
        LowPriceFilterCooldownManager.recordFiltered(strategyInfo.agent_id)
        return true
    }
    return false
}

fun Sky<*, *>.computeImpTime(list: List<BiddingCDItem>?) {
    val bidEcpmYuan = this.getBidEcpmYuan()
    if (!isBiddingType) return
    if (list.isNullOrEmpty()) return

    var hasMatch = false
    // 没有匹配的区间时的默认曝光时间
    var defaultImpTime = 10

    for (it in list) {
        // 小于大于范围的 不包含边界值
        if (bidEcpmYuan > it.s && bidEcpmYuan < it.e) {
            strategyInfo.imp_time = it.ts
            hasMatch = true
            break
        }

        // 如果没有底价 曝光时间使用当前区间的 ts
        if (it.s == 0.0 && it.e == 0.0) {
            defaultImpTime = it.ts
        }
    }

    if (!hasMatch) {
        strategyInfo.imp_time = defaultImpTime
    }
}

fun Sky<*, *>.isBelongTo(layer: Int): Boolean {
    return getLayerNum() == layer
}
