package com.lanvivio.base.data.cache

import com.lanvivio.base.util.sp.KVWrapper

/**
 * SDK 本地保存的配置项
 */
class BaseSpData private constructor() {
    /** 一个字符串配置项 */
    class Item(private val key: String) {
        fun getValue(): String? = KVWrapper.get(key, null as String?)

        fun setValue(value: String?) = KVWrapper.put(key, value)
    }

    /** 聚合服务的环境（UrlConfig 的 DEV/TEST_1/.../HOST） */
    @JvmField
    val envCache = Item("lanvivio_ad_sdk_env")

    companion object {
        private val single by lazy { BaseSpData() }

        @JvmStatic
        fun getInstance(): BaseSpData = single
    }
}
