/*
 * Keeps one sign per position id, each with an expiry time in seconds. Entries are loaded once
 * from the AppSettings sign cache and written back as JSON after each change. saveSign adds or
 * overwrites an entry. getValidSigns returns a cached list until the earliest expiry, then
 * refreshSigns drops expired entries, persists and rebuilds the list. Writers synchronize on the
 * object, while getValidSigns reads the volatile loaded and recomputeAt fields without locking.
 */
package com.dz.business.base.network

import com.blankj.utilcode.util.GsonUtils
import com.lanvivio.base.util.AppUtil
import com.dz.business.base.data.AppSettings
import com.dz.business.base.data.bean.AdPreviewData
import com.dz.business.base.data.bean.BaseBean
import com.dz.foundation.base.utils.LogUtil
import com.google.gson.reflect.TypeToken

internal object AdPreviewSignStore {

    /** 持久化 Map 的类型 */
    private class PersistMapType : TypeToken<HashMap<Int, PersistEntry>>()

    /** 持久化的单条数据结构（有默认值） */
    data class PersistEntry(
        val sign: String? = null,
        val expireTs: Long = 0,
    ) : BaseBean()

    /**
     * Read and written by the synchronized refreshSigns and saveSign, through the helpers they
     * call.
     */
    private val memCache: HashMap<Int, CachedSign> = hashMapOf()

    /**
     * Set in loadFromDisk's finally block, so a failed or blank read still counts as loaded and is
     * not retried.
     */
    @Volatile
    private var loaded = false

    /** 快照：当前所有未过期的 sign 列表 */
    @Volatile
    private var validSigns: List<String>? = null

    /** 快照失效时间：当前快照中最早过期的时间戳 */
    @Volatile
    private var recomputeAt: Long = 0

    /**
     * 获取所有有效的 sign。
     * 使用快照缓存，只有在快照过期或需要重新计算时才刷新。
     * 返回 null 表示当前没有有效的 sign。
     */
    fun getValidSigns(): List<String>? {
        // Before the first load, loaded is false, so the first call always goes to refreshSigns;
        // any Throwable is turned into null.
        return try {
            //命中快照（懒加载）
            if (loaded && nowSeconds() < recomputeAt) {
                validSigns
            } else {
                // When now equals recomputeAt the snapshot counts as stale, which matches refresh
                // removing entries whose expireTs is at or before now.
                refreshSigns()
            }
        } catch (e: Throwable) {
            LogUtil.logError("ScanQrcode", "getValidSigns 异常，降级返回 null: ${e.message}")
            null
        }
    }

    /**
     * 清除过期项并重新计算快照
     */
    @Synchronized
    fun refreshSigns(): List<String>? {
        //校验快照直接命中（懒加载）
        if (loaded && nowSeconds() < recomputeAt) {
            // Checked again under the lock, because another thread may have refreshed while this
            // one waited.
            return validSigns
        }

        loadFromDisk()

        val now = nowSeconds()

        //找到所有过期项的 key
        val expiredKeys = memCache.filter { it.value.expireTs <= now }.keys

        if (expiredKeys.isNotEmpty()) {
            //逐个删除并打印日志
            for (key in expiredKeys.toList()) {
                val item = memCache[key]
                LogUtil.logError("ScanQrcode", "refresh 签名过期 移除posId:$key expireTs:${item?.expireTs} now=$now")
                memCache.remove(key)
            }
            // Written back only when something was removed.
            persist()
        }

        updateSnapshot()

        // 校验结束打印状态
        logRefreshResult(expiredKeys)

        return validSigns
    }

    /** 打印 refresh 完成时的状态（含全部签名已过期但 memCache 为空的情况） */
    fun logRefreshResult(expiredKeys: Set<Int>) {
        if (AppUtil.isFastPrint("logRefreshSnapShot")) return
        if (validSigns == null) {
            //区分「从未有过签名」和「有签名但全部过期被清除」
            if (memCache.isEmpty() && expiredKeys.isEmpty()) {
                LogUtil.logDebug("ScanQrcode", "refresh 完成：尚未扫码，snapshot=null")
            } else {
                LogUtil.logError("ScanQrcode", "refresh 完成：全部签名已过期被清除，snapshot=null")
            }
        } else {
            LogUtil.logDebug("ScanQrcode", "refresh 完成：有效签名 $validSigns，recomputeAt=$recomputeAt")
        }
    }

    fun nowSeconds(): Long {
        // Seconds, the same unit as expireTs and expire_ts in the comparisons.
        return System.currentTimeMillis() / 1000
    }

    /**
     * 重新构建快照：
     * - validSigns：由所有 memCache 条目的 sign 拼成的 List（可直接 addAll）
     * - recomputeAt：所有条目中最早的 expireTs，到该时间后快照才失效
     */
    fun updateSnapshot() {
        if (memCache.isEmpty()) {
            validSigns = null
            // With no entries the snapshot never expires by time, so reads return null until
            // saveSign rebuilds it.
            recomputeAt = Long.MAX_VALUE
            return
        }

        // Example: entries 3 to (a, expiry 1000) and 5 to (b, expiry 1200) give [a, b] in map
        // order and recomputeAt 1000.
        validSigns = memCache.values.map { it.sign }
        // 快照安全失效时间：取所有条目中最早的 expireTs
        recomputeAt = memCache.values.minOf { it.expireTs }
    }

    /** 从持久化层加载（懒加载，仅第一次触发） */
    fun loadFromDisk() {
        if (loaded) return
        try {
            val json = AppSettings.instance.getSignCache()
            // A blank cache leaves memCache empty, but loaded is still set.
            if (json.isBlank()) return
            val map = GsonUtils.fromJson<HashMap<Int, PersistEntry>>(json, PersistMapType().type) ?: return
            for ((posId, entry) in map) {
                val sign = entry.sign
                //跳过无效数据（sign 为 null/空 = 脏数据）
                if (sign.isNullOrBlank()) continue
                // Entries that have already expired are loaded as well; the next refreshSigns
                // removes them.
                memCache[posId] = CachedSign(sign, entry.expireTs)
            }
        } catch (e: Exception) {
            LogUtil.logError("ScanQrcode", "从持久层加载签名失败: ${e.message}")
        } finally {
            loaded = true
        }
    }

    /**
     * 保存单个 positionId 的签名。
     * 重复保存同一 positionId 会覆盖旧值。
     */
    @Synchronized
    fun saveSign(data: AdPreviewData?) {
        // A null argument is ignored without logging.
        data ?: return
        try {
            //签名为空/空白或已过期 = 无效，不能保存
            val sign = data.adts_sign
            // Example: expire_ts 1000 at now 1000 is rejected, because expiry must be strictly in
            // the future.
            if (sign.isNullOrBlank() || data.expire_ts <= nowSeconds()) {
                LogUtil.logError("ScanQrcode", "保存失败！无效数据 data=${data}")
                return
            }
            // Loaded first so that persist merges with the stored cache instead of replacing it
            // with a single entry.
            loadFromDisk()
            memCache[data.position_id] = CachedSign(sign, data.expire_ts)
            persist()
            // Rebuilt after each save, so a new entry that expires sooner brings recomputeAt
            // forward.
            updateSnapshot()
            LogUtil.logDebug("ScanQrcode", "保存签名成功 positionId:${data.position_id}，当前:$memCache")
        } catch (e: Throwable) {
            LogUtil.logError("ScanQrcode", "保存签名异常: ${e.message}")
        }
    }

    /** per positionId 的签名数据：持有 adts_sign 和过期时间 */
    class CachedSign(val sign: String, val expireTs: Long)

    /** 将内存缓存同步到持久化层 */
    fun persist() {
        try {
            // Mapped to PersistEntry so the JSON matches the map type that loadFromDisk parses.
            AppSettings.instance.setSignCache(GsonUtils.toJson(memCache.mapValues {
                PersistEntry(it.value.sign, it.value.expireTs)
            }))
        } catch (e: Exception) {
            LogUtil.logError("ScanQrcode", "持久化签名异常: ${e.message}")
        }
    }

}
