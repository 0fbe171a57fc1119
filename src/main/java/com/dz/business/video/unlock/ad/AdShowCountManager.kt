/*
 * Keeps per-user, per-book counters of ad shows in one JSON object stored as a string in
 * AppSettings, keyed first by userId and then by bookId. Each public call reloads the whole object
 * through loadShowCountData, edits it and writes the full string back, so nothing is cached
 * between calls. canAdShowDialog and resetAdShowCount create missing entries at 0.
 * updateAdShowCount only increments entries that already exist, so a counter starts growing only
 * after one of those two calls has seeded it. When a user's map has more than 100 books after an
 * increment, trimShowCountRecords drops one key.
 */
package com.dz.business.video.unlock.ad

import com.dz.business.base.data.AppSettings
import com.dz.foundation.base.utils.LogUtil
import org.json.JSONObject

/**
 * 广告展示频率（次数）管理工具类
 * 
 * 主要功能：
 * 1. 管理用户在不同剧目中的广告展示次数记录
 * 2. 提供广告展示次数的读取、更新和重置功能
 * 3. 支持广告展示频率控制逻辑
 */
object AdShowCountManager {

    /**
     * 检测广告是否可以展示弹窗
     *
     * 该方法根据用户在指定剧目的广告展示次数和配置的广告展示频率，判断是否可以展示挽留弹窗。
     * 如果用户不存在或剧目不存在，则创建记录并返回 true。
     *
     * @param userId 用户ID
     * @param bookId 剧目ID
     * @param adDialogSlientFre 广告展示频率（广告位配置）
     * @return Boolean 如果可以展示弹窗返回 true，否则返回 false
     */
    fun canAdShowDialog(userId: String, bookId: String, adDialogSlientFre: Int): Boolean {
        return try {
            LogUtil.logDebug("IaaUnlockRetainDialogComp", "检测canAdShowDialog，频控=$adDialogSlientFre userId=$userId bookId=$bookId")

            val jsonObject = loadShowCountData()

            val userShowCountJsonObj = jsonObject.optJSONObject(userId)
            if (userShowCountJsonObj == null) {
                val newUserRecord = JSONObject()
                newUserRecord.put(bookId, 0)
                jsonObject.put(userId, newUserRecord)
                AppSettings.instance.saveAdShowCountData(jsonObject.toString())
                LogUtil.logDebug("IaaUnlockRetainDialogComp", "用户不存在，创建记录并设置展示次数为0 userId=$userId bookId=$bookId")
                LogUtil.logDebug("打印", "用户首次判断，创建记录并设置展示次数为0 userId=$userId bookId=$bookId")
                return true
            }
            // The -1 default marks a book with no entry. With org.json, a value that is not a
            // number also reads as -1, so it is treated as a first check and overwritten with 0.
            val currentCount = userShowCountJsonObj.optInt(bookId, -1)
            LogUtil.logDebug("打印", "剧目首次判断，设置展示次数为0 count=$currentCount userId=$userId bookId=$bookId")
            // A first check for a book returns true whatever the threshold is, even when the
            // threshold is above 0.
            if (currentCount == -1) {
                userShowCountJsonObj.put(bookId, 0)
                jsonObject.put(userId, userShowCountJsonObj)
                AppSettings.instance.saveAdShowCountData(jsonObject.toString())
                LogUtil.logDebug("IaaUnlockRetainDialogComp", "剧目首次判断，设置展示次数为0 userId=$userId bookId=$bookId")
                return true
            }

            LogUtil.logDebug("打印", "获取用户在指定剧目的广告展示次数 count=$currentCount epiRetainFre=$adDialogSlientFre userId=$userId bookId=$bookId")

            // The dialog is allowed only once the count reaches the threshold. For example, with a
            // threshold of 3, counts 0, 1 and 2 give false and a count of 3 gives true.
            val result = if (currentCount < adDialogSlientFre) {
                false
            } else {
                true
            }
            LogUtil.logDebug("IaaUnlockRetainDialogComp", "检测结果=$result 已经显示的次数=$currentCount 频控=$adDialogSlientFre")

            result
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.logDebug("打印", "canAdShowDialog异常，返回true userId=$userId bookId=$bookId")
            true
        }
    }

    /**
     * 重置用户在指定剧目中的广告展示次数记录
     *
     * 该方法将指定用户在指定剧目的广告展示次数重置为0，用户记录不存在时会新建。
     *
     * @param userId 用户ID
     * @param bookId 剧目ID
     */
    fun resetAdShowCount(userId: String, bookId: String) {
        try {
            val jsonObject = loadShowCountData()
            // Only this book's counter is reset. The user's other books keep their counts.
            val newUserRecord = jsonObject.optJSONObject(userId) ?: JSONObject()
            newUserRecord.put(bookId, 0)
            jsonObject.put(userId, newUserRecord)
            AppSettings.instance.saveAdShowCountData(jsonObject.toString())
            LogUtil.logDebug("打印", "清空用户在指定剧目的广告展示次数为0成功 userId=$userId bookId=$bookId")
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.logDebug("打印", "清空用户在指定剧目的广告展示次数失败 userId=$userId bookId=$bookId")
        }
    }

    /**
     * 加载广告展示次数数据
     *
     * 从 AppSettings
     *
     * 中读取存储的广告展示次数数据。
     * 如果读取失败或数据不存在，则返回一个新的空 JSONObject。
     *
     * @return JSONObject 广告展示次数数据对象
     */
    fun loadShowCountData(): JSONObject {
        return try {
            val jsonStr = AppSettings.instance.adShowCountData
            // An empty string gives an empty object. Malformed JSON is caught below and also gives
            // an empty object, so the next save replaces the stored data with only the entries
            // written then.
            if (jsonStr.isNotEmpty()) {
                JSONObject(jsonStr)
            } else {
                JSONObject()
            }
        } catch (e: Exception) {
            JSONObject()
        }
    }

    /**
     * 清理过多的展示次数记录
     *
     * 当记录数量超过阈值时，删除最早的一条记录，
     * 用于避免数据无限增长占用存储空间。
     *
     * @param userShowCountJsonObj 用户剧目展示次数数据对象
     */
    fun trimShowCountRecords(userShowCountJsonObj: JSONObject) {
        if (userShowCountJsonObj.length() <= 0) {
            return
        }

        // Removes whichever key the iterator yields first, and only one key per call. That key can
        // be the book that was just incremented.
        val keys = userShowCountJsonObj.keys()
        if (keys.hasNext()) {
            // 获取第一个（最早的）键并删除
            val firstKey = keys.next()
            userShowCountJsonObj.remove(firstKey)
        }
    }

    /**
     * 更新广告展示次数
     *
     * 当广告实际展示时调用此方法，将指定用户在指定剧目的广告展示次数加1。
     * 如果用户或剧目不存在，或当前展示次数为负数，则不进行更新。
     *
     * 展示逻辑：
     * 1. 获取当前展示次数
     * 2. 如果当前次数 >= 0，则次数加1并保存
     * 3. 如果当前次数 < 0，则不进行更新
     *
     * @param userId 用户ID
     * @param bookId 剧目ID
     */
    fun updateAdShowCount(userId: String, bookId: String) {
        try {
            val jsonObject = loadShowCountData()

            // A user with no record is left untouched. No entry is created here.
            val userShowCountJsonObj = jsonObject.optJSONObject(userId) ?: return

            if (!userShowCountJsonObj.has(bookId)) {
                LogUtil.logDebug("打印", "用户剧目没有展示次数记录，不进行累加 userId=$userId bookId=$bookId")
                return
            }

            // has() passed, so -1 here means the stored value is not an int.
            val currentCount = userShowCountJsonObj.optInt(bookId, -1)
            // 如果有记录且展示次数>=0，则累加
            if (currentCount >= 0) {
                LogUtil.logDebug("打印", "更新用户在指定剧目的广告展示次数 currentCount=$currentCount userId=$userId bookId=$bookId")
                userShowCountJsonObj.put(bookId, currentCount + 1)
                // The trim runs after the increment and before the save, and only on this user's
                // map. New books added by the other methods are never trimmed there, so a map of
                // 105 books drops to 104.
                if (userShowCountJsonObj.length() > 100) {
                    trimShowCountRecords(userShowCountJsonObj)
                }
                jsonObject.put(userId, userShowCountJsonObj)
                AppSettings.instance.saveAdShowCountData(jsonObject.toString())
            } else {
                LogUtil.logDebug("打印", "用户剧目展示次数小于0，不进行累加 currentCount=$currentCount userId=$userId bookId=$bookId")
            }

        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.logDebug("打印", "updateAdShowCount异常 userId=$userId bookId=$bookId")
        }
    }
}
