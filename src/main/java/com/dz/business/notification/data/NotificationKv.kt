/*
 * Persists notification bookkeeping: shown ids and update times for two ad-jump kinds, and a
 * delayed-notification daily count with its date. It also keeps red-dot settings: save time, show
 * flag, frequency, weekdays, daily count and last show date.
 */
package com.dz.business.notification.data

import com.dz.foundation.base.data.kv.KvStore2

object NotificationKv : KvStore2 {
    /**
     * The store name is used as written. Changing it would leave earlier saved values in a store
     * this object no longer reads.
     */
    override fun storeName(): String = "com.dz.business.main.data.NotificationKV"

    var adJumpHasShowId: String by delegate("adJumpHasShowId", "")

    var adJumpShownUpdateTime: String by delegate("adJumpShownUpdateTime", "")

    var adJumpVideoHasShowId: String by delegate("adJumpVideoHasShowId", "")

    var adJumpVideoShownUpdateTime: String by delegate("adJumpVideoShownUpdateTime", "")

    /**
     * These delay values are separate from the same-named fields in GetuiLaunchKv, since the store
     * and keys differ.
     */
    var delayLastShowDate: String by delegate("delayLastShowDate", "")

    var delayTodayShowCount: Int by delegate("delayTodayShowCount", 0)

    var redDotConfigSaveTime: Long by delegate("redDotConfigSaveTime", 0L)

    var canShowRedDot: Int by delegate("canShowRedDot", -1)

    var redDotPushFrequency: Int by delegate("redDotPushFrequency", 0)

    var redDotPushWeeks: String by delegate("redDotPushWeeks", "")

    var redDotPushTodayShowCount: Int by delegate("redDotPushTodayShowCount", 0)

    var redDotLastShowDate: String by delegate("redDotLastShowDate", "")

}
