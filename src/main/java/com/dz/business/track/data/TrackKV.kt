/*
 * Keeps tracking flags in a key-value store. Each property reads and writes its own entry in the
 * store named below.
 */
package com.dz.business.track.data

import com.dz.foundation.base.data.kv.KvStore2

/**
 * 统计数据 key value 存储
 */
object TrackKV : KvStore2 {
    // 是否已清除旧的神策公共属性
    var hasClearOldSensorPubProperties: Boolean by createKvEntry("hasClearOldSensorPubProperties", false)

    override fun storeName(): String {
        return "com.dz.business.track.data.TrackKV"
    }
}
