package com.dz.business.base.utils

import com.dz.business.base.data.AppSettings
import com.dz.foundation.base.utils.RandomUtils

/** Ids that tie a reward ad's request to the click that asked for it: `{language}_{millis}_{random}`, as the ad loaders build them. */
object AdRequestIdUtil {
    fun createRewardAdsRequestId(): String =
        "${AppSettings.instance.uid}_${System.currentTimeMillis()}_${RandomUtils.randomInt(999, 100)}"
}
