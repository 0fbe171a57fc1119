/*
 * Wraps history, novel and audio entities in one sealed type: each subclass passes its entity's
 * utime and bid to the base, so a mixed list can be read through updateTime and bookId alone.
 */
package com.dz.business.personal.data

import com.dz.business.reader.repository.entity.AudioBookEntity
import com.dz.business.reader.repository.entity.NovelBookEntity
import com.dz.business.repository.entity.HistoryEntity

/**
 * 统一的「书」记录载体。
 *
 * [updateTime] 即各自实体的 utime。
 */
sealed class BookRecord(
    val updateTime: Long,
    val bookId: String,
) {
    /**
     * The wrapped entity stays public, so a when over the subclasses can still reach kind-specific
     * fields.
     */
    class HistoryRecord(val entity: HistoryEntity) :
        BookRecord(entity.utime, entity.bid)

    class NovelRecord(val entity: NovelBookEntity) :
        BookRecord(entity.utime, entity.bid)

    class AudioRecord(val entity: AudioBookEntity) :
        BookRecord(entity.utime, entity.bid)
}
