/*
 * Persists state for delayed push under a fixed store name, with every key prefixed "getui_". It
 * holds a show flag, a daily limit, a per-day show count with its date, a user id and timestamp,
 * and the delay list, frequency and weekdays as stored strings and numbers.
 */
package com.dz.business.notification.data

import com.dz.foundation.base.data.kv.KvStore2

object GetuiLaunchKv : KvStore2 {
    override fun storeName(): String = "com.dz.business.notification.data.GetuiLaunchKV"

    /**
     * Defaults to -1 until written.
     */
    var canShowDelayNotification: Int by delegate("getui_canShowDelayNotification", -1)

    var delayLastShowDate: String by delegate("getui_delayLastShowDate", "")

    var delayNotificationLimit: Int by delegate("getui_delayNotificationLimit", 0)

    var delayTodayShowCount: Int by delegate("getui_delayTodayShowCount", 0)

    /**
     * The key names here differ from the property names. Renaming a key makes earlier saved values
     * unreachable.
     */
    var geTuiNotificationUserId: String by delegate("getui_countDownTimeNotificationUserId", "")

    var getuiNotificationTimeMillis: Long by delegate("getui_countDownTimeNotificationTimeMillis", 0L)

    var listPushDelay: String by delegate("getui_listPushDelay", "");

    var pushFrequency: Int by delegate("getui_pushFrequency", 0)

    var pushWeeks: String by delegate("getui_pushWeeks", "")

    /**
     * The last day the daily count was checked; a new day resets the count.
     */
    var lastOpenDate: String by delegate("getui_lastOpenDate", "")

}
