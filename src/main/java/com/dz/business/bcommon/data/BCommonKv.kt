/*
 * Persistent key-value store named by kvName. It keeps push bookkeeping (last push day, show
 * count, last push time) and a locally tracked playing duration with its timestamp. Each var
 * delegates to a property created with its key and default.
 */
package com.dz.business.bcommon.data

import com.dz.foundation.base.data.kv.KvStore2

object BCommonKv : KvStore2 {
    override val kvName: String
        get() = "com.dz.business.bcommon.data.BCommonKV"
    private val lastPushDayTimeProp = createKvProperty("lastPushDayTime", "")
    var lastPushDayTime: String by lastPushDayTimeProp

    private val pushShowTimesProp = createKvProperty("pushShowTimes", 0)
    var pushShowTimes: Int by pushShowTimesProp

    private val lastPushTimeProp = createKvProperty("lastPushTime", 0L)
    var lastPushTime: Long by lastPushTimeProp

    /**
     * The duration is kept as a String with default ""; its timestamp is a separate Long that
     * starts at 0.
     */
    private val localPlayingDurationProp = createKvProperty("localPlayingDuration", "")
    var localPlayingDuration: String by localPlayingDurationProp

    private val localPlayingDurationTimeStampProp =
        createKvProperty("localPlayingDurationTimeStamp", 0L)
    var localPlayingDurationTimeStamp: Long by localPlayingDurationTimeStampProp
}
