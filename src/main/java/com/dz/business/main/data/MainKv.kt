/*
 * Persists main-screen flags and counters as KvStore2 delegates under one storage name, and each
 * property reads its default until it is written.
 */
package com.dz.business.main.data

import com.dz.foundation.base.data.kv.KvStore2

/**
 * 首页缓存持久化数据
 */
object MainKv : KvStore2 {

    override fun getStorageName(): String {
        return "com.dz.business.main.data.MainKV"
    }

    // 首页底部 落地页小红点是否屏蔽
    var redDotsSwitch by createKv("redDotsSwitch", false)

    // 首页处是否 有福利中心
    var hasWelfareTab by createKv("hasWelfareTab", true)

    var detainTodayShowCount by createKv("detainTodayShowCount", 0)

    var detainLastShowDate by createKv("detainLastShowDate", "")

    // 短剧 小红点显示时间标识
    var theatreRedDotShowTime by createKv("theatreRedDotShowTime", "")

    // 福利中心 小红点显示时间标识
    var welfareRedDotShowTime by createKv("welfareRedDotShowTime", "")

    var jumpType by createKv("jumpType", 2)
    /**
     * This default differs from setStartConfig's fallback: that method writes 0 for a missing
     * contentType, while a value never written reads 1.
     */
    var contentType by createKv("contentType", 1)

    // KOC 配置
    var kocInfo by createKv("kocInfo", "")
}
