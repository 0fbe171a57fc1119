/*
 * Keeps web-module values as properties of a KvStore2 whose name comes from getName. Each property
 * is created with its own key and a default value, and that default sets the property's type.
 */
package com.dz.business.web.data

import com.dz.foundation.base.data.kv.KvStore2

object WebKv : KvStore2{
    override fun getName(): String {
        return "com.dz.business.web.data.WebKV"
    }

    var welfareMonitorResult by create("welfareMonitorResult", "")
    var rewardVideoData by create("rewardVideoData", "")
    var rewardCardTAskData by create("rewardCardTAskData", "")


    var welfareMonitorEnable by create("welfareMonitorEnable", false)
    var isWebCalendarPermissionRefuse by create("isWebCalendarPermissionRefuse", false)
    /**
     * The event ID is stored as a Long, while the event time beside it is an Int.
     */
    var savedCalendarEventId by create("savedCalendarEventId", 0L)
    var savedCalendarEventTime by create("savedCalendarEventTime", 0)


    var welfarePageRetryCount by create("welfarePageRetryCount", 3)

    private var shopOrigin by create("shopOrigin", "")


    var coinWinningDay by create("coinWinningDay", "")

}
