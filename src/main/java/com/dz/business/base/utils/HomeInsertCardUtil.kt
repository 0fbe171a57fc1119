package com.dz.business.base.utils

import com.dz.business.base.data.bean.VideoInfoVo
import com.dz.foundation.base.utils.LogUtil
import kotlinx.coroutines.CoroutineScope

/**
 * 首页插卡: the cards the home feed places between its videos — the aggregation card the recommend
 * answer names (the adapter swaps it in for a video) and cards queued for insertion (placed once per
 * list at their index).
 */
object HomeInsertCardUtil {
    private const val TAG = "HomeInsertCardUtil"
    private var replaceCard: VideoInfoVo? = null
    private val pendingCards = mutableListOf<VideoInfoVo>()
    private var inserted = false

    fun setReplaceCard(card: VideoInfoVo?) {
        replaceCard = card
    }

    fun getReplaceCard(): VideoInfoVo? = replaceCard

    fun resetInsertState() {
        inserted = false
    }

    /** Places the queued cards into the list (when it can be changed) once per reset. */
    fun insertCards(list: List<VideoInfoVo>) {
        if (inserted || list !is MutableList || pendingCards.isEmpty()) return
        pendingCards.forEach { card ->
            if (list.none { it.cardType == card.cardType }) list.add(card.index.coerceIn(0, list.size), card)
        }
        inserted = true
        LogUtil.logDebug(TAG, "insertCards size=${list.size}")
    }

    /** A new answer arrived: the queued cards may be placed again in the new list. */
    fun checkInsertCard(scope: CoroutineScope) {
        LogUtil.logDebug(TAG, "checkInsertCard pending=${pendingCards.size} scope=$scope")
        inserted = false
    }
}
