package com.dz.foundation.base.data.kv

import android.content.Context
import android.content.SharedPreferences
import com.dz.foundation.base.module.AppModule
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A named key-value store. Each implementation names its file under one of the name members;
 * its properties are delegated to [kvDelegate] (or one of its other names), which read and write
 * the value under the given key, typed by the default value (String, Int, Long, Boolean, Float).
 */
interface KvStore2 {
    val kvName: String get() = ""
    fun kvName(): String = ""
    fun getName(): String = ""
    fun getStorageName(): String = ""
    fun storeName(): String = ""
    fun moduleName(): String = ""

    fun <T> kvDelegate(key: String, default: T): KvProperty<T> = KvProperty(this, key, default)
    fun <T> altKvDelegate(key: String, default: T): KvProperty<T> = kvDelegate(key, default)
    fun <T> createKvProperty(key: String, default: T): KvProperty<T> = kvDelegate(key, default)
    fun <T> create(key: String, default: T): KvProperty<T> = kvDelegate(key, default)
    fun <T> createKv(key: String, default: T): KvProperty<T> = kvDelegate(key, default)
    fun <T> createKvEntry(key: String, default: T): KvProperty<T> = kvDelegate(key, default)
    fun <T> delegate(key: String, default: T): KvProperty<T> = kvDelegate(key, default)
    fun <T> kv(key: String, default: T): KvProperty<T> = kvDelegate(key, default)
    fun <T> property(key: String, default: T): KvProperty<T> = kvDelegate(key, default)
    fun <T> observableProperty(key: String, default: T): KvProperty<T> = kvDelegate(key, default)

    fun preferences(): SharedPreferences {
        val name = listOf(kvName, kvName(), getName(), getStorageName(), storeName(), moduleName())
            .firstOrNull { it.isNotEmpty() } ?: javaClass.name
        return AppModule.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).also {
            synchronized(KvStore2) { stores.add(it) }
        }
    }

    companion object {
        private val stores = java.util.Collections.newSetFromMap(java.util.WeakHashMap<SharedPreferences, Boolean>())

        @JvmStatic
        fun isInitialized(): Boolean = AppModule.isInitialized()

        /** Clears every store opened in this process. */
        @JvmStatic
        fun clearAll() = synchronized(KvStore2) {
            stores.toList().forEach { it.edit().clear().commit() }
        }
    }
}

class KvProperty<T>(private val store: KvStore2, val key: String, private val default: T) :
    ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    fun get(): T {
        val sp = store.preferences()
        if (!sp.contains(key)) return default
        return when (default) {
            is Int -> sp.getInt(key, default)
            is Long -> sp.getLong(key, default)
            is Boolean -> sp.getBoolean(key, default)
            is Float -> sp.getFloat(key, default)
            else -> sp.getString(key, default as String?)
        } as T
    }

    // One write at a time in the process: a store's write then runs on its caller's thread, never queued behind another.
    fun set(value: T): Unit = synchronized(KvStore2) {
        val editor = store.preferences().edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        editor.commit() // written at once, as a memory-mapped store is (no queued write left pending)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = set(value)
}
