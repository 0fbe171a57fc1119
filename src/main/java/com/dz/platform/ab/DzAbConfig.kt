/*
 * Keeps an in-memory map of per-key config maps, mirrors it to a database, and re-fetches each key
 * on a timer whose period in seconds comes from the entry under config.pollTimeKey. init stores
 * the listener and keys, then syncDbData writes the current map, reads stored rows back on an IO
 * coroutine and starts every key's timer. Fetches go out through the listener's fetchConfigs with
 * a callback; successful data goes to setConfig, which updates the map, notifies the listener,
 * saves the row and schedules the next poll. circulateJobs and circulateVersion, both guarded by
 * lock, let a stop bump the version so timers and callbacks started earlier do nothing. The
 * updating flag lets the private refreshConfigs have only one fetch pending at a time.
 */
package com.dz.platform.ab

import com.dz.platform.ab.bean.AbConfigBean
import com.dz.platform.ab.bean.AbFetchResult
import com.dz.platform.ab.dao.AbSdkDatabase
import com.dz.platform.ab.entity.AbSdkEntity
import com.dz.platform.ab.inter.AbConfigListener
import com.dz.platform.ab.inter.AbFetchCallback
import com.dz.platform.ab.utils.AbLogger
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DzAbConfig(private var config: AbConfigBean) {

    constructor() : this(AbConfigBean())

    /**
     * Hands over the listener that fetches configs and the keys to ask for, then loads the
     * stored configs.
     */
    fun init(listener: AbConfigListener, keys: List<String>) {
        // The private listener field was copied from config when the object was built, so it is
        // set again here; fetches, change notices and errors read only that field.
        config.listener = listener
        this.listener = listener
        config.keys = keys
        // This returns at once; rows are loaded on an IO coroutine, so configMap may still lack
        // stored entries right after init.
        syncDbData()
    }

    /**
     * Fetches every key once; the configs that come back are applied, then onLoaded runs.
     */
    fun refreshConfigs(onLoaded: () -> Any) {
        // This path skips the updating flag and the version checks; a null result or null data
        // skips setConfig but onLoaded still runs, while with no listener the callback never runs.
        fetchConfigs(config.keys, AbFetchCallback { result ->
            result?.data?.let { setConfig(it) }
            onLoaded()
        })
    }
    private val logTag = "DzAbSdkConfig"

    /**
     * Holds one scope per key for its pending poll timer; a scope replaced here is cancelled by
     * whoever replaced it.
     */
    private val circulateJobs = ConcurrentHashMap<String, CoroutineScope>()
    private val lock = Any()
    private var updating = false
    /**
     * Incremented by every stop; timers and fetch callbacks capture it and compare later, so work
     * begun before a stop turns into a no-op.
     */
    private var circulateVersion = 0L

    @Synchronized
    fun setConfig(newConfigs: ConcurrentHashMap<String, ConcurrentHashMap<String, Any>>) {
        try {
            for (key in newConfigs.keys) {
                newConfigs[key]?.let { bean ->
                    if (bean[config.pollTimeKey] != null && bean[config.pollTimeKey] is Double) {
                        bean[config.pollTimeKey] = (bean[config.pollTimeKey] as Double).toInt()
                    }
                    // An unchanged map skips the notice and the write, yet its timer is still
                    // rescheduled below, which restarts that key's countdown.
                    if (bean != config.configMap[key]) {
                        config.configMap[key] = bean
                        notifyConfigChanged(key, bean)
                        //单独添加，单独更新
                        CoroutineScope(Dispatchers.IO).launch {
                            updateDbData(key, bean)
                        }
                    }
                    scheduleDelayTimer(key, bean)
                }
            }
        } catch (e: Exception) {
            // An exception ends the loop, so keys after the failing one are not applied.
            e.printStackTrace()
        }
    }

    /**
     * Single-key form of setConfig; unlike it, this method does not lock the instance.
     */
    fun setConfigForKey(key: String, bean: ConcurrentHashMap<String, Any>) {
        try {
            if (config.configMap[key] != bean) {
                if (bean[config.pollTimeKey] != null && bean[config.pollTimeKey] is Double) {
                    bean[config.pollTimeKey] = (bean[config.pollTimeKey] as Double).toInt()
                }
                config.configMap[key] = bean
                notifyConfigChanged(key, bean)
                //单独添加，单独更新
                CoroutineScope(Dispatchers.IO).launch {
                    updateDbData(key, bean)
                }
            }
            scheduleDelayTimer(key, bean)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopAllCirculateRequests() {
        // Draining bumps the version under the lock first, so any callback still holding the old
        // version will not reschedule after the scopes are cancelled.
        val jobs = drainCirculateJobs()
        jobs.forEach { it.cancel() }
        AbLogger.log(logTag, "已停止所有循环请求，任务数量=${jobs.size}")
    }

    @Synchronized
    fun parseConfigJson(value: String?): ConcurrentHashMap<String, Any>? {
        // Null or empty text gives null without parsing; a parse failure also gives null.
        if (value == null || value.isEmpty()) return null
        var newValue: ConcurrentHashMap<String, Any>? = null
        try {
            val mType = object : TypeToken<ConcurrentHashMap<String, Any>>() {}.type
            newValue = gson.fromJson(value, mType)
            if (newValue?.get(config.pollTimeKey) != null && newValue[config.pollTimeKey] is Double) {
                newValue[config.pollTimeKey] = (newValue[config.pollTimeKey] as Double).toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return newValue
    }

    //数据存储转换
    private val gson = GsonBuilder().serializeNulls().create()

    /**
     * The lock covers only launching the coroutine; the database work runs after it is released.
     */
    @Synchronized
    fun syncDbData() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                syncingDb = true
                // Current in-memory configs are written before reading, then each parsed row
                // replaces the in-memory map for its keyId; rows that fail to parse are skipped.
                insertDbData()
                val beans = AbSdkDatabase.dao().queryByTag(config.tag)
                beans?.forEach {
                    it?.let { bean ->
                        val newValue = parseConfigJson(bean.data)
                        newValue?.let {
                            config.configMap[bean.keyId] = newValue
                        }
                    }
                }
                // Timers start for every loaded key only after all rows are applied.
                rescheduleAllTimers()
                syncingDb = false
            } catch (e: Throwable) {
                syncingDb = false
                notifyError("数据库同步报错：" + "config=" + config + " " + "it.messgae=" + e.message, e)
                e.printStackTrace()
            }
        }
    }


    @Synchronized
    fun rescheduleAllTimers() {
        try {
            // Iterating a ConcurrentHashMap's keys stays valid while other threads change the map.
            config.configMap.keys.forEach { key ->
                config.configMap[key]?.let { bean ->
                    scheduleDelayTimer(key, bean)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With expectedVersion null the timer is always set; with a value it is set only if no stop
     * has happened since that value was captured.
     */
    fun scheduleDelayTimer(key: String, bean: ConcurrentHashMap<String, Any>, expectedVersion: Long? = null) {
        AbLogger.log(logTag, "延迟计时器: scheduleDelayTimer==key=$key==开始=" + bean[config.pollTimeKey] + "  转int=" + (bean[config.pollTimeKey] as? Double)?.toInt())
        if (bean[config.pollTimeKey] is Double) bean[config.pollTimeKey] = (bean[config.pollTimeKey] as Double).toInt()
        val delayTime = bean[config.pollTimeKey]
        // A missing, non-Int or non-positive poll time starts no timer and leaves any existing
        // timer for the key running.
        if (delayTime is Int && delayTime > 0) {
            val coroutineScope = CoroutineScope(Dispatchers.IO)
            var schedule = true
            var circulateVersionValue = 0L
            var previous: CoroutineScope? = null
            synchronized(lock) {
                if (expectedVersion != null && expectedVersion != circulateVersion) {
                    schedule = false
                    circulateVersionValue = circulateVersion
                } else {
                    // put returns the key's earlier scope, which is cancelled outside the lock
                    // below.
                    previous = circulateJobs.put(key, coroutineScope)
                    circulateVersionValue = circulateVersion
                }
            }
            if (!schedule) {
                coroutineScope.cancel()
                return
            }
            previous?.cancel()
            // Seconds become milliseconds, e.g. 30 gives 30000.
            val time = ((bean[config.pollTimeKey] as Int) * 1000).toLong()

            coroutineScope.launch {
                delay(time)
                AbLogger.log(logTag, "延迟计时器: scheduleDelayTimer====key=$key====到时间=$time")
                // The timer fetches only if no stop came since it was set and it is still the
                // key's current scope, i.e. no newer schedule replaced it.
                val shouldRefresh = synchronized(lock) { circulateVersionValue == circulateVersion && circulateJobs[key] === coroutineScope }
                if (shouldRefresh) {
                    // Its version and own scope are passed so the fetch callback can tell whether
                    // this timer is still current.
                    refreshConfigs(listOf(key), mapOf(key to bean), circulateVersionValue, mapOf(key to coroutineScope))
                }
            }
        }
    }

    private fun drainCirculateJobs(): List<CoroutineScope> {
        synchronized(lock) {
            circulateVersion += 1L
            val jobs = circulateJobs.values.filterNotNull()
            // Clearing under the same lock as the increment means no timer can pass a check
            // against the old version afterward.
            circulateJobs.clear()
            return jobs
        }
    }

    private fun notifyConfigChanged(key: String, map: ConcurrentHashMap<String, Any>) {
        listener?.onConfigChanged(key, map)
    }

    /**
     * Only keys present in configMap appear in the result, and the result holds the same inner map
     * objects as configMap.
     */
    fun getConfigsByKeys(keys: List<String>): ConcurrentHashMap<String, ConcurrentHashMap<String, Any>> {
        var temp = ConcurrentHashMap<String, ConcurrentHashMap<String, Any>>()
        try {
            keys.forEach { key ->
                config.configMap.keys.forEach { configKey ->
                    if (key == configKey) {
                        temp[configKey] = config.configMap[configKey]!!
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return temp
    }

    @Synchronized
    fun hotStartUpdate() {
        try {
            var hotList = mutableMapOf<String, ConcurrentHashMap<String, Any>>()
            for (key in config.configMap.keys) {
                val bean = config.configMap[key] ?: continue
                // Only keys whose hotStartKey entry is Boolean true are refetched.
                if (bean[config.hotStartKey] is Boolean && bean[config.hotStartKey] as? Boolean == true) {
                    hotList[key] = bean
                }
            }
            if (hotList.isEmpty()) {
                AbLogger.log(logTag, "热启动无需更新配置")
                return
            }
            val keys = hotList.keys.toList()
            AbLogger.log(logTag, "热启动批量更新配置: keys=${keys}")
            // No version is passed, so this fetch is dropped whenever another fetch is still
            // pending.
            refreshConfigs(keys, hotList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun insertDbData() {
        try {
            // Each row gets a fresh random id; pollTime is stored only when already an Int,
            // otherwise 0.
            var entityList: MutableList<AbSdkEntity> = mutableListOf()
            config.configMap.keys.forEach {
                var pollTime = 0
                val value = config.configMap[it]?.get(config.pollTimeKey)
                if (value is Int) {
                    pollTime = value
                }
                val bean = AbSdkEntity(it).apply {
                    data = toJsonString(config.configMap[it])
                    id = UUID.randomUUID().toString()
                    tag = config.tag
                    saveTime = System.currentTimeMillis()
                    this.pollTime = pollTime
                }
                entityList.add(bean)
            }
            AbSdkDatabase.dao().insertAll(entityList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun updateDbData(key: String, bean: ConcurrentHashMap<String, Any>) {
        // Single-row counterpart of insertDbData; it has no try block, so a failure ends its
        // coroutine.
        val pollTime = bean[config.pollTimeKey] as? Int ?: 0
        val daoBean = AbSdkEntity(key).apply {
            data = toJsonString(bean)
            id = UUID.randomUUID().toString()
            tag = config.tag
            saveTime = System.currentTimeMillis()
            this.pollTime = pollTime
        }
        AbSdkDatabase.dao().insertOne(daoBean)
    }

    @Synchronized
    private fun toJsonString(value: ConcurrentHashMap<String, Any>?): String? {
        if (value == null) return null
        var newValue: String? = null
        try {
            newValue = gson.toJson(value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return newValue
    }

    /**
     * The lock covers only starting the fetch; the callback may run later on another thread.
     */
    @Synchronized
    private fun refreshConfigs(
        keys: List<String>,
        configs: Map<String, ConcurrentHashMap<String, Any>>,
        expectedVersion: Long? = null,
        scopeSnapshot: Map<String, CoroutineScope>? = null
    ) {
        if (keys.isEmpty()) return
        // Only one fetch is in flight at a time; calls arriving meanwhile are dropped, not queued,
        // and a dropped poll schedules its next timer.
        if (updating) {
            if (expectedVersion != null) {
                keys.forEach { key -> configs[key]?.let { scheduleDelayTimer(key, it, expectedVersion) } }
            }
            return
        }
        // The flag is cleared only at the end of the callback, so if the callback never runs, as
        // with no listener, every later call here is dropped.
        updating = true
        fetchConfigs(keys, object : AbFetchCallback {
            override fun onResult(execute: AbFetchResult?) {
                val jobsToCancel: List<CoroutineScope>
                synchronized(lock) {
                    jobsToCancel = keys.mapNotNull { key ->
                        val expectedJob = scopeSnapshot?.get(key)
                        // A scope is removed only when this callback is current: same version and
                        // the key still maps to the scope that fired; with no version any scope is
                        // removed. If timer A fired but a later setConfig installed B, B is kept.
                        if ((expectedVersion == null || (expectedVersion == circulateVersion && circulateJobs[key] === expectedJob))) {
                            circulateJobs.remove(key)
                        } else {
                            null
                        }
                    }
                }
                jobsToCancel.forEach { it.cancel() }
                // The configs fetched are taken in (setConfig also starts their next poll), unless every poll stopped meanwhile.
                if ((execute?.code == 0 || execute?.code == 200) && (expectedVersion == null || expectedVersion == synchronized(lock) { circulateVersion })) {
                    execute.data?.let { setConfig(it) }
                }
                // Failed fetches, and keys missing from a successful response, keep polling with
                // their old config; keys returned were rescheduled by setConfig. Keys [a,b] with
                // code 200 and data {a}: a via setConfig, b here.
                keys.forEach { key ->
                    if ((execute?.code != 0 && execute?.code != 200) || execute?.data?.containsKey(key) != true) {
                        configs[key]?.let { scheduleDelayTimer(key, it, expectedVersion) }
                    }
                }
                updating = false
            }
        })
    }

    private fun fetchConfigs(keys: List<String>, callback: AbFetchCallback) {
        // With no listener nothing is fetched and the callback is never called.
        listener?.fetchConfigs(config, keys, callback)
    }

    /**
     * 设置监听
     */
    private var listener = config.listener


    private fun notifyError(message: String, e: Throwable) {
        listener?.onError(message, config, e)
    }

    /**
     * Written only by syncDbData, set while a database sync runs.
     */
    private var syncingDb = false
}
