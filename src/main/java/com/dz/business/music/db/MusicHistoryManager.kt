/*
 * Keeps a capped per-song play history in a Room table that also caches each song's play URL with
 * an expiry time. recordPlay and saveUrl read any existing row by songId, write a merged row
 * through the REPLACE insert, then count rows and delete the oldest by playTime until 500 remain.
 * Both run as background tasks and return nothing to the caller. Reads and deletion are suspend
 * functions switched to the IO dispatcher. All five operations catch exceptions, log them, and
 * return empty, null or nothing instead of throwing.
 */
package com.dz.business.music.db

import com.dz.business.base.music.data.MusicSongItem
import com.dz.foundation.base.manager.task.TaskManager
import com.dz.foundation.base.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 播放历史管理器
 *
 * 单例 object，写操作（recordPlay / saveUrl）通过 TaskManager 在后台任务中执行，
 * 读操作与 deleteSongIfExists 在 Dispatchers.IO 内执行，不阻塞调用线程。
 *
 * insertEntity 使用 OnConflictStrategy.REPLACE（见 MusicHistoryDao）。
 */
object MusicHistoryManager {

    /** 记录播放历史：以当前时间作为 playTime 写入（保留已有的 playUrl 与 expireTime），超过 500 条时删除最旧的记录。 */
    fun recordPlay(song: MusicSongItem) {
        // The task is started and recordPlay returns at once; failures inside are only logged, so
        // the caller never learns whether the write happened.
        TaskManager.runTask {
            try {
                val dao = MusicDatabase.instance.musicHistoryDao()
                // The existing row is read first so its playUrl and expireTime carry into the new
                // row; otherwise the REPLACE insert would write null over any cached URL in the
                // row it replaces.
                val existing = dao.findBySongId(song.songId)
                dao.insertEntity(
                    MusicHistoryEntity(
                        song.songId,
                        song.name,
                        song.singerName,
                        song.albumName,
                        song.coverUrl,
                        song.duration,
                        song.lyricUrl,
                        System.currentTimeMillis(),
                        existing?.playUrl,
                        existing?.expireTime,
                    ),
                )
                // The trim runs after the insert, so the new row is counted. For example, 503 rows
                // gives count - 500 = 3, and the three rows with the smallest playTime are
                // deleted.
                val count = dao.countHistory()
                if (count > 500) {
                    dao.deleteOldestEntries(count - 500)
                    LogUtil.logInfo("MusicHistoryManager", "trimmed history count=$count → 500")
                }
                LogUtil.logDebug("MusicHistoryManager", "recordPlay songId=${song.songId}")
            } catch (e: Exception) {
                LogUtil.logError("MusicHistoryManager", "recordPlay error=${e.message}")
            }
        }
    }

    /**
     * 保存加密播放 URL 到历史记录。
     *
     * 同一 songId 存在历史记录时：仅更新 playUrl + expireTime，保留原始 playTime 排序不变。
     * 同一 songId 不存在历史记录时：新建条目（playTime = null）。
     */
    fun saveUrl(song: MusicSongItem, url: String, expireTime: Long) {
        TaskManager.runTask {
            try {
                val dao = MusicDatabase.instance.musicHistoryDao()
                val existing = dao.findBySongId(song.songId)
                // When a row exists, copy keeps its playTime, so saving a URL does not move the
                // song in the playTime-descending history.
                val entity =
                    existing?.copy(playUrl = url, expireTime = expireTime)
                        ?: MusicHistoryEntity(
                            song.songId,
                            song.name,
                            song.singerName,
                            song.albumName,
                            song.coverUrl,
                            song.duration,
                            song.lyricUrl,
                            null,
                            url,
                            expireTime,
                        )
                dao.insertEntity(entity)
                val count = dao.countHistory()
                if (count > 500) {
                    // Rows created here have a null playTime, and SQLite sorts NULL before any
                    // value in ascending order, so such rows are the first this trim removes.
                    dao.deleteOldestEntries(count - 500)
                    LogUtil.logInfo("MusicHistoryManager", "saveUrl: new song, trimmed history to 500")
                }
                LogUtil.logDebug("MusicHistoryManager", "saveUrl songId=${song.songId} expireTime=$expireTime isNew=${existing == null}")
            } catch (e: Exception) {
                LogUtil.logError("MusicHistoryManager", "saveUrl error=${e.message}")
            }
        }
    }

    /**
     * 删除指定 songId 的记录（不存在时跳过）。
     *
     * 在 Dispatchers.IO 内执行。
     */
    suspend fun deleteSongIfExists(songId: String) {
        withContext(Dispatchers.IO) {
            try {
                val dao = MusicDatabase.instance.musicHistoryDao()
                // A missing songId returns early with a debug log instead of running the DELETE;
                // return@withContext leaves only the IO block.
                dao.findBySongId(songId) ?: run {
                    LogUtil.logDebug("MusicHistoryManager", "deleteSongIfExists: not in DB, skip songId=$songId")
                    return@withContext
                }
                dao.deleteBySongId(songId)
                LogUtil.logInfo("MusicHistoryManager", "deleteSongIfExists: deleted songId=$songId")
            } catch (e: Exception) {
                LogUtil.logError("MusicHistoryManager", "deleteSongIfExists error=${e.message}")
            }
        }
    }

    /** 分页读取历史列表，按 playTime 降序（suspend，Dispatchers.IO 内执行） */
    suspend fun getHistory(
        limit: Int = 500,
        offset: Int = 0,
    ): List<MusicHistoryEntity> =
        withContext(Dispatchers.IO) {
            try {
                // With the defaults of 500 and 0, one call reads the whole capped table.
                MusicDatabase.instance.musicHistoryDao().getRecentHistory(limit, offset)
            } catch (e: Exception) {
                LogUtil.logError("MusicHistoryManager", "getHistory error=${e.message}")
                emptyList()
            }
        }

    /** 查询未过期的缓存 URL（suspend，Dispatchers.IO 内执行）；过期或未命中返回 null */
    suspend fun getValidUrl(songId: String): String? =
        withContext(Dispatchers.IO) {
            try {
                val entry = MusicDatabase.instance.musicHistoryDao().findBySongId(songId)
                val url = entry?.playUrl
                val expire = entry?.expireTime
                when {
                    // A hit needs a non-empty URL and an expiry in milliseconds strictly after the
                    // current time; an expiry equal to the current time counts as a miss.
                    !url.isNullOrEmpty() && expire != null && expire > System.currentTimeMillis() -> {
                        LogUtil.logDebug("MusicHistoryManager", "getValidUrl hit songId=$songId expireTime=$expire")
                        url
                    }

                    else -> {
                        // A songId with no row returns null without a log line; only a stored but
                        // unusable entry is logged.
                        if (entry != null) LogUtil.logDebug("MusicHistoryManager", "getValidUrl miss songId=$songId expireTime=${entry.expireTime}")
                        null
                    }
                }
            } catch (e: Exception) {
                LogUtil.logError("MusicHistoryManager", "getValidUrl error=${e.message}")
                null
            }
        }
}
