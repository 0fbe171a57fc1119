package com.dz.business.theatre.data

import com.dz.business.reader.repository.entity.AudioBookEntity
import com.dz.business.reader.repository.entity.NovelBookEntity
import com.dz.business.repository.entity.HistoryEntity

/**
 * A "recently watched" history row of the theatre's recent card, by kind: a short drama, a novel or
 * an audiobook (content types 1, 2, 3).
 */
sealed class HistoryItem {
    class BookHistoryItem(val entity: HistoryEntity) : HistoryItem()

    class NovelHistoryItem(val entity: NovelBookEntity) : HistoryItem()

    class AudioHistoryItem(val entity: AudioBookEntity) : HistoryItem()
}
