/*
 * Wraps one typed cache entry that reads through a shared memory map to a persistent store, and
 * writes memory at once while persisting inside the task given to executeTask. get builds the full
 * key and returns a memory hit. Otherwise, under PERSIST_STORAGE, it decodes the stored value by
 * its declared Type: primitives and String are read directly and anything else as gson JSON. It
 * then caches that value in memory and returns it, falling back to defaultValue. set updates or
 * clears memory synchronously, then encodes the value the same way in that task. The MMKV API is
 * used when MMKV support is on and the store is an MMKV instance; otherwise the SharedPreferences
 * API is used.
 */
package com.oblatix.adsdk.data.cache

import android.content.SharedPreferences
import com.oblatix.adsdk.biz.manager.SdkClientManager
import com.oblatix.adsdk.data.model.LocalInfo
import com.oblatix.adsdk.ext.executeTask
import com.oblatix.adsdk.http.bean.BaseRespV3
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type

/**
 * 键值对封装，T为value，非基础类型必须为gson可解析的bean
 */
@Suppress("UNCHECKED_CAST")
class OblatixAdCacheData<T>(
    private val key: String,
    policy: CachePolicy,
    isNeedInitQuery: Boolean,
    classType: Type,
    private val defaultValue: T = null as T
) {
    /**
     * Only PERSIST_STORAGE reaches the persistent store; MEMORY_CACHE entries live in the shared
     * map alone and are lost with the process.
     */
    private val cachePolicy: CachePolicy = policy
    private val userData: Boolean = isNeedInitQuery
    /**
     * Decoding and encoding branch on this exact Type: primitive kinds match only their primitive
     * classes, such as int, so a boxed Integer class or any other type takes the gson JSON path.
     */
    private val type: Type = classType

    enum class CachePolicy {
        MEMORY_CACHE,
        PERSIST_STORAGE
    }

    /**
     * Both shortcuts use the bare key with no suffix.
     */
    fun get(): T = get(null)

    fun set(value: T?) = set(null, value)

    /**
     * @param extKey 扩展key，非空时以"_"拼接在key之后
     */
    fun get(extKey: String?): T {
        // Key "config" with extKey "home" becomes "config_home"; a null or empty extKey leaves
        // "config", so those two cases share one slot.
        val wholeKey = "$key${if (extKey == null || extKey.isEmpty()) "" else "_${extKey}"}"
        val memoryCache = cacheData.moduleMemoryCache
        val persistStorage =
            cacheData.getModulePersistStorage(LocalInfo.getInstance().getApplication())
        // A memory hit returns at once and skips storage, even under PERSIST_STORAGE.
        var result: Any? = memoryCache[wholeKey]
        var needToCache = false//从PersistStorage读取的结果需要写入Memory
        if (persistStorage != null && result == null && cachePolicy == CachePolicy.PERSIST_STORAGE) {
            try {
                // The contains check stops the getters' fallback values, such as 0 or false, from
                // passing as stored data.
                if (persistStorage.contains(wholeKey)) {
                    needToCache = true
                    if (SdkClientManager.isSupportMMKV && persistStorage is MMKV) {
                        result = when (type) {
                            Int::class.javaPrimitiveType -> persistStorage.decodeInt(wholeKey)
                            Boolean::class.javaPrimitiveType -> persistStorage.decodeBool(wholeKey)
                            Long::class.javaPrimitiveType -> persistStorage.decodeLong(wholeKey)
                            Float::class.javaPrimitiveType -> persistStorage.decodeFloat(wholeKey)
                            Double::class.javaPrimitiveType -> persistStorage.decodeDouble(wholeKey)
                            String::class.java -> persistStorage.decodeString(wholeKey)
                            else -> persistStorage.decodeString(wholeKey, null)?.let {
                                gson.fromJson<T>(it, type)
                            }
                        }
                    } else {
                        // Mirrors the MMKV branches minus Double, which falls to the else case
                        // here.
                        result = when (type) {
                            Int::class.javaPrimitiveType -> persistStorage.getInt(
                                wholeKey,
                                0
                            )
                            Boolean::class.javaPrimitiveType -> persistStorage.getBoolean(
                                wholeKey,
                                false
                            )
                            Long::class.javaPrimitiveType -> persistStorage.getLong(
                                wholeKey,
                                0
                            )
                            Float::class.javaPrimitiveType -> persistStorage.getFloat(
                                wholeKey,
                                0f
                            )
                            String::class.java -> persistStorage.getString(wholeKey, null)
                            else -> persistStorage.getString(wholeKey, null)
                                ?.let { gson.fromJson<T>(it, type) }
                        }
                    }
                }
            } catch (throwable: Throwable) {
                // A decode or parse failure is only printed; result keeps its null and the caller
                // gets defaultValue.
                throwable.printStackTrace()
            }
        }
        if (result != null) {
            // Only values read from storage are copied into memory; a memory hit is already there.
            if (needToCache) {
                memoryCache[wholeKey] = result
            }
            @Suppress("UNCHECKED_CAST")
            return result as T
        }
        // A missing key, a MEMORY_CACHE miss, an absent store or a failed read all end here.
        return defaultValue
    }

    /**
     * 会以异步形式完成持久化存储，内存缓存同步更新。
     */
    fun set(extKey: String?, value: T?) {
        val wholeKey = "$key${if (extKey == null || extKey.isEmpty()) "" else "_${extKey}"}"
        val memoryCache = cacheData.moduleMemoryCache
        val persistStorage =
            cacheData.getModulePersistStorage(LocalInfo.getInstance().getApplication())
        // For null, memory and storage are cleared right away on the calling thread, and the task
        // below removes the key once more.
        if (value == null) {
            memoryCache.remove(wholeKey)
            if (persistStorage != null && cachePolicy == CachePolicy.PERSIST_STORAGE) {
                if (SdkClientManager.isSupportMMKV && persistStorage is MMKV) {
                    persistStorage.removeValueForKey(wholeKey)
                } else {
                    persistStorage.edit().remove(wholeKey).apply()
                }
            }
        } else {
            // Memory is updated before the store, so a get right after set returns the new value
            // while persisting is still pending.
            memoryCache[wholeKey] = value
        }
        if (persistStorage != null && cachePolicy == CachePolicy.PERSIST_STORAGE) {
            // The lambda captures wholeKey, value and the store; any exception inside is printed
            // and the memory value stays as set.
            executeTask {
                try {
                    if (value == null) {
                        if (SdkClientManager.isSupportMMKV && persistStorage is MMKV) {
                            persistStorage.removeValueForKey(wholeKey)
                        } else {
                            persistStorage.edit().remove(wholeKey).apply()
                        }
                    } else {
                        if (SdkClientManager.isSupportMMKV && persistStorage is MMKV) {
                            when (type) {
                                Int::class.javaPrimitiveType -> persistStorage.encode(
                                    wholeKey,
                                    value as Int
                                )
                                Boolean::class.javaPrimitiveType -> persistStorage.encode(
                                    wholeKey,
                                    value as Boolean
                                )
                                Long::class.javaPrimitiveType -> persistStorage.encode(
                                    wholeKey,
                                    value as Long
                                )
                                Float::class.javaPrimitiveType -> persistStorage.encode(
                                    wholeKey,
                                    value as Float
                                )
                                Double::class.javaPrimitiveType -> persistStorage.encode(
                                    wholeKey,
                                    value as Double
                                )
                                String::class.java -> persistStorage.encode(
                                    wholeKey,
                                    value as String
                                )
                                else -> {
                                    // For a BaseRespV3 with a non-empty body, the body itself is
                                    // stored rather than the wrapper's JSON, and get later parses
                                    // that text with gson as type.
                                    if (value is BaseRespV3) {
                                        if (value.body != null && !value.body.isNullOrEmpty()) {
                                            persistStorage.encode(wholeKey, value.body)
                                        } else {
                                            persistStorage.encode(wholeKey, gson.toJson(value))
                                        }
                                    } else {
                                        persistStorage.encode(wholeKey, gson.toJson(value))
                                    }
                                }
                            }
                        } else {
                            // SharedPreferences has no Double setter, so a Double reaches the else
                            // branch and is saved as gson JSON text, matching how get reads it
                            // back.
                            val editor = persistStorage.edit()
                            when (type) {
                                Int::class.javaPrimitiveType -> editor.putInt(
                                    wholeKey,
                                    value as Int
                                ).apply()
                                Boolean::class.javaPrimitiveType -> editor.putBoolean(
                                    wholeKey,
                                    value as Boolean
                                ).apply()
                                Long::class.javaPrimitiveType -> editor.putLong(
                                    wholeKey,
                                    value as Long
                                ).apply()
                                Float::class.javaPrimitiveType -> editor.putFloat(
                                    wholeKey,
                                    value as Float
                                ).apply()
                                String::class.java -> editor.putString(
                                    wholeKey,
                                    value as String
                                ).apply()
                                else -> {
                                    if (value is BaseRespV3) {
                                        if (value.body != null && !value.body.isNullOrEmpty()) {
                                            editor.putString(wholeKey, value.body).apply()
                                        } else {
                                            editor.putString(wholeKey, gson.toJson(value)).apply()
                                        }
                                    } else {
                                        editor.putString(wholeKey, gson.toJson(value)).apply()
                                    }
                                }
                            }
                        }
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
        }
    }

    companion object {
        const val MODULE_NAME = "ad_sdk"

        /**
         * One container for module "ad_sdk" backs every instance, so all entries share one memory
         * map and one store, and equal full keys overwrite each other.
         */
        private val cacheData: CacheContainer by lazy {
            CacheContainer(MODULE_NAME)
        }

        /**
         * A single lazily built Gson serves both reading and writing for every instance.
         */
        private val gson: Gson by lazy {
            Gson()
        }
    }

}
