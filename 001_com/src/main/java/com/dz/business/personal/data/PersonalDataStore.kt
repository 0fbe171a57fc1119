package com.dz.business.personal.data

import com.dz.foundation.base.data.kv.KvStore2

/** The personal module's stored settings. */
object PersonalDataStore : KvStore2 {
    override fun storeName(): String = "com.dz.business.personal.data.PersonalDataStore"

    /** The play speed chosen on the speed setting page (1 until one is chosen). */
    var playSpeed: Float by kvDelegate("playSpeed", 1f)
}
