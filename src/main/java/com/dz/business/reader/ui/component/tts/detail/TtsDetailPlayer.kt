/*
 * Declares the contract for a text-to-speech chapter player. It takes a novel chapter and exposes
 * page data, progress, play state and recommended books as LiveData. It reports the speed and the
 * current voice, which may be null, and offers play, pause, stop, skipNext and release.
 */
package com.dz.business.reader.ui.component.tts.detail

import androidx.lifecycle.LiveData
import com.dz.business.base.reader.data.NovelTimbreVo
import com.dz.business.base.theatre.data.BookInfoVo
import com.dz.business.reader.data.NovelSpeedVo
import com.dz.business.reader.repository.entity.NovelChapterEntity

interface TtsDetailPlayer {

    fun setChapter(currentChapter: NovelChapterEntity): Unit

    fun getChapterPage(): LiveData<NovelChapterPageData?>

    fun getProgress(): LiveData<Int>

    fun getPlayState(): LiveData<Int>

    fun getSpeedVo(): NovelSpeedVo

    fun getTimbre(): NovelTimbreVo?

    fun getRecommendBooks(): LiveData<List<BookInfoVo>>

    fun play(): Unit

    fun pause(): Unit

    fun stop(): Unit

    fun skipNext(): Unit

    /**
     * 发音人
     */
    fun setTimbre(timbre: String): Unit

    fun release(): Unit
}
