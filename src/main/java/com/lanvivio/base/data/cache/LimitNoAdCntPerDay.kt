package com.lanvivio.base.data.cache

import com.lanvivio.base.util.sp.KVWrapper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 每天前 N 次请求不出广告（N 由服务端按广告位下发，0 为不限制）。
 * adReachLimit 为 false 表示今天的请求次数还没超过 N，这次不出广告。
 */
class NoAdCntPerDayLimit(private val limitCount: Int) {
    private fun key(adPositionId: String?, coldSplash: Boolean): String {
        val day = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date())
        return "lanvivio_no_ad_cnt_${adPositionId}_${if (coldSplash) 1 else 0}_$day"
    }

    fun getLimitCount(): Int = limitCount

    fun adGetRecordedCnt(adPositionId: String?, coldSplash: Boolean): Long = KVWrapper.get(key(adPositionId, coldSplash), 0L)

    fun adReachLimit(adPositionId: String?, coldSplash: Boolean): Boolean =
        limitCount <= 0 || adGetRecordedCnt(adPositionId, coldSplash) >= limitCount

    fun adRecord(adPositionId: String?, coldSplash: Boolean) {
        KVWrapper.put(key(adPositionId, coldSplash), adGetRecordedCnt(adPositionId, coldSplash) + 1)
    }
}

/** 每日免广告次数是按广告位的本地开关（lanvivio_ad_sdk_NO_AD_CNT_PER_DAY_广告位），默认 0 */
fun limitNoAdCntPerDay(adPositionId: String?): NoAdCntPerDayLimit =
    NoAdCntPerDayLimit(KVWrapper.get("lanvivio_ad_sdk_NO_AD_CNT_PER_DAY_$adPositionId", 0L).toInt())
