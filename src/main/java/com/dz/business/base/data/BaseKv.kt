package com.dz.business.base.data

import com.dz.foundation.base.data.kv.KvStore2

/**
 * Settings kept in the key-value store; most are written from the server configuration and the AB
 * switches and read on the next start.
 */
object BaseKv : KvStore2 {
    override fun storeName(): String = "com.dz.business.base.data.BaseKv"

    val instance: BaseKv get() = this

    @get:JvmName("previewKv") private var preview: Int by kvDelegate("preview", 0)
    fun getPreview(): Int = preview
}
