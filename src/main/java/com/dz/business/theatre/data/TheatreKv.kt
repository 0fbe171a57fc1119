/*
 * Singleton key-value store whose only property, isNewCollect, is bound through kv with the value
 * true.
 */
package com.dz.business.theatre.data

import com.dz.foundation.base.data.kv.KvStore2

object TheatreKv : KvStore2 {

    override fun storeName(): String = "com.dz.business.theatre.data.TheatreKV"

    var isNewCollect by kv("isNewCollect", true)

}
